package com.zenvafen.luckygold.model;

/**
 * 徒弟列表的一项：徒弟的 uid、昵称、头像和累计收入（分）
 */
public class TaskApprenticeNumberInfo {

    private String uid;
    private String nick_name;
    private String image;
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
