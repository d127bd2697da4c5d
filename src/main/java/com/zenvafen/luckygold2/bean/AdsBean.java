/*
 * Holds one ad-material reply: a success flag and, nested, the image address and click target. The
 * getters and setters do no checks.
 */
package com.zenvafen.luckygold2.bean;

/**
 * An ad material from the ad host (client 2, adapi/adMaterialApi/getAdMaterial): shown only when
 * successed and returnValue is present.
 */
public class AdsBean {
  /**
   * false until set.
   */
  private boolean successed;
  /**
   * null until set, so a caller must check it before reading the nested URLs.
   */
  private ReturnValueBean returnValue;

  public boolean isSuccessed() {
    return successed;
  }

  public void setSuccessed(boolean successed) {
    this.successed = successed;
  }

  public ReturnValueBean getReturnValue() {
    return returnValue;
  }

  public void setReturnValue(ReturnValueBean returnValue) {
    this.returnValue = returnValue;
  }

  /**
   * The ad's image and the page a click opens.
   */
  public static class ReturnValueBean {
    private String imgUrl;
    private String redirectUrl;

    public String getImgUrl() {
      return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
      this.imgUrl = imgUrl;
    }

    public String getRedirectUrl() {
      return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
      this.redirectUrl = redirectUrl;
    }
  }
}
