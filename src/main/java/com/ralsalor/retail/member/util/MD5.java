package com.ralsalor.retail.member.util;

import com.ralsalor.retail.member.common.CommonUtils;

/**
 * MD5 digest of a text, as 32 lower-case hex digits.
 */
public class MD5 {

    public static String encode(String text) {
        return CommonUtils.MD5(text);
    }
}
