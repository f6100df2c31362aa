/*
 * ArrayAdapter that wraps each INameItem in a type 0 Item, appends a type 2 filler row when black
 * is set, and reports item type as view type.
 */
package com.ralsalor.lib.widget.list;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.pinnedsection.base.Item;

public abstract class BaseListNameItemAdapter extends ArrayAdapter<Item> {

  public Context context;

  private boolean black = true;

  public BaseListNameItemAdapter(Context context, INameItem[] items) {
    super(context, android.R.layout.simple_list_item_1, android.R.id.text1);
    this.context = context;
    generateDataset(items, true);
  }

  public BaseListNameItemAdapter(Context context, INameItem[] items, boolean black) {
    super(context, android.R.layout.simple_list_item_1, android.R.id.text1);
    this.context = context;
    // Must be assigned before generateDataset, which reads it to decide whether to add the filler
    // row.
    this.black = black;
    generateDataset(items, true);
  }

  public void setNewItems(INameItem[] item) {
    generateDataset(item, true);
  }

  protected void generateDataset(INameItem[] items, boolean clearOld) {
    if (clearOld) {
      this.clear();
    }


    for (INameItem item : items) {
      Item _item = new Item(0, null);
      _item.setObjects(item);
      this.add(_item);
    }

    // With black true, two names give three rows: positions 0 and 1 of type 0, and position 2 the
    // filler.
    if (black) {
      // 添加黑色空白填充层
      this.add(new Item(2, null));
    }

  }




  @Override
  public int getItemViewType(int position) {
    return getItem(position).type;
  }

  @Override
  public int getViewTypeCount() {
    return 3;
  }
}
