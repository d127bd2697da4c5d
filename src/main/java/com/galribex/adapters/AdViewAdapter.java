/*
 * Base for network adapters. The manager creates one adapter per ration, calls initAdapter and
 * then handle, and the adapter reports each outcome through the protected callbacks, which forward
 * to the manager. The manager is held only weakly, so once it has been collected, every report is
 * silently dropped.
 */
package com.galribex.adapters;

import com.galribex.manager.AdViewManager;
import com.galribex.util.AdViewUtil;
import com.galribex.util.obj.AdRation;

import java.lang.ref.WeakReference;
import java.util.List;

/** Base of the network adapters: each runs one ration and reports back to its manager. */
public abstract class AdViewAdapter {
	protected AdRation ration;
	protected WeakReference<AdViewManager> adViewManagerReference;

	public void initAdapter(AdViewManager adViewManager, AdRation ration) {
		this.adViewManagerReference = new WeakReference<AdViewManager>(adViewManager);
		this.ration = ration;
	}

	/** Starts the network's request for the ration. */
	public void handle() {
		// The base implementation only logs; ration must already have been set by initAdapter, or
		// this throws NullPointerException.
		AdViewUtil.logInfo("handle " + ration.name + " (" + ration.type + ") for " + ration.rationKey);
	}

	private AdViewManager manager() {
		// Null before initAdapter runs or after the manager is collected; the callbacks then skip
		// the report.
		return adViewManagerReference == null ? null : adViewManagerReference.get();
	}

	protected void onAdFailed(String key, AdRation ration) {
		AdViewManager manager = manager();
		if (manager != null)
			manager.onAdFailed(key, ration);
	}

	protected void onAdRecieved(String key, AdRation ration) {
		AdViewManager manager = manager();
		if (manager != null)
			manager.onAdRecieved(key, ration);
	}

	protected void onAdDisplyed(String key, AdRation ration) {
		AdViewManager manager = manager();
		if (manager != null)
			manager.onAdDisplyed(key, ration);
	}

	protected void onAdClick(String key, AdRation ration) {
		AdViewManager manager = manager();
		if (manager != null)
			manager.onAdClick(key, ration);
	}

	/**
	 * The manager treats a null or empty list as a failure and moves on to the next ration.
	 */
	protected void onAdReturned(String key, AdRation ration, List ads) {
		AdViewManager manager = manager();
		if (manager != null)
			manager.onAdReturned(key, ration, ads);
	}

	protected void onAdStatusChange(String key, AdRation ration, int status) {
		AdViewManager manager = manager();
		if (manager != null)
			manager.onAdStatusChange(key, ration, status);
	}
}
