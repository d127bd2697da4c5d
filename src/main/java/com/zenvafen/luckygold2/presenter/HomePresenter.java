/*
 * Feeds HomeFragment's home screen. loadHome runs index/index and then Mission/getAllMissionList
 * through Observable.concat, and each pushes its parsed part to the view in doOnNext. Activities,
 * banners and hot news come first, then the news list, all under one refresh indicator.
 * loadUserInfo stores the fetched user info in the static App.userInfo and then asks the view to
 * bind it. clickAd reports an ad click and ignores the reply.
 */
package com.zenvafen.luckygold2.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.bean.HomeBean;
import com.zenvafen.luckygold2.bean.NewsBean;
import com.zenvafen.luckygold2.bean.UserInfoBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.main.HomeFragment;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class HomePresenter extends BasePresenter<HomeFragment> {
    public void loadHome() {
        Observable<String> indexOb = ApiClient.getInstance(1).postCommon("index/index")
                .compose(RxTransformers.applySchedulers())
                .doOnNext(result -> {
                    // All three home sections come from the one HomeBean and reach the view before
                    // the mission request is subscribed.
                    HomeBean homeBean = JsonUtils.parseObject(result, HomeBean.class);
                    getView().showActivities(homeBean.getActivity());
                    getView().showBanners(homeBean.getAds());
                    getView().showHotNews(homeBean.getHotNews());
                });

        Observable<String> newsOb = ApiClient.getInstance(1).postCommon("Mission/getAllMissionList")
                .compose(RxTransformers.applySchedulers())
                .doOnNext(result -> {
                    // The mission endpoint's lists array is what the view shows as news. A missing
                    // lists key throws here and ends the chain with an error.
                    List<NewsBean> news = JsonUtils.parseArray(JSONObject.parseObject(result).getJSONArray("lists").toJSONString(), NewsBean.class);
                    getView().showNews(news);
                });

        // newsOb is subscribed only after indexOb completes, and an error in indexOb means newsOb
        // never runs.
        subscriptions.add(Observable.concat(indexOb, newsOb).subscribe(new ErrorHandlingSubscriber<String>(getView().getContext()) {
            @Override
            public void onStart() {
                getView().setRefreshing(true);
            }

            @Override
            public void dismissDialog() {
                getView().setRefreshing(false);
            }
        }));
    }

    public void loadUserInfo() {
        subscriptions.add(ApiClient.getInstance(1).postCommon("userinfo/getUserInfo")
                .map(new Func1<String, UserInfoBean>() {
                    @Override
                    public UserInfoBean call(String s) {
                        return JsonUtils.parseObject(s, UserInfoBean.class);
                    }
                }).compose(RxTransformers.applySchedulers()).subscribe(new ErrorHandlingSubscriber<UserInfoBean>(getView().getContext()) {
            @Override
            public void onNext(UserInfoBean userInfoBean) {
                // The static is set before bindData so the view reads the new data from it. Any
                // other code reading App.userInfo sees the same object.
                App.userInfo = userInfoBean;
                getView().bindData();
            }
        }));
    }

    public void clickAd(String adId) {
        Map<String, String> map = new HashMap<>();
        map.put("ad_id", adId);
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "ads/click")
                .compose(RxTransformers.applySchedulers()).subscribe(new ErrorHandlingSubscriber<String>(getView().getContext()) {}));
    }
}
