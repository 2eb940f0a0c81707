package com.calleza.msjz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calleza.msjz.api.JSONParams;
import com.calleza.msjz.api.LoginApiService;
import com.calleza.msjz.api.response.CheckSmsCodeResponse;
import com.calleza.msjz.api.response.LoginResponse;
import com.calleza.msjz.mqtt.MqttManager;
import com.calleza.msjz.util.DBManager;
import com.calleza.msjz.util.PrefsUtils;
import com.selratro.lmjz.R;
import com.selratro.qw.paysdk.sdk.SDKInstance;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * One test as one run of the app's process on the device (a JUnit rule): before it, the backend
 * stand-in and broker are up, Home has not started the SDK yet and the device's MQTT service is
 * there to bind; after it, what the process's end takes along goes: its MQTT connections, its open
 * database, the app's static singletons and the crash handler Home installs (Bugly). Robolectric
 * keeps statics from one test to the next, so without this a connection left reconnecting, or a
 * table left filled, reaches later tests. Also the steps the tests share.
 */
public class AppProcess extends ExternalResource {
    private ServiceController<MqttService> mqtt;
    private Thread.UncaughtExceptionHandler crashHandler;

    @Override
    protected void before() {
        StandInServer.start();
        StandInServer.ensureBroker();
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        // a new process: Home initialises the SDK again
        ReflectionHelpers.setStaticField(HomeActivity.class, "sdkInitialized", false);
        // the device's MQTT service, which MqttManager binds after a login
        Application app = RuntimeEnvironment.getApplication();
        mqtt = Robolectric.buildService(MqttService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), mqtt.get().onBind(new Intent()));
    }

    @Override
    protected void after() {
        // the app's MQTT client stops hearing its service, whose connections end as with the process
        MqttManager manager = ReflectionHelpers.getStaticField(MqttManager.class, "instance");
        if (manager != null) {
            MqttAndroidClient client = ReflectionHelpers.getField(manager, "mqttClient");
            if (client != null) {
                client.unregisterResources();
            }
        }
        Map<String, ?> connections = ReflectionHelpers.getField(mqtt.get(), "connections");
        for (Object connection : connections.values()) {
            MqttAsyncClient client = ReflectionHelpers.getField(connection, "myClient");
            if (client != null) {
                closeForGood(client);
            }
        }
        mqtt.destroy();
        ReflectionHelpers.setStaticField(MqttManager.class, "instance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // the database: closed; the next process opens its own
        DBManager db = ReflectionHelpers.getStaticField(DBManager.class, "mInstance");
        if (db != null) {
            SQLiteOpenHelper helper = ReflectionHelpers.getField(db, "openHelper");
            if (helper != null) {
                helper.close();
            }
            ReflectionHelpers.setStaticField(DBManager.class, "mInstance", null);
        }
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    /** The broker connections the device's MQTT service holds for the app. */
    public Map<String, ?> mqttConnections() {
        return ReflectionHelpers.getField(mqtt.get(), "connections");
    }

    /** Drops the connection and stops its automatic reconnect (a closed client makes no more attempts). */
    private static void closeForGood(MqttAsyncClient client) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            try {
                client.disconnectForcibly(0, 0, false);
                client.close(true);
                return;
            } catch (MqttException e) {
                // still connecting: try again once it is through
                sleep(20);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (the services answer on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    /** Home after its SDK start (the app's start after the guide). */
    public static ActivityController<HomeActivity> startHome() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> ReflectionHelpers.<Boolean>getStaticField(HomeActivity.class, "sdkInitialized"));
        return home;
    }

    public static HomeActivity home() {
        return startHome().get();
    }

    private static long lastHomeTap;

    /** Clicks a view and opens the screen it starts. */
    public static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        shadowOf(from).clearNextStartedActivities();
        if (from instanceof HomeActivity) {
            // Home takes one tap a second (OnLimitClickHelper)
            long wait = lastHomeTap + 1100 - System.currentTimeMillis();
            if (wait > 0) {
                sleep(wait);
            }
            lastHomeTap = System.currentTimeMillis();
        }
        from.findViewById(id).performClick();
        Intent next = awaitStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    public static Intent awaitStarted(Activity from) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The screen started from an activity, which must be of the given class. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The next screen started through the app, once it comes; it must be of the given class. */
    public static Intent nextStarted(Class<? extends Activity> screen) {
        Application app = RuntimeEnvironment.getApplication();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A tap; the main looper then runs, as between two taps (ButterKnife lets one click through per pass). */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** SMS login on its screen: phone, "get code", the code the stand-in sent, login; the user is logged in. */
    public static void smsLogin(SMSLoginActivity sms, String phone) {
        codeAndLogin(sms, phone);
        await(sms::isFinishing);
        assertTrue(PrefsUtils.getBoolean("login_status", false));
    }

    /** The SMS login screen's steps up to the login tap. */
    public static void codeAndLogin(SMSLoginActivity sms, String phone) {
        type(sms, R.id.account_sms, phone);
        ((CheckBox) sms.findViewById(R.id.cb_agree_sms)).setChecked(true);
        click(sms, R.id.tv_send);
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(sms, R.id.et_sms, StandInServer.lastSmsCode(phone));
        click(sms, R.id.btn_login_sms);
    }

    /** SMS login as SMSLoginActivity / LoginPresenter make it, through the app's service (an account without password); gives the token. */
    public static String serviceLogin(String phone) {
        assertEquals("0000", LoginApiService.INSTANCE.requestSmsCode(JSONParams.getInstance().requestSmsCode(phone, "JZSY008")).blockingFirst().getRetCode());
        CheckSmsCodeResponse checked = LoginApiService.INSTANCE.checkSmsCode(
                JSONParams.getInstance().checkCode(phone, StandInServer.lastSmsCode(phone), "JZSY008")).blockingFirst();
        assertEquals("0000", checked.getRetCode());
        LoginResponse login = LoginApiService.INSTANCE.userSmSLogin(
                JSONParams.getInstance().userSMSLogin(phone, "0", checked.getData().getCheckToken(), "JZSY008")).blockingFirst();
        assertEquals(login.getMessage(), "0000", login.getRetCode());
        return login.getData().getToken();
    }

    /** The device SE as Home starts it (SDKInstance.initSDK) and a user's SE, registered as at login. */
    public static void seUser(String userId) {
        List<String> codes = new ArrayList<>();
        SDKInstance sdk = SDKInstance.getInstance();
        sdk.setSeInitListener(new SDKInstance.SEInitListener() {
            @Override
            public void onSuccess(String code) {
                codes.add(code);
            }

            @Override
            public void onFailure(String errCode) {
                codes.add(errCode);
            }
        });
        sdk.initSDK(RuntimeEnvironment.getApplication(), "10000081", "1.0");
        await(() -> codes.size() == 1);
        assertEquals(SDKInstance.OperationCode.DEV_INIT_SUCCESS, codes.get(0));
        sdk.userRegister(userId, "");
        await(() -> codes.size() == 2);
        assertEquals(SDKInstance.OperationCode.USER_INIT_SUCCESS, codes.get(1));
    }
}
