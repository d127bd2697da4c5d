/*
 * Holds one card record as four strings with getters and setters and no logic.
 */
package com.zenvafen.luckygold.model;

/**
 * 我的卡密的一张：type 卡的名称（如 移动50元话费），number 卡号，secret 密码，create_time 兑换时间
 */
public class MyCardInfo {

    private String type;
    private String number;
    /**
     * Stored and returned as plain text by this class, exactly as received.
     */
    private String secret;
    private String create_time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
