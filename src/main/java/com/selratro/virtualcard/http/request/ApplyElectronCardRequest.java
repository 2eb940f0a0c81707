/*
 * One bean serves both the apply and the getback endpoints, so any change to its fields affects
 * both calls. It holds eight strings, each with a getter and a chainable setter that returns this
 * instance. Nothing validates the values, and unset fields stay null.
 */
package com.selratro.virtualcard.http.request;

import com.selratro.virtualcard.http.JsonToString;

/**
 * Body of tsm/sdk/vcert/apply and tsm/sdk/vcert/getback (IUser.applyElectronicId, getBackElectronicId).
 */
public class ApplyElectronCardRequest extends JsonToString {
    private String extUserId;
    /**
     * vcardId has the same name as the card id field of GetBackCardRequest, QueryCardInfoRequest
     * and the other card requests in this package.
     */
    private String vcardId;
    private String certType;
    private String brhId;
    private String userCertName;
    private String certNo;
    /**
     * The start and end dates are plain strings: no format, and no order between them, is checked
     * here, so the getters return whatever text was set.
     */
    private String certStartDate;
    private String certEndDate;

    public String getExtUserId() {
        return extUserId;
    }

    public String getVcardId() {
        return vcardId;
    }

    public String getCertType() {
        return certType;
    }

    public String getBrhId() {
        return brhId;
    }

    public String getUserCertName() {
        return userCertName;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCertStartDate() {
        return certStartDate;
    }

    public String getCertEndDate() {
        return certEndDate;
    }

    public ApplyElectronCardRequest setExtUserId(String extUserId) {
        this.extUserId = extUserId;
        return this;
    }

    public ApplyElectronCardRequest setVcardId(String vcardId) {
        this.vcardId = vcardId;
        return this;
    }

    public ApplyElectronCardRequest setCertType(String certType) {
        this.certType = certType;
        return this;
    }

    public ApplyElectronCardRequest setBrhId(String brhId) {
        this.brhId = brhId;
        return this;
    }

    public ApplyElectronCardRequest setUserCertName(String userCertName) {
        this.userCertName = userCertName;
        return this;
    }

    public ApplyElectronCardRequest setCertNo(String certNo) {
        this.certNo = certNo;
        return this;
    }

    public ApplyElectronCardRequest setCertStartDate(String certStartDate) {
        this.certStartDate = certStartDate;
        return this;
    }

    public ApplyElectronCardRequest setCertEndDate(String certEndDate) {
        this.certEndDate = certEndDate;
        return this;
    }
}
