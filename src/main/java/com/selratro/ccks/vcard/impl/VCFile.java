/*
 * Pairs a container file name with the native pointer that getFile obtained, exposed through
 * getName and getCtx. Instances come only from the static create factory, because the constructor
 * is private.
 */
package com.selratro.ccks.vcard.impl;

import com.selratro.ccks.vcard.ContainerFile;
import com.sun.jna.Pointer;

public class VCFile implements ContainerFile {
    private Pointer ctx;
    private String name;

    private VCFile() {
    }

    public static ContainerFile create(String name, Pointer ctx) {
        VCFile vcFile = new VCFile();
        vcFile.name = name;
        vcFile.ctx = ctx;
        return vcFile;
    }

    @Override
    public void expand(int offset) {

    }

    @Override
    public Pointer getCtx() {
        return ctx;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Pointer getSlice(int offset, int length) {
        return null;
    }

    @Override
    public void updateSlice(Pointer ptr, byte[] data) {

    }

    @Override
    public void updateSlice(Pointer ptr, byte[] data, int pos, int length) {

    }

}
