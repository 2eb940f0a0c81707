package com.selratro.virtualcard;

import e.a.l_2;

/**
 * getCertificateSign takes certId and the data to sign as a String, not as bytes.
 */
public interface IVirtualCert {


    /**
     * 电子身份证签名
     * @param certId 身份证ID
     * @param source 待签名数据
     */
    l_2<SignResult> getCertificateSign(String certId,String source);

    void close();

}
