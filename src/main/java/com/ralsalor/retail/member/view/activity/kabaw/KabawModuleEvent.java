package com.ralsalor.retail.member.view.activity.kabaw;

/**
 * 卡包模块 内部事件
 */
public class KabawModuleEvent {

    // 地图 -- 省
    public static final String MAP_PROVINCE = "MAP_PROVINCE";
    // 地图 -- 市
    public static final String MAP_CITY = "MAP_CITY";
    // 地图 -- 区
    public static final String MAP_TOWN = "MAP_TOWN";
    // 地图 -- 国家
    public static final String MAP_CONTRY = "MAP_CONTRY";
    // 地图地址选择
    public static final String MAP_VIEW_RETURN_LOCATION = "MAP_VIEW_RETURN_LOCATION";
    // 地图 -- 显示地图位置
    public static final String MAP_VIEW_SHOW_LSMAP = "MAP_VIEW_SHOW_LSMAP";

    // 菜单 -- 辣度图标
    public static final String MENU_ACRID_LEVEL = "MENU_ACRID_LEVEL";
    // 菜单 -- 特殊标记
    public static final String MENU_KABAW_MENU_SPECIAL_TAG = "MENU_KABAW_MENU_SPECIAL_TAG";
    // 菜单 -- 店家推荐
    public static final String MENU_SHOP_RECOMMEN = "MENU_SHOP_RECOMMEN";
    // 菜单 -- 图片
    public static final String MENU_IMAGE_DEL = "MENU_IMAGE_DEL";
    // 菜单 -- 上传图片完成
    public static final String MENU_UPLOAD_FINISH = "MENU_UPLOAD_FINISH";

    // 菜单 -- 品种一级列表
    public static final String SELECT_KABAW_MENU = "SELECT_KABAW_MENU";
    // 菜单 -- 菜单图片列表
    public static final String KABAW_MENU_IMAGE_LIST = "KABAW_MENU_IMAGE_LIST";
    // 菜单 -- 选择图片
    public static final String KABAW_MENU_IMAGE_SELECT = "KABAW_MENU_IMAGE_SELECT";
    // 菜单 -- 选择二级品类
    public static final String KABAW_MENU_KIND_LIST = "KABAW_MENU_KIND_LIST";
    // 菜单 -- 选择管理
    public static final String KABAW_MENU_MANAGER = "KABAW_MENU_MANAGER";
    // 菜单 -- 选择=编辑
    public static final String KABAW_MENU_EIDT = "KABAW_MENU_EIDT";
    // 菜单 -- 选择=批量
    public static final String KABAW_MENU_BATCH = "KABAW_MENU_BATCH";
    // 菜单 -- 选择=批量完成
    public static final String KABAW_MENU_BATCH_FINISH = "KABAW_MENU_BATCH_FINISH";
    // 菜单 -- 选择=二维码
    public static final String USE_MENU_QR_CODE = "USE_MENU_QR_CODE";
    // 菜单 -- 选择=二级刷新
    public static final String REFRESH_MENU_LIST = "REFRESH_MENU_LIST";

    // 商家信息 -- 选择封面
    public static final String CARD_SYS_COVER = "CARD_SYS_COVER";
    // 商家信息 -- 选择介绍
    public static final String CARD_INTRADUCE_CONTENT = "CARD_INTRADUCE_CONTENT";
    // 商家信息 -- 编辑介绍
    public static final String CARD_INTRADUCE_EDIT = "CARD_INTRADUCE_EDIT";
    // 商家信息 -- 添加介绍
    public static final String CARD_INTRADUCE_ADD = "CARD_INTRADUCE_ADD";

    //商家信息 ---home个人中心 -- 编辑商家信息
    public static final String SHOP_INTRADUCE_EDIT = "SHOP_INTRADUCE_EDIT";

    //商家信息 ---home个人中心 -- 选择商家图片
    public static final String KABAW_SHOP_IMG_SELECT = "KABAW_SHOP_IMG_SELECT";
    //商家信息 ---home个人中心 -- 选择商家门店图片
    public static final String KABAW_SHOP_IMG_SELECT_DOOR = "KABAW_SHOP_IMG_SELECT_DOOR";
    //商家信息 ---home个人中心 -- 选择商家对外码
    public static final String KABAW_SHOP_IMG_SELECT_CODE = "KABAW_SHOP_IMG_SELECT_CODE";
    //商家信息 ---home个人中心 -- 管理商家信息
    public static final String KABAW_SHOP_MANAGER = "KABAW_SHOP_MANAGER";

    // 菜单 -- 选择封面
    public static final String SELECT_MENU_IMAGE = "SELECT_MENU_IMAGE";
    // 菜单 -- 关闭
    public static final String SELECT_MENU_IMAGE_CLOSE = "SELECT_MENU_IMAGE_CLOSE";
    //商家信息 -- 选择商家照片
    public static final String SELECT_SHOP_PIC_DIR = "SELECT_SHOP_PIC_DIR";
    //菜单 -- 选择菜单照片
    public static final String SELECT_MENU_PIC_DIR = "SELECT_MENU_PIC_DIR";

    /**
     * Return event after the shop photo directory picker closes. It pairs with
     * SELECT_SHOP_PIC_DIR. Its value is distinct from the opening event so a listener can tell the
     * two apart.
     */
    public static final String SELECT_SHOP_PIC_DIR_BACK = "SELECT_SHOP_PIC_DIR_BACK";
    /**
     * Return event for the menu photo directory picker, paired with SELECT_MENU_PIC_DIR. Listeners
     * compare the string value, so renaming the value here without changing the receivers stops
     * delivery.
     */
    public static final String SELECT_MENU_PIC_DIR_BACK = "SELECT_MENU_PIC_DIR_BACK";

    // 卡种 -- 管理
    public static final String KIND_CARD_MANAGER = "KIND_CARD_MANAGER";
    // 卡种 -- 普通编辑
    public static final String KIND_CARD_EDIT = "KIND_CARD_EDIT";
    // 卡种 -- 删除
    public static final String KIND_CARD_DEL = "KIND_CARD_DEL";
    // 卡种 -- 删除全部
    public static final String KIND_CARD_DEL_ALL = "KIND_CARD_DEL_ALL";
    // 卡种 -- 刷新
    public static final String KIND_CARD_REFRESH = "KIND_CARD_REFRESH";
    // 卡种 -- 编辑返回
    public static final String KIND_CARD_EDIT_BACK = "KIND_CARD_EDIT_BACK";
    // 卡种 -- 删除完成
    public static final String KIND_CARD_DEL_FINISH = "KIND_CARD_DEL_FINISH";

    // 礼品 -- 管理
    public static final String GIFT_MANAGER = "GIFT_MANAGER";
    // 礼品 -- 编辑
    public static final String GIFT_EDIT = "GIFT_EDIT";
    // 礼品 -- 删除
    public static final String GIFT_DEL = "GIFT_DEL";
    // 礼品 -- 删除完成
    public static final String GIFT_DEL_FINISH = "GIFT_DEL_FINISH";
    // 礼品 -- 删除全部
    public static final String GIFT_DEL_ALL = "GIFT_DEL_ALL";
    // 礼品 -- 刷新
    public static final String GIFT_REFRESH = "GIFT_REFRESH";
    // 礼品 -- 编辑返回
    public static final String GIFT_EDIT_BACK = "GIFT_EDIT_BACK";
    // 礼品 -- 选择类型
    public static final String SELECT_GIFT_TYPE = "SELECT_GIFT_TYPE";

    //卡种创建页面  选择封面
    public static final String SELECT_KINDCARD_COVER = "SELECT_KINDCARD_COVER";

    //封面选择页关闭
    public static final String SELECT_KINDCARD_COVER_CLOSE = "SELECT_KINDCARD_COVER_CLOSE";

    //我的页面 选择封面
    public static final String SELECT_KINDCARD_COVER_ADD = "SELECT_KINDCARD_COVER_ADD";

    //卡种创建页面  选择封面后 针对卡种编辑面板的更新
    public static final String SELECT_KINDCARD_COVER_FINISH = "SELECT_KINDCARD_COVER_FINISH";

    //卡种创建页面  选择自定义 卡封面
    public static final String SELECT_SELF_KINDCARD_COVER = "SELECT_SELF_KINDCARD_COVER";
    //我的页面  选择自定义 卡封面
    public static final String SELECT_SELF_KINDCARD_COVER_ADD = "SELECT_SELF_KINDCARD_COVER_ADD";
    //卡封面  从相机选择
    public static final String SELECT_SELF_KINDCARD_COVER_CAMERA = "SELECT_SELF_KINDCARD_COVER_CAMERA";
    /**
     * The "_ADD" variants carry the same action as their base event but come from the "我的" page
     * flow. One receiver can then handle the card-creation page and the "我的" page separately. Keep
     * each pair's values different.
     */
    public static final String SELECT_SELF_KINDCARD_COVER_CAMERA_ADD = "SELECT_SELF_KINDCARD_COVER_CAMERA_ADD";
    //卡封面  从相册选择
    public static final String SELECT_SELF_KINDCARD_COVER_BACK = "SELECT_SELF_KINDCARD_COVER_BACK";
    /**
     * Gallery-return counterpart for the "我的" page flow. Its value must stay distinct from
     * SELECT_SELF_KINDCARD_COVER_BACK or both flows would react to one pick.
     */
    public static final String SELECT_SELF_KINDCARD_COVER_BACK_ADD = "SELECT_SELF_KINDCARD_COVER_BACK_ADD";
    //卡封面  图片裁剪
    public static final String SELECT_SELF_KINDCARD_COVER_CUT = "SELECT_SELF_KINDCARD_COVER_CUT";
    /**
     * Crop event for the "我的" page flow. It pairs with SELECT_SELF_KINDCARD_COVER_CUT and follows
     * the same "_ADD" naming rule as the events above.
     */
    public static final String SELECT_SELF_KINDCARD_COVER_CUT_ADD = "SELECT_SELF_KINDCARD_COVER_CUT_ADD";
    //卡种创建页面 -- 自定义卡封面  图片裁剪完成
    public static final String SELECT_SELF_KINDCARD_COVER_CUT_FINISH = "SELECT_SELF_KINDCARD_COVER_CUT_FINISH";
    //我的 -- 自定义卡封面  图片裁剪完成
    public static final String SELECT_SELF_KINDCARD_COVER_CUT_FINISH_ADD = "SELECT_SELF_KINDCARD_COVER_CUT_FINISH_ADD";
    //卡种创建页面  选择卡片字体颜色
    public static final String SELECT_CARD_FONT_COLOR = "SELECT_CARD_FONT_COLOR";
    //我的 卡种创建页面  选择卡片字体颜色
    public static final String SELECT_CARD_FONT_COLOR_ADD = "SELECT_CARD_FONT_COLOR_ADD";
    //卡种创建页面  选择模式
    public static final String SELECT_KINDCARD_MODE = "SELECT_KINDCARD_MODE";
    //我的页面  选择模式后回调
    public static final String SELECT_KINDCARD_MODE_ADD = "SELECT_KINDCARD_MODE_ADD";


    //卡种创建页面  选择下一页
    public static final String SELECT_KINDCARD_NEXT = "SELECT_KINDCARD_NEXT";
    //我的页面  选择下一页后回调
    public static final String SELECT_KINDCARD_NEXT_ADD = "SELECT_KINDCARD_NEXT_ADD";
    //卡种创建页面  选择优惠方案
    public static final String SELECT_KINDCARD_DISCOUNTPLAN = "SELECT_KINDCARD_DISCOUNTPLAN";
    //卡种创建页面  选择优惠方案回调
    public static final String SELECT_KINDCARD_DISCOUNTPLAN_ADD = "SELECT_KINDCARD_DISCOUNTPLAN_ADD";
    //卡种创建页面  选择特殊优惠方案
    public static final String SELECT_SPECIAL_DISCOUNTPLAN = "SELECT_SPECIAL_DISCOUNTPLAN";
    //特殊优惠  选择特殊类型
    public static final String SELECT_SPECIAL_SPECIALKIND = "SELECT_SPECIAL_SPECIALKIND";
    //优惠 -- 选择卡种
    public static final String SELECT_MONEY_RULE_KIND_CARD = "SELECT_MONEY_RULE_KIND_CARD";

    //卡种创建页面  是否默认消费比例
    public static final String SELECT_KINDCARD_DEFAULT_RATIO = "SELECT_KINDCARD_DEFAULT_RATIO";
    //订单外送 --　选择性别
    public static final String SENDER_SELECT_SEX = "SENDER_SELECT_SEX";
    /**
     * Return event after a sex choice in the delivery staff editor, paired with SENDER_SELECT_SEX.
     * Events are told apart only by string value, so the "_ADD" suffix is what separates the
     * selection result from the request.
     */
    public static final String SENDER_SELECT_SEX_ADD = "SENDER_SELECT_SEX_ADD";

    // 订单外送技师 -- 选择管理
    public static final String SENDER_MANAGER = "SENDER_MANAGER";
    // 订单外送技师 -- 选择编辑
    public static final String SENDER_EDIT = "SENDER_EDIT";
    // 订单外送技师 -- 选择删除
    public static final String SENDER_DEL = "SENDER_DEL";
    // 订单外送技师 -- 删除完成
    public static final String SENDER_DEL_FINISH = "SENDER_DEL_FINISH";
    // 订单外送技师 -- 选择删除全部
    public static final String SENDER_DEL_ALL = "SENDER_DEL_ALL";
    // 订单外送技师 -- 刷新
    public static final String SENDER_REFRESH = "SENDER_REFRESH";
    // 订单外送技师 -- 编辑返回
    public static final String SENDER_EDIT_BACK = "SENDER_EDIT_BACK";


    // 订单点餐品类 -- 选择管理
    public static final String SPECIAL_MANAGER = "SPECIAL_MANAGER";
    // 订单点餐品类 -- 选择编辑
    public static final String SPECIAL_EDIT = "SPECIAL_EDIT";
    // 订单点餐品类 -- 选择删除
    public static final String SPECIAL_DEL = "SPECIAL_DEL";
    // 订单点餐品类 -- 删除完成
    public static final String SPECIAL_DEL_FINISH = "SPECIAL_DEL_FINISH";
    // 订单点餐品类 -- 选择删除全部
    public static final String SPECIAL_DEL_ALL = "SPECIAL_DEL_ALL";
    // 订单点餐品类 -- 刷新
    public static final String SPECIAL_REFRESH = "SPECIAL_REFRESH";
    // 订单点餐品类 -- 编辑返回
    public static final String SPECIAL_EDIT_BACK = "SPECIAL_EDIT_BACK";


    // 优惠 -- 选择管理
    public static final String MONEY_RULE_MANAGER = "MONEY_RULE_MANAGER";
    // 优惠 -- 选择编辑
    public static final String MONEY_RULE_EDIT = "MONEY_RULE_EDIT";
    // 优惠 -- 选择删除
    public static final String MONEY_RULE_DEL = "MONEY_RULE_DEL";
    // 优惠 -- 显示删除
    public static final String MONEY_RULE_SHOW_DEL = "MONEY_RULE_SHOW_DEL";
    //  优惠 -- 删除完成
    public static final String MONEY_RULE_DEL_FINISH = "MONEY_RULE_DEL_FINISH";
    // 优惠 -- 选择删除全部
    public static final String MONEY_RULE_DEL_ALL = "MONEY_RULE_DEL_ALL";
    // 优惠 -- 刷新
    public static final String MONEY_RULE_REFRESH = "MONEY_RULE_REFRESH";
    // 优惠 -- 编辑返回
    public static final String MONEY_RULE_EDIT_BACK = "MONEY_RULE_EDIT_BACK";
    // 优惠 -- 会员卡种
    public static final String MONEY_RULE_CARD_LIST = "MONEY_RULE_CARD_LIST";

    // 不优惠日期 -- 添加
    public static final String NO_BENEFIT_DATE_ADD = "NO_BENEFIT_DATE_ADD";
    // 不优惠日期 -- 编辑
    public static final String NO_BENEFIT_DATE_EDIT = "NO_BENEFIT_DATE_EDIT";
    // 不优惠日期 -- 删除
    public static final String NO_BENEFIT_DATE_DELETE = "NO_BENEFIT_DATE_DELETE ";


    // 优惠 -- 配送方式
    public static final String SELECT_OUT_FEE_MODE = "SELECT_OUT_FEE_MODE";

    // 优惠 -- 外卖优惠方式
    public static final String SELECT_OUT_SALE_MODE = "SELECT_OUT_SALE_MODE";
    // 外卖设置 -- 管理
    public static final String OUT_SALE_SET_MANAGER = "OUT_SALE_SET_MANAGER";
    /**
     * Event key for clearing the right-hand panel. Like every constant here it is a plain string,
     * so its value must not collide with any other event in this class.
     */
    public static final String RIGHT_CLEAR_EVENT = "RIGHT_CLEAR_EVENT";

    // 预定 -- 可预定服务费方式
    public static final String RESERVE_SET_SERVICE_FEE_MODE = "RESERVE_SET_SERVICE_FEE_MODE";

    // 预定 包厢 -- 选择管理
    public static final String RESERVE_BAND_MANAGER = "RESERVE_BAND_MANAGER";
    // 预定 包厢 -- 选择编辑
    public static final String RESERVE_BAND_EDIT = "RESERVE_BAND_EDIT";
    // 预定 包厢 -- 选择删除
    public static final String RESERVE_BAND_DEL = "RESERVE_BAND_DEL";
    // 预定 包厢 -- 删除完成
    public static final String RESERVE_BAND_DEL_FINISH = "RESERVE_BAND_DEL_FINISH";
    // 预定 包厢 -- 选择删除全部
    public static final String RESERVE_BAND_DEL_ALL = "RESERVE_BAND_DEL_ALL";
    // 预定 包厢 -- 刷新
    public static final String RESERVE_BAND_REFRESH = "RESERVE_BAND_REFRESH";
    // 预定 包厢 -- 编辑返回
    public static final String RESERVE_BAND_EDIT_BACK = "RESERVE_BAND_EDIT_BACK";

    // 预定 时间段 -- 选择管理
    public static final String RESERVE_TIME_MANAGER = "RESERVE_TIME_MANAGER";
    // 预定 时间段 -- 选择编辑
    public static final String RESERVE_TIME_EDIT = "RESERVE_TIME_EDIT";
    // 预定 时间段 -- 选择删除
    public static final String RESERVE_TIME_DEL = "RESERVE_TIME_DEL";
    // 预定 时间段 -- 删除完成
    public static final String RESERVE_TIME_DEL_FINISH = "RESERVE_TIME_DEL_FINISH";
    // 预定 时间段 -- 选择删除全部
    public static final String RESERVE_TIME_DEL_ALL = "RESERVE_TIME_DEL_ALL";
    // 预定 时间段 -- 刷新
    public static final String RESERVE_TIME_REFRESH = "RESERVE_TIME_REFRESH";
    // 预定 时间段 -- 编辑返回
    public static final String RESERVE_TIME_EDIT_BACK = "RESERVE_TIME_EDIT_BACK";

    // 预定 位置类型 -- 选择管理
    public static final String RESERVE_SEAT_MANAGER = "RESERVE_SEAT_MANAGER";
    // 预定 位置类型 -- 选择编辑
    public static final String RESERVE_SEAT_EDIT = "RESERVE_SEAT_EDIT";
    // 预定 位置类型 -- 选择删除
    public static final String RESERVE_SEAT_DEL = "RESERVE_SEAT_DEL";
    // 预定 位置类型 -- 删除完成
    public static final String RESERVE_SEAT_DEL_FINISH = "RESERVE_SEAT_DEL_FINISH";
    // 预定 位置类型 -- 选择删除全部
    public static final String RESERVE_SEAT_DEL_ALL = "RESERVE_SEAT_DEL_ALL";

    // 预定 位置类型 -- 刷新
    public static final String RESERVE_SEAT_REFRESH = "RESERVE_SEAT_REFRESH";
    // 预定 位置类型 -- 编辑返回
    public static final String RESERVE_SEAT_EDIT_BACK = "RESERVE_SEAT_EDIT_BACK";

    // 预定 超时未到店时间 -- 选择管理
    public static final String RESERVE_TIME_OUT_MANAGER = "RESERVE_TIME_OUT_MANAGER";
    // 预定 超时未到店时间 -- 选择编辑
    public static final String RESERVE_TIME_OUT_EDIT = "RESERVE_TIME_OUT_EDIT";
    // 预定 超时未到店时间 -- 选择删除
    public static final String RESERVE_TIME_OUT_DEL = "RESERVE_TIME_OUT_DEL";
    // 预定 超时未到店时间 -- 删除完成
    public static final String RESERVE_TIME_OUT_DEL_FINISH = "RESERVE_TIME_OUT_DEL_FINISH";
    // 预定 超时未到店时间 -- 选择删除全部
    public static final String RESERVE_TIME_OUT_DEL_ALL = "RESERVE_TIME_OUT_DEL_ALL";

    // 预定 超时未到店时间 -- 刷新
    public static final String RESERVE_TIME_OUT_REFRESH = "RESERVE_TIME_OUT_REFRESH";
    // 预定 超时未到店时间 -- 编辑返回
    public static final String RESERVE_TIME_OUT_EDIT_BACK = "RESERVE_TIME_OUT_EDIT_BACK";


    // 预定 管理
    public static final String RESERVE_SET_MANAGER = "RESERVE_SET_MANAGER";
    // 预定 -- 选择时间段
    public static final String SELECT_RESERVE_TIME_AREA = "SELECT_RESERVE_TIME_AREA";
    // 必备 -- 数量设定
    public static final String REQUIRED_GOODS_COUNT = "REQUIRED_GOODS_COUNT";
    // 必备 -- 选择商品制作
    public static final String REQUIRED_GOODS_MAKE = "REQUIRED_GOODS_MAKE";
    // 必备 -- 类型设定
    public static final String REQUIRED_GOODS_SPE = "REQUIRED_GOODS_SPE";
    // 必备 -- 选择类型
    public static final String REQUIRED_GOODS_COUNT_TYPE = "REQUIRED_GOODS_COUNT_TYPE";
    // 预定 -- 选择位置类型
    public static final String SELECT_RESERVE_SEAT_KIND = "SELECT_RESERVE_SEAT_KIND";
    /**
     * Unlike the rest, this value is the class's own simple name rather than the constant's name.
     * Code that matches on the literal "KabawModuleEvent" depends on it. Renaming the class does
     * not update this string, and changing the string silently breaks those matches.
     */
    public static final String KABAW_MODULE_EVENT = "KabawModuleEvent";

    //选择星期
    public static final String SELECT_WEEK_EVENT = "SELECT_WEEK_EVENT";
}
