/*
 * Holds four strings (app ID, card number, holder name and template ID) with no checks or
 * conversion.
 */
package com.selratro.qw.paysdk.http.request.validcode;

public class SendValidCodeByUserRequest  {
    /**
     * 序列ID
     */
    private static final long serialVersionUID = -2875388238900147655L;

    /** 应用ID  */
    private String appId;
    /** 开通卡GID  */
    private String cardNo;
    /** 卡持有人姓名  */
    private String realName;
    /** 模板ID  */
    private String templateId;

    public String getAppId() {
        return appId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getRealName() {
        return realName;
    }

    public String getTemplateId() {
        return templateId;
    }

    /**
     * Returns void, so it cannot sit inside a chain. setCardNo, setRealName and setTemplateId
     * return the request and chain, for example r.setCardNo(c).setRealName(n).setTemplateId(t).
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public SendValidCodeByUserRequest setCardNo(String cardNo) {
        this.cardNo = cardNo;
        return this;
    }

    public SendValidCodeByUserRequest setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    public SendValidCodeByUserRequest setTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }

}
