package com.selratro.pos.card.operator;

import com.selratro.pos.card.entity.CardInfo;
import com.selratro.pos.card.entity.CardOption;

import io.reactivex.Observable;

/**
 * cmd is the blocking form that takes and returns raw bytes. cmdAsync delivers the same through
 * Observable.
 */
public interface CardInterface {

  public void open();

  public void close();

  public void reset();

  public Observable<CardInfo> searchCard();

  public CardInfo getCardInfo();

  public void remove();

  public byte[] cmd(byte[] cmd) throws Exception;


  public Observable<byte[]> cmdAsync(byte[] cmd) throws Exception;

  public void setCardOption(CardOption cardOption);

  public CardOption getCardOption();


}
