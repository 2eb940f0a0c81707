/*
 * Parses version-4 codes whose already parsed header (which must not be null) marks the
 * pharmaceutical standard, reading fields from a 20-byte body and taking the next 29 bytes as the
 * signature. Every other standard type goes to CodeVersion3, which ignores the given header and
 * parses the raw string again.
 */
package com.selratro.jzsy.code;

import com.selratro.jzsy.enums.StandardType;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CodeVersion4 extends AbstractCode {
    private static final Logger log = LoggerFactory.getLogger(CodeVersion4.class);

    public static CodeInfo parseCode(String code, String prefix, CodeHeader header) {
        switch (header.getStandardType()) {
            case PHARMACEUTICAL:
                byte[] bytes = header.codeWithoutHead();
                byte[] body = CodeUtils.subBytes(bytes, 0, 20);
                BitsBuffer headerBuffer = BitsBuffer.create(body);
                // The first 2 of the 8 digits are dropped and leading zeros stripped, so
                // "02000456" gives "456".
                String companyNo = Integer.parseInt(headerBuffer.readN(8).substring(2)) + "";
                String productNo = Integer.parseInt(headerBuffer.readN(6)) + "";
                String codePackageNumber = headerBuffer.readAN(7);
                String randomUnique = headerBuffer.readN(9);
                String codeIntellectualType = headerBuffer.readAN(4);
                String serviceNo = headerBuffer.readN(4);
                // ccksId is the two-digit standard number, the company number padded to 6 digits,
                // then serviceNo as read.
                String ccksId = String.format("%02d%s%s", CodeUtils.char2int(header.getStandardType().
                        getCodeChar()), StringUtils.leftPad(companyNo, 6, "0"),
                        serviceNo);
                // codeId reuses the random part, and onlyCode joins package number, random part
                // and intellectual type.
                String onlyCode = codePackageNumber + randomUnique + codeIntellectualType;
                // Same layout as CodeVersion3's sign: 4-byte prefix with target[3] = 33. Fewer
                // than 29 bytes after the body makes arraycopy throw IndexOutOfBoundsException.
                byte[] target = new byte[4 + 29];
                target[3] = (byte) target.length;
                System.arraycopy(bytes, body.length, target, 4, 29);
                return CodeInfo.builder()
                        .prefix(prefix)
                        .header(header.toString())
                        .codeType(header.getCodeType().getType())
                        .version(String.valueOf(header.getVersion()))
                        .belongIndustry(String.format("%02d", CodeUtils.char2int(header.getStandardType().
                                getCodeChar())))
                        .ccksId(ccksId)
                        .companyNo(companyNo)
                        .productNo(productNo)
                        .codeId(randomUnique)
                        .onlyCode(onlyCode)
                        .qrCode(code)
                        .sign(target)
                        .body(body)
                        .build();
            default:
                return CodeVersion3.parseCode(code, prefix);
        }
    }
}
