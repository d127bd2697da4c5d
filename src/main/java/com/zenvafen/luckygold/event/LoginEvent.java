/*
 * Event carrying an account and a password string, both public fields.
 */
package com.zenvafen.luckygold.event;

//登录事件
public class LoginEvent {
    public String account;
    public String pwd;
    public LoginEvent(String account, String pwd){
        this.account = account;
        this.pwd = pwd;
    }
}
