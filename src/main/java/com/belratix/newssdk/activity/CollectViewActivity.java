/*
 * Shows the user's favourites as a remote page in a WebView, with a progress bar that runs while
 * the page loads. onCreate inflates the layout and calls showView. showView finds the WebView,
 * enables JavaScript and reads the stored collection list. It then creates a CollectionController
 * with the WebView, the class of the ContentViewActivity registered under NewsAgent.contentName,
 * and that list. getPagess installs clients that hide the WebView and drive SlowlyProgressBar
 * during the load, then loads the favourites page. onDestroy detaches and destroys the WebView.
 */
package com.belratix.newssdk.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.R;
import com.belratix.newssdk.custom.SlowlyProgressBar;
import com.belratix.newssdk.itf.CollectionController;
import com.belratix.newssdk.tools.CacheFileUtils;
import com.belratix.newssdk.tools.TLog;
import com.belratix.newssdk.tools.ResourceUtils;

import org.json.JSONObject;

/**
 *用于显示收藏页面
 */

public class CollectViewActivity extends SlideActivity {

    private String menuId;
    private FragmentManager manager;

    private String uarJson,set,spotTag,collections,url;

    public String getSet() {
        return set;
    }

    public String getUrl() {
        return url;
    }

    public String getSpotTag() {
        return spotTag;
    }

    public String getMenuId() {
        return menuId;
    }

    public WebView getWebView() {
        return webView;
    }

    private WebView webView;

    private ImageView img;
    private RelativeLayout belratix_rl_search;

    private SlowlyProgressBar slowlyProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.log("CollectViewActivity onCreate...");
        if(NewsAgent.as.equals(NewsAgent.getId)){
            setContentView(R.layout.belratix_activity_collection);
        }else{
            setContentView(ResourceUtils.getResourceId(this, "layout", "belratix_activity_collection"));
        }

        manager = getSupportFragmentManager();
        showView();
    }

    private void getCollections() {
        // Reads the itemIdListStr entry of collect.properties through CacheFileUtils. The raw
        // string is passed to CollectionController unparsed.
        collections = CacheFileUtils.accessProperty(this,"","get","itemIdListStr","collect.properties");
        TLog.log("本地获取收藏列表 ....collections....."+ "==="+collections);
    }

    public void showView() {

        if(NewsAgent.as.equals(NewsAgent.getId)){
            webView = (WebView) findViewById(R.id.content_web);
        }else{
            webView = (WebView) findViewById(ResourceUtils.getResourceId(this, "id", "content_web"));
        }


        // JavaScript is enabled before CollectionController receives the WebView.
        webView.getSettings().setJavaScriptEnabled(true);

        getCollections();

        TLog.log("CollectViewActivity onCreate...收藏列表=="+collections);

        // NewsAgent's content map must already hold a ContentViewActivity under contentName when
        // this screen opens. Only that entry's class is used, and it is passed to the controller.
        ContentViewActivity activity = (ContentViewActivity) NewsAgent.getContentMap().get(NewsAgent.contentName);
        TLog.log("CollectViewActivity showView...contentName=="+ NewsAgent.contentName);
        TLog.log("CollectViewActivity collections===="+ collections);

        // The controller is not kept in a field; nothing later in this class refers to it after
        // construction.
        CollectionController controller = new CollectionController(this,webView,activity.getClass(),collections);


        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        // From Lollipop on, an https page loaded here never pulls in http subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // The base address comes from the luckygold2.newsPageUrl system property, with a built-in
        // default. The favourites path is appended to that base.
        getPagess(System.getProperty("luckygold2.newsPageUrl", "https://www.portal.example/") + "recom/default/favorite.html");
    }

    private void getPagess(String newsUrl) {
        if(NewsAgent.as.equals(NewsAgent.getId)){
            // The view with id p is hidden, and the ProgressBar is wrapped in a SlowlyProgressBar
            // that the two clients below drive.
            findViewById(R.id.p).setVisibility(View.GONE);
            slowlyProgressBar = new SlowlyProgressBar((ProgressBar) findViewById(R.id.ProgressBar));
        }else{
            findViewById(ResourceUtils.getResourceId(this, "id", "p")).setVisibility(View.GONE);
            slowlyProgressBar = new SlowlyProgressBar((ProgressBar) findViewById(ResourceUtils.getResourceId(this, "id", "ProgressBar")));
        }

        TLog.log("CollectViewActivity pageUrl="+ newsUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The WebView stays hidden from each page start until onPageFinished. Meanwhile,
                // slowlyProgressBar.start shows that loading is under way.
                webView.setVisibility(View.GONE);
                TLog.log("onPageStarted...................");
                slowlyProgressBar.start();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                }
                TLog.log("onPageFinished...................");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                TLog.log("showDetailContent onReceivedError 出错啦...+"+failingUrl);
                // Replaces the failed page with the bundled offline HTML asset, which again passes
                // through onPageStarted and onPageFinished.
                webView.loadUrl("file:///android_asset/headnews_netfail.html");
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Forwards WebView's 0 to 100 progress value unchanged; SlowlyProgressBar decides
                // how it is drawn.
                slowlyProgressBar.setProgress(newProgress);
            }
        });
        webView.loadUrl(newsUrl);
    }

    public void onLoaded(JSONObject jsonObject) {
        TLog.log("CollectViewActivity onloaded="+ jsonObject);

    }

    public CollectViewActivity getRelateContentViewController() {
        return this;
    }

    /** 销毁webview */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent and its history is cleared before destroy, so the
        // view tree keeps no destroyed view. Setting the field to null makes a repeated call skip
        // this block.
        if (webView != null) {
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }

}
