/*
 * Shows the detail of one rebate order. It reads an order id and a settlement flag from the
 * launching intent, posts them to the order-rebate detail endpoint and fills a scrolling page from
 * the returned value object. getDatas runs from onCreate and builds the request, and AsyncHttpPost
 * calls back with either a result or a failure. On success, initViews writes the earnings line and
 * its breakdown, the order status, one inflated row per goods item, the totals, the source, the
 * delivery and payment mode, and the order time. The id and flag fields are shared between
 * getIntentData, which fills them, and getDatas, which sends them.
 */
package com.ralsalor.retail.app.manage.activity.weixin.accountmanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.http.R;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.RebateOrderDetailReulst;
import com.ralsalor.retail.app.manage.data.OrderRebateDetailVo;
import com.ralsalor.retail.app.manage.data.OrderRebateInstanceVo;
import com.ralsalor.retail.app.manage.data.ShopOrderVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.util.DateUtil;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;

/**
 * 分润订单详情页
 *
 */
public class RebateOrdersDetailActivity extends BaseTitleActivity {
	private String orderId; // 订单ID
	/**
	 * Read from the intent extra of the same name, defaulting to 0 when absent, and sent unchanged
	 * as the request parameter rebateState.
	 */
	private byte rebateState; // 是否已经结算
	/**
	 * Made visible only inside initViews, so the page body stays hidden until detail data arrives.
	 */
	private ScrollView scrollView;
	private AsyncHttpPost asyncHttpPost;

	private TextView get_money_tv,get_money_status_tv,money_detail_tv,
						order_number_tv,rebate_order_status_tv,money_account_tv,send_money_tv,order_origin_tv,
						order_send_type_tv,pay_type_tv,get_order_time_tv;

	/**
	 * Receives one inflated row per order item; rows are appended, so each call of initViews adds
	 * to any rows already present.
	 */
	private LinearLayout goods_layout;

	/**
	 * Indexed directly by an item's return status; index 0 is blank, and initViews only indexes it
	 * for statuses below 10, which is this table's length.
	 */
	private String[] refundStatus =  {
			"","待审核","退款成功","同意退货","退货中","待退款","拒绝退货","拒绝退款","取消退货","退款失败"
	};
	/**
	 * Indexed directly by the pay mode code for codes 0 to 9; indexes 0 and 7 are blank.
	 */
	private String[] mode = {
			"","会员卡","优惠券","支付宝","银行卡","现金","微支付","","[支付宝]","[微信]"
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar();
		// getDatas sends orderId and rebateState, so getIntentData must have filled them before
		// this call.
		getDatas();
	}

	@Override
	public int getBodyLayoutId() {
		return com.elnolin.retail.app.manage.R.layout.activity_rebate_orders_detail;
	}

	@Override
	public void initData() {
	}


	@Override
	public void getIntentData() {
		orderId = getIntent().getStringExtra("orderId");
		rebateState = getIntent().getByteExtra("rebateState", (byte) 0);
	}

	private void initTitleBar() {
		setTitleText("订单详情");
	}

	@Override
	public void findview() {
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		get_money_tv = (TextView)findViewById(com.elnolin.retail.app.manage.R.id.get_money_tv);
		get_money_status_tv = (TextView)findViewById(com.elnolin.retail.app.manage.R.id.get_money_status_tv);
		money_detail_tv = (TextView)findViewById(com.elnolin.retail.app.manage.R.id.money_detail_tv);
		order_number_tv = (TextView)findViewById(com.elnolin.retail.app.manage.R.id.order_number_tv);
		rebate_order_status_tv = (TextView)findViewById(com.elnolin.retail.app.manage.R.id.rebate_order_status_tv);
		goods_layout = (LinearLayout)findViewById(com.ralsalor.retail.member.R.id.goods_layout);
		money_account_tv = (TextView)findViewById(com.elnolin.retail.app.manage.R.id.money_account_tv);
		send_money_tv = (TextView)findViewById(com.elnolin.retail.app.manage.R.id.send_money_tv);
		order_origin_tv = (TextView)findViewById(com.elnolin.retail.app.manage.R.id.order_origin_tv);
		order_send_type_tv = (TextView)findViewById(com.elnolin.retail.app.manage.R.id.order_send_type_tv);
		pay_type_tv = (TextView)findViewById(com.elnolin.retail.app.manage.R.id.pay_type_tv);
		get_order_time_tv = (TextView)findViewById(com.elnolin.retail.app.manage.R.id.get_order_time_tv);
	}

	@Override
	public void addListener() {
		// The left title button closes the page.
		getTiTleLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RebateOrdersDetailActivity.this.finish();
			}
		});
	}




	private void initViews(OrderRebateDetailVo orderRebateDetailVo){

	      scrollView.setVisibility(View.VISIBLE);
		  BigDecimal rebateOrderFee = orderRebateDetailVo.getRebateOrderFee();
		// A positive fee gets a leading plus, e.g. 5.20 shows "+5.20"; a negative fee keeps its
		// own minus, e.g. -3.00 shows "-3.00"; zero shows "0" as stored; null shows "+0.00".
		if(rebateOrderFee != null){
			get_money_tv.setText(""+rebateOrderFee);
			if(new BigDecimal(0).compareTo(rebateOrderFee) < 0){
				get_money_tv.setText("+" + rebateOrderFee);
			}
		}else{
			get_money_tv.setText("+0.00");
		}
		// State 1 is shown as pending settlement in blue; every other value, including 0, is shown
		// as withdrawable in green.
		if(orderRebateDetailVo.getRebateState() == 1){
			get_money_status_tv.setText(" (待结算)");
			get_money_status_tv.setTextColor(this.getResources().getColor(com.elnolin.retail.app.manage.R.color.blue_normal));
		}else{
			get_money_status_tv.setText(" (可提现)");
			get_money_status_tv.setTextColor(this.getResources().getColor(com.cyterel.lib.R.color.green));
		}

		BigDecimal rebateFee = orderRebateDetailVo.getRebateFee();
		BigDecimal marginProfit = orderRebateDetailVo.getMarginProfit();
		BigDecimal supplyFee = orderRebateDetailVo.getSupplyFee();
		BigDecimal returnFee = orderRebateDetailVo.getReturnFee();
		// The breakdown joins each non-null part in a fixed order: rebate, margin profit, sales,
		// refund. For example rebate 2.00, margin 1.50 and refund 0.50 give "2.00(返利)+1.50(余利) -
		// 0.50(退款)".
		String detail = "";
		if(rebateFee != null){
			detail = rebateFee+"(返利)";
		}
		if(marginProfit != null){
			// A negative margin profit is appended with no separator because its own minus sign
			// serves as one, e.g. "2.00(返利)-1.00(余利)"; a zero or positive one gets a plus unless
			// it is the first part.
			if(new BigDecimal(0).compareTo(marginProfit) > 0 ){
				detail = detail + marginProfit + "(余利)";
			}else if(new BigDecimal(0).compareTo(marginProfit)  <= 0 ){
				if(detail == ""){
					detail = marginProfit + "(余利)";
				}else{
					detail = detail + "+" +marginProfit + "(余利)";
				}
			}
		}
		if(supplyFee != null){
			if(detail == ""){
				detail = supplyFee + "(销售)";
			}else{
				detail =detail + " + " + supplyFee + "(销售)";
			}
		}
		if(returnFee != null){
			// A negative refund is flipped positive and joined with a plus, e.g. -0.30 adds " +
			// 0.30(退款)"; a positive one is joined with a minus; zero adds nothing.
			if(new BigDecimal(0).compareTo(returnFee) > 0){
				if(detail == ""){
					detail =returnFee.multiply(new BigDecimal(-1)) + "(退款)";
				}else{
					detail =detail + " + " + (returnFee.multiply(new BigDecimal(-1))) + "(退款)";
				}
			}else if(new BigDecimal(0).compareTo(returnFee) < 0){
				detail = detail + " - " + returnFee + "(退款)";
			}
		}
		money_detail_tv.setText("" + detail);
		if(orderRebateDetailVo.getOrderCode() != null){
			// The first three characters of the order code are not displayed.
			String code = orderRebateDetailVo.getOrderCode().substring(3);
			order_number_tv.setText("单号：" + code);
		}
		// Status codes arrive as strings; a code not listed here leaves the status text as the
		// layout set it.
		if("11".equals(orderRebateDetailVo.getOrderStatus())){
			rebate_order_status_tv.setText("待付款");
		}else if("12".equals(orderRebateDetailVo.getOrderStatus())){
			rebate_order_status_tv.setText("付款中");
		}else if("13".equals(orderRebateDetailVo.getOrderStatus())){
			rebate_order_status_tv.setText("待分配");
		}else if("15".equals(orderRebateDetailVo.getOrderStatus())){
			rebate_order_status_tv.setText("待处理");
		}else if("20".equals(orderRebateDetailVo.getOrderStatus())){
			rebate_order_status_tv.setText("配送中");
		}else if("16".equals(orderRebateDetailVo.getOrderStatus())){
			rebate_order_status_tv.setText("拒绝配送");
		}else if("22".equals(orderRebateDetailVo.getOrderStatus())){
			rebate_order_status_tv.setText("交易取消");
		}else if("23".equals(orderRebateDetailVo.getOrderStatus())){
			rebate_order_status_tv.setText("交易关闭");
		}else if("21".equals(orderRebateDetailVo.getOrderStatus())){
			rebate_order_status_tv.setText("交易成功");
		}else if("24".equals(orderRebateDetailVo.getOrderStatus())){
			rebate_order_status_tv.setText("配送完成");
		}

		if(orderRebateDetailVo.getInstances() != null){
		  	for(int j =  0; j < orderRebateDetailVo.getInstances().size(); j++){
				OrderRebateInstanceVo orderRebateInstanceVo = orderRebateDetailVo.getInstances().get(j);
				// Each item row is inflated without a parent and added to goods_layout at the end
				// of the loop body.
				View view = LayoutInflater.from(this).inflate(com.elnolin.retail.app.manage.R.layout.activity_rebate_orders_detail_item,
					null);
				TextView goods_name_tv = (TextView)view.findViewById(com.elnolin.retail.app.manage.R.id.goods_name_tv);
				goods_name_tv.setText((orderRebateInstanceVo.getOriginalGoodsName() == null) ? "" :orderRebateInstanceVo.getOriginalGoodsName());
				TextView code_tv = (TextView)view.findViewById(com.elnolin.retail.app.manage.R.id.code_tv);
				Gson gson = new Gson();
				// The expansion field holds JSON for a ShopOrderVo; the code line shows the style
				// code, falling back to the inner code, then the bar code, then empty text.
				if (!StringUtils.isEmpty(orderRebateInstanceVo.getExpansion())) {
					ShopOrderVo shopOrderVo = gson.fromJson(orderRebateInstanceVo.getExpansion(), ShopOrderVo.class);
					if (shopOrderVo != null) {
						if (shopOrderVo.getStyle_code() != null) {
							code_tv.setText(shopOrderVo.getStyle_code());
						} else if (shopOrderVo.getInner_code() != null) {
							code_tv.setText(shopOrderVo.getInner_code());
						} else if (shopOrderVo.getBar_code() != null) {
							code_tv.setText(shopOrderVo.getBar_code());
						} else {
							code_tv.setText("");
						}
						// Only when the logged-in industry kind is 101 is the extra SKU line made
						// visible.
						if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101){
							TextView code_color_tv = (TextView)view.findViewById(com.elnolin.retail.app.manage.R.id.code_color_tv);
							code_color_tv.setVisibility(View.VISIBLE);
							code_color_tv.setText(shopOrderVo.getSku() != null ? shopOrderVo.getSku(): "");

						}
					}
				}
				TextView order_money_sum_tv = (TextView)view.findViewById(com.elnolin.retail.app.manage.R.id.order_money_sum_tv);
				// isRatio 1 prices the row by sales price, otherwise by price; either is rounded
				// half-up to two places, so 12.345 with quantity 2 shows "¥12.35 x2". A row
				// missing the price or the quantity keeps the layout's text.
				if(orderRebateInstanceVo.getIsRatio() == 1){
					if(orderRebateInstanceVo.getAccountNum() != null && orderRebateInstanceVo.getSalesPrice() != null){
						// Trailing zeros are dropped from the quantity: 2.00 becomes "2" and a
						// fractional quantity such as 1.50 becomes "1.5".
						order_money_sum_tv.setText("¥" + orderRebateInstanceVo.getSalesPrice().setScale(2,
							BigDecimal.ROUND_HALF_UP) + " x" + orderRebateInstanceVo.getAccountNum().stripTrailingZeros().toPlainString());
					}

				}else{
					if(orderRebateInstanceVo.getAccountNum() != null && orderRebateInstanceVo.getPrice() != null){
						order_money_sum_tv.setText("¥" + orderRebateInstanceVo.getPrice().setScale(2,
							BigDecimal.ROUND_HALF_UP) + " x" + orderRebateInstanceVo.getAccountNum().stripTrailingZeros().toPlainString());
					}

				}
				TextView order_status_tv = (TextView)view.findViewById(com.elnolin.retail.app.manage.R.id.order_status_tv);
				// A null status or one of 10 and above hides the status line; lower values index
				// refundStatus, e.g. 2 shows "退款成功".
				if (orderRebateInstanceVo.getReturnStatus() ==  null || orderRebateInstanceVo.getReturnStatus() >= (byte)10){
		    		order_status_tv.setVisibility(View.GONE);
				}else{
					order_status_tv.setText(refundStatus[orderRebateInstanceVo.getReturnStatus()]);
				}
				goods_layout.addView(view);
			}

		}
		if(orderRebateDetailVo.getOrderTotalFee() != null){
			// setScale(2) without a rounding mode pads the total to two places, e.g. 30 becomes
			// 30.00; a null total shows 0.00.
			money_account_tv.setText("合计：¥" + orderRebateDetailVo.getOrderTotalFee().setScale(2));
		}else{
			money_account_tv.setText("合计：¥" + "0.00");
		}
		// The delivery fee is formatted the same way as the total, and a null fee shows 0.00.
		if(orderRebateDetailVo.getOutFee() != null){
			send_money_tv.setText(" (含配送费：¥" + orderRebateDetailVo.getOutFee().setScale(2) + ")");
		}else{

			send_money_tv.setText(" (含配送费：¥" + "0.00" + ")");
		}

		// Only three source types set the origin text; any other type leaves it as the layout set
		// it.
		if("weixin".equals(orderRebateDetailVo.getOutType())){
			order_origin_tv.setText("订单来源：微店订单");
		}else if("gift".equals(orderRebateDetailVo.getOutType())){
			order_origin_tv.setText("订单来源：积分兑换订单");
		}else if("weiPlatform".equals(orderRebateDetailVo.getOutType())){
			order_origin_tv.setText("订单来源：微平台订单");
		}

		// Order kind 4 is shown as self pickup; every other kind as home delivery.
		if(orderRebateDetailVo.getOrderKind() == 4){
			order_send_type_tv.setText("配送方式：上门自提");
		}else{
			order_send_type_tv.setText("配送方式：配送到家");
		}
		// Codes 99, 50, 51 and 52 are checked first because the mode table only holds indexes 0 to
		// 9. Any other code in that range is used directly as an index into it; the rest show no name.
		if(orderRebateDetailVo.getPayMode() == 99){
			pay_type_tv.setText("支付方式：其他");
		}else if(orderRebateDetailVo.getPayMode() == 50){
			pay_type_tv.setText("支付方式：(现金)货到付款");
		}else if(orderRebateDetailVo.getPayMode() == 51){
			pay_type_tv.setText("支付方式：手动退款");
		}else if(orderRebateDetailVo.getPayMode() == 52){
			pay_type_tv.setText("支付方式：[QQ钱包]");
		}else{
			pay_type_tv.setText("支付方式：" + (orderRebateDetailVo.getPayMode() >= 0 && orderRebateDetailVo.getPayMode() < mode.length ? mode[orderRebateDetailVo.getPayMode()] : ""));
		}
		// A null open time leaves the time line as the layout set it.
		if(orderRebateDetailVo.getOpenTime() != null){
			get_order_time_tv.setText("下单时间：" + DateUtil.timeToStrYMDHM_EN(orderRebateDetailVo.getOpenTime()));
		}
	}
	// 获取详情数据
	private void getDatas() {
		// The request carries the settlement flag and order id read from the intent.
		RequestParameter parameter = new RequestParameter(true);
		parameter.setUrl(Constants.FIND_ORDERREBATE_DETAIL);
		parameter.setParam("rebateState",rebateState);
		parameter.setParam("orderId", orderId);
		 asyncHttpPost = new AsyncHttpPost(this,
				parameter, RebateOrderDetailReulst.class, true,
				new AsyncHttpPost.RequestCallback() {
					@Override
					public void onSuccess(Object data) {
						RebateOrderDetailReulst result= (RebateOrderDetailReulst) data;
						OrderRebateDetailVo orderRebateDetailVo = result.getOrderRebateDetailVo();
						// A response without a detail object leaves the page hidden, since only
						// initViews shows the scroll view.
						if(orderRebateDetailVo != null){
							initViews(orderRebateDetailVo);
						}
					}
					@Override
					public void onFail(final Exception e) {
						// A failure only shows a long toast; the page stays hidden and the request
						// is not retried.
						Toast.makeText(RebateOrdersDetailActivity.this,"onFail()", Toast.LENGTH_LONG).show();
					}
				});
		asyncHttpPost.execute();
	}
}
