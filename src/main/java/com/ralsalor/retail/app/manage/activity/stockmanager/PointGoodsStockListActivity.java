/*
 * Lists point-exchange goods stock for one shop or organization. The data comes from
 * getPointGoodsStockList each time the pull-to-refresh list refreshes, unless a required shop is
 * not yet chosen. Refreshes happen on start, on every resume, after searches and scans, and after
 * returning from the detail, batch or shop-selection screens. onCreate and findViews pick the shop
 * type (1 or 2) and the shop id from how the screen was opened and from the login's entity model
 * and shop, and they may start a warehouse lookup. Searches read either a single keyword view or,
 * for industry kind 101, a code-type selector plus a text field, and scanner keys and camera scans
 * fill the same inputs. Each request reads the shared fields tmpDataFromId and type and the search
 * inputs, and mList is refilled in place so the adapter shows the result.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.mobile.codereader.CodeReader;
import com.ralsalor.mobile.codereader.OnKeyCodeReadListener;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.adapter.PointGoodsStockAdapter;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.app.manage.data.bo.LoginWareHouseBo;
import com.ralsalor.retail.app.manage.data.bo.PointGoodsStockListBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.member.activity.OrgOrShopSelectActivity;
import com.ralsalor.retail.member.data.point.GoodsGiftVo;
import com.ralsalor.retail.member.util.SearchView;
import com.ralsalor.util.StringUtils;
import com.mining.app.zxing.MipcaActivityCapture;
import com.umeng.analytics.MobclickAgent;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能：积分商品列表页
 */
@SuppressWarnings("rawtypes")
@SuppressLint("HandlerLeak")
public class PointGoodsStockListActivity extends TitleActivity implements IItemListListener, OnKeyCodeReadListener {

    /**
     * Pull-to-refresh list whose click positions run one above mList indexes, so the handlers
     * subtract one before reading mList.
     */
    private PullToRefreshListView                  mListView;
    private PointGoodsStockAdapter mGoodsAdapter;
    /**
     * Keyword sent as searchCode outside industry kind 101. It is copied from mSearchView only on
     * its right-button click or a scan, so typed text that was not confirmed is not searched.
     */
    private String                                                 mKEYWORDS  = "";
    private SearchView                                             mSearchView;
    private TextView                                               mTotalTv;
    /**
     * Backing list shared with mGoodsAdapter. It is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing the same list object.
     */
    private List<GoodsGiftVo>                                      mList      = new ArrayList<>();
    /**
     * Total shown in mTotalTv. It is set from the server result and adjusted locally after an edit
     * on the detail screen.
     */
    private Integer                                                total      = 0;
    /**
     * Id of the login's own organization or shop, fixed in findViews. Selecting a shop equal to it
     * switches the screen to type 2 and editable.
     */
    private String shopId;
    private String shopName;

    /**
     * Shop type sent as shopType and passed to the detail and batch screens. It is 2 when the
     * screen opens without the stock bundle, when the own organization is chosen, or when the 微店
     * entry is confirmed, and 1 otherwise.
     */
    private Short type                   = 1;

    private ImageView mBatch;
    private ImageView mSanCode;
    private ImageView mSanCode1;
    private TextView mSearch;
    private EditText mSearchView1;
    private ImageView                         clear_input;
    /**
     * Entries of the shop-type dialog; its confirm handler compares the choice with the first
     * entry to set type.
     */
    private final String[]                  shop                 = new String[] { "微店", "实体门店" };
    private ArrayList<String>               list                 = new ArrayList<String>();
    /**
     * Passed to the detail screen as isEdit. It becomes true on the shop branch of findViews and
     * when the own organization is selected.
     */
    private Boolean                         isEdit               = false;
    private CommonSelectTypeDialog          dialog;
    /**
     * Request code for OrgOrShopSelectActivity; its result is accepted only with result code 110.
     */
    private final static int                REQUESTSHOPCODE      = 102;
    /**
     * Shop id that is actually queried and passed on. It starts as shopId and is replaced by the
     * selection from OrgOrShopSelectActivity.
     */
    private String                          tmpDataFromId;
    private String                          tmpShopName;
    /**
     * WeChat status from the application. Values 2, 3 or 4 send openMicro 1, and with entity model
     * 1 they enable the local shop-type dialog.
     */
    private Short                           status;
    /**
     * Warehouse lookup request, kept so onDestroy can cancel it.
     */
    private AsyncHttpPost asyncHttpPost3;
    /**
     * Labels for the code-type dialog; setCodeType maps each one to a searchTypeCode value.
     */
    private final String[] InnerCodeName           = new String[] { "款号", "条形码", "店内码", "拼音码" };
    private ArrayList<String>               codelist              = new ArrayList<String>();
    private CommonSelectTypeDialog         mCommonSelectTypeDialog;
    /**
     * Default label, matching the default mCodeType innerCode, so a search made before any dialog
     * use sends innerCode.
     */
    private String mCode = "店内码";
    private TextView                        mCodesearch;
    private String  mCodeType = "innerCode";

    /**
     * Receives key events from dispatchKeyEvent and reports complete codes to onKeyCodeRead.
     */
    private CodeReader codeReader;
    private ItemEditList                               shopChoiceButton;
    /**
     * Filled by searchLoginWareHouse. It stays null if the lookup fails or returns nothing, which
     * triggers a warning when the own organization is selected.
     */
    private String wareHouseId;
    /**
     * True when the intent carries no stockbundle; findViews then starts with type 2 and the batch
     * button shown.
     */
    private Boolean fromWeidian = false;
    /**
     * True only when the shop chooser is shown for entity model 2; it gates the please-select-shop
     * toast.
     */
    private Boolean organization = false;
    /**
     * Latest stock list request. Each refresh overwrites it, so onDestroy cancels only the most
     * recent one.
     */
    private AsyncHttpPost asyncHttpPost;
    /**
     * Counts refresh attempts since the last reset. The toast appears only from the second
     * attempt, so the first refresh with no shop chosen stays silent. It is reset to 0 after each
     * handled activity result.
     */
    private int first =0;
    private ImageView help;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The code reader gets this activity both as context and as the listener that receives
        // scanned codes.
        codeReader = new CodeReader(this, this);
        setContentView(R.layout.point_goods_stock_list_layout);
        list.addAll(Arrays.asList(shop));
        codelist.addAll(Arrays.asList(InnerCodeName));
        
        // Without the stockbundle extra the screen runs in micro-store mode. With the extra, only
        // the value stock sets the stock title, and any other value keeps fromWeidian false and
        // sets no title.
        if(this.getIntent().getBundleExtra("stockbundle")!=null){
            if(this.getIntent().getBundleExtra("stockbundle").getString("stock").equals("stock")){
                fromWeidian = false;
                setTitleRes(R.string.pointgoods_stock);
            }
            
        }else{
            fromWeidian = true;
            setTitleRes(R.string.point_goods_stock);
        }
        // findViews reads fromWeidian, so the mode must be set first; addListener then installs
        // the refresh handlers and starts the first load.
        findViews();
        addListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight stock list and warehouse requests when the screen is destroyed.
        if(asyncHttpPost != null){
            asyncHttpPost.cancel();
        }
        
        if(asyncHttpPost3 != null){
            asyncHttpPost3.cancel();
        }
        
    }

    private void findViews() {
        // Status is read first so the request builder and the shop chooser can use it.
        status = ((RetailApplication)this.getApplication()).getWeChatStatus();
        showBackbtn();
        mSearchView = (SearchView) findViewById(R.id.exchange_goods_setting_swap_title);
        mSearchView.getSearchInput().setHint(R.string.bar_code);
        mSearchView.getSearchInput().setHintTextColor(getResources().getColor(R.color.hit_color));
        // Search input is limited to 50 characters.
        mSearchView.getSearchInput().setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });

        mSearchView1 = (EditText) findViewById(R.id.exchange_point_input);
        // Industry kind 101 swaps the single search view for the exchange_point_manage bar, which
        // has a code-type selector and its own text field. Every later search, scan and request
        // checks this same condition.
        if(RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 101){
            mSearchView.setVisibility(View.GONE);
            findViewById(R.id.exchange_point_manage).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.exchange_point_manage).setVisibility(View.GONE);
        }
        mSearch = (TextView) findViewById(R.id.exchange_goods_search);//查询
        mSanCode1 = (ImageView) findViewById(R.id.exchange_point_scan);//二维码1
        mListView = (PullToRefreshListView) findViewById(R.id.exchange_goods_search_result_listview);
        clear_input = (ImageView)findViewById(R.id.clear_input);
        mTotalTv = (TextView) findViewById(R.id.search_result_title);

        mBatch = (ImageView) findViewById(R.id.exchange_goods_batch);//批量
        mSanCode = (ImageView) findViewById(R.id.exchange_goods_scan_code);//二维码2
        mGoodsAdapter = new PointGoodsStockAdapter(this, mList);
        mListView.getRefreshableView().setAdapter(mGoodsAdapter);
        // Shows the initial total of 0 until the first response arrives.
        mTotalTv.setText(String.format(getResources().getString(R.string.stock_sum_info), total));
        shopChoiceButton = (ItemEditList) findViewById(R.id.shop_choice);
        shopChoiceButton.initLabel("门店", "请选择", Boolean.TRUE, this);
        
        // The shop chooser and help icon start hidden. The chooser is shown only on the
        // organization branch for entity model 2 when type is not 2.
        shopChoiceButton.setVisibility(View.GONE);
        help = (ImageView) findViewById(R.id.help);
        help.setVisibility(View.GONE);
        // type depends on fromWeidian, and the entity model check below reads it, so it must be
        // set here first.
        if(fromWeidian){
            type =2;
            mBatch.setVisibility(View.VISIBLE);
        }else{
            type =1;
        }
        // The organization branch runs when the entity model is neither 1 nor 2, or is 2 with no
        // shop logged in. Entity model 1, or 2 with a shop, takes the shop branch instead. For
        // example, model 2 with shopVo null lands here, and model 2 with a shop lands in the else
        // branch.
        if(RetailApplication.getEntityModel().intValue() != 1 && 
           (RetailApplication.getEntityModel().intValue() != 2 ||
           RetailApplication.getShopVo()==null)){
            shopId = RetailApplication.getOrganizationVo().getId();
            tmpDataFromId = shopId;
            tmpShopName = RetailApplication.getOrganizationVo().getName();
            if(RetailApplication.getEntityModel().intValue() == 2 && RetailApplication.getOrganizationVo()!=null ){
                if(type !=2){
                    organization = true;
                    shopChoiceButton.setVisibility(View.VISIBLE);
                    shopChoiceButton.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);
                }
            }
            // Looks up the login warehouse so that wareHouseId can be checked when the own
            // organization is selected.
            this.searchLoginWareHouse();
        }else{
            shopId = RetailApplication.getShopVo().getShopId();
            tmpDataFromId = shopId;
            tmpShopName = RetailApplication.getShopVo().getShopName();
            // On the shop branch the screen is editable, shows the batch button and starts a
            // refresh from the top.
            mBatch.setVisibility(View.VISIBLE);
            isEdit = true;
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mListView.setRefreshing();
        }
        mCodesearch = (TextView) findViewById(R.id.exchange_point_ordernumber);
        mCodesearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInnerCodeTypeDialog();
            }
        });
        // Shows the clear icon only while the industry 101 text field holds text.
        mSearchView1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s!=null && !s.toString().equals("")){
                    clear_input.setVisibility(View.VISIBLE);
                } else {
                    clear_input.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void addListener() {
        mSearchView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is captured only here and in the scan handlers; the refresh then
                // sends it.
                mKEYWORDS = mSearchView.getContent();
                mListView.setRefreshing();
            }
        });

        mSearchView.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Camera scan; the result comes back with request code 100.
                Intent intent = new Intent();
                intent.setClass(PointGoodsStockListActivity.this, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 100);
            }
        });

        // One listener handles the batch button, both scan icons, search and clear, telling them
        // apart by view id.
        ButtonListener listener = new ButtonListener();
        mBatch.setOnClickListener(listener);
        mSanCode.setOnClickListener(listener);
        mSanCode1.setOnClickListener(listener);//二维码1
        mSearch.setOnClickListener(listener);//查询
        clear_input.setOnClickListener(listener);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With 3 items, positions 1 to 3 open items 0 to 2, and position 4, one past the
                // last, is made unclickable.
                if (position == mList.size() + 1) {
                    view.setClickable(false);
                } else {
                    if (mList.get(position - 1) != null) {
                        Intent intent = new Intent(PointGoodsStockListActivity.this,
                                                   PointGoodsStockDetailActivity.class);
                        // Passes the queried shop id, not the login's own, so the detail screen
                        // works on the shop currently shown.
                        intent.putExtra("shopId",tmpDataFromId);
                     
                        intent.putExtra("shopType", type);
                        intent.putExtra("goodsId", mList.get(position - 1).getGoodsId());
                        intent.putExtra("name", mList.get(position - 1).getName());
                        // Industry 101 items are identified by inner code, color and size; other
                        // items by bar code.
                        if(RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 101) {
                            intent.putExtra("innercode", mList.get(position - 1).getInnerCode());
                            intent.putExtra("goodsColor", mList.get(position - 1).getGoodsColor());
                            intent.putExtra("goodsSize", mList.get(position - 1).getGoodsSize());
                        }else{
                            intent.putExtra("barCode", mList.get(position - 1).getBarCode());
                        }

                        intent.putExtra("point", mList.get(position - 1).getPoint());
                        // BigDecimal quantities are sent as ints, so intValue drops any fraction.
                        intent.putExtra("number", mList.get(position - 1).getGiftGoodsNumber()
                            .intValue());
                        intent.putExtra("sum", mList.get(position - 1).getGoodsNumber().intValue());
                        intent.putExtra("validNumber",mList.get(position - 1).getCanDistributeNumber().intValue());
                        intent.putExtra("fromWeidian", fromWeidian);
                        // The position goes out and comes back in the 1009 result, so the edited
                        // row can be updated without a reload.
                        intent.putExtra("position", position);
                        intent.putExtra("isEdit", isEdit);
                        // Result code 101 on request 1009 is handled in onActivityResult.
                        startActivityForResult(intent,1009);
                    }
                }
            }

        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both pull directions run the same shop check and the same full reload.
                first++;
                // While the shop chooser is visible and empty, no request is sent and the spinner
                // is stopped. The toast is shown only for organizations and only after the first
                // attempt.
                if(shopChoiceButton.getVisibility()!=View.GONE&&shopChoiceButton.getLblVal().getText().equals("")){
                    if(organization){
                        if(first>1){
                            ToastUtil.showLongToast(PointGoodsStockListActivity.this, getString(R.string.please_select_shop));
                        }
                    }
                    mListView.onRefreshComplete();
                    return;
                }
                // Stamps the header with the current date and time as the last update.
                String label = DateUtils.formatDateTime(PointGoodsStockListActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                getPointGoodsStockList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                first++;
                // The request has no page parameter and the response replaces mList, so pulling up
                // reloads the whole list rather than appending to it.
                if(shopChoiceButton.getLblVal().getText().equals("")&&shopChoiceButton.getVisibility()!=View.GONE){
                    if(organization){
                        if(first>1){
                            ToastUtil.showLongToast(PointGoodsStockListActivity.this, getString(R.string.please_select_shop));
                        }
                    }
                    mListView.onRefreshComplete();
                    return;
                }
                String label = DateUtils.formatDateTime(PointGoodsStockListActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                getPointGoodsStockList();
            }
        });
        // Moves the initial focus to the back button rather than to the search inputs.
        mBack.setFocusable(true);
        mBack.setFocusableInTouchMode(true);
        mBack.requestFocus();
        mBack.requestFocusFromTouch();

        // Starts the first load through the refresh listener installed above.
        mListView.setRefreshing();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the list, including on return from the scan, detail, batch and shop
        // screens. This comes on top of any refresh started in onActivityResult.
        mListView.setRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // Each handled result resets first, so the next refresh with no shop chosen
                    // does not toast.
                    first = 0;
                    Bundle bundle = data.getExtras();
                    // Scan text goes to whichever search input is in use; outside industry 101 it
                    // also becomes the keyword.
                    if(RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 101) {
                        mSearchView1.setText(bundle.getString("result"));
                    }else{
                        mSearchView.getSearchInput().setText(bundle.getString("result"));
                        mKEYWORDS = mSearchView.getContent();
                    }
                    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mListView.setRefreshing();

                }
                break;
            case REQUESTSHOPCODE:
                // OrgOrShopSelectActivity signals a selection with result code 110; any other code
                // keeps the current shop.
                if (resultCode == 110) {
                    first = 0;
                    Bundle bundle = data.getExtras();
                    tmpDataFromId = bundle.getString("organizationId");
                    tmpShopName = bundle.getString("organizationName");
                    shopChoiceButton.setData(tmpShopName, tmpShopName);
                    // Choosing the login's own organization switches to type 2, editable with
                    // batch, while any other shop is type 1 and read-only. A missing wareHouseId
                    // only produces a warning, and the refresh still runs.
                    if(tmpDataFromId!=null && tmpDataFromId.equals(shopId)){
                        type =2;
                        isEdit = true;
                        mBatch.setVisibility(View.VISIBLE);
                        if(wareHouseId==null){
                            ToastUtil.showLongToast(this, getString(R.string.no_parent_warehouse_MSG));
                        }
                        
                    }else{
                        type =1;
                        isEdit = false;
                        mBatch.setVisibility(View.GONE);
                       
                    }
                    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mListView.setRefreshing();
                }
                break;
            case 1009:
                if (resultCode == 101) {
                    first = 0;
                    if (data == null) {
                        return;
                    }
                    // This local type shadows the type field; it holds the operation name, not the
                    // shop type.
                    String type = data.getStringExtra("OPERATE_TYPE");
                    int position = data.getIntExtra("position", -1);
                    // batch reloads the whole list; edit updates one row in place.
                    if (type!=null && type.equals("batch")) {
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        mListView.setRefreshing();
                    } else if (type!=null && type.equals("edit")) {
                        String number = data.getStringExtra("number");
                        String oldNumber = data.getStringExtra("oldNumber");
                        if (mList == null || mList.size() == 0) {
                            return;
                        }
                        // Updates the row at position minus one, the same offset used when opening
                        // the detail. An empty number counts as 0.
                        mList.get(position - 1).setGiftGoodsNumber(new BigDecimal(StringUtils.isEmpty(number) ? "0" : number));
                        // Total changes by the difference only. For example, total 50 with
                        // oldNumber 5 and number 8 becomes 53, and empty values count as 0.
                        total += Integer.valueOf(StringUtils.isEmpty(number) ? "0" : number)
                            - Integer.valueOf(StringUtils.isEmpty(oldNumber) ? "0" : oldNumber);
                        mTotalTv.setText(String.format(getResources().getString(R.string.stock_sum_info), total));
                        mGoodsAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }

    }

    /**
     * Builds the search request from the current shop, type and search inputs, then replaces the
     * list with the response. It is called only from the two refresh handlers.
     */
    private void getPointGoodsStockList() {

        final RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.POINT_GOODS_STOCK_SEARCH);
        // Sends tmpDataFromId rather than shopId so the chosen shop is queried.
        parameter.setParam("shopId", tmpDataFromId);
        // Industry 101 sends the selected code type and the text field's current text. Other
        // industries send the stored keyword, which can differ from what the input shows.
        if(RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 101) {
            parameter.setParam("searchTypeCode", mCodeType);
            parameter.setParam("searchCode", (mSearchView1.getText()).toString());
        }else{
            parameter.setParam("searchCode", mKEYWORDS);
        }
        parameter.setParam("shopType", type);//查看微店
        // openMicro is 1 for WeChat status 2, 3 or 4 and 2 otherwise, including when status is
        // null.
        if(status!=null && (status == 2 || status == 3 || status == 4)){
            parameter.setParam("openMicro","1");
        }else{
            parameter.setParam("openMicro","2");
        }
        
        // Stored in asyncHttpPost, replacing any earlier request, so onDestroy cancels the latest
        // one.
        asyncHttpPost = new AsyncHttpPost(this, parameter, PointGoodsStockListBo.class, false,
            new AsyncHttpPost.RequestCallback() {

                @Override
                public void onSuccess(Object obj) {
                    PointGoodsStockListBo resultObj = (PointGoodsStockListBo) obj;
                    if (resultObj != null) {
                        List<GoodsGiftVo> temp = resultObj.getGoodsGiftList();
                        // A missing total counts as 0.
                        total = resultObj.getTotal() == null ? 0 : resultObj.getTotal().intValue();
                        // Contents are replaced, not appended. An empty or null goods list leaves
                        // the list empty while the server total is still shown.
                        mList.clear();
                        if (temp != null && temp.size() > 0) {
                            mList.addAll(temp);
                        }
                        mGoodsAdapter.notifyDataSetChanged();
                        mListView.onRefreshComplete();
                        mTotalTv.setText(String.format(getResources().getString(R.string.stock_sum_info), total));
                    }
                }

                @Override
                public void onFail(Exception ex) {
                    // A failure only stops the spinner; the old list and total stay on screen.
                    mListView.onRefreshComplete();
                }
            });
        asyncHttpPost.execute();
    }

    /**
     * Routes clicks on the batch, scan, search and clear views by view id.
     */
    private class ButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int flag = view.getId();
            if(flag == R.id.exchange_goods_batch) {
                //批量
                RetailApplication.objMap.put("POINT_GOODS", mGoodsAdapter.getData());
                // The adapter's current data sits in the shared objMap under POINT_GOODS. The
                // select screen gets only the shop id and type in its intent, and its result
                // returns through request 1009.
                Intent intent2 = new Intent(PointGoodsStockListActivity.this,
                                            PointGoodsStockSelectActivity.class);
                intent2.putExtra("shopId", tmpDataFromId);
                intent2.putExtra("shopType", type);
                startActivityForResult(intent2,1009);
            }else if (flag == R.id.exchange_goods_scan_code) {
                //二维码2
                Intent intent = new Intent();
                intent.setClass(PointGoodsStockListActivity.this, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 100);
            } else if (flag == R.id.exchange_point_scan) {
                //二维码1
                Intent intent = new Intent();
                intent.setClass(PointGoodsStockListActivity.this, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 100);
            } else if (flag == R.id.exchange_goods_search) {
                //查询
                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                // Search starts a reload from the top; in industry 101 the request reads the text
                // field directly.
                mListView.setRefreshing();
            } else if (flag == R.id.clear_input) {
                // Clearing does not reload; the list stays as it is until the next search.
                mSearchView1.setText("");
                clear_input.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back finishes the activity, but the event still goes on to the code reader and super.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            finish();
        }
        // The code reader sees every key first, and only keys it does not consume reach the normal
        // handling.
        return codeReader.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public void onKeyCodeRead(String sCode, int nCodeType, boolean isDWCode) {
        // Returns early when the single search view has no input, whatever the industry kind.
        if (mSearchView.getSearchInput() == null) {
            return;
        }
        // Only codes with isDWCode set trigger a search. The scanned text goes into the visible
        // search input, and mKEYWORDS is updated in the single search view mode.
        if(isDWCode){
            if(RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 101) {
                mSearchView1.setText(sCode);
            }else{
                mSearchView.getSearchInput().setText(sCode);
                mKEYWORDS = mSearchView.getContent();
            }
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mListView.setRefreshing();
        }
    }

    @Override
    public void onItemListClick(ItemEditList v) {
        if (v.getId() == R.id.shop_choice) {
            // 选择机构或门店
            if(status!=null&&(status == 2 || status == 3 || status == 4)){
                if(RetailApplication.getEntityModel().intValue() == 1){
                    showShopDialog();
                }else{
                    Intent intent = new Intent(this, OrgOrShopSelectActivity.class);
                    intent.putExtra("tmpDataFromId", tmpDataFromId);
                    intent.putExtra("onlyShopFlag", true);
                    startActivityForResult(intent, REQUESTSHOPCODE);
                }
            }else{
                Intent intent = new Intent(this, OrgOrShopSelectActivity.class);
                intent.putExtra("tmpDataFromId", tmpDataFromId);
                intent.putExtra("onlyShopFlag", true);
                startActivityForResult(intent, REQUESTSHOPCODE);
            }
        }
    }
    /**
     * Fetches the login warehouse id into wareHouseId; a failure or null response leaves it
     * unchanged.
     */
    private void searchLoginWareHouse(){

        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SELECT_LOGIN_WAREHOUSE);

         this.asyncHttpPost3 = new AsyncHttpPost(this, parameter, LoginWareHouseBo.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    return;
                }
                LoginWareHouseBo object = (LoginWareHouseBo) obj;
                if (object != null) {
                    wareHouseId = object.getWareHouseId();
                }
            }

            @Override
            public void onFail(Exception ex) {
            }
        });
        asyncHttpPost3.execute();
    }
    private void showShopDialog(){
       
        // The dialog is built once and reused; later opens only show it and reselect the chooser's
        // current value.
        if(dialog == null){
            if(shopChoiceButton.getCurrVal().equals("")){
                dialog = new CommonSelectTypeDialog(this, list);
                dialog.show();
            }else{
                dialog = new CommonSelectTypeDialog(this, list);
                dialog.show();
                dialog.updateType(shopChoiceButton.getCurrVal());
            }
            // 设置点击确定按钮时显示内容
            dialog.getTitle().setText(R.string.shop);
    
            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming sets the chooser label and type: the 微店 entry gives 2 and
                    // anything else gives 1. It starts no refresh, so the list changes on the next
                    // refresh.
                    shopName = dialog.getCurrentData();
                    shopChoiceButton.setData(shopName, shopName);
                    if(shopName!=null&&shopName.equals("微店")){
                        type =2;
                    }else{
                        type =1;
                    }
                    dialog.dismiss();
                }
            });
            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }else{
            dialog.show();
            dialog.updateType(shopChoiceButton.getCurrVal());
        }
    }

    private void showInnerCodeTypeDialog(){
        // Built once, then reused with the current label reselected.
        if(mCommonSelectTypeDialog == null){
            if(mCodesearch.getText().toString().equals("")){
                mCommonSelectTypeDialog = new CommonSelectTypeDialog(this, codelist);
                mCommonSelectTypeDialog.show();
            }else{
                mCommonSelectTypeDialog = new CommonSelectTypeDialog(this, codelist);
                mCommonSelectTypeDialog.show();
                mCommonSelectTypeDialog.updateType(mCodesearch.getText().toString());
            }
            // 设置点击确定按钮时显示内容
            mCommonSelectTypeDialog.getTitle().setText(R.string.keywords);

            mCommonSelectTypeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming updates the label and re-derives mCodeType, which the next search
                    // then uses.
                    mCode = mCommonSelectTypeDialog.getCurrentData();
                    mCodesearch.setText(mCode);
                    setCodeType();
                    mCommonSelectTypeDialog.dismiss();
                }
            });
            mCommonSelectTypeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCommonSelectTypeDialog.dismiss();
                }
            });
        }else{
            mCommonSelectTypeDialog.show();
            mCommonSelectTypeDialog.updateType(mCodesearch.getText().toString());
        }
        // Also runs on every open, so mCodeType matches the label showing even before any confirm.
        setCodeType();
    }

    /**
     * mCodeType follows the label shown: set when the dialog opens and again from the choice
     * confirmed in it. Labels outside the four known ones map to an empty search type.
     */
    private void setCodeType() {
        if("店内码".equals(mCodesearch.getText().toString())){
            mCodeType = "innerCode";
        }else if("条形码".equals(mCodesearch.getText().toString())){
            mCodeType = "barCode";
        } else if("款号".equals(mCodesearch.getText().toString())){
            mCodeType = "styleCode";
        } else if("拼音码".equals(mCodesearch.getText().toString())){
            mCodeType = "spell";
        } else {
            mCodeType = "";
        }
       
    }
}
