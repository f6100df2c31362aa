/*
 * Shows the stock details of one point-goods item, lets the user change its point-goods stock
 * count, and posts the new count to the server. onCreate reads the Intent extras into fields,
 * binds the views, then fills the rows from those fields. Each edit of the count field calls
 * onItemIsChangeListener, which puts the title bar into save mode. The save button checks the
 * input and calls savePointGoodsStock, after a confirm dialog when the count exceeds real stock.
 * On success the screen returns result code 101 with the list position and the new and old counts,
 * so the caller can update its row.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemTextView;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.data.bo.PointGoodsStockListBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 积分商品库存详情/修改
 */
public class PointGoodsStockDetailActivity extends TitleActivity implements IItemIsChangeListener {

    /**
     * 商品id
     */
    private String GOODS_ID = "";
    /**
     * 店铺ID
     */
    private String SHOP_ID = "";
    /**
     * 商品名
     */
    private String GOODS_NAME = "";
    /**
     * 条形码
     */
    private String BAR_CODE = "";
    /**
     * 积分数
     */
    private Integer POINT;
    /**
     * 积分是否做出了修改
     */
    private Boolean isChange = false;
    /**
     * 积分库存数
     */
    private Integer POINT_NUM;
    /**
     * 实际库存
     */
    private Integer TOTAL_NUM;
    /**
     * 可用库存
     */
    private Integer VAILD_NUM;
    /**
     * 商品名
     */
    private TextView mName;
    /**
     * 条形码
     */
    private ItemTextView mBarCode;
    /**
     * 积分数
     */
    private ItemTextView mPoint;
    /**
     * 积分商品库存数
     */
    private ItemEditText mPointNum;
    /**
     * 实际库存
     */
    private ItemTextView mTotalNum;
    /**
     * 网络请求
     */
    private AsyncHttpPost asyncHttpPost;

    /**
     * Request token: built on the first save from an MD5 of the shop id (or the organization id)
     * plus the current time, then kept, so a later save from this screen sends the same value.
     */
    private String token;
    /**
     * 是否可修改状态
     */
    private Boolean isEdit;
    /**
     * 位置
     */
    private int POSITION;
    /**
     * 商品id列表
     */
    private ArrayList<String> ids = new ArrayList<String>();
    /**
     * Help icon from the shared layout, hidden in findViews.
     */
    private ImageView help;
    /**
     * 类型
     */
    private Short type = 1;
    /**
     * Shown in place of the bar code, with color and size, only when the industry kind is 101.
     */
    private String INNER_CODE = "";
    /**
     * 商品颜色 尺码
     */
    private ItemTextView mGoodColor;
    private ItemTextView mGoodSize;
    /**
     * Color and size extras may be null; initViews turns a null into "".
     */
    private String COLOR = "";
    private String SIZE = "";

    /**
     * 是否来自微店
     */
    private boolean fromWeidian;

    /**
     * getIntents must run before initViews, which reads the fields it sets, and findViews must run
     * before initViews, which writes to the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.point_goods_stock_detail_layout);
        getIntents();

        findViews();

        setTitleRes(R.string.goods_detail);
        showBackbtn();
        // 初始化数据
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        //取消网络请求
        if(asyncHttpPost != null){
            asyncHttpPost.cancel();
        }
    }
    /**
     * 获取Intent传值
     */
    private void getIntents() {
        // The int extras default to 0, so the Integer fields are never null and their later
        // toString calls are safe; position defaults to -1. String extras can be null and are
        // cleaned up in initViews.
        Intent intent = getIntent();
        GOODS_ID = intent.getStringExtra("goodsId");
        GOODS_NAME = intent.getStringExtra("name");
        SHOP_ID = intent.getStringExtra("shopId");
        type = intent.getShortExtra("shopType",(short)1);
        BAR_CODE = intent.getStringExtra("barCode");
        isEdit = intent.getBooleanExtra("isEdit", false);
        POINT = intent.getIntExtra("point", 0);
        POINT_NUM = intent.getIntExtra("number", 0);
        TOTAL_NUM = intent.getIntExtra("sum", 0);
        VAILD_NUM = intent.getIntExtra("validNumber", 0);
        POSITION = intent.getIntExtra("position", -1);
        INNER_CODE = intent.getStringExtra("innercode");
        COLOR = intent.getStringExtra("goodsColor");
        SIZE = intent.getStringExtra("goodsSize");
        fromWeidian = intent.getBooleanExtra("fromWeidian", false);
        // The request takes a list of goods ids, so this single-item screen sends a one-element
        // list.
        ids.add(GOODS_ID);
    }

    /**
     * 初始化View
     */
    private void findViews() {
        mName = (TextView) findViewById(R.id.exchange_goods_detail_name);
        mBarCode = (ItemTextView) findViewById(R.id.exchange_goods_detail_goods_bar_code);
        mPoint = (ItemTextView) findViewById(R.id.exchange_goods_detail_goods_point);
        mTotalNum = (ItemTextView) findViewById(R.id.exchange_goods_detail_goods_total_num);
        mPointNum = (ItemEditText) findViewById(R.id.exchange_goods_detail_goods_point_num);
        // After this call, every edit of the count field reaches onItemIsChangeListener.
        mPointNum.setIsChangeListener(this);

        mGoodColor = (ItemTextView) findViewById(R.id.exchange_goods_detail_goods_color);
        mGoodSize = (ItemTextView) findViewById(R.id.exchange_goods_detail_goods_size);

        help = (ImageView) findViewById(R.id.help);
        help.setVisibility(View.GONE);
    }

    /**
     * 初始化数据
     */
    private void initViews() {
        // With industry kind 101, the code row is relabelled to show the inner code and the color
        // and size rows appear. Otherwise it shows only the bar code.
        if(RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 101){
            findViewById(R.id.exchange_goods_detail_goods_color_line).setVisibility(View.VISIBLE);
            findViewById(R.id.exchange_goods_detail_goods_size_line).setVisibility(View.VISIBLE);
            mGoodColor.setVisibility(View.VISIBLE);
            mGoodSize.setVisibility(View.VISIBLE);
            mBarCode.initLabel("店内码", "");
            mGoodColor.initLabel("商品颜色", "");
            mGoodSize.initLabel("商品尺码", "");
            if (INNER_CODE != null) {
                mBarCode.initData(INNER_CODE,INNER_CODE);
            } else {
                INNER_CODE = "";
            }
            if (COLOR != null) {
                mGoodColor.initData(COLOR,COLOR);
            } else {
                COLOR = "";
            }
            if (SIZE != null) {
                mGoodSize.initData(SIZE,SIZE);
            } else {
                SIZE = "";
            }
        }else{
            mBarCode.initLabel("条形码", "");
            if (BAR_CODE != null) {
                mBarCode.initData(BAR_CODE,BAR_CODE);
            } else {
                BAR_CODE = "";
            }
        }

        mPoint.initLabel("积分", "");
        mTotalNum.initLabel("实库存数", "");
        mPointNum.initLabel("积分商品库存数", getString(R.string.num_bigger_error), true,2);
        // Six digits caps the entry at 999999, which Integer.valueOf can parse during the save
        // check.
        mPointNum.setMaxLength(6);
        // For a non-micro-store entry, with entity model 2 and the user name "ADMIN", the count
        // field is disabled and greyed. The user cannot edit it, so save mode is never entered.
        if(!fromWeidian && RetailApplication.getEntityModel() == 2 && "ADMIN".equals(RetailApplication.getMUserInfo().getUserName())){
            mPointNum.getLblVal().setEnabled(false);
            mPointNum.getLblVal().setTextColor(Color.parseColor("#666666"));
        }

        if (GOODS_NAME != null) {
            mName.setText(GOODS_NAME);
        } else {
            GOODS_NAME = "";
        }
        mPoint.initData(POINT.toString(),POINT.toString());
        mTotalNum.initData(TOTAL_NUM.toString(),TOTAL_NUM.toString());
        // The count field takes only this starting value; getOldVal later reports it in the result
        // Intent.
        mPointNum.initData(POINT_NUM.toString());
    }

    @Override
    public ImageButton change2saveFinishMode() {
        return super.change2saveFinishMode();
    }

    /**
     * Rebinds the title buttons. The right button checks the input in order: an empty field or "0"
     * shows a toast; a count above real stock opens a confirm dialog; otherwise it saves. For
     * example, with 120 entered and real stock 100, 120 > 100 opens the dialog.
     */
    @Override
    public ImageButton change2saveMode() {
        super.change2saveMode();
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPointNum.getCurrVal().equals("")) {
                    ToastUtil.showLongToast(PointGoodsStockDetailActivity.this, getString(R.string.num_point_input_error));
                } else if (mPointNum.getCurrVal().equals("0")) {
                    ToastUtil.showLongToast(PointGoodsStockDetailActivity.this, getString(R.string.num_point_error));
                } else if (Integer.valueOf(mPointNum.getCurrVal()) > Integer.valueOf(mTotalNum.getCurrVal())) {
                    showErrorMessage();
                } else {
                    savePointGoodsStock();
                }
            }
        });
        // The left button closes the screen without saving.
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointGoodsStockDetailActivity.this.finish();
            }
        });
        return null;
    }

    /**
     * 提示积分商品的库存超过了门店的实际库存
     */
    private void showErrorMessage() {
        // The callback calls savePointGoodsStock without checking buttonText, so the save goes
        // ahead despite the count exceeding real stock.
        DialogUtils.showOpInfo(PointGoodsStockDetailActivity.this, getString(R.string.point_num_error), getString(R.string.confirm), getString(R.string.cancel), new IDialogConfirmCallBack() {
            @Override
            public void dialogCallBack(String buttonText, Object... option) {
                savePointGoodsStock();
            }
        });
    }

    /**
     * 设置库存请求
     */
    private void savePointGoodsStock() {
        // Builds the set-stock request. goodsIdList is the one-element id list turned into a JSON
        // array by Gson, minStore is the valid stock from the Intent, and giftStore is the entered
        // count. If the JSON conversion throws, the method returns without sending anything.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.POINT_GOODS_STOCK_SET);
        Gson gson = new Gson();
        try {
            params.setParam("goodsIdList", new JSONArray(gson.toJson(ids)));
        } catch (JSONException e) {
            return;
        }
        params.setParam("shopId", SHOP_ID);
        params.setParam("shopType",type);
        params.setParam("minStore", new BigDecimal(VAILD_NUM));
        params.setParam("giftStore", new BigDecimal(mPointNum.getCurrVal()));

        token = token = StringUtils.isEmpty(token)?CommonUtils.MD5((RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null ? RetailApplication.getOrganizationVo().getId() : RetailApplication.getShopVo().getShopId()) + String.valueOf(System.currentTimeMillis())):token;
        params.setParam("token", token);
        // The reply is parsed as PointGoodsStockListBo, but onSuccess does not read it. It returns
        // code 101 with the position, the new count as a string, the old count and OPERATE_TYPE
        // "edit", then closes.
        asyncHttpPost = new AsyncHttpPost(PointGoodsStockDetailActivity.this, params, PointGoodsStockListBo.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                Intent i = new Intent();
                i.putExtra("position", POSITION);
                i.putExtra("number", mPointNum.getCurrVal());
                i.putExtra("oldNumber",mPointNum.getOldVal());
                i.putExtra("OPERATE_TYPE", "edit");
                PointGoodsStockDetailActivity.this.setResult(101, i);
                PointGoodsStockDetailActivity.this.finish();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }



    @Override
    public void onItemIsChangeListener(View view) {
        // Only the count field updates isChange; a call from any other view reuses the last value
        // to choose between save mode and finish mode.
        if (view.getId() == R.id.exchange_goods_detail_goods_point_num) {
            this.isChange = mPointNum.getChangeStatus();
        }

        if (isChange) {
            change2saveMode();
        } else {
            change2saveFinishMode();
        }
    }
}
