/*
 * Decodes a length-prefixed card file into hex-string fields that sit at fixed offsets after a
 * variable-length AID. parse moves one running index through the buffer, reading each field with
 * HexUtils and stepping over some regions unread. makeReadFailedResult builds an empty instance
 * whose isReadSuccessfully is false, so callers can tell a failed read from a parsed one.
 */
package com.selratro.pos.entities;

import com.selratro.bytes.HexUtils;

import java.util.Arrays;

public class CardFile15 {

  private String aid;
  private String sendCardCode;
  private String cityCode;
  private String industryCode;
  private String rfu;
  private String appFlag;
  private String appVersion;
  /**
   * Two zero bytes; parse never writes here, so the array stays zeroed unless setSavedBytes
   * replaces it.
   */
  private byte[] savedBytes = new byte[2];
  private String appSN;
  private String appStartTime;
  private String appValidTime;
  private byte[] savedBytes2 = new byte[2];
  /**
   * True by default, so every parse result counts as successfully read; only makeReadFailedResult
   * or setReadSuccessfully changes it.
   */
  private boolean isReadSuccessfully = true;

  public static CardFile15 makeReadFailedResult() {
    CardFile15 result = new CardFile15();
    result.isReadSuccessfully = false;
    return result;
  }

  /**
   * No length check is made. With an AID length of L the last field ends at offset L+32, so with
   * L=8 the buffer must hold at least 40 bytes.
   */
  public static CardFile15 parse(byte[] bytes) {
    CardFile15 cardFile15 = new CardFile15();
    int index = 0;
    // The first two bytes give the AID length, and every later offset depends on it.
    short aidLength = HexUtils.getShortLittleEndian(bytes, index);
    // Debug output printed to stdout on every parse; it reads bytes[0] and bytes[1] directly.
    System.out.println(String.format("%d--------%d--%d--%d", bytes.length, aidLength, bytes[0], bytes[1]));
    index += 2;
    cardFile15.setAid(HexUtils.toHexString(bytes, index, aidLength));
    index += aidLength;
    // Two bytes after the AID are skipped without being read, so sendCardCode starts at L+4.
    index += 2;
    cardFile15.setSendCardCode(HexUtils.toHexString(bytes, index, 2));
    index += 2;
    cardFile15.setCityCode(HexUtils.toHexString(bytes, index, 2));
    index += 2;
    cardFile15.setIndustryCode(HexUtils.toHexString(bytes, index, 2));
    index += 2;
    cardFile15.setRfu(HexUtils.toHexString(bytes, index, 2));
    index += 2;
    cardFile15.setAppFlag(HexUtils.toHexString(bytes, index, 1));
    index += 1;
    cardFile15.setAppVersion(HexUtils.toHexString(bytes, index, 1));
    index += 1;
    // Two more bytes after appVersion are skipped, so appSN starts at L+16.
    index += 2;
    cardFile15.setAppSN(HexUtils.toHexString(bytes, index, 8));
    index += 8;
    cardFile15.setAppStartTime(HexUtils.toHexString(bytes, index, 4));
    index += 4;
    // appValidTime is the last field, at L+28 to L+31; the index is not advanced, and any bytes
    // beyond it are ignored.
    cardFile15.setAppValidTime(HexUtils.toHexString(bytes, index, 4));
    return cardFile15;
  }


  public String getAid() {
    return aid;
  }

  public String getAppFlag() {
    return appFlag;
  }

  public String getAppSN() {
    return appSN;
  }

  public String getAppStartTime() {
    return appStartTime;
  }

  public String getAppValidTime() {
    return appValidTime;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public String getCityCode() {
    return cityCode;
  }

  public String getIndustryCode() {
    return industryCode;
  }

  public String getRfu() {
    return rfu;
  }


  public byte[] getSavedBytes() {
    return savedBytes;
  }

  public byte[] getSavedBytes2() {
    return savedBytes2;
  }

  public String getSendCardCode() {
    return sendCardCode;
  }

  public boolean isReadSuccessfully() {
    return isReadSuccessfully;
  }

  public void setAid(String aid) {
    this.aid = aid;
  }

  public void setAppFlag(String appFlag) {
    this.appFlag = appFlag;
  }

  public void setAppSN(String appSN) {
    this.appSN = appSN;
  }

  public void setAppStartTime(String appStartTime) {
    this.appStartTime = appStartTime;
  }

  public void setAppValidTime(String appValidTime) {
    this.appValidTime = appValidTime;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public void setCityCode(String cityCode) {
    this.cityCode = cityCode;
  }

  public void setIndustryCode(String industryCode) {
    this.industryCode = industryCode;
  }


  public void setReadSuccessfully(boolean readSuccessfully) {
    isReadSuccessfully = readSuccessfully;
  }

  public void setRfu(String rfu) {
    this.rfu = rfu;
  }


  public void setSavedBytes(byte[] savedBytes) {
    this.savedBytes = savedBytes;
  }

  public void setSavedBytes2(byte[] savedBytes2) {
    this.savedBytes2 = savedBytes2;
  }

  public void setSendCardCode(String sendCardCode) {
    this.sendCardCode = sendCardCode;
  }

  @Override
  public String toString() {
    return "CardFile15{" +
        "aid='" + aid + '\'' +
        ", sendCardCode='" + sendCardCode + '\'' +
        ", cityCode='" + cityCode + '\'' +
        ", industryCode='" + industryCode + '\'' +
        ", rfu='" + rfu + '\'' +
        ", appFlag='" + appFlag + '\'' +
        ", appVersion='" + appVersion + '\'' +
        ", savedBytes=" + Arrays.toString(savedBytes) +
        ", appSN='" + appSN + '\'' +
        ", appStartTime='" + appStartTime + '\'' +
        ", appValidTime='" + appValidTime + '\'' +
        ", savedBytes2=" + Arrays.toString(savedBytes2) +
        '}';
  }

}
