/*
 * Describes one branch of a task, with the user's progress through it and a list of ProcedureBean
 * steps, and can be sent between Android components as a Parcelable. writeToParcel writes four
 * strings, three ints, one string and then the step list, and the Parcel constructor reads them
 * back in that exact order. The checking flag is not part of the parcel, so an unparceled copy
 * starts from its initializer value false, whatever the sender held. The step list is written with
 * writeList, so every element must be a type Parcel.writeValue can handle.
 */
package com.zenvafen.luckygold.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvafen.luckygold.model.branch.ProcedureBean;

import java.util.ArrayList;
import java.util.List;

public class BranchBean implements Parcelable {


    /**
     * branchId : 168
     * taskid : 33
     * branch_number : 112
     * branch_name : 哈哈
     * user_level : 0
     * user_step : 8
     * unlocked_step : 20
     * unlocked_reward : 100
     * procedure : [{"step":1,"step_name":"理理","task_reward1":100,"unlocked_type":1,"task_show_img":"","task_shape_img":"","task_step_img":"1234","task_img_offset_x":0,"task_img_offset_y":0},{"step":2,"step_name":"哈哈","task_reward1":100,"unlocked_type":1,"task_show_img":"1","task_shape_img":"1","task_step_img":"1","task_img_offset_x":0,"task_img_offset_y":0}]
     */
    Boolean checking = false;

    private String branchId;
    private String taskid;
    private String branch_number;
    private String branch_name;
    /**
     * user_level, user_step and unlocked_step are primitive ints, so a missing value reads as 0
     * rather than null.
     */
    private int user_level;
    private int user_step;
    private int unlocked_step;
    /**
     * Kept as a String although the sample shows a number, so callers parse it themselves.
     */
    private String unlocked_reward;
    private List<ProcedureBean> procedure;

    /**
     * Boxed Boolean, so after setChecking(null) this returns null, and unboxing that result into a
     * boolean would throw.
     */
    public Boolean getChecking() {
        return checking;
    }

    public void setChecking(Boolean checking) {
        this.checking = checking;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getBranch_number() {
        return branch_number;
    }

    public void setBranch_number(String branch_number) {
        this.branch_number = branch_number;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public int getUser_step() {
        return user_step;
    }

    public void setUser_step(int user_step) {
        this.user_step = user_step;
    }

    public int getUnlocked_step() {
        return unlocked_step;
    }

    public void setUnlocked_step(int unlocked_step) {
        this.unlocked_step = unlocked_step;
    }

    public String getUnlocked_reward() {
        return unlocked_reward;
    }

    public void setUnlocked_reward(String unlocked_reward) {
        this.unlocked_reward = unlocked_reward;
    }

    public List<ProcedureBean> getProcedure() {
        return procedure;
    }

    public void setProcedure(List<ProcedureBean> procedure) {
        this.procedure = procedure;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.branchId);
        dest.writeString(this.taskid);
        dest.writeString(this.branch_number);
        dest.writeString(this.branch_name);
        dest.writeInt(this.user_level);
        dest.writeInt(this.user_step);
        dest.writeInt(this.unlocked_step);
        dest.writeString(this.unlocked_reward);
        // writeList also records the list length, which readList uses to know how many elements
        // follow.
        dest.writeList(this.procedure);
    }

    public BranchBean() {
    }

    protected BranchBean(Parcel in) {
        this.branchId = in.readString();
        this.taskid = in.readString();
        this.branch_number = in.readString();
        this.branch_name = in.readString();
        this.user_level = in.readInt();
        this.user_step = in.readInt();
        this.unlocked_step = in.readInt();
        this.unlocked_reward = in.readString();
        // A fresh ArrayList is created before readList fills it, so after unparceling procedure is
        // a non-null list distinct from the sender's object.
        this.procedure = new ArrayList<ProcedureBean>();
        in.readList(this.procedure, ProcedureBean.class.getClassLoader());
    }

    /**
     * Used by the platform to rebuild a BranchBean from a Parcel through the protected
     * constructor, and to make typed arrays.
     */
    public static final Parcelable.Creator<BranchBean> CREATOR = new Parcelable.Creator<BranchBean>() {
        @Override
        public BranchBean createFromParcel(Parcel source) {
            return new BranchBean(source);
        }

        @Override
        public BranchBean[] newArray(int size) {
            return new BranchBean[size];
        }
    };
}
