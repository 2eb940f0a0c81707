/*
 * Parses the unified card bin file format into a Bin object and decrypts module key blocks.
 * readAndAnalysFile builds the path, readFileToBinary loads the raw bytes, and analysFile reads
 * the header fields in a fixed order before handing the card data to analysDgis. analysDgis splits
 * that data into DGI records keyed by the DGI's hex, using getDgiAllData to cut each record and
 * analysDgi to unpack it. getKeyInfo picks key-related entries from that map, and analysDGIB0A0
 * decrypts a B0A0 block with a transport key and verifies each key's check value. All methods are
 * static and share only the logger.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.ttx;

import com.selratro.ccks.vcard.cardmake.virtualCard.entity.jl.Bin;
import com.selratro.ccks.vcard.enums.ReadFileEnums;
import com.selratro.ccks.vcard.util.HexUtil;
import com.selratro.jzsy.utils.ThreeDes;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BinFileUtil {

	private static final Logger log = LoggerFactory.getLogger(BinFileUtil.class);
	
	/**
	 * 解析DGI B0A0(DGI B0A0为模块密钥, 多个模块密钥依次顺排, 所以需要循环解密)
	 *   B0A0数据块密钥明文 -> HEX
	 *   
	 * 二进制格式:
	 *   数据密钥密文(16bytes) + 校验码(3bytes) 
	 *     |-- 校验码: 用解密后的密钥加密8字节0, 取前3字节
	 *   
	 * @param keyTra 传输密钥
	 * @param datas B0A0数据块
	 * @return 解密后的密钥, 校验失败时返回null
	 */
	public static Map<String, String> analysDGIB0A0(byte[] keyTra, byte[] datas) {
		Map<String, String> keys = new HashMap<> (15);
		int keyIndex = 1;
		ByteArrayInputStream is = new ByteArrayInputStream(datas);
		// Each pass consumes one 19-byte record, so a 38-byte block yields two keys, B0A01 and
		// B0A02.
		while (is.available() > 0) {
			// 定义密钥块长度 数据密钥密文(16bytes) + 校验码(3bytes)  = 19byte
			byte[] keyData = new byte[19];
			is.read(keyData, 0, keyData.length);
			byte[] keyEncr = new byte[16];
			System.arraycopy(keyData, 0, keyEncr, 0, keyEncr.length);
			byte[] keyCheck = new byte[3];
			System.arraycopy(keyData, 16, keyCheck, 0, 3);
			// 解密
			byte[] keyDecr = ThreeDes.decryptMode(keyTra, keyEncr);//密钥解密
			byte[] countCheck = ThreeDes.encryptMode(keyDecr, new byte[] {0, 0, 0, 0, 0, 0, 0, 0});//验证密钥解密
			// 校验密钥
			byte[] checkTmp = new byte[3];
			System.arraycopy(countCheck, 0, checkTmp, 0, 3);
			// A single mismatched record returns null for the whole call, discarding keys already
			// decrypted in earlier passes.
			if (!Arrays.equals(checkTmp, keyCheck)) {
				log.error("校验码比较结果:{}, 传输密钥或者bin文件不对!!!", Arrays.equals(checkTmp, keyCheck));
				return null;
			}
			// Keys are named "B0A0" plus the 1-based record index, and each value is the hex of
			// the decrypted key.
			keys.put("B0A0".concat(String.valueOf(keyIndex)), HexUtil.bytesToHex(keyDecr));
			keyIndex = keyIndex + 1;//用于标记DGI B0A0中的第几个密钥
		}
		return keys;
	}
	
	/**
	 * 解析单独的DGI数据块
	 * 
	 * @param datas DGI(2bytes) + 长度 + 数据块
	 * @param dgis 解析结果
	 * @param lenNum 长度字段所占字节数
	 * @return 解析结果
	 */
	private static Map<String, byte[]> analysDgi(byte[] datas, Map<String, byte[]> dgis, int lenNum) {
		// DGI
		byte[] dgi = new byte[2];
		// Record layout: with lenNum 1, the bytes B0 01 03 AA BB CC give DGI B0 01, inner length 3
		// and data AA BB CC.
		System.arraycopy(datas, 0, dgi, 0, 2);
		// 长度
		byte[] lenBytes = new byte[lenNum];
		System.arraycopy(datas, 2, lenBytes, 0, lenNum);
		int dataLen = HexUtil.hexToInt(lenBytes);
		// 数据块
		byte[] dgiData = new byte[dataLen];
		System.arraycopy(datas, (lenNum + 2), dgiData, 0, dgiData.length);
		// A repeated DGI overwrites the earlier entry; the same map is mutated and returned, so
		// callers may reassign it freely.
		dgis.put(HexUtil.bytesToHex(dgi), dgiData);
		
		log.info("DGI(十六进制):{}, 数据块长度(十进制):{}, 数据块:{}", 
				HexUtil.bytesToHex(dgi), dataLen, HexUtil.bytesToHex(dgiData));
		return dgis;
	}

	/**
	 * 解析DGI数据块
	 * 
	 * @param datas 包括所有的DGI
	 * @param dgiNum 包含多少个DGI数据块
	 * @return 以DGI(十六进制)为键的数据块
	 */
	public static Map<String, byte[]> analysDgis(byte[] datas, int dgiNum) {
		// The stream is consumed strictly in sequence, one wrapped DGI record per loop pass;
		// dgiNum only sizes the map.
		ByteArrayInputStream is = new ByteArrayInputStream(datas);
		Map<String, byte[]> dgis = new HashMap<> (dgiNum);
		while (is.available() > 0) {
			// 跳过第一个字节
			byte[] dgiTPReserve = new byte[1];
			// The first byte of every record is read and discarded before the length byte.
			is.read(dgiTPReserve, 0, 1);
			
			//bin文件中的DGI长度是DER编码
			byte[] dgiTP = new byte[1];
			is.read(dgiTP, 0, 1);
			int dgiTPInt = Integer.valueOf(HexUtil.binary(dgiTP, 10));
			// A value above 0x50 marks a long-form length; otherwise the byte itself is the record
			// length, so 00 0A is followed by a 10-byte record.
			if (dgiTPInt > 0x50) {
				//情形1：0x81, 后面一个字节为长度
				if (HexUtil.bytesToHex(dgiTP).equals(ReadFileEnums.HEX81.getValue())) {
					// dgiTP is reused to hold the one-byte outer length that follows the marker.
					is.read(dgiTP, 0, 1); // 读取B001，B002，B003等DGI的长度
					
					byte[] dgiAllByte = getDgiAllData(is, dgiTP);
					dgis = analysDgi(dgiAllByte, dgis, 1);
				}
				//情形2：0x82, 后面两个字节为长度
				else if (HexUtil.bytesToHex(dgiTP).equals(ReadFileEnums.HEX82.getValue())) {//HEX82
					byte[] dgiLength = new byte[2];
					is.read(dgiLength, 0, 2); // 读取B001，B002，B003等DGI的长度
					int dgiLen = HexUtil.hexToInt(dgiLength);
					//长度大于0x0101时, 数据块长度字段占两个字节
					if (dgiLen > 0x0101) {
						byte[] dgiAllByte = getDgiAllData(is, dgiLength);
						dgis = analysDgi(dgiAllByte, dgis, 2);
					} else {//否则数据块长度字段占一个字节
						byte[] dgiAllByte = getDgiAllData(is, dgiLength);
						dgis = analysDgi(dgiAllByte, dgis, 1);
					}
				} else {
					// Any other value above 0x50 is used directly as a one-byte record length.
					byte[] dgiAllByte = getDgiAllData(is, dgiTP);
					dgis = analysDgi(dgiAllByte, dgis, 1);
				}
			} else {
				byte[] dgiAllByte = getDgiAllData(is, dgiTP);
				dgis = analysDgi(dgiAllByte, dgis, 1);
			}
		}
		return dgis;
	}

	/**
	 * 解析Bin文件  此方法用于统一格式Bin文件解析
	 *    MIC 
	 *    LCCA
	 *    DGINum
	 *    DGIName
	 *    SeqNo
	 *    LDATA
	 *    DATA--- DGI数据
	 * @param binDatas bin文件内容
	 * @return 解析结果
	 */
	public static Bin analysFile(byte[] binDatas) {
		// Every read advances the stream, so the fields must be read in exactly this order: MIC,
		// LCCA, DGINum, names, SeqNo, LDATA, then DATA.
		ByteArrayInputStream is = new ByteArrayInputStream(binDatas);
		
		// MIC(应用标识:8byte) -- 十六进制
		byte[] micData = new byte[8];
		is.read(micData, 0, 8);
		log.debug("MIC:应用数据标识: {}({})", HexUtil.bytesToHex(micData), new String(micData));
		
		// LCCA(后续所有数据的长度:8byte) -- 十进制
		byte[] lccaData = new byte[8];
		is.read(lccaData, 0, 8);
		log.debug("LCCA:后续所有数据的长度, 十进制:{}", HexUtil.hexToInt(lccaData));
		
		// DGINum(DGI数量) -- 十进制
		byte[] dgiNum = new byte[4];
		is.read(dgiNum, 0, 4);
		int dgiNumInt = HexUtil.hexToInt(dgiNum);
		log.debug("DGINum:每张卡的数据所包含的DGI个数, 十进制:{}", dgiNumInt);
		
		// DGIName(名称长度2bytes + 名称, 长度不固定)
		List<String> dgiNames = new ArrayList<> (dgiNumInt);
		// The loop runs DGINum times, and each name is a 2-byte length followed by that many
		// bytes, decoded with the platform default charset.
		for (int i = 1; i <= dgiNumInt; i ++) {
			byte[] dgiNameLen = new byte[2];
			is.read(dgiNameLen, 0, 2);
			int dgiNameLenInt = HexUtil.hexToInt(dgiNameLen);
			byte[] dgiName = new byte[dgiNameLenInt];
			is.read(dgiName, 0, dgiNameLenInt);
			dgiNames.add(new String(dgiName));
			log.debug("DGI{}Name,DGI名称:{}", i, new String(dgiName));
		}
		
		// SeqNo(卡片序列号, 4bytes) -- 十六进制 
		byte[] seqNo = new byte[4];
		is.read(seqNo, 0, 4);
		log.debug("SeqNo:卡片序列号,十六进制:{}", HexUtil.bytesToHex(seqNo));

		// LDATA(这张卡片后续所有数据的长度, 2bytes) -- 十进制
		byte[] dataLen = new byte[2];
		is.read(dataLen, 0, 2);
		log.debug("LDATA:该张卡片后续所有数据的长度,  十进制:{}", HexUtil.hexToInt(dataLen));
		
		// DATA(每张卡的数据) -- 存放DGI数据块
		int dataLength = Integer.parseInt(HexUtil.binary(dataLen, 10));
		byte[] dataByte = new byte[dataLength];
		is.read(dataByte, 0, dataLength);
		//解析DGI数据块
		Map<String, byte[]> dgis = analysDgis(dataByte, dgiNumInt);
		// 封装解析结果
		Bin bin = new Bin();
		bin.setMic(HexUtil.bytesToHex(micData));
		bin.setLcca(HexUtil.hexToInt(lccaData));
		bin.setDgiNum(dgiNumInt);
		bin.setDgiNames(dgiNames);
		bin.setSeqNo(HexUtil.bytesToHex(seqNo));
		bin.setLdata(HexUtil.hexToInt(dataLen));
		bin.setDgis(dgis);
		return bin;
	}

	/**
	 * 删除Bin文件
	 * @param path 文件地址
	 */
	public static void deleteFile(String path) {
		File f = new File(path);
		// A missing file is only logged, with no exception thrown.
		if (!f.exists()) {
			log.info("卡文件不存在, 文件地址:{}", path);
		} else {
			f.delete();
		}
	}
	
	/**
	 * 取出数据块的数据长度并根据长度获取数据块的数据
	 * @param is 输入流
	 * @param lentaBytes 长度(十六进制)
	 * @return 数据块的数据
	 */
	private static byte[] getDgiAllData(ByteArrayInputStream is, byte[] lentaBytes) {
		// Reads from the stream's current position and advances it past the block, so the next
		// record starts right after it.
		int dgiAllLen = HexUtil.hexToInt(lentaBytes);
		byte[] dgiAllByte = new byte[dgiAllLen];
		is.read(dgiAllByte, 0, dgiAllLen);
		return dgiAllByte;
	}
	
	/**
	 * 获取密钥
	 * @param dgis 解析出的DGI数据块
	 * @return 密钥相关数据块
	 */
	public static Map<String, byte[]> getKeyInfo(Map<String, byte[]> dgis) {
		// The result always holds these five keys; any DGI absent from the input maps to a null
		// value.
		Map<String, byte[]> keyInfo = new HashMap<> ();
		// DGI B0A0, 模块密钥
		keyInfo.put("B0A0", dgis.get("B0A0"));
		// 交易密钥
		keyInfo.put("TK", dgis.get("TK"));
		// B001
		keyInfo.put("B001", dgis.get("B001"));
		// B002
		keyInfo.put("B002", dgis.get("B002"));
		// B003
		keyInfo.put("B003", dgis.get("B003"));
		return keyInfo;
	}
	
	/**
	 * 读取Bin文件并进行解析
	 */
	public static Bin readAndAnalysFile(String path, String fileName) throws FileNotFoundException {
		// No separator is inserted, so path must end with one: "/data/" and "card01" give
		// "/data/card01.bin".
		String binFilePath = path.concat(fileName).concat(".bin");
		byte[] fileData = readFileToBinary(binFilePath);
		if (fileData == null) {
			throw new FileNotFoundException(binFilePath);
		}
		Bin bin = analysFile(fileData);
		return bin;
	}
	
	/**
	 * 根据文件绝对路径读取文件信息
	 * @param path 文件绝对路径
	 * @return 文件内容, 读取失败时返回null
	 */
	public static String readFileByAbspathToStr(String path) {
		File bFile = new File(path);
		if (!bFile.exists()) {
			log.info("未找到bin文件, 文件地址为:{}", path);
			return null;
		}
		StringBuffer sb = new StringBuffer();
		try {
			BufferedReader din = new BufferedReader(new FileReader(bFile));
			String str;
			// readLine strips line terminators, so lines are joined directly: "ab" and "cd" on two
			// lines become "abcd".
			while ((str = din.readLine()) != null) {
				sb.append(str);
			}
			din.close();
		} catch (FileNotFoundException e) {
			log.error("读取文件异常:", e);
			return null;
		} catch (IOException e) {
			log.error("读取文件异常:", e);
			return null;
		}
		return sb.toString();
	}
	
	/**
	 * 读取文件,读取结果是统一格式的bin文件流
	 * @param filePath 文件地址
	 * @return 文件内容, 读取失败时返回null
	 */
	public static byte[] readFileToBinary(String filePath) {
		File binFile = new File(filePath);
		// Try-with-resources closes the stream; any IO failure returns null, which
		// readAndAnalysFile turns into FileNotFoundException.
		try (BufferedInputStream fInFile = new BufferedInputStream(new FileInputStream(binFile.getAbsolutePath()))) {
			// The buffer is sized from available() on the freshly opened stream, and a single read
			// fills it.
			byte[] binaryBytes = new byte[fInFile.available()];
			fInFile.read(binaryBytes, 0, binaryBytes.length);
			return binaryBytes;
		} catch (FileNotFoundException e) {
			log.error("读取文件异常:", e);
			return null;
		} catch (IOException e) {
			log.error("读取文件异常:", e);
			return null;
		}
	}
	
}
