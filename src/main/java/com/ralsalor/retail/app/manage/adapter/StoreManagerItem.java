package com.ralsalor.retail.app.manage.adapter;

/**
 * One entry of the message centre: icon, title, description, the screen it opens, and the push
 * flag that marks it as having news.
 */
public class StoreManagerItem {

    private int icon;
    private String title;
    private String message;
    private Class<?> destClass;
    private String count;
    private String flag;

    public StoreManagerItem(int icon, String title, String message, Class<?> destClass, String count, String flag) {
        this.icon = icon;
        this.title = title;
        this.message = message;
        this.destClass = destClass;
        this.count = count;
        this.flag = flag;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Class<?> getDestClass() {
        return destClass;
    }

    public String getCount() {
        return count;
    }

    public String getFlag() {
        return flag;
    }
}
