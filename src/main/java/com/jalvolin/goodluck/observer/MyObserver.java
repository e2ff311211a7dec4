/*
 * Adapts RxJava Observer callbacks to an ObserverOnNextListener and screens every emitted item
 * first. Each item is cast to BaseResponse. An item flagged as a forced exit clears the stored
 * session values and opens LoginActivity instead of reaching the listener. Any other item goes to
 * listener.onNext.
 */
package com.jalvolin.goodluck.observer;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalvolin.goodluck.activity.LoginActivity;
import com.jalvolin.goodluck.data.BaseResponse;
import com.jalvolin.goodluck.utils.SharedPreferencesDB;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 功能描述：观察者实现
 */

public class MyObserver<T> implements Observer<T> {

    private static final String TAG = "MyObserver";
    private ObserverOnNextListener listener;
    private Context context;

    public MyObserver(Context context,ObserverOnNextListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        // T must be a BaseResponse type, or this cast throws ClassCastException.
        BaseResponse response = (BaseResponse) t;
        // On a forced exit the listener gets no callback at all, so a caller waiting on onNext
        // sees nothing.
        if (response.isForcedExit()) {
            exitLogin();
        } else {
            listener.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are logged and handed to the listener's onError.
        Log.e(TAG, "onError: ", e);
        listener.onError(e);
    }

    /**
     * 强制退出登录
     */
    private void exitLogin() {
        // Signs the user out of Umeng analytics before the stored token and the other values are
        // blanked.
        MobclickAgent.onProfileSignOff();
        SharedPreferencesDB.getInstance(context).setString("token", "");
        SharedPreferencesDB.getInstance(context).setString("hyStart", "");
        SharedPreferencesDB.getInstance(context).setString("daySignDt", "");
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);//关闭当前界面全部activity
        context.startActivity(intent);
    }
}
