/*
 * Holds the app's shared static values: server endpoint URLs, default request headers, signing
 * keys, Intent extra keys, preference keys, activity request and result codes, and permission
 * codes. On class load, mServerUrlBase is filled from ServerInfoPool with an empty environment
 * code. Each final endpoint URL below is then built once by joining a path onto that object's
 * getBaseUrl() or getMemberBaseUrl(). The mutable fields BASE_URL, RETAIL_API_SERVER,
 * MEMBER_BASE_URL and the rest of that group stay null until initServerConfig is called with an
 * environment code, which swaps in a new configuration object and copies its values into them.
 * Because the endpoint constants are final, a later initServerConfig call changes only
 * mServerUrlBase and those mutable fields, not URLs built at class load.
 */
package com.ralsalor.retail.member.global;

import com.ralsalor.mobile.config.security.SecurityConfig;
import com.ralsalor.retail.member.quicklogin.ServerInfoPool;
import com.ralsalor.retail.member.quicklogin.vo.ServerUrlBase;

import java.util.HashMap;

/**
 * Every member is static, and static initializers run in source order on first access to the
 * class, so the declaration order here matters. mServerUrlBase is assigned at the top, before any
 * endpoint string reads it. If it were declared below those strings, they would be built while it
 * was still null and class loading would fail.
 */
public class Constants {

    // 环境配置
    private static ServerUrlBase mServerUrlBase      = ServerInfoPool.getInstance().getCurrentSrverConfig("");
    /**
     * 基础api请求路径
     */
    public static String         BASE_URL;
    /**
     * 新版api Host
     */
    public static String         RETAIL_API_SERVER;
    /**
     * Set by initServerConfig from getMemberBaseUrl() and null before that call. The member
     * endpoint constants further down call getMemberBaseUrl() directly at class load rather than
     * reading this field, so changing this field later does not change them.
     */
    public static String         MEMBER_BASE_URL;
    /**
     * 服务端接口host头
     */
    public static String         API_URL;
    /**
     * zm文件路径
     */
    public static String         ZM_FILE_PATH;
    /**
     * api服务器秘钥
     */
    public static String         RETAIL_API_KEY;
    /**
     * 微信红包激活码
     */
    public static String         WEIXIN_ENCODING;
    /**
     * app更新接口地址
     */
    public static String         QUERY_APP_UPGRADE_VERSION_VALUE;
    /**
     * 图片服务地址
     */
    public static String         IMAGE_SERVER_URL;
    /**
     * 推送秘钥
     */
    public static final String   PUSH_SECERT_KEY     = "YOUR_PUSH_SECRET_KEY";
    /**
     * 服务端接口提供方签名
     */
    public static final String   SRCRET              = SecurityConfig.getAppSecret();

    /**
     * header属性
     */
    public static final HashMap<String, String> HEADER = new HashMap<String, String>() {
        // HEADER is an anonymous subclass of HashMap, which is Serializable, so the subclass
        // declares its own serial version id. Without one, Java would derive an id from the
        // class's structure, and that id would change whenever the structure did.
        private static final long serialVersionUID = -2956992021793137671L;

        {
            // These puts run in the anonymous subclass's instance initializer, so all three
            // entries exist as soon as HEADER is assigned. The field is final, but the map itself
            // is an ordinary mutable HashMap shared by every caller, so a put or remove made
            // anywhere changes the headers that every later reader sees.
            put("Content-type", "application/json");
            // HashMap keys are case sensitive, so lookups must use exactly dataType; a key such as
            // datatype would be a separate, missing entry.
            put("dataType", "json");
            // The value is the fixed string v1 written here, not read from the installed package,
            // so it changes only when this line is edited.
            put("sys_version", "v1");//app版本
        };
    };
    /**
     * 设置替换不同版本的migrate
     */
    public static String         APP_CODE            = "RETAIL_MANANGE";
    /**
     * Unlike APP_CODE just above, which is a non-final static and can be reassigned at runtime,
     * this code is final and fixed at class load.
     */
    public static final String   APPCODE_REST        = "APP_CATERERS";
    /**
     * Declared as a boxed Short, so the literal 1 is autoboxed. Compare it with equals or
     * shortValue() rather than ==, because == on two Short objects compares identity, not value.
     */
    public static final Short    PLATFORM_TYPE       = 1;
    /**
     * 接口提供方注册信息
     */
    public static final String   APP_KEY             = SecurityConfig.getAppKey();

    /**
     * 测试值
     */
    public static final String   SECRET_VALUE        = "YOUR_APP_API_SECRET";
    /**
     * 摩西 appKey
     */
    public static final String   MISSILE_APP_KEY     = "YOUR_MISSILE_APP_KEY";
    /**
     * Mertic 专用
     */
    public static final String   S_SC                = "s_sc";
    /**
     * Each S_ key in this group is a parameter name whose value is the constant's own suffix in
     * lower case, for example S_BR is s_br. Only S_OS and S_NET have a fixed value constant paired
     * with them.
     */
    public static final String   S_BR                = "s_br";
    /**
     * Paired with S_OS_VALUE below, which supplies the fixed string android as the value for this
     * key.
     */
    public static final String   S_OS                = "s_os";
    /**
     * android
     */
    public static final String   S_OS_VALUE          = "android";
    /**
     * Unlike S_OS, no constant value is defined for this key here, so callers must supply the
     * value themselves.
     */
    public static final String   S_OSV               = "s_osv";
    public static final String   S_UID               = "s_uid";
    public static final String   S_EID               = "s_eid";
    public static final String   S_DID               = "s_did";
    public static final String   S_NET               = "s_net";
    /**
     * The value for the S_NET key is the string "1", not an int, so it can go straight into a
     * String-to-String parameter map next to the other s_ entries.
     */
    public static final String   S_NET_VALUE_LINE    = "1";
    public static final String   S_APV               = "s_apv";
    /**
     * app秘钥
     */
    public static final String   APP_API_KEY         = "YOUR_APP_API_KEY";
    /**
     * app秘钥
     */
    public static final String   APP_API_SECRET      = "YOUR_APP_API_SECRET";
    /**
     * 中创秘钥group id
     */
    public static final String   ZC_GROUP_ID         = "YOUR_ZC_GROUP_ID";
    /**
     * 订单接口秘钥
     */
    public static final String   ORDER_APP_KEY       = "YOUR_ORDER_APP_KEY";
    /**
     * 订单接口秘钥
     */
    public static final String   ORDER_SRCRET        = "YOUR_ORDER_SECRET";

    public static final String   SECRET_VALUE_CUSTOMER  = "YOUR_CUSTOMER_SECRET";
    /**
     * key值
     */
    public static final String   APPKEY              = "appKey";
    /**
     * 接口入参
     */
    public static final String   APPKEY_VALUE        = "YOUR_APP_API_KEY";
    /**
     * "format"
     */
    public static final String   FORMAT              = "format";
    /**
     * "json"
     */
    public static final String   FORMAT_VALUE        = "json";
    //设备编码参数名
    public static final String   DEVICE_CODE         = "deviceCode";
    //下载任务id
    public static final String   KEY_DOWNLOAD_ID     = "downloadId";

    /**
     * These codes are passed to startActivityForResult or setResult and matched in
     * onActivityResult. The nine values in this block (140, 141, 143, 144, 111, 110, 120, 121 and
     * 130) are all distinct, so a handler switching on them cannot confuse two screens. Any new
     * code must keep them distinct.
     */
    public static final int      LIST_REQUESTCODE    = 140;                           // list onActivityResult flag
    /**
     * The result code is the request code plus one (140 then 141). The ITEM pair below follows the
     * same pattern with 143 and 144.
     */
    public static final int      LIST_RESULTCODE     = 141;

    public static final int      ITEM_REQUESTCODE    = 143;                           // item onActivityResult flag
    public static final int      ITEM_RESULTCODE     = 144;

    /**
     * Here the order is reversed: the shop result code 110 is one less than the request code 111.
     */
    public static final int      SHOP_REQUESTCODE    = 111;                           // shop onActivityResult flag
    public static final int      SHOP_RESULT         = 110;

    /**
     * The report pair again puts the result first: result 120 and request 121.
     */
    public static final int      REPORT_TIME_RESULT  = 120;                           // report onActivityResult flag
    public static final int      REPORT_TIME_REQUESTCODE = 121;

    /**
     * Only one code is defined for report search, with no matching result constant alongside it.
     */
    public static final int      REPORT_SEARCH_CODE  = 130;
    /**
     * The event type value is identical to the constant name, so comparing a received type with
     * this constant must use equals, not ==.
     */
    public static final String   EVENTYPE_UPDATE_YES = "EVENTYPE_UPDATE_YES";         // 更新订单通知
    /**
     * A receiver separates this from EVENTYPE_UPDATE_YES only by the trailing YES or NO in an
     * otherwise identical string.
     */
    public static final String   EVENTYPE_UPDATE_NO  = "EVENTYPE_UPDATE_NO";

    //订单号前缀
    public static final String   PREFIX_ORDER_NO        = "1";
    /**
     * The two prefixes differ only in their single character, so startsWith("1") and
     * startsWith("2") separate order numbers from cancel numbers. A new prefix must not begin with
     * either character.
     */
    public static final String   PREFIX_ORDER_CANCEL_NO = "2";

    /**
     * Intent extras are looked up by exact string. A getter called with a different string returns
     * null or the supplied default, so sender and receiver must both use these constants rather
     * than retyped literals.
     */
    public static final String   INTNET_R_SELL_ORDERID = "intent_r_sell_orderid";
    /**
     * The _ADD variants below are separate keys, so a value put under INTNET_R_SELL_STARTTIME is
     * not visible under INTNET_R_SELL_STARTTIME_ADD, and the reverse.
     */
    public static final String   INTNET_R_SELL_STARTTIME = "intent_r_sell_starttime";
    public static final String   INTNET_R_SELL_STARTTIME_ADD = "intent_r_sell_starttime_add";
    public static final String   INTNET_R_SELL_ENDTIME   = "intent_r_sell_endtime";
    public static final String   INTNET_R_SELL_ENDTIME_ADD   = "intent_r_sell_endtime_add";
    public static final String   INTENT_R_SELL_WATERNUMBER   = "intent_r_sell_waternumber";
    public static final String   INTENT_R_SELL_SHOPID        = "intent_r_sell_shopid";
    /**
     * The value mixes cases (intent_r_charge_PHONE). Extra keys are case sensitive, so only this
     * exact string retrieves the stored phone value.
     */
    public static final String   INTNET_R_CHARGE_PHONE = "intent_r_charge_PHONE";
    /**
     * This value and the next are upper case, unlike the lower-case keys around them.
     */
    public static final String   INTNET_R_VAL         = "INTNET_R_VAL";
    /**
     * The constant name ends in VALType, but its value is all upper case (INTNET_R_VALTYPE). A key
     * retyped from the name would miss the extra.
     */
    public static final String   INTNET_R_VALType     = "INTNET_R_VALTYPE";
    /**
     * Stored in the same Intent namespace as the INTNET_R_ keys; its distinct string keeps it from
     * overwriting them.
     */
    public static final String   INTENT_REPORT_TYPE      = "intent_report_type";

    /**
     * Extras for list screens. Each key carries the intent_list_ prefix, which keeps them separate
     * from the similarly named INTENT_ keys further down.
     */
    public static final String   INTENT_LIST_KEYWORD     = "intent_list_keyword";
    public static final String   INTENT_LIST_SHOP_ENTITYID = "intent_list_shop_entityid";
    public static final String   INTENT_LIST_FINDTYPE    = "intent_list_findtype";
    public static final String   INTENT_LIST_DATEFROM    = "intent_list_datefrom";
    public static final String   INTENT_LIST_DATETO      = "intent_list_dateto";
    /**
     * INTENT_LIST_DATEST maps to intent_list_datestar and INTENT_LIST_DATEET to
     * intent_list_dateend. These differ from INTENT_LIST_DATEFROM and INTENT_LIST_DATETO above, so
     * both date pairs can travel in one Intent without overwriting each other.
     */
    public static final String   INTENT_LIST_DATEST      = "intent_list_datestar";
    public static final String   INTENT_LIST_DATEET      = "intent_list_dateend";
    public static final String   INTENT_LIST_SHOPID      = "intent_list_shopid";
    public static final String   INTENT_LIST_LASTTIME    = "intent_list_lasttime";
    public static final String   INTENT_LIST_MTIME       = "intent_list_mtime";
    public static final String   INTENT_LIST_SHOPNAME    = "intent_list_shopname";
    /**
     * Holds the current page number. Like every extra here, the reading side must use the same
     * constant and the same value type that was put.
     */
    public static final String   INTENT_LIST_CURRENTPAGE = "intent_list_currentpage";
    public static final String   INTENT_LIST_TYPE        = "intent_list_type";
    public static final String   INTENT_LIST_ROLEID      = "intent_list_roleid";
    public static final String   INTENT_NAME             = "intent_name";
    public static final String   INTENT_MOBILE           = "intent_mobile";
    public static final String   INTENT_ROLENAME         = "intent_rolename";
    /**
     * intent_ShopEntityId, intent_entityid, intent_entity_id and intent_shop_entity_id below are
     * four different strings. A value stored under one of them is not found under any of the
     * others.
     */
    public static final String   INTENT_SHOPENTITYID     = "intent_ShopEntityId";//保存shopentityid
    public static final String   INTENT_ENTITYID         = "intent_entityid";//swap的entityid
    public static final String   INTENT_ENTITY_ID        = "intent_entity_id";
    /**
     * The value is spelled intet_customerid, not with the intent_ prefix its name suggests, so
     * only code that uses this constant reaches the extra.
     */
    public static final String   INTENT_CUSTOMERID       = "intet_customerid";
    public static final String   INTENT_POSITION         = "intent_position";//排序
    public static final String   INTENT_USERID           = "intent_userid";
    public static final String   INTENT_USERHANDOVERID   = "intent_userhandoverid";
    /**
     * As with INTENT_CUSTOMERID, the value starts with intet_. The same holds for
     * INTENT_RECHARGE_TYPE and the SALESSWAP keys below.
     */
    public static final String   INTENT_OPERATE_TYPE     = "intet_operate_type";
    public static final String   INTENT_RECHARGE_TYPE    = "intet_recharge_type";
    public static final String   INTENT_PRESENT_GOODSID  = "intent_present_goodsid";
    public static final String   INTENT_SALESSWAP_GOODSNAME = "intet_salesswap_goodsname";
    public static final String   INTENT_SALESSWAP_COLOR = "intet_salesswap_color";
    public static final String   INTENT_SALESSWAP_SIZE  = "intet_salesswap_size";
    public static final String   INTENT_SALESSWAP_BARCODE =  "intet_salesswap_barcode";
    /**
     * Differs from INTENT_SHOPENTITYID and INTENT_SHOP_ID by its exact string, so each name
     * addresses its own extra.
     */
    public static final String   INTENT_SHOP_ENTITY_ID   = "intent_shop_entity_id";
    public static final String   INTENT_SHOP_NAME        = "intent_shop_name";
    public static final String   INTENT_SHOP_ID          = "intent_shop_id";

    /**
     * A start and end pair. A screen that reads a date range needs both keys present, since each
     * is stored independently.
     */
    public static final String   INTENT_DATE_FROM        = "intent_date_from";//保存一个时间
    public static final String   INTENT_DATE_TO          = "intent_date_to";//保存一个时间

    /**
     * From here to INTENT_ORDER_TYPE, each value is upper case and identical to its constant name.
     */
    public static final String   INTENT_BIRTH_DAY        = "INTENT_BIRTH_DAY";
    public static final String   INTENT_EXTRA_CARD_TYPE  = "INTENT_EXTRA_CARD_TYPE";
    public static final String   INTENT_CARD_ID          = "INTENT_CARD_ID";
    public static final String   INTENT_KIND_CARD_ID     = "INTENT_KIND_CARD_ID";
    public static final String   INTENT_KEYWORDS         = "INTENT_KEYWORDS";
    public static final String   INTENT_KIND_CARD_STATUS_ID = "INTENT_KIND_CARD_STATUS_ID";
    public static final String   INTENT_TIME             = "INTENT_TIME";
    public static final String   INTENT_START_TIME       = "INTENT_START_TIME";
    public static final String   INTENT_END_TIME         = "INTENT_END_TIME";
    public static final String   INTENT_EXTRA_KEYWORDS   = "INTENT_EXTRA_KEYWORDS";
    public static final String   INTENT_TYPE             = "INTENT_TYPE";
    public static final String   INTENT_ORDER_ID         = "INTENT_ORDER_ID";
    public static final String   INTENT_ORDER_TYPE       = "INTENT_ORDER_TYPE";

    /**
     * Extras for export screens. INTENT_EXPORT_TYPE identifies the page that started the export,
     * and INTENT_EXPORT_KEY selects the key type.
     */
    public static final String   INTENT_EXPORT_TYPE      = "intent_export_type";//发起导出的页面区别
    public static final String   INTENT_EXPORT_KEY       = "intent_export_key";//秘钥类型区别
    public static final String   INTENT_EXPORT_SHOPID    = "intent_export_shopid";
    /**
     * Paired with INTENT_EXPORT_ET. Both must be put for a bounded time range.
     */
    public static final String   INTENT_EXPORT_ST        = "intent_export_st";//开始时间
    public static final String   INTENT_EXPORT_ET        = "intent_export_et";//结束时间
    public static final String   INTENT_EXPORT_ENTITY_ID = "intent_export_entity_id";
    public static final String   INTENT_EXPORT_SHOP_ENTITY_ID = "intent_export_shop_entity_id";
    public static final String   INTENT_EXPORT_USERTYPE  = "intent_export_usertype";//用户类型

    /**
     * A plain int flag of 1, not a string key like the constants around it.
     */
    public static final int      RECHARGE                = 1;
    /**
     * This is the value shopId itself, so it can be used directly as a parameter or map key name.
     */
    public static final String   SHOPID                  = "shopId";
    public static final String   REC                     = "rec_memory";
    public static final String   SEND_TIME               = "send_time";

    /**
     * Both preference constants store their own name as the value.
     */
    public static final String   PREFERENCE_KEY          = "RETAIL_PREFERENCE_KEY";
    public static final String   PREFERENCE_KEY_VARIABLE = "PREFERENCE_KEY_VARIABLE";

    /**
     * The stored entry is named by the string value, not by the constant name, so renaming a
     * constant is harmless but changing a value orphans data already saved under the old string.
     */
    public static final String   PREF_TOKEN              = "PREF_TOKEN";
    public static final String   PREF_COMPANION_ID       = "PREF_COMPANION_ID";
    public static final String   PREF_BRAND_ENTITY_ID       = "PREF_BRAND_ENTITY_ID";
    public static final String   PREF_USER_NAME          = "PREF_USER_NAME";
    /**
     * PREF_LOGIN_STATUS is stored under the string NEXT_UPDATE. Anything reading that entry with a
     * literal must use NEXT_UPDATE, not a string based on the constant name.
     */
    public static final String   PREF_LOGIN_STATUS        = "NEXT_UPDATE";
    public static final String   PREF_PASSWORD           = "PREF_PASSWORD";
    /**
     * PREF_USERINFO is stored under PREF_SHOP_USERINFO, which differs from the constant name, so
     * the same rule as NEXT_UPDATE applies.
     */
    public static final String   PREF_USERINFO           = "PREF_SHOP_USERINFO";
    public static final String   PREF_USER_ACTION_MAP    = "PREF_USER_ACTION_MAP";
    public static final String   PREF_WECHAT_STATUS      = "PREF_WECHAT_STATUS";//微信开通情况
    public static final String   PREF_AUTO_LOGIN         = "PREF_AUTO_LOGIN";
    public static final String   PREF_EMAIL              = "PREF_EMAIL";
    public static final String   PREF_SHOP_INFO          = "PREF_SHOP_INFO";//shopinfo
    public static final String   PREF_ENTITY_MODEL       = "PREF_ENTITY_MODEL";//通过inmode来控制
    public static final String   PREF_ORGANIZATION_INFO  = "PREF_ORGANIZATION_INFO";
    public static final String   PREF_FATHER_ORG_ID      = "PREF_FATHER_ORG_ID";
    /**
     * The value repeats the constant name exactly, including the BISTRIBUTION spelling, so any
     * lookup by literal must match that spelling.
     */
    public static final String   PREF_BISTRIBUTIONSHOP_ID  = "PREF_BISTRIBUTIONSHOP_ID";
    public static final String   PREF_SHOP_CODE          = "PREF_SHOP_CODE";//shopCode

    /**
     * A session id entry, separate from PREF_TOKEN. Clearing one does not clear the other.
     */
    public static final String   PREF_SESSIONID          = "PREF_SESSIONID";
    //过程存储的东西
    public static final String   PREF_KIND_CARD_LIST     = "PREF_KIND_CARD_LIST";
    /**
     * The entries from here down hold data saved during a flow. Each value equals its constant
     * name.
     */
    public static final String   PREF_BGID               = "PREF_BGID";//bgid
    public static final String   PREF_IS_BIG_COMPANION   = "PREF_IS_BIG_COMPANION";
    public static final String   PREF_MESSAGE_TEMPLTE_LIST = "PREF_MESSAGE_TEMPLTE_LIST";
    public static final String   PREF_SEND_MSG           = "PREF_SEND_MSG";//发消息的跳转
    public static final String   PREF_SEND_BUSINESSTYPE  = "PREF_SEND_BUSINESSTYPE";//发消息的类型
    public static final String   PREF_INDUSTRY_KIND  = "PREF_INDUSTRY_KIND";//行业类型
    public static final String   PREF_FIRST_MEMBER_NOTICE = "PREF_FIRST_MEMBER_NOTICE";//会员公告展示有关
    /**
     * Organization type names whose values equal their constant names, so a received or stored
     * type string can be compared with these using equals.
     */
    public static final String    ORGANIZATION   = "ORGANIZATION";
    public static final String    SINGLESHOP   = "SINGLESHOP";
    public static final String    CHAINORGANIZATION   = "CHAINORGANIZATION";
    public static final String    NOTCHAINORGANIZATION   = "NOTCHAINORGANIZATION";
    public static final String    CHAINBASE            = "CHAINBASE";
    public static final String    CHAINSHOP          = "CHAINSHOP";

    //帮助信息
    public static final String   HELP_INFO            = "helps";
    /**
     * HELP_INFO and HELP_TITLE are short lower-case field names (helps, title) rather than
     * upper-case keys.
     */
    public static final String   HELP_TITLE           = "title";
    //会员等级登录状态
    public static final String CODE = "code";
    /**
     * Operation type codes 4, 6 and 7. They are distinct ints, so a switch on them selects exactly
     * one branch.
     */
    public static final int OPT_TYPE_RELOGIN = 4;
    public static final int OPT_TYPE_INFO2_1 = 6;//登录、注册、忘记密码第二步
    public static final int OPT_TYPE_CONFIRM = 7;//注册协议跳转界面，根据不同来源决定

    /**
     * A fixed literal version label, independent of the installed package version.
     */
    public static final String   VEASION              = "RMM_1.0";//会员版本号
    public static final String   ZIDINGYI             = "zidingyi";

    //计次服务相关的权限码
    public static final String   Member_ByTimeServiceSet_In = "Member_ByTimeServiceSet_In";
    /**
     * Permission codes whose value equals the constant name exactly, including case. A permission
     * list must contain the identical string for a check against these to match.
     */
    public static final String   Member_ByTimeService_Add = "Member_ByTimeService_Add";
    public static final String   Member_ByTimeService_Del = "Member_ByTimeService_Del";
    public static final String   Member_DetailsPage_ByTimeRechargeRecords_In = "Member_DetailsPage_ByTimeRechargeRecords_In";
    public static final String   Member_DetailsPage_ByTimeService_In = "Member_DetailsPage_ByTimeService_In";
    public static final String   Member_InvalidByTimeService_In = "Member_InvalidByTimeService_In";
    public static final String   Report_ByTimeRechargeRecords_Export = "Report_ByTimeRechargeRecords_Export";
    /**
     * Report codes share the Report_ByTimeRechargeRecords_ stem, and the trailing Export or Query
     * distinguishes the two.
     */
    public static final String   Report_ByTimeRechargeRecords_Query = "Report_ByTimeRechargeRecords_Query";

    // 会员背景图片壁纸的存储路径以及的图片的尺寸
    public static String         PICTURE_TMPURL;
    /**
     * A complete suffix that already ends in .jpg. Appending it to a name that has its own
     * extension yields both extensions.
     */
    public static final String   FILENAME_SUFFIX_BIG   = "@1e_580w_385h_1c_0i_1o_90Q_1x.jpg";//大图
    /**
     * The small variant has the same structure as the big suffix and also ends in .jpg, so the
     * same appending rule applies.
     */
    public static final String   FILENAME_SUFFIX_SMALL = "@1e_144w_144h_1c_0i_1o_90Q_1x.jpg";//小图

    //消息接口
    //单门店微信状态
    public static final String SINGLE_STATUS = mServerUrlBase.getBaseUrl() + "microBasicSet/selectMicroValByCode";
    //获取单门店内所有的门店
    public static final String SHOPLIST = mServerUrlBase.getBaseUrl() + "shop/list";
    /**
     * Built once at class load by plain concatenation with getBaseUrl(). No separator is inserted,
     * so the path joins correctly only if the base URL ends with a slash.
     */
    public static final String SELECT_IN_BRANCH = mServerUrlBase.getBaseUrl() + "organization/selectInBranch";
    /**
     * Shares the organization/ path prefix with SELECT_IN_BRANCH. The two differ only in the final
     * segment.
     */
    public static final String SELECT_BRANCH = mServerUrlBase.getBaseUrl() + "organization/selectBranch";
    //用户接口
    public static final String PASSWORD_CHANGE = mServerUrlBase.getBaseUrl() + "password/change";
    //短信余量
    public static final String MESSAGE_LEFT = mServerUrlBase.getBaseUrl() + "sms/smsNumber";
    //短信充值确认
    public static final String MESSAGE_ORDER_PAY_CONFIRM = mServerUrlBase.getBaseUrl() + "sms/v1/smsRechargeConfirm";
    //短信充值支付
    public static final String MESSAGE_ORDER_PAY = mServerUrlBase.getBaseUrl() + "sms/v1/smsPreRecharge";
    //短信充值列表
    public static final String MESSAGE_RECHARGE = mServerUrlBase.getBaseUrl() + "sms/v1/selectSmsPackage";
    //供货记录详情
    public static final String CARD_TRAN_DETAIL = mServerUrlBase.getBaseUrl() + "customerDeal/dealDetail";
    //供应商采购单据列表
    public static final String SUPPLIERPURCHASE_LIST = mServerUrlBase.getBaseUrl() + "supplierPurchase/list";
    //供应商采购单据 详情
    public static final String SUPPLIERPURCHASE_DETAIL = mServerUrlBase.getBaseUrl() + "supplierPurchase/detail";
    //供应商采购商品列表
    public static final String GOODSPURCHASE_LIST = mServerUrlBase.getBaseUrl() + "goodsPurchase/list";
    //供应商采购商品 详情
    public static final String GOODSPURCHASE_DETAIL = mServerUrlBase.getBaseUrl() + "goodsPurchase/detail";

    //查询会员卡
    public static final String CARD_TYPE_SEARCH= mServerUrlBase.getMemberBaseUrl() + "kindCard/v2/list";
    //选择会员类型
    public static final String QUERYDICSYSITEMBYDICCODE= mServerUrlBase.getMemberBaseUrl() + "kindCard/queryDicSysItemByDicCode";
    //保存会员卡
    public static final String SAVE_CARD_TYPE_INFO = mServerUrlBase.getMemberBaseUrl() + "kindCard/v2/save";
    //更新会员卡
    public static final String UPDATE_CARD_TYPE_INFO = mServerUrlBase.getMemberBaseUrl() + "kindCard/v2/update";
    //删除会员卡 （逻辑删除）
    public static final String DELETE_CARD_TYPE_INFO = mServerUrlBase.getMemberBaseUrl() + "kindCard/v2/delete";
    //查询所有卡封面列表
    public static final String QUERY_CARD_SYSCOVERS = mServerUrlBase.getMemberBaseUrl() + "kindCard/v2/queryCardSysCovers";
    //查询会员信息
    public static final String QUERY_CUSTOMER_INFO = mServerUrlBase.getMemberBaseUrl() + "card/v2/queryCustomerInfo";
    //根据手机号或者code查询会员信息
    public static final String QUERY_CUSTOMER_INFO_BYMOBILEORCODE = mServerUrlBase.getMemberBaseUrl() + "card/v2/queryCustomerInfoByMobileOrCode";
    //删除会员信息
    public static final String DELETE_CUSTOMER_INFO = mServerUrlBase.getMemberBaseUrl() + "customer/del_customer";
    //供货记录（客户交易信息）
    public static final String CARD_TRAN_SEARCH= mServerUrlBase.getBaseUrl() + "customerDeal/dealList";
    //保存一张卡
    public static final String SAVE_CARD= mServerUrlBase.getBaseUrl() + "customer/v1/saveCard";
    //换卡处理会员卡
    public static final String CHANGE_CARD= mServerUrlBase.getBaseUrl() + "customer/changeCard";
    //恢复会员卡
    public static final String RESTORE_CARD= mServerUrlBase.getBaseUrl() + "customer/restoreCard";
    //查询短信余量，会员卡等级，查询key的值
    public static final String QUERY_SMSNUM_CARD= mServerUrlBase.getBaseUrl() + "customer/v1/querySmsNumAndKindCardAndQueryCard";
    //查询会员卡信息列表
    public static final String QUERY_CUSTOMER_CARD= mServerUrlBase.getBaseUrl() + "customer/v1/queryCustomerCard";
    //重置密码
    public static final String RESET_CARD_PASSWORD= mServerUrlBase.getMemberBaseUrl() + "card/v2/reset_card_pwd";
    //查询会员
    public static final String QUERY_CUSTOMER_LIST= mServerUrlBase.getMemberBaseUrl() + "card/v2/queryCustomerList";

    //会员导出
    public static final String QUERY_CUSTOMER_LIST_EXPORT= mServerUrlBase.getBaseUrl() + "customer/export";
    //修改会员信息(基础信息)
    public static final String UPDATE_CUSTOMER= mServerUrlBase.getMemberBaseUrl() + "customer/v2/updateCustomer";
    //会员卡挂失
    public static final String CARD_LOST= mServerUrlBase.getMemberBaseUrl() + "card/v2/lost";
    //会员卡取消挂失
    public static final String CARD_CANCEL_LOST= mServerUrlBase.getMemberBaseUrl() + "card/v2/cancelLost";
    //会员卡解绑
    public static final String CARD_DELCARD= mServerUrlBase.getBaseUrl() + "customer/delCard";
    //新增会员－派送优惠券
    public static final String CARD_DEGREE_SEND= mServerUrlBase.getBaseUrl() + "customer/degreeSend";
    //会员基础信息-充值信息列表
    public static final String CARD_CHARGE_CARD= mServerUrlBase.getBaseUrl() + "customer/chargeCard";
    //充值优惠设置-查询充值设置
    public static final String QUERY_MONEY_RULES= mServerUrlBase.getMemberBaseUrl() + "moneyRule/v2/queryMoneyRules";
    //会员基础信息-充值信息-收礼
    public static final String MONEYRULES_GETGIFT= mServerUrlBase.getMemberBaseUrl() + "moneyRule/v2/getGift";
    //会员基础信息-充值信息-充值流水
    public static final String GET_MONEY_FLOW= mServerUrlBase.getBaseUrl() + "customer/getMoneyFlow";
    //会员基础信息-充值信息-充值界面电子卡作废
    public static final String CANCEL_CHARGE_CARD= mServerUrlBase.getMemberBaseUrl() + "card/v2/cancelChargeCard";
    //查询充值有礼信息
    public static final String QUERT_KIND_CARD_MONEYRULE= mServerUrlBase.getMemberBaseUrl() + "moneyRule/v2/queryKindCardMoneyRule";
    //保存充值规则
    public static final String MONEY_RULE_SAVE= mServerUrlBase.getMemberBaseUrl() + "moneyRule/v2/save";
    //修改充值规则
    public static final String MONEY_RULE_UPDATE= mServerUrlBase.getMemberBaseUrl() + "moneyRule/v2/update";
    //删除充值规则
    public static final String MONEY_RULE_DELETE= mServerUrlBase.getMemberBaseUrl() + "moneyRule/delete";

    //会员基础信息-积分礼品设置-兑换商品列表
    public static final String CUSTOMER_GOODSGIFT_LIST= mServerUrlBase.getBaseUrl() + "gift/goodsGiftListForSet";
    //会员基础信息-积分礼品设置-批量设置礼品库存
    public static final String CUSTOMER_BATCHSETGIFTSTOCK= mServerUrlBase.getBaseUrl() + "gift/batchSetGiftStock";
    //会员基础信息-积分礼品设置-兑换商品设置保存
    public static final String CUSTOMER_GIFTCASH_SAVE= mServerUrlBase.getBaseUrl() + "customer/giftCashSave";
    //会员基础信息-积分礼品设置-兑换商品设置编辑
    public static final String CUSTOMER_GIFTCASH_UPDATE= mServerUrlBase.getBaseUrl() + "customer/giftCashUpdate";
    //会员基础信息-积分礼品设置-兑换商品设置删除
    public static final String CUSTOMER_GIFTCASH_DELETE= mServerUrlBase.getBaseUrl() + "customer/v1/removeGiftSet";
    //客户基础信息-礼品设置-（可兑换礼品设置中的）可兑换礼品的列表
    public static final String CUSTOMER_GIFTLIST= mServerUrlBase.getBaseUrl() + "customer/v1/giftList";
    //客户基础信息-礼品兑换
    public static final String CUSTOMER_EXCHANGE= mServerUrlBase.getBaseUrl() + "customer/v1/exchange";
    //会员积分流水
    public static final String CARD_GET_DEGREEFLOW= mServerUrlBase.getMemberBaseUrl() + "card/v2/get_degree_flow";
    //会员积分变更
    public static final String CARD_DEGREE_CHANGE= mServerUrlBase.getMemberBaseUrl() + "card/v2/degree_change";
    //商家储值卡列表
    public static final String SHOP_ACOUNT_CARD_LIST= mServerUrlBase.getBaseUrl() + "accountcard/entityAccountCardList";
    //会员已绑定储值卡列表
    public static final String MEMBER_ACOUNT_CARD_LIST= mServerUrlBase.getBaseUrl() + "accountcard/memberAccountCardList";
    //会员已购买的商品列表
    public static final String MEMBER_ACOUNT_GOODS_LIST= mServerUrlBase.getBaseUrl() + "accountcard/memberGoodsList";
    //商品处理列表
    public static final String CHECK_GOODSHANDLE= mServerUrlBase.getBaseUrl() + "goods/checkGoodsInGoodsHandle";
    //商家商品列表
    public static final String SHOP_ACOUNT_GOODS_LIST= mServerUrlBase.getBaseUrl() + "accountcard/entityGoodsList";
    //会员储值卡绑定
    public static final String ACOUNT_CARD_SAVE= mServerUrlBase.getBaseUrl() + "accountcard/save";
    //会员储值卡解绑
    public static final String DELATE_ACOUNT_CARD= mServerUrlBase.getBaseUrl() + "accountcard/delete";
    //会员已充值记录列表
    public static final String MEMBER_RECHARGE_LIST= mServerUrlBase.getBaseUrl() + "accountcard/memberRachargeList";
    //会员充值列表（商户侧）
    public static final String MEMBER_RECHARGE_REPORT_LIST= mServerUrlBase.getBaseUrl() + "accountcard/shopRachargeList";
    //会员充值详情
    public static final String MEMBER_RECHARGE_DETAIL= mServerUrlBase.getBaseUrl() + "accountcard/detail";
    //客户是否有储值商品
    public static final String CHECK_CUSTOMER_HAVE_GOODS= mServerUrlBase.getBaseUrl() + "accountcard/checkCustomerHaveGoods";
    //是否有储值卡商品
    public static final String CHECK_ENTITY_HAVE_GOODS= mServerUrlBase.getBaseUrl() + "accountcard/checkEntityHaveGoods";
    //会员汇总信息
    public static final String MEMBERSTAT_MEMBERINFO= mServerUrlBase.getMemberBaseUrl() + "memberstat/v1/getMemberInfo";
    //会员昨日新增、消费等数据
    public static final String MEMBER_YESTERDAY_BYDATE= mServerUrlBase.getMemberBaseUrl() + "memberstat/getMemberInfoStatisticsByDay";
    //获取时间段内的会员统计数据
    public static final String MEMBER_STATISTICS_BYDATE= mServerUrlBase.getMemberBaseUrl() + "memberstat/getMemberStatisticsByDate";
    //获得一月内的会员统计数据
    public static final String MEMBER_STATISTICS_BYMONTH= mServerUrlBase.getMemberBaseUrl() + "memberstat/getMemberStatisticsMonth";
    //积分兑换记录列表
    public static final String MEMBER_POINT_RECORD_LIST= mServerUrlBase.getBaseUrl() + "customerExchange/exchangeList";
    //积分兑换记录详情
    public static final String MEMBER_POINT_RECORD_DETAIL= mServerUrlBase.getBaseUrl() + "customerExchange/exchangeDetail";
    //充值列表
    public static final String MEMBER_CHARGE_RECORD_LIST= mServerUrlBase.getBaseUrl() + "RechargeRecord/selectRechargeRecordList";
    //充值详情
    public static final String MEMBER_CHARGE_RECORD_DETAIL= mServerUrlBase.getBaseUrl() + "RechargeRecord/selectRechargeRecordDetails";
    //短信模板查询
    public static final String MESSAGE_TEMPLATE_SEARCH= mServerUrlBase.getBaseUrl() + "sms/v2/templateList";
    //设置商品兑换
    public static final String EXCHANGE_GOODS_SETTING= mServerUrlBase.getBaseUrl() + "gift/giftSet";
    //商品未设置兑换商品列表查询
    public static final String NOT_SETTING_EX_GOODS_SEARCH= mServerUrlBase.getBaseUrl() + "customer/v1/notGiftGoodsList";
    //取消兑换商品设置
    public static final String EXCHANGE_GOODS_DELETE = mServerUrlBase.getBaseUrl() + "customer/v1/cancelGiftSet";
    //短信项统一发送接口-第一步
    public static final String MESSAGE_SEND = mServerUrlBase.getBaseUrl() + "sms/v3/send";
    //保存设置
    public static final String BIRTH_REMIND_SAVE  = mServerUrlBase.getBaseUrl() + "sms/v2/saveBirthdayNotify";
    //获取信息
    public static final String BIRTH_REMIND_SEARCH  = mServerUrlBase.getBaseUrl() + "sms/v2/birthdayNotify";
    //获取全门店列表（含总部）
    public static final String ALL_SHOP_LIST  = mServerUrlBase.getBaseUrl() + "shop/allshoplistincludecompany";

    // 营业额报表（新）
    public static final String REPORT_PER_SELL_LIST = mServerUrlBase.getBaseUrl() + "orderDetailsReport/v1/getSellerOrderList";

    // 销售流水报表
    public static final String REPORT_DETAIL_GET_ORDERDATA = mServerUrlBase.getBaseUrl() + "orderDetailsReport/v2/getOrderList";
    /**
     * For a base URL B ending in a slash, this evaluates to B followed by
     * orderDetailsReport/v2/getDetail. It is the detail endpoint for the order list on the line
     * above.
     */
    public static final String REPORT_DETAIL_GET_ORDERDETAIL = mServerUrlBase.getBaseUrl() + "orderDetailsReport/v2/getDetail";

    // 商品库存明细表
    public static final String STOCK_CHANGE_LOG_SEARCH      = mServerUrlBase.getBaseUrl() + "stockChangeLog/getStockChangeLogGoods";
    /**
     * The path belongs to wareHouse, although it sits in the stock change log group. It is built
     * from the same base URL as its neighbours.
     */
    public static final String SELECT_LOGIN_WAREHOUSE      = mServerUrlBase.getBaseUrl() + "wareHouse/getOrgWareHouse";

    // 库存流水详情(无表头)
    public static final String STOCK_CHANGE_LOG_DETAIL_SEARCH = mServerUrlBase.getBaseUrl() + "stockChangeLog/getStockLogGoodsDetail";

    // 库存流水详情(带表头)
    public static final String STOCK_CHAGNE_LOG_REPORT = mServerUrlBase.getBaseUrl() + "stockChangeLog/getStockLogReport";

    /**
     * Two alert lists under stockInfoAlert/: stock level and due date. They differ only in the
     * last path segment.
     */
    public static final String STOCK_ALERT_LIST = mServerUrlBase.getBaseUrl() + "stockInfoAlert/storeAlertList";
    public static final String DUE_ALERT_LIST = mServerUrlBase.getBaseUrl() + "stockInfoAlert/dueAlertList";
    /**
     * Notice list and notice detail share the notice/ prefix. The detail path appends Detail to
     * listShop.
     */
    public static final String NOTICE_ALERT_LIST = mServerUrlBase.getBaseUrl() + "notice/listShop";
    /**
     * Built from getBaseUrl() at class load like the others, so it keeps the environment that was
     * current then.
     */
    public static final String NOTICE_DETAIL = mServerUrlBase.getBaseUrl() + "notice/listShopDetail";

    // 交款记录列表
    public static final String REPORT_SHOP_COLLECTION_LIST = mServerUrlBase.getBaseUrl() + "shopCashierReport/v1/list";
    // 交款纪录详情
    public static final String REPORT_SHOP_COLLECTION_DETAIL = mServerUrlBase.getBaseUrl() + "shopCashierReport/v1/detail";
    // 交款记录中的手动生成
    public static final String REPORT_SHOP_COLLECTION_MANUALLY_EXPORT = mServerUrlBase.getBaseUrl() + "shopCashierReport/manuallyGeneratedHandoverPayType";
    // 交款记录中的手动生成判断
    public static final String REPORT_SHOP_COLLECTION_MANUALLY_EXPORT_CHECK = mServerUrlBase.getBaseUrl() + "shopCashierReport/manuallyGeneratedHandoverPayTypeCheck";

    //服务绩效table
    public static final String REPORT_DEDUCTION_LIST = mServerUrlBase.getBaseUrl() +"employeePerformance/v1/list";
    /**
     * List and export for goods sales share goodsSalesReport/v1 and differ only in the final
     * segment.
     */
    public static final String REPORT_GOODRETAIL_LIST = mServerUrlBase.getBaseUrl() +"goodsSalesReport/v1/list";
    public static final String REPORT_GOODRETAIL_EXPORT = mServerUrlBase.getBaseUrl() +"goodsSalesReport/v1/export";
    /**
     * The constant name contains LAST, but the path is category/firstCategoryInfo, while the next
     * constant points at lastCategoryInfo. The path string decides which endpoint is called.
     */
    public static final String LAST_CATEGORYFUXIE_LIST_URL = mServerUrlBase.getBaseUrl()+"category/firstCategoryInfo";
    public static final String LAST_CATEGORY_LIST_URL = mServerUrlBase.getBaseUrl()+"category/lastCategoryInfo";
    /**
     * The sort endpoints here are unversioned, unlike the goodsSalesReport/v1 paths two lines
     * above.
     */
    public static final String REPORT_GOODS_CATEGORY_LIST = mServerUrlBase.getBaseUrl() +"goodsSalesReport/sortList";
    /**
     * Returns totals for the same category sort as the list above, under sortSum.
     */
    public static final String REPORT_GOODS_CATEGORY_LIST_TOTAL = mServerUrlBase.getBaseUrl() +"goodsSalesReport/sortSum";
    /**
     * Export for the category sort, the third of the sortList, sortSum and sortExport set.
     */
    public static final String REPORT_GOODS_CATEGORY_LIST_SORT_EXPORT = mServerUrlBase.getBaseUrl() +"goodsSalesReport/sortExport";

    //日结报表的查询
    public static final String REPORT_DAILY_DETAIL = mServerUrlBase.getBaseUrl() + "dayReport/v1/list";
    //日结报表创建判断
    public static final String REPORT_DAILY_CHECK_CREATE = mServerUrlBase.getBaseUrl() + "dayReport/manuallyGeneratedDailyCheck";
    //日结报表创建
    public static final String REPORT_DAILY_CREATE = mServerUrlBase.getBaseUrl() + "dayReport/manuallyGeneratedDailyReport";
    //月结报表的查询
    public static final String REPORT_MONTHLY_DETAIL = mServerUrlBase.getBaseUrl() + "monthReport/getMonthReportData";
    //月结报表创建判断
    public static final String REPORT_MONTHLY_CHECK_CREATE = mServerUrlBase.getBaseUrl() + "monthReport/manuallyGeneratedMonthlyCheck";
    //月结报表创建
    public static final String REPORT_MONTHLY_CREATE = mServerUrlBase.getBaseUrl() + "monthReport/manuallyGeneratedMonthlyReport";




    //人员提成报表的查询
    public static final String REPORT_PERF_LIST = mServerUrlBase.getBaseUrl() + "userRoyalties/v1/list";

    //服务提成的创建判断
    public static final String REPORT_DEDU_CREATE_CHECK = mServerUrlBase.getBaseUrl() + "employeePerformance/manuallyGeneratedEmpCheck";

    //交班的详情
    public static final String REPORT_SUCC_DETAIL = mServerUrlBase.getBaseUrl() + "changeShifts/v1/detail";
    //交班的查询
    public static final String REPORT_SUCC_LIST = mServerUrlBase.getBaseUrl() + "changeShifts/v1/list";

    //导出交接班
    public static final String REPORT_EXPORT_SUCC = mServerUrlBase.getBaseUrl() + "changeShifts/v1/exportExcel";

    //导出人员提成
    public static final String REPORT_EXPORT_PERF = mServerUrlBase.getBaseUrl() + "userRoyalties/v1/export";
    //导出销售明细
    public static final String REPORT_EXPORT_DETAIL = mServerUrlBase.getBaseUrl() + "orderDetailsReport/v2/exportToExcel";
    //经营毛利表,导出时用同一个接口
    public static final String REPORT_EXPORT_SELLPROFIT = mServerUrlBase.getBaseUrl() +"dayReport/v1/export";
    //月结报表的导出
    public static final String REPORT_EXPORT_MONTH = mServerUrlBase.getBaseUrl() + "monthReport/exportExcel";
    //收款汇总的导出
    public static final String REPORT_EXPORT_SHOPCOLLECTION = mServerUrlBase.getBaseUrl() + "shopCashierReport/v1/export";
    //服务提成的导出
    public static final String REPORT_EXPORT_EMPLOYEEPER = mServerUrlBase.getBaseUrl() + "employeePerformance/v1/export";
    //供货详情的导出
    public static final String REPORT_EXPORT_GOODSUPPLY = mServerUrlBase.getBaseUrl() + "orderSupplyReport/export";
    //供货日结的导出
    public static final String REPORT_EXPORT_SUPPLYDAILY = mServerUrlBase.getBaseUrl() +"supplyDayReport/exportExcel";


    //会员信息列表导出
    public static final String USER_INFO_EXPORT = mServerUrlBase.getBaseUrl() + "customer/exportExcel";
    //会员交易列表导出
    public static final String CUSTOMER_DREAL_EXPORT = mServerUrlBase.getBaseUrl() + "customerDeal/exportExcel";
    //会员兑换列表导出
    public static final String CUSTOMER_EXCHANGE_EXPORT = mServerUrlBase.getBaseUrl() + "customerExchange/exportExcel";
    //会员充值列表导出
    public static final String ACCOUNT__RECHARGE_LIST_EXPORT = mServerUrlBase.getBaseUrl() + "accountcard/export";
    //会员操作记录列表查询接口
    public static final String MEMBER_OPERATION_LIST = mServerUrlBase.getBaseUrl() + "customerOperaLog/list";
    //会员操作记录列表导出
    public static final String MEMBER_OPERATION_EXPORT = mServerUrlBase.getBaseUrl() + "customerOperaLog/export";
    //会员操作记录列表详情
    public static final String MEMBER_OPERATION_DETAIL = mServerUrlBase.getBaseUrl() + "customerOperaLog/detail";
    //库存结存
    public static final String STOCK_BALANCE_GOODS_LIST = mServerUrlBase.getBaseUrl() + "warehouseInventory/list";
    //库存结存详情
    public static final String STOCK_BALANCE_GOODS_DETAIL = mServerUrlBase.getBaseUrl() + "warehouseInventory/detail";
    //库存结存导出
    public static final String STOCK_BALANCE_GOODS_EXPORT = mServerUrlBase.getBaseUrl() + "warehouseInventory/export";
    //商品采购详情导出
    public static final String GOODS_BUY_EXPORT = mServerUrlBase.getBaseUrl() + "goodsPurchase/export";
    //供应商采购详情导出
    public static final String SUPPLY_BUY_EXPORT = mServerUrlBase.getBaseUrl() + "supplierPurchase/export";
    //进销存-进价调整-查询列表
    public static final String COST_PRICE_ADJUST_LIST = mServerUrlBase.getBaseUrl() + "costPriceOpBills/list";
    //进销存-进价调整-导出调整
    public static final String COST_PRICE_ADJUST_EXPORT = mServerUrlBase.getBaseUrl() + "costPriceOpBills/export";
    //进销存-进价调整-保存
    public static final String COST_PRICE_ADJUST_SAVE = mServerUrlBase.getBaseUrl() + "costPriceOpBills/save";
    //进销存-进价调整-删除调整
    public static final String COST_PRICE_ADJUST_DELETE = mServerUrlBase.getBaseUrl() + "costPriceOpBills/delete";
    //进销存-进价调整-详情
    public static final String COST_PRICE_ADJUST_DETAIL = mServerUrlBase.getBaseUrl() + "costPriceOpBills/detail";
    //进销存-进价调整-款色详情
    public static final String COST_PRICE_ADJUST_STYLE_DETAIL = mServerUrlBase.getBaseUrl() + "costPriceOpBills/styleCostPriceOpDetail";
    //新增商品-查询商品
    public static final String COST_PRICE_ADJUST_CHECKGOODS = mServerUrlBase.getBaseUrl() + "costPriceOpBills/checkGoods";
    //进销存-进价调整-调整原因列表
    public static final String COST_PRICE_REASONLIST = mServerUrlBase.getBaseUrl() + "costPriceOpBills/costReasonList";
    //进销存-进价调整-新增调整原因
    public static final String COST_PRICE_ADDCOSTREASON = mServerUrlBase.getBaseUrl() + "costPriceOpBills/addCostReason";
    //进销存-进价调整-设为无效
    public static final String COST_PRICE_DELETECOSTREASON = mServerUrlBase.getBaseUrl() + "costPriceOpBills/deleteCostReason";
    //进销存-进价调整-新增页-保存
    public static final String COST_PRICE_OP_DETAIL = mServerUrlBase.getBaseUrl() + "costPriceOpBills/saveCostPriceOpDetail";

    //进销存-进价操作日志-查询列表
    public static final String COST_PRICE_CHANGE_LOG_LIST = mServerUrlBase.getBaseUrl() + "costPriceChangeLog/list";
    //进销存-进价操作日志-查询详情
    public static final String COST_PRICE_CHANGE_LOG_DETAIL = mServerUrlBase.getBaseUrl() + "costPriceChangeLog/detail";
    //进销存-进价操作日志-导出数据
    public static final String COST_PRICE_CHANGE_LOG_EXPORT = mServerUrlBase.getBaseUrl() + "costPriceChangeLog/export";
    //配置支付参数
    public static final String GET_PAY_CONFIG = mServerUrlBase.getBaseUrl() + "h5ShopPay/getPayConfig";

    //获取支付方式列表
    public static final String GET_PAMENT_LIST = mServerUrlBase.getBaseUrl() + "payMent/list";

    //获取员工会话sessionid
    public static final String EMPLOYEE_INFO_INIT = mServerUrlBase.getBaseUrl() + "user/init?";

    //初始化环境
    public static void initServerConfig(String envCode) {
        // Replaces the configuration object before copying anything, because each assignment below
        // reads from mServerUrlBase. Reversing the order would copy the previous environment's
        // values. The final endpoint constants are not rebuilt, so after this call BASE_URL can
        // differ from the base inside, for example, SHOPLIST.
        mServerUrlBase = ServerInfoPool.getInstance().getCurrentSrverConfig(envCode);

        // Assigning BASE_URL from getBaseUrl() is what makes it non-null. Code that reads it
        // before the first initServerConfig call gets null.
        BASE_URL = mServerUrlBase.getBaseUrl();
        // Each of the nine fields is overwritten on every call, so a second call with another
        // environment code replaces all of them together.
        RETAIL_API_SERVER = mServerUrlBase.getRetailApiServer();
        // Kept in step with BASE_URL here, but the member endpoint constants read the member base
        // only once, at class load.
        MEMBER_BASE_URL = mServerUrlBase.getMemberBaseUrl();
        API_URL = mServerUrlBase.getApiUrl();
        ZM_FILE_PATH = mServerUrlBase.getZmFilePath();
        // The key comes from the environment's configuration object, unlike the final keys near
        // the top, which are literals or SecurityConfig results.
        RETAIL_API_KEY = mServerUrlBase.getRetailApiKey();
        WEIXIN_ENCODING = mServerUrlBase.getWeixinEncoding();
        QUERY_APP_UPGRADE_VERSION_VALUE = mServerUrlBase.getQueryAppUpgradeVersionValue();
        // The last copy. After the method returns, all nine mutable fields reflect the environment
        // that envCode selected.
        IMAGE_SERVER_URL = mServerUrlBase.getImageServerUrl();
    }
}
