package elnolin.share.service.business;

/**
 * API endpoint key and path constants covering finance audit and subject calls through to shop,
 * member, goods and group purchase lookups.
 */
public class ApiServiceConstants {

    /**
     * 审核通过
     */
    public static String FIN_AUDIT_PASS_AUDIT_VALUE = "/fin/audit/{version}/pass_audit";

    /**
     * 反审核
     */
    public static final String FIN_AUDIT_REVERSE_AUDIT_KEY = "reverse_audit";
    /**
     * This value and most other FIN_* and GET_* paths are plain static, not final, so any code can
     * reassign them at runtime and every later reader sees the new path. All the _KEY strings are
     * final.
     */
    public static String FIN_AUDIT_REVERSE_AUDIT_VALUE = "/fin/audit/{version}/reverse_audit";

    /**
     * 保存审核流水
     */
    public static final String FIN_AUDIT_SAVE_AUDIT_DETAIL_LIST_KEY = "save_audit_detail_list";
    public static String FIN_AUDIT_SAVE_AUDIT_DETAIL_LIST_VALUE = "/fin/audit/{version}/save_audit_detail_list";

    /**
     * 获取科目设置信息
     */
    public static final String FIN_SUBJECT_GET_SUBJECT_CONF_INFO_KEY = "get_subject_conf_info";
    public static String FIN_SUBJECT_GET_SUBJECT_CONF_INFO_VALUE = "/fin/subject/{version}/get_subject_conf_info";

    /**
     * 获取会计科目类型
     */
    public static final String FIN_SUBJECT_GET_SUBJECT_TYPE_LIST_KEY = "get_subject_type_list";
    public static String FIN_SUBJECT_GET_SUBJECT_TYPE_LIST_VALUE = "/fin/subject/{version}/get_subject_type_list";

    /**
     * 保存设置信息
     */
    public static final String FIN_SUBJECT_SAVE_SUBJECT_INFO_KEY = "save_subject_conf";
    public static String FIN_SUBJECT_SAVE_SUBJECT_INFO_VALUE = "/fin/subject/{version}/save_subject_conf";

    /**
     * 获取功能收藏
     */
    public static final String FUNCTION_COLLECTION_KEY = "function_collection";
    public static final String FUNCTION_COLLECTION_VALUE = "/homepage/{version}/function_collection";

    /**
     * 获取预订设置
     */
    public static final String GAIN_RESERVE_SET_KEY = "gain_reserve_set";
    public static final String GAIN_RESERVE_SET_VALUE = "/reserve_set/{version}/gain_reserve_set";





    /**
     * 获取chain下的子账户
     */
    public static final String GET_ACCOUNT_LIST_KEY = "get_chain_account_list";
    /**
     * The route is brand_index, not a chain account list path, so search callers by this constant
     * rather than by the key text.
     */
    public static final String GET_ACCOUNT_LIST_VALUE = "/oasis_plan/{version}/brand_index";

    /**
     * 获取短信余额
     */
    public static final String GET_ACCOUNT_SMS_NUM_KEY = "getAccountSmsNum";
    /**
     * This key is camelCase, unlike the snake_case keys around it. Key strings are matched exactly
     * as written.
     */
    public static String GET_ACCOUNT_SMS_NUM_VALUE="/sms/{version}/get_account_sms_num";






    /**
     * 商品主数据 获取菜品详情
     */
    public static final String GET_GOODS_DETAIL_KEY = "get_goods_detail";
    public static String GET_GOODS_DETAIL_VALUE = "/goods/{version}/get_goods_detail";





    /**
     * 商品主数据 获取菜品明细列表
     */
    public static final String GET_GOODS_LIST_KEY = "get_goods_list";
    public static String GET_GOODS_LIST_VALUE = "/goods/{version}/get_goods_list";
    /**
     * 获取商品类型列表
     */
    public static final String GET_GOODS_CATEGORY_LIST_KEY = "get_goods_category_list";
    public static String GET_GOODS_CATEGORY_LIST_VALUE = "/category/{version}/get_goods_category_list";
    /**
     * 获取商品类型详情
     */
    public static final String GET_CATEGORY_DETAIL_KEY = "get_category_detail";
    public static String GET_CATEGORY_DETAIL_VALUE = "/category/{version}/get_category_detail";
    /**
     * 去获取自由单位列表
     */
    public static final String GET_GOODS_UNIT_LIST_KEY = "get_goods_unit_list";
    public static String GET_GOODS_UNIT_LIST_VALUE = "/goods/{version}/get_goods_unit_list";
    
    /**
     * 获取所有菜品类型主数据 带分页
     */
    public static final String GET_CATEGORY_LIST_KEY = "get_category_list";
    public static String GET_CATEGORY_LIST_VALUE = "/category/{version}/get_category_list";

    /**
     * 支付宝支付
     */
    public static final String GET_ALIPAY_PAYMENT_KEY = "get_alipay_payment";
    public static String GET_ALIPAY_PAYMENT_VALUE = "/pay/alipay/{version}/get_alipay_payment";

    /**
     * 获取调拨商品明细
     */
    public static final String GET_ALLOCATION_GOODS_DETAIL_KEY = "allocation_get_allocation_goods_detail";
    public static String GET_ALLOCATION_GOODS_DETAIL_VALUE = "/allocation/{version}/get_allocation_goods_detail";

    /**
     * 获取汇总页面接口
     */
    public static final String GET_COMPOSITE_BIZ_INFO_KEY = "get_composite_biz_info";
    public static final String GET_COMPOSITE_BIZ_INFO_VALUE = "/homepage/{version}/get_composite_biz_info";

    /**
     * 获取全部菜品
     */
    public static final String GET_ALL_MENUS_KEY = "get_all_menus";
    public static String GET_ALL_MENUS_VALUE = "/menu_repeat_warn/{version}/get_all_menus";


    /**
     * 获取分店列表
     */
    public static final String GET_BRANCH_LIST_KEY = "get_branch_list";
    /**
     * The branch list is served by the member level settings query path, so a change to that route
     * also changes what this constant reaches.
     */
    public static final String GET_BRANCH_LIST_VALUE = "/member_privilege/{version}/query_plate_member_level_settings";

    /**
     * 获取分店平板会员权益设置
     */
    public static final String GET_BRANCH_MEMBER_PRIVILEGE_INFO_KEY = "get_branch_member_privilege_info";
    public static final String GET_BRANCH_MEMBER_PRIVILEGE_INFO_VALUE = "/member_privilege/{version}/plate_member_privilege_detail";

    /**
     * 获取分店的版本信息
     */
    public static final String GET_BRANCH_PLATE_TYPE_LIST_KEY = "get_branch_plate_type_list";
    /**
     * The branch version info comes from the chain shop filter route.
     */
    public static final String GET_BRANCH_PLATE_TYPE_LIST_VALUE = "/chain/{version}/get_shop_filter";


    /**
     * 获取电子钱包流水
     */
    public static final String GET_CHANGED_ACCOUNT_KEY = "get_changed_account";
    public static final String GET_CHANGED_ACCOUNT_VALUE = "/wallet/{version}/history";


    /**
     * 获取省份与城市
     */
    public static final String GET_ALL_PROVINCE_KEY = "get_province";
    public static final String GET_ALL_PROVINCE_VALUE = "/pay/area/{version}/get_province";
    /**
     * This key is "get_cities". GET_CITIES_KEY further down is "get_Cities", which differs only in
     * letter case. A case-insensitive lookup would merge the two, even though one path is under
     * /pay/area and the other under /pay/bank.
     */
    public static final String GET_CITIES_2_KEY = "get_cities";
    public static final String GET_CITIES_2_VALUE = "/pay/area/{version}/get_cities";

    /**
     * 获取详情
     */
    public static final String GET_BY_MEMBER_ID_KEY = "get_by_member_id";
    public static String GET_BY_MEMBER_ID_VALUE = "/auth/{version}/get_by_member_id";

    /**
     * 获取所有银行卡列表
     */
    public static final String GET_BANKS_KEY = "get_Banks";
    /**
     * The key "get_Banks" has a capital B and is kept exactly as written.
     */
    public static String GET_BANKS_VALUE = "/pay/bank/{version}/get_banks";
    public static final String GET_CITIES_KEY = "get_Cities";
    /**
     * This is the bank-side city list. The area-side list is GET_CITIES_2_VALUE, whose key differs
     * from this one only by the capital C.
     */
    public static String GET_CITIES_VALUE = "/pay/bank/{version}/get_cities";


    /**
     * 获取会员卡权益设置
     */
    public static final String GET_CARD_PRIVILEGE_LIST_KEY = "get_card_privilege_list";
    /**
     * The last segment ends in a capital L ("List"). URI paths are case-sensitive, so the spelling
     * must stay as it is.
     */
    public static final String GET_CARD_PRIVILEGE_LIST_VALUE = "/member_privilege/{version}/get_card_privilege_List";
    /**
     * 获取优惠券权益设置
     */
    public static final String GET_COUPON_PRIVILEGE_KEY = "get_coupon_privilege";
    public static final String GET_COUPON_PRIVILEGE_VALUE = "/member_privilege/{version}/get_coupon_privilege";
    /**
     * 获取积分兑换列表
     */
    public static final String GET_GIFT_KEY = "get_gift";
    public static String GET_GIFT_VALUE = "/member_card/{version}/get_gift";
    /**
     * 获取会员生日权益设置
     */
    public static final String GET_BIRTHDAY_PRIVILEGE_KEY = "get_birthday_privilege";
    public static final String GET_BIRTHDAY_PRIVILEGE_VALUE = "/member_privilege/{version}/get_birthday_privilege";
    /**
     * 获取自定义权益设置
     */
    public static final String GET_CUSTOM_PRIVILEGE_KEY = "get_custom_privilege_list";
    public static final String GET_CUSTOM_PRIVILEGE_VALUE = "/member_privilege/{version}/get_custom_privilege_list";
    /**
     * 获取充值套餐ID
     */
    public static final String GET_CHARGE_PLAN_ID_KEY = "get_charge_plan_id";
    public static final String GET_CHARGE_PLAN_ID_VALUE = "/grade/{version}/get_charge_plan_id";


    /**
     * 根据brandID获取信息
     */
    public static final String GET_BRAND_BY_ID_KEY = "get_brand_by_id";
    /**
     * This path has no {version} placeholder. It is fixed at v1 and stays unchanged wherever
     * {version} is substituted.
     */
    public static final String GET_BRAND_BY_ID_VALUE = "/shop/organization/v1/get_brand";

    /**
     * 从后台拿到当前时间
     */
    public static final String GET_CURRENT_TIME_KEY = "get_current_time";
    /**
     * This value is a fully qualified interface method name, not a slash path.
     * GET_CURRENT_TIME_VALUE_BOSS below holds the HTTP route for reading the server time.
     */
    public static final String GET_CURRENT_TIME_VALUE = "com.ralsalor.soa.boss.center.base.service.ISystemService.getCurrentTime";

    /**
     * boss移动端获取服务器时间
     */
    public static final String GET_CURRENT_TIME_VALUE_BOSS = "/system/{version}/get_current_time";
    /**
     * 根据等级Id获取详细信息
     */
    public static final String GET_ENTITY_GRADE_DETAIL_KEY = "get_entity_grade_detail";
    public static final String GET_ENTITY_GRADE_DETAIL_VALUE = "/grade/{version}/get_entity_grade_detail";
    /**
     * 获取口碑授权地址
     */
    public static final String GET_BOSS_GRANT_URL_KEY = "get_boss_grant_url";
    /**
     * The route is the koubei auth URL call under /boss, though the constant and key say boss
     * grant URL.
     */
    public static final String GET_BOSS_GRANT_URL_VALUE = "/boss/{version}/get_koubei_auth_url";
    /**
     * 获取关联店铺概要
     */
    public static final String GET_LINK_FIRE_SHOP_KEY = "get_link_fire_shop";
    /**
     * The linked shop overview is read from the shop summary route.
     */
    public static final String GET_LINK_FIRE_SHOP_VALUE = "/shop/{version}/get_shop_summary";
    /**
     * 获取C端店铺列表
     */
    public static final String GET_FIRE_SHOP_LIST_KEY = "get_fire_shop_list";
    /**
     * The client-side shop list maps to list_own_shop.
     */
    public static final String GET_FIRE_SHOP_LIST_VALUE = "/shop/{version}/list_own_shop";
    /**
     * 获取每日统计
     */
    public static final String GET_DEGREE_STATISTIC_KEY = "get_degree_statistics_daily";
    public static String GET_DEGREE_STATISTIC_VALUE = "/member/{version}/get_degree_statistics_daily";
    /**
     * 获取流水
     */
    public static final String GET_DEGREE_FLOW_KEY = "get_degree_flow";
    public static String GET_DEGREE_FLOW_VALUE = "/member/{version}/get_degree_flow";
    /**
     * 通过Id获取信息
     */
    public static final String GET_CUSTOMER_REGISTER_BY_ID_KEY = "getCustomerRegisterById";
    public static String GET_CUSTOMER_REGISTER_BY_ID_VALUE = "/permission/{version}/get_customer_register_by_id";
    /**
     * 查询是否已授权
     */
    public static final String GET_HAS_AUTHORIZED_KEY = "get_has_authorized";
    /**
     * The authorization check uses the is_authorized_pass route.
     */
    public static final String GET_HAS_AUTHORIZED_VALUE = "/boss/{version}/is_authorized_pass";
    /**
     * 获取店铺列表
     */
    public static final String GET_FIN_SHOP_LIST_KEY = "fin_shop_list";
    public static String GET_FIN_SHOP_LIST_VALUE = "/shop/{version}/fin_shop_list";
    /**
     * 获取权限列表
     */
    public static final String GET_FUNCTION_LIST_KEY = "get_function_list";
    public static String GET_FUNCTION_LIST_VALUE = "/shop/employee/{version}/get_function_list";
    /**
     * 获取品牌短信接收人
     */
    public static final String GET_BRAND_SMS_RECEIVER_KEY = "get_brand_sms_receiver";
    public static final String GET_BRAND_SMS_RECEIVER_VALUE = "/memberstat/{version}/get_brand_sms_receiver";
    /**
     * 获取商品头、尾，促销图片
     */
    public static final String GET_GOODS_HEADER_FOOTER_IMAGE_KEY = "get_goods_header_footer_image_key";
    /**
     * The key string itself ends in "_key", and the route is the generic item query, not an
     * image-specific path.
     */
    public static final String GET_GOODS_HEADER_FOOTER_IMAGE_VALUE = "/item/{version}/query_items";
    /**
     * 获取配置详情
     */
    public static final String GET_CONFIG_KEY = "get_config";
    public static String GET_CONFIG_VALUE = "/boss/{version}/get_config";
    /**
     * 获取积分兑换赠品列表
     */
    public static final String GET_GIFT_LIST_KEY = "get_integral_gift_list";
    /**
     * The points gift list uses the short /gift/{version}/list route. Its key is
     * "get_integral_gift_list", not "get_gift", which belongs to GET_GIFT_KEY.
     */
    public static final String GET_GIFT_LIST_VALUE = "/gift/{version}/list";
    /**
     * 获取口碑菜单开始时间
     */
    public static final String GET_KOUBEI_MENU_STARTTIME_KEY = "get_koubei_menu_startTime";
    public static final String GET_KOUBEI_MENU_STARTTIME_VALUE = "/koubei/{version}/get_koubei_menu_startTime";
    /**
     * 获取公众号列表
     */
    public static final String GET_LIST_KEY = "get_list";
    /**
     * The key "get_list" is generic. Only the path ties it to the official account list.
     */
    public static final String GET_LIST_VALUE = "/wx_official_account/{version}/get_list";
    /**
     * 口碑KIND列表
     */
    public static final String GET_KINDS_KEY = "get_kinds";
    public static final String GET_KINDS_VALUE = "/koubei_promo/{version}/get_kinds";
    /**
     * 获取分类菜单打印设置
     */
    public static final String GET_KIND_MENU_PRINT_SETTINGS_KEY = "get_kind_menu_print_settings";
    public static final String GET_KIND_MENU_PRINT_SETTINGS_VALUE = "/cash/{version}/get_kind_menu_print_settings";
    /**
     * 获取支付方式列表
     */
    public static final String GET_KIND_PAY_LIST_KEY = "get_kind_pay_list";
    /**
     * The payment method list maps to list_kind_pay. The brand variant below uses
     * list_kind_pay_from_chain.
     */
    public static final String GET_KIND_PAY_LIST_VALUE = "/kind_pay/{version}/list_kind_pay";

    /**
     * 查看品牌支付方式
     */
    public static final String GET_KIND_PAY_LIST_FROM_BRAND_KEY = "get_kind_pay_list_from_brand";
    public static final String GET_KIND_PAY_LIST_FROM_BRAND_VALUE = "/kind_pay/{version}/list_kind_pay_from_chain";
    /**
     * 获取口碑关联店铺列表
     */
    public static final String GET_KOUBEI_SHOP_LIST_KEY = "get_koubei_shop_list";
    public static final String GET_KOUBEI_SHOP_LIST_VALUE = "/shop/{version}/list_linked_shop";
    /**
     * 口碑获取企业店铺
     */
    public static final String GET_KOUBEI_MANAGE_SHOP_LIST_KEY = "get_koubei_manage_shop_list";
    public static final String GET_KOUBEI_MANAGE_SHOP_LIST_VALUE = "/shop/{version}/list_koubei_shop";
    /**
     * 获取配送价格列表
     */
    public static final String GET_DISTRIBUTION_PRICE_LIST_KEY = "get_distribution_price_list";
    public static final String GET_DISTRIBUTION_PRICE_LIST_VALUE = "/takeout/{version}/get_distribution_price_list";
    /**
     * 获取配送信息
     */
    public static final String GET_DELIVERY_SETTINGS_KEY = "get_delivery_settings";
    public static final String GET_DELIVERY_SETTINGS_VALUE = "/takeout/{version}/get_delivery_settings";

    /**
     * 获取员工列表
     */
    public static final String GET_EMPLOYEE_LIST_KEY = "get_employee_list";
    /**
     * The employee list is served by the list_all_user route under /user.
     */
    public static final String GET_EMPLOYEE_LIST_VALUE = "/user/{version}/list_all_user";


    /**
     * 获取营销案例
     */
    public static final String GET_BUSINESS_CASE_KEY = "get_business_case";
    public static final String GET_BUSINESS_CASE_VALUE = "/market_center/{version}/get_business_case";

    /**
     * 获取购买地址
     */
    public static final String GET_BUY_URL_KEY = "get_buy_url";
    /**
     * Unlike its key, this path is protected. Only this package and subclasses can read it.
     */
    protected static final String GET_BUY_URL_VALUE = "/seat/{version}/get_buy_url";

    /**
     * 获取国家信息
     */
    public static final String GET_COUNTRY_INFO_KEY = "get_country_info";
    /**
     * Country info comes from the login init data route, which can return more than country data.
     */
    public static final String GET_COUNTRY_INFO_VALUE = "/init/login/{version}/get_init_data";
    /**
     * 获取启动图
     */
    public static final String GET_LAUNCH_IMAGE_KEY = "get_launch_image";
    public static final String GET_LAUNCH_IMAGE_VALUE = "/mg/launch/{version}/get_launch_image";

    /**
     * 获取满赠活动列表接口
     */
    public static final String GET_FULL_DISCOUNT_LIST_KEY = "get_full_discount_list";
    /**
     * The name ends in _BOSS_VALUE and does not mirror GET_FULL_DISCOUNT_LIST_KEY, so a search for
     * the key's name alone will not find it.
     */
    public static final String GET_FULL_DISCOUNT_LIST_BOSS_VALUE = "/full_discount/{version}/get_full_discount_list";

    /**
     * 获取费率
     */
    public static final String GET_FEE_PLANS_KEY = "get_fee_plans";
    /**
     * This path is fixed at v1 with no {version} placeholder. It shares the /setting/fee_plan/v1
     * prefix with the fee area path below.
     */
    public static final String GET_FEE_PLANS_VALUE= "/setting/fee_plan/v1/get_fee_plans";

    /**
     * 获取费率区域
     */
    public static final String GET_FEE_AREAS_KEY = "get_fee_areas";
    /**
     * The route segment is get_areas, not get_fee_areas as the key reads.
     */
    public static final String GET_FEE_AREAS_VALUE = "/setting/fee_plan/v1/get_areas";

    /**
     * 获取标签库列表
     */
    public static final String GET_LABELS_KEY = "intelligence_get_labels";
    public static final String GET_LABELS_VALUE = "/intelligence/{version}/get_labels";
    /**
     * 获取标签基本设置
     */
    public static final String GET_LABEL_CONFIGS_KEY = "get_label_configs";
    public static final String GET_LABEL_CONFIGS_VALUE = "/intelligence/{version}/get_label_configs";

    /**
     * 获取空标签列表
     */
    public static final String GET_EMPTY_LABELS_KEY = "get_empty_labels";
    public static final String GET_EMPTY_LABELS_VALUE = "/intelligence/{version}/get_empty_labels";


    /**
     * 获取小程序基本信息
     */
    public static final String GET_BASE_INFO_KEY = "get_base_info";
    /**
     * This path is fixed at v1. GET_AUTH_URL_VALUE, in the same /mini_program group, does take
     * {version}.
     */
    public static final String GET_BASE_INFO_VALUE = "/mini_program/v1/get_base_info";

    /**
     * 获取商场店铺筛选条件
     */
    public static final String GET_MALL_SHOP_FILTERS_KEY = "get_shop_filters";
    /**
     * This path is fixed at v1. Its key "get_shop_filters" is plural, unlike the chain route
     * get_shop_filter.
     */
    public static final String GET_MALL_SHOP_FILTERS_VALUE = "/mall/v1/get_shop_filters";

    /**
     * 获取营销活动类型信息
     */
    public static final String GET_ACTIVITY_ENTITYS_KEY = "get_activity_entitys";
    public static final String GET_ACTIVITY_ENTITYS_VALUE = "/one_pay_activity/{version}/get_activity_entitys";


    /**
     * 获取申请支付信息
     */
    public static final String GET_APPLY_PAY_INFO_KEY = "get_apply_pay_info";
    public static final String GET_APPLY_PAY_INFO_VALUE = "/pay/online/{version}/get_apply_pay_info";


    /**
     * 获取可选菜谱
     */
    public static final String GET_CHAIN_SELECTABLE_MULTI_MENUS_KEY = "chain_get_selectable_menus";
    public static final String GET_CHAIN_SELECTABLE_MULTI_MENUS_VALUE = "/chain_menu/{version}/get_selectable_menus";


    /**
     * 获取菜谱
     */
    public static final String GET_CHAIN_MULTI_MENUS_KEY = "get_chain_menus";
    public static final String GET_CHAIN_MULTI_MENUS_VALUE = "/chain_menu/{version}/get_menus";


    /**
     * 获取菜品
     */
    public static final String GET_CHAIN_MENU_ITEM_KEY = "get_chain_menu_item";
    public static final String GET_CHAIN_MENU_ITEM_VALUE = "/chain_menu/{version}/get_menu_item";


    /**
     * 多店铺获取多个menuItems
     */
    public static final String GET_CHAIN_MENU_ITEMS_KEY = "get_chain_menu_items";
    public static final String GET_CHAIN_MENU_ITEMS_VALUE = "/chain_menu/{version}/get_menu_items";

    /**
     * 多店铺获取可选菜品
     */
    public static final String GET_CHAIN_SELECTABLE_ITEMS_KEY = "/chain_get_selectable_items";
    /**
     * This key begins with a slash, unlike every other key, and a lookup must include that slash
     * to match.
     */
    public static final String GET_CHAIN_SELECTABLE_ITEMS_VALUE = "/chain_menu/{version}/get_selectable_items";


    /**
     * 获取一个品牌旗下所有店铺的微信公众号
     */
    public static final String GET_CHAIN_WECHAT_LIST_KEY = "get_chain_wechat_list";
    public static final String GET_CHAIN_WECHAT_LIST_VALUE = "/wechat/{version}/get_chain_wechat_list";

    /**
     * 品牌菜谱查询个性化
     */
    public static final String GET_CHAIN_MENU_INDIVIDUALIZATION_LIST_KEY = "get_chain_menu_individualization_list";
    public static final String GET_CHAIN_MENU_INDIVIDUALIZATION_LIST_VALUE = "/skin_menu/{version}/get_chain_menu_individualization_list";

    /**
     * 获取协议
     */
    public static final String GET_AGREEMENT_KEY = "get_agreement";
    public static final String GET_AGREEMENT_VALUE = "/agreement/{version}/get_agreement";


    /**
     * 获取云Pos自动升级版本信息
     */
    public static final String GET_CASH_VERSION_KEY = "get_cash_version";
    /**
     * The cloud POS upgrade info is read from query_cash_app_upgrade_version under /app.
     */
    public static final String GET_CASH_VERSION_VALUE = "/app/{version}/query_cash_app_upgrade_version";

    /**
     * 获取配置列表
     */
    public static final String GET_CONFIG_LIST_KEY = "CONFIG_LIST";
    /**
     * This key is upper case ("CONFIG_LIST"), like the two warehouse keys below. The chain config
     * path differs from the brand-issued list_config_from_chain.
     */
    public static final String GET_CONFIG_LIST_VALUE = "/chain/{version}/config_list";

    /**
     * 获取品牌下发的配置
     */
    public static final String GET_CONFIG_FORM_CHAIN_KEY = "get_config_from_chain";
    public static final String GET_CONFIG_FORM_CHAIN_VALUE = "/chain/{version}/list_config_from_chain";

    /**
     * 获取通道
     */
    public static final String GET_AISLE_KEY = "GET_AISLE";
    /**
     * The key is upper case and is matched exactly as written.
     */
    public static final String GET_AISLE_VALUE = "/warehouse/{version}/get_aisle";


    /**
     * 获取货架
     */
    public static final String GET_AISLE_SHELF_KEY = "GET_AISLE_SHELF";
    public static final String GET_AISLE_SHELF_VALUE = "/warehouse/{version}/get_aisle_shelf";

    /**
     * 获取状态和计税模式
     */
    public static final String GET_CONF_STATUS_AND_TAX_MODE_KEY = "get_status_and_tax_mode";
    public static String GET_CONF_STATUS_AND_TAX_MODE_VALUE = "/fin/conf/{version}/get_status_and_tax_mode";

    /**
     * 查询设置信息
     */
    public static final String GET_CONF_KEY = "get_conf";
    public static String GET_CONF_VALUE = "/fin/conf/{version}/get_conf";


    /**
     * 获取绑定店铺详情
     */
    public static final String GET_BIND_SHOP_DETAIL_KEY = "getBindShopDetail";
    /**
     * Both the key and the last path segment are camelCase under /permission. The boss variant
     * below uses snake_case under /auth, so the two constants are not interchangeable.
     */
    public static String GET_BIND_SHOP_DETAIL_VALUE = "/permission/{version}/getBindShopDetail";
    /**
     * boss获取绑定店铺详情
     */
    public static final String GET_BIND_SHOP_DETAIL_BOSS_KEY = "get_bind_shop_detail";
    /**
     * This is the /auth counterpart of the permission bind shop detail path above.
     */
    public static String GET_BIND_SHOP_DETAIL_BOSS_VALUE = "/auth/{version}/get_bind_shop_detail";
    /**
     * 获取团购列表
     */
    public static final String GET_GROUP_PURCHASE_LIST_KEY = "get_group_purchase_list";
    public static String GET_GROUP_PURCHASE_LIST_VALUE = "/group_purchase/{version}/get_group_purchase_list";
    /**
     * 获取团购详情
     */
    public static final String GET_GROUP_PURCHASE_DETAIL_KEY = "get_group_purchase_detail";
    public static String GET_GROUP_PURCHASE_DETAIL_VALUE = "/group_purchase/{version}/get_group_purchase_detail";
    /**
     * 获取团购商品信息
     */
    public static final String GET_GROUP_PURCHASE_GOODS_LIST_KEY = "get_group_goods_list";
    public static String GET_GROUP_PURCHASE_GOODS_LIST_VALUE = "/group_purchase/{version}/get_group_goods_list";
    /**
     * 获取团购商品明细
     */
    public static final String GET_GROUP_PURCHASE_GOODS_DETAIL_LIST_KEY = "get_group_purchase_goods_detail";
    public static String GET_GROUP_PURCHASE_GOODS_DETAIL_LIST_VALUE = "/group_purchase/{version}/get_group_goods_detail";
    /**
     * 团购导出模板
     */
    public static final String GET_GROUP_PURCHASE_EXPORT_LIST_KEY = "group_purchase_export_group_purchase";
    public static String GET_GROUP_PURCHASE_EXPORT_LIST_VALUE = "/group_purchase/{version}/export_group_purchase";
    /**
     * 获取团购记录列表
     */
    public static final String GET_GROUP_PURCHASE_RECORD_DETAIL_LIST_KEY = "group_purchase_get_group_record_list";
    public static String GET_GROUP_PURCHASE_RECORD_DETAIL_LIST_VALUE = "/group_purchase/{version}/get_group_record_list";

    /**
     * 获取微信授权地址
     */
    public static final String GET_AUTH_URL_KEY = "get_wechat_auth_url";
    public static final String GET_AUTH_URL_VALUE = "/mini_program/{version}/get_wechat_auth_url";

    /**
     * 获取播报设置
     */
    public static final String GET_BROADCAST_SETTING_KEY = "get_broadcast_setting";
    /**
     * This path is fixed at v1 with no {version} placeholder.
     */
    public static final String GET_BROADCAST_SETTING_VALUE = "/voice_setting/v1/get_broadcast_setting";

    /**
     * 获取免费消息
     */
    public static final String GET_FREE_MESSAGE_KEY = "get_free_message";
    /**
     * This path is fixed at v1, unlike GET_CHAIN_WECHAT_LIST_VALUE, which shares the /wechat
     * prefix but takes {version}.
     */
    public static final String GET_FREE_MESSAGE_VALUE = "/wechat/v1/get_free_message";

    /**
     * 获取发票状态
     */
    public static final String GET_INVOICE_STATUS_KEY = "get_invoice_status";
    public static final String GET_INVOICE_STATUS_VALUE = "/invoice/{version}/get_invoice_status";

    /**
     * 获取支付方式图片
     */
    public static final String GET_KINDPAY_IMAGE_MAP_KEY = "get_kindpay_images";
    /**
     * This path sits under /shop/statistics, not /kind_pay like the other payment method routes.
     */
    public static String GET_KINDPAY_IMAGE_MAP_VALUE = "/shop/statistics/{version}/get_kindpay_images";

    /**
     * 获取贷款横幅信息
     */
    public static final String GET_LOAN_BANNER_INFO_KEY = "get_loan_banner_info";
    public static final String GET_LOAN_BANNER_INFO_VALUE= "/loan/{version}/get_loan_banner_info";

    /**
     * 获取支付费率
     */
    public static final String GET_EPAY_FEE_INFO_KEY = "get_payment_fee_rate";
    public static final String GET_EPAY_FEE_INFO_VALUE = "/pay/online/{version}/get_payment_fee_rate";

}
