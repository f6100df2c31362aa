/*
 * Defines member-related request paths (..._VALUE) paired by name with the lookup keys (..._KEY)
 * that a request carries as its method. Most paths are package-visible while the keys are public,
 * so outside code reaches an endpoint only through its key. Key strings follow no single format:
 * some start with a slash and some do not, so lookups must use the exact string.
 */
package elnolin.share.service.business;

/**
 * 接口key
 */

public class MemberApiConstants {

    /*会员变更数据*/
    static final String OLD_MEMBER_DATAS_VALUE = "/member_change/v1/query_member_change";
    /**
     * The key looks like a path, but it is only a map key; the address sent is the matching VALUE.
     */
    public static final String OLD_MEMBER_DATAS_KEY = "/member/old_member_datas";

    /*会员转换*/
    public static final String MEMBER_TRANSFORM_VALUE = "/member_change/v1/save";
    public static final String MEMBER_TRANSFORM_KEY = "/member/transform_members";

    /*会员系统信息*/
    static final String MEMBER_SYSTEM_DATA_VALUE = "/member_system/v1/query_member_system_by_id";
    public static final String MEMBER_SYSTEM_DATA_KEY = "/member/member_system_data";

    /*查询单个品牌组织下会员系统信息值 */
    static final String MEMBER_SYSTEM_LIST_SINGLE_VALUE = "/member_system/v1/query_member_system_by_entityid";
    public static final String MEMBER_SYSTEM_LIST_SINGLE_KEY = "/member/member_system_list_single";

    /*查询品牌组织(连锁)下会员系统信息*/
    static final String MEMBER_SYSTEM_LIST_BRAND_VALUE = "/member_system/v1/query_member_system_by_plate_entityid";
    public static final String MEMBER_SYSTEM_LIST_BRAND_KEY = "/member/member_system_list_brand";


    /*初始化会员系统信息 */
    static final String MEMBER_SYSTEM_INIT_DATA_VALUE = "/member_system/v1/query_member_system_init_data";
    public static final String MEMBER_SYSTEM_INIT_DATA_KEY = "/member/member_system_init_data";

    /*会员卡背景列表 */
    static final String CARD_BACKGROUND_LSIT_VALUE = "/member_system/v1/query_all_syscoverlist";
    public static final String CARD_BACKGROUND_LSIT_KEY = "/member/card_background_list";


    /*口碑计划 详情*/
    static final String KOUBEI_PLAN_DETAIL_VALUE = "/koubei_promo/v1/get_promo_detail";
    /**
     * This key has no leading slash, unlike the member keys above it.
     */
    public static final String KOUBEI_PLAN_DETAIL_KEY = "member/koubei_plan_detail";

    /*门店列表*/
    public static final String GET_SHOP_LIST_VALUE = "/member/{version}/list_shop";
    /**
     * The matching path carries a {version} placeholder instead of the fixed v1 segment used by
     * the paths above.
     */
    public static final String GET_SHOP_LIST_KEY = "member_get_shop_list_key";

    /*根据标签获取会员列表*/
    public static final String MEMBER_LIST_BY_TAG_VALUE = "/member_tag/v2/member_list";
    /**
     * v2 tag endpoints sit beside v1 ones in the same member_tag group, so the version is chosen
     * per endpoint, not per group.
     */
    public static final String MEMBER_LIST_BY_TAG_KEY = "member/member_list_by_tag";

    /*口碑发券活动列表*/
    public static final String GET_PROMO_LIST_VALUE = "/koubei_promo/{version}/get_promo_list";
    /**
     * From here to the promo-effect pair, both path and key are public, and each path has a
     * {version} placeholder.
     */
    public static final String GET_PROMO_LIST_KEY = "get_promo_list";

    /*口碑未参与的门店列表*/
    public static final String GET_UNJOINED_SHOP_VALUE = "/koubei_promo/{version}/get_unjoined_shop";
    public static final String GET_UNJOINED_SHOP_KEY = "get_unjoined_shop";

    /*口碑续期活动*/
    public static final String KOUBEI_PROMO_RENEWED_VALUE = "/koubei_promo/{version}/renewed";
    public static final String KOUBEI_PROMO_RENEWED_KEY = "koubei_promo_renewed";

    /*口碑活动效果*/
    public static final String GET_PROMO_EFFECT_VALUE = "/koubei_promo/{version}/get_promo_effect";
    public static final String GET_PROMO_EFFECT_KEY = "get_promo_effect";


    /*根据会员标签获取会员人数*/
    static final String MEMBER_COUNT_VALUE = "/member_tag/v1/query_member_count";
    public static final String MEMBER_COUNT_KEY = "member/member_count";


    /*商圈列表*/
    static final String MEMBER_BZ_CIRCLE_VALUE = "/member_tag/v1/business_circle_query";
    public static final String MEMBER_BZ_CIRCLE_KEY = "member/bz_circle_key";

    /*查询所有会员标签*/
    static final String MEMBER_ALL_MEMBER_TAGS_VALUE = "/member_tag/v2/tag_list";
    public static final String MEMBER_ALL_MEMBER_TAGS_KEY = "member/all_member_tags";


    /*标签详情*/
    static final String MEMBER_TAG_DETAIL_VALUE = "/member_tag/v2/tag_detail";
    public static final String MEMBER_TAG_DETAIL_KEY = "member/tag_detail";

    /*会员过滤条件*/
    static final String MEMBER_FILTER_RULES_VALUE = "/member_tag/v1/filter_rule_list";
    /**
     * Begins with a slash like the first member keys, while its neighbours do not.
     */
    public static final String MEMBER_FILTER_RULES_KEY = "/member/filter_rule_list";

    /*会员过滤条件设置页面配置*/
    static final String MEMBER_FILTER_RULES_SETTING_PAGE_CONFIG_VALUE = "/member_tag/v1/filter_condition_config";
    public static final String MEMBER_FILTER_RULES_SETTING_PAGE_CONFIG_KEY = "member/filter_rules_setting_page_config";

    /*会员排序条件*/
    static final String MEMBER_ORDER_RULES_VALUE = "/member_tag/v1/sort_rule_list";
    public static final String MEMBER_ORDER_RULES_KEY = "/member/order_rules";


    /*搜索标签会员*/
    public static final String MEMBER_SEARCH_TAG_MEMBER_VALUE = "/member_tag/v1/key_search";
    public static final String MEMBER_SEARCH_TAG_MEMBER_KEY = "member/tag_member_list_search";

    /*会员过滤条件设置页面数据*/
    static final String MEMBER_FILTER_RULES_SETTING_PAGE_DATA_VALUE = "/member_tag/v2/filter_condition_list";
    public static final String MEMBER_FILTER_RULES_SETTING_PAGE_DATA_KEY = "member/filter_rules_setting_page_data";
    /**
     * Neither of these two is final, so either string can be reassigned at run time. The path also
     * lacks the _VALUE suffix the others use.
     */
    public static String MEMBER_HOT_GOODS_DETAIL = "/hot_activity/v1/detail";
    public static String MEMBER_HOT_GOODS_DETAIL_KEY = "hot_activity/detail";

}
