/*
 * Holds the app-wide constants: version and user-agent strings, local asset page URLs,
 * SharedPreferences names, Intent extra keys, broadcast action names and web action type strings.
 * CHANNEL is the only non-final field. PapaApplication.onCreate fills it from the "channel" asset,
 * and only outside the push-service process. It does this before Bugly and MTA read it.
 */
package com.evrovan.paparazzi;

/**
 * Description:<br>
 * 项目常量统一管理类
 */
public class Constants {
    /**
     * Mirrors BuildConfig.DEBUG, which is true here, and drives debug output for Bugly, MTA and
     * the job queue logger.
     */
    public static final boolean isDebug = BuildConfig.DEBUG;
    /**
     * Null until PapaApplication.onCreate assigns the trimmed contents of the "channel" asset.
     */
    public static String CHANNEL = null;
    public static final String APP_VERSION_STRING = "1.0.0";
    public static final int APP_VERSION_INT_NUM = 100;
    /**
     * Derived by string concatenation, so 100 becomes "100" and follows any change to
     * APP_VERSION_INT_NUM.
     */
    public static final String APP_VERSION_STR_NUM = APP_VERSION_INT_NUM
            + "";
    /**
     * Built from APP_VERSION_STRING, giving "sogou_paparazzi_android_1.0.0_", which ends with an
     * underscore.
     */
    public static final String UA_PR = "sogou_paparazzi_android_"
            + APP_VERSION_STRING + "_";
    public static final String ERROR = "file:///android_asset/error.html";
    public static final String TEST = "file:///android_asset/test.html";
    public static final int PAGE_SIZE = 10;// 列表数据 每次展示或者请求的条数
    /**
     * A fixed ID means that posting again with it through NotificationManager replaces the
     * existing notification instead of adding a second one.
     */
    public static final int DOWNLOAD_NOTIFICATION_ID = 4096;

    // MTA 统计
    public static final String MTA_APPKEY = "YOUR_MTA_APPKEY";

    // Bugly Crash
    public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";

    // QQ空间
    public static final String QQ_APPID = "YOUR_QQ_APPID";
    // 微信
    public static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";

    // SharedPreferences
    public static final String SP_APP_CONFIG = "sp_app_config";
    /**
     * These are key names within SharedPreferences storage, separate from the file name
     * SP_APP_CONFIG.
     */
    public static final String SP_APP_USER_STATE = "sp_app_user_state";
    public static final String SP_APP_CONFIG_IMEI = "sp_app_config_imei";
    public static final String SP_APP_START_TAG = "sp_app_start_tag";
    public static final String SP_DEFAULT_USERAGENT = "sp_default_user_agent";
    public static final String SP_THIRD_WEB_STATUS = "sp_third_web_status";

    // 权限
    public static final String ACTION_PERMISSION = "com.evrovan.paparazzi.app.action";// 项目使用权限

    // Intent Key
    public static final String INTENT_KEY_DESCRIPTION = "description";// 分享描述
    public static final String INTENT_KEY_UPGRADE_INFO = "upgrade_info";// 升级信息
    public static final String INTENT_KEY_IS_SHOW_SHARE = "share_show";// 是否展示分享界面
    public static final String INTENT_KEY_COVER_UPDATE = "intent_key_cover_update";// 重新设置封面
    public static final String INTENT_KEY_IS_FIREND_OR_CIRCLE_TIMELINE = "isFirendOrCircleTimeline";// action回调时保存状态值
    public static final String INTENT_KEY_IMAGE_URL = "imageUrl";// 微信分享图片链接
    public static final String INTENT_KEY_WEBPAGE_URL = "webpageUrl";// 微信分享网页链接
    public static final String INTENT_KEY_ACTION_DATA = "web_action_json";// web页面回传附加信息
    public static final String INTENT_KEY_ACTION_DATA_SHOW_TITLE_TEXT = "web_action_show_title_text";// web页面回传附加信息
    public static final String INTENT_KEY_CURRENT_CATE = "current_cate";// 当前分类
    public static final String INTENT_KEY_OP_POSITION = "operation_position";// 运营位位置
    public static final String INTENT_KEY_DETAIL_URL = "detail_url";// 文章详情页面url
    public static final String INTENT_KEY_TITLE = "title";// 标题

    /**
     * Values 0, 1 and 2 are carried under the INTENT_KEY_GUIDE_TYPE extra.
     */
    public static final int INTENT_KEY_GUIDE_PREPARE = 0;
    public static final int INTENT_KEY_GUIDE_PREGNANT = 1;
    public static final int INTENT_KEY_GUIDE_KIDS = 2;
    public static final String INTENT_KEY_GUIDE_TYPE = "chooseType";// 引导类型

    // 行为参数返回
    public static final String INTENT_CALLBACK_UPLOAD_LOCAL_IMAGE = "upload_pic_local_file";// 上传图片传递参数
    public static final String INTENT_CALLBACK_UPLOAD_URL = "upload_pic_url";// 上传图片传递参数
    public static final String INTENT_CALLBACK_SHARE_ISOK = "share_ok";// 分享

    // 广播
    public static final String SHARE_WX_RESULT = "share_wx_result"; // 微信分享接口回调key
    /**
     * Result codes are strings, not ints, so they must be compared with equals.
     */
    public static final String SHARE_WX_SUCCESS = "0"; // 微信分享成功
    public static final String SHARE_WX_FAIL = "1"; // 微信分享失败

    // 广播
    public static final String ACTION_DATA_TYPE_SHARE = "share";
    public static final String ACTION_DATA_TYPE_DOWNLOAD = "download";
    public static final String ACTION_DATA_TYPE_FAVORITE = "favorite";
    public static final String ACTION_DATA_TYPE_CLOSE = "close";
    /**
     * The string value is "show", which does not match the constant's name.
     */
    public static final String ACTION_DATA_TYPE_SHOW_3RD_WEB = "show";
    public static final String ACTION_DATA_TYPE_SHOW_DETAIL = "show_detail";// 显示最新文章详情
    public static final String ACTION_DATA_TYPE_SHARE_DETAIL = "share_detail";// 分享文章详情
    public static final String ACTION_DATA_TYPE_UPLOAD = "upload";
    public static final String ACTION_DATA_TYPE_CHANGE_USER_INFO = "change_user_info";// 修改用户信息

    /**
     * Broadcast action names, as opposed to the ACTION_DATA_TYPE values carried inside web action
     * data.
     */
    public static final String ACTION_SHARE_WX_RESULT = "action_share_wx_result";
    public static final String ACTION_FINISH_CHANGE_USER_INFO = "action_finish_change_user_info";// 修改用户信息回传
    public static final String ACTION_FINISH_UPLOAD_PIC = "action_finish_upload_pic";
    public static final String ACTION_CHANGE_CATE = "action_change_cate";// 分类切换
    public static final String ACTION_CHANGE_OPETATION = "action_change_operation";// 切换运营位
    public static final String ACTION_FINISH_GUIDE = "finish_guide";// 完成引导

    public static final String JS_OBJECT = "SogouPaparazzi";

    // 默认主域cookie
    public static final String COOKIE_40_DOMAIN = ".evrovan.com";
    /**
     * Same domain as COOKIE_40_DOMAIN but without the leading dot.
     */
    public static final String COOKIE_23_DOMAIN = "evrovan.com";
}
