/*
 * Wraps a native maker library, reached through the IMaker JNA proxy, that makes card keys,
 * fetches key data and merges card user IDs, all against a context built from a pack file. The
 * public static entry points get a cached instance per pack path from getIncetance. That method
 * keys a shared map by MD5Util.md5Digest of the path and builds and initializes a new context only
 * on a cache miss. Each instance method throws once close has released its context. Native logging
 * is started only by the first init in the process, so log paths passed to later calls have no
 * effect. closeAll destroys every cached context and empties the cache.
 */
package com.selratro.ccks;

import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.ByteFileConvertUtils;
import com.selratro.ccks.utils.MD5Util;
import com.selratro.ccks.utils.StringUtils;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class MakerUtil {
    /**
     * Shared JNA proxy to the native maker library; every native call in this class goes through
     * it.
     */
    public static IMaker INSTANCE = IMaker.INSTANCE;
    /**
     * Guards the one-time native log start in init; the first init sets it to true and nothing
     * resets it, not even closeAll.
     */
    private static AtomicBoolean inited = new AtomicBoolean(false);
    /**
     * Cache of instances keyed by MD5Util.md5Digest of the pack file path, shared by every static
     * entry point.
     */
    private static ConcurrentHashMap<String, MakerUtil> MakerStorage = new ConcurrentHashMap<>();
    /**
     * Native context from maker_create_context; it is null until init succeeds and set back to
     * null by close.
     */
    private Pointer ctx;
    /**
     * Per-instance flag; once it is true, the instance methods throw and close does nothing.
     */
    private AtomicBoolean isClosed = new AtomicBoolean(false);

    /**
     * Starts native logging only on the first call in the process, passing an empty path when
     * logPath is null or empty. It then reads the whole pack file and asks the native side for a
     * context. It returns false when the library hands back a null pointer, and ctx stays unset in
     * that case.
     */
    private boolean init(String packFilePath, String logPath) throws IOException {
        if (inited.compareAndSet(false, true)) {
            if (logPath == null || StringUtils.isEmpty(logPath)) {
                INSTANCE.maker_start_log("", CCKSLogLevel.INFO.getLevel());
            } else {
                INSTANCE.maker_start_log(logPath, CCKSLogLevel.INFO.getLevel());
            }

        }
        // A read failure propagates as IOException after the log flag is already set, so a later
        // call still cannot choose a different log path.
        byte[] pack_data = IOUtil.readFile(packFilePath);
        Pointer ccks_maker_create_context = INSTANCE.maker_create_context(pack_data, pack_data.length);
        if (ccks_maker_create_context != null) {
            this.ctx = ccks_maker_create_context;
            return true;
        }
        return false;
    }

    private boolean init(String packFilePath) throws IOException {
        return init(packFilePath, null);
    }

    private MakerUtil() {
    }

    private static MakerUtil getIncetance(String packFilePath) throws IOException, SecurityLibExecption {
        return getIncetance(packFilePath, null);
    }

    /**
     * The cache check and the creation are separate steps, so two threads that both miss will each
     * build a context. putIfAbsent keeps whichever was stored first; the other thread closes its
     * own context and returns the stored one, leaving one live context per key.
     */
    private static MakerUtil getIncetance(String packFilePath, String log) throws IOException, SecurityLibExecption {
        String md5 = MD5Util.md5Digest(packFilePath);
        if (MakerStorage.containsKey(md5)) {
            return MakerStorage.get(md5);
        }
        MakerUtil maker = new MakerUtil();
        // A null native context becomes a SecurityLibExecption naming the path, and the half-built
        // instance is never cached.
        if (!maker.init(packFilePath, log)) {
            throw new SecurityLibExecption("maker init failed with this pack file:" + packFilePath);
        }
        MakerUtil existing = MakerStorage.putIfAbsent(md5, maker);
        if (existing != null) {
            maker.close();
            return existing;
        }
        return maker;
    }

    //制卡的接口
    private byte[] makeKey(String cardNo, String cardFilePath) throws SecurityLibExecption {
        if (isClosed.get()) {
            throw new SecurityLibExecption("maker is closed!");
        }
        // The counter starts at 0 and is passed as a raw pointer so maker_make can store the
        // output length; getByteArray then copies exactly that many bytes from the native buffer.
        IntByReference len_out = new IntByReference(0);
        Pointer ccks_maker_make = INSTANCE.maker_make(ctx, cardNo, len_out.getPointer());
        if (ccks_maker_make == null) {
            throw new SecurityLibExecption("ccks_maker_make failed!");
        }
        byte[] bytes = ccks_maker_make.getByteArray(0, len_out.getValue());

        // A file is written only when a path is given and its parent directory exists, is writable
        // and can be entered. Otherwise the write is skipped without error and the bytes are still
        // returned.
        if (cardFilePath != null) {
            File file = new File(cardFilePath).getAbsoluteFile();
            if (file.getParentFile().isDirectory() && file.getParentFile().canExecute() && file.getParentFile().canWrite()) {
                ByteFileConvertUtils.byte2File(bytes, file.getParent(), file.getName());
            }
        }
        return bytes;
    }

    /**
     * Returns true only for the call that flips isClosed, so the native context is destroyed once.
     * Closing leaves the instance in MakerStorage, and only closeAll clears the map.
     */
    public boolean close() {
        if (isClosed.compareAndSet(false, true)) {
            INSTANCE.maker_destroy_context(ctx);
            ctx = null;
            return true;
        }
        return false;
    }

    public static void closeAll(){
        // ConcurrentHashMap iteration does not throw if other threads change the map meanwhile.
        Iterator<MakerUtil> iterator = MakerStorage.values().iterator();
        while(iterator.hasNext()){
            MakerUtil next = iterator.next();
            next.close();
        }
        MakerStorage.clear();
    }

    /**
     * 获取openssl格式密钥的接口
     *
     * @param cardKey           密钥列表，二进制流的形式
     * @param security_lib_path maker 包文件路径
     * @param pid               密钥ID
     * @param encode            生成文件的编码
     * @return 密钥数据
     */
    public static byte[] makeGetKey(byte[] cardKey, String security_lib_path, String pid, String encode) throws SecurityLibExecption {
        // An IOException from reading the pack file is printed and rethrown as
        // SecurityLibExecption carrying only its message, so callers see one exception type.
        try {
            MakerUtil incetance = getIncetance(security_lib_path);
            return incetance.makeGetKey(cardKey, pid, encode);
        } catch (IOException e) {
            e.printStackTrace();
            throw new SecurityLibExecption(e.getMessage());
        }
    }

    /**
     * Same as the four-argument form but passes logPath, which takes effect only if no init has
     * run yet in this process.
     */
    public static byte[] makeGetKey(byte[] cardKey, String security_lib_path, String logPath, String pid, String encode) throws SecurityLibExecption {
        try {
            MakerUtil incetance = getIncetance(security_lib_path, logPath);
            return incetance.makeGetKey(cardKey, pid, encode);
        } catch (IOException e) {
            e.printStackTrace();
            throw new SecurityLibExecption(e.getMessage());
        }
    }

    /**
     * Passes the whole cardKey array, pid and encode to maker_get_key and copies back len_out
     * bytes. A null cardKey throws NullPointerException at cardKey.length, after the closed check.
     */
    private byte[] makeGetKey(byte[] cardKey, String pid, String encode) throws SecurityLibExecption {
        if (isClosed.get()) {
            throw new SecurityLibExecption("maker is closed!");
        }

        IntByReference len_out = new IntByReference(0);
        Pointer ccks_maker_make_key = INSTANCE.maker_get_key(ctx, cardKey, cardKey.length, pid, encode, len_out.getPointer());
        if (ccks_maker_make_key == null) {
            throw new SecurityLibExecption("ccks_maker_make_key failed!");
        }
        byte[] result = ccks_maker_make_key.getByteArray(0, len_out.getValue());
        return result;
    }

    // 卡用户ID的合并
    private byte[] ccksPmIdCombine(byte[] card_user_id_encode, byte[] card_user_id_encode2) throws SecurityLibExecption {
        if (isClosed.get()) {
            throw new SecurityLibExecption("maker is closed!");
        }

        // Each encoded ID is passed with its own length, and the merged result's length comes back
        // through len_out.
        IntByReference len_out = new IntByReference(0);

        Pointer id = INSTANCE.maker_dm_combine_id(ctx,
                card_user_id_encode,
                card_user_id_encode.length,
                card_user_id_encode2,
                card_user_id_encode2.length,
                len_out.getPointer());

        if (id == null) {
            throw new SecurityLibExecption("ccksPmIdCombine failed!");
        }
        byte[] result = id.getByteArray(0, len_out.getValue());
        return result;
    }

    /**
     * Public form of the ID merge, run on the maker cached for maker_filePath.
     */
    public static byte[] ccksPmIdCombine(String maker_filePath, byte[] card_user_id_encode,
                                         byte[] card_user_id_encode2) throws SecurityLibExecption {

        try {
            MakerUtil instance = MakerUtil.getIncetance(maker_filePath);
            return instance.ccksPmIdCombine(card_user_id_encode, card_user_id_encode2);
        } catch (IOException e) {
            e.printStackTrace();
            throw new SecurityLibExecption(e.getMessage());
        }
    }


    /**
     * Makes card keys like makeKey but never writes a file, because the output path is null.
     */
    public static byte[] makeCardKeys(String cardNo, String security_lib_path) throws SecurityLibExecption {
        try {
            MakerUtil incetance = MakerUtil.getIncetance(security_lib_path);
            return incetance.makeKey(cardNo, null);
        } catch (IOException e) {
            e.printStackTrace();
            throw new SecurityLibExecption(e.getMessage());
        }
    }

    /**
     * 制卡的接口
     */
    public static byte[] makeKey(String cardNo, String security_lib_path, String output_file_path) throws SecurityLibExecption {
        // output_file_path may be null to skip writing; the instance makeKey decides whether a
        // file is written.
        try {
            MakerUtil incetance = MakerUtil.getIncetance(security_lib_path);
            return incetance.makeKey(cardNo, output_file_path);
        } catch (IOException e) {
            e.printStackTrace();
            throw new SecurityLibExecption(e.getMessage());
        }
    }
}
