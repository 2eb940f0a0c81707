/*
 * Shows toast-like messages as a Dialog near the bottom of the screen, with the text placed in an
 * inflated layout. Both makeText overloads build the same dialog, store it in the static field and
 * return it without showing it, so the caller must call show(). Each also schedules a dismissal
 * 2.5 seconds later on a Handler. The two overloads differ only in whether the text comes from a
 * string or a resource id.
 */
package com.selratro.qw.paysdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selratro.qw.paysdk.R;

public class CustomizeToast {
    /**
     * Static, so only the latest dialog is kept. Each pending dismiss acts on the dialog it was
     * created with, not on whatever dialog is stored when it fires.
     */
    public static Dialog dialog;

    /**
     * context must be an Activity, because the delayed check casts it to Activity and that cast
     * throws ClassCastException for any other Context.
     */
    public static Dialog makeText(final Context context, String content, int duration) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_customize_toast, null);
        TextView textView = view.findViewById(R.id.message);
        textView.setText(content);
        dialog = new Dialog(context, R.style.ToastDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With BOTTOM gravity, y lifts the dialog 200 pixels above the bottom edge.
        layoutParams.y = 200;
        window.setAttributes(layoutParams);
        final Dialog toast = dialog;
        // new Handler() binds to the calling thread's Looper, so makeText must run on a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Dismisses only a dialog that is still showing and whose activity is not
                // finishing. A dialog already closed by a touch outside or by back is left alone.
                if (toast != null && toast.isShowing() && !((Activity)context).isFinishing()) {
                    toast.dismiss();
                }
            }
        }, 2500);
        return dialog;
    }

    /**
     * Builds the same dialog from a string resource, with the same Activity requirement and the
     * same delayed dismissal.
     */
    public static Dialog makeText(final Context context, int resId, int duration) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_customize_toast, null);
        TextView textView = view.findViewById(R.id.message);
        textView.setText(context.getResources().getString(resId));
        dialog = new Dialog(context, R.style.ToastDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.y = 200;
        window.setAttributes(layoutParams);
        final Dialog toast = dialog;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toast != null && toast.isShowing() && !((Activity)context).isFinishing()) {
                    toast.dismiss();
                }
            }
        }, 2500);
        return dialog;
    }
}
