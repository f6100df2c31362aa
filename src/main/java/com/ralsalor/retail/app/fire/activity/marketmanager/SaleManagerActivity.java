/*
 * Shows a special-price screen with an item-number list and a style list, both fragments stacked
 * in one container and switched by hiding one and showing the other. initData uses
 * RetailApplication's entity model, shop, organization and WeChat status to decide which header is
 * visible: an apply-scope picker, a shop picker or none. It also seeds shopId and applyScopeId,
 * which the fragments read back through getShopId and getApplyId whenever they build a request.
 * Lists reload from onResume, from the scope dialog and from onActivityResult. The add button
 * stores scope and shop in SharedPreferences before opening the item or style picker.
 */
package com.ralsalor.retail.app.fire.activity.marketmanager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.activity.ChooseGoodsByBS;
import com.ralsalor.retail.app.fire.activity.CommonActivity;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.OrgOrShopSelectActivity;
import com.elnolin.retail.app.manage.R;

public class SaleManagerActivity extends BaseTitleActivity{
    private LinearLayout topLayout;
    private TextView addBtn;
    private TextView topName;
    private TextView chosenName;
    private TextView goodsSwitch;
    private TextView styleSwitch;
    private FragmentManager mFragmentManager;
    /**
     * Both fragments are created eagerly with this activity as host so they can call back
     * getShopId and getApplyId; initData adds them under the tags "saleGoods" and "saleStyles".
     */
    private SaleGoodsFragment goodsFragment = new SaleGoodsFragment(this);
    private SaleStylesFragment stylesFragment = new SaleStylesFragment(this);
    //开关切换：true为货号模式，false为款式模式
    private boolean isAddSuccess;
    /**
     * Decides which fragment onResume and the result handling show, and which picker the add
     * button opens; initData sets it to true in the supermarket layout.
     */
    private boolean isGoodsMode;
    private boolean isEditSuccess;
    //连锁下的门店判断
    private boolean isDoorShop;
    //适用范围
    private Short applyScopeId = 1;
    //开启微店且为单店
    private boolean isSingle;
    //是否从门店选择页面回来的
    private boolean isFromShopChosen;
    private boolean isOrgNotHead;
    private boolean isOpenWei;
    private String curShopId;
    /**
     * Shop the lists and the add flow work on: the logged-in shop, the "shopId" extra, or the
     * organization returned by the shop picker; null while nothing has been chosen.
     */
    private String shopId;

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_sale_manager;
    }

    /**
     * Reads the caller's flags from the launching intent; an absent extra reads as false.
     */
    public void getIntentData() {
        isAddSuccess = getIntent().getBooleanExtra("isAddSuccess", false);
        isGoodsMode = getIntent().getBooleanExtra("isGoodsMode", false);
    }

    public void findview() {
        topLayout = (LinearLayout) findViewById(R.id.top_layout_choose);
        topName = (TextView) findViewById(R.id.top_text_name);
        chosenName = (TextView) findViewById(R.id.top_choose_text);
        addBtn = (TextView) findViewById(R.id.add_sale_goods_text);
        goodsSwitch = (TextView) findViewById(R.id.sale_goods_switch);
        styleSwitch = (TextView) findViewById(R.id.sale_style_switch);
    }

    public void initData() {
        setCommonTitle("特价管理");
        mFragmentManager = getSupportFragmentManager();
        // Fragments the FragmentManager restored under the same tags, for example after
        // recreation, are removed first, so the container never holds two copies of either list.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (String tag : new String[]{"saleGoods", "saleStyles"}) {
            Fragment old = mFragmentManager.findFragmentByTag(tag);
            if (old != null) {
                ft.remove(old);
            }
        }
        // Both lists share one container; changeFragment later decides which one is visible.
        ft.add(R.id.fragment_content,goodsFragment,"saleGoods").add(R.id.fragment_content,stylesFragment,"saleStyles");
        ft.commit();
        //模式选择(商品或者鞋店)
        if (getLoginMode()){
            findViewById(R.id.super_market_title).setVisibility(View.GONE);
            findViewById(R.id.shoes_title_layout).setVisibility(View.VISIBLE);
            switchChange();
        }else {
            isGoodsMode = true;
            findViewById(R.id.super_market_title).setVisibility(View.VISIBLE);
            findViewById(R.id.shoes_title_layout).setVisibility(View.GONE);
        }

        // Marks an entity-model-2 login whose organization's parent id is not "0"; this later
        // keeps the micro-shop flag out of the shop picker request.
        if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null && !RetailApplication.getOrganizationVo().getParentId().equals("0")) {
            isOrgNotHead = true;
        } else {
            isOrgNotHead = false;
        }
        RetailApplication application = (RetailApplication) getApplication();
        Short status = application.getWeChatStatus();
        // WeChat status 0, 1 and 5 mean micro-shop is off; any other value turns isOpenWei on.
        if (status != 0 && status != 1 && status != 5) {
            isOpenWei = true;
        } else {
            isOpenWei = false;
        }
        if (RetailApplication.getEntityModel() == 1 || RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo()!= null){
            // Hides the selector header and takes the logged-in shop's id as both curShopId and
            // shopId.
            topLayout.setVisibility(View.GONE);
            curShopId = RetailApplication.getShopVo().getShopId();
            shopId = curShopId;
        }
        //单店且开启微店时可选择适用范围
        if (isOpenWei && RetailApplication.getEntityModel() == 1) {
            applyScopeId = 1;
            isSingle = true;
            topLayout.setVisibility(View.VISIBLE);
            topName.setText("适用范围");
            // The down arrow marks the header as a dropdown; scope 1 matches the dialog's first
            // entry, shown as "全部".
            chosenName.setCompoundDrawablesWithIntrinsicBounds(0,
                    0, R.drawable.arrow_down, 0);
            chosenName.setText("全部");
        }else {
            // Without the scope picker the scope sent to the server is 0.
            applyScopeId = 0;
        }
        // A login tied to one shop shows that shop's name and sets isDoorShop, so onResume loads
        // its lists at once. Otherwise the user must pick a shop first, and the lists keep
        // pull-to-refresh disabled until one comes back.
        if (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null) {
            curShopId = RetailApplication.getShopVo().getShopId();
            chosenName.setText(RetailApplication.getShopVo().getShopName());
            isDoorShop = true;
        } else if (RetailApplication.getEntityModel() == 2) {
            curShopId = RetailApplication.getOrganizationVo().getId();
            topName.setText("门店");
            chosenName.setCompoundDrawablesWithIntrinsicBounds(0,
                    0, com.ralsalor.retail.member.R.drawable.arrow_right, 0);
            chosenName.setText("请选择");
        }
        // Caller extras override what was chosen above; the shop is taken only when both its id
        // and its name are present.
        applyScopeId = getIntent().getShortExtra("applyScopeId",applyScopeId);
        String shopId1 = getIntent().getStringExtra("shopId");
        String shopName1 = getIntent().getStringExtra("shopName");
        if (shopId1 != null && shopName1 != null){
            shopId = shopId1;
            chosenName.setText(shopName1);
        }
    }
    /**
     * Hides both lists, then shows the requested one in a single transaction.
     * commitAllowingStateLoss lets this run from listeners and onActivityResult even after state
     * has been saved, but such a change can be lost if the activity is later restored.
     */
    private void changeFragment(Fragment fragment){
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.hide(goodsFragment).hide(stylesFragment);
        ft.show(fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult sets this flag, so the list for the newly picked shop loads once the
        // activity is visible again.
        if (isFromShopChosen) {
            if (isGoodsMode){
                changeFragment(goodsFragment);
                goodsFragment.getListView().setRefreshing();
            }else {
                changeFragment(stylesFragment);
                stylesFragment.getListView().setRefreshing();
            }
        }
        //单店或连锁下的门店直接加载列表
        if (RetailApplication.getEntityModel() == 1 || isDoorShop) {
            // Both pull directions are enabled here because the fragments create their lists with
            // refreshing disabled.
            goodsFragment.getListView().setMode(PullToRefreshBase.Mode.BOTH);
            stylesFragment.getListView().setMode(PullToRefreshBase.Mode.BOTH);
            if (isGoodsMode){
                changeFragment(goodsFragment);
                goodsFragment.getListView().setRefreshing();
            }else {
                changeFragment(stylesFragment);
                stylesFragment.getListView().setRefreshing();
            }
        }

    }

    public void addListener() {
        goodsSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when leaving the style list, so tapping the switch that is already
                // active does nothing.
                if (isGoodsMode == false){
                    isGoodsMode = !isGoodsMode;
                    changeFragment(goodsFragment);
                    switchChange();
                }
            }
        });
        styleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGoodsMode){
                    isGoodsMode = !isGoodsMode;
                    changeFragment(stylesFragment);
                    switchChange();
                }
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scope, shop id and the displayed shop name are saved to the "applyScopeId"
                // preferences file before the picker opens. The scope is stored as text, e.g. 2
                // becomes "2", and the name is whatever the header shows, including placeholder
                // text.
                SharedPreferences preferences = getSharedPreferences("applyScopeId",MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("applyScopeId",applyScopeId + "");
                editor.putString("shopId",shopId);
                editor.putString("shopName",chosenName.getText().toString().trim());
                editor.commit();
                if (isGoodsMode) {
                    Intent intent = new Intent(SaleManagerActivity.this, ChooseGoodsByBS.class);
                    intent.putExtra("action", 0);
                    intent.putExtra("mState",3);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(SaleManagerActivity.this, CommonActivity.class);
                    intent.putExtra("action", 0);
                    startActivity(intent);
                }
            }
        });
        chosenName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog entries use a label:id form. Picking "适用微店:3" shows the label, sets
                // applyScopeId to 3 and reloads both lists with fitRange 3.
                if (isSingle) {
                    final InfoSelectorDialog infoSelectorDialog = new InfoSelectorDialog(SaleManagerActivity.this, new String[]{"全部:1", "适用实体门店:2", "适用微店:3"}, "适用范围", "", chosenName.getText().toString().trim());
                    infoSelectorDialog.show();
                    infoSelectorDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

                        @Override
                        public void onComfirmBtnClick(String name, String id) {
                            chosenName.setText(name);
                            applyScopeId = Short.parseShort(id);
                            infoSelectorDialog.dismiss();
                            goodsFragment.getListView().setMode(PullToRefreshBase.Mode.BOTH);
                            stylesFragment.getListView().setMode(PullToRefreshBase.Mode.BOTH);
                            stylesFragment.getListView().setRefreshing();
                            goodsFragment.getListView().setRefreshing();
                        }
                    });
                } else {
                    // Otherwise the shop picker opens with request code 1, preselecting the
                    // current shopId and limited to shops. The micro-shop option is added only
                    // when micro-shop is open and the login is not a non-head organization.
                    Intent intent = new Intent(SaleManagerActivity.this,
                            OrgOrShopSelectActivity.class);
                    intent.putExtra("tmpDataFromId", shopId);
                    intent.putExtra("onlyShopFlag", true);
                    if (isOpenWei && !isOrgNotHead) {
                        intent.putExtra("isMicroShop", true);
                    }
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 110 carries the picked organization's name and id; here the lists are only
        // enabled, and onResume reloads them. Result 2016111 reloads the visible list directly;
        // the request code is not checked.
        if (resultCode == 110) {
            isFromShopChosen = true;
            Bundle bundle = data.getExtras();
            chosenName.setText(bundle.getString("organizationName"));
            shopId = bundle.getString("organizationId");
            goodsFragment.getListView().setMode(PullToRefreshBase.Mode.BOTH);
            stylesFragment.getListView().setMode(PullToRefreshBase.Mode.BOTH);
        } else if (resultCode == 2016111) {
            if (isGoodsMode){
                changeFragment(goodsFragment);
                goodsFragment.getListView().setRefreshing();
            }else {
                changeFragment(stylesFragment);
                stylesFragment.getListView().setRefreshing();
            }
        }
    }
    /**
     * Read by both fragments as the shopId request parameter.
     */
    public String getShopId() {
        return shopId;
    }

    /**
     * Marks the active switch as selected with white text and gives the other one dark grey text;
     * e.g. isGoodsMode true selects and whitens the goods switch.
     */
    private void switchChange(){
        goodsSwitch.setSelected(isGoodsMode);
        styleSwitch.setSelected(!isGoodsMode);
        goodsSwitch.setTextColor(isGoodsMode?Color.parseColor("#ffffff"):Color.parseColor("#40474f"));
        styleSwitch.setTextColor(isGoodsMode?Color.parseColor("#40474f"):Color.parseColor("#ffffff"));
    }

    /**
     * Read by the fragments as the fitRange request parameter.
     */
    public Short  getApplyId(){
        return applyScopeId;
    }
}
