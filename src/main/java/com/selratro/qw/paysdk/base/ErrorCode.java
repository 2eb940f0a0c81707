/*
 * Server result codes the SDK checks responses against, each a letter plus three digits, labelled
 * above by meaning.
 */
package com.selratro.qw.paysdk.base;

public class ErrorCode {


    // 新设备登录
    public static final String NEW_DEVICE_LOGIN = "C012";

    // 已经注册
    public static final String USER_REGISTERED = "C013";

    // 短信过期
    public static final String SMS_ERROR = "C066";

    //请等待后台信息同步
    public static final String WAIT = "C075";
}
