/*
 * Shows one member card transaction in detail. The order id, kind and entity ids come from the
 * launching Intent. A background task posts them with the session id to the card transaction
 * detail endpoint, and a successful reply fills a ListView: the header holds member and
 * order-number data, the rows are goods lines, and the footer holds amounts, payments, origin,
 * shop, memo and operators. onCreate must read the extras and bind the views before loadDatas
 * starts the task. The activity, the progress dialog and the task share mTranRecordsTask to cancel
 * the request, and an expired session leads to a fresh login and a fresh task.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.Toast;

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
import com.ralsalor.retail.member.netData.CardTranRecordDetailParams;
import com.ralsalor.retail.member.netData.GetOrderDetailResult;
import com.ralsalor.retail.member.util.DateUtil;
import com.ralsalor.retail.member.util.OrderNoUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 会员方案的交易详情页
 */
public class CardTranRecordDetailActivity extends TitleActivity {
    /**
     * The running detail request. onDestroy and the progress dialog's cancel listener stop it
     * through this field, and the cancel listener also sets it to null.
     */
    private TranRecordsTask mTranRecordsTask;
    /**
     * 是否有会员信息
     */
    private LinearLayout memberLayout;
    /**
     * 会员头像
     */
    private ImageView memberImg;
    private TextView nameTv;
    private TextView cardNumberTv;
    /**
     * 会员
     */
    private LinearLayout balanceLayout;
    private TextView integrateTv;
    private TextView balanceTv;
    /**
     * 订单全部商品列表
     */
    private ListView goodsListView;
    
    private TextView orderNumberTv;
    private TextView timeTv;
    /**
     * 商品总金额
     */
    private TextView goodsAmountTv;
    private TextView goodsAmountTv2;
    /**
     * 满减金额
     */
    private LinearLayout manjian_layout;
    private TextView manJianTv;
    /**
     * 整单折扣layout
     */
    private LinearLayout zhengdanZhekouLayout;
    /**
     * 整单折扣textview
     */
    private TextView zhengdanZhekouTv;
    /**
     * 运费
     */
    private TextView sendFeeTv;
   
    /**
     * 应收金额
     */
    private TextView yingshouAmountTv;
    /**
     * 实收金额
     */
    private TextView shishouAmountTv;
    /**
     * Label views beside the due and received amounts. setResults replaces their text with refund
     * wording when mOrderKind is 2.
     */
    private TextView shishouAmountText;  
    private TextView yingshouAmountText;
    /**
     * 不计入销售额
     */
    private LinearLayout notInAmountLayout;
    private TextView notInAmountTv;
    /**
     * 损益
     */
    private LinearLayout sunyiLayout;
    private TextView sunyiTv;
    /**
     * 支付信息
     */
    private LinearLayout payInfoLayout;
    /**
     * Divider shown together with payInfoLayout, and only when at least one settlement has a pay
     * code.
     */
    private View payInfoView;
    private TextView payInfoTv;
    /**
     * 交易单号
     */
    private String mORDER_ID = "";
    /**
     * 订单来源
     */
    private TextView orderOriginTv;

    /**
     * 运费layout
     */
    private LinearLayout sendFeeLayout;

    /**
     * Sales info line in the footer. It carries its own "备注：" prefix only when memoTv is not
     * visible, so the prefix appears once.
     */
    private TextView mSalesInfo;

    /**
     * 订单类型
     */
    private short mOrderKind;
    /**
     * 销售交易信息列表
     */
    private GoodsAdapter goodsAdapter;
    /**
     * Money format with exactly two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00". The
     * row adapter also uses it for the discount percent, so 85 shows as "85.00%".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    /**
     * Quantity format that drops trailing zeros and keeps up to three decimals: 2 becomes "2",
     * 2.500 becomes "2.5", 1.23456 becomes "1.235".
     */
    private DecimalFormat integerFormat = new DecimalFormat("#.###");
    /**
     * 订单详细列表
     */
    private List<OrderReportDetailVo> orderReportDetailVos = new ArrayList<OrderReportDetailVo>();
    /**
     * 交易门店：
     */
    private TextView shopNameTv;
    /**
     * 订单操作人员信息
     */
    private LinearLayout collectMoneyLayout;
    /**
     * 备注
     */
    private TextView memoTv;
    /*
     * 会员所属商户实体Id
     */
    private String mEntityId;
    /*
     * 当前店铺实体ID
     */
    private String mShopEntityId;
    /**
     * 会员下面的横线
     */
    private View memberLineBtm;

    /**
     * Fallback sale time from the Intent. The value 1 is the default when the extra is missing,
     * and setResults treats 1 as no time at all.
     */
    private long salesTime;
    /**
     * Order matters here. getIntents fills the id fields that the request needs, and findViews
     * binds goodsListView, which loadDatas then gives its adapter; calling loadDatas first would
     * reach a null list view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_sell_d_detail_layout);
        setTitleRes(R.string.member_tran_num);
        showBackbtn();
        getIntents();
        findViews();
        loadDatas();
    }

    /**
     * Pairs with onPause so the Umeng analytics agent records the span this screen is in the
     * foreground.
     */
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

    /**
     * Cancelling a request still in flight before teardown means AsyncTask calls onCancelled
     * instead of onPostExecute, which touches views and shows dialogs.
     */
    @Override
    protected void onDestroy() {
        if (mTranRecordsTask != null) {
            mTranRecordsTask.stop();
        }
        super.onDestroy();
    }

    /**
     * 获取Activity传递的值
     */
    private void getIntents() {
        Intent intent = getIntent();
        // When the caller passes no salesTime the value is 1, which setResults uses as its marker
        // for no fallback time.
        salesTime = getIntent().getLongExtra("salesTime", 1);
        mORDER_ID = intent.getStringExtra("INTENT_ORDER_ID");
        // A missing order type gives 0. That matches neither 1 nor 2, so none of the kind-specific
        // footer rows, minus signs or refund labels appear.
        mOrderKind = getIntent().getShortExtra("INTENT_ORDER_TYPE", (short) 0);
        mEntityId = getIntent().getStringExtra("intent_entity_id");
        mShopEntityId = getIntent().getStringExtra("intent_shop_entity_id");
    }

    /**
     * 加载数据<br>
     * 发起NET连接
     */
    private void loadDatas() {
        // The adapter reads orderReportDetailVos on every call. It starts with the empty list and
        // shows rows only after initViews replaces the list and notifies it.
        goodsAdapter = new GoodsAdapter();
        goodsListView.setAdapter(goodsAdapter);
        mTranRecordsTask = new TranRecordsTask();
        // execute() is called without parameters because doInBackground builds its request from
        // the activity's fields.
        mTranRecordsTask.execute();
    }

    /**
     * 初始化Views
     */
    private void findViews() {
        goodsListView = (ListView) findViewById(R.id.goods_list);
        // Header and footer are inflated with a null parent, because the ListView attaches them
        // itself through addHeaderView and addFooterView.
        View header = getLayoutInflater().inflate(
                R.layout.report_sell_d_detail_header, null);
        memberLayout = (LinearLayout) header.findViewById(R.id.member_layout);
        memberLineBtm = header.findViewById(R.id.member_line_btm);
        memberImg = (ImageView) header.findViewById(R.id.member_img);
        nameTv = (TextView) header.findViewById(R.id.name_text);
        cardNumberTv = (TextView) header.findViewById(R.id.card_number_text);
        balanceLayout = (LinearLayout) header.findViewById(R.id.balance_layout);
        integrateTv = (TextView) header.findViewById(R.id.integrate_text);
        balanceTv = (TextView) header.findViewById(R.id.balance_text);
        // The balance text is hidden here, and nothing below makes it visible again, even though
        // setResults fills its text for members.
        balanceTv.setVisibility(View.GONE);
        orderNumberTv = (TextView) header.findViewById(R.id.order_number_text);
        timeTv = (TextView) header.findViewById(R.id.time_text);
        // Added before loadDatas calls setAdapter; older Android versions reject addHeaderView
        // once an adapter is set.
        goodsListView.addHeaderView(header);
        View footer = getLayoutInflater().inflate(
                R.layout.report_sell_d_detail_footer, null);
        goodsAmountTv = (TextView) footer.findViewById(R.id.goods_amount_tv);
        goodsAmountTv2 = (TextView) footer.findViewById(R.id.goods_amount_tv2);
        manjian_layout = (LinearLayout) footer.findViewById(R.id.manjian_layout);
        manJianTv = (TextView) footer.findViewById(R.id.manjian_tv);
        zhengdanZhekouLayout = (LinearLayout) footer.findViewById(R.id.zhengdan_zhekou_layout);
        zhengdanZhekouTv = (TextView) footer.findViewById(R.id.zhengdan_zhekou_tv);
        sendFeeTv = (TextView) footer.findViewById(R.id.send_fee_tv);
        // 应收金额
        yingshouAmountText = (TextView) footer.findViewById(R.id.yingshou_amount_text);
        yingshouAmountTv = (TextView) footer.findViewById(R.id.yingshou_amount_tv);
        shishouAmountText = (TextView) footer.findViewById(R.id.shishou_amount_text);
        shishouAmountTv = (TextView) footer.findViewById(R.id.shishou_amount_tv);
        //不计入销售额
        notInAmountLayout = (LinearLayout) footer.findViewById(R.id.not_in_amount_layout);
        notInAmountTv = (TextView) footer.findViewById(R.id.not_in_amount_tv);
        // 损溢
        sunyiLayout = (LinearLayout) footer.findViewById(R.id.sunyi_layout);
        sunyiTv = (TextView) footer.findViewById(R.id.sunyi_tv);
        // 支付信息
        payInfoLayout = (LinearLayout) footer.findViewById(R.id.pay_info_layout);
        payInfoView = footer.findViewById(R.id.pay_info_view);
        payInfoTv = (TextView) footer.findViewById(R.id.pay_info_text);
        orderOriginTv = (TextView)footer.findViewById(R.id.order_origin_tv);
        // 运费
        sendFeeLayout = (LinearLayout)footer.findViewById(R.id.send_fee_layout);
        shopNameTv = (TextView)footer.findViewById(R.id.shop_name_tv);
        collectMoneyLayout = (LinearLayout)footer.findViewById(R.id.collect_money_layout);
        memoTv = (TextView)footer.findViewById(R.id.memo_tv);
        mSalesInfo = (TextView) footer.findViewById(R.id.r_s_d_d_salesInfo_tv);
        // Added before the adapter for the same reason as the header. All footer views are bound
        // above, so setResults can reach them through the fields.
        goodsListView.addFooterView(footer);
    }

    /**
     * 初始化Views
     *
     * @param orderResult
     */
    public void initViews(GetOrderDetailResult orderResult) {
        // Runs on the main thread from onPostExecute, only for a reply whose return code is
        // success. Each section is filled only when its part of the reply is non-null.
        goodsListView.setVisibility(View.VISIBLE);
        if (null != orderResult.getOrderReportVo()) {
            setResults(orderResult.getOrderReportVo());
        }
        if (null != orderResult.getOrderDetailReportVoList()) {
            // The adapter reads this field directly, so assigning the reply list and calling
            // notifyDataSetChanged is enough to redraw the rows.
            orderReportDetailVos = orderResult.getOrderDetailReportVoList();
            goodsAdapter.notifyDataSetChanged();
        }
        if (null != orderResult.getSettlements()) {
            // Builds one line of all payments. Entries without a pay code are skipped, and a null
            // amount prints as 0. Amounts use BigDecimal's own text rather than priceFormat, so
            // codes A with 10 and B with 5.50 give "A: ¥10,  B: ¥5.50,  " before trimming.
            StringBuffer strings = new StringBuffer();
            for (int i = 0; i < orderResult.getSettlements().size(); i++) {
                MapUtilVo vo = orderResult.getSettlements().get(i);
                if (null != vo.getPayCode()) {
                    strings.append(vo.getPayCode());
                    BigDecimal money = BigDecimal.ZERO;
                    if (null != vo.getPayMoney()) {
                        money = vo.getPayMoney();
                    }
                    // For order kind 2, every payment amount gets a minus sign, matching the
                    // refund labels set in setResults.
                    if(mOrderKind == 2){
                        strings.append(": -¥" + money);
                    }else{
                        strings.append(": ¥" + money);
                    }
                    strings.append(",  ");
                }
            }
            // The buffer is non-empty only when some settlement had a pay code. Cutting at the
            // last comma removes the trailing separator, so "A: ¥10,  " becomes "A: ¥10".
            if (strings.length() > 0) {
                payInfoLayout.setVisibility(View.VISIBLE);
                payInfoView.setVisibility(View.VISIBLE);
                payInfoTv.setText(strings.subSequence(0,strings.lastIndexOf(",")));
            }
        }
        // Each operator entry with an out type becomes its own TextView appended to
        // collectMoneyLayout. A null user name leaves only the type and the colon, e.g. "X: ".
        if (null != orderResult.getUserorderopt()) {
            for (int i = 0; i < orderResult.getUserorderopt().size(); i++) {
                MapUtilVo vo = orderResult.getUserorderopt().get(i);
                if (null != vo.getOutType()) {
                    StringBuffer strings = new StringBuffer();
                    strings.append(vo.getOutType());
                    strings.append(": " +(vo.getUserName() != null? vo.getUserName() : ""));
                    TextView textView = new TextView(this);
                    // Views created in code need explicit layout params. setMargins takes pixels,
                    // and setTextSize with a plain float takes sp.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(2, 2, 2, 2);
                    textView.setLayoutParams(params);
                    textView.setTextSize(13);
                    textView.setTextColor(getResources().getColor(R.color.standard_middle_gray));
                    textView.setText(strings.toString());
                    collectMoneyLayout.addView(textView);
                }
            }
        }

    }

    /**
     * 显示订单汇总信息
     */
    private void setResults(OrderReportVo vo) {
        // Numbers longer than 15 characters are shortened by OrderNoUtil. A number starting with
        // "1" and at least 17 long uses the normal short code, and one starting with "2" uses the
        // cancel code. Any other long number, including a 16-character one starting with "1", uses
        // the third form. Numbers of 15 or fewer characters are shown as they are.
        String number = vo.getWaternumber();
        if (null != number) {
            if(number.length() > 15){
                if(number.startsWith("1") && number.length() >= 17){
                    number = OrderNoUtil.getShortOrderCode(number);
                } else if(number.startsWith("2")){
                    number = OrderNoUtil.getShortCancelOrderCode(number);
                }
                else{
                    number=OrderNoUtil.getShortROWOrderCode(number);
                }
            }
            orderNumberTv.setVisibility(View.VISIBLE);
            // Html.fromHtml renders the number in the given colour after the 单号 label.
            orderNumberTv.setText(Html.fromHtml("单号：<font color='#0088cc'>" +
                    number + "</font>"));
        }
        // Prefers the reply's sales time string. Otherwise it formats the Intent's salesTime,
        // unless that is still the default 1, in which case the time is blank.
        timeTv.setText(vo.getSalesTime()!=null? vo.getSalesTime():salesTime !=1? DateUtil.timeToStrYMDHM_EN(salesTime):"");
        // 商品原总价，如果原总价不等于实际支付总价就显示
        if (null != vo.getShouldMoney() && null != vo.getTotalmoney() && vo.getShouldMoney().compareTo(vo.getTotalmoney()) != 0) {
            goodsAmountTv.setText(vo.getShouldMoney() == null ? "¥0.00" : "¥" + priceFormat.format(vo.getShouldMoney()));
            goodsAmountTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
        } else {
            // 如果不满足以上条件，则隐藏文本
            goodsAmountTv.setVisibility(View.INVISIBLE);
        }
        // The paid total always shows, and a null total shows as ¥0.00.
        goodsAmountTv2.setText(vo.getTotalmoney() == null ? "¥0.00" : "¥" + priceFormat.format(vo.getTotalmoney()));
        // 满减
        if (null != vo.getReducePrice() && vo.getReducePrice().compareTo(BigDecimal.ZERO) != 0) {
            manjian_layout.setVisibility(View.VISIBLE);
            manJianTv.setText("-¥" + priceFormat.format(vo.getReducePrice()));
        }
        //整单折扣
        if(vo.getWholeDiscountFee() != null && vo.getWholeDiscountFee().compareTo(BigDecimal.ZERO) != 0
            && mOrderKind == 1){
            // Shown only for order kind 1 with a non-zero whole-order discount. The value is
            // printed after a minus, e.g. 12 becomes "-¥12.00".
            zhengdanZhekouLayout.setVisibility(View.VISIBLE);
            zhengdanZhekouTv.setText("-¥" + priceFormat.format(vo.getWholeDiscountFee()));
        }
        //应收金额
        String yingshouMoney = vo.getResultMoney() != null ? "¥" + priceFormat.format(vo.getResultMoney()):"¥0.00";
        // The due amount comes from resultMoney and the received amount from discountAmount;
        // either one missing shows ¥0.00.
        String shishouMoney = vo.getDiscountAmount() != null ? "¥" + priceFormat.format(vo.getDiscountAmount()):"¥0.00";
        yingshouAmountTv.setText(yingshouMoney);
        shishouAmountTv.setText(shishouMoney);

        // Kind 2 keeps the same amounts but relabels them as the amount to refund and the amount
        // refunded.
        if(mOrderKind ==2){
            yingshouAmountText.setText("应退金额");
            shishouAmountText.setText("实退金额");
        }
        //不计入销售额
        if(mOrderKind == 1 && vo.getIncludedSalesAmount() != null
            && BigDecimal.ZERO.compareTo(vo.getIncludedSalesAmount()) != 0){
            // For kind 1 with a non-zero includedSalesAmount, the not-in-sales row appears and
            // shows that amount as money.
            notInAmountLayout.setVisibility(View.VISIBLE);
            notInAmountTv.setText("¥" + priceFormat.format(vo.getIncludedSalesAmount()));
        }
        // 损益
        if (null != vo.getLoss() && BigDecimal.ZERO.compareTo(vo.getLoss()) != 0) {
            // The loss row appears only for a non-zero value, and its sign picks the colour and
            // how the minus is written.
            sunyiLayout.setVisibility(View.VISIBLE);
            // A result of -1 means zero is below the loss, so the value is positive. It is shown
            // rounded half up to two places in red, e.g. 2.345 becomes "¥2.35".
            if (BigDecimal.ZERO.compareTo(vo.getLoss()) == -1) {
                sunyiTv.setText("¥" + vo.getLoss().setScale(2, BigDecimal.ROUND_HALF_UP));
                sunyiTv.setTextColor(getResources().getColor(R.color.standard_red));
            } else {
                BigDecimal sy = BigDecimal.ZERO;
                // Multiplying by -1 makes a negative loss positive, so the minus can be written
                // before the currency sign: -3.456 becomes 3.456, shown as "-¥3.46" in green.
                sy = sy.subtract(BigDecimal.ONE).multiply(vo.getLoss());
                sunyiTv.setText("-¥" + sy.setScale(2, BigDecimal.ROUND_HALF_UP));
                sunyiTv.setTextColor(getResources().getColor(R.color.standard_green));
            }
        }
        // The out type picks the origin text. For "weixin" the shop name is hidden and the
        // delivery fee row is shown, with a null fee as ¥0.00. Any other value leaves the origin
        // text as the layout has it.
        String outtype = vo.getOutType();
        if ("weixin".equals(outtype)) {
            orderOriginTv.setText("订单来源：微店订单");
            shopNameTv.setVisibility(View.GONE);
            sendFeeLayout.setVisibility(View.VISIBLE);
            sendFeeTv.setText(vo.getOutFee() != null ? "¥" + priceFormat.format(vo.getOutFee()) : "¥0.00");
        } else if ("entity".equals(outtype)) {
            orderOriginTv.setText("订单来源：实体订单");
        } else if ("weiPlatform".equals(outtype)) {
            orderOriginTv.setText("订单来源：微平台订单");
        }
        //交易门店:
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && null != vo.getShopName()) {
            // Shown only when the logged-in account's entity model is 2 and the reply has a shop
            // name. This also shows the shop name again after the "weixin" branch hid it.
            shopNameTv.setVisibility(View.VISIBLE);
            shopNameTv.setText("交易门店：" + vo.getShopName());
        }
        //备注
        if(null != vo.getMemo() && vo.getMemo().trim().length() != 0 && !vo.getMemo().equals("null")){
            // The memo appears only when it is non-blank and is not the literal text "null"; that
            // text is treated the same as a missing memo.
            memoTv.setText("备注："+vo.getMemo());
            memoTv.setVisibility(View.VISIBLE);
        }
        // Sales info follows the same blank and "null" rules. When the memo line is already
        // showing, it is printed without the prefix so the label is not repeated.
        if(null != vo.getSalesInfo() && vo.getSalesInfo().trim().length()!=0 && !vo.getSalesInfo().equals("null")){
            if(memoTv.getVisibility() == View.VISIBLE){
                mSalesInfo.setText(vo.getSalesInfo());
            }else{
                mSalesInfo.setText("备注："+vo.getSalesInfo());
            }
            mSalesInfo.setVisibility(View.VISIBLE);
        }
        // 会员信息
        if (vo.getIsMember()) {
            // For a member, credits and balance text fall back to empty strings, and a missing
            // name uses the no_memebr_name string.
            integrateTv.setText(vo.getMemberCredits() != null ? "本次积分：" + vo.getMemberCredits() + "分" : "");
            balanceTv.setText(vo.getBalance() != null ? "余额：" + priceFormat.format(vo.getBalance()) + "元" : "");
            nameTv.setText(null != vo.getMemberName() ? vo.getMemberName() : getString(R.string.no_memebr_name));
            if (null != vo.getCardId() && null != vo.getCardKind()) {
                // Card kind names longer than 10 characters are cut to their first 9 plus "...". A
                // 12-character name shows 9 characters and the ellipsis, while exactly 10 stays
                // whole.
                String name =vo.getCardKind().length()>10? vo.getCardKind().substring(0,9)+"...":vo.getCardKind();
                cardNumberTv
                        .setText(name + "  NO." + vo.getCardId());
            } else {
                cardNumberTv.setVisibility(View.GONE);
            }
            if (null != vo.getMemberHeaderImg()) {
                // The avatar loads asynchronously through the Universal Image Loader. Only
                // onLoadingComplete acts, passing a non-null bitmap through
                // BitmapUtils.roundCorner before showing it; failure or cancellation leaves the
                // image view as it was.
                ImageLoader.getInstance().loadImage(vo.getMemberHeaderImg(), new ImageLoadingListener() {

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        if (null != bitmap) {
                            memberImg.setImageBitmap(BitmapUtils.roundCorner(bitmap, 5));
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason reason) {
                    }

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }
                });
            }
        }else{
            // Non-members get the whole member block, its balance part and the line under it
            // removed.
            balanceLayout.setVisibility(View.GONE);
            memberLayout.setVisibility(View.GONE);
            memberLineBtm.setVisibility(View.GONE);
        }
    }

    /**
     * 商品列表适配器
     */
    private class GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows the current orderReportDetailVos, so it is zero until
            // initViews supplies the list. ListView counts the header and footer on top of this.
            return orderReportDetailVos.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Holder pattern: a new row inflates the item layout once and stores its views in the
            // tag, and a recycled convertView reuses them. Any view state set below must therefore
            // be set for both the shown and hidden cases.
            ViewHolder holder;
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(
                        R.layout.report_sell_d_detail_item, parent, false);
                holder.goodsNameTv = (TextView) convertView
                        .findViewById(R.id.goods_name_text);
                holder.goodsCodeTv = (TextView) convertView
                        .findViewById(R.id.goods_code_text);
                holder.colorSizeTv = (TextView) convertView
                        .findViewById(R.id.color_size_text);
                holder.goodsAmountTv = (TextView) convertView
                        .findViewById(R.id.goods_amount_text);
                holder.zhekouTv = (TextView) convertView
                        .findViewById(R.id.zhekou_text);
                holder.zhekouPriceImg = (TextView) convertView
                        .findViewById(R.id.zhekou_price_img);
                holder.zhekouPriceTv = (TextView) convertView
                        .findViewById(R.id.zhekou_price_text);
                holder.originPriceTv = (TextView) convertView
                        .findViewById(R.id.origin_price_text);
                // The original price starts struck through; the branches further down set the
                // final state for each row.
                holder.originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The percent badge appears only when the ratio is present and not 100.
            OrderReportDetailVo vo = orderReportDetailVos.get(position);
            // 折扣不等于100时显示折扣
            if (null != vo.getRatio() && vo.getRatio().compareTo(new BigDecimal(100)) != 0) {
                holder.zhekouTv.setVisibility(View.VISIBLE);
                holder.zhekouTv.setText(priceFormat.format(vo.getRatio()) + "%");
            } else {
                holder.zhekouTv.setVisibility(View.GONE);
            }
            holder.goodsNameTv.setText(null == vo.getGoodsName() ? "" : vo.getGoodsName());
            // Industry kind 101 shows the inner goods code plus the SKU line. Every other kind
            // shows the goods code and hides the SKU line.
            if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null
              && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 101){
                holder.goodsCodeTv.setText(null == vo.getGoodsInnerCode() ? "" : vo.getGoodsInnerCode());
                holder.colorSizeTv.setVisibility(View.VISIBLE);
                holder.colorSizeTv.setText(null == vo.getGoodsSku() ? "" : vo.getGoodsSku());

            } else {
                holder.colorSizeTv.setVisibility(View.GONE);
                holder.goodsCodeTv.setText(null == vo.getGoodsCode() ? "" : vo.getGoodsCode());
            }            
            // Quantity, sale price and original price each show a zero value when null.
            holder.goodsAmountTv.setText(null == vo.getBuyNum() ? "0" : integerFormat.format(vo.getBuyNum()));
            holder.zhekouPriceTv.setText(null == vo.getSalesPrice() ? "¥0.00" :
                    "¥" + priceFormat.format(vo.getSalesPrice()));
            holder.originPriceTv.setText(null == vo.getPrice() ? "¥0.00" : "¥" + priceFormat.format(vo.getPrice()));
            //折扣类型
            //会员折扣
            if(null != vo.getDiscountType() && vo.getDiscountType().shortValue() == 10){
                // Discount type 10 puts the account icon to the left of the goods name, with 5
                // pixels of padding.
                Drawable drawable = getResources().getDrawable(R.drawable.ico_account);
                holder.goodsNameTv.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                holder.goodsNameTv.setCompoundDrawablePadding(5);
            }
            // Rows with a real discount get a badge: 1 and 6 show "会", 2 and 7 show "折", and 8 and
            // 9 use the orange style. The views hidden in the else branch are made visible
            // again here, so recycled rows do not keep the earlier state.
            if (null != vo.getDiscountType() && null != vo.getRatio()
                    && vo.getRatio().compareTo(new BigDecimal(100)) != 0) {
                holder.zhekouPriceTv.setVisibility(View.VISIBLE);
                holder.originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.zhekouPriceImg.setVisibility(View.VISIBLE);
                if(vo.getDiscountType().shortValue() == 1
                    || vo.getDiscountType().shortValue() == 6){
                    holder.zhekouPriceImg.setText("会");
                } else if(vo.getDiscountType().shortValue() == 2
                    || vo.getDiscountType().shortValue() == 7){
                    holder.zhekouPriceImg.setText("折");
                } else if(vo.getDiscountType().shortValue() == 3){
                    holder.zhekouPriceImg.setText("赠");
                } else if(vo.getDiscountType().shortValue() == 4){
                    holder.zhekouPriceImg.setText("换");
                } else if(vo.getDiscountType().shortValue() == 5){
                    holder.zhekouPriceImg.setText("特");
                }else if(vo.getDiscountType().shortValue() == 8){
                    holder.zhekouPriceImg.setText("会");
                    holder.zhekouPriceImg.setBackgroundResource(R.drawable.textview_style_orange);
                }else if(vo.getDiscountType().shortValue() == 9){
                    holder.zhekouPriceImg.setText("折");
                    holder.zhekouPriceImg.setBackgroundResource(R.drawable.textview_style_orange);
                }else{
                    // A discount type not listed above hides only the badge; the sale price and
                    // the struck-through original price stay visible.
                    holder.zhekouPriceImg.setVisibility(View.GONE);
                }
            } else{
                holder.zhekouPriceTv.setVisibility(View.GONE);
                // Clearing the paint flags removes the strike-through. A later reuse of this row
                // for a discounted item sets it back.
                holder.originPriceTv.getPaint().setFlags(0);
                holder.zhekouPriceImg.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Caches a row's views so getView skips findViewById on recycled rows.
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

    /**
     * 网络连接，取得交易详情
     */
    private class TranRecordsTask extends AsyncTask<CardTranRecordDetailParams, Void, GetOrderDetailResult> {
        /**
         * Created anew in doInBackground on every run.
         */
        JSONAccessorHeader accessor;
        /**
         * Runs on the main thread before the request. The dialog's cancel listener cancels this
         * task and clears mTranRecordsTask, and the dialog is shown only if it is not already
         * showing.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getProgressDialog().setOnCancelListener(
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (mTranRecordsTask != null) {
                                mTranRecordsTask.stop();
                                mTranRecordsTask = null;
                            }
                        }
                    }
            );
            if (!getProgressDialog().isShowing()) {
                getProgressDialog().show();
            }
        }

        @Override
        protected GetOrderDetailResult doInBackground(CardTranRecordDetailParams... params) {
            // Runs off the main thread. The request is assembled here from the activity's fields
            // and the session id held by the application.
            accessor = new JSONAccessorHeader(CardTranRecordDetailActivity.this, 1);
            accessor.enableJsonLog(true);
            CardTranRecordDetailParams requestParams = new CardTranRecordDetailParams();
            requestParams.setSessionId(BaseActivity.mApplication.getmSessionId());
            requestParams.setOrderId(mORDER_ID);
            requestParams.setOrderKind(mOrderKind);
            requestParams.setEntityId(mEntityId);
            requestParams.setShopEntityId(mShopEntityId);
            // generateSign is called after every setter, so any field it reads already holds its
            // final value.
            requestParams.generateSign();
            // Returns the parsed GetOrderDetailResult, and onPostExecute treats a null result as a
            // network error.
            return accessor.execute(Constants.CARD_TRAN_DETAIL,
                    requestParams.tojson(), Constants.HEADER,
                    GetOrderDetailResult.class);

        }

        /**
         * Runs on the main thread with the reply. stop() first cancels the task in the field, and
         * nothing more happens if the activity is finishing. Otherwise the dialog is dismissed and
         * the reply is dispatched: success fills the views, code CS_MSG_000019 logs in again, any
         * other code shows in an error dialog, and a null return code or null result each show
         * their own message.
         */
        @Override
        protected void onPostExecute(final GetOrderDetailResult result) {
            super.onPostExecute(result);
            stop();
            if (isFinishing()) {
                return;
            }
            getProgressDialog().dismiss();
            if (null != result) {
                if (null != result.getReturnCode()) {
                    if (result.getReturnCode().equals("success")) {
                        initViews(result);
                    } else if ("CS_MSG_000019".equals(result
                            .getExceptionCode())) {
                        // 会话过期，重新登录后再次请求
                        new LoginAgainTask(CardTranRecordDetailActivity.this, new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                // A new TranRecordsTask is needed because an AsyncTask instance
                                // can execute only once. Storing it in the field lets onDestroy
                                // and the dialog listener stop it.
                                mTranRecordsTask = new TranRecordsTask();
                                mTranRecordsTask.execute();
                            }
                        }).execute();
                    } else {
                        // The raw exception code is the message when present; otherwise the
                        // generic network error string is used.
                        new ErrDialog(CardTranRecordDetailActivity.this,
                                null == result.getExceptionCode() ?
                                        getString(R.string.net_error) : result.getExceptionCode()).show();
                    }
                } else {
                    new ErrDialog(CardTranRecordDetailActivity.this, getString(R.string.return_message_null), Toast.LENGTH_LONG).show();
                }
            } else {
                new ErrDialog(CardTranRecordDetailActivity.this, getString(R.string.net_error)).show();
            }
        }

        /**
         * Cancels whichever task mTranRecordsTask holds at that moment, with interruption allowed.
         * It does nothing when the field is null, as after a dialog cancel.
         */
        private void stop() {
            if (mTranRecordsTask != null) {
                mTranRecordsTask.cancel(true);
            }
        }
    }
}
