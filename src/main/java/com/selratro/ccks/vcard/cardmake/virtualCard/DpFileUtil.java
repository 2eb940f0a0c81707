/*
 * Loads a DP file as XML text, converts it to an org.json tree and walks the ftdp → batchInfo →
 * card path to build an Ftdp holding BatchInfo and a Card with EP, EC, PPSE and PSE sections. The
 * DGI lists of EP, EC and PSE are bound with fastjson and selected entries are 3DES-decrypted in
 * place. The key used for decryption is held in a static field that readDpFileData sets just
 * before parsing, so the private helpers only work after that assignment, and each call replaces
 * the key for all later ones. Any missing required key makes the whole read return null.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard;

import com.alibaba.fastjson.JSON;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.BatchInfo;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.Card;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.DgiEntity;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.Dgis;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.EC;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.EP;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.Ftdp;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.PPSE;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.PSE;
import com.selratro.jzsy.utils.ThreeDes;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class DpFileUtil {

    /**
     * Read by decryptData and written only by readDpFileData; it keeps the last key passed in
     * after the read returns.
     */
    private static String dpKey;
    private static Logger logger = LoggerFactory.getLogger(DpFileUtil.class);

    /**
     * 描述：解密DGI过程
     *
     * @param data 十六进制字符串
     */
    private static String decryptData(String data) {
        // Both the key and the ciphertext arrive as hex and are turned into bytes. The result is
        // decrypted with ThreeDes.decryptMode and re-encoded with byte2hex, so the DGI content is
        // stored back as text.
        return (ThreeDes.byte2hex(ThreeDes.decryptMode(ThreeDes.hexToBytes(dpKey), ThreeDes.hexToBytes(data))));
    }

    /**
     * 描述：DGI解密
     *
     * @param dgiEntity DGI实体
     */
    private static void decryptDgiData(DgiEntity dgiEntity) {
        String name = dgiEntity.getName();
        // Only the listed DGI names are decrypted and the rest keep their content as read; a null
        // name would make the switch throw.
        switch (name) {
            case "8201":
            case "8202":
            case "8203":
            case "8204":
            case "8205":
            case "8010":
            case "8000":
            case "8020":
            case "KEP_A888":
            case "FFFF":
                dgiEntity.setContent(decryptData(dgiEntity.getContent()));
                break;
            case "0000":
                String data = dgiEntity.getContent();
                // For DGI "0000" the first 10 characters are dropped and only the remainder is
                // decrypted and stored, so a 42-character content leaves 32 characters to decrypt.
                // Content shorter than 10 characters makes substring throw.
                String subData = data.substring(10, data.length());
                dgiEntity.setContent(decryptData(subData));
                break;
            default:
                break;
        }
    }

    /**
     * 描述：DP文件信息转换JSON格式对象
     *
     * @param xml XML格式
     * @return JSONObject
     */
    public static JSONObject dpConvertJSON(String xml) {
        // Null or empty input and XML that fails to parse both yield null, and getDpFileDataResult
        // turns that into a null Ftdp.
        if (xml != null && !xml.equals("")) {
            try {
                return XML.toJSONObject(xml);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 描述：DGI文件信息转换实体
     *
     * @param json    JSON格式
     * @param dgiList DGI实体
     * @return List<DgiEntity>
     */
    private static List<DgiEntity> getDgiDataList(String json, List<DgiEntity> dgiList) {
        // The text is a JSON array; each element is re-serialized and bound to DgiEntity,
        // decrypted, then appended to the caller's list, which is returned.
        List<Object> ObjectList = JSON.parseArray(json);
        for (Object o : ObjectList) {
            DgiEntity dgiEntity = JSON.parseObject(o.toString(), DgiEntity.class);
            //解密DGI
            decryptDgiData(dgiEntity);

            dgiList.add(dgiEntity);
        }
        return dgiList;
    }

    /**
     * 描述：DGIS信息
     *
     * @param json JSONObject的json
     */
    private static void getDgisList(Dgis dgis, JSONObject json) throws JSONException {
        // getJSONArray throws if "dgi" is a single object, which XML.toJSONObject produces when
        // only one <dgi> element exists; PPSE is handled separately for that reason.
        String jsonStr = json.getJSONObject("dgis").getJSONArray("dgi").toString();
        List<DgiEntity> dgiList = new ArrayList<DgiEntity>();
        // The Dgis comes from fastjson binding of the same section, and its dgi list is
        // overwritten with the decrypted entries; a null Dgis would throw here.
        dgis.setDgi(getDgiDataList(jsonStr, dgiList));
    }

    /***
     * 描述：DGI值转字符串
     */
    protected static Map<String, Object> getDigInfo(List<DgiEntity> dgiList) {
        // Keeps only six DGI names, upper-cased. A later entry with the same name overwrites an
        // earlier one, and a null content throws on toUpperCase.
        Map<String, Object> dgiMap = new HashMap();
        for (DgiEntity dgiEntity : dgiList) {
            String name = dgiEntity.getName();
            String value = dgiEntity.getContent().toUpperCase();
            switch (name) {
                case "0000":
                    dgiMap.put("0000", value);
                    break;
                case "0005":
                    dgiMap.put("0005", value);
                    break;
                case "0015":
                    dgiMap.put("0015", value);
                    break;
                case "0016":
                    dgiMap.put("0016", value);
                    break;
                case "0017":
                    dgiMap.put("0017", value);
                    break;
                case "0019":
                    dgiMap.put("0019", value);
                    break;
                default:
                    break;
            }
        }
        return dgiMap;
    }

    /**
     * DP文件信息封装进FTDP实体
     *
     * @param skip DP文件的JSONObject
     * @return Ftdp
     */
    private static Ftdp getDpFileDataResult(JSONObject skip) throws JSONException {
        if (skip == null) {
            return null;
        }
        // Each getJSONObject throws JSONException when its key is missing; readDpFileData catches
        // it and returns null.
        JSONObject data = skip.getJSONObject("ftdp");
        Ftdp ftdp = new Ftdp();
        //取batchinfo
        JSONObject batchInfoJson = data.getJSONObject("batchInfo");
        BatchInfo batchInfo = setBatchInfoData(batchInfoJson);

        //获取card
        JSONObject cardJson = batchInfoJson.getJSONObject("card");

        //组装card
        Card cardData = new Card();
        // EP, EC, PPSE and PSE are all required, so a missing section aborts the whole parse.
        cardData.setQty(getJsonValu(cardJson, "qty"));
        //组装EP
        getEPData(cardData, cardJson);
        //组装EC
        getECData(cardData, cardJson);
        //组装PPSE
        getPPSEData(cardData, cardJson);
        //组装PSE
        getPSEData(cardData, cardJson);

        //组装batchInfo
        batchInfo.setCard(cardData);
        ftdp.setBatchInfo(batchInfo);
        return ftdp;
    }

    /**
     * 描述：组装EC信息
     *
     * @param card     CARD信息
     * @param cardJson CARD的JSONObject
     */
    private static void getECData(Card card, JSONObject cardJson) throws JSONException {
        JSONObject EC = cardJson.getJSONObject("EC");
        // The org.json section is converted to text and rebound with fastjson; its dgis are then
        // rebuilt with decryption.
        EC ec = JSON.parseObject(EC.toString(), EC.class);
        //组装dgis
        getDgisList(ec.getDgis(), EC);
        card.setEc(ec);
    }

    /**
     * 描述：组装EP信息
     *
     * @param card     CARD信息
     * @param cardJson CARD信息的JSONObject
     */
    private static void getEPData(Card card, JSONObject cardJson) throws JSONException {
        JSONObject EP = cardJson.getJSONObject("EP");
        EP ep = JSON.parseObject(EP.toString(), EP.class);
        getDgisList(ep.getDgis(), EP);
        card.setEp(ep);
    }

    /**
     * 描述：加载文件到内存
     *
     * @param filePath 文件路径
     */
    public static byte[] getFileByte(String filePath) {
        BufferedInputStream bin = null;
        ByteArrayOutputStream baos = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }
            // The file length only sizes the initial buffer; the stream still grows as more is
            // read.
            baos = new ByteArrayOutputStream((int) file.length());
            bin = new BufferedInputStream(new FileInputStream(file));
            int bufSize = 1024;
            byte[] buffer = new byte[bufSize];
            int len;
            // Copies in 1024-byte chunks until read returns -1; a missing file or any exception
            // returns null.
            while (-1 != (len = bin.read(buffer, 0, bufSize))) {
                baos.write(buffer, 0, len);
            }
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed on every path, and a failure while closing is only printed.
            try {
                if (bin != null) {
                    bin.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 描述：根据key获取json
     *
     * @param jsonObject JSONObject
     * @param key        Key
     */
    private static String getJsonValu(JSONObject jsonObject, String key) throws JSONException {
        // get throws JSONException for a missing key, and any value type is stored through its
        // toString.
        return jsonObject.get(key).toString();
    }

    /**
     * 描述：组装PPSE
     *
     * @param card     CARD实体
     * @param cardJson CARD的JSONObject
     */
    private static void getPPSEData(Card card, JSONObject cardJson) throws JSONException {
        JSONObject PPSEJson = cardJson.getJSONObject("PPSE");
        //组装PPSE
        PPSE ppse = new PPSE();
        ppse.setAid(getJsonValu(PPSEJson, "aid"));

        Dgis dgis = new Dgis();
        // PPSE expects exactly one dgi object, and several <dgi> elements would make getJSONObject
        // throw. Unlike the other sections, this DGI is not passed to decryptDgiData and is kept
        // as read.
        String DGIJson = PPSEJson.getJSONObject("dgis").getJSONObject("dgi").toString();
        // PPSE的dgi是单个对象，解析后放入列表
        DgiEntity dgiEntity = JSON.parseObject(DGIJson, DgiEntity.class);
        List<DgiEntity> dgiList = new ArrayList<>();
        dgiList.add(dgiEntity);
        dgis.setDgi(dgiList);

        ppse.setDgis(dgis);

        card.setPpse(ppse);
    }

    /**
     * 描述：组装PSE信息
     *
     * @param card     CARD实体
     * @param cardJson CARD的JSONObject
     */
    private static void getPSEData(Card card, JSONObject cardJson) throws JSONException {
        JSONObject PSE = cardJson.getJSONObject("PSE");
        //组装PSE
        PSE pse = JSON.parseObject(PSE.toString(), PSE.class);
        //组装dgis
        getDgisList(pse.getDgis(), PSE);
        card.setPse(pse);
    }

    /**
     * 描述：读取DP文件信息
     *
     * @param path  文件地址
     * @param dpKey DP密钥
     * @return Ftdp
     */
    public static Ftdp readDpFileData(String path, String dpKey) {
        File file = new File(path);
        StringBuffer pdf = new StringBuffer();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            while ((tempString = reader.readLine()) != null) {
                // Lines are appended with no separator, so line breaks are dropped and text split
                // across lines is joined directly.
                pdf.append(tempString);
            }
            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // Set after the file is read and before any DGI is decrypted, because the decryption
        // helpers read this field.
        DpFileUtil.dpKey = dpKey;
        JSONObject jsonObject = dpConvertJSON(pdf.toString());
        // Android's org.json throws a checked JSONException for a missing key; the file is then unusable.
        try {
            return getDpFileDataResult(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /***
     * 描述：设置batch信息
     */
    private static BatchInfo setBatchInfoData(JSONObject batchInfoJson) throws JSONException {
        BatchInfo batchInfo = new BatchInfo();
        // All four keys are required and are stored as strings.
        batchInfo.setVersion(getJsonValu(batchInfoJson, "version"));
        batchInfo.setEncryption(getJsonValu(batchInfoJson, "encryption"));
        batchInfo.setEncryptionKey(getJsonValu(batchInfoJson, "encryptionKey"));
        batchInfo.setCount(getJsonValu(batchInfoJson, "count"));
        return batchInfo;
    }
}
