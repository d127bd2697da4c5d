/*
 * Parcelable holder for one share task: text fields such as the tid, icon, banner, name,
 * introduction, share URL and vendor link, plus numeric fields for price, type, day_put, daily
 * completions, reward, share type, share mode and status. writeToParcel and the Parcel constructor
 * move sixteen fields in one fixed order that mixes strings, ints and a float, so both must be
 * changed together. task_banner_res is the one field kept out of the parcel, so a copy rebuilt
 * through CREATOR has it at 0.
 */
package com.zenvafen.luckygold.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareTaskBean implements Parcelable {
    private String tid;
    private String task_icon;
    private String task_banner;
    private String task_name;
    private String task_introduction;
    private String share_url;
    private String taskNumberInfo;
    private String vendor_link;

    /**
     * Reads task_banner_res, an int that is kept only in memory and is not written to a parcel.
     */
    public int getTask_banner_res() {
        return task_banner_res;
    }

    public void setTask_banner_res(int task_banner_res) {
        this.task_banner_res = task_banner_res;
    }

    /**
     * Declared after its accessors; it is absent from writeToParcel and the Parcel constructor, so
     * after a round trip through a parcel it is 0.
     */
    private int task_banner_res;
    /**
     * price is the only float field, written with writeFloat and read back with readFloat.
     */
    private float price;//单价
    private int type; //任务类型
    private int day_put;//总投放量
    private int day_fulfil_number;//当日完成数量
    private int reward;//赏点
    private int share_type;//分享类型
    private int share_mode;//分享模式
    private int status;//状态

    /**
     * The no-argument constructor leaves every string null and every number 0.
     */
    public ShareTaskBean() {
    }


    /**
     * getVendor_url and setVendor_url are the accessors for the vendor_link field; no field is
     * named vendor_url.
     */
    public String getVendor_url() {
        return vendor_link;
    }

    public void setVendor_url(String vendor_link) {
        this.vendor_link = vendor_link;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTask_icon() {
        return task_icon;
    }

    public void setTask_icon(String task_icon) {
        this.task_icon = task_icon;
    }

    public String getTask_banner() {
        return task_banner;
    }

    public void setTask_banner(String task_banner) {
        this.task_banner = task_banner;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTask_introduction() {
        return task_introduction;
    }

    public void setTask_introduction(String task_introduction) {
        this.task_introduction = task_introduction;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getDay_put() {
        return day_put;
    }

    public void setDay_put(int day_put) {
        this.day_put = day_put;
    }

    public int getDay_fulfil_number() {
        return day_fulfil_number;
    }

    public void setDay_fulfil_number(int day_fulfil_number) {
        this.day_fulfil_number = day_fulfil_number;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getShare_type() {
        return share_type;
    }

    public void setShare_type(int share_type) {
        this.share_type = share_type;
    }

    public int getShare_mode() {
        return share_mode;
    }

    public void setShare_mode(int share_mode) {
        this.share_mode = share_mode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTaskNumberInfo() {
        return taskNumberInfo;
    }

    public void setTaskNumberInfo(String taskNumberInfo) {
        this.taskNumberInfo = taskNumberInfo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is tid, task_icon, task_banner, task_name, type, task_introduction,
        // price, day_put, day_fulfil_number, reward, share_url, taskNumberInfo, share_type,
        // share_mode, status and vendor_link, which differs from the field declaration order; the
        // Parcel constructor follows this write order, not the declarations.
        dest.writeString(this.tid);
        dest.writeString(this.task_icon);
        dest.writeString(this.task_banner);
        dest.writeString(this.task_name);
        dest.writeInt(this.type);
        dest.writeString(this.task_introduction);
        dest.writeFloat(this.price);
        dest.writeInt(this.day_put);
        dest.writeInt(this.day_fulfil_number);
        dest.writeInt(this.reward);
        dest.writeString(this.share_url);
        dest.writeString(this.taskNumberInfo);
        dest.writeInt(this.share_type);
        dest.writeInt(this.share_mode);
        dest.writeInt(this.status);
        dest.writeString(this.vendor_link);
    }

    /**
     * Reads the same sixteen values in the write order; values come back by position only, so one
     * misplaced read shifts every later field.
     */
    protected ShareTaskBean(Parcel in) {
        this.tid = in.readString();
        this.task_icon = in.readString();
        this.task_banner = in.readString();
        this.task_name = in.readString();
        this.type = in.readInt();
        this.task_introduction = in.readString();
        this.price = in.readFloat();
        this.day_put = in.readInt();
        this.day_fulfil_number = in.readInt();
        this.reward = in.readInt();
        this.share_url = in.readString();
        this.taskNumberInfo = in.readString();
        this.share_type = in.readInt();
        this.share_mode = in.readInt();
        this.status = in.readInt();
        this.vendor_link = in.readString();
    }

    /**
     * CREATOR is the public static field Android looks up to recreate ShareTaskBean objects and
     * arrays from a parcel.
     */
    public static final Parcelable.Creator<ShareTaskBean> CREATOR = new Parcelable.Creator<ShareTaskBean>() {
        @Override
        public ShareTaskBean createFromParcel(Parcel source) {
            return new ShareTaskBean(source);
        }

        @Override
        public ShareTaskBean[] newArray(int size) {
            return new ShareTaskBean[size];
        }
    };
}
