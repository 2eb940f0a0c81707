/*
 * Unchecked exception with constructors that only forward their arguments to RuntimeException, so
 * throwing methods need not declare it.
 */
package com.selratro.jzsy.exeception;

public class CcksCodeException extends RuntimeException{
    public CcksCodeException() {
        super();
    }

    public CcksCodeException(String message) {
        super(message);
    }

    public CcksCodeException(String message, Throwable cause) {
        super(message, cause);
    }

    public CcksCodeException(Throwable cause) {
        super(cause);
    }

    /**
     * The two flags control whether suppressed exceptions are recorded and whether a stack trace
     * is filled in.
     */
    public CcksCodeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
