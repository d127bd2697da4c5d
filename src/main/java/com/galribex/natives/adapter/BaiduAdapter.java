/*
 * Fetches Baidu feed native ads and passes them to the manager as NativeAdInfo objects.
 * initAdapter stores the ration key, finds the Activity for it, and sets the channel id and the
 * app id taken from ration.key. handle then sends a request with ration.key2 and download
 * confirmation turned off. The SDK answers through onNativeLoad, which converts each
 * NativeResponse, or onNativeFail, which logs the error name and reports failure.
 */
package com.galribex.natives.adapter;

import android.app.Activity;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.BaiduNative.BaiduNativeNetworkListener;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.AdService;
import com.baidu.mobads.AdView;
import com.galribex.AdapterRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.manager.AdViewManager;
import com.galribex.natives.NativeAdInfo;
import com.galribex.util.AdViewUtil;
import com.galribex.util.obj.AdRation;

import java.util.ArrayList;
import java.util.List;

public class BaiduAdapter extends AdViewAdapter implements BaiduNativeNetworkListener {

	private Activity activity;
	private String key;

	public static void load(AdapterRegistry adapterRegistry) {
		try {
			if (Class.forName("com.baidu.mobad.feeds.BaiduNative") != null) {
				adapterRegistry.register(
						networkType() + "_native",
						BaiduAdapter.class);
			}
		} catch (ClassNotFoundException e) {
            e.printStackTrace();
		}
	}

	private static int networkType() {
		return 23;
	}

	@Override
	public void handle() {
		super.handle();
		// A new BaiduNative is built for each request and is not kept; each response is kept as
		// the origin of its info instead.
		new BaiduNative(activity, ration.key2, this).makeRequest(new RequestParameters.Builder().confirmDownloading(false).build());
	}

	@Override
	public void initAdapter(AdViewManager adviewManager, AdRation ration) {
		super.initAdapter(adviewManager, ration);
		key = ration.rationKey;
		activity = (Activity) AdViewManager.getAdRationContext(key);
		AdService.setChannelId("YOUR_CHANNEL_ID");
		// Set during initAdapter so the app id is in place before handle sends a request; it needs
		// the lookup above to have returned an Activity.
		AdView.setAppSid(activity, ration.key);
	}

	@Override
	public void onNativeFail(NativeErrorCode errorCode) {
		AdViewUtil.logInfo("Baidu failure, ErrorCode=" + errorCode.name());
		super.onAdFailed(key, ration);
	}

	@Override
	public void onNativeLoad(List responses) {
		super.onAdReturned(key, ration, toNativeInfoList(responses));
	}

	/**
	 * Each element must be a NativeResponse; a cast failure or any other exception discards the
	 * list and returns null. Only the title, icon URL, image URL and description are copied.
	 */
	private List toNativeInfoList(List list) {
		List<NativeAdInfo> nativeAdInfos = null;
		try {
			nativeAdInfos = new ArrayList<NativeAdInfo>();
			for ( int i = 0; i < list.size(); i++) {
				NativeResponse ad = (NativeResponse) list.get(i);
				NativeAdInfo info = new NativeAdInfo();
				info.setRation(ration);
				info.setOrigin(ad);
				info.setTitle(ad.getTitle());
				info.setIconUrl(ad.getIconUrl());
				info.setImageUrl(ad.getImageUrl());
				info.setDescription(ad.getDesc());
				nativeAdInfos.add(info);
			}
		} catch (Exception e) {
            e.printStackTrace();
			nativeAdInfos = null;
		}
		return nativeAdInfos;
	}

}
