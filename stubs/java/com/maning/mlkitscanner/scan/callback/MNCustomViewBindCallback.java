/*
 * Stand-in for the maning MLKit scanner (com.maning.mlkitscanner, not served by any registry): hands the app its own overlay view once it is inflated.
 */
package com.maning.mlkitscanner.scan.callback;

import android.view.View;

public interface MNCustomViewBindCallback {
    void onBindView(View customView);
}
