/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a wheel that lists each
 * category's microname and resolves the selected row back to that category's id. onCreate fills an
 * id array and a display-text array at the same indices as the supplied list. The inner adapter
 * reads the text array for its row count and labels, so wheel rows, array slots and list entries
 * line up. Callers take the buttons, title and clear row through getters to wire their own
 * actions. Once the dialog is shown, they preselect with updateType and read the result with
 * getCurrentData or getCurrentKindCardId.
 */
package com.ralsalor.retail.app.manage.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.common.wheel.widget.OnWheelClickedListener;
import com.ralsalor.retail.common.wheel.widget.WheelView;
import com.ralsalor.retail.common.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.util.List;

public class SelectWeiShopCategorys extends Dialog {

    private WheelView     mWheelView;
    private List<CategoryVo>  mCategorys;
    /**
     * Slot i holds entry i's id, or null when that entry has none; the array stays null until
     * onCreate runs with a non-empty list.
     */
    private String[] mIds;
    /**
     * Slot i holds entry i's display text, or null; a null slot still occupies a wheel row and
     * renders as an empty string.
     */
    private String[] mNames;
    private String mName;
    private Context mContext;
    private CardTypeAdapter mAdapter;

    private Button mConfirmButton;
    private Button mCancelButton;
    private TextView mTitle;
    private LinearLayout mManager;
    private TextView mManagerText;

    /**
     * Sentinel for a failed id lookup; it is set only in onCreate, so it is null before the dialog
     * is created.
     */
    private String LIST_IS_NULL;

    public SelectWeiShopCategorys(Context context) {
        super(context, R.style.dialog);
        mContext = context;

    }

    public SelectWeiShopCategorys(Context context, List<CategoryVo> categorys) {
        super(context, R.style.dialog);
        mContext = context;
        this.mCategorys = categorys;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_type_dialog);
        LIST_IS_NULL = "ListIsNull";
        mConfirmButton = (Button) findViewById(R.id.card_type_confirm);
        mCancelButton = (Button) findViewById(R.id.card_type_cancel);
        mTitle = (TextView) findViewById(R.id.card_type_title);
        setCanceledOnTouchOutside(true);
        // Widens the window to the display width and sets bottom gravity, so the picker spans the
        // screen along its lower edge.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Point size = new Point();
        d.getSize(size); // 获取尺寸
        lp.width = size.x; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        mManager = (LinearLayout) findViewById(R.id.clear_date);

        mManagerText = (TextView) findViewById(R.id.clear);

        mWheelView = (WheelView) findViewById(R.id.card_type_wheel);
        mWheelView.setVisibleItems(4);
        mWheelView.setWheelBackground(android.R.color.transparent);
        mWheelView.setWheelForeground(android.R.color.transparent);
        mWheelView.setShadowColor(0, 0, 0);
        // The adapter reads mNames at call time instead of copying it, so the arrays filled below
        // are what it shows despite being attached earlier.
        mAdapter = new CardTypeAdapter(mContext);
        mWheelView.setViewAdapter(mAdapter);
        mWheelView.setCurrentItem(2);
        mWheelView.addClickingListener(new OnWheelClickedListener() {
            public void onItemClicked(WheelView wheel, int itemIndex) {
                wheel.setCurrentItem(itemIndex, true);
            }
        });

        // Sizing both arrays to the whole list keeps index i aligned with list entry i and wheel
        // row i, even when some entries have null ids.
        if (mCategorys != null && mCategorys.size() > 0) {
            mIds = new String[mCategorys.size()];
            mNames = new String[mCategorys.size()];
            for (int i = 0; i < mCategorys.size(); i++) {
                if (mCategorys.get(i).getCategoryId() != null) {
                    mIds[i] = mCategorys.get(i).getCategoryId();
                    // The name is null-checked but the microname is stored. A row therefore shows
                    // an entry's microname only when both its id and name are non-null, and a null
                    // microname leaves the slot null and the row blank.
                    if (mCategorys.get(i).getName() != null) {
                       mNames[i] = mCategorys.get(i).getMicroname();
                    }
                }
            }
        }
    }

    public TextView getTitle() {
        return mTitle;
    }

    public TextView getmManagerText() {
        return mManagerText;
    }


    public LinearLayout getmManager() {
        return mManager;
    }


    public Button getConfirmButton() {
        return mConfirmButton;
    }


    public Button getCancelButton() {
        return mCancelButton;
    }


    /**
     * Moves the wheel to the first row whose id equals kindCardId and leaves it in place when no
     * id matches. A null or empty list, or an empty kindCardId, resets to row 0. For a non-empty
     * list it reads mIds, so onCreate must have run first.
     */
    public void updateType(String kindCardId){
        if (mCategorys != null && mCategorys.size() > 0 && !StringUtils.isEmpty(kindCardId)) {
            if (mIds.length > 0) {
                for (int i = 0; i < mIds.length; i++) {
                    // A category with a null id leaves its slot null, and that slot never matches.
                    if (kindCardId.equals(mIds[i])) {
                        mWheelView.setCurrentItem(i);
                        break;
                    }
                }
            }
        } else {
            mWheelView.setCurrentItem(0);
        }
    }

    /**
     * Returns the selected row's label, which is an empty string for a null slot.
     */
    public String getCurrentData() {
        return mAdapter.getItemText(mWheelView.getCurrentItem()).toString();
    }

    /**
     * Finds the id by comparing the selected label with each stored label, skipping slots with a
     * null id or label. For labels {"X","Y","X"} with row 2 selected, row 0's id is returned,
     * since the first equal label wins. It returns the sentinel on no match or for a null or empty
     * list.
     */
    public String getCurrentKindCardId(){
        if (mCategorys != null && mCategorys.size() > 0) {
            for (int i = 0; i < mCategorys.size();i ++) {
                if (mIds[i] != null && mNames[i] != null) {
                    mName = mAdapter.getItemText(mWheelView.getCurrentItem()).toString();
                    if (mName.equals(mNames[i])) {
                        return mIds[i];
                    }
                }
            }
        }
        return LIST_IS_NULL;
    }

    private class CardTypeAdapter extends AbstractWheelTextAdapter {

        protected CardTypeAdapter(Context context) {
            super(context, R.layout.card_type_wheel, NO_RESOURCE);
            setItemTextResource(R.id.card_type_text);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            return super.getItem(index, convertView, parent);
        }

        @Override
        public int getItemsCount() {
            // Reports zero rows until onCreate has filled mNames, and also for a null or empty
            // list.
            if (mNames != null) {
                return mNames.length;
            } else
                return 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Returns an empty string rather than null for a missing label, keeping toString calls
            // by callers from failing.
            if (mNames != null && mNames.length != 0 && mNames[index] != null) {
                return mNames[index];
            }
            return "";

        }

    }

}
