/*
 * Singleton that renders interstitial HTML into a new WebView on each call, using whichever
 * context the latest getInstance call supplied.
 */
package com.galribex.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

/** Interstitial ads given as HTML: each becomes a view showing that page. */
public class AdViewInstlManager {
	private static AdViewInstlManager instance;
	private Context context;

	private AdViewInstlManager(Context context) {
		this.context = context;
	}

	public static synchronized AdViewInstlManager getInstance(Context context) {
		if (instance == null)
			instance = new AdViewInstlManager(context);
		// The stored context is replaced on every call, so views are built with the caller's
		// latest context.
		instance.context = context;
		return instance;
	}

	/** A view showing the ad's HTML, or null when there is none. */
	public View getInstlView(String adHtml) {
		// Null or empty HTML yields null instead of a blank view.
		if (TextUtils.isEmpty(adHtml))
			return null;
		WebView view = new WebView(context);
		view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		view.loadDataWithBaseURL(null, adHtml, "text/html", "UTF-8", null);
		return view;
	}
}
