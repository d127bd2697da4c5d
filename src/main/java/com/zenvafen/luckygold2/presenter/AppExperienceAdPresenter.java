/*
 * Fills a banner image on the app-experience screen from an ad request. It fetches one ad material
 * for a fixed position id through ApiClient instance 2. When the response reports success and
 * carries a value, it shows the banner, loads the image as a circle, opens the ad's redirect URL
 * in the web link screen on tap, and starts a repeating rotation. When the ad is missing or
 * unsuccessful, the banner keeps whatever visibility the caller gave it.
 */
package com.zenvafen.luckygold2.presenter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.zenvafen.luckygold2.bean.AdsBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.home.AppExperienceActivity;
import com.zenvafen.luckygold2.ui.main.WebLinkActivity;
import com.solrodex.image.GlideImageLoader;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.utils.JsonUtils;
import com.solrodex.utils.transition.TransitionType;

import java.util.HashMap;

import rx.functions.Func1;

public class AppExperienceAdPresenter extends BasePresenter<AppExperienceActivity> {
    /**
     * The ImageView is captured by the subscriber, so the banner passed in is the one updated when
     * the response arrives.
     */
    public void loadAdBanner(final ImageView banner) {
        HashMap<String, String> params = new HashMap<>();
        params.put("adPositionId", "7bd8c697b388409f87161dd023befe1c-4");

        // This request is a GET through ApiClient instance 2, unlike the POST calls made through
        // instance 1 elsewhere.
        subscriptions.add(ApiClient.getInstance(2)
                .getWithParams(params, "adapi/adMaterialApi/getAdMaterial")
                .map(new Func1<String, AdsBean>() {
                    @Override
                    public AdsBean call(String json) {
                        return parseAd(json);
                    }

                    AdsBean parseAd(String json) {
                        return JsonUtils.parseObject(json, AdsBean.class);
                    }
                })
                .compose(RxTransformers.<AdsBean>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<AdsBean>(getView().getContext()) {
                    @Override
                    public void onNext(AdsBean ad) {
                        handleAd(ad);
                    }

                    void handleAd(final AdsBean adsBean) {
                        // Both checks are needed. A successful response with no value leaves the
                        // banner untouched, and so does any unsuccessful response.
                        if (adsBean.isSuccessed() && adsBean.getReturnValue() != null) {
                            banner.setVisibility(View.VISIBLE);
                            GlideImageLoader.getInstance().loadCircle(banner, adsBean.getReturnValue().getImgUrl());
                            banner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The redirect URL is read from the captured bean at tap time
                                    // and passed under the url key with an upward transition. The
                                    // view's context is cast to BaseActivity to start the screen.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", adsBean.getReturnValue().getRedirectUrl());
                                    ((BaseActivity) getView().getContext())
                                            .showActivity(WebLinkActivity.class, bundle, TransitionType.UP);
                                }
                            });
                            // Rotates from 0 to 50 and back to 0 degrees over 1000 ms at constant
                            // speed, repeating without end. Each successful load starts a new
                            // animator on the same view.
                            ObjectAnimator anim = ObjectAnimator.ofFloat(banner, "rotation",
                                    0f, 50f, 0f);
                            anim.setRepeatMode(-1);
                            anim.setRepeatCount(ValueAnimator.INFINITE);
                            anim.setInterpolator(new LinearInterpolator());
                            anim.setDuration(1000);
                            anim.start();
                        }
                    }
                }));
    }
}
