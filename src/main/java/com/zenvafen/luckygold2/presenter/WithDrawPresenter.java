/*
 * Fills the withdraw screen. loadWithdrawIndex fetches the page data from "withdraw/index" and
 * passes it to WithDrawActivity.showWithdraw. loadAd asks a second ApiClient instance for ad
 * material by GET; when some is returned, it is shown in the given ImageView as a rotating,
 * clickable image that opens its redirect url.
 */
package com.zenvafen.luckygold2.presenter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.zenvafen.luckygold2.bean.AdsBean;
import com.zenvafen.luckygold2.bean.WithdrawBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.main.WebLinkActivity;
import com.zenvafen.luckygold2.ui.mine.WithDrawActivity;
import com.solrodex.image.GlideImageLoader;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.JsonUtils;
import com.solrodex.utils.transition.TransitionType;

import java.util.HashMap;

import rx.functions.Func1;

public class WithDrawPresenter extends BasePresenter<WithDrawActivity> {
    /**
     * 加载提现页面填充信息
     */
    public void loadWithdrawIndex() {
        subscriptions.add(ApiClient.getInstance(1).postCommon("withdraw/index")
                .map(new Func1<String, WithdrawBean>() {
                    @Override
                    public WithdrawBean call(String s) {
                        return parseWithdraw(s);
                    }

                    private WithdrawBean parseWithdraw(String data) {
                        return JsonUtils.parseObject(data, WithdrawBean.class);
                    }

                })
                .compose(RxTransformers.<WithdrawBean>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<WithdrawBean>(getView().getContext()) {

                    @Override
                    public void onNext(WithdrawBean bean) {
                        handleWithdraw(bean);
                    }

                    private void handleWithdraw(WithdrawBean bean) {
                        getView().showWithdraw(bean);
                    }

                }));
    }

    public void loadAd(final ImageView imageView) {
        HashMap<String, String> map = new HashMap<>();
        // The ad position id is sent as a constant string under "adPositionId".
        map.put("adPositionId", "YOUR_AD_POSITION_ID");
        // Unlike every other call in these presenters, this one uses getInstance(2) and a GET with
        // query parameters.
        subscriptions.add(ApiClient.getInstance(2).getWithParams(map, "adapi/adMaterialApi/getAdMaterial")
                .map(new Func1<String, AdsBean>() {
                    @Override
                    public AdsBean call(String s) {
                        return parseAd(s);
                    }

                    private AdsBean parseAd(String data) {
                        return JsonUtils.parseObject(data, AdsBean.class);
                    }

                })
                .compose(RxTransformers.<AdsBean>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<AdsBean>(getView().getContext()) {

                    @Override
                    public void onNext(final AdsBean bean) {
                        handleAd(bean);
                    }

                    private void handleAd(final AdsBean bean) {
                        // Both checks must pass before getReturnValue is used. When either fails,
                        // the image view is left untouched and keeps whatever visibility it
                        // already had.
                        if (bean.isSuccessed() && bean.getReturnValue() != null) {
                            imageView.setVisibility(View.VISIBLE);
                            GlideImageLoader.getInstance().loadCircle(imageView, bean.getReturnValue().getImgUrl());
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // The redirect url is read from the same bean when the click
                                    // happens and is passed under "url". The view's context must
                                    // be a BaseActivity, or the cast throws ClassCastException on
                                    // click.
                                    bundle.putString("url", bean.getReturnValue().getRedirectUrl());
                                    ((BaseActivity) getView().getContext()).showActivity(WebLinkActivity.class, bundle, TransitionType.UP);
                                }
                            });
                            // The rotation goes 0 → 50 → 0 degrees over 1000 ms at constant speed
                            // from the LinearInterpolator, and repeats without limit because of
                            // the INFINITE repeat count.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", 0, 50, 0);
                            animator.setRepeatMode(ValueAnimator.INFINITE);
                            animator.setRepeatCount(ValueAnimator.INFINITE);
                            animator.setInterpolator(new LinearInterpolator());
                            animator.setDuration(1000);
                            animator.start();
                        }
                    }

                }));
    }
}
