/*
 * Holds a single challenge string for the anySe apply call; the setter returns this same instance,
 * so the request can be built in one chained expression.
 */
package com.selratro.virtualcard.http.request;

import com.selratro.virtualcard.http.JsonToString;

/**
 * Body of tsm/sdk/other/apply/anySe: the dev SE's challenge.
 */
public class ApplyAnySeRequest extends JsonToString {
    private String validCode;

    public String getValidCode() {
        return validCode;
    }

    public ApplyAnySeRequest setValidCode(String validCode) {
        this.validCode = validCode;
        return this;
    }
}
