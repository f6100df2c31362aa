package com.ralsalor.retail.app.manage.adapter;

/**
 * One choice of a date range list (today, yesterday, this week ...) and whether it is chosen.
 */
public class DateItem {

    private String name;
    private boolean checked;

    public DateItem(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
