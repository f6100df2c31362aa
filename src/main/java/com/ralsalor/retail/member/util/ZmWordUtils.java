package com.ralsalor.retail.member.util;

/**
 * Text checks of the member detail screen.
 */
public class ZmWordUtils {

    public static boolean isEmail(String email) {
        return CheckUtils.checkEmail(email);
    }
}
