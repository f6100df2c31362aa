/*
 * Defines a flat set of public static final String keys for the menu module, grouped by name
 * prefix, with no state and no methods. Each key's value repeats its field name letter for letter.
 * Because Java field names are unique within a class, every value here is distinct. The exception
 * is SMALL_IMAGE_URL_FORMAT at the end, a two-argument String.format pattern rather than a key.
 * Formatting it with host h and path a/b.png puts h after the scheme and a/b.png after the fixed
 * upload_files segment; a path that already starts with a slash would give two slashes. Every
 * field is a compile-time constant, so javac copies the literal into each class that uses it, and
 * a changed value reaches only recompiled callers.
 */
package com.ralsalor.lib.event;

/**
 * The class keeps no instance data, and its implicit constructor yields an empty object, so
 * members are read through the class name.
 */
public class MenuModuleEvent {

    /**
     * Like the other keys, NO_DATA_TO_ADD equals its field name. String literals are interned, so
     * == holds between two references to the same constant, but a key built by concatenation or
     * read from input has to be compared with equals.
     */
    public static final String NO_DATA_TO_ADD="NO_DATA_TO_ADD";

    /**
     * REFRESH_MENU_LIST is a different string from the REFRESH_KIND_ and REFRESH_MENU_SPEC_MANAGER
     * keys below, so each refresh key has to be checked on its own.
     */
    public static final String REFRESH_MENU_LIST = "REFRESH_MENU_LIST";
    /**
     * The value carries exactly the letters of the field name, OPEARTE included, and any text
     * compared with it must match them exactly.
     */
    public static final String BUTTON_MENU_BATCH_OPEARTE = "BUTTON_MENU_BATCH_OPEARTE";

    /**
     * 限量打折
     */
    public static final String BATCH_MENU_RATIO = "BATCH_MENU_RATIO";
    /**
     * 取消限量打折
     */
    public static final String BATCH_MENU_UN_RATIO = "BATCH_MENU_UN_RATIO";
    /**
     * 开始
     */
    public static final String BATCH_MENU_START = "BATCH_MENU_START";
    /**
     * 停止
     */
    public static final String BATCH_MENU_STOP = "BATCH_MENU_STOP";
    /**
     * 删除
     */
    public static final String BATCH_MENU_DEL = "BATCH_MENU_DEL";
    /**
     * 类目批量修改
     */
    public static final String BATCH_MENU_CHANGEKINDMENU = "BATCH_MENU_CHANGEKINDMENU";



    /**
     * BATCH_MENU_OPTION_SELECT is a seventh distinct value next to the six commented BATCH_MENU_
     * keys above it, not an alias of any of them.
     */
    public static final String BATCH_MENU_OPTION_SELECT = "BATCH_MENU_OPTION_SELECT";


    //=====分割  操作线=====
    public static final String REFRESH_KIND_TASTE_MANAGER = "REFRESH_KIND_TASTE_MANAGER";
    /**
     * REFRESH_KIND_MENU_MANAGER and KIND_MENU_MANAGER_REFRESH further down hold the same words in
     * a different order, and word order is part of the value, so they never compare equal.
     */
    public static final String REFRESH_KIND_MENU_MANAGER = "REFRESH_KIND_MENU_MANAGER";
    public static final String REFRESH_MENU_SPEC_MANAGER = "REFRESH_MENU_SPEC_MANAGER";

    /**
     * The SPEC_ keys cover edit, sort, back, manager, detail and delete. Delete is split into
     * three values, SPEC_DEL, SPEC_DEL_ALL and SPEC_DEL_FINISH, and none of them overlaps the
     * MENU_SPEC_ set further down.
     */
    public static final String SPEC_EDIT = "SPEC_EDIT";
    public static final String SPEC_SORT = "SPEC_SORT";
    public static final String SPEC_EDIT_BACK = "SPEC_EDIT_BACK";
    public static final String SPEC_MANAGER = "SPEC_MANAGER";
    public static final String SPEC_DETAIL = "SPEC_DETAIL";
    public static final String SPEC_DEL = "SPEC_DEL";
    public static final String SPEC_DEL_ALL = "SPEC_DEL_ALL";
    public static final String SPEC_DEL_FINISH = "SPEC_DEL_FINISH";

    /**
     * TASTE_KIND_DELETE and TASTE_KIND_DELETE_FINISH spell out DELETE, while TASTE_DEL,
     * TASTE_DEL_ALL and TASTE_DEL_FINISH use DEL, so a check on one form never matches the other.
     */
    public static final String TASTE_EDIT = "TASTE_EDIT";
    public static final String TASTE_KIND_EDIT = "TASTE_KIND_EDIT";
    public static final String TASTE_KIND_EDIT_NEXT = "TASTE_KIND_EDIT_NEXT";
    public static final String TASTE_KIND_EDIT_FINISH = "TASTE_KIND_EDIT_FINISH";
    public static final String TASTE_MANAGER = "TASTE_MANAGER";
    /**
     * TASTE_MANAGER_KIND_TASTE_SORT, TASTE_MANAGER_TASTE_SORT and KIND_TASTE_SORT are three
     * separate sort keys that never equal one another.
     */
    public static final String TASTE_MANAGER_KIND_TASTE_SORT = "TASTE_MANAGER_KIND_TASTE_SORT";
    public static final String TASTE_KIND_SHOW = "TASTE_KIND_SHOW";
    public static final String TASTE_KIND_ALL_LIST = "TASTE_KIND_ALL_LIST";
    public static final String TASTE_DETAIL = "TASTE_DETAIL";
    public static final String TASTE_DEL = "TASTE_DEL";
    public static final String TASTE_DEL_ALL = "TASTE_DEL_ALL";
    public static final String TASTE_KIND_DELETE = "TASTE_KIND_DELETE";
    public static final String TASTE_KIND_DELETE_FINISH = "TASTE_KIND_DELETE_FINISH";
    public static final String TASTE_DEL_FINISH = "TASTE_DEL_FINISH";
    public static final String TASTE_EDIT_BACK = "TASTE_EDIT_BACK";
    public static final String TASTE_MANAGER_TASTE_SORT = "TASTE_MANAGER_TASTE_SORT";

    /**
     * The KIND_TASTE_ set uses the same words as the TASTE_KIND_ keys in a different order, for
     * example KIND_TASTE_EDIT against TASTE_KIND_EDIT, so the two sets never collide.
     */
    public static final String KIND_TASTE_EDIT = "KIND_TASTE_EDIT";
    public static final String KIND_TASTE_EDIT_NEXT = "KIND_TASTE_EDIT_NEXT";
    public static final String KIND_TASTE_EDIT_FINISH = "KIND_TASTE_EDIT_FINISH";
    public static final String KIND_TASTE_MANAGER = "KIND_TASTE_MANAGER";
    public static final String KIND_TASTE_SORT = "KIND_TASTE_SORT";
    public static final String KIND_TASTE_SHOW = "KIND_TASTE_SHOW";
    public static final String KIND_TASTE_LIST = "KIND_TASTE_LIST";
    public static final String KIND_TASTE_DETAIL = "KIND_TASTE_DETAIL";
    public static final String KIND_TASTE_DEL = "KIND_TASTE_DEL";
    public static final String KIND_TASTE_DEL_ALL = "KIND_TASTE_DEL_ALL";
    public static final String KIND_TASTE_DEL_FINISH = "KIND_TASTE_DEL_FINISH";
    /**
     * KIND_TASTE_ADDITION_LIST is distinct from the nearest names, ADDITION_KIND_ALL_LIST and
     * TASTE_KIND_ALL_LIST.
     */
    public static final String KIND_TASTE_ADDITION_LIST = "KIND_TASTE_ADDITION_LIST";


    public static final String MAKE_EDIT = "MAKE_EDIT";
    public static final String MAKE_SORT = "MAKE_SORT";
    /**
     * MAKE_EIDT_BACK holds exactly the letters of its name, while MENU_MAKE_EDIT_BACK further down
     * uses EDIT, so the two back keys are separate values.
     */
    public static final String MAKE_EIDT_BACK = "MAKE_EIDT_BACK";
    public static final String MAKE_MANAGER = "MAKE_MANAGER";
    public static final String MAKE_DEL = "MAKE_DEL";
    public static final String MAKE_DEL_ALL = "MAKE_DEL_ALL";
    public static final String MAKE_DEL_FINISH = "MAKE_DEL_FINISH";

    /**
     * KIND_MENU_ repeats the edit, sort, back, manager, detail and three-step delete pattern, and
     * adds KIND_MENU_LIST, which has no SPEC_ or MAKE_ counterpart.
     */
    public static final String KIND_MENU_EDIT = "KIND_MENU_EDIT";
    public static final String KIND_MENU_SORT = "KIND_MENU_SORT";
    public static final String KIND_MENU_EDIT_BACK = "KIND_MENU_EDIT_BACK";
    public static final String KIND_MENU_MANAGER = "KIND_MENU_MANAGER";
    public static final String KIND_MENU_LIST = "KIND_MENU_LIST";
    public static final String KIND_MENU_DETAIL = "KIND_MENU_DETAIL";
    public static final String KIND_MENU_DEL = "KIND_MENU_DEL";
    public static final String KIND_MENU_DEL_ALL = "KIND_MENU_DEL_ALL";
    public static final String KIND_MENU_DEL_FINISH = "KIND_MENU_DEL_FINISH";

    /**
     * In this group, taste and addition each pair a CHANGE key with a MANAGE_DATA_CHANGE key. Kind
     * taste and kind addition pair CHANGE with CHECK. KIND_MENU_KIND_CHANGE and
     * KIND_MENU_MANAGER_REFRESH have no partner.
     */
    public static final String KIND_MENU_TASTE_CHANGE = "KIND_MENU_TASTE_CHANGE";
    public static final String KIND_MENU_TASTE_MANAGE_DATA_CHANGE =  "KIND_MENU_TASTE_MANAGE_DATA_CHANGE";
    public static final String KIND_MENU_ADDITION_CHANGE = "KIND_MENU_ADDITION_CHANGE";
    public static final String KIND_MENU_ADDITION_MANAGE_DATA_CHANGE = "KIND_MENU_ADDITION_MANAGE_DATA_CHANGE";
    public static final String KIND_MENU_KIND_TASTE_CHANGE = "KIND_MENU_KIND_TASTE_CHANGE";
    public static final String KIND_MENU_KIND_TASTE_CHECK = "KIND_MENU_KIND_TASTE_CHECK";
    public static final String KIND_MENU_KIND_ADDITION_CHANGE = "KIND_MENU_KIND_ADDITION_CHANGE";
    public static final String KIND_MENU_KIND_ADDITION_CHECK = "KIND_MENU_KIND_ADDITION_CHECK";
    public static final String KIND_MENU_KIND_CHANGE = "KIND_MENU_KIND_CHANGE";
    public static final String KIND_MENU_MANAGER_REFRESH = "KIND_MENU_MANAGER_REFRESH";

    /**
     * This key spells KAWBAW, while the later MENU_KABAW_SETTING_SELECT_IMG and
     * MENU_EDIT_KABAW_SETTING_EVENT spell KABAW, so a text match on one spelling misses the other.
     * It is also distinct from MENU_INTRADUCE_EDIT.
     */
    public static final String KAWBAW_MENU_INTRADUCE_EDIT = "KAWBAW_MENU_INTRADUCE_EDIT";

    /**
     * The ADDITION_ keys work at two levels, single additions and addition kinds.
     * KIND_ADDITION_MANAGER breaks the prefix, so startsWith("ADDITION_") skips it while catching
     * every ADDITION_KIND_ key.
     */
    public static final String ADDITION_EDIT = "ADDITION_EDIT";
    public static final String ADDITION_EDIT_FINISH = "ADDITION_EDIT_FINISH";
    public static final String ADDITION_EDIT_BACK = "ADDITION_EDIT_BACK";
    public static final String ADDITION_EDIT_NEXT = "ADDITION_EDIT_NEXT";
    public static final String KIND_ADDITION_MANAGER = "KIND_ADDITION_MANAGER";
    /**
     * ADDITION_MANAGER_ADDITION_SORT, ADDITION_KIND_SORT and ADDITION_MANAGER_KIND_ADDITION_SORT
     * are three distinct sort keys.
     */
    public static final String ADDITION_MANAGER_ADDITION_SORT = "ADDITION_MANAGER_ADDITION_SORT";
    public static final String ADDITION_KIND_SORT = "ADDITION_KIND_SORT";
    public static final String ADDITION_KIND_EDIT = "ADDITION_KIND_EDIT";
    public static final String ADDITION_KIND_EDIT_FINISH = "ADDITION_KIND_EDIT_FINISH";
    public static final String ADDITION_KIND_EDIT_NEXT = "ADDITION_KIND_EDIT_NEXT";
    /**
     * The kind-level delete has only DEL and DEL_FINISH, with no DEL_ALL step, unlike the addition
     * delete keys below it.
     */
    public static final String ADDITION_KIND_DEL = "ADDITION_KIND_DEL";
    public static final String ADDITION_KIND_DEL_FINISH = "ADDITION_KIND_DEL_FINISH";

    public static final String ADDITION_DEL = "ADDITION_DEL";
    public static final String ADDITION_DEL_ALL = "ADDITION_DEL_ALL";
    public static final String ADDITION_DEL_FINISH = "ADDITION_DEL_FINISH";
    public static final String ADDITION_DETAIL = "ADDITION_DETAIL";
    public static final String ADDITION_KIND_ALL_LIST = "ADDITION_KIND_ALL_LIST";
    public static final String ADDITION_MANAGER_KIND_ADDITION_SORT = "ADDITION_MANAGER_KIND_ADDITION_SORT";

    /**
     * LIST_MENU_MAKES_VIEW and LIST_MENU_SPECS_VIEW use the plural MAKES and SPECS, so they share
     * no prefix with the singular MAKE_, SPEC_, MENU_MAKE_ or MENU_SPEC_ keys.
     */
    public static final String SHOW_MENU_LIST_EVENT = "SHOW_MENU_LIST_EVENT";
    public static final String LIST_MENU_MAKES_VIEW = "LIST_MENU_MAKES_VIEW";
    public static final String LIST_MENU_SPECS_VIEW = "LIST_MENU_SPECS_VIEW";

    /**
     * MENU_DEL is a single key with no DEL_ALL or DEL_FINISH companion, unlike the MENU_UNIT_
     * delete keys that follow.
     */
    public static final String MENU_DEL = "MENU_DEL";

    /**
     * MENU_BUY_UNIT_MANAGER and MENU_ADD_MENU_UNIT do not start with MENU_UNIT_, so a prefix test
     * on MENU_UNIT_ catches the five keys here and misses those two.
     */
    public static final String MENU_UNIT_MANAGER = "MENU_UNIT_MANAGER";
    public static final String MENU_UNIT_EDIT = "MENU_UNIT_EDIT";
    public static final String MENU_UNIT_DEL = "MENU_UNIT_DEL";
    public static final String MENU_UNIT_DEL_ALL = "MENU_UNIT_DEL_ALL";
    public static final String MENU_UNIT_DEL_FINISH = "MENU_UNIT_DEL_FINISH";
    public static final String MENU_BUY_UNIT_MANAGER = "MENU_BUY_UNIT_MANAGER";
    public static final String MENU_ADD_MENU_UNIT = "MENU_ADD_MENU_UNIT";


    /**
     * The MENU_SPEC_ set has twelve keys, including both MENU_SPEC_DELETE and MENU_SPEC_DEL as
     * different values. The later MENU_SPEC_PRICE_SCALE_CHANGE also starts with MENU_SPEC_, so a
     * prefix test on it catches thirteen.
     */
    public static final String MENU_SPEC_MANAGER = "MENU_SPEC_MANAGER";
    public static final String MENU_SPEC_DETAIL = "MENU_SPEC_DETAIL";
    public static final String MENU_SPEC_MANAGER_SHOW = "MENU_SPEC_MANAGER_SHOW";
    public static final String MENU_SPEC_DELETE = "MENU_SPEC_DELETE";
    public static final String MENU_SPEC_MANAGER_RETURN = "MENU_SPEC_MANAGER_RETURN";
    public static final String MENU_SPEC_DEL = "MENU_SPEC_DEL";
    public static final String MENU_SPEC_DEL_ALL = "MENU_SPEC_DEL_ALL";
    public static final String MENU_SPEC_DEL_FINISH = "MENU_SPEC_DEL_FINISH";
    public static final String MENU_SPEC_CHECK = "MENU_SPEC_CHECK";
    public static final String MENU_SPEC_EDIT = "MENU_SPEC_EDIT";
    public static final String MENU_SPEC_EDIT_BACK = "MENU_SPEC_EDIT_BACK";
    public static final String MENU_SPEC_SORT = "MENU_SPEC_SORT";

    /**
     * MENU_MAKE_ mirrors MENU_SPEC_ key for key, twelve each, DELETE and DEL included, so swapping
     * the word SPEC for MAKE in any MENU_SPEC_ key gives a key that exists here.
     */
    public static final String MENU_MAKE_MANAGER = "MENU_MAKE_MANAGER";
    public static final String MENU_MAKE_MANAGER_SHOW = "MENU_MAKE_MANAGER_SHOW";
    public static final String MENU_MAKE_DETAIL = "MENU_MAKE_DETAIL";
    public static final String MENU_MAKE_DELETE = "MENU_MAKE_DELETE";
    public static final String MENU_MAKE_MANAGER_RETURN = "MENU_MAKE_MANAGER_RETURN";
    public static final String MENU_MAKE_DEL = "MENU_MAKE_DEL";
    public static final String MENU_MAKE_DEL_ALL = "MENU_MAKE_DEL_ALL";
    public static final String MENU_MAKE_DEL_FINISH = "MENU_MAKE_DEL_FINISH";
    public static final String MENU_MAKE_CHECK = "MENU_MAKE_CHECK";
    public static final String MENU_MAKE_EDIT = "MENU_MAKE_EDIT";
    public static final String MENU_MAKE_EDIT_BACK = "MENU_MAKE_EDIT_BACK";
    public static final String MENU_MAKE_SORT = "MENU_MAKE_SORT";

    /**
     * Spec and make each get a plain select key and a _PRICE_MODE key, which gives two pairs of
     * four distinct values.
     */
    public static final String SELECT_MENU_SPEC = "SELECT_MENU_SPEC";
    public static final String SELECT_MENU_MAKE_PRICE_MODE = "SELECT_MENU_MAKE_PRICE_MODE";
    public static final String SELECT_MENU_SPEC_PRICE_MODE = "SELECT_MENU_SPEC_PRICE_MODE";
    public static final String SELECT_MENU_MAKE = "SELECT_MENU_MAKE";

    public static final String MENU_KIND_SORT = "MENU_KIND_SORT";
    /**
     * The value keeps CHIILD exactly as the field name writes it, and it does not equal
     * MENU_KIND_SORT.
     */
    public static final String MENU_KIND_SORT_SELECT_CHIILD = "MENU_KIND_SORT_SELECT_CHIILD";
    /**
     * MENU_SORT is also the start of MENU_SORT_TYPE_SELECT and MENU_SORT_SELECT_KIND below, so
     * startsWith("MENU_SORT") matches three keys.
     */
    public static final String MENU_SORT = "MENU_SORT";

    /**
     * From here the fields are written final static instead of static final. Java treats both
     * modifier orders the same.
     */
    public static final String MENU_INTRADUCE_EDIT = "MENU_INTRADUCE_EDIT";
    /**
     * 编辑电子秤商品并同步服务端
     */
    public final static String MENU_EDIT_EVENT="MENU_EDIT_EVENT";
    /**
     * 从服务端加载电子秤商品
     */
    public final static String LOAD_MENU_EVENT="LOAD_MENU_EVENT";
    /**
     * 刷新所有商品编辑界面
     */
    public final static String LOAD_KIND_MENU_EVENT="LOAD_KIND_MENU_EVENT";
    /**
     * 选择编辑类目
     */
    public final static String SELECT_KINDMENU_EVENT="SELECT_KINDMENU_EVENT";
    /**
     * 选择添加类目
     */
    public final static String SELECT_KINDMENU_EVENT_ADD="SELECT_KINDMENU_EVENT_ADD";
    /**
     * 选择编辑组类目范围
     */
    public final static String SELECT_GROUP_KINDMENU_EVENT="SELECT_GROUP_KINDMENU_EVENT";
    /**
     * 选择编辑父类目
     */
    public final static String SELECT_PARENT_KINDMENU_EVENT="SELECT_PARENT_KINDMENU_EVENT";
    /**
     * 选择编辑菜品扣率方式
     */
    public final static String SELECT_DEDUCTKIND_EVENT="SELECT_DEDUCTKIND_EVENT";
    /**
     * 选择编辑菜品时计费方式
     */
    public final static String SELECT_SERVICEFEEMODE_EVENT="SELECT_SERVICEFEEMODE_EVENT";
    /**
     * 选择编辑类目扣率方式
     */
    public final static String SELECT_KIND_DEDUCTKIND_EVENT="SELECT_KIND_DEDUCTKIND_EVENT";
    /**
     * 选择编辑菜品辣度
     */
    public final static String SELECT_ACRIDLEVEL_EVENT="SELECT_ACRIDLEVEL_EVENT";
    /**
     * 选择添加时将编辑菜品扣率方式
     */
    public final static String SELECT_DEDUCTKIND_EVENT_ADD="SELECT_DEDUCTKIND_EVENT_ADD";
    /**
     * 选择添加时将编辑菜品时计费方式
     */
    public final static String SELECT_SERVICEFEEMODE_EVENT_ADD="SELECT_SERVICEFEEMODE_EVENT_ADD";
    /**
     * 菜品管理跳转至菜品类目编辑
     */
    public final static String SELECT_KINDMENU_MANAGER="SELECT_KINDMENU_MANAGER";
    /**
     * 电子秤获取二维码
     */
    public final static String MENU_QR_CODE="MENU_QR_CODE";
    /**
     * 广播更新二维码
     */
    public final static String SUITMENU_QR_CODE="SUITMENU_QR_CODE";
    /**
     * 电子时图片选择
     */
    public final static String MENU_KABAW_SETTING_SELECT_IMG="MENU_KABAW_SETTING_SELECT_IMG";
    /**
     * 选择排序类型
     */
    public final static String MENU_SORT_TYPE_SELECT="MENU_SORT_TYPE_SELECT";
    /**
     * 选择排序菜品类目
     */
    public final static String MENU_SORT_SELECT_KIND="MENU_SORT_SELECT_KIND";
    /**
     * 编辑菜品二维码邮件
     */
    public final static String MENU_QR_EMAIL_EDIT="MENU_QR_EMAIL_EDIT";
    /**
     * 电子称编辑标签
     */
    public final static String MENU_LABEL_EDIT="MENU_LABEL_EDIT";

    /**
     * 编辑电子秤菜品步进重量
     */
    public final static String MENU_STEP_EDIT="MENU_STEP_EDIT";
    /**
     * 编辑电子秤每份做法重量
     */
    public final static String MENU_SPEC_PRICE_SCALE_CHANGE="MENU_SPEC_PRICE_SCALE_CHANGE";
    /**
     * 配置电子秤菜品图片样式
     */
    public final static String MENU_EDIT_KABAW_SETTING_EVENT="MENU_EDIT_KABAW_SETTING_EVENT";
    /**
     * 配置电子秤二维码
     */
    public final static String REMIND_SET_EDIT="REMIND_SET_EDIT";
    /**
     * 配置电子秤打印提醒语标签
     */
    public final static String REMIND_WORD_SET_EDIT="REMIND_WORD_SET_EDIT";
    /**
     * 小图地址格式（主机, 文件路径）
     */
    public static final String SMALL_IMAGE_URL_FORMAT = "http://%s/upload_files/%s";


}
