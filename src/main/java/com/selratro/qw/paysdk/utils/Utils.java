/*
 * Static helpers for the payment SDK: URL-safe Base64 without padding or line breaks, decrypting a
 * card key and storing it in the cached container, converting fen to yuan, reading and setting
 * screen brightness, building trade numbers, showing a bottom dialog, and creating a logs
 * directory. The Base64 decoder feeds addFileToContainer, which takes the container from
 * CacheUtils. The rest stand alone. The only state held here is the trade-number counter, shared
 * by all callers.
 */
package com.selratro.qw.paysdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selratro.ccks.enums.CkeysTypeEnum;
import com.selratro.ccks.enums.EncTypeEnum;
import com.selratro.ccks.vcard.Container;
import com.selratro.qw.paysdk.R;
import com.selratro.virtualcard.SDKUser;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

public class Utils {

    /**
     * Decodes the URL-safe alphabet ('-' and '_') with optional '=' padding. The flags match
     * Base64String so encoded values round-trip.
     */
    public static byte[] Base64Byte(String content) {
        return Base64.decode(content, Base64.NO_PADDING | Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String Base64String(byte[] body) {
        return Base64.encodeToString(body, Base64.NO_PADDING | Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Returns false for empty cardInfo or when decoding, decryption or container access throws,
     * since exceptions are only printed. Returns true once the ID is in the container, including
     * when the ID was already there.
     */
    public static boolean addFileToContainer(String cardId, String cardInfo) {
        boolean isSuccess = false;
        if (!TextUtils.isEmpty(cardInfo)) {
            try {
                //转为byte数组
                byte[] binaryData = Base64Byte(cardInfo);
                //获取AES加密key
                byte[] cardAesK = SDKUser.getUserSe().decData(0, binaryData, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);

                Container ctn = CacheUtils.getSingleton().getCtn();
                // An existing entry is kept, so a repeated call for the same cardId never replaces
                // the first stored key.
                if (!ctn.containsFile(cardId)) {
                    ctn.addFile(cardId, cardAesK);
                }
                isSuccess = true;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * Checks presence only; the stored key itself is not examined.
     */
    public static boolean checkConatinerFile(String cardId) {
        Container ctn = CacheUtils.getSingleton().getCtn();
        return ctn.containsFile(cardId);
    }

    /**
     * 分转元
     *
     * @param amount 分
     * @return String 元
     */
    public static String formatMoney(String amount) {
        // Null or empty input gives "0.00". Non-numeric text makes Double.valueOf throw
        // NumberFormatException, which is not caught here.
        if (TextUtils.isEmpty(amount)) {
            return "0.00";
        }
        double money = Double.valueOf(amount) / 100.0;
        // Examples: "12345" becomes 123.45 and prints "123.45"; "5" becomes 0.05 and prints
        // "0.05", because the "#0" pattern keeps the leading zero.
        DecimalFormat moneyFormat = new DecimalFormat("#0.00");
        return moneyFormat.format(money);
    }

    public static int getSystemBrightness(Context context) {
        int systemBrightness = 0;
        try {
            // The SettingNotFoundException case is handled below, leaving the result at 0.
            systemBrightness = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    /**
     * Holds the last sequence number issued, so the first call after start-up returns suffix 0001.
     */
    private static AtomicInteger tranSnr = new AtomicInteger(0);

    /**
     * 设置订单号0~9999循环自增1
     *
     * @return String
     */
    public static String getTradeNo() {
        // The timestamp is always formatted in the Asia/Shanghai zone, whatever the device zone
        // is.
        Calendar cd = Calendar.getInstance(Locale.CHINA);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String nDate = format.format(cd.getTime());

        int cur;
        int snr;
        // The compare-and-set loop makes the increment and the wraparound one atomic step. If
        // another thread changes the value between get and set, the loop retries, so concurrent
        // callers get distinct numbers. After 9999 the next value is 0.
        do {
            cur = tranSnr.get();
            snr = (cur + 1) % 10000;
        } while (!tranSnr.compareAndSet(cur, snr));
        // Pads to four digits: snr 7 gives "0007", so every number has 14 timestamp digits plus 4,
        // 18 in all.
        if (snr < 10) {
            nDate = nDate + "000" + snr;

        } else if (snr < 100) {
            nDate = nDate + "00" + snr;

        } else if (snr < 1000) {
            nDate = nDate + "0" + snr;

        } else {
            nDate = nDate + snr;
        }

        return nDate;
    }

    public static void initFileDirs() {
        // The directory sits under the external storage root. The result of mkdirs is ignored, so
        // a failure goes unreported.
        String logPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/examplevendor/jdpe_pro/logs/";
        File logsDir = new File(logPath);
        if (!logsDir.exists()) {
            logsDir.mkdirs();
        }
    }

    /**
     * 调节窗口亮度
     */
    public static void setWindowBrightness(Activity activity, int value) {
        Window window = activity.getWindow();    //获得Window对象
        WindowManager.LayoutParams lp = window.getAttributes();
        // Scales value to the 0..1 window override: 128 gives about 0.50. Zero or below sets -1,
        // which hands brightness back to the system setting for this window.
        lp.screenBrightness = value / 255f;
        if (value <= 0) {
            lp.screenBrightness = -1;
        }
        window.setAttributes(lp);
    }

    public static Dialog showPayType(Activity activity, View contentView) {

        // show() runs before setContentView so the alert's own layout, installed on show, is
        // replaced by contentView. Width is then set to MATCH_PARENT so the sheet spans the bottom
        // edge.
        AlertDialog mAlertDialog = new AlertDialog.Builder(activity,
                R.style.share_board).create();
        Window window = mAlertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);// 底部
        window.setWindowAnimations(R.style.share_board_animation);// 添加动画
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.show();
        mAlertDialog.setContentView(contentView);
        WindowManager.LayoutParams params = window.getAttributes(); // 获取对话框当前的参数值
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        mAlertDialog.getWindow().setAttributes(params);
        return mAlertDialog;
    }

    /**
     * 停止自动调节亮度
     */
    public static void stopAutoBrightness(Activity activity) {
        // Writing system settings needs the WRITE_SETTINGS grant, otherwise putInt throws
        // SecurityException. notifyChange then tells brightness observers to re-read the setting.
        Settings.System.putInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Uri uri = Settings.System
                .getUriFor("screen_brightness");
        activity.getContentResolver().notifyChange(uri, null);
    }
}
