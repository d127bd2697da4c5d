package com.sellevo.dr.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sellevo.dr.j.KeepAliveHelper;

/** Keeps the SDK running: each start syncs the installed apps with the server. */
public class ProcessService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		KeepAliveHelper.sync(this);
		return START_STICKY;
	}
}
