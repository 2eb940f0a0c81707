/*
 * Builds Dialogs with the app's styles around either a caller-supplied view or an inflated loading
 * layout; callers are left to show them. The variants differ in whether touching outside dismisses
 * the dialog and how the content is laid out. The centered variant also sets the window's gravity
 * and size.
 */
package com.calleza.msjz.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selratro.lmjz.R;

public class DialogUtil {
    /**
     * The dialog can be dismissed by back or by an outside touch, and v keeps its own layout
     * params.
     */
    public static Dialog createInviteDialog(Context context, View v) {
        // 加载自定义View内容
        Dialog customDialog = new Dialog(context, R.style.nocolor_progress);
        // 自定义对话框以外区域，点击关闭
        customDialog.setCanceledOnTouchOutside(true);
        // 回退
        customDialog.setCancelable(true);
        // 设置对话框内容
        customDialog.setContentView(v);

        return customDialog;
    }

    /**
     * Inflates the loading layout and starts its frame animation before returning. Only the
     * ll_dialog layout, sized to fill the window, becomes the content.
     */
    public static Dialog createLoadingDialog(Context context) {
        // 加载自定义View内容
        View view = LayoutInflater.from(context).inflate(R.layout.loading_progressbar, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.animationIV);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_dialog);
        imageView.setImageResource(R.drawable.loading_animation);
        // The cast succeeds only if loading_animation is an animation-list drawable; otherwise it
        // throws ClassCastException.
        AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
        drawable.start();
        // 自定义style
        Dialog customDialog = new Dialog(context, R.style.nocolor_progress);
        // 自定义对话框以外区域，点击关闭
        customDialog.setCanceledOnTouchOutside(true);
        // 回退
        customDialog.setCancelable(true);
        // 设置对话框内容
        customDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

        return customDialog;
    }

    public static Dialog createToPushSuccessDialog(Context context, View v) {
        // 加载自定义View内容
        Dialog customDialog = new Dialog(context, R.style.nocolor_progress);
        // Back still dismisses this dialog, but an outside touch does not, unlike the other two
        // builders.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(true);
        // 设置对话框内容
        customDialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

        return customDialog;
    }

    /**
     * 居中弹出.
     * @param view   content view
     */
    public static Dialog goShoppingMallDialog(View view, Context mContext){

        Dialog dialog  = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        //设置dialog布局
        dialog.setContentView(view);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        // Center gravity together with WRAP_CONTENT width and height places the dialog in the
        // middle of the screen at its content's size.
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The edited attributes take effect only once they are written back through setAttributes.
        window.setAttributes(lp);

        return dialog;

    }

}
