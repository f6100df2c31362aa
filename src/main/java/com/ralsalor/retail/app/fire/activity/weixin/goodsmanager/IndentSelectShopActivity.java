/*
 * Lets the user tick shops from a paged, pull-to-refresh list and post the ticked ones to the
 * server. findview binds the adapter to mAllshopList, so the request callbacks only change that
 * list and call notifyDataSetChanged. GetIndentshopList replaces the list with the first page, and
 * GetIndentshopListUp appends the next page. Both track currentPage and lastCreateTime. Any tick
 * change moves mState to EDIT_MODE and rebuilds the title bar through initbar. The save button
 * copies the ticked entries into mdataList and calls SaveIndentshopList, which closes the screen
 * on success.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.member.data.AllShopVo;
import com.ralsalor.retail.app.fire.result.AllShopVoResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.SearchCommon;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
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

public class IndentSelectShopActivity extends BaseTitleActivity {

    private ImageButton            mIndent_select_shop_chooseall;
    private ImageButton            mIndent_select_shop_choosenone;
    private ImageView              mIndent_search_select_arrow;
    private EditText               mSearch_indent_shop_select;
    private TextView               mIndent_shop_select_search;
    /**
     * Page number of the last page requested; GetIndentshopList sets it to 1 and
     * GetIndentshopListUp raises it.
     */
    private Integer                currentPage = 1;
    private PullToRefreshListView  mIndent_select_shop_lsitview;
    private List<AllShopVo>        mAllshopList = new ArrayList<AllShopVo>();
    private AsyncHttpPost          asyncHttpPost;
    /**
     * Sent with every list request and replaced only when a response carries a non-null value, so
     * a response without one keeps the earlier value.
     */
    private long                   lastCreateTime;
    private shopAdapter            madapter;
    /**
     * Built on the first save and kept for later saves on this screen, so repeated saves send the
     * same token.
     */
    private String                 token;
    /**
     * Holds only the ticked shops; the save click rebuilds it from mAllshopList, and
     * SaveIndentshopList serializes it.
     */
    private List<AllShopVo>        mdataList = new ArrayList<AllShopVo>();
    /**
     * EDIT_SINGLE and EDIT_MODE hold distinct values, so mState selects the matching branch in
     * initbar.
     */
    private int                    EDIT_SINGLE = 0;
    private int                    EDIT_MODE = 1;
    /**
     * Chooses which left title button initbar shows; every tick change sets it to EDIT_MODE.
     */
    private int                    mState;
    
    @Override
    public void findview() {
      mIndent_select_shop_lsitview = (PullToRefreshListView) findViewById(R.id.indent_select_shop_lsitview);
      // The adapter shares mAllshopList rather than a copy, so changing that list and calling
      // notifyDataSetChanged is enough to redraw the rows.
      madapter = new shopAdapter(this, mAllshopList, R.layout.indent_select_shop_item);
      mIndent_select_shop_lsitview.setAdapter(madapter);
      mIndent_select_shop_chooseall = (ImageButton) findViewById(R.id.indent_select_shop_chooseall);
      mIndent_select_shop_choosenone = (ImageButton) findViewById(R.id.indent_select_shop_choosenone);
      mIndent_search_select_arrow = (ImageView) findViewById(R.id.indent_search_select_arrow);
      mSearch_indent_shop_select = (EditText) findViewById(R.id.search_indent_shop_select);
      mIndent_shop_select_search = (TextView) findViewById(R.id.indent_shop_select_search);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initData() {
      // mState must be set before initbar runs, because initbar picks the left button from it; the
      // list request only finishes later through its callback.
      mState = EDIT_SINGLE;
      GetIndentshopList();  // 请求列表数据
      initbar();
    }

    /**
     * The title bar is rebuilt from mState on each call. EDIT_SINGLE gives a back button that
     * closes the screen. EDIT_MODE gives a cancel button that only returns to EDIT_SINGLE and
     * leaves the ticks as they are.
     */
    private void initbar(){
      setTitleText("选择门店");
      if(mState == EDIT_SINGLE){
        setTitleLeft("返回", R.drawable.back_return);
        getTiTleLeft().setOnClickListener(new View.OnClickListener(){
          @Override
          public void onClick(View view) {
            finish();
          }
        });
        setTitleRight("", 0);
      }else if(mState == EDIT_MODE){
        setTitleLeft("取消", R.drawable.cancle_xx);
        getTiTleLeft().setOnClickListener(new View.OnClickListener(){
          @Override
          public void onClick(View view) {
            mState = EDIT_SINGLE;
            initbar();
          }
        });
        
      }
      // The save button is set after both branches, so each call to initbar sets it, whatever the
      // state.
      setTitleRight("保存", R.drawable.comfrom_gougou);
      getTitleRight().setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View view) {
          // mdataList is cleared first, so pressing save again sends each selected shop once.
          mdataList.clear();
          for(int i=0;i<mAllshopList.size();i++){
             if(mAllshopList.get(i).isSelected()){
               mdataList.add(mAllshopList.get(i));
             }
          }
          SaveIndentshopList();
          
        }
      });
      
    }
    @Override
    public void addListener() {
      // Pulling down reloads from page 1, and pulling up fetches the following page.
      mIndent_select_shop_lsitview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
          GetIndentshopList();  // 请求列表数据
        }
        
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
          GetIndentshopListUp();  // 请求列表数据
        }});
      
      mIndent_select_shop_lsitview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // The clicked position is read as one past the list index: tapping the first shop gives
          // position 1 and index 0.
          int j = position - 1;
          if(mAllshopList.get(j).isSelected()){
            mAllshopList.get(j).setSelected(false);
          }else{
            mAllshopList.get(j).setSelected(true);
          }
          madapter.notifyDataSetChanged();
          // A single tap toggles only that row, but it still switches the bar to EDIT_MODE.
          mState = EDIT_MODE;
          initbar();
          
        }});
      
      mIndent_select_shop_chooseall.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View view) {
          // Ticks every shop loaded so far; pages not yet fetched are not included.
          for(int i=0;i<mAllshopList.size();i++){
             mAllshopList.get(i).setSelected(true);
          }
          madapter.notifyDataSetChanged();
          mState = EDIT_MODE;
          initbar();
        }});
      
      mIndent_select_shop_choosenone.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View view) {
          for(int i=0;i<mAllshopList.size();i++){
             mAllshopList.get(i).setSelected(false);
          }
           madapter.notifyDataSetChanged();
           mState = EDIT_MODE;
           initbar();
          
        }});
      //搜索门店
      SearchCommon.SearchCommonEdit(mSearch_indent_shop_select, mIndent_search_select_arrow);
      // The search text is read when the request is built, so the search button just reloads page
      // 1 with the current keyword.
      mIndent_shop_select_search.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            GetIndentshopList();
        }
        
      });
    }
    
    @Override
    public int getBodyLayoutId() {
        return R.layout.indent_select_shop;
    }
    
    private void GetIndentshopList(){
       RequestParameter requestParameter = new RequestParameter(true);
            // Entity model 2 with no shop in the session sends the organization id; every other
            // case sends the session shop's id.
            if(RetailApplication.getEntityModel().intValue() == 2 && RetailApplication.getShopVo()==null){
              requestParameter.setParam("orgId", RetailApplication.getOrganizationVo().getId());
            }else{
              requestParameter.setParam("orgId",RetailApplication.getShopVo().getShopId());
            }
          // The keyword is trimmed, so blank input is sent as an empty string.
          String keyWord = mSearch_indent_shop_select.getText().toString().trim();
          requestParameter.setParam("keyWord",keyWord);
          // currentPage is reset here, so a refresh or a search always loads the first page.
          currentPage = 1;
          requestParameter.setParam("currentPage", currentPage);
          requestParameter.setParam("lastCreateTime", lastCreateTime);
          // The first page sends notInclude false and next pages send true.
          requestParameter.setParam("notInclude", false);
          requestParameter.setUrl(Constants.SHOP_WAREHOUSE_LIST);
          asyncHttpPost = new AsyncHttpPost(this, requestParameter, AllShopVoResult.class, true,
              new AsyncHttpPost.RequestCallback() {

                @Override
                public void onSuccess(Object result) {
                  AllShopVoResult allshopVoResult = (AllShopVoResult) result;
                  // The refresh indicator is stopped before the null check, so an empty result
                  // still ends the pull animation.
                  mIndent_select_shop_lsitview.onRefreshComplete();
                  if(allshopVoResult.getAllShopList()!=null){
                    // The list is only replaced when the response holds a list; a null list leaves
                    // the rows shown before.
                    mAllshopList.clear();
                    for(int i=0;i<allshopVoResult.getAllShopList().size();i++){
                      AllShopVo shopVo = allshopVoResult.getAllShopList().get(i);
                      // Only entries with shop type 1 are kept from the first page.
                      if(shopVo.getShopType()==1){
                        mAllshopList.add(shopVo);
                      }
                    }
                    madapter.notifyDataSetChanged();
                  }
                  if (allshopVoResult.getLastCreateTime() != null) {
                      lastCreateTime = allshopVoResult.getLastCreateTime();
                  }
                }

                @Override
                public void onFail(Exception ex) {
                    Toast.makeText(IndentSelectShopActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                    // The list is left as it was, and only the spinner is stopped.
                    mIndent_select_shop_lsitview.onRefreshComplete();
                }
              });
          asyncHttpPost.execute();
    }
    
    /**
     * Loads the next page and appends it. currentPage is raised before the request is sent. For
     * example, going from 1 to 2 sends page 2, and the counter goes back to 1 if the request
     * fails.
     */
    private void GetIndentshopListUp(){//分页请求
       RequestParameter requestParameter = new RequestParameter(true);
       // Raised before the request is built, so the request carries the new number.
       currentPage += 1;
            if(RetailApplication.getEntityModel().intValue() == 2 && RetailApplication.getShopVo()==null){
              requestParameter.setParam("orgId", RetailApplication.getOrganizationVo().getId());
            }else{
              requestParameter.setParam("orgId",RetailApplication.getShopVo().getShopId());
            }
          String keyWord = mSearch_indent_shop_select.getText().toString().trim();
          requestParameter.setParam("keyWord",keyWord);
          requestParameter.setParam("currentPage", currentPage);
          requestParameter.setParam("lastCreateTime", lastCreateTime);
          requestParameter.setParam("notInclude", true);
          requestParameter.setUrl(Constants.SHOP_WAREHOUSE_LIST);
          asyncHttpPost = new AsyncHttpPost(this, requestParameter, AllShopVoResult.class, true,
              new AsyncHttpPost.RequestCallback() {

                @Override
                public void onSuccess(Object result) {
                  AllShopVoResult allshopVoResult = (AllShopVoResult) result;
                  mIndent_select_shop_lsitview.onRefreshComplete();
                  if(allshopVoResult.getAllShopList()!=null){
                    // Next pages are appended as returned, with no shop type filter.
                    mAllshopList.addAll(allshopVoResult.getAllShopList());
                    madapter.notifyDataSetChanged();
                  }
                  if (allshopVoResult.getLastCreateTime() != null) {
                      lastCreateTime = allshopVoResult.getLastCreateTime();
                  }
                }

                @Override
                public void onFail(Exception ex) {
                    Toast.makeText(IndentSelectShopActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                    // Undoes the increment so the next pull asks for the same page again.
                    currentPage -= 1;
                    mIndent_select_shop_lsitview.onRefreshComplete();
                }
              });
          asyncHttpPost.execute();
    }

    private void SaveIndentshopList(){
        RequestParameter requestParameter = new RequestParameter(true);
        String orgEntityId = null;
        // The choice is the mirror of the list request: entity model 1, or model 2 with a session
        // shop, uses the shop id; otherwise the organization id.
        if(RetailApplication.getEntityModel().intValue() == 1 || (RetailApplication.getEntityModel().intValue()==2 && RetailApplication.getShopVo()!=null)){
          orgEntityId =  RetailApplication.getShopVo().getShopId();
        }else{
          orgEntityId = RetailApplication.getOrganizationVo().getId();
        }
        // The token is the MD5 of the entity id joined with the current milliseconds, for example
        // id plus "1700000000000", and is made only while token is empty.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(orgEntityId + String.valueOf(System.currentTimeMillis())) : token;
        requestParameter.setParam("token", token);
        try {
          // mdataList goes through Gson to JSON text and then into a JSONArray; if parsing throws,
          // the parameter is not set and the request is still sent.
          requestParameter.setParam("microOrderDealVoList", new JSONArray(new Gson().toJson(mdataList)));
        } catch (JSONException e) {
          e.printStackTrace();
        }
        requestParameter.setUrl(Constants.MICROORDERDEAL_SAVE);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter, BaseRemoteBo.class, true, 
            new AsyncHttpPost.RequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    // The screen closes only on success; on failure it stays open with the ticks
                    // kept, so the user can press save again.
                    finish();
                }

                @Override
                public void onFail(Exception ex) {
                    Toast.makeText(IndentSelectShopActivity.this, "onFail()", Toast.LENGTH_LONG).show();   
                }             
            });
        asyncHttpPost.execute();
    }
    // 对应的list的adapter
    private class shopAdapter extends CommonAdapter<AllShopVo> {

      public shopAdapter(Context context, List<AllShopVo> data, int layoutId) {
        super(context, data, layoutId);
      }

      @Override
      public void conver(ViewHolder helper, AllShopVo item) {
         String shopName = item.getShopName();
         // Names over 20 characters are cut: a 25-character name shows its first 20 characters
         // plus "...".
         if(shopName!=null && shopName.length()>20){
           shopName = shopName.substring(0, 20) + "...";
         }
        helper.setTextView(R.id.indent_shop_name, shopName +"", "");
        // Types other than 1 and 2 set no code text in this call.
        if(item.getShopType() == 1){
          helper.setTextView(R.id.indent_shop_code,"门店编号: "+item.getCode()+"","");
        }else if(item.getShopType()== 2){
          helper.setTextView(R.id.indent_shop_code,"仓库编号: "+item.getCode()+"","");
        }
        if(item.isSelected()) {
          helper.setImgResource(R.id.indent_shop_left_check, com.ralsalor.retail.member.R.drawable.ico_check);
        }else{
          helper.setImgResource(R.id.indent_shop_left_check, com.ralsalor.retail.member.R.drawable.ico_uncheck);
        }
      }
      
    }
}
