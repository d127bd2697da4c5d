package com.zenvafen.luckygold.event;

/**
 * 数据已改变、订阅的界面重新加载；className 不为空时只有该界面处理
 */
public class RefreshEvent extends BaseEvent {
    public String className;
}
