/*
 * Activity that shows an ad's landing page in a WebView. onCreate sets its layout, copies linkUrl,
 * title and imageUrl from the launching Intent, then looks up the WebView, enables JavaScript and
 * DOM storage, and loads linkUrl. The WebView stays hidden while a page loads and appears when
 * loading finishes; on a load error a bundled asset page is shown instead. Subclasses read the
 * copied fields through the getters.
 */
package com.belratix.adagent.activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belratix.adagent.b.Logger;
import com.belratix.adagent.b.ResourceUtils;

public class ContentAdActivity extends SlideAdActivity{

	private String contentViewName;
	private String title;
	private String linkUrl;
	private String imageUrl;

	private WebView wv_webview;
	
	/**
	 * Used by AdAgent.registerContentAd to hold a view name; an activity started by the system
	 * goes through the no-argument constructor, so contentViewName stays null there.
	 */
	public ContentAdActivity(String viewName) {
		this.contentViewName= viewName;
	}
	
	//default constructor
	public ContentAdActivity() {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getResourceId(this, "layout", "belratix_activity_content_ad"));
		getInfo();
		initWebView();
		Logger.log("ContentAdActivity=======onCreate");
	}
	
	public void initWebView(){
		initView();
		Logger.log("linkUrl======================="+linkUrl);
		Logger.log("wv_webview====================="+wv_webview);
		wv_webview.loadUrl(linkUrl);
		WebSettings webSettings02 = wv_webview.getSettings();
		webSettings02.setJavaScriptEnabled(true);//设置js可用
		webSettings02.setDomStorageEnabled(true);
		Logger.log("setDomStorageEnabled(true)");
		wv_webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Hiding on every page start means the fallback page loaded after an error is also
                // hidden until it finishes.
                wv_webview.setVisibility(View.GONE);
                Logger.log("onPageStarted..+");
            }

            //加载成功回调，显示webview  
            @Override
			public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                wv_webview.setVisibility(View.VISIBLE);
                Logger.log("onPageFinished..+");
            }

            /**
             * 当加载网页资源出现错误时的回调，显示加载出错的提示
             *
             * @param view
             * @param errorCode
             * @param description
             * @param failingUrl
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logger.log("showDetailContent onReceivedError 出错啦...+"+failingUrl);
                wv_webview.loadUrl("file:///android_asset/headnews_netfail.html");
            }
            
        });
		wv_webview.loadUrl(linkUrl);
	}
	
	private void initView() {
		wv_webview= (WebView) findViewById(ResourceUtils.getResourceId(this, "id", "wv_webview"));
	}
	
	private void getInfo() {
		// Each field is overwritten only when its extra is present, so a missing extra leaves the
		// earlier value, which is null on a fresh activity.
		if(getIntent().getStringExtra("linkUrl")!=null){
			linkUrl= getIntent().getStringExtra("linkUrl");
		}
		if(getIntent().getStringExtra("title")!=null){
			title=  getIntent().getStringExtra("title");
		}
		if(getIntent().getStringExtra("imageUrl")!=null){
			imageUrl=  getIntent().getStringExtra("imageUrl");
		}
	}
	
	  public String getLinkUrl(){
		  return this.linkUrl;
	  }
	  
	  public String getContentTitle(){
		  return this.title;
	  }
	  
	  public String getImageUrl(){
		  return this.imageUrl;
	  }

}
