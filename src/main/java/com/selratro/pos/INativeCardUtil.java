package com.selratro.pos;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

/**
 * JNA binding to the command proxy of the native "softcard" library, through which VisualPosImpl
 * talks to the loaded virtual card directly.
 */
public interface INativeCardUtil extends Library {

    INativeCardUtil INSTANCE = Native.loadLibrary("softcard", INativeCardUtil.class);

    int command_proxy(byte[] apdu, int len, byte[] response, Pointer responseLen);
}
