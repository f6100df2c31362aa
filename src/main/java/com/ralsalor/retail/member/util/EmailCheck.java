/*
 * Passes the address to CheckUtils.checkEmail, which trims it and rejects null.
 */
package com.ralsalor.retail.member.util;

/**
 * E-mail address check.
 */
public class EmailCheck {

    public static boolean checkEmail(String email) {
        return CheckUtils.checkEmail(email);
    }
}
