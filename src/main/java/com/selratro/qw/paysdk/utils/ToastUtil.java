/*
 * Shows short and long messages only when context is an Activity that is not finishing, and
 * silently does nothing otherwise. The string showShort and the resource-id showLong use the
 * platform Toast. The other two use CustomizeToast's dialog, which is dismissed after 2.5 seconds.
 */
package com.selratro.qw.paysdk.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * 提示消息管理类
 */
public class ToastUtil {
    public static void showShort(Context context, String content) {
        // Applies the same Activity check in all four methods; the dialog variants need it because
        // CustomizeToast casts the context to Activity.
        if (!(context instanceof Activity))
            return;
        if (((Activity) context).isFinishing()) {
            return;
        }
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String content) {
        if (!(context instanceof Activity))
            return;
        if (((Activity) context).isFinishing()) {
            return;
        }
        CustomizeToast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, int resid) {
        if (!(context instanceof Activity))
            return;
        if (((Activity) context).isFinishing()) {
            return;
        }
        CustomizeToast.makeText(context, resid, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, int resid) {
        if (!(context instanceof Activity))
            return;
        if (((Activity) context).isFinishing()) {
            return;
        }
        Toast.makeText(context, resid, Toast.LENGTH_LONG).show();
    }
}
