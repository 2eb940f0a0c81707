/*
 * Carries the seven String fields of a card application, the argument to IUser.applyCard; it only
 * holds values, with no validation, so any field never set stays null.
 */
package com.selratro.virtualcard;

/**
 * 申领卡参数
 */

public class ApplyCard {
    /**
     * The ID number and its type are kept as separate fields, userIDNo and userIdType, and nothing
     * here checks that they agree.
     */
    private String brandId;
    private String brhId;
    private String hardCardNo;
    private String phone;
    private String userIDNo;
    private String userIdType;
    private String userName;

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

    /**
     * Each setter returns this, so a request can be built in one chained expression, for example
     * new ApplyCard().setPhone(p).setUserName(n).
     */
    public ApplyCard setBrandId(String brandId) {
        this.brandId = brandId;
        return this;
    }

    public ApplyCard setBrhId(String brhId) {
        this.brhId = brhId;
        return this;
    }

    public ApplyCard setHardCardNo(String hardCardNo) {
        this.hardCardNo = hardCardNo;
        return this;
    }

    public ApplyCard setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public ApplyCard setUserIDNo(String userIDNo) {
        this.userIDNo = userIDNo;
        return this;
    }

    public ApplyCard setUserIdType(String userIdType) {
        this.userIdType = userIdType;
        return this;
    }

    public ApplyCard setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
