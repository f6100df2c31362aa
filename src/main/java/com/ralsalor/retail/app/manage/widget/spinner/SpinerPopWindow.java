/*
 * Popup that shows a white ListView of choices sized to its content. Picking a row dismisses the
 * popup and passes the row's position to the listener set with setItemListener. refreshData
 * forwards new choices and the selected index to the list's adapter.
 */
package com.ralsalor.retail.app.manage.widget.spinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Drop-down list of choices under a view; a tap closes it and tells the listener the index.
 */
public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;
    private NormalSpinerAdapter mAdapter;

    public SpinerPopWindow(Context context) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        mAdapter = new NormalSpinerAdapter(context);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with a non-null background lets a touch outside or the back key close
        // the popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
        mItemSelectListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void refreshData(List<String> list, int selIndex) {
        // A null list or a selIndex of exactly -1 leaves the current choices untouched.
        if (list != null && selIndex != -1) {
            mAdapter.refreshData(list, selIndex);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The popup closes even when no listener is set; the listener receives the list position
        // of the tapped row.
        dismiss();
        if (mItemSelectListener != null) {
            mItemSelectListener.onItemClick(pos);
        }
    }
}
