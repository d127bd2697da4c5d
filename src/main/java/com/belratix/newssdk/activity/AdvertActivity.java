/*
 * Displays a page passed as the "url" intent extra in a WebView, with a loading image shown while
 * the page loads. onCreate calls initViews, which inflates the layout, finds the WebView and the
 * loading image, reads the extra and calls loadPage. loadPage sets up the settings and clients,
 * then starts the load. Its last WebViewClient swaps visibility between the loading image and the
 * WebView, and switches to a bundled offline page on error. The WebChromeClient field denies
 * geolocation, reuses the same WebView for new windows and answers file-chooser requests itself.
 */
package com.belratix.newssdk.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.R;
import com.belratix.newssdk.tools.TLog;
import com.belratix.newssdk.tools.ResourceUtils;

/**
 * 广告Advert的webview页面
 *
 */
public class AdvertActivity extends SlideActivity {

	private WebView webView;

	/**
	 * Stays null when the intent carries no "url" extra.
	 */
	private String url;

	private ImageView loadingView ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		if(NewsAgent.as.equals(NewsAgent.getId)){
			setContentView(R.layout.belratix_advert_activity);
			webView = (WebView) this.findViewById(R.id.wv_advert_activity);
			loadingView =  (ImageView) findViewById(R.id.img_waiting);
			loadingView.setImageResource(R.drawable.belratix_loading);
		}else{
			setContentView(ResourceUtils.getResourceId(this, "layout", "belratix_advert_activity"));
			webView = (WebView) this.findViewById(ResourceUtils.getResourceId(this, "id", "wv_advert_activity"));
			loadingView =  (ImageView) findViewById(ResourceUtils.getResourceId(this, "id", "img_waiting"));
			loadingView.setImageResource(ResourceUtils.getResourceId(this, "drawable", "belratix_loading"));
		}

		// The extra is read only after the views exist, because loadPage, called right after, uses
		// both the WebView and the loading image.
		Intent intent = getIntent();
		if (intent.hasExtra("url")) {
			this.url = intent.getStringExtra("url");
		}
		String pageUrl = url;
		loadPage(pageUrl);
	}

	WebViewClient webViewClient = new WebViewClient() {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("tel:")) {
				url = url.replace("tel:","");
				return true;     //截获电话协议
			}
			boolean result = super.shouldOverrideUrlLoading(view, url);
			return result;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
		{
			handler.cancel();
		}
	};

	WebChromeClient webChromeClient = new WebChromeClient() {
		@Override
		public void onReceivedIcon(WebView view, Bitmap icon) {
			super.onReceivedIcon(view, icon);
		}

		@Override
		public void onGeolocationPermissionsHidePrompt() {
			super.onGeolocationPermissionsHidePrompt();
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
				GeolocationPermissions.Callback callback) {
			// Passes allow=false and retain=false, so the origin is denied and the decision is not
			// remembered; the page may ask again later.
			callback.invoke(origin, false, false);
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog,
				boolean isUserGesture, Message resultMsg) {
			// Returning the same WebView through the transport makes new-window requests
			// (target=_blank, window.open) load in place rather than in a second view.
			WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
			transport.setWebView(view);
			resultMsg.sendToTarget();
			return true;
		}

		@Override
		public boolean onShowFileChooser(WebView webView,
				ValueCallback<Uri[]> filePathCallback,
				FileChooserParams fileChooserParams) {
			// Returning true tells WebView that this client takes the chooser request, so the
			// system shows no picker.
			return true;
		}

	};

	private void loadPage(String pageUrl) {
		TLog.log("AdvertActivity pageUrl="+ pageUrl);
		// Wide viewport together with overview mode fits pages designed for a wide screen to the
		// screen width, and zoom support lets the user enlarge them.
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setLoadsImagesAutomatically(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		webSettings.setJavaScriptEnabled(true);
		webView.setWebChromeClient(webChromeClient);
		webView.setWebViewClient(webViewClient);
		webSettings.setDomStorageEnabled(true); // 开启DOM
		webSettings.setJavaScriptEnabled(true); // 开启javascript

		// This client is installed last, so it is the one WebView actually calls for this load.
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Every navigation start, redirects included, hides the WebView and shows the
				// loading image. onPageFinished reverses this.
				if (webView != null) {
					webView.setVisibility(View.GONE);
					loadingView.setVisibility(View.VISIBLE);
				}
				TLog.log("onPageStarted...................");
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (webView != null) {
					webView.setVisibility(View.VISIBLE);
					loadingView.setVisibility(View.GONE);
				}
				TLog.log("onPageFinished...................");
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				TLog.log("showDetailContent onReceivedError 出错啦...+"+failingUrl);
				// Replaces the failed page with an HTML file from the app's assets. Loading it
				// fires onPageStarted and onPageFinished again, which makes the WebView visible
				// again.
				webView.loadUrl("file:///android_asset/headnews_netfail.html");
			}
		});
		webView.loadUrl(pageUrl);
	}
}
