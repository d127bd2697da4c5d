/*
 * Callback for an edit to one of the 28 bet cells.
 */
package com.zenvafen.luckygold.ui.entertainment;

/**
 * 28 个投注格子里某一格的金豆数被改动（text 为输入框的文字，可为空）
 */
public interface BetInputListener {

    void onBetChanged(String text, int position);
}
