/*
 * Generic response envelope holding a return code, two message texts, a server ccks id and a
 * payload whose type is given by BODY_TYPE.
 */
package com.selratro.virtualcard.http;

public class BaseResponse<BODY_TYPE> extends JsonToString{

    /**
     * 服务器响应码
     */
    private String retCode;

    /**
     * 响应消息
     */
    private String message;

    /**
     * 响应数据
     */
    private BODY_TYPE data;

    /**
     * ccksId
     */
    private String serverCcksId;

    /**
     * 显示消息
     */
    private String displayMessage;

    public BODY_TYPE getData() {
        return data;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public String getMessage() {
        return message;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getServerCcksId() {
        return serverCcksId;
    }

    /**
     * Setters return the raw BaseResponse type, not BaseResponse<BODY_TYPE>, so in a chained call
     * after one of them the payload type is lost and getData() yields Object.
     */
    public BaseResponse setData(BODY_TYPE data) {
        this.data = data;
        return this;
    }

    public BaseResponse setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
        return this;
    }

    public BaseResponse setMessage(String message) {
        this.message = message;
        return this;
    }

    public BaseResponse setRetCode(String retCode) {
        this.retCode = retCode;
        return this;
    }

    public BaseResponse setServerCcksId(String serverCcksId) {
        this.serverCcksId = serverCcksId;
        return this;
    }
}
