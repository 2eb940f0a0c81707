/*
 * Decodes a DHO card trade record with a fixed 48-byte layout and turns it into JSON. As with the
 * CCKS record, tradJSON fills a fresh DhoTrade through its setters and serializes that copy, while
 * mackTac serializes this object and URL-safe Base64-encodes the JSON text. Unlike it, the card
 * number stays plain hex, there is no application id, the TAC is always four bytes, and tradJSON
 * never sets standard, whose setter accepts any value.
 */
package com.selratro.pos.entities.mactags;

import com.alibaba.fastjson.JSON;
import com.selratro.bytes.HexUtils;
import com.selratro.ccks.codec.Base64;
import com.selratro.pos.entities.enums.StandardsEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DhoTrade extends TradeInfo {
    private Logger logger = LoggerFactory.getLogger(DhoTrade.class);

    private String city_code; // 城市代码
    private String card_sn; // 卡号
    private byte card_app_type;//卡应用类型
    private short card_trade_sn; // 票卡交易序号
    private byte card_wallet_flag;//票卡子钱包标识
    private int card_trade_money;//票卡交易金额
    private byte card_trade_type;//票卡交易类型
    private String term_no; // 终端编号
    private int term_trade_sn; // 终端联机交易序号 大端
    private String trade_date; // 交易日期
    private String trade_time; // 交易时间
    private String tac; // tac 码
    private int balance; // 交易后余额
    private int balance_before_purchase;
    private byte[] retain;
    /**
     * Starts null and is not assigned by tradJSON; setStandard stores whatever it is given.
     */
    private StandardsEnum standard;

    public int getBalance() {
        return balance;
    }

    public int getBalance_before_purchase() {
        return balance_before_purchase;
    }

    public byte getCard_app_type() {
        return card_app_type;
    }

    public String getCard_sn() {
        return card_sn;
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
        String out = JSON.toJSONString(this);
        return Base64.encodeBase64URLSafeString(out.getBytes());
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

    public void setCard_sn(String card_sn) {
        this.card_sn = card_sn;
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

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setRetain(byte[] retain) {
        this.retain = retain;
    }

    public void setStandard(StandardsEnum standard) {
        this.standard = standard;
    }

    public void setTac(String tac) {
        this.tac = tac;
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
        // Parsing fills a new object, so this instance's fields are untouched.
        DhoTrade trade = new DhoTrade();
        trade.setCity_code(HexUtils.toHexString(data, 0,2));
        // Bytes 2-9 become sixteen hex characters with leading zeros kept, unlike the BCD card
        // number of the CCKS layout.
        trade.setCard_sn(HexUtils.toHexString(data, 2,8));
        trade.setCard_app_type(data[10]);
        // The card sequence at 11-12 is little-endian, while the money at 14-17 and the terminal
        // sequence at 25-28 are big-endian.
        trade.setCard_trade_sn(HexUtils.getShortLittleEndian(data,11));
        trade.setCard_wallet_flag(data[13]);
        trade.setCard_trade_money(HexUtils.getIntBigEndian(data,14));
        trade.setCard_trade_type(data[18]);
        trade.setTerm_no(HexUtils.toHexString(data, 19, 6));
        trade.setTerm_trade_sn(HexUtils.getIntBigEndian(data,25));
        // The date is BCD bytes 29-32 and the time BCD bytes 33-35.
        trade.setTrade_date(HexUtils.toBcdString(data,29,4));
        trade.setTrade_time(HexUtils.toBcdString(data,33,3));
        // The TAC is always bytes 36-39, so balance always starts at 40; the last byte read is 47,
        // so data needs at least 48 bytes.
        trade.setTac(HexUtils.toHexString(data,36,4));
        trade.setBalance(HexUtils.getIntBigEndian(data,40));
        trade.setBalance_before_purchase(HexUtils.getIntBigEndian(data,44));
        // retain is not read from data but set to four zero bytes, so the field is never null in
        // the JSON.
        trade.setRetain(new byte[4]);
        return JSON.toJSONString(trade);
    }
}
