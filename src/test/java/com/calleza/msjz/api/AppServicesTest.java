package com.calleza.msjz.api;

import static com.calleza.msjz.ui.AppProcess.await;
import static com.calleza.msjz.ui.AppProcess.serviceLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.calleza.msjz.MyApplication;
import com.calleza.msjz.bean.CodeIntegrationVo;
import com.calleza.msjz.receiver.NetworkChangeReceiver;
import com.calleza.msjz.ui.AppProcess;
import com.calleza.msjz.util.DBManager;
import com.calleza.msjz.util.PrefsUtils;
import com.selratro.virtualcard.CCKS;
import com.selratro.virtualcard.SDKFactory;
import com.selratro.virtualcard.SDKUser;
import com.selratro.virtualcard.UserInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * The app's services against the backend stand-in: the offline records wait for a login (the
 * broker's forced logout and the catalog cache: SettingsJobsTest, ScanJobsTest), the SMS login on
 * the sealed login client, and the expired-token logout (TokenInterceptor).
 */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {
    private static final String LOGOUT = "com.selratro.lmjz.service.LOGOUT.RECEIVER";
    private static final String PHONE = "13900000021";
    private Application app;

    @Rule
    public final AppProcess process = new AppProcess();

    @Before
    public void sealedSession() {
        app = RuntimeEnvironment.getApplication();
        StandInServer.reset();
        // the device and user secure elements the sealed clients work with (HomeActivity's SDK start)
        CCKS.init(app, 3);
        SDKUser device = SDKFactory.getSingleton().sdkInit(app, "10000081", "2.8.0").blockingFirst();
        SDKUser any = device.applyAnySe().blockingFirst();
        assertTrue(device.userInitAnySe(any.getUserId()).blockingFirst().isSuccess());
        assertTrue(device.userRegister("u" + PHONE, "", new UserInfo()).blockingFirst().isSuccess());
        assertTrue(device.userInit("u" + PHONE, "").blockingFirst().isSuccess());
    }

    @Test
    public void offlineRecordsWaitForLogin() {
        // codes scanned offline wait in lmjz_db until a connection comes back while logged in
        CodeIntegrationVo vo = new CodeIntegrationVo();
        vo.setUserName(PHONE);
        vo.setQrCode("q-1");
        DBManager.getInstance(app).insertCodeIntegrationVo(vo);
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        PrefsUtils.setValue("login_status", false);
        receiver.onReceive(app, change);
        assertEquals(1, DBManager.getInstance(app).queryCodeIntegrationVo().size());
        PrefsUtils.setValue("login_status", true);
        receiver.onReceive(app, change);
        await(() -> DBManager.getInstance(app).queryCodeIntegrationVo().isEmpty());
    }

    @Test
    public void expiredTokenLogsOut() {
        MyApplication.getInstance().setDeviceId("device-A");
        String first = serviceLogin(PHONE);
        PrefsUtils.setValue("token", first);

        MyApplication.getInstance().setDeviceId("device-B");
        serviceLogin(PHONE);

        // the old token is gone: a sealed call with it logs the app out
        LoginApiService.INSTANCE.userUpdate(JSONParams.getInstance().userUpdate("110101199001011234", "张三")).blockingFirst();
        Intent tokenLogout = lastBroadcast(LOGOUT);
        assertNotNull(tokenLogout);
        assertEquals(null, tokenLogout.getStringExtra("mqttResponse"));
    }

    private Intent lastBroadcast(String action) {
        Intent last = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                last = i;
            }
        }
        return last;
    }
}
