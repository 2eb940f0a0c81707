package com.selratro.ccks.vcard.cardmake.virtualCard.instruct;

import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.cardmake.virtualCard.ttx.BinFileUtil;
import com.selratro.ccks.vcard.constant.APDUConsts;
import com.selratro.ccks.vcard.util.HexUtil;
import com.selratro.ccks.vcard.util.SoftCardUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 交通ADF指令 from a bin file: the module keys of DGI B0A0 (decrypted with the transport key TK,
 * in the order DLK, DPK, DTK, maintenance key), B001/B002/B003 as files 0015/0016/0017.
 */
public class TrafficJlInstruct {

    public static boolean excJtJlAdf(Map<String, byte[]> dgis, VC vc) {
        if (dgis.get("TK") == null || dgis.get("B0A0") == null) {
            return false;
        }
        Map<String, String> keys = BinFileUtil.analysDGIB0A0(dgis.get("TK"), dgis.get("B0A0"));
        if (keys == null || keys.size() < 4) {
            return false;
        }
        Map<String, String> files = new LinkedHashMap<>();
        String[][] names = {{"B001", "0015"}, {"B002", "0016"}, {"B003", "0017"}};
        for (String[] name : names) {
            if (dgis.get(name[0]) != null) {
                files.put(name[1], HexUtil.bytesToHex(dgis.get(name[0])));
            }
        }
        return TrafficInstruct.writeAdf(keys.get("B0A01"), keys.get("B0A02"), keys.get("B0A03"), keys.get("B0A04"),
                files, HexUtil.byteToInt(dgis.get("tradeAmt")), new String(dgis.get("prdtId")), vc);
    }

    /**
     * 更改密钥: replaces the maintenance key (key 15H) of the transport application; the command
     * is MACed with the current key.
     */
    public static boolean update15H(byte[] currentKey, byte[] newKey, VC vc) {
        try {
            if (!SoftCardUtil.selectAid(vc, APDUConsts.aid)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        String k = HexUtil.bytesToHex(fullKey(newKey));
        String cmd = "84F00015" + String.format("%02x", 4 + k.length() / 2 + 4) + "10010133" + k;
        return CcksInstruct.excUpCmd("15H", cmd, fullKey(currentKey), vc);
    }

    // 16-byte keys as K1 K2 K1
    private static byte[] fullKey(byte[] key) {
        if (key.length != 16) {
            return key;
        }
        byte[] k = new byte[24];
        System.arraycopy(key, 0, k, 0, 16);
        System.arraycopy(key, 0, k, 16, 8);
        return k;
    }
}
