package com.ralsalor.retail.app.manage.adapter;

/**
 * One module of a management hub: icon, name, the screen it opens and whether the user may open it.
 */
public class ModuleManagerItem {

    private int icon;
    private String name;
    private Class<?> cls;
    private boolean permission;

    public ModuleManagerItem(int icon, String name, Class<?> cls, boolean permission) {
        this.icon = icon;
        this.name = name;
        this.cls = cls;
        this.permission = permission;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public Class<?> getCls() {
        return cls;
    }

    public boolean isPermission() {
        return permission;
    }
}
