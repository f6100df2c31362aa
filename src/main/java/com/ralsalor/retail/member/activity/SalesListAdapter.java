/*
 * Each list position is one activity. getHeaderView shows its name as the sticky header, and
 * getView builds a fresh vertical box of its item rows. Subclasses supply the activity list, the
 * text of an item, and what deleting or adding does. A delete goes through a confirm dialog that
 * names the item. Only activities whose flag is 1 show the delete icon and the trailing add row.
 */
package com.ralsalor.retail.member.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.lib.view.sticklistview.StickyListHeadersAdapter;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.SalesActivityVo;
import com.ralsalor.retail.member.data.SalesInfoVo;

import java.util.List;

/**
 * Sticky list of promotion activities: the activity name is the section header, its items are
 * the rows below it, and an editable activity (flag 1) has a delete icon on each item and an
 * "add" row at the end.
 */
abstract class SalesListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * This is the screen used to inflate rows, build dialogs and read strings.
     */
    final BaseTitleActivity activity;

    SalesListAdapter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    abstract List<? extends SalesActivityVo> activities();

    /** The text of one item row. */
    abstract String itemText(SalesInfoVo item);

    /** Deletes the item of the activity at position, after the user confirmed. */
    abstract void deleteItem(int position, SalesInfoVo item);

    /** Opens the screen that adds an item to the activity at position. */
    abstract void addItem(int position);

    /** Adds the row of item index of the activity to parent. */
    void addItemRow(final int position, SalesActivityVo vo, int index, LinearLayout parent) {
        // index must lie within the activity's item list; getView passes 0 to size - 1.
        final SalesInfoVo item = vo.getSalesInfoVoList().get(index);
        View row = activity.getLayoutInflater().inflate(R.layout.sales_item_row, parent, false);
        final String text = itemText(item);
        ((TextView) row.findViewById(R.id.sales_item_text)).setText(text);
        View delete = row.findViewById(R.id.sales_item_delete);
        // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not the
        // activity is editable.
        delete.setVisibility(vo.getFlg() == 1 ? View.VISIBLE : View.INVISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is built from the same text the row shows, so the user confirms the
                // item they see.
                new AlertDialog.Builder(activity)
                        .setMessage(activity.getString(R.string.confirm_content_del, text))
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // position and item are captured when the row is built; the
                                // subclass finds the activity by position.
                                deleteItem(position, item);
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
        });
        parent.addView(row);
    }

    @Override
    public int getCount() {
        // A null activity list gives no rows.
        return activities() == null ? 0 : activities().size();
    }

    @Override
    public Object getItem(int position) {
        return activities().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new box is built on every call and convertView is not reused, so item rows never carry
        // over from another activity.
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        SalesActivityVo vo = activities().get(position);
        // An activity without an item list gets no item rows but can still get the add row.
        if (vo.getSalesInfoVoList() != null) {
            for (int i = 0; i < vo.getSalesInfoVoList().size(); i++) {
                addItemRow(position, vo, i, box);
            }
        }
        // The add row always comes after all the items.
        if (vo.getFlg() == 1) {
            View add = activity.getLayoutInflater().inflate(R.layout.sales_item_add, box, false);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addItem(position);
                }
            });
            box.addView(add);
        }
        return box;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Header views are reused; only the name text changes.
        View header = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.sales_activity_header, parent, false);
        ((TextView) header.findViewById(R.id.sales_header_name)).setText(activities().get(position).getActivityName());
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        // Every activity is its own section, so position 3 gets header id 3 and no two positions
        // share a header.
        return position;
    }
}
