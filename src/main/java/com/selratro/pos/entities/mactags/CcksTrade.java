/*
 * Decodes a CCKS card trade record from a fixed byte layout with a variable-length TAC and turns
 * it into JSON. tradJSON reads each field at its offset into a fresh CcksTrade through the
 * setters, then serializes that copy with fastjson, so the getters decide the JSON keys and the
 * receiving object is left unchanged. mackTac instead serializes this object's own fields and
 * wraps the JSON text in URL-safe Base64. The standard is pinned to CCKS and is written out
 * through getStandard, so every JSON form carries it.
 */
package com.selratro.pos.entities.mactags;

import com.alibaba.fastjson.JSON;
import com.selratro.bytes.ByteArrays;
import com.selratro.bytes.HexUtils;
import com.selratro.ccks.codec.Base64;
import com.selratro.ccks.utils.StringUtils;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.pos.exceptions.SoftposRuntimeException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CcksTrade extends TradeInfo {
    Logger logger = LoggerFactory.getLogger(CcksTrade.class);
    /**
     * Starts as CCKS, and setStandard accepts no other value, so every instance reports CCKS.
     */
    private StandardsEnum standard = StandardsEnum.CCKS;

    private String city_code; // 城市代码
    private String cardno; // 卡号
    private String aid; // 票卡应用
    private byte card_app_type; // 应用类型
    private short card_trade_sn; // 票卡交易序号
    private byte card_wallet_flag; // 票卡子钱包标识
    private int card_trade_money; // 票卡交易金额，  大端
    private byte card_trade_type; // 票卡交易类型
    private String term_no; // 终端编号
    private int term_trade_sn; // 终端脱机交易序号，  大端
    private String trade_date; // 交易日期
    private String trade_time; // 交易时间
    /**
     * Number of TAC bytes in the record; tradJSON uses it both to read tac and to find where the
     * balance fields start.
     */
    private byte tac_size;
    private String tac; // tac 码
    private int balance; // 交易后余额
    private int balance_before_purchase; // 交易前余额
    private byte[] retain; // 保留

    /**
     * Walks back from the end, turning each 'F' into a space until the first other character, then
     * trim drops those spaces; index 0 is never checked, so "A1FF" gives "A1" while "FFF" gives
     * "F". Only upper-case 'F' matches, and an empty string comes back empty.
     */
    private String trimLastF(String input) {
        char[] cs = input.toCharArray();
        for (int i = cs.length - 1; i > 0; i--) {
            if (cs[i] == 'F') {
                cs[i] = ' ';
            } else {
                break;
            }
        }
        return new String(cs).trim();
    }

    public String getAid() {
        return aid;
    }

    public int getBalance() {
        return balance;
    }

    public int getBalance_before_purchase() {
        return balance_before_purchase;
    }

    public byte getCard_app_type() {
        return card_app_type;
    }

    public int getCard_trade_money() {
        return card_trade_money;
    }

    public short getCard_trade_sn() {
        return card_trade_sn;
    }

    public byte getCard_trade_type() {
        return card_trade_type;
    }

    public byte getCard_wallet_flag() {
        return card_wallet_flag;
    }

    public String getCardno() {
        return cardno;
    }

    public String getCity_code() {
        return city_code;
    }

    public byte[] getRetain() {
        return retain;
    }

    public StandardsEnum getStandard() {
        return standard;
    }

    public String getTac() {
        return tac;
    }

    public byte getTac_size() {
        return tac_size;
    }

    public String getTerm_no() {
        return term_no;
    }

    public int getTerm_trade_sn() {
        return term_trade_sn;
    }

    public String getTrade_date() {
        return trade_date;
    }

    public String getTrade_time() {
        return trade_time;
    }

    /**
     * 序列化为JSON并做URL安全的Base64编码
     */
    @Override
    public String mackTac() {
        // fastjson writes the properties exposed by the getters, including standard, so adding or
        // renaming a getter changes the encoded output.
        String out = JSON.toJSONString(this);
        return Base64.encodeBase64URLSafeString(out.getBytes());
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setBalance_before_purchase(int balance_before_purchase) {
        this.balance_before_purchase = balance_before_purchase;
    }

    public void setCard_app_type(byte card_app_type) {
        this.card_app_type = card_app_type;
    }

    public void setCard_trade_money(int card_trade_money) {
        this.card_trade_money = card_trade_money;
    }

    public void setCard_trade_sn(short card_trade_sn) {
        this.card_trade_sn = card_trade_sn;
    }

    public void setCard_trade_type(byte card_trade_type) {
        this.card_trade_type = card_trade_type;
    }

    public void setCard_wallet_flag(byte card_wallet_flag) {
        this.card_wallet_flag = card_wallet_flag;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setRetain(byte[] retain) {
        this.retain = retain;
    }

    public void setStandard(StandardsEnum se) {
        // Any other value throws, null included, which keeps standard equal to CCKS.
        if (se != StandardsEnum.CCKS)
            throw new SoftposRuntimeException("异常的卡标准" + se);
        this.standard = StandardsEnum.CCKS;
    }

    public void setTac(String tac) {
        this.tac = tac;
    }

    public void setTac_size(byte tac_size) {
        this.tac_size = tac_size;
    }

    public void setTerm_no(String term_no) {
        this.term_no = term_no;
    }

    public void setTerm_trade_sn(int term_trade_sn) {
        this.term_trade_sn = term_trade_sn;
    }

    public void setTrade_date(String trade_date) {
        this.trade_date = trade_date;
    }

    public void setTrade_time(String trade_time) {
        this.trade_time = trade_time;
    }

    /**
     * json格式的交易
     */
    @Override
    public String tradJSON(byte[] data) {
        // Fields go into a new instance rather than this one, so any CcksTrade can parse a record
        // and only the parsed copy is serialized.
        CcksTrade trade = new CcksTrade();
        // Bytes 0-1 become four hex characters.
        trade.setCity_code(HexUtils.toHexString(data, 0, 2));
        // Bytes 2-11 are ten BCD bytes, up to 20 digits, passed through StringUtils.removeLeft
        // with '0' before being stored.
        trade.setCardno(StringUtils.removeLeft(HexUtils.toBcdString(data, 2, 10), '0'));
        // Bytes 12-23 hold the application id; upper-casing first lets trimLastF, which only
        // matches 'F', remove padding written in either case.
        String hexString = HexUtils.toHexString(data, 12, 12).toUpperCase();
        String result = trimLastF(hexString);
        trade.setAid(result);
        // Bytes 24, 27 and 32 are copied as single raw bytes between the multi-byte fields.
        trade.setCard_app_type(data[24]);
        // The card trade sequence at 25-26 is read little-endian, while the money at 28-31 and the
        // terminal sequence at 39-42 are read big-endian.
        trade.setCard_trade_sn(HexUtils.getShortLittleEndian(data, 25));
        trade.setCard_wallet_flag(data[27]);
        trade.setCard_trade_money(HexUtils.getIntBigEndian(data, 28));
        trade.setCard_trade_type(data[32]);
        // Bytes 33-38 become twelve hex characters.
        trade.setTerm_no(HexUtils.toHexString(data, 33, 6));
        trade.setTerm_trade_sn(HexUtils.getIntBigEndian(data, 39));
        // The date is four BCD bytes at 43-46, eight digits, and the time is three BCD bytes at
        // 47-49, six digits.
        trade.setTrade_date(HexUtils.toBcdString(data, 43, 4));
        trade.setTrade_time(HexUtils.toBcdString(data, 47, 3));
        // Byte 50 gives the TAC length, which shifts every later offset.
        trade.setTac_size(data[50]);

        trade.setTac(HexUtils.toHexString(data, 51, trade.tac_size));
        // Example: with tac_size 4 the TAC is bytes 51-54, balance 55-58, balance before purchase
        // 59-62 and retain four bytes from 63, so the record needs 67 bytes.
        int offset = 51 + trade.tac_size;
        trade.setBalance(HexUtils.getIntBigEndian(data, offset));
        offset += 4;
        trade.setBalance_before_purchase(HexUtils.getIntBigEndian(data, offset));
        offset += 4;
        // retain is the slice from offset to offset + 4 taken with ByteArrays.subarray.
        trade.setRetain(ByteArrays.subarray(data, offset, offset + 4));

        return JSON.toJSONString(trade);
    }

}
