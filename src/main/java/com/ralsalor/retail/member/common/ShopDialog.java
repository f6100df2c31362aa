/*
 * Shows groups on the first wheel and the shops of the chosen group on the second. Each turn of
 * the first wheel rebuilds the second wheel's list and moves it to its top item. getSelectShop
 * reads both wheels back through the same children array and falls back to the group name when no
 * shop matches.
 */
package com.ralsalor.retail.member.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralsalor.retail.common.wheel.widget.OnWheelChangedListener;
import com.ralsalor.retail.common.wheel.widget.WheelView;
import com.ralsalor.retail.common.wheel.widget.adapters.ArrayWheelAdapter;
import com.ralsalor.retail.member.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-wheel shop picker: the left wheel holds the groups, the right one the shops of the chosen
 * group.
 */
public class ShopDialog extends WheelSelectDialog {

    private final String[][] mChildren;

    public ShopDialog(Context context, String[][] children, String[] groups) {
        super(context, R.string.memberui_select_shop);
        // Row i holds the shops of groups[i]; the array is kept as given.
        mChildren = children;
        setItems(groups);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWheels[1].setVisibility(View.VISIBLE);
        mWheels[0].addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                showChildren(newValue);
            }
        });
        // The listener fires only on a change, so the first group's shops are loaded here by hand.
        showChildren(0);
    }

    private void showChildren(int group) {
        List<String> shops = new ArrayList<String>();
        // A group past the array's end or with a null row gives an empty second wheel; null shop
        // entries are left out.
        if (group < mChildren.length && mChildren[group] != null) {
            for (String shop : mChildren[group]) {
                if (shop != null) {
                    shops.add(shop);
                }
            }
        }
        mWheels[1].setViewAdapter(new ArrayWheelAdapter<String>(getContext(), shops));
        mWheels[1].setCurrentItem(0);
    }

    /** The chosen shop, or the chosen group when it has no shops. */
    public String getSelectShop() {
        int group = mWheels[0].getCurrentItem();
        int shop = mWheels[1].getCurrentItem();
        // Any missing row or shop falls back to getCurrentData, so a group whose row is null
        // returns the group's own name.
        if (group < mChildren.length && mChildren[group] != null && shop < mChildren[group].length
                && mChildren[group][shop] != null) {
            return mChildren[group][shop];
        }
        return getCurrentData();
    }
}
