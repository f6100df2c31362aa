package elnolin.share.service.business;

/**
 * String constants that map API keys to their service path values, covering kind pay, koubei,
 * licence code, list, loan, login, manager, marketing, member, and menu related endpoints.
 */
public class ApiServiceConstants {


    //上传牌照最近一条记录
    public static final String KOUBEI_UPLOAD_KEY = "koubei_upload_key";
    /**
     * Sits under /boss rather than a koubei prefix, unlike the other Koubei paths.
     */
    public static final String KOUBEI_UPLOAD_VALUE = "/boss/{version}/entity_koubei_upload";

    //修改商品状态
    public static final String KOUBEI_CHANGE_ITEM_STATUS_KEY = "koubei_change_item_status";
    /**
     * The koubei_item paths and the koubei paths are separate prefixes. Constants named KOUBEI_
     * can point to either one, so check the value rather than the name.
     */
    public static final String KOUBEI_CHANGE_ITEM_STATUS_VALUE = "/koubei_item/{version}/change_item_status";

    //获取口碑商品信息
    public static final String KOUBEI_QUERY_ITEM_INFO_KEY = "koubei_query_item_info";
    public static final String KOUBEI_QUERY_ITEM_INFO_VALUE = "/koubei_item/{version}/query_item_info";

    //获取口碑商品列表信息
    public static final String KOUBEI_QUERY_ITEM_LIST_KEY = "koubei_query_item_list";
    public static final String KOUBEI_QUERY_ITEM_LIST_VALUE = "/koubei_item/{version}/query_item_list";

    //获取口碑商品套餐
    public static final String KOUBEI_QUERY_ITEM_PACKAGE_KEY = "koubei_query_item_package";
    public static final String KOUBEI_QUERY_ITEM_PACKAGE_VALUE = "/koubei_item/{version}/query_item_package";

    //口碑 获取类目
    public static final String KOUBEI_GET_CATEGORY_KEY = "koubei_get_category";
    public static final String KOUBEI_GET_CATEGORY_VALUE = "/koubei/{version}/get_category";

    //获取商家口碑类目
    public static final String KOUBEI_QUERY_SHOP_CATEGORY_KEY = "koubei_query_item_category";
    /**
     * The key string says item_category, the constant name says SHOP and the path says
     * menu_category. Anything matching on the key must use the exact string
     * "koubei_query_item_category".
     */
    public static final String KOUBEI_QUERY_SHOP_CATEGORY_VALUE = "/koubei_item/{version}/query_menu_category";

    //口碑 获取菜式
    public static final String KOUBEI_GET_MENUS_KEY = "koubei_get_menus";
    public static final String KOUBEI_GET_MENUS_VALUE = "/koubei/{version}/get_koubei_menus";

    //获取商家菜式
    public static final String KOUBEI_GET_SHOP_MENUS_KEY = "koubei_get_shop_menus";
    public static final String KOUBEI_GET_SHOP_MENUS_VALUE = "/koubei/{version}/get_shop_menus";

    //口碑 提交菜式
    public static final String KOUBEI_PUSH_MENU_KEY = "koubei_push_menu";
    public static final String KOUBEI_PUSH_MENU_VALUE = "/koubei/{version}/push_menu";

    //保存口碑商品关联商品ID
    public static final String KOUBEI_SAVE_MENU_RELATION_KEY = "koubei_save_menu_relation";
    public static final String KOUBEI_SAVE_MENU_RELATION_VALUE = "/koubei_item/{version}/save_menu_relation";

    /**
     * Unlike most keys here, the licence code keys have no module prefix. A bare string such as
     * "confirm_order" cannot be told apart from another key with the same text.
     */
    public static final String LICENCE_CODE_CONFIRM_ORDER_KEY = "confirm_order";
    public static final String LICENCE_CODE_CONFIRM_ORDER_VALUE = "/licence_code/{version}/confirm_order";

    public static final String LICENCE_CODE_ALIPAY_PAY_KEY = "alipay_pay";
    public static final String LICENCE_CODE_ALIPAY_PAY_VALUE = "/licence_code/{version}/alipay_pay";

    public static final String LICENCE_CODE_RECORD_LIST_KEY = "record_list";
    public static final String LICENCE_CODE_RECORD_LIST_VALUE = "/licence_code/{version}/record_list";

    public static final String LICENCE_CODE_QUERY_ALIPAY_SITUATION_KEY = "query_alipay_situation";
    public static final String LICENCE_CODE_QUERY_ALIPAY_SITUATION_VALUE = "/licence_code/{version}/query_alipay_situation";

    public static final String LICENCE_CODE_QUERY_LICENCE_CODE_KEY = "query_licence_code";
    public static final String LICENCE_CODE_QUERY_LICENCE_CODE_VALUE = "/licence_code/{version}/query_licence_code";

    //关联口碑店铺
    public static final String LINK_KOUBEI_FIRE_SHOP_KEY = "link_koubei_fire_shop";
    /**
     * The constant and key say fire_shop, while the path says link_koubei_shop.
     */
    public static final String LINK_KOUBEI_FIRE_SHOP_VALUE = "/shop/{version}/link_koubei_shop";

    /**
     * 支付种类排序
     * kind_pay:sort_kind_pay
     */
    public static String KIND_PAY_SORT_KIND_PAY_VALUE = "/kind_pay/{version}/sort_kind_pay";
    /**
     * 修改网络支付
     * kind_pay:update_kind_pay
     */
    public static final String KIND_PAY_UPDATE_KIND_PAY_KEY = "kind_pay_update_kind_pay_key";
    /**
     * Not final, while its key is. A static final String set from a literal is a compile-time
     * constant that the compiler copies into every class using it, so changing a final value here
     * takes effect only after those classes are recompiled. Non-final fields are read at run time
     * and any code in the process can reassign them. This holds for every non-final field in this
     * class.
     */
    public static String KIND_PAY_UPDATE_KIND_PAY_VALUE = "/kind_pay/{version}/update_kind_pay";

    /**
     * 口碑二维码链接
     */
    public static final String KOUBEI_AUTH_URL_KEY = "koubei_auth_url";
    /**
     * This path has no {version} placeholder because its version segment is fixed at v1. Whatever
     * fills {version} in other paths leaves this one unchanged.
     */
    public static final String KOUBEI_AUTH_URL_VALUE = "/promotion/v1/get_koubei_coupon_qrcode_url";

    /**
     * 获取商家模板信息, 查询店铺类型
     * shop_template:list_all_shop_template
     */
    public static final String LIST_ALL_SHOP_TEMPLATE_KEY = "list_all_shop_template";
    public static final String LIST_ALL_SHOP_TEMPLATE_VALUE = "/shop_template/{version}/list_all_shop_template";

    /**
     * 查询区域，桌位
     * reserve:list_band
     */
    public static final String LIST_BAND_KEY = "list_band";
    public static final String LIST_BAND_VALUE = "/reserve_band/{version}/list_band";

    /**
     * 查询预定区域
     * seat:list_area_seat
     */
    public static final String LIST_AREA_SEAT_KEY = "list_area_seat";
    public static final String LIST_AREA_SEAT_VALUE = "/seat/{version}/list_area_seat";

    /**
     * 分店列表权限开关
     * chain:list_chain_permission_switch_4_shop
     */
    public static final String LIST_CHAIN_PERMISSION_SWITCH_4_SHOP_KEY = "list_chain_permission_switch_4_shop";
    /**
     * The 4 in this key and path is a literal character of both strings and has to be kept as is.
     */
    public static final String LIST_CHAIN_PERMISSION_SWITCH_4_SHOP_VALUE = "/chain/{version}/list_chain_permission_switch_4_shop";

    /**
     * 查询子页面详情
     * home_page:list_child_page_info
     */
    public static final String LIST_CHILD_PAGE_INFO_KEY = "list_child_page_info";
    public static final String LIST_CHILD_PAGE_INFO_VALUE = "/homepage/{version}/list_child_page_info";

    /**
     * 查询支持的国家编码列表
     * login:list_country
     */
    public static final String LIST_COUNTRY_KEY = "list_country";
    /**
     * This value is a fully qualified interface name plus method name, not a URL path. The HTTP
     * path for the same country list call is LIST_COUNTRY_VALUE_BOSS below, so callers must choose
     * the form that matches the channel they call through.
     */
    public static final String LIST_COUNTRY_VALUE = "com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.listCountry";

    /**
     * HTTP path form of the country list call, sharing LIST_COUNTRY_KEY with the service method
     * form above.
     */
    public static final String LIST_COUNTRY_VALUE_BOSS = "/compositeauth/{version}/list_country";

    /**
     * 查询优惠券背景图列表
     * promotion:list_coupon_background
     */
    public static final String LIST_COUPON_BACKGROUND_KEY = "list_coupon_background";
    /**
     * Fixed at v1 with no {version} placeholder, like KOUBEI_AUTH_URL_VALUE.
     */
    public static final String LIST_COUPON_BACKGROUND_VALUE = "/promotion/v1/list_coupon_default_bg_img";

    /**
     * 根据菜式id获得优惠券列表展示
     * promotion:list_coupon_menu
     */
    public static final String LIST_COUPON_MENU_KEY = "list_coupon_menu";
    /**
     * Fixed at v1 with no {version} placeholder.
     */
    public static final String LIST_COUPON_MENU_VALUE = "/promotion/v1/list_optional_menu";

    /**
     * 优惠券【宣传图】列表
     * promotion:list_coupon_promotion
     */
    public static final String LIST_COUPON_PROMOTION_KEY = "list_coupon_promotion";
    public static String LIST_COUPON_PROMOTION_VALUE = "/promotion/{version}/list_coupon_promotion";

    /**
     * 每日明细
     * os.statistics:list_days_detail
     */
    public static String LIST_DAYS_DETAIL_KEY = "list_days_detail";
    /**
     * In the statistics paths {version} is the third segment, after /shop/statistics. Any handling
     * of the version therefore cannot assume it always comes second. Both this value and its key
     * above are non-final.
     */
    public static String LIST_DAYS_DETAIL_VALUE = "/shop/statistics/{version}/list_days_detail";

    /**
     * 查询默认文本
     * config_set:list_default_4_syms
     */
    public static final String LIST_DEFAULT_4_SYMS_KEY = "list_default_4_syms";
    /**
     * As with the chain key, the 4 in this key and path is a literal character and must stay.
     */
    public static final String LIST_DEFAULT_4_SYMS_VALUE = "/config_set/{version}/list_default_4_syms";

    /**
     * 查询字典项
     * dic_item:list_dic_item
     */
    public static final String LIST_DIC_ITEM_KEY = "list_dic_item";
    public static final String LIST_DIC_ITEM_VALUE = "/dic_item/{version}/list_dic_item";

    /**
     * 查询折扣模版
     * promotion:list_discount_template
     */
    public static final String LIST_DISCOUNT_TEMPLATE_KEY = "list_discount_template";
    public static String LIST_DISCOUNT_TEMPLATE_VALUE = "/promotion/{version}/list_discount_template";

    /**
     * 按分组加载某角色的权限列表
     * admin.action:list_grant_action_group
     */
    public static final String LIST_GRANT_ACTION_GROUP_KEY = "list_grant_action_group";
    public static final String LIST_GRANT_ACTION_GROUP_VALUE = "/action/{version}/list_grant_action_group";

    /**
     * 查看所有的图片列表
     * kind_card:list_img
     */
    public static final String LIST_IMG_KEY = "list_img";
    public static final String LIST_IMG_VALUE = "/kind_card/{version}/list_img";

    /**
     * Its path is LIST_VALUE, declared further down beside the config_set entries.
     */
    public static final String LIST_KEY = "list";

    /**
     * 查询系统消息
     * message:list_message
     */
    public static final String LIST_MESSAGE_KEY = "list_message";
    /**
     * Starts with /mg before the module name, as does LIST_VERSION_VALUE.
     */
    public static final String LIST_MESSAGE_VALUE = "/mg/message/{version}/list_message";

    /**
     * 按月统计获得每天明细
     * os.statistics:list_month_days
     */
    public static final String LIST_MONTH_DAYS_KEY = "list_month_days";
    public static String LIST_MONTH_DAYS_VALUE = "/shop/statistics/{version}/list_month_days";

    /**
     * 每月明细
     * os.statistics:list_months_detail
     */
    public static String LIST_MONTHS_DETAIL_KEY = "list_months_detail";
    /**
     * Pairs with LIST_MONTHS_DETAIL_KEY even though this name uses the singular MONTH. Both fields
     * are non-final.
     */
    public static String LIST_MONTH_DETAIL_VALUE = "/shop/statistics/{version}/list_months_detail";

    /**
     * 查看支付历史
     * os.statistics:list_pay_history
     */
    public static final String LIST_PAY_HISTORY_KEY = "list_pay_history";
    public static String LIST_PAY_HISTORY_VALUE = "/shop/statistics/{version}/list_pay_history";

    /**
     * 支付方式明细
     * os.statistics:list_pay_statistics
     */
    public static final String LIST_PAY_STATISTICS_KEY = "list_pay_statistics";
    public static String LIST_PAY_STATISTICS_VALUE = "/shop/statistics/{version}/list_pay_statistics";

    /**
     * 优惠方案列表
     * promotion:list_privilege_coupon_promotion
     */
    public static final String LIST_PRIVILEGE_COUPON_PROMOTION_KEY = "list_privilege_coupon_promotion";
    public static final String LIST_PRIVILEGE_COUPON_PROMOTION_VALUE = "/promotion/{version}/list_privilege_coupon_promotion";

    /**
     * 查询菜谱发布历史记录
     * menu_publish:lish_publish_history
     */
    public static final String LIST_PUBLISH_HISTORY_KEY = "lish_publish_history";
    public static final String LIST_PUBLISH_HISTORY_VALUE = "/menu_publish/{version}/list_publish_history";

    /**
     * 营销促销
     * promotion:list_sales_promotion
     */
    public static final String LIST_SALES_PROMOTION_KEY = "list_sales_promotion";
    /**
     * This is the only path here that starts with /boss-api. The prefix is part of the value, so
     * callers must not add it again.
     */
    public static String LIST_SALES_PROMOTION_VALUE = "/boss-api/promotion/{version}/list_sales_promotion";

    /**
     * 查询餐座
     * reserve:list_seat
     */
    public static final String LIST_SEAT_KEY = "list_seat";
    public static final String LIST_SEAT_VALUE = "/reserve_seat/{version}/list_seat";

    /**
     * 拒绝原因
     * special_reason:list_special_reason
     */
    public static final String LIST_SPECIAL_REASON_KEY = "list_special_reason";
    public static final String LIST_SPECIAL_REASON_VALUE = "/special_reason/{version}/list_special_reason";

    /**
     * 封测可用卡券列表
     * wx_official_account:list_sync_coupon
     */
    public static final String LIST_SYNC_COUPON_KEY = "list_sync_coupon";
    public static final String LIST_SYNC_COUPON_VALUE = "/wx_official_account/{version}/list_sync_coupon";

    /**
     * 同步的会员卡列表
     * wx_official_account:list_sync_kind_card
     */
    public static final String LIST_SYNC_KIND_CARD_KEY = "list_sync_kind_card";
    public static final String LIST_SYNC_KIND_CARD_VALUE = "/wx_official_account/{version}/list_sync_kind_card";

    /**
     * 查询尾款处理步骤
     * tail_deal:list_tail_deal
     */
    public static final String LIST_TAIL_DEAL_KEY = "list_tail_deal";
    public static final String LIST_TAIL_DEAL_VALUE = "/tail_deal/{version}/list_tail_deal";

    /**
     * 查询时间安排
     * time_arrange:list_time_arrange
     */
    public static final String LIST_TIME_ARRANGE_KEY = "list_time_arrange";
    public static String LIST_TIME_ARRANGE_VALUE = "/time_arrange/{version}/list_time_arrange";

    /**
     * 查询预定时间
     * reserve_set:list_time
     */
    public static final String LIST_TIME_KEY = "list_time";
    public static final String LIST_TIME_VALUE = "/reserve_set/{version}/list_time";

    /**
     * 加载顶部的权限分组列表
     * admin.action:list_top_action_group
     */
    public static final String LIST_TOP_ACTION_GROUP_KEY = "list_top_action_group";
    public static final String LIST_TOP_ACTION_GROUP_VALUE = "/action/{version}/list_top_action_group";

    /**
     * Path for LIST_KEY. The bare key "list" has no module prefix, so another key with the same
     * text could not be told apart from it.
     */
    public static String LIST_VALUE = "/config_set/{version}/list";

    /**
     * 查询版本信息
     * version:list_version
     */
    public static final String LIST_VERSION_KEY = "list_version";
    public static final String LIST_VERSION_VALUE = "/mg/version/{version}/list_version";

    /**
     * 供应商视频库
     * video:list_video_library
     */
    public static final String LIST_VIDEO_LIBRARY_KEY = "list_video_library";
    public static final String LIST_VIDEO_LIBRARY_VALUE = "/video/{version}/list_video_library";

    /**
     * 0元成交积分点值数
     * zero_deal:list_zero_deal
     */
    public static final String LIST_ZERO_DEAL_KEY = "list_zero_deal";
    public static final String LIST_ZERO_DEAL_VALUE = "/zero_deal/{version}/list_zero_deal";

    /**
     * 加载角色的权限分组列表
     * action:list_role_action_group
     */
    public static final String LOAD_USER_ACTION_LIST_KEY = "load_user_action_list";
    /**
     * The key is load_user_action_list, but the path is list_role_action_group. The comment above
     * describes loading a role's action groups.
     */
    public static final String LOAD_USER_ACTION_LIST_VALUE = "/action/{version}/list_role_action_group";

    /**
     * 贷款公司列表
     * loan:get_loan_company_list
     */
    public static final String LOAN_GET_LOANCOMPANY_LIST_KEY = "get_loan_company_list";
    public static String LOAN_GET_LOANCOMPANY_LIST_VALUE = "/loan/{version}/get_loan_company_list";

    /**
     * 店铺贷款列表
     * loan:get_shop_Loan_list
     */
    public static final String LOAN_GET_SHOP_LOAN_KEY = "get_shop_Loan_list";

    /**
     * 店铺贷款状态
     * loan:get_shop_Loan_status
     */
    public static final String LOAN_GET_SHOP_LOAN_STATUS_KEY = "get_shop_Loan_status";
    public static String LOAN_GET_SHOP_LOAN_STATUS_VALUE = "/loan/{version}/get_shop_Loan_status";
    /**
     * Belongs to LOAN_GET_SHOP_LOAN_KEY, which is declared above the status key, not to the status
     * entry just before this line. The capital L in "Loan" has to match the server path exactly,
     * because URL paths are case-sensitive.
     */
    public static String LOAN_GET_SHOP_LOAN_VALUE = "/loan/{version}/get_shop_Loan_list";

    /**
     * 保存贷款协议
     * loan:save_loan_agreement
     */
    public static final String LOAN_SAVE_LOAN_AGREEMENT_KEY = "save_loan_agreement";
    public static String LOAN_SAVE_LOAN_AGREEMENT_VALUE = "/loan/{version}/save_loan_agreement";

    /**
     * 手机号注册
     * compositeauth:login_mobile_register
     */
    public static final String LOGIN_MOBILE_REGISTER_KEY = "login_mobile_register";
    /**
     * Like LIST_COUNTRY_VALUE, this names an interface method rather than a path.
     * LOGIN_MOBILE_REGISTER_VALUE_BOSS below holds the HTTP path for the same register call.
     */
    public static final String LOGIN_MOBILE_REGISTER_VALUE = "com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.register";

    public static final String LOGIN_MOBILE_REGISTER_VALUE_BOSS = "/compositeauth/{version}/register";

    /**
     * 门店登录
     * login:login_shop
     */
    public static final String LOGIN_SHOP_KEY = "loginShop";
    /**
     * Service method form of shop login, with the path form below. Its key is the camelCase
     * "loginShop", unlike the snake_case keys around it, and this value is not final.
     */
    public static String LOGIN_SHOP_VALUE = "com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.loginShop";

    /**
     * Path form of shop login, also not final.
     */
    public static String LOGIN_SHOP_VALUE_BOSS = "/compositeauth/{version}/login_shop";

    /**
     * feedback:manager_back
     */
    public static final String MANAGER_BACK_KEY = "manager_back";
    public static String MANAGER_BACK_VALUE = "/feed/{version}/manager_back";

    /**
     * 是否隐藏营销入口
     * plat:marketing_entrance_hide
     */
    public static final String MARKETING_ENTRANCE_HIDE_KEY = "marketing_entrance_hide";
    /**
     * Fixed at v1 with no {version} placeholder.
     */
    public static final String MARKETING_ENTRANCE_HIDE_VALUE = "/plat/v1/entrance_hide";

    /**
     * 紧急标记
     */
    public static final String MARK_URGENT_KEY = "mark_urgent";
    /**
     * Package-private, so only code in elnolin.share.service.business can read this path, even
     * though its key is public.
     */
    static final String MARK_URGENT_VALUE = "/wx_official_account/{version}/mark_urgent";

    /**
     * 平台活动(会员运营)
     * plat:member_activities
     */
    public static final String MEMBER_ACTIVITY_LIST_KEY = "member_activities";
    /**
     * Fixed at v1 with no {version} placeholder.
     */
    public static final String MEMBER_ACTIVITY_LIST_VALUE = "/plat/v1/activities";

    /**
     * 修改升级设置
     * member_integral:degree_gift
     */
    public static final String MEMBER_DEGREE_GIFT_KEY = "member_degree_gift_key";
    public static String MEMBER_DEGREE_GIFT_VALUE = "/member_integral/{version}/degree_gift";

    /**
     * 查询升级设置
     * member_integral:get_degree_gift
     */
    public static final String MEMBER_GET_DEGREE_GIFT_KEY = "member_get_degree_gift_key";
    public static String MEMBER_GET_DEGREE_GIFT_VALUE = "/member_integral/{version}/get_degree_gift";

    /**
     * 获取会员卡设置
     * member:get_kind_card
     */
    public static final String MEMBER_GET_KIND_CARD_KEY = "member_get_kind_card_key";
    public static String MEMBER_GET_KIND_CARD_VALUE = "/member/{version}/get_kind_card";

    /**
     * 会员机进入H5
     * member:member_into_H5
     */
    public static final String MEMBER_INTO_H5_KEY = "member_into_H5";
    /**
     * The uppercase H5 is part of the path and must keep its case.
     */
    public static final String MEMBER_INTO_H5_VALUE = "/member/{version}/member_into_H5";

    /**
     * 发送会员卡通知短信
     * member:send_card_notify_sms
     */
    public static final String MEMBER_SEND_CARD_NOTIFY_SMS_KEY = "member_send_card_notify_sms_key";
    public static String MEMBER_SEND_CARD_NOTIFY_SMS_VALUE = "/member/{version}/send_card_notify_sms";

    /**
     * 删除时段
     * menutime:delete_menu_time
     */
    public static final String MENUTIME_DELETE_MENU_TIME_KEY = "menutime_delete_menu_time_key";
    public static String MENUTIME_DELETE_MENU_TIME_VALUE = "/menu_time/{version}/delete_menu_time";

    /**
     * 删除菜品的时段价格
     * menutime:delete_menu_time_price
     */
    public static final String MENUTIME_DELETE_MENU_TIME_PRICE_KEY = "menutime_delete_menu_time_price_key";
    public static String MENUTIME_DELETE_MENU_TIME_PRICE_VALUE = "/menu_time/{version}/delete_menu_time_price";

    /**
     * 查询所有的时段
     * menutime:get_all_menu_time
     */
    public static final String MENUTIME_GET_ALL_MENU_TIME_KEY = "menutime_get_all_menu_time_key";
    public static String MENUTIME_GET_ALL_MENU_TIME_VALUE = "/menu_time/{version}/get_all_menu_time";

    /**
     * 添加时段
     * menutime:create_menu_time
     */
    public static String MENUTIME_SAVE_MENU_TIME_VALUE = "/menu_time/{version}/create_menu_time";
    /**
     * The key string and path both say create, although the constant name says SAVE. Here the
     * value is declared before its key.
     */
    public static final String MENUTIME_SAVE_MENU_TIME_KEY = "menutime_create_menu_time_key";

    /**
     * 更新菜品的时段价格
     * menutime:save_menu_time_price
     */
    public static final String MENUTIME_SAVE_MENU_TIME_PRICE_KEY = "menutime_save_menu_time_price_key";
    public static String MENUTIME_SAVE_MENU_TIME_PRICE_VALUE = "/menu_time/{version}/save_menu_time_price";

    /**
     * 批量更新菜品时段价格
     * menutime:save_menu_time_price_list
     */
    public static final String MENUTIME_SAVE_MENU_TIME_PRICE_LIST_KEY = "menutime_save_menu_time_price_list_key";
    public static String MENUTIME_SAVE_MENU_TIME_PRICE_LIST_VALUE = "/menu_time/{version}/save_menu_time_price_list";

    /**
     * 更新时段
     * menutime:update_menu_time
     */
    public static final String MENUTIME_UPDATE_MENU_TIME_KEY = "menutime_update_menu_time_key";
    public static String MENUTIME_UPDATE_MENU_TIME_VALUE = "/menu_time/{version}/update_menu_time";

    /**
     * 修改加料
     * addition:update_addition
     */
    public static String MENU_ADDITION_EDIT_ADDITION_VALUE = "/addition/{version}/update_addition";
    /**
     * The key string says update_addition, matching the path, although the constant name says
     * EDIT.
     */
    public static final String MENU_ADDITION_EDIT_ADDITION_KEY = "menu_addition_update_addition_key";

    /**
     * 查询菜品对应加料
     * menu_addition:list_kind_and_addition
     */
    public static String MENU_ADDITION_LIST_KIND_AND_ADDITION_VALUE = "/addition/{version}/list_kind_and_addition";
    public static final String MENU_ADDITION_LIST_KIND_AND_ADDITION_KEY = "menu_addition_list_kind_and_addition_key";

    /**
     * 解除加料
     * menu_addition:remove_addition
     */
    public static String MENU_ADDITION_REMOVE_ADDITION_VALUE = "/addition/{version}/remove_addition";
    public static final String MENU_ADDITION_REMOVE_ADDITION_KEY = "menu_addition_remove_addition_key";

    /**
     * 解除加料
     * menu_addition:remove_kind_addition
     */
    public static String MENU_ADDITION_REMOVE_KIND_ADDITION_VALUE = "/addition/{version}/remove_kind_addition";
    public static final String MENU_ADDITION_REMOVE_KIND_ADDITION_KEY = "menu_addition_remove_kind_addition_key";

    /**
     * 删除加料
     * menu_addition:remove_kind_menu_addition
     */
    public static final String MENU_ADDITION_REMOVE_KIND_MENU_ADDITION_KEY = "menu_addition_remove_kind_menu_addition_key";
    public static String MENU_ADDITION_REMOVE_KIND_MENU_ADDITION_VALUE = "/addition/{version}/remove_kind_menu_addition";

    /**
     * 添加加料
     * menu_addition:save_addition
     */
    public static String MENU_ADDITION_SAVE_ADDITION_VALUE = "/addition/{version}/save_addition";
    public static final String MENU_ADDITION_SAVE_ADDITION_KEY = "menu_addition_save_addition_key";

    /**
     * 修改菜品加料关系
     * addition:save_kind_addition
     */
    public static String MENU_ADDITION_SAVE_KIND_ADDITION_VALUE = "/addition/{version}/save_kind_addition";
    public static final String MENU_ADDITION_SAVE_KIND_ADDITION_KEY = "menu_addition_save_kind_addition_key";

    /**
     * 批量保存菜品加料关系
     * addition:save_kind_menu_addition_list
     */
    public static String MENU_ADDITION_SAVE_KIND_MENU_ADDITION_LIST_VALUE = "/addition/{version}/save_kind_menu_addition_list";
    public static final String MENU_ADDITION_SAVE_KIND_MENU_ADDITION_LIST_KEY = "menu_addition_save_kind_menu_addition_list_key";

    /**
     * 更新加料分类
     * addition:update_kind_addition
     */
    public static String MENU_ADDITION_UPDATE_KIND_ADDITION_VALUE = "/addition/{version}/update_kind_addition";
    public static final String MENU_ADDITION_UPDATE_KIND_ADDITION_KEY = "menu_addition_update_kind_addition_key";

    /**
     * 查询父菜式详情
     * kind_menu:list_kind_menu_detail
     */
    public static String MENU_KIND_MENU_LIST_KIND_MENU_DETAILE_VALUE = "/kind_menu/{version}/list_kind_menu_detail";
    public static final String MENU_KIND_MENU_LIST_KIND_MENU_DETAILE_KEY = "menu_kind_menu_list_kind_menu_detail_key";

    /**
     * 查询指定大类下的小类 (子菜式)
     * kind_menu:list_kind_menu_for_types
     */
    public static String MENU_KIND_MENU_LIST_KIND_MENU_FOR_TYPES_VALUE = "/kind_menu/{version}/list_kind_menu_for_types";
    public static final String MENU_KIND_MENU_LIST_KIND_MENU_FOR_TYPES_KEY = "menu_kind_menu_list_kind_menu_for_types_key";

    /**
     * 查询菜式列表  (父菜式)
     * kind_menu:list_kind_menu
     */
    public static String MENU_KIND_MENU_LIST_KIND_MENU_VALUE = "/kind_menu/{version}/list_kind_menu";
    public static final String MENU_KIND_MENU_LIST_KIND_MENU_KEY = "menu_kind_menu_list_kind_menu_key";

    /**
     * 老版本 菜式排序
     * kind_menu:old_sort_kind_menu
     */
    public static String MENU_KIND_MENU_OLD_SORT_KIND_MENU_VALUE = "/kind_menu/{version}/old_sort_kind_menu";
    public static final String MENU_KIND_MENU_OLD_SORT_KIND_MENU_KEY = "menu_kind_menu_old_sort_kind_menu_key";


    /**
     * 删除菜式
     * kind_menu:remove_kind_menu
     */
    public static String MENU_KIND_MENU_REMOVE_KIND_MENU_VALUE = "/kind_menu/{version}/remove_kind_menu";
    public static final String MENU_KIND_MENU_REMOVE_KIND_MENU_KEY = "menu_kind_menu_remove_kind_menu_key";

    /**
     * 创建菜式
     * kind_menu:save_kind_menu
     */
    public static String MENU_KIND_MENU_SAVE_KIND_MENU_VALUE = "/kind_menu/{version}/save_kind_menu";
    public static final String MENU_KIND_MENU_SAVE_KIND_MENU_KEY = "menu_kind_menu_save_kind_menu_key";

    /**
     * 菜式排序
     * kind_menu:sort_kind_menu
     */
    public static String MENU_KIND_MENU_SORT_KIND_MENU_VALUE = "/kind_menu/{version}/sort_kind_menu";
    public static final String MENU_KIND_MENU_SORT_KIND_MENU_KEY = "menu_kind_menu_sort_kind_menu_key";

    /**
     * 修改 菜式
     * kind_menu:update_kind_menu
     */
    public static String MENU_KIND_MENU_UPDATE_KIND_MENU_VALUE = "/kind_menu/{version}/update_kind_menu";
    public static final String MENU_KIND_MENU_UPDATE_KIND_MENU_KEY = "menu_kind_menu_update_kind_menu_key";

    /**
     * 查询所有的做法列表
     * menu_make:list_make
     */
    public static String MENU_MAKE_LIST_MAKE_KEY_VALUE = "/make/{version}/list_make";
    public static final String MENU_MAKE_LIST_MAKE_KEY = "menu_make_list_make_key";

    /**
     * 查询菜品对应的做法
     * menu_make:query_menu_make_list
     */
    public static String MENU_MAKE_QUERY_MENU_MAKE_LIST_VALUE = "/make/{version}/query_menu_make_list";
    public static final String MENU_MAKE_QUERY_MENU_MAKE_LIST_KEY = "menu_make_query_menu_make_list_key";

    /**
     * 删除做法
     * menu_make:remove_make
     */
    public static String MENU_MAKE_REMOVE_MAKE_VALUE = "/make/{version}/remove_make";
    public static final String MENU_MAKE_REMOVE_MAKE_KEY = "menu_make_remove_make_key";

    /**
     * 删除菜式 做法
     * menu_make:remove_menu_make
     */
    public static final String MENU_MAKE_REMOVE_MENU_MAKE_KEY = "menu_make_remove_menu_make_key";
    public static final String MENU_MAKE_REMOVE_MENU_MAKE_VALUE = "/make/{version}/remove_menu_make";

}
