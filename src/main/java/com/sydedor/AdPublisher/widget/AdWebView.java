/*
 * A WebView that runs ad pages with JavaScript enabled and reports page events to one
 * WebViewListener. A JSInterface is registered under AdUrls.JS_INTERFACE_NAME, and its calls come
 * back through messageHandler on the UI thread. AdWebViewClient takes over every link: it reports
 * return URLs, handles links to the request domain in this view or through a background resolve,
 * and sends all other links to external apps. AdWebChromeClient forwards load progress.
 */
package com.sydedor.AdPublisher.widget;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.sydedor.AdPublisher.StringDecoder;
import com.sydedor.AdPublisher.UrlFetcher;
import com.sydedor.AdPublisher.request.AdUrls;
import com.sydedor.AdPublisher.request.RequestConstants;
import com.sydedor.AdPublisher.request.TaskActivityLauncher;
import com.sydedor.AdPublisher.utils.JSInterface;

@SuppressLint("SetJavaScriptEnabled")
public class AdWebView extends WebView {
	// Messages sent by JSInterface: 1 = back key, 2 = toast text
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				if (listener != null)
					listener.onBackKeyPressed();
				break;
			case 2:
				String message = (String) msg.obj;
				if (!TextUtils.isEmpty(message) && getContext() != null)
					Toast.makeText(getContext(), message, Toast.LENGTH_SHORT)
							.show();
				break;
			}
		}
	};

	public interface WebViewListener {
		void onLoadingChanged(boolean isLoading, String hint);

		void onProgress(int progress);

		void onError(int errorCode, String description, String failingUrl);

		void onUrlResolved(String oldUrl, String url);

		void onBackKeyPressed();

		void onPageStarted2();
		
		void onReturnUrl();
	}

	private WebViewListener listener;
	private AdWebViewClient bridge;
	private AdWebChromeClient chromeClient;

	public void setWebViewListener(WebViewListener l) {
		this.listener = l;
	}

	public AdWebView(Context context) {
		super(context);
		init();
	}

	private void init() {
		bridge = new AdWebViewClient();
		setWebViewClient(bridge);
		chromeClient = new AdWebChromeClient();
		setWebChromeClient(chromeClient);
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		// JavaScript is enabled because the page talks to the app through the registered
		// JSInterface.
		settings.setAppCacheEnabled(true);

		JSInterface jsi = new JSInterface(getContext());
		jsi.setHandler(messageHandler);
		addJavascriptInterface(jsi, AdUrls.JS_INTERFACE_NAME);
	}

	private class AdWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int progress) {
			if (listener != null)
				listener.onProgress(progress);
			super.onProgressChanged(view, progress);
		}
	}

	private class AdWebViewClient extends WebViewClient {

		private void fetchUrl(final String url) {
			new AsyncTask<String, Void, String>() {

				private String requestUrl;

				protected void onPreExecute() {
					super.onPreExecute();
					// The loading hint shown while resolving comes from StringDecoder.decode.
					if (listener != null)
						listener.onLoadingChanged(true,
								StringDecoder.decode(""));
				};

				@Override
				protected String doInBackground(String... urls) {
					requestUrl = urls[0];
					if (requestUrl != null) {
						UrlFetcher f = new UrlFetcher();
						// Runs off the UI thread; the result may be null when the input URL is
						// null.
						String realUrl = f.fetch(requestUrl, "");
						return realUrl;
					} else {
						return null;
					}
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					if (listener != null) {
						listener.onLoadingChanged(false, null);
						// The listener gets both the original URL and the resolved one, which may
						// be null.
						listener.onUrlResolved(requestUrl, result);
					}
				}

			}.execute(url);
		}

		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean result = false;
			// The checks run in order: the return-URL marker first, then the request domain, then
			// everything else.
			if (url.contains(StringDecoder.decode(""))) {
				if (listener != null)
					listener.onReturnUrl();
			}else if (url.contains(RequestConstants.getDomain())) {
				// Domain links with the second marker first go to TaskActivityLauncher; only if it
				// does not launch is the URL resolved in the background, while other domain links
				// load in this view.
				if (url.toLowerCase().indexOf(
						StringDecoder.decode("")) > -1) {
					if (TaskActivityLauncher.getInstance(getContext())
							.launchTaskActivity(url) == false)
						fetchUrl(url);
				} else {
					view.loadUrl(url);
				}
			} else {
				if (!TextUtils.isEmpty(url)) {
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					try {
						// If no app can open the link, the ActivityNotFoundException is ignored
						// and nothing happens.
						getContext().startActivity(intent);
					} catch (ActivityNotFoundException e) {
					}
				}
			}
			// Always true, so the WebView never loads a clicked URL on its own; every load goes
			// through the branches above.
			result = true;
			return result;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			if (listener != null) {
				// Progress restarts at 0 for each new page, and onPageFinished reports 100.
				listener.onProgress(0);
				listener.onPageStarted2();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (listener != null)
				listener.onProgress(100);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			if (listener != null)
				listener.onError(errorCode, description, failingUrl);
		}

	}

	public void setUserAgent(String userAgent) {
		WebSettings settings = getSettings();
		String ua = settings.getUserAgentString();
		// Appends to the current string, so each call adds another separator and value.
		settings.setUserAgentString(ua
				+ StringDecoder.decode("") + userAgent);
	}
}
