/*
 * Holds a card standard, a domain, a command-type byte and a command string, and converts them to
 * and from JSON with fastjson. parseJson builds an instance from JSON text, and toRequestString
 * serialises the current instance after overwriting its domain.
 */
package com.selratro.ccks.vcard.cardInfo.model;

import com.alibaba.fastjson.JSON;
import com.selratro.ccks.vcard.enums.StandardsEnum;

public class CardCheckInfo {
    private StandardsEnum standards;//卡片类型
    private String domain;//域的信息
    private byte type;//指令类型
    private String cmd;// 需要执行的命令

    public static CardCheckInfo parseJson(String jsonStr) {
        CardCheckInfo cardCheckInfo = JSON.parseObject(jsonStr, CardCheckInfo.class);

        return cardCheckInfo;
    }

    public String getCmd() {
        return cmd;
    }

    public String getDomain() {
        return domain;
    }

    public StandardsEnum getStandards() {
        return standards;
    }

    public byte getType() {
        return type;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setStandards(StandardsEnum standards) {
        this.standards = standards;
    }

    public void setType(byte type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CardCheckInfo{" +
                "standards=" + standards +
                ", domain='" + domain + '\'' +
                ", type=" + type +
                ", cmd='" + cmd + '\'' +
                '}';
    }

    /**
     * 生成请求的字符串
     * @param  domain
     */
    public String toRequestString(String domain) {
        // This mutates the instance, so the domain passed in remains set after the call and
        // appears in later toString or serialisation.
        setDomain(domain);

        return JSON.toJSONString(this);
    }
}
