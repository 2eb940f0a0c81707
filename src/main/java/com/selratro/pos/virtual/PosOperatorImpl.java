/*
 * Drives a native soft-POS library through multi-step card operations: application selection, AID
 * checks, reads of card files 0x15, 0x16 and 0x19, balance reads, and check, purchase and recharge
 * flows. Each operation calls exchangeDataWithSoftposNative repeatedly. Every native output names
 * the next action: forward its command bytes to the card through the CommandSender and feed the
 * reply back, supply data it asks for, or stop on success or failure. Each public operation first
 * calls setCurrentAID, which selects the application natively and records the AID that
 * readCardFile requires. open creates the native container from the SE context and user details,
 * and close releases it.
 */
package com.selratro.pos.virtual;

import com.selratro.bytes.HexUtils;
import com.selratro.card.exception.CardException;
import com.selratro.ccks.SE;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.selratro.pos.INativePosUtil;
import com.selratro.pos.IPosOperator;
import com.selratro.pos.card.callback.PosCallback;
import com.selratro.pos.card.operator.CommandSender;
import com.selratro.pos.entities.CardCheckInfo;
import com.selratro.pos.entities.CardFile15;
import com.selratro.pos.entities.CardFile16;
import com.selratro.pos.entities.CardFile19;
import com.selratro.pos.entities.NativeOutData;
import com.selratro.pos.entities.RPVO;
import com.selratro.pos.entities.enums.CardCommandEnum;
import com.selratro.pos.entities.enums.CardFileType;
import com.selratro.pos.entities.enums.CommandEnum;
import com.selratro.pos.entities.enums.PosTerminalContains;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.pos.exceptions.SoftPosException;

@Deprecated
public final class PosOperatorImpl implements IPosOperator {

    /**
     * Static, so every instance of this class shares one native binding, and all soft-POS calls
     * below go through it.
     */
    public static INativePosUtil INSTANCE = INativePosUtil.INSTANCE;
    public static final int MAXIMUM_NUMBER_OF_TIMES = 16;

    private String currentAID;
    private PosCallback perchesCallback;
    private PosCallback rechargeCallback;
    /**
     * Passed as standards.Value() to every native call. The constructor overwrites this default,
     * and only the DOH standard makes executeNative invoke the MAC callbacks.
     */
    private StandardsEnum standards = StandardsEnum.CCKS;
    /**
     * The card transport; sendCommandToCard is its only user.
     */
    private CommandSender commandSender;
    private static final String TAG = "SOFT_POS";


    public PosOperatorImpl(StandardsEnum standards, CommandSender commandSender) {
        this.standards = standards;
        this.commandSender = commandSender;
    }

    /**
     * Runs step 0 of the operation with the RPVO serial number as little-endian bytes. It stores
     * in the RPVO the step count the native side reports, the step-0 output and that output's
     * command bytes, which executeNative sends as its first input.
     */
    private RPVO buildStepsVO(RPVO vo, CardCommandEnum commandEnum) throws SoftPosException {
        NativeOutData outData = exchangeDataWithSoftposNative(0, HexUtils.toLittleEndianBytes(vo.getSerialNumber()), commandEnum);
        vo.setAllStep(outData.getLoopNumOrErrorCode());
        vo.setPosOutData(outData);
        vo.setSendToPos(outData.getCommand());
        return vo;
    }

    /**
     * Runs one native step for the given command type. The step is passed by pointer so the native
     * code can move it, and the updated value is copied into the returned output. The 1024-byte
     * array is the native output area that NativeOutData.convertCommand parses, and a null input
     * goes out with length 0. An unsupported command leaves result at 0, so the untouched buffer
     * is parsed.
     */
    private NativeOutData exchangeDataWithSoftposNative(int step, byte[] data, CardCommandEnum command) throws SoftPosException {
        IntByReference currentStep = new IntByReference(step);
        int result = 0;
        int inputLen = data == null ? 0 : data.length;
        byte[] OutBytes = new byte[1024];

        switch (command) {
            case RECHARGE:
                result = INSTANCE.softpos_load_operator(standards.Value(),
                        currentStep.getPointer(), data, inputLen, OutBytes);
                break;
            case PURCHASE:
                result = INSTANCE.softpos_purchase_operator(standards.Value(),
                        currentStep.getPointer(), data, inputLen, OutBytes);
                break;
            case POS_GET_BALANCE:
                result = INSTANCE.softpos_get_balance(standards.Value(),
                        currentStep.getPointer(), data, inputLen, OutBytes);
                break;
            case CHECK_CARD_INFO:
                result = INSTANCE.softpos_check_card(standards.Value(),
                        currentStep.getPointer(), data, inputLen, OutBytes);
                break;
            case POS_GET_INFO_15:
                result = INSTANCE.softpos_query_0X15(standards.Value(),
                        currentStep.getPointer(), data, inputLen, OutBytes);
                break;
            case POS_GET_INFO_16:
                result = INSTANCE.softpos_query_0X16(standards.Value(),
                        currentStep.getPointer(), data, inputLen, OutBytes);
                break;
            case POS_GET_INFO:
                result = INSTANCE.softpos_query_0X19(standards.Value(),
                        currentStep.getPointer(), data, inputLen, OutBytes);
                break;
            case CHECK_CARD_AID:
                result = INSTANCE.softpos_check_aid_exist(standards.Value(),
                        currentStep.getPointer(), data, inputLen, OutBytes);
                break;
            default:
                System.out.println(TAG + "getCommandFromSDK: " + "不支持的指令");
                break;
        }

        // Return codes 0 and 0x1F are both accepted. Any other code is thrown as a
        // SoftPosException carrying that code.
        if (result == 0x1F || result == 0) {
            NativeOutData convertCommand = NativeOutData.convertCommand(OutBytes);
            convertCommand.setCurrentStep(currentStep.getValue());
            return convertCommand;
        } else {
            throw new SoftPosException("Native Exception", result);
        }
    }

    /**
     * Resumes from the state buildStepsVO left in the RPVO and makes up to allSteps + 1 native
     * calls: with allSteps 3, i runs 0 to 3, so four calls. Card replies, amount requests and the
     * CARD_PIN branch replace command for the next pass. Success calls onSuccess and returns, and
     * failure saves the output and throws. The three MAC cases save the output and pending command
     * in the same RPVO fields this method reads at its start.
     */
    private NativeOutData executeNative(RPVO rpvo, CardCommandEnum commandEnum) throws SoftPosException {
        NativeOutData nativeOutData = rpvo.getPosOutData();
        int allSteps = rpvo.getAllStep();
        byte[] command = rpvo.getSendToPos();
        PosCallback posCallback = rpvo.getPurchaseCallback();

        for (int i = 0; i <= allSteps; i++) {

            int currentStep = nativeOutData.getCurrentStep();

            nativeOutData = exchangeDataWithSoftposNative(currentStep, command, commandEnum);

            // The step is advanced locally, overriding whatever the native side wrote back. A pass
            // run at step 2 makes the next pass use step 3.
            nativeOutData.setCurrentStep(currentStep + 1);

            switch (nativeOutData.getCommandType()) {
                case COMMAND_SUCCESS:
                    posCallback.onSuccess(nativeOutData);
                    return nativeOutData;
                case COMMAND_FAILED:
                    rpvo.setPosOutData(nativeOutData);
                    throw new SoftPosException("COMMAND_FAILED: " + nativeOutData.getError().ErrorMsg());
                case SEND_COMMAND_TO_CARD:
                    command = sendCommandToCard(nativeOutData.getCommand());
                    break;
                // Under DOH with a callback, the RPVO receives this output and the command that
                // produced it, then mac2Checker gets a CardCheckInfo built from the native
                // command. Under other standards the output is returned without any callback.
                case SEND_JMJ_CHECK_MAC1:
                    if (StandardsEnum.DOH.equals(standards)) {
                        if (posCallback != null) {
                            rpvo.setPosOutData(nativeOutData);
                            rpvo.setSendToPos(command);
                            posCallback.mac2Checker(rpvo, prepareCardCheckInfo(CommandEnum.SEND_JMJ_CHECK_MAC1, nativeOutData.getCommand()));
                        }
                    }
                    return nativeOutData;
                // Same pattern as the case above, but the CardCheckInfo goes to mac1Checker.
                case PURCHASE_GET_MAC1_SEND_TO_JMJ:
                    if (StandardsEnum.DOH.equals(standards)) {
                        if (posCallback != null) {
                            rpvo.setPosOutData(nativeOutData);
                            rpvo.setSendToPos(command);
                            posCallback.mac1Checker(rpvo, prepareCardCheckInfo(CommandEnum.PURCHASE_GET_MAC1_SEND_TO_JMJ, nativeOutData.getCommand()));
                        }
                    }
                    return nativeOutData;
                // Same pattern again, handing the check to mac2Checker.
                case PURCHASE_CHECK_MAC2_SEND_TO_JMJ:
                    if (StandardsEnum.DOH.equals(standards)) {
                        if (posCallback != null) {
                            rpvo.setPosOutData(nativeOutData);
                            rpvo.setSendToPos(command);
                            posCallback.mac2Checker(rpvo, prepareCardCheckInfo(CommandEnum.PURCHASE_CHECK_MAC2_SEND_TO_JMJ, nativeOutData.getCommand()));
                        }
                    }
                    return nativeOutData;
                case CARD_PIN:
                    command = "123456".getBytes();
                    rpvo.setSendToPos(command);
                    rpvo.setPosOutData(nativeOutData);
                    break;
                case AMOUNT_BEFORE_RECHARGE:
                    // The balance is read as a little-endian int and logged; the rpvo amount is kept.
                    int amt = HexUtils.getIntLittleEndian(nativeOutData.getBalance(), 0);
                    System.out.println("AMOUNT_BEFORE_RECHARGE: " + amt);
                    rpvo.setPosOutData(nativeOutData);
                    break;
                // As in the recharge case, command is left unchanged, so the next pass resends the
                // previous input at the next step.
                case AMOUNT_BEFORE_CONSUME:
                    System.out.println("AMOUNT_BEFORE_CONSUME: " + HexUtils.getIntLittleEndian(nativeOutData.getBalance(), 0));
                    rpvo.setPosOutData(nativeOutData);
                    break;
                // The RPVO amount, as little-endian bytes, becomes the next input and is saved
                // back into the RPVO.
                case GET_RECHARGE_OR_CONSUME_AMOUNT:
                    command = HexUtils.toLittleEndianBytes(rpvo.getAmount());
                    rpvo.setSendToPos(command);
                    rpvo.setPosOutData(nativeOutData);
                    break;
                default:
                    break;
            }
        }

        return nativeOutData;
    }

    private PosCallback getPerchesCallback() {
        return perchesCallback;
    }

    private PosCallback getRechargeCallback() {
        return rechargeCallback;
    }

    /**
     * Calls step 0 with no input only to learn the step count. It then loops from the given
     * output's current step through that count, sending the AID bytes first and card replies
     * after. It returns false if no success appears in that range.
     */
    private boolean nativeCheckCardOrRecharge(String aid, NativeOutData outData, CardCommandEnum commandEnum) throws SoftPosException {
        byte[] data = aid.getBytes();
        int allSteps = exchangeDataWithSoftposNative(0, null, commandEnum).getLoopNumOrErrorCode();
        int currentStep = outData.getCurrentStep();

        for (int i = currentStep; i <= allSteps; i++) {
            outData = exchangeDataWithSoftposNative(outData.getCurrentStep(), data, commandEnum);
            switch (outData.getCommandType()) {
                case COMMAND_SUCCESS:
                    return true;
                case COMMAND_FAILED:
                    throw new SoftPosException("COMMAND_FAILED: " + outData.getError().ErrorMsg());
                case SEND_COMMAND_TO_CARD:
                    data = sendCommandToCard(outData.getCommand());
                    break;
                default:
                    break;
            }
        }

        return false;
    }

    /**
     * Wraps native command bytes for a MAC callback: the bytes go through encodeCmd and are tagged
     * with the CommandEnum value and this instance's standard.
     */
    private CardCheckInfo prepareCardCheckInfo(CommandEnum command, byte[] cmd) {
        CardCheckInfo info = new CardCheckInfo();
        info.encodeCmd(cmd);
        info.setType(command.getValue());
        info.setStandards(standards);
        return info;
    }

    private byte[] readCardFile(CardFileType cardFileType) throws SoftPosException {

        // Returns null without any native call until an AID has been recorded.
        if (isCurrentAIDNotExist()) return null;

        // Maps the file type to the native query command that reads it.
        CardCommandEnum commandEnum = CardFileType.transfer(cardFileType);
        byte[] data = null;
        NativeOutData outData = exchangeDataWithSoftposNative(0, data, commandEnum);

        // Unlike executeNative, this loop runs exactly allSteps times, and its first pass inspects
        // the step-0 output itself. A count of 0 or less checks only the step-0 output.
        int allSteps = outData.getLoopNumOrErrorCode();
        // Set by hand so the first follow-up call, made after the step-0 call, runs at step 1.
        outData.setCurrentStep(1);
        for (int i = 0; i < allSteps; i++) {
            switch (outData.getCommandType()) {
                case COMMAND_SUCCESS:
                    return outData.getCommand();
                case COMMAND_FAILED:
                    throw new SoftPosException(outData.getError().ErrorMsg());
                case SEND_COMMAND_TO_CARD:
                    byte[] bytes = sendCommandToCard(outData.getCommand());
                    // Here the next step comes from the value the native side wrote back, unlike
                    // executeNative, which adds one itself.
                    outData = exchangeDataWithSoftposNative(outData.getCurrentStep(), bytes, commandEnum);
                    break;
                default:
                    // For any other output type, the output's own command bytes are fed back as
                    // the next input.
                    outData = exchangeDataWithSoftposNative(outData.getCurrentStep(), outData.getCommand(), commandEnum);
                    break;
            }
        }
        // When the loop ends, the last output is inspected; anything but success is an error.
        switch (outData.getCommandType()) {
            case COMMAND_SUCCESS:
                return outData.getCommand();
            case COMMAND_FAILED:
                throw new SoftPosException(outData.getError().ErrorMsg());
            default:
                throw new SoftPosException("COMMAND_FAILED: steps exhausted");
        }
    }

    /**
     * Sends one command through the CommandSender and logs the reply in hex. Any exception is
     * printed and rethrown as a SoftPosException with the same message.
     */
    private byte[] sendCommandToCard(byte[] command) throws SoftPosException {
        try {
            byte[] returnBytes = commandSender.sendCommand(command);
            System.out.println("************ Card Back!**************\n" + HexUtils.toHexStringWithPrefix(returnBytes));
            return returnBytes;
        } catch (Exception e) {
            e.printStackTrace();
            throw new SoftPosException(e.getMessage());
        }
    }

    private void setPerchesCallback(PosCallback perchesCallback) {
        this.perchesCallback = perchesCallback;
    }

    private void setRechargeCallback(PosCallback rechargeCallback) {
        this.rechargeCallback = rechargeCallback;
    }

    @Override
    public boolean checkAID(String AID) throws SoftPosException {
        setCurrentAID(AID);
        CardCommandEnum commandEnum = CardCommandEnum.CHECK_CARD_AID;
        byte[] data = null;
        NativeOutData outData = exchangeDataWithSoftposNative(0, data, commandEnum);

        int allSteps = outData.getLoopNumOrErrorCode();
        outData.setCurrentStep(1);
        for (int i = 0; i < allSteps; i++) {
            switch (outData.getCommandType()) {
                case COMMAND_SUCCESS:
                    return true;
                case COMMAND_FAILED:
                    throw new SoftPosException("COMMAND_FAILED: " + "");
                case SEND_COMMAND_TO_CARD:
                    byte[] cmd = sendCommandToCard(outData.getCommand());
                    outData = exchangeDataWithSoftposNative(outData.getCurrentStep(), cmd, commandEnum);
                    break;
                default:
                    outData = exchangeDataWithSoftposNative(outData.getCurrentStep(), null, commandEnum);
                    break;
            }
        }
        switch (outData.getCommandType()) {
            case COMMAND_SUCCESS:
                return true;
            case COMMAND_FAILED:
                throw new SoftPosException("COMMAND_FAILED: " + "");
            default:
                return false;
        }
    }

    @Override
    public void checkCard(RPVO rpvo) throws SoftPosException {
        setCurrentAID(rpvo.getAID());
        CardCommandEnum commandEnum = CardCommandEnum.CHECK_CARD_INFO;
        RPVO vo = buildStepsVO(rpvo, commandEnum);
        executeNative(vo, commandEnum);
    }

    @Override
    public void close() {
        INSTANCE.softpos_container_close();
    }

    public String getCurrentAID() {
        return currentAID;
    }

    /**
     * True until setCurrentAID has succeeded at least once.
     */
    boolean isCurrentAIDNotExist() {
        return currentAID == null;
    }

    @Override
    public void open(SE se, PosTerminalContains containUserInfo, String userId, String userSecurityInfo) throws SoftPosException {
        byte[] ptContent = containUserInfo.prepareByteData();
        String DomainName = se.getCurrentDomainName();
        Pointer ctx = null;
        try {
            ctx = se.getCtx();
        } catch (SecurityLibExecption securityLibExecption) {
            throw new SoftPosException(securityLibExecption.getMessage());
        }

        int ret = INSTANCE.softpos_container_open(
                ctx,
                standards.Value(),
                ptContent, ptContent.length,
                userSecurityInfo, userSecurityInfo.length(),
                DomainName, DomainName.length(),
                userId, userId.length());
        if (ret != 0) {
            throw new SoftPosException("open pos failed", ret);
        }
    }

    @Override
    public void purchase(RPVO rpvo) throws SoftPosException {
        setCurrentAID(rpvo.getAID());
        CardCommandEnum commandEnum = CardCommandEnum.PURCHASE;
        RPVO vo = buildStepsVO(rpvo, commandEnum);
        executeNative(vo, commandEnum);
    }

    @Override
    public CardFile15 read0x15(String AID) throws SoftPosException {
        setCurrentAID(AID);
        return CardFile15.parse(readCardFile(CardFileType.CARD_15));
    }

    @Override
    public CardFile16 read0x16(String AID) throws SoftPosException {
        setCurrentAID(AID);
        return CardFile16.parse(readCardFile(CardFileType.CARD_16));
    }

    @Override
    public CardFile19 read0x19(String AID) throws SoftPosException {
        setCurrentAID(AID);
        byte[] cardFile19 = readCardFile(CardFileType.CARD_19);
        try {
            return CardFile19.parse(cardFile19);
        } catch (CardException e) {
            e.printStackTrace();
            throw new SoftPosException(e.getMessage(), e.getCode());
        }
    }

    @Override
    public int readBalance(String AID) throws SoftPosException {
        setCurrentAID(AID);
        CardCommandEnum commandEnum = CardCommandEnum.POS_GET_BALANCE;
        byte[] data = null;
        NativeOutData outData = exchangeDataWithSoftposNative(0, data, commandEnum);
        int maxnum = outData.getLoopNumOrErrorCode();

        maxnum += 1;

        outData.setCurrentStep(1);
        for (int i = 0; i < maxnum; i++) {
            switch (outData.getCommandType()) {
                case COMMAND_SUCCESS:
                    int amount = outData.getBalanceInInt();
                    return amount;
                case COMMAND_FAILED:
                    throw new SoftPosException(outData.getError().ErrorMsg());
                case SEND_COMMAND_TO_CARD:
                    byte[] cmd = sendCommandToCard(outData.getCommand());
                    outData = exchangeDataWithSoftposNative(outData.getCurrentStep(), cmd, commandEnum);
                    break;
                default:
                    outData = exchangeDataWithSoftposNative(outData.getCurrentStep(), outData.getCommand(), commandEnum);
                    break;
            }
        }
        return 0;
    }

    @Override
    public void recharge(RPVO rpvo) throws SoftPosException {
        setCurrentAID(rpvo.getAID());
        CardCommandEnum commandEnum = CardCommandEnum.RECHARGE;
        RPVO vo = buildStepsVO(rpvo, commandEnum);
        executeNative(vo, commandEnum);
    }

    @Override
    public void setCurrentAID(String AID) throws SoftPosException {
        byte[] data = AID.getBytes();
        int ret = INSTANCE.softpos_select_application(standards.Value(), data, data.length);
        if (ret != 0) {
            throw new SoftPosException("SELECT CARD APPLICATION FAILED ", ret);
        }
        this.currentAID = AID;
    }

    @Override
    public String version() {
        return INSTANCE.softpos_version();
    }

}
