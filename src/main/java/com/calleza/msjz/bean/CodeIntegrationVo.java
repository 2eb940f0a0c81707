/*
 * A row object that CodeIntegrationVoDao stores in and reads from the database. Its id stays null
 * until the row is inserted, and the DAO then writes the new row id back through setId.
 */
package com.calleza.msjz.bean;

/**
 * A code scanned while offline, kept until it is uploaded (table CODE_INTEGRATION_VO).
 */
public class CodeIntegrationVo {
    /**
     * A null id makes the DAO treat the object as new, so an insert lets the database assign the
     * next AUTOINCREMENT value.
     */
    private Long id;
    private String userName;
    private String qrCode;

    public CodeIntegrationVo() {
    }

    public CodeIntegrationVo(Long id, String userName, String qrCode) {
        this.id = id;
        this.userName = userName;
        this.qrCode = qrCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
