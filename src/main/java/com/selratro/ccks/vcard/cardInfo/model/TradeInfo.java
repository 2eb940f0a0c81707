/*
 * Holds one card transaction record as plain fields with a getter and setter for each; the setters
 * store values as given and do no checking, so any String, including null, is accepted.
 */
package com.selratro.ccks.vcard.cardInfo.model;

/**
 * 流水信息
 */
public class TradeInfo {

    private String brhId; /* 分公司ID */
    private String card_sn;/* 卡面编号 */
    private String trade_date;/* 交易日期 */
    private String trade_time;/* 交易时间 */
    private String card_trade_type;/* 卡交易类型 */
    private String term_no; /* 终端编号 */
    private String term_trade_sn; /* 终端交易流水 */
    /**
     * The money and balance fields are ints rather than Strings, so they default to 0 when never
     * set, and callers must convert any textual amount before calling the setter.
     */
    private int card_trade_money;/* 卡交易金额 */
    private int balance; /*卡账户余额*/
    private int balance_befor_purchase;/*购货前钱包余额*/
    /**
     * Kept as an opaque String; nothing in this class builds or checks it.
     */
    private String tac;/* TAC */

    public int getBalance() {
        return balance;
    }

    public int getBalance_befor_purchase() {
        return balance_befor_purchase;
    }

    public String getBrhId() {
        return brhId;
    }

    public String getCard_sn() {
        return card_sn;
    }

    public int getCard_trade_money() {
        return card_trade_money;
    }

    public String getCard_trade_type() {
        return card_trade_type;
    }

    public String getTac() {
        return tac;
    }

    public String getTerm_no() {
        return term_no;
    }

    public String getTerm_trade_sn() {
        return term_trade_sn;
    }

    public String getTrade_date() {
        return trade_date;
    }

    public String getTrade_time() {
        return trade_time;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setBalance_befor_purchase(int balance_befor_purchase) {
        this.balance_befor_purchase = balance_befor_purchase;
    }

    public void setBrhId(String brhId) {
        this.brhId = brhId;
    }

    public void setCard_sn(String card_sn) {
        this.card_sn = card_sn;
    }

    public void setCard_trade_money(int card_trade_money) {
        this.card_trade_money = card_trade_money;
    }

    public void setCard_trade_type(String card_trade_type) {
        this.card_trade_type = card_trade_type;
    }

    public void setTac(String tac) {
        this.tac = tac;
    }

    public void setTerm_no(String term_no) {
        this.term_no = term_no;
    }

    public void setTerm_trade_sn(String term_trade_sn) {
        this.term_trade_sn = term_trade_sn;
    }

    public void setTrade_date(String trade_date) {
        this.trade_date = trade_date;
    }

    public void setTrade_time(String trade_time) {
        this.trade_time = trade_time;
    }
}
