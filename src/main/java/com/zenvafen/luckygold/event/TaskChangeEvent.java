/*
 * Event holding one CpaInf through a getter and setter; it stays null until setCpaInf is called,
 * since no constructor sets it.
 */
package com.zenvafen.luckygold.event;

import com.zenvafen.luckygold.model.CpaInf;

/**
 * 任务变化的事件
 */
public class TaskChangeEvent extends BaseEvent {

    private CpaInf cpaInf;

    public CpaInf getCpaInf() {
        return cpaInf;
    }

    public void setCpaInf(CpaInf cpaInf) {
        this.cpaInf = cpaInf;
    }
}
