/*
 * onDataLoaded carries no data; the screen reads the loaded result elsewhere.
 */
package com.zenvafen.luckygold.mvp.view;

/**
 * 上一场扫雷结果载入后
 */
public interface PreResultView {

    void onDataLoaded();
}
