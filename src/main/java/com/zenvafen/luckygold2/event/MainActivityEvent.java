/*
 * Holds one tab index fixed by the constructor; no range check is made here.
 */
package com.zenvafen.luckygold2.event;

/**
 * Asks MainActivity to switch to the tab at current (0 home, 1 task, 2 invite, 3 mine).
 */
public class MainActivityEvent {
    private int current;

    public MainActivityEvent(int current) {
        this.current = current;
    }

    public int getCurrent() {
        return current;
    }
}
