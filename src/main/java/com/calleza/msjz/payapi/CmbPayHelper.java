package com.calleza.msjz.payapi;

import android.app.Activity;

public class CmbPayHelper {
    public static cmbapi.a_2 createCmbApi(Activity activity, String appid) {
        return cmbapi.b_2.a(activity, appid);
    }
}
