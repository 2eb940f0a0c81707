/*
 * Root bean of a parsed DP file that holds only its batch header.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

/**
 * Root (ftdp) of a DP file.
 */
public class Ftdp {
    private BatchInfo batchInfo;

    public BatchInfo getBatchInfo() {
        return batchInfo;
    }

    public void setBatchInfo(BatchInfo batchInfo) {
        this.batchInfo = batchInfo;
    }

    @Override
    public String toString() {
        // The null guard lets a partly built root print version=null instead of throwing.
        return "Ftdp{version=" + (batchInfo == null ? null : batchInfo.getVersion()) + "}";
    }
}
