/*
 * Declares a terminal that verifies and computes MAC and TAC values for cards. A caller sets the
 * standard, opens the terminal with one or two SE modules and two file paths, and runs card checks
 * and CCKS MAC, TAC and MAC1 steps. Each step takes a CardCheckInfo or a string parameter. The
 * caller then closes the terminal.
 */
package com.selratro.pos;

import com.selratro.ccks.SE;
import com.selratro.pos.entities.CardCheckInfo;
import com.selratro.pos.entities.CardCheckResult;
import com.selratro.pos.entities.enums.PosTerminalContains;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.pos.exceptions.SoftPosException;

/**
 * PosFactory builds this through MacVerifyingPosImpl: it passes the standard to the constructor
 * and then calls one of the open overloads.
 */
public interface MacVerifyingPos {

    /**
     * 设置当前计算的标准
     * @param standard 具体见枚举类
     */
    void setStandard(StandardsEnum standard);

    /**
     * 初始化PSAM，安全模块SE
     * @param readerSe 读卡器相关SE
     * @param cpuSe CPU卡模块SE
     */
    void open(SE readerSe, SE cpuSe, String dvn007Path, String fixedPath) throws SoftPosException;

    /**
     * The deprecated getMacPos in PosFactory still calls this overload, passing its last three
     * arguments in the same order.
     */
    @Deprecated
    void open(SE readerSe, PosTerminalContains fixedSignatureParam, String encryptHost, String macSePath) throws SoftPosException;

    /**
     * 初始化PSAM，安全模块SE
     * @param readerSe 读卡器模块SE
     */
    void open(SE readerSe, String dvn007Path, String fixedPath) throws SoftPosException;

    /**
     * 关闭、销毁
     */
    void close();

    /**
     * 验证卡是否可用
     */
    CardCheckResult checkCard(CardCheckInfo cardCheckInfo) throws SoftPosException;

    /**
     * 校验TAC
     */
    CardCheckResult checkCCKSCardLoadTac(String param) throws SoftPosException;

    /**
     * 校验MAC2
     */
    CardCheckResult checkCCKSCardPurchaseMac2(CardCheckInfo cardCheckInfo) throws SoftPosException;
    /**
     * 校验TAC
     */
    CardCheckResult checkCCKSCardPurchaseTac(String param) throws SoftPosException;

    /**
     * 获得MAC1，并加密Pin
     */
    String calculateCCKSCardPurchaseMac1(CardCheckInfo cardCheckInfo) throws SoftPosException;
    /**
     * 获得MAC
     */
    CardCheckResult ccksCardRechargeMac(CardCheckInfo cardCheckInfo) throws SoftPosException;
}
