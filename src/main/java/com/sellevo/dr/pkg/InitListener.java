package com.sellevo.dr.pkg;

import android.util.Log;

import com.sellevo.dr.sdk.DRSdk;

/** Logs the end of the SDK's start. */
public class InitListener implements DRSdk.InitCallback {
	@Override
	public void onInitialized(boolean success) {
		Log.i("DRSdk", "initialized: " + success);
	}
}
