package com.sydedor.AdPublisher.spot;

/**
 * Callbacks a spot ad sends to the host: load succeeded, load failed, or closed.
 */
public interface AdSpotListener {
	void onAdLoadOK();

	void onAdLoadFail();

	void onAdClose();
}
