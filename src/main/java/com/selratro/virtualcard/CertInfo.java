/*
 * Holds one electronic certificate's details. IUser.queryCertInfo and queryCertInfoList return it,
 * and applyElectronicId takes it. It extends Result, and all setters except setTemplateType return
 * this for chaining.
 */
package com.selratro.virtualcard;

import java.util.Map;

public class CertInfo extends Result{

    private String vcardId;
    private String certType;
    /**
     * Extra certificate data as a string-keyed map; the setter stores the given map itself and the
     * getter returns that same map, so a change made through either reference shows up in both.
     */
    private Map<String, Object> certOthInfo;
    private String brhId;
    private String userCertName;
    private String certNo;
    /**
     * Start and end dates are plain strings, and nothing checks their format or order.
     */
    private String certStartDate;
    private String certEndDate;
    /**
     * template and templateType are separate strings, and the class does not link one to the
     * other.
     */
    private String template;
    private String templateType;

    public String getBrhId() {
        return brhId;
    }

    public String getCertEndDate() {
        return certEndDate;
    }

    public String getCertNo() {
        return certNo;
    }

    public Map<String, Object> getCertOthInfo() {
        return certOthInfo;
    }

    public String getCertStartDate() {
        return certStartDate;
    }

    public String getCertType() {
        return certType;
    }

    public String getTemplate() {
        return template;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getUserCertName() {
        return userCertName;
    }

    public String getVcardId() {
        return vcardId;
    }

    public CertInfo setBrhId(String brhId) {
        this.brhId = brhId;
        return this;
    }

    public CertInfo setCertEndDate(String certEndDate) {
        this.certEndDate = certEndDate;
        return this;
    }

    public CertInfo setCertNo(String certNo) {
        this.certNo = certNo;
        return this;
    }

    public CertInfo setCertOthInfo(Map<String, Object> certOthInfo) {
        this.certOthInfo = certOthInfo;
        return this;
    }

    public CertInfo setCertStartDate(String certStartDate) {
        this.certStartDate = certStartDate;
        return this;
    }

    public CertInfo setCertType(String certType) {
        this.certType = certType;
        return this;
    }

    public CertInfo setTemplate(String template) {
        this.template = template;
        return this;
    }

    /**
     * Unlike every other setter here this one returns void, so it cannot sit inside a setter chain
     * and must be its own statement.
     */
    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public CertInfo setUserCertName(String userCertName) {
        this.userCertName = userCertName;
        return this;
    }

    public CertInfo setVcardId(String vcardId) {
        this.vcardId = vcardId;
        return this;
    }
}
