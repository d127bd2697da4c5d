/*
 * Event carrying a single public title string set at construction.
 */
package com.zenvafen.luckygold.event;

public class ChangeHeadEvent extends BaseEvent{
    public String title;

    public ChangeHeadEvent(String title){
        this.title=title;
    }
}
