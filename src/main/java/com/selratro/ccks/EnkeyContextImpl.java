/*
 * Holds a native pointer, stored as given, and returns it as this EnkeyContext's context.
 */
package com.selratro.ccks;

import com.sun.jna.Pointer;

public class EnkeyContextImpl implements EnkeyContext {
    private final Pointer ctx;

    @Override
    public Pointer getCtx() {
        return ctx;
    }

    public EnkeyContextImpl(Pointer ctx) {
        this.ctx = ctx;
    }
}
