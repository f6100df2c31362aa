/*
 * Builds the same flattened section list as the base adapter, but counts RECOMMEND items as
 * section headers and always appends one BLACK footer row at the end. Section, item and recommend
 * rows get their views from the subclass through getAdapterView. Any other row, in practice the
 * footer, is a blank layout inflated here. A third view type makes room for BLACK, value 2, beside
 * ITEM and SECTION.
 */
package com.ralsalor.lib.widget.pinnedsection.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyterel.lib.R;

/**
 * 通用带空白的分组listView的adapter
 */
public abstract class BasePinnedBlackAdapter extends BasePinnedAdapter {

    public BasePinnedBlackAdapter(Context context, Item[] sections) {

        super(context, sections);
    }

    @Override
    protected void generateDataset(Item[] items, boolean clear) {
        if (clear) clear();
        int sectionPosition = -1, listPosition = 0;
        boolean hasItem = false;
        boolean firstSection = true;
        Item section = null;
        for (Item item : items) {

            // Every type other than SECTION or RECOMMEND, BLACK included, is handled as a child
            // row.
            if (item.getType() != Item.SECTION && item.getType() != Item.RECOMMEND) {
                if (!hasItem) {
                    hasItem = true;
                    section.setHavaChild(true);
                    add(section);
                }
                item.sectionPosition = sectionPosition;
                item.listPosition = listPosition;
                listPosition++;
                add(item);
            } else {
                if (!hasItem && !firstSection) {
                    section.setHavaChild(false);
                    add(section);
                }
                sectionPosition++;
                item.sectionPosition = sectionPosition;
                item.listPosition = listPosition;
                // A RECOMMEND header's clone keeps type -1, so it is listed as a header but never
                // pinned.
                section = item.cloneBind();
                listPosition++;
                hasItem = false;
                firstSection = false;
            }
        }
        if (!hasItem && section != null) {
            section.setHavaChild(false);
            add(section);
        }
        //添加底部空白
        Item blackItem = new Item(Item.BLACK, null);
        blackItem.sectionPosition = sectionPosition;
        blackItem.listPosition = listPosition;
        blackItem.setHavaChild(false);
        add(blackItem);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = getItem(position);


        if (item.type == Item.SECTION || item.type == Item.ITEM || item.getType() == Item.RECOMMEND) {
            return getAdapterView(position, convertView, parent);
        } else {
            // A new view is inflated on every call, and convertView is never reused.
            return LayoutInflater.from(context).inflate(R.layout.widget_black_item, parent, false);
        }
    }

    /**
     * 子类在此方法中返回正常的带数据viewItem
     */
    protected abstract View getAdapterView(int position, View convertView, ViewGroup parent);

    @Override
    public int getViewTypeCount() {
        return 3;
    }

}
