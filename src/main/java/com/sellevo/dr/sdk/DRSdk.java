package com.sellevo.dr.sdk;

import android.content.Context;

import com.sellevo.dr.h.AppConfig;
import com.sellevo.dr.j.CommonUtils;
import com.sellevo.dr.j.Flags;

/** Entry point of the SDK. */
public class DRSdk {

	public interface InitCallback {
		void onInitialized(boolean success);
	}

	/**
	 * @param startService whether to start {@link ProcessService} now
	 * @param appKey       the developer's key; null keeps the one set before
	 */
	public static void initialize(Context context, boolean startService, String appKey, InitCallback callback) {
		if (appKey != null)
			AppConfig.appKey = appKey;
		Flags.initialized = true;
		if (startService && !CommonUtils.isServiceRunning(context, ProcessService.class))
			CommonUtils.startService(context, ProcessService.class);
		if (callback != null)
			callback.onInitialized(true);
	}
}
