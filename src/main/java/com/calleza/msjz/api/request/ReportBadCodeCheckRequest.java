/*
 * Plain holder for the fields of one bad-code report, filled through setters before the object is
 * sent as the request body. No field is checked or defaulted here. Every string left unset stays
 * null, and companyId stays 0.
 */
package com.calleza.msjz.api.request;

/**
 * Body of reportBadCode: the reported code, its company, where it was found and the reporter.
 */
public class ReportBadCodeCheckRequest {
    private String qrcode;
    /**
     * An int, the same type as ReportCompany.getCompanyId(), so the id of a company picked from
     * the report-company list can be copied straight in. When never set it is 0, not null.
     */
    private int companyId;
    /**
     * Set separately from companyId, so the pair is not checked for agreement here. The caller
     * must keep both from the same ReportCompany.
     */
    private String companyName;
    private String province;
    private String city;
    private String address;
    private String description;
    /**
     * Holds one address as a single string, so a report carries at most one picture.
     */
    private String picUrl;
    private String reportContactInfo;
    private String reporter;
    /**
     * The same string flag that UserSigRequest carries. It is passed through unchanged, and
     * nothing here reads or checks its value.
     */
    private String userCenterFlag;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getReportContactInfo() {
        return reportContactInfo;
    }

    public void setReportContactInfo(String reportContactInfo) {
        this.reportContactInfo = reportContactInfo;
    }

    public String getReporter() {
        return reporter;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public String getUserCenterFlag() {
        return userCenterFlag;
    }

    public void setUserCenterFlag(String userCenterFlag) {
        this.userCenterFlag = userCenterFlag;
    }
}
