package com.selratro.ccks.vcard.cardInfo.model;

import lombok.Data;

/**
 * Trade information collected after a purchase.
 */
@Data
public class JPurchaseInfoRes {
    private RouteInfo routeInfo;// 路由信息
    private TradeInfo tradeInfo;// 交易信息
    private String tradeNo;// 卡交易序号
}
