package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

import standin.server.StandInServer.Call;

import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.ret;

/**
 * The virtual-card SDK's server (HttpUtil: api.cardservice.example, IUserService, ILogService):
 * registers devices and users and hands out their SE packs, made by {@link SeCrypto}.
 */
final class CardApi {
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
                case "tsm/sdk/user/updateUserInfo":
                case "tsm/sdk/user/msglog":
                    return ok(null);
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

    private Object changeDevice(Call c) throws Exception {
        String ext = c.s("extUserId");
        String user = null;
        for (String key : store.cardUsers.keySet()) {
            if (ext.equals(store.cardUsers.get(key).getString("extUserId"))) {
                user = key;
            }
        }
        return issue(user == null ? ext : user, ext, devId(c), c.s("validCode"));
    }

    private Object issue(String user, String ext, String dev, String validCode) throws Exception {
        SeCrypto.Pack pack = server.crypto.userPack(user, dev, validCode);
        store.cardUsers.put(user, obj("extUserId", ext, "device", dev, "ccksId", pack.id));
        return ok(obj("userId", user, "ccks_id", pack.id, "domain", pack.domain, "se", b64(pack.data)));
    }
}
