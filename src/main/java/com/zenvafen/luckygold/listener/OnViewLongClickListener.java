/*
 * Single callback that receives the long-pressed View itself rather than a position.
 */
package com.zenvafen.luckygold.listener;

import android.view.View;

/**
 * 长按某个视图
 */
public interface OnViewLongClickListener {

    void onViewLongClick(View view);
}
