/*
 * Obtains an authentication code from a card. It opens a certificate object from fileBasePath and
 * selects the AID by sending that object's command through a new CardCommandSender. It then sends
 * the certificate-authentication command built from custId. After each exchange the two trailing
 * status bytes must read 0x90,0x00. The remaining reply data is returned as URL-safe Base64, and
 * the certificate is closed in every path once opened.
 */
package com.selratro.credentials;

import com.selratro.card.CardCommandSender;
import com.selratro.card.exception.CardException;
import com.selratro.ccks.codec.Base64;
import com.selratro.ccks.utils.ArrayUtils;
import com.selratro.certificate.pos.PosCertificate;
import com.selratro.certificate.pos.PosCertificateFactory;
import com.selratro.certificate.pos.exceptions.SecurityLibException;
import com.selratro.pos.entities.enums.StandardsEnum;

class CredentialsOperatorImpl implements CredentialsProvider {

    /**
     * 获得状态字
     */
    private String toStatusWord(byte[] byteResponse) {
        if (0x90 == byteResponse[0] && 0 == byteResponse[1]) {
            return "0x90,0x00";
        }
        // %02X prints a negative byte as its unsigned value, so a reply ending in 0x90 0x00
        // formats as "0x90,0x00" and passes the caller's check.
        return String.format("0x%02X,0x%02X", byteResponse[0], byteResponse[1]);
    }

    /**
     * 取出卡片最后返回的状态字节 [?,?]
     */
    private byte[] lastTwoBytes(byte[] byteResponse) {
        // A null reply, or one too short for a status word, yields {-1, -1}, which formats as
        // "0xFF,0xFF" and fails the check.
        if (null == byteResponse || 2 > byteResponse.length) {
            System.out.println("card return nothing! or card return was broken!");
            return new byte[]{-1, -1};
        }
        return new byte[]{byteResponse[byteResponse.length - 2], byteResponse[byteResponse.length - 1]};
    }

    private void selectAid(StandardsEnum standardsType, PosCertificate posCertificate,
                           CardCommandSender cardCommandSender, String aid) throws SecurityLibException, CardException {
        // pre-processing
        posCertificate.selectApplication(standardsType, aid);
        // process and submit
        byte[] byteResponse = cardCommandSender.transceive(posCertificate.getAidCommand());
        // post-processing
        String statusWord = this.toStatusWord(lastTwoBytes(byteResponse));
        if (!"0x90,0x00".equals(statusWord)) {
            throw new SecurityLibException("Select AID Failed with Card Back: " + statusWord);
        }
    }

    @Override
    public String getAuthCode(StandardsEnum standardsType, String aid, byte[] custId, String fileBasePath) throws SecurityLibException {
        // A new sender is made per call, so no sender state is carried between requests.
        CardCommandSender cardCommandSender = new CardCommandSender();
        PosCertificate posCertificate = PosCertificateFactory.openPosCertificate(fileBasePath);
        if (null == posCertificate) {
            throw new SecurityLibException("init SoftCard or SoftPos Failed");
        }

        try {
            // select aid
            selectAid(standardsType, posCertificate, cardCommandSender, aid);
            // get certificate
            byte[] byteResponse = cardCommandSender.transceive(posCertificate.getCertAuthenticationCommand(custId));
            String statusWord = this.toStatusWord(lastTwoBytes(byteResponse));
            if (!"0x90,0x00".equals(statusWord)) {
                throw new SecurityLibException("Select AID Failed with Card Back: " + statusWord);
            }
            // The end index length - 2 leaves the two status bytes out, so only the payload is
            // encoded.
            return Base64.encodeBase64URLSafeString(ArrayUtils.subarray(byteResponse, 0, byteResponse.length - 2));
        } catch (CardException e) {
            e.printStackTrace();
            // Card transport errors reach the caller as SecurityLibException carrying the card
            // error's message; the finally block still closes the certificate.
            throw new SecurityLibException(e.getMessage());
        } finally {
            if (null != posCertificate) {
                posCertificate.close();
            }
        }
    }
}
