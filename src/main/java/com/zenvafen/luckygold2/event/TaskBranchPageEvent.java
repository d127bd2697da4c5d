package com.zenvafen.luckygold2.event;

/**
 * The text entered for a task step and the step's position.
 */
public class TaskBranchPageEvent {
  private String pushData;
  private int position;

  public TaskBranchPageEvent() {
  }

  public TaskBranchPageEvent(String pushData, int position) {
    this.pushData = pushData;
    this.position = position;
  }

  public String getPushData() {
    return pushData;
  }

  public void setPushData(String pushData) {
    this.pushData = pushData;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }
}
