/*
 * Holds one record of fifteen scalar values plus a display status string, an item type and an
 * attached IntegralWallItem, all read and written through plain getters and setters with no checks
 * or conversion. As an ItemTypeProvider it reports whatever itemType was last stored, so code
 * reading it through that interface gets a per-record value. That value stays 0 until setItemType
 * is called or same-package code writes the field.
 */
package com.zenvafen.luckygold2.bean;

import com.zenvafen.luckygold2.integralwalllibrary.IntegralWallItem;
import com.solrodex.adapter.entity.ItemTypeProvider;

public class AppExperienceBean implements ItemTypeProvider {
  private String id;
  private String title;
  private String show_logo;
  private int status;
  private String user_play_validity;
  /**
   * put_total is a String while day_put_total, inventory and the already-put counts are longs, so
   * comparing them needs parsing by the caller.
   */
  private String put_total;
  private long day_put_total;
  private long inventory;
  private String custom_price;
  private String introduction;
  private String priority;
  private int mission_price_type;
  private long already_put_total;
  private long already_put_day_total;
  private int user_join;
  /**
   * Package-private with a default of 0, so same-package code can set it directly without going
   * through setItemType.
   */
  int itemType = 0;
  /**
   * statusName is set on its own and is not derived from status; nothing here keeps the two in
   * step.
   */
  private String statusName;
  /**
   * Package-private like itemType; null until set, and getIntegralWallBean returns it as is.
   */
  IntegralWallItem integralWallBean;

  public int getMission_price_type() {
    return mission_price_type;
  }

  public void setMission_price_type(int mission_price_type) {
    this.mission_price_type = mission_price_type;
  }

  public long getAlready_put_total() {
    return already_put_total;
  }

  public void setAlready_put_total(long already_put_total) {
    this.already_put_total = already_put_total;
  }

  public long getAlready_put_day_total() {
    return already_put_day_total;
  }

  public void setAlready_put_day_total(long already_put_day_total) {
    this.already_put_day_total = already_put_day_total;
  }

  public String getStatusName() {
    return statusName;
  }

  public void setStatusName(String statusName) {
    this.statusName = statusName;
  }

  public IntegralWallItem getIntegralWallBean() {
    return integralWallBean;
  }

  public void setIntegralWallBean(IntegralWallItem integralWallBean) {
    this.integralWallBean = integralWallBean;
  }

  /**
   * Returns the stored itemType rather than a constant, unlike DoTaskParentBean, so two records of
   * this class can report different types.
   */
  @Override
  public int getItemType() {
    return itemType;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }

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

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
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

  public long getDay_put_total() {
    return day_put_total;
  }

  public void setDay_put_total(long day_put_total) {
    this.day_put_total = day_put_total;
  }

  public long getInventory() {
    return inventory;
  }

  public void setInventory(long inventory) {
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

  public int getUser_join() {
    return user_join;
  }

  public void setUser_join(int user_join) {
    this.user_join = user_join;
  }
}
