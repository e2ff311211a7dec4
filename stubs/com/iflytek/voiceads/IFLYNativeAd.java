package com.iflytek.voiceads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.listener.IFLYNativeListener;

/**
 * Plain stand-in for the native-ad SDK (ad services are not rebuilt): with no ad network here a
 * load answers, on the main thread, with the no-ad error.
 */
public class IFLYNativeAd {
    private final IFLYNativeListener listener;

    public IFLYNativeAd(Context context, String adUnitId, IFLYNativeListener listener) {
        this.listener = listener;
    }

    public void setParameter(String key, String value) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(new AdError(AdError.NO_AD, "no ad")));
    }
}
