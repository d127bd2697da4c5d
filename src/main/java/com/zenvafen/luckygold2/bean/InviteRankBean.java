/*
 * Groups the current user's own ranking record with a list of ranking records, using two nested
 * data classes that share the invitation count, three award values and an integer ranking.
 * SelfInfoBean adds a userId, while RankingListBean has a nickname and avatar instead. Neither
 * class checks or converts anything, and unlike InviteAwardRuleBean none of these classes can be
 * written to a Parcel.
 */
package com.zenvafen.luckygold2.bean;

import java.util.List;

public class InviteRankBean {
  private SelfInfoBean self_info;

  /**
   * Null until setRanking_list is called; the getter returns the stored list itself.
   */
  private List<RankingListBean> ranking_list;

  public SelfInfoBean getSelf_info() {
    return self_info;
  }

  public void setSelf_info(SelfInfoBean self_info) {
    this.self_info = self_info;
  }

  public List<RankingListBean> getRanking_list() {
    return ranking_list;
  }

  public void setRanking_list(List<RankingListBean> ranking_list) {
    this.ranking_list = ranking_list;
  }

  public static class SelfInfoBean {
    private String userId;
    private String invitation_user;
    /**
     * Award values are kept as Strings, so any sums or comparisons across entries need parsing by
     * the caller.
     */
    private String invitation_award;
    private String mission_award;
    private String predict_award;
    /**
     * Primitive int, so a record that was never populated reads 0 rather than null.
     */
    private int ranking;

    public String getInvitation_award() {
      return invitation_award;
    }

    public void setInvitation_award(String invitation_award) {
      this.invitation_award = invitation_award;
    }

    public String getInvitation_user() {
      return invitation_user;
    }

    public void setInvitation_user(String invitation_user) {
      this.invitation_user = invitation_user;
    }

    public String getMission_award() {
      return mission_award;
    }

    public void setMission_award(String mission_award) {
      this.mission_award = mission_award;
    }

    public String getPredict_award() {
      return predict_award;
    }

    public void setPredict_award(String predict_award) {
      this.predict_award = predict_award;
    }

    public int getRanking() {
      return ranking;
    }

    public void setRanking(int ranking) {
      this.ranking = ranking;
    }

    public String getUserId() {
      return userId;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }
  }

  public static class RankingListBean {
    private String nickname;
    private String avatar;
    private String invitation_user;
    private String invitation_award;
    private String mission_award;
    private String predict_award;
    /**
     * Defaults to 0 as in SelfInfoBean, so an unset rank cannot be told apart from a rank of 0.
     */
    private int ranking;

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

    public String getMission_award() {
      return mission_award;
    }

    public void setMission_award(String mission_award) {
      this.mission_award = mission_award;
    }

    public String getInvitation_award() {
      return invitation_award;
    }

    public void setInvitation_award(String invitation_award) {
      this.invitation_award = invitation_award;
    }

    public String getInvitation_user() {
      return invitation_user;
    }

    public void setInvitation_user(String invitation_user) {
      this.invitation_user = invitation_user;
    }

    public int getRanking() {
      return ranking;
    }

    public void setRanking(int ranking) {
      this.ranking = ranking;
    }

    public String getPredict_award() {
      return predict_award;
    }

    public void setPredict_award(String predict_award) {
      this.predict_award = predict_award;
    }
  }
}
