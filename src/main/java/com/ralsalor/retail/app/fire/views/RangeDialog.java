/*
 * Bottom dialog for choosing a batch operation, reusing the themepack_add_dialog layout. findViews
 * hides the select-condition row, turns the add-condition row into a grey title asking the user to
 * choose a batch operation, and relabels the add-style row as Delete. Taps on the rows go through
 * one shared listener, which forwards the tapped view's id to OnItemClickListener for every row
 * except the title.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.views.ComDialog;
import com.elnolin.retail.app.manage.R;

public class RangeDialog extends ComDialog {
    private TextView mTheme_select_condition;
    private TextView mTheme_add_condition;
    private TextView mTheme_add_style;
    private TextView mThemepack_add_cancel;
    private OnItemClickListener mOnItemClickListener;

    public RangeDialog(Context context) {
        super(context, R.style.dim_dialog);
        // Needs the views to be found already when the super constructor returns; mClickListener
        // is set by then, because field initializers run right after super().
        addListener();
    }

    @Override
    protected void findViews() {
        mTheme_select_condition = (TextView) findViewById(R.id.theme_select_condition);
        mTheme_add_condition = (TextView) findViewById(R.id.theme_add_condition);
        mTheme_add_style = (TextView) findViewById(R.id.theme_add_style);
        mThemepack_add_cancel = (TextView) findViewById(R.id.themepack_add_cancel);
        mTheme_select_condition.setVisibility(View.GONE);
        mTheme_add_condition.setText("请选择批量操作");
        mTheme_add_condition.setTextColor(Color.parseColor("#666666"));
        mTheme_add_style.setText("删除");

    }

    private void addListener() {
        mTheme_add_condition.setOnClickListener(mClickListener);
        mTheme_add_style.setOnClickListener(mClickListener);
        mThemepack_add_cancel.setOnClickListener(mClickListener);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(-1, -2, Gravity.BOTTOM);

    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Skips the title row, so only the delete and cancel ids reach the listener; cancel
            // does not dismiss here, and the listener decides what to do.
            if (mOnItemClickListener != null&&v.getId()!=R.id.theme_add_condition) {
                mOnItemClickListener.onItemClick(v.getId());
            }

        }

    };

    public interface OnItemClickListener {
        public void onItemClick(int id);

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.themepack_add_dialog;
    }
}
