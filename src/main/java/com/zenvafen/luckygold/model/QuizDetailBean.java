/*
 * Data holder for one quiz entry's detail: two string lists, speed28Rate and speed28Value, an
 * insertID string and two long amounts, insertF and winF.
 */
package com.zenvafen.luckygold.model;

import java.util.List;

public class QuizDetailBean {

    /**
     * The setters store the two lists as given, with no check that they have matching lengths.
     */
    private List<String> speed28Rate;
    private List<String> speed28Value;
    /**
     * These three fields are package-private, so other classes in this package can read them
     * directly as well as through the accessors.
     */
    String insertID;
    long insertF;
    long winF;

    public List<String> getSpeed28Rate() {
        return speed28Rate;
    }

    public void setSpeed28Rate(List<String> speed28Rate) {
        this.speed28Rate = speed28Rate;
    }

    public long getWinF() {
        return winF;
    }

    public List<String> getSpeed28Value() {
        return speed28Value;
    }

    public void setSpeed28Value(List<String> speed28Value) {
        this.speed28Value = speed28Value;
    }

    public void setWinF(long  winF) {
        this.winF = winF;
    }

    public String getInsertID() {
        return insertID;
    }

    public void setInsertID(String insertID) {
        this.insertID = insertID;
    }

    public long getInsertF() {
        return insertF;
    }

    public void setInsertF(long insertF) {
        this.insertF = insertF;
    }
}
