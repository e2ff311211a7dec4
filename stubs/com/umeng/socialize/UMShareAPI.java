package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Plain stand-in for the share SDK's entry (sharing is a social service, not rebuilt). */
public final class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
