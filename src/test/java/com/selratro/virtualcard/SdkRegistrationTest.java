package com.selratro.virtualcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * The virtual-card SDK registers its device and then a user through its own services (HttpUtil)
 * at the backend stand-in: the packs it is sent open in its SE, sealed calls are answered sealed.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkRegistrationTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void deviceAndUserRegistrationGiveWorkingSes() {
        Application app = RuntimeEnvironment.getApplication();
        CCKS.init(app, 4);
        SDKUser device = SDKFactory.getSingleton().sdkInit(app, "10000081", "1.0").blockingFirst();
        assertTrue(device.isSuccess());

        User user = device.userInit("13800000077", "").blockingFirst();
        assertTrue(user.isSuccess());
        assertEquals("u.13800000077", SDKUser.getUserSe().getCurrentId());
    }
}
