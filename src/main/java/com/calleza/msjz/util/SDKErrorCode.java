/*
 * String constants comparing SDK result codes, plus the key "toast", against responses.
 */
package com.calleza.msjz.util;

public class SDKErrorCode {
    /**
     * 发送验证码失败
     */
    public static final String SMS_ERROR = "C066";
    
    public static final String SMS_PASS_TOKEN_IS_INVALID = "C071";
    
    /**
     * 更换设备
     */
    public static final String CHANGE_DEVICE = "C012";
    public static final String TOAST = "toast";
    public static final String VALID_CODE_EXPIRE = "C070";
}
