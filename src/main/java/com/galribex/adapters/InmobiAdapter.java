/*
 * Loads an InMobi banner into the view that the manager holds for this adapter's ration key and
 * turns the banner callbacks into the base adapter's received, displayed and failed reports.
 * initAdapter must run before handle, because handle looks up the host view by the key it stores.
 * handle builds the banner from the ration's two keys, attaches extras and the last known
 * location, adds the banner to the view and starts the load. The SDK then calls onAdLoadSucceeded,
 * onAdDisplayed or onAdLoadFailed. The reported flag, cleared in each handle call, lets
 * onAdDisplayed skip the pair once it has been sent.
 */
package com.galribex.adapters;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.Gravity;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiBanner.AnimationType;
import com.inmobi.ads.InMobiBanner.BannerAdListener;
import com.inmobi.sdk.InMobiSdk;
import com.galribex.AdapterRegistry;
import com.galribex.manager.AdViewManager;
import com.galribex.util.AdViewUtil;
import com.galribex.util.obj.AdRation;

import java.util.HashMap;
import java.util.Map;

public class InmobiAdapter extends AdViewAdapter implements BannerAdListener {

	private InMobiBanner mBannerAd;
	private String key;
	private boolean reported;

	/**
	 * Registers under "3_banner" only when the InMobi banner class can be loaded; a missing SDK is
	 * ignored without logging, so the adapter is just not registered.
	 */
	public static void load(AdapterRegistry adapterRegistry) {
		try {
			if (Class.forName("com.inmobi.ads.InMobiBanner") != null) {
				adapterRegistry.register(networkType() + "_banner", InmobiAdapter.class);
			}
		} catch (ClassNotFoundException e1) {

		}
	}

	private static int networkType() {
		return 3;
	}

	@Override
	public void handle() {
		AdViewUtil.logInfo("Into Inmobi");
		AdViewManager adviewManager = (AdViewManager) adViewManagerReference.get();
		if (adviewManager == null) {
			return;
		}
		// The activity is the context of the host view found by key; the cast throws
		// ClassCastException if that context is not an Activity.
		Activity activity = (Activity) adviewManager
				.getView(adviewManager, key).getContext();

		if (activity != null) {
			InMobiSdk.init(activity.getApplicationContext(), ration.key);
			// ration.key2 must hold a decimal number, or Long.parseLong throws
			// NumberFormatException before any listener is set.
			mBannerAd = new InMobiBanner(activity, Long.parseLong(ration.key2));
			// Cleared for each new banner so onAdDisplayed can report again for this request.
			reported = false;
			mBannerAd.setAnimationType(AnimationType.ROTATE_HORIZONTAL_AXIS);
			mBannerAd.setGravity(Gravity.CENTER_HORIZONTAL);
			Map<String, String> extras = new HashMap<String, String>();
			extras.put("tp", "c_adview");
			extras.put("tp-ver", Integer.toString(com.kuaiyou.util.AdConstants.VERSION));
			
			mBannerAd.setExtras(extras);
			LocationManager lm = (LocationManager) activity
					.getSystemService(Context.LOCATION_SERVICE);
			// Prefers the GPS fix and falls back to the network one; both may be null, and a null
			// location is still handed to the SDK.
			Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			InMobiSdk.setLocation(location);
			mBannerAd.setListener(InmobiAdapter.this);

			// The banner goes into the host view first, then load() starts the request whose
			// outcome arrives through the listener methods below.
			adviewManager.pushSubView(adviewManager.getView(adviewManager, key), mBannerAd, ration);
			mBannerAd.load();

		}
	}

	@Override
	public void initAdapter(AdViewManager adviewManager, AdRation ration) {
		super.initAdapter(adviewManager, ration);
		this.key = ration.rationKey;
	}

	@Override
	public void onAdLoadFailed(InMobiBanner banner,
			InMobiAdRequestStatus status) {
			AdViewUtil.logInfo("Banner ad failed to load with error: " +
					                   status.getMessage() +
					                   ",StatusCode:"+status.getStatusCode());
			// Only key and ration go to the base adapter; the status message and code are just
			// logged, and reported is left unchanged.
			super.onAdFailed(key, ration);
	}

	@Override
	public void onAdLoadSucceeded(InMobiBanner banner) {
		AdViewUtil.logInfo("InMobi success");
		AdViewManager adviewManager = (AdViewManager) adViewManagerReference.get();
		if (adviewManager == null) {
			return;
		}
		// onAdDisplayed sends this received/displayed pair only if it has not been sent yet.
		reported = true;
		super.onAdRecieved(key, ration);
		super.onAdDisplyed(key, ration);
	}

	@Override
	public void onAdRewardActionCompleted(InMobiBanner banner,
			Map<Object, Object> rewards) {
		AdViewUtil.logInfo("InMobi onAdRewardActionCompleted");
	}

	@Override
	public void onAdInteraction(InMobiBanner banner,
			Map<Object, Object> params) {
		AdViewUtil.logInfo("InMobi onAdInteraction");
	}

	@Override
	public void onAdDismissed(InMobiBanner banner) {
		AdViewUtil.logInfo("InMobi onAdDismissed");
	}

	@Override
	public void onAdDisplayed(InMobiBanner banner) {
		// Skips when onAdLoadSucceeded has already sent the pair since the last handle call.
		AdViewUtil.logInfo("onAdDisplayed");
		if (reported) {
			return;
		}
		reported = true;
		super.onAdRecieved(key, ration);
		super.onAdDisplyed(key, ration);
	}

	@Override
	public void onUserLeftApplication(InMobiBanner banner) {
		AdViewUtil.logInfo("InMobi onUserLeftApplication");
	}
}
