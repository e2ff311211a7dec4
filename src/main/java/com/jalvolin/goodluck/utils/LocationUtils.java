/*
 * Tracks the device location through the platform LocationManager from a lazily created singleton.
 * initLocation must run first: it picks a provider, checks permission, stores the last known fix
 * and subscribes locationListener, which overwrites the static location on later fixes.
 * getLocation, getLocationX and getLocationY read that stored fix through showLocation, and
 * remove() stops the updates.
 */
package com.jalvolin.goodluck.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取用户经纬度
 */

public class LocationUtils {
    public static final String TAG = "LocationUtils";
    private static LocationUtils mInstance;
    /**
     * These statics are shared by the single instance and updated by initLocation and the
     * listener; location stays null until a fix is known.
     */
    static LocationManager locationManager;
    private static Context mContext;
    static String provider;
    static Location location;

    private LocationUtils(Context context) {
        LocationUtils.mContext = context;
    }

    /**
     * Double-checked creation: only the first call's context is kept, and contexts passed later
     * are ignored.
     */
    public static LocationUtils getInstance(Context context) {
        if (mInstance == null) {
            synchronized (LocationUtils.class) {
                if (mInstance == null) {
                    mInstance = new LocationUtils(context);
                    mContext = context;
                }
            }
        }
        return mInstance;
    }

    public void initLocation(){
        if(mContext != null){
            // 获取位置服务
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            List<String> providerList = locationManager.getProviders(true);
            // Enabled providers are tried in the order network, GPS, passive. With none enabled,
            // it logs and returns without subscribing.
            if(providerList.contains(LocationManager.NETWORK_PROVIDER)) {
                //使用网络定位
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (providerList.contains(LocationManager.GPS_PROVIDER)) {
                //使用gps定位
                provider = LocationManager.GPS_PROVIDER;
            } else if (providerList.contains(LocationManager.PASSIVE_PROVIDER)) {
                //其他方式定位
                provider = LocationManager.PASSIVE_PROVIDER;
            } else {
                Log.i(TAG, "No location provider to use");
                return;
            }
            // Without location permission, nothing is requested
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Get the last known location from provider
            location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                showLocation(location);
            }
            // 监视地理位置变化
            locationManager.requestLocationUpdates(provider, 5000, 1, locationListener);
        }
    }

    // 创建位置监听器
    public LocationListener locationListener = new LocationListener() {
        // 位置发生改变后调用
        public void onLocationChanged(Location location) {
            LocationUtils.location = location;
            showLocation(location);
        }

        // provider 被用户关闭后调用
        public void onProviderDisabled(String provider) {
        }

        // provider 被用户开启后调用
        public void onProviderEnabled(String provider) {
        }

        // provider 状态变化时调用
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    public Map<String, String> getLocation(){
        // Returns null until a fix is known; otherwise a map with both longitude and latitude as
        // decimal strings.
        Map<String, String> map = showLocation(location);
        return map;
    }
    public String getLocationX(){
        Map<String, String> map1 = getLocation();
        // Longitude is cut to its first 8 characters, sign and point included, e.g. -122.0840575
        // becomes -122.084. With no fix the result is the empty string.
        return map1 != null ? (map1.get("longitude").length()<=8?map1.get("longitude"):map1.get("longitude").substring(0, 8)) : "";
    }
    public String getLocationY(){
        Map<String, String> map2 = getLocation();
        // Latitude follows the same rule, e.g. 37.4219983 becomes 37.42199.
        return map2 != null ? (map2.get("latitude").length()<=8?map2.get("latitude"):map2.get("latitude").substring(0, 8)) : "";
    }
    public Map<String, String> showLocation(Location location){
        if (location == null){
            return null;
        }
        Map<String, String> map = new HashMap<>();
        map.put("longitude", String.valueOf(location.getLongitude()));
        map.put("latitude", String.valueOf(location.getLatitude()));
        return map;
    }
    /**
     * 关闭地址位置更新
     */
    public void remove() {
        // Does nothing if initLocation never set locationManager. Otherwise it detaches the
        // listener and leaves the last stored location in place.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }
}
