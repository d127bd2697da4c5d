/*
 * Carries one example picture for a step (type, example id, step id, picture number, URL and
 * caption) as a Parcelable, so it can pass through Intents and Bundles or inside ProcedureBean's
 * example list. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * and CREATOR links the two when Android rebuilds an instance.
 */
package com.zenvafen.luckygold.model.branch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 样例图片
 */
public class ExamplePictureBean implements Parcelable {
    /**类别*/
    private int type = 0;
    /**样例id*/
    private String exampleId;
    /**步骤id*/
    private String step_id;
    /**图片编号*/
    private String picture_number;
    /**图片地址*/
    private String picture_url;
    /**图片说明*/
    private String illustration;

    /**
     * A public no-argument constructor lets instances be created empty and filled through the
     * setters; type then starts at 0 and every string is null.
     */
    public ExamplePictureBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExampleId() {
        return exampleId;
    }

    public void setExampleId(String exampleId) {
        this.exampleId = exampleId;
    }

    public String getStep_id() {
        return step_id;
    }

    public void setStep_id(String step_id) {
        this.step_id = step_id;
    }

    public String getPicture_number() {
        return picture_number;
    }

    public void setPicture_number(String picture_number) {
        this.picture_number = picture_number;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getIllustration() {
        return illustration;
    }

    public void setIllustration(String illustration) {
        this.illustration = illustration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes type first, then the five strings; the Parcel constructor reads them back in this
        // exact order, so adding or reordering a field here needs the same change there, or values
        // land in the wrong fields.
        dest.writeInt(this.type);
        dest.writeString(this.exampleId);
        dest.writeString(this.step_id);
        dest.writeString(this.picture_number);
        dest.writeString(this.picture_url);
        dest.writeString(this.illustration);
    }

    protected ExamplePictureBean(Parcel in) {
        this.type = in.readInt();
        this.exampleId = in.readString();
        this.step_id = in.readString();
        this.picture_number = in.readString();
        this.picture_url = in.readString();
        this.illustration = in.readString();
    }

    /**
     * Android uses this static field to rebuild instances from a Parcel, for example when
     * ProcedureBean reads its example picture list.
     */
    public static final Creator<ExamplePictureBean> CREATOR = new Creator<ExamplePictureBean>() {
        @Override
        public ExamplePictureBean createFromParcel(Parcel source) {
            return new ExamplePictureBean(source);
        }

        @Override
        public ExamplePictureBean[] newArray(int size) {
            return new ExamplePictureBean[size];
        }
    };
}
