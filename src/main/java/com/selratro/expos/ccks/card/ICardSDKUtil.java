package com.selratro.expos.ccks.card;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

/**
 * JNA binding to the native "softcard" library as the legacy CardSdk uses it.
 */
@Deprecated
public interface ICardSDKUtil extends Library {

    ICardSDKUtil INSTANCE = Native.loadLibrary("softcard", ICardSDKUtil.class);

    int command_proxy(byte[] apdu, int len, byte[] response, Pointer responseLen);

    void softcard_start_log(String logfile, int level);

    /**
     * Loads the card file of cardSn under cardFilePath (checked with the id pack at zPackPath)
     * as the card that command_proxy talks to.
     */
    int load_file_system(Pointer hsmCtx, Pointer seCtx, String cardSn, int cardSnLen, String cardFilePath, int cardFilePathLen,
                         String zPackPath, int zPackPathLen, String logFolder, int logFolderLen);
}
