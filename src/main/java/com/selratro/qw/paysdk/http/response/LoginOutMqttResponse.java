/*
 * Serializable holder for a pushed message result: plain-text content, a description, a result
 * code and a message type. Only setDesc, setResult and setType return the object for chaining.
 */
package com.selratro.qw.paysdk.http.response;

import java.io.Serializable;

public class LoginOutMqttResponse implements Serializable {
    /**
     * 序列号
     */
    private static final long serialVersionUID = 1L;
    private String content;//mqtt失活时获取的信息
    private String desc;//网络连接操作结果描述
    private String result;//网络连接操作结果，00（交易成功） 02（失败）
    private String type;//推送消息类型

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns void, unlike the other three setters, so content must be set in its own statement.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public LoginOutMqttResponse setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public LoginOutMqttResponse setResult(String result) {
        this.result = result;
        return this;
    }

    public LoginOutMqttResponse setType(String type) {
        this.type = type;
        return this;
    }
}
