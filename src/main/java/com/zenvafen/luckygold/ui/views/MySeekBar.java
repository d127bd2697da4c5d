/*
 * A plain SeekBar that can only be created with an AttributeSet, as when inflated from a layout.
 */
package com.zenvafen.luckygold.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 收徒任务的进度条（setProgress 显示徒弟的任务进度）
 */
public class MySeekBar extends SeekBar {

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
