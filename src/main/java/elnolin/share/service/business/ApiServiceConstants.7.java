package elnolin.share.service.business;

/**
 * Key and URL path constants for the pantry, print, plate menu, promotion and query endpoints.
 */
public class ApiServiceConstants {

    // 保存厨打列表详细信息
    public static final String PANTRY_SAVE_KEY = "pantry_save_key";
    /**
     * Each *_KEY names an endpoint, and the matching *_VALUE holds its path. The {version} segment
     * is a literal placeholder kept in the string. Paths written with a fixed v1 contain no
     * placeholder, so a version substitution leaves them unchanged.
     */
    public static final String PANTRY_SAVE_VALUE = "/pantry/{version}/save";
    // 更新厨打列表详细信息
    public static final String PANTRY_UPDATE_KEY = "pantry_update_key";
    public static final String PANTRY_UPDATE_VALUE = "/pantry/{version}/update";
    public static final String PANTRY_REMOVE_KEY = "pantry_remove_key";
    // 删除厨打列表详细信息
    public static final String PANTRY_REMOVE_VALUE = "/pantry/{version}/remove";
    // 用于菜品管理删除区域时候的级联处理
    public static final String PANTRY_REMOVE_AREA_VALUE = "/pantry/{version}/remove_area";
    // 保存菜品厨打列表保存
    public static final String PANTRY_SAVE_MENU_KEY = "pantry_save_menu_key";
    public static final String PANTRY_SAVE_MENU_VALUE = "/pantry/{version}/save_menu";
    // 保存菜类厨打列表保存
    public static final String PANTRY_SAVE_KIND_KEY = "pantry_save_kind_key";
    public static final String PANTRY_SAVE_KIND_VALUE = "/pantry/{version}/save_kind";
    // 保存区域下厨打列表保存
    public static final String PANTRY_SAVE_AREA_KEY = "pantry_save_area_key";
    public static final String PANTRY_SAVE_AREA_VALUE = "/pantry/{version}/save_area";
    // 删除菜品-厨打关联关系
    public static final String PANTRY_REMOVE_MENU_OR_KIND_KEY = "pantry_remove_menu_or_kind_key";
    public static final String PANTRY_REMOVE_MENU_OR_KIND_VALUE = "/pantry/{version}/remove_menu_or_kind";

    // /pantry/{version}/query_all_plate_list
    // 查询所有厨打列表信息
    public static final String QUERY_ALL_PLATE_LIST_KEY = "query_all_plate_list";
    public static final String QUERY_ALL_PLATE_LIST_VALUE = "/pantry/{version}/query_all_plate_list";

    // 查询plate列表
    public static final String PLATE_MENU_GET_PLATES_KEY = "plate_menu_get_plates_key";
    /**
     * This field and many below it lack final. They can be reassigned at run time, and other
     * classes read the current value instead of a copy inlined at compile time. Adding final
     * changes both of these.
     */
    public static String PLATE_MENU_GET_PLATES_VALUE = "/plate_menu/{version}/get_plates";
    // 查询plate下的菜品
    public static final String PLATE_MENU_GET_PLATE_MENUS_KEY = "plate_menu_get_plate_menus_key";
    public static String PLATE_MENU_GET_PLATE_MENUS_VALUE = "/plate_menu/{version}/get_plate_menus";
    // 保存plate下的菜品
    public static final String PLATE_MENU_SAVE_PLATE_MENUS_KEY = "plate_menu_save_plate_menus_key";
    public static String PLATE_MENU_SAVE_PLATE_MENUS_VALUE = "/plate_menu/{version}/save_plate_menus";

    // 打印请购单
    public static final String PRINT_PURCHASE_KEY = "print_purchase";
    public static String PRINT_PURCHASE_VALUE = "/print/{version}/print_purchase";
    // 打印调拨单
    public static final String PRINT_ALLOCATION_KEY = "print_allocation";
    public static String PRINT_ALLOCATION_VALUE = "/print/{version}/print_allocation";
    // 打印入库单
    public static final String PRINT_STORAGE_KEY = "print_storage";
    public static String PRINT_STORAGE_VALUE = "/print/{version}/print_storage";
    // 打印退货单
    public static final String PRINT_REFUND_KEY = "print_refund";
    public static String PRINT_REFUND_VALUE = "/print/{version}/print_refund";
    // 打印调拂单
    public static final String PRINT_TRANSFER_KEY = "print_transfer";
    public static String PRINT_TRANSFER_VALUE = "/print/{version}/print_transfer";
    // 打印审核成功单据
    public static final String PRINT_PROCESS_KEY = "print_process";
    public static String PRINT_PROCESS_VALUE = "/print/{version}/print_process";
    // 总部请购单
    public static final String PRINT_GROUP_PURCHASE_KEY = "print_group_purchase";
    public static String PRINT_GROUP_PURCHASE_VALUE = "/print/{version}/print_group_purchase";
    // 总部调拨单
    public static final String PRINT_GROUP_TRANSFER_KEY = "print_group_transfer";
    public static String PRINT_GROUP_TRANSFER_VALUE = "/print/{version}/print_group_transfer";
    // 打印库存申请单
    public static final String PRINT_SHOP_PURCHASE_KEY = "print_shop_purchase";
    public static String PRINT_SHOP_PURCHASE_VALUE = "/print/{version}/print_shop_purchase";
    // 保存云打印机
    public static final String PRINT_SERVER_SAVE_KEY = "print_server_save";
    public static String PRINT_SERVER_SAVE_VALUE = "/print/{version}/printbox/save";
    // 小票机打印测试页
    public static final String PRINTER_TEST_KEY = "printer_test";
    public static String PRINTER_TEST_VALUE = "/print/{version}/printer/printer_test";

    // 打印机配置列表列出
    public static final String PRINT_LIST_KEY = "print_list";
    public static final String PRINT_LIST_VALUE = "/print_paras/{version}/list";

    // 查询所有配置
    public static final String QUERY_ALL_CONFIGS_KEY = "query_all_configs";
    public static final String QUERY_ALL_CONFIGS_VALUE = "/intelligence/{version}/query_all_configs";

    // 发送红包
    public static final String PUBLISH_HONGBAO_KEY = "publish_hongbao";
    public static String PUBLISH_HONGBAO_VALUE = "/hongbao/{version}/publish_hongbao";

    // 查询映射的座位
    public static final String QUERY_MAPPED_SEAT_KEY = "query_mapped_seat";
    public static final String QUERY_MAPPED_SEAT_VALUE = "/seat/{version}/query_mapped_seat";

    // 保存下发数据
    public static final String PUBLISH_TASK_KEY = "publish_task";
    public static final String PUBLISH_TASK_VALUE = "/chain/{version}/save_chain_publish_task";

    // 创建shop可用菜单
    public static final String PUBLISH_TO_SHOP_KEY = "publish_to_shop";
    public static final String PUBLISH_TO_SHOP_VALUE = "/menu_publish/{version}/publish_to_shop";

    // 查询订购修订url
    public static final String QUERY_DETAIL_URL_KEY = "query_detail_url";
    public static final String QUERY_DETAIL_URL_VALUE = "/module_charge/{version}/query_detail_url";

    // 修订订购pay confirmation
    public static final String PAY_CONFIRMATION_KEY = "pay_confirmation";
    public static final String PAY_CONFIRMATION_VALUE = "/module_charge/{version}/pay_confirmation";

    // 支付升级实体等级
    public static final String PAY_UPRADE_ENTITY_GRADE_KEY = "pay_uprade_entity_grade";
    public static final String PAY_UPRADE_ENTITY_GRADE_VALUE = "/grade/{version}/pay_uprade_entity_grade";

    // 查看图片列表
    public static final String PICTURE_LIST_KEY = "picture_list";
    public static final String PICTURE_LIST_VALUE = "/advertisement/{version}/picture_list";

    // 查询内置自定义菜单url的详情
    public static final String QUERY_MENU_URL_DETAIL_KEY = "query_menu_url_detail";
    public static final String QUERY_MENU_URL_DETAIL_VALUE = "/wx_official_account/{version}/query_menu_url_detail";

    // 查看关键词回复列表
    public static final String QUERY_KEYWORDS_RULE_LIST_KEY = "query_keywords_rule_list";
    public static final String QUERY_KEYWORDS_RULE_LIST_VALUE = "/wx_official_account/{version}/query_keywords_rule_list";

    // 查询是否创建了卡券,返回创建的卡券列表
    public static final String QUERY_CARDS_KEY = "query_cards";
    public static final String QUERY_CARDS_VALUE = "/wx_official_account/{version}/query_cards";

    // 获取实体授权过的微信公众号列表
    public static final String QUERY_AUTHORIZED_OFFICIAL_ACCOUNT_KEY = "query_authorized_official_account";
    /**
     * This field has no public modifier, so it is visible only inside
     * elnolin.share.service.business, while its key is public. Code outside the package cannot read
     * the path through this field.
     */
    static final String QUERY_AUTHORIZED_OFFICIAL_ACCOUNT_VALUE = "/wx_official_account/{version}/query_authorized_official_account";

    public static final String QUERY_AUTHORIZED_OFFICIAL_ACCOUNTS_KEY = "query_authorized_official_accounts";
    /**
     * This holds the same path string as QUERY_AUTHORIZED_OFFICIAL_ACCOUNT_VALUE. The singular and
     * plural keys lead to one endpoint, so changing one path without the other makes them diverge.
     */
    public static final String QUERY_AUTHORIZED_OFFICIAL_ACCOUNTS_VALUE = "/wx_official_account/{version}/query_authorized_official_account";

    // 查询自动回复的数据
    public static final String QUERY_AUTO_FOCUS_DETAIL_KEY = "query_auto_focus_detail";
    /**
     * This field is package-private like the official account value above. Only classes in this
     * package can read it, even though the key is public.
     */
    static final String QUERY_AUTO_FOCUS_DETAIL_VALUE = "/wx_official_account/{version}/query_auto_focus_detail";

    // 查询粉丝数据分析信息
    public static final String QUERY_FANS_ANALYZE_INFO_KEY = "query_fans_analyze_info";
    public static final String QUERY_FANS_ANALYZE_INFO_VALUE = "/wx_official_account/{version}/query_fans_analyze_info";

    // 查询实体通过微信授权过创建的优惠券列表
    public static final String QUERY_COUPONS_KEY = "query_coupons";
    public static final String QUERY_COUPONS_VALUE = "/wx_official_account/{version}/query_coupons";

    // 获取桌贴模板列表
    public static final String QUERY_ALL_TABLE_STICKERS_TEMPLATE_KEY = "query_all_table_stickers_template";
    public static final String QUERY_ALL_TABLE_STICKERS_TEMPLATE_VALUE = "/wx_official_account/{version}/query_all_table_stickers_template";

    // 查询活动
    public static final String QUERY_ACTIVITY_KEY = "query_activity";
    public static final String QUERY_ACTIVITY_VALUE = "/plat/{version}/query_activity";

    // 查询强制菜品
    public static final String QUERY_FORCE_MENU_LIST_KEY = "query_force_menu_list";
    public static final String QUERY_FORCE_MENU_LIST_VALUE = "/menu/{version}/query_force_menu_list";

    // 查询强制菜品all数据
    public static final String QUERY_FORCE_MENU_ALL_LIST_KEY = "query_force_menu_all_list";
    public static final String QUERY_FORCE_MENU_ALL_LIST_VALUE = "/menu/{version}/query_force_menu_all_list";

    // 按id批量查询菜品名称
    public static final String QUERY_MENUS_BY_ID_KEY = "query_menus_by_id";
    /**
     * The version is fixed at v1 here, while the neighbouring /menu paths carry {version}.
     */
    public static final String QUERY_MENUS_BY_ID_VALUE = "/menu/v1/batch_query_menu_name";

    // 按id批量查询菜类名称
    public static final String QUERY_MENU_KINDS_BY_ID_KEY = "query_menu_kinds_by_id";
    /**
     * This path is also fixed at v1, the same as the batch menu name query above.
     */
    public static final String QUERY_MENU_KINDS_BY_ID_VALUE = "/menu/v1/batch_query_kind_menu_name";

    // 根据biz_id查询订购详情url
    public static final String QUERY_DETAIL_URL_BY_BIZ_ID_KEY = "query_detail_url_by_biz_id";
    public static final String QUERY_DETAIL_URL_BY_BIZ_ID_VALUE = "/module_charge/{version}/query_detail_url_by_biz_id";


    // 查询优惠模板
    public static final String QUERY_DISCOUNT_TEMPLATE_KEY = "query_discount_template";
    public static final String QUERY_DISCOUNT_TEMPLATE_VALUE = "/promotion/{version}/query_discount_template";


    // 查询实体订购的某个模块的模块详情，单个模块信息
    public static final String QUERY_MODULE_FUNCTION_DETAIL_KEY = "query_module_function_detail";
    public static final String QUERY_MODULE_FUNCTION_DETAIL_VALUE = "/module_charge/{version}/query_module_function_detail";

    // 获取口碑门店信息
    public static final String QUERY_KOUBEI_SHOP_INFO_KEY = "query_koubei_shop_info";
    public static final String QUERY_KOUBEI_SHOP_INFO_VALUE = "/shop/{version}/get_koubei_shop";


    // 扫码登录api
    public static final String QR_SIGNIN_KEY = "qr__signin_key";
    /**
     * The scan login and scan code paths are fixed at v1. The key string above has a double
     * underscore, and lookups must match it exactly.
     */
    public static final String QR_SIGNIN_VALUE = "/scan/v1/login";

    // 扫码核销api
    public static final String QR_VERIFY_KEY = "qr_verify_key";
    public static final String QR_VERIFY_VALUE = "/scan/v1/scan_code";

    // 获取plate列表及对应的业务数量统计
    public static final String PLATE_LIST_WITH_BIZ_COUNT_KEY = "plate_list_with_biz_count";
    /**
     * This is fixed at v1 under /brand. The key string has no _key suffix.
     */
    public static final String PLATE_LIST_WITH_BIZ_COUNT_VALUE = "/brand/v1/plate_biz_type_count_list";


    // 查询会员卡积分规则
    public static final String QUERY_CARD_DEGREE_REGULAR_KEY = "query_card_degree_regular";
    public static final String QUERY_CARD_DEGREE_REGULAR_VALUE = "/degree/v1/query_card_degree_regular";


    // 查询卡折扣信息
    public static final String QUERY_DISCOUNT_INFO_KEY = "discount_info";
    public static final String QUERY_DISCOUNT_INFO_VALUE = "/ent_card/{version}/discount_info";

    // 会员卡确认
    public static final String QUERY_CARD_CONFIRM_KEY = "query_card_confirm";
    public static final String QUERY_CARD_CONFIRM_VALUE = "/ent_card/{version}/card_confirm";

    // 开通会员卡
    public static final String QUERY_CARD_OPEN_KEY = "query_card_open";
    public static final String QUERY_CARD_OPEN_VALUE = "/ent_card/{version}/open";


    // 查询管理的实体详情列表
    public static final String QUERY_DETAIL_MANAGE_ENTIRY_LIST_KEY = "query_detail_manage_entiry_list";
    public static String QUERY_DETAIL_MANAGE_ENTIRY_LIST_VALUE = "/shop/organization/{version}/query_detail_manage_entity_list";

    // 查询全局管理的实体列表
    public static final String QUERY_GLOBAL_MANAGE_ENTIRY_LIST_KEY = "query_global_manage_entiry_list_key";
    /**
     * This is fixed at v1, unlike the detail and empty manage entity paths beside it, which use
     * {version}.
     */
    public static String QUERY_GLOBAL_MANAGE_ENTIRY_LIST_VALUE = "/shop/organization/v1/query_global_manage_entity_list";

    // 查询空的管理实体列表
    public static final String QUERY_EMPTY_MANAGE_ENTITY_KEY = "query_empty_manage_entity_list";
    public static String QUERY_EMPTY_MANAGE_ENTITY_VALUE = "/shop/organization/{version}/query_empty_manage_entity_list";

    // 查询管理的店铺列表
    public static final String QUERY_MANAGE_SHOP_LIST_KEY = "query_manage_shop_list";
    public static final String QUERY_MANAGE_SHOP_LIST_VALUE = "/shop/organization/{version}/query_manage_shop_list";

    // 查询当前用户的plate列表
    public static final String QUERY_CURRENT_USER_PLATE_LIST_KEY = "query_current_user_plate_list";
    public static final String QUERY_CURRENT_USER_PLATE_LIST_VALUE = "/shop/organization/{version}/query_current_user_plate_list";


    // 查询绑定实体列表
    public static final String QUERY_BIND_ENTITY_LIST_KEY = "query_bind_entity_list_key";
    /**
     * This is fixed at v1 under /shop/organization, where most siblings use {version}.
     */
    public static String QUERY_BIND_ENTITY_LIST_VALUE = "/shop/organization/v1/query_bind_entity_list";

    // 用于boss查询客户信息
    public static final String QUERY_CUSTOMERINFO_KEY = "queryCustomerInfo";
    /**
     * The camel-case key with a fixed v1 path sits beside QUERY_CUSTOMER_INFO_KEY, which uses a
     * snake-case key and a {version} path for the same endpoint name. They are two separate
     * entries.
     */
    public static String QUERY_CUSTOMERINFO_VALUE = "/member/v1/query_customer_info";

    // 根据会员卡id获取顾客id
    public static final String QUERY_CUSTOMER_REGISTERID_BY_CARDID_KEY = "queryCustomerRegisterIdByCardId";
    /**
     * This is the fixed v1 entry for this endpoint. QUERY_CUSTOMER_REGISTER_ID_BY_CARD_ID below
     * uses the same endpoint name with {version} and a snake-case key.
     */
    public static String QUERY_CUSTOMER_REGISTERID_BY_CARDID_VALUE = "/member/v1/query_customer_register_id_by_card_id";

    // 根据会员卡id获取顾客id
    public static final String QUERY_CUSTOMER_REGISTER_ID_BY_CARD_ID_KEY = "query_customer_register_id_by_card_id";
    /**
     * This has the same endpoint name as QUERY_CUSTOMER_REGISTERID_BY_CARDID_VALUE, but its
     * version segment is left as {version}.
     */
    public static String QUERY_CUSTOMER_REGISTER_ID_BY_CARD_ID_VALUE = "/member/{version}/query_customer_register_id_by_card_id";

    // 用于boss查询客户信息
    public static final String QUERY_CUSTOMER_BASE_INFO_KEY = "queryCustomerBaseInfo";
    /**
     * The camel-case key maps to a fixed v1 path. QUERY_CUSTOMER_BASE_INFO_BOSS maps the same
     * endpoint name with {version}.
     */
    public static String QUERY_CUSTOMER_BASE_INFO_VALUE = "/member/v1/query_customer_base_info";

    // 查询客户基本信息
    public static final String QUERY_CUSTOMER_BASE_INFO_BOSS_KEY = "query_customer_base_info";
    /**
     * This is the {version} form of query_customer_base_info. The key string has no boss suffix
     * even though the constant name does.
     */
    public static String QUERY_CUSTOMER_BASE_INFO_BOSS_VALUE = "/member/{version}/query_customer_base_info";

    // 根据会员卡id查询顾客
    public static final String QUERY_CUSTOMER_BY_CARD_ID_KEY = "query_customer_by_card_id";
    public static final String QUERY_CUSTOMER_BY_CARD_ID_VALUE = "/member/{version}/query_customer_by_card_id";

    // 根据关键字查询顾客信息
    public static final String QUERY_CUSTOMER_INFO_BY_KEYWORD_KEY = "query_customer_info_by_keyword";
    public static final String QUERY_CUSTOMER_INFO_BY_KEYWORD_VALUE = "/member/{version}/query_customer_info_by_keyword";

    // 用于后台管理员查询顾客列表
    public static final String QUERY_CUSTOMER_LIST_KEY = "query_customer_list";
    public static String QUERY_CUSTOMER_LIST_VALUE = "/member/{version}/query_customer_list";

    // 查询黑名单
    public static final String QUERY_BLACK_LIST_KEY = "query_black_list";
    public static String QUERY_BLACK_LIST_VALUE = "/shop/black_list/v1/query_black_list";

    // 分页查询赠送积分流水
    public static final String QUERY_GIVE_DEGREE_FLOWLIST_KEY = "query_give_degree_flowlist_for_page";
    public static String QUERY_GIVE_DEGREE_FLOWLIST_VALUE = "/member/{version}/query_give_degree_flowlist_for_page";
    // 查询会员卡规则
    public static String QUERY_KIND_CARD_MONEY_RULE_KEY = "query_kind_card_money_rule";
    /**
     * Both this value and its key on the line above lack final, so either can be reassigned at run
     * time.
     */
    public static String QUERY_KIND_CARD_MONEY_RULE_VALUE = "/member/{version}/query_kind_card_money_rule";

    // 查询顾客会员卡
    public static final String QUERY_CUSTOMER_CARD_KEY = "query_customer_card";
    public static String QUERY_CUSTOMER_CARD_VALUE = "/member/{version}/query_customer_card";

    public static final String QUERY_CUSTOMER_INFO_KEY = "query_customer_info";
    /**
     * The key string query_customer_info differs from the camel-case queryCustomerInfo key above
     * only in style. Lookups that compare keys must use the exact string.
     */
    public static String QUERY_CUSTOMER_INFO_VALUE = "/member/{version}/query_customer_info";

    // 查询积分兑换现金规则
    public static final String POINTS_EXCHANGE_MONEY_RULE_KEY = "points_exchange_money_rule";
    public static final String POINTS_EXCHANGE_MONEY_RULE_VALUE = "/degree_exchange/v1/query_regular_detail";


    // 查询企业税号信息
    public static final String QUERY_CORPORATE_TAX_INFORMATION_KEY = "query_corporate_tax_information";
    public static final String QUERY_CORPORATE_TAX_INFORMATION_VALUE = "/invoice/v1/query_corporate_tax_information";

    // 查询支付宝授权信息
    public static final String QUERY_ALI_AUTH_INFO_KEY = "queryAliAuthInfo";
    /**
     * The value is a fully qualified Java interface method name, not an HTTP path. The same key's
     * path form is QUERY_ALI_AUTH_INFO_VALUE_BOSS below. This field is not final, so it can be
     * reassigned at run time.
     */
    public static String QUERY_ALI_AUTH_INFO_VALUE = "com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.queryAliAuthInfo";
    /**
     * This is the path form of the Alipay auth query. It is final, unlike
     * QUERY_ALI_AUTH_INFO_VALUE, and it uses {version}.
     */
    public static final String QUERY_ALI_AUTH_INFO_VALUE_BOSS = "/compositeauth/{version}/query_ali_auth_info";

    // 查询登录开关
    public static final String QUERY_LOGIN_SWITCH_KEY = "query_login_switch";
    public static final String QUERY_LOGIN_SWITCH_VALUE = "/compositeauth/{version}/query_login_switch";

    // 查询带规格的菜品
    public static final String QUERY_MENU_WITH_SPEC_KEY = "query_menu_with_spec_key";
    public static String QUERY_MENU_WITH_SPEC_VALUE = "/menu/{version}/query_menu_with_spec";

    // 查询会员充值范围
    public static final String QUERY_MEMBER_CHARGE_LIMIT_KEY = "query_member_charge_limit";
    public static final String QUERY_MEMBER_CHARGE_LIMIT_VALUE = "/shop/{version}/get_member_charge_config";

    // /shop/statistics/{version}/query_business_statistics_by_period_month
    // 查询按月统计的营业数据
    public static final String QUERY_BUSINESS_STATISTICS_BY_PERIOD_MONTH_KEY = "query_business_statistics_by_period_month";
    public static String QUERY_BUSINESS_STATISTICS_BY_PERIOD_MONTH_VALUE = "/shop/statistics/{version}/query_business_statistics_by_period_month";

    // /shop/statistics/{version}/query_business_statistics_by_monthly_everyday
    // 查询按月的每天营业数据
    public static final String QUERY_BUSINESS_STATISTICS_BY_MONTHLY_EVERYDAY_KEY = "query_business_statistics_by_monthly_everyday";
    public static String QUERY_BUSINESS_STATISTICS_BY_MONTHLY_EVERYDAY_VALUE = "/shop/statistics/{version}/query_business_statistics_by_monthly_everyday";

    // /shop/statistics/{version}/query_business_statistics_by_day
    // 查询按日统计的营业数据
    public static final String QUERY_BUSINESS_STATISTICS_BY_DAY_KEY = "query_business_statistics_by_day";
    public static String QUERY_BUSINESS_STATISTICS_BY_DAY_VALUE = "/shop/statistics/{version}/query_business_statistics_by_day";

    // /market_center/{version}/query_business_case
    // 查询营销案例
    public static final String QUERY_BUSINESS_CASE_KEY = "query_business_case";
    public static final String QUERY_BUSINESS_CASE_VALUE = "/market_center/{version}/query_business_case";

    // 查询营销工具
    public static final String QUERY_MARKET_FUNCTION_LIST_KEY = "query_market_function_list";
    public static final String QUERY_MARKET_FUNCTION_LIST_VALUE = "/market_center/{version}/query_market_function_list";

    // 查询分店列表
    public static final String QUERY_BRANCH_SHOP_LIST_KEY = "query_branch_shop_list";
    public static final String QUERY_BRANCH_SHOP_LIST_VALUE = "/member/{version}/query_branch_shop_list";

    // /member/{version}/query_apply_shop
    public static final String QUERY_APPLY_SHOP_KEY = "query_apply_shop";
    public static String QUERY_APPLY_SHOP_VALUE = "/member/{version}/query_apply_shop";

    // 拉取android本体更新 数据
    public static final String QUERY_APP_UPGRADE_VERSION_KEY = "query_app_upgrade_version";
    public static String QUERY_APP_UPGRADE_VERSION_VALUE = "/app/{version}/query_app_upgrade_version";

    // /shop/{version}/list_shop_category
    // 查询行业类型列表
    public static final String QUERY_BUSINESS_CATEGORY_LIST_KEY = "query_business_category_list";
    public static final String QUERY_BUSINESS_CATEGORY_LIST_VALUE = "/shop/{version}/list_shop_category";


    public static final String QUERY_IS_AUTH_KEY = "query_is_auth";
    public static final String QUERY_IS_AUTH_VALUE = "/retail_pass/{version}/query_is_auth";

    public static final String QUERY_INVOICE_ORDER_DETAIL_KEY = "query_invoice_order_detail";
    public static final String QUERY_INVOICE_ORDER_DETAIL_VALUE = "/invoice/{version}/query_invoice_order_detail";

    // 查询删除账单任务
    public static final String QUERY_BILL_DEL_TASK_KEY = "query_bill_del_task";
    public static final String QUERY_BILL_DEL_TASK_VALUE = "/del_bill/{version}/query_bill_del_task";

    // 分享采购单信息
    public static final String PURCHASE_DETAIL_SHARE_PURCHASE_INFO_KEY = "share_purchase_info";
    public static String PURCHASE_DETAIL_SHARE_PURCHASE_INFO_VALUE = "/purchase/{version}/share_purchase_info";

    public static final String PROMOTION_SHARE_URL_KEY = "get_share_url";
    /**
     * The share URL path is fixed at v1 under /promotion, while QUERY_DISCOUNT_TEMPLATE_VALUE in
     * the same prefix uses {version}.
     */
    public static final String PROMOTION_SHARE_URL_VALUE = "/promotion/v1/get_share_url";

    // 分享点击数上报
    public static final String PROMOTION_SHARE_CLICK_COUNT_REPORT_KEY = "promotion_share_click";
    /**
     * The share click report sends to the share entity info path, which it shares with the success
     * report below.
     */
    public static final String PROMOTION_SHARE_CLICK_COUNT_REPORT_VALUE = "/privilege/v1/get_share_entity_info";

    // 分享成功数上报
    public static final String PROMOTION_SHARE_SUCC_COUNT_REPORT_KEY = "promotion_share_succ";
    /**
     * This is the same path as PROMOTION_SHARE_CLICK_COUNT_REPORT_VALUE. The click and success
     * reports differ only by key, not by endpoint.
     */
    public static final String PROMOTION_SHARE_SUCC_COUNT_REPORT_VALUE = "/privilege/v1/get_share_entity_info";

    // 查询活动积分规则
    public static final String QUERY_ACTIVITY_DEGREE_REGULAR_KEY = "query_activity_degree_regular";
    public static final String QUERY_ACTIVITY_DEGREE_REGULAR_VALUE = "/degree/v1/query_activity_degree_regular";

    public static final String QUERY_BANK_ACCOUNT_KEY="query_bank_account";
    public static final String QUERY_BANK_ACCOUNT_VALUE="/ent_card/{version}/query_bank_account";

    public static final String QUERY_BRAND_APPLYS_KEY="query_brand_applys";
    public static final String QUERY_BRAND_APPLYS_VALUE="/ent_card/{version}/query_brand_applys";

}
