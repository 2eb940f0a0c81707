/*
 * Stand-in for EasyPermission (com.zyq.easypermission, not served by any registry): a permission
 * request built step by step and made from the activity on top. Already held permissions answer
 * at once; otherwise the explanation (if any) is shown and the system asks;
 * the activity hands the answer to EasyPermissionHelper, which passes it to the
 * EasyPermissionResult.
 */
package com.zyq.easypermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import com.zyq.easypermission.bean.PermissionAlertInfo;
import com.zyq.easypermission.style.StyleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermission {
    private int requestCode = 1;
    private String[] perms = new String[0];
    private PermissionAlertInfo alertInfo;
    private EasyPermissionResult result;
    private boolean autoOpenAppDetails;

    public static EasyPermission build() {
        return new EasyPermission();
    }

    public EasyPermission mRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public EasyPermission mPerms(String... perms) {
        this.perms = perms;
        return this;
    }

    public EasyPermission mAlertInfo(PermissionAlertInfo alertInfo) {
        this.alertInfo = alertInfo;
        return this;
    }

    public EasyPermission mResult(EasyPermissionResult result) {
        this.result = result;
        if (result != null) {
            result.easyPermission = this;
        }
        return this;
    }

    /** When the user refused for good, offer the settings page (openAppDetails). */
    public EasyPermission setAutoOpenAppDetails(boolean autoOpenAppDetails) {
        this.autoOpenAppDetails = autoOpenAppDetails;
        return this;
    }

    public boolean hasPermission(String... permissions) {
        Activity activity = EasyPermissionHelper.getInstance().getTopActivity();
        return activity != null && lacking(activity, permissions).isEmpty();
    }

    public void requestPermission() {
        final Activity activity = EasyPermissionHelper.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        final List<String> lacks = lacking(activity, perms);
        if (lacks.isEmpty()) {
            if (result != null) {
                result.onPermissionsAccess(requestCode);
            }
            return;
        }
        if (alertInfo == null) {
            ask(activity, lacks);
            return;
        }
        new AlertDialog.Builder(activity)
                .setView(explanation(activity, alertInfo))
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ask(activity, lacks);
                    }
                })
                .show();
    }

    /** The explanation's title and message, drawn as StyleConfig's default style says. */
    private static View explanation(Context context, PermissionAlertInfo info) {
        StyleConfig style = new StyleConfig(StyleConfig.StyleType.STYLE_DEFAULT);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int margin = (int) (style.getMargin() * density);
        content.setPadding(margin, (int) (style.getPaddingVertical() * density), margin, (int) (style.getPaddingVertical() * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor(style.getBackgroundColor()));
        background.setCornerRadius(style.getCornerRadius() * density);
        content.setBackground(background);
        TextView title = new TextView(context);
        title.setText(info.getTitle());
        title.setTextSize(style.getTitleSize());
        title.setTextColor(Color.parseColor(style.getTitleColor()));
        TextView message = new TextView(context);
        message.setText(info.getMessage());
        message.setTextSize(style.getMessageSize());
        message.setTextColor(Color.parseColor(style.getMessageColor()));
        message.setPadding(0, (int) (style.getSpacing() * density), 0, 0);
        content.addView(title);
        content.addView(message);
        return content;
    }

    private void ask(Activity activity, List<String> lacks) {
        EasyPermissionHelper.getInstance().pending(requestCode, this);
        ActivityCompat.requestPermissions(activity, lacks.toArray(new String[0]), requestCode);
    }

    void onResult(Activity activity, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        List<String> forGood = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                if (!activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    forGood.add(permissions[i]);
                }
            }
        }
        if (result == null) {
            return;
        }
        if (denied.isEmpty()) {
            result.onPermissionsAccess(requestCode);
            return;
        }
        if (!forGood.isEmpty()) {
            if (result.onDismissAsk(requestCode, forGood)) {
                return;
            }
            if (autoOpenAppDetails) {
                result.openAppDetails();
            }
        }
        result.onPermissionsDismiss(requestCode, denied);
    }

    void showAppDetailsDialog() {
        final Activity activity = EasyPermissionHelper.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(alertInfo != null ? alertInfo.getTitle() : "需要权限")
                .setMessage("权限被禁止，请到设置中打开所需的权限")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EasyPermissionHelper.getInstance().pending(EasyPermissionHelper.APP_SETTINGS_RC, EasyPermission.this);
                        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)), EasyPermissionHelper.APP_SETTINGS_RC);
                    }
                })
                .show();
    }

    /** Back from the settings page: the permissions are checked again. */
    void onBackFromSettings(Activity activity) {
        if (result == null) {
            return;
        }
        List<String> lacks = lacking(activity, perms);
        if (lacks.isEmpty()) {
            result.onPermissionsAccess(requestCode);
        } else {
            result.onPermissionsDismiss(requestCode, lacks);
        }
    }

    private static List<String> lacking(Context context, String[] permissions) {
        List<String> lacks = new ArrayList<>();
        for (String p : Arrays.asList(permissions)) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                lacks.add(p);
            }
        }
        return lacks;
    }
}
