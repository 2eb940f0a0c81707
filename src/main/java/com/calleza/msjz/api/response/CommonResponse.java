package com.calleza.msjz.api.response;

/**
 * Reply that carries only a return code and message.
 */
public class CommonResponse extends BaseResponse<Object> {
}
