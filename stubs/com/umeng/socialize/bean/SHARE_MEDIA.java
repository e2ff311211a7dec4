package com.umeng.socialize.bean;

/** Plain stand-in for the share SDK's platforms. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
