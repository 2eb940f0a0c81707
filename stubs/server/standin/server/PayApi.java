package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selratro.ccks.SEFactory;
import com.selratro.pos.MacVerifyingPos;
import com.selratro.pos.PosFactory;
import com.selratro.pos.entities.CardCheckInfo;
import com.selratro.pos.entities.enums.StandardsEnum;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import standin.server.StandInServer.Call;
import standin.server.Store.PayUser;

import static standin.server.StandInServer.list;
import static standin.server.StandInServer.obj;

/**
 * The pay SDK's server (SEHttpUtil: api.paysdk.example, ZCAppcommon and ZCAppmanage; IUserService,
 * ISMSService, IBankService, IBillService, ICardService). Replies are {head:{retCode, retInfo},
 * message}. The bank, its SMS and the card issuer behind it are plain stand-ins: money that has to
 * come from a bank (bank pay, card purchase, recharge) is unpaid unless a test sets paid. A
 * membership card is a CCKS soft card (CardApi.makeCard), handed to the container sealed to the
 * caller's SE; a recharge needs the card's check data, checked by the encryption machine (softpos).
 */
final class PayApi {
    /** The one membership-card product on offer. */
    private static final JSONObject BRAND = obj("brandId", "B0001", "brhId", "H0001", "brandName", "示例会员卡",
            "prdtNo", "P0001", "prdtTitle", "储值", "aid", CardApi.CCKS_AID, "stdType", "03", "sttlUnit", "元",
            "pushchaseMoney", "0", "mainTitle", "示例会员卡", "subTitle", "储值消费", "cardImg", "", "logoImg", "",
            "defaultPrdtUnit", "元", "cardAgreement", "", "maxBal", "100000", "maxDepAmt", "50000");

    private final StandInServer server;
    private final Store store;

    PayApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    private static JSONObject reply(String code, String info, Object message) {
        JSONObject o = obj("head", obj("retCode", code, "retInfo", info, "successful", "0000".equals(code)));
        if (message != null) {
            o.put("message", message);
        }
        return o;
    }

    private static JSONObject ok(Object message) {
        return reply("0000", "成功", message);
    }

    private static JSONObject fail(String code, String info) {
        return reply(code, info, null);
    }

    private static JSONObject unpaid() {
        return fail("R001", "银行扣款未成功，支付未完成");
    }

    Object handle(Call c) {
        String p = c.path.substring(c.path.indexOf("/app/") + 5);
        synchronized (store) {
            if (p.equals("user/register/and/login.do")) {
                return register(c);
            }
            PayUser u = store.payTokens.get(String.valueOf(c.header("X-APP-TOKEN")));
            if (u == null) {
                return new StandInServer.Plain(fail("token_invalid", "登录已失效"));
            }
            switch (p) {
                // IUserService
                case "user/getUserInfo.do":
                    return ok(userInfo(u));
                case "user/setPayPwd.do":
                    u.payPwd = c.s("payPwd");
                    return ok(null);
                case "user/validPayPwd.do":
                    return validPayPwd(c, u);
                // ISMSService
                case "user/sendValidCodeByUser.do":
                    return sendCodeByUser(c, u);
                case "sms/sendValidCodeByUserName.do":
                    store.sendSms(u.userName, c.s("templateId"));
                    return ok(null);
                case "sms/checkValidCode.do":
                    return checkCode(c);
                case "user/resetPayPwdMore.do":
                    return resetPayPwd(c, u, true);
                case "user/resetPayPwd.do":
                    return resetPayPwd(c, u, false);
                case "user/v1/updatePayPwd.do":
                    if (!passed(c, u)) {
                        return fail("P003", "支付密码校验已失效");
                    }
                    u.payPwd = c.s("newPayPwd");
                    return ok(null);
                // IBankService: bank cards
                case "personal/bank/detailReform.do":
                    return bankVerify(c);
                case "personal/bank/mobileReform.do":
                    return bankMobile(c);
                case "personal/bank/addReform.do":
                    return bankAdd(c, u);
                case "personal/bank/list.do":
                    return ok(obj("bankList", list(u.bankCards)));
                case "personal/default/bank/cardNo.do":
                    for (JSONObject b : u.bankCards) {
                        b.put("isDefault", b.getString("cardNum").equals(c.s("cardId")) ? "1" : "0");
                    }
                    return ok(null);
                case "personal/bank/remove.do":
                    if (!passed(c, u)) {
                        return fail("P003", "支付密码校验已失效");
                    }
                    u.bankCards.removeIf(b -> b.getString("bankId").equals(c.s("contractId")));
                    return ok(null);
                case "personal/identity/confirm.do":
                    u.realName = c.s("realName");
                    u.idCard = c.s("idCardNo");
                    return ok(null);
                // membership cards and payment
                case "personal/cardPack.do":
                    return ok(obj("cardList", memberCards(u)));
                case "personal/cards/types.do":
                    return ok(obj("cardList", new JSONArray().fluentAdd(BRAND)));
                case "personal/cards/accountNum.do":
                    return cardNum(u);
                case "personal/tat/cards/detail.do":
                    JSONObject card = card(u, c.s("cardId"));
                    return card == null ? fail("E004", "未找到该卡") : ok(new JSONArray().fluentAdd(detail(card)));
                case "personal/v1/card/detail.do":
                    return ok(BRAND);
                case "personal/mall/payment/way/list/query.do":
                    return payWays(c, u);
                case "personal/sweepPayment/passCheck.do":
                    return ok(obj("flag", "0", "passCheckToken", pend("passCheck", c.body)));
                case "personal/v1/sweepPayment/pay.do":
                    return sweepPay(c, u);
                case "personal/bank/payment/apply.do":
                    return bankPayApply(c, u);
                case "personal/bank/payment/confirm.do":
                    return bankPayConfirm(c, u);
                case "personal/v2/newPaymentMode/list.do":
                    return payModes(u);
                case "personal/bankCard/purchase/card/apply.do":
                case "personal/tat/recharge/flashPayReform.do":
                    return chargeApply(c, u);
                case "personal/bankCard/purchase/card/confirm.do":
                    return purchaseConfirm(c, u);
                case "personal/tat/recharge/flashPay2Reform.do":
                    return rechargeConfirm(c, u);
                // ICardService: the card container
                case "personal/container/online/card/open.do":
                case "personal/container/card/getBack.do":
                    return containerCard(c, u);
                case "personal/container/restore.do":
                    return restore(c);
                // IBillService
                case "personal/bill/list.do":
                    return ok(obj("billList", list(u.bills)));
                default:
                    return null;
            }
        }
    }

    private Object register(Call c) {
        String name = c.s("extUserId").isEmpty() ? c.s("phone") : c.s("extUserId");
        PayUser u = store.payUsers.get(name);
        if (u == null) {
            u = new PayUser();
            u.userId = store.nextId();
            u.userName = name;
            store.payUsers.put(name, u);
        }
        if (u.token != null) {
            store.payTokens.remove(u.token);
        }
        u.token = Store.token();
        store.payTokens.put(u.token, u);
        JSONObject m = userInfo(u);
        m.put("loginToken", u.token);
        return ok(m);
    }

    private static JSONObject userInfo(PayUser u) {
        return obj("user_id", u.userId, "user_name", u.userName, "real_name", u.realName == null ? "" : u.realName,
                "card_no", u.idCard == null ? "" : u.idCard, "auth_status", u.bankCards.isEmpty() ? "0" : "1",
                "paypwd_status", u.payPwd == null ? "0" : "1");
    }

    /** Keeps something pending under a new token. */
    private String pend(String kind, JSONObject what) {
        String token = Store.token();
        JSONObject p = new JSONObject(what);
        p.put("kind", kind);
        store.pending.put(token, p);
        return token;
    }

    private JSONObject pending(String kind, String token) {
        JSONObject p = token == null ? null : store.pending.get(token);
        return p != null && kind.equals(p.getString("kind")) ? p : null;
    }

    private Object validPayPwd(Call c, PayUser u) {
        if (u.payPwd == null) {
            return fail("P001", "未设置支付密码");
        }
        if (!u.payPwd.equals(c.s("payPwd"))) {
            return fail("P002", "支付密码错误");
        }
        return ok(obj("payPwdPassToken", pend("payPwd", obj("userId", u.userId))));
    }

    private boolean passed(Call c, PayUser u) {
        JSONObject p = pending("payPwd", c.s("payPwdPassToken"));
        return p != null && u.userId.equals(p.getString("userId"));
    }

    private Object sendCodeByUser(Call c, PayUser u) {
        if (u.idCard == null || !u.idCard.equalsIgnoreCase(c.s("cardNo")) || !c.s("realName").equals(u.realName)) {
            return fail("P004", "身份信息不匹配");
        }
        store.sendSms(u.userName, c.s("templateId"));
        return ok(obj("phone", u.userName, "userValidToken", pend("userValid", obj("userId", u.userId))));
    }

    private Object checkCode(Call c) {
        String token = store.checkSms(c.s("phone"), c.s("validCode"));
        return token == null ? fail("S001", "验证码错误") : ok(obj("smsPassToken", token));
    }

    private Object resetPayPwd(Call c, PayUser u, boolean withSms) {
        JSONObject p = pending("userValid", c.s("resetPwdToken"));
        if (p == null || !u.userId.equals(p.getString("userId"))) {
            return fail("P005", "身份校验已失效");
        }
        if (withSms && store.checked(u.userName, c.s("smsPassToken")) == null) {
            return fail("S001", "验证码错误");
        }
        u.payPwd = c.s("newPayPwd");
        return ok(null);
    }

    // ---- bank cards (the bank behind them is a stand-in: it knows a card by its number) ----

    private static String bank(String cardId) {
        String[][] bins = {{"62", "YL", "银联示例银行"}, {"4", "VS", "示例国际银行"}, {"", "SL", "示例银行"}};
        for (String[] b : bins) {
            if (cardId.startsWith(b[0])) {
                return b[1] + ":" + b[2];
            }
        }
        return null;
    }

    private Object bankVerify(Call c) {
        String cardId = c.s("cardId");
        if (!cardId.matches("\\d{12,19}")) {
            return fail("B001", "银行卡号不正确");
        }
        String[] b = bank(cardId).split(":");
        return ok(obj("bankAbbr", b[0], "issuingBank", b[1], "cardHolder", c.s("cardHolder"), "cardId", cardId,
                "cardType", "借记卡", "idCardNo", c.s("idCardNo")));
    }

    private Object bankMobile(Call c) {
        String mobile = c.s("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return fail("B002", "手机号不正确");
        }
        store.sendSms(mobile, "bank");
        return ok(obj("orderId", pend("bankBind", c.body)));
    }

    private Object bankAdd(Call c, PayUser u) {
        JSONObject p = pending("bankBind", c.s("orderId"));
        if (p == null || !p.getString("cardId").equals(c.s("cardId"))) {
            return fail("B003", "绑卡申请已失效");
        }
        if (store.checked(c.s("mobile"), c.s("smsCode")) == null) {
            return fail("S001", "验证码错误");
        }
        String cardId = c.s("cardId");
        u.bankCards.removeIf(b -> b.getString("cardNum").equals(cardId));
        String[] b = bank(cardId).split(":");
        // bankId is the card's contract id (the list screen sends it to remove the card)
        u.bankCards.add(obj("bankId", "C" + store.nextId(), "bankName", b[1], "bankImg", b[0] + ".png", "cardNum", cardId,
                "cardHolder", c.s("cardHolder"), "mobile", c.s("mobile"), "isDefault", u.bankCards.isEmpty() ? "1" : "0"));
        u.realName = c.s("cardHolder");
        u.idCard = c.s("idCardNo");
        return ok(obj("resetPwdToken", pend("userValid", obj("userId", u.userId))));
    }

    private JSONObject bankCard(PayUser u, String id) {
        for (JSONObject b : u.bankCards) {
            if (b.getString("cardNum").equals(id) || b.getString("bankId").equals(id)) {
                return b;
            }
        }
        return null;
    }

    // ---- membership cards ----

    private static JSONObject card(PayUser u, String cardId) {
        for (JSONObject card : u.cards) {
            if (card.getString("cardId").equals(cardId)) {
                return card;
            }
        }
        return null;
    }

    private static JSONObject detail(JSONObject card) {
        JSONObject d = new JSONObject(BRAND);
        d.put("balance", card.getString("balance"));
        d.put("startDt", card.getString("startDt"));
        d.put("endDt", "20991231");
        d.put("rechargeFlag", "1");
        return d;
    }

    private static JSONArray memberCards(PayUser u) {
        JSONArray list = new JSONArray();
        for (JSONObject card : u.cards) {
            list.add(obj("cardId", card.getString("cardId"), "brandId", BRAND.getString("brandId"),
                    "brhId", BRAND.getString("brhId"), "brandName", BRAND.getString("brandName"), "cardImg", "",
                    "isActive", "1", "isMain", "1", "physicalCardNo", "", "pid", BRAND.getString("prdtNo"),
                    "cardDetailList", new JSONArray().fluentAdd(detail(card))));
        }
        return list;
    }

    private Object cardNum(PayUser u) {
        if (u.cards.isEmpty()) {
            return reply("E004", "未开卡", obj("brandId", BRAND.getString("brandId"), "brhId", BRAND.getString("brhId")));
        }
        JSONObject card = u.cards.get(0);
        return ok(obj("cardNum", card.getString("cardId"), "stdType", BRAND.getString("stdType"), "aid", BRAND.getString("aid"),
                "brandId", BRAND.getString("brandId"), "brhId", BRAND.getString("brhId")));
    }

    private JSONObject openCard(PayUser u) {
        JSONObject card = obj("cardId", "9" + store.nextId() + "0001", "balance", "0",
                "startDt", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        u.cards.add(card);
        return card;
    }

    private Object containerCard(Call c, PayUser u) {
        JSONObject card = c.s("cardId").isEmpty() ? (u.cards.isEmpty() ? openCard(u) : u.cards.get(0)) : card(u, c.s("cardId"));
        if (card == null) {
            return fail("E004", "未找到该卡");
        }
        String cardInfo;
        try {
            if (!card.containsKey("image")) {
                card.put("image", Base64.getEncoder().encodeToString(
                        server.cardApi.makeCard(card.getString("cardId"), u.userName, server.crypto.domain)));
            }
            cardInfo = Base64.getUrlEncoder().withoutPadding().encodeToString(
                    server.crypto.encipher(c.auth("cpkid"), Base64.getDecoder().decode(card.getString("image"))));
        } catch (Exception e) {
            return fail("E005", "卡数据生成失败");
        }
        return ok(obj("cardId", card.getString("cardId"), "stdType", BRAND.getString("stdType"), "aid", BRAND.getString("aid"),
                "ccksId", "tsm.csc.so", "cardInfo", cardInfo));
    }

    /**
     * Null when the soft card's check data (CardCheckInfo JSON) is of this card and its MAC1 passes
     * the encryption machine (opened each time with the server's SE: the machine is one per process),
     * else why not.
     */
    private String checkCard(JSONObject card, String data) {
        if (!card.containsKey("image") || data.isEmpty()) {
            return "卡片校验数据缺失";
        }
        try {
            CardCheckInfo info = CardCheckInfo.parseJson(data);
            if (!CardApi.asn(card.getString("cardId")).equalsIgnoreCase(JSON.parseObject(info.decodeCmd()).getString("asn"))) {
                return "卡片与账户不符";
            }
            MacVerifyingPos hsm = PosFactory.getMacPos(StandardsEnum.CCKS, SEFactory.initMemory(server.crypto.serverPack(), "standin-hsm"), "pos.pack", "");
            return hsm != null && "00".equals(hsm.checkCard(info).getErrorCode()) ? null : "卡片校验失败";
        } catch (Exception e) {
            return "卡片校验失败";
        }
    }

    /** The container's card files sealed again for the device / configuration it moved to. */
    private Object restore(Call c) {
        try {
            byte[] restore = java.util.Base64.getUrlDecoder().decode(c.s("cardFile").replace("=", ""));
            byte[] repaired = server.crypto.repair(restore);
            return ok(obj("restoreFile", java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(repaired)));
        } catch (Exception e) {
            return fail("E005", "卡数据校验失败");
        }
    }

    // ---- paying an order ----

    private Object payWays(Call c, PayUser u) {
        JSONArray list = new JSONArray();
        for (JSONObject b : u.bankCards) {
            String num = b.getString("cardNum");
            list.add(obj("cardType", "1", "cardStatus", "1", "cardId", num, "bankImg", b.getString("bankImg"),
                    "cardBrandName", b.getString("bankName"), "tailNum", num.substring(num.length() - 4),
                    "mainTitle", b.getString("bankName"), "subTitle", "储蓄卡", "disAmount", ""));
        }
        for (JSONObject card : u.cards) {
            list.add(obj("cardType", "2", "cardStatus", "1", "cardId", card.getString("cardId"), "aid", BRAND.getString("aid"),
                    "stdType", BRAND.getString("stdType"), "brandId", BRAND.getString("brandId"), "brhId", BRAND.getString("brhId"),
                    "cardBrandName", BRAND.getString("brandName"), "mainTitle", BRAND.getString("mainTitle"),
                    "subTitle", BRAND.getString("subTitle"), "bankImg", "", "disAmount", "",
                    "paymentList", new JSONArray().fluentAdd(obj("currAvailAt", card.getString("balance"), "exchAmt", "1",
                            "payAmt", "1", "payId", card.getString("cardId"), "payName", "余额", "prdtNo", BRAND.getString("prdtNo"),
                            "prdtTitle", BRAND.getString("prdtTitle"), "sttlUnit", "元"))));
        }
        if (u.cards.isEmpty()) {
            list.add(obj("cardType", "2", "cardStatus", "0", "cardId", "", "brandId", BRAND.getString("brandId"),
                    "brhId", BRAND.getString("brhId"), "cardBrandName", BRAND.getString("brandName"),
                    "mainTitle", BRAND.getString("mainTitle"), "subTitle", BRAND.getString("subTitle"), "bankImg", "",
                    "purchaseAmount", BRAND.getString("pushchaseMoney")));
        }
        return ok(obj("merName", "商户" + c.s("merId"), "paymentToken", pend("payment", c.body), "cardList", list));
    }

    private Object sweepPay(Call c, PayUser u) {
        if (!passed(c, u) || pending("passCheck", c.s("passCheckToken")) == null) {
            return fail("P003", "支付密码校验已失效");
        }
        JSONObject card = card(u, c.s("cardId"));
        if (card == null) {
            return fail("E004", "未找到该卡");
        }
        BigDecimal amount = new BigDecimal(c.s("disAmount").isEmpty() ? c.s("amount") : c.s("disAmount"));
        BigDecimal balance = new BigDecimal(card.getString("balance"));
        if (balance.compareTo(amount) < 0) {
            return fail("B004", "余额不足");
        }
        card.put("balance", balance.subtract(amount).toPlainString());
        String time = now();
        u.bills.add(obj("orderId", store.nextId(), "amount", amount.toPlainString(), "merId", c.s("merId"),
                "extOrderNo", c.s("extOrderNo"), "orderTime", time, "direction", "0"));
        return ok(obj("brandName", BRAND.getString("brandName"), "amount", amount.toPlainString(),
                "merchantName", "商户" + c.s("merId"), "orderTime", time, "prdtList", new JSONArray()));
    }

    private Object bankPayApply(Call c, PayUser u) {
        if (!passed(c, u)) {
            return fail("P003", "支付密码校验已失效");
        }
        JSONObject b = bankCard(u, c.s("cardId"));
        if (b == null) {
            return fail("B005", "未找到该银行卡");
        }
        store.sendSms(b.getString("mobile"), "bankPay");
        JSONObject order = new JSONObject(c.body);
        order.put("mobile", b.getString("mobile"));
        String orderId = store.nextId();
        order.put("orderId", orderId);
        return ok(obj("smsToken", pend("bankPay", order), "mobile", b.getString("mobile"), "orderId", orderId));
    }

    private Object bankPayConfirm(Call c, PayUser u) {
        JSONObject order = pending("bankPay", c.s("smsToken"));
        if (order == null || !order.getString("orderId").equals(c.s("orderId"))) {
            return fail("B006", "订单已失效");
        }
        if (store.checked(order.getString("mobile"), c.s("smsCode")) == null) {
            return fail("R037", "验证码错误");
        }
        if (!store.paid) {
            return unpaid();
        }
        store.pending.remove(c.s("smsToken"));
        String time = now();
        u.bills.add(obj("orderId", order.getString("orderId"), "amount", order.getString("amount"), "merId", order.getString("merId"),
                "extOrderNo", order.getString("extOrderNo"), "orderTime", time, "direction", "0"));
        String dis = order.getString("disAmount");
        BigDecimal amount = new BigDecimal(order.getString("amount"));
        // the rebate in 折 when the order is discounted, else none
        String rebate = dis == null || dis.isEmpty() || new BigDecimal(dis).compareTo(amount) == 0 ? ""
                : new BigDecimal(dis).multiply(BigDecimal.TEN).divide(amount, 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        return ok(obj("sttlUnit", "元", "amount", order.getString("amount"), "rebate", rebate,
                "disAmount", order.getString("disAmount"), "merchantName", order.getString("merName"),
                "brandName", "", "orderTime", time, "cardId", c.s("cardId"), "orderNum", order.getString("orderId"),
                "orderStatus", "1", "prdtList", new JSONArray()));
    }

    // ---- buying a card and recharging it: paid from a bank card ----

    private Object payModes(PayUser u) {
        JSONArray modes = new JSONArray();
        for (JSONObject b : u.bankCards) {
            modes.add(obj("type", "1", "contractId", b.getString("bankId"), "outPrdtName", b.getString("bankName"),
                    "outPrdtNo", b.getString("bankId"), "img", b.getString("bankImg"), "exchAmt", "1", "payAmt", "1",
                    "feeAt", "0", "inAt", "1", "outAt", "1", "unit", "元", "aid", BRAND.getString("aid"),
                    "stdType", BRAND.getString("stdType"), "inPrdtNo", BRAND.getString("prdtNo")));
        }
        return ok(obj("softCardList", modes, "maxBal", BRAND.getString("maxBal"), "maxDepAmt", BRAND.getString("maxDepAmt"),
                "rechargeToken", pend("recharge", new JSONObject()),
                "property", obj("feeAt", "0", "feeFlag", "0", "inAt", "1", "outAt", "1", "modelType", "1", "extInfo", new JSONArray())));
    }

    /** First step of a purchase or a recharge: the bank sends an SMS code to the card's phone. */
    private Object chargeApply(Call c, PayUser u) {
        if (!passed(c, u)) {
            return fail("P003", "支付密码校验已失效");
        }
        JSONObject b = bankCard(u, c.s("contractId"));
        if (b == null) {
            return fail("B005", "未找到该银行卡");
        }
        store.sendSms(b.getString("mobile"), "charge");
        JSONObject order = new JSONObject(c.body);
        order.put("mobile", b.getString("mobile"));
        String orderId = store.nextId();
        order.put("orderId", orderId);
        return ok(obj("orderId", orderId, "token", pend("charge", order)));
    }

    private JSONObject charged(Call c) {
        JSONObject order = pending("charge", c.s("token"));
        return order != null && order.getString("orderId").equals(c.s("orderId"))
                && store.checked(order.getString("mobile"), c.s("smsCode")) != null ? order : null;
    }

    private Object purchaseConfirm(Call c, PayUser u) {
        JSONObject order = charged(c);
        if (order == null) {
            return fail("R037", "验证码错误");
        }
        if (!store.paid) {
            return unpaid();
        }
        store.pending.remove(c.s("token"));
        JSONObject card = openCard(u);
        card.put("balance", order.getString("outNumber"));
        return ok(obj("cardId", card.getString("cardId"), "receivablesName", BRAND.getString("brandName"),
                "paymentName", bankCard(u, order.getString("contractId")).getString("bankName"),
                "receivablesNum", order.getString("outNumber"), "receivablesPrdtName", BRAND.getString("prdtTitle"),
                "receivablesPrdtUnit", "元", "sttlUnit", "元", "direction", "+"));
    }

    private Object rechargeConfirm(Call c, PayUser u) {
        JSONObject order = charged(c);
        if (order == null) {
            return fail("R037", "验证码错误");
        }
        JSONObject card = card(u, order.getString("cardId"));
        if (card == null) {
            return fail("E004", "未找到该卡");
        }
        String refused = checkCard(card, c.s("cardCheckData"));
        if (refused != null) {
            return fail("E006", refused);
        }
        if (!store.paid) {
            return unpaid();
        }
        store.pending.remove(c.s("token"));
        String in = order.getString("inNumber");
        card.put("balance", new BigDecimal(card.getString("balance")).add(new BigDecimal(in)).toPlainString());
        u.bills.add(obj("orderId", order.getString("orderId"), "amount", in, "orderTime", now(), "direction", "1"));
        return ok(obj("rechargeAmt", in, "realAmount", order.getString("amount"), "outAmount", order.getString("amount"),
                "paymentName", bankCard(u, order.getString("contractId")).getString("bankName"),
                "receivablesName", BRAND.getString("brandName"), "direction", "+", "tradeName", "充值", "tradeImg", "",
                "orderTime", now(), "cardBalance", card.getString("balance")));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
