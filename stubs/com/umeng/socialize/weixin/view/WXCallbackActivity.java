package com.umeng.socialize.weixin.view;

import android.app.Activity;

/** Plain stand-in for the share SDK's WeChat callback screen, which WXEntryActivity extends. */
public class WXCallbackActivity extends Activity {
}
