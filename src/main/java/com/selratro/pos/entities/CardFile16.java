/*
 * Decodes a card file into mostly hex-string properties. Its layout is a two-byte AID length, the
 * AID, two skipped bytes and then fixed-width fields. parse advances one running index through the
 * buffer, turns two four-byte fields into ints and keeps the rest as hex text.
 * makeReadFailedResult returns an empty instance flagged as not read, so callers can tell a
 * failure from a parsed result.
 */
package com.selratro.pos.entities;

import com.selratro.bytes.HexUtils;

import java.util.Arrays;

public class CardFile16 {

  private String  activeFlag;
  private String  aid;
  private String  cardStructureFlag;
  private String  cardAppType;
  private String  cardNo;
  private String  blackNameVersion;
  private int     highestAmount;
  private int     highestAmount2;
  private String  nameEmpty;
  private String  name;
  private String  insideFlag;
  private String  idType;
  private String  idNumber;
  private String  checkTime;
  /**
   * Eleven zero bytes that parse never fills; they change only through setSavedBytes.
   */
  private byte[]  savedBytes      = new byte[11];
  /**
   * True by default, so every parse result counts as read; only makeReadFailedResult or
   * setReadSuccessfully clears it.
   */
  private boolean isReadSuccessfully = true;

  public static CardFile16 makeReadFailedResult() {
    CardFile16 result = new CardFile16();
    result.isReadSuccessfully = false;
    return result;
  }

  /**
   * No length check is made. For an AID of length L the last field ends at offset L+85, so with
   * L=8 the buffer must hold at least 93 bytes.
   */
  public static CardFile16 parse(byte[] bytes) {
    CardFile16 cardFile16 = new CardFile16();
    int index = 0;
    short aidLength = HexUtils.getShortLittleEndian(bytes, index);
    index += 2;
    cardFile16.setAid(HexUtils.toHexString(bytes, index, aidLength));
    index += aidLength;
    // Two bytes after the AID are skipped, so activeFlag sits at L+4 and cardStructureFlag and
    // cardAppType follow at L+5 and L+6.
    index += 2;
    cardFile16.setActiveFlag(HexUtils.toHexString(bytes, index, 1));
    index += 1;
    cardFile16.setCardStructureFlag(HexUtils.toHexString(bytes, index, 1));
    index += 1;
    cardFile16.setCardAppType(HexUtils.toHexString(bytes, index, 1));
    index += 1;
    // The eight card-number bytes at L+7 are kept as hex text, not converted to a number.
    cardFile16.setCardNo(HexUtils.toHexString(bytes, index, 8));
    index += 8;
    cardFile16.setBlackNameVersion(HexUtils.toHexString(bytes, index, 4));
    index += 4;
    // These four bytes are turned into hex text and parsed in base 16 into an int, so the value
    // must fit a signed int or Integer.parseInt throws NumberFormatException. The same holds for
    // highestAmount2, just after.
    cardFile16.setHighestAmount(Integer.parseInt(HexUtils.toHexString(bytes, index, 4), 16));
    index += 4;
    cardFile16.setHighestAmount2(Integer.parseInt(HexUtils.toHexString(bytes, index, 4), 16));
    index += 4;
    cardFile16.setNameEmpty(HexUtils.toHexString(bytes, index, 1));
    index += 1;
    // The 20 name bytes at L+28 are stored as hex text and are not decoded into characters.
    String cName = HexUtils.toHexString(bytes, index, 20);
    cardFile16.setName(cName);
    index += 20;
    cardFile16.setInsideFlag(HexUtils.toHexString(bytes, index, 1));
    index += 1;
    cardFile16.setIdType(HexUtils.toHexString(bytes, index, 1));
    index += 1;
    // idNumber takes 32 bytes at L+50, also as hex text.
    cardFile16.setIdNumber(HexUtils.toHexString(bytes, index, 32));
    index += 32;
    // checkTime, three bytes at L+82, ends the record; any later bytes are ignored.
    cardFile16.setCheckTime(HexUtils.toHexString(bytes, index, 3));
    return cardFile16;
  }

  public String getActiveFlag() {
    return activeFlag;
  }

  public String getAid() {
    return aid;
  }

  public String getBlackNameVersion() {
    return blackNameVersion;
  }

  public String getCardAppType() {
    return cardAppType;
  }

  public String getCardNo() {
    return cardNo;
  }

  public String getCardStructureFlag() {
    return cardStructureFlag;
  }

  public String getCheckTime() {
    return checkTime;
  }

  public int getHighestAmount() {
    return highestAmount;
  }

  public int getHighestAmount2() {
    return highestAmount2;
  }

  public String getIdNumber() {
    return idNumber;
  }

  public String getIdType() {
    return idType;
  }

  public String getInsideFlag() {
    return insideFlag;
  }

  public String getName() {
    return name;
  }

  public String getNameEmpty() {
    return nameEmpty;
  }

  public byte[] getSavedBytes() {
    return savedBytes;
  }

  public boolean isReadSuccessfully() {
    return isReadSuccessfully;
  }

  public void setActiveFlag(String activeFlag) {
    this.activeFlag = activeFlag;
  }

  public void setAid(String aid) {
    this.aid = aid;
  }

  public void setBlackNameVersion(String blackNameVersion) {
    this.blackNameVersion = blackNameVersion;
  }

  public void setCardAppType(String cardAppType) {
    this.cardAppType = cardAppType;
  }

  public void setCardNo(String cardNo) {
    this.cardNo = cardNo;
  }

  public void setCardStructureFlag(String cardStructureFlag) {
    this.cardStructureFlag = cardStructureFlag;
  }

  public void setCheckTime(String checkTime) {
    this.checkTime = checkTime;
  }

  public void setHighestAmount(int highestAmount) {
    this.highestAmount = highestAmount;
  }

  public void setHighestAmount2(int highestAmount2) {
    this.highestAmount2 = highestAmount2;
  }

  public void setIdNumber(String idNumber) {
    this.idNumber = idNumber;
  }

  public void setIdType(String idType) {
    this.idType = idType;
  }

  public void setInsideFlag(String insideFlag) {
    this.insideFlag = insideFlag;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNameEmpty(String nameEmpty) {
    this.nameEmpty = nameEmpty;
  }

  public void setReadSuccessfully(boolean readSuccessfully) {
    isReadSuccessfully = readSuccessfully;
  }

  public void setSavedBytes(byte[] savedBytes) {
    this.savedBytes = savedBytes;
  }

  @Override
  public String toString() {
    return "CardFile16{" +
        "activeFlag='" + activeFlag + '\'' +
        ", aid='" + aid + '\'' +
        ", cardStructureFlag='" + cardStructureFlag + '\'' +
        ", cardAppType='" + cardAppType + '\'' +
        ", cardNo='" + cardNo + '\'' +
        ", blackNameVersion='" + blackNameVersion + '\'' +
        ", highestAmount=" + highestAmount +
        ", highestAmount2=" + highestAmount2 +
        ", nameEmpty='" + nameEmpty + '\'' +
        ", name='" + name + '\'' +
        ", insideFlag='" + insideFlag + '\'' +
        ", idType='" + idType + '\'' +
        ", idNumber='" + idNumber + '\'' +
        ", checkTime='" + checkTime + '\'' +
        ", savedBytes=" + Arrays.toString(savedBytes) +
        '}';
  }
}
