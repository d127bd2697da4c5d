/*
 * Event carrying one public content string set at construction.
 */
package com.zenvafen.luckygold.event;

public class RankStringEvent extends BaseEvent {

    public String content;

    public RankStringEvent(String content){
        this.content = content;
    }
}
