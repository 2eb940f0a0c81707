/*
 * Builds signed trace codes and checks that CheckUtil accepts them and parses their fields, and
 * refuses them once a byte, the signer or the chip UID differs. code packs numbers into a 16-byte
 * body, signs body, data and UID with an SE made by signer, and appends part of the signature; the
 * UID is signed but left out of the code, so a chip code verifies only when the reader supplies
 * the same UID.
 */
package com.selratro.jzsy.utils;

import com.selratro.ccks.MakerUtil;
import com.selratro.ccks.SE;
import com.selratro.ccks.SEFactory;
import com.selratro.jzsy.code.CodeInfo;
import com.selratro.jzsy.code.CodeUtils;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang3.ArrayUtils;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class CheckUtilTest {
    /**
     * Prefix put before each scanned code; the parsed code reports it back as its prefix.
     */
    private static final String URL = "https://trace.example/c?q=";
    /**
     * Id of the signing SE; a code signed under another id is refused.
     */
    private static final String CCKS_ID = "010001230007";

    /** an SE holding id, made with a maker pack of the test resources */
    public static SE signer(String makerPack, String id) throws Exception {
        // getResource gives null when the pack is missing from the test resources, which ends in a
        // NullPointerException here.
        String maker = new File(CheckUtilTest.class.getResource("/softkey/" + makerPack).toURI()).getPath();
        // A memory-only SE holding the key MakerUtil makes for id; its name joins pack and id.
        return SEFactory.initMemory(MakerUtil.makeKey(id, maker, null), "signer " + makerPack + id);
    }

    /** a version-3 product code of company 123 (industry 01, group 7), signed over body, data and uid */
    public static String code(SE signer, String data, byte[] uid) throws Exception {
        StringBuilder bits = new StringBuilder();
        CodeUtils.zipN(1000123L, 8, bits);
        CodeUtils.zipN(45L, 6, bits);
        CodeUtils.zipN(2024061500000017L, 16, bits);
        CodeUtils.zipN(7L, 4, bits);
        // 129 bits: the last bit of the data length falls past the 16-byte body, so it is even
        CodeUtils.zipN(data.length(), 4, bits);
        byte[] body = new byte[16];
        for (int i = 0; i < 16; i++) {
            // Each run of 8 binary digits becomes one byte, e.g. "11111111" parses to 255 and
            // casts to -1; bits past the 128th are dropped.
            body[i] = (byte) Integer.parseInt(bits.substring(8 * i, 8 * i + 8), 2);
        }
        byte[] dataBytes = data.getBytes(StandardCharsets.UTF_8);
        // The signed message is body, data and uid; with an empty uid only body and data are
        // signed.
        byte[] sign = signer.signData(0, ArrayUtils.addAll(ArrayUtils.addAll(body, dataBytes), uid), 4, 0);
        // The code carries body, data and sign[4..33), 29 bytes, but not the uid; for "LOT-2024"
        // that is 16 + 8 + 29 = 53 bytes.
        byte[] payload = ArrayUtils.addAll(ArrayUtils.addAll(body, dataBytes), ArrayUtils.subarray(sign, 4, 33));
        // URL-safe Base64 without padding, after the fixed 301100 header that the tamper test
        // strips with substring(6).
        return "301100" + Base64.encodeBase64URLSafeString(payload);
    }

    @Test
    public void scannedCodeIsCheckedAndParsed() throws Exception {
        String scanned = URL + code(signer("jzsy_test_maker.pack", CCKS_ID), "LOT-2024", new byte[0]);
        CodeInfo info = CheckUtil.verifyAndGetCode(CheckUtil.fromQrCode(scanned));
        assertNotNull(info);
        // The fields echo what code() zipped: version 3, company 123, product 45, and the 16-digit
        // serial at the end of the only code.
        assertEquals("3", info.getVersion());
        assertEquals("1", info.getCodeType());
        assertEquals("123", info.getCompanyNo());
        assertEquals("45", info.getProductNo());
        assertEquals(CCKS_ID, info.getCcksId());
        assertEquals("LOT-2024", info.getData());
        assertEquals("012300452024061500000017", info.getOnlyCode());
        assertEquals(URL, info.getPrefix());
    }

    @Test
    public void tamperedOrForeignCodesAreRefused() throws Exception {
        String code = code(signer("jzsy_test_maker.pack", CCKS_ID), "LOT-2024", new byte[0]);
        byte[] payload = Base64.decodeBase64(code.substring(6));
        // Byte 17 is the second data byte, since the body takes bytes 0 to 15.
        payload[17] ^= 1;  // one data byte
        assertNull(CheckUtil.verifyAndGetCode(CheckUtil.fromQrCode(URL + "301100" + Base64.encodeBase64URLSafeString(payload))));
        // signed by another company's id
        assertNull(CheckUtil.verifyAndGetCode(CheckUtil.fromQrCode(URL + code(signer("jzsy_test_maker.pack", "010009990007"), "LOT-2024", new byte[0]))));
        // no trace code at all
        assertNull(CheckUtil.parseCode("https://shop.example/item/12345"));
    }

    @Test
    public void chipCodesAreBoundToTheirChip() throws Exception {
        SE jz = signer("jzsy_test_maker.pack", CCKS_ID);
        byte[] uid = Hex.decodeHex("04A1B2C3D4E5F601");
        // Empty data and the chip UID, which is signed but not carried in the code.
        String rfidCode = code(jz, "", uid);
        String uidBase64 = Base64.encodeBase64URLSafeString(uid);
        // The UID is given URL-safe Base64 encoded, the same encoding the code uses.
        assertNotNull(CheckUtil.verifyAndGetCode(CheckUtil.fromRfid(rfidCode, uidBase64)));
        // A different UID string is refused, as the signature covered the first UID.
        assertNull(CheckUtil.verifyAndGetCode(CheckUtil.fromRfid(rfidCode, "04A1B2C3D4E5F602")));
    }
}
