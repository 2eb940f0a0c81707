/*
 * Adapts a loaded VC to the POS library's CardInterface so the POS can drive it like a card.
 * Commands run synchronously through VCFactory.excCommand, and cmdAsync wraps that same result in
 * an Observable. The lifecycle and option methods do nothing, and the card info is a CardInfo
 * flagged as virtual.
 */
package com.selratro.qw.paysdk.utils;

import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.VCFactory;
import com.selratro.pos.card.entity.CardInfo;
import com.selratro.pos.card.entity.CardOption;
import com.selratro.pos.card.operator.CardInterface;

import io.reactivex.Observable;

public class NfcVirtualCard implements CardInterface {
    private VC vc;
    private CardInfo cardInfo;

    public NfcVirtualCard(VC vc) {
        this.vc = vc;
        init();
    }
    private void init(){
        // With a null vc, cardInfo stays null and searchCard returns null instead of an Observable.
        if (null != vc) {
            cardInfo = new CardInfo();
            cardInfo.setVirtualCard(true);
        }
    }
    /**
     * Returns the response bytes, or null when the library throws SecurityLibExecption, so callers
     * of cmd must handle a null reply.
     */
    private byte[] commandApdu(byte[] apdu) {
        byte[] recvBuf;
        try {
            recvBuf = VCFactory.excCommand(apdu, vc);
        } catch (SecurityLibExecption e) {
            return null;
        }
        return recvBuf;
    }

    @Override
    public void open() {

    }

    @Override
    public void close() {

    }

    @Override
    public byte[] cmd(byte[] bytes){
        return commandApdu(bytes);
    }

    @Override
    public Observable<byte[]> cmdAsync(byte[] bytes) {
        return Observable.just(cmd(bytes));
    }

    @Override
    public void reset() {

    }

    @Override
    public void remove() {

    }

    @Override
    public CardOption getCardOption() {
        return null;
    }

    @Override
    public void setCardOption(CardOption cardOption) {

    }

    @Override
    public CardInfo getCardInfo() {
        return cardInfo;
    }

    @Override
    public Observable<CardInfo> searchCard() {
        if (null != vc) {
            return Observable.just(cardInfo);
        }
        return null;
    }
}
