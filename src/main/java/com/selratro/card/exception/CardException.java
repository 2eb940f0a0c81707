/*
 * Exception for card operations that adds no fields or behaviour of its own; each constructor
 * passes its arguments unchanged to the CardRuntimeException constructor of the same shape,
 * including the one with a numeric error code.
 */
package com.selratro.card.exception;

import com.selratro.pos.card.exception.CardRuntimeException;

public class CardException extends CardRuntimeException {
    public CardException(String message) {
        super(message);
    }

    public CardException(String message, Throwable cause) {
        super(message, cause);
    }

    public CardException(String message, int errno) {
        super(message, errno);
    }

    public CardException() {
    }

    public CardException(Throwable cause) {
        super(cause);
    }

    public CardException(String message, Throwable cause,
                         boolean enableSuppression,
                         boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
