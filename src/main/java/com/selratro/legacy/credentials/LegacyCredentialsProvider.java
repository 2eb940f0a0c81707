package com.selratro.legacy.credentials;

import com.selratro.ccks.SE;
import com.selratro.expos.ccks.cretificate.pos.enums.Standards;
import com.selratro.expos.ccks.cretificate.pos.exceptions.LegacySecurityLibException;

/**
 * Credentials 凭据,凭证
 * 定义凭证相关操作的动作
 */
@Deprecated
public interface LegacyCredentialsProvider {

    /**
     * Obtain the certificate.
     *
     * @throws LegacySecurityLibException SecurityException with Proxy Command
     */
    String generateCredential(Standards standardsType, String aid, byte[] custId,
                          SE keyboard, SE reader,
                          String cardBasePath, String systemPath, String systemApplicationPath, String fileBasePath) throws LegacySecurityLibException;
}
