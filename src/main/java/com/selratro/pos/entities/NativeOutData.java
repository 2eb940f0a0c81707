/*
 * Decodes one byte frame from native code into typed fields: a type byte, a byte that is either a
 * loop number or an error code, a 4-byte little-endian balance, a 2-byte little-endian command
 * length and that many command bytes. parse fills these fields and then derives commandType
 * through CommandEnum.convert and error through ErrorEnum.convert. The second byte is read as an
 * error code only when the type is COMMAND_FAILED. currentStep is not touched by parse; only its
 * setter changes it.
 */
package com.selratro.pos.entities;

import com.selratro.bytes.ByteArrays;
import com.selratro.bytes.HexUtils;
import com.selratro.pos.entities.enums.CommandEnum;
import com.selratro.pos.entities.enums.ErrorEnum;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SOFT_POS = 0 返回stepNum
 * SOFT_POS = 1 发送指令 给卡
 * SOFT_POS = 2 圈存,消费,查询余额,查询卡信息等失败
 * SOFT_POS = 3 圈存,消费,查询余额,查询卡信息等成功
 * SOFT_POS = 4 获取Pin
 * SOFT_POS = 5 返回 圈存前余额
 * SOFT_POS = 6 返回 消费前余额
 * SOFT_POS = 7 获取 圈存或消费金额
 * SOFT_POS = 8 获取,终端机编号
 * SOFT_POS = 9 发送数据,给加密机代理，圈存验mac1
 * SOFT_POS = 14 消费,获取mac1,消费步骤1，给加密机代理发数据
 * SOFT_POS = 15 消费,验mac2,消费步骤2，给加密机代理发数据
 */
public class NativeOutData implements Cloneable{
    private byte type;
    private byte loopNumOrErrorCode;
    private byte[] balance;
    private int balanceInInt;
    private byte[] commandLength;
    private int commandLengthInInt;
    private byte[] command;
    private CommandEnum commandType;
    private ErrorEnum error;

    /**
     * 当前是哪一步
     */
    private int currentStep;

    /**
     * Builds a fresh instance and parses commandData into it, so it has the same input rules as
     * parse.
     */
    public static NativeOutData convertCommand(byte[] commandData){
        return new NativeOutData().parse(commandData);
    }

    /**
     * Gives a placeholder with type 0, null arrays and zero ints, but with commandType
     * SEND_COMMAND_TO_CARD rather than the RETURN_STEP_NUM that CommandEnum.convert would give for
     * type 0; error is left null.
     */
    public static NativeOutData makeEnptyOutData() {
        NativeOutData data = new NativeOutData();
        data.setType((byte) 0);
        data.setLoopNumOrErrorCode((byte)0);
        data.setBalance(null);
        data.setCommand(null);
        data.setCommandType(CommandEnum.SEND_COMMAND_TO_CARD);
        return data;
    }

    public byte[] getBalance() {
        return balance;
    }

    public int getBalanceInInt() {
        return balanceInInt;
    }

    public byte[] getCommand() {
        return command;
    }

    public byte[] getCommandLength() {
        return commandLength;
    }

    public int getCommandLengthInInt() {
        return commandLengthInInt;
    }

    public CommandEnum getCommandType() {
        return commandType;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public ErrorEnum getError() {
        return error;
    }

    public byte getLoopNumOrErrorCode() {
        return loopNumOrErrorCode;
    }

    public byte getType() {
        return type;
    }

    /**
     * Instance logger, used in this class only by the failure path of clone.
     */
    Logger logger = LoggerFactory.getLogger(NativeOutData.class);

    /**
     * Layout: byte 0 type, byte 1 loop number or error code, bytes 2 to 5 balance, bytes 6 to 7
     * command length, command from byte 8. Example: a frame starting 03 00 E8 03 00 00 02 00 gives
     * balance 1000 (0x03E8), length 2, command taken from bytes 8 and 9, type COMMAND_SUCCESS and
     * error OK. An array shorter than 2 bytes throws ArrayIndexOutOfBoundsException.
     */
    public NativeOutData parse(byte[] bytes) {
        this.type = bytes[0];
        this.loopNumOrErrorCode  = bytes[1];
        this.balance = ByteArrays.subarray(bytes, 2, 2 + 4);
        this.balanceInInt = HexUtils.getIntLittleEndian(this.balance, 0);
        this.commandLength = ByteArrays.subarray(bytes, 6, 6 + 2);
        this.commandLengthInInt = HexUtils.getShortLittleEndian(this.commandLength, 0);
        this.command = ByteArrays.subarray(bytes, 8, 8 + this.commandLengthInInt);

        // convert maps any type byte it does not list to RETURN_STEP_NUM, so an unexpected type is
        // handled as a step-number reply.
        this.commandType = CommandEnum.convert(this.type);
        // For every type other than COMMAND_FAILED, byte 1 stays a loop number and error is forced
        // to OK.
        if (this.commandType == CommandEnum.COMMAND_FAILED) {
            this.error = ErrorEnum.convert(this.loopNumOrErrorCode);
        } else {
            this.error = ErrorEnum.OK;
        }
        return this;
    }

    public void setBalance(byte[] balance) {
        this.balance = balance;
    }

    public void setBalanceInInt(int balanceInInt) {
        this.balanceInInt = balanceInInt;
    }

    public void setCommand(byte[] command) {
        this.command = command;
    }

    public void setCommandLength(byte[] commandLength) {
        this.commandLength = commandLength;
    }

    public void setCommandLengthInInt(int commandLengthInInt) {
        this.commandLengthInInt = commandLengthInInt;
    }

    public void setCommandType(CommandEnum commandType) {
        this.commandType = commandType;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public void setError(ErrorEnum error) {
        this.error = error;
    }

    public void setLoopNumOrErrorCode(byte loopNumOrErrorCode) {
        this.loopNumOrErrorCode = loopNumOrErrorCode;
    }

    public void setType(byte type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "NativeOutData{" +
                "type=" + type +
                ", loopNumOrErrorCode=" + loopNumOrErrorCode +
                ", balance=" + Arrays.toString(balance) +
                ", balanceInInt=" + balanceInInt +
                ", commandLength=" + Arrays.toString(commandLength) +
                ", commandLengthInInt=" + commandLengthInInt +
                ", command=" + Arrays.toString(command) +
                ", commandType=" + commandType +
                ", error=" + error +
                ", currentStep=" + currentStep +
                '}';
    }

    /**
     * Object.clone copies field references, so balance, commandLength and command arrays are
     * shared between the copy and the original. The catch branch would log and return null, but
     * the class implements Cloneable, so super.clone does not throw here.
     */
    @Override
    public NativeOutData clone() {
        NativeOutData result = null;
        try {
            result = (NativeOutData)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            logger.error("can't clone Native out data!", e);
        }
        return result;
    }
}
