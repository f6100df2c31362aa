// Stand-in for the private UI library's DensityUtil (com.base.common.util).
package com.base.common.util;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
