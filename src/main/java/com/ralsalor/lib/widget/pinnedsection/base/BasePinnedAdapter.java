/*
 * Flattens an array of section and child items into this adapter's list for a pinned-section list
 * view. generateDataset walks the input once, numbering every section and row, and holds a copy of
 * each section back until it knows whether children follow it. The constructor runs
 * generateDataset, so a subclass override replaces this build. Each row's view type is its item's
 * type value, and only type 1, SECTION, is pinned.
 */
package com.ralsalor.lib.widget.pinnedsection.base;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 带分组的listview的adapter
 */
public abstract class BasePinnedAdapter extends ArrayAdapter<Item> implements PinnedSectionListView.PinnedSectionListAdapter {

    public Context context;

    public BasePinnedAdapter(Context context, Item[] sections) {
        // ArrayAdapter's default getView uses this layout and text id and shows each item's
        // toString, which is its title.
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1);
        this.context = context;
        generateDataset(sections, true);
    }

    /**
     * 生成分组展示数据集，section层级的数据当做一级数据展示，
     * 每个section层级下面由item层级包裹
     */
    protected void generateDataset(Item[] items, boolean clear) {
        if (clear) clear();
        // listPosition counts every emitted row, so with clear set it equals the row's adapter
        // index.
        int sectionPosition = -1, listPosition = 0;
        boolean hasItem = false;
        boolean firstSection = true;
        Item section = null;
        for (Item item : items) {

            if (item.getType() == Item.SECTION) {
                if (!hasItem && !firstSection) {
                    section.setHavaChild(false);
                    add(section);
                }
                sectionPosition++;
                item.sectionPosition = sectionPosition;
                item.listPosition = listPosition;
                // The clone, not the input item, is what gets added, so havaChild is set on the
                // copy. Example: [S_a, I1, S_b, S_c, I2] gives S_a(true), I1, S_b(false),
                // S_c(true), I2 with listPosition 0 to 4.
                section = item.cloneBind();
                listPosition++;
                hasItem = false;
                firstSection = false;
            } else {
                if (!hasItem) {
                    hasItem = true;
                    section.setHavaChild(true);
                    add(section);
                }
                item.sectionPosition = sectionPosition;
                item.listPosition = listPosition;
                listPosition++;
                add(item);
            }
        }
        // Adds a trailing section that got no children; with no sections at all, nothing is added.
        if (!hasItem && section != null) {
            section.setHavaChild(false);
            add(section);
        }

    }

    protected void onSectionAdded(Item section, int sectionPosition) {
    }

    protected void prepareSections(int sectionsNumber) {
    }

    @Override
    public int getItemViewType(int position) {
        // RECOMMEND is -1, which ListView treats as a type it never recycles; here those items
        // count as children.
        return getItem(position).type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }
}
