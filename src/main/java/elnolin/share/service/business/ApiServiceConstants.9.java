package elnolin.share.service.business;

/**
 * API service keys and their URL paths.
 */
public class ApiServiceConstants {


    /**
     * Each operation is a KEY and VALUE pair. The KEY is a short name, and the VALUE is a path
     * template with a {version} segment to fill in. For example, putting v1 in place of {version}
     * gives /homepage/v1/search_function.
     */
    public static final String SEARCH_FUNCTION_VLAUE = "/homepage/{version}/search_function";

    /**
     * <pre>
     * 搜索功能信息
     * </pre>
     */
    public static final String SEARCH_FUNCTION_KEY = "search_function";

    /**
     * Key and path share their last segment here. Several pairs below do not, so a path cannot be
     * built from its key alone.
     */
    public static final String SELF_RECHARGE_CARD_VALUE = "/advertisement/{version}/self_recharge_card";

    public static final String SELF_RECHARGE_CARD_KEY = "self_recharge_card";

    public static final String SEAT_TYPE_BUSINESS_VALUE = "/line_seat/{version}/seat_type_business";

    /**
     * <pre>
     *  排队叫号 - 查询排队网点配置
     * </pre>
     */
    public static final String SEAT_TYPE_BUSINESS_KEY = "seat_type_business";


    /**
     * The key and the last path segment end in msg4new, not in the words of the field name. Match
     * on the string values, not on the names.
     */
    public static final String SEND_ONLINE_PAY_NEW_VERIFY_CODE_VALUE = "/pay/online/{version}/send_online_pay_info_msg4new";

    /**
     * <pre>
     * 非静默支付发送新短信验证码
     * </pre>
     */
    public static final String SEND_ONLINE_PAY_NEW_VERIFY_CODE_KEY = "send_online_pay_info_msg4new";


    /**
     * This is the msg4old counterpart of the pair above. Only that suffix tells the two keys
     * apart.
     */
    public static final String SEND_ONLINE_PAY_OLD_VERIFY_CODE_VALUE = "/pay/online/{version}/send_online_pay_info_msg4old";

    public static final String SEND_ONLINE_PAY_OLD_VERIFY_CODE_KEY = "send_online_pay_info_msg4old";

    public static final String SEND_INVITE_SHOP_VER_CODE_KEY = "send_invite_shop_ver_code";

    public static final String SEND_INVITE_SHOP_VER_CODE_VALUE = "/shop/organization/{version}/send_invite_shop_ver_code";

    /**
     * The key send_wallet_code differs from the path's last segment, send_sms_code. Both strings
     * are used exactly as written.
     */
    public static final String SEND_WALLET_SMS_CODE_KEY = "send_wallet_code";

    public static final String SEND_WALLET_SMS_CODE_VALUE = "/wallet/{version}/send_sms_code";

    /**
     * This key is camelCase, unlike the snake_case keys around it. String comparison is
     * case-sensitive, so it only matches this exact spelling.
     */
    public static final String SELECT_SMS_PACKAGE_KEY = "selectSmsPackage";

    /**
     * This field is not final, so it is not a compile-time constant. Other classes read its
     * current value at runtime, and code can reassign it. The other non-final VALUE fields here
     * work the same way. The static final fields are inlined into the classes that use them, so
     * changing one of those needs those classes recompiled.
     */
    public static String SELECT_SMS_PACKAGE_VALUE = "/sms/{version}/select_sms_package";

    public static String SAVE_SALES_PROMOTION_VALUE = "/promotion/{version}/save_sales_promotion";

    /**
     * <pre>
     * 保存类似满折之类的活动
     * </pre>
     */
    public static final String SAVE_SALES_PROMOTION_KEY = "save_sales_promotion";

    /**
     * The key save is generic. Its path differs from the other /config_set paths only by the final
     * segment save.
     */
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

    /**
     * The key and the path end in the same segment, save_money_rule, under /member.
     */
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

    /**
     * This path shares the /fin/conf prefix with SAVE_SHOP_CONF_VALUE and SAVE_UNIFIED_SHOP_VALUE.
     * Only the last segment tells them apart.
     */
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

    /**
     * From here on, fields come in KEY then VALUE order with no comments. Pairs are linked by
     * field name, so keep both halves when renaming.
     */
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

    /**
     * The key says member_charge_limit, but the path ends in save_member_charge_config.
     */
    public static final String SAVE_MEMBER_CHARGE_LIMIT_VALUE = "/shop/{version}/save_member_charge_config";

    public static final String SAVE_MEMBER_LEVEL_SETTING_KEY = "save_member_level_setting";

    /**
     * The key is singular (setting) while the path is plural (save_member_level_settings).
     */
    public static final String SAVE_MEMBER_LEVEL_SETTING_VALUE = "/member_privilege/{version}/save_member_level_settings";

    public static final String SAVE_MENUS_KEY = "save_menus";

    public static String SAVE_MENUS_VALUE = "/menu_repeat_warn/{version}/save_menus";

    public static final String SAVE_MENU_DECORATION_BY_CHAIN_KEY = "save_menu_decoration_by_chain";

    public static final String SAVE_MENU_DECORATION_BY_CHAIN_VALUE = "/skin_menu/{version}/save_menu_decoration_by_chain";

    public static final String SAVE_MENU_DECORATION_KEY = "save_menu_decoration";

    public static final String SAVE_MENU_DECORATION_VALUE = "/skin_menu/{version}/save_menu_decoration";

    public static final String SAVE_MENU_PANTRY_WAY_KEY = "save_menu_pantry_way";

    /**
     * The path ends in a bare save under /menu_pantry. The key save_menu_pantry_way is the only
     * name that sets it apart.
     */
    public static final String SAVE_MENU_PANTRY_WAY_VALUE = "/menu_pantry/{version}/save";

    public static final String SAVE_NO_PRINT_4_CHAIN_KEY = "save_no_print_4_chain";

    /**
     * The key spells the number 4 inside the word chain. It must be matched literally.
     */
    public static final String SAVE_NO_PRINT_4_CHAIN_VALUE = "/pantry_menu/{version}/save_no_print_4_chain";

    public static final String SAVE_OFFICIAL_ACCOUNTS_QRCODE_KEY = "save_official_accounts_qrcode";

    public static final String SAVE_OFFICIAL_ACCOUNTS_QRCODE_VALUE = "/wx_official_account/{version}/save_official_accounts_qrcode";

    public static final String SAVE_PLAN_CONFIG_KEY = "save_plan_config";

    public static final String SAVE_PLAN_CONFIG_VALUE = "/intelligence/{version}/save_plan_config";

    public static final String SAVE_PLATE_ENTITY_CUSTOMIZE_KEY = "save_plate_entity_customize";

    public static final String SAVE_PLATE_ENTITY_CUSTOMIZE_VALUE = "/member_privilege/{version}/save_plate_entity_customize";

    public static final String SAVE_PLATE_KEY = "save_plate";

    /**
     * This path has v1 written in and no {version} segment, so it names v1 whatever version is
     * supplied.
     */
    public static final String SAVE_PLATE_VALUE = "/shop/organization/v1/save_plate";

    public static final String SAVE_PROCESS_GOODS_KEY = "save_process_goods";

    public static String SAVE_PROCESS_GOODS_VALUE = "/process/{version}/save_process_goods";

    public static final String SAVE_PROGRAM_SETTING_KEY = "save_program_setting";

    public static final String SAVE_PROGRAM_SETTING_VALUE = "/mini_program/{version}/save_program_setting";

    public static final String SAVE_RECEIVABLE_DISCOUNT_KEY = "save_receivable_discount";

    public static final String SAVE_RECEIVABLE_DISCOUNT_VALUE = "/receivable_discount/{version}/save_receivable_discount";

    public static final String SAVE_RELATED_WX_OFFICIAL_ACCOUNT_KEY = "save_related_wx_official_account";

    /**
     * This path also has v1 written in, unlike the {version} paths around it.
     */
    public static final String SAVE_RELATED_WX_OFFICIAL_ACCOUNT_VALUE = "/mini_program/v1/save_related_wx_official_account";

    /**
     * This key's VALUE comes after the SAVE_SEAT_MAPPING pair, not right after it. Its path sits
     * under /reserve_seat, while the mapping path sits under /seat.
     */
    public static final String SAVE_SEAT_KEY = "save_seat";

    public static final String SAVE_SEAT_MAPPING_KEY = "save_seat_mapping";

    public static final String SAVE_SEAT_MAPPING_VALUE = "/seat/{version}/save_seat_mapping";

    public static final String SAVE_SEAT_VALUE = "/reserve_seat/{version}/save_seat";

    public static final String SAVE_SELF_RECHARGE_LIST_KEY = "save_self_recharge_list";

    public static final String SAVE_SELF_RECHARGE_LIST_VALUE = "/member/{version}/save_self_recharge_list";

    /**
     * This key is upper case, unlike most keys. Case-sensitive lookups need exactly
     * SAVE_SHELF_GOODS.
     */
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

    /**
     * The path for save_time ends in save_time under /reserve_set. The takeout time path also ends
     * in save_time but uses the key save_takeout_times, so the last segment alone does not
     * identify a path.
     */
    public static final String SAVE_TIME_KEY = "save_time";

    public static final String SAVE_TIME_VALUE = "/reserve_set/{version}/save_time";

    public static final String SAVE_UNIFIED_SHOP_KEY = "save_unified_shop";

    public static String SAVE_UNIFIED_SHOP_VALUE = "/fin/conf/{version}/save_unified_shop";

    public static final String SAVE_UNIT_KEY = "save_unit";

    public static String SAVE_UNIT_VALUE = "/unit/{version}/save_unit";

    /**
     * This key is upper case like SAVE_SHELF_GOODS. Both live under /warehouse.
     */
    public static final String SAVE_WAREHOUSE_GOODS_KEY = "SAVE_WAREHOUSE_GOODS";

    public static final String SAVE_WAREHOUSE_GOODS_VALUE = "/warehouse/{version}/save_warehouse_goods";

    public static final String SAVE_WECHAT_STORE_SYNCHRONIZE_RECORD_KEY = "save_wechat_store_synchronize_record";

    public static final String SAVE_WECHAT_STORE_SYNCHRONIZE_RECORD_VALUE = "/mini_program/{version}/save_wechat_store_synchronize_record";

    public static final String SAVE_WX_ACCOUNT_MENU_KEY = "save_wx_account_menu";

    public static final String SAVE_WX_ACCOUNT_MENU_VALUE = "/wx_official_account/{version}/save_wx_account_menu";

    /**
     * The field says WX_TRADER_INFO, but the key and the path both read save_wxpay_trader_info.
     */
    public static final String SAVE_WX_TRADER_INFO_KEY = "save_wxpay_trader_info";

    public static final String SAVE_WX_TRADER_INFO_VALUE = "/wx_official_account/{version}/save_wxpay_trader_info";

    public static final String SEND_FANS_REPORT_MAIL_KEY = "send_fans_report_mail";

    public static final String SEND_FANS_REPORT_MAIL_VALUE = "/wx_official_account/{version}/send_fans_report_mail";

    /**
     * The VALUE for this key comes after the SEND_LINKS_TO_EMAIL pair.
     */
    public static final String SEND_LINKS_KEY = "send_links";

    public static final String SEND_LINKS_TO_EMAIL_KEY = "send_links_to_email";

    /**
     * This path has v1 written in, while SEND_LINKS_VALUE under the same prefix uses {version}.
     */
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

    /**
     * There are two verification-code keys. sendVerCode maps to the /permission path and
     * sendVerCode2 maps to the /compositeauth path.
     */
    public static final String SEND_VERCODE_KEY = "sendVerCode";

    public static final String SEND_VERCODE_KEY2 = "sendVerCode2";

    /**
     * This path has v1 written in. SEND_VERCODE_VALUE2 below takes its version from {version}.
     */
    public static String SEND_VERCODE_VALUE = "/permission/v1/send_ver_code";

    public static String SEND_VERCODE_VALUE2 = "/compositeauth/{version}/send_ver_code";

    public static final String SEND_WECHAT_QRCODE_KEY = "send_wechat_qrcode";

    public static final String SEND_WECHAT_QRCODE_VALUE = "/seat/{version}/send_wechat_qrcode";

    /**
     * The key go_shop_home matches the last path segment, not the field name.
     */
    public static final String SETTING_GUIDE_GET_SHOP_PREVIEW_URL_KEY = "go_shop_home";

    public static final String SETTING_GUIDE_GET_SHOP_PREVIEW_URL_VALUE = "/scan/{version}/guide/go_shop_home";

    /**
     * query_step and save_step are short keys. Their paths nest under /scan/{version}/guide, so
     * {version} comes before the guide segment.
     */
    public static final String SETTING_GUIDE_QUERY_STEP_KEY = "query_step";

    public static final String SETTING_GUIDE_QUERY_STEP_VALUE = "/scan/{version}/guide/query_step";

    public static final String SETTING_GUIDE_SAVE_STEP_KEY = "save_step";

    public static final String SETTING_GUIDE_SAVE_STEP_VALUE = "/scan/{version}/guide/save_step";

    /**
     * The batch key and the single key differ only by the _batch suffix. A prefix match on the
     * shorter key would also hit this one.
     */
    public static final String SET_AUTO_SEND_AND_COUPON_BATCH_KEY = "set_auto_send_and_coupon_batch";

    public static String SET_AUTO_SEND_AND_COUPON_BATCH_VALUE = "/promotion/{version}/set_auto_send_and_coupon_batch";

    public static final String SET_AUTO_SEND_AND_COUPON_KEY = "set_auto_send_and_coupon";

    public static String SET_AUTO_SEND_AND_COUPON_VALUE = "/promotion/{version}/set_auto_send_and_coupon";

    /**
     * These paths have an extra video segment between /boss_order and {version}.
     */
    public static final String SHADOW_DEER_ORDER_LIST_KEY = "shadow_deer_order_list";

    public static final String SHADOW_DEER_ORDER_LIST_VALUE = "/boss_order/video/{version}/shadow_deer_order_list";

    public static final String SHADOW_DEER_PREPARE_KEY = "shadow_deer_prepare";

    public static final String SHADOW_DEER_PREPARE_VALUE = "/boss_order/video/{version}/shadow_deer_prepare";

    public static final String SHARE_QRCODE_KEY = "share_qrcode";

    /**
     * This VALUE has no {version} segment and no directory. It is a single root-level file name.
     */
    public static final String SHARE_QRCODE_VALUE = "/0.gif";

    /**
     * The key turnover_compare matches the path's last segment, not the field name SHOPTURNOVER.
     */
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

}
