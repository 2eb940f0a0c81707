package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply of tsm/sdk/identity/auth; only retCode is read.
 */
public class IdAuthResponse extends BaseResponse<Object> {
}
