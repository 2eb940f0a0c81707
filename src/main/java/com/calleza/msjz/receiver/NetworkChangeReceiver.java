/*
 * When logged in, uploads locally stored CodeIntegrationVo records on each broadcast and clears
 * them once the server answers retCode "0000". The request runs on the io scheduler and the result
 * is handled on the main thread. Errors and other codes leave the records in place, so the next
 * broadcast sends them again.
 */
package com.calleza.msjz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calleza.msjz.api.ApiService;
import com.calleza.msjz.api.request.OfflineIntegrationRequest;
import com.calleza.msjz.api.response.CommonResponse;
import com.calleza.msjz.bean.CodeIntegrationVo;
import com.calleza.msjz.util.DBManager;
import com.calleza.msjz.util.PrefsUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive( Context context, Intent intent ) {
        // The database is read before the login check, so this query runs even when logged out.
        List<CodeIntegrationVo> codeIntegrationVos = DBManager.getInstance( context ).queryCodeIntegrationVo();
        if( !PrefsUtils.getBoolean( "login_status", false ) || codeIntegrationVos == null || codeIntegrationVos.size() == 0 )
            return;
        OfflineIntegrationRequest offlineIntegrationRequest = new OfflineIntegrationRequest();
        offlineIntegrationRequest.setList( codeIntegrationVos );
        ApiService.INSTANCE.offlineIntegration( offlineIntegrationRequest )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe( Disposable d ) {

                    }
                    @Override
                    public void onNext( CommonResponse commonResponse ) {
                        // Only the success code clears stored records; any other code keeps them
                        // for a later retry.
                        if( commonResponse.getRetCode().equals( "0000" ) )
                            DBManager.getInstance( context ).deleteCodeIntegrationVo();
                    }
                    @Override
                    public void onError( Throwable e ) {

                    }
                    @Override
                    public void onComplete() {

                    }
                } );
    }
}
