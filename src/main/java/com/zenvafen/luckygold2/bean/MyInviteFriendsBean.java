/*
 * Holds one invited friend as a plain bean.
 */
package com.zenvafen.luckygold2.bean;

/**
 * A friend the user invited (activity/getMyInviteUser): id, name, avatar and when they joined
 * (create_at, in seconds).
 */
public class MyInviteFriendsBean {
  private String userId;
  private String nickname;
  private String avatar;
  /**
   * A count of seconds; Java's millisecond-based time APIs need it multiplied by 1000 first.
   */
  private long create_at;

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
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

  public long getCreate_at() {
    return create_at;
  }

  public void setCreate_at(long create_at) {
    this.create_at = create_at;
  }
}
