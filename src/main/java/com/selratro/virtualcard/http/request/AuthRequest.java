/*
 * Groups the user id, the new phone number and its SMS code for a phone change. The setters return
 * this instance for chaining, and none of them validates its value, so any field left unset stays
 * null.
 */
package com.selratro.virtualcard.http.request;

import com.selratro.virtualcard.http.JsonToString;

/**
 * Body of tsm/sdk/user/phone/auth: the user's new phone number and its SMS code.
 */
public class AuthRequest extends JsonToString {
    private String extUserId;
    private String phone;
    /**
     * The field and its accessors are spelled verfiyCode, the same spelling ChangeDeviceRequest
     * uses.
     */
    private String verfiyCode;

    public String getExtUserId() {
        return extUserId;
    }

    public String getPhone() {
        return phone;
    }

    public String getVerfiyCode() {
        return verfiyCode;
    }

    public AuthRequest setExtUserId(String extUserId) {
        this.extUserId = extUserId;
        return this;
    }

    public AuthRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public AuthRequest setVerfiyCode(String verfiyCode) {
        this.verfiyCode = verfiyCode;
        return this;
    }
}
