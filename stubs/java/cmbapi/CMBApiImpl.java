/*
 * Stand-in for the China Merchants Bank pay SDK (cmbapi): the request / result round trip.
 * No bank app or bank page exists here, so a request is answered at once, unpaid, through the
 * app's own result activity (the one registered for CMBConstants.ACTION_RESP), as the bank app
 * would answer through it.
 */
package cmbapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;

class CMBApiImpl implements CMBApi {
    private final Activity activity;
    private final String appId;

    CMBApiImpl(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
    }

    @Override
    public void sendReq(CMBRequest request) {
        if (!isLink(request.mCMBJumpUrl) && !isLink(request.mH5Url)) {
            throw new IllegalArgumentException("cmbJumpUrl and h5Url are both missing or invalid");
        }
        Log.d(CMBConstants.TAG, "sendReq appId=" + appId + " method=" + request.mMethod);
        Intent result = new Intent(CMBConstants.ACTION_RESP);
        result.setPackage(activity.getPackageName());
        result.putExtra(CMBConstants.EXTRA_RESP_CODE, CMBConstants.RESP_UNPAID);
        result.putExtra(CMBConstants.EXTRA_RESP_MSG, "unpaid");
        List<ResolveInfo> handlers = activity.getPackageManager().queryIntentActivities(result, 0);
        if (!handlers.isEmpty()) {
            activity.startActivity(result);
        }
    }

    @Override
    public void handleIntent(Intent intent, CMBEventHandler handler) {
        if (intent == null || !intent.hasExtra(CMBConstants.EXTRA_RESP_CODE)) {
            return;
        }
        CMBResponse response = new CMBResponse();
        response.mRespCode = intent.getIntExtra(CMBConstants.EXTRA_RESP_CODE, CMBConstants.RESP_UNPAID);
        response.mRespMsg = intent.getStringExtra(CMBConstants.EXTRA_RESP_MSG);
        handler.onResp(response);
    }

    private static boolean isLink(String url) {
        return url != null && url.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.+");
    }
}
