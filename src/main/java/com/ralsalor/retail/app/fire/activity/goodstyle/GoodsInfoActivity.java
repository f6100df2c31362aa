/*
 * Shows the goods of one style as a list and lets the user open a goods detail, add goods, or pick
 * several goods for a batch price change. The list comes either from the shared static map (then
 * no fetch happens) or from a server fetch started in onResume whenever noFresh is false. The
 * field isBatch holds the mode (0 single, 1 color choice, 2 goods choice), and the title bar, the
 * bottom buttons, the adapter rows and Back all read it. Child screens report back through result
 * codes in onActivityResult, which set noFresh and lastVer so that the next onResume knows whether
 * to reload.
 */
package com.ralsalor.retail.app.fire.activity.goodstyle;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.StyleGoodsResult;
import com.ralsalor.retail.app.fire.result.StyleVo;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.GoodsInfoBatchDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GoodsInfoActivity extends BaseTitleActivity {
    private String     styleId;
    /**
     * Version of the style, sent to every child screen. Results that carry a "lastVer" extra
     * replace it.
     */
    private Long       lastVer;
    private AsyncHttpPost asyncHttpPost;
    private Short            isSaleOut;
    private List<StyleVo.StyleGoodsVo>    mAllList;
    /**
     * A count of 0 makes onResume open the add-goods screen once and then set this to -1. At -1,
     * result 0x4e24 finishes this screen.
     */
    private Integer          mAllListSize;
    private ListView         mListView;
    private String       synShopId;
    private MyAdapter    adapter;

    private TextView addGoods;
    private TextView allPick;
    private TextView allChoose;
    private TextView allUnPick;

    private List<String> color = new ArrayList<>();
    /**
     * isFirst is latched to true the first time a fetch returns a non-empty list. Later empty
     * results then show the empty list instead of redirecting or finishing. once keeps that latch
     * from being re-run.
     */
    boolean isFirst = false;
    boolean once = false;
    /**
     * Set by the add or edit result codes. An empty fetch result then finishes the screen instead
     * of opening the add screen again.
     */
    private boolean isBackFromAdd;
    /**
     * Cleared on every activity result and set only for 0x4e24 or 0x4e27 when isAddStyle is true.
     * It makes leaving open StyleDetailEditActivity first.
     */
    private boolean toStyleDetail;
    private boolean isAddStyle;
    private boolean canChange;
    private boolean canAddGoods;
    private String           shopId;
    private String           shopName;
    private GoodsInfoBatchDialog goodsInfoBatchDialog;
    private List<String>     mChosenList;
    /**
     * 0 shows rows that open the detail screen, 1 shows color rows with a check icon, 2 shows
     * goods rows with a check icon.
     */
    private int                    isBatch =  0;

    @Override
    public void getIntentData() {
        styleId = getIntent().getStringExtra("styleId");
        lastVer = getIntent().getLongExtra("lastVer", 0);
        isSaleOut = getIntent().getShortExtra("isSaleOut", (short) 0);
        synShopId = getIntent().getStringExtra("synShopId");
        isAddStyle = this.getIntent().getBooleanExtra("isAddStyle", false);
        // Read from a shared static map rather than the intent. The title back button and the Back
        // key remove the entry again when leaving in single mode.
        mAllList =  (List<StyleVo.StyleGoodsVo>) RetailApplication.objMap.get("styleGoodsVos");
        // When the extra is absent the default 0 applies, and onResume treats the style as having
        // no goods.
        mAllListSize = getIntent().getIntExtra("StyleGoodsListVo", 0);
        shopId = getIntent().getStringExtra("shopId");
        shopName = getIntent().getStringExtra("shopName");
        // A list already supplied through the map means the first onResume skips the server fetch.
        if(mAllList!=null){
            noFresh = true;
        }
    }

    @Override
    public void findview() {
        mListView = (ListView) findViewById(R.id.goods_info_listview);
        allChoose = (TextView) findViewById(R.id.all_lib_text);
        addGoods = (TextView) findViewById(R.id.add_lib_text);

        allPick = (TextView) findViewById(R.id.all_choose_text);
        allUnPick = (TextView) findViewById(R.id.all_unchoose_text);
    }

    @Override
    public void initData() {
        // Needs the views from findview, because changeBtnState sets their visibility.
        changeTitle(isBatch);

        mChosenList = new ArrayList<>();
        goodsInfoBatchDialog = new GoodsInfoBatchDialog(this);

        if (CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")) {
            canChange = true;
        } else {
            canChange = false;
        }
        if (CommonUtils.getPermission("ACTION_GOODS_STYLE_ADD")) {
            canAddGoods = true;
        } else {
            canAddGoods = false;
        }

        // mAllList may still be null here when no map entry existed. The fetch result later
        // replaces this adapter.
        adapter = new MyAdapter(this, mAllList, R.layout.goods_info_list_item);
        mListView.setAdapter(adapter);

    }

    @Override
    public void addListener() {

        allChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //批量操作
                if(canChange) {
                    // The dialog's color and goods buttons are wired in addListener.
                    goodsInfoBatchDialog.show();
                }else{
                    ErrDialog dialog = new ErrDialog(GoodsInfoActivity.this, "您没有修改商品的权限!");
                    dialog.show();
                    return;
                }
            }
        });

        addGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(canAddGoods) {
                    Intent intent = new Intent(GoodsInfoActivity.this, AddGoodsAttrsActivity.class);
                    intent.putExtra("styleId", styleId);
                    intent.putExtra("lastVer", lastVer);
                    // Request code 1 is not checked on return. onActivityResult acts on the result
                    // code only.
                    startActivityForResult(intent, 1);
                }else{
                    ErrDialog dialog = new ErrDialog(GoodsInfoActivity.this, "您没有添加商品的权限!");
                    dialog.show();
                }
            }
        });

        allPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListState(true);
            }
        });

        allUnPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListState(false);
            }
        });

        goodsInfoBatchDialog.getColorBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Color batch editing goes to a separate selector screen rather than switching
                // this list to mode 1.
                Intent intent = new Intent(GoodsInfoActivity.this, ColorSelectorActivity.class)
                        .putExtra("styleId", styleId)
                        .putExtra("lastVer", lastVer)
                        .putExtra("synShopId", synShopId);
                startActivityForResult(intent,1);
            }
        });

        goodsInfoBatchDialog.getGoodsBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goods mode. changeTitle swaps the title buttons and the bottom buttons, and
                // notifyDataSetChanged redraws every row with a check icon.
                isBatch = 2;
                changeTitle(isBatch);

                adapter.notifyDataSetChanged();
                goodsInfoBatchDialog.dismiss();
            }
        });
    }
    @Override
    public void onBackPressed(){
        // In single mode Back leaves the screen. In a batch mode it clears all selections, returns
        // to mode 0 and reopens the batch dialog so the user can pick again.
        if (isBatch == 0) {
            RetailApplication.objMap.remove("styleGoodsVos");
            if (toStyleDetail) {
                Intent intent = new Intent(this, StyleDetailEditActivity.class);
                intent.putExtra("styleId", styleId);
                intent.putExtra("addstyle", "addstyle");
                intent.putExtra("shopId", shopId);
                intent.putExtra("shopName", shopName);
                this.startActivity(intent);
            }
            this.finish();
        }else{
            isBatch = 0;
            changeTitle(isBatch);
            for(int i=0; mAllList != null && i<mAllList.size();i++){
                mAllList.get(i).setHasChosen(false);
            }
            goodsInfoBatchDialog.show();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call installs new title-bar click listeners, replacing those from the previous mode, so
     * the handlers always match the current isBatch.
     */
    private void changeTitle(int i){
        changeBtnState();

        if(i==0) {
            //单个商品处理
            setTitleText("商品信息");
            setTitleLeft("返回", R.drawable.back_return);
            setTitleRight("", 0);
            // Same exit path as onBackPressed in single mode: drop the shared list, optionally
            // open the style detail, then finish.
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RetailApplication.objMap.remove("styleGoodsVos");
                    if (toStyleDetail) {
                        Intent intent = new Intent(GoodsInfoActivity.this, StyleDetailEditActivity.class);
                        intent.putExtra("styleId", styleId);
                        intent.putExtra("addstyle", "addstyle");
                        intent.putExtra("shopId", shopId);
                        intent.putExtra("shopName", shopName);
                        startActivity(intent);
                    }
                    GoodsInfoActivity.this.finish();
                }
            });
        }else{
            //批量处理
            if(i==1) {
                setTitleText("选择颜色");
            }else{
                setTitleText("选择商品");
            }
            setTitleLeft("取消", R.drawable.cancle_xx);
            setTitleRight("确认", R.drawable.comfrom_gougou);
            // Cancel does the same as Back in a batch mode.
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isBatch = 0;
                    changeTitle(isBatch);
                    for(int i=0; mAllList != null && i<mAllList.size();i++){
                        mAllList.get(i).setHasChosen(false);
                    }
                    goodsInfoBatchDialog.show();
                    adapter.notifyDataSetChanged();
                }
            });
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilt on every confirm. Mode 2 collects goods ids, mode 1 collects each
                    // checked item's first SKU attribute value (its color). Other modes, or a list
                    // not loaded yet, add nothing and fall through to the error dialog.
                    mChosenList.clear();
                    for(int i=0;mAllList != null && i<mAllList.size();i++){
                        if(mAllList.get(i).isHasChosen()){
                            if(isBatch == 2){
                                mChosenList.add(mAllList.get(i).getGoodsId());
                            }else if(isBatch == 1){
                                // The color is the first SKU attribute, so each chosen item needs
                                // at least one SKU entry.
                                mChosenList.add(mAllList.get(i).getGoodsSkuVoList().get(0).getAttributeVal());
                            }
                        }
                    }

                    // An empty selection shows an error dialog instead of opening the price
                    // screen.
                    if(mChosenList.size()>0){
                        Intent intent = new Intent(GoodsInfoActivity.this, GoodsPriceChangeActivity.class);
                        intent.putExtra("isBatch",isBatch);
                        // The ids or colors travel as a JSON array string. Request code 2 opens
                        // the price change, and its outcome comes back as 0x7d9 or 0x7da.
                        intent.putExtra("chosenList",new Gson().toJson(mChosenList));
                        intent.putExtra("synShopId", synShopId);
                        intent.putExtra("styleId", styleId);
                        intent.putExtra("lastVer", lastVer);
                        startActivityForResult(intent, 2);
                    }else{
                        new ErrDialog(GoodsInfoActivity.this,"请先选择商品！").show();
                    }
                }
            });
        }
    }

    /**
     * Single mode shows batch and add. The batch modes show select-all and unselect-all instead.
     */
    private void changeBtnState(){
        if(isBatch == 0){
            allChoose.setVisibility(View.VISIBLE);
            addGoods.setVisibility(View.VISIBLE);
            allPick.setVisibility(View.GONE);
            allUnPick.setVisibility(View.GONE);
        }else{
            allChoose.setVisibility(View.GONE);
            addGoods.setVisibility(View.GONE);
            allPick.setVisibility(View.VISIBLE);
            allUnPick.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the same check state on every item and redraws. Does nothing when no list is loaded
     * yet.
     */
    private void changeListState(boolean isCheck){
        if(mAllList != null) {
            for (int i = 0; i < mAllList.size(); i++) {
                mAllList.get(i).setHasChosen(isCheck);
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Appends each distinct first SKU attribute value to color, and the contains check keeps
     * duplicates out. For items with colors red, blue, red, the list becomes red, blue. Values
     * from earlier calls stay in the list.
     */
    private void getOnlyColor(){
        for(int i=0;i<mAllList.size();i++){
            if(!color.contains(mAllList.get(i).getGoodsSkuVoList().get(0).getAttributeVal())){
                color.add(mAllList.get(i).getGoodsSkuVoList().get(0).getAttributeVal());
            }
        }
    }



    /**
     * Binds StyleGoodsVo items to goods_info_list_item rows. Its layout and click behaviour depend
     * on isBatch at bind time, so callers must call notifyDataSetChanged after changing the mode.
     */
    class MyAdapter extends CommonAdapter<StyleVo.StyleGoodsVo> {


        public MyAdapter(Context context, List<StyleVo.StyleGoodsVo> list, int itemLayoutId) {
            super(context, list, itemLayoutId);
        }

        @Override
        public void conver(final ViewHolder holder, final StyleVo.StyleGoodsVo t) {

            if(t != null) {
                if(isBatch == 2){
                    holder.setVisibility(R.id.del_image,true);
                    holder.setVisibility(R.id.goods_attr_sku,true);
                    holder.setVisibility(R.id.arrow_right,false);
                    holder.setTextView(R.id.goods_attr_name, t.getGoodsSkuVoList().get(0).getAttributeVal()
                            + " " + t.getGoodsSkuVoList().get(1).getAttributeVal(), "未获得任何参数");
                    holder.setTextView(R.id.goods_attr_sku, t.getInnerCode(), "未获得店内码");
                }else if(isBatch == 1){
                    holder.setVisibility(R.id.del_image,true);
                    holder.setVisibility(R.id.goods_attr_sku,false);
                    holder.setVisibility(R.id.arrow_right,false);
                    holder.setTextView(R.id.goods_attr_name, t.getGoodsSkuVoList().get(0).getAttributeVal(), "颜色值为空");
                }else{
                    holder.setVisibility(R.id.del_image, false);
                    holder.setVisibility(R.id.goods_attr_sku, true);
                    holder.setVisibility(R.id.arrow_right, true);
                    holder.setTextView(R.id.goods_attr_name, t.getGoodsSkuVoList().get(0).getAttributeVal()
                            + " " + t.getGoodsSkuVoList().get(1).getAttributeVal(), "未获得任何参数");
                    holder.setTextView(R.id.goods_attr_sku, t.getInnerCode(), "未获得店内码");
                }

                // The icon follows the stored flag, so a recycled row shows the state of the item
                // it is bound to now.
                if(t.isHasChosen()) {
                    holder.setImgResource(R.id.del_image, R.drawable.click_circle);
                }else{
                    holder.setImgResource(R.id.del_image, R.drawable.unclick_circle);
                }

                // The click handler closes over holder and t, so it acts on the item bound at the
                // last bind.
                holder.setOnClickListener(R.id.all_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isBatch is read at click time, not at bind time, so a row tapped after a
                        // mode switch uses the new mode.
                        if(isBatch == 0) {
                            BigDecimal bigDecimal1;
                            BigDecimal bigDecimal2;
                            BigDecimal bigDecimal3;
                            BigDecimal bigDecimal4;
                            BigDecimal bigDecimal5;

                            // Each price is built from its string form, and null becomes "0". A
                            // price of 12.5 gives "12.5" and a missing one gives "0", so the
                            // detail screen always receives a parseable number string.
                            bigDecimal1 = new BigDecimal(t.getPurchasePrice() != null ? t.getPurchasePrice() + "" : "0");
                            bigDecimal2 = new BigDecimal(t.getHangTagPrice() != null ? t.getHangTagPrice() + "" : "0");
                            bigDecimal3 = new BigDecimal(t.getRetailPrice() != null ? t.getRetailPrice() + "" : "0");
                            bigDecimal4 = new BigDecimal(t.getMemberPrice() != null ? t.getMemberPrice() + "" : "0");
                            bigDecimal5 = new BigDecimal(t.getWholesalePrice() != null ? t.getWholesalePrice() + "" : "0");
                            Intent intent = new Intent(GoodsInfoActivity.this, GoodsDetailInfo.class);
                            intent.putExtra("styleId", styleId);
                            // Two versions go out: the item's own version as "lastVer" and the
                            // style's as "lastVer2".
                            intent.putExtra("lastVer", t.getLastVer());
                            intent.putExtra("lastVer2", lastVer);
                            intent.putExtra("isSaleOut", isSaleOut);
                            intent.putExtra("color", t.getGoodsSkuVoList().get(0).getAttributeVal() != null ? t.getGoodsSkuVoList().get(0).getAttributeVal() : "");
                            intent.putExtra("size", t.getGoodsSkuVoList().get(1).getAttributeVal() != null ? t.getGoodsSkuVoList().get(1).getAttributeVal() : "");
                            intent.putExtra("shopCode", t.getInnerCode() != null ? t.getInnerCode() : "");
                            intent.putExtra("lineCode", t.getBarCode() != null ? t.getBarCode() : "");
                            intent.putExtra("skcCode", t.getSkcCode() != null ? t.getSkcCode() : "");
                            intent.putExtra("innerPrice", bigDecimal1+"");
                            intent.putExtra("tagPrice", bigDecimal2+"");
                            intent.putExtra("sellPrice", bigDecimal3+"");
                            intent.putExtra("vipPrice", bigDecimal4+"");
                            intent.putExtra("salePrice", bigDecimal5+"");
                            intent.putExtra("goodsId",t.getGoodsId());
                            startActivityForResult(intent, 1);
                        }else{
                            // The icon is flipped from the current flag before the flag itself is
                            // toggled, so the row updates at once without a full redraw.
                            holder.setImgResource(R.id.del_image, (t.isHasChosen()?R.drawable.unclick_circle:R.drawable.click_circle));
                            mAllList.get(holder.getPosition()).setHasChosen(!t.isHasChosen());
                        }
                    }
                });
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reset on every result so that a stale detail redirect never carries over.
        toStyleDetail = false;
        // These codes read "lastVer" from the returned extras, so data must be non-null for them.
        // Each clears noFresh so onResume reloads.
        if (resultCode == 0x4e23) {
            lastVer = data.getExtras().getLong("lastVer");
            isBackFromAdd = true;
            noFresh=false;
        } else if (resultCode == 0x4e28) {
            lastVer = data.getExtras().getLong("lastVer");
            isBackFromAdd = true;
            noFresh=false;
        } else if (resultCode == 0x4e24) {
            if (isAddStyle) {
                toStyleDetail = true;
            }
            isBackFromAdd = true;
            noFresh=false;
            if(mAllListSize==-1){
                finish();
            }
        } else if (resultCode == 0x4e27) {
            if (isAddStyle) {
                toStyleDetail = true;
            }
            lastVer = data.getExtras().getLong("lastVer");
            isBackFromAdd = true;
            noFresh=false;
        } else if(resultCode == 0x7d9){
            lastVer = data.getExtras().getLong("lastVer");
            isBatch = 2;
            noFresh=false;
        } else if(resultCode == 0x7da){
            // Keeps the current list and skips the reload on the next onResume.
            noFresh = true;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The empty-style start is handled only once. Setting -1 stops later resumes from opening
        // the add screen again and lets 0x4e24 finish the screen.
        if(mAllListSize==0){
            if(canAddGoods) {
                Intent intent = new Intent(GoodsInfoActivity.this, AddGoodsAttrsActivity.class);
                intent.putExtra("styleId", styleId);
                intent.putExtra("lastVer", lastVer);
                startActivityForResult(intent, 5);
            }
            mAllListSize = -1;
        }else if(!noFresh){
            getGoodsListTask();
        }
    }

    /**
     * When true, onResume skips getGoodsListTask. onActivityResult sets and clears it.
     */
    boolean noFresh;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a fetch still in flight so its callback does not touch the list views after
        // destroy.
        if (null != asyncHttpPost) {
            asyncHttpPost.cancel();
        }
    }


    private void getGoodsListTask(){
        // Entity model 1 uses the shop id, and model 2 falls back to the organization id when no
        // shop is set. Any other model sends a null shopId.
        String shopNum=null;
        if(RetailApplication.getEntityModel()==1){
            shopNum=RetailApplication.getShopVo().getShopId();
        }else if(RetailApplication.getEntityModel()==2){
            if(RetailApplication.getShopVo()!=null){
                shopNum=RetailApplication.getShopVo().getShopId();
            }else{
                shopNum=RetailApplication.getOrganizationVo().getId();
            }
        }
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.STYLE_STYLEGOODSDETAIL_URL);
        requestParameter.setParam("shopId", shopNum);
        requestParameter.setParam("styleId", styleId);
        asyncHttpPost = new AsyncHttpPost(
                this, requestParameter, StyleGoodsResult.class,
                true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                StyleGoodsResult resultDTO = (StyleGoodsResult) result;
                mAllList = new ArrayList<>();
                // The server list replaces mAllList, so any selection flags held on the old items
                // are lost.
                mAllList = resultDTO.getStyleGoodsVoList();
                getOnlyColor();

                // A non-empty list always gets a new adapter. An empty one is shown only after a
                // non-empty load has been seen (isFirst).
                if(mAllList.size()>0) {
                    if(!once) {
                        isFirst = true;
                        once = true;
                    }
                    List list = mAllList;
                    adapter = new MyAdapter(GoodsInfoActivity.this, list, R.layout.goods_info_list_item);
                    mListView.setAdapter(adapter);
                }else{
                    if(isFirst) {
                        List list = mAllList;
                        adapter = new MyAdapter(GoodsInfoActivity.this, list, R.layout.goods_info_list_item);
                        mListView.setAdapter(adapter);
                    }else{
                        // The first empty load with no return from a child screen opens add-goods
                        // when allowed, and otherwise shows the empty list.
                        if(!isBackFromAdd){
                            if(canAddGoods) {
                                Intent intent = new Intent(GoodsInfoActivity.this, AddGoodsAttrsActivity.class);
                                intent.putExtra("styleId", styleId);
                                intent.putExtra("lastVer", lastVer);
                                startActivityForResult(intent, 5);
                            }else{
                                List list = mAllList;
                                adapter = new MyAdapter(GoodsInfoActivity.this, list, R.layout.goods_info_list_item);
                                mListView.setAdapter(adapter);
                            }
                        }else{
                            // Coming back from add or edit with still no goods leaves the screen,
                            // through the style detail when toStyleDetail is set.
                            if (toStyleDetail) {
                                Intent intent = new Intent(GoodsInfoActivity.this, StyleDetailEditActivity.class);
                                intent.putExtra("styleId", styleId);
                                intent.putExtra("addstyle", "addstyle");
                                intent.putExtra("shopId", shopId);
                                intent.putExtra("shopName", shopName);
                                startActivity(intent);
                            }
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        // The request is kept in asyncHttpPost so that onDestroy can cancel it.
        asyncHttpPost.execute();
    }

    @Override
    public int getBodyLayoutId() {
        // Body layout holding goods_info_listview and the four bottom text buttons used in
        // findview.
        return R.layout.activity_goods_info;
    }
}
