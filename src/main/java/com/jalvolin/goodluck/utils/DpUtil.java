/*
 * Converts between dp and pixels using the screen density, rounding to nearest by adding 0.5
 * before truncation. For example, 10 dp at density 2.75 gives 27.5 + 0.5, which is 28 px.
 */
package com.jalvolin.goodluck.utils;

import android.content.Context;

public class DpUtil {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
