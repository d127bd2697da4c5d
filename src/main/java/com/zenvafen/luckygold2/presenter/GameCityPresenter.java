/*
 * Builds the game city screen from three requests and forwards each parsed section to
 * GameCityActivity. loadGameCity chains game/index, which supplies the banners and the recommended
 * grid, with two game/list calls for type 1 and type 2. Each request parses its own reply and
 * pushes it to the view in doOnNext. Observable.concat subscribes to them one after another, so
 * the sections arrive in that order and an error stops the ones still waiting. loadGameList
 * reloads a single row for paging, and clickAd reports an ad click. Grid items are tagged with
 * item type 0 and row items with item type 1.
 */
package com.zenvafen.luckygold2.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold2.bean.BannerBean;
import com.zenvafen.luckygold2.bean.GameBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.home.GameCityActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class GameCityPresenter extends BasePresenter<GameCityActivity> {
    public void loadGameCity() {
        Observable<String> indexO = ApiClient.getInstance(1).postCommon("game/index")
                .compose(RxTransformers.applySchedulers())
                .doOnNext(result -> {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    JSONArray slide = jsonObject.getJSONArray("slide");
                    getView().showBanners(JsonUtils.parseArray(slide.toJSONString(), BannerBean.class));
                    List<GameBean> list = JsonUtils.parseArray(jsonObject.getJSONArray("recommend").toJSONString(), GameBean.class);
                    // Type 0 marks recommended grid entries. The game/list rows below use 1.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setItemType(0);
                    }
                    getView().showGrid(list);});

        // Both row requests are fixed to page 1. The type selects the row: "1" feeds showFirstRow
        // and "2" feeds showSecondRow.
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("type", "1");
        Observable<String> firstO = ApiClient.getInstance(1).postWithParams(map, "game/list")
                .compose(RxTransformers.applySchedulers())
                .doOnNext(result -> {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    List<GameBean> list = JsonUtils.parseArray(jsonObject.getJSONArray("lists").toJSONString(), GameBean.class);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setItemType(1);
                    }
                    getView().showFirstRow(list);});

        Map<String, String> map2 = new HashMap<>();
        map2.put("page", "1");
        map2.put("type", "2");
        Observable<String> secondO = ApiClient.getInstance(1).postWithParams(map2, "game/list")
                .compose(RxTransformers.applySchedulers())
                .doOnNext(result -> {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    List<GameBean> list = JsonUtils.parseArray(jsonObject.getJSONArray("lists").toJSONString(), GameBean.class);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setItemType(1);
                    }
                    getView().showSecondRow(list);});

        // concat subscribes to firstO only after indexO completes, and to secondO only after
        // firstO completes, so the three requests run in sequence. The subscriber does not
        // override onNext, because each doOnNext has already updated the view.
        subscriptions.add(Observable.concat(indexO, firstO, secondO).subscribe(new ErrorHandlingSubscriber<String>(getView().getContext()) {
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

    /**
     * Fetches a further page of one row. Items are tagged 1, as in loadGameCity. A type of "1"
     * goes to the first row, and any other value, including null, goes to the second. No refresh
     * indicator is touched.
     */
    public void loadGameList(int page, final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("type", type);
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "game/list")
                .map(new Func1<String, List<GameBean>>() {
                    @Override
                    public List<GameBean> call(String s) {
                        JSONObject jsonObject = JSONObject.parseObject(s);
                        List<GameBean> list = JsonUtils.parseArray(jsonObject.getJSONArray("lists").toJSONString(), GameBean.class);
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setItemType(1);
                        }
                        return list;
                    }
                }).compose(RxTransformers.applySchedulers()).subscribe(new ErrorHandlingSubscriber<List<GameBean>>(getView().getContext()) {
                    @Override
                    public void onNext(List<GameBean> gameBeans) {
                        if ("1".equals(type)) {
                            getView().showFirstRow(gameBeans);
                        } else {
                            getView().showSecondRow(gameBeans);
                        }
                    }
                }));
    }

    public void clickAd(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("ad_id", id);
        // The subscriber overrides nothing, so the reply is dropped apart from
        // ErrorHandlingSubscriber's default behaviour.
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "ads/click")
                .compose(RxTransformers.applySchedulers()).subscribe(new ErrorHandlingSubscriber<String>(getView().getContext()) {}));
    }
}
