package com.selratro.virtualcard;

import io.reactivex.Observable;

/**
 * getCertificateSign takes certId and the data to sign as a String, not as bytes.
 */
public interface IVirtualCert {


    /**
     * 电子身份证签名
     * @param certId 身份证ID
     * @param source 待签名数据
     */
    Observable<SignResult> getCertificateSign(String certId,String source);

    void close();

}
