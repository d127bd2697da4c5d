/*
 * Holder for a quiz list response: a time, a user_bean count, an is_auto int and two lists of
 * QuizListBean rows, speed28List and speed28EndList, each stored as given by its setter.
 */
package com.zenvafen.luckygold.model;

import java.util.List;

public class QuizList {
    /**
     * All fields are package-private, and the primitive ones are 0 when never set.
     */
    long time;
    long user_bean;
    List<QuizListBean> speed28List;
    List<QuizListBean> speed28EndList;
    int is_auto;

    public List<QuizListBean> getSpeed28List() {
        return speed28List;
    }

    public void setSpeed28List(List<QuizListBean> speed28List) {
        this.speed28List = speed28List;
    }

    public List<QuizListBean> getSpeed28EndList() {
        return speed28EndList;
    }

    public void setSpeed28EndList(List<QuizListBean> speed28EndList) {
        this.speed28EndList = speed28EndList;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getUser_bean() {
        return user_bean;
    }

    public void setUser_bean(long user_bean) {
        this.user_bean = user_bean;
    }

    public int getIs_auto() {
        return is_auto;
    }

    public void setIs_auto(int is_auto) {
        this.is_auto = is_auto;
    }
}
