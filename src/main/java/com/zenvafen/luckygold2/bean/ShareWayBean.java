/*
 * Holds one share option with its title, int icon resource and type code. All three are fixed in
 * the constructor, since there are no setters.
 */
package com.zenvafen.luckygold2.bean;

/**
 * A way to share in the share dialog: its title, icon and the type share() acts on.
 */
public class ShareWayBean {
  private String title;
  private int resId;
  private int type;

  public ShareWayBean(String title, int resId, int type) {
    this.title = title;
    this.resId = resId;
    this.type = type;
  }

  public String getTitle() {
    return title;
  }

  public int getResId() {
    return resId;
  }

  public int getType() {
    return type;
  }
}
