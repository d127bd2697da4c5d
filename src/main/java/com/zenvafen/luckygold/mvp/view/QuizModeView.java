/*
 * showData passes the modes, the quiz items and the menu modes in one call, and the success and
 * error texts come through separate methods.
 */
package com.zenvafen.luckygold.mvp.view;

import com.zenvafen.luckygold.model.Mode;
import com.zenvafen.luckygold.model.QuizBean;

import java.util.List;

/**
 * 编辑一个投注模式
 */
public interface QuizModeView {

    void showData(List<Mode> modes, List<QuizBean> quizBeans, List<Mode> menuModes);

    void showSuccess(String msg);

    void showError(String msg);
}
