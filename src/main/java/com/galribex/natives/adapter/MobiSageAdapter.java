/*
 * Loads one native ad through the MobiSage factory, reports it to the manager, then hooks click
 * reporting onto each returned native. initAdapter stores the ration key and Activity. handle
 * sizes the factory to the screen width, sets classic module mode, style tags and this listener,
 * and asks for one ad. A load success converts the factory's natives to NativeAdInfo for
 * onAdReturned and then attaches per-native listeners whose click callback calls onAdClick; a
 * group error reports failure.
 */
package com.galribex.natives.adapter;

import android.app.Activity;

import com.galribex.AdapterRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.manager.AdViewManager;
import com.galribex.natives.NativeAdInfo;
import com.galribex.util.AdViewUtil;
import com.galribex.util.obj.AdRation;
import com.mobisage.android.MobiSageAdNative;
import com.mobisage.android.MobiSageAdNativeFactory;
import com.mobisage.android.MobiSageAdNativeFactoryListener;
import com.mobisage.android.MobiSageAdNativeListener;

import java.util.ArrayList;
import java.util.List;

public class MobiSageAdapter extends AdViewAdapter implements
		MobiSageAdNativeFactoryListener {

	String key;
	private Activity activity;
	private MobiSageAdNativeFactory mMobiSageAdNativeFactory;

	public static void load(AdapterRegistry adapterRegistry) {
		try {
			if (Class.forName("com.mobisage.android.MobiSageAdNativeFactory") != null) {
				adapterRegistry.register(
						networkType() + "_native",
						MobiSageAdapter.class);
			}
		} catch (ClassNotFoundException e) {
            e.printStackTrace();
		}
	}

	private static int networkType() {
		return 6;
	}

	@Override
	public void handle() {
		super.handle();

		// The width is the screen width less 10 dp in pixels. Example: 1080 px wide at density 3.0
		// gives 1080 - 30 = 1050.
		int adnativeWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels - (10 * activity
				.getResources().getDisplayMetrics().density));
		mMobiSageAdNativeFactory = new MobiSageAdNativeFactory(activity,
				ration.slotId, adnativeWidth, 0);
		mMobiSageAdNativeFactory.setModuleMode("classic");
		String styles[] = { "ts", "ss", "aa" };
		mMobiSageAdNativeFactory.setTags(0, styles);
		mMobiSageAdNativeFactory.setIsModule(true);
		mMobiSageAdNativeFactory.setMobiSageAdNativeGroupListener(MobiSageAdapter.this);
		mMobiSageAdNativeFactory.LoadAds(1);

	}

	@Override
	public void initAdapter(AdViewManager adviewManager, AdRation ration) {
		super.initAdapter(adviewManager, ration);

		key = ration.rationKey;
		activity = (Activity) AdViewManager.getAdRationContext(key);
	}

	@Override
	public void onMobiSageNativeGroupError(MobiSageAdNativeFactory mobiSageAdNativeFactory,
			String exception) {
		try {
			AdViewUtil.logInfo("Mobisage failure, ErrorCode=" + exception);
			super.onAdFailed(key, ration);			
		} catch (Exception e) {
            e.printStackTrace();
		}
	}

	@Override
	public void onMobiSageNativeGroupLoadSuccess(
			MobiSageAdNativeFactory mobiSageAdNativeFactory) {
		try {
			// Results are reported before click listeners are attached, so if onAdReturned throws,
			// the catch below is reached and no listener is attached.
			super.onAdReturned(key, ration, toNativeInfoList(mobiSageAdNativeFactory));
			ArrayList<MobiSageAdNative> mobiSageAdNatives = mobiSageAdNativeFactory.getAdNatives();
			for (int i = 0; i < mobiSageAdNatives.size(); i++) {
				MobiSageAdNative mobiSageAdNative = mobiSageAdNatives.get(i);
				mobiSageAdNative.setMobiSageAdNativeListener(new MobiSageAdNativeListener() {
					
					@Override
					public void onMobiSageNativeShow(MobiSageAdNative mobiSageAdNative) {
					
						
					}
					
					@Override
					public void onMobiSageNativeClick(MobiSageAdNative mobiSageAdNative) {
						// Clicks are reported with this adapter's key and ration rather than per
						// ad; show events are not reported.
						onAdClick(key,ration);						
						AdViewUtil.logInfo("Mobisage点击汇报了");
					}
					
					
				});
				
			}
		} catch (Exception e) {			
            e.printStackTrace();
		}
		
		
	}

	@Override
	public void onMobiSageNativeGroupSuccess(
			MobiSageAdNativeFactory mobiSageAdNativeFactory) {		
		// Only logged; loaded ads are handled in onMobiSageNativeGroupLoadSuccess.
		AdViewUtil.logInfo("onMobiSageNativeGroupSuccess");	
	}
	
	/**
	 * Origin is first set to the factory and then replaced by the element, so each info ends up
	 * holding its own MobiSageAdNative. An exception inside the loop returns null; getAdNatives
	 * runs outside the try, so its failure reaches the caller's catch.
	 */
	private List toNativeInfoList(MobiSageAdNativeFactory info) {
		List<NativeAdInfo> nativeAdInfos = new ArrayList<NativeAdInfo>();
		ArrayList<MobiSageAdNative> group = info.getAdNatives();
		try {
			for (int i = 0; i < group.size(); i++) {
				MobiSageAdNative element = group.get(i);				
				NativeAdInfo adInfo = new NativeAdInfo();
				adInfo.setRation(ration);
				adInfo.setOrigin(info);
				adInfo.setTitle(element.getTitle());
				adInfo.setIconUrl(element.getLogo());
				adInfo.setDescription(element.getDesc());
				adInfo.setImageUrl(element.getImage());
				adInfo.setOrigin(element);
				nativeAdInfos.add(adInfo);
			}
		} catch (Exception e) {
            e.printStackTrace();
			nativeAdInfos = null;
		}
		return nativeAdInfos;

	}
}
