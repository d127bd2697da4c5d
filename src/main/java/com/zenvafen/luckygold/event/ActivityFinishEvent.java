/*
 * Event holding one class name string, set at construction and read through getClassName.
 */
package com.zenvafen.luckygold.event;

public class ActivityFinishEvent{
    private String clazzName;
    public ActivityFinishEvent(String clazzName){
        this.clazzName=clazzName;
    }
    public String getClassName(){
        return this.clazzName;
    }
}
