/*
 * Lets a user find goods for one shop: it shows the shop's goods count, searches by typed text,
 * camera scan or a hardware code reader, and browses by category from a right-side drawer. Every
 * lookup is an AsyncHttpPost whose callback picks the next screen: an add screen when nothing
 * matches, a list when several match, or an edit screen after a detail fetch when exactly one
 * matches. currentShop is shared by all requests. It is replaced when another shop is picked or a
 * new intent arrives, and the count is then reloaded. isTakeStock is refreshed by the count and
 * text searches and decides whether adding goods is blocked with an error dialog.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.mobile.codereader.CodeReader;
import com.ralsalor.mobile.codereader.OnKeyCodeReadListener;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.activity.shopchain.SearchResultTreeActivity;
import com.ralsalor.retail.app.manage.adapter.GoodsSortListForMenuAdapter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.AllShopVo;
import com.ralsalor.retail.app.manage.data.OrganizationVo;
import com.ralsalor.retail.member.data.ShopVo;
import com.ralsalor.retail.app.manage.data.bo.GoodsSearchBo;
import com.ralsalor.retail.app.manage.data.bo.GoodsVoBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.util.CheckUtils;
import com.mining.app.zxing.MipcaActivityCapture;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;

import net.simonvt.menudrawer.MenuDrawer;

/**
 * Acts as its own click, category-row and code-reader listener, so every button, drawer row and
 * completed hardware read is routed through the methods below.
 */
public class GoodsSearchActivity extends GoodsManagerBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,OnKeyCodeReadListener {

    /**
     * Request code for the shop picker; onActivityResult tests the literal 2 together with result
     * code 100 rather than this name.
     */
    private static final int SELECTSHOPRECODE = 2;
    /**
     * Shows the goods count; the numtextRl click compares this label's text with 0 before listing
     * all goods.
     */
    private TextView        goodsNum;
    private ImageButton     clear, help;
    /**
     * Search status from the latest text or scan search that returned goods; findIdByGoods
     * forwards it when it opens the add screen.
     */
    private int             searchStatus;
    private EditText        searchCode;
    /**
     * A null value from the server is stored as 0; the add paths also check 2 and 3, and each of
     * those values shows its own message.
     */
    private int             isTakeStock;                   // 0:可新增,1:盘点过程中禁止新增
    /**
     * Null until the first category load. After a load, index 0 is always the prepended entry with
     * a null id, so drawer row positions map directly onto this list.
     */
    private ArrayList<CategoryVo> categorys;
    private MenuDrawer      mMenu;
    private ListView        sortList;
    private static final int SORT_REQUSTCODE = 1002;
    /**
     * Each field holds the latest request of one kind (count, categories, text search, category
     * search, detail) so onStop can cancel it.
     */
    private AsyncHttpPost   asyncHttpPost1, asyncHttpPost2, asyncHttpPost3, asyncHttpPost4, asyncHttpPost5;
    /**
     * Shop whose goods are counted and searched; a shop type of 2 makes the search requests send
     * isShopFlag true.
     */
    private AllShopVo       currentShop;
    /**
     * Receives key events from dispatchKeyEvent and reports assembled codes to onKeyCodeRead.
     */
    private CodeReader      codeReader;
    private TextView shopTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeReader = new CodeReader(this,this);
        codeReader.setDebugMode(false);
        // The drawer opens from the right and holds the category menu. The title layout becomes
        // the content view, and the search layout is inflated into its body frame below.
        mMenu = net.simonvt.menudrawer.MenuDrawer.attach( this,
                net.simonvt.menudrawer.Position.RIGHT );
        mMenu.setContentView( R.layout.goods_manager_title_layout );
        mMenu.setMenuView( R.layout.activity_goods_sort_menu );
        // Without the category-management permission, the entry that opens GoodsSortListActivity
        // is hidden, although its click listener is still set.
        if( !CommonUtils.getPermission( "ACTION_CATEGORY_MANAGE" )) {
            mMenu.findViewById( R.id.fenlei ).setVisibility( View.GONE );
        }
        mMenu.findViewById( R.id.fenlei ).setOnClickListener( this );
        sortList = (ListView)mMenu.findViewById( com.ralsalor.retail.member.R.id.goods_sort_list );
        addFooter( sortList, true );
        FrameLayout fl = (FrameLayout)mMenu.findViewById( R.id.body );
        fl.requestFocus();
        // -1 means no custom background, so the layout's own background stays.
        if( RetailApplication.mBgId != -1 ) {
            fl.setBackgroundResource( RetailApplication.mBgId );
        }
        getLayoutInflater().inflate( R.layout.activity_goods_search, fl ,true);
        shopTextView = (TextView) findViewById( R.id.shop_name );
        // Entity model 1, or model 2 with a ShopVo set, pins the screen to that one shop. The
        // picker row is hidden and the shop type is forced to 2, so searches send isShopFlag true.
        // All other cases start from the organization.
        if( RetailApplication.getEntityModel().intValue() == 1 || (RetailApplication.getEntityModel().intValue() == 2 && RetailApplication.getShopVo() != null) ) {
            ShopVo shopVo = RetailApplication.getShopVo();
            findViewById(R.id.shop).setVisibility(View.GONE);
            currentShop = shopVo.toAllShopVo();
            currentShop.setShopType( (short)2 );
            shopTextView.setCompoundDrawables( null, null, null, null );
            shopTextView.setText( shopVo.getShopName() );
            shopTextView.setTextColor(getResources().getColor(R.color.not_necessary));
        } else {
            OrganizationVo organizationVo = RetailApplication.getOrganizationVo();
            currentShop = organizationVo.toAllShopVo();
            findViewById(R.id.shop).setVisibility(View.VISIBLE);
            // Only an organization of type 0 lets the user tap the name to pick another shop.
            // Other types show the name greyed, with its compound drawables removed and no click
            // listener.
            if( currentShop.getShopType() == 0 ) {
                shopTextView.setOnClickListener( this );
            } else {
                shopTextView.setCompoundDrawables( null, null, null, null );
                shopTextView.setTextColor(getResources().getColor(R.color.not_necessary));
            }
            String shopName = organizationVo.getName();
            shopTextView.setText( shopName != null ? shopName : "" );
        }
        findViewById( R.id.title_left ).setOnClickListener( this );
        findViewById( R.id.title_right ).setOnClickListener( this );
        ((TextView) findViewById( R.id.title_text )).setText( getString( R.string.goods ) );
        help = (ImageButton) findViewById( R.id.help );
        help.setOnClickListener( this );
        // Help shows only for industry kind 102 in entity model 1; the null check guards the
        // unboxing of getIndustryKind.
        if( RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind().intValue() == 102 && RetailApplication.getEntityModel().intValue() == 1) {
            help.setVisibility( View.VISIBLE );
        } else {
            help.setVisibility( View.GONE );
        }
        findViewById( com.ralsalor.http.R.id.add ).setOnClickListener( this );
        findViewById( R.id.search ).setOnClickListener( this );
        findViewById( R.id.scan ).setOnClickListener( this );
        findViewById( R.id.scanButton ).setOnClickListener( this );
        goodsNum = (TextView) findViewById( R.id.num );
        findViewById( R.id.export ).setOnClickListener( this );
        findViewById( R.id.numtextRl ).setOnClickListener( this );
        setBack();
        setRightBtn( R.drawable.ico_cate, getString( R.string.CATEGORY_TEXT ) );
        // The count request reads currentShop, so it has to run after the branch above has set it.
        getGoodsNum();
        searchCode = (EditText) findViewById( R.id.code );
        setSearchClear( searchCode );
        clear = (ImageButton) findViewById( R.id.clear );
        clear.setOnClickListener( this );
        // Focus goes to mLeft last, so the search field does not hold focus when the screen opens.
        mLeft.setFocusable(true);
        mLeft.setFocusableInTouchMode(true);
        mLeft.requestFocus();
        mLeft.requestFocusFromTouch();
    }

    /**
     * Reloads the count whenever the activity resumes, including after returning from any screen
     * started here.
     */
    protected void onResume() {
        super.onResume();
        getGoodsNum();
    }

    /**
     * Posts the shop id to the count URL. On success it updates isTakeStock and the count label; a
     * failure leaves both as they were.
     */
    private void getGoodsNum() {
        RequestParameter requestParameter = new RequestParameter( true );
        requestParameter.setUrl( Constants.GOODS_COUNT_URL );
        requestParameter.setParam( "shopId", currentShop.getShopId() );
        asyncHttpPost1 = new AsyncHttpPost( this, requestParameter, GoodsSearchBo.class, false, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                GoodsSearchBo gsb = (GoodsSearchBo) result;
                // A missing flag counts as 0, which lets the add button open the add screen.
                isTakeStock = gsb.getIsTakeStock() != null ? gsb.getIsTakeStock() : 0;
                String num = String.valueOf( gsb.getGoodsCount() );
                goodsNum.setText( num );
            }

            @Override
            public void onFail(Exception e) {
            }
        } );
        asyncHttpPost1.execute();
    }

    /**
     * Fetches categories with hasNoCategory true. On success it rebuilds the drawer list and
     * toggles the drawer, so the first press on the category button both loads the list and opens
     * the drawer.
     */
    private void getCategoryList() {
        RequestParameter requestParameter = new RequestParameter( true );
        requestParameter.setUrl( com.ralsalor.retail.member.global.Constants.LAST_CATEGORY_LIST_URL );
        requestParameter.setParam( "hasNoCategory", true );
        asyncHttpPost2 = new AsyncHttpPost( GoodsSearchActivity.this, requestParameter, CategoryBo.class, false, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                CategoryBo categoryBo = (CategoryBo) result;
                categorys = categoryBo.getCategoryList();

                if( categorys == null ) {
                    categorys = new ArrayList<CategoryVo>();
                }

                // Prepends a catch-all entry with a null id at index 0, and onItemClick passes
                // that null id through to its request. Because of this entry the list is never
                // empty after a load, so later title-right presses only toggle.
                CategoryVo c = new CategoryVo();
                c.setCategoryId( null );
                c.setName( "全部" );
                categorys.add( 0, c );
                sortList.setAdapter( new GoodsSortListForMenuAdapter( GoodsSearchActivity.this, categorys ) );
                sortList.setOnItemClickListener( GoodsSearchActivity.this );
                // Also runs when onActivityResult reloads after the sort screen; there it toggles
                // the drawer from whatever state it is in.
                mMenu.toggleMenu();

            }

            @Override
            public void onFail(Exception e) {
            }
        } );
        asyncHttpPost2.execute();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Adding first needs the ACTION_GOODS_ADD permission. Then isTakeStock 1, 2 or 3 each
        // shows its own error, and 0 or any other value opens a blank add screen with searchStatus
        // 2.
        case com.ralsalor.http.R.id.add:
            if (!CommonUtils.getPermission( "ACTION_GOODS_ADD" )) {
                new ErrDialog( GoodsSearchActivity.this, getString( com.ralsalor.retail.member.R.string.MC_MSG_000005 ) ).show();
                return;
            }
            if( isTakeStock == 1 ) {
                new ErrDialog( GoodsSearchActivity.this, getString( R.string.add_goods_during_checking_stock) ).show();
            } else if ( isTakeStock == 2 ){
                new ErrDialog( GoodsSearchActivity.this, getString( R.string.add_goods_during_depot_checking_stock) ).show();
            } else if( isTakeStock == 3 ) {
                new ErrDialog( GoodsSearchActivity.this, getString( R.string.add_goods_during_shop_checking_stock) ).show();
            } else {
                startActivity( new Intent( GoodsSearchActivity.this, GoodsDetailAddActivity.class ).putExtra("shop",currentShop )
                        .putExtra( "searchStatus", 2 ).putExtra( "mode", "add" ) );
            }
            break;
        case R.id.clear:
            searchCode.setText( getString(R.string.EMPTY_STRING) );
            break;
        // Both scan buttons open the same capture screen with different request codes.
        // onActivityResult handles both in its last branch by reading the deviceCode extra.
        case R.id.scan:
            startActivityForResult( new Intent( GoodsSearchActivity.this,MipcaActivityCapture.class ), 10087 );
            break;
        case R.id.scanButton:
            startActivityForResult( new Intent( GoodsSearchActivity.this,MipcaActivityCapture.class ), 10088 );
            break;
        case R.id.export:
            Intent exportIntent = new Intent(GoodsSearchActivity.this, GoodsListExportActivity.class);
            exportIntent.putExtra("shopId", currentShop.getShopId());
            startActivity(exportIntent);
            break;
        // Searches with the trimmed typed text as searchCode.
        case R.id.search:
            search(true);
            break;
        case R.id.fenlei:
            startActivityForResult(new Intent(GoodsSearchActivity.this, GoodsSortListActivity.class), SORT_REQUSTCODE);
            break;
        case R.id.title_left:
            finish();
            break;
        // Loads the categories only while none are held; after that the button just toggles the
        // drawer.
        case R.id.title_right:
            if( categorys != null && categorys.size() != 0 ) {
                mMenu.toggleMenu();
            } else {
                getCategoryList();
            }
            break;
        // Lists all goods by searching with an empty code, unless the count label reads exactly 0.
        // Before the first count arrives the label holds its layout text, so the search still
        // runs.
        case R.id.numtextRl:
            if(goodsNum != null && "0".equals(goodsNum.getText().toString())){
                ErrDialog errorDialog = new ErrDialog(GoodsSearchActivity.this, "未查找到商品");
                errorDialog.show();
                return;
            }
            search(false);
            break;
        // The listener is set only for organizations of type 0 in onCreate; the picker result
        // comes back through SELECTSHOPRECODE with result code 100.
        case R.id.shop_name:
            Intent shopIntent = new Intent( this, SearchResultTreeActivity.class );
            shopIntent.putExtra( "tmpDataFromId", currentShop.getShopId() );
            shopIntent.putExtra( "depFlag", false );
            shopIntent.putExtra( "shopFlag", true );
            shopIntent.putExtra( "mode", 1 );
            shopIntent.putExtra( "class",getClassName() );
            startActivityForResult( shopIntent, SELECTSHOPRECODE );
            break;
        case R.id.help:
            Intent helpIntent = new Intent(GoodsSearchActivity.this, HelpViewActivity.class);
            helpIntent.putExtra( "helpTitle", getString( R.string.goods_inf_manager ) );
            helpIntent.putExtra( "helpModule", getString( R.string.Goods_manager ) );
            startActivity( helpIntent );
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 100 from request 2 is a shop pick. currentShop is rebuilt from the returned id,
        // name and type (0 when absent), and the count is reloaded for the new shop.
        if (resultCode == 100 && requestCode == 2){
            String organizationId = data.getStringExtra("organizationId");
            String organizationName = data.getStringExtra("organizationName");
            Short shopType = data.getShortExtra("type", (short)0);
            currentShop = new AllShopVo();
            currentShop.setShopId(organizationId);
            currentShop.setShopName(organizationName);
            currentShop.setShopType(shopType);
            shopTextView.setText(organizationName == null ? "" : organizationName);
            getGoodsNum();
        } else if( requestCode == SORT_REQUSTCODE) {
            getCategoryList();
        } else {
            // Any other request, including both scan codes, counts as a scan when it returns
            // RESULT_OK. The deviceCode extra is shown trimmed and searched as a barcode, but the
            // search sends the untrimmed value.
            if(resultCode == Activity.RESULT_OK){
                String barCode = data.getStringExtra("deviceCode");
                searchCode.setText(barCode.trim());
                search(barCode,true);
            }
        }
    }
    /**
     * Takes the same organization id, name and type extras as a shop-picker result, applies them
     * the same way and reloads the count.
     */
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        String organizationId = intent.getStringExtra("organizationId");
        String organizationName = intent.getStringExtra("organizationName");
        Short shopType = intent.getShortExtra("type", (short)0);
        currentShop = new AllShopVo();
        currentShop.setShopId(organizationId);
        currentShop.setShopName(organizationName);
        currentShop.setShopType(shopType);
        shopTextView.setText(organizationName == null ? "" : organizationName);
        getGoodsNum();
    };

    @Override
    protected void onStop() {
        // Cancels each held request that has been created; fields that were never set stay null
        // and are skipped.
        super.onStop();
        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
        if (asyncHttpPost2 != null) {
            asyncHttpPost2.cancel();
        }
        if (asyncHttpPost3 != null) {
            asyncHttpPost3.cancel();
        }
        if (asyncHttpPost4 != null) {
            asyncHttpPost4.cancel();
        }
        if (asyncHttpPost5 != null) {
            asyncHttpPost5.cancel();
        }
    }

    /**
     * true searches the trimmed text field. false sends an empty code, and an empty result for
     * that code shows a toast instead of offering to add.
     */
    private void search(Boolean search) {
        String code = "";
        if (search) {
            code = searchCode.getText().toString().trim();
        }
        search( code,false );
    }

    /**
     * Searches with searchType 1, sending code as barCode for scans or as searchCode otherwise.
     * The callback branches on the result: no goods, a searchStatus other than 1, several goods,
     * or exactly one.
     */
    private void search( final String code, final boolean isScan ) {
        RequestParameter requestParameter = new RequestParameter( true );
        requestParameter.setParam( "shopId", currentShop.getShopId() );
        requestParameter.setParam( "searchType", 1 );
        if( isScan ) {
            requestParameter.setParam( "barCode", code );
        } else {
            requestParameter.setParam( "searchCode", code );
        }
        // isShopFlag is true only for shop type 2.
        requestParameter.setParam("isShopFlag", currentShop.getShopType() == 2 );
        requestParameter.setUrl( Constants.GOODS_LIST_URL );
        asyncHttpPost3 = new AsyncHttpPost(this, requestParameter, GoodsSearchBo.class,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        final GoodsSearchBo goodsSearchBo = (GoodsSearchBo) result;
                        final ArrayList<GoodsVo> goods = goodsSearchBo.getGoodsVoList();
                        // Updated before branching, so the add checks below use this response's
                        // flag.
                        isTakeStock = goodsSearchBo.getIsTakeStock() != null ? goodsSearchBo.getIsTakeStock() : 0;
                        if (goods == null || goods.size() == 0) {
                            // An empty code with no goods only shows a toast; a non-empty code
                            // asks whether to add a new item.
                            if (code.length() != 0) {
                                DialogUtils.showOpInfo(GoodsSearchActivity.this,
                                        getString(R.string.INF_NO_GOODS), getString(R.string.confirm),
                                        getString(R.string.cancel), new IDialogConfirmCallBack() {

                                    @Override
                                    public void dialogCallBack(
                                            String state, Object... args) {
                                        GoodsVo goods = new GoodsVo();
                                        // A scanned code, or typed text that
                                        // CheckUtils.isOnlyNumber accepts, is prefilled as the new
                                        // item's barcode; other text is not carried over.
                                        if(isScan || CheckUtils.isOnlyNumber(code))
                                            goods.setBarCode(code);
                                        if( isTakeStock == 1 ) {
                                            new ErrDialog( GoodsSearchActivity.this, getString( R.string.add_goods_during_checking_stock) ).show();
                                        } else if ( isTakeStock == 2 ){
                                            new ErrDialog( GoodsSearchActivity.this, getString( R.string.add_goods_during_depot_checking_stock) ).show();
                                        } else if( isTakeStock == 3 ) {
                                            new ErrDialog( GoodsSearchActivity.this, getString( R.string.add_goods_during_shop_checking_stock) ).show();
                                        } else {
                                            startActivity(new Intent(GoodsSearchActivity.this, GoodsDetailAddActivity.class)
                                                    .putExtra("goods", goods)
                                                    .putExtra("shop", currentShop)
                                                    .putExtra("mode", "add")
                                                    .putExtra("scan", isScan));
                                        }
                                    }
                                });
                            } else{
                                ToastUtil.showShortToast(GoodsSearchActivity.this, getString(R.string.NO_GOODS_SCAN));
                            }
                        } else {
                            // A status other than 1 asks the same add question even though goods
                            // came back. With several results, a blank item is passed (with a
                            // barcode only for scans). With one result, that item is passed with
                            // the status and scan set to true. On this path only isTakeStock 1
                            // blocks adding.
                            final int searchStatus = goodsSearchBo.getSearchStatus();
                            if (searchStatus != 1) {
                                DialogUtils.showOpInfo(GoodsSearchActivity.this,
                                        getString( R.string.INF_NO_GOODS ),
                                        getString( R.string.confirm ),
                                        getString( R.string.cancel ),
                                        new IDialogConfirmCallBack() {
                                    @Override
                                    public void dialogCallBack( String state, Object... args ) {
                                        // The status is stored only when the dialog calls back,
                                        // not when the response arrives.
                                        GoodsSearchActivity.this.searchStatus = searchStatus;
                                        if( goods.size() > 1 ) {
                                            GoodsVo goods = new GoodsVo();
                                            if (isScan)
                                                goods.setBarCode(code);
                                            if( isTakeStock == 1 ) {
                                                new ErrDialog( GoodsSearchActivity.this, getString( R.string.add_goods_during_checking_stock) ).show();
                                            } else {
                                                startActivity(new Intent(GoodsSearchActivity.this, GoodsDetailAddActivity.class)
                                                        .putExtra("goods", goods)
                                                        .putExtra("shop", currentShop)
                                                        .putExtra("mode", "add")
                                                        .putExtra("scan", isScan));
                                            }
                                        } else {
                                            if( isTakeStock == 1 ) {
                                                new ErrDialog( GoodsSearchActivity.this, getString( R.string.add_goods_during_checking_stock) ).show();
                                            } else {
                                                startActivity(new Intent(GoodsSearchActivity.this, GoodsDetailAddActivity.class)
                                                        .putExtra("goods", goods.get(0))
                                                        .putExtra("shop", currentShop)
                                                        .putExtra("searchStatus",searchStatus )
                                                        .putExtra("mode", "add")
                                                        .putExtra("scan", true));
                                            }
                                        }
                                    }
                                });
                            } else if (goods.size() > 1) {
                                GoodsSearchActivity.this.searchStatus = searchStatus;
                                String stringType = "searchCode";
                                if( isScan ) {
                                    stringType = "barCode";
                                }
                                startActivity(new Intent(GoodsSearchActivity.this, GoodsListWithImageActivity.class)
                                        .putExtra("goods", goods)
                                        .putExtra("searchStatus", searchStatus)
                                        .putExtra("shop", currentShop)
                                        .putExtra("mode", "edit")
                                        .putExtra(stringType, code)
                                        .putExtra("createTime", goodsSearchBo.getCreateTime())
                                        .putExtra( "IS_TAKE_STOCK",isTakeStock ));
                            } else {
                                // Exactly one match with status 1 fetches its full detail, which
                                // then opens the edit screen.
                                GoodsSearchActivity.this.searchStatus = searchStatus;
                                findIdByGoods(goods.get(0).getGoodsId(), false);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtil.showShortToast(GoodsSearchActivity.this, "当前网络不稳定，请稍后再试!");
                        e.printStackTrace();
                    }
                }
        );
        asyncHttpPost3.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.GOODS_LIST_URL);
        requestParameter.setParam("shopId", currentShop.getShopId());
        requestParameter.setParam("searchType", 2);
        requestParameter.setParam("currentPage", 1);
        requestParameter.setParam( "isShopFlag", currentShop.getShopType() == 2 );
        // The id noCategory is sent as categoryId 0, while categoryFlg always carries the raw id,
        // so the request holds both forms.
        if( !"noCategory".equals( categorys.get( position ).getCategoryId() ) ) {
            requestParameter.setParam("categoryId", categorys.get( position ).getCategoryId());
        } else {
            requestParameter.setParam("categoryId", "0");
        }
        requestParameter.setParam("categoryFlg", categorys.get(position).getCategoryId());
        asyncHttpPost4 = new AsyncHttpPost(GoodsSearchActivity.this, requestParameter, GoodsSearchBo.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                GoodsSearchBo goodsSearchBo = (GoodsSearchBo) result;
                ArrayList<GoodsVo> goods = goodsSearchBo.getGoodsVoList();
                // Matches open the image list with the category id, search status and take-stock
                // flag. An empty or missing list shows a toast; failures are only logged.
                if (goods != null && goods.size() != 0) {
                    GoodsSearchActivity.this.startActivity(new Intent(GoodsSearchActivity.this, GoodsListWithImageActivity.class)
                            .putExtra("goods", goods)
                            .putExtra("createTime", goodsSearchBo.getCreateTime())
                            .putExtra("searchStatus", goodsSearchBo.getSearchStatus())
                            .putExtra("categoryId", categorys.get(position).getCategoryId())
                            .putExtra("shop", currentShop )
                            .putExtra("IS_TAKE_STOCK",isTakeStock));
                } else {
                    ToastUtil.showShortToast(GoodsSearchActivity.this, getString(R.string.no_goods));
                }
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
            }
        });
        asyncHttpPost4.execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mMenu.getDrawerState() == 8 || mMenu.getDrawerState() == 4) {// 菜单是打开
                mMenu.closeMenu();
                return true;
            } else {
                finish();
                return super.onKeyDown(keyCode, event);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            searchCode.requestFocus();
        }
        return false;
    }
    /**
     * Fetches one item's detail. With isHead false, the shop id is sent and the result opens the
     * edit screen. With isHead true, no shop id is sent and the result opens the add screen with
     * the stored searchStatus, unless isTakeStock blocks it. A null result or a failure does
     * nothing.
     */
    private void findIdByGoods(final String goodsId, final boolean isHead) {
        RequestParameter requestParameter = new RequestParameter(true);
        if (!isHead) {
            requestParameter.setParam("shopId", currentShop.getShopId());
        }
        requestParameter.setParam("goodsId", goodsId);
        requestParameter.setUrl(Constants.GOODS_DETAIL_URL);

        asyncHttpPost5 = new AsyncHttpPost(this, requestParameter, GoodsVoBo.class, false,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        GoodsVoBo goodsVoBo = (GoodsVoBo) result;
                        if(goodsVoBo==null){
                            return;
                        }

                        if (isHead) {
                            if( isTakeStock == 1 ) {
                                new ErrDialog( GoodsSearchActivity.this, getString( R.string.add_goods_during_checking_stock) ).show();
                            } else if ( isTakeStock == 2 ){
                                new ErrDialog( GoodsSearchActivity.this, getString( R.string.add_goods_during_depot_checking_stock) ).show();
                            } else if( isTakeStock == 3 ) {
                                new ErrDialog( GoodsSearchActivity.this, getString( R.string.add_goods_during_shop_checking_stock) ).show();
                            } else {
                                startActivity(new Intent(GoodsSearchActivity.this, GoodsDetailAddActivity.class)
                                        .putExtra("goods", goodsVoBo.getGoods())
                                        .putExtra("shop", currentShop)
                                        .putExtra("searchStatus", searchStatus)
                                        .putExtra("mode", "add").putExtra("scan", isHead));
                            }
                        } else {
                            startActivity(new Intent(GoodsSearchActivity.this, GoodsDetailEditActivity.class)
                                    .putExtra("goods", goodsVoBo.getGoods())
                                    .putExtra("shop", currentShop)
                                    .putExtra("mode", "edit"));
                        }
                    }
                    @Override
                    public void onFail(Exception error) {
                    }
                });

        asyncHttpPost5.execute();


    }

	@Override
	public void onKeyCodeRead(String barCode, int barCodeType, boolean complete) {
		// Ignores reads that arrive before onCreate assigns searchCode, since the reader is
		// created earlier.
		if (searchCode == null)
			return;
		// Only a complete read triggers a barcode search, and the reader's cache is cleared so the
		// next code starts fresh. The search sends the untrimmed code.
		if (complete) {
			searchCode.setText(barCode.trim());
			codeReader.clearCache();
			search(barCode,true);
		}
	}

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled here on key down, before onKeyDown runs. With the drawer open it
        // closes the drawer and consumes the event. Otherwise it finishes the activity and does
        // not consume the event, so onKeyDown can still see the same Back press.
        if( event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN )
        {
            if( mMenu.getDrawerState() == 8 || mMenu.getDrawerState() == 4 ) {// 菜单是打开
                mMenu.closeMenu();
                return true;
            } else {
                finish();
            }
        }
		// The code reader sees every key first. When it consumes a key, the normal dispatch is
		// skipped, so views and onKeyDown never receive it.
		return codeReader.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }
}
