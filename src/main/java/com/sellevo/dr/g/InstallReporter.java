package com.sellevo.dr.g;

import android.content.Context;
import android.net.Uri;

import com.sellevo.dr.h.AppConfig;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Tells the server (sdk.sellevoServerUrl) that an install started or finished.
 */
public class InstallReporter {

	public interface ReportListener {
		void onReported(String packageName, boolean success);
	}

	public static void reportInstallStarted(Context context, String packageName, ReportListener listener) {
		report(context, "install_start", packageName, listener);
	}

	public static void reportInstalled(Context context, String packageName, ReportListener listener) {
		report(context, "installed", packageName, listener);
	}

	private static void report(final Context context, final String event, final String packageName,
			final ReportListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean ok = false;
				HttpURLConnection conn = null;
				try {
					String url = Uri.parse(AppConfig.getServerUrl() + "/report").buildUpon()
							.appendQueryParameter("event", event)
							.appendQueryParameter("pkg", packageName)
							.appendQueryParameter("appKey", String.valueOf(AppConfig.appKey))
							.appendQueryParameter("from", context.getPackageName()).build().toString();
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					ok = conn.getResponseCode() == 200;
				} catch (Exception ignored) {
				} finally {
					if (conn != null)
						conn.disconnect();
				}
				if (listener != null)
					listener.onReported(packageName, ok);
			}
		}).start();
	}
}
