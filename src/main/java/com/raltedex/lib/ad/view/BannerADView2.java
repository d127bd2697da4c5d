/*
 * Shows a rotating strip of ad images inside an Activity. loadAd requests an order for the slot
 * from getADParam and turns the comma-separated response into a NewADMpdel. It then sizes the
 * container, collects one image URL per ad, and builds or refreshes the Banner. Each page
 * selection reports an exposure for that item half a roll interval later, and reaching the last
 * page schedules rollTask, which calls loadAd again. The handler, rollTask, rollTime, pageSelected
 * and currentPosition are shared by the page listener, the focus callbacks and
 * onDetachedFromWindow.
 */
package com.raltedex.lib.ad.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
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

public class BannerADView2 extends BaseADView {
    protected CloseADView closeView;
    protected ADMEncodeMpdel encodeModel;
    private Banner banner;
    private NewADMpdel adModel;
    private LinearLayout bannerContainer;
    public BannerADView2(Context context) {
        super(context);
    }



    /**
     * Holds one image URL per ad, in the same order as adModel's ad list, so a banner position
     * indexes both.
     */
    List<String> imageUrls = new ArrayList<>();


    /**
     * Wires the Banner found in the inflated layout to the given URLs, rollTime and the listeners;
     * the click callback maps a page position straight to the same index of adModel's ad list, so
     * the two lists must stay aligned.
     */
    private void setupBanner(List<String> imageUrls) {
        banner = (Banner)findViewById(R.id.bananers);
        banner.a(new BannerImageLoader());
        banner.b(0);
        banner.a(imageUrls);
        banner.a(rollTime);
        banner.a(false);
        banner.a(new com.youth.banner.a.b_2() {
            @Override
            public void a(int position) {
                handleAdClick(adModel.getAd_list().get(position));

            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                org.xutils.common.util.LogUtil.e("positionsssss = " + position);
                // The exposure report runs half of rollTime after selection, e.g. 1500 ms with the
                // default 3000, using the position captured at selection time.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // pageSelected is true at start and after any page other than 0, so those
                        // runs report; position 0 is skipped only when the previous run also
                        // handled position 0, e.g. selections 0, 0 report once while 0, 1 report
                        // twice.
                        if (pageSelected) {
                            currentPosition = position;
                            adModel.getAd_list().get(position).setShown(true);
                            AdApi.reportEvent(getActivity(), adModel.getAd_list().get(position).getExposureCode(), adModel.getAd_list().get(position).getAdTitle(), "1");

                        } else if (position == 0) {


                        } else {

                            currentPosition = position;

                            adModel.getAd_list().get(position).setShown(true);
                            AdApi.reportEvent(getActivity(), adModel.getAd_list().get(position).getExposureCode(), adModel.getAd_list().get(position).getAdTitle(), "1");

                        }
                        // Stores whether this run was for a page other than 0; the next run reads
                        // it.
                        pageSelected = position == 0 ? false : true;
                    }
                }, rollTime / 2);
                // Reaching the last page queues a fresh load one rollTime later, e.g. with 3 ads
                // and 3000 ms it fires 3000 ms after page 2 is selected.
                if (position == adModel.getAd_list().size() - 1) {
                    handler.postDelayed(rollTask, rollTime);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        banner.a();
    }

    @Override
    protected void checkActivityContext() {
        super.checkActivityContext();
        // closeView and bannerContainer are looked up here because the request callback and
        // setViewCloseAdd use them.
        setContentView(R.layout.lib_ad_view_banner);
        closeView = (CloseADView) findViewById(R.id.iv_close);
        bannerContainer = (LinearLayout) findViewById(R.id.ll_bananer);
        setViewCloseAdd(closeView);

    }

    @Override
    public void loadAd() {
        // Cancels earlier requests carrying this class name, the same tag passed to requestOrder
        // below, so a reload from rollTask does not leave one running.
        RequestManager.getInstance().cancel(getClass().getName());
        // The stored topadids value is sent with the request and is replaced by the response's ad
        // ids on success.
        AdApi.requestOrder(getActivity(), getADParam(), AdRecord.getString("topadids"), getClass().getName(), new ApiCallback<ADMEncodeMpdel>() {
            @Override
            public void onSuccess(ADMEncodeMpdel response) {
                encodeModel = response;
                // The data field is split at commas; the first and second parts go to jniDecrypt
                // with the app secret, and the returned bytes are URL-decoded and parsed as JSON.
                List<String> llist = Arrays.asList(response.getData().split(","));
                byte[] decrypted = JniUtil.jniDecrypt(llist.get(0), ADManager.getInstance().getAppSecret(), llist.get(1));
                String finalResult = URLDecoder.decode(new String(decrypted));
                NewADMpdel item = JsonUtil.fromJson(finalResult, NewADMpdel.class);
                // parseAdList gets both the parsed model and the raw JSON; its result drives
                // everything below, while the stored ad ids still come from item.
                NewADMpdel clippedList = DeviceUtil.parseAdList(item, finalResult);
                adModel = clippedList;


                // A missing or empty ad list removes the view instead of showing it.
                if (hasEncodeModel() && clippedList.getAd_list() != null && clippedList.getAd_list().size() > 0) {
                    FrameLayout.LayoutParams layoutParams = null;
                    // Height is screen width times banner_high[0] in portrait or banner_high[1] in
                    // landscape, e.g. 1080 px × 0.3 = 324 px; a fixed 150 px is used when the list
                    // is missing or empty, its first value is 0, or landscape lacks a second
                    // value.
                    if (clippedList.getBanner_high() == null || clippedList.getBanner_high().size() == 0 || clippedList.getBanner_high().get(0) == 0
                            || !AdRecord.isPortrait(getActivity()) && clippedList.getBanner_high().size() < 2) {
                        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 150);
                    } else if (AdRecord.isPortrait(getActivity())) {
                        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (DeviceUtil.getScreenWidth(getActivity()) * clippedList.getBanner_high().get(0)));
                    } else {
                        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (DeviceUtil.getScreenWidth(getActivity()) * clippedList.getBanner_high().get(1)));
                    }
                    bannerContainer.setLayoutParams(layoutParams);
                    // The old list is cleared and then replaced, so the list passed on below is
                    // always a new instance.
                    imageUrls.clear();
                    imageUrls = new ArrayList<>();
                    // rollTime must be set before setupBanner and the page listener read it.
                    rollTime = clippedList.getRoll_time();
                    // The close control is only ever made visible here; any other value leaves its
                    // visibility from the layout.
                    if (clippedList.getIs_show__close().equals("1")) {
                        closeView.setVisibility(View.VISIBLE);
                    }
                    if (AdRecord.isPortrait(getActivity())) {
                        for (int i = 0; i < clippedList.getAd_list().size(); i++) {
                            imageUrls.add(clippedList.getAd_list().get(i).getPortraitImage());
                        }
                    } else {
                        for (int i = 0; i < clippedList.getAd_list().size(); i++) {
                            imageUrls.add(clippedList.getAd_list().get(i).getLandscapeImage());

                        }


                    }
                    AdRecord.putString2("topadids", item.getAd_ids());
                    // With rebuildBanner at its default of true, each load calls setupBanner; when
                    // false only the new image list is passed to the existing banner.
                    if (rebuildBanner) {
                        setupBanner(imageUrls);
                    } else {
                        banner.b(imageUrls);
                    }
                } else {

                    removeAd();

                }

            }
        });
    }

    protected boolean hasEncodeModel() {
        return encodeModel != null;
    }

    /**
     * 获取广告位参数
     */
    protected int getADParam() {
        return 2;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending reload so rollTask cannot call loadAd after the view has left the
        // window.
        handler.removeCallbacks(rollTask);
    }

    /**
     * Created without a Looper argument, so it posts to the thread that constructs the view.
     */
    Handler handler = new Handler();

    Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            loadAd();
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The null check covers focus changes that arrive before the first successful load has
        // built the banner; on focus it returns to currentPosition, the last page whose exposure
        // was reported.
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
}
