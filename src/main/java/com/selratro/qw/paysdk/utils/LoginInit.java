/*
 * An empty class with no members.
 */
package com.selratro.qw.paysdk.utils;

public class LoginInit {
}
