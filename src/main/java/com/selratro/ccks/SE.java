/*
 * Declares the operations of a secure element over one domain's keys: loading id packs, choosing
 * the current domain and id, listing domains, ids and sub-domains, signing and checking,
 * encrypting and decrypting with pack keys or an exchanged key, trade signatures and receipt
 * codes. Methods that declare SecurityLibExecption report failures through it, while the check
 * methods return a boolean. getCtx exposes the underlying native context, and close ends the
 * element.
 */
package com.selratro.ccks;

import com.selratro.ccks.entities.Code;
import com.selratro.ccks.enums.CkeysTypeEnum;
import com.selratro.ccks.enums.EncDataTypeEnum;
import com.selratro.ccks.enums.EncTypeEnum;
import com.selratro.ccks.enums.TradeEnum;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.sun.jna.Pointer;

import java.util.List;

/**
 * A secure element: keys of one domain, held by a native context (SoftKeySE, CCKSUtil).
 */
public interface SE {

    /**
     * Turns a receipt QR string into a Code whose getCodeType says which kind it is.
     */
    Code analysisCode(String code);

    boolean checkSign(int certIndex, String id, byte[] sign, byte[] data);

    /**
     * The extra int sits last here as an algorithm NID, and third in the next overload as a hash
     * NID; only that position tells the two apart.
     */
    boolean checkSign(int certIndex, String id, byte[] sign, byte[] data, int algNID);

    boolean checkSign(int certIndex, String id, int hashNID, byte[] sign, byte[] data);

    boolean checkTradeSign(String path, int algNID, TradeEnum otherUsedFor, String stData, String sigXML);

    void clearloadId() throws SecurityLibExecption;

    void close();

    /**
     * The key type is given as a raw int here; the next overload takes CkeysTypeEnum, whose
     * getIndex gives that int, e.g. CKEYS80 is 0x80.
     */
    byte[] decData(int certIndex, byte[] encData, int encID, EncTypeEnum et) throws SecurityLibExecption;

    byte[] decData(int certIndex, byte[] encData, CkeysTypeEnum encID, EncTypeEnum et) throws SecurityLibExecption;

    /**
     * Adds an EncDataTypeEnum, which the native layer receives as its index.
     */
    byte[] decData(int certIndex, byte[] encData, EncDataTypeEnum datatype, CkeysTypeEnum encID, EncTypeEnum et) throws SecurityLibExecption;

    /**
     * Uses a key from loadEnkey in place of a certificate index and key type; release it with
     * unLoadEnkey afterwards.
     */
    byte[] decDataEnkey(EnkeyContext enkeyc, byte[] encData, EncTypeEnum encType) throws SecurityLibExecption;

    byte[] encData(int certIndex, byte[] rawData, String id, int encID, EncTypeEnum et) throws SecurityLibExecption;

    byte[] encData(int certIndex, byte[] rawData, String id, CkeysTypeEnum encID, EncTypeEnum et) throws SecurityLibExecption;

    byte[] encData(int certIndex, byte[] rawData, String id, EncDataTypeEnum encdatatype, CkeysTypeEnum encID, EncTypeEnum et) throws SecurityLibExecption;

    byte[] encDataEnkey(EnkeyContext enkeyc, byte[] rawData, EncTypeEnum encType) throws SecurityLibExecption;

    /**
     * Works on lists of enkeys and sub-domain ids and returns a list.
     */
    List<byte[]> generateEnkeys(EncDataTypeEnum encDataType, List<byte[]> singleEnkeys, List<Integer> subDomainIds) throws SecurityLibExecption;

    String getChallenge() throws SecurityLibExecption;

    Pointer getCtx() throws SecurityLibExecption;

    String getCurrentDomainName();

    String getCurrentId();

    String[] getDomainNames();

    /**
     * Read directly from a pack file by path; the count form declares no exception, unlike the
     * name lookup.
     */
    String getADomainNameFromFile(String filepath, int index) throws SecurityLibExecption;

    int getNumberOfDomianinPack(String filepath);

    String getId(String domainName, int index) throws SecurityLibExecption;

    /**
     * getIds returns every id of a domain as an array, while getId fetches one by index.
     */
    String[] getIds(String domainName) throws SecurityLibExecption;

    String getSn() throws SecurityLibExecption;

    int[] getSubdms(String domainName, String subdmName) throws SecurityLibExecption;

    int getVersion();

    String getVersionStr();

    byte[] initDec(byte[] enckey, String id) throws SecurityLibExecption;

    byte[] initEnc(byte[] data, String id, String sessionID, long random) throws SecurityLibExecption;

    /**
     * Declares SecurityLibExecption and returns the exchanged bytes; lpDataSize travels next to
     * lpData.
     */
    byte[] keyExchage(int certIndex, EncTypeEnum et, byte[] lpData, int lpDataSize, byte[] enckey) throws SecurityLibExecption;

    int logLevel(int level);

    /**
     * Returns a context whose getCtx is the native exchange context; pair each call with
     * unLoadEnkey.
     */
    EnkeyContext loadEnkey(EncDataTypeEnum encDataType, byte[] lpData, int lpDataSize, byte[] enkey) throws SecurityLibExecption;

    void unLoadEnkey(EnkeyContext enkey);

    /**
     * loadId reads a pack from a file path; loadIdPack takes pack bytes and another SE, enc.
     */
    boolean loadId(String packFile) throws SecurityLibExecption;

    boolean loadIdPack(byte[] pack, SE enc) throws SecurityLibExecption;

    byte[] signData(int certIndex, byte[] rawData, int idType, int algNID) throws SecurityLibExecption;

    /**
     * Adds a mode argument before the algorithm NID.
     */
    byte[] signData(int certIndex, byte[] rawData, int idType, int mode, int algNID) throws SecurityLibExecption;

    /**
     * Trade signing and checkTradeSign both take a path, an algorithm NID and a TradeEnum.
     */
    String tradeSignData(String path, String tradeTag, int algNID, TradeEnum otherUsedFor, String stData, String encData) throws SecurityLibExecption;

    String publishAnReceiptCode(String merchantNo, String receiptNo);

    String publishBusinessReceiptCode(String merchantNo);

    /**
     * Returns a boolean result instead of throwing, as does setCurrentDomainName.
     */
    boolean setCurrentId(String currentId);

    boolean setCurrentDomainName(String currentDomainName);
}
