/*
 * Callbacks a banner sends to the host: load succeeded, load failed, or banner closed.
 */
package com.sydedor.AdPublisher.banner;

public interface AdBannerListener {
	void onAdLoadOK();

	void onAdLoadFail();

	void onAdClose();
}
