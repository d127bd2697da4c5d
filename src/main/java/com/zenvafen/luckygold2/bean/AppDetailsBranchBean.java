/*
 * Describes one branch entry and parcels its whole subtree. Each entry can hold further entries of
 * the same type to any depth, plus a list of SampleImgBean items. writeToParcel emits the scalar
 * fields in a fixed order, then the child branches and sample images as typed lists. The Parcel
 * constructor reads back the same sequence and recurses through CREATOR for every child, so a tree
 * of N nodes is rebuilt by N constructor calls. text_message and cause_id sit in the parcel at
 * different positions than their declarations, so the write and read methods must change together.
 */
package com.zenvafen.luckygold2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppDetailsBranchBean implements Parcelable {

    private String custom_price;
    private String describe;
    private int examine_type;
    private String id;
    private int is_examine;
    /**
     * lower_limit is a long while upper_limit is a String, so the two are parceled with different
     * calls (writeLong versus writeString) and any comparison between them needs the String parsed
     * first.
     */
    private long lower_limit;
    private String mid;
    private int price_type;
    private String sample_text;
    private int status;
    private String upper_limit;
    private String text_message;
    private String cause_id;
    /**
     * Self-referencing list: each child is itself an AppDetailsBranchBean and may hold its own
     * children, and a null or empty list ends the recursion at that node.
     */
    private List<AppDetailsBranchBean> children_branch;
    private List<SampleImgBean> sample_img;

    public String getCause_id() {
        return cause_id;
    }

    public void setCause_id(String cause_id) {
        this.cause_id = cause_id;
    }

    public String getText_message() {
        return text_message;
    }

    public void setText_message(String text_message) {
        this.text_message = text_message;
    }

    public String getCustom_price() {
        return custom_price;
    }

    public void setCustom_price(String custom_price) {
        this.custom_price = custom_price;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getExamine_type() {
        return examine_type;
    }

    public void setExamine_type(int examine_type) {
        this.examine_type = examine_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_examine() {
        return is_examine;
    }

    public void setIs_examine(int is_examine) {
        this.is_examine = is_examine;
    }

    public long getLower_limit() {
        return lower_limit;
    }

    public void setLower_limit(long lower_limit) {
        this.lower_limit = lower_limit;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public int getPrice_type() {
        return price_type;
    }

    public void setPrice_type(int price_type) {
        this.price_type = price_type;
    }

    public String getSample_text() {
        return sample_text;
    }

    public void setSample_text(String sample_text) {
        this.sample_text = sample_text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpper_limit() {
        return upper_limit;
    }

    public void setUpper_limit(String upper_limit) {
        this.upper_limit = upper_limit;
    }

    public List<AppDetailsBranchBean> getChildren_branch() {
        return children_branch;
    }

    public void setChildren_branch(List<AppDetailsBranchBean> children_branch) {
        this.children_branch = children_branch;
    }

    public List<SampleImgBean> getSample_img() {
        return sample_img;
    }

    public void setSample_img(List<SampleImgBean> sample_img) {
        this.sample_img = sample_img;
    }

    public AppDetailsBranchBean() {
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below reads these values in exactly this order; every field must be
        // written and read at the same position.
        dest.writeString(this.custom_price);
        dest.writeString(this.describe);
        dest.writeInt(this.examine_type);
        dest.writeString(this.id);
        dest.writeInt(this.is_examine);
        dest.writeLong(this.lower_limit);
        dest.writeString(this.mid);
        dest.writeInt(this.price_type);
        dest.writeString(this.sample_text);
        // text_message goes right after sample_text and before status, not where it is declared;
        // the reader uses the same slot.
        dest.writeString(this.text_message);
        dest.writeInt(this.status);
        // cause_id sits between status and upper_limit in the stream.
        dest.writeString(this.cause_id);
        dest.writeString(this.upper_limit);
        // Each child writes its full field sequence, including its own children, so the stream
        // nests as deep as the tree. Example: a root with one child that itself has two children
        // writes the root scalars, count 1, the child's scalars, count 2, then two leaf records,
        // each followed by its own child and image list entries.
        dest.writeTypedList(this.children_branch);
        dest.writeTypedList(this.sample_img);
    }

    protected AppDetailsBranchBean(Parcel in) {
        this.custom_price = in.readString();
        this.describe = in.readString();
        this.examine_type = in.readInt();
        this.id = in.readString();
        this.is_examine = in.readInt();
        this.lower_limit = in.readLong();
        this.mid = in.readString();
        this.price_type = in.readInt();
        this.sample_text = in.readString();
        this.text_message = in.readString();
        this.status = in.readInt();
        this.cause_id = in.readString();
        this.upper_limit = in.readString();
        // Recursion: createTypedArrayList calls this class's CREATOR for each stored child, which
        // runs this constructor again for that child's subtree.
        this.children_branch = in.createTypedArrayList(AppDetailsBranchBean.CREATOR);
        // Read after children_branch because the writer emits the child list first; swapping the
        // two would feed branch bytes to SampleImgBean.CREATOR.
        this.sample_img = in.createTypedArrayList(SampleImgBean.CREATOR);
    }

    /**
     * Named by createTypedArrayList above and by AppDetailsBean's constructor to rebuild branch
     * lists.
     */
    public static final Creator<AppDetailsBranchBean> CREATOR = new Creator<AppDetailsBranchBean>() {
        @Override
        public AppDetailsBranchBean createFromParcel(Parcel source) {
            return new AppDetailsBranchBean(source);
        }

        @Override
        public AppDetailsBranchBean[] newArray(int size) {
            return new AppDetailsBranchBean[size];
        }
    };

    /**
     * Four-string sample item, rebuilt through SampleImgBean.CREATOR from the enclosing branch's
     * typed list.
     */
    public static class SampleImgBean implements Parcelable {

        private String img;
        private String text;
        private String file;
        private String pushUrl;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getText() {
            return text;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        /**
         * Declared after the other accessors, but text is still the second value in the parcel,
         * right after img.
         */
        public void setText(String text) {
            this.text = text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as img, text, file, pushUrl; the Parcel constructor below reads them back
            // one for one in that order.
            dest.writeString(this.img);
            dest.writeString(this.text);
            dest.writeString(this.file);
            dest.writeString(this.pushUrl);
        }

        public SampleImgBean() {
        }

        protected SampleImgBean(Parcel in) {
            this.img = in.readString();
            this.text = in.readString();
            this.file = in.readString();
            this.pushUrl = in.readString();
        }

        public static final Parcelable.Creator<SampleImgBean> CREATOR = new Parcelable.Creator<SampleImgBean>() {
            @Override
            public SampleImgBean createFromParcel(Parcel source) {
                return new SampleImgBean(source);
            }

            @Override
            public SampleImgBean[] newArray(int size) {
                return new SampleImgBean[size];
            }
        };
    }
}
