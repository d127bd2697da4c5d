/*
 * Holds one task entry as plain fields with getters and setters, makes it sortable, and lets it
 * pass between Android components as a Parcelable. compareTo turns both price strings into numbers
 * through toPrice and puts the larger reward first, counting a missing or non-numeric price as
 * zero. writeToParcel and the Parcel constructor move every field in one fixed sequence, and
 * CREATOR calls that constructor, so the two must always change together. The RuleBean and
 * BranchBean lists are rebuilt through their own CREATOR objects.
 */
package com.zenvafen.luckygold.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 任务：应用试玩、快速任务、积分墙入口等，wall 不为空时是积分墙入口；排序时奖励高的在前
 */
public class CpaInf implements Parcelable, Comparable<CpaInf> {

    /**
     * 积分墙，顺序与任务列表中的积分墙图标一致
     */
    public enum WallEnum {
        /**
         * The parcel stores a wall as its ordinal and reads it back through values(), so
         * inserting, removing or reordering constants changes which wall an index maps to.
         * Appending new constants at the end keeps the existing indexes.
         */
        DIANLE, YOUMI, ZHONGYI, YOUJU, VALDEREN, DOW, QUDUO, DATOUNIAO, DIANCAI, GUOMENG
    }

    private String tid;
    private String apiId;
    private int type;
    private int cpa_type;
    private int status;
    private int step;
    private String level;
    private String task_name;
    private String task_introduction;
    private String task_intro;
    private String task_safe;
    private String task_icon;
    /**
     * A primitive int, so it is 0 until set; it goes into the parcel as a boxed value, not through
     * writeInt.
     */
    private int task_icon_res;
    /**
     * Kept as text and only turned into a number when sorting, so "1.5" sorts by its value while
     * null or "free" sorts as 0.
     */
    private String price;
    private String price_info;
    private String package_name;
    private String package_size;
    private String download_url;
    private String description;
    private String tip;
    private String access_code;
    private String content_img;
    /**
     * May be null; writeTypedList and createTypedArrayList carry a null list through the parcel as
     * null, not as an empty list.
     */
    private List<RuleBean> rule;
    private List<BranchBean> branch;
    /**
     * Null for an ordinary task; the parcel writes null as -1 so it can be told apart from ordinal
     * 0.
     */
    private WallEnum wall;

    public CpaInf() {
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getApiId() {
        return apiId;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCpa_type() {
        return cpa_type;
    }

    public void setCpa_type(int cpa_type) {
        this.cpa_type = cpa_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTask_introduction() {
        return task_introduction;
    }

    public void setTask_introduction(String task_introduction) {
        this.task_introduction = task_introduction;
    }

    public String getTask_intro() {
        return task_intro;
    }

    public void setTask_intro(String task_intro) {
        this.task_intro = task_intro;
    }

    public String getTask_safe() {
        return task_safe;
    }

    public void setTask_safe(String task_safe) {
        this.task_safe = task_safe;
    }

    public String getTask_icon() {
        return task_icon;
    }

    public void setTask_icon(String task_icon) {
        this.task_icon = task_icon;
    }

    public int getTask_icon_res() {
        return task_icon_res;
    }

    public void setTask_icon_res(int task_icon_res) {
        this.task_icon_res = task_icon_res;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_info() {
        return price_info;
    }

    public void setPrice_info(String price_info) {
        this.price_info = price_info;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getPackage_size() {
        return package_size;
    }

    public void setPackage_size(String package_size) {
        this.package_size = package_size;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getAccess_code() {
        return access_code;
    }

    public void setAccess_code(String access_code) {
        this.access_code = access_code;
    }

    public String getContent_img() {
        return content_img;
    }

    public void setContent_img(String content_img) {
        this.content_img = content_img;
    }

    public List<RuleBean> getRule() {
        return rule;
    }

    public void setRule(List<RuleBean> rule) {
        this.rule = rule;
    }

    public List<BranchBean> getBranch() {
        return branch;
    }

    public void setBranch(List<BranchBean> branch) {
        this.branch = branch;
    }

    public WallEnum getWall() {
        return wall;
    }

    public void setWall(WallEnum wall) {
        this.wall = wall;
    }

    @Override
    public int compareTo(CpaInf other) {
        // The arguments are swapped (other first) so that the higher price sorts first: with this
        // at "12.5" and other at "3", Double.compare(3.0, 12.5) is negative and this comes first.
        return Double.compare(toPrice(other.price), toPrice(price));
    }

    /**
     * Never throws, so sorting a list with bad or missing prices does not fail part-way.
     */
    private static double toPrice(String price) {
        try {
            return Double.parseDouble(price);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tid);
        dest.writeString(this.apiId);
        dest.writeInt(this.type);
        dest.writeInt(this.cpa_type);
        dest.writeInt(this.status);
        dest.writeInt(this.step);
        dest.writeString(this.level);
        dest.writeString(this.task_name);
        dest.writeString(this.task_introduction);
        dest.writeString(this.task_intro);
        dest.writeString(this.task_safe);
        dest.writeString(this.task_icon);
        // writeValue adds a type tag before the value, so the constructor must read this slot with
        // readValue and not readInt, or every later field is misread.
        dest.writeValue(this.task_icon_res);
        dest.writeString(this.price);
        dest.writeString(this.price_info);
        dest.writeString(this.package_name);
        dest.writeString(this.package_size);
        dest.writeString(this.download_url);
        dest.writeString(this.description);
        dest.writeString(this.tip);
        dest.writeString(this.access_code);
        dest.writeString(this.content_img);
        dest.writeTypedList(this.rule);
        dest.writeTypedList(this.branch);
        // -1 is the marker for no wall; any other number is an index into WallEnum.values().
        dest.writeInt(this.wall == null ? -1 : this.wall.ordinal());
    }

    /**
     * Reads in exactly the order writeToParcel writes; swapping two reads of the same kind gives
     * wrong values silently, and mixing kinds shifts every field after it.
     */
    protected CpaInf(Parcel in) {
        this.tid = in.readString();
        this.apiId = in.readString();
        this.type = in.readInt();
        this.cpa_type = in.readInt();
        this.status = in.readInt();
        this.step = in.readInt();
        this.level = in.readString();
        this.task_name = in.readString();
        this.task_introduction = in.readString();
        this.task_intro = in.readString();
        this.task_safe = in.readString();
        this.task_icon = in.readString();
        // The cast unboxes the Integer written by writeValue back into the int field.
        this.task_icon_res = (Integer) in.readValue(Integer.class.getClassLoader());
        this.price = in.readString();
        this.price_info = in.readString();
        this.package_name = in.readString();
        this.package_size = in.readString();
        this.download_url = in.readString();
        this.description = in.readString();
        this.tip = in.readString();
        this.access_code = in.readString();
        this.content_img = in.readString();
        this.rule = in.createTypedArrayList(RuleBean.CREATOR);
        this.branch = in.createTypedArrayList(BranchBean.CREATOR);
        int wallIndex = in.readInt();
        // An index outside the enum's range throws ArrayIndexOutOfBoundsException here.
        this.wall = wallIndex == -1 ? null : WallEnum.values()[wallIndex];
    }

    /**
     * Android uses this to rebuild instances and arrays when a CpaInf is read from a parcel.
     */
    public static final Creator<CpaInf> CREATOR = new Creator<CpaInf>() {
        @Override
        public CpaInf createFromParcel(Parcel source) {
            return new CpaInf(source);
        }

        @Override
        public CpaInf[] newArray(int size) {
            return new CpaInf[size];
        }
    };
}
