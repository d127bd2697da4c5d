/*
 * Plain holder for one recent record: a user ID, a facePrice, an update_at value, an avatar and a
 * nickname, all stored as strings with no parsing, so update_at and facePrice keep whatever text
 * format they were set with.
 */
package com.zenvafen.luckygold.model;

public class RecentModel {

    /**
     * Every field starts null until its setter is called.
     */
    private String userID;
    private String facePrice;
    private String update_at;
    private String userAvatar;
    private String userNick;

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getFacePrice() {
        return facePrice;
    }

    public void setFacePrice(String facePrice) {
        this.facePrice = facePrice;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }
}
