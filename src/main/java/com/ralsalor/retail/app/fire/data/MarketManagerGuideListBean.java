/*
 * Describes one guide list item: an icon value, a name, an info text and a permission flag. All
 * four can be set at once through the four-argument constructor.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class MarketManagerGuideListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer icon;
    private String itemName;
    private String itemInfo;
    private Boolean permission;

    public MarketManagerGuideListBean() {
    }

    public MarketManagerGuideListBean(Integer icon, String itemName, String itemInfo, Boolean permission) {
        this.icon = icon;
        this.itemName = itemName;
        this.itemInfo = itemInfo;
        this.permission = permission;
    }

    public Integer getIcon() {
        return icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

    /**
     * Returns a boxed Boolean that is null unless set, so using it in a condition without a null
     * check throws NullPointerException.
     */
    public Boolean isPermission() {
        return permission;
    }

    public void setPermission(Boolean permission) {
        this.permission = permission;
    }
}
