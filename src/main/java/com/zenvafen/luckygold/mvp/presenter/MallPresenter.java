/*
 * loadIncome, loadItemCards and buyItemCard each send one request and pass the parsed reply to the
 * MallView. The card list belongs to the presenter, is refilled in place and is handed to the
 * adapter through getList. A purchase from the balance reloads the day's income, while a purchase
 * with "rmb" hands the order number to the view's pay page. None of the requests is tracked for
 * cancelling.
 */
package com.zenvafen.luckygold.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.ApiException;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.ExchangeDetailInfo;
import com.zenvafen.luckygold.mvp.view.MallView;
import com.zenvafen.luckygold.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The mall: today's item card income, the cards on sale, and buying one online ("rmb") or from the
 * balance ("balance").
 */
public class MallPresenter {

    private final MallView view;
    private final List<ExchangeDetailInfo> list = new ArrayList<>();

    public MallPresenter(MallView view) {
        this.view = view;
    }

    public List<ExchangeDetailInfo> getList() {
        return list;
    }

    public void loadIncome(BaseActivity activity) {
        ApiClient.getInstance().getDaySceneCardEarnings(activity)
                .subscribe(new LoadingSubscriber<String>(activity, false) {
                    @Override
                    public void onNext(String data) {
                        view.showIncome(JSON.parseObject(data).getIntValue("income"));
                    }
                });
    }

    public void loadItemCards(BaseActivity activity, int type) {
        ApiClient.getInstance().getRecreationGoods(activity, type)
                .subscribe(new LoadingSubscriber<String>(activity, true) {
                    @Override
                    public void onNext(String data) {
                        // The list is replaced wholesale on each load: it is cleared, then filled
                        // with every card the reply holds for the given type.
                        list.clear();
                        list.addAll(JSON.parseArray(data, ExchangeDetailInfo.class));
                        view.refreshList();
                    }
                });
    }

    public void buyItemCard(final BaseActivity activity, String id, final String payType) {
        ApiClient.getInstance().buyToolCard(activity, id, payType)
                .subscribe(new LoadingSubscriber<String>(activity, true) {
                    @Override
                    public void onNext(String data) {
                        // Only "rmb" is treated as an online payment; any other payType, not just
                        // "balance", takes the in-app success path.
                        if ("rmb".equals(payType)) {
                            view.openPayPage(JSON.parseObject(data).getString("order_num"));
                        } else {
                            view.showMessage("购买成功");
                            loadIncome(activity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A server-side refusal, which arrives as an ApiException, shows its
                        // message as a tip and calls onFinish directly instead of the base error
                        // handling. Other errors go to the base handler.
                        if (e instanceof ApiException) {
                            view.showTip(e.getMessage());
                            onFinish();
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }
}
