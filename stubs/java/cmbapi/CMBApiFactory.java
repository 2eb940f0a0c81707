/*
 * Stand-in for the China Merchants Bank pay SDK (cmbapi): makes the CMBApi for an activity.
 */
package cmbapi;

import android.app.Activity;

public class CMBApiFactory {
    public static CMBApi createCMBAPI(Activity activity, String appId) {
        return new CMBApiImpl(activity, appId);
    }
}
