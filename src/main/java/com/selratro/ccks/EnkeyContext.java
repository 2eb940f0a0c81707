package com.selratro.ccks;

import com.sun.jna.Pointer;

/**
 * A loaded exchange key (SE.loadEnkey): the native exchange context it stands on.
 */
public interface EnkeyContext {
    Pointer getCtx();
}
