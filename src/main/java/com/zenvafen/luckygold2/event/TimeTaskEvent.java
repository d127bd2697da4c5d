/*
 * Holds two values fixed by the constructor; nothing checks that timeFormat matches time, so
 * whoever builds the event must keep them in step.
 */
package com.zenvafen.luckygold2.event;

/**
 * A tick of a timed step's countdown: the seconds left and the same as text (mm:ss).
 */
public class TimeTaskEvent {
    private long time;
    private String timeFormat;

    public TimeTaskEvent(long time, String timeFormat) {
        this.time = time;
        this.timeFormat = timeFormat;
    }

    public long getTime() {
        return time;
    }

    public String getTimeFormat() {
        return timeFormat;
    }
}
