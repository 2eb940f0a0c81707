package com.selratro.virtualcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.selratro.virtualcard.utils.FileUtils;
import com.selratro.virtualcard.utils.QrCodeUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import io.reactivex.observers.TestObserver;
import standin.server.StandInServer;

/**
 * A loaded user's virtual card over the card and trade services.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualCardTradeTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
        StandInServer.put("merchant", "m001:Shop-m001:Road-1");
    }

    @Test
    public void loadedCardReadsAMerchantCodeAndAsksForARefund() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SDKUser sdkUser = SDKFactory.getSingleton().sdkInit(app, "lmjz", "1.0").blockingFirst();
        User user = sdkUser.userInit("u300", "").blockingFirst();
        assertTrue(user.isSuccess());

        VirtualCard card = user.loadCard("vc01").blockingFirst();
        assertTrue(card.getRetCode(), card.isSuccess());
        assertTrue(new File(FileUtils.getStorePath(app), "u300_vc01.pack").exists());
        QrCodeResult pay = card.qrCodePayInit("vc01").blockingFirst();
        assertTrue(pay.getRetCode(), pay.isSuccess());
        assertFalse(pay.getQrCodeStr().isEmpty());

        // a code of another kind is refused before any request
        try {
            card.decodeMerQrCode(QrCodeUtils.REFUND + QrCodeUtils.Encrypt("m001"), "vc01").blockingFirst();
            fail();
        } catch (RuntimeException e) {
            assertEquals("S004", ((SDKExpection) e.getCause()).getErrCode());
        }
        TestObserver<MerInfo> merchant = card.decodeMerQrCode(QrCodeUtils.MER_RECEIPT + QrCodeUtils.Encrypt("m001"), "vc01").test();
        for (int i = 0; i < 500 && merchant.valueCount() == 0 && merchant.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        merchant.assertNoErrors();
        MerInfo merInfo = merchant.values().get(0);
        assertTrue(merInfo.getRetCode(), merInfo.isSuccess());
        assertEquals("m001", merInfo.getMerId());
        assertEquals("Shop-m001", merInfo.getMerName());

        QrCodeResult refund = card.refundInit("order-1", "vc01").blockingFirst();
        assertTrue(refund.getRetCode(), refund.isSuccess());
        assertFalse(refund.getQrCodeStr().isEmpty());
    }
}
