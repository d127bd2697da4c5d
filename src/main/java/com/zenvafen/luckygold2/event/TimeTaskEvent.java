package com.zenvafen.luckygold2.event;

/**
 * The time left on a timed task, in seconds and as text.
 */
public class TimeTaskEvent {
  private long time;
  private String timeFormat;

  public TimeTaskEvent() {
  }

  public TimeTaskEvent(long time, String timeFormat) {
    this.time = time;
    this.timeFormat = timeFormat;
  }

  public long getTime() {
    return time;
  }

  public void setTime(long time) {
    this.time = time;
  }

  public String getTimeFormat() {
    return timeFormat;
  }

  public void setTimeFormat(String timeFormat) {
    this.timeFormat = timeFormat;
  }
}
