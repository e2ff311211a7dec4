package com.umeng.socialize.media;

import android.content.Context;

/** Plain stand-in for a shared image: a URL or a drawable resource. */
public class UMImage {
    final Object source;

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }
}
