/*
 * Requests ads of one ad type for each key. request() records the key's context, container,
 * listener and count; a worker thread then fetches the ration list and posts it to the main
 * thread, where runNextRation tries the rations in order through the adapter registered for each
 * ration type and ad type. A failure report posts the next attempt, and when the list runs out the
 * listener's onAdFailed is called. Other reports reach only the listener kind that has a matching
 * callback.
 */
package com.galribex.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galribex.AdapterRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.interfaces.AdViewBannerListener;
import com.galribex.interfaces.AdViewNativeListener;
import com.galribex.util.AdViewUtil;
import com.galribex.util.obj.AdRation;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Runs the ad requests of one ad type: for each ad key it loads the key's rations from the
 * configuration server (system property sdk.galribexConfigUrl; with none set there are no
 * rations), tries them in order through the registered adapters, and passes the adapters'
 * results on to the key's listener. When every ration has failed the listener gets onAdFailed.
 */
public class AdViewManager {
	/**
	 * Static and shared by every manager, so a key used by two ad types keeps only the latest
	 * context.
	 */
	private static final HashMap<String, Context> rationContexts = new HashMap<String, Context>();

	private final String adType;
	/**
	 * Main-looper handler: ration lists and retries are applied on the main thread, so
	 * pendingRations is only touched there.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final HashMap<String, ViewGroup> views = new HashMap<String, ViewGroup>();
	private final HashMap<String, Object> listeners = new HashMap<String, Object>();
	/**
	 * Remaining rations per key; runNextRation polls from the head, so each ration is tried at
	 * most once per request.
	 */
	private final HashMap<String, LinkedList<AdRation>> pendingRations = new HashMap<String, LinkedList<AdRation>>();
	private final HashMap<String, Integer> adCounts = new HashMap<String, Integer>();

	protected AdViewManager(String adType) {
		this.adType = adType;
	}

	/** The context of the screen that asked for the key's ads. */
	public static Context getAdRationContext(String key) {
		synchronized (rationContexts) {
			return rationContexts.get(key);
		}
	}

	/** The layout that shows the key's ad. */
	public ViewGroup getView(AdViewManager manager, String key) {
		return manager.views.get(key);
	}

	public int getAdCount(String key) {
		Integer count = adCounts.get(key);
		return count == null ? 1 : count;
	}

	public void pushSubView(ViewGroup parent, View view, AdRation ration) {
		if (parent == null)
			return;
		parent.removeAllViews();
		parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		AdViewUtil.logInfo("showing " + ration.name + " for " + ration.rationKey);
	}

	protected ViewGroup getOrCreateView(Context context, String key) {
		ViewGroup view = views.get(key);
		// A container built for another context is replaced, so a key requested again from a
		// different context gets a fresh container.
		if (view == null || view.getContext() != context) {
			view = new FrameLayout(context);
			views.put(key, view);
		}
		return view;
	}

	protected void request(final Context context, final String key, int count, Object listener) {
		synchronized (rationContexts) {
			rationContexts.put(key, context);
		}
		getOrCreateView(context, key);
		listeners.put(key, listener);
		adCounts.put(key, count);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final LinkedList<AdRation> rations = loadRations(key);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Replaces any list left by an earlier request for the same key, so the
						// new request starts from its first ration.
						pendingRations.put(key, rations);
						runNextRation(key);
					}
				});
			}
		}).start();
	}

	private LinkedList<AdRation> loadRations(String key) {
		LinkedList<AdRation> rations = new LinkedList<AdRation>();
		// With the property unset, the list stays empty, and runNextRation then reports failure at
		// once.
		String configUrl = System.getProperty("sdk.galribexConfigUrl", "");
		if (TextUtils.isEmpty(configUrl))
			return rations;
		HttpURLConnection connection = null;
		try {
			// Uses & when the configured URL already has a query; for example, a base ending in
			// ?v=2 with key k and type banner yields the base followed by &key=k&type=banner.
			String sep = configUrl.contains("?") ? "&" : "?";
			connection = (HttpURLConnection) new URL(configUrl + sep + "key=" + URLEncoder.encode(key, "UTF-8")
					+ "&type=" + adType).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (connection.getResponseCode() != 200)
				return rations;
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
			in.close();
			// A body without a rations array yields no rations; a parse error partway through
			// keeps the rations read before it.
			JSONArray array = new JSONObject(out.toString("UTF-8")).optJSONArray("rations");
			for (int i = 0; array != null && i < array.length(); i++)
				rations.add(AdRation.parse(key, array.getJSONObject(i)));
		} catch (Exception e) {
			AdViewUtil.logInfo("no ad configuration for " + key + ": " + e);
		} finally {
			if (connection != null)
				connection.disconnect();
		}
		return rations;
	}

	private void runNextRation(String key) {
		LinkedList<AdRation> rations = pendingRations.get(key);
		while (rations != null && !rations.isEmpty()) {
			AdRation ration = rations.poll();
			Class<? extends AdViewAdapter> adapterClass = AdapterRegistry.getInstance()
					.getAdapterClass(ration.type + "_" + adType);
			// Rations with no registered adapter, including type -1 from a missing type field, are
			// skipped without a log entry.
			if (adapterClass == null)
				continue;
			try {
				AdViewAdapter adapter = adapterClass.newInstance();
				adapter.initAdapter(this, ration);
				adapter.handle();
				// Returns after the first adapter that starts; if that adapter later reports
				// failure, control re-enters here through onAdFailed.
				return;
			} catch (Exception e) {
				// An adapter that cannot be constructed, or that throws in handle(), counts as
				// failed, and the loop moves on.
				AdViewUtil.logInfo(ration.name + " failed: " + e);
			}
		}
		// Reached only when no ration is left; a listener of neither type receives nothing.
		Object listener = listeners.get(key);
		if (listener instanceof AdViewBannerListener)
			((AdViewBannerListener) listener).onAdFailed(key);
		else if (listener instanceof AdViewNativeListener)
			((AdViewNativeListener) listener).onAdFailed(key);
	}

	public void onAdFailed(final String key, AdRation ration) {
		// Posting moves the retry onto the main thread, whichever thread the adapter reports from.
		handler.post(new Runnable() {
			@Override
			public void run() {
				runNextRation(key);
			}
		});
	}

	public void onAdRecieved(String key, AdRation ration) {
		Object listener = listeners.get(key);
		if (listener instanceof AdViewBannerListener)
			((AdViewBannerListener) listener).onAdReady(key);
	}

	public void onAdDisplyed(String key, AdRation ration) {
		Object listener = listeners.get(key);
		if (listener instanceof AdViewBannerListener)
			((AdViewBannerListener) listener).onAdDisplay(key);
	}

	public void onAdClick(String key, AdRation ration) {
		Object listener = listeners.get(key);
		if (listener instanceof AdViewBannerListener)
			((AdViewBannerListener) listener).onAdClick(key);
	}

	public void onAdReturned(String key, AdRation ration, List ads) {
		// Null or empty native results count as a failure and move on to the next ration.
		if (ads == null || ads.isEmpty()) {
			onAdFailed(key, ration);
			return;
		}
		Object listener = listeners.get(key);
		if (listener instanceof AdViewNativeListener)
			((AdViewNativeListener) listener).onAdRecieved(key, new ArrayList(ads));
	}

	public void onAdStatusChange(String key, AdRation ration, int status) {
		Object listener = listeners.get(key);
		if (listener instanceof AdViewNativeListener)
			((AdViewNativeListener) listener).onAdStatusChanged(key, status);
	}
}
