/*
 * Lists NULL and four periods, DAY to SEASON, with no fields or methods.
 */
package com.selratro.jzsy.enums;

public enum TimeUnit {

    NULL,
    DAY,
    WEEK,
    MONTH,
    SEASON

}
