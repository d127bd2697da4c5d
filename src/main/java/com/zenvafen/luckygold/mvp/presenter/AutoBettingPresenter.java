/*
 * Presenter for the auto-bet settings. loadAutoData fetches the current settings, and
 * saveAutoSetting toggles auto-betting from that state. When turning it on, it sends the start
 * values along with a JSON list that, for each mode, names the mode to switch to after a win and
 * after a loss. After a successful save, the server's reply is fed back to the view as the new
 * settings.
 */
package com.zenvafen.luckygold.mvp.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.AutoBean;
import com.zenvafen.luckygold.model.ModeAutoBean;
import com.zenvafen.luckygold.mvp.view.SettingView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * 自动投注：读取设置；未开启时按设置开启（每个模式赢了、输了之后改投哪个模式），开启时停止
 */
public class AutoBettingPresenter {

    private final SettingView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public AutoBettingPresenter(SettingView view) {
        this.view = view;
    }

    public void loadAutoData(Context context) {
        subscriptions.add(ApiClient.getInstance().getAutoSetting(context)
                .subscribe(new LoadingSubscriber<String>(context, true) {
                    @Override
                    public void onNext(String data) {
                        view.onAutoDataLoaded(JSON.parseObject(data, AutoBean.class));
                    }
                }));
    }

    public void saveAutoSetting(Context context, AutoBean autoBean, List<ModeAutoBean> modeAutoList) {
        Map<String, String> params = new HashMap<>();
        // Toggles based on the current state: "0" (off) means this call switches it on and sends
        // "1". Any other value, including null, since "0".equals(null) is false, switches it off
        // and sends "0".
        boolean start = "0".equals(autoBean.getIs_auto());
        params.put("is_auto", start ? "1" : "0");
        // The settings are sent only when starting; a stop request carries is_auto alone.
        if (start) {
            params.put("modelID", autoBean.getModelID());
            params.put("startNO", autoBean.getStartNO());
            params.put("periodNO", autoBean.getPeriodNO());
            params.put("minF", String.valueOf(autoBean.getMinF()));
            params.put("maxF", String.valueOf(autoBean.getMaxF()));
            JSONArray models = new JSONArray();
            // Builds a list such as [{"ID":a,"winModel":b,"lossModel":c}], one object per mode in
            // list order, from each mode's win and loss targets.
            for (ModeAutoBean mode : modeAutoList) {
                JSONObject item = new JSONObject();
                item.put("ID", mode.getID());
                item.put("winModel", mode.getWinMode().getID());
                item.put("lossModel", mode.getLoseMode().getID());
                models.add(item);
            }
            params.put("modelList", models.toJSONString());
        }
        subscriptions.add(ApiClient.getInstance().saveAutoSetting(context, params)
                .subscribe(new LoadingSubscriber<String>(context, true) {
                    @Override
                    public void onNext(String data) {
                        // Reports success first, then replaces the view's settings with what the
                        // server returned, so the toggle shows the server's state rather than the
                        // local guess.
                        view.onSetSuccess();
                        view.onAutoDataLoaded(JSON.parseObject(data, AutoBean.class));
                    }
                }));
    }

    public void detach() {
        subscriptions.unsubscribe();
    }
}
