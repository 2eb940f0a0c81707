package com.selratro.expos.ccks.cretificate.pos.exceptions;

/**
 * Checked exception that pairs a message with a native library return code. The code defaults to 0
 * unless it is passed to the two-argument constructor or to setCode.
 */
public class LegacySecurityLibException extends Exception {
    private int code;

    public LegacySecurityLibException() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("SecurityLibExecption{");
        // Formats the code as eight uppercase hex digits; 255 prints as 0x000000FF, negatives show
        // in two's complement.
        sb.append(String.format("code=0x%08X", code));
        sb.append(",message=").append(getMessage());
        sb.append('}');
        return sb.toString();
    }

    public LegacySecurityLibException(String message) {
        super(message);
    }

    public LegacySecurityLibException(String message, int code) {
        super(message);
        this.code = code;
    }
}
