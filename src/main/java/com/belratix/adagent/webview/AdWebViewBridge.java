/*
 * Sets up a WebView for ad pages: it turns on JavaScript, exposes a script object named
 * "_ADCPLUSB", and installs a chrome client that passes callbacks through. Page scripts call
 * isInApp and _getAdInfo to read fixed values and the uuid from AdAgent. They call openAd with a
 * JSON string to report a click and open a new screen. openAd first sends the click fields to
 * AdAgent.onAdClickEvent, then reads url, title and imageUrl from the same JSON, URL-decodes the
 * image URL, and posts an Intent start to the WebView's thread.
 */
package com.belratix.adagent.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belratix.adagent.AdAgent;
import com.belratix.adagent.activitys.ContentAdActivity;
import com.belratix.adagent.b.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All the work happens in the constructor; the object keeps no fields of its own.
 */
public class AdWebViewBridge {

	@SuppressLint("SetJavaScriptEnabled")
	public AdWebViewBridge(final Context context, final WebView webView, final ContentAdActivity activity) {
		// JavaScript must be on, or page scripts cannot reach the interface added next.
		webView.getSettings().setJavaScriptEnabled(true);
		// Only methods marked @JavascriptInterface are callable from page script, and WebView runs
		// them on a background thread rather than the UI thread, which is why openAd posts its
		// activity start.
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public String isInApp() {
				// Always answers "no", whatever the page or context.
				return "no";
			}

			@JavascriptInterface
			public String _getAdInfo() {
				Logger.log("_getAdInfo====" + AdAgent.getUuid());
				JSONObject json = new JSONObject();
				try {
					json.put("uuid", AdAgent.getUuid());
					json.put("width", 286);
					json.put("height", 690);
				} catch (JSONException e) {

					e.printStackTrace();
				}
				return json.toString();
			}

			@JavascriptInterface
			public void openAd(final String json) {
				Logger.log("a==========" + json);

				JSONObject json1;
				try {
					// If the input isn't valid JSON, the outer catch is reached: no click is
					// reported and no screen opens.
					json1 = new JSONObject(json);

					// If any of the listed keys is missing, getString throws and the inner catch
					// skips the click report, but the method still goes on to open the screen.
					JSONObject reqJson = new JSONObject();
					try {
						reqJson.put("uuid", AdAgent.getUuid());
						reqJson.put("ad_id", json1.getString("ad_id"));
						reqJson.put("order_id", json1.getString("order_id"));
						reqJson.put("code_id", json1.getString("code_id"));
						reqJson.put("material_id", json1.getString("material_id"));
						reqJson.put("ad_type", json1.getString("ad_type"));
						reqJson.put("is_default", json1.getString("is_default"));
						reqJson.put("group_id", json1.getString("group_id"));
						reqJson.put("plan_id", json1.getString("plan_id"));
						reqJson.put("originality_id", json1.getString("originality_id"));
						reqJson.put("media_id", json1.getString("media_id"));
						reqJson.put("platform_type", json1.getString("platform_type"));
						reqJson.put("timestamp", System.currentTimeMillis());
						AdAgent.onAdClickEvent(context, reqJson.toString());

						Logger.log("openAd====reqJson==" + reqJson.toString());
					} catch (JSONException e) {

						e.printStackTrace();
					}

					// url, title and imageUrl are required here; if one is missing, getString
					// throws to the outer catch and no screen opens, even though the click may
					// already have been reported.
					JSONObject newCallback = new JSONObject(json);

					if (newCallback != null) {
						final String url = newCallback.getString("url");
						final String title = newCallback.getString("title");
						final String imageUrl = newCallback.getString("imageUrl");
						Logger.log("imageUrl===============" + newCallback.getString("imageUrl"));
						String decodeUrl = null;
						try {
							// Percent escapes are decoded, for example "a%2Fb.png" becomes
							// "a/b.png" and "+" becomes a space; on failure decodeUrl stays null
							// and the extra is null.
							decodeUrl = URLDecoder.decode(imageUrl, "UTF-8");
							Logger.log("imageUrl===============解码后=====" + URLDecoder.decode(imageUrl, "UTF-8"));
						} catch (UnsupportedEncodingException e) {

							e.printStackTrace();
						}
						Logger.log("decodeUrl===============" + decodeUrl);
						final String imageUrlDecoded = decodeUrl;
						// Posting to the WebView moves the start onto the UI thread, away from the
						// script bridge thread.
						webView.post(new Runnable() {
							@Override
							public void run() {
								Logger.log("openAd  url===========" + url);
								Intent intent = new Intent();
								// The target is the runtime class of the activity passed in, so a
								// new instance of that same activity shows the ad link.
								intent.setClass(context.getApplicationContext(), activity.getClass());
								intent.putExtra("linkUrl", url);
								intent.putExtra("title", title);
								intent.putExtra("imageUrl", imageUrlDecoded);
								// NEW_TASK is needed because the start goes through the
								// application context, not an Activity.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.getApplicationContext().startActivity(intent);
							}
						});

					}

				} catch (JSONException e) {

					e.printStackTrace();
				}
			}

		}, "_ADCPLUSB");
		// Passing null makes the delegate a plain WebChromeClient, so the default behaviour
		// applies.
		webView.setWebChromeClient(new ChromeClientDelegate(null));
	}

	/**
	 * Only the overridden callbacks reach the delegate; any other callback runs WebChromeClient's
	 * own default.
	 */
	final class ChromeClientDelegate extends WebChromeClient {
		// Forwards every callback to the wrapped client (a plain one if none is given)
		WebChromeClient delegate = null;

		public ChromeClientDelegate(WebChromeClient delegate) {
			if (delegate == null) {
				this.delegate = new WebChromeClient();
			} else {
				this.delegate = delegate;
			}
		}

		@Override
		public void onCloseWindow(WebView window) {
			delegate.onCloseWindow(window);
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
			// The delegate's answer decides whether a new window is created; a plain client
			// declines.
			return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		}

		@Override
		public void onGeolocationPermissionsHidePrompt() {
			delegate.onGeolocationPermissionsHidePrompt();
		}

		@Override
		public void onHideCustomView() {
			delegate.onHideCustomView();
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// A plain client returns false here, which lets the WebView show its default dialog.
			return delegate.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
			return delegate.onJsBeforeUnload(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			return delegate.onJsConfirm(view, url, message, result);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			delegate.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedIcon(WebView view, Bitmap icon) {
			delegate.onReceivedIcon(view, icon);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			delegate.onReceivedTitle(view, title);
		}

		@Override
		public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
			delegate.onReceivedTouchIconUrl(view, url, precomposed);
		}

		@Override
		public void onRequestFocus(WebView view) {
			delegate.onRequestFocus(view);
		}
	}
}
