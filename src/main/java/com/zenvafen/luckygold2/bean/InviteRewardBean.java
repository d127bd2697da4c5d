/*
 * Holds one prize of an invite ranking as a plain bean.
 */
package com.zenvafen.luckygold2.bean;

/**
 * One prize of an invite ranking, from activity/getPrize.
 */
public class InviteRewardBean {
  /**
   * ranking is the place this prize belongs to, as an int. title and prize_name are display text,
   * and img_url is the address of its picture.
   */
  private int ranking;
  private String title;
  private String prize_name;
  private String img_url;

  public int getRanking() {
    return ranking;
  }

  public void setRanking(int ranking) {
    this.ranking = ranking;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getPrize_name() {
    return prize_name;
  }

  public void setPrize_name(String prize_name) {
    this.prize_name = prize_name;
  }

  public String getImg_url() {
    return img_url;
  }

  public void setImg_url(String img_url) {
    this.img_url = img_url;
  }
}
