package com.ralsalor.util;

/**
 * Paths and screen sizes set at start-up (RetailApplication) and image sizes worked out from
 * the screen width by the screens that show them.
 */
public class Setting {

    /** 本地图片暂存位置 */
    public static String TEMP_PATH = "";

    /** 图片缓存位置 */
    public static String PIC_PATH = "";

    public static int DISPLAY_WIDTH;
    public static int DISPLAY_HEIGHT;

    public static int CLASSIFY_IMAGE_WH;
    public static int CAROUSEL_IMAGE_WIDTH;
    public static int CAROUSEL_IMAGE_HEIGHT;
    public static int SINGLEROW_IMAGE_WIDTH;
    public static int SINGLEROW_IMAGE_HEIGHT;
    public static int DOUBLEROW_IMAGE_WIDTH;
    public static int DOUBLEGOODS_IMAGE_W;
}
