package com.selratro.virtualcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.net.ConnectivityManager;

import com.selratro.ccks.SE;
import com.selratro.ccks.enums.CkeysTypeEnum;
import com.selratro.ccks.enums.EncTypeEnum;
import com.selratro.virtualcard.utils.FileUtils;
import com.selratro.virtualcard.utils.SharedPreferenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The virtual-card user SDK from SDKFactory.sdkInit against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualCardSdkTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void sdkInitRegistersTheDeviceAndLoadsUsers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SDKUser sdkUser = SDKFactory.getSingleton().sdkInit(app, "lmjz", "1.0").blockingFirst();
        assertTrue(sdkUser.getRetCode(), sdkUser.isSuccess());
        String store = FileUtils.getStorePath(app);
        assertTrue(new File(store, "dev.pack").exists());

        // any-user SE: applied for, then loaded on top of the device SE
        SDKUser applied = sdkUser.applyAnySe().blockingFirst();
        assertTrue(applied.getRetCode(), applied.isSuccess());
        User any = sdkUser.userInitAnySe(applied.getUserId()).blockingFirst();
        assertTrue(any.isSuccess());
        SE anySe = SDKUser.getAnyUserSe();
        assertEquals(SharedPreferenceUtils.getAnyUserCcksIdFromSp(app), anySe.getCurrentId());
        byte[] sealed = anySe.encData(0, "hello".getBytes(), anySe.getCurrentId(), CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
        assertEquals("hello", new String(anySe.decData(0, sealed, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC)));

        // registered user: the pack comes down once, then userInit loads it
        SDKUser registered = sdkUser.userRegister("u100", "", new UserInfo()).blockingFirst();
        assertTrue(registered.getRetCode(), registered.isSuccess());
        assertTrue(SDKUser.userSEExit(app, "u100", ""));
        User user = sdkUser.userInit("u100", "").blockingFirst();
        assertTrue(user.isSuccess());
        assertEquals(SharedPreferenceUtils.getUserCcksIdFromSp(app), SDKUser.getUserSe().getCurrentId());

        // moving the user to this device: the server sends the pack again for the SMS code
        SDKUser moved = sdkUser.changeDevice("123456").blockingFirst();
        assertTrue(moved.getRetCode(), moved.isSuccess());
        assertTrue(sdkUser.userInit("u100", "").blockingFirst().isSuccess());

        // a second start on the same device skips registration
        assertTrue(SDKFactory.getSingleton().sdkInit(app, "lmjz", "1.0").blockingFirst().isSuccess());
    }

    @Test
    public void userInitOnAnUnregisteredDeviceFailsS003() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            SDKUser.getSingleton().userInit("u200", "").blockingFirst();
            fail();
        } catch (RuntimeException e) {
            assertEquals("S003", ((SDKExpection) e.getCause()).getErrCode());
        }
        assertFalse(SDKUser.userSEExit(app, "u200", ""));
    }

    @Test
    public void sdkInitWithoutNetworkOnAFreshDeviceFailsS012() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            SDKFactory.getSingleton().sdkInit(app, "lmjz", "1.0").blockingFirst();
            fail();
        } catch (RuntimeException e) {
            assertEquals("S012", ((SDKExpection) e.getCause()).getErrCode());
        }
        assertFalse(new File(FileUtils.getStorePath(app), "dev.pack").exists());
    }
}
