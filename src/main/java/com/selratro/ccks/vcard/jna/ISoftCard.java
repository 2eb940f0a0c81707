/*
 * Binds the native softcard library through JNA, which maps each Java method here to the native
 * function of the same name. The functions load virtual card data, compute MACs, proxy APDU
 * commands, and manage containers and the files inside them. For each call, JNA copies byte arrays
 * and Strings into native memory and copies arrays back afterwards. Lengths that the native side
 * reports back are passed as a Pointer to an int. Many calls return or take a raw Pointer, and JNA
 * does not check what such a pointer refers to.
 */
package com.selratro.ccks.vcard.jna;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

public interface ISoftCard extends Library {

    // 容器存储位置
    int container_storage_external = 1;
    int container_storage_internal = 0;
    int container_storage_keychain = 3;
    int container_storage_shared = 2;

    /**
     * Loading happens once, when the interface is first initialized. A missing softcard library
     * makes that initialization fail, and every class that reads INSTANCE fails with it.
     */
    ISoftCard INSTANCE = Native.loadLibrary("softcard", ISoftCard.class);

    // 加载虚拟卡数据
    int softcard_load_vc(String filename, int cid);

    int softcard_load_vc_ctx(Pointer ctx);

    int softcard_load_vc_ctx_ex(Pointer ctx, Pointer src, String filename, int cid);

    /**
     * SoftCardUtil.excuteMac2 passes resultApduLen as an IntByReference pointer, set to the size
     * of resultApduResponse (512) before the call.
     */
    int softcard_load_mac2(
            byte[] command,
            byte[] hexCommand,
            int length,
            String keyId,
            int keyType,
            String deriverFactor,
            byte[] resultApduResponse,
            Pointer resultApduLen
    );

    int softcard_purchase_mac1(
            byte[] transData,
            byte[] traceNumber,
            int transDataLen,
            int kmcFlag,
            String keyId,
            String initData,
            byte[] outVal,
            Pointer outValLen
    );

    int softcard_pboc_mac(byte[] key, byte[] data, byte[] ivInit, int dataLen, byte[] hexCommand);

    Pointer container_init(byte[] capdu, int len, Pointer apdulen, String fileName, int type);

    Pointer container_find_restore(byte[] buffer, int length, Pointer lengthRef, String filename, int type, Pointer ctx);

    Pointer container_find_restore_ex(byte[] buffer, int length, Pointer lengthRef, String filename, int type, int id, Pointer ctx);

    Pointer container_find_restore_sn(byte[] buffer, int length, Pointer lengthRef, String filename, int type, byte[] sn, Pointer ctx);

    int command_proxy(byte[] apdu, int len, byte[] response, Pointer responseLen);

    int softcard_init_vc(String filename);

    void softcard_start_log(String logfile, int level);

    int container_import_repaired(Pointer config, byte[] fileName, int type);

    int container_import_repaired_ex(Pointer container, String fileName);

    int container_remove(byte[] buffer, int length, Pointer lengthRef, String fileName, int type);

    int container_remove_sn(byte[] buffer, int length, Pointer lengthRef, String fileName, int type);

    int container_reset(byte[] buffer, int length, Pointer lengthRef, String fileName, int type);

    // 获取配置参数
    int container_status(Pointer container);

    int container_is_invalid(Pointer container);

    Pointer container_repair(Pointer pointer, String fileName, int type, int mode, byte[] data, int dataLen, Pointer outLen);

    void container_init_path(int start, String path);

    /**
     * JNA builds the returned String by copying the native C string, and a native NULL comes back
     * as null.
     */
    String container_repair_ex(Pointer pointer, String fileName, int type, int mode, byte[] data, int dataLen, Pointer outLen);

    void container_release_restore(Pointer handle);

    void container_release_repair(Pointer handle);

    void container_free(Pointer container);

    int container_is_ok(Pointer container);

    int container_remove_ctn(Pointer container);

    int container_contains_file(Pointer container, String fileName);

    int container_add_file(Pointer container, String fileName, byte[] data, int dataLen);

    /**
     * time is a Java long, so JNA passes it as a 64-bit integer.
     */
    int container_update_file_status(Pointer container, String fileName, int status, long time, byte[] data, int dataLen);

    Pointer container_list_files(Pointer container, Pointer count);

    int container_delete_file(Pointer container, String fileName);

    Pointer container_get_file(Pointer container, String fileName, int flag);

    int container_file_status(Pointer container);
}
