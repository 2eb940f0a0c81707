package com.calleza.msjz.api.response;

/**
 * Reply of companyProduct: companies and products cached for offline code checks.
 */
public class CompanyProductResponse extends BaseResponse<CompanyProduct> {
}
