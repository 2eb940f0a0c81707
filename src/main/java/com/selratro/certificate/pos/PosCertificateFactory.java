/*
 * Builds a PosCertificate and returns it only if init succeeds, otherwise null.
 */
package com.selratro.certificate.pos;

public class PosCertificateFactory {
    public static PosCertificate openPosCertificate(String secureDir){
        PosCertificate p = new PosCertificate();
        if(!p.init(secureDir))return null;
        return p;
    }
}
