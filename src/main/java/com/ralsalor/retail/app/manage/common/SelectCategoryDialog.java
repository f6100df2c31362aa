/*
 * Shows a bottom-anchored dialog with three linked wheels for choosing a category, its
 * sub-category from getSmallList and one level further down. The five-argument constructor derives
 * the second and third level lists from the given indexes and seeds the current ids and names.
 * onCreate then builds the wheels, positions them at those indexes and attaches change listeners
 * that rebuild the lower wheels' name lists whenever a higher wheel moves. Callers attach their
 * own handlers to the confirm and cancel buttons and read the choice through the getCurFir,
 * getCurSec and getCurThd getters. updateType moves the wheels, so it needs onCreate to have run
 * first.
 */
package com.ralsalor.retail.app.manage.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.data.MicroCategoryVo;
import com.ralsalor.retail.common.wheel.widget.OnWheelChangedListener;
import com.ralsalor.retail.common.wheel.widget.OnWheelClickedListener;
import com.ralsalor.retail.common.wheel.widget.WheelView;
import com.ralsalor.retail.common.wheel.widget.adapters.ArrayWheelAdapter;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class SelectCategoryDialog extends Dialog {


    private Context mContext;
    private Button mConfirmButton;
    private Button mCancelButton;
    private TextView mTitle;

    private WheelView mFir;
    private WheelView mSec;
    private WheelView mThd;

    /**
     * Names shown by the three wheels, kept index-aligned with firList, secList and thdList so
     * that wheel position i names the category at index i.
     */
    private ArrayList<String> mFirList = new ArrayList<String>();
    private ArrayList<String> mSecList = new ArrayList<String>();
    private ArrayList<String> mThdList = new ArrayList<String>();

    private ArrayAdapter mFirAdapter;

    private ArrayAdapter mSecAdapter;

    private ArrayAdapter mThdAdapter;

    /**
     * firList is the whole tree; secList and thdList hold the children of the current first and
     * second level choices.
     */
    List<MicroCategoryVo> firList;

    List<MicroCategoryVo> secList;

    List<MicroCategoryVo> thdList;
    /**
     * Selected index per level, seeded by the constructor and updated by the change listeners;
     * secListener and thdListener read them to find their parent lists.
     */
    int firIndex;
    int secIndex;
    int thdIndex;


    /**
     * Current selection per level. A level that is empty after a wheel change gets empty strings,
     * while one that is empty at construction stays null.
     */
    private String curFirId;

    private String curSecId;

    private String curThdId;

    private String curFirName;

    private String curSecName;

    private String curThdName;

    /**
     * Leaves the category tree unset, so all three wheels start empty.
     */
    public SelectCategoryDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    /**
     * firIndex and secIndex must be valid in their lists, or get throws IndexOutOfBoundsException,
     * and thdIndex must be valid whenever the third level is non-empty. With firIndex 1, secIndex
     * 0 and thdIndex 2, secList is the children of firList[1], thdList is the children of that
     * list's first entry, and the third choice is thdList[2].
     */
    public SelectCategoryDialog(Context context, List<MicroCategoryVo> firList, int firIndex, int secIndex, int thdIndex) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.firList = firList;
        this.firIndex = firIndex;
        this.secIndex = secIndex;
        this.thdIndex = thdIndex;
        secList = firList.get(firIndex).getSmallList();
        thdList = secList.get(secIndex).getSmallList();
        for (int i = 0; i < firList.size(); i++) {
            mFirList.add(firList.get(i).getName());
        }
        for (int i = 0; i < secList.size(); i++) {
            mSecList.add(secList.get(i).getName());
        }
        for (int i = 0; i < thdList.size(); i++) {
            mThdList.add(thdList.get(i).getName());
        }

        if (mFirList.size() > 0) {
            curFirName = mFirList.get(firIndex);
            curFirId = firList.get(firIndex).getId();
        }

        if (mSecList.size() > 0) {
            curSecName = mSecList.get(secIndex);
            curSecId = secList.get(secIndex).getId();
        }

        if (mThdList.size() > 0) {
            curThdName = mThdList.get(thdIndex);
            curThdId = thdList.get(thdIndex).getId();
        }

    }


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.select_category_dialog);
        mConfirmButton = (Button) this.findViewById(R.id.card_type_confirm);
        mCancelButton = (Button) this.findViewById(R.id.card_type_cancel);
        mTitle = (TextView) this.findViewById(R.id.date_dialog_title);
        mTitle.setText("微店商品类目");
        this.setCanceledOnTouchOutside(true);
        // The window spans the full screen width at the bottom, with its height fitted to the
        // content.
        Window window = this.getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metric = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels; // 屏幕宽度（像素）
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        mFir = (WheelView) findViewById(R.id.fir_wheel);
        mSec = (WheelView) findViewById(R.id.sec_wheel);
        mThd = (WheelView) findViewById(R.id.thd_wheel);

        // 第一级
        mFir.setVisibleItems(4);
        mFir.setWheelBackground(android.R.color.transparent);
        mFir.setWheelForeground(android.R.color.transparent);
        mFir.setShadowColor(0, 0, 0);
        // Cyclic wheels wrap from the last item back to the first.
        mFir.setCyclic(true);

        // 第二级
        mSec.setVisibleItems(4);
        mSec.setWheelBackground(android.R.color.transparent);
        mSec.setWheelForeground(android.R.color.transparent);
        mSec.setShadowColor(0, 0, 0);
        mSec.setCyclic(true);

        // 第三级
        mThd.setVisibleItems(4);
        mThd.setWheelBackground(android.R.color.transparent);
        mThd.setWheelForeground(android.R.color.transparent);
        mThd.setShadowColor(0, 0, 0);
        mThd.setCyclic(true);


        //第一级选择时
        OnWheelChangedListener firListener = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Moving the first wheel rebuilds both lower levels: the name lists are cleared
                // and refilled in place, and the fresh adapters below are built from them.
                mSecList.clear();
                mThdList.clear();

                secList = firList.get(wheel.getCurrentItem()).getSmallList();
                // A new first level always resets to its first second level entry; an empty
                // second level list leaves the third level empty.
                thdList = secList.isEmpty() ? new ArrayList<MicroCategoryVo>() : secList.get(0).getSmallList();

                for (int i = 0; i < secList.size(); i++) {
                    mSecList.add(secList.get(i).getName());
                }
                for (int i = 0; i < thdList.size(); i++) {
                    mThdList.add(thdList.get(i).getName());
                }

                curFirName = firList.get(wheel.getCurrentItem()).getName();
                curFirId = firList.get(wheel.getCurrentItem()).getId();
                // firIndex is stored for secListener, which looks up the second level list through
                // it.
                firIndex = newValue;

                // Each lower wheel gets a new adapter over its refilled list and is reset to item
                // 0, matching the first-entry selection recorded below.
                mSec.setViewAdapter(null);
                mSecAdapter = new ArrayAdapter(mContext, mSecList, secIndex);
                mSec.setViewAdapter(mSecAdapter);
                mSec.setCurrentItem(0);

                mThd.setViewAdapter(null);
                mThdAdapter = new ArrayAdapter(mContext, mThdList, thdIndex);
                mThd.setViewAdapter(mThdAdapter);
                mThd.setCurrentItem(0);

                // Records the first entry of each lower level as selected, or empty strings when a
                // level has none.
                if (mSecList.size() > 0) {
                    curSecName = mSecList.get(0);
                    curSecId = secList.get(0).getId();
                } else {
                    curSecId = "";
                    curSecName = "";
                }
                if (mThdList.size() > 0) {
                    curThdName = mThdList.get(0);
                    curThdId = thdList.get(0).getId();
                } else {
                    curThdId = "";
                    curThdName = "";
                }

            }
        };
        //第二级选择时
        OnWheelChangedListener secListener = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mThdList.clear();
                // secList is re-derived from firIndex rather than reused, then the third level is
                // rebuilt from the selected second-level entry and reset to its first item.
                secList = firList.get(firIndex).getSmallList();
                thdList = secList.get(wheel.getCurrentItem()).getSmallList();
                for (int i = 0; i < thdList.size(); i++) {
                    mThdList.add(thdList.get(i).getName());
                }
                curSecId = secList.get(wheel.getCurrentItem()).getId();
                curSecName = secList.get(wheel.getCurrentItem()).getName();
                if (mThdList.size() > 0) {
                    curThdName = mThdList.get(0);
                    curThdId = thdList.get(0).getId();
                } else {
                    curThdId = "";
                    curThdName = "";
                }

                // secIndex is stored for thdListener, which finds the third level list through it.
                secIndex = newValue;
                mThd.setViewAdapter(null);
                mThdAdapter = new ArrayAdapter(mContext, mThdList, thdIndex);
                mThd.setViewAdapter(mThdAdapter);
                mThd.setCurrentItem(0);

            }
        };

        //第三级选择时
        OnWheelChangedListener thdListener = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only the third-level choice changes here: the name comes from mThdList and the
                // id from thdList, both at newValue, with thdList re-read through secIndex as last
                // stored by secListener.
                thdList = secList.get(secIndex).getSmallList();

                thdIndex = newValue;
                if (thdList.size() > 0) {
                    curThdName = mThdList.get(newValue);
                    curThdId = thdList.get(newValue).getId();
                } else {
                    curThdId = "";
                    curThdName = "";
                }


            }
        };

        // Adapters are set and the wheels positioned at the constructor indexes before any change
        // listener is attached, so this first positioning leaves the seeded ids and names in
        // place.
        mFirAdapter = new ArrayAdapter(mContext, mFirList, firIndex);
        mFir.setViewAdapter(mFirAdapter);
        mFir.setCurrentItem(firIndex);

        mSecAdapter = new ArrayAdapter(mContext, mSecList, secIndex);
        mSec.setViewAdapter(mSecAdapter);
        mSec.setCurrentItem(secIndex);

        mThdAdapter = new ArrayAdapter(mContext, mThdList, thdIndex);
        mThd.setViewAdapter(mThdAdapter);
        mThd.setCurrentItem(thdIndex);

        mFir.addChangingListener(firListener);
        mSec.addChangingListener(secListener);
        mThd.addChangingListener(thdListener);

        // Tapping a visible item makes it the current item of its wheel.
        mFir.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                wheel.setCurrentItem(itemIndex);
            }
        });

        mSec.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                wheel.setCurrentItem(itemIndex);
            }
        });

        mThd.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                wheel.setCurrentItem(itemIndex);
            }
        });


    }


    public Button getConfirmButton() {
        return mConfirmButton;
    }

    public Button getCancelButton() {
        return mCancelButton;
    }

    public TextView getTitle() {
        return mTitle;
    }

    /**
     * Returns the third-level name, the same value as getCurThdName.
     */
    public String getSelectErea() {
        return curThdName;
    }

    /**
     * String wheel adapter with text size 20 and a sans-serif typeface; getItem adds nothing to
     * the parent's view.
     */
    private class ArrayAdapter extends ArrayWheelAdapter<String> {


        public ArrayAdapter(Context context, ArrayList<String> items, int curent) {
            super(context, items);
            this.setTextSize(20);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);

            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {

            View view = super.getItem(index, cachedView, parent);

            return view;
        }


    }


    public String getCurFirId() {
        return curFirId;
    }


    /**
     * The setters change only the reported selection while the wheels stay where they are, and a
     * later wheel change overwrites the levels it affects.
     */
    public void setCurFirId(String curFirId) {
        this.curFirId = curFirId;
    }


    public String getCurSecId() {
        return curSecId;
    }


    public void setCurSecId(String curSecId) {
        this.curSecId = curSecId;
    }


    public String getCurThdId() {
        return curThdId;
    }


    public void setCurThdId(String curThdId) {
        this.curThdId = curThdId;
    }


    public String getCurFirName() {
        return curFirName;
    }


    public void setCurFirName(String curFirName) {
        this.curFirName = curFirName;
    }


    public String getCurSecName() {
        return curSecName;
    }


    public void setCurSecName(String curSecName) {
        this.curSecName = curSecName;
    }


    public String getCurThdName() {
        return curThdName;
    }


    public void setCurThdName(String curThdName) {
        this.curThdName = curThdName;
    }

    /**
     * A null firId moves all three wheels to item 0. Otherwise the wheels follow the first entry
     * whose id matches firId, then secId among its children, then thdId among theirs, and the
     * search stops at the first level with no match, leaving the wheels below as they were. For
     * example, matches at positions 2, 0 and 1 put the wheels at 2, 0 and 1. secId and thdId are
     * compared by calling equals on them, so each must be non-null once its parent level matches.
     */
    public void updateType(String firId, String secId, String thdId) {
        if (firId == null) {
            mFir.setCurrentItem(0);
            mSec.setCurrentItem(0);
            mThd.setCurrentItem(0);
        }
        if (firId != null && firList.size() > 0) {
            for (int i = 0; i < firList.size(); i++) {
                if (firList.get(i).getId().equals(firId)) {
                    mFir.setCurrentItem(i);
                    // This local secList hides the field; of the level lists, only the thdList
                    // field is reassigned in this method.
                    List<MicroCategoryVo> secList = firList.get(i).getSmallList();
                    if (secList.size() > 0) {
                        for (int j = 0; j < secList.size(); j++) {
                            if (secId.equals(secList.get(j).getId())) {
                                mSec.setCurrentItem(j);
                                thdList = secList.get(j).getSmallList();
                                if (thdList.size() > 0) {
                                    for (int p = 0; p < thdList.size(); p++) {
                                        if (thdId.equals(thdList.get(p).getId())) {
                                            mThd.setCurrentItem(p);
                                            return;
                                        } else {
                                            continue;

                                        }
                                    }
                                    return;
                                } else {
                                    return;
                                }
                            } else {
                                continue;
                            }
                        }
                        return;
                    } else {
                        return;
                    }

                } else {
                    continue;
                }
            }
        } else {
            return;
        }

    }
}
