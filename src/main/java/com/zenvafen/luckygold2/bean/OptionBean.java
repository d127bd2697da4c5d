/*
 * Holds one option row of the ad screen: a title string and an int image resource, both set after
 * construction through setters.
 */
package com.zenvafen.luckygold2.bean;

/**
 * An ad task option of the ad screen: its title and icon.
 */
public class OptionBean {
  private String title;
  private int imageRes;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public int getImageRes() {
    return imageRes;
  }

  public void setImageRes(int imageRes) {
    this.imageRes = imageRes;
  }
}
