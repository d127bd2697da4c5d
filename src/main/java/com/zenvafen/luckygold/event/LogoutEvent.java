package com.zenvafen.luckygold.event;

/**
 * 登出事件
 */
public class LogoutEvent extends BaseEvent{
}
