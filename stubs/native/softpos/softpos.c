/*
 * Stand-in for the maker's libsoftpos.so, which can't be had. Plain C; bound by the project's JNA
 * interfaces INativePosUtil and ICredentialsPosUtil (both packages).
 *
 * Terminal (VisualPosImpl, PosOperatorImpl): softpos_container_initdata / _open take the terminal
 * data of PosTerminalContains.prepareByteData: city length(1) city, term length(1) term, card
 * length(1) card, count(2, LE) and 4-character city codes. The terminal number (12 digits) is the
 * 6-byte terminal id of the card commands. softpos_select_application takes the AID as hex text.
 * Each operation (softpos_query_0X15/16/19, get_balance, check_aid_exist, check_card(_ex),
 * load_operator, purchase_operator) runs as steps: step 0 answers type 0 with the step count and
 * sets the step to 1; each later call takes the card's answer (or the amount, the MAC1, the
 * encryption machine's answer) and gives the next action in the NativeOutData layout
 * (type, code, balance LE(4), length LE(2), data) and the next step. Cards of a city that is neither
 * the terminal's nor listed fail with 10; dates in file 15 are checked (5, 6).
 *   check card:  SELECT, READ 15, INITIALIZE FOR LOAD of 0 -> type 09 with the MAC1 data (JSON)
 *   load:        SELECT, READ 15, amount (07), INITIALIZE FOR LOAD -> 09; the check result JSON
 *                (errorCode, mac = MAC2) -> CREDIT FOR LOAD -> 03 with the trade record (refused:
 *                02 with a record that keeps the balance)
 *   purchase:    SELECT, READ 15, amount (07), INITIALIZE FOR PURCHASE -> 0E (JSON); MAC1 (hex)
 *                -> DEBIT FOR PURCHASE -> 0F: len(2, LE) MAC2 JSON, trade record; the check result
 *                JSON -> 03 or 02
 * Trade record: the CcksTrade layout (DhoTrade for DOH), numbers big-endian, the card's ATC
 * little-endian.
 *
 * Encryption machine (MacVerifyingPosImpl): opened with an SE context (softkey_core.h) and the
 * name of one of its domains, with key D. Master keys MK(t) = HMAC-SHA256(D, "softpos" 0 t)[0..24]
 * for t = "DLK", "DPK", "DTK"; a card's keys = PBOC diversification of MK(t) by the last 8 bytes
 * of its application serial (vcard_des.h). softpos_ccks_load_mac checks MAC1 and gives
 * {"errorCode":"00","mac":MAC2}, or errorCode 19 (25, MAC1 wrong); softpos_ccks_purchase_mac1
 * gives the MAC1 hex; softpos_ccks_purchase_mac2 checks MAC2 and TAC (12 / 14); load_tac and
 * check_tac check the TAC of a trade tag (CcksTrade / DhoTrade JSON): 1a / 14. errorCode is the
 * ErrorEnum value in hex.
 *
 * Credentials (PosCertificate): softpos_select_aid_cmd gives SELECT for the selected AID;
 * softpos_get_cert_authentication_cmd(head, time) gives 80F8 0000 Lc time(4) head(6) 00 - the QR
 * head is 6 bytes.
 */
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#include "softkey_core.h"
#include "vcard_des.h"

#define SP_OK 0
#define SP_ERR_ARG      0x0C000001 /* bad argument */
#define SP_ERR_NOT_OPEN 0x0C000002 /* terminal / encryption machine not opened */
#define SP_ERR_STEP     0x0C000003 /* step out of order */
#define SP_ERR_NOAID    0x0C000004 /* no application selected */
#define SP_ERR_JSON     0x0C000005 /* data for the encryption machine malformed */
#define SP_ERR_BUF      0x0C000006 /* output buffer too small */
#define SP_ERR_TERM     50         /* terminal number not 12 digits (ErrorEnum CCKSID_LEN_ERROR) */
#define SP_ERR_DOMAIN   9          /* SE lacks the domain (ErrorEnum SOFTPOS_INIT_FAILED) */

/* NativeOutData types */
#define T_STEPS 0x00
#define T_SEND 0x01
#define T_FAILED 0x02
#define T_SUCCESS 0x03
#define T_AMOUNT 0x07
#define T_LOAD_MAC1 0x09
#define T_PURCHASE_MAC1 0x0E
#define T_PURCHASE_MAC2 0x0F

/* ErrorEnum */
#define E_RECHARGE_FAILED 1
#define E_NO_FUNDS 3
#define E_NOT_IN_DATE 5
#define E_OUT_OF_DATE 6
#define E_NOT_IN_WHITE_LIST 10
#define E_APDU 11
#define E_SELECT 13
#define E_PURCHASE_MAC1 15
#define E_LOAD_MAC2 16
#define E_PURCHASE_MAC2 18
#define E_PURCHASE_TAC 20
#define E_JMJ 24
#define E_LOAD_MAC1 25
#define E_LOAD_TAC 26

enum { OP_NONE, OP_READ15, OP_READ16, OP_READ19, OP_BALANCE, OP_AID, OP_CHECK, OP_LOAD, OP_PURCHASE };

static pthread_mutex_t sp_lock = PTHREAD_MUTEX_INITIALIZER;

static char sp_log_path[1100];
static int sp_log_level = 3;

static void sp_log(int level, const char *fmt, ...) {
    char msg[600];
    va_list ap;
    FILE *f;
    if (level > sp_log_level || !sp_log_path[0]) return;
    va_start(ap, fmt);
    vsnprintf(msg, sizeof(msg), fmt, ap);
    va_end(ap);
    f = fopen(sp_log_path, "a");
    if (f) {
        time_t now = time(NULL);
        char ts[32];
        strftime(ts, sizeof(ts), "%Y-%m-%d %H:%M:%S", localtime(&now));
        fprintf(f, "%s %d softpos: %s\n", ts, level, msg);
        fclose(f);
    }
}

/* a directory (or a path ending in '/') gets softpos.log inside it */
void softpos_start_log(const char *path, int level) {
    struct stat st;
    size_t n;
    pthread_mutex_lock(&sp_lock);
    sp_log_level = level;
    sp_log_path[0] = 0;
    if (path && (n = strlen(path)) > 0) {
        if (path[n - 1] == '/' || (stat(path, &st) == 0 && S_ISDIR(st.st_mode)))
            snprintf(sp_log_path, sizeof(sp_log_path), "%s%ssoftpos.log", path, path[n - 1] == '/' ? "" : "/");
        else
            snprintf(sp_log_path, sizeof(sp_log_path), "%s", path);
    }
    pthread_mutex_unlock(&sp_lock);
}

static void mkdirs(const char *path) {
    char p[1100];
    size_t i;
    snprintf(p, sizeof(p), "%s", path);
    for (i = 1; p[i]; i++)
        if (p[i] == '/') { p[i] = 0; mkdir(p, 0700); p[i] = '/'; }
    mkdir(p, 0700);
}

/* ---------------------------------------------------------------- state */

static struct {
    int open;
    char city[8];
    uint8_t term[6];
    char card[16];
    int ncities;
    char cities[32][5];
} g_term;

static struct {
    int open;
    sk_domain dom;
} g_hsm;

static uint8_t g_aid[16];
static int g_aidlen;

static struct {
    int op, std, next;
    int32_t serial, amount;
    uint8_t f15[30];
    uint8_t date[4], tm[3];
    int32_t balance;
    uint16_t atc;
    uint8_t rand[4];
    uint8_t record[80];
    int reclen;
} s;

const char *softpos_version(void) { return "softpos stand-in 1.0.0"; }

static uint16_t le16(const uint8_t *p) { return (uint16_t) (p[0] | (p[1] << 8)); }
static int32_t le32(const uint8_t *p) { return (int32_t) ((uint32_t) p[0] | ((uint32_t) p[1] << 8) | ((uint32_t) p[2] << 16) | ((uint32_t) p[3] << 24)); }
static void put16(uint8_t *p, uint32_t v) { p[0] = (uint8_t) (v >> 8); p[1] = (uint8_t) v; }

static int bcd_digits(const char *t, int n, uint8_t *out) {
    int i;
    for (i = 0; i < n; i++)
        if (t[i] < '0' || t[i] > '9') return -1;
    return sk_unhex(t, (size_t) n / 2, out);
}

/* terminal data: see the top */
static int parse_terminal(const uint8_t *d, int n) {
    int p = 0, l, i, count;
    char term[32];
    memset(&g_term, 0, sizeof(g_term));
    if (!d || n < 1) return SP_ERR_ARG;
    l = d[p++];
    if (l > 7 || p + l > n) return SP_ERR_ARG;
    memcpy(g_term.city, d + p, (size_t) l);
    p += l;
    if (p >= n) return SP_ERR_ARG;
    l = d[p++];
    if (l >= (int) sizeof(term) || p + l > n) return SP_ERR_ARG;
    memcpy(term, d + p, (size_t) l);
    term[l] = 0;
    p += l;
    if (l != 12 || bcd_digits(term, 12, g_term.term) != 0) return SP_ERR_TERM;
    if (p >= n) return SP_ERR_ARG;
    l = d[p++];
    if (l >= (int) sizeof(g_term.card) || p + l > n) return SP_ERR_ARG;
    memcpy(g_term.card, d + p, (size_t) l);
    p += l;
    if (p + 2 > n) return SP_ERR_ARG;
    count = le16(d + p);
    p += 2;
    if (count > 32 || p + 4 * count > n) return SP_ERR_ARG;
    for (i = 0; i < count; i++) {
        memcpy(g_term.cities[i], d + p + 4 * i, 4);
        g_term.cities[i][4] = 0;
    }
    g_term.ncities = count;
    g_term.open = 1;
    return SP_OK;
}

int softpos_container_initdata(const uint8_t *data, int size, const char *logPath, int logLen) {
    int r;
    (void) logLen;
    if (logPath && logPath[0]) {
        mkdirs(logPath);
        softpos_start_log(logPath, sp_log_level);
    }
    pthread_mutex_lock(&sp_lock);
    r = parse_terminal(data, size);
    pthread_mutex_unlock(&sp_lock);
    sp_log(3, "terminal %s opened: %x", g_term.city, r);
    return r;
}

static int open_hsm(void *seCtx, const char *domain) {
    sk_domain *d = sk_find_domain((sk_ctx *) seCtx, domain);
    if (!d) return SP_ERR_DOMAIN;
    g_hsm.dom = *d;
    g_hsm.open = 1;
    return SP_OK;
}

/* terminal (and encryption machine) with an SE: the domain of the given name */
int softpos_container_open(void *seCtx, int std, const uint8_t *tusn, int tusnLen, const char *path, int pathLen,
                           const char *name, int nameLen, const char *extra, int extraLen) {
    int r;
    (void) std; (void) pathLen; (void) nameLen; (void) extra; (void) extraLen;
    if (path && path[0]) softpos_start_log(path, sp_log_level);
    pthread_mutex_lock(&sp_lock);
    r = parse_terminal(tusn, tusnLen);
    if (r == SP_OK) r = open_hsm(seCtx, name);
    pthread_mutex_unlock(&sp_lock);
    sp_log(3, "container open (%s): %x", name ? name : "", r);
    return r;
}

/* encryption machine: (ese, std, log, len, domain, len, pack, len) or (card, ese, std, log, len,
 * domain, len, pack, len) - one symbol for both JNA overloads; the second argument tells them
 * apart (a standard is a small number, a context is not) */
int softpos_container_initse(void *a, void *b, void *c, void *d, void *e, void *f, void *g, void *h, void *i) {
    void *ctx;
    const char *logPath, *domain;
    int r;
    (void) i;
    if (((uintptr_t) b & 0xFFFFFFFFu) < 0x100) {
        ctx = a; logPath = (const char *) c; domain = (const char *) e;
    } else {
        ctx = b; logPath = (const char *) d; domain = (const char *) f;
    }
    (void) g; (void) h;
    if (logPath && logPath[0]) softpos_start_log(logPath, sp_log_level);
    pthread_mutex_lock(&sp_lock);
    r = open_hsm(ctx, domain);
    pthread_mutex_unlock(&sp_lock);
    sp_log(3, "encryption machine for %s: %x", domain ? domain : "", r);
    return r;
}

void softpos_container_close(void) {
    pthread_mutex_lock(&sp_lock);
    memset(&s, 0, sizeof(s));
    g_aidlen = 0;
    pthread_mutex_unlock(&sp_lock);
}

/* the AID comes as hex text */
int softpos_select_application(int std, const uint8_t *aid, int len) {
    (void) std;
    if (!aid || len < 2 || len % 2 || len > 32 || sk_unhex((const char *) aid, (size_t) len / 2, g_aid) != 0)
        return SP_ERR_ARG;
    g_aidlen = len / 2;
    return SP_OK;
}

/* ---------------------------------------------------------------- terminal steps */

typedef struct {
    uint8_t *o;
    int *step;
} outp;

static int emit(outp *p, int type, int code, int32_t balance, const uint8_t *cmd, int n) {
    if (n < 0 || n > 1016) return SP_ERR_BUF;
    memset(p->o, 0, 8);
    p->o[0] = (uint8_t) type;
    p->o[1] = (uint8_t) code;
    p->o[2] = (uint8_t) balance; p->o[3] = (uint8_t) (balance >> 8);
    p->o[4] = (uint8_t) (balance >> 16); p->o[5] = (uint8_t) (balance >> 24);
    p->o[6] = (uint8_t) n; p->o[7] = (uint8_t) (n >> 8);
    if (n) memcpy(p->o + 8, cmd, (size_t) n);
    s.next++;
    *p->step = s.next;
    if (type == T_FAILED) sp_log(1, "operation %d failed at step %d: %d", s.op, s.next - 1, code);
    return SP_OK;
}

static int fail(outp *p, int code) { return emit(p, T_FAILED, code, 0, NULL, 0); }

static int send(outp *p, const uint8_t *apdu, int n) { return emit(p, T_SEND, 0, 0, apdu, n); }

static uint16_t sw_of(const uint8_t *r, int n) { return n >= 2 ? (uint16_t) ((r[n - 2] << 8) | r[n - 1]) : 0; }

static int send_select(outp *p) {
    uint8_t apdu[40] = {0x00, 0xA4, 0x04, 0x00};
    apdu[4] = (uint8_t) g_aidlen;
    memcpy(apdu + 5, g_aid, (size_t) g_aidlen);
    return send(p, apdu, 5 + g_aidlen);
}

static int send_read(outp *p, int sfi) {
    uint8_t apdu[5] = {0x00, 0xB0, 0x00, 0x00, 0x00};
    apdu[2] = (uint8_t) (0x80 | sfi);
    return send(p, apdu, 5);
}

static void today(uint8_t date[4], uint8_t tm[3]) {
    char t[16];
    time_t now = time(NULL);
    strftime(t, sizeof(t), "%Y%m%d%H%M%S", localtime(&now));
    sk_unhex(t, 4, date);
    sk_unhex(t + 8, 3, tm);
}

/* city list and dates of file 15; 0 if the card may be used here */
static int check_card_file(void) {
    char city[5];
    uint8_t d[4], t[3];
    int i, ok = 0;
    sk_hex(s.f15 + 2, 2, city, 1);
    if (strcmp(city, g_term.city) == 0) ok = 1;
    for (i = 0; i < g_term.ncities && !ok; i++)
        if (strcmp(city, g_term.cities[i]) == 0) ok = 1;
    if (!ok) return E_NOT_IN_WHITE_LIST;
    today(d, t);
    if (memcmp(s.f15 + 20, "\0\0\0\0", 4) != 0 && memcmp(d, s.f15 + 20, 4) < 0) return E_NOT_IN_DATE;
    if (memcmp(s.f15 + 24, "\0\0\0\0", 4) != 0 && memcmp(d, s.f15 + 24, 4) > 0) return E_OUT_OF_DATE;
    return 0;
}

static int send_init(outp *p, int purchase) {
    uint8_t apdu[16] = {0x80, 0x50, 0x00, 0x02, 0x0B, 0x01};
    apdu[2] = (uint8_t) (purchase ? 0x01 : 0x00);
    sk_be32(apdu + 6, (uint32_t) s.amount);
    memcpy(apdu + 10, g_term.term, 6);
    today(s.date, s.tm);
    return send(p, apdu, 16);
}

static void hexs(const uint8_t *d, size_t n, char *out) { sk_hex(d, n, out, 1); }

/* MAC1 data of a load / card check, from the INITIALIZE FOR LOAD answer */
static int load_json(const uint8_t *r, char *out, size_t cap) {
    char asn[17], atc[5], rnd[9], mac[9], term[13], date[9], tm[7];
    hexs(s.f15 + 12, 8, asn);
    hexs(r + 4, 2, atc);
    hexs(r + 8, 4, rnd);
    hexs(r + 12, 4, mac);
    hexs(g_term.term, 6, term);
    hexs(s.date, 4, date);
    hexs(s.tm, 3, tm);
    return snprintf(out, cap, "{\"asn\":\"%s\",\"balance\":%d,\"atc\":\"%s\",\"random\":\"%s\",\"amount\":%d,"
                    "\"type\":\"02\",\"term\":\"%s\",\"mac1\":\"%s\",\"date\":\"%s\",\"time\":\"%s\"}",
                    asn, (int) sk_get_be32(r), atc, rnd, (int) s.amount, term, mac, date, tm);
}

static int purchase_json(char *out, size_t cap, const uint8_t *mac2, const uint8_t *tac) {
    char asn[17], atc[5], rnd[9], sn[9], term[13], date[9], tm[7], m[9], t[9];
    uint8_t snb[4];
    sk_be32(snb, (uint32_t) s.serial);
    hexs(s.f15 + 12, 8, asn);
    { uint8_t a[2]; put16(a, s.atc); hexs(a, 2, atc); }
    hexs(s.rand, 4, rnd);
    hexs(snb, 4, sn);
    hexs(g_term.term, 6, term);
    hexs(s.date, 4, date);
    hexs(s.tm, 3, tm);
    if (!mac2)
        return snprintf(out, cap, "{\"asn\":\"%s\",\"balance\":%d,\"atc\":\"%s\",\"random\":\"%s\",\"termsn\":\"%s\","
                        "\"amount\":%d,\"type\":\"06\",\"term\":\"%s\",\"date\":\"%s\",\"time\":\"%s\"}",
                        asn, (int) s.balance, atc, rnd, sn, (int) s.amount, term, date, tm);
    hexs(mac2, 4, m);
    hexs(tac, 4, t);
    return snprintf(out, cap, "{\"asn\":\"%s\",\"atc\":\"%s\",\"random\":\"%s\",\"termsn\":\"%s\",\"amount\":%d,"
                    "\"term\":\"%s\",\"date\":\"%s\",\"time\":\"%s\",\"mac2\":\"%s\",\"tac\":\"%s\"}",
                    asn, atc, rnd, sn, (int) s.amount, term, date, tm, m, t);
}

/* trade record (CcksTrade, or DhoTrade for DOH) */
static void make_record(int type, const uint8_t *tac, int32_t after, int32_t before) {
    uint8_t *r = s.record;
    memset(r, 0, sizeof(s.record));
    if (s.std == 0x01) {
        memcpy(r, s.f15 + 2, 2);
        memcpy(r + 2, s.f15 + 12, 8);
        r[10] = s.f15[8];
        r[11] = (uint8_t) s.atc; r[12] = (uint8_t) (s.atc >> 8);
        r[13] = 0x02;
        sk_be32(r + 14, (uint32_t) s.amount);
        r[18] = (uint8_t) type;
        memcpy(r + 19, g_term.term, 6);
        sk_be32(r + 25, (uint32_t) s.serial);
        memcpy(r + 29, s.date, 4);
        memcpy(r + 33, s.tm, 3);
        memcpy(r + 36, tac, 4);
        sk_be32(r + 40, (uint32_t) after);
        sk_be32(r + 44, (uint32_t) before);
        s.reclen = 48;
        return;
    }
    memcpy(r, s.f15 + 2, 2);
    memcpy(r + 2, s.f15 + 10, 10);
    memset(r + 12, 0xFF, 12);
    memcpy(r + 12, g_aid, (size_t) (g_aidlen > 12 ? 12 : g_aidlen));
    r[24] = s.f15[8];
    r[25] = (uint8_t) s.atc; r[26] = (uint8_t) (s.atc >> 8);
    r[27] = 0x02;
    sk_be32(r + 28, (uint32_t) s.amount);
    r[32] = (uint8_t) type;
    memcpy(r + 33, g_term.term, 6);
    sk_be32(r + 39, (uint32_t) s.serial);
    memcpy(r + 43, s.date, 4);
    memcpy(r + 47, s.tm, 3);
    r[50] = 4;
    memcpy(r + 51, tac, 4);
    sk_be32(r + 55, (uint32_t) after);
    sk_be32(r + 59, (uint32_t) before);
    s.reclen = 67;
}

/* a refused load ends with a trade record that keeps the balance: VisualPosImpl reads one after every load */
static int refuse_load(outp *p, int code) {
    static const uint8_t no_tac[4];
    make_record(0x02, no_tac, s.balance, s.balance);
    return emit(p, T_FAILED, code, s.balance, s.record, s.reclen);
}

/* "key":"value" or "key":number of a flat JSON object */
static int json_str(const char *j, const char *key, char *out, size_t cap) {
    char k[64];
    const char *p, *e;
    snprintf(k, sizeof(k), "\"%s\"", key);
    p = strstr(j, k);
    if (!p) return -1;
    p += strlen(k);
    while (*p == ' ' || *p == ':') p++;
    if (*p == '"') {
        p++;
        e = strchr(p, '"');
    } else {
        e = p;
        while (*e && *e != ',' && *e != '}' && *e != ' ') e++;
    }
    if (!e || (size_t) (e - p) >= cap) return -1;
    memcpy(out, p, (size_t) (e - p));
    out[e - p] = 0;
    return 0;
}

static int json_int(const char *j, const char *key, long *v) {
    char t[24], *end;
    if (json_str(j, key, t, sizeof(t))) return -1;
    *v = strtol(t, &end, 10);
    return *end ? -1 : 0;
}

static int json_hex(const char *j, const char *key, uint8_t *out, size_t n) {
    char t[80];
    if (json_str(j, key, t, sizeof(t)) || strlen(t) != 2 * n) return -1;
    return sk_unhex(t, n, out);
}

/* the check result sent back: errorCode 00 and, for a load, mac */
static int result_ok(const uint8_t *in, int n, uint8_t mac[4]) {
    char j[512], code[8];
    if (!in || n <= 0 || n >= (int) sizeof(j)) return 0;
    memcpy(j, in, (size_t) n);
    j[n] = 0;
    if (json_str(j, "errorCode", code, sizeof(code)) || strcmp(code, "00") != 0) return 0;
    return !mac || json_hex(j, "mac", mac, 4) == 0;
}

static int step_common(outp *p, const uint8_t *in, int n, int step) {
    /* 1 SELECT, 2 READ 15, 3 checks */
    if (step == 1) return send_select(p);
    if (step == 2) {
        if (sw_of(in, n) != 0x9000) return fail(p, E_SELECT);
        return send_read(p, 0x15);
    }
    if (n != 32 || sw_of(in, n) != 0x9000) return fail(p, E_APDU);
    memcpy(s.f15, in, 30);
    return -1;
}

static int run(int op, int std, int *step, const uint8_t *in, int n, uint8_t *out) {
    outp p = {out, step};
    int st, r;
    uint8_t rsp_mac[4];
    char json[512];
    if (!step || !out) return SP_ERR_ARG;
    st = *step;
    if (st == 0) {
        static const int steps[] = {0, 4, 4, 4, 4, 3, 6, 8, 9};
        if (!g_term.open) return SP_ERR_NOT_OPEN;
        if (!g_aidlen) return SP_ERR_NOAID;
        memset(&s, 0, sizeof(s));
        s.op = op;
        s.std = std;
        s.serial = (in && n == 4) ? le32(in) : 0;
        return emit(&p, T_STEPS, steps[op], 0, NULL, 0);
    }
    if (s.op != op || st != s.next) return SP_ERR_STEP;
    switch (op) {
        case OP_READ15:
        case OP_READ16:
        case OP_READ19: {
            int sfi = op == OP_READ15 ? 0x15 : op == OP_READ16 ? 0x16 : 0x19;
            uint8_t o[600];
            if (st == 1) return send_select(&p);
            if (st == 2) return sw_of(in, n) == 0x9000 ? send_read(&p, sfi) : fail(&p, E_SELECT);
            if (sw_of(in, n) != 0x9000 || n - 2 > 500) return fail(&p, E_APDU);
            o[0] = (uint8_t) g_aidlen; o[1] = 0;
            memcpy(o + 2, g_aid, (size_t) g_aidlen);
            o[2 + g_aidlen] = (uint8_t) (n - 2); o[3 + g_aidlen] = (uint8_t) ((n - 2) >> 8);
            memcpy(o + 4 + g_aidlen, in, (size_t) n - 2);
            return emit(&p, T_SUCCESS, 0, 0, o, 4 + g_aidlen + n - 2);
        }
        case OP_BALANCE:
            if (st == 1) return send_select(&p);
            if (st == 2) {
                static const uint8_t gb[5] = {0x80, 0x5C, 0x00, 0x02, 0x04};
                return sw_of(in, n) == 0x9000 ? send(&p, gb, 5) : fail(&p, E_SELECT);
            }
            if (n != 6 || sw_of(in, n) != 0x9000) return fail(&p, E_APDU);
            return emit(&p, T_SUCCESS, 0, (int32_t) sk_get_be32(in), NULL, 0);
        case OP_AID:
            if (st == 1) return send_select(&p);
            return sw_of(in, n) == 0x9000 ? emit(&p, T_SUCCESS, 0, 0, NULL, 0) : fail(&p, E_SELECT);
        case OP_CHECK:
            if (st <= 3 && (r = step_common(&p, in, n, st)) >= 0) return r;
            if (st == 3) {
                int e = check_card_file();
                if (e) return fail(&p, e);
                s.amount = 0;
                return send_init(&p, 0);
            }
            if (st == 4) {
                if (n != 18 || sw_of(in, n) != 0x9000) return fail(&p, E_APDU);
                return emit(&p, T_LOAD_MAC1, 0, 0, (const uint8_t *) json, load_json(in, json, sizeof(json)));
            }
            return result_ok(in, n, NULL) ? emit(&p, T_SUCCESS, 0, 0, NULL, 0) : fail(&p, E_RECHARGE_FAILED);
        case OP_LOAD:
            if (st <= 3 && (r = step_common(&p, in, n, st)) >= 0) return r;
            if (st == 3) {
                int e = check_card_file();
                return e ? fail(&p, e) : emit(&p, T_AMOUNT, 0, 0, NULL, 0);
            }
            if (st == 4) {
                if (!in || n != 4) return SP_ERR_ARG;
                s.amount = le32(in);
                return send_init(&p, 0);
            }
            if (st == 5) {
                if (sw_of(in, n) == 0x9402) return fail(&p, 2);
                if (n != 18 || sw_of(in, n) != 0x9000) return fail(&p, E_APDU);
                s.balance = (int32_t) sk_get_be32(in);
                s.atc = (uint16_t) ((in[4] << 8) | in[5]);
                return emit(&p, T_LOAD_MAC1, 0, 0, (const uint8_t *) json, load_json(in, json, sizeof(json)));
            }
            if (st == 6) {
                uint8_t apdu[16] = {0x80, 0x52, 0x00, 0x00, 0x0B};
                if (!result_ok(in, n, rsp_mac)) return refuse_load(&p, E_RECHARGE_FAILED);
                memcpy(apdu + 5, s.date, 4);
                memcpy(apdu + 9, s.tm, 3);
                memcpy(apdu + 12, rsp_mac, 4);
                return send(&p, apdu, 16);
            }
            if (sw_of(in, n) == 0x9302) return refuse_load(&p, E_LOAD_MAC2);
            if (n != 6 || sw_of(in, n) != 0x9000) return fail(&p, E_APDU);
            make_record(0x02, in, s.balance + s.amount, s.balance);
            return emit(&p, T_SUCCESS, 0, s.balance + s.amount, s.record, s.reclen);
        case OP_PURCHASE:
            if (st <= 3 && (r = step_common(&p, in, n, st)) >= 0) return r;
            if (st == 3) {
                int e = check_card_file();
                return e ? fail(&p, e) : emit(&p, T_AMOUNT, 0, 0, NULL, 0);
            }
            if (st == 4) {
                if (!in || n != 4) return SP_ERR_ARG;
                s.amount = le32(in);
                return send_init(&p, 1);
            }
            if (st == 5) {
                if (sw_of(in, n) == 0x9401) return fail(&p, E_NO_FUNDS);
                if (n != 17 || sw_of(in, n) != 0x9000) return fail(&p, E_APDU);
                s.balance = (int32_t) sk_get_be32(in);
                s.atc = (uint16_t) ((in[4] << 8) | in[5]);
                memcpy(s.rand, in + 11, 4);
                return emit(&p, T_PURCHASE_MAC1, 0, 0, (const uint8_t *) json, purchase_json(json, sizeof(json), NULL, NULL));
            }
            if (st == 6) {
                uint8_t apdu[20] = {0x80, 0x54, 0x01, 0x00, 0x0F};
                if (!in || n != 8 || sk_unhex((const char *) in, 4, rsp_mac) != 0) return fail(&p, E_JMJ);
                apdu[3] = (uint8_t) (s.std == 0x03 ? 0x80 : 0x00);
                sk_be32(apdu + 5, (uint32_t) s.serial);
                memcpy(apdu + 9, s.date, 4);
                memcpy(apdu + 13, s.tm, 3);
                memcpy(apdu + 16, rsp_mac, 4);
                return send(&p, apdu, 20);
            }
            if (st == 7) {
                uint8_t o[700];
                int jl;
                if (sw_of(in, n) == 0x9302) return fail(&p, E_PURCHASE_MAC1);
                if (n != 10 || sw_of(in, n) != 0x9000) return fail(&p, E_APDU);
                jl = purchase_json(json, sizeof(json), in + 4, in);
                make_record(0x06, in, s.balance - s.amount, s.balance);
                o[0] = (uint8_t) jl; o[1] = (uint8_t) (jl >> 8);
                memcpy(o + 2, json, (size_t) jl);
                memcpy(o + 2 + jl, s.record, (size_t) s.reclen);
                return emit(&p, T_PURCHASE_MAC2, 0, 0, o, 2 + jl + s.reclen);
            }
            return result_ok(in, n, NULL) ? emit(&p, T_SUCCESS, 0, s.balance - s.amount, s.record, s.reclen)
                                          : fail(&p, E_PURCHASE_MAC2);
        default:
            return SP_ERR_ARG;
    }
}

static int locked(int op, int std, int *step, const uint8_t *in, int n, uint8_t *out) {
    int r;
    pthread_mutex_lock(&sp_lock);
    r = run(op, std, step, in, n, out);
    pthread_mutex_unlock(&sp_lock);
    if (r != SP_OK) sp_log(1, "operation %d step %d: %x", op, step ? *step : -1, r);
    return r;
}

int softpos_query_0X15(int std, int *step, const uint8_t *in, int n, uint8_t *out) { return locked(OP_READ15, std, step, in, n, out); }
int softpos_query_0X16(int std, int *step, const uint8_t *in, int n, uint8_t *out) { return locked(OP_READ16, std, step, in, n, out); }
int softpos_query_0X19(int std, int *step, const uint8_t *in, int n, uint8_t *out) { return locked(OP_READ19, std, step, in, n, out); }
int softpos_get_balance(int std, int *step, const uint8_t *in, int n, uint8_t *out) { return locked(OP_BALANCE, std, step, in, n, out); }
int softpos_check_aid_exist(int std, int *step, const uint8_t *in, int n, uint8_t *out) { return locked(OP_AID, std, step, in, n, out); }
int softpos_check_card(int std, int *step, const uint8_t *in, int n, uint8_t *out) { return locked(OP_CHECK, std, step, in, n, out); }
int softpos_check_card_ex(int std, int *step, const uint8_t *in, int n, uint8_t *out) { return locked(OP_CHECK, std, step, in, n, out); }
int softpos_load_operator(int std, int *step, const uint8_t *in, int n, uint8_t *out) { return locked(OP_LOAD, std, step, in, n, out); }
int softpos_purchase_operator(int std, int *step, const uint8_t *in, int n, uint8_t *out) { return locked(OP_PURCHASE, std, step, in, n, out); }

/* ---------------------------------------------------------------- encryption machine */

static void card_key(const char *type, const uint8_t asn[8], uint8_t key[24]) {
    uint8_t mk[32], mk24[24];
    sk_kdf(g_hsm.dom.key, "softpos", type, strlen(type), NULL, 0, mk);
    memcpy(mk24, mk, 24);
    vd_diversify(mk24, asn, key);
}

static const uint8_t zero8[8] = {0};

static int hsm_out(const char *text, uint8_t *dst, int *dstLen) {
    int n = (int) strlen(text);
    if (dstLen && *dstLen > 0 && n > *dstLen) return SP_ERR_BUF;
    memcpy(dst, text, (size_t) n);
    if (dstLen) *dstLen = n;
    return SP_OK;
}

static int hsm_in(const char *src, int len, char *j, size_t cap) {
    if (!g_hsm.open) return SP_ERR_NOT_OPEN;
    if (!src || len <= 0 || (size_t) len >= cap) return SP_ERR_JSON;
    memcpy(j, src, (size_t) len);
    j[len] = 0;
    return SP_OK;
}

/* card fields of an encryption machine request */
typedef struct {
    uint8_t asn[8], atc[2], rnd[4], sn[4], term[6], date[4], tm[3];
    long amount, balance;
} req;

static int parse_req(const char *j, req *q, int purchase) {
    memset(q, 0, sizeof(*q));
    if (json_hex(j, "asn", q->asn, 8) || json_hex(j, "atc", q->atc, 2) || json_hex(j, "random", q->rnd, 4) ||
        json_hex(j, "term", q->term, 6) || json_hex(j, "date", q->date, 4) || json_hex(j, "time", q->tm, 3) ||
        json_int(j, "amount", &q->amount))
        return SP_ERR_JSON;
    if (purchase && json_hex(j, "termsn", q->sn, 4)) return SP_ERR_JSON;
    if (!purchase && json_int(j, "balance", &q->balance)) return SP_ERR_JSON;
    return SP_OK;
}

static void purchase_sk(const req *q, uint8_t sk[8]) {
    uint8_t key[24], in[8];
    card_key("DPK", q->asn, key);
    memcpy(in, q->rnd, 4);
    memcpy(in + 4, q->atc, 2);
    memcpy(in + 6, q->sn + 2, 2);
    vd_session_key(key, in, sk);
}

static void tac_of(const uint8_t asn[8], const uint8_t *m, size_t n, uint8_t tac[4]) {
    uint8_t key[24], tk[8];
    card_key("DTK", asn, key);
    vd_tac_key(key, tk);
    vd_pboc_mac(tk, 8, zero8, m, n, tac);
}

/* MAC1 of a load (or card check): errorCode 00 and MAC2, or 19 */
int softpos_ccks_load_mac(const char *src, int len, uint8_t *dst, int *dstLen) {
    char j[1024], out[128];
    req q;
    uint8_t key[24], in[8], sk[8], m[32], mac1[4], want[4], mac2[4], hex[9];
    int r;
    pthread_mutex_lock(&sp_lock);
    r = hsm_in(src, len, j, sizeof(j));
    if (r == SP_OK) r = parse_req(j, &q, 0);
    if (r == SP_OK && json_hex(j, "mac1", mac1, 4)) r = SP_ERR_JSON;
    if (r == SP_OK) {
        card_key("DLK", q.asn, key);
        memcpy(in, q.rnd, 4);
        memcpy(in + 4, q.atc, 2);
        in[6] = 0x80; in[7] = 0x00;
        vd_session_key(key, in, sk);
        sk_be32(m, (uint32_t) q.balance);
        sk_be32(m + 4, (uint32_t) q.amount);
        m[8] = 0x02;
        memcpy(m + 9, q.term, 6);
        vd_pboc_mac(sk, 8, zero8, m, 15, want);
        if (!sk_equal(want, mac1, 4)) {
            snprintf(out, sizeof(out), "{\"errorCode\":\"%02x\"}", E_LOAD_MAC1);
        } else {
            sk_be32(m, (uint32_t) q.amount);
            m[4] = 0x02;
            memcpy(m + 5, q.term, 6);
            memcpy(m + 11, q.date, 4);
            memcpy(m + 15, q.tm, 3);
            vd_pboc_mac(sk, 8, zero8, m, 18, mac2);
            sk_hex(mac2, 4, (char *) hex, 1);
            snprintf(out, sizeof(out), "{\"errorCode\":\"00\",\"mac\":\"%s\"}", hex);
        }
        r = hsm_out(out, dst, dstLen);
    }
    pthread_mutex_unlock(&sp_lock);
    sp_log(3, "load mac: %x", r);
    return r;
}

/* MAC1 of a purchase, as hex */
int softpos_ccks_purchase_mac1(const char *src, int len, uint8_t *dst, int *dstLen) {
    char j[1024], hex[9];
    req q;
    uint8_t sk[8], m[32], mac1[4];
    int r;
    pthread_mutex_lock(&sp_lock);
    r = hsm_in(src, len, j, sizeof(j));
    if (r == SP_OK) r = parse_req(j, &q, 1);
    if (r == SP_OK) {
        purchase_sk(&q, sk);
        sk_be32(m, (uint32_t) q.amount);
        m[4] = 0x06;
        memcpy(m + 5, q.term, 6);
        memcpy(m + 11, q.date, 4);
        memcpy(m + 15, q.tm, 3);
        vd_pboc_mac(sk, 8, zero8, m, 18, mac1);
        sk_hex(mac1, 4, hex, 1);
        r = hsm_out(hex, dst, dstLen);
    }
    pthread_mutex_unlock(&sp_lock);
    sp_log(3, "purchase mac1: %x", r);
    return r;
}

/* MAC2 and TAC of a purchase: errorCode 00, 12 or 14 */
int softpos_ccks_purchase_mac2(const char *src, int len, uint8_t *dst, int *dstLen) {
    char j[1024], out[64];
    req q;
    uint8_t sk[8], m[32], mac2[4], tac[4], want[4];
    int r;
    pthread_mutex_lock(&sp_lock);
    r = hsm_in(src, len, j, sizeof(j));
    if (r == SP_OK) r = parse_req(j, &q, 1);
    if (r == SP_OK && (json_hex(j, "mac2", mac2, 4) || json_hex(j, "tac", tac, 4))) r = SP_ERR_JSON;
    if (r == SP_OK) {
        int code = 0;
        purchase_sk(&q, sk);
        sk_be32(m, (uint32_t) q.amount);
        vd_pboc_mac(sk, 8, zero8, m, 4, want);
        if (!sk_equal(want, mac2, 4)) code = E_PURCHASE_MAC2;
        if (!code) {
            m[4] = 0x06;
            memcpy(m + 5, q.term, 6);
            memcpy(m + 11, q.sn, 4);
            memcpy(m + 15, q.date, 4);
            memcpy(m + 19, q.tm, 3);
            tac_of(q.asn, m, 22, want);
            if (!sk_equal(want, tac, 4)) code = E_PURCHASE_TAC;
        }
        snprintf(out, sizeof(out), "{\"errorCode\":\"%02x\"}", code);
        r = hsm_out(out, dst, dstLen);
    }
    pthread_mutex_unlock(&sp_lock);
    sp_log(3, "purchase mac2: %x", r);
    return r;
}

/* TAC of a trade tag (CcksTrade / DhoTrade JSON) */
static int check_tac(const char *src, int len, uint8_t *dst, int *dstLen, int load) {
    char j[2048], t[64], out[64];
    uint8_t asn[10], term[6], date[4], tm[3], tac[4], want[4], m[32];
    long money, sn, atc, balance;
    int r, code = 0;
    pthread_mutex_lock(&sp_lock);
    r = hsm_in(src, len, j, sizeof(j));
    if (r == SP_OK) {
        memset(asn, 0, sizeof(asn));
        if (json_str(j, "cardno", t, sizeof(t)) == 0 && strlen(t) <= 20) {
            char pad[21];
            memset(pad, '0', 20);
            memcpy(pad + 20 - strlen(t), t, strlen(t));
            if (sk_unhex(pad, 10, asn)) r = SP_ERR_JSON;
        } else if (json_hex(j, "card_sn", asn + 2, 8)) {
            r = SP_ERR_JSON;
        }
        if (r == SP_OK && (json_hex(j, "term_no", term, 6) || json_hex(j, "trade_date", date, 4) ||
                           json_hex(j, "trade_time", tm, 3) || json_hex(j, "tac", tac, 4) ||
                           json_int(j, "card_trade_money", &money) || json_int(j, "term_trade_sn", &sn) ||
                           json_int(j, "card_trade_sn", &atc) || json_int(j, "balance", &balance)))
            r = SP_ERR_JSON;
    }
    if (r == SP_OK) {
        if (load) {
            sk_be32(m, (uint32_t) balance);
            put16(m + 4, (uint32_t) atc);
            sk_be32(m + 6, (uint32_t) money);
            m[10] = 0x02;
            memcpy(m + 11, term, 6);
            memcpy(m + 17, date, 4);
            memcpy(m + 21, tm, 3);
            tac_of(asn + 2, m, 24, want);
        } else {
            sk_be32(m, (uint32_t) money);
            m[4] = 0x06;
            memcpy(m + 5, term, 6);
            sk_be32(m + 11, (uint32_t) sn);
            memcpy(m + 15, date, 4);
            memcpy(m + 19, tm, 3);
            tac_of(asn + 2, m, 22, want);
        }
        if (!sk_equal(want, tac, 4)) code = load ? E_LOAD_TAC : E_PURCHASE_TAC;
        snprintf(out, sizeof(out), "{\"errorCode\":\"%02x\"}", code);
        r = hsm_out(out, dst, dstLen);
    }
    pthread_mutex_unlock(&sp_lock);
    sp_log(3, "tac check: %x / %d", r, code);
    return r;
}

int softpos_ccks_load_tac(const char *src, int len, uint8_t *dst, int *dstLen) { return check_tac(src, len, dst, dstLen, 1); }
int softpos_ccks_check_tac(const char *src, int len, uint8_t *dst, int *dstLen) { return check_tac(src, len, dst, dstLen, 0); }

/* ---------------------------------------------------------------- credentials */

static char g_secure_dir[1100];

int softpos_certification_init(const char *dir, int len) {
    struct stat st;
    (void) len;
    if (!dir || !dir[0]) return SP_ERR_ARG;
    mkdirs(dir);
    if (stat(dir, &st) != 0 || !S_ISDIR(st.st_mode)) return SP_ERR_ARG;
    snprintf(g_secure_dir, sizeof(g_secure_dir), "%s", dir);
    return SP_OK;
}

int softpos_select_aid_cmd(uint8_t *cmd, int *len) {
    if (!cmd || !len) return SP_ERR_ARG;
    if (!g_aidlen) return SP_ERR_NOAID;
    cmd[0] = 0x00; cmd[1] = 0xA4; cmd[2] = 0x04; cmd[3] = 0x00;
    cmd[4] = (uint8_t) g_aidlen;
    memcpy(cmd + 5, g_aid, (size_t) g_aidlen);
    *len = 5 + g_aidlen;
    return SP_OK;
}

int softpos_get_cert_authentication_cmd(const uint8_t *head, int nowSec, uint8_t *cmd, int *len) {
    if (!head || !cmd || !len) return SP_ERR_ARG;
    if (!g_secure_dir[0]) return SP_ERR_NOT_OPEN;
    cmd[0] = 0x80; cmd[1] = 0xF8; cmd[2] = 0x00; cmd[3] = 0x00;
    cmd[4] = 10;
    sk_be32(cmd + 5, (uint32_t) nowSec);
    memcpy(cmd + 9, head, 6);
    cmd[15] = 0x00;
    *len = 16;
    return SP_OK;
}
