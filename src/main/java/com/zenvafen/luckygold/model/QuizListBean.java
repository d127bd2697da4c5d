/*
 * Parcelable row for one quiz period, holding its period number, date and totals, win number, end
 * state, three num strings, countdown text and winCount. writeToParcel and the Parcel constructor
 * handle all eleven fields in the same order and with the same types, so a field added or moved
 * must be changed in both places or later fields will be read from the wrong positions. CREATOR
 * lets Android rebuild single rows and arrays of rows from a parcel.
 */
package com.zenvafen.luckygold.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QuizListBean implements Parcelable {

    private String periodNO;
    private long cDate;
    private long totalF;
    private String winNO;
    /**
     * Because the field is named isEnd, its accessors are isEnd and setEnd rather than getIsEnd.
     */
    private boolean isEnd;
    private long totalCount;
    private String num1;
    private String num2;
    private String num3;
    private String countdown;
    private int winCount;

    public int getWinCount() {
        return winCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public String getNum3() {
        return num3;
    }

    public void setNum3(String num3) {
        this.num3 = num3;
    }

    public String getNum1() {
        return num1;
    }

    public void setNum1(String num1) {
        this.num1 = num1;
    }

    public String getNum2() {
        return num2;
    }

    public void setNum2(String num2) {
        this.num2 = num2;
    }

    /**
     * Public no-argument constructor leaves the strings null and the numbers 0 until the setters
     * fill them in.
     */
    public QuizListBean() {
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getWinNO() {
        return winNO;
    }

    public void setWinNO(String winNO) {
        this.winNO = winNO;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public String getPeriodNO() {
        return periodNO;
    }

    public void setPeriodNO(String periodNO) {
        this.periodNO = periodNO;
    }

    public long getcDate() {
        return cDate;
    }

    public void setcDate(long cDate) {
        this.cDate = cDate;
    }

    public long getTotalF() {
        return totalF;
    }

    public void setTotalF(long totalF) {
        this.totalF = totalF;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.periodNO);
        dest.writeLong(this.cDate);
        dest.writeLong(this.totalF);
        dest.writeString(this.winNO);
        // The boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isEnd ? (byte) 1 : (byte) 0);
        dest.writeLong(this.totalCount);
        dest.writeString(this.num1);
        dest.writeString(this.num2);
        dest.writeString(this.num3);
        dest.writeString(this.countdown);
        dest.writeInt(this.winCount);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a parcel carries values by
     * position only, so one read out of step shifts every later field.
     */
    protected QuizListBean(Parcel in) {
        this.periodNO = in.readString();
        this.cDate = in.readLong();
        this.totalF = in.readLong();
        this.winNO = in.readString();
        // Any nonzero byte becomes true, so a written 1 reads back as true and 0 as false.
        this.isEnd = in.readByte() != 0;
        this.totalCount = in.readLong();
        this.num1 = in.readString();
        this.num2 = in.readString();
        this.num3 = in.readString();
        this.countdown = in.readString();
        this.winCount = in.readInt();
    }

    public static final Creator<QuizListBean> CREATOR = new Creator<QuizListBean>() {
        @Override
        public QuizListBean createFromParcel(Parcel source) {
            return new QuizListBean(source);
        }

        @Override
        public QuizListBean[] newArray(int size) {
            return new QuizListBean[size];
        }
    };
}
