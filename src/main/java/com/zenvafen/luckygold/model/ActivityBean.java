/*
 * Holds title, subtitle and integer fields as public mutable fields, with no logic.
 */
package com.zenvafen.luckygold.model;

public class ActivityBean {

    public int resId;
    public String title;
    public String subtitle;
    public int subtitleRes;
    public int textColor;
}
