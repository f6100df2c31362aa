package elnolin.share.service.business;

/**
 * API keys paired with their request paths or service method names.
 */
public class ApiServiceConstants {
    /**
     * Each KEY is paired with its VALUE only by the shared name prefix; nothing in this class
     * links the two. Rename both halves together. The final KEY strings are compile-time constants
     * and are inlined into calling classes, so changing a key's text only reaches callers that are
     * recompiled.
     */
    public static final String APPLY_SHOP_FOR_DEGREE_KEY = "apply_shop_for_degree";

    /**
     * This VALUE and several others are not final. Any code can reassign them at run time. Because
     * they are not compile-time constants, other classes read the current value instead of a copy
     * inlined when they were compiled. Adding or removing final on one of them changes which value
     * its callers see.
     */
    public static String APPLY_SHOP_FOR_DEGREE_VALUE = "/degree_set/v1/apply_shop_for_degree"; //申请升级成为品牌

    public static final String BILL_TOTAL_KEY = "billTotal";

    /**
     * The version here is fixed as v1 instead of {version}. Whatever version is substituted into
     * the other paths does not apply to this one.
     */
    public static String BILL_TOTAL_VALUE = "/print/v1/bill_total";

    /**
     * This path and the service-method form in ACTIVATION_QUERY_LICENCE_CODE_BY_MEMBER_ID_VALUE
     * share one key. The _BOSS suffix is the only thing that separates the path form from the
     * method form.
     */
    public static final String ACTIVATION_QUERY_LICENCE_CODE_BY_MEMBER_ID_VALUE_BOSS = "/activation/{version}/query_licence_code_by_member_id";//通过用户id查询企业信息

    public static final String ACTIVATION_QUERY_LICENCE_CODE_BY_MEMBER_ID_KEY = "query_licence_code_by_member_id";

    /**
     * This is not a URL. It is a fully qualified interface name with the method name after the
     * last dot. Splitting at the last dot gives IActiveShopService and queryLicenceCodeByMemberId.
     */
    public static final String ACTIVATION_QUERY_LICENCE_CODE_BY_MEMBER_ID_VALUE = "com.ralsalor.soa.boss.center.shop.service.IActiveShopService.queryLicenceCodeByMemberId"; //通过用户id查询企业信息

    public static final String ACTIVATION_CHECK_MOBILE_KEY = "check_mobile";
    /**
     * {version} is a placeholder and is kept literally in the string. Substituting v1 gives
     * /activation/v1/check_mobile.
     */
    public static final String ACTIVATION_CHECK_MOBILE_VALUE = "/activation/{version}/check_mobile";

    public static final String ACTIVE_CODE_KEY = "active_code";

    public static final String ACTIVE_CODE_VALUE = "com.ralsalor.soa.boss.center.shop.service.IActiveShopService.activeShop";

    public static final String ACTIVE_CODE_VALUE_BOSS = "/activation/{version}/active_code";

    public static final String ACTIVE_STATUS_KEY = "active_status";

    /**
     * This service name lives under com.ralsalor.boss, while ACTIVE_CODE_VALUE lives under
     * com.ralsalor.soa.boss. The two cannot be resolved against one package prefix.
     */
    public static final String ACTIVE_STATUS_VALUE = "com.ralsalor.boss.center.shop.service.ActiveShopService.entityStatus";
    public static final String ACTIVE_STATUS_VALUE_BOSS = "/activation/{version}/entity_status";//查询当前账号信息

    public static final String ACTION_GRANT_KEY = "action_grant";

    public static final String ACTION_GRANT_VALUE = "/action/{version}/grant_role_action";

    public static final String ACTIVITY_EXCLUDE_CARDS_KEY = "exclude_cards_key";
    /**
     * The key exclude_cards_key ends in _key, and the path ends in exclude_member_card. Use the
     * constant as it stands.
     */
    public static final String ACTIVITY_EXCLUDE_CARDS_VALUE = "/plat/v1/exclude_member_card";

    public static final String ACTIVITY_EXCLUDE_SHOPS_KEY = "exclude_shops_key";
    /**
     * The key exclude_shops_key ends in _key, and the path segment is filter_brand_shop. Neither
     * can be derived from the other.
     */
    public static final String ACTIVITY_EXCLUDE_SHOPS_VALUE = "/plat/v1/filter_brand_shop";

    public static final String ACT_INITIAL_DATA_KEY = "activity_aggregation";
    public static final String ACT_INITIAL_DATA_VALUE = "/plat/v1/activity_aggregation";
    public static final String ACCURATE_TEMPLATE_LIST_KEY = "accurate_template_list";
    /**
     * This VALUE is mutable like BILL_TOTAL_VALUE, but its key is final. Reassigning the path at
     * run time leaves the key unchanged.
     */
    public static String ACCURATE_TEMPLATE_LIST_VALUE = "/sms/{version}/accurate_template_list";
    public static final String ADD_VOUCHER_KEY = "add_voucher";
    public static String ADD_VOUCHER_VALUE = "/fin/voucher/{version}/add_voucher";
    public static final String ADD_TRANSFER_PICK_TRANSFER_LIST_KEY = "add_group_transfer";
    public static String ADD_TRANSFER_PICK_TRANSFER_LIST_VALUE = "/group_transfer/{version}/add_group_transfer";
    public static final String ADD_COUPON_PRIVILEGE_KEY = "add_coupon_privilege";
    public static final String ADD_COUPON_PRIVILEGE_VALUE = "/member_privilege/{version}/add_coupon_privilege";
    public static final String ADD_CUSTOM_PRIVILEGE_KEY = "add_custom_privilege";
    public static final String ADD_CUSTOM_PRIVILEGE_VALUE = "/member_privilege/{version}/add_custom_privilege";
    public static final String ADD_KIND_PRIVILEGE_CARD_KEY = "add_kind_privilege_card";
    public static final String ADD_KIND_PRIVILEGE_CARD_VALUE = "/member_privilege/{version}/kind_card_privilege_save";
    public static final String ADD_PRIVILEGE_CARD_KEY = "add_privilege_card";
    public static final String ADD_PRIVILEGE_CARD_VALUE = "/member_privilege/{version}/add_card_privilege";
    /**
     * The key text add_memory_privilegee differs from the path's final segment
     * add_memory_privilege. Lookups must use this literal.
     */
    public static final String ADD_MEMORY_PRIVILEGE_KEY = "add_memory_privilegee";
    public static final String ADD_MEMORY_PRIVILEGE_VALUE = "/member_privilege/{version}/add_memory_privilege";
    public static final String ADD_BIRTHDAY_PRIVILEGE_KEY = "add_birthday_privilege";
    public static final String ADD_BIRTHDAY_PRIVILEGE_VALUE = "/member_privilege/{version}/add_birthday_privilege";
    public static final String ADD_KIND_MENU_PRINT_SETTINGS_KEY = "add_kind_menu_print_settings";
    public static final String ADD_KIND_MENU_PRINT_SETTINGS_VALUE = "/cash/{version}/add_kind_menu_print_settings";
    public static final String ADD_MENU_VALUE = "/multiple_menu/{version}/add_menu";
    public static final String ADD_MENU_KEY = "add_menu";
    public static final String ADD_ITEM_MENUS_KEY = "add_item_menus";
    public static final String ADD_ITEM_MENUS_VALUE = "/multiple_menu/{version}/add_item_menus";
    public static final String ADD_MENU_ITEMS_KEY = "add_menu_items";
    public static final String ADD_MENU_ITEMS_VALUE = "/multiple_menu/{version}/add_menu_items";
    public static final String ADD_CHAIN_MENU_ITEMS_KEY = "add_chain_menu_items";
    public static final String ADD_CHAIN_MENU_ITEMS_VALUE = "/chain_menu/{version}/add_menu_items";
    public static final String ADD_CHAIN_ITEM_MENUS_KEY = "add_chain_item_menus";
    public static final String ADD_CHAIN_ITEM_MENUS_VALUE = "/chain_menu/{version}/add_item_menus";
    public static final String ADD_MENU_RELATION_KEY = "add_menu_relation";
    public static final String ADD_MENU_RELATION_VALUE = "/video/{version}/add_menu_relation";
    public static final String ADD_VIDEO_MENU_KEY = "add_video_menu";
    public static final String ADD_VIDEO_MENU_VALUE = "/video/{version}/add_video_menu";
    public static final String ADD_PICTURE_KEY = "add_picture";
    public static final String ADD_PICTURE_VALUE = "/skin/{version}/add_picture";
    public static final String ADD_SHOP_VIDEO_KEY = "add_shop_video";
    public static final String ADD_SHOP_VIDEO_VALUE = "/video/{version}/add_shop_video";
    public static final String ADD_SUITABLE_SHOP_KEY = "add_suitable_shop";
    public static final String ADD_SUITABLE_SHOP_VALUE = "/invoice/v1/add_suitable_shop";
    public static final String APPLY_INVOICE_KEY = "apply_invoice";
    public static final String APPLY_INVOICE_VALUE = "/invoice/v1/apply_invoice";
    public static final String ADD_RED_REASON_KEY = "add_red_reason";
    public static final String ADD_RED_REASON_VALUE = "/invoice/{version}/add_red_reason";
    public static final String ADD_UNIT_KEY = "add_unit";
    /**
     * The key says add_unit but the path ends in save_unit. Keys and final path segments differ in
     * several pairs here, so the path must be read from the constant and never built from the key
     * text.
     */
    public static final String ADD_UNIT_VALUE = "/menu/{version}/save_unit";
    public static final String ADD_OR_UPDATE_MENU_GOODS_KEY = "add_or_update_menu_goods";
    public static String ADD_OR_UPDATE_MENU_GOODS_VALUE = "/menugoods/{version}/add_or_update_menu_goods";
    public static final String ADD_PROCESS_KEY = "add_process";
    public static String ADD_PROCESS_VALUE = "/process/{version}/add_process";
    public static final String ADD_PROCESS_GOODS_KEY = "add_process_goods";
    /**
     * The field name contains a double underscore. References must spell ADD_PROCESS_GOODS__VALUE
     * exactly, or they will not compile.
     */
    public static String ADD_PROCESS_GOODS__VALUE = "/process/{version}/add_process_goods";
    @Deprecated
    public static final String APPLY_SKIN_CONF_KEY = "apply_skin_conf";
    public static final String APPLY_SKIN_CONF_VALUE = "/skin/{version}/apply_skin_conf";
    public static final String CALCULATE_PRICE_KEY = "calculate_price";
    public static final String CALCULATE_PRICE_VALUE = "/module_charge/{version}/calculate_price";

    /**
     * The advertisement keys save_or_modify and delete carry no module prefix, unlike most keys
     * here. Any other key added with the same text could not be told apart by key alone.
     */
    public static final String AD_SAVE_MODIFY_KEY = "save_or_modify";
    public static final String AD_SAVE_MODIFY_VALUE = "/advertisement/{version}/save_or_modify";
    public static final String AD_GET_LIST_KEY = "get_adverti_list";
    public static final String AD_GET_LIST_VALUE = "/advertisement/{version}/list";
    public static final String AD_DELETE_KEY = "delete";
    public static final String AD_DELETE_VALUE = "/advertisement/{version}/delete";
    public static final String AD_GET_SYS_IMAGE_LIST_KEY = "system_ad_img";
    public static final String AD_GET_SYS_IMAGE_LIST_VALUE = "/advertisement/{version}/system_ad_img";
    public static final String ALI_RETAIL_QUERY_SHOP_INFO_KEY = "ali_retail_query_shop_info";
    public static final String ALI_RETAIL_QUERY_SHOP_INFO_VALUE = "/retail_pass/{version}/query_shop_info";
    public static final String ALL_QUERY_ORDER_DETAIL_KEY = "all_query_order_detail";
    public static final String ALL_QUERY_ORDER_DETAIL_VALUE = "/module_charge/{version}/all_query_order_detail";
    public static final String APPLY_SET_SKIN_CONF_KEY = "apply_set_skin_conf";
    public static final String APPLY_SET_SKIN_CONF_VALUE = "/decoration/{version}/apply_set_skin_conf";
    public static final String APPLY_MENU_INDIVIDUALIZATION_KEY = "apply_menu_individualization";
    public static final String APPLY_MENU_INDIVIDUALIZATION_VALUE = "/skin_menu/{version}/apply_menu_individualization";
    public static final String APPLY_WX_REFUND_KEY = "apply_wx_refund";
    public static final String APPLY_WX_REFUND_VALUE = "/wx_official_account/{version}/apply_wx_refund";
    public static final String AUDIO_UPLOAD_KEY = "audio_upload";
    public static String AUDIO_UPLOAD_VALUE = "/boss/{version}/audio_upload";
    /**
     * The VALUE is declared before its key and is not final. Keep the pair together when
     * reordering, since only the name prefix ties them.
     */
    public static String BIND_BOSS_MOBILE_VALUE = "/compositeauth/{version}/bind_boss_mobile";

    public static final String BIND_BOSS_MOBILE_KEY = "bind_boss_mobile";

    public static final String BIND_INVITE_CODE_KEY = "bind_invite_code";
    public static final String BIND_INVITE_CODE_VALUE = "/mini_program/{version}/bind_invite_code";

    public static final String AUTO_APPLY_DETAIL_KEY = "auto_apply_detail";
    public static final String AUTO_APPLY_DETAIL_VALUE = "/wx_official_account/{version}/auto_apply_detail";

    public static final String AUTO_APPLY_SAVE_KEY = "auto_apply_save";
    public static final String AUTO_APPLY_SAVE_VALUE = "/wx_official_account/{version}/auto_apply_save";

    public static final String AUTO_APPLY_DELETE_KEY = "auto_apply_delete";
    public static final String AUTO_APPLY_DELETE_VALUE = "/wx_official_account/{version}/auto_apply_delete";

    public static final String AUTO_APPLY_LIST_KEY = "auto_apply_list";
    public static final String AUTO_APPLY_LIST_VALUE = "/wx_official_account/{version}/auto_apply_list";

    /**
     * The key and path keep the camelCase segments sendAllToMailBox and sendToMailBox. String
     * comparison and URL paths are case-sensitive, so the case must be preserved exactly.
     */
    public static final String AUTO_APPLY_SENDALLTOMAILBOX_KEY = "auto_apply_sendAllToMailBox";
    public static final String AUTO_APPLY_SENDALLTOMAILBOX_VALUE = "/wx_official_account/{version}/auto_apply_sendAllToMailBox";

    public static final String AUTO_APPLY_SENDTOMAILBOX_KEY = "auto_apply_sendToMailBox";
    public static final String AUTO_APPLY_SENDTOMAILBOX_VALUE = "/wx_official_account/{version}/auto_apply_sendToMailBox";

    public static final String AUTO_REPLY_FAIL_KEY = "auto_reply_fail";
    public static final String AUTO_REPLY_FAIL_VALUE = "/wx_official_account/{version}/auto_reply_fail";

    public static final String AUTO_REPLY_LIST_KEY = "auto_reply_list";
    public static final String AUTO_REPLY_LIST_VALUE = "/wx_official_account/{version}/auto_reply_list";

    public static final String AUTO_REPLY_SAVE_KEY = "auto_reply_save";
    public static final String AUTO_REPLY_SAVE_VALUE = "/wx_official_account/{version}/auto_reply_save";

    /**
     * The backup printer keys start with pantry_ and end with _key, so they do not match their
     * paths. Lookups must use the exact literal.
     */
    public static final String BACKUP_PRINTER_UPDATE_KEY = "pantry_backup_printer_update_key";
    public static final String BACKUP_PRINTER_UPDATE_VALUE = "/backup_printer/{version}/update";

    public static final String BACKUP_PRINTER_SAVE_KEY = "pantry_backup_printer_save_key";
    public static final String BACKUP_PRINTER_SAVE_VALUE = "/backup_printer/{version}/save";

    public static final String BACKUP_PRINTER_LIST_KEY = "pantry_backup_printer_list_key";
    public static final String BACKUP_PRINTER_LIST_VALUE = "/backup_printer/{version}/list";

    public static final String BACKUP_PRINTER_REMOVE_KEY = "pantry_backup_printer_remove_key";
    public static final String BACKUP_PRINTER_REMOVE_VALUE = "/backup_printer/{version}/remove";

    public static final String BASE_SIGN_BILL_SAVE_SIGN_BILL_KEY = "base_sign_bill_save_sign_bill_key";
    public static String BASE_SIGN_BILL_SAVE_SIGN_BILL_VALUE = "/base_sign_bill/{version}/save_sign_bill";

    public static final String BASE_SIGN_BILL_UPDATE_SIGN_BILL_KEY = "base_sign_bill_update_sign_bill_key";
    public static String BASE_SIGN_BILL_UPDATE_SIGN_BILL_VALUE = "/base_sign_bill/{version}/update_sign_bill";

    public static final String BASE_SIGN_BILL_LIST_SIGN_BILL_KEY = "base_sign_bill_list_sign_bill_key";
    public static String BASE_SIGN_BILL_LIST_SIGN_BILL_VALUE = "/base_sign_bill/{version}/list_sign_bill";

    public static final String BASE_SIGN_BILL_SAVE_SIGN_BILL_RELATION_KEY = "base_sign_bill_save_sign_bill_relation_key";
    public static String BASE_SIGN_BILL_SAVE_SIGN_BILL_RELATION_VALUE = "/base_sign_bill/{version}/save_sign_bill_relation";

    /**
     * bind is a bare key with no module prefix. Its path is the only place that shows it belongs
     * to the print box.
     */
    public static final String BIND_KEY = "bind";

    public static String BIND_VALUE = "/print/{version}/printbox/bind";

    public static final String BUSINESS_SETTING_KEY = "business_setting";

    public static final String BUSINESS_SETTING_VALUE = "/takeout/{version}/business_setting";

    public static final String BATCHSENDSMS_KEY = "batch_send_sms";

    public static String BATCHSENDSMS_VALUE = "/sms/{version}/batch_send_sms";

    public static final String BATCH_BRAND_SEND_SMS_KEY = "batch_brand_send_sms";
    public static final String BATCH_BRAND_SEND_SMS_VALUE = "/sms/{version}/batch_brand_send_sms";

    public static final String BIND_SEAT_QRCODE_KEY = "bind_seat_qrcode";
    public static final String BIND_SEAT_QRCODE_VALUE = "/qrcode/{version}/bind_seat_qrcode";

    public static final String BIND_SEAT_WECHAT_QRCODE_KEY = "reactive_wechat_seat_qrcode";
    public static final String BIND_SEAT_WECHAT_QRCODE_VALUE = "/qrcode/{version}/reactive_wechat_seat_qrcode";

    public static final String BIND_SHUNFENG_CODE_KEY = "bind_shunfeng_code";
    /**
     * The key names shunfeng while the path ends in bind_sf. Searching the path text will not find
     * this key, and searching the key text will not find this path.
     */
    public static final String BIND_SHUNFENG_CODE_VALUE = "/express/{version}/bind_sf";

    public static final String BIND_SHOP_QRCODE_KEY = "bind_shop_qrcode";
    public static final String BIND_SHOP_QRCODE_VALUE = "/qrcode/{version}/bind_shop_qrcode";

    public static final String BIND_TAKE_OUT_QRCODE_KEY = "bind_take_out_qrcode";
    public static final String BIND_TAKE_OUT_QRCODE_VALUE = "/takeout/{version}/bind_take_out_qrcode";

    public static final String BIND_WORK_SHOP_BOSS_KEY = "bind_work_shop";
    public static String BIND_WORK_SHOP_BOSS_VALUE = "/auth/{version}/bind_work_shop";

    public static final String BUSINESS_REP_FIND_NOTIFICATION_KEY = "business_rep_find_notification_key";
    /**
     * The path ends in the bare segment find. The key, which ends in _key, is the only place that
     * names a notification.
     */
    public static String BUSINESS_REP_FIND_NOTIFICATION_VALUE = "/business_rep/{version}/find";

    public static final String BATCH_REMOVE_KIND_CARD_KEY = "batch_remove_kind_card";
    public static String BATCH_REMOVE_KIND_CARD_VALUE = "/member/{version}/batch_remove_kind_card";
    public static final String BATCH_REMOVE_MONEY_RULE_KEY = "batch_remove_money_rule";
    public static String BATCH_REMOVE_MONEY_RULE_VALUE = "/member/{version}/batch_remove_money_rule";
    public static final String BATCH_REMOVE_SEAT_KEY = "batch_remove_seat";
    public static final String BATCH_REMOVE_SEAT_VALUE = "/seat/{version}/batch_remove_seat";
    public static final String BATCH_SEND_QRCODE_KEY = "batch_send_qrcode";
    public static String BATCH_SEND_QRCODE_VALUE = "/menu/{version}/batch_send_qrcode";
    public static final String BATCH_SET_ENTITY_CONFIG_KEY = "batch_set_entity_config";
    public static String BATCH_SET_ENTITY_CONFIG_VALUE = "/boss/{version}/batch_set_entity_config";

    public static final String BATCH_GET_ENTITY_CONFIG_KEY = "batch_get_entity_config";
    public static String BATCH_GET_ENTITY_CONFIG_VALUE = "/boss/{version}/batch_get_entity_config";

    public static final String BATCH_UPDATE_BRAND_MEMBER_KEY = "batch_update_brand_member";
    public static final String BATCH_UPDATE_BRAND_MEMBER_VALUE = "/member/{version}/batch_update_brand_member";


    public static final String BRANCH_SWITCH_SHOP_KEY = "branch_switch_shop";
    public static String BRANCH_SWITCH_SHOP_VALUE = "/auth/{version}/branch_switch_shop";

    public static final String BRANCH_BRANCH_CHANGE_KEY = "branch_branch_change";
    public static String BRANCH_BRANCH_CHANGE_VALUE = "/auth/{version}/branch_branch_change";

    public static final String BRANCH_SHOP_CHANGE_KEY = "branch_shop_change";
    public static String BRANCH_SHOP_CHANGE_VALUE = "/auth/{version}/branch_shop_change";

    public static final String BRAND_SWITCH_SHOP_KEY = "brand_switch_shop";
    public static String BRAND_SWITCH_SHOP_VALUE = "/auth/{version}/brand_switch_shop";

    public static final String BRAND_BRANCH_CHANGE_KEY = "brand_branch_change";
    public static String BRAND_BRANCH_CHANGE_VALUE = "/auth/{version}/brand_branch_change";

    public static final String BRAND_SHOP_CHANGE_KEY = "brand_shop_change";
    public static String BRAND_SHOP_CHANGE_VALUE = "/auth/{version}/brand_shop_change";

    public static final String BRAND_CARD_APPLY_KEY = "brand_card_apply";
    public static final String BRAND_CARD_APPLY_VALUE = "/ent_card/{version}/brand_card_apply";

    public static final String BRAND_GET_LOCKED_MONEY_KEY = "brand_get_locked_money";
    /**
     * The key says get_locked_money while the path ends in brand_locked_list. The pair is only
     * linked through these constants.
     */
    public static final String BRAND_GET_LOCKED_MONEY_VALUE = "/wallet/{version}/brand_locked_list";

    public static final String BRAND_SUPPLIER_LOCK_KEY = "brand_supplier_lock";
    public static final String BRAND_SUPPLIER_LOCK_VALUE = "/supplier/{version}/brand_supplier_lock";

    public static final String CANCEL_APPLY_KEY = "cancel_apply";

    /**
     * Here {version} is the third segment, after /pay/online, not the second as in most paths.
     * Code that assumes a module/version/action layout would misread this path.
     */
    public static final String CANCEL_APPLY_VALUE = "/pay/online/{version}/cancel";

    public static final String CANCEL_SHOP_BIND_KEY = "cancel_shop_bind";
    /**
     * Both shop_bind paths fix the version at v1. Changing them to {version} would make them
     * follow the substituted version.
     */
    public static final String CANCEL_SHOP_BIND_VALUE = "/shop_bind/v1/cancel_shop_bind";
    public static final String CANCEL_QUEUE_BIND_KEY = "cancel_queue_bind";
    public static final String CANCEL_QUEUE_BIND_VALUE = "/shop_bind/v1/cancel_queue_bind";
    public static final String CANCEL_ATTENTION_KEY = "cancel_attention";
    public static final String CANCEL_ATTENTION_VALUE = "/mg/popup/{version}/cancel_attention";
    public static final String CANCEL_PUBLISH_KEY = "cancel_publish";
    public static final String CANCEL_PUBLISH_VALUE = "/menu_publish/{version}/cancel_publish";
    /**
     * The VALUE comes before its key here as well and is not final. Any runtime reassignment
     * changes where cancel_charge_card requests go.
     */
    public static String CANCEL_CHARGE_CARD_VALUE = "/member_card/{version}/cancel_charge_card";

    public static final String CANCEL_CHARGE_CARD_KEY = "cancel_charge_card";

    public static final String ADD_GROUP_PURCHASE_GOODS_LIST_KEY = "add_group_purchase";
    public static String ADD_GROUP_PURCHASE_GOODS_LIST_VALUE = "/group_purchase/{version}/add_group_purchase";

    public static final String ADD_REASON_KEY = "add_reason";

    /**
     * The path segment add_reson differs from the key add_reason. The path must be copied exactly
     * from this literal and never derived from the key.
     */
    public static String ADD_REASON_VALUE = "/dic/{version}/add_reson";

    public static final String ALLOCATION_GET_ALLOCATION_DETAIL_KEY = "allocation_get_allocation_detail";
    public static final String ALLOCATION_GET_ALLOCATION_DETAIL_VALUE = "/allocation/{version}/get_allocation_detail";
    public static final String ALLOCATION_GET_ALLOCATION_LIST_KEY = "allocation_get_allocation_list";
    public static final String ALLOCATION_GET_ALLOCATION_LIST_VALUE = "/allocation/{version}/get_allocation_list";
    public static final String ADD_SHOP_AUDIT_INFO_KEY = "add_shop_audit";

    public static final String ADD_SHOP_AUDIT_INFO_VALUE = "/shop/{version}/add_shop_audit";
}
