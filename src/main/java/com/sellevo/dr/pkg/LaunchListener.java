package com.sellevo.dr.pkg;

import android.util.Log;

import com.sellevo.dr.g.InstallReporter;

/** Logs the report of a finished install, after which the app was launched. */
public class LaunchListener implements InstallReporter.ReportListener {
	@Override
	public void onReported(String packageName, boolean success) {
		Log.i("AppInstaller", "install of " + packageName + " reported: " + success);
	}
}
