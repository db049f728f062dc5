package ixnorio.xiangbaba.com.base;

/**
 * 全局常量
 */
public class AppConstants {
    /**
     * The server's address is a setting: the system property driver.baseUrl, else this machine.
     * It must end in '/'.
     */
    public static final String BASE_URL = System.getProperty("driver.baseUrl", "http://127.0.0.1:8089/");

    public static final String APP_ID = "driver";

    // 司机端
    public static final String USER_TYPE = "3";

    public static final String PREFS_NAME = "driverPrefs";

    // 登录账号的存储文件
    public static final String LOGIN_ACCOUNT_KEY = "loginAccount";

    public static final String PRIVACY_POLICY_URL = BASE_URL + "page/privacy.html";

    public static final String USER_GUIDE_URL = BASE_URL + "page/guide.html";

    // 支付方式：线上扫码，线下微信、支付宝、对公转账、现金
    public static final String onlinePayType = "1";
    public static final String wechatPayType = "2";
    public static final String alipayPayType = "3";
    public static final String duigongPayType = "4";
    public static final String cashPayType = "5";
}
