/*
 * Shows a web page in a WebView with JavaScript and DOM storage enabled, reading the address and
 * an optional toolbar title from the intent extras. A progress bar follows page loading, and the
 * page's own title fills the toolbar when no title extra was given. Downloads started by the page
 * are queued with the system DownloadManager while a blocking dialog is shown; a WebLinkEvent
 * closes that dialog. Leaving through the toolbar back button or the back key calls finish(88).
 */
package com.zenvafen.luckygold2.ui.main;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.broadcast.DownloadCompleteReceiver;
import com.zenvafen.luckygold2.databinding.ActivityWeblinkBinding;
import com.zenvafen.luckygold2.event.WebLinkEvent;
import com.solrodex.dialog.HintDialog;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.logger.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebLinkActivity extends BaseActivity<ActivityWeblinkBinding, Presenter> {

    String url = "";
    WebView mWebView;
    ProgressBar mProgressBar;

    /**
     * Registered for ACTION_DOWNLOAD_COMPLETE in initBroadcast and unregistered in onDestroy.
     */
    DownloadCompleteReceiver receiver;
    /**
     * Holds only the latest download dialog, since each new download replaces it. The WebLinkEvent
     * handler therefore closes only this most recent one.
     */
    HintDialog hintDialog;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(WebLinkEvent event) {
        if (hintDialog != null && hintDialog.isShowing()) {
            hintDialog.dismiss();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_weblink;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    /**
     * Replaces the supplied click listener, so the toolbar back button always calls finish(88).
     */
    @Override
    protected void toolBarLeft(int left, String back, int i, View.OnClickListener onClickListener) {
        super.toolBarLeft(left, back, i, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(88);
            }
        });
    }

    @Override
    protected void initData() {
        // getExtras() must not be null, so this activity has to be started with extras. A missing
        // "url" key leaves url null.
        url = getIntent().getExtras().getString("url");
        mWebView = mDataBinding.d;
        mProgressBar = mDataBinding.c;
        initWebView();
        initBroadcast();
    }

    private void initWebView() {
        //打开js支持
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        mWebView.getSettings().setSupportZoom(true);      //支持缩放，默认为true。是下面那个的前提。
        mWebView.getSettings().setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        mWebView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        mWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);


        mWebView.loadUrl(url);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                    mProgressBar.setVisibility(View.VISIBLE);
                    // The bar is made visible on every progress update and hidden only at 100, so
                    // it stays on screen while a page is still loading.
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.INVISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Fills the toolbar title only when it is empty, which happens when toolBarTitle
                // found no "title" extra; a title that was passed in is never overwritten.
                if (TextUtils.isEmpty(mBaseBinding.pagerLoadingInclude.tvTitle.getText().toString())) {
                    mBaseBinding.pagerLoadingInclude.tvTitle.setText(title);
                }
                super.onReceivedTitle(view, title);
            }
        });
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes every long press, so the WebView's default long-press
                // handling never runs.
                return true;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                WebView.HitTestResult hr = view.getHitTestResult();

                boolean isHandler = true;
                // A non-empty URL with no hit-test result is loaded in this same WebView and
                // reported as handled. Otherwise the default WebViewClient decision applies.
                if (!TextUtils.isEmpty(url) && hr == null) {
                    view.loadUrl(url);
                } else {
                    isHandler = super.shouldOverrideUrlLoading(view, url);
                }
                return isHandler;
            }
        });
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {


                // A new non-cancelable dialog is created for each download, and the download is
                // queued right after the dialog is shown.
                hintDialog = new HintDialog(getContext());
                hintDialog.setCanceledOnTouchOutside(false);
                hintDialog.setCancelable(false);
                hintDialog.setContent("温馨提示");
                hintDialog.setTitle("应用正在下载中，请稍等...");
                hintDialog.show();

                downloadBySystem(url,contentDisposition, mimetype);
            }
        });
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. With no history left it calls finish(88) and then
        // still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
                finish(88);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void toolBarTitle(String title) {
        // Ignores the passed title and uses the intent's "title" extra, or an empty string when
        // that extra is absent, which lets onReceivedTitle fill the title in later.
        super.toolBarTitle(getIntent().getExtras().getString("title") != null ? getIntent().getExtras().getString("title") : "");
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void initBroadcast() {
        receiver = new DownloadCompleteReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(receiver, filter);
    }

    /**
     * Queues the file for Wi-Fi only, never over metered networks, with a notification shown
     * during and after the download. The file name comes from URLUtil.guessFileName, and the file
     * is saved in the public Downloads directory.
     */
    private void downloadBySystem(String url, String contentDisposition, String mimeType) {
        // 指定下载地址
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 允许媒体扫描，根据下载的文件类型被加入相册、音乐等媒体库
        request.allowScanningByMediaScanner();
        // 设置通知的显示类型，下载进行时和完成后显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 不允许使用计费网络下载
        request.setAllowedOverMetered(false);
        // 不显示下载界面
        request.setVisibleInDownloadsUi(false);
        request.setAllowedOverRoaming(true);
        // 只允许在 WiFi 下下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        LogUtils.i("fileName: " + fileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // 开始下载
        long downloadId = ((DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        LogUtils.i("downloadId: " + downloadId);
    }

    /**
     * Hands the URL to an external activity that handles browsable VIEW intents instead of
     * downloading it in the app.
     */
    private void downloadByBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }


}
