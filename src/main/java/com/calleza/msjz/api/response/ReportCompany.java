/*
 * One company that can be reported against. Its int companyId matches the int companyId of
 * ReportBadCodeCheckRequest, so a picked company can be copied straight into a report.
 */
package com.calleza.msjz.api.response;

/**
 * A company a fake code can be reported against (table REPORT_COMPANY).
 */
public class ReportCompany {
    /**
     * Boxed Long, so an object built with the empty constructor has a null row id until one is
     * set.
     */
    private Long id;
    /**
     * A primitive int, unlike the String companyId of ReferenceCompany. It defaults to 0 when
     * never set.
     */
    private int companyId;
    private String companyName;

    public ReportCompany() {
    }

    public ReportCompany(Long id, int companyId, String companyName) {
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

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
