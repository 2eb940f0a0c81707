/*
 * Stand-in for EasyPermission (com.zyq.easypermission, not served by any registry): keeps track of the activity on top, which requests are made from, and passes the
 * answers the activity forwards to the request that is waiting for them.
 */
package com.zyq.easypermission;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.lang.ref.WeakReference;

public class EasyPermissionHelper {
    static final int APP_SETTINGS_RC = 2048;
    private static final EasyPermissionHelper INSTANCE = new EasyPermissionHelper();
    private final SparseArray<EasyPermission> pending = new SparseArray<>();
    private WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static EasyPermissionHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity.get() == activity) {
                    topActivity = new WeakReference<>(null);
                }
            }
        });
    }

    public Activity getTopActivity() {
        return topActivity.get();
    }

    void pending(int requestCode, EasyPermission request) {
        pending.put(requestCode, request);
    }

    /** The activity passes on the system's answer to a request made by EasyPermission. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        EasyPermission request = pending.get(requestCode);
        if (request != null) {
            pending.remove(requestCode);
            request.onResult(activity, permissions, grantResults);
        }
    }

    /** The activity passes on results; the return from the settings page re-checks the request. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EasyPermission request = pending.get(requestCode);
        if (requestCode == APP_SETTINGS_RC && request != null && getTopActivity() != null) {
            pending.remove(requestCode);
            request.onBackFromSettings(getTopActivity());
        }
    }
}
