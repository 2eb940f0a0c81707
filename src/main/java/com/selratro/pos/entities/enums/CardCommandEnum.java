/*
 * Names card operations, each with a label and an integer code read through Value(). Codes are not
 * in declaration order: CHECK_CARD_AID is 7 and POS_GET_INFO_16 is 6, so ordinal() and Value()
 * differ for these two.
 */
package com.selratro.pos.entities.enums;

public enum CardCommandEnum {
    RECHARGE("充值", 0),
    PURCHASE("消费",1),
    POS_GET_BALANCE("查余额",2),
    POS_GET_INFO("查询卡19文件信息",3),
    CHECK_CARD_INFO("验证卡信息", 4),
    POS_GET_INFO_15("查询卡15文件信息",5),
    CHECK_CARD_AID("验证AID信息",7),
    POS_GET_INFO_16("查询卡16文件信息",6),
    COMMAND_PROXY("发送指令", 8)
    ;
    private String name;
    private int value;
    private CardCommandEnum(String name,int value) {
        this.name = name;
        this.value = value;
    }
    public String Name() {
        return name;
    }
    public int Value() {
        return value;
    }
    /**
     * Changes the code on the constant itself, so every holder of this constant in the JVM sees
     * the new value.
     */
    public void setIndex(int index) {
        this.value = index;
    }
    public void setName(String name) {
        this.name = name;
    }
}
