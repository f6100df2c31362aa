/*
 * Lets the user check several point goods from a list that the calling screen stores in the shared
 * application map under "POINT_GOODS", then open the batch stock setting screen for the checked
 * ids. Check state is a boolean array indexed like mList and handed to the list adapter. The all
 * and none buttons rewrite that array and refresh the adapter. getIds collects the checked ids and
 * their lowest stock, which is forwarded to the setting screen. When that screen returns a saved
 * number, updateStock writes it onto every checked item and this screen closes with OPERATE_TYPE
 * "batch".
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.adapter.PointGoodsStockAdapter;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.member.data.point.GoodsGiftVo;
import com.umeng.analytics.MobclickAgent;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 积分商品选择
 */
public class PointGoodsStockSelectActivity extends TitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Replaced in onCreate by the list taken from the shared map; it is read from there, not
     * copied.
     */
    private List<GoodsGiftVo> mList = new ArrayList<GoodsGiftVo>();
    /**
     * 商品数据显示listview
     */
    private PullToRefreshListView mListView;
    /**
     * 商品数据adapter
     */
    private PointGoodsStockAdapter mGoodsAdapter;
    /**
     * 选中状态
     */
    private boolean[] goodsSelectStatus;
    /**
     * The popup and its inflated view are created on the first menu open and reused afterwards.
     */
    private PopupWindow popupWindow;
    private View view;
    /**
     * 选中商品中最小的库存数
     */
    private int minNumber = 0;
    /**
     * 是否修改过
     */
    private boolean saveFlag;
    /**
     * 商品所属的店铺
     */
    private String SHOP_ID = "";
    /**
     * 类型
     */
    private Short type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.point_goods_stock_select_layout);
        // The caller must have stored an ArrayList under "POINT_GOODS" before starting this
        // screen; its size fixes the length of the check array.
        mList = (ArrayList<GoodsGiftVo>) RetailApplication.objMap.get("POINT_GOODS");
        goodsSelectStatus = new boolean[mList.size()];
        selectAll(false);

        findViews();
        // The whole list is already in memory, so pull-to-refresh is turned off.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the shared list so it stays only while this screen is open; a screen recreated
        // (e.g. turned) rather than closed reads it again.
        if (isFinishing()) {
            RetailApplication.objMap.remove("POINT_GOODS");
        }
    }

    private void findViews() {
        setTitleRes(R.string.select_goods);
        setLeftBtn(R.drawable.icon_canceling);
        setRightBtn(R.drawable.ico_ope);
        mListView = (PullToRefreshListView) findViewById(R.id.exchange_goods_search_result_listview);
        mListView.setOnItemClickListener(this);
        mGoodsAdapter = new PointGoodsStockAdapter(this, mList, goodsSelectStatus, true);
        mListView.getRefreshableView().setAdapter(mGoodsAdapter);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.title_right).setOnClickListener(this);
        findViewById(R.id.not).setOnClickListener(this);
        findViewById(R.id.all).setOnClickListener(this);

        Intent intent = getIntent();
        // The shop id and type are only forwarded to the setting screen.
        SHOP_ID = intent.getStringExtra("shopId");
        type = intent.getShortExtra("shopType",(short)1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the result code from the batch setting screen; when it returns data, the checked
        // goods take the saved stock and this screen closes as well, telling the caller that a
        // batch edit happened.
        if (requestCode == 100 && resultCode == 101) {
            if (data != null) {
                saveFlag = true;
                // A missing "number" extra is taken as 0.
                updateStock(data.getIntExtra("number", 0));
                setResult(101, new Intent().putExtra("OPERATE_TYPE", "batch"));
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                Intent i = new Intent();
                // The back button always returns code 101; OPERATE_TYPE is "batch" only when
                // saveFlag is set, and null otherwise.
                i.putExtra("OPERATE_TYPE", saveFlag ? "batch" : null);
                setResult(101, i);
                finish();
                break;
            case R.id.title_right:
                // The menu opens only when at least one item is checked.
                List<String> ids = getIds();
                if (ids.size() == 0) {
                    ToastUtil.showShortToast(this, getString(R.string.CHOOSE));
                    return;
                }
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(this);
                    view = inflater.inflate(R.layout.stock_batch_menu, null);
                }
                view.findViewById(R.id.setStock).setOnClickListener(this);
                view.findViewById(R.id.cancel).setOnClickListener(this);
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                }

                popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
                // Dims the screen to half opacity while the menu shows; the dismiss listener
                // restores full opacity.
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                // Gives the popup a transparent background, which older Android versions need
                // before a touch outside dismisses it.
                ColorDrawable colorDrawable = new ColorDrawable(0);
                popupWindow.setBackgroundDrawable(colorDrawable);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                popupWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.all:
                selectAll(true);
                mGoodsAdapter.notifyDataSetChanged();
                break;
            case R.id.not:
                selectAll(false);
                mGoodsAdapter.notifyDataSetChanged();
                break;
            case R.id.setStock:// 批量设置库存
                // Calls getIds again so that minNumber matches the current checks before it is
                // forwarded; request code 100 is the code onActivityResult checks.
                List<String> ids1 = getIds();
                if (ids1.size() == 0) {
                    ToastUtil.showShortToast(this, getString(R.string.CHOOSE_SOMETHING));
                    break;
                }
                startActivityForResult(new Intent(this, PointGoodsStockSettingActivity.class).putExtra("goodsIdList", new ArrayList<String>(ids1)).putExtra("shopId", SHOP_ID).putExtra("shopType",type).putExtra("minStore", minNumber), 100);
                popupWindow.dismiss();
                break;
            case R.id.cancel:// 取消小菜单
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 全部选择
     *
     * @param value
     */
    private void selectAll(boolean value) {
        for (int i = 0; i < goodsSelectStatus.length; i++) {
            goodsSelectStatus[i] = value;
        }
    }

    /**
     * 获取ID集合
     *
     * @return
     */
    private List<String> getIds() {
        // Walks mList in order, collecting the ids of checked items and the lowest goods number
        // among them; each checked item needs a non-null goods number. For example, checked items
        // with stock 8, 5 and 12 give minNumber 5. With nothing checked, minNumber keeps its
        // earlier value.
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < mList.size(); i++) {
            if (goodsSelectStatus[i]) {
                ids.add(mList.get(i).getGoodsId());
                if (ids.size() == 1) {
                    minNumber = mList.get(i).getGoodsNumber().intValue();
                } else {
                    if (minNumber > mList.get(i).getGoodsNumber().intValue()) {
                        minNumber = mList.get(i).getGoodsNumber().intValue();
                    }
                }
            }
        }
        return ids;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only flips the checkbox in the tapped row; this method does not write goodsSelectStatus
        // itself.
        CheckBox cb = (CheckBox) view.findViewById(R.id.good_checkbox);
        if (cb != null) {
            cb.setChecked(!cb.isChecked());
        }
    }

    /**
     * 修改库存后更改相应列表数据数据
     * @param number 积分商品库存数
     */
    private void updateStock(Integer number) {
        // Sets the gift stock of each checked item to the saved number; for example, 30 gives
        // every checked item a gift stock of 30.
        for (int i = 0; i < mList.size(); i++) {
            if (goodsSelectStatus[i]) {
                mList.get(i).setGiftGoodsNumber(new BigDecimal(number.intValue()));
            }
        }
    }
}
