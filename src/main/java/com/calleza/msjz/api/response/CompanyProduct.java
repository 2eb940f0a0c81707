/*
 * Used as the data of CompanyProductResponse. ReferenceCompany and ReferenceProduct both carry a
 * string companyId, so a product's company can be found by comparing those strings. Either list is
 * null if never set.
 */
package com.calleza.msjz.api.response;

import java.util.List;

/**
 * Companies and products that offline code checks look names up in.
 */
public class CompanyProduct {
    private List<ReferenceCompany> companies;
    private List<ReferenceProduct> products;

    public List<ReferenceCompany> getCompanies() {
        return companies;
    }

    public void setCompanies(List<ReferenceCompany> companies) {
        this.companies = companies;
    }

    public List<ReferenceProduct> getProducts() {
        return products;
    }

    public void setProducts(List<ReferenceProduct> products) {
        this.products = products;
    }
}
