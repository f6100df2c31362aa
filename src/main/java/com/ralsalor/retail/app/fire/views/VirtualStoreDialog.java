/*
 * A full-width dialog pinned to the bottom of the screen that reuses the add-dialog layout and
 * relabels its first two entries as batch delete and set sellable quantity. Any of its three
 * clicks goes to a single listener as the clicked view's id.
 */
package com.ralsalor.retail.app.fire.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.views.ComDialog;
import com.elnolin.retail.app.manage.R;

public class VirtualStoreDialog extends ComDialog {

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int viewId);
    }

    private TextView mTheme_add_condition;
    private TextView mTheme_add_style;
    private TextView mThemepack_add_cancel;

    public VirtualStoreDialog(Context context) {
        super(context, R.style.dim_dialog);
        addListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.themepack_add_dialog;
    }

    @Override
    protected void findViews() {
        mTheme_add_condition = (TextView) findViewById(R.id.theme_add_condition);
        mTheme_add_style = (TextView) findViewById(R.id.theme_add_style);
        mThemepack_add_cancel = (TextView) findViewById(R.id.themepack_add_cancel);
        // The layout's own texts for these two views are replaced here as soon as the views are
        // found.
        mTheme_add_condition.setText("批量删除");
        mTheme_add_style.setText("设置可销售数量");
    }

    /**
     * GONE hides the batch delete entry and frees its space; no shown code makes it visible again.
     */
    public void dismissDeleteView() {
        mTheme_add_condition.setVisibility(View.GONE);
    }

    /**
     * As a field initializer it is assigned once super() returns, so it already exists when
     * addListener runs in the constructor.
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
     * Needs findViews to have filled all three TextViews first; a null view here throws a
     * NullPointerException.
     */
    private void addListener() {
        mTheme_add_condition.setOnClickListener(mClickListener);
        mTheme_add_style.setOnClickListener(mClickListener);
        mThemepack_add_cancel.setOnClickListener(mClickListener);
    }

    @Override
    protected void setWindowParam() {
        setWindowParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
