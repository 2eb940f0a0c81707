package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply whose only use is its retCode.
 */
public class CommonResponse extends BaseResponse<Object> {
}
