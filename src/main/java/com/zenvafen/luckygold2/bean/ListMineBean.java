/*
 * Holds one menu row for the mine tab.
 */
package com.zenvafen.luckygold2.bean;

/**
 * One row of the menu on the mine tab: icon, title and the arrow image.
 */
public class ListMineBean {
  /**
   * icon and image are int resource values, not image addresses like the other beans' picture
   * fields; title is plain text.
   */
  private int icon;
  private String title;
  private int image;

  public int getIcon() {
    return icon;
  }

  public void setIcon(int icon) {
    this.icon = icon;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public int getImage() {
    return image;
  }

  public void setImage(int image) {
    this.image = image;
  }
}
