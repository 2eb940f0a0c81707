/*
 * Hex strings for the virtual card AID and command headers, held as public static fields for
 * callers building commands.
 */
package com.selratro.ccks.vcard.constant;

public class APDUConsts {
    // 虚拟卡aid
    public static String aid = "A000000632010105";
    public static String initPurchaseApdu = "80500102";
    public static String purchaseApdu = "80540100";
    public static String purchaseApduCcks = "80540180";
    public static String purchaseContinue = "805A";
}
