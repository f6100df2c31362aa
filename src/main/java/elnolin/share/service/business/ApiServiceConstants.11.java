package elnolin.share.service.business;

/**
 * Keys and endpoint paths of the API services.
 */
public class ApiServiceConstants {

    //套菜接口地址
    public final static String SUITMENU_UPDATE_SUIT_MENU_KEY = "suitmenu_update_suit_menu_key";
    /**
     * Key fields are final, but this path field and most others are not. A non-final static String
     * is read at run time, so assigning it anywhere changes the path for every later caller. The
     * {version} placeholder is part of the literal, and this class never fills it in. With
     * {version} replaced by v1, this path becomes /suit_menu/v1/update_suit_menu.
     */
    public static String SUITMENU_UPDATE__SUIT_MENU_VALUE = "/suit_menu/{version}/update_suit_menu";

    /**
     * Every key string in this class is distinct. A new key should not reuse existing text, since
     * two constants with the same value cannot be told apart by their value.
     */
    public final static String SUITMENU_UPDATE_SUIT_MENU_PROP_KEY = "suitmenu_update_suit_menu_prop_key";
    public static String SUITMENU_UPDATE_SUIT_MENU_PROP_VALUE = "/suit_menu/{version}/update_suit_menu_prop";

    /**
     * No key constant accompanies this path, so callers have to reference the path field directly.
     */
    public static String SUITMENU_SORT_SUIT_MENU_CHANGE_VALUE = "/suit_menu/{version}/sort_suit_menu_change";

    public final static String SUITMENU_SORT_SUIT_MENU_DETAIL_KEY = "suitmenu_sort_suit_menu_detail_key";
    public static String SUITMENU_SORT_SUIT_MENU_DETAIL_VALUE = "/suit_menu/{version}/sort_suit_menu_detail";

    public final static String SUITMENU_UPDATE_SUIT_MENU_DETAIL_KEY = "suitmenu_update_suit_menu_detail_key";
    public static String SUITMENU_UPDATE_SUIT_MENU_DETAIL_VALUE = "/suit_menu/{version}/update_suit_menu_detail";

    //供应商
    public static final String SUPPLIER_GET_SUPPLIER_TYPE_LIST_KEY = "supplier_get_supplier_type_list";
    /**
     * The supplier paths are final and initialised with literals, which makes them compile-time
     * constants that Java copies into each class that uses them. After changing one, recompile
     * those classes as well, or they keep the old text.
     */
    public static final String SUPPLIER_GET_SUPPLIER_TYPE_LIST_VALUE = "/supplier/{version}/get_supplier_type_list";

    public static final String SUPPLIER_DELETE_SUPPLIER_KEY = "supplier_delete_supplier";
    public static final String SUPPLIER_DELETE_SUPPLIER_VALUE = "/supplier/{version}/delete_supplier";

    public static final String SUPPLIER_SAVE_SUPPLIER_KEY = "supplier_save_supplier";
    public static final String SUPPLIER_SAVE_SUPPLIER_VALUE = "/supplier/{version}/save_supplier";

    /**
     * The constant is named LIST, but its key and path both name save_supplier_type.
     */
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

    /**
     * Despite DELETE in the constant names, both the key and the path name get_supplier_detail.
     * This pair reads a supplier's detail and does not delete it.
     */
    public static final String SUPPLIER_DELETE_SUPPLIER_DETAIL_KEY = "supplier_get_supplier_detail";
    public static final String SUPPLIER_DELETE_SUPPLIER_DETAIL_VALUE = "/supplier/{version}/get_supplier_detail";

    //报货
    public static final String SUPPLY_SHOP_QUERY_SHOP_LIST_KEY = "supply_shop_query_shop_list";
    /**
     * These two shop paths are non-final, while their keys are final. A runtime reassignment would
     * change the path but leave the key unchanged.
     */
    public static String SUPPLY_SHOP_QUERY_SHOP_LIST_VALUE = "/shop/{version}/query_shop_list";

    public static final String SUPPLY_SHOP_QUERY_PLATE_LIST_KEY = "supply_shop_query_plate_list";
    public static String SUPPLY_SHOP_QUERY_PLATE_LIST_VALUE = "/shop/{version}/query_plate_list";

    public static final String SUPPLY_PURCHASE_DELETE_PURCHASE_INFO_KEY = "supply_purchase_delete_purchase_info";
    public static String SUPPLY_PURCHASE_DELETE_PURCHASE_INFO_VALUE = "/purchase/{version}/delete_purchase_info";

    /**
     * The key text says warehouse_list, but the path is get_purchase_info_list. This key differs
     * from SUPPLY_PURCHASE_GET_PURCHASE_WAREHOUSE_LIST_KEY only by the missing purchase_ segment.
     */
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
    /**
     * This path is the same as SUPPLY_PURCHASE_SAVE_PURCHASE_INFO_VALUE, so two keys lead to one
     * endpoint. Editing only one of the two paths would send the two keys to different endpoints.
     */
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
    /**
     * This pair belongs to the refund service even though it sits in the purchase block. The key
     * is the only one in its group that ends in _key.
     */
    public static String SUPPLY_REFUND_GET_REFUND_INFO_VALUE = "/refund/{version}/get_refund_info_by_no";

    /**
     * This path is export_purchase_info, which is separate from
     * SUPPLY_PURCHASE_EXPORT_PURCHASE_VALUE (export_purchase). The spelling WARWHOUSE is part of
     * the field names, so references must use it exactly.
     */
    public static final String SUPPLY_PURCHASE_EXPORT_PURCHASE_WARWHOUSE_KEY = "supply_purchase_export_purchase_warehouse";
    public static String SUPPLY_PURCHASE_EXPORT_PURCHASE_WARWHOUSE_VALUE = "/purchase/{version}/export_purchase_info";

    /**
     * This pair ends in GOODS and maps to save_purchase_goods_list. The GOOD pair maps to
     * save_purchase_goods, and its key is this key without the _list suffix.
     */
    public static final String SUPPLY_PURCHASE_SUPPLY_SAVE_PURCHASE_GOODS_KEY = "supply_purchase_save_purchase_goods_list";
    public static String SUPPLY_PURCHASE_SUPPLY_SAVE_PURCHASE_GOODS_VALUE = "/purchase/{version}/save_purchase_goods_list";
    //商品
    public static final String SUPPLY_GOODS_GET_SELECT_GOODS_LIST_KEY = "supply_good_get_select_goods_list";
    public static String SUPPLY_GOODS_GET_SELECT_GOODS_LIST_VALUE = "/goods/{version}/get_select_goods_list";

    //供货方式
    public static final String SUPPLY_PURCHASE_SUPPLY_WAY_GOOD_LIST_KEY = "supply_purchase_get_purchase_supply_good_list";
    /**
     * The field name ends in _Value, not _VALUE. Java names are case-sensitive, so references must
     * use this exact spelling.
     */
    public static String SUPPLY_PURCHASE_SUPPLY_WAY_GOOD_LIST_Value = "/purchase/{version}/purchase_supply_goods";

    public static final String SUPPLY_PURCHASE_SUPPLY_WAY_LIST_KEY = "supply_purchase_get_purchase_supply_list";
    public static String SUPPLY_PURCHASE_SUPPLY_WAY_LIST_VALUE = "/purchase/{version}/purchase_supply_list";

    public static final String SUPPLY_PURCHASE_SUPPLY_WAY_SAVE_KEY = "supply_purchase_supply_way_save";
    public static String SUPPLY_PURCHASE_SUPPLY_WAY_SAVE_VALUE = "/purchase/{version}/save_purchase_supply";

    public static final String SUPPLY_PURCHASE_GET_PURCHASE_WAREHOUSE_LIST_KEY = "supply_purchase_get_purchase_warehouse_list";
    public static String SUPPLY_PURCHASE_GET_PURCHASE_WAREHOUSE_LIST_VALUE = "/purchase/{version}/get_purchase_warehouse_list";
    //综合首页
    public static final String SUPPLY_COMPOSITE_HOMEPAGE_KEY = "info";
    /**
     * Although this block sits among the purchase constants, its paths start with desktop,
     * system_config and stock_change. The first segment of each path, not the grouping in the
     * file, decides which service is called.
     */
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
    /**
     * The allocation paths are final compile-time constants too, so the same recompile rule
     * applies to them.
     */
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

    /**
     * The key text says get_purchase_price_goods_list, but the path is save_purchase_price_goods.
     * When tracing a call, go by the path rather than the key.
     */
    public static final String SUPPLY_PURCHASEPRICE_SAVE_PURCHASE_PRICE_GOODS_KEY = "supply_purchase_get_purchase_price_goods_list";
    public static String SUPPLY_PURCHASEPRICE_SAVE_PURCHASE_PRICE_GOODS_VALUE = "/purchase_price/{version}/save_purchase_price_goods";

    public final static String SUPPLY_SCHEME_BY_ACTION_CODE_KEY = "coupon_get_scheme_by_action_code";
    /**
     * Both the key and the path point to the coupon service, even though the constant name starts
     * with SUPPLY. The coupon paths from here on are all final.
     */
    public static final String SUPPLY_SCHEME_BY_ACTION_CODE_VALUE = "/coupon/{version}/get_scheme_by_action_code";
    //根据功能匹配对应的优惠方案
    public final static String SUPPLY_MODULE_CHARGE_GET_SCHEME_BY_FUNCTION_KEY = "coupon_get_scheme_by_function";
    public static final String SUPPLY_MODULE_CHARGE_GET_SCHEME_BY_FUNCTION_VALUE = "/coupon/{version}/get_scheme_by_function";

    /**
     * Unlike every other key here, this one begins with a slash. Any code that compares against it
     * must include the slash.
     */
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

    /**
     * This key has no path constant paired with it, and its text is the constant's own name.
     */
    public final static String SUPPLY_STOCK_ADJUST_DETAIL_INFO_KEY = "SUPPLY_STOCK_ADJUST_DETAIL_INFO_KEY";
}
