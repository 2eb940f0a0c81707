package com.selratro.ccks.vcard.cardmake.virtualCard.instruct;

import com.selratro.ccks.utils.StringUtils;
import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.constant.APDUConsts;
import com.selratro.ccks.vcard.util.SoftCardUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 交通ADF指令: creates the transport application (APDUConsts.aid) from the DP file DGIs. DGI 0000
 * holds the keys (DLK, DPK, DTK and the maintenance key, 16 bytes each); DGIs 0005, 0015, 0016,
 * 0017 and 0019 become the binary files of the same id; tradeAmt is the opening balance.
 */
public class TrafficInstruct {

    private static final String[] FILES = {"0005", "0015", "0016", "0017", "0019"};

    public static boolean excJtAdf(Map<String, Object> digInfo, VC vc) {
        String keys = (String) digInfo.get("0000");
        if (StringUtils.isEmpty(keys) || keys.length() < 128) {
            return false;
        }
        Map<String, String> files = new LinkedHashMap<>();
        for (String f : FILES) {
            if (digInfo.get(f) != null) {
                files.put(f, (String) digInfo.get(f));
            }
        }
        return writeAdf(keys.substring(0, 32), keys.substring(32, 64), keys.substring(64, 96), keys.substring(96, 128),
                files, (Integer) digInfo.get("tradeAmt"), (String) digInfo.get("prdtId"), vc);
    }

    /**
     * Creates the ADF, its keys (key 15H is the maintenance key), its binary files and the
     * transaction log (SFI 18), and sets the balance.
     */
    static boolean writeAdf(String dlk, String dpk, String dtk, String mk, Map<String, String> files, int amount, String prdtId, VC vc) {
        String aid = APDUConsts.aid;
        String aidLenStr = String.format("%02x", aid.length() / 2);
        if (!SoftCardUtil.excuteCommand("t1", "00EE013820" + "1001" + "38069032000000001109F00001FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF", vc)) {
            return false;
        }
        String adf = "1001" + "3806907B00" + "91" + "00000003" + aidLenStr + aid + "0002" + prdtId;
        if (!SoftCardUtil.excuteCommand("t2", "00E00038" + String.format("%02x", adf.length() / 2) + adf, vc)) {
            return false;
        }
        if (!SoftCardUtil.excuteCommand("t3", "00A40400" + aidLenStr + aid, vc)) {
            return false;
        }
        if (!SoftCardUtil.excuteCommand("t4", "00E000080B000008141C000001010000", vc)) {
            return false;
        }
        if (!writeKey("t5", "15", "10010133", mk, vc) || !writeKey("t6", "05", "E0050333", dlk, vc)
                || !writeKey("t7", "06", "40030433", dpk, vc) || !writeKey("t8", "07", "60020333", dtk, vc)) {
            return false;
        }
        for (Map.Entry<String, String> file : files.entrySet()) {
            String data = file.getValue();
            int len = data.length() / 2;
            if (!SoftCardUtil.excuteCommand("t9", "00E000010B" + file.getKey() + "01" + String.format("%04x", len) + "080000000000", vc)) {
                return false;
            }
            int sfi = Integer.parseInt(file.getKey(), 16);
            if (!SoftCardUtil.excuteCommand("t10", "00D6" + String.format("%02x", 0x80 | sfi) + "00" + String.format("%02x", len) + data, vc)) {
                return false;
            }
        }
        // 交易明细: 10 records of 23 bytes
        if (!SoftCardUtil.excuteCommand("t11", "00E000320B001832000002000A170000", vc)) {
            return false;
        }
        return Instruct.initBalance(amount, vc);
    }

    /**
     * WRITE KEY: 4 header bytes (type first) then the key; a 16-byte key is sent as K1 K2 K1.
     */
    private static boolean writeKey(String id, String keyId, String head, String key, VC vc) {
        String k = key.length() == 32 ? key + key.substring(0, 16) : key;
        return SoftCardUtil.excuteCommand(id, "84F000" + keyId + String.format("%02x", (head.length() + k.length()) / 2) + head + k, vc);
    }
}
