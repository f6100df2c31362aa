/*
 * Bottom dialog with three rows from themepack_add_dialog, all wired to one listener that forwards
 * the tapped view's id to OnItemClickListener. The cancel row is forwarded like the others and
 * does not dismiss the dialog itself, so the receiver has to compare ids and dismiss it.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.views.ComDialog;
import com.elnolin.retail.app.manage.R;

public class ThemePackAdddialog extends ComDialog {
    private TextView mTheme_add_condition;
    private TextView mTheme_add_style;
    private TextView mThemepack_add_cancel;
    private OnItemClickListener mOnItemClickListener;

    public ThemePackAdddialog(Context context) {
        super(context, R.style.dim_dialog);
        // Runs after the super constructor, so the rows must already be found by then;
        // mClickListener is assigned by its field initializer before this line.
        addListener();
    }

    @Override
    protected void findViews() {
        mTheme_add_condition = (TextView) findViewById(R.id.theme_add_condition);
        mTheme_add_style = (TextView) findViewById(R.id.theme_add_style);
        mThemepack_add_cancel = (TextView) findViewById(R.id.themepack_add_cancel);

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
            // With no listener set, every tap, cancel included, is ignored.
            if (mOnItemClickListener != null) {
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
