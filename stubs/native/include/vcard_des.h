/*
 * DES / triple DES and the PBOC MAC, shared by the stand-ins for the soft card (softcard) and the
 * soft POS (softpos), which must compute the same MACs, session keys and TACs.
 *
 * Header only: every function is static.
 *
 * Keys are 24 bytes (K1 K2 K3, EDE); a 16-byte key is used as K1 K2 K1.
 * PBOC MAC: pad with 80 00.., DES-CBC with K1 over all blocks from the IV, the last block then
 * decrypted with K2 and encrypted with K3 (for a single-length key: DES-CBC only); first 4 bytes.
 * Session keys (PBOC electronic purse):
 *   load:     SK = 3DES(DLK, random(4) ‖ online ATC(2) ‖ 80 00)
 *   purchase: SK = 3DES(DPK, random(4) ‖ offline ATC(2) ‖ terminal serial(4)[2..3])
 * TAC key: first 8 bytes XOR second 8 bytes of DTK.
 */
#ifndef VCARD_DES_H
#define VCARD_DES_H

#include <stdint.h>
#include <string.h>

static const uint8_t vd_ip[64] = {
    58, 50, 42, 34, 26, 18, 10, 2, 60, 52, 44, 36, 28, 20, 12, 4,
    62, 54, 46, 38, 30, 22, 14, 6, 64, 56, 48, 40, 32, 24, 16, 8,
    57, 49, 41, 33, 25, 17, 9, 1, 59, 51, 43, 35, 27, 19, 11, 3,
    61, 53, 45, 37, 29, 21, 13, 5, 63, 55, 47, 39, 31, 23, 15, 7
};
static const uint8_t vd_fp[64] = {
    40, 8, 48, 16, 56, 24, 64, 32, 39, 7, 47, 15, 55, 23, 63, 31,
    38, 6, 46, 14, 54, 22, 62, 30, 37, 5, 45, 13, 53, 21, 61, 29,
    36, 4, 44, 12, 52, 20, 60, 28, 35, 3, 43, 11, 51, 19, 59, 27,
    34, 2, 42, 10, 50, 18, 58, 26, 33, 1, 41, 9, 49, 17, 57, 25
};
static const uint8_t vd_e[48] = {
    32, 1, 2, 3, 4, 5, 4, 5, 6, 7, 8, 9, 8, 9, 10, 11, 12, 13, 12, 13, 14, 15, 16, 17,
    16, 17, 18, 19, 20, 21, 20, 21, 22, 23, 24, 25, 24, 25, 26, 27, 28, 29, 28, 29, 30, 31, 32, 1
};
static const uint8_t vd_p[32] = {
    16, 7, 20, 21, 29, 12, 28, 17, 1, 15, 23, 26, 5, 18, 31, 10,
    2, 8, 24, 14, 32, 27, 3, 9, 19, 13, 30, 6, 22, 11, 4, 25
};
static const uint8_t vd_pc1[56] = {
    57, 49, 41, 33, 25, 17, 9, 1, 58, 50, 42, 34, 26, 18, 10, 2, 59, 51, 43, 35, 27, 19, 11, 3, 60, 52, 44, 36,
    63, 55, 47, 39, 31, 23, 15, 7, 62, 54, 46, 38, 30, 22, 14, 6, 61, 53, 45, 37, 29, 21, 13, 5, 28, 20, 12, 4
};
static const uint8_t vd_pc2[48] = {
    14, 17, 11, 24, 1, 5, 3, 28, 15, 6, 21, 10, 23, 19, 12, 4, 26, 8, 16, 7, 27, 20, 13, 2,
    41, 52, 31, 37, 47, 55, 30, 40, 51, 45, 33, 48, 44, 49, 39, 56, 34, 53, 46, 42, 50, 36, 29, 32
};
static const uint8_t vd_shifts[16] = {1, 1, 2, 2, 2, 2, 2, 2, 1, 2, 2, 2, 2, 2, 2, 1};
static const uint8_t vd_s[8][64] = {
    {14, 4, 13, 1, 2, 15, 11, 8, 3, 10, 6, 12, 5, 9, 0, 7, 0, 15, 7, 4, 14, 2, 13, 1, 10, 6, 12, 11, 9, 5, 3, 8,
     4, 1, 14, 8, 13, 6, 2, 11, 15, 12, 9, 7, 3, 10, 5, 0, 15, 12, 8, 2, 4, 9, 1, 7, 5, 11, 3, 14, 10, 0, 6, 13},
    {15, 1, 8, 14, 6, 11, 3, 4, 9, 7, 2, 13, 12, 0, 5, 10, 3, 13, 4, 7, 15, 2, 8, 14, 12, 0, 1, 10, 6, 9, 11, 5,
     0, 14, 7, 11, 10, 4, 13, 1, 5, 8, 12, 6, 9, 3, 2, 15, 13, 8, 10, 1, 3, 15, 4, 2, 11, 6, 7, 12, 0, 5, 14, 9},
    {10, 0, 9, 14, 6, 3, 15, 5, 1, 13, 12, 7, 11, 4, 2, 8, 13, 7, 0, 9, 3, 4, 6, 10, 2, 8, 5, 14, 12, 11, 15, 1,
     13, 6, 4, 9, 8, 15, 3, 0, 11, 1, 2, 12, 5, 10, 14, 7, 1, 10, 13, 0, 6, 9, 8, 7, 4, 15, 14, 3, 11, 5, 2, 12},
    {7, 13, 14, 3, 0, 6, 9, 10, 1, 2, 8, 5, 11, 12, 4, 15, 13, 8, 11, 5, 6, 15, 0, 3, 4, 7, 2, 12, 1, 10, 14, 9,
     10, 6, 9, 0, 12, 11, 7, 13, 15, 1, 3, 14, 5, 2, 8, 4, 3, 15, 0, 6, 10, 1, 13, 8, 9, 4, 5, 11, 12, 7, 2, 14},
    {2, 12, 4, 1, 7, 10, 11, 6, 8, 5, 3, 15, 13, 0, 14, 9, 14, 11, 2, 12, 4, 7, 13, 1, 5, 0, 15, 10, 3, 9, 8, 6,
     4, 2, 1, 11, 10, 13, 7, 8, 15, 9, 12, 5, 6, 3, 0, 14, 11, 8, 12, 7, 1, 14, 2, 13, 6, 15, 0, 9, 10, 4, 5, 3},
    {12, 1, 10, 15, 9, 2, 6, 8, 0, 13, 3, 4, 14, 7, 5, 11, 10, 15, 4, 2, 7, 12, 9, 5, 6, 1, 13, 14, 0, 11, 3, 8,
     9, 14, 15, 5, 2, 8, 12, 3, 7, 0, 4, 10, 1, 13, 11, 6, 4, 3, 2, 12, 9, 5, 15, 10, 11, 14, 1, 7, 6, 0, 8, 13},
    {4, 11, 2, 14, 15, 0, 8, 13, 3, 12, 9, 7, 5, 10, 6, 1, 13, 0, 11, 7, 4, 9, 1, 10, 14, 3, 5, 12, 2, 15, 8, 6,
     1, 4, 11, 13, 12, 3, 7, 14, 10, 15, 6, 8, 0, 5, 9, 2, 6, 11, 13, 8, 1, 4, 10, 7, 9, 5, 0, 15, 14, 2, 3, 12},
    {13, 2, 8, 4, 6, 15, 11, 1, 10, 9, 3, 14, 5, 0, 12, 7, 1, 15, 13, 8, 10, 3, 7, 4, 12, 5, 6, 11, 0, 14, 9, 2,
     7, 11, 4, 1, 9, 12, 14, 2, 0, 6, 10, 13, 15, 3, 5, 8, 2, 1, 14, 7, 4, 10, 8, 13, 15, 12, 9, 0, 3, 5, 6, 11}
};

static uint64_t vd_perm(uint64_t in, const uint8_t *table, int n, int inbits) {
    uint64_t out = 0;
    int i;
    for (i = 0; i < n; i++) out = (out << 1) | ((in >> (inbits - table[i])) & 1);
    return out;
}

/* one DES block; decrypt != 0 runs the subkeys backwards */
static void vd_des(const uint8_t key[8], const uint8_t in[8], uint8_t out[8], int decrypt) {
    uint64_t k = 0, b = 0, cd, sub[16];
    uint32_t c, d, l, r;
    int i, j;
    for (i = 0; i < 8; i++) { k = (k << 8) | key[i]; b = (b << 8) | in[i]; }
    cd = vd_perm(k, vd_pc1, 56, 64);
    c = (uint32_t) (cd >> 28) & 0x0FFFFFFF;
    d = (uint32_t) cd & 0x0FFFFFFF;
    for (i = 0; i < 16; i++) {
        for (j = 0; j < vd_shifts[i]; j++) {
            c = ((c << 1) | (c >> 27)) & 0x0FFFFFFF;
            d = ((d << 1) | (d >> 27)) & 0x0FFFFFFF;
        }
        sub[i] = vd_perm(((uint64_t) c << 28) | d, vd_pc2, 48, 56);
    }
    b = vd_perm(b, vd_ip, 64, 64);
    l = (uint32_t) (b >> 32);
    r = (uint32_t) b;
    for (i = 0; i < 16; i++) {
        uint64_t x = vd_perm(r, vd_e, 48, 32) ^ sub[decrypt ? 15 - i : i];
        uint32_t s = 0, t;
        for (j = 0; j < 8; j++) {
            int six = (int) ((x >> (42 - 6 * j)) & 0x3F);
            int row = ((six & 0x20) >> 4) | (six & 1), col = (six >> 1) & 0x0F;
            s = (s << 4) | vd_s[j][row * 16 + col];
        }
        t = (uint32_t) vd_perm(s, vd_p, 32, 32) ^ l;
        l = r;
        r = t;
    }
    b = vd_perm(((uint64_t) r << 32) | l, vd_fp, 64, 64);
    for (i = 7; i >= 0; i--) { out[i] = (uint8_t) b; b >>= 8; }
}

/* 3DES EDE of one block with a 24-byte key (K1 K2 K3) */
static void vd_3des(const uint8_t key[24], const uint8_t in[8], uint8_t out[8], int decrypt) {
    uint8_t t[8];
    if (!decrypt) {
        vd_des(key, in, t, 0);
        vd_des(key + 8, t, t, 1);
        vd_des(key + 16, t, out, 0);
    } else {
        vd_des(key + 16, in, t, 1);
        vd_des(key + 8, t, t, 0);
        vd_des(key, t, out, 1);
    }
}

/* a 16-byte key as K1 K2 K1 */
static void vd_key24(const uint8_t *key, int len, uint8_t out[24]) {
    memcpy(out, key, 16);
    memcpy(out + 16, len >= 24 ? key + 16 : key, 8);
}

/* PBOC MAC over data from iv; keylen 8 (DES) or 24 (3DES retail); 4-byte result */
static void vd_pboc_mac(const uint8_t *key, int keylen, const uint8_t iv[8], const uint8_t *data, size_t n,
                        uint8_t mac[4]) {
    uint8_t blk[8], x[8];
    size_t i, total = (n / 8 + 1) * 8;
    memcpy(x, iv, 8);
    for (i = 0; i < total; i += 8) {
        size_t j;
        for (j = 0; j < 8; j++) {
            size_t p = i + j;
            blk[j] = (uint8_t) (p < n ? data[p] : (p == n ? 0x80 : 0x00));
            x[j] ^= blk[j];
        }
        if (keylen == 8 || i + 8 < total) {
            vd_des(key, x, x, 0);
        } else {
            vd_des(key, x, x, 0);
            vd_des(key + 8, x, x, 1);
            vd_des(key + 16, x, x, 0);
        }
    }
    memcpy(mac, x, 4);
}

/* session key: 8 bytes = 3DES(key, in) */
static void vd_session_key(const uint8_t key[24], const uint8_t in[8], uint8_t sk[8]) {
    vd_3des(key, in, sk, 0);
}

/* TAC key: DTK first 8 XOR second 8 */
static void vd_tac_key(const uint8_t key[24], uint8_t out[8]) {
    int i;
    for (i = 0; i < 8; i++) out[i] = key[i] ^ key[8 + i];
}

/* PBOC key diversification of a master key by the 8-byte application serial:
 * K1 = 3DES(MK, asn), K2 = 3DES(MK, ~asn), used as K1 K2 K1 */
static void vd_diversify(const uint8_t mk[24], const uint8_t asn[8], uint8_t out[24]) {
    uint8_t inv[8];
    int i;
    for (i = 0; i < 8; i++) inv[i] = (uint8_t) ~asn[i];
    vd_3des(mk, asn, out, 0);
    vd_3des(mk, inv, out + 8, 0);
    memcpy(out + 16, out, 8);
}

#endif
