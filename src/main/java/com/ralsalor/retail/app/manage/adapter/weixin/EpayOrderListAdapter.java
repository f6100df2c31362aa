/*
 * Lists electronic-payment bills. Each row shows the payer, the income type, a trimmed order
 * number, the time, the wallet bill number, a signed coloured amount and a coloured status. The
 * payMode given at construction picks the label for the bill number and the toast shown when it is
 * copied. Long-pressing the bill number copies it to the clipboard. Rows reuse their views through
 * a tag-held holder, so each bind overwrites what a recycled row showed.
 */
package com.ralsalor.retail.app.manage.adapter.weixin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.retail.app.manage.activity.weixin.WeixinPayOrderListActivity;
import com.ralsalor.retail.app.manage.data.bo.WeiXinBillBo;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 支付详情Adapter
 * 
 */
public class EpayOrderListAdapter extends BaseAdapter {
	/**
	 * The activity supplies the clipboard service, the string resources and the context for
	 * toasts.
	 */
	private WeixinPayOrderListActivity context;
	private List<WeiXinBillBo> epayOrderList;
	private LayoutInflater mLayoutInflater;
	private DecimalFormat decimalFormat = new DecimalFormat("#0.00");
	/**
	 * Only CHARGE is compared. Any other non-null payFor, including this value, is shown as
	 * consumption income.
	 */
	private String ORDER = "pay_for_order";
	private String CHARGE = "pay_for_charge";
	/**
	 * "WEIXIN", "ALI" and "QQ" choose the bill-number label and the copy toast. With any other
	 * value the label is not set and no toast appears.
	 */
	private String payMode = "";

	public EpayOrderListAdapter(List<WeiXinBillBo> epayOrderList,
								LayoutInflater mLayoutInflater, WeixinPayOrderListActivity context,
								String payMode) {
		this.context = context;
		this.epayOrderList = epayOrderList;
		this.mLayoutInflater = mLayoutInflater;
		this.payMode = payMode;
	}

	@Override
	public int getCount() {
		return epayOrderList.size();
	}

	@Override
	public WeiXinBillBo getItem(int position) {
		return epayOrderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final WeiXinBillBo epayOrder = epayOrderList.get(position);
		ViewHolder containView;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.epay_order_item_view, null);
			containView = new ViewHolder();
			containView.name = (TextView) convertView.findViewById(R.id.epay_name);
			containView.payType = (TextView) convertView.findViewById(R.id.pay_type);
			containView.orderNoTitle = (TextView) convertView.findViewById(R.id.orderNo_txt);
			containView.orderNo = (TextView) convertView.findViewById(R.id.orderNo);
			containView.time = (TextView) convertView.findViewById(R.id.epay_time);
			containView.mobile = (TextView) convertView.findViewById(R.id.epay_mobile);
			containView.weixin_bill_no_txt = (TextView) convertView.findViewById(R.id.weixin_bill_no_txt);
			containView.weixinBillNo = (TextView) convertView.findViewById(R.id.weixin_bill_no);
			containView.shareBillStatus = (TextView) convertView.findViewById(R.id.shareBillStatusMsg);
			containView.wxPay = (TextView) convertView.findViewById(R.id.wxPay);
			containView.payPersonRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.pay_person_layout);
			containView.mobileRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.mobile_layout);
			containView.payMode = (TextView) convertView.findViewById(R.id.pay_mode);
			containView.payModeRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.pay_mode_layout);
			convertView.setTag(containView);
		} else {
			containView = (ViewHolder) convertView.getTag();
		}

		if (epayOrder != null) {
			// Without a customer id, the name and mobile start as "无". The later payName and
			// mobile checks still overwrite them when those values are present, so "无" stays only
			// where the value is null.
			if (epayOrder.getCustomerId() == null || epayOrder.getCustomerId().equals("")) {
				containView.name.setText("无");
				containView.mobile.setText("无");
			} else {
				if (epayOrder.getPayName() != null) {
					containView.name.setText(epayOrder.getPayName());
				}
				if (epayOrder.getMobile() != null) {
					containView.mobile.setText(epayOrder.getMobile());
				}
			}

			String orderCode = "";
			// Charge rows hide the mobile row and show the pay-mode row, and other rows do the
			// reverse. A null payFor sets only the type text and hides pay mode, leaving the title
			// and mobile row as the view already had them.
			if (epayOrder.getPayFor() != null) {
				if (epayOrder.getPayFor().equals(CHARGE)) {
					containView.orderNoTitle.setText("充值流水号:");
					containView.payType.setText("充值收入");
					containView.mobileRelativeLayout.setVisibility(View.GONE);
					containView.payModeRelativeLayout.setVisibility(View.VISIBLE);
				} else {
					containView.orderNoTitle.setText("订单编号:");
					containView.payType.setText("消费收入");
					containView.mobileRelativeLayout.setVisibility(View.VISIBLE);
					containView.payModeRelativeLayout.setVisibility(View.GONE);
				}
			} else {
				containView.payType.setText("消费收入");
				containView.payModeRelativeLayout.setVisibility(View.GONE);
			}

			if (epayOrder.getPayName() != null) {
				containView.name.setText(epayOrder.getPayName());
			}

			if (!StringUtils.isEmpty(epayOrder.getOrderCode())) {

				// Codes beginning "ROW" or "RRW" lose that prefix, so "ROW123456" shows as
				// "123456". Codes beginning with "1" keep only their last 17 characters: a
				// 20-character code drops its first 3. Other codes are shown whole, and an empty
				// code shows "无".
				String tmp = epayOrder.getOrderCode().substring(0, 3);
				String subf = epayOrder.getOrderCode().substring(0, 1);
				if (tmp.equals("ROW") || tmp.equals("RRW")) {
					orderCode = epayOrder.getOrderCode().subSequence(3, epayOrder.getOrderCode().length()).toString();
				} else if (subf.equals("1")) {
					orderCode = epayOrder
							.getOrderCode()
							.subSequence(epayOrder.getOrderCode().length() - 17,
									epayOrder.getOrderCode().length()).toString();
				} else
					orderCode = epayOrder.getOrderCode();
			} else {
				orderCode = "无";
			}

			containView.orderNo.setText(orderCode);

			if (epayOrder.getPayTime() != null) {
				// Only hour and minute are shown; the date is dropped.
				String hour = new SimpleDateFormat("HH:mm").format(epayOrder.getPayTime());
				containView.time.setText(hour);
			}

			if (epayOrder.getChannelType() != null) {
				// Channel type 1 means physical-store top-up, and any other value means
				// online-shop top-up; a null channel shows "-".
				if (1 == epayOrder.getChannelType().shortValue()) {
					containView.payMode.setText("实体充值");
				} else {
					containView.payMode.setText("微店充值");
				}
			} else {
				containView.payMode.setText("-");
			}

			if (epayOrder.getMobile() != null) {
				containView.mobile.setText(epayOrder.getMobile());
			}

			if (payMode.equals("WEIXIN")) {
				containView.weixin_bill_no_txt.setText("微信账单号:");
			} else if (payMode.equals("ALI")) {
				containView.weixin_bill_no_txt.setText("支付宝账单号:");
			} else if (payMode.equals("QQ")) {
				containView.weixin_bill_no_txt.setText("QQ钱包账单号:");
			}

			if (epayOrder.getWeixinPayNo() != null) {
				containView.weixinBillNo.setText(epayOrder.getWeixinPayNo());
			} else {
				containView.weixinBillNo.setText("");
			}

			// The bill is read from the list by position when the press happens, so the copied
			// number is whatever sits at that position then. Returning false leaves the long press
			// unconsumed.
			containView.weixinBillNo.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					ClipboardManager cmb = (ClipboardManager) context
							.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setPrimaryClip(ClipData.newPlainText(
							null, epayOrderList.get(position).getWeixinPayNo()));

					if (payMode.equals("WEIXIN")) {
						Toast.makeText(context, context.getString(R.string.richang_tip_weixin_bill),
								Toast.LENGTH_SHORT).show();
					} else if (payMode.equals("ALI")) {
						Toast.makeText(context, context.getString(R.string.richang_tip_ali_bill),
								Toast.LENGTH_SHORT).show();
					} else if (payMode.equals("QQ")) {
						Toast.makeText(context, "QQ钱包账单号已经复制，可以粘贴使用", Toast.LENGTH_SHORT).show();
					}
					return false;
				}
			});

			BigDecimal payWx = null;
			if (epayOrder.getPayWx() != null) {
				// The amount passes through doubleValue into a BigDecimal.
				payWx = new BigDecimal(epayOrder.getPayWx().doubleValue());
			}
			StringBuilder sb = new StringBuilder();
			// A negative amount shows in green with a minus sign, and a positive one in red with a
			// plus sign, using two decimals of its absolute value: -12.5 shows as "- ¥ 12.50".
			// Null or zero shows as green "- ¥ 0.00".
			if (payWx != null && payWx.compareTo(BigDecimal.ZERO) != 0) {
				if (payWx.compareTo(BigDecimal.ZERO) == -1) {
					sb.append("<font color='#00AA22'>");
					sb.append("- \u00A5 " + decimalFormat.format(payWx.abs()));
					sb.append("</font");

				} else {
					sb.append("<font color='#CC0000'>");
					sb.append("+ \u00A5 " + decimalFormat.format(payWx.abs()));
					sb.append("</font");
				}
			} else {
				sb.append("<font color='#00AA22'>");
				sb.append("- \u00A5 " + "0.00");
				sb.append("</font");
			}

			containView.wxPay.setText(Html.fromHtml(sb.toString()));
			String payStatus = epayOrder.getStatusMsg();
			
			// 显示微信支付成功或失败
			if ("已划账".equals(payStatus) || "已到账".equals(payStatus)) {
				containView.shareBillStatus.setTextColor(Color.parseColor("#00AA22"));
			} else {
				containView.shareBillStatus.setTextColor(Color.parseColor("#CC0000"));
			}

			containView.shareBillStatus.setText(epayOrder.getStatusMsg());

		}

		return convertView;
	}

	/**
	 * Caches the row's views so a recycled row is bound without repeating findViewById.
	 */
	static class ViewHolder {
		TextView name;
		TextView orderNoTitle;
		TextView orderNo;
		TextView time;
		TextView mobile;
		TextView weixinBillNo;
		TextView shareBillStatus;
		TextView wxPay;
		TextView payType;
		TextView weixin_bill_no_txt;
		RelativeLayout payPersonRelativeLayout;
		RelativeLayout mobileRelativeLayout;
		RelativeLayout payModeRelativeLayout;
		TextView payMode;
	}
}
