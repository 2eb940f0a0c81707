/*
 * Wraps a native security library, reached through the JNA binding ICCKSUtil.INSTANCE, behind Java
 * methods for domain and id lookup, signing, encryption, key exchange and QR receipt codes. An
 * instance comes from getInstance and gets its native context pointer ctx from one of the seInit
 * overloads. Most operations then pass ctx, the domain name set by setCurrentDomainName and, for
 * signData and the decData paths, the id set by setCurrentId to a native function. The usual call
 * shape is a Java buffer sized for the largest expected output plus an IntByReference that carries
 * the capacity in and the written length out, after which only that many bytes are kept. A
 * read-write lock guards ctx: ordinary native calls share the read lock, while close takes the
 * write lock to free ctx and reset it to null, so close belongs after all other use.
 */
package com.selratro.ccks;

import com.selratro.ccks.codec.Base64;
import com.selratro.ccks.entities.BusinessReceiptQRCode;
import com.selratro.ccks.entities.Code;
import com.selratro.ccks.entities.PersonalReceiptQRCode;
import com.selratro.ccks.enums.CkeysTypeEnum;
import com.selratro.ccks.enums.CodeType;
import com.selratro.ccks.enums.EncDataTypeEnum;
import com.selratro.ccks.enums.EncTypeEnum;
import com.selratro.ccks.enums.TradeEnum;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.ArrayUtils;
import com.selratro.ccks.utils.ByteUtils;
import com.selratro.ccks.utils.MD5Util;
import com.selratro.ccks.utils.StringUtils;
import com.sun.jna.Memory;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.ByteByReference;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each object keeps its own native context, current domain name and current id. getInstance hands
 * out a new object on every call, so two objects built for the same name hold separate contexts
 * once each is initialised.
 */
public class CCKSUtil implements SE {
    /**
     * Capacity, in bytes, of the buffers that receive ids and domain names from native code;
     * tradeSignData also passes BUF_SIZE / 2 as an id capacity.
     */
    private static int BUF_SIZE = 256;

    /**
     * Capacity of the buffers used for QR code encoding and decoding; getNumberOfId also uses it
     * as the starting value of its count, which the native call overwrites on success.
     */
    public static final int CODE_CONTAINER_LENGTH = 1024;
    private static volatile CCKSUtil ccksUtil = null;
    /**
     * Every native call in this class goes through this JNA binding.
     */
    private ICCKSUtil INSTANCE = ICCKSUtil.INSTANCE;
    /**
     * Domain name passed as DM to most native calls; null until setCurrentDomainName runs.
     */
    private String currentDomainName = null;
    /**
     * Id used by signData and by the decData overloads that take no id argument; null until
     * setCurrentId runs, and those paths fail while it is null.
     */
    private String currentId = null;
    /**
     * Only stored by getInstance through setSE_NAME and returned by getSE_NAME; no native call
     * here reads it.
     */
    private String SE_NAME;
    /**
     * Native context written by seInit or setCtx and freed by close, which also sets it back to
     * null; most native calls receive it as their first argument.
     */
    private Pointer ctx = null;
    /**
     * Logs under the SEFactory class name, so this class's debug lines appear in that logger's
     * category and follow its configured level.
     */
    private Logger logger = LoggerFactory.getLogger(SEFactory.class);
    /**
     * The read lock is held around native calls that use ctx, and the write lock by close and by
     * the two receipt-code publishers, so close cannot free the context while a read-locked call
     * is still using it.
     */
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();

    private CCKSUtil() {
        // Only logs; ctx stays null until seInit is called on the new object.
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[========ccks start===========]<==");
        }
    }

    /**
     * use SE's getVersion() to get Version Info
     */
    @Deprecated
    public static int ccksGetVersion() {
        // Does no native work: prints the notice in two languages and returns 0, while getVersion
        // asks the native library instead.
        System.out.println("该方法已经无法使用,请使用SE对象调用 getVersion()");
        System.out.println("the method is Deprecated.please user getVersion()");
        return 0;
    }

    private byte[] decData(Pointer ctx, String DM, int CPK_TYPE, EncTypeEnum enType, byte[] CCKSID,
                           int SubDmID, byte[] encInData) throws SecurityLibExecption {
        // The output buffer is the input length plus 200 bytes, e.g. 56 ciphertext bytes give 256;
        // EN_outlen carries that capacity in and the written length back out.
        int EN_OUTLEN = encInData.length + 200;
        byte[] EN_out = new byte[EN_OUTLEN];
        IntByReference EN_outlen = new IntByReference(EN_OUTLEN);
        // Called with the read lock already held by the public decData; a non-zero native status
        // becomes a SecurityLibExecption carrying that code.
        int ret = INSTANCE.ccks_decipher(ctx, DM, CPK_TYPE, enType.getIndex(), CCKSID, CCKSID.length,
                SubDmID, encInData, encInData.length, EN_out, EN_outlen.getPointer());

        if (ret != 0) {
            throw makeExecption("decData failed.", ret);
        } else {
            // Only the EN_outlen bytes the native call reported are copied, which drops the unused
            // tail of the buffer.
            byte[] outData = new byte[EN_outlen.getValue()];
            System.arraycopy(EN_out, 0, outData, 0, EN_outlen.getValue());
            return outData;
        }
    }

    /**
     * Builds a new object on every call rather than reusing one; the name is recorded, but the
     * caller still has to run seInit before any method that uses ctx.
     */
    public static CCKSUtil getInstance(String SEName) {
        CCKSUtil temp = new CCKSUtil();
        temp.setSE_NAME(SEName);

        return temp;
    }

    private List<byte[]> getSecurtiyId(String domain) throws SecurityLibExecption {
        try {
            readLock.lock();
            List<byte[]> ids = new LinkedList<byte[]>();
            IntByReference number = new IntByReference(1024);
            int ret = INSTANCE.ccks_get_ckeys_num(domain, number.getPointer());
            if (ret == 0) {
                int size = number.getValue();
                byte[] tempId = new byte[BUF_SIZE];
                IntByReference lenId = new IntByReference(tempId.length);
                for (int index = 0; index < size; index++) {
                    ret = INSTANCE.ccks_get_ckeysId_by_idx(domain, index, tempId, lenId.getPointer());
                    if (ret == 0) {
                        ids.add(ArrayUtils.subarray(tempId, 0, lenId.getValue()));
                    } else {
                        throw makeExecption("ccks_get_ckeysId_by_idx failed.", ret);
                    }
                }
            } else {
                throw makeExecption("ccks_get_ckeys_num failed.", ret);
            }
            return ids;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Only constructs the exception from the message and the native code; it takes effect where a
     * caller throws it.
     */
    private SecurityLibExecption makeExecption(String msg, int code) {
        return new SecurityLibExecption(msg, code);
    }

    /**
     * Encodes data as a QR code string of the given type. The native encoder gets the type's
     * header bytes and the payload, writes into a 1024-byte buffer and reports the used length
     * through result. Callers hold the write lock. A non-zero native status yields null; otherwise
     * the used bytes become a String in the platform default charset.
     */
    private String nativeCodeGenerate(CodeType codeType, byte[] data) {
        IntByReference result = new IntByReference(CODE_CONTAINER_LENGTH);// 这里设置了一个新的值。
        byte[] bb = new byte[CODE_CONTAINER_LENGTH];
        int ret = INSTANCE.csc_qrcode_encode(null, null, 0, codeType.codeHeader(), data, data.length, bb, result.getPointer());
        if (ret != 0) {
            makeExecption("生成收款码失败", ret);
            return null;
        } else {
            byte[] codeStr = new byte[result.getValue()];
            System.arraycopy(bb, 0, codeStr, 0, codeStr.length);
            return new String(codeStr);
        }

    }

    /**
     * Reads the first six bytes as the code type header and hands the whole array to the matching
     * entity converter. The code must have at least six bytes or arraycopy throws
     * IndexOutOfBoundsException, and types other than the two receipt codes give null.
     */
    private Code parseCode(byte[] code) {
        byte[] codeType = new byte[6];
        System.arraycopy(code, 0, codeType, 0, codeType.length);
        CodeType temp = CodeType.parseTypeByCodeByte(codeType);

        switch (temp) {
            case PERSONAL_RECEIPT_QR_CODE: {
                return PersonalReceiptQRCode.convertByteToCode(code);
            }
            case BUSINESS_RECEIPT_QR_CODE: {
                return BusinessReceiptQRCode.convertByteToCode(code);
            }
            default: {
                return null;
            }

        }
    }

    // Reads up to length bytes, stopping at the first zero byte.
    private String readString(byte[] data, int length) {
        int endIndex;
        // Example: data {'a','b',0,'c'} with length 4 stops at index 2 and yields "ab". With no
        // zero byte, all length bytes are kept, decoded in the platform default charset.
        for (endIndex = 0; endIndex < length && data[endIndex] != 0x00; endIndex++) {
        }
        return new String(data, 0, endIndex);
    }

    private void seFree(Pointer pointer) throws SecurityLibExecption {
        // Hands the context to the native free routine; close is the only caller and does so under
        // the write lock.
        INSTANCE.se_free_operator(pointer);
    }

    /**
     * Returns the raw native status, and checkSign treats only 0 as a valid signature; the id is
     * passed as bytes together with its length.
     */
    private int signCheck(Pointer CkeyCtx, String DM, byte[] CCKSID, int sub_dmid, byte[] signature, byte[] inData) {
        int ret = INSTANCE.ccks_sign_check(CkeyCtx, DM, CCKSID, CCKSID.length, sub_dmid, inData, inData.length, signature, signature.length);
        return ret;
    }

    /**
     * Debug logs show this MD5 digest of a byte array in place of its contents.
     */
    private String toStr(byte[] data) {
        return MD5Util.md5(data);
    }

    @Override
    public Code analysisCode(String codeStr) {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[code:{}]<==", codeStr);
        }
        try {
            // result carries the 1024-byte capacity in and the decoded length out.
            IntByReference result = new IntByReference(CODE_CONTAINER_LENGTH);// 这里设置了一个新的值。
            byte[] strCodeDesc = new byte[CODE_CONTAINER_LENGTH];
            readLock.lock();
            // Decodes the QR string through native code under the read lock. A non-zero status
            // makes the method return null; otherwise the decoded bytes are trimmed to the
            // reported length and classified by parseCode.
            int ret = INSTANCE.csc_qrcode_decode(null, null, 0, codeStr, strCodeDesc, result.getPointer());
            if (ret != 0) {
                makeExecption("码无法解析", ret);
                return null;
            } else {
                byte[] codeByte = new byte[result.getValue()];
                System.arraycopy(strCodeDesc, 0, codeByte, 0, codeByte.length);

                return parseCode(codeByte);

            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Uses the ctx argument, not the object's own context, and returns true only when the native
     * import returns 0.
     */
    @Deprecated
    public boolean ccksImportKey(Pointer ctx, String DM, byte[] C_pk, byte[] CCKSID) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[domainName:{}, key:{}, id:{}]<==", DM, C_pk, CCKSID);
        }
        try {
            readLock.lock();
            int ret = INSTANCE.ccks_import_key(ctx, DM, C_pk, C_pk.length, CCKSID, CCKSID.length);
            return ret == 0 ? true : false;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Imports keys from the file at strPathIn into domain DM with the passed-in ctx; loadId makes
     * the same native call with the stored ctx and the current domain.
     */
    @Deprecated
    public boolean ccksImportKeys(Pointer ctx, String DM, String strPathIn) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[domainName:{},keyPath:{}]<==", DM, strPathIn);
        }
        try {
            readLock.lock();
            int ret = INSTANCE.ccks_import_keys(ctx, DM, strPathIn);
            return ret == 0 ? true : false;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Verifies sign over data for ccksId in the current domain under the read lock, converting
     * ccksId with the platform default charset. Any non-zero native status, errors included,
     * simply yields false; nothing is thrown for native failures.
     */
    @Override
    public boolean checkSign(int subDomainId, String ccksId, byte[] sign, byte[] data) {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[DM:{}, subdmid:{}, ccksId:{}, sign:{}, data:{}]<==", getCurrentDomainName(), subDomainId, ccksId, toStr(sign), toStr(data));
        }
        boolean flag = false;
        try {
            readLock.lock();
            int ret = signCheck(ctx, getCurrentDomainName(), ccksId.getBytes(), subDomainId, sign, data);
            if (ret == 0) {
                flag = true;
            }
            if (logger.isDebugEnabled()) {
                logger.debug("==>output[checkSign output: {}]<==", flag);
            }
            return flag;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Base64-decodes SignDataIn as the signature and checks it against SignData for the trade type
     * in the current domain. Runs without taking the lock and needs currentDomainName set, since
     * getBytes on null throws NullPointerException. The status is printed as eight hex digits,
     * e.g. -1 prints 0xFFFFFFFF, and only 0 returns true.
     */
    @Override
    @Deprecated
    public boolean checkTradeSign(String SignData, int SubDmID, TradeEnum tradeTypeDw, String CCKSID, String SignDataIn) {
        boolean ret = true;
        byte[] dm = currentDomainName.getBytes();
        byte[] tradeSign = Base64.decodeBase64(SignDataIn);
        byte[] tradeSign_Input_S = SignData.getBytes();
        byte[] CCKSID_Trade_In = CCKSID.getBytes();
        int checkResult = INSTANCE.ccks_trade_sign_check(ctx, dm, dm.length, tradeSign_Input_S, SubDmID, tradeTypeDw.getValue(), CCKSID_Trade_In, tradeSign, tradeSign.length);
        System.out.println(String.format("Check Trad Sign ResultCode=0x%08X", checkResult));
        if (checkResult != 0) {
            ret = false;
        }
        return ret;
    }

    @Override
    public void close() {
        try {
            // Under the write lock the free waits for every read-locked native call that is using
            // ctx. ctx is then set to null.
            writeLock.lock();
            if (ctx != null) {
                seFree(ctx);
                ctx = null;
            }
        } catch (SecurityLibExecption e) {
            System.out.println(currentDomainName + "Free Failed");
            e.printStackTrace();
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Positions count from 1, as in getDomainNames: with 3 domains, position 3 passes and 4 is
     * rejected before the native call. numberOfDomainInThisSE takes the read lock again, which the
     * reentrant lock allows on the same thread.
     */
    public String domianAt(int position) throws SecurityLibExecption {
        try {
            readLock.lock();
            int size = numberOfDomainInThisSE();
            if (size <= 0) {
                throw new SecurityLibExecption("there is no domain in se,check your pack file!");
            }
            if (size < position) {
                throw new SecurityLibExecption("No domain at " + position + ",there is only " + size + " domains in this se");
            }
            // The name is read into 256 bytes and cut at the reported length or at the first zero
            // byte, whichever comes first.
            byte[] pbDomainName = new byte[BUF_SIZE];// 256
            IntByReference lLen = new IntByReference(pbDomainName.length);
            int ret = INSTANCE.ccks_get_domain_by_se(ctx, position, pbDomainName, lLen.getPointer());
            if (ret != 0) {
                throw makeExecption("get", ret);
            } else {
                return readString(pbDomainName, lLen.getValue());
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Encrypts DataIn for CCKSID in domain DM with the given context, key type and cipher choice.
     * The output buffer is the input length plus 100 bytes, e.g. 32 input bytes give 132, and the
     * result is trimmed to the length the native call reports. A non-zero status throws with that
     * code.
     */
    public byte[] encData(Pointer ctx, String DM, int CPK_TYPE, EncTypeEnum enType, byte[] CCKSID,
                          int SubDmID, byte[] DataIn) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[DM:{},subDomainId:{}, ccksId:{}, ckeysType:{}, enType:{}, dataIn:{}]<==", DM, SubDmID, new String(CCKSID), CPK_TYPE, enType.getName(), toStr(DataIn));
        }
        try {
            readLock.lock();
            int EN_OUTLEN = DataIn.length + 100;
            byte[] EN_out = new byte[EN_OUTLEN];
            IntByReference EN_outlen = new IntByReference(EN_OUTLEN);
            int ret = INSTANCE.ccks_encipher(ctx, DM, CPK_TYPE, enType.getIndex(), CCKSID, CCKSID.length,
                    SubDmID, DataIn, DataIn.length, EN_out, EN_outlen.getPointer());

            if (ret != 0) {
                throw makeExecption("encData failed.", ret);
            } else {
                byte[] outEndata = ArrayUtils.subarray(EN_out, 0, EN_outlen.getValue());
                if (logger.isDebugEnabled()) {
                    logger.debug("==>output[DM:{}, encData output: {}]<==", currentDomainName, toStr(outEndata));
                }
                return outEndata;
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Works on a pack file path alone, without ctx and without locking. With size domains in the
     * pack, positions above size are rejected, and a count of 0, which getNumberOfDomianinPack
     * also returns on native failure, rejects every position.
     */
    @Override
    public String getADomainNameFromFile(String packPath, int position) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[packPath:{},position:{}]<==", packPath, position);
        }
        int size = getNumberOfDomianinPack(packPath);
        if (size <= 0 || position > size) {
            throw new SecurityLibExecption("there is no domain at the position:" + position + ". only has " + size + " domains in pack");
        }
        byte[] pbDomainName = new byte[127];
        ByteByReference lLen = new ByteByReference();
        // The length travels as a single byte: 0x7F is the 127-byte capacity of pbDomainName, and
        // the native call writes the name length back into that byte.
        lLen.setValue((byte) 0x7F);
        int ret = INSTANCE.se_get_dmname_by_file(position, pbDomainName, lLen.getPointer(), packPath);
        if (ret != 0) {
            throw makeExecption("Native Exception", ret);
        } else {
            return readString(pbDomainName, lLen.getValue());
        }
    }

    /**
     * Reads the challenge for the current domain into a 1024-byte buffer and returns the used
     * bytes as URL-safe Base64 text; initEnc Base64-decodes its challengeCode argument before
     * passing it to native code.
     */
    @Override
    public String getChallenge() throws SecurityLibExecption {
        byte[] challengeCode = new byte[1024];
        IntByReference challengeCodeLen = new IntByReference(1024);
        try {
            readLock.lock();
            int ret = INSTANCE.ccks_get_challenge_code(ctx, getCurrentDomainName(), challengeCode, challengeCodeLen.getPointer());
            if (ret != 0) {
                throw makeExecption("getChallenge failed.", ret);
            } else {
                byte[] challengeCode_S = new byte[challengeCodeLen.getValue()];
                System.arraycopy(challengeCode, 0, challengeCode_S, 0, challengeCode_S.length);
                return Base64.encodeBase64URLSafeString(challengeCode_S);
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Waiting on the read lock means the value is read either before close starts or after close
     * has set ctx to null. The caller holds no lock afterwards, so a later close can still free
     * the returned context, including one that seInit(String, SE, String) used as its base.
     */
    @Override
    public Pointer getCtx() throws SecurityLibExecption {
        try {
            readLock.lock();
            return ctx;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public String getCurrentDomainName() {
        return currentDomainName;
    }

    @Override
    public String getCurrentId() {
        return currentId;
    }

    /**
     * Returns an empty array when the count call fails or reports no domains. Domains are fetched
     * by 1-based index into slot index - 1, and a single failed fetch leaves that slot null
     * instead of throwing.
     */
    @Override
    public String[] getDomainNames() {
        try {
            readLock.lock();
            IntByReference lLen = new IntByReference(BUF_SIZE);
            int ret = INSTANCE.ccks_get_domain_number_by_se(ctx, lLen.getPointer());
            int number = lLen.getValue();
            String[] domains = new String[0];
            if (ret == 0 && number > 0) {
                domains = new String[number];

                int index = 1;
                byte[] domain_temp;
                for (index = 1; index <= domains.length; index++) {
                    // A fresh buffer and length reference for each index, so every call starts
                    // with the full 256-byte capacity.
                    domain_temp = new byte[BUF_SIZE];
                    IntByReference domain_temp_len = new IntByReference(domain_temp.length);
                    ret = INSTANCE.ccks_get_domain_by_se(ctx, index, domain_temp, domain_temp_len.getPointer());
                    if (ret == 0) {
                        domains[index - 1] = readString(domain_temp, domain_temp_len.getValue());
                    }
                }
            }
            return domains;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Returns an empty string, not null, when there are no domains.
     */
    public String getFirstDomainName() {
        String[] domains = getDomainNames();
        return domains.length > 0 ? domains[0] : "";
    }

    /**
     * Throws with code -1 when ctx is null or the domain count is not positive. securitySize
     * starts at 0 and the count call's status is not checked, so only the value it writes decides.
     * The domain at index 1 is then read into 127 bytes.
     */
    public String getFirstSeFromCtx() throws SecurityLibExecption {
        try {
            readLock.lock();
            if (null == ctx) {
                throw makeExecption("SE do not exist! may released or not initlized!", -1);
            }
            IntByReference securitySize = new IntByReference();
            INSTANCE.ccks_get_domain_number_by_se(ctx, securitySize.getPointer());
            if (securitySize.getValue() <= 0) {
                throw makeExecption("there is no domain in this se pack", -1);
            }
            byte[] pbDomainName = new byte[127];
            IntByReference lLen = new IntByReference();
            lLen.setValue(0x7F);
            int ret = INSTANCE.ccks_get_domain_by_se(ctx, 1, pbDomainName, lLen.getPointer());
            if (ret != 0) {
                throw makeExecption("Native Exception", ret);
            } else {
                return readString(pbDomainName, lLen.getValue());
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * position is 1-based like in getIds: with 2 ids, position 3 is rejected with code -1 before
     * the native call. getNumberOfId re-enters the read lock on the same thread.
     */
    @Override
    public String getId(String DM, int position) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[domainName:{},index:{}]<==", DM, position);
        }
        try {
            readLock.lock();
            int number = getNumberOfId(DM);
            if (position > number) {
                throw makeExecption("there is only " + number + "in this domian", -1);
            }
            byte[] idArray = new byte[BUF_SIZE];
            IntByReference lengthRef = new IntByReference(BUF_SIZE);
            int ret = INSTANCE.ccks_get_id(ctx, DM, position, idArray, lengthRef.getPointer());
            if (ret != 0) {
                throw makeExecption("get id  failed.", ret);
            } else {
                return readString(idArray, lengthRef.getValue());
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Collects every id of the domain by calling the native lookup with positions 1 to number; the
     * first failure throws and discards the ids gathered so far.
     */
    @Override
    public String[] getIds(String domain) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[domainName:{}]<==", domain);
        }
        try {
            readLock.lock();
            List<String> ids = new ArrayList<String>();
            int number = getNumberOfId(domain);
            byte[] idArray = new byte[BUF_SIZE];
            IntByReference lengthRef = new IntByReference(BUF_SIZE);
            for (int position = 0; position < number; position++) {
                // The native call overwrites lengthRef with the last id's length; resetting it
                // restores the full 256-byte capacity, otherwise a short id would cap the next
                // read. Bytes left in idArray from a longer earlier id lie past the new length and
                // are not read.
                lengthRef.setValue(BUF_SIZE);
                int ret = INSTANCE.ccks_get_id(ctx, domain, position + 1, idArray, lengthRef.getPointer());
                if (ret != 0) {
                    throw makeExecption("get id  failed.", ret);
                } else {
                    ids.add(readString(idArray, lengthRef.getValue()));
                }
            }
            return ids.toArray(new String[ids.size()]);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Returns 0 both for an empty pack and for a native failure, so callers cannot tell them
     * apart; getADomainNameFromFile treats either as an error.
     */
    @Override
    public int getNumberOfDomianinPack(String packPath) {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[packPath:{}]<==", packPath);
        }
        IntByReference count = new IntByReference();
        int ret = INSTANCE.se_get_dmname_count_by_file(packPath, count.getPointer());
        if (ret == 0) {
            return count.getValue();
        } else {
            return 0;

        }
    }

    /**
     * Throws with the native status when counting fails, so getId and getIds stop before reading
     * any id.
     */
    public int getNumberOfId(String domain) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[domain:{}]<==", domain);
        }
        try {
            readLock.lock();
            IntByReference number = new IntByReference(CODE_CONTAINER_LENGTH);
            int ret = INSTANCE.ccks_get_id_number(ctx, domain, number.getPointer());
            if (ret != 0) {
                throw makeExecption("ccks_get_id_number is failed.", ret);
            }
            return number.getValue();
        } finally {
            readLock.unlock();
        }
    }

    public String getSE_NAME() {
        return SE_NAME;
    }

    /**
     * Follows the same pattern as getChallenge: up to 1024 bytes for the current domain, trimmed
     * to the reported length and returned as URL-safe Base64.
     */
    @Override
    public String getSn() throws SecurityLibExecption {
        byte[] snCode = new byte[1024];
        IntByReference snCodeLen = new IntByReference(1024);
        try {
            readLock.lock();
            int ret = INSTANCE.ccks_get_hardware_number(ctx, getCurrentDomainName(), snCode, snCodeLen.getPointer());
            if (ret != 0) {
                throw makeExecption("getSn failed", ret);
            } else {
                byte[] snCode_S = new byte[snCodeLen.getValue()];
                System.arraycopy(snCode, 0, snCode_S, 0, snCode_S.length);
                return Base64.encodeBase64URLSafeString(snCode_S);
            }
        } finally {
            readLock.unlock();
        }

    }

    /**
     * Returns the sub-domain ids of CCKSID in DM, or an empty array when the native call fails.
     * The 128-byte buffer has room for 32 ids of 4 bytes, and idSize comes back as a count of ids,
     * not bytes: a count of 3 copies 12 bytes.
     */
    @Override
    public int[] getSubdms(String DM, String CCKSID) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[domainName:{}, id:{}]<==", DM, CCKSID);
        }
        int[] ids = null;
        try {
            readLock.lock();
            IntByReference idSize = new IntByReference();
            byte[] subDmID = new byte[128];
            int ret = INSTANCE.ccks_get_subdmids(ctx, DM, DM.length(), CCKSID, CCKSID.length(), subDmID, idSize.getPointer());
            if (ret == 0) {
                int size = idSize.getValue();
                int length = size * 4;
                byte[] codeID_trans = new byte[length];
                ids = new int[size];

                System.arraycopy(subDmID, 0, codeID_trans, 0, length);
                // Each sub-domain id is a big-endian 4-byte integer.
                for (int index = 0; index < size; index++) {
                    // Masking with 0xFF stops sign extension: bytes 00 00 01 02 give 258, and
                    // bytes 00 00 00 80 give 128 rather than the 0xFFFFFF80 an unmasked byte would
                    // spread.
                    ids[index] = ((codeID_trans[index * 4 + 3] & 0xFF)
                            | ((codeID_trans[index * 4 + 2] & 0xFF) << 8)
                            | ((codeID_trans[index * 4 + 1] & 0xFF) << 16)
                            | ((codeID_trans[index * 4 + 0] & 0xFF) << 24));
                }
            } else {
                ids = new int[0];
            }

        } finally {
            readLock.unlock();
        }
        return ids;
    }

    /**
     * Reads the version straight from native code without ctx or locking.
     */
    @Override
    public int getVersion() {
        int version = INSTANCE.softkey_version();
        return version;
    }

    /**
     * Formats the same value as eight lowercase hex digits, zero-padded: 66051 (0x10203) becomes
     * "00010203".
     */
    @Override
    public String getVersionStr() {
        int version = INSTANCE.softkey_version();

        return String.format("%08x", version);
    }

    /**
     * Passes initData for the current domain to the native init-decipher call and returns the
     * output trimmed to the reported length, in a buffer of the input length plus 1024 bytes.
     * challengeCode is only written to the debug log.
     */
    @Override
    public byte[] initDec(byte[] initData, String challengeCode) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[data:{},challenge:{}]<==", toStr(initData), challengeCode);
        }
        try {
            readLock.lock();
            int addInitResultLen = initData.length + 1024;
            byte[] addInitResult = new byte[addInitResultLen];
            IntByReference addInitResult_len = new IntByReference(addInitResultLen);
            int ret = INSTANCE.ccks_init_decipher(ctx, getCurrentDomainName(), initData, initData.length, addInitResult, addInitResult_len.getPointer());
            if (ret != 0) {
                throw makeExecption("initDec failed.", ret);
            } else {
                byte[] outInitResult = ArrayUtils.subarray(addInitResult, 0, addInitResult_len.getValue());
                if (logger.isDebugEnabled()) {
                    logger.debug("==>output[initDec output: {}]<==", toStr(outInitResult));
                }
                return outInitResult;
            }
        } finally {
            readLock.unlock();
        }

    }

    /**
     * Base64-decodes challengeCode and passes it with preData to the native init-encipher call for
     * the current domain; the buffer is preData.length + 1024 and the result is trimmed. sn and
     * currentDate only reach the debug log.
     */
    @Override
    public byte[] initEnc(byte[] preData, String challengeCode, String sn, long currentDate) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[data:{}, challenge:{}, sn:{}, ms:{}]<==", toStr(preData), challengeCode, sn, currentDate);
        }
        try {
            readLock.lock();
            int addInitDataLen = preData.length + 1024;
            byte[] addInitData = new byte[addInitDataLen];
            IntByReference addInitDataLen_Ref = new IntByReference(addInitDataLen);
            byte[] challengeCode_S = Base64.decodeBase64(challengeCode);
            int ret = INSTANCE.ccks_init_encipher(ctx, getCurrentDomainName(), challengeCode_S, challengeCode_S.length, preData, preData.length, addInitData, addInitDataLen_Ref.getPointer());
            if (ret != 0) {
                throw makeExecption("initEnc failed.", ret);
            } else {
                byte[] finaData = ArrayUtils.subarray(addInitData, 0, addInitDataLen_Ref.getValue());
                if (logger.isDebugEnabled()) {
                    logger.debug("==>output[initEnc output: {}]<==", toStr(finaData));
                }
                return finaData;
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * @param addkeyInRef 根据TYPE来进行确定
     */
    @Override
    public byte[] keyExchage(int TYPE, EncTypeEnum enType, byte[] CCKSIDRef, int SubDmID, byte[] addkeyInRef) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[type:{}, enType:{}, id:{},subDomainId:{},enKey:{}]<==", TYPE, enType.getName(), CCKSIDRef, SubDmID, addkeyInRef);
        }
        try {
            readLock.lock();
            // TYPE 0 reads output from the native exchange call into a 1024-byte buffer, returns
            // it trimmed and throws on failure. Any other TYPE sends addkeyInRef as input, with
            // its length in encKeyRef_len, and returns the native status as decimal text bytes:
            // status 0 gives the single byte '0' (0x30). That branch does not throw on a non-zero
            // status.
            byte[] finalData = null;
            if (TYPE == 0) {
                byte[] encKey_out = new byte[1024];
                IntByReference encKey_out_len = new IntByReference(1024);
                int ret = INSTANCE.ccks_exchange(ctx, getCurrentDomainName(), TYPE, enType.getIndex(), CCKSIDRef, CCKSIDRef.length, SubDmID, encKey_out, encKey_out_len.getPointer());
                if (ret != 0) {
                    throw makeExecption("keyExchage TYPE=0 is failed", ret);
                } else {
                    finalData = ArrayUtils.subarray(encKey_out, 0, encKey_out_len.getValue());
                }
            } else {

                IntByReference encKeyRef_len = new IntByReference(1024);
                encKeyRef_len.setValue(addkeyInRef.length);
                int ret = INSTANCE.ccks_exchange(ctx, getCurrentDomainName(), TYPE, enType.getIndex(), CCKSIDRef, CCKSIDRef.length, SubDmID, addkeyInRef, encKeyRef_len.getPointer());
                finalData = (ret + "").getBytes();
            }
            return finalData;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Imports the key file into the current domain with the stored ctx, returning true only for
     * native status 0.
     */
    @Override
    public boolean loadId(String filePath) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[idPath:{}]<==", filePath);
        }
        try {
            readLock.lock();
            return INSTANCE.ccks_import_keys(ctx, getCurrentDomainName(), filePath) == 0 ? true : false;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Passes the level to native code and returns its status unchanged; no lock is taken.
     */
    @Override
    public int logLevel(int lLev) {
        return INSTANCE.set_log_level(lLev);

    }

    public int numberOfDomainInThisSE() throws SecurityLibExecption {
        try {
            readLock.lock();
            IntByReference lLen = new IntByReference();
            //一个pack 里包含多个domain
            int ret = INSTANCE.ccks_get_domain_number_by_se(ctx, lLen.getPointer());
            if (ret != 0) {
                throw makeExecption("ccks_get_domain_number_by_se failed.", ret);
            } else {
                return lLen.getValue();
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Packs userId and the amount as BCD into a 16-byte payload and encodes it as a personal
     * receipt QR code. The amount is first left-padded with zeros to 12 digits, so "500" becomes
     * "000000000500". The user bytes start at offset 0, the amount bytes follow directly and any
     * remaining bytes stay zero; if both together exceed 16 bytes, arraycopy throws.
     */
    @Override
    public String publishAnReceiptCode(String userId, String amount) {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[cardNumber:{},amount:{}]<==", userId, amount);
        }
        byte[] userBcd = ByteUtils.str2Bcd(userId);
        byte[] amountBcd = ByteUtils.str2Bcd(StringUtils.leftPad(amount, 12, '0'));
        byte[] data = new byte[16];
        System.arraycopy(userBcd, 0, data, 0, userBcd.length);
        System.arraycopy(amountBcd, 0, data, userBcd.length, amountBcd.length);
        // The write lock keeps encoding apart from every read-locked call and from close.
        writeLock.lock();
        try {
            return nativeCodeGenerate(CodeType.PERSONAL_RECEIPT_QR_CODE, data);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Requires exactly 15 characters, or throws RuntimeException; the id is sent as its US-ASCII
     * bytes.
     */
    @Override
    public String publishBusinessReceiptCode(String businessId) {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[merchantNumber:{}]<==", businessId);
        }
        if (15 != businessId.length()) {
            throw new RuntimeException("商户号不是15位！");
        }
        byte[] data = StringUtils.getBytesUsAscii(businessId);
        writeLock.lock();
        try {
            return nativeCodeGenerate(CodeType.BUSINESS_RECEIPT_QR_CODE, data);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Creates the native context from cascPath, sePath and log, stores it as ctx through setCtx
     * and returns it. The 8-byte Memory only seeds the PointerByReference; the native call writes
     * the context pointer into it and getValue reads it back. A non-zero status throws and leaves
     * ctx unchanged.
     */
    public Pointer seInit(String cascPath, String sePath, String log) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[sePath: {}, seManagerPath: {}, logPath: {}]<==", cascPath, sePath, log);
        }
        Pointer p = new Memory(8);
        PointerByReference pointerByReference = new PointerByReference(p);
        int ret = INSTANCE.se_init_operator(pointerByReference, cascPath, sePath, log);
        if (ret != 0) {
            throw makeExecption("seInit failed.", ret);
        }
        Pointer ctx = pointerByReference.getValue();
        setCtx(ctx);
        return ctx;
    }

    public void setCtx(Pointer ctx) {
        this.ctx = ctx;
    }

    /**
     * Always returns true; the name is not checked against the domains held by ctx.
     */
    @Override
    public boolean setCurrentDomainName(String arg) {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[domainName:{}]<==", arg);
        }
        this.currentDomainName = arg;
        return true;
    }

    @Override
    public boolean setCurrentId(String currentId) {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[id:{}]<==", currentId);
        }
        this.currentId = currentId;
        return true;
    }

    public void setSE_NAME(String sE_NAME) {
        SE_NAME = sE_NAME;
    }

    /**
     * Signs signDataIn with the current id in the current domain under the read lock. iDelay and
     * iEnBack only appear in the debug log, and setCurrentId must have run first, since a null id
     * throws NullPointerException at getBytes.
     */
    @Override
    public byte[] signData(int subDomainId, byte[] signDataIn, int iDelay, int iEnBack) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[DM:{}, subdmid:{}, data:{}, cSize:{}, hashType:{}]<==", getCurrentDomainName(), subDomainId, toStr(signDataIn), iDelay, iEnBack);
        }
        try {
            readLock.lock();
            byte[] signature = signData(ctx, getCurrentDomainName(), getCurrentId().getBytes(), subDomainId, signDataIn);
            if (logger.isDebugEnabled()) {
                logger.debug("==>output[signData output: {}]<==", toStr(signature));
            }
            return signature;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Runs three native calls in order under one read lock: import the encrypted id pack importId
     * into the current domain, read the id at index 1 from that pack, then trade-sign
     * signature_Data_S with that id, userData and strAddinfo. The signature, at most 1024 bytes
     * and trimmed to the reported length, is returned as URL-safe Base64.
     */
    @Override
    @Deprecated
    public String tradeSignData(String importId, String signature_Data_S, int SubDmID,
                                TradeEnum tradeType, String userData, String strAddinfo) throws SecurityLibExecption {
        byte[] packIn = importId.getBytes();
        try {
            readLock.lock();
            int ret_code = INSTANCE.ccks_import_keys_encipher(ctx,
                    getCurrentDomainName(), getCurrentDomainName().length(), packIn, packIn.length);
            if (ret_code != 0) {
                throw makeExecption("import encrypted id pack failed", ret_code);
            }

            try {
                byte[] idInfo = new byte[BUF_SIZE];
                // The native call is told 128 bytes are available, half of the 256-byte idInfo
                // buffer.
                IntByReference idLength = new IntByReference(BUF_SIZE / 2);
                ret_code = INSTANCE.ccks_get_id_encipher(ctx, packIn, packIn.length, 1, idInfo, idLength.getPointer());
                if (ret_code != 0) {
                    throw makeExecption("get Id from encrypted pack failed", ret_code);

                }
                byte[] CCKSID_Trade_In = ArrayUtils.subarray(idInfo, 0, idLength.getValue());
                byte[] Signature_Data_In = signature_Data_S.getBytes();
                byte[] Addinfo_Data_In = strAddinfo.getBytes();
                byte[] use_Data_In = userData.getBytes();
                byte[] tradeSign = new byte[1024];
                IntByReference tradeSignLen = new IntByReference(1024);
                ret_code = INSTANCE.ccks_trade_sign(ctx, currentDomainName, currentDomainName.length(),
                        CCKSID_Trade_In, CCKSID_Trade_In.length, Signature_Data_In, SubDmID, tradeType.getValue(), use_Data_In, Addinfo_Data_In,
                        tradeSign, tradeSignLen.getPointer());
                if (ret_code != 0) {
                    throw makeExecption("sign Trade data failed", ret_code);

                }

                byte[] signed = ArrayUtils.subarray(tradeSign, 0, tradeSignLen.getValue());
                return Base64.encodeBase64URLSafeString(signed);
            } finally {
                // This runs once the import has succeeded, whether or not the later steps succeed.
                // The result is only printed.
                int res_tt = INSTANCE.se_rmv_ext_id(ctx, getCurrentDomainName());
                System.out.println(res_tt);
            }
        } finally {
            readLock.unlock();
        }
    }

    private byte[] signData(Pointer ctx, String DM, byte[] CCKSID, int SubDmID,
                            byte[] signDataIn) throws SecurityLibExecption {
        // Signatures are read into a fixed 4096-byte buffer and trimmed to the reported length; a
        // non-zero status throws with that code.
        int signatureDataLen = 4096;
        byte[] signatureData = new byte[signatureDataLen];
        IntByReference signatureDataLenRef = new IntByReference(signatureDataLen);
        int ret = INSTANCE.ccks_sign(ctx, DM, CCKSID, CCKSID.length, SubDmID, signDataIn, signDataIn.length,
                signatureData, signatureDataLenRef.getPointer());
        if (ret != 0) {
            throw makeExecption("signData failed.", ret);
        } else {
            byte[] outSignatureData = new byte[signatureDataLenRef.getValue()];
            System.arraycopy(signatureData, 0, outSignatureData, 0, outSignatureData.length);
            return outSignatureData;
        }
    }

    /**
     * Decrypts enData with the current id in the current domain; without a current id it throws
     * before any native call. The int cpkType goes to native code unchanged.
     */
    @Override
    public byte[] decData(int subDmId, byte[] enData, int cpkType, EncTypeEnum encryDereliction) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[DM:{}, subdmid:{}, ccksId:{}, enData:{}, cpkType:{}, enType:{}]<==", getCurrentDomainName(), subDmId, getCurrentId(), toStr(enData), cpkType, encryDereliction.getName());
        }
        try {
            readLock.lock();
            if (getCurrentId() == null) {
                throw new SecurityLibExecption("当前环境没有ID,请手动调用LoadIds导入秘钥ID,并调用setCurrentId设置当前使用ID");
            } else {
                byte[] deData = decData(ctx, getCurrentDomainName(), cpkType, encryDereliction, getCurrentId().getBytes(), subDmId, enData);
                if (logger.isDebugEnabled()) {
                    logger.debug("==>output[decData output: {}]<==", toStr(deData));
                }
                return deData;
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Builds this object's context from the context another SE object returns from getCtx;
     * otherwise it works like the path-based seInit, storing the result in ctx and throwing on a
     * non-zero status.
     */
    public Pointer seInit(String cascPath, SE sePath, String log) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[sePath: {}, msePath: {}, logPath: {}]<==", cascPath, sePath, log);
        }
        Pointer p = new Memory(8);
        PointerByReference pointerByReference = new PointerByReference(p);
        Pointer msePtr = sePath.getCtx();
        int ret = INSTANCE.se_init_operator_ctx(pointerByReference, cascPath, msePtr, log);
        if (ret != 0) {
            throw makeExecption("seInit failed.", ret);
        } else {
            Pointer ctx = pointerByReference.getValue();
            setCtx(ctx);
            return ctx;
        }
    }

    /**
     * Resolves the key type to its index and delegates to the context-taking encData, which takes
     * the read lock again on the same thread.
     */
    @Override
    public byte[] encData(int subDmId, byte[] Data, String CCKSID, CkeysTypeEnum CPK_TYPE, EncTypeEnum enType) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[DM:{}, subdmid:{},ccksId:{}, data:{}, cpkType:{}, enType:{}]<==", getCurrentDomainName(), subDmId, CCKSID, toStr(Data), CPK_TYPE.getName(), enType.getName());
        }
        try {
            readLock.lock();
            byte[] endata = encData(ctx, getCurrentDomainName(), CPK_TYPE.getIndex(), enType, CCKSID.getBytes(), subDmId, Data);
            if (logger.isDebugEnabled()) {
                logger.debug("==>output[DM:{}, encData output: {}]<==", getCurrentDomainName(), toStr(endata));
            }
            return endata;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Converts the key type to its index and delegates to the int overload, which also requires a
     * current id.
     */
    @Override
    public byte[] decData(int subDmId, byte[] enData, CkeysTypeEnum ckeysType, EncTypeEnum enType) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[DM:{}, subdmid:{}, enData:{}, cpkType:{}, enType:{}]<==", getCurrentDomainName(), subDmId, toStr(enData), ckeysType.getName(), enType.getName());
        }
        try {
            readLock.lock();
            byte[] deData = decData(subDmId, enData, ckeysType.getIndex(), enType);
            if (logger.isDebugEnabled()) {
                logger.debug("==>output[decData output: {}]<==", toStr(deData));
            }
            return deData;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Same as the enum overload, but takes the key type index directly.
     */
    @Override
    public byte[] encData(int subDmId, byte[] Data, String CCKSID, int CPK_TYPE, EncTypeEnum enType) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[DM:{},subdmid:{}, ccksId:{}, data:{}, cpkType:{}, enType:{}]<==", getCurrentDomainName(), subDmId, CCKSID, toStr(Data), CPK_TYPE, enType.getName());
        }
        try {
            readLock.lock();
            byte[] endata = encData(ctx, getCurrentDomainName(), CPK_TYPE, enType, CCKSID.getBytes(), subDmId, Data);
            if (logger.isDebugEnabled()) {
                logger.debug("==>output[ encData output: {}]<==", getCurrentDomainName(), toStr(endata));
            }
            return endata;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public void clearloadId() throws SecurityLibExecption {

    }

    @Override
    public byte[] decData(int subDmId, byte[] enData, EncDataTypeEnum encDataType, CkeysTypeEnum ckeysType, EncTypeEnum enType) throws SecurityLibExecption {
        return new byte[0];
    }

    @Override
    public byte[] decDataEnkey(EnkeyContext enkeyUtilCtx, byte[] data, EncTypeEnum encryDereliction) throws SecurityLibExecption {
        return new byte[0];
    }

    @Override
    public byte[] encData(int subDmId, byte[] Data, String CCKSID, EncDataTypeEnum encType, CkeysTypeEnum CPK_TYPE, EncTypeEnum enType) throws SecurityLibExecption {
        return new byte[0];
    }

    @Override
    public byte[] encDataEnkey(EnkeyContext enkeyUtilCtx, byte[] data, EncTypeEnum encInType) throws SecurityLibExecption {
        return new byte[0];
    }

    @Override
    public List<byte[]> generateEnkeys(EncDataTypeEnum encType, List<byte[]> ckeysIds, List<Integer> subkeyIds) throws SecurityLibExecption {
        return null;
    }

    @Override
    public EnkeyContext loadEnkey(EncDataTypeEnum encType, byte[] enkeyId, int subDmid, byte[] enkeyValue) throws SecurityLibExecption {
        return null;
    }

    @Override
    public boolean loadIdPack(byte[] idPack, SE MSE) throws SecurityLibExecption {
        return false;
    }

    public boolean seCCKSInit(String seName) throws SecurityLibExecption {

        return true;

    }

    public boolean seCCKSInitWithCruuentDomain() throws SecurityLibExecption {

        return true;

    }

    private void seCCKSFree(String seName) {
    }

    @Override
    public boolean checkSign(int subDomainId, String ccksId, int cpkType, byte[] sign, byte[] data) {
        return false;
    }

    @Override
    public boolean checkSign(int subDomainId, String ccksId, byte[] sign, byte[] data, int semp) {
        return false;
    }

    @Override
    public byte[] signData(int subDomainId, byte[] data, int semp, int flag, int cpkType) throws SecurityLibExecption {
        return new byte[0];
    }

    @Override
    public void unLoadEnkey(EnkeyContext enkeyUtilCtx) {

    }
}
