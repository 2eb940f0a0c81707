/*
 * Unchecked counterpart of the checked POS exception, carrying an integer status code next to the
 * usual message and cause. Only the message-and-code constructor and setCode change the code,
 * which otherwise stays 0.
 */
package com.selratro.pos.exceptions;

public class SoftposRuntimeException extends RuntimeException {

  private int code;

  public SoftposRuntimeException() {
    super();
  }

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  @Override
  public String toString() {
    // A negative code prints in two's-complement form, so -1 appears as code=0xFFFFFFFF.
    return new StringBuffer("SoftposRuntimeException{\n")
        .append(String.format("code=0x%08X", code))
        .append(",message=")
        .append(getMessage())
        .append("\n")
        .append("}").toString();
  }

  public SoftposRuntimeException(String message) {
    super(message);
  }

  public SoftposRuntimeException(String message, int code) {
    super(message);
    this.code = code;
  }

  public SoftposRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }

  public SoftposRuntimeException(Throwable cause) {
    super(cause);
  }

  /**
   * Passes through the flags that turn off suppression and stack-trace capture.
   */
  public SoftposRuntimeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }
}
