/*
 * Reads card data through SoftCardUtil and builds the responses for the two load steps.
 * initForLoad checks the card's AID and fills card data from the files named by
 * ReadFileEnums.file15 and file17, plus the wallet balance. It then sends the load-initialization
 * command and parses the balance, trade number, random value and MAC1 from the reply.
 * creditForLoad gets a TAC first, refills the card data, and then adds a second balance and a
 * fresh random value. A null from any card read gives a response coded "0001" with no payload;
 * success gives "0000".
 */
package com.selratro.ccks.vcard.cardInfo;

import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.Hex;
import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.cardInfo.model.JRechCardInfoReq;
import com.selratro.ccks.vcard.cardInfo.model.JRechCardInfoRes;
import com.selratro.ccks.vcard.cardInfo.model.ResponseInfo;
import com.selratro.ccks.vcard.cardInfo.model.SellApplyCardInfo;
import com.selratro.ccks.vcard.enums.ReadFileEnums;
import com.selratro.ccks.vcard.util.HexUtil;
import com.selratro.ccks.vcard.util.SoftCardUtil;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JCardInfoUtil {
	/**
	 * @msg 日志打印模块
	 */
    private static Logger logger = LoggerFactory.getLogger(JCardInfoUtil.class);

	/**
	 * @msg 获得当前卡的相关信息
	 * @param vc
	 * @param response
	 * @return
	 * @throws SecurityLibExecption
	 */
	private static Object getCardDataInfo(VC vc, JRechCardInfoRes response) throws SecurityLibExecption {
		// 获取卡内信息
		// 读取0015文件
		String fileInfo15 = SoftCardUtil.readFileInfo(vc, ReadFileEnums.file15.getValue());
		if(null==fileInfo15){
			return null;
		}
		// fileInfo15 is hex text with two characters per byte. Characters 0-16 are bytes 0-7 and
		// characters 20-40 are bytes 10-19, the same byte layout getSellApplyInfo copies from
		// B001.
		String brhId = fileInfo15.substring(0,16);
		String cardSn = fileInfo15.substring(20,40);
		response.setBrhId(brhId);
		response.setCardSn(cardSn);
		// 获取电子钱包余额 00 电子钱包  02钱包 交易前余额  03交易后余额
		byte[]  bytes02 = SoftCardUtil.getBalance(vc, "00");
		// Returning null here leaves brhId and cardSn already set on response; callers drop the
		// object and answer with "0001".
		if(null==bytes02){
			return null;
		}
		// The one balance read with selector "00" fills both the available and the
		// before-transaction balance.
		response.setAvalBalance(bytes02);
		response.setBeforeBalance(bytes02);
		response.setTransType("02");
		response.setAlgoFlag("01");
		// 读取0017文件
		String fileInfo17 = SoftCardUtil.readFileInfo(vc, ReadFileEnums.file17.getValue());
		if(null==fileInfo17){
			return null;
		}
		// Characters 12-16 are bytes 6-7 and characters 20-22 are byte 10, the same offsets
		// getSellApplyInfo uses on B003.
		String cityCode = fileInfo17.substring(12, 16);//城市代码
		String cardType = fileInfo17.substring(20,22);//卡类型
		response.setCityCode(cityCode);
		response.setCardType(cardType);


		return response;
		
	}
	
	/**
	 * 获取城市代码
	 * @param vc
	 * @return
	 * @throws SecurityLibExecption
	 */
	public static String getCityCode(VC vc) throws SecurityLibExecption{
    	// The AID lookup comes before reading file 17; a null AID returns null without reading the
    	// file.
    	if(null==SoftCardUtil.getAid(vc)){
    		return null;
    	}
    	String fileInfo17 = SoftCardUtil.readFileInfo(vc, ReadFileEnums.file17.getValue());
    	if(null==fileInfo17){
    		return null;
    	}
        return fileInfo17.substring(12, 16);
	}
	
    /**
     * @param budgetAmount
     * @param termNo
     * @param vc
     * @param response
     * @return
     * @throws SecurityLibExecption
     */
    private static Object getInitInfo(int budgetAmount, String termNo,VC vc, JRechCardInfoRes response) throws SecurityLibExecption {
    	logger.info("圈存初始化开始");
    	// 圈存初始化指令
    	String cInit = "805000020B01" + com.selratro.ccks.vcard.util.HexUtil.toHex(budgetAmount) + termNo;
    	byte[] bResInit = (byte[])SoftCardUtil.excuteCommand(cInit, vc);
    	if(null==bResInit){
    		return null;
    	}
    	// The reply is cut at hex-character offsets: 0-8 are bytes 0-3 (balance), 8-12 are bytes
    	// 4-5 (trade number), 16-24 are bytes 8-11 (random) and 24-32 are bytes 12-15 (MAC1).
    	// Bytes 6-7 are skipped.
    	String hResInit = Hex.encodeHexStr(bResInit);
    	// 钱包余额
    	String realBalance = hResInit.substring(0, 8);
    	// 交易序号
    	String tradeNO = hResInit.substring(8,12);
    	//  伪随机数
    	String random = hResInit.substring(16,24);
    	// MAC1
    	String mac1 = hResInit.substring(24, 32);
        response.setRealBalance(Hex.decodeHex(realBalance.toCharArray()));
        response.setRandom(Hex.decodeHex(random.toCharArray()));
        response.setTradeNo(Hex.decodeHex(tradeNO.toCharArray()));
        response.setMac1(Hex.decodeHex(mac1.toCharArray()));
        logger.info("圈存初始化结束");
        return response;
    }
    
    /***
     * 获取卡内购卡信息
     * @param profileMap
     * @param vc
     * @return
     */
    public static SellApplyCardInfo getSellApplyInfo(Map<String,byte[]> profileMap,VC vc ){
    	// B001 and B003 must both be present, with at least 28 and 11 bytes. These offsets count
    	// bytes, unlike the hex-character offsets used on the card files.
    	byte[] _B001 = profileMap.get("B001");
    	byte[] book = new byte[8];
		System.arraycopy(_B001, 0, book, 0, 8);
		//卡号
		byte[] cardSumber = new byte[10];
		System.arraycopy(_B001, 10, cardSumber, 0, 10);
		//开卡日期
		byte[] startDate = new byte[4];
		System.arraycopy(_B001, 20, startDate, 0, 4);
		//结束日期
		byte[] endDate = new byte[4];
		System.arraycopy(_B001, 24, endDate, 0, 4);
		//城市代码 卡类型
		byte[] _B003 = profileMap.get("B003");
		byte[] cityCode = new byte[2];
		System.arraycopy(_B003, 6, cityCode, 0, 2);
		//卡类型
		byte[] cardType = new byte[1];
		System.arraycopy(_B003, 10, cardType, 0, 1);
		SellApplyCardInfo info=new SellApplyCardInfo();
		info.setBrhId(HexUtil.bytesToHex(book));
		// The city code and the dates are read as BCD digits, while the book, card number and card
		// type are written as plain hex.
		info.setCityCode(HexUtil.bcdTostr(cityCode));
		info.setCardSn(HexUtil.bytesToHex(cardSumber));
		info.setCardType(HexUtil.bytesToHex(cardType));
		
		info.setTerminalNo("");
		info.setStartDate(HexUtil.bcdTostr(startDate));
		info.setValidDate(HexUtil.bcdTostr(endDate));
    	// Unlike the rest of this method, which uses only profileMap, this line reads a random
    	// value from the card.
    	info.setRandom(HexUtil.bytesToHex(SoftCardUtil.getRandom(vc)));
    	info.setFileInfo(HexUtil.bytesToHex(_B001));
    	return info;
    }
    
    /**
     * @msg 初始化圈存信息
     * @param rri
     * @param vc
     * @return
     * @throws SecurityLibExecption
     */
    public static ResponseInfo<JRechCardInfoRes> initForLoad(JRechCardInfoReq rri,VC vc) throws SecurityLibExecption {
        JRechCardInfoRes response = new JRechCardInfoRes();
    	if(null == SoftCardUtil.getAid(vc)){
    		return ResponseInfo.makeResInfo("0001",null);
    	}
        // Each step writes into the same response object and only sets different fields, so a
        // later step never overwrites an earlier one.
        if(null==getCardDataInfo(vc, response)){
        	return ResponseInfo.makeResInfo("0001", null);
        }
        if(null==getInitInfo(rri.getTransAmount(), rri.getTerminalNo(), vc, response)){
        	return ResponseInfo.makeResInfo("0001", null);
        }
        // Request fields are copied only after every card step succeeds; transDateTime is the date
        // text followed directly by the time text.
        response.setTransAmount(rri.getTransAmount());
        response.setTerminalNo(rri.getTerminalNo());
        response.setTransDate(rri.getTransDate());
        response.setTransTime(rri.getTransTime());
        response.setTransDateTime(response.getTransDate().concat(response.getTransTime()));
        return ResponseInfo.makeResInfo("0000", response);
    }
    
    /**
     * @msg 圈存交易
     * @param rri
     * @param terminalNo
     * @param tradeNO
     * @param vc
     * @return
     * @throws SecurityLibExecption
     */
	public static ResponseInfo<JRechCardInfoRes> creditForLoad(JRechCardInfoReq rri, String terminalNo,String tradeNO,VC vc) throws SecurityLibExecption {
    	JRechCardInfoRes response = new JRechCardInfoRes();
    	// The TAC is fetched first, and a null TAC returns "0001" before any other card read.
    	String tac = SoftCardUtil.tacInfo(rri.getTransDate(),rri.getTransTime(),terminalNo,vc);
    	if(null == tac){
    		return ResponseInfo.makeResInfo("0001", null);
    	}
        response.setTac(tac);
        //卡内信息获取
    	if(null==getCardDataInfo(vc, response)){
    		return ResponseInfo.makeResInfo("0001", null);
    	}
    	//获取圈存后余额3 一定是圈存后的余额吗？
    	byte[] bytes03 = SoftCardUtil.getBalance(vc, "03");
    	if(null==bytes03){
    		return ResponseInfo.makeResInfo("0001", null);
    	}
    	//随机数
    	byte[] ransom = SoftCardUtil.getRandom(vc);
    	response.setRandom(ransom);
    	response.setRealBalance(bytes03);

        // The trade number comes from the caller's tradeNO hex string, not from the card. The
        // terminalNo parameter is used only for the TAC; the response's terminal number comes from
        // rri.
        response.setTradeNo(Hex.decodeHex(tradeNO.toCharArray()));
        response.setTransAmount(rri.getTransAmount());
        response.setTerminalNo(rri.getTerminalNo());
        response.setTransDate(rri.getTransDate());
        response.setTransTime(rri.getTransTime());
        response.setTransDateTime(response.getTransDate().concat(response.getTransTime()));
        return ResponseInfo.makeResInfo("0000", response);
    }
}
