package com.selratro.jzsy.code;

/**
 * Finds the code in scanned text and hands it to the parser of its version. The text may be the
 * bare code, a URL ending in "?q=" + code or in "/" + code, and may go on with "||" parts.
 */
public final class CodeParserFactory {
    private static final String QUERY = "?q=";

    private CodeParserFactory() {
    }

    /**
     * Null when the text holds no code of a known version; a code of a known version that does not
     * parse throws.
     */
    public static CodeInfo parseCode(String text) {
        if (text == null) {
            return null;
        }
        String code = text.split("\\|{2}")[0];
        String prefix = "";
        int q = code.indexOf(QUERY);
        if (q >= 0) {
            prefix = code.substring(0, q + QUERY.length());
        } else if (code.lastIndexOf('/') >= 0) {
            prefix = code.substring(0, code.lastIndexOf('/') + 1);
        }
        code = code.substring(prefix.length());
        CodeHeader header = CodeHeader.parse(code);
        if (header == null) {
            return null;
        }
        switch (header.getVersion()) {
            case 3:
                return CodeVersion3.parseCode(code, prefix);
            case 4:
                return CodeVersion4.parseCode(code, prefix, header);
            default:
                return null;
        }
    }
}
