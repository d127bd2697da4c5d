/*
 * A single callback that passes the whole QuizDetailBean of one period.
 */
package com.zenvafen.luckygold.mvp.view;

import com.zenvafen.luckygold.model.QuizDetailBean;

/**
 * 一期的开奖结果和我的投注
 */
public interface QuizResultView {

    void showDetail(QuizDetailBean item);
}
