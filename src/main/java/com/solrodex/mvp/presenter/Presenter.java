/*
 * Lifecycle contract: attachView hands a presenter its view, and detachView releases it.
 */
package com.solrodex.mvp.presenter;

public interface Presenter<V> {
    void attachView(V view);
    void detachView();
}
