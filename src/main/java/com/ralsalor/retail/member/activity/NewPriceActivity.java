/*
 * Lists the sale-price entries of a shop in a pull-to-refresh list and applies results coming back
 * from the shop picker and the price edit screen. initViews decides from the shop type whether the
 * user must first pick a shop or is fixed to their own. setupAdapter starts the first load only
 * when a shop is already known. onActivityResult and onResume then update goodsList in place or
 * trigger a reload, and the static selectedGoods list is cleared whenever a reload is triggered on
 * resume.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.SaleGoodsVo;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NewPriceActivity extends BaseTitleActivity {
    private TextView  storeNameView;
    private ImageView storeArrow;
    private ImageView helpButton;
    private ImageView addButton;
    PullToRefreshListView listView;
    PriceAdapter          priceAdapter;
    List<SaleGoodsVo>     goodsList;
    String                shopId;
    /**
     * Static, so it outlives this activity and is reachable from other screens. onResume treats a
     * non-empty list as the cue to clear it and reload.
     */
    public static List<SaleGoodsVo>  selectedGoods = new ArrayList<SaleGoodsVo>();
    private boolean       firstLoad        = true;
    int                   pageNo           = 1;
    boolean                shopChanged = false ;
    PriceLoadTask loadTask;
    private boolean deleteFlag = false ;
    private int position ;
    int index;

    private void initViews() {
        shopId = app.getmShopInfo().getShopId();
        setTitleRes(R.string.slaes_price);
        showBackbtn();
        storeNameView = (TextView) findViewById(R.id.n_p_storename);
        storeArrow = (ImageView) findViewById(R.id.n_s_storearrow);
        listView = (PullToRefreshListView) findViewById(R.id.n_p_lv);
        // Shop type "1" starts on a "please select" placeholder with pulling disabled, since there
        // is no shop to load yet. Other types are fixed to their own shop and marked shopChanged.
        if (app.getmShopInfo().getShopType().equals("1")) {
            storeNameView.setText(getString(R.string.please_select));
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            storeNameView.setText(app.getmShopInfo().getShopName());
            storeNameView.setTextColor(getResources().getColor(
                    R.color.standard_middle_gray));
            storeArrow.setVisibility(View.GONE);
            shopChanged = true ;
        }
        // 获取真正的listView，并添加Footer
        ListView actualListView = listView.getRefreshableView();
        actualListView.addFooterView(LayoutInflater.from(this).inflate(R.layout.leave_footer,null));

        helpButton = (ImageView)findViewById(R.id.n_p_help) ;
        addButton = (ImageView)findViewById(R.id.n_p_add) ;
    }

    /**
     * True for null or zero-length strings. onActivityResult uses it to turn empty results into
     * "0" before building a BigDecimal.
     */
    private boolean isEmpty(String s){
        if(s==null||s.length()==0){
            return true;
        }
        return false ;
    }

    private void bindListeners(){
        storeNameView.setOnClickListener(new PriceStoreClickListener(this));
        helpButton.setOnClickListener(new PriceHelpClickListener(this));
        addButton.setOnClickListener(new PriceAddClickListener(this));
        listView.setOnRefreshListener(new PriceRefreshListener(this));
    }

    /**
     * goodsList is created before the adapter is set. The placeholder text is the test for whether
     * a shop is known: any other text enables pull-from-start and starts a refresh at once.
     */
    private void setupAdapter(){
        goodsList = new ArrayList<SaleGoodsVo>();
        priceAdapter = new PriceAdapter(NewPriceActivity.this);
        listView.setAdapter(priceAdapter);
        if(!storeNameView.getText().toString().equals(getString(R.string.please_select))){
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listView.setRefreshing();
        }
    }



    /**
     * Result 110 for request 111 switches to the chosen shop and reloads. Result 141 for request
     * 140 updates one row from the edit screen's extras.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        switch (resultCode) {
            case 110 :
                switch (requestCode) {
                    case 111 :
                        String shopName = data.getExtras().getString("intent_shop_name");
                        shopId = data.getExtras().getString("intent_ship_id");
                        storeNameView.setText(shopName);
                        shopChanged = true ;
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        listView.setRefreshing();
                        break ;
                    default :
                        break ;
                }
                break ;
            case 141 :
                switch (requestCode) {
                    case 140 :
                        // With nothing loaded there is no row to update, so the returned extras
                        // are ignored.
                        if (goodsList == null || goodsList.size() == 0) {
                            return;
                        }
                        String special = data.getExtras().getString("result_special") ;
                        String discount = data.getExtras().getString("result_discount");
                        // Deletion is only recorded here. onResume, which Android calls after
                        // onActivityResult when returning to this screen, removes the row at
                        // position.
                        deleteFlag = data.getExtras().getBoolean("result_activity_delete") ;
                        position = data.getExtras().getInt("intent_position") ;
                        // Null or empty values become zero; for example, a blank discount gives
                        // BigDecimal 0 while "8.5" gives 8.5. Any other non-numeric text makes the
                        // constructor throw NumberFormatException.
                        goodsList.get(position).setDiscountRate(new BigDecimal(isEmpty(discount)?"0":discount));
                        goodsList.get(position).setSalePrice(new BigDecimal(isEmpty(special)?"0":special));
                        priceAdapter.notifyDataSetChanged();
                        break ;
                    default :
                        break ;
                }
                break ;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_price_layout);
        initViews();
        bindListeners();
        setupAdapter();
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Resetting the shared flag stops NewPriceAddActivity from repeating its search when it
        // next resumes.
        NewPriceAddActivity.refreshOnResume = true;
        // A non-empty selectedGoods list is cleared and the list reloaded from the start.
        if(selectedGoods!=null&&selectedGoods.size()>0&&goodsList!=null){
            selectedGoods.clear();
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listView.setRefreshing();
        }
        // Consumes the delete recorded in onActivityResult once, then resets the flag so a later
        // resume removes nothing.
        if(deleteFlag) {
            goodsList.remove(position) ;
            priceAdapter.notifyDataSetChanged();
            deleteFlag = false ;
        }
    }
}
