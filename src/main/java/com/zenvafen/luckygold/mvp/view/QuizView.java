/*
 * The list arrives whole as one QuizList; stopRefreshing ends the refresh indicator.
 */
package com.zenvafen.luckygold.mvp.view;

import com.zenvafen.luckygold.model.QuizList;

/**
 * 竞猜期数列表
 */
public interface QuizView {

    void showQuizList(QuizList quizList);

    void stopRefreshing();
}
