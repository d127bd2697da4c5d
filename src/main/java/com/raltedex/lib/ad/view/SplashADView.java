/*
 * Shows a full-screen start-up ad with a skip countdown. loadAd shows the next item from the
 * cached JSON under "openad" at the index stored in "openadindex". When that index is 0 or not
 * below the cached list's last index, it instead requests position 0, stores the decrypted JSON,
 * and shows the item at adIndex from the new list. Once an image loads or fails, startCountdown
 * runs a thread that updates the skip label each second on the UI thread and calls removeAd at
 * zero; tapping the label or the image also ends the ad. Each loaded image reports an impression
 * and advances "openadindex", wrapping to 0 after the last item.
 */
package com.raltedex.lib.ad.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.chenzp.sdk.util.JniUtil;
import com.raltedex.lib.ad.ADManager;
import com.raltedex.lib.ad.R;
import com.raltedex.lib.ad.api2.AdApi;
import com.raltedex.lib.ad.cache.RequestManager;
import com.raltedex.lib.ad.callback.AdCallback;
import com.raltedex.lib.ad.config.AdRecord;
import com.raltedex.lib.ad.model.ADMEncodeMpdel;
import com.raltedex.lib.ad.model.NewADMpdel;
import com.raltedex.lib.ad.cache.response.ApiCallback;
import com.raltedex.lib.ad.util.DeviceUtil;
import com.raltedex.lib.ad.util.ImageLoader2;
import com.raltedex.lib.ad.util.JsonUtil;
import com.raltedex.lib.ad.view.base.BaseADView;
import com.raltedex.lib.ad.view.widget.FitImageView;
import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

public class SplashADView extends BaseADView {
    /**
     * Set by a network reply only; the cached path leaves it null.
     */
    protected ADMEncodeMpdel encodeModel;
    /**
     * Set only after an image loads, so taps on the image do nothing before that.
     */
    NewADMpdel adModel;
    protected FitImageView imageView;
    protected TextView countdownView;
    /**
     * Seconds left; set on the UI thread before startCountdown and decremented by the countdown
     * thread.
     */
    int countdown;
    /**
     * Starts false and becomes true on the first tick, so the label is made visible only on that
     * tick.
     */
    boolean skipped = false;
    private Thread countdownThread;
    /**
     * Index into the list being shown, read from "openadindex" at each loadAd; it may be reset to
     * 0 for a shorter fresh list.
     */
    private int adIndex;

    public SplashADView(Context context) {
        super(context);
    }

    /**
     * 开始启动广告倒计时
     */
    private void startCountdown() {
        // Each loop sleeps one second before showing the value, so a countdown of 3 shows 3, 2 and
        // 1 at about 1, 2 and 3 seconds, then removes the ad.
        countdownThread = new Thread() {  //开启线程用于倒计时
            @Override
            public void run() {
                try {
                    while (countdown > 0) {
                        sleep(1000);
                        // Copied to a final local because the thread decrements countdown before
                        // the posted runnable runs.
                        final int secondsLeft = countdown;
                        runOnActivity(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                countdownView.setText("跳过 " + secondsLeft + "s");
                                if (!skipped) {
                                    countdownView.setVisibility(VISIBLE);
                                }
                                skipped = true;
                            }
                        });
                        countdown--;
                    }
                    // Runs once the loop ends, so the ad closes by itself when the countdown
                    // reaches zero.
                    runOnActivity(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            countdownThread.interrupt();
                            removeAd();//倒计时结束直接关闭广告页
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        countdownThread.start();
    }

    /**
     * Gives the label a rounded translucent dark background; setBackground needs API 16, which the
     * target annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void applyCountdownBackground() {
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(20);
        gd.setColor(Color.parseColor("#55000000"));
        countdownView.setBackground(gd);
    }

    /**
     * Inflates the splash layout on a white background and wires the skip label and the image;
     * skipping interrupts the countdown thread, closes the ad and logs "close".
     */
    @Override
    protected void checkActivityContext() {
        super.checkActivityContext();
        setContentView(R.layout.lib_ad_view_splash);
        findViewById(R.id.fl_root).setBackgroundColor(getResources().getColor(android.R.color.white));
        imageView = (FitImageView) findViewById(R.id.iv_image);
        countdownView = (TextView) findViewById(R.id.tv_countdown);
        countdownView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                countdownThread.interrupt();
                removeAd();
                AdApi.logMessage("close");
            }
        });
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //单击跳转
                if (adModel != null) {
                    // Opens the item at adIndex in whichever list loaded; the override of
                    // handleAdClick below also removes the ad.
                    handleAdClick(adModel.getAd_list().get(adIndex));
                }
            }
        });
    }

    /**
     * Posts only while the activity exists and is not finishing; otherwise the runnable is
     * dropped.
     */
    public void runOnActivity(final Activity activity, final Runnable runnable) {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * A tapped ad closes the splash right after the base click handling.
     */
    @Override
    public void handleAdClick(NewADMpdel.AdItem detail) {
        super.handleAdClick(detail);
        removeAd();
    }

    @Override
    public void loadAd() {
        // Cancels any pending request tagged with this class name before reading the cache.
        RequestManager.getInstance().cancel(getClass().getName());
        // Cached JSON from an earlier fetch; it may be null, and the condition below treats null
        // as an empty list.
        final NewADMpdel openModel = JsonUtil.fromJson(AdRecord.loadString("openad"), NewADMpdel.class);
        adIndex = AdRecord.getInt("openadindex");
        // Example: with 4 cached items, indexes 1 and 2 are shown from cache, while 0 and 3 lead
        // to a new request.
        if (adIndex != 0 && adIndex < ((openModel == null) ? 0 : openModel.getAd_list().size() - 1)) {//启动页图片不从第一张开始且小于数据
            assert openModel != null;
            ImageLoader2.loadImage(getContext(), imageView, openModel.getAd_list().get(adIndex).getSplashImage(), new AdCallback() {
                @Override
                public void onLoaded() {
                    adModel = openModel;
                    AdApi.reportEvent(getActivity(), adModel.getAd_list().get(adIndex).getAdId(), adModel.getAd_list().get(adIndex).getPositionId(), "1");
                    applyCountdownBackground();
                    countdown = openModel.getAd_list().get(adIndex).getCountdown();
                    startCountdown();
                    AdRecord.putString2("adids", openModel.getAd_ids());//启动页数据缓存
                    // Advances from the stored value, which equals adIndex because adIndex was
                    // just read from it.
                    AdRecord.putInt2("openadindex", AdRecord.getInt("openadindex") + 1);//下一次显示下一张
                }

                @Override
                public void onFailed() {
                    applyCountdownBackground();
                    countdown = openModel.getAd_list().get(0).getCountdown();
                    startCountdown();
                }
            });
        } else {//重新请求广告数据
            AdApi.requestOrder(getActivity(), getADParam(), AdRecord.getString("adids"), getClass().getName(), new ApiCallback<ADMEncodeMpdel>() {
                @Override
                public void onSuccess(ADMEncodeMpdel data) {
                    encodeModel = data;//请求数据
                    // The payload needs at least two comma-separated parts; parts 0 and 1 and the
                    // app secret feed the native decrypt.
                    List<String> datalist = Arrays.asList(data.getData().split(","));//拆分服务端数据
                    String content = URLDecoder.decode(new String(JniUtil.jniDecrypt(datalist.get(0), ADManager.getInstance().getAppSecret(), datalist.get(1))));//客户端解密并decode数据
                    final NewADMpdel model = JsonUtil.fromJson(content, NewADMpdel.class);
                    NewADMpdel dataModel = DeviceUtil.parseAdList(model, content);
                    org.xutils.common.util.LogUtil.e("getdatadataStr = " + new Gson().toJson(dataModel));
                    // Stored before the emptiness check, so the next start reads this reply from
                    // the cache even if it had no ads.
                    AdRecord.saveString("openad", content);//缓存原数据
                    if (model != null && model.getAd_list() != null && !model.getAd_list().isEmpty()) {
                        // adIndex indexes the freshly fetched list. It starts again from 0 if
                        // the list is shorter than the cached one.
                        if (adIndex >= model.getAd_list().size()) {
                            adIndex = 0;
                        }
                        ImageLoader2.loadImage(getContext(), imageView, model.getAd_list().get(adIndex).getSplashImage(), new AdCallback() {//加载广告
                            @Override
                            public void onLoaded() {
                                adModel = model;
                                // Sizes the image to the full screen before the countdown starts.
                                imageView.setTargetSize(DeviceUtil.getScreenWidth(getActivity()), DeviceUtil.getScreenHeight(getActivity()));
                                countdown = model.getAd_list().get(adIndex).getCountdown();
                                startCountdown();
                                applyCountdownBackground();
                                AdRecord.putString2("adids", model.getAd_ids());//启动页数据缓存
                                // Example: adIndex 0 with 3 items stores 1; adIndex 2 is the last
                                // index, so the check below overwrites that with 0.
                                AdRecord.putInt2("openadindex", adIndex + 1);//下一次从第二张图片显示
                                // Compared against the freshly fetched list. Reaching its last
                                // index, or a first start with nothing cached, resets the cycle to 0.
                                if (openModel == null || adIndex >= model.getAd_list().size() - 1) {//一个轮播结束
                                    AdRecord.putInt2("openadindex", 0);//下一次从0开始显示
                                }
                                AdApi.reportEvent(getActivity(), model.getAd_list().get(adIndex).getAdId(), model.getAd_list().get(adIndex).getPositionId(), "1");
                            }

                            @Override
                            public void onFailed() {//图片加载失败时仍然开始倒计时
                                applyCountdownBackground();
                                countdown = model.getAd_list().get(adIndex).getCountdown();
                                startCountdown();
                            }
                        });
                    } else {//当数据为空时移除广告
                        removeAd();
                    }
                }
            });
        }
    }

    @SuppressWarnings("WeakerAccess")
    protected boolean isDataLoaded() {
        // True only after a network reply, since the cached path never sets encodeModel.
        return encodeModel != null;
    }

    /**
     * Protected, so a subclass can request another position with this view.
     */
    protected int getADParam() {
        return 0;
    }
}
