/*
 * Sends a free-text message to the server log endpoint along with the app, OS, device and user
 * fields already stored in the shared AuthHeader and the device model from Build.MODEL. The call
 * is queued asynchronously and its result is ignored.
 */
package com.selratro.virtualcard.http;

import android.os.Build;

import com.selratro.virtualcard.http.request.UpdateLogRequest;
import com.selratro.virtualcard.http.service.ILogService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogUpdateHelper {

    public static void update(String msg){
        // No Exception from building or queueing the request reaches the caller, and fields not
        // yet set in AuthHeader are copied as null.
        try {
            AuthHeader header = AuthHeader.getInstance();
            UpdateLogRequest updateLogRequest = new UpdateLogRequest();
            updateLogRequest.setAppId(header.getAppId());
            updateLogRequest.setAppVersion(header.getAppVersion());
            updateLogRequest.setOsType(header.getOsType());
            updateLogRequest.setOsVersion(header.getOsVersion());
            updateLogRequest.setDeviceId(header.getDeviceId());
            updateLogRequest.setDeviceName(Build.MODEL);
            updateLogRequest.setMessage(msg);
            updateLogRequest.setUserId(header.getExtUserId());
            ILogService.INSTANCE.updateLog(updateLogRequest).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }catch (Exception e){}
    }
}
