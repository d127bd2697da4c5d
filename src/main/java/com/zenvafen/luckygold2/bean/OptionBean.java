package com.zenvafen.luckygold2.bean;

/**
 * One ad option of the ad task screen.
 */
public class OptionBean {
  private String title;
  private Integer imageRes;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public Integer getImageRes() {
    return imageRes;
  }

  public void setImageRes(Integer imageRes) {
    this.imageRes = imageRes;
  }
}
