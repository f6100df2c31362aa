/*
 * Edits a shop's list of double-column goods, capped at 12 entries, and saves it to the server.
 * onCreate resolves the shop id, binds doublegoodsVos to a DoubleGoodsItem adapter and fetches the
 * saved entries into that same list. The add button opens a batch selection screen, whose result
 * getGoodsBatch merges in. The sort button passes the list to a sort screen through
 * RetailApplication.objMap, and the adapter's delete callback removes a row after confirmation;
 * each edit calls change2saveMode. The title's right button posts the list in its displayed order
 * as a JSON array and finishes the activity once the post succeeds.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.fire.result.InfoImageVoListResult;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.MicroShopHomepageVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 双列商品设置
 *
 */
public class DoubleGoodsSet extends TitleActivity implements View.OnClickListener,DoubleGoodsItem.Callback {

    private PullToRefreshListView mListView;
    private ImageButton mAdd;
    private DoubleGoodsItem mAdapter;
    private DoubleGoodsItem mGoodsItemAdapter;
    private ImageButton mSort;
    private List<GoodsVo> goodsVos = new ArrayList<GoodsVo>();
    /**
     * The adapter holds this same instance, so the list is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<GoodsVo> doublegoodsVos = new ArrayList<GoodsVo>();
    private String shopId;
    private Short type;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weishop_doublegoods_setting);
        setTitleText("双列商品设置");
        showBackbtn();
        findView();
        getImageDetail();
    }

    private void findView() {

        // Entity model 1, or model 2 with a current shop, uses that shop; otherwise the
        // organization's id, type and name are used.
        if (RetailApplication.getEntityModel() == 1
                || (RetailApplication.getEntityModel() == 2 && RetailApplication
                .getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
            type = (short) 2;
            name = RetailApplication.getShopVo().getShopName();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
            type = RetailApplication.getOrganizationVo().getType();
            name = RetailApplication.getOrganizationVo().getName();
        }
        // In model 2, a companion id that is set and not -1 replaces only shopId with the
        // distribution shop id; name and type keep the values chosen above.
        if (RetailApplication.getEntityModel() == 2
                && RetailApplication.getMCompanionId() != null
                && RetailApplication.getMCompanionId() != -1) {
            shopId = RetailApplication.getMBistributionShopId();
        }

        mAdd = (ImageButton) findViewById(R.id.double_goods_add);
        mAdd.setOnClickListener(this);
        mSort = (ImageButton) findViewById(R.id.double_goods_sort);
        mSort.setOnClickListener(this);
        mListView = (PullToRefreshListView) findViewById(R.id.double_goods_lv);
        // The activity is passed as the adapter's Callback, so delete taps arrive in click.
        mAdapter = new DoubleGoodsItem(this, doublegoodsVos,this);
        mListView.setAdapter(mAdapter);
        // The footer is added as not selectable, so tapping it triggers nothing.
        mListView.getRefreshableView().addFooterView(
                LayoutInflater.from(this).inflate(R.layout.leave_footer, null),
                null, false);
        findViewById(R.id.title_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.double_goods_add:// 添加商品
                        // The 12-entry cap is checked before selection opens; getGoodsBatch checks
                        // it again for each item picked there.
                        if(doublegoodsVos.size()>=12){
                            new ErrDialog(DoubleGoodsSet.this,"最多设置12个双列商品！").show();
                            return;
                        }
                 // Industry kind 101 selects styles and any other kind selects goods; both screens
                 // get the shop id and use request code 100.
                 if(RetailApplication.getIndustryKind()!=null&&RetailApplication.getIndustryKind()==101){
                     Intent intents = new Intent(DoubleGoodsSet.this,WeishopSelectStyleBatch.class);//批量选择
                     intents.putExtra("mShopId", shopId);
                     startActivityForResult(intents, 100);
                 }else{
                     Intent intent = new Intent(DoubleGoodsSet.this,WeishopSelectGoodsBatch.class);//批量选择
                     intent.putExtra("mShopId", shopId);
                     startActivityForResult(intent, 100);
                 }
                break;

                case R.id.double_goods_sort:// 排序
                // The sort screen exchanges the list through this shared map under the key
                // doublegoodsVos, and onActivityResult reads it back from the same key.
                RetailApplication.objMap.put("doublegoodsVos",doublegoodsVos);
                Intent intent = new Intent(DoubleGoodsSet.this,DoubleGoodsSetSortActivity.class);
                startActivityForResult(intent, 100);
                break;

            case R.id.title_right:
                SaveImageDetail();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Selection and sort share request code 100, so the result code tells them apart: 200
        // carries the selected goods and ids in the intent, and 300 means the sorted list is in
        // objMap.
        if (resultCode == 200 && requestCode == 100) {
            goodsVos = (ArrayList<GoodsVo>) data.getSerializableExtra("goodsListBatch");
            List<String> goodsIdListBatch = (List<String>) data.getSerializableExtra("goodsIdListBatch");
            getGoodsBatch(goodsVos,goodsIdListBatch);

        }else if(resultCode==300&&requestCode==100){//排序返回结果
            doublegoodsVos=(List<GoodsVo>) RetailApplication.objMap.get("doublegoodsVos");
            change2saveMode();
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 处理商品列表
     *
     */
    public void getGoodsBatch(List<GoodsVo> goodsVos ,List<String> goodsIdListBatch) {

        // Collects ids of current entries that were selected again, so they are not added twice.
        List<String> goodsIdListWeb = new ArrayList<String>();//数据库对应的goodsid
        List<GoodsVo> doublegood = new ArrayList<>();
        // Every current entry is kept in its order; the loop only records which ones reappear in
        // the selection.
        for(int i=0,size=doublegoodsVos.size(); i<size;i++){
            GoodsVo weishopImage = doublegoodsVos.get(i);
            if(goodsIdListBatch.contains(weishopImage.getGoodsId())){
                        goodsIdListWeb.add(weishopImage.getGoodsId());
                        doublegood.add(weishopImage);
            }else{
                doublegood.add(weishopImage);
            }


        }
        doublegoodsVos.clear();
        doublegoodsVos.addAll(doublegood);
        if (goodsVos != null && goodsVos.size() > 0) {
            for (int i=0;i<goodsVos.size();i++){
                GoodsVo goods = goodsVos.get(i);

                // Example: with current ids A and B and a selection of B, C and D, B is already
                // present and is dropped, and C and D are appended, giving A, B, C, D.
                if(goodsIdListBatch.contains(goods.getGoodsId())){
                    if(goodsIdListWeb.contains(goods.getGoodsId())){
                        // Removing shifts the next element into index i, so i is decremented to
                        // avoid skipping it; this changes the caller's list as well.
                        goodsVos.remove(i);
                        i--;
                    }else{
                        // change2saveMode runs before the cap check, so it also runs on the
                        // iteration where the cap stops the merge.
                        change2saveMode();
                        // Once 12 entries are reached, the merge stops and no later selected goods
                        // are added.
                        if(doublegoodsVos.size()>=12){
                            new ErrDialog(DoubleGoodsSet.this,"最多设置12个双列商品！").show();
                            break;
                        }
                        doublegoodsVos.add(goodsVos.get(i));
                    }
                }
            }
            // Rows refresh only when the selection list was non-empty.
            mAdapter.notifyDataSetChanged();
        }

    }

    private int positionFlag;

    @Override
    public void click(View view) {
        if (view != null) {
            // The tag is the row position set by the adapter's getView; it is kept in a field for
            // the dialog callback.
            positionFlag = (Integer) view.getTag();
            DialogUtils.showOpInfo(this, this.getResources().getString(R.string.isdelete_MSG),
                    this.getString(R.string.confirm), this.getString(R.string.cancel), new IDialogConfirmCallBack() {
                @Override
                public void dialogCallBack(String s, Object... objects) {
                    // positionFlag is an int, so List.remove works by index, not by object.
                    doublegoodsVos.remove(positionFlag);
                    change2saveMode();
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private AsyncHttpPost asyncHttpPost;
    private AsyncHttpPost asyncHttpPost2;

    /**
     * 获取双列商品列表
     */
    private void getImageDetail() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setParam("interface_version", 2);
        parameter.setUrl(Constants.SELSCT_DOUBLE_LIST);
        parameter.setParam("shopId", shopId);
        // The same setType 6 is written on every entry when saving.
        parameter.setParam("setType", 6);
        asyncHttpPost = new AsyncHttpPost(this, parameter, InfoImageVoListResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        InfoImageVoListResult result = (InfoImageVoListResult) response;
                        if (result != null) {
                            List<MicroShopHomepageVo> microShopHomepageList = result.getMicroShopHomepageList();
                            if (microShopHomepageList != null) {
                                for (int i = 0; i < microShopHomepageList.size(); i++) {
                                    MicroShopHomepageVo microShopHomepageVo = microShopHomepageList.get(i);
                                    GoodsVo goodsVo = new GoodsVo();
                                    // Under industry kind 101 the style name and code fill the
                                    // goods name and barcode; otherwise the goods name and barcode
                                    // are copied.
                                    if(RetailApplication.getIndustryKind()!=null&&RetailApplication.getIndustryKind()==101){
                                            goodsVo.setGoodsName(microShopHomepageVo.getStyleName());
                                            goodsVo.setBarCode(microShopHomepageVo.getStyleCode());
                                    }else{
                                        goodsVo.setBarCode(microShopHomepageVo.getGoodsBarCode());
                                        goodsVo.setGoodsName(microShopHomepageVo.getGoodsName());
                                    }
                                    goodsVo.setFile(microShopHomepageVo.getFile());
                                    goodsVo.setFilePath(microShopHomepageVo.getFilePath());
                                    // The homepage id becomes baseId and the relevance id becomes
                                    // goodsId; SaveImageDetail maps them back the other way.
                                    goodsVo.setBaseId(microShopHomepageVo.getHomePageId());
                                    goodsVo.setGoodsId(microShopHomepageVo.getRelevanceId());
                                    // The field is overwritten per entry and ends with the last
                                    // entry's value, while each goods keeps its own copy as a Long
                                    // through the string round trip.
                                    lastVer = microShopHomepageVo.getLastVer();
                                    goodsVo.setLastVer(Long.parseLong(lastVer+""));
                                    // Entries are appended to the existing list rather than
                                    // replacing it.
                                    doublegoodsVos.add(goodsVo);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
        asyncHttpPost.execute();
    }

    private Integer lastVer;
    private String token;

    /**
     *列表转换成json数据保存
     */
    private void SaveImageDetail() {
        MicroShopHomepageVo vo = null;
        List<MicroShopHomepageVo> homepageVoList = new ArrayList<MicroShopHomepageVo>();
        if (null != doublegoodsVos) {
            for (int i=0;i<doublegoodsVos.size();i++){
                GoodsVo goods = doublegoodsVos.get(i);
                vo = new MicroShopHomepageVo();
                vo.setSetType(6);
                // Every entry is saved as having a relevance, of type 2 for styles under industry
                // kind 101 and type 1 for goods.
                int hasReduvance = 1;
                vo.setHasRelevance(hasReduvance);
                if(RetailApplication.getIndustryKind()!=null&&RetailApplication.getIndustryKind()==101){
                    vo.setRelevanceType(2);
                }else{
                    vo.setRelevanceType(1);
                }
                vo.setRelevanceId(goods.getGoodsId());
                vo.setHomePageId(goods.getBaseId());
                if(goods.getLastVer()!=null){
                    // The Long version is narrowed to Integer through its string form; goods
                    // without a version send none.
                    vo.setLastVer(Integer.parseInt(goods.getLastVer()+""));
                }
                homepageVoList.add(vo);
            }
            RequestParameter parameter = new RequestParameter(true);

            parameter.setUrl(Constants.SAVE_DOUBLE_LIST);
            parameter.setParam("shopId", shopId);
            Gson gson = new Gson();
            try {
                // Gson's JSON string is parsed into a JSONArray, so the list is sent as an array,
                // not a quoted string. On JSONException this parameter is left out and the request
                // is still sent.
                parameter.setParam("microShopHomepageList", new JSONArray(gson.toJson(homepageVoList)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The token is generated once and kept in the field, so repeated saves from this
            // screen reuse it.
            if (StringUtils.isEmpty(token)) {
                String shopIdTemp = "";
                // In model 2 with no current shop the organization id is used, otherwise the
                // current shop id; that id is then hashed together with the current time in
                // milliseconds.
                if (RetailApplication.getEntityModel() == 2
                        && RetailApplication.getShopVo() == null) {
                    shopIdTemp = RetailApplication.getOrganizationVo().getId();
                } else {
                    shopIdTemp = RetailApplication.getShopVo().getShopId();
                }
                token = CommonUtils.MD5(shopIdTemp
                        + String.valueOf(System.currentTimeMillis()));
            }
            parameter.setParam("token",token);
            asyncHttpPost2 = new AsyncHttpPost(this, parameter, InfoImageVoListResult.class, true,
                    new AsyncHttpPost.RequestCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            // The screen closes only after a successful post; on failure it stays
                            // open with the edits intact.
                            finish();

                        }

                        @Override
                        public void onFail(Exception e) {

                        }
                    });
            asyncHttpPost2.execute();
        }else{
            new ErrDialog(DoubleGoodsSet.this,"").show();
        }

    }

}
