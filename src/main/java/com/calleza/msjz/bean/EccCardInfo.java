/*
 * Bundles an EccCardMacAnd19 object with four raw byte array results so they travel as one value;
 * every field starts null until its setter is called.
 */
package com.calleza.msjz.bean;

public class EccCardInfo {
    private EccCardMacAnd19 eccCardMacAnd19;
    private byte[] prepareMacRes;
    private byte[] prepareOneRes;
    private byte[] prepareTwoRes;
    /**
     * Getters and setters store and return the array references themselves, so changing an array
     * after setting it also changes what later getters return.
     */
    private byte[] prepareFile19Res;

    public EccCardMacAnd19 getEccCardMacAnd19() {
        return eccCardMacAnd19;
    }

    public byte[] getPrepareFile19Res() {
        return prepareFile19Res;
    }

    public byte[] getPrepareMacRes() {
        return prepareMacRes;
    }

    public byte[] getPrepareOneRes() {
        return prepareOneRes;
    }

    public byte[] getPrepareTwoRes() {
        return prepareTwoRes;
    }

    public void setEccCardMacAnd19(EccCardMacAnd19 eccCardMacAnd19) {
        this.eccCardMacAnd19 = eccCardMacAnd19;
    }

    public void setPrepareFile19Res(byte[] prepareFile19Res) {
        this.prepareFile19Res = prepareFile19Res;
    }

    public void setPrepareMacRes(byte[] prepareMacRes) {
        this.prepareMacRes = prepareMacRes;
    }

    public void setPrepareOneRes(byte[] prepareOneRes) {
        this.prepareOneRes = prepareOneRes;
    }

    public void setPrepareTwoRes(byte[] prepareTwoRes) {
        this.prepareTwoRes = prepareTwoRes;
    }
}
