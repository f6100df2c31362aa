package com.ralsalor.retail.app.manage.common;

import android.content.Context;
import android.view.View;

import com.ralsalor.retail.member.common.DateDialog;

/**
 * The date picker dialog of the manage screens: DateDialog, whose "clear" row is shown with
 * showClean.
 */
public class SelectDateDialog extends DateDialog {

    public SelectDateDialog(Context context) {
        super(context);
    }

    public SelectDateDialog(Context context, boolean showClean) {
        super(context, showClean, null);
    }

    public SelectDateDialog(Context context, boolean showClean, String tag) {
        super(context, showClean, tag);
    }

    public View getmClearDate() {
        return mCleanLayout;
    }
}
