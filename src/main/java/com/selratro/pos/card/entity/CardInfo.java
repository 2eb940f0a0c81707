/*
 * Holds what a card search reports about a detected card: its standard, its historical bytes and
 * whether it is virtual, kept as plain fields that are set and read through accessors.
 */
package com.selratro.pos.card.entity;

import com.selratro.pos.entities.enums.StandardsEnum;

public class CardInfo {

  public StandardsEnum getCadType() {
    return cadType;
  }

  public byte[] getHistoricalBytes() {
    return historicalBytes;
  }

  public boolean isVirtualCard() {
    return isVirtualCard;
  }

  public void setCadType(StandardsEnum cadType) {
    this.cadType = cadType;
  }

  public void setHistoricalBytes(byte[] historicalBytes) {
    this.historicalBytes = historicalBytes;
  }

  public void setVirtualCard(boolean virtualCard) {
    isVirtualCard = virtualCard;
  }

  StandardsEnum cadType;
  private byte[] historicalBytes;
  /**
   * Starts false, so a card counts as physical until setVirtualCard(true) is called.
   */
  boolean isVirtualCard = false;

}
