/*
 * Fixed settings for the payment SDK as compile-time constants: app id and version, log tag, a
 * yes/no string flag pair, OS type, four action keywords, a JSON media type for OkHttp and a
 * single pay channel id with its display name.
 */
package com.selratro.qw.paysdk.base;

import okhttp3.MediaType;

public class AppConfig {

    public static final boolean DEBUG = true;

    public static final String TAG = "buscard";

    public static final String APPID = "2001";

    public static final String APP_VERSION = "1.0";

    public static final String PACK_CFG_NAME = "pack.cfg";

    /**
     * String flag pair where "1" means yes and "0" means no.
     */
    public static final String AUTH_YES = "1";
    public static final String AUTH_NO = "0";

    public static final String PID_TYPE_ID = "1";

    public static final String OS_TYPE = "android";

    public static final String CONFIRM_DOWNLOAD = "download";

    public static final String CONFIRM_UPLOAD = "upload";

    public static final String CONFIRM_RECHARGE = "recharge";

    public static final String CONFIRM_OPEN = "open";
    /**
     * Parsed once at class load and shared by every use.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static final String PAY_CHANNEL_ID = "111";
    public static final String PAY_CHANNEL_NAME = "银行卡";
}
