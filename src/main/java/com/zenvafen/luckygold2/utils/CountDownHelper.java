/*
 * Counts down in whole seconds on top of CountDownTimer: it converts seconds to milliseconds,
 * ticks once a second, and passes each tick's remaining seconds, and the finish, to a
 * CountDownListener.
 */
package com.zenvafen.luckygold2.utils;

import android.os.CountDownTimer;

/**
 * 描述： 倒计时
 */

public class CountDownHelper extends CountDownTimer {

    CountDownListener listener;

    public CountDownHelper(long  seconds, CountDownListener listener){
        super(seconds * 1000, 1000);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms remaining is reported as 2.
        listener.onTick(millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }

    public interface CountDownListener{
        void onTick(long seconds);
        void onFinish();
    }
}
