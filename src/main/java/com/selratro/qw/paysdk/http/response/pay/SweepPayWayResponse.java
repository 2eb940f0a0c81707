package com.selratro.qw.paysdk.http.response.pay;

import com.selratro.qw.paysdk.http.BaseResponse;

/**
 * Reply of the service call of the same name.
 */
public class SweepPayWayResponse extends BaseResponse<Object> {
}
