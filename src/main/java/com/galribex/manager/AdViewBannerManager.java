/*
 * Singleton banner manager whose ad type is banner. requestAd asks for one ad per key, and
 * getAdViewLayout returns the key's container, which is recreated when the given context differs
 * from the one it was built with.
 */
package com.galribex.manager;

import android.content.Context;
import android.view.View;

import com.galribex.interfaces.AdViewBannerListener;

/** Banner ads: each ad key has one layout, filled by the first network that serves it. */
public class AdViewBannerManager extends AdViewManager {
	private static AdViewBannerManager instance;

	private AdViewBannerManager() {
		super("banner");
	}

	public static synchronized AdViewBannerManager getInstance(Context context) {
		if (instance == null)
			instance = new AdViewBannerManager();
		return instance;
	}

	public void requestAd(Context context, String key, AdViewBannerListener listener) {
		request(context, key, 1, listener);
	}

	public View getAdViewLayout(Context context, String key) {
		return getOrCreateView(context, key);
	}
}
