/*
 * Names the user and the card whose certificate is to be signed, the same two fields as
 * QueryCertInfoRequest. The setters return this instance for chaining.
 */
package com.selratro.virtualcard.http.request;

import com.selratro.virtualcard.http.JsonToString;

/**
 * Body of tsm/sdk/vcert/sign (IUser.signCert).
 */
public class VcertSignRequest extends JsonToString {
    private String extUserId;
    private String vcardId;

    public String getExtUserId() {
        return extUserId;
    }

    public String getVcardId() {
        return vcardId;
    }

    public VcertSignRequest setExtUserId(String extUserId) {
        this.extUserId = extUserId;
        return this;
    }

    public VcertSignRequest setVcardId(String vcardId) {
        this.vcardId = vcardId;
        return this;
    }
}
