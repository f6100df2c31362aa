/*
 * Shows a bottom action sheet with change-category, delete and cancel entries. Only cancel is
 * wired here, and it dismisses the dialog; callers attach behaviour to the other two through
 * getChangeBtn and getDelBtn. The overrides give ComDialog the layout, the view lookup and the
 * window size.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.views.ComDialog;
import com.elnolin.retail.app.manage.R;

/**
 * 分类批量操作列表对话框
 */
public class BatchDialog extends ComDialog {

    private TextView changeClassify;
    private TextView delAttr;
    private TextView cancle;

    public BatchDialog(Context context) {
        super(context, R.style.dim_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.classify_do_all_dialog;
    }

    @Override
    protected void findViews() {
        changeClassify = (TextView) this.findViewById(R.id.classify_change_btn);
        // These ids come from the member module's R class, so the layout must contain them; if the
        // cancel id is missing, findViewById returns null and setOnClickListener throws.
        delAttr = (TextView) this.findViewById(com.ralsalor.retail.member.R.id.member_info_detail_album_select);
        cancle = (TextView) this.findViewById(com.ralsalor.retail.member.R.id.member_info_detail_cancel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void setWindowParam() {
        // Full width, height fitted to the content, pinned to the bottom of the screen.
        this.setWindowParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    public TextView getChangeBtn() {
        return changeClassify;
    }
    public TextView getDelBtn() {
        return delAttr;
    }
}
