/*
 * Creates a CMB payment API bound to the given activity and app id.
 */
package com.calleza.msjz.payapi;

import android.app.Activity;

public class CmbPayHelper {
    public static cmbapi.CMBApi createCmbApi(Activity activity, String appid) {
        return cmbapi.CMBApiFactory.createCMBAPI(activity, appid);
    }
}
