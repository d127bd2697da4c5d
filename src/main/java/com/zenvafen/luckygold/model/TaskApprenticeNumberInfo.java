/*
 * One apprentice in the user's list: id, nickname, avatar and how much that apprentice has earned.
 */
package com.zenvafen.luckygold.model;

/**
 * 收的一个徒弟：编号、昵称、头像和他的收入（分）
 */
public class TaskApprenticeNumberInfo {

    private String uid;
    private String nick_name;
    private String image;
    /**
     * Income as text in fen per the class comment; for example, "150" becomes 1.50 once it is
     * parsed and divided by 100.
     */
    private String income;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }
}
