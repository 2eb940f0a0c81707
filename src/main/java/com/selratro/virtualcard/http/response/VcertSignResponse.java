package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply of tsm/sdk/vcert/sign; only retCode is read.
 */
public class VcertSignResponse extends BaseResponse<Object> {
}
