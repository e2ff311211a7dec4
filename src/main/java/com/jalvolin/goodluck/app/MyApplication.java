/*
 * Starts the app's SDKs once per process: the ad SDK, analytics with the channel name,
 * WXAPIFactory's registration, and the game SDK's context, app id and base URL from string
 * resources. It also keeps the application context in a static field.
 */
package com.jalvolin.goodluck.app;

import android.app.Application;
import android.content.Context;

import com.cmcm.cmgame.utils.CmGameSdkConstant;
import com.jalvolin.goodluck.R;
import com.jalvolin.goodluck.config.TTAdManagerHolder;
import com.jalvolin.goodluck.utils.ChannelUtil;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {

    /**
     * Set in onCreate; it is null before that runs.
     */
    private static Context context;

    /**
     * Whether money (cash balances, withdrawals) is shown: check-version's audit_mode 0 turns it on.
     */
    public static boolean moneySwitch = false;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        TTAdManagerHolder.init(this);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannelName(this), UMConfigure.DEVICE_TYPE_PHONE, null);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).registerApp("YOUR_WECHAT_APP_ID");
        // Game SDK code that reads preferences goes through the context passed here, so it needs
        // this call first.
        CmGameSdkConstant.init(this, getString(R.string.cmgame_app_id), getString(R.string.cmgame_base_url));
    }

    public static Context getContext() {
        return context;
    }
}
