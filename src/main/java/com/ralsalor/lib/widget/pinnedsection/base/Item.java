/*
 * Holds one row of the pinned-section list: its type, text, image id, free-form params, and the
 * section and list positions the adapters assign. The adapters read type to choose the view type
 * and pinning. They use cloneBind to copy a section before setting havaChild, so the input item's
 * own havaChild stays as it was. Positions are only meaningful after an adapter's generateDataset
 * has run over the item.
 */
package com.ralsalor.lib.widget.pinnedsection.base;

import java.util.ArrayList;
import java.util.List;

public class Item {

    public String itemid;
    public final String title;
    public final int type;
    public String content;
    /**
     * sectionPosition is the owning section's index, starting at 0; listPosition is the row's
     * place in the flattened list.
     */
    public int sectionPosition, listPosition;
    public int imageid;
    public List<Object> params;
    public Boolean havaChild = false;
    public Boolean visible = false;
    /**
     * Type values double as adapter view types: ITEM 0, SECTION 1, BLACK 2 for the footer, and
     * RECOMMEND -1, which the footer-adding adapters treat as a section header.
     */
    public static final int ITEM = 0;
    public static final int SECTION = 1;
    public static final int BLACK = Item.SECTION + 1;
    public static final int RECOMMEND = -1;

    public String titleExtend;

    public Item(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public Item(int type, String title, String content, int imageid) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.imageid = imageid;
    }

    public Item(int type, String title, String content, int imageid, String itemid) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.imageid = imageid;
        this.itemid = itemid;
    }

    public Item(int type, String title, String content, int imageid, String itemid, String titleExtend) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.imageid = imageid;
        this.itemid = itemid;
        this.titleExtend = titleExtend;
    }


    /**
     * Copies every field except titleExtend. params is the same list object, not a copy, so
     * changes to it show in both items.
     */
    public Item cloneBind() {
        Item item = new Item(type, this.title);
        item.setContent(this.content);
        item.havaChild = this.havaChild;
        item.itemid = this.itemid;
        item.params = this.params;
        item.imageid = this.imageid;
        item.sectionPosition = this.sectionPosition;
        item.listPosition = this.listPosition;
        item.visible = this.visible;
        return item;
    }

    public void setHavaChild(Boolean havaChild) {
        this.havaChild = havaChild;
    }

    /**
     * Replaces params with a new list holding the arguments in order; null or no arguments give an
     * empty list, not null.
     */
    public void setObjects(Object... args) {
        params = new ArrayList<>();
        if (args != null && args.length > 0)
            for (Object arg : args) {
                params.add(arg);
            }
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public int getImageid() {
        return imageid;
    }

    public List<Object> getParams() {
        return params;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    /**
     * Returns the position set by generateDataset, or 0 if it has not run on this item.
     */
    public int getListPostion() {
        return listPosition;
    }

    /**
     * ArrayAdapter's default row view shows this value as the row text.
     */
    @Override
    public String toString() {
        return title;
    }

    public Boolean isVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public String getTitleExtend() {
        return titleExtend;
    }

    public void setTitleExtend(String titleExtend) {
        this.titleExtend = titleExtend;
    }


}
