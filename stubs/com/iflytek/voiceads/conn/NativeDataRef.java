package com.iflytek.voiceads.conn;

import android.view.View;

/** Plain stand-in for a loaded native ad; the stand-in loader never hands one out. */
public interface NativeDataRef {
    String getImgUrl();

    String getAdSourceMark();

    void onClick(View view);

    boolean onExposure(View view);
}
