package common.app.info;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own version, as the about and settings screens show it.
 */
public class AppVersionHelper {

    /**
     * versionName of this package, or "" when it can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
