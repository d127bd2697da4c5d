/*
 * Holds one row of the ranking shown when a red-packet relay ends: nickname, avatar and the amount
 * that user grabbed.
 */
package com.zenvafen.luckygold.model;

/**
 * 红包接龙结束时的排行：昵称、头像、抢到的金豆数
 */
public class SolitaireRank {

    private String userNick;
    private String userAvatar;
    /**
     * The amount arrives as text, so it must be parsed before it can be summed or ordered.
     */
    private String number;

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
}
