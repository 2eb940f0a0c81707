/*
 * Android resource ID for one drawable image, held as an int constant.
 */
package com.selratro;

public final class R$drawable {
    public static final int selratro = 2131231290;

    private R$drawable() {
    }
}
