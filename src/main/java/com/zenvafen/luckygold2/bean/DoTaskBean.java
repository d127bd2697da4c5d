/*
 * Holds one task's text, reward, status, link fields and icon; TaskAdapter shows image, title and
 * reward on the task row.
 */
package com.zenvafen.luckygold2.bean;

/**
 * One day or new-user task from Missionday/getUserMission; image is the icon the list gives it.
 */
public class DoTaskBean {
  private String title;
  private String content;
  /**
   * Kept as a string, so the row shows it exactly as given, after "+".
   */
  private String reward;
  private int status;
  private int link_type;
  private String links;
  private String n_id;
  /**
   * A drawable resource ID, not a URL; it is 0 until the list sets it.
   */
  private int image;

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

  public String getReward() {
    return reward;
  }

  public void setReward(String reward) {
    this.reward = reward;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public int getLink_type() {
    return link_type;
  }

  public void setLink_type(int link_type) {
    this.link_type = link_type;
  }

  public String getLinks() {
    return links;
  }

  public void setLinks(String links) {
    this.links = links;
  }

  public String getN_id() {
    return n_id;
  }

  public void setN_id(String n_id) {
    this.n_id = n_id;
  }

  public int getImage() {
    return image;
  }

  public void setImage(int image) {
    this.image = image;
  }
}
