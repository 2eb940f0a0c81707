package com.calleza.msjz.api.response;

import java.util.List;

/**
 * Reply of reportCompanyList: the companies a fake can be reported against.
 */
public class ReportCompanyResponse extends BaseResponse<List<ReportCompany>> {
}
