/*
 * Plain bean for the batch header of a DP file: its version, encryption settings, card count and
 * card entry, with getters and setters only.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

/**
 * batchInfo of a DP file.
 */
public class BatchInfo {
    private String version;
    private String encryption;
    private String encryptionKey;
    /**
     * The count is held as text; nothing here parses it or checks it as a number.
     */
    private String count;
    /**
     * The card entry of the batch; it stays null until setCard is called.
     */
    private Card card;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }
}
