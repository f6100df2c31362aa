/*
 * Fills message-centre rows from a list of StoreManagerItem, inflating a row only when no recycled
 * view is given. Each row shows the item's icon, title and description, and its value field shows
 * either "new" or the item's count. The pending flag is read from shared preferences on every
 * getView call, falling back to the pushFlag passed to the constructor, so a stored value takes
 * precedence over it.
 */
package com.ralsalor.retail.app.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;

import java.util.List;

/**
 * Rows of the message centre: icon, title, description; the entry whose flag equals the pending
 * push flag is marked new.
 */
public class StoreManagerAdapter extends BaseAdapter {

    private Context context;
    private List<StoreManagerItem> list;
    private String pushFlag;

    public StoreManagerAdapter(Context context, List<StoreManagerItem> list, String pushFlag) {
        this.context = context;
        this.list = list;
        this.pushFlag = pushFlag;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.manage_icon_item, parent, false);
        }
        StoreManagerItem item = list.get(position);
        // Read per row, so a changed preference shows on the next redraw. Example: with pending
        // "A", a row whose flag is "A" shows "new", while a row with a null flag shows its count.
        String pending = context.getSharedPreferences("RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE).getString("PREF_SEND_MSG", pushFlag);
        ((ImageView) convertView.findViewById(R.id.item_icon)).setImageResource(item.getIcon());
        ((TextView) convertView.findViewById(R.id.item_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.item_subtitle)).setText(item.getMessage());
        ((TextView) convertView.findViewById(R.id.item_value))
                .setText(item.getFlag() != null && item.getFlag().equals(pending) ? "new" : item.getCount());
        return convertView;
    }
}
