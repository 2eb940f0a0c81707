/*
 * Empty class with no fields or methods beyond the implicit default constructor.
 */
package com.selratro.qw.paysdk.enevt;

public class LogoutEvent {
}
