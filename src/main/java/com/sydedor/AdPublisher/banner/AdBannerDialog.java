/*
 * Shows a banner web view inside a title-less dialog as an interstitial ad, and passes the view's
 * load and close events on to an optional AdSpotListener. onCreate builds a ScrollView that holds
 * a LinearLayout, which holds an AdViewFlipper. The view given to the constructor becomes the
 * first page only if it is an AdBannerView; otherwise a new one is created from the stored appid
 * and appKey. Each time the flipper asks for another page, a fresh banner is built and wired to
 * this dialog in the same way. onAdClose and onStop both clear the spot listener after calling it,
 * so it hears about a close once per listener set.
 */
package com.sydedor.AdPublisher.banner;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sydedor.AdPublisher.LogUtils;
import com.sydedor.AdPublisher.widget.AdViewFlipper;
import com.sydedor.AdPublisher.spot.AdSpotListener;

public class AdBannerDialog
		extends Dialog
		implements AdBannerListener, AdViewFlipper.FlipperViewProvider {
	/**
	 * TAG for debugging.
	 */
	private static final String TAG = AdBannerDialog.class.getSimpleName();
	/**
	 * Credentials passed to every AdBannerView this dialog creates, including the pages the
	 * flipper asks for.
	 */
	private String appid;
	private String appKey;

	/**
	 * Assigned in buildLayout, so it stays null until onCreate runs; dismissAd relies on the null
	 * check for that case.
	 */
	private ViewGroup contentLayout;
	private AdSpotListener spotListener;
	/**
	 * Candidate first page. buildLayout replaces only its local copy when this is not an
	 * AdBannerView, so this field keeps the original value.
	 */
	private View bannerView;

	/**
	 * 插屏广告的构造函数
	 *
	 * @param context 上下文环境
	 */
	public AdBannerDialog(Context context, View view, String appid, String appKey) {
		super(context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.bannerView = view;
		this.appid = appid;
		this.appKey = appKey;
	}

	/**
	 * setViewType(2) rebuilds the request URL for the full-screen slot and starts loading at once,
	 * so the returned view is already fetching its ad.
	 */
	public static View createBannerView(Context context ,String appid, String appKey)
	{
		AdBannerView adView = new AdBannerView(context, AdSize.SIZE_FIT_SCREEN, appid, appKey);
		adView.setViewType(2);
		return adView;
	}


	/**
	 * 构建整体layout布局。
	 *
	 * @param bannerView 自定义AdView，如果为null请传入null
	 * @return 返回布局View
	 */
	private View buildLayout(View bannerView) {
		// A touch outside the dialog does not dismiss it, so the ad's own close event or a dismiss
		// call has to end it.
		setCanceledOnTouchOutside(false);

		ScrollView scrollView = new ScrollView(getContext());
		scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		{
			contentLayout = new LinearLayout(getContext());
			contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			scrollView.addView(contentLayout);

			/* 添加焦点广告内容 */
			{
				ViewGroup.LayoutParams flipperParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				AdViewFlipper pager = new AdViewFlipper(getContext());
				// The flipper gets its pages from this dialog's nextView and previousView.
				pager.setOnViewFlipperListener(this);
				contentLayout.addView(pager, flipperParam);

				// A null argument or a view of any other type is replaced by a new type-2 banner,
				// so the cast below always succeeds.
				if (bannerView == null || !(bannerView instanceof AdBannerView)) {
					bannerView = AdBannerDialog.createBannerView(getContext(), appid, appKey);
				}

				((AdBannerView) bannerView).setAdListener(this);
				pager.addView(bannerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}

		}

		return scrollView;
	}

	@Override
	public View nextView() {
		// Every flip builds a new banner instead of reusing one, so each page makes its own ad
		// request; attaching the listener routes that page's load and close events to this dialog.
		View view = createBannerView(getContext(), appid, appKey);
		if (view instanceof AdBannerView) {
			((AdBannerView) view).setAdListener(this);
		}
		return view;
	}

	/**
	 * 设置焦点广告事件监听器，此处传入的监听器为的是打开/关闭广告时的回调函数参数
	 *
	 * @param spotListener 广告事件监听器
	 */
	public void setSpotListener(AdSpotListener spotListener) {
		this.spotListener = spotListener;
	}

	@Override
	public View previousView() {
		// Works like nextView: flipping in either direction gives a fresh ad.
		View view = createBannerView(getContext(), appid, appKey);
		if (view instanceof AdBannerView) {
			((AdBannerView) view).setAdListener(this);
		}
		return view;
	}

	/**
	 * 插屏小广告被关闭时调用的函数
	 */
	public void dismissAd() {
		// Removing the views first detaches the banner from the window, which stops its loading
		// and unregisters its network receiver. Any exception is only logged.
		try {
			if (contentLayout != null) {
				contentLayout.removeAllViews();
			}
			dismiss();
		} catch (Exception e) {
			LogUtils.log(TAG, e.toString());
		}
	}

	//
	//////////////////////////////// 内部实现 开 ///////////////////////////////////////
	//

	@Override
	public void onAdClose() {
		// Whichever of this method and onStop reaches the listener first reports the close and
		// clears the listener, so dismissing does not produce a second onAdClose.
		dismissAd();
		if (spotListener != null) {
			spotListener.onAdClose();
			spotListener = null;
		}
	}

	@Override
	public void onAdLoadFail() {
		// Load results are forwarded only while a listener is set; after a close they are dropped.
		if (spotListener != null)
			spotListener.onAdLoadFail();
	}

	@Override
	public void onAdLoadOK() {
		if (spotListener != null)
			spotListener.onAdLoadOK();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is built here rather than in the constructor, so the flipper and its ad view
		// are created only when the dialog is first shown.
		View layout = buildLayout(bannerView);
		setContentView(layout);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Covers dismissals that do not go through onAdClose, such as a direct dismiss(), so the
		// listener still hears about the close.
		if (spotListener != null) {
			spotListener.onAdClose();
			spotListener = null;
		}
	}

}
