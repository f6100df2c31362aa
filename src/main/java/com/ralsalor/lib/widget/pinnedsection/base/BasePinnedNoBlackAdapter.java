/*
 * Flattens sections and their child items into the list the same way the blank-row adapter does:
 * SECTION and RECOMMEND items both start a section, and each section copy is added once its
 * children, or their absence, are known. A single BLACK row is added after everything else.
 * getView hands section, item and recommend rows to the subclass's getAdapterView and inflates
 * widget_noblack_item for every other row. View type count 3 covers ITEM 0, SECTION 1 and BLACK 2.
 */
package com.ralsalor.lib.widget.pinnedsection.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyterel.lib.R;

/**
 * 通用不带空白的分组listView的adapter
 */
public abstract class BasePinnedNoBlackAdapter extends BasePinnedAdapter {

    public BasePinnedNoBlackAdapter(Context context, Item[] sections) {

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

            // Types other than SECTION and RECOMMEND, the BLACK type too, become child rows of the
            // current section.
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
                // The copy carries the positions just set and keeps the input's type, so a
                // RECOMMEND copy is not pinned.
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
        Item noblackItem = new Item(Item.BLACK, null);
        noblackItem.sectionPosition = sectionPosition;
        noblackItem.listPosition = listPosition;
        noblackItem.setHavaChild(false);
        add(noblackItem);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = getItem(position);


        if (item.type == Item.SECTION || item.type == Item.ITEM || item.getType() == Item.RECOMMEND) {
            return getAdapterView(position, convertView, parent);
        } else {
            // Inflated fresh on each call without using convertView; the layout is attached to
            // parent only for its layout parameters.
            return LayoutInflater.from(context).inflate(R.layout.widget_noblack_item, parent, false);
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
