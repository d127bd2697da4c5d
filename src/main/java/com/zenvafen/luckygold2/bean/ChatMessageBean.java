package com.zenvafen.luckygold2.bean;

import com.solrodex.adapter.entity.ItemTypeProvider;

/**
 * One message of the online help chat; itemType 1 is the service side, 0 the user.
 */
public class ChatMessageBean implements ItemTypeProvider {
  private int itemType;
  private String message;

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
