/*
 * Converts a dp value to pixels using the display's density, rounding to nearest.
 */
package com.selratro.qw.paysdk.utils;

import android.content.Context;

public class ScreenUtil {

    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
