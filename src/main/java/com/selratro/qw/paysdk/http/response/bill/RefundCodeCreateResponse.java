package com.selratro.qw.paysdk.http.response.bill;

import com.selratro.qw.paysdk.http.BaseResponse;

/**
 * Reply of the service call of the same name.
 */
public class RefundCodeCreateResponse extends BaseResponse<Object> {
}
