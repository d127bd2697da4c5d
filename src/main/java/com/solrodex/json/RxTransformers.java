/*
 * Returns a transformer for compose. The Observable is subscribed, and does its upstream work, on
 * the io pool, while its items, errors and completion are delivered on the Android main thread.
 */
package com.solrodex.json;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and hands its results to the main thread.
 */
public class RxTransformers {

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
