/*
 * Obtains a credential through the older card SDK. It first loads the card file system from the
 * given keyboard and reader and the four paths. It then opens a certificate object from
 * fileBasePath, selects the AID, and sends the certificate-authentication command built from
 * custId, with commands going through the static CardSdk.proxyCommand. Each reply's status word
 * must read 0x90,0x00. The payload without those two bytes is returned as URL-safe Base64.
 */
package com.selratro.legacy.credentials;

import com.selratro.ccks.SE;
import com.selratro.ccks.codec.Base64;
import com.selratro.ccks.utils.ArrayUtils;
import com.selratro.expos.ccks.card.CardSdk;
import com.selratro.expos.ccks.card.exceptions.CardSdkException;
import com.selratro.expos.ccks.cretificate.pos.LegacyPosCertificate;
import com.selratro.expos.ccks.cretificate.pos.LegacyPosCertificateFactory;
import com.selratro.expos.ccks.cretificate.pos.enums.Standards;
import com.selratro.expos.ccks.cretificate.pos.exceptions.LegacySecurityLibException;

@Deprecated
public class LegacyCredentialsOperatorImpl implements LegacyCredentialsProvider {

    /**
     * 获得状态字
     */
    private String toStatusWord(byte[] byteResponse) {
        if (0x90 == byteResponse[0] && 0 == byteResponse[1]) {
            return "0x90,0x00";
        }
        // Because %02X renders a negative byte as unsigned, a success reply formats as
        // "0x90,0x00".
        return String.format("0x%02X,0x%02X", byteResponse[0], byteResponse[1]);
    }

    /**
     * 取出卡片最后返回的状态字节 [?,?]
     */
    private byte[] lastTwoBytes(byte[] byteResponse) {
        // A null reply becomes {-1, -1}, shown as "0xFF,0xFF", so the status check fails.
        if (null == byteResponse) {
            System.out.println("card return nothing!");
            return new byte[]{-1, -1};
        }
        return new byte[]{byteResponse[byteResponse.length - 2], byteResponse[byteResponse.length - 1]};
    }

    private void selectAid(Standards standardsType, LegacyPosCertificate posCertificate, String aid)
            throws LegacySecurityLibException, CardSdkException {
        // pre-processing
        posCertificate.selectApplication(standardsType, aid);
        // process and submit
        byte[] byteResponse = CardSdk.proxyCommand(posCertificate.getAidCommand());
        // post-processing
        String statusWord = this.toStatusWord(lastTwoBytes(byteResponse));
        if (!"0x90,0x00".equals(statusWord)) {
            throw new LegacySecurityLibException("Select AID Failed with Card Back: " + statusWord);
        }
    }

    @Override
    public String generateCredential(Standards standardsType, String aid, byte[] custId, SE keyboard, SE reader,
                                 String cardBasePath, String systemPath, String systemApplicationPath, String fileBasePath) throws LegacySecurityLibException {
        // Starting as null lets the finally block skip closing when loading the file system or
        // opening the certificate throws first.
        LegacyPosCertificate posCertificate = null;
        try {
            // The call order is: load the file system, open the certificate, select the AID, then
            // authenticate.
            CardSdk.loadFileSystem(keyboard, reader, cardBasePath, systemPath, systemApplicationPath, fileBasePath);
            posCertificate = LegacyPosCertificateFactory.openLegacyPosCertificate(fileBasePath);
            // select aid
            selectAid(standardsType, posCertificate, aid);
            // get certificate
            byte[] byteResponse = CardSdk.proxyCommand(posCertificate.getCertAuthenticationCommand(custId));
            String statusWord = this.toStatusWord(lastTwoBytes(byteResponse));
            if (!"0x90,0x00".equals(statusWord)) {
                throw new LegacySecurityLibException("Select AID Failed with Card Back" + statusWord);
            }
            // The end index length - 2 strips the trailing status word before encoding.
            return Base64.encodeBase64URLSafeString(ArrayUtils.subarray(byteResponse, 0, byteResponse.length - 2));
        } catch (CardSdkException e) {
            e.printStackTrace();
            // SDK failures are rethrown as LegacySecurityLibException with the original message,
            // after the stack trace is printed.
            throw new LegacySecurityLibException(e.getMessage());
        } finally {
            if (null != posCertificate) {
                posCertificate.close();
            }
        }
    }
}
