package com.selratro.ccks;

/**
 * 应用资源
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static final int action_settings = 2131820591;
        public static final int app_name = 2131820610;
        public static final int hello_world = 2131820835;
        public static final int title_activity_01 = 2131821290;
        public static final int title_activity_02 = 2131821291;
        public static final int title_activity_manage_async_task = 2131821298;
        public static final int xwf = 2131821387;

        private string() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;

        private mipmap() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165270;
        public static final int activity_vertical_margin = 2131165271;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int selratro = 2131231290;

        private drawable() {
        }
    }
}
