/*
 * Loads pages of the information/list feed for HomeNewsActivity and mixes a native ad into each
 * page before it is shown. loadNews fetches page 1 under the refresh indicator. loadNewsPage
 * fetches later pages and ends the load-more state. Both pass the parsed list to addAds. addAds
 * requests one native ad and, whether the ad loads or fails, reports the final size and list to
 * the view. The list therefore reaches showNews from the ad callback, not from the request
 * subscriber.
 */
package com.zenvafen.luckygold2.presenter;

import com.alibaba.fastjson.JSONObject;
import com.hubcloud.adhubsdk.NativeAdResponse;
import com.zenvafen.luckygold2.adsadviewlibrary.AdManager;
import com.zenvafen.luckygold2.bean.InformationBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.home.HomeNewsActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class HomeNewsPresenter extends BasePresenter<HomeNewsActivity> {
    public void loadNews() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "information/list")
                .compose(RxTransformers.applySchedulers())
                .doOnNext(result -> {
                    List<InformationBean> informations = JsonUtils.parseArray(JSONObject.parseObject(result).getJSONArray("lists").toJSONString(), InformationBean.class);
                    addAds(informations);
                }).subscribe(new ErrorHandlingSubscriber<String>(getView().getContext()) {
                    @Override
                    public void onStart() {
                        getView().setRefreshing(true);
                    }

                    @Override
                    public void dismissDialog() {
                        getView().setRefreshing(false);
                    }

                    @Override
                    public void onFinish() {
                        getView().showNews(new ArrayList<>());
                    }
                }));
    }

    /**
     * Requests a further page. Its list goes through addAds just like the first page, and the
     * load-more state ends in onFinish.
     */
    public void loadNewsPage(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "information/list")
                .map(new Func1<String, List<InformationBean>>() {
                    @Override
                    public List<InformationBean> call(String s) {
                        List<InformationBean> informations = JsonUtils.parseArray(JSONObject.parseObject(s).getJSONArray("lists").toJSONString(), InformationBean.class);
                        return informations;
                    }
                }).compose(RxTransformers.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<List<InformationBean>>(getView().getContext()) {
            @Override
            public void onFinish() {
                getView().finishLoadMore();
            }

            @Override
            public void onNext(List<InformationBean> informations) {
                addAds(informations);
            }
        }));
    }

    /**
     * Mutates informations in place. On failure the list is shown unchanged. On success the same
     * ad response is inserted at each index that is a multiple of 6. An empty list gets no ad.
     */
    private void addAds(List<InformationBean> informations) {
        AdManager.getInstance(getView().getContext()).loadNativeAd(new AdManager.NativeAdCallback() {
            @Override
            public void onFailed(int i) {
                getView().updateItem(informations.size());
                getView().showNews(informations);
            }

            @Override
            public void onLoaded(NativeAdResponse nativeAdResponse) {
                // size() is re-read while the list grows, so insertions shift later items. For 6
                // news items: an ad goes in at 0 (size 7), then at 6 (size 8), and the loop ends
                // at i = 8. The result is ad, five items, ad, one item.
                for (int i = 0; i < informations.size(); i++) {
                    if (i % 6 == 0) {
                        InformationBean bean = new InformationBean();
                        bean.setNativeAdResponse(nativeAdResponse);
                        // A fixed label fills create_time for the inserted entry, in place of a
                        // real time.
                        bean.setCreate_time("广告");
                        informations.add(i, bean);
                    }
                }
                // The view receives the size after insertion, for example 8 for the six-item page
                // traced above.
                getView().updateItem(informations.size());
                getView().showNews(informations);
            }
        });
    }
}
