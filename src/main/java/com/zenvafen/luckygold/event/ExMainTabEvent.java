/*
 * Event carrying the index of the main-screen tab to switch to; the position can still be changed
 * after construction.
 */
package com.zenvafen.luckygold.event;

/**
 * 切换主页的 tab
 */
public class ExMainTabEvent {

    private int position;

    public ExMainTabEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
