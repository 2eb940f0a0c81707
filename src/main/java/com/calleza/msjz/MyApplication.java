package com.calleza.msjz;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.selratro.virtualcard.CCKS;
import com.tencent.mmkv.MMKV;
import com.zyq.easypermission.EasyPermissionHelper;
import com.selratro.virtualcard.ISDKUser;
import com.selratro.virtualcard.SDKUser;

/**
 * The app's Application: holds the preferences, location and device id the screens share, and
 * initialises the SE core before any screen runs.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    public static Context appContext;
    public static SharedPreferences prefs;
    public static SharedPreferences locationPrefs;

    private double latitude;
    private double longitude;
    private String deviceId = "";

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        prefs = getSharedPreferences("msjz_prefs", Context.MODE_PRIVATE);
        locationPrefs = getSharedPreferences("msjz_location", Context.MODE_PRIVATE);
        MMKV.initialize(this);
        EasyPermissionHelper.getInstance().init(this);
        // SE core: AndroidSEFactory + AndroidVCFactory; create() throws until this has run
        CCKS.init(this, 3);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAppDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The pdacode sent with web pages: the device id (WebViewActivity sends getAppDeviceId() as pdacode).
     */
    public String getPdaCode() {
        return deviceId;
    }

    public String getUniqueId() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public ISDKUser getVirtualCardManager() {
        return SDKUser.getSingleton();
    }
}
