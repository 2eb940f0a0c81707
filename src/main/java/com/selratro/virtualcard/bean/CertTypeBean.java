/*
 * Plain mutable holder for one certificate-type row. CertTypeBeanDao fills it through the full
 * constructor or the setters and reads it back through the getters, with no checks on any value.
 */
package com.selratro.virtualcard.bean;

public class CertTypeBean {
    /**
     * Stays null until the object is inserted, when CertTypeBeanDao stores the generated row id
     * here.
     */
    private Long id;

    /**
     * Stored in a UNIQUE column, so two saved objects cannot share the same non-null value.
     */
    private String certType;

    private String aid;

    private String ccksId;

    private String payCode;

    private String productNo;
    
    private String idType;

    /**
     * The argument order matches the table's column order, which CertTypeBeanDao.readEntity relies
     * on when it passes cursor values by position.
     */
    public CertTypeBean(Long id, String certType, String aid, String ccksId, String payCode, String productNo, String idType) {
        this.id = id;
        this.certType = certType;
        this.aid = aid;
        this.ccksId = ccksId;
        this.payCode = payCode;
        this.productNo = productNo;
        this.idType = idType;
    }
    
    public String getAid() {
        return aid;
    }

    public String getCcksId() {
        return ccksId;
    }

    public String getCertType() {
        return certType;
    }

    public Long getId() {
        return id;
    }
    
    public String getIdType() {
        return idType;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCcksId(String ccksId) {
        this.ccksId = ccksId;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    /**
     * Leaves every field null; the in-place readEntity or the setters then fill it.
     */
    public CertTypeBean() {
    }

}
