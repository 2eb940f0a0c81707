package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** The stand-in's state, all in memory: accounts, codes, catalog, records, pay and card data. */
final class Store {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** An app account (c.service.example), keyed by phone. */
    static final class Account {
        String userId;
        String phone;
        String pwd = "";
        String realName;
        String idCard;
        String token;
        String device;
        int scans;
    }

    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    final Map<String, Account> tokens = new ConcurrentHashMap<>();
    /** phone -> last SMS code sent, and the template it was sent for. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, String> smsTemplates = new ConcurrentHashMap<>();
    /** checkToken -> {phone, template}. */
    final Map<String, String[]> checkTokens = new ConcurrentHashMap<>();
    final Map<String, Integer> codeScans = new ConcurrentHashMap<>();
    final List<JSONObject> reports = new ArrayList<>();
    final List<JSONObject> feedback = new ArrayList<>();
    final List<JSONObject> offlineRecords = new ArrayList<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    // catalog and settings
    final List<JSONObject> companies = new ArrayList<>();
    final List<JSONObject> products = new ArrayList<>();
    final List<JSONObject> reportCompanies = new ArrayList<>();
    final List<JSONObject> malls = new ArrayList<>();
    final Set<String> employers = new HashSet<>();
    final Map<String, String> settings = new ConcurrentHashMap<>();

    /** Whether the outside bank / pay provider answers paid. */
    volatile boolean paid;

    // pay service (api.paysdk.example)
    static final class PayUser {
        String userId;
        String userName;
        String token;
        String payPwd;
        String realName;
        String idCard;
        final List<JSONObject> bankCards = new ArrayList<>();
        final List<JSONObject> cards = new ArrayList<>();
        final List<JSONObject> bills = new ArrayList<>();
    }

    final Map<String, PayUser> payUsers = new ConcurrentHashMap<>();
    final Map<String, PayUser> payTokens = new ConcurrentHashMap<>();
    /** Pending bank binds, bank payments, card applications ... keyed by their token / order no. */
    final Map<String, JSONObject> pending = new ConcurrentHashMap<>();

    // card service (api.cardservice.example)
    final Map<String, JSONObject> devices = new ConcurrentHashMap<>();
    final Map<String, JSONObject> cardUsers = new ConcurrentHashMap<>();
    /** Virtual cards issued, keyed by extUserId + "_" + vcardId; merchants by merId. */
    final Map<String, JSONObject> cards = new ConcurrentHashMap<>();
    final Map<String, JSONObject> merchants = new ConcurrentHashMap<>();

    private final AtomicLong seq = new AtomicLong(100000);

    Store() {
        reset();
    }

    synchronized void reset() {
        accounts.clear();
        tokens.clear();
        smsCodes.clear();
        smsTemplates.clear();
        checkTokens.clear();
        codeScans.clear();
        reports.clear();
        feedback.clear();
        offlineRecords.clear();
        files.clear();
        payUsers.clear();
        payTokens.clear();
        pending.clear();
        devices.clear();
        cardUsers.clear();
        cards.clear();
        merchants.clear();
        paid = false;
        companies.clear();
        products.clear();
        reportCompanies.clear();
        malls.clear();
        employers.clear();
        settings.clear();
        settings.put("version", "2.8.0");
        settings.put("forceUpdate", "false");
        settings.put("agreementVersion", "1");
        // a small catalog, as the code cache and the report screen read it
        put("company", "10001:示例食品有限公司");
        put("company", "10002:示例酒业有限公司");
        put("product", "10001:1:示例饼干");
        put("product", "10002:1:示例白酒");
        put("mall", "示例商城");
    }

    /** Adds a catalog entry or sets a setting: company "id:name", product "company:no:name", mall name, employer phone, merchant "id:name:address". */
    synchronized void put(String key, String value) {
        String[] v = value.split(":", 3);
        switch (key) {
            case "company":
                companies.add(StandInServer.obj("companyId", v[0], "companyName", v[1]));
                reportCompanies.add(StandInServer.obj("companyId", Integer.parseInt(v[0]), "companyName", v[1]));
                break;
            case "product":
                products.add(StandInServer.obj("companyId", v[0], "productNo", v[1], "name", v[2]));
                break;
            case "mall":
                malls.add(StandInServer.obj("mallName", value, "imageUrl", "", "link", ""));
                break;
            case "employer":
                employers.add(value);
                break;
            case "merchant":
                merchants.put(v[0], StandInServer.obj("merId", v[0], "merName", v[1], "merAddress", v.length > 2 ? v[2] : ""));
                break;
            default:
                settings.put(key, value);
        }
    }

    String nextId() {
        return String.valueOf(seq.incrementAndGet());
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    /** Sends (keeps) a new SMS code for a phone. */
    String sendSms(String phone, String template) {
        String code = digits(6);
        smsCodes.put(phone, code);
        smsTemplates.put(phone, template == null ? "" : template);
        return code;
    }

    /** Checks the code sent to a phone; gives a check token, or null when it does not match. */
    String checkSms(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return null;
        }
        smsCodes.remove(phone);
        String token = token();
        checkTokens.put(token, new String[]{phone, smsTemplates.getOrDefault(phone, "")});
        return token;
    }

    /** The template of a check token issued for this phone (or of the SMS code itself), or null. */
    String checked(String phone, String tokenOrCode) {
        String[] t = checkTokens.get(tokenOrCode == null ? "" : tokenOrCode);
        if (t != null && t[0].equals(phone)) {
            return t[1];
        }
        String sent = smsCodes.get(phone);
        if (sent != null && sent.equals(tokenOrCode)) {
            smsCodes.remove(phone);
            return smsTemplates.getOrDefault(phone, "");
        }
        return null;
    }
}
