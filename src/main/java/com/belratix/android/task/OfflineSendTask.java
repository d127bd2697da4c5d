/*
 * Calls DataSendHandle.sendOffline with the stored context and lvla, passing true and a blank
 * EventRecord, and logs any failure instead of throwing it.
 */
package com.belratix.android.task;

import android.content.Context;

import com.belratix.android.data.EventRecord;
import com.belratix.android.handle.DataSendHandle;
import com.belratix.android.tools.LogUtils;

/**
 * 在线程中执行离线数据的发送
 */
public class OfflineSendTask implements Runnable {

    private Context context = null;
    private String lvla = "";

    public OfflineSendTask(Context _context, String _lvla) {
        try {
            this.context = _context;
            this.lvla = _lvla;
        } catch (Throwable e) {
            LogUtils.log(e.toString());
        }
    }

    public void run() {
        try {
            LogUtils.log("enter SendOfflineThread");
            // The record comes from the no-argument constructor, so its start time is 0 and its
            // source and token are empty.
            DataSendHandle.getInstance(context).sendOffline(lvla, true, new EventRecord());
        } catch (Throwable t) {
            LogUtils.logError("SendOfflineThread异常", t);
        }
    }
}
