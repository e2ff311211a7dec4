/*
 * Reads the install channel string from the app's manifest meta-data and turns it into a numeric
 * channel id. getChannelId depends on getChannelName, and both fall back to a default instead of
 * throwing.
 */
package com.jalvolin.goodluck.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ChannelUtil {
    /**
     * 获取渠道名称
     */
    public static String getChannelName(Context ctx) {
        if (ctx == null) {
            return null;
        }
        // Stays null when the package manager, application info or meta-data bundle is missing, or
        // when the lookup throws.
        String channelName = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // String.valueOf on an absent key yields the text "null" rather than null,
                        // which getChannelId then treats as an unknown channel and maps to 0.
                        channelName = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * 转换渠道名称为渠道ID 0：官网, 1：腾讯, 2：华为, 6：百度, 7:oppo, 8：vivo, 9：小米, 10:360, 12:twelve, 13:thirteen
     */
    public static int getChannelId(Context context) {
        if (context == null) {
            return 0;
        }
        // Starts at 0, so a null context, an empty or null name and any unmatched string all give
        // 0, the same id as "official".
        int channelId = 0;
        String channel = ChannelUtil.getChannelName(context);
        if (!TextUtils.isEmpty(channel)) {
            // Matching is exact and case-sensitive. Ids are not consecutive: "twelve" gives 12,
            // while 3, 4, 5 and 11 are never returned.
            switch (channel) {
                case "official":
                    //官网渠道
                    channelId = 0;
                    break;
                case "tencent":
                    //腾讯渠道
                    channelId = 1;
                    break;
                case "huawei":
                    //华为渠道
                    channelId = 2;
                    break;
                case "baidu":
                    //百度渠道
                    channelId = 6;
                    break;
                case "oppo":
                    //oppo渠道
                    channelId = 7;
                    break;
                case "vivo":
                    //vivo渠道
                    channelId = 8;
                    break;
                case "xiaomi":
                    //小米渠道
                    channelId = 9;
                    break;
                case "c360":
                    //360渠道
                    channelId = 10;
                    break;
                case "twelve":
                    //12渠道
                    channelId = 12;
                    break;
                case "thirteen":
                    //13渠道
                    channelId = 13;
                    break;
                default:
                    break;
            }
        }
        return channelId;
    }


}
