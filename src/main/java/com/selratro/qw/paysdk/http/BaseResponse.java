/*
 * Same shape as BaseHttpResponse: a head and a BODY_TYPE message, with plain getters and setters
 * that do no checking.
 */
package com.selratro.qw.paysdk.http;

import com.selratro.qw.paysdk.http.response.BaseHttpResponseHead;
import com.selratro.virtualcard.http.JsonToString;

public class BaseResponse<BODY_TYPE> extends JsonToString {
    private BaseHttpResponseHead head;
    private BODY_TYPE message;

    public BaseHttpResponseHead getHead() {
        return head;
    }

    public BODY_TYPE getMessage() {
        return message;
    }

    public void setHead(BaseHttpResponseHead head) {
        this.head = head;
    }

    public void setMessage(BODY_TYPE message) {
        this.message = message;
    }
}
