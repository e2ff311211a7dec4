/*
 * Builds a request parameter map: it copies the caller's entries, then adds the app version,
 * channel id, device model, IMEI and a timestamp under keys prefixed with s_.
 */
package com.jalvolin.goodluck.http;

import com.jalvolin.goodluck.app.MyApplication;
import com.jalvolin.goodluck.utils.ChannelUtil;
import com.jalvolin.goodluck.utils.VersionUtils;

import java.util.HashMap;
import java.util.Map;

public class HttpAddMap {

    private Map<String, Object> map = new HashMap<>();

    private String version;
    private String model;
    private String imei;
    private int time;

    public HttpAddMap(Map<String, Object> map) {
        if (map != null) {
            this.map.putAll(map);
        }
        setMap();
    }

    private void setMap() {
        version = VersionUtils.getVersionName(MyApplication.getContext());
        model = VersionUtils.getDeviceModel();
        imei = VersionUtils.getIMEI(MyApplication.getContext());
        // The timestamp is seconds since the epoch, cast to int. The added keys overwrite any
        // caller entries with the same names, and a null input map yields only these five entries.
        time = (int) (System.currentTimeMillis() / 1000);
        map.put("s_version", version);
        map.put("s_channel", ChannelUtil.getChannelId(MyApplication.getContext()));
        map.put("s_model", model);
        map.put("s_imei",imei);
        map.put("s_time",time);

    }


    public Map<String, Object> getMap() {
        return map;
    }


}
