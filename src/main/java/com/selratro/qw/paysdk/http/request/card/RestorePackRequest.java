/*
 * Holds one cardFile string; its setter returns this, and nothing checks the content.
 */
package com.selratro.qw.paysdk.http.request.card;

public class RestorePackRequest {
    private String cardFile;

    public String getCardFile() {
        return cardFile;
    }

    public RestorePackRequest setCardFile(String cardFile) {
        this.cardFile = cardFile;
        return this;
    }
}
