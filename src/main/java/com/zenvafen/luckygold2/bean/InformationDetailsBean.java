package com.zenvafen.luckygold2.bean;

/**
 * A news item's reading reward and share data from information/detail.
 */
public class InformationDetailsBean {
  private String share_title;
  private String share_description;
  private String share_link;
  private String share_image;
  private String reward;
  private String rule;
  private String length_time;

  public String getShare_title() {
    return share_title;
  }

  public void setShare_title(String share_title) {
    this.share_title = share_title;
  }

  public String getShare_description() {
    return share_description;
  }

  public void setShare_description(String share_description) {
    this.share_description = share_description;
  }

  public String getShare_link() {
    return share_link;
  }

  public void setShare_link(String share_link) {
    this.share_link = share_link;
  }

  public String getShare_image() {
    return share_image;
  }

  public void setShare_image(String share_image) {
    this.share_image = share_image;
  }

  public String getReward() {
    return reward;
  }

  public void setReward(String reward) {
    this.reward = reward;
  }

  public String getRule() {
    return rule;
  }

  public void setRule(String rule) {
    this.rule = rule;
  }

  public String getLength_time() {
    return length_time;
  }

  public void setLength_time(String length_time) {
    this.length_time = length_time;
  }
}
