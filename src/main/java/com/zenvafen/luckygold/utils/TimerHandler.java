/*
 * A Handler on the main looper, so work posted from any thread runs on the main thread.
 */
package com.zenvafen.luckygold.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程上的定时器：倒计时和动画的每一步用 post / postDelayed 排在主线程，
 * removeCallbacksAndMessages(null) 一次取消全部
 */
public class TimerHandler extends Handler {

    public TimerHandler() {
        super(Looper.getMainLooper());
    }
}
