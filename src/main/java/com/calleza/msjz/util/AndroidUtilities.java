/*
 * Static helpers with no shared state, except checkFaq, which reads and writes the FAQ table
 * through FaqDao. The toast, input, network, package and size helpers each work on their own
 * argument. checkFaq seeds the table once, from the string-resource pairs in FAQ, using the
 * application context.
 */
package com.calleza.msjz.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.calleza.msjz.MyApplication;
import com.calleza.msjz.db.FaqDao;
import com.calleza.msjz.domain.QuestionAndAnswer;
import com.selratro.lmjz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers the screens share: toasts, input and network checks, sizes, the FAQ seed.
 */
public class AndroidUtilities {

    /**
     * The built-in FAQ: each question string and its answer.
     */
    private static final int[][] FAQ = {
            {R.string.question_scan_time_location, R.string.question_scan_time_location_answer},
            {R.string.question_difference_of_scan_touch, R.string.question_difference_of_scan_touch_answer},
            {R.string.question_touch_no_reaction, R.string.question_touch_no_reaction_answer},
            {R.string.question_can_scan_nocsc_code, R.string.question_can_scan_nocsc_code_answer},
            {R.string.question_login_product_infomation, R.string.question_login_product_infomation_answer},
    };

    /**
     * Uses LENGTH_SHORT for every message; the given context is only needed to create the toast.
     */
    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * True when the field holds nothing but blanks.
     */
    public static boolean isEmpty(TextView textView) {
        // Trimming first makes an input of only spaces count as empty: "  " gives true and " a "
        // gives false.
        return TextUtils.isEmpty(textView.getText().toString().trim());
    }

    public static boolean isNetworkConnected(Context context) {
        // A missing ConnectivityManager or no active network both give false rather than an
        // exception.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean checkAppInstalled(Context context, String packageName) {
        // An empty or null package name returns false without a PackageManager lookup.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * dp to pixels on this screen, rounded up.
     */
    public static int dp(float value) {
        // Zero returns 0 without reading the display metrics. Otherwise the density is multiplied
        // in and the result rounded up: at density 2.75, 1dp gives ceil(2.75) = 3px.
        if (value == 0) {
            return 0;
        }
        // Resources.getSystem() gives the device's metrics without needing a Context.
        return (int) Math.ceil(Resources.getSystem().getDisplayMetrics().density * value);
    }

    /**
     * Half-width to full-width: a blank becomes U+3000, printable ASCII its full-width form.
     */
    public static String ToSBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > 32 && c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * Fills the FAQ table with the built-in questions when it is empty.
     */
    public static void checkFaq() {
        FaqDao faqDao = new FaqDao();
        // The seed is written only into an empty table, so any rows already there are kept as they
        // are.
        if (!faqDao.getFaqList().isEmpty()) {
            return;
        }
        // The application context resolves the strings, so the method needs no caller context but
        // does depend on MyApplication.appContext being set.
        Context context = MyApplication.appContext;
        List<QuestionAndAnswer> list = new ArrayList<>();
        // The rows are added in the order of FAQ, first entry first.
        for (int[] qa : FAQ) {
            QuestionAndAnswer item = new QuestionAndAnswer();
            item.setQuestion(context.getString(qa[0]));
            item.setAnswer(context.getString(qa[1]));
            list.add(item);
        }
        faqDao.saveFaqList(list);
    }
}
