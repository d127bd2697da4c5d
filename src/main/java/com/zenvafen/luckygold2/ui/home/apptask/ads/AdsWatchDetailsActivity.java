/*
 * Runs the timed watch-ad screen. A circular progress bar with a maximum of 60 counts back, and
 * when it reaches 0 the activity asks AdsWatchDetailsPresenter to grant the reward for adIndex.
 * adIndex is read from the "index" extra when the ActionViewHelper view reports onShow, which also
 * triggers a check of the reward time. showTipDialog, startCountdown and startProgress continue
 * the flow: the first shows the reward and rechecks the time once dismissed, the second shows a
 * waiting text before the bar resets, and the third resumes the bar. Leaving before the bar
 * reaches 0 pauses it and asks for confirmation.
 */
package com.zenvafen.luckygold2.ui.home.apptask.ads;

import android.graphics.Color;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.adsadviewlibrary.AdLoader;
import com.zenvafen.luckygold2.adsadviewlibrary.AdManager;
import com.zenvafen.luckygold2.databinding.ActivityAdsWatchDetailsBinding;
import com.zenvafen.luckygold2.presenter.AdsWatchDetailsPresenter;
import com.zenvafen.luckygold2.ui.a.InformationAwardDialog;
import com.zenvafen.luckygold2.ui.a.TwoChoiceDialog;
import com.zenvafen.luckygold2.utils.ActionViewHelper;
import com.zenvafen.luckygold2.utils.CountDownHelper;
import com.zenvafen.luckygold2.views.CircleTextProgressbar;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.DensityUtils;

/**
 * 看广告赚钱详情页面
 */
public class AdsWatchDetailsActivity extends BaseActivity {

    /**
     * Created on the first startCountdown call and reused after that; it is cancelled and cleared
     * in onDestroy.
     */
    CountDownHelper countDown;
    /**
     * The ad number sent with reward checks, requests and saves. It stays 1 until onShow reads the
     * "index" extra, so any reward request made before then uses 1.
     */
    int adIndex = 1;

    @Override
    protected Presenter createPresenter() {
        // getPresenter() is cast to AdsWatchDetailsPresenter in several places, so this must
        // return that type or a subclass.
        return createDetailsPresenter();
    }

    @Override
    protected void toolBarTitle(String titleText) {
        // The title argument is ignored; this fixed text is always shown.
        super.toolBarTitle("看广告赚钱");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ads_watch_details;
    }

    protected AdsWatchDetailsPresenter createDetailsPresenter() {
        return new AdsWatchDetailsPresenter();
    }

    /**
     * 标题栏点击事件
     */
    @Override
    protected void toolBarLeft(int iconRes, String textRes, int colorRes, View.OnClickListener listener) {
        // The caller's listener is replaced so that the back icon also passes through the
        // confirmation logic in onBackPressed.
        super.toolBarLeft(iconRes, textRes, colorRes, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        initAds();
        // initProgressBar leaves the progress at 0, so until the bar is started, pressing back
        // leaves without a prompt.
        initProgressBar();
    }

    /**
     * 两方广告，展示广告
     */
    private void initAds() {
        AdLoader.getInstance(getContext()).addBannerAd(((ActivityAdsWatchDetailsBinding) mDataBinding).flBanner);
        AdManager.getInstance(getContext()).addBannerAdWithListener(((ActivityAdsWatchDetailsBinding) mDataBinding).flBanner, new AdManager.BannerCallback() {
            @Override
            public void onClicked() {
            }

            @Override
            public void onShown() {
            }

            @Override
            public void onClosed() {
            }
        });

        AdLoader.getInstance(getContext()).setListener(new AdLoader.AdClickListener() {
        });


        ActionViewHelper.getInstance(getContext()).attach(this, ((ActivityAdsWatchDetailsBinding) mDataBinding).flAction, new ActionViewHelper.ActionViewListener() {
            @Override
            public void onAction(String action) {
            }

            // The launching intent must carry extras, which AdsWatchActivity forwards; a missing
            // "index" keeps the current adIndex. For example, option position 1 in AdsActivity
            // sends 2, so the check here and every later request use 2.
            @Override
            public void onShow() {
                //读取传入的广告索引
                adIndex = AdsWatchDetailsActivity.this.getIntent().getExtras().getInt("index", adIndex);
                //检查广告浏览时间
                ((AdsWatchDetailsPresenter) getPresenter()).checkAdRewardTime(adIndex);
            }

            @Override
            public void onHide() {

            }
        });
    }



    /**
     * 进度条的进度监听
     */
    private CircleTextProgressbar.ProgressListener progressListener = new CircleTextProgressbar.ProgressListener() {
        @Override
        public void onProgress(int status, int progress, int attr) {
            ((ActivityAdsWatchDetailsBinding) mDataBinding).circleProgressbar.setText(progress + "");
            // A progress of 0 marks the end of the count, so the reward request fires on that
            // update; every other update only refreshes the number shown.
            if (progress == 0) {
                //倒计时走完时请求奖励
                ((AdsWatchDetailsPresenter) getPresenter()).requestAdReward(adIndex);
            }
        }
    };

    /**
     * Sets progress 0, maximum 60, the COUNT_BACK type and progressListener under id 1. The 5 dp
     * line widths are converted to pixels for the screen density.
     */
    private void initProgressBar() {
        ((ActivityAdsWatchDetailsBinding) mDataBinding).circleProgressbar.setProgress(0);
        ((ActivityAdsWatchDetailsBinding) mDataBinding).circleProgressbar.setProgressMax(60);
        ((ActivityAdsWatchDetailsBinding) mDataBinding).circleProgressbar.setProgressType(CircleTextProgressbar.ProgressType.COUNT_BACK);
        ((ActivityAdsWatchDetailsBinding) mDataBinding).circleProgressbar.setProgressListener(1, progressListener);

        ((ActivityAdsWatchDetailsBinding) mDataBinding).circleProgressbar.setOutLineColor(Color.parseColor("#ECECEC"));
        ((ActivityAdsWatchDetailsBinding) mDataBinding).circleProgressbar.setOutLineWidth(DensityUtils.dp2px(getContext(), 5.0F));
        ((ActivityAdsWatchDetailsBinding) mDataBinding).circleProgressbar.setProgressColor(Color.parseColor("#F56558"));
        ((ActivityAdsWatchDetailsBinding) mDataBinding).circleProgressbar.setProgressLineWidth(DensityUtils.dp2px(getContext(), 5.0F));
    }

    /**
     * 销毁计时器
     */
    @Override
    protected void onDestroy() {
        // The countdown is cancelled and its field cleared before the banner views are removed. If
        // super.onDestroy() throws, both of these steps are skipped and the exception is only
        // printed.
        try {
            super.onDestroy();
            if (countDown != null) {
                countDown.cancel();
                countDown = null;
            }
            if (((ActivityAdsWatchDetailsBinding) mDataBinding).flBanner != null) {
                ((ActivityAdsWatchDetailsBinding) mDataBinding).flBanner.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回时如果进度未走完，弹出确认框
     */
    @Override
    public void onBackPressed() {
        // Any non-zero progress counts as an unfinished viewing. The bar is paused and a dialog
        // that cannot be cancelled decides what happens; at 0, normal back handling runs.
        if (((ActivityAdsWatchDetailsBinding) mDataBinding).circleProgressbar.getProgress() != 0) {
            //广告浏览时间不够，二次确认是否离开
            ((ActivityAdsWatchDetailsBinding) mDataBinding).circleProgressbar.pause();
            TwoChoiceDialog dialog = new TwoChoiceDialog(getContext());
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setListener(new TwoChoiceDialog.OptionListener() {
                @Override
                public void onChoose(TwoChoiceDialog choiceDialog, int which) {
                    // The dialog is closed before acting. Choice 1 continues watching, resuming
                    // the bar only if it is not already running. Any other choice finishes the
                    // page without a reward request.
                    choiceDialog.dismiss();
                    //继续进行浏览广告
                    if (which == 1) {
                        if (!((ActivityAdsWatchDetailsBinding) mDataBinding).circleProgressbar.isRunning()) {
                            ((ActivityAdsWatchDetailsBinding) mDataBinding).circleProgressbar.resume();
                        }
                    } else {
                        //返回
                        finish();
                    }
                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 显示奖励提示框，关闭后保存并重新检查广告时间
     * @param money
     */
    public void showTipDialog(String money) {
        // On dismiss, saveAdRewardTime runs before checkAdRewardTime, so the recheck for this
        // adIndex comes after its time has been saved.
        InformationAwardDialog dialog = new InformationAwardDialog(getContext(), money);
        dialog.setListener(new InformationAwardDialog.DismissListener() {

            @Override
            public void onDismiss() {
                ((AdsWatchDetailsPresenter) getPresenter()).saveAdRewardTime(adIndex);
                ((AdsWatchDetailsPresenter) getPresenter()).checkAdRewardTime(adIndex);
            }

        }).show();
    }

    /**
     * 开始继续浏览广告
     */
    public void startProgress() {
        ((ActivityAdsWatchDetailsBinding) mDataBinding).circleProgressbar.resume();
    }


    /**
     * 开始广告倒计时
     */
    public void startCountdown(long secondTime) {
        ((ActivityAdsWatchDetailsBinding) mDataBinding).circleProgressbar.setProgress(0);
        ((ActivityAdsWatchDetailsBinding) mDataBinding).tvCountdown.setVisibility(View.VISIBLE);
        ((ActivityAdsWatchDetailsBinding) mDataBinding).circleProgressbar.setVisibility(View.INVISIBLE);
        // Until onFinish runs, the bar is hidden with progress 0 and the text shows the seconds
        // left. Only the first call creates the helper, so a later call reuses it with the
        // secondTime from that first call, and its own argument goes unused.
        if (countDown == null) {
            countDown = new CountDownHelper(secondTime, new CountDownHelper.CountDownListener() {
                @Override
                public void onTick(long seconds) {
                    ((ActivityAdsWatchDetailsBinding) mDataBinding).tvCountdown.setText(seconds + "秒后开始");
                }

                @Override
                public void onFinish() {
                    ((ActivityAdsWatchDetailsBinding) mDataBinding).tvCountdown.setVisibility(View.INVISIBLE);
                    ((ActivityAdsWatchDetailsBinding) mDataBinding).circleProgressbar.setVisibility(View.VISIBLE);
                    // Progress bar is shown and counts the full time again only after the countdown text hides.
                    ((ActivityAdsWatchDetailsBinding) mDataBinding).circleProgressbar.reset();
                }
            });
        }
        // start runs on every call, whether the helper was just created or is being reused.
        countDown.start();
    }
}
