/*
 * Feeds the rows of a drag sort list and holds two lists: the caller's list, which the rows show,
 * and a working copy where moves are made. A drag calls copyList when a row is lifted. Each step
 * then calls exchangeCopy, pastList and copyList, and the drop calls pastList once more. As a
 * result the caller's list holds the new order after every step.
 */
package com.ralsalor.retail.app.fire.activity.goodsmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.fire.result.SkuListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a DragListView over sort entries: each entry's name and move handle. The list passed
 * in is put in the dragged order.
 */
public class DragListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference, so pastList clears and refills this same list that the caller passed in.
     */
    private List<SkuListBean> mList;
    private final List<SkuListBean> mCopyList = new ArrayList<SkuListBean>();
    private int mInvisiblePosition = -1;
    private boolean mShowItem = false;

    public DragListAdapter(Context context, List<SkuListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void showDropItem(boolean show) {
        mShowItem = show;
    }

    public void setInvisiblePosition(int position) {
        mInvisiblePosition = position;
    }

    public void copyList() {
        mCopyList.clear();
        mCopyList.addAll(mList);
    }

    public void pastList() {
        mList.clear();
        mList.addAll(mCopyList);
    }

    /** Moves the copied entry at startPosition to endPosition. */
    public void exchangeCopy(int startPosition, int endPosition) {
        SkuListBean moved = mCopyList.get(startPosition);
        if (startPosition < endPosition) {
            // Moving down, start 1 to end 3 in [A,B,C,D,E]: inserting B at 4 gives [A,B,C,D,B,E],
            // then removing index 1 leaves [A,C,D,B,E].
            mCopyList.add(endPosition + 1, moved);
            mCopyList.remove(startPosition);
        } else {
            // Moving up, 3 to 1: inserting D at 1 pushes the old D to startPosition + 1, which is
            // the one removed; equal positions change nothing.
            mCopyList.add(endPosition, moved);
            mCopyList.remove(startPosition + 1);
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.shop_rule_sort_form_listview, parent, false);
        ((TextView) view.findViewById(R.id.shop_rule_sort_name)).setText(mList.get(position).getAttributeName());
        // Once showDropItem(true) is set, no row is hidden, even if the invisible position is
        // still set.
        if (position == mInvisiblePosition && !mShowItem) {
            view.findViewById(R.id.shop_rule_sort_name).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.shop_sort_move_pic).setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
