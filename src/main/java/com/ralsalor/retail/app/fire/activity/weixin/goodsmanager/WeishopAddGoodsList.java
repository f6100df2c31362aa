/*
 * Shows the store's goods in a pull-to-refresh list so the user can pick some and add them, in one
 * batch request, to the shop held in mShopId. GoodsList posts the current search type, search
 * text, category, barcode and createTime cursor. It then either replaces mdataList (after a
 * pull-down or a new search, flagged by isPullDown) or appends the next page. Two adapters share
 * mdataList: mAdapter draws browse rows with thumbnails and opens the detail screen on tap, while
 * mMyAdapter draws checkable rows once batch mode sets single to 1. The confirm button in the edit
 * title collects the selected IDs and calls addGoodsone only when every selected item has
 * upDownStatus 1. findview must run before addListener, because addListener hooks the button of
 * the dialog that findview creates.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshBase.OnRefreshListener2;
import com.ralsalor.retail.app.fire.result.GoodsVoNew;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.SearchCommon;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.BatchDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost.RequestCallback;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.mining.app.zxing.MipcaActivityCapture;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 选择商品列表
 */
public class WeishopAddGoodsList extends WeishopGoodsListActivity {
    /**
     * Adapter for browse rows; it and Myadapter wrap the same mdataList, so every change to that
     * list needs notifyDataSetChanged on the adapter currently attached to the list view.
     */
    private mAdapter mAdapter;
    private mMyAdapter Myadapter;
    private AsyncHttpPost asyncHttpPost;

    // 微店列表的全部数据
    protected List<GoodsVoNew> mdataList = new ArrayList<GoodsVoNew>();

    private List<CategoryVo> mcategoryList = new ArrayList<CategoryVo>();
    /**
     * Rebuilt from the selected items on each confirm tap and sent by addGoodsone as a JSON array.
     */
    private List<String> goodsIdList = new ArrayList<String>();

    // 菜单
    private MenuAdapter MenuAdapter;

    /**
     * Data index of the last tapped browse row; list positions here are one ahead of mdataList
     * indices, so one is subtracted from the tapped position.
     */
    private int newposition;

    private ComfirmDialog mComfirmDialog;
    /**
     * Recomputed on each confirm tap: it starts true and turns false as soon as any selected item
     * has a null upDownStatus or a status other than 1.
     */
    private boolean isUpdown;
    /**
     * Comes first from the intent extra, and initData forces it to true when a distribution shop
     * id and bind flag are both set; it is forwarded to the detail screen.
     */
    private boolean distribution;
    /**
     * Built once, as the MD5 of mShopId plus the current millis, then reused by every later batch
     * save from this screen, including a retry after a failed request.
     */
    private String token;
    /**
     * Shop that receives the batch save and, in distribution mode, is passed to the detail screen;
     * GoodsList works out its own shopId separately and does not read this field.
     */
    private String mShopId;

    /**
     * Starts at 0, which is neither value, so until batch mode is entered an item tap takes the
     * detail-screen branch.
     */
    private int single;// single为1代表批量选择模式,2代表其他
    // SearchType(商品搜索条件) 1:料号或条形码搜索 2:分类搜索
    private Integer mSearchType;
    /**
     * Set from the category menu. GoodsList translates the values "001" and "noCategory" before
     * sending them, and sends any other value unchanged.
     */
    private String mCategoryId;
    // 微店商品列表上一页的最后一条数据的日期
    private Long mCreateTime;

    /**
     * Barcode for the next request only, taken from the intent or a scan; it is cleared after a
     * successful response so later pages do not repeat it.
     */
    private String mBarCode;
    protected int mState;

    /**
     * When true, the next successful response replaces mdataList instead of appending to it; it is
     * cleared after that single replace. It starts true, so the first load replaces.
     */
    private boolean isPullDown = true;

    /**
     * Set when a scan result arrives; while it is true, a response with search status 2 or 3
     * empties the list.
     */
    private boolean isScan = false;

    private List<String> validTypeList;

    /**
     * Reads the intent extras, collapses the add button, attaches the category menu adapter to the
     * still-empty mcategoryList and builds the confirm dialog that addListener later hooks.
     */
    public void findview() {
        super.findview();
        Intent intent = getIntent();
        distribution = intent.getBooleanExtra("distribution", false);
        mBarCode = intent.getStringExtra("searchText");
        mWeishop_add = (ImageButton) mMenu.findViewById(R.id.weishop_add);

        // A width of zero keeps the add button in the menu layout but takes up no space.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mWeishop_add.getLayoutParams();
        params.width = 0;
        mWeishop_add.setLayoutParams(params);
        // The menu adapter shares mcategoryList, which stays empty until sortManager fills it.
        MenuAdapter = new MenuAdapter(this, mcategoryList, R.layout.attr_lib_classify_item);
        mMenuList.setAdapter(MenuAdapter);
        mComfirmDialog = new ComfirmDialog(WeishopAddGoodsList.this,
                "在商品详情中设为已下架的商品不能在微店中销售", "我知道了");
        mComfirmDialog.show();
        mComfirmDialog.dismiss();
        weishop_push_away.setVisibility(View.GONE);

    }

    protected void initTitleBar() {
    }

    /**
     * Picks mShopId by priority: the distribution shop when both its id and the bind flag are set;
     * otherwise the organization id when an organization exists and the companion id is null or
     * -1; otherwise the shop's id if a shop exists. If none of these apply, mShopId stays null.
     */
    public void initData() {

        if (RetailApplication.getMBistributionShopId() != null
                && RetailApplication.getMShopBindFlg() != null) {
            distribution = true;
            mShopId = RetailApplication.getMBistributionShopId();
        } else {
            if (RetailApplication.getOrganizationVo() != null
                    && (RetailApplication.getMCompanionId() == null || RetailApplication
                            .getMCompanionId() == -1)) {
                mShopId = RetailApplication.getOrganizationVo().getId();

            } else {
                if (RetailApplication.getShopVo() != null) {
                    mShopId = RetailApplication.getShopVo().getShopId();
                }

            }
        }

        validTypeList = new ArrayList<String>();
        validTypeList.add("1");
        validTypeList.add("2");
        validTypeList.add("3");
        validTypeList.add("4");
        validTypeList.add("6");

        setTitleBar();
        mSearchType = 1;
        // The first fetch is issued before the adapters below are built; its callback arrives
        // asynchronously, and the append path checks both adapters for null.
        GoodsList();
        mAdapter = new mAdapter(this, mdataList, R.layout.weishop_goodsmansger_listview_item);
        Myadapter = new mMyAdapter(this, mdataList, R.layout.weishop_batch_add_list_item);
        mWeishop_goodsmansger_listview.setAdapter(mAdapter);
        batchDialog = new BatchDialog(this);

        centerTitle.setText("选择商品");
        rightTitle.setText("分类");
        rightTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attr_classify_btn_icon, 0, 0,
                0);
        leftTitle.setText("返回");
        // Replaces the back listener that setTitleBar just installed, so this back tap reports
        // RESULT_OK; any later setTitleBar call reinstalls the plain finish.
        leftTitle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Consumes the hardware back key and finishes with RESULT_OK; every other key goes to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setTitleBar() {
        mMenu.setTouchMode(1);
        centerTitle.setText("选择商品");
        leftTitle.setText("返回");
        leftTitle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightTitle.setText("分类");
        leftTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back_return, 0, 0, 0);
        rightTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attr_classify_btn_icon, 0, 0,
                0);
        rightTitle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty category list means sortManager has not succeeded yet; on success it
                // fills the list and toggles the menu itself, so no toggle happens here.
                if (mcategoryList.size() == 0) {
                    sortManager();
                } else {
                    mMenu.toggleMenu();
                }
            }
        });

    }

    /**
     * Edit-mode title, used once something is selected: the left button cancels batch mode and the
     * right button confirms the selection.
     */
    private void setTitleBarEdit() {
        centerTitle.setText("选择商品");
        leftTitle.setText("取消");
        leftTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancle_xx, 0, 0, 0);
        leftTitle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Cancel restores the browse buttons and adapter, clears every selection and sets
                // single to 2, so later taps open the detail screen again.
                mWeishop_batch_btn.setVisibility(View.VISIBLE);
                mWeishop_scanning.setVisibility(View.VISIBLE);
                mWeishop_choose_none.setVisibility(View.GONE);
                mWeishop_unselecter.setVisibility(View.GONE);
                mWeishop_goodsmansger_listview.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                for (int i = 0; i < mdataList.size(); i++) {
                    mdataList.get(i).setSelected(false);
                }
                Myadapter.notifyDataSetChanged();
                mMode = 0;
                setTitleBar();
                single = 2;

            }
        });

        // While selecting, menu swipes and taps on the right title area are disabled so the
        // category menu cannot open.
        mMenu.setTouchMode(0);
        titleRightLayout.setOnClickListener(null);

        rightTitle.setText("确认");
        rightTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comfrom_gougou, 0);

        rightTitle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // 确定批量操作商品

                isUpdown = true;
                // For example, selecting two goods with statuses 1 and 2 puts both IDs in
                // goodsIdList but leaves isUpdown false, so the error dialog shows and no request
                // is sent.
                goodsIdList.clear();
                for (int i = 0; i < mdataList.size(); i++) {
                    if (mdataList.get(i).isSelected()) {
                        goodsIdList.add(mdataList.get(i).getGoodsId());
                        if (mdataList.get(i).getUpDownStatus() == null
                                || mdataList.get(i).getUpDownStatus() != 1) {
                            isUpdown = false;
                        }

                    }
                }

                // An empty selection shows an error; a selection where every item has status 1 is
                // posted; any other selection is refused with the sold-out message.
                if (goodsIdList.size() == 0) {
                    new ErrDialog(WeishopAddGoodsList.this, "请先选择商品!").show();

                } else if (isUpdown) {
                    addGoodsone();

                } else {
                    new ErrDialog(WeishopAddGoodsList.this, "在商品详情中设为已下架的商品不能在微店中销售!")
                            .show();
                }

            }
        });

    }

    /**
     * Wires the search box, the pull-to-refresh paging, the batch-mode buttons, item taps, the
     * category menu, the scan buttons and the search button; all fetches go through GoodsList.
     */
    public void addListener() {
        SearchCommon.SearchCommonEdit(mWeishop_search_input, mWeishop_style_search_arrows);

        titleRightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenu.toggleMenu();

            }
        });
        mWeishop_goodsmansger_listview
                .setOnRefreshListener(new OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        String label = DateUtils.formatDateTime(WeishopAddGoodsList.this,
                                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                        // Clearing the cursor asks for the first page, and isPullDown makes the
                        // response replace the list.
                        isPullDown = true;
                        mCreateTime = null;
                        GoodsList();

                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        String label = DateUtils.formatDateTime(WeishopAddGoodsList.this,
                                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                        // Keeps mCreateTime from the last response, so the request asks for the
                        // page after it and the response is appended.
                        GoodsList();
                    }

                });
        // Enters batch mode: swaps in the checkable adapter over the same data and sets single to
        // 1. The title stays in browse form until an item is selected or a select button is
        // pressed.
        mWeishop_batch_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 显示对勾不选中的按钮
                mWeishop_batch_btn.setVisibility(View.GONE);
                mWeishop_scanning.setVisibility(View.GONE);
                mWeishop_choose_none.setVisibility(View.VISIBLE);
                mWeishop_unselecter.setVisibility(View.VISIBLE);
                mWeishop_goodsmansger_listview.setAdapter(Myadapter);
                Myadapter.notifyDataSetChanged();
                single = 1;
                mMode = 1;
                setTitleBar();

            }
        });

        // Marks every loaded item selected and switches to the edit title.
        mWeishop_choose_none.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                for (int i = 0; i < mdataList.size(); i++) {
                    mdataList.get(i).setSelected(true);
                }
                Myadapter.notifyDataSetChanged();
                mMode = 1;
                setTitleBarEdit();

            }
        });
        // Clears every selection but stays in batch mode with the edit title.
        mWeishop_unselecter.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                for (int i = 0; i < mdataList.size(); i++) {
                    mdataList.get(i).setSelected(false);
                }
                Myadapter.notifyDataSetChanged();
                single = 1;
                mMode = 1;
                setTitleBarEdit();

            }
        });

        mWeishop_goodsmansger_listview.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (single == 1) {
                    // In batch mode a tap toggles the item at position minus one; for example,
                    // list position 1 toggles mdataList index 0. Selecting switches to the edit
                    // title, and deselecting leaves the title as it is.
                    if (mdataList.get(position - 1).isSelected()) {
                        mdataList.get(position - 1).setSelected(false);
                    } else {
                        mdataList.get(position - 1).setSelected(true);
                        setTitleBarEdit();
                    }
                    Myadapter.notifyDataSetChanged();

                } else {

                    // A tap whose position minus one falls outside a non-empty mdataList throws
                    // IndexOutOfBoundsException from get, which is caught here, so nothing opens.
                    try {
                        newposition = position - 1;
                        Intent intent = new Intent(WeishopAddGoodsList.this, WeiShopGoodsDetail.class);
                        // With an empty list the goods extras are left out, but the detail screen
                        // still opens with the distribution extras.
                        if (mdataList != null && mdataList.size() > 0) {
                            intent.putExtra("GoodsId", mdataList.get(newposition).getGoodsId());
                            intent.putExtra("upDownStatus", mdataList.get(newposition)
                                    .getUpDownStatus());
                        }
                        intent.putExtra("distribution", distribution);
                        if (distribution) {
                            intent.putExtra("distributionShopId", mShopId);
                        }
                        // If the detail screen returns result code 817, onActivityResult finishes
                        // this screen with RESULT_OK.
                        startActivityForResult(intent, 2356);
                    } catch (IndexOutOfBoundsException e) {

                    }

                }

            }
        });

        // Choosing a category clears the search text, switches to category search, resets paging,
        // closes the menu and reloads from the first page.
        mMenuList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mWeishop_search_input.setText("");
                mCategoryId = mcategoryList.get(position).getCategoryId();
                mSearchType = 2;
                isPullDown = true;
                mCreateTime = null;
                mMenu.toggleMenu();
                GoodsList();
            }
        });

        // The dialog's button returns the screen to mode 0 with the browse title.
        mComfirmDialog.getComfirmBtn().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mMode = 0;
                setTitleBar();
            }
        });

        // Both scan buttons use request code 3, which onActivityResult turns into a barcode
        // search.
        mWeishop_scanning.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 启动二维码扫描功能
                Intent openCameraIntent = new Intent(WeishopAddGoodsList.this,
                        MipcaActivityCapture.class);
                startActivityForResult(openCameraIntent, 3);

            }
        });

        mWeishop_scan_view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent openCameraIntent = new Intent(WeishopAddGoodsList.this,
                        MipcaActivityCapture.class);
                startActivityForResult(openCameraIntent, 3);

            }
        });

        // A manual search uses the typed text only: it drops any pending barcode and reloads the
        // first page.
        mSearch.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mSearchType = 1;
                mCreateTime = null;
                isPullDown = true;
                mBarCode = null;
                GoodsList();

            }
        });

    }

    /**
     * Handles two results: detail code 817 closes this screen too, and a successful scan runs a
     * first-page search for the returned code.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 2356 && resultCode == 817) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            isScan = true;
            // A null code leaves the search box text unchanged but still clears mBarCode, so only
            // the typed text is searched.
            String code = intent.getStringExtra("deviceCode");
            if (code != null) {
                mWeishop_search_input.setText(code);
            }
            mBarCode = code;
            mSearchType = 1;
            mCreateTime = null;
            isPullDown = true;

            GoodsList();

        }

    }

    /**
     * Category menu rows show the category name, or a fallback text when the name is unset.
     */
    public class MenuAdapter extends CommonAdapter<CategoryVo> {

        public MenuAdapter(Context context, List<CategoryVo> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, CategoryVo bo) {
            holder.setTextView(R.id.attr_item_name, bo.getName(), "属性名未设置");

        }

    }
    /**
     * Batch-mode rows show the name, the barcode, the sold-out badge and a check icon that follows
     * the item's selected flag.
     */
    class mMyAdapter extends CommonAdapter<GoodsVoNew> {

        public mMyAdapter(Context context, List<GoodsVoNew> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, GoodsVoNew gvn) {

            holder.setTextView(R.id.weishop_batch_goods_name, gvn.getGoodsName(), "");
            holder.setTextView(R.id.weishop_batch_goods_code, "条形码:" + gvn.getBarCode(), "");
            // 批量中显示下架
            if (gvn.getUpDownStatus() != null) {
                // Status 2 shows the badge and status 1 hides it; a null status or any other value
                // leaves the badge's visibility untouched.
                if (gvn.getUpDownStatus() == 2) {
                    holder.setImgResource(R.id.weishop_batch_sold_out, R.drawable.weishop_sold_out);
                    holder.setVisibility(R.id.weishop_batch_sold_out, true);
                } else if (gvn.getUpDownStatus() == 1) {
                      
                    holder.setVisibility(R.id.weishop_batch_sold_out, false);
                }
            }
            
            if (gvn.isSelected()) {
                holder.setImgResource(R.id.weishop_select_batch_pic, com.ralsalor.retail.member.R.drawable.ico_check);
            } else {
                holder.setImgResource(R.id.weishop_select_batch_pic, com.ralsalor.retail.member.R.drawable.ico_uncheck);
            }
        }

    }

    /**
     * Browse rows show the name, the barcode, a thumbnail loaded in the background and the same
     * sold-out badge rule as the batch rows.
     */
    class mAdapter extends CommonAdapter<GoodsVoNew> {

        public mAdapter(Context context, List<GoodsVoNew> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, GoodsVoNew gvn) {

            // 显示搜索出来的商品名字
            holder.setTextView(R.id.weishop_goods_name, gvn.getGoodsName(), "");
            // 显示条形码
            holder.setTextView(R.id.weishop_goods_code, "条形码:" + gvn.getBarCode(), "");
            // 显示商品的图片
            gvn.getFile();
            String filePath = gvn.getFilePath();
            // The path is stored as the image view's tag so setImageBitamp can tell whether the
            // row still shows this item when the download finishes.
            holder.getView(R.id.weishop_goodsmanager_item_pic).setTag(filePath);
            // Goods without a file path get the placeholder image. Otherwise the image loads
            // asynchronously into this holder, if its row still shows that path by then.
            if (filePath != null) {
                holder.setImgResource(R.id.weishop_goodsmanager_item_pic, R.drawable.no_pic);
                setImageBitamp(filePath, holder);
            } else {
                holder.setImgResource(R.id.weishop_goodsmanager_item_pic, R.drawable.no_pic);
            }

            // 显示下架
            if (gvn.getUpDownStatus() != null) {
                if (gvn.getUpDownStatus() == 2) {
                    holder.setImgResource(R.id.shop_goods_has_sold_out, R.drawable.weishop_sold_out);
                    holder.setVisibility(R.id.shop_goods_has_sold_out, true);
                } else if (gvn.getUpDownStatus() == 1) {
                   
                    holder.setVisibility(R.id.shop_goods_has_sold_out, false);
                }
            }
        }

    }

    /**
     * Loads the image through the shared ImageLoader. On completion it applies the bitmap only if
     * the image view's tag still equals the URI, so a recycled row does not get another item's
     * picture. Failure and cancellation leave the placeholder in place.
     */
    protected void setImageBitamp(String fileSmall, final ViewHolder holder) {

        ImageLoader.getInstance().loadImage(fileSmall, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                // 第一个参数指要进行缩放的Bitmap对象
                // 第二个参数指缩放后的图像的宽度
                // 第三个参数指缩放后的图像的高度
                // 第四个参数设置是否需要进行平滑处理

                if (loadedImage != null && imageUri.equals(holder.getView(R.id.weishop_goodsmanager_item_pic).getTag())) {

                    // The image is forced to a 72 dp square whatever its aspect ratio, then
                    // rounded with radius 5 before it is set.
                    Bitmap smallBitmap = Bitmap.createScaledBitmap(loadedImage,
                            DensityUtils.dp2px(WeishopAddGoodsList.this, 72),
                            DensityUtils.dp2px(WeishopAddGoodsList.this, 72), false);
                    // 利用图片实现圆角
                    Bitmap round = ImageUtil.getRoundedCornerBitmap(smallBitmap, 5);
                    // 商品列表显示 圆角图片
                    Bitmap bit = ImageUtil.getRoundedCornerBitmap(round, 5);
                    holder.setImgBitmap(R.id.weishop_goodsmanager_item_pic, bit, null);

                }

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });

    }

    /**
     * Posts one goods search with the current filters and paging cursor. The shop comes from the
     * shop object when the entity model is 1, or when it is 2 and a shop exists; otherwise it
     * comes from the organization.
     */
    private void GoodsList() {
        RequestParameter parameter = new RequestParameter(true);
        String shopId;
        if (RetailApplication.getEntityModel() == 1
                || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }

        parameter.setParam("searchType", mSearchType);
        parameter.setParam("shopId", shopId);
        parameter.setParam("searchCode", mWeishop_search_input.getText().toString().trim());
        // When mCategoryId is null no category filter is sent. "001", the id of the first menu
        // entry that sortManager adds, becomes null, and "noCategory" becomes "0".
        if (mCategoryId != null) {
            // 显示全部的商品
            if (mCategoryId.equals("001")) {
                parameter.setParam("categoryId", null);
                // 显示无类别商品
            } else if (mCategoryId.equals("noCategory")) {
                parameter.setParam("categoryId", "0");
            } else {
                parameter.setParam("categoryId", mCategoryId);
            }
        }
        // A null cursor asks for the first page; otherwise it is the createTime from the previous
        // response.
        parameter.setParam("createTime", mCreateTime);
        parameter.setParam("barCode", mBarCode);

        parameter.setUrl(Constants.GOODS_LIST_URL);
        asyncHttpPost = new AsyncHttpPost(this, parameter, GoodsVoResult.class, true,
                new RequestCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        // The barcode is cleared only on success, so a failed scan search keeps it
                        // for the next request.
                        if (mBarCode != null) {
                            mBarCode = null;
                        }
                        GoodsVoResult goodresult = (GoodsVoResult) object;
                        mWeishop_goodsmansger_listview.onRefreshComplete();
                        // The cursor only advances when the response carries a createTime;
                        // otherwise the next pull-up sends the same cursor again.
                        if (goodresult.getCreateTime() != null) {
                            mCreateTime = goodresult.getCreateTime();
                        }
                        // This branch returns before isPullDown is touched, so if isPullDown was
                        // true it stays true and the next successful response still replaces the
                        // list.
                        if (goodresult.getSearchStatus() != null && isScan
                                && (goodresult.getSearchStatus().equals(2) || goodresult.getSearchStatus().equals(3))) {
                            // 扫码搜索时,搜索状态为2或3,商品列表为空
                            mdataList.clear();
                            mAdapter.notifyDataSetChanged();
                            return;
                        } else {
                            // For example, after a pull-down the first response clears the list
                            // and sets the flag false, so each later pull-up response is appended.
                            if (isPullDown) {
                                mdataList.clear();
                                isPullDown = false;
                            }
                            // 只有搜索状态为1时才加入商品
                            if (goodresult.getGoodsVoList() != null) {
                                // With any status other than 1 nothing is added, so a replacing
                                // response leaves the list empty.
                                if ( goodresult.getSearchStatus()!=null&&goodresult.getSearchStatus().equals(1)) {
                                    mdataList.addAll(goodresult.getGoodsVoList());
                                }
                            }
                           
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }

                            if (Myadapter != null) {
                                Myadapter.notifyDataSetChanged();
                            }

                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        // Stopping the refresh indicator lets the user pull again; the list and
                        // cursor stay unchanged.
                        Toast.makeText(WeishopAddGoodsList.this, "onFail()", Toast.LENGTH_LONG)
                                .show();
                        mWeishop_goodsmansger_listview.onRefreshComplete();
                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * Posts the shop id, the token and the selected goods IDs to the batch-save URL; on success it
     * finishes with RESULT_OK, and on failure it stays on the screen with the selection kept.
     */
    private void addGoodsone() {
        RequestParameter parameter = new RequestParameter(true);

        parameter.setParam("shopId", mShopId);
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(mShopId
                + String.valueOf(System.currentTimeMillis())) : token;

        if (goodsIdList != null && goodsIdList.size() == 0) {
            new ErrDialog(WeishopAddGoodsList.this, "请先选择商品！").show();
            return;
        }
        try {
            // Gson turns the list of ID strings into JSON array text, which JSONArray parses back
            // into a JSON array parameter.
            parameter.setParam("goodsIdList", new JSONArray(new Gson().toJson(goodsIdList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parameter.setUrl(Constants.MICROGOODSSAVEBATCH);
        parameter.setParam("token", token);
        asyncHttpPost = new AsyncHttpPost(this, parameter, BaseRemoteBo.class, true,
                new RequestCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();

                    }

                    @Override
                    public void onFail(Exception e) {
                        Toast.makeText(WeishopAddGoodsList.this, "onFail()", Toast.LENGTH_LONG)
                                .show();
                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * Requests the category list, including the no-category flag. On success it rebuilds
     * mcategoryList with an "001" entry first, which GoodsList sends as no category filter, then
     * opens the menu.
     */
    private void sortManager() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setParam("hasNoCategory", true);
        parameter.setUrl(com.ralsalor.retail.member.global.Constants.LAST_CATEGORY_LIST_URL);
        asyncHttpPost = new AsyncHttpPost(this, parameter, CategoryBo.class, true,
                new RequestCallback() {

                    @Override
                    public void onSuccess(Object object) {

                        CategoryBo categoryBo = (CategoryBo) object;
                        // The list is cleared first, so repeated successful calls do not duplicate
                        // the entries.
                        mcategoryList.clear();
                        mcategoryList.add(new Category("全部", "001"));
                        mcategoryList.addAll(categoryBo.getCategoryList());
                        MenuAdapter.notifyDataSetChanged();
                        mMenu.toggleMenu();

                    }

                    @Override
                    public void onFail(Exception e) {
                        Toast.makeText(WeishopAddGoodsList.this, "onFail()", Toast.LENGTH_LONG)
                                .show();
                    }
                });
        asyncHttpPost.execute();
    }

}
