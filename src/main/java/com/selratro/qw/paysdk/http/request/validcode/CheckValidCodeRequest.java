/*
 * Carries the phone, the typed code and the template id for a code check. Each setter stores one
 * value and returns the request, so all three can be set in one chained expression; any value left
 * unset stays null.
 */
package com.selratro.qw.paysdk.http.request.validcode;

import com.selratro.qw.paysdk.http.request.BaseHttpRequest;

/**
 * Checks an SMS code sent for a template.
 */
public class CheckValidCodeRequest extends BaseHttpRequest {
    private String phone;
    private String validCode;
    private String templateId;

    public CheckValidCodeRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public CheckValidCodeRequest setValidCode(String validCode) {
        this.validCode = validCode;
        return this;
    }

    public CheckValidCodeRequest setTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }
}
