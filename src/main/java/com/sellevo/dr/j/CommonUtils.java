package com.sellevo.dr.j;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.sellevo.dr.g.InstallReporter;
import com.sellevo.dr.h.AppConfig;

public class CommonUtils {

	public static boolean isEmpty(Object value) {
		return value == null || value.toString().trim().length() == 0;
	}

	/** The promoted app is installed: it is reported and no longer waited for. */
	public static void handleInstalled(Context context, AppConfig.App app) {
		InstallReporter.reportInstalled(context, app.packageName, null);
		AppConfig.currentApp = new AppConfig.App();
	}

	@SuppressWarnings("deprecation")
	public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null)
			return false;
		for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(info.service.getClassName()))
				return true;
		}
		return false;
	}

	public static void startService(Context context, Class<?> serviceClass) {
		context.startService(new Intent(context, serviceClass));
	}
}
