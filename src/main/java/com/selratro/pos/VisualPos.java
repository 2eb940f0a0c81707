/*
 * Declares an asynchronous card terminal whose card steps return RxJava Observables. The numbered
 * comments give the order of the flow: check the AID, prepare the card lookup, then initialize for
 * recharge or for purchase. After that come reading files 0x15, 0x16 and 0x19 and the balance,
 * checking the card, computing MAC1 with the PIN, computing the recharge MAC and ending the
 * purchase. The terminal is opened with a PosTerminalContains and a string, optionally with a
 * reader SE and a second string, and closed at the end.
 */
package com.selratro.pos;

import com.selratro.ccks.SE;
import com.selratro.pos.entities.CardCheckResult;
import com.selratro.pos.entities.CardFile15;
import com.selratro.pos.entities.CardFile16;
import com.selratro.pos.entities.CardFile19;
import com.selratro.pos.entities.enums.PosTerminalContains;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.pos.entities.messenger.PosRequest;
import com.selratro.pos.exceptions.SoftPosException;

import io.reactivex.Observable;

public interface VisualPos {

    /**
     * Changes the standard used for later calls; PosFactory may also supply one through the
     * implementation's constructor.
     */
    void setStandard(StandardsEnum standardsEnum);

    void open(SE readerSe, PosTerminalContains filePointer, String terminalNo, String merchantNo) throws SoftPosException;

    void open(PosTerminalContains filePointer, String terminalNo) throws SoftPosException;

    void setCurrentAID(String aid) throws SoftPosException;

    /**
     * Takes the standard explicitly, while the other overload relies on the standard set earlier.
     */
    void setCurrentAID(StandardsEnum standard, String aid) throws SoftPosException;

    /**
     * 关闭、销毁
     */
    void close();

    //0
    Observable<Boolean> checkAID(StandardsEnum standard, String aid);
    //0
    Observable<Boolean> checkAID(String aid);

    //1 查找卡
    Observable<PosRequest> prepareCheckCard(String cpuApplicationTypeID, int tradeType);

    //2 准备充值
    Observable<PosRequest> initializeForRecharge(int cpuSlotId, String cpuApplicationTypeID, int tradeType);

    //2 准备消费
    Observable<PosRequest> initializeForPurchase(int cpuSlotId, String cpuApplicationTypeID, int tradeType);

    //3.1 0x15文件读取
    Observable<CardFile15> read0x15(String cardID);
    //3.1 0x15文件读取
    Observable<CardFile15> tryRead0x15(String cardID);

    //3.2 0x16文件读取
    Observable<CardFile16> read0x16(String cardID);
    //3.2 0x16文件读取
    Observable<CardFile16> tryRead0x16(String cardID);

    //3.3 0x19文件读取
    Observable<CardFile19> read0x19(String cardID);
    //3.3 0x19文件读取
    Observable<CardFile19> tryRead0x19(String cardID);

    //4 钱包余额获取
    Observable<Integer> readBalance(String cardID);

    //5 验证卡是否可用
    Observable<Boolean> checkCard(PosRequest posRequest, CardCheckResult cardCheckResult);

    //6 获得MAC1，并加密Pin
    Observable<PosRequest> purchaseCheckMac(PosRequest posRequest, String pin);

    //7 获得MAC
    Observable<String> recharge(PosRequest posRequest, CardCheckResult cardCheckResult);

    //8 完成消费功能
    Observable<PosRequest> endPurchase(PosRequest posRequest, CardCheckResult cardCheckResult);

    /**
     * Works from the application type id alone and does not take the card id that the file reads
     * use.
     */
    Observable<byte[]> queryCardUID(String cpuApplicationTypeID);

    /**
     * Returns bytes directly, unlike queryCardUID, which wraps its result in Observable.
     */
    byte[] selectAid(String cpuApplicationTypeID);

    String version();
}
