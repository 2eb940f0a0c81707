/*
 * Exercises the key library under Robolectric: device registration through the init pack, loading
 * of id packs made with MakerUtil, signing and checking, sealing and opening data between ids,
 * session-key exchange, and refusal of altered or foreign input. The id packs come from pack(),
 * built from the test resource maker pack, and AndroidSEFactory.init runs before each test. The
 * last test runs the CCKSUtil and Softkey wrappers against an instance made by AndroidSEFactory to
 * show that they work with each other.
 */
package com.selratro.ccks;

import android.app.Application;

import com.selratro.ccks.enums.CkeysTypeEnum;
import com.selratro.ccks.enums.EncDataTypeEnum;
import com.selratro.ccks.enums.EncTypeEnum;
import com.selratro.ccks.exceptions.SecurityLibExecption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * With the plain Application configured, the app's own application class is not used for these
 * tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoftKeySETest {
    /**
     * Shorthands for the key type and cipher used in the first test's seal and open calls.
     */
    private static final CkeysTypeEnum K80 = CkeysTypeEnum.CKEYS80;
    private static final EncTypeEnum AES = EncTypeEnum.AES_192_CBC;

    private Application app;

    @Before
    public void initSE() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test and logs at INFO to a file under the app's files directory.
        AndroidSEFactory.init(app, new File(app.getFilesDir(), "logs/ccks.txt").getPath(),
                CCKSLogLevel.INFO.getLevel(), null);
    }

    /** a holder pack for id, made with the domain's maker pack (as the server does) */
    static byte[] pack(String id) throws Exception {
        // The resource is converted to a file path, so it must exist on disk as a file and not
        // inside a jar.
        return MakerUtil.makeKey(id, new File(SoftKeySETest.class.getResource("/softkey/lmjz_maker.pack").toURI()).getPath(), null);
    }

    private byte[] initPack() throws Exception {
        // init.pack is read from the app's assets; the first test uses the same bytes on the
        // device side and on the server side.
        try (InputStream in = app.getAssets().open("init.pack")) {
            return in.readAllBytes();
        }
    }

    @Test
    public void registerSignEncryptAndExchange() throws Exception {
        // device registration: the init SE's challenge and serial go to the server, which seals the
        // dev pack to the challenge with its own copy of init.pack
        SE init = AndroidSEFactory.create(initPack(), "init");
        // The challenge and serial are what the server side needs to seal a pack for this device.
        String validCode = init.getChallenge();
        String deviceId = init.getSn();
        // A second, memory-only instance over the same init.pack acts as the server.
        SE serverInit = SEFactory.initMemory(initPack(), "server-init");
        // The dev id is the serial plus "01", which getCurrentId confirms below.
        byte[] devPack = pack(deviceId + "01");
        byte[] sealedDev = serverInit.initEnc(devPack, validCode, deviceId, System.currentTimeMillis());
        // Opening with the same challenge returns the exact dev pack bytes.
        assertArrayEquals(devPack, init.initDec(sealedDev, validCode));

        SE dev = AndroidSEFactory.create(devPack, "dev");
        SE server = AndroidSEFactory.create(pack("server01"), "server");
        assertEquals(deviceId + "01", dev.getCurrentId());
        assertEquals(deviceId, dev.getSn());

        // the user pack comes sealed to the device and loads on top of the dev SE (SDKUser.userLoad)
        byte[] sealedUser = server.encData(0, pack("user01"), dev.getCurrentId(), K80, AES);
        // The sealed user pack is opened with dev as its parent, which is why it was sealed to
        // dev's current id.
        SE user = AndroidSEFactory.create(sealedUser, dev, "user01");
        assertEquals("user01", user.getCurrentId());
        // The domain is "lmjz", the name later passed to getIds.
        assertEquals("lmjz", user.getCurrentDomainName());

        // SDKInstance.signData / the server's X-APP-SIGN check, and the {"encData"} body both ways
        byte[] sign = user.signData(0, "{\"a\":1}".getBytes(), 4, 0);
        // The server checks the signature under the signer's id "user01" against the same bytes.
        assertTrue(server.checkSign(0, "user01", sign, "{\"a\":1}".getBytes()));
        // Data sealed to the other side's id is opened by that side's decData, in both directions.
        byte[] body = user.encData(0, "req".getBytes(), "server01", K80, AES);
        assertEquals("req", new String(server.decData(0, body, K80, AES)));
        byte[] answer = server.encData(0, "resp".getBytes(), "user01", K80, AES);
        assertEquals("resp", new String(user.decData(0, answer, K80, AES)));

        // import keys: a second id joins the dev SE
        assertTrue(dev.loadIdPack(pack("extra01"), null));
        // The new id is listed after the dev id that was already loaded.
        assertEquals(Arrays.asList(deviceId + "01", "extra01"), Arrays.asList(dev.getIds("lmjz")));

        // exchange: one session key sealed to two ids, both sides load it
        List<byte[]> enkeys = server.generateEnkeys(EncDataTypeEnum.ENDATA_SZ1_ECPSZ,
                Arrays.asList("server01".getBytes(), "user01".getBytes()), Arrays.asList(0, 0));
        // enkeys follow the order of the id list passed in: index 0 is for server01 and index 1
        // for user01.
        EnkeyContext mine = user.loadEnkey(EncDataTypeEnum.ENDATA_SZ1_ECPSZ, "user01".getBytes(), 0, enkeys.get(1));
        EnkeyContext theirs = server.loadEnkey(EncDataTypeEnum.ENDATA_SZ1_ECPSZ, "server01".getBytes(), 0, enkeys.get(0));
        byte[] sealed = user.encDataEnkey(mine, "session".getBytes(), EncTypeEnum.AES_128_CBC);
        assertEquals("session", new String(server.decDataEnkey(theirs, sealed, EncTypeEnum.AES_128_CBC)));
        byte[] enkey = user.keyExchage(0, EncTypeEnum.AES_128_CBC, "server01".getBytes(), 0, new byte[128]);
        server.keyExchage(1, EncTypeEnum.AES_128_CBC, "server01".getBytes(), 0, enkey);
    }

    @Test
    public void badSignaturesAndForeignDataAreRefused() throws Exception {
        SE dev = AndroidSEFactory.create(pack("dev02"), "dev02");
        SE server = AndroidSEFactory.create(pack("server02"), "server02");
        byte[] data = "amount=100".getBytes();
        byte[] sign = dev.signData(0, data, 4, 0);
        byte[] changed = sign.clone();
        // One bit of byte 10 is flipped, so the signature differs in a single bit and must fail.
        changed[10] ^= 1;
        assertFalse(server.checkSign(0, "dev02", changed, data));

        // what is sealed to the server does not open once changed
        byte[] body = dev.encData(0, data, "server02", CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
        // A bit 20 bytes from the end of the sealed body is flipped; decData must throw rather
        // than return changed data.
        body[body.length - 20] ^= 1;
        expectRefused(() -> server.decData(0, body, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC));

        // a pack sealed to another device does not load; a closed SE checks nothing
        byte[] sealedToServer = server.encData(0, pack("user02"), "server02", CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_192_CBC);
        // The pack was sealed to server02, so it cannot be opened with dev as parent.
        expectRefused(() -> AndroidSEFactory.create(sealedToServer, dev, "user02"));
        server.close();
        // After close, checkSign returns false instead of throwing, even for the unaltered
        // signature.
        assertFalse(server.checkSign(0, "dev02", sign, data));
    }

    @Test
    public void initDecNeedsAChallengeOfThisDomainAndDevice() throws Exception {
        SE init = AndroidSEFactory.create(initPack(), "init2");
        String validCode = init.getChallenge();
        // Sealed to this instance's own challenge and serial.
        byte[] sealed = init.initEnc("pack".getBytes(), validCode, init.getSn(), 0);
        // The challenge is Base64 text; it is decoded to bytes so one bit can be flipped, then
        // re-encoded URL-safe.
        byte[] code = org.apache.commons.codec.binary.Base64.decodeBase64(validCode);
        code[0] ^= 1;  // another device's serial
        expectRefused(() -> init.initDec(sealed, org.apache.commons.codec.binary.Base64.encodeBase64URLSafeString(code)));
        // The untouched challenge still opens the data, so the refusal above came from the changed
        // bit.
        assertEquals("pack", new String(init.initDec(sealed, validCode)));
    }

    @Test
    public void ccksUtilAndSoftkeyDoTheSameWork() throws Exception {
        File packFile = new File(app.getFilesDir(), "ccks01.pack");
        // CCKSUtil loads its pack from a file, so the pack bytes are written to the files
        // directory first.
        java.nio.file.Files.write(packFile.toPath(), pack("ccks01"));
        CCKSUtil ccks = CCKSUtil.getInstance("ccks");
        assertNotNull(ccks.seInit(packFile.getPath(), (String) null, null));
        // Domain and id are taken from the loaded pack itself before signing.
        ccks.setCurrentDomainName(ccks.getFirstDomainName());
        ccks.setCurrentId(ccks.getIds("lmjz")[0]);
        SE server = AndroidSEFactory.create(pack("server03"), "server03");
        byte[] sign = ccks.signData(0, "x".getBytes(), 0, 0);
        assertTrue(server.checkSign(0, "ccks01", sign, "x".getBytes()));
        // AES_128_CBC is the one type both pass on with the same code (0x11)
        byte[] enc = server.encData(0, "y".getBytes(), "ccks01", CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_128_CBC);
        assertEquals("y", new String(ccks.decData(0, enc, CkeysTypeEnum.CKEYS80, EncTypeEnum.AES_128_CBC)));
        // CCKSUtil's getSn returns the serial Base64-encoded, so it is decoded before being
        // compared with the server's plain serial.
        assertEquals(server.getSn(), new String(org.apache.commons.codec.binary.Base64.decodeBase64(ccks.getSn())));
        ccks.close();

        // Softkey takes the pack bytes directly, together with a log path.
        Softkey softkey = new Softkey(app, pack("sk01"), new File(app.getFilesDir(), "sk.log").getPath(), null);
        assertEquals("sk01", softkey.getFirstId());
        byte[] sk = softkey.ccksSign("lmjz", "sk01", 0, "z".getBytes());
        assertTrue(server.checkSign(0, "sk01", sk, "z".getBytes()));
        // The reverse direction: Softkey checks a signature made by server03.
        assertTrue(softkey.ccksSignCheck("lmjz", "server03", 0, 0, "x".getBytes(), server.signData(0, "x".getBytes(), 4, 0)));
        softkey.getChallengeCode();
        // initEncryption followed by initDecryption returns the original bytes.
        assertEquals("w", new String(softkey.initDecryption(softkey.initEncryption("lmjz", "w".getBytes()))));
        softkey.release();
    }

    /**
     * Unlike Runnable, run may throw checked exceptions, so the lambdas can call methods that
     * declare them.
     */
    private interface Call {
        void run() throws Exception;
    }

    /**
     * Passes only when the call throws SecurityLibExecption; a normal return fails with
     * "accepted", and any other exception propagates and fails the test.
     */
    private static void expectRefused(Call call) throws Exception {
        try {
            call.run();
            fail("accepted");
        } catch (SecurityLibExecption expected) {
            // the SE's own answer
        }
    }
}
