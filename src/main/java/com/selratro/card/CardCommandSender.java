/*
 * Passes a command to a card through the native card SDK and returns the reply bytes, offering the
 * same call both as transceive and as the CommandSender method. Each call supplies a fresh
 * response buffer and a by-reference length cell. The number of reply bytes copied out is then
 * read back from that cell.
 */
package com.selratro.card;

import com.selratro.card.exception.CardException;
import com.sun.jna.ptr.IntByReference;
import com.selratro.pos.card.operator.CommandSender;

import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CardCommandSender implements CommandSender {

    public static ICardSDKUtil cardSDK = ICardSDKUtil.INSTANCE;

    Logger log = LoggerFactory.getLogger(CardCommandSender.class);
    private volatile AtomicBoolean released = new AtomicBoolean(false);

    static {
        new AtomicBoolean(false);
    }

    public byte[] transceive(byte[] command) throws CardException {
        // Once the released flag is set, every call fails before reaching the native layer.
        if (released.get()) {
            throw new CardException("card has been released");
        }
        byte[] rsp = new byte[384];
        // The length cell starts at the buffer size, 384. The value read back afterwards must lie
        // between 0 and 384, or arraycopy throws.
        IntByReference intByReference = new IntByReference(384);
        int res = cardSDK.command_proxy(command, command.length, rsp, intByReference.getPointer());
        // The native result code is only logged at debug level; the reply length comes from the
        // length cell.
        log.debug("card execute result code {}", res);

        int value = intByReference.getValue();
        byte[] ret = new byte[value];
        System.arraycopy(rsp, 0, ret, 0, value);
        return ret;
    }

    @Override
    public byte[] sendCommand(byte[] command) throws CardException {
        return transceive(command);
    }
}
