/*
 * Holds fixed card command APDUs as hex strings and turns them into bytes through Hex.decodeHex.
 * Only GET_MAC is built at call time, by appending the current time to its fixed prefix.
 */
package com.selratro.jzsy.utils;

import com.selratro.ccks.utils.Hex;

import java.util.Date;

import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * 卡片命令封装
 *
 */
public enum CardCommands {

    //指定应用
    PREPARE01("00A4040008F000000001800109"),

    PREPARE02("0020000003123456"),

    //获取mac
    GET_MAC("805000820B0300000000"),

    //获取19文件
    GET_19("00B099000000");

    private CardCommands(String apdu){
        this.apdu = apdu;
    }

    private String apdu;

    public static byte[] apdu(CardCommands commands){return Hex.decodeHex(apduHex(commands));}

    public static String apduHex(CardCommands commands){
        // The appended time is local yyyyMMddHHmm with its last minute digit forced to 0, so
        // minute 37 is sent as 30.
        if(commands.equals(CardCommands.GET_MAC)){
            String date = DateFormatUtils.format(new Date(), "yyyyMMddHHmm");
            String substring = date.substring(0, date.length() - 1);
            String source = substring + "0";
            return commands.apdu + source;
        }
        return commands.apdu;
    }
}
