package com.selratro.virtualcard.http;

/**
 * 远程服务链接
 */
public class HttpAccessConstant {



    /**
     * 应用注册
     */
    public static final String URL_APP_REGIST = "tsm/sdk/device/registDeviceInfo";

    /**
     * 用户注册
     */
    public static final String URL_USER_REGIST = "tsm/sdk/user/registUserInfo";

    /**
     * 用户登录
     */
    public static final String URL_LOGIN = "tsm/sdk/user/login";

    /**
     * 获取卡产品信息列表
     */
    public static final String URL_GET_CARD_LIST = "tsm/sdk/vcard/getVcardInfoList";

    /**
     * 根据卡id获取卡产品信息
     */
    public static final String URL_GET_CARD_INFO = "tsm/sdk/vcard/findVcardInfo";

    /**
     * 获取虚拟卡卡片信息
     */
    public static final String URL_APPLY_CARD = "tsm/sdk/vcard/apply";

    /**
     * 任意用户申请
     */
    public static final String URL_ANY_SE = "tsm/sdk/other/apply/anySe";

    /**
     * cpk授权验证
     */
    public static final String URL_AUTH = "tsm/sdk/user/phone/auth";

    /**
     * cpk更换设备关系解绑
     */
    public static final String URL_DISABLE_DEVICE = "tsm/sdk/user/deviceInfo/disabled";

    /**
     * cpk用户查询设备绑定信息
     */
    public static final String URL_QUERY_DEVICE_INFO = "tsm/sdk/user/deviceInfo/query";

    /**
     * 认证类型供应商对接配置列表
     */
    public static final String URL_CERT_TYPE_CCKS = "tsm/sdk/ccks/list";

    /**
     *  服务端CCKS_ID
     */
    public static final String URL_GET_SERVER_CCKSID =  "tsm/sdk/server/getServerCcksId";

    /**
     * 生成二维码
     */
    public static final String URL_PAY_QR_CREATE = "tsm/sdk/trans/personal/qrcode";

    /**
     * 查询用户主账号订单交易状态
     */
    public static final String URL_QUERY_ORDER_INFO = "tsm/sdk/order/info";

    /**
     * 电子证书列表
     */
    public static final String URL_QUERY_CERT_LIST = "tsm/sdk/vcert/list";

    /**
     * 电子证书详情
     */
    public static final String URL_QUERY_CERT_INFO = "tsm/sdk/vcert/info";

    /**
     * 申请电子证书
     */
    public static final String URL_APPLY_ELECTRONVCARD = "tsm/sdk/vcert/apply";

    /**
     * 退款二维码
     */
    public static final String URL_REFUND_QRCODE = "tsm/sdk/refund/qrCode";

    /**
     * 用户信息更新
     */
    public static final String URL_UPDATE_USERINFO = "tsm/sdk/user/updateUserInfo";

    /**
     * 撤回虚拟卡
     */
    public static final String URL_GET_BACK_CARD = "tsm/sdk/vcard/getBackVcardInfo";

    /**
     * 商户扫码
     */
    public static final String URL_SCAM_MER_PAYMENT = "tsm/sdk/payment/list";

    /**
     * 撤回电子证书
     */
    public static final String URL_GET_BACK_ELECTRONVCARD = "tsm/sdk/vcert/getback";

    /**
     * 用户消息日志提交
     */
    public static final String URL_USER_MSGLOG = "tsm/sdk/user/msglog";


    /**
     * 更换设备升级,首次登陆返回的ccksId和serverCcksId校验
     */
    public static final String URL_NEW_DEVICE = "tsm/sdk/user/newDeviceLogin";


    /** 身份认证*/
    public static final String URL_IDENTITY_AUTH = "tsm/sdk/identity/auth";

    /**
     * 扫码商初始化
     */
    public static final String URL_SCAN_MER_INIT = "tsm/sdk/qrcode/psScanMerInit";

    /**
     * 电子证书签名
     */
    public static final String URL_VCERT_SIGN = "tsm/sdk/vcert/sign";


}
