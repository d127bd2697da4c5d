/*
 * One item of the screenshot-upload task: up to three rule texts to show, an upload status, two
 * uploaded image URLs and a phone field.
 */
package com.zenvafen.luckygold.model;

/**
 * 截图上传的一项：要求、状态（1 已上传）和已上传的图片
 */
public class UploadStatus {

    private String rule;
    private String rule1;
    private String rule2;
    /**
     * Per the class comment, 1 means uploaded; any other value is treated by callers as not yet
     * uploaded.
     */
    private int status;
    /**
     * There are two image slots, img_url and img2_url, each filled independently by the server.
     */
    private String img_url;
    private String img2_url;
    private String phone;

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getRule1() {
        return rule1;
    }

    public void setRule1(String rule1) {
        this.rule1 = rule1;
    }

    public String getRule2() {
        return rule2;
    }

    public void setRule2(String rule2) {
        this.rule2 = rule2;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getImg2_url() {
        return img2_url;
    }

    public void setImg2_url(String img2_url) {
        this.img2_url = img2_url;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
