/*
 * Loads the recharge types in the background and stores them on the shared application object,
 * where RechargeTypeDialog reads them. As in the card kind task, the params given to execute are
 * ignored. doInBackground builds a RechargeSearchParams with the application's session id, signs
 * it and posts it to a fixed saleRecharge/list address instead of one built from
 * Constants.BASE_URL. onPostExecute replaces the stored list only on a non-null "success" result
 * whose list is non-null.
 */
package com.ralsalor.retail.member.async;

import android.content.Context;
import android.os.AsyncTask;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.RechargeSearchParams;
import com.ralsalor.retail.member.netData.RechargeTypeResult;

public class RechargeTypeTask extends AsyncTask<RechargeSearchParams, Void, RechargeTypeResult> {

	private Context           		 context;

	private RetailApplication mApplication;

	public RechargeTypeTask(Context context, RetailApplication application){
		this.context = context;
		mApplication = application;
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected RechargeTypeResult doInBackground(RechargeSearchParams... params) {
		JSONAccessorHeader mAccessor = new JSONAccessorHeader(context, 1);
		// 查充值类型
		RechargeSearchParams requestdata = new RechargeSearchParams();
		requestdata.setSessionId(mApplication.getmSessionId());
		requestdata.generateSign();
		// generateSign has already run when setShowDateRange(1) is applied, so moving this line
		// above it changes which fields are set at signing time.
		requestdata.setShowDateRange(1);

		RechargeTypeResult rechargeTypeResult = mAccessor.execute("https://shop.example/serviceCenter/api/saleRecharge/list",
				requestdata.tojson(), Constants.HEADER, RechargeTypeResult.class);
		return rechargeTypeResult;
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(RechargeTypeResult result) {
		super.onPostExecute(result);
		if (result != null && result.getReturnCode() != null
				&& "success".equals(result.getReturnCode())) {
			if (result.getSaleRechargeList() != null) {
				mApplication.setmRechargeTypList(result.getSaleRechargeList());
			}
		}

	}
}
