/*
 * Name-item adapter that sends type 0 and 1 rows to the subclass's getAdapterView and inflates the
 * black filler layout for every other type.
 */
package com.ralsalor.lib.widget.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyterel.lib.R;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.pinnedsection.base.Item;

public abstract class BaseListBlackNameItemAdapter extends BaseListNameItemAdapter {


  public BaseListBlackNameItemAdapter(Context context, INameItem[] items) {
    super(context, items);
  }

  /**
   * Passing black as false drops the trailing type 2 row, leaving only the type 0 rows built from
   * the names for getAdapterView.
   */
  public BaseListBlackNameItemAdapter(Context context, INameItem[] items, boolean black) {
    super(context, items, black);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Item item = getItem(position);
    if (item.type == 1 || item.type == 0) {
      return getAdapterView(position, convertView, parent);
    } else {
      // convertView is ignored here, so the filler is inflated on every call.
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
