/*
 * Holds one row of a red-packet ranking and lets it cross between Android components as a
 * Parcelable. writeToParcel writes nick, avatar, number and create_at in that order. CREATOR hands
 * the Parcel to the protected constructor, which reads them back in the same order, so the two
 * lists must always change together.
 */
package com.zenvafen.luckygold.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 红包接龙一个红包的领取排行：谁（昵称、头像）在何时（create_at，秒）抢到多少金豆（number）
 */
public class RedbagRank implements Parcelable {

    private String userNick;
    private String userAvatar;
    /**
     * The bean count is kept as text, so a caller must parse it before doing any arithmetic or
     * sorting by amount.
     */
    private String number;
    private long create_at;

    public RedbagRank() {
    }

    /**
     * Reads fields by position in exactly the order writeToParcel wrote them. Adding a field on
     * one side only, or reordering, makes every later read return the wrong value.
     */
    protected RedbagRank(Parcel in) {
        userNick = in.readString();
        userAvatar = in.readString();
        number = in.readString();
        create_at = in.readLong();
    }

    public static final Creator<RedbagRank> CREATOR = new Creator<RedbagRank>() {
        @Override
        public RedbagRank createFromParcel(Parcel in) {
            return new RedbagRank(in);
        }

        @Override
        public RedbagRank[] newArray(int size) {
            return new RedbagRank[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userNick);
        dest.writeString(userAvatar);
        dest.writeString(number);
        dest.writeLong(create_at);
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }
}
