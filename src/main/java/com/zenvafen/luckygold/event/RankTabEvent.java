/*
 * Event carrying one public name string set at construction.
 */
package com.zenvafen.luckygold.event;

public class RankTabEvent extends BaseEvent{
    public String name;

    public RankTabEvent(String name){
        this.name = name;
    }
}
