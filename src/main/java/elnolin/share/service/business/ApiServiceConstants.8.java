package elnolin.share.service.business;

/**
 * Each operation is a pair: a short lookup KEY string and a VALUE path template. Most paths hold a
 * literal {version} segment, and some hard-code v1 in its place. Fields declared static final with
 * a literal value are compile-time constants and are copied into the classes that use them, so
 * changing one of those values only takes effect in callers after they are recompiled.
 */
public class ApiServiceConstants {

    /** 
     * 查询扣费规则
     */
    public static final String QUERY_MONEY_RULES_KEY = "query_money_rules";
    /**
     * This rules list lives under /member_card, while the single-rule lookup below lives under
     * /member.
     */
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
    /**
     * Here {version} is the third path segment, after /boss_order/video, rather than the second as
     * in most paths.
     */
    public static final String QUERY_ORDER_STATUS_VALUE = "/boss_order/video/{version}/query_order_status";
    
    /**
     * 查询停车规则列表
     */
    public static final String QUERY_PARKING_RULE_KEY = "query_parking_rule_list";
    /**
     * This path has v1 fixed in it and no {version} placeholder, so filling in {version} leaves it
     * unchanged. Its last segment is parking_rule_list, without the query_ the key has.
     */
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
    /**
     * The path is fixed at v1, whereas RESUBMIT_VALUE under the same /mini_program prefix uses
     * {version}.
     */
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
    /**
     * Both invoice paths are fixed at v1, so filling in {version} has no effect on them.
     */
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
    /**
     * The path ends in mini_game_report under /plat, not in the name the key uses.
     */
    public static final String QUERY_WX_GAME_REPORT_VALUE = "/plat/{version}/mini_game_report";
    public static final String Query_NOTIFICATION_VALUE = "/wx_official_account/{version}/query_notifications";
    
    /**
     * 抽奖设置 申请新的活动
     */
    public final static String RAFFLE_APPLY_NEW_ACTIVITY_KEY = "apply_new_activity";
    /**
     * The key says apply_new_activity, but the path ends in save_activity.
     */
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
    /**
     * The key is the bare word "statistics", while the path scopes it under /one_pay_activity.
     */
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
    /**
     * The key is reactive_qrcode, while the path ends in reactive_seat_qrcode under /qrcode.
     */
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
    /**
     * The key is record_by_day, while the path ends in get_payment_record_by_day under /bill.
     */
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
    /**
     * The fee plan paths are fixed at v1 and end in the generic segment remove; saving uses the
     * same prefix ending in save.
     */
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
    /**
     * This path is fixed at v1 under /shop/organization.
     */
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
    /**
     * The path ends in remove_seat, not remove_reserve_seat as the key reads.
     */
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
    /**
     * The time slot path sits under /reserve_set, while the custom slot removal above sits under
     * /time_arrange.
     */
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
    /**
     * This path is fixed at v1 under /voice_setting.
     */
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
    /**
     * Retail paths add a /retail segment after {version}, for example
     * "/menu/{version}/retail/batch_op".
     */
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
    /**
     * The rule list path sits under /menu_hit.
     */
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
    /**
     * The shop variant's key has no _4_shop suffix, but its path ends in
     * save_chain_permission_switch_4_shop. This differs from SAVE_CHAIN_CONFIG_SWITCH_4_SHOP,
     * whose key and path both carry the suffix.
     */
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
}
