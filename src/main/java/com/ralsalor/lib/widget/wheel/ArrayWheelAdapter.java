/*
 * Shows each element of an array as wheel text. A null array has no items, and an index outside it
 * or a null element gives null text, which WheelView leaves blank.
 */
package com.ralsalor.lib.widget.wheel;

import android.content.Context;

import com.ralsalor.lib.widget.listener.INameItem;

/**
 * Items of an array; an INameItem shows its item name, anything else its toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            T item = items[index];
            // Name items supply their own display text instead of toString().
            if (item instanceof INameItem) {
                return ((INameItem) item).getItemName();
            }
            return item == null ? null : item.toString();
        }
        return null;
    }
}
