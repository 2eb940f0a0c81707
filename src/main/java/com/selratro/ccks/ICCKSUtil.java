/*
 * Declares, for JNA, C functions of the native softkey library that are named by domain: operator
 * contexts built from pack files, domain and id enumeration, key import, signing and checking,
 * encryption and decryption, key exchange, challenge-based encryption, trade signatures and
 * receipt QR coding. JNA binds each method to the C symbol of the same name and marshals by
 * declared type, so renaming a method or changing a parameter's type or order breaks the binding.
 * Outputs come back through byte arrays together with Pointer lengths or counts, and the two
 * default methods fill in array lengths for their full overloads.
 */
package com.selratro.ccks;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

/**
 * JNA binding to the domain-named API of the native "softkey" library (used by CCKSUtil); same
 * contexts, packs and crypto as ISoftkey (spec at the top of stubs/native/softkey/softkey.c).
 * Pointer length arguments point to an int (in = capacity where set, out = bytes written).
 */
public interface ICCKSUtil extends Library {

    /**
     * Loaded when the interface is first used; loading fails with an error if the library cannot
     * be found.
     */
    ICCKSUtil INSTANCE = Native.loadLibrary("softkey", ICCKSUtil.class);

    /**
     * ctx is an out parameter: the native side writes the new context handle into it.
     */
    int se_init_operator(PointerByReference ctx, String packPath, String msePath, String logPath);

    /**
     * Takes an existing context Pointer where se_init_operator takes a file path.
     */
    int se_init_operator_ctx(PointerByReference ctx, String packPath, Pointer mseCtx, String logPath);

    int se_free_operator(Pointer ctx);

    /**
     * Works on a pack file path with no context; count points to an int that receives the result.
     */
    int se_get_dmname_count_by_file(String packPath, Pointer count);

    /** position counts from 1 */
    int se_get_dmname_by_file(int position, byte[] name, Pointer nameLen, String packPath);

    /**
     * Takes the domain as a String against an existing context.
     */
    int se_rmv_ext_id(Pointer ctx, String domain);

    /**
     * Enumerate with this and ccks_get_domain_by_se: read the count, then fetch positions 1 to
     * count.
     */
    int ccks_get_domain_number_by_se(Pointer ctx, Pointer count);

    /** position counts from 1 */
    int ccks_get_domain_by_se(Pointer ctx, int position, byte[] name, Pointer nameLen);

    /**
     * Same pattern for ids: read the count, then fetch positions 1 to count with ccks_get_id.
     */
    int ccks_get_id_number(Pointer ctx, String domain, Pointer count);

    /** position counts from 1 */
    int ccks_get_id(Pointer ctx, String domain, int position, byte[] id, Pointer idLen);

    /**
     * Needs no context, and unlike the other enumerations its companion counts indexes from 0 to
     * count - 1.
     */
    int ccks_get_ckeys_num(String domain, Pointer count);

    /** index counts from 0 */
    int ccks_get_ckeysId_by_idx(String domain, int index, byte[] id, Pointer idLen);

    /**
     * Domain and id come with explicit lengths here, while most other calls take a bare String.
     */
    int ccks_get_subdmids(Pointer ctx, String domain, int domainLen, String id, int idLen, byte[] ids, Pointer count);

    int ccks_get_challenge_code(Pointer ctx, String domain, byte[] out, Pointer outLen);

    int ccks_get_hardware_number(Pointer ctx, String domain, byte[] out, Pointer outLen);

    int ccks_import_key(Pointer ctx, String domain, byte[] key, int keyLen, byte[] id, int idLen);

    /**
     * Reads the pack from a file path; ccks_import_keys_encipher below takes the pack as bytes
     * with a length.
     */
    int ccks_import_keys(Pointer ctx, String domain, String packPath);

    int ccks_import_keys_encipher(Pointer ctx, String domain, int domainLen, byte[] pack, int packLen);

    int ccks_get_id_encipher(Pointer ctx, byte[] pack, int packLen, int position, byte[] id, Pointer idLen);

    int ccks_sign(Pointer ctx, String domain, byte[] id, int idLen, int subDmId, byte[] data, int dataLen,
                  byte[] sign, Pointer signLen);

    int ccks_sign_check(Pointer ctx, String domain, byte[] id, int idLen, int subDmId, byte[] data, int dataLen,
                        byte[] sign, int signLen);

    int ccks_encipher(Pointer ctx, String domain, int ckeysType, int alg, byte[] id, int idLen, int subDmId,
                      byte[] in, int inLen, byte[] out, Pointer outLen);

    int ccks_decipher(Pointer ctx, String domain, int ckeysType, int alg, byte[] id, int idLen, int subDmId,
                      byte[] in, int inLen, byte[] out, Pointer outLen);

    int ccks_exchange(Pointer ctx, String domain, int type, int alg, byte[] id, int idLen, int subDmId,
                      byte[] enkey, Pointer enkeyLen);

    /**
     * Takes the challenge explicitly, while ccks_init_decipher uses the last one the context gave
     * out, so deciphering must follow ccks_get_challenge_code on that same context.
     */
    int ccks_init_encipher(Pointer ctx, String domain, byte[] challenge, int challengeLen, byte[] in, int inLen,
                           byte[] out, Pointer outLen);

    /** opens with the last challenge this context gave out */
    int ccks_init_decipher(Pointer ctx, String domain, byte[] in, int inLen, byte[] out, Pointer outLen);

    /** the byte arrays the caller passes without a length go on with their own length */
    default int ccks_trade_sign(Pointer ctx, String domain, int domainLen, byte[] id, int idLen, byte[] signData,
                                int subDmId, int tradeType, byte[] userData, byte[] addInfo, byte[] sign,
                                Pointer signLen) {
        // Fills signDataLen, userDataLen and addInfoLen from the arrays; a null array throws
        // NullPointerException here before any native call.
        return ccks_trade_sign(ctx, domain, domainLen, id, idLen, signData, signData.length, subDmId, tradeType,
                userData, userData.length, addInfo, addInfo.length, sign, signLen);
    }

    /**
     * Full form that the default overload above calls with the array lengths filled in.
     */
    int ccks_trade_sign(Pointer ctx, String domain, int domainLen, byte[] id, int idLen, byte[] signData,
                        int signDataLen, int subDmId, int tradeType, byte[] userData, int userDataLen,
                        byte[] addInfo, int addInfoLen, byte[] sign, Pointer signLen);

    /**
     * The domain is raw bytes here, not a String as in ccks_trade_sign; signDataLen and idLen come
     * from the arrays and a null array throws NullPointerException.
     */
    default int ccks_trade_sign_check(Pointer ctx, byte[] domain, int domainLen, byte[] signData, int subDmId,
                                      int tradeType, byte[] id, byte[] sign, int signLen) {
        return ccks_trade_sign_check(ctx, domain, domainLen, signData, signData.length, subDmId, tradeType,
                id, id.length, sign, signLen);
    }

    int ccks_trade_sign_check(Pointer ctx, byte[] domain, int domainLen, byte[] signData, int signDataLen,
                              int subDmId, int tradeType, byte[] id, int idLen, byte[] sign, int signLen);

    /**
     * Same parameter list as ISoftkey.softkey_qrcode_encode under this library's csc_ name.
     */
    int csc_qrcode_encode(Pointer reserved1, Pointer reserved2, int reserved3, String header, byte[] data,
                          int dataLen, byte[] out, Pointer outLen);

    int csc_qrcode_decode(Pointer reserved1, Pointer reserved2, int reserved3, String code, byte[] out,
                          Pointer outLen);

    int set_log_level(int level);

    /**
     * Returns the version as an int; ISoftkey also offers softkey_version_str.
     */
    int softkey_version();
}
