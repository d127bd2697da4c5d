/*
 * Fetches native ads through GDT's NativeAD and forwards results, failures and filtered app status
 * changes to the base adapter. Registration checks for the SDK's BannerView class rather than
 * NativeAD itself. initAdapter stores the key and Activity, and handle asks for the manager's ad
 * count for that key using ration.key and ration.key2. onADLoaded wraps each NativeADDataRef in a
 * NativeAdInfo and keeps the raw ad as its origin.
 */
package com.galribex.natives.adapter;

import android.app.Activity;

import com.galribex.AdapterRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.manager.AdViewManager;
import com.galribex.natives.NativeAdInfo;
import com.galribex.util.AdViewUtil;
import com.galribex.util.obj.AdRation;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeAD.NativeAdListener;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;

public class GDTAdapter extends AdViewAdapter implements NativeAdListener {

	private Activity activity;
	private String key;

	public static void load(AdapterRegistry adapterRegistry) {
		try {
			if (Class.forName("com.qq.e.ads.banner.BannerView") != null) {
				adapterRegistry.register(
						networkType() + "_native",
						GDTAdapter.class);
			}
		} catch (ClassNotFoundException e) {
            e.printStackTrace();
		}
	}

	private static int networkType() {
		return 24;
	}

	@Override
	public void handle() {
		super.handle();
		new NativeAD(activity, ration.key, ration.key2, this).loadAD(
				((AdViewManager) adViewManagerReference.get()).getAdCount(key));
	}

	@Override
	public void initAdapter(AdViewManager adviewManager, AdRation ration) {
		super.initAdapter(adviewManager, ration);
		key = ration.rationKey;
		activity = (Activity) AdViewManager.getAdRationContext(key);
	}

	/**
	 * An empty input gives an empty list; a null input, an element that is not a NativeADDataRef,
	 * or any other exception gives null instead of a partial list.
	 */
	private List toNativeInfoList(List list) {
		List<NativeAdInfo> nativeAdInfos = null;
		try {
			nativeAdInfos = new ArrayList<NativeAdInfo>();
			for (int i = 0; i < list.size(); i++) {
				NativeADDataRef ad = (NativeADDataRef) list.get(i);
				NativeAdInfo info = new NativeAdInfo();
				info.setRation(ration);
				info.setOrigin(ad);
				info.setTitle(ad.getTitle());
				info.setIconUrl(ad.getIconUrl());
				info.setDescription(ad.getDesc());
				info.setImageUrl(ad.getImgUrl());
				nativeAdInfos.add(info);
			}
		} catch (Exception e) {
            e.printStackTrace();
			nativeAdInfos = null;
		}
		return nativeAdInfos;
	}

	@Override
	public void onADError(NativeADDataRef ad, int errorCode) {		
	}

	@Override
	public void onADLoaded(List adList) {
		try {
			super.onAdReturned(key, ration, toNativeInfoList(adList));
		} catch (Exception e) {
            e.printStackTrace();
		}
	}

	// Only app statuses 4, 8 and 16 are passed on; anything else maps to -1
	private int castNativeStatus(int status) {
		switch (status) {
		case 4:
		case 8:
		case 16:
			return status;
		default:
			return -1;
		}
	}

	@Override
	public void onADStatusChanged(NativeADDataRef ad) {
		// Example: app status 8 is forwarded as 8, while status 1 maps to -1 and nothing is
		// reported.
		int status = castNativeStatus(ad.getAPPStatus());
		if (-1 != status) {
			super.onAdStatusChange(key, ration, status);
		}

	}

	@Override
	public void onNoAD(int errorCode) {
		try {
			AdViewUtil.logInfo("gdt failure, ErrorCode=" + errorCode);
			super.onAdFailed(key, ration);
		} catch (Exception e) {
            e.printStackTrace();
		}
	}

}
