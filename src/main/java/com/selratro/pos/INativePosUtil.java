package com.selratro.pos;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

/**
 * JNA binding to the native "softpos" library. JNA maps each method by name, so names and argument
 * order must match the exported functions. Both softpos_container_initse overloads bind the same
 * symbol, and JNA forwards exactly the arguments the chosen overload declares.
 */
public interface INativePosUtil extends Library {

    /**
     * Loaded once when the interface is initialised. If the library can't be loaded, first use of
     * INSTANCE fails. byte[] outputs are copied to native memory and back, so each must already be
     * as large as the native side writes. Pointer length arguments let the native side report a
     * length back.
     */
    static INativePosUtil INSTANCE = (INativePosUtil) Native.loadLibrary("softpos", INativePosUtil.class);


    /**
     * 获取当前 Lib 版本号
     */
    public String softpos_version();

    /**
     * 初始化容器数据
     *
     * @param resd_card_path IC 读卡器
     */
    public int softpos_container_initdata(byte[] resd_card_path, int resd_card_size, String tusn_path, int tusn_path_size);

    /**
     * 初始化硬件安全模块
     */
    public int softpos_container_initse(Pointer fun_ctx, byte se_id, String arm_dir, int dir_size, String cos_dir, int cos_size, String name, int resd_card_path_size);

    /**
     * 初始化硬件安全模块
     */
    public int softpos_container_initse(Pointer env, Pointer fun_ctx, byte se_id, String softpos_dir, int dir_size, String cos_dir, int cos_size, String name, int resd_card_path_size);

    /**
     * 打开容器
     *
     * @param tusn_obfus    容器混淆字
     * @param obfus_size    容器混淆字大小
     */
    public int softpos_container_open(Pointer fun_ctx, byte se_id, byte[] tusn_obfus, int obfus_size, String container_path, int path_size, String name, int name_size, String extra_path, int extra_path_size);

    /**
     * 关闭容器资源
     */
    public void softpos_container_close();

    /**
     * 调度服务接口
     */
    abstract int command_proxy(byte[] inData, int inDataLength, byte[] outData, Pointer dstDataLength);

    /**
     * 读卡器公钥 PKR 校验 TAC 后，在读卡器预个人化时，计算二次 Mac 校验数据
     */

    abstract int softpos_ccks_check_tac(String src_data, int len, byte[] dst_data, Pointer dst_data_len);

    /**
     * 读卡器公钥 PKR 校验 MAC 后，计算二次 MAC 校验数据
     */

    abstract int softpos_ccks_load_mac(String src_data, int len, byte[] dst_data, Pointer dst_data_len);

    /**
     * psam 卡公钥 PKR 校验 TAC 后，计算二次 MAC 校验数据
     */

    abstract int softpos_ccks_load_tac(String src_data, int len, byte[] dst_data, Pointer dst_data_len);

    /**
     * psam 卡公钥 PKR 校验 MAC2 后,计算 MAC1 校验数据
     */

    abstract int softpos_ccks_purchase_mac1(String src_data, int len, byte[] dst_data, Pointer dst_data_len);

    /**
     * 校验 MAC2
     */

    abstract int softpos_ccks_purchase_mac2(String src_data, int len, byte[] dst_data, Pointer dst_data_len);

    /**
     * 切换 AID
     */

    abstract int softpos_select_application(byte id, byte[] aid, int aid_len);

    /**
     * 检查AID是否存在，和卡是否存在
     */

    abstract int softpos_check_aid_exist(byte id, Pointer fun_ctx, byte[] dst_aid, int aid_len, byte[] dst_data);

    /**
     * 检查卡是否存在和安装AID前调用
     */

    abstract int softpos_check_card(byte id, Pointer fun_ctx, byte[] aid, int aid_len, byte[] dst_data);

    /**
     * 开始流程
     */

    abstract int softpos_check_card_ex(byte id, Pointer fun_ctx, byte[] aid, int aid_len, byte[] dst_data);

    /**
     * 读取 0x15 文件
     */

    abstract int softpos_query_0X15(byte id, Pointer fun_ctx, byte[] aid, int aid_len, byte[] dst_data);

    /**
     * 读取 0x16 文件
     */

    abstract int softpos_query_0X16(byte id, Pointer fun_ctx, byte[] aid, int aid_len, byte[] dst_data);

    /**
     * 读取 0x19 文件
     */

    abstract int softpos_query_0X19(byte id, Pointer fun_ctx, byte[] aid, int aid_len, byte[] dst_data);

    /**
     * 计算 mac1 和加密 pin
     */

    abstract int softpos_purchase_operator(byte id, Pointer fun_ctx, byte[] dst_data, int dst_len, byte[] src_data);

    /**
     * 余额获取
     */

    abstract int softpos_get_balance(byte id, Pointer fun_ctx, byte[] dst_data, int dst_len, byte[] src_data);

    /**
     * 充值和读文件
     */

    abstract int softpos_load_operator(byte id, Pointer fun_ctx, byte[] dst_data, int dst_len, byte[] mac2);

}
