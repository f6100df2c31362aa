/*
 * Groups three ShopCommentReportVo values into one reply: two for past months and one for the
 * total. Each is set and read on its own, and any that is left unset stays null.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.ShopCommentReportVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

public class GetEvaluateShopHistoryResult extends BaseRemoteBo {
	private ShopCommentReportVo lastMonth;// 上月日评价评分平均值

	private ShopCommentReportVo lastlastMonth;// 前月日评价评分平均值

	private ShopCommentReportVo total;// 总评价的平均值

	public ShopCommentReportVo getLastMonth() {
		return lastMonth;
	}

	public void setLastMonth(ShopCommentReportVo lastMonth) {
		this.lastMonth = lastMonth;
	}

	public ShopCommentReportVo getLastlastMonth() {
		return lastlastMonth;
	}

	public void setLastlastMonth(ShopCommentReportVo lastlastMonth) {
		this.lastlastMonth = lastlastMonth;
	}

	public ShopCommentReportVo getTotal() {
		return total;
	}

	public void setTotal(ShopCommentReportVo total) {
		this.total = total;
	}

}
