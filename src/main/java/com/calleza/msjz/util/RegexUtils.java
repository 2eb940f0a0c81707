package com.calleza.msjz.util;

import java.util.regex.Pattern;

/**
 * Input rules.
 */
public class RegexUtils {

    /**
     * Login password rule: 6 to 16 letters and digits, with at least one of each.
     */
    private static final String JZ_PWD = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";

    public static boolean isJzPwd(String password) {
        return match(JZ_PWD, password);
    }

    /**
     * True when the whole input matches the regex; null input never matches.
     */
    public static boolean match(String regex, String input) {
        return input != null && Pattern.matches(regex, input);
    }
}
