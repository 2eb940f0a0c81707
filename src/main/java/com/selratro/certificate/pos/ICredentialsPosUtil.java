/*
 * Declares the native softpos credential calls through JNA; INSTANCE loads the library when the
 * interface is initialised.
 */
package com.selratro.certificate.pos;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

/**
 * JNA binding to the credential functions of the native "softpos" library.
 */
public interface ICredentialsPosUtil extends Library {

    /**
     * Native.loadLibrary throws UnsatisfiedLinkError if "softpos" cannot be found, so the first
     * use of INSTANCE fails.
     */
    ICredentialsPosUtil INSTANCE = Native.loadLibrary("softpos", ICredentialsPosUtil.class);

    void softpos_container_close();

    /**
     * A Java byte[] crosses JNA as a bare pointer, so its length travels separately in aid_len.
     */
    int softpos_select_application(byte id, byte[] aid, int aid_len);

    int softpos_certification_init(String secureDir, int dirLen);

    int softpos_get_cert_authentication_cmd(byte[] custId, int nowSec, byte[] cmd, Pointer cmdLen);

    int softpos_select_aid_cmd(byte[] cmd, Pointer cmdLen);
}
