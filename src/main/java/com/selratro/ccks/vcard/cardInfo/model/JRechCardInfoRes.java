package com.selratro.ccks.vcard.cardInfo.model;

import lombok.Data;
import lombok.ToString;

/**
 * Lombok generates the accessors, equals and hashCode. The byte[] fields are compared by content,
 * and balances are kept as raw bytes rather than ints.
 */
@Data
@ToString
public class JRechCardInfoRes {
    private String brhId;// 部门代码
    private String cardSn;// 行业卡号
    private byte[] random;// 随机数
    private byte[] tradeNo;// 行业卡交易序号

    private String transType;// 交易类型
    private byte[] avalBalance;// 充值前余额
    private String algoFlag;// 算法标识
    private byte[] realBalance;// 扣款后余额
    private String tac;// 交易认证码 （TAC）
    private byte[] mac1;// MAC
    private int transAmount;// 充值金额
    private String terminalNo;// 机器终端号
    private String transDate;// 交易日期
    private String transTime;// 交易时间
    private String cityCode;// 地区码
    private byte[] beforeBalance;// 交易前余额
    private String transDateTime;// 交易时间
    private String cardType;// 卡类型

    private String terminalSeq;// 终端交易序号

}
