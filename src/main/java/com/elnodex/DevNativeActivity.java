/*
 * Builds a vertical layout in code, with a horizontal progress bar above a WebView, and loads the
 * URL from the intent extra when one is present. The WebView's page-load callbacks drive a task
 * that is posted on the main-thread handler. Messages with what 0 show the bar and set it to the
 * Integer in obj; what 1 fills the bar and hides it. onDestroy stops the task and removes its
 * queued posts.
 */
package com.elnodex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Shows the page given in the "url" extra, with a progress bar that a
 * {@link DevNativeActivity$MyTask} moves while the page loads.
 */
public class DevNativeActivity extends Activity {
    public static final String EXTRA_URL = "url";

    private ProgressBar progressBar;
    private DevNativeActivity$MyTask task;

    // 0: progress in percent (obj); 1: loading finished
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // For what 0, msg.obj must be an Integer, or the unboxing cast throws.
            if (msg.what == 0) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress((Integer) msg.obj);
            } else if (msg.what == 1) {
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // A maximum of 100 makes progress values percentages, matching the 100 set when loading
        // finishes.
        progressBar.setMax(100);
        layout.addView(progressBar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        WebView webView = new WebView(this);
        layout.addView(webView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(layout);

        task = new DevNativeActivity$MyTask(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Clears any queued runs of the task before restarting it, so each new page load
                // begins with a single queued run.
                handler.removeCallbacks(task);
                task.start(3);
                handler.post(task);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                task.finish();
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null)
            webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        task.stop();
        handler.removeCallbacks(task);
        super.onDestroy();
    }
}
