/*
 * Shared core of the stand-in key libraries (softkey, softkeya; softcard may use it too): SHA-256,
 * HMAC-SHA256, the text key pack, the sealed formats, signatures, challenges, the device serial and
 * logging. The formats are specified at the top of stubs/native/softkey/softkey.c.
 *
 * Header only: every function is static, so each library that includes it gets its own copy, and
 * its own state (log file, store directory, device serial cache).
 */
#ifndef SOFTKEY_CORE_H
#define SOFTKEY_CORE_H

#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <stdarg.h>
#include <time.h>
#include <unistd.h>
#include <fcntl.h>
#include <pthread.h>
#include <sys/stat.h>

#define SK_VERSION 0x01000000
#define SK_VERSION_STR "softkey stand-in 1.0.0"

#define SK_OK          0
#define SK_ERR_ARG     0x0A000001 /* bad or missing argument */
#define SK_ERR_PACK    0x0A000002 /* pack text does not parse */
#define SK_ERR_DOMAIN  0x0A000003 /* no such domain / domain or key differs */
#define SK_ERR_NOID    0x0A000004 /* id is not one of the holder's own ids */
#define SK_ERR_BUF     0x0A000005 /* output buffer too small */
#define SK_ERR_VERIFY  0x0A000006 /* signature or tag does not match */
#define SK_ERR_FORMAT  0x0A000007 /* sealed data malformed */
#define SK_ERR_CHAL    0x0A000008 /* challenge not made by this domain */
#define SK_ERR_DEVICE  0x0A000009 /* challenge made on another device */
#define SK_ERR_ALG     0x0A00000A /* algorithm / data type differs from the sealed one */
#define SK_ERR_ROLE    0x0A00000B /* pack is no maker pack */
#define SK_ERR_IO      0x0A00000C /* file cannot be read */

#define SK_MAX_DOMAINS 4
#define SK_MAX_IDS     32
#define SK_ID_MAX      256
#define SK_NAME_MAX    128
#define SK_MAX_SUBDM   8
#define SK_MAX_SUBIDS  32

#define SK_SIG_LEN     33 /* 00 00 00 21 + 29 */
#define SK_CHAL_LEN    40 /* serial 16 + nonce 16 + tag 8 */
#define SK_SERIAL_LEN  16
#define SK_E_HDR       34 /* "SKE1" alg dtype subdm(4) idfp(8) nonce(16) */
#define SK_I_HDR       12 /* "SKI1" nonce(8) */
#define SK_X_HDR       21 /* "SKX1" alg nonce(16) */
#define SK_TAG_LEN     16
#define SK_ENKEY_LEN   (SK_E_HDR + 32 + SK_TAG_LEN)

/* ---------------------------------------------------------------- SHA-256 / HMAC */

typedef struct {
    uint32_t h[8];
    uint64_t len;
    uint8_t buf[64];
    size_t n;
} sk_sha256_ctx;

static const uint32_t sk_k256[64] = {
    0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
    0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
    0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
    0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
    0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
    0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
    0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
    0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2
};

#define SK_ROR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))

static void sk_sha256_block(sk_sha256_ctx *s, const uint8_t *p) {
    uint32_t w[64], a, b, c, d, e, f, g, h, t1, t2;
    int i;
    for (i = 0; i < 16; i++)
        w[i] = ((uint32_t) p[4 * i] << 24) | ((uint32_t) p[4 * i + 1] << 16) | ((uint32_t) p[4 * i + 2] << 8) | p[4 * i + 3];
    for (i = 16; i < 64; i++) {
        uint32_t s0 = SK_ROR(w[i - 15], 7) ^ SK_ROR(w[i - 15], 18) ^ (w[i - 15] >> 3);
        uint32_t s1 = SK_ROR(w[i - 2], 17) ^ SK_ROR(w[i - 2], 19) ^ (w[i - 2] >> 10);
        w[i] = w[i - 16] + s0 + w[i - 7] + s1;
    }
    a = s->h[0]; b = s->h[1]; c = s->h[2]; d = s->h[3]; e = s->h[4]; f = s->h[5]; g = s->h[6]; h = s->h[7];
    for (i = 0; i < 64; i++) {
        t1 = h + (SK_ROR(e, 6) ^ SK_ROR(e, 11) ^ SK_ROR(e, 25)) + ((e & f) ^ (~e & g)) + sk_k256[i] + w[i];
        t2 = (SK_ROR(a, 2) ^ SK_ROR(a, 13) ^ SK_ROR(a, 22)) + ((a & b) ^ (a & c) ^ (b & c));
        h = g; g = f; f = e; e = d + t1; d = c; c = b; b = a; a = t1 + t2;
    }
    s->h[0] += a; s->h[1] += b; s->h[2] += c; s->h[3] += d; s->h[4] += e; s->h[5] += f; s->h[6] += g; s->h[7] += h;
}

static void sk_sha256_init(sk_sha256_ctx *s) {
    static const uint32_t iv[8] = {0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a,
                                   0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19};
    memcpy(s->h, iv, sizeof(iv));
    s->len = 0;
    s->n = 0;
}

static void sk_sha256_update(sk_sha256_ctx *s, const void *data, size_t len) {
    const uint8_t *p = (const uint8_t *) data;
    s->len += len;
    while (len > 0) {
        size_t take = 64 - s->n;
        if (take > len) take = len;
        memcpy(s->buf + s->n, p, take);
        s->n += take; p += take; len -= take;
        if (s->n == 64) {
            sk_sha256_block(s, s->buf);
            s->n = 0;
        }
    }
}

static void sk_sha256_final(sk_sha256_ctx *s, uint8_t out[32]) {
    uint64_t bits = s->len * 8;
    uint8_t pad = 0x80, zero = 0, lenb[8];
    int i;
    sk_sha256_update(s, &pad, 1);
    while (s->n != 56) sk_sha256_update(s, &zero, 1);
    for (i = 0; i < 8; i++) lenb[i] = (uint8_t) (bits >> (56 - 8 * i));
    sk_sha256_update(s, lenb, 8);
    for (i = 0; i < 8; i++) {
        out[4 * i] = (uint8_t) (s->h[i] >> 24); out[4 * i + 1] = (uint8_t) (s->h[i] >> 16);
        out[4 * i + 2] = (uint8_t) (s->h[i] >> 8); out[4 * i + 3] = (uint8_t) s->h[i];
    }
}

static void sk_sha256(const void *data, size_t len, uint8_t out[32]) {
    sk_sha256_ctx s;
    sk_sha256_init(&s);
    sk_sha256_update(&s, data, len);
    sk_sha256_final(&s, out);
}

typedef struct {
    sk_sha256_ctx inner, outer;
} sk_hmac;

static void sk_hmac_init(sk_hmac *m, const uint8_t *key, size_t keylen) {
    uint8_t k[64], ipad[64], opad[64];
    int i;
    memset(k, 0, sizeof(k));
    if (keylen > 64) sk_sha256(key, keylen, k); else memcpy(k, key, keylen);
    for (i = 0; i < 64; i++) { ipad[i] = k[i] ^ 0x36; opad[i] = k[i] ^ 0x5c; }
    sk_sha256_init(&m->inner); sk_sha256_update(&m->inner, ipad, 64);
    sk_sha256_init(&m->outer); sk_sha256_update(&m->outer, opad, 64);
}

static void sk_hmac_update(sk_hmac *m, const void *data, size_t len) {
    sk_sha256_update(&m->inner, data, len);
}

static void sk_hmac_final(sk_hmac *m, uint8_t out[32]) {
    uint8_t ih[32];
    sk_sha256_final(&m->inner, ih);
    sk_sha256_update(&m->outer, ih, 32);
    sk_sha256_final(&m->outer, out);
}

/* HMAC-SHA256(key, label ‖ 0x00 ‖ a ‖ b) */
static void sk_kdf(const uint8_t key[32], const char *label, const void *a, size_t alen,
                   const void *b, size_t blen, uint8_t out[32]) {
    sk_hmac m;
    uint8_t z = 0;
    sk_hmac_init(&m, key, 32);
    sk_hmac_update(&m, label, strlen(label));
    sk_hmac_update(&m, &z, 1);
    if (alen) sk_hmac_update(&m, a, alen);
    if (blen) sk_hmac_update(&m, b, blen);
    sk_hmac_final(&m, out);
}

/* constant-time compare */
static int sk_equal(const uint8_t *a, const uint8_t *b, size_t n) {
    uint8_t d = 0;
    size_t i;
    for (i = 0; i < n; i++) d |= a[i] ^ b[i];
    return d == 0;
}

static void sk_be32(uint8_t *p, uint32_t v) {
    p[0] = (uint8_t) (v >> 24); p[1] = (uint8_t) (v >> 16); p[2] = (uint8_t) (v >> 8); p[3] = (uint8_t) v;
}

static uint32_t sk_get_be32(const uint8_t *p) {
    return ((uint32_t) p[0] << 24) | ((uint32_t) p[1] << 16) | ((uint32_t) p[2] << 8) | p[3];
}

static void sk_random(uint8_t *out, size_t n) {
    size_t got = 0;
    int fd = open("/dev/urandom", O_RDONLY);
    if (fd >= 0) {
        while (got < n) {
            ssize_t r = read(fd, out + got, n - got);
            if (r <= 0) break;
            got += (size_t) r;
        }
        close(fd);
    }
    if (got < n) { /* no urandom: time-seeded hash chain */
        uint8_t seed[32];
        struct timespec ts;
        clock_gettime(CLOCK_REALTIME, &ts);
        sk_sha256(&ts, sizeof(ts), seed);
        while (got < n) {
            size_t take = n - got > 32 ? 32 : n - got;
            memcpy(out + got, seed, take);
            got += take;
            sk_sha256(seed, 32, seed);
        }
    }
}

static void sk_hex(const uint8_t *in, size_t n, char *out, int upper) {
    const char *d = upper ? "0123456789ABCDEF" : "0123456789abcdef";
    size_t i;
    for (i = 0; i < n; i++) { out[2 * i] = d[in[i] >> 4]; out[2 * i + 1] = d[in[i] & 15]; }
    out[2 * n] = 0;
}

static int sk_unhex(const char *in, size_t n, uint8_t *out) {
    size_t i;
    for (i = 0; i < n; i++) {
        int v = 0, j;
        for (j = 0; j < 2; j++) {
            char c = in[2 * i + j];
            int x = (c >= '0' && c <= '9') ? c - '0' : (c >= 'a' && c <= 'f') ? c - 'a' + 10 :
                    (c >= 'A' && c <= 'F') ? c - 'A' + 10 : -1;
            if (x < 0) return -1;
            v = v * 16 + x;
        }
        out[i] = (uint8_t) v;
    }
    return 0;
}

static const char sk_b64url_chars[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

/* Base64url without padding; returns the text length */
static size_t sk_b64url(const uint8_t *in, size_t n, char *out) {
    size_t i, o = 0;
    for (i = 0; i + 2 < n; i += 3) {
        uint32_t v = ((uint32_t) in[i] << 16) | ((uint32_t) in[i + 1] << 8) | in[i + 2];
        out[o++] = sk_b64url_chars[v >> 18]; out[o++] = sk_b64url_chars[(v >> 12) & 63];
        out[o++] = sk_b64url_chars[(v >> 6) & 63]; out[o++] = sk_b64url_chars[v & 63];
    }
    if (n - i == 1) {
        uint32_t v = (uint32_t) in[i] << 16;
        out[o++] = sk_b64url_chars[v >> 18]; out[o++] = sk_b64url_chars[(v >> 12) & 63];
    } else if (n - i == 2) {
        uint32_t v = ((uint32_t) in[i] << 16) | ((uint32_t) in[i + 1] << 8);
        out[o++] = sk_b64url_chars[v >> 18]; out[o++] = sk_b64url_chars[(v >> 12) & 63];
        out[o++] = sk_b64url_chars[(v >> 6) & 63];
    }
    out[o] = 0;
    return o;
}

/* decodes Base64url or Base64 (padding optional); -1 on a bad character */
static long sk_unb64(const char *in, size_t n, uint8_t *out) {
    uint32_t acc = 0;
    int bits = 0;
    long o = 0;
    size_t i;
    for (i = 0; i < n; i++) {
        char c = in[i];
        int v = (c >= 'A' && c <= 'Z') ? c - 'A' : (c >= 'a' && c <= 'z') ? c - 'a' + 26 :
                (c >= '0' && c <= '9') ? c - '0' + 52 : (c == '-' || c == '+') ? 62 :
                (c == '_' || c == '/') ? 63 : (c == '=') ? -2 : -1;
        if (v == -2) break;
        if (v < 0) return -1;
        acc = (acc << 6) | (uint32_t) v;
        bits += 6;
        if (bits >= 8) {
            bits -= 8;
            out[o++] = (uint8_t) (acc >> bits);
        }
    }
    return o;
}

/* ---------------------------------------------------------------- logging */

static pthread_mutex_t sk_lock = PTHREAD_MUTEX_INITIALIZER;
static int sk_log_level = 3;
static char sk_log_path[1024];
/* extra log sink (JNI callback), set by the library's JNI init */
static void (*sk_log_sink)(int level, const char *tag, const char *msg) = NULL;

static void sk_start_log(const char *path, int level) {
    pthread_mutex_lock(&sk_lock);
    sk_log_level = level;
    if (path) {
        strncpy(sk_log_path, path, sizeof(sk_log_path) - 1);
        sk_log_path[sizeof(sk_log_path) - 1] = 0;
    }
    pthread_mutex_unlock(&sk_lock);
}

/* level as CCKSLogLevel: 0 assert, 1 error, 2 warn, 3 info, 4 debug, 5 verbose. The log file
 * gets errors; the sink gets every line at or under the set level. */
static void sk_log(int level, const char *fmt, ...) {
    char msg[512];
    va_list ap;
    if (level > sk_log_level) return;
    va_start(ap, fmt);
    vsnprintf(msg, sizeof(msg), fmt, ap);
    va_end(ap);
    if (level <= 1 && sk_log_path[0]) {
        FILE *f;
        pthread_mutex_lock(&sk_lock);
        f = fopen(sk_log_path, "a");
        if (f) {
            time_t now = time(NULL);
            char ts[32];
            strftime(ts, sizeof(ts), "%Y-%m-%d %H:%M:%S", localtime(&now));
            fprintf(f, "%s E softkey: %s\n", ts, msg);
            fclose(f);
        }
        pthread_mutex_unlock(&sk_lock);
    }
    if (sk_log_sink) sk_log_sink(level, "softkey", msg);
}

/* ---------------------------------------------------------------- device serial */

static char sk_store_dir[1024];
static char sk_serial[SK_SERIAL_LEN + 1];

/* directory that keeps the device seed (softkey.device); set from the JNI init's log path */
static void sk_set_store_dir_from(const char *path) {
    const char *slash;
    pthread_mutex_lock(&sk_lock);
    sk_store_dir[0] = 0;
    if (path && (slash = strrchr(path, '/')) != NULL && slash != path) {
        size_t n = (size_t) (slash - path);
        if (n < sizeof(sk_store_dir)) {
            memcpy(sk_store_dir, path, n);
            sk_store_dir[n] = 0;
            mkdir(sk_store_dir, 0700);
        }
    }
    sk_serial[0] = 0;
    pthread_mutex_unlock(&sk_lock);
}

static size_t sk_read_file(const char *path, uint8_t *buf, size_t cap) {
    size_t n = 0;
    FILE *f = fopen(path, "rb");
    if (f) {
        n = fread(buf, 1, cap, f);
        fclose(f);
    }
    return n;
}

/* 16 upper-case hex characters: SHA-256("device" 0x00 ‖ seed)[0..8]. seed = softkey.device in the
 * store directory (16 random bytes, made on first use) or, without one, this machine's id and the
 * user id. */
static const char *sk_device_serial(void) {
    pthread_mutex_lock(&sk_lock);
    if (!sk_serial[0]) {
        uint8_t seed[256], h[32];
        size_t n = 0;
        sk_sha256_ctx s;
        if (sk_store_dir[0]) {
            char p[1100];
            snprintf(p, sizeof(p), "%s/softkey.device", sk_store_dir);
            n = sk_read_file(p, seed, 16);
            if (n != 16) {
                FILE *f;
                sk_random(seed, 16);
                n = 16;
                f = fopen(p, "wb");
                if (f) { fwrite(seed, 1, 16, f); fclose(f); }
            }
        } else {
            n = sk_read_file("/etc/machine-id", seed, 64);
            if (n == 0) n = sk_read_file("/var/lib/dbus/machine-id", seed, 64);
            if (n == 0 && gethostname((char *) seed, 64) == 0) n = strnlen((char *) seed, 64);
            n += (size_t) snprintf((char *) seed + n, sizeof(seed) - n, ":%u", (unsigned) getuid());
        }
        sk_sha256_init(&s);
        sk_sha256_update(&s, "device", 7);
        sk_sha256_update(&s, seed, n);
        sk_sha256_final(&s, h);
        sk_hex(h, 8, sk_serial, 1);
    }
    pthread_mutex_unlock(&sk_lock);
    return sk_serial;
}

/* ---------------------------------------------------------------- packs and contexts */

typedef struct {
    char name[SK_NAME_MAX];
    int32_t ids[SK_MAX_SUBIDS];
    int n;
} sk_subdm;

typedef struct {
    char name[SK_NAME_MAX];
    uint8_t key[32];
    int maker;
    int nids;   /* own ids: the pack's first, then imported ones */
    int nbase;  /* how many came with the pack */
    char ids[SK_MAX_IDS][SK_ID_MAX];
    int nsub;
    sk_subdm sub[SK_MAX_SUBDM];
} sk_domain;

#define SK_CTX_MAGIC 0x534b4354u /* "SKCT" */
#define SK_EX_MAGIC  0x534b4558u /* "SKEX" */

typedef struct {
    uint32_t magic;
    int ndomains;
    sk_domain dom[SK_MAX_DOMAINS];
    uint8_t last_chal[SK_CHAL_LEN];
    int has_chal;
    uint8_t session[32];     /* exchanged key of the domain API (ccks_exchange) */
    int has_session;
    char param[SK_NAME_MAX];
    uint8_t *out;            /* buffer handed out by the maker API */
    size_t outlen;
} sk_ctx;

typedef struct {
    uint32_t magic;
    uint8_t key[32];
} sk_exctx;

static int sk_valid_ctx(const sk_ctx *c) {
    return c != NULL && c->magic == SK_CTX_MAGIC && c->ndomains > 0;
}

static sk_domain *sk_find_domain(sk_ctx *c, const char *name) {
    int i;
    if (!sk_valid_ctx(c)) return NULL;
    if (name == NULL || !name[0]) return &c->dom[0];
    for (i = 0; i < c->ndomains; i++)
        if (strcmp(c->dom[i].name, name) == 0) return &c->dom[i];
    return NULL;
}

static int sk_own_id(const sk_domain *d, const char *id, size_t idlen) {
    int i;
    for (i = 0; i < d->nids; i++)
        if (strlen(d->ids[i]) == idlen && memcmp(d->ids[i], id, idlen) == 0) return i;
    return -1;
}

static int sk_add_id(sk_domain *d, const char *id, size_t idlen) {
    if (idlen == 0 || idlen >= SK_ID_MAX) return SK_ERR_ARG;
    if (sk_own_id(d, id, idlen) >= 0) return SK_OK;
    if (d->nids >= SK_MAX_IDS) return SK_ERR_BUF;
    memcpy(d->ids[d->nids], id, idlen);
    d->ids[d->nids][idlen] = 0;
    d->nids++;
    return SK_OK;
}

static char *sk_trim(char *s) {
    char *e;
    while (*s == ' ' || *s == '\t' || *s == '\r') s++;
    e = s + strlen(s);
    while (e > s && (e[-1] == ' ' || e[-1] == '\t' || e[-1] == '\r')) *--e = 0;
    return s;
}

/* Parses a text pack into c (which it clears). SK_OK or SK_ERR_PACK. */
static int sk_parse_pack(const uint8_t *data, size_t len, sk_ctx *c) {
    char *text, *line, *save = NULL;
    int first = 1, rc = SK_OK, haskey[SK_MAX_DOMAINS] = {0};
    sk_domain *d = NULL;
    memset(c, 0, sizeof(*c));
    c->magic = SK_CTX_MAGIC;
    if (data == NULL || len == 0 || memchr(data, 0, len) != NULL) return SK_ERR_PACK;
    text = (char *) malloc(len + 1);
    if (!text) return SK_ERR_PACK;
    memcpy(text, data, len);
    text[len] = 0;
    for (line = strtok_r(text, "\n", &save); line; line = strtok_r(NULL, "\n", &save)) {
        char *l = sk_trim(line), *colon, *v;
        if (!*l || *l == '#') continue;
        if (first) {
            if (strcmp(l, "softkey-pack 1") != 0) { rc = SK_ERR_PACK; break; }
            first = 0;
            continue;
        }
        colon = strchr(l, ':');
        if (!colon) { rc = SK_ERR_PACK; break; }
        *colon = 0;
        v = sk_trim(colon + 1);
        l = sk_trim(l);
        if (strcmp(l, "domain") == 0) {
            if (c->ndomains >= SK_MAX_DOMAINS || !*v || strlen(v) >= SK_NAME_MAX) { rc = SK_ERR_PACK; break; }
            d = &c->dom[c->ndomains++];
            strcpy(d->name, v);
        } else if (!d) {
            rc = SK_ERR_PACK; break;
        } else if (strcmp(l, "key") == 0) {
            if (strlen(v) != 64 || sk_unhex(v, 32, d->key) != 0) { rc = SK_ERR_PACK; break; }
            haskey[c->ndomains - 1] = 1;
        } else if (strcmp(l, "role") == 0) {
            if (strcmp(v, "maker") == 0) d->maker = 1;
            else if (strcmp(v, "holder") == 0) d->maker = 0;
            else { rc = SK_ERR_PACK; break; }
        } else if (strcmp(l, "id") == 0) {
            if (sk_add_id(d, v, strlen(v)) != SK_OK) { rc = SK_ERR_PACK; break; }
        } else if (strcmp(l, "subdm") == 0) {
            char *sp = strpbrk(v, " \t"), *num, *s2 = NULL;
            sk_subdm *sd;
            if (!sp || d->nsub >= SK_MAX_SUBDM) { rc = SK_ERR_PACK; break; }
            *sp = 0;
            if (strlen(v) >= SK_NAME_MAX) { rc = SK_ERR_PACK; break; }
            sd = &d->sub[d->nsub++];
            strcpy(sd->name, v);
            for (num = strtok_r(sp + 1, ", \t", &s2); num; num = strtok_r(NULL, ", \t", &s2)) {
                char *end;
                long x = strtol(num, &end, 10);
                if (*end || sd->n >= SK_MAX_SUBIDS) { rc = SK_ERR_PACK; break; }
                sd->ids[sd->n++] = (int32_t) x;
            }
            if (rc) break;
        } else {
            rc = SK_ERR_PACK; break;
        }
    }
    free(text);
    if (rc == SK_OK && (first || c->ndomains == 0)) rc = SK_ERR_PACK;
    if (rc == SK_OK) {
        int i;
        for (i = 0; i < c->ndomains; i++) {
            if (!haskey[i]) { rc = SK_ERR_PACK; break; }
            c->dom[i].nbase = c->dom[i].nids;
        }
    }
    return rc;
}

/* Writes domain d as pack text (role holder) with the one id; returns malloc'd text. */
static char *sk_write_pack(const sk_domain *d, const char *id, const char *subdms, size_t *outlen) {
    char hex[65];
    size_t cap = 256 + strlen(d->name) + strlen(id) + (subdms ? strlen(subdms) : 0);
    char *out = (char *) malloc(cap);
    int n;
    if (!out) return NULL;
    sk_hex(d->key, 32, hex, 0);
    n = snprintf(out, cap, "softkey-pack 1\ndomain: %s\nkey: %s\nrole: holder\nid: %s\n", d->name, hex, id);
    if (subdms && *subdms) n += snprintf(out + n, cap - (size_t) n, "subdm: %s %s\n", id, subdms);
    *outlen = (size_t) n;
    return out;
}

/* ---------------------------------------------------------------- keys, sealing, signatures */

/* key of an id in a sub-domain: HMAC(D, "id" 0 ‖ be32(subdm) ‖ id) */
static void sk_id_key(const sk_domain *d, int32_t subdm, const uint8_t *id, size_t idlen, uint8_t out[32]) {
    uint8_t s[4];
    sk_be32(s, (uint32_t) subdm);
    sk_kdf(d->key, "id", s, 4, id, idlen, out);
}

static void sk_id_fp(const uint8_t *id, size_t idlen, uint8_t out[8]) {
    uint8_t h[32];
    sk_sha256(id, idlen, h);
    memcpy(out, h, 8);
}

/* keystream XOR + tag over hdr ‖ ct with kenc/kmac derived from k and hdr */
static void sk_crypt(const uint8_t k[32], const uint8_t *hdr, size_t hlen, const uint8_t *in, size_t n,
                     uint8_t *out) {
    uint8_t kenc[32], block[32], ctr[4];
    size_t i;
    sk_kdf(k, "enc", hdr, hlen, NULL, 0, kenc);
    for (i = 0; i < n; i++) {
        if (i % 32 == 0) {
            sk_hmac m;
            sk_be32(ctr, (uint32_t) (i / 32));
            sk_hmac_init(&m, kenc, 32);
            sk_hmac_update(&m, ctr, 4);
            sk_hmac_final(&m, block);
        }
        out[i] = in[i] ^ block[i % 32];
    }
}

static void sk_tag(const uint8_t k[32], const uint8_t *hdr, size_t hlen, const uint8_t *ct, size_t n,
                   uint8_t out[SK_TAG_LEN]) {
    uint8_t kmac[32], t[32];
    sk_hmac m;
    sk_kdf(k, "mac", hdr, hlen, NULL, 0, kmac);
    sk_hmac_init(&m, kmac, 32);
    sk_hmac_update(&m, hdr, hlen);
    sk_hmac_update(&m, ct, n);
    sk_hmac_final(&m, t);
    memcpy(out, t, SK_TAG_LEN);
}

/* out = hdr ‖ E(in) ‖ tag; out must hold hlen + n + 16 */
static void sk_seal_raw(const uint8_t k[32], const uint8_t *hdr, size_t hlen, const uint8_t *in, size_t n,
                        uint8_t *out) {
    memmove(out + hlen, in, n);
    memcpy(out, hdr, hlen);
    sk_crypt(k, out, hlen, out + hlen, n, out + hlen);
    sk_tag(k, out, hlen, out + hlen, n, out + hlen + n);
}

/* opens hdr ‖ ct ‖ tag (hlen known) into out (len - hlen - 16 bytes) */
static int sk_open_raw(const uint8_t k[32], const uint8_t *in, size_t len, size_t hlen, uint8_t *out,
                       size_t *outlen) {
    uint8_t t[SK_TAG_LEN];
    size_t n;
    if (len < hlen + SK_TAG_LEN) return SK_ERR_FORMAT;
    n = len - hlen - SK_TAG_LEN;
    sk_tag(k, in, hlen, in + hlen, n, t);
    if (!sk_equal(t, in + hlen + n, SK_TAG_LEN)) return SK_ERR_VERIFY;
    sk_crypt(k, in, hlen, in + hlen, n, out);
    *outlen = n;
    return SK_OK;
}

/* SKE1: sealed to an id of domain d (anyone holding d can seal) */
static int sk_seal_to_id(const sk_domain *d, int alg, int dtype, int32_t subdm, const uint8_t *id,
                         size_t idlen, const uint8_t *in, size_t n, uint8_t *out, size_t cap, size_t *outlen) {
    uint8_t hdr[SK_E_HDR], k[32];
    if (!id || idlen == 0) return SK_ERR_ARG;
    if (cap < SK_E_HDR + n + SK_TAG_LEN) return SK_ERR_BUF;
    memcpy(hdr, "SKE1", 4);
    hdr[4] = (uint8_t) alg;
    hdr[5] = (uint8_t) dtype;
    sk_be32(hdr + 6, (uint32_t) subdm);
    sk_id_fp(id, idlen, hdr + 10);
    sk_random(hdr + 18, 16);
    sk_id_key(d, subdm, id, idlen, k);
    sk_seal_raw(k, hdr, SK_E_HDR, in, n, out);
    *outlen = SK_E_HDR + n + SK_TAG_LEN;
    return SK_OK;
}

/* Opens SKE1 for one of d's own ids. id NULL: the own id the fingerprint names. alg/dtype < 0: any. */
static int sk_open_for_id(const sk_domain *d, int alg, int dtype, const uint8_t *id, size_t idlen,
                          const uint8_t *in, size_t len, uint8_t *out, size_t cap, size_t *outlen) {
    uint8_t fp[8], k[32];
    int32_t subdm;
    int i, idx = -1;
    if (len < SK_E_HDR + SK_TAG_LEN || memcmp(in, "SKE1", 4) != 0) return SK_ERR_FORMAT;
    if (cap < len - SK_E_HDR - SK_TAG_LEN) return SK_ERR_BUF;
    if (id) {
        idx = sk_own_id(d, (const char *) id, idlen);
        if (idx < 0) return SK_ERR_NOID;
        sk_id_fp(id, idlen, fp);
        if (memcmp(fp, in + 10, 8) != 0) return SK_ERR_NOID;
    } else {
        for (i = 0; i < d->nids && idx < 0; i++) {
            sk_id_fp((const uint8_t *) d->ids[i], strlen(d->ids[i]), fp);
            if (memcmp(fp, in + 10, 8) == 0) idx = i;
        }
        if (idx < 0) return SK_ERR_NOID;
    }
    if ((alg >= 0 && in[4] != (uint8_t) alg) || (dtype >= 0 && in[5] != (uint8_t) dtype)) return SK_ERR_ALG;
    subdm = (int32_t) sk_get_be32(in + 6);
    sk_id_key(d, subdm, (const uint8_t *) d->ids[idx], strlen(d->ids[idx]), k);
    return sk_open_raw(k, in, len, SK_E_HDR, out, outlen);
}

/* 00 00 00 21 ‖ HMAC(idkey, "sig" 0 ‖ data)[0..29] */
static void sk_sign_raw(const sk_domain *d, int32_t subdm, const uint8_t *id, size_t idlen,
                        const uint8_t *data, size_t n, uint8_t out[SK_SIG_LEN]) {
    uint8_t k[32], t[32];
    sk_id_key(d, subdm, id, idlen, k);
    sk_kdf(k, "sig", data, n, NULL, 0, t);
    sk_be32(out, SK_SIG_LEN);
    memcpy(out + 4, t, SK_SIG_LEN - 4);
}

static int sk_sign_check_raw(const sk_domain *d, int32_t subdm, const uint8_t *id, size_t idlen,
                             const uint8_t *data, size_t n, const uint8_t *sig, size_t siglen) {
    uint8_t want[SK_SIG_LEN];
    if (!id || idlen == 0 || !sig) return SK_ERR_ARG;
    if (siglen != SK_SIG_LEN && siglen != SK_SIG_LEN - 4) return SK_ERR_VERIFY;
    sk_sign_raw(d, subdm, id, idlen, data, n, want);
    /* 29 bytes: the signature without its length prefix (as a coupon QR carries it) */
    return sk_equal(want + SK_SIG_LEN - siglen, sig, siglen) ? SK_OK : SK_ERR_VERIFY;
}

/* challenge = serial(16) ‖ nonce(16) ‖ HMAC(D, "chal" 0 ‖ serial ‖ nonce)[0..8] */
static void sk_make_challenge(const sk_domain *d, uint8_t out[SK_CHAL_LEN]) {
    uint8_t t[32];
    memcpy(out, sk_device_serial(), SK_SERIAL_LEN);
    sk_random(out + SK_SERIAL_LEN, 16);
    sk_kdf(d->key, "chal", out, 32, NULL, 0, t);
    memcpy(out + 32, t, 8);
}

static int sk_check_challenge(const sk_domain *d, const uint8_t *chal, size_t len, int this_device) {
    uint8_t t[32];
    if (!chal || len != SK_CHAL_LEN) return SK_ERR_CHAL;
    sk_kdf(d->key, "chal", chal, 32, NULL, 0, t);
    if (!sk_equal(t, chal + 32, 8)) return SK_ERR_CHAL;
    if (this_device && memcmp(chal, sk_device_serial(), SK_SERIAL_LEN) != 0) return SK_ERR_DEVICE;
    return SK_OK;
}

/* SKI1: "SKI1" nonce(8) ct tag, key HMAC(D, "init" 0 ‖ challenge) */
static int sk_init_seal(const sk_domain *d, const uint8_t *chal, size_t clen, const uint8_t *in, size_t n,
                        uint8_t *out, size_t cap, size_t *outlen) {
    uint8_t k[32], hdr[SK_I_HDR];
    int rc = sk_check_challenge(d, chal, clen, 0);
    if (rc) return rc;
    if (cap < SK_I_HDR + n + SK_TAG_LEN) return SK_ERR_BUF;
    memcpy(hdr, "SKI1", 4);
    sk_random(hdr + 4, 8);
    sk_kdf(d->key, "init", chal, clen, NULL, 0, k);
    sk_seal_raw(k, hdr, SK_I_HDR, in, n, out);
    *outlen = SK_I_HDR + n + SK_TAG_LEN;
    return SK_OK;
}

static int sk_init_open(const sk_domain *d, const uint8_t *chal, size_t clen, const uint8_t *in, size_t len,
                        uint8_t *out, size_t cap, size_t *outlen) {
    uint8_t k[32];
    int rc = sk_check_challenge(d, chal, clen, 1);
    if (rc) return rc;
    if (len < SK_I_HDR + SK_TAG_LEN || memcmp(in, "SKI1", 4) != 0) return SK_ERR_FORMAT;
    if (cap < len - SK_I_HDR - SK_TAG_LEN) return SK_ERR_BUF;
    sk_kdf(d->key, "init", chal, clen, NULL, 0, k);
    return sk_open_raw(k, in, len, SK_I_HDR, out, outlen);
}

/* SKX1: "SKX1" alg nonce(16) ct tag, key = the exchanged key */
static int sk_ex_seal(const uint8_t key[32], int alg, const uint8_t *in, size_t n, uint8_t *out, size_t cap,
                      size_t *outlen) {
    uint8_t hdr[SK_X_HDR];
    if (cap < SK_X_HDR + n + SK_TAG_LEN) return SK_ERR_BUF;
    memcpy(hdr, "SKX1", 4);
    hdr[4] = (uint8_t) alg;
    sk_random(hdr + 5, 16);
    sk_seal_raw(key, hdr, SK_X_HDR, in, n, out);
    *outlen = SK_X_HDR + n + SK_TAG_LEN;
    return SK_OK;
}

static int sk_ex_open(const uint8_t key[32], int alg, const uint8_t *in, size_t len, uint8_t *out, size_t cap,
                      size_t *outlen) {
    if (len < SK_X_HDR + SK_TAG_LEN || memcmp(in, "SKX1", 4) != 0) return SK_ERR_FORMAT;
    if (in[4] != (uint8_t) alg) return SK_ERR_ALG;
    if (cap < len - SK_X_HDR - SK_TAG_LEN) return SK_ERR_BUF;
    return sk_open_raw(key, in, len, SK_X_HDR, out, outlen);
}

/* Builds a context from a pack: text, or SKE1 sealed to an own id of enc's first domain. */
static int sk_load_pack(const uint8_t *data, size_t len, sk_ctx *enc, sk_ctx *out) {
    if (data && len >= 4 && memcmp(data, "SKE1", 4) == 0) {
        uint8_t *plain;
        size_t n = 0;
        int rc;
        if (!sk_valid_ctx(enc)) return SK_ERR_ARG;
        plain = (uint8_t *) malloc(len);
        if (!plain) return SK_ERR_BUF;
        rc = sk_open_for_id(&enc->dom[0], -1, -1, NULL, 0, data, len, plain, len, &n);
        if (rc == SK_OK) rc = sk_parse_pack(plain, n, out);
        free(plain);
        return rc;
    }
    return sk_parse_pack(data, len, out);
}

/* Adds the ids of the pack's domains to the same domains (same name and key) of c. */
static int sk_merge_pack(sk_ctx *c, const sk_ctx *p, const char *only_domain) {
    int i, j, rc;
    for (i = 0; i < p->ndomains; i++) {
        const sk_domain *pd = &p->dom[i];
        sk_domain *d;
        if (only_domain && strcmp(pd->name, only_domain) != 0) return SK_ERR_DOMAIN;
        d = sk_find_domain(c, pd->name);
        if (!d || memcmp(d->key, pd->key, 32) != 0) return SK_ERR_DOMAIN;
        for (j = 0; j < pd->nids; j++)
            if ((rc = sk_add_id(d, pd->ids[j], strlen(pd->ids[j]))) != SK_OK) return rc;
    }
    return SK_OK;
}

static size_t sk_in_len(const void *lenptr, size_t dflt) {
    if (!lenptr) return dflt;
    return (size_t) (*(const int *) lenptr > 0 ? *(const int *) lenptr : 0);
}

static void sk_set_len(void *lenptr, size_t n) {
    if (lenptr) *(int *) lenptr = (int) n;
}

/* ---------------------------------------------------------------- receipt QR codes */

/* header(6) ‖ Base64url(data ‖ SHA-256(header ‖ data)[0..4]) */
static int sk_qr_encode(const char *header, const uint8_t *data, size_t n, char *out, size_t cap,
                        size_t *outlen) {
    uint8_t *buf, h[32];
    sk_sha256_ctx s;
    size_t hl;
    if (!header || strlen(header) != 6 || (!data && n)) return SK_ERR_ARG;
    if (cap < 6 + ((n + 4) * 4 + 2) / 3 + 1) return SK_ERR_BUF;
    buf = (uint8_t *) malloc(n + 4);
    if (!buf) return SK_ERR_BUF;
    if (n) memcpy(buf, data, n);
    sk_sha256_init(&s);
    sk_sha256_update(&s, header, 6);
    sk_sha256_update(&s, data, n);
    sk_sha256_final(&s, h);
    memcpy(buf + n, h, 4);
    memcpy(out, header, 6);
    hl = sk_b64url(buf, n + 4, out + 6);
    free(buf);
    *outlen = 6 + hl;
    return SK_OK;
}

/* out = header bytes ‖ data */
static int sk_qr_decode(const char *code, uint8_t *out, size_t cap, size_t *outlen) {
    size_t len;
    long n;
    uint8_t *buf, h[32];
    sk_sha256_ctx s;
    if (!code || (len = strlen(code)) < 6 + 6) return SK_ERR_FORMAT;
    buf = (uint8_t *) malloc(len);
    if (!buf) return SK_ERR_BUF;
    n = sk_unb64(code + 6, len - 6, buf);
    if (n < 4) { free(buf); return SK_ERR_FORMAT; }
    sk_sha256_init(&s);
    sk_sha256_update(&s, code, 6);
    sk_sha256_update(&s, buf, (size_t) n - 4);
    sk_sha256_final(&s, h);
    if (memcmp(h, buf + n - 4, 4) != 0) { free(buf); return SK_ERR_VERIFY; }
    if (cap < 6 + (size_t) n - 4) { free(buf); return SK_ERR_BUF; }
    memcpy(out, code, 6);
    memcpy(out + 6, buf, (size_t) n - 4);
    *outlen = 6 + (size_t) n - 4;
    free(buf);
    return SK_OK;
}

#endif
