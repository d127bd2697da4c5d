/*
 * Keeps a set of string flags, one per named section, plus a nested group of four more flags, and
 * persists them locally. save serializes the whole object to JSON with fastjson and stores it in
 * SharedPrefs under the key "addisplay". load reads that same key back through JsonUtils and
 * rebuilds the bean. The two methods share only that key, so renaming it in one place and not the
 * other would lose stored settings. fastjson works through the public getters and setters, so a
 * field without a matching pair would be skipped in both directions.
 */
package com.zenvafen.luckygold.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.SharedPrefs;

public class AdDisplayBean {
    /**
     * checkin : 1
     * amusement : 1
     * withdrawal : 1
     * ucenter : 1
     * day_task : 1
     * share : 1
     * shake_red_packet : 1
     * invite : 1
     * red_envelope : 1
     * crp : 1
     * screenAds : {"invite":"1","withdrawal":"1","ucenter":"1","amusement":"1"}
     * gamehall: 1,
     * hotgame: 1,
     */

    private String checkin;
    /**
     * Each flag is a String rather than a boolean, so it keeps whatever the JSON held, such as "1"
     * in the sample, and is null when the key is absent.
     */
    private String amusement;
    private String withdrawal;
    private String ucenter;
    private String day_task;
    private String share;
    private String shake_red_packet;
    private String invite;
    private String red_envelope;
    private String crp;
    private ScreenAdsBean screenAds;
    private String gamehall;
    private String hotgame;

    /**
     * Overwrites any earlier saved copy. fastjson's default settings leave null fields out of the
     * JSON, so they also load back as null.
     */
    public void save(Context mContext) {
        String s = JSONObject.toJSONString(this);
        SharedPrefs.getInstance(mContext).putString("addisplay", s);
    }

    public static AdDisplayBean load(Context mContext) {
        // Reads the stored JSON string and maps its keys onto this class through the setters.
        AdDisplayBean adDisplayBean = JsonUtils.parseObject(SharedPrefs.getInstance(mContext).getString("addisplay"), AdDisplayBean.class);
        // Whenever parsing yields null, a blank bean is returned instead. Callers never need a
        // null check on the bean itself, but they must still expect every getter to return null.
        if (adDisplayBean == null) {
            adDisplayBean = new AdDisplayBean();
        }
        return adDisplayBean;
    }

    public String getCheckin() {
        return checkin;
    }

    public void setCheckin(String checkin) {
        this.checkin = checkin;
    }

    public String getWithdrawal() {
        return withdrawal;
    }

    public void setWithdrawal(String withdrawal) {
        this.withdrawal = withdrawal;
    }

    public String getAmusement() {
        return amusement;
    }

    public void setAmusement(String amusement) {
        this.amusement = amusement;
    }

    public String getUcenter() {
        return ucenter;
    }

    public void setUcenter(String ucenter) {
        this.ucenter = ucenter;
    }

    public String getDay_task() {
        return day_task;
    }

    public void setDay_task(String day_task) {
        this.day_task = day_task;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getShake_red_packet() {
        return shake_red_packet;
    }

    public void setShake_red_packet(String shake_red_packet) {
        this.shake_red_packet = shake_red_packet;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getRed_envelope() {
        return red_envelope;
    }

    public void setRed_envelope(String red_envelope) {
        this.red_envelope = red_envelope;
    }

    public String getCrp() {
        return crp;
    }

    public void setCrp(String crp) {
        this.crp = crp;
    }

    public String getGamehall() {
        return gamehall;
    }

    public void setGamehall(String gamehall) {
        this.gamehall = gamehall;
    }

    public String getHotgame() {
        return hotgame;
    }

    public void setHotgame(String hotgame) {
        this.hotgame = hotgame;
    }


    /**
     * May be null even on a loaded bean when the stored JSON had no screenAds object, so check it
     * before calling its getters.
     */
    public ScreenAdsBean getScreenAds() {
        return screenAds;
    }

    public void setScreenAds(ScreenAdsBean screenAds) {
        this.screenAds = screenAds;
    }

    /**
     * Static, so fastjson can build it without an enclosing AdDisplayBean. It holds the four flags
     * found under the screenAds key, and it is stored and loaded as a nested JSON object along
     * with the outer bean.
     */
    public static class ScreenAdsBean {
        /**
         * invite : 1
         * withdrawal : 1
         * ucenter : 1
         * amusement : 1
         */

        private String invite;
        private String withdrawal;
        private String ucenter;
        private String amusement;

        public String getInvite() {
            return invite;
        }

        public void setInvite(String invite) {
            this.invite = invite;
        }

        public String getWithdrawal() {
            return withdrawal;
        }

        public void setWithdrawal(String withdrawal) {
            this.withdrawal = withdrawal;
        }

        public String getUcenter() {
            return ucenter;
        }

        public void setUcenter(String ucenter) {
            this.ucenter = ucenter;
        }

        public String getAmusement() {
            return amusement;
        }

        public void setAmusement(String amusement) {
            this.amusement = amusement;
        }
    }
}
