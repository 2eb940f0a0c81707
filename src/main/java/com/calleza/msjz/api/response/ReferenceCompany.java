/*
 * One cached company row. It has two constructors: the empty one for code that fills the object
 * through setters, and the full one for building a whole row in a single call.
 */
package com.calleza.msjz.api.response;

/**
 * A company cached for offline code checks (table REFERENCE_COMPANY).
 */
public class ReferenceCompany {
    /**
     * A boxed Long rather than long, so the row id can be null. That lets an object exist before
     * it has a stored id.
     */
    private Long id;
    /**
     * A string here, while ReportCompany keeps its companyId as an int. Values moving between the
     * two types need a conversion.
     */
    private String companyId;
    private String companyName;

    public ReferenceCompany() {
    }

    public ReferenceCompany(Long id, String companyId, String companyName) {
        this.id = id;
        this.companyId = companyId;
        this.companyName = companyName;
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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
