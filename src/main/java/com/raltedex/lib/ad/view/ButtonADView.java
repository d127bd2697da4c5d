/*
 * Shows a rotating image ad strip for ad position 1. It follows the same request, decrypt, sizing
 * and page-tracking path as BannerADView, with the cached ids kept under "buttonadids". Unlike
 * that view, it picks portrait or landscape image URLs by the current orientation, leaves the
 * close button's first visibility to the layout, and changes rollTime only when the reply has ads.
 * rollTask calls loadAd again after the last page, so the strip refreshes in a loop until
 * onDetachedFromWindow removes it. checkActivityContext has to run first to inflate the layout and
 * find the views the callback uses.
 */
package com.raltedex.lib.ad.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chenzp.sdk.util.JniUtil;
import com.raltedex.lib.ad.ADManager;
import com.raltedex.lib.ad.R;
import com.raltedex.lib.ad.api2.AdApi;
import com.raltedex.lib.ad.cache.RequestManager;
import com.raltedex.lib.ad.cache.response.ApiCallback;
import com.raltedex.lib.ad.config.AdRecord;
import com.raltedex.lib.ad.model.ADMEncodeMpdel;
import com.raltedex.lib.ad.model.NewADMpdel;
import com.raltedex.lib.ad.util.DeviceUtil;
import com.raltedex.lib.ad.util.JsonUtil;
import com.raltedex.lib.ad.view.base.BaseADView;
import com.raltedex.lib.ad.view.widget.CloseADView;
import com.youth.banner.Banner;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 轮播类广告
 */
public class ButtonADView extends BaseADView {
    /**
     * Set on every reply, even an empty one, before the list check; the listeners index it by page
     * position.
     */
    private NewADMpdel adModel;
    /**
     * Any successful reply makes this non-null, and that is all isDataLoaded checks.
     */
    protected ADMEncodeMpdel encodeModel;
    private Banner banner;
    /**
     * One URL per ad item in ad_list order, so page i maps to item i.
     */
    List<String> imageUrls = new ArrayList();

    protected CloseADView closeView;//关闭按钮
    private LinearLayout bannerLayout;
    /**
     * Runs the delayed impression reports and rollTask.
     */
    Handler handler = new Handler();

    public ButtonADView(Context context) {
        super(context);
    }

    /**
     * Uses the same layout as the banner view; the close button keeps the layout's visibility
     * until a reply makes it visible.
     */
    @Override
    protected void checkActivityContext() {
        super.checkActivityContext();
        setContentView(R.layout.lib_ad_view_banner);
        closeView = (CloseADView) findViewById(R.id.iv_close);
        bannerLayout = (LinearLayout) findViewById(R.id.ll_bananer);
        setViewCloseAdd(closeView);
    }

    @Override
    public void loadAd() {
        // Cancels any pending request tagged with this class name, then requests position 1 with
        // the ids cached under "buttonadids".
        RequestManager.getInstance().cancel(getClass().getName());
        AdApi.requestOrder(getActivity(), getADParam(), AdRecord.getString("buttonadids"), getClass().getName(), new ApiCallback<ADMEncodeMpdel>() {
            @Override
            public void onSuccess(final ADMEncodeMpdel data) {
                encodeModel = data;//请求数据
                // Parts 0 and 1 of the comma-separated payload go to the native decrypt with the
                // app secret, so the payload needs at least two parts.
                List<String> datalist = Arrays.asList(data.getData().split(","));//拆分服务端数据
                String content = URLDecoder.decode(new String(JniUtil.jniDecrypt(datalist.get(0), ADManager.getInstance().getAppSecret(), datalist.get(1))));//客户端解密并decode数据
                final NewADMpdel model = JsonUtil.fromJson(content, NewADMpdel.class);
                final NewADMpdel dataModel = DeviceUtil.parseAdList(model, content);
                adModel = dataModel;
                // isDataLoaded only tests encodeModel, so the list checks here decide whether
                // anything is shown.
                if (isDataLoaded() && dataModel.getAd_list() != null && dataModel.getAd_list().size() > 0) {
                    // Defaults to full width and 150 px high unless banner_high has a non-zero
                    // first ratio.
                    ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 150);//ViewGroup.LayoutParams.FILL_PARENT默认高度
                    if (dataModel.getBanner_high() == null || dataModel.getBanner_high().size() == 0
                            || dataModel.getBanner_high().get(0) == 0) {
                    } else {
                        // Height is screen width times the ratio. For example, width 720 times
                        // 0.25 gives 180 px. Index 1 is read in landscape; with one entry the
                        // default height is kept.
                        if (AdRecord.isPortrait(getActivity())) {
                            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (DeviceUtil.getScreenWidth(getActivity()) * (dataModel.getBanner_high().get(0))));
                        } else if (dataModel.getBanner_high().size() > 1) {
                            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (DeviceUtil.getScreenWidth(getActivity()) * (dataModel.getBanner_high().get(1))));
                        }
                    }
                    // Set only for replies with ads, so an empty reply keeps the previous
                    // interval.
                    rollTime = dataModel.getRoll_time();
                    bannerLayout.setLayoutParams(params);
                    imageUrls.clear();
                    imageUrls = new ArrayList();
                    // Only "1" shows the button; nothing in this class hides it again.
                    if (dataModel.getIs_show__close().equals("1")) {
                        closeView.setVisibility(VISIBLE);
                    }
                    // Orientation is read once per reply; after a rotation the old image set stays
                    // until the next load.
                    if (AdRecord.isPortrait(getActivity())) {
                        for (int i = 0; i < dataModel.getAd_list().size(); i++) {
                            imageUrls.add(dataModel.getAd_list().get(i).getPortraitImage());//获取竖屏图片数据
                        }
                    } else {
                        for (int i = 0; i < dataModel.getAd_list().size(); i++) {
                            imageUrls.add(dataModel.getAd_list().get(i).getLandscapeImage());//获取横屏图片数据
                        }
                    }
                    // Stores the returned ids under "buttonadids", the key that loadAd sends with
                    // the next request.
                    AdRecord.putString2("buttonadids", model.getAd_ids());//广告位轮播类缓存
                    // With rebuildBanner unset, banner must already exist from an earlier
                    // loadBanner call.
                    if (rebuildBanner) {
                        loadBanner(imageUrls);
                    } else {
                        banner.b(imageUrls);
                    }
                } else {//当数据为空时移除广告
                    removeAd();
                }
            }
        });
    }

    @SuppressWarnings("WeakerAccess")
    protected boolean isDataLoaded() {
        return encodeModel != null;
    }

    /**
     * Protected, so a subclass can request a different position with the same view.
     */
    protected int getADParam() {
        return 1;
    }

    /**
     * Removes a pending refresh only; impression runnables that are already posted still run.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(rollTask);
    }

    /**
     * banner is null until loadBanner runs; on regaining focus the page last recorded by
     * onPageSelected is restored.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (banner != null) {
                banner.a();
                banner.setViewPagerCurrentItem(currentPosition);
            }
        } else {
            if (banner != null) {
                banner.c();
            }
        }
    }

    /**
     * Posted when the last page is selected, starting the next request.
     */
    Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            loadAd();
        }
    };

    /**
     * Listeners read adModel when they run, so after a refresh a tap opens the item at that page
     * in the new list.
     */
    private void loadBanner(List<String> images) {
        banner = (Banner) findViewById(R.id.bananers);
        banner.a(new BannerImageLoader());
        banner.b(0);
        banner.a(images);// 设置图片集合
        banner.a(false);
        banner.a(rollTime);// 设置轮播时间
        banner.a(new com.youth.banner.a.b_2() {//点击事件
            @Override
            public void a(int position) {
                handleAdClick(adModel.getAd_list().get(position));
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {//图片切换用于统计广告播放量
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                currentPosition = position;
                // Reported half a rollTime after selection, e.g. rollTime 3000 ms gives a report
                // 1500 ms later; page 0 counts only if the previous run had seen a non-zero page.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pageSelected || position != 0) { //认为是切换了图片
                            adModel.getAd_list().get(position).setShown(true);//写入广告播放显示
                            AdApi.reportEvent(getActivity(), adModel.getAd_list().get(position).getAdId(), adModel.getAd_list().get(position).getPositionId(), "1");
                        }
                        pageSelected = position != 0;//认为自动轮播过一遍
                    }
                }, rollTime / 2);
                // With 4 ads, selecting position 3 posts the reload rollTime later.
                if (position == adModel.getAd_list().size() - 1) {//最后一个则重新加载轮播图
                    handler.postDelayed(rollTask, rollTime);//通知重新加载数据
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        banner.a();
    }
}
