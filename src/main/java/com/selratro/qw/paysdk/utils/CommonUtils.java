/*
 * Static helpers used across the pay SDK. They convert between fen and 元 with BigDecimal, check
 * amounts against limits, validate bank card, ID card and phone numbers, mask numbers for display,
 * and store per-card defaults in SharedPreferences. The preference helpers pass
 * SEHttpUtil.context, so they depend on whatever context SEHttpUtil holds when they run. The
 * BigDecimal helpers throw NumberFormatException on non-numeric amounts instead of returning a
 * default.
 */
package com.selratro.qw.paysdk.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.selratro.qw.paysdk.http.SEHttpUtil;
import com.selratro.virtualcard.utils.HashUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Money, validation, masking and card-id helpers of the pay SDK. Base64String, Base64Byte and
 * formatMoney(String) come from Utils. Amounts from the server are in fen (hundredths).
 */
public class CommonUtils extends Utils {

    /**
     * Preference keys. The three default_ prefixes get the card id appended, so each card keeps
     * its own entries; for example, card id A1 stores its type under default_type_A1.
     */
    private static final String SHANDUI_CARD_ID_KEY = "shandui_card_id";
    private static final String DEFAULT_TYPE_KEY = "default_type_";
    private static final String DEFAULT_AID_KEY = "default_aid_";
    private static final String DEFAULT_CCKSID_KEY = "default_ccksid_";

    /**
     * 分转元，加结算单位: "1" 积分, "3" 次, others 元.
     */
    public static String formatMoney(String amount, String unit) {
        // Utils.formatMoney does the fen-to-元 step. A null or unknown unit falls through to 元,
        // since "1".equals(null) is false.
        String money = formatMoney(amount);
        if ("1".equals(unit)) {
            return money + "积分";
        } else if ("3".equals(unit)) {
            return money + "次";
        }
        return money + "元";
    }

    /**
     * 元转分, e.g. "12.5" gives "1250".
     */
    public static String getMoneyFen(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0";
        }
        // HALF_UP applies to the fen digit, so "0.005" becomes 0.500 and then "1". A non-numeric
        // amount throws NumberFormatException.
        return new BigDecimal(amount).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Upper limit in fen shown in 元.
     */
    public static String formatMaxMoney(String amount) {
        return formatMoney(amount);
    }

    /**
     * Amount already in 元 with the pay mode's unit, 元 when it has none.
     */
    public static String formatRechargeMoney(String amount, String unit) {
        // For example, ("50", null) gives "50元" and ("", "次") gives "0次"; no unit conversion
        // happens here.
        if (TextUtils.isEmpty(unit)) {
            unit = "元";
        }
        return (TextUtils.isEmpty(amount) ? "0" : amount) + unit;
    }

    public static String fillStringByArgs(String str, String... args) {
        // The cast passes args as the format's argument list. Fewer args than format specifiers
        // throws MissingFormatArgumentException.
        return String.format(str, (Object[]) args);
    }

    /**
     * True when the amount (元) is above the upper limit (元); no limit gives false.
     */
    public static boolean checkMaxMoney(String maxMoney, String amount) {
        // If either side is empty there is no check, so an unknown limit does not block the
        // amount.
        if (TextUtils.isEmpty(maxMoney) || TextUtils.isEmpty(amount)) {
            return false;
        }
        // compareTo ignores scale, so "100.00" against a limit of "100" is not above it.
        return new BigDecimal(amount).compareTo(new BigDecimal(maxMoney)) > 0;
    }

    /**
     * True when balance (分) plus amount (元) goes above the card's maximum balance (分).
     */
    public static boolean checkCardMaxMoney(String maxBal, String balance, String amount) {
        if (TextUtils.isEmpty(maxBal) || TextUtils.isEmpty(amount)) {
            return false;
        }
        // Trace: maxBal "100000", balance "95000" and amount "60" give 95000 + 6000 = 101000,
        // which is above the maximum, so the result is true. An empty balance counts as zero.
        BigDecimal bal = TextUtils.isEmpty(balance) ? BigDecimal.ZERO : new BigDecimal(balance);
        BigDecimal total = bal.add(new BigDecimal(getMoneyFen(amount)));
        return total.compareTo(new BigDecimal(maxBal)) > 0;
    }

    public static double div(double v1, double v2) {
        // Going through Double.toString keeps the decimal digits as printed instead of the exact
        // binary value. The quotient is rounded to ten places with HALF_UP, so div(1, 3) is
        // 0.3333333333. A v2 of 0 throws ArithmeticException.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), 10, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double mul(double v1, double v2) {
        // For example, mul(0.1, 3) gives 0.3, where plain 0.1 * 3 gives 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * Pay passwords leave the app as a SHA-256 hex digest.
     */
    public static String encryptPwd(String pwd) {
        // The digest is whatever HashUtils.getServerHash returns; this method adds no step of its
        // own.
        return HashUtils.getServerHash(pwd);
    }

    /**
     * Bank card number: 13 to 19 digits passing the Luhn check.
     */
    public static boolean isCardNo(String cardNo) {
        // The regex also rejects spaces and separators, so strip them before calling.
        if (cardNo == null || !cardNo.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        // Walks from the rightmost digit, doubling every second one and subtracting 9 from
        // two-digit results. For "4111111111111111" that gives 8 + 14 + 8 = 30, a multiple of 10,
        // so it passes.
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int d = cardNo.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /**
     * 身份证校验: "" when valid, else the reason. A birth date that can't be read throws.
     */
    public static String IDCardValidate(String IDStr) throws ParseException {
        String[] valCode = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
        int[] wi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        // A null IDStr throws NullPointerException here.
        if (IDStr.length() != 15 && IDStr.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        // Fifteen-digit numbers are widened to a 17-digit body by inserting "19" after the first
        // six digits, so both forms share the checks below. For 18 digits, the last character is
        // left for the checksum.
        String ai = IDStr.length() == 18 ? IDStr.substring(0, 17) : IDStr.substring(0, 6) + "19" + IDStr.substring(6, 15);
        if (!ai.matches("\\d+")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
        }
        String birthday = ai.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // With non-lenient parsing, an impossible date such as 19990230 throws ParseException
        // instead of rolling into March. The round-trip comparison then also requires the text to
        // be exactly that date.
        format.setLenient(false);
        Date birth = format.parse(birthday);
        if (!format.format(birth).equals(birthday) || birth.after(new Date())
                || Integer.parseInt(birthday.substring(0, 4)) < 1900) {
            return "身份证生日无效";
        }
        // The first two digits must fall in 11..91, so 10 or 92 fail here.
        int province = Integer.parseInt(ai.substring(0, 2));
        if (province < 11 || province > 91) {
            return "身份证地区编码错误";
        }
        if (IDStr.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Weighted sum of the 17 body digits. sum % 11 picks the expected last character
                // from valCode, so a remainder of 2 expects "X"; equalsIgnoreCase lets a
                // lower-case x pass.
                sum += (ai.charAt(i) - '0') * wi[i];
            }
            if (!(ai + valCode[sum % 11]).equalsIgnoreCase(IDStr)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }

    public static boolean isMobileNO(String mobiles) {
        // The whole string must be 11 digits: a 1, then a digit from 3 to 9, then nine more.
        // Spaces or a +86 prefix fail.
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }

    /**
     * 138****5678
     */
    public static String hidePhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // The mask is a fixed four stars, so a longer string keeps its first three and last four
        // characters and hides everything between.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Only the last four digits stay readable.
     */
    public static String hideCardNo(String cardNo) {
        if (cardNo == null || cardNo.length() <= 4) {
            return cardNo;
        }
        // The prefix is fixed, so the output looks the same for any card length; for example,
        // "1234567890123456" gives "**** **** **** 3456".
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    /**
     * Last four characters of a card id.
     */
    public static String subCardId(String cardId) {
        if (cardId == null || cardId.length() <= 4) {
            return cardId;
        }
        // For example, "12345" gives "2345"; four characters or fewer, and null, come back
        // unchanged.
        return cardId.substring(cardId.length() - 4);
    }

    /**
     * Random digits of the given length.
     */
    public static String getFixLenthString(int strLength) {
        // Each digit is drawn independently from 0 to 9, so leading zeros are kept; a length of 0
        // or below gives an empty string.
        Random rm = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strLength; i++) {
            sb.append(rm.nextInt(10));
        }
        return sb.toString();
    }

    public static String getShanDuiCardId() {
        // Passes "" as the fallback value; the per-card getters below read the same way with their
        // own keys.
        return SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, SHANDUI_CARD_ID_KEY, "");
    }

    public static void saveShanDuiCardId(String cardId) {
        SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, SHANDUI_CARD_ID_KEY, cardId);
    }

    public static String getDefaultType(String cardId) {
        return SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, DEFAULT_TYPE_KEY + cardId, "");
    }

    public static void saveDefaultType(String stdType, String cardId) {
        // The value comes first and the card id second; swapping them would store the card id
        // under a key built from the value.
        SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, DEFAULT_TYPE_KEY + cardId, stdType);
    }

    public static String getDefaultAid(String cardId) {
        return SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, DEFAULT_AID_KEY + cardId, "");
    }

    public static void saveDefaultAid(String aid, String cardId) {
        SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, DEFAULT_AID_KEY + cardId, aid);
    }

    public static String getDefaultCcksId(String cardId) {
        return SharedPreferencesHelper.getValueByKey(SEHttpUtil.context, DEFAULT_CCKSID_KEY + cardId, "");
    }

    public static void saveDefaultCcksId(String ccksId, String cardId) {
        SharedPreferencesHelper.putValueByKey(SEHttpUtil.context, DEFAULT_CCKSID_KEY + cardId, ccksId);
    }

    public static <T extends Serializable> void sendObjectArray(Bundle bundle, String key, T[] array) {
        // Arrays are Serializable, so the whole array goes in under one key.
        bundle.putSerializable(key, array);
    }

    public static Object[] getObjectArray(Bundle bundle, String key) {
        // Returns null when the key is absent; otherwise the caller casts each element to its real
        // type.
        return (Object[]) bundle.getSerializable(key);
    }
}
