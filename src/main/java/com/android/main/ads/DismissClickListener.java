/*
 * Click handler for the dialog's exit button: it closes the dialog and finishes its activity.
 */
package com.android.main.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final Activity activity;
	DismissClickListener(AlertDialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		// The dialog is dismissed first, so its window is gone before the activity that owns it is
		// finished.
		dialog.dismiss();
		activity.finish();
	}
}
