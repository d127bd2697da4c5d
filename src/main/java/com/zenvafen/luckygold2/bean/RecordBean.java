/*
 * Wraps one page of withdrawal records. Each ListsBean keeps every value as the string it arrived
 * as, so channel and status are matched as exact text.
 */
package com.zenvafen.luckygold2.bean;

import java.util.List;

/**
 * A page of withdrawal records (withdraw/logs).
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
   * One withdrawal: its channel ("微信提现" or "支付宝提现"), the coins it took, when, its status
   * ("成功", "失败", else under review) and, when it failed, why.
   */
  public static class ListsBean {
    private String type;
    /**
     * A string, so it must be parsed before any arithmetic on the coins taken.
     */
    private String consume_coin;
    private String create_time;
    /**
     * Matched as exact text. Any value other than the success and failure strings, null included,
     * falls into the review case, so a new status string shows as under review.
     */
    private String status;
    /**
     * Only meaningful when status is the failure text; on other records it may be null or empty.
     */
    private String reason;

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

    public String getCreate_time() {
      return create_time;
    }

    public void setCreate_time(String create_time) {
      this.create_time = create_time;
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
  }
}
