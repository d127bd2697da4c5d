/*
 * Carries one game entry for list adapters. Unlike the child task row, its view type is a mutable
 * field rather than a constant, so one class can render in different layouts.
 */
package com.zenvafen.luckygold2.bean;

import com.solrodex.adapter.entity.ItemTypeProvider;

/**
 * A game of the game city lists (game/index, game/list, game/history). itemType is set by the
 * presenter: 0 the recommend grid, 1 a list row.
 */
public class GameBean implements ItemTypeProvider {
  private String id;
  private String game_name;
  private String icon;
  private String type;
  /**
   * Defaults to 0 when never set, so a bean that skips setItemType reports the first view type.
   */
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

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  @Override
  public int getItemType() {
    return itemType;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }
}
