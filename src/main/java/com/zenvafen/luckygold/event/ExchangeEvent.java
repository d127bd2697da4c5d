/*
 * Event with one public int code, which stays 0 unless assigned.
 */
package com.zenvafen.luckygold.event;

//不做具体的事件，只有一个标记位
public class ExchangeEvent extends BaseEvent {
    public int code;
}
