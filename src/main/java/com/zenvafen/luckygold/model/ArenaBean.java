/*
 * One class serves both row kinds. Which fields matter depends on type, and nothing here checks a
 * field against it.
 */
package com.zenvafen.luckygold.model;

/**
 * 比赛大厅的一行：type -1 是场次的标题行（奖励、排行和规则），0 是一场比赛（报名费 cost 金豆）。
 * iconRes 是本地图标，为 0 时用 game_icon 的网络图。
 */
public class ArenaBean {
    /**
     * Only -1 and 0 are described. 0 is also the int default, so a new instance counts as a match
     * row until setType(-1) is called.
     */
    private int type;
    private String sid;
    private String gamename;
    private String game_icon;
    /**
     * 0, the int default, means no local icon, so game_icon is used unless setIconRes is given a
     * nonzero resource id.
     */
    private int iconRes;
    private String introduction;
    private String reward;
    /**
     * The entry fee in gold beans, held as a string; callers parse it for any arithmetic.
     */
    private String cost;
    private String login_url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getLogin_url() {
        return login_url;
    }

    public void setLogin_url(String login_url) {
        this.login_url = login_url;
    }
}
