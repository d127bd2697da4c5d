/*
 * Holds one app-detail record and moves it through an Android Parcel. The record has text fields,
 * a size, two int flags, a tree of AppDetailsBranchBean entries, an AppDetailsBranchRankingBean
 * and a list of UserThirdInfo title/content pairs. writeToParcel and the Parcel constructor walk
 * the fields in one fixed order that differs from declaration order, so the two must always be
 * edited together. CREATOR is how Parcel readers rebuild an instance. Branch entries and the
 * ranking object parcel themselves through their own code, while UserThirdInfo items travel as
 * Serializable values.
 */
package com.zenvafen.luckygold2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AppDetailsBean implements Parcelable {
    private String id;
    private String title;
    private String show_logo;
    private String inventory;
    private String custom_price;
    private String introduction;
    private String warm_prompt;
    private String attention_matters;
    private String day_put_total;
    private double app_size;
    private String tags;
    private String app_name;
    private String app_link;
    private int sub_phone;
    /**
     * Package-private, unlike the other fields, so code in the same package can reach it without
     * the accessors; in the parcel it sits between tags and app_name.
     */
    int type;

    private List<AppDetailsBranchBean> children_branch;
    private AppDetailsBranchRankingBean award_ranking;//  排行榜相关的信息
    /**
     * UserThirdInfo implements Serializable rather than Parcelable, so writeList stores each
     * element through Java serialization inside the parcel.
     */
    private List<UserThirdInfo> user_third_info;//  公众号信息

    public int getSub_phone() {
        return sub_phone;
    }

    public void setSub_phone(int sub_phone) {
        this.sub_phone = sub_phone;
    }

    public List<UserThirdInfo> getUser_third_info() {
        return user_third_info;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_third_info(List<UserThirdInfo> user_third_info) {
        this.user_third_info = user_third_info;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShow_logo() {
        return show_logo;
    }

    public void setShow_logo(String show_logo) {
        this.show_logo = show_logo;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getCustom_price() {
        return custom_price;
    }

    public void setCustom_price(String custom_price) {
        this.custom_price = custom_price;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getWarm_prompt() {
        return warm_prompt;
    }

    public void setWarm_prompt(String warm_prompt) {
        this.warm_prompt = warm_prompt;
    }

    public String getAttention_matters() {
        return attention_matters;
    }

    public void setAttention_matters(String attention_matters) {
        this.attention_matters = attention_matters;
    }

    public String getDay_put_total() {
        return day_put_total;
    }

    public void setDay_put_total(String day_put_total) {
        this.day_put_total = day_put_total;
    }

    public double getApp_size() {
        return app_size;
    }

    public void setApp_size(double app_size) {
        this.app_size = app_size;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }


    public List<AppDetailsBranchBean> getChildren_branch() {
        return children_branch;
    }

    public void setChildren_branch(List<AppDetailsBranchBean> children_branch) {
        this.children_branch = children_branch;
    }

    public AppDetailsBranchRankingBean getAward_ranking() {
        return award_ranking;
    }

    public void setAward_ranking(AppDetailsBranchRankingBean award_ranking) {
        this.award_ranking = award_ranking;
    }

    public AppDetailsBean() {
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format: the Parcel constructor reads the same values in the
        // same order, and a field added, removed or moved on one side only shifts every later read
        // onto the wrong bytes.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.show_logo);
        dest.writeString(this.inventory);
        dest.writeString(this.custom_price);
        dest.writeString(this.introduction);
        dest.writeString(this.warm_prompt);
        dest.writeString(this.attention_matters);
        dest.writeString(this.day_put_total);
        dest.writeDouble(this.app_size);
        dest.writeString(this.tags);
        // type is written right after tags and before app_name, not in declaration order; the
        // reader uses the same slot.
        dest.writeInt(this.type);
        dest.writeString(this.app_name);
        dest.writeString(this.app_link);
        // writeTypedList stores a count and then each branch's own writeToParcel output without
        // class names, which is why the reader must name AppDetailsBranchBean.CREATOR.
        dest.writeTypedList(this.children_branch);
        // writeParcelable records the class name ahead of the payload, so the reader passes a
        // class loader instead of a CREATOR.
        dest.writeParcelable(this.award_ranking, flags);
        dest.writeList(this.user_third_info);
        dest.writeInt(this.sub_phone);
    }

    protected AppDetailsBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.show_logo = in.readString();
        this.inventory = in.readString();
        this.custom_price = in.readString();
        this.introduction = in.readString();
        this.warm_prompt = in.readString();
        this.attention_matters = in.readString();
        this.day_put_total = in.readString();
        this.app_size = in.readDouble();
        this.tags = in.readString();
        this.type = in.readInt();
        this.app_name = in.readString();
        this.app_link = in.readString();
        // A null children_branch at write time comes back as null here, because writeTypedList
        // stores a negative count for null and createTypedArrayList returns null for it.
        this.children_branch = in.createTypedArrayList(AppDetailsBranchBean.CREATOR);
        this.award_ranking = in.readParcelable(AppDetailsBranchRankingBean.class.getClassLoader());
        // A fresh list is allocated first because readList appends into the list it is given;
        // user_third_info is therefore non-null once this constructor finishes.
        this.user_third_info = new ArrayList<AppDetailsBean.UserThirdInfo>();
        in.readList(this.user_third_info, UserThirdInfo.class.getClassLoader());
        this.sub_phone = in.readInt();
    }

    /**
     * Parcel readers look up this static field to rebuild AppDetailsBean; newArray supplies typed
     * arrays when an array of these is read.
     */
    public static final Parcelable.Creator<AppDetailsBean> CREATOR = new Parcelable.Creator<AppDetailsBean>() {
        @Override
        public AppDetailsBean createFromParcel(Parcel source) {
            return new AppDetailsBean(source);
        }

        @Override
        public AppDetailsBean[] newArray(int size) {
            return new AppDetailsBean[size];
        }
    };

    /**
     * Plain title/content pair with package-private fields and no Parcelable code, so it crosses a
     * Parcel only through Java serialization when the outer list is written with writeList.
     */
    public static class UserThirdInfo implements java.io.Serializable {

        String title;
        String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
