/*
 * Signals an invalid container as a SecurityLibExecption, with a given message, a message plus
 * error code, or the default message.
 */
package com.selratro.ccks.vcard.exceptions;

import com.selratro.ccks.exceptions.SecurityLibExecption;

public class ContainerInvalidException extends SecurityLibExecption {

    public ContainerInvalidException(String errMsg) {
        super(errMsg);
    }

    public ContainerInvalidException(String errMsg, int errCode) {
        super(errMsg, errCode);
    }

    public ContainerInvalidException() {
        super("container invalid.");
    }

}
