package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply of tsm/sdk/trans/personal/qrcode; nothing in the SDK reads it.
 */
public class PayQrCreateResponse extends BaseResponse<Object> {
}
