/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose AAR loads only Android native
 * code): SDK settings (none are read here).
 */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
