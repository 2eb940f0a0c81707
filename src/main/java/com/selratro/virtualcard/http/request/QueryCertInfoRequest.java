/*
 * Has the same two fields as QueryCardInfoRequest, a user id and a card id, but is used for that
 * card's certificate. The setters return this instance for chaining.
 */
package com.selratro.virtualcard.http.request;

import com.selratro.virtualcard.http.JsonToString;

/**
 * Body of tsm/sdk/vcert/info.
 */
public class QueryCertInfoRequest extends JsonToString {
    private String extUserId;
    private String vcardId;

    public String getExtUserId() {
        return extUserId;
    }

    public String getVcardId() {
        return vcardId;
    }

    public QueryCertInfoRequest setExtUserId(String extUserId) {
        this.extUserId = extUserId;
        return this;
    }

    public QueryCertInfoRequest setVcardId(String vcardId) {
        this.vcardId = vcardId;
        return this;
    }
}
