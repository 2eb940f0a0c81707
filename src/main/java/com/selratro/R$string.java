/*
 * Android resource IDs for string resources, held as int constants on a class that cannot be
 * instantiated because its only constructor is private.
 */
package com.selratro;

public final class R$string {
    public static final int action_settings = 2131820591;
    public static final int app_name = 2131820610;
    public static final int hello_world = 2131820835;
    public static final int title_activity_01 = 2131821290;
    public static final int title_activity_02 = 2131821291;
    public static final int title_activity_manage_async_task = 2131821298;
    public static final int xwf = 2131821387;

    private R$string() {
    }
}
