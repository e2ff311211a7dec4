package com.iflytek.voiceads.listener;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.conn.NativeDataRef;

/** Plain stand-in for the native-ad SDK's listener. */
public interface IFLYNativeListener {
    void onAdLoaded(NativeDataRef nativeDataRef);

    void onConfirm();

    void onCancel();

    void onAdFailed(AdError error);
}
