package com.selratro.ccks.vcard.cardInfo.model;

import lombok.Data;

/**
 * Load (圈存) request.
 */
@Data
public class JRechCardInfoReq {
    private int transAmount;// 充值金额
    private String terminalNo;// 机器终端号
    private String transDate;// 交易日期
    private String transTime;// 交易时间
}
