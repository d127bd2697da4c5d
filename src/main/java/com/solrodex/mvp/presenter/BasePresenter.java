/*
 * Holds the view between attachView and detachView, plus a CompositeSubscription made fresh on
 * each attach and unsubscribed on detach, so Rx work added to it ends with the view.
 */
package com.solrodex.mvp.presenter;

import rx.subscriptions.CompositeSubscription;

/**
 * P基类，执行业务逻辑操作
 */
public class BasePresenter<V> implements Presenter<V> {
    private V view;

    protected CompositeSubscription subscriptions;

    @Override
    public void attachView(V view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void detachView() {
        view = null;
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    public V getView() {
        if (view == null) {
        }
        return view;
    }
}
