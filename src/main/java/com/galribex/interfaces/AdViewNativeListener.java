/*
 * Native ad callbacks for one ad key: failure, received ads and status changes.
 */
package com.galribex.interfaces;

import java.util.ArrayList;

public interface AdViewNativeListener {
	void onAdFailed(String adViewName);

	/** The list holds {@link com.galribex.natives.NativeAdInfo} entries. */
	void onAdRecieved(String adViewName, ArrayList ads);

	void onAdStatusChanged(String adViewName, int status);
}
