package com.luck.picture.lib.tools;

import android.content.Context;

/** Stand-in for the picture picker's screen helper. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
