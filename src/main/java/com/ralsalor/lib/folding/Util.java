/*
 * Holds flags, fixed when the class loads, that are each true only when the device runs exactly
 * one specific Android API level.
 */
package com.ralsalor.lib.folding;

import android.os.Build;

public class Util {

    static final boolean IS_JBMR2 = Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2;

    static final boolean IS_ISC = Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH;

    static final boolean IS_GINGERBREAD_MR1 = Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD_MR1;
}
