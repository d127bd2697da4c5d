/*
 * Holds one game list item as four strings with getters and setters, with no logic or checks of
 * its own.
 */
package com.zenvafen.luckygold.model;

/**
 * 游戏列表的一项
 */
public class GameBean {

    /**
     * Kept as text, so it is passed along unchanged and never compared as a number here.
     */
    private String gameid;
    private String game_name;
    private String game_icon;
    private String game_intro;

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }

    public String getGame_intro() {
        return game_intro;
    }

    public void setGame_intro(String game_intro) {
        this.game_intro = game_intro;
    }
}
