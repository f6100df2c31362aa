/*
 * Lists the distinct colors of one style, fetched from the server, and sends the colors the user
 * picks to a batch price screen. getGoodsListTask posts the shop and style ids. Its callback then
 * keeps one item per color, taken from the attribute value of each item's first SKU, marks again
 * the colors chosen before, and binds MyAdapter. The select-all, select-none and row clicks change
 * the hasChosen flag on items in mAllList, and the confirm button reads those flags.
 * onActivityResult sets isFresh, which onResume checks before reloading, and lastVer passes from
 * the intent to both the cancel result and the price screen.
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
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class ColorSelectorActivity extends BaseTitleActivity {

    String styleId;
    /**
     * Starts false, so the first onResume loads the list. Set true only by result 2010, and then
     * later resumes skip the reload until a 20008 result sets it false again.
     */
    private boolean isFresh;
    /**
     * Defaults to 0 when the caller passed no "lastVer". It is replaced when the price screen
     * returns 20008, and that newer value is sent onward on cancel or confirm.
     */
    private Long lastVer;
    private String synShopId;
    private TextView allPick;           // 全选
    private TextView allUnPick;         // 全不选
    private ListView mListView;
    private MyAdapter adapter;
    /**
     * Stays null until the first successful load. After that it holds one item per color, and each
     * item's hasChosen flag is the only record of the selection.
     */
    private List<StyleVo.StyleGoodsVo> mAllList;
    /**
     * Never cleared, so it gathers every distinct color value seen across all loads of this
     * screen.
     */
    private List<String> color=new ArrayList<String>();
    private AsyncHttpPost asyncHttpPost;
    private List<String> mChosenList = new ArrayList<String>();

    @Override
    public void getIntentData() {
        styleId = getIntent().getStringExtra("styleId");
        lastVer = getIntent().getLongExtra("lastVer", 0L);
        synShopId = getIntent().getStringExtra("synShopId");
    }

    @Override
    public void findview() {
        mListView = (ListView) findViewById(R.id.goods_info_listview);
        allPick = (TextView) findViewById(R.id.all_choose_text);
        allUnPick = (TextView) findViewById(R.id.all_unchoose_text);
    }

    @Override
    public void initData() {
        setTitleText("选择颜色");
        setTitleLeft("取消",R.drawable.cancle_xx);
        setTitleRight("确认", R.drawable.comfrom_gougou);
    }

    @Override
    public void addListener() {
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
        // Cancel still returns 20008 with the current lastVer, so the caller gets any version
        // change made on the price screen.
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent(ColorSelectorActivity.this, GoodsInfoActivity.class);
                data.putExtra("lastVer",lastVer);
                setResult(20008,data);
                finish();
            }
        });
        getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt from scratch on each confirm so that earlier choices do not pile up. If
                // mAllList is null because the load has not finished, nothing is chosen.
                mChosenList.clear();
                for (int i = 0; mAllList != null && i< mAllList.size(); i++) {
                    if (mAllList.get(i).isHasChosen()) {
                        // Requires every item to have at least one SKU, because the color is
                        // always read from index 0.
                        mChosenList.add(mAllList.get(i).getGoodsSkuVoList().get(0).getAttributeVal());
                    }
                }
                if (mChosenList.size() > 0) {
                    Intent intent = new Intent(ColorSelectorActivity.this, GoodsPriceChangeActivity.class);
                    intent.putExtra("isBatch", 1);
                    // Sent as a JSON array string of color values, for example ["Red","Blue"] when
                    // those two rows are chosen.
                    intent.putExtra("chosenList", new Gson().toJson(mChosenList));
                    intent.putExtra("synShopId",synShopId);
                    intent.putExtra("styleId",styleId);
                    intent.putExtra("lastVer",lastVer);
                    // The request code 2 is not checked on return; onActivityResult branches only
                    // on resultCode.
                    startActivityForResult(intent, 2);
                } else {
                    new ErrDialog(ColorSelectorActivity.this,"请先选择颜色！").show();
                }
            }
        });
    }

    /**
     * Does nothing before the first load. Once mAllList is set, the adapter has been created in
     * the same callback, so the refresh call has an adapter to use.
     */
    private void changeListState(boolean isChecked) {
        if (mAllList != null) {
            for (int i = 0; i < mAllList.size(); i++) {
                mAllList.get(i).setHasChosen(isChecked);
            }
            adapter.notifyDataSetChanged();
        }

    }
    @Override
    protected void onActivityResult(int reqeustCode, int resultCode, Intent data) {
        if (resultCode == 20008) {
            // For result 20008, data must carry extras; isFresh goes false so the next onResume
            // reloads with the newer version.
            lastVer= data.getExtras().getLong("lastVer");
            isFresh = false;
        } else if (resultCode == 2010) {
            isFresh = true;
        }

        super.onActivityResult(reqeustCode, resultCode, data);
    }


    /**
     * Removes items in place whose color repeats an earlier one, keeping the first. Colors [Red,
     * Blue, Red, Red] give: i=0 removes index 3 and then index 2, leaving [Red, Blue]. j counts
     * down so that a removal never shifts an index still to be checked. An empty list skips the
     * loop because size-1 is -1.
     */
    private void getColorList(List<StyleVo.StyleGoodsVo> mAllList){
        for(int i = 0 ; i < mAllList.size()-1 ; i++){
            for(int j = mAllList.size()-1 ; j > i ; j--){
                if(mAllList.get(j).getGoodsSkuVoList().get(0).getAttributeVal().equals(mAllList.get(i).getGoodsSkuVoList().get(0).getAttributeVal())){
                    mAllList.remove(j);
                }
            }
        }
        this.mAllList = mAllList ;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume except after the price screen returned 2010. The list is rebuilt
        // from the server, and the colors chosen before are chosen again.
        if (!isFresh) {
            getGoodsListTask();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight when the screen is destroyed.
        if(asyncHttpPost!=null){
            asyncHttpPost.cancel();
        }
    }

    /**
     * 获取款式商品根据属性
     */
    private void getGoodsListTask() {
        // Entity model 1 uses the current shop. Model 2 uses the shop if one is set and falls back
        // to the organization id. Any other model sends a null shopId.
        String shopId = null;
        if (RetailApplication.getEntityModel() == 1
                || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else if (RetailApplication.getEntityModel() == 2) {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        final RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.STYLE_STYLEGOODSDETAIL_URL);
        parameter.setParam("shopId", shopId);
        parameter.setParam("styleId", styleId);
        asyncHttpPost = new AsyncHttpPost(this, parameter, StyleGoodsResult.class,true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object t) {
                StyleGoodsResult result= (StyleGoodsResult) t;
                // The old selection is saved by color value before the list is replaced, so a
                // reload keeps the same colors chosen even though the item objects are new.
                List<String> chosen = new ArrayList<String>();
                for (int i = 0; mAllList != null && i < mAllList.size(); i++) {
                    if (mAllList.get(i).isHasChosen()) {
                        chosen.add(mAllList.get(i).getGoodsSkuVoList().get(0).getAttributeVal());
                    }
                }
                mAllList=new ArrayList<StyleVo.StyleGoodsVo>();
                mAllList = result.getStyleGoodsVoList();
                // This pass runs over the raw server list, before duplicates are removed below.
                for(int i = 0 ; i < mAllList.size() ; i++){
                    if(!color.contains(mAllList.get(i).getGoodsSkuVoList().get(0).getAttributeVal())){
                        color.add(mAllList.get(i).getGoodsSkuVoList().get(0).getAttributeVal());
                    }
                }
                getColorList(mAllList);
                for (int i = 0; i < mAllList.size(); i++) {
                    if (chosen.contains(mAllList.get(i).getGoodsSkuVoList().get(0).getAttributeVal())) {
                        mAllList.get(i).setHasChosen(true);
                    }
                }
                // A new adapter is built on every load and replaces the previous one.
                adapter=new MyAdapter(ColorSelectorActivity.this, mAllList, R.layout.goods_info_list_item);
                mListView.setAdapter(adapter);
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        asyncHttpPost.execute();
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_color_selecter;
    }

    class MyAdapter extends CommonAdapter<StyleVo.StyleGoodsVo> {

        public MyAdapter(Context context, List<StyleVo.StyleGoodsVo> dataList, int itemLayoutId) {
            super(context, dataList, itemLayoutId);
        }

        @Override
        public void conver(final ViewHolder holder, final StyleVo.StyleGoodsVo item) {
            if (item!=null){
                // Each row shows the selection circle and hides the SKU text and the arrow.
                holder.setVisibility(R.id.del_image,true);
                holder.setVisibility(R.id.goods_attr_sku, false);
                holder.setVisibility(R.id.arrow_right,false);
                holder.setTextView(R.id.goods_attr_name,item.getGoodsSkuVoList().get(0).getAttributeVal(),"颜色值为空");
                // The circle is redrawn here from the flag on every bind, so changeListState only
                // needs notifyDataSetChanged to update all rows.
                if (item.isHasChosen()){
                    holder.setImgResource(R.id.del_image,R.drawable.click_circle);
                }else{
                    holder.setImgResource(R.id.del_image,R.drawable.unclick_circle);
                }
                holder.setOnClickListener(R.id.all_ll,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The image is set from the flag's old value before the flag is flipped,
                        // so the icon and the flag stay in step without a full list refresh.
                        holder.setImgResource(R.id.del_image, item.isHasChosen() ? R.drawable.unclick_circle : R.drawable.click_circle);
                        mAllList.get(holder.getPosition()).setHasChosen(!item.isHasChosen());
                    }
                });


            }
        }
    }

}
