package com.ralsalor.retail.app.manage.activity.goodsmanager;

/**
 * Counts the rows of a settings screen that differ from their loaded values: edit mode (cancel,
 * save) while any does, back mode when none does.
 */
public class CountWatcher {

    public int changeCount;
    public GoodsManagerBaseActivity activity;

    public CountWatcher(GoodsManagerBaseActivity activity) {
        this.activity = activity;
        this.changeCount = 0;
    }

    public void add() {
        changeCount++;
        check();
    }

    public void minus() {
        changeCount--;
        if (changeCount < 0) {
            changeCount = 0;
        }
        check();
    }

    private void check() {
        if (changeCount == 0) {
            activity.switchToBackMode();
        } else {
            activity.switchToEditMode();
        }
    }
}
