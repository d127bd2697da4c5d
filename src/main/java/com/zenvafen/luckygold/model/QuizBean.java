/*
 * Holds one betting cell's state; the number is fixed at construction while rate, stake and
 * selection change through setters.
 */
package com.zenvafen.luckygold.model;

/**
 * 28 个投注格子之一：号码 index（0-27）、赔率、投注金豆数和是否选中。
 */
public class QuizBean {
    /**
     * Final and set only in the constructor, so a cell keeps its number while its odds and stake
     * change.
     */
    private final int index;
    private float rate;
    private long value;
    private boolean check;

    public QuizBean(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
