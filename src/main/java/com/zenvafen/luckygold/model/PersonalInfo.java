/*
 * Holds the signed-in account's fields as plain values with getters and setters, with no checks or
 * derived values. The flag-like fields mix types: some are ints compared with numbers and others
 * are strings compared as text.
 */
package com.zenvafen.luckygold.model;

/**
 * 登录账号的资料，vistor 为 1 时是游客
 */
public class PersonalInfo {

    private String uid;
    /**
     * Stored and returned unchanged by this class; callers that need it read it through getToken.
     */
    private String token;
    private String phone;
    private String nick_name;
    private String image;
    /**
     * An int flag where 1 marks the state noted above; an absent value stays 0.
     */
    private int vistor;
    /**
     * An int, unlike is_new, so it is checked by number; a missing value reads as 0.
     */
    private int is_rookie;
    /**
     * A String, not an int, so it must be compared as text; "1".equals(getIs_new()) and
     * getIs_new() == 1 are not interchangeable.
     */
    private String is_new;
    private String daily_content;
    private String invite;
    private String alipay;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public int getVistor() {
        return vistor;
    }

    public void setVistor(int vistor) {
        this.vistor = vistor;
    }

    public int getIs_rookie() {
        return is_rookie;
    }

    public void setIs_rookie(int is_rookie) {
        this.is_rookie = is_rookie;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getDaily_content() {
        return daily_content;
    }

    public void setDaily_content(String daily_content) {
        this.daily_content = daily_content;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }
}
