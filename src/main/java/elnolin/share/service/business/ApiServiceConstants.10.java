package elnolin.share.service.business;

/**
 * Service keys and their endpoint paths.
 */
public class ApiServiceConstants {
	/**
	 * Each service has a KEY constant that names it and a VALUE constant that holds its path. The
	 * key string is its own identifier and need not match the last path segment; for example
	 * "shop_get_locked_money" pairs with "/wallet/{version}/shop_locked_list". All key strings in
	 * this class differ from one another.
	 */
	public static final String	SHOP_UPGRADE_KEY						= "shop_upgrade";
	public static final String	SHOP_UPGRADE_VALUE						= "/shop/upgrade/{version}/licence_code";					// 升级码升级
	public static final String	SHOP_TRADE_LIST_KEY						= "shop_trade_list";
	/**
	 * "{version}" is a placeholder inside the path text. If it is replaced with "v1", this path
	 * becomes "/wallet/v1/shop_trade_list". Only paths that contain the placeholder change with
	 * it.
	 */
	public static final String	SHOP_TRADE_LIST_VALUE					= "/wallet/{version}/shop_trade_list";						// 获取门店交易记录列表
	public static final String	SHOP_LOCKED_INFO_KEY					= "shop_locked_info";
	public static final String	SHOP_LOCKED_INFO_VALUE					= "/wallet/{version}/shop_locked_info";						// 获取门店冻结信息



	public static final String	SHOP_GET_LOCKED_MONEY_KEY				= "shop_get_locked_money";
	public static final String	SHOP_GET_LOCKED_MONEY_VALUE				= "/wallet/{version}/shop_locked_list";						// 获取门店冻结金额
	public static final String	SHOP_HAS_PERMISSION_KEY					= "shop_has_permission";
	/**
	 * This path has "v1" fixed in the text, so substituting "{version}" leaves it unchanged.
	 */
	public static final String	SHOP_HAS_PERMISSION_VALUE				= "/brand/v1/shop_has_permission";							// 判断实体店是否为升级店
	public static final String	SHOP_MENU_FIELD_DETAIL_KEY				= "get_shop_menu_field_detail";
	public static final String	SHOP_MENU_FIELD_DETAIL_VALUE			= "/video/{version}/get_shop_menu_field_detail";			// 配餐信息获取广告详情

	public static final String	SHOP_FIELD_RECHARGE_KEY					= "shop_field_recharge";
	/**
	 * The recharge and purchase paths sit under /boss_order rather than directly under /video like
	 * the other advert paths. A change aimed at the /video prefix does not reach these two.
	 */
	public static final String	SHOP_FIELD_RECHARGE_VALUE				= "/boss_order/video/{version}/shop_field_recharge";		// 广告充值接口

	public static final String	SHOP_FIELD_PURCHASE_KEY					= "shop_field_purchase";
	public static final String	SHOP_FIELD_PURCHASE_VALUE				= "/boss_order/video/{version}/shop_field_purchase";		// 广告购买接口

	public static final String	SHOP_VIDEO_ADV_LIST_KEY					= "list_shop_field";			// 获取门店广告信息
	public static final String	SHOP_VIDEO_ADV_LIST_VALUE				= "/video/{version}/list_shop_field";

	public static final String	SHOP_VIDEO_ADV_KEY						= "get_shop_field_detail";
	public static final String	SHOP_VIDEO_ADV_VALUE					= "/video/{version}/get_shop_field_detail";					// 获取广告详情
	public static final String	SORT_DIC_ITEM_KEY						= "sort_dic_item";
	public static final String	SORT_DIC_ITEM_VALUE						= "/dic_item/{version}/sort_dic_item";
	public static final String	SORT_KIND_PAY_DETAIL_OPTION_KEY			= "sort_kind_pay_detail_option";
	public static final String	SORT_KIND_PAY_DETAIL_OPTION_VALUE		= "/kind_pay_detail_option/{version}/sort_kind_pay_detail_option";
	public static final String	SORT_DISCOUNT_PLAN_KEY					= "sort_discount_plan";
	public static final String	SORT_DISCOUNT_PLAN_VALUE				= "/discount_plan/{version}/sort_discount_plan";

	public static final String	SIGN_BILL_NO_PAY_LIST_KEY				= "sign_bill_no_pay_list_key";
	/**
	 * Unlike the final paths above, this and most later paths are non-final static fields. They
	 * are read at run time, so any assignment to one changes the path for every caller that reads
	 * it afterwards. The final paths are compile-time constants whose text is copied into callers,
	 * so editing one of those means recompiling the classes that use it.
	 */
	public static String		SIGN_BILL_NO_PAY_LIST_VALUE				= "/sign_bill/{version}/no_pay_list";
	public static final String	SIGN_BILL_NO_PAY_LIST_SINGLE_KEY		= "sign_bill_no_pay_list_single_key";
	public static String		SIGN_BILL_NO_PAY_LIST_SINGLE_VALUE		= "/sign_bill/{version}/no_pay_list_single";
	public static final String	SIGN_BILL_PROCESSED_BILL_LIST_KEY		= "sign_bill_proceessed_bill_list_key";
	public static String		SIGN_BILL_PROCESSED_BILL_LIST_VALUE		= "/sign_bill/{version}/processed_bill_list";
	public static final String	SIGN_BILL_PROCESSED_BILL_DETAIL_KEY		= "sign_bill_processed_bill_detail_key";
	public static String		SIGN_BILL_PROCESSED_BILL_DETAIL_VALUE	= "/sign_bill/{version}/processed_bill_detail";
	public static final String	SIGN_BILL_SAVE_BILL_KEY					= "sign_bill_save_bill_key";
	public static String		SIGN_BILL_SAVE_BILL_VALUE				= "/sign_bill/{version}/save_bill";
	public static final String	SIGN_BILL_REMOVE_KEY					= "sign_bill_remove_key";
	public static String		SIGN_BILL_REMOVE_VALUE					= "/sign_bill/{version}/remove";
	public static final String	SIGN_BILL_QUERY_OPT_NO_PAYS_KEY			= "sign_bill_no_opt_no_pays_key";
	public static String		SIGN_BILL_QUERY_OPT_NO_PAYS_VALUE		= "/sign_bill/{version}/query_opt_no_pays";

	public static final String	START_WORK_KEY							= "start_work";
	public static String		START_WORK_VALUE						= "/auth/{version}/start_work";


	public static final String	SMS_PRE_RECHARGE_KEY					= "sms_pre_recharge";
	public static String		SMS_PRE_RECHARGE_VALUE					= "/sms/{version}/sms_pre_recharge";
	public static final String	SMS_RECHARGE_CONFIRM_KEY				= "sms_recharge_confirm";
	public static String		SMS_RECHARGE_CONFIRM_VALUE				= "/sms/{version}/sms_recharge_confirm";

    //套菜相关
    public static final String SUITMENU_GET_SUIT_MENU_KEY = "suitmenu_get_suit_menu_key";
    public static String SUITMENU_GET_SUIT_MENU_VALUE = "/suit_menu/{version}/get_suit_menu";
    public static final String SUITMENU_SAVE_SUIT_MENU_KEY = "suitmenu_save_suit_menu_key";
    public static String SUITMENU_SAVE_SUIT_MENU_VALUE = "/suit_menu/{version}/save_suit_menu";


	public static final String	SUITMENU_GET_SUIT_MENUS_KEY				= "suitmenu_get_suit_menus_key";
	public static String		SUITMENU_GET_SUIT_MENUS_VALUE			= "/suit_menu/{version}/get_suit_menus";
	public static final String	SUITMENU_GET_SUIT_MENU_INFO_KEY			= "suitmenu_get_suit_menu_info_key";
	public static String		SUITMENU_GET_SUIT_MENU_INFO_VALUE		= "/suit_menu/{version}/get_suit_menu_info";
	public static final String	SUITMENU_SAVE_SUIT_MENU_INFO_KEY		= "suitmenu_save_suit_menu_info_key";
	public static String		SUITMENU_SAVE_SUIT_MENU_INFO_VALUE		= "/suit_menu/{version}/save_suit_menu_info";
	public static final String	SUITMENU_REMOVE_SUIT_MENU_CHANGE_KEY	= "suitmenu_remove_suit_menu_change_key";
	public static String		SUITMENU_REMOVE_SUIT_MENU_CHANGE_VALUE	= "/suit_menu/{version}/remove_suit_menu_change";
	public static final String	SUITMENU_REMOVE_SUIT_MENU_DETAIL_KEY	= "suitmenu_remove_suit_menu_detail_key";
	public static String		SUITMENU_REMOVE_SUIT_MENU_DETAIL_VALUE	= "/suit_menu/{version}/remove_suit_menu_detail";
	public static final String	SUITMENU_SAVE_SUIT_MENU_CHANGE_KEY		= "suitmenu_save_suit_menu_change_key";
	public static String		SUITMENU_SAVE_SUIT_MENU_CHANGE_VALUE	= "/suit_menu/{version}/save_suit_menu_change";
	public static final String	SUITMENU_SAVE_SUIT_MENU_DETAIL_KEY		= "suitmenu_save_suit_menu_detail_key";
	public static String		SUITMENU_SAVE_SUIT_MENU_DETAIL_VALUE	= "/suit_menu/{version}/save_suit_menu_detail";
	public static final String	SUITMENU_SORT_SUIT_MENU_CHANGE_KEY		= "suitmenu_sort_suit_menu_change_key";

	public static final String	SHOP_EMPLOYEE_SAVE_CHAIN_ROLE_ACTION_KEY		= "shop_employee_save_chain_role_action";
	public static String		SHOP_EMPLOYEE_SAVE_CHAIN_ROLE_ACTION_VALUE		= "/shop/employee/{version}/save_chain_role_action";
	public static final String	SHOP_EMPLOYEE_QUERY_CHAIN_ROLE_ACTION_ALL_TYPE_KEY	= "shop_employee_query_chain_role_action_all_type";
	public static String		SHOP_EMPLOYEE_QUERY_CHAIN_ROLE_ACTION_ALL_TYPE_VALUE= "/shop/employee/{version}/query_chain_role_action_all_type";
	public static final String	SHOP_EMPLOYEE_QUERY_CHAIN_ROLE_ACTION_KEY		= "shop_employee_query_chain_role_action";
	public static String		SHOP_EMPLOYEE_QUERY_CHAIN_ROLE_ACTION_VALUE		= "/shop/employee/{version}/query_chain_role_action";
	public static final String	SHOP_EMPLOYEE_GET_EXTRA_ACTION_KEY				= "shop_employee_get_extra_action_list";
	public static String		SHOP_EMPLOYEE_GET_EXTRA_ACTION_VALUE			= "/shop/employee/{version}/get_extra_action_list";
	public static final String	SHOP_EMPLOYEE_QUERY_ROLE_LIST_KEY				= "shop_employee_query_role_list";
	public static String		SHOP_EMPLOYEE_QUERY_ROLE_LIST_VALUE				= "/shop/employee/{version}/query_role_list";
	public static final String	SHOP_EMPLOYEE_DELETE_ROLE_KEY					= "shop_employee_delete_role";
	public static String		SHOP_EMPLOYEE_DELETE_ROLE_VALUE					= "/shop/employee/{version}/delete_role";
	public static final String	SHOP_EMPLOYEE_QUERY_EMPLOYEE_LIST_KEY			= "shop_employee_query_employee_list";
	public static String		SHOP_EMPLOYEE_QUERY_EMPLOYEE_LIST_VALUE			= "/shop/employee/{version}/query_employee_list";
	public static String		SHOP_EMPLOYEE_DELETE_CHAIN_ROLE_ACTION_VALUE	= "/action/{version}/remove_role_action";
	public static final String	SHOP_EMPLOYEE_DELETE_EMPLOYEE_KEY				= "shop_employee_delete_employee";
	public static String		SHOP_EMPLOYEE_DELETE_EMPLOYEE_VALUE				= "/shop/employee/{version}/delete_employee";
	public static final String	SHOP_EMPLOYEE_SAVE_ROLE_KEY						= "shop_employee_save_role";
	public static String		SHOP_EMPLOYEE_SAVE_ROLE_VALUE					= "/shop/employee/{version}/save_role";
	public static final String	SHOP_EMPLOYEE_SAVE_EMPLOYEE_SHOP_KEY			= "shop_employee_save_employee_shop";
	public static String		SHOP_EMPLOYEE_SAVE_EMPLOYEE_SHOP_VALUE			= "/shop/employee/{version}/save_employee_shop";
	public static final String	SHOP_EMPLOYEE_SAVE_EMPLOYEE_BRANCH_KEY			= "shop_employee_save_employee_branch";
	public static String		SHOP_EMPLOYEE_SAVE_EMPLOYEE_BRANCH_VALUE		= "/shop/employee/{version}/save_employee_branch";
	public static final String	SHOP_EMPLOYEE_SAVE_EMPLOYEE_KEY					= "shop_employee_save_employee";
	public static String		SHOP_EMPLOYEE_SAVE_EMPLOYEE_VALUE				= "/shop/employee/{version}/save_employee";
	public static final String	SHOP_EMPLOYEE_SAVE_EMPLOYEE_PLATE_KEY			= "shop_employee_save_employee_plate";
	public static String		SHOP_EMPLOYEE_SAVE_EMPLOYEE_PLATE_VALUE			= "/shop/employee/{version}/save_employee_plate";
	public static final String	SHOP_EMPLOYEE_GET_EMPLOYEE_USER_KEY				= "shop_employee_get_employee_user";
	public static String		SHOP_EMPLOYEE_GET_EMPLOYEE_USER_VALUE			= "/shop/employee/{version}/get_employee_user";

	public static final String	SHOP_INFO_SAVE_BASE_SHOP_INFO_KEY				= "shop_info_save_base_shop_info_key";
	public static String		SHOP_INFO_SAVE_BASE_SHOP_INFO_VALUE				= "/shop_info/{version}/save_base_shop_info";
	public static final String	SHOP_INFO_FIND_BASE_SHOP_INFO_KEY					= "shop_info_find_base_shop_info_key";
	public static String		SHOP_INFO_FIND_BASE_SHOP_INFO_VALUE				= "/shop_info/{version}/find_base_shop_info";

	public static final String	SHOP_INFO_FOR_SHOP_KEY							= "shop_info_for_shop";
	/**
	 * Both of these paths have "v1" fixed in the text and no placeholder, so version substitution
	 * never alters them.
	 */
	public static String		SHOP_INFO_FOR_SHOP_VALUE						= "/waiter/shops/v1/shop_info_for_shop";
	public static final String	SHOP_REPORT_FOR_SHOP_KEY						= "shop_report_for_shop";
	public static String		SHOP_REPORT_FOR_SHOP_VALUE						= "/waiter/reports/v1/shop_report_for_shop";

	public static final String	SHOP_MATERIAL_MESSAGE_SYNC_KEY					= "copy_shop_goods";
	/**
	 * This path is fixed at "v2", the only path in this class pinned to that version. Its key
	 * matches the last path segment rather than the constant's name.
	 */
	public static final String	SHOP_MATERIAL_MESSAGE_SYNC_VALUE				= "/goods/v2/copy_shop_goods";

	public static final String	SHOP_VIEW_GET_MODULE_ITEM_LIST_KEY				= "shop_view_get_item_list";
	public static final String	SHOP_VIEW_GET_MODULE_ITEM_LIST_VALUE			= "/chain/{version}/shop_item_list";
	/**
	 * The key ends in "_batch_key", which has no counterpart in the path. Referring to the
	 * constant keeps lookups independent of that spelling.
	 */
	public static final String	SHOP_VIEW_GET_SHOP_LIST_KEY						= "get_shop_view_list_batch_key";
	public static final String	SHOP_VIEW_GET_SHOP_LIST_VALUE					= "/chain/{version}/shop_view_list";


	public static final String	SUITMENU_GET_SUIT_MENU_PROP_KEY				= "suitmenu_get_suit_menu_prop_key";
	public static String		SUITMENU_GET_SUIT_MENU_PROP_VALUE			= "/suit_menu/{version}/get_suit_menu_prop";
	public static final String	SUITMENU_GET_DEFAULT_SUIT_MENU_PROP_KEY		= "suitmenu_get_default_suit_menu_prop_key";
	public static String		SUITMENU_GET_DEFAULT_SUIT_MENU_PROP_VALUE	= "/suit_menu/{version}/get_default_suit_menu_prop";

	public static final String SPECIAL_SWITCH_LIST_KEY="special_switch_list";
	public static final String SPECIAL_SWITCH_LIST_VALUE="/special_switch/{version}/list";

	/**
	 * The key keeps its mixed case. String keys compare case-sensitively, so a lookup by
	 * "statistic_or_config" would not find this entry. The path below is fixed at "v1" and is not
	 * final.
	 */
	public static final String STATISTIC_OR_CONFIG_KEY="statistic_Or_Config";
	public static String STATISTIC_OR_CONFIG_VALUE="/menu/leaderboard/v1/statistic_or_config";

	public static final String	STOP_BILL_DEL_TASK_KEY					= "stop_bill_del_task";
	public static final String	STOP_BILL_DEL_TASK_VALUE				= "/del_bill/{version}/stop_bill_del_task"; 				// 停掉定时清除单据任务

	public static final String STORED_POINTS_CANCEL_AGREEMENT_KEY="stored_points_cancel_agreement";
	/**
	 * All card_check paths are pinned to "v1" and are final, so callers compile their text in
	 * directly.
	 */
	public static final String STORED_POINTS_CANCEL_AGREEMENT_VALUE="/card_check/v1/cancel_agreement";
	public static final String STORED_POINTS_CANCEL_SPECIAL_RATE_KEY="stored_points_cancel_special_rate";
	public static final String STORED_POINTS_CANCEL_SPECIAL_RATE_VALUE="/card_check/v1/cancel_special_rate";
	public static final String STORED_POINTS_QUERY_AGREEMENT_KEY="stored_points_query_agreement";
	public static final String STORED_POINTS_QUERY_AGREEMENT_VALUE="/card_check/v1/query_agreement";
	public static final String STORED_POINTS_SAVE_UPLOAD_AGREEMENT_KEY="stored_points_save_upload_agreement";
	public static final String STORED_POINTS_SAVE_UPLOAD_AGREEMENT_VALUE="/card_check/v1/save_upload_agreement";
	public static final String STORED_POINTS_SWITCH_CHECK_KEY="stored_points_switch_check";
	public static final String STORED_POINTS_SWITCH_CHECK_VALUE="/card_check/v1/switch_check";

	public static final String SHOP_NOT_FIT_CASH_VERSION_KEY = "list_shop_not_fit_cash_version_multi_menu";
	public static final String SHOP_NOT_FIT_CASH_VERSION_VALUE = "/chain/{version}/list_shop_not_fit_cash_version_multi_menu";

	public static final String SHOP_EMPLOYEE_SAVE_GLOBAL_MANAGE_BRANCH_KEY = "shop_employee_save_global_manage_branch_list";
	public static String SHOP_EMPLOYEE_SAVE_GLOBAL_MANAGE_BRANCH_VALUE = "/shop/employee/{version}/save_global_manage_branch_list";


	public static final String SHOP_ORGANIZATION_BATCH_SET_SHOP_BRANCH_KEY = "shop_organization_batch_set_shop_branch";
	public static String SHOP_ORGANIZATION_BATCH_SET_SHOP_BRANCH_VALUE = "/shop/organization/{version}/batch_set_shop_branch";
	public static final String SHOP_ORGANIZATION_BATCH_SET_SHOP_PLATE_KEY = "shop_organization_batch_set_shop_plate";
	public static String SHOP_ORGANIZATION_BATCH_SET_SHOP_PLATE_VALUE = "/shop/organization/{version}/batch_set_shop_plate";
	public static final String SHOP_ORGANIZATION_CHECK_BRANCH_KEY = "shop_organization_check_branch";
	public static String SHOP_ORGANIZATION_CHECK_BRANCH_VALUE = "/shop/organization/{version}/check_branch";
	public static final String SHOP_ORGANIZATION_CREATE_BRANCH_KEY = "shop_organization_create_branch";
	public static String SHOP_ORGANIZATION_CREATE_BRANCH_VALUE = "/shop/organization/{version}/create_branch";
	public static final String SHOP_ORGANIZATION_CREATE_USER_KEY = "shop_organization_create_user";
	public static String SHOP_ORGANIZATION_CREATE_USER_VALUE = "/shop/organization/{version}/create_user";
	public static final String SHOP_ORGANIZATION_DELETE_BRANCH_KEY = "shop_organization_delete_branch";
	public static String SHOP_ORGANIZATION_DELETE_BRANCH_VALUE = "/shop/organization/{version}/delete_branch";
	public static final String SHOP_ORGANIZATION_MODIFY_BRANCH_KEY = "shop_organization_modify_branch";
	public static String SHOP_ORGANIZATION_MODIFY_BRANCH_VALUE = "/shop/organization/{version}/modify_branch";
	public static final String SHOP_ORGANIZATION_MODIFY_SHOP_INFO_KEY = "shop_organization_modify_shop_info";
	public static String SHOP_ORGANIZATION_MODIFY_SHOP_INFO_VALUE = "/shop/organization/{version}/modify_shop_info";
	public static final String SHOP_ORGANIZATION_QUERY_BRANCH_INFO_KEY = "shop_organization_query_branch_info";
	public static String SHOP_ORGANIZATION_QUERY_BRANCH_INFO_VALUE = "/shop/organization/{version}/query_branch_info";
	public static final String SHOP_ORGANIZATION_QUERY_BRANCH_LIST_KEY = "shop_organization_query_branch_list";
	public static String SHOP_ORGANIZATION_QUERY_BRANCH_LIST_VALUE = "/shop/organization/{version}/query_branch_list";
	public static final String SHOP_ORGANIZATION_QUERY_BRANCH_LIST_LIMIT_KEY = "shop_organization_query_branch_list_limit";
	public static String SHOP_ORGANIZATION_QUERY_BRANCH_LIST_LIMIT_VALUE = "/shop/organization/{version}/query_branch_list_limit";
	public static final String SHOP_ORGANIZATION_QUERY_GLOBAL_MANAGE_BRANCH_LIST_KEY = "shop_organization_query_global_manage_branch_list";
	public static String SHOP_ORGANIZATION_QUERY_GLOBAL_MANAGE_BRANCH_LIST_VALUE = "/shop/organization/{version}/query_global_manage_branch_list";
	public static final String SHOP_ORGANIZATION_QUERY_GLOBAL_MANAGE_SHOP_LIST_KEY = "shop_organization_query_global_manage_shop_list";
	public static String SHOP_ORGANIZATION_QUERY_GLOBAL_MANAGE_SHOP_LIST_VALUE = "/shop/organization/{version}/query_global_manage_shop_list";
	public static final String SHOP_ORGANIZATION_QUERY_MANAGE_SHOP_LIST_KEY = "shop_organization_query_manage_shop_list";
	public static String SHOP_ORGANIZATION_QUERY_MANAGE_SHOP_LIST_VALUE = "/shop/organization/{version}/query_manage_shop_list";
	public static final String SHOP_ORGANIZATION_QUERY_PLATE_LIST_KEY = "shop_organization_query_plate_list";
	public static String SHOP_ORGANIZATION_QUERY_PLATE_LIST_VALUE = "/shop/organization/{version}/query_plate_list";
	public static final String SHOP_ORGANIZATION_QUERY_SHOP_BRANCH_LIST_LIMIT_KEY = "shop_organization_query_shop_branch_list_limit";
	public static String SHOP_ORGANIZATION_QUERY_SHOP_BRANCH_LIST_LIMIT_VALUE = "/shop/organization/{version}/query_shop_branch_list_limit";
	public static final String SHOP_ORGANIZATION_QUERY_SHOP_INFO_KEY = "shop_organization_query_shop_info";
	public static String SHOP_ORGANIZATION_QUERY_SHOP_INFO_VALUE = "/shop/organization/{version}/query_shop_info";
	public static final String SHOP_ORGANIZATION_SORT_BRANCH_LIST_KEY = "shop_organization_sort_branch_list";
	public static String SHOP_ORGANIZATION_SORT_BRANCH_LIST_VALUE = "/shop/organization/{version}/sort_branch_list";

	public static final String SUBACTIVITIES_KEY="subactivities";
	public static final String SUBACTIVITIES_VALUE="/plat/{version}/subactivities";

	public static final String SHOP_LANGUAGE_SETTING_SWITCH_KEY = "shop_language_setting";
	/**
	 * This path is pinned to "v1". The key names a setting, while the path ends in "is_open".
	 */
	public static final String SHOP_LANGUAGE_SETTING_SWITCH_VALUE = "/shop_language_setting/v1/is_open";



	public static final String SJUDGE_KOUBEI_COUPON_VALUE = "/promotion/v1/judge_koubei_coupon";
}
