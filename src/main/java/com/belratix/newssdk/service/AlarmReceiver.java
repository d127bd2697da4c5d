/*
 * Starts LongRunningService again whenever its broadcast arrives and does no other work.
 */
package com.belratix.newssdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The daily alarm LongRunningService sets: it runs the service again.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, LongRunningService.class));
    }
}
