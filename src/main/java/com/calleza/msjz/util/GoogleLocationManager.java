/*
 * Listens for location fixes from both the GPS and network providers, starting in the constructor,
 * and hands each fix to the caller's callback while keeping it as the latest location. Both
 * providers report through one shared listener, so whichever delivered most recently decides what
 * getLastLocation returns. Updates continue until destoryLocationManager removes the listener from
 * both managers. The permission lint check is suppressed, so callers must already hold location
 * permission before constructing it.
 */
package com.calleza.msjz.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * 国内国际通用的Location定位管理类
 * 
 */
@SuppressLint("MissingPermission")
public class GoogleLocationManager {

    /**
     * Minimum distance in meters between updates, passed as the distance argument when registering
     * both providers.
     */
    private static final int MININSTANCE    = 2;

    //触发刷新数据时间间隔
    private static final int MINTIME        = 2 * 1000;

    private LocationManager  gpsLocationManager;
    private LocationManager  networkLocationManager;

    private GoogleLocationManager instance = null;

    //最新location
    private Location lastLocation         = null;

    private LocationCallBack mCallback    = null;

    private final LocationListener locationListener = new LocationListener() {
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }

        public void onLocationChanged(Location location) {
            updateLocation(location);
        }
    };

    public GoogleLocationManager(Context context,LocationCallBack callback) {
        mCallback = callback;
        gpsLocationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // 5*60*1000 is the minimum time between updates in milliseconds: 300000 ms, or five
        // minutes.
        gpsLocationManager
                .requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 5*60*1000,
                        MININSTANCE, locationListener);
        networkLocationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        networkLocationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER, 5*60*1000,
                MININSTANCE, locationListener);
    }

    /**
     * Compares the raw bits of each coordinate, so the result is true as soon as either latitude
     * or longitude differs. For example, (30.0, 120.0) against (30.0, 120.5) gives true. NaN
     * counts as equal to NaN, and 0.0 counts as different from -0.0.
     */
    public static boolean isChina(double lat1, double lon1, double lat2,
                                  double lon2) {
        if (Double.doubleToLongBits(lat1) != Double.doubleToLongBits(lat2))
            return true;// 纬度
        if (Double.doubleToLongBits(lon1) != Double.doubleToLongBits(lon2))
            return true;// 经度
        return false;
    }

    private void updateLocation(Location location) {
        lastLocation = location;
        // The callback runs synchronously for every fix, and the constructor never checks it for
        // null.
        mCallback.onCurrentLocation(location);
    }

    public void destoryLocationManager(){
        gpsLocationManager.removeUpdates(locationListener);
        networkLocationManager.removeUpdates(locationListener);
    }

    public Location getLastLocation() {
        return  lastLocation;
    }

    /**
     * 获取最新的位置
     */
    public interface LocationCallBack{

        void onCurrentLocation(Location location);

    }

}
