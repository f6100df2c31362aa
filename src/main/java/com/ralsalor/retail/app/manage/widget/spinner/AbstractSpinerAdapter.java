/*
 * Base adapter that turns a list of items into one padded TextView per row, showing each item's
 * toString() and marking the row at mSelectItem as selected. refreshData swaps in the list and
 * selection, then asks the attached list view to redraw.
 */
package com.ralsalor.retail.app.manage.widget.spinner;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a drop-down choice list: each item's text, the chosen one marked.
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

    /** Told the index of the row that was picked. */
    public interface IOnItemSelectListener {
        void onItemClick(int pos);
    }

    protected Context mContext;
    /**
     * Starts empty, so getCount is 0 before the first refreshData.
     */
    protected List<T> mObjects = new ArrayList<T>();
    protected int mSelectItem = 0;

    public AbstractSpinerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, and it must not be null because getCount reads
     * its size; a negative selIndex such as -1 keeps the previous selection.
     */
    public void refreshData(List<T> objects, int selIndex) {
        mObjects = objects;
        if (selIndex >= 0) {
            mSelectItem = selIndex;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Object getItem(int pos) {
        // Elements must be non-null, since toString() is called on them.
        return mObjects.get(pos).toString();
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        TextView text = (TextView) convertView;
        if (text == null) {
            text = new TextView(mContext);
            // 10dp converted to pixels, e.g. 20 px at density 2; only new views need it, because
            // recycled ones already carry the padding.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    mContext.getResources().getDisplayMetrics());
            text.setPadding(padding, padding, padding, padding);
        }
        text.setText(getItem(pos).toString());
        // Set on every call with true or false, so a recycled row loses an old mark;
        // state-dependent drawables or colours can then show the chosen row.
        text.setSelected(pos == mSelectItem);
        return text;
    }
}
