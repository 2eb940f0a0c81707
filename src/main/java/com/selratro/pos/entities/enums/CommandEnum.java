/*
 * Codes for the type byte at the start of a native output frame, each with a label;
 * NativeOutData.parse turns that byte into a constant through convert. Values run from 0x00 to
 * 0x09, then 0x0E and 0x0F, so 0x0A to 0x0D have no constant.
 */
package com.selratro.pos.entities.enums;

public enum CommandEnum {
    //定义枚举带参数值,要在后面带上"()"
    RETURN_STEP_NUM((byte) 0x00, "返回stepNum"),
    SEND_COMMAND_TO_CARD((byte) 0x01, "发送指令 给卡"),
    COMMAND_FAILED((byte)0x02, "圈存,消费,查询余额,查询卡信息等失败"),
    COMMAND_SUCCESS((byte)0x03, "圈存,消费,查询余额,查询卡信息等成功"),
    CARD_PIN((byte)0x04, "获取Pin"),
    AMOUNT_BEFORE_RECHARGE((byte)0x05, "返回 圈存前余额"),
    AMOUNT_BEFORE_CONSUME((byte)0x06, "返回 消费前余额"),
    GET_RECHARGE_OR_CONSUME_AMOUNT((byte)0x07, "获取 圈存或消费金额"),
    GET_TERMINAL_NUMBER_CODE((byte)0x08, "获取,终端机编号"),
    /**
     * 发送数据到加密机代理，圈存验mac1
     */
    SEND_JMJ_CHECK_MAC1((byte)0x09, "发送数据,给加密机代理，圈存验mac1"),
    /**
     * 消费,获取mac1,消费步骤1，给加密机代理发数据
     */
    PURCHASE_GET_MAC1_SEND_TO_JMJ((byte)0x0E, "消费,获取mac1,消费步骤1，给加密机代理发数据"),
    /**
     * 消费,验mac2,消费步骤2，给加密机代理发数据
     */
    PURCHASE_CHECK_MAC2_SEND_TO_JMJ((byte)0x0F, "消费,验mac2,消费步骤2，给加密机代理发数据"),
    ;

    /**
     * Declared code for this constant; convert(getValue()) gives the same constant back for every
     * entry, RETURN_STEP_NUM included through the default branch.
     */
    private byte value;
    private String name;
    private CommandEnum(byte value,String name){
        this.value = value;
        this.name = name;
    }

    /**
     * RETURN_STEP_NUM has no case and is reached only through default, which also catches every
     * unlisted code. Example: 0x0A, or a byte 0xFF widened to -1, both give RETURN_STEP_NUM, so an
     * unknown type looks the same as a real step-number reply.
     */
    public static CommandEnum convert(int index) {
        switch (index) {
            case 0x01:
                return SEND_COMMAND_TO_CARD;
            case 0x02:
                return COMMAND_FAILED;
            case 0x03:
                return COMMAND_SUCCESS;
            case 0x04:
                return CARD_PIN;
            case 0x05:
                return AMOUNT_BEFORE_RECHARGE;
            case 0x06:
                return AMOUNT_BEFORE_CONSUME;
            case 0x07:
                return GET_RECHARGE_OR_CONSUME_AMOUNT;
            case 0x08:
                return GET_TERMINAL_NUMBER_CODE;
            case 0x09:
                return SEND_JMJ_CHECK_MAC1;
            case 0x0E:
                return PURCHASE_GET_MAC1_SEND_TO_JMJ;
            case 0x0F:
                return PURCHASE_CHECK_MAC2_SEND_TO_JMJ;
            default:
                return RETURN_STEP_NUM;
        }
    }

    public String getName(){
        return name;
    }
    public byte getValue(){
        return value;
    }

}
