/*
 * Defines the card trade record contract: subclasses parse raw record bytes into JSON in tradJSON
 * and encode themselves in mackTac, while getStandardFromTac reads the "standard" key back out of
 * a JSON string to choose the card standard.
 */
package com.selratro.pos.entities.mactags;

import com.alibaba.fastjson.JSON;
import com.selratro.ccks.utils.StringUtils;
import com.selratro.pos.entities.enums.StandardsEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 交易记录的解析与序列化
 */
public abstract class TradeInfo {
    static final Logger logger = LoggerFactory.getLogger(TradeInfo.class);

    public abstract String mackTac();

    public abstract String tradJSON(byte[] data);

    /**
     * "CCKS" maps to CCKS, "JTB" to JTB and "DHO" to DOH; an empty value or any other text, "DOH"
     * included, falls back to DOH after an error log.
     */
    public static StandardsEnum getStandardFromTac(String standard) {
        // A non-string value makes this cast throw ClassCastException.
        String value = (String) JSON.parseObject(standard).get("standard");
        if (StringUtils.isEmpty(value)) {
            logger.error("兼容旧版本");
            return StandardsEnum.DOH;
        }
        StandardsEnum out;
        switch (value) {
            case "CCKS":
                out = StandardsEnum.CCKS;
                break;
            case "JTB":
                out = StandardsEnum.JTB;
                break;
            case "DHO":
                out = StandardsEnum.DOH;
                break;
            default:
                logger.error("兼容旧版本");
                out = StandardsEnum.DOH;
                break;
        }
        return out;
    }
}
