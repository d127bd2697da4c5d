/*
 * Holds what one share sends: a link share uses the four strings, an image share the bitmap.
 */
package com.zenvafen.luckygold2.bean;

import android.graphics.Bitmap;

/**
 * What the share dialog sends: a link (title, content, url, icon address) or, when bitmap is
 * set, an image.
 */
public class ShareInfoBean {
  private String title;
  private String content;
  private String url;
  private String icon;
  /**
   * Held by reference and never copied, so recycling the bitmap elsewhere before the share runs
   * leaves this bean pointing at an unusable image.
   */
  private Bitmap bitmap;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }
}
