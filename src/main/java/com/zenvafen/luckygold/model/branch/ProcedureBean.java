/*
 * Describes one step of a branch: its number, day, reward, descriptions, up to three requirements,
 * the content and picture a user submitted, the user's progress, and the example and user
 * pictures. It is Parcelable and nests a UserProgressBean and lists of ExamplePictureBean and
 * UserPictureBean, so a whole step and its children can be passed between Android components. The
 * write and read sides walk the fields in one fixed order that differs from the declaration order,
 * and the two must be kept in step.
 */
package com.zenvafen.luckygold.model.branch;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProcedureBean implements Parcelable {
    /** id */
    private String stepId;
    /** 分支id */
    private String branch_id;
    /** 步骤编号 */
    private String step_number;
    /** 天数 */
    private String day;
    /** 奖励 */
    private String reward;
    /** 步骤描述 */
    private String step_description;
    /** 描述 */
    private String description;
    /** 提交内容(用户输入内容) */
    private String submit_content;
    /** 提交图片 */
    private String upload_picture;
    /** 内容提示 */
    private String content_tip;
    /** 类型 */
    private int type = -1;
    /** 用户进度 */
    private UserProgressBean user_progress;
    /** 样例图片 */
    private List<ExamplePictureBean> example_picture;
    /** 用户图片 */
    private List<UserPictureBean> user_picture;
    /** 要求1 */
    private String require_1;
    /** 要求2 */
    private String require_2;
    /** 要求3 */
    private String require_3;
    /** 奖励1 */
    private String reward_1;


    public String getStepId() {
        return stepId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public String getStep_number() {
        return step_number;
    }

    public void setStep_number(String step_number) {
        this.step_number = step_number;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getStep_description() {
        return step_description;
    }

    public void setStep_description(String step_description) {
        this.step_description = step_description;
    }

    public String getSubmit_content() {
        return submit_content;
    }

    public void setSubmit_content(String submit_content) {
        this.submit_content = submit_content;
    }

    public String getContent_tip() {
        return content_tip;
    }

    public void setContent_tip(String content_tip) {
        this.content_tip = content_tip;
    }

    public String getUpload_picture() {
        return upload_picture;
    }

    public void setUpload_picture(String upload_picture) {
        this.upload_picture = upload_picture;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UserProgressBean getUser_progress() {
        return user_progress;
    }

    public void setUser_progress(UserProgressBean user_progress) {
        this.user_progress = user_progress;
    }

    public List<ExamplePictureBean> getExample_picture() {
        return example_picture;
    }

    public void setExample_picture(List<ExamplePictureBean> example_picture) {
        this.example_picture = example_picture;
    }

    public List<UserPictureBean> getUser_picture() {
        return user_picture;
    }

    public void setUser_picture(List<UserPictureBean> user_picture) {
        this.user_picture = user_picture;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRequire_1() {
        return require_1;
    }

    public void setRequire_1(String require_1) {
        this.require_1 = require_1;
    }

    public String getRequire_2() {
        return require_2;
    }

    public void setRequire_2(String require_2) {
        this.require_2 = require_2;
    }

    public String getRequire_3() {
        return require_3;
    }

    public void setRequire_3(String require_3) {
        this.require_3 = require_3;
    }

    public String getReward_1() {
        return reward_1;
    }

    public void setReward_1(String reward_1) {
        this.reward_1 = reward_1;
    }

    /**
     * Leaves every field null except type, which starts at -1 until set, so a step built this way
     * has no progress and no picture lists.
     */
    public ProcedureBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order in the parcel is nine strings, then type, progress, the two lists, and then
        // description, the three requirements and reward_1. Description comes late here even
        // though it is declared earlier, and the Parcel constructor mirrors exactly this sequence.
        dest.writeString(this.stepId);
        dest.writeString(this.branch_id);
        dest.writeString(this.step_number);
        dest.writeString(this.day);
        dest.writeString(this.reward);
        dest.writeString(this.step_description);
        dest.writeString(this.submit_content);
        dest.writeString(this.upload_picture);
        dest.writeString(this.content_tip);
        dest.writeInt(this.type);
        // writeParcelable records the class name before the object's own fields, or a null marker
        // when user_progress is null, so the reader can rebuild it or return null.
        dest.writeParcelable(this.user_progress, flags);
        // writeList writes the size and then each element with a type tag, so each
        // ExamplePictureBean or UserPictureBean item goes through its own writeToParcel; a null
        // list is written as a null marker.
        dest.writeList(this.example_picture);
        dest.writeList(this.user_picture);
        dest.writeString(this.description);
        dest.writeString(this.require_1);
        dest.writeString(this.require_2);
        dest.writeString(this.require_3);
        dest.writeString(this.reward_1);
    }

    protected ProcedureBean(Parcel in) {
        this.stepId = in.readString();
        this.branch_id = in.readString();
        this.step_number = in.readString();
        this.day = in.readString();
        this.reward = in.readString();
        this.step_description = in.readString();
        this.submit_content = in.readString();
        this.upload_picture = in.readString();
        this.content_tip = in.readString();
        this.type = in.readInt();
        // The class loader is passed so the parcel can locate UserProgressBean's CREATOR from the
        // recorded class name; the same applies to the list element types below.
        this.user_progress = in.readParcelable(UserProgressBean.class.getClassLoader());
        // readArrayList returns a new ArrayList, or null when null was written, so non-null lists
        // come back as ArrayList whatever List type was set before writing.
        this.example_picture = in.readArrayList(ExamplePictureBean.class.getClassLoader());
        this.user_picture = in.readArrayList(UserPictureBean.class.getClassLoader());
        this.description = in.readString();
        this.require_1 = in.readString();
        this.require_2 = in.readString();
        this.require_3 = in.readString();
        this.reward_1 = in.readString();
    }

    /**
     * Used by Android to rebuild a ProcedureBean from a Parcel and to allocate typed arrays of it.
     */
    public static final Creator<ProcedureBean> CREATOR = new Creator<ProcedureBean>() {
        @Override
        public ProcedureBean createFromParcel(Parcel source) {
            return new ProcedureBean(source);
        }

        @Override
        public ProcedureBean[] newArray(int size) {
            return new ProcedureBean[size];
        }
    };
}
