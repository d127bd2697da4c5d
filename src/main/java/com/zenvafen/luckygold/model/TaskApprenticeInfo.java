/*
 * Carries the user's apprentice summary and can be passed through an Intent as a Parcelable. The
 * fields cover total and today's counts and income, the invite link, a level, a progress value and
 * a list of card numbers. writeToParcel and the Parcel constructor must list the fields in the
 * same order and with the same types, because Parcel reads purely by position.
 */
package com.zenvafen.luckygold.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 收徒信息：徒弟人数、收入、等级和邀请链接
 */
public class TaskApprenticeInfo implements Parcelable {

    private String apprentice_url;
    /**
     * A list of Integers; it travels through the Parcel with writeList and readList rather than as
     * a primitive array.
     */
    private List<Integer> card;
    private int count;
    /**
     * Income totals are longs while the counts are ints; the Parcel code must use writeLong and
     * readLong for exactly these two fields.
     */
    private long income;
    private int progress;
    private int today_count;
    private long today_income;
    private int user_level;

    public TaskApprenticeInfo() {
    }

    /** 等级详情页从 Intent 里读出 */
    protected TaskApprenticeInfo(Parcel in) {
        apprentice_url = in.readString();
        // The list is created before reading because readList adds elements into an existing list
        // rather than returning a new one.
        card = new ArrayList<>();
        // Integer's class loader is passed so that the boxed elements can be rebuilt from the
        // Parcel.
        in.readList(card, Integer.class.getClassLoader());
        count = in.readInt();
        income = in.readLong();
        progress = in.readInt();
        today_count = in.readInt();
        today_income = in.readLong();
        user_level = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apprentice_url);
        dest.writeList(card);
        dest.writeInt(count);
        dest.writeLong(income);
        dest.writeInt(progress);
        dest.writeInt(today_count);
        dest.writeLong(today_income);
        dest.writeInt(user_level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaskApprenticeInfo> CREATOR = new Creator<TaskApprenticeInfo>() {
        @Override
        public TaskApprenticeInfo createFromParcel(Parcel in) {
            return new TaskApprenticeInfo(in);
        }

        @Override
        public TaskApprenticeInfo[] newArray(int size) {
            return new TaskApprenticeInfo[size];
        }
    };

    public String getApprentice_url() {
        return apprentice_url;
    }

    public void setApprentice_url(String apprentice_url) {
        this.apprentice_url = apprentice_url;
    }

    /**
     * Returns the live list itself, so changes made through it are seen by this object.
     */
    public List<Integer> getCard() {
        return card;
    }

    public void setCard(List<Integer> card) {
        this.card = card;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getIncome() {
        return income;
    }

    public void setIncome(long income) {
        this.income = income;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getToday_count() {
        return today_count;
    }

    public void setToday_count(int today_count) {
        this.today_count = today_count;
    }

    public long getToday_income() {
        return today_income;
    }

    public void setToday_income(long today_income) {
        this.today_income = today_income;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }
}
