package com.selratro.qw.paysdk.http.response.user;

import com.selratro.qw.paysdk.http.BaseResponse;

/**
 * Reply of the service call of the same name.
 */
public class UserInfoResponse extends BaseResponse<Object> {
}
