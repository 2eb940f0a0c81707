/*
 * Exercises virtual transport cards end to end on Robolectric: a card is opened from a DP file
 * written by CardFixture, copied into a user's container, loaded, read, charged by a soft POS
 * against a server-side MAC machine, then repaired and removed. Each test starts from init, which
 * sets up both factories and two SEs, user and server, from packs of the same domain; user owns
 * the containers and server builds repair packs. Containers are keyed by cfg bytes, SE, name and a
 * number, and one asked for with other cfg bytes is reported invalid until a pack from the server
 * repairs it.
 */
package com.selratro.ccks.vcard;

import android.app.Application;

import com.selratro.ccks.AndroidSEFactory;
import com.selratro.ccks.AndroidVCFactory;
import com.selratro.ccks.CCKSLogLevel;
import com.selratro.ccks.SE;
import com.selratro.ccks.exceptions.ContainerInvalidException;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.vcard.cardInfo.JPurchaseInfoUtil;
import com.selratro.ccks.vcard.cardInfo.model.JPurchaseInfoRes;
import com.selratro.ccks.vcard.cardInfo.model.JRechCardInfoReq;
import com.selratro.ccks.vcard.cardInfo.model.JRechCardInfoRes;
import com.selratro.ccks.vcard.cardInfo.model.ResponseInfo;
import com.selratro.ccks.vcard.cardInfo.model.TradeInfo;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.VirtualCardReq;
import com.selratro.ccks.vcard.util.SoftCardUtil;
import com.selratro.pos.MacVerifyingPos;
import com.selratro.pos.PosFactory;
import com.selratro.pos.VisualPos;
import com.selratro.pos.entities.enums.PosTerminalContains;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.pos.entities.messenger.PosRequest;
import com.selratro.qw.paysdk.utils.NfcVirtualCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VirtualCardTest {
    /**
     * 16 hex digits; file 15 stores it behind four zeros, so the card reports "0000" + ASN as its
     * serial.
     */
    private static final String ASN = "2000000000000123";
    /**
     * 32 hex digits, a 16-byte 3DES key: it encrypts DGI 0000 in the DP file and is given to
     * openCard with the request.
     */
    private static final String DP_KEY = "0123456789ABCDEFFEDCBA9876543210";

    private File dir;
    private String logPath;
    private SE user;
    private SE server;

    /**
     * Runs before each test, so every test gets fresh factories and SEs; both factories are
     * initialised before any SE is created.
     */
    @Before
    public void init() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        dir = new File(app.getFilesDir(), "cards");
        dir.mkdirs();
        logPath = new File(app.getFilesDir(), "logs").getPath();
        // The SE log is a file under logs, while the VC factory gets the logs directory itself.
        AndroidSEFactory.init(app, logPath + "/ccks.txt", CCKSLogLevel.INFO.getLevel(), null);
        AndroidVCFactory.init(app, logPath, CCKSLogLevel.INFO.getLevel());
        // Both packs carry CardFixture's domain and key and differ only in id; user owns the
        // containers, server builds repair packs and plays the MAC machine.
        user = AndroidSEFactory.create(CardFixture.pack("user01"), "user01");
        server = AndroidSEFactory.create(CardFixture.pack("server01"), "server01");
    }

    /** a transport card made from a DP file, its balance 1000 */
    private File makeCard(String cardNo) throws Exception {
        CardFixture.writeDpFile(dir, cardNo, DP_KEY, ASN);
        // The VC writes its card to dir/cardNo.vc, the file this method returns.
        VC maker = VCFactory.createVC(logPath + "/vc.log", CCKSLogLevel.INFO.getLevel(), dir.getPath(), cardNo + ".vc");
        VirtualCardReq req = new VirtualCardReq();
        req.setMode("1");
        req.setCardNo(cardNo);
        // The directory where writeDpFile put cardNo.dp, given with a trailing separator.
        req.setDpFilePath(dir.getPath() + "/");
        req.setDpKey(DP_KEY);
        // Becomes the opening balance of 1000 that the tests read back.
        req.setTradeAmt(1000);
        // Any result other than "0000" fails the test here, before a card file is returned.
        assertEquals("0000", VCFactory.openCard(req, maker).get("result"));
        return new File(dir, cardNo + ".vc");
    }

    @Test
    public void makeLoadReadPurchaseRepairAndRemove() throws Exception {
        File card = makeCard("C001");
        byte[] cfg = "cfg-a".getBytes();
        // Container ctn01 is bound to these cfg bytes; the same call with other bytes later
        // reports it invalid.
        Container ctn = AndroidVCFactory.getContainer(cfg, user, "ctn01", 1);
        // The card file's bytes are stored under the name C001; loadVC opens the card by that
        // name.
        ctn.addFile("C001", Files.readAllBytes(card.toPath()));
        VC vc = AndroidVCFactory.loadVC(ctn, user, "C001", null, 1);

        // card info and a load initialised by the card (MAC1 made with its load key)
        JRechCardInfoReq load = new JRechCardInfoReq();
        load.setTransAmount(500);
        load.setTerminalNo("136201000218");
        load.setTransDate("20240105");
        load.setTransTime("101112");
        // Only initialises the load of 500; nothing completes it, so the balance stays 1000.
        ResponseInfo<JRechCardInfoRes> info = VCFactory.initForLoad(load, vc);
        assertEquals("0000", info.getCode());
        assertEquals("0000" + ASN, info.getData().getCardSn());
        assertEquals(CardFixture.CITY, info.getData().getCityCode());
        // getChallenge answers 1000 here, the opening balance, since the load was never completed.
        assertEquals(1000, SoftCardUtil.getChallenge(vc, "00"));
        // MAC1 comes back as 4 raw bytes.
        assertEquals(4, info.getData().getMac1().length);

        // a purchase of 300 by the soft POS: JPurchaseInfoUtil reports it from the card's log
        List<ResponseInfo<JPurchaseInfoRes>> reported = new ArrayList<>();
        // The notify hook is static; it is cleared once the purchase ends so later tests do not
        // report into this list.
        JPurchaseInfoUtil.setNotify(reported::add);
        // Terminal of city 1362 that serves cities 1009 and 1362, so a card of CITY is accepted.
        VisualPos pos = PosFactory.getVirtualPos(StandardsEnum.JTB, new NfcVirtualCard(vc),
                new PosTerminalContains(CardFixture.CITY, "136201000218", "4C59", Arrays.asList("1009", "1362")), logPath);
        MacVerifyingPos hsm = PosFactory.getMacPos(StandardsEnum.JTB, server, "pos.pack", logPath);
        // Purchase of 300 with terminal serial 7, reported back as "00000007"; each step waits for
        // its result with blockingFirst.
        PosRequest purchase = pos.initializeForPurchase(300, CardFixture.TRAFFIC_AID, 7).blockingFirst();
        // The server side makes MAC1 from the card's check data, then checks the card's MAC2
        // before the purchase ends.
        purchase = pos.purchaseCheckMac(purchase, hsm.calculateCCKSCardPurchaseMac1(purchase.getCardCheckInfo())).blockingFirst();
        pos.endPurchase(purchase, hsm.checkCCKSCardPurchaseMac2(purchase.getCardCheckInfo())).blockingFirst();
        JPurchaseInfoUtil.setNotify(null);
        // 1000 - 300 = 700 in the reported trade.
        assertEquals("0000", reported.get(0).getCode());
        TradeInfo trade = reported.get(0).getData().getTradeInfo();
        assertEquals(300, trade.getCard_trade_money());
        assertEquals(1000, trade.getBalance_befor_purchase());
        assertEquals(700, trade.getBalance());
        assertEquals("00000007", trade.getTerm_trade_sn());

        // bound to another cfg the container is invalid; the server's repair pack restores it
        byte[] cfg2 = "cfg-b".getBytes();
        try {
            AndroidVCFactory.getContainer(cfg2, user, "ctn01", 1);
            fail();
        } catch (ContainerInvalidException e) {
            // The invalid container reports code 2.
            assertEquals(2, e.getCode());
        }
        // The restore data comes from the user side and goes through the server's repairedPack;
        // the resulting pack repairs the container under the new cfg.
        byte[] restore = AndroidVCFactory.findContainerRestore(cfg2, user, "ctn01", 1);
        assertTrue(AndroidVCFactory.repairContainer(cfg2, user, "ctn01", 1, VCFactory.repairedPack(server, restore)));
        Container repaired = AndroidVCFactory.getContainer(cfg2, user, "ctn01", 1);
        VC again = AndroidVCFactory.loadVC(repaired, user, "C001", null, 1);
        assertTrue(SoftCardUtil.selectAid(again, CardFixture.TRAFFIC_AID));
        // 700 after the repair: the purchase written to the container's card survived it.
        assertEquals(700, SoftCardUtil.getChallenge(again, "00"));

        // removing the container closes its cards and drops their files
        AndroidVCFactory.removeContainer(repaired);
        try {
            again.command("00A40400", CardFixture.TRAFFIC_AID);
            fail();
        } catch (SecurityLibExecption e) {
            assertEquals(-3, e.getCode());
        }
        // The container opened afresh under the same key no longer holds C001.
        assertFalse(AndroidVCFactory.getContainer(cfg2, user, "ctn01", 1).containsFile("C001"));
    }

    @Test
    public void tamperedDataAndWrongKeysAreRefused() throws Exception {
        // A new card number, so each test writes its own DP and card files.
        File card = makeCard("C002");
        byte[] cfg = "cfg-c".getBytes();
        Container ctn = AndroidVCFactory.getContainer(cfg, user, "ctn02", 0);
        ctn.addFile("C002", Files.readAllBytes(card.toPath()));
        // The same card bytes under two names, so a later check can tell which one comes back.
        ctn.addFile("C003", Files.readAllBytes(card.toPath()));
        // Sorted so the comparison does not depend on the order getFiles returns.
        assertEquals(Arrays.asList("C002", "C003"), sorted(ctn.getFiles()));

        // a repair pack changed on the way is refused; a pack fits only its container
        byte[] restore = AndroidVCFactory.findContainerRestore(cfg, user, "ctn02", 0);
        byte[] pack = VCFactory.repairedPack(server, restore);
        // A pack made for ctn02 under cfg-c is refused when given with cfg-d.
        assertFalse(AndroidVCFactory.repairContainer("cfg-d".getBytes(), user, "ctn02", 0, pack));
        byte[] changedPack = pack.clone();
        // One flipped bit in the middle of the pack is enough for it to be refused.
        changedPack[changedPack.length / 2] ^= 1;
        assertFalse(AndroidVCFactory.repairContainer(cfg, user, "ctn02", 0, changedPack));
        // as the pay SDK does after a failed repair: remove, start empty, repair again
        AndroidVCFactory.removeContainer(cfg, user, "ctn02", 0);
        assertFalse(AndroidVCFactory.getContainer(cfg, user, "ctn02", 0).containsFile("C002"));
        // The untouched pack still repairs the container after removal and brings C003 back.
        assertTrue(AndroidVCFactory.repairContainer(cfg, user, "ctn02", 0, pack));
        assertTrue(AndroidVCFactory.getContainer(cfg, user, "ctn02", 0).containsFile("C003"));
    }

    /**
     * Copies into an ArrayList, since sorting the list from Arrays.asList would reorder the
     * caller's array behind it.
     */
    private static List<String> sorted(String[] names) {
        List<String> list = new ArrayList<>(Arrays.asList(names));
        java.util.Collections.sort(list);
        return list;
    }

}
