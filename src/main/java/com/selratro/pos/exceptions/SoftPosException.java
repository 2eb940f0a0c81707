/*
 * Checked exception carrying a message plus an integer status code, which stays 0 unless passed to
 * the two-argument constructor or set later.
 */
package com.selratro.pos.exceptions;

public class SoftPosException extends Exception {

  public SoftPosException() {
    super();
  }

  private int code;

  public SoftPosException(String message) {
    super(message);
  }

  public SoftPosException(String message, int code) {
    super(message);
    this.code = code;
  }

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  @Override
  public String toString() {
    // The code prints as eight uppercase hex digits, so code 5 appears as code=0x00000005.
    return new StringBuffer("SoftPosException{\n")
        .append(String.format("code=0x%08X", code))
        .append(",message=")
        .append(getMessage())
        .append("\n")
        .append("}").toString();
  }
}
