/*
 * Runs a web game inside a BridgeWebView and reports its score. initData configures the WebView,
 * registers the zclip callback, loads the url extra and tracks progress and page title. When the
 * page sends a result, the score is stored and, outside practice mode, submitted through
 * GamePresenter with the rid extra. showResultDialog later shows that stored score, and confirming
 * the dialog closes the activity.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.mvp.presenter.GamePresenter;
import com.zenvafen.luckygold.mvp.view.GameResultView;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.LogUtils;

import jsbridge.BridgeWebView;

/**
 * 网页游戏
 */
public class WebGameActivity extends BaseActivity implements ISimpleDialogListener, GameResultView {

    @Bind(R.id.webView)
    BridgeWebView mWebView;
    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;

    private GamePresenter presenter;
    /**
     * Written by the zclip callback and read by showResultDialog, so the dialog shows the last
     * score the page sent.
     */
    private String score;

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_web_game);
    }

    @Override
    protected void initData() {
        presenter = new GamePresenter(this);
        configWebSettings();
        bindJsBridge();
        // The url is loaded only after the settings and the callback are in place, so the page
        // starts with JavaScript enabled and zclip registered.
        String url = getIntent().getStringExtra("url");
        mWebView.loadUrl(url);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
                // At 100 the bar stays visible 700 ms more before hiding; any later progress
                // update shows it again.
                if (newProgress == 100) {
                    mProgressBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }, 700);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Replaces the loading title set in initHeadBar with the page's own title.
                mHeadbar.initTitle(title);
                super.onReceivedTitle(view, title);
            }
        });
    }

    /**
     * 绑定JS方法
     */
    private void bindJsBridge() {
        mWebView.a("zclip", new jsbridge.a_2() {
            @Override
            public void a(String data, jsbridge.d func) {
                // data is expected to be a JSON object with a score field; the score is kept as
                // the raw string.
                JSONObject object = JSONObject.parseObject(data);
                score = object.getString("score");
                //截取到rid
                String rid = getIntent().getStringExtra("rid");
                //练习模式不提交成绩
                if (!getIntent().getBooleanExtra("practise", false)) {
                    // The practise extra defaults to false, so scores are submitted unless the
                    // caller asks for practice mode.
                    presenter.submitScore(WebGameActivity.this, rid, score);
                }
                LogUtils.log((Object) data);
            }
        });
    }

    /**
     * 配置webview属性信息
     */
    private void configWebSettings() {
        WebSettings s = mWebView.getSettings();
        // From API 17 up, scripts in pages loaded from file URLs may not reach other file URLs or
        // any other origin.
        if (android.os.Build.VERSION.SDK_INT > 16) {
            s.setAllowUniversalAccessFromFileURLs(false);
            s.setAllowFileAccessFromFileURLs(false);
        }
        s.setAllowFileAccess(true);
        s.setDefaultTextEncodingName("GB2312");// 设置文本编码
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        s.setSaveFormData(false); // 设置WebView不自动保存数据
        // JavaScript must be on for the page to run and to reach the zclip callback.
        s.setJavaScriptEnabled(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置自带的zoom功能
        s.supportZoom();
        s.setBuiltInZoomControls(false);
        s.setSupportZoom(false); // 设置不支持缩放
        s.setUseWideViewPort(false);
        s.setAppCacheEnabled(true);
        s.setDatabaseEnabled(true);

        if (Build.VERSION.SDK_INT >= 7) {
            s.setDomStorageEnabled(true);
        }
        s.setAllowFileAccess(true);
        s.setGeolocationEnabled(true);

        mWebView.requestFocus();
        mWebView.setClickable(true);

    }


    @Override
    protected void handleEvent(Bundle savedInstanceState) {
        // Views are bound first because initData uses mWebView, and initHeadBar runs last so its
        // loading title shows until the page reports one.
        ButterKnife.bind(this);
        mApplication = (BaseApplication) this.getApplication();
        setStatusBarColor(getStatusColor());
        if (savedInstanceState != null && !mApplication.isStarted) {
        }
        initView();
        initData();
        initHeadBar();
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
        mHeadbar.initTitle("加载中...");
    }

    @Override
    public void showResultDialog() {
        // Only a positive button is set and outside touches do not cancel, so the dialog ends
        // through onPositiveButtonClicked.
        SimpleDialogFragment
                .createBuilder(this, getSupportFragmentManager())
                .setTitle("哇真棒!")
                .setMessage(score + "分")
                .setCancelableOnTouchOutside(false)
                .setPositiveButtonText("确定").show();
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        finish();
    }

    /**
     * showResultDialog builds no negative or neutral button, so these have nothing to handle.
     */
    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }
}
