/*
 * Holds the string constants of an API layer, most of them in pairs: a *_KEY text that names an
 * operation and a *_VALUE text that says where the operation goes. The VALUE is usually a slash
 * path whose version segment is either the {version} template variable or a literal v1 or v2. For
 * a few operations the VALUE is instead a dotted interface-and-method name, and the path sits in a
 * *_VALUE_BOSS field beside it. The class has fields only: no methods, no state of its own and no
 * call order. A key and its path are linked by their shared name prefix, not by their position.
 */
package elnolin.share.service.business;

/**
 * API keys paired with their request paths or service method names.
 */
public class ApiServiceConstants {
    /**
     * A static final String set from a literal is a compile-time constant. javac copies its text
     * into every class that reads it, so an edit here reaches those classes only when they are
     * recompiled. The same holds for every final key and path below; the non-final fields are read
     * at run time instead.
     */
    public static final String APPLY_SHOP_FOR_DEGREE_KEY = "apply_shop_for_degree";

    /**
     * This path is not final, so it is an ordinary mutable static. Any code that can see it may
     * reassign it while the program runs, and every reader gets the latest value. It also cannot
     * be used as a switch case label or an annotation element. Its v1 is literal text, so no
     * version substitution applies to it.
     */
    public static String APPLY_SHOP_FOR_DEGREE_VALUE = "/degree_set/v1/apply_shop_for_degree"; //申请升级成为品牌

    /**
     * Keys compare as exact strings, so billTotal and bill_total are different keys. This key
     * keeps its camel-case spelling even though the path below ends in bill_total.
     */
    public static final String BILL_TOTAL_KEY = "billTotal";

    /**
     * Another literal v1, here under /print. The printer paths further down, such as
     * DISABLE_PRINTER_VALUE, use the {version} template instead, so only those follow whatever
     * version is bound.
     */
    public static String BILL_TOTAL_VALUE = "/print/v1/bill_total";

    /**
     * The _BOSS path form of the lookup whose dotted service-method form is
     * ACTIVATION_QUERY_LICENCE_CODE_BY_MEMBER_ID_VALUE. Both forms share the one key declared
     * between them, so the key alone does not say which form a caller reads.
     */
    public static final String ACTIVATION_QUERY_LICENCE_CODE_BY_MEMBER_ID_VALUE_BOSS = "/activation/{version}/query_licence_code_by_member_id";//通过用户id查询企业信息

    /**
     * Differs from LICENCE_CODE_QUERY_LICENCE_CODE_KEY, which is query_licence_code, only by the
     * trailing _by_member_id. String.equals therefore keeps the two keys apart, even though one
     * text starts with the other.
     */
    public static final String ACTIVATION_QUERY_LICENCE_CODE_BY_MEMBER_ID_KEY = "query_licence_code_by_member_id";

    /**
     * A dotted name, not a path. The part after the last dot, queryLicenceCodeByMemberId, is a
     * method name, and the part before it names the interface IActiveShopService.
     * ACTIVE_CODE_VALUE and OPERATION_MODE_VALUE name other methods on the same interface.
     */
    public static final String ACTIVATION_QUERY_LICENCE_CODE_BY_MEMBER_ID_VALUE = "com.ralsalor.soa.boss.center.shop.service.IActiveShopService.queryLicenceCodeByMemberId"; //通过用户id查询企业信息

    /**
     * Has only a path form. Unlike the activation entries around it, it has no dotted service name
     * and no _BOSS field, so ACTIVATION_CHECK_MOBILE_VALUE is the path itself.
     */
    public static final String ACTIVATION_CHECK_MOBILE_KEY = "check_mobile";
    /**
     * In URI-template syntax {version} marks a variable segment. Bound to v2, for instance, this
     * reads /activation/v2/check_mobile, while a path with a literal v1 stays as written.
     */
    public static final String ACTIVATION_CHECK_MOBILE_VALUE = "/activation/{version}/check_mobile";

    /**
     * One key with two VALUE forms: ACTIVE_CODE_VALUE holds a dotted method name and
     * ACTIVE_CODE_VALUE_BOSS holds a path. Which field a caller reads decides the form; the key
     * text cannot.
     */
    public static final String ACTIVE_CODE_KEY = "active_code";

    /**
     * The method name activeShop shares no text with the key active_code. The only link between
     * them is the ACTIVE_CODE_ prefix of the field names.
     */
    public static final String ACTIVE_CODE_VALUE = "com.ralsalor.soa.boss.center.shop.service.IActiveShopService.activeShop";

    /**
     * Path form of the same operation. Here the last segment, active_code, does equal the key
     * text, unlike the method name two fields up.
     */
    public static final String ACTIVE_CODE_VALUE_BOSS = "/activation/{version}/active_code";

    /**
     * Its path form ends in entity_status, not active_status. A text search of the paths for this
     * key therefore finds nothing; follow the field name instead.
     */
    public static final String ACTIVE_STATUS_KEY = "active_status";

    /**
     * This service name lives under com.ralsalor.boss, while ACTIVE_CODE_VALUE lives under
     * com.ralsalor.soa.boss. The two cannot be resolved against one package prefix.
     */
    public static final String ACTIVE_STATUS_VALUE = "com.ralsalor.boss.center.shop.service.ActiveShopService.entityStatus";
    /**
     * Path form of ACTIVE_STATUS_KEY. The dotted form above is a separate field, so editing one
     * leaves the other as it was.
     */
    public static final String ACTIVE_STATUS_VALUE_BOSS = "/activation/{version}/entity_status";//查询当前账号信息

    /**
     * The key action_grant and the path segment grant_role_action share no exact text. The
     * ACTION_GRANT_ field prefix is the only tie between them.
     */
    public static final String ACTION_GRANT_KEY = "action_grant";

    /**
     * Other paths under /action/{version}/ are spread through the class:
     * LIST_GRANT_ACTION_GROUP_VALUE, LIST_TOP_ACTION_GROUP_VALUE, LOAD_USER_ACTION_LIST_VALUE and
     * SHOP_EMPLOYEE_DELETE_CHAIN_ROLE_ACTION_VALUE. A change to that module prefix has to be
     * repeated in each of them.
     */
    public static final String ACTION_GRANT_VALUE = "/action/{version}/grant_role_action";

    /**
     * This key's own text ends in _key, a suffix that some keys carry and others, such as
     * ACT_INITIAL_DATA_KEY, do not. The suffix is part of the string, so exclude_cards and
     * exclude_cards_key would be two different keys.
     */
    public static final String ACTIVITY_EXCLUDE_CARDS_KEY = "exclude_cards_key";
    /**
     * A literal v1 under /plat. FILTER_MEMBER_CARD_VALUE, /plat/{version}/filter_member_card, has
     * a different last segment and a templated version, so it is a separate endpoint and not
     * another spelling of this one.
     */
    public static final String ACTIVITY_EXCLUDE_CARDS_VALUE = "/plat/v1/exclude_member_card";

    public static final String ACTIVITY_EXCLUDE_SHOPS_KEY = "exclude_shops_key";
    /**
     * The key speaks of shops while the path ends in filter_brand_shop. Neither string is derived
     * from the other.
     */
    public static final String ACTIVITY_EXCLUDE_SHOPS_VALUE = "/plat/v1/filter_brand_shop";

    /**
     * Here the key text and the path's last segment are the same string, activity_aggregation,
     * even though the field names say ACT_INITIAL_DATA.
     */
    public static final String ACT_INITIAL_DATA_KEY = "activity_aggregation";
    public static final String ACT_INITIAL_DATA_VALUE = "/plat/v1/activity_aggregation";
    public static final String ACCURATE_TEMPLATE_LIST_KEY = "accurate_template_list";
    /**
     * Non-final, like many /sms/ paths in this class, so its value is read at run time and may be
     * reassigned. BATCH_BRAND_SEND_SMS_VALUE, under the same module, is final by contrast.
     */
    public static String ACCURATE_TEMPLATE_LIST_VALUE = "/sms/{version}/accurate_template_list";
    public static final String ADD_VOUCHER_KEY = "add_voucher";
    /**
     * Shares /fin/voucher/{version}/ with RED_VOUCHER_VALUE and REVOKE_VOUCHER_VALUE. The module
     * has two fixed parts before the version, so with v1 bound this reads
     * /fin/voucher/v1/add_voucher.
     */
    public static String ADD_VOUCHER_VALUE = "/fin/voucher/{version}/add_voucher";
    /**
     * The key text add_group_transfer matches the path's last segment, not the pick_transfer_list
     * words in the field name.
     */
    public static final String ADD_TRANSFER_PICK_TRANSFER_LIST_KEY = "add_group_transfer";
    /**
     * Other /group_transfer/{version}/ paths are DELETE_TRANSFER_GROUP_TRANSFER_DETAIL_VALUE,
     * EXPORT_TRANSFER_PICK_TRANSFER_LIST_VALUE, SAVE_TRANSFER_GROUP_TRANSFER_DETAIL_VALUE and
     * SAVE_TRANSFER_GROUP_GOODS_DETAIL_LIST_VALUE. Each of them is non-final, like this one.
     */
    public static String ADD_TRANSFER_PICK_TRANSFER_LIST_VALUE = "/group_transfer/{version}/add_group_transfer";
    public static final String ADD_COUPON_PRIVILEGE_KEY = "add_coupon_privilege";
    /**
     * First of several /member_privilege/{version}/ add paths. Each has its own key, and here the
     * key text equals the last segment, add_coupon_privilege.
     */
    public static final String ADD_COUPON_PRIVILEGE_VALUE = "/member_privilege/{version}/add_coupon_privilege";
    public static final String ADD_CUSTOM_PRIVILEGE_KEY = "add_custom_privilege";
    public static final String ADD_CUSTOM_PRIVILEGE_VALUE = "/member_privilege/{version}/add_custom_privilege";
    public static final String ADD_KIND_PRIVILEGE_CARD_KEY = "add_kind_privilege_card";
    /**
     * The key says add_kind_privilege_card but the path ends in kind_card_privilege_save. The word
     * order differs, so the pairing rests on the field names alone.
     */
    public static final String ADD_KIND_PRIVILEGE_CARD_VALUE = "/member_privilege/{version}/kind_card_privilege_save";
    public static final String ADD_PRIVILEGE_CARD_KEY = "add_privilege_card";
    /**
     * The key add_privilege_card and the path segment add_card_privilege hold the same words in a
     * different order. Neither can be produced from the other by a simple rule.
     */
    public static final String ADD_PRIVILEGE_CARD_VALUE = "/member_privilege/{version}/add_card_privilege";
    public static final String ADD_MEMORY_PRIVILEGE_KEY = "add_memory_privilegee";
    public static final String ADD_MEMORY_PRIVILEGE_VALUE = "/member_privilege/{version}/add_memory_privilege";
    public static final String ADD_BIRTHDAY_PRIVILEGE_KEY = "add_birthday_privilege";
    public static final String ADD_BIRTHDAY_PRIVILEGE_VALUE = "/member_privilege/{version}/add_birthday_privilege";
    public static final String ADD_KIND_MENU_PRINT_SETTINGS_KEY = "add_kind_menu_print_settings";
    /**
     * Served under /cash/{version}/. GET_KIND_MENU_PRINT_SETTINGS_VALUE is its read counterpart in
     * the same module, and the two keys differ only in add_ versus get_.
     */
    public static final String ADD_KIND_MENU_PRINT_SETTINGS_VALUE = "/cash/{version}/add_kind_menu_print_settings";
    /**
     * Here the path is declared before its key. Order within a pair varies across the class and
     * carries no meaning.
     */
    public static final String ADD_MENU_VALUE = "/multiple_menu/{version}/add_menu";
    public static final String ADD_MENU_KEY = "add_menu";
    public static final String ADD_ITEM_MENUS_KEY = "add_item_menus";
    /**
     * Has the same last segment, add_item_menus, as ADD_CHAIN_ITEM_MENUS_VALUE, but sits under
     * /multiple_menu instead of /chain_menu. The module segment alone tells the two apart.
     */
    public static final String ADD_ITEM_MENUS_VALUE = "/multiple_menu/{version}/add_item_menus";
    public static final String ADD_MENU_ITEMS_KEY = "add_menu_items";
    /**
     * Its chain counterpart ADD_CHAIN_MENU_ITEMS_VALUE ends in the same add_menu_items; only the
     * module prefix differs.
     */
    public static final String ADD_MENU_ITEMS_VALUE = "/multiple_menu/{version}/add_menu_items";
    public static final String ADD_CHAIN_MENU_ITEMS_KEY = "add_chain_menu_items";
    public static final String ADD_CHAIN_MENU_ITEMS_VALUE = "/chain_menu/{version}/add_menu_items";
    public static final String ADD_CHAIN_ITEM_MENUS_KEY = "add_chain_item_menus";
    public static final String ADD_CHAIN_ITEM_MENUS_VALUE = "/chain_menu/{version}/add_item_menus";
    public static final String ADD_MENU_RELATION_KEY = "add_menu_relation";
    /**
     * Under /video/{version}/. KOUBEI_SAVE_MENU_RELATION_VALUE is a different endpoint whose last
     * segment is save_menu_relation.
     */
    public static final String ADD_MENU_RELATION_VALUE = "/video/{version}/add_menu_relation";
    public static final String ADD_VIDEO_MENU_KEY = "add_video_menu";
    public static final String ADD_VIDEO_MENU_VALUE = "/video/{version}/add_video_menu";
    public static final String ADD_PICTURE_KEY = "add_picture";
    /**
     * Under /skin/{version}/, the module of APPLY_SKIN_CONF_VALUE, DEL_SKIN_CONF_VALUE and
     * GET_SKIN_DETAIL_VALUE. Those three have deprecated keys; this one does not.
     */
    public static final String ADD_PICTURE_VALUE = "/skin/{version}/add_picture";
    public static final String ADD_SHOP_VIDEO_KEY = "add_shop_video";
    public static final String ADD_SHOP_VIDEO_VALUE = "/video/{version}/add_shop_video";
    public static final String ADD_SUITABLE_SHOP_KEY = "add_suitable_shop";
    /**
     * Invoice paths mix both forms. This path and APPLY_INVOICE_VALUE write v1 literally, while
     * ADD_RED_REASON_VALUE below uses /invoice/{version}/.
     */
    public static final String ADD_SUITABLE_SHOP_VALUE = "/invoice/v1/add_suitable_shop";
    public static final String APPLY_INVOICE_KEY = "apply_invoice";
    public static final String APPLY_INVOICE_VALUE = "/invoice/v1/apply_invoice";
    public static final String ADD_RED_REASON_KEY = "add_red_reason";
    public static final String ADD_RED_REASON_VALUE = "/invoice/{version}/add_red_reason";
    public static final String ADD_UNIT_KEY = "add_unit";
    /**
     * The key says add_unit but the path ends in save_unit under /menu/. SAVE_UNIT_VALUE is
     * /unit/{version}/save_unit, a different module with the same last segment, so swapping the
     * two changes the target.
     */
    public static final String ADD_UNIT_VALUE = "/menu/{version}/save_unit";
    public static final String ADD_OR_UPDATE_MENU_GOODS_KEY = "add_or_update_menu_goods";
    /**
     * The module segment menugoods is one word. DELETE_MENU_GOODS_VALUE,
     * GET_MENU_GOODS_DETAIL_VALUE and GET_MENU_GOODS_LIST_VALUE use the same /menugoods/{version}/
     * prefix.
     */
    public static String ADD_OR_UPDATE_MENU_GOODS_VALUE = "/menugoods/{version}/add_or_update_menu_goods";
    public static final String ADD_PROCESS_KEY = "add_process";
    /**
     * /process/{version}/ is shared with GET_PROCESS_VALUE, GET_PROCESS_DETAIL_VALUE,
     * EXPORT_PROCESS_VALUE, DELETE_PROCESS_VALUE and SAVE_PROCESS_GOODS_VALUE. Each of these is
     * non-final.
     */
    public static String ADD_PROCESS_VALUE = "/process/{version}/add_process";
    public static final String ADD_PROCESS_GOODS_KEY = "add_process_goods";
    public static String ADD_PROCESS_GOODS__VALUE = "/process/{version}/add_process_goods";
    @Deprecated
    public static final String APPLY_SKIN_CONF_KEY = "apply_skin_conf";
    public static final String APPLY_SKIN_CONF_VALUE = "/skin/{version}/apply_skin_conf";
    public static final String CALCULATE_PRICE_KEY = "calculate_price";
    /**
     * First of the /module_charge/{version}/ paths. ALL_QUERY_ORDER_DETAIL_VALUE, the
     * MODULE_CHARGE_ fields and several QUERY_ fields share that prefix.
     */
    public static final String CALCULATE_PRICE_VALUE = "/module_charge/{version}/calculate_price";

    /**
     * The key save_or_modify carries none of the field's AD_ prefix, so the string by itself does
     * not say which module it belongs to; only the /advertisement/ path does.
     */
    public static final String AD_SAVE_MODIFY_KEY = "save_or_modify";
    public static final String AD_SAVE_MODIFY_VALUE = "/advertisement/{version}/save_or_modify";
    public static final String AD_GET_LIST_KEY = "get_adverti_list";
    public static final String AD_GET_LIST_VALUE = "/advertisement/{version}/list";
    /**
     * delete is a single-word key that names no module. Only the path
     * /advertisement/{version}/delete ties it to its endpoint.
     */
    public static final String AD_DELETE_KEY = "delete";
    public static final String AD_DELETE_VALUE = "/advertisement/{version}/delete";
    public static final String AD_GET_SYS_IMAGE_LIST_KEY = "system_ad_img";
    /**
     * The key system_ad_img equals the path's last segment. The field name's GET_SYS_IMAGE_LIST
     * wording appears in neither string.
     */
    public static final String AD_GET_SYS_IMAGE_LIST_VALUE = "/advertisement/{version}/system_ad_img";
    public static final String ALI_RETAIL_QUERY_SHOP_INFO_KEY = "ali_retail_query_shop_info";
    /**
     * The path module is retail_pass, a word the field name does not use. QUERY_IS_AUTH_VALUE
     * lives under the same /retail_pass/{version}/ prefix.
     */
    public static final String ALI_RETAIL_QUERY_SHOP_INFO_VALUE = "/retail_pass/{version}/query_shop_info";
    public static final String ALL_QUERY_ORDER_DETAIL_KEY = "all_query_order_detail";
    /**
     * The key all_query_order_detail equals the last segment. QUERY_ORDER_DETAIL_VALUE,
     * /module_charge/{version}/query_order_detail, is a separate endpoint in the same module.
     */
    public static final String ALL_QUERY_ORDER_DETAIL_VALUE = "/module_charge/{version}/all_query_order_detail";
    public static final String APPLY_SET_SKIN_CONF_KEY = "apply_set_skin_conf";
    /**
     * Lives under /decoration/, whereas APPLY_SKIN_CONF_VALUE is /skin/{version}/apply_skin_conf.
     * The two keys differ by the extra set_.
     */
    public static final String APPLY_SET_SKIN_CONF_VALUE = "/decoration/{version}/apply_set_skin_conf";
    public static final String APPLY_MENU_INDIVIDUALIZATION_KEY = "apply_menu_individualization";
    /**
     * Under /skin_menu/{version}/, also the module of GET_MENU_INDIVIDUALIZATION_DETAILS_VALUE and
     * GET_CHAIN_MENU_INDIVIDUALIZATION_LIST_VALUE.
     */
    public static final String APPLY_MENU_INDIVIDUALIZATION_VALUE = "/skin_menu/{version}/apply_menu_individualization";
    public static final String APPLY_WX_REFUND_KEY = "apply_wx_refund";
    public static final String APPLY_WX_REFUND_VALUE = "/wx_official_account/{version}/apply_wx_refund";
    public static final String AUDIO_UPLOAD_KEY = "audio_upload";
    /**
     * A non-final path under /boss/{version}/, a module shared with BATCH_SET_ENTITY_CONFIG_VALUE,
     * GET_CONFIG_VALUE and ENTITY_KOUBEI_UPLOAD_VALUE.
     */
    public static String AUDIO_UPLOAD_VALUE = "/boss/{version}/audio_upload";
    /**
     * Declared before its key, BIND_BOSS_MOBILE_KEY two lines down. Unlike that key it is
     * non-final.
     */
    public static String BIND_BOSS_MOBILE_VALUE = "/compositeauth/{version}/bind_boss_mobile";

    public static final String BIND_BOSS_MOBILE_KEY = "bind_boss_mobile";

    public static final String BIND_INVITE_CODE_KEY = "bind_invite_code";
    /**
     * Under /mini_program/{version}/. A few mini-program paths in this class write v1 literally
     * instead, such as GET_BASE_INFO_VALUE.
     */
    public static final String BIND_INVITE_CODE_VALUE = "/mini_program/{version}/bind_invite_code";

    public static final String AUTO_APPLY_DETAIL_KEY = "auto_apply_detail";
    /**
     * The auto_apply_ entries share /wx_official_account/{version}/, and in each of them the key
     * equals the path's last segment.
     */
    public static final String AUTO_APPLY_DETAIL_VALUE = "/wx_official_account/{version}/auto_apply_detail";

    public static final String AUTO_APPLY_SAVE_KEY = "auto_apply_save";
    public static final String AUTO_APPLY_SAVE_VALUE = "/wx_official_account/{version}/auto_apply_save";

    public static final String AUTO_APPLY_DELETE_KEY = "auto_apply_delete";
    public static final String AUTO_APPLY_DELETE_VALUE = "/wx_official_account/{version}/auto_apply_delete";

    public static final String AUTO_APPLY_LIST_KEY = "auto_apply_list";
    public static final String AUTO_APPLY_LIST_VALUE = "/wx_official_account/{version}/auto_apply_list";

    public static final String AUTO_APPLY_SENDALLTOMAILBOX_KEY = "auto_apply_sendAllToMailBox";
    /**
     * The key and the path both keep the camel-case sendAllToMailBox. Keys and URI paths compare
     * case-sensitively, so auto_apply_sendalltomailbox would match neither.
     */
    public static final String AUTO_APPLY_SENDALLTOMAILBOX_VALUE = "/wx_official_account/{version}/auto_apply_sendAllToMailBox";

    public static final String AUTO_APPLY_SENDTOMAILBOX_KEY = "auto_apply_sendToMailBox";
    /**
     * Differs from AUTO_APPLY_SENDALLTOMAILBOX_VALUE only by All, in the key and in the path
     * alike.
     */
    public static final String AUTO_APPLY_SENDTOMAILBOX_VALUE = "/wx_official_account/{version}/auto_apply_sendToMailBox";

    public static final String AUTO_REPLY_FAIL_KEY = "auto_reply_fail";
    public static final String AUTO_REPLY_FAIL_VALUE = "/wx_official_account/{version}/auto_reply_fail";

    public static final String AUTO_REPLY_LIST_KEY = "auto_reply_list";
    public static final String AUTO_REPLY_LIST_VALUE = "/wx_official_account/{version}/auto_reply_list";

    public static final String AUTO_REPLY_SAVE_KEY = "auto_reply_save";
    public static final String AUTO_REPLY_SAVE_VALUE = "/wx_official_account/{version}/auto_reply_save";

    /**
     * The key text begins pantry_ even though the field and the path say backup_printer. All four
     * BACKUP_PRINTER_ keys follow that pattern and end in _key.
     */
    public static final String BACKUP_PRINTER_UPDATE_KEY = "pantry_backup_printer_update_key";
    /**
     * Four backup printer paths share /backup_printer/{version}/ and differ only in the last
     * segment: update, save, list and remove.
     */
    public static final String BACKUP_PRINTER_UPDATE_VALUE = "/backup_printer/{version}/update";

    public static final String BACKUP_PRINTER_SAVE_KEY = "pantry_backup_printer_save_key";
    public static final String BACKUP_PRINTER_SAVE_VALUE = "/backup_printer/{version}/save";

    public static final String BACKUP_PRINTER_LIST_KEY = "pantry_backup_printer_list_key";
    public static final String BACKUP_PRINTER_LIST_VALUE = "/backup_printer/{version}/list";

    public static final String BACKUP_PRINTER_REMOVE_KEY = "pantry_backup_printer_remove_key";
    public static final String BACKUP_PRINTER_REMOVE_VALUE = "/backup_printer/{version}/remove";

    /**
     * The four BASE_SIGN_BILL_ keys repeat the field name in lower case with _key on the end,
     * while their paths are non-final.
     */
    public static final String BASE_SIGN_BILL_SAVE_SIGN_BILL_KEY = "base_sign_bill_save_sign_bill_key";
    public static String BASE_SIGN_BILL_SAVE_SIGN_BILL_VALUE = "/base_sign_bill/{version}/save_sign_bill";

    public static final String BASE_SIGN_BILL_UPDATE_SIGN_BILL_KEY = "base_sign_bill_update_sign_bill_key";
    public static String BASE_SIGN_BILL_UPDATE_SIGN_BILL_VALUE = "/base_sign_bill/{version}/update_sign_bill";

    public static final String BASE_SIGN_BILL_LIST_SIGN_BILL_KEY = "base_sign_bill_list_sign_bill_key";
    public static String BASE_SIGN_BILL_LIST_SIGN_BILL_VALUE = "/base_sign_bill/{version}/list_sign_bill";

    public static final String BASE_SIGN_BILL_SAVE_SIGN_BILL_RELATION_KEY = "base_sign_bill_save_sign_bill_relation_key";
    /**
     * Shares /base_sign_bill/{version}/ with the save, update and list paths above. The SIGN_BILL_
     * paths further down use /sign_bill/ instead, a different module.
     */
    public static String BASE_SIGN_BILL_SAVE_SIGN_BILL_RELATION_VALUE = "/base_sign_bill/{version}/save_sign_bill_relation";

    /**
     * The key bind names no module. The path below places it under /print/{version}/printbox/.
     */
    public static final String BIND_KEY = "bind";

    /**
     * Four segments, with printbox after the version. FIND_ALL_VALUE, FIND_BIND_VALUE and
     * PRINT_SERVER_SAVE_VALUE use the same /print/{version}/printbox/ prefix.
     */
    public static String BIND_VALUE = "/print/{version}/printbox/bind";

    public static final String BUSINESS_SETTING_KEY = "business_setting";

    /**
     * Under /takeout/{version}/, the module of BIND_TAKE_OUT_QRCODE_VALUE, OPEN_TAKEOUT_VALUE and
     * the takeout save paths. The third-party takeout paths add /third_party/ and are protected.
     */
    public static final String BUSINESS_SETTING_VALUE = "/takeout/{version}/business_setting";

    /**
     * The field name BATCHSENDSMS has no underscores but the key batch_send_sms does, so the
     * string cannot be rebuilt by lower-casing the field name.
     */
    public static final String BATCHSENDSMS_KEY = "batch_send_sms";

    public static String BATCHSENDSMS_VALUE = "/sms/{version}/batch_send_sms";

    public static final String BATCH_BRAND_SEND_SMS_KEY = "batch_brand_send_sms";
    /**
     * Final, while BATCHSENDSMS_VALUE two entries up is not, though both sit under
     * /sms/{version}/.
     */
    public static final String BATCH_BRAND_SEND_SMS_VALUE = "/sms/{version}/batch_brand_send_sms";

    public static final String BIND_SEAT_QRCODE_KEY = "bind_seat_qrcode";
    /**
     * Under /qrcode/{version}/, shared with BIND_SHOP_QRCODE_VALUE, DEACTIVE_GEN_QRCODE_VALUE,
     * REACTIVE_GEN_QRCODE_VALUE and the qrcode getters.
     */
    public static final String BIND_SEAT_QRCODE_VALUE = "/qrcode/{version}/bind_seat_qrcode";

    /**
     * The field name starts BIND_ but the key text starts reactive_, matching the path's last
     * segment reactive_wechat_seat_qrcode rather than the field.
     */
    public static final String BIND_SEAT_WECHAT_QRCODE_KEY = "reactive_wechat_seat_qrcode";
    public static final String BIND_SEAT_WECHAT_QRCODE_VALUE = "/qrcode/{version}/reactive_wechat_seat_qrcode";

    public static final String BIND_SHUNFENG_CODE_KEY = "bind_shunfeng_code";
    /**
     * The path's last segment, bind_sf, is not the key text. The matching read path,
     * /express/{version}/get_bind_sf, is declared further down.
     */
    public static final String BIND_SHUNFENG_CODE_VALUE = "/express/{version}/bind_sf";

    public static final String BIND_SHOP_QRCODE_KEY = "bind_shop_qrcode";
    public static final String BIND_SHOP_QRCODE_VALUE = "/qrcode/{version}/bind_shop_qrcode";

    public static final String BIND_TAKE_OUT_QRCODE_KEY = "bind_take_out_qrcode";
    /**
     * Under /takeout/ rather than /qrcode/, even though BIND_SHOP_QRCODE_VALUE just above is under
     * /qrcode/. Key names alone do not tell which module serves an entry.
     */
    public static final String BIND_TAKE_OUT_QRCODE_VALUE = "/takeout/{version}/bind_take_out_qrcode";

    public static final String BIND_WORK_SHOP_BOSS_KEY = "bind_work_shop";
    /**
     * The key bind_work_shop does not carry the field's BOSS. CHANGE_BIND_WORKSHOP_VALUE near the
     * end is /auth/{version}/change_bind_work_shop, in the same module.
     */
    public static String BIND_WORK_SHOP_BOSS_VALUE = "/auth/{version}/bind_work_shop";

    public static final String BUSINESS_REP_FIND_NOTIFICATION_KEY = "business_rep_find_notification_key";
    /**
     * The path ends in a bare find under /business_rep/. The notification wording appears only in
     * the key.
     */
    public static String BUSINESS_REP_FIND_NOTIFICATION_VALUE = "/business_rep/{version}/find";

    public static final String BATCH_REMOVE_KIND_CARD_KEY = "batch_remove_kind_card";
    /**
     * Under /member/{version}/. BATCH_REMOVE_MONEY_RULE_VALUE next to it shares the batch_remove_
     * wording and the prefix, and both are non-final.
     */
    public static String BATCH_REMOVE_KIND_CARD_VALUE = "/member/{version}/batch_remove_kind_card";
    public static final String BATCH_REMOVE_MONEY_RULE_KEY = "batch_remove_money_rule";
    public static String BATCH_REMOVE_MONEY_RULE_VALUE = "/member/{version}/batch_remove_money_rule";
    public static final String BATCH_REMOVE_SEAT_KEY = "batch_remove_seat";
    /**
     * Final, unlike the non-final /member/ batch paths above. It sits under /seat/{version}/.
     */
    public static final String BATCH_REMOVE_SEAT_VALUE = "/seat/{version}/batch_remove_seat";
    public static final String BATCH_SEND_QRCODE_KEY = "batch_send_qrcode";
    /**
     * Lives under /menu/{version}/, while many qrcode-named paths here use /qrcode/{version}/.
     */
    public static String BATCH_SEND_QRCODE_VALUE = "/menu/{version}/batch_send_qrcode";
    public static final String BATCH_SET_ENTITY_CONFIG_KEY = "batch_set_entity_config";
    public static String BATCH_SET_ENTITY_CONFIG_VALUE = "/boss/{version}/batch_set_entity_config";

    public static final String BATCH_GET_ENTITY_CONFIG_KEY = "batch_get_entity_config";
    /**
     * BATCH_SET_ENTITY_CONFIG_VALUE and this path share /boss/{version}/ and differ only by set
     * versus get, in the key and in the path alike.
     */
    public static String BATCH_GET_ENTITY_CONFIG_VALUE = "/boss/{version}/batch_get_entity_config";

    public static final String BATCH_UPDATE_BRAND_MEMBER_KEY = "batch_update_brand_member";
    public static final String BATCH_UPDATE_BRAND_MEMBER_VALUE = "/member/{version}/batch_update_brand_member";


    public static final String BRANCH_SWITCH_SHOP_KEY = "branch_switch_shop";
    /**
     * First of six /auth/{version}/ switch and change paths. Branch and brand each have a
     * switch_shop, a branch_change and a shop_change variant, and in all six the key text equals
     * the path's last segment.
     */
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
     * Under /wallet/{version}/, next to SHOP_GET_LOCKED_MONEY_VALUE's
     * /wallet/{version}/shop_locked_list. The key brand_get_locked_money matches neither last
     * segment.
     */
    public static final String BRAND_GET_LOCKED_MONEY_VALUE = "/wallet/{version}/brand_locked_list";

    public static final String BRAND_SUPPLIER_LOCK_KEY = "brand_supplier_lock";
    /**
     * Under /supplier/{version}/, the module of the SUPPLIER_ paths near the end of the class.
     */
    public static final String BRAND_SUPPLIER_LOCK_VALUE = "/supplier/{version}/brand_supplier_lock";

    public static final String CANCEL_APPLY_KEY = "cancel_apply";

    /**
     * Ends in a bare cancel under /pay/online/{version}/. The key cancel_apply carries the only
     * other wording for the operation.
     */
    public static final String CANCEL_APPLY_VALUE = "/pay/online/{version}/cancel";

    public static final String CANCEL_SHOP_BIND_KEY = "cancel_shop_bind";
    /**
     * The two /shop_bind/v1/ paths write v1 literally, so they stay fixed whatever value the other
     * paths' {version} takes.
     */
    public static final String CANCEL_SHOP_BIND_VALUE = "/shop_bind/v1/cancel_shop_bind";
    public static final String CANCEL_QUEUE_BIND_KEY = "cancel_queue_bind";
    public static final String CANCEL_QUEUE_BIND_VALUE = "/shop_bind/v1/cancel_queue_bind";
    public static final String CANCEL_ATTENTION_KEY = "cancel_attention";
    /**
     * Two fixed segments before the version, /mg/popup/. LIST_MESSAGE_VALUE and READ_MESSAGE_VALUE
     * use /mg/message/ in the same way.
     */
    public static final String CANCEL_ATTENTION_VALUE = "/mg/popup/{version}/cancel_attention";
    public static final String CANCEL_PUBLISH_KEY = "cancel_publish";
    /**
     * Shares /menu_publish/{version}/ with GET_PUBLISH_INFO_VALUE, LIST_PUBLISH_HISTORY_VALUE,
     * PUBLISH_TO_SHOP_VALUE and RETRY_PUBLISH_TO_SHOP_VALUE.
     */
    public static final String CANCEL_PUBLISH_VALUE = "/menu_publish/{version}/cancel_publish";
    /**
     * A non-final path declared before its key, CANCEL_CHARGE_CARD_KEY. CHARGE_CARD_VALUE near the
     * end of the class is the matching /member_card/{version}/charge_card path.
     */
    public static String CANCEL_CHARGE_CARD_VALUE = "/member_card/{version}/cancel_charge_card";

    public static final String CANCEL_CHARGE_CARD_KEY = "cancel_charge_card";

    public static final String ADD_GROUP_PURCHASE_GOODS_LIST_KEY = "add_group_purchase";
    /**
     * The key add_group_purchase equals the last segment. The field name's GOODS_LIST wording
     * appears in neither string.
     */
    public static String ADD_GROUP_PURCHASE_GOODS_LIST_VALUE = "/group_purchase/{version}/add_group_purchase";

    public static final String ADD_REASON_KEY = "add_reason";

    public static String ADD_REASON_VALUE = "/dic/{version}/add_reson";

    public static final String ALLOCATION_GET_ALLOCATION_DETAIL_KEY = "allocation_get_allocation_detail";
    /**
     * The allocation keys carry an allocation_ prefix and the path repeats the words after it. For
     * example, allocation_get_allocation_detail goes with
     * /allocation/{version}/get_allocation_detail.
     */
    public static final String ALLOCATION_GET_ALLOCATION_DETAIL_VALUE = "/allocation/{version}/get_allocation_detail";
    public static final String ALLOCATION_GET_ALLOCATION_LIST_KEY = "allocation_get_allocation_list";
    public static final String ALLOCATION_GET_ALLOCATION_LIST_VALUE = "/allocation/{version}/get_allocation_list";
    public static final String ADD_SHOP_AUDIT_INFO_KEY = "add_shop_audit";

    /**
     * Under /shop/{version}/ with GET_SHOP_AUDIT_STATUS_VALUE and GET_SHOP_AUDIT_INFO_VALUE. The
     * key is add_shop_audit, without the field's _INFO.
     */
    public static final String ADD_SHOP_AUDIT_INFO_VALUE = "/shop/{version}/add_shop_audit";

    // String constants that pair operation keys with endpoint paths, covering cost price, counting,
    // brands, takeout, customer management, deletions, discounts and finance audits.
	/* ***************************** 成本价录入 ************************** */
	/*** <pre>
	 * 保存原材料的详细价格
	 * </pre>
	 */
	public final static String COST_PRICE_SAVE_COST_PRICE_GOODS_KEY = "save_cost_price_goods";
	/**
	 * Non-final, while its key above is final. The cost price paths share /cost_price/{version}/,
	 * and all five of them are non-final.
	 */
	public static String COST_PRICE_SAVE_COST_PRICE_GOODS_VALUE = "/cost_price/{version}/save_cost_price_goods";

	/*** <pre>
	 * 保存初始成本价
	 * </pre>
	 */
	public final static String COST_PRICE_SAVE_COST_PRICE_KEY = "save_cost_price";
	/**
	 * The key save_cost_price is the start of save_cost_price_goods above, but the two are still
	 * distinct strings, so a lookup by either never picks up the other.
	 */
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
	/**
	 * Sits under /sms/ even though the field starts COUNT_. The key and the last segment are both
	 * count_send_history.
	 */
	public static String COUNT_SEND_HISTORY_VALUE = "/sms/{version}/count_send_history";

	/*** <pre>
	 * 统计量
	 * </pre>
	 */
	public final static String COUNT_KEY = "count";
	/**
	 * The key count is a single common word. The path shares its literal-v1 prefix
	 * /menu/leaderboard/v1/ with STATISTIC_OR_CONFIG_VALUE, GET_STATUS_VALUE and
	 * UPDATE_STATUS_VALUE.
	 */
	public static String COUNT_VALUE = "/menu/leaderboard/v1/count";


	/*** <pre>
	 * 创建多个品牌主key value
	 * </pre>
	 */
	public final static String CREATE_BRAND_KEY = "create_brand";
	/**
	 * Final, so a compile-time constant. /shop/{version}/create_brand keeps the key's create_brand
	 * as its last segment.
	 */
	public final static String CREATE_BRAND_VALUE = "/shop/{version}/create_brand";

	public final static String DEFAULT_LIST_FUNCTION_SEARCH_KEY = "list_function_search";
	/**
	 * The key list_function_search leaves out the field's DEFAULT_. SEARCH_FUNCTION_VLAUE under
	 * /homepage/ is a different endpoint with the last segment search_function.
	 */
	public final static String DEFAULT_LIST_FUNCTION_SEARCH_VALUE = "/homepage/{version}/list_function_search";

	/** 删除餐位二维码 key */
	public final static String DEACTIVE_GEN_QRCODE_KEY = "deactive_qrcode";
	/**
	 * The key deactive_qrcode is shorter than the path's deactive_seat_qrcode.
	 * REACTIVE_GEN_QRCODE_VALUE is the matching reactive_seat_qrcode path.
	 */
	public final static String DEACTIVE_GEN_QRCODE_VALUE = "/qrcode/{version}/deactive_seat_qrcode";
	
    public static final String DIC_ITEM_REMOVE_DIC_ITEM_KEY = "dic_item_remove_dic_item_key";
    /**
     * The key dic_item_remove_dic_item_key repeats the field name in lower case with _key, and the
     * path is /dic_item/{version}/remove_dic_item.
     */
    public static final String DIC_ITEM_REMOVE_DIC_ITEM_VALUE = "/dic_item/{version}/remove_dic_item";
    
    public static final String DELETE_MENU_GOODS_KEY = "delete_menu_goods";
	/**
	 * Non-final even though its key one line up is final.
	 */
	public static String DELETE_MENU_GOODS_VALUE = "/menugoods/{version}/delete_menu_goods";
	
	public static final String EXPORT_GOODS_KEY = "export_goods";
	/**
	 * Under /goods/{version}/, shared with DELETE_GOODS_VALUE, SAVE_GOODS_VALUE and the goods
	 * getters.
	 */
	public static String EXPORT_GOODS_VALUE = "/goods/{version}/export_goods";
	
	public static final String DISABLE_PRINTER_KEY = "disable_printer";
	/**
	 * disable_printer, enable_printer and enable_printer_update_alias all sit under
	 * /print/{version}/printer/, four segments with printer after the version.
	 */
	public static String DISABLE_PRINTER_VALUE = "/print/{version}/printer/disable_printer";
	public static final String ENABLE_PRINTER_KEY = "enable_printer";
	public static String ENABLE_PRINTER_VALUE = "/print/{version}/printer/enable_printer";
	public static final String ENABLE_PRINTER_UPDATE_ALIAS_KEY = "enable_printer_update_alias";
	/**
	 * MODIFY_ALIAS_VALUE is /print/{version}/printer/modify_alias. This path's longer last segment
	 * makes it a separate endpoint.
	 */
	public static String ENABLE_PRINTER_UPDATE_ALIAS_VALUE = "/print/{version}/printer/enable_printer_update_alias";
	/** 列出所有打印机 ,含无线盒子绑定 key */
	public final static String FIND_ALL_KEY = "find_all";
	/**
	 * find_all and find_bind differ only in the last word, both under /print/{version}/printbox/.
	 * Their keys are equally short and name no module.
	 */
	public static String FIND_ALL_VALUE = "/print/{version}/printbox/find_all";
	/** 列出已经绑定的打印机 */
	public final static String FIND_BIND_KEY = "find_bind";
	public static String FIND_BIND_VALUE = "/print/{version}/printbox/find_bind";
	
	public final static String EXPORT_REFUND_KEY = "export_refund";
	/**
	 * Under /refund/{version}/ with the GET_REFUND_ and SAVE_REFUND_ paths. Each of those and this
	 * one is non-final.
	 */
	public static String EXPORT_REFUND_VALUE = "/refund/{version}/export_refund";
	
	public final static String FIN_AUDIT_GET_AUDIT_INFO_KEY = "get_audit_info";
	/**
	 * The fin audit paths use /fin/audit/{version}/, and their keys leave out the fin_audit_
	 * prefix; this one is get_audit_info.
	 */
	public static String FIN_AUDIT_GET_AUDIT_INFO_VALUE = "/fin/audit/{version}/get_audit_info";
	
	/**
	 * Its path is FIN_AUDIT_PASS_AUDIT_VALUE, declared much further down beside the reverse-audit
	 * entries rather than next to this key.
	 */
	public final static String FIN_AUDIT_PASS_AUDIT_KEY = "pass_audit";
	
	/**
	 * The key create_menu_takeout_platform and the path's last segment add_menu_bind_shop share no
	 * wording, so neither string is derived from the other.
	 */
	public final static String CREATE_MENU_TAKEOUT_PLATFORM_KEY = "create_menu_takeout_platform";
	/**
	 * This value is protected, unlike its public key. Only subclasses and classes in
	 * elnolin.share.service.business can read it; other code can see the key but not the path. The
	 * same applies to the takeout and design values that follow.
	 */
	protected static final String CREATE_MENU_TAKEOUT_PLATFORM_VALUE = "/takeout/third_party/{version}/add_menu_bind_shop";
	
	/**
	 * The third-party takeout paths carry a two-part module, /takeout/third_party/, before the
	 * version. With v1 bound, this one reads /takeout/third_party/v1/add_menu.
	 */
	public final static String CREATE_TAKEOUT_MENU_KEY = "create_takeout_menu";
	protected static final String CREATE_TAKEOUT_MENU_VALUE = "/takeout/third_party/{version}/add_menu";
	
	public final static String DELETE_MENU_DETAIL_KEY = "delete_menu_detail";
	/**
	 * del_menu here sits under /takeout/third_party/. DEL_MENU_VALUE further down is
	 * /multiple_menu/{version}/del_menu, a different endpoint with the same last segment.
	 */
	protected static final String DELETE_MENU_DETAIL_VALUE = "/takeout/third_party/{version}/del_menu";
	
	public final static String CREATE_THIRD_PARTY_GOODS_KEY = "create_third_party_goods";
	/**
	 * The key create_third_party_goods and the path segment create_remote_item differ. The field
	 * name is the only tie between them.
	 */
	protected static final String CREATE_THIRD_PARTY_GOODS_VALUE = "/takeout/third_party/{version}/create_remote_item";
	
	public final static String DELETE_TAKEOUT_GOODS_KEY = "delete_takeout_goods";
	/**
	 * Ends in del_menu_item, the same last segment as DEL_MENU_ITEM_VALUE and
	 * DEL_CHAIN_MENU_ITEM_VALUE; the three differ only by module.
	 */
	protected static final String DELETE_TAKEOUT_GOODS_VALUE = "/takeout/third_party/{version}/del_menu_item";
	
	public final static String DESIGN_SPEC_KEY = "design_spec";
	protected static final String DESIGN_SPEC_VALUE = "/decoration/{version}/design_spec";

	/**
	 * The key deleteBindShop is camel case while the path ends in delete_bind_shop.
	 * GET_BIND_SHOP_DETAIL_KEY and its path use the camel form in both strings.
	 */
	public final static String DELETE_BIND_SHOP_KEY = "deleteBindShop";
	/**
	 * Literal v1 under /permission/. UNBIND_VALUE and VERIFY_CODE_VALUE near the end also write
	 * /permission/v1/.
	 */
	public static String DELETE_BIND_SHOP_VALUE = "/permission/v1/delete_bind_shop";
	
	public final static String CUSTOMER_MANAGER_INDEX_KEY = "customer_manager_index";
	/**
	 * No access modifier, so package-private: only classes in this package can read it, though its
	 * key is public. The other CUSTOMER_MANAGER_ paths, including
	 * CUSTOMER_MANAGER_COMPARE_ENTITY_VALUE, follow the same pattern.
	 */
	final static String CUSTOMER_MANAGER_INDEX_VALUE = "/client_manage/{version}/index";
	
	public final static String CUSTOMER_MANAGER_CUSTOMER_ANALYZE_KEY = "customer_analyze";
	final static String CUSTOMER_MANAGER_CUSTOMER_ANALYZE_VALUE = "/client_manage/{version}/customer_analyze";
	
	public final static String CUSTOMER_MANAGER_GET_SHOP_MANAGER_KEY = "get_shop_manage_data";
	final static String CUSTOMER_MANAGER_GET_SHOP_MANAGER_VALUE = "/client_manage/{version}/get_shop_manage_data";
	
	public final static String CUSTOMER_MANAGER_GET_SHOP_DETAIL_KEY = "customer_manager_get_shop_detail";
	/**
	 * The key customer_manager_get_shop_detail keeps the field's prefix, while
	 * get_shop_manage_data above drops it. Both paths sit under /client_manage/{version}/.
	 */
	final static String CUSTOMER_MANAGER_GET_SHOP_DETAIL_VALUE = "/client_manage/{version}/get_shop_detail";
	
	public final static String FILTER_COUPON_PROMOTION_KEY = "filter_coupon_promotion";
	/**
	 * Final under /plat/{version}/, while FILTER_GOOD_RULE_VALUE two entries down is non-final
	 * under the same prefix.
	 */
	public static final String FILTER_COUPON_PROMOTION_VALUE = "/plat/{version}/filter_coupon_promotion";
	
	public final static String FILTER_MEMBER_CARD_KEY = "filter_member_card";
	public static final String FILTER_MEMBER_CARD_VALUE = "/plat/{version}/filter_member_card";
	
	/**
	 * The key filter_good_rule_key ends in _key, unlike filter_coupon_promotion and
	 * filter_member_card beside it.
	 */
	public final static String FILTER_GOOD_RULE_KEY = "filter_good_rule_key";
	public static String FILTER_GOOD_RULE_VALUE = "/plat/{version}/filter_good_rule";
	
	public final static String DELETE_COUPON_PROMOTION_KEY = "delete_coupon_promotion";
	/**
	 * Non-final under /promotion/{version}/. SAVE_COUPON_PROMOTION_VALUE and
	 * LIST_COUPON_PROMOTION_VALUE are its save and list siblings.
	 */
	public static String  DELETE_COUPON_PROMOTION_VALUE = "/promotion/{version}/delete_coupon_promotion";
	
	public final static String DEGREE_SEND_KEY = "degree_send";
	/**
	 * The key degree_send and the last segment send differ. /member_integral/{version}/ also holds
	 * DEGREE_CHANGE_VALUE and the degree gift paths.
	 */
	public static String  DEGREE_SEND_VALUE = "/member_integral/{version}/send";
	
	public final static String DEGREE_CHANGE_KEY = "degree_change";
	public static String DEGREE_CHANGE_VALUE = "/member_integral/{version}/change";
	
	public final static String DEGREE_NOTIFY_SMS_KEY = "degree_notify_sms";
	/**
	 * Under /member/ rather than /member_integral/, though its key starts degree_ like the two
	 * entries above.
	 */
	public static String DEGREE_NOTIFY_SMS_VALUE = "/member/{version}/degree_notify_sms";
	
	public final static String DELETE_GOODS_KEY = "delete_goods";
	/**
	 * DELETE_GOODS_VALUE and DELETE_MENU_GOODS_VALUE differ in module, /goods/ versus /menugoods/,
	 * so they address different endpoints.
	 */
	public static String DELETE_GOODS_VALUE = "/goods/{version}/delete_goods";
	
    public final static String RALSALOR_LABEL_LIST_KEY = "ralsalor_label_list";
    /**
     * The three label paths share /market/v1/label/ with a literal v1 and end in list, query and
     * save. The member key goes with the query path.
     */
    public static final String RALSALOR_LABEL_LIST_VALUE = "/market/v1/label/list";
    
    public final static String RALSALOR_LABEL_MEMBER_KEY = "ralsalor_label_member";
    public static final String RALSALOR_LABEL_MEMBER_VALUE = "/market/v1/label/query";
	
    public final static String RALSALOR_LABEL_SAVE_KEY = "ralsalor_label_save";
    public static final String RALSALOR_LABEL_SAVE_VALUE = "/market/v1/label/save";
    
	// 自定义特权更新
	public final static String CUSTOM_PRIVILEGE_UPDATE_KEY = "custom_privilege_update";
	/**
	 * The key custom_privilege_update puts the verb last, unlike ADD_CUSTOM_PRIVILEGE_KEY and
	 * SAVE_CUSTOM_PRIVILEGE_KEY, which start with it.
	 */
	public final static String CUSTOM_PRIVILEGE_UPDATE_VALUE = "/member_privilege/{version}/custom_privilege_update";
	// 删除自定义特权
	public static final String DELETE_CUSTOM_PRIVILEGE_KEY = "custom_privilege_delete";
	public static final String DELETE_CUSTOM_PRIVILEGE_VALUE = "/member_privilege/{version}/custom_privilege_delete";
	// 删除卡种绑定的特权
	public static final String DELETE_CARD_PRIVILEGE_KEY = "delete_card_privilege";
	/**
	 * The key delete_card_privilege differs from the path's last segment,
	 * remove_kind_card_privilege.
	 */
	public static final String DELETE_CARD_PRIVILEGE_VALUE = "/member_privilege/{version}/remove_kind_card_privilege";
	
	public final static String ENTITY_CHANGE_KEY = "entity_change";
	/**
	 * Under /auth/{version}/. COMPOSITE_ENTITY_CHANGE_VALUE near the end is
	 * /compositeauth/{version}/entity_change: same last segment, different module.
	 */
	public static String ENTITY_CHANGE_VALUE = "/auth/{version}/entity_change";
	
	public final static String CUSTOMER_MANAGER_COMPARE_ENTITY_KEY = "compare_entity";
	/**
	 * Package-private like the other CUSTOMER_MANAGER_ paths, while the key above is public.
	 */
	final static String CUSTOMER_MANAGER_COMPARE_ENTITY_VALUE = "/client_manage/{version}/compare_entity";
	public static final String DISCOUNT_PLAN_LIST_DISCOUNT_PLAN_KEY = "discount_plan_list_discount_plan_key";
    /**
     * The key repeats the field name in lower case with _key. The EDIT_, SAVE_, SORT_ and
     * REMOVE_DISCOUNT_PLAN_ paths share /discount_plan/{version}/.
     */
    public static String DISCOUNT_PLAN_LIST_DISCOUNT_PLAN_VALUE = "/discount_plan/{version}/list_discount_plan";
    /** 编辑单位key */
    public static final String EDIT_UNIT_KEY = "edit_unit";
	/**
	 * The edit key goes with update_unit under /menu/, while DELETE_UNIT_VALUE just below lives
	 * under /unit/. Both modules hold unit paths.
	 */
	public static final String EDIT_UNIT_VALUE = "/menu/{version}/update_unit";
	/** 删除单位key */
	public static final String DELETE_UNIT_KEY = "delete_unit";
	/**
	 * Under /unit/{version}/, like SAVE_UNIT_VALUE. REMOVE_UNIT_VALUE is
	 * /menu/{version}/remove_unit, a separate endpoint.
	 */
	public static String DELETE_UNIT_VALUE = "/unit/{version}/delete_unit";
	
	/** 删除规则key */
	public static final String DEL_RULE_KEY = "del_rule";
	/**
	 * Under /menu_hit/{version}/, shared with RULE_LIST_VALUE and SAVE_RULE_VALUE.
	 */
	public static final String DEL_RULE_VALUE = "/menu_hit/{version}/del_rule";
	
	/** 导出工序key */
	public static final String EXPORT_PROCESS_KEY = "export_process";
	public static String EXPORT_PROCESS_VALUE = "/process/{version}/export_process";
	/** 删除工序key */
	public static final String DELETE_PROCESS_KEY = "delete_process";
	public static String DELETE_PROCESS_VALUE = "/process/{version}/delete_process";
	public static final String DEL_CHAIN_MENU_ITEM_KEY = "del_chain_menu_item";
	/**
	 * The chain and multiple-menu delete paths come in pairs: del_menu_item and del_menu_items
	 * differ by one letter, under both /chain_menu/ and /multiple_menu/.
	 */
	public static final String DEL_CHAIN_MENU_ITEM_VALUE = "/chain_menu/{version}/del_menu_item";
	public static final String DEL_CHAIN_MENU_ITEMS_KEY = "del_chain_menu_items";
	public static final String DEL_CHAIN_MENU_ITEMS_VALUE = "/chain_menu/{version}/del_menu_items";
	public static final String DEL_MENU_KEY = "del_menu";
	/**
	 * DEL_MENU_VALUE is /multiple_menu/{version}/del_menu, distinct from DELETE_MENU_VALUE's
	 * /menu_repeat_warn/{version}/delete_menu.
	 */
	public static final String DEL_MENU_VALUE = "/multiple_menu/{version}/del_menu";
	public static final String DEL_MENU_ITEM_KEY = "del_menu_item";
	public static final String DEL_MENU_ITEM_VALUE = "/multiple_menu/{version}/del_menu_item";
	public static final String DEL_MENU_ITEMS_KEY = "del_menu_items";
	public static final String DEL_MENU_ITEMS_VALUE = "/multiple_menu/{version}/del_menu_items";

	/** 门店口碑上传key */
	public static final String ENTITY_KOUBEI_UPLOAD_KEY = "entity_koubei_upload";
	/**
	 * Holds the same path text as KOUBEI_UPLOAD_VALUE further down, under a different key.
	 * Changing one field does not change the other.
	 */
	public static final String ENTITY_KOUBEI_UPLOAD_VALUE = "/boss/{version}/entity_koubei_upload";

	/** 删除原因key */
	public static final String DEL_REASON_KEY = "del_reason";
	public static String DEL_REASON_VALUE = "/dic/{version}/del_reson";
	
    /** 删除门店皮肤指定配置key */
	@Deprecated
    public static final String DEL_SKIN_CONF_KEY = "del_skin_conf";
    /**
     * DEL_SKIN_CONF_KEY and DELETE_SKIN_CONF_KEY hold the same text, del_skin_conf, and their
     * paths are equal too. A lookup by string value cannot tell the two names apart; only the
     * first key is deprecated.
     */
    public static final String DEL_SKIN_CONF_VALUE = "/skin/{version}/del_skin_conf";
    /** 删除门店皮肤指定配置key */
    public static final String DELETE_SKIN_CONF_KEY = "del_skin_conf";
    /**
     * Not deprecated, so reading it raises no warning, even though it holds the same path as
     * DEL_SKIN_CONF_VALUE above.
     */
    public static final String DELETE_SKIN_CONF_VALUE = "/skin/{version}/del_skin_conf";
    
	/** 删除IP key */
	public static final String DELETE_IP_KEY = "delete_ip";
	/**
	 * Under /config_set/{version}/, the module of LIST_VALUE, SAVE_VALUE and
	 * SAVE_PRINT_PARA_VALUE.
	 */
	public static final String DELETE_IP_VALUE = "/config_set/{version}/delete_ip";

	/** 获取设置公共小票的信息：key*/
	public final static String FIND_PRINT_TEMPLATE_KEY = "find_print_template";
	/**
	 * Under /shop_template/{version}/, like LIST_ALL_SHOP_TEMPLATE_VALUE and the template function
	 * paths.
	 */
	public static final String FIND_PRINT_TEMPLATE_VALUE = "/shop_template/{version}/find_print_template";

	/**
	 * The key text is modify_password, not find_password. The string follows the operation; the
	 * field name does not.
	 */
	public final static String FIND_PASSWORD_KEY = "modify_password";
	/**
	 * A dotted service-method form, naming modifyPassword on IUnifiedLoginClientService.
	 * LIST_COUNTRY_VALUE, LOGIN_MOBILE_REGISTER_VALUE, LOGIN_SHOP_VALUE, QUERY_ALI_AUTH_INFO_VALUE
	 * and COMPOSITE_LOGIN_VALUE name methods on the same interface.
	 */
	public static final String FIND_PASSWORD_VALUE = "com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.modifyPassword";
	/**
	 * Path form under /compositeauth/{version}/, the module that also holds the _BOSS forms of the
	 * other login-service entries.
	 */
	public static final String FIND_PASSWORD_VALUE_BOSS = "/compositeauth/{version}/modify_password";

	//删除图片key
	public static final String DELETE_PICTURE_KEY = "delete_picture";
	/**
	 * Literal v1 path. The chain variant below puts /chain/ after /advertisement, giving
	 * /advertisement/chain/v1/delete_picture.
	 */
	public static final String DELETE_PICTURE_VALUE = "/advertisement/v1/delete_picture";
	//删除连锁图片key
	public static final String DELETE_CHAIN_PICTURE_KEY = "delete_chain_picture";
	public static final String DELETE_CHAIN_PICTURE_VALUE = "/advertisement/chain/v1/delete_picture";

	/** 编辑开关key*/
	public final static String EDIT_SWITCH_KEY = "edit_switch";
	/**
	 * Under /invoice/{version}/ with a template, unlike literal-v1 invoice paths such as
	 * ADD_SUITABLE_SHOP_VALUE.
	 */
	public final static String EDIT_SWITCH_VALUE = "/invoice/{version}/edit_switch";
	/** 删除特殊标签key*/
	public static final String DEL_SPECIAL_TAG_KEY = "del_special_tag";
	/**
	 * Shares /special_tag/{version}/ with SAVE_SPECIAL_TAG_VALUE.
	 */
	public static final String DEL_SPECIAL_TAG_VALUE = "/special_tag/{version}/del_special_tag";

	/** 获取反馈问题key*/
	public final static String FEED_BACK_QUEST_KEY = "feed_back_quest";
	/**
	 * Non-final path under /compositeauth/. MANAGER_BACK_VALUE uses /feed/ instead.
	 */
	public static String FEED_BACK_QUEST_VALUE = "/compositeauth/{version}/feed_back_quest";
	
	/** 删除单据报表数据key*/
	public final static String DEL_BILL_REPORT_DATA_KEY = "del_bill_report_data";
	/**
	 * /del_bill/{version}/ also holds QUERY_BILL_DEL_TASK_VALUE, SAVE_BILL_DEL_TASK_VALUE and
	 * STOP_BILL_DEL_TASK_VALUE.
	 */
	public final static String DEL_BILL_REPORT_DATA_VALUE = "/del_bill/{version}/del_bill_report_data";
	
	public final static String FIELD_PACKAGE_LIST_KEY = "field_package_list";
	/**
	 * Under /video/{version}/ with the menu video and shop field paths. The key equals the last
	 * segment, field_package_list.
	 */
	public final static String FIELD_PACKAGE_LIST_VALUE = "/video/{version}/field_package_list";
	
	public final static String DELETE_TAKEOUT_DELIVERY_MAN_KEY = "delete_takeout_delivery_man";
	/**
	 * The key says delete but the path says remove_delivery_man. The next pair works the same way,
	 * ending in remove_time.
	 */
	public final static String DELETE_TAKEOUT_DELIVERY_MAN_VALUE = "/takeout/{version}/remove_delivery_man";
	
	public final static String DELETE_TAKEOUT_TIMES_KEY = "delete_takeout_times";
	public final static String DELETE_TAKEOUT_TIMES_VALUE = "/takeout/{version}/remove_time";
	/** 删除会员卡key */
	public final static String DEL_CARD_KEY = "del_card";
	/**
	 * Under /member_card/{version}/ with SAVE_CARD_VALUE, RESTORE_CARD_VALUE and
	 * RESET_CARD_PASSWORD_VALUE. All four are non-final.
	 */
	public static String DEL_CARD_VALUE = "/member_card/{version}/del_card";
	
	/** 按ID删除打印key */
	public final static String DELETE_PRINT_BY_ID_KEY = "delete_print_by_id";
	/**
	 * Templated as /print/{version}/delete_print_by_id, whereas GET_PRINT_BY_ID_VALUE is
	 * /print/v1/get_print_by_id with a literal v1.
	 */
	public static String DELETE_PRINT_BY_ID_VALUE = "/print/{version}/delete_print_by_id";

    //导出库存信息
    public final static String EXPORT_STOCK_INFO_KEY = "export_stock_info";
    /**
     * Under /stock/{version}/. SUPPLY_EXPORT_STOCK_CHANGE_LOG_VALUE uses /stock_change/ instead.
     */
    public static String EXPORT_STOCK_INFO_VALUE = "/stock/{version}/export_stock_info";

	public static final String EDIT_DISCOUNT_PLAN_KEY = "edit_discount_plan";
	/**
	 * Final under /discount_plan/, while DELETE_DISCOUNT_TEMPLATE_VALUE next is non-final under
	 * /promotion/. Discount plans and discount templates live in different modules.
	 */
	public static final String EDIT_DISCOUNT_PLAN_VALUE = "/discount_plan/{version}/edit_discount_plan";
	// 删除折扣方案
	public static final String DELETE_DISCOUNT_TEMPLATE_KEY = "delete_discount_template";
	public static String DELETE_DISCOUNT_TEMPLATE_VALUE = "/promotion/{version}/delete_discount_template";

	//折扣修改
	public static final String DISCOUNT_MODIFY_KEY = "discount_modify";
	/**
	 * Under /ent_card/{version}/ with DISCOUNT_SHOP_LIST_VALUE, OPEN_TICKET_FLOW_VALUE,
	 * QUERY_DISCOUNT_INFO_VALUE and the card confirm and open paths.
	 */
	public static final String DISCOUNT_MODIFY_VALUE = "/ent_card/{version}/discount_modify";

	//折扣门店列表
	public static final String DISCOUNT_SHOP_LIST_KEY = "discount_shop_list";
	public static final String DISCOUNT_SHOP_LIST_VALUE = "/ent_card/{version}/discount_shop_list";

	/** 删除调拨商品明细key */
	public static final String DELETE_ALLOCATION_GOODS_DETAIL_KEY = "allocation_delete_allocation_goods_detail";
	/**
	 * The key allocation_delete_allocation_goods_detail repeats the path's last segment after an
	 * allocation_ prefix.
	 */
	public static String DELETE_ALLOCATION_GOODS_DETAIL_VALUE = "/allocation/{version}/delete_allocation_goods_detail";
	/** 删除提取单key */
	public static final String DELETE_TRANSFER_GROUP_TRANSFER_DETAIL_KEY = "delete_group_transfer";
	/**
	 * The key delete_group_transfer equals the last segment. The field's DETAIL wording appears in
	 * neither string.
	 */
	public static String DELETE_TRANSFER_GROUP_TRANSFER_DETAIL_VALUE = "/group_transfer/{version}/delete_group_transfer";
	/** 提取单导出按钮key */
	public static final String EXPORT_TRANSFER_PICK_TRANSFER_LIST_KEY = "export_group_transfer";
	public static String EXPORT_TRANSFER_PICK_TRANSFER_LIST_VALUE = "/group_transfer/{version}/export_group_transfer";
	// 删除单据
	public static final String DELETE_GROUP_PURCHASE_PUR_LIST_KEY = "delete_group_purchase";
	/**
	 * The key field ends PUR_LIST_KEY while this path field ends PURCHASE_LIST_VALUE, so a search
	 * on one name misses the other. The key string is delete_group_purchase, which is also the
	 * path's last segment.
	 */
	public static String DELETE_GROUP_PURCHASE_PURCHASE_LIST_VALUE = "/group_purchase/{version}/delete_group_purchase";
	
	public static final String DELETE_CATEGORY_KEY = "delete_category";
	/**
	 * Under /category/{version}/ with SAVE_CATEGORY_VALUE, SAVE_CHECK_CATEGORY_VALUE and the
	 * category getters.
	 */
	public static String DELETE_CATEGORY_VALUE = "/category/{version}/delete_category";
	
	/** 删除菜品key */
	public static final String DELETE_MENU_KEY = "delete_menu";
	/**
	 * Under /menu_repeat_warn/{version}/ with GET_ALL_MENUS_VALUE, SAVE_MENUS_VALUE and
	 * MODIFY_SWITCH_VALUE.
	 */
	public static String DELETE_MENU_VALUE = "/menu_repeat_warn/{version}/delete_menu";
	
	/** 删除连锁不打印设置key */
	public static final String DELETE_NO_PRINT_4_CHAIN_KEY = "delete_no_print_4_chain";
	/**
	 * Shares /pantry_menu/{version}/ with SAVE_NO_PRINT_4_CHAIN_VALUE and the list_no_print and
	 * update_no_print paths.
	 */
	public static final String DELETE_NO_PRINT_4_CHAIN_VALUE = "/pantry_menu/{version}/delete_no_print_4_chain";
	
	/** 删除仓库货架key */
	public static final String DELETE_SHELF_KEY = "DELETE_SHELF";
	/**
	 * The warehouse keys are upper case, DELETE_SHELF here. Keys compare case-sensitively, so
	 * delete_shelf would not match.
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
	/**
	 * Another /wx_official_account/{version}/ delete. The key and the last segment are equal,
	 * delete_keywords_rule.
	 */
	public static final String DELETE_KEYWORDS_RULE_VALUE = "/wx_official_account/{version}/delete_keywords_rule";
    /** 删除公众号二维码 */
    public static final String DELETE_OFFICIAL_ACCOUNTS_QRCODE_KEY = "delete_official_accounts_qrcode";
	public static final String DELETE_OFFICIAL_ACCOUNTS_QRCODE_VALUE = "/wx_official_account/{version}/delete_official_accounts_qrcode";
    /**
     * 删除同步优惠券开关
     */
    public static final String DELETE_SYNC_COUPON_SWITCH_KEY = "delete_sync_coupon_switch";
	/**
	 * Paired in wording with SAVE_SYNC_COUPON_SWITCH_VALUE and SEND_MAIL_SYNC_COUPON_SWITCH_VALUE
	 * under the same prefix. The card-switch trio follows the same pattern.
	 */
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
    /**
     * Delete counterpart of ADD_RED_REASON_VALUE. Both /invoice/{version}/ paths end in
     * red_reason.
     */
    public static final String DELETE_RED_REASON_VALUE = "/invoice/{version}/delete_red_reason";


	/* ***************************** 装修平台 ************************************* */
	/*** <pre>
	 * 删除装修方案
	 * </pre>
	 */
	public static final String DELETE_DECORATION_PLAN_KEY = "delete_plan";
    /**
     * The key delete_plan names no module. GET_PLAN_LIST_VALUE shares /skin/{version}/, while
     * GET_PLAN_DETAIL_VALUE and GET_PLAN_OVERVIEW_VALUE sit under /decoration/.
     */
    public static final String DELETE_DECORATION_PLAN_VALUE = "/skin/{version}/delete_plan";
	/* ***************************** 装修平台end ************************************* */

    public final static String DADA_DISTRIBUTION_BIND_KEY = "dada_distribution_bind";
    /**
     * These five paths share /express/{version}/ and end in bind, unbind, get_bind_info,
     * get_shop_name and get_expresses.
     */
    public final static String DADA_DISTRIBUTION_BIND_VALUE ="/express/{version}/bind";
    
    public final static String DADA_DISTRIBUTION_UNBIND_KEY = "dada_distribution_unbind";
    public final static String DADA_DISTRIBUTION_UNBIND_VALUE ="/express/{version}/unbind";
    
    public final static String DADA_DISTRIBUTION_GET_BIND_INFO_KEY = "dada_distribution_get_bind_info";
    public final static String DADA_DISTRIBUTION_GET_BIND_INFO_VALUE ="/express/{version}/get_bind_info";
    
    public final static String DADA_DISTRIBUTION_GET_SHOP_NAME_KEY = "dada_distribution_get_shop_name";
    public final static String DADA_DISTRIBUTION_GET_SHOP_NAME_VALUE ="/express/{version}/get_shop_name";
    
    public final static String DADA_DISTRIBUTION_KEY = "dada_distribution";
    /**
     * The key ends in distribution while the path ends in get_expresses. Only the field name ties
     * them together.
     */
    public final static String DADA_DISTRIBUTION_VALUE ="/express/{version}/get_expresses";
	
	/**
	 * 二次确认
	 **/
	public final static String DELIVER_RIGHT_COMPOSITEAUTH_SEND_VER_CODE_KEY = "deliver_right_send_ver_code";
	/**
	 * Uses /permission/{version}/send_ver_code with a template, whereas SEND_VERCODE_VALUE is
	 * /permission/v1/send_ver_code with a literal v1.
	 */
	public final static String DELIVER_RIGHT_COMPOSITEAUTH_SEND_VER_CODE_VALUE = "/permission/{version}/send_ver_code";
	
	/**
	 * 财务盘点获取账单类型
	 */
	public static final String FIN_AUDIT_GET_BILL_TYPE_LIST_KEY = "get_bill_type";
	/**
	 * The key get_bill_type leaves out the field's _LIST, and like the other fin audit keys it
	 * carries no fin_audit_ prefix.
	 */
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
	 * The key get_record is short and names no module. Only the /fin/audit/ path scopes it.
	 */
	public static String FIN_AUDIT_GET_RECORD_VALUE = "/fin/audit/{version}/get_record";
	
	/**
	 * 财务盘点获取盘点单列表
	 */
	public static final String FIN_AUDIT_GET_AUDIT_LIST_KEY = "get_audit_list";
	/**
	 * Read of the audit list under /fin/audit/{version}/. The key get_audit_list equals the last
	 * segment.
	 */
	public static String FIN_AUDIT_GET_AUDIT_LIST_VALUE = "/fin/audit/{version}/get_audit_list";
	
    /**
     * 查询纳税模式
     */
    public static final String FIN_AUDIT_GET_TAX_MODE_KEY = "get_tax_mode";
	/**
	 * Under /fin/conf/{version}/ rather than /fin/audit/, together with GET_CONF_VALUE,
	 * SAVE_CONF_VALUE and the shop conf paths.
	 */
	public static String FIN_AUDIT_GET_TAX_MODE_VALUE = "/fin/conf/{version}/get_tax_mode";

    /**
     * API endpoint key and path constants covering finance audit and subject calls through to shop,
     * member, goods and group purchase lookups.
     */
    /**
     * 审核通过
     */
    public static String FIN_AUDIT_PASS_AUDIT_VALUE = "/fin/audit/{version}/pass_audit";

    /**
     * 反审核
     */
    public static final String FIN_AUDIT_REVERSE_AUDIT_KEY = "reverse_audit";
    /**
     * Reverse of the pass audit, with the same /fin/audit/{version}/ prefix. Both paths are
     * non-final.
     */
    public static String FIN_AUDIT_REVERSE_AUDIT_VALUE = "/fin/audit/{version}/reverse_audit";

    /**
     * 保存审核流水
     */
    public static final String FIN_AUDIT_SAVE_AUDIT_DETAIL_LIST_KEY = "save_audit_detail_list";
    /**
     * The key is save_audit_detail_list. The read side is FIN_AUDIT_GET_AUDIT_DETAIL_LIST_VALUE,
     * with get_ in place of save_.
     */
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
    /**
     * /fin/subject/{version}/ holds three paths. The save key is save_subject_conf, which the path
     * repeats, though the field says SAVE_SUBJECT_INFO.
     */
    public static String FIN_SUBJECT_SAVE_SUBJECT_INFO_VALUE = "/fin/subject/{version}/save_subject_conf";

    /**
     * 获取功能收藏
     */
    public static final String FUNCTION_COLLECTION_KEY = "function_collection";
    /**
     * /homepage/{version}/ also serves DEFAULT_LIST_FUNCTION_SEARCH_VALUE,
     * GET_COMPOSITE_BIZ_INFO_VALUE, GET_PERMISSION_INFO_VALUE and LIST_CHILD_PAGE_INFO_VALUE.
     */
    public static final String FUNCTION_COLLECTION_VALUE = "/homepage/{version}/function_collection";

    /**
     * 获取预订设置
     */
    public static final String GAIN_RESERVE_SET_KEY = "gain_reserve_set";
    /**
     * Under /reserve_set/{version}/, shared with LIST_TIME_VALUE, REMOVE_TIME_VALUE and
     * SAVE_TIME_VALUE.
     */
    public static final String GAIN_RESERVE_SET_VALUE = "/reserve_set/{version}/gain_reserve_set";





    /**
     * 获取chain下的子账户
     */
    public static final String GET_ACCOUNT_LIST_KEY = "get_chain_account_list";
    /**
     * The key get_chain_account_list goes with the path /oasis_plan/{version}/brand_index, a
     * module shared with GET_SHOP_INDEX_VALUE.
     */
    public static final String GET_ACCOUNT_LIST_VALUE = "/oasis_plan/{version}/brand_index";

    /**
     * 获取短信余额
     */
    public static final String GET_ACCOUNT_SMS_NUM_KEY = "getAccountSmsNum";
    /**
     * The key getAccountSmsNum is camel case while the path ends in get_account_sms_num.
     * GET_SMS_NUM_VALUE, /member/{version}/get_sms_num, is a different endpoint.
     */
    public static String GET_ACCOUNT_SMS_NUM_VALUE="/sms/{version}/get_account_sms_num";






    /**
     * 商品主数据 获取菜品详情
     */
    public static final String GET_GOODS_DETAIL_KEY = "get_goods_detail";
    /**
     * A non-final /goods/ path. GET_SOLR_GOODS_DETAIL_VALUE is a separate endpoint in the same
     * module.
     */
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
    /**
     * The category reads under /category/{version}/, namely get_goods_category_list,
     * get_category_detail and get_category_list, differ only in the last segment.
     */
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
    /**
     * Lives under /goods/ although its key mentions units. The other unit paths use /unit/ or
     * /menu/.
     */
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
    /**
     * Two fixed segments before the version, /pay/alipay/. UPDATE_ALIPAY_PAYMENT_VALUE at the end
     * shares that prefix.
     */
    public static String GET_ALIPAY_PAYMENT_VALUE = "/pay/alipay/{version}/get_alipay_payment";

    /**
     * 获取调拨商品明细
     */
    public static final String GET_ALLOCATION_GOODS_DETAIL_KEY = "allocation_get_allocation_goods_detail";
    /**
     * The key is allocation_get_allocation_goods_detail. The save side,
     * SAVE_ALLOCATION_GOODS_DETAIL_VALUE, ends in the plural save_allocation_goods_details.
     */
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
    /**
     * Under /menu_repeat_warn/. MENU_MENU_LIST_ALL_MENU_SAMPLE_VALUE is a different all-menus path
     * under /menu/.
     */
    public static String GET_ALL_MENUS_VALUE = "/menu_repeat_warn/{version}/get_all_menus";


    /**
     * 获取分店列表
     */
    public static final String GET_BRANCH_LIST_KEY = "get_branch_list";
    /**
     * The key get_branch_list goes with a path ending in query_plate_member_level_settings.
     * Nothing in the two strings links them.
     */
    public static final String GET_BRANCH_LIST_VALUE = "/member_privilege/{version}/query_plate_member_level_settings";

    /**
     * 获取分店平板会员权益设置
     */
    public static final String GET_BRANCH_MEMBER_PRIVILEGE_INFO_KEY = "get_branch_member_privilege_info";
    /**
     * Plate variant of GET_MEMBER_PRIVILEGE_INFO_VALUE: plate_member_privilege_detail versus
     * member_privilege_detail, under the same /member_privilege/{version}/.
     */
    public static final String GET_BRANCH_MEMBER_PRIVILEGE_INFO_VALUE = "/member_privilege/{version}/plate_member_privilege_detail";

    /**
     * 获取分店的版本信息
     */
    public static final String GET_BRANCH_PLATE_TYPE_LIST_KEY = "get_branch_plate_type_list";
    /**
     * The key get_branch_plate_type_list goes with the path /chain/{version}/get_shop_filter.
     */
    public static final String GET_BRANCH_PLATE_TYPE_LIST_VALUE = "/chain/{version}/get_shop_filter";


    /**
     * 获取电子钱包流水
     */
    public static final String GET_CHANGED_ACCOUNT_KEY = "get_changed_account";
    /**
     * Under /wallet/{version}/history. The other wallet paths end in brand_locked_list,
     * withdraw_init_info, send_sms_code, shop_trade_list, shop_locked_info and shop_locked_list.
     */
    public static final String GET_CHANGED_ACCOUNT_VALUE = "/wallet/{version}/history";


    /**
     * 获取省份与城市
     */
    public static final String GET_ALL_PROVINCE_KEY = "get_province";
    /**
     * The key get_province differs from GET_PROVINCE_KEY, get_Province, only by the capital P. The
     * paths differ in module: /pay/area/ here and /pay/bank/ there.
     */
    public static final String GET_ALL_PROVINCE_VALUE = "/pay/area/{version}/get_province";
    public static final String GET_CITIES_2_KEY = "get_cities";
    /**
     * get_cities here and get_Cities in GET_CITIES_KEY differ only by case. String.equals treats
     * them as different keys, and their paths are /pay/area/ versus /pay/bank/.
     */
    public static final String GET_CITIES_2_VALUE = "/pay/area/{version}/get_cities";

    /**
     * 获取详情
     */
    public static final String GET_BY_MEMBER_ID_KEY = "get_by_member_id";
    /**
     * Non-final under /auth/{version}/. The key get_by_member_id names no module.
     */
    public static String GET_BY_MEMBER_ID_VALUE = "/auth/{version}/get_by_member_id";

    /**
     * 获取所有银行卡列表
     */
    public static final String GET_BANKS_KEY = "get_Banks";
    /**
     * The key get_Banks has a capital B. GET_SUBBANKS_VALUE at the end is
     * /pay/bank/{version}/get_sub_banks.
     */
    public static String GET_BANKS_VALUE = "/pay/bank/{version}/get_banks";
    public static final String GET_CITIES_KEY = "get_Cities";
    public static String GET_CITIES_VALUE = "/pay/bank/{version}/get_cities";


    /**
     * 获取会员卡权益设置
     */
    public static final String GET_CARD_PRIVILEGE_LIST_KEY = "get_card_privilege_list";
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
    /**
     * Under /member_card/, while GET_GIFT_LIST_VALUE for the integral gift list is
     * /gift/{version}/list.
     */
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
    /**
     * Under /grade/{version}/ with GET_ENTITY_GRADE_DETAIL_VALUE and
     * PAY_UPRADE_ENTITY_GRADE_VALUE.
     */
    public static final String GET_CHARGE_PLAN_ID_VALUE = "/grade/{version}/get_charge_plan_id";


    /**
     * 根据brandID获取信息
     */
    public static final String GET_BRAND_BY_ID_KEY = "get_brand_by_id";
    /**
     * Literal v1 in /shop/organization/v1/get_brand, while many /shop/organization/ paths use the
     * template.
     */
    public static final String GET_BRAND_BY_ID_VALUE = "/shop/organization/v1/get_brand";

    /**
     * 从后台拿到当前时间
     */
    public static final String GET_CURRENT_TIME_KEY = "get_current_time";
    /**
     * A dotted name for method getCurrentTime on interface ISystemService. Its path form is
     * GET_CURRENT_TIME_VALUE_BOSS just below, and that field has no key of its own.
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
    public static final String GET_BOSS_GRANT_URL_VALUE = "/boss/{version}/get_koubei_auth_url";
    /**
     * 获取关联店铺概要
     */
    public static final String GET_LINK_FIRE_SHOP_KEY = "get_link_fire_shop";
    /**
     * The key get_link_fire_shop goes with the path /shop/{version}/get_shop_summary.
     */
    public static final String GET_LINK_FIRE_SHOP_VALUE = "/shop/{version}/get_shop_summary";
    /**
     * 获取C端店铺列表
     */
    public static final String GET_FIRE_SHOP_LIST_KEY = "get_fire_shop_list";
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
    /**
     * Daily statistics and flow reads under /member/{version}/; both are non-final.
     */
    public static String GET_DEGREE_FLOW_VALUE = "/member/{version}/get_degree_flow";
    /**
     * 通过Id获取信息
     */
    public static final String GET_CUSTOMER_REGISTER_BY_ID_KEY = "getCustomerRegisterById";
    /**
     * A camel-case key, getCustomerRegisterById, with a snake-case path ending
     * get_customer_register_by_id.
     */
    public static String GET_CUSTOMER_REGISTER_BY_ID_VALUE = "/permission/{version}/get_customer_register_by_id";
    /**
     * 查询是否已授权
     */
    public static final String GET_HAS_AUTHORIZED_KEY = "get_has_authorized";
    /**
     * The key get_has_authorized goes with the path segment is_authorized_pass under /boss/.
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
    /**
     * Under /shop/employee/{version}/, the module of QUERY_POWER_LIST_VALUE and the SHOP_EMPLOYEE_
     * paths.
     */
    public static String GET_FUNCTION_LIST_VALUE = "/shop/employee/{version}/get_function_list";
    /**
     * 获取品牌短信接收人
     */
    public static final String GET_BRAND_SMS_RECEIVER_KEY = "get_brand_sms_receiver";
    /**
     * Brand variant of GET_SMS_RECIVER_VALUE: get_brand_sms_receiver versus get_sms_receiver, both
     * under /memberstat/{version}/.
     */
    public static final String GET_BRAND_SMS_RECEIVER_VALUE = "/memberstat/{version}/get_brand_sms_receiver";
    /**
     * 获取商品头、尾，促销图片
     */
    public static final String GET_GOODS_HEADER_FOOTER_IMAGE_KEY = "get_goods_header_footer_image_key";
    /**
     * The key ends in _key, and the path /item/{version}/query_items names neither header nor
     * footer.
     */
    public static final String GET_GOODS_HEADER_FOOTER_IMAGE_VALUE = "/item/{version}/query_items";
    /**
     * 获取配置详情
     */
    public static final String GET_CONFIG_KEY = "get_config";
    /**
     * /boss/{version}/get_config, whereas GET_CONFIG_LIST_VALUE and GET_CONFIG_FORM_CHAIN_VALUE
     * are /chain/ paths.
     */
    public static String GET_CONFIG_VALUE = "/boss/{version}/get_config";
    /**
     * 获取积分兑换赠品列表
     */
    public static final String GET_GIFT_LIST_KEY = "get_integral_gift_list";
    /**
     * Ends in a bare list under /gift/{version}/; the key get_integral_gift_list carries the rest
     * of the wording.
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
     * The key get_list is generic; /wx_official_account/{version}/get_list scopes it.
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
    /**
     * Read side of ADD_KIND_MENU_PRINT_SETTINGS_VALUE, in the same /cash/{version}/ module.
     */
    public static final String GET_KIND_MENU_PRINT_SETTINGS_VALUE = "/cash/{version}/get_kind_menu_print_settings";
    /**
     * 获取支付方式列表
     */
    public static final String GET_KIND_PAY_LIST_KEY = "get_kind_pay_list";
    /**
     * Holds the same path text as KIND_PAY_LIST_KIND_PAY_VALUE at the end of the class: two
     * fields, one path.
     */
    public static final String GET_KIND_PAY_LIST_VALUE = "/kind_pay/{version}/list_kind_pay";

    /**
     * 查看品牌支付方式
     */
    public static final String GET_KIND_PAY_LIST_FROM_BRAND_KEY = "get_kind_pay_list_from_brand";
    /**
     * Chain variant: list_kind_pay_from_chain versus list_kind_pay, under the same
     * /kind_pay/{version}/.
     */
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
    /**
     * Takeout reads. SAVE_DELIVERY_PRICE_VALUE and SAVE_DELIVERY_SETTINGS_VALUE are the matching
     * writes under the same /takeout/{version}/.
     */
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
     * The key get_employee_list goes with the path /user/{version}/list_all_user.
     */
    public static final String GET_EMPLOYEE_LIST_VALUE = "/user/{version}/list_all_user";


    /**
     * 获取营销案例
     */
    public static final String GET_BUSINESS_CASE_KEY = "get_business_case";
    /**
     * GET_BUSINESS_CASE_VALUE and QUERY_BUSINESS_CASE_VALUE share /market_center/{version}/ and
     * differ only in get_ versus query_.
     */
    public static final String GET_BUSINESS_CASE_VALUE = "/market_center/{version}/get_business_case";

    /**
     * 获取购买地址
     */
    public static final String GET_BUY_URL_KEY = "get_buy_url";
    /**
     * protected, so only this package and subclasses can read it, though its key above is public.
     */
    protected static final String GET_BUY_URL_VALUE = "/seat/{version}/get_buy_url";

    /**
     * 获取国家信息
     */
    public static final String GET_COUNTRY_INFO_KEY = "get_country_info";
    /**
     * The key get_country_info goes with /init/login/{version}/get_init_data, which has two fixed
     * segments before the version.
     */
    public static final String GET_COUNTRY_INFO_VALUE = "/init/login/{version}/get_init_data";
    /**
     * 获取启动图
     */
    public static final String GET_LAUNCH_IMAGE_KEY = "get_launch_image";
    /**
     * Under /mg/launch/, like the /mg/message/ and /mg/version/ paths.
     */
    public static final String GET_LAUNCH_IMAGE_VALUE = "/mg/launch/{version}/get_launch_image";

    /**
     * 获取满赠活动列表接口
     */
    public static final String GET_FULL_DISCOUNT_LIST_KEY = "get_full_discount_list";
    /**
     * The path for this key is held in a field whose name ends _BOSS_VALUE.
     */
    public static final String GET_FULL_DISCOUNT_LIST_BOSS_VALUE = "/full_discount/{version}/get_full_discount_list";

    /**
     * 获取费率
     */
    public static final String GET_FEE_PLANS_KEY = "get_fee_plans";
    /**
     * Fee plan paths write v1 literally under /setting/fee_plan/v1/, shared with
     * SAVE_ADDITION_FEE_VALUE and REMOVE_ADDITION_FEE_VALUE.
     */
    public static final String GET_FEE_PLANS_VALUE= "/setting/fee_plan/v1/get_fee_plans";

    /**
     * 获取费率区域
     */
    public static final String GET_FEE_AREAS_KEY = "get_fee_areas";
    public static final String GET_FEE_AREAS_VALUE = "/setting/fee_plan/v1/get_areas";

    /**
     * 获取标签库列表
     */
    public static final String GET_LABELS_KEY = "intelligence_get_labels";
    /**
     * The key intelligence_get_labels carries the module name as a prefix, while get_label_configs
     * below does not.
     */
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
     * Literal v1 under /mini_program/, while most other mini-program paths use {version}.
     */
    public static final String GET_BASE_INFO_VALUE = "/mini_program/v1/get_base_info";

    /**
     * 获取商场店铺筛选条件
     */
    public static final String GET_MALL_SHOP_FILTERS_KEY = "get_shop_filters";
    /**
     * The key get_shop_filters goes with a literal-v1 path under /mall/.
     */
    public static final String GET_MALL_SHOP_FILTERS_VALUE = "/mall/v1/get_shop_filters";

    /**
     * 获取营销活动类型信息
     */
    public static final String GET_ACTIVITY_ENTITYS_KEY = "get_activity_entitys";
    /**
     * Under /one_pay_activity/{version}/, the module of the RAFFLE_ paths.
     */
    public static final String GET_ACTIVITY_ENTITYS_VALUE = "/one_pay_activity/{version}/get_activity_entitys";


    /**
     * 获取申请支付信息
     */
    public static final String GET_APPLY_PAY_INFO_KEY = "get_apply_pay_info";
    /**
     * Under /pay/online/{version}/ with the other online pay reads.
     */
    public static final String GET_APPLY_PAY_INFO_VALUE = "/pay/online/{version}/get_apply_pay_info";


    /**
     * 获取可选菜谱
     */
    public static final String GET_CHAIN_SELECTABLE_MULTI_MENUS_KEY = "chain_get_selectable_menus";
    /**
     * The key chain_get_selectable_menus puts chain_ first, while GET_CHAIN_MULTI_MENUS_KEY is
     * get_chain_menus with chain in the middle.
     */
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
    /**
     * The chain menu reads mirror the /multiple_menu/ ones: get_menus, get_menu_item and
     * get_menu_items each have a chain twin under /chain_menu/{version}/.
     */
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
    public static final String GET_CHAIN_SELECTABLE_ITEMS_VALUE = "/chain_menu/{version}/get_selectable_items";


    /**
     * 获取一个品牌旗下所有店铺的微信公众号
     */
    public static final String GET_CHAIN_WECHAT_LIST_KEY = "get_chain_wechat_list";
    /**
     * Under /wechat/{version}/, a module separate from /wx_official_account/.
     * GET_FREE_MESSAGE_VALUE uses /wechat/v1/.
     */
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
    /**
     * Under /agreement/{version}/ with SAVE_AGREEMENT_VALUE.
     */
    public static final String GET_AGREEMENT_VALUE = "/agreement/{version}/get_agreement";


    /**
     * 获取云Pos自动升级版本信息
     */
    public static final String GET_CASH_VERSION_KEY = "get_cash_version";
    /**
     * The key get_cash_version goes with /app/{version}/query_cash_app_upgrade_version, next to
     * QUERY_APP_UPGRADE_VERSION_VALUE.
     */
    public static final String GET_CASH_VERSION_VALUE = "/app/{version}/query_cash_app_upgrade_version";

    /**
     * 获取配置列表
     */
    public static final String GET_CONFIG_LIST_KEY = "CONFIG_LIST";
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
    public static String GET_BIND_SHOP_DETAIL_VALUE = "/permission/{version}/getBindShopDetail";
    /**
     * boss获取绑定店铺详情
     */
    public static final String GET_BIND_SHOP_DETAIL_BOSS_KEY = "get_bind_shop_detail";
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
    public static final String GET_BROADCAST_SETTING_VALUE = "/voice_setting/v1/get_broadcast_setting";

    /**
     * 获取免费消息
     */
    public static final String GET_FREE_MESSAGE_KEY = "get_free_message";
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

    /**
     * Constants that pair service keys with their REST endpoint paths for the business APIs.
     */
    public final static String GET_PRINTER_LIST_KEY = "get_printer_list";
    public static String GET_PRINTER_LIST_VALUE = "/print/{version}/printer/get_printer_list";
    public final static String GET_PRINTER_LIST_FOR_CHOICE_KEY = "get_printer_list_4_choice";
    public static String GET_PRINTER_LIST_FOR_CHOICE_VALUE = "/print/{version}/printer/get_printer_list_4_choice";

    public final static String GET_PRINT_BY_ID_KEY = "get_print_by_id";
    public static String GET_PRINT_BY_ID_VALUE = "/print/v1/get_print_by_id";

    public final static String GET_PRINT_LIST_KEY = "get_print_list";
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

    public final static String GET_PROVINCE_KEY = "get_Province";
    public static String GET_PROVINCE_VALUE = "/pay/bank/{version}/get_province";

    public final static String GET_ORDER_DETAIL_KEY = "get_order_detail";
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

    public final static String GET_SMS_RECIVER_KEY= "get_sms_receiver";
    public static String GET_SMS_RECIVER_VALUE = "/memberstat/{version}/get_sms_receiver";

    public final static String GET_SEND_HISTORY_PAGE_KEY= "get_send_history_page";
    public static String GET_SEND_HISTORY_PAGE_VALUE = "/sms/{version}/get_send_history_page";

    public final static String GET_MENU_COUNT_KEY= "get_menu_count";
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

    public final static String GET_MULTI_MENUS_KEY="get_menus";
    public final static String GET_MULTI_MENUS_VALUE="/multiple_menu/{version}/get_menus";

    public final static String GET_MENU_KEY="get_menu";
    public final static String GET_MENU_VALUE="/multiple_menu/{version}/get_menu";

    public final static String GET_SELECTABLE_ITEMS_KEY="/get_selectable_items";
    public final static String GET_SELECTABLE_ITEMS_VALUE="/multiple_menu/{version}/get_selectable_items";

    public final static String GET_SELECTABLE_MULTI_MENUS_KEY="get_selectable_menus";
    public final static String GET_SELECTABLE_MULTI_MENUS_VALUE="/multiple_menu/{version}/get_selectable_menus";

    public final static String GET_MENU_OPTIONS_KEY="get_menu_options";
    public final static String GET_MENU_OPTIONS_VALUE="/wx_official_account/{version}/get_menu_options";

    public final static String GET_PUBLISH_PLATES_KEY="/get_publish_plates";
    public final static String GET_PUBLISH_PLATES_VALUE="/menu_publish/{version}/get_publish_plates";

    public final static String GET_PLATE_LIST_KEY = "get_plate_list";
    public final static String GET_PLATE_LIST_VALUE = "/shop/organization/{version}/query_all_plate_list";

    public final static String GET_PUBLISH_INFO_KEY = "get_publish_info";
    public final static String GET_PUBLISH_INFO_VALUE = "/menu_publish/{version}/get_publish_info";

    public final static String GET_PUBLISH_DETAIL_KEY = "get_publish_detail";
    public final static String GET_PUBLISH_DETAIL_VALUE = "/chain/{version}/get_chain_publish_task";

    public final static String GET_NOTIFICATION_OBJECT_OPTIONS_KEY= "get_notification_object_options";
    public final static String GET_NOTIFICATION_OBJECT_OPTIONS_VALUE = "/wx_official_account/{version}/get_notification_object_options";

    public final static String GET_PROGRAM_SETTING_KEY = "get_program_setting";
    public final static String GET_PROGRAM_SETTING_VALUE = "/mini_program/{version}/get_program_setting";

    public final static String GET_MINI_PROGRAM_QR_CODE_URL_KEY = "get_mini_program_qr_code_url";
    public final static String GET_MINI_PROGRAM_QR_CODE_URL_VALUE = "/mini_program/{version}/get_mini_program_qr_code_url";

    public final static String GET_SELECTABLE_LOCAL_ITEMS_KEY="get_selectable_local_items";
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

    public final static String GET_SHOP_LIST_KEY = "get_shop_list_single_key";
    public final static String GET_SHOP_LIST_VALUE = "/chain/{version}/list_shop_with_module_id";

    public final static String GET_SHOP_CONFIG_LIST_KEY = "shop_view_get_config_list";
    public final static String GET_SHOP_CONFIG_LIST_VALUE = "/chain/{version}/shop_config_list";

    public final static String GET_SHOP_RIGHT_LIST_KEY = "get_shop_right_list";
    public final static String GET_SHOP_RIGHT_LIST_VALUE = "/chain/{version}/list_chain_config_switch";

    public final static String GET_PUBLISH_TIME_LIST_KEY = "get_publish_time_list";
    public final static String GET_PUBLISH_TIME_LIST_VALUE = "/chain/{version}/list_publish_time";

    public final static String GET_SHOP_RIGHT_INFO_KEY = "get_shop_right_info";
    public final static String GET_SHOP_RIGHT_INFO_VALUE = "/chain/{version}/list_chain_permission_switch_4_shop";

    public final static String GET_MODULE_LIST_BY_SHOP_ID_KEY = "get_module_list_by_shop_id";
    public final static String GET_MODULE_LIST_BY_SHOP_ID_VALUE = "/chain/{version}/shop_config_list";

    public final static String GET_SHOP_OPERATION_MODE_KEY = "get_shop_operation_mode";
    public final static String GET_SHOP_OPERATION_MODE_VALUE = "/shop/base/{version}/get_operation_mode";

    public final static String GET_SHELF_KEY= "GET_SHELF";
    public final static String GET_SHELF_VALUE= "/warehouse/{version}/get_shelf";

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
    protected final static String GET_MENU_SETTING_INFO_VALUE = "/takeout/third_party/{version}/get_menu_setting";

    public final static String GET_MENU_HOME_LIST_KEY = "get_menu_home_list";
    protected final static String GET_MENU_HOME_LIST_VALUE = "/takeout/third_party/{version}/get_menu_info";

    public final static String GET_MENU_PANTRY_KEY = "get_menu_pantry";
    public final static String GET_MENU_PANTRY_VALUE = "/menu_pantry/{version}/list";

    /**
     * String constants that map API keys to their service path values, covering kind pay, koubei,
     * licence code, list, loan, login, manager, marketing, member, and menu related endpoints.
     */
    //上传牌照最近一条记录
    public static final String KOUBEI_UPLOAD_KEY = "koubei_upload_key";
    public static final String KOUBEI_UPLOAD_VALUE = "/boss/{version}/entity_koubei_upload";

    //修改商品状态
    public static final String KOUBEI_CHANGE_ITEM_STATUS_KEY = "koubei_change_item_status";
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
    public static String KIND_PAY_UPDATE_KIND_PAY_VALUE = "/kind_pay/{version}/update_kind_pay";

    /**
     * 口碑二维码链接
     */
    public static final String KOUBEI_AUTH_URL_KEY = "koubei_auth_url";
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
    public static final String LIST_COUNTRY_VALUE = "com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.listCountry";

    public static final String LIST_COUNTRY_VALUE_BOSS = "/compositeauth/{version}/list_country";

    /**
     * 查询优惠券背景图列表
     * promotion:list_coupon_background
     */
    public static final String LIST_COUPON_BACKGROUND_KEY = "list_coupon_background";
    public static final String LIST_COUPON_BACKGROUND_VALUE = "/promotion/v1/list_coupon_default_bg_img";

    /**
     * 根据菜式id获得优惠券列表展示
     * promotion:list_coupon_menu
     */
    public static final String LIST_COUPON_MENU_KEY = "list_coupon_menu";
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
    public static String LIST_DAYS_DETAIL_VALUE = "/shop/statistics/{version}/list_days_detail";

    /**
     * 查询默认文本
     * config_set:list_default_4_syms
     */
    public static final String LIST_DEFAULT_4_SYMS_KEY = "list_default_4_syms";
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

    public static final String LIST_KEY = "list";

    /**
     * 查询系统消息
     * message:list_message
     */
    public static final String LIST_MESSAGE_KEY = "list_message";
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
    public static final String LOGIN_MOBILE_REGISTER_VALUE = "com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.register";

    public static final String LOGIN_MOBILE_REGISTER_VALUE_BOSS = "/compositeauth/{version}/register";

    /**
     * 门店登录
     * login:login_shop
     */
    public static final String LOGIN_SHOP_KEY = "loginShop";
    public static String LOGIN_SHOP_VALUE = "com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.loginShop";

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

    /**********
     * menu
     *********/
    /**
     * 创建新的 明档菜品关系
     */
    public static String MENU_MAKE_SAVE_MAKE_VALUE = "/make/{version}/save_make";
    public static final String MENU_MAKE_SAVE_MAKE_KEY = "menu_make_save_make_key";

    /**
     * 保存明档菜品关系
     */
    public static String MENU_MAKE_SAVE_MENU_MAKE_LIST_VALUE = "/make/{version}/save_menu_make_list";
    public static final String MENU_MAKE_SAVE_MENU_MAKE_LIST_KEY = "menu_make_save_menu_make_list_key";

    /**
     * 排序明档分类
     */
    public static String MENU_MAKE_SORT_MAKE_VALUE = "/make/{version}/sort_make";
    public static final String MENU_MAKE_SORT_MAKE_KEY = "menu_make_sort_make_key";

    /**
     * 排序明档菜品
     */
    public static final String MENU_MAKE_SORT_MENU_MAKE_VALUE = "/make/{version}/sort_menu_make";
    public static final String MENU_MAKE_SORT_MENU_MAKE_KEY = "menu_make_sort_menu_make_key";

    /**
     * 更新明档菜品关系
     */
    public static final String MENU_MAKE_UPDATE_MENU_MAKE_VALUE = "/make/{version}/update_menu_make";
    public static final String MENU_MAKE_UPDATE_MENU_MAKE_KEY = "menu_make_update_menu_make_key";

    /**
     * Boss根据规格详情获取对应的菜品
     */
    public static final String MENU_MAKE_SPEC_VALUE = "/promotion/v1/list_menu_make_spec";
    public static final String MENU_MAKE_SPEC_KEY = "menu_make_spec";

    /**********
     * menu
     *********/
    /**
     * 批量修改菜品分类
     */
    public static String MENU_MENU_BATCH_CHANGE_KIND_MENU_VALUE = "/menu/{version}/change_kind_menu";
    public static final String MENU_MENU_BATCH_CHANGE_KIND_MENU_KEY = "menu_menu_batch_change_kind_menu_key";

    /**
     * 批量修改比例
     */
    public static String MENU_MENU_BATCH_CHANGE_RATIO_VALUE = "/menu/{version}/change_ratio";
    public static final String MENU_MENU_BATCH_CHANGE_RATIO_KEY = "menu_menu_change_ratio_key";

    /**
     * 批量删除菜品
     */
    public static String MENU_MENU_BATCH_REMOVE_MENU_VALUE = "/menu/{version}/batch_remove_menu";
    public static final String MENU_MENU_BATCH_REMOVE_MENU_KEY = "menu_menu_batch_remove_menu_key";

    /**
     * 批量更新赠送菜
     */
    public static String MENU_MENU_BATCH_UPDATE_IS_GIVE_VALUE = "/menu/{version}/update_is_give";
    public static final String MENU_MENU_BATCH_UPDATE_IS_GIVE_KEY = "menu_menu_batch_update_is_give_key";

    /**
     * 批量修改自主餐限定
     */
    public static String MENU_MENU_BATCH_UPDATE_IS_SELF_VALUE = "/menu/{version}/update_is_self";
    public static final String MENU_MENU_BATCH_UPDATE_IS_SELF_KEY = "menu_menu_update_is_self_key";

    /**
     * 删除菜品图片
     */
    public static String MENU_MENU_DELETE_MENU_IMG_VALUE = "/menu/{version}/delete_menu_img";
    public static final String MENU_MENU_DELETE_MENU_IMG_KEY = "menu_menu_delete_menu_img_key";

    /**
     * 获取所有菜品
     */
    public static String MENU_MENU_LIST_ALL_MENU_SAMPLE_VALUE = "/menu/{version}/list_all_menu_sample";
    public static final String MENU_MENU_LIST_ALL_MENU_SAMPLE_KEY = "menu_menu_list_all_menu_sample_key";

    /**
     * 获取菜品详细信息
     */
    public static String MENU_MENU_LIST_MENU_DETAIL_INFO_VALUE = "/menu/{version}/list_menu_detail_info";
    public static final String MENU_MENU_LIST_MENU_DETAIL_INFO_KEY = "menu_menu_list_menu_detail_info_key";

    /**
     * 获取菜品列表
     */
    public static String MENU_MENU_LIST_MENU_VALUE = "/menu/{version}/list_menu_sample";
    public static final String MENU_MENU_LIST_MENU_KEY = "menu_menu_list_menu_key";

    /**
     * 查询套餐的图片
     */
    public static String MENU_MENU_LIST_SUIT_MENU_IMG_VALUE = "/menu/{version}/list_suit_menu_img";
    public static final String MENU_MENU_LIST_SUIT_MENU_IMG_KEY = "menu_menu_list_suit_menu_img_key";

    /**
     * 删除菜品
     */
    public static String MENU_MENU_REMOVE_MENU_VALUE = "/menu/{version}/remove_menu";
    public static final String MENU_MENU_REMOVE_MENU_KEY = "menu_menu_remove_menu_key";

    /**
     * 菜品保存图片
     */
    public static String MENU_MENU_SAVE_MENU_IMG_VALUE = "/menu/{version}/save_menu_img";
    public static final String MENU_MENU_SAVE_MENU_IMG_KEY = "menu_menu_save_menu_img_key";

    /**
     * 保存菜品基本信息
     */
    public static String MENU_MENU_SAVE_MENU_VALUE = "/menu/{version}/save_menu";
    public static final String MENU_MENU_SAVE_MENU_KEY = "menu_menu_save_menu_key";

    /**
     * 保存菜品信息（新增or修改）
     */
    public static String MENU_MENU_SAVE_OR_UPDATE_MENU_VALUE = "/menu/{version}/save_or_update_menu";
    public static final String MENU_MENU_SAVE_OR_UPDATE_MENU_KEY = "menu_menu_save_or_update_menu_key";

    /**
     * 菜品排序
     */
    public static String MENU_MENU_SORT_MENU_VALUE = "/menu/{version}/sort_menu";
    public static final String MENU_MENU_SORT_MENU_KEY = "menu_menu_sort_menu_key";

    /**
     * 修改外卖信息
     */
    public static String MENU_MENU_UPDATE_IS_TAKEOUT_VALUE = "/menu/{version}/update_is_takeout";
    public static final String MENU_MENU_UPDATE_IS_TAKEOUT_KEY = "menu_update_is_takeout_key";

    /**
     * 更新菜品基本信息
     */
    public static String MENU_MENU_UPDATE_MENU_VALUE = "/menu/{version}/update_menu";
    public static final String MENU_MENU_UPDATE_MENU_KEY = "menu_menu_update_menu_key";

    /**
     * multiple_menu
     */
    public static String MENU_MULTI_GET_ITEM_MENUS_VALUE = "/multiple_menu/{version}/get_item_menus";
    public static final String MENU_MULTI_GET_ITEM_MENUS_KEY = "get_item_menus";

    /**
     * 根据条件查询菜品价目表
     */
    public static String MENU_PRICE_PLAN_QUERY_MENU_PRICE_PLAN_VALUE = "/menu_price_plan/{version}/query_menu_price_plan";
    public static final String MENU_PRICE_PLAN_QUERY_MENU_PRICE_PLAN_KEY = "menu_price_plan_query_menu_price_plan_key";

    /**
     * 根据条件简单查询菜品价目表
     */
    public static String MENU_PRICE_PLAN_QUERY_SIMPLE_MENU_PRICE_PLAN_VALUE = "/menu_price_plan/{version}/query_simple_menu_price_plan";
    public static final String MENU_PRICE_PLAN_QUERY_SIMPLE_MENU_PRICE_PLAN_KEY = "menu_price_plan_query_simple_menu_price_plan_key";

    /**
     * 查询菜品价目表(Id)
     */
    public static String MENU_PRICE_PLAN_GET_MENU_PRICE_PLAN_VALUE = "/menu_price_plan/{version}/get_menu_price_plan";
    public static final String MENU_PRICE_PLAN_GET_MENU_PRICE_PLAN_KEY = "menu_price_plan_get_menu_price_plan_key";

    /**
     * 保存价目表
     */
    public static String MENU_PRICE_PLAN_SAVE_MENU_PRICE_PLAN_VALUE = "/menu_price_plan/{version}/save_menu_price_plan";
    public static final String MENU_PRICE_PLAN_SAVE_MENU_PRICE_PLAN_KEY = "menu_price_plan_save_menu_price_plan_key";

    /**
     * 删除价目表
     */
    public static String MENU_PRICE_PLAN_DELETE_MENU_PRICE_PLAN_VALUE = "/menu_price_plan/{version}/delete_menu_price_plan";
    public static final String MENU_PRICE_PLAN_DELETE_MENU_PRICE_PLAN_KEY = "menu_price_plan_delete_menu_price_plan_key";

    /**
     * 保存店铺对价目表的关系
     */
    public static String MENU_PRICE_PLAN_SAVE_MENU_PRICE_PLAN_SHOPS_VALUE = "/menu_price_plan/{version}/save_menu_price_plan_shops";
    public static final String MENU_PRICE_PLAN_SAVE_MENU_PRICE_PLAN_SHOPS_KEY = "menu_price_plan_save_menu_price_plan_shops_key";

    /**
     * 删除价目表与店铺的关系
     */
    public static String MENU_PRICE_PLAN_DELETE_MENU_PRICE_PLAN_SHOP_VALUE = "/menu_price_plan/{version}/delete_menu_price_plan_shop";
    public static final String MENU_PRICE_PLAN_DELETE_MENU_PRICE_PLAN_SHOP_KEY = "menu_price_plan_delete_menu_price_plan_shop_key";

    /**
     * 查询所有门店
     */
    public static String MENU_PRICE_PLAN_QUERY_ALL_SHOP_VALUE = "/menu_price_plan/{version}/query_all_shop";
    public static final String MENU_PRICE_PLAN_QUERY_ALL_SHOP_KEY = "menu_price_plan_query_all_shop_key";

    /**********
     * menu-specDetail
     *********/
    /**
     * 查询菜品所关联的规格信息
     */
    public static String MENU_SPECDETAIL_LIST_SPEC_DETAIL_VALUE = "/specDetail/{version}/list_spec_detail";
    public static final String MENU_SPECDETAIL_LIST_SPEC_DETAIL_KEY = "menu_specdetail_list_spec_detail_key";

    /**
     * 查询套餐所关联的规格信息
     */
    public static String MENU_SPECDETAIL_LIST_SUIT_SPEC_DETAIL_VALUE = "/specDetail/{version}/list_suit_spec_detail";
    public static final String MENU_SPECDETAIL_LIST_SUIT_SPEC_DETAIL_KEY = "menu_specdetail_list_suit_spec_detail_key";

    /**
     * 查询菜品的规格详情列表
     */
    public static String MENU_SPECDETAIL_QUERY_MENU_SPEC_DETAIL_LIST_VALUE = "/specDetail/{version}/query_menu_spec_detail_list";
    public static final String MENU_SPECDETAIL_QUERY_MENU_SPEC_DETAIL_LIST_KEY = "menu_specdetail_query_menu_spec_detail_list_key";

    /**
     * 删除规格
     */
    public static String MENU_SPECDETAIL_REMOVE_SPEC_DETAIL_VALUE = "/specDetail/{version}/remove_spec_detail";
    public static final String MENU_SPECDETAIL_REMOVE_SPEC_DETAIL_KEY = "menu_specdetail_remove_spec_detail_key";

    /**
     * 删除菜品与规格关联关系
     */
    public static final String MENU_SPECDETAIL_REMOVE_MENU_SPEC_DETAIL_VALUE = "/specDetail/{version}/remove_menu_spec_detail";
    public static final String MENU_SPECDETAIL_REMOVE_MENU_SPEC_DETAIL_KEY = "menu_specdetail_remove_menu_spec_detail_key";

    /**
     * 保存规格
     */
    public static String MENU_SPECDETAIL_SAVE_SPEC_DETAIL_VALUE = "/specDetail/{version}/save_spec_detail";
    public static final String MENU_SPECDETAIL_SAVE_SPEC_DETAIL_KEY = "menu_specdetail_save_spec_detail_key";

    /**
     * 保存菜品与规格关联关系
     */
    public static String MENU_SPECDETAIL_SAVE_MENU_SPEC_DETAIL_LIST_VALUE = "/specDetail/{version}/save_menu_spec_detail_list";
    public static final String MENU_SPECDETAIL_SAVE_MENU_SPEC_DETAIL_LIST_KEY = "menu_specdetail_save_menu_spec_detail_list_key";

    /**
     * 修改规格
     */
    public static String MENU_SPECDETAIL_UPDATE_SPEC_DETAIL_VALUE = "/specDetail/{version}/update_spec_detail";
    public static final String MENU_SPECDETAIL_UPDATE_SPEC_DETAIL_KEY = "menu_specdetail_update_spec_detail_key";

    /**
     * 修改菜品与规格关联关系
     */
    public static final String MENU_SPECDETAIL_UPDATE_MENU_SPEC_DETAIL_VALUE = "/specDetail/{version}/update_menu_spec_detail";
    public static final String MENU_SPECDETAIL_UPDATE_MENU_SPEC_DETAIL_KEY = "menu_specdetail_update_menu_spec_detail_key";

    /**
     * 规格排序
     */
    public static String MENU_SPECDETAIL_SORT_SPEC_DETAIL_VALUE = "/specDetail/{version}/sort_spec_detail";
    public static final String MENU_SPECDETAIL_SORT_SPEC_DETAIL_KEY = "menu_specdetail_spec_detail_key";

    /**********
     * menu-taste
     *********/
    /**
     * 查询门店下的自定义口味类型与口味信息列表
     */
    public static String MENU_TASTE_LIST_KIND_AND_TASTE_VALUE = "/taste/{version}/list_kind_and_taste";
    public static final String MENU_TASTE_LIST_KIND_AND_TASTE_KEY = "menu_taste_list_kind_and_taste_key";

    /**
     * 删除菜品与口味关联关系
     */
    public static String MENU_TASTE_REMOVE_KIND_MENU_TASTE_VALUE = "/taste/{version}/remove_kind_menu_taste";
    public static final String MENU_TASTE_REMOVE_KIND_MENU_TASTE_KEY = "menu_taste_remove_kind_menu_taste_key";

    /**
     * 删除门店下属自定义口味类型信息
     */
    public static String MENU_TASTE_REMOVE_KIND_TASTE_VALUE = "/taste/{version}/remove_kind_taste";
    public static final String MENU_TASTE_REMOVE_KIND_TASTE_KEY = "menu_taste_remove_kind_taste_key";

    /**
     * 删除口味信息
     */
    public static String MENU_TASTE_REMOVE_TASTE_VALUE = "/taste/{version}/remove_taste";
    public static final String MENU_TASTE_REMOVE_TASTE_KEY = "menu_taste_remove_taste_key";

    /**
     * 保存菜品与口味关联关系
     */
    public static String MENU_TASTE_SAVE_KIND_MENU_TASTE_LIST_VALUE = "/taste/{version}/save_kind_menu_taste_list";
    public static final String MENU_TASTE_SAVE_KIND_MENU_TASTE_LIST_KEY = "menu_taste_save_kind_menu_taste_list_key";

    /**
     * 保存门店口味类型信息
     */
    public static String MENU_TASTE_SAVE_KIND_TASTE_VALUE = "/taste/{version}/save_kind_taste";
    public static final String MENU_TASTE_SAVE_KIND_TASTE_KEY = "menu_taste_save_kind_taste_key";

    /**
     * 保存门店下属口味(小口味)信息
     */
    public static String MENU_TASTE_SAVE_TASTE_VALUE = "/taste/{version}/save_taste";
    public static final String MENU_TASTE_SAVE_TASTE_KEY = "menu_taste_save_taste_key";

    /**
     * 保存自定义口味类型排序
     */
    public static String MENU_TASTE_SORT_KIND_TASTE_VALUE = "/taste/{version}/sort_kind_taste";
    public static final String MENU_TASTE_SORT_KIND_TASTE_KEY = "menu_taste_sort_kind_taste_key";

    /**
     * 保存小口味排序
     */
    public static String MENU_TASTE_SORT_TASTE_VALUE = "/taste/{version}/sort_taste";
    public static final String MENU_TASTE_SORT_TASTE_KEY = "menu_taste_sort_taste_key";

    /**
     * 修改门店口味类型信息
     */
    public static String MENU_TASTE_UPDATE_KIND_TASTE_VALUE = "/taste/{version}/update_kind_taste";
    public static final String MENU_TASTE_UPDATE_KIND_TASTE_KEY = "menu_taste_update_kind_taste_key";

    /**********
     * menu-repeat-warn
     *********/
    /**
     * 修改菜品重复提醒开关
     */
    public static String MODIFY_SWITCH_VALUE = "/menu_repeat_warn/{version}/modify_switch";
    public static final String MODIFY_SWITCH_KEY = "modify_switch";

    /**********
     * alias
     *********/
    /**
     * 修改打印机别名
     */
    public static String MODIFY_ALIAS_VALUE = "/print/{version}/printer/modify_alias";
    public static final String MODIFY_ALIAS_KEY =  "modify_alias";

    /**********
     * pay-online
     *********/
    /**
     * 修改线上支付信息
     */
    public static final String MODIFY_ONLINE_PAY_INFO_VALUE = "/pay/online/{version}/modify_online_pay_info";
    public static final String MODIFY_ONLINE_PAY_INFO_KEY =  "modify_online_pay_info";

    /**
     * 修改审核通知
     */
    public static final String MODIFY_NOTICE_VALUE = "/pay/online/{version}/modify_audit_notice";
    public static final String MODIFY_NOTICE_KEY =  "modify_notice";

    /**
     * 查询充值情况
     */
    public static final String MODULE_CHARGE_QUERY_RECHARGE_SITUATION_VALUE = "/module_charge/{version}/query_recharge_situation";
    public static final String MODULE_CHARGE_QUERY_RECHARGE_SITUATION_KEY = "module_charge_query_recharge_situation_key";

    /**
     * 查询充值卡
     */
    public static final String MODULE_CHARGE_QUERY_RECHARGE_CARD_VALUE = "/module_charge/{version}/query_recharge_card";
    public static final String MODULE_CHARGE_QUERY_RECHARGE_CARD_KEY = "module_charge_query_recharge_card_key";

    /**
     * 开通模块
     */
    public static final String MODULE_CHARGE_OPEN_VALUE = "/module_charge/{version}/open";
    public static final String MODULE_CHARGE_OPEN_KEY = "module_charge_open_key";

    /**
     * 开通或停用方案
     */
    public static final String MODULE_CHARGE_OPEN_STOP_SCHEME_VALUE = "/module_charge/{version}/open_stop_schemes";
    public static final String MODULE_CHARGE_OPEN_STOP_SCHEME_KEY = "module_charge_open_stop_schemes_key";

    /**
     * 取消退订
     */
    public static final String MODULE_CHARGE_CANCEL_UNSUBSCRIBE_VALUE = "/module_charge/{version}/cancel_unsubscribe";
    public static final String MODULE_CHARGE_CANCEL_UNSUBSCRIBE_KEY = "module_charge_cancel_unsubscribe_key";

    /**
     * 退订应用
     */
    public static final String MODULE_CHARGE_UNSUBSCRIBE_VALUE = "/module_charge/{version}/unsubscribe";
    public static final String MODULE_CHARGE_UNSUBSCRIBE_KEY = "module_charge_unsubscribe_key";

    /**
     * 支付宝充值
     */
    public static final String MODULE_CHARGE_ALIPAY_RECHARGE_VALUE = "/module_charge/{version}/alipay_recharge";
    public static final String MODULE_CHARGE_ALIPAY_RECHARGE_KEY = "module_charge_alipay_recharge_key";

    /**
     * 支付宝充值-包月
     */
    public static final String MODULE_CHARGE_ALIPAY_PACKAGE_VALUE = "/module_charge/{version}/alipay_package";
    public static final String MODULE_CHARGE_ALIPAY_PACKAGE_KEY = "module_charge_alipay_package_key";

    /**
     * 充值卡充值
     */
    public static final String MODULE_CHARGE_CARD_RECHARGE_VALUE = "/module_charge/{version}/card_recharge";
    public static final String MODULE_CHARGE_CARD_RECHARGE_KEY = "module_charge_card_recharge_key";

    /**
     * 查询充值记录
     */
    public static final String MODULE_CHARGE_TRADE_RECORD_VALUE = "/module_charge/{version}/trade_record";
    public static final String MODULE_CHARGE_TRADE_RECORD_KEY = "module_charge_trade_record_key";

    /**
     * 获取购买确认的信息
     */
    public static final String MODULE_CHARGE_QUERY_OPEN_CONFIRM_MESSAGE_VALUE = "/module_charge/{version}/query_open_confirm_message";
    public static final String MODULE_CHARGE_QUERY_OPEN_CONFIRM_MESSAGE_KEY = "module_charge_query_open_confirm_message_key";

    /**
     * 获取模块方案列表
     */
    public static final String MODULE_CHARGE_LIST_SCHEMES_VALUE = "/module_charge/{version}/list_schemes";
    public static final String MODULE_CHARGE_LIST_SCHEMES_KEY = "module_charge_list_schemes_key";

    /**
     * 获取模块对应的方案列表
     */
    public static final String MODULE_CHARGE_GET_SCHEME_BY_FUNCTION_VALUE = "/module_charge/{version}/get_scheme_by_function";
    public static final String MODULE_CHARGE_GET_SCHEME_BY_FUNCTION_KEY = "module_charge_get_scheme_by_function_key";
    /**
     * 开通试用
     */
    public static final String OPEN_TRY_VALUE = "/module_charge/{version}/open_try";
    public static final String OPEN_TRY_KEY = "open_try";

    /**********
     * video
     *********/
    /**
     * 更新菜品视频
     */
    public static final String MODIFY_VIDEO_MENU_VALUE = "/video/{version}/modify_video_menu";
    public static final String MODIFY_VIDEO_MENU_KEY = "modify_video_menu";

    /**
     * 查询订单信息
     */
    public static final String MY_ORDER_DETAIL_VALUE = "/boss_order/video/{version}/order_list_by_id";
    public static final String MY_ORDER_DETAIL_KEY = "order_list_by_id";

    /**********
     * activation
     *********/
    /**
     * 开通口碑门店
     */
    public static final String OPEN_KOUBEI_SHOP_VALUE = "/shop/{version}/create_koubei_shop";
    public static final String OPEN_KOUBEI_SHOP_KEY = "open_koubei_shop";

    /**
     * 获取经营模式
     */
    public static final String OPERATION_MODE_VALUE = "com.ralsalor.soa.boss.center.shop.service.IActiveShopService.getOperationModeV2";
    public static final String OPERATION_MODE_VALUE_BOSS = "/activation/{version}/operation_mode";
    public static final String OPERATION_MODE_KEY = "operation_mode";

    /**********
     * takeout
     *********/
    /**
     * 开通外卖
     */
    public static final String OPEN_TAKEOUT_VALUE = "/takeout/{version}/open_takeout";
    public static final String OPEN_TAKEOUT_KEY = "open_takeout";

    /**********
     * ticket
     *********/
    /**
     * 开通次卡流程
     */
    public static final String OPEN_TICKET_FLOW_VALUE = "/ent_card/{version}/open_ticket_flow";
    public static final String OPEN_TICKET_FLOW_KEY = "open_ticket_flow";

    /**
     * 次卡开通信息
     */
    public static final String OPEN_TICKET_INFO_VALUE = "/ent_card/{version}/open_ticket_info";
    public static final String OPEN_TICKET_INFO_KEY = "open_ticket_info";

    /**********
     * invoice
     *********/
    /**
     * 已开发票订单
     */
    public static final String OPENED_INVOICE_ORDER_VALUE = "/invoice/{version}/opened_invoice_order";
    public static final String OPENED_INVOICE_ORDER_KEY = "opened_invoice_order";

    /**********
     * pantry
     *********/
    /**
     * 餐牌列表
     */
    public static final String PANTRY_LIST_VALUE = "/pantry/{version}/list";
    public static final String PANTRY_LIST_KEY = "pantry_list_key";

    /**
     * 餐牌菜品详情
     */
    public static final String PANTRY_LIST_DETAIL_VALUE = "/pantry/{version}/list_detail";
    public static final String PANTRY_LIST_DETAIL_KEY = "pantry_list_detail_key";

    /**
     * 纸质餐牌菜品统计
     */
    public static final String PANTRY_LIST_END_KIND_VALUE = "/pantry/{version}/list_end_kind";
    public static final String PANTRY_LIST_END_KIND_KEY = "pantry_list_end_kind_key";

    /**
     * 移除区域
     */
    public static final String PANTRY_REMOVE_AREA_KEY = "pantry_remove_area_key";

    /**
     * 餐牌实体查询功能模块
     */
    public static final String PANTRY_FUNCTION_CODE_VALUE = "/pantry/{version}/query_paper_module";
    public static final String PANTRY_FUNCTION_CODE_KEY = "pantry_function_code_key";

    /**
     * 按菜品判断是否按顺序打单
     */
    public static final String PANTRY_MENU_LIST_NO_PRINT_VALUE = "/pantry_menu/{version}/list_no_print";
    public static final String PANTRY_MENU_LIST_NO_PRINT_KEY = "pantry_menu_list_no_print_key";

    /**
     * 按顺序打单切换按钮
     */
    public static final String PANTRY_MENU_UPDATE_IS_PRINT_VALUE = "/pantry_menu/{version}/update_no_print";
    public static final String PANTRY_MENU_UPDATE_IS_PRINT_KEY = "pantry_menu_update_no_print_key";

    /**
     * 查询餐牌打印菜品
     */
    public static final String PANTRY_MENU_ITEM_LIST_VALUE = "/pantry_menu/{version}/item_list";
    public static final String PANTRY_MENU_ITEM_LIST_KEY = "pantry_menu_item_list";

    /**********
     * openTime
     *********/
    /**
     * 查找开台费
     */
    public static String OPEN_TIME_PLAN_FIND_OPEN_TIME_PLAN_VALUE = "/open_time_plan/{version}/find_open_time_plan";
    public static final String OPEN_TIME_PLAN_FIND_OPEN_TIME_PLAN_KEY = "open_time_plan_find_open_time_plan_key";

    /**
     * 保存开台费
     */
    public static String OPEN_TIME_PLAN_SAVE_OPEN_TIME_PLAN_VALUE = "/open_time_plan/{version}/save_open_time_plan";
    public static final String OPEN_TIME_PLAN_SAVE_OPEN_TIME_PLAN_KEY = "open_time_plan_save_open_time_plan_key";

    /**
     * Key and URL path constants for the pantry, print, plate menu, promotion and query endpoints.
     */
    // 保存厨打列表详细信息
    public static final String PANTRY_SAVE_KEY = "pantry_save_key";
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
    public static final String QUERY_AUTHORIZED_OFFICIAL_ACCOUNTS_VALUE = "/wx_official_account/{version}/query_authorized_official_account";

    // 查询自动回复的数据
    public static final String QUERY_AUTO_FOCUS_DETAIL_KEY = "query_auto_focus_detail";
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
    public static final String QUERY_MENUS_BY_ID_VALUE = "/menu/v1/batch_query_menu_name";

    // 按id批量查询菜类名称
    public static final String QUERY_MENU_KINDS_BY_ID_KEY = "query_menu_kinds_by_id";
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
    public static final String QR_SIGNIN_VALUE = "/scan/v1/login";

    // 扫码核销api
    public static final String QR_VERIFY_KEY = "qr_verify_key";
    public static final String QR_VERIFY_VALUE = "/scan/v1/scan_code";

    // 获取plate列表及对应的业务数量统计
    public static final String PLATE_LIST_WITH_BIZ_COUNT_KEY = "plate_list_with_biz_count";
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
    public static String QUERY_BIND_ENTITY_LIST_VALUE = "/shop/organization/v1/query_bind_entity_list";

    // 用于boss查询客户信息
    public static final String QUERY_CUSTOMERINFO_KEY = "queryCustomerInfo";
    public static String QUERY_CUSTOMERINFO_VALUE = "/member/v1/query_customer_info";

    // 根据会员卡id获取顾客id
    public static final String QUERY_CUSTOMER_REGISTERID_BY_CARDID_KEY = "queryCustomerRegisterIdByCardId";
    public static String QUERY_CUSTOMER_REGISTERID_BY_CARDID_VALUE = "/member/v1/query_customer_register_id_by_card_id";

    // 根据会员卡id获取顾客id
    public static final String QUERY_CUSTOMER_REGISTER_ID_BY_CARD_ID_KEY = "query_customer_register_id_by_card_id";
    public static String QUERY_CUSTOMER_REGISTER_ID_BY_CARD_ID_VALUE = "/member/{version}/query_customer_register_id_by_card_id";

    // 用于boss查询客户信息
    public static final String QUERY_CUSTOMER_BASE_INFO_KEY = "queryCustomerBaseInfo";
    public static String QUERY_CUSTOMER_BASE_INFO_VALUE = "/member/v1/query_customer_base_info";

    // 查询客户基本信息
    public static final String QUERY_CUSTOMER_BASE_INFO_BOSS_KEY = "query_customer_base_info";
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
    public static String QUERY_KIND_CARD_MONEY_RULE_VALUE = "/member/{version}/query_kind_card_money_rule";

    // 查询顾客会员卡
    public static final String QUERY_CUSTOMER_CARD_KEY = "query_customer_card";
    public static String QUERY_CUSTOMER_CARD_VALUE = "/member/{version}/query_customer_card";

    public static final String QUERY_CUSTOMER_INFO_KEY = "query_customer_info";
    public static String QUERY_CUSTOMER_INFO_VALUE = "/member/{version}/query_customer_info";

    // 查询积分兑换现金规则
    public static final String POINTS_EXCHANGE_MONEY_RULE_KEY = "points_exchange_money_rule";
    public static final String POINTS_EXCHANGE_MONEY_RULE_VALUE = "/degree_exchange/v1/query_regular_detail";


    // 查询企业税号信息
    public static final String QUERY_CORPORATE_TAX_INFORMATION_KEY = "query_corporate_tax_information";
    public static final String QUERY_CORPORATE_TAX_INFORMATION_VALUE = "/invoice/v1/query_corporate_tax_information";

    // 查询支付宝授权信息
    public static final String QUERY_ALI_AUTH_INFO_KEY = "queryAliAuthInfo";
    public static String QUERY_ALI_AUTH_INFO_VALUE = "com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.queryAliAuthInfo";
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
    public static final String PROMOTION_SHARE_URL_VALUE = "/promotion/v1/get_share_url";

    // 分享点击数上报
    public static final String PROMOTION_SHARE_CLICK_COUNT_REPORT_KEY = "promotion_share_click";
    public static final String PROMOTION_SHARE_CLICK_COUNT_REPORT_VALUE = "/privilege/v1/get_share_entity_info";

    // 分享成功数上报
    public static final String PROMOTION_SHARE_SUCC_COUNT_REPORT_KEY = "promotion_share_succ";
    public static final String PROMOTION_SHARE_SUCC_COUNT_REPORT_VALUE = "/privilege/v1/get_share_entity_info";

    // 查询活动积分规则
    public static final String QUERY_ACTIVITY_DEGREE_REGULAR_KEY = "query_activity_degree_regular";
    public static final String QUERY_ACTIVITY_DEGREE_REGULAR_VALUE = "/degree/v1/query_activity_degree_regular";

    public static final String QUERY_BANK_ACCOUNT_KEY="query_bank_account";
    public static final String QUERY_BANK_ACCOUNT_VALUE="/ent_card/{version}/query_bank_account";

    public static final String QUERY_BRAND_APPLYS_KEY="query_brand_applys";
    public static final String QUERY_BRAND_APPLYS_VALUE="/ent_card/{version}/query_brand_applys";

    /** 
     * 查询扣费规则
     */
    public static final String QUERY_MONEY_RULES_KEY = "query_money_rules";
    public static final String QUERY_MONEY_RULES_VALUE = "/member_card/{version}/query_money_rules";

    /**
     * 查询扣费详细规则
     */
    public static final String QUERY_MONEY_RULE_BY_ID_KEY = "query_money_rule_by_id";
    public static final String QUERY_MONEY_RULE_BY_ID_VALUE = "/member/{version}/query_money_rule_by_id";
    
    /**
     * 查询消息推送设置
     */
    public static final String QUERY_MSG_PUSH_SETTING_KEY = "query_msg_push_setting";
    public static final String QUERY_MSG_PUSH_SETTING_VALUE = "/wx_official_account/{version}/query_msg_push_setting";


    /**
     * 查询我的工具列表
     */
    public final static String QUERY_MY_TOOL_LIST_KEY = "query_my_tool_list";
    public final static String QUERY_MY_TOOL_LIST_VALUE = "/market_center/{version}/query_my_tool_list";

    /**
     * 查询公众号消息推送列表
     */
    public static final String QUERY_NOTIFICATION_KEY = "query_notifications";

    /**
     * 查询开放平台换取公众号二维码
     */
    public static final String QUERY_OFFICIAL_ACCOUNTS_QRCODE_KEY = "/query_official_accounts_qrcode";
    public static final String QUERY_OFFICIAL_ACCOUNTS_QRCODE_VALUE = "/wx_official_account/{version}/query_official_accounts_qrcode";
    /**
     * 查询订单详细信息
     */
    public static final String QUERY_ORDER_DETAIL_KEY = "query_order_detail";
    public static final String QUERY_ORDER_DETAIL_VALUE = "/module_charge/{version}/query_order_detail";
    /**
     * 查询订单状态
     */
    public static final String QUERY_ORDER_STATUS_KEY = "query_order_status";
    public static final String QUERY_ORDER_STATUS_VALUE = "/boss_order/video/{version}/query_order_status";
    
    /**
     * 查询停车规则列表
     */
    public static final String QUERY_PARKING_RULE_KEY = "query_parking_rule_list";
    public static final String QUERY_PARKING_RULE_VALUE = "/mall_integral_deduction/v1/parking_rule_list"; 

    /**
     * 查询支付信息
     */
    public static final String QUERY_PAY_STATUS_KEY = "mall_query_pay_status";
    public static final String QUERY_PAY_STATUS_VALUE = "/module_charge/{version}/query_pay_status";

    public static final String QUERY_POWER_LIST_KEY = "query_power_list";
    public static String QUERY_POWER_LIST_VALUE = "/shop/employee/{version}/query_power_list";
    
    /**
     * 获取点餐排队流程备注
     */
    public static final String QUERY_QUEUE_REMARK_KEY = "query_queue_remark";
    public static final String QUERY_QUEUE_REMARK_VALUE = "/shop/{version}/query_queue_remark";

    /**
     * 查询退款详情
     */
    public static final String QUERY_REFUND_DETAIL_KEY = "query_refund_detail";
    static final String QUERY_REFUND_DETAIL_VALUE = "/wx_official_account/{version}/query_refund_detail";
    
    /**
     * 查询定期设置
     */
    public static final String QUERY_REGULAR_LIST_KEY = "query_regular_list";
    public static final String QUERY_REGULAR_LIST_VALUE = "/degree_exchange/v1/query_regular_list"; 
    
    
    /**
     * 获取已关联的公众号
     */
    public static final String QUERY_RELATED_WX_OFFICIAL_ACCOUNT_KEY = "query_related_wx_official_account";
    public static final String QUERY_RELATED_WX_OFFICIAL_ACCOUNT_VALUE = "/mini_program/v1/query_related_wx_official_account";
    
    /**
     * 查询套餐详情
     */
    public static final String QUERY_SCHEME_DETAIL_KEY = "query_scheme_detail";
    public final static String QUERY_SCHEME_DETAIL_VALUE = "/module_charge/{version}/query_scheme_detail";

    public static final String QUERY_SEAT_TYPES_KEY = "query_seat_types";
    public static final String QUERY_SEAT_TYPES_VALUE = "/line_seat/{version}/query_seat_types";
    
    /**
     * 查询发送一次营销信息详情
     */
    public static final String QUERY_SEND_MOBILES_DETAIL_KEY = "query_send_mobiles_detail";
    public static final String QUERY_SEND_MOBILES_DETAIL_VALUE = "/sms/{version}/query_send_mobiles_detail";
    /**
     * 查询委托服务项详情
     */
    public static final String QUERY_SENIOR_SERVICE_KEY = "query_senior_service";
    
    /**
     * 查询委托服务项详情
     */
    public static final String QUERY_SENIOR_SERVICE_MALL_KEY = "query_senior_service_mall";
    public static final String QUERY_SENIOR_SERVICE_MALL_VALUE = "/module_charge/{version}/query_senior_service_mall";
    
    public static final String QUERY_SENIOR_SERVICE_VALUE = "/module_charge/{version}/query_senior_service";
    /**
     * 查询小鹿租机信息
     */
    public static final String QUERY_SHADOW_DEER_ORDER_DETAIL_KEY = "query_shadow_deer_order_detail";
    public static final String QUERY_SHADOW_DEER_ORDER_DETAIL_VALUE = "/boss_order/video/{version}/query_shadow_deer_order_detail";
    /** 
     * 查询单个店铺信息
     */
    public final static String QUERY_SHOP_BY_CODE_KEY = "query_shop_by_code";
    public final static String QUERY_SHOP_BY_CODE_VALUE = "/invoice/v1/query_shop_by_code";
    
    /**
     * 查询门店信息
     */
    public static final String QUERY_SHOP_INFO_KEY = "charge_query_shop_info";
    public static final String QUERY_SHOP_INFO_VALUE = "/module_charge/{version}/query_shop_info";

    public static final String QUERY_SHOP_STATISTICS_BY_DAY_KEY = "query_shop_statistics_by_day";
    public static String QUERY_SHOP_STATISTICS_BY_DAY_VALUE = "/shop/statistics/{version}/query_shop_statistics_by_day";

    public static final String QUERY_SHOP_STATISTICS_BY_MONTH_KEY = "query_shop_statistics_by_month";
    public static String QUERY_SHOP_STATISTICS_BY_MONTH_VALUE = "/shop/statistics/{version}/query_shop_statistics_by_month";
    
    /**
     * 查询短信数量卡类型和会员卡
     */
    public static final String QUERY_SMS_NUM_AND_KIND_CARD_AND_QUERY_CARD_KEY = "querySmsNumAndKindCardAndQueryCard";
    public static String QUERY_SMS_NUM_AND_KIND_CARD_AND_QUERY_CARD_VALUE = "/member/{version}/query_sms_num_and_kind_card_and_query_card";
    /**
     * 查询短信模板
     */
    public static final String QUERY_SMS_TEMPLATE_KEY = "query_sms_template";
    public static String QUERY_SMS_TEMPLATE_VALUE = "/sms/{version}/query_sms_template";
    /** 
     * 查询适用分店
     */
    public final static String QUERY_SUITABLE_SHOP_KEY = "query_suitable_shop";
    public final static String QUERY_SUITABLE_SHOP_VALUE = "/invoice/v1/query_suitable_shop";
    
    /**
     * 查询单个启用的模板功能点的详细信息 
     */
    public static final String QUERY_TEMPLATE_FUNCTION_DETAIL_KEY = "query_template_function_detail";
    public static final String QUERY_TEMPLATE_FUNCTION_DETAIL_VALUE = "/shop_template/{version}/query_template_function_detail";
    /**
     * 查询启用的模板功能点
     */
    public static final String QUERY_TEMPLATE_FUNCTION_LIST_KEY = "query_template_function_list";
    public static final String QUERY_TEMPLATE_FUNCTION_LIST_VALUE = "/shop_template/{version}/query_template_function_list";
    /**
     * 查询文字广告  
     */
    public final static String QUERY_TEXT_KEY = "query_text"; 
    public final static String QUERY_TEXT_VALUE = "/advertisement/{version}/query_text";
    /**
     * 查询单个时间段的详情
     */
    public static final String QUERY_TIME_DETAIL_KEY = "query_time_detail";
    public static final String QUERY_TIME_DETAIL_VALUE = "/module_charge/{version}/query_time_detail";
    /**
     * 查询头部图标广告
     */
    public static final String QUERY_TOP_BANNER_KEY = "query_top_banner";
    public static final String QUERY_TOP_BANNER_VALUE = "/market_center/{version}/query_top_banner";
    /**
     * 查询试用权限
     */
    public static final String QUERY_TRY_INFO_KEY = "query_try_info";
    public static final String QUERY_TRY_INFO_VALUE = "/module_charge/{version}/query_try_info";
    /**
     * 查询单位列表
     */
    public final static String QUERY_UNIT_KEY = "query_unit";
    public final static String QUERY_UNIT_VALUE = "/menu/{version}/query_unit";
    /**
     * 查询未打标签数量
     */
    public static final String QUERY_UNLABELED_MENU_COUNT_KEY = "query_unlabeled_menu_count";
    public static final String QUERY_UNLABELED_MENU_COUNT_VALUE = "/intelligence/{version}/query_unlabeled_menu_count";
    /**
     * 查询没有映射的座位
     */
    public static final String QUERY_UNMAPPED_SEAT_KEY = "query_unmapped_seat";
    public static final String QUERY_UNMAPPED_SEAT_VALUE = "/seat/{version}/query_unmapped_seat";
    /**
     * 查询URL详细信息
     */
    public static final String QUERY_URL_DETAIL_KEY = "query_url_detail";
    public static final String QUERY_URL_DETAIL_VALUE = "/wx_official_account/{version}/query_url_detail";
    /**
     * 查询可用支付门店
     */
    public static final String QUERY_WXPAY_TRADER_SHOPS_KEY = "query_wxpay_trader_shops";
    public static final String QUERY_WXPAY_TRADER_SHOPS_VALUE = "/wx_official_account/{version}/query_wxpay_trader_shops";
    /**
     * 查询创建的公众号信息
     */
    public static final String QUERY_WX_ACCOUNT_INFO_KEY = "query_wx_account_info";
    public static final String QUERY_WX_ACCOUNT_INFO_VALUE = "/wx_official_account/{version}/query_wx_account_info";
    /**
     * 查询已授权门店
     */
    public static final String QUERY_WX_AUTHORIZED_SHOPS_KEY = "query_wx_authorized_shops";
    public static final String QUERY_WX_AUTHORIZED_SHOPS_VALUE = "/wx_official_account/{version}/query_wx_authorized_shops";
    /**
     * 查询小游戏报表
     */
    public static final String QUERY_WX_GAME_REPORT_KEY = "query_wx_game_report";
    public static final String QUERY_WX_GAME_REPORT_VALUE = "/plat/{version}/mini_game_report";
    public static final String Query_NOTIFICATION_VALUE = "/wx_official_account/{version}/query_notifications";
    
    /**
     * 抽奖设置 申请新的活动
     */
    public final static String RAFFLE_APPLY_NEW_ACTIVITY_KEY = "apply_new_activity";
    public final static String RAFFLE_APPLY_NEW_ACTIVITY_VALUE = "/one_pay_activity/{version}/save_activity";
    /**
     * 抽奖设置  关闭活动
     */
    public final static String RAFFLE_CLOSE_ACTIVITY_KEY = "close_activity";
    public final static String RAFFLE_CLOSE_ACTIVITY_VALUE = "/one_pay_activity/{version}/close_activity";
    /**
     * 抽奖设置  获取活动详情
     */
    public final static String RAFFLE_GET_ACTIVITY_DETAIL_KEY = "get_activity_detail";
    public final static String RAFFLE_GET_ACTIVITY_DETAIL_VALUE = "/one_pay_activity/{version}/get_activity_detail";
    /**
     * 抽奖设置  获取活动列表
     */
    public final static String RAFFLE_GET_ACTIVITY_LIST_KEY = "get_activity_list";
    public final static String RAFFLE_GET_ACTIVITY_LIST_VALUE = "/one_pay_activity/{version}/get_activity_list";
    /**
     * 抽奖设置  获取活动海报
     */
    public final static String RAFFLE_GET_ACTIVITY_POSTER_KEY = "get_activity_poster";
    public final static String RAFFLE_GET_ACTIVITY_POSTER_VALUE = "/one_pay_activity/{version}/get_activity_poster";
    /**
     * 抽奖设置 获取门店开启状态
     */
    public final static String RAFFLE_GET_ACTIVITY_SHOP_STATE_KEY = "get_activity_shop_state";
    public final static String RAFFLE_GET_ACTIVITY_SHOP_STATE_VALUE = "/one_pay_activity/{version}/get_activity_shop_state";
    /**
     * 抽奖设置 数据统计
     */
    public final static String RAFFLE_GET_STATISTICS_KEY = "statistics";
    public final static String RAFFLE_GET_STATISTICS_VALUE = "/one_pay_activity/{version}/statistics";
    
    /**
     * 抽奖设置  设置关联菜品（活动设置菜品列表）
     */
    public final static String RAFFLE_QUERY_MENU_LIST_KEY = "query_common_menu_list";
    public final static String RAFFLE_QUERY_MENU_LIST_VALUE = "/one_pay_activity/{version}/query_common_menu_list";
    
    /**
     * 抽奖设置 生成活动二维码
     */
    public final static String RAFFLE_SAVE_ACTIVITY_QRCODE_KEY = "save_activity_qrcode";
    public final static String RAFFLE_SAVE_ACTIVITY_QRCODE_VALUE = "/one_pay_activity/{version}/save_activity_qrcode";
    
    /**
     * 重新生成座位二维码
     */
    public final static String REACTIVE_GEN_QRCODE_KEY = "reactive_qrcode";
    public final static String REACTIVE_GEN_QRCODE_VALUE = "/qrcode/{version}/reactive_seat_qrcode";
    
    /**
     * 已读消息
     */
    public final static String READ_MESSAGE_KEY = "read_message"; 
    public final static String READ_MESSAGE_VALUE = "/mg/message/{version}/read_message";
    
    /**
     * 会员卡充值
     */
    public final static String RECHARGE_CARD_KEY = "recharge_card";
    public final static String RECHARGE_CARD_VALUE = "/member_card/{version}/recharge_card";

    public static final String RECORD_BY_DAY_KEY = "record_by_day";
    public static String RECORD_BY_DAY_VALUE = "/bill/{version}/get_payment_record_by_day";
    /**
     * 红冲票据
     */
    public final static String RED_VOUCHER_KEY = "red_voucher";
    public static String RED_VOUCHER_VALUE = "/fin/voucher/{version}/red_voucher";
    
    /**
     * 拒绝推广邀请
     */
    public static final String REFUND_ACCEPT_INVITATION_KEY = "refund_accept_invitation";
    public static final String REFUND_ACCEPT_INVITATION_VALUE = "/wx_official_account/{version}/refund_accept_invitation";
    
    /**
     * 重新获取授权链接
     */
    public static final String RELOAD_OFFICIAL_ACCOUNTS_QRCODE_KEY = "reload_official_accounts_qrcode";
    public static final String RELOAD_OFFICIAL_ACCOUNTS_QRCODE_VALUE = "/wx_official_account/{version}/reload_official_accounts_qrcode";
    
    /**
     * 删除附加费
     */
    public static final String REMOVE_ADDITION_FEE_KEY = "remove_addition_fee";
    public static final String REMOVE_ADDITION_FEE_VALUE = "/setting/fee_plan/v1/remove";
    /**
     * 移除钉住
     */
    public static final String REMOVE_BAND_KEY = "remove_band";
    public static final String REMOVE_BAND_VALUE = "/reserve_band/{version}/remove_band";

    /**
     * 删除外卖配送费标准
     */
    public static final String REMOVE_DELIVERY_PRICE_KEY = "remove_delivery_price";
    public static final String REMOVE_DELIVERY_PRICE_VALUE = "/takeout/{version}/remove_delivery_price";
    
    /**
     * 删除点餐优惠
     */
    public static final String REMOVE_DISCOUNT_PLAN_KEY = "remove_discount_plan";
    public static final String REMOVE_DISCOUNT_PLAN_VALUE = "/discount_plan/{version}/remove_discount_plan";
    
    /**
     * 删除强制关联菜(记录)
     */
    public static final String REMOVE_FORCE_MENU_KEY = "remove_force_menu";
    public static final String REMOVE_FORCE_MENU_VALUE = "/menu/{version}/remove_force_menu";     

    /**
     * 删除整单优惠
     */
    public static final String REMOVE_FULL_DISCOUNT_KEY = "remove_full_discount"; 
    public static final String REMOVE_FULL_DISCOUNT_VALUE = "/full_discount/{version}/remove_full_discount";
    
    /**
     * 删除会员和权益
     */
    public final static String REMOVE_MEMEBER_INTEREST_RIGHT_KEY = "remove_member_interest_right"; 
    public final static String REMOVE_MEMEBER_INTEREST_RIGHT_VALUE= "/member_privilege/{version}/remove_member_interest_right";
    /**
     * 删除菜品视频
     */
    public static final String REMOVE_MENU_VIDEO_KEY = "remove_menu_video"; 
    public static final String REMOVE_MENU_VIDEO_VALUE = "/video/{version}/remove_menu_video";
    
    /**
     * 删除牌号
     */
    public static final String REMOVE_PLATE_KEY = "remove_plate";
    public static final String REMOVE_PLATE_VALUE = "/shop/organization/v1/remove_plate";
    /**
     * 删除
     * 权益   根据id删除特权
     */
    public final static String REMOVE_PRIVILEGE_BY_CUSTOMER_RIGHT_ID_KEY= "remove_privilege_by_customer_right_id"; 
    public final static String REMOVE_PRIVILEGE_BY_CUSTOMER_RIGHT_ID_VALUE= "/member_privilege/{version}/remove_privilege_by_customer_right_id";
    
    /**
     * 删除营业收入折扣
     */
    public static final String REMOVE_RECEIVABLE_DISCOUNT_KEY = "remove_receivable_discount"; 
    public static final String REMOVE_RECEIVABLE_DISCOUNT_VALUE = "/receivable_discount/{version}/remove_receivable_discount";
    
    /**
     * 删除餐位预定
     */
    public static final String REMOVE_RESERVE_SEAT_KEY = "remove_reserve_seat";
    public static final String REMOVE_RESERVE_SEAT_VALUE = "/reserve_seat/{version}/remove_seat";
    
    /**
     * 删除座位映射
     */
    public static final String REMOVE_SEAT_MAPPING_KEY = "remove_seat_mapping"; 
    public static final String REMOVE_SEAT_MAPPING_VALUE = "/seat/{version}/remove_seat_mapping";
    
    /**
     * 删除店铺视频
     */
    public static final String REMOVE_SHOP_VIDEO_KEY = "/remove_shop_video";
    public static final String REMOVE_SHOP_VIDEO_VALUE = "/video/{version}/remove_shop_video";
    /**
     * 删除尾单优惠
     */
    public static final String REMOVE_TAIL_DEAL_KEY = "remove_tail_deal"; 
    public static final String REMOVE_TAIL_DEAL_VALUE = "/tail_deal/{version}/remove_tail_deal";
    
    /**
     * 删除自定义时段
     */
    public static final String REMOVE_TIME_ARRANGE_KEY = "remove_time_arrange";
    public static String REMOVE_TIME_ARRANGE_VALUE = "/time_arrange/{version}/remove_time_arrange";
    
    /**
     * 删除时段 
     */
    public static final String REMOVE_TIME_KEY = "remove_time";
    public static final String REMOVE_TIME_VALUE = "/reserve_set/{version}/remove_time"; 
    
    /**
     * 删除单位
     */
    public final static String REMOVE_UNIT_KEY = "remove_unit";
    public final static String REMOVE_UNIT_VALUE = "/menu/{version}/remove_unit";
    
    /**
     * 重设会员卡密码
     */
    public final static String RESET_CARD_PASSWORD_KEY = "reset_card_password"; 
    public static String RESET_CARD_PASSWORD_VALUE = "/member_card/{version}/reset_card_password";

    /**
     * 重置打标签配置
     */
    public static final String RESET_LABEL_CONFIGS_KEY = "reset_label_configs";
    public static final String RESET_LABEL_CONFIGS_VALUE = "/intelligence/{version}/reset_label_configs";
    /**
     * 重置计划设置
     */
    public static final String RESET_PLAN_CONFIG_KEY = "reset_plan_config";
    public static final String RESET_PLAN_CONFIG_VALUE = "/intelligence/{version}/reset_plan_config";
    
    /**
     * 重置积分规则
     */
    public static final String RESET_POINTS_RULE_KEY = "reset_points_rule";
    public static final String RESET_POINTS_RULE_VALUE = "/degree_clear/v1/query_regular";
    /** 
     * 重置声音设置
     */
    public final static String RESET_VOICE_FILE_KEY = "reset_voice_file";
    public static String RESET_VOICE_FILE_VALUE = "/voice_setting/v1/reset_voice_file";    
    /**
     * 恢复会员卡数据
     */
    public final static String RESTORE_CARD_KEY = "restore_card";
    public static String RESTORE_CARD_VALUE = "/member_card/{version}/restore_card"; 
    
    /**
     * 重新提交审核
     */
    public final static String RESUBMIT_KEY = "re_submit";
    public final static String RESUBMIT_VALUE = "/mini_program/{version}/re_submit";
    /** 
     * 零售批量操作菜品、种类状态
     */
    public final static String RETAIL_BATCH_OP_KEY = "retail_batch_op";
    public static String RETAIL_BATCH_OP_VALUE = "/menu/{version}/retail/batch_op"; 
    /**
     * 零售菜品详情
     */
    public final static String RETAIL_ITEM_LIST_KEY = "retail_item_list";
    public static String RETAIL_MENU_ITEM_VALUE = "/chain/{version}/retail/item_list";
    /** 
     * 零售菜品列表
     */
    public final static String RETAIL_MENU_LIST_KEY = "retail_menu_list";
    public static String RETAIL_MENU_LIST_VALUE = "/menu/{version}/retail/menu_list";
    /**
     * 重试下发终端
     */
    public static final String RETRY_PUBLISH_TO_SHOP_KEY = "retry_publish_to_shop";
    public static final String RETRY_PUBLISH_TO_SHOP_VALUE = "/menu_publish/{version}/retry_publish_to_shop";
    /**
     * 票据管理
     * 作废票据
     */
    public final static String REVOKE_VOUCHER_KEY = "revoke_voucher";
    public static String REVOKE_VOUCHER_VALUE = "/fin/voucher/{version}/revoke_voucher";
   
    /**
     * 规则列表
     */
    public static final String RULE_LIST_KEY = "rule_list";
    public static final String RULE_LIST_VALUE = "/menu_hit/{version}/rule_list";  
    /** 
     * 保存附加费
     */
    public static final String SAVE_ADDITION_FEE_KEY = "save_addition_fee";
    public static final String SAVE_ADDITION_FEE_VALUE = "/setting/fee_plan/v1/save";
    /**
     * 保存协议书
     */
    public final static String SAVE_AGREEMENT_KEY = "save_agreement";
    public final static String SAVE_AGREEMENT_VALUE = "/agreement/{version}/save_agreement";
    /**
     * 保存货道
     */
    public static final String SAVE_AISLE_KEY = "SAVE_AISLE";
    public static final String SAVE_AISLE_VALUE = "/warehouse/{version}/save_aisle";
    /**
     * 保存调拨商品
     */
    public final static String SAVE_ALLOCATION_GOODS_DETAIL_KEY = "allocation_save_allocation_goods_details";
    public static String SAVE_ALLOCATION_GOODS_DETAIL_VALUE = "/allocation/{version}/save_allocation_goods_details";
    
    /**
     * 保存调拨单
     */
    public final static String SAVE_ALLOCATION_KEY = "allocation_save_allocation";
    public static String SAVE_ALLOCATION_QUERY_VALUE = "/allocation/{version}/save_allocation";
    
    /**
     * 保存自动关注详细信息
     */
    public static final String SAVE_AUTO_FOCUS_DETAIL_KEY = "save_auto_focus_detail";
    public static final String SAVE_AUTO_FOCUS_DETAIL_VALUE = "/wx_official_account/{version}/save_auto_focus_detail";
    /**
     * 钉住
     */
    public static final String SAVE_BAND_KEY = "save_band";
    public static final String SAVE_BAND_VALUE = "/reserve_band/{version}/save_band";
    /**
     * 保存删单任务
     */
    public final static String SAVE_BILL_DEL_TASK_KEY = "save_bill_del_task";
    public static final String SAVE_BILL_DEL_TASK_VALUE = "/del_bill/{version}/save_bill_del_task";
    /**
     * 保存会员卡数据
     */
    public final static String SAVE_CARD_KEY = "save_card";
    public static String SAVE_CARD_VALUE = "/member_card/{version}/save_card";
    /**
     * 保存分类菜品
     */
    public final static String SAVE_CATEGORY_KEY = "save_category";
    public static String SAVE_CATEGORY_VALUE = "/category/{version}/save_category";
    /**
     * 连锁保存中心开关
     */
    public final static String SAVE_CHAIN_CONFIG_SWITCH_4_SHOP_KEY = "save_chain_config_switch_4_shop";
    public final static String SAVE_CHAIN_CONFIG_SWITCH_4_SHOP_VALUE = "/chain/{version}/save_chain_config_switch_4_shop";
    /**
     * 连锁保存中心开关
     */
    public final static String SAVE_CHAIN_CONFIG_SWITCH_KEY = "save_chain_config_switch";
    public final static String SAVE_CHAIN_CONFIG_SWITCH_VALUE = "/chain/{version}/save_chain_config_switch";
    /**
     * 保存中心基础设置开关
     */
    public final static String SAVE_CHAIN_PERMISSION_SWITCH_KEY = "save_chain_permission_switch"; 
    public final static String SAVE_CHAIN_PERMISSION_SWITCH_SHOP_KEY= "save_chain_permission_switch_shop";
    public final static String SAVE_CHAIN_PERMISSION_SWITCH_SHOP_VALUE= "/chain/{version}/save_chain_permission_switch_4_shop";
    public final static String SAVE_CHAIN_PERMISSION_SWITCH_VALUE= "/chain/{version}/save_chain_permission_switch";
    /** 
     * 保存验菜分类菜品
     */
    public final static String SAVE_CHECK_CATEGORY_KEY = "save_check_category";
    public static String SAVE_CHECK_CATEGORY_VALUE = "/category/{version}/save_check_category";
    /**
     * 外卖三方：保存配置信息
     */
    public static final String SAVE_CONFIG_MENU_KEY = "save_config_menu";  
    protected static final String SAVE_CONFIG_MENU_VALUE = "/takeout/third_party/{version}/save_menu_setting";
    /**
     * 菜品信息配置
     */
    public static final String SAVE_CONF_KEY =  "save_conf";

    /**
     * API service keys and their URL paths.
     */
    public static final String SEARCH_FUNCTION_VLAUE = "/homepage/{version}/search_function";

    /**
     * <pre>
     * 搜索功能信息
     * </pre>
     */
    public static final String SEARCH_FUNCTION_KEY = "search_function";

    public static final String SELF_RECHARGE_CARD_VALUE = "/advertisement/{version}/self_recharge_card";

    public static final String SELF_RECHARGE_CARD_KEY = "self_recharge_card";

    public static final String SEAT_TYPE_BUSINESS_VALUE = "/line_seat/{version}/seat_type_business";

    /**
     * <pre>
     *  排队叫号 - 查询排队网点配置
     * </pre>
     */
    public static final String SEAT_TYPE_BUSINESS_KEY = "seat_type_business";


    public static final String SEND_ONLINE_PAY_NEW_VERIFY_CODE_VALUE = "/pay/online/{version}/send_online_pay_info_msg4new";

    /**
     * <pre>
     * 非静默支付发送新短信验证码
     * </pre>
     */
    public static final String SEND_ONLINE_PAY_NEW_VERIFY_CODE_KEY = "send_online_pay_info_msg4new";


    public static final String SEND_ONLINE_PAY_OLD_VERIFY_CODE_VALUE = "/pay/online/{version}/send_online_pay_info_msg4old";

    public static final String SEND_ONLINE_PAY_OLD_VERIFY_CODE_KEY = "send_online_pay_info_msg4old";

    public static final String SEND_INVITE_SHOP_VER_CODE_KEY = "send_invite_shop_ver_code";

    public static final String SEND_INVITE_SHOP_VER_CODE_VALUE = "/shop/organization/{version}/send_invite_shop_ver_code";

    public static final String SEND_WALLET_SMS_CODE_KEY = "send_wallet_code";

    public static final String SEND_WALLET_SMS_CODE_VALUE = "/wallet/{version}/send_sms_code";

    public static final String SELECT_SMS_PACKAGE_KEY = "selectSmsPackage";

    public static String SELECT_SMS_PACKAGE_VALUE = "/sms/{version}/select_sms_package";

    public static String SAVE_SALES_PROMOTION_VALUE = "/promotion/{version}/save_sales_promotion";

    /**
     * <pre>
     * 保存类似满折之类的活动
     * </pre>
     */
    public static final String SAVE_SALES_PROMOTION_KEY = "save_sales_promotion";

    public static final String SAVE_KEY = "save";

    public static String SAVE_VALUE = "/config_set/{version}/save";

    /**
     * <pre>
     * 保存议程
     * </pre>
     */
    public static final String SAVE_TIME_ARRANGE_KEY = "save_time_arrange";

    /**
     * <pre>
     * 保存议程
     * </pre>
     */
    public static String SAVE_TIME_ARRANGE_VALUE = "/time_arrange/{version}/save_time_arrange";

    /**
     * <pre>
     * 保存打印参数
     * </pre>
     */
    public static final String SAVE_PRINT_PARA_KEY = "save_print_para";

    /**
     * <pre>
     * 保存打印参数
     * </pre>
     */
    public static final String SAVE_PRINT_PARA_VALUE = "/config_set/{version}/save_print_para";

    /**
     * <pre>
     * 保存功能操作次数
     * </pre>
     */
    public static final String SAVE_FUNCTION_OPERATION_NUM_KEY = "save_function_operation_num";

    /**
     * <pre>
     * 保存功能操作次数
     * </pre>
     */
    public static final String SAVE_FUNCTION_OPERATION_NUM_VALUE = "/user_function/{version}/save_function_operation_num";

    public static final String SAVE_MONEY_RULE_KEY = "save_money_rule";

    public static String SAVE_MONEY_RULE_VALUE = "/member/{version}/save_money_rule";

    /**
     * <pre>
     * 保存服务费流水设置
     * </pre>
     */
    public static final String SERVICE_FEE_FLOW_KEY = "service_fee_flow";

    /**
     * <pre>
     * 保存服务费流水设置
     * </pre>
     */
    public static final String SERVICE_FEE_FLOW_VALUE = "/ent_card/{version}/service_fee_flow";

    /**
     * <pre>
     * 保存特殊标签
     * </pre>
     */
    public static final String SAVE_SPECIAL_TAG_KEY = "save_special_tag";

    /**
     * <pre>
     * 保存特殊标签
     * </pre>
     */
    public static final String SAVE_SPECIAL_TAG_VALUE = "/special_tag/{version}/save_special_tag";

    /**
     * <pre>
     * 保存外卖时间规则设置
     * </pre>
     */
    public static final String SAVE_TAKEOUT_TIMES_KEY = "save_takeout_times";

    /**
     * <pre>
     * 保存外卖时间规则设置
     * </pre>
     */
    public static final String SAVE_TAKEOUT_TIMES_VALUE = "/takeout/{version}/save_time";

    /**
     * <pre>
     * 订阅邮箱
     * </pre>
     */
    public static final String SAVE_SUBSCRIBE_EMAIL_KEY = "save_subscribe_email";

    /**
     * <pre>
     * 订阅邮箱
     * </pre>
     */
    public static final String SAVE_SUBSCRIBE_EMAIL_VALUE = "/operation_book/{version}/save_subscribe_email";

    /**
     * <pre>
     * 保存外卖设置
     * </pre>
     */
    public static final String SAVE_TAKEOUT_SETTINGS_KEY = "save_takeout_settings";

    /**
     * <pre>
     * 保存外卖设置
     * </pre>
     */
    public static final String SAVE_TAKEOUT_SETTINGS_VALUE = "/takeout/{version}/save_settings";

    /**
     * <pre>
     * 保存配送员
     * </pre>
     */
    public static final String SAVE_TAKEOUT_DELIVERY_MAN_KEY = "save_takeout_delivery_man";

    /**
     * <pre>
     * 保存配送员
     * </pre>
     */
    public static final String SAVE_TAKEOUT_DELIVERY_MAN_VALUE = "/takeout/{version}/save_delivery_man";

    /**
     * <pre>
     * 保存外卖配送费设置
     * </pre>
     */
    public static final String SAVE_DELIVERY_PRICE_KEY = "save_delivery_price";

    /**
     * <pre>
     * 保存外卖配送费设置
     * </pre>
     */
    public static final String SAVE_DELIVERY_PRICE_VALUE = "/takeout/{version}/save_delivery_price";

    /**
     * <pre>
     * 保存外卖配送设置
     * </pre>
     */
    public static final String SAVE_DELIVERY_SETTINGS_KEY = "save_delivery_settings";

    /**
     * <pre>
     * 保存外卖配送设置
     * </pre>
     */
    public static final String SAVE_DELIVERY_SETTINGS_VALUE = "/takeout/{version}/save_delivery_settings";

    /**
     * <pre>
     * 保存个性化模板
     * </pre>
     */
    public static final String SAVE_TEMPLATE_FUNCTION_KEY = "save_template_function";

    /**
     * <pre>
     * 保存个性化模板
     * </pre>
     */
    public static final String SAVE_TEMPLATE_FUNCTION_VALUE = "/shop_template/{version}/save_template_function";

    /**
     * <pre>
     * 保存单据打印设置
     * </pre>
     */
    public static final String SAVE_TICKET_PRINT_SETTING_KEY = "save_ticket_print_setting";

    /**
     * <pre>
     * 保存单据打印设置
     * </pre>
     */
    public static final String SAVE_TICKET_PRINT_SETTING_VALUE = "/config_set/{version}/save_ticket_print_setting";

    public static String SAVE_CONF_VALUE = "/fin/conf/{version}/save_conf";

    /**
     * <pre>
     * 保存/修改规则
     * </pre>
     */
    public static final String SAVE_RULE_KEY = "save_rule";

    /**
     * <pre>
     * 保存/修改规则
     * </pre>
     */
    public static final String SAVE_RULE_VALUE = "/menu_hit/{version}/save_rule";

    /**
     * <pre>
     * 保存公众号推送消息
     * </pre>
     */
    public static final String SAVE_NOTIFICATION_KEY = "save_notification";

    /**
     * <pre>
     * 保存公众号推送消息
     * </pre>
     */
    public static final String SAVE_NOTIFICATION_VALUE = "/wx_official_account/{version}/save_notification";

    /**
     * <pre>
     * 图片广告保存接口
     * </pre>
     */
    public static final String SAVE_PICTURE_KEY = "save_picture";

    /**
     * <pre>
     * 图片广告保存接口
     * </pre>
     */
    public static final String SAVE_PICTURE_VALUE = "/advertisement/v1/save_picture";

    /**
     * <pre>
     * 保存或修改关键词自动回复
     * </pre>
     */
    public static final String SAVE_KEYWORDS_RULE_KEY = "save_keywords_rule";

    /**
     * <pre>
     * 保存或修改关键词自动回复
     * </pre>
     */
    public static final String SAVE_KEYWORDS_RULE_VALUE = "/wx_official_account/{version}/save_keywords_rule";

    /**
     * <pre>
     * 退款申请保存
     * </pre>
     */
    public static final String SAVE_REFUND_KEY = "save_refund";

    /**
     * <pre>
     * 退款申请保存
     * </pre>
     */
    public static String SAVE_REFUND_VALUE = "/refund/{version}/save_refund";

    /**
     * <pre>
     * 退款明细保存
     * </pre>
     */
    public static final String SAVE_REFUND_DETAIL_KEY = "save_refund_detail";

    /**
     * <pre>
     * 退款明细保存
     * </pre>
     */
    public static String SAVE_REFUND_DETAIL_VALUE = "/refund/{version}/save_refund_detail";

    /**
     * <pre>
     * 保存店铺logo
     * </pre>
     */
    public static final String SAVE_SHOP_LOGO_KEY = "save_shop_logo";

    /**
     * <pre>
     * 保存店铺logo
     * </pre>
     */
    public static final String SAVE_SHOP_LOGO_VALUE = "/shop/{version}/save_shop_logo";

    /**
     * <pre> 保存或更新调拨出库计划 </pre>
     */
    public static final String SAVE_TRANSFER_GROUP_TRANSFER_DETAIL_KEY = "save_group_transfer";

    /**
     * <pre> 保存或更新调拨出库计划 </pre>
     */
    public static String SAVE_TRANSFER_GROUP_TRANSFER_DETAIL_VALUE = "/group_transfer/{version}/save_group_transfer";

    /**
     * <pre> 保存/更新调拨出库清单 </pre>
     */
    public static final String SAVE_TRANSFER_GROUP_GOODS_DETAIL_LIST_KEY = "group_transfer_save_group_detail";

    /**
     * <pre> 保存/更新调拨出库清单 </pre>
     */
    public static String SAVE_TRANSFER_GROUP_GOODS_DETAIL_LIST_VALUE = "/group_transfer/{version}/save_group_detail";

    /**
     * <pre> 保存或更新集团采购计划 </pre>
     */
    public static final String SAVE_GROUP_PURCHASE_DETAIL_LIST_KEY = "save_group_purchase";

    /**
     * <pre> 保存或更新集团采购计划 </pre>
     */
    public static String SAVE_GROUP_PURCHASE_DETAIL_LIST_VALUE = "/group_purchase/{version}/save_group_purchase";

    /**
     * <pre> 保存集团采购明细 </pre>
     */
    public static final String SAVE_GROUP_PURCHASE_GOODS_LIST_KEY = "save_group_purchase_details";

    /**
     * <pre> 保存集团采购明细 </pre>
     */
    public static String SAVE_GROUP_PURCHASE_GOODS_LIST_VALUE = "/group_purchase/{version}/save_group_details";

    /**
     * <pre> 保存商品 </pre>
     */
    public static final String SAVE_GOODS_KEY = "save_goods";

    /**
     * <pre> 保存商品 </pre>
     */
    public static String SAVE_GOODS_VALUE = "/goods/{version}/save_goods";

    /**
     * <pre> 保存商品 (并同步到门店) </pre>
     */
    public static final String SAVE_GOODS_SYNC_SHOP_KEY = "save_goods_sync_shop";

    /**
     * <pre> 保存商品 (并同步到门店) </pre>
     */
    public static String SAVE_GOODS_SYNC_SHOP_VALUE = "/goods/{version}/save_goods_sync_shop";

    /**
     * <pre> 批量保存商品 (并同步到门店) </pre>
     */
    public static final String SAVE_GOODS_SYNC_SHOP_BATCH_KEY = "save_goods_sync_shop_batch";

    /**
     * <pre> 批量保存商品 (并同步到门店) </pre>
     */
    public static String SAVE_GOODS_SYNC_SHOP_BATCH_VALUE = "/goods/{version}/save_goods_sync_shop_batch";

    /**
     * <pre> 保存强制做法 </pre>
     */
    public static final String SAVE_FORCE_MENU_KEY = "save_force_menu";

    /**
     * <pre> 保存强制做法 </pre>
     */
    public static final String SAVE_FORCE_MENU_VALUE = "/menu/{version}/save_force_menu";

    /**
     * <pre> 保存还原任务 
     * </pre>
     */
    public static final String SAVE_TASK_KEY = "save_task";

    /**
     * <pre> 保存还原任务 
     * </pre>
     */
    public static String SAVE_TASK_VALUE = "/billoptimization/{version}/save_task";

    /**
     * <pre>
     * 保存全场折扣
     * </pre>
     */
    public static final String SAVE_FULL_DISCOUNT_KEY = "save_full_discount";

    /**
     * <pre>
     * 保存全场折扣
     * </pre>
     */
    public static final String SAVE_FULL_DISCOUNT_VALUE = "/full_discount/{version}/save_full_discount";

    /**
     * <pre>
     * 保存自定义特权
     * </pre>
     */
    public static final String SAVE_CUSTOM_PRIVILEGE_KEY = "save_custom_privilege";

    /**
     * <pre>
     * 保存自定义特权
     * </pre>
     */
    public static final String SAVE_CUSTOM_PRIVILEGE_VALUE = "/member_privilege/{version}/save_custom_privilege";

    /**
     * <pre>
     * 保存尾部处理方案 
     * </pre>
     */
    public static final String SAVE_TAIL_DEAL_KEY = "save_tail_deal";

    /**
     * <pre>
     * 保存尾部处理方案 
     * </pre>
     */
    public static final String SAVE_TAIL_DEAL_VALUE = "/tail_deal/{version}/save_tail_deal";

    public static final String SAVE_COUPON_PROMOTION_KEY = "save_coupon_promotion";

    public static String SAVE_COUPON_PROMOTION_VALUE = "/promotion/{version}/save_coupon_promotion";

    public static final String SAVE_DIC_ITEM_KEY = "save_dic_item";

    public static final String SAVE_DIC_ITEM_VALUE = "/dic_item/{version}/save_dic_item";

    public static final String SAVE_DISCOUNT_PLAN_KEY = "save_discount_plan";

    public static final String SAVE_DISCOUNT_PLAN_VALUE = "/discount_plan/{version}/save_discount_plan";

    public static final String SAVE_DISCOUNT_TEMPLATE_KEY = "save_discount_template";

    public static String SAVE_DISCOUNT_TEMPLATE_VALUE = "/promotion/{version}/save_discount_template";

    public static final String SAVE_ENTITY_CONFIG_KEY = "save_entity_config";

    public static final String SAVE_ENTITY_CONFIG_VALUE = "/intelligence/{version}/save_entity_config";

    public static final String SAVE_INVOICE_ORDER_KEY = "save_invoice_order";

    public static final String SAVE_INVOICE_ORDER_VALUE = "/invoice/{version}/save_invoice_order";

    public static final String SAVE_LABEL_CONFIGS_KEY = "save_label_configs";

    public static final String SAVE_LABEL_CONFIGS_VALUE = "/intelligence/{version}/save_label_configs";

    public static final String SAVE_LIST_KEY = "save_list";

    public static final String SAVE_LIST_VALUE = "/wx_official_account/{version}/save_list";

    public static final String SAVE_MEMBER_CHARGE_LIMIT_KEY = "save_member_charge_limit";

    public static final String SAVE_MEMBER_CHARGE_LIMIT_VALUE = "/shop/{version}/save_member_charge_config";

    public static final String SAVE_MEMBER_LEVEL_SETTING_KEY = "save_member_level_setting";

    public static final String SAVE_MEMBER_LEVEL_SETTING_VALUE = "/member_privilege/{version}/save_member_level_settings";

    public static final String SAVE_MENUS_KEY = "save_menus";

    public static String SAVE_MENUS_VALUE = "/menu_repeat_warn/{version}/save_menus";

    public static final String SAVE_MENU_DECORATION_BY_CHAIN_KEY = "save_menu_decoration_by_chain";

    public static final String SAVE_MENU_DECORATION_BY_CHAIN_VALUE = "/skin_menu/{version}/save_menu_decoration_by_chain";

    public static final String SAVE_MENU_DECORATION_KEY = "save_menu_decoration";

    public static final String SAVE_MENU_DECORATION_VALUE = "/skin_menu/{version}/save_menu_decoration";

    public static final String SAVE_MENU_PANTRY_WAY_KEY = "save_menu_pantry_way";

    public static final String SAVE_MENU_PANTRY_WAY_VALUE = "/menu_pantry/{version}/save";

    public static final String SAVE_NO_PRINT_4_CHAIN_KEY = "save_no_print_4_chain";

    public static final String SAVE_NO_PRINT_4_CHAIN_VALUE = "/pantry_menu/{version}/save_no_print_4_chain";

    public static final String SAVE_OFFICIAL_ACCOUNTS_QRCODE_KEY = "save_official_accounts_qrcode";

    public static final String SAVE_OFFICIAL_ACCOUNTS_QRCODE_VALUE = "/wx_official_account/{version}/save_official_accounts_qrcode";

    public static final String SAVE_PLAN_CONFIG_KEY = "save_plan_config";

    public static final String SAVE_PLAN_CONFIG_VALUE = "/intelligence/{version}/save_plan_config";

    public static final String SAVE_PLATE_ENTITY_CUSTOMIZE_KEY = "save_plate_entity_customize";

    public static final String SAVE_PLATE_ENTITY_CUSTOMIZE_VALUE = "/member_privilege/{version}/save_plate_entity_customize";

    public static final String SAVE_PLATE_KEY = "save_plate";

    public static final String SAVE_PLATE_VALUE = "/shop/organization/v1/save_plate";

    public static final String SAVE_PROCESS_GOODS_KEY = "save_process_goods";

    public static String SAVE_PROCESS_GOODS_VALUE = "/process/{version}/save_process_goods";

    public static final String SAVE_PROGRAM_SETTING_KEY = "save_program_setting";

    public static final String SAVE_PROGRAM_SETTING_VALUE = "/mini_program/{version}/save_program_setting";

    public static final String SAVE_RECEIVABLE_DISCOUNT_KEY = "save_receivable_discount";

    public static final String SAVE_RECEIVABLE_DISCOUNT_VALUE = "/receivable_discount/{version}/save_receivable_discount";

    public static final String SAVE_RELATED_WX_OFFICIAL_ACCOUNT_KEY = "save_related_wx_official_account";

    public static final String SAVE_RELATED_WX_OFFICIAL_ACCOUNT_VALUE = "/mini_program/v1/save_related_wx_official_account";

    public static final String SAVE_SEAT_KEY = "save_seat";

    public static final String SAVE_SEAT_MAPPING_KEY = "save_seat_mapping";

    public static final String SAVE_SEAT_MAPPING_VALUE = "/seat/{version}/save_seat_mapping";

    public static final String SAVE_SEAT_VALUE = "/reserve_seat/{version}/save_seat";

    public static final String SAVE_SELF_RECHARGE_LIST_KEY = "save_self_recharge_list";

    public static final String SAVE_SELF_RECHARGE_LIST_VALUE = "/member/{version}/save_self_recharge_list";

    public static final String SAVE_SHELF_GOODS_KEY = "SAVE_SHELF_GOODS";

    public static final String SAVE_SHELF_GOODS_VALUE = "/warehouse/{version}/save_shelf_goods";

    public static final String SAVE_SHOP_CONF_KEY = "save_shop_conf";

    public static String SAVE_SHOP_CONF_VALUE = "/fin/conf/{version}/save_shop_conf";

    public static final String SAVE_SHOP_SETTING_KEY = "save_shop_setting";

    public static final String SAVE_SHOP_SETTING_VALUE = "/takeout/{version}/save_shop_setting";

    public static final String SAVE_SYNC_CARD_SWITCH_KEY = "save_sync_card_switch";

    public static final String SAVE_SYNC_CARD_SWITCH_VALUE = "/wx_official_account/{version}/save_sync_card_switch";

    public static final String SAVE_SYNC_COUPON_SWITCH_KEY = "save_sync_coupon_switch";

    public static final String SAVE_SYNC_COUPON_SWITCH_VALUE = "/wx_official_account/{version}/save_sync_coupon_switch";

    public static final String SAVE_TIME_KEY = "save_time";

    public static final String SAVE_TIME_VALUE = "/reserve_set/{version}/save_time";

    public static final String SAVE_UNIFIED_SHOP_KEY = "save_unified_shop";

    public static String SAVE_UNIFIED_SHOP_VALUE = "/fin/conf/{version}/save_unified_shop";

    public static final String SAVE_UNIT_KEY = "save_unit";

    public static String SAVE_UNIT_VALUE = "/unit/{version}/save_unit";

    public static final String SAVE_WAREHOUSE_GOODS_KEY = "SAVE_WAREHOUSE_GOODS";

    public static final String SAVE_WAREHOUSE_GOODS_VALUE = "/warehouse/{version}/save_warehouse_goods";

    public static final String SAVE_WECHAT_STORE_SYNCHRONIZE_RECORD_KEY = "save_wechat_store_synchronize_record";

    public static final String SAVE_WECHAT_STORE_SYNCHRONIZE_RECORD_VALUE = "/mini_program/{version}/save_wechat_store_synchronize_record";

    public static final String SAVE_WX_ACCOUNT_MENU_KEY = "save_wx_account_menu";

    public static final String SAVE_WX_ACCOUNT_MENU_VALUE = "/wx_official_account/{version}/save_wx_account_menu";

    public static final String SAVE_WX_TRADER_INFO_KEY = "save_wxpay_trader_info";

    public static final String SAVE_WX_TRADER_INFO_VALUE = "/wx_official_account/{version}/save_wxpay_trader_info";

    public static final String SEND_FANS_REPORT_MAIL_KEY = "send_fans_report_mail";

    public static final String SEND_FANS_REPORT_MAIL_VALUE = "/wx_official_account/{version}/send_fans_report_mail";

    public static final String SEND_LINKS_KEY = "send_links";

    public static final String SEND_LINKS_TO_EMAIL_KEY = "send_links_to_email";

    public static final String SEND_LINKS_TO_EMAIL_VALUE = "/wx_official_account/v1/send_links_to_email";

    public static final String SEND_LINKS_VALUE = "/wx_official_account/{version}/send_links";

    public static final String SEND_MAIL_SYNC_CARD_SWITCH_KEY = "send_mail_sync_card_switch";

    public static final String SEND_MAIL_SYNC_CARD_SWITCH_VALUE = "/wx_official_account/{version}/send_mail_sync_card_switch";

    public static final String SEND_MAIL_SYNC_COUPON_SWITCH_KEY = "send_mail_sync_coupon_switch";

    public static final String SEND_MAIL_SYNC_COUPON_SWITCH_VALUE = "/wx_official_account/{version}/send_mail_sync_coupon_switch";

    public static final String SEND_TABLE_STICKERS_TO_EMAIL_KEY = "send_table_stickers_to_email";

    public static final String SEND_TABLE_STICKERS_TO_EMAIL_VALUE = "/wx_official_account/{version}/send_table_stickers_to_email";

    public static final String SEND_UPGRADE_VER_CODE_KEY = "send_upgrade_ver_code";

    public static final String SEND_UPGRADE_VER_CODE_VALUE = "/member/{version}/send_upgrade_ver_code";

    public static final String SEND_VERCODE_KEY = "sendVerCode";

    public static final String SEND_VERCODE_KEY2 = "sendVerCode2";

    public static String SEND_VERCODE_VALUE = "/permission/v1/send_ver_code";

    public static String SEND_VERCODE_VALUE2 = "/compositeauth/{version}/send_ver_code";

    public static final String SEND_WECHAT_QRCODE_KEY = "send_wechat_qrcode";

    public static final String SEND_WECHAT_QRCODE_VALUE = "/seat/{version}/send_wechat_qrcode";

    public static final String SETTING_GUIDE_GET_SHOP_PREVIEW_URL_KEY = "go_shop_home";

    public static final String SETTING_GUIDE_GET_SHOP_PREVIEW_URL_VALUE = "/scan/{version}/guide/go_shop_home";

    public static final String SETTING_GUIDE_QUERY_STEP_KEY = "query_step";

    public static final String SETTING_GUIDE_QUERY_STEP_VALUE = "/scan/{version}/guide/query_step";

    public static final String SETTING_GUIDE_SAVE_STEP_KEY = "save_step";

    public static final String SETTING_GUIDE_SAVE_STEP_VALUE = "/scan/{version}/guide/save_step";

    public static final String SET_AUTO_SEND_AND_COUPON_BATCH_KEY = "set_auto_send_and_coupon_batch";

    public static String SET_AUTO_SEND_AND_COUPON_BATCH_VALUE = "/promotion/{version}/set_auto_send_and_coupon_batch";

    public static final String SET_AUTO_SEND_AND_COUPON_KEY = "set_auto_send_and_coupon";

    public static String SET_AUTO_SEND_AND_COUPON_VALUE = "/promotion/{version}/set_auto_send_and_coupon";

    public static final String SHADOW_DEER_ORDER_LIST_KEY = "shadow_deer_order_list";

    public static final String SHADOW_DEER_ORDER_LIST_VALUE = "/boss_order/video/{version}/shadow_deer_order_list";

    public static final String SHADOW_DEER_PREPARE_KEY = "shadow_deer_prepare";

    public static final String SHADOW_DEER_PREPARE_VALUE = "/boss_order/video/{version}/shadow_deer_prepare";

    public static final String SHARE_QRCODE_KEY = "share_qrcode";

    public static final String SHARE_QRCODE_VALUE = "/0.gif";

    public static final String SHOPTURNOVER_KEY = "turnover_compare";

    public static final String SHOPTURNOVER_VALUE = "/shop/statistics/{version}/turnover_compare";

    /**
     * <pre>
     * 修改员工密码
     * </pre>
     */
    public static final String SHOP_EMPLOYEE_CHANGE_USER_PSD_KEY = "shop_employee_change_user_psd";

    /**
     * <pre>
     * 修改员工密码
     * </pre>
     */
    public static String SHOP_EMPLOYEE_CHANGE_USER_PSD_VALUE = "/shop/employee/{version}/change_user_psd";

    /**
     * <pre>
     * 添加员工
     * </pre>
     */
    public static final String SHOP_EMPLOYEE_CREATE_EMPLOYEE_KEY = "shop_employee_create_employee";

    /**
     * <pre>
     * 添加员工
     * </pre>
     */
    public static String SHOP_EMPLOYEE_CREATE_EMPLOYEE_VALUE = "/shop/employee/{version}/create_employee";

    /**
     * <pre>
     * 添加或修改角色信息
     * </pre>
     */
    public static final String SHOP_EMPLOYEE_CREATE_ROLE_KEY = "shop_employee_create_role";

    /**
     * <pre>
     * 添加或修改角色信息
     * </pre>
     */
    public static String SHOP_EMPLOYEE_CREATE_ROLE_VALUE = "/shop/employee/{version}/create_role";

    /**
     * <pre>
     * 删除集团角色权限信息
     * </pre>
     */
    public static final String SHOP_EMPLOYEE_DELETE_CHAIN_ROLE_ACTION_KEY = "shop_employee_delete_chain_role_action";

    /**
     * Service keys and their endpoint paths.
     */
	public static final String	SHOP_UPGRADE_KEY						= "shop_upgrade";
	public static final String	SHOP_UPGRADE_VALUE						= "/shop/upgrade/{version}/licence_code";					// 升级码升级
	public static final String	SHOP_TRADE_LIST_KEY						= "shop_trade_list";
	public static final String	SHOP_TRADE_LIST_VALUE					= "/wallet/{version}/shop_trade_list";						// 获取门店交易记录列表
	public static final String	SHOP_LOCKED_INFO_KEY					= "shop_locked_info";
	public static final String	SHOP_LOCKED_INFO_VALUE					= "/wallet/{version}/shop_locked_info";						// 获取门店冻结信息



	public static final String	SHOP_GET_LOCKED_MONEY_KEY				= "shop_get_locked_money";
	public static final String	SHOP_GET_LOCKED_MONEY_VALUE				= "/wallet/{version}/shop_locked_list";						// 获取门店冻结金额
	public static final String	SHOP_HAS_PERMISSION_KEY					= "shop_has_permission";
	public static final String	SHOP_HAS_PERMISSION_VALUE				= "/brand/v1/shop_has_permission";							// 判断实体店是否为升级店
	public static final String	SHOP_MENU_FIELD_DETAIL_KEY				= "get_shop_menu_field_detail";
	public static final String	SHOP_MENU_FIELD_DETAIL_VALUE			= "/video/{version}/get_shop_menu_field_detail";			// 配餐信息获取广告详情

	public static final String	SHOP_FIELD_RECHARGE_KEY					= "shop_field_recharge";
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
	public static String		SHOP_INFO_FOR_SHOP_VALUE						= "/waiter/shops/v1/shop_info_for_shop";
	public static final String	SHOP_REPORT_FOR_SHOP_KEY						= "shop_report_for_shop";
	public static String		SHOP_REPORT_FOR_SHOP_VALUE						= "/waiter/reports/v1/shop_report_for_shop";

	public static final String	SHOP_MATERIAL_MESSAGE_SYNC_KEY					= "copy_shop_goods";
	public static final String	SHOP_MATERIAL_MESSAGE_SYNC_VALUE				= "/goods/v2/copy_shop_goods";

	public static final String	SHOP_VIEW_GET_MODULE_ITEM_LIST_KEY				= "shop_view_get_item_list";
	public static final String	SHOP_VIEW_GET_MODULE_ITEM_LIST_VALUE			= "/chain/{version}/shop_item_list";
	public static final String	SHOP_VIEW_GET_SHOP_LIST_KEY						= "get_shop_view_list_batch_key";
	public static final String	SHOP_VIEW_GET_SHOP_LIST_VALUE					= "/chain/{version}/shop_view_list";


	public static final String	SUITMENU_GET_SUIT_MENU_PROP_KEY				= "suitmenu_get_suit_menu_prop_key";
	public static String		SUITMENU_GET_SUIT_MENU_PROP_VALUE			= "/suit_menu/{version}/get_suit_menu_prop";
	public static final String	SUITMENU_GET_DEFAULT_SUIT_MENU_PROP_KEY		= "suitmenu_get_default_suit_menu_prop_key";
	public static String		SUITMENU_GET_DEFAULT_SUIT_MENU_PROP_VALUE	= "/suit_menu/{version}/get_default_suit_menu_prop";

	public static final String SPECIAL_SWITCH_LIST_KEY="special_switch_list";
	public static final String SPECIAL_SWITCH_LIST_VALUE="/special_switch/{version}/list";

	public static final String STATISTIC_OR_CONFIG_KEY="statistic_Or_Config";
	public static String STATISTIC_OR_CONFIG_VALUE="/menu/leaderboard/v1/statistic_or_config";

	public static final String	STOP_BILL_DEL_TASK_KEY					= "stop_bill_del_task";
	public static final String	STOP_BILL_DEL_TASK_VALUE				= "/del_bill/{version}/stop_bill_del_task"; 				// 停掉定时清除单据任务

	public static final String STORED_POINTS_CANCEL_AGREEMENT_KEY="stored_points_cancel_agreement";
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
	public static final String SHOP_LANGUAGE_SETTING_SWITCH_VALUE = "/shop_language_setting/v1/is_open";



	public static final String SJUDGE_KOUBEI_COUPON_VALUE = "/promotion/v1/judge_koubei_coupon";

    /**
     * Keys and endpoint paths of the API services.
     */
    //套菜接口地址
    public final static String SUITMENU_UPDATE_SUIT_MENU_KEY = "suitmenu_update_suit_menu_key";
    public static String SUITMENU_UPDATE__SUIT_MENU_VALUE = "/suit_menu/{version}/update_suit_menu";

    public final static String SUITMENU_UPDATE_SUIT_MENU_PROP_KEY = "suitmenu_update_suit_menu_prop_key";
    public static String SUITMENU_UPDATE_SUIT_MENU_PROP_VALUE = "/suit_menu/{version}/update_suit_menu_prop";

    public static String SUITMENU_SORT_SUIT_MENU_CHANGE_VALUE = "/suit_menu/{version}/sort_suit_menu_change";

    public final static String SUITMENU_SORT_SUIT_MENU_DETAIL_KEY = "suitmenu_sort_suit_menu_detail_key";
    public static String SUITMENU_SORT_SUIT_MENU_DETAIL_VALUE = "/suit_menu/{version}/sort_suit_menu_detail";

    public final static String SUITMENU_UPDATE_SUIT_MENU_DETAIL_KEY = "suitmenu_update_suit_menu_detail_key";
    public static String SUITMENU_UPDATE_SUIT_MENU_DETAIL_VALUE = "/suit_menu/{version}/update_suit_menu_detail";

    //供应商
    public static final String SUPPLIER_GET_SUPPLIER_TYPE_LIST_KEY = "supplier_get_supplier_type_list";
    public static final String SUPPLIER_GET_SUPPLIER_TYPE_LIST_VALUE = "/supplier/{version}/get_supplier_type_list";

    public static final String SUPPLIER_DELETE_SUPPLIER_KEY = "supplier_delete_supplier";
    public static final String SUPPLIER_DELETE_SUPPLIER_VALUE = "/supplier/{version}/delete_supplier";

    public static final String SUPPLIER_SAVE_SUPPLIER_KEY = "supplier_save_supplier";
    public static final String SUPPLIER_SAVE_SUPPLIER_VALUE = "/supplier/{version}/save_supplier";

    public static final String SUPPLIER_SAVE_SUPPLIER_LIST_KEY = "supplier_save_supplier_type";
    public static final String SUPPLIER_SAVE_SUPPLIER_LIST_VALUE = "/supplier/{version}/save_supplier_type";

    public static final String SUPPLIER_DELETE_SUPPLIER_TYPE_KEY = "supplier_delete_supplier_type";
    public static final String SUPPLIER_DELETE_SUPPLIER_TYPE_VALUE = "/supplier/{version}/delete_supplier_type";

    public static final String SUPPLIER_GET_SUPPLIER_GOODS_LIST_KEY = "get_supplier_goods";
    public static final String SUPPLIER_GET_SUPPLIER_GOODS_LIST_VALUE = "/supplier/{version}/get_supplier_goods";

    public static final String SUPPLIER_SAVE_SUPPLIER_SHOP_KEY = "supplier_add_supplier_shop";
    public static final String SUPPLIER_SAVE_SUPPLIER_SHOP_VALUE = "/supplier/{version}/add_supplier_shop";

    public static final String SUPPLIER_SAVE_SUPPLIER_GOODS_KEY = "supplier_save_supplier_goods";
    public static final String SUPPLIER_SAVE_SUPPLIER_GOODS_VALUE = "/supplier/{version}/save_supplier_goods";

    public static final String SUPPLIER_DELETE_SUPPLIER_GOODS_KEY = "supplier_delete_supplier_goods";
    public static final String SUPPLIER_DELETE_SUPPLIER_GOODS_VALUE = "/supplier/{version}/delete_supplier_goods";

    public static final String SUPPLIER_DELETE_SUPPLIER_DETAIL_KEY = "supplier_get_supplier_detail";
    public static final String SUPPLIER_DELETE_SUPPLIER_DETAIL_VALUE = "/supplier/{version}/get_supplier_detail";

    //报货
    public static final String SUPPLY_SHOP_QUERY_SHOP_LIST_KEY = "supply_shop_query_shop_list";
    public static String SUPPLY_SHOP_QUERY_SHOP_LIST_VALUE = "/shop/{version}/query_shop_list";

    public static final String SUPPLY_SHOP_QUERY_PLATE_LIST_KEY = "supply_shop_query_plate_list";
    public static String SUPPLY_SHOP_QUERY_PLATE_LIST_VALUE = "/shop/{version}/query_plate_list";

    public static final String SUPPLY_PURCHASE_DELETE_PURCHASE_INFO_KEY = "supply_purchase_delete_purchase_info";
    public static String SUPPLY_PURCHASE_DELETE_PURCHASE_INFO_VALUE = "/purchase/{version}/delete_purchase_info";

    public static final String SUPPLY_PURCHASE_GET_PURCHASE_LIST_KEY = "supply_purchase_get_warehouse_list";
    public static String SUPPLY_PURCHASE_GET_PURCHASE_LIST_VALUE = "/purchase/{version}/get_purchase_info_list";

    public static final String SUPPLY_PURCHASE_GET_PURCHASE_DETAILS_LIST_KEY = "supply_purchase_get_purchase_details_list";
    public static String SUPPLY_PURCHASE_GET_PURCHASE_DETAILS_LIST_VALUE = "/purchase/{version}/get_purchase_details_list";

    public static final String SUPPLY_PURCHASE_GET_PURCHASE_DETAILS_KEY = "get_purchase_detail";
    public static String SUPPLY_PURCHASE_GET_PURCHASE_DETAILS_VALUE = "/purchase/{version}/get_purchase_detail";

    public static final String SUPPLY_PURCHASE_REFRESH_PURCHASE_DETAILS_LIST_KEY = "refresh_purchase_details_list";
    public static String SUPPLY_PURCHASE_REFRESH_PURCHASE_DETAILS_LIST_VALUE = "/purchase/{version}/refresh_purchase_details_list";

    public static final String SUPPLY_PURCHASE_SAVE_PURCHASE_INFO_KEY = "supply_purchase_save_purchase_info";
    public static String SUPPLY_PURCHASE_SAVE_PURCHASE_INFO_VALUE = "/purchase/{version}/save_purchase_info";

    public static final String SUPPLY_PURCHASE_EXPORT_PURCHASE_KEY = "supply_purchase_export_purchase";
    public static String SUPPLY_PURCHASE_EXPORT_PURCHASE_VALUE = "/purchase/{version}/export_purchase";

    public static final String SUPPLY_PURCHASE_ADD_PURCHASE_BILL_KEY = "supply_purchase_add_purchase_bill";
    public static String SUPPLY_PURCHASE_ADD_PURCHASE_BILL_VALUE = "/purchase/{version}/save_purchase_info";


    public static final String SUPPLY_EXPORT_STOCK_CHANGE_LOG_KEY = "export_stock_change_log";
    public static String SUPPLY_EXPORT_STOCK_CHANGE_LOG_VALUE = "/stock_change/{version}/export_stock_change_log";

    public static final String SUPPLY_PURCHASE_SUPPLY_SAVE_PURCHASE_GOOD_KEY = "supply_purchase_save_purchase_goods";
    public static String SUPPLY_PURCHASE_SUPPLY_SAVE_PURCHASE_GOOD_VALUE = "/purchase/{version}/save_purchase_goods";

    public static final String SUPPLY_PURCHASE_GET_RECORD_LIST_KEY = "supply_purchase_get_record_list";
    public static String SUPPLY_PURCHASE_GET_RECORD_LIST_VALUE = "/purchase/{version}/get_purchase_info_record_list";

    public static final String SUPPLY_PURCHASE_PURCHASE_INFO_RECORDS_KEY = "supply_purchase_purchase_info_records";
    public static String SUPPLY_PURCHASE_PURCHASE_INFO_RECORDS_VALUE = "/purchase/{version}/purchase_info_records";

    public static final String SUPPLY_PURCHASE_RECONFIRM_CHECK_KEY = "supply_purchase_reconfirm_check_info";
    public static String SUPPLY_PURCHASE_RECONFIRM_CHECK_VALUE = "/purchase/{version}/purchase_reconfirm_check";

    public static final String SUPPLY_REFUND_GET_REFUND_INFO_KEY = "supply_refund_get_refund_info_key";
    public static String SUPPLY_REFUND_GET_REFUND_INFO_VALUE = "/refund/{version}/get_refund_info_by_no";

    public static final String SUPPLY_PURCHASE_EXPORT_PURCHASE_WARWHOUSE_KEY = "supply_purchase_export_purchase_warehouse";
    public static String SUPPLY_PURCHASE_EXPORT_PURCHASE_WARWHOUSE_VALUE = "/purchase/{version}/export_purchase_info";

    public static final String SUPPLY_PURCHASE_SUPPLY_SAVE_PURCHASE_GOODS_KEY = "supply_purchase_save_purchase_goods_list";
    public static String SUPPLY_PURCHASE_SUPPLY_SAVE_PURCHASE_GOODS_VALUE = "/purchase/{version}/save_purchase_goods_list";
    //商品
    public static final String SUPPLY_GOODS_GET_SELECT_GOODS_LIST_KEY = "supply_good_get_select_goods_list";
    public static String SUPPLY_GOODS_GET_SELECT_GOODS_LIST_VALUE = "/goods/{version}/get_select_goods_list";

    //供货方式
    public static final String SUPPLY_PURCHASE_SUPPLY_WAY_GOOD_LIST_KEY = "supply_purchase_get_purchase_supply_good_list";
    public static String SUPPLY_PURCHASE_SUPPLY_WAY_GOOD_LIST_Value = "/purchase/{version}/purchase_supply_goods";

    public static final String SUPPLY_PURCHASE_SUPPLY_WAY_LIST_KEY = "supply_purchase_get_purchase_supply_list";
    public static String SUPPLY_PURCHASE_SUPPLY_WAY_LIST_VALUE = "/purchase/{version}/purchase_supply_list";

    public static final String SUPPLY_PURCHASE_SUPPLY_WAY_SAVE_KEY = "supply_purchase_supply_way_save";
    public static String SUPPLY_PURCHASE_SUPPLY_WAY_SAVE_VALUE = "/purchase/{version}/save_purchase_supply";

    public static final String SUPPLY_PURCHASE_GET_PURCHASE_WAREHOUSE_LIST_KEY = "supply_purchase_get_purchase_warehouse_list";
    public static String SUPPLY_PURCHASE_GET_PURCHASE_WAREHOUSE_LIST_VALUE = "/purchase/{version}/get_purchase_warehouse_list";
    //综合首页
    public static final String SUPPLY_COMPOSITE_HOMEPAGE_KEY = "info";
    public static String SUPPLY_COMPOSITE_HOMEPAGE_VALUE = "/desktop/{version}/info";

    public static final String SUPPLY_GET_SYSTEM_DATE_KEY = "get_system_date";
    public static String SUPPLY_GET_SYSTEM_DATE_VALUE = "/system_config/{version}/get_system_date";

    public static final String SUPPLY_CHECK_DAY_KEY = "check_date";
    public static String SUPPLY_CHECK_DAY_VALUE = "/stock_change/{version}/check_date";


    //期初入库
    public static final String SUPPLY_INSTOCK_GET_STORAG_LIST_KEY = "get_storage_list";
    public static String SUPPLY_INSTOCK_GET_STORAG_LIST_VALUE = "/storage/{version}/get_storage_list";

    public static final String SUPPLY_INSTOCK_GET_STORAGE_DETAIL_LIST_KEY = "supply_instock_get_storage_detail_list_key";
    public static String SUPPLY_INSTOCK_GET_STORAGE_DETAIL_LIST_VALUE = "/storage/{version}/get_storage_detail_list";

    public static final String SUPPLY_INSTOCK_SAVE_STORAGE_KEY = "supply_instock_save_storage_key";
    public static String SUPPLY_INSTOCK_SAVE_STORAGE_VALUE = "/storage/{version}/save_storage";

    public static final String SUPPLY_INSTOCK_MATERIAL_DETAIL_QUERY_KEY = "supply_instock_material_detail_query_key";
    public static String SUPPLY_INSTOCK_MATERIAL_DETAIL_QUERY_VALUE = "/storage/{version}/get_storage_detail";

    public static final String SUPPLY_INSTOCK_MATERIAL_SAVE_KEY = "supply_instock_material_save_key";
    public static String SUPPLY_INSTOCK_MATERIAL_SAVE_VALUE = "/storage/{version}/save_detail";

    public static final String SUPPLY_INSTOCK_MATERIAL_BATCH_SAVE_KEY = "supply_instock_material_batch_save_key";
    public static String SUPPLY_INSTOCK_MATERIAL_BATCH_SAVE_VALUE = "/storage/{version}/save_details";

    public static final String SUPPLY_INSTOCK_HISTORY_IMPORT_KEY = "supply_instock_history_import_key";
    public static String SUPPLY_INSTOCK_HISTORY_IMPORT_VALUE = "/storage/{version}/import_from_storage";

    public static final String SUPPLY_INSTOCK_GET_STORAGE_DETAIL_LIST_EDIT_KEY = "supply_instock_get_storage_detail_list_edit_key";
    public static String SUPPLY_INSTOCK_GET_STORAGE_DETAIL_LIST_EDIT_VALUE = "/storage/{version}/get_storage_detail_list_edit";

    public static final String SUPPLY_INSTOCK_DELETE_STORAGE_KEY = "supply_instock_delete_storage_key";
    public static String SUPPLY_INSTOCK_DELETE_STORAGE_VALUE = "/storage/{version}/delete_storage";

    public static final String SUPPLY_INSTOCK_MATERIAL_DELETE_KEY = "supply_instock_material_delete_key";
    public static String SUPPLY_INSTOCK_MATERIAL_DELETE_VALUE = "/storage/{version}/delete_detail";

    public static final String SUPPLY_INSTOCK_EXPORT_KEY = "supply_instock_export_key";
    public static String SUPPLY_INSTOCK_EXPORT_VALUE = "/storage/{version}/export_storage";

    public static final String SUPPLY_INSTOCK_DETAIL_GET_STORAGE_RECORD_LIST_KEY = "supply_instock_detail_get_storage_record_list_key";
    public static String SUPPLY_INSTOCK_DETAIL_GET_STORAGE_RECORD_LIST_VALUE = "/storage/{version}/get_storage_record_list";

    public static final String SUPPLY_INSTOCK_REFUSE_STORAGE_KEY = "supply_instock_refuse_storage_key";
    public static String SUPPLY_INSTOCK_REFUSE_STORAGE_VALUE = "/storage/{version}/refuse_storage";

    public static final String SUPPLY_INSTOCK_RECONFIRM_STORAGE_KEY = "supply_instock_reconfirm_storage_key";
    public static String SUPPLY_INSTOCK_RECONFIRM_STORAGE_VALUE = "/storage/{version}/reconfirm_storage";

    //调拨
    public static final String SUPPLY_ALLOCATION_EXPORT_ALLOCATION_KEY = "allocation_export_allocation";
    public static final String SUPPLY_ALLOCATION_EXPORT_ALLOCATION_VALUE = "/allocation/{version}/export_allocation";

    public static final String SUPPLY_ALLOCATION_GET_ALLOCATE_RECORD_LIST_KEY = "allocation_get_allocate_record_list";
    public static final String SUPPLY_ALLOCATION_GET_ALLOCATE_RECORD_LIST_VALUE = "/allocation/{version}/get_allocate_record_list";

    //采购价
    public static final String SUPPLY_PURCHASEPRICE_GET_PURCHASE_PRICE_KEY = "supply_purchase_get_purchase_price_list";
    public static String SUPPLY_PURCHASEPRICE_GET_PURCHASE_PRICE_VALUE = "/purchase_price/{version}/get_purchase_price_list";

    public static final String SUPPLY_PURCHASEPRICE_EXPORT_CHECK_KEY = "supply_purchase_export_purchase_price_check";
    public static String SUPPLY_PURCHASEPRICE_EXPORT_CHECK_VALUE = "/purchase_price/{version}/check_can_export";

    public static final String SUPPLY_PURCHASEPRICE_EXPORT_PURCHASE_PRICE_KEY = "supply_purchase_export_purchase_price_list";
    public static String SUPPLY_PURCHASEPRICE_EXPORT_PURCHASE_PRICE_VALUE = "/purchase_price/{version}/export_purchase_price_list";

    public static final String SUPPLY_PURCHASEPRICE_GET_PURCHASE_PRICE_DETAIL_KEY = "supply_purchase_get_purchase_price_detail";
    public static String SUPPLY_PURCHASEPRICE_GET_PURCHASE_PRICE_DETAIL_VALUE = "/purchase_price/{version}/get_purchase_price_detail";

    public static final String SUPPLY_PURCHASEPRICE_GET_OLD_PURCHASE_PRICE_LIST_KEY = "supply_purchase_get_old_purchase_price_list";
    public static String SUPPLY_PURCHASEPRICE_GET_OLD_PURCHASE_PRICE_LIST_VALUE = "/purchase_price/{version}/get_old_purchase_price_list";

    public static final String SUPPLY_PURCHASEPRICE_SAVE_PURCHASE_PRICE_KEY = "supply_purchase_save_purchase_price";
    public static String SUPPLY_PURCHASEPRICE_SAVE_PURCHASE_PRICE_VALUE = "/purchase_price/{version}/save_purchase_price";

    public static final String SUPPLY_PURCHASEPRICE_DELETE_PURCHASE_PRICE_KEY = "supply_purchase_delete_purchase_price";
    public static String SUPPLY_PURCHASEPRICE_DELETE_PURCHASE_PRICE_VALUE = "/purchase_price/{version}/delete_purchase_price";

    public static final String SUPPLY_PURCHASEPRICE_SAVE_PURCHASE_PRICE_GOODS_KEY = "supply_purchase_get_purchase_price_goods_list";
    public static String SUPPLY_PURCHASEPRICE_SAVE_PURCHASE_PRICE_GOODS_VALUE = "/purchase_price/{version}/save_purchase_price_goods";

    public final static String SUPPLY_SCHEME_BY_ACTION_CODE_KEY = "coupon_get_scheme_by_action_code";
    public static final String SUPPLY_SCHEME_BY_ACTION_CODE_VALUE = "/coupon/{version}/get_scheme_by_action_code";
    //根据功能匹配对应的优惠方案
    public final static String SUPPLY_MODULE_CHARGE_GET_SCHEME_BY_FUNCTION_KEY = "coupon_get_scheme_by_function";
    public static final String SUPPLY_MODULE_CHARGE_GET_SCHEME_BY_FUNCTION_VALUE = "/coupon/{version}/get_scheme_by_function";

    public final static String SUPPLY_MODULE_CHARGE_LIST_SCHEMES_KEY = "/coupon_list_schemes";
    public static final String SUPPLY_MODULE_CHARGE_LIST_SCHEMES_VALUE = "/coupon/{version}/list_schemes";

    public final static String SUPPLY_MODULE_CHARGE_OPEN_KEY = "coupon_open";
    public static final String SUPPLY_MODULE_CHARGE_OPEN_VALUE = "/coupon/{version}/open";

    public final static String SUPPLY_MODULE_CHARGE_CANCEL_UNSUBSCRIBE_KEY = "coupon_cancel_unsubscribe";
    public static final String SUPPLY_MODULE_CHARGE_CANCEL_UNSUBSCRIBE_VALUE = "/coupon/{version}/cancel_unsubscribe";

    public final static String SUPPLY_MODULE_CHARGE_OPEN_STOP_SCHEME_KEY = "coupon_open_stop_schemes";
    public static final String SUPPLY_MODULE_CHARGE_OPEN_STOP_SCHEME_VALUE = "/coupon/{version}/open_stop_schemes";

    public final static String SUPPLY_MODULE_CHARGE_UNSUBSCRIBE_KEY = "coupon_unsubscribe";
    public static final String SUPPLY_MODULE_CHARGE_UNSUBSCRIBE_VALUE = "/coupon/{version}/unsubscribe";

    public final static String SUPPLY_MODULE_CHARGE_CARD_RECHARGE_KEY = "coupon_card_recharge";
    public static final String SUPPLY_MODULE_CHARGE_CARD_RECHARGE_VALUE = "/coupon/{version}/card_recharge";

    public final static String SUPPLY_MODULE_CHARGE_ALIPAY_RECHARGE_KEY = "coupon_alipay_recharge";
    public static final String SUPPLY_MODULE_CHARGE_ALIPAY_RECHARGE_VALUE = "/coupon/{version}/alipay_recharge";

    public final static String SUPPLY_MODULE_CHARGE_ALIPAY_PACKAGE_KEY = "coupon_alipay_package";
    public static final String SUPPLY_MODULE_CHARGE_ALIPAY_PACKAGE_VALUE = "/coupon/{version}/alipay_package";

    public final static String SUPPLY_MODULE_CHARGE_QUERY_RECHARGE_SITUATION_KEY = "coupon_query_recharge_situation";
    public static final String SUPPLY_MODULE_CHARGE_QUERY_RECHARGE_SITUATION_VALUE = "/coupon/{version}/query_recharge_situation";

    public final static String SUPPLY_MODULE_CHARGE_QUERY_RECHARGE_CARD_KEY = "coupon_query_recharge_card";
    public static final String SUPPLY_MODULE_CHARGE_QUERY_RECHARGE_CARD_VALUE = "/coupon/{version}/query_recharge_card";

    public final static String SUPPLY_MODULE_CHARGE_TRADE_RECORD_KEY = "coupon_trade_record";
    public static final String SUPPLY_MODULE_CHARGE_TRADE_RECORD_VALUE = "/coupon/{version}/trade_record";

    public final static String SUPPLY_MODULE_CHARGE_QUERY_OPEN_CONFIRM_MESSAGE_KEY = "coupon_query_open_confirm_message";
    public static final String SUPPLY_MODULE_CHARGE_QUERY_OPEN_CONFIRM_MESSAGE_VALUE = "/coupon/{version}/query_open_confirm_message";

    public final static String SUPPLY_STOCK_ADJUST_DETAIL_INFO_KEY = "SUPPLY_STOCK_ADJUST_DETAIL_INFO_KEY";

    // Keys and paths that ApiServiceImpl registers and none of the merged pieces held.
    public static final String CASHIER_VERSION_VALUE = "/boss/{version}/cashier_version";
    public static final String CHAIN_MENU_MULTI_GET_ITEM_MENUS_VALUE = "/chain_menu/{version}/get_item_menus";
    public static final String CHAIN_RESET_VOICE_FILE_VALUE = "/voice_setting/{version}/chain_reset_voice_file";
    public static final String CHAIN_SHOP_POWER_GET_CHAIN_SHOP_POWER_VALUE = "/chain_shop_power/{version}/get_chain_shop_power";
    public static final String CHAIN_SHOP_POWER_QUERY_CHAIN_SHOP_POWER_VALUE = "/chain_shop_power/{version}/query_chain_shop_power";
    public static final String CHAIN_SHOP_POWER_QUERY_CURRENT_USER_PLATE_LIST_VALUE = "/chain_shop_power/{version}/query_current_user_plate_list";
    public static final String CHAIN_SHOP_POWER_SAVE_CHAIN_SHOP_POWER_VALUE = "/chain_shop_power/{version}/save_chain_shop_power";
    public static final String CHAIN_UPLOAD_VOICE_FILE_VALUE = "/voice_setting/{version}/chain_upload_voice_file";
    public static final String CHANGE_BIND_WORKSHOP_VALUE = "/auth/{version}/change_bind_work_shop";
    public static final String CHARGE_CARD_VALUE = "/member_card/{version}/charge_card";
    public static final String CHARGE_NOTIFY_SMS_VALUE = "/member/{version}/charge_notify_sms";
    public static final String CLEAR_TASK_VALUE = "/billoptimization/{version}/clear_task";
    public static final String COMMENT_LIST_ONLY_SHOP_FOR_SHOP_VALUE = "/feed/{version}/comment_list_only_shop_for_shop";
    public static final String COMMENT_LIST_WAITER_FOR_SHOP_VALUE = "/feed/{version}/comment_list_waiter_for_shop";
    public static final String COMMENT_LIST_WAITER_SHOP_FOR_SHOP_VALUE = "/feed/{version}/comment_list_waiter_shop_for_shop";
    public static final String COMPOSITE_ENTITY_CHANGE_VALUE = "/compositeauth/{version}/entity_change";
    public static final String COMPOSITE_HOMEPAGE_PAGE_VALUE = "/homepage/{version}/list_page_info";
    public static final String COMPOSITE_HOMEPAGE_VALUE = "/homepage/{version}/composite_homepage";
    public static final String COMPOSITE_LOGIN_VALUE = "com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.compositeLogin";
    public static final String COMPOSITE_LOGIN_VALUE_BOSS = "/compositeauth/{version}/composite_login";
    public static final String COMPOSITE_LOGIN_VALUE_OLD = "/compositeauth/{version}/composite_login_old";
    public static final String GET_STATUS_VALUE = "/menu/leaderboard/v1/get_status";
    public static final String GET_SUBBANKS_VALUE = "/pay/bank/{version}/get_sub_banks";
    public static final String GET_SUN_KITCHEN_V1_LIST_KEY = "get_sun_kitchen_v1_list";
    public static final String GET_SUN_KITCHEN_V1_LIST_VALUE = "/sun_kitchen/v1/list";
    public static final String GET_TASK_VALUE = "/billoptimization/{version}/get_task";
    public static final String GET_VIEW_VALUE = "/view/{version}/get_view";
    public static final String GRANT_REPORT_TICKET_VALUE = "/compositeauth/{version}/grant_report_ticket";
    public static final String GRANT_TICKET_VALUE = "/compositeauth/{version}/grant_ticket";
    public static final String KABAW_MONEY_RULE_LIST_VALUE = "/member/{version}/kabaw_money_rule_list";
    public static final String KIND_CARD_DETAIL_VALUE = "/member/{version}/kind_card_detail";
    public static final String KIND_CARD_EDIT_VALUE = "/member/{version}/kind_card_edit";
    public static final String KIND_CARD_LIST_VALUE = "/member/{version}/kind_card_list";
    public static final String KIND_CARD_SAVE_VALUE = "/member/{version}/kind_card_save";
    public static final String KIND_CARD_UPDATE_VALUE = "/member/{version}/kind_card_update";
    public static final String KIND_PAY_DETAIL_OPTION_CREDIT_SAVE_VALUE = "/kind_pay_detail_option/{version}/credit_save";
    public static final String KIND_PAY_DETAIL_OPTION_CREDIT_UPDATE_VALUE = "/kind_pay_detail_option/{version}/credit_update";
    public static final String KIND_PAY_DETAIL_OPTION_LIST_KIND_PAY_DETAIL_OPTION_VALUE = "/kind_pay_detail_option/{version}/list_kind_pay_detail_option";
    public static final String KIND_PAY_DETAIL_OPTION_REMOVE_KIND_PAY_DETAIL_OPTION_VALUE = "/kind_pay_detail_option/{version}/remove_kind_pay_detail_option";
    public static final String KIND_PAY_DETAIL_OPTION_SAVE_KIND_PAY_DETAIL_OPTION_VALUE = "/kind_pay_detail_option/{version}/save_kind_pay_detail_option";
    public static final String KIND_PAY_DETAIL_OPTION_UPDATE_KIND_PAY_DETAIL_OPTION_VALUE = "/kind_pay_detail_option/{version}/update_kind_pay_detail_option";
    public static final String KIND_PAY_LIST_KIND_PAY_VALUE = "/kind_pay/{version}/list_kind_pay";
    public static final String KIND_PAY_REMOVE_BATCH_VALUE = "/kind_pay/{version}/remove_batch";
    public static final String KIND_PAY_REMOVE_VOUCHER_VALUE = "/kind_pay/{version}/remove_voucher";
    public static final String KIND_PAY_SAVE_KIND_PAY_VALUE = "/kind_pay/{version}/save_kind_pay";
    public static final String KIND_PAY_SAVE_VOUCHER_VALUE = "/kind_pay/{version}/save_voucher";
    public static final String SWITCH_SHOP_VALUE = "/auth/{version}/switch_shop";
    public static final String SYS_MOBILE_LIST_DIC_SYS_ITEMS_VALUE = "/sys_mobile/{version}/list_dic_sys_items";
    public static final String TEST_VALUE = "/boss/{version}/test";
    public static final String TOTAL_BY_MONTH_VALUE = "/bill/{version}/get_payment_total_by_month";
    public static final String UNBIND_VALUE = "/permission/v1/unbind";
    public static final String UPDATE_ALIPAY_PAYMENT_VALUE = "/pay/alipay/{version}/update_alipay_payment";
    public static final String UPDATE_BLACK_LIST_STATUS_VALUE = "/member/{version}/update_black_list_status";
    public static final String UPDATE_CUSTOMER_VALUE = "/member/{version}/update_customer";
    public static final String UPDATE_MONEY_RULE_VALUE = "/member/{version}/update_money_rule";
    public static final String UPDATE_PRINT_VALUE = "/print/{version}/update_print";
    public static final String UPDATE_STATUS_VALUE = "/menu/leaderboard/v1/update_status";
    public static final String UPLOAD_PRINT_VALUE = "/print/{version}/upload_print";
    public static final String UPLOAD_VOICE_FILE_VALUE = "/voice_setting/v1/upload_voice_file";
    public static final String VERIFY_CODE_VALUE = "/permission/v1/verify_code";
    public static final String WAITER_LIST_FOR_SHOP_VALUE = "/feed/{version}/waiter_list_for_shop";
    public static final String WAITER_REPORT_FOR_SHOP_VALUE = "/feed/{version}/waiter_report_for_shop";
    public static final String WX_KIND_CARD_LIST_KEY = "wx_kind_card_list";
    public static final String WX_KIND_CARD_LIST_VALUE = "/wx_official_account/{version}/kind_card_list";
    public static final String WX_LIST_COUPON_PROMOTION_KEY = "wx_list_coupon_promotion";
    public static final String WX_LIST_COUPON_PROMOTION_VALUE = "/wx_official_account/{version}/list_coupon_promotion";
    public static final String WX_LIST_SALES_PROMOTION_KEY = "wx_list_sales_promotion";
    public static final String WX_LIST_SALES_PROMOTION_VALUE = "/wx_official_account/{version}/list_sales_promotion";
}
