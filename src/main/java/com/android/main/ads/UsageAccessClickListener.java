/*
 * Click handler for the dialog's first button: with action 1 it opens the system usage-access
 * settings screen, and in every case it then closes the dialog while leaving the activity open.
 */
package com.android.main.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * 跳转到使用统计权限页面
 */
final class UsageAccessClickListener implements View.OnClickListener {
	private final int action;
	private final Activity activity;
	private final AlertDialog dialog;
	UsageAccessClickListener(int action, Activity activity, AlertDialog dialog) {
		this.action = action;
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View v) {
		// startActivity throws ActivityNotFoundException if no screen handles this intent;
		// DialogUtils.isUsageAccessAvailable checks for that.
		if (action == 1) {
			Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
			activity.startActivity(intent);
		}
		// Runs for every action, so the dialog closes even when no settings screen is opened.
		dialog.dismiss();
	}
}
