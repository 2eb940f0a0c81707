/*
 * Names one card of one user by extUserId and vcardId. The setters return this instance, so both
 * can be set in one chain, and an id left unset stays null.
 */
package com.selratro.virtualcard.http.request;

import com.selratro.virtualcard.http.JsonToString;

/**
 * Body of tsm/sdk/vcard/findVcardInfo.
 */
public class QueryCardInfoRequest extends JsonToString {
    private String extUserId;
    private String vcardId;

    public String getExtUserId() {
        return extUserId;
    }

    public String getVcardId() {
        return vcardId;
    }

    public QueryCardInfoRequest setExtUserId(String extUserId) {
        this.extUserId = extUserId;
        return this;
    }

    public QueryCardInfoRequest setVcardId(String vcardId) {
        this.vcardId = vcardId;
        return this;
    }
}
