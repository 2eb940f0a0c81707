/*
 * Holds seven string values for a user registration call, each stored by a chained setter and read
 * back through a matching getter. No constructor is declared, so every field starts as null and
 * stays null until its setter runs. Nothing is checked, trimmed or converted on the way in or out.
 */
package com.selratro.qw.paysdk.http.request;

public class UserRegistRequest {
    private String cell;
    private String cnName;
    private String isAuth;
    private String loginToken;
    private String pidCd;
    private String pidType;
    private String validCode;

    public String getCell() {
        return cell;
    }

    public String getCnName() {
        return cnName;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getPidCd() {
        return pidCd;
    }

    public String getPidType() {
        return pidType;
    }

    public String getValidCode() {
        return validCode;
    }

    /**
     * Returns this instance so the calls can be chained, for example new
     * UserRegistRequest().setCell(a).setCnName(b).setValidCode(c), which yields the populated
     * object.
     */
    public UserRegistRequest setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public UserRegistRequest setCnName(String cnName) {
        this.cnName = cnName;
        return this;
    }

    public UserRegistRequest setIsAuth(String isAuth) {
        this.isAuth = isAuth;
        return this;
    }

    public UserRegistRequest setLoginToken(String loginToken) {
        this.loginToken = loginToken;
        return this;
    }

    public UserRegistRequest setPidCd(String pidCd) {
        this.pidCd = pidCd;
        return this;
    }

    public UserRegistRequest setPidType(String pidType) {
        this.pidType = pidType;
        return this;
    }

    public UserRegistRequest setValidCode(String validCode) {
        this.validCode = validCode;
        return this;
    }
}
