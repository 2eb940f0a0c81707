/*
 * Maps the numeric error code from a failed native frame to a constant with a message. Defined
 * codes are 0 to 26, then 50 and 51; anything else becomes UNKNOWN_CODE with value -1.
 * NativeOutData.parse calls convert only for COMMAND_FAILED frames and sets OK for all other
 * frames.
 */
package com.selratro.pos.entities.enums;

/**
 * SOFT_POS = 1 圈存 加密机验MAC1 失败
 * SOFT_POS = 2 充值超过金额上限
 * SOFT_POS = 3 消费,余额不足
 * SOFT_POS = 4 非本地卡且未开通互联互通
 * SOFT_POS = 5 卡未进入有效期范围
 * SOFT_POS = 6 卡超出有效期范围
 * SOFT_POS = 7 卡未激活
 * SOFT_POS = 8 非用户卡
 * SOFT_POS = 9 SOFTPOS初始化失败
 * SOFT_POS = 10 卡不在白名单中
 * SOFT_POS = 11APDU指令失败,返回结果不是9000
 * SOFT_POS = 12卡校验PIN失败
 * SOFT_POS = 13 选择APPLICATION失败
 * SOFT_POS = 14 消费从加密机获取MAC1失败
 * SOFT_POS = 15 消费卡验证C1,S1失败,或住建部消费卡验证MAC1失败
 * SOFT_POS = 16 圈存卡验证C2,S2失败,或住建部圈存验MAC2失败,或是保存软卡文件失败
 * SOFT_POS = 17 与加密机交互出错
 * SOFT_POS = 18 消费验MAC2失败
 * SOFT_POS = 19 圈存POS验证C1,S1失败
 * SOFT_POS = 20 ccks消费,验tac失败
 * SOFT_POS = 21 ccks消费,验C2,S2失败
 * SOFT_POS = 22 softkey_api获取CKEY id 失败
 * SOFT_POS = 23 softkey_api,ckeys_sign_cpu失败
 * SOFT_POS = 24 加密机返回的数据有错误码
 * SOFT_POS = 25 住建卡圈存加密机验MAC1 失败
 * SOFT_POS = 26 住建卡圈存验TAC失败
 * SOFT_POS = 50 ccks_id长度不对,无法作为终端机编号
 * SOFT_POS = 51 softkey_api报错
 */
public enum ErrorEnum {
    /**
     * Returned by convert for any code without a case; its own value -1 also has no case, so it
     * maps back to itself through the default.
     */
    UNKNOWN_CODE(-1, "未定义错误码"),
    /**
     * Besides code 0 in a failure frame, parse assigns this for every non-failure frame, whatever
     * byte 1 holds.
     */
    OK(0, "正常"),
    RECHARGE_FAILED(1, "圈存 加密机验MAC1 失败"),
    RECHARGE_OVERFLOW(2, "充值超过金额上限"),
    NOT_SUFFICIENT_FUNDS(3, "消费,余额不足"),
    OUTLAND_CARD_WITHOUT_CONNECTED(4, "非本地卡且未开通互联互通"),
    CARD_NOT_IN_DATE(5, "卡未进入有效期范围"),
    CARD_OUT_OF_DATE(6, "卡超出有效期范围"),
    CARD_NOT_ACTIVE(7, "卡未激活"),
    NOT_FOR_NORMAL_USER(8, "非用户卡"),
    SOFTPOS_INIT_FAILED(9, "SOFTPOS_INIT_FAILED"),
    NOT_IN_WHITE_LIST(10, "卡不在白名单中"),
    COMMAND_APDU_FAILED(11, "APDU指令失败_非9000"),
    CHECK_BIN_FAILED(12, "卡校验PIN失败"),
    SELECT_APPLICATION_FAILED(13, "选择APPLICATION失败"),
    DOH_CONSUME_GET_MAC_FAILED(14, "消费从加密机获取MAC1失败"),
    PURCHASE_CHECK_MAC1_FAILED(15, "消费卡验证C1,S1失败,或住建部消费卡验证MAC1失败"),
    LOAD_CHECK_MAC2_FAILED(16, "圈存卡验证C2,S2失败,或住建部圈存验MAC2失败,或是保存软卡文件失败"),
    COMM_WITH_ZJB_ENCRYPT_MACHINE_ERR(17, "与加密机交互出错"),
    PURCHASE_CHECK_MAC2_FAILED(18, "消费验MAC2失败"),
    LOAD_TRADE_CHECK_C1_S1_FAILED(19, "圈存POS验证C1,S1失败"),
    PURCHASE_CHECK_TAC_CCKS_FAILED(20, "ccks消费,验tac失败"),
    PURCHASE_CHECK_C2S2_CCKS_FAILED(21, "ccks消费,验C2,S2失败"),
    GET_CKEYS_ID_FAILED(22, "获取CKEYSID失败"),
    CKEYS_SIGN_CPU_FUNCTION_FAILED(23, "ckeys_sign_cpu失败"),
    JMJ_ERROR_CODE(24, "加密机返回的数据有错误码"),
    LOAD_CHECK_MAC1_FAILED(25, "圈存加密机验MAC1失败"),
    LOAD_CHECK_TAC_FAILED(26, "圈存验TAC失败"),
    /**
     * Codes 50 and 51 stand apart from the 0 to 26 run; the codes between them have no constant.
     */
    CCKSID_LEN_ERROR(50, "ccks_id长度不对,无法作为终端机编号"),
    CCKS_API_ERROR(51, "softkey_api报错"),
    ;

    /**
     * Numeric code returned by Value(); convert(x.Value()) returns x for every constant.
     */
    private int value;
    private String errorMsg;

    ErrorEnum(int index, String errorMsg) {
        this.value = index;
        this.errorMsg = errorMsg;
    }

    /**
     * NativeOutData passes a signed byte, so codes 128 to 255 arrive as negative numbers and, like
     * 27 to 49 and anything above 51, fall to UNKNOWN_CODE. Example: byte 0x32 is 50 and gives
     * CCKSID_LEN_ERROR; byte 0x1B is 27 and gives UNKNOWN_CODE.
     */
    public static ErrorEnum convert(int index) {
        switch (index) {
            case 0:
                return OK;
            case 1:
                return RECHARGE_FAILED;
            case 2:
                return RECHARGE_OVERFLOW;
            case 3:
                return NOT_SUFFICIENT_FUNDS;
            case 4:
                return OUTLAND_CARD_WITHOUT_CONNECTED;
            case 5:
                return CARD_NOT_IN_DATE;
            case 6:
                return CARD_OUT_OF_DATE;
            case 7:
                return CARD_NOT_ACTIVE;
            case 8:
                return NOT_FOR_NORMAL_USER;
            case 9:
                return SOFTPOS_INIT_FAILED;
            case 10:
                return NOT_IN_WHITE_LIST;
            case 11:
                return COMMAND_APDU_FAILED;
            case 12:
                return CHECK_BIN_FAILED;
            case 13:
                return SELECT_APPLICATION_FAILED;
            case 14:
                return DOH_CONSUME_GET_MAC_FAILED;
            case 15:
                return PURCHASE_CHECK_MAC1_FAILED;
            case 16:
                return LOAD_CHECK_MAC2_FAILED;
            case 17:
                return COMM_WITH_ZJB_ENCRYPT_MACHINE_ERR;
            case 18:
                return PURCHASE_CHECK_MAC2_FAILED;
            case 19:
                return LOAD_TRADE_CHECK_C1_S1_FAILED;
            case 20:
                return PURCHASE_CHECK_TAC_CCKS_FAILED;
            case 21:
                return PURCHASE_CHECK_C2S2_CCKS_FAILED;
            case 22:
                return GET_CKEYS_ID_FAILED;
            case 23:
                return CKEYS_SIGN_CPU_FUNCTION_FAILED;
            case 24:
                return JMJ_ERROR_CODE;
            case 25:
                return LOAD_CHECK_MAC1_FAILED;
            case 26:
                return LOAD_CHECK_TAC_FAILED;
            case 50:
                return CCKSID_LEN_ERROR;
            case 51:
                return CCKS_API_ERROR;
            default:
                return UNKNOWN_CODE;
        }
    }

    /**
     * Message text for display; SOFTPOS_INIT_FAILED uses its own constant name as the message.
     */
    public String ErrorMsg() {
        return errorMsg;
    }
    public int Value() {
        return value;
    }
}
