/*
 * Groups the three lists of the home page into one bean, each holding a nested type or BannerBean.
 * The setters store the list references as given. A list never set stays null, so callers must
 * check before iterating.
 */
package com.zenvafen.luckygold2.bean;

import java.util.List;

/**
 * The home page from index/index: activity entries, banners and hot news.
 */
public class HomeBean {
  private List<ActivityBean> activity;
  private List<BannerBean> ads;
  private List<HotNewsBean> hotNews;

  public List<ActivityBean> getActivity() {
    return activity;
  }

  public void setActivity(List<ActivityBean> activity) {
    this.activity = activity;
  }

  public List<BannerBean> getAds() {
    return ads;
  }

  public void setAds(List<BannerBean> ads) {
    this.ads = ads;
  }

  public List<HotNewsBean> getHotNews() {
    return hotNews;
  }

  public void setHotNews(List<HotNewsBean> hotNews) {
    this.hotNews = hotNews;
  }

  /**
   * An activity entry: activity_type "1" shows only its banner, others the icon and name; ident
   * picks the screen it opens.
   */
  public static class ActivityBean {
    private String name;
    /**
     * activity_type is a string, so the check for the banner-only case must compare text, not
     * numbers.
     */
    private String activity_type;
    private String banner;
    private String icon;
    /**
     * ident is an int code. task_id and link are optional strings kept beside it, and nothing here
     * checks that the one a screen needs is filled.
     */
    private int ident;
    private String task_id;
    private String link;

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getActivity_type() {
      return activity_type;
    }

    public void setActivity_type(String activity_type) {
      this.activity_type = activity_type;
    }

    public String getBanner() {
      return banner;
    }

    public void setBanner(String banner) {
      this.banner = banner;
    }

    public String getIcon() {
      return icon;
    }

    public void setIcon(String icon) {
      this.icon = icon;
    }

    public int getIdent() {
      return ident;
    }

    public void setIdent(int ident) {
      this.ident = ident;
    }

    public String getTask_id() {
      return task_id;
    }

    public void setTask_id(String task_id) {
      this.task_id = task_id;
    }

    public String getLink() {
      return link;
    }

    public void setLink(String link) {
      this.link = link;
    }
  }

  /**
   * A hot news notice.
   */
  public static class HotNewsBean {
    /**
     * Only the title is kept for a notice; there is no id or link to open.
     */
    private String title;

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }
  }
}
