package com.selratro.ccks;

import java.util.concurrent.ConcurrentHashMap;

public final class CcksConstants {
    /**
     * SEs built by SEFactory, keyed by SEFactory.getSeHash(pack, tag).
     */
    public static final ConcurrentHashMap<String, SE> SE_MAP = new ConcurrentHashMap<String, SE>();

    private CcksConstants() {
    }
}
