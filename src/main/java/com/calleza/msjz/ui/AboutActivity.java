/*
 * Shows the app title with the current version name and lets the user act on the ICP filing label:
 * a tap opens a fixed web page in an external viewer, and a long press copies the filing number to
 * the clipboard and confirms with a toast.
 */
package com.calleza.msjz.ui;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import common.app.info.AppVersionHelper;

import com.calleza.msjz.util.CustomToast;
import com.selratro.lmjz.R;

public class AboutActivity extends BaseActivity {

    Toolbar toolbar;

    TextView infoText;

    TextView icpText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Views are looked up after setContentView, so the layout must contain toolbar, info and
        // tv_icp or the casts return null.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        infoText = (TextView) findViewById(R.id.info);
        icpText = (TextView) findViewById(R.id.tv_icp);

        initToolbar(toolbar, null);

        initData();
    }

    private void initData() {
        // For version name 1.2.0 the label becomes the fixed title followed by " V1.2.0".
        String version = " V" + AppVersionHelper.getVersionName(this);
        infoText.setText("立马见真" + version);

        icpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://beian.miit.gov.cn/"));
                startActivity(intent);
            }
        });

        icpText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText("苏ICP备14042384号-11A");
                CustomToast.showToast(AboutActivity.this,"复制成功");
                // Returning false marks the long press as not handled, so releasing the finger can
                // still trigger the click listener and open the web page.
                return false;
            }
        });
    }
}
