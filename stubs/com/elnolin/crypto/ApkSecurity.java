// Stand-in for the maker's native apk-security library (not available): the package check always
// refuses, and the key settings of KeyHelper are taken as they are (they are not stored encrypted).
package com.elnolin.crypto;

import android.content.Context;

public class ApkSecurity {

    public static boolean apkIsValid(Context context) {
        return false;
    }

    public static String decryptString(String value) {
        return value;
    }
}
