/*
 * Plain holder for the reader's uid and login flag, which only the two-argument constructor sets.
 */
package com.belratix.newssdk.bean;

/**
 * The reader as the app has signed them in: a uid once logged in.
 */
public class UserInfo {
    private String uid;
    private boolean login;

    /**
     * Leaves uid null and login false.
     */
    public UserInfo() {
    }

    public UserInfo(String uid, boolean login) {
        this.uid = uid;
        this.login = login;
    }

    public String getUid() {
        return uid;
    }

    public boolean isLogin() {
        return login;
    }
}
