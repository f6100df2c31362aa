/*
 * Callback that FireLoginListDialog invokes after a server entry is chosen and its settings are
 * saved.
 */
package com.ralsalor.retail.member.quicklogin.firelogin;

public interface ICheckOutLogin {
    void checkoutLogin();
}
