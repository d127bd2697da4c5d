package com.zenvafen.luckygold.event;

/**
 * 事件的基类。
 */
public class BaseEvent {

}
