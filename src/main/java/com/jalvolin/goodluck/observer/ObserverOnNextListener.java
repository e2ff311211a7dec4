package com.jalvolin.goodluck.observer;

/**
 * 功能描述：观察者实现监听
 */

public interface ObserverOnNextListener<T> {
    /**
     * Called only for responses that are not a forced exit. Errors never reach this method.
     */
    void onNext(T t);
}
