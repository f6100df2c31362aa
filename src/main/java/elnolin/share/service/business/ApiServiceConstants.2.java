package elnolin.share.service.business;

// String constants that pair operation keys with endpoint paths, covering cost price, counting,
// brands, takeout, customer management, deletions, discounts and finance audits.
public class ApiServiceConstants {


	/* ***************************** 成本价录入 ************************** */
	/*** <pre>
	 * 保存原材料的详细价格
	 * </pre>
	 */
	public final static String COST_PRICE_SAVE_COST_PRICE_GOODS_KEY = "save_cost_price_goods";
	/**
	 * This value is not final, so any code can reassign it at runtime and callers always read the
	 * current value. The final literals in this class are compile-time constants instead: they are
	 * copied into each caller, so changing one needs those callers recompiled.
	 */
	public static String COST_PRICE_SAVE_COST_PRICE_GOODS_VALUE = "/cost_price/{version}/save_cost_price_goods";

	/*** <pre>
	 * 保存初始成本价
	 * </pre>
	 */
	public final static String COST_PRICE_SAVE_COST_PRICE_KEY = "save_cost_price";
	public static String COST_PRICE_SAVE_COST_PRICE_VALUE = "/cost_price/{version}/save_cost_price";

	/*** <pre>
	 * 获取成本价列表
	 * </pre>
	 */
	public static String COST_PRICE_GET_COST_LIST_PRICE_VALUE = "/cost_price/{version}/get_cost_price_list";

	/*** <pre>
	 * 获取价格变动状况商品详情接口
	 * </pre>
	 */
	public final static String COST_PRICE_GET_COST_PRICE_DETAIL_KEY = "get_cost_price_detail";
	public static String COST_PRICE_GET_COST_PRICE_DETAIL_VALUE = "/cost_price/{version}/get_cost_price_detail";

	/*** <pre>
	 * 获取成本价录入商品列表
	 * </pre>
	 */
	public final static String COST_PRICE_GET_OLD_COST_PRICE_KEY = "get_old_cost_price_list";
	public static String COST_PRICE_GET_OLD_COST_PRICE_VALUE = "/cost_price/{version}/get_old_cost_price_list";
	/* ***************************** 成本录入 ************************** */

	/*** <pre>
	 * 获取发送历史
	 * </pre>
	 */
	public final static String COUNT_SEND_HISTORY_KEY = "count_send_history";
	public static String COUNT_SEND_HISTORY_VALUE = "/sms/{version}/count_send_history";

	/*** <pre>
	 * 统计量
	 * </pre>
	 */
	public final static String COUNT_KEY = "count";
	/**
	 * This path has no {version} placeholder, and v1 sits third, after menu and leaderboard.
	 * Version substitution therefore does not change it.
	 */
	public static String COUNT_VALUE = "/menu/leaderboard/v1/count";


	/*** <pre>
	 * 创建多个品牌主key value
	 * </pre>
	 */
	public final static String CREATE_BRAND_KEY = "create_brand";
	/**
	 * This value is final and built from a literal, so it is a compile-time constant. Code that
	 * uses it holds its own copy, and an edit here takes effect only once that code is recompiled.
	 */
	public final static String CREATE_BRAND_VALUE = "/shop/{version}/create_brand";

	public final static String DEFAULT_LIST_FUNCTION_SEARCH_KEY = "list_function_search";
	public final static String DEFAULT_LIST_FUNCTION_SEARCH_VALUE = "/homepage/{version}/list_function_search";

	/** 删除餐位二维码 key */
	public final static String DEACTIVE_GEN_QRCODE_KEY = "deactive_qrcode";
	public final static String DEACTIVE_GEN_QRCODE_VALUE = "/qrcode/{version}/deactive_seat_qrcode";
	
    /**
     * The key literal itself ends in _key, dic_item_remove_dic_item_key. A lookup must use the
     * full string, suffix included.
     */
    public static final String DIC_ITEM_REMOVE_DIC_ITEM_KEY = "dic_item_remove_dic_item_key";
    public static final String DIC_ITEM_REMOVE_DIC_ITEM_VALUE = "/dic_item/{version}/remove_dic_item";
    
    public static final String DELETE_MENU_GOODS_KEY = "delete_menu_goods";
	public static String DELETE_MENU_GOODS_VALUE = "/menugoods/{version}/delete_menu_goods";
	
	public static final String EXPORT_GOODS_KEY = "export_goods";
	public static String EXPORT_GOODS_VALUE = "/goods/{version}/export_goods";
	
	public static final String DISABLE_PRINTER_KEY = "disable_printer";
	/**
	 * The printer paths add a printer segment after {version}, and the print box paths below add
	 * printbox. The version sits between print and these segments.
	 */
	public static String DISABLE_PRINTER_VALUE = "/print/{version}/printer/disable_printer";
	public static final String ENABLE_PRINTER_KEY = "enable_printer";
	public static String ENABLE_PRINTER_VALUE = "/print/{version}/printer/enable_printer";
	public static final String ENABLE_PRINTER_UPDATE_ALIAS_KEY = "enable_printer_update_alias";
	public static String ENABLE_PRINTER_UPDATE_ALIAS_VALUE = "/print/{version}/printer/enable_printer_update_alias";
	/** 列出所有打印机 ,含无线盒子绑定 key */
	public final static String FIND_ALL_KEY = "find_all";
	public static String FIND_ALL_VALUE = "/print/{version}/printbox/find_all";
	/** 列出已经绑定的打印机 */
	public final static String FIND_BIND_KEY = "find_bind";
	public static String FIND_BIND_VALUE = "/print/{version}/printbox/find_bind";
	
	public final static String EXPORT_REFUND_KEY = "export_refund";
	public static String EXPORT_REFUND_VALUE = "/refund/{version}/export_refund";
	
	public final static String FIN_AUDIT_GET_AUDIT_INFO_KEY = "get_audit_info";
	/**
	 * Here {version} comes after two segments, fin and audit, not one. Code that fills the
	 * placeholder must replace the token wherever it appears, not assume it is the second segment.
	 */
	public static String FIN_AUDIT_GET_AUDIT_INFO_VALUE = "/fin/audit/{version}/get_audit_info";
	
	public final static String FIN_AUDIT_PASS_AUDIT_KEY = "pass_audit";
	
	public final static String CREATE_MENU_TAKEOUT_PLATFORM_KEY = "create_menu_takeout_platform";
	/**
	 * This value is protected, unlike its public key. Only subclasses and classes in
	 * elnolin.share.service.business can read it; other code can see the key but not the path. The
	 * same applies to the takeout and design values that follow.
	 */
	protected static final String CREATE_MENU_TAKEOUT_PLATFORM_VALUE = "/takeout/third_party/{version}/add_menu_bind_shop";
	
	public final static String CREATE_TAKEOUT_MENU_KEY = "create_takeout_menu";
	protected static final String CREATE_TAKEOUT_MENU_VALUE = "/takeout/third_party/{version}/add_menu";
	
	public final static String DELETE_MENU_DETAIL_KEY = "delete_menu_detail";
	protected static final String DELETE_MENU_DETAIL_VALUE = "/takeout/third_party/{version}/del_menu";
	
	public final static String CREATE_THIRD_PARTY_GOODS_KEY = "create_third_party_goods";
	protected static final String CREATE_THIRD_PARTY_GOODS_VALUE = "/takeout/third_party/{version}/create_remote_item";
	
	public final static String DELETE_TAKEOUT_GOODS_KEY = "delete_takeout_goods";
	protected static final String DELETE_TAKEOUT_GOODS_VALUE = "/takeout/third_party/{version}/del_menu_item";
	
	public final static String DESIGN_SPEC_KEY = "design_spec";
	protected static final String DESIGN_SPEC_VALUE = "/decoration/{version}/design_spec";

	/**
	 * This key is camel case, deleteBindShop, unlike the snake_case keys around it. Its path also
	 * fixes v1 instead of a {version} placeholder, so any version substituted into the path leaves
	 * it unchanged.
	 */
	public final static String DELETE_BIND_SHOP_KEY = "deleteBindShop";
	public static String DELETE_BIND_SHOP_VALUE = "/permission/v1/delete_bind_shop";
	
	public final static String CUSTOMER_MANAGER_INDEX_KEY = "customer_manager_index";
	/**
	 * This value has no access modifier, so only classes in this package can read it. The same
	 * holds for the other client_manage values, including compare_entity.
	 */
	final static String CUSTOMER_MANAGER_INDEX_VALUE = "/client_manage/{version}/index";
	
	public final static String CUSTOMER_MANAGER_CUSTOMER_ANALYZE_KEY = "customer_analyze";
	final static String CUSTOMER_MANAGER_CUSTOMER_ANALYZE_VALUE = "/client_manage/{version}/customer_analyze";
	
	public final static String CUSTOMER_MANAGER_GET_SHOP_MANAGER_KEY = "get_shop_manage_data";
	final static String CUSTOMER_MANAGER_GET_SHOP_MANAGER_VALUE = "/client_manage/{version}/get_shop_manage_data";
	
	public final static String CUSTOMER_MANAGER_GET_SHOP_DETAIL_KEY = "customer_manager_get_shop_detail";
	final static String CUSTOMER_MANAGER_GET_SHOP_DETAIL_VALUE = "/client_manage/{version}/get_shop_detail";
	
	public final static String FILTER_COUPON_PROMOTION_KEY = "filter_coupon_promotion";
	public static final String FILTER_COUPON_PROMOTION_VALUE = "/plat/{version}/filter_coupon_promotion";
	
	public final static String FILTER_MEMBER_CARD_KEY = "filter_member_card";
	public static final String FILTER_MEMBER_CARD_VALUE = "/plat/{version}/filter_member_card";
	
	/**
	 * The key literal ends in _key, filter_good_rule_key, while the other filter keys beside it
	 * have no such suffix.
	 */
	public final static String FILTER_GOOD_RULE_KEY = "filter_good_rule_key";
	public static String FILTER_GOOD_RULE_VALUE = "/plat/{version}/filter_good_rule";
	
	public final static String DELETE_COUPON_PROMOTION_KEY = "delete_coupon_promotion";
	public static String  DELETE_COUPON_PROMOTION_VALUE = "/promotion/{version}/delete_coupon_promotion";
	
	public final static String DEGREE_SEND_KEY = "degree_send";
	public static String  DEGREE_SEND_VALUE = "/member_integral/{version}/send";
	
	public final static String DEGREE_CHANGE_KEY = "degree_change";
	public static String DEGREE_CHANGE_VALUE = "/member_integral/{version}/change";
	
	public final static String DEGREE_NOTIFY_SMS_KEY = "degree_notify_sms";
	public static String DEGREE_NOTIFY_SMS_VALUE = "/member/{version}/degree_notify_sms";
	
	public final static String DELETE_GOODS_KEY = "delete_goods";
	public static String DELETE_GOODS_VALUE = "/goods/{version}/delete_goods";
	
    public final static String RALSALOR_LABEL_LIST_KEY = "ralsalor_label_list";
    /**
     * The three label paths fix v1 instead of using {version}, so the version stays the same
     * whatever version the other paths get.
     */
    public static final String RALSALOR_LABEL_LIST_VALUE = "/market/v1/label/list";
    
    public final static String RALSALOR_LABEL_MEMBER_KEY = "ralsalor_label_member";
    public static final String RALSALOR_LABEL_MEMBER_VALUE = "/market/v1/label/query";
	
    public final static String RALSALOR_LABEL_SAVE_KEY = "ralsalor_label_save";
    public static final String RALSALOR_LABEL_SAVE_VALUE = "/market/v1/label/save";
    
	// 自定义特权更新
	public final static String CUSTOM_PRIVILEGE_UPDATE_KEY = "custom_privilege_update";
	public final static String CUSTOM_PRIVILEGE_UPDATE_VALUE = "/member_privilege/{version}/custom_privilege_update";
	// 删除自定义特权
	public static final String DELETE_CUSTOM_PRIVILEGE_KEY = "custom_privilege_delete";
	/**
	 * The key literal puts delete last, custom_privilege_delete, and differs in word order from
	 * the constant name.
	 */
	public static final String DELETE_CUSTOM_PRIVILEGE_VALUE = "/member_privilege/{version}/custom_privilege_delete";
	// 删除卡种绑定的特权
	public static final String DELETE_CARD_PRIVILEGE_KEY = "delete_card_privilege";
	/**
	 * The key delete_card_privilege goes to remove_kind_card_privilege, so the key and the last
	 * path segment do not match word for word.
	 */
	public static final String DELETE_CARD_PRIVILEGE_VALUE = "/member_privilege/{version}/remove_kind_card_privilege";
	
	public final static String ENTITY_CHANGE_KEY = "entity_change";
	/**
	 * The key entity_change goes to an /auth path, not a shop or boss path.
	 */
	public static String ENTITY_CHANGE_VALUE = "/auth/{version}/entity_change";
	
	public final static String CUSTOMER_MANAGER_COMPARE_ENTITY_KEY = "compare_entity";
	final static String CUSTOMER_MANAGER_COMPARE_ENTITY_VALUE = "/client_manage/{version}/compare_entity";
	/**
	 * The key literal ends in _key, discount_plan_list_discount_plan_key, so it does not equal
	 * list_discount_plan.
	 */
	public static final String DISCOUNT_PLAN_LIST_DISCOUNT_PLAN_KEY = "discount_plan_list_discount_plan_key";
    public static String DISCOUNT_PLAN_LIST_DISCOUNT_PLAN_VALUE = "/discount_plan/{version}/list_discount_plan";
    /** 编辑单位key */
    public static final String EDIT_UNIT_KEY = "edit_unit";
	/**
	 * Editing a unit goes to /menu with update_unit, while deleting a unit below goes to /unit.
	 * The two unit operations use different path roots.
	 */
	public static final String EDIT_UNIT_VALUE = "/menu/{version}/update_unit";
	/** 删除单位key */
	public static final String DELETE_UNIT_KEY = "delete_unit";
	public static String DELETE_UNIT_VALUE = "/unit/{version}/delete_unit";
	
	/** 删除规则key */
	public static final String DEL_RULE_KEY = "del_rule";
	public static final String DEL_RULE_VALUE = "/menu_hit/{version}/del_rule";
	
	/** 导出工序key */
	public static final String EXPORT_PROCESS_KEY = "export_process";
	public static String EXPORT_PROCESS_VALUE = "/process/{version}/export_process";
	/** 删除工序key */
	public static final String DELETE_PROCESS_KEY = "delete_process";
	public static String DELETE_PROCESS_VALUE = "/process/{version}/delete_process";
	public static final String DEL_CHAIN_MENU_ITEM_KEY = "del_chain_menu_item";
	public static final String DEL_CHAIN_MENU_ITEM_VALUE = "/chain_menu/{version}/del_menu_item";
	public static final String DEL_CHAIN_MENU_ITEMS_KEY = "del_chain_menu_items";
	public static final String DEL_CHAIN_MENU_ITEMS_VALUE = "/chain_menu/{version}/del_menu_items";
	public static final String DEL_MENU_KEY = "del_menu";
	public static final String DEL_MENU_VALUE = "/multiple_menu/{version}/del_menu";
	public static final String DEL_MENU_ITEM_KEY = "del_menu_item";
	public static final String DEL_MENU_ITEM_VALUE = "/multiple_menu/{version}/del_menu_item";
	public static final String DEL_MENU_ITEMS_KEY = "del_menu_items";
	public static final String DEL_MENU_ITEMS_VALUE = "/multiple_menu/{version}/del_menu_items";

	/** 门店口碑上传key */
	public static final String ENTITY_KOUBEI_UPLOAD_KEY = "entity_koubei_upload";
	public static final String ENTITY_KOUBEI_UPLOAD_VALUE = "/boss/{version}/entity_koubei_upload";

	/** 删除原因key */
	public static final String DEL_REASON_KEY = "del_reason";
	/**
	 * The path segment is kept exactly as written, since the path string must match the route the
	 * request is sent to.
	 */
	public static String DEL_REASON_VALUE = "/dic/{version}/del_reson";
	
    /** 删除门店皮肤指定配置key */
	@Deprecated
    public static final String DEL_SKIN_CONF_KEY = "del_skin_conf";
    public static final String DEL_SKIN_CONF_VALUE = "/skin/{version}/del_skin_conf";
    /** 删除门店皮肤指定配置key */
    public static final String DELETE_SKIN_CONF_KEY = "del_skin_conf";
    public static final String DELETE_SKIN_CONF_VALUE = "/skin/{version}/del_skin_conf";
    
	/** 删除IP key */
	public static final String DELETE_IP_KEY = "delete_ip";
	public static final String DELETE_IP_VALUE = "/config_set/{version}/delete_ip";

	/** 获取设置公共小票的信息：key*/
	public final static String FIND_PRINT_TEMPLATE_KEY = "find_print_template";
	public static final String FIND_PRINT_TEMPLATE_VALUE = "/shop_template/{version}/find_print_template";

	public final static String FIND_PASSWORD_KEY = "modify_password";
	/**
	 * This value is a qualified interface and method name, not a URL path. The path form for the
	 * same modify_password key is kept separately in FIND_PASSWORD_VALUE_BOSS, so a caller must
	 * pick the right one of the two.
	 */
	public static final String FIND_PASSWORD_VALUE = "com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.modifyPassword";
	public static final String FIND_PASSWORD_VALUE_BOSS = "/compositeauth/{version}/modify_password";

	//删除图片key
	public static final String DELETE_PICTURE_KEY = "delete_picture";
	/**
	 * This path and the chain variant below both fix v1. They differ only by the chain segment, so
	 * the two keys reach different paths.
	 */
	public static final String DELETE_PICTURE_VALUE = "/advertisement/v1/delete_picture";
	//删除连锁图片key
	public static final String DELETE_CHAIN_PICTURE_KEY = "delete_chain_picture";
	public static final String DELETE_CHAIN_PICTURE_VALUE = "/advertisement/chain/v1/delete_picture";

	/** 编辑开关key*/
	public final static String EDIT_SWITCH_KEY = "edit_switch";
	public final static String EDIT_SWITCH_VALUE = "/invoice/{version}/edit_switch";
	/** 删除特殊标签key*/
	public static final String DEL_SPECIAL_TAG_KEY = "del_special_tag";
	public static final String DEL_SPECIAL_TAG_VALUE = "/special_tag/{version}/del_special_tag";

	/** 获取反馈问题key*/
	public final static String FEED_BACK_QUEST_KEY = "feed_back_quest";
	public static String FEED_BACK_QUEST_VALUE = "/compositeauth/{version}/feed_back_quest";
	
	/** 删除单据报表数据key*/
	public final static String DEL_BILL_REPORT_DATA_KEY = "del_bill_report_data";
	public final static String DEL_BILL_REPORT_DATA_VALUE = "/del_bill/{version}/del_bill_report_data";
	
	public final static String FIELD_PACKAGE_LIST_KEY = "field_package_list";
	public final static String FIELD_PACKAGE_LIST_VALUE = "/video/{version}/field_package_list";
	
	public final static String DELETE_TAKEOUT_DELIVERY_MAN_KEY = "delete_takeout_delivery_man";
	public final static String DELETE_TAKEOUT_DELIVERY_MAN_VALUE = "/takeout/{version}/remove_delivery_man";
	
	public final static String DELETE_TAKEOUT_TIMES_KEY = "delete_takeout_times";
	public final static String DELETE_TAKEOUT_TIMES_VALUE = "/takeout/{version}/remove_time";
	/** 删除会员卡key */
	public final static String DEL_CARD_KEY = "del_card";
	public static String DEL_CARD_VALUE = "/member_card/{version}/del_card";
	
	/** 按ID删除打印key */
	public final static String DELETE_PRINT_BY_ID_KEY = "delete_print_by_id";
	public static String DELETE_PRINT_BY_ID_VALUE = "/print/{version}/delete_print_by_id";

    //导出库存信息
    public final static String EXPORT_STOCK_INFO_KEY = "export_stock_info";
    public static String EXPORT_STOCK_INFO_VALUE = "/stock/{version}/export_stock_info";

	public static final String EDIT_DISCOUNT_PLAN_KEY = "edit_discount_plan";
	public static final String EDIT_DISCOUNT_PLAN_VALUE = "/discount_plan/{version}/edit_discount_plan";
	// 删除折扣方案
	public static final String DELETE_DISCOUNT_TEMPLATE_KEY = "delete_discount_template";
	public static String DELETE_DISCOUNT_TEMPLATE_VALUE = "/promotion/{version}/delete_discount_template";

	//折扣修改
	public static final String DISCOUNT_MODIFY_KEY = "discount_modify";
	public static final String DISCOUNT_MODIFY_VALUE = "/ent_card/{version}/discount_modify";

	//折扣门店列表
	public static final String DISCOUNT_SHOP_LIST_KEY = "discount_shop_list";
	public static final String DISCOUNT_SHOP_LIST_VALUE = "/ent_card/{version}/discount_shop_list";

	/** 删除调拨商品明细key */
	public static final String DELETE_ALLOCATION_GOODS_DETAIL_KEY = "allocation_delete_allocation_goods_detail";
	public static String DELETE_ALLOCATION_GOODS_DETAIL_VALUE = "/allocation/{version}/delete_allocation_goods_detail";
	/** 删除提取单key */
	public static final String DELETE_TRANSFER_GROUP_TRANSFER_DETAIL_KEY = "delete_group_transfer";
	public static String DELETE_TRANSFER_GROUP_TRANSFER_DETAIL_VALUE = "/group_transfer/{version}/delete_group_transfer";
	/** 提取单导出按钮key */
	public static final String EXPORT_TRANSFER_PICK_TRANSFER_LIST_KEY = "export_group_transfer";
	public static String EXPORT_TRANSFER_PICK_TRANSFER_LIST_VALUE = "/group_transfer/{version}/export_group_transfer";
	// 删除单据
	public static final String DELETE_GROUP_PURCHASE_PUR_LIST_KEY = "delete_group_purchase";
	/**
	 * The key is named DELETE_GROUP_PURCHASE_PUR_LIST_KEY, but this value is named with
	 * PURCHASE_LIST. The pair cannot be found by swapping KEY for VALUE in the name.
	 */
	public static String DELETE_GROUP_PURCHASE_PURCHASE_LIST_VALUE = "/group_purchase/{version}/delete_group_purchase";
	
	public static final String DELETE_CATEGORY_KEY = "delete_category";
	public static String DELETE_CATEGORY_VALUE = "/category/{version}/delete_category";
	
	/** 删除菜品key */
	public static final String DELETE_MENU_KEY = "delete_menu";
	/**
	 * The key delete_menu goes to the menu_repeat_warn path. It is distinct from del_menu, which
	 * goes to the multiple_menu path, and from delete_menu_goods.
	 */
	public static String DELETE_MENU_VALUE = "/menu_repeat_warn/{version}/delete_menu";
	
	/** 删除连锁不打印设置key */
	public static final String DELETE_NO_PRINT_4_CHAIN_KEY = "delete_no_print_4_chain";
	public static final String DELETE_NO_PRINT_4_CHAIN_VALUE = "/pantry_menu/{version}/delete_no_print_4_chain";
	
	/** 删除仓库货架key */
	public static final String DELETE_SHELF_KEY = "DELETE_SHELF";
	/**
	 * The matching key above is upper case, DELETE_SHELF, and Java string equality is
	 * case-sensitive, so it never equals delete_shelf. The same applies to DELETE_AISLE and
	 * DELETE_WAREHOUSE_GOODS.
	 */
	public static final String DELETE_SHELF_VALUE = "/warehouse/{version}/delete_shelf";
	
	/** 删除仓库货道key */
	public static final String DELETE_AISLE_KEY = "DELETE_AISLE";
	public static final String DELETE_AISLE_VALUE = "/warehouse/{version}/delete_aisle";
	
	/** 删除仓库商品key */
	public static final String DELETE_WAREHOUSE_GOODS_KEY = "DELETE_WAREHOUSE_GOODS";
	public static final String DELETE_WAREHOUSE_GOODS_VALUE = "/warehouse/{version}/delete_warehouse_goods";
	
    /** 删除规则key */
    public static final String DELETE_KEYWORDS_RULE_KEY = "delete_keywords_rule";
	public static final String DELETE_KEYWORDS_RULE_VALUE = "/wx_official_account/{version}/delete_keywords_rule";
    /** 删除公众号二维码 */
    public static final String DELETE_OFFICIAL_ACCOUNTS_QRCODE_KEY = "delete_official_accounts_qrcode";
	public static final String DELETE_OFFICIAL_ACCOUNTS_QRCODE_VALUE = "/wx_official_account/{version}/delete_official_accounts_qrcode";
    /**
     * 删除同步优惠券开关
     */
    public static final String DELETE_SYNC_COUPON_SWITCH_KEY = "delete_sync_coupon_switch";
	public static final String DELETE_SYNC_COUPON_SWITCH_VALUE = "/wx_official_account/{version}/delete_sync_coupon_switch";
    /**
     * 删除同步会员卡开关
     */
    public static final String DELETE_SYNC_CARD_SWITCH_KEY = "delete_sync_card_switch";
	public static final String DELETE_SYNC_CARD_SWITCH_VALUE = "/wx_official_account/{version}/delete_sync_card_switch";
    /**
     * 删除红冲原因
     */
    public static final String DELETE_RED_REASON_KEY = "delete_red_reason";
    public static final String DELETE_RED_REASON_VALUE = "/invoice/{version}/delete_red_reason";


	/* ***************************** 装修平台 ************************************* */
	/*** <pre>
	 * 删除装修方案
	 * </pre>
	 */
	public static final String DELETE_DECORATION_PLAN_KEY = "delete_plan";
    /**
     * The key delete_plan goes to a /skin path, the same root as the skin configuration deletes
     * above.
     */
    public static final String DELETE_DECORATION_PLAN_VALUE = "/skin/{version}/delete_plan";
	/* ***************************** 装修平台end ************************************* */

    public final static String DADA_DISTRIBUTION_BIND_KEY = "dada_distribution_bind";
    public final static String DADA_DISTRIBUTION_BIND_VALUE ="/express/{version}/bind";
    
    public final static String DADA_DISTRIBUTION_UNBIND_KEY = "dada_distribution_unbind";
    public final static String DADA_DISTRIBUTION_UNBIND_VALUE ="/express/{version}/unbind";
    
    public final static String DADA_DISTRIBUTION_GET_BIND_INFO_KEY = "dada_distribution_get_bind_info";
    public final static String DADA_DISTRIBUTION_GET_BIND_INFO_VALUE ="/express/{version}/get_bind_info";
    
    public final static String DADA_DISTRIBUTION_GET_SHOP_NAME_KEY = "dada_distribution_get_shop_name";
    public final static String DADA_DISTRIBUTION_GET_SHOP_NAME_VALUE ="/express/{version}/get_shop_name";
    
    public final static String DADA_DISTRIBUTION_KEY = "dada_distribution";
    public final static String DADA_DISTRIBUTION_VALUE ="/express/{version}/get_expresses";
	
	/**
	 * 二次确认
	 **/
	public final static String DELIVER_RIGHT_COMPOSITEAUTH_SEND_VER_CODE_KEY = "deliver_right_send_ver_code";
	/**
	 * The key deliver_right_send_ver_code goes to /permission/{version}/send_ver_code, the same
	 * permission root as delete_bind_shop, which fixes v1 instead.
	 */
	public final static String DELIVER_RIGHT_COMPOSITEAUTH_SEND_VER_CODE_VALUE = "/permission/{version}/send_ver_code";
	
	/**
	 * 财务盘点获取账单类型
	 */
	public static final String FIN_AUDIT_GET_BILL_TYPE_LIST_KEY = "get_bill_type";
	public static String FIN_AUDIT_GET_BILL_TYPE_LIST_VALUE = "/fin/audit/{version}/get_bill_type";
	
	/**
	 * 财务盘点根据类型获取盘点账单
	 */
	public static final String FIN_AUDIT_GET_AUDIT_DETAIL_LIST_KEY = "get_audit_detail_list";
	public static String FIN_AUDIT_GET_AUDIT_DETAIL_LIST_VALUE = "/fin/audit/{version}/get_audit_detail_list";
	
	/**
	 * 财务盘点根据获取盘点记录
	 */
	public static final String FIN_AUDIT_GET_RECORD_KEY = "get_record";
	/**
	 * The finance audit keys, such as get_record and get_audit_list, carry no area prefix. Each
	 * must stay unique as a string among all keys in this class.
	 */
	public static String FIN_AUDIT_GET_RECORD_VALUE = "/fin/audit/{version}/get_record";
	
	/**
	 * 财务盘点获取盘点单列表
	 */
	public static final String FIN_AUDIT_GET_AUDIT_LIST_KEY = "get_audit_list";
	public static String FIN_AUDIT_GET_AUDIT_LIST_VALUE = "/fin/audit/{version}/get_audit_list";
	
    /**
     * 查询纳税模式
     */
    public static final String FIN_AUDIT_GET_TAX_MODE_KEY = "get_tax_mode";
	/**
	 * This path is under /fin/conf, not /fin/audit, even though the constant carries the FIN_AUDIT
	 * prefix.
	 */
	public static String FIN_AUDIT_GET_TAX_MODE_VALUE = "/fin/conf/{version}/get_tax_mode";
    
}
