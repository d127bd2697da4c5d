/*
 * Event carrying three public ints, a view id, a position and a call position, all set together.
 */
package com.zenvafen.luckygold.event;

public class ModeSelectedEvent  {
    public int viewId;
    public int position;
    public int callPosition;

    public ModeSelectedEvent(int viewId,int position,int callPosition){
        this.viewId=viewId;
        this.position=position;
        this.callPosition=callPosition;
    }

}
