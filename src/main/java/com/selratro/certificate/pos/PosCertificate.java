/*
 * Wraps a native credentials library, reached through the JNA binding ICredentialsPosUtil, so
 * callers get Java byte arrays and status values. Each method makes one native call through the
 * shared static binding and checks its return code: the two command builders throw
 * SecurityLibException with that code when it is nonzero, while init and selectApplication report
 * it as a boolean. PosCertificateFactory calls init before handing out an instance.
 */
package com.selratro.certificate.pos;

import com.selratro.ccks.utils.ArrayUtils;
import com.selratro.certificate.pos.exceptions.SecurityLibException;
import com.sun.jna.ptr.IntByReference;
import com.selratro.pos.entities.enums.StandardsEnum;

public class PosCertificate {

    /**
     * Static, so every instance calls into the same library binding.
     */
    static ICredentialsPosUtil credentialsLib = ICredentialsPosUtil.INSTANCE;

    /**
     * 关闭容器
     */
    public void close() {
        credentialsLib.softpos_container_close();
    }

    /**
     * 获取证书认证命令
     *
     * @param signGetCertCMD 签名获取证书命令
     * @return 认证命令
     * @throws SecurityLibException
     */
    public byte[] getCertAuthenticationCommand(byte[] signGetCertCMD) throws SecurityLibException {
        // The native side fills this 1024-byte buffer and writes the real length into
        // refAuthCmdLen; only that many bytes are returned, e.g. a reported 37 yields
        // authCMD[0..36].
        byte[] authCMD = new byte[1024];
        IntByReference refAuthCmdLen = new IntByReference();
        // Current Unix time in whole seconds, narrowed to int, handed to the native call with the
        // signed command.
        int nowSec = (int) (System.currentTimeMillis() / 1000);
        int ret = credentialsLib.softpos_get_cert_authentication_cmd(signGetCertCMD, nowSec, authCMD, refAuthCmdLen.getPointer());
        if (ret != 0) {
            throw new SecurityLibException("failed to get create credentials sign command", ret);
        }
        return ArrayUtils.subarray(authCMD, 0, refAuthCmdLen.getValue());
    }

    /**
     * 获取AID命令
     *
     * @return AID命令
     * @throws SecurityLibException
     */
    public byte[] getAidCommand() throws SecurityLibException {
        byte[] cmd = new byte[1024];
        IntByReference refLen = new IntByReference();
        int ret = credentialsLib.softpos_select_aid_cmd(cmd, refLen.getPointer());
        if (ret != 0) {
            throw new SecurityLibException("failed to get AID command", ret);
        }
        return ArrayUtils.subarray(cmd, 0, refLen.getValue());
    }

    /**
     * 初始化证书模块
     *
     * @param secureDir 安全目录
     * @return 是否成功
     */
    public boolean init(String secureDir) {
        // The length passed is the Java char count of secureDir.
        int ir = credentialsLib.softpos_certification_init(secureDir, secureDir.length());
        return ir == 0;
    }

    /**
     * 选择应用
     *
     * @param standards 标准，为空时使用CCKS
     * @param aid 应用标识
     * @return 是否成功
     */

    public boolean selectApplication(StandardsEnum standards, String aid) {
        // A null standards value falls back to CCKS.
        byte std = standards == null ? StandardsEnum.CCKS.Value() : standards.Value();
        // Encoded with the platform default charset.
        byte[] applicationId = aid.getBytes();
        int ret = credentialsLib.softpos_select_application(std, applicationId, applicationId.length);
        return ret == 0;
    }

}
