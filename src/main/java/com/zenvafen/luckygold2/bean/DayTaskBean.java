/*
 * Holds one sign-in day's label, drawable resource ID and reward text; the int defaults to 0 and
 * the strings to null until set.
 */
package com.zenvafen.luckygold2.bean;

/**
 * One day of the 7-day sign-in strip: label, image resource and reward.
 */
public class DayTaskBean {
  private String day;
  private int image;
  private String number;

  public String getDay() {
    return day;
  }

  public void setDay(String day) {
    this.day = day;
  }

  public int getImage() {
    return image;
  }

  public void setImage(int image) {
    this.image = image;
  }

  public String getNumber() {
    return number;
  }

  public void setNumber(String number) {
    this.number = number;
  }
}
