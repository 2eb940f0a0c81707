/*
 * Stand-in for the China Merchants Bank pay SDK (cmbapi, not served by any registry): the entry
 * the app calls. There is no bank app or bank page here, so every payment answers unpaid.
 */
package cmbapi;

import android.content.Intent;

public interface CMBApi {
    /** Sends a pay request; throws IllegalArgumentException when neither URL is an http(s) / app link. */
    void sendReq(CMBRequest request);

    /** Reads a response out of a result intent and hands it to the handler. */
    void handleIntent(Intent intent, CMBEventHandler handler);
}
