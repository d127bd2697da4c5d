package com.zenvafen.luckygold2.bean;

import com.solrodex.adapter.entity.ItemTypeProvider;

/**
 * A game of the game city or of the play history; itemType picks its row layout.
 */
public class GameBean implements ItemTypeProvider {
  private String id;
  private String game_name;
  private String icon;
  private int itemType;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getGame_name() {
    return game_name;
  }

  public void setGame_name(String game_name) {
    this.game_name = game_name;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  @Override
  public int getItemType() {
    return itemType;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }
}
