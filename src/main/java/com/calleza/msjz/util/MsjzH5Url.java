/*
 * Holds a hash-route fragment; callers append a phone number after "phone=".
 */
package com.calleza.msjz.util;

public class MsjzH5Url {
    /**
     * zhjz主页面
     */
    public static String H5_ZHJZ_MAIN = "#/house_home?phone=";
}
