package com.hs.libs.frescoimageview.config;

import com.facebook.drawee.drawable.ScalingUtils;
import com.hs.libs.frescoimageview.R;

/**
 * The images and scale type a loader uses where its builder sets none.
 */
public class HsImageDefaultConfig {

    public static final int DEFAULT_LOADING = R.drawable.img_loading;
    public static final int DEFAULT_ERR = R.drawable.img_picerror;
    public static final int DEFAULT_RETRY = R.drawable.img_retry;
    public static final ScalingUtils.ScaleType DEFAULT_ACTUAL_IMAGE_SCALE_TYPE = ScalingUtils.ScaleType.CENTER_CROP;
}
