package com.youth.banner;

import android.view.Gravity;

/** Stand-in for the banner library's settings (1.4 API). */
public final class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int LEFT = Gravity.START;
    public static final int CENTER = Gravity.CENTER_HORIZONTAL;
    public static final int RIGHT = Gravity.END;

    private BannerConfig() {
    }
}
