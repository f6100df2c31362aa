package elnolin.share.service.business;

/**
 * Each remote operation gets two constants: a _VALUE path template and a _KEY string that names
 * it. Most paths contain a literal {version} segment. Many VALUE fields are static but not final,
 * so they are not compile-time constants. A reassignment anywhere is seen by every reader, and
 * they cannot serve as switch case labels or annotation element values. The final ones are inlined
 * into callers when those are compiled, so changing one means recompiling every class that uses
 * it. Key strings do not always mirror the constant name or end in _key, so search for a key by
 * its literal text.
 */
public class ApiServiceConstants {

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
    /**
     * From here the make VALUE constants are final, unlike the three above. These are inlined into
     * callers at compile time, while those three are read at run time.
     */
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
    /**
     * The matching path has a fixed v1 segment and sits under /promotion rather than /make, so
     * there is no {version} segment in it. The key also drops the _key suffix that the
     * neighbouring make keys carry.
     */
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
    /**
     * The key text leaves out "batch" although the constant name has it, so searching for
     * menu_menu_batch_change_ratio_key finds nothing.
     */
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
    /**
     * The key text leaves out "batch" although the constant name has it.
     */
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
    /**
     * The path ends in list_menu_sample while the key and constant say only list_menu.
     */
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
    /**
     * The key has a single "menu" prefix, menu_update_is_takeout_key, not the menu_menu prefix of
     * its neighbours.
     */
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
    /**
     * The key repeats the last path segment, with no module prefix and no _key suffix.
     */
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
    /**
     * This VALUE is final while most specDetail values around it are not, so it is inlined into
     * callers at compile time.
     */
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
    /**
     * The key leaves out "sort" and reads menu_specdetail_spec_detail_key.
     */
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
    /**
     * The path has an extra printer segment after {version}, so the version is not the
     * second-to-last segment here as it is in most paths.
     */
    public static final String MODIFY_ALIAS_KEY =  "modify_alias";

    /**********
     * pay-online
     *********/
    /**
     * 修改线上支付信息
     */
    public static final String MODIFY_ONLINE_PAY_INFO_VALUE = "/pay/online/{version}/modify_online_pay_info";
    /**
     * The path has two segments, pay and online, before {version}.
     */
    public static final String MODIFY_ONLINE_PAY_INFO_KEY =  "modify_online_pay_info";

    /**
     * 修改审核通知
     */
    public static final String MODIFY_NOTICE_VALUE = "/pay/online/{version}/modify_audit_notice";
    /**
     * The path ends in modify_audit_notice, while the constant and key say only notice.
     */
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
    /**
     * The path lives under /module_charge like the entries above, but the key has no module_charge
     * prefix and no _key suffix.
     */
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
    /**
     * The path starts with /boss_order/video before {version}. The key is named after the last
     * path segment, not after the constant.
     */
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
    /**
     * Unlike every other VALUE here, this is a fully qualified interface method name rather than a
     * URL path, so it has no {version} segment and no leading slash. The path form of the same
     * operation is the _BOSS constant that follows.
     */
    public static final String OPERATION_MODE_VALUE_BOSS = "/activation/{version}/operation_mode";
    /**
     * This is the only key in the class paired with two values, the method name and the _BOSS path
     * above. The key alone does not tell which of the two is meant.
     */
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
    /**
     * The constant says IS_PRINT, but both the path and the key use update_no_print.
     */
    public static final String PANTRY_MENU_UPDATE_IS_PRINT_KEY = "pantry_menu_update_no_print_key";

    /**
     * 查询餐牌打印菜品
     */
    public static final String PANTRY_MENU_ITEM_LIST_VALUE = "/pantry_menu/{version}/item_list";
    /**
     * Unlike the other pantry keys, this one has no _key suffix.
     */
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


}
