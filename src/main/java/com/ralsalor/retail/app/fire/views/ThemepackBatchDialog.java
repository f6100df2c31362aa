/*
 * A full-width dialog pinned to the bottom of the screen with two text buttons, batch delete and
 * cancel. Each click goes to a single listener as the clicked view's id, and the caller tells the
 * buttons apart by comparing that id with the layout's ids. Until a listener is set, clicks do
 * nothing.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.views.ComDialog;
import com.elnolin.retail.app.manage.R;

public class ThemepackBatchDialog extends ComDialog {

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int viewId);
    }

    private TextView mTheme_style_batch_delete;
    private TextView mThemepack_batch_cancel;

    public ThemepackBatchDialog(Context context) {
        super(context, R.style.dim_dialog);
        addListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.themepack_style_batch_delete;
    }

    @Override
    protected void findViews() {
        mTheme_style_batch_delete = (TextView) findViewById(R.id.theme_style_batch_delete);
        mThemepack_batch_cancel = (TextView) findViewById(R.id.themepack_batch_cancel);
    }

    /**
     * Shared by both buttons. As a field initializer it is assigned once super() returns, so it
     * already exists when addListener runs in the constructor.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v.getId());
            }
        }
    };

    /**
     * Needs findViews to have filled both TextViews first; a null view here throws a
     * NullPointerException.
     */
    private void addListener() {
        mTheme_style_batch_delete.setOnClickListener(mClickListener);
        mThemepack_batch_cancel.setOnClickListener(mClickListener);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
