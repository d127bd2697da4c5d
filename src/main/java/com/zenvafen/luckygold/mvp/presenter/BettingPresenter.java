/*
 * Presenter for one period's betting screen. It loads the odds and the amounts already bet, loads
 * the user's saved modes, and submits new bets. submitBetting checks locally that betting is open
 * and that something was bet, then sends the amounts as one comma-separated string with a value
 * for each number, in list order.
 */
package com.zenvafen.luckygold.mvp.presenter;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.BettingBean;
import com.zenvafen.luckygold.model.ModeListBean;
import com.zenvafen.luckygold.model.QuizBean;
import com.zenvafen.luckygold.mvp.view.BettingView;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 一期的投注：读取赔率和已投的金豆、自选模式，提交 28 个号码的投注
 */
public class BettingPresenter {

    private final BettingView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public BettingPresenter(BettingView view) {
        this.view = view;
    }

    public void loadBettingInfo(Context context, String periodNO) {
        subscriptions.add(ApiClient.getInstance().getBettingInfo(context, periodNO)
                .subscribe(new LoadingSubscriber<String>(context, false) {
                    @Override
                    public void onNext(String data) {
                        view.showBettingInfo(JSON.parseObject(data, BettingBean.class));
                    }
                }));
    }

    public void loadMyModes(Context context) {
        subscriptions.add(ApiClient.getInstance().getModeList(context)
                .subscribe(new LoadingSubscriber<String>(context, false) {
                    @Override
                    public void onNext(String data) {
                        view.showMyModes(JSON.parseArray(data, ModeListBean.class));
                    }
                }));
    }

    /**
     * 提交本次新投的金豆（已投的 bettingAmounts 留在服务器上）；截止后或一个号码都没投时不提交
     */
    public void submitBetting(Context context, String gold, boolean bettingOpen, List<QuizBean> quizBeans,
                              List<Long> bettingAmounts, String periodNO) {
        // Refuses locally once betting has closed, so no request is sent during the draw.
        if (!bettingOpen) {
            Toast.makeText(context, "当期正在开奖,无法投注", Toast.LENGTH_SHORT).show();
            return;
        }
        long total = 0;
        StringBuilder values = new StringBuilder();
        // One pass both sums the amounts and joins them, for example values 0, 100, 0 giving total
        // 100 and "0,100,0". Position i in the string is the bet on the i-th QuizBean.
        for (QuizBean bean : quizBeans) {
            total += bean.getValue();
            // A comma is added only before a value that is not the first, so the string never
            // begins with a separator.
            values.append(values.length() == 0 ? "" : ",").append(bean.getValue());
        }
        // An all-zero board gives total 0 and is stopped here; an empty quizBeans list also gives
        // 0 and is stopped the same way.
        if (total == 0) {
            Toast.makeText(context, "请先投注", Toast.LENGTH_SHORT).show();
            return;
        }
        subscriptions.add(ApiClient.getInstance().saveBetting(context, periodNO, values.toString())
                .subscribe(new LoadingSubscriber<String>(context, true) {
                    @Override
                    public void onNext(String data) {
                        // The view is told only that the bet succeeded; the response text is not
                        // parsed.
                        view.onBetSuccess();
                    }
                }));
    }

    public void detach() {
        subscriptions.unsubscribe();
    }
}
