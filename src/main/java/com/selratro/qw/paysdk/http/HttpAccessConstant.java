/*
 * Collects request settings for the HTTP layer: the two key strings that SEHttpUtil's interceptors
 * pass as serviceCcksId, a timestamp builder used by AuthHeader, and endpoint paths. Most paths
 * are relative and end in .do, and Retrofit resolves them against the base URL of the service that
 * calls them, such as the ZCAppcommon or ZCAppmanage bases in SEHttpUtil. URL_DOWNLOAD is
 * absolute, so Retrofit would ignore any base URL for it. URL_ABOUT and URL_JIKA_HETONG point at
 * pages rather than .do endpoints.
 */
package com.selratro.qw.paysdk.http;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * HTTP请求配置信息
 */
public class HttpAccessConstant {
    /**
     * Passed by the common-module interceptor as serviceCcksId; it holds the same string as
     * FpsCkeys, so both clients pass the same key id.
     */
    private static String CommCkeys = "tsm.csc.so";
    /**
     * Passed by the manage-module interceptor as serviceCcksId.
     */
    private static String FpsCkeys = "tsm.csc.so";

    public static String GetCommonCkeysString() {
        return CommCkeys;
    }

    public static String GetFpsCkeysString() {
        return FpsCkeys;
    }

    @SuppressLint("SimpleDateFormat")
    public static String GetNowTimeStamp() {
        // The zone is applied to the formatter as well, because SimpleDateFormat would otherwise
        // format in the device's default zone; the Calendar's zone has no effect on getTime().
        TimeZone zone = TimeZone.getTimeZone("Asia/Shanghai");
        Calendar ss = Calendar.getInstance(zone, Locale.CHINA);
        // With SS, milliseconds are padded to at least two digits: 14:05:09.007 ends in 14050907
        // and 14:05:09.123 ends in 140509123, so the whole stamp is 16 or 17 characters long.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSS");
        format.setTimeZone(zone);
        return format.format(ss.getTime());
    }

    /**
     * Has no leading slash, so Retrofit appends it to the base path; with the common base this
     * gives .../ZCAppcommon/app/personal/mall/payment/way/list/query.do.
     */
    public static final String URL_MALL_PAYMENT_LIST = "personal/mall/payment/way/list/query.do";//支持的商城价格列表

    public static final String URL_V2_PAYMENT_MODE = "personal/v2/newPaymentMode/list.do";//获取支付方式列表

    public static final String URL_SWEEP_PAYMENT_CHECK = "personal/sweepPayment/passCheck.do";//刷卡支付检测

    public static final String URL_SWEEP_PAYMENT_DETAIL = "personal/sweepPayment/detail.do";//获取刷卡支付详情

    public static final String URL_SWEEP_PAYMENT_WAY = "personal/sweepPayment/way.do";//获取刷卡支持的接口方式

    public static final String URL_CHECK_VALIDCODE = "sms/checkValidCode.do";//校验短信验证码

    public static final String URL_SEND_VALIDCODE = "sms/sendValidCode.do";//发送短信验证码

    public static final String URL_SEND_VALIDCODE_BYUSER = "user/sendValidCodeByUser.do";//通过用户发送短信验证码

    public static final String URL_SEND_VALIDCODE_BYNAME = "sms/sendValidCodeByUserName.do";//更换密码第一步发送验证码

    public static final String URL_USER_VALID_PAYPWD = "user/validPayPwd.do";//校验支付密码

    public static final String URL_USER_SET_PAYPWD = "user/setPayPwd.do";

    public static final String URL_USER_V1_UPDATE_PAYPWD = "user/v1/updatePayPwd.do";//修改密码

    public static final String URL_USER_RESET_PAYPWD = "user/resetPayPwd.do";

    public static final String URL_USER_RESET_PAYPWDMORE = "user/resetPayPwdMore.do";//忘记密码


    public static final String URL_USER_UPDATE_PARAMS = "user/updateUserParams.do";//阿里云推送绑定更换DeviceID

    /**
     * 服务管理接口
     */
        public static final String URL_SERVICE_REGISTER_AND_LOGIN = "user/register/and/login.do";

    public static final String URL_CONFIRM_USER_INFO = "personal/identity/confirm.do";

    public static final String URL_USER_GET_PARAMS = "user/getUserParams.do";//获取阿里云推送的标识

    public static final String URL_USER_GET_INFO = "user/getUserInfo.do";


    /**
     * 服务展示
     */

    public static final String URL_DOWNLOAD = "https://api.paysdk.example/h5/jzsy/download.html";

    /**
     * 消费记录
     */
    public static final String URL_BILL_LIST = "personal/bill/list.do";

    public static final String URL_BILL_DETAIL = "personal/bill/detail.do";

    /**
     *
     * 支付
     */
    public static final String URL_BANK_PAY_APPLY = "personal/bank/payment/apply.do";

    public static final String URL_BANK_PAY_CONFIRM = "personal/bank/payment/confirm.do";

    public static final String URL_SCAN_CODE_PAY = "personal/scan/code/pay.do";

    public static final String URL_SWEEP_PAY = "personal/v1/sweepPayment/pay.do";

    /**
     * 扫码退款
     */
    public static final String URL_PERSONAL_REFUND_QRCODE_CREATE = "personal/scancode/refundCodeCreate.do";

    /**
     * 绑卡重构 (生成商户号、交易号--绑卡请求。发送短信验证码 --申请绑卡。输入短信验证码确定绑卡信息)
     */
    public static final String URL_PERSONAL_BANK_MOBILE = "personal/bank/mobileReform.do";

    public static final String URL_PERSONAL_BANK_VERIFY = "personal/bank/detailReform.do";

    public static final String URL_PERSONAL_BANK_ADD = "personal/bank/addReform.do";

    public static final String URL_REMOVE_CARD = "personal/bank/remove.do";

    public static final String URL_PERSONAL_BANK_LIST = "personal/bank/list.do";
    /**
     * 关注公众号
     */
    public static final String URL_ABOUT = "ngxlocal#/about";

    /**
     * 云钱包常用
     */

    public static final String URL_PERSONAL_CARD_TYPES = "personal/cards/types.do";

    public static final String URL_CARDS_NUM = "personal/cards/accountNum.do";

    public static final String URL_SET_DEFAULT_BANK_CARD = "personal/default/bank/cardNo.do";

    public static final String URL_WITHDRAWALS_GET = "personal/withdrawals/withdrawals.do";

    public static final String URL_WITHDRAWALS_CASH = "personal/withdrawals/cash.do";

    public static final String URL_PERSONAL_RECHANGE_FLASHPAY2 = "personal/tat/recharge/flashPay2Reform.do";

    public static final String URL_PERSONAL_RECHANGE_FLASHPAY = "personal/tat/recharge/flashPayReform.do";

    /**
     *
     * 币种列表
     */
    public static final String URL_PERSONAL_CARD_DETAIL = "personal/tat/cards/detail.do";

    /**
     *
     * 会员卡列表
     */
    public static final String URL_MEMBERSHIP_CARD_LIST = "personal/cardPack.do";

    /**
     *
     * 会员卡详情
     */
    public static final String URL_NEW_CARD_DETAIL = "personal/v1/card/detail.do";

    /**
     * 会员卡领取
     */
    public static final String URL_PERSONAL_NEW_BIND_CARD = "personal/newBind/card.do";


    /**
     * 快充转账支持的支付类型
     */
    public static final String URL_PERSONAL_TRANS_FREELIST = "personal/trans/freelist.do ";

    /**
     * 软容器服务
     */

    //开卡
    public static final String URL_CONTAINER_OPEN_CARD = "personal/container/online/card/open.do";

    /**
     *
     * 交易免密支付
     */
    public static final String URL_PERSONAL_SOFT_PAYMENT = "personal/softCard/payment.do";

    /**
     *
     * 软容器充值地址
     */
    public static final String URL_PAY_MODE = "personal/tat/paymentMode/list.do";

    /**
     * 软容器还原
     */
    public static final String URL_CONTAINER_RESTORE = "personal/container/restore.do";

    /**
     * 实体卡申请
     */
    public static final String URL_CARD_APPLY = "personal/bankCard/purchase/card/apply.do";

    /**
     * 实体卡申请确认
     */
    public static final String URL_CARD_APPLY_CONFIRM = "personal/bankCard/purchase/card/confirm.do";

    /**
     * 实体卡挂失
     */
    public static final String URL_CONTAINER_GETBACK_CARD = "personal/container/card/getBack.do";

    /**
     *
     * 卡挂失
     */
    public static final String URL_PERSONAL_GET_BACK_CARD = "personal/card/getBack.do";

    /**
     * A relative .html page path, not a .do service endpoint; the caller decides which base it is
     * joined to.
     */
    public static final String URL_JIKA_HETONG = "webb/html/reg.html";
}
