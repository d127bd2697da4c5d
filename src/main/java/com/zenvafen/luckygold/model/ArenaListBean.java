/*
 * Wraps the list of ArenaGame entries kept under the session_list key. The field is
 * package-private, so same-package code can reach it without the accessors.
 */
package com.zenvafen.luckygold.model;

import java.util.List;

public class ArenaListBean {

    /**
     * session_list : [{"gamename":"房卡斗地主","game_icon":"87","login_url":"87","sid":"87","room_num":"87","room_pnum":"87","introduction":""},{}]
     */


    List<ArenaGame> session_list;

    public List<ArenaGame> getSession_list() {
        return session_list;
    }

    public void setSession_list(List<ArenaGame> session_list) {
        this.session_list = session_list;
    }
}
