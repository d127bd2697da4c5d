package com.zenvafen.luckygold.event;

/**
 * 账号资料有变化，显示它的页面重新读取
 */
public class RefreshEvent {
}
