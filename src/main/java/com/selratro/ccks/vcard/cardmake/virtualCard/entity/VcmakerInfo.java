/*
 * Gathers the inputs for making one card in one object: card number, cardPath, mode, trade amount,
 * dgiList and dgiMap, the SecrekeyInfo and the CardDocInfo. Nothing ties dgiList to dgiMap, so a
 * caller that fills one must fill the other itself if both are read later. Members are stored by
 * reference, and unset ones read back null, or 0 for tradeAmt.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

import java.util.List;
import java.util.Map;

public class VcmakerInfo {
    /**
     * 制卡参数pojo
     */

    /*卡号*/
    private String cardNo;
    /*卡结构参数文件路径*/
    private String cardPath;
    /*dgi列表*/
    private List<DgiEntity> dgiList;
    /*dgi 数组*/
    private Map<String, byte[]> dgiMap;
    /**
     * Free text; no allowed values are checked here.
     */
    private String mode;
    /*区划密钥信息*/
    private SecrekeyInfo secrekeyInfo;
    private CardDocInfo cardDocInfo;
    private int tradeAmt;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardPath() {
        return cardPath;
    }

    public void setCardPath(String cardPath) {
        this.cardPath = cardPath;
    }

    public List<DgiEntity> getDgiList() {
        return dgiList;
    }

    public void setDgiList(List<DgiEntity> dgiList) {
        this.dgiList = dgiList;
    }

    /**
     * The map and its byte arrays are returned as stored, so a caller that writes into an array
     * changes the data seen by every other holder of this map.
     */
    public Map<String, byte[]> getDgiMap() {
        return dgiMap;
    }

    public void setDgiMap(Map<String, byte[]> dgiMap) {
        this.dgiMap = dgiMap;
    }


    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public SecrekeyInfo getSecrekeyInfo() {
        return secrekeyInfo;
    }

    public void setSecrekeyInfo(SecrekeyInfo secrekeyInfo) {
        this.secrekeyInfo = secrekeyInfo;
    }
    public CardDocInfo getCardDocInfo() {
        return cardDocInfo;
    }

    public void setCardDocInfo(CardDocInfo cardDocInfo) {
        this.cardDocInfo = cardDocInfo;
    }

    public int getTradeAmt() {
        return tradeAmt;
    }

    public void setTradeAmt(int tradeAmt) {
        this.tradeAmt = tradeAmt;
    }
}
