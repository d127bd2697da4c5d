/*
 * Wraps a ProgressBar so it is visible while a page loads and hidden once progress reaches 100.
 */
package com.belratix.newssdk.custom;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Shows a page's loading progress on a ProgressBar: shown from start() until the page is complete.
 */
public class SlowlyProgressBar {

	private final ProgressBar progressBar;

	public SlowlyProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	public void start() {
		progressBar.setProgress(0);
		progressBar.setVisibility(View.VISIBLE);
	}

	public void setProgress(int progress) {
		progressBar.setProgress(progress);
		// At 40 the bar stays visible; at 100 or more it is hidden.
		progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
	}
}
