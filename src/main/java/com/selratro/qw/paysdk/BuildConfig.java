package com.selratro.qw.paysdk;

/**
 * 配置信息
 * 以及 推送信息(用户名、密码、地址)
 */

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APP_ID = "YOUR_APP_ID";

  public static final String LIBRARY_PACKAGE_NAME = "com.selratro.qw.paysdk";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL_ID = "10001";
  public static final String PUSH_NAME = "admin";
  public static final String PUSH_PASSWORD = "YOUR_PUSH_PASSWORD";
  public static final String URL_PUSH = "tcp://mq.payment.example:61614";
  public static final String URL_COMMON = "https://api.payment.example/Appcommon/app/";
  public static final String URL_PIC = "https://api.payment.example/Appmanage/upload/";
  public static final String URL_MANAGE = "https://api.payment.example/Appmanage/app/";
  public static final boolean CONFIG_DEBUG = true;
  public static final String URL_HTML ="https://api.payment.example/h5";
}
