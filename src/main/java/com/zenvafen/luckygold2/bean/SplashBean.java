/*
 * Holds the answer to the latest-version request.
 */
package com.zenvafen.luckygold2.bean;

/**
 * Latest app version from public/getLatestVersion: a version above the installed one offers download_url.
 */
public class SplashBean {
  /**
   * An int, so the check against the installed version is numeric: 12 is above 11. info is the
   * text shown with the download offer.
   */
  private int version;
  private String info;
  private String download_url;

  public int getVersion() {
    return version;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  public String getInfo() {
    return info;
  }

  public void setInfo(String info) {
    this.info = info;
  }

  public String getDownload_url() {
    return download_url;
  }

  public void setDownload_url(String download_url) {
    this.download_url = download_url;
  }
}
