package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply of tsm/sdk/user/login; nothing in the SDK reads it.
 */
public class LoginResponse extends BaseResponse<Object> {
}
