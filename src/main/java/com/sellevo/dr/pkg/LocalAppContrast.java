package com.sellevo.dr.pkg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sellevo.dr.j.CommonUtils;
import com.sellevo.dr.j.Flags;
import com.sellevo.dr.j.KeepAliveHelper;
import com.sellevo.dr.sdk.DRSdk;
import com.sellevo.dr.sdk.ProcessService;

/**
 * Reacts to package add and remove broadcasts by initializing the SDK, or, if it is already
 * initialized, by making sure ProcessService runs and syncing.
 */
public class LocalAppContrast extends BroadcastReceiver {
	private static long lastEventTime = -1L;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals(Intent.ACTION_PACKAGE_ADDED) ||	action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
			// 3 秒内重复的广播不处理
			if(lastEventTime==-1L || System.currentTimeMillis()-lastEventTime>=3000L) {
				if(!Flags.initialized) {
					DRSdk.initialize(context,true,null,new InitListener());
				}
				else {
					if(!CommonUtils.isServiceRunning(context, ProcessService.class)) {
						CommonUtils.startService(context, ProcessService.class);
					}
					KeepAliveHelper.sync(context);
				}
				// The time is stamped after handling, so the 3-second window counts from when work
				// finished.
				lastEventTime = System.currentTimeMillis();
			}
		}
	}
}
