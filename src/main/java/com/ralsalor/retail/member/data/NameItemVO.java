/*
 * Adapts an id and a name to the INameItem interface. getItemId and setItemId share the id field
 * with getId and setId, and getItemName and getOrginName both return name, so all of these
 * accessors see the same two values.
 */
package com.ralsalor.retail.member.data;

import com.ralsalor.lib.widget.listener.INameItem;

public class NameItemVO implements INameItem {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItemId() {
        return id;
    }

    public void setItemId(String itemId) {
        this.id = itemId;
    }

    public NameItemVO() {
    }

    /**
     * Stores both values as given, with no null check.
     */
    public NameItemVO(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getItemName() {
        return name;
    }

    @Override
    public String getOrginName() {
        return name;
    }
}
