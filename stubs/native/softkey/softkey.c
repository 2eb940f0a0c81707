/*
 * Stand-in for the maker's native "softkey" library (libsoftkey.so): the soft secure element behind
 * ISoftkey (SoftKeySE, SEFactory, AndroidSEFactory, QRCodeReader), ICCKSUtil (CCKSUtil), IMaker
 * (MakerUtil) and the JNI JNIUtil.init. The original library can't be had; this one does the same
 * jobs with plain symmetric crypto (SHA-256 / HMAC-SHA256, written out in
 * stubs/native/include/softkey_core.h). It is NOT secure: every holder of a domain's pack holds the
 * domain key and could, with other code, do what the rules below keep to the owner of an id.
 *
 * ======================================================================== SPEC
 *
 * 1. Key pack (init.pack, dev.pack, user_*.pack, jz_*.pack, transc_*.pack, maker packs): UTF-8 text
 *
 *        softkey-pack 1
 *        domain: lmjz                 starts a domain section (a pack may hold up to 4)
 *        key: <64 hex chars>          the domain key D (32 bytes)
 *        role: holder | maker         optional, default holder; maker packs can make packs (IMaker)
 *        id: <id>                     0..32 own ids; the first is the SE's current id
 *        subdm: <name> <int>[,<int>]  optional: sub-domain ids listed under a name (getSubdms)
 *
 *    Blank lines and lines starting with '#' are skipped; anything else fails (SK_ERR_PACK). The
 *    ISoftkey API uses a pack's first domain. A pack may also come sealed (SKE1, 3.) to an id of
 *    another SE: softkey_create_context(pack, len, encCtx, ...) / loadIdPack(pack, enc) open it with
 *    encCtx (the user pack sealed to the device: AndroidSEFactory.create(userPack, devSe, tag)).
 *
 *    The holder of a pack may, in its domain: sign as its own ids, decipher what was sealed to its
 *    own ids, check the signature of any id, seal to any id, make and open challenges.
 *
 * 2. Keys. For id X in sub-domain s (the certIndex / subDomainId argument, 0 in the app):
 *        K(X, s) = HMAC-SHA256(D, "id" ‖ 0x00 ‖ be32(s) ‖ X)
 *    A pack for a new id is made by a maker pack of the domain: maker_make(ctx, "<id>" or MakerRequest
 *    JSON) = the pack text "softkey-pack 1 / domain / key / role: holder / id: <id>" (+ "subdm: <id>
 *    <subdmIds>"); MakerUtil.makeKey(id, makerPackPath, null) gives it to Java. The text can as well
 *    be written by hand: the format is the spec.
 *
 * 3. Sealing to an id (encData / SE.encData(certIndex, data, id, CKEYS80, alg), decData):
 *        SKE1 = "SKE1" ‖ alg(1) ‖ dtype(1) ‖ be32(s) ‖ fp(8) ‖ nonce(16) ‖ ct ‖ tag(16)
 *    fp = SHA-256(X)[0..8]; hdr = the first 34 bytes; k = K(X, s);
 *        kenc = HMAC(k, "enc" ‖ 0 ‖ hdr), kmac = HMAC(k, "mac" ‖ 0 ‖ hdr)
 *        ct = plain XOR (HMAC(kenc, be32(0)) ‖ HMAC(kenc, be32(1)) ‖ ...)
 *        tag = HMAC(kmac, hdr ‖ ct)[0..16]
 *    alg is the byte the Java side passes (SoftKeySE: 0x11 AES_128_CBC, 0x31 AES_256_CBC,
 *    0x41 TDES_CBC, 0x21 otherwise, e.g. AES_192_CBC; CCKSUtil: EncTypeEnum.getIndex()); dtype is
 *    EncDataTypeEnum.getIndex() (1). Opening needs the same alg and dtype (SK_ERR_ALG), an own id
 *    matching fp (SK_ERR_NOID), the same sub-domain and the tag (SK_ERR_VERIFY). The iv argument is
 *    not used: each message gets its own random nonce. Output = input + 50 bytes.
 *
 * 4. Signatures (signData / checkSign): 33 bytes = 00 00 00 21 ‖ HMAC(K(X, s), "sig" ‖ 0 ‖ data)[0..29]
 *    - the form a trace code and an ECC card carry (4-byte length prefix + 29 bytes). Checking
 *    recomputes it; any changed byte (or another length) gives "no" (SK_ERR_VERIFY -> false).
 *    A check also takes the 29 bytes alone (a coupon QR carries its signature so).
 *    The alg / hash / idType arguments are not part of it.
 *
 * 5. Challenges and the device pack. The device serial (getSn, softkey_get_deviceid,
 *    ccks_get_hardware_number) is 16 upper-case hex chars = hex(SHA-256("device" ‖ 0 ‖ seed)[0..8]),
 *    seed = <dir of the JNIUtil.init log path>/softkey.device (16 random bytes, made once) or, before
 *    any JNI init (plain JVM), /etc/machine-id + ":" + uid.
 *        challenge (getChallenge, Base64url of it) = serial(16) ‖ nonce(16) ‖ HMAC(D, "chal" ‖ 0 ‖ serial ‖ nonce)[0..8]
 *    initEnc(data, challengeB64, ...) / softkey_init_encipher: any holder of the domain (the server
 *    with init.pack) checks that the challenge was made in this domain (SK_ERR_CHAL) and seals
 *        SKI1 = "SKI1" ‖ nonce(8) ‖ ct ‖ tag(16), k = HMAC(D, "init" ‖ 0 ‖ challenge)   (as in 3.)
 *    initDec(sealed, challengeB64) / softkey_init_decipher opens it only "with a valid code": a
 *    challenge of this domain (SK_ERR_CHAL) made on this device (its serial, SK_ERR_DEVICE), and an
 *    intact tag. ccks_init_decipher and Softkey.initDecrypt use the last challenge the context
 *    gave out. Device registration: app -> server {validCode = init SE challenge, deviceId = serial};
 *    server makes the dev pack for id <serial><suffix> (SDKFactory.checkSkip wants the serial as
 *    prefix), returns Base64url(initEnc(devPack, validCode)); the app's initDec gives dev.pack.
 *
 * 6. Exchanged keys (keyExchage, loadEnkey, generateEnkeys, encDataEnkey ...): an enkey is a random
 *    32-byte session key S sealed (SKE1, alg 0) to an id: 82 bytes. softkey_exchage type 0 makes S
 *    and writes the enkey for the given id; any other type opens the given enkey with the given own
 *    id (same data type and sub-domain). softkey_enkey_multi (generateEnkeys) seals one S to each of
 *    several ids. Data under S: SKX1 = "SKX1" ‖ alg(1) ‖ nonce(16) ‖ ct ‖ tag(16), k = S (as in 3.).
 *
 * 7. Receipt QR codes (publish*ReceiptCode / analysisCode): header(6) ‖ Base64url(data ‖
 *    SHA-256(header ‖ data)[0..4]); decoding gives header ‖ data, a wrong check gives SK_ERR_VERIFY.
 *
 * 8. Trade signatures (ccks_trade_sign, deprecated API): 33-byte signature (4.) over
 *    be32(tradeType) ‖ signData ‖ userData ‖ addInfo, followed by be16(len) ‖ userData ‖ be16(len)
 *    ‖ addInfo so the checker (which only gets signData) can recompute it.
 *
 * Packs shipped (holders without ids only check, seal and make challenges):
 *    src/main/assets/init.pack                 domain lmjz.init (device registration challenges)
 *    src/main/resources/jz_test.pack, jz_pro.pack          jzsy.test / jzsy.pro (trace-code signatures)
 *    src/main/resources/transc_test.pack, transc_pro.pack  transc.test / transc.pro (ECC card MACs)
 *    src/test/resources/softkey/lmjz_maker.pack            maker of domain lmjz (dev, user, server ids)
 *    src/test/resources/softkey/jzsy_test_maker.pack, transc_test_maker.pack  makers for test signers
 *    No maker ships for jzsy.pro / transc.pro.
 *
 * Server side on the plain JVM: use the project's own classes through JNA
 * (-Djna.library.path=target/native): SEFactory.initMemory(pack, tag) gives a SoftKeySE for
 * encData / decData / checkSign / initEnc; MakerUtil.makeKey(id, makerPackPath, null) makes packs.
 * Or re-implement 1.-5. with javax.crypto.Mac("HmacSHA256"): nothing else is involved.
 *
 * Error codes: 0 ok, SK_ERR_* (0x0A0000xx) in softkey_core.h. Output lengths: an int the Java side
 * points to; where it holds a capacity it is checked (SK_ERR_BUF), else id buffers are taken to
 * hold 256 bytes and sub-domain lists 32 entries.
 * Logging: softkey_start_log(path, level); errors (bad packs, bad arguments) are appended to the
 * file; every line at or under the level goes to JNIUtil.log once JNIUtil.init has run. Refused
 * operations (bad signature, tag, challenge) are warnings.
 * ======================================================================== END SPEC
 */
#include <jni.h>
#include "softkey_core.h"

/* live contexts, for the per-domain id lists of the ccks API */
#define SK_MAX_LIVE 256
static sk_ctx *sk_live[SK_MAX_LIVE];

static void sk_register(sk_ctx *c) {
    int i;
    pthread_mutex_lock(&sk_lock);
    for (i = 0; i < SK_MAX_LIVE; i++) if (!sk_live[i]) { sk_live[i] = c; break; }
    pthread_mutex_unlock(&sk_lock);
}

static void sk_unregister(sk_ctx *c) {
    int i;
    pthread_mutex_lock(&sk_lock);
    for (i = 0; i < SK_MAX_LIVE; i++) if (sk_live[i] == c) sk_live[i] = NULL;
    pthread_mutex_unlock(&sk_lock);
}

static sk_ctx *sk_new_ctx(const uint8_t *pack, size_t len, sk_ctx *enc, int *rc) {
    sk_ctx *c = (sk_ctx *) calloc(1, sizeof(sk_ctx));
    if (!c) { *rc = SK_ERR_BUF; return NULL; }
    *rc = sk_load_pack(pack, len, enc, c);
    if (*rc != SK_OK) {
        free(c);
        return NULL;
    }
    sk_register(c);
    return c;
}

static void sk_free_ctx(sk_ctx *c) {
    if (!c || c->magic != SK_CTX_MAGIC) return;
    sk_unregister(c);
    free(c->out);
    memset(c, 0, sizeof(*c));
    free(c);
}

/* ======================================================================== ISoftkey */

void *softkey_create_context(const uint8_t *pack, int len, void *enc, const char *param) {
    int rc;
    sk_ctx *c;
    if (!pack || len <= 0) return NULL;
    c = sk_new_ctx(pack, (size_t) len, (sk_ctx *) enc, &rc);
    if (!c) {
        sk_log(rc == SK_ERR_PACK || rc == SK_ERR_IO ? 1 : 2, "create context failed: 0x%08X", rc);
        return NULL;
    }
    if (param) strncpy(c->param, param, SK_NAME_MAX - 1);
    sk_log(4, "context %s: domain %s, %d id(s)", c->param, c->dom[0].name, c->dom[0].nids);
    return c;
}

void softkey_destroy_context(void *ctx) {
    sk_free_ctx((sk_ctx *) ctx);
}

const char *softkey_get_domain(void *ctx) {
    sk_ctx *c = (sk_ctx *) ctx;
    return sk_valid_ctx(c) ? c->dom[0].name : NULL;
}

const char *softkey_get_first_id(void *ctx) {
    sk_ctx *c = (sk_ctx *) ctx;
    return sk_valid_ctx(c) && c->dom[0].nids > 0 ? c->dom[0].ids[0] : NULL;
}

int softkey_get_id_count(void *ctx, int *count) {
    sk_ctx *c = (sk_ctx *) ctx;
    if (!sk_valid_ctx(c) || !count) return SK_ERR_ARG;
    *count = c->dom[0].nids;
    return SK_OK;
}

int softkey_get_id(void *ctx, int index, char *id, int *len) {
    sk_ctx *c = (sk_ctx *) ctx;
    size_t n;
    if (!sk_valid_ctx(c) || !id || !len) return SK_ERR_ARG;
    if (index < 1 || index > c->dom[0].nids) return SK_ERR_NOID;
    n = strlen(c->dom[0].ids[index - 1]);
    memcpy(id, c->dom[0].ids[index - 1], n);
    *len = (int) n;
    return SK_OK;
}

int softkey_clear_key(void *ctx) {
    sk_ctx *c = (sk_ctx *) ctx;
    int i;
    if (!sk_valid_ctx(c)) return SK_ERR_ARG;
    for (i = 0; i < c->ndomains; i++) c->dom[i].nids = c->dom[i].nbase;
    return SK_OK;
}

int softkey_encipher(void *ctx, int flag, int dtype, int reserved, int alg, const uint8_t *id, int idlen,
                     int subdm, const uint8_t *iv, int ivlen, const uint8_t *in, int inlen, uint8_t *out,
                     int *outlen) {
    sk_ctx *c = (sk_ctx *) ctx;
    size_t n = 0;
    int rc;
    (void) flag; (void) reserved; (void) iv; (void) ivlen;
    if (!sk_valid_ctx(c) || !in || inlen < 0 || !out || !outlen) return SK_ERR_ARG;
    rc = sk_seal_to_id(&c->dom[0], alg, dtype, subdm, id, (size_t) (idlen > 0 ? idlen : 0), in, (size_t) inlen,
                       out, sk_in_len(outlen, 0), &n);
    if (rc) { sk_log(1, "encipher failed: 0x%08X", rc); return rc; }
    sk_set_len(outlen, n);
    sk_log(5, "encipher %d bytes to %.*s", inlen, idlen, (const char *) id);
    return SK_OK;
}

int softkey_decipher(void *ctx, int flag, int dtype, int reserved, int alg, const uint8_t *id, int idlen,
                     int subdm, const uint8_t *iv, int ivlen, const uint8_t *in, int inlen, uint8_t *out,
                     int *outlen) {
    sk_ctx *c = (sk_ctx *) ctx;
    size_t n = 0;
    int rc;
    (void) flag; (void) reserved; (void) iv; (void) ivlen;
    if (!sk_valid_ctx(c) || !id || idlen <= 0 || !in || inlen <= 0 || !out || !outlen) return SK_ERR_ARG;
    rc = sk_open_for_id(&c->dom[0], alg, dtype, id, (size_t) idlen, in, (size_t) inlen, out,
                        sk_in_len(outlen, 0), &n);
    if (rc == SK_OK && (int32_t) sk_get_be32(in + 6) != subdm) rc = SK_ERR_VERIFY;
    if (rc) { sk_log(2, "decipher failed: 0x%08X", rc); return rc; }
    sk_set_len(outlen, n);
    return SK_OK;
}

int softkey_encipher_ex(void *exctx, int reserved, int alg, const uint8_t *iv, int ivlen, const uint8_t *in,
                        int inlen, uint8_t *out, int *outlen) {
    sk_exctx *x = (sk_exctx *) exctx;
    size_t n = 0;
    int rc;
    (void) reserved; (void) iv; (void) ivlen;
    if (!x || x->magic != SK_EX_MAGIC || !in || inlen < 0 || !out || !outlen) return SK_ERR_ARG;
    rc = sk_ex_seal(x->key, alg, in, (size_t) inlen, out, sk_in_len(outlen, 0), &n);
    if (rc) return rc;
    sk_set_len(outlen, n);
    return SK_OK;
}

int softkey_decipher_ex(void *exctx, int reserved, int alg, const uint8_t *iv, int ivlen, const uint8_t *in,
                        int inlen, uint8_t *out, int *outlen) {
    sk_exctx *x = (sk_exctx *) exctx;
    size_t n = 0;
    int rc;
    (void) reserved; (void) iv; (void) ivlen;
    if (!x || x->magic != SK_EX_MAGIC || !in || inlen <= 0 || !out || !outlen) return SK_ERR_ARG;
    rc = sk_ex_open(x->key, alg, in, (size_t) inlen, out, sk_in_len(outlen, 0), &n);
    if (rc) { sk_log(2, "decipher_ex failed: 0x%08X", rc); return rc; }
    sk_set_len(outlen, n);
    return SK_OK;
}

int softkey_enkey_multi(void *ctx, int flags, int dtype, int count, const uint8_t *ids, const int *idlens,
                        const int *subdms, uint8_t *out, int *enkeylen) {
    sk_ctx *c = (sk_ctx *) ctx;
    uint8_t s[32];
    size_t off = 0, n = 0;
    int i, rc;
    (void) flags;
    if (!sk_valid_ctx(c) || count <= 0 || !ids || !idlens || !subdms || !out || !enkeylen) return SK_ERR_ARG;
    sk_random(s, 32);
    for (i = 0; i < count; i++) {
        if (idlens[i] <= 0) return SK_ERR_ARG;
        /* the caller gives 128 bytes per enkey */
        rc = sk_seal_to_id(&c->dom[0], 0, dtype, subdms[i], ids + off, (size_t) idlens[i], s, 32,
                           out + (size_t) i * SK_ENKEY_LEN, 128, &n);
        if (rc) return rc;
        off += (size_t) idlens[i];
    }
    *enkeylen = (int) n;
    return SK_OK;
}

void *softkey_exchage(void *ctx, int type, int dtype, const uint8_t *id, int idlen, int subdm, uint8_t *enkey,
                      int *enkeylen) {
    sk_ctx *c = (sk_ctx *) ctx;
    sk_exctx *x;
    int rc;
    if (!sk_valid_ctx(c) || !id || idlen <= 0 || !enkey || !enkeylen) return NULL;
    x = (sk_exctx *) calloc(1, sizeof(sk_exctx));
    if (!x) return NULL;
    x->magic = SK_EX_MAGIC;
    if (type == 0) {
        size_t n = 0;
        sk_random(x->key, 32);
        rc = sk_seal_to_id(&c->dom[0], 0, dtype, subdm, id, (size_t) idlen, x->key, 32, enkey,
                           sk_in_len(enkeylen, 0), &n);
        if (rc == SK_OK) *enkeylen = (int) n;
    } else {
        uint8_t s[SK_ENKEY_LEN];
        size_t n = 0;
        rc = sk_open_for_id(&c->dom[0], 0, dtype, id, (size_t) idlen, enkey, sk_in_len(enkeylen, 0), s,
                            sizeof(s), &n);
        if (rc == SK_OK && (n != 32 || (int32_t) sk_get_be32(enkey + 6) != subdm)) rc = SK_ERR_VERIFY;
        if (rc == SK_OK) memcpy(x->key, s, 32);
    }
    if (rc) {
        sk_log(2, "exchange (type %d) failed: 0x%08X", type, rc);
        free(x);
        return NULL;
    }
    return x;
}

void softkey_exchage_release(void *exctx) {
    sk_exctx *x = (sk_exctx *) exctx;
    if (x && x->magic == SK_EX_MAGIC) {
        memset(x, 0, sizeof(*x));
        free(x);
    }
}

int softkey_get_challenge_code(void *ctx, uint8_t *out, int *outlen) {
    sk_ctx *c = (sk_ctx *) ctx;
    if (!sk_valid_ctx(c) || !out || !outlen) return SK_ERR_ARG;
    if (sk_in_len(outlen, 0) < SK_CHAL_LEN) return SK_ERR_BUF;
    sk_make_challenge(&c->dom[0], c->last_chal);
    c->has_chal = 1;
    memcpy(out, c->last_chal, SK_CHAL_LEN);
    *outlen = SK_CHAL_LEN;
    return SK_OK;
}

const char *softkey_get_deviceid(void *ctx, int *len) {
    const char *s = sk_device_serial();
    (void) ctx;
    if (len) *len = SK_SERIAL_LEN;
    return s;
}

int softkey_get_subdmids(void *ctx, const char *name, int namelen, int *ids, int *count) {
    sk_ctx *c = (sk_ctx *) ctx;
    int i;
    if (!sk_valid_ctx(c) || !name || !ids || !count) return SK_ERR_ARG;
    for (i = 0; i < c->dom[0].nsub; i++) {
        const sk_subdm *sd = &c->dom[0].sub[i];
        if ((int) strlen(sd->name) == namelen && memcmp(sd->name, name, (size_t) namelen) == 0) {
            memcpy(ids, sd->ids, sizeof(int32_t) * (size_t) sd->n);
            *count = sd->n;
            return SK_OK;
        }
    }
    return SK_ERR_NOID;
}

int softkey_import_enckeys(void *ctx, void *enc, const uint8_t *pack, int len) {
    sk_ctx *c = (sk_ctx *) ctx;
    sk_ctx *p;
    int rc;
    if (!sk_valid_ctx(c) || !pack || len <= 0) return SK_ERR_ARG;
    p = (sk_ctx *) calloc(1, sizeof(sk_ctx));
    if (!p) return SK_ERR_BUF;
    rc = sk_load_pack(pack, (size_t) len, enc ? (sk_ctx *) enc : c, p);
    if (rc == SK_OK) rc = sk_merge_pack(c, p, NULL);
    free(p);
    if (rc) sk_log(rc == SK_ERR_PACK ? 1 : 2, "import keys failed: 0x%08X", rc);
    return rc;
}

int softkey_import_keys(void *ctx, const uint8_t *pack, int len) {
    return softkey_import_enckeys(ctx, NULL, pack, len);
}

int softkey_init_encipher(void *ctx, const uint8_t *chal, int clen, const uint8_t *in, int inlen, uint8_t *out,
                          int *outlen) {
    sk_ctx *c = (sk_ctx *) ctx;
    size_t n = 0;
    int rc;
    if (!sk_valid_ctx(c) || !in || inlen < 0 || !out || !outlen || clen < 0) return SK_ERR_ARG;
    rc = sk_init_seal(&c->dom[0], chal, (size_t) clen, in, (size_t) inlen, out, sk_in_len(outlen, 0), &n);
    if (rc) { sk_log(2, "init encipher failed: 0x%08X", rc); return rc; }
    *outlen = (int) n;
    return SK_OK;
}

int softkey_init_decipher(void *ctx, const uint8_t *chal, int clen, const uint8_t *in, int inlen, uint8_t *out,
                          int *outlen) {
    sk_ctx *c = (sk_ctx *) ctx;
    size_t n = 0;
    int rc;
    if (!sk_valid_ctx(c) || !in || inlen <= 0 || !out || !outlen || clen < 0) return SK_ERR_ARG;
    rc = sk_init_open(&c->dom[0], chal, (size_t) clen, in, (size_t) inlen, out, sk_in_len(outlen, 0), &n);
    if (rc) { sk_log(2, "init decipher failed: 0x%08X", rc); return rc; }
    *outlen = (int) n;
    return SK_OK;
}

int softkey_qrcode_encode(void *r1, void *r2, int r3, const char *header, const uint8_t *data, int len,
                          char *out, int *outlen) {
    size_t n = 0;
    int rc;
    (void) r1; (void) r2; (void) r3;
    if (!out || !outlen || len < 0) return SK_ERR_ARG;
    rc = sk_qr_encode(header, data, (size_t) len, out, sk_in_len(outlen, 0), &n);
    if (rc) return rc;
    *outlen = (int) n;
    return SK_OK;
}

int softkey_qrcode_decode(void *r1, void *r2, int r3, const char *code, uint8_t *out, int *outlen) {
    size_t n = 0;
    int rc;
    (void) r1; (void) r2; (void) r3;
    if (!out || !outlen) return SK_ERR_ARG;
    rc = sk_qr_decode(code, out, sk_in_len(outlen, 0), &n);
    if (rc) return rc;
    *outlen = (int) n;
    return SK_OK;
}

/* out: [total-1][card no len][card no][aid len][aid]; card no = the BCD digits of the first 10 data
 * bytes less one leading 0, aid = the 6-char header */
int softkey_qrcode_info(const uint8_t *qr, int qrlen, uint8_t *out, int outcap) {
    char *code;
    uint8_t dec[1024];
    size_t n = 0, cardbytes, i, o = 0;
    char card[21];
    int rc;
    if (!qr || qrlen <= 0 || !out) return SK_ERR_ARG;
    code = (char *) malloc((size_t) qrlen + 1);
    if (!code) return SK_ERR_BUF;
    memcpy(code, qr, (size_t) qrlen);
    code[qrlen] = 0;
    rc = sk_qr_decode(code, dec, sizeof(dec), &n);
    free(code);
    if (rc) return rc;
    cardbytes = n - 6 < 10 ? n - 6 : 10;
    for (i = 0; i < cardbytes; i++) {
        card[o++] = "0123456789ABCDEF"[dec[6 + i] >> 4];
        card[o++] = "0123456789ABCDEF"[dec[6 + i] & 15];
    }
    card[o] = 0;
    i = (o > 0 && card[0] == '0') ? 1 : 0;
    o -= i;
    if (outcap < (int) (3 + o + 6)) return SK_ERR_BUF;
    out[0] = (uint8_t) (2 + o + 6);
    out[1] = (uint8_t) o;
    memcpy(out + 2, card + i, o);
    out[2 + o] = 6;
    memcpy(out + 3 + o, dec, 6);
    return SK_OK;
}

int softkey_sign(void *ctx, const uint8_t *id, int idlen, int subdm, const uint8_t *data, int dlen, int idtype,
                 int alg, int hash, uint8_t *sig, int *siglen) {
    sk_ctx *c = (sk_ctx *) ctx;
    (void) idtype; (void) alg; (void) hash;
    if (!sk_valid_ctx(c) || !id || idlen <= 0 || (!data && dlen) || dlen < 0 || !sig || !siglen) return SK_ERR_ARG;
    if (sk_own_id(&c->dom[0], (const char *) id, (size_t) idlen) < 0) {
        sk_log(1, "sign: %.*s is no own id", idlen, (const char *) id);
        return SK_ERR_NOID;
    }
    if (sk_in_len(siglen, 0) < SK_SIG_LEN) return SK_ERR_BUF;
    sk_sign_raw(&c->dom[0], subdm, id, (size_t) idlen, data, (size_t) dlen, sig);
    *siglen = SK_SIG_LEN;
    return SK_OK;
}

int softkey_sign_check(void *ctx, const uint8_t *id, int idlen, int subdm, const uint8_t *data, int dlen, int alg,
                       int hash, const uint8_t *sig, int siglen) {
    sk_ctx *c = (sk_ctx *) ctx;
    int rc;
    (void) alg; (void) hash;
    if (!sk_valid_ctx(c) || idlen <= 0 || dlen < 0 || siglen < 0) return SK_ERR_ARG;
    rc = sk_sign_check_raw(&c->dom[0], subdm, id, (size_t) idlen, data, (size_t) dlen, sig, (size_t) siglen);
    sk_log(5, "sign check %.*s: %s", idlen, (const char *) id, rc ? "no" : "yes");
    return rc;
}

void softkey_set_log_level(int level) {
    sk_log_level = level;
}

void softkey_start_log(const char *path, int level) {
    sk_start_log(path, level);
}

int softkey_version(void) {
    return SK_VERSION;
}

const char *softkey_version_str(void) {
    return SK_VERSION_STR;
}

/* ======================================================================== JNIUtil (JNI) */

static JavaVM *sk_vm;
static jclass sk_jniutil_class;
static jmethodID sk_jniutil_log;

/* JNIUtil.log(int prio, String tag, String msg), on the calling Java thread */
static void sk_jni_sink(int level, const char *tag, const char *msg) {
    JNIEnv *env = NULL;
    jstring jt, jm;
    if (!sk_vm || (*sk_vm)->GetEnv(sk_vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK || !env) return;
    if ((*env)->ExceptionCheck(env)) return;
    jt = (*env)->NewStringUTF(env, tag);
    jm = (*env)->NewStringUTF(env, msg);
    if (jt && jm) (*env)->CallStaticVoidMethod(env, sk_jniutil_class, sk_jniutil_log, (jint) level, jt, jm);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    if (jt) (*env)->DeleteLocalRef(env, jt);
    if (jm) (*env)->DeleteLocalRef(env, jm);
}

JNIEXPORT void JNICALL Java_com_selratro_ccks_JNIUtil_init(JNIEnv *env, jobject thiz, jobject context,
                                                          jint level, jstring logPath) {
    const char *path = logPath ? (*env)->GetStringUTFChars(env, logPath, NULL) : NULL;
    jclass cls = (*env)->GetObjectClass(env, thiz);
    (void) context;
    (*env)->GetJavaVM(env, &sk_vm);
    if (sk_jniutil_class) (*env)->DeleteGlobalRef(env, sk_jniutil_class);
    sk_jniutil_class = (jclass) (*env)->NewGlobalRef(env, cls);
    sk_jniutil_log = (*env)->GetStaticMethodID(env, cls, "log", "(ILjava/lang/String;Ljava/lang/String;)V");
    if (!sk_jniutil_log) (*env)->ExceptionClear(env);
    sk_set_store_dir_from(path);
    sk_start_log(path, level);
    if (sk_jniutil_log) sk_log_sink = sk_jni_sink;
    sk_log(3, "softkey init, device %s", sk_device_serial());
    if (path) (*env)->ReleaseStringUTFChars(env, logPath, path);
}

#include "ccks_api.h"
#include "maker_api.h"
