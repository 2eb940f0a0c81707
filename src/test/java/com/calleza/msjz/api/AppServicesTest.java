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
import com.calleza.msjz.api.response.CommonResponse;
import com.calleza.msjz.api.response.CompanyProduct;
import com.calleza.msjz.bean.CodeIntegrationVo;
import com.calleza.msjz.mqtt.MqttManager;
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

import java.util.List;

import standin.server.StandInServer;

/**
 * The app's services against the backend stand-in: the code cache and the offline records (plain
 * and user-sealed clients), the SMS login on the sealed login client, the forced logout when the
 * account logs in on another device (MQTT), and the expired-token logout (TokenInterceptor).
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
    public void codeCacheAndOfflineRecords() {
        CompanyProduct catalog = NoEncryptService.INSTANCE.companyProduct().blockingFirst().getData();
        DBManager.getInstance(app).insertCompanies(catalog.getCompanies());
        DBManager.getInstance(app).insertProducts(catalog.getProducts());
        assertEquals("示例食品有限公司", DBManager.getInstance(app).queryCompanies().get(0).getCompanyName());
        assertEquals("示例白酒", DBManager.getInstance(app).queryProducts().get(1).getName());

        DBManager.getInstance(app).insertReportCompanies(NoEncryptService.INSTANCE.reportCompanyList().blockingFirst().getData());
        List<com.calleza.msjz.api.response.ReportCompany> found = DBManager.getInstance(app).queryReportCompanies("酒业");
        assertEquals(1, found.size());
        assertEquals(10002, found.get(0).getCompanyId());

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
    public void loginElsewhereAndExpiredTokenLogOut() {
        MyApplication.getInstance().setDeviceId("device-A");
        String first = serviceLogin(PHONE);
        PrefsUtils.setValue("token", first);

        MqttManager.getInstance().connect(app, first);
        // the subscription is made once the broker took the connection
        long subscribed = System.currentTimeMillis() + 3000;
        await(() -> System.currentTimeMillis() > subscribed);

        MyApplication.getInstance().setDeviceId("device-B");
        serviceLogin(PHONE);
        await(() -> lastBroadcast(LOGOUT) != null);
        Intent logout = lastBroadcast(LOGOUT);
        assertNotNull("no logout from the broker", logout);
        assertTrue(logout.getStringExtra("mqttResponse"), logout.getStringExtra("mqttResponse").contains("下线通知"));
        MqttManager.getInstance().disconnect();

        // the old token is gone: a sealed call with it answers 0008 and logs the app out
        shadowOf(app).clearBroadcastIntents();
        CommonResponse expired = LoginApiService.INSTANCE.userUpdate(JSONParams.getInstance().userUpdate("110101199001011234", "张三")).blockingFirst();
        assertEquals("0008", expired.getRetCode());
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
