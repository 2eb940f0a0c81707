package com.selratro.qw.paysdk.http.response.card;

import com.selratro.qw.paysdk.http.BaseResponse;

/**
 * Reply of the service call of the same name.
 */
public class CardTypesResponse extends BaseResponse<Object> {
}
