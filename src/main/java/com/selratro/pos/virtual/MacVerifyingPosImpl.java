/*
 * Java front end to a native point-of-sale container reached through a shared INativePosUtil
 * binding. One of the open overloads initialises the native side from secure-element contexts, the
 * MAC and TAC methods then exchange command strings with it, and close shuts it down. The
 * transaction standard is read only during open, so setStandard must be called before open to take
 * effect. Each MAC/TAC call gives the library a 1024-byte buffer and an in/out length, keeps only
 * the bytes reported as written, and returns them as a string or parses them as JSON into a
 * CardCheckResult.
 */
package com.selratro.pos.virtual;

import com.alibaba.fastjson.JSON;
import com.selratro.bytes.ByteArrays;
import com.selratro.ccks.SE;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.selratro.pos.INativePosUtil;
import com.selratro.pos.MacVerifyingPos;
import com.selratro.pos.entities.CardCheckInfo;
import com.selratro.pos.entities.CardCheckResult;
import com.selratro.pos.entities.enums.PosTerminalContains;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.pos.exceptions.SoftPosException;
import com.selratro.pos.exceptions.SoftposRuntimeException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 该接口对应Native库文件的接口
 *
 */
public final class MacVerifyingPosImpl implements MacVerifyingPos {

  /**
   * Public, static and non-final, so all instances share one native binding and callers may
   * reassign it.
   */
  public static INativePosUtil INSTANCE = INativePosUtil.INSTANCE;
  Logger logger = LoggerFactory.getLogger(MacVerifyingPosImpl.class);
  /**
   * Passed as standard.Value() to every native open call; if it is null, open throws a
   * NullPointerException.
   */
  private StandardsEnum standard;


  public MacVerifyingPosImpl(StandardsEnum standard) {
    this.standard = standard;
  }

  /**
   * 设置交易标准。
   *
   * @param standard 交易标准
   */
  @Override
  public void setStandard(StandardsEnum standard) {
    this.standard = standard;
  }

  /**
   * 初始化SE对象
   *
   * @param cardSE    银行SE对象
   * @param sourceSE  电子现金SE对象
   * @param idPackage 密钥包路径
   * @param logPath   日志输出路径
   */
  @Override
  public void open(SE cardSE, SE sourceSE, String idPackage, String logPath)
      throws SoftPosException {
    logger.debug("IDPackPath:{},logPath:{}", idPackage, logPath);
    String standEseId = sourceSE.getCurrentDomainName();
    Pointer card = null;
    Pointer ese = null;
    // A context failure is rethrown carrying only the original message, so getCode returns 0.
    try {
      card = cardSE.getCtx();
      ese = sourceSE.getCtx();
    } catch (SecurityLibExecption execption) {
      throw new SoftPosException(execption.getMessage());
    }
    // A nonzero native status becomes the exception code; a null logPath or idPackage fails on
    // length() before the call.
    int r = INSTANCE.softpos_container_initse(card, ese,
        standard.Value(), logPath, logPath.length(), standEseId, standEseId.length(), idPackage,
        idPackage.length());
    if (r != 0) {
      throw new SoftPosException("open pos failed", r);
    }
  }

  @Override
  public void open(SE sourceSE, String idPackage, String logPath) throws SoftPosException {
    logger.debug("IDPackPath:{},logPath:{}", idPackage, logPath);
    String standEseId = sourceSE.getCurrentDomainName();
    Pointer ese = null;
    try {
      ese = sourceSE.getCtx();
    } catch (SecurityLibExecption execption) {
      throw new SoftPosException(execption.getMessage());
    }
    // Same as the two-SE overload, but no card context is passed.
    int r = INSTANCE.softpos_container_initse(ese, standard.Value(), logPath, logPath.length(),
        standEseId, standEseId.length(),
        idPackage, idPackage.length());
    if (r != 0) {
      throw new SoftPosException("open pos failed", r);
    }

  }

  /**
   * 初始化
   */
  @Override
  public void open(SE eseSE, PosTerminalContains posTerminalContains, String idPackage,
      String logPath) throws SoftPosException {
    logger.debug("IDPackPath:{};logPath:{}", idPackage, logPath);
    // Terminal parameters are serialised to bytes before any native work.
    byte[] posTerminalContainsByteArray = posTerminalContains.prepareByteData();
    // 获取当前域名
    String eseId = eseSE.getCurrentDomainName();
    logger.debug("se current domain:{}", eseId);
    Pointer ese = null;
    try {
      ese = eseSE.getCtx();
    } catch (SecurityLibExecption execption) {
      throw new SoftPosException(execption.getMessage());
    }
    // Unlike the other overloads this calls softpos_container_open, passing the terminal byte
    // block and its length ahead of the log path.
    int r = INSTANCE.softpos_container_open(ese, this.standard.Value(),
        posTerminalContainsByteArray,
        posTerminalContainsByteArray.length, logPath,
        logPath.length(), eseId, eseId.length(), idPackage, idPackage.length());
    if (r != 0) {
      throw new SoftPosException("open pos failed", r);
    }
    logger.debug("Mac Verification open success!");
  }

  @Override
  public void close() {
    // The native return value is ignored, so close never reports failure.
    INSTANCE.softpos_container_close();
    logger.debug("Mac Verification close complete!");
  }

  @Override
  public CardCheckResult ccksCardRechargeMac(CardCheckInfo rechargeCheckInfo) {
    logger.debug("rechargeMacInfo:{}", JSON.toJSONString(rechargeCheckInfo));
    CardCheckResult result = null;
    // 1024 is both the buffer size and the starting in/out length; macLenRef is read back
    // afterwards as the count of valid bytes.
    int MAX_LEN = 1024;
    // 指令拼装
    String strCMD = rechargeCheckInfo.decodeCmd();
    byte[] mac = new byte[MAX_LEN];
    IntByReference macLenRef = new IntByReference(MAX_LEN);
    int ret = INSTANCE.softpos_ccks_load_mac(strCMD, strCMD.length(), mac, macLenRef.getPointer());
    result = new CardCheckResult();
    // The status is stored in hex (0x1A becomes "1a"), but this object is replaced on success and
    // discarded on failure.
    result.setErrorCode(Integer.toHexString(ret));

    if (ret == 0) {
      // Only the reported length is kept: if 40 bytes were written, bytes 0 to 39 are decoded with
      // the platform default charset and parsed as JSON.
      byte[] realMacData = ByteArrays.subarray(mac, 0, macLenRef.getValue());
      String macStr = new String(realMacData);
      result = JSON.parseObject(macStr, CardCheckResult.class);
    } else {
      // This checked exception is built only to log the status with a stack trace and is never
      // thrown.
      logger.error("ccks create Recharge mac failed",
          new SoftPosException("ccks create Recharge mac failed", ret));
      // Unchecked because this method declares no checked exception; ret appears only in the
      // message text, so getCode stays 0.
      throw new SoftposRuntimeException("Native bad Result Code:" + ret);
    }

    return result;
  }

  /**
   * ccks获取消费指令的Mac1
   *
   * @param purchaseCheckInfo PurchaseMacInfo
   * @return Mac1
   */

  @Override
  public String calculateCCKSCardPurchaseMac1(CardCheckInfo purchaseCheckInfo)
      throws SoftPosException {
    logger.debug("purchaseMacInfo:{}", JSON.toJSONString(purchaseCheckInfo));
    int MAX_LEN = 1024;
    String strCMD = purchaseCheckInfo.decodeCmd();
    byte[] mac = new byte[MAX_LEN];
    IntByReference macLenRef = new IntByReference(MAX_LEN);
    int ret = INSTANCE
        .softpos_ccks_purchase_mac1(strCMD, strCMD.length(), mac, macLenRef.getPointer());
    if (ret == 0) {
      // Same buffer protocol as the recharge MAC, but the bytes are returned as the MAC1 string
      // without JSON parsing.
      byte[] realMacData = ByteArrays.subarray(mac, 0, macLenRef.getValue());
      String macStr = new String(realMacData);
      return macStr;
    } else {
      throw new SoftPosException("ccks create mac failed", ret);
    }
  }

  /**
   * checkCCKSCardLoadTac
   *
   * @param tacInfo 圈存确认数据
   * @return CardCheckResult
   */

  @Override
  public CardCheckResult checkCCKSCardLoadTac(final String tacInfo) throws SoftPosException {
    logger.debug("tac msg:{}", tacInfo);
    int MAX_LEN = 1024;
    byte[] decResult = new byte[MAX_LEN];
    IntByReference decLenRef = new IntByReference(MAX_LEN);
    // Takes the raw tacInfo string; a null value fails on length() before the native call.
    int ret = INSTANCE.softpos_ccks_load_tac(tacInfo, tacInfo.length(), decResult, decLenRef.getPointer());
    // The status is checked before the length is read, so a failed call never touches the buffer.
    if (ret != 0) {
      throw new SoftPosException("ccks create Purchase mac2 failed", ret);
    }
    byte[] resultByte = ByteArrays.subarray(decResult, 0, decLenRef.getValue());
    String result = new String(resultByte);
    return JSON.parseObject(result, CardCheckResult.class);
  }



  @Override
  public CardCheckResult checkCCKSCardPurchaseMac2(CardCheckInfo rechargeCheckInfo)
      throws SoftPosException {
    logger.debug("purchaseMacInfo:{}", JSON.toJSONString(rechargeCheckInfo));
    // The hex error code set here is overwritten by the parsed JSON on success and lost on
    // failure.
    CardCheckResult result = new CardCheckResult();
    int MAX_LEN = 1024;
    // 获取mac2操作
    String strCMD = rechargeCheckInfo.decodeCmd();
    byte[] mac = new byte[MAX_LEN];
    IntByReference macLenRef = new IntByReference(MAX_LEN);
    int ret = INSTANCE
        .softpos_ccks_purchase_mac2(strCMD, strCMD.length(), mac, macLenRef.getPointer());
    result.setErrorCode(Integer.toHexString(ret));
    if (ret == 0) {
      byte[] realMacData = ByteArrays.subarray(mac, 0, macLenRef.getValue());
      String tac = new String(realMacData);
      result = JSON.parseObject(tac, CardCheckResult.class);
    } else {
      throw new SoftPosException("ccks create Purchase mac2 failed", ret);
    }
    return result;
  }


  @Override
  public CardCheckResult checkCCKSCardPurchaseTac(final String tacInfo) throws SoftPosException {
    logger.debug("tac:{}", tacInfo);
    int MAX_LEN = 1024;
    byte[] decResult = new byte[MAX_LEN];
    IntByReference decLenRef = new IntByReference(MAX_LEN);
    // Identical to checkCCKSCardLoadTac except that it calls softpos_ccks_check_tac.
    int ret = INSTANCE.softpos_ccks_check_tac(tacInfo, tacInfo.length(), decResult, decLenRef.getPointer());
    if (ret != 0) {
      throw new SoftPosException("ccks create Purchase mac2 failed", ret);
    }
    byte[] resultByte = ByteArrays.subarray(decResult, 0, decLenRef.getValue());
    String result = new String(resultByte);
    return JSON.parseObject(result, CardCheckResult.class);
  }

  @Override
  public CardCheckResult checkCard(CardCheckInfo checkInfo)  {

    // Delegates to the recharge MAC path, so a native failure surfaces as SoftposRuntimeException.
    return ccksCardRechargeMac(checkInfo);

  }
}
