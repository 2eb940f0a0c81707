package com.calleza.msjz.api.response;

/**
 * Reply of codeSum.
 */
public class CodeSumResponse extends BaseResponse<Object> {
}
