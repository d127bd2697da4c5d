/*
 * Groups lists of AdsImage entries under three keys, plus one special_offer string, with plain
 * accessors.
 */
package com.zenvafen.luckygold.model;

import java.util.List;

public class BannerInfo {
    /**
     * checkin:签到页
     * amusement:游戏页
     */

    private String special_offer;
    private List<AdsImage> checkin;
    private List<AdsImage> amusement;
    /**
     * day_task has no entry in the comment above but is handled like checkin and amusement; any of
     * the three lists may be null.
     */
    private List<AdsImage> day_task;

    /**
     * special_offer is a single String, unlike the three lists, and is null when unset.
     */
    public String getSpecial_offer() {
        return special_offer;
    }

    public void setSpecial_offer(String special_offer) {
        this.special_offer = special_offer;
    }

    public List<AdsImage> getCheckin() {
        return checkin;
    }

    public void setCheckin(List<AdsImage> checkin) {
        this.checkin = checkin;
    }

    public List<AdsImage> getAmusement() {
        return amusement;
    }

    public void setAmusement(List<AdsImage> amusement) {
        this.amusement = amusement;
    }

    public List<AdsImage> getDay_task() {
        return day_task;
    }

    public void setDay_task(List<AdsImage> day_task) {
        this.day_task = day_task;
    }
}
