package com.selratro.ccks.vcard.cardmake.virtualCard;

import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.VcmakerInfo;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.VirtualCardReq;

import java.util.HashMap;
import java.util.Map;

/**
 * 开卡: makes a card from a request with VCMaker.
 */
public class VirtualCardMakeUtil {

    /**
     * Creates the MF, writes the transport ADF from the DP file (modes 1, 2) or the bin file
     * (mode 3) with the trade amount as balance, and finishes the card. The map holds cardNo,
     * mode and result ("0000" made, "0001" not).
     */
    public static Map<String, String> openCard(VirtualCardReq req, VC vc) throws Exception {
        Map<String, String> result = new HashMap<>();
        result.put("cardNo", req.getCardNo());
        result.put("mode", req.getMode());
        VcmakerInfo info = VCMaker.prepare(req);
        info.setCardNo(req.getCardNo());
        info.setCardPath(req.getCardPath());
        info.setTradeAmt(req.getTradeAmt());
        boolean made;
        if ("3".equals(req.getMode())) {
            made = info.getDgiMap() != null && VCMaker.writeMF(vc) && VCMaker.writeBinADF(info, vc);
        } else {
            made = info.getDgiList() != null && VCMaker.writeMF(vc) && VCMaker.writeADF(info, vc);
        }
        made = made && VCMaker.finish(vc);
        result.put("result", made ? "0000" : "0001");
        return result;
    }
}
