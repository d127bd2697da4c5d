/*
 * Loads pages of system messages from "public/message" into SystemMessageActivity, and marks
 * single messages as read through "public/reading". The page number decides whether the refresh
 * state is touched: only the first page toggles showRefresh, so loading later pages leaves it
 * alone.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.bean.SystemMessageBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.mine.SystemMessageActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

public class SystemMessagePresenter extends BasePresenter<SystemMessageActivity> {
    /**
     * 加载系统消息列表
     *
     * @param page 第几页
     */
    public void loadMessages(final int page) {
        Map<String, String> map = new HashMap<>();
        // The int is sent as text, so page 3 goes out as "3"; no lower bound is checked.
        map.put("page", page + "");
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(map, "public/message")
                .map(new Func1<String, SystemMessageBean>() {
                    @Override
                    public SystemMessageBean call(String s) {
                        return parseMessages(s);
                    }

                    private SystemMessageBean parseMessages(String data) {
                        return JsonUtils.parseObject(data, SystemMessageBean.class);
                    }

                })
                .compose(RxTransformers.<SystemMessageBean>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<SystemMessageBean>(getView().getContext()) {

                    @Override
                    public void onNext(SystemMessageBean messageBean) {
                        handleMessages(messageBean);
                    }

                    private void handleMessages(SystemMessageBean bean) {
                        getView().showMessages(bean);
                    }

                    @Override
                    public void onStart() {
                        // page is final so the subscriber can read it. For page 1 the refresh
                        // state is switched on when the subscription starts; for any other page
                        // nothing is shown.
                        if (page == 1) getView().showRefresh(true);
                    }

                    @Override
                    public void dismissDialog() {
                        // Mirrors onStart: only a first-page load switches the refresh state back
                        // off, so the two calls stay paired.
                        if (page == 1) getView().showRefresh(false);
                    }

                }));
    }

    /**
     * 标记消息已读
     *
     * @param messageId 消息ID
     */
    public void markMessageRead(String messageId) {
        Map<String, String> map = new HashMap<>();
        map.put("message_id", messageId);
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(map, "public/reading")
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext()) {

                    @Override
                    public void onNext(String s) {
                        handleRead(s);
                    }

                    private void handleRead(String data) {
                        // A successful read mark calls onLoadEmpty on the view, and the reply text
                        // is not read.
                        getView().onLoadEmpty();
                    }

                }));
    }
}
