/*
 * Stand-in for the maning MLKit scanner (com.maning.mlkitscanner, not served by any registry): the scanner's result: MNScanManager.RESULT_SUCCESS with the texts, RESULT_FAIL with an
 * error, RESULT_CANCLE.
 */
package com.maning.mlkitscanner.scan.callback.act;

import android.content.Intent;

public interface MNScanCallback {
    void onActivityResult(int resultCode, Intent data);
}
