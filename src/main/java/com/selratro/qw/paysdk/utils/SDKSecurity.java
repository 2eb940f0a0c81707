/*
 * Builds a virtual POS for one card. It loads the card from the cached container, records it in
 * CacheUtils as the current card, wraps it in NfcVirtualCard, and asks PosFactory for a VisualPos
 * of the standard chosen by devType. Fixed terminal settings and a log directory on external
 * storage go with the request. It returns null when no container is cached, when the card fails to
 * load, or when PosFactory throws. The method is synchronized, so two initSoftCard calls never run
 * at the same time.
 */
package com.selratro.qw.paysdk.utils;

import android.os.Environment;
import android.util.Log;

import com.selratro.ccks.AndroidVCFactory;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.vcard.Container;
import com.selratro.ccks.vcard.VC;
import com.selratro.pos.PosFactory;
import com.selratro.pos.VisualPos;
import com.selratro.pos.entities.enums.PosTerminalContains;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.virtualcard.SDKUser;

import java.util.Arrays;

public class SDKSecurity {
    /**
     * Computed once when the class loads, from the external storage root; LOG_PATH is the
     * directory handed to PosFactory.
     */
    public static final String BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/selratro/jdpe_pro";
    public static final String LOG_PATH = BASE_PATH + "/logs/";

    public static synchronized VisualPos initSoftCard(String cardseqid, String devType) {
        Log.e("buscard", "initSoftCard: cardId:" + cardseqid + " stdType:" + devType);
        CacheUtils cacheUtils = CacheUtils.getSingleton();
        Container container = cacheUtils.getCtn();
        if (container == null) {
            return null;
        }
        // "01" selects DOH, "02" JTB and "03" CCKS; any other code falls back to DOH. devType must
        // not be null, or equals throws.
        StandardsEnum standards = StandardsEnum.DOH;
        if (devType.equals("01")) {
            standards = StandardsEnum.DOH;
        } else if (devType.equals("02")) {
            standards = StandardsEnum.JTB;
        } else if (devType.equals("03")) {
            standards = StandardsEnum.CCKS;
        }

        VC vc = null;
        try {
            vc = AndroidVCFactory.loadVC(container, SDKUser.getUserSe(), cardseqid, null, 1);
            cacheUtils.setVirtualCard(vc);
            cacheUtils.setCurrentCardId(cardseqid);
        } catch (SecurityLibExecption securityLibExecption) {
            securityLibExecption.printStackTrace();
        }

        // vc is still null here when loadVC threw, because that exception is only printed.
        if (vc == null) {
            return null;
        }

        NfcVirtualCard nfcVirtualCard = new NfcVirtualCard(vc);
        // These terminal settings, including the two-entry city list, are the same for every POS
        // built here.
        PosTerminalContains contains = new PosTerminalContains();
        contains.setCityCode("1362");
        contains.setTermCode("136201000218");
        contains.setCardCode("4C59");
        contains.setCityBlankList(Arrays.asList(new String[]{"1009", "1362"}));

        VisualPos visualPos = null;
        try {
            visualPos = PosFactory.getVirtualPos(standards, nfcVirtualCard, contains, LOG_PATH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return visualPos;
    }
}
