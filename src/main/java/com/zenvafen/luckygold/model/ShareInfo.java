/*
 * Collects what one share action needs: link, icon, title, text and a picture. The picture is
 * given either as a file path or as an in-memory Bitmap, and onlyPic tells the sharer to send just
 * the picture.
 */
package com.zenvafen.luckygold.model;

import android.graphics.Bitmap;

/**
 * 分享内容：链接、图标、标题、文字，以及要分享的图片（文件路径或内存中的图）
 */
public class ShareInfo {

    private String url;
    private String icon;
    private String title;
    private String info;
    private String imagePath;
    /**
     * imagePath and bitmap are independent; nothing here checks that only one of them is set, or
     * that either is.
     */
    private Bitmap bitmap;
    /** 只分享图片，不带文字和链接 */
    private boolean onlyPic;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isOnlyPic() {
        return onlyPic;
    }

    public void setOnlyPic(boolean onlyPic) {
        this.onlyPic = onlyPic;
    }
}
