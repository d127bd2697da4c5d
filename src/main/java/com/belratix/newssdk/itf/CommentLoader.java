/*
 * Registers a JavaScript object as _CPLUSB on the comment WebView. Its commentChanged call copies
 * selected fields from the page's JSON into the given preferences editor.
 */
package com.belratix.newssdk.itf;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belratix.newssdk.activity.ContentViewActivity;
import com.belratix.newssdk.tools.TLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The comment page's bridge _CPLUSB: the page reports the main comment's state (cmtSum,
 * supportCount, opposeCount, mainReplyId, isSupport, isDelete), which is kept in the preferences the
 * article screen reads on its return.
 */
public class CommentLoader {

	/**
	 * Only these keys are copied; any other field in the JSON is ignored.
	 */
	private static final String[] KEYS = {"cmtSum", "supportCount", "opposeCount", "mainReplyId", "isSupport", "isDelete"};

	@SuppressLint("SetJavaScriptEnabled")
	public CommentLoader(SharedPreferences preferences, final SharedPreferences.Editor editor, String url,
			ContentViewActivity activity, WebView webView, FragmentManager fragmentManager) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void commentChanged(String s) {
				TLog.log("commentChanged=" + s);
				try {
					JSONObject json = new JSONObject(s);
					for (String key : KEYS) {
						if (json.has(key)) {
							// getString saves each value as text, so a number 5 is saved as "5".
							// Keys absent from the JSON keep their earlier saved values.
							editor.putString(key, json.getString(key));
						}
					}
					// commit writes synchronously, so the values are on disk before the call
					// returns. Malformed JSON skips the commit and stores nothing.
					editor.commit();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, "_CPLUSB");
	}
}
