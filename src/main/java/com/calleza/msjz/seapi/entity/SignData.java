/*
 * Subtype of DecryptData that adds only a protected no-argument constructor.
 */
package com.calleza.msjz.seapi.entity;

public class SignData extends DecryptData {

    protected SignData() {
        super();
    }
}
