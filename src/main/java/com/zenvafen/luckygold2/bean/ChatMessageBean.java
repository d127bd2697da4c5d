/*
 * Holds one chat line's type and text; ChatAdapter picks the layout and speaker label from
 * getItemType.
 */
package com.zenvafen.luckygold2.bean;

import com.solrodex.adapter.entity.ItemTypeProvider;

/**
 * A line of the online help chat: itemType 0 the user's question, 1 the help's answer.
 */
public class ChatMessageBean implements ItemTypeProvider {
  private int itemType;
  private String message;

  /**
   * Leaves itemType 0, so a line built this way shows as the user's own.
   */
  public ChatMessageBean() {
  }

  public ChatMessageBean(int itemType, String message) {
    this.itemType = itemType;
    this.message = message;
  }

  @Override
  public int getItemType() {
    return itemType;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
