/*
 * Callbacks the manager sends for banner ads, each naming the ad key.
 */
package com.galribex.interfaces;

public interface AdViewBannerListener {
	void onAdClick(String adViewName);

	void onAdDisplay(String adViewName);

	void onAdClose(String adViewName);

	void onAdFailed(String adViewName);

	void onAdReady(String adViewName);
}
