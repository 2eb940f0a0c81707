/*
 * Stand-in for Tencent TUIKit (the app's customised IM UI library, not served by any registry): the JSON payload of the shop's custom messages (a goods card "goodInfo" or an order card
 * "orderInfo").
 */
package com.tencent.qcloud.tim.uikit.modules.message;

public class CustomMessage {
    public String businessID;
    public String title;
    public String imgUrl;
    public String price;
    public int goodsNum;
    public String orderSn;
    public String createTime;
    public String link;
}
