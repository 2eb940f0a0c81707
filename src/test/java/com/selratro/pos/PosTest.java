/*
 * Drives POS flows against a CCKS card that init makes fresh for each test with a balance of 1000,
 * copies into the user's container and loads back as a VC. A virtual POS talks to that card while
 * a MAC-verifying POS built on the server SE plays the encryption machine: the POS prepares check
 * or load data, the machine answers with MACs, and the POS hands them back to the card. Other
 * steps read the card through the deprecated blocking POS and the credential factories, and the
 * second test alters MACs or the terminal's cities to see each refusal.
 */
package com.selratro.pos;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selratro.card.CardCommandSender;
import com.selratro.ccks.AndroidSEFactory;
import com.selratro.ccks.AndroidVCFactory;
import com.selratro.ccks.CCKSLogLevel;
import com.selratro.ccks.SE;
import com.selratro.ccks.codec.Base64;
import com.selratro.ccks.utils.Hex;
import com.selratro.ccks.vcard.CardFixture;
import com.selratro.ccks.vcard.Container;
import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.VCFactory;
import com.selratro.credentials.CredentialsOperatorFactory;
import com.selratro.expos.ccks.cretificate.pos.enums.Standards;
import com.selratro.legacy.credentials.LegacyCredentialsOperatorFactory;
import com.selratro.pos.card.callback.PosCallback;
import com.selratro.pos.entities.CardCheckInfo;
import com.selratro.pos.entities.CardCheckResult;
import com.selratro.pos.entities.CardFile19;
import com.selratro.pos.entities.NativeOutData;
import com.selratro.pos.entities.RPVO;
import com.selratro.pos.entities.enums.ErrorEnum;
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
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PosTest {
    /**
     * A different ASN from VirtualCardTest's; the auth code echoes it behind four zero digits.
     */
    private static final String ASN = "3000000000000456";
    private static final String AID = CardFixture.CCKS_AID;

    private String logPath;
    private File cardFile;
    private SE user;
    private SE server;
    private VC vc;

    /** a CCKS card of 1000, kept in the user's container and loaded from it as the pay SDK does */
    @Before
    public void init() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logPath = new File(app.getFilesDir(), "logs").getPath();
        AndroidSEFactory.init(app, logPath + "/ccks.txt", CCKSLogLevel.INFO.getLevel(), null);
        AndroidVCFactory.init(app, logPath, CCKSLogLevel.INFO.getLevel());
        user = AndroidSEFactory.create(CardFixture.pack("user01"), "user01");
        server = AndroidSEFactory.create(CardFixture.pack("server01"), "server01");
        File dir = new File(app.getFilesDir(), "cards");
        dir.mkdirs();
        // Log level passed as 3; the card is written to dir/C002.vc, kept as cardFile.
        VC maker = VCFactory.createVC(logPath + "/vc.log", 3, dir.getPath(), "C002.vc");
        CardFixture.makeCcksCard(maker, ASN, 1000);
        cardFile = new File(dir, "C002.vc");
        // The card's bytes are copied into ctn03 and loaded from there, so trades change that copy
        // rather than cardFile.
        Container ctn = AndroidVCFactory.getContainer("cfg".getBytes(), user, "ctn03", 1);
        ctn.addFile("C002", Files.readAllBytes(cardFile.toPath()));
        vc = AndroidVCFactory.loadVC(ctn, user, "C002", null, 1);
    }

    /**
     * Only the city varies; every terminal here serves cities 1009 and 1362.
     */
    private static PosTerminalContains terminal(String city) {
        return new PosTerminalContains(city, "136201000218", "4C59", Arrays.asList("1009", "1362"));
    }

    @Test
    public void checkCardLoadAndCredentials() throws Exception {
        // the pay SDK's check: file 0x19 gives the domain, the check data goes to the server
        VisualPos pos = PosFactory.getVirtualPos(StandardsEnum.CCKS, new NfcVirtualCard(vc), terminal("1362"), logPath);
        // File 0x19 carries the card's domain, needed to build the check request.
        CardFile19 f19 = pos.tryRead0x19(AID).blockingFirst();
        assertTrue(f19.isReadSuccessfully());
        assertEquals(CardFixture.DOMAIN, f19.getDomain());
        PosRequest check = pos.prepareCheckCard(AID, 0).blockingFirst();
        // Serialised as the server would receive it, then parsed back before the machine checks
        // it.
        String request = check.getCardCheckInfo().toRequestString(f19.getDomain());
        MacVerifyingPos hsm = PosFactory.getMacPos(StandardsEnum.CCKS, server, "pos.pack", logPath);
        CardCheckResult checked = hsm.checkCard(CardCheckInfo.parseJson(request));
        assertEquals("00", checked.getErrorCode());
        // The POS finishes the check with the machine's answer.
        assertTrue(pos.checkCard(check, checked).blockingFirst());

        // load 500: MAC1 checked and MAC2 made by the encryption machine, then the TAC of the trade
        PosRequest load = pos.initializeForRecharge(500, AID, 8).blockingFirst();
        String trade = pos.recharge(load, hsm.ccksCardRechargeMac(load.getCardCheckInfo())).blockingFirst();
        JSONObject tag = JSON.parseObject(trade);
        assertEquals(500, tag.getIntValue("card_trade_money"));
        // 1000 + 500 = 1500, matched by the balance read next.
        assertEquals(1500, tag.getIntValue("balance"));
        assertEquals(8, tag.getIntValue("term_trade_sn"));
        // The machine also checks the TAC in the trade JSON.
        assertEquals("00", hsm.checkCCKSCardLoadTac(trade).getErrorCode());
        assertEquals(1500, pos.readBalance(AID).blockingFirst().intValue());

        // the deprecated blocking POS hands the check data of a DOH card check to its callback
        IPosOperator op = PosFactory.getPos(StandardsEnum.DOH, new CardCommandSender(), user, terminal("1362"), "user01", logPath);
        assertNotNull(op);
        assertEquals(CardFixture.DOMAIN, op.read0x19(AID).getDomain());
        assertEquals(1500, op.readBalance(AID));
        // One-element array so the anonymous callback can hand back the check info.
        final CardCheckInfo[] handed = new CardCheckInfo[1];
        op.checkCard(RPVO.getCheckCardVO(AID, 9, new PosCallback() {
            public void onSuccess(NativeOutData outData) {
            }

            public void mac1Checker(RPVO rpvo, CardCheckInfo info) {
            }

            public void mac2Checker(RPVO rpvo, CardCheckInfo info) {
                handed[0] = info;
            }
        }));
        // Only mac2Checker stores anything; the info it got passes the machine's card check.
        assertEquals("00", hsm.checkCard(handed[0]).getErrorCode());

        // the pay SDK's auth code and the virtual-card SDK's legacy credential
        byte[] code = Base64.decodeBase64(CredentialsOperatorFactory.create().getAuthCode(StandardsEnum.CCKS, AID, "023000".getBytes(), logPath));
        assertEquals("023000", new String(code, 0, 6));
        assertEquals("0000" + ASN, Hex.encodeHexStr(Arrays.copyOfRange(code, 6, 16)).toUpperCase());
        assertEquals(1500, (int) Long.parseLong(Hex.encodeHexStr(Arrays.copyOfRange(code, 20, 24)), 16));
        // The legacy credential reads cardFile, the card as made in init, so it shows 1000, not
        // the 1500 loaded onto the container's copy.
        byte[] legacy = Base64.decodeBase64(LegacyCredentialsOperatorFactory.create().generateCredential(Standards.CCKS, AID,
                "021000".getBytes(), user, user, "C002", cardFile.getPath(), "C002.pack", logPath + "/"));
        assertEquals("021000", new String(legacy, 0, 6));
        assertEquals(1000, (int) Long.parseLong(Hex.encodeHexStr(Arrays.copyOfRange(legacy, 20, 24)), 16));
    }

    @Test
    public void wrongMacsAndTerminalRulesGetTheCodesAnswers() throws Exception {
        VisualPos pos = PosFactory.getVirtualPos(StandardsEnum.CCKS, new NfcVirtualCard(vc), terminal("1362"), logPath);
        MacVerifyingPos hsm = PosFactory.getMacPos(StandardsEnum.CCKS, server, "pos.pack", logPath);

        // a changed MAC1 fails the encryption machine's check, and the POS says no
        PosRequest check = pos.prepareCheckCard(AID, 0).blockingFirst();
        CardCheckInfo info = check.getCardCheckInfo();
        JSONObject data = JSON.parseObject(info.decodeCmd());
        // The replacement always differs in its first digit: a MAC1 starting with 0 becomes
        // 10000000, any other 00000000.
        data.put("mac1", data.getString("mac1").startsWith("0") ? "10000000" : "00000000");
        // Written back into the check info so the machine sees the changed MAC1.
        info.encodeCmd(data.toJSONString().getBytes());
        CardCheckResult result = hsm.checkCard(info);
        // The expected code is the enum value in lower-case hex without leading zeros.
        assertEquals(Integer.toHexString(ErrorEnum.LOAD_CHECK_MAC1_FAILED.Value()), result.getErrorCode());
        assertFalse(pos.checkCard(check, result).blockingFirst());

        // a load whose MAC2 was changed on the way: the card refuses it, the balance stays
        PosRequest load = pos.initializeForRecharge(300, AID, 5).blockingFirst();
        CardCheckResult mac2 = hsm.ccksCardRechargeMac(load.getCardCheckInfo());
        // The same first-digit change on MAC2.
        mac2.setMac(mac2.getMac().startsWith("0") ? "10000000" : "00000000");
        // A refused load answers an empty trade string.
        assertEquals("", pos.recharge(load, mac2).blockingFirst());
        // Still 1000: init made a fresh card, and the refused load changed nothing.
        assertEquals(1000, pos.readBalance(AID).blockingFirst().intValue());

        // a card of a city the terminal does not serve is refused
        VisualPos far = PosFactory.getVirtualPos(StandardsEnum.CCKS, new NfcVirtualCard(vc),
                new PosTerminalContains("1009", "136201000218", "4C59", Arrays.asList("1009")), logPath);
        try {
            far.prepareCheckCard(AID, 0).blockingFirst();
            fail();
        } catch (RuntimeException e) {
            // The refusal surfaces from blockingFirst as a RuntimeException whose message names
            // COMMAND_FAILED_FINISH.
            assertTrue(e.getMessage().contains("COMMAND_FAILED_FINISH"));
        }
    }
}
