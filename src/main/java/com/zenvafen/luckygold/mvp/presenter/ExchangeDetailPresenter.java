/*
 * Presenter for the exchange screen of the entertainment centre. It loads the account's money and
 * beans, loads the items of one type into a list it owns, and exchanges goods, cards or beans. All
 * three exchanges share one handler: on success it shows the server's message and reloads the
 * money. On an API refusal with code 1001 or 1002, it opens the "not enough" dialog, and any other
 * refusal becomes a toast.
 */
package com.zenvafen.luckygold.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.ApiException;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.ExchangeDetailInfo;
import com.zenvafen.luckygold.model.MoneyInfo;
import com.zenvafen.luckygold.mvp.view.ExchangeDetailView;
import com.zenvafen.luckygold.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The exchanges of the entertainment centre: the items of one type (1 goods, 3 recharge cards,
 * 5 beans), the account's money and beans, and exchanging an item. The server refuses an exchange
 * the beans or the balance can't pay with its own code for each.
 */
public class ExchangeDetailPresenter {

    /** Refusal codes: the beans, or the balance, are short of the price. */
    public static final int CODE_LESS_BEAN = 1001;
    public static final int CODE_LESS_MONEY = 1002;

    private final ExchangeDetailView view;
    /**
     * Owned here and handed to the adapter through getDataList; loadList replaces its contents in
     * place, then asks the view to refresh.
     */
    private final List<ExchangeDetailInfo> dataList = new ArrayList<>();

    public ExchangeDetailPresenter(ExchangeDetailView view) {
        this.view = view;
    }

    public List<ExchangeDetailInfo> getDataList() {
        return dataList;
    }

    public void loadMoney(BaseActivity activity) {
        ApiClient.getInstance().getMoneyInfo(activity)
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        view.showMoney(JSON.parseObject(result.getString("moneyinfo"), MoneyInfo.class));
                    }
                });
    }

    public void loadList(BaseActivity activity, int type) {
        ApiClient.getInstance().getRecreationGoods(activity, type)
                .subscribe(new LoadingSubscriber<String>(activity, true) {
                    @Override
                    public void onNext(String data) {
                        // Cleared before the new items are added, so switching type never mixes
                        // old items with the new ones.
                        dataList.clear();
                        dataList.addAll(JSON.parseArray(data, ExchangeDetailInfo.class));
                        view.refreshList();
                    }
                });
    }

    /** payType: 1 pays with beans, 0 with the balance. */
    public void exchangeGood(BaseActivity activity, String id, int payType) {
        exchange(activity, ApiClient.getInstance().exchangeRechargeActual(activity, id, payType));
    }

    public void exchangeCard(BaseActivity activity, String id) {
        exchange(activity, ApiClient.getInstance().exchangeAmuseRechargeCard(activity, id));
    }

    public void exchangeBean(BaseActivity activity, String id) {
        exchange(activity, ApiClient.getInstance().exchangeAmuseBean(activity, id));
    }

    /**
     * Takes a request already built by one of the three exchange methods, so their success and
     * refusal handling stays identical.
     */
    private void exchange(final BaseActivity activity, Observable<String> request) {
        request.subscribe(new LoadingSubscriber<String>(activity, true) {
            @Override
            public void onNext(String data) {
                view.showMessage(JSON.parseObject(data).getString("msg"));
                // Reloads the balance after a successful exchange so the screen shows what was
                // just deducted.
                loadMoney(activity);
            }

            @Override
            public void onError(Throwable e) {
                // Errors that are not ApiException, such as network failures, go to the default
                // handling unchanged.
                if (!(e instanceof ApiException)) {
                    super.onError(e);
                    return;
                }
                int code = ((ApiException) e).getCode();
                if (code == CODE_LESS_BEAN || code == CODE_LESS_MONEY) {
                    // Passes true only for the bean shortage; for example, code 1002 calls
                    // showLessDialog(false) for a short balance.
                    view.showLessDialog(code == CODE_LESS_BEAN);
                } else {
                    view.showToast(e.getMessage());
                }
                // This branch skips super.onError, so it calls onFinish itself to run the
                // finishing step that every request ends with.
                onFinish();
            }
        });
    }
}
