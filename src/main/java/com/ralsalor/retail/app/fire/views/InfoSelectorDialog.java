/*
 * Shows a list of "name:id" strings on a scroll wheel in a full-width dialog pinned to the bottom
 * of the screen, and reports the chosen name and id to a registered listener. The constructors
 * split each entry at ':' into the wheel's display list and keep the raw entries in a parallel
 * array, so one wheel index picks both. onCreate runs when the dialog is first shown or created.
 * It binds the views, picks a header style from libName and wires the buttons. The header's
 * right-hand area either clears the value through the same listener or opens a management screen
 * chosen by libName and the title. Methods that touch views work only after onCreate.
 */
package com.ralsalor.retail.app.fire.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.goodstyle.AttrLibActivity;
import com.ralsalor.retail.app.fire.activity.goodstyle.StyleManagerActivity;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.app.manage.activity.goodsmanager.GoodsSortListActivity;
import com.ralsalor.retail.app.manage.activity.logisticmanager.SupplyTypeSelectActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.common.wheel.widget.OnWheelClickedListener;
import com.ralsalor.retail.common.wheel.widget.WheelView;
import com.ralsalor.retail.common.wheel.widget.adapters.ArrayWheelAdapter;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;

/**
 * 顾名思义,滚动选择信息对话框
 * 
 */
public class InfoSelectorDialog extends Dialog {
    private WheelView mWheelView;

    private CardTypeAdapter mAdapter;

    private Button mConfirmButton;

    private Button mCancelButton;

    private TextView title;

    private LinearLayout title2Layout;

    private TextView title2;

    private ImageView titleIcon;

    private TextView title2Lib;

    private LinearLayout libLayout;

    /**
     * Display names, each the part of an entry before its first ':'; wheel index i matches entry i
     * of nameWithId.
     */
    private ArrayList<String> list = new ArrayList<String>();

    /**
     * Chooses the header mode in onCreate and the action of the right-hand area; an empty string
     * leaves only the plain title.
     */
    private String libName = "";

    /**
     * Context for the wheel adapter, for starting screens and for the error dialog; both
     * constructors cast the context, so it must be an Activity, and a BaseActivity for the
     * four-argument constructor.
     */
    private Activity mBaseActivity;

    private String titleName;

    private OnComfirmClickListener mOnComfirmClickListener;

    /**
     * Raw entries in "name:id" form, read again on confirm to recover the id.
     */
    private String[] nameWithId;

    /**
     * 打开时预先选中的条目名称
     */
    private String curString = null;

    /** 传给属性库页面的属性ID */
    private String attrId;

    public InfoSelectorDialog(Context context) {
        super(context);
    }

    /**
     * Entries are copied without null checks; for example "Red:12" puts "Red" on the wheel.
     */
    public InfoSelectorDialog(Context context, String[] arrayWithId, String title, String libName) {
        super(context, R.style.dim_dialog);
        this.libName = libName;
        this.mBaseActivity = (BaseActivity) context;
        this.nameWithId = arrayWithId;
        this.titleName = title;
        for (int i = 0; i < arrayWithId.length; i++) {
            list.add(arrayWithId[i].split(":")[0]);
        }
    }

    public InfoSelectorDialog(Context context, String[] arrayWithId, String title, String libName,
            String curString) {
        super(context, R.style.dim_dialog);
        this.libName = libName;
        this.mBaseActivity = (Activity) context;
        this.nameWithId = arrayWithId;
        this.titleName = title;
        // Null arrays and null entries are skipped in both list and nameWithId, so wheel indexes
        // keep matching nameWithId indexes.
        if (null != arrayWithId) {
            // The compacted array replaces nameWithId; a null array leaves nameWithId null and
            // list empty.
            ArrayList<String> kept = new ArrayList<String>();
            for (int i = 0; i < arrayWithId.length; i++) {
                if (null != arrayWithId[i]) {
                    kept.add(arrayWithId[i]);
                    list.add(arrayWithId[i].split(":")[0]);
                }
            }
            this.nameWithId = kept.toArray(new String[kept.size()]);
        }
        // Compared against list in onCreate, so it must equal a name part, not a whole "name:id"
        // entry.
        this.curString = curString;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wheel_selector_dialog);
        mConfirmButton = (Button) this.findViewById(R.id.card_type_confirm);
        mCancelButton = (Button) this.findViewById(R.id.card_type_cancel);
        title = (TextView) this.findViewById(R.id.card_type_title);
        title2Layout = (LinearLayout) this.findViewById(R.id.title_with_lib_btn);
        title2 = (TextView) this.findViewById(R.id.goodstyle_library_general_title);
        titleIcon = (ImageView) this.findViewById(R.id.general_clear_icon_btn);
        title2Lib = (TextView) this.findViewById(R.id.general_library_name);
        libLayout = (LinearLayout) this.findViewById(R.id.library_general);

        // Any other non-empty libName shows the library header with the text libName + "库管理"; the
        // three fixed labels get their own icon and text, and only an empty libName falls through
        // to the plain title.
        if (!libName.equals("") && !libName.equals("清空分类") && !libName.equals("分类管理") && !libName.equals("清空性别")) {
            title2Layout.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            titleIcon.setImageResource(com.ralsalor.retail.member.R.drawable.general_library_pic);
            title2Lib.setText(libName + "库管理");
            title2.setText(titleName);
        } else if (libName.equals("清空分类")) {
            title2Layout.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            titleIcon.setImageResource(R.drawable.clear_icon);
            title2Lib.setText("清空分类");
            title2.setText(titleName);
        } else if (libName.equals("分类管理")) {
            title2Layout.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            titleIcon.setImageResource(com.ralsalor.retail.member.R.drawable.general_library_pic);
            title2Lib.setText("分类管理");
            title2.setText(titleName);
        } else if ("清空性别".equals(libName)) {
            title2Layout.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            titleIcon.setImageResource(R.drawable.clear_icon);
            title2Lib.setText("清空性别");
            title2.setText(titleName);
        } else {
            title.setText(titleName);
        }
        // Touching outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        d.getSize(point);
        // Width is the full width of the default display; -2 is WRAP_CONTENT, so the height
        // follows the content, and the gravity pins the dialog to the bottom.
        wlp.width = point.x;
        wlp.height = -2;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        mWheelView = (WheelView) this.findViewById(R.id.card_type_wheel);
        // Four rows show at once, over transparent background and foreground.
        mWheelView.setVisibleItems(4);
        mWheelView.setWheelBackground(android.R.color.transparent);
        mWheelView.setWheelForeground(android.R.color.transparent);
        mWheelView.setShadowColor(0, 0, 0);
        // The adapter is built only here and in resetWheel, each time over the same list instance.
        mAdapter = new CardTypeAdapter(mBaseActivity, list);
        mAdapter.setTextSize(20);
        mWheelView.setViewAdapter(mAdapter);
        // There is no break, so if a name appears twice the last match is selected; with no match
        // the wheel keeps its default item.
        if (curString != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(curString)) {
                    mWheelView.setCurrentItem(i);
                }
            }
        }

        mWheelView.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheelView, int itemIndex) {
                // A tap on an item selects it, so a tap followed by confirm picks that item.
                wheelView.setCurrentItem(itemIndex);
            }
        });

        /**
         * 取消按钮监听
         */
        mCancelButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InfoSelectorDialog.this.dismiss();
            }
        });
        /**
         * 确定按钮监听
         */
        mConfirmButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no entries there is nothing to index, so the dialog closes without calling
                // the listener.
                if (null == nameWithId || nameWithId.length <= 0) {
                    InfoSelectorDialog.this.dismiss();
                } else {
                    // Trace: "Red:12" gives name "Red" and id "12"; "Red" gives id ""; "a:b:c"
                    // gives "a" and "b", and the rest is dropped.
                    String name = nameWithId[mWheelView.getCurrentItem()].split(":")[0];
                    String id = "";
                    if ((nameWithId[mWheelView.getCurrentItem()].split(":")).length > 1) {
                        id = nameWithId[mWheelView.getCurrentItem()].split(":")[1];
                    }
                    if (mOnComfirmClickListener != null) {
                        mOnComfirmClickListener.onComfirmBtnClick(name, id);
                    }

                    // The dialog closes whether or not a listener is set.
                    InfoSelectorDialog.this.dismiss();
                }
            }
        });

        /**
         * 点击右上角按钮时的监听器
         */
        libLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, before any branch runs, including the clear branches.
                InfoSelectorDialog.this.dismiss();
                // Only this branch reads attrId, so setAttrId must be called before the user taps
                // here; the extra titleName is added only for the two titles tested.
                if (libName.equals("分类管理")) {// 选择跳转到属性库
                    Intent attrLibIntent = new Intent(mBaseActivity, AttrLibActivity.class);
                    attrLibIntent.putExtra("attrId", getAttrId());
                    if ("尺码分类".equals(titleName)) {
                        attrLibIntent.putExtra("titleName", "添加尺码分类");
                    } else if ("颜色分类".equals(titleName)) {
                        attrLibIntent.putExtra("titleName", "添加颜色分类");
                    }
                    mBaseActivity.startActivity(attrLibIntent);
                    return;
                } else if (libName.equals("清空分类")) {
                    if (null != mOnComfirmClickListener) {
                        // Clearing reports the prompt text with a null id, while a confirmed entry
                        // without a colon reports ""; listeners can tell the two apart by the
                        // null.
                        mOnComfirmClickListener.onComfirmBtnClick("请选择", null);
                    }
                }else if (libName.equals("清空性别")) {
                     if (null != mOnComfirmClickListener) {
                         mOnComfirmClickListener.onComfirmBtnClick("请选择", null);
                     }
                 } else if ("品牌".equals(titleName)) {
                    // The remaining branches are chosen by titleName, and each passes its own
                    // request code to the activity's startActivityForResult, so each result
                    // returns to mBaseActivity's onActivityResult under that code.
                    Intent attrLibIntent = new Intent(mBaseActivity, StyleManagerActivity.class);
                    attrLibIntent.putExtra("titleName", "品牌");
                    mBaseActivity.startActivityForResult(attrLibIntent, 10000);
                } else if ("单位".equals(titleName)) {
                    Intent attrLibIntent = new Intent(mBaseActivity, StyleManagerActivity.class);
                    attrLibIntent.putExtra("titleName", titleName);
                    mBaseActivity.startActivityForResult(attrLibIntent, 20000);
                } else if ("分类".equals(titleName) || "小品类".equals(titleName)) {
                    Intent attrLibIntent = new Intent(mBaseActivity, GoodsSortListActivity.class);
                    mBaseActivity.startActivityForResult(attrLibIntent, 30000);
                } else if (titleName.equals("系列")) {
                    Intent attrLibIntent = new Intent(mBaseActivity, StyleManagerActivity.class);
                    attrLibIntent.putExtra("titleName", "系列");
                    attrLibIntent.putExtra("type", "1");
                    mBaseActivity.startActivityForResult(attrLibIntent, 30001);
                } else if (titleName.equals("季节")) {
                    Intent attrLibIntent = new Intent(mBaseActivity, StyleManagerActivity.class);
                    attrLibIntent.putExtra("titleName", "季节");
                    attrLibIntent.putExtra("type", "2");
                    mBaseActivity.startActivityForResult(attrLibIntent, 30002);
                } else if ("面料".equals(titleName)) {
                    // 面料 and 里料 open the same screen with the same extras ("材质", type "3") and
                    // differ only in request code, 30003 against 30004.
                    Intent attrLibIntent = new Intent(mBaseActivity, StyleManagerActivity.class);
                    attrLibIntent.putExtra("titleName", "材质");
                    attrLibIntent.putExtra("type", "3");
                    mBaseActivity.startActivityForResult(attrLibIntent, 30003);
                } else if ("里料".equals(titleName)) {
                    Intent attrLibIntent = new Intent(mBaseActivity, StyleManagerActivity.class);
                    attrLibIntent.putExtra("titleName", "材质");
                    attrLibIntent.putExtra("type", "3");
                    mBaseActivity.startActivityForResult(attrLibIntent, 30004);
                } else if (titleName.equals("主型")) {
                    Intent attrLibIntent = new Intent(mBaseActivity, StyleManagerActivity.class);
                    attrLibIntent.putExtra("titleName", "主型");
                    attrLibIntent.putExtra("type", "5");
                    mBaseActivity.startActivityForResult(attrLibIntent, 30005);
                } else if (titleName.equals("辅型")) {
                    Intent attrLibIntent = new Intent(mBaseActivity, StyleManagerActivity.class);
                    attrLibIntent.putExtra("titleName", "辅型");
                    attrLibIntent.putExtra("type", "6");
                    mBaseActivity.startActivityForResult(attrLibIntent, 30006);
                } else if (titleName.equals("供应商类别")) {
                    // Without the permission an error dialog is shown instead; with it the screen
                    // starts through plain startActivity, so no result comes back.
                    if (CommonUtils.getPermission("ACTION_SUPPLIER_MANAGE")) {
                        Intent it = new Intent(mBaseActivity, SupplyTypeSelectActivity.class);
                        mBaseActivity.startActivity(it);
                    } else {
                        new ErrDialog(mBaseActivity, "该角色无供应商管理权限!").show();
                    }
                }
            }
        });
    }

    /**
     * 右上角不显示"管理"按钮
     */
    public void dismissRightTitle() {
        // libLayout is assigned in onCreate, so call this only after the dialog has been shown or
        // created.
        libLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh adapter over the same list and attaches it so the wheel redraws from the
     * list; onCreate must have run first.
     */
    public void resetWheel() {
        mAdapter = new CardTypeAdapter(mBaseActivity, list);
        mAdapter.setTextSize(20);
        mWheelView.setViewAdapter(mAdapter);
    }

    /**
     * 获得当前滚轮选中条目的显示文字
     */
    public String getCurrentData() {
        // Reads the adapter's text at the wheel index, which is the name part only, never the id.
        return mAdapter.getItemText(mWheelView.getCurrentItem()).toString();
    }

    /**
     * 当前选择器的position
     */
    public int getCurrentPosition() {
        return mWheelView.getCurrentItem();
    }

    private class CardTypeAdapter extends ArrayWheelAdapter<String> {
        protected CardTypeAdapter(Context context, ArrayList<String> arrayList) {
            super(context, arrayList);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            // Size 20 is set here on each configured view and also through setTextSize when the
            // adapter is built.
            view.setTextSize(20);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // Delegates unchanged to the base adapter.
            return super.getItem(index, convertView, parent);
        }
    }

    /**
     * 按名称选中对应的条目,名称为空时选中第一项
     */
    public void updateType(String type) {
        // Unlike the preselection in onCreate, the first match wins; a non-empty name with no
        // match, or an empty list, leaves the current item as it is.
        if (type == null || CommonUtils.isEmpty(type)) {
            mWheelView.setCurrentItem(0);
        } else {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equals(type)) {
                        mWheelView.setCurrentItem(i);
                        return;
                    }
                }
            } else {
                return;
            }
        }
    }

    /**
     * Read only when the right-hand area opens the attribute library.
     */
    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    /**
     * id is the text after the first ':', "" when the entry has none, and null when a clear action
     * fires.
     */
    public interface OnComfirmClickListener {
        public void onComfirmBtnClick(String name, String id);
    }

    public void setOnComfirmClickListener(OnComfirmClickListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.mOnComfirmClickListener = listener;
    }
}
