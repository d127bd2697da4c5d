/*
 * Enables JavaScript on the favourites WebView and registers a JavaScript object as _CPLUSB with
 * two calls. One returns the collection ids; the other opens a tapped item.
 */
package com.belratix.newssdk.itf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belratix.newssdk.tools.TLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The favourites page's bridge _CPLUSB: it hands the page the collected item ids (comma separated)
 * and opens an item the reader taps in the article screen.
 */
public class CollectionController {

	@SuppressLint("SetJavaScriptEnabled")
	public CollectionController(final Activity activity, WebView webView, final Class contentClass, final String collections) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public String getCollections() {
				// A null collections value is handed to the page as an empty string.
				return collections == null ? "" : collections;
			}

			@JavascriptInterface
			public void openItem(String s) {
				TLog.log("收藏 openItem=" + s);
				try {
					// The item must carry url, or getString throws and the exception is printed
					// with nothing opened. set defaults to empty, and spot and mid are always
					// empty.
					JSONObject item = new JSONObject(s);
					Intent intent = new Intent(activity, contentClass);
					intent.putExtra("url", item.getString("url"));
					intent.putExtra("spot", "");
					intent.putExtra("mid", "");
					intent.putExtra("set", item.optString("set"));
					// contentClass is the activity class started for the item.
					activity.startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, "_CPLUSB");
	}
}
