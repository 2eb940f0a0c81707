package com.selratro.jzsy.code;

import com.selratro.ccks.SE;

import java.nio.charset.StandardCharsets;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

/**
 * A parsed trace code. The signature (sign: 00 00 00 21 + the code's 29 signature bytes) is the
 * signature of ccksId (sub-domain 0) over body followed by the UTF-8 bytes of data; an RFID tag's
 * UID goes after them.
 */
@Getter
@Builder
@ToString
public class CodeInfo {
    private String header;
    private String version;
    private String companyNo;
    private String belongIndustry;
    private String productNo;
    private String codeType;
    private String codeId;
    private String ccksId;
    private String data;
    private String qrCode;
    private String onlyCode;
    private byte[] sign;
    private byte[] body;
    private String prefix;

    private byte[] signedBytes(byte[] uid) {
        byte[] dataBytes = data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8);
        return CodeUtils.concat(body, dataBytes, uid);
    }

    public boolean check(SE se) {
        return checkWithUID(se, new byte[0]);
    }

    public boolean checkWithUID(SE se, byte[] uid) {
        return se != null && sign != null && body != null && se.checkSign(0, ccksId, sign, signedBytes(uid));
    }
}
