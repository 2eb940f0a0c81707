package com.selratro.ccks.vcard;

import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.sun.jna.Pointer;

import java.io.Closeable;

/**
 * A virtual card that answers APDUs. It is Closeable; after close every command fails.
 */
public interface VC extends Closeable {

    /**
     * send an APDU, return the response with its status word.
     */
    byte[] command(byte[] cmd) throws SecurityLibExecption;

    /**
     * send len bytes of cmd starting at sf.
     */
    byte[] command(byte[] cmd, int sf, int len) throws SecurityLibExecption;

    /**
     * build an APDU from the header Cla, the hex data (Lc is added) and Le (0..255, or none).
     */
    byte[] command(int Le, String Cla, String... hexdata) throws SecurityLibExecption;

    /**
     * same without Le.
     */
    byte[] command(String Cla, String... data) throws SecurityLibExecption;

    /**
     * get handle pointer in native.
     */
    Pointer getCtx();
}
