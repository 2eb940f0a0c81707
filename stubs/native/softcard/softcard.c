/*
 * Stand-in for the maker's libsoftcard.so, which can't be had. Plain C; bound by the project's JNA
 * interfaces (ISoftCard, ICardSDKUtil, INativeCardUtil) and the JNI init of JNISoftCard (the log
 * then also goes to JNISoftCard.log).
 *
 * 1. The virtual card: a small PBOC-style card OS that answers, through command_proxy, the APDUs
 *    the Java code sends to the card loaded last (SELECT, GET CHALLENGE, READ BINARY/RECORD,
 *    UPDATE BINARY, APPEND RECORD, VERIFY, GET BALANCE, INITIALIZE FOR LOAD/PURCHASE, CREDIT FOR
 *    LOAD, DEBIT FOR PURCHASE, GET TRANSACTION PROVE, GET DATA, the personalisation commands
 *    (create MF/DF/EF, WRITE KEY, init balance, finish) and the credential command 80F8).
 *    MACs, session keys and TACs as in vcard_des.h, with the card's own keys; the balance and the
 *    transaction counters are kept, and every change is written back at once.
 *    Card image (file or container file): "VCD1" perso(1) ndf(1), per DF: fid(2) namelen(1) name
 *    balance(4) before(4) onlineATC(2) offlineATC(2) nkey(1) {id type len value} nef(1)
 *    {fid(2) type reclen nrec(2) cap(2) used(2) count(2) data[used]}; numbers big-endian.
 *    Key types: 10 maintenance (MACs of 04 commands), E0 load, 40 purchase, 60 TAC, 08 PIN;
 *    key 09 signs credentials. EF types: 01 binary, 05 variable records, 32 cyclic records
 *    (transaction log, 23-byte records, newest first), 08 key file.
 *    Credential (80F8 0000 Lc time(4) custId 00): custId ‖ ASN(10) ‖ time ‖ balance ‖
 *    MAC(key 09, IV 0) + 9000.
 * 2. Containers: <root of the store type>/vcard_<owner fp>/<serial fp>/ (fp = hex of SHA-256(text ‖ 0)
 *    [0..8], text = the owner's id key in hex / serialNo), opened with the user SE
 *    context (softkey_core.h sk_ctx): owner = first id of its first domain. Container key
 *    Kc = HMAC(idkey, "ctn" 0 ‖ device serial ‖ SHA-256(cfg) ‖ serialNo), idkey =
 *    sk_id_key(domain, 0, owner). ctn.idx (text) keeps the binding (serial, device, cfg hash)
 *    and a tag HMAC(Kc, "index" 0)[0..16]; another device or cfg gives status 2, a bad tag 3.
 *    Card files: <SHA-256(name) hex 32>.vcf = sk_seal_raw(Kc, "VCF1" nonce(16), namelen name data).
 *    Restore (client): "VRS1" domain owner serial (each len(1) text) olddev(16) oldcfgh(32)
 *    newdev(16) newcfgh(32) n(2) {len(4) file} ‖ HMAC(idkey, "restore" 0 ‖ body)[0..16].
 *    Repair (server SE holding the same domain and its own id): opens each file with the old key
 *    and seals it with the new one: "VRP1" serial newdev newcfgh n(2) {len(4) file} ‖
 *    HMAC(idkey, "repair" 0 ‖ body)[0..16]; imported by the client container it was made for.
 */
#include <jni.h>
#include <dirent.h>
#include <errno.h>
#include <sys/types.h>

#include "softkey_core.h"
#include "vcard_des.h"

#define SC_OK          0
#define SC_ERR_ARG     0x0B000001 /* bad argument */
#define SC_ERR_NOCARD  0x0B000002 /* no card loaded */
#define SC_ERR_BUF     0x0B000003 /* response buffer too small */
#define SC_ERR_IO      0x0B000004 /* file cannot be read or written */
#define SC_ERR_FORMAT  0x0B000005 /* card image / pack malformed */
#define SC_ERR_VERIFY  0x0B000006 /* tag or MAC does not match */
#define SC_ERR_STATUS  0x0B000007 /* container not usable */
#define SC_ERR_NOID    0x0B000008 /* SE does not hold the domain / id */
#define SC_ERR_NOFILE  0x0B000009 /* no such card file */
#define SC_ERR_BINDING 0x0B00000A /* repair pack made for another container */

#define CTN_MAGIC 0x56435443u /* "VCTC" */
#define CFL_MAGIC 0x56434346u /* "VCCF" */

static pthread_mutex_t sc_lock = PTHREAD_MUTEX_INITIALIZER;

/* ---------------------------------------------------------------- logging */

static char sc_log_path[1100];
static int sc_log_level = 3;

/* JNISoftCard.log(int prio, String tag, String msg), once JNISoftCard.init has run */
static JavaVM *sc_vm;
static jclass sc_jni_class;
static jmethodID sc_jni_log;

static void sc_jni_sink(int level, const char *msg) {
    JNIEnv *env = NULL;
    jstring jt, jm;
    if (!sc_vm || !sc_jni_log || (*sc_vm)->GetEnv(sc_vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK || !env) return;
    if ((*env)->ExceptionCheck(env)) return;
    jt = (*env)->NewStringUTF(env, "softcard");
    jm = (*env)->NewStringUTF(env, msg);
    if (jt && jm) (*env)->CallStaticVoidMethod(env, sc_jni_class, sc_jni_log, (jint) level, jt, jm);
    if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
    if (jt) (*env)->DeleteLocalRef(env, jt);
    if (jm) (*env)->DeleteLocalRef(env, jm);
}

static void sc_log(int level, const char *fmt, ...) {
    char msg[600];
    va_list ap;
    FILE *f;
    if (level > sc_log_level) return;
    va_start(ap, fmt);
    vsnprintf(msg, sizeof(msg), fmt, ap);
    va_end(ap);
    sc_jni_sink(level, msg);
    if (!sc_log_path[0]) return;
    f = fopen(sc_log_path, "a");
    if (f) {
        time_t now = time(NULL);
        char ts[32];
        strftime(ts, sizeof(ts), "%Y-%m-%d %H:%M:%S", localtime(&now));
        fprintf(f, "%s %d softcard: %s\n", ts, level, msg);
        fclose(f);
    }
}

/* a directory gets softcard.log inside it */
void softcard_start_log(const char *path, int level) {
    struct stat st;
    pthread_mutex_lock(&sc_lock);
    sc_log_level = level;
    sc_log_path[0] = 0;
    if (path && path[0]) {
        if (stat(path, &st) == 0 && S_ISDIR(st.st_mode))
            snprintf(sc_log_path, sizeof(sc_log_path), "%s/softcard.log", path);
        else
            snprintf(sc_log_path, sizeof(sc_log_path), "%s", path);
    }
    pthread_mutex_unlock(&sc_lock);
    sc_log(3, "log started, level %d", level);
}

JNIEXPORT void JNICALL Java_com_selratro_ccks_JNISoftCard_init(JNIEnv *env, jobject self, jobject ctx, jint level,
                                                               jstring logPath) {
    const char *p = logPath ? (*env)->GetStringUTFChars(env, logPath, NULL) : NULL;
    jclass cls = (*env)->GetObjectClass(env, self);
    (void) ctx;
    (*env)->GetJavaVM(env, &sc_vm);
    if (sc_jni_class) (*env)->DeleteGlobalRef(env, sc_jni_class);
    sc_jni_class = (jclass) (*env)->NewGlobalRef(env, cls);
    sc_jni_log = (*env)->GetStaticMethodID(env, cls, "log", "(ILjava/lang/String;Ljava/lang/String;)V");
    if (!sc_jni_log) (*env)->ExceptionClear(env);
    if (p) {
        char dir[1100];
        snprintf(dir, sizeof(dir), "%s/x", p);
        sk_set_store_dir_from(dir); /* the device seed is kept beside the logs */
        softcard_start_log(p, level);
        (*env)->ReleaseStringUTFChars(env, logPath, p);
    }
}

/* ---------------------------------------------------------------- small helpers */

static uint16_t be16(const uint8_t *p) { return (uint16_t) ((p[0] << 8) | p[1]); }
static void put16(uint8_t *p, uint32_t v) { p[0] = (uint8_t) (v >> 8); p[1] = (uint8_t) v; }

typedef struct {
    uint8_t *p;
    size_t n, cap;
} sc_buf;

static void buf_put(sc_buf *b, const void *d, size_t n) {
    if (b->n + n > b->cap) {
        size_t c = b->cap ? b->cap * 2 : 1024;
        while (c < b->n + n) c *= 2;
        b->p = (uint8_t *) realloc(b->p, c);
        b->cap = c;
    }
    if (n) memcpy(b->p + b->n, d, n);
    b->n += n;
}

static void buf_u8(sc_buf *b, uint32_t v) { uint8_t x = (uint8_t) v; buf_put(b, &x, 1); }
static void buf_u16(sc_buf *b, uint32_t v) { uint8_t x[2]; put16(x, v); buf_put(b, x, 2); }
static void buf_u32(sc_buf *b, uint32_t v) { uint8_t x[4]; sk_be32(x, v); buf_put(b, x, 4); }

typedef struct {
    const uint8_t *p;
    size_t n, i;
    int bad;
} sc_rd;

static const uint8_t *rd_take(sc_rd *r, size_t n) {
    const uint8_t *q;
    if (r->bad || r->i + n > r->n) { r->bad = 1; return NULL; }
    q = r->p + r->i;
    r->i += n;
    return q;
}

static uint32_t rd_u8(sc_rd *r) { const uint8_t *q = rd_take(r, 1); return q ? q[0] : 0; }
static uint32_t rd_u16(sc_rd *r) { const uint8_t *q = rd_take(r, 2); return q ? be16(q) : 0; }
static uint32_t rd_u32(sc_rd *r) { const uint8_t *q = rd_take(r, 4); return q ? sk_get_be32(q) : 0; }

static int write_file(const char *path, const uint8_t *d, size_t n) {
    char tmp[1200];
    FILE *f;
    snprintf(tmp, sizeof(tmp), "%s.tmp", path);
    f = fopen(tmp, "wb");
    if (!f) return SC_ERR_IO;
    if (fwrite(d, 1, n, f) != n) { fclose(f); unlink(tmp); return SC_ERR_IO; }
    fclose(f);
    return rename(tmp, path) == 0 ? SC_OK : SC_ERR_IO;
}

static uint8_t *read_all(const char *path, size_t *n) {
    FILE *f = fopen(path, "rb");
    uint8_t *d;
    long len;
    if (!f) return NULL;
    fseek(f, 0, SEEK_END);
    len = ftell(f);
    fseek(f, 0, SEEK_SET);
    if (len < 0) { fclose(f); return NULL; }
    d = (uint8_t *) malloc((size_t) len + 1);
    if (fread(d, 1, (size_t) len, f) != (size_t) len) { fclose(f); free(d); return NULL; }
    fclose(f);
    *n = (size_t) len;
    return d;
}

static void mkdirs(const char *path) {
    char p[1100];
    size_t i;
    snprintf(p, sizeof(p), "%s", path);
    for (i = 1; p[i]; i++)
        if (p[i] == '/') { p[i] = 0; mkdir(p, 0700); p[i] = '/'; }
    mkdir(p, 0700);
}

static void rm_tree(const char *path) {
    DIR *d = opendir(path);
    struct dirent *e;
    if (d) {
        while ((e = readdir(d)) != NULL) {
            char p[1400];
            struct stat st;
            if (!strcmp(e->d_name, ".") || !strcmp(e->d_name, "..")) continue;
            snprintf(p, sizeof(p), "%s/%s", path, e->d_name);
            if (stat(p, &st) == 0 && S_ISDIR(st.st_mode)) rm_tree(p);
            else unlink(p);
        }
        closedir(d);
    }
    rmdir(path);
}

/* ---------------------------------------------------------------- the card */

#define VC_MAX_DF 8
#define VC_MAX_EF 16
#define VC_MAX_KEY 12

#define KT_MAINT 0x10
#define KT_LOAD 0xE0
#define KT_PURCHASE 0x40
#define KT_TAC 0x60
#define KT_PIN 0x08
#define KEY_SIGN 0x09

#define EF_BINARY 0x01
#define EF_RECORD 0x05
#define EF_CYCLIC 0x32
#define EF_KEYS 0x08

typedef struct {
    uint8_t id, type, len;
    uint8_t val[32];
} vc_key;

typedef struct {
    uint16_t fid;
    uint8_t type, reclen;
    uint16_t nrec, cap, used, count;
    uint8_t *data;
} vc_ef;

typedef struct {
    uint16_t fid;
    uint8_t namelen;
    uint8_t name[16];
    int32_t balance, before;
    uint16_t online_atc, offline_atc;
    int nkey;
    vc_key key[VC_MAX_KEY];
    int nef;
    vc_ef ef[VC_MAX_EF];
} vc_df;

typedef struct {
    int ndf;
    vc_df df[VC_MAX_DF];
    int perso_done;
    /* session */
    int cur;
    uint8_t chal[8];
    int has_chal;
    int pin_ok;
    int tx;                  /* 0 none, 1 load, 2 purchase */
    int tx_df;
    int32_t tx_amount;
    uint8_t tx_term[6], tx_rand[4], tx_sk[8];
    int has_last;
    int last_type;
    uint16_t last_atc;
    uint8_t last_tac[4], last_mac2[4];
    /* where it is kept: a file, or a container file */
    char path[1100];
    char ctn_dir[1100];
    char ctn_name[256];
    uint8_t ctn_key[32];
} vc_card;

static vc_card *g_card;

static void card_free(vc_card *c) {
    int i, j;
    if (!c) return;
    for (i = 0; i < c->ndf; i++)
        for (j = 0; j < c->df[i].nef; j++) free(c->df[i].ef[j].data);
    free(c);
}

static void card_reset_fs(vc_card *c) {
    int i, j;
    for (i = 0; i < c->ndf; i++)
        for (j = 0; j < c->df[i].nef; j++) free(c->df[i].ef[j].data);
    c->ndf = 0;
    c->cur = 0;
}

static void card_serialize(const vc_card *c, sc_buf *b) {
    int i, j;
    buf_put(b, "VCD1", 4);
    buf_u8(b, (uint32_t) c->perso_done);
    buf_u8(b, (uint32_t) c->ndf);
    for (i = 0; i < c->ndf; i++) {
        const vc_df *d = &c->df[i];
        buf_u16(b, d->fid);
        buf_u8(b, d->namelen);
        buf_put(b, d->name, d->namelen);
        buf_u32(b, (uint32_t) d->balance);
        buf_u32(b, (uint32_t) d->before);
        buf_u16(b, d->online_atc);
        buf_u16(b, d->offline_atc);
        buf_u8(b, (uint32_t) d->nkey);
        for (j = 0; j < d->nkey; j++) {
            buf_u8(b, d->key[j].id);
            buf_u8(b, d->key[j].type);
            buf_u8(b, d->key[j].len);
            buf_put(b, d->key[j].val, d->key[j].len);
        }
        buf_u8(b, (uint32_t) d->nef);
        for (j = 0; j < d->nef; j++) {
            const vc_ef *e = &d->ef[j];
            buf_u16(b, e->fid);
            buf_u8(b, e->type);
            buf_u8(b, e->reclen);
            buf_u16(b, e->nrec);
            buf_u16(b, e->cap);
            buf_u16(b, e->used);
            buf_u16(b, e->count);
            buf_put(b, e->data, e->used);
        }
    }
}

static vc_card *card_parse(const uint8_t *p, size_t n) {
    sc_rd r = {p, n, 0, 0};
    vc_card *c;
    const uint8_t *m = rd_take(&r, 4);
    int i, j;
    if (!m || memcmp(m, "VCD1", 4) != 0) return NULL;
    c = (vc_card *) calloc(1, sizeof(vc_card));
    c->perso_done = (int) rd_u8(&r);
    c->ndf = (int) rd_u8(&r);
    if (c->ndf > VC_MAX_DF) r.bad = 1;
    for (i = 0; i < c->ndf && !r.bad; i++) {
        vc_df *d = &c->df[i];
        const uint8_t *q;
        d->fid = (uint16_t) rd_u16(&r);
        d->namelen = (uint8_t) rd_u8(&r);
        if (d->namelen > 16) { r.bad = 1; break; }
        q = rd_take(&r, d->namelen);
        if (q) memcpy(d->name, q, d->namelen);
        d->balance = (int32_t) rd_u32(&r);
        d->before = (int32_t) rd_u32(&r);
        d->online_atc = (uint16_t) rd_u16(&r);
        d->offline_atc = (uint16_t) rd_u16(&r);
        d->nkey = (int) rd_u8(&r);
        if (d->nkey > VC_MAX_KEY) { r.bad = 1; break; }
        for (j = 0; j < d->nkey && !r.bad; j++) {
            d->key[j].id = (uint8_t) rd_u8(&r);
            d->key[j].type = (uint8_t) rd_u8(&r);
            d->key[j].len = (uint8_t) rd_u8(&r);
            if (d->key[j].len > 32) { r.bad = 1; break; }
            q = rd_take(&r, d->key[j].len);
            if (q) memcpy(d->key[j].val, q, d->key[j].len);
        }
        d->nef = (int) rd_u8(&r);
        if (d->nef > VC_MAX_EF) { r.bad = 1; break; }
        for (j = 0; j < d->nef && !r.bad; j++) {
            vc_ef *e = &d->ef[j];
            e->fid = (uint16_t) rd_u16(&r);
            e->type = (uint8_t) rd_u8(&r);
            e->reclen = (uint8_t) rd_u8(&r);
            e->nrec = (uint16_t) rd_u16(&r);
            e->cap = (uint16_t) rd_u16(&r);
            e->used = (uint16_t) rd_u16(&r);
            e->count = (uint16_t) rd_u16(&r);
            if (e->used > e->cap) { r.bad = 1; break; }
            e->data = (uint8_t *) calloc(1, e->cap ? e->cap : 1);
            q = rd_take(&r, e->used);
            if (q) memcpy(e->data, q, e->used);
        }
    }
    if (r.bad) {
        card_free(c);
        return NULL;
    }
    return c;
}

/* container file write-back (defined with the containers below) */
static int ctn_write(const char *dir, const uint8_t key[32], const char *name, const uint8_t *d, size_t n);

static int card_save(vc_card *c) {
    sc_buf b = {0};
    int r = SC_OK;
    card_serialize(c, &b);
    if (c->path[0]) r = write_file(c->path, b.p, b.n);
    else if (c->ctn_dir[0]) r = ctn_write(c->ctn_dir, c->ctn_key, c->ctn_name, b.p, b.n);
    free(b.p);
    if (r != SC_OK) sc_log(1, "card write-back failed: %x", r);
    return r;
}

static vc_df *cur_df(vc_card *c) {
    return (c->cur >= 0 && c->cur < c->ndf) ? &c->df[c->cur] : NULL;
}

static vc_key *find_key_type(vc_df *d, uint8_t type) {
    int i;
    for (i = 0; d && i < d->nkey; i++)
        if (d->key[i].type == type) return &d->key[i];
    return NULL;
}

static vc_key *find_key_id(vc_df *d, uint8_t id) {
    int i;
    for (i = 0; d && i < d->nkey; i++)
        if (d->key[i].id == id) return &d->key[i];
    return NULL;
}

static vc_ef *find_ef_sfi(vc_df *d, int sfi) {
    int i;
    for (i = 0; d && i < d->nef; i++)
        if (d->ef[i].type != EF_KEYS && (d->ef[i].fid & 0x1F) == sfi && (d->ef[i].fid >> 5) == 0) return &d->ef[i];
    return NULL;
}

static vc_ef *find_ef_fid(vc_df *d, uint16_t fid) {
    int i;
    for (i = 0; d && i < d->nef; i++)
        if (d->ef[i].fid == fid) return &d->ef[i];
    return NULL;
}

static void key24(const vc_key *k, uint8_t out[24]) {
    vd_key24(k->val, k->len >= 24 ? 24 : 16, out);
}

/* ASN: bytes 10..19 of the application's file 15 */
static int card_asn(vc_df *d, uint8_t asn[10]) {
    vc_ef *e = find_ef_sfi(d, 0x15);
    if (!e || e->type != EF_BINARY || e->used < 20) return 0;
    memcpy(asn, e->data + 10, 10);
    return 1;
}

/* transaction log: ATC(2) overdraft(3) amount(4) type(1) terminal(6) date(4) time(3) */
static void log_tx(vc_df *d, int sfi, uint16_t atc, int32_t amount, uint8_t type, const uint8_t *term,
                   const uint8_t *date, const uint8_t *tm) {
    vc_ef *e = find_ef_sfi(d, sfi);
    uint8_t rec[23];
    if (!e || e->type != EF_CYCLIC || e->reclen == 0 || e->nrec == 0) return;
    memset(rec, 0, sizeof(rec));
    put16(rec, atc);
    sk_be32(rec + 5, (uint32_t) amount);
    rec[9] = type;
    memcpy(rec + 10, term, 6);
    memcpy(rec + 16, date, 4);
    memcpy(rec + 20, tm, 3);
    memmove(e->data + e->reclen, e->data, (size_t) (e->nrec - 1) * e->reclen);
    memset(e->data, 0, e->reclen);
    memcpy(e->data, rec, e->reclen < 23 ? e->reclen : 23);
    if (e->count < e->nrec) e->count++;
    e->used = (uint16_t) (e->nrec * e->reclen);
}

typedef struct {
    uint8_t *out;
    size_t n, cap;
} rsp;

static void rsp_put(rsp *r, const void *d, size_t n) {
    if (r->n + n <= r->cap) memcpy(r->out + r->n, d, n);
    r->n += n;
}

static void rsp_sw(rsp *r, uint16_t sw) {
    uint8_t s[2];
    put16(s, sw);
    rsp_put(r, s, 2);
}

/* checks the 4-byte MAC that ends a CLA 04 command: IV = the card challenge, key = the
 * maintenance key of the current DF, data = the command without its MAC */
static uint16_t check_line_mac(vc_card *c, const uint8_t *apdu, size_t len) {
    vc_key *k = find_key_type(cur_df(c), KT_MAINT);
    uint8_t key[24], mac[4];
    if (!k) return 0x6988;
    if (!c->has_chal) return 0x6984;
    if (len < 9) return 0x6700;
    key24(k, key);
    vd_pboc_mac(key, 24, c->chal, apdu, len - 4, mac);
    c->has_chal = 0;
    return memcmp(mac, apdu + len - 4, 4) == 0 ? 0x9000 : 0x6988;
}

static uint16_t do_create(vc_card *c, const uint8_t *h, const uint8_t *data, size_t lc) {
    vc_df *d;
    uint16_t fid;
    if (c->perso_done) return 0x6985;
    if (lc < 3) return 0x6700;
    fid = be16(data);
    if (h[1] == 0xEE) { /* create DF (3F00: the MF, which starts a new card) */
        if (data[2] != 0x38) return 0x6A80;
        if (fid == 0x3F00) {
            card_reset_fs(c);
            c->ndf = 1;
            memset(&c->df[0], 0, sizeof(vc_df));
            c->df[0].fid = 0x3F00;
            return 0x9000;
        }
        for (int i = 0; i < c->ndf; i++)
            if (c->df[i].fid == fid) return 0x6A89;
        if (c->ndf >= VC_MAX_DF) return 0x6A84;
        memset(&c->df[c->ndf], 0, sizeof(vc_df));
        c->df[c->ndf++].fid = fid;
        return 0x9000;
    }
    if (data[2] == 0x38) { /* name a DF: name length at 12, name at 13 */
        int i, found = -1;
        uint8_t nl;
        if (lc < 13) return 0x6700;
        nl = data[12];
        if (nl > 16 || 13u + nl > lc) return 0x6A80;
        for (i = 0; i < c->ndf; i++)
            if (c->df[i].fid == fid) found = i;
        if (found < 0) {
            if (c->ndf >= VC_MAX_DF) return 0x6A84;
            found = c->ndf++;
            memset(&c->df[found], 0, sizeof(vc_df));
            c->df[found].fid = fid;
        }
        c->df[found].namelen = nl;
        memcpy(c->df[found].name, data + 13, nl);
        return 0x9000;
    }
    d = cur_df(c);
    if (!d) return 0x6A82;
    if (find_ef_fid(d, fid)) return 0x6A89;
    if (d->nef >= VC_MAX_EF) return 0x6A84;
    {
        vc_ef *e = &d->ef[d->nef];
        memset(e, 0, sizeof(*e));
        e->fid = fid;
        e->type = data[2];
        switch (e->type) {
            case EF_CYCLIC:
                if (lc < 9) return 0x6700;
                e->nrec = be16(data + 6);
                e->reclen = data[8];
                e->cap = (uint16_t) (e->nrec * e->reclen);
                e->used = e->cap;
                break;
            case EF_RECORD:
                if (lc < 5) return 0x6700;
                e->cap = be16(data + 3);
                break;
            case EF_KEYS:
                break;
            default:
                if (lc < 5) return 0x6700;
                e->type = EF_BINARY;
                e->cap = be16(data + 3);
                e->used = e->cap;
                break;
        }
        e->data = (uint8_t *) calloc(1, e->cap ? e->cap : 1);
        d->nef++;
    }
    return 0x9000;
}

static uint16_t do_write_key(vc_card *c, const uint8_t *apdu, size_t len, const uint8_t *data, size_t lc) {
    vc_df *d = cur_df(c);
    vc_key *k;
    size_t klen;
    if (!d) return 0x6A82;
    if (c->perso_done) { /* after personalisation only with a line MAC */
        uint16_t sw = check_line_mac(c, apdu, len);
        if (sw != 0x9000) return sw;
        if (lc < 8) return 0x6700;
        lc -= 4;
    }
    if (lc < 5) return 0x6700;
    klen = lc - 4;
    if (klen > 32) return 0x6700;
    k = find_key_id(d, apdu[3]);
    if (!k) {
        if (d->nkey >= VC_MAX_KEY) return 0x6A84;
        k = &d->key[d->nkey++];
    }
    k->id = apdu[3];
    k->type = data[0];
    k->len = (uint8_t) klen;
    memset(k->val, 0, sizeof(k->val));
    memcpy(k->val, data + 4, klen);
    if (k->type != KT_PIN && klen == 16) { memcpy(k->val + 16, k->val, 8); k->len = 24; }
    return 0x9000;
}

static uint16_t do_update_binary(vc_card *c, const uint8_t *apdu, size_t len, const uint8_t *data, size_t lc) {
    vc_ef *e;
    size_t off;
    if (apdu[0] == 0x04) {
        uint16_t sw = check_line_mac(c, apdu, len);
        if (sw != 0x9000) return sw;
        lc -= 4;
    } else if (c->perso_done) {
        return 0x6982;
    }
    if (!(apdu[2] & 0x80)) return 0x6986;
    e = find_ef_sfi(cur_df(c), apdu[2] & 0x1F);
    if (!e) return 0x6A82;
    if (e->type != EF_BINARY) return 0x6981;
    off = apdu[3];
    if (off + lc > e->cap) return 0x6B00;
    memcpy(e->data + off, data, lc);
    return 0x9000;
}

static uint16_t do_append_record(vc_card *c, const uint8_t *apdu, size_t len, const uint8_t *data, size_t lc) {
    vc_ef *e;
    if (apdu[0] == 0x04) {
        uint16_t sw = check_line_mac(c, apdu, len);
        if (sw != 0x9000) return sw;
        lc -= 4;
    } else if (c->perso_done) {
        return 0x6982;
    }
    e = find_ef_sfi(cur_df(c), apdu[3] >> 3);
    if (!e) return 0x6A82;
    if (e->type == EF_RECORD) {
        if (lc > 255 || e->used + 1 + lc > e->cap) return 0x6A84;
        e->data[e->used] = (uint8_t) lc;
        memcpy(e->data + e->used + 1, data, lc);
        e->used = (uint16_t) (e->used + 1 + lc);
        e->count++;
        return 0x9000;
    }
    if (e->type == EF_CYCLIC && e->nrec && e->reclen) {
        memmove(e->data + e->reclen, e->data, (size_t) (e->nrec - 1) * e->reclen);
        memset(e->data, 0, e->reclen);
        memcpy(e->data, data, lc < e->reclen ? lc : e->reclen);
        if (e->count < e->nrec) e->count++;
        return 0x9000;
    }
    return 0x6981;
}

static void do_read_record(vc_card *c, const uint8_t *apdu, rsp *r) {
    vc_ef *e = find_ef_sfi(cur_df(c), apdu[3] >> 3);
    int no = apdu[2];
    if (!e) { rsp_sw(r, 0x6A82); return; }
    if ((apdu[3] & 7) != 4 || no < 1 || no > e->count) { rsp_sw(r, 0x6A83); return; }
    if (e->type == EF_CYCLIC) {
        rsp_put(r, e->data + (size_t) (no - 1) * e->reclen, e->reclen);
    } else if (e->type == EF_RECORD) {
        size_t p = 0;
        int i;
        for (i = 1; i < no; i++) p += 1u + e->data[p];
        rsp_put(r, e->data + p + 1, e->data[p]);
    } else {
        rsp_sw(r, 0x6981);
        return;
    }
    rsp_sw(r, 0x9000);
}

static void do_read_binary(vc_card *c, const uint8_t *apdu, size_t le, int has_le, rsp *r) {
    vc_ef *e;
    size_t off = apdu[3], n;
    if (!(apdu[2] & 0x80)) { rsp_sw(r, 0x6986); return; }
    e = find_ef_sfi(cur_df(c), apdu[2] & 0x1F);
    if (!e) { rsp_sw(r, 0x6A82); return; }
    if (e->type != EF_BINARY) { rsp_sw(r, 0x6981); return; }
    if (off > e->used) { rsp_sw(r, 0x6B00); return; }
    n = e->used - off;
    if (has_le && le && le < n) n = le;
    rsp_put(r, e->data + off, n);
    rsp_sw(r, 0x9000);
}

static void do_select(vc_card *c, const uint8_t *apdu, const uint8_t *data, size_t lc, rsp *r) {
    int i, found = -1;
    for (i = 0; i < c->ndf; i++) {
        if (apdu[2] == 0x04 && c->df[i].namelen == lc && lc && memcmp(c->df[i].name, data, lc) == 0) found = i;
        if (apdu[2] == 0x00 && lc == 2 && c->df[i].fid == be16(data)) found = i;
    }
    if (found < 0) { rsp_sw(r, 0x6A82); return; }
    c->cur = found;
    c->tx = 0;
    c->has_chal = 0;
    c->pin_ok = 0;
    {
        uint8_t fci[4] = {0x6F, (uint8_t) (2 + c->df[found].namelen), 0x84, c->df[found].namelen};
        rsp_put(r, fci, 4);
        rsp_put(r, c->df[found].name, c->df[found].namelen);
    }
    rsp_sw(r, 0x9000);
}

static void do_init(vc_card *c, const uint8_t *apdu, const uint8_t *data, size_t lc, rsp *r) {
    vc_df *d = cur_df(c);
    vc_key *k;
    uint8_t key[24], in[8], b[4], mac[4], m[15];
    int32_t amount;
    if (!d) { rsp_sw(r, 0x6A82); return; }
    if (lc != 11 || apdu[3] != 0x02) { rsp_sw(r, 0x6A86); return; }
    amount = (int32_t) sk_get_be32(data + 1);
    c->tx = 0;
    sk_random(c->tx_rand, 4);
    sk_be32(b, (uint32_t) d->balance);
    if (apdu[2] == 0x00) { /* load */
        k = find_key_type(d, KT_LOAD);
        if (!k) { rsp_sw(r, 0x9403); return; }
        if ((int64_t) d->balance + amount > 0x7FFFFFFF || amount < 0) { rsp_sw(r, 0x9402); return; }
        key24(k, key);
        memcpy(in, c->tx_rand, 4);
        put16(in + 4, d->online_atc);
        in[6] = 0x80;
        in[7] = 0x00;
        vd_session_key(key, in, c->tx_sk);
        memcpy(m, b, 4);
        sk_be32(m + 4, (uint32_t) amount);
        m[8] = 0x02;
        memcpy(m + 9, data + 5, 6);
        vd_pboc_mac(c->tx_sk, 8, (const uint8_t *) "\0\0\0\0\0\0\0\0", m, 15, mac);
        rsp_put(r, b, 4);
        put16(in, d->online_atc);
        rsp_put(r, in, 2);
        rsp_put(r, "\x01\x00", 2);
        rsp_put(r, c->tx_rand, 4);
        rsp_put(r, mac, 4);
        c->tx = 1;
    } else if (apdu[2] == 0x01) { /* purchase */
        k = find_key_type(d, KT_PURCHASE);
        if (!k) { rsp_sw(r, 0x9403); return; }
        if (amount < 0 || amount > d->balance) { rsp_sw(r, 0x9401); return; }
        rsp_put(r, b, 4);
        put16(in, d->offline_atc);
        rsp_put(r, in, 2);
        rsp_put(r, "\x00\x00\x00\x01\x00", 5);
        rsp_put(r, c->tx_rand, 4);
        c->tx = 2;
    } else {
        rsp_sw(r, 0x6A86);
        return;
    }
    c->tx_df = c->cur;
    c->tx_amount = amount;
    memcpy(c->tx_term, data + 5, 6);
    rsp_sw(r, 0x9000);
}

static void do_credit(vc_card *c, const uint8_t *data, size_t lc, rsp *r) {
    vc_df *d = cur_df(c);
    vc_key *tk;
    uint8_t m[32], mac[4], tkey[24], tack[8], tac[4];
    uint16_t atc;
    if (c->tx != 1 || c->tx_df != c->cur || !d) { rsp_sw(r, 0x6985); return; }
    if (lc != 11) { rsp_sw(r, 0x6700); return; }
    sk_be32(m, (uint32_t) c->tx_amount);
    m[4] = 0x02;
    memcpy(m + 5, c->tx_term, 6);
    memcpy(m + 11, data, 7);
    vd_pboc_mac(c->tx_sk, 8, (const uint8_t *) "\0\0\0\0\0\0\0\0", m, 18, mac);
    c->tx = 0;
    if (memcmp(mac, data + 7, 4) != 0) { rsp_sw(r, 0x9302); return; }
    tk = find_key_type(d, KT_TAC);
    if (!tk) { rsp_sw(r, 0x9403); return; }
    atc = d->online_atc;
    d->before = d->balance;
    d->balance += c->tx_amount;
    d->online_atc++;
    key24(tk, tkey);
    vd_tac_key(tkey, tack);
    sk_be32(m, (uint32_t) d->balance);
    put16(m + 4, atc);
    sk_be32(m + 6, (uint32_t) c->tx_amount);
    m[10] = 0x02;
    memcpy(m + 11, c->tx_term, 6);
    memcpy(m + 17, data, 7);
    vd_pboc_mac(tack, 8, (const uint8_t *) "\0\0\0\0\0\0\0\0", m, 24, tac);
    log_tx(d, 0x18, atc, c->tx_amount, 0x02, c->tx_term, data, data + 4);
    c->has_last = 1;
    c->last_type = 0x02;
    c->last_atc = atc;
    memcpy(c->last_tac, tac, 4);
    memset(c->last_mac2, 0, 4);
    card_save(c);
    rsp_put(r, tac, 4);
    rsp_sw(r, 0x9000);
}

static void do_debit(vc_card *c, const uint8_t *apdu, const uint8_t *data, size_t lc, rsp *r) {
    vc_df *d = cur_df(c);
    vc_key *pk, *tk;
    uint8_t key[24], in[8], sk[8], m[32], mac[4], mac2[4], tkey[24], tack[8], tac[4];
    uint16_t atc;
    if (c->tx != 2 || c->tx_df != c->cur || !d) { rsp_sw(r, 0x6985); return; }
    if (lc != 15) { rsp_sw(r, 0x6700); return; }
    pk = find_key_type(d, KT_PURCHASE);
    tk = find_key_type(d, KT_TAC);
    if (!pk || !tk) { rsp_sw(r, 0x9403); return; }
    key24(pk, key);
    memcpy(in, c->tx_rand, 4);
    put16(in + 4, d->offline_atc);
    memcpy(in + 6, data + 2, 2);
    vd_session_key(key, in, sk);
    sk_be32(m, (uint32_t) c->tx_amount);
    m[4] = 0x06;
    memcpy(m + 5, c->tx_term, 6);
    memcpy(m + 11, data + 4, 7);
    vd_pboc_mac(sk, 8, (const uint8_t *) "\0\0\0\0\0\0\0\0", m, 18, mac);
    c->tx = 0;
    if (memcmp(mac, data + 11, 4) != 0) { rsp_sw(r, 0x9302); return; }
    if (c->tx_amount > d->balance) { rsp_sw(r, 0x9401); return; }
    atc = d->offline_atc;
    d->before = d->balance;
    d->balance -= c->tx_amount;
    d->offline_atc++;
    sk_be32(m, (uint32_t) c->tx_amount);
    vd_pboc_mac(sk, 8, (const uint8_t *) "\0\0\0\0\0\0\0\0", m, 4, mac2);
    key24(tk, tkey);
    vd_tac_key(tkey, tack);
    sk_be32(m, (uint32_t) c->tx_amount);
    m[4] = 0x06;
    memcpy(m + 5, c->tx_term, 6);
    memcpy(m + 11, data, 4);
    memcpy(m + 15, data + 4, 7);
    vd_pboc_mac(tack, 8, (const uint8_t *) "\0\0\0\0\0\0\0\0", m, 22, tac);
    log_tx(d, (apdu[3] == 0x80 && find_ef_sfi(d, 0x10)) ? 0x10 : 0x18, atc, c->tx_amount, 0x06, c->tx_term,
           data + 4, data + 8);
    c->has_last = 1;
    c->last_type = 0x06;
    c->last_atc = atc;
    memcpy(c->last_tac, tac, 4);
    memcpy(c->last_mac2, mac2, 4);
    card_save(c);
    rsp_put(r, tac, 4);
    rsp_put(r, mac2, 4);
    rsp_sw(r, 0x9000);
}

static void do_credential(vc_card *c, const uint8_t *data, size_t lc, rsp *r) {
    vc_df *d = cur_df(c);
    vc_key *k = find_key_id(d, KEY_SIGN);
    uint8_t asn[10], key[24], mac[4], b[4];
    size_t start = r->n;
    if (!c->perso_done) { rsp_sw(r, 0x6985); return; }
    if (!k) { rsp_sw(r, 0x6A88); return; }
    if (lc < 4 || !card_asn(d, asn)) { rsp_sw(r, 0x6A80); return; }
    rsp_put(r, data + 4, lc - 4);
    rsp_put(r, asn, 10);
    rsp_put(r, data, 4);
    sk_be32(b, (uint32_t) d->balance);
    rsp_put(r, b, 4);
    if (r->n > r->cap) { rsp_sw(r, 0x6A80); return; }
    key24(k, key);
    vd_pboc_mac(key, 24, (const uint8_t *) "\0\0\0\0\0\0\0\0", r->out + start, r->n - start, mac);
    rsp_put(r, mac, 4);
    rsp_sw(r, 0x9000);
}

/* one APDU; the response (data and status word) goes to r */
static void card_apdu(vc_card *c, const uint8_t *apdu, size_t len, rsp *r) {
    const uint8_t *data = NULL;
    size_t lc = 0, le = 0;
    int has_le = 0, changed = 0;
    uint16_t sw = 0x6D00;
    uint8_t cla, ins;
    if (len < 4) { rsp_sw(r, 0x6700); return; }
    cla = apdu[0];
    ins = apdu[1];
    if (len == 5) {
        le = apdu[4];
        has_le = 1;
    } else if (len > 5) {
        lc = apdu[4];
        data = apdu + 5;
        if (len == 5 + lc + 1) { le = apdu[len - 1]; has_le = 1; }
        else if (len != 5 + lc) { rsp_sw(r, 0x6700); return; }
    }
    switch (ins) {
        case 0xA4:
            do_select(c, apdu, data, lc, r);
            return;
        case 0x84:
            if (cla != 0x00) break;
            {
                size_t n = le == 8 ? 8 : 4;
                memset(c->chal, 0, 8);
                sk_random(c->chal, n);
                c->has_chal = 1;
                rsp_put(r, c->chal, n);
                rsp_sw(r, 0x9000);
            }
            return;
        case 0xB0:
            do_read_binary(c, apdu, le, has_le, r);
            return;
        case 0xB2:
            do_read_record(c, apdu, r);
            return;
        case 0xEE:
        case 0xE0:
            if (cla == 0x80 && ins == 0xE0) { /* finish personalisation */
                c->perso_done = 1;
                sw = 0x9000;
                changed = 1;
                break;
            }
            sw = data ? do_create(c, apdu, data, lc) : 0x6700;
            changed = sw == 0x9000;
            break;
        case 0xF0:
            sw = data ? do_write_key(c, apdu, len, data, lc) : 0x6700;
            changed = sw == 0x9000;
            break;
        case 0xF1: /* initial balance, personalisation only */
            if (c->perso_done) sw = 0x6985;
            else if (lc != 4 || !cur_df(c)) sw = 0x6700;
            else {
                cur_df(c)->balance = (int32_t) sk_get_be32(data);
                cur_df(c)->before = cur_df(c)->balance;
                sw = 0x9000;
                changed = 1;
            }
            break;
        case 0xD6:
            sw = data ? do_update_binary(c, apdu, len, data, lc) : 0x6700;
            changed = sw == 0x9000;
            break;
        case 0xE2:
            sw = data ? do_append_record(c, apdu, len, data, lc) : 0x6700;
            changed = sw == 0x9000;
            break;
        case 0x20: { /* VERIFY PIN */
            vc_key *k = find_key_type(cur_df(c), KT_PIN);
            if (!k) sw = 0x6A88;
            else if (data && k->len >= 1 && k->val[0] == lc && lc + 1 <= k->len && memcmp(k->val + 1, data, lc) == 0) {
                c->pin_ok = 1;
                sw = 0x9000;
            } else sw = 0x63C2;
            break;
        }
        case 0x5C: { /* GET BALANCE */
            vc_df *d = cur_df(c);
            uint8_t b[4];
            if (!d) { sw = 0x6A82; break; }
            sk_be32(b, (uint32_t) (apdu[2] == 0x02 ? d->before : d->balance));
            rsp_put(r, b, 4);
            sw = 0x9000;
            break;
        }
        case 0x50:
            do_init(c, apdu, data, lc, r);
            return;
        case 0x52:
            do_credit(c, data, lc, r);
            return;
        case 0x54:
            do_debit(c, apdu, data, lc, r);
            return;
        case 0x5A: /* GET TRANSACTION PROVE */
            if (lc == 2 && c->has_last && be16(data) == c->last_atc) {
                if (c->last_type == 0x06) rsp_put(r, c->last_mac2, 4);
                rsp_put(r, c->last_tac, 4);
                sw = 0x9000;
            } else sw = 0x9406;
            break;
        case 0xCA: { /* GET DATA: the application serial number */
            uint8_t asn[10];
            if (!card_asn(cur_df(c), asn)) { sw = 0x6A88; break; }
            rsp_put(r, asn, 10);
            sw = 0x9000;
            break;
        }
        case 0xF8:
            if (!data) { rsp_sw(r, 0x6700); return; }
            do_credential(c, data, lc, r);
            return;
        default:
            sw = 0x6D00;
            break;
    }
    if (changed) card_save(c);
    rsp_sw(r, sw);
}

int command_proxy(const uint8_t *apdu, int len, uint8_t *response, int *responseLen) {
    rsp r;
    int ret = SC_OK;
    if (!apdu || len < 0 || !response || !responseLen) return SC_ERR_ARG;
    pthread_mutex_lock(&sc_lock);
    if (!g_card) {
        pthread_mutex_unlock(&sc_lock);
        sc_log(1, "command without a card");
        return SC_ERR_NOCARD;
    }
    r.out = response;
    r.n = 0;
    r.cap = (size_t) (*responseLen > 0 ? *responseLen : 0);
    card_apdu(g_card, apdu, (size_t) len, &r);
    if (r.n > r.cap) ret = SC_ERR_BUF;
    else *responseLen = (int) r.n;
    pthread_mutex_unlock(&sc_lock);
    if (sc_log_level >= 4) {
        char h[80];
        sk_hex(apdu, len > 24 ? 24 : (size_t) len, h, 1);
        sc_log(4, "apdu %s.. -> %d bytes", h, (int) r.n);
    }
    return ret;
}

static void set_card(vc_card *c) {
    card_free(g_card);
    g_card = c;
}

/* a new, empty card file */
int softcard_init_vc(const char *filename) {
    vc_card c;
    sc_buf b = {0};
    int r;
    if (!filename || !filename[0]) return SC_ERR_ARG;
    memset(&c, 0, sizeof(c));
    card_serialize(&c, &b);
    r = write_file(filename, b.p, b.n);
    free(b.p);
    sc_log(3, "init card %s: %x", filename, r);
    return r;
}

static int load_path(const char *filename) {
    size_t n = 0;
    uint8_t *d = read_all(filename, &n);
    vc_card *c;
    if (!d) return SC_ERR_IO;
    c = card_parse(d, n);
    free(d);
    if (!c) return SC_ERR_FORMAT;
    snprintf(c->path, sizeof(c->path), "%s", filename);
    pthread_mutex_lock(&sc_lock);
    set_card(c);
    pthread_mutex_unlock(&sc_lock);
    return SC_OK;
}

/* cid: the caller passes the path's byte length */
int softcard_load_vc(const char *filename, int cid) {
    int r;
    (void) cid;
    if (!filename) return SC_ERR_ARG;
    r = load_path(filename);
    sc_log(3, "load card %s: %x", filename, r);
    return r;
}

/* legacy: the card file at cardFilePath becomes the current card */
int load_file_system(void *hsmCtx, void *seCtx, const char *cardSn, int cardSnLen, const char *cardFilePath,
                     int cardFilePathLen, const char *zPackPath, int zPackPathLen, const char *logFolder,
                     int logFolderLen) {
    int r;
    (void) hsmCtx; (void) seCtx; (void) cardSnLen; (void) cardFilePathLen; (void) zPackPath; (void) zPackPathLen;
    (void) logFolder; (void) logFolderLen;
    if (!cardFilePath) return SC_ERR_ARG;
    r = load_path(cardFilePath);
    sc_log(3, "load file system %s (%s): %x", cardFilePath, cardSn ? cardSn : "", r);
    return r;
}

/* MAC of a CLA 04 command as the card checks it: data from iv, 24-byte key; 8 bytes out (MAC and
 * four zero bytes) */
int softcard_pboc_mac(const uint8_t *key, const uint8_t *iv, const uint8_t *data, int dataLen, uint8_t *out) {
    uint8_t k[24];
    if (!key || !iv || !data || dataLen < 0 || !out) return SC_ERR_ARG;
    memcpy(k, key, 24);
    memset(out, 0, 8);
    vd_pboc_mac(k, 24, iv, data, (size_t) dataLen, out);
    return SC_OK;
}

/* ---------------------------------------------------------------- containers */

typedef struct {
    uint32_t magic;
    int type;
    int status;
    char dir[1100];
    char ownerdir[1100];
    char serial[256];
    char owner[SK_ID_MAX];
    char domain[SK_NAME_MAX];
    char dev[SK_SERIAL_LEN + 1];
    uint8_t cfgh[32];
    uint8_t idkey[32];
    uint8_t key[32];
    uint8_t *list;
} vc_ctn;

typedef struct {
    uint32_t magic;
    int status;
    char dir[1100];
    char name[256];
    uint8_t key[32];
    uint8_t *data;
    size_t len;
} vc_cfile;

static char g_root[4][1024];

void container_init_path(int type, const char *path) {
    if (type < 0 || type > 3 || !path) return;
    pthread_mutex_lock(&sc_lock);
    snprintf(g_root[type], sizeof(g_root[type]), "%s", path);
    pthread_mutex_unlock(&sc_lock);
}

static void ctn_key(const uint8_t idkey[32], const char *dev, const uint8_t cfgh[32], const char *serial,
                    uint8_t out[32]) {
    uint8_t b[SK_SERIAL_LEN + 32];
    memcpy(b, dev, SK_SERIAL_LEN);
    memcpy(b + SK_SERIAL_LEN, cfgh, 32);
    sk_kdf(idkey, "ctn", b, sizeof(b), serial, strlen(serial), out);
}

static void fp_hex(const char *a, const char *b, char out[17]) {
    sk_sha256_ctx s;
    uint8_t h[32], z = 0;
    sk_sha256_init(&s);
    sk_sha256_update(&s, a, strlen(a));
    sk_sha256_update(&s, &z, 1);
    if (b) sk_sha256_update(&s, b, strlen(b));
    sk_sha256_final(&s, h);
    sk_hex(h, 8, out, 0);
}

/* fills the identity of a container (no files touched); NULL if the SE or the path is missing */
static vc_ctn *ctn_ident(const uint8_t *cfg, int cfglen, void *seCtx, const char *serial, int type) {
    sk_ctx *se = (sk_ctx *) seCtx;
    sk_domain *d;
    vc_ctn *c;
    char fo[17], fs[17];
    if (!cfg || cfglen < 0 || !serial || type < 0 || type > 3 || !g_root[type][0]) return NULL;
    if (!sk_valid_ctx(se)) return NULL;
    d = &se->dom[0];
    if (d->nids < 1) return NULL;
    c = (vc_ctn *) calloc(1, sizeof(vc_ctn));
    c->magic = CTN_MAGIC;
    c->type = type;
    snprintf(c->serial, sizeof(c->serial), "%s", serial);
    snprintf(c->owner, sizeof(c->owner), "%s", d->ids[0]);
    snprintf(c->domain, sizeof(c->domain), "%s", d->name);
    memcpy(c->dev, sk_device_serial(), SK_SERIAL_LEN);
    sk_sha256(cfg, (size_t) cfglen, c->cfgh);
    sk_id_key(d, 0, (const uint8_t *) c->owner, strlen(c->owner), c->idkey);
    ctn_key(c->idkey, c->dev, c->cfgh, c->serial, c->key);
    {
        char kh[65];
        sk_hex(c->idkey, 32, kh, 0);
        fp_hex(kh, NULL, fo); /* the owner: its id key (domain key and id) */
    }
    fp_hex(c->serial, NULL, fs);
    snprintf(c->ownerdir, sizeof(c->ownerdir), "%s/vcard_%s", g_root[type], fo);
    snprintf(c->dir, sizeof(c->dir), "%s/%s", c->ownerdir, fs);
    return c;
}

static int idx_write(vc_ctn *c) {
    char t[600], dh[65], th[33];
    uint8_t tag[32];
    sk_kdf(c->key, "index", NULL, 0, NULL, 0, tag);
    sk_hex(c->cfgh, 32, dh, 0);
    sk_hex(tag, 16, th, 0);
    snprintf(t, sizeof(t), "VCTN1\nserial=%s\ndevice=%s\ncfg=%s\ntag=%s\n", c->serial, c->dev, dh, th);
    {
        char p[1200];
        snprintf(p, sizeof(p), "%s/ctn.idx", c->dir);
        return write_file(p, (const uint8_t *) t, strlen(t));
    }
}

static const char *idx_field(const char *text, const char *name, char *out, size_t cap) {
    char key[32];
    const char *p, *e;
    snprintf(key, sizeof(key), "\n%s=", name);
    p = strstr(text, key);
    if (!p) return NULL;
    p += strlen(key);
    e = strchr(p, '\n');
    if (!e || (size_t) (e - p) >= cap) return NULL;
    memcpy(out, p, (size_t) (e - p));
    out[e - p] = 0;
    return out;
}

/* old binding from the index: 0 ok, else SC_ERR_FORMAT / SC_ERR_IO */
static int idx_read(const char *dir, char dev[SK_SERIAL_LEN + 1], uint8_t cfgh[32], uint8_t tag[16]) {
    char p[1200], v[80];
    size_t n = 0;
    char *t;
    int r = SC_ERR_FORMAT;
    snprintf(p, sizeof(p), "%s/ctn.idx", dir);
    t = (char *) read_all(p, &n);
    if (!t) return SC_ERR_IO;
    t[n] = 0;
    if (!strncmp(t, "VCTN1\n", 6) && idx_field(t, "device", v, sizeof(v)) && strlen(v) == SK_SERIAL_LEN) {
        memcpy(dev, v, SK_SERIAL_LEN + 1);
        if (idx_field(t, "cfg", v, sizeof(v)) && strlen(v) == 64 && sk_unhex(v, 32, cfgh) == 0 &&
            idx_field(t, "tag", v, sizeof(v)) && strlen(v) == 32 && sk_unhex(v, 16, tag) == 0)
            r = SC_OK;
    }
    free(t);
    return r;
}

static void file_path(const char *dir, const char *name, char *out, size_t cap) {
    uint8_t h[32];
    char hx[65];
    sk_sha256(name, strlen(name), h);
    sk_hex(h, 16, hx, 0);
    snprintf(out, cap, "%s/%s.vcf", dir, hx);
}

static int ctn_write(const char *dir, const uint8_t key[32], const char *name, const uint8_t *d, size_t n) {
    size_t nl = strlen(name), bl = 1 + nl + n;
    uint8_t hdr[20], *body, *out;
    char p[1300];
    int r;
    if (nl > 255) return SC_ERR_ARG;
    body = (uint8_t *) malloc(bl);
    out = (uint8_t *) malloc(20 + bl + SK_TAG_LEN);
    body[0] = (uint8_t) nl;
    memcpy(body + 1, name, nl);
    memcpy(body + 1 + nl, d, n);
    memcpy(hdr, "VCF1", 4);
    sk_random(hdr + 4, 16);
    sk_seal_raw(key, hdr, 20, body, bl, out);
    file_path(dir, name, p, sizeof(p));
    r = write_file(p, out, 20 + bl + SK_TAG_LEN);
    free(body);
    free(out);
    return r;
}

/* opens a sealed card file; returns the body (namelen name data) or NULL */
static uint8_t *file_open(const uint8_t key[32], const uint8_t *in, size_t len, size_t *outlen) {
    uint8_t *out;
    if (len < 20 + SK_TAG_LEN || memcmp(in, "VCF1", 4) != 0) return NULL;
    out = (uint8_t *) malloc(len);
    if (sk_open_raw(key, in, len, 20, out, outlen) != SK_OK || *outlen < 1 || 1u + out[0] > *outlen) {
        free(out);
        return NULL;
    }
    return out;
}

void *container_init(const uint8_t *cfg, int cfglen, void *seCtx, const char *serialNo, int type) {
    vc_ctn *c;
    char odev[SK_SERIAL_LEN + 1];
    uint8_t ocfgh[32], otag[16], tag[32];
    int r;
    pthread_mutex_lock(&sc_lock);
    c = ctn_ident(cfg, cfglen, seCtx, serialNo, type);
    if (!c) {
        pthread_mutex_unlock(&sc_lock);
        sc_log(1, "container init: bad SE, cfg or store path");
        return NULL;
    }
    mkdirs(c->dir);
    r = idx_read(c->dir, odev, ocfgh, otag);
    if (r == SC_ERR_IO) {
        r = idx_write(c);
        c->status = r == SC_OK ? 0 : 1;
    } else if (r != SC_OK) {
        c->status = 3;
    } else if (memcmp(odev, c->dev, SK_SERIAL_LEN) != 0 || memcmp(ocfgh, c->cfgh, 32) != 0) {
        c->status = 2;
    } else {
        sk_kdf(c->key, "index", NULL, 0, NULL, 0, tag);
        c->status = sk_equal(tag, otag, 16) ? 0 : 3;
    }
    pthread_mutex_unlock(&sc_lock);
    sc_log(3, "container %s opened, status %d", c->dir, c->status);
    return c;
}

static vc_ctn *as_ctn(void *p) {
    vc_ctn *c = (vc_ctn *) p;
    return (c && c->magic == CTN_MAGIC) ? c : NULL;
}

int container_status(void *p) {
    vc_ctn *c = as_ctn(p);
    return c ? c->status : SC_ERR_ARG;
}

int container_is_ok(void *p) {
    vc_ctn *c = as_ctn(p);
    return c && c->status == 0 ? 1 : 0;
}

void container_free(void *p) {
    vc_ctn *c = as_ctn(p);
    if (!c) return;
    c->magic = 0;
    free(c->list);
    free(c);
}

int container_remove_ctn(void *p) {
    vc_ctn *c = as_ctn(p);
    if (!c) return SC_ERR_ARG;
    pthread_mutex_lock(&sc_lock);
    rm_tree(c->dir);
    pthread_mutex_unlock(&sc_lock);
    container_free(c);
    return SC_OK;
}

int container_contains_file(void *p, const char *name) {
    vc_ctn *c = as_ctn(p);
    char path[1300];
    struct stat st;
    if (!c || !name) return 0;
    file_path(c->dir, name, path, sizeof(path));
    return stat(path, &st) == 0 ? 1 : 0;
}

int container_add_file(void *p, const char *name, const uint8_t *data, int len) {
    vc_ctn *c = as_ctn(p);
    int r;
    if (!c || !name || !name[0] || (!data && len) || len < 0) return SC_ERR_ARG;
    if (c->status != 0) return SC_ERR_STATUS;
    pthread_mutex_lock(&sc_lock);
    r = ctn_write(c->dir, c->key, name, data, (size_t) len);
    pthread_mutex_unlock(&sc_lock);
    sc_log(3, "container add %s: %x", name, r);
    return r;
}

int container_delete_file(void *p, const char *name) {
    vc_ctn *c = as_ctn(p);
    char path[1300];
    if (!c || !name) return SC_ERR_ARG;
    file_path(c->dir, name, path, sizeof(path));
    return unlink(path) == 0 ? SC_OK : SC_ERR_NOFILE;
}

/* NULL when the container has no such file; a file that does not open gets a non-zero status */
void *container_get_file(void *p, const char *name, int flag) {
    vc_ctn *c = as_ctn(p);
    char path[1300];
    uint8_t *raw, *body;
    size_t n = 0, bl = 0;
    vc_cfile *f;
    (void) flag;
    if (!c || !name) return NULL;
    file_path(c->dir, name, path, sizeof(path));
    raw = read_all(path, &n);
    if (!raw) return NULL;
    f = (vc_cfile *) calloc(1, sizeof(vc_cfile));
    f->magic = CFL_MAGIC;
    snprintf(f->dir, sizeof(f->dir), "%s", c->dir);
    snprintf(f->name, sizeof(f->name), "%s", name);
    memcpy(f->key, c->key, 32);
    if (c->status != 0) {
        f->status = c->status;
    } else if ((body = file_open(c->key, raw, n, &bl)) == NULL) {
        f->status = (int) SC_ERR_VERIFY;
    } else {
        f->len = bl - 1 - body[0];
        f->data = (uint8_t *) malloc(f->len + 1);
        memcpy(f->data, body + 1 + body[0], f->len);
        free(body);
    }
    free(raw);
    return f;
}

int container_file_status(void *p) {
    vc_cfile *f = (vc_cfile *) p;
    return (f && f->magic == CFL_MAGIC) ? f->status : SC_ERR_ARG;
}

/* MessagePack: array of the file names */
void *container_list_files(void *p, int *count) {
    vc_ctn *c = as_ctn(p);
    DIR *d;
    struct dirent *e;
    sc_buf names = {0}, out = {0};
    int n = 0;
    if (!c || !count) return NULL;
    d = opendir(c->dir);
    if (!d) return NULL;
    while ((e = readdir(d)) != NULL) {
        size_t l = strlen(e->d_name), rl = 0, bl = 0;
        char path[1400];
        uint8_t *raw, *body;
        if (l < 5 || strcmp(e->d_name + l - 4, ".vcf") != 0) continue;
        snprintf(path, sizeof(path), "%s/%s", c->dir, e->d_name);
        raw = read_all(path, &rl);
        if (!raw) continue;
        body = file_open(c->key, raw, rl, &bl);
        free(raw);
        if (!body) continue;
        if (body[0] < 32) buf_u8(&names, 0xA0u | body[0]);
        else { buf_u8(&names, 0xD9); buf_u8(&names, body[0]); }
        buf_put(&names, body + 1, body[0]);
        free(body);
        n++;
    }
    closedir(d);
    if (n < 16) buf_u8(&out, 0x90u | (uint32_t) n);
    else { buf_u8(&out, 0xDC); buf_u16(&out, (uint32_t) n); }
    buf_put(&out, names.p, names.n);
    free(names.p);
    free(c->list);
    c->list = out.p;
    *count = (int) out.n;
    return out.p;
}

int container_remove(const uint8_t *cfg, int cfglen, void *seCtx, const char *serialNo, int type) {
    vc_ctn *c = ctn_ident(cfg, cfglen, seCtx, serialNo, type);
    if (!c) return SC_ERR_ARG;
    pthread_mutex_lock(&sc_lock);
    rm_tree(c->dir);
    pthread_mutex_unlock(&sc_lock);
    sc_log(3, "container %s removed", c->dir);
    container_free(c);
    return SC_OK;
}

/* removes the card file sn from every container of this owner */
int container_remove_sn(const uint8_t *cfg, int cfglen, void *seCtx, const char *sn, int type) {
    vc_ctn *c = ctn_ident(cfg, cfglen, seCtx, sn, type);
    DIR *d;
    struct dirent *e;
    int removed = 0;
    if (!c) return SC_ERR_ARG;
    pthread_mutex_lock(&sc_lock);
    d = opendir(c->ownerdir);
    while (d && (e = readdir(d)) != NULL) {
        char dir[1300], path[1500];
        if (e->d_name[0] == '.') continue;
        snprintf(dir, sizeof(dir), "%s/%s", c->ownerdir, e->d_name);
        file_path(dir, sn, path, sizeof(path));
        if (unlink(path) == 0) removed++;
    }
    if (d) closedir(d);
    pthread_mutex_unlock(&sc_lock);
    container_free(c);
    return removed ? SC_OK : SC_ERR_NOFILE;
}

/* drops the card files and binds the container to this device and cfg */
int container_reset(const uint8_t *cfg, int cfglen, void *seCtx, const char *serialNo, int type) {
    vc_ctn *c = ctn_ident(cfg, cfglen, seCtx, serialNo, type);
    int r;
    if (!c) return SC_ERR_ARG;
    pthread_mutex_lock(&sc_lock);
    rm_tree(c->dir);
    mkdirs(c->dir);
    r = idx_write(c);
    pthread_mutex_unlock(&sc_lock);
    container_free(c);
    return r;
}

/* restore data of a container (see the top); NULL if it has no index */
static uint8_t *find_restore(const uint8_t *cfg, int cfglen, void *seCtx, const char *serialNo, int type,
                             int *outLen, char olddev[SK_SERIAL_LEN + 1]) {
    vc_ctn *c = ctn_ident(cfg, cfglen, seCtx, serialNo, type);
    uint8_t ocfgh[32], otag[16], tag[32];
    sc_buf b = {0}, files = {0};
    DIR *d;
    struct dirent *e;
    int n = 0;
    if (!c || !outLen) { if (c) container_free(c); return NULL; }
    pthread_mutex_lock(&sc_lock);
    if (idx_read(c->dir, olddev, ocfgh, otag) != SC_OK || (d = opendir(c->dir)) == NULL) {
        pthread_mutex_unlock(&sc_lock);
        container_free(c);
        return NULL;
    }
    while ((e = readdir(d)) != NULL) {
        size_t l = strlen(e->d_name), rl = 0;
        char path[1400];
        uint8_t *raw;
        if (l < 5 || strcmp(e->d_name + l - 4, ".vcf") != 0) continue;
        snprintf(path, sizeof(path), "%s/%s", c->dir, e->d_name);
        raw = read_all(path, &rl);
        if (!raw) continue;
        buf_u32(&files, (uint32_t) rl);
        buf_put(&files, raw, rl);
        free(raw);
        n++;
    }
    closedir(d);
    pthread_mutex_unlock(&sc_lock);
    buf_put(&b, "VRS1", 4);
    buf_u8(&b, (uint32_t) strlen(c->domain));
    buf_put(&b, c->domain, strlen(c->domain));
    buf_u8(&b, (uint32_t) strlen(c->owner));
    buf_put(&b, c->owner, strlen(c->owner));
    buf_u8(&b, (uint32_t) strlen(c->serial));
    buf_put(&b, c->serial, strlen(c->serial));
    buf_put(&b, olddev, SK_SERIAL_LEN);
    buf_put(&b, ocfgh, 32);
    buf_put(&b, c->dev, SK_SERIAL_LEN);
    buf_put(&b, c->cfgh, 32);
    buf_u16(&b, (uint32_t) n);
    buf_put(&b, files.p, files.n);
    free(files.p);
    sk_kdf(c->idkey, "restore", b.p, b.n, NULL, 0, tag);
    buf_put(&b, tag, 16);
    *outLen = (int) b.n;
    sc_log(3, "restore of %s: %d files", c->dir, n);
    container_free(c);
    return b.p;
}

void *container_find_restore(const uint8_t *cfg, int cfglen, void *seCtx, const char *serialNo, int type,
                             int *outLen) {
    char od[SK_SERIAL_LEN + 1];
    return find_restore(cfg, cfglen, seCtx, serialNo, type, outLen, od);
}

/* id: reserved */
void *container_find_restore_ex(const uint8_t *cfg, int cfglen, void *seCtx, const char *serialNo, int type,
                                int id, int *outLen) {
    char od[SK_SERIAL_LEN + 1];
    (void) id;
    return find_restore(cfg, cfglen, seCtx, serialNo, type, outLen, od);
}

/* also gives the device serial the container was bound to (sn holds 32 bytes) */
void *container_find_restore_sn(const uint8_t *cfg, int cfglen, void *seCtx, const char *serialNo, int type,
                                uint8_t *sn, int *outLen) {
    char od[SK_SERIAL_LEN + 1];
    void *r = find_restore(cfg, cfglen, seCtx, serialNo, type, outLen, od);
    if (r && sn) {
        memset(sn, 0, 32);
        memcpy(sn, od, SK_SERIAL_LEN);
    }
    return r;
}

void container_release_restore(void *p) { free(p); }

void container_release_repair(void *p) { free(p); }

typedef struct {
    char domain[SK_NAME_MAX], owner[SK_ID_MAX], serial[256];
    char olddev[SK_SERIAL_LEN + 1], newdev[SK_SERIAL_LEN + 1];
    uint8_t oldcfgh[32], newcfgh[32];
    int nfiles;
    const uint8_t *files;
    size_t fileslen;
} vc_restore;

static int rd_text(sc_rd *r, char *out, size_t cap) {
    size_t n = rd_u8(r);
    const uint8_t *q = rd_take(r, n);
    if (!q || n >= cap) return -1;
    memcpy(out, q, n);
    out[n] = 0;
    return 0;
}

static int parse_restore(const uint8_t *p, size_t n, vc_restore *v) {
    sc_rd r = {p, n, 0, 0};
    const uint8_t *q = rd_take(&r, 4);
    if (!q || memcmp(q, "VRS1", 4) != 0) return SC_ERR_FORMAT;
    if (rd_text(&r, v->domain, sizeof(v->domain)) || rd_text(&r, v->owner, sizeof(v->owner)) ||
        rd_text(&r, v->serial, sizeof(v->serial)))
        return SC_ERR_FORMAT;
    if ((q = rd_take(&r, SK_SERIAL_LEN)) == NULL) return SC_ERR_FORMAT;
    memcpy(v->olddev, q, SK_SERIAL_LEN); v->olddev[SK_SERIAL_LEN] = 0;
    if ((q = rd_take(&r, 32)) == NULL) return SC_ERR_FORMAT;
    memcpy(v->oldcfgh, q, 32);
    if ((q = rd_take(&r, SK_SERIAL_LEN)) == NULL) return SC_ERR_FORMAT;
    memcpy(v->newdev, q, SK_SERIAL_LEN); v->newdev[SK_SERIAL_LEN] = 0;
    if ((q = rd_take(&r, 32)) == NULL) return SC_ERR_FORMAT;
    memcpy(v->newcfgh, q, 32);
    v->nfiles = (int) rd_u16(&r);
    if (r.bad || n < r.i + 16) return SC_ERR_FORMAT;
    v->files = p + r.i;
    v->fileslen = n - 16 - r.i;
    return SC_OK;
}

/* server side: re-seals the card files of a restore for its new binding */
static uint8_t *repair(void *seCtx, const char *id, const uint8_t *data, int len, int *outLen, sc_buf *names) {
    sk_ctx *se = (sk_ctx *) seCtx;
    sk_domain *d;
    vc_restore v;
    uint8_t idkey[32], tag[32], okey[32], nkey[32];
    sc_buf out = {0}, files = {0};
    sc_rd r;
    int i, n = 0;
    if (!sk_valid_ctx(se) || !id || !data || len < 0 || !outLen) return NULL;
    if (parse_restore(data, (size_t) len, &v) != SC_OK) { sc_log(1, "repair: bad restore data"); return NULL; }
    d = sk_find_domain(se, v.domain);
    if (!d || sk_own_id(d, id, strlen(id)) < 0) { sc_log(1, "repair: SE lacks domain %s or id", v.domain); return NULL; }
    sk_id_key(d, 0, (const uint8_t *) v.owner, strlen(v.owner), idkey);
    sk_kdf(idkey, "restore", data, (size_t) len - 16, NULL, 0, tag);
    if (!sk_equal(tag, data + len - 16, 16)) { sc_log(1, "repair: restore tag does not match"); return NULL; }
    ctn_key(idkey, v.olddev, v.oldcfgh, v.serial, okey);
    ctn_key(idkey, v.newdev, v.newcfgh, v.serial, nkey);
    r.p = v.files; r.n = v.fileslen; r.i = 0; r.bad = 0;
    for (i = 0; i < v.nfiles && !r.bad; i++) {
        size_t fl = rd_u32(&r), bl = 0;
        const uint8_t *f = rd_take(&r, fl);
        uint8_t *body, hdr[20], *sealed;
        if (!f) break;
        body = file_open(okey, f, fl, &bl);
        if (!body) { sc_log(1, "repair: card file %d does not open", i); continue; }
        memcpy(hdr, "VCF1", 4);
        sk_random(hdr + 4, 16);
        sealed = (uint8_t *) malloc(20 + bl + SK_TAG_LEN);
        sk_seal_raw(nkey, hdr, 20, body, bl, sealed);
        buf_u32(&files, (uint32_t) (20 + bl + SK_TAG_LEN));
        buf_put(&files, sealed, 20 + bl + SK_TAG_LEN);
        if (names) {
            buf_put(names, names->n ? ",\"" : "\"", names->n ? 2 : 1);
            buf_put(names, body + 1, body[0]);
            buf_put(names, "\"", 1);
        }
        free(sealed);
        free(body);
        n++;
    }
    buf_put(&out, "VRP1", 4);
    buf_u8(&out, (uint32_t) strlen(v.serial));
    buf_put(&out, v.serial, strlen(v.serial));
    buf_put(&out, v.newdev, SK_SERIAL_LEN);
    buf_put(&out, v.newcfgh, 32);
    buf_u16(&out, (uint32_t) n);
    buf_put(&out, files.p, files.n);
    free(files.p);
    sk_kdf(idkey, "repair", out.p, out.n, NULL, 0, tag);
    buf_put(&out, tag, 16);
    *outLen = (int) out.n;
    sc_log(3, "repair of %s: %d files", v.serial, n);
    return out.p;
}

/* id: the server SE's own id (idLen its length); mode: 0 */
void *container_repair(void *seCtx, const char *id, int idLen, int mode, const uint8_t *data, int len, int *outLen) {
    (void) idLen; (void) mode;
    return repair(seCtx, id, data, len, outLen, NULL);
}

/* names of the card files a repair would restore, as a JSON array */
const char *container_repair_ex(void *seCtx, const char *id, int idLen, int mode, const uint8_t *data, int len,
                                int *outLen) {
    static char text[4096];
    sc_buf names = {0};
    uint8_t *p;
    (void) idLen; (void) mode;
    p = repair(seCtx, id, data, len, outLen, &names);
    if (!p) { free(names.p); return NULL; }
    free(p);
    snprintf(text, sizeof(text), "[%.*s]", (int) names.n, names.p ? (const char *) names.p : "");
    free(names.p);
    return text;
}

/* client side: writes the files of a repair pack made for this container */
static int import_pack(vc_ctn *c, const uint8_t *p, size_t n, const char *only) {
    sc_rd r = {p, n, 0, 0};
    uint8_t tag[32];
    char serial[256];
    const uint8_t *q;
    int i, nf, r2 = SC_OK, done = 0;
    if (n < 20 || memcmp(p, "VRP1", 4) != 0) return SC_ERR_FORMAT;
    sk_kdf(c->idkey, "repair", p, n - 16, NULL, 0, tag);
    if (!sk_equal(tag, p + n - 16, 16)) return SC_ERR_VERIFY;
    r.n = n - 16;
    rd_take(&r, 4);
    if (rd_text(&r, serial, sizeof(serial))) return SC_ERR_FORMAT;
    q = rd_take(&r, SK_SERIAL_LEN + 32);
    if (!q) return SC_ERR_FORMAT;
    if (strcmp(serial, c->serial) != 0 || memcmp(q, c->dev, SK_SERIAL_LEN) != 0 ||
        memcmp(q + SK_SERIAL_LEN, c->cfgh, 32) != 0)
        return SC_ERR_BINDING;
    nf = (int) rd_u16(&r);
    for (i = 0; i < nf && !r.bad; i++) {
        size_t fl = rd_u32(&r), bl = 0;
        const uint8_t *f = rd_take(&r, fl);
        uint8_t *body;
        char name[256];
        if (!f) break;
        body = file_open(c->key, f, fl, &bl);
        if (!body) return SC_ERR_VERIFY;
        memcpy(name, body + 1, body[0]);
        name[body[0]] = 0;
        if (!only || strcmp(only, name) == 0) {
            char path[1300];
            file_path(c->dir, name, path, sizeof(path));
            if (write_file(path, f, fl) != SC_OK) r2 = SC_ERR_IO;
            done++;
        }
        free(body);
    }
    if (r.bad) return SC_ERR_FORMAT;
    if (only && !done) return SC_ERR_NOFILE;
    if (r2 == SC_OK) {
        r2 = idx_write(c);
        if (r2 == SC_OK) c->status = 0;
    }
    return r2;
}

int container_import_repaired(void *p, const uint8_t *pack, int len) {
    vc_ctn *c = as_ctn(p);
    int r;
    if (!c || !pack || len < 0) return SC_ERR_ARG;
    pthread_mutex_lock(&sc_lock);
    r = import_pack(c, pack, (size_t) len, NULL);
    if (r == SC_OK) { /* kept for importing single cards later */
        char path[1200];
        snprintf(path, sizeof(path), "%s/last.rpr", c->ownerdir);
        write_file(path, pack, (size_t) len);
    }
    pthread_mutex_unlock(&sc_lock);
    sc_log(3, "import repaired into %s: %x", c->dir, r);
    return r;
}

/* imports one card from the last repair pack this owner imported */
int container_import_repaired_ex(void *p, const char *cardNo) {
    vc_ctn *c = as_ctn(p);
    char path[1200];
    uint8_t *pack;
    size_t n = 0;
    int r;
    if (!c || !cardNo) return SC_ERR_ARG;
    snprintf(path, sizeof(path), "%s/last.rpr", c->ownerdir);
    pthread_mutex_lock(&sc_lock);
    pack = read_all(path, &n);
    r = pack ? import_pack(c, pack, n, cardNo) : SC_ERR_NOFILE;
    pthread_mutex_unlock(&sc_lock);
    free(pack);
    return r;
}

/* the card of a container file becomes the current card; pin: the name it is loaded under */
int softcard_load_vc_ctx_ex(void *fileCtx, void *seCtx, const char *pin, int pinLen) {
    vc_cfile *f = (vc_cfile *) fileCtx;
    vc_card *c;
    (void) seCtx; (void) pinLen;
    if (!f || f->magic != CFL_MAGIC) return SC_ERR_ARG;
    if (f->status != 0 || !f->data) return SC_ERR_STATUS;
    c = card_parse(f->data, f->len);
    if (!c) return SC_ERR_FORMAT;
    snprintf(c->ctn_dir, sizeof(c->ctn_dir), "%s", f->dir);
    snprintf(c->ctn_name, sizeof(c->ctn_name), "%s", f->name);
    memcpy(c->ctn_key, f->key, 32);
    pthread_mutex_lock(&sc_lock);
    set_card(c);
    pthread_mutex_unlock(&sc_lock);
    sc_log(3, "load card %s from container (%s)", f->name, pin ? pin : "");
    return SC_OK;
}
