package elnolin.share.service.business;

/**
 * Constants that pair service keys with their REST endpoint paths for the business APIs.
 */
public class ApiServiceConstants {


    /**
     * Each KEY names a service and the VALUE beside it is that service's REST path. Every key
     * string in this class is distinct, so a new key must not reuse an existing one. The {version}
     * segment is left as literal text here; filling it with v2, for example, turns
     * /print/{version}/printer/get_printer_list into /print/v2/printer/get_printer_list.
     */
    public final static String GET_PRINTER_LIST_KEY = "get_printer_list";
    /**
     * This field is not final, so it is not a compile-time constant. Callers read it at run time,
     * and any class can reassign it. Final VALUE fields elsewhere in this class are inlined into
     * the classes that use them, so changing one of those needs the callers recompiled.
     */
    public static String GET_PRINTER_LIST_VALUE = "/print/{version}/printer/get_printer_list";
    public final static String GET_PRINTER_LIST_FOR_CHOICE_KEY = "get_printer_list_4_choice";
    public static String GET_PRINTER_LIST_FOR_CHOICE_VALUE = "/print/{version}/printer/get_printer_list_4_choice";

    public final static String GET_PRINT_BY_ID_KEY = "get_print_by_id";
    /**
     * This path has no {version} placeholder. The v1 is part of the literal, so it stays v1
     * whatever other paths are given.
     */
    public static String GET_PRINT_BY_ID_VALUE = "/print/v1/get_print_by_id";

    public final static String GET_PRINT_LIST_KEY = "get_print_list";
    /**
     * This path is also fixed at v1, with no {version} placeholder.
     */
    public static String GET_PRINT_LIST_VALUE = "/print/v1/get_print_list";

    public final static String GET_PRINTER_DETAIL_KEY = "get_printer_detail";
    public static String GET_PRINTER_DETAIL_VALUE = "/print/{version}/printer/get_printer_detail";


    public final static String GET_PROCESS_DETAIL_KEY = "get_process_detail";
    public static String GET_PROCESS_DETAIL_VALUE = "/process/{version}/get_process_detail";

    public final static String GET_PROCESS_LIST_KEY = "get_process_list";
    public static String GET_PROCESS_LIST_VALUE = "/process/{version}/get_process_list";

    public final static String GET_PROCESS_KEY = "get_process";
    public static String GET_PROCESS_VALUE = "/process/{version}/get_process";

    public final static String GET_PROCESS_RECORD_LIST_KEY = "get_process_record_list";
    public static String GET_PROCESS_RECORD_LIST_VALUE = "/process/{version}/get_process_record_list";

    public final static String GET_REFUND_LIST_KEY = "get_refund_list";
    public static String GET_REFUND_LIST_VALUE = "/refund/{version}/get_refund_list";

    /**
     * The key text has a capital P, unlike the path and most keys here. An equals or HashMap
     * lookup on this string is case-sensitive, so it must use this exact casing.
     */
    public final static String GET_PROVINCE_KEY = "get_Province";
    public static String GET_PROVINCE_VALUE = "/pay/bank/{version}/get_province";

    public final static String GET_ORDER_DETAIL_KEY = "get_order_detail";
    /**
     * This value is final while its neighbours are not, so it is inlined into callers and cannot
     * be reassigned at run time.
     */
    public final static String GET_ORDER_DETAIL_VALUE = "/shop/statistics/{version}/get_order_detail";


    public final static String GET_REFUND_GOODS_DETAIL_KEY = "get_refund_goods_detail";
    public static String GET_REFUND_GOODS_DETAIL_VALUE = "/refund/{version}/get_goods_detail";

    public final static String GET_REFUND_INFO_BY_NO_KEY = "get_refund_info_by_no";
    public static String GET_REFUND_INFO_BY_NO_VALUE = "/refund/{version}/get_refund_info_by_no";

    public final static String GET_REFUND_RECORD_LIST_KEY = "get_refund_record_list";
    public static String GET_REFUND_RECORD_LIST_VALUE = "/refund/{version}/get_refund_record_list";

    public final static String GET_REFUND_DETAIL_KEY = "get_refund_detail";
    public static String GET_REFUND_DETAIL_VALUE = "/refund/{version}/get_refund_detail";

    public final static String GET_SOLR_GOODS_LIST_KEY = "get_solr_goods_list";
    public static String GET_SOLR_GOODS_LIST_VALUE = "/goods/{version}/get_solr_goods_list";

    public final static String GET_SOLR_GOODS_POPUP_LIST_KEY = "get_solr_goods_popup_list";
    public static String GET_SOLR_GOODS_POPUP_LIST_VALUE = "/goods/{version}/get_solr_goods_popup_list";

    public final static String GET_SELECT_GOODS_LIST_KEY = "get_select_goods_list";
    public static String GET_SELECT_GOODS_LIST_VALUE = "/goods/{version}/get_select_goods_list";

    public final static String GET_SOLR_GOODS_DETAIL_KEY = "get_solr_goods_detail";
    public static String GET_SOLR_GOODS_DETAIL_VALUE = "/goods/{version}/get_solr_goods_detail";

    public final static String GET_MONEY_FLOW_KEY= "get_money_flow";
    public static String GET_MONEY_FLOW_VALUE = "/member/{version}/get_money_flow";

    /**
     * The constant name and the key text are spelled differently, so search by the key string
     * get_sms_receiver when tracing this service.
     */
    public final static String GET_SMS_RECIVER_KEY= "get_sms_receiver";
    public static String GET_SMS_RECIVER_VALUE = "/memberstat/{version}/get_sms_receiver";

    public final static String GET_SEND_HISTORY_PAGE_KEY= "get_send_history_page";
    public static String GET_SEND_HISTORY_PAGE_VALUE = "/sms/{version}/get_send_history_page";

    public final static String GET_MENU_COUNT_KEY= "get_menu_count";
    /**
     * This path is fixed at v1 in the literal rather than using {version}.
     */
    public static String GET_MENU_COUNT_VALUE = "/menu/v1/get_menu_count";

    public final static String GET_SMS_NUM_KEY= "get_sms_num";
    public static String GET_SMS_NUM_VALUE = "/member/{version}/get_sms_num";

    public final static String GET_SHORT_URL_KEY= "get_short_url";
    public static String GET_SHORT_URL_VALUE = "/menu/{version}/get_short_url";

    public final static String GET_MENU_GOODS_DETAIL_KEY= "get_menu_goods_detail";
    public static String GET_MENU_GOODS_DETAIL_VALUE = "/menugoods/{version}/get_menu_goods_detail";

    public final static String GET_MENU_GOODS_LIST_KEY= "get_menu_goods_list";
    public static String GET_MENU_GOODS_LIST_VALUE = "/menugoods/{version}/get_menu_goods_list";

    public final static String GET_REF_GROUP_PURCHASE_LIST_KEY= "get_ref_purchase_list";
    public static String GET_REF_GROUP_PURCHASE_LIST_VALUE = "/group_purchase/{version}/get_ref_purchase_list";

    public final static String GET_SELECT_GROUP_PURCHASE_LIST_KEY= "get_purchase_list";
    public static String GET_SELECT_GROUP_PURCHASE_LIST_VALUE = "/group_purchase/{version}/get_purchase_list";

    public final static String GET_PURCHASE_CONFIRM_GOODS_LIST_KEY= "get_purchase_confirm_goods_list";
    public static String GET_PURCHASE_CONFIRM_GOODS_LIST_VALUE = "/purchase/{version}/get_confirm_goods_list";

    public final static String GET_MEMBER_INFO_STATISTICS_BY_DAY_KEY= "get_member_info_statistics_by_day";
    public static String GET_MEMBER_INFO_STATISTICS_BY_DAY_VALUE = "/memberstat/{version}/get_member_info_statistics_by_day";

    public final static String GET_MEMBER_STATISTICS_BY_DATE_KEY= "get_member_statistics_by_date";
    public static String GET_MEMBER_STATISTICS_BY_DATE_VALUE = "/memberstat/{version}/get_member_statistics_by_date";

    public final static String GET_MEMBER_ORDER_RECORD_BY_MEMBER_KEY= "get_member_order_record_by_member";
    public static String GET_MEMBER_ORDER_RECORD_BY_MEMBER_VALUE = "/memberstat/{version}/get_member_order_record_by_member";

    public final static String GET_MEMBER_INFO_KEY= "get_member_info";
    public static String GET_MEMBER_INFO_VALUE = "/memberstat/{version}/get_member_info";

    public final static String GET_MENU_ITEM_KEY="get_menu_item";
    public final static String GET_MENU_ITEM_VALUE="/multiple_menu/{version}/get_menu_item";
    public final static String GET_MENU_ITEMS_KEY="get_menu_items";
    public final static String GET_MENU_ITEMS_VALUE="/multiple_menu/{version}/get_menu_items";

    /**
     * The key is the bare get_menus. GET_MENUS_KEY uses intelligence_get_menus so the two services
     * keep distinct keys.
     */
    public final static String GET_MULTI_MENUS_KEY="get_menus";
    public final static String GET_MULTI_MENUS_VALUE="/multiple_menu/{version}/get_menus";

    public final static String GET_MENU_KEY="get_menu";
    public final static String GET_MENU_VALUE="/multiple_menu/{version}/get_menu";

    /**
     * The key text starts with a slash, unlike most keys. Any string comparison must include the
     * slash.
     */
    public final static String GET_SELECTABLE_ITEMS_KEY="/get_selectable_items";
    public final static String GET_SELECTABLE_ITEMS_VALUE="/multiple_menu/{version}/get_selectable_items";

    public final static String GET_SELECTABLE_MULTI_MENUS_KEY="get_selectable_menus";
    public final static String GET_SELECTABLE_MULTI_MENUS_VALUE="/multiple_menu/{version}/get_selectable_menus";

    public final static String GET_MENU_OPTIONS_KEY="get_menu_options";
    public final static String GET_MENU_OPTIONS_VALUE="/wx_official_account/{version}/get_menu_options";

    /**
     * This key also starts with a slash and must be matched with it.
     */
    public final static String GET_PUBLISH_PLATES_KEY="/get_publish_plates";
    public final static String GET_PUBLISH_PLATES_VALUE="/menu_publish/{version}/get_publish_plates";

    public final static String GET_PLATE_LIST_KEY = "get_plate_list";
    public final static String GET_PLATE_LIST_VALUE = "/shop/organization/{version}/query_all_plate_list";

    public final static String GET_PUBLISH_INFO_KEY = "get_publish_info";
    public final static String GET_PUBLISH_INFO_VALUE = "/menu_publish/{version}/get_publish_info";

    public final static String GET_PUBLISH_DETAIL_KEY = "get_publish_detail";
    /**
     * The path sits under /chain/ rather than /menu_publish/ like the neighbouring publish paths,
     * so moving either group does not move this one.
     */
    public final static String GET_PUBLISH_DETAIL_VALUE = "/chain/{version}/get_chain_publish_task";

    public final static String GET_NOTIFICATION_OBJECT_OPTIONS_KEY= "get_notification_object_options";
    public final static String GET_NOTIFICATION_OBJECT_OPTIONS_VALUE = "/wx_official_account/{version}/get_notification_object_options";

    public final static String GET_PROGRAM_SETTING_KEY = "get_program_setting";
    public final static String GET_PROGRAM_SETTING_VALUE = "/mini_program/{version}/get_program_setting";

    public final static String GET_MINI_PROGRAM_QR_CODE_URL_KEY = "get_mini_program_qr_code_url";
    public final static String GET_MINI_PROGRAM_QR_CODE_URL_VALUE = "/mini_program/{version}/get_mini_program_qr_code_url";

    public final static String GET_SELECTABLE_LOCAL_ITEMS_KEY="get_selectable_local_items";
    /**
     * The value is protected while its key is public. The path is visible only to this package and
     * to subclasses, and the same holds for the other protected takeout paths below.
     */
    protected final static String GET_SELECTABLE_LOCAL_ITEMS_VALUE="/takeout/third_party/{version}/get_selectable_local_items";

    public final static String GET_SELECTABLE_THIRD_PARTY_ITEMS_KEY="get_selectable_third_party_items";
    protected final static String GET_SELECTABLE_THIRD_PARTY_ITEMS_VALUE="/takeout/third_party/{version}/get_selectable_third_party_items";

    public final static String GET_RELATION_GOODS_KEY="get_relation_goods";
    protected final static String GET_RELATION_GOODS_VALUE="/takeout/third_party/{version}/get_item_relations";

    public final static String GET_PLATFORM_CONNECTED_LIST_KEY = "get_platform_connected_list";
    protected final static String GET_PLATFORM_CONNECTED_LIST_VALUE = "/takeout/third_party/{version}/get_manage_info";

    public final static String GET_MENU_DECORATION_KEY = "get_menu_decoration";
    public static final String GET_MENU_DECORATION_VALUE = "/skin_menu/{version}/get_menu_style_detail";

    public final static String GET_MENU_INDIVIDUALIZATION_DETAILS_KEY = "get_menu_individualization_details";
    public static final String GET_MENU_INDIVIDUALIZATION_DETAILS_VALUE = "/skin_menu/{version}/get_menu_individualization_details";

    public final static String GET_MEMEORY_PRIVILEGE_KEY = "get_memory_privilege";
    public static final String GET_MEMEORY_PRIVILEGE_VALUE = "/member_privilege/{version}/get_memory_privilege";

    public final static String GET_MEMBER_PRIVILEGE_INFO_KEY = "get_member_privilege_info";
    public static final String GET_MEMBER_PRIVILEGE_INFO_VALUE = "/member_privilege/{version}/member_privilege_detail";

    public final static String GET_MEMBER_LEVEL_DISTRIBUTION_KEY = "get_member_level_distribution";
    public static final String GET_MEMBER_LEVEL_DISTRIBUTION_VALUE = "/member_privilege/{version}/member_level_distribution";

    public final static String GET_PLATFORM_LIST_KEY = "get_takeout_platform_list";
    protected final static String GET_PLATFORM_LIST_VALUE = "/takeout/third_party/{version}/get_platforms";

    /**
     * Only the key is deprecated. GET_SKIN_DETAIL_VALUE carries no annotation, so using it raises
     * no deprecation warning.
     */
    @Deprecated
    public final static String GET_SKIN_DETAIL_KEY="get_skin_detail";
    public final static String GET_SKIN_DETAIL_VALUE="/skin/{version}/get_skin_detail";

    public final static String GET_MODULE_ITEM_LIST_KEY="get_item_list";
    public final static String GET_MODULE_ITEM_LIST_VALUE="/chain/{version}/item_list";

    public final static String GET_OLD_ACCOUNT_MOBILE_KEY="get_old_account_mobile";
    public final static String GET_OLD_ACCOUNT_MOBILE_VALUE="/pay/online/{version}/get_old_account_mobile";

    public final static String GET_PLAN_OVERVIEW_KEY = "get_plan_overview";
    public static final String GET_PLAN_OVERVIEW_VALUE = "/decoration/{version}/get_plan_overview";

    public final static String GET_PLAN_CONFIG_KEY = "get_plan_config";
    public final static String GET_PLAN_CONFIG_VALUE="/intelligence/{version}/get_plan_config";

    /**
     * The intelligence_ prefix keeps this key apart from get_menus, which GET_MULTI_MENUS_KEY
     * already uses.
     */
    public final static String GET_MENUS_KEY = "intelligence_get_menus";
    public final static String GET_MENUS_VALUE = "/intelligence/{version}/get_menus";

    public final static String GET_PLAN_DETAIL_KEY= "get_plan_detail";
    public final static String GET_PLAN_DETAIL_VALUE = "/decoration/{version}/get_plan_detail";

    public final static String GET_RECEIVABLE_DISCOUNT_LIST_KEY = "get_receivable_discount_list";
    public final static String GET_RECEIVABLE_DISCOUNT_LIST_VALUE = "/receivable_discount/{version}/get_receivable_discount_list";

    public final static String GET_SHOP_PERMISSION_LIST_KEY="get_shop_permission_list";
    public final static String GET_SHOP_PERMISSION_LIST_VALUE="/brand/{version}/shop_permission_list";

    public final static String GET_PERMISSION_INFO_KEY = "get_permission_info";
    public final static String GET_PERMISSION_INFO_VALUE = "/homepage/{version}/get_permission_info";

    public final static String GET_SHOP_LOGO_KEY = "get_shop_logo";
    public final static String GET_SHOP_LOGO_VALUE = "/shop/{version}/get_shop_logo";

    public final static String GET_SHOP_COUNTRY_INFO_KEY = "get_shop_country_info";
    public final static String GET_SHOP_COUNTRY_INFO_VALUE = "/config/{version}/get_country";

    public final static String GET_SHOP_CONF_BY_ENTITY_ID_KEY = "get_shop_conf_by_entity_id";
    public static String GET_SHOP_CONF_BY_ENTITY_ID_VALUE = "/promotion/{version}/get_shop_conf_by_entity_id";

    public final static String GET_SHOP_BUSINESS_DATA_KEY = "get_shop_business_data";
    public static String GET_SHOP_BUSINESS_DATA_VALUE = "/commandcenter/{version}/get_shop_business_data";

    public final static String GET_PACKING_BOX_LIST_KEY = "get_packing_box_list";
    public final static String GET_PACKING_BOX_LIST_VALUE = "/menu/{version}/get_packing_boxes";

    public final static String GET_PLAN_LIST_KEY = "get_plan_list";
    public final static String GET_PLAN_LIST_VALUE = "/skin/{version}/get_plan_list";

    public final static String GET_ORIGN_ACCOUNT_INFO_KEY = "get_orign_account_info";
    public final static String GET_ORIGN_ACCOUNT_INFO_VALUE = "/pay/online/{version}/get_origin_account_info";

    public final static String GET_PROMOTION_LIST_KEY="get_promotion_list";
    public final static String GET_PROMOTION_LIST_VALUE="/promotion/{version}/get_sales_promotion_list";

    /**
     * The key text has no 2 in it, so search by get_online_pay_info when tracing this service.
     */
    public final static String GET_ONLINE_PAY_INFO_2_KEY = "get_online_pay_info";
    public final static String GET_ONLINE_PAY_INFO_2_VALUE = "/pay/online/{version}/get_online_pay_info";

    public static String GET_MEMBER_SUMMARY_STAT_VALUE = "/memberstat/{version}/get_member_summary_stat";
    public final static String GET_MEMBER_SUMMARY_STAT_KEY= "get_member_summary_stat";

    public final static String GET_MEMBER_TOP_SIT_KEY = "get_member_top_sit";
    public static final String GET_MEMBER_TOP_SIT_VALUE = "/memberstat/{version}/get_member_top_sit";

    public final static String GET_MEMBER_STATISTICS_MONTH_KEY = "get_member_statistics_month";
    public static String GET_MEMBER_STATISTICS_MONTH_VALUE = "/memberstat/{version}/get_member_statistics_month";

    public final static String GET_MENU_VIDEO_DETAIL_KEY= "get_menu_video_detail";
    public static final String GET_MENU_VIDEO_DETAIL_VALUE = "/video/{version}/get_menu_video_detail";

    public final static String GET_RECOMMEND_INFO_KEY = "get_recommend_info";
    public final static String GET_RECOMMEND_INFO_VALUE = "/module_charge/{version}/query_recommend";

    public final static String GET_STATE_KEY = "get_state";

    public final static String GET_SHOP_SETTING_KEY = "get_shop_setting";
    public final static String GET_SHOP_SETTING_VALUE = "/takeout/{version}/get_shop_setting";

    public final static String GET_SHUNFENG_INFO_KEY = "get_shunfeng_info";
    public final static String GET_SHUNFENG_INFO_VALUE = "/express/{version}/get_bind_sf";

    /**
     * The key ends in _batch_key, which keeps it distinct from GET_SHOP_LIST_KEY's _single_key.
     * The two services also point at different paths, list_shop and list_shop_with_module_id.
     */
    public final static String GET_SHOP_LIST_BATCH_KEY = "get_shop_list_batch_key";
    public final static String GET_SHOP_LIST_BATCH_VALUE = "/chain/{version}/list_shop";

    public final static String GET_SHOP_INDEX_KEY = "get_shop_index";
    public final static String GET_SHOP_INDEX_VALUE = "/oasis_plan/{version}/shop_index";

    public final static String GET_SHOP_ACCOUNT_INFO_KEY = "get_shop_account_info";
    public final static String GET_SHOP_ACCOUNT_INFO_VALUE = "/wallet/{version}/withdraw_init_info";

    public final static String GET_SEAT_BINDING_QRCODE_KEY = "get_seat_binding_qrcodes";
    public final static String GET_SEAT_BINDING_QRCODE_VALUE = "/qrcode/{version}/get_seat_binding_qrcodes";

    public final static String GET_SHOP_BINDING_QRCODES_KEY = "get_shop_binding_qrcodes";
    public final static String GET_SHOP_BINDING_QRCODES_VALUE = "/qrcode/{version}/get_shop_binding_qrcodes";

    /**
     * This is the single-shop counterpart of GET_SHOP_LIST_BATCH_KEY and resolves to
     * list_shop_with_module_id.
     */
    public final static String GET_SHOP_LIST_KEY = "get_shop_list_single_key";
    public final static String GET_SHOP_LIST_VALUE = "/chain/{version}/list_shop_with_module_id";

    /**
     * This path is identical to GET_MODULE_LIST_BY_SHOP_ID_VALUE under a different key. Editing
     * one string does not change the other.
     */
    public final static String GET_SHOP_CONFIG_LIST_KEY = "shop_view_get_config_list";
    public final static String GET_SHOP_CONFIG_LIST_VALUE = "/chain/{version}/shop_config_list";

    public final static String GET_SHOP_RIGHT_LIST_KEY = "get_shop_right_list";
    public final static String GET_SHOP_RIGHT_LIST_VALUE = "/chain/{version}/list_chain_config_switch";

    public final static String GET_PUBLISH_TIME_LIST_KEY = "get_publish_time_list";
    public final static String GET_PUBLISH_TIME_LIST_VALUE = "/chain/{version}/list_publish_time";

    public final static String GET_SHOP_RIGHT_INFO_KEY = "get_shop_right_info";
    public final static String GET_SHOP_RIGHT_INFO_VALUE = "/chain/{version}/list_chain_permission_switch_4_shop";

    /**
     * This is the same path as GET_SHOP_CONFIG_LIST_VALUE, held under its own key, so the two must
     * be edited together if they are to stay equal.
     */
    public final static String GET_MODULE_LIST_BY_SHOP_ID_KEY = "get_module_list_by_shop_id";
    public final static String GET_MODULE_LIST_BY_SHOP_ID_VALUE = "/chain/{version}/shop_config_list";

    public final static String GET_SHOP_OPERATION_MODE_KEY = "get_shop_operation_mode";
    public final static String GET_SHOP_OPERATION_MODE_VALUE = "/shop/base/{version}/get_operation_mode";

    /**
     * The key text is upper case, unlike most keys here, so a case-sensitive lookup must use
     * GET_SHELF exactly.
     */
    public final static String GET_SHELF_KEY= "GET_SHELF";
    public final static String GET_SHELF_VALUE= "/warehouse/{version}/get_shelf";

    /**
     * This key is upper case as well, so it must be matched as GET_SHELF_DETAIL.
     */
    public final static String GET_SHELF_DETAIL_KEY= "GET_SHELF_DETAIL";
    public final static String GET_SHELF_DETAIL_VALUE= "/warehouse/{version}/get_shelf_detail";

    public final static String GET_REASON_LIST_KEY = "get_reason_list";
    public static String GET_REASON_LIST_VALUE = "/dic/{version}/get_reason_list";

    public final static String GET_SHOP_AUDIT_STATUS_KEY = "get_shop_audit_status";
    public final static String GET_SHOP_AUDIT_STATUS_VALUE = "/shop/{version}/get_shop_audit_status";

    public final static String GET_SHOP_AUDIT_INFO_KEY = "get_shop_audit_info";
    public final static String GET_SHOP_AUDIT_INFO_VALUE = "/shop/{version}/get_shop_audit_info";

    public final static String GET_PROTOCOL_INFO_KEY = "get_protocol_info";
    public final static String GET_PROTOCOL_INFO_VALUE = "/pay/online/{version}/protocol";

    public final static String GET_SHOPS_KEY = "get_shops";
    public final static String GET_SHOPS_VALUE = "/mini_program/{version}/get_shops";

    public final static String GET_MENU_SETTING_INFO_KEY = "get_menu_setting_info";
    /**
     * This path is protected, like the other /takeout/third_party/ paths, so only this package and
     * subclasses can read it.
     */
    protected final static String GET_MENU_SETTING_INFO_VALUE = "/takeout/third_party/{version}/get_menu_setting";

    public final static String GET_MENU_HOME_LIST_KEY = "get_menu_home_list";
    protected final static String GET_MENU_HOME_LIST_VALUE = "/takeout/third_party/{version}/get_menu_info";

    public final static String GET_MENU_PANTRY_KEY = "get_menu_pantry";
    public final static String GET_MENU_PANTRY_VALUE = "/menu_pantry/{version}/list";
}
