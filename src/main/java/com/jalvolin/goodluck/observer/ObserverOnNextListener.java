package com.jalvolin.goodluck.observer;

/**
 * 功能描述：观察者实现监听
 */

public interface ObserverOnNextListener<T> {
    /**
     * Called only for responses that are not a forced exit. Errors never reach this method.
     */
    void onNext(T t);

    /**
     * Called when the request fails, through network loss, a timeout or a bad response. It does
     * nothing unless a listener overrides it.
     */
    default void onError(Throwable e) {
    }
}
