/*
 * Tracks one POS exchange: the native session supplies the current step and the command bytes, and
 * maxStep bounds the steps for which inReplay holds. state and amount are volatile, so a write
 * from one thread is seen by others, and card check info and a trade tag travel with the request.
 */
package com.selratro.pos.entities.messenger;

import com.selratro.pos.entities.CardCheckInfo;
import com.selratro.pos.entities.NativeOutData;
import com.selratro.pos.entities.enums.PosState;
import com.selratro.pos.exceptions.SoftposRuntimeException;

import java.util.Arrays;

public class PosRequest {

    private String AID;
    private int serialNumber;
    private byte[] sendToPos;
    private int maxStep;
    volatile PosState state;
    NativeOutData posSession;

    CardCheckInfo cardCheckInfo; // 卡片校验信息
    private String tradeTag;//交易标签
    volatile int amount;

    /**
     * state, amount, cardCheckInfo and tradeTag keep their defaults until their setters run.
     */
    public PosRequest(NativeOutData posSession, int maxStep) {
        this.posSession = posSession;
        this.maxStep = maxStep;
    }

    /**
     * Reads the step straight from the session without a null check, so a null session throws
     * NullPointerException here and in inReplay, whereas getPosCommand throws
     * SoftposRuntimeException instead.
     */
    public int currentStep() {
        return posSession.getCurrentStep();
    }

    public int getAmount() {
        return amount;
    }

    public CardCheckInfo getCardCheckInfo() {
        return cardCheckInfo;
    }

    public int getMaxStep() {
        return maxStep;
    }

    public byte[] getPosCommand() {
        if (posSession == null) throw new SoftposRuntimeException("no command find");
        return posSession.getCommand();
    }

    public NativeOutData getPosSession() {
        return posSession;
    }

    public PosState getState() {
        return state;
    }

    public String getTradeTag() {
        return tradeTag;
    }

    /**
     * True while the session's current step is at most maxStep; with maxStep 3, step 3 gives true
     * and step 4 false.
     */
    public boolean inReplay() {
        return this.posSession.getCurrentStep() <= this.maxStep;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCardCheckInfo(CardCheckInfo cardCheckInfo) {
        this.cardCheckInfo = cardCheckInfo;
    }

    public void setPosSession(NativeOutData posSession) {
        this.posSession = posSession;
    }

    public void setState(PosState state) {
        this.state = state;
    }

    public void setTradeTag(String tradeTag) {
        this.tradeTag = tradeTag;
    }

    @Override
    public String toString() {
        // The session and check info are printed through their own toString.
        return "PosRequest{" + "AID='" + AID + '\''
                + ", serialNumber=" + serialNumber
                + ", sendToPos=" + Arrays.toString(sendToPos)
                + ", state=" + state
                + ", posSession=" + posSession
                + ", cardCheckInfo=" + cardCheckInfo
                + ", tradeTag='" + tradeTag + '\''
                + ", amount=" + amount
                + ", maxStep=" + maxStep + '}';
    }
}
