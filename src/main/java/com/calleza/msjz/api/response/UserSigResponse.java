package com.calleza.msjz.api.response;

/**
 * Reply of getUserSig: data is the IM user signature.
 */
public class UserSigResponse extends BaseResponse<String> {
}
