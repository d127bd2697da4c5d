/*
 * Holds one row of the news list. The same class serves both articles and ads, so one adapter list
 * can mix them.
 */
package com.zenvafen.luckygold2.bean;

import com.hubcloud.adhubsdk.NativeAdResponse;

/**
 * An article of the news list (information/list), or an ad row put between them
 * (nativeAdResponse set, create_time holding the ad label).
 */
public class InformationBean {
  private String id;
  private String title;
  private String image;
  private String link;
  /**
   * Kept as unparsed text, since on ad rows it is not a time at all.
   */
  private String create_time;
  /**
   * Null for an article row; a row is an ad exactly when this is set. Adapters should test it
   * first, because an ad row may leave title, image, link and id null.
   */
  private NativeAdResponse nativeAdResponse;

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

  public String getCreate_time() {
    return create_time;
  }

  public void setCreate_time(String create_time) {
    this.create_time = create_time;
  }

  public NativeAdResponse getNativeAdResponse() {
    return nativeAdResponse;
  }

  public void setNativeAdResponse(NativeAdResponse nativeAdResponse) {
    this.nativeAdResponse = nativeAdResponse;
  }
}
