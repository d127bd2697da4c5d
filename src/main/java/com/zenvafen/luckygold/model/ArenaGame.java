/*
 * Holds one game entry and can be passed between Android components as a Parcelable. writeToParcel
 * flattens the fields into a Parcel, and the Parcel constructor reads them back in the same order,
 * with five strings and two ints interleaved exactly as written. CREATOR is what the platform
 * calls to run that constructor. Adding a field means adding it to both methods at the same
 * position, or every later value would be read into the wrong field.
 */
package com.zenvafen.luckygold.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ArenaGame implements Parcelable {

    private String gamename;
    private String game_icon;
    private String login_url;
    private String sid;
    private int room_num;
    private int room_pnum;
    private String introduction;

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }

    public String getLogin_url() {
        return login_url;
    }

    public void setLogin_url(String login_url) {
        this.login_url = login_url;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getRoom_pnum() {
        return room_pnum;
    }

    public void setRoom_pnum(int room_pnum) {
        this.room_pnum = room_pnum;
    }

    public int getRoom_num() {
        return room_num;
    }

    public void setRoom_num(int room_num) {
        this.room_num = room_num;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gamename);
        dest.writeString(this.game_icon);
        dest.writeString(this.login_url);
        dest.writeString(this.sid);
        dest.writeInt(this.room_num);
        dest.writeInt(this.room_pnum);
        dest.writeString(this.introduction);
    }

    public ArenaGame() {
    }

    /**
     * Reads in writeToParcel's order: the ints room_num and room_pnum sit fifth and sixth, so
     * swapping them here would silently exchange the two counts.
     */
    protected ArenaGame(Parcel in) {
        this.gamename = in.readString();
        this.game_icon = in.readString();
        this.login_url = in.readString();
        this.sid = in.readString();
        this.room_num = in.readInt();
        this.room_pnum = in.readInt();
        this.introduction = in.readString();
    }

    public static final Creator<ArenaGame> CREATOR = new Creator<ArenaGame>() {
        @Override
        public ArenaGame createFromParcel(Parcel source) {
            return new ArenaGame(source);
        }

        @Override
        public ArenaGame[] newArray(int size) {
            return new ArenaGame[size];
        }
    };
}
