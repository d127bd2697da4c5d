package com.zenvafen.luckygold2.bean;

/**
 * One way to share: its title, icon and the share type it stands for.
 */
public class ShareWayBean {
  private String title;
  private int resId;
  private int type;

  public ShareWayBean() {
  }

  public ShareWayBean(String title, int resId, int type) {
    this.title = title;
    this.resId = resId;
    this.type = type;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public int getResId() {
    return resId;
  }

  public void setResId(int resId) {
    this.resId = resId;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }
}
