/*
 * Carries two income totals as longs and a list of image strings, with plain getters and setters.
 */
package com.zenvafen.luckygold.model;

import java.util.List;

public class ApprenticeDetailInfo {

    /**
     * taskincome : 1
     * totalincome : 1
     * imglist : ["1","2","3"]
     */

    private long taskincome;
    private long totalincome;
    private List<String> imglist;

    public long getTotalincome() {
        return totalincome;
    }

    /**
     * Takes an int and widens it into the long field, so values set this way stay within int range
     * though the getter returns long.
     */
    public void setTotalincome(int totalincome) {
        this.totalincome = totalincome;
    }

    public long getTaskincome() {
        return taskincome;
    }

    public void setTaskincome(int taskincome) {
        this.taskincome = taskincome;
    }

    public List<String> getImglist() {
        return imglist;
    }

    public void setImglist(List<String> imglist) {
        this.imglist = imglist;
    }
}
