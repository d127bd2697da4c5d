package com.zenvafen.luckygold2.bean;

import java.util.List;

/**
 * The bound Alipay accounts.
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
   * One Alipay account; is_default 1 marks the default, visible 1 marks the one chosen.
   */
  public static class ListBean {
    private String id;
    private String account;
    private String name;
    private int is_default;
    private int visible;

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getAccount() {
      return account;
    }

    public void setAccount(String account) {
      this.account = account;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public int getIs_default() {
      return is_default;
    }

    public void setIs_default(int is_default) {
      this.is_default = is_default;
    }

    public int isVisible() {
      return visible;
    }

    public void setVisible(int visible) {
      this.visible = visible;
    }
  }
}
