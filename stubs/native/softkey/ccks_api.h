/*
 * Part of the softkey stand-in (included by softkey.c): the domain-named API behind ICCKSUtil
 * (CCKSUtil). Same contexts, packs and crypto as the ISoftkey API; domains are named per call.
 */

static sk_ctx *sk_load_file_ctx(const char *path, sk_ctx *enc, int *rc) {
    uint8_t *buf;
    size_t n;
    FILE *f;
    sk_ctx *c;
    if (!path || !*path) { *rc = SK_ERR_ARG; return NULL; }
    f = fopen(path, "rb");
    if (!f) { *rc = SK_ERR_IO; return NULL; }
    buf = (uint8_t *) malloc(1 << 20);
    if (!buf) { fclose(f); *rc = SK_ERR_BUF; return NULL; }
    n = fread(buf, 1, 1 << 20, f);
    fclose(f);
    c = sk_new_ctx(buf, n, enc, rc);
    free(buf);
    return c;
}

static int sk_put_name(const char *s, uint8_t *buf, void *len, size_t cap) {
    size_t n = strlen(s);
    if (!buf || !len) return SK_ERR_ARG;
    if (n > cap) return SK_ERR_BUF;
    memcpy(buf, s, n);
    if (n < cap) buf[n] = 0;
    /* an int is written: the caller's ByteByReference reads its low byte */
    *(int *) len = (int) n;
    return SK_OK;
}

int se_init_operator(void **ref, const char *packPath, const char *msePath, const char *logPath) {
    sk_ctx *mse = NULL, *c;
    int rc = SK_OK;
    if (!ref) return SK_ERR_ARG;
    if (logPath && *logPath) sk_start_log(logPath, sk_log_level);
    if (msePath && *msePath) {
        mse = sk_load_file_ctx(msePath, NULL, &rc);
        if (!mse) return rc;
    }
    c = sk_load_file_ctx(packPath, mse, &rc);
    sk_free_ctx(mse);
    if (!c) { sk_log(1, "se_init_operator %s: 0x%08X", packPath ? packPath : "", rc); return rc; }
    *ref = c;
    return SK_OK;
}

int se_init_operator_ctx(void **ref, const char *packPath, void *mse, const char *logPath) {
    sk_ctx *c;
    int rc = SK_OK;
    if (!ref) return SK_ERR_ARG;
    if (logPath && *logPath) sk_start_log(logPath, sk_log_level);
    c = sk_load_file_ctx(packPath, (sk_ctx *) mse, &rc);
    if (!c) return rc;
    *ref = c;
    return SK_OK;
}

int se_free_operator(void *ctx) {
    if (!sk_valid_ctx((sk_ctx *) ctx)) return SK_ERR_ARG;
    sk_free_ctx((sk_ctx *) ctx);
    return SK_OK;
}

int se_get_dmname_count_by_file(const char *path, int *count) {
    int rc;
    sk_ctx *c = sk_load_file_ctx(path, NULL, &rc);
    if (!c || !count) { sk_free_ctx(c); return c ? SK_ERR_ARG : rc; }
    *count = c->ndomains;
    sk_free_ctx(c);
    return SK_OK;
}

int se_get_dmname_by_file(int position, uint8_t *name, void *len, const char *path) {
    int rc;
    sk_ctx *c = sk_load_file_ctx(path, NULL, &rc);
    if (!c) return rc;
    rc = position < 1 || position > c->ndomains ? SK_ERR_DOMAIN : sk_put_name(c->dom[position - 1].name, name, len, 127);
    sk_free_ctx(c);
    return rc;
}

int se_rmv_ext_id(void *ctx, const char *domain) {
    sk_domain *d = sk_find_domain((sk_ctx *) ctx, domain);
    if (!d) return SK_ERR_DOMAIN;
    d->nids = d->nbase;
    return SK_OK;
}

int ccks_get_domain_number_by_se(void *ctx, int *count) {
    sk_ctx *c = (sk_ctx *) ctx;
    if (!sk_valid_ctx(c) || !count) return SK_ERR_ARG;
    *count = c->ndomains;
    return SK_OK;
}

int ccks_get_domain_by_se(void *ctx, int position, uint8_t *name, void *len) {
    sk_ctx *c = (sk_ctx *) ctx;
    if (!sk_valid_ctx(c)) return SK_ERR_ARG;
    if (position < 1 || position > c->ndomains) return SK_ERR_DOMAIN;
    return sk_put_name(c->dom[position - 1].name, name, len, 127);
}

int ccks_get_id_number(void *ctx, const char *domain, int *count) {
    sk_domain *d = sk_find_domain((sk_ctx *) ctx, domain);
    if (!d || !count) return SK_ERR_DOMAIN;
    *count = d->nids;
    return SK_OK;
}

int ccks_get_id(void *ctx, const char *domain, int position, uint8_t *id, int *len) {
    sk_domain *d = sk_find_domain((sk_ctx *) ctx, domain);
    if (!d) return SK_ERR_DOMAIN;
    if (position < 1 || position > d->nids) return SK_ERR_NOID;
    return sk_put_name(d->ids[position - 1], id, len, SK_ID_MAX);
}

/* ids of the named domain over every live context, in order */
static const char *sk_ckeys_id(const char *domain, int index, int *count) {
    int i, j, n = 0;
    const char *found = NULL;
    pthread_mutex_lock(&sk_lock);
    for (i = 0; i < SK_MAX_LIVE; i++) {
        sk_ctx *c = sk_live[i];
        if (!sk_valid_ctx(c)) continue;
        for (j = 0; j < c->ndomains; j++) {
            sk_domain *d = &c->dom[j];
            int k;
            if (!domain || strcmp(d->name, domain) != 0) continue;
            for (k = 0; k < d->nids; k++, n++)
                if (n == index) found = d->ids[k];
        }
    }
    pthread_mutex_unlock(&sk_lock);
    if (count) *count = n;
    return found;
}

int ccks_get_ckeys_num(const char *domain, int *count) {
    if (!domain || !count) return SK_ERR_ARG;
    sk_ckeys_id(domain, -1, count);
    return SK_OK;
}

int ccks_get_ckeysId_by_idx(const char *domain, int index, uint8_t *id, int *len) {
    const char *s = sk_ckeys_id(domain, index, NULL);
    if (!s) return SK_ERR_NOID;
    return sk_put_name(s, id, len, SK_ID_MAX);
}

/* sub-domain ids listed under the id, as big-endian int32s */
int ccks_get_subdmids(void *ctx, const char *domain, int dlen, const char *id, int idlen, uint8_t *out, int *count) {
    sk_domain *d = sk_find_domain((sk_ctx *) ctx, domain);
    int i, j;
    (void) dlen;
    if (!d || !id || !out || !count) return SK_ERR_ARG;
    for (i = 0; i < d->nsub; i++) {
        const sk_subdm *sd = &d->sub[i];
        if ((int) strlen(sd->name) != idlen || memcmp(sd->name, id, (size_t) idlen) != 0) continue;
        for (j = 0; j < sd->n; j++) sk_be32(out + 4 * j, (uint32_t) sd->ids[j]);
        *count = sd->n;
        return SK_OK;
    }
    return SK_ERR_NOID;
}

int ccks_get_challenge_code(void *ctx, const char *domain, uint8_t *out, int *len) {
    sk_ctx *c = (sk_ctx *) ctx;
    sk_domain *d = sk_find_domain(c, domain);
    if (!d || !out || !len) return SK_ERR_DOMAIN;
    if (sk_in_len(len, 0) < SK_CHAL_LEN) return SK_ERR_BUF;
    sk_make_challenge(d, c->last_chal);
    c->has_chal = 1;
    memcpy(out, c->last_chal, SK_CHAL_LEN);
    *len = SK_CHAL_LEN;
    return SK_OK;
}

int ccks_get_hardware_number(void *ctx, const char *domain, uint8_t *out, int *len) {
    (void) ctx; (void) domain;
    if (!out || !len) return SK_ERR_ARG;
    if (sk_in_len(len, 0) < SK_SERIAL_LEN) return SK_ERR_BUF;
    memcpy(out, sk_device_serial(), SK_SERIAL_LEN);
    *len = SK_SERIAL_LEN;
    return SK_OK;
}

/* key must be the id's key K(id, 0) (maker_get_key raw); then the id becomes an own id */
int ccks_import_key(void *ctx, const char *domain, const uint8_t *key, int keylen, const uint8_t *id, int idlen) {
    sk_domain *d = sk_find_domain((sk_ctx *) ctx, domain);
    uint8_t want[32];
    if (!d || !key || !id || idlen <= 0) return SK_ERR_ARG;
    sk_id_key(d, 0, id, (size_t) idlen, want);
    if (keylen != 32 || !sk_equal(want, key, 32)) return SK_ERR_VERIFY;
    return sk_add_id(d, (const char *) id, (size_t) idlen);
}

int ccks_import_keys(void *ctx, const char *domain, const char *packPath) {
    sk_ctx *c = (sk_ctx *) ctx, *p;
    int rc;
    if (!sk_valid_ctx(c)) return SK_ERR_ARG;
    p = sk_load_file_ctx(packPath, c, &rc);
    if (!p) return rc;
    rc = sk_merge_pack(c, p, domain);
    sk_free_ctx(p);
    return rc;
}

int ccks_import_keys_encipher(void *ctx, const char *domain, int dlen, const uint8_t *pack, int len) {
    sk_ctx *c = (sk_ctx *) ctx, *p;
    int rc;
    (void) dlen;
    if (!sk_valid_ctx(c) || !pack || len <= 0) return SK_ERR_ARG;
    p = sk_new_ctx(pack, (size_t) len, c, &rc);
    if (!p) return rc;
    rc = sk_merge_pack(c, p, domain);
    sk_free_ctx(p);
    return rc;
}

int ccks_get_id_encipher(void *ctx, const uint8_t *pack, int len, int position, uint8_t *id, int *idlen) {
    sk_ctx *c = (sk_ctx *) ctx, *p;
    int rc;
    if (!sk_valid_ctx(c) || !pack || len <= 0) return SK_ERR_ARG;
    p = sk_new_ctx(pack, (size_t) len, c, &rc);
    if (!p) return rc;
    rc = position < 1 || position > p->dom[0].nids ? SK_ERR_NOID
            : sk_put_name(p->dom[0].ids[position - 1], id, idlen, SK_ID_MAX);
    sk_free_ctx(p);
    return rc;
}

int ccks_sign(void *ctx, const char *domain, const uint8_t *id, int idlen, int subdm, const uint8_t *data, int dlen,
              uint8_t *sig, int *siglen) {
    sk_domain *d = sk_find_domain((sk_ctx *) ctx, domain);
    if (!d) return SK_ERR_DOMAIN;
    if (!id || idlen <= 0 || (!data && dlen) || dlen < 0 || !sig || !siglen) return SK_ERR_ARG;
    if (sk_own_id(d, (const char *) id, (size_t) idlen) < 0) return SK_ERR_NOID;
    if (sk_in_len(siglen, 0) < SK_SIG_LEN) return SK_ERR_BUF;
    sk_sign_raw(d, subdm, id, (size_t) idlen, data, (size_t) dlen, sig);
    *siglen = SK_SIG_LEN;
    return SK_OK;
}

int ccks_sign_check(void *ctx, const char *domain, const uint8_t *id, int idlen, int subdm, const uint8_t *data,
                    int dlen, const uint8_t *sig, int siglen) {
    sk_domain *d = sk_find_domain((sk_ctx *) ctx, domain);
    if (!d) return SK_ERR_DOMAIN;
    if (idlen <= 0 || dlen < 0 || siglen < 0) return SK_ERR_ARG;
    return sk_sign_check_raw(d, subdm, id, (size_t) idlen, data, (size_t) dlen, sig, (size_t) siglen);
}

/* ckeysType 0x80: sealed to the id (SKE1); otherwise under the context's exchanged key (SKX1) */
int ccks_encipher(void *ctx, const char *domain, int ckeys, int alg, const uint8_t *id, int idlen, int subdm,
                  const uint8_t *in, int inlen, uint8_t *out, int *outlen) {
    sk_ctx *c = (sk_ctx *) ctx;
    sk_domain *d = sk_find_domain(c, domain);
    size_t n = 0;
    int rc;
    if (!d) return SK_ERR_DOMAIN;
    if (!in || inlen < 0 || !out || !outlen) return SK_ERR_ARG;
    if (ckeys == 0x80)
        rc = sk_seal_to_id(d, alg, 1, subdm, id, (size_t) (idlen > 0 ? idlen : 0), in, (size_t) inlen, out,
                           sk_in_len(outlen, 0), &n);
    else if (!c->has_session)
        rc = SK_ERR_ARG;
    else
        rc = sk_ex_seal(c->session, alg, in, (size_t) inlen, out, sk_in_len(outlen, 0), &n);
    if (rc) return rc;
    *outlen = (int) n;
    return SK_OK;
}

int ccks_decipher(void *ctx, const char *domain, int ckeys, int alg, const uint8_t *id, int idlen, int subdm,
                  const uint8_t *in, int inlen, uint8_t *out, int *outlen) {
    sk_ctx *c = (sk_ctx *) ctx;
    sk_domain *d = sk_find_domain(c, domain);
    size_t n = 0;
    int rc;
    if (!d) return SK_ERR_DOMAIN;
    if (!in || inlen <= 0 || !out || !outlen) return SK_ERR_ARG;
    if (ckeys == 0x80) {
        if (!id || idlen <= 0) return SK_ERR_ARG;
        rc = sk_open_for_id(d, alg, 1, id, (size_t) idlen, in, (size_t) inlen, out, sk_in_len(outlen, 0), &n);
        if (rc == SK_OK && (int32_t) sk_get_be32(in + 6) != subdm) rc = SK_ERR_VERIFY;
    } else if (!c->has_session) {
        rc = SK_ERR_ARG;
    } else {
        rc = sk_ex_open(c->session, alg, in, (size_t) inlen, out, sk_in_len(outlen, 0), &n);
    }
    if (rc) return rc;
    *outlen = (int) n;
    return SK_OK;
}

/* type 0: new exchanged key, its enkey (sealed to id) into buf; else: open the enkey in buf */
int ccks_exchange(void *ctx, const char *domain, int type, int alg, const uint8_t *id, int idlen, int subdm,
                  uint8_t *buf, int *len) {
    sk_ctx *c = (sk_ctx *) ctx;
    sk_domain *d = sk_find_domain(c, domain);
    uint8_t s[SK_ENKEY_LEN];
    size_t n = 0;
    int rc;
    (void) alg;
    if (!d) return SK_ERR_DOMAIN;
    if (!id || idlen <= 0 || !buf || !len) return SK_ERR_ARG;
    if (type == 0) {
        sk_random(s, 32);
        rc = sk_seal_to_id(d, 0, 1, subdm, id, (size_t) idlen, s, 32, buf, sk_in_len(len, 0), &n);
        if (rc) return rc;
        *len = (int) n;
    } else {
        rc = sk_open_for_id(d, 0, 1, id, (size_t) idlen, buf, sk_in_len(len, 0), s, sizeof(s), &n);
        if (rc) return rc;
        if (n != 32) return SK_ERR_FORMAT;
    }
    memcpy(c->session, s, 32);
    c->has_session = 1;
    return SK_OK;
}

int ccks_init_encipher(void *ctx, const char *domain, const uint8_t *chal, int clen, const uint8_t *in, int inlen,
                       uint8_t *out, int *outlen) {
    sk_domain *d = sk_find_domain((sk_ctx *) ctx, domain);
    size_t n = 0;
    int rc;
    if (!d) return SK_ERR_DOMAIN;
    if (!in || inlen < 0 || !out || !outlen || clen < 0) return SK_ERR_ARG;
    rc = sk_init_seal(d, chal, (size_t) clen, in, (size_t) inlen, out, sk_in_len(outlen, 0), &n);
    if (rc) return rc;
    *outlen = (int) n;
    return SK_OK;
}

int ccks_init_decipher(void *ctx, const char *domain, const uint8_t *in, int inlen, uint8_t *out, int *outlen) {
    sk_ctx *c = (sk_ctx *) ctx;
    sk_domain *d = sk_find_domain(c, domain);
    size_t n = 0;
    int rc;
    if (!d) return SK_ERR_DOMAIN;
    if (!c->has_chal) return SK_ERR_CHAL;
    if (!in || inlen <= 0 || !out || !outlen) return SK_ERR_ARG;
    rc = sk_init_open(d, c->last_chal, SK_CHAL_LEN, in, (size_t) inlen, out, sk_in_len(outlen, 0), &n);
    if (rc) return rc;
    *outlen = (int) n;
    return SK_OK;
}

static uint8_t *sk_trade_msg(int type, const uint8_t *sd, int sdl, const uint8_t *ud, int ul, const uint8_t *ad,
                             int al, size_t *n) {
    uint8_t *m = (uint8_t *) malloc(4 + (size_t) sdl + (size_t) ul + (size_t) al + 1);
    if (!m) return NULL;
    sk_be32(m, (uint32_t) type);
    memcpy(m + 4, sd, (size_t) sdl);
    memcpy(m + 4 + sdl, ud, (size_t) ul);
    memcpy(m + 4 + sdl + ul, ad, (size_t) al);
    *n = 4 + (size_t) sdl + (size_t) ul + (size_t) al;
    return m;
}

int ccks_trade_sign(void *ctx, const char *domain, int dlen, const uint8_t *id, int idlen, const uint8_t *sd, int sdl,
                    int subdm, int type, const uint8_t *ud, int ul, const uint8_t *ad, int al, uint8_t *out,
                    int *outlen) {
    sk_domain *d = sk_find_domain((sk_ctx *) ctx, domain);
    uint8_t *m;
    size_t n, total;
    (void) dlen;
    if (!d) return SK_ERR_DOMAIN;
    if (!id || idlen <= 0 || sdl < 0 || ul < 0 || al < 0 || ul > 65535 || al > 65535 || !out || !outlen)
        return SK_ERR_ARG;
    if (sk_own_id(d, (const char *) id, (size_t) idlen) < 0) return SK_ERR_NOID;
    total = SK_SIG_LEN + 2 + (size_t) ul + 2 + (size_t) al;
    if (sk_in_len(outlen, 0) < total) return SK_ERR_BUF;
    m = sk_trade_msg(type, sd, sdl, ud, ul, ad, al, &n);
    if (!m) return SK_ERR_BUF;
    sk_sign_raw(d, subdm, id, (size_t) idlen, m, n, out);
    free(m);
    out[SK_SIG_LEN] = (uint8_t) (ul >> 8); out[SK_SIG_LEN + 1] = (uint8_t) ul;
    memcpy(out + SK_SIG_LEN + 2, ud, (size_t) ul);
    out[SK_SIG_LEN + 2 + ul] = (uint8_t) (al >> 8); out[SK_SIG_LEN + 3 + ul] = (uint8_t) al;
    memcpy(out + SK_SIG_LEN + 4 + ul, ad, (size_t) al);
    *outlen = (int) total;
    return SK_OK;
}

int ccks_trade_sign_check(void *ctx, const uint8_t *dm, int dmlen, const uint8_t *sd, int sdl, int subdm, int type,
                          const uint8_t *id, int idlen, const uint8_t *sig, int siglen) {
    char name[SK_NAME_MAX];
    sk_domain *d;
    uint8_t *m;
    size_t n;
    int ul, al, rc;
    if (!dm || dmlen <= 0 || dmlen >= SK_NAME_MAX || !sig || sdl < 0) return SK_ERR_ARG;
    memcpy(name, dm, (size_t) dmlen);
    name[dmlen] = 0;
    d = sk_find_domain((sk_ctx *) ctx, name);
    if (!d) return SK_ERR_DOMAIN;
    if (siglen < SK_SIG_LEN + 4) return SK_ERR_VERIFY;
    ul = (sig[SK_SIG_LEN] << 8) | sig[SK_SIG_LEN + 1];
    if (siglen < SK_SIG_LEN + 4 + ul) return SK_ERR_VERIFY;
    al = (sig[SK_SIG_LEN + 2 + ul] << 8) | sig[SK_SIG_LEN + 3 + ul];
    if (siglen != SK_SIG_LEN + 4 + ul + al) return SK_ERR_VERIFY;
    m = sk_trade_msg(type, sd, sdl, sig + SK_SIG_LEN + 2, ul, sig + SK_SIG_LEN + 4 + ul, al, &n);
    if (!m) return SK_ERR_BUF;
    rc = sk_sign_check_raw(d, subdm, id, (size_t) idlen, m, n, sig, SK_SIG_LEN);
    free(m);
    return rc;
}

int csc_qrcode_encode(void *r1, void *r2, int r3, const char *header, const uint8_t *data, int len, char *out,
                      int *outlen) {
    return softkey_qrcode_encode(r1, r2, r3, header, data, len, out, outlen);
}

int csc_qrcode_decode(void *r1, void *r2, int r3, const char *code, uint8_t *out, int *outlen) {
    return softkey_qrcode_decode(r1, r2, r3, code, out, outlen);
}

int set_log_level(int level) {
    sk_log_level = level;
    return level;
}
