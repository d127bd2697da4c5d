package com.zenvafen.luckygold2.bean;

import java.util.List;

/**
 * A page of withdraw records.
 */
public class RecordBean {
  private List<ListsBean> lists;

  public List<ListsBean> getLists() {
    return lists;
  }

  public void setLists(List<ListsBean> lists) {
    this.lists = lists;
  }

  /**
   * One withdraw record; reason tells why one failed.
   */
  public static class ListsBean {
    private String type;
    private String consume_coin;
    private String status;
    private String reason;
    private String create_time;

    public String getType() {
      return type;
    }

    public void setType(String type) {
      this.type = type;
    }

    public String getConsume_coin() {
      return consume_coin;
    }

    public void setConsume_coin(String consume_coin) {
      this.consume_coin = consume_coin;
    }

    public String getStatus() {
      return status;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    public String getReason() {
      return reason;
    }

    public void setReason(String reason) {
      this.reason = reason;
    }

    public String getCreate_time() {
      return create_time;
    }

    public void setCreate_time(String create_time) {
      this.create_time = create_time;
    }
  }
}
