/*
 * Supplies the drawable resource id used as the background image.
 */
package com.ralsalor.retail.app.manage.common;

import com.elnolin.retail.app.manage.R;

public class BackgroundManager {

    public static int getBackgroundId() {
        return R.drawable.login_bj;
    }

}
