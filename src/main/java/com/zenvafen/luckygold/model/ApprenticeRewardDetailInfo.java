/*
 * Plain getter and setter holder whose fields keep snake_case names. money and create_time are
 * strings, so turning cents into a display amount or formatting the time is left to whoever reads
 * them.
 */
package com.zenvafen.luckygold.model;

/**
 * 徒弟奖励明细的一条：来自哪个徒弟、奖励金额（分）和时间
 */
public class ApprenticeRewardDetailInfo {

    private String nick_name;
    private String money;
    private String create_time;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
