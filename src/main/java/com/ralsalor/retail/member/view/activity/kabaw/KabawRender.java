/*
 * Static helpers that build the id/name option lists used by pickers and turn stored codes back
 * into display text. Most list builders pair a code, turned into a string, with a localized label
 * read through the given Context. The lookup methods scan such a list or a caller's list and fall
 * back to null or a fixed default when nothing matches. The class holds only constants and no
 * mutable state.
 */
package com.ralsalor.retail.member.view.activity.kabaw;

import android.content.Context;

import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.NameItemVO;
import com.ralsalor.retail.member.data.card.bo.Gift;
import com.ralsalor.retail.member.data.card.bo.KindCard;
import com.ralsalor.retail.member.data.force.ForceMenuMakeVo;
import com.ralsalor.retail.member.data.force.ForceMenuSpecVo;
import com.ralsalor.retail.member.data.menu.bo.MenuDetail;
import com.ralsalor.retail.member.data.menu.bo.MenuProp;
import com.ralsalor.retail.member.data.menu.bo.vo.SpecialTagVo;
import com.ralsalor.retail.member.data.system.bo.ReserveSet;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 卡包设置工具方法
 *
 */
public class KabawRender {

    public static List<NameItemVO> listOutMode(Context ctx) {
        List<NameItemVO> list = new ArrayList<NameItemVO>();
        // Ids are the toString of the ReserveSet out-order constants, so getModeName can match a
        // stored mode by its string form.
        list.add(new NameItemVO(ReserveSet.OUTORDERMODE_AUTO.toString(), ctx
                .getString(R.string.kabaw_out_mode_1)));

        list.add(new NameItemVO(ReserveSet.OUTORDERMODE_HANDLE.toString(), ctx
                .getString(R.string.kabaw_out_mode_2)));
        return list;
    }

    public static List<NameItemVO> listSpecialMode(Context ctx) {
        List<NameItemVO> list = new ArrayList<NameItemVO>();
        list.add(new NameItemVO("1", ctx
                .getString(R.string.special_mode_1)));
        list.add(new NameItemVO("2", ctx
                .getString(R.string.special_mode_2)));
        list.add(new NameItemVO("3", ctx
                .getString(R.string.special_mode_3)));
        return list;
    }

    public static List<NameItemVO> listFeeMode(Context ctx) {
        List<NameItemVO> list = new ArrayList<NameItemVO>();
        // Ids are the ReserveSet fee-mode constants turned into strings by ConvertUtils, listed in
        // the order none, fixed, ratio.
        list.add(new NameItemVO(ConvertUtils.toString(ReserveSet.FEE_MODE_NULL), ctx
                .getString(R.string.kabw_fee_mode_0)));
        list.add(new NameItemVO(ConvertUtils.toString(ReserveSet.FEE_MODE_FIX), ctx
                .getString(R.string.kabw_fee_mode_1)));
        list.add(new NameItemVO(ConvertUtils.toString(ReserveSet.FEE_MODE_RATIO), ctx
                .getString(R.string.kabw_fee_mode_2)));
        return list;
    }

    public static List<NameItemVO> listCountMode(Context ctx) {
        List<NameItemVO> list = new ArrayList<NameItemVO>();
        list.add(new NameItemVO(ConvertUtils.toString(Integer.valueOf(0)), ctx
                .getString(R.string.required_goods_set_count_type1)));
        list.add(new NameItemVO(ConvertUtils.toString(Integer.valueOf(1)), ctx
                .getString(R.string.required_goods_set_count_type2)));
        return list;
    }

    public static List<NameItemVO> listCount(Context ctx) {
        List<NameItemVO> list = new ArrayList<NameItemVO>();
        // Gives 99 entries whose id and name are both "1" through "99"; ctx is not read.
        for (int i = 1; i < 100; i++) {
            list.add(new NameItemVO(i + "", i + ""));
        }
        return list;
    }

    public static List<NameItemVO> listSpec(Context ctx,
                                            List<ForceMenuSpecVo> list) {
        List<NameItemVO> specs = new ArrayList<NameItemVO>();
        // A null list throws NullPointerException from the for-each; the input order is kept.
        for (ForceMenuSpecVo vo : list) {
            specs.add(new NameItemVO(vo.getSpecId(), vo.getSpecName()));
        }
        return specs;
    }

    public static List<NameItemVO> listMake(Context ctx,
                                            List<ForceMenuMakeVo> list) {
        List<NameItemVO> makes = new ArrayList<NameItemVO>();
        for (ForceMenuMakeVo vo : list) {
            makes.add(new NameItemVO(vo.getMakeId(), vo.getMakeName()));
        }
        return makes;
    }

    public static String getSpecialModeName(Context ctx, Short mode) {
        String smode = "";
        // A null mode becomes an empty string, which matches none of the ids "1" to "3", so null
        // or any other value returns null; mode 2 returns the special_mode_2 label.
        if (mode == null) {
            smode = "";
        } else {
            smode = mode.toString();
        }
        for (NameItemVO item : listSpecialMode(ctx)) {
            if (item.getId().equals(smode)) {
                return item.getName();
            }
        }
        return null;
    }

    public static String getModeName(Context ctx, Short mode) {
        String smode = "";
        if (mode == null) {
            smode = "";
        } else {
            smode = mode.toString();
        }
        // Same rule as getSpecialModeName: a null or unlisted mode returns null.
        for (NameItemVO item : listOutMode(ctx)) {
            if (item.getId().toString().equals(smode)) {
                return item.getName();
            }
        }
        return null;
    }

    public static List<NameItemVO> listGiftType(Context ctx) {
        List<NameItemVO> list = new ArrayList<NameItemVO>();
        list.add(new NameItemVO(Gift.TYPE_CARDFEE.toString(), ctx
                .getString(R.string.gift_type_cardfee)));
        list.add(new NameItemVO(Gift.TYPE_PRODUCT.toString(), ctx
                .getString(R.string.gift_type_product)));
        return list;
    }

    /**
     * 商户图片来源
     */
    public static List<NameItemVO> listImageOrigin(Context ctx) {

        List<NameItemVO> list = new ArrayList<NameItemVO>();
        NameItemVO nameItemVo = new NameItemVO();
        // Ids "0" and "1" have the same values as MENU_MAIN_IMAGE_DIR and MENU_MAIN_IMAGE_CAMERA.
        list.add(new NameItemVO("0", ctx.getString(R.string.lbl_shop_img_origin1)));
        list.add(new NameItemVO("1", ctx.getString(R.string.lbl_shop_img_origin2)));
        return list;
    }

    /**
     * 商户图片来源-只有拍照
     */
    public static List<NameItemVO> listImageOriginOnlyTakePhoto(Context ctx) {

        List<NameItemVO> list = new ArrayList<NameItemVO>();
        NameItemVO nameItemVo = new NameItemVO();
        // Keeps only the id "1" entry, with the same label as the second item of listImageOrigin.
        list.add(new NameItemVO("1", ctx.getString(R.string.lbl_shop_img_origin2)));
        return list;
    }

    public static List<NameItemVO> listMode(Context ctx) {
        List<NameItemVO> list = new ArrayList<NameItemVO>();
        // Uses the same three labels as listSpecialMode, but the ids come from the KindCard mode
        // constants through string concatenation.
        list.add(new NameItemVO("" + KindCard.MODE_MEMBERPRICE, ctx
                .getString(R.string.special_mode_1)));
        list.add(new NameItemVO("" + KindCard.MODE_DISCOUNTPLAN, ctx
                .getString(R.string.special_mode_2)));
        list.add(new NameItemVO("" + KindCard.MODE_RATIO, ctx
                .getString(R.string.special_mode_3)));
        return list;
    }

    public static final String DEFAULT_FONTCOLOR = "200,255,255,255";
    public static final String KIND_MAIN_IMAGE = "1"; // 主图
    public static final String KIND_DETAIL_IMAGE = "2"; // 详情图
    /**
     * Main-image sources use codes 0, 1 and 4 and detail-image sources use 2, 3 and 5, so one code
     * gives both the image kind and its source.
     */
    public static final String MENU_MAIN_IMAGE_DIR = "0"; // 来源-文件夹
    public static final String MENU_MAIN_IMAGE_CAMERA = "1"; // 来源-相机
    public static final String MENU_DETAIL_IMAGE_DIR = "2"; // 详情图来源-文件夹
    public static final String MENU_DETAIL_IMAGE_CAMERA = "3"; // 详情图来源-相机
    public static final String MENU_MAIN_VDISK = "4"; // 主图来源-云盘
    public static final String MENU_DETAIL_VDISK = "5"; //详情图来源-云盘
    /**
     * The detail kind that getMenuImgKind takes as a sign of a detail image.
     */
    public static final Short MENU_MAIN_IMG_KIND = 3;

    public static List<NameItemVO> listNameVo(Context ctx, List<NameItemVO> list) {
        // Returns the same list instance it was given, so changes made through either reference
        // are shared.
        return list;
    }

    public static String getMenuImgKind(List<MenuDetail> details) {
        // Returns "2" as soon as any detail's kind equals MENU_MAIN_IMG_KIND (3); for null
        // details, an empty list or no match it stays "1".
        String imgKind = KIND_MAIN_IMAGE;
        if (details != null) {
            for (MenuDetail val : details) {
                if (MENU_MAIN_IMG_KIND.equals(val.getKind())) {
                    imgKind = KIND_DETAIL_IMAGE;
                    break;
                }
            }
        }
        return imgKind;
    }

    public static List<INameItem> levelMapToList(Map<String, String> gradeLevels) {
        List<INameItem> result = new ArrayList<INameItem>();

        if (gradeLevels != null) {
            // Entries follow the map's key iteration order, so a HashMap gives no fixed order.
            for (String key : gradeLevels.keySet()) {
                result.add(new NameItemVO(key, gradeLevels.get(key)));
            }
        }
        return result;
    }

    public static String getAcridLevelName(Short val, List<INameItem> levels) {
        String result = "不辣";
        // The scan goes on after a match, so when several items convert to the same Short the last
        // one wins; a null val or no match returns the literal default.
        for (INameItem level : levels) {
            if (val != null && val.equals(ConvertUtils.toShort(level.getItemId()))) {
                result = level.getItemName();
            }
        }
        return result;
    }

    public static String getSpecialTagString(String id, List<SpecialTagVo> tags) {

        // A blank id returns the default before tags is read, so tags is iterated only for a
        // non-blank id.
        if (StringUtils.isBlank(id))
            return "不设定";

        String result = "不设定";
        // Later matches overwrite earlier ones, so the last tag with this id decides the name.
        for (SpecialTagVo vo : tags) {
            if (id.equals(vo.getSpecialTagId())) {
                result = vo.getSpecialTagName();
            }

        }
        return result;
    }


    public static Short getTagSource(String id, List<SpecialTagVo> tags) {

        // A blank or unmatched id gives source 1; a match returns whatever the tag's getTagSource
        // holds.
        if (StringUtils.isBlank(id))
            return (short) 1;

        Short result = (short) 1;
        for (SpecialTagVo vo : tags) {
            if (id.equals(vo.getSpecialTagId())) {
                result = vo.getTagSource();
            }

        }
        return result;
    }

    public static List<SpecialTagVo> convertSpecialTags(SpecialTagVo[] tags) {
        List<SpecialTagVo> result = new ArrayList<SpecialTagVo>();
        if (tags != null) {
            result = ArrayUtils.arrayToList(tags);
        }
        //添加一项空值
        {
            SpecialTagVo none = new SpecialTagVo();
            none.setSpecialTagId("");
            none.setSpecialTagName("不设定");
            none.setTagSource(MenuProp.TAGSOURCE_SYSTEM);
            // Putting the empty-id "不设定" entry at index 0 makes it the first row, and the list
            // from ArrayUtils.arrayToList must accept add.
            result.add(0, none);
        }
        return result;
    }

    public static List<INameItem> getPercentOptions() {
        List<INameItem> result = new ArrayList<INameItem>();
        // Runs 0 through 100 inclusive, giving 101 entries.
        for (int i = 0; i < 101; i++) {
            result.add(new NameItemVO(String.valueOf(i), String.valueOf(i)));

        }
        return result;
    }

    public static String getDeFaultColorName(Context mContext) {
        return mContext.getString(R.string.color_white);
    }

    public static long calculateLength(CharSequence c) {  

        double len = 0;  
        // Characters with code 1–126 count as half a unit and all others, including 0, 127 and
        // CJK, count as one; Math.round then rounds half up, so "ab中" gives 0.5+0.5+1 = 2 and
        // "abc" gives 1.5, which rounds to 2.
        for (int i = 0; i < c.length(); i++) {  
            int tmp = (int) c.charAt(i);  
            if (tmp > 0 && tmp < 127) {  
                len += 0.5;  
            } else {  
                len++;  
            }  
        }  
        return Math.round(len);  
    }
}
