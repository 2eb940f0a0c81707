/*
 * Stand-in for Tencent TUIKit (the app's customised IM UI library, not served by any registry): what the mall page hands over when it opens the chat: which screen to show
 * ("chat" or "conversationList"), the shop's IM user, and the goods / order card to send there.
 */
package com.tencent.qcloud.tim.uikit.modules.bean;

public class ChatMsgBean {
    private String showInfo;
    private String userID;
    private String businessID;
    private String title;
    private String imgUrl;
    private String price;
    private int goodsNum;
    private String orderSn;
    private String createTime;
    private String link;

    public String getShowInfo() {
        return showInfo;
    }

    public String getUserID() {
        return userID;
    }

    public String getBusinessID() {
        return businessID;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLink() {
        return link;
    }
}
