/*
 * Carries seven long counters, two strings and a list of RewardListBean entries, and can be passed
 * through an Android Parcel. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, because Parcel values carry no names; CREATOR rebuilds an instance by calling
 * that constructor. The nested RewardListBean follows the same pattern for its three strings, so
 * the outer list can write and read each entry.
 */
package com.zenvafen.luckygold2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class InviteAwardRuleBean implements Parcelable {
  private long daily_friends;
  private long daily_reward;
  private long total_friends;
  private long total;
  private long total_reward;
  private long task_reward;
  private long friends_income;
  private String rule;
  private String url;
  /**
   * Null until set; after a trip through a Parcel it is always a fresh ArrayList, so a null list
   * written out comes back empty.
   */
  private List<RewardListBean> reward_list;

  public long getDaily_friends() {
    return daily_friends;
  }

  public void setDaily_friends(long daily_friends) {
    this.daily_friends = daily_friends;
  }

  public long getDaily_reward() {
    return daily_reward;
  }

  public void setDaily_reward(long daily_reward) {
    this.daily_reward = daily_reward;
  }

  public long getTotal_friends() {
    return total_friends;
  }

  public void setTotal_friends(long total_friends) {
    this.total_friends = total_friends;
  }

  public long getTotal() {
    return total;
  }

  public void setTotal(long total) {
    this.total = total;
  }

  public long getTotal_reward() {
    return total_reward;
  }

  public void setTotal_reward(long total_reward) {
    this.total_reward = total_reward;
  }

  public long getTask_reward() {
    return task_reward;
  }

  public void setTask_reward(long task_reward) {
    this.task_reward = task_reward;
  }

  public long getFriends_income() {
    return friends_income;
  }

  public void setFriends_income(long friends_income) {
    this.friends_income = friends_income;
  }

  public String getRule() {
    return rule;
  }

  public void setRule(String rule) {
    this.rule = rule;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public List<RewardListBean> getReward_list() {
    return reward_list;
  }

  public void setReward_list(List<RewardListBean> reward_list) {
    this.reward_list = reward_list;
  }

  @Override
  public int describeContents() {
    // 0 means no flags: nothing written holds a file descriptor.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes seven longs, then rule and url, then the list; adding a field means adding it at the
    // matching position here and in the Parcel constructor, or every later read shifts. flags is
    // not used.
    dest.writeLong(this.daily_friends);
    dest.writeLong(this.daily_reward);
    dest.writeLong(this.total_friends);
    dest.writeLong(this.total);
    dest.writeLong(this.total_reward);
    dest.writeLong(this.task_reward);
    dest.writeLong(this.friends_income);
    dest.writeString(this.rule);
    dest.writeString(this.url);
    // writeList stores each entry with its class name followed by its own writeToParcel output,
    // which is why RewardListBean is Parcelable.
    dest.writeList(this.reward_list);
  }

  /**
   * No-argument constructor for building an instance field by field through the setters.
   */
  public InviteAwardRuleBean() {
  }

  protected InviteAwardRuleBean(Parcel in) {
    this.daily_friends = in.readLong();
    this.daily_reward = in.readLong();
    this.total_friends = in.readLong();
    this.total = in.readLong();
    this.total_reward = in.readLong();
    this.task_reward = in.readLong();
    this.friends_income = in.readLong();
    this.rule = in.readString();
    this.url = in.readString();
    // A new list is created before reading because readList only appends into the list it is
    // given; the RewardListBean class loader lets the Parcel find that class's CREATOR for each
    // entry.
    this.reward_list = new ArrayList<RewardListBean>();
    in.readList(this.reward_list, RewardListBean.class.getClassLoader());
  }

  /**
   * Must stay public, static, final and named CREATOR so the platform can find it when reading
   * this type; newArray only allocates an empty array of the given size.
   */
  public static final Parcelable.Creator<InviteAwardRuleBean> CREATOR = new Parcelable.Creator<InviteAwardRuleBean>() {
    @Override
    public InviteAwardRuleBean createFromParcel(Parcel source) {
      return new InviteAwardRuleBean(source);
    }

    @Override
    public InviteAwardRuleBean[] newArray(int size) {
      return new InviteAwardRuleBean[size];
    }
  };

  public static class RewardListBean implements Parcelable {
    private String id;
    private String des;
    private String amount;

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getDes() {
      return des;
    }

    public void setDes(String des) {
      this.des = des;
    }

    public String getAmount() {
      return amount;
    }

    public void setAmount(String amount) {
      this.amount = amount;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The order id, des, amount must match the reads in the RewardListBean Parcel constructor.
      dest.writeString(this.id);
      dest.writeString(this.des);
      dest.writeString(this.amount);
    }

    public RewardListBean() {
    }

    protected RewardListBean(Parcel in) {
      this.id = in.readString();
      this.des = in.readString();
      this.amount = in.readString();
    }

    public static final Parcelable.Creator<RewardListBean> CREATOR = new Parcelable.Creator<RewardListBean>() {
      @Override
      public RewardListBean createFromParcel(Parcel source) {
        return new RewardListBean(source);
      }

      @Override
      public RewardListBean[] newArray(int size) {
        return new RewardListBean[size];
      }
    };
  }
}
