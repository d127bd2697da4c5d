/*
 * Each loaded page comes in as one MyQuizBean body through onDataLoaded.
 */
package com.zenvafen.luckygold.mvp.view;

import com.zenvafen.luckygold.model.MyQuizBean;

/**
 * 我的投注，一次一页
 */
public interface QuizView2 {

    void onDataLoaded(MyQuizBean body);
}
