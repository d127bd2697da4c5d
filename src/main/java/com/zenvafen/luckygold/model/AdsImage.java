package com.zenvafen.luckygold.model;

/**
 * 横幅广告的一张图片：img 是图片地址，url 是点击后打开的链接
 */
public class AdsImage {

    private String img;
    private String url;
    private String title;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
