/*
 * One cached product row. The empty constructor suits code that fills fields through setters, and
 * the full one builds a whole row in a single call.
 */
package com.calleza.msjz.api.response;

/**
 * A product cached for offline code checks (table REFERENCE_PRODUCT).
 */
public class ReferenceProduct {
    /**
     * A boxed Long so it can be null, which marks an object that has no stored row id yet.
     */
    private Long id;
    /**
     * The same string type as ReferenceCompany.getCompanyId(), so a product is tied to its company
     * by equal companyId strings.
     */
    private String companyId;
    /**
     * productNo and name are separate strings, and neither is checked here, so a product can have
     * one without the other.
     */
    private String productNo;
    private String name;

    public ReferenceProduct() {
    }

    public ReferenceProduct(Long id, String companyId, String productNo, String name) {
        this.id = id;
        this.companyId = companyId;
        this.productNo = productNo;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
