/*
 * Part of the softkey stand-in (included by softkey.c): the pack maker behind IMaker (MakerUtil).
 * A maker context comes from a maker pack (role: maker); it makes holder packs for new ids of its
 * first domain. Each returned pointer stays valid until the next call on the context.
 */

static uint8_t *sk_hand_out(sk_ctx *c, const void *data, size_t n, int *outlen) {
    free(c->out);
    c->out = (uint8_t *) malloc(n ? n : 1);
    if (!c->out) return NULL;
    memcpy(c->out, data, n);
    c->outlen = n;
    if (outlen) *outlen = (int) n;
    return c->out;
}

/* the string value of "name":"..." in JSON text (no escapes), or NULL */
static char *sk_json_str(const char *json, const char *name) {
    char key[64];
    const char *p, *e;
    char *v;
    snprintf(key, sizeof(key), "\"%s\"", name);
    p = strstr(json, key);
    if (!p) return NULL;
    p = strchr(p + strlen(key), ':');
    if (!p) return NULL;
    while (*++p == ' ') {}
    if (*p != '"' || !(e = strchr(p + 1, '"'))) return NULL;
    v = (char *) malloc((size_t) (e - p));
    memcpy(v, p + 1, (size_t) (e - p - 1));
    v[e - p - 1] = 0;
    return v;
}

/* the strings of "name":["a","b"] joined with ',', or NULL */
static char *sk_json_list(const char *json, const char *name) {
    char key[64];
    const char *p, *e;
    char *v;
    size_t o = 0;
    snprintf(key, sizeof(key), "\"%s\"", name);
    p = strstr(json, key);
    if (!p || !(p = strchr(p + strlen(key), '[')) || !(e = strchr(p, ']'))) return NULL;
    v = (char *) malloc((size_t) (e - p) + 1);
    for (p++; p < e; p++) {
        if (*p == '"' || *p == ' ') continue;
        v[o++] = *p;
    }
    v[o] = 0;
    return v;
}

void maker_start_log(const char *path, int level) {
    sk_start_log(path, level);
}

void *maker_create_context(const uint8_t *pack, int len) {
    int rc;
    sk_ctx *c;
    if (!pack || len <= 0) return NULL;
    c = sk_new_ctx(pack, (size_t) len, NULL, &rc);
    if (!c) { sk_log(1, "maker pack: 0x%08X", rc); return NULL; }
    if (!c->dom[0].maker) {
        sk_log(1, "maker pack: domain %s is no maker pack", c->dom[0].name);
        sk_free_ctx(c);
        return NULL;
    }
    return c;
}

void maker_destroy_context(void *ctx) {
    sk_free_ctx((sk_ctx *) ctx);
}

/* request: an id, or MakerRequest JSON {"id":"..","subdmIds":[..],...}; gives the holder pack text */
void *maker_make(void *ctx, const char *request, int *outlen) {
    sk_ctx *c = (sk_ctx *) ctx;
    char *id, *subs = NULL, *pack;
    size_t n = 0;
    void *r = NULL;
    if (!sk_valid_ctx(c) || !c->dom[0].maker || !request || !*request) return NULL;
    if (request[0] == '{') {
        id = sk_json_str(request, "id");
        subs = sk_json_list(request, "subdmIds");
    } else {
        id = strdup(request);
    }
    if (id && *id && strlen(id) < SK_ID_MAX && !strpbrk(id, "\r\n")) {
        pack = sk_write_pack(&c->dom[0], id, subs, &n);
        if (pack) r = sk_hand_out(c, pack, n, outlen);
        free(pack);
        sk_log(4, "made pack for %s in %s", id, c->dom[0].name);
    }
    free(id);
    free(subs);
    return r;
}

/* the key K(id, 0) of an id of the given pack (same domain), as "hex", "base64", "pem" or raw */
void *maker_get_key(void *ctx, const uint8_t *pack, int len, const char *id, const char *encode, int *outlen) {
    sk_ctx *c = (sk_ctx *) ctx;
    sk_ctx p;
    uint8_t k[32];
    char text[200];
    if (!sk_valid_ctx(c) || !c->dom[0].maker || !pack || len <= 0 || !id) return NULL;
    if (sk_parse_pack(pack, (size_t) len, &p) != SK_OK) return NULL;
    if (strcmp(p.dom[0].name, c->dom[0].name) != 0 || memcmp(p.dom[0].key, c->dom[0].key, 32) != 0) return NULL;
    if (sk_own_id(&p.dom[0], id, strlen(id)) < 0) return NULL;
    sk_id_key(&c->dom[0], 0, (const uint8_t *) id, strlen(id), k);
    if (encode && strcasecmp(encode, "hex") == 0) {
        sk_hex(k, 32, text, 0);
        return sk_hand_out(c, text, 64, outlen);
    }
    if (encode && strcasecmp(encode, "base64") == 0) {
        size_t n = sk_b64url(k, 32, text);
        return sk_hand_out(c, text, n, outlen);
    }
    if (encode && strcasecmp(encode, "pem") == 0) {
        char b[64];
        size_t n;
        sk_b64url(k, 32, b);
        n = (size_t) snprintf(text, sizeof(text), "-----BEGIN SOFTKEY KEY-----\n%s\n-----END SOFTKEY KEY-----\n", b);
        return sk_hand_out(c, text, n, outlen);
    }
    return sk_hand_out(c, k, 32, outlen);
}

/* one id out of two: id1 ‖ id2 */
void *maker_dm_combine_id(void *ctx, const uint8_t *id1, int l1, const uint8_t *id2, int l2, int *outlen) {
    sk_ctx *c = (sk_ctx *) ctx;
    uint8_t buf[2 * SK_ID_MAX];
    if (!sk_valid_ctx(c) || !id1 || !id2 || l1 <= 0 || l2 <= 0 || l1 + l2 >= SK_ID_MAX) return NULL;
    memcpy(buf, id1, (size_t) l1);
    memcpy(buf + l1, id2, (size_t) l2);
    return sk_hand_out(c, buf, (size_t) (l1 + l2), outlen);
}
