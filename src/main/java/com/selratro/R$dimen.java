/*
 * Android resource IDs for two dimension values, held as int constants.
 */
package com.selratro;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131165270;
    public static final int activity_vertical_margin = 2131165271;

    private R$dimen() {
    }
}
