/*
 * Wraps the list of the user's Alipay accounts. Each ListBean mixes fields from the response with
 * a display flag kept on the same object.
 */
package com.zenvafen.luckygold2.bean;

import java.util.List;

/**
 * The user's Alipay accounts (userinfo/alipay).
 */
public class MyAliPayBean {
  private List<ListBean> list;

  public List<ListBean> getList() {
    return list;
  }

  public void setList(List<ListBean> list) {
    this.list = list;
  }

  /**
   * One account: its id, holder's name, account, whether it is the default ("1"), and whether
   * its pick marker shows (visible 1, set by the screen in picking mode).
   */
  public static class ListBean {
    private String id;
    private String name;
    private String account;
    /**
     * is_default is a string, so the check must compare it with the text "1". Any other value,
     * null included, means not the default.
     */
    private String is_default;
    private int visible;

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getAccount() {
      return account;
    }

    public void setAccount(String account) {
      this.account = account;
    }

    public String getIs_default() {
      return is_default;
    }

    public void setIs_default(String is_default) {
      this.is_default = is_default;
    }

    /**
     * Returns the stored int, not a boolean, so callers compare it with 1. It starts at 0, so the
     * marker stays hidden until the screen sets it.
     */
    public int isVisible() {
      return visible;
    }

    public void setVisible(int visible) {
      this.visible = visible;
    }
  }
}
