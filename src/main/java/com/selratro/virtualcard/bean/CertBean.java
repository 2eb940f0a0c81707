/*
 * Holds one certificate row: a Long key, the card id and owning extUserId, and the certificate's
 * number, type, dates, branch id, holder name and template fields, all as strings. It is a plain
 * bean with a no-argument constructor and a setter for every field, plus a full constructor; it
 * has no logic of its own.
 */
package com.selratro.virtualcard.bean;

/**
 * One electronic certificate row of table CERT_BEAN (see CertBeanDao). The constructor takes the
 * columns in table order.
 */
public class CertBean {
    /**
     * Boxed so it can be null, which a primitive long cannot.
     */
    private Long id;

    /**
     * cardId and extUserId together tie the row to one user's card; the bean itself enforces no
     * uniqueness.
     */
    private String cardId;
    private String extUserId;
    private String certNo;
    private String certType;
    private String certStartDate;
    private String certEndDate;
    private String brhId;
    private String userCertName;
    private String template;
    private String templateType;

    /**
     * Arguments must follow the field order; every one after the key is a String, so a swapped
     * pair compiles without any warning.
     */
    public CertBean(Long id, String cardId, String extUserId, String certNo, String certType, String certStartDate, String certEndDate, String brhId, String userCertName, String template, String templateType) {
        this.id = id;
        this.cardId = cardId;
        this.extUserId = extUserId;
        this.certNo = certNo;
        this.certType = certType;
        this.certStartDate = certStartDate;
        this.certEndDate = certEndDate;
        this.brhId = brhId;
        this.userCertName = userCertName;
        this.template = template;
        this.templateType = templateType;
    }

    /**
     * Leaves every field null for filling through the setters.
     */
    public CertBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getExtUserId() {
        return extUserId;
    }

    public void setExtUserId(String extUserId) {
        this.extUserId = extUserId;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertStartDate() {
        return certStartDate;
    }

    public void setCertStartDate(String certStartDate) {
        this.certStartDate = certStartDate;
    }

    public String getCertEndDate() {
        return certEndDate;
    }

    public void setCertEndDate(String certEndDate) {
        this.certEndDate = certEndDate;
    }

    public String getBrhId() {
        return brhId;
    }

    public void setBrhId(String brhId) {
        this.brhId = brhId;
    }

    public String getUserCertName() {
        return userCertName;
    }

    public void setUserCertName(String userCertName) {
        this.userCertName = userCertName;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }
}
