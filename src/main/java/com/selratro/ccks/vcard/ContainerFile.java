package com.selratro.ccks.vcard;

import com.sun.jna.Pointer;

/**
 * A named file in a Container, held by its native handle.
 */
public interface ContainerFile {

    Pointer getCtx();

    String getName();

    void expand(int offset);

    Pointer getSlice(int offset, int length);

    void updateSlice(Pointer ptr, byte[] data);

    void updateSlice(Pointer ptr, byte[] data, int pos, int length);
}
