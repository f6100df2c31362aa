/*
 * Shows the receipt settings screen's note strings, one text row per entry, and reuses rows
 * through a holder kept in the view tag.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.activity.setting.ReceiptSettingActicity;
import com.elnolin.retail.app.manage.R;

import java.util.List;

public class NoteAdapter extends BaseAdapter {

    private ReceiptSettingActicity activity;
    private List<String>           noteList;
    private LayoutInflater         layoutInflater;

    public NoteAdapter(ReceiptSettingActicity activity, List<String> noteList) {
        this.activity = activity;
        this.noteList = noteList;
        // Takes the inflater from the activity, so rows inflate with its context and theme.
        layoutInflater = activity.getLayoutInflater();
    }

    /**
     * 刷新
     *
     * @param data
     */
    public void refreshData(List<String> data) {
        // Replaces the list reference and redraws; a null list is allowed and shows no rows, since
        // getCount treats null as empty.
        this.noteList = data;
        notifyDataSetChanged();
    }

    public int getCount() {
        if (noteList != null) {
            return noteList.size();
        } else {
            return 0;
        }
    }

    /**
     * Narrows the return type to String, so getView can pass the item to setText with no cast.
     */
    public String getItem(int position) {
        return noteList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoteViewHolder holder = null;
        if (convertView == null) {
            holder = new NoteViewHolder();
            convertView = layoutInflater.inflate(R.layout.note_item_layout, null);
            holder.note = (TextView) convertView.findViewById(R.id.note_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (NoteViewHolder) convertView.getTag();
        }
        holder.note.setText(getItem(position));
        return convertView;
    }

    /**
     * Caches the row's text view so recycled rows skip findViewById.
     */
    private class NoteViewHolder {
        private TextView note;
    }

}
