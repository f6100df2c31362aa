/*
 * ArrayAdapter of Item whose dataset is the given array plus one trailing type 2 filler row, with
 * each item's type used as its view type.
 */
package com.ralsalor.lib.widget.list;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ralsalor.lib.widget.pinnedsection.base.Item;

public abstract class BaseListItemAdapter extends ArrayAdapter<Item> {

  public Context context;

  public BaseListItemAdapter(Context context, Item[] items) {
    super(context, android.R.layout.simple_list_item_1, android.R.id.text1);
    this.context = context;
    generateDataset(items, true);
  }



  protected void generateDataset(Item[] items, boolean clearOld) {
    if (clearOld) {
      this.clear();
    }


    // An empty array leaves only the filler row.
    for (Item item : items) {
      this.add(item);
    }
    // 添加黑色空白填充层
    this.add(new Item(2, null));
  }




  @Override
  public int getItemViewType(int position) {
    return getItem(position).type;
  }

  @Override
  public int getViewTypeCount() {
    // Item types must stay within 0..2, below this count.
    return 3;
  }


}
