/*
 * showResultDialog carries no data; the screen builds the dialog from what it already holds.
 */
package com.zenvafen.luckygold.mvp.view;

/**
 * A web game, told when its score is recorded.
 */
public interface GameResultView {

    void showResultDialog();
}
