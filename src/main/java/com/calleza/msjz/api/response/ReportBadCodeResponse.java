package com.calleza.msjz.api.response;

/**
 * Reply of reportBadCode: data is the number of reports stored.
 */
public class ReportBadCodeResponse extends BaseResponse<Integer> {
}
