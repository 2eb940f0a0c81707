/*
 * Declares, for JNA, the context-based C API of the native softkey library: a context created from
 * pack bytes is queried for its domain, ids and device id and used for encryption, signing, key
 * packs and key exchange. JNA binds by method name and marshals by declared type, so names and
 * parameter lists must match the C side exactly. The Pointer from softkey_create_context is passed
 * to the later calls until softkey_destroy_context; the Pointer from softkey_exchage is what the
 * _ex ciphers and softkey_exchage_release take.
 */
package com.selratro.ccks;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

/**
 * JNA binding to the native "softkey" library (stand-in: stubs/native/softkey, whose softkey.c
 * opens with the pack and crypto spec). Calls bind by method name. Pointer length arguments point
 * to an int: in = capacity of the output buffer where the caller sets one, out = bytes written.
 */
public interface ISoftkey extends Library {

    /**
     * Loaded when the interface is first used; loading fails with an error if the library cannot
     * be found.
     */
    ISoftkey INSTANCE = Native.loadLibrary("softkey", ISoftkey.class);

    Pointer softkey_create_context(byte[] pack, int packLen, Pointer encCtx, String param);

    void softkey_destroy_context(Pointer ctx);

    String softkey_get_domain(Pointer ctx);

    String softkey_get_first_id(Pointer ctx);

    /**
     * Read the count first, then ask softkey_get_id for indexes 1 to count.
     */
    int softkey_get_id_count(Pointer ctx, Pointer count);

    /** index counts from 1 */
    int softkey_get_id(Pointer ctx, int index, byte[] id, Pointer idLen);

    int softkey_clear_key(Pointer ctx);

    /**
     * Encipher and decipher share one parameter list, so only the method name chooses the
     * direction; the iv travels with its own length.
     */
    int softkey_encipher(Pointer ctx, int flag, int dataType, int reserved, int alg, byte[] id, int idLen,
                         int subDmId, byte[] iv, int ivLen, byte[] in, int inLen, byte[] out, Pointer outLen);

    int softkey_decipher(Pointer ctx, int flag, int dataType, int reserved, int alg, byte[] id, int idLen,
                         int subDmId, byte[] iv, int ivLen, byte[] in, int inLen, byte[] out, Pointer outLen);

    /**
     * Takes an exchange context in place of a key context, so no id or sub-domain is passed.
     */
    int softkey_encipher_ex(Pointer exCtx, int reserved, int alg, byte[] iv, int ivLen, byte[] in, int inLen,
                            byte[] out, Pointer outLen);

    int softkey_decipher_ex(Pointer exCtx, int reserved, int alg, byte[] iv, int ivLen, byte[] in, int inLen,
                            byte[] out, Pointer outLen);

    /**
     * ids holds count ids back to back, while idLens and subDmIds give one entry per id, so both
     * int arrays need at least count entries.
     */
    int softkey_enkey_multi(Pointer ctx, int flags, int dataType, int count, byte[] ids, int[] idLens,
                            int[] subDmIds, byte[] out, Pointer enkeyLen);

    /** type 0 makes a session key and writes it, sealed to id, into enkey; any other type opens enkey */
    Pointer softkey_exchage(Pointer ctx, int type, int dataType, byte[] id, int idLen, int subDmId,
                            byte[] enkey, Pointer enkeyLen);

    /**
     * Releases the Pointer returned by softkey_exchage; the _ex calls must not use it afterwards.
     */
    void softkey_exchage_release(Pointer exCtx);

    int softkey_get_challenge_code(Pointer ctx, byte[] out, Pointer outLen);

    /**
     * Returns the device id as a String, with len pointing to an int for its length.
     */
    String softkey_get_deviceid(Pointer ctx, Pointer len);

    int softkey_get_subdmids(Pointer ctx, String name, int nameLen, int[] ids, Pointer count);

    int softkey_import_keys(Pointer ctx, byte[] pack, int packLen);

    int softkey_import_enckeys(Pointer ctx, Pointer encCtx, byte[] pack, int packLen);

    /**
     * Here both directions take the challenge explicitly, unlike ICCKSUtil.ccks_init_decipher.
     */
    int softkey_init_encipher(Pointer ctx, byte[] challenge, int challengeLen, byte[] in, int inLen,
                              byte[] out, Pointer outLen);

    int softkey_init_decipher(Pointer ctx, byte[] challenge, int challengeLen, byte[] in, int inLen,
                              byte[] out, Pointer outLen);

    int softkey_qrcode_encode(Pointer reserved1, Pointer reserved2, int reserved3, String header, byte[] data,
                              int dataLen, byte[] out, Pointer outLen);

    int softkey_qrcode_decode(Pointer reserved1, Pointer reserved2, int reserved3, String code, byte[] out,
                              Pointer outLen);

    /** out gets [info len][card no len][card no][aid len][aid] */
    default int softkey_qrcode_info(byte[] qrData, byte[] out) {
        // qrLen and outCap are taken from the arrays' own lengths, so out must be allocated large
        // enough beforehand; a null array throws NullPointerException.
        return softkey_qrcode_info(qrData, qrData.length, out, out.length);
    }

    int softkey_qrcode_info(byte[] qrData, int qrLen, byte[] out, int outCap);

    /**
     * sign and signLen receive the signature; softkey_sign_check takes it back with a plain int
     * length.
     */
    int softkey_sign(Pointer ctx, byte[] id, int idLen, int subDmId, byte[] data, int dataLen, int idType,
                     int alg, int hash, byte[] sign, Pointer signLen);

    int softkey_sign_check(Pointer ctx, byte[] id, int idLen, int subDmId, byte[] data, int dataLen, int alg,
                           int hash, byte[] sign, int signLen);

    void softkey_set_log_level(int level);

    /**
     * Sets a log path as well as a level, while softkey_set_log_level changes only the level.
     */
    void softkey_start_log(String path, int level);

    int softkey_version();

    String softkey_version_str();
}
