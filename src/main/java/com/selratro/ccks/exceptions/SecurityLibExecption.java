/*
 * Checked exception that carries a numeric code alongside its message; the code is 0 unless it is
 * passed to the constructor or set with setCode.
 */
package com.selratro.ccks.exceptions;

public class SecurityLibExecption extends Exception {

    private int code = 0;

    public SecurityLibExecption() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("SecurityLibExecption{");
        // The code is printed as eight upper-case hex digits, so code 26 appears as
        // code=0x0000001A.
        sb.append(String.format("code=0x%08X", code))
                .append(",message=").append(getMessage())
                .append('}');
        return sb.toString();
    }

    public SecurityLibExecption(String message) {
        super(message);
    }

    public SecurityLibExecption(String message, int code) {
        super(message);
        this.code = code;
    }

}
