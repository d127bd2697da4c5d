/*
 * Fires a repeating timeout through a Handler. start queues message 0 to arrive after
 * timeoutMillis (three minutes by default). When it arrives, the listener is called and the timer
 * re-arms, so it keeps firing once per period until stop removes the pending message. restart
 * drops the pending message and begins a fresh full period.
 */
package com.zenvafen.luckygold2.utils;

import android.os.Handler;
import android.os.Message;

/**
 * 描述： 闲时定时器
 */

public class IdleTimer {

    private int timeoutMillis = 3 * 60 * 1000;

    private IdleTimerListener listener;


    /**
     * A Handler built without a Looper binds to the creating thread's looper, so create the timer
     * on a thread that has one, such as the main thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (listener != null)
                    listener.onTimeOut(IdleTimer.this);
                start();
            }
        }
    };

    public IdleTimer(){}

    public IdleTimer(int timeoutMillis){
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Each call queues its own message. restart stops first so messages do not stack up.
     */
    public void start(){
        Message msg = handler.obtainMessage(0);
        handler.sendMessageDelayed(msg, timeoutMillis);
    }

    public void stop(){
        handler.removeMessages(0);
    }

    public void restart(){
        stop();
        start();
    }

    public void setOnTimeOutListener(IdleTimerListener listener){
        this.listener = listener;
    }

    public interface IdleTimerListener{
        void onTimeOut(IdleTimer timer);
    }
}
