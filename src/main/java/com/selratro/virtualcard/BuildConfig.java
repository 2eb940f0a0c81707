package com.selratro.virtualcard;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selratro.virtualcard";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.0.1-se-lmjz-pro";
  public static final String URL_COMMON = "https://api.cardvendor.example/";
  public static final String URL_PUSH = "tcp://mq.cardvendor.example:61614";
  public static final String CCKS_PATH = "/selratro/jdpe_pro";
  public static final String APP_ID = "YOUR_APP_ID";
}
