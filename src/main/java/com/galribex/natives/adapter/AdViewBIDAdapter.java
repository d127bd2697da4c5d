/*
 * Requests native ads from the a_2 class and converts its results into NativeAdInfo objects for
 * the manager. initAdapter stores the ration key and the Activity looked up for it. handle then
 * creates a_2 with that activity, both ration keys and this object as callback, and asks for the
 * count the manager gives for the key. Results come back through onNativeAdReceived, where each
 * raw map becomes a NativeAdInfo; failures and download status changes go to the base adapter's
 * report methods.
 */
package com.galribex.natives.adapter;

import android.app.Activity;

import com.kuaiyou.b.a_2;
import com.kuaiyou.callback.NativeAdCallback;
import com.galribex.AdapterRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.manager.AdViewManager;
import com.galribex.natives.NativeAdInfo;
import com.galribex.util.AdViewUtil;
import com.galribex.util.obj.AdRation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdViewBIDAdapter extends AdViewAdapter implements NativeAdCallback {

	private Activity activity;
	private String key;
	private a_2 adNative;

	/**
	 * Registers "998_native" only when class com.kuaiyou.b.a_2 loads. Otherwise the trace is printed
	 * and nothing is registered.
	 */
	public static void load(AdapterRegistry adapterRegistry) {
		try {
			if (Class.forName("com.kuaiyou.b.a_2") != null) {
				adapterRegistry.register(
						networkType() + "_native",
						AdViewBIDAdapter.class);
			}
		} catch (ClassNotFoundException e) {
            e.printStackTrace();
		}
	}

	private static int networkType() {
		return 998;
	}

	@Override
	public void handle() {
		super.handle();
		adNative = new a_2(activity, ration.key, ration.key2, this);
		// The number of ads requested is the manager's count for this ration key.
		adNative.requestAd(((AdViewManager) adViewManagerReference.get()).getAdCount(key));

	}

	@Override
	public void initAdapter(AdViewManager adviewManager, AdRation ration) {
		super.initAdapter(adviewManager, ration);
		key = ration.rationKey;
		activity = (Activity) AdViewManager.getAdRationContext(key);
	}

	@Override
	public void onDownloadStatusChange(final int status) {		
		// The status from a_2 is passed through unchanged, with no filtering.
		super.onAdStatusChange(key, ration, status);
	}

	@Override
	public void onNativeAdReceived(List response) {
		try {

			// When conversion fails, toNativeInfoList returns null and that null is what
			// onAdReturned receives.
			super.onAdReturned(key, ration, toNativeInfoList(response));

		} catch (Exception e) {
            e.printStackTrace();
		}
	}

	/**
	 * Each element must be a HashMap with String values; "images" holds JSON array text and "icon"
	 * JSON object text. Any cast or JSON error drops the whole result and returns null instead of
	 * a partial list. Example: images "[{"url":"u","w":640,"h":320}]" sets image URL u, width 640
	 * and height 320; later array entries are ignored.
	 */
	public List toNativeInfoList(List list) {
		List<NativeAdInfo> nativeAdInfos = null;
		try {
			nativeAdInfos = new ArrayList<NativeAdInfo>();
			for (int i = 0; i < list.size(); i++) {
				HashMap map = (HashMap) list.get(i);
				NativeAdInfo info = new NativeAdInfo();
				info.setRation(ration);
				info.setOrigin(adNative);
				// adId, adLogoFlag and adIconFlag are copied even when absent, which leaves those
				// fields null.
				info.setId((String) map.get("adId"));
				info.setAdLogoFlag((String) map.get("adLogoFlag"));
				info.setAdIconFlag((String) map.get("adIconFlag"));
				AdViewUtil.logInfo("desc " + map.containsKey("desc"));
				if (map.containsKey("desc"))
					info.setDescription((String) map.get("desc"));
				AdViewUtil.logInfo("title " + map.containsKey("title"));
				if (map.containsKey("title"))
					info.setTitle((String) map.get("title"));

				if (map.containsKey("images")) {
					String imgs = (String) map.get("images");
					JSONArray image = new JSONArray(imgs);
					// Only the first image entry is read; an empty array leaves the image fields
					// unset.
					if (image != null && image.length() > 0) {
						JSONObject imgDetail = (JSONObject) image.get(0);
						if (imgDetail.has("url"))
							info.setImageUrl(imgDetail.getString("url"));
						if (imgDetail.has("h"))
							info.setImageHeight(imgDetail.getInt("h"));
						if (imgDetail.has("w"))
							info.setImageWidth(imgDetail.getInt("w"));
					}
				}
				AdViewUtil.logInfo("icon " + map.containsKey("icon"));
				if (map.containsKey("icon")) {
					String iconStr = (String) map.get("icon");
					JSONObject icon = new JSONObject(iconStr);
					if (icon.has("url"))
						info.setIconUrl(icon.getString("url"));
					if (icon.has("h"))
						info.setIconHeight(icon.getInt("h"));
					if (icon.has("w"))
						info.setIconWidth(icon.getInt("w"));

				}
				nativeAdInfos.add(info);
			}
		} catch (Exception e) {
            e.printStackTrace();
			nativeAdInfos = null;
		}
		return nativeAdInfos;
	}

	@Override
	public void onNativeAdReceiveFailed(String reason) {
		try {
			AdViewUtil.logInfo("AdviewBID failure, ErrorCode=" + reason);
			// The reason text is only logged; the base adapter receives just key and ration.
			super.onAdFailed(key, ration);
		} catch (Exception e) {
            e.printStackTrace();
		}
	}
}
