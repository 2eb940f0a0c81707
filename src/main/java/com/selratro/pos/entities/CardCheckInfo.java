/*
 * Request and response body for a card check, converted to and from JSON with fastjson. parseJson
 * builds it from text, and toRequestString stamps a domain on it and serializes it. cmd carries
 * command bytes as Base64 text, which encodeCmd writes and decodeCmd reads back.
 */
package com.selratro.pos.entities;

import com.alibaba.fastjson.JSON;
import com.selratro.ccks.codec.Base64;
import com.selratro.pos.entities.enums.CommandEnum;
import com.selratro.pos.entities.enums.StandardsEnum;

public class CardCheckInfo {

  private StandardsEnum standards;
  private String        domain;
  private byte          type;
  private String        cmd;

  public static CardCheckInfo parseJson(String data) {
    return JSON.parseObject(data, CardCheckInfo.class);
  }

  public String decodeCmd() {
    // The decoded bytes become a String in the platform default charset, so callers get text back
    // rather than the raw bytes that encodeCmd accepted.
    return new String(Base64.decodeBase64(cmd));
  }

  public void encodeCmd(byte[] cmd) {
    this.cmd = Base64.encodeBase64URLSafeString(cmd);
  }

  /**
   * The stored type byte is mapped through CommandEnum.convert on every call and is itself left
   * unchanged.
   */
  public CommandEnum getCheckType() {
    return CommandEnum.convert(this.type);
  }

  public String getCmd() {
    return cmd;
  }

  public String getDomain() {
    return domain;
  }

  public StandardsEnum getStandards() {
    return standards;
  }

  public byte getType() {
    return type;
  }

  public void setCmd(String cmd) {
    this.cmd = cmd;
  }

  public void setDomain(String domain) {
    this.domain = domain;
  }

  public void setStandards(StandardsEnum standards) {
    this.standards = standards;
  }

  public void setType(byte type) {
    this.type = type;
  }

  /**
   * Overwrites this object's domain before serializing, so the change outlives the call and a
   * later getDomain returns the new value.
   */
  public String toRequestString(String domain) {
    this.setDomain(domain);
    return JSON.toJSONString(this);
  }

  @Override
  public String toString() {
    return "CardCheckInfo{" +
        "standards=" + standards +
        ", domain='" + domain + '\'' +
        ", type=" + type +
        ", cmd='" + cmd + '\'' +
        '}';
  }
}
