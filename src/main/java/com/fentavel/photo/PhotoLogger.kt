/*
 * Writes info-level messages to Logcat under the tag "photo".
 */
package com.fentavel.photo

import android.util.Log

object PhotoLogger {

    private const val TAG = "photo"

    fun log(msg: String) {
        Log.i(TAG, msg)
    }

}
