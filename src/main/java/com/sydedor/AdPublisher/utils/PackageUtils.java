/*
 * Static package-manager and app-ops queries used when launching task apps and checking setup;
 * none of them keeps state.
 */
package com.sydedor.AdPublisher.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

public class PackageUtils {

	public static boolean hasActivityForAction(Context context, String action) {
		if (action == null || action.length() == 0)
			return false;
		// An empty result list means no activity answers the action, for example on a device that
		// lacks that settings screen.
		return !context.getPackageManager().queryIntentActivities(new Intent(action), 0).isEmpty();
	}

	public static String getAppLabel(Context context) {
		ApplicationInfo info = context.getApplicationInfo();
		CharSequence label = info.loadLabel(context.getPackageManager());
		// Never returns null, so the result can be stored directly as a display name.
		return label == null ? "" : label.toString();
	}

	public static boolean launchApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		// Null means the package is missing or has no launcher activity; AppConnect then falls
		// back to downloading.
		if (intent == null)
			return false;
		// Needed because the context passed in may not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}

	/**
	 * Whether usage access is a setting on this device that this app has not been granted yet,
	 * so the user has to open it before tasks can be followed.
	 */
	public static boolean needsUsageAccess(Context context) {
		// Below API 21, or where no usage-access screen exists, the user cannot grant the access,
		// so false is returned.
		if (Build.VERSION.SDK_INT < 21 || !hasActivityForAction(context, Settings.ACTION_USAGE_ACCESS_SETTINGS))
			return false;
		AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
		if (appOps == null)
			return false;
		int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
				context.getPackageName());
		// MODE_DEFAULT and MODE_IGNORED both count as not granted; only MODE_ALLOWED passes.
		return mode != AppOpsManager.MODE_ALLOWED;
	}

	public static boolean isPackageInstalled(PackageManager pm, String packageName) {
		try {
			pm.getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static int countInstalledPackages(Context context) {
		return context.getPackageManager().getInstalledPackages(0).size();
	}
}
