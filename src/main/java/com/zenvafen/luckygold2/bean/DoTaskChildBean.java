/*
 * Holds one action row of a task list as a plain mutable bean: five fields with getters and
 * setters, plus a fixed view type that a multi-type adapter reads to pick this row's layout.
 */
package com.zenvafen.luckygold2.bean;

import com.solrodex.adapter.entity.ItemTypeProvider;

/**
 * The action row under a task: what it asks, its state and where it leads.
 */
public class DoTaskChildBean implements ItemTypeProvider {
  private String content;
  private int status;
  /**
   * link_type is an int while links is a raw string; nothing here checks that the two agree or
   * that links is set.
   */
  private int link_type;
  private String links;
  private String n_id;

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public int getLink_type() {
    return link_type;
  }

  public void setLink_type(int link_type) {
    this.link_type = link_type;
  }

  public String getLinks() {
    return links;
  }

  public void setLinks(String links) {
    this.links = links;
  }

  public String getN_id() {
    return n_id;
  }

  public void setN_id(String n_id) {
    this.n_id = n_id;
  }

  /**
   * Child rows have view type 1, below their DoTaskParentBean (type 0).
   */
  @Override
  public int getItemType() {
    // A constant rather than a stored field, so every instance reports the same type whatever its
    // values.
    return 1;
  }
}
