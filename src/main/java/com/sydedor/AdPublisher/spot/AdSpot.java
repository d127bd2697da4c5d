/*
 * Shows one interstitial ad banner at a time for an app, keeping a single banner view preloaded so
 * the next ad is ready. getInstance creates the shared instance, and its constructor registers the
 * app through AppConnect. showAd closes any dialog still showing and enforces a five-second gap
 * between ads. It also requires a network connection, then shows a dialog around the preloaded
 * view or defers it until the view reports a load. After every accepted call the used view is
 * dropped and a fresh one preloaded, so a view never backs two dialogs.
 */
package com.sydedor.AdPublisher.spot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.sydedor.AdPublisher.AppConnect;
import com.sydedor.AdPublisher.banner.AdBannerDialog;
import com.sydedor.AdPublisher.banner.AdBannerView;
import com.sydedor.AdPublisher.utils.DeviceUtils;

public class AdSpot {
	/**
	 * Process-wide single instance; the arguments of later getInstance calls are ignored once it
	 * exists.
	 */
	private static AdSpot instance;
	private final int intervalMillis = 5 * 1000;
	private AdBannerDialog bannerDialog;
	private String appId;
	private String secret;
	/**
	 * Time of the last accepted showAd call, in epoch millis; starts at 0 so the first call always
	 * passes the interval check.
	 */
	private long lastShownTime;
	private View bannerView;
	private Context appContext;

	private AdSpot(Context context, String appId, String secret) {
		// Only the application context is kept, so the singleton holds no Activity; the Activity
		// for the dialog arrives per call in showAd.
		this.appContext = context.getApplicationContext();
		this.appId = appId;
		this.secret = secret;
		AppConnect.getInstance(context, appId, secret, null, null, null);
	}
	
	public static AdSpot getInstance(Context context, String appId, String secret){
		if(instance == null)
			instance = new AdSpot(context, appId, secret);
		return instance;
	}
	
	public void preloadBanner() {
		if(bannerView == null) {
			// The created view is later cast to AdBannerView in showAd, so createBannerView must
			// return that type.
			bannerView = AdBannerDialog.createBannerView(appContext.getApplicationContext(), this.appId, this.secret);
		}
	}
	
	public void showAd(Context popupContext, AdSpotListener listener) {
		if(bannerView == null)
			preloadBanner();
		// An open dialog is closed before the interval check, so a call made within five seconds
		// still closes the current ad even though it shows nothing new.
		if(bannerDialog != null && bannerDialog.isShowing())
			bannerDialog.onAdClose();
		long currTime = System.currentTimeMillis();
		// Example: a call at 3000 ms after one accepted at 0 returns here, because 3000 < 5000.
		if(currTime - this.lastShownTime < intervalMillis) {
			return;
		}
		if(DeviceUtils.isNetworkConnected(appContext) == false) {
			return;
		}
		int status = ((AdBannerView)bannerView).getUrlLoadStatus();
		// status 3 skips the dialog; status 2 shows it at once, others wait for the load
		if(status != 3) {
			bannerDialog = new AdBannerDialog(popupContext, bannerView, this.appId, this.secret);
			bannerDialog.setSpotListener(listener);
			bannerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			if(status == 2) {
				bannerDialog.show();
			}else {
				// built now (not shown) so the banner reports its load to the dialog
				bannerDialog.create();
				final AdSpotListener callerListener = listener;
				// Replaces the caller's listener with a wrapper, so the dialog is shown only when
				// the banner reports a successful load; failures and closes are passed straight
				// through.
				bannerDialog.setSpotListener(new AdSpotListener() {
					
					@Override
					public void onAdLoadOK() {
						bannerDialog.show();
						if(callerListener != null)
							callerListener.onAdLoadOK();
					}
					
					@Override
					public void onAdLoadFail() {
						if(callerListener != null)
							callerListener.onAdLoadFail();
					}
					
					@Override
					public void onAdClose() {
						if(callerListener != null)
							callerListener.onAdClose();
					}
				});
			}
		}
		// Reached for every status, including 3, so a skipped dialog still restarts the interval
		// and consumes the preloaded view.
		this.lastShownTime = System.currentTimeMillis();
		bannerView = null;
		preloadBanner();
	}
}
