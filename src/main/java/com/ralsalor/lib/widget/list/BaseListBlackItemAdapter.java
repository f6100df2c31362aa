/*
 * Item adapter that hands type 0 and 1 rows to the subclass's getAdapterView and inflates the
 * black filler layout for any other type, such as the trailing type 2 row.
 */
package com.ralsalor.lib.widget.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.pinnedsection.base.Item;

public abstract class BaseListBlackItemAdapter extends BaseListItemAdapter {


  public BaseListBlackItemAdapter(Context context, Item[] items) {
    super(context, items);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Item item = getItem(position);
    if (item.type == 1 || item.type == 0) {
      return getAdapterView(position, convertView, parent);
    } else {
      // Inflated anew on each call without reusing convertView, and not attached to parent, which
      // the list does itself.
      return LayoutInflater.from(context).inflate(R.layout.widget_black_item, parent, false);
    }

  }

  /**
   * 获取当前Item
   *
   * @param position
   * @param convertView
   * @param parent
   * @return
   */
  protected abstract View getAdapterView(int position, View convertView, ViewGroup parent);


}
