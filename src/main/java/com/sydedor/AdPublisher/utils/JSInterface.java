/*
 * Methods that script in a WebView page can call once an instance is registered with
 * addJavascriptInterface. UI events such as back key, closing the banner and toast text are passed
 * as Handler messages to whoever set the handler, since bridge calls arrive off the UI thread.
 * Other calls go directly to app launching, usage-access settings, package checks and a sign-in
 * broadcast.
 */
package com.sydedor.AdPublisher.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.webkit.JavascriptInterface;

import com.sydedor.AdPublisher.cache.TaskManager;
import com.sydedor.AdPublisher.request.RequestConstants;
import com.sydedor.AdPublisher.request.TaskActivityLauncher;

public class JSInterface {
	private Handler handler;
	private Context context;

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public JSInterface(Context context) {
		// Only the application context is kept, which is why the Activity starts below need
		// FLAG_ACTIVITY_NEW_TASK.
		this.context = context.getApplicationContext();
	}

	@JavascriptInterface
	public void onBackKeyPressed() {
		// Calls made before setHandler are dropped; message codes are 1 for back key, 3 for
		// closing the banner and 2 for toast text, which travels as the message object.
		if (handler != null)
			handler.sendEmptyMessage(1);
	}
	
	@JavascriptInterface
	public void onCloseBanner() {
		if (handler != null)
			handler.sendEmptyMessage(3);
	}

	@JavascriptInterface
	public void toastMsg(String msg) {
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(2, msg));
		}
	}
	
	@JavascriptInterface
	public void openPackage(String packageName) {
		PackageUtils.launchApp(this.context, packageName);
	}
	
	@JavascriptInterface
	public boolean needTaskPermission() {
		TaskActivityLauncher launcher = TaskActivityLauncher.getInstance(this.context);
		// When the launcher reports its app as installed, the page is told no permission is
		// needed, without checking usage access.
		if(launcher.isAppInstalled())
			return false;
		return PackageUtils.needsUsageAccess(this.context);
	}
	
	@JavascriptInterface
	public void openTaskPermissionSetting() {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
	}
	
	@JavascriptInterface
	public int isPackageInstalled(String packageName) {
		if(PackageUtils.isPackageInstalled(context.getPackageManager(), packageName)) {
			if(TaskManager.getInstance(this.context).hasTask(packageName)) {
				return 2;
			}else {
				return 1;
			}
		}else {
			return 0;
		}
	}
	
	@JavascriptInterface
	public void signInFromWeb(String name, float longtitude, float latitude, String remarks) {
		Intent intent = new Intent();
		// The broadcast's action is whatever RequestConstants.getActivityClassName returns, and
		// the extras carry the page's values unchanged.
		intent.setAction(RequestConstants.getActivityClassName());
		intent.putExtra(RequestConstants.EXTRA_NAME, name);
		intent.putExtra(RequestConstants.EXTRA_LONGITUDE, longtitude);
		intent.putExtra(RequestConstants.EXTRA_LATITUDE, latitude);
		intent.putExtra(RequestConstants.EXTRA_REMARK, remarks);
		context.sendBroadcast(intent);
	}
}
