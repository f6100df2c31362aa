/*
 * Pairs an integer status with a message text as a serializable bean; both start null and change
 * only through their setters.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class SettleAccountInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer authStatus;
    private String authMessage;

    public Integer getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(Integer authStatus) {
        this.authStatus = authStatus;
    }

    public String getAuthMessage() {
        return authMessage;
    }

    public void setAuthMessage(String authMessage) {
        this.authMessage = authMessage;
    }
}
