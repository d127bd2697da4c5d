/*
 * Wraps the single invite link string so it can be read from a response object.
 */
package com.zenvafen.luckygold2.bean;

/**
 * Invite link from invite/link.
 */
public class LinkBean {
  private String url;

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
