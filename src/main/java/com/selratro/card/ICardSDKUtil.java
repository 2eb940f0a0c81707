package com.selratro.card;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

/**
 * JNA binding to the command proxy of the native "softcard" library (the same function that
 * ISoftCard.command_proxy binds). Bound by name, so the name and argument order must match.
 */
public interface ICardSDKUtil extends Library {

    ICardSDKUtil INSTANCE = Native.loadLibrary("softcard", ICardSDKUtil.class);

    int command_proxy(byte[] apdu, int len, byte[] response, Pointer responseLen);
}
