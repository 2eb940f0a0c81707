/*
 * Three independent strings with chainable setters that return this instance. No setter checks its
 * input, so a code left unset stays null. The challenge field uses the same name, validCode, as in
 * ApplyAnySeRequest.
 */
package com.selratro.virtualcard.http.request;

import com.selratro.virtualcard.http.JsonToString;

/**
 * Body of tsm/sdk/user/newDeviceLogin: the user, the dev SE's challenge and the SMS code.
 */
public class ChangeDeviceRequest extends JsonToString {
    private String extUserId;
    /**
     * validCode (the challenge) and verfiyCode (the SMS code) are separate values despite their
     * near-identical names.
     */
    private String validCode;
    private String verfiyCode;

    public String getExtUserId() {
        return extUserId;
    }

    public String getValidCode() {
        return validCode;
    }

    public String getVerfiyCode() {
        return verfiyCode;
    }

    public ChangeDeviceRequest setExtUserId(String extUserId) {
        this.extUserId = extUserId;
        return this;
    }

    public ChangeDeviceRequest setValidCode(String validCode) {
        this.validCode = validCode;
        return this;
    }

    public ChangeDeviceRequest setVerfiyCode(String verfiyCode) {
        this.verfiyCode = verfiyCode;
        return this;
    }
}
