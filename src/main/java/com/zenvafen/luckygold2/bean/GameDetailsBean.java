package com.zenvafen.luckygold2.bean;

import java.util.List;

/**
 * A game from game/detail: its facts, screenshots and reward ranking.
 */
public class GameDetailsBean {
  private String game_name;
  private String icon;
  private String intro;
  private String package_name;
  private String link;
  private String type;
  private String package_size;
  private float evaluate;
  private List<String> images;
  private List<RankingBean> ranking;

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

  public String getIntro() {
    return intro;
  }

  public void setIntro(String intro) {
    this.intro = intro;
  }

  public String getPackage_name() {
    return package_name;
  }

  public void setPackage_name(String package_name) {
    this.package_name = package_name;
  }

  public String getLink() {
    return link;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getPackage_size() {
    return package_size;
  }

  public void setPackage_size(String package_size) {
    this.package_size = package_size;
  }

  public float getEvaluate() {
    return evaluate;
  }

  public void setEvaluate(float evaluate) {
    this.evaluate = evaluate;
  }

  public List<String> getImages() {
    return images;
  }

  public void setImages(List<String> images) {
    this.images = images;
  }

  public List<RankingBean> getRanking() {
    return ranking;
  }

  public void setRanking(List<RankingBean> ranking) {
    this.ranking = ranking;
  }

  /**
   * One place of the game ranking.
   */
  public static class RankingBean {
    private String index;
    private String avatar;
    private String nickname;
    private String level;
    private String order_name;
    private String reward;

    public String getIndex() {
      return index;
    }

    public void setIndex(String index) {
      this.index = index;
    }

    public String getAvatar() {
      return avatar;
    }

    public void setAvatar(String avatar) {
      this.avatar = avatar;
    }

    public String getNickname() {
      return nickname;
    }

    public void setNickname(String nickname) {
      this.nickname = nickname;
    }

    public String getLevel() {
      return level;
    }

    public void setLevel(String level) {
      this.level = level;
    }

    public String getOrder_name() {
      return order_name;
    }

    public void setOrder_name(String order_name) {
      this.order_name = order_name;
    }

    public String getReward() {
      return reward;
    }

    public void setReward(String reward) {
      this.reward = reward;
    }
  }
}
