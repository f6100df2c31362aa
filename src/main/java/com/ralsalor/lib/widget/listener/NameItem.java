/*
 * IMultiItem holding only an id and a name: getItemName and getOrginName both return the name,
 * getItemId returns the id, and the check value and IBind methods keep no state.
 */
package com.ralsalor.lib.widget.listener;

public class NameItem implements IMultiItem {

    private String id;
    private String name;

    /**
     * Leaves id null, so getItemId returns null for name-only items.
     */
    public NameItem(String name) {
        this.name = name;
    }

    public NameItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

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

    @Override
    public void setCheckVal(Boolean b) {

    }

    @Override
    public String getItemName() {
        return getName();
    }

    @Override
    public String getOrginName() {
        return getName();
    }

    @Override
    public String getItemId() {
        return id;
    }

    /**
     * Returns null even after setCheckVal, so unboxing the result to boolean throws
     * NullPointerException.
     */
    @Override
    public Boolean getCheckVal() {
        return null;
    }

    @Override
    public Object get(String key) {
        return null;
    }

    @Override
    public void set(String key, Object val) {

    }

    @Override
    public Object cloneBind() {
        return null;
    }

    @Override
    public void setString(String key, String val) {

    }

    @Override
    public String getString(String key) {
        return null;
    }

    @Override
    public void doTrimBind() {

    }
}
