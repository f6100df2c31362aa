/*
 * Holds old and new password Strings. The class does not compare them, check their length or
 * require them to differ.
 */
package com.ralsalor.retail.member.netData;

public class PasswordChangeParams extends BaseRequestData {
    private String oldPwd;
    private String newPwd;

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
