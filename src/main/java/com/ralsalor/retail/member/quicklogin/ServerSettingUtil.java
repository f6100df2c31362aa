/*
 * Declares an empty class with no members.
 */
package com.ralsalor.retail.member.quicklogin;

public class ServerSettingUtil {
}
