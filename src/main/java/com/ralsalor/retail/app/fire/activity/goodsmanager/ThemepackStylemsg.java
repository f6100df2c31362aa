/*
 * Shows the styles that belong to one sale pack as a pull-to-refresh list, with paging, search,
 * adding styles and saving the result. Requests go through AsyncHttpPost with a createTime cursor:
 * a null cursor loads the first page and replaces the list, and the returned cursor is kept for
 * pull-up paging. Plain loads and searches keep separate cursors, CreatTime and creatTime. After
 * styles are added through the dialog, the title bar turns into Cancel/Save. Save posts
 * styleIdList and then clears the temporary selection, while Cancel only clears it. Both end the
 * activity with RESULT_OK and mLastVer.
 */
package com.ralsalor.retail.app.fire.activity.goodsmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.retail.app.fire.activity.CommonActivity;
import com.ralsalor.retail.app.fire.data.StyleGoodsVo;
import com.ralsalor.retail.app.fire.result.StyleListResult;
import com.ralsalor.retail.app.fire.result.StyleVo;
import com.ralsalor.retail.app.fire.views.ThemePackAdddialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ThemepackStylemsg extends CommonActivity implements ThemePackAdddialog.OnItemClickListener {
    /**
     * Holds the most recent request; each request method replaces it with a new instance before
     * executing.
     */
    private AsyncHttpPost asyncHttpPost;
    /**
     * Paging cursor for search results, set by SearchStyleInSalePack and read by
     * SearchStyleInSalePackup.
     */
    private Long creatTime;
    /**
     * Pack id from the intent, or -1 when the extra is absent; sent as text in every request.
     */
    private Integer SalePackId;
    private LinearLayout mStyle_title_warehouse;
    private ThemePackAdddialog mThemePackAddDialog;
    /**
     * Version value sent on save and passed to the batch selector. The batch selector's result
     * replaces it, and it is returned to the caller on finish. It is -2 when the start intent
     * lacks it.
     */
    private Integer mLastVer;
    /**
     * Ids of every style currently in mStyleList, rebuilt after plain loads; this is the list sent
     * on save.
     */
    private List<String> styleIdList=new ArrayList<>();
    /**
     * Paging cursor for the plain pack list, set by addstyle and advanced by addstyleup.
     */
    private Long CreatTime;
    /**
     * Save token, generated on the first save and then reused by later saves in this activity
     * instance.
     */
    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Initial load fetches the first page of the pack's styles.
     */
    @Override
    protected void loadData() {
        //请求的数据
        addstyle();

    }
    @Override
    public void findview(){
        super.findview();
        // Look up the warehouse title row here so initData can hide it.
        mStyle_title_warehouse=(LinearLayout)findViewById(R.id.style_title_warehouse);
        // The dialog is created here; addListener registers this activity on it, so that
        // registration relies on this having run first.
        mThemePackAddDialog=new ThemePackAdddialog(this);
    }
    @Override
    public void initData() {
        super.initData();
        // The warehouse title row is not used on this screen.
        mStyle_title_warehouse.setVisibility(View.GONE);
    }
    @Override
    public void addListener() {
        super.addListener();
      // Pull-down restarts from the first page and pull-up appends the next page. Each direction
      // runs the search variant when the search box holds non-blank text, and the plain list
      // variant otherwise.
      mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
          @Override
          public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
              if(mSearchInput.getText().toString().trim().equals("")){
                  addstyle();
              }else{
                  SearchStyleInSalePack();
              }

          }

          @Override
          public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
              if(mSearchInput.getText().toString().trim().equals("")){
                  addstyleup();
              }else{
                  SearchStyleInSalePackup();
              }
          }
      });

        mThemePackAddDialog.setOnItemClickListener(this);
        // Tapping the search text always starts a fresh search from the first page, even with an
        // empty box.
        mSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchStyleInSalePack();
            }
        });

    }
    @Override
    protected void addBottomListener() {
        super.addBottomListener();
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dialog item taps come back through onItemClick below.
                mThemePackAddDialog.show();
            }
        });
        mMultiSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens batch selection in state 3 for this pack; request code 1 is handled in
                // onActivityResult, which takes the returned version and reloads.
                Intent intent = new Intent(ThemepackStylemsg.this, BatchSelectorStyle.class);
                intent.putExtra("SalePackId", SalePackId);
                intent.putExtra("mState", 3);
                intent.putExtra("mLastVer",mLastVer);
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    public void getIntentData() {
        Intent in = getIntent();
        // A missing pack id becomes -1, which addstyle sends as the text "null".
        SalePackId = in.getIntExtra("mNewSalePackId", -1);
        mLastVer=in.getIntExtra("lastVer",-2);

    }

    @Override
    protected void initTitleBar() {
        setCommonTitle("款式信息");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 311 comes from the add-style screen. The dialog is closed, the list is reloaded,
        // and the title bar switches to Cancel/Save so the additions can be kept or dropped.
        if(requestCode ==311&& resultCode ==RESULT_OK){//新增款式中的确定
            mThemePackAddDialog.dismiss();
            addstyle();
            setTitleLeft("取消", R.drawable.cancle_xx);
            setTitleRight("保存", R.drawable.comfrom_gougou);
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save posts the current ids and, once that succeeds, clears the temporary
                    // selection and finishes.
                    saveSalePackStyleList();

                }
            });
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel only clears the temporary selection and finishes, without saving.
                    deleteTemSelectStyles();

                }
            });
        }else if(requestCode ==322&& resultCode ==RESULT_OK){//新增条件中的确定
            mThemePackAddDialog.dismiss();
            addstyle();
            setTitleLeft("取消", R.drawable.cancle_xx);
            setTitleRight("保存", R.drawable.comfrom_gougou);
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveSalePackStyleList();

                }
            });
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteTemSelectStyles();

                }
            });

        }else if(requestCode ==1&& resultCode ==RESULT_OK){
            // Takes the version returned by the batch selector, or -3 if the result carries none,
            // then reloads from the first page.
            mLastVer=data.getIntExtra("mLastVer",-3);
            addstyle();
        }
    }
    @Override
    protected void doLoadTask() {
    }

    @Override
    protected void doRefreshTask(boolean isVisibleToUser) {
    }

    /**
     * Picks the adapter and row-click behaviour from mType (0 for styles, 1 for goods) and mState.
     * Each adapter is built only once and reused on later calls.
     */
    @Override
    protected void initAdapter() {
        // Clears any earlier click listener so that states which set none, such as 5, leave rows
        // inert.
        mListView.setOnItemClickListener(null);
        if(mType == 0) {
            if(mState == 1) {
                if(null == mStyleMainAdapter) {
                    mStyleMainAdapter = new StyleMainAdapter(this, mStyleList, R.layout.activity_fire_common_listview_item_style_main);
                }
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // List positions are one ahead of mStyleList indices, so position 1 maps
                        // to index 0.
                        int p = position - 1;

                        // Opens the style's detail screen with its id, name, code, brand and both
                        // prices, flagged as not an add flow.
                        Intent intent = new Intent(ThemepackStylemsg.this, ThemepackStylePicDetail.class);
                        intent.putExtra("styleId", mStyleList.get(p).getStyleId());
                        intent.putExtra("styleName", mStyleList.get(p).getStyleName());
                        intent.putExtra("styleCode", mStyleList.get(p).getStyleCode());
                        intent.putExtra("styleBrand",mStyleList.get(p).getBrandName());
                        intent.putExtra("tagPrice",mStyleList.get(p).getHangTagPrice());
                        intent.putExtra("sellPrice",mStyleList.get(p).getRetailPrice());
                        intent.putExtra("isAddStyle", false);
                        startActivity(intent);
                    }
                });
                mListView.setAdapter(mStyleMainAdapter);

            }else if(mState == 2) {
                if(null == mStyleSingleAdapter) {
                    mStyleSingleAdapter = new StyleSingleAdapter(this, mStyleList, R.layout.activity_fire_common_listview_item_style_main);
                }
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    // Remembers the previously selected index so only one row stays selected. For
                    // example, tapping position 3 and then position 5 selects index 2 and then
                    // moves the selection to index 4.
                    private int mLastSelected = -1;

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        int p = position - 1;
                        if(mLastSelected != -1) {
                            mStyleList.get(mLastSelected).setSelected(false);
                        }
                        mStyleList.get(p).setSelected(true);
                        mLastSelected = p;
                        mStyleSingleAdapter.notifyDataSetChanged();
                    }
                });
                mListView.setAdapter(mStyleSingleAdapter);

            }else if(mState == 5) {
                // State 5 shows styles without any row click handling.
                if(null == mStyleMainAdapter) {
                    mStyleMainAdapter = new StyleMainAdapter(this, mStyleList, R.layout.activity_fire_common_listview_item_style_main);
                }
                mListView.setAdapter(mStyleMainAdapter);
            }

        }else if(mType == 1) {
            if(mState == 1) {
                if(null == mGoodsMainAdapter) {
                    mGoodsMainAdapter = new GoodsMainAdapter(this, mGoodsList, R.layout.activity_fire_common_listview_item_goods_main);
                }
                // Goods rows in state 1 ignore taps.
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    }
                });
                mListView.setAdapter(mGoodsMainAdapter);

            }else if(mState == 2) {
                if(null == mGoodsSingleAdapter) {
                    mGoodsSingleAdapter = new GoodsSingleAdapter(this, mGoodsList, R.layout.activity_fire_common_listview_item_goods_main);
                }
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    // Same single-selection scheme as the style list, applied to mGoodsList.
                    private int mLastSelected = -1;

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        int p = position - 1;
                        if(mLastSelected != -1) {
                            mGoodsList.get(mLastSelected).setSelected(false);
                        }
                        mGoodsList.get(p).setSelected(true);
                        mLastSelected = p;
                        mGoodsSingleAdapter.notifyDataSetChanged();
                    }
                });
                mListView.setAdapter(mGoodsSingleAdapter);

            }else if(mState == 3) {
                if(null == mGoodsMultAdapter) {
                    mGoodsMultAdapter = new GoodsMultAdapter(this, mGoodsList, R.layout.activity_fire_common_listview_item_goods_mult_select);
                }
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        int p = position - 1;
                        // Multi-select: each tap toggles that row's selected flag.
                        if(mGoodsList.get(p).isSelected()) {
                            mGoodsList.get(p).setSelected(false);
                        }else {
                            mGoodsList.get(p).setSelected(true);
                        }
                        mGoodsMultAdapter.notifyDataSetChanged();
                    }
                });
                mListView.setAdapter(mGoodsMultAdapter);

            }else if(mState == 4) {
                if(null == mGoodsMultAdapter) {
                    mGoodsMultAdapter = new GoodsMultAdapter(this, mGoodsList, R.layout.activity_fire_common_listview_item_goods_mult_select);
                }
                // State 4 behaves exactly like state 3.
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        int p = position - 1;
                        if(mGoodsList.get(p).isSelected()) {
                            mGoodsList.get(p).setSelected(false);
                        }else {
                            mGoodsList.get(p).setSelected(true);
                        }
                        mGoodsMultAdapter.notifyDataSetChanged();
                    }
                });
                mListView.setAdapter(mGoodsMultAdapter);

            }else if(mState == 5) {
                if(null == mGoodsMainAdapter) {
                    mGoodsMainAdapter = new GoodsMainAdapter(this, mGoodsList, R.layout.activity_fire_common_listview_item_goods_main);
                }
                mListView.setAdapter(mGoodsMainAdapter);
            }

        }
    }

    @Override
    public void onItemClick(int itemId) {
        Intent intent;
        switch(itemId){
            // The request codes 322 and 311 used here are the ones onActivityResult checks.
            case R.id.theme_add_condition://新增条件
                intent = new Intent(this, AddConditionStyleActivity.class);
                intent.putExtra("salePackId",SalePackId);
                startActivityForResult(intent, 322);
                break;
            case R.id.theme_add_style://新增款式
                intent=new Intent(ThemepackStylemsg.this,SelectorStyleAdd.class);
                intent.putExtra("mState", 3);
                intent.putExtra("salePackId", SalePackId);
                startActivityForResult(intent, 311);
                break;
            case R.id.themepack_add_cancel://取消新增
                // Dismiss only; no request is made.
                mThemePackAddDialog.dismiss();
                break;
        }
    }
    private void addstyle(){
        RequestParameter parameter = new RequestParameter(true);
        // Without a pack id the server receives the literal text "null" instead of a number.
        if(SalePackId==-1){
            parameter.setParam("salePackId", "null");
        }else {
            parameter.setParam("salePackId", ""+SalePackId);
        }
        // A null cursor asks for the first page; the success handler therefore replaces the list
        // instead of appending.
        parameter.setParam("createTime", null);
        parameter.setUrl(Constants.MICROSTYLE_SALEPACKSTYLELIST);
        asyncHttpPost = new AsyncHttpPost(this, parameter, StyleListResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess( Object data) {
                StyleListResult result=(StyleListResult)data;
                if(result.getStyleVoList()!=null){
                    mStyleList.clear();
                    mListView.onRefreshComplete();
                    // Keep the returned cursor so pull-up can request the following page.
                    CreatTime=result.getCreateTime();
                    mStyleList.addAll(result.getStyleVoList());
                    mTopLayout2.setVisibility(View.VISIBLE);
                    // Assumes mStyleMainAdapter was built by initAdapter, since this is the
                    // adapter refreshed after each load.
                    mStyleMainAdapter.notifyDataSetChanged();
                    mTotalView.setVisibility(View.VISIBLE);
                    // Shows the server's total style count, not the number of rows loaded so far.
                    mTotalView.setText("合计" + result.getStyleCount() + "款");
                    // Rebuild the id list from scratch so it matches the list now shown.
                    styleIdList.clear();
                    for(int i=0;i<mStyleList.size();i++){
                        styleIdList.add(mStyleList.get(i).getStyleId());
                    }
                }else{
                    // A null style list from the server hides the header and total. The rows
                    // already shown are left unchanged.
                    mTopLayout2.setVisibility(View.GONE);
                    mTotalView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFail(Exception e) {
                mListView.onRefreshComplete();
                Toast.makeText(ThemepackStylemsg.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }
    private void addstyleup(){
        RequestParameter parameter = new RequestParameter(true);
        if(SalePackId==-1){
            parameter.setParam("salePackId", "null");
        }else {
            parameter.setParam("searchCode", "");
        }
        parameter.setParam("salePackId", ""+SalePackId);
        // Sends the cursor from the last load as text; before any page has loaded the field is
        // null, and concatenation turns it into "null".
        parameter.setParam("createTime", CreatTime + "");
        parameter.setUrl(Constants.MICROSTYLE_SALEPACKSTYLELIST);
        asyncHttpPost = new AsyncHttpPost(this, parameter, StyleListResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess( Object data) {
                StyleListResult result=(StyleListResult)data;
                if(result.getStyleVoList()!=null){
                    // Keep the previous cursor when the server returns none, so the next pull-up
                    // repeats from the same point.
                    if(result.getCreateTime()!=null){
                        CreatTime=result.getCreateTime();
                    }
                    // Appends to the rows already shown instead of replacing them.
                    mStyleList.addAll(result.getStyleVoList());
                    mListView.onRefreshComplete();
                    mStyleMainAdapter.notifyDataSetChanged();
                    mTopLayout2.setVisibility(View.VISIBLE);
                    mTotalView.setVisibility(View.VISIBLE);
                    mTotalView.setText("合计" + result.getStyleCount() + "款");
                    // The id list is rebuilt only when this page added rows, so an empty page
                    // leaves it unchanged.
                    if(result.getStyleVoList().size() != 0){
                        styleIdList.clear();
                        for(int i=0;i<mStyleList.size();i++){
                            styleIdList.add(mStyleList.get(i).getStyleId());
                        }
                    }
                }else{
                    mTopLayout2.setVisibility(View.GONE);
                    mTotalView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Exception e) {
                mListView.onRefreshComplete();
                Toast.makeText(ThemepackStylemsg.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }

    /**
     * 搜索
     */
    private void SearchStyleInSalePackup(){
        // Fetches the next page of search results with the cursor saved by the last search and
        // appends them. styleIdList and the total line are not updated here.
        RequestParameter parameter = new RequestParameter(true);
        parameter.setParam("salePackId", ""+SalePackId);
        parameter.setParam("searchCode", mSearchInput.getText().toString().trim());
        parameter.setParam("createTime", creatTime);
        parameter.setUrl(Constants.MICROSTYLE_SEARCHSTYLESALEPACK);
        asyncHttpPost = new AsyncHttpPost(this, parameter, StyleListResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess( Object data) {
                StyleListResult result=(StyleListResult)data;
                mListView.onRefreshComplete();
                if(result.getStyleVoList()!=null){
                    mStyleList.addAll(result.getStyleVoList());
                    mStyleMainAdapter.notifyDataSetChanged();
                    // Advance the search cursor only when the server sends a new one.
                    if(result.getCreateTime()!=null){
                        creatTime=result.getCreateTime();
                    }
                }

            }

            @Override
            public void onFail(Exception e) {
                mListView.onRefreshComplete();
                Toast.makeText(ThemepackStylemsg.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Clears the temporarily selected styles on the server. It is the last step of both the Save
     * and Cancel paths.
     */
    private void  deleteTemSelectStyles(){
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.MICROSTYLE_DELETETEMPSELECTSTYLES);
        asyncHttpPost = new AsyncHttpPost(this, parameter, BaseRemoteBo.class,true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess( Object data) {

                // Only a successful request finishes the activity; on failure the screen stays
                // open with a toast.
                Intent intent=new Intent();
                intent.putExtra("mLastVer",mLastVer);
                setResult(RESULT_OK,intent);
                finish();

            }

            @Override
            public void onFail(Exception e) {
                Toast.makeText(ThemepackStylemsg.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }
    private void saveSalePackStyleList(){
        RequestParameter parameter = new RequestParameter(true);
        parameter.setParam("salePackId",""+SalePackId);
        try {
            // Gson turns the id list into JSON text, which is parsed back into a JSONArray for the
            // request. If parsing fails, the ids are left out and the save is still sent.
            JSONArray jsonArray=new JSONArray(new Gson().toJson(styleIdList));
            parameter.setParam("styleIdList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parameter.setParam("lastVer", mLastVer);
        String relation = null;
        // Entity model 1, or model 2 with a shop present, ties the token to the shop id; any other
        // case uses the organization id.
        if(RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            relation = RetailApplication.getShopVo().getShopId();
        }else {
            relation = RetailApplication.getOrganizationVo().getId();
        }
        // The token is an MD5 of that id joined with the current time in milliseconds. It is made
        // only when none exists yet, so repeated saves send the same value.
        token = (StringUtils.isEmpty(token)) ? CommonUtils.MD5(relation + String.valueOf(System.currentTimeMillis())) : token;

        parameter.setParam("token", token);
        parameter.setUrl(Constants.MICROSTYLE_SAVESALEPACKSTYLELIST);
        asyncHttpPost = new AsyncHttpPost(this, parameter, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // Deletion runs only after the save succeeds, so a failed save leaves the
                // temporary selection in place.
                deleteTemSelectStyles();//执行删除
            }
            @Override
            public void onFail(Exception e) {
                Toast.makeText(ThemepackStylemsg.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }
    /**
     * Starts a new search from the first page and replaces the list. styleIdList is not rebuilt,
     * so a later save still sends the ids from the last plain load.
     */
    private void SearchStyleInSalePack(){
        RequestParameter parameter = new RequestParameter(true);
        parameter.setParam("salePackId", ""+SalePackId);
        parameter.setParam("searchCode", mSearchInput.getText().toString().trim());
        parameter.setParam("createTime", null);
        parameter.setUrl(Constants.MICROSTYLE_SEARCHSTYLESALEPACK);
        asyncHttpPost = new AsyncHttpPost(this, parameter, StyleListResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess( Object data) {
                StyleListResult result=(StyleListResult)data;
                if(result.getStyleVoList()!=null){
                    mStyleList.clear();
                    mListView.onRefreshComplete();
                    // Saves the search cursor for SearchStyleInSalePackup, separate from the plain
                    // list's cursor.
                    creatTime=result.getCreateTime();
                    mStyleList.addAll(result.getStyleVoList());
                    mStyleMainAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Exception e) {
                mListView.onRefreshComplete();
                Toast.makeText(ThemepackStylemsg.this, "onFail()", Toast.LENGTH_LONG).show();
            }
        });
        asyncHttpPost.execute();
    }

}
