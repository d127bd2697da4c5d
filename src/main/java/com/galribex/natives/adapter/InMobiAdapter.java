/*
 * Loads one InMobi native ad and converts its JSON content into a single NativeAdInfo for the
 * manager. initAdapter stores the ration key and the Activity for it. handle initialises the SDK
 * with ration.key, builds the native object from key2, attaches extras and the last known
 * location, and starts the load. On success the content text is kept in nativeContent, parsed and
 * passed to onAdReturned; on failure the status code is logged and failure is reported. The
 * dismiss, display and leave-app callbacks only log.
 */
package com.galribex.natives.adapter;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.InMobiNative.NativeAdListener;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.InMobiSdk.LogLevel;
import com.galribex.AdapterRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.manager.AdViewManager;
import com.galribex.natives.NativeAdInfo;
import com.galribex.util.AdViewUtil;
import com.galribex.util.obj.AdRation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InMobiAdapter extends AdViewAdapter implements NativeAdListener {

	/**
	 * Holds the last loaded ad content as text; it is null until the first success, so the request
	 * log in handle prints "null" on the first call.
	 */
	String nativeContent;
	private Activity activity;
	private String key;
	private InMobiNative imNative;

	public static void load(AdapterRegistry adapterRegistry) {
		try {
			if (Class.forName("com.inmobi.ads.InMobiNative") != null) {
				adapterRegistry.register(
						networkType() + "_native",
						InMobiAdapter.class);
			}
		} catch (ClassNotFoundException e) {
            e.printStackTrace();
		}
	}

	private static int networkType() {
		return 27;
	}


	@Override
	public void handle() {
		super.handle();
		InMobiSdk.setLogLevel(LogLevel.DEBUG);
		InMobiSdk.init(activity, ration.key);
		// key2 must be a decimal number, or parseLong throws before the load starts.
		imNative = new InMobiNative(Long.parseLong(ration.key2), this);
		Map<String, String> extras = new HashMap<String, String>();
		extras.put("tp", "c_adview");
		extras.put("tp-ver", Integer.toString(com.kuaiyou.util.AdConstants.VERSION));
		imNative.setExtras(extras);
		LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE); 		
		// Tries GPS first, then the network provider; a null result is still passed to the SDK.
		Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);		
		if (location == null) {			
			location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}		
		InMobiSdk.setLocation(location);
		AdViewUtil.logInfo("native req" + nativeContent);
		imNative.load();
	}

	@Override
	public void initAdapter(AdViewManager adviewManager, AdRation ration) {
		super.initAdapter(adviewManager, ration);
		key = ration.rationKey;
		activity = (Activity) AdViewManager.getAdRationContext(key);
	}

	@Override
	public void onAdDismissed(InMobiNative nativeAd) {
		AdViewUtil.logInfo("onAdDismissed");
	}

	@Override
	public void onAdDisplayed(InMobiNative nativeAd) {
		AdViewUtil.logInfo("onAdDisplayed");
	}

	@Override
	public void onAdLoadFailed(InMobiNative nativeAd, InMobiAdRequestStatus status) {
		try {
			AdViewUtil.logInfo("InMobiNative failure, ErrorCode="
					+ status.getStatusCode());
			super.onAdFailed(key, ration);
		} catch (Exception e) {
            e.printStackTrace();
		}
	}

	@Override
	public void onAdLoadSucceeded(InMobiNative nativeAd) {
		AdViewUtil.logInfo("onAdLoadSucceeded");
		// Reads from the imNative field rather than the nativeAd argument, so it uses the object
		// built by the latest handle call.
		nativeContent = imNative.getAdContent().toString();
		AdViewUtil.logInfo(nativeContent);
		super.onAdReturned(key, ration, toNativeInfoList(nativeContent));
	}


	/**
	 * Yields a list of exactly one item, or null when the content is not valid JSON. optString
	 * with a null fallback leaves missing fields null. Example: {"title":"T","icon":{"url":"i"}}
	 * gives title T and icon URL i, with null description, link and image URL.
	 */
	private List toNativeInfoList(String nativeContent) {
		List<NativeAdInfo> nativeAdInfos = null;
		try {
			nativeAdInfos = new ArrayList<NativeAdInfo>();
			JSONObject content = new JSONObject(nativeContent);
			NativeAdInfo info = new NativeAdInfo();
			info.setRation(ration);
			info.setOrigin(imNative);
			info.setTitle(content.optString("title",null));
			info.setDescription(content.optString("description",null));
			info.setLink(content.optString("landingURL",null));
			
			if(content.optJSONObject("icon")!=null){
				info.setIconUrl(content.optJSONObject("icon").optString("url",null));
			}
			
			// screenshots is read as an object with a url field; when it is absent or is not an
			// object, the image URL stays unset.
			if(content.optJSONObject("screenshots")!=null){
			info.setImageUrl(content.optJSONObject("screenshots").optString("url",null));
			}
			nativeAdInfos.add(info);
		} catch (JSONException e) {
            e.printStackTrace();
			nativeAdInfos = null;
		}
		return nativeAdInfos;
	}

	@Override
	public void onUserLeftApplication(InMobiNative nativeAd) {
		AdViewUtil.logInfo("onUserLeftApplication");
	}

}
