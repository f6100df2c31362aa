/*
 * Bottom-anchored ComDialog with a cancel row that dismisses it and two option rows that callers
 * fetch through getBigBtn and getSmallBtn to attach their own handlers. The rows are looked up in
 * dialog_partner_chosen using ids from the member library's photo-picking layout.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.app.fire.views.ComDialog;
import com.elnolin.retail.app.manage.R;

public class PartnerChooseDialog extends ComDialog {
    private TextView cancle;
    private TextView big;
    private TextView small;
    private BaseActivity context;

    public PartnerChooseDialog(Context context) {
        super(context, R.style.dim_dialog);
        // The cast throws ClassCastException when the dialog is built from a Context that is not a
        // BaseActivity.
        this.context = (BaseActivity) context;

    }

    @Override
    protected void findViews() {
        big = (TextView) findViewById(com.ralsalor.retail.member.R.id.member_info_detail_take_photo);
        cancle = (TextView) findViewById(com.ralsalor.retail.member.R.id.member_info_detail_cancel);
        small = (TextView) findViewById(com.ralsalor.retail.member.R.id.member_info_detail_album_select);
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected void setWindowParam() {
        // Passes -1 and -2, the values of MATCH_PARENT and WRAP_CONTENT, together with bottom
        // gravity.
        setWindowParams(-1, -2, Gravity.BOTTOM);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_partner_chosen;
    }

    /**
     * Returns the field set in findViews, so it is null until findViews has run.
     */
    public TextView getBigBtn() {
        return big;
    }

    public TextView getSmallBtn() {
        return small;
    }

}
