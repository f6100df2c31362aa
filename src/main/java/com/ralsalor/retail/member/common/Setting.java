/*
 * Holds constants and a few mutable static values used across the app. The integer codes run from
 * 1001 to 1013 with no 1003, and each value is distinct, so a code can be matched without
 * ambiguity. BIG and SMALL are image suffixes for the large and small sizes. TEMP_PATH and
 * PIC_PATH start as empty strings and the display fields start at zero, so they hold usable values
 * only after they are assigned.
 */
package com.ralsalor.retail.member.common;

public class Setting {

	/** 拍照取照code */
	public final static int CAMERA = 1001;
	/** 选择相册的code */
	public final static int ALBUM = 1002;
	/** 切图的code */
	public final static int CROP = 1004;
	/** 储值获取交易的code */
	public static final int RECHARGE = 1005;
	/** 交易查询的code */
	public static final int TRAN_SEARCH = 1006;
	/** 积分兑换 */
	public static final int POINT_EX = 1007;

    /** 挂失code */
	public static final int CARD_REPORTED_LOST = 1008;

    /**
     * Code 1009 has no comment of its own, but like the others it must stay unique among these
     * codes.
     */
    public static final int EXCHANGE_GOODS = 1009;
    /** 选择商品code */
    public static final int SELECT_GOODS = 1010;

	/** 会员 信息查询code */
	public static final int MEMBER_INFO_SEARCH = 1011;

	/** 会员 卡种类列表code */
	public static final int MEMBER_CARD_TYPE = 1012;
	
	/** 会员 消息模板code */
	public static final int MESSAGE_TEMPLETE = 1013;
	
	/** 标识:用于先手机端判断是否有图片 */
	public static Boolean NO_PIC = true;
	// 大图后缀
	public final static String BIG = "@1e_580w_385h_1c_0i_1o_90Q_1x.jpg";
	// 小图后缀
	public final static String SMALL = "@1e_144w_144h_1c_0i_1o_90Q_1x.jpg";

	/** 本地图片暂存文件后缀名 */
	public static final String PICTURE_TEMP_EXTENSION = ".tmp";

	/** 本地图片暂存位置 */
	public static String TEMP_PATH = "";

	/** 头像保存路径 */
	public static String PIC_PATH = "";

	/**
	 * These default to zero until they are assigned, so any read before then gets a zero size.
	 */
	public static int STATUS_BAR_HEIGHT;
	public static int DISPLAY_WIDTH;
	public static int DISPLAY_HEIGHT;
}
