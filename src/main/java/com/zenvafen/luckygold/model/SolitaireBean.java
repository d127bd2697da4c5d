/*
 * Describes one red packet of the relay game as received from the server, with a nested enum that
 * names the status strings. The status field itself is a raw String rather than the enum, so
 * callers match it against the strings returned by the enum constants' getStatus().
 */
package com.zenvafen.luckygold.model;

/**
 * 红包接龙的一个红包：发红包的人（uid、昵称、头像）、金豆数、时间（秒）、状态，
 * 是否是金主发的（is_owner）、抢到它的人是否成为下一个金主（is_next_owner）
 */
public class SolitaireBean {

    /** 红包状态，与服务器和 webSocket 消息中的 status 一致 */
    public enum Status {
        /** 进行中 */
        GOING("going"),
        /** 刚结束 */
        JUST_OVER("just_over"),
        /** 当前用户已抢到 */
        IS_GET("is_get"),
        /** 活动结束 */
        OVER("over");

        /**
         * The wire string this constant stands for; for example, Status.GOING.getStatus() returns
         * "going", which is what the server's status field is compared with.
         */
        private final String status;

        Status(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

    private long id;
    private String uid;
    private String userNick;
    private String userAvatar;
    /**
     * Amount in beans as a long, so large totals do not overflow an int.
     */
    private long bean_number;
    private long time;
    /**
     * Stored as the raw server string, so a value with no matching Status constant is kept as is
     * rather than mapped. Callers compare with equals against Status.x.getStatus().
     */
    private String status;
    /**
     * Held as an int rather than a boolean, so callers test the number; the same holds for
     * is_next_owner.
     */
    private int is_owner;
    private int is_next_owner;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public long getBean_number() {
        return bean_number;
    }

    public void setBean_number(long bean_number) {
        this.bean_number = bean_number;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIs_owner() {
        return is_owner;
    }

    public void setIs_owner(int is_owner) {
        this.is_owner = is_owner;
    }

    public int getIs_next_owner() {
        return is_next_owner;
    }

    public void setIs_next_owner(int is_next_owner) {
        this.is_next_owner = is_next_owner;
    }
}
