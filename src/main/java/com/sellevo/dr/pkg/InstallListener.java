package com.sellevo.dr.pkg;

import android.util.Log;

import com.sellevo.dr.g.InstallReporter;

/** Logs the report of a started install. */
public class InstallListener implements InstallReporter.ReportListener {
	@Override
	public void onReported(String packageName, boolean success) {
		Log.i("AppInstaller", "install start of " + packageName + " reported: " + success);
	}
}
