package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.selratro.ccks.utils.Hex;
import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.cardmake.virtualCard.VCMaker;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.CardSecrekey;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.SecrekeyInfo;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.VcmakerInfo;
import com.selratro.ccks.vcard.impl.VirtualCard;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;

import standin.server.StandInServer.Call;

import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.ret;

/**
 * The virtual-card SDK's server (HttpUtil: api.cardservice.example, IUserService, ILogService,
 * ICardService, ITransService): registers devices and users and hands out their SE packs, made by
 * {@link SeCrypto}; issues users' virtual cards (made on the soft card) and answers merchant scans
 * and refunds.
 */
final class CardApi {
    /** The issuer's CCKS application and city on the cards it makes. */
    static final String CCKS_AID = "D156000005434B53";
    private static final String CITY = "1362";

    private final StandInServer server;
    private final Store store;

    CardApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    Object handle(Call c) throws Exception {
        synchronized (store) {
            switch (c.path) {
                case "tsm/sdk/server/getServerCcksId":
                    JSONArray list = new JSONArray();
                    for (String[] s : server.crypto.serverIds()) {
                        list.add(obj("domainName", s[0], "serverCcksId", s[1]));
                    }
                    return ok(obj("serverList", list));
                case "tsm/sdk/device/registDeviceInfo":
                    return registerDevice(c);
                case "tsm/sdk/other/apply/anySe":
                    return anySe(c);
                case "tsm/sdk/user/registUserInfo":
                    return registerUser(c);
                case "tsm/sdk/user/newDeviceLogin":
                    return changeDevice(c);
                case "tsm/sdk/user/phone/auth":
                    return phoneAuth(c);
                case "tsm/sdk/user/updateUserInfo":
                case "tsm/sdk/user/msglog":
                    return ok(null);
                case "tsm/sdk/vcard/getBackVcardInfo":
                    return backCard(c);
                case "tsm/sdk/qrcode/psScanMerInit":
                    return scanMerInit(c);
                case "tsm/sdk/refund/qrCode":
                    return refundQrCode(c);
                default:
                    return null;
            }
        }
    }

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }

    /** A device's SE pack, enciphered with the challenge of the SE the app opened from init.pack. */
    private Object registerDevice(Call c) throws Exception {
        String deviceId = c.s("deviceId");
        String validCode = c.s("validCode");
        if (deviceId.isEmpty() || validCode.isEmpty()) {
            return ret("C001", "设备信息不完整", null);
        }
        SeCrypto.Pack pack = server.crypto.devicePack(deviceId);
        store.devices.put(deviceId, obj("ccksId", pack.id, "appId", c.s("appId")));
        JSONObject r = ok(obj("ccks_id", pack.id, "se", b64(server.crypto.initEncipher(pack.data, validCode))));
        r.put("serverCcksId", server.crypto.serverIds().get(0)[1]);
        return r;
    }

    /** The calling device's SE id (the dev SE signs and enciphers these calls). */
    private static String devId(Call c) {
        return c.auth("cpkid");
    }

    private Object anySe(Call c) throws Exception {
        String userId = "any" + store.nextId();
        SeCrypto.Pack pack = server.crypto.userPack(userId, devId(c), c.s("validCode"));
        return ok(obj("userId", userId, "ccks_id", pack.id, "domain", pack.domain, "se", b64(pack.data)));
    }

    /** A user's SE pack for this device; a user bound to another device answers C012 (change device first). */
    private Object registerUser(Call c) throws Exception {
        String user = c.s("extUserId") + c.s("sdkId");
        String dev = devId(c);
        JSONObject known = store.cardUsers.get(user);
        if (known != null && !known.getString("device").equals(dev) && "1".equals(c.s("flag"))) {
            JSONObject data = obj("flag", true, "newSendSms", "0",
                    "outUserInfoRes", obj("result", "1", "ifAuth", "0", "phone", "", "cUserId", c.s("extUserId")));
            return ret("C012", "用户已在其他设备登录", data);
        }
        return issue(user, c.s("extUserId"), dev, c.s("validCode"));
    }

    /** The user's phone, authenticated with the SMS code the stand-in sent to it (C066: wrong code). */
    private Object phoneAuth(Call c) {
        JSONObject user = cardUser(c.s("extUserId"));
        if (user == null) {
            return ret("C002", "用户或卡片不存在", null);
        }
        if (store.checked(c.s("phone"), c.s("verfiyCode")) == null) {
            return ret("C066", "验证码错误", null);
        }
        user.put("phone", c.s("phone"));
        return ok(null);
    }

    /** A user with an authenticated phone moves to this device only with the SMS code sent to it. */
    private Object changeDevice(Call c) throws Exception {
        String ext = c.s("extUserId");
        String user = null;
        for (String key : store.cardUsers.keySet()) {
            if (ext.equals(store.cardUsers.get(key).getString("extUserId"))) {
                user = key;
            }
        }
        String phone = user == null ? null : store.cardUsers.get(user).getString("phone");
        if (phone != null && store.checked(phone, c.s("verfiyCode")) == null) {
            return ret("C066", "验证码错误", null);
        }
        return issue(user == null ? ext : user, ext, devId(c), c.s("validCode"));
    }

    private Object issue(String user, String ext, String dev, String validCode) throws Exception {
        SeCrypto.Pack pack = server.crypto.userPack(user, dev, validCode);
        JSONObject known = store.cardUsers.get(user);
        store.cardUsers.put(user, obj("extUserId", ext, "device", dev, "ccksId", pack.id,
                "phone", known == null ? null : known.getString("phone")));
        return ok(obj("userId", user, "ccks_id", pack.id, "domain", pack.domain, "se", b64(pack.data)));
    }

    /** The user registered under an extUserId, or null. */
    private JSONObject cardUser(String ext) {
        for (JSONObject u : store.cardUsers.values()) {
            if (ext.equals(u.getString("extUserId"))) {
                return u;
            }
        }
        return null;
    }

    /**
     * A user's card: made the first time it is asked for, then the same card again. Its id pack is
     * sealed to the user's SE; the card image is personalised on the soft card.
     */
    private Object backCard(Call c) throws Exception {
        String ext = c.s("extUserId");
        String vcardId = c.s("vcardId");
        JSONObject user = cardUser(ext);
        if (user == null || vcardId.isEmpty()) {
            return ret("C002", "用户或卡片不存在", null);
        }
        JSONObject card = store.cards.get(ext + "_" + vcardId);
        if (card == null) {
            String no = store.nextId();
            SeCrypto.Pack pack = server.crypto.cardPack("vc." + no, user.getString("ccksId"));
            card = obj("vcardId", vcardId, "aid", CCKS_AID, "ccksId", pack.id,
                    "cardPack", b64(pack.data), "cardVc", b64(makeCard(no, ext, pack.domain)));
            store.cards.put(ext + "_" + vcardId, card);
        }
        return ok(card);
    }

    /** A CCKS card with balance 0 as the issuer personalises it (VCMaker), keys from the domain key. */
    byte[] makeCard(String no, String ext, String domain) throws Exception {
        String asn = asn(no);
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        CardSecrekey app = new CardSecrekey();
        app.setAid(CCKS_AID);
        app.setCityNo(CITY);
        app.setAsn(asn);
        app.setStartDt(today);
        app.setEffEctDt((Integer.parseInt(today.substring(0, 4)) + 10) + today.substring(4));
        app.setHightConsumLmt("500000");
        app.setHightRechLmt("500000");
        app.setMaxBalance("500000");
        app.setDlk(key("DLK", asn));
        app.setDpk(key("DPK", asn));
        app.setDtk(key("DTK", asn));
        app.setEnck1(key("ENC", asn));
        app.setSignk1(key("SIGN", asn));
        SecrekeyInfo info = new SecrekeyInfo();
        info.setCardNo("88" + asn.substring(2));
        info.setPrdtId("0001");
        info.setBrhId("9067" + CITY + "00");
        info.setBrandId("0001");
        info.setCardKindType("01");
        info.setCardName("VC" + no);
        info.setCardIdType("1");
        info.setCardIdNo("");
        info.setExtCustId(ext);
        info.setDomainName(domain);
        info.setCardSecrekeyList(Collections.singletonList(app));
        VcmakerInfo maker = new VcmakerInfo();
        maker.setSecrekeyInfo(info);
        File file = File.createTempFile("standin-card", ".vc");
        try {
            VC vc = VirtualCard.create(file.getPath());
            if (!VCMaker.writeMF(vc) || !VCMaker.writeCcksKeys(maker, vc) || !VCMaker.initBalance(0, vc) || !VCMaker.finish(vc)) {
                throw new IllegalStateException("card " + no + " not made");
            }
            return Files.readAllBytes(file.toPath());
        } finally {
            file.delete();
        }
    }

    /** The application serial of card number no. */
    static String asn(String no) {
        return "20" + String.format("%014d", Long.parseLong(no));
    }

    private String key(String type, String asn) throws Exception {
        return Hex.encodeHexStr(server.crypto.cardKey(type, Hex.decodeHex(asn)));
    }

    /** Scan-to-pay admission at a merchant registered with the stand-in: its data and a token for the payment. */
    private Object scanMerInit(Call c) {
        JSONObject mer = store.merchants.get(c.s("merId"));
        if (cardUser(c.s("extUserId")) == null) {
            return ret("C002", "用户不存在", null);
        }
        if (mer == null) {
            return ret("T001", "商户不存在", null);
        }
        String token = Store.token();
        store.pending.put(token, obj("merId", c.s("merId"), "extUserId", c.s("extUserId")));
        JSONObject data = obj("token", token);
        data.putAll(mer);
        return ok(data);
    }

    /** A refund code (head 030000) for an order paid with a card the user holds; the refund is kept. */
    private Object refundQrCode(Call c) {
        String ext = c.s("extUserId");
        if (!store.cards.containsKey(ext + "_" + c.s("cardNo")) || c.s("oldExtOrderNo").isEmpty()) {
            return ret("T002", "卡片或原订单不存在", null);
        }
        String refundNo = store.nextId();
        store.pending.put("refund" + refundNo, obj("extUserId", ext, "cardNo", c.s("cardNo"), "oldExtOrderNo", c.s("oldExtOrderNo"),
                "extTradeTime", c.s("extTradeTime"), "cardInfo", c.s("cardInfo")));
        return ok(obj("qrCode", "030000" + refundNo));
    }
}
