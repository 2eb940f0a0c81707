package com.selratro.virtualcard;

/**
 * Answer of IUser.applyCard, getBackCard, applyElectronicId and getBackElectronicId: the card got.
 */
public class ApplyCardResult extends Result {

    private String vcardId;

    public String getVcardId() {
        return vcardId;
    }

    public void setVcardId(String vcardId) {
        this.vcardId = vcardId;
    }
}
