/*
 * Forwards hex-encoded APDU commands to the soft card through SoftCardUtil.callCommand and, after
 * a purchase command succeeds, gathers the trade record and hands it to a listener. excCommand
 * sorts each command by its first 4 bytes or first 2 bytes. For the two purchase prefixes it reads
 * a pre-purchase balance, sends the command, and on a 9000 status builds a JPurchaseInfoRes
 * through purchase or ccksPurchase for the static notify listener. Commands with the
 * purchaseContinue prefix fire continueNotify on 9000. The listeners and the log flag are static
 * and shared by every caller, so set them before commands run.
 */
package com.selratro.ccks.vcard.cardInfo;

import com.alibaba.fastjson.JSON;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.Hex;
import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.cardInfo.model.JPurchaseInfoRes;
import com.selratro.ccks.vcard.cardInfo.model.ResponseInfo;
import com.selratro.ccks.vcard.cardInfo.model.RouteInfo;
import com.selratro.ccks.vcard.cardInfo.model.TradeInfo;
import com.selratro.ccks.vcard.constant.APDUConsts;
import com.selratro.ccks.vcard.util.HexUtil;
import com.selratro.ccks.vcard.util.SoftCardUtil;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 消费时自动获取交易信息
 */
public class JPurchaseInfoUtil {
    private static Logger logger = LoggerFactory.getLogger(JPurchaseInfoUtil.class);
    /**
     * Guards every log call in the class; it is false until enableLog(true) is called, so nothing
     * is logged by default.
     */
    private static boolean mEnable = false;
    /**
     * Shared purchase listener. While it is null, getPurchaseInfo and getCcksPurchaseInfo skip
     * building trade info entirely, so no extra card calls are made.
     */
    public static PurshaeNotify notify;
    /**
     * Shared listener fired only when a purchaseContinue command returns a response ending in
     * 9000.
     */
    public static ContinueNotify continueNotify;

    /**
     * 获取ccks终端交易信息
     *
     * @param tac
     * @param vc
     * @param termTradeSn 终端交易序号
     * @param balance     消费前余额
     */
    public static ResponseInfo<JPurchaseInfoRes> ccksPurchase(String tac, VC vc, String termTradeSn,int balance) throws SecurityLibExecption {
        // Route info is built from constants only and does not depend on vc.
        RouteInfo routeInfo = joinRouteInfo();
        Object o = joinCcksTradeInfo(vc, termTradeSn, tac,balance);
        // joinCcksTradeInfo gives null when the card yields no trade record; the caller then gets
        // code "0001" with no payload instead of "0000".
        if (o == null) {
            return ResponseInfo.makeResInfo("0001");
        }
        // The unchecked cast relies on joinCcksTradeInfo filling exactly the keys "tradeInfo" and
        // "tradeNo".
        Map<String, Object> map = (Map<String, Object>) o;
        TradeInfo tradeInfo = (TradeInfo) map.get("tradeInfo");
        String tradeNo = (String) map.get("tradeNo");

        JPurchaseInfoRes res = new JPurchaseInfoRes();
        res.setRouteInfo(routeInfo);
        res.setTradeInfo(tradeInfo);
        res.setTradeNo(tradeNo);

        return ResponseInfo.makeResInfo("0000", res);
    }

    /**
     * 继续处理apdu
     *
     * @param apdu
     * @param vc
     */
    public static byte[] continueCommand(byte[] apdu, VC vc) throws SecurityLibExecption {
        // Unlike excCommand, both purchase prefixes return null here without reaching the card, so
        // no balance read or purchase listener runs on this path.
        String apduStr = Hex.encodeHexStr(apdu);
        if (mEnable) logger.info("apduStr={}", apduStr);
        // ins holds the first 8 hex characters (4 bytes) and cla the first 4 (2 bytes). A command
        // shorter than 4 bytes makes substring throw StringIndexOutOfBoundsException.
        String ins = apduStr.substring(0, 8);
        String cla = apduStr.substring(0, 4);
        // The 4-byte purchase prefixes are tested before the 2-byte purchaseContinue prefix, so a
        // command matching both is treated as a purchase.
        if (ins.equalsIgnoreCase(APDUConsts.purchaseApdu)) {
            return null;
        } else if (ins.equalsIgnoreCase(APDUConsts.purchaseApduCcks)) {// ccks支付的消费
            return null;
        } else if (cla.equalsIgnoreCase(APDUConsts.purchaseContinue)) {
            byte[] result = (byte[]) SoftCardUtil.callCommand(apduStr, vc);
            // resultStr stays "" when the card returns null, so doContinueNotify sees no 9000 and
            // does not fire.
            String resultStr = "";
            if (null != result) {
                resultStr = Hex.encodeHexStr(result);
            }
            if (mEnable) logger.info("防拔结果:{}", resultStr);

            doContinueNotify(resultStr);

            return result;
        } else {
            byte[] result = (byte[]) SoftCardUtil.callCommand(apduStr, vc);
            if (mEnable)
                logger.info("结果:{}", result == null ? "" : Hex.encodeHexStr(result));
            return result;
        }

    }

    /**
     * 设置继续处理的监听
     *
     * @param continueNotify
     */
    public static void setOnContinueNotify(ContinueNotify continueNotify) {
        // Replaces the single shared listener; passing null stops continue notifications.
        JPurchaseInfoUtil.continueNotify = continueNotify;
    }

    private static void doContinueNotify(String resultStr) {
        // 9000 is the ISO 7816 success status word, which ends the response; any other status, or
        // no listener, is silently ignored.
        if (resultStr != null && resultStr.endsWith("9000") && continueNotify != null) {
            continueNotify.done();
        }
    }

    /**
     * 设置是否开启日志
     *
     * @param enable
     */
    public static void enableLog(boolean enable) {
        mEnable = enable;
    }

    /**
     * 交易处理
     *
     * @param apdu
     * @param vc
     */
    public static byte[] excCommand(byte[] apdu, VC vc) throws SecurityLibExecption {
        String apduStr = Hex.encodeHexStr(apdu);

        if (mEnable) logger.info("apduStr={}", apduStr);
        String ins = apduStr.substring(0, 8);
        String cla = apduStr.substring(0, 4);
        int challenge;
        byte[] result;
        String resultStr = "";
        // 初始化消费APDU
        if (ins.equalsIgnoreCase(APDUConsts.initPurchaseApdu)) {
            // Init-purchase is sent unchanged and only logged; no balance is read and no listener
            // runs.
            result = (byte[]) SoftCardUtil.callCommand(apduStr, vc);
            if (mEnable) logger.info("初始化消费结果:{}", null == result ? resultStr : Hex.encodeHexStr(result));
            return result;

        } else if (ins.equalsIgnoreCase(APDUConsts.purchaseApdu)) {// 交易消费

            // 消费前的余额
            challenge = SoftCardUtil.getChallenge(vc, "00");// 普通消费

            // The balance from getChallenge(vc, "00") is read before the command is sent, so it
            // reflects the card before the debit. It reaches TradeInfo as balance_befor_purchase.
            result = (byte[]) SoftCardUtil.callCommand(apduStr, vc);
            if (null != result) {
                resultStr = Hex.encodeHexStr(result);
            }
            if (mEnable) logger.info("消费结果:{}", resultStr);
            // Runs synchronously before the card response is returned, so the listener's work
            // delays the caller.
            getPurchaseInfo(apduStr, resultStr, vc, challenge);
            return result;

        } else if (ins.equalsIgnoreCase(APDUConsts.purchaseApduCcks)) {// ccks支付的消费

            // 消费前的余额
            challenge = SoftCardUtil.getChallenge(vc);// ccks消费

            // Same flow as the plain purchase, but the balance comes from the one-argument
            // getChallenge and the trade record from the ccks variants.
            result = (byte[]) SoftCardUtil.callCommand(apduStr, vc);
            if (null != result) {
                resultStr = Hex.encodeHexStr(result);
            }
            if (mEnable) logger.info("消费结果:{}", resultStr);
            getCcksPurchaseInfo(apduStr, resultStr, vc, challenge);

            return result;
        } else if (cla.equalsIgnoreCase(APDUConsts.purchaseContinue)) {
            result = (byte[]) SoftCardUtil.callCommand(apduStr, vc);
            if (null != result) {
                resultStr = Hex.encodeHexStr(result);
            }
            if (mEnable) logger.info("防拔结果:{}", resultStr);

            doContinueNotify(resultStr);

            return result;
        } else {
            // Any unrecognised command is forwarded as is, and the card result, possibly null, is
            // returned unchanged.
            result = (byte[]) SoftCardUtil.callCommand(apduStr, vc);
            if (mEnable)
                logger.info("结果:{}", result == null ? resultStr : Hex.encodeHexStr(result));
            return result;
        }

    }

    /**
     * 获取ccks交易信息结果
     *
     * @param apduStr   消费请求的apdu
     * @param apdu      返回的apdu
     * @param vc
     * @param challenge 交易前的余额
     */
    public static void getCcksPurchaseInfo(String apduStr, String apdu, VC vc, int challenge) throws SecurityLibExecption {

        // As an example, the response "1A2B3C4D9000" yields tac "1A2B3C4D", its first 4 bytes.
        // termTradeSn is request characters 10 to 17, the 4 bytes after the 4-byte header and the
        // 1-byte length.
        if (apdu != null && apdu.endsWith("9000")) {// 消费返回的apdu，取tac

            if (notify != null) {
                String tac = apdu.substring(0, 8);
                String termTradeSn = apduStr.substring(10, 18);// 终端交易序号
                // Starting from an empty ResponseInfo means the listener is still called, with
                // that empty object, when ccksPurchase throws.
                ResponseInfo<JPurchaseInfoRes> responseInfo = new ResponseInfo<>();

                try {
                    responseInfo = ccksPurchase(tac, vc, termTradeSn, challenge);
                } catch (SecurityLibExecption e) {//安全库异常单独处理,不影响交易
                    if (mEnable) logger.error("获取消费信息发生异常:{}", e.getMessage());
                }

                if (mEnable) logger.info("消费信息结果:{}", JSON.toJSONString(responseInfo));

                notify.done(responseInfo);
            }
        }
    }


    /**
     * @param apduStr   消费请求的apdu
     * @param apdu      返回的apdu
     * @param vc
     * @param challenge 交易前的余额
     * @throws SecurityLibExecption
     */
    public static void getPurchaseInfo(String apduStr, String apdu, VC vc, int challenge) throws SecurityLibExecption {

        // Mirrors getCcksPurchaseInfo for the plain purchase, extracting tac and termTradeSn at
        // the same offsets but delegating to purchase.
        if (apdu != null && apdu.endsWith("9000")) {// 消费返回的apdu，取tac

            if (notify != null) {
                String tac = apdu.substring(0, 8);
                String termTradeSn = apduStr.substring(10, 18);// 终端交易序号

                ResponseInfo<JPurchaseInfoRes> responseInfo = new ResponseInfo<>();

                try {
                    responseInfo = purchase(tac, vc, termTradeSn, challenge);
                } catch (SecurityLibExecption e) {//安全库异常单独处理,不影响交易
                    if (mEnable) logger.error("获取消费信息发生异常:{}", e.getMessage());
                }

                if (mEnable) logger.info("消费信息结果:{}", JSON.toJSONString(responseInfo));

                notify.done(responseInfo);
            }
        }
    }

    /**
     * 获取普通消费的交易信息
     *
     * @param tac
     * @param vc
     * @param termTradeSn 终端交易序号
     * @param balance     消费前余额
     * @throws SecurityLibExecption 安全库异常
     */
    public static ResponseInfo<JPurchaseInfoRes> purchase(String tac, VC vc, String termTradeSn, int balance) throws SecurityLibExecption {
        // Same assembly as ccksPurchase, but the record comes from joinTradeInfo; it returns
        // "0001" when no record is available and "0000" with the result otherwise.
        RouteInfo routeInfo = joinRouteInfo();

        Object o = joinTradeInfo(vc, termTradeSn, tac, balance);
        if (o == null) {
            return ResponseInfo.makeResInfo("0001");
        }
        Map<String, Object> map = (Map<String, Object>) o;
        TradeInfo tradeInfo = (TradeInfo) map.get("tradeInfo");
        String tradeNo = (String) map.get("tradeNo");

        JPurchaseInfoRes res = new JPurchaseInfoRes();
        res.setRouteInfo(routeInfo);
        res.setTradeInfo(tradeInfo);
        res.setTradeNo(tradeNo);

        return ResponseInfo.makeResInfo("0000", res);
    }

    public static PurshaeNotify getNotify() {
        return notify;
    }

    public static void setNotify(PurshaeNotify notify) {
        // Setting null disables trade-info collection after purchases, because both info methods
        // check this field first.
        JPurchaseInfoUtil.notify = notify;
    }

    /**
     * 拼接路由信息
     */
    private static RouteInfo joinRouteInfo() {
        // cityCode and cardNo are left empty and ifCsc is fixed at "03"; only aid comes from
        // APDUConsts.
        RouteInfo routeInfo = new RouteInfo();
        routeInfo.setAid(APDUConsts.aid);
        routeInfo.setCityCode("");
        routeInfo.setCardNo("");
        routeInfo.setIfCsc("03");

        return routeInfo;
    }

    /**
     * 拼接ccks交易信息
     */
    private static Object joinCcksTradeInfo(VC vc, String termTradeSn, String tac, int balance) throws SecurityLibExecption {
        // ok is read as a hex string at fixed offsets: characters 0-3 trade number, 10-17 amount,
        // 18-19 type, 20-31 terminal, 32-39 date, 40-45 time. Characters 4-9 are skipped, and a
        // string shorter than 46 characters throws on substring.
        String ok = SoftCardUtil.ccksTradeInfo(vc);
        if (ok == null) {
            return null;
        }
        // 交易后的余额
        int afterBalance = SoftCardUtil.getChallenge(vc);
        String tradeNo = ok.substring(0, 4);
        String transAmount = ok.substring(10, 18);// 交易金额
        String transType = ok.substring(18, 20);// 交易类型
        String terminalNo = ok.substring(20, 32);// 终端机编号
        String transDate = ok.substring(32, 40);// 交易日期
        String transTime = ok.substring(40, 46);// 交易时间

        // The 8-character amount field goes through HexUtil.hexToInt and is narrowed to int.
        int transAmountInt = (int) HexUtil.hexToInt(transAmount);

        Map<String, Object> map = new HashMap<>();
        TradeInfo tradeInfo = new TradeInfo();

        tradeInfo.setBrhId("");
        tradeInfo.setBalance_befor_purchase(balance);//交易前的余额
        tradeInfo.setTac(tac);//返回的tac
        tradeInfo.setCard_sn("");//暂不获取
        tradeInfo.setBalance(afterBalance);
        tradeInfo.setCard_trade_money(transAmountInt);
        tradeInfo.setCard_trade_type(transType);
        tradeInfo.setTerm_no(terminalNo);
        tradeInfo.setTerm_trade_sn(termTradeSn);
        tradeInfo.setTrade_date(transDate);
        tradeInfo.setTrade_time(transTime);

        map.put("tradeInfo", tradeInfo);
        map.put("tradeNo", tradeNo);

        return map;
    }

    /**
     * 拼接交易信息
     *
     * @param vc
     * @param termTradeSn
     * @param tac
     * @param balance     交易前余额
     * @throws SecurityLibExecption
     */
    private static Object joinTradeInfo(VC vc, String termTradeSn, String tac, int balance) throws SecurityLibExecption {
        // Uses the same fixed offsets as joinCcksTradeInfo, but reads the record through
        // SoftCardUtil.tradeInfo and the balance through getChallenge(vc, "00").
        String ok = SoftCardUtil.tradeInfo(vc);
        if (ok == null) {
            return null;
        }
        // 交易后的余额
        int afterBalance = SoftCardUtil.getChallenge(vc, "00");
        String tradeNo = ok.substring(0, 4);
        String transAmount = ok.substring(10, 18);// 交易金额
        String transType = ok.substring(18, 20);// 交易类型
        String terminalNo = ok.substring(20, 32);// 终端机编号
        String transDate = ok.substring(32, 40);// 交易日期
        String transTime = ok.substring(40, 46);// 交易时间

        int transAmountInt = (int) HexUtil.hexToInt(transAmount);

        Map<String, Object> map = new HashMap<>();
        TradeInfo tradeInfo = new TradeInfo();

        tradeInfo.setBrhId("");
        tradeInfo.setBalance_befor_purchase(balance);//交易前的余额
        tradeInfo.setTac(tac);//返回的tac
        tradeInfo.setCard_sn("");//暂不获取
        tradeInfo.setBalance(afterBalance);
        tradeInfo.setCard_trade_money(transAmountInt);
        tradeInfo.setCard_trade_type(transType);
        tradeInfo.setTerm_no(terminalNo);
        tradeInfo.setTerm_trade_sn(termTradeSn);
        tradeInfo.setTrade_date(transDate);
        tradeInfo.setTrade_time(transTime);

        map.put("tradeInfo", tradeInfo);
        map.put("tradeNo", tradeNo);

        return map;
    }

    /**
     * done receives "0000" with data, "0001" when no trade record was available, or an empty
     * ResponseInfo if a SecurityLibExecption occurred.
     */
    public interface PurshaeNotify {
        void done(ResponseInfo<JPurchaseInfoRes> res);
    }

    /**
     * 防拔命令成功返回后的回调
     */
    public interface ContinueNotify {
        /**
         * Called synchronously on the thread that sent the purchaseContinue command.
         */
        void done();
    }
}
