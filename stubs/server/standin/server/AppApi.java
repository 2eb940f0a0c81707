/*
 * Answers the app's service calls from the shared Store: handle drops an "apps/" prefix, picks a
 * handler by path and runs it while holding the Store's lock, so calls change accounts, tokens,
 * counts and files one at a time; an unknown path gives null. checkSms turns a sent code into a
 * checkToken, which store.checked maps back to the SMS template for logins, register, reset and
 * delete. login refuses another device with "0030" unless a check passed, then replaces the token
 * and publishes a sign-out notice on the old token's topic. Session calls other than imSign find
 * the caller by header or grantToken, else answer "0008".
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Plain;
import standin.server.Store.Account;

import static standin.server.StandInServer.list;
import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.ret;

/**
 * The app's own services (UserSeApi's hosts *.service.example: LoginApiService, ApiService,
 * NoEncryptService, IAppCommonService, IOpsNoneService, ManageService). SMS, WeChat and IM
 * sign-in behind them are plain stand-ins.
 */
final class AppApi {
    private static final String APK = "/api.vendor.example/h5/app/msjz.apk";
    private static final String AGREEMENT = "/api.vendor.example/h5/lmjzxyh5/agreement.html";
    private final StandInServer server;
    private final Store store;

    AppApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    Object handle(Call c) throws Exception {
        String p = c.path.startsWith("apps/") ? c.path.substring(5) : c.path;
        synchronized (store) {
            switch (p) {
                // LoginApiService
                case "user/get/message":
                    return requestSms(c);
                case "user/check/message":
                    return checkSms(c);
                case "user/userIsExist":
                    return ok(obj("flag", store.accounts.containsKey(c.s("userName")) ? "1" : "2"));
                case "user/newLogin":
                    return passwordLogin(c);
                case "user/sms/login":
                    return smsLogin(c);
                case "user/register":
                    return register(c);
                case "user/resetLoginPwd":
                    return resetPassword(c);
                case "user/update/info":
                    return updateInfo(c);
                case "wxusersignup.do":
                    return obj("body", obj("status", 0, "errMsg", "微信注册成功"));
                case "code/times/scanned":
                    return scanSum(c);
                case "app/newest/version":
                case "v1/app/version/agreement":
                    return version(c);
                // ApiService
                case "user/updateLoginPwd":
                    return changePassword(c);
                case "user/delete":
                    return deleteAccount(c);
                case "code/add/record":
                    return scanRecord(c);
                case "scanned/skip/url":
                    return ok(obj("url", server.base + "/h5.example/ngxlocal/apps/#/codeInfo?qrCodeId=" + c.s("qrCodeId"), "type", 0));
                case "adduserfeedback.do":
                    return feedback(c);
                case "v1/offline/integration":
                    return offline(c);
                case "report/bad/code":
                    return report(c);
                // NoEncryptService
                case "find/company/product":
                    return ok(obj("companies", list(store.companies),
                            "products", list(store.products)));
                case "report/com/list":
                    return ok(list(store.reportCompanies));
                case "list/shopping-mall":
                    return ok(list(store.malls));
                case "code/sum":
                    return ok(obj("times", String.valueOf(store.codeScans.values().stream().mapToInt(Integer::intValue).sum())));
                // IAppCommonService.userNewSign (absolute path), IOpsNoneService, ManageService
                case "api/v4/app/im/get/user/sign":
                    return imSign(c);
                case "ops/upload/file":
                    return upload(c);
                case "hw/employer/phone/check.do":
                    return ok(obj("flag", store.employers.contains(c.s("phone")) ? "0" : "1"));
                default:
                    return null;
            }
        }
    }

    private Object requestSms(Call c) {
        String phone = c.s("phone");
        if (!phone.matches("1\\d{10}")) {
            return ret("0011", "手机号格式不正确", null);
        }
        store.sendSms(phone, c.s("templateId"));
        return ok(null);
    }

    private Object checkSms(Call c) {
        String token = store.checkSms(c.s("phone"), c.s("validCode"));
        return token == null ? ret("0012", "验证码错误", null) : ok(obj("checkToken", token));
    }

    private Object passwordLogin(Call c) {
        Account a = store.accounts.get(c.s("userName"));
        if (a == null) {
            return ret("0013", "用户不存在", null);
        }
        if (a.pwd.isEmpty()) {
            return ret("9101", "请先设置登录密码", null);
        }
        if (!a.pwd.equals(c.s("pwd"))) {
            return ret("0014", "密码错误", null);
        }
        return login(c, a, "JZSY008".equals(store.checked(a.phone, c.s("checkToken"))));
    }

    private Object smsLogin(Call c) {
        String phone = c.s("userName");
        String template = store.checked(phone, c.s("checkToken"));
        if (template == null) {
            return ret("0012", "验证码错误", null);
        }
        Account a = store.accounts.get(phone);
        if (a == null) {
            a = newAccount(phone, "");
        }
        return login(c, a, "JZSY008".equals(template));
    }

    private Object register(Call c) {
        String phone = c.s("userName");
        if (store.checked(phone, c.s("checkToken")) == null) {
            return ret("0012", "验证码错误", null);
        }
        if (store.accounts.containsKey(phone)) {
            return ret("0015", "用户已存在", null);
        }
        return login(c, newAccount(phone, c.s("pwd")), true);
    }

    private Object resetPassword(Call c) {
        String phone = c.s("userName");
        Account a = store.accounts.get(phone);
        if (store.checked(phone, c.s("checkToken")) == null) {
            return ret("0012", "验证码错误", null);
        }
        if (a == null) {
            return ret("0013", "用户不存在", null);
        }
        a.pwd = c.s("newPwd");
        return ok(loginData(a));
    }

    private Account newAccount(String phone, String pwd) {
        Account a = new Account();
        a.userId = store.nextId();
        a.phone = phone;
        a.pwd = pwd;
        store.accounts.put(phone, a);
        return a;
    }

    /** Logs an account in on the calling device; a login from another device needs an SMS check first and tells the old one. */
    private Object login(Call c, Account a, boolean deviceChecked) {
        String device = c.auth("pdacode");
        if (a.device != null && device != null && !a.device.equals(device) && !deviceChecked) {
            return ret("0030", "账号在新设备登录，请进行短信验证", obj("userId", a.userId));
        }
        if (a.token != null) {
            store.tokens.remove(a.token);
            if (a.device != null && !a.device.equals(device)) {
                server.broker.publish("DEVID_TTP_" + a.token, obj("desc", "下线通知",
                        "content", "您的账号于" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) + "在另一台设备登录").toJSONString());
            }
        }
        if (device != null) {
            a.device = device;
        }
        a.token = Store.token();
        store.tokens.put(a.token, a);
        return ok(loginData(a));
    }

    private static JSONObject loginData(Account a) {
        return obj("token", a.token, "grantToken", a.token, "userId", a.userId, "userName", a.phone);
    }

    /** The account of the token the call carries (header or grantToken). */
    private Account account(Call c) {
        for (String t : new String[]{c.header("X-APP-TOKEN"), c.header("X-Access-Control-T"), c.body.getString("grantToken")}) {
            Account a = t == null ? null : store.tokens.get(t);
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    private static Plain expired() {
        return new Plain(ret("0008", "登录已失效，请重新登录", null));
    }

    private Object updateInfo(Call c) {
        Account a = account(c);
        if (a == null) {
            return expired();
        }
        a.idCard = c.s("idCard");
        a.realName = c.s("realName");
        return ok(null);
    }

    private Object changePassword(Call c) {
        Account a = account(c);
        if (a == null) {
            return expired();
        }
        if (!a.pwd.equals(c.s("pwd"))) {
            return ret("0014", "原密码错误", null);
        }
        a.pwd = c.s("newPwd");
        return ok(null);
    }

    private Object deleteAccount(Call c) {
        Account a = account(c);
        if (a == null) {
            return expired();
        }
        if (store.checked(a.phone, c.s("checkToken")) == null) {
            return ret("0012", "验证码错误", null);
        }
        store.accounts.remove(a.phone);
        store.tokens.remove(a.token);
        return ok(null);
    }

    private Object scanSum(Call c) {
        Account a = account(c);
        return ok(obj("times", String.valueOf(a == null ? 0 : a.scans)));
    }

    /** Keeps a scan; a code scanned before answers "0023" with how often. */
    private Object scanRecord(Call c) {
        String code = c.s("qrCodeId");
        int before = store.codeScans.getOrDefault(code, 0);
        store.codeScans.put(code, before + 1);
        Account a = account(c);
        if (a != null) {
            a.scans++;
        }
        JSONObject data = obj("times", String.valueOf(before + 1));
        return before == 0 ? ok(data) : ret("0023", "该码已被扫描" + before + "次，请注意辨别", data);
    }

    private Object feedback(Call c) {
        if (c.s("feedbackContent").isEmpty()) {
            return obj("body", obj("status", 1, "errMsg", "反馈内容不能为空"));
        }
        store.feedback.add(c.body);
        return obj("body", obj("status", 0, "errMsg", "提交成功"));
    }

    private Object offline(Call c) {
        JSONArray list = c.body.getJSONArray("list");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                store.offlineRecords.add(list.getJSONObject(i));
            }
        }
        return ok(null);
    }

    private Object report(Call c) {
        if (account(c) == null) {
            return expired();
        }
        if (c.s("companyId").isEmpty() || c.s("picUrl").isEmpty()) {
            return ret("0016", "请选择企业并上传图片", null);
        }
        store.reports.add(c.body);
        return ok(store.reports.size());
    }

    /**
     * The newest version; its package and the agreement page (the app's bundled privacy page) are
     * put in the file store, where the answer's URLs point.
     */
    private Object version(Call c) throws IOException {
        String current = store.settings.get("version");
        String asked = c.body.getString("version");
        boolean newer = asked != null && compare(current, asked) > 0;
        byte[] apk = apk(current);
        store.files.put(APK, apk);
        store.files.put(AGREEMENT, Files.readAllBytes(Paths.get("src/main/assets/privacy.html")));
        return obj("code", "200", "retCode", "0000", "message", "成功", "data", obj(
                "hasNewVersion", newer,
                "forceUpdate", newer && Boolean.parseBoolean(store.settings.get("forceUpdate")),
                "version", current,
                "verKBytes", String.format(Locale.ROOT, "%.4f", apk.length / 1048576.0),
                "verDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                "content", "版本 " + current,
                "downloadUrl", server.base + APK,
                "agreementVersion", store.settings.get("agreementVersion"),
                "agreement", server.base + AGREEMENT));
    }

    /** A small package of a version: a zip holding its manifest. */
    private static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.selratro.lmjz\" versionName=\"" + version + "\"/>").getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** IM sign-in stand-in: a fresh random signature for a logged-in caller. */
    private Object imSign(Call c) {
        if (store.tokens.get(String.valueOf(c.header("X-APP-TOKEN"))) == null) {
            return obj("code", "401", "message", "未登录");
        }
        return obj("code", "200", "message", "成功", "data", Store.token());
    }

    /** Keeps each uploaded file and answers where it can be fetched. */
    private Object upload(Call c) {
        String type = String.valueOf(c.header("Content-Type"));
        int b = type.indexOf("boundary=");
        JSONArray out = new JSONArray();
        if (b < 0) {
            return out;
        }
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String raw = new String(c.raw, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(new String(boundary, StandardCharsets.ISO_8859_1))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("filename=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String file = part.substring(name + 10, part.indexOf('"', name + 10));
            String data = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String path = "/ops.service.example/ops/files/" + store.nextId() + "_" + file;
            store.files.put(path, data.getBytes(StandardCharsets.ISO_8859_1));
            out.add(obj("url", server.base + path, "fileName", file));
        }
        return out;
    }
}
