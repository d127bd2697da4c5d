/*
 * Records a user's progress on one step: a review status code, the reward earned, the submitted
 * content, and created_at, updated_at and audit_at values, all kept as strings. The STATUS
 * constants give the five status codes as the strings "0" to "4". The bean is Parcelable so it can
 * be nested in ProcedureBean and passed between components.
 */
package com.zenvafen.luckygold.model.branch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户进度
 */
public class UserProgressBean implements Parcelable {
    /** 未解锁 */
    public static final String STATUS_UNLOCKED = "0";
    /** 待提交 */
    public static final String STATUS_WAIT_UPLOAD = "1";
    /** 提交审核 */
    public static final String STATUS_EXAMINING = "2";
    /** 审核未通过 */
    public static final String STATUS_EXAMINE_FAILED = "3";
    /** 审核成功 */
    public static final String STATUS_EXAMINE_SUCCESS = "4";

    /**
     * Status is a string, so it should be matched against the STATUS constants with equals, not by
     * number or with ==.
     */
    private String status;
    /**
     * Kept as text, as are all fields here, so any numeric use needs parsing by the caller.
     */
    private String user_reward;
    private String content;
    private String created_at;
    private String updated_at;
    private String audit_at;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUser_reward() {
        return user_reward;
    }

    public void setUser_reward(String user_reward) {
        this.user_reward = user_reward;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getAudit_at() {
        return audit_at;
    }

    public void setAudit_at(String audit_at) {
        this.audit_at = audit_at;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six strings are written in declaration order, and the Parcel constructor reads them back
        // in the same order, so any change must be made on both sides together.
        dest.writeString(this.status);
        dest.writeString(this.user_reward);
        dest.writeString(this.content);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.audit_at);
    }

    public UserProgressBean() {
    }

    protected UserProgressBean(Parcel in) {
        this.status = in.readString();
        this.user_reward = in.readString();
        this.content = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.audit_at = in.readString();
    }

    /**
     * Lets Android recreate the bean when ProcedureBean reads it back with readParcelable.
     */
    public static final Creator<UserProgressBean> CREATOR = new Creator<UserProgressBean>() {
        @Override
        public UserProgressBean createFromParcel(Parcel source) {
            return new UserProgressBean(source);
        }

        @Override
        public UserProgressBean[] newArray(int size) {
            return new UserProgressBean[size];
        }
    };
}
