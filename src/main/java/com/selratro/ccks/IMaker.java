package com.selratro.ccks;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

/**
 * JNA binding to the pack maker of the native "softkey" library (used by MakerUtil): a maker pack
 * makes packs for new ids of its domain (spec at the top of stubs/native/softkey/softkey.c).
 * Returned Pointers stay valid until the next call on the same context or its destruction.
 */
public interface IMaker extends Library {

    IMaker INSTANCE = Native.loadLibrary("softkey", IMaker.class);

    void maker_start_log(String path, int level);

    Pointer maker_create_context(byte[] pack, int packLen);

    void maker_destroy_context(Pointer ctx);

    /** request: an id, or MakerRequest JSON */
    Pointer maker_make(Pointer ctx, String request, Pointer outLen);

    Pointer maker_get_key(Pointer ctx, byte[] pack, int packLen, String id, String encode, Pointer outLen);

    Pointer maker_dm_combine_id(Pointer ctx, byte[] id1, int id1Len, byte[] id2, int id2Len, Pointer outLen);
}
