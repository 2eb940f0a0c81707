/*
 * Produces fixed-width serial numbers as powers of base G modulo a fixed prime chosen by digit
 * width, from 6 to 16 digits. An instance keeps only its width and a derived bit count, so the
 * shared instances DLP6 to DLP16 can serve all callers. genSN computes G^(seed+n) mod P; genSN2
 * and genSNx feed each result back in as the next exponent, and genR does this from a random
 * offset and round count. The static genP and genG search for new safe-prime moduli and
 * generators, and one SecureRandom serves all randomness here.
 */
package com.selratro.jzsy.code;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

/**
 * DLP 离散对数算法
 */
public class DLP {

    private static final int MIN_DECIMAL = 6;
    private static final int MAX_DECIMAL = 16;
    private static final int MAX_ROUND = 32;

    /**
     * Indexed as Ps[len - MIN_DECIMAL], so the constructor's range check keeps the index inside
     * these entries. Each prime is below 10^len, so every reduced result fits in len digits once
     * left-padded.
     */
    private static final BigInteger[] Ps = {
            new BigInteger("999959"),                   //6
            new BigInteger("9981899"),                  //7
            new BigInteger("99946943"),                 //8
            new BigInteger("999801107"),                //9
            new BigInteger("9996884399"),               //10
            new BigInteger("99962606879"),              //11
            new BigInteger("999031666859"),             //12
            new BigInteger("9991860398123"),            //13
            new BigInteger("99901714353527"),           //14
            new BigInteger("999464582754647"),          //15
            new BigInteger("8878952384603387")          //16
    };
    /**
     * Base for every genSN variant and the starting candidate in genG.
     */
    public static final BigInteger G = new BigInteger("6553");

    private int len;
    /**
     * Binary width of a len-digit number; genPrime derives its prime sizes from it.
     */
    private int bits;

    private DLP(int len) {
        if (len < MIN_DECIMAL || len > MAX_DECIMAL) {
            throw new IllegalArgumentException(String.format("len range [%d,%d]", MIN_DECIMAL,
                    MAX_DECIMAL));
        }
        this.len = len;
        this.bits = decimalBits(this.len);
    }

    public static DLP create(int len) {
        return new DLP(len);
    }

    /**
     * The constructor uses only compile-time constants and decimalBits. That lets these instances
     * be built before the random field below is initialized.
     */
    public static final DLP DLP6 = DLP.create(6);
    public static final DLP DLP7 = DLP.create(7);
    public static final DLP DLP8 = DLP.create(8);
    public static final DLP DLP9 = DLP.create(9);
    public static final DLP DLP10 = DLP.create(10);
    public static final DLP DLP11 = DLP.create(11);
    public static final DLP DLP12 = DLP.create(12);
    public static final DLP DLP13 = DLP.create(13);
    public static final DLP DLP14 = DLP.create(14);
    public static final DLP DLP15 = DLP.create(15);
    public static final DLP DLP16 = DLP.create(16);

    private static Random random = new SecureRandom();

    /**
     * Example: 6 digits need ceil(6 / 0.30103) = ceil(19.93) = 20 bits, and 16 digits need 54.
     */
    private static int decimalBits(int decimal) {
        // decimal 位十进制数所需的二进制位数
        return (int) Math.ceil(decimal / Math.log10(2));
    }

    /**
     * @param P 大素数
     * @return G
     */
    public static BigInteger genG(BigInteger P) {
        BigInteger g = G;
        BigInteger _2 = BigInteger.valueOf(2);

        /**
         * 当 g^2 mod P 与 g^((P-1)/2) mod P 均不为 1 时结束循环，即对安全素数 P 而言 g 为原根
         */
        BigInteger half = P.subtract(BigInteger.ONE).divide(_2);
        while (true) {
            if (0 != g.modPow(_2, P).compareTo(BigInteger.ONE) &&
                    0 != g.modPow(half, P).compareTo(BigInteger.ONE)) {
                break;
            }
            // Candidates after G are tried in order, so the result is the first one passing both
            // tests.
            g = g.nextProbablePrime();
        }
        return g;
    }

    /**
     * 生成其他库P参数
     */
    public static BigInteger genP(int L) {
        BigInteger minL, maxL;
        BigInteger _9 = BigInteger.valueOf(9);
        BigInteger _99 = BigInteger.valueOf(99);
        BigInteger _999 = BigInteger.valueOf(999);
        BigInteger _10 = BigInteger.TEN;

        // The lower bound keeps P near the top of the L-digit range. For L = 6, minL = 990000 and
        // maxL = 1000000, so P must lie strictly between them. L below 1 makes pow throw
        // ArithmeticException.
        if (L < 4) {
            minL = _10.pow(L - 1).multiply(_9);
        } else if (L < 8) {
            minL = _10.pow(L - 2).multiply(_99);
        } else {
            minL = _10.pow(L - 3).multiply(_999);
        }
        maxL = _10.pow(L);

        // (P-1)/2也为素数
        BigInteger P;
        int bits = decimalBits(L);
        // Draws primes of decimalBits(L) bits until one is a safe prime inside the range; for L =
        // 6 the 20-bit draws span 524288 to 1048575.
        do {
            P = BigInteger.probablePrime(bits, random);
        } while (!P.subtract(BigInteger.ONE).divide(BigInteger.valueOf(2)).
                isProbablePrime(100) || minL.compareTo(P) >= 0 || maxL.compareTo(P) <= 0);

        return P;
    }

    @Deprecated
    public synchronized String gen16SN(BigInteger seed, long hex) {
        // Padded to 16 digits whatever this instance's len is.
        BigInteger bigSN = this.genSN(seed, hex);
        String sn = StringUtils.leftPad(bigSN.toString(), 16, "0");
        return sn;
    }

    /**
     * 随机的离散对数结果
     *
     * @return 以 10 为种子、随机数 R 为偏移、R mod 32 为轮数的多轮离散对数结果
     */
    public BigInteger genR() {
        BigInteger P = Ps[this.len - MIN_DECIMAL];
        BigInteger R = BigInteger.valueOf(random.nextLong());
        //R不小于100
        while (R.compareTo(BigInteger.valueOf(100)) < 0) {
            R = BigInteger.valueOf(random.nextLong());
        }

        // The round count is R mod 32, 0 to 31; for example R = 1000 gives 8 rounds, and 0 or 1
        // means a single exponentiation.
        int round = Long.valueOf(R.mod(BigInteger.valueOf(32)).longValue()).intValue();
        return genSNx(BigInteger.TEN, R.longValue(), round);
    }

    /**
     * 默认生成默认保密集合的离散对数结果
     *
     * @return g^(seed+n) mod MOD
     */
    public BigInteger genSN(BigInteger seed, long n) {
        BigInteger result;

        BigInteger P = Ps[this.len - MIN_DECIMAL];
        // The exponent is summed as a BigInteger, so a large n cannot overflow.
        result = G.modPow(seed.add(BigInteger.valueOf(n)), P);

        return result;
    }

    /**
     * 返回g的二次离散对数结果
     *
     * @return g^(g^(seed+n)) mod MOD；
     */
    public BigInteger genSN2(BigInteger seed, long n) {
        BigInteger P = Ps[this.len - MIN_DECIMAL];
        return G.modPow(genSN(seed, n), P);
    }

    public String genSN2String(BigInteger seed, long n) {
        return StringUtils.leftPad(this.genSN2(seed, n).toString(), this.len, "0");
    }

    public String genSNString(BigInteger seed, long n) {
        return StringUtils.leftPad(this.genSN(seed, n).toString(), this.len, "0");
    }

    /**
     * 多轮g^N mod MOD
     *
     * @param r 轮数
     * @return g^[......g^(g^(seed+n)) mod MOD...] mod MOD；
     */
    public BigInteger genSNx(BigInteger seed, long n, int r) {
        BigInteger P = Ps[this.len - MIN_DECIMAL];
        BigInteger result;

        // r counts exponentiations in total. Example: r = 3 runs genSN, then the loop applies G^x
        // mod P twice more; r above 32 is cut to 32.
        if (r <= 1) return genSN(seed, n);
        if (r == 2) return genSN2(seed, n);
        if (r > MAX_ROUND) r = MAX_ROUND;

        result = genSN(seed, n);
        while (r > 1) {
            result = G.modPow(result, P);
            r--;
        }

        return result;
    }

    /**
     * @return mod P内随机数
     */
    public BigInteger genPrime(BigInteger P) {
        int min, max;
        // Example: len 6 gives bits 20, min 20/7 = 2 and max 120/7 = 17, so prime sizes range from
        // 2 to 16 bits. The floor of 2 is needed because BigInteger.probablePrime rejects smaller
        // bit lengths.
        min = this.bits / 7;
        max = (this.bits * 6) / 7;
        if (min < 2) {
            min = 2;
        }
        return BigInteger.probablePrime(random.nextInt(max - min) + min, random).mod(P);
    }

}
