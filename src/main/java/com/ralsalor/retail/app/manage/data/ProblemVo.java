/*
 * Holds three String fields, typeName, iconPath and id, each read and written as is and null until
 * set.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class ProblemVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String typeName;
    /**
     * Kept as given; nothing here checks it or loads anything from it.
     */
    private String iconPath;
    private String id;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
