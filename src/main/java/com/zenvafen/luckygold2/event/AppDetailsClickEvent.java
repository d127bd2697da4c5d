package com.zenvafen.luckygold2.event;

/**
 * An app of a task was opened (its package name).
 */
public class AppDetailsClickEvent {
  private String packageName;

  public AppDetailsClickEvent() {
  }

  public AppDetailsClickEvent(String packageName) {
    this.packageName = packageName;
  }

  public String getPackageName() {
    return packageName;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }
}
