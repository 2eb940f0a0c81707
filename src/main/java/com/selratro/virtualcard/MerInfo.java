/*
 * Merchant details emitted by the decodeMerQrCode methods of IUser and IVirtualCard; it extends
 * Result, and its setters return this for chaining.
 */
package com.selratro.virtualcard;

public class MerInfo extends Result{

    private String merId;
    private String merName;
    private String merAddress;
    private String token;

    public String getMerAddress() {
        return merAddress;
    }

    public String getMerId() {
        return merId;
    }

    public String getMerName() {
        return merName;
    }

    /**
     * token is kept as an opaque string; this class neither reads nor checks it.
     */
    public String getToken() {
        return token;
    }

    public MerInfo setMerAddress(String merAddress) {
        this.merAddress = merAddress;
        return this;
    }

    public MerInfo setMerId(String merId) {
        this.merId = merId;
        return this;
    }

    public MerInfo setMerName(String merName) {
        this.merName = merName;
        return this;
    }

    public MerInfo setToken(String token) {
        this.token = token;
        return this;
    }
}
