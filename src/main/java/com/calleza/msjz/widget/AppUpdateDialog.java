/*
 * Lays out an app update prompt as an inflated FrameLayout whose logo overlaps the top of the
 * content card. The constructor inflates the layout, offsets the card and title by half the logo
 * height, and caches the text views. setUpdateJson fills them from a VersionResponse and wires
 * both buttons to the UpdateDialogListener, so setDialogInterface has to be called first for
 * clicks to reach a listener.
 */
package com.calleza.msjz.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calleza.msjz.api.response.VersionResponse;
import com.calleza.msjz.util.AndroidUtilities;
import com.selratro.lmjz.R;

import java.math.BigDecimal;

public class AppUpdateDialog extends FrameLayout {

    private ImageView logoView;
    private LinearLayout container;
    private TextView titleView;
    private UpdateDialogListener dialogListener;


    public AppUpdateDialog(Context context) {
        this(context, null);
    }


    public void setDialogInterface(UpdateDialogListener dialogInterface) {
        this.dialogListener = dialogInterface;
    }

    @SuppressLint("SetTextI18n")
    public void setUpdateJson(VersionResponse apk) {
        // Parses the size string as a double and rounds it to two decimals, half up, so "3.456"
        // becomes 3.46. A null or non-numeric size throws here, before any text is set.
        BigDecimal b = new BigDecimal(Double.parseDouble(apk.getData().getVerKBytes()));
        double apkSize = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // Labels read "Version:", "Size:" and "Update time:".
        apkVersionView.setText("版本：" + apk.getData().getVersion());
        // Shows the size string as received, followed by "M".
        apkSizeView.setText("大小：" + apk.getData().getVerKBytes() + "M");
        apkReleaseTimeView.setText("更新时间：" + apk.getData().getVerDate());
        String content = apk.getData().getContent();
        contentView.setText(content);
        boolean isForceUpdate = apk.getData().isForceUpdate();
        // A forced update labels the negative button "Exit", otherwise "Later". Both cases call
        // the same onNegativeClick, so the listener decides what each label means.
        negativeButton.setText(isForceUpdate ? "退出" : "稍后再说");
        // Handlers are bound only if a listener was set beforehand; setting one after this call
        // leaves the buttons as they were.
        if (dialogListener != null) {
            negativeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogListener.onNegativeClick(v);
                }
            });
            positiveButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogListener.onPositiveClick(v);
                }
            });
        }

    }

    public AppUpdateDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppUpdateDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.layout_dialog_update, this, true);
        logoView = (ImageView) findViewById(R.id.logo);
        container = (LinearLayout) findViewById(R.id.container);
        titleView = (TextView) findViewById(R.id.title);
        // Both casts assume that the logo and the container sit in a FrameLayout parent in the
        // inflated layout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) logoView.getLayoutParams();
        FrameLayout.LayoutParams containerLp = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Pushes the card down by half the logo height so the logo straddles its top edge; a 120px
        // logo gives a 60px margin. This relies on the logo having a fixed height in the layout,
        // since WRAP_CONTENT and MATCH_PARENT are negative constants.
        containerLp.setMargins(0, layoutParams.height / 2, 0, 0);
        container.setLayoutParams(containerLp);

        LinearLayout.LayoutParams titleViewLp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        // Clears the overlapping half of the logo plus 16dp: with a 120px logo, the title's top
        // margin is dp(16) + 60 and its bottom margin is dp(16).
        titleViewLp.setMargins(0, AndroidUtilities.dp(16) + layoutParams.height / 2, 0, AndroidUtilities.dp(16));
        titleView.setLayoutParams(titleViewLp);

        apkVersionView = (TextView) findViewById(R.id.apk_version);
        apkSizeView = (TextView) findViewById(R.id.apk_size);
        apkReleaseTimeView = (TextView) findViewById(R.id.apk_release_time);
        contentView = (TextView) findViewById(R.id.tv_content);
        negativeButton = (TextView) findViewById(R.id.negativeBtn);
        positiveButton = (TextView) findViewById(R.id.positiveBtn);
    }

    private TextView apkVersionView;
    private TextView apkSizeView;
    private TextView apkReleaseTimeView;
    private TextView contentView;

    private TextView negativeButton;
    private TextView positiveButton;


    /**
     * Receives clicks from the two buttons, passing the clicked view.
     */
    public interface UpdateDialogListener {

        void onPositiveClick(View view);

        void onNegativeClick(View view);
    }


}
