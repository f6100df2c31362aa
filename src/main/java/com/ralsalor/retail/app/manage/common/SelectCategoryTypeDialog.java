/*
 * Presents a bottom-sheet wheel picker over a list of DicVo entries and maps the chosen row back
 * to its id. onCreate builds two parallel arrays, mIds from each entry's value and mNames from its
 * name, and the inner adapter shows mNames on the wheel. updateType and updateTypeByName move the
 * wheel to a given id or name. getCurrentData and getCurrentKindCardId read the current row back
 * as text or as an id. All of these rely on state set in onCreate, so they are to be called only
 * after the dialog has been shown.
 */
package com.ralsalor.retail.app.manage.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.util.List;

@SuppressLint("NewApi")
public class SelectCategoryTypeDialog extends Dialog {

    private Context              mContext;

    private WheelView            mWheelView;

    private Button               mConfirmButton;

    private Button               mCancelButton;

    private TextView             mTitle;

    private CardTypeAdapter      mAdapter;

    /**
     * When true the title is centred; otherwise it is left-aligned.
     */
    private Boolean              mTitleFlag    = false;

    /**
     * When false the manage area is shown with its icon; when true it is hidden.
     */
    private Boolean              mManagerFlag  = false;

    private TextView             mManagerText;

    private LinearLayout         mManager;

    private String[]             mIds;

    private String[]             mNames;

    private String               mName;

    private List<DicVo>          mDicVos;

    /**
     * Returned by getCurrentKindCardId when no row maps to an id; it is assigned in onCreate.
     */
    private String               LIST_IS_NULL;

    public SelectCategoryTypeDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    public SelectCategoryTypeDialog(Context context, List<DicVo> dicVos) {
        super(context, R.style.dialog);
        this.mContext = context;
        mDicVos = dicVos;
    }

    public SelectCategoryTypeDialog(Context context, List<DicVo> dicVos, Boolean flagName,
                                    Boolean flagManager) {
        super(context, R.style.dialog);
        this.mContext = context;
        mDicVos = dicVos;
        mTitleFlag = flagName;
        mManagerFlag = flagManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_type_dialog);
        LIST_IS_NULL = "ListIsNull";
        mConfirmButton = (Button) this.findViewById(R.id.card_type_confirm);
        mCancelButton = (Button) this.findViewById(R.id.card_type_cancel);
        mTitle = (TextView) this.findViewById(R.id.card_type_title);
        if (!mTitleFlag) {
            mTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            mTitle.setGravity(Gravity.CENTER);
        }
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Point szWindow = new Point();
        // 设置宽度
        window.getWindowManager().getDefaultDisplay().getSize(szWindow);
        // The sheet spans the full display width.
        lp.width = szWindow.x;
        // 设置高度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        mManager = (LinearLayout) this.findViewById(R.id.clear_date);
        mManagerText = (TextView) this.findViewById(R.id.clear);
        if (!mManagerFlag) {
            mManager.setVisibility(View.VISIBLE);
            mManagerText.setGravity(Gravity.CENTER);
            mManagerText.setPadding(10, 0, 10, 0);
            mManagerText.setBackgroundResource(R.drawable.common_general_shape);
            Drawable drawManage = mContext.getResources().getDrawable(
                com.ralsalor.retail.member.R.drawable.classify_lib_manage_icon);
            // setCompoundDrawables needs explicit bounds, so the icon is sized to its intrinsic
            // width and height.
            drawManage.setBounds(0, 0, drawManage.getIntrinsicWidth(), drawManage.getIntrinsicHeight());
            mManagerText.setCompoundDrawables(drawManage, null, null, null);
        } else {
            mManager.setVisibility(View.GONE);
        }
        mWheelView = (WheelView) this.findViewById(R.id.card_type_wheel);
        mWheelView.setVisibleItems(4);
        mWheelView.setWheelBackground(android.R.color.transparent);
        mWheelView.setWheelForeground(android.R.color.transparent);
        mWheelView.setShadowColor(0, 0, 0);
        // 设置相关的字体和背景图等
        mAdapter = new CardTypeAdapter(mContext);
        mWheelView.setViewAdapter(mAdapter);
        // The wheel starts on the third row; updateType or updateTypeByName can move it after
        // onCreate.
        mWheelView.setCurrentItem(2);
        mWheelView.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                // Tapping a row scrolls the wheel to it with animation, so a click selects as well
                // as a fling.
                wheel.setCurrentItem(itemIndex, true);
            }
        });
        // The arrays are built only for a non-empty list; otherwise mNames stays null and the
        // wheel shows no rows.
        if (mDicVos != null && mDicVos.size() > 0) {
            mIds = new String[mDicVos.size()];
            mNames = new String[mDicVos.size()];
            for (int i = 0; i < mDicVos.size(); i++) {
                // An entry with a null value leaves both slots null even if it has a name, and one
                // with a null name leaves only mNames null. For example, entries (1,A), (null,B),
                // (3,C) give mIds [1, null, 3] and mNames [A, null, C], and the wheel shows A, a
                // blank row, C.
                if (mDicVos.get(i).getVal() != null) {
                    mIds[i] = mDicVos.get(i).getVal() + "";
                    if (mDicVos.get(i).getName() != null) {
                        mNames[i] = mDicVos.get(i).getName();
                    }
                }
            }
        }
    }

    /**
     * 得到标题
     */
    public TextView getTitle() {
        return mTitle;
    }

    /**
     * 得到“清除”
     */
    public TextView getmManagerText() {
        return mManagerText;
    }

    public LinearLayout getmManager() {
        return mManager;
    }

    /**
     * 得到“确认” 的Button
     */
    public Button getConfirmButton() {
        return mConfirmButton;
    }

    /**
     * 得到“取消” 的Button
     */
    public Button getCancelButton() {
        return mCancelButton;
    }

    public void updateType(String cardId) {
        // A null or empty id, or an empty list, resets the wheel to the first row instead of
        // searching.
        if (mDicVos != null && mDicVos.size() > 0 && !StringUtils.isEmpty(cardId)) {
            // mIds may hold nulls, so equals is called on cardId; only the first match is
            // selected.
            if (mIds.length > 0) {
                for (int i = 0; i < mIds.length; i++) {
                    if (cardId.equals(mIds[i])) {
                        mWheelView.setCurrentItem(i);
                        break;
                    }
                }
            }
        } else {
            this.mWheelView.setCurrentItem(0);
        }
    }

    public void updateTypeByName(String cardName) {
        // Same flow as updateType, but keyed on the display name.
        if (mDicVos != null && mDicVos.size() > 0 && !StringUtils.isEmpty(cardName)) {
            if (mNames.length > 0) {
                for (int i = 0; i < mNames.length; i++) {
                    // Null entries never match, as in updateType; a name that is not found leaves the
                    // current item unchanged.
                    if (cardName.equals(mNames[i])) {
                        mWheelView.setCurrentItem(i);
                        break;
                    }
                }
            }
        } else {
            this.mWheelView.setCurrentItem(0);
        }
    }

    public String getCurrentData() {
        // Returns the shown text of the current row, which is empty for an entry with no name.
        return mAdapter.getItemText(mWheelView.getCurrentItem()).toString();
    }

    public String getCurrentKindCardId() {
        // Matches by name, not by position. The current row's text is compared with each name, and
        // the first equal one supplies the id. So duplicate names always yield the earliest id,
        // and a blank row yields LIST_IS_NULL.
        if (mDicVos != null && mDicVos.size() > 0) {
            for (int i = 0; i < mDicVos.size(); i++) {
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

    /**
     * Supplies the wheel's rows from mNames, placing each text in card_type_text of the
     * card_type_wheel layout.
     */
    private class CardTypeAdapter extends AbstractWheelTextAdapter {

        protected CardTypeAdapter(Context context) {
            super(context, R.layout.card_type_wheel, 0);
            setItemTextResource(R.id.card_type_text);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            return super.getItem(index, convertView, parent);
        }

        @Override
        public int getItemsCount() {
            // Counts null entries too, so entries left empty when the arrays were built still take
            // a slot on the wheel.
            return mNames != null ? mNames.length : 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // A null name is shown as an empty string rather than passed to the text view.
            if (mNames != null && mNames.length != 0
                && mNames[index] != null) {
                return mNames[index];
            } else {
                return "";
            }
        }

    }

}
