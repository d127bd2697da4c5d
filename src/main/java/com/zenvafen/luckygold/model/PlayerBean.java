/*
 * Holds one player row as plain fields with getters and setters; the remote fields are strings or
 * a long, and userDefault is a local resource for empty places.
 */
package com.zenvafen.luckygold.model;

/**
 * 赛桌上的一位玩家（或历史获胜者）。time 以秒计；userDefault 是本地头像资源，空位用它占位。
 */
public class PlayerBean {
    private String userNick;
    private String userAvatar;
    private String score;
    /**
     * A long in seconds, so it has to be multiplied by 1000 before use with APIs that take
     * milliseconds.
     */
    private long time;
    private String room_id;
    /**
     * A resource id, 0 when never set, so an empty place needs it filled in before it is shown.
     */
    private int userDefault;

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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getUserDefault() {
        return userDefault;
    }

    public void setUserDefault(int userDefault) {
        this.userDefault = userDefault;
    }
}
