/*
 * Refresh event extending BaseEvent with a public className that a sender can set to address a
 * single screen.
 */
package com.zenvafen.luckygold.event;

/**
 * 账号资料有变化，显示它的页面重新读取；className 指明只给哪个页面的事件（比赛与服务器断开）
 */
public class RefreshEvent extends BaseEvent {

    public String className;
}
