/*
 * Shows an article page in a lazily created WebView and exposes the article parameters, which all
 * come from the current intent's extras. showView builds the page bridge and loads the url.
 * onNewIntent swaps in the new intent, so a reused screen shows the new article on the next
 * showView. The JSON hooks at the end do nothing here and are meant to be overridden.
 */
package com.belratix.newssdk.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.R;
import com.belratix.newssdk.itf.CPlusBJsInterface;
import com.belratix.newssdk.tools.ResourceUtils;
import com.belratix.newssdk.tools.TLog;

import org.json.JSONObject;

/**
 * An article screen: the article page of the intent (url, spot, mid, set) in a WebView inside the
 * layout's ll_webview_content, with the detail page's bridge _CPLUSB. The instance kept under
 * NewsAgent.contentName names the screen the news list opens; the hooks below are the page's
 * calls, which the screens override.
 */
public class ContentViewActivity extends SlideActivity {

    /**
     * Set only through the one-argument constructor used for the instance NewsAgent keeps.
     * Instances the system creates use the empty constructor and leave it null.
     */
    private String contentName;
    private WebView webView;

    public ContentViewActivity() {
    }

    public ContentViewActivity(String contentName) {
        this.contentName = contentName;
    }

    /**
     * Each of these getters returns null when its extra is absent.
     */
    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    public String getSpotTag() {
        return getIntent().getStringExtra("spot");
    }

    public String getSet() {
        return getIntent().getStringExtra("set");
    }

    public String getMenuId() {
        return getIntent().getStringExtra("mid");
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Loads the intent's article page, putting its WebView into the layout on the first call.
     */
    public void showView() {
        // The WebView is created and added to ll_webview_content only once; later calls reuse it.
        if (webView == null) {
            webView = new WebView(this);
            LinearLayout content = (LinearLayout) findViewById(NewsAgent.as.equals(NewsAgent.getId) ? R.id.ll_webview_content
                    : ResourceUtils.getResourceId(this, "id", "ll_webview_content"));
            content.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // A new bridge object is built on every call, always before loadUrl.
        new CPlusBJsInterface(NewsAgent.getUserInfo(), getUrl(), getSpotTag(), getMenuId(), getSet(), this, webView,
                getSet(), this, getSupportFragmentManager());
        TLog.log("ContentViewActivity showView url=" + getUrl());
        webView.loadUrl(getUrl());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the first intent and the getters would
        // read its extras.
        setIntent(intent);
    }

    /** The page has loaded its item (title, item_id, ...). */
    public void onLoaded(JSONObject json) {
    }

    /** The page names its comment topic (topic_id). */
    public void loadTopicID(JSONObject json) {
    }

    /** A comment was deleted on the page: the count shown is read again. */
    public void refreshCommentNum() {
    }

    /** The page opens a related item (url, spot, mid, set) in a new article screen. */
    public void onLoadContentInfo(String info) {
        TLog.log("ContentViewActivity onLoadContentInfo=" + info);
    }
}
