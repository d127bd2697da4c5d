/*
 * Holds one picture a user uploaded for a step, with its sequence number and URL, as a Parcelable
 * so it can travel inside ProcedureBean's user picture list.
 */
package com.zenvafen.luckygold.model.branch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户图片
 */
public class UserPictureBean implements Parcelable {
    /**
     *  用户照片序号
     */
    private String user_picture_number;
    /**
     * 用户图片地址
     */
    private String user_picture_url;

    public String getUser_picture_number() {
        return user_picture_number;
    }

    public void setUser_picture_number(String user_picture_number) {
        this.user_picture_number = user_picture_number;
    }

    public String getUser_picture_url() {
        return user_picture_url;
    }

    public void setUser_picture_url(String user_picture_url) {
        this.user_picture_url = user_picture_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The number is written before the URL, and the Parcel constructor reads them in that
        // order; both may be null, since writeString and readString carry null through.
        dest.writeString(this.user_picture_number);
        dest.writeString(this.user_picture_url);
    }

    public UserPictureBean() {
    }

    protected UserPictureBean(Parcel in) {
        this.user_picture_number = in.readString();
        this.user_picture_url = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel and creates typed arrays for Android.
     */
    public static final Creator<UserPictureBean> CREATOR = new Creator<UserPictureBean>() {
        @Override
        public UserPictureBean createFromParcel(Parcel source) {
            return new UserPictureBean(source);
        }

        @Override
        public UserPictureBean[] newArray(int size) {
            return new UserPictureBean[size];
        }
    };
}
