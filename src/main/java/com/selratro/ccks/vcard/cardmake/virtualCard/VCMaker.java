/*
 * Turns a virtual card request into card personalization data, then sends card build steps through
 * the instruction classes. prepare picks what to load from the request mode: "0" parses
 * pipe-delimited card document text, "1" reads a .dp file into a DGI list, "2" does both, and "3"
 * reads a bin file into a key map. The VcmakerInfo it returns is what writeADF, writeKeys and
 * writeBinADF later read. File lookups build their file names from the card number and refuse any
 * number that contains a slash or backslash.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard;

import com.alibaba.fastjson.JSON;
import com.selratro.ccks.codec.Base64;
import com.selratro.ccks.utils.StringUtils;
import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.CardAppInfo;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.CardDocInfo;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.CardLevelInfo;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.DgiEntity;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.Ftdp;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.VcmakerInfo;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.VirtualCardReq;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.jl.Bin;
import com.selratro.ccks.vcard.cardmake.virtualCard.instruct.CcksInstruct;
import com.selratro.ccks.vcard.cardmake.virtualCard.instruct.Instruct;
import com.selratro.ccks.vcard.cardmake.virtualCard.instruct.TrafficInstruct;
import com.selratro.ccks.vcard.cardmake.virtualCard.instruct.TrafficJlInstruct;
import com.selratro.ccks.vcard.cardmake.virtualCard.ttx.BinFileUtil;
import com.selratro.ccks.vcard.util.HexUtil;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VCMaker {

	private static Logger logger = LoggerFactory.getLogger(VCMaker.class);
	/**
	 * Used as the consumption limit, recharge limit and maximum balance of every parsed
	 * application; the amount parameter of initBalance hides this field.
	 */
	private static String amount = "500000";

	/**
	 * 解析cardDoc数据
	 */
	private static CardDocInfo analyticCardDoc(String cardDocData) {
		logger.info("解析卡档前数据:{}", cardDocData);
		// Empty or null text returns null before any split, so prepare then stores a null
		// CardDocInfo.
		if (StringUtils.isEmpty(cardDocData)) {
			return null;
		}
		// Field 3 gives the application count here, and getCardLevelInfo also reads it as sno.
		List<CardAppInfo> list = new ArrayList<>();
		// 应用数量
		int appCount = Integer.parseInt(cardDocData.split("\\|")[3]);
		// 卡片级信息
		CardLevelInfo cardLevelInfo = getCardLevelInfo(cardDocData);
		// Each application takes a block of 14 fields that starts at field 12. For i = 1, the aid
		// is field 26, the ASN field 28, the city code field 31 and the dates fields 34 and 35.
		// Missing fields throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < appCount; i++) {
			CardAppInfo cardAppInfo = new CardAppInfo();
			// 应用标识
			cardAppInfo.setAid(cardDocData.split("\\|")[(14 * i) + 12]);
			// 卡应用标准类型
			cardAppInfo.setStdType(cardDocData.split("\\|")[(14 * i) + 13]);
			// 城市交通卡应用序列编号，取后16位
			String asn = cardDocData.split("\\|")[(14 * i) + 14];
			// Keeps the last 16 characters, so a 20-character ASN keeps characters 4 to 19. An ASN
			// shorter than 16 throws StringIndexOutOfBoundsException.
			String asn2 = asn.substring(asn.length() - 16, asn.length());
			String asn3 = asn2.substring(asn2.length() - 16, asn2.length());
			cardAppInfo.setAsn(asn3);
			// 城市编码
			cardAppInfo.setCityNo(cardDocData.split("\\|")[(14 * i) + 17]);
			// 卡片启用日期
			cardAppInfo.setStartDt(cardDocData.split("\\|")[(14 * i) + 20]);
			// 应用生效日期
			cardAppInfo.setEffEctDt(cardDocData.split("\\|")[(14 * i) + 21]);
			cardAppInfo.setHightConsumLmt(amount);
			cardAppInfo.setHightRechLmt(amount);
			cardAppInfo.setMaxBalance(amount);
			list.add(cardAppInfo);
		}
		CardDocInfo cardDocInfo = new CardDocInfo();
		cardDocInfo.setCardLevelInfo(cardLevelInfo);
		cardDocInfo.setCardAppList(list);
		logger.info("解析卡档后数据:{}", JSON.toJSONString(cardDocInfo));
		return cardDocInfo;
	}

	/**
	 * 完成制卡
	 */
	public static boolean finish(VC vc){
		// Delegates the final card build step to Instruct.
		return Instruct.finish(vc);
	}

	/**
	 * bin卡dgis转为密钥信息map
	 */
	private static Map<String, byte[]> getBinDgiMap(Map<String, byte[]> dgis) {
		return BinFileUtil.getKeyInfo(dgis);
	}

	/**
	 * 读取bin解析路径下按卡号命名的bin文件解析dgi
	 */
	public static Map<String, byte[]> getBinFileInfo(VirtualCardReq req) throws FileNotFoundException {
		// A null card number also fails this check, so the method returns null and never reads a
		// file.
		if (!isPlainFileName(req.getCardNo())) {
			logger.error("解析bin文件失败, 卡号: {}", req.getCardNo());
			return null;
		}
		Bin bin = BinFileUtil.readAndAnalysFile(req.getDpFilePath(), req.getCardNo());
		if (bin != null) {
			Map<String, byte[]> dgis = bin.getDgis();
			// 将tk写进map
			dgis.put("TK", HexUtil.hexToBytes(req.getDpKey()));
			return getBinDgiMap(dgis);
		} else {
			logger.error("解析bin文件失败, 卡号: {}", req.getCardNo());
			return null;
		}
	}

	/**
	 * 解析cardDoc获取CardLevelInfo
	 */
	private static CardLevelInfo getCardLevelInfo(String cardDocData) {
		CardLevelInfo cardLevelInfo = new CardLevelInfo();
		cardLevelInfo.setCardNo(cardDocData.split("\\|")[1]);
		cardLevelInfo.setBrandId(cardDocData.split("\\|")[2]);
		cardLevelInfo.setSno(Integer.parseInt(cardDocData.split("\\|")[3]));
		cardLevelInfo.setBrhId(cardDocData.split("\\|")[4]);
		cardLevelInfo.setCardName(cardDocData.split("\\|")[5]);
		// Field 6 holds the ID type and the ID number joined by a comma. If there is no comma,
		// cardIds[1] throws.
		String[] cardIds = cardDocData.split("\\|")[6].split(",");
		cardLevelInfo.setCardIdType(cardIds[0]);
		cardLevelInfo.setCardIdNo(cardIds[1]);
		cardLevelInfo.setCardKindType(cardDocData.split("\\|")[9]);
		cardLevelInfo.setExtCustId(cardDocData.split("\\|")[10]);
		cardLevelInfo.setDomainName(cardDocData.split("\\|")[11]);
		// Field 15 lies inside the first application's block but is not read by analyticCardDoc.
		cardLevelInfo.setPrdtId(cardDocData.split("\\|")[15]);
		return cardLevelInfo;
	}

	/**
	 * 根据卡号、卡路径解析dp文件数据
	 */
	private static List<DgiEntity> getDpFileInfo(VirtualCardReq req) {
		if (!isPlainFileName(req.getCardNo())) {
			logger.error("卡号格式错误: {}", req.getCardNo());
			return null;
		}
		// The path is plain concatenation, so dpFilePath must already end with a separator.
		// Example: "/data/" plus "123" gives "/data/123.dp".
		Ftdp ftdp = DpFileUtil.readDpFileData(req.getDpFilePath() + req.getCardNo() + ".dp", req.getDpKey());
		logger.info("根据卡号、卡路径解析dp文件数据结果:{}", ftdp);
		if (ftdp != null) {
			return ftdp.getBatchInfo().getCard().getEp().getDgis().getDgi();
		} else {
			return null;
		}
	}

	/**
	 * 读取txt文件转为URL安全的Base64字符串，读取后删除文件
	 */
	public static String getVcardFileInfo(String path, String cardCode) {
		if (!isPlainFileName(cardCode)) {
			return null;
		}
		String absoutPath = path + cardCode + ".txt";
		byte[] fileByte = DpFileUtil.getFileByte(absoutPath);
		// A missing or unreadable file returns null and nothing is deleted.
		if (fileByte == null) {
			return null;
		}
		// 根据路径删除文件
		BinFileUtil.deleteFile(absoutPath);
		return Base64.encodeBase64URLSafeString(fileByte);
	}

	/**
	 * 卡号作为文件名时不得包含目录分隔符
	 */
	private static boolean isPlainFileName(String name) {
		return name != null && name.indexOf('/') < 0 && name.indexOf('\\') < 0;
	}

	/**
	 * 初始化电子钱包余额
	 */
	public static boolean initBalance(int amount, VC vc){
		// Passes the balance straight to Instruct. The int parameter, not the amount field, is
		// used.
		return Instruct.initBalance(amount, vc);
	}

	/**
	 * 根据模式进行数据准备，生成VcmakerInfo
	 */
	public static VcmakerInfo prepare(VirtualCardReq req) throws FileNotFoundException {
		VcmakerInfo vcmakerInfo = new VcmakerInfo();
		// Switching on a null mode throws NullPointerException. Unknown modes leave every data
		// field unset.
		switch (req.getMode()) {
			case "0":
				vcmakerInfo.setCardDocInfo(analyticCardDoc(req.getCardDocData()));
				break;
			case "1":
				vcmakerInfo.setDgiList(getDpFileInfo(req));
				break;
			case "2":
				vcmakerInfo.setDgiList(getDpFileInfo(req));
				vcmakerInfo.setCardDocInfo(analyticCardDoc(req.getCardDocData()));
				break;
			case "3":
				vcmakerInfo.setDgiMap(getBinFileInfo(req));
				break;
			default:
				break;
		}
		// The mode is recorded even when no case matched.
		vcmakerInfo.setMode(req.getMode());
		return vcmakerInfo;
	}

	/**
	 * 更改密钥
	 */
	public static boolean update15H(byte[] currentKey, String newKey, VC vc){
		// The new key arrives as hex, while the current key is already bytes.
		return TrafficJlInstruct.update15H(currentKey, HexUtil.hexToBytes(newKey), vc);
	}


	/**
	 * 写入交通ADF，产品id为空时使用0000
	 */
	public static boolean writeADF(VcmakerInfo vcmakerInfo, VC vc) {
		// tradeAmt and prdtId are added to the map built from the DGI list. In mode "1"
		// cardDocInfo is null, so prdtId becomes "0000".
		Map<String, Object> digInfo = DpFileUtil.getDigInfo(vcmakerInfo.getDgiList());
		digInfo.put("tradeAmt", vcmakerInfo.getTradeAmt());
		String prdtId = "";
		if (vcmakerInfo.getCardDocInfo() != null) {
			prdtId = vcmakerInfo.getCardDocInfo().getCardLevelInfo().getPrdtId();
		}
		digInfo.put("prdtId", StringUtils.isEmpty(prdtId) ? "0000" : prdtId);
		return TrafficInstruct.excJtAdf(digInfo, vc);
	}

	/**
	 * 根据bin卡数据写入交通ADF
	 */
    public static boolean writeBinADF(VcmakerInfo vcmakerInfo, VC vc){
		Map<String, byte[]> digInfo = vcmakerInfo.getDgiMap();
		// Changes the map from prepare in place, adding the trade amount as bytes and the ASCII
		// bytes of "0000" as prdtId.
		digInfo.put("tradeAmt", HexUtil.intToByte(vcmakerInfo.getTradeAmt()));
		digInfo.put("prdtId", "0000".getBytes());
		return TrafficJlInstruct.excJtJlAdf(digInfo, vc);
	}

	/**
	 * 行业密钥配置
	 */
	public static boolean writeCcksKeys(VcmakerInfo vcmakerInfo, VC vc) {
		return CcksInstruct.excCccksAdf(vcmakerInfo, vc);
	}

	/**
	 * 写入ADF及行业密钥
	 */
	public static boolean writeKeys(VcmakerInfo vcmakerInfo, VC vc) {
		// 增加adf
		boolean excAdf =  writeADF(vcmakerInfo, vc);
		if (!excAdf) {
			return false;
		}
		// 密钥写入
		boolean writeKey = writeCcksKeys(vcmakerInfo, vc);
		if (!writeKey) {
			return false;
		}
		return true;
	}

	/**
	 * 创建MF
	 */
	public static boolean writeMF(VC vc){
		// Delegates MF creation to Instruct and returns its success flag.
		return Instruct.createMF(vc);
	}
}
