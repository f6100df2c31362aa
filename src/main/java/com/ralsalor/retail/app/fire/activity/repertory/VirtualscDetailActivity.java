/*
 * Shows one microshop style with its SKC and size lists, and lets the current shop edit the
 * virtual stock per size and save the changes. The detail request fills mSkcGoodsStyleVo, and
 * initViews then draws the header and attaches one of two table views: a style with up to three
 * SKC entries gets VirtualLessDetailViewEx, and a larger one gets VirtualscMoreDetailViewEx. mMode
 * drives the title bar. Scan mode shows only Back, and onItemChanged moves it to edit mode, which
 * adds Save. Save reads the data back from the same view chosen by the same three-entry rule,
 * posts the changed sizes and finishes on success. The style-code search and the batch-settings
 * screen both reload the same data.
 */
package com.ralsalor.retail.app.fire.activity.repertory;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.SkcGoodsSizeVo;
import com.ralsalor.retail.app.fire.data.SkcGoodsSkcVo;
import com.ralsalor.retail.app.fire.data.SkcGoodsStyleVo;
import com.ralsalor.retail.app.fire.data.VirtualStoreGoodsVo;
import com.ralsalor.retail.app.fire.result.VirtualStoreDetailResult;
import com.ralsalor.retail.app.fire.views.VirtualLessDetailViewEx;
import com.ralsalor.retail.app.fire.views.VirtualscMoreDetailViewEx;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class VirtualscDetailActivity extends BaseTitleActivity {
    /**
     * Modes 0 and 1 load details in onCreate. Any other mode, such as ADD_MOD, hides the header
     * and content until a search succeeds.
     */
    private static final int SCAN_MODE = 0; // 扫描模式，不可修改值
    private static final int EDIT_MODE = 1; // 编辑模式
    private static final int ADD_MOD = 3; // 添加模式
    /**
     * Overwritten by the "mode" extra in getIntentData, with 0 (scan) when the extra is absent.
     */
    private int mMode = SCAN_MODE;
    private ImageButton mBatchButton;
    private RelativeLayout mTopLayout;
    /**
     * True only when the shop in the intent equals mShopId. It decides whether the batch button
     * shows and is passed to the table views.
     */
    private boolean isEdit;
    private String shopId;
    private String styleCode;
    private String styleId;
    /**
     * The id of the logged-in shop or organization, used to decide isEdit and to seed the save
     * token.
     */
    private String mShopId;
    /**
     * Created on the first save and kept afterwards, so later saves in this activity send the same
     * token.
     */
    private String token;
    private EditText mSearchInput;
    private TextView mSearchText;
    private ImageView mClearImage;
    private ImageView mPic;
    private ImageView help;
    private TextView mStyleName;
    private TextView mStyleCode;
    private LinearLayout mContentLayout;
    private AsyncHttpPost mGetDetailTask;
    private AsyncHttpPost mSaveTask;
    /**
     * Null until a detail load or search succeeds; each success replaces it. The batch button does
     * nothing while it is null.
     */
    private SkcGoodsStyleVo mSkcGoodsStyleVo = null;
    /**
     * Both table views are built once in onCreate, and only one is attached at a time.
     */
    private VirtualLessDetailViewEx mVirtualLessDetailViewEx;
    private VirtualscMoreDetailViewEx mVirtualMoreDetailViewEx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        mVirtualLessDetailViewEx = new VirtualLessDetailViewEx(this);
        mVirtualMoreDetailViewEx = new VirtualscMoreDetailViewEx(this);
        // Scan and edit modes both show the content and start loading at once.
        if (mMode == SCAN_MODE) {
            mContentLayout.setVisibility(View.VISIBLE);
            doGetDetailTask();
        } else if (mMode == EDIT_MODE) {
            mContentLayout.setVisibility(View.VISIBLE);
            doGetDetailTask();

        } else {
            mTopLayout.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
        }
    }

    private void initTitleBar() {
        setTitleText("微店商品详情");
        // Called again whenever mMode changes, so each branch sets up both title buttons again.
        if (mMode == SCAN_MODE) {
            setTitleLeft("返回", R.drawable.back_return);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setTitleRight("", 0);

        } else if (mMode == EDIT_MODE) {
            setTitleLeft("取消", R.drawable.back_return);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setTitleRight("保存", R.drawable.comfrom_gougou);
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only edit mode wires Save; scan and add modes get no right-hand action.
                    doSaveTask();
                }
            });
        } else if (mMode == ADD_MOD) {
            setTitleLeft("返回", R.drawable.back_return);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            setTitleRight("", 0);
        }
    }

    @Override
    public void getIntentData() {
        // Entity model 1, or model 2 with a shop set, uses the shop's id. Any other case uses the
        // organization's id.
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            mShopId = RetailApplication.getShopVo().getShopId();
        } else {
            mShopId = RetailApplication.getOrganizationVo().getId();
        }
        Intent intent = this.getIntent();
        shopId = intent.getStringExtra("shopId");
        styleCode = intent.getStringExtra("styleCode");
        styleId = intent.getStringExtra("styleId");
        mMode = intent.getIntExtra("mode", 0);
        // A missing "shopId" extra gives null here, which never equals mShopId, so the screen
        // stays read-only.
        if (mShopId.equals(shopId)) {
            isEdit = true;
        } else {
            isEdit = false;
        }
    }

    @Override
    public void findview() {
        mSearchInput = (EditText) findViewById(R.id.search_input);
        mSearchText = (TextView) findViewById(R.id.search);
        mClearImage = (ImageView) findViewById(R.id.search_arrows);
        mPic = (ImageView) findViewById(R.id.pic);
        mStyleName = (TextView) findViewById(R.id.item_content);
        mStyleCode = (TextView) findViewById(R.id.style_number);
        mContentLayout = (LinearLayout) findViewById(R.id.content_layout_linear);
        mBatchButton = (ImageButton) findViewById(R.id.activity_fire_common_multi);
        mTopLayout = (RelativeLayout) findViewById(com.ralsalor.retail.member.R.id.content_layout);
        // Reads isEdit, so it depends on getIntentData having run first; otherwise isEdit is still
        // false and the button stays hidden.
        if (isEdit) {
            mBatchButton.setVisibility(View.VISIBLE);
        } else {
            mBatchButton.setVisibility(View.GONE);
        }
        help = (ImageView) findViewById(R.id.help);
        // Help is shown only for industry kind 102 together with entity model 1. The null check
        // comes first because the kind can be null.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 102 && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
    }

    @Override
    public void addListener() {
        mBatchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until details have loaded.
                if (null != mSkcGoodsStyleVo) {
                    Intent intent = new Intent(VirtualscDetailActivity.this, VirtualBatchSettingActivity.class);
                    String styleId = mSkcGoodsStyleVo.getStyleId();
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("styleId", styleId);
                    intent.putExtra("state", 1);
                    intent.putExtra("mode", 0);

                    // Gathers every non-null goods id across all SKC entries and their sizes. For
                    // example, two colours with three sizes each give up to six ids. The list is
                    // attached only when it is not empty.
                    ArrayList<String> goodsIdList = new ArrayList<String>();
                    for (int i = 0; i < mSkcGoodsStyleVo.getSkcList().size(); i++) {
                        SkcGoodsSkcVo skcGoodsSkcVo = mSkcGoodsStyleVo.getSkcList().get(i);
                        for (int j = 0; j < skcGoodsSkcVo.getSizeList().size(); j++) {
                            SkcGoodsSizeVo skcGoodsSizeVo = skcGoodsSkcVo.getSizeList().get(j);
                            if (null != skcGoodsSizeVo.getGoodsId()) {
                                goodsIdList.add(skcGoodsSizeVo.getGoodsId());
                            }
                        }
                    }
                    if (goodsIdList.size() > 0) {
                        intent.putStringArrayListExtra("goodsIdList", goodsIdList);
                    }
                    // Request code 101 is matched in onActivityResult to trigger a reload.
                    startActivityForResult(intent, 101);
                }
            }
        });

        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is hidden by setting its width to 0 and shown with WRAP_CONTENT.
                // The params are reset only when the width is 0, so typing more characters does
                // not set them again.
                if (s.toString().length() > 0) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mClearImage
                            .getLayoutParams();
                    if (params.width == 0) {
                        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        mClearImage.setLayoutParams(params);
                    }
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mClearImage
                            .getLayoutParams();
                    params.width = 0;
                    mClearImage.setLayoutParams(params);
                }

            }
        });
        mClearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires afterTextChanged, which zeroes the width; the same
                // is done here directly.
                mSearchInput.setText("");
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mClearImage.getLayoutParams();
                params.width = 0;
                mClearImage.setLayoutParams(params);
            }
        });
        mSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only queries send nothing, and the trimmed text is sent as
                // the style code.
                if (!"".equals(mSearchInput.getText().toString().trim())) {
                    deSearchTask(mSearchInput.getText().toString().trim());
                }
            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VirtualscDetailActivity.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(R.string.micro_virtual_stock));
                intent.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reloads only when the batch screen returns 10001 for request 101; other results leave
        // the current data.
        if (resultCode == 10001 && requestCode == 101) {
            doGetDetailTask();
        }
    }

    @Override
    public void initData() {

    }

    /**
     * The first item change switches scan mode to edit mode and redraws the title so Save appears.
     * Later calls, or calls in other modes, change nothing.
     */
    public void onItemChanged() {
        if (mMode == SCAN_MODE) {
            mMode = EDIT_MODE;
            initTitleBar();
        }
    }

    /**
     * 获取档案信息
     */
    private void doGetDetailTask() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.VIRTUALSTOREDETAIL);
        // shopId is added only when it is non-null.
        if (shopId != null) {
            params.setParam("shopId", shopId);
        }
        if (styleId != null) {
            params.setParam("styleCode", styleCode);
        }
        // A response without a style leaves the screen as it was, and failures are not handled
        // here.
        mGetDetailTask = new AsyncHttpPost(this, params, VirtualStoreDetailResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object datas) {
                        final VirtualStoreDetailResult result = (VirtualStoreDetailResult) datas;
                        if (result.getSkcGoodsStyleVo() != null) {
                            mSkcGoodsStyleVo = result.getSkcGoodsStyleVo();
                            initViews();
                        }
                    }

                    @Override
                    public void onFail(Exception error) {

                    }
                });
        mGetDetailTask.execute();
    }

    /**
     * Uses the same endpoint as doGetDetailTask but sends the typed text as the style code. On a
     * hit it shows both layouts, forces scan mode and redraws the title and tables, which is how a
     * screen opened in add mode gets content.
     */
    private void deSearchTask(String searchText) {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.VIRTUALSTOREDETAIL);
        if (shopId != null) {
            params.setParam("shopId", shopId);
        }
        if (searchText != null) {
            params.setParam("styleCode", searchText);
        }
        mGetDetailTask = new AsyncHttpPost(this, params, VirtualStoreDetailResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object datas) {
                        final VirtualStoreDetailResult result = (VirtualStoreDetailResult) datas;
                        if (result.getSkcGoodsStyleVo() != null) {
                            mSkcGoodsStyleVo = result.getSkcGoodsStyleVo();
                            mContentLayout.setVisibility(View.VISIBLE);
                            mTopLayout.setVisibility(View.VISIBLE);
                            mMode = SCAN_MODE;
                            initTitleBar();
                            initViews();
                        }
                    }

                    @Override
                    public void onFail(Exception error) {

                    }
                });
        mGetDetailTask.execute();
    }

    /**
     * 保存信息
     */
    private void doSaveTask() {
        SkcGoodsStyleVo skcGoodsStyleVo;
        // Uses the same three-entry split as initViews, so the data is read from the view that is
        // actually attached.
        if (mSkcGoodsStyleVo.getSkcList().size() <= 3) {
            skcGoodsStyleVo = mVirtualLessDetailViewEx.getAllData();
        } else {
            skcGoodsStyleVo = mVirtualMoreDetailViewEx.getAllData();
        }
        List<VirtualStoreGoodsVo> goodsVos = new ArrayList<>();
        if (skcGoodsStyleVo != null) {
            for (int i = 0; i < skcGoodsStyleVo.getSkcList().size(); i++) {
                SkcGoodsSkcVo skcGoodsSkcVo = skcGoodsStyleVo.getSkcList().get(i);
                for (int j = 0; j < skcGoodsSkcVo.getSizeList().size(); j++) {
                    SkcGoodsSizeVo skcGoodsSizeVo = skcGoodsSkcVo.getSizeList().get(j);
                    // Only sizes flagged as changed, with a non-blank plain-string stock value,
                    // are sent; a stock of 10 becomes "10".
                    if (skcGoodsSizeVo.isChanged()) {
                        if (!"".equals(skcGoodsSizeVo.getVirtualStore().toPlainString().trim())) {
                            VirtualStoreGoodsVo goodsVo = new VirtualStoreGoodsVo();
                            goodsVo.setGoodsId(skcGoodsSizeVo.getGoodsId());
                            goodsVo.setVirtualStore(skcGoodsSizeVo.getVirtualStore());

                            // A missing supply price counts as 0, which gives a discount rate of
                            // 0.00.
                            Double supplyPrice = skcGoodsSkcVo.getSupplyPrice() == null ? 0 : skcGoodsSkcVo.getSupplyPrice().doubleValue();
                            // Discount as a percentage of the hang tag price; a supply price of 50
                            // on a tag of 200 gives 25.00. A tag price of 0 gives an infinite
                            // value, so no rate is set in that case.
                            double hangTagPrice = skcGoodsSkcVo.getHangTagPrice().doubleValue();
                            if (hangTagPrice != 0) {
                                double discount = supplyPrice * 100 / hangTagPrice;
                                // Rounds half up to two places; a supply price of 100 on a tag
                                // price of 300 gives 33.33.
                                goodsVo.setSupplyDiscountRate(new BigDecimal(discount).setScale(2, RoundingMode.HALF_UP));
                            }
                            goodsVos.add(goodsVo);
                        }
                    }
                }
            }
        }
        // When no size qualifies, no request is sent and the screen stays open.
        if (goodsVos.size() > 0) {
            RequestParameter params = new RequestParameter(true);
            params.setUrl(Constants.SAVEVIRTUALSTORE);
            params.setParam("shopId", shopId);
            params.setParam("batchMode", "0");
            try {
                // The goods list is turned into JSON by Gson and wrapped in a JSONArray. If that
                // throws, the error is only printed and the request goes out without "goodsList".
                JSONArray arr = new JSONArray(new Gson().toJson(goodsVos));
                params.setParam("goodsList", arr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The token is the MD5 of mShopId followed by the current time in milliseconds. It is
            // made only when empty, so a retry after a failed save reuses it.
            token = StringUtils.isEmpty(token) ? CommonUtils.MD5(mShopId + String.valueOf(System.currentTimeMillis())) : token;
            params.setParam("token", token);
            mSaveTask = new AsyncHttpPost(this, params, BaseRemoteBo.class, true,
                    new AsyncHttpPost.RequestCallback() {
                        @Override
                        public void onSuccess(Object datas) {
                            // The screen closes only on success; a failed save leaves it open with
                            // the edits in place.
                            finish();
                        }

                        @Override
                        public void onFail(Exception error) {

                        }
                    });
            mSaveTask.execute();
        }

    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Header fields are set only for non-null values, so a later load that lacks a field keeps
        // the earlier text or image.
        if (mSkcGoodsStyleVo.getFilePath() != null) {
            setImageBitamp(mSkcGoodsStyleVo.getFilePath(), mPic);
        }
        if (mSkcGoodsStyleVo.getStyleName() != null) {
            mStyleName.setText(mSkcGoodsStyleVo.getStyleName());
        }
        if (mSkcGoodsStyleVo.getStyleCode() != null) {
            mStyleCode.setText("款号:" + mSkcGoodsStyleVo.getStyleCode());
        }
        // Both the content layout and the chosen view are emptied before re-adding, so each reload
        // draws the table once rather than stacking copies.
        if (mSkcGoodsStyleVo.getSkcList().size() <= 3) {
            mContentLayout.removeAllViews();
            mVirtualLessDetailViewEx.removeAllViews();
            mContentLayout.addView(mVirtualLessDetailViewEx.getView());
            mVirtualLessDetailViewEx.initViews(mSkcGoodsStyleVo, isEdit);
        } else {
            mContentLayout.removeAllViews();
            mVirtualMoreDetailViewEx.removeAllViews();
            mContentLayout.addView(mVirtualMoreDetailViewEx.getView());
            mVirtualMoreDetailViewEx.initViews(mSkcGoodsStyleVo, isEdit);
        }

    }

    private void setImageBitamp(String imageUrl, final ImageView imageView) {
        ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Bitmap cutbitmap = null;
                if (loadedImage != null) {
                    // The image is scaled to a 72 dp square whatever its aspect ratio, without
                    // filtering.
                    cutbitmap = Bitmap.createScaledBitmap(loadedImage, DensityUtils.dp2px(
                            VirtualscDetailActivity.this, 72), DensityUtils.dp2px(VirtualscDetailActivity.this, 72),
                            false);
                    // The corners of the scaled image are rounded with radius 5 before it is
                    // shown.
                    cutbitmap = ImageUtil.getRoundedCornerBitmap(cutbitmap, 5); // 圆角
                    imageView.setImageBitmap(ImageUtil.getRoundedCornerBitmap(cutbitmap, 5));

                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_fire_virtual_sc_detail_layout;
    }
}
