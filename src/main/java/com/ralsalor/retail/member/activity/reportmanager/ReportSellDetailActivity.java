/*
 * Shows the detail of one sales record. The header holds member info, order number and time, the
 * body lists the sold goods, and the footer holds totals, discounts, profit or loss, payment
 * methods, order source, shop, memo and cashiers. onCreate reads the record's identifiers from the
 * launching Intent, looks up the header and footer widgets, then starts SellDetailTask, which
 * posts a JSON request in the background and passes a successful result to initViews. initViews
 * hands the order summary to setResults, swaps the goods list into the field GoodsAdapter reads,
 * and builds the payment and cashier lines. orderKind, read once from the Intent, decides
 * throughout whether amounts show as sale or refund values.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.cyterel.lib.util.BitmapUtils;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.MapUtilVo;
import com.ralsalor.retail.member.data.OrderReportDetailVo;
import com.ralsalor.retail.member.data.OrderReportVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.GetOrderDetailRequestData;
import com.ralsalor.retail.member.netData.GetOrderDetailResult;
import com.ralsalor.retail.member.util.OrderNoUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 销售明细
 */
public class ReportSellDetailActivity extends TitleActivity {
    /**
     * Sent as the request's water number; together with mOrderId, val and the two shop ids it
     * selects which record the server returns.
     */
    private String         mWaterNumber;
    private String         mOrderId;
    /**
     * Sent as the request's search type; defaults to 1 when the Intent lacks the extra.
     */
    private Integer        val;
    /**
     * Fallback sales time from the Intent, used only when the server summary has no sales time of
     * its own.
     */
    private String         salesTime;
    private ListView       goodsListView;
    /**
     * Always two decimals: 3.5 becomes "3.50" and 12 becomes "12.00".
     */
    private DecimalFormat priceFormat   = new DecimalFormat("#0.00");
    /**
     * Drops trailing zeros and keeps up to three decimals, so 2 shows as "2" and 1.25 as "1.25".
     */
    private DecimalFormat integerFormat = new DecimalFormat("#.###");
    private LinearLayout    memberLayout;
    private View            memberLineBtm;
    private LinearLayout    balanceLayout, sunyiLayout;
    private ImageView       memberImg;
    private TextView        nameTv, cardNumberTv, integrateTv, balanceTv, orderNumberTv,
                            timeTv, goodsAmountTv, goodsAmountTv2, manJianTv, zhengdanZhekouTv,
                            sendFeeTv, yingshouAmountText,
                            yingshouAmountTv, shishouAmountText, shishouAmountTv, sunyiTv, payInfoTv,
                            orderOriginTv, memoTv, mSalesInfo;
    // collectMoney是多个收银员的姓名, 因此用LinearLayout
    private LinearLayout    manjian_layout, zhengdanZhekouLayout, notInAmountLayout, payInfoLayout,
                            sendFeeLayout, collectMoneyLayout;
    private View            payInfoView;
    private TextView        notInAmountTv;
    private TextView shopNameTv;
    /**
     * Backing data of GoodsAdapter. initViews replaces this reference with the server list, so the
     * adapter reads the field on every call rather than keeping its own copy. It starts empty, so
     * getCount returns 0 until the response arrives.
     */
    private List<OrderReportDetailVo> orderReportDetailVos = new ArrayList<>();
    /**
     * The running request task, or null when none is running; stop, the dialog's cancel listener
     * and onDestroy all use or clear it.
     */
    private SellDetailTask  mDetailTask;
    private GoodsAdapter    goodsAdapter;

    //门店id
    private String shopEntityId;
    private String shopId;
    //订单种类
    private Byte   orderKind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_sell_d_detail_layout);
        showBackbtn();
        setTitleText(getString(R.string.report_water_detail));
        // The order matters here. The Intent fields must be read before loadDatas sends them.
        // findViews also adds the list header and footer before loadDatas calls setAdapter, which
        // older platform versions require.
        getIntentData();
        findViews();
        loadDatas();
    }

    private void getIntentData() {
        mWaterNumber = this.getIntent().getStringExtra(
                "intent_r_sell_waternumber");
        mOrderId = this.getIntent().getStringExtra(
                "intent_r_sell_orderid");
        salesTime = this.getIntent().getStringExtra("salesTime");
        shopEntityId = this.getIntent().getStringExtra("shopEntityId");
        shopId = this.getIntent().getStringExtra("shopId");
        // The byte default makes an absent extra behave as an ordinary sale (1).
        orderKind = this.getIntent().getByteExtra("orderKind", (byte)1);
        val = this.getIntent().getIntExtra(
                "INTNET_R_VAL", 1);
    }

    private void findViews() {
        goodsListView = (ListView) findViewById(R.id.goods_list);
        // Inflated without a parent because addHeaderView attaches it later. All header widgets
        // are looked up on this view, since they are not yet part of the activity's hierarchy.
        View headerView = getLayoutInflater().inflate(
                R.layout.report_sell_d_detail_header, null);
        memberLayout = (LinearLayout) headerView
                .findViewById(R.id.member_layout);
        memberLineBtm = headerView
                .findViewById(R.id.member_line_btm);
        memberImg = (ImageView) headerView
                .findViewById(R.id.member_img);
        nameTv = (TextView) headerView.findViewById(R.id.name_text);
        cardNumberTv = (TextView) headerView
                .findViewById(R.id.card_number_text);
        balanceLayout = (LinearLayout) headerView
                .findViewById(R.id.balance_layout);
        integrateTv = (TextView) headerView.findViewById(R.id.integrate_text);
        balanceTv = (TextView) headerView.findViewById(R.id.balance_text);
        balanceTv.setVisibility(View.GONE);
        orderNumberTv = (TextView) headerView
                .findViewById(R.id.order_number_text);
        timeTv = (TextView) headerView.findViewById(R.id.time_text);

        goodsListView.addHeaderView(headerView);

        // setResults and initViews only switch footer rows to visible, never back. Each row's
        // final visibility therefore depends on the layout's initial state and on this one result.
        View footerView = getLayoutInflater().inflate(
                R.layout.report_sell_d_detail_footer, null);

        goodsAmountTv = (TextView) footerView
                .findViewById(R.id.goods_amount_tv);
        goodsAmountTv2 = (TextView) footerView
                .findViewById(R.id.goods_amount_tv2);
        manjian_layout = (LinearLayout) footerView
                .findViewById(R.id.manjian_layout);
        manJianTv = (TextView) footerView.findViewById(R.id.manjian_tv);
        zhengdanZhekouLayout = (LinearLayout) footerView
                .findViewById(R.id.zhengdan_zhekou_layout);
        zhengdanZhekouTv = (TextView) footerView
                .findViewById(R.id.zhengdan_zhekou_tv);
        sendFeeTv = (TextView) footerView.findViewById(R.id.send_fee_tv);
        yingshouAmountText = (TextView) footerView
                .findViewById(R.id.yingshou_amount_text);
        yingshouAmountTv = (TextView) footerView
                .findViewById(R.id.yingshou_amount_tv);
        shishouAmountText = (TextView) footerView
                .findViewById(R.id.shishou_amount_text);
        shishouAmountTv = (TextView) footerView
                .findViewById(R.id.shishou_amount_tv);
        notInAmountLayout = (LinearLayout) footerView
                .findViewById(R.id.not_in_amount_layout);
        notInAmountTv = (TextView) footerView
                .findViewById(R.id.not_in_amount_tv);
        sunyiLayout = (LinearLayout) footerView
                .findViewById(R.id.sunyi_layout);
        sunyiTv = (TextView) footerView.findViewById(R.id.sunyi_tv);
        payInfoLayout = (LinearLayout) footerView
                .findViewById(R.id.pay_info_layout);
        payInfoView = footerView.findViewById(R.id.pay_info_view);
        payInfoTv = (TextView) footerView
                .findViewById(R.id.pay_info_text);
        orderOriginTv = (TextView) footerView
                .findViewById(R.id.order_origin_tv);
        sendFeeLayout = (LinearLayout) footerView
                .findViewById(R.id.send_fee_layout);
        shopNameTv = (TextView) footerView.findViewById(R.id.shop_name_tv);
        collectMoneyLayout = (LinearLayout) footerView.findViewById(R.id.collect_money_layout);
        memoTv = (TextView) footerView.findViewById(R.id.memo_tv);
        mSalesInfo = (TextView) footerView.findViewById(R.id.r_s_d_d_salesInfo_tv);
        goodsListView.addFooterView(footerView);
    }

    private void loadDatas() {
        // The adapter is set before the task starts, so the list shows only its header and footer
        // while the request runs.
        goodsAdapter = new GoodsAdapter();
        goodsListView.setAdapter(goodsAdapter);
        mDetailTask = new SellDetailTask();
        mDetailTask.execute();
    }

    private class SellDetailTask extends
            AsyncTask<GetOrderDetailRequestData, Void, GetOrderDetailResult> {

        private JSONAccessorHeader accessor = new JSONAccessorHeader(
                ReportSellDetailActivity.this, 1);


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cancelling the progress dialog stops and forgets the task. Because AsyncTask.cancel
            // is used, its result is then not delivered to onPostExecute.
            getProgressDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mDetailTask != null) {
                        mDetailTask.stop();
                        mDetailTask = null;
                    }
                }
            });
            // The check keeps a dialog that is already showing from being shown a second time.
            if (!getProgressDialog().isShowing()) {
                getProgressDialog().show();
            }
        }

        @Override
        protected GetOrderDetailResult doInBackground(
                GetOrderDetailRequestData... arg0) {
            // Runs off the main thread and builds the request from the fields set by
            // getIntentData. The session id comes from the application object and the entity id
            // from LoginInfoHelper. The sign is generated when only the session id has been set on
            // the request.
            GetOrderDetailRequestData reqData = new GetOrderDetailRequestData();
            reqData.setSessionId(BaseActivity.mApplication.getmSessionId());
            reqData.generateSign();
            reqData.setWaternumber(mWaterNumber);
            reqData.setSearchType(val);
            reqData.setOrderId(mOrderId);
            reqData.setOrderKind(orderKind);
            reqData.setShopId(shopId);
            reqData.setShopEntityId(shopEntityId);
            // getLoginResult() is dereferenced directly, both here and in the adapter, so login
            // info must already be loaded when this screen runs.
            reqData.setEntityId(LoginInfoHelper.getInstance().getLoginResult().getEntityId());
            Gson gson = new Gson();
            String p = gson.toJson(reqData);
            // The body is the Gson JSON of reqData, and the response is parsed into
            // GetOrderDetailResult; onPostExecute treats a null result as a network error.
            return accessor.execute(Constants.REPORT_DETAIL_GET_ORDERDETAIL,
                    p, Constants.HEADER,
                    GetOrderDetailResult.class);
        }

        @Override
        protected void onPostExecute(GetOrderDetailResult result) {
            super.onPostExecute(result);
            // Clears mDetailTask first, so a retry after re-login can store a fresh task. If the
            // activity is finishing, the method returns before touching the dialog or any views.
            this.stop();
            if (ReportSellDetailActivity.this.isFinishing()) {
                return;
            }
            if (getProgressDialog().isShowing()) {
                getProgressDialog().dismiss();
            }
            if (result != null) {
                // There are three outcomes. "success" binds the views. Exception code
                // "CS_MSG_000019" runs LoginAgainTask and repeats the request once that succeeds.
                // Any other failure shows the raw exception code in an ErrDialog, or the net_error
                // text when the code is null.
                if ("success".equals(result.getReturnCode())) {
                    initViews(result);
                } else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                    LoginAgainTask.TokenResultListener listener
                            = new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            // A new task instance is required because an AsyncTask can execute
                            // only once.
                            mDetailTask = new SellDetailTask();
                            mDetailTask.execute();
                        }
                    };
                    LoginAgainTask task = new LoginAgainTask(ReportSellDetailActivity.this, listener);
                    task.execute();
                }else{
                    String err = getResources().getString(R.string.net_error);
                    if(result.getExceptionCode()!=null){
                        err = result.getExceptionCode();
                    }
                    new ErrDialog(ReportSellDetailActivity.this, err).show();
                }
            } else {
                String err = getResources().getString(R.string.net_error);
                new ErrDialog(ReportSellDetailActivity.this, err).show();
            }
        }

        /**
         * cancel(true) also interrupts doInBackground if it is still running. Nulling the field
         * turns later calls from onDestroy or the cancel listener into no-ops.
         */
        private void stop() {
            if (mDetailTask != null) {
                mDetailTask.cancel(true);
                mDetailTask = null;
            }
        }

    }

    private void initViews(GetOrderDetailResult result) {
        goodsListView.setVisibility(View.VISIBLE);
        if (result.getOrderReportVo() != null) {
            setResults(result.getOrderReportVo());
        }
        if (result.getOrderDetailReportVoList() != null) {
            // The list reference is replaced, not copied. notifyDataSetChanged then makes the
            // ListView query getCount and getView again.
            orderReportDetailVos = result.getOrderDetailReportVoList();
            goodsAdapter.notifyDataSetChanged();
        }
        // 支付方式
        if (result.getSettlements() != null) {
            // Each settlement that has a pay code appends "code: ¥amount,  ". A null amount prints
            // as 0, and refunds (orderKind 2) get a minus sign. Amounts use BigDecimal's own
            // string rather than priceFormat, so the server's scale is kept.
            StringBuffer payInfoStr = new StringBuffer();
            for (int i = 0; i < result.getSettlements().size(); i++) {
                MapUtilVo vo = result.getSettlements().get(i);
                if (vo.getPayCode() != null) {
                    payInfoStr.append(vo.getPayCode());
                    BigDecimal payMonry = BigDecimal.ZERO;
                    if(vo.getPayMoney() != null){
                        payMonry = vo.getPayMoney();
                    }
                    if (orderKind == 2) {
                        payInfoStr.append(": -\u00A5" + payMonry);
                    } else {
                        payInfoStr.append(": \u00A5" + payMonry);
                    }
                    payInfoStr.append(",  ");
                }

            }
            // Cutting at the last comma drops the trailing separator, so "A: ¥10,  B: ¥5,  "
            // becomes "A: ¥10,  B: ¥5". If no settlement had a pay code, the string is empty and
            // the payment row is left as the layout set it.
            if (payInfoStr.length() > 0) {
                payInfoLayout.setVisibility(View.VISIBLE);
                payInfoView.setVisibility(View.VISIBLE);
                payInfoTv.setText(payInfoStr.subSequence(0,
                        payInfoStr.lastIndexOf(",")));
            }
        }
        // Each operator entry that has an out type becomes its own TextView reading "outType:
        // userName", with an empty name when it is null. These views are appended to
        // collectMoneyLayout and are never removed here.
        if (result.getUserorderopt() != null) {
            for(int i = 0; i < result.getUserorderopt().size(); i++) {
                MapUtilVo vo = result.getUserorderopt().get(i);
                if (vo.getOutType() != null) {
                    StringBuffer collectMoney = new StringBuffer();
                    collectMoney.append(vo.getOutType());
                    collectMoney.append(": " + (vo.getUserName() != null ? vo.getUserName() : ""));
                    TextView textView = new TextView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // setMargins takes pixels, and setTextSize with one argument takes scaled
                    // pixels.
                    layoutParams.setMargins(2,2,2,2);
                    textView.setLayoutParams(layoutParams);
                    textView.setTextSize(13);
                    textView.setTextColor(getResources().getColor(R.color.standard_middle_gray));
                    textView.setText(collectMoney.toString());
                    collectMoneyLayout.addView(textView);
                }
            }
        }
    }

    private class GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts the goods rows only; the ListView places the header and footer around them
            // itself.
            return orderReportDetailVos.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // Standard view recycling: a new row inflates and caches its widgets in a ViewHolder,
            // and a recycled row reuses them. Anything a branch below changes may carry over to
            // the next item shown in that row.
            if (view == null) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(
                        R.layout.report_sell_d_detail_item, parent, false);
                holder.goodsNameTv = (TextView) view
                        .findViewById(R.id.goods_name_text);
                holder.goodsCodeTv = (TextView) view
                        .findViewById(R.id.goods_code_text);
                holder.colorSizeTv = (TextView) view
                        .findViewById(R.id.color_size_text);
                holder.goodsAmountTv = (TextView) view
                        .findViewById(R.id.goods_amount_text);
                holder.zhekouTv = (TextView) view
                        .findViewById(R.id.zhekou_text);
                holder.zhekouPriceImg = (TextView) view
                        .findViewById(R.id.zhekou_price_img);
                holder.zhekouPriceTv = (TextView) view
                        .findViewById(R.id.zhekou_price_text);
                holder.originPriceTv = (TextView) view
                        .findViewById(R.id.origin_price_text);
                // setFlags replaces every paint flag with the strike-through flag rather than
                // adding it to the existing ones.
                holder.originPriceTv.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            OrderReportDetailVo vo = orderReportDetailVos.get(position);


            // compareTo ignores scale, so a ratio of 100.00 counts as 100 and hides the percent,
            // while 85 shows "85%".
            if (vo.getRatio() != null
                    && vo.getRatio().compareTo(new BigDecimal(100)) != 0) {
                holder.zhekouTv.setVisibility(View.VISIBLE);
                holder.zhekouTv.setText(vo.getRatio() + "%");
            } else {
                holder.zhekouTv.setVisibility(View.GONE);
            }

            holder.goodsNameTv
                    .setText(vo.getGoodsName() == null ? "" : vo.getGoodsName());
            // Discount type 10 puts the ico_account drawable to the left of the goods name, with 5
            // px of padding.
            if (vo.getDiscountType() != null) {
                if(vo.getDiscountType() .shortValue() == 10) {
                    Drawable leftDrawable = getResources().getDrawable(R.drawable.ico_account);
                    holder.goodsNameTv.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
                    //设置图标和图片之间的间距
                    holder.goodsNameTv.setCompoundDrawablePadding(5);
                }
            }

            // Industry kind 101 shows the inner code plus a SKU line. Every other kind shows the
            // goods code and hides the SKU line.
            if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null
                    && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
                holder.goodsCodeTv
                        .setText(vo.getGoodsInnerCode() == null ? "" : vo.getGoodsInnerCode());
                holder.colorSizeTv.setVisibility(View.VISIBLE);
                holder.colorSizeTv.setText(vo.getGoodsSku() != null ? vo.getGoodsSku() : "");
            } else {
                holder.colorSizeTv.setVisibility(View.GONE);
                holder.goodsCodeTv.setText(vo.getGoodsCode() != null ? vo.getGoodsCode() : "");
            }

            // Null values fall back to "0" for the quantity and "¥0.00" for either price.
            holder.goodsAmountTv.setText(vo.getBuyNum() == null ? "0"
                    : integerFormat.format(vo.getBuyNum()));
            holder.zhekouPriceTv.setText(vo.getSalesPrice() != null ? "\u00A5"
                    + priceFormat.format(vo.getSalesPrice()) : "\u00A50.00");
            holder.originPriceTv.setText(vo.getPrice() != null ? "\u00A5"
                    + priceFormat.format(vo.getPrice()) : "\u00A50.00");
            // The sale price, the strike-through and the badge are restored on each bind, because
            // the final else branch below may have hidden or cleared them for an earlier item
            // shown in this row.
            holder.zhekouPriceTv.setVisibility(View.VISIBLE);
            holder.originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.zhekouPriceImg.setVisibility(View.VISIBLE);
            // 按打折方式显示标记
            if (vo.getDiscountType() != null && vo.getRatio() != null
                    && vo.getRatio().compareTo(new BigDecimal(100)) != 0) {
                // With a ratio other than 100, the discount type picks the badge. Types 1 and 6
                // share one label and 2 and 7 share another. Types 8 and 9 reuse those two labels
                // on an orange background. Types 3, 4 and 5 each have their own label, and any
                // other type hides the badge.
                if (vo.getDiscountType() .shortValue() == 1 || vo.getDiscountType() .shortValue() == 6) {
                    holder.zhekouPriceImg.setText("\u4F1A");
                } else if (vo.getDiscountType() .shortValue() == 2 || vo.getDiscountType() .shortValue() == 7) {
                    holder.zhekouPriceImg.setText("\u6298");
                } else if (vo.getDiscountType() .shortValue() == 3) {
                    holder.zhekouPriceImg.setText("\u8D60");
                } else if (vo.getDiscountType() .shortValue() == 4) {
                    holder.zhekouPriceImg.setText("\u6362");
                } else if (vo.getDiscountType() .shortValue() == 5) {
                    holder.zhekouPriceImg.setText("\u7279");
                } else if (vo.getDiscountType() .shortValue() == 8) {
                    holder.zhekouPriceImg.setText("\u4F1A");
                    holder.zhekouPriceImg.setBackgroundResource(R.drawable.textview_style_orange);
                } else if (vo.getDiscountType() .shortValue() == 9) {
                    holder.zhekouPriceImg.setText("\u6298");
                    holder.zhekouPriceImg.setBackgroundResource(R.drawable.textview_style_orange);
                } else {
                    holder.zhekouPriceImg.setVisibility(View.GONE);
                }


            } else {
                // Without a ratio badge, differing sale and original prices hide the badge and
                // show the ratio when present. For example, ratio 100 with price 20 and sale price
                // 18 still shows "100%".
                if(vo.getSalesPrice() != null && vo.getPrice() != null && vo.getSalesPrice().compareTo(vo.getPrice()) != 0){
                    holder.zhekouPriceImg.setVisibility(View.GONE);
                    if(vo.getRatio() != null){
                        holder.zhekouTv.setVisibility(View.VISIBLE);
                        holder.zhekouTv.setText(vo.getRatio() + "%");
                    }
                }else{
                    // When the prices are equal or one is missing, only the original price is
                    // shown, and setFlags(0) removes its strike-through.
                    holder.zhekouPriceTv.setVisibility(View.GONE);
                    holder.originPriceTv.getPaint().setFlags(0);
                    holder.zhekouPriceImg.setVisibility(View.GONE);
                }

            }
            return view;
        }

        /**
         * Holds the row's widgets so that recycled rows skip findViewById.
         */
        class ViewHolder {
            public TextView goodsNameTv;
            public TextView goodsCodeTv;
            public TextView colorSizeTv;
            public TextView goodsAmountTv;
            public TextView zhekouTv;
            public TextView zhekouPriceImg;
            public TextView zhekouPriceTv;
            public TextView originPriceTv;
            public TextView bottomTv;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page resume and pause to Umeng analytics, which pairs the two calls per
        // activity.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDetailTask != null) {
            // Cancels an unfinished request so its result is not delivered after the activity is
            // destroyed.
            mDetailTask.stop();
        }
    }

    /**
     * 赋值
     */
    private void setResults(OrderReportVo vo) {
        // Water numbers longer than 15 characters are shortened for display. One starting with "1"
        // that is at least 17 long uses getShortOrderCode, one starting with "2" uses
        // getShortCancelOrderCode, and anything else uses getShortROWOrderCode. For example, a
        // 16-character number starting with "1" falls to the last case. Numbers of 15 characters
        // or fewer are shown unchanged.
        if (vo.getWaternumber() != null) {
            String waterNumber = vo.getWaternumber();
            if(waterNumber.length() > 15) {
                if (waterNumber.startsWith("1") && waterNumber.length() >= 17) {
                    waterNumber = OrderNoUtil.getShortOrderCode(waterNumber);
                } else if(waterNumber.startsWith("2")){
                    waterNumber = OrderNoUtil.getShortCancelOrderCode(waterNumber);
                } else {
                    waterNumber = OrderNoUtil.getShortROWOrderCode(waterNumber);
                }
            }
            orderNumberTv.setVisibility(View.VISIBLE);
            // Html.fromHtml renders the font tag, so only the number part is colored.
            orderNumberTv.setText(Html.fromHtml("单号：" + "<font color='#0088cc'>" + waterNumber + "</font>"));
        }
        // Uses the server's sales time first, then the Intent's, and otherwise an empty string.
        timeTv.setText(vo.getSalesTime() != null ? vo.getSalesTime()
                : (salesTime != null ? salesTime : ""));

        // Compares against getTotalmoney() only when both amounts are non-null. A non-null
        // shouldMoney with a null totalmoney is shown struck through. When the two amounts are equal, the
        // struck-through original total is hidden, keeping its space in the layout.
        if (vo.getShouldMoney() == null
                || (vo.getTotalmoney() != null
                && vo.getShouldMoney().compareTo(vo.getTotalmoney()) == 0)) {
            goodsAmountTv.setVisibility(View.INVISIBLE);
        } else {
            goodsAmountTv
                    .setText(vo.getShouldMoney() != null ? "\u00A5"
                            + priceFormat.format(vo.getShouldMoney())
                            : "\u00A50.00");
            goodsAmountTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间加横线
        }
        // The total is always shown, as "¥0.00" when it is null.
        goodsAmountTv2.setText(vo.getTotalmoney() != null ? "\u00A5"
                + priceFormat.format(vo.getTotalmoney()) : "\u00A50.00");

        // The reduction row appears only for a non-zero amount, shown as negative: 5 becomes
        // "-¥5.00".
        if (vo.getReducePrice() != null
                && vo.getReducePrice().compareTo(BigDecimal.ZERO) != 0) {
            manjian_layout.setVisibility(View.VISIBLE);
            manJianTv.setText("-\u00A5"
                    + priceFormat.format(vo.getReducePrice()));
        }


        //整单折扣
        if (vo.getWholeDiscountFee() != null && vo.getWholeDiscountFee().compareTo(BigDecimal.ZERO) != 0) {
            //没有退货才显示整单折扣
            if (orderKind == 1) {
                zhengdanZhekouLayout.setVisibility(View.VISIBLE);
                zhengdanZhekouTv.setText("-\u00A5"
                        + priceFormat.format(vo.getWholeDiscountFee()));
            }
        }

        // resultMoney fills the receivable row and discountAmount fills the received row; a null
        // amount in either shows "¥0.00".
        String yingshouAmountStr = vo.getResultMoney() != null ? "\u00A5"
                + priceFormat.format(vo.getResultMoney()) : "\u00A50.00";
        String shishouAmountStr = vo.getDiscountAmount() != null ? "\u00A5"
                + priceFormat.format(vo.getDiscountAmount()) : "\u00A50.00";
        yingshouAmountTv.setText(yingshouAmountStr);
        shishouAmountTv.setText(shishouAmountStr);

        // For refunds only the two labels change; the same fields still fill both rows.
        if (orderKind == 2) {
            yingshouAmountText.setText("应退金额");
            shishouAmountText.setText("实退金额");
        }

        // Shown for sales only (orderKind 1) and only when the amount is non-zero; compareTo makes
        // 0.00 count as zero.
        if (orderKind == 1 && vo.getIncludedSalesAmount() != null
                && BigDecimal.ZERO.compareTo(vo.getIncludedSalesAmount()) != 0) {
            notInAmountLayout.setVisibility(View.VISIBLE);
            notInAmountTv.setText("\u00A5"
                    + priceFormat.format(vo.getIncludedSalesAmount()));
        }

        // A null or zero loss keeps the row hidden. A positive value is rounded HALF_UP and shown
        // in red, so 12.345 becomes "¥12.35". A negative value is rounded first and then
        // sign-flipped behind a minus, so -3.456 becomes -3.46 and then "-¥3.46" in green.
        if (vo.getLoss() != null
                && BigDecimal.ZERO.compareTo(vo.getLoss()) != 0) {
            sunyiLayout.setVisibility(View.VISIBLE);
            if (BigDecimal.ZERO.compareTo(vo.getLoss()) == -1) {
                sunyiTv.setText("\u00A5"
                        + vo.getLoss().setScale(2, BigDecimal.ROUND_HALF_UP));
                sunyiTv.setTextColor(getResources().getColor(
                        R.color.standard_red));
            } else {
                sunyiTv.setText("-\u00A5"
                        + BigDecimal.valueOf(-1).multiply(
                        vo.getLoss().setScale(2, BigDecimal.ROUND_HALF_UP)));
                sunyiTv.setTextColor(getResources().getColor(
                        R.color.standard_green));
            }
        }

        // The out type picks the source line. "weixin" also shows the delivery fee row (¥0.00 when
        // null) and hides the shop name. Unknown types leave the source line as the layout set it.
        String outType = vo.getOutType();
        if ("weixin".equals(outType)) {
            orderOriginTv.setText("订单来源：微店订单");
            orderOriginTv.setVisibility(View.VISIBLE);
            shopNameTv.setVisibility(View.GONE);
            sendFeeLayout.setVisibility(View.VISIBLE);
            sendFeeTv.setText(vo.getOutFee() != null ? "\u00A5"
                    + priceFormat.format(vo.getOutFee()) : "\u00A50.00");
        } else if ("entity".equals(outType)) {
            orderOriginTv.setText("订单来源：实体订单");
            orderOriginTv.setVisibility(View.VISIBLE);
        } else if ("weiPlatform".equals(outType)) {
            orderOriginTv.setText("订单来源：微平台订单");
            orderOriginTv.setVisibility(View.VISIBLE);
        }
        //连锁 显示交易门店
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2){
            shopNameTv.setVisibility(View.VISIBLE);
            shopNameTv.setText(vo.getShopName() == null ? "交易门店：-": "交易门店："+vo.getShopName());
        } else {
            shopNameTv.setVisibility(View.GONE);
        }


        // The memo is shown only when it is non-blank and is not the literal text "null".
        if (vo.getMemo() != null && vo.getMemo().trim().length() != 0
                && !vo.getMemo().equals("null")) {
            memoTv.setText("备注：" + vo.getMemo());
            memoTv.setVisibility(View.VISIBLE);
        }


        if (vo.getSalesInfo() != null && vo.getSalesInfo().trim().length() != 0
                && !vo.getSalesInfo().equals("null")) {
            // The sales info gets the memo label only when the memo line is not visible, so the
            // label appears at most once.
            if (memoTv.getVisibility() == View.VISIBLE) {
                mSalesInfo.setText(vo.getSalesInfo());
            } else {
                mSalesInfo.setText("备注：" + vo.getSalesInfo());
            }
            mSalesInfo.setVisibility(View.VISIBLE);
        }


        // getIsMember() is used directly as the condition. For members, a null credit or balance
        // leaves that text empty, and a missing name falls back to no_memebr_name. The card line
        // shows only when both the card id and the card kind are present.
        if (vo.getIsMember()) {
            integrateTv.setText(vo.getMemberCredits() != null ? "本次积分："
                    + vo.getMemberCredits() + "分" : "");
            balanceTv.setText(vo.getBalance() != null ? "余额："
                    + priceFormat.format(vo.getBalance()) + "元" : "");
            nameTv.setText(vo.getMemberName() != null ? vo.getMemberName()
                    : getString(R.string.no_memebr_name));
            if (vo.getCardId() != null && vo.getCardKind() != null) {
                cardNumberTv.setText(vo.getCardKind() + "  NO."
                        + vo.getCardId());
            } else {
                //隐藏会员卡类型
                cardNumberTv.setVisibility(View.GONE);
            }
            // Loaded asynchronously by ImageLoader. Only a completed load with a bitmap sets the
            // image, rounded with corner value 5; failures and cancellations keep the layout's
            // default image.
            if (vo.getMemberHeaderImg() != null) {
                ImageLoader.getInstance().loadImage(vo.getMemberHeaderImg(),
                        new ImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(String imageUri,
                                                         View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri,
                                                        View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri,
                                                          View view, Bitmap loadedImage) {
                                if (loadedImage != null) {
                                    memberImg.setImageBitmap(BitmapUtils
                                            .roundCorner(loadedImage, 5));
                                }
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri,
                                                           View view) {

                            }

                        });
            }

        } else { // 显示为非会员
            // For non-members the member block, the balance row and the separator below them are
            // hidden.
            balanceLayout.setVisibility(View.GONE);
            memberLayout.setVisibility(View.GONE);
            memberLineBtm.setVisibility(View.GONE);
        }
    }

}
