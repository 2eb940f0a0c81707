/*
 * Android resource ID for the launcher icon among the mipmap resources.
 */
package com.selratro;

public final class R$mipmap {
    public static final int ic_launcher = 2131623936;

    private R$mipmap() {
    }
}
