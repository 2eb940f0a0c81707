package com.selratro.ccks.vcard.cardInfo.model;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for these package-private
 * fields.
 */
@Data
public class SellApplyCardInfo {

    String brhId; /* 分公司ID */
    String cityCode; /* 城市代码 */
    String cardSn;	/* 卡面编号 */
    String cardType;	/* 卡类型 */
    String terminalNo; /* 终端编号 */
    String startDate;	/* 制卡开始日期 */
    String validDate;	/* 制卡有效日期 */
    String random;	/* 随机数 */
    String fileInfo;	/* 数据块 */
}
