/*
 * Builds a head bar over a web view in code and loads the intent's "url" extra in the web view.
 * The head bar's title is replaced by the page's title as it arrives, and the back key walks back
 * through the page history before closing the screen. Subclasses reach the head bar and web view
 * through the protected fields.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.views.HeadBar;

/**
 * Shows the web page of the "url" extra, with the page's title in the head bar; back goes back in
 * the page's history first.
 */
public class WebLinkActivity extends BaseActivity {

    protected HeadBar headBar;
    protected WebView webView;

    @Override
    protected void setRootView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        headBar = new HeadBar(this);
        webView = new WebView(this);
        root.addView(headBar);
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    protected void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps the links the page opens inside this web view instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                headBar.initTitle(title);
            }
        });
        // The "url" extra is read only at this point, so a subclass can set it on the intent just
        // before calling this method.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initHeadBar() {
        headBar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity, so the page stops running along with the
        // screen.
        webView.destroy();
        super.onDestroy();
    }
}
