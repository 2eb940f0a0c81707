/*
 * Converts money amounts between units by computing amount × up / down with BigDecimal, parsed
 * from strings, and rounding away from zero. Each rate-based method returns an empty string
 * instead of dividing when a needed input is empty or a divisor is "0", so callers must treat ""
 * as "not computable". The single-argument overloads only round to two places.
 * getBankMoney(String) and getCardMoney(String,String,String) then pass their text through
 * CommonUtils.formatMoney.
 */
package com.selratro.qw.paysdk.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class CalculateUtils {

    /**
     * Rounds up to a whole number (scale 0). For example, "10" with rates 3/2 gives "15", and "10"
     * with rates 1/3 gives 3.33… rounded up to "4". Only "0" is checked, so an empty or
     * non-numeric downRate throws NumberFormatException.
     */
    public static String getBankMoney(String amount, String upRate, String downRate) {
        if (downRate.equals("0")) {
            return "";
        }
        BigDecimal bigDecimal_amount = new BigDecimal(amount);
        BigDecimal bigDecimal_upRate = new BigDecimal(upRate);
        BigDecimal bigDecimal_downRate = new BigDecimal(downRate);
        return bigDecimal_amount.multiply(bigDecimal_upRate).divide(bigDecimal_downRate, 0, BigDecimal.ROUND_UP).toString();
    }

    /**
     * Applies two ratios in turn and rounds up to two decimals after each. For example, bankMoney
     * "100" with rate 1/3 gives 33.34, then cut 9/10 gives 30.006, which rounds up to "30.01".
     */
    public static String getCardMoney(String bankMoney, String upRate, String downRate, String upCut, String downCut) {
        if (TextUtils.isEmpty(upCut) || TextUtils.isEmpty(downCut) || downRate.equals("0") || downCut.equals("0")) {
            return "";
        }
        BigDecimal bigDecimal_bankMoney = new BigDecimal(bankMoney);
        BigDecimal bigDecimal_upRate = new BigDecimal(upRate);
        BigDecimal bigDecimal_downRate = new BigDecimal(downRate);
        BigDecimal bigDecimal_upCut = new BigDecimal(upCut);
        BigDecimal bigDecimal_downCut = new BigDecimal(downCut);
        String money = bigDecimal_bankMoney.multiply(bigDecimal_upRate).divide(bigDecimal_downRate, 2, BigDecimal.ROUND_UP).toString();
        // The second ratio works on the already rounded two-decimal value, 33.34 in the example
        // above, not on the exact quotient.
        BigDecimal bigDecimal_money = new BigDecimal(money);
        return bigDecimal_money.multiply(bigDecimal_upCut).divide(bigDecimal_downCut, 2, BigDecimal.ROUND_UP).toString();
    }

    public static String getPurchaseMoney(String amount, String upRate, String downRate) {
        if (TextUtils.isEmpty(upRate) || TextUtils.isEmpty(downRate)) {
            return "";
        }
        if (downRate.equals("0")) {
            return "";
        }
        BigDecimal bigDecimal_amount = new BigDecimal(amount);
        BigDecimal bigDecimal_upRate = new BigDecimal(upRate);
        BigDecimal bigDecimal_downRate = new BigDecimal(downRate);
        return bigDecimal_amount.multiply(bigDecimal_upRate).divide(bigDecimal_downRate, 2, BigDecimal.ROUND_UP).toString();
    }

    /**
     * ROUND_UP rounds away from zero, so "1.001" becomes "1.01" and "-1.001" becomes "-1.01".
     * Shorter values are only padded, so "5" becomes "5.00".
     */
    public static String getPurchaseMoney(String amount) {
        BigDecimal bigDecimal_amount = new BigDecimal(amount);
        return bigDecimal_amount.setScale(2, BigDecimal.ROUND_UP).toString();
    }

    public static String getBankMoney(String amount) {
        BigDecimal bigDecimal_amount = new BigDecimal(amount);
        String bankMoney = bigDecimal_amount.setScale(2, BigDecimal.ROUND_UP).toString();
        return CommonUtils.formatMoney(bankMoney);
    }

    /**
     * Computes the same two-decimal ratio as the three-argument getPurchaseMoney, then formats it
     * with CommonUtils.formatMoney. Empty rates or a "0" divisor return "" without formatting.
     */
    public static String getCardMoney(String bankMoney, String upRate, String downRate) {
        if (TextUtils.isEmpty(upRate) || TextUtils.isEmpty(downRate)) {
            return "";
        }
        if (downRate.equals("0")) {
            return "";
        }
        BigDecimal bigDecimal_amount = new BigDecimal(bankMoney);
        BigDecimal bigDecimal_upRate = new BigDecimal(upRate);
        BigDecimal bigDecimal_downRate = new BigDecimal(downRate);
        String cardMoney = bigDecimal_amount.multiply(bigDecimal_upRate).divide(bigDecimal_downRate, 2, BigDecimal.ROUND_UP).toString();
        return CommonUtils.formatMoney(cardMoney);
    }
}
