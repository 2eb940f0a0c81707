/*
 * Shared string and int codes for the payment SDK. They cover lookup keys, message template ids,
 * app id and version, signature strings, card and merchant codes, server error codes, trade type
 * codes, notification and screen ids, and the message types and broadcast actions used for pay
 * events. Nothing here holds state.
 */
package com.selratro.qw.paysdk.base;

public class Constants {

    /**
     * Lookup key strings, not values themselves.
     */
    public static final String SHANDUI_CARDID_PREFIX = "scs.cardId.prefix";

    public static final String CARDID_FIELD_NAME = "scs.cardId.field.name";

    /**
     * Template ids passed when requesting a verification code.
     */
    public static final String SEND_VALID_CODE_TEMPLATE_RESET_LOGIN_PWD = "P002";

    // 消息通知更换手机号
    public static final String TEMPLATE_ID_CHANGE_PHONE = "TJT001";

    public static final String SEND_VALID_CODE_TEMPLATE_RESET_PAY_PWD = "P004";

    public static final String CCKS_APP_ID =  "10000081";

    public static final String CCKS_APP_VERSION = "1.0";

    /**
     * Fixed signature strings kept as uppercase hex text.
     */
    public static final String RELEASE_SIGN = "F8851E114D6AC22C8A87A23CD7DB850D945643EB";

    public static final String TEST_SIGN = "D12750F0EB1A86FB0DFBB5278F79917EB2805634";

    public static final String HOME_SIGN = "C994F2B09386B88ABAB0C5FDCF6388E51157F0C1";

    public static final String WORK_SIGN = "8DD61B45D2C87C8F3D89AABEBF259B2ACF678B67";

    public static final String OTHER_SIGN = "2E6C3EF5C128B91AC1C026B2314BEE2195FE7BAF";

    // 小圆卡
    public static final String XIAOYUANKA = "1600";

    public static final String QRCODE_MERCHARENT = "010010";

    public static final String RECHARGE_BIZ_CODE = "18";

    public static final String SOFT_CARD_SD_FILENAME = "jf_soft_card.txt";

    /**
     * Server result codes; each is a letter followed by three digits, so they compare as exact
     * strings.
     */
    public final static String DEFAULT_CARD_ERROR = "E004";

    // 消费银行卡前置错误
    public final static String PURCHASE_BANK_ERROR1 = "R037";

    // 消费银行卡前置错误2
    public final static String PURCHASE_BANK_ERROR2 = "R118";

    // 消费银行卡前置错误3
    public final static String PURCHASE_BANK_ERROR3 = "R058";

    // 消费银行卡超时
    public final static String CONSUME_BANK_TIME_OUT = "R167";

    // 应用已开通
    public final static String APPS_HAS_PURCHASE = "C089";

    // 应用已超时
    public final static String APPS_TIME_OUT = "C069";

    /**
     * Notification id for consume notices; NOTIFY_ID_RETURN below is a separate id.
     */
    public static final int NOTIFY_ID_CONSUME = 2;

    public static final String TERMCODE = "136201000218";

    /**
     * Trade type codes sent as strings; TRADE_ALL is the one used when no single type is chosen.
     */
    public static final String TRADE_REFUND = "3";

    public static final String TRADE_WITHDRAW = "6";

    public static final String TRADE_CONSUME = "1";

    public static final String TRADE_ALL = "";

    public static final String TRADE_RECHARGE  = "0";

    /**
     * Twelve zero digits, the same length as TERMCODE.
     */
    public static final String TRADE_NO  = "000000000000";

    public static final String PACK_CFG_NAME = "pack.cfg";

    public static final String MIANMI_SWITCH_YES = "1";

    /**
     * Int codes 1 to 3, distinct within this group only.
     */
    public static final int MAIN_RECHARGE = 0x00000001;

    public static final int MAIN_WITHDRAW = 0x00000002;

    public static final int MAIN_RETURN = 0x00000003;

    public static final int NOTIFY_ID_RETURN = 0x00000001;

    /**
     * Message type values for the consume flow, from auth through wait and result to refund.
     */
    public static final String MQTT_TYPE_CONSUME_AUTH = "consume_auth";
    public static final String MQTT_TYPE_CONSUME_WAIT = "consume_wait";
    public static final String MQTT_TYPE_CONSUME_RESULT = "consume_result";
    public static final String MQTT_TYPE_CONSUME_REFUND = "consume_refund";
    /**
     * Action string used to receive pay messages.
     */
    public static final String MQTT_RECEIEVE_KEY = "com.szyh.service.PAY.RECEIVER";
    /**
     * Broadcast actions the SDK sends for refund and pay list updates.
     */
    public static final String SDK_BROADCAST_ACTION_REFUND = "sdk_action_refund";
    public static final String SDK_BROADCAST_ACTION_PAYLIST = "sdk_action_paylist";


}
