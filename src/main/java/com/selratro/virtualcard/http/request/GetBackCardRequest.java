/*
 * Pairs a user id with a card id. Both setters return this instance, so a request can be built in
 * one chained expression, and either field left unset stays null.
 */
package com.selratro.virtualcard.http.request;

import com.selratro.virtualcard.http.JsonToString;

/**
 * Body of tsm/sdk/vcard/getBackVcardInfo: the card to download again.
 */
public class GetBackCardRequest extends JsonToString {
    private String extUserId;
    private String vcardId;

    public String getExtUserId() {
        return extUserId;
    }

    public String getVcardId() {
        return vcardId;
    }

    public GetBackCardRequest setExtUserId(String extUserId) {
        this.extUserId = extUserId;
        return this;
    }

    public GetBackCardRequest setVcardId(String vcardId) {
        this.vcardId = vcardId;
        return this;
    }
}
