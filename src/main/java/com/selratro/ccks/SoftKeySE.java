/*
 * Wraps a context pointer from ISoftkey.INSTANCE as an implementation of SE, covering signing,
 * signature checks, encryption and decryption, key exchange, id-pack import and receipt QR codes.
 * The constructor creates the context and caches the domain name, the first id as the current id,
 * and the full id list. A read/write lock guards shared state. Calls that replace the id list, the
 * exchange context or the context itself take the write lock, and most other calls take the read
 * lock. keyExchage must run before encData or decData can use any key type other than CKEYS80.
 * After close, calls that run checkClosed throw code -2, and checkSign returns false.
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
import com.selratro.ccks.utils.ByteFileConvertUtils;
import com.selratro.ccks.utils.ByteUtils;
import com.selratro.ccks.utils.StringUtils;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 软模块实现
 */
public class SoftKeySE implements SE {
    private static Logger logger = LoggerFactory.getLogger(SEFactory.class);

    /**
     * Capacity used for id names, challenge bytes, signatures and the subdomain id array; outputs
     * longer than this cannot be held.
     */
    private static int BUF_SIZE = 512;

    /**
     * Readers can run in parallel. The write lock is taken where ids, exctx, ctx or isClosed
     * change, so a reader never sees them half-updated.
     */
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();

    /**
     * Fixed 16-byte IV passed to every encipher and decipher call. Data encrypted with one value
     * only decrypts with the same value, so changing it breaks existing ciphertext.
     */
    private final byte[] iv = new byte[]{0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x30, 0x31, 0x32,
            0x33, 0x34, 0x35, 0x36};

    /**
     * Set only by close; checkClosed and the checkSign overloads consult it.
     */
    private boolean isClosed = false;
    private ISoftkey sk = ISoftkey.INSTANCE;
    /**
     * Created in the constructor and set to null by close. Every softkey_* call that needs it
     * relies on it being live.
     */
    private Pointer ctx;
    /**
     * Starts as the context's first id. setCurrentId can move it only to a member of ids. signData
     * and the CKEYS80 branch of decData send it as the id.
     */
    private String currentId;
    private String currentDomainName;

    /**
     * Ids in the order the library reports for indexes 1..count. It is rebuilt by loadIds after
     * construction, after clearing keys and after a successful pack import.
     */
    private List<String> ids;
    /**
     * Exchange context that keyExchage replaces on each call and close releases. It stays null
     * until the first successful keyExchage, and the non-CKEYS80 paths of encData and decData
     * refuse to run without it.
     */
    private Pointer exctx;

    /**
     * Byte capacity of the QR encode and decode output buffers, which is also the initial in/out
     * length handed to the library.
     */
    public final static int CODE_CONTAINER_LENGTH = 1024;

    /**
     * domainPack must be non-null because its length is read directly. If enc is given, its
     * context is passed as the third argument, so enc must still be open. A null context means
     * construction failed with "init error". Nothing else is loaded in that case.
     */
    public SoftKeySE(byte[] domainPack, SE enc, String contextParam) throws SecurityLibExecption {
        writeLock.lock();

        try {
            exctx = null;

            if (enc == null) {
                ctx = sk.softkey_create_context(domainPack, domainPack.length, null, contextParam);
            } else {
                ctx = sk.softkey_create_context(domainPack, domainPack.length, enc.getCtx(), contextParam);
            }

            if (ctx == null) {
                throw new SecurityLibExecption("init error");
            }

            currentDomainName = sk.softkey_get_domain(ctx);
            currentId = sk.softkey_get_first_id(ctx);

            ids = new ArrayList<String>();
            loadIds();
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Decodes a slice of a reused buffer as UTF-8 so that only the reported length is read, not
     * trailing leftovers.
     */
    private static String bytesToString(byte[] data, int from, int size) {
        try {
            return new String(data, from, size, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            logger.error("unknown error.", e);
            return "";
        }
    }

    /**
     * Guard used by the lock-holding operations. Callers must invoke it inside the lock so that a
     * concurrent close cannot slip in between the check and the call.
     */
    private void checkClosed() throws SecurityLibExecption {
        if (isClosed) {
            throw new SecurityLibExecption("se closed.", -2);
        }
    }

    /**
     * Library calls return 0 on success. Any other value is thrown together with the message so
     * the caller can see the native code.
     */
    private static void checkResult(String msg, int result) throws SecurityLibExecption {
        if (result != 0) {
            throw new SecurityLibExecption(msg, result);
        }
    }

    /**
     * Passing a null EncTypeEnum makes the switch throw NullPointerException. For example,
     * TDES_CBC yields 0x41, and an enum value not listed falls to the 0x21 default.
     */
    private static int encTypeConvert(EncTypeEnum sourceET) {
        // 0x11 aes128-cbc, 0x31 aes256-cbc, 0x41 3des-cbc, 其余 0x21

        int result = 0x21;

        switch (sourceET) {
            case AES_128_CBC:
                result = 0x11;
                break;
            case AES_256_CBC:
                result = 0x31;
                break;
            case TDES_CBC:
                result = 0x41;
                break;
            default:
                break;
        }


        return result;
    }

    /**
     * 初始化获取所有id
     *
     * @throws SecurityLibExecption se过程异常
     */
    private void loadIds() throws SecurityLibExecption {
        // Clearing first keeps ids from holding duplicates when loadIds runs again after an import
        // or a clear.
        ids.clear();
        byte[] buf = new byte[BUF_SIZE];
        // Serves as an out-parameter for both the count and each id's length; the value passed in
        // is 0.
        IntByReference bufsize = new IntByReference(0);

        checkResult("get id count",
                sk.softkey_get_id_count(ctx, bufsize.getPointer()));

        // bufsize 随后被复用为每个id的长度，先保存id数量
        int idCount = bufsize.getValue();

        // Library indexes are 1-based. With idCount 3, the loop asks for ids 1, 2 and 3, and getId
        // later maps index 1 to ids.get(0). Any nonzero result aborts the loop and leaves ids
        // partly filled.
        for (int i = 1; i <= idCount; i++) {
            checkResult("get id",
                    sk.softkey_get_id(ctx, i, buf, bufsize.getPointer()));

            ids.add(bytesToString(buf, 0, bufsize.getValue()));
        }
    }

    /**
     * Builds a SecurityLibExecption with the message and native code; it does not throw it.
     */
    private SecurityLibExecption makeExecption(String message, int returncode) {
        return new SecurityLibExecption(message, returncode);
    }

    /**
     * Passes null, null and 0 for the leading arguments, plus the type's header and the construct
     * bytes. The in/out length starts at 1024, and afterwards only that many bytes are turned into
     * the code string. On a nonzero result the method returns null.
     */
    private String nativeCodeGenerate(CodeType codeType, byte[] codeConstrcut) {
        IntByReference outbuffer_len = new IntByReference(CODE_CONTAINER_LENGTH);

        byte[] outBuffer = new byte[CODE_CONTAINER_LENGTH];

        int result = sk.softkey_qrcode_encode(null, null, 0, codeType.codeHeader(), codeConstrcut, codeConstrcut.length, outBuffer, outbuffer_len.getPointer());

        if (result != 0) {
            makeExecption("生成收款码失败", result);

            return null;
        }

        byte[] transcode = new byte[outbuffer_len.getValue()];
        System.arraycopy(outBuffer, 0, transcode, 0, outbuffer_len.getValue());

        // Uses the platform default charset, so the string matches the bytes only when that
        // charset fits the library's output.
        String qrCode = new String(transcode);

        return qrCode;
    }

    /**
     * The first 6 bytes choose the code type, so the input must hold at least 6 bytes or arraycopy
     * throws. Types other than personal and business receipt codes give null.
     */
    private Code parseCode(byte[] sourceContainer) {
        byte[] typer = new byte[6];
        System.arraycopy(sourceContainer, 0, typer, 0, typer.length);

        // 先解析类型
        CodeType ct = CodeType.parseTypeByCodeByte(typer);

        Code code;
        switch (ct) {
            case PERSONAL_RECEIPT_QR_CODE:
                code = PersonalReceiptQRCode.convertByteToCode(sourceContainer);

                break;
            case BUSINESS_RECEIPT_QR_CODE:
                code = BusinessReceiptQRCode.convertByteToCode(sourceContainer);

                break;
            default:
                code = null;
        }

        return code;
    }

    @Override
    public Code analysisCode(String code) {
        readLock.lock();
        Code result;

        try {
            // 字节转换
            IntByReference outbuffer_len = new IntByReference(CODE_CONTAINER_LENGTH);

            byte[] outBuffer = new byte[CODE_CONTAINER_LENGTH];

            int uresult = sk.softkey_qrcode_decode(null, null, 0, code, outBuffer, outbuffer_len.getPointer());

            if (uresult != 0) {
                makeExecption("码无法解析", uresult);
                result = null;
            } else {
                byte[] transcode = new byte[outbuffer_len.getValue()];
                System.arraycopy(outBuffer, 0, transcode, 0, outbuffer_len.getValue());

                result = parseCode(transcode);
            }
        } finally {
            readLock.unlock();
        }

        return result;
    }

    @Override
    public boolean checkSign(int certIndex, String id, byte[] encType, byte[] dataHash) {
        readLock.lock();
        try {
            if (isClosed) {
                return false;
            }

            int result = sk.softkey_sign_check(ctx,
                    id.getBytes(),
                    id.getBytes().length,
                    certIndex,
                    dataHash,
                    dataHash.length,
                    3,
                    1,
                    encType,
                    encType.length
            );

            if (result != 0) {
                return false;
            }
        } finally {
            readLock.unlock();
        }
        return true;
    }

    @Override
    public boolean checkSign(int certIndex, String id, byte[] encType, byte[] dataHash, int algNID) {
        readLock.lock();
        try {
            if (isClosed) {
                return false;
            }

            int result = sk.softkey_sign_check(ctx,
                    id.getBytes(),
                    id.getBytes().length,
                    certIndex,
                    dataHash,
                    dataHash.length,
                    algNID,
                    1,
                    encType,
                    encType.length
            );

            if (result != 0) {
                return false;
            }
        } finally {
            readLock.unlock();
        }
        return true;
    }

    @Override
    public boolean checkSign(int certIndex, String id, int hashNID, byte[] encType, byte[] dataHash) {
        readLock.lock();
        try {
            if (isClosed) {
                return false;
            }

            int result = sk.softkey_sign_check(ctx,
                    id.getBytes(),
                    id.getBytes().length,
                    certIndex,
                    dataHash,
                    dataHash.length,
                    3,
                    hashNID,
                    encType,
                    encType.length
            );

            if (result != 0) {
                return false;
            }
        } finally {
            readLock.unlock();
        }
        return true;
    }

    /**
     * clear所有秘钥并重新load所有id
     *
     * @throws SecurityLibExecption se过程异常
     */
    @Override
    public void clearloadId() throws SecurityLibExecption {
        writeLock.lock();
        try {
            checkClosed();
            checkResult("clear id failed.", sk.softkey_clear_key(ctx));
            loadIds();
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public void close() {
        writeLock.lock();
        try {
            if (exctx != null) {
                sk.softkey_exchage_release(exctx);
                exctx = null;
            }
            sk.softkey_destroy_context(ctx);
            ctx = null;
            isClosed = true;
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    @Deprecated
    public byte[] decData(int certIndex, byte[] encData, int encID, EncTypeEnum et) throws SecurityLibExecption {
        return decData(certIndex, encData, CkeysTypeEnum.CKEYS80, et);
    }

    @Override
    public byte[] decData(int certIndex, byte[] encData, CkeysTypeEnum encID, EncTypeEnum et) throws SecurityLibExecption {
        return decData(certIndex, encData, EncDataTypeEnum.ENDATA_SZ1_ECPSZ, encID, et);
    }

    @Override
    public byte[] decData(int certIndex, byte[] encData, EncDataTypeEnum datatype, CkeysTypeEnum encID, EncTypeEnum et) throws SecurityLibExecption {
        readLock.lock();
        byte[] rt = null;

        try {
            checkClosed();

            byte[] outBuf = new byte[encData.length];
            IntByReference bufsize = new IntByReference(encData.length);

            if (encID.equals(CkeysTypeEnum.CKEYS80)) {
                int flag = 0;
                int result;

                if (datatype.equals(EncDataTypeEnum.ENDATA_SZ1_ECPSZ)) {
                    flag = 0x08;

                    result = sk.softkey_decipher(ctx,
                            flag,
                            datatype.getIndex(),
                            0,
                            encTypeConvert(et),
                            currentId.getBytes(),
                            currentId.getBytes().length,
                            certIndex,
                            iv,
                            iv.length,
                            encData,
                            encData.length,
                            outBuf,
                            bufsize.getPointer()
                    );
                } else {
                    result = sk.softkey_decipher(ctx,
                            0x18,
                            datatype.getIndex(),
                            0,
                            encTypeConvert(et),
                            currentId.getBytes(),
                            currentId.getBytes().length,
                            certIndex,
                            iv,
                            iv.length,
                            encData,
                            encData.length,
                            outBuf,
                            bufsize.getPointer()
                    );
                }

                checkResult("dec data", result);
            } else {
                // The exchange context comes only from keyExchage, so a fresh instance must call
                // it before using this branch.
                if (exctx == null) {
                    throw new SecurityLibExecption("need call keyExchage first!", -1);
                }

                int ret = sk.softkey_decipher_ex(exctx,
                        0,
                        encTypeConvert(et),
                        iv,
                        iv.length,
                        encData,
                        encData.length,
                        outBuf,
                        bufsize.getPointer()
                );

                checkResult("dec data (no cpk80)", ret);
            }

            // Trims to the length the library reported, so callers never receive buffer padding.
            rt = new byte[bufsize.getValue()];

            System.arraycopy(outBuf, 0, rt, 0, rt.length);
        } finally {
            readLock.unlock();
        }

        return rt;
    }

    @Override
    public byte[] decDataEnkey(EnkeyContext enkeyc, byte[] encData, EncTypeEnum encType) throws SecurityLibExecption {
        readLock.lock();
        byte[] rt = null;

        try {
            checkClosed();

            byte[] outBuf = new byte[encData.length];
            IntByReference bufsize = new IntByReference(encData.length);

            int result = sk.softkey_decipher_ex(enkeyc.getCtx(),
                    0,
                    encTypeConvert(encType),
                    iv,
                    iv.length,
                    encData,
                    encData.length,
                    outBuf,
                    bufsize.getPointer()
            );

            checkResult("dec data enkey", result);

            rt = new byte[bufsize.getValue()];

            System.arraycopy(outBuf, 0, rt, 0, rt.length);
        } finally {
            readLock.unlock();
        }

        return rt;
    }

    @Override
    @Deprecated
    public byte[] encData(int certIndex, byte[] rawData, String certID, int encID, EncTypeEnum et) throws SecurityLibExecption {
        return encData(certIndex, rawData, certID, CkeysTypeEnum.CKEYS80, et);
    }

    @Override
    public byte[] encData(int certIndex, byte[] rawData, String id, CkeysTypeEnum encID, EncTypeEnum et) throws SecurityLibExecption {
        return encData(certIndex, rawData, id, EncDataTypeEnum.ENDATA_SZ1_ECPSZ, encID, et);
    }

    @Override
    public byte[] encData(int certIndex, byte[] rawData, String id, EncDataTypeEnum encdatatype, CkeysTypeEnum encID, EncTypeEnum et) throws SecurityLibExecption {
        readLock.lock();
        byte[] rt = null;

        try {
            checkClosed();

            byte[] rightID = id.getBytes();

            byte[] outBuf = new byte[rawData.length + 128];
            IntByReference bufsize = new IntByReference(outBuf.length);

            if (encID.equals(CkeysTypeEnum.CKEYS80)) {

                int result;
                if (encdatatype.equals(EncDataTypeEnum.ENDATA_SZ1_ECPSZ)) {
                    result = sk.softkey_encipher(ctx,
                            0x08,
                            encdatatype.getIndex(),
                            0,
                            encTypeConvert(et),
                            rightID,
                            rightID.length,
                            certIndex,
                            iv,
                            iv.length,
                            rawData,
                            rawData.length,
                            outBuf,
                            bufsize.getPointer()
                    );
                } else {
                    result = sk.softkey_encipher(ctx,
                            0x18,
                            encdatatype.getIndex(),
                            0,
                            encTypeConvert(et),
                            rightID,
                            rightID.length,
                            certIndex,
                            iv,
                            iv.length,
                            rawData,
                            rawData.length,
                            outBuf,
                            bufsize.getPointer()
                    );
                }

                checkResult("enc data", result);
            } else {
                if (exctx == null) {
                    throw new SecurityLibExecption("need call keyExchage first!", -1);
                }

                int ret = sk.softkey_encipher_ex(exctx,
                        0,
                        encTypeConvert(et),
                        iv,
                        iv.length,
                        rawData,
                        rawData.length,
                        outBuf,
                        bufsize.getPointer()
                );

                checkResult("enc data (no cpk80)", ret);
            }

            rt = new byte[bufsize.getValue()];

            System.arraycopy(outBuf, 0, rt, 0, rt.length);
        } finally {
            readLock.unlock();
        }

        return rt;
    }

    @Override
    public byte[] encDataEnkey(EnkeyContext enkeyc, byte[] rawData, EncTypeEnum encType) throws SecurityLibExecption {
        readLock.lock();
        byte[] rt = null;

        try {
            checkClosed();

            byte[] outBuf = new byte[rawData.length + 128];
            IntByReference bufsize = new IntByReference(outBuf.length);

            int result = sk.softkey_encipher_ex(enkeyc.getCtx(),
                    0,
                    encTypeConvert(encType),
                    iv,
                    iv.length,
                    rawData,
                    rawData.length,
                    outBuf,
                    bufsize.getPointer()
            );

            checkResult("enc data", result);

            rt = new byte[bufsize.getValue()];

            System.arraycopy(outBuf, 0, rt, 0, rt.length);
        } finally {
            readLock.unlock();
        }

        return rt;
    }

    @Override
    public List<byte[]> generateEnkeys(EncDataTypeEnum encDataType, List<byte[]> singleEnkeys, List<Integer> subDomainIds) throws SecurityLibExecption {
        readLock.lock();
        List<byte[]> rt;

        try {
            checkClosed();

            // Lists must be non-null and of equal size, because element i of one pairs with
            // element i of the other. A null key or a null subdomain id inside them still throws
            // NullPointerException later.
            if (singleEnkeys == null || subDomainIds == null || singleEnkeys.size() != subDomainIds.size()) {
                throw new SecurityLibExecption("ids.size()!=subDomianIds.size()");
            }

            // The initial value passed in is the key count. After the call, the value is read back
            // as the size of each combined key.
            IntByReference outBufSize = new IntByReference(singleEnkeys.size());

            /** combine single encryption key **/
            int totalBufSize = 0;
            for (byte[] singleKey : singleEnkeys) {
                totalBufSize += singleKey.length;
            }

            byte[] enkeyBuf = new byte[totalBufSize];
            int[] enkeyBufInterval = new int[singleEnkeys.size()];
            int[] subDomainIdsArr = new int[singleEnkeys.size()];
            int curBufPointer = 0;
            byte[] combineEnKey = new byte[128 * singleEnkeys.size()];

            for (int i = 0; i < singleEnkeys.size(); ++i) {
                byte[] singleKey = singleEnkeys.get(i);

                System.arraycopy(singleKey, 0, enkeyBuf, curBufPointer, singleKey.length);

                curBufPointer += singleKey.length;

                enkeyBufInterval[i] = singleKey.length;
                subDomainIdsArr[i] = subDomainIds.get(i);
            }

            /** set enc flag **/
            int flags = 0;
            // Only ENDATA_SZ1_ECPSZ sets flag 0x08; every other type sends 0.
            if (EncDataTypeEnum.ENDATA_SZ1_ECPSZ.equals(encDataType)) {
                flags |= 0x08;
            }

            int ret = sk.softkey_enkey_multi(ctx, flags, encDataType.getIndex(), singleEnkeys.size(),
                    enkeyBuf, enkeyBufInterval, subDomainIdsArr, combineEnKey, outBufSize.getPointer());

            if (ret != 0) {
                throw new SecurityLibExecption("enkey multi.", ret);
            }

            rt = new ArrayList<byte[]>();

            int enkeySize = outBufSize.getValue();

            /** split combine encryption key to single **/
            for (int i = 0; i < singleEnkeys.size(); ++i) {
                byte[] sigenkey = new byte[enkeySize];

                System.arraycopy(combineEnKey, i * enkeySize, sigenkey, 0, enkeySize);

                rt.add(sigenkey);
            }
        } finally {
            readLock.unlock();
        }

        return rt;
    }

    /**
     * 获取challenge
     *
     * @return challenge
     * @throws SecurityLibExecption se过程异常
     */
    @Override
    public String getChallenge() throws SecurityLibExecption {
        readLock.lock();

        try {
            checkClosed();

            byte[] buf = new byte[BUF_SIZE];

            IntByReference bufSize = new IntByReference(BUF_SIZE);

            checkResult("get challenge failed.",
                    sk.softkey_get_challenge_code(ctx, buf, bufSize.getPointer()));

            byte[] temp = new byte[bufSize.getValue()];
            System.arraycopy(buf, 0, temp, 0, bufSize.getValue());
            return Base64.encodeBase64URLSafeString(temp);
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public Pointer getCtx() throws SecurityLibExecption {
        return ctx;
    }

    @Override
    public String getCurrentDomainName() {
        return currentDomainName;
    }

    /**
     * 获取当前id
     *
     * @return id
     */
    @Override
    public String getCurrentId() {
        return currentId;
    }

    @Override
    @Deprecated
    public String[] getDomainNames() {
        return new String[]{currentDomainName};
    }

    @Override
    public String getADomainNameFromFile(String filepath, int index) throws SecurityLibExecption {
        return null;
    }

    @Override
    public int getNumberOfDomianinPack(String filepath) {
        return 0;
    }

    /**
     * domainName is ignored. Indexes are 1-based: with three ids, index 1 returns ids.get(0),
     * while 0 or 4 throws with code -1. No lock is held.
     */
    @Override
    public String getId(String domainName, int index) throws SecurityLibExecption {

        if (index <= 0 || index > ids.size()) {
            throw new SecurityLibExecption(String.format("id index must in [1-%d].", ids.size()), -1);
        }

        return ids.get(index - 1);
    }

    @Override
    public String[] getIds(String domainName) throws SecurityLibExecption {
        return ids.toArray(new String[0]);
    }

    @Override
    public String getSn() throws SecurityLibExecption {
        readLock.lock();
        String rt = "";
        try {
            checkClosed();

            IntByReference ibr = new IntByReference(0);

            String devid = sk.softkey_get_deviceid(ctx, ibr.getPointer());

            if (devid == null) {
                logger.error("get deviceid failed.");
            } else {
                rt = devid.substring(0, ibr.getValue());
            }
        } finally {
            readLock.unlock();
        }

        return rt;
    }

    @Override
    public int[] getSubdms(String domainName, String subdmName) throws SecurityLibExecption {
        readLock.lock();
        int[] rt;

        try {
            checkClosed();

            int[] buf = new int[BUF_SIZE];

            IntByReference bufsize = new IntByReference(0);

            checkResult("get subdmids",
                    sk.softkey_get_subdmids(ctx, subdmName, subdmName.length(), buf, bufsize.getPointer()));

            rt = new int[bufsize.getValue()];

            System.arraycopy(buf, 0, rt, 0, rt.length);
        } finally {
            readLock.unlock();
        }

        return rt;
    }

    @Override
    public int getVersion() {
        readLock.lock();
        try {
            return sk.softkey_version();
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public String getVersionStr() {
        readLock.lock();
        try {
            return sk.softkey_version_str();
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public byte[] initDec(byte[] enckey, String id) throws SecurityLibExecption {
        readLock.lock();
        byte[] rt;

        try {
            checkClosed();

            byte[] privatekey = Base64.decodeBase64(id);

            byte[] outBuf = new byte[enckey.length];
            IntByReference bufsize = new IntByReference(enckey.length);

            checkResult("init dec failed.",
                    sk.softkey_init_decipher(ctx,
                            privatekey,
                            privatekey.length,
                            enckey,
                            enckey.length,
                            outBuf,
                            bufsize.getPointer()));

            rt = new byte[bufsize.getValue()];

            System.arraycopy(outBuf, 0, rt, 0, rt.length);
        } finally {
            readLock.unlock();
        }

        return rt;
    }

    @Override
    public byte[] initEnc(byte[] data, String id, String sessionID, long random) throws SecurityLibExecption {
        readLock.lock();
        byte[] rt;

        try {
            checkClosed();

            byte[] privatekey = Base64.decodeBase64(id);

            byte[] outBuf = new byte[data.length + 32];
            IntByReference bufsize = new IntByReference(outBuf.length);

            checkResult("init enc failed.",
                    sk.softkey_init_encipher(ctx,
                            privatekey,
                            privatekey.length,
                            data,
                            data.length,
                            outBuf,
                            bufsize.getPointer()));

            rt = new byte[bufsize.getValue()];

            System.arraycopy(outBuf, 0, rt, 0, rt.length);
        } finally {
            readLock.unlock();
        }

        return rt;
    }

    @Override
    @Deprecated
    public boolean checkTradeSign(String path, int algNID, TradeEnum otherUsedFor, String stData, String sigXML) {
        return false;
    }

    @Override
    public byte[] keyExchage(int certIndex, EncTypeEnum et, byte[] lpData, int lpDataSize, byte[] enckey) throws SecurityLibExecption {
        writeLock.lock();
        byte[] rt;

        try {
            checkClosed();

            IntByReference bs = new IntByReference(enckey.length);

            if (exctx != null) {
                sk.softkey_exchage_release(exctx);
                exctx = null;
            }

            exctx = sk.softkey_exchage(ctx, certIndex, 0, lpData, lpData.length, lpDataSize, enckey, bs.getPointer());

            if (exctx == null) {
                throw new SecurityLibExecption("create exchange context failed.", -1);
            }

            rt = new byte[bs.getValue()];

            System.arraycopy(enckey, 0, rt, 0, rt.length);
        } finally {
            writeLock.unlock();
        }

        return rt;
    }

    @Override
    public int logLevel(int level) {
        sk.softkey_set_log_level(level);

        return level;
    }

    @Override
    public EnkeyContext loadEnkey(EncDataTypeEnum encDataType, byte[] lpData, int lpDataSize, byte[] enkey) throws SecurityLibExecption {
        readLock.lock();
        Pointer myExCtx;

        try {
            checkClosed();

            IntByReference bs = new IntByReference(enkey.length);

            myExCtx = sk.softkey_exchage(ctx, 1, encDataType.getIndex(), lpData, lpData.length, lpDataSize, enkey, bs.getPointer());

            if (myExCtx == null) {
                throw new SecurityLibExecption("create exchange context failed.", -1);
            }
        } finally {
            readLock.unlock();
        }

        return new EnkeyContextImpl(myExCtx);
    }

    @Override
    public void unLoadEnkey(EnkeyContext enkey) {
        readLock.lock();
        try {
            sk.softkey_exchage_release(enkey.getCtx());
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public boolean loadId(String packFile) throws SecurityLibExecption {

        byte[] packContent = ByteFileConvertUtils.File2byte(packFile);

        return loadIdPack(packContent, null);
    }


    @Override
    public boolean loadIdPack(byte[] pack, SE enc) throws SecurityLibExecption {

        boolean rt;
        writeLock.lock();

        try {
            checkClosed();

            int ret;

            if (enc != null) {
                ret = sk.softkey_import_enckeys(ctx, enc.getCtx(), pack, pack.length);
            } else {
                ret = sk.softkey_import_keys(ctx, pack, pack.length);
            }

            if (ret == 0) {
                loadIds();
                rt = true;
            } else {
                logger.error("import key failed. error:{}", ret);
                rt = false;
            }
        } finally {
            writeLock.unlock();
        }

        return rt;
    }

    @Override
    public byte[] signData(int certIndex, byte[] rawData, int idType, int algNID) throws SecurityLibExecption {
        readLock.lock();
        byte[] rt;

        try {
            checkClosed();

            byte[] outBuf = new byte[BUF_SIZE];
            IntByReference bufsize = new IntByReference(BUF_SIZE);

            checkResult("sign failed.",
                    sk.softkey_sign(ctx,
                            currentId.getBytes(),
                            currentId.getBytes().length,
                            certIndex,
                            rawData,
                            rawData.length,
                            idType,
                            3,
                            1,
                            outBuf,
                            bufsize.getPointer()));

            rt = new byte[bufsize.getValue()];

            System.arraycopy(outBuf, 0, rt, 0, rt.length);
        } finally {
            readLock.unlock();
        }

        return rt;
    }

    @Override
    public byte[] signData(int certIndex, byte[] rawData, int idType, int mode, int algNID) throws SecurityLibExecption {
        readLock.lock();
        byte[] rt;

        try {
            checkClosed();

            byte[] outBuf = new byte[BUF_SIZE];
            IntByReference bufsize = new IntByReference(BUF_SIZE);

            checkResult("sign failed.",
                    sk.softkey_sign(ctx,
                            currentId.getBytes(),
                            currentId.getBytes().length,
                            certIndex,
                            rawData,
                            rawData.length,
                            idType,
                            algNID,
                            1,
                            outBuf,
                            bufsize.getPointer()));

            rt = new byte[bufsize.getValue()];

            System.arraycopy(outBuf, 0, rt, 0, rt.length);
        } finally {
            readLock.unlock();
        }

        return rt;
    }

    @Override
    @Deprecated
    public String tradeSignData(String path, String tradeTag, int algNID, TradeEnum otherUsedFor, String stData, String encData) throws SecurityLibExecption {
        return null;
    }

    @Override
    public String publishAnReceiptCode(String merchantNo, String receiptNo) {
        writeLock.lock();

        try {
            // 转byte
            byte[] merchantNoB = ByteUtils.str2Bcd(merchantNo);

            // 流水号左补(12位)，右对齐
            String receiptNoTemp = StringUtils.leftPad(receiptNo, 12, '0');

            byte[] receiptNoB = ByteUtils.str2Bcd(receiptNoTemp);

            byte[] codeConstruct = new byte[16];

            // 拼装构造串
            System.arraycopy(merchantNoB, 0, codeConstruct, 0, merchantNoB.length);

            System.arraycopy(receiptNoB, 0, codeConstruct, merchantNoB.length, receiptNoB.length);

            return nativeCodeGenerate(CodeType.PERSONAL_RECEIPT_QR_CODE, codeConstruct);
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public String publishBusinessReceiptCode(String merchantNo) {
        writeLock.lock();

        try {
            // 拿商户号ascii
            if (15 != merchantNo.length()) {
                throw new RuntimeException("商户号不是15位！");
            }

            byte[] merchantNoB = StringUtils.getBytesUsAscii(merchantNo);

            byte[] codeConstruct = merchantNoB;

            return nativeCodeGenerate(CodeType.BUSINESS_RECEIPT_QR_CODE, codeConstruct);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * 手动设置当前ID
     *
     * @param currentId 当前id
     * @return 是否设置成功
     */
    @Override
    public boolean setCurrentId(String currentId) {
        if (ids.contains(currentId)) {
            this.currentId = currentId;
            return true;
        }
        return false;
    }

    @Override
    @Deprecated
    public boolean setCurrentDomainName(String currentDomainName) {
        return false;
    }
}
