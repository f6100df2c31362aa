/*
 * Holds app-wide constants for card-name length and the JSON date pattern, plus a mutable current
 * view id for each instance.
 */
package com.ralsalor.retail.member.global;

public class Platform {
    // 会员卡名称最大长度 20
    public static final int CARD_NAME_LENGTH = 20;

    //json日期格式化
    public static final String JSON_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private String currentViewID;

    public String getCurrentViewID() {
        return currentViewID;
    }

    public void setCurrentViewID(String currentViewID) {
        this.currentViewID = currentViewID;
    }


}
