package com.calleza.msjz.api.response;

/**
 * Common reply of the app's services: a return code ("0000" is success), a message and the data.
 */
public class BaseResponse<T> {
    private String retCode;
    private String message;
    private T data;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
