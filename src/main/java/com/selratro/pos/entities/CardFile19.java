/*
 * Decodes a card file into typed fields. After a two-byte AID length and the AID, a two-byte
 * content length is read but only logged, and the rest of the buffer is sliced off and read at
 * offsets counted from the slice's start. Numbers come out as BCD text, hex text or ints parsed
 * from hex, the name comes out as GBK text, and how many fields are read depends on the slice's
 * length. parse runs byteToCard on a fresh instance, and makeReadFailedResult yields an empty
 * instance flagged as not read.
 */
package com.selratro.pos.entities;

import com.selratro.bytes.ByteArrays;
import com.selratro.bytes.HexUtils;
import com.selratro.card.exception.CardException;

import java.nio.charset.Charset;
import java.util.Arrays;

public class CardFile19 {

  private int     accountBalanceLimit;
  private String  aid;
  private String  brandNumber;
  private String  brhId;
  private String  cardCatgroy;
  private String  cardNumber;
  private String  cityCode;
  private int     consumeLimit;
  private String  domain;
  private String  idNumber;
  private String  idType;
  private String  name;
  private String  outerClientNumber;
  private String  productNumber;
  private int     rechargeLimit;
  /**
   * These zeroed arrays are never filled by byteToCard; they change only through their setters.
   */
  private byte[]  savedByte3      = new byte[3];
  private byte[]  savedByte4      = new byte[4];
  private byte[]  savedByte15     = new byte[15];
  /**
   * True by default. byteToCard sets it false on short or null input but never sets it back to
   * true.
   */
  private boolean isReadSuccessfully = true;

  public static CardFile19 makeReadFailedResult() {
    CardFile19 result = new CardFile19();
    result.isReadSuccessfully = false;
    return result;
  }

  /**
   * Input under 100 bytes returns an object with unset fields and isReadSuccessfully set to
   * false.
   */
  public static CardFile19 parse(byte[] bytes) throws CardException {
    CardFile19 cardFile19 = new CardFile19();
    cardFile19.byteToCard(bytes);
    return cardFile19;
  }


  /**
   * Can run on an existing instance: fields are overwritten as they are read, and the early return
   * leaves any earlier values in place.
   */
  public void byteToCard(byte[] card) {
    // The 100-byte check covers the whole buffer, including the AID and both length prefixes; the
    // branches below need more or fewer content bytes depending on the slice's length.
    if (card == null || card.length < 100) {
      System.err.println("card data is too short!");
      this.isReadSuccessfully = false;
      return;
    }
    int index = 0;
    short aidLength = HexUtils.getShortLittleEndian(card, index);
    index += 2;
    this.aid = HexUtils.toHexString(card, index, aidLength);
    index += aidLength;
    // The content length stored on the card is only printed; the slice below uses the buffer's
    // actual remaining bytes instead.
    short contentLength = HexUtils.getShortLittleEndian(card, index);
    System.out.println("19 content length：" + contentLength);
    index += 2;
    // With an AID length of L, the content starts at L+4 and runs to the end of the buffer; every
    // offset below counts from this slice.
    byte[] cardContents = ByteArrays.subarray(card, index, card.length);
    index = 0;
    this.brhId = HexUtils.toBcdString(cardContents, index, 5);
    index += 5;
    // Three bytes after brhId are skipped, so cardNumber starts at offset 8.
    index += 3;
    // Reads 10 bytes as BCD, passing 19 as the extra argument to toBcdString.
    this.cardNumber = HexUtils.toBcdString(cardContents, index, 10, 19);
    index += 10;
    this.brandNumber = HexUtils.toBcdString(cardContents, index, 2);
    index += 2;
    this.productNumber = HexUtils.toBcdString(cardContents, index, 2);
    index += 2;
    this.cardCatgroy = HexUtils.toHexString(cardContents, index, 2);
    index += 2;
    this.cityCode = HexUtils.toBcdString(cardContents, index, 2);
    index += 2;
    // Four bytes after cityCode are skipped, so the three limits sit at offsets 30, 34 and 38.
    index += 4;
    // Each limit is four bytes turned into hex text and parsed in base 16, so it must fit a signed
    // int or Integer.parseInt throws NumberFormatException.
    this
        .consumeLimit = Integer.parseInt(HexUtils.toHexString(cardContents, index, 4), 16);
    index += 4;
    this
        .rechargeLimit = Integer.parseInt(HexUtils.toHexString(cardContents, index, 4), 16);
    index += 4;
    this
        .accountBalanceLimit = Integer.parseInt(HexUtils.toHexString(cardContents, index, 4), 16);
    index += 4;
    // Only content of exactly 108 bytes gets a 20-byte name, which puts idType at 62 and idNumber
    // at 63 to 92. Any other length reads a 60-byte name, so idType lands at 102 and idNumber runs
    // to 132. That path needs at least 133 content bytes, or new String throws
    // IndexOutOfBoundsException.
    if (cardContents.length == 108) {
      this.name = new String(cardContents, index, 20, Charset.forName("GBK"));
      index += 20;
    } else {
      this.name = new String(cardContents, index, 60, Charset.forName("GBK"));
      index += 60;
    }
    this.idType = HexUtils.toHexString(cardContents, index, 1);
    index += 1;
    // No charset is given here, so idNumber and outerClientNumber decode with the platform default
    // charset, unlike the GBK name.
    this.idNumber = new String(cardContents, index, 30);
    index += 30;
    // 180 is exactly what the full layout needs: 42 header bytes, a 60-byte name, 1 for idType, 30
    // for idNumber, 32 for outerClientNumber and 15 for domain. Shorter content leaves
    // outerClientNumber and domain null.
    if (cardContents.length >= 180) {
      this.outerClientNumber = new String(cardContents, index, 32);
      index += 32;
      this.domain = HexUtils.toAsciiString(cardContents, index, 15).trim();
    }
  }

  public int getAccountBalanceLimit() {
    return accountBalanceLimit;
  }

  public String getAid() {
    return aid;
  }

  public String getBrandNumber() {
    return brandNumber;
  }

  public String getBrhId() {
    return brhId;
  }

  public String getCardCatgroy() {
    return cardCatgroy;
  }

  public String getCardNumber() {
    return cardNumber;
  }

  public String getCityCode() {
    return cityCode;
  }

  public int getConsumeLimit() {
    return consumeLimit;
  }

  public String getDomain() {
    return domain;
  }

  public String getIdNumber() {
    return idNumber;
  }

  public String getIdType() {
    return idType;
  }

  public String getName() {
    return name;
  }

  public String getOuterClientNumber() {
    return outerClientNumber;
  }

  public String getProductNumber() {
    return productNumber;
  }

  public int getRechargeLimit() {
    return rechargeLimit;
  }

  public byte[] getSavedByte15() {
    return savedByte15;
  }

  public byte[] getSavedByte3() {
    return savedByte3;
  }

  public byte[] getSavedByte4() {
    return savedByte4;
  }

  public boolean isReadSuccessfully() {
    return isReadSuccessfully;
  }

  public void setAccountBalanceLimit(int accountBalanceLimit) {
    this.accountBalanceLimit = accountBalanceLimit;
  }

  public void setAid(String aid) {
    this.aid = aid;
  }

  public void setBrandNumber(String brandNumber) {
    this.brandNumber = brandNumber;
  }

  public void setBrhId(String brhId) {
    this.brhId = brhId;
  }

  public void setCardCatgroy(String cardCatgroy) {
    this.cardCatgroy = cardCatgroy;
  }

  public void setCardNumber(String cardNumber) {
    this.cardNumber = cardNumber;
  }

  public void setCityCode(String cityCode) {
    this.cityCode = cityCode;
  }

  public void setConsumeLimit(int consumeLimit) {
    this.consumeLimit = consumeLimit;
  }

  public void setDomain(String domain) {
    this.domain = domain;
  }

  public void setIdNumber(String idNumber) {
    this.idNumber = idNumber;
  }

  public void setIdType(String idType) {
    this.idType = idType;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOuterClientNumber(String outerClientNumber) {
    this.outerClientNumber = outerClientNumber;
  }

  public void setProductNumber(String productNumber) {
    this.productNumber = productNumber;
  }

  public void setReadSuccessfully(boolean readSuccessfully) {
    isReadSuccessfully = readSuccessfully;
  }

  public void setRechargeLimit(int rechargeLimit) {
    this.rechargeLimit = rechargeLimit;
  }

  public void setSavedByte15(byte[] savedByte15) {
    this.savedByte15 = savedByte15;
  }

  public void setSavedByte3(byte[] savedByte3) {
    this.savedByte3 = savedByte3;
  }

  public void setSavedByte4(byte[] savedByte4) {
    this.savedByte4 = savedByte4;
  }

  @Override
  public String toString() {
    return "CardFile19{" +
        "aid='" + aid + '\'' +
        ", brhId='" + brhId + '\'' +
        ", savedByte3=" + Arrays.toString(savedByte3) +
        ", cardNumber='" + cardNumber + '\'' +
        ", brandNumber='" + brandNumber + '\'' +
        ", productNumber='" + productNumber + '\'' +
        ", cardCatgroy='" + cardCatgroy + '\'' +
        ", cityCode='" + cityCode + '\'' +
        ", savedByte4=" + Arrays.toString(savedByte4) +
        ", consumeLimit=" + consumeLimit +
        ", rechargeLimit=" + rechargeLimit +
        ", accountBalanceLimit=" + accountBalanceLimit +
        ", name='" + name + '\'' +
        ", idType='" + idType + '\'' +
        ", idNumber='" + idNumber + '\'' +
        ", outerClientNumber='" + outerClientNumber + '\'' +
        ", savedByte15=" + Arrays.toString(savedByte15) +
        ", domain='" + domain + '\'' +
        '}';
  }
}
