/*
 * Pairs each cipher mode name with a numeric identifier and looks up a name by identifier.
 */
package com.selratro.ccks.enums;

public enum EncTypeEnum {

    TDES_CBC("TDES_CBC", 0x01),
    AES_256_CBC("AES_256_CBC", 0x13),
    AES_192_CBC("AES_192_CBC", 0x12),
    @Deprecated
    AES128("AES128", 0x11),
    @Deprecated
    AES256("AES256", 0x13),
    AES_128_CBC("AES_128_CBC", 0x11),
    //CTR
    AES_256_CTR("AES_256_CTR", 0x16),
    AES_192_CTR("AES_192_CTR", 0x15),
    AES_128_CTR("AES_128_CTR", 0x14),
    //国密
    SM4_CBC("SM4_CBC", 0X21);

    private String name;
    private int index;

    private EncTypeEnum(String name, int index) {
        this.name = name;
        this.index = index;
    }

    /**
     * Scans the constants in declaration order and returns the first match, so shared ids resolve
     * to the earlier constant: 0x11 gives AES128 and 0x13 gives AES_256_CBC. An unknown id returns
     * null.
     */
    public static String getName(int index) {
        for (EncTypeEnum c : EncTypeEnum.values()) {
            if (c.getIndex() == index) {
                return c.name;
            }
        }
        return null;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
