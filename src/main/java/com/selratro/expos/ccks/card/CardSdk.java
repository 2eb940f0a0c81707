/*
 * Deprecated wrapper over a native card SDK reached through the JNA binding ICardSDKUtil.
 * proxyCommand passes a command through and copies back as many reply bytes as the native side
 * reports. loadFileSystem takes the native contexts from two SE objects, starts native logging in
 * a log folder and then loads the card file system. It throws CardSdkException if a context cannot
 * be read or the load returns nonzero.
 */
package com.selratro.expos.ccks.card;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.selratro.ccks.SE;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.expos.ccks.card.exceptions.CardSdkException;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

@Deprecated
public class CardSdk {
    public static String sdkVersion = "2.1";
    public static ICardSDKUtil sdk = ICardSDKUtil.INSTANCE;

    public static byte[] proxyCommand(byte[] c) {
        // The reply goes into a 200-byte buffer, while 100 is passed in as the starting length;
        // the length written back sets the copy size, which must not exceed 200 for arraycopy to
        // succeed.
        byte[] r = new byte[200];
        int iLen = 100;
        IntByReference refLen = new IntByReference(iLen);
        sdk.command_proxy(c, c.length, r, refLen.getPointer());
        iLen = refLen.getValue();
        byte[] nbf = new byte[iLen];
        System.arraycopy(r, 0, nbf, 0, iLen);
        return nbf;
    }


    public static void loadFileSystem(SE primarySe, SE secondarySe, final String cardSn, final String cardFilePath, final String zPackPath, String logPath) throws CardSdkException {
        Log.i("ch96 ", "cardFilePath\t" + cardFilePath);
        Log.i("ch96 ", "cardFilePath.length\t" + cardFilePath.length());
        Log.i("ch96 ", "idpackPath\t" + zPackPath);
        Log.i("ch96 ", "idpackPath.length:\t" + zPackPath.length());
        String logFolder = logPath;
        // A null or empty logPath falls back to a folder under external storage that ends with a
        // slash.
        if (TextUtils.isEmpty(logPath)) {
            logFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/selratro/ccks/logs/";
        }
        Pointer hsmCtx, seCtx;
        // Only the message of a context failure is kept in the CardSdkException.
        try {
            hsmCtx = primarySe.getCtx();
            seCtx = secondarySe.getCtx();
        } catch (SecurityLibExecption e) {
            throw new CardSdkException(e.getMessage());
        }
        // The file name is appended directly, so a supplied logPath needs a trailing separator.
        ICardSDKUtil.INSTANCE.softcard_start_log(logFolder + "softcard.log", 4);
        // Each length passed is the Java char count of its string.
        int ir = sdk.load_file_system(hsmCtx,seCtx,cardSn,cardSn.length(),cardFilePath,cardFilePath.length(),zPackPath,zPackPath.length(),logFolder,logFolder.length());
        Log.i("CardSDKUtil", "card sdk version-----" + sdkVersion);
        if (ir != 0) {
            throw new CardSdkException("软卡初始化失败 return " + ir);
        }
    }

}
