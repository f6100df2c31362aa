/*
 * Builds the endpoint table of AbstractApiService, where each call pairs a short request key with
 * the backend target that key stands for. register takes a group constant (BOSS_API or
 * INTEGRAL_API), the key, and a target: either a literal path such as "/seat/{version}/add_seat"
 * or a path held in ApiServiceConstants, KoubeiApiServiceConstants or MemberApiConstants.
 * registerGateway takes a key and a dotted interface-plus-method name instead. Every key passed to
 * registerGateway is also given a path in initRegisterRest, so those keys exist in both forms. The
 * class keeps no state of its own; all entries go through inherited helpers, and two of its five
 * hooks add nothing.
 */
package elnolin.share.service.business;

/**
 * Subclass with no fields, constructors or helper methods; it only fills in the registration hooks
 * declared by AbstractApiService. register, registerGateway, BOSS_API and INTEGRAL_API all come
 * from the base class, so that class decides what happens on a repeated key, a null target or a
 * malformed path. When adding an endpoint, put the call in the hook whose group it fits and copy
 * the key spelling the client sends character for character. Nothing in this class compares keys
 * against callers or against each other, so a typo only shows up when the lookup fails at run
 * time.
 */
public class ApiServiceImpl extends AbstractApiService {

    /**
     * Registers the bulk of the table. Most calls use BOSS_API; INTEGRAL_API appears for card,
     * degree, member-tag, member-system and promo keys scattered through the list. The calls do
     * not depend on one another, so their order matters only if the base class treats a repeated
     * key specially. Several different keys here deliberately share one path; for example,
     * "promotion_share_click" and "promotion_share_succ" both go to
     * /privilege/v1/get_share_entity_info. Targets are either literal strings or
     * ApiServiceConstants fields, and the two styles are interleaved even inside one feature
     * group.
     */
    @Override
    protected void initRegisterRest() {
        ///初始化API  完成Rest模式和Gateway模式的统一
        register(BOSS_API, "query_app_upgrade_version", ApiServiceConstants.QUERY_APP_UPGRADE_VERSION_VALUE);
        // Everything from here to the short-message keys takes its path from ApiServiceConstants.
        // The URL text, including any version segment, therefore lives in that class and has to be
        // edited there. Only the lookup key is visible on these lines. Renaming a constant is safe
        // as long as this call is updated with it. Changing the key string instead breaks every
        // client that sends the old spelling, and nothing here reports the mismatch.
        register(BOSS_API, "get_shop_business_data", ApiServiceConstants.GET_SHOP_BUSINESS_DATA_VALUE);
        register(BOSS_API, "query_black_list", ApiServiceConstants.QUERY_BLACK_LIST_VALUE);
        register(BOSS_API, "update_black_list_status", ApiServiceConstants.UPDATE_BLACK_LIST_STATUS_VALUE);
        register(BOSS_API, "brand_shop_change", ApiServiceConstants.BRAND_SHOP_CHANGE_VALUE);
        register(BOSS_API, "brand_switch_shop", ApiServiceConstants.BRAND_SWITCH_SHOP_VALUE);
        register(BOSS_API, "switch_shop", ApiServiceConstants.SWITCH_SHOP_VALUE);
        register(BOSS_API, "start_work", ApiServiceConstants.START_WORK_VALUE);
        register(BOSS_API, "count", ApiServiceConstants.COUNT_VALUE);
        register(BOSS_API, "get_menu_count", ApiServiceConstants.GET_MENU_COUNT_VALUE);
        // These keys mix upper and lower case ("get_Status", "statistic_Or_Config",
        // "update_Status"). As Java strings they differ from their all-lower-case forms, so
        // "get_status" and "get_Status" are two separate keys here. Whether a lookup folds case is
        // decided in the base class, not here. Keep the capitalisation exactly as clients send it.
        register(BOSS_API, "get_Status", ApiServiceConstants.GET_STATUS_VALUE);
        register(BOSS_API, "statistic_Or_Config", ApiServiceConstants.STATISTIC_OR_CONFIG_VALUE);
        register(BOSS_API, "update_Status", ApiServiceConstants.UPDATE_STATUS_VALUE);
        register(BOSS_API, "total_by_month", ApiServiceConstants.TOTAL_BY_MONTH_VALUE);
        register(BOSS_API, "record_by_day", ApiServiceConstants.RECORD_BY_DAY_VALUE);
        // "get_Province" and "get_Cities" here differ only by one capital letter from
        // "get_province" and "get_cities" further down, yet they point at different targets. The
        // targets are ApiServiceConstants fields here and /pay/area/{version}/get_province and
        // /pay/area/{version}/get_cities there. Lower-casing these keys would put two
        // registrations on one string, and the outcome would then depend on how the base class
        // handles a repeat.
        register(BOSS_API, "get_Banks", ApiServiceConstants.GET_BANKS_VALUE);
        register(BOSS_API, "get_Province", ApiServiceConstants.GET_PROVINCE_VALUE);
        register(BOSS_API, "get_Cities", ApiServiceConstants.GET_CITIES_VALUE);
        register(BOSS_API, "get_SubBanks", ApiServiceConstants.GET_SUBBANKS_VALUE);
        register(BOSS_API, "get_send_history_page", ApiServiceConstants.GET_SEND_HISTORY_PAGE_VALUE);
        // The recharge keys come as a pair: "sms_pre_recharge" and "sms_recharge_confirm" are
        // registered separately, each with its own constant. A client therefore reaches each step
        // by a different key. Removing either one leaves the other reachable on its own.
        register(BOSS_API, "sms_pre_recharge", ApiServiceConstants.SMS_PRE_RECHARGE_VALUE);
        register(BOSS_API, "sms_recharge_confirm", ApiServiceConstants.SMS_RECHARGE_CONFIRM_VALUE);
        // The key text and the constant name need not match word for word: "batch_send_sms" is
        // tied to BATCHSENDSMS_VALUE only by this call. Searching the constants for the key
        // spelling will not find it. Search for the call instead.
        register(BOSS_API, "batch_send_sms", ApiServiceConstants.BATCHSENDSMS_VALUE);
        register(BOSS_API, "query_sms_template", ApiServiceConstants.QUERY_SMS_TEMPLATE_VALUE);
        register(BOSS_API, "accurate_template_list", ApiServiceConstants.ACCURATE_TEMPLATE_LIST_VALUE);
        register(BOSS_API, "query_customer_info", ApiServiceConstants.QUERY_CUSTOMER_INFO_VALUE);
        // First INTEGRAL_API entry in this method. Card deletion is filed under the integral group
        // while the customer queries around it use BOSS_API. Moving a key between the two groups
        // changes only the group argument; the path constant stays the same. What the group
        // changes is up to the base class.
        register(INTEGRAL_API, "del_card", ApiServiceConstants.DEL_CARD_VALUE);
        register(BOSS_API, "get_task", ApiServiceConstants.GET_TASK_VALUE);
        register(BOSS_API, "save_task", ApiServiceConstants.SAVE_TASK_VALUE);
        register(BOSS_API, "clear_task", ApiServiceConstants.CLEAR_TASK_VALUE);
        register(BOSS_API, "get_config", ApiServiceConstants.GET_CONFIG_VALUE);
        register(BOSS_API, "cashier_version", ApiServiceConstants.CASHIER_VERSION_VALUE);
        // "get_gift" is another integral-group key placed among BOSS_API neighbours. The group is
        // chosen per call, not per block of the file, so nearby lines are no guide: check the
        // first argument of each call before copying it for a new entry.
        register(INTEGRAL_API, "get_gift", ApiServiceConstants.GET_GIFT_VALUE);
        register(BOSS_API, "charge_card", ApiServiceConstants.CHARGE_CARD_VALUE);
        register(BOSS_API, "get_sms_num", ApiServiceConstants.GET_SMS_NUM_VALUE);

        // The blank line above does not start a new group. "reset_card_password" uses INTEGRAL_API
        // and the SMS and statistics keys after it use BOSS_API again. Keep the per-call group as
        // written when reordering lines.
        register(INTEGRAL_API, "reset_card_password", ApiServiceConstants.RESET_CARD_PASSWORD_VALUE);
        register(BOSS_API, "charge_notify_sms", ApiServiceConstants.CHARGE_NOTIFY_SMS_VALUE);
        register(BOSS_API, "get_sms_receiver", ApiServiceConstants.GET_SMS_RECIVER_VALUE);
        register(BOSS_API, "get_member_info_statistics_by_day", ApiServiceConstants.GET_MEMBER_INFO_STATISTICS_BY_DAY_VALUE);

        // Two statistics keys sit next to each other: one by date, one by month. Each has its own
        // constant, so both can be served at once. Dropping either line only removes that one key.
        register(BOSS_API, "get_member_statistics_by_date", ApiServiceConstants.GET_MEMBER_STATISTICS_BY_DATE_VALUE);
        register(BOSS_API, "get_member_statistics_month", ApiServiceConstants.GET_MEMBER_STATISTICS_MONTH_VALUE);

        register(BOSS_API, "get_member_info", ApiServiceConstants.GET_MEMBER_INFO_VALUE);
        // Degree entries alternate between groups. "degree_send", "degree_change" and
        // "apply_shop_for_degree" use INTEGRAL_API, while "get_degree_flow",
        // "query_give_degree_flowlist_for_page", "get_degree_statistics_daily" and
        // "query_apply_shop" use BOSS_API. Adding another degree key means choosing the group
        // deliberately rather than copying the previous line.
        register(INTEGRAL_API, "degree_send", ApiServiceConstants.DEGREE_SEND_VALUE);
        register(BOSS_API, "get_degree_flow", ApiServiceConstants.GET_DEGREE_FLOW_VALUE);
        register(BOSS_API, "query_give_degree_flowlist_for_page", ApiServiceConstants.QUERY_GIVE_DEGREE_FLOWLIST_VALUE);
        register(INTEGRAL_API, "degree_change", ApiServiceConstants.DEGREE_CHANGE_VALUE);
        register(BOSS_API, "get_degree_statistics_daily", ApiServiceConstants.GET_DEGREE_STATISTIC_VALUE);
        register(INTEGRAL_API, "apply_shop_for_degree", ApiServiceConstants.APPLY_SHOP_FOR_DEGREE_VALUE);
        register(BOSS_API, "query_apply_shop", ApiServiceConstants.QUERY_APPLY_SHOP_VALUE);
        register(BOSS_API, "get_member_order_record_by_member", ApiServiceConstants.GET_MEMBER_ORDER_RECORD_BY_MEMBER_VALUE);
        register(BOSS_API, "query_customer_card", ApiServiceConstants.QUERY_CUSTOMER_CARD_VALUE);
        // "restore_card" and, a few lines on, "cancel_charge_card" are INTEGRAL_API entries mixed
        // into a block that is otherwise BOSS_API. They follow the same pattern as "del_card" and
        // "reset_card_password" above.
        register(INTEGRAL_API, "restore_card", ApiServiceConstants.RESTORE_CARD_VALUE);
        register(BOSS_API, "king_card_list", ApiServiceConstants.KIND_CARD_LIST_VALUE);
        register(BOSS_API, "kind_card_detail", ApiServiceConstants.KIND_CARD_DETAIL_VALUE);
        register(BOSS_API, "kind_card_save", ApiServiceConstants.KIND_CARD_SAVE_VALUE);
        register(BOSS_API, "king_card_update", ApiServiceConstants.KIND_CARD_UPDATE_VALUE);
        register(BOSS_API, "get_money_flow", ApiServiceConstants.GET_MONEY_FLOW_VALUE);
        register(INTEGRAL_API, "cancel_charge_card", ApiServiceConstants.CANCEL_CHARGE_CARD_VALUE);
        register(BOSS_API, "get_member_summary_stat", ApiServiceConstants.GET_MEMBER_SUMMARY_STAT_VALUE);

        // From the entity-config keys on, constant-backed entries start to mix with literal paths.
        // A literal path is visible in full on its own line. A constant-backed one has to be
        // looked up in ApiServiceConstants before its URL is known.
        register(BOSS_API, "batch_get_entity_config", ApiServiceConstants.BATCH_GET_ENTITY_CONFIG_VALUE);
        register(BOSS_API, "batch_set_entity_config", ApiServiceConstants.BATCH_SET_ENTITY_CONFIG_VALUE);
        register(BOSS_API, "get_short_url", ApiServiceConstants.GET_SHORT_URL_VALUE);
        register(BOSS_API, "batch_send_qrcode", ApiServiceConstants.BATCH_SEND_QRCODE_VALUE);
        register(BOSS_API, "list_coupon_promotion", ApiServiceConstants.LIST_COUPON_PROMOTION_VALUE);
        register(BOSS_API, "save_coupon_promotion", ApiServiceConstants.SAVE_COUPON_PROMOTION_VALUE);
        register(BOSS_API, "delete_coupon_promotion", ApiServiceConstants.DELETE_COUPON_PROMOTION_VALUE);
        // First literal path in the method. It hard-codes the v1 segment, so it stays on v1
        // whatever fills the {version} placeholder used by later paths. That placeholder is left
        // in the text on those lines; what replaces it is decided outside this class.
        register(BOSS_API, "get_share_url", "/promotion/v1/get_share_url");
        // Two keys, one target: "promotion_share_click" and "promotion_share_succ" both resolve to
        // /privilege/v1/get_share_entity_info. The path alone cannot tell the two actions apart,
        // so any difference between them has to travel in the request itself. Editing one of these
        // two lines does not affect the other.
        register(BOSS_API, "promotion_share_click", "/privilege/v1/get_share_entity_info");
        register(BOSS_API, "promotion_share_succ", "/privilege/v1/get_share_entity_info");
        register(BOSS_API, "list_sales_promotion", ApiServiceConstants.LIST_SALES_PROMOTION_VALUE);
        register(BOSS_API, "save_sales_promotion", ApiServiceConstants.SAVE_SALES_PROMOTION_VALUE);

        register(BOSS_API, "publish_hongbao", ApiServiceConstants.PUBLISH_HONGBAO_VALUE);
        register(BOSS_API, "update_customer", ApiServiceConstants.UPDATE_CUSTOMER_VALUE);
        // "save_card" joins the other card keys under INTEGRAL_API. The print and customer-list
        // keys around it stay on BOSS_API.
        register(INTEGRAL_API, "save_card", ApiServiceConstants.SAVE_CARD_VALUE);
        register(BOSS_API, "upload_print", ApiServiceConstants.UPLOAD_PRINT_VALUE);
        register(BOSS_API, "update_print", ApiServiceConstants.UPDATE_PRINT_VALUE);
        register(BOSS_API, "delete_print_by_id", ApiServiceConstants.DELETE_PRINT_BY_ID_VALUE);
        register(BOSS_API, "query_customer_list", ApiServiceConstants.QUERY_CUSTOMER_LIST_VALUE);

        // "query_customer_register_id_by_card_id" and "query_customer_base_info" have camel-case
        // twins further down: "queryCustomerRegisterIdByCardId" and "queryCustomerBaseInfo". The
        // twins use different constants (for example QUERY_CUSTOMER_BASE_INFO_BOSS_VALUE here
        // versus QUERY_CUSTOMER_BASE_INFO_VALUE there), so the two spellings are separate entries
        // rather than aliases.
        register(BOSS_API, "query_customer_register_id_by_card_id", ApiServiceConstants.QUERY_CUSTOMER_REGISTER_ID_BY_CARD_ID_VALUE);
        register(BOSS_API, "query_customer_base_info", ApiServiceConstants.QUERY_CUSTOMER_BASE_INFO_BOSS_VALUE);
        // First path with the {version} placeholder. The same key "active_code" is registered
        // again through registerGateway in initRegisterIntegral with a service-method name. The
        // key therefore has both a REST path and a gateway target, and both lines must be kept in
        // step when renaming it.
        register(BOSS_API, "active_code", "/activation/{version}/active_code");
        register(BOSS_API, "list_discount_template", ApiServiceConstants.LIST_DISCOUNT_TEMPLATE_VALUE);
        register(BOSS_API, "save_discount_template", ApiServiceConstants.SAVE_DISCOUNT_TEMPLATE_VALUE);
        register(BOSS_API, "delete_discount_template", ApiServiceConstants.DELETE_DISCOUNT_TEMPLATE_VALUE);

        //支付宝支付相关API
        register(BOSS_API, "get_alipay_payment", ApiServiceConstants.GET_ALIPAY_PAYMENT_VALUE);
        register(BOSS_API, "update_alipay_payment", ApiServiceConstants.UPDATE_ALIPAY_PAYMENT_VALUE);

        // The discount-template list, save and delete keys above take their paths from constants.
        // "query_discount_template" is spelled out literally with {version}, so its URL can be
        // read here directly.
        register(BOSS_API, "query_discount_template", "/promotion/{version}/query_discount_template");

        // This key carries a leading slash ("/get_publish_plates") while the other menu_publish
        // keys do not. The slash is part of the string, so "get_publish_plates" without it is a
        // different key.
        register(BOSS_API, "/get_publish_plates", "/menu_publish/{version}/get_publish_plates");
        register(BOSS_API, "get_publish_info", "/menu_publish/{version}/get_publish_info");
        register(BOSS_API, "cancel_publish", "/menu_publish/{version}/cancel_publish");
        register(BOSS_API, "test_publish", "/menu_publish/{version}/test_publish");
        register(BOSS_API, "lish_publish_history", "/menu_publish/{version}/list_publish_history");
        register(BOSS_API, "publish_to_shop", "/menu_publish/{version}/publish_to_shop");
        register(BOSS_API, "retry_publish_to_shop", "/menu_publish/{version}/retry_publish_to_shop");

        // Key names and path segments diverge in this group. "add_unit" goes to
        // /menu/{version}/save_unit and "edit_unit" goes to /menu/{version}/update_unit, while
        // "query_unit" and "remove_unit" match their segments. Searching the backend for
        // "add_unit" will not find the endpoint; search for the path's last segment instead.
        register(BOSS_API, "query_unit", "/menu/{version}/query_unit");
        register(BOSS_API, "remove_unit", "/menu/{version}/remove_unit");
        register(BOSS_API, "add_unit", "/menu/{version}/save_unit");
        register(BOSS_API, "edit_unit", "/menu/{version}/update_unit");

        ///多媒体语音API  Rest模式 调用多媒体

        register(BOSS_API, "upload_voice_file", ApiServiceConstants.UPLOAD_VOICE_FILE_VALUE);
        // Voice-file keys come in single and chain forms ("upload_voice_file" /
        // "chain_upload_voice_file"), each with its own constant. Adding a single-shop key in this
        // group usually means adding the chain counterpart as well if chain clients need it.
        register(BOSS_API, "reset_voice_file", ApiServiceConstants.RESET_VOICE_FILE_VALUE);
        register(BOSS_API, "chain_upload_voice_file", ApiServiceConstants.CHAIN_UPLOAD_VOICE_FILE_VALUE);
        register(BOSS_API, "chain_reset_voice_file", ApiServiceConstants.CHAIN_RESET_VOICE_FILE_VALUE);

        ////// 营业详情
        register(BOSS_API, ApiServiceConstants.LIST_MONTHS_DETAIL_KEY, ApiServiceConstants.LIST_MONTH_DETAIL_VALUE);
        // In this pair both the key and the path are constants. Neither the lookup name nor the
        // URL appears on the line, and both must be read from ApiServiceConstants before the entry
        // can be matched to a client call.
        register(BOSS_API, ApiServiceConstants.LIST_DAYS_DETAIL_KEY, ApiServiceConstants.LIST_DAYS_DETAIL_VALUE);

        /////微信账号对接（微信公众号对接）
        register(BOSS_API, "query_msg_push_setting", "/wx_official_account/{version}/query_msg_push_setting");//查询消息推送对接配置
        // This path is the only kind_pay_detail_option entry with {version}. The other
        // kind-pay-detail keys later in the method take their paths from constants.
        register(BOSS_API, "sort_kind_pay_detail_option", "/kind_pay_detail_option/{version}/sort_kind_pay_detail_option");//批量更新kindpaydetailoption

        //通天塔编辑器

        register(BOSS_API, "list_all_shop_template", "/shop_template/{version}/list_all_shop_template");// 获取所有模板供选择
        // Template entries share the /shop_template/{version}/ prefix. The template-function keys
        // registered much further down use the same prefix, so these are not the only entries for
        // that service.
        register(BOSS_API, "update_shop_template", "/shop_template/{version}/update_shop_template");// 更新实体和模板间的关联
        register(BOSS_API, "find_print_template", "/shop_template/{version}/find_print_template");

        // Two unrelated settings sit together: print parameters go to /config_set/ and the logo
        // update goes to /shop_info/. Each is independent of the template keys above.
        register(BOSS_API, "save_print_para", "/config_set/{version}/save_print_para");
        register(BOSS_API, "update_shop_logo", "/shop_info/{version}/update_shop_logo");

        //数据字典 rest
        register(BOSS_API, "list_dic_item", "/dic_item/{version}/list_dic_item");
        // The dictionary keys keep key and path segment identical, for example "sort_dic_item" to
        // /dic_item/{version}/sort_dic_item. The matching remove key,
        // "dic_item_remove_dic_item_key", is registered much further down with a different naming
        // style.
        register(BOSS_API, "sort_dic_item", "/dic_item/{version}/sort_dic_item");
        register(BOSS_API, "save_dic_item", "/dic_item/{version}/save_dic_item");

        ///做账
        register(BOSS_API, "list_tail_deal", "/tail_deal/{version}/list_tail_deal");///查询账单尾数
        // "zero_deal_list_zero_deal_key" points at /zero_deal/{version}/list_zero_deal, the same
        // path that "list_zero_deal" gets a few lines later. Both keys stay valid, and changing
        // the path on one line does not change the other.
        register(BOSS_API, "zero_deal_list_zero_deal_key", "/zero_deal/{version}/list_zero_deal");
        // The key "config_set_save_key" maps to the bare "/config_set/{version}/save". Other
        // config_set entries end in longer segments such as "list" or "save_print_para", so this
        // one is easy to confuse with them.
        register(BOSS_API, "config_set_save_key", "/config_set/{version}/save");
        // The tail-deal keys match their path segments one to one: list_tail_deal, save_tail_deal
        // and remove_tail_deal all sit under /tail_deal/{version}/.
        register(BOSS_API, "save_tail_deal", "/tail_deal/{version}/save_tail_deal");///保存账单尾数
        register(BOSS_API, "remove_tail_deal", "/tail_deal/{version}/remove_tail_deal");///删除账单尾数

        //营销方案
        register(BOSS_API, "sort_discount_plan", "/discount_plan/{version}/sort_discount_plan");
        // Discount-plan keys are split by blank lines, but all five share
        // /discount_plan/{version}/ and map name for name. "edit_discount_plan" and
        // "update_discount_plan" are separate endpoints, not aliases.
        register(BOSS_API, "edit_discount_plan", "/discount_plan/{version}/edit_discount_plan");

        register(BOSS_API, "save_discount_plan", "/discount_plan/{version}/save_discount_plan");
        register(BOSS_API, "update_discount_plan", "/discount_plan/{version}/update_discount_plan");
        // The constant-backed "discount_plan_list_discount_plan_key" further down is the list
        // entry for this group. Only the write, sort and edit operations are registered here.
        register(BOSS_API, "remove_discount_plan", "/discount_plan/{version}/remove_discount_plan");

        //////特殊操作原因
        register(BOSS_API, "list_special_reason", "/special_reason/{version}/list_special_reason");

        //////获得打印列表
        register(BOSS_API, "print_list", "/print_paras/{version}/list");

        //抹零
        register(BOSS_API, "list_zero_deal", "/zero_deal/{version}/list_zero_deal");

        //通用配置
        register(BOSS_API, "config_param_list", "/config_set/{version}/list");

        //新票据打印
        register(BOSS_API, "get_ticket_print_setting", "/config_set/{version}/get_ticket_print_setting");
        // Ticket-print settings reuse the /config_set/{version}/ prefix. The key "delete_ip" has
        // no prefix of its own, so its name alone does not show that it belongs to this group.
        register(BOSS_API, "save_ticket_print_setting", "/config_set/{version}/save_ticket_print_setting");
        register(BOSS_API, "delete_ip", "/config_set/{version}/delete_ip");

        //同步损益
        register(BOSS_API, "list_default_4_syms", "/config_set/{version}/list_default_4_syms");

        //异业  --Rest
        register(BOSS_API, "list_img", "/kind_card/{version}/list_img");
        // Special-tag keys follow update/save/del naming with matching path segments. "list_img",
        // just above, is a kind_card path and not part of this group.
        register(BOSS_API, "update_special_tag", "/special_tag/{version}/update_special_tag");
        register(BOSS_API, "save_special_tag", "/special_tag/{version}/save_special_tag");
        register(BOSS_API, "del_special_tag", "/special_tag/{version}/del_special_tag");

        ////配置---微信营销配置
        register(BOSS_API, "query_authorized_official_accounts", "/wx_official_account/{version}/query_authorized_official_account");
        // "image_upload" uses /boss/{version}/image_upload. A later key, "upload_image_file",
        // targets /boss/v1/image_upload, the same endpoint with the version pinned to v1. They are
        // two separate entries.
        register(BOSS_API, "image_upload", "/boss/{version}/image_upload");//图片上传接口
        register(BOSS_API, "delete_official_accounts_qrcode", "/wx_official_account/{version}/delete_official_accounts_qrcode");
        register(BOSS_API, "save_official_accounts_qrcode", "/wx_official_account/{version}/save_official_accounts_qrcode");
        // Leading slash again: "/query_official_accounts_qrcode" differs from the neighbouring
        // save and delete keys, which have none. A lookup has to use the slashed spelling to reach
        // this entry.
        register(BOSS_API, "/query_official_accounts_qrcode", "/wx_official_account/{version}/query_official_accounts_qrcode");

        ////usercenter
        register(BOSS_API, "function_collection", "/homepage/{version}/function_collection");//个人主页头部功能收藏
        // The user-center keys that start here all target /wx_official_account/ paths except
        // "function_collection", which goes to /homepage/.
        register(BOSS_API, "query_wx_authorized_shops", "/wx_official_account/{version}/query_wx_authorized_shops");//获取授权门店列表
        register(BOSS_API, "reload_official_accounts_qrcode", "/wx_official_account/{version}/reload_official_accounts_qrcode");//重新生成公众号二维码

        //// 微信订阅配置 rest
        register(BOSS_API, "config_query", "/wx_subscribe_Config/{version}/config_query");
        // The path segment "wx_subscribe_Config" contains a capital letter. It is copied into the
        // target as written, so any case-sensitive handling downstream sees it with that capital.
        register(BOSS_API, "config_save", "/wx_subscribe_Config/{version}/config_save");

        register(BOSS_API, "update_msg_push_setting", "/wx_official_account/{version}/update_msg_push_setting");////更新消息推送对接配置

        // Separate query for account info. It shares the /wx_official_account/{version}/ prefix
        // with dozens of other keys, so in this method the prefix alone says little about which
        // feature a key serves.
        register(BOSS_API, "query_wx_account_info", "/wx_official_account/{version}/query_wx_account_info");

        register(BOSS_API, "wxpay_traders", "/wx_official_account/{version}/wxpay_traders");

        // The authorisation-QR and authorised-shop update keys map to paths of the same name. The
        // group continues a few lines later with the refund keys.
        register(BOSS_API, "to_authorized_qr_code_url", "/wx_official_account/{version}/to_authorized_qr_code_url");//初始化授权数据
        register(BOSS_API, "update_wx_authorized_shops", "/wx_official_account/{version}/update_wx_authorized_shops");/////更新授权门店对接列表

        // Refund keys map name for name to their segments under the same prefix.
        // "wx_save_refund_detail", registered later, also reaches a refund path,
        // /wx_official_account/{version}/save_refund_detail.
        register(BOSS_API, "apply_wx_refund", "/wx_official_account/{version}/apply_wx_refund");//同意退款
        register(BOSS_API, "refund_accept_invitation", "/wx_official_account/{version}/refund_accept_invitation");//拒绝邀请
        ///微信推送
        register(BOSS_API, "query_keywords_rule_list", "/wx_official_account/{version}/query_keywords_rule_list");//查询关键字回复规则
        // Keyword-rule save and delete pair with the query key above. All three use identical key
        // and segment text.
        register(BOSS_API, "save_keywords_rule", "/wx_official_account/{version}/save_keywords_rule");//保存关键字回复规则
        register(BOSS_API, "delete_keywords_rule", "/wx_official_account/{version}/delete_keywords_rule");//删除关键字回复规则

        //////1.菜单，单店*/
        //////1.1.获取菜单列表及自定义节*/
        register(BOSS_API, "get_menus", "/multiple_menu/{version}/get_menus");
        // Single-shop and chain menu keys differ only in the service prefix. "get_menus" goes to
        // /multiple_menu/{version}/get_menus and "get_chain_menus" goes to
        // /chain_menu/{version}/get_menus, with the same final segment. The word "chain" sits in
        // different places in the keys ("get_chain_menus", "chain_get_menu",
        // "add_chain_item_menus"), so look at the path rather than the key to tell which service
        // an entry uses.
        register(BOSS_API, "get_chain_menus", "/chain_menu/{version}/get_menus");
        //////1.2.获取单个菜单及自定义节点详情*/
        register(BOSS_API, "get_menu", "/multiple_menu/{version}/get_menu");
        register(BOSS_API, "chain_get_menu", "/chain_menu/{version}/get_menu");

        // These chain operations have no multiple_menu twin on the next line. "add_menu" and
        // "update_menu" for multiple_menu appear a few entries later, and "del_menu" near the end
        // of this group.
        register(BOSS_API, "chain_add_menu", "/chain_menu/{version}/add_menu");
        register(BOSS_API, "chain_update_menu", "/chain_menu/{version}/update_menu");
        register(BOSS_API, "chain_del_menu", "/chain_menu/{version}/del_menu");

        //////1.3.获取可选菜单列表*/
        register(BOSS_API, "get_selectable_menus", "/multiple_menu/{version}/get_selectable_menus");
        // Chain version of the selectable-menu query, same final segment "get_selectable_menus"
        // under /chain_menu/.
        register(BOSS_API, "chain_get_selectable_menus", "/chain_menu/{version}/get_selectable_menus");

        //////1.4.获取外卖菜单*/
        register(BOSS_API, "get_takeout_types", "/multiple_menu/{version}/get_takeout_types");
        //////1.5.添加菜单及其节点*/
        register(BOSS_API, "add_item_menus", "/multiple_menu/{version}/add_item_menus");
        // "add_chain_item_menus" is the chain counterpart of "add_item_menus" on the line above.
        // Both end in add_item_menus and differ only in the service prefix.
        register(BOSS_API, "add_chain_item_menus", "/chain_menu/{version}/add_item_menus");
        //////1.6.添加菜单*/
        register(BOSS_API, "add_menu", "/multiple_menu/{version}/add_menu");
        //////1-7.更新菜单*/
        register(BOSS_API, "update_menu", "/multiple_menu/{version}/update_menu");

        //////2.节点（没有节点组的节点）, 单店*/
        /////2.1.批量获取节点*/
        register(BOSS_API, "get_menu_items", "/multiple_menu/{version}/get_menu_items");
        // Batch item fetch in chain form. The key puts "chain" in the middle
        // ("get_chain_menu_items"), unlike "chain_get_menu" above.
        register(BOSS_API, "get_chain_menu_items", "/chain_menu/{version}/get_menu_items");
        //////2.2.获取可选节点列表*/
        register(BOSS_API, "/get_selectable_items", "/multiple_menu/{version}/get_selectable_items");
        register(BOSS_API, "/chain_get_selectable_items", "/chain_menu/{version}/get_selectable_items");

        //////2.3.添加节点列表*/
        register(BOSS_API, "add_menu_items", "/multiple_menu/{version}/add_menu_items");
        // Chain form of adding items, again with "chain" inserted mid-key. The path ends in
        // add_menu_items just like the single-shop line above.
        register(BOSS_API, "add_chain_menu_items", "/chain_menu/{version}/add_menu_items");
        //////2.4.获取节点详情*/
        register(BOSS_API, "get_menu_item", "/multiple_menu/{version}/get_menu_item");
        register(BOSS_API, "get_chain_menu_item", "/chain_menu/{version}/get_menu_item");

        //////2.5.更新节点*/
        register(BOSS_API, "update_menu_item", "/multiple_menu/{version}/update_menu_item");
        // Chain item update. The key text differs from the other chain keys in spelling, but the
        // path /chain_menu/{version}/update_menu_item follows the same pattern as the single-shop
        // line above.
        register(BOSS_API, "update_chian_menu_item", "/chain_menu/{version}/update_menu_item");
        //////2.6.删除节点*/
        register(BOSS_API, "del_menu_item", "/multiple_menu/{version}/del_menu_item");
        // Chain item deletion pairs with "del_menu_item" above. The path segment del_menu_item is
        // shared.
        register(BOSS_API, "del_chain_menu_item", "/chain_menu/{version}/del_menu_item");

        //////3.组合节点组及其节点, 单店*/
        ///////3.1 删除节点组下所有节点
        register(BOSS_API, "del_menu_items", "/multiple_menu/{version}/del_menu_items");
        // Chain removal of all items in a group, pairing with "del_menu_items". Only these two
        // plus the status update and "del_menu" below make up the group-level operations.
        register(BOSS_API, "del_chain_menu_items", "/chain_menu/{version}/del_menu_items");

        ///////3.2 更新状态
        register(BOSS_API, "update_menu_status", "/multiple_menu/{version}/update_menu_status");
        ///////3.1 删除节点组
        register(BOSS_API, "del_menu", "/multiple_menu/{version}/del_menu");

        //小程序相关接口
        register(BOSS_API, "get_state", "/mini_program/{version}/get_state");
        // Mini-program keys all map name for name to /mini_program/{version}/ segments. Later
        // entries for the same service, such as "get_base_info" and the related-account keys, pin
        // v1 instead of using {version}.
        register(BOSS_API, "bind_invite_code", "/mini_program/{version}/bind_invite_code");
        register(BOSS_API, "save_program_setting", "/mini_program/{version}/save_program_setting");
        register(BOSS_API, "get_program_setting", "/mini_program/{version}/get_program_setting");
        register(BOSS_API, "re_submit", "/mini_program/{version}/re_submit");
        register(BOSS_API, "get_shops", "/mini_program/{version}/get_shops");
        register(BOSS_API, "get_wechat_store_synchronize_record_list", "/mini_program/{version}/get_wechat_store_synchronize_record_list");
        register(BOSS_API, "save_wechat_store_synchronize_record", "/mini_program/{version}/save_wechat_store_synchronize_record");
        register(BOSS_API, "get_mini_program_qr_code_url", "/mini_program/{version}/get_mini_program_qr_code_url");
        register(BOSS_API, "get_wechat_auth_url", "/mini_program/{version}/get_wechat_auth_url");

        //大B少B解绑
        register(BOSS_API, "cancel_shop_bind", "/shop_bind/v1/cancel_shop_bind");
        // Shop-bind paths hard-code v1, unlike the {version} paths around them. The batch key
        // "cancel_queue_bind" just below also stays on v1.
        register(BOSS_API, "is_cancel_shop_bind", "/shop_bind/v1/is_cancel_shop_bind");

        //大B少B批量解绑
        register(BOSS_API, "cancel_queue_bind", "/shop_bind/v1/cancel_queue_bind");

        //获取服务费
        register(BOSS_API, "get_fee_plans", "/setting/fee_plan/v1/get_fee_plans");
        // Fee-plan keys are longer than their segments. For example, "get_fee_areas" goes to
        // /setting/fee_plan/v1/get_areas and "remove_addition_fee" to /setting/fee_plan/v1/remove.
        // The key name is the only place where "fee" or "addition" appears, so backend logs will
        // show the short segment.
        register(BOSS_API, "get_fee_areas", "/setting/fee_plan/v1/get_areas");
        register(BOSS_API, "remove_addition_fee", "/setting/fee_plan/v1/remove");
        register(BOSS_API, "save_addition_fee", "/setting/fee_plan/v1/save");
        register(BOSS_API, "update_addition_fee", "/setting/fee_plan/v1/update");

        //获取品牌信息
        register(BOSS_API, "get_brand_by_id", "/shop/organization/v1/get_brand");
        // Brand and plate editing all sit under /shop/organization/v1/. "get_brand_by_id" is the
        // one whose key is longer than its segment, get_brand.
        register(BOSS_API, "update_brand", "/shop/organization/v1/update_brand");
        register(BOSS_API, "save_plate", "/shop/organization/v1/save_plate");
        register(BOSS_API, "update_plate", "/shop/organization/v1/update_plate");
        register(BOSS_API, "remove_plate", "/shop/organization/v1/remove_plate");
        //外卖绑定解绑
        register(BOSS_API, "get_take_out_urls", "/takeout/v1/get_take_out_urls");
        // Takeout binding mixes versions inside one group. The URL-list and unbind keys pin v1,
        // while "bind_take_out_qrcode" uses {version}. Only the bind path varies with whatever
        // fills the placeholder.
        register(BOSS_API, "unbind_take_out_qrcode", "/takeout/v1/unbind_take_out_qrcode");
        register(BOSS_API, "bind_take_out_qrcode", "/takeout/{version}/bind_take_out_qrcode");


        //集成首页新增数据统计板块接口
        register(BOSS_API, "turnover_compare", "/shop/statistics/{version}/turnover_compare");

        // Homepage search keys share /homepage/{version}/ with the recommendation keys just below
        // and with "function_collection" and "home_business_center" elsewhere.
        register(BOSS_API, "search_function", "/homepage/{version}/search_function");
        register(BOSS_API, "list_function_search", "/homepage/{version}/list_function_search");

        //首页推荐使用
        register(BOSS_API, "get_composite_biz_info", "/homepage/{version}/get_composite_biz_info");
        register(BOSS_API, "get_permission_info", "/homepage/{version}/get_permission_info");


        ///智能档口 -- menu-service

        register(BOSS_API, "intelligence_get_menus", "/intelligence/{version}/get_menus");
        // The intelligence keys start here. The first two prefix "intelligence_" onto keys whose
        // segments are just get_menus and get_labels, which keeps them distinct from the menu
        // service's "get_menus". The rest of the group uses bare segment names.
        register(BOSS_API, "intelligence_get_labels", "/intelligence/{version}/get_labels");
        register(BOSS_API, "get_empty_labels", "/intelligence/{version}/get_empty_labels");
        register(BOSS_API, "save_or_update_menu_label", "/intelligence/{version}/save_or_update_menu_label");
        register(BOSS_API, "save_plan_config", "/intelligence/{version}/save_plan_config");
        register(BOSS_API, "save_label_configs", "/intelligence/{version}/save_label_configs");

        //贴单配置
        register(BOSS_API, "save_entity_config", "/intelligence/{version}/save_entity_config");
        // Entity-config keys for the same /intelligence/ service continue here, followed by get
        // and reset pairs for plan and label configs.
        register(BOSS_API, "query_all_configs", "/intelligence/{version}/query_all_configs");

        register(BOSS_API, "get_plan_config", "/intelligence/{version}/get_plan_config");
        register(BOSS_API, "get_label_configs", "/intelligence/{version}/get_label_configs");

        // Reset operations mirror the get and save operations above: "reset_plan_config" pairs
        // with "get_plan_config" and "save_plan_config", and likewise for label configs.
        register(BOSS_API, "reset_plan_config", "/intelligence/{version}/reset_plan_config");
        register(BOSS_API, "reset_label_configs", "/intelligence/{version}/reset_label_configs");

        register(BOSS_API, "query_unlabeled_menu_count", "/intelligence/{version}/query_unlabeled_menu_count");

        //收银点餐相关

        register(BOSS_API, "get_kind_menu_print_settings", "/cash/{version}/get_kind_menu_print_settings");
        // Kind-menu print settings: get and add under /cash/{version}/. There is no update or
        // delete key here.
        register(BOSS_API, "add_kind_menu_print_settings", "/cash/{version}/add_kind_menu_print_settings");

        //营销相关
        register(BOSS_API, "picture_list", "/advertisement/{version}/picture_list");
        // The advertisement group mixes versions. "picture_list" uses {version}, while save and
        // delete pin v1. The chain delete path carries an extra "chain" segment:
        // /advertisement/chain/v1/delete_picture.
        register(BOSS_API, "save_picture", "/advertisement/v1/save_picture");
        register(BOSS_API, "delete_picture", "/advertisement/v1/delete_picture");
        register(BOSS_API, "delete_chain_picture", "/advertisement/chain/v1/delete_picture");
        //获取广播信息
        register(BOSS_API, "get_voice_setting", "/voice_setting/v1/get_voice_setting");
        // Voice and broadcast settings all pin v1. The chain versions registered below add
        // "/chain/" after "voice_setting".
        register(BOSS_API, "update_voice_setting", "/voice_setting/v1/update_voice_setting");
        register(BOSS_API, "get_broadcast_setting", "/voice_setting/v1/get_broadcast_setting");
        register(BOSS_API, "update_broadcast_setting", "/voice_setting/v1/update_broadcast_setting");


        //连锁版营销相关

        register(BOSS_API, "chain_save_picture", "/advertisement/chain/v1/save_picture");//图片保存
        // Chain advertisement entries keep the v1 pin and the extra "chain" path segment.
        // "chain_update_text" and "chain_query_text" have single-shop counterparts, "update_text"
        // and "query_text", under /advertisement/{version}/ much further down.
        register(BOSS_API, "chain_picture_list", "/advertisement/chain/v1/picture_list");//获取图片列表
        register(BOSS_API, "chain_update_text", "/advertisement/chain/v1/update_text");//视频配置
        register(BOSS_API, "chain_query_text", "/advertisement/chain/v1/query_text");


        //同步广播设置
        register(BOSS_API, "chain_get_broadcast_setting", "/voice_setting/chain/v1/get_broadcast_setting");//获取广播设置
        // Chain broadcast and voice settings pair one for one with the single-shop keys above.
        // Each key is the single-shop key with "chain_" in front.
        register(BOSS_API, "chain_update_broadcast_setting", "/voice_setting/chain/v1/update_broadcast_setting");//更新广播设置
        register(BOSS_API, "chain_get_voice_setting", "/voice_setting/chain/v1/get_voice_setting");//获取播报配置
        register(BOSS_API, "chain_update_voice_setting", "/voice_setting/chain/v1/update_voice_setting");//更新播报配置


        //大屏
        register(BOSS_API, "chain_screen_save_plan", "/advertisement/chain/v1/save_plan");//保存方案
        // Screen-plan keys carry "chain_screen_" in the key but land on /advertisement/chain/v1/
        // paths. The delete key uses a different prefix ("chain_advertisement_delete_plan_info")
        // for the same service.
        register(BOSS_API, "chain_screen_update_plan", "/advertisement/chain/v1/update_plan");//编辑方案

        register(BOSS_API, "chain_screen_get_plan_info", "/advertisement/chain/v1/get_plan_info");//获取方案详细信息

        register(BOSS_API, "chain_advertisement_delete_plan_info", "/advertisement/chain/v1/delete_plan");//删除方案

        // Plan listing for the screen group completes the save, update, info and delete set above.
        register(BOSS_API, "chain_screen_list_plans", "/advertisement/chain/v1/list_plans");

        //播报设置
        register(BOSS_API, "chain_voice_save_plan", "/voice_setting/chain/v1/save_plan");//保存方案
        // Voice-plan keys mirror the screen-plan keys one for one, but under
        // /voice_setting/chain/v1/. Each key pair differs only in "screen" versus "voice".
        register(BOSS_API, "chain_voice_update_plan", "/voice_setting/chain/v1/update_plan");//编辑方案


        register(BOSS_API, "chain_voice_delete_plan_info", "/voice_setting/chain/v1/delete_plan");//删除方案

        // The detail and list keys finish the voice-plan set, matching
        // "chain_screen_get_plan_info" and "chain_screen_list_plans".
        register(BOSS_API, "chain_voice_get_plan_info", "/voice_setting/chain/v1/get_plan_info");//获取方案详细信息
        register(BOSS_API, "chain_voice_list_plans", "/voice_setting/chain/v1/list_plans");

        //同步
        register(BOSS_API, "task_check_shop_list", "/chain/{version}/task_check_shop_list");//获取所有支持同步的门店
        // Sync checks under /chain/{version}/. The shop-list and shop-menu-list keys are related
        // but independent entries.
        register(BOSS_API, "task_check_shop_menu_list", "/chain/{version}/task_check_shop_menu_list");//获取所有支持同步的门店菜品清单

        // Audio upload takes its path from ApiServiceConstants, unlike the literal /chain/ paths
        // just above.
        register(BOSS_API, "audio_upload", ApiServiceConstants.AUDIO_UPLOAD_VALUE);
        /////////表单

        register(BOSS_API, "list_time_arrange", ApiServiceConstants.LIST_TIME_ARRANGE_VALUE);
        // Time-arrangement keys are constant-backed, so their list, remove and save URLs are all
        // defined elsewhere.
        register(BOSS_API, "remove_time_arrange", ApiServiceConstants.REMOVE_TIME_ARRANGE_VALUE);
        register(BOSS_API, "save_time_arrange", ApiServiceConstants.SAVE_TIME_ARRANGE_VALUE);


        /////手机营业
        register(BOSS_API, "list", ApiServiceConstants.LIST_VALUE);

        // "list" and "save" are the most generic keys in the table. Any other feature that wants
        // those words needs a longer key, which is why most later entries carry a feature prefix
        // such as "pantry_save_key".
        register(BOSS_API, "save", ApiServiceConstants.SAVE_VALUE);

        /////显示设置
        register(BOSS_API, "get_view", ApiServiceConstants.GET_VIEW_VALUE);

        /////菜单设置菜品分类

        register(BOSS_API, "get_all_menus", ApiServiceConstants.GET_ALL_MENUS_VALUE);
        ////批量保存默认时菜单设置

        register(BOSS_API, "save_menus", ApiServiceConstants.SAVE_MENUS_VALUE);

        //删除指定菜单分类
        register(BOSS_API, "delete_menu", ApiServiceConstants.DELETE_MENU_VALUE);

        //修改菜品开关（列入/取消销量排行）
        register(BOSS_API, "modify_switch", ApiServiceConstants.MODIFY_SWITCH_VALUE);

        //获取月天及支付名称与图片
        register(BOSS_API, "list_month_days", ApiServiceConstants.LIST_MONTH_DAYS_VALUE);

        //获取支付图片路径（根据kindpayName）
        register(BOSS_API, "get_kindpay_images", ApiServiceConstants.GET_KINDPAY_IMAGE_MAP_VALUE);

        //获取支付统计（柱状图页面）
        register(BOSS_API, "list_pay_statistics", ApiServiceConstants.LIST_PAY_STATISTICS_VALUE);

        //获取支付历史
        register(BOSS_API, "list_pay_history", ApiServiceConstants.LIST_PAY_HISTORY_VALUE);

        //获取流水详情
        register(BOSS_API, "get_order_detail", "/shop/statistics/{version}/get_order_detail");
        // Two shop-config keys are constant-backed. The order-detail key just above uses a literal
        // /shop/statistics/ path instead.
        register(BOSS_API, "get_shop_conf_by_entity_id", ApiServiceConstants.GET_SHOP_CONF_BY_ENTITY_ID_VALUE);
        register(BOSS_API, "set_auto_send_and_coupon", ApiServiceConstants.SET_AUTO_SEND_AND_COUPON_VALUE);

        // 获得指定人群版本内容
        register(BOSS_API, "query_force_menu_list", "/menu/{version}/query_force_menu_list");

        // 获得所有人群版本内容
        register(BOSS_API, "query_force_menu_all_list", "/menu/{version}/query_force_menu_all_list");

        // 保存新增的人群版本内容
        register(BOSS_API, "save_force_menu", "/menu/{version}/save_force_menu");

        // 删除指定的人群版本内容
        register(BOSS_API, "remove_force_menu", "/menu/{version}/remove_force_menu");


        //运营模式
        register(BOSS_API, "active_status", "/activation/{version}/entity_status");

        //审核
        register(BOSS_API, "get_shop_audit_info", "/shop/{version}/get_shop_audit_info");
        // Audit keys map name for name under /shop/{version}/, together with "get_shop_audit_info"
        // above.
        register(BOSS_API, "add_shop_audit", "/shop/{version}/add_shop_audit");
        register(BOSS_API, "get_shop_audit_status", "/shop/{version}/get_shop_audit_status");


        //桌贴还原
        register(BOSS_API, "get_seat_binding_qrcodes", "/qrcode/{version}/get_seat_binding_qrcodes");
        // In the QR-code group, key and segment do not always match. "deactive_qrcode" goes to
        // deactive_seat_qrcode and "reactive_qrcode" to reactive_seat_qrcode, while the bind and
        // unbind keys match their segments exactly.
        register(BOSS_API, "get_shop_binding_qrcodes", "/qrcode/{version}/get_shop_binding_qrcodes");
        register(BOSS_API, "deactive_qrcode", "/qrcode/{version}/deactive_seat_qrcode");
        register(BOSS_API, "reactive_qrcode", "/qrcode/{version}/reactive_seat_qrcode");
        register(BOSS_API, "unbind_seat_qrcode", "/qrcode/{version}/unbind_seat_qrcode");
        register(BOSS_API, "bind_seat_qrcode", "/qrcode/{version}/bind_seat_qrcode");
        register(BOSS_API, "bind_shop_qrcode", "/qrcode/{version}/bind_shop_qrcode");
        register(BOSS_API, "unbind_shop_qrcode", "/qrcode/{version}/unbind_shop_qrcode");


        // Area-seat listing sits under /seat/{version}/, like the area and seat management keys
        // below.
        register(BOSS_API, "list_area_seat", "/seat/{version}/list_area_seat");

        //微信公众号授权
        register(BOSS_API, "get_wechat_qrcode", "/qrcode/{version}/get_wechat_qrcode");
        // The keys for the other QR code kind keep "wechat" in both key and segment, so they do
        // not collide with the seat-QR keys above.
        register(BOSS_API, "reactive_wechat_seat_qrcode", "/qrcode/{version}/reactive_wechat_seat_qrcode");
        register(BOSS_API, "deactive_wechat_seat_qrcode", "/qrcode/{version}/deactive_wechat_seat_qrcode");
        register(BOSS_API, "check_wechat_binding", "/qrcode/{version}/check_wechat_binding");


        //设置座位二维码
        register(BOSS_API, "send_wechat_qrcode", "/seat/{version}/send_wechat_qrcode");

        //区域/分类管理
        register(BOSS_API, "list_area", "/seat/{version}/list_area");
        // Area management maps name for name under /seat/{version}/. "list_area" heads the group
        // on the line above.
        register(BOSS_API, "add_area", "/seat/{version}/add_area");
        register(BOSS_API, "update_area", "/seat/{version}/update_area");
        register(BOSS_API, "remove_area", "/seat/{version}/remove_area");
        register(BOSS_API, "sort_area", "/seat/{version}/sort_area");
        //桌位管理
        register(BOSS_API, "remove_seat", "/seat/{version}/remove_seat");
        // Seat management, including batch removal. The separate reserve-seat keys much further
        // down use /reserve_seat/ and different key names ("save_seat", "update_reserve_seat",
        // "remove_reserve_seat"), so they do not collide with these.
        register(BOSS_API, "add_seat", "/seat/{version}/add_seat");
        register(BOSS_API, "update_seat", "/seat/{version}/update_seat");
        register(BOSS_API, "sort_seat", "/seat/{version}/sort_seat");
        register(BOSS_API, "batch_remove_seat", "/seat/{version}/batch_remove_seat");

        //邮件发送桌贴
        register(BOSS_API, "mail_send_qrcode", "/seat/{version}/mail_send_qrcode");
        //微信公众号配置
        register(BOSS_API, "composite_info", "/wx_official_account/{version}/composite_info");
        // Official-account configuration keys mostly copy their segment names.
        // "wx_save_refund_detail", a few lines down, adds a prefix so that its key differs from
        // the plain segment save_refund_detail.
        register(BOSS_API, "wxpay_status", "/wx_official_account/{version}/wxpay_status");
        register(BOSS_API, "save_wxpay_trader_info", "/wx_official_account/{version}/save_wxpay_trader_info");
        register(BOSS_API, "mark_urgent", "/wx_official_account/{version}/mark_urgent");
        register(BOSS_API, "query_refund_detail", "/wx_official_account/{version}/query_refund_detail");
        register(BOSS_API, "wx_save_refund_detail", "/wx_official_account/{version}/save_refund_detail");
        register(BOSS_API, "query_auto_focus_detail", "/wx_official_account/{version}/query_auto_focus_detail");
        // The singular key here and the plural "query_authorized_official_accounts" registered
        // earlier point at the same path. Either spelling reaches the endpoint.
        register(BOSS_API, "query_authorized_official_account", "/wx_official_account/{version}/query_authorized_official_account");
        register(BOSS_API, "save_auto_focus_detail", "/wx_official_account/{version}/save_auto_focus_detail");
        register(BOSS_API, "get_wx_account_menu_info", "/wx_official_account/{version}/get_wx_account_menu_info");
        register(BOSS_API, "send_links", "/wx_official_account/{version}/send_links");
        // "send_links_to_email" pins v1 while every neighbour uses {version}. This entry will not
        // follow a change to whatever fills the placeholder.
        register(BOSS_API, "send_links_to_email", "/wx_official_account/v1/send_links_to_email");
        register(BOSS_API, "get_wx_account_menu_url", "/wx_official_account/{version}/get_wx_account_menu_url");
        register(BOSS_API, "init_wx_account_menu", "/wx_official_account/{version}/init_wx_account_menu");
        register(BOSS_API, "save_wx_account_menu", "/wx_official_account/{version}/save_wx_account_menu");

        // Account-to-shop binding and menu-option keys continue the
        // /wx_official_account/{version}/ group with matching segment names.
        register(BOSS_API, "wx_account_bind_shops", "/wx_official_account/{version}/wx_account_bind_shops");
        register(BOSS_API, "get_menu_options", "/wx_official_account/{version}/get_menu_options");
        register(BOSS_API, "wxpay_trader_save_shops", "/wx_official_account/{version}/wxpay_trader_save_shops");
        register(BOSS_API, "query_wxpay_trader_shops", "/wx_official_account/{version}/query_wxpay_trader_shops");
        register(BOSS_API, "query_url_detail", "/wx_official_account/{version}/query_url_detail");
        register(BOSS_API, "query_menu_url_detail", "/wx_official_account/{version}/query_menu_url_detail");

        ///电子夜报
        register(BOSS_API, "get_notification_object_options", "/wx_official_account/{version}/get_notification_object_options");
        // Notification and fans-report keys share the same prefix as the account keys. Only the
        // segment names separate these features.
        register(BOSS_API, "save_notification", "/wx_official_account/{version}/save_notification");
        register(BOSS_API, "query_fans_analyze_info", "/wx_official_account/{version}/query_fans_analyze_info");
        register(BOSS_API, "send_fans_report_mail", "/wx_official_account/{version}/send_fans_report_mail");
        //同步会员卡功能
        register(BOSS_API, "save_sync_card_switch", "/wx_official_account/{version}/save_sync_card_switch");
        // The card-sync switch keys come as save, delete and send-mail, alongside list, query and
        // synchronize. The coupon-sync keys below repeat the same six-key pattern with "coupon" in
        // place of "card".
        register(BOSS_API, "delete_sync_card_switch", "/wx_official_account/{version}/delete_sync_card_switch");
        register(BOSS_API, "send_mail_sync_card_switch", "/wx_official_account/{version}/send_mail_sync_card_switch");
        register(BOSS_API, "list_sync_kind_card", "/wx_official_account/{version}/list_sync_kind_card");
        register(BOSS_API, "query_cards", "/wx_official_account/{version}/query_cards");
        register(BOSS_API, "synchronize_card", "/wx_official_account/{version}/synchronize_card");
        //同步微信优惠券
        register(BOSS_API, "list_sync_coupon", "/wx_official_account/{version}/list_sync_coupon");
        // Coupon sync mirrors the card-sync set one for one, which makes it easy to check whether
        // an operation is missing from either side.
        register(BOSS_API, "query_coupons", "/wx_official_account/{version}/query_coupons");
        register(BOSS_API, "synchronize_coupon", "/wx_official_account/{version}/synchronize_coupon");
        register(BOSS_API, "save_sync_coupon_switch", "/wx_official_account/{version}/save_sync_coupon_switch");
        register(BOSS_API, "delete_sync_coupon_switch", "/wx_official_account/{version}/delete_sync_coupon_switch");
        register(BOSS_API, "send_mail_sync_coupon_switch", "/wx_official_account/{version}/send_mail_sync_coupon_switch");
        //口碑发券提醒
        register(BOSS_API, "auto_apply_list", "/wx_official_account/{version}/auto_apply_list");
        // Group switch inside one feature: "auto_apply_list" and "auto_apply_save" use BOSS_API,
        // but "get_list", "save_list" and "check_setting" use INTEGRAL_API even though their paths
        // are still /wx_official_account/ ones. The two operation_book keys after them are also
        // INTEGRAL_API.
        register(BOSS_API, "auto_apply_save", "/wx_official_account/{version}/auto_apply_save");
        register(INTEGRAL_API, "get_list", "/wx_official_account/{version}/get_list");
        register(INTEGRAL_API, "save_list", "/wx_official_account/{version}/save_list");
        register(INTEGRAL_API, "check_setting", "/wx_official_account/{version}/check_setting");
        // Subscribe-email keys use a different service prefix, /operation_book/, and stay in the
        // integral group like the three keys above.
        register(INTEGRAL_API, "save_subscribe_email", "/operation_book/{version}/save_subscribe_email");
        register(INTEGRAL_API, "get_subscribe_email", "/operation_book/{version}/get_subscribe_email");
        ///口碑核销卡券详情
        register(BOSS_API, "auto_apply_detail", "/wx_official_account/{version}/auto_apply_detail");
        // Detail and delete complete the auto-apply set started above. Both are BOSS_API again.
        register(BOSS_API, "auto_apply_delete", "/wx_official_account/{version}/auto_apply_delete");

        //自动回复
        register(BOSS_API, "auto_reply_fail", "/wx_official_account/{version}/auto_reply_fail");
        // Mailbox keys keep the mixed-case "sendToMailBox" spelling in both key and path segment.
        // Lower-casing either side would break the match with clients or the backend.
        register(BOSS_API, "auto_apply_sendToMailBox", "/wx_official_account/{version}/auto_apply_sendToMailBox");
        register(BOSS_API, "auto_apply_sendAllToMailBox", "/wx_official_account/{version}/auto_apply_sendAllToMailBox");
        register(BOSS_API, "auto_reply_save", "/wx_official_account/{version}/auto_reply_save");
        register(BOSS_API, "auto_reply_list", "/wx_official_account/{version}/auto_reply_list");
        //微信卡券详情
        register(BOSS_API, ApiServiceConstants.WX_KIND_CARD_LIST_KEY, ApiServiceConstants.WX_KIND_CARD_LIST_VALUE);
        // Card and promotion list keys here are constants on both sides, so the actual lookup
        // strings are defined in ApiServiceConstants, not visible in this method.
        register(BOSS_API, ApiServiceConstants.WX_LIST_COUPON_PROMOTION_KEY, ApiServiceConstants.WX_LIST_COUPON_PROMOTION_VALUE);
        register(BOSS_API, ApiServiceConstants.WX_LIST_SALES_PROMOTION_KEY, ApiServiceConstants.WX_LIST_SALES_PROMOTION_VALUE);
        //卡卷生效门槛
        register(BOSS_API, ApiServiceConstants.QUERY_KIND_CARD_MONEY_RULE_KEY, ApiServiceConstants.QUERY_KIND_CARD_MONEY_RULE_VALUE);
        ///通天塔相关
        register(BOSS_API, "plate_menu_get_plates_key", ApiServiceConstants.PLATE_MENU_GET_PLATES_VALUE);
        // These literal keys end in "_key" while their paths come from constants. The suffix is
        // part of the key, so "plate_menu_get_plates" without it would not match.
        register(BOSS_API, "plate_menu_get_plate_menus_key", ApiServiceConstants.PLATE_MENU_GET_PLATE_MENUS_VALUE);
        register(BOSS_API, "plate_menu_save_plate_menus_key", ApiServiceConstants.PLATE_MENU_SAVE_PLATE_MENUS_VALUE);


        // Menu price-plan entries use long "_key" literals built as service plus operation, e.g.
        // "menu_price_plan_save_menu_price_plan_key", with constant-backed paths.
        register(BOSS_API, "menu_price_plan_query_menu_price_plan_key", ApiServiceConstants.MENU_PRICE_PLAN_QUERY_MENU_PRICE_PLAN_VALUE);
        register(BOSS_API, "menu_price_plan_query_simple_menu_price_plan_key", ApiServiceConstants.MENU_PRICE_PLAN_QUERY_SIMPLE_MENU_PRICE_PLAN_VALUE);
        register(BOSS_API, "menu_price_plan_get_menu_price_plan_key", ApiServiceConstants.MENU_PRICE_PLAN_GET_MENU_PRICE_PLAN_VALUE);
        register(BOSS_API, "menu_price_plan_save_menu_price_plan_key", ApiServiceConstants.MENU_PRICE_PLAN_SAVE_MENU_PRICE_PLAN_VALUE);
        register(BOSS_API, "menu_price_plan_query_all_shop_key", ApiServiceConstants.MENU_PRICE_PLAN_QUERY_ALL_SHOP_VALUE);

        /////菜品价格方案相关
        register(BOSS_API, "menu_price_plan_save_menu_price_plan_shops_key", ApiServiceConstants.MENU_PRICE_PLAN_SAVE_MENU_PRICE_PLAN_SHOPS_VALUE);
        // Deleting a plan and deleting a plan's shop are two separate keys and constants, so
        // removing one line does not disable the other operation.
        register(BOSS_API, "menu_price_plan_delete_menu_price_plan_key", ApiServiceConstants.MENU_PRICE_PLAN_DELETE_MENU_PRICE_PLAN_VALUE);
        register(BOSS_API, "menu_price_plan_delete_menu_price_plan_shop_key", ApiServiceConstants.MENU_PRICE_PLAN_DELETE_MENU_PRICE_PLAN_SHOP_VALUE);

        /////连锁版管理范围
        register(BOSS_API, "chain_shop_power_query_current_user_plate_list_key", ApiServiceConstants.CHAIN_SHOP_POWER_QUERY_CURRENT_USER_PLATE_LIST_VALUE);
        // Chain shop-power keys follow the same "_key" naming. The matching get entry,
        // "chain_shop_power_get_chain_shop_power_key", is registered further down among the menu
        // keys.
        register(BOSS_API, "chain_shop_power_query_chain_shop_power_key", ApiServiceConstants.CHAIN_SHOP_POWER_QUERY_CHAIN_SHOP_POWER_VALUE);
        register(BOSS_API, "chain_shop_power_save_chain_shop_power_key", ApiServiceConstants.CHAIN_SHOP_POWER_SAVE_CHAIN_SHOP_POWER_VALUE);


        ///补充api接口
        register(BOSS_API, "shop_organization_query_branch_list", ApiServiceConstants.SHOP_ORGANIZATION_QUERY_BRANCH_LIST_VALUE);
        // The organization and employee keys drop the "_key" suffix used just above. Both styles
        // coexist, so check each key's spelling against the client rather than assuming a pattern.
        register(BOSS_API, "shop_organization_sort_branch_list", ApiServiceConstants.SHOP_ORGANIZATION_SORT_BRANCH_LIST_VALUE);
        register(BOSS_API, "shop_organization_query_branch_list_limit", ApiServiceConstants.SHOP_ORGANIZATION_QUERY_BRANCH_LIST_LIMIT_VALUE);
        register(BOSS_API, "shop_organization_query_shop_branch_list_limit", ApiServiceConstants.SHOP_ORGANIZATION_QUERY_SHOP_BRANCH_LIST_LIMIT_VALUE);

        register(BOSS_API, "shop_organization_create_user", ApiServiceConstants.SHOP_ORGANIZATION_CREATE_USER_VALUE);
        register(BOSS_API, "shop_organization_create_branch", ApiServiceConstants.SHOP_ORGANIZATION_CREATE_BRANCH_VALUE);
        register(BOSS_API, "shop_organization_query_branch_info", ApiServiceConstants.SHOP_ORGANIZATION_QUERY_BRANCH_INFO_VALUE);
        register(BOSS_API, "shop_organization_modify_branch", ApiServiceConstants.SHOP_ORGANIZATION_MODIFY_BRANCH_VALUE);
        register(BOSS_API, "shop_organization_check_branch", ApiServiceConstants.SHOP_ORGANIZATION_CHECK_BRANCH_VALUE);
        register(BOSS_API, "shop_organization_delete_branch", ApiServiceConstants.SHOP_ORGANIZATION_DELETE_BRANCH_VALUE);
        // Employee and role management keys, all constant-backed and all BOSS_API. The key prefix
        // shop_employee_ mirrors the constant prefix SHOP_EMPLOYEE_.
        register(BOSS_API, "shop_employee_query_employee_list", ApiServiceConstants.SHOP_EMPLOYEE_QUERY_EMPLOYEE_LIST_VALUE);
        register(BOSS_API, "shop_employee_query_chain_role_action_all_type", ApiServiceConstants.SHOP_EMPLOYEE_QUERY_CHAIN_ROLE_ACTION_ALL_TYPE_VALUE);
        register(BOSS_API, "shop_employee_save_chain_role_action", ApiServiceConstants.SHOP_EMPLOYEE_SAVE_CHAIN_ROLE_ACTION_VALUE);
        register(BOSS_API, "shop_employee_delete_chain_role_action", ApiServiceConstants.SHOP_EMPLOYEE_DELETE_CHAIN_ROLE_ACTION_VALUE);
        register(BOSS_API, "shop_employee_delete_role", ApiServiceConstants.SHOP_EMPLOYEE_DELETE_ROLE_VALUE);
        register(BOSS_API, "shop_employee_get_extra_action_list", ApiServiceConstants.SHOP_EMPLOYEE_GET_EXTRA_ACTION_VALUE);
        register(BOSS_API, "shop_employee_get_employee_user", ApiServiceConstants.SHOP_EMPLOYEE_GET_EMPLOYEE_USER_VALUE);
        register(BOSS_API, "shop_employee_create_employee", ApiServiceConstants.SHOP_EMPLOYEE_CREATE_EMPLOYEE_VALUE);

        // Saving an employee and changing a user's password are separate constants, so each can be
        // moved or renamed independently.
        register(BOSS_API, "shop_employee_save_employee", ApiServiceConstants.SHOP_EMPLOYEE_SAVE_EMPLOYEE_VALUE);
        register(BOSS_API, "shop_employee_change_user_psd", ApiServiceConstants.SHOP_EMPLOYEE_CHANGE_USER_PSD_VALUE);

        register(BOSS_API, "shop_employee_delete_employee", ApiServiceConstants.SHOP_EMPLOYEE_DELETE_EMPLOYEE_VALUE);
        register(BOSS_API, "shop_employee_create_role", ApiServiceConstants.SHOP_EMPLOYEE_CREATE_ROLE_VALUE);
        register(BOSS_API, "shop_employee_save_role", ApiServiceConstants.SHOP_EMPLOYEE_SAVE_ROLE_VALUE);
        // Manage-shop list queries: one scoped and one global. The global branch and plate
        // variants follow a few lines below.
        register(BOSS_API, "shop_organization_query_manage_shop_list", ApiServiceConstants.SHOP_ORGANIZATION_QUERY_MANAGE_SHOP_LIST_VALUE);
        register(BOSS_API, "shop_organization_query_global_manage_shop_list", ApiServiceConstants.SHOP_ORGANIZATION_QUERY_GLOBAL_MANAGE_SHOP_LIST_VALUE);

        // Saving an employee's shops, branches and plates uses three parallel keys. The
        // global-branch save key shares the shop_employee_ prefix even though the matching query
        // uses shop_organization_.
        register(BOSS_API, "shop_employee_save_employee_shop", ApiServiceConstants.SHOP_EMPLOYEE_SAVE_EMPLOYEE_SHOP_VALUE);
        register(BOSS_API, "shop_organization_query_global_manage_branch_list", ApiServiceConstants.SHOP_ORGANIZATION_QUERY_GLOBAL_MANAGE_BRANCH_LIST_VALUE);
        register(BOSS_API, "shop_employee_save_employee_branch", ApiServiceConstants.SHOP_EMPLOYEE_SAVE_EMPLOYEE_BRANCH_VALUE);
        register(BOSS_API, "shop_employee_save_global_manage_branch_list", ApiServiceConstants.SHOP_EMPLOYEE_SAVE_GLOBAL_MANAGE_BRANCH_VALUE);
        register(BOSS_API, "shop_organization_query_plate_list", ApiServiceConstants.SHOP_ORGANIZATION_QUERY_PLATE_LIST_VALUE);
        register(BOSS_API, "shop_employee_save_employee_plate", ApiServiceConstants.SHOP_EMPLOYEE_SAVE_EMPLOYEE_PLATE_VALUE);
        register(BOSS_API, "shop_employee_query_role_list", ApiServiceConstants.SHOP_EMPLOYEE_QUERY_ROLE_LIST_VALUE);
        // The batch plate and branch assignment keys and the shop-info read and modify keys close
        // the organization block. All four are constant-backed.
        register(BOSS_API, "shop_organization_batch_set_shop_plate", ApiServiceConstants.SHOP_ORGANIZATION_BATCH_SET_SHOP_PLATE_VALUE);
        register(BOSS_API, "shop_organization_batch_set_shop_branch", ApiServiceConstants.SHOP_ORGANIZATION_BATCH_SET_SHOP_BRANCH_VALUE);
        register(BOSS_API, "shop_organization_query_shop_info", ApiServiceConstants.SHOP_ORGANIZATION_QUERY_SHOP_INFO_VALUE);
        register(BOSS_API, "shop_organization_modify_shop_info", ApiServiceConstants.SHOP_ORGANIZATION_MODIFY_SHOP_INFO_VALUE);


        ///菜品相关
        register(BOSS_API, "menu_menu_list_menu_key", ApiServiceConstants.MENU_MENU_LIST_MENU_VALUE);
        // Menu-spec lookup, constant-backed. It carries the "_key" suffix like the menu list key
        // above it.
        register(BOSS_API, "query_menu_with_spec_key", ApiServiceConstants.QUERY_MENU_WITH_SPEC_VALUE);///获取菜品规格


        // The chain shop-power get key sits here, apart from its save and query siblings
        // registered earlier. Group placement in this file does not reflect service grouping.
        register(BOSS_API, "chain_shop_power_get_chain_shop_power_key", ApiServiceConstants.CHAIN_SHOP_POWER_GET_CHAIN_SHOP_POWER_VALUE);
        register(BOSS_API, "menu_menu_list_all_menu_sample_key", ApiServiceConstants.MENU_MENU_LIST_ALL_MENU_SAMPLE_VALUE);


        // 零售 商品
        register(BOSS_API, "retail_menu_list", ApiServiceConstants.RETAIL_MENU_LIST_VALUE);
        // Retail keys drop the "menu_" prefix used by the surrounding menu entries. Their
        // constants start with RETAIL_.
        register(BOSS_API, "retail_item_list", ApiServiceConstants.RETAIL_MENU_ITEM_VALUE);
        register(BOSS_API, "retail_batch_op", ApiServiceConstants.RETAIL_BATCH_OP_VALUE);


        // Batch menu operations, all constant-backed with "_key" keys. Several key names omit
        // "batch" even though their constants include it; "menu_menu_update_is_self_key" maps to
        // MENU_MENU_BATCH_UPDATE_IS_SELF_VALUE, for example.
        register(BOSS_API, "menu_menu_batch_remove_menu_key", ApiServiceConstants.MENU_MENU_BATCH_REMOVE_MENU_VALUE);
        register(BOSS_API, "menu_menu_batch_change_kind_menu_key", ApiServiceConstants.MENU_MENU_BATCH_CHANGE_KIND_MENU_VALUE);
        register(BOSS_API, "menu_menu_update_is_self_key", ApiServiceConstants.MENU_MENU_BATCH_UPDATE_IS_SELF_VALUE);
        register(BOSS_API, "menu_menu_change_ratio_key", ApiServiceConstants.MENU_MENU_BATCH_CHANGE_RATIO_VALUE);
        register(BOSS_API, "menu_menu_batch_update_is_give_key", ApiServiceConstants.MENU_MENU_BATCH_UPDATE_IS_GIVE_VALUE);
        register(BOSS_API, "menu_menu_list_menu_detail_info_key", ApiServiceConstants.MENU_MENU_LIST_MENU_DETAIL_INFO_VALUE);
        register(BOSS_API, "menu_menu_save_menu_key", ApiServiceConstants.MENU_MENU_SAVE_MENU_VALUE);
        register(BOSS_API, "menu_update_is_takeout_key", ApiServiceConstants.MENU_MENU_UPDATE_IS_TAKEOUT_VALUE);
        register(BOSS_API, "menu_menu_save_or_update_menu_key", ApiServiceConstants.MENU_MENU_SAVE_OR_UPDATE_MENU_VALUE);
        register(BOSS_API, "menu_menu_remove_menu_key", ApiServiceConstants.MENU_MENU_REMOVE_MENU_VALUE);
        register(BOSS_API, "menu_menu_save_menu_img_key", ApiServiceConstants.MENU_MENU_SAVE_MENU_IMG_VALUE);
        register(BOSS_API, "menu_menu_delete_menu_img_key", ApiServiceConstants.MENU_MENU_DELETE_MENU_IMG_VALUE);

        // Literal and constant paths alternate inside this block. The spec-detail update and
        // remove keys and three make keys spell their /specDetail/ and /make/ paths out here,
        // while their list and save siblings take constants.
        register(BOSS_API, "menu_specdetail_update_menu_spec_detail_key", "/specDetail/{version}/update_menu_spec_detail");
        register(BOSS_API, "menu_specdetail_remove_menu_spec_detail_key", "/specDetail/{version}/remove_menu_spec_detail");
        register(BOSS_API, "menu_make_save_menu_make_list_key", ApiServiceConstants.MENU_MAKE_SAVE_MENU_MAKE_LIST_VALUE);
        register(BOSS_API, "menu_make_update_menu_make_key", "/make/{version}/update_menu_make");
        register(BOSS_API, "menu_make_sort_menu_make_key", "/make/{version}/sort_menu_make");
        register(BOSS_API, "menu_make_remove_menu_make_key", "/make/{version}/remove_menu_make");
        register(BOSS_API, "menu_specdetail_save_menu_spec_detail_list_key", ApiServiceConstants.MENU_SPECDETAIL_SAVE_MENU_SPEC_DETAIL_LIST_VALUE);
        register(BOSS_API, "menu_specdetail_query_menu_spec_detail_list_key", ApiServiceConstants.MENU_SPECDETAIL_QUERY_MENU_SPEC_DETAIL_LIST_VALUE);
        register(BOSS_API, "menu_make_query_menu_make_list_key", ApiServiceConstants.MENU_MAKE_QUERY_MENU_MAKE_LIST_VALUE);
        // "get_item_menus" and "chain_get_item_menus" are the constant-backed counterparts of the
        // literal "add_item_menus" entries earlier. They reach separate single-shop and chain
        // constants.
        register(BOSS_API, "get_item_menus", ApiServiceConstants.MENU_MULTI_GET_ITEM_MENUS_VALUE);
        register(BOSS_API, "chain_get_item_menus", ApiServiceConstants.CHAIN_MENU_MULTI_GET_ITEM_MENUS_VALUE);
        register(BOSS_API, "menu_menu_list_suit_menu_img_key", ApiServiceConstants.MENU_MENU_LIST_SUIT_MENU_IMG_VALUE);
        register(BOSS_API, "menu_menu_update_menu_key", ApiServiceConstants.MENU_MENU_UPDATE_MENU_VALUE);
        ///规格相关
        register(BOSS_API, "menu_specdetail_list_spec_detail_key", ApiServiceConstants.MENU_SPECDETAIL_LIST_SPEC_DETAIL_VALUE);
        // Spec-detail CRUD, all constant-backed. The sort entry's key differs from its constant
        // name, so check the constant when looking for the sort path.
        register(BOSS_API, "menu_specdetail_save_spec_detail_key", ApiServiceConstants.MENU_SPECDETAIL_SAVE_SPEC_DETAIL_VALUE);
        register(BOSS_API, "menu_specdetail_update_spec_detail_key", ApiServiceConstants.MENU_SPECDETAIL_UPDATE_SPEC_DETAIL_VALUE);
        register(BOSS_API, "menu_specdetail_remove_spec_detail_key", ApiServiceConstants.MENU_SPECDETAIL_REMOVE_SPEC_DETAIL_VALUE);
        register(BOSS_API, "menu_specdetail_spec_detail_key", ApiServiceConstants.MENU_SPECDETAIL_SORT_SPEC_DETAIL_VALUE);
        /////做法类别相关
        register(BOSS_API, "menu_make_list_make_key", ApiServiceConstants.MENU_MAKE_LIST_MAKE_KEY_VALUE);
        // Make-category keys use MENU_MAKE_ constants. They are separate from the menu-level make
        // keys above, which carry "menu_make_...menu_make" in their names.
        register(BOSS_API, "menu_make_save_make_key", ApiServiceConstants.MENU_MAKE_SAVE_MAKE_VALUE);
        register(BOSS_API, "menu_make_remove_make_key", ApiServiceConstants.MENU_MAKE_REMOVE_MAKE_VALUE);
        register(BOSS_API, "menu_make_sort_make_key", ApiServiceConstants.MENU_MAKE_SORT_MAKE_VALUE);
        /////餐牌相关
        register(BOSS_API, "menu_kind_menu_list_kind_menu_key", ApiServiceConstants.MENU_KIND_MENU_LIST_KIND_MENU_VALUE);
        // Kind-menu keys include an "old" sort variant next to the regular sort key. Both are
        // registered and both stay reachable.
        register(BOSS_API, "menu_kind_menu_list_kind_menu_for_types_key", ApiServiceConstants.MENU_KIND_MENU_LIST_KIND_MENU_FOR_TYPES_VALUE);
        register(BOSS_API, "menu_kind_menu_list_kind_menu_detail_key", ApiServiceConstants.MENU_KIND_MENU_LIST_KIND_MENU_DETAILE_VALUE);
        register(BOSS_API, "menu_kind_menu_save_kind_menu_key", ApiServiceConstants.MENU_KIND_MENU_SAVE_KIND_MENU_VALUE);
        register(BOSS_API, "menu_kind_menu_update_kind_menu_key", ApiServiceConstants.MENU_KIND_MENU_UPDATE_KIND_MENU_VALUE);
        register(BOSS_API, "menu_kind_menu_remove_kind_menu_key", ApiServiceConstants.MENU_KIND_MENU_REMOVE_KIND_MENU_VALUE);
        register(BOSS_API, "menu_kind_menu_sort_kind_menu_key", ApiServiceConstants.MENU_KIND_MENU_SORT_KIND_MENU_VALUE);
        register(BOSS_API, "menu_kind_menu_old_sort_kind_menu_key", ApiServiceConstants.MENU_KIND_MENU_OLD_SORT_KIND_MENU_VALUE);

        ///附加小项和口味小项的关联
        register(BOSS_API, "menu_addition_save_kind_menu_addition_list_key", ApiServiceConstants.MENU_ADDITION_SAVE_KIND_MENU_ADDITION_LIST_VALUE);
        // Addition and taste link keys come in save-list and remove pairs, one of each per kind.
        register(BOSS_API, "menu_taste_save_kind_menu_taste_list_key", ApiServiceConstants.MENU_TASTE_SAVE_KIND_MENU_TASTE_LIST_VALUE);
        register(BOSS_API, "menu_taste_remove_kind_menu_taste_key", ApiServiceConstants.MENU_TASTE_REMOVE_KIND_MENU_TASTE_VALUE);
        register(BOSS_API, "menu_addition_remove_kind_menu_addition_key", ApiServiceConstants.MENU_ADDITION_REMOVE_KIND_MENU_ADDITION_VALUE);

        // Menu sorting, constant-backed. Its key follows the "menu_menu_" pattern of the batch
        // keys above.
        register(BOSS_API, "menu_menu_sort_menu_key", ApiServiceConstants.MENU_MENU_SORT_MENU_VALUE);///菜品排序

        ////口味相关
        register(BOSS_API, "menu_taste_list_kind_and_taste_key", ApiServiceConstants.MENU_TASTE_LIST_KIND_AND_TASTE_VALUE);
        // Taste keys cover both kind-level and item-level save, remove and sort.
        // "menu_taste_list_kind_and_taste_key" returns the combined list.
        register(BOSS_API, "menu_taste_save_kind_taste_key", ApiServiceConstants.MENU_TASTE_SAVE_KIND_TASTE_VALUE);
        register(BOSS_API, "menu_taste_update_kind_taste_key", ApiServiceConstants.MENU_TASTE_UPDATE_KIND_TASTE_VALUE);
        register(BOSS_API, "menu_taste_remove_kind_taste_key", ApiServiceConstants.MENU_TASTE_REMOVE_KIND_TASTE_VALUE);
        register(BOSS_API, "menu_taste_sort_kind_taste_key", ApiServiceConstants.MENU_TASTE_SORT_KIND_TASTE_VALUE);
        register(BOSS_API, "menu_taste_save_taste_key", ApiServiceConstants.MENU_TASTE_SAVE_TASTE_VALUE);
        register(BOSS_API, "menu_taste_remove_taste_key", ApiServiceConstants.MENU_TASTE_REMOVE_TASTE_VALUE);
        register(BOSS_API, "menu_taste_sort_taste_key", ApiServiceConstants.MENU_TASTE_SORT_TASTE_VALUE);
        ////////附加小项相关
        register(BOSS_API, "menu_addition_list_kind_and_addition_key", ApiServiceConstants.MENU_ADDITION_LIST_KIND_AND_ADDITION_VALUE);
        // Addition keys mirror the taste keys. The update key maps to
        // MENU_ADDITION_EDIT_ADDITION_VALUE, so the constant uses "EDIT" where the key says
        // "update".
        register(BOSS_API, "menu_addition_save_kind_addition_key", ApiServiceConstants.MENU_ADDITION_SAVE_KIND_ADDITION_VALUE);
        register(BOSS_API, "menu_addition_update_kind_addition_key", ApiServiceConstants.MENU_ADDITION_UPDATE_KIND_ADDITION_VALUE);
        register(BOSS_API, "menu_addition_remove_kind_addition_key", ApiServiceConstants.MENU_ADDITION_REMOVE_KIND_ADDITION_VALUE);
        register(BOSS_API, "menu_addition_save_addition_key", ApiServiceConstants.MENU_ADDITION_SAVE_ADDITION_VALUE);
        register(BOSS_API, "menu_addition_update_addition_key", ApiServiceConstants.MENU_ADDITION_EDIT_ADDITION_VALUE);
        register(BOSS_API, "menu_addition_remove_addition_key", ApiServiceConstants.MENU_ADDITION_REMOVE_ADDITION_VALUE);

        ///签单查询
        register(BOSS_API, "sign_bill_no_pay_list_single_key", ApiServiceConstants.SIGN_BILL_NO_PAY_LIST_SINGLE_VALUE);
        // Sign-bill query keys are constant-backed. "sign_bill_no_opt_no_pays_key" maps to
        // SIGN_BILL_QUERY_OPT_NO_PAYS_VALUE, so the constant has "QUERY" where the key does not.
        register(BOSS_API, "sign_bill_no_pay_list_key", ApiServiceConstants.SIGN_BILL_NO_PAY_LIST_VALUE);
        register(BOSS_API, "sign_bill_no_opt_no_pays_key", ApiServiceConstants.SIGN_BILL_QUERY_OPT_NO_PAYS_VALUE);
        register(BOSS_API, "sign_bill_save_bill_key", ApiServiceConstants.SIGN_BILL_SAVE_BILL_VALUE);
        register(BOSS_API, "sign_bill_proceessed_bill_list_key", ApiServiceConstants.SIGN_BILL_PROCESSED_BILL_LIST_VALUE);
        register(BOSS_API, "sign_bill_processed_bill_detail_key", ApiServiceConstants.SIGN_BILL_PROCESSED_BILL_DETAIL_VALUE);
        register(BOSS_API, "sign_bill_remove_key", ApiServiceConstants.SIGN_BILL_REMOVE_VALUE);

        ///系统字典项
        register(BOSS_API, "sys_mobile_list_dic_sys_items_key", ApiServiceConstants.SYS_MOBILE_LIST_DIC_SYS_ITEMS_VALUE);

        ///以收费功能
        register(BOSS_API, "module_charge_list_schemes_key", "/module_charge/{version}/list_schemes");
        // Module-charge keys are built as "module_charge_" plus the segment plus "_key"; for
        // example, "module_charge_open_key" goes to /module_charge/{version}/open. The later
        // module_charge entries for the mall flow drop this prefix, e.g. "confirm_pay".
        register(BOSS_API, "module_charge_get_scheme_by_function_key", "/module_charge/{version}/get_scheme_by_function");
        register(BOSS_API, "module_charge_query_open_confirm_message_key", "/module_charge/{version}/query_open_confirm_message");
        register(BOSS_API, "module_charge_alipay_package_key", "/module_charge/{version}/alipay_package");
        register(BOSS_API, "module_charge_alipay_recharge_key", "/module_charge/{version}/alipay_recharge");
        register(BOSS_API, "module_charge_query_recharge_situation_key", "/module_charge/{version}/query_recharge_situation");
        register(BOSS_API, "module_charge_query_recharge_card_key", "/module_charge/{version}/query_recharge_card");
        register(BOSS_API, "module_charge_card_recharge_key", "/module_charge/{version}/card_recharge");
        register(BOSS_API, "module_charge_open_stop_schemes_key", "/module_charge/{version}/open_stop_schemes");
        register(BOSS_API, "module_charge_open_key", "/module_charge/{version}/open");
        register(BOSS_API, "module_charge_unsubscribe_key", "/module_charge/{version}/unsubscribe");
        register(BOSS_API, "module_charge_cancel_unsubscribe_key", "/module_charge/{version}/cancel_unsubscribe");
        // Trade records close the first module_charge set. More keys under the same prefix are
        // registered near the end of this method.
        register(BOSS_API, "module_charge_trade_record_key", "/module_charge/{version}/trade_record");

        /////------套餐相关------
        register(BOSS_API, "suitmenu_get_suit_menus_key", ApiServiceConstants.SUITMENU_GET_SUIT_MENUS_VALUE);
        // Suit-menu keys are constant-backed and follow save, update, remove and sort for details
        // and changes. Note the update constant SUITMENU_UPDATE__SUIT_MENU_VALUE has a double
        // underscore; the key must be paired with it exactly as written.
        register(BOSS_API, "suitmenu_get_suit_menu_key", ApiServiceConstants.SUITMENU_GET_SUIT_MENU_VALUE);
        register(BOSS_API, "suitmenu_get_suit_menu_info_key", ApiServiceConstants.SUITMENU_GET_SUIT_MENU_INFO_VALUE);
        register(BOSS_API, "suitmenu_save_suit_menu_key", ApiServiceConstants.SUITMENU_SAVE_SUIT_MENU_VALUE);
        register(BOSS_API, "suitmenu_update_suit_menu_key", ApiServiceConstants.SUITMENU_UPDATE__SUIT_MENU_VALUE);
        register(BOSS_API, "suitmenu_save_suit_menu_info_key", ApiServiceConstants.SUITMENU_SAVE_SUIT_MENU_INFO_VALUE);
        register(BOSS_API, "suitmenu_remove_suit_menu_change_key", ApiServiceConstants.SUITMENU_REMOVE_SUIT_MENU_CHANGE_VALUE);
        register(BOSS_API, "suitmenu_save_suit_menu_detail_key", ApiServiceConstants.SUITMENU_SAVE_SUIT_MENU_DETAIL_VALUE);
        register(BOSS_API, "suitmenu_update_suit_menu_detail_key", ApiServiceConstants.SUITMENU_UPDATE_SUIT_MENU_DETAIL_VALUE);
        register(BOSS_API, "suitmenu_remove_suit_menu_detail_key", ApiServiceConstants.SUITMENU_REMOVE_SUIT_MENU_DETAIL_VALUE);
        register(BOSS_API, "suitmenu_save_suit_menu_change_key", ApiServiceConstants.SUITMENU_SAVE_SUIT_MENU_CHANGE_VALUE);
        register(BOSS_API, "suitmenu_sort_suit_menu_detail_key", ApiServiceConstants.SUITMENU_SORT_SUIT_MENU_DETAIL_VALUE);
        register(BOSS_API, "suitmenu_sort_suit_menu_change_key", ApiServiceConstants.SUITMENU_SORT_SUIT_MENU_CHANGE_VALUE);
        register(BOSS_API, "suitmenu_get_suit_menu_prop_key", ApiServiceConstants.SUITMENU_GET_SUIT_MENU_PROP_VALUE);
        register(BOSS_API, "suitmenu_get_default_suit_menu_prop_key", ApiServiceConstants.SUITMENU_GET_DEFAULT_SUIT_MENU_PROP_VALUE);
        register(BOSS_API, "suitmenu_update_suit_menu_prop_key", ApiServiceConstants.SUITMENU_UPDATE_SUIT_MENU_PROP_VALUE);
        // The suit spec-detail list uses a MENU_SPECDETAIL_ constant while sitting in the
        // suit-menu block, so searching SUITMENU_ constants will not find it.
        register(BOSS_API, "menu_specdetail_list_suit_spec_detail_key", ApiServiceConstants.MENU_SPECDETAIL_LIST_SUIT_SPEC_DETAIL_VALUE);
        /////会员相关
        register(BOSS_API, "member_get_kind_card_key", ApiServiceConstants.MEMBER_GET_KIND_CARD_VALUE);
        // Member keys split by group: the kind-card and SMS keys are BOSS_API, while the two
        // degree-gift keys below are INTEGRAL_API.
        register(BOSS_API, "member_send_card_notify_sms_key", ApiServiceConstants.MEMBER_SEND_CARD_NOTIFY_SMS_VALUE);
        register(INTEGRAL_API, "member_get_degree_gift_key", ApiServiceConstants.MEMBER_GET_DEGREE_GIFT_VALUE);
        register(INTEGRAL_API, "member_degree_gift_key", ApiServiceConstants.MEMBER_DEGREE_GIFT_VALUE);


        ///菜品时段相关
        register(BOSS_API, "menutime_get_all_menu_time_key", ApiServiceConstants.MENUTIME_GET_ALL_MENU_TIME_VALUE);
        // The create key maps to MENUTIME_SAVE_MENU_TIME_VALUE, so "create" in the key corresponds
        // to "SAVE" in the constant. The other time keys match their constants word for word.
        register(BOSS_API, "menutime_create_menu_time_key", ApiServiceConstants.MENUTIME_SAVE_MENU_TIME_VALUE);
        register(BOSS_API, "menutime_update_menu_time_key", ApiServiceConstants.MENUTIME_UPDATE_MENU_TIME_VALUE);
        register(BOSS_API, "menutime_delete_menu_time_key", ApiServiceConstants.MENUTIME_DELETE_MENU_TIME_VALUE);
        register(BOSS_API, "menutime_save_menu_time_price_list_key", ApiServiceConstants.MENUTIME_SAVE_MENU_TIME_PRICE_LIST_VALUE);
        register(BOSS_API, "menutime_save_menu_time_price_key", ApiServiceConstants.MENUTIME_SAVE_MENU_TIME_PRICE_VALUE);
        register(BOSS_API, "menutime_delete_menu_time_price_key", ApiServiceConstants.MENUTIME_DELETE_MENU_TIME_PRICE_VALUE);


        ///打印机相关
        register(BOSS_API, "pantry_list_key", "/pantry/{version}/list");
        // Pantry keys are "pantry_" plus the segment plus "_key". One exception:
        // "pantry_function_code_key" goes to /pantry/{version}/query_paper_module. The
        // backup-printer keys reuse the pantry_ prefix but target /backup_printer/.
        register(BOSS_API, "pantry_save_key", "/pantry/{version}/save");
        register(BOSS_API, "pantry_update_key", "/pantry/{version}/update");
        register(BOSS_API, "pantry_remove_key", "/pantry/{version}/remove");
        register(BOSS_API, "pantry_list_detail_key", "/pantry/{version}/list_detail");
        register(BOSS_API, "pantry_function_code_key", "/pantry/{version}/query_paper_module");
        register(BOSS_API, "pantry_list_end_kind_key", "/pantry/{version}/list_end_kind");
        register(BOSS_API, "pantry_save_kind_key", "/pantry/{version}/save_kind");
        register(BOSS_API, "pantry_save_menu_key", "/pantry/{version}/save_menu");
        register(BOSS_API, "pantry_remove_menu_or_kind_key", "/pantry/{version}/remove_menu_or_kind");
        register(BOSS_API, "pantry_save_area_key", "/pantry/{version}/save_area");
        register(BOSS_API, "pantry_remove_area_key", "/pantry/{version}/remove_area");
        // The backup-printer list, save, update and remove keys share the "pantry_backup_printer_"
        // prefix, but their paths sit under a separate service, /backup_printer/{version}/.
        register(BOSS_API, "pantry_backup_printer_list_key", "/backup_printer/{version}/list");
        register(BOSS_API, "pantry_backup_printer_save_key", "/backup_printer/{version}/save");
        register(BOSS_API, "pantry_backup_printer_update_key", "/backup_printer/{version}/update");
        register(BOSS_API, "pantry_backup_printer_remove_key", "/backup_printer/{version}/remove");


        ///排菜相关
        register(BOSS_API, "pantry_menu_list_no_print_key", "/pantry_menu/{version}/list_no_print");
        // No-print update pairs with the list key above. The chain-wide variants,
        // "save_no_print_4_chain" and "delete_no_print_4_chain", are registered much later.
        register(BOSS_API, "pantry_menu_update_no_print_key", "/pantry_menu/{version}/update_no_print");

        ///店铺设置相关
        register(BOSS_API, "client_setting_get_shop_info_key", "/client_setting/{version}/get_shop_info");
        // Client-setting keys use the "client_setting_" prefix plus "_key". The street lookup
        // "get_streets_by_city_id_and_town_id" below has neither, though it shares the same path
        // prefix.
        register(BOSS_API, "client_setting_save_shop_img_key", "/client_setting/{version}/save_shop_img");
        register(BOSS_API, "client_setting_save_shop_qr_code_key", "/client_setting/{version}/save_shop_qr_code");
        register(BOSS_API, "client_setting_remove_shop_imgs_key", "/client_setting/{version}/remove_shop_imgs");
        register(BOSS_API, "client_setting_download_shop_qr_code_key", "/client_setting/{version}/download_shop_qr_code");
        register(BOSS_API, "client_setting_get_shop_image_notification_key", "/client_setting/{version}/get_shop_image_notification");
        register(BOSS_API, "client_setting_get_provinces_by_country_id_key", "/client_setting/{version}/get_provinces_by_country_id");
        register(BOSS_API, "client_setting_get_cities_by_province_id_key", "/client_setting/{version}/get_cities_by_province_id");
        register(BOSS_API, "client_setting_get_towns_by_city_id_key", "/client_setting/{version}/get_towns_by_city_id");
        // This key breaks the prefix pattern of its group. It targets
        // /client_setting/{version}/get_streets_by_city_id_and_town_id, and a client must send the
        // bare name to reach it.
        register(BOSS_API, "get_streets_by_city_id_and_town_id", "/client_setting/{version}/get_streets_by_city_id_and_town_id");
        register(BOSS_API, "client_setting_get_current_areas_key", "/client_setting/{version}/get_current_areas");

        ///获取会员卡相关

        register(BOSS_API, "kind_card_edit_key", ApiServiceConstants.KIND_CARD_EDIT_VALUE);
        // Kind-card edit and money-rule list keys are constant-backed with "_key" suffixes.
        register(BOSS_API, "kabaw_money_rule_list_key", ApiServiceConstants.KABAW_MONEY_RULE_LIST_VALUE);

        register(BOSS_API, "business_rep_find_notification_key", ApiServiceConstants.BUSINESS_REP_FIND_NOTIFICATION_VALUE);

        ////数据字典
        register(BOSS_API, "dic_item_remove_dic_item_key", "/dic_item/{version}/remove_dic_item");
        ////店铺基本信息

        register(BOSS_API, "shop_info_find_base_shop_info_key", ApiServiceConstants.SHOP_INFO_FIND_BASE_SHOP_INFO_VALUE);
        // Base shop info find and save are constant-backed, with the key naming mirroring the
        // constant names.
        register(BOSS_API, "shop_info_save_base_shop_info_key", ApiServiceConstants.SHOP_INFO_SAVE_BASE_SHOP_INFO_VALUE);

        /////优惠方案
        register(BOSS_API, "discount_plan_list_discount_plan_key", ApiServiceConstants.DISCOUNT_PLAN_LIST_DISCOUNT_PLAN_VALUE);
        ////营业时段
        register(BOSS_API, "open_time_plan_find_open_time_plan_key", ApiServiceConstants.OPEN_TIME_PLAN_FIND_OPEN_TIME_PLAN_VALUE);
        // Open-time plan save pairs with the find key above. Both are constant-backed.
        register(BOSS_API, "open_time_plan_save_open_time_plan_key", ApiServiceConstants.OPEN_TIME_PLAN_SAVE_OPEN_TIME_PLAN_VALUE);


        /////签单
        register(BOSS_API, "base_sign_bill_list_sign_bill_key", ApiServiceConstants.BASE_SIGN_BILL_LIST_SIGN_BILL_VALUE);
        // Sign-bill base keys and kind-pay detail-option keys are interleaved here. The credit
        // save and update keys are separate from the general detail-option save and update.
        register(BOSS_API, "base_sign_bill_save_sign_bill_key", ApiServiceConstants.BASE_SIGN_BILL_SAVE_SIGN_BILL_VALUE);
        register(BOSS_API, "base_sign_bill_update_sign_bill_key", ApiServiceConstants.BASE_SIGN_BILL_UPDATE_SIGN_BILL_VALUE);
        register(BOSS_API, "kind_pay_detail_option_save_kind_pay_detail_option_key", ApiServiceConstants.KIND_PAY_DETAIL_OPTION_SAVE_KIND_PAY_DETAIL_OPTION_VALUE);
        register(BOSS_API, "kind_pay_detail_option_credit_save_key", ApiServiceConstants.KIND_PAY_DETAIL_OPTION_CREDIT_SAVE_VALUE);
        register(BOSS_API, "kind_pay_detail_option_update_kind_pay_detail_option_key", ApiServiceConstants.KIND_PAY_DETAIL_OPTION_UPDATE_KIND_PAY_DETAIL_OPTION_VALUE);
        ////签单关联
        register(BOSS_API, "base_sign_bill_save_sign_bill_relation_key", ApiServiceConstants.BASE_SIGN_BILL_SAVE_SIGN_BILL_RELATION_VALUE);
        // Credit update sits after the relation key, apart from credit save above. Both must be
        // kept if credit options are edited.
        register(BOSS_API, "kind_pay_detail_option_credit_update_key", ApiServiceConstants.KIND_PAY_DETAIL_OPTION_CREDIT_UPDATE_VALUE);


        ///支付方式相关
        register(BOSS_API, "kind_pay_list_kind_pay_key", ApiServiceConstants.KIND_PAY_LIST_KIND_PAY_VALUE);
        // Kind-pay CRUD plus voucher and batch removal, all constant-backed. The detail-option
        // list and remove keys at the end of this block complete the set started above.
        register(BOSS_API, "kind_pay_save_kind_pay_key", ApiServiceConstants.KIND_PAY_SAVE_KIND_PAY_VALUE);
        register(BOSS_API, "kind_pay_update_kind_pay_key", ApiServiceConstants.KIND_PAY_UPDATE_KIND_PAY_VALUE);
        register(BOSS_API, "kind_pay_save_voucher_key", ApiServiceConstants.KIND_PAY_SAVE_VOUCHER_VALUE);
        register(BOSS_API, "kind_pay_remove_voucher_key", ApiServiceConstants.KIND_PAY_REMOVE_VOUCHER_VALUE);
        register(BOSS_API, "kind_pay_remove_batch_key", ApiServiceConstants.KIND_PAY_REMOVE_BATCH_VALUE);
        register(BOSS_API, "kind_pay_sort_kind_pay_key", ApiServiceConstants.KIND_PAY_SORT_KIND_PAY_VALUE);
        register(BOSS_API, "kind_pay_detail_option_list_kind_pay_detail_option_key", ApiServiceConstants.KIND_PAY_DETAIL_OPTION_LIST_KIND_PAY_DETAIL_OPTION_VALUE);
        register(BOSS_API, "kind_pay_detail_option_remove_kind_pay_detail_option_key", ApiServiceConstants.KIND_PAY_DETAIL_OPTION_REMOVE_KIND_PAY_DETAIL_OPTION_VALUE);


        // "query_global_manage_entiry_list_key" keeps the spelling of its constant
        // QUERY_GLOBAL_MANAGE_ENTIRY_LIST_VALUE. The detail variant below drops the "_key" suffix.
        register(BOSS_API, "query_global_manage_entiry_list_key", ApiServiceConstants.QUERY_GLOBAL_MANAGE_ENTIRY_LIST_VALUE);
        register(BOSS_API, "query_bind_entity_list_key", ApiServiceConstants.QUERY_BIND_ENTITY_LIST_VALUE);
        register(BOSS_API, "query_detail_manage_entiry_list", ApiServiceConstants.QUERY_DETAIL_MANAGE_ENTIRY_LIST_VALUE);
        register(BOSS_API, "query_business_statistics_by_day", ApiServiceConstants.QUERY_BUSINESS_STATISTICS_BY_DAY_VALUE);
        // The bind and change-bind workshop keys use different constants
        // (BIND_WORK_SHOP_BOSS_VALUE and CHANGE_BIND_WORKSHOP_VALUE). They are independent
        // entries.
        register(BOSS_API, "bind_work_shop", ApiServiceConstants.BIND_WORK_SHOP_BOSS_VALUE);
        register(BOSS_API, "change_bind_work_shop", ApiServiceConstants.CHANGE_BIND_WORKSHOP_VALUE);

        register(BOSS_API, "query_business_statistics_by_period_month", ApiServiceConstants.QUERY_BUSINESS_STATISTICS_BY_PERIOD_MONTH_VALUE);
        register(BOSS_API, "query_business_statistics_by_monthly_everyday", ApiServiceConstants.QUERY_BUSINESS_STATISTICS_BY_MONTHLY_EVERYDAY_VALUE);
        register(BOSS_API, "query_shop_statistics_by_month", ApiServiceConstants.QUERY_SHOP_STATISTICS_BY_MONTH_VALUE);
        register(BOSS_API, "query_shop_statistics_by_day", ApiServiceConstants.QUERY_SHOP_STATISTICS_BY_DAY_VALUE);
        register(BOSS_API, "query_power_list", ApiServiceConstants.QUERY_POWER_LIST_VALUE);
        register(BOSS_API, "get_bind_shop_detail", ApiServiceConstants.GET_BIND_SHOP_DETAIL_BOSS_VALUE);
        register(BOSS_API, "bind_boss_mobile", ApiServiceConstants.BIND_BOSS_MOBILE_VALUE);
        // Shop and branch switching comes in four combinations (branch-switch-shop, branch-shop,
        // brand-branch, branch-branch), each with its own constant.
        register(BOSS_API, "branch_switch_shop", ApiServiceConstants.BRANCH_SWITCH_SHOP_VALUE);
        register(BOSS_API, "branch_shop_change", ApiServiceConstants.BRANCH_SHOP_CHANGE_VALUE);
        register(BOSS_API, "brand_branch_change", ApiServiceConstants.BRAND_BRANCH_CHANGE_VALUE);
        register(BOSS_API, "branch_branch_change", ApiServiceConstants.BRANCH_BRANCH_CHANGE_VALUE);
        register(BOSS_API, "query_empty_manage_entity_list", ApiServiceConstants.QUERY_EMPTY_MANAGE_ENTITY_VALUE);
        register(BOSS_API, "get_by_member_id", ApiServiceConstants.GET_BY_MEMBER_ID_VALUE);
        register(BOSS_API, "entity_change", ApiServiceConstants.ENTITY_CHANGE_VALUE);
        // Loan keys mix capital letters ("get_shop_Loan_status", "get_shop_Loan_list"), while the
        // company-list and agreement keys are all lower case. Clients must match each spelling.
        register(BOSS_API, "get_shop_Loan_status", ApiServiceConstants.LOAN_GET_SHOP_LOAN_STATUS_VALUE);
        register(BOSS_API, "get_loan_company_list", ApiServiceConstants.LOAN_GET_LOANCOMPANY_LIST_VALUE);
        register(BOSS_API, "get_shop_Loan_list", ApiServiceConstants.LOAN_GET_SHOP_LOAN_VALUE);
        register(BOSS_API, "save_loan_agreement", ApiServiceConstants.LOAN_SAVE_LOAN_AGREEMENT_VALUE);

        // "composite_login" and "loginShop" here use ApiServiceConstants paths with a _BOSS
        // suffix. initRegisterIntegral registers the same two keys again through registerGateway,
        // with COMPOSITE_LOGIN_VALUE and LOGIN_SHOP_VALUE, so each key has both kinds of target.
        register(BOSS_API, "composite_login", ApiServiceConstants.COMPOSITE_LOGIN_VALUE_BOSS);
        // "composite_login_old" has no gateway twin. It is reachable only through this REST entry.
        register(BOSS_API, "composite_login_old", ApiServiceConstants.COMPOSITE_LOGIN_VALUE_OLD);
        register(BOSS_API, "loginShop", ApiServiceConstants.LOGIN_SHOP_VALUE_BOSS);
        // Ticket-granting keys are constant-backed. The report-ticket and plain ticket variants
        // are separate constants.
        register(BOSS_API, "grant_report_ticket", ApiServiceConstants.GRANT_REPORT_TICKET_VALUE);
        register(BOSS_API, "grant_ticket", ApiServiceConstants.GRANT_TICKET_VALUE);
        register(BOSS_API, "homepage_list_page_info", ApiServiceConstants.COMPOSITE_HOMEPAGE_PAGE_VALUE);
        register(BOSS_API, "composite_homepage", ApiServiceConstants.COMPOSITE_HOMEPAGE_VALUE);
        register(BOSS_API, "composite_entity_change", ApiServiceConstants.COMPOSITE_ENTITY_CHANGE_VALUE);

        // Feedback and kind-card removal keys are constant-backed, like the money-rule keys after
        // them.
        register(BOSS_API, "feed_back_quest", ApiServiceConstants.FEED_BACK_QUEST_VALUE);

        register(BOSS_API, "batch_remove_kind_card", ApiServiceConstants.BATCH_REMOVE_KIND_CARD_VALUE);
        register(BOSS_API, "batch_remove_money_rule", ApiServiceConstants.BATCH_REMOVE_MONEY_RULE_VALUE);
        register(BOSS_API, "save_money_rule", ApiServiceConstants.SAVE_MONEY_RULE_VALUE);
        register(BOSS_API, "update_money_rule", ApiServiceConstants.UPDATE_MONEY_RULE_VALUE);
        register(BOSS_API, "get_function_list", ApiServiceConstants.GET_FUNCTION_LIST_VALUE);

        // "update_desk_top" and "operation_mode" are also registered through registerGateway in
        // initRegisterIntegral. Renaming either key means changing both places.
        register(BOSS_API, "update_desk_top", "/shop/employee/{version}/update_desk_top");
        register(BOSS_API, "operation_mode", "/activation/{version}/operation_mode");

        register(BOSS_API, "query_customer_by_card_id", "/member/{version}/query_customer_by_card_id");
        // "queryAliAuthInfo" has a gateway twin in initRegisterIntegral that uses
        // QUERY_ALI_AUTH_INFO_VALUE. The REST path here is
        // /compositeauth/{version}/query_ali_auth_info.
        register(BOSS_API, "queryAliAuthInfo", "/compositeauth/{version}/query_ali_auth_info");
        // Card change uses INTEGRAL_API with a /member_card/ path, as does "query_money_rules"
        // just below. The member and sms keys that follow are BOSS_API.
        register(INTEGRAL_API, "change_card", "/member_card/{version}/change_card");
        //新会员模块
        register(INTEGRAL_API, "query_money_rules", "/member_card/{version}/query_money_rules");
        register(BOSS_API, "query_branch_shop_list", "/member/{version}/query_branch_shop_list");
        register(BOSS_API, "batch_update_brand_member", "/member/{version}/batch_update_brand_member");
        // The brand SMS receiver and batch send keys go to two different services, /memberstat/
        // and /sms/.
        register(BOSS_API, "get_brand_sms_receiver", "/memberstat/{version}/get_brand_sms_receiver");//获取短信接收人
        register(BOSS_API, "batch_brand_send_sms", "/sms/{version}/batch_brand_send_sms");
        register(BOSS_API, "query_customer_info_by_keyword", "/member/{version}/query_customer_info_by_keyword");

        /////连锁 品牌单店
        register(BOSS_API, "chain_permission_shop_list", "/chain/{version}/chain_permission_shop_list");
        // The path /chain/{version}/list_chain_permission_switch_4_shop is registered twice: here,
        // and later under "get_shop_right_info". Both keys reach the same endpoint.
        register(BOSS_API, "list_chain_permission_switch_4_shop", "/chain/{version}/list_chain_permission_switch_4_shop");
        register(BOSS_API, "save_chain_config_switch_4_shop", "/chain/{version}/save_chain_config_switch_4_shop");

        //品牌相关
        register(BOSS_API, "create_brand", "/shop/{version}/create_brand");

        //会员卡升级
        register(BOSS_API, "upgrade_kind_card_list", "/member/{version}/upgrade_kind_card_list");
        // The upgrade list, upgrade and verification-code keys map name for name under
        // /member/{version}/.
        register(BOSS_API, "upgrade_kind_card", "/member/{version}/upgrade_kind_card");
        register(BOSS_API, "send_upgrade_ver_code", "/member/{version}/send_upgrade_ver_code");
        //获取付费相关信息
        register(BOSS_API, "query_shop_info_update_card", "/shop/{version}/query_shop_info");

        // Camel-case keys ("getAccountSmsNum", "selectSmsPackage") sit beside snake-case ones, all
        // constant-backed.
        register(BOSS_API, "getAccountSmsNum", ApiServiceConstants.GET_ACCOUNT_SMS_NUM_VALUE);
        register(BOSS_API, "selectSmsPackage", ApiServiceConstants.SELECT_SMS_PACKAGE_VALUE);
        register(BOSS_API, "manager_back", ApiServiceConstants.MANAGER_BACK_VALUE);
        register(BOSS_API, "waiter_list_for_shop", ApiServiceConstants.WAITER_LIST_FOR_SHOP_VALUE);
        register(BOSS_API, "waiter_report_for_shop", ApiServiceConstants.WAITER_REPORT_FOR_SHOP_VALUE);
        register(BOSS_API, "comment_list_waiter_for_shop", ApiServiceConstants.COMMENT_LIST_WAITER_FOR_SHOP_VALUE);
        // The shop and waiter report and comment keys come in parallel "_for_shop" variants, each
        // tied to its own constant.
        register(BOSS_API, "shop_info_for_shop", ApiServiceConstants.SHOP_INFO_FOR_SHOP_VALUE);
        register(BOSS_API, "comment_list_only_shop_for_shop", ApiServiceConstants.COMMENT_LIST_ONLY_SHOP_FOR_SHOP_VALUE);
        register(BOSS_API, "shop_report_for_shop", ApiServiceConstants.SHOP_REPORT_FOR_SHOP_VALUE);
        register(BOSS_API, "comment_list_waiter_shop_for_shop", ApiServiceConstants.COMMENT_LIST_WAITER_SHOP_FOR_SHOP_VALUE);

        register(BOSS_API, "queryCustomerBaseInfo", ApiServiceConstants.QUERY_CUSTOMER_BASE_INFO_VALUE);
        register(BOSS_API, "billTotal", ApiServiceConstants.BILL_TOTAL_VALUE);
        // "test" is an ordinary registered key, reachable like any other entry, backed by
        // TEST_VALUE.
        register(BOSS_API, "test", ApiServiceConstants.TEST_VALUE);

        register(BOSS_API, "queryCustomerRegisterIdByCardId", ApiServiceConstants.QUERY_CUSTOMER_REGISTERID_BY_CARDID_VALUE);
        register(BOSS_API, "get_print_list", ApiServiceConstants.GET_PRINT_LIST_VALUE);
        register(BOSS_API, "get_print_by_id", ApiServiceConstants.GET_PRINT_BY_ID_VALUE);

        // The verification keys are camel case. "sendVerCode2" further down uses
        // SEND_VERCODE_VALUE2 and is a separate entry.
        register(BOSS_API, "sendVerCode", ApiServiceConstants.SEND_VERCODE_VALUE);
        register(BOSS_API, "verifyCode", ApiServiceConstants.VERIFY_CODE_VALUE);
        register(BOSS_API, "unBind", ApiServiceConstants.UNBIND_VALUE);
        // "get_current_time" has a REST path here and a gateway target in initRegisterIntegral.
        register(BOSS_API, "get_current_time", "/system/{version}/get_current_time");

        register(BOSS_API, "deleteBindShop", ApiServiceConstants.DELETE_BIND_SHOP_VALUE);
        // Logo and menu-hit rule keys map name for name. The four menu_hit keys form one group
        // under /menu_hit/{version}/.
        register(BOSS_API, "get_shop_logo", "/shop/{version}/get_shop_logo");
        register(BOSS_API, "save_shop_logo", "/shop/{version}/save_shop_logo");
        register(BOSS_API, "rule_list", "/menu_hit/{version}/rule_list");
        register(BOSS_API, "item_list", "/menu_hit/{version}/item_list");
        register(BOSS_API, "save_rule", "/menu_hit/{version}/save_rule");
        register(BOSS_API, "del_rule", "/menu_hit/{version}/del_rule");
        register(BOSS_API, "degree_notify_sms", ApiServiceConstants.DEGREE_NOTIFY_SMS_VALUE);

        // The batch auto-send key uses its own constant and is separate from
        // "set_auto_send_and_coupon" registered earlier.
        register(BOSS_API, "set_auto_send_and_coupon_batch", ApiServiceConstants.SET_AUTO_SEND_AND_COUPON_BATCH_VALUE);
        // The degree-rule keys pin v1 and use INTEGRAL_API. "reset_points_rule" goes to
        // /degree_clear/v1/query_regular, so the key says "reset" while the path queries.
        register(INTEGRAL_API, "query_card_degree_regular", "/degree/v1/query_card_degree_regular");
        register(INTEGRAL_API, "query_activity_degree_regular", "/degree/v1/query_activity_degree_regular");
        register(INTEGRAL_API, "reset_points_rule", "/degree_clear/v1/query_regular");
        // The member-tag keys embed a "member/" namespace in the key itself. Some also start with
        // a slash ("/member/filter_rule_list") and some do not ("member/member_list_by_tag"). The
        // slash is part of the string, so each key must be sent exactly as shown.
        register(INTEGRAL_API, "member/member_list_by_tag", "/member_tag/v2/member_list");
        register(INTEGRAL_API, "member/all_member_tags", "/member_tag/v2/tag_list");
        register(INTEGRAL_API, "/member/filter_rule_list", "/member_tag/v1/filter_rule_list");
        register(INTEGRAL_API, "/member/order_rules", "/member_tag/v1/sort_rule_list");
        register(INTEGRAL_API, "member/tag_member_list_search", "/member_tag/v1/key_search");
        register(INTEGRAL_API, "member/filter_rules_setting_page_config", "/member_tag/v1/filter_condition_config");
        // Tag endpoints mix v1 and v2 paths, e.g. filter_condition_config on v1 and
        // filter_condition_list on v2. The versions are pinned per entry here.
        register(INTEGRAL_API, "member/filter_rules_setting_page_data", "/member_tag/v2/filter_condition_list");
        register(INTEGRAL_API, "member/bz_circle_key", "/member_tag/v1/business_circle_query");
        // The member-system keys here all start with "/member/". They target /member_system/v1/
        // and /member_change/v1/ paths.
        register(INTEGRAL_API, "/member/member_system_init_data", "/member_system/v1/query_member_system_init_data");
        register(INTEGRAL_API, "/member/member_system_data", "/member_system/v1/query_member_system_by_id");
        register(INTEGRAL_API, "/member/card_background_list", "/member_system/v1/query_all_syscoverlist");
        register(INTEGRAL_API, "/member/old_member_datas", "/member_change/v1/query_member_change");
        register(INTEGRAL_API, "/member/transform_members", "/member_change/v1/save");
        register(INTEGRAL_API, "/member/member_system_list_single", "/member_system/v1/query_member_system_by_entityid");
        register(INTEGRAL_API, "/member/member_system_list_brand", "/member_system/v1/query_member_system_by_plate_entityid");

        // "member/member_count" on v1 and "member/tag_detail" on v2 finish the member-tag group
        // without a leading slash.
        register(INTEGRAL_API, "member/member_count", "/member_tag/v1/query_member_count");
        register(INTEGRAL_API, "member/tag_detail", "/member_tag/v2/tag_detail");
        //·会员交易积分规则
        register(INTEGRAL_API, "points_exchange_money_rule", "/degree_exchange/v1/query_regular_detail");
        // Points-exchange keys pin v1 under /degree_exchange/, and the parking-rule key goes to a
        // separate /mall_integral_deduction/v1/ path.
        register(INTEGRAL_API, "query_regular_list", "/degree_exchange/v1/query_regular_list");

        register(INTEGRAL_API, "query_parking_rule_list", "/mall_integral_deduction/v1/parking_rule_list");

        ////口碑发券同步
        register(INTEGRAL_API, "member_get_shop_list_key", "/member/{version}/list_shop");
        // The koubei_promo keys use INTEGRAL_API with {version}. "koubei_promo_renewed" targets
        // the bare segment "renewed".
        register(INTEGRAL_API, "get_promo_list", "/koubei_promo/{version}/get_promo_list");
        register(INTEGRAL_API, "get_unjoined_shop", "/koubei_promo/{version}/get_unjoined_shop");
        register(INTEGRAL_API, "get_promo_effect", "/koubei_promo/{version}/get_promo_effect");
        register(INTEGRAL_API, "koubei_promo_renewed", "/koubei_promo/{version}/renewed");
        register(INTEGRAL_API, "recharge_card", "/member_card/{version}/recharge_card");
        // The self-recharge list save is BOSS_API, while "recharge_card" on the line above is
        // INTEGRAL_API. Group membership changes between adjacent card-related keys.
        register(BOSS_API, "save_self_recharge_list", "/member/{version}/save_self_recharge_list");
        //根据卡种标识查询卡种信息
        register(BOSS_API, "query_money_rule_by_id", "/member/{version}/query_money_rule_by_id");

        //商城代客下单（积分商城）
        register(BOSS_API, "convert_list", "/gift/{version}/convert/list");
        // The convert save and list keys share /gift/{version}/convert/, a deeper path than most
        // entries.
        register(BOSS_API, "convert_save", "/gift/{version}/convert/save");
        //连锁版邀请店铺
        register(BOSS_API, "invite_shop", "/shop/organization/{version}/invite_shop");
        // The invite keys sit under /shop/organization/{version}/, beside the later
        // "query_manage_shop_list" entry with the same prefix.
        register(BOSS_API, "send_invite_shop_ver_code", "/shop/organization/{version}/send_invite_shop_ver_code");
        //打包盒配置
        register(BOSS_API, "get_packing_box_list", "/menu/{version}/get_packing_boxes");

        //外卖设置
        register(BOSS_API, "get_takeout_settings", "/takeout/{version}/get_settings");
        // Takeout-setting keys rename their segments. For example, "save_takeout_times" goes to
        // save_time, "delete_takeout_times" to remove_time, and "get_takeout_delivery_man" to
        // get_delivery_mans. Search the backend by segment, not by key.
        register(BOSS_API, "save_takeout_settings", "/takeout/{version}/save_settings");
        register(BOSS_API, "get_takeout_times", "/takeout/{version}/get_times");
        register(BOSS_API, "save_takeout_times", "/takeout/{version}/save_time");
        register(BOSS_API, "delete_takeout_times", "/takeout/{version}/remove_time");
        register(BOSS_API, "get_takeout_delivery_man", "/takeout/{version}/get_delivery_mans");
        register(BOSS_API, "save_takeout_delivery_man", "/takeout/{version}/save_delivery_man");
        register(BOSS_API, "delete_takeout_delivery_man", "/takeout/{version}/remove_delivery_man");
        //扫码验证与登录
        register(BOSS_API, "qr_verify_key", "/scan/v1/scan_code");
        // The scan keys pin v1. "qr_verify_key" goes to scan_code and "qr__signin_key" to login.
        register(BOSS_API, "qr__signin_key", "/scan/v1/login");
        register(BOSS_API, "list_coupon_background", "/promotion/v1/list_coupon_default_bg_img");
        register(BOSS_API, "list_coupon_menu", "/promotion/v1/list_optional_menu");
        // This v1 image-upload path is the same endpoint as "image_upload" registered earlier with
        // {version}.
        register(BOSS_API, "upload_image_file", "/boss/v1/image_upload");
        register(BOSS_API, "menu_make_spec", "/promotion/v1/list_menu_make_spec");
        // "JUDGE_KOUBEI_COUPON" is an upper-case key. As a string it differs from
        // "judge_koubei_coupon", so the client must send the upper-case form.
        register(BOSS_API, "JUDGE_KOUBEI_COUPON", "/promotion/v1/judge_koubei_coupon");
        register(BOSS_API, "koubei_auth_url", "/promotion/v1/get_koubei_coupon_qrcode_url");

        //线上支付相关
        register(BOSS_API, "query_menus_by_id", "/menu/v1/batch_query_menu_name");
        // Batch name lookups pin v1 under /menu/. The pay-related keys below use {version}.
        register(BOSS_API, "query_menu_kinds_by_id", "/menu/v1/batch_query_kind_menu_name");
        register(BOSS_API, "get_online_pay_info", "/pay/online/{version}/get_online_pay_info");
        // Lower-case "get_province" and "get_cities" go to /pay/area/ paths, unlike "get_Province"
        // and "get_Cities" near the top of this method, which use constants.
        register(BOSS_API, "get_province", "/pay/area/{version}/get_province");
        register(BOSS_API, "get_cities", "/pay/area/{version}/get_cities");

        register(BOSS_API, "query_manage_shop_list", "/shop/organization/{version}/query_manage_shop_list");
        // Member charge-limit keys rename their segments: query goes to get_member_charge_config
        // and save to save_member_charge_config.
        register(BOSS_API, "query_member_charge_limit", "/shop/{version}/get_member_charge_config");
        register(BOSS_API, "save_member_charge_limit", "/shop/{version}/save_member_charge_config");
        //新权益模块请求路径
        register(BOSS_API, "get_member_level_distribution", "/member_privilege/{version}/member_level_distribution");
        // Privilege keys mostly match their segments. Exceptions include "get_card_privilege_list"
        // to get_card_privilege_List (capital L in the path) and "get_branch_list" to
        // query_plate_member_level_settings.
        register(BOSS_API, "get_card_privilege_list", "/member_privilege/{version}/get_card_privilege_List");
        register(BOSS_API, "remove_privilege_by_customer_right_id", "/member_privilege/{version}/remove_privilege_by_customer_right_id");
        register(BOSS_API, "get_birthday_privilege", "/member_privilege/{version}/get_birthday_privilege");
        register(BOSS_API, "add_birthday_privilege", "/member_privilege/{version}/add_birthday_privilege");
        register(BOSS_API, "update_birthday_privilege", "/member_privilege/{version}/update_birthday_privilege");
        register(BOSS_API, "get_memory_privilege", "/member_privilege/{version}/get_memory_privilege");
        // The memory-privilege add key is spelled differently from its segment
        // add_memory_privilege. Clients must use the key as written here.
        register(BOSS_API, "add_memory_privilegee", "/member_privilege/{version}/add_memory_privilege");
        register(BOSS_API, "update_memory_privilege", "/member_privilege/{version}/update_memory_privilege");
        register(BOSS_API, "get_coupon_privilege", "/member_privilege/{version}/get_coupon_privilege");
        register(BOSS_API, "add_coupon_privilege", "/member_privilege/{version}/add_coupon_privilege");
        register(BOSS_API, "update_coupon_privilege", "/member_privilege/{version}/update_coupon_privilege");
        register(BOSS_API, "get_custom_privilege_list", "/member_privilege/{version}/get_custom_privilege_list");
        register(BOSS_API, "save_custom_privilege", "/member_privilege/{version}/save_custom_privilege");
        register(BOSS_API, "update_custom_privilege", "/member_privilege/{version}/update_custom_privilege");
        // "add_custom_privilege", "save_custom_privilege" and "custom_privilege_update" are
        // separate entries with separate paths, so each must be kept if custom privileges are
        // edited.
        register(BOSS_API, "add_custom_privilege", "/member_privilege/{version}/add_custom_privilege");
        register(BOSS_API, "custom_privilege_update", "/member_privilege/{version}/custom_privilege_update");
        register(BOSS_API, "custom_privilege_delete", "/member_privilege/{version}/custom_privilege_delete");
        register(BOSS_API, "remove_member_interest_right", "/member_privilege/{version}/remove_member_interest_right");
        register(BOSS_API, "list_privilege_coupon_promotion", "/promotion/{version}/list_privilege_coupon_promotion");
        register(BOSS_API, "get_branch_list", "/member_privilege/{version}/query_plate_member_level_settings");
        register(BOSS_API, "get_branch_member_privilege_info", "/member_privilege/{version}/plate_member_privilege_detail");
        register(BOSS_API, "get_member_privilege_info", "/member_privilege/{version}/member_privilege_detail");
        register(BOSS_API, "save_member_level_setting", "/member_privilege/{version}/save_member_level_settings");
        // Kind-card privilege keys map to differently ordered segments. "delete_card_privilege"
        // goes to remove_kind_card_privilege and "add_kind_privilege_card" to
        // kind_card_privilege_save.
        register(BOSS_API, "delete_card_privilege", "/member_privilege/{version}/remove_kind_card_privilege");
        register(BOSS_API, "copy_privilege", "/member_privilege/{version}/copy_privilege");
        register(BOSS_API, "update_kind_privilege_card", "/member_privilege/{version}/kind_card_privilege_update");
        register(BOSS_API, "add_kind_privilege_card", "/member_privilege/{version}/kind_card_privilege_save");
        register(BOSS_API, "update_privilege_card", "/member_privilege/{version}/update_card_privilege");
        register(BOSS_API, "add_privilege_card", "/member_privilege/{version}/add_card_privilege");
        register(BOSS_API, "save_plate_entity_customize", "/member_privilege/{version}/save_plate_entity_customize");
        // The last privilege-area entry is constant-backed, unlike the literal /member_privilege/
        // paths above.
        register(BOSS_API, "querySmsNumAndKindCardAndQueryCard", ApiServiceConstants.QUERY_SMS_NUM_AND_KIND_CARD_AND_QUERY_CARD_VALUE);


        // Brand permission keys use {version}, while the brand-switch keys just below pin v1.
        register(BOSS_API, "get_shop_permission_list", "/brand/{version}/shop_permission_list");
        register(BOSS_API, "grant_shop_permission", "/brand/{version}/grant_shop_permission");
        register(BOSS_API, "get_promotion_list", "/promotion/{version}/get_sales_promotion_list");
        ///品牌切换
        register(BOSS_API, "plate_list_with_biz_count", "/brand/v1/plate_biz_type_count_list");
        register(BOSS_API, "shop_has_permission", "/brand/v1/shop_has_permission");
        //智控台相关

        register(BOSS_API, "query_mapped_seat", "/seat/{version}/query_mapped_seat");
        // Seat-mapping keys match their /seat/{version}/ segments one for one.
        register(BOSS_API, "send_seat_info", "/seat/{version}/send_seat_info");
        register(BOSS_API, "query_unmapped_seat", "/seat/{version}/query_unmapped_seat");
        register(BOSS_API, "save_seat_mapping", "/seat/{version}/save_seat_mapping");
        register(BOSS_API, "remove_seat_mapping", "/seat/{version}/remove_seat_mapping");

        // Single-shop text keys pair with the chain text keys registered earlier under
        // /advertisement/chain/v1/.
        register(BOSS_API, "query_text", "/advertisement/{version}/query_text");
        register(BOSS_API, "update_text", "/advertisement/{version}/update_text");

        register(BOSS_API, "query_queue_remark", "/shop/{version}/query_queue_remark");
        register(BOSS_API, "update_queue_remark", "/shop/{version}/update_queue_remark");

        register(BOSS_API, "wxpay_trader_info", "/wx_official_account/{version}/wxpay_trader_info");

        // Template-function keys share /shop_template/{version}/ with the earlier template
        // entries.
        register(BOSS_API, "query_template_function_list", "/shop_template/{version}/query_template_function_list");
        register(BOSS_API, "query_template_function_detail", "/shop_template/{version}/query_template_function_detail");
        register(BOSS_API, "save_template_function", "/shop_template/{version}/save_template_function");
        register(BOSS_API, "get_member_top_sit", "/memberstat/{version}/get_member_top_sit");

        // The register, list_country and modify_password keys also have gateway twins in
        // initRegisterIntegral. "login_mobile_register" goes to the bare segment "register" here.
        register(BOSS_API, "login_mobile_register", "/compositeauth/{version}/register");
        register(BOSS_API, "list_country", "/compositeauth/{version}/list_country");
        register(BOSS_API, "modify_password", "/compositeauth/{version}/modify_password");

        // "check_mobile_exist" goes to /member/{version}/member_exists. The tryout keys after it
        // belong to /module_charge/.
        register(BOSS_API, "check_mobile_exist", "/member/{version}/member_exists");
        register(BOSS_API, "tryout_explain", "/module_charge/{version}/tryout_explain");
        register(BOSS_API, "tryout", "/module_charge/{version}/tryout");

        //连锁版支付贴单
        register(BOSS_API, "get_kind_pay_list", "/kind_pay/{version}/list_kind_pay");
        // The chain shop-list keys rename segments. "get_shop_list_single_key" goes to
        // list_shop_with_module_id, and "get_shop_list_batch_key" to list_shop.
        register(BOSS_API, "get_shop_list_single_key", "/chain/{version}/list_shop_with_module_id");
        register(BOSS_API, "get_shop_list_batch_key", "/chain/{version}/list_shop");
        register(BOSS_API, "get_branch_plate_type_list", "/chain/{version}/get_shop_filter");

        register(BOSS_API, "save_chain_config_switch", "/chain/{version}/save_chain_config_switch");
        // The kind-pay copy keys go to /kind_pay/ paths while the sync keys below go to /chain/.
        register(BOSS_API, "get_kind_pay_list_from_brand", "/kind_pay/{version}/list_kind_pay_from_chain");
        register(BOSS_API, "copy_kind_pay", "/kind_pay/{version}/copy_kind_pay_to_shop");

        // "sync__single_pay_to_shop" goes to sync_to_shop, and "sync_batch_pay_to_shop" to
        // batch_sync_to_shop.
        register(BOSS_API, "sync__single_pay_to_shop", "/chain/{version}/sync_to_shop");
        register(BOSS_API, "sync_batch_pay_to_shop", "/chain/{version}/batch_sync_to_shop");

        // "get_shop_right_list" lists the config switches for the chain service, which is separate
        // from the permission-switch entries elsewhere.
        register(BOSS_API, "get_shop_right_list", "/chain/{version}/list_chain_config_switch");

        //消息推送
        register(BOSS_API, "query_notifications", "/wx_official_account/{version}/query_notifications");

        //获取所在国家经纬度
        register(BOSS_API, "get_country_info", "/init/login/{version}/get_init_data");

        //邮件发送桌贴
        register(BOSS_API, "send_table_stickers_to_email", "/wx_official_account/{version}/send_table_stickers_to_email");

        // The table-sticker template query sits under /wx_official_account/, like the
        // send-to-email key above it.
        register(BOSS_API, "query_all_table_stickers_template", "/wx_official_account/{version}/query_all_table_stickers_template");
        // "send_ver_code" also has a gateway twin in initRegisterIntegral. The path here is
        // /compositeauth/{version}/send_ver_code.
        register(BOSS_API, "send_ver_code", "/compositeauth/{version}/send_ver_code");

        /////////授权码相
        register(BOSS_API, "record_list", "/licence_code/{version}/record_list");
        // Licence-code keys use {version}, and the activation keys among them use /activation/.
        // "query_licence_code_by_member_id" also has a gateway twin.
        register(BOSS_API, "alipay_pay", "/licence_code/{version}/alipay_pay");
        register(BOSS_API, "query_alipay_situation", "/licence_code/{version}/query_alipay_situation");
        register(BOSS_API, "confirm_order", "/licence_code/{version}/confirm_order");
        register(BOSS_API, "query_licence_code", "/licence_code/{version}/query_licence_code");
        register(BOSS_API, "check_mobile", "/activation/{version}/check_mobile");
        register(BOSS_API, "query_licence_code_by_member_id", "/activation/{version}/query_licence_code_by_member_id");
        register(BOSS_API, "query_login_switch", "/compositeauth/{version}/query_login_switch");


        //顺丰对接
        register(BOSS_API, "bind_shunfeng_code", "/express/{version}/bind_sf");
        // The express bind keys rename segments: "bind_shunfeng_code" goes to bind_sf,
        // "get_shunfeng_info" to get_bind_sf, and "unbind_shunfeng_code" to unbind_sf.
        register(BOSS_API, "get_shunfeng_info", "/express/{version}/get_bind_sf");
        register(BOSS_API, "unbind_shunfeng_code", "/express/{version}/unbind_sf");

        /////////连锁选择发布菜单
        register(BOSS_API, "chain_menu_publish_type_list", "/chain/{version}/chain_menu_publish_type_list");

        // "CONFIG_LIST" is upper case. It is a different string from "config_list", so the client
        // must send it in that form.
        register(BOSS_API, "CONFIG_LIST", "/chain/{version}/config_list");
        register(BOSS_API, "get_item_list", "/chain/{version}/item_list");
        // "get_module_list_by_shop_id" and "shop_view_get_config_list" both go to
        // /chain/{version}/shop_config_list. Two keys reach one endpoint.
        register(BOSS_API, "get_module_list_by_shop_id", "/chain/{version}/shop_config_list");
        register(BOSS_API, "sync_or_remove_from_shop", "/chain/{version}/sync_shops");
        register(BOSS_API, "get_config_from_chain", "/chain/{version}/list_config_from_chain");
        register(BOSS_API, "shop_view_get_config_list", "/chain/{version}/shop_config_list");
        register(BOSS_API, "sync_multy_module_to_single_shop", "/chain/{version}/shop_view_sync_to_shop");
        register(BOSS_API, "shop_view_get_item_list", "/chain/{version}/shop_item_list");
        register(BOSS_API, "get_shop_view_list_batch_key", "/chain/{version}/shop_view_list");

        // "copy_from_chain" maps directly to its segment.
        register(BOSS_API, "copy_from_chain", "/chain/{version}/copy_from_chain");

        //查询发送结果短信
        register(BOSS_API, "query_send_mobiles_detail", "/sms/{version}/query_send_mobiles_detail");

        /////////工作台
        register(BOSS_API, "get_launch_image", "/mg/launch/{version}/get_launch_image");
        // The workbench keys use the deeper /mg/<area>/{version}/ form, e.g.
        // /mg/message/{version}/read_message.
        register(BOSS_API, "list_message", "/mg/message/{version}/list_message");
        register(BOSS_API, "read_message", "/mg/message/{version}/read_message");
        register(BOSS_API, "list_version", "/mg/version/{version}/list_version");
        register(BOSS_API, "trigger_popup", "/mg/popup/{version}/trigger_popup");
        register(BOSS_API, "cancel_attention", "/mg/popup/{version}/cancel_attention");

        // This key goes to the same path as "list_chain_permission_switch_4_shop" registered
        // earlier.
        register(BOSS_API, "get_shop_right_info", "/chain/{version}/list_chain_permission_switch_4_shop");

        register(BOSS_API, "get_plate_list", "/shop/organization/{version}/query_all_plate_list");
        register(BOSS_API, "query_current_user_plate_list", "/shop/organization/{version}/query_current_user_plate_list");

        // Publish-task keys rename segments. "task_cancel" goes to cancel_chain_publish_task and
        // "publish_task" to save_chain_publish_task.
        register(BOSS_API, "get_publish_time_list", "/chain/{version}/list_publish_time");
        register(BOSS_API, "get_publish_detail", "/chain/{version}/get_chain_publish_task");
        register(BOSS_API, "list_shop_not_fit_cash_version_multi_menu", "/chain/{version}/list_shop_not_fit_cash_version_multi_menu");
        register(BOSS_API, "task_cancel", "/chain/{version}/cancel_chain_publish_task");
        register(BOSS_API, "publish_task", "/chain/{version}/save_chain_publish_task");
        register(BOSS_API, "task_check", "/chain/{version}/task_check");
        register(BOSS_API, "get_sync_task_list", "/chain/{version}/list_chain_publish_task");

        // "query_all_plate_list" goes to a /pantry/ path. It is separate from "get_plate_list",
        // which uses /shop/organization/.
        register(BOSS_API, "query_all_plate_list", "/pantry/{version}/query_all_plate_list");

        register(BOSS_API, "save_chain_permission_switch", "/chain/{version}/save_chain_permission_switch");
        register(BOSS_API, "save_chain_permission_switch_shop", "/chain/{version}/save_chain_permission_switch_4_shop");


        /////同步排菜列表
        register(BOSS_API, "pantry_menu_item_list", "/pantry_menu/{version}/item_list");
        // The chain no-print save and delete keys pair with "pantry_menu_update_no_print_key"
        // above.
        register(BOSS_API, "save_no_print_4_chain", "/pantry_menu/{version}/save_no_print_4_chain");
        register(BOSS_API, "delete_no_print_4_chain", "/pantry_menu/{version}/delete_no_print_4_chain");


        ////酸碱厨看列表
        register(BOSS_API, ApiServiceConstants.GET_SUN_KITCHEN_V1_LIST_KEY, ApiServiceConstants.GET_SUN_KITCHEN_V1_LIST_VALUE);
        ///注册rest接口
        register(BOSS_API, "query_corporate_tax_information", "/invoice/v1/query_corporate_tax_information");
        // Invoice purchase keys pin v1. The e-invoice keys below use {version}, apart from two v1
        // entries.
        register(BOSS_API, "apply_invoice", "/invoice/v1/apply_invoice");
        register(BOSS_API, "query_suitable_shop", "/invoice/v1/query_suitable_shop");
        register(BOSS_API, "add_suitable_shop", "/invoice/v1/add_suitable_shop");
        register(BOSS_API, "query_shop_by_code", "/invoice/v1/query_shop_by_code");
        register(BOSS_API, "query_shop_info", "/invoice/v1/query_shop_info");
        register(BOSS_API, "pack_info_list", "/invoice/v1/pack_info_list");
        register(BOSS_API, "query_purchase_history", "/invoice/v1/query_purchase_history");
        register(BOSS_API, "query_use_details", "/invoice/v1/query_use_details");
        register(BOSS_API, "query_use_details_by_shop", "/invoice/v1/query_use_details_by_shop");
        register(BOSS_API, "has_selected_shops", "/invoice/v1/has_selected_shops");

        //电子发票
        register(BOSS_API, "check_start_device", "/invoice/{version}/check_start_device");
        register(BOSS_API, "get_invoice_status", "/invoice/{version}/get_invoice_status");
        register(BOSS_API, "save_invoice_order", "/invoice/{version}/save_invoice_order");
        register(BOSS_API, "can_invoice_order", "/invoice/{version}/can_invoice_order");
        register(BOSS_API, "opened_invoice_order", "/invoice/{version}/opened_invoice_order");
        register(BOSS_API, "query_invoice_order_detail", "/invoice/{version}/query_invoice_order_detail");
        register(BOSS_API, "delete_red_reason", "/invoice/{version}/delete_red_reason");
        register(BOSS_API, "add_red_reason", "/invoice/{version}/add_red_reason");
        register(BOSS_API, "edit_switch", "/invoice/{version}/edit_switch");
        // "confirm_payment" and "query_pay_status" pin v1 while their neighbours use {version}.
        // "mall_query_pay_status" later is a separate key on a module_charge path.
        register(BOSS_API, "confirm_payment", "/invoice/v1/confirm_payment");
        register(BOSS_API, "query_pay_status", "/invoice/v1/query_pay_status");

        //删单异常
        register(BOSS_API, "query_bill_del_task", "/del_bill/{version}/query_bill_del_task");
        // The delete-bill task keys match their /del_bill/{version}/ segments one for one.
        register(BOSS_API, "del_bill_report_data", "/del_bill/{version}/del_bill_report_data");
        register(BOSS_API, "save_bill_del_task", "/del_bill/{version}/save_bill_del_task");
        register(BOSS_API, "stop_bill_del_task", "/del_bill/{version}/stop_bill_del_task");

        //权限模块
        register(BOSS_API, "get_employee_list", "/user/{version}/list_all_user");
        // Permission keys rename segments. "get_employee_list" goes to
        // /user/{version}/list_all_user and "action_grant" to grant_role_action.
        register(BOSS_API, "load_user_action_list", "/action/{version}/list_role_action_group");
        register(BOSS_API, "action_grant", "/action/{version}/grant_role_action");
        register(BOSS_API, "shop_employee_query_chain_role_action", ApiServiceConstants.SHOP_EMPLOYEE_QUERY_CHAIN_ROLE_ACTION_VALUE);
        register(BOSS_API, "getCustomerRegisterById", ApiServiceConstants.GET_CUSTOMER_REGISTER_BY_ID_VALUE);
        //权限新模块 禁用、启用换为管理状态管理
        register(BOSS_API, "list_top_action_group", "/action/{version}/list_top_action_group");
        // The top-level and grant action-group lists are separate entries under
        // /action/{version}/.
        register(BOSS_API, "list_grant_action_group", "/action/{version}/list_grant_action_group");
        //取最底部权限，用于判断API管理Tab展示
        register(BOSS_API, "check_has_role_manage_action", "/action/{version}/has_power");

        //麦粒
        register(BOSS_API, "order_list_by_id", "/boss_order/video/{version}/order_list_by_id");
        // The video keys split across /video/{version}/ and /boss_order/video/{version}/. Order,
        // purchase and recharge go to boss_order, and media and field details to video.
        register(BOSS_API, "list_shop_field", "/video/{version}/list_shop_field");
        register(BOSS_API, "get_shop_field_detail", "/video/{version}/get_shop_field_detail");
        register(BOSS_API, "trade_category_list", "/boss_order/video/{version}/trade_category_list");
        register(BOSS_API, "shadow_deer_order_list", "/boss_order/video/{version}/shadow_deer_order_list");
        register(BOSS_API, "field_package_list", "/video/{version}/field_package_list");
        register(BOSS_API, "chain_field_purchase", "/boss_order/video/{version}/chain_field_purchase");
        register(BOSS_API, "query_order_status", "/boss_order/video/{version}/query_order_status");
        register(BOSS_API, "get_shop_menu_field_detail", "/video/{version}/get_shop_menu_field_detail");
        register(BOSS_API, "add_video_menu", "/video/{version}/add_video_menu");
        register(BOSS_API, "modify_video_menu", "/video/{version}/modify_video_menu");
        register(BOSS_API, "shop_field_recharge", "/boss_order/video/{version}/shop_field_recharge");
        register(BOSS_API, "shop_field_purchase", "/boss_order/video/{version}/shop_field_purchase");
        register(BOSS_API, "chain_field_recharge", "/boss_order/video/{version}/chain_field_recharge");
        register(BOSS_API, "list_video_library", "/video/{version}/list_video_library");
        register(BOSS_API, "add_menu_relation", "/video/{version}/add_menu_relation");
        register(BOSS_API, "add_shop_video", "/video/{version}/add_shop_video");
        // "/remove_shop_video" starts with a slash, unlike "add_shop_video". The slash is part of
        // the key.
        register(BOSS_API, "/remove_shop_video", "/video/{version}/remove_shop_video");
        register(BOSS_API, "get_menu_video_detail", "/video/{version}/get_menu_video_detail");
        register(BOSS_API, "is_have_order_by_field", "/boss_order/video/{version}/is_have_order_by_field");
        register(BOSS_API, "shadow_deer_prepare", "/boss_order/video/{version}/shadow_deer_prepare");
        register(BOSS_API, "query_shadow_deer_order_detail", "/boss_order/video/{version}/query_shadow_deer_order_detail");
        register(BOSS_API, "remove_menu_video", "/video/{version}/remove_menu_video");
//login

        register(BOSS_API, "sendVerCode2", ApiServiceConstants.SEND_VERCODE_VALUE2);

        // The bind-mobile change key goes to /compositeauth/. "change_bind_mobile_userinfo",
        // registered later, goes to /member/{version}/change_bind.
        register(BOSS_API, "change_bind_mobile", "/compositeauth/{version}/change_bind_mobile");

        //达达配送
        register(BOSS_API, "dada_distribution", "/express/{version}/get_expresses");
        // The delivery keys rename segments. "dada_distribution" goes to get_expresses and
        // "dada_distribution_bind" to bind.
        register(BOSS_API, "dada_distribution_get_bind_info", "/express/{version}/get_bind_info");
        register(BOSS_API, "dada_distribution_get_shop_name", "/express/{version}/get_shop_name");
        register(BOSS_API, "dada_distribution_bind", "/express/{version}/bind");
        register(BOSS_API, "dada_distribution_unbind", "/express/{version}/unbind");

        //自律计划 index
        register(BOSS_API, "get_shop_index", "/oasis_plan/{version}/shop_index");
        // "get_chain_account_list" goes to /oasis_plan/{version}/brand_index. Its key does not
        // follow the segment name.
        register(BOSS_API, "get_chain_account_list", "/oasis_plan/{version}/brand_index");

        //线上支付
        register(BOSS_API, "get_payment_fee_rate", "/pay/online/{version}/get_payment_fee_rate");
        // Online-pay keys mostly match segments. "cancel_apply" goes to cancel and
        // "get_orign_account_info" to get_origin_account_info.
        register(BOSS_API, "get_apply_pay_info", "/pay/online/{version}/get_apply_pay_info");
        register(BOSS_API, "modify_online_pay_info", "/pay/online/{version}/modify_online_pay_info");
        register(BOSS_API, "verify_money", "/pay/online/{version}/verify_money");
        register(BOSS_API, "cancel_apply", "/pay/online/{version}/cancel");
        register(BOSS_API, "get_orign_account_info", "/pay/online/{version}/get_origin_account_info");
        // "get_shop_operation_mode" targets /shop/base/{version}/get_operation_mode. It sits among
        // the /pay/online/ keys but belongs to another service.
        register(BOSS_API, "get_shop_operation_mode", "/shop/base/{version}/get_operation_mode");
        register(BOSS_API, "upload_document", "/pay/online/{version}/upload_document");
        register(BOSS_API, "send_online_pay_info_msg4new", "/pay/online/{version}/send_online_pay_info_msg4new");
        register(BOSS_API, "send_online_pay_info_msg4old", "/pay/online/{version}/send_online_pay_info_msg4old");
        register(BOSS_API, "get_old_account_mobile", "/pay/online/{version}/get_old_account_mobile");

        //特殊开关
        register(BOSS_API, "special_switch_list", "/special_switch/{version}/list");

        //储值点开通接口
        register(BOSS_API, "stored_points_save_upload_agreement", "/card_check/v1/save_upload_agreement");
        // Stored-point keys all pin v1 under /card_check/v1/.
        register(BOSS_API, "stored_points_switch_check", "/card_check/v1/switch_check");
        register(BOSS_API, "stored_points_cancel_agreement", "/card_check/v1/cancel_agreement");
        register(BOSS_API, "stored_points_cancel_special_rate", "/card_check/v1/cancel_special_rate");
        register(BOSS_API, "stored_points_query_agreement", "/card_check/v1/query_agreement");

        //微信
        register(BOSS_API, "modify_notice", "/pay/online/{version}/modify_audit_notice");
        // "modify_notice" uses {version}, while the two failure and report keys pin v1.
        register(BOSS_API, "wx_failure_msg", "/wx_official_account/v1/check_is_failed");
        register(BOSS_API, "wx_analyze_report", "/wx_official_account/v1/query_account_analyze_report");

        //protocol相关
        register(BOSS_API, "get_protocol_info", "/pay/online/{version}/protocol");

        //进销存升级
        register(BOSS_API, "shop_upgrade", "/shop/upgrade/{version}/licence_code");

        //小程序相关服务信息补充
        register(BOSS_API, "query_related_wx_official_account", "/mini_program/v1/query_related_wx_official_account");
        // The related-account keys and "get_base_info" below pin v1, unlike the earlier
        // mini_program keys that use {version}.
        register(BOSS_API, "save_related_wx_official_account", "/mini_program/v1/save_related_wx_official_account");

        //小程序相关基础数据
        register(BOSS_API, "get_base_info", "/mini_program/v1/get_base_info");

        //闪惠码相关内容
        register(BOSS_API, "open_ticket_flow", "/ent_card/{version}/open_ticket_flow");
        // "is_shop_info_ok" pins v1 inside a group that otherwise uses {version}.
        register(BOSS_API, "is_shop_info_ok", "/ent_card/v1/is_shop_info_ok");
        register(BOSS_API, "service_fee_flow", "/ent_card/{version}/service_fee_flow");
        register(BOSS_API, "brand_card_apply", "/ent_card/{version}/brand_card_apply");
        register(BOSS_API, "get_agreement", "/agreement/{version}/get_agreement");
        register(BOSS_API, "save_agreement", "/agreement/{version}/save_agreement");
        register(BOSS_API, "query_bank_account", "/ent_card/{version}/query_bank_account");
        // "query_card_confirm" goes to card_confirm and "query_card_open" to open. The keys add
        // "query_" that the paths lack.
        register(BOSS_API, "query_card_confirm", "/ent_card/{version}/card_confirm");
        register(BOSS_API, "query_card_open", "/ent_card/{version}/open");
        register(BOSS_API, "discount_info", "/ent_card/{version}/discount_info");
        register(BOSS_API, "open_ticket_info", "/ent_card/{version}/open_ticket_info");
        register(BOSS_API, "query_brand_applys", "/ent_card/{version}/query_brand_applys");
        register(BOSS_API, "discount_shop_list", "/ent_card/{version}/discount_shop_list");
        register(BOSS_API, "discount_modify", "/ent_card/{version}/discount_modify");

        //转交权限(总后台)
        register(BOSS_API, "transfer_right", "/permission/{version}/transfer_authority");

        //堂食预约接入
        register(BOSS_API, "list_time", "/reserve_set/{version}/list_time");
        // Reserve-set and line-seat keys mix two services, /reserve_set/ and /line_seat/.
        register(BOSS_API, "save_time", "/reserve_set/{version}/save_time");
        register(BOSS_API, "update_reserve_set", "/reserve_set/{version}/update_reserve_set");
        register(BOSS_API, "gain_reserve_set", "/reserve_set/{version}/gain_reserve_set");
        register(BOSS_API, "query_seat_types", "/line_seat/{version}/query_seat_types");
        register(BOSS_API, "seat_type_business", "/line_seat/{version}/seat_type_business");

        // Reserve-seat keys rename to avoid clashing with existing keys. "update_reserve_seat"
        // goes to update_seat and "remove_reserve_seat" to remove_seat, separate from the /seat/
        // keys "update_seat" and "remove_seat".
        register(BOSS_API, "update_time", "/reserve_set/{version}/update_time");
        register(BOSS_API, "remove_time", "/reserve_set/{version}/remove_time");
        register(BOSS_API, "save_seat", "/reserve_seat/{version}/save_seat");
        register(BOSS_API, "list_seat", "/reserve_seat/{version}/list_seat");
        register(BOSS_API, "update_reserve_seat", "/reserve_seat/{version}/update_seat");
        register(BOSS_API, "remove_reserve_seat", "/reserve_seat/{version}/remove_seat");

        // The band keys match their /reserve_band/{version}/ segments.
        register(BOSS_API, "save_band", "/reserve_band/{version}/save_band");
        register(BOSS_API, "update_band", "/reserve_band/{version}/update_band");
        register(BOSS_API, "remove_band", "/reserve_band/{version}/remove_band");
        register(BOSS_API, "list_band", "/reserve_band/{version}/list_band");


        //大屏档口配置相关请求
        register(BOSS_API, "get_menu_pantry", "/menu_pantry/{version}/list");
        // Menu-pantry keys rename segments: save goes to save, verify to verify, and
        // "get_menu_pantry" to list.
        register(BOSS_API, "save_menu_pantry_way", "/menu_pantry/{version}/save");
        register(BOSS_API, "verify_menu_pantry_way", "/menu_pantry/{version}/verify");

        // The function-operation counter is a single entry under /user_function/.
        register(BOSS_API, "save_function_operation_num", "/user_function/{version}/save_function_operation_num");
        //钱包相关
        register(BOSS_API, "get_wallet_detail", "/wallet/{version}/info");
        // Wallet keys rename segments. "get_wallet_detail" goes to info, "get_changed_account" to
        // history, and "wallet_take_money" to draw_cash.
        register(BOSS_API, "usable_info", "/wallet/{version}/usable_info");
        register(BOSS_API, "get_changed_account", "/wallet/{version}/history");
        register(BOSS_API, "withdraw_history", "/wallet/{version}/withdraw_history");
        register(BOSS_API, "shop_trade_list", "/wallet/{version}/shop_trade_list");
        register(BOSS_API, "get_shop_account_info", "/wallet/{version}/withdraw_init_info");
        register(BOSS_API, "brand_get_locked_money", "/wallet/{version}/brand_locked_list");
        register(BOSS_API, "shop_get_locked_money", "/wallet/{version}/shop_locked_list");
        register(BOSS_API, "shop_locked_info", "/wallet/{version}/shop_locked_info");
        register(BOSS_API, "wallet_take_money", "/wallet/{version}/draw_cash");
        register(BOSS_API, "send_wallet_code", "/wallet/{version}/send_sms_code");


        // "get_shop_country_info" goes to /config/{version}/get_country. It is separate from
        // "get_country_info" earlier, which goes to /init/login/.
        register(BOSS_API, "get_shop_country_info", "/config/{version}/get_country");

        // "deliver_right_send_ver_code" targets /permission/{version}/send_ver_code. It is
        // distinct from "send_ver_code", which goes to /compositeauth/.
        register(BOSS_API, "deliver_right_send_ver_code", "/permission/{version}/send_ver_code");

        // "member_into_H5" keeps its capital H in both key and path.
        register(BOSS_API, "member_into_H5", "/member/{version}/member_into_H5");

        // Single loan-banner entry under /loan/{version}/.
        register(BOSS_API, "get_loan_banner_info", "/loan/{version}/get_loan_banner_info");

        //店铺语言设置
        register(BOSS_API, "shop_language_setting", "/shop_language_setting/v1/is_open");

        //修改密码
        register(BOSS_API, "change_password_key", "/member/{version}/change_pwd");

        //新版收银
        register(BOSS_API, "cashier_version_list", "/boss/{version}/cashier_versions");
        // "get_cash_version" goes to /app/{version}/query_cash_app_upgrade_version.
        // "cashier_version_list" goes to /boss/{version}/cashier_versions.
        register(BOSS_API, "get_cash_version", "/app/{version}/query_cash_app_upgrade_version");
        register(BOSS_API, "list_child_page_info", "/homepage/{version}/list_child_page_info");

        //外卖接口
        register(BOSS_API, "get_takeout_homepage", "/takeout/third_party/{version}/homepage");
        // Third-party takeout keys rename segments. "get_platform_connected_list" goes to
        // get_manage_info and "delete_menu_detail" to del_menu.
        register(BOSS_API, "get_takeout_platform_list", "/takeout/third_party/{version}/get_platforms");
        register(BOSS_API, "get_platform_connected_list", "/takeout/third_party/{version}/get_manage_info");
        register(BOSS_API, "get_menu_home_list", "/takeout/third_party/{version}/get_menu_info");
        register(BOSS_API, "delete_menu_detail", "/takeout/third_party/{version}/del_menu");
        register(BOSS_API, "get_takeout_bill_list", "/takeout/third_party/{version}/get_bills");
        register(BOSS_API, "get_third_party_shops", "/takeout/third_party/{version}/get_third_party_shop");
        // "create_takeout_menu" goes to add_menu and "save_config_menu" to save_menu_setting.
        register(BOSS_API, "get_menu_setting_info", "/takeout/third_party/{version}/get_menu_setting");
        register(BOSS_API, "create_takeout_menu", "/takeout/third_party/{version}/add_menu");
        register(BOSS_API, "save_config_menu", "/takeout/third_party/{version}/save_menu_setting");
        register(BOSS_API, "get_relation_goods", "/takeout/third_party/{version}/get_item_relations");

        //口碑接口
        register(BOSS_API, "koubei_get_menus", "/koubei/{version}/get_koubei_menus");
        // Koubei menu keys map to /koubei/{version}/ segments. "get_koubei_menu_startTime" keeps
        // camel case in both key and path.
        register(BOSS_API, "koubei_get_shop_menus", "/koubei/{version}/get_shop_menus");
        register(BOSS_API, "koubei_get_category", "/koubei/{version}/get_category");
        register(BOSS_API, "koubei_push_menu", "/koubei/{version}/push_menu");
        register(BOSS_API, "get_koubei_menu_startTime", "/koubei/{version}/get_koubei_menu_startTime");

        //选择外卖平台列表
        register(BOSS_API, "get_choose_menu_list", "/takeout/third_party/{version}/get_menus");
        // "choose_takeout_menu" goes to sel_menu_bind_shop.
        register(BOSS_API, "choose_takeout_menu", "/takeout/third_party/{version}/sel_menu_bind_shop");
        //第三方服务列表

        register(BOSS_API, "get_third_service_list", "/takeout/third_party/{version}/get_third_party_services");
        //获取指定菜单的商品列表
        register(BOSS_API, "get_takeout_menu_goods_list", "/takeout/third_party/{version}/get_menu_items");
        //获取可选的商品列表
        register(BOSS_API, "get_takeout_choose_goods_list", "/takeout/third_party/{version}/get_selectable_items");
        //添加菜单项到指定菜单
        register(BOSS_API, "takeout_add_menu_items", "/takeout/third_party/{version}/add_menu_items");
        //获取外卖商品的详细信息
        register(BOSS_API, "takeout_get_goods_detail", "/takeout/third_party/{version}/get_menu_item");
        //更新外卖菜品
        register(BOSS_API, "update_takeout_goods", "/takeout/third_party/{version}/upd_menu_item");
        //删除外卖菜品
        register(BOSS_API, "delete_takeout_goods", "/takeout/third_party/{version}/del_menu_item");
        //更新外卖菜品配送类型

        register(BOSS_API, "update_takeout_deliver_type", "/takeout/third_party/{version}/upd_delivery_type");
        //获取账单支付准备信息
        register(BOSS_API, "takeout_get_bill_prepare", "/takeout/third_party/{version}/prepare_pay");

        //models收费功能
        register(BOSS_API, "query_senior_service_mall", "/module_charge/{version}/query_senior_service_mall");//跳转到高级功能推荐商城
        // Mall module_charge keys drop the "module_charge_" prefix used earlier.
        // "mall_query_pay_status" adds a prefix so it does not collide with the invoice
        // "query_pay_status".
        register(BOSS_API, "query_senior_service", "/module_charge/{version}/query_senior_service");//跳转到高级功能推荐列表
        register(BOSS_API, "query_time_detail", "/module_charge/{version}/query_time_detail");//跳转到高级功能推荐商城套餐详情描述页
        register(BOSS_API, "query_order_detail", "/module_charge/{version}/query_order_detail");//跳转到用户订单详情
        register(BOSS_API, "query_module_function_detail", "/module_charge/{version}/query_module_function_detail");
        register(BOSS_API, "query_scheme_detail", "/module_charge/{version}/query_scheme_detail");
        register(BOSS_API, "pay_confirmation", "/module_charge/{version}/pay_confirmation");
        register(BOSS_API, "calculate_price", "/module_charge/{version}/calculate_price");
        register(BOSS_API, "confirm_pay", "/module_charge/{version}/confirm_pay");
        register(BOSS_API, "mall_query_pay_status", "/module_charge/{version}/query_pay_status");
        register(BOSS_API, "open_try", "/module_charge/{version}/open_try");
        register(BOSS_API, "query_detail_url", "/module_charge/{version}/query_detail_url");
        register(BOSS_API, "query_detail_url_by_biz_id", "/module_charge/{version}/query_detail_url_by_biz_id");

        // "all_query_order_detail" is separate from "query_order_detail" and uses its own segment.
        register(BOSS_API, "all_query_order_detail", "/module_charge/{version}/all_query_order_detail");

        // "charge_query_shop_info" prefixes the key so it differs from the invoice
        // "query_shop_info", though both segments are named query_shop_info.
        register(BOSS_API, "charge_query_shop_info", "/module_charge/{version}/query_shop_info");
        register(BOSS_API, "query_try_info", "/module_charge/{version}/query_try_info");

        ////绑定口碑
        register(BOSS_API, "get_koubei_shop_list", "/shop/{version}/list_linked_shop");
        // Koubei shop-link keys rename segments, e.g. "get_fire_shop_list" goes to list_own_shop.
        register(BOSS_API, "get_koubei_manage_shop_list", "/shop/{version}/list_koubei_shop");
        register(BOSS_API, "get_fire_shop_list", "/shop/{version}/list_own_shop");
        register(BOSS_API, "link_koubei_fire_shop", "/shop/{version}/link_koubei_shop");

        // "change_bind_mobile_userinfo" goes to /member/{version}/change_bind.
        register(BOSS_API, "change_bind_mobile_userinfo", "/member/{version}/change_bind");

        // "get_boss_grant_url" goes to /boss/{version}/get_koubei_auth_url.
        register(BOSS_API, "get_boss_grant_url", "/boss/{version}/get_koubei_auth_url");
        //口碑取消关联
        register(BOSS_API, "cancel_thirdparty_link", "/member/{version}/cancel_thirdpart_link");


        //第三方商品同步接口
        register(BOSS_API, "koubei_query_item_list", "/koubei_item/{version}/query_item_list");
        // Koubei item keys rename segments. "koubei_query_item_category" goes to
        // query_menu_category.
        register(BOSS_API, "koubei_query_item_package", "/koubei_item/{version}/query_item_package");
        register(BOSS_API, "koubei_query_item_info", "/koubei_item/{version}/query_item_info");
        register(BOSS_API, "koubei_query_item_category", "/koubei_item/{version}/query_menu_category");
        register(BOSS_API, "koubei_change_item_status", "/koubei_item/{version}/change_item_status");
        register(BOSS_API, "koubei_save_menu_relation", "/koubei_item/{version}/save_menu_relation");
        register(BOSS_API, "update_koubei_menu_info", "/koubei_item/{version}/update_koubei_menu_info");

        // "entity_koubei_upload" and "koubei_upload_key" further down share one path.
        register(BOSS_API, "entity_koubei_upload", "/boss/{version}/entity_koubei_upload");

        ////实体口碑接口
        register(BOSS_API, "query_koubei_shop_info", "/shop/{version}/get_koubei_shop");
        // Koubei shop query and open go to get_koubei_shop and create_koubei_shop.
        register(BOSS_API, "open_koubei_shop", "/shop/{version}/create_koubei_shop");

        register(BOSS_API, "query_business_category_list", "/shop/{version}/list_shop_category");

        // Second key for /boss/{version}/entity_koubei_upload.
        register(BOSS_API, "koubei_upload_key", "/boss/{version}/entity_koubei_upload");

        //////连锁模板
        register(BOSS_API, "get_link_fire_shop", "/shop/{version}/get_shop_summary");
        // "get_has_authorized" goes to is_authorized_pass.
        register(BOSS_API, "get_has_authorized", "/boss/{version}/is_authorized_pass");
        register(BOSS_API, "create_third_party_goods", "/takeout/third_party/{version}/create_remote_item");
        register(BOSS_API, "create_menu_takeout_platform", "/takeout/third_party/{version}/add_menu_bind_shop");

        // The takeout relation keys rename segments. For example, "takeout_bind_goods_relation"
        // goes to add_item_relation.
        register(BOSS_API, "takeout_bind_goods_relation", "/takeout/third_party/{version}/add_item_relation");
        register(BOSS_API, "takeout_change_bind_goods", "/takeout/third_party/{version}/upd_item_relation");
        register(BOSS_API, "takeout_delete_gpoods", "/takeout/third_party/{version}/del_item_relation");
        register(BOSS_API, "get_selectable_third_party_items", "/takeout/third_party/{version}/get_selectable_third_party_items");
        register(BOSS_API, "takeout_change_menu", "/takeout/third_party/{version}/change_menu");
        register(BOSS_API, "get_selectable_local_items", "/takeout/third_party/{version}/get_selectable_local_items");
        // "sync_all_menu_to_takeout" goes to sync_all_items_to_remote.
        register(BOSS_API, "sync_all_menu_to_takeout", "/takeout/third_party/{version}/sync_all_items_to_remote");

        register(BOSS_API, "get_buy_url", "/seat/{version}/get_buy_url");
        // Final entry: "get_recommend_info" goes to /module_charge/{version}/query_recommend.
        register(BOSS_API, "get_recommend_info", "/module_charge/{version}/query_recommend");

    }

    /**
     * Holds the koubei card-promotion keys, which use paths from KoubeiApiServiceConstants. It
     * also registers one BOSS_API key, "HOT_GOODS_GET_MENU_PERMISSION_KEY", with a literal /menu/
     * path.
     */
    @Override
    protected void initKoubeiRegisterRest() {
        ///////口碑卡券查询发放相关
        register(INTEGRAL_API, "list_koubei_coupon_promotions", KoubeiApiServiceConstants.LIST_COUPON_PROMOTION_VALUE);
        // These names match ApiServiceConstants fields used earlier (e.g.
        // DELETE_COUPON_PROMOTION_VALUE), but they come from KoubeiApiServiceConstants, so they
        // are separate values under distinct keys.
        register(INTEGRAL_API, "delete_koubei_coupon_promotion", KoubeiApiServiceConstants.DELETE_COUPON_PROMOTION_VALUE);
        register(INTEGRAL_API, "save_koubei_coupon_promotion", KoubeiApiServiceConstants.SAVE_COUPON_PROMOTION_VALUE);
        // The key is upper case and BOSS_API, unlike the INTEGRAL_API koubei entries above.
        register(BOSS_API, "HOT_GOODS_GET_MENU_PERMISSION_KEY", "/menu/{version}/get_menu_permission");
    }

    /**
     * Despite its name, this hook mixes INTEGRAL_API entries, BOSS_API entries and every
     * registerGateway call. Its gift and activity keys come first.
     */
    @Override
    protected void initRegisterIntegral() {
        ///积分获取相关
        register(INTEGRAL_API, "get_integral_gift_list", "/gift/{version}/list");
        //保存积分礼品
        register(INTEGRAL_API, "integral_gift_save", "/gift/{version}/save");
        //删除积分礼品
        register(INTEGRAL_API, "integral_gift_remove", "/gift/{version}/remove");
        //获取单个积分礼品
        register(INTEGRAL_API, "integral_gift_get_detail", "/gift/{version}/get_gift");
        //获取积分营销列表
        register(INTEGRAL_API, "integral_gift_promotion", "/promotion/{version}/list_coupon_promotion");
        //获取一元活动列表
        register(INTEGRAL_API, "get_activity_list", "/one_pay_activity/{version}/get_activity_list");
        //获取一元活动详情
        register(INTEGRAL_API, "get_activity_detail", "/one_pay_activity/{version}/get_activity_detail");
        //一元购统计时间
        register(INTEGRAL_API, "statistics", "/one_pay_activity/{version}/statistics");
        //申请新的活动(口碑)
        register(INTEGRAL_API, "apply_new_activity", "/one_pay_activity/{version}/save_activity");
        //关闭活动
        register(INTEGRAL_API, "close_activity", "/one_pay_activity/{version}/close_activity");
        //获取状态和列表
        register(INTEGRAL_API, "get_activity_shop_state", "/one_pay_activity/{version}/get_activity_shop_state");
        //活动编辑详情
        register(INTEGRAL_API, "get_activity_entitys", "/one_pay_activity/{version}/get_activity_entitys");
        //获取常用菜单列表
        register(INTEGRAL_API, "query_common_menu_list", "/one_pay_activity/{version}/query_common_menu_list");
        //获取活动海报
        register(INTEGRAL_API, "get_activity_poster", "/one_pay_activity/{version}/get_activity_poster");
        //保存活动的状态为海报已经下载
        register(INTEGRAL_API, "save_activity_qrcode", "/one_pay_activity/{version}/save_activity_qrcode");


        // The plat keys mix v1 (activities, entrance_hide) and {version} (filter_member_card).
        register(INTEGRAL_API, "member_activities", "/plat/v1/activities");
        register(INTEGRAL_API, "marketing_entrance_hide", "/plat/v1/entrance_hide");
        register(INTEGRAL_API, "exclude_shops_key", "/plat/v1/filter_brand_shop");
        register(INTEGRAL_API, "exclude_cards_key", "/plat/v1/exclude_member_card");
        register(INTEGRAL_API, "filter_member_card", "/plat/{version}/filter_member_card");
        register(INTEGRAL_API, "filter_coupon_promotion", "/plat/{version}/filter_coupon_promotion");
        register(INTEGRAL_API, "query_activity", "/plat/{version}/query_activity");
        register(INTEGRAL_API, "activity_aggregation", "/plat/v1/activity_aggregation");

        // Key and path both come from MemberApiConstants, so neither is visible here.
        register(INTEGRAL_API, MemberApiConstants.MEMBER_HOT_GOODS_DETAIL_KEY, MemberApiConstants.MEMBER_HOT_GOODS_DETAIL);
        register(INTEGRAL_API, "subactivities", "/plat/{version}/subactivities");

        // The wechat keys pin v1, while the later chain wechat list keys use {version}.
        register(INTEGRAL_API, "attached_wechat", "/wechat/v1/attached_wechat");
        register(INTEGRAL_API, "get_free_message", "/wechat/v1/get_free_message");

        //电话营销
        register(INTEGRAL_API, "ralsalor_label_list", "/market/v1/label/list");
        // Label keys rename segments, e.g. "ralsalor_label_list" goes to /market/v1/label/list.
        register(INTEGRAL_API, "ralsalor_label_member", "/market/v1/label/query");
        register(INTEGRAL_API, "ralsalor_label_save", "/market/v1/label/save");

        //获取小游戏的统计信息
        register(INTEGRAL_API, "query_wx_game_report", "/plat/{version}/mini_game_report");

        // This key prefixes "wx_games_" to a /promotion/{version}/filter_common_coupons path.
        register(INTEGRAL_API, "wx_games_filter_coupon_promotion", "/promotion/{version}/filter_common_coupons");
        ////筛选商品规则
        register(INTEGRAL_API, "filter_good_rule_key", ApiServiceConstants.FILTER_GOOD_RULE_VALUE);
        ///敏感词监测
        register(INTEGRAL_API, "check_words", "/sentence/v1/sensitive/words");


        //折扣展示
        register(INTEGRAL_API, "get_entity_grade_detail", "/grade/{version}/get_entity_grade_detail");


        //皮肤
        register(INTEGRAL_API, "get_plan_list", "/skin/{version}/get_plan_list");
        // The skin and decoration keys split across /skin/ and /decoration/.
        register(INTEGRAL_API, "get_plan_detail", "/decoration/{version}/get_plan_detail");
        register(INTEGRAL_API, "apply_set_skin_conf", "/decoration/{version}/apply_set_skin_conf");

        register(INTEGRAL_API, "get_chain_menu_individualization_list", "/skin_menu/{version}/get_chain_menu_individualization_list");

        // Menu individualization keys go to /skin_menu/.
        register(INTEGRAL_API, "get_menu_individualization_details", "/skin_menu/{version}/get_menu_individualization_details");
        register(INTEGRAL_API, "design_spec", "/decoration/{version}/design_spec");
        register(INTEGRAL_API, "apply_menu_individualization", "/skin_menu/{version}/apply_menu_individualization");
        register(INTEGRAL_API, "get_plan_overview", "/decoration/{version}/get_plan_overview");


        // Chain wechat list and detail keys use {version}.
        register(INTEGRAL_API, "get_chain_wechat_list", "/wechat/{version}/get_chain_wechat_list");
        register(INTEGRAL_API, "get_wechat_detail", "/wechat/{version}/get_wechat_detail");

        register(INTEGRAL_API, "add_picture", "/skin/{version}/add_picture");

        register(INTEGRAL_API, "delete_plan", "/skin/{version}/delete_plan");


        // Grade-upgrade payment sits under /grade/{version}/.
        register(INTEGRAL_API, "pay_uprade_entity_grade", "/grade/{version}/pay_uprade_entity_grade");

        register(INTEGRAL_API, "del_skin_conf", "/skin/{version}/del_skin_conf");

        // The shop-filter key pins v1 under /mall/.
        register(INTEGRAL_API, "get_shop_filters", "/mall/v1/get_shop_filters");

        // "get_goods_header_footer_image_key" goes to /item/{version}/query_items.
        register(INTEGRAL_API, "get_goods_header_footer_image_key", "/item/{version}/query_items");

        // "client_setting_save_goods_header_footer_img_key" goes to /item/{version}/apply_setting,
        // not /client_setting/.
        register(INTEGRAL_API, "client_setting_save_goods_header_footer_img_key", "/item/{version}/apply_setting");

        ///////增加soa接口/////////////
        registerGateway("login_mobile_register", "com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.register");
        // Each registerGateway key here also has a REST path in initRegisterRest. The values here
        // are interface-plus-method names or ApiServiceConstants.
        registerGateway("list_country", "com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.listCountry");
        registerGateway("modify_password", "com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.modifyPassword");
        registerGateway("send_ver_code", "com.ralsalor.boss.center.soa.login.service.IUnifiedLoginClientService.sendVerCode");
        registerGateway("composite_login", ApiServiceConstants.COMPOSITE_LOGIN_VALUE);
        registerGateway("loginShop", ApiServiceConstants.LOGIN_SHOP_VALUE);
        registerGateway("queryAliAuthInfo", ApiServiceConstants.QUERY_ALI_AUTH_INFO_VALUE);

        // BOSS_API full-discount keys sit inside this integral-named hook.
        register(BOSS_API, "get_full_discount_list", "/full_discount/{version}/get_full_discount_list");
        register(BOSS_API, "save_full_discount", "/full_discount/{version}/save_full_discount");
        register(BOSS_API, "remove_full_discount", "/full_discount/{version}/remove_full_discount");

        // Receivable-discount keys mirror the full-discount set.
        register(BOSS_API, "get_receivable_discount_list", "/receivable_discount/{version}/get_receivable_discount_list");
        register(BOSS_API, "save_receivable_discount", "/receivable_discount/{version}/save_receivable_discount");
        register(BOSS_API, "remove_receivable_discount", "/receivable_discount/{version}/remove_receivable_discount");

        // Scan-guide keys go to /scan/{version}/guide/.
        register(INTEGRAL_API, "query_step", "/scan/{version}/guide/query_step");
        register(INTEGRAL_API, "save_step", "/scan/{version}/guide/save_step");
        register(INTEGRAL_API, "go_shop_home", "/scan/{version}/guide/go_shop_home");

        //扫码点餐广告
        register(INTEGRAL_API, "get_adverti_list", "/advertisement/{version}/list");
        register(INTEGRAL_API, "system_ad_img", "/advertisement/{version}/system_ad_img");
        register(INTEGRAL_API, "save_or_modify", "/advertisement/{version}/save_or_modify");
        // "delete" is a bare key in INTEGRAL_API. It goes to /advertisement/{version}/delete.
        register(INTEGRAL_API, "delete", "/advertisement/{version}/delete");
        register(INTEGRAL_API, "self_recharge_card", "/advertisement/{version}/self_recharge_card");

        // "get_menu_decoration" goes to get_menu_style_detail.
        register(INTEGRAL_API, "get_menu_decoration", "/skin_menu/{version}/get_menu_style_detail");
        register(INTEGRAL_API, "save_menu_decoration", "/skin_menu/{version}/save_menu_decoration");
        register(INTEGRAL_API, "save_menu_decoration_by_chain", "/skin_menu/{version}/save_menu_decoration_by_chain");

        // These gateway targets name interfaces and methods. Each key also has a REST path in
        // initRegisterRest.
        registerGateway("query_licence_code_by_member_id", "com.ralsalor.soa.boss.center.shop.service.IActiveShopService.queryLicenceCodeByMemberId");
        registerGateway("get_current_time", "com.ralsalor.soa.boss.center.base.service.ISystemService.getCurrentTime");
        registerGateway("operation_mode", "com.ralsalor.soa.boss.center.shop.service.IActiveShopService.getOperationModeV2");
        registerGateway("active_code", "com.ralsalor.soa.boss.center.shop.service.IActiveShopService.activeShop");

        //营销中心
        register(INTEGRAL_API, "query_top_banner", "/market_center/{version}/query_top_banner");
        // The market-center keys use {version}.
        register(INTEGRAL_API, "query_market_function_list", "/market_center/{version}/query_market_function_list");
        register(INTEGRAL_API, "query_my_tool_list", "/market_center/{version}/query_my_tool_list");
        register(INTEGRAL_API, "introduction_function_detail", "/market_center/{version}/introduction_function_detail");
        register(INTEGRAL_API, "query_business_case", "/market_center/{version}/query_business_case");
        register(INTEGRAL_API, "get_business_case", "/market_center/{version}/get_business_case");


        // "member/koubei_plan_detail" goes to get_promo_detail and pins v1.
        register(INTEGRAL_API, "member/koubei_plan_detail", "/koubei_promo/v1/get_promo_detail");
        register(INTEGRAL_API, "get_kinds", "/koubei_promo/{version}/get_kinds");

        //外卖设置
        register(BOSS_API, "get_takeout_setting", "/takeout/{version}/get_takeout_setting");
        // Takeout shop and delivery settings are BOSS_API.
        register(BOSS_API, "get_shop_setting", "/takeout/{version}/get_shop_setting");
        register(BOSS_API, "save_shop_setting", "/takeout/{version}/save_shop_setting");
        register(BOSS_API, "get_delivery_settings", "/takeout/{version}/get_delivery_settings");
        register(BOSS_API, "get_distribution_price_list", "/takeout/{version}/get_distribution_price_list");
        register(BOSS_API, "save_delivery_price", "/takeout/{version}/save_delivery_price");
        register(BOSS_API, "remove_delivery_price", "/takeout/{version}/remove_delivery_price");
        register(BOSS_API, "open_takeout", "/takeout/{version}/open_takeout");
        register(BOSS_API, "business_setting", "/takeout/{version}/business_setting");
        register(BOSS_API, "save_delivery_settings", "/takeout/{version}/save_delivery_settings");


        //数据概览
        register(BOSS_API, "home_business_center", "/homepage/{version}/home_business_center");
        //数据仓库客户明细
        register(INTEGRAL_API, "customer_manager_index", "/client_manage/{version}/index");
        // Client-manage keys use INTEGRAL_API under /client_manage/{version}/.
        register(INTEGRAL_API, "customer_manager_get_shop_detail", "/client_manage/{version}/get_shop_detail");
        register(INTEGRAL_API, "get_shop_manage_data", "/client_manage/{version}/get_shop_manage_data");
        register(INTEGRAL_API, "compare_entity", "/client_manage/{version}/compare_entity");
        register(INTEGRAL_API, "customer_analyze", "/client_manage/{version}/customer_analyze");


        //热卖活动
        register(INTEGRAL_API, "HOT_GOODS_ACTIVITY_LIST_KEY", "/hot_activity/{version}/get_hot_activity_list");
        register(INTEGRAL_API, "HOT_GOODS_ACTIVITY_PLATE_KEY", "/hot_activity/{version}/get_hot_activity_plate");
        register(INTEGRAL_API, "HOT_GOODS_ACTIVITY_COUNT_KEY", "/hot_activity/{version}/count");
        register(INTEGRAL_API, "HOT_GOODS_ACTIVITY_SHARE_KEY", "/hot_activity/{version}/share");
        register(INTEGRAL_API, "HOT_GOODS_ACTIVITY_STATE_KEY", "/hot_activity/{version}/get_hot_activity_state");

        //阿里零售通的接口
        register(BOSS_API, "ali_retail_query_shop_info", "/retail_pass/{version}/query_shop_info");
        register(BOSS_API, "confirm_shop_info", "/retail_pass/{version}/confirm_shop_info");
        register(BOSS_API, "query_is_auth", "/retail_pass/{version}/query_is_auth");
        // The charge-plan-id key uses INTEGRAL_API.
        register(INTEGRAL_API, "get_charge_plan_id", "/grade/{version}/get_charge_plan_id");
        // "update_desk_top" also has a REST path in initRegisterRest.
        registerGateway("update_desk_top", "com.ralsalor.boss.center.business.function.service.updateDeskTop");
    }

    /**
     * An empty override that registers nothing.
     */
    @Override
    protected void initRegisterCRM() {

    }

    /**
     * An empty override that registers nothing.
     */
    @Override
    protected void initRegisterSupply() {

    }
}
