/*
 * Holds what an article's detail screen needs beyond the article itself: the reward text and its
 * rule, the required reading time, and four share fields.
 */
package com.zenvafen.luckygold2.bean;

/**
 * An article's details (information/detail): the reading reward and its rule (seconds to
 * read, length_time), and what sharing it sends.
 */
public class InformationDetailsBean {
  /**
   * reward and rule are held as text, not numbers, so they can only be shown, not used in
   * arithmetic.
   */
  private String reward;
  private String rule;
  /**
   * An int count of seconds; it is 0 when never set.
   */
  private int length_time;
  /**
   * Nothing here ties the four share_ fields together. Each may be null on its own, so a share
   * built from them should check each one.
   */
  private String share_title;
  private String share_description;
  private String share_link;
  private String share_image;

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

  public int getLength_time() {
    return length_time;
  }

  public void setLength_time(int length_time) {
    this.length_time = length_time;
  }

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
}
