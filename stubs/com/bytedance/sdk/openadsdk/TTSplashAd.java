package com.bytedance.sdk.openadsdk;

import android.view.View;

/** Plain stand-in for a splash ad; the stand-in loader never hands one out. */
public interface TTSplashAd {
    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    void setNotAllowSdkCountdown();

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);
}
