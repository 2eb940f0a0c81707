/*
 * Adapts Android NFC reader mode to the CardInterface contract, turning tag discoveries into an
 * RxJava stream. The constructor creates the status subject through reset() and enables reader
 * mode with this object as callback. onTagDiscovered connects IsoDep tags, stores the connection
 * and pushes a status-1 NfcTagBean into the BehaviorSubject. searchCard filters that subject and
 * maps each tag to a CardInfo, while cmd and cmdAsync send APDUs over the stored connection. close
 * completes the stream, closes the connection and disables reader mode.
 */
package com.calleza.msjz.util.nfc;

import android.annotation.TargetApi;
import android.app.Activity;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Build;
import android.util.Log;

import com.calleza.msjz.bean.NfcTagBean;
import com.selratro.pos.card.entity.CardInfo;
import com.selratro.pos.card.entity.CardOption;
import com.selratro.pos.card.operator.CardInterface;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import java.io.IOException;
import java.util.Arrays;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class Nfc14443Card implements CardInterface, NfcAdapter.ReaderCallback {

    public static final String TAG = Nfc14443Card.class.getSimpleName();

    /**
     * Polls only NFC-A and NFC-V tags and skips the platform's NDEF check, so tags reach
     * onTagDiscovered without an NDEF read.
     */
    private static int READER_FLAGS =
            NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
                    | NfcAdapter.FLAG_READER_NFC_V
                    | NfcAdapter.FLAG_READER_NFC_A
            ;


    @TargetApi(Build.VERSION_CODES.KITKAT)
    public Nfc14443Card(Activity ctx) {
        this.ctx = ctx;
        try {
            reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Throws RuntimeException when NFC is switched off, so callers must be ready for
        // construction to fail.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this.ctx);
        if (!adapter.isEnabled()) {
            Log.e(TAG, "nfc disabled!");
            throw new RuntimeException("nfc disabled!");
        }
        adapter.enableReaderMode(this.ctx, this, READER_FLAGS, null);

    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void close() {
        // Completing the subject ends every searchCard subscription on it, and later onNext calls
        // on the completed subject are ignored.
        status.onComplete();
        if (isoDep != null) {
            try {
                isoDep.close();
            } catch (IOException e) {
                Log.e(TAG, "ioexception: ", e);
            }
            isoDep = null;
        }
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(ctx);
        adapter.disableReaderMode(ctx);
    }

    @Override
    public byte[] cmd(byte[] apduStr) throws IOException {
        if (isoDep == null) {
            throw new RuntimeException("[nfc]iosDep is null!!!");
        }
        return isoDep.transceive(apduStr);
    }

    @Override
    public Observable<byte[]> cmdAsync(byte[] sendData) throws IOException {
        return Observable.just(cmd(sendData));
    }

    public Tag nfcTag;
    private CardInfo cardInfo;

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
    public void open() {
    }

    /**
     * Checks the tag's technology list for the IsoDep class name.
     */
    public boolean isIsoDep(Tag tag) {
        return Arrays.asList(tag.getTechList()).contains(IsoDep.class.getName());
    }

    private IsoDep isoDep = null;
    /**
     * Replaced wholesale by reset(); subscribers to the previous subject receive no further
     * events.
     */
    private BehaviorSubject<NfcTagBean> status;
    private Activity ctx;

    @Override
    public void remove() {

    }

    @Override
    public void reset() {
        // Status 0 is the idle default. Because a BehaviorSubject replays its latest value, new
        // subscribers see this until a tag arrives, and searchCard filters it out.
        NfcTagBean nfcTagBean = new NfcTagBean();
        nfcTagBean.setNfcStatus(0);
        status = BehaviorSubject.createDefault(nfcTagBean);
    }

    @Override
    public Observable<CardInfo> searchCard() {
        // Because the subject replays its latest value, subscribing after a tag was discovered
        // still yields a CardInfo for that tag. The map step also stores the tag and the CardInfo
        // in the fields read by getCardInfo.
        return status.filter(new Predicate<NfcTagBean>() {
            @Override
            public boolean test(NfcTagBean nfcTagBean) throws Exception {
                return nfcTagBean.getNfcStatus().intValue() == 1;
            }
        }).map(new Function<NfcTagBean, CardInfo>() {
            @Override
            public CardInfo apply(NfcTagBean nfcTagBean) throws Exception {
                nfcTag = nfcTagBean.getTag();
                cardInfo = new CardInfo();
                // Non-IsoDep tags, such as NFC-V, yield a CardInfo with no historical bytes.
                if (isIsoDep(nfcTagBean.getTag())) {
                    // The historical bytes come from this event's tag.
                    cardInfo.setHistoricalBytes(IsoDep.get(nfcTagBean.getTag()).getHistoricalBytes());
                }
                return cardInfo;
            }
        });
    }

    @Override
    public void onTagDiscovered(Tag tag) {
        // Each IsoDep tag replaces the stored IsoDep. If connect fails, the stored IsoDep is
        // cleared and this event is not emitted.
        if (isIsoDep(tag)) {
            IsoDep newIsoDep = IsoDep.get(tag);
            try {
                newIsoDep.connect();
            } catch (IOException e) {
                isoDep = null;
                Log.e(TAG, "ioexception: ", e);
                return;
            }
            isoDep = newIsoDep;
        }

        // Non-IsoDep tags reach here without touching the stored IsoDep, so a prior connection
        // stays in place for cmd.
        Log.i(TAG, "[nfc]onTagDiscovered");
        NfcTagBean nfcTagBean = new NfcTagBean();
        nfcTagBean.setTag(tag);
        nfcTagBean.setNfcStatus(1);
        status.onNext(nfcTagBean);
    }
}
