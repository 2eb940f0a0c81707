/*
 * Holds the state of one recharge, purchase or card-check request. The AID, amount, serial number
 * and callback are set at creation, and setters later fill in the latest native output frame, a
 * step total, two MAC strings and a byte array to send. The constructor is private, so instances
 * come only from the three factories. getPurchaseVO and getRechargeVO have identical bodies, so
 * nothing stored in the object records which operation it belongs to.
 */
package com.selratro.pos.entities;

import com.selratro.pos.card.callback.PosCallback;

import java.util.Arrays;

/**
 * recharge purchase card check all use this class
 * already deprecated
 */
@Deprecated
public class RPVO {
    private String AID;
    private int amount;
    private int serialNumber;
    private PosCallback purchaseCallback;

    /**
     * Stores the NativeOutData reference exactly as passed to the setter; later changes to that
     * object show through here.
     */
    private NativeOutData posOutData;
    private int allStep;
    private String jmjBackMac1;
    private String jmjBackMac2;
    private byte[] sendToPos;

    /**
     * Parameter named PosCallback shadows the type name inside this body; it is stored as the
     * purchase callback for every kind of request.
     */
    private RPVO(String AID, int amount, int serialNumber, PosCallback PosCallback) {
        this.AID = AID;
        this.amount = amount;
        this.serialNumber = serialNumber;
        this.purchaseCallback = PosCallback;
    }

    /**
     * A check request carries no amount, so amount is fixed at 0.
     */
    public static RPVO getCheckCardVO(String AID, int serialNumber, PosCallback PosCallback) {
        return new RPVO(AID, 0, serialNumber, PosCallback);
    }

    /**
     * Same construction as getRechargeVO; the caller must keep track of which flow the object is
     * used for.
     */
    public static RPVO getPurchaseVO(String AID, int amount, int serialNumber, PosCallback PosCallback) {
        return new RPVO(AID, amount, serialNumber, PosCallback);
    }

    public static RPVO getRechargeVO(String AID, int amount, int serialNumber, PosCallback PosCallback) {
        return new RPVO(AID, amount, serialNumber, PosCallback);
    }

    public String getAID() {
        return AID;
    }

    public int getAllStep() {
        return allStep;
    }

    public int getAmount() {
        return amount;
    }

    public String getJmjBackMac1() {
        return jmjBackMac1;
    }

    public String getJmjBackMac2() {
        return jmjBackMac2;
    }

    public NativeOutData getPosOutData() {
        return posOutData;
    }

    public PosCallback getPurchaseCallback() {
        return purchaseCallback;
    }

    public byte[] getSendToPos() {
        return sendToPos;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setAID(String AID) {
        this.AID = AID;
    }

    public void setAllStep(int allStep) {
        this.allStep = allStep;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setJmjBackMac1(String jmjBackMac1) {
        this.jmjBackMac1 = jmjBackMac1;
    }

    public void setJmjBackMac2(String jmjBackMac2) {
        this.jmjBackMac2 = jmjBackMac2;
    }

    public void setPosOutData(NativeOutData posOutData) {
        this.posOutData = posOutData;
    }

    public void setPurchaseCallback(PosCallback purchaseCallback) {
        this.purchaseCallback = purchaseCallback;
    }

    public void setSendToPos(byte[] sendToPos) {
        this.sendToPos = sendToPos;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Nests posOutData through its own toString and prints sendToPos element by element through
     * Arrays.toString.
     */
    @Override
    public String toString() {
        return "RPVO{" +
                "AID='" + AID + '\'' +
                ", amount=" + amount +
                ", serialNumber=" + serialNumber +
                ", purchaseCallback=" + purchaseCallback +
                ", posOutData=" + posOutData +
                ", allStep=" + allStep +
                ", jmjBackMac1='" + jmjBackMac1 + '\'' +
                ", jmjBackMac2='" + jmjBackMac2 + '\'' +
                ", sendToPos=" + Arrays.toString(sendToPos) +
                '}';
    }
}
