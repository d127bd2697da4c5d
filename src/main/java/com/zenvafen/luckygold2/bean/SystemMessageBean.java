/*
 * Wraps one page of system messages. Each ListsBean carries a read flag that has a setter, so a
 * screen can mark a message read locally.
 */
package com.zenvafen.luckygold2.bean;

import java.util.List;

/**
 * A page of system messages (public/message).
 */
public class SystemMessageBean {
  private List<ListsBean> lists;

  public List<ListsBean> getLists() {
    return lists;
  }

  public void setLists(List<ListsBean> lists) {
    this.lists = lists;
  }

  /**
   * One message: id, title, content, when it was sent and whether it was read (isread 1).
   */
  public static class ListsBean {
    private String id;
    private String title;
    private String content;
    /**
     * Kept as text and shown as given; it is never parsed into a time here.
     */
    private String create_time;
    /**
     * An int flag where only 1 means read. It is 0 when never set, so such a message counts as
     * unread.
     */
    private int isread;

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

    public String getContent() {
      return content;
    }

    public void setContent(String content) {
      this.content = content;
    }

    public String getCreate_time() {
      return create_time;
    }

    public void setCreate_time(String create_time) {
      this.create_time = create_time;
    }

    public int getIsread() {
      return isread;
    }

    public void setIsread(int isread) {
      this.isread = isread;
    }
  }
}
