package com.sellevo.dr.j;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.sellevo.dr.h.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the list of installed user apps to the server (sdk.sellevoServerUrl), so it can compare
 * it with the apps it promoted.
 */
public class KeepAliveHelper {

	public static void sync(final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					JSONArray apps = new JSONArray();
					for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
						if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
							apps.put(info.packageName);
					}
					JSONObject body = new JSONObject();
					body.put("appKey", AppConfig.appKey);
					body.put("from", context.getPackageName());
					body.put("apps", apps);
					conn = (HttpURLConnection) new URL(AppConfig.getServerUrl() + "/sync").openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					OutputStream out = conn.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					Log.i("DRSdk", "sync: " + conn.getResponseCode());
				} catch (Exception e) {
					Log.w("DRSdk", "sync failed: " + e);
				} finally {
					if (conn != null)
						conn.disconnect();
				}
			}
		}).start();
	}
}
