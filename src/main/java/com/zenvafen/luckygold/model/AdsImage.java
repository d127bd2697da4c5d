/*
 * Plain getter and setter holder; both strings stay null until set, so a new instance has neither
 * an image nor a link.
 */
package com.zenvafen.luckygold.model;

/**
 * 横幅广告的一张图片：image 是图片地址，link 是点击后打开的链接
 */
public class AdsImage {

    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
