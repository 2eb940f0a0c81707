/*
 * Generic result holder that pairs a status code with an optional payload; Lombok generates its
 * accessors.
 */
package com.selratro.ccks.vcard.cardInfo.model;

import lombok.Data;

/**
 * Result code ("0000" success) and its data.
 */
@Data
public class ResponseInfo<T> {
    private String code;
    private T data;

    public static <T> ResponseInfo<T> makeResInfo(String code) {
        // The one-argument form leaves data null, for codes that carry no payload.
        return makeResInfo(code, null);
    }

    public static <T> ResponseInfo<T> makeResInfo(String code, T data) {
        ResponseInfo<T> info = new ResponseInfo<>();
        info.setCode(code);
        info.setData(data);
        return info;
    }
}
