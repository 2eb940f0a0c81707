/*
 * Stand-in for the China Merchants Bank pay SDK (cmbapi): its constants.
 */
package cmbapi;

public class CMBConstants {
    public static final String TAG = "CMBSDK";
    /** Action of the result intent the stand-in sends back to the app's own package. */
    public static final String ACTION_RESP = "cmbapi.intent.action.RESP";
    public static final String EXTRA_RESP_CODE = "cmbapi_resp_code";
    public static final String EXTRA_RESP_MSG = "cmbapi_resp_msg";
    /** Answer of every request here: no bank is reachable, so nothing is paid. */
    public static final int RESP_UNPAID = -1;
}
