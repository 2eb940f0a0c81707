/*
 * Tells whether the device's location features are switched on, in two ways: from the system
 * location settings, or from the enabled state of the GPS and network providers.
 */
package com.calleza.msjz.util;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class GpsUtils {

    /**
     * 检查手机是否打开了位置服务,注意和getProvides的区别
     * KITKAT之前可以通过getProvides判断
     * KITKAT之后通过LOCATION_MODE判断，应当一起判断
     *
     * @param context
     * @return true 打开 false 未打开
     */
    public static final boolean isLocationEnabled(Context context) {
        // From KitKat on, LOCATION_MODE is the setting to read, and any mode other than off counts
        // as enabled. If that setting cannot be found, the method reports false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure
                        .getInt(context.getContentResolver(),
                                Settings.Secure.LOCATION_MODE);
                return (locationMode == Settings.Secure.LOCATION_MODE_OFF) ? false
                        : true;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

            // Before KitKat, the allowed-providers list is a string, and it is empty or null when
            // no provider is allowed.
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * 获取GPS及network信号是否开启
     *
     * @param context
     * @return true 开启 false未开启
     */
    public static final boolean isOPen(final Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        boolean gps = locationManager
                .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深林等）密集的地方定位）
        boolean network = locationManager
                .isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);

        // Returns true when either provider is enabled, so a network-only setup still counts as
        // open.
        return gps || network;
    }

}
