/*
 * Unchecked counterpart of CardException, with the same int code, constructors and toString
 * layout, for card failures that callers need not declare. The code is 0 unless it is given to the
 * (message, code) constructor or set through setCode.
 */
package com.selratro.pos.card.exception;

public class CardRuntimeException extends RuntimeException {

  private int code;

  public CardRuntimeException() {
  }

  public CardRuntimeException(String message) {
    super(message);
  }

  public CardRuntimeException(String message, int code) {
    super(message);
    this.code = code;
  }

  public CardRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }

  public CardRuntimeException(Throwable cause) {
    super(cause);
  }

  public CardRuntimeException(String message, Throwable cause, boolean enableSuppression,
      boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  @Override
  public String toString() {
    // As in CardException, %08X pads the code to eight hex digits, so 0x6A82 prints as
    // "code=0x00006A82", and a negative code prints in its two's-complement form.
    return new StringBuffer("CardRuntimeException{\n").append(String.format("code=0x%08X", code))
        .append(",").append("message=").append(getMessage()).append("\n")
        .append("}")
        .toString();
  }
}
