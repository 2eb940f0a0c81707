/*
 * Starts native logging to secureDir + "softpos.log", so secureDir should end with a separator. It
 * then returns an initialized LegacyPosCertificate, or null if init fails.
 */
package com.selratro.expos.ccks.cretificate.pos;

@Deprecated
public class LegacyPosCertificateFactory {
    public static LegacyPosCertificate openLegacyPosCertificate(String secureDir){
        ICredentialsPosUtil.INSTANCE.softpos_start_log(secureDir + "softpos.log", 4);
        LegacyPosCertificate p = new LegacyPosCertificate();
        if(!p.init(secureDir))return null;
        return p;
    }
}
