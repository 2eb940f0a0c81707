/*
 * Stand-in for the maker's native "softkeya" library (libsoftkeya.so): the JNI methods of
 * com.selratro.ccks.Softkey. Same packs, keys, signatures, sealing and challenges as the softkey
 * stand-in (spec at the top of stubs/native/softkey/softkey.c, core in softkey_core.h); here the
 * domain is named per call and the sub-domain is 0. Errors of the methods that declare
 * SecurityLibExecption throw it; ccksSign / ccksEncrypt / ccksDecrypt give null, ccksSignCheck false.
 */
#include <jni.h>
#include "softkey_core.h"

static sk_ctx *ska_ctx(JNIEnv *env, jobject thiz) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jfieldID f = (*env)->GetFieldID(env, cls, "ctx", "J");
    sk_ctx *c;
    if (!f) return NULL;
    c = (sk_ctx *) (intptr_t) (*env)->GetLongField(env, thiz, f);
    return sk_valid_ctx(c) ? c : NULL;
}

static void ska_throw(JNIEnv *env, const char *msg, int code) {
    jclass cls = (*env)->FindClass(env, "com/selratro/ccks/exceptions/SecurityLibExecption");
    jmethodID m;
    jstring jmsg;
    jobject ex;
    if (!cls) return;
    m = (*env)->GetMethodID(env, cls, "<init>", "(Ljava/lang/String;I)V");
    jmsg = (*env)->NewStringUTF(env, msg);
    if (!m || !jmsg) return;
    ex = (*env)->NewObject(env, cls, m, jmsg, (jint) code);
    if (ex) (*env)->Throw(env, (jthrowable) ex);
}

static jbyteArray ska_bytes(JNIEnv *env, const uint8_t *p, size_t n) {
    jbyteArray a = (*env)->NewByteArray(env, (jsize) n);
    if (a) (*env)->SetByteArrayRegion(env, a, 0, (jsize) n, (const jbyte *) p);
    return a;
}

/* copies a Java byte[] to malloc'd memory (plus room for extra bytes) */
static uint8_t *ska_copy(JNIEnv *env, jbyteArray a, size_t extra, size_t *n) {
    uint8_t *p;
    *n = a ? (size_t) (*env)->GetArrayLength(env, a) : 0;
    p = (uint8_t *) malloc(*n + extra + 1);
    if (p && *n) (*env)->GetByteArrayRegion(env, a, 0, (jsize) *n, (jbyte *) p);
    return p;
}

/* the named domain of this Softkey, or NULL */
static sk_domain *ska_domain(JNIEnv *env, jobject thiz, jstring domain) {
    sk_ctx *c = ska_ctx(env, thiz);
    const char *d;
    sk_domain *r;
    if (!c) return NULL;
    d = domain ? (*env)->GetStringUTFChars(env, domain, NULL) : NULL;
    r = sk_find_domain(c, d);
    if (d) (*env)->ReleaseStringUTFChars(env, domain, d);
    return r;
}

JNIEXPORT jint JNICALL Java_com_selratro_ccks_Softkey_seInit(JNIEnv *env, jobject thiz, jobject net, jbyteArray pack,
                                                            jstring logpath, jlong mse) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jfieldID f = (*env)->GetFieldID(env, cls, "ctx", "J");
    jmethodID putDomain = (*env)->GetMethodID(env, cls, "putDomain", "(Ljava/lang/String;)V");
    jmethodID putId = (*env)->GetMethodID(env, cls, "putId", "(Ljava/lang/String;Ljava/lang/String;)V");
    sk_ctx *c;
    uint8_t *data;
    size_t n;
    int rc, i, j;
    (void) net;
    if (!f || !putDomain || !putId) return SK_ERR_ARG;
    if (logpath) {
        const char *p = (*env)->GetStringUTFChars(env, logpath, NULL);
        if (!sk_store_dir[0]) sk_set_store_dir_from(p);
        sk_start_log(p, sk_log_level);
        (*env)->ReleaseStringUTFChars(env, logpath, p);
    }
    data = ska_copy(env, pack, 0, &n);
    if (!data) return SK_ERR_BUF;
    c = (sk_ctx *) calloc(1, sizeof(sk_ctx));
    rc = c ? sk_load_pack(data, n, (sk_ctx *) (intptr_t) mse, c) : SK_ERR_BUF;
    free(data);
    if (rc != SK_OK) {
        free(c);
        sk_log(1, "seInit: 0x%08X", rc);
        return rc;
    }
    (*env)->SetLongField(env, thiz, f, (jlong) (intptr_t) c);
    for (i = 0; i < c->ndomains; i++) {
        jstring jd = (*env)->NewStringUTF(env, c->dom[i].name);
        (*env)->CallVoidMethod(env, thiz, putDomain, jd);
        for (j = 0; j < c->dom[i].nids; j++) {
            jstring jid = (*env)->NewStringUTF(env, c->dom[i].ids[j]);
            (*env)->CallVoidMethod(env, thiz, putId, jd, jid);
            (*env)->DeleteLocalRef(env, jid);
        }
        (*env)->DeleteLocalRef(env, jd);
    }
    return SK_OK;
}

JNIEXPORT jstring JNICALL Java_com_selratro_ccks_Softkey_genChallengeCode(JNIEnv *env, jobject thiz) {
    sk_ctx *c = ska_ctx(env, thiz);
    char text[80];
    if (!c) { ska_throw(env, "softkey not initialised", SK_ERR_ARG); return NULL; }
    sk_make_challenge(&c->dom[0], c->last_chal);
    c->has_chal = 1;
    sk_b64url(c->last_chal, SK_CHAL_LEN, text);
    return (*env)->NewStringUTF(env, text);
}

JNIEXPORT jbyteArray JNICALL Java_com_selratro_ccks_Softkey_initDecrypt(JNIEnv *env, jobject thiz, jbyteArray enc) {
    sk_ctx *c = ska_ctx(env, thiz);
    uint8_t *in, *out;
    size_t n, m = 0;
    int rc;
    jbyteArray r = NULL;
    if (!c || !enc) { ska_throw(env, "initDecrypt", SK_ERR_ARG); return NULL; }
    if (!c->has_chal) { ska_throw(env, "initDecrypt: no challenge given out", SK_ERR_CHAL); return NULL; }
    in = ska_copy(env, enc, 0, &n);
    out = (uint8_t *) malloc(n + 1);
    rc = in && out ? sk_init_open(&c->dom[0], c->last_chal, SK_CHAL_LEN, in, n, out, n, &m) : SK_ERR_BUF;
    if (rc) ska_throw(env, "initDecrypt", rc);
    else r = ska_bytes(env, out, m);
    free(in);
    free(out);
    return r;
}

JNIEXPORT jbyteArray JNICALL Java_com_selratro_ccks_Softkey_initEncrypt(JNIEnv *env, jobject thiz, jstring domain,
                                                                       jbyteArray plain) {
    sk_ctx *c = ska_ctx(env, thiz);
    sk_domain *d = ska_domain(env, thiz, domain);
    uint8_t *in, *out;
    size_t n, m = 0;
    int rc;
    jbyteArray r = NULL;
    if (!c || !d || !plain) { ska_throw(env, "initEncrypt", SK_ERR_DOMAIN); return NULL; }
    if (!c->has_chal) { ska_throw(env, "initEncrypt: no challenge given out", SK_ERR_CHAL); return NULL; }
    in = ska_copy(env, plain, 0, &n);
    out = (uint8_t *) malloc(n + SK_I_HDR + SK_TAG_LEN);
    rc = in && out ? sk_init_seal(d, c->last_chal, SK_CHAL_LEN, in, n, out, n + SK_I_HDR + SK_TAG_LEN, &m) : SK_ERR_BUF;
    if (rc) ska_throw(env, "initEncrypt", rc);
    else r = ska_bytes(env, out, m);
    free(in);
    free(out);
    return r;
}

JNIEXPORT void JNICALL Java_com_selratro_ccks_Softkey_seFree(JNIEnv *env, jobject thiz, jlong handle) {
    sk_ctx *c = (sk_ctx *) (intptr_t) handle;
    (void) env; (void) thiz;
    if (sk_valid_ctx(c)) {
        memset(c, 0, sizeof(*c));
        free(c);
    }
}

static int ska_id(JNIEnv *env, jstring id, char *out) {
    const char *s;
    size_t n;
    if (!id) return -1;
    s = (*env)->GetStringUTFChars(env, id, NULL);
    n = strlen(s);
    if (n == 0 || n >= SK_ID_MAX) { (*env)->ReleaseStringUTFChars(env, id, s); return -1; }
    memcpy(out, s, n + 1);
    (*env)->ReleaseStringUTFChars(env, id, s);
    return (int) n;
}

JNIEXPORT jbyteArray JNICALL Java_com_selratro_ccks_Softkey_ccksSign(JNIEnv *env, jobject thiz, jstring domain,
                                                                    jstring id, jint algo, jbyteArray msg) {
    sk_domain *d = ska_domain(env, thiz, domain);
    char idb[SK_ID_MAX];
    uint8_t sig[SK_SIG_LEN], *data;
    size_t n;
    int idlen = ska_id(env, id, idb);
    (void) algo;
    if (!d || idlen < 0 || !msg || sk_own_id(d, idb, (size_t) idlen) < 0) return NULL;
    data = ska_copy(env, msg, 0, &n);
    if (!data) return NULL;
    sk_sign_raw(d, 0, (const uint8_t *) idb, (size_t) idlen, data, n, sig);
    free(data);
    return ska_bytes(env, sig, SK_SIG_LEN);
}

JNIEXPORT jboolean JNICALL Java_com_selratro_ccks_Softkey_ccksSignCheck(JNIEnv *env, jobject thiz, jstring domain,
                                                                       jstring id, jint hash, jint algo,
                                                                       jbyteArray msg, jbyteArray signature) {
    sk_domain *d = ska_domain(env, thiz, domain);
    char idb[SK_ID_MAX];
    uint8_t *data, *sig;
    size_t n, sn;
    int rc, idlen = ska_id(env, id, idb);
    (void) hash; (void) algo;
    if (!d || idlen < 0 || !msg || !signature) return JNI_FALSE;
    data = ska_copy(env, msg, 0, &n);
    sig = ska_copy(env, signature, 0, &sn);
    rc = data && sig ? sk_sign_check_raw(d, 0, (const uint8_t *) idb, (size_t) idlen, data, n, sig, sn) : SK_ERR_BUF;
    free(data);
    free(sig);
    return rc == SK_OK ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jbyteArray JNICALL Java_com_selratro_ccks_Softkey_ccksEncrypt(JNIEnv *env, jobject thiz, jstring domain,
                                                                       jstring id, jint algo, jint hash, jint mode,
                                                                       jbyteArray plain) {
    sk_domain *d = ska_domain(env, thiz, domain);
    char idb[SK_ID_MAX];
    uint8_t *in, *out;
    size_t n, m = 0;
    int rc, idlen = ska_id(env, id, idb);
    jbyteArray r = NULL;
    (void) hash;
    if (!d || idlen < 0 || !plain) return NULL;
    in = ska_copy(env, plain, 0, &n);
    out = (uint8_t *) malloc(n + SK_E_HDR + SK_TAG_LEN);
    rc = in && out ? sk_seal_to_id(d, algo, mode, 0, (const uint8_t *) idb, (size_t) idlen, in, n, out,
                                   n + SK_E_HDR + SK_TAG_LEN, &m) : SK_ERR_BUF;
    if (rc == SK_OK) r = ska_bytes(env, out, m);
    free(in);
    free(out);
    return r;
}

JNIEXPORT jbyteArray JNICALL Java_com_selratro_ccks_Softkey_ccksDecrypt(JNIEnv *env, jobject thiz, jstring domain,
                                                                       jstring id, jint algo, jint hash, jint mode,
                                                                       jbyteArray cipher) {
    sk_domain *d = ska_domain(env, thiz, domain);
    char idb[SK_ID_MAX];
    uint8_t *in, *out;
    size_t n, m = 0;
    int rc, idlen = ska_id(env, id, idb);
    jbyteArray r = NULL;
    (void) hash;
    if (!d || idlen < 0 || !cipher) return NULL;
    in = ska_copy(env, cipher, 0, &n);
    out = (uint8_t *) malloc(n + 1);
    rc = in && out ? sk_open_for_id(d, algo, mode, (const uint8_t *) idb, (size_t) idlen, in, n, out, n, &m)
                   : SK_ERR_BUF;
    if (rc == SK_OK && (int32_t) sk_get_be32(in + 6) != 0) rc = SK_ERR_VERIFY;
    if (rc == SK_OK) r = ska_bytes(env, out, m);
    free(in);
    free(out);
    return r;
}

JNIEXPORT jstring JNICALL Java_com_selratro_ccks_Softkey_version(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return (*env)->NewStringUTF(env, SK_VERSION_STR);
}
