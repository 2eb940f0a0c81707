/*
 * Checked card-layer exception that carries an int code along with the message and cause. The code
 * stays 0 unless the (message, code) constructor or setCode sets it, and toString prints it in
 * hex.
 */
package com.selratro.pos.card.exception;

public class CardException extends Exception {

  private int code;

  public CardException() {
  }

  public CardException(String message) {
    super(message);
  }

  public CardException(String message, int code) {
    super(message);
    this.code = code;
  }

  public CardException(String message, Throwable cause) {
    super(message, cause);
  }

  public CardException(Throwable cause) {
    super(cause);
  }

  public CardException(String message, Throwable cause, boolean enableSuppression,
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
    // The code is zero-padded to eight uppercase hex digits, so 255 prints as "code=0x000000FF"
    // and -1 as "code=0xFFFFFFFF"; the embedded newlines put the text on three lines.
    return new StringBuffer("CardException{\n").append(String.format("code=0x%08X", code))
        .append(",").append("message=").append(getMessage()).append("\n")
        .append("}")
        .toString();
  }
}
