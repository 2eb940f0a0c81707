/*
 * Parses a scanned code string into a CodeInfo. CodeHeader strips and interprets the header. The
 * bytes after it are split into a 16-byte field block, then a data section whose length that block
 * declares, then a trailing signature of at most 29 bytes. Bytes lying between the data and the
 * last 29 are appended to the body instead. The one-argument form passes an empty prefix.
 */
package com.selratro.jzsy.code;

import org.apache.commons.lang3.StringUtils;

public class CodeVersion3 extends AbstractCode {
    /**
     * Upper bound on signature bytes; the sign array adds a 4-byte prefix in front of them.
     */
    private static final int SIGN_LEN = 29;

    public static CodeInfo parseCode(String code) {
        return parseCode(code, "");
    }

    public static CodeInfo parseCode(String code, String prefix) {
        // Strings under 6 characters are rejected before header parsing, and a null header result
        // is rejected the same way.
        if (code == null || code.length() < 6) {
            throw new RuntimeException("invalid code");
        }
        CodeHeader header = CodeHeader.parse(code);
        if (header == null) {throw new RuntimeException("invalid code");}
        byte[] bytes = header.codeWithoutHead();
        byte[] body = CodeUtils.subBytes(bytes, 0, 16);
        BitsBuffer buffer = BitsBuffer.create(body);
        String head = buffer.readN(8);
        String belongIndustry = StringUtils.substring(head, 0, 2);
        // Integer.valueOf drops leading zeros, so head "01000123" gives industry "01" and
        // companyNo "123"; ccksId pads it back to 6 digits. A non-digit field throws
        // NumberFormatException.
        String companyNo = Integer.valueOf(StringUtils.substring(head, 2, 8)).toString();
        String productNo = Integer.parseInt(buffer.readN(6)) + "";
        String codeId = buffer.readN(16);
        String groupNo = buffer.readN(4);
        int dataLen = Integer.parseInt(buffer.readN(4));
        // A 4-digit field could reach 9999, so values above 512 are refused here.
        if (dataLen < 0 || dataLen > 512) {
            throw new RuntimeException("invalid code");
        }

        byte[] data = CodeUtils.subBytes(bytes, body.length, dataLen);
        int leftLen = bytes.length - body.length - data.length;
        int start = body.length + data.length;
        // Example: 61 bytes with dataLen 10 leave 35, so 6 bytes go onto the body (now 22) and the
        // last 29 become the signature.
        if (leftLen > SIGN_LEN) {
            byte[] _body = new byte[leftLen - SIGN_LEN];
            System.arraycopy(bytes, start, _body, 0, _body.length);
            start += _body.length;
            body = CodeUtils.concat(body, _body);
            leftLen = SIGN_LEN;
        }
        // Last prefix byte records the whole array length, e.g. 33 for a 29-byte signature.
        byte[] sign = new byte[leftLen + 4];
        sign[3] = (byte) sign.length;
        System.arraycopy(bytes, start, sign, 4, sign.length - 4);

        String dataStr = "";
        if (dataLen > 0) {
            // Decoded with the platform default charset; an empty data section yields "".
            dataStr = new String(data);
        }
        //CCKS服务ID
        String ccksId = belongIndustry + StringUtils.leftPad(companyNo, 6, '0') + StringUtils.leftPad(groupNo, 4, '0');

        return CodeInfo.builder()
                .header(header.toString())
                .version(header.getVersion() + "")
                .companyNo(companyNo)
                .belongIndustry(belongIndustry)
                .productNo(productNo)
                .codeType(header.getCodeType().getType())
                .codeId(codeId)
                .ccksId(ccksId)
                .data(dataStr)
                .qrCode(code)
                .onlyCode(CodeUtils.convert(companyNo, productNo, codeId, belongIndustry))
                .sign(sign)
                .body(body)
                .prefix(prefix)
                .build();
    }
}
