/*
 * Each load method sends one request, parses a named field of the reply into model objects with
 * JsonUtils and passes them to the HomeView. The four loads are independent and may be called in
 * any order. loadTitles is the only chained one, and it also writes shared state on the
 * application object. All requests go into one CompositeSubscription, so release cancels whatever
 * is still running; after release, later requests are cancelled as they are added.
 */
package com.zenvafen.luckygold.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.BannerInfo;
import com.zenvafen.luckygold.model.HomeActivityListBean;
import com.zenvafen.luckygold.model.MoneyInfo;
import com.zenvafen.luckygold.model.RecentModel;
import com.zenvafen.luckygold.model.Title;
import com.zenvafen.luckygold.mvp.view.HomeView;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.utils.JsonUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the home tab: the balance, the recent withdrawals, the banners with the headlines, and the
 * two activity entries.
 */
public class HomePresenter {

    private HomeView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public HomePresenter(HomeView view) {
        this.view = view;
    }

    public void loadMoney(BaseActivity activity) {
        subscriptions.add(ApiClient.getInstance().getMoneyInfo(activity)
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // The money figures arrive as a nested JSON string under "moneyinfo", so
                        // that field is read as a string and parsed a second time into MoneyInfo.
                        view.showMoneyInfo(JsonUtils.parseObject(result.getString("moneyinfo"), MoneyInfo.class));
                    }
                }));
    }

    public void loadRecent(BaseActivity activity) {
        subscriptions.add(ApiClient.getInstance().getRecentOrder(activity)
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        view.showRecentList(JsonUtils.parseArray(result.getString("list"), RecentModel.class));
                    }
                }));
    }

    /**
     * The banners are stored on the application before the headlines are asked for, as the main
     * screen does.
     */
    public void loadTitles(final BaseActivity activity) {
        subscriptions.add(ApiClient.getInstance().getBannerInfo(activity)
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        // This runs on the banner reply: its "data" field is parsed into
                        // BannerInfo and stored before the headline request is made. If the banner
                        // request fails, the headlines are never asked for and the subscriber
                        // below sees only that error.
                        activity.mApplication.bannerInfo = JsonUtils.parseObject(JSONObject.parseObject(s).getString("data"), BannerInfo.class);
                        return ApiClient.getInstance().getRadioList(activity);
                    }
                })
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        List<Title> titles = JsonUtils.parseArray(result.getString("radio"), Title.class);
                        activity.mApplication.marqueeTitles = titles;
                        // The titles are stored on the application before loadBanner runs, so both
                        // the banner and the marquee are drawn from the values just received.
                        view.loadBanner();
                        view.showTitles(titles);
                    }
                }));
    }

    public void loadActivities(BaseActivity activity) {
        subscriptions.add(ApiClient.getInstance().getActivityList(activity)
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        view.showActivities(JsonUtils.parseArray(result.getString("list"), HomeActivityListBean.class));
                    }
                }));
    }

    public void release() {
        subscriptions.unsubscribe();
    }
}
