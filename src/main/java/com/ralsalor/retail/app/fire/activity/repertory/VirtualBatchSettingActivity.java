/*
 * Lets the user batch-set the micro-shop virtual (saleable) stock for goods passed in through the
 * intent. onCreate puts the title bar in edit mode, sets up the help icon and calls getWeishopSet,
 * which loads the shop's strategy and proportion settings. It then lays out the mode, strategy,
 * percentage and quantity rows through initSaleableCountSet, and only after that calls doGetTask
 * to load the maximum valid virtual stock into maxStore. Choosing a mode or strategy goes through
 * onItemListClick and showDialog, which update mMicroMode and mMicroStrategy and switch which
 * input row is visible. Saving runs saveVirtualbsDetail, then showTotalStore, then doSaveTask,
 * with confirmation dialogs along the way; a successful save sets result code 10001 and finishes.
 */
package com.ralsalor.retail.app.fire.activity.repertory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditNumberView;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.StockInfoVo;
import com.ralsalor.retail.app.fire.result.BatchVirtualResult;
import com.ralsalor.retail.member.data.MicroBasicSetVo;
import com.ralsalor.retail.app.fire.result.MicroBasicSetVoResult;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 设置微店虚拟库存上限(这里是批量设置该款商品的虚拟库存)
 */
public class VirtualBatchSettingActivity extends BaseTitleActivity implements IItemIsChangeListener, IItemListListener {

    /**
     * Each entry is "label:value". showDialog hands these to the selector and parses the part
     * after the colon into mMicroMode; initSaleableCountSet splits off the label for display.
     * Index 0 carries value 1 and index 1 carries value 2.
     */
    private final String[] mSaleableCountSets = {"默认模式:1", "自定义模式:2"};
    /**
     * Same "label:value" layout for the strategy: value 1 shows the fixed-quantity row and value 2
     * shows the percentage row.
     */
    private final String[] strategys = {"自定义数量:1", "按实际库存占比:2"};
    /**
     * Title bar types for initTitleBar: SCAN gives a back button and an empty right button, EDIT
     * gives cancel and save.
     */
    private static final int SCAN = 0;
    private static final int EDIT = 1;
    private ItemEditList mSaleableCountSet;
    private ItemEditList mSaleableCountStrategy;
    private ItemEditNumberView mSalePercentEdit;
    private ItemEditNumberView mVirtualStore;
    // 款号id
    private String mStyleId;
    // 可买库存设置默认模式：1自定义模式：2
    private Integer mMicroMode = 1;
    // 可买库存设置原来的模式：1自定义模式：2
    private Integer mOriMicroMode = 1;
    /**
     * Strategy as loaded from the server. It is compared with mMicroStrategy to decide on the
     * confirm dialog before saving and on which hint text to show.
     */
    private Integer mOriMicroStrategy = 1;

    private InfoSelectorDialog mInfoChooseDialog;
    private AsyncHttpPost mGetTask;
    private AsyncHttpPost mSaveTask;
    /**
     * Filled by the range request; it stays 0 until that succeeds, so the hint text and the
     * over-limit check in showTotalStore use 0 before then.
     */
    private int maxStore;
    private ImageView help;
    /**
     * The id list comes straight from the intent and is sent by the range request and the non-V1
     * save; the StockInfoVo list is used only by the V1 save path.
     */
    private List<String> mGoodsIdList;
    private List<StockInfoVo> mGoodsList;

    private AsyncHttpPost mAsyncHttpPost;
    /**
     * Proportion value loaded with the basic settings; initSaleableCountSet shows "100" when this
     * is null.
     */
    private String mSalePercent;
    private TextView mHintText;
    /**
     * One change flag per editable row, in the order mode, strategy, percentage, virtual store,
     * updated by onItemIsChangeListener.
     */
    private boolean[] isChange = new boolean[4];
    /**
     * Starts equal to mOriMicroStrategy (1); getWeishopSet overwrites both together with the
     * server value.
     */
    private Integer mMicroStrategy = mOriMicroStrategy;
    /**
     * Request token shared by the range and save requests; it is generated lazily when empty and
     * cleared after the range request succeeds.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Save and cancel are available from the start, before any data has loaded.
        initTitleBar(EDIT);
        initContentViews();
        // Starts the request chain: basic settings first, then the stock range.
        getWeishopSet();
    }

    private void initContentViews() {
        help = (ImageView) findViewById(R.id.help);
        // The help icon is visible only when the application's industry kind is 102 and its entity
        // model is 1; in every other case it is gone.
        if (RetailApplication.getIndustryKind() != null
                && RetailApplication.getIndustryKind() == 102) {

            if (RetailApplication.getEntityModel() == 1) {
                help.setVisibility(View.VISIBLE);
            } else {
                help.setVisibility(View.GONE);
            }

        } else {
            help.setVisibility(View.GONE);
        }
        // Opens the help screen, passing the title and module strings as extras.
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VirtualBatchSettingActivity.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", VirtualBatchSettingActivity.this.getString(R.string.micro_virtual_stock));
                intent.putExtra("helpModule", VirtualBatchSettingActivity.this.getString(R.string.wechat_manager));
                startActivity(intent);
            }
        });
    }

    /**
     * Builds and posts the save request. The endpoint and the goods id list depend on the login
     * result's industry kind.
     */
    private void doSaveTask() {

        RequestParameter parameter = new RequestParameter(true);

        // Mode and strategy are always sent, whichever input row is currently visible.
        parameter.setParam("microMode", mMicroMode);
        parameter.setParam("microStrategy", mMicroStrategy);

        // 虚拟库存
        if (!StringUtils.isEmpty(mVirtualStore.getCurrVal())) {
            parameter.setParam("virtualStore", new BigDecimal(mVirtualStore.getCurrVal()));
        }
        // When the industry kind is 102 the V1 endpoint is used and the ids are collected from
        // mGoodsList; otherwise the intent's mGoodsIdList is sent as is.
        if(LoginInfoHelper.getInstance().getLoginResult()!=null
                && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()==102){

            parameter.setUrl(Constants.SAVE_VIRTUAL_STORE_V1);

            List<String> goodsIdList = new ArrayList<String>();

            // Custom mode (2) with the proportion strategy (2) skips goods whose type is 2, 3 or 6
            // and also sends the proportion. Example: four goods typed 1, 2, 6, 1 yield two ids.
            if (mMicroMode != null && mMicroMode == 2 && mMicroStrategy != null && mMicroStrategy==2) {
                if (mGoodsList!=null) {
                    for(int i=0;i<mGoodsList.size();i++){
                        StockInfoVo vo = mGoodsList.get(i);
                        if (vo!=null && vo.getGoodsType()!=2 && vo.getGoodsType()!=3 && vo.getGoodsType()!=6){
                            goodsIdList.add(vo.getGoodsId());
                        }
                    }
                }
                // 微店占比
                if (!StringUtils.isEmpty(mSalePercentEdit.getCurrVal())) {
                    parameter.setParam("microProportion", new BigDecimal(mSalePercentEdit.getCurrVal()));
                }
            }else if (mGoodsList!=null) {
                for(int i=0;i<mGoodsList.size();i++){
                    StockInfoVo vo = mGoodsList.get(i);
                    if (vo!=null ){
                        goodsIdList.add(vo.getGoodsId());
                    }
                }
            }

            // The list is serialised with Gson and reparsed into a JSONArray so the parameter is a
            // JSON array; if parsing fails the parameter is set to null.
            try {
                parameter.setParam("goodsIdList", new JSONArray(new Gson().toJson(goodsIdList)));
            } catch (JSONException e) {
                parameter.setParam("goodsIdList", null);
            }

        }else{

            parameter.setUrl(Constants.SAVEVIRTUALSTORE);
            // 微店占比
            if (mMicroMode != null && mMicroMode == 2 && mMicroStrategy != null && mMicroStrategy==2 && !StringUtils.isEmpty(mSalePercentEdit.getCurrVal())) {
                parameter.setParam("microProportion", new BigDecimal(mSalePercentEdit.getCurrVal()));
            }
            try {
                parameter.setParam("goodsIdList", new JSONArray(new Gson().toJson(mGoodsIdList)));
            } catch (JSONException e) {
                parameter.setParam("goodsIdList", null);
            }
        }

        // A token is created only when none is held: the MD5 of the organization id (entity model
        // 2 with no shop) or the shop id, with the current milliseconds appended. An existing
        // token is reused.
        token = StringUtils.isEmpty(token)? CommonUtils.MD5(((RetailApplication.getEntityModel() == 2 && RetailApplication
                .getShopVo() == null) ? RetailApplication.getOrganizationVo().getId() : RetailApplication
                .getShopVo().getShopId())
                + String.valueOf(System.currentTimeMillis())):token;
        parameter.setParam("token", token);
        // On success the result code 10001 is set for the launching activity and the screen
        // closes; onFail does nothing here.
        mSaveTask = new AsyncHttpPost(this, parameter, BaseRemoteBo.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        setResult(10001);
                        finish();
                    }

                    @Override
                    public void onFail(Exception error) {

                    }

                });
        mSaveTask.execute();
    }

    /**
     * Rebuilds the title text and both title buttons for the given type, re-attaching their click
     * listeners on each call.
     */
    private void initTitleBar(int type) {
        // 标题
        setTitleText(getString(com.ralsalor.retail.member.R.string.wechat_shop_sale_count_set_title));
        if (type == SCAN) {
            // 返回按钮
            setTitleLeft(getString(R.string.back), R.drawable.back_return);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // 编辑不可用
            setTitleRight("", 0);
        } else if (type == EDIT) {
            // 取消按钮
            setTitleLeft(getString(R.string.cancel), R.drawable.cancle_xx);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // 保存按钮
            setTitleRight(getString(R.string.save), R.drawable.comfrom_gougou);

            // Save runs validation first; the request is sent only after saveVirtualbsDetail and
            // showTotalStore pass.
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveVirtualbsDetail();
                }
            });
        }

    }

    /**
     * 保存前做下校验 虚拟库存是否小于最大库存 先只发给后台即可
     */
    private void saveVirtualbsDetail() {

        // 比例
        if (mMicroStrategy != null && mMicroStrategy == 2) {
            // Proportion strategy: an empty field shows an error, and values above 100 are
            // rejected. Example: 120 compares greater than 100 and shows the error; 100 passes.
            if (StringUtils.isEmpty(mSalePercentEdit.getCurrVal())) {
                ErrDialog mErrorDialog = new ErrDialog(this,
                        getString(com.ralsalor.retail.member.R.string.wechat_shop_sale_count_percent_msg2));
                mErrorDialog.show();
                return;
            } else {
                BigDecimal newStroe = new BigDecimal(mSalePercentEdit.getCurrVal());
                BigDecimal percent = new BigDecimal(100);
                if (newStroe.compareTo(percent) > 0) {
                    ErrDialog mErrorDialog = new ErrDialog(this,
                            getString(com.ralsalor.retail.member.R.string.wechat_shop_sale_count_percent_msg));
                    mErrorDialog.show();
                    return;
                }
            }
            // 虚拟库存
        }else{
            // Quantity strategy: only emptiness is checked here; the comparison with maxStore
            // happens in showTotalStore.
            if (StringUtils.isEmpty(mVirtualStore.getCurrVal())) {
                ErrDialog mErrorDialog = new ErrDialog(this,
                        getString(com.ralsalor.retail.member.R.string.wechat_shop_sale_count_msg));
                mErrorDialog.show();
                return;
            }
        }

        // If the chosen strategy differs from the loaded one, the user must confirm. Only the tag
        // equal to the confirm string continues; cancel leaves the screen as it is.
        if (mMicroStrategy != null && !mMicroStrategy.equals(mOriMicroStrategy)) {
            DialogUtils.showOpInfoCancel(VirtualBatchSettingActivity.this, getString(R.string.confirm), getString(R.string.cancel),
                    getString(R.string.weixin_setting_tip2), new IDialogConfirmCallBack() {
                        @Override
                        public void dialogCallBack(String tag, Object... arg1) {
                            if (tag != null && getString(R.string.confirm).equals(tag)) {
                                showTotalStore();
                            }
                        }
                    });
        } else {
            showTotalStore();
        }

    }

    /**
     * The proportion strategy saves directly. The quantity strategy compares the input with
     * maxStore. Example: with maxStore 50, an input of 50 saves at once, while 60 asks for
     * confirmation first.
     */
    private void showTotalStore() {
        // 比例
        if (mMicroStrategy != null && mMicroStrategy == 2) {
            doSaveTask();
        } else {
            // The quantity field was checked as non-empty in saveVirtualbsDetail for this same
            // strategy branch, so BigDecimal receives text here.
            BigDecimal newStroe = new BigDecimal(mVirtualStore.getCurrVal());
            BigDecimal msg = new BigDecimal(maxStore);
            if (newStroe.compareTo(msg) <= 0) {
                doSaveTask();
            } else {
                DialogUtils.showOpInfoCancel(VirtualBatchSettingActivity.this, getString(R.string.confirm), getString(R.string.cancel),
                        getString(R.string.virtual_num_error2), new IDialogConfirmCallBack() {
                            @Override
                            public void dialogCallBack(String tag, Object... arg1) {
                                if (tag != null && getString(R.string.confirm).equals(tag)) {
                                    doSaveTask();
                                }

                            }
                        });
            }
        }
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_fire_virtual_batch_setting;
    }

    /**
     * 接收数据
     */
    @Override
    public void getIntentData() {

        // Reads the style id, the goods id list and the serialised goods list; mGoodsList stays
        // null when its extra is absent, and the V1 save then sends an empty id list.
        mStyleId = getIntent().getStringExtra("styleId");
        mGoodsIdList = getIntent().getStringArrayListExtra("goodsIdList");
        Serializable ss = getIntent().getSerializableExtra("goodsList");
        if (ss != null) {
            // Unchecked cast: the extra is assumed to be a List of StockInfoVo.
            mGoodsList = (List<StockInfoVo>) ss;
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void findview() {
        // Both list rows register this activity as their click listener, so taps on them reach
        // onItemListClick; all four rows report edits to onItemIsChangeListener.
        mSaleableCountSet = (ItemEditList) findViewById(R.id.saleable_count_setting);
        mSaleableCountSet.initLabel(getString(com.ralsalor.retail.member.R.string.saleable_count_set_mode),
                "", true, this);
        mSaleableCountSet.setIsChangeListener(this);

        mSaleableCountStrategy = (ItemEditList) findViewById(R.id.saleable_count_strategy);
        mSaleableCountStrategy.initLabel(getString(com.ralsalor.retail.member.R.string.wechat_shop_sale_count_strategy),
                "", true, this);
        mSaleableCountStrategy.setIsChangeListener(this);

        mSalePercentEdit = (ItemEditNumberView) findViewById(R.id.sale_percent_edit);
        mSalePercentEdit.initLabel(getString(com.ralsalor.retail.member.R.string.wechat_shop_sale_count_percent),
                "", true, 2, false, false, 3);
        // Initial percentage text from a resource; initSaleableCountSet later replaces it with the
        // loaded proportion or "100".
        mSalePercentEdit.initData(getString(com.ralsalor.retail.member.R.string.edit_text_is_100));
        mSalePercentEdit.setIsChangeListener(this);

        mVirtualStore = (ItemEditNumberView) findViewById(R.id.virtual_store);
        mVirtualStore.initLabel(getString(com.ralsalor.retail.member.R.string.saleable_count2),
                "", true, 2, false, false, 6);
        mVirtualStore.setIsChangeListener(this);

        mHintText = (TextView) findViewById(R.id.text_hint);

    }

    @Override
    public void addListener() {

    }

    // 获取基础设置信息
    private void getWeishopSet() {
        // Loads the micro-shop basic settings, which must arrive before the rows can be laid out.
        RequestParameter param = new RequestParameter(true);
        param.setUrl(Constants.MICROBASICSET_LIST);
        mAsyncHttpPost = new AsyncHttpPost(this, param, MicroBasicSetVoResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        MicroBasicSetVoResult cnResult = (MicroBasicSetVoResult) result;
                        if (cnResult != null) {
                            MicroBasicSetVo vo = cnResult.getSalesQuantitySettingStrategyVo();
                            if(vo != null && vo.getValue()!=null){
                                // Current and original strategy are set together from the server
                                // value; Integer.parseInt throws if that value is not numeric.
                                mMicroStrategy = mOriMicroStrategy = Integer.parseInt(vo.getValue());
                            }
                            MicroBasicSetVo vo2 = cnResult.getSalesProportionVo();
                            if(vo2!=null){
                                mSalePercent = vo2.getValue();
                            }
                        }

                        // The content layout is shown only once the settings have arrived.
                        findViewById(com.cyterel.lib.R.id.layout).setVisibility(View.VISIBLE);
                        // Lays out the rows from the current mode and strategy; the returned label
                        // is used as both the display text and the value of the mode row.
                        String[] model = initSaleableCountSet();
                        mSaleableCountSet.initData(model[0], model[0]);

                        // The range request runs only after the settings load, so its hint check
                        // sees the server's original strategy.
                        doGetTask();
                    }

                    @Override
                    public void onFail(Exception error) {
                        // On failure only a toast is shown, and the range request is never made.
                        Toast.makeText(VirtualBatchSettingActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                    }
                });
        mAsyncHttpPost.execute();
    }

    /**
     * 获取虚拟库存范围
     */
    private void doGetTask() {

        // Requests the valid virtual stock range for the selected goods or style.
        RequestParameter parameter = new RequestParameter(true);

        parameter.setUrl(Constants.BATCHVIRTUALSTORERANGE);
        // shopId, goodsIdList and styleId are sent only when the login result has a shop;
        // otherwise the request carries just the token.
        if (LoginInfoHelper.getInstance().getLoginResult().getShop() != null) {
            parameter.setParam("shopId", LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId());
            // 商品id
            if (mGoodsIdList != null) {
                try {
                    parameter.setParam("goodsIdList", new JSONArray(new Gson().toJson(mGoodsIdList)));
                } catch (JSONException e) {
                    parameter.setParam("goodsIdList", null);
                }
            }
            // 如果款号不为空
            if (mStyleId != null) {
                parameter.setParam("styleId", mStyleId);
            }

        }

        token = StringUtils.isEmpty(token)?CommonUtils.MD5(((RetailApplication.getEntityModel() == 2 && RetailApplication
                .getShopVo() == null) ? RetailApplication.getOrganizationVo().getId() : RetailApplication
                .getShopVo().getShopId())
                + String.valueOf(System.currentTimeMillis())):token;
        parameter.setParam("token", token);
        mGetTask = new AsyncHttpPost(this, parameter, BatchVirtualResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onFail(Exception error) {
                    }

                    @Override
                    public void onSuccess(Object result) {
                        BatchVirtualResult bvr = (BatchVirtualResult) result;
                        // A null maximum leaves maxStore unchanged; intValue drops any fraction,
                        // so 12.7 becomes 12.
                        if (bvr.getMaxValidVirtualStore() != null) {
                            maxStore = bvr.getMaxValidVirtualStore().intValue();
                        }
                        // 如果原来是自定义数量就放提示信息
                        if (mOriMicroStrategy.equals(1)) {
                            mHintText
                                    .setText(String.format(getString(com.ralsalor.retail.member.R.string.saleable_count_set_memo2), maxStore));
                        }

                        // Clearing the token makes the next save generate a fresh one.
                        token = null;
                    }

                });
        mGetTask.execute();

    }

    /**
     * Opens the selector preselected with the row's current label. On confirm, the row shows the
     * chosen label, and the value after the colon updates the state chosen by id.
     */
    private void showDialog(final ItemEditList view, String title, String[] items, final int id) {

        mInfoChooseDialog = new InfoSelectorDialog(this, items, title, "");
        mInfoChooseDialog.show();
        mInfoChooseDialog.updateType(view.getCurrVal());

        mInfoChooseDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

            @Override
            public void onComfirmBtnClick(String viewValue, String value) {
                view.changeData(viewValue, viewValue);
                switch (id) {
                    case R.id.saleable_count_setting:
                        // Going back to the original mode restores the original strategy and
                        // rebuilds every row through initSaleableCountSet.
                        mMicroMode = Integer.parseInt(value);
                        if (mMicroMode.equals(mOriMicroMode)) {
                            mMicroStrategy = mOriMicroStrategy;
                            String[] model = initSaleableCountSet();
                            mSaleableCountSet.initData(model[0], model[0]);

                        } else {
                            // 如果为默认
                            if ("1".equals(value)) {
                                mSaleableCountStrategy.setInputDisable();
                                if (mMicroStrategy != null && mMicroStrategy == 2) {
                                    mSalePercentEdit.setInputDisable();
                                    mSalePercentEdit.setVisibility(View.VISIBLE);
                                    mVirtualStore.setVisibility(View.GONE);
                                } else {
                                    mSalePercentEdit.setVisibility(View.GONE);
                                    mVirtualStore.setVisibility(View.VISIBLE);
                                }
                                // 如果为自定义
                            } else {
                                mSaleableCountStrategy.setClickInputable();
                                if (mMicroStrategy != null && mMicroStrategy == 2) {
                                    mSalePercentEdit.setClickInputable();
                                    mSalePercentEdit.setVisibility(View.VISIBLE);
                                    mVirtualStore.setVisibility(View.GONE);
                                } else {
                                    mSalePercentEdit.setVisibility(View.GONE);
                                    mVirtualStore.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        break;
                    case R.id.saleable_count_strategy:
                        // Going back to the original strategy rebuilds through
                        // initSaleableCountSet. Otherwise value 2 shows the percentage row with
                        // the proportion hint, and value 1 shows the quantity row with a hint
                        // formatted with maxStore.
                        mMicroStrategy = Integer.parseInt(value);
                        if (mMicroStrategy.equals(mOriMicroStrategy)) {
                            initSaleableCountSet();
                        } else {
                            if ("1".equals(value)) {
                                mSalePercentEdit.setVisibility(View.GONE);
                                mVirtualStore.setVisibility(View.VISIBLE);
                            } else {
                                mSalePercentEdit.setVisibility(View.VISIBLE);
                                mVirtualStore.setVisibility(View.GONE);
                            }
                            if (mMicroStrategy != null && mMicroStrategy == 2) {
                                mSalePercentEdit.setClickInputable();
                                mHintText.setText(getString(com.ralsalor.retail.member.R.string.saleable_count_set_memo));
                            } else {
                                mHintText.setText(String
                                        .format(getString(com.ralsalor.retail.member.R.string.saleable_count_set_memo2), maxStore));
                            }

                        }
                        break;
                }

            }
        });
    }

    /**
     * 根据设置初始化设置输入框等的状态
     */
    private String[] initSaleableCountSet() {
        String[] split;
        if (mMicroMode != null && mMicroMode == 2) {
            // 初始化自定义数量，自定义数量类型，也就是他和占比的关系
            split = mSaleableCountSets[1].split(":");
            if (mMicroStrategy != null && mMicroStrategy == 2) {
                String[] second = strategys[1].split(":");
                mSaleableCountStrategy.initData(second[0], second[0]);

                mSalePercentEdit.setClickInputable();
                mSalePercentEdit.setVisibility(View.VISIBLE);
                // Falls back to "100" when the server sent no proportion.
                mSalePercentEdit.initData(mSalePercent!=null?mSalePercent:"100");
                mVirtualStore.setVisibility(View.GONE);
                mHintText.setText(getString(com.ralsalor.retail.member.R.string.saleable_count_set_memo));

            } else {
                String[] strategy = strategys[0].split(":");
                mSaleableCountStrategy.initData(strategy[0], strategy[0]);

                mSalePercentEdit.setVisibility(View.GONE);
                mVirtualStore.setVisibility(View.VISIBLE);
                mHintText.setText(String.format(getString(com.ralsalor.retail.member.R.string.saleable_count_set_memo2), maxStore));

            }

        } else {
            // 初始化：默认数量
            split = mSaleableCountSets[0].split(":");
            // Outside custom mode the strategy row is always locked, whatever the strategy.
            mSaleableCountStrategy.setInputDisable();
            if (mMicroStrategy != null && mMicroStrategy == 2) {
                String[] second = strategys[1].split(":");
                mSaleableCountStrategy.initData(second[0], second[0]);

                mSalePercentEdit.setInputDisable();
                mSalePercentEdit.setVisibility(View.VISIBLE);
                mSalePercentEdit.initData(mSalePercent!=null?mSalePercent:"100");
                mVirtualStore.setVisibility(View.GONE);
                mHintText.setText(getString(com.ralsalor.retail.member.R.string.saleable_count_set_memo));

            } else {
                String[] strategy = strategys[0].split(":");
                mSaleableCountStrategy.initData(strategy[0], strategy[0]);

                mSalePercentEdit.setVisibility(View.GONE);
                mVirtualStore.setVisibility(View.VISIBLE);
                mHintText.setText(String.format(getString(com.ralsalor.retail.member.R.string.saleable_count_set_memo2), maxStore));

            }
        }

        // Callers use only index 0, the mode label.
        return split;
    }

    @Override
    public void onItemIsChangeListener(View view) {
        // Records the changed flag for whichever row fired, then rebuilds the title bar in edit
        // mode.
        switch (view.getId()) {
            case R.id.saleable_count_setting:
                isChange[0] = mSaleableCountSet.getChangeStatus();
                break;
            case R.id.saleable_count_strategy:
                isChange[1] = mSaleableCountStrategy.getChangeStatus();
                break;
            case R.id.sale_percent_edit:
                isChange[2] = mSalePercentEdit.getChangeStatus();
                break;
            case R.id.virtual_store:
                isChange[3] = mVirtualStore.getChangeStatus();
                break;
        }
        if (isHaveChange(isChange)) {
            initTitleBar(EDIT);
        } else {
            initTitleBar(EDIT);
        }
    }

    @Override
    public void onItemListClick(ItemEditList view) {
        // Only the mode and strategy rows open a selector; other rows are ignored.
        switch (view.getId()) {
            case R.id.saleable_count_setting:
                showDialog(mSaleableCountSet, getString(com.ralsalor.retail.member.R.string.saleable_count_set_mode), mSaleableCountSets,
                        R.id.saleable_count_setting);
                break;
            case R.id.saleable_count_strategy:
                showDialog(mSaleableCountStrategy, getString(com.ralsalor.retail.member.R.string.wechat_shop_sale_count_strategy),
                        strategys, R.id.saleable_count_strategy);
                break;
        }

    }

}
