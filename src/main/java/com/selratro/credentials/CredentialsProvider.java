package com.selratro.credentials;

import com.selratro.certificate.pos.exceptions.SecurityLibException;
import com.selratro.pos.entities.enums.StandardsEnum;

/**
 * Credentials 凭据,凭证
 * 定义凭证相关操作的动作
 */
public interface CredentialsProvider {

    /**
     * Obtain the certificate.
     *
     * @throws SecurityLibException SecurityException with Proxy Command
     */
    String getAuthCode(StandardsEnum standardsType, String aid, byte[] custId, String fileBasePath) throws SecurityLibException;
}
