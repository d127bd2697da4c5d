/*
 * Fluent holder for four strings (type, id, event and page). Each setter returns this so calls can
 * be chained, and toString prints them all.
 */
package com.belratix.android.data;

public class MonitorEventBuilder {

    private String type = null;
    private String id = null;
    private String event = null;
    private String page = null;

    public MonitorEventBuilder() {
    }

    public MonitorEventBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public MonitorEventBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public MonitorEventBuilder setEvent(String event) {
        this.event = event;
        return this;
    }

    public MonitorEventBuilder setPage(String page) {
        this.page = page;
        return this;
    }

    /**
     * Unset fields print as null, for example only setType("a") gives Monitor{type='a', id='null',
     * event='null', page='null'}.
     */
    @Override
    public String toString() {
        return "Monitor{" +
                "type='" + type + '\'' +
                ", id='" + id + '\'' +
                ", event='" + event + '\'' +
                ", page='" + page + '\'' +
                '}';
    }
}
