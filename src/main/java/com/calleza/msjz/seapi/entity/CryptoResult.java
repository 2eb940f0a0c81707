/*
 * Serializable result holder for the secure-element calls; SeApi fills only the field matching the
 * operation (signdata, decryptdata or encryptdata) and leaves code and isSuccess at their
 * defaults.
 */
package com.calleza.msjz.seapi.entity;

import java.io.Serializable;

public class CryptoResult implements Serializable {



    /**
     * Stays false unless setSuccess is called; the SeApi methods send results without calling it.
     */
    private boolean isSuccess;
    private String code;
    private String signdata;
    private String decryptdata;
    private String encryptdata ;

    public String getCode() {
        return code;
    }

    public String getDecryptdata() {
        return decryptdata;
    }

    public String getEncryptdata() {
        return encryptdata;
    }

    public String getSigndata() {
        return signdata;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDecryptdata(String decryptdata) {
        this.decryptdata = decryptdata;
    }

    public void setEncryptdata(String encryptdata) {
        this.encryptdata = encryptdata;
    }

    public void setSigndata(String signdata) {
        this.signdata = signdata;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }


}
