/*
 * Carries the eight strings of a card application, each with a getter and a setter that returns
 * this same instance, so a caller can fill a request in one chained expression. No field is
 * checked, trimmed or defaulted here, so any field left unset stays null.
 */
package com.selratro.virtualcard.http.request;

import com.selratro.virtualcard.http.JsonToString;

/**
 * Body of tsm/sdk/vcard/apply (IUser.applyCard).
 */
public class ApplyCardRequest extends JsonToString {
    /**
     * The same extUserId field recurs in most of the other request bodies of this package.
     */
    private String extUserId;
    private String brandId;
    private String brhId;
    private String hardCardNo;
    private String phone;
    /**
     * userIDNo and userIdType differ in capitalisation, and each getter and setter follows its own
     * field's spelling exactly, so code that touches one must not be written with the other's
     * spelling.
     */
    private String userIDNo;
    private String userIdType;
    private String userName;

    public String getExtUserId() {
        return extUserId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrhId() {
        return brhId;
    }

    public String getHardCardNo() {
        return hardCardNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserIDNo() {
        return userIDNo;
    }

    public String getUserIdType() {
        return userIdType;
    }

    public String getUserName() {
        return userName;
    }

    public ApplyCardRequest setExtUserId(String extUserId) {
        this.extUserId = extUserId;
        return this;
    }

    public ApplyCardRequest setBrandId(String brandId) {
        this.brandId = brandId;
        return this;
    }

    public ApplyCardRequest setBrhId(String brhId) {
        this.brhId = brhId;
        return this;
    }

    public ApplyCardRequest setHardCardNo(String hardCardNo) {
        this.hardCardNo = hardCardNo;
        return this;
    }

    public ApplyCardRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public ApplyCardRequest setUserIDNo(String userIDNo) {
        this.userIDNo = userIDNo;
        return this;
    }

    public ApplyCardRequest setUserIdType(String userIdType) {
        this.userIdType = userIdType;
        return this;
    }

    public ApplyCardRequest setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
