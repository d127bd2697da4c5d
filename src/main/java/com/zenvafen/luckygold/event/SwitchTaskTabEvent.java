/*
 * Event carrying one public int position set at construction.
 */
package com.zenvafen.luckygold.event;

public class SwitchTaskTabEvent {
    public int position;
    public SwitchTaskTabEvent(int position){
        this.position = position;
    }
}
