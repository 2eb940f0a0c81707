/*
 * Startup screen that shows its layout under a transparent status bar, waits one second, then
 * routes and finishes itself: if the "first_launch" flag is false it opens HomeActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, otherwise it opens SplashActivity.
 */
package com.calleza.msjz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.calleza.msjz.util.PrefsUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zackratos.ultimatebarx.library.UltimateBarX;
import com.selratro.lmjz.R;

public class LaunchActivity extends RxAppCompatActivity {

    private boolean isFirstLaunch;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        UltimateBarX.with(this).transparent().applyStatusBar();
        handler = new Handler();
        // Defaults to true, so a missing flag is treated as a first launch and goes to
        // SplashActivity.
        isFirstLaunch = PrefsUtils.getBoolean("first_launch",
                true);
        if (!isFirstLaunch) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(LaunchActivity.this, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }, 1000);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(LaunchActivity.this, SplashActivity.class));
                    finish();
                }
            }, 1000);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending runnable, so leaving within the one-second delay
            // cancels the navigation.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
