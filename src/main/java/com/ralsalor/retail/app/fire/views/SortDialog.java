/*
 * Bottom dialog offering two sort rows and a cancel row; callers attach the sort actions through
 * getChangeBtn and getDelBtn. The overridden show does nothing when the context's activity is not
 * running and swallows any exception from the platform show. Only after a successful show does it
 * label the two rows with the group name.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.views.ComDialog;
import com.ralsalor.util.ActivityUtils;
import com.elnolin.retail.app.manage.R;

public class SortDialog extends ComDialog {
    private TextView cancle;
    private TextView sortGroup;
    private TextView sortVal;
    private String groupnameString;

    public SortDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    public SortDialog(Context context, String groupname) {
        super(context, R.style.dim_dialog);
        groupnameString = groupname;
    }

    @Override
    public void show() {
        if (!ActivityUtils.activityIsRunning(getContext())) {
            return;
        }
        // Any exception while showing ends the call silently and leaves the row labels unset.
        try {
            super.show();
        } catch (Exception e) {
            return;
        }
        // The labels read as the group name followed by category sort and by sort; with the
        // one-argument constructor groupnameString is null, and Java concatenation then writes
        // null before each suffix.
        sortGroup.setText(groupnameString + "分类排序");
        sortVal.setText(groupnameString + "排序");
    }

    @Override
    protected void findViews() {
        sortGroup = (TextView) findViewById(R.id.classify_change_btn);
        sortVal = (TextView) findViewById(com.ralsalor.retail.member.R.id.member_info_detail_album_select);
        cancle = (TextView) findViewById(com.ralsalor.retail.member.R.id.member_info_detail_cancel);
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected void setWindowParam() {
        setWindowParams(-1, -2, Gravity.BOTTOM);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sort_dialog_layout;
    }

    public TextView getChangeBtn() {
        return sortGroup;
    }

    /**
     * Returns the second sort row, found by the member library's album-select id.
     */
    public TextView getDelBtn() {
        return sortVal;
    }
}
