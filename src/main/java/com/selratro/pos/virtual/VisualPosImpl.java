/*
 * Drives a native soft-POS library through JNA and relays the card commands it asks for to a
 * CardInterface, exposing balance reads, file reads, AID checks, purchase and recharge as RxJava
 * Observables. Each operation selects the AID in the native library, waits for a card from
 * searchCard, runs native step 0, then hands the output to replayCommandWithTempStandard. That
 * method alternates native steps and card exchanges until the native side reports success, failure
 * or a pause. The posRequest field carries state between these stages. Purchase and recharge pause
 * at COMMAND_BREAK for an external MAC check and later resume from the saved session.
 */
package com.selratro.pos.virtual;

import com.alibaba.fastjson.JSON;
import com.selratro.bytes.ByteArrays;
import com.selratro.bytes.HexUtils;
import com.selratro.ccks.SE;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.Hex;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.selratro.pos.INativeCardUtil;
import com.selratro.pos.INativePosUtil;
import com.selratro.pos.VisualPos;
import com.selratro.pos.card.entity.CardInfo;
import com.selratro.pos.card.operator.CardInterface;
import com.selratro.pos.entities.CardCheckInfo;
import com.selratro.pos.entities.CardCheckResult;
import com.selratro.pos.entities.CardFile15;
import com.selratro.pos.entities.CardFile16;
import com.selratro.pos.entities.CardFile19;
import com.selratro.pos.entities.NativeOutData;
import com.selratro.pos.entities.enums.CardCommandEnum;
import com.selratro.pos.entities.enums.CardFileType;
import com.selratro.pos.entities.enums.CommandEnum;
import com.selratro.pos.entities.enums.PosState;
import com.selratro.pos.entities.enums.PosTerminalContains;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.pos.entities.mactags.CcksTrade;
import com.selratro.pos.entities.mactags.DhoTrade;
import com.selratro.pos.entities.messenger.CardResponse;
import com.selratro.pos.entities.messenger.PosRequest;
import com.selratro.pos.exceptions.SoftPosException;
import com.selratro.pos.exceptions.SoftposRuntimeException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds one card session at a time: the standard, the last selected AID and the current PosRequest
 * are instance fields that each flow reads and overwrites, so the flatMap stages of a flow read
 * whatever PosRequest was stored last. Only checkAID(String) is synchronized, and its lock covers
 * building the Observable, not the stages that run later.
 */
public final class VisualPosImpl implements VisualPos {

    public static final int MAXIMUM_NUMBER_OF_TIMES = 16;
    private static final String TAG = "VisualPos";
    /**
     * Second native return code accepted as success besides NATIVE_OK, but only in
     * exchangeDataWithSoftposNativeWithStandard; open, selectAid, queryCardUID and setCurrentAID
     * accept NATIVE_OK alone.
     */
    private static final int POS_OK = 0x1F;
    /**
     * Error code a CardCheckResult must carry for checkCard to mark the request
     * COMMAND_SUCCESS_FINISH; any other value, including null, marks it failed.
     */
    public static final String MAC_SUCCESS_CODE = "00";
    private static final int NATIVE_OK = 0;
    /**
     * Set only after the native library accepts the selection in setCurrentAID(StandardsEnum,
     * String); a failed selection leaves the previous value in place.
     */
    private String currentAID;
    private Logger logger = LoggerFactory.getLogger(VisualPosImpl.class);
    /**
     * JNA binding for the soft-POS session functions: container open, init and close, application
     * select, and the stepwise load, purchase, balance, check and query calls.
     */
    private static INativePosUtil INSTANCE = INativePosUtil.INSTANCE;
    /**
     * JNA binding used for raw card commands through command_proxy, outside the CardInterface;
     * selectAid and queryCardUID use it.
     */
    private static INativeCardUtil CARDINSTANCE = INativeCardUtil.INSTANCE;
    /**
     * Session of the flow in progress: created at step 0 of each flow, or taken from the caller
     * when a paused purchase or recharge resumes, and updated by every replay step with the latest
     * native output and PosState.
     */
    private PosRequest posRequest;

    private CardInterface card;

    /**
     * Standard passed to the native library on every step; starts as CCKS unless the two-argument
     * constructor supplies one, and changes through setStandard or a successful
     * checkAID(StandardsEnum, String).
     */
    private StandardsEnum standard = StandardsEnum.CCKS;

    public VisualPosImpl(StandardsEnum standard, CardInterface card) {
        this.standard = standard;
        this.card = card;
    }

    public VisualPosImpl(CardInterface card) {
        logger.info("未选择标准！默认执行标准为CCKS");
        this.card = card;
    }

    /**
     * Parses pairs of hex digits into bytes, high nibble first: "0A1F" gives {0x0A, 0x1F}. The
     * string needs an even length, since an odd one makes charAt(i + 1) throw
     * StringIndexOutOfBoundsException; a non-hex character makes Character.digit return -1, which
     * is folded into the byte without any error.
     */
    public static byte[] HexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;

    }

    /**
     * Runs one native step with the instance's standard as it stands at the time of the call.
     */
    private NativeOutData exchangeDataWithSoftposNative(int currentStep, byte[] cardBack, CardCommandEnum action) throws SoftposRuntimeException {
        return exchangeDataWithSoftposNativeWithStandard(standard, currentStep, cardBack, action);
    }

    /**
     * Dispatches one native step by action and turns the raw 1024-byte output buffer into a
     * NativeOutData. The step number is passed by pointer, so the native function can advance it;
     * the value read back after the call, not currentStep, becomes the output's current step.
     * cardBack is this step's input (a card response, amount or balance bytes, serial number or
     * null), and null is sent with length 0.
     */
    private NativeOutData exchangeDataWithSoftposNativeWithStandard(StandardsEnum standardWithSelectOnce, int currentStep, byte[] cardBack, CardCommandEnum action) throws SoftposRuntimeException {
        logger.debug("current step:{{}};cardBack:{{}};action:{{}}", currentStep, cardBack, action);
        int nativecode = 0;
        IntByReference step = new IntByReference(currentStep);
        int len = cardBack == null ? 0 : cardBack.length;
        int outlen = 1024;
        byte[] outData = new byte[outlen];
        // Each action maps to one native entry point with the same argument shape; the standard's
        // numeric Value() goes first so the library knows which standard to apply.
        switch (action) {
            case RECHARGE:
                nativecode = INSTANCE.softpos_load_operator(standardWithSelectOnce.Value(), step.getPointer(), cardBack, len, outData);
                break;
            case PURCHASE:
                nativecode = INSTANCE.softpos_purchase_operator(standardWithSelectOnce.Value(), step.getPointer(), cardBack, len, outData);
                break;
            case POS_GET_BALANCE:
                nativecode = INSTANCE.softpos_get_balance(standardWithSelectOnce.Value(), step.getPointer(), cardBack, len, outData);
                break;
            case CHECK_CARD_INFO:
                nativecode = INSTANCE.softpos_check_card_ex(standardWithSelectOnce.Value(), step.getPointer(), cardBack, len, outData);
                break;
            case POS_GET_INFO_15:
                nativecode = INSTANCE.softpos_query_0X15(standardWithSelectOnce.Value(), step.getPointer(), cardBack, len, outData);
                break;
            case POS_GET_INFO_16:
                nativecode = INSTANCE.softpos_query_0X16(standardWithSelectOnce.Value(), step.getPointer(), cardBack, len, outData);
                break;
            case POS_GET_INFO:
                nativecode = INSTANCE.softpos_query_0X19(standardWithSelectOnce.Value(), step.getPointer(), cardBack, len, outData);
                break;
            case CHECK_CARD_AID:
                nativecode = INSTANCE.softpos_check_aid_exist(standardWithSelectOnce.Value(), step.getPointer(), cardBack, len, outData);
                break;
            default:
                logger.error("VisualPos未知；不支持的指令");
                break;
        }
        // only NATIVE_OK and POS_OK are accepted as success codes
        if (POS_OK != nativecode && nativecode != NATIVE_OK) {
            logger.error("Error command:{}; Error step:{};", action, currentStep);
            throw new SoftposRuntimeException("Native Exception", nativecode);
        }
        // Reached only after a success code; NativeOutData.convertCommand receives the whole
        // buffer regardless of how many bytes the library wrote into it.
        NativeOutData out = NativeOutData.convertCommand(outData);
        out.setCurrentStep(step.getValue());
        return out;
    }

    /**
     * Tests whether the card supports aid under the current standard: selects it natively, waits
     * for a card, runs CHECK_CARD_AID from step 0 and replays until the native side finishes.
     * Emits true only when the final state is COMMAND_SUCCESS_FINISH; a failed selection is
     * emitted as an error before any card search starts.
     */
    @Override
    public synchronized Observable<Boolean> checkAID(String aid) {

        try {
            setCurrentAID(aid);
        } catch (SoftPosException e) {
            e.printStackTrace();
            logger.error("", e);
            return Observable.error(e);
        }
        return card.searchCard().flatMap(new Function<CardInfo, ObservableSource<NativeOutData>>() {
            @Override
            public ObservableSource<NativeOutData> apply(CardInfo cardInfo) throws Exception {
                int step = 0;
                CardCommandEnum action = CardCommandEnum.CHECK_CARD_AID;
                NativeOutData nativeOutData = exchangeDataWithSoftposNative(step, null, action);
                // The byte from getLoopNumOrErrorCode seeds the new PosRequest, whose step
                // bookkeeping replayCommandWithTempStandard checks through inReplay before each
                // step.
                byte posState = nativeOutData.getLoopNumOrErrorCode();
                //切换到下个步骤
                nativeOutData.setCurrentStep(1);
                // Replacing posRequest here drops whatever session the field held before, so this
                // flow's later stages read only the session built from this step-0 output.
                posRequest = new PosRequest(nativeOutData, posState);
                return replayCommand(nativeOutData, nativeOutData.getCommand(), action);
            }
        }).flatMap(new Function<NativeOutData, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(NativeOutData nativeOutData) {
                logger.debug("pos 状态：" + posRequest.toString());
                return Observable.just(new Boolean(PosState.COMMAND_SUCCESS_FINISH.equals(posRequest.getState())));
            }
        });

    }

    /**
     * Decides a MAC check result without calling the native library or the card: only error code
     * "00" marks previousRequest COMMAND_SUCCESS_FINISH and emits true; anything else marks it
     * COMMAND_FAILED_FINISH and emits false.
     */
    @Override
    public Observable<Boolean> checkCard(PosRequest previousRequest, CardCheckResult cardCheckResult) {
        if (MAC_SUCCESS_CODE.equals(cardCheckResult.getErrorCode())) {
            previousRequest.setState(PosState.COMMAND_SUCCESS_FINISH);
            return Observable.just(new Boolean(true));
        }
        previousRequest.setState(PosState.COMMAND_FAILED_FINISH);
        return Observable.just(new Boolean(false));
    }

    /**
     * Releases the native container set up by either open method.
     */
    @Override
    public void close() {
        INSTANCE.softpos_container_close();
    }

    /**
     * Resumes a purchase paused at COMMAND_BREAK: the card check result is fed back into the saved
     * session and replayed. Emits posRequest when the replay ends in COMMAND_SUCCESS_FINISH,
     * otherwise an error carrying the request serialized as JSON.
     */
    @Override
    public Observable<PosRequest> endPurchase(PosRequest previousRequest, CardCheckResult cardCheckResult) {
        return getBooleanObservable(previousRequest, cardCheckResult, CardCommandEnum.PURCHASE).flatMap(new Function<Boolean, ObservableSource<PosRequest>>() {
            @Override
            public ObservableSource<PosRequest> apply(Boolean aBoolean) {
                if (aBoolean.booleanValue()) {
                    // getBooleanObservable stores previousRequest in the posRequest field before
                    // replaying, so this normally emits the caller's own request.
                    return Observable.just(posRequest);
                } else {
                    return Observable.error(new SoftposRuntimeException("消费失败" + JSON.toJSONString(posRequest)));
                }
            }
        });

    }

    public StandardsEnum getStandard() {
        return this.standard;
    }

    /**
     * Starts a purchase: after the AID is selected, getMacPosObservable runs PURCHASE from step 0
     * with the serial number and stores amount in the new PosRequest for the
     * GET_RECHARGE_OR_CONSUME_AMOUNT step. The Observable succeeds only if the flow pauses at
     * COMMAND_BREAK with CardCheckInfo ready for the external MAC check.
     */
    @Override
    public Observable<PosRequest> initializeForPurchase(int amount, String AID, int serialNumber) {
        logger.debug("Purchase amount:{};AID:{};serialNumber:{}", amount, AID, serialNumber);
        try {
            setCurrentAID(AID);
        } catch (SoftPosException e) {
            logger.error("select AID error!");
            return Observable.error(e);
        }

        return getMacPosObservable(amount, serialNumber, CardCommandEnum.PURCHASE);
    }

    /**
     * Same as initializeForPurchase but with the RECHARGE command; the paused request is completed
     * later through recharge.
     */
    @Override
    public Observable<PosRequest> initializeForRecharge(int amount, String AID, int serialNumber) {
        logger.debug("Recharge amount:{};AID:{};serialNumber:{}", amount, AID, serialNumber);
        try {
            setCurrentAID(AID);
        } catch (SoftPosException e) {
            logger.error("select AID error!");
            return Observable.error(e);
        }

        return getMacPosObservable(amount, serialNumber, CardCommandEnum.RECHARGE);
    }

    /**
     * Opens the native container with the secure element's context and current domain name,
     * terminal data from contains, the log path and IDPackPath. Each string goes with its char
     * count from length(); a SecurityLibExecption from getCtx is rethrown as SoftPosException
     * carrying only its message, and any non-zero native code throws with that code.
     */
    @Override
    public void open(SE se, PosTerminalContains contains, final String IDPackPath, String logPath) throws SoftPosException {

        logger.debug("IDPackPath:{},logPath:{}", IDPackPath, logPath);
        byte[] rawDataOfPosTerminalInfo = contains.prepareByteData();
        String locOID = se.getCurrentDomainName();
        Pointer ctx = null;
        try {
            ctx = se.getCtx();
        } catch (SecurityLibExecption securityLibExecption) {
            throw new SoftPosException(securityLibExecption.getMessage());
        }

        int code = INSTANCE.softpos_container_open(ctx,
                standard.Value(), rawDataOfPosTerminalInfo, rawDataOfPosTerminalInfo.length,
                logPath, logPath.length(), locOID, locOID.length(), IDPackPath, IDPackPath.length());
        if (code != NATIVE_OK) {
            throw new SoftPosException("open pos failed", code);
        }
    }

    /**
     * Starts a card check: runs CHECK_CARD_INFO from step 0 with amount 0 and, like purchase,
     * succeeds only when the flow pauses at COMMAND_BREAK for external verification.
     */
    @Override
    public Observable<PosRequest> prepareCheckCard(String AID, int serialNumber) {
        logger.debug("CheckCard AID:{};serialNumber:{}", AID, serialNumber);
        try {
            setCurrentAID(AID);
        } catch (SoftPosException e) {
            logger.error("select AID error!");
            return Observable.error(e);
        }

        return getMacPosObservable(0, serialNumber, CardCommandEnum.CHECK_CARD_INFO);
    }

    /**
     * Continues a paused purchase with the MAC1 answer: the string's bytes become the saved
     * session's command, which is replayed as the card input for the session's current step. It
     * emits the request only when the replay pauses again at COMMAND_BREAK; any other end state
     * becomes an error.
     */
    @Override
    public Observable<PosRequest> purchaseCheckMac(PosRequest posRequest, String cardMac) {

        NativeOutData nativeOutData = posRequest.getPosSession();
        this.posRequest = posRequest;
        logger.debug("Mac 1", cardMac);
        nativeOutData.setCommand(cardMac.getBytes());
        final NativeOutData outData = nativeOutData.clone();
        return card.searchCard()
                .flatMap(new Function<CardInfo, ObservableSource<NativeOutData>>() {
                    @Override
                    public ObservableSource<NativeOutData> apply(CardInfo cardInfo) throws Exception {
                        return replayCommand(outData, outData.getCommand(), CardCommandEnum.PURCHASE);
                    }
                }).flatMap(new Function<NativeOutData, ObservableSource<PosRequest>>() {
                    @Override
                    public ObservableSource<PosRequest> apply(NativeOutData nativeOutData) {
                        // The final output is stored back on the request, so a following
                        // endPurchase resumes from the step this replay reached.
                        VisualPosImpl.this.posRequest.setPosSession(nativeOutData);
                        PosState posState = VisualPosImpl.this.posRequest.getState();
                        if (posState.equals(PosState.COMMAND_BREAK)) {
                            return Observable.just(VisualPosImpl.this.posRequest);
                        }
                        logger.error("验证Mac1产生Mac2失败:" + posState);
                        return Observable.error(new SoftPosException("指令执行状态:" + VisualPosImpl.this.posRequest.getState()));
                    }
                });
    }

    /**
     * Reads card data outside the native step machine: after selecting the AID it sends a fixed
     * command through command_proxy and emits the response bytes, or an error with the native
     * status. resultLength starts at the buffer size 1024, and its value after the call gives how
     * many response bytes to keep.
     */
    @Override
    public Observable<byte[]> queryCardUID(String AID) {

        try {
            setCurrentAID(AID);
        } catch (SoftPosException e) {
            logger.error("select AID error!");
            return Observable.error(e);
        }
        // GET DATA APDU sent through the card proxy
        byte[] apdu = {(byte) 0x80, (byte) 0xCA, (byte) 0x00, (byte) 0x00, (byte) 0x09};
        byte[] cardBack = new byte[1024];
        IntByReference resultLength = new IntByReference(1024);
        int status = CARDINSTANCE.command_proxy(apdu, apdu.length, cardBack, resultLength.getPointer());
        if (status == NATIVE_OK) {
            return Observable.just(ByteArrays.subarray(cardBack, 0, resultLength.getValue()));
        } else {
            return Observable.error(new SoftPosException("queryUID failed", status));
        }

    }

    /**
     * Selects the AID, reads the 0x15 file through readCardFile and parses it; selection, native
     * and card errors all reach the subscriber as errors, which tryRead0x15 turns into a
     * failed-result object.
     */
    @Override
    public Observable<CardFile15> read0x15(final String AID) {
        try {
            setCurrentAID(AID);
        } catch (SoftPosException e) {
            logger.error("select AID error!");
            return Observable.error(e);
        }
        return readCardFile(CardFileType.CARD_15)
                .flatMap(new Function<byte[], ObservableSource<CardFile15>>() {
                    @Override
                    public ObservableSource<CardFile15> apply(byte[] bytes) {
                        return Observable.just(CardFile15.parse(bytes));
                    }
                });
    }

    /**
     * As read0x15, for the 0x16 file and its parser.
     */
    @Override
    public Observable<CardFile16> read0x16(String aid) {
        try {
            setCurrentAID(aid);
        } catch (SoftPosException e) {
            logger.error("select AID error!");
            return Observable.error(e);
        }

        return readCardFile(CardFileType.CARD_16).flatMap(new Function<byte[], ObservableSource<CardFile16>>() {
            @Override
            public ObservableSource<CardFile16> apply(byte[] bytes) {
                return Observable.just(CardFile16.parse(bytes));
            }
        });
    }

    /**
     * As read0x15, for the 0x19 file and its parser.
     */
    @Override
    public Observable<CardFile19> read0x19(String aid) {
        try {
            setCurrentAID(aid);
        } catch (SoftPosException e) {
            logger.error("select AID error!");
            return Observable.error(e);
        }
        return readCardFile(CardFileType.CARD_19).flatMap(new Function<byte[], ObservableSource<CardFile19>>() {
            @Override
            public ObservableSource<CardFile19> apply(byte[] bytes) {
                return Observable.just(CardFile19.parse(bytes));
            }
        });
    }

    /**
     * Reads the balance with POS_GET_BALANCE from step 0, and -1 stands for every failure: a
     * non-success end state emits it, and onErrorReturn maps any error in the chain, including
     * native and card errors, to it. A failed AID selection differs: it returns Observable.error
     * before onErrorReturn is attached, so that error reaches the subscriber.
     */
    @Override
    public Observable<Integer> readBalance(String AID) {
        try {
            setCurrentAID(AID);
        } catch (SoftPosException e) {
            logger.error("select AID error!");
            return Observable.error(e);
        }
        return card.searchCard().flatMap(new Function<CardInfo, ObservableSource<NativeOutData>>() {
            @Override
            public ObservableSource<NativeOutData> apply(CardInfo cardInfo) throws Exception {
                int step = 0;
                CardCommandEnum action = CardCommandEnum.POS_GET_BALANCE;
                NativeOutData nativeOutData = exchangeDataWithSoftposNative(step, null, action);
                byte posState = nativeOutData.getLoopNumOrErrorCode();
                //切换到下个步骤
                nativeOutData.setCurrentStep(1);
                posRequest = new PosRequest(nativeOutData, posState);
                return replayCommand(nativeOutData, nativeOutData.getCommand(), action);
            }
        }).flatMap(new Function<NativeOutData, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(NativeOutData nativeOutData) {
                if (PosState.COMMAND_SUCCESS_FINISH.equals(posRequest.getState())) {
                    return Observable.just(new Integer(nativeOutData.getBalanceInInt()));
                }
                logger.error("Error Pos State: " + posRequest.getState());
                logger.error("Read Balance Failed");
                return Observable.just(-1);
            }
        }).onErrorReturn(new Function<Throwable, Integer>() {
            @Override
            public Integer apply(Throwable throwable) {
                logger.error("Read Balance Failed", throwable);
                return -1;
            }
        });

    }

    /**
     * Completes a recharge paused at COMMAND_BREAK: the card check result is replayed into the
     * saved session, and getBooleanObservable parses the final command as trade data into the
     * request's trade tag. Emits that tag on success and an empty string on failure, not an error.
     */
    @Override
    public Observable<String> recharge(PosRequest previousRequest, CardCheckResult cardCheckResult) {
        return getBooleanObservable(previousRequest, cardCheckResult, CardCommandEnum.RECHARGE)
                .flatMap(new Function<Boolean, Observable<String>>() {
                    @Override
                    public Observable<String> apply(Boolean aBoolean) {
                        if (aBoolean.booleanValue()) {
                            return Observable.just(posRequest.getTradeTag());
                        }
                        return Observable.just("");
                    }
                });

    }

    /**
     * Builds the ISO 7816 SELECT-by-name header 00 A4 04 00 with the AID hex appended and sends it
     * through command_proxy, so AID must be an even-length hex string. Returns the response bytes,
     * or an empty array when the native status is not NATIVE_OK.
     */
    @Override
    public byte[] selectAid(String AID) {
        byte[] headCommand = HexStringToByteArray("00A40400" + AID);
        byte[] cardResp = new byte[1024];
        IntByReference resultLength = new IntByReference(1024);
        int status = CARDINSTANCE.command_proxy(headCommand, headCommand.length, cardResp, resultLength.getPointer());
        if (NATIVE_OK != status) {
            return new byte[]{};
        }
        return ByteArrays.subarray(cardResp, 0, resultLength.getValue());
    }

    /**
     * Uses the instance's current standard, so setStandard or a successful checkAID(StandardsEnum,
     * String) changes which standard later selections use.
     */
    @Override
    public void setCurrentAID(String AID) throws SoftPosException {
        setCurrentAID(this.standard, AID);
    }

    @Override
    public void setStandard(StandardsEnum standard) {
        this.standard = standard;
        logger.info("当前标准已切换置:" + standard.Name());
    }

    /**
     * Never errors: any failure from read0x15, including a failed AID selection, is logged and
     * replaced by CardFile15.makeReadFailedResult().
     */
    @Override
    public Observable<CardFile15> tryRead0x15(String aid) {
        return read0x15(aid).onErrorReturn(new Function<Throwable, CardFile15>() {
            @Override
            public CardFile15 apply(Throwable throwable) {
                logger.info("read 15 file failed!", throwable);
                return CardFile15.makeReadFailedResult();
            }
        });
    }

    /**
     * As tryRead0x15, replacing any read0x16 failure with CardFile16.makeReadFailedResult().
     */
    @Override
    public Observable<CardFile16> tryRead0x16(String aid) {
        return read0x16(aid).onErrorReturn(new Function<Throwable, CardFile16>() {
            @Override
            public CardFile16 apply(Throwable throwable) {
                logger.info("read 16 file failed!", throwable);
                return CardFile16.makeReadFailedResult();
            }
        });
    }

    /**
     * As tryRead0x15, replacing any read0x19 failure with CardFile19.makeReadFailedResult().
     */
    @Override
    public Observable<CardFile19> tryRead0x19(String aid) {
        return read0x19(aid).onErrorReturn(new Function<Throwable, CardFile19>() {
            @Override
            public CardFile19 apply(Throwable throwable) {
                logger.info("read 19 file failed!", throwable);
                return CardFile19.makeReadFailedResult();
            }
        });
    }

    @Override
    public String version() {
        return INSTANCE.softpos_version();
    }

    /**
     * Probes whether the card supports targetStandard before switching to it: the AID is selected
     * and step 0 of CHECK_CARD_AID runs with targetStandard, and a COMMAND_SUCCESS_FINISH result
     * makes it the instance's standard. Unlike checkAID(String), a failed AID selection is only
     * logged and the card flow still runs.
     */
    @Override
    public Observable<Boolean> checkAID(final StandardsEnum targetStandard, String aid) {
        try {
            setCurrentAID(targetStandard, aid);
        } catch (SoftPosException e) {
            e.printStackTrace();
            logger.error("AID 选择失败", e);
        }
        return card.searchCard().flatMap(new Function<CardInfo, ObservableSource<NativeOutData>>() {
            @Override
            public ObservableSource<NativeOutData> apply(CardInfo cardInfo) throws Exception {
                logger.warn("使用标准:" + targetStandard.Name());
                CardCommandEnum action = CardCommandEnum.CHECK_CARD_AID;
                NativeOutData nativeOutData = exchangeDataWithSoftposNativeWithStandard(targetStandard, 0, null, action);
                byte posState = nativeOutData.getLoopNumOrErrorCode();
                //切换到下个步骤
                nativeOutData.setCurrentStep(1);
                posRequest = new PosRequest(nativeOutData, posState);
                return replayCommandWithTempStandard(nativeOutData, nativeOutData.getCommand(), action, targetStandard);
            }
        }).flatMap(new Function<NativeOutData, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(NativeOutData nativeOutData) {
                logger.debug("pos 状态{}", posRequest.toString());
                boolean supported = PosState.COMMAND_SUCCESS_FINISH.equals(posRequest.getState());
                if (supported) {
                    // the card supports this standard, so it becomes the current one
                    standard = targetStandard;
                    logger.warn("该卡支持{}标准,已更新当前pos执行标准到{}", targetStandard.Name(), targetStandard.Name());
                } else {
                    logger.warn("该卡不支持{}标准", targetStandard.Name());
                }
                return Observable.just(new Boolean(supported));
            }
        });
    }

    /**
     * Lighter open variant: sends only terminal data and the log path to
     * softpos_container_initdata, with no secure element context; a non-zero code throws
     * SoftPosException.
     */
    @Override
    public void open(PosTerminalContains contains, final String logPath) throws SoftPosException {
        logger.debug("IDPackPath:{},logPath:{}", logPath);
        byte[] rawDataOfPosTerminalInfo = contains.prepareByteData();
        int code = INSTANCE.softpos_container_initdata(rawDataOfPosTerminalInfo, rawDataOfPosTerminalInfo.length, logPath, logPath.length());
        if (code != NATIVE_OK) {
            throw new SoftPosException("open pos failed", code);
        }
    }

    /**
     * Selects the application natively with the AID's bytes in the platform default charset, not
     * hex-decoded as in selectAid, and remembers it in currentAID only on NATIVE_OK; any other
     * code throws SoftPosException with that code.
     */
    @Override
    public void setCurrentAID(StandardsEnum standard, String AID) throws SoftPosException {
        byte[] rawData = AID.getBytes();
        int code = INSTANCE.softpos_select_application(standard.Value(), rawData, rawData.length);
        if (code == NATIVE_OK) {
            this.currentAID = AID;
        } else {
            throw new SoftPosException("SELECT CARD APPLICATION FAILED ", code);
        }
    }

    /**
     * Shared resume path for endPurchase and recharge. The card check result is serialized to JSON
     * with fastjson and written as the saved session's command, which the replay passes to the
     * native library as card input at the saved step. previousRequest goes into the posRequest
     * field first because the replay updates and checks that field; for RECHARGE the final command
     * is parsed into the trade tag before success is judged.
     */
    private Observable<Boolean> getBooleanObservable(final PosRequest previousRequest, CardCheckResult cardCheckResult, final CardCommandEnum commandEnum) {
        this.posRequest = previousRequest;
        NativeOutData nativeOutData = previousRequest.getPosSession();
        nativeOutData.setCommand(JSON.toJSONString(cardCheckResult).getBytes());
        final NativeOutData outData = nativeOutData.clone();
        return card.searchCard().flatMap(new Function<CardInfo, ObservableSource<NativeOutData>>() {
            @Override
            public ObservableSource<NativeOutData> apply(CardInfo cardInfo) throws Exception {
                return replayCommand(outData, outData.getCommand(), commandEnum);
            }
        }).flatMap(new Function<NativeOutData, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(NativeOutData nativeOutData) {
                logger.info("log state{}", previousRequest.getState());
                if (CardCommandEnum.RECHARGE.equals(commandEnum)) {
                    prepareTrade(nativeOutData.getCommand());
                }
                // Success is read from previousRequest, which holds the states the replay set as
                // long as the posRequest field still refers to it.
                return Observable.just(new Boolean(PosState.COMMAND_SUCCESS_FINISH.equals(previousRequest.getState())));
            }
        });
    }

    /**
     * Common start of purchase, recharge and card check; the parameter named recharge is whichever
     * command is being started. The serial number goes to native step 0 as little-endian bytes,
     * the new session gets amount for a later GET_RECHARGE_OR_CONSUME_AMOUNT step, and the flow is
     * replayed from step 1. Only a pause at COMMAND_BREAK counts as success here; a run the native
     * side finished or failed becomes an error naming the last step and state.
     */
    private Observable<PosRequest> getMacPosObservable(final int amount, final int serialNumber, final CardCommandEnum recharge) {
        return card.searchCard().flatMap(new Function<CardInfo, ObservableSource<NativeOutData>>() {
            @Override
            public ObservableSource<NativeOutData> apply(CardInfo cardInfo) throws Exception {
                byte[] cardBackData = HexUtils.toLittleEndianBytes(serialNumber);
                NativeOutData nativeOutData = exchangeDataWithSoftposNative(0, cardBackData, recharge);
                byte posExecuteStatus = nativeOutData.getLoopNumOrErrorCode();
                nativeOutData.setCurrentStep(1);
                posRequest = new PosRequest(nativeOutData, posExecuteStatus);
                posRequest.setAmount(amount);
                return replayCommand(nativeOutData, nativeOutData.getCommand(), recharge);
            }
        }).flatMap(new Function<NativeOutData, ObservableSource<PosRequest>>() {
            @Override
            public ObservableSource<PosRequest> apply(NativeOutData nativeOutData) {
                if (PosState.COMMAND_BREAK.equals(posRequest.getState())) {
                    return Observable.just(posRequest);
                } else {
                    return Observable.error(new SoftposRuntimeException("pos step:" + nativeOutData.getCurrentStep() + ";pos state:" + posRequest.getState()));
                }
            }
        });
    }

    /**
     * Packs the command bytes the native step produced, tagged with the check type and current
     * standard, into the CardCheckInfo that a paused request carries for the external MAC check.
     */
    private CardCheckInfo prepareCardCheckInfo(CommandEnum type, byte[] cmd) {
        CardCheckInfo cardCheckInfo = new CardCheckInfo();
        cardCheckInfo.encodeCmd(cmd);
        cardCheckInfo.setType(type.getValue());
        cardCheckInfo.setStandards(standard);
        logger.debug("CardCheckInfo:{}", cardCheckInfo);
        return cardCheckInfo;
    }

    /**
     * For the MAC2 check only the MAC2 part of the native output goes into CardCheckInfo; the
     * trade data after it is parsed into the request's trade tag along the way.
     */
    private CardCheckInfo prepareMac2Data(CommandEnum type, byte[] mac2byte) {
        byte[] mac2Str = prepareMac2StrAndSetTrade(mac2byte);
        logger.debug("mac2 trad json:{}", new String(mac2Str));
        CardCheckInfo cardCheckInfo = new CardCheckInfo();
        cardCheckInfo.encodeCmd(mac2Str);
        cardCheckInfo.setType(type.getValue());
        cardCheckInfo.setStandards(standard);
        return cardCheckInfo;
    }

    private byte[] prepareMac2StrAndSetTrade(byte[] mac2byte) {
        // two length bytes, then the MAC2 data, then the trade data
        int index = HexUtils.getShortLittleEndian(mac2byte, 0) + 2;
        byte[] mac2Value = ByteArrays.subarray(mac2byte, 2, index);
        prepareTrade(ByteArrays.subarray(mac2byte, index, mac2byte.length));
        return mac2Value;
    }

    /**
     * Parses trade data with the parser for the current standard and stores the result as
     * posRequest's trade tag. Only CCKS and DOH have parsers; for any other standard the tag stays
     * unchanged and an error is logged. It writes into the shared field, so it has to run while
     * posRequest refers to the request being completed.
     */
    private void prepareTrade(byte[] tradeJSON) {
        switch (standard) {
            case CCKS: {
                CcksTrade trade = new CcksTrade();
                trade.setStandard(standard);
                posRequest.setTradeTag(trade.tradJSON(tradeJSON));
                break;
            }
            case DOH: {
                DhoTrade trade = new DhoTrade();
                trade.setStandard(standard);
                posRequest.setTradeTag(trade.tradJSON(tradeJSON));
                break;
            }
            default:
                logger.error("不支持的Mac2 标准");
        }
    }

    /**
     * Reads one card file by running, from step 0, the command CardFileType.transfer maps the file
     * type to; on COMMAND_SUCCESS_FINISH it emits the final native command bytes as the file
     * contents, otherwise an error.
     */
    private Observable<byte[]> readCardFile(final CardFileType type) {
        return card.searchCard().flatMap(new Function<CardInfo, ObservableSource<NativeOutData>>() {
            @Override
            public ObservableSource<NativeOutData> apply(CardInfo cardInfo) throws Exception {
                CardCommandEnum action_0x16 = CardFileType.transfer(type);
                NativeOutData nativeOutData = exchangeDataWithSoftposNative(0, null, action_0x16);
                byte posState = nativeOutData.getLoopNumOrErrorCode();
                //切换到下个步骤
                nativeOutData.setCurrentStep(1);
                posRequest = new PosRequest(nativeOutData, posState);
                return replayCommand(nativeOutData, nativeOutData.getCommand(), action_0x16);
            }
        }).flatMap(new Function<NativeOutData, ObservableSource<byte[]>>() {
            @Override
            public ObservableSource<byte[]> apply(NativeOutData nativeOutData) {
                if (PosState.COMMAND_SUCCESS_FINISH.equals(posRequest.getState())) {
                    return Observable.just(nativeOutData.getCommand());
                } else {
                    return Observable.error(new SoftposRuntimeException("error pos state!"));
                }
            }
        });
    }

    /**
     * Replays with the instance's current standard passed as the temp standard, after logging the
     * pair.
     */
    private Observable<NativeOutData> replayCommand(final NativeOutData nativeOutData, final byte[] cardBack, final CardCommandEnum cardCommand) throws Exception {
        logger.warn("标准类型：{},指令类型：{}", standard.name(), cardCommand.Name());
        return replayCommandWithTempStandard(nativeOutData, cardBack, cardCommand, standard);
    }

    /**
     * Core step loop. Each call runs one native step with cardBack as input, stores the output in
     * posRequest, and acts on the command type it reports: forward a command to the card and
     * recurse with the response, recurse with data the native side asks for (PIN, balance,
     * amount), stop at a finished state, or pause at COMMAND_BREAK with CardCheckInfo. Recursion
     * is synchronous except around card exchanges, which continue inside the card's Observable.
     */
    private Observable<NativeOutData> replayCommandWithTempStandard(NativeOutData outData, final byte[] cardBack, final CardCommandEnum cardCommand, final StandardsEnum temp) throws Exception {
        logger.info("执行标准：{}，执行任务：{}", temp.Name(), cardCommand.Name());
        // When inReplay returns false the request is marked failed and the flow ends in an error
        // reporting the current and maximum step, so the recursion below cannot continue past that
        // limit.
        if (!posRequest.inReplay()) {
            posRequest.setState(PosState.COMMAND_FAILED_FINISH);
            return Observable.error(new SoftposRuntimeException("out of step! current step:" + posRequest.currentStep() + "; max step:" + posRequest.getMaxStep()));
        }
        logger.debug("pos session:{}", posRequest);
        try {
            // Each step first marks the request COMMAND_SENDING; the finished, failed and break
            // cases below overwrite it, while a card error from cmdAsync leaves it at
            // COMMAND_SENDING.
            posRequest.setState(PosState.COMMAND_SENDING);
            outData = exchangeDataWithSoftposNative(outData.getCurrentStep(), cardBack, cardCommand);
            posRequest.setPosSession(outData);
            switch (outData.getCommandType()) {
                case SEND_COMMAND_TO_CARD:
                    // The card's response is replayed against clone, which is taken from this
                    // step's output before the asynchronous card exchange starts.
                    final NativeOutData clone = outData.clone();
                    logger.info("发送指令：{}", Hex.encodeHexStr(outData.getCommand()));
                    return card.cmdAsync(outData.getCommand()).flatMap(new Function<byte[], ObservableSource<CardResponse>>() {
                        @Override
                        public ObservableSource<CardResponse> apply(byte[] bytes) {
                            return Observable.just(new CardResponse(bytes));
                        }
                    }).flatMap(new Function<CardResponse, ObservableSource<NativeOutData>>() {
                        @Override
                        public ObservableSource<NativeOutData> apply(CardResponse cardResponse) throws Exception {
                            logger.info("接收指令：{}", Hex.encodeHexStr(cardResponse.getCardBack()));
                            return replayCommandWithTempStandard(clone, cardResponse.getCardBack(), cardCommand, temp);
                        }
                    });
                // Finished cases emit the last output; whether the run succeeded is read from
                // posRequest's state, not from the emitted value.
                case COMMAND_SUCCESS:
                    posRequest.setState(PosState.COMMAND_SUCCESS_FINISH);
                    return Observable.just(outData);
                case COMMAND_FAILED:
                    posRequest.setState(PosState.COMMAND_FAILED_FINISH);
                    return Observable.just(outData);
                case CARD_PIN:
                    // The native side asks for a PIN and always receives the ASCII bytes of the
                    // fixed string "123456".
                    return replayCommandWithTempStandard(outData, "123456".getBytes(), cardCommand, temp);
                case AMOUNT_BEFORE_RECHARGE:
                    // Balance requests are answered with the balance bytes the native output
                    // itself carries, logged as a little-endian int.
                    logger.debug("AMOUNT_BEFORE_RECHARGE: " + HexUtils.getIntLittleEndian(outData.getBalance(), 0));
                    return replayCommandWithTempStandard(outData, outData.getBalance(), cardCommand, temp);
                case AMOUNT_BEFORE_CONSUME:
                    logger.debug("AMOUNT_BEFORE_CONSUME: " + HexUtils.getIntLittleEndian(outData.getBalance(), 0));
                    return replayCommandWithTempStandard(outData, outData.getBalance(), cardCommand, temp);
                case GET_RECHARGE_OR_CONSUME_AMOUNT:
                    // The amount stored by getMacPosObservable is sent as little-endian bytes; for
                    // prepareCheckCard it is 0.
                    logger.debug("AMOUNT_BEFORE_CONSUME: " + (posRequest.getAmount()), 0);
                    return replayCommandWithTempStandard(outData, HexUtils.toLittleEndianBytes(posRequest.getAmount()), cardCommand, temp);
                case SEND_JMJ_CHECK_MAC1:
                    // The three MAC cases pause the flow: state COMMAND_BREAK plus CardCheckInfo
                    // built from this output, so the caller can verify the MAC outside and resume
                    // with the saved session.
                    posRequest.setState(PosState.COMMAND_BREAK);
                    posRequest.setCardCheckInfo(prepareCardCheckInfo(CommandEnum.SEND_JMJ_CHECK_MAC1, outData.getCommand()));
                    return Observable.just(outData);
                case PURCHASE_GET_MAC1_SEND_TO_JMJ:
                    posRequest.setState(PosState.COMMAND_BREAK);
                    posRequest.setCardCheckInfo(prepareCardCheckInfo(CommandEnum.PURCHASE_GET_MAC1_SEND_TO_JMJ, outData.getCommand()));
                    return Observable.just(outData);
                case PURCHASE_CHECK_MAC2_SEND_TO_JMJ:
                    posRequest.setState(PosState.COMMAND_BREAK);
                    // Unlike the MAC1 cases, the output here holds MAC2 followed by trade data,
                    // which prepareMac2Data splits.
                    posRequest.setCardCheckInfo(prepareMac2Data(CommandEnum.PURCHASE_CHECK_MAC2_SEND_TO_JMJ, outData.getCommand()));
                    return Observable.just(outData);
                default:
                    // Any other command type runs the next native step with the same cardBack.
                    return replayCommandWithTempStandard(outData, cardBack, cardCommand, temp);
            }
        } catch (SoftposRuntimeException e) {
            // A native error code from exchangeDataWithSoftposNative lands here: the request is
            // marked COMMAND_FAILED_FINISH and the error is returned as an Observable instead of
            // being thrown.
            posRequest.setState(PosState.COMMAND_FAILED_FINISH);
            e.printStackTrace();
            logger.error("error at step:" + outData.getCurrentStep());
            return Observable.error(e);
        }
    }
}
