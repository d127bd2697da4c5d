/*
 * Backs the main screen with two independent requests. checkImei reads the integer "status" field
 * from a device-check response and passes it to MainActivity.checkDevice. loadAd fetches an ad
 * material and, when the response reports success with a value, shows it in the given ImageView as
 * a circular image. That image keeps rocking back and forth and opens its redirect URL in
 * WebLinkActivity when tapped. Both methods add their subscriptions to the inherited collection.
 */
package com.zenvafen.luckygold2.presenter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold2.bean.AdsBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.main.MainActivity;
import com.zenvafen.luckygold2.ui.main.WebLinkActivity;
import com.solrodex.image.GlideImageLoader;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.JsonUtils;
import com.solrodex.utils.transition.TransitionType;

import java.util.HashMap;

import rx.functions.Func1;

/**
 * 主页
 */
public class MainPagePresenter extends BasePresenter<MainActivity> {

    public void checkImei() {
        subscriptions.add(ApiClient.getInstance(1)
                .postCommon("public/checkImei")
                .map(new Func1<String, Integer>() {
                    @Override
                    public Integer call(String s) {
                        return parseStatus(s);
                    }

                    public Integer parseStatus(String s) {
                        JSONObject json = JSON.parseObject(s);
                        // getInteger returns a boxed Integer, and intValue is called on it, so a
                        // response without "status" throws inside map and reaches the subscriber
                        // as an error instead of onNext.
                        return json.getInteger("status").intValue();
                    }
                })
                .compose(RxTransformers.<Integer>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<Integer>(getView().getContext()) {
                    @Override
                    public void onNext(Integer integer) {
                        showStatus(integer);
                    }

                    public void showStatus(Integer status) {
                        getView().checkDevice(status);
                    }
                }));
    }

    /**
     * 广告图
     */
    public void loadAd(final ImageView ad) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("adPositionId", "7bd8c697b388409f87161dd023befe1c-4");
        // This request goes through ApiClient instance 2 as a GET with query params, unlike the
        // other requests here, which use instance 1 and POST.
        subscriptions.add(ApiClient.getInstance(2)
                .getWithParams(params, "adapi/adMaterialApi/getAdMaterial")
                .map(new Func1<String, AdsBean>() {
                    @Override
                    public AdsBean call(String s) {
                        return parseAd(s);
                    }

                    public AdsBean parseAd(String s) {
                        return JsonUtils.parseObject(s, AdsBean.class);
                    }
                })
                .compose(RxTransformers.<AdsBean>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<AdsBean>(getView().getContext()) {
                    @Override
                    public void onNext(final AdsBean adsBean) {
                        showAd(adsBean);
                    }

                    public void showAd(final AdsBean ad1) {
                        // Both checks are needed because a successful response without a return
                        // value would otherwise fail on getImgUrl; if either check fails, the
                        // ImageView is left as it was.
                        if (ad1.isSuccessed() && ad1.getReturnValue() != null) {
                            ad.setVisibility(View.VISIBLE);
                            GlideImageLoader.getInstance().loadCircle(ad, ad1.getReturnValue().getImgUrl());
                            ad.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // The URL is read from the bean at click time, and the view's
                                    // context is cast to BaseActivity to reach showActivity.
                                    bundle.putString("url", ad1.getReturnValue().getRedirectUrl());
                                    ((BaseActivity) getView().getContext()).showActivity(WebLinkActivity.class, bundle, TransitionType.UP);
                                }
                            });

                            // Rotation goes from 0 to 50 and back to 0 degrees over 1000 ms at a
                            // linear rate, and repeats without end, so the ad keeps swinging until
                            // the animator is cancelled.
                            ObjectAnimator ra = ObjectAnimator.ofFloat(ad, "rotation", 0f, 50f, 0f);
                            ra.setRepeatMode(-1);
                            ra.setRepeatCount(ValueAnimator.INFINITE);
                            ra.setInterpolator(new LinearInterpolator());
                            ra.setDuration(1000);

                            ra.start();
                        }
                    }
                }));
    }
}
