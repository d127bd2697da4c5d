/*
 * A WebView that loads an ad page from a request URL and shows itself once that exact URL finishes
 * loading. The URL is built from the device query string, the ad's size in dp and a slot number.
 * Type 1 is a banner sized from its AdSize; type 2, set through setViewType, requests the full
 * screen size and loads immediately. Window attachment, window focus and connectivity broadcasts
 * all decide through refreshAdState whether to load or hide. urlLoadStatus is shared between those
 * triggers and the WebViewClient callbacks. Links on the ad server's host load in place or are
 * fetched in the background to start a task. Other links go to an external app, and JSInterface
 * messages reach messageHandler to show a toast or close the ad.
 */
package com.sydedor.AdPublisher.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sydedor.AdPublisher.AppConnect;
import com.sydedor.AdPublisher.StringDecoder;
import com.sydedor.AdPublisher.SignUtil;
import com.sydedor.AdPublisher.UrlFetcher;
import com.sydedor.AdPublisher.cache.AdTask;
import com.sydedor.AdPublisher.cache.TaskManager;
import com.sydedor.AdPublisher.request.AdRequestHelper;
import com.sydedor.AdPublisher.request.AdUrls;
import com.sydedor.AdPublisher.request.RequestConstants;
import com.sydedor.AdPublisher.utils.AdPreferences;
import com.sydedor.AdPublisher.utils.DeviceUtils;
import com.sydedor.AdPublisher.utils.JSInterface;
import com.sydedor.AdPublisher.utils.PackageUtils;

@SuppressWarnings("deprecation")
@SuppressLint("SetJavaScriptEnabled")
public class AdBannerView extends WebView
{
	/**
	 * Receives load-OK, load-fail and close events; it may be null, and every use checks for that.
	 */
	private AdBannerListener adListener;
	private int viewType = 1; /* 广告类型：1 为横幅广告，2 为插屏广告 */

	//don't do load operation when this setting is equals 2 (showing),thus avoid ad blink.
	private int urlLoadStatus = 0; /* 0 未加载，1 加载中，2 已显示，3 加载出错 */

	/**
	 * Full request URL: the scrambled query appended to the banner or spot base URL.
	 * onPageFinished compares the finished URL with it to decide whether to reveal the view.
	 */
	private String adUrl;

	private BannerWebViewClient webViewClient;

	private AdSize adSize; /* 广告的大小 */

	@SuppressWarnings("unused")
	public AdBannerView(Context context,AdSize size, final String appid, final String appKey)
	{
		super(context);
		// Obtains the AppConnect instance with these credentials before any request URL is built.
		AppConnect.getInstance(context,appid,appKey,null,null,null);
		// 收集设备信息
		initDeviceInfo();

		// The size must be set before configureWebView, because that builds the type-1 URL from
		// adSize.
		this.adSize = size;
		setADSize(adSize);
		configureWebView();
	}

	private void initDeviceInfo() {
		// Device information is collected and committed only when none is stored; later views
		// reuse the stored string.
		String str = AdPreferences.getInstance(getContext()).getString(AdPreferences.deviceInfoKey, "");
		if (TextUtils.isEmpty(str)) {
			String info = DeviceUtils.getDeviceInfo(getContext());
			AdPreferences.getInstance(getContext()).putString(AdPreferences.deviceInfoKey, info);
			AdPreferences.getInstance(getContext()).commit();
		}
	}

	/**
	 * 根据广告类型拼接广告请求地址
	 */
	private void buildAdUrl(int viewType)
	{
		// Starts from the common query string; the size and slot parameters are appended below.
		adUrl = AdRequestHelper.buildQueryString(getContext());

		String value = AdUrls.WIDTH_PARAM + "=";
		String value1 = AdUrls.HEIGHT_PARAM + "=";

		String widthValue;
		String heightValue;
		int slotValue; /* 广告位置 */
		// Any value other than 2, including 1, is treated as a banner.
		if (viewType != 2)
		{
			// Without an AdSize the banner falls back to the SIZE_H_50 dimensions.
			if (adSize != null)
			{
				widthValue = adSize.getWidthPixels(getContext()) + "";
				heightValue = adSize.getHeightPixels(getContext()) + "";
			}
			else
			{
				widthValue = AdSize.SIZE_H_50.getWidthPixels(getContext()) + "";
				heightValue = AdSize.SIZE_H_50.getHeightPixels(getContext()) + "";
			}

			slotValue = 3; /* 横幅广告 */
		}
		else
		{
			// An interstitial requests the whole screen instead of its AdSize.
			widthValue = DeviceUtils.getScreenWidth(getResources()) + "";
			heightValue = DeviceUtils.getScreenHeight(getResources()) + "";
			slotValue = 4;
		}

		// Pixel sizes are converted back to dp and truncated to int before sending. For example,
		// SIZE_H_50's height goes from 50 dp to pixels and back, sending about 50, while its
		// FILL_PARENT width becomes the screen width.
		widthValue = (int) DeviceUtils.pxToDp(Float.parseFloat(widthValue), getResources()) + "";
		heightValue = (int) DeviceUtils.pxToDp(Float.parseFloat(heightValue), getResources()) + "";

		value += widthValue;
		value1 += heightValue;

		value += "&";
		value1 += "&";

		// The query now ends in WIDTH_PARAM=W&HEIGHT_PARAM=H&; the trailing & lets the slot
		// parameter be appended directly.
		adUrl += value + value1;
		//增加广告位置参数，横幅广告为3，插屏广告为4
		adUrl += AdUrls.SLOT_PARAM + "=" + slotValue;
		adUrl = adUrl.replaceAll(" ", "%20"); //保证任何条件下转化空格为"%20"
		// Spaces are encoded before scrambling, and only the scrambled query is appended to the
		// base URL chosen below.
		adUrl = DeviceUtils.scramble(adUrl);

		if(viewType == 2)
			adUrl = AdUrls.getSpotUrl()+adUrl;
		else
			adUrl = AdUrls.getBannerUrl()+adUrl;

		// The user agent is updated on every rebuild, using the stored user-agent preference.
		setUserAgent( AdPreferences.getInstance(getContext()).getString(AdPreferences.userAgentKey, ""));
	}

	/**
	 * {@link #setLayoutParams(android.view.ViewGroup.LayoutParams)}
	 */
	private void applyLayout(int width, int height)
	{
		// Horizontal centring is applied through LinearLayout params.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(width, height);
		p.gravity= Gravity.CENTER_HORIZONTAL;
		this.setLayoutParams(p);
	}

	/**
	 * 根据请求结果启动已安装的应用或开始广告任务
	 */
	private void handleDownloadRequest(String url, String resultXml)
	{
		// Both the URL and the fetched response must be present; a failed fetch that returns null
		// does nothing.
		if(url != null && resultXml != null)
		{
			AdTask task = AdRequestHelper.getValidTask(getContext(), resultXml);
			// If the task's app can be launched directly, no new request is started.
			if(task != null && !tryLaunchInstalledApp(task))
			{
				AdRequestHelper.startAdRequest(getContext(), task.getDownloadUrl(), task.getPackageName(), task.getAppName(), null, null);
			}
		}
	}

	/**
	 * 隐藏或显示广告
	 * @param isVisible 是否加载并显示广告
	 */
	private void loadOrHideAd(boolean isVisible)
	{
		//already loaded ,don't reload,just return.
		if(viewType == 2 && urlLoadStatus == 2)
		{
			// An interstitial that is already shown is never reloaded or hidden here, so focus and
			// network changes leave it as it is.
			return;
		}

		if(isVisible)
		{
			// Marks the view as loading before loadUrl; onPageStarted sets the same value again.
			urlLoadStatus = 1;
			loadUrl(adUrl);
		}
		else
		{
			urlLoadStatus = 0;
			// Loading an empty URL replaces the current page before the view is hidden; resetting
			// the status to 0 lets the next visible call reload.
			loadUrl("");
			setVisibility(GONE);
		}
	}


	/**
	 * 应用已安装且有对应任务时直接启动应用
	 * @param task 广告任务
	 * @return 是否已启动应用
	 */
	private boolean tryLaunchInstalledApp(AdTask task)
	{
		boolean hasLaunched = false;
		if(!TextUtils.isEmpty(task.getPackageName())
				&& SignUtil.isInstalled(getContext(), task.getPackageName()) )
		{
			// Launching needs both an installed package and a task that TaskManager knows for it;
			// otherwise false tells the caller to start a request.
			if(TaskManager.getInstance(getContext()).hasTask(task.getPackageName()))
			{
				PackageUtils.launchApp(getContext(), task.getPackageName());
				hasLaunched = true;
			}
		}

		return hasLaunched;
	}

	/**
	 * 根据网络和显示状态加载或隐藏广告
	 */
	private void refreshAdState()
	{
		// Offline always hides. Online, the ad loads when the window has focus or the view is
		// shown, and is hidden otherwise; for example, a connectivity broadcast with the view on
		// screen gives isShown() true and reloads.
		if(!DeviceUtils.isNetworkConnected(getContext()))
		{
			loadOrHideAd(false);
		}
		else if(hasWindowFocus() || isShown())
		{
			loadOrHideAd(true);
		}
		else
		{
			loadOrHideAd(false);
		}
	}

	private void configureWebView()
	{
		// A transparent background leaves only the ad content visible.
		setBackgroundColor(0);
		setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);

		webViewClient = new BannerWebViewClient();
		setWebViewClient(webViewClient);

		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAppCacheEnabled(true);
		JSInterface ji = new JSInterface(getContext());
		// JavaScript messages are routed to messageHandler, which acts on codes 2 and 3.
		ji.setHandler(messageHandler);
		addJavascriptInterface(ji, AdUrls.JS_INTERFACE_NAME);

		// 设置广告View默认不可见
		setAdViewVisibility(GONE);
		// 按横幅广告生成请求地址
		buildAdUrl(1);

		// 消费长按事件，不弹出文字选择
		setOnLongClickListener(new OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				return true;
			}
		});
	}

	/**
	 * 关闭广告
	 */
	private void closeAd()
	{
		// The listener is told before the view hides; in AdBannerDialog this dismisses the dialog.
		if (adListener != null)
		{
			adListener.onAdClose();
		}
		setAdViewVisibility(GONE);
	}

	//flag the view should be refreshed again according to the window focus state changed.
	private boolean pendingRefresh = false;

	private void setADSize(AdSize adSize)
	{
		// A fit-screen size fills the parent's width and takes its device-dependent height from
		// getHeightPixels; other sizes go through setLayoutSize.
		if (adSize.isFitScreen()) {
			applyLayout(LayoutParams.FILL_PARENT, adSize.getHeightPixels(getContext()));
		} else {
			setLayoutSize(adSize);
		}
	}

	private void setAdViewVisibility(int visibility){
		super.setVisibility(visibility);
	}

	/**
	 * Extends the WebView's existing user agent with a fixed decoded token and the given string
	 * instead of replacing it.
	 */
	private void setUserAgent(String userAgent)
	{
		WebSettings settings = getSettings();
		settings.setUserAgentString(settings.getUserAgentString() + StringDecoder.decode("IGFkY2xpZW50IA==")
				+ userAgent);
	}

	public int getUrlLoadStatus(){
		return urlLoadStatus;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Loads here only when online; the receiver registered below triggers later loads when
		// connectivity changes.
		if(DeviceUtils.isNetworkConnected(getContext()))
		{
			loadOrHideAd(true);
		}

		//register listener of network state change
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered on every attach and unregistered on every detach, so attach and detach must
		// stay paired.
		getContext().registerReceiver(connectionReceiver, intentFilter);

	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Stops and hides the ad on detach, except for an interstitial already in state 2, which
		// loadOrHideAd leaves unchanged.
		loadOrHideAd(false);

		//unregister listener of network state change to avoid MEM LEAK .
		getContext().unregisterReceiver(connectionReceiver);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Move events are consumed before they reach the WebView, so the ad page cannot be
		// scrolled or dragged, while taps still go through.
		if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			return true;
		}
		else
		{
			return super.onTouchEvent(event);
		}
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		//失去焦点时做标记，待页面加载完成后再刷新广告；获得焦点时直接刷新。
		if(!hasFocus) {
			pendingRefresh = true;
		} else {
			refreshAdState();
		}
	}

	public void setAdListener(AdBannerListener listener)
	{
		this.adListener = listener;
	}

	/* 监听网络状态变化的广播接收者 */
	private BroadcastReceiver connectionReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
			{
				refreshAdState();
			}
		}
	};

	/* 处理 JSInterface 发来的消息 */
	private Handler  messageHandler= new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			// Codes from JSInterface: 2 carries a String in obj to show as a toast, 3 closes the
			// ad, and any other code is ignored.
			switch (msg.what)
			{
				case 2 : /* 显示提示 */
					String s = (String) msg.obj;
					// Empty text shows no toast.
					if (!TextUtils.isEmpty(s) && getContext() != null)
					{
						Toast toast = Toast.makeText(getContext(), (String) msg.obj, Toast.LENGTH_SHORT);
						toast.show();
					}
					break;
				case 3 : /* 关闭广告 */
					closeAd();
					break;
				default :
					break;
			}
		}
	};

	/**
	 * 设置广告类型，1 为横幅广告，2 为插屏广告
	 * @param viewType 广告类型
	 */
	void setViewType(int viewType)
	{
		// Other values are ignored and leave the current URL and layout in place.
		if(viewType == 1 || viewType == 2)
		{
			this.viewType = viewType;

			//重新计算url和SIZE;
			buildAdUrl(this.viewType);
			// Resets the layout to wrap content, replacing the size set by the constructor.
			applyLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			//加载插屏广告
			if(this.viewType == 2)
				loadOrHideAd(true);
		}
	}

	private void setLayoutSize(AdSize size) {
		// Positive dp sizes are converted to pixels; a non-positive width fills the parent and a
		// non-positive height wraps content. For example, SIZE_H_60 gives a FILL_PARENT width and
		// a height of 60 dp in pixels.
		int width = size.getWidth();
		int height = size.getHeight();

		if(width > 0) {
			width = (int) DeviceUtils.dipToPx(width , getResources());
		}else {
			width = LayoutParams.FILL_PARENT;
		}


		if(height > 0) {
			height = (int) DeviceUtils.dipToPx(height , getResources());
		}else {
			height = LayoutParams.WRAP_CONTENT;
		}

		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(width, height);
		p.gravity=Gravity.CENTER_HORIZONTAL;
		this.setLayoutParams(p);
	}


	//
	////////////////////////////////////////////////// 内嵌类 开//////////////////////////////
	//

	private class BannerWebViewClient extends WebViewClient
	{
		@Override
		public void onPageFinished(WebView view, String url)
		{
			//失去过焦点时，在页面加载完成后重新刷新广告
			if(pendingRefresh){
				refreshAdState();
				pendingRefresh = false;
			}

			//加载出错时，不再更新状态和通知加载成功。
			if (urlLoadStatus == 3)
				return;

			// Any status other than 3 becomes 2, which also stops later loadOrHideAd calls from
			// reloading an interstitial.
			urlLoadStatus = 2;

			// Only the ad URL itself reveals the view; other pages loaded in place keep the
			// current visibility.
			if (url.equals(adUrl))
			{
				if(getVisibility() != VISIBLE)
					setAdViewVisibility(VISIBLE);
			}

			// Fires for every finished page not preceded by an error, not only for adUrl.
			if(adListener != null)
				adListener.onAdLoadOK();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
			// Each page start overwrites the status, including an error state 3 left by an earlier
			// page.
			urlLoadStatus = 1;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			// 加载页面出错，隐藏广告。
			if(getVisibility() != GONE)
				setAdViewVisibility(GONE);

			// Status 3 makes onPageFinished skip revealing the view and reporting success.
			urlLoadStatus = 3;
			if(adListener != null)
				adListener.onAdLoadFail();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Ad-server links stay inside the WebView; those whose lowercase form contains a fixed
			// decoded marker are fetched in the background instead of being displayed.
			if (isAdDomainUrl(url))
			{
				String lowerUrl = url.toLowerCase();
				if(lowerUrl.indexOf(StringDecoder.decode("cmVxdWVzdHRhc2s=")) > -1)
				{
					fetchRedirectTarget(url);
				}else{
					view.loadUrl(url);
				}
			} else if(!TextUtils.isEmpty(url)) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				// Starting an activity from a non-Activity context requires
				// FLAG_ACTIVITY_NEW_TASK.
				if (!(getContext() instanceof Activity))
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// 没有可处理该地址的应用，忽略
				}
			}
			// Always true, so the WebView never navigates on its own: every URL is either handled
			// above or dropped, as an empty one is.
			return true;
		}

		/**
		 * 判断地址的主机是否属于广告服务器域名
		 */
		private boolean isAdDomainUrl(String url)
		{
			// Matches only http and https URLs whose host equals the configured domain's host or
			// is a subdomain of it, ignoring case. A host cdn.D matches domain D, but xD does not,
			// because a dot must come before the domain.
			String domain = RequestConstants.getDomain();
			if (TextUtils.isEmpty(url) || TextUtils.isEmpty(domain))
				return false;
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			String host = uri.getHost();
			if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)))
				return false;
			String domainHost = Uri.parse(domain.contains("://") ? domain : "http://" + domain).getHost();
			if (TextUtils.isEmpty(domainHost))
				return false;
			host = host.toLowerCase();
			domainHost = domainHost.toLowerCase();
			return host.equals(domainHost) || host.endsWith("." + domainHost);
		}

		/**
		 * 在后台请求任务地址，完成后处理请求结果
		 */
		private void fetchRedirectTarget(final String redirectTarget) {
			// The fetch runs off the UI thread, and AsyncTask delivers the result back on the UI
			// thread through onPostExecute.
			new AsyncTask()
			{
				private String redirectUrl;

				protected String fetchContent(String... arg0)
				{
					redirectUrl = arg0[0];
					if (null != redirectUrl)
					{
						UrlFetcher conector = new UrlFetcher();
						// Fetches the redirect URL with an empty second argument; a null result
						// means no task is handled.
						String resultXml = conector.fetch(redirectUrl, "");
						return resultXml;
					}

					return null;
				}

				protected void onResult(String result)
				{
					super.onPostExecute(result);
					handleDownloadRequest(redirectUrl, result);
				};

				@Override
				protected Object doInBackground(Object... params)
				{
					return fetchContent((String[]) params);
				}

				@Override
				protected void onPostExecute(Object result)
				{
					onResult((String) result);
				}

				@Override
				protected void onPreExecute()
				{
					super.onPreExecute();
				}

			}.execute(new String[]{redirectTarget});
		}
	}


}
