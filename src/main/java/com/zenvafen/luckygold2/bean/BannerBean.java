/*
 * Holds one banner's ID, image address and link as plain strings, each null until set;
 * BannerAdapter loads image into its page.
 */
package com.zenvafen.luckygold2.bean;

/**
 * One banner of the home and game-city pagers.
 */
public class BannerBean {
  private String aId;
  private String image;
  private String link;

  public String getAId() {
    return aId;
  }

  public void setAId(String aId) {
    this.aId = aId;
  }

  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public String getLink() {
    return link;
  }

  public void setLink(String link) {
    this.link = link;
  }
}
