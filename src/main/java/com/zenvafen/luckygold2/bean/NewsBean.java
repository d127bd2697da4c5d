/*
 * Holds the same fifteen named values as AppExperienceBean but with different types: status,
 * day_put_total, inventory and mission_price_type are Strings here, and the two already-put counts
 * are int rather than long. It has no item type or attached item and implements no interface, so
 * it is a plain holder with getters and setters.
 */
package com.zenvafen.luckygold2.bean;

public class NewsBean {
  private String id;
  private String title;
  private String show_logo;
  /**
   * A String here but an int in AppExperienceBean, so copying between the two needs
   * Integer.parseInt or similar, which throws on null or non-numeric text.
   */
  private String status;
  private String user_play_validity;
  private String put_total;
  private String day_put_total;
  private String inventory;
  private String custom_price;
  private String introduction;
  private String priority;
  private String mission_price_type;
  /**
   * int here; copying into AppExperienceBean's long fields widens without loss, but casting back
   * from long can overflow past Integer.MAX_VALUE.
   */
  private int already_put_total;
  private int already_put_day_total;
  /**
   * user_join is an int in both classes and is 0 until set.
   */
  private int user_join;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getShow_logo() {
    return show_logo;
  }

  public void setShow_logo(String show_logo) {
    this.show_logo = show_logo;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getUser_play_validity() {
    return user_play_validity;
  }

  public void setUser_play_validity(String user_play_validity) {
    this.user_play_validity = user_play_validity;
  }

  public String getPut_total() {
    return put_total;
  }

  public void setPut_total(String put_total) {
    this.put_total = put_total;
  }

  public String getDay_put_total() {
    return day_put_total;
  }

  public void setDay_put_total(String day_put_total) {
    this.day_put_total = day_put_total;
  }

  public String getInventory() {
    return inventory;
  }

  public void setInventory(String inventory) {
    this.inventory = inventory;
  }

  public String getCustom_price() {
    return custom_price;
  }

  public void setCustom_price(String custom_price) {
    this.custom_price = custom_price;
  }

  public String getIntroduction() {
    return introduction;
  }

  public void setIntroduction(String introduction) {
    this.introduction = introduction;
  }

  public String getPriority() {
    return priority;
  }

  public void setPriority(String priority) {
    this.priority = priority;
  }

  public String getMission_price_type() {
    return mission_price_type;
  }

  public void setMission_price_type(String mission_price_type) {
    this.mission_price_type = mission_price_type;
  }

  public int getAlready_put_total() {
    return already_put_total;
  }

  public void setAlready_put_total(int already_put_total) {
    this.already_put_total = already_put_total;
  }

  public int getAlready_put_day_total() {
    return already_put_day_total;
  }

  public void setAlready_put_day_total(int already_put_day_total) {
    this.already_put_day_total = already_put_day_total;
  }

  public int getUser_join() {
    return user_join;
  }

  public void setUser_join(int user_join) {
    this.user_join = user_join;
  }
}
