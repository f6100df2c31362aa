/*
 * Wheel adapter that shows each element of a list in a plain TextView item.
 */
package com.ralsalor.retail.common.wheel.widget.adapters;

import android.content.Context;

import java.util.List;

/**
 * Wheel adapter over a list; each item shows its toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final List<T> items;

    public ArrayWheelAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.size()) {
            T item = items.get(index);
            // CharSequence elements keep any styling; others go through String.valueOf, so a null
            // element shows "null".
            return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
