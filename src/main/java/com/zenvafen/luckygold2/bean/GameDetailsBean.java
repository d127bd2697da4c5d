/*
 * Holds a game's details as a mutable bean that can also cross component boundaries through an
 * Android Parcel. writeToParcel and the Parcel constructor write and read the same ten fields in
 * the same order. The nested RankingBean does the same for its six, so the list of rankings is
 * rebuilt through RankingBean.CREATOR. Adding, removing or reordering a field means changing both
 * halves together, or every later field reads the wrong bytes.
 */
package com.zenvafen.luckygold2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's details (game/detail): what the details screen shows and downloads, its screenshots
 * and introduction, and the players' ranking. Handed to the tab fragments as a Parcelable.
 */
public class GameDetailsBean implements Parcelable {
  private String game_name;
  private String type;
  private String package_size;
  private float evaluate;
  private String icon;
  private String package_name;
  private String link;
  private String intro;
  private List<String> images;
  private List<RankingBean> ranking;

  public GameDetailsBean() {
  }

  /**
   * Reads strictly in the order writeToParcel wrote. A Parcel carries no field names, so reading a
   * string where the float was written shifts every value after it.
   */
  protected GameDetailsBean(Parcel in) {
    game_name = in.readString();
    type = in.readString();
    package_size = in.readString();
    evaluate = in.readFloat();
    icon = in.readString();
    package_name = in.readString();
    link = in.readString();
    intro = in.readString();
    // createStringArrayList and createTypedArrayList give back null when a null list was written,
    // so images and ranking arrive null exactly when they were null on the sending side.
    images = in.createStringArrayList();
    // Each ranking entry is rebuilt by RankingBean.CREATOR, which calls the nested Parcel
    // constructor.
    ranking = in.createTypedArrayList(RankingBean.CREATOR);
  }

  /**
   * This write order defines the layout the Parcel constructor depends on. The two lists go last,
   * each written with its own size so the reader knows how many entries follow.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(game_name);
    dest.writeString(type);
    dest.writeString(package_size);
    dest.writeFloat(evaluate);
    dest.writeString(icon);
    dest.writeString(package_name);
    dest.writeString(link);
    dest.writeString(intro);
    dest.writeStringList(images);
    dest.writeTypedList(ranking);
  }

  @Override
  public int describeContents() {
    // 0 because no field holds a file descriptor.
    return 0;
  }

  /**
   * The Parcelable framework looks up this static CREATOR to rebuild instances; newArray only
   * allocates, leaving every slot null.
   */
  public static final Creator<GameDetailsBean> CREATOR = new Creator<GameDetailsBean>() {
    @Override
    public GameDetailsBean createFromParcel(Parcel in) {
      return new GameDetailsBean(in);
    }

    @Override
    public GameDetailsBean[] newArray(int size) {
      return new GameDetailsBean[size];
    }
  };

  public String getGame_name() {
    return game_name;
  }

  public void setGame_name(String game_name) {
    this.game_name = game_name;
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

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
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

  public String getIntro() {
    return intro;
  }

  public void setIntro(String intro) {
    this.intro = intro;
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
   * One player of the ranking: place (index), name, avatar, the level reached and its reward.
   */
  public static class RankingBean implements Parcelable {
    private int index;
    private String nickname;
    private String avatar;
    private String order_name;
    private String level;
    private String reward;

    public RankingBean() {
    }

    /**
     * The same order rule as the outer class applies: index as an int, then the five strings in
     * declaration order, matching writeToParcel below.
     */
    protected RankingBean(Parcel in) {
      index = in.readInt();
      nickname = in.readString();
      avatar = in.readString();
      order_name = in.readString();
      level = in.readString();
      reward = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(index);
      dest.writeString(nickname);
      dest.writeString(avatar);
      dest.writeString(order_name);
      dest.writeString(level);
      dest.writeString(reward);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public static final Creator<RankingBean> CREATOR = new Creator<RankingBean>() {
      @Override
      public RankingBean createFromParcel(Parcel in) {
        return new RankingBean(in);
      }

      @Override
      public RankingBean[] newArray(int size) {
        return new RankingBean[size];
      }
    };

    public int getIndex() {
      return index;
    }

    public void setIndex(int index) {
      this.index = index;
    }

    public String getNickname() {
      return nickname;
    }

    public void setNickname(String nickname) {
      this.nickname = nickname;
    }

    public String getAvatar() {
      return avatar;
    }

    public void setAvatar(String avatar) {
      this.avatar = avatar;
    }

    public String getOrder_name() {
      return order_name;
    }

    public void setOrder_name(String order_name) {
      this.order_name = order_name;
    }

    public String getLevel() {
      return level;
    }

    public void setLevel(String level) {
      this.level = level;
    }

    public String getReward() {
      return reward;
    }

    public void setReward(String reward) {
      this.reward = reward;
    }
  }
}
