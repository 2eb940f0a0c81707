/*
 * Holds one string constant whose value is "toast".
 */
package com.calleza.msjz.util.nfc;

public class Error {
    public static final String TOASH = "toast";
}
