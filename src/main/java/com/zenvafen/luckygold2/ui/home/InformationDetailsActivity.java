/*
 * Shows a news article in a WebView next to a circular countdown that tracks reading time for
 * rewards. The intent's "url" is loaded into the WebView. Its "id" is used to fetch the article
 * details (for sharing and the rules dialog), the stored reading time, and the reward. Each time
 * the page finishes loading, the countdown resumes and an IdleTimer starts. When the IdleTimer
 * times out, the countdown pauses, and a horizontal touch movement restarts both. When the
 * countdown hits its target, a reward is requested; onRewardSuccess then saves the time and shows
 * an award dialog. The time is also saved when the activity is destroyed.
 */
package com.zenvafen.luckygold2.ui.home;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.adsadviewlibrary.AdManager;
import com.zenvafen.luckygold2.bean.InformationDetailsBean;
import com.zenvafen.luckygold2.bean.ShareInfoBean;
import com.zenvafen.luckygold2.databinding.ActivityInformationDetailsBinding;
import com.zenvafen.luckygold2.presenter.InformationDetailsPresenter;
import com.zenvafen.luckygold2.ui.a.InformationAwardDialog;
import com.zenvafen.luckygold2.ui.a.InformationRuleDialog;
import com.zenvafen.luckygold2.ui.a.ShareDialog;
import com.zenvafen.luckygold2.utils.IdleTimer;
import com.zenvafen.luckygold2.views.CircleTextProgressbar;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.DensityUtils;
import com.solrodex.utils.logger.LogUtils;

public class InformationDetailsActivity extends BaseActivity<ActivityInformationDetailsBinding, InformationDetailsPresenter> implements IdleTimer.IdleTimerListener {

    /**
     * Both start as empty strings and are overwritten from the intent extras in initData.
     */
    String url = "", id = "";
    WebView mWebView;
    ProgressBar mProgressBar;
    IdleTimer mScreensaver;
    /**
     * timeCurrent follows the countdown's progress. timeTotal gains 1 per countdown tick and is
     * overwritten by onTime. Both are passed to saveTime.
     */
    int timeCurrent = 0, timeTotal = 0;
    /**
     * Stays null until onSuccess runs; until then the share button and the rules dialog do
     * nothing.
     */
    InformationDetailsBean bean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_details;
    }

    @Override
    protected void toolBarTitle(String title) {
        super.toolBarTitle("资讯详情");
    }

    @Override
    protected InformationDetailsPresenter createPresenter() {
        return new InformationDetailsPresenter();
    }

    @Override
    protected void toolBarRight(int iconRes, String title, int color, View.OnClickListener onclick) {
        // The passed icon and listener are replaced: the right toolbar button always shows the
        // share icon and shares the loaded details' title, description, link and image.
        super.toolBarRight(R.mipmap.icon_share, title, color, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean == null) {
                    return;
                }
                ShareInfoBean b = new ShareInfoBean();
                b.setTitle(bean.getShare_title());
                b.setContent(bean.getShare_description());
                b.setUrl(bean.getShare_link());
                b.setIcon(bean.getShare_image());
                new ShareDialog(getContext(), b).show();
            }
        });
    }


    @Override
    protected void initData() {
        // Both extras are read without a check; HomeNewsActivity supplies "url" and "id".
        url = getIntent().getExtras().getString("url");
        id = getIntent().getExtras().getString("id");
        mWebView = mDataBinding.webView;
        mProgressBar = mDataBinding.progressBar;
        // The timer must exist before the WebView is set up and loaded, because the progress
        // callback calls mScreensaver.start(). loadUrl comes last so that the timer and the
        // countdown are both ready when the page reaches 100%.
        initTime();
        initWebView();
        initProgressbar();
        initAds();
        getPresenter().loadDetails(id);
        getPresenter().loadTime();
        mWebView.loadUrl(url);
    }

    private void initAds() {
        AdManager.getInstance(getContext()).addBannerAd(mDataBinding.adView);
    }

    private void initTime() {
        // Created with 5000. When it times out, onTimeOut pauses the countdown.
        mScreensaver = new IdleTimer(5000);
        mScreensaver.setOnTimeOutListener(this);
    }

    private void initProgressbar() {
        mDataBinding.circleTextProgressbar.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
        // Each countdown tick goes to progressListener. The countdown is resumed here at once and
        // again when the page finishes loading.
        mDataBinding.circleTextProgressbar.setProgressListener(1, progressListener);
        mDataBinding.circleTextProgressbar.resume();
        mDataBinding.circleTextProgressbar.setOutLineColor(Color.parseColor("#ECECEC"));
        mDataBinding.circleTextProgressbar.setOutLineWidth(DensityUtils.dp2px(getContext(), 5));
        mDataBinding.circleTextProgressbar.setProgressColor(Color.parseColor("#F56558"));
        mDataBinding.circleTextProgressbar.setProgressLineWidth(DensityUtils.dp2px(getContext(), 5));
        mDataBinding.circleTextProgressbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    new InformationRuleDialog(getContext(), bean).show();
                }
            }
        });
    }

    private void initWebView() {
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                    mProgressBar.setVisibility(View.VISIBLE);
                    // At 100% the bar is hidden and, unless timeTotal is exactly 36000, the
                    // countdown resumes and the idle timer starts. At 36000 the ring keeps the
                    // full state that onTime set.
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.INVISIBLE);
                        if (timeTotal != 36000) {
                            mDataBinding.circleTextProgressbar.resume();
                            mScreensaver.start();
                        }
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        mWebView.setWebChromeClient(mWebChromeClient);
        // Returning true consumes long presses, so the WebView's own long-press handling does not
        // run.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final WebView.HitTestResult hitTestResult = view.getHitTestResult();
                // A non-empty url with no hit-test result is loaded into this same WebView and
                // reported as handled. Any other case falls back to the default handling.
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    view.loadUrl(url);
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    public void onSuccess(InformationDetailsBean b) {
        bean = b;
    }

    /**
     * Sets the ring from the stored time. Example: onTime(12, 500) gives progress 12 with max 30.
     * onTime(7, 36000) sets progress and max both to 36000, which fills the ring.
     */
    public void onTime(int current, int total) {
        timeCurrent = current;
        timeTotal = total;
        LogUtils.i("timeCurrent:" + current + " timeTotal:" + total);
        if (total == 36000) {
            mDataBinding.circleTextProgressbar.setProgress(total);
            mDataBinding.circleTextProgressbar.setProgressMax(total);
            LogUtils.i("阅读时间已满足一个小时");
        } else {
            mDataBinding.circleTextProgressbar.setProgress(current);
            mDataBinding.circleTextProgressbar.setProgressMax(30);
        }
    }

    /**
     * On each tick, the listener stores the progress, adds 1 to timeTotal and shows the progress
     * as text. When the progress equals the listener's time argument, loadReward(30, id) is
     * requested.
     */
    private CircleTextProgressbar.ProgressListener progressListener = new CircleTextProgressbar.ProgressListener() {
        @Override
        public void onProgress(int what, int progress, int time) {
            timeCurrent = progress;
            timeTotal += 1;
            mDataBinding.circleTextProgressbar.setText(progress + "");
            if (progress == time) {
                getPresenter().loadReward(30, id);
            }
        }
    };

    public void onRewardSuccess(String data) {
        // timeCurrent is cleared before saving, so the saved state starts a new round while
        // keeping the accumulated timeTotal. The countdown itself is reset only when the award
        // dialog is dismissed.
        timeCurrent = 0;
        getPresenter().saveTime(timeCurrent, timeTotal);
        new InformationAwardDialog(getContext(), data).setListener(new InformationAwardDialog.DismissListener() {
            @Override
            public void onDismiss() {
                mDataBinding.circleTextProgressbar.reset();
            }
        }).show();
    }

    /**
     * The raw screen x at the last ACTION_DOWN, compared against the x at ACTION_UP.
     */
    int moveDownX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moveDownX = (int) ev.getRawX();
                break;
            case MotionEvent.ACTION_UP:
                int actionUpX = (int) ev.getRawX();
                // Only a horizontal move of more than 5 px counts as activity. Down at x=100 and
                // up at x=108 gives 8, which restarts the idle timer and resumes a paused
                // countdown. A tap from 100 to 103 changes nothing.
                if (Math.abs(actionUpX - moveDownX) > 5) {
                    mScreensaver.restart();
                    if (!mDataBinding.circleTextProgressbar.isRunning()) {
                        mDataBinding.circleTextProgressbar.resume();
                    }
                }
                break;
        }
        // The event is always passed on, so the WebView still scrolls and receives taps normally.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onTimeOut(IdleTimer screensaver) {
        LogUtils.i("时间到了");
        mDataBinding.circleTextProgressbar.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the latest counts when the activity is destroyed. The try block keeps any
        // exception from saveTime or stop from escaping onDestroy.
        try {
            getPresenter().saveTime(timeCurrent, timeTotal);
            mScreensaver.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
