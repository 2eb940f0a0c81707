/*
 * Builds the issuer-side data for the card tests: SE packs that all carry one domain and its key,
 * card keys derived from that key and a card's ASN, a DP file for a transport card, and a CCKS
 * card written straight onto a VC. cardKey is the hub: writeDpFile stores the first 16 bytes of
 * each key encrypted under a DP key, while makeCcksCard sets the full 24-byte values. Every card
 * made here uses CITY and the same maintenance key, so tests can check the city and domain a card
 * reports against these constants.
 */
package com.selratro.ccks.vcard;

import com.selratro.ccks.utils.Hex;
import com.selratro.ccks.vcard.cardmake.virtualCard.VCMaker;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.CardSecrekey;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.SecrekeyInfo;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.VcmakerInfo;
import com.selratro.jzsy.utils.ThreeDes;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The issuer's side of the tests: SE packs of one domain, the keys the soft POS encryption machine
 * expects of a card (stubs/native/softpos), and the personalisation data of two cards.
 */
public final class CardFixture {
    /**
     * Written into every pack and each CCKS card, and read back from file 0x19 in PosTest.
     */
    public static final String DOMAIN = "lmjz";
    /**
     * Hex key shared by every pack; cardKey decodes it as the HMAC key, so card keys and packs
     * derive from the same value.
     */
    public static final String DOMAIN_KEY = "6c6d6a7a2d746573742d646f6d61696e2d6b65792d3030303030303030303031";
    /**
     * City code placed in file 15, file 17 and each CCKS card, and matched against the cities a
     * terminal serves.
     */
    public static final String CITY = "1362";
    public static final String CCKS_AID = "D156000005434B53";
    public static final String TRAFFIC_AID = "A000000632010105";
    /**
     * 24 bytes as 48 hex digits; the DP file keeps only its first 32 digits, while the CCKS card
     * takes all 48 as both its enc and sign key.
     */
    private static final String MAINT_KEY = "1122334455667788990011223344556677889900AABBCCDD";

    /**
     * Only static helpers; never instantiated.
     */
    private CardFixture() {
    }

    /**
     * One line each for format, domain, key and id, so packs differ only in id; ASCII bytes, each
     * line ended by a newline.
     */
    public static byte[] pack(String id) {
        return ("softkey-pack 1\ndomain: " + DOMAIN + "\nkey: " + DOMAIN_KEY + "\nid: " + id + "\n").getBytes(StandardCharsets.US_ASCII);
    }

    /** MK = HMAC-SHA256(D, "softpos" 0 type)[0..24]; key = MK(asn) ‖ MK(~asn) ‖ MK(asn) */
    public static byte[] cardKey(String type, String asn8) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(Hex.decodeHex(DOMAIN_KEY), "HmacSHA256"));
        // The type, such as DLK, DPK or DTK, follows a NUL byte, so each type gets its own master
        // key from the one domain key.
        mac.update(("softpos\0" + type).getBytes(StandardCharsets.US_ASCII));
        Cipher des = Cipher.getInstance("DESede/ECB/NoPadding");
        // The 32-byte HMAC is cut to 24 bytes, the length a three-key DESede key takes.
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(mac.doFinal(), 24), "DESede"));
        // asn8 must be 16 hex digits: fewer makes the complement loop throw, and a length that is
        // not a multiple of 8 bytes fails NoPadding.
        byte[] asn = Hex.decodeHex(asn8);
        byte[] inv = new byte[8];
        // Bitwise complement of each byte, e.g. 0x20 gives 0xDF, so the second key block comes
        // from different input than the first.
        for (int i = 0; i < 8; i++) {
            inv[i] = (byte) ~asn[i];
        }
        byte[] key = new byte[24];
        System.arraycopy(des.doFinal(asn), 0, key, 0, 8);
        System.arraycopy(des.doFinal(inv), 0, key, 8, 8);
        // The third block repeats the first, so the 24-byte key is a two-key 3DES key and its
        // first 16 bytes hold all of it.
        System.arraycopy(key, 0, key, 16, 8);
        return key;
    }

    /**
     * 32 hex digits of the first 16 bytes; with cardKey's repeated third block nothing is lost.
     */
    private static String hex16(byte[] key) {
        return Hex.encodeHexStr(Arrays.copyOf(key, 16));
    }

    /** file 15: issuer 9067 city, type 01, ASN 0000 asn8, valid 2020-2099 */
    static String file15(String asn8) {
        // 60 hex digits, 30 bytes; the "0000" + asn8 run is what VirtualCardTest expects back as
        // the card serial.
        return "9067" + CITY + "00000000" + "0100" + "0000" + asn8 + "20200101" + "20991231" + "FF00";
    }

    /** DP file dir/cardNo.dp of the transport application; DGI 0000 = DLK DPK DTK maintenance key, 3DES with dpKey */
    public static void writeDpFile(File dir, String cardNo, String dpKey, String asn8) throws Exception {
        // Three 32-digit card keys and 32 digits of MAINT_KEY: 128 hex digits, 64 bytes, a whole
        // number of 8-byte 3DES blocks.
        String keys = hex16(cardKey("DLK", asn8)) + hex16(cardKey("DPK", asn8)) + hex16(cardKey("DTK", asn8)) + MAINT_KEY.substring(0, 32);
        // Encrypted under dpKey, the same key VirtualCardTest later gives openCard, and placed as
        // hex after a fixed 0102030405 prefix in DGI 0000.
        String enc = ThreeDes.byte2hex(ThreeDes.encryptMode(ThreeDes.hexToBytes(dpKey), ThreeDes.hexToBytes(keys)));
        String file17 = "00000156" + "3600" + CITY + "FF00" + "01" + "000000000000000000000000000000000000000000";
        // Only the EP application uses TRAFFIC_AID and carries the keys; the EC, PPSE and PSE
        // groups hold short filler DGI values.
        String xml = "<ftdp><batchInfo><version>1</version><encryption>3DES</encryption><encryptionKey>dp</encryptionKey>"
                + "<count>1</count><card><qty>1</qty>"
                + "<EP><aid>" + TRAFFIC_AID + "</aid><dgis><dgi name=\"0000\">0102030405" + enc + "</dgi>"
                + "<dgi name=\"0015\">" + file15(asn8) + "</dgi><dgi name=\"0017\">" + file17 + "</dgi></dgis></EP>"
                + "<EC><aid>A000000333010106</aid><dgis><dgi name=\"9F79\">0A0B</dgi><dgi name=\"9F6D\">0C0D</dgi></dgis></EC>"
                + "<PPSE><aid>325041592E5359532E4444463031</aid><dgis><dgi name=\"9102\">A5A5</dgi></dgis></PPSE>"
                + "<PSE><aid>315041592E5359532E4444463031</aid><dgis><dgi name=\"9103\">A6A6</dgi><dgi name=\"9104\">A7A7</dgi></dgis></PSE>"
                + "</card></batchInfo></ftdp>";
        // Named cardNo.dp in dir, matching the DP file path and card number VirtualCardTest puts
        // in its open request.
        Files.write(new File(dir, cardNo + ".dp").toPath(), xml.getBytes(StandardCharsets.UTF_8));
    }

    /** a CCKS card (CcksInstruct) in domain DOMAIN with balance, made on vc */
    public static void makeCcksCard(VC vc, String asn8, int balance) throws Exception {
        CardSecrekey app = new CardSecrekey();
        app.setAid(CCKS_AID);
        app.setCityNo(CITY);
        app.setAsn(asn8);
        app.setStartDt("20200101");
        app.setEffEctDt("20991231");
        app.setHightConsumLmt("500000");
        app.setHightRechLmt("500000");
        app.setMaxBalance("500000");
        // Full 48-digit keys here, unlike the 32-digit values in the DP file.
        app.setDlk(Hex.encodeHexStr(cardKey("DLK", asn8)));
        app.setDpk(Hex.encodeHexStr(cardKey("DPK", asn8)));
        app.setDtk(Hex.encodeHexStr(cardKey("DTK", asn8)));
        app.setEnck1(MAINT_KEY);
        app.setSignk1(MAINT_KEY);
        SecrekeyInfo info = new SecrekeyInfo();
        info.setCardNo("8800000000000001");
        info.setPrdtId("0001");
        info.setBrhId("9067136200");
        info.setBrandId("0001");
        info.setCardKindType("01");
        info.setCardName("TEST");
        info.setCardIdType("1");
        info.setCardIdNo("110000200001010000");
        info.setExtCustId("user01");
        // PosTest expects this domain back when it reads file 0x19.
        info.setDomainName(DOMAIN);
        info.setCardSecrekeyList(Collections.singletonList(app));
        VcmakerInfo maker = new VcmakerInfo();
        maker.setSecrekeyInfo(info);
        // Steps run in this order and stop at the first that answers false, so a failed key write
        // skips the balance and finish steps and the method throws.
        if (!VCMaker.writeMF(vc) || !VCMaker.writeCcksKeys(maker, vc) || !VCMaker.initBalance(balance, vc) || !VCMaker.finish(vc)) {
            throw new IllegalStateException("card not made");
        }
    }
}
