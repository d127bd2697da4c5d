/*
 * Opens the system share chooser for an item described by a JSON string.
 */
package com.belratix.newssdk.sharesdk;

import android.app.Activity;
import android.content.Intent;

import com.belratix.newssdk.tools.TLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares an article or an ad (its JSON: title, url) through the system's share sheet.
 */
public class NewsSDKShare {

	public void showShare(String json, Activity activity) {
		try {
			JSONObject item = new JSONObject(json);
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			// A missing title or url becomes an empty string. The shared text is the title, a
			// space, then the url.
			send.putExtra(Intent.EXTRA_SUBJECT, item.optString("title"));
			send.putExtra(Intent.EXTRA_TEXT, item.optString("title") + " " + item.optString("url"));
			activity.startActivity(Intent.createChooser(send, "分享"));
		} catch (JSONException e) {
			// Text that is not JSON is logged, and no chooser is shown.
			TLog.log(e);
		}
	}
}
