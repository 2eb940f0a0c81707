/*
 * Signals an invalid container as a checked SecurityLibExecption, optionally with a numeric code;
 * the no-argument form uses a fixed message.
 */
package com.selratro.ccks.exceptions;

public class ContainerInvalidException extends SecurityLibExecption {
    public ContainerInvalidException(String message) {
        super(message);
    }

    public ContainerInvalidException(String message, int code) {
        super(message, code);
    }

    public ContainerInvalidException() {
        super("container invalid.");
    }
}
