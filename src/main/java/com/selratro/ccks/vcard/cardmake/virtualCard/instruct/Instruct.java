/*
 * Shared card-setup commands, each sent through SoftCardUtil.excuteCommand and each returning
 * false at the first command that fails. createMF sends steps "1"–"4", initBalance sends "27" with
 * an amount, and finish sends "28".
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.instruct;

import com.selratro.ccks.vcard.VC;
import com.selratro.ccks.vcard.util.HexUtil;
import com.selratro.ccks.vcard.util.SoftCardUtil;

/**
 * 公共指令
 */
public class Instruct {

    /**
     * 创建MF
     */
    public static boolean createMF(VC vc) {
        //建立主目录
        String cmd1 = "00EE0038243F00385F001234900100000000000155F0020304FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        if (!SoftCardUtil.excuteCommand("1", cmd1, vc)) {
            return false;
        }
        //建立1PAY.SYS.DDF01目录
        String cmd2 = "04E000381B3F00381CD05A0091000000000E315041592E5359532E4444463031";
        if (!SoftCardUtil.excuteCommand("2", cmd2, vc)) {
            return false;
        }
        // 选择1PAY.SYS.DDF01目录
        String cmd3 = "00A404000E315041592E5359532E4444463031";
        // This ends with the same name bytes as cmd2, so it relies on cmd2 having succeeded first.
        if (!SoftCardUtil.excuteCommand("3", cmd3, vc)) {
            return false;
        }
        //建立EF文件
        String cmd4 = "00E000080BFF02080514C00001000101";
        if (!SoftCardUtil.excuteCommand("4", cmd4, vc)) {
            return false;
        }
        return true;
    }

    /**
     * 完成指令
     */
    public static boolean finish(VC vc) {
        // A single fixed command: the result is simply whether excuteCommand accepted it.
        String cmd0 = "80E0020000";
        if (!SoftCardUtil.excuteCommand("28", cmd0, vc)) {
            return false;
        }
        return true;
    }

    /**
     * 初始化钱包
     */
    public static boolean initBalance(int cardBalance, VC vc) {
        // 写卡初始化
        String balance = "00F1000004" + HexUtil.toHex(cardBalance);
        if (!SoftCardUtil.excuteCommand("27", balance, vc)) {
            return false;
        }
        return true;
    }

}
