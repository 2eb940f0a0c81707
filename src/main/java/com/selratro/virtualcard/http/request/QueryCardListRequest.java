/*
 * Carries only the user id, because the reply lists all of that user's cards; the setter returns
 * this instance for chaining.
 */
package com.selratro.virtualcard.http.request;

import com.selratro.virtualcard.http.JsonToString;

/**
 * Body of tsm/sdk/vcard/getVcardInfoList.
 */
public class QueryCardListRequest extends JsonToString {
    private String extUserId;

    public String getExtUserId() {
        return extUserId;
    }

    public QueryCardListRequest setExtUserId(String extUserId) {
        this.extUserId = extUserId;
        return this;
    }
}
