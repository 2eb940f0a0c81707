package com.selratro.expos.ccks.card.exceptions;

/**
 * Failure of the legacy CardSdk (file system load).
 */
@Deprecated
public class CardSdkException extends Exception {

    public CardSdkException(String message) {
        super(message);
    }
}
