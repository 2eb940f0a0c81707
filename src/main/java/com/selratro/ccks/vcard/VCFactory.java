package com.selratro.ccks.vcard;

import com.selratro.ccks.CCKSLogLevel;
import com.selratro.ccks.SE;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.vcard.cardInfo.JCardInfoUtil;
import com.selratro.ccks.vcard.cardInfo.JPurchaseInfoUtil;
import com.selratro.ccks.vcard.cardInfo.model.JRechCardInfoReq;
import com.selratro.ccks.vcard.cardInfo.model.JRechCardInfoRes;
import com.selratro.ccks.vcard.cardInfo.model.ResponseInfo;
import com.selratro.ccks.vcard.cardmake.virtualCard.VirtualCardMakeUtil;
import com.selratro.ccks.vcard.cardmake.virtualCard.entity.VirtualCardReq;
import com.selratro.ccks.vcard.impl.VirtualCard;
import com.selratro.ccks.vcard.jna.ISoftCard;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static entry points for virtual cards. Every method that takes a log path starts native logging,
 * but only the first such call in the process takes effect.
 */
public class VCFactory {
	private static ISoftCard sc = ISoftCard.INSTANCE;
	/**
	 * Once set, later log paths and levels are ignored, so the first caller decides the log file
	 * and level.
	 */
	private static AtomicBoolean logInited = new AtomicBoolean(false);
	/**
	 * continue command for last command which can not finished once.
	 * @param rd result of last command.
	 * @return last command execution result.
	 * @throws SecurityLibExecption.
	 */
	public static byte[] continueCommand(byte[] rd,VC vc) throws SecurityLibExecption{
		return JPurchaseInfoUtil.continueCommand(rd, vc);
	}
	
	/**
	 * create virtual card.
	 * @param logPath log file path.
	 * @param logLevel detail please see CCKSFactory#setLoggerLevel(int).
	 * @param name card name.
	 * @param password password of virtual card.
	 * @return
	 * @throws SecurityLibExecption
	 */
	public static VC createVC(String logPath,int logLevel,String name,String... password) throws SecurityLibExecption{
		startLog(logPath, logLevel);
		// Logging is started before the card is created, so native logging is configured before
		// any card work.
		return VirtualCard.create(name, password);
	}
	
	/**
	 * Loading Credit情况的中心圈存.
	 * @param rcr 圈存请求参数.
	 * @param terminalNo 终端号.
	 * @param tradeNoHex 交易序号.
	 * @param vc 虚拟卡.
	 * @return 圈存响应信息.
	 * @throws SecurityLibExecption
	 */
	public static ResponseInfo<JRechCardInfoRes> creditForLoad(JRechCardInfoReq rcr,String terminalNo,String tradeNoHex,VC vc) throws SecurityLibExecption {
		return JCardInfoUtil.creditForLoad(rcr,terminalNo, tradeNoHex, vc);
	}
	
	/**
	 * 执行外部命令，如pboc.
	 * @param cmd 命令.
	 * @param vc 虚拟卡.
	 * @return 命令执行结果.
	 * @throws SecurityLibExecption
	 */
	public static byte[] excCommand(byte[] cmd,VC vc) throws SecurityLibExecption{
		return JPurchaseInfoUtil.excCommand(cmd, vc);
	}
	
	/**
	 * get city code that card belongs to.
	 * @param vc virtual card.
	 * @return
	 * @throws SecurityLibExecption
	 */
	public static String getCityCode(VC vc) throws SecurityLibExecption {
		return JCardInfoUtil.getCityCode(vc);
	}
	
	/**
	 * 初始化圈存信息.
	 * @param rri 初始化请求参数.
	 * @param vc 虚拟卡.
	 * @return 初始化圈存响应信息.
	 * @throws SecurityLibExecption
	 */
	public static ResponseInfo<JRechCardInfoRes> initForLoad(JRechCardInfoReq rri,VC vc) throws SecurityLibExecption{
		return JCardInfoUtil.initForLoad(rri, vc);
	}
	
	/**
	 * load virtual card config file.
	 * @param logPath log file path.
	 * @param logLevel detail please see CCKSFactory#setLoggerLevel(int).
	 * @param cfg file path.
	 * @param password card access password.
	 * @return
	 * @throws SecurityLibExecption
	 */
	public static VC loadVCFile(String logPath,int logLevel,String cfg,String... password) throws SecurityLibExecption{
		startLog(logPath, logLevel);
		return VirtualCard.load(cfg, password);
	}
	
	/**
	 * 开卡.
	 * @param vcreq 开卡请求信息.
	 * @param vc 虚拟卡.
	 * @return 开卡初始化信息.
	 * @throws Exception
	 */
	public static Map<String,String> openCard(VirtualCardReq vcreq,VC vc) throws Exception {
		return VirtualCardMakeUtil.openCard(vcreq, vc);
	}
	
	/**
	 * repaired pack.
	 * @param se security element.
	 * @param data data.
	 * @return repired data.
	 * @throws SecurityLibExecption
	 */
	public static byte[] repairedPack(SE se,byte[] data) throws SecurityLibExecption{
		// Uses an empty log path and INFO level. If logging is already started these arguments are
		// ignored.
		return repairedPack(se, data,"",CCKSLogLevel.INFO.getLevel());
	}
	
	/**
	 * repaired pack.
	 * @param se security element.
	 * @param data data.
	 * @return repired data.
	 * @throws SecurityLibExecption
	 */
	public static String repairedPackArray(SE se,byte[] data) throws SecurityLibExecption{
		// Same defaults as repairedPack(SE, byte[]), with the same first-call-wins logging rule.
		return repairedPackArray(se, data,"",CCKSLogLevel.INFO.getLevel());
	}
	
	private static void startLog(String logPath,int l){
		// compareAndSet lets exactly one caller, even under concurrency, run the setup below.
		if(logInited.compareAndSet(false, true)){
			File pf = new File(logPath);
			Path lp;
			// An existing directory gets a vc.log file inside it. Any other path is taken as the
			// log file itself, and its parent directories are created first.
			if(pf.isDirectory()){
				pf.mkdirs();
				lp = Paths.get(logPath, "vc.log");
			}else{
				if(pf.getParentFile()!=null){
					pf.getParentFile().mkdirs();
				}
				lp = Paths.get(logPath);
			}
			sc.softcard_start_log(lp.toString(), l);
		}
	}
	
	/**
	 * repaired pack.
	 * @param se security element.
	 * @param data data.
	 * @param logPath log file path.
	 * @param logLevel detail please see CCKSFactory#setLoggerLevel(int).
	 * @return repired data.
	 * @throws SecurityLibExecption
	 */
	public static byte[] repairedPack(SE se,byte[] data,String logPath,int logLevel) throws SecurityLibExecption{
		//start log
		startLog(logPath, logLevel);
		IntByReference size = new IntByReference(0);
		// size receives the byte count written by the native side. A null pointer or a zero size
		// is treated as failure with code -1.
		Pointer ptr = sc.container_repair(se.getCtx(), se.getCurrentId(), 
				se.getCurrentId().length(), 0, 
				data, data.length, size.getPointer());
		if(ptr==null||size.getValue()==0){
			throw new SecurityLibExecption("repair data failed.",-1);
		}
		// The bytes are copied into a Java array before the native buffer is released, because the
		// pointer must not be read after release.
		byte[] result = ptr.getByteArray(0L, size.getValue());
		sc.container_release_repair(ptr);
		return result;
	}
	
	/**
	 * repaired pack.
	 * @param se security element.
	 * @param data data.
	 * @param logPath log file path.
	 * @param logLevel detail please see <tt>setLoggerLevel<tt>.
	 * @return repired data.
	 * @throws SecurityLibExecption
	 */
	public static String repairedPackArray(SE se,byte[] data,String logPath,int logLevel) throws SecurityLibExecption{
		//start log
		startLog(logPath, logLevel);
		IntByReference size = new IntByReference(0);
		String result = sc.container_repair_ex(se.getCtx(), se.getCurrentId(), 
				se.getCurrentId().length(), 0, 
				data, data.length, size.getPointer());
		if(result==null){
			throw new SecurityLibExecption("repair data failed.",-1);
		}
		// A null result throws. The text "[]" is returned as null, so callers get null rather than
		// an empty list.
		return (!result.equals("[]"))?result:null;
	}
}
