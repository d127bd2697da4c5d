/*
 * Plain getter and setter holder. A new instance has null strings and selected false, so it is not
 * the default account until setSelected(true) is called.
 */
package com.zenvafen.luckygold.model;

/**
 * 绑定的支付宝账号；selected 标出当前默认的那个
 */
public class AlipayInfo {

    private String accountID;
    private String account;
    private String name;
    private boolean selected;

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
