/*
 * Plain holder of the card name, number and secret as strings; all three stay null until set, and
 * nothing here formats or masks them.
 */
package com.zenvafen.luckygold.model;

/**
 * 充值卡的卡号和密码，type 是卡的名称（如 移动50元话费）
 */
public class CardDetail {

    private String type;
    private String number;
    private String secret;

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
}
