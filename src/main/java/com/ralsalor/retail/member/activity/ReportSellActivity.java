/*
 * Builds a sales-report query form: the user picks a time range, optionally a store and a sales
 * type, and the search button opens ReportSellListActivity with the shop id, start and end dates
 * and the chosen type value as extras. onCreate binds views, sets the default shop and today's
 * range from the application's login state, and, when the isHome extra is present, derives the
 * range from a time extra and may open the list screen at once. A GetReportSellType task started
 * during view binding fills dicVos and dicNameList, which the type dialog reads. The fields
 * mStartTime, mEndTime, mTime and val are shared state: the dialogs write them and the search
 * handler reads them.
 */
package com.ralsalor.retail.member.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.ReportSellListResult;
import com.ralsalor.retail.member.netData.ReportSellTypeRequestData;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.SpecialDate;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReportSellActivity extends TitleActivity {
	private EditText mSoid;
	private CommonSelectTypeDialog selectTypeDialog;
	private RechargeDateDialog mRechargeDateDialog;
	private DateDialog mStartDateDialog;
	private DateDialog mEndDateDialog;

	private TextView TV_mTime;
	private TextView TV_mEndTime;
	private TextView TV_mStartTime;
	private String mTime;
	private View mStartTimeLine;
	private View mEndTimeLine;
	private RelativeLayout RL_mStartTime;
	private RelativeLayout RL_mEndTime;
	/**
	 * Produces the yyyy-MM-dd text that checkDate later strips of dashes to compare two dates as
	 * numbers.
	 */
	private SimpleDateFormat mFormatterDate = new SimpleDateFormat("yyyy-MM-dd");

	private TextView mStore;
	private RelativeLayout mStoreRl;
	private Button mSearch;
	private String mShopName;
	private String mShopId;
	private String mEndTime;
	private String mStartTime;
	private ImageView mArrow;

	/**
	 * Scope of the current selection: 2 when taken from shop info, otherwise the organization's
	 * type. A value of 0 shows the store arrow and enables store picking, and any other value
	 * hides it.
	 */
	private Short type;
	private RelativeLayout RL_mType;
	private TextView mReportType;
	private View mStoreLine;
	private View mTypeLine;
	private GetReportSellType mListTask;
	/**
	 * dicVos and dicNameList are filled together by the task, so a name at index i in the dialog
	 * matches dicVos.get(i). SelectTypeDialog relies on this to map a picked position back to a
	 * value.
	 */
	private ArrayList<DicVo> dicVos = new ArrayList<DicVo>();
	private ArrayList<String> dicNameList = new ArrayList<String>();
	private ImageView mHelp;
	/**
	 * Sales-type value of the chosen dictionary entry, or null when none is chosen. A value of 2
	 * hides the store row and lets search run without a store.
	 */
	private Integer val;
	private ImageView mTextDelete;
	private String mType;

	/**
	 * Read in onCreate: "yes" or the empty string take the preset-range path, and only "yes" also
	 * opens the list screen straight away.
	 */
	private String isHome;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_sell_detail_layout);
		findViews();
		addListener();
		initViews();
		// findViews has already set both bounds to today; this branch overwrites them from the
		// "time" extra.
		isHome =  getIntent().getStringExtra("isHome");
		if(isHome!=null&&(isHome.equals("yes") || isHome.equals(""))){

			 String oldtime = getIntent().getStringExtra("time");

			// Both bounds are passed as null, so SpecialDate derives the range from oldtime alone.
			String startTime = null;
			   String endTime = null;
			mStartTime = new SpecialDate(oldtime).getDateFrm(oldtime, startTime, endTime);
			mEndTime = new SpecialDate(oldtime).getDateTo(oldtime,startTime,endTime);

			// Keeps only the text before the first space, so a value like "yyyy-MM-dd HH:mm:ss" is
			// cut down to its date part.
			mStartTime = mStartTime.split(" ")[0];
			mEndTime = mEndTime.split(" ")[0];

			// A non-empty time label is shown as it is. Otherwise the label is rebuilt as "start 至
			// end", with the dates in one color and the separator in another.
			if(oldtime!=null&& oldtime.length()>0){
			  TV_mTime.setText(oldtime);
			}else {
				TV_mTime.setText("");
				SpannableString time1 = new SpannableString(mStartTime == null ? "" :mStartTime);// 定义需要添加一个ForegroundColorSpan的文本
				time1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.time_bule)), 0, time1.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				SpannableString util = new SpannableString("至");// 定义需要添加一个ForegroundColorSpan的文本
				util.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.number)), 0, util.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				SpannableString time2 = new SpannableString(mEndTime == null ? "" : mEndTime);// 定义需要添加一个ForegroundColorSpan的文本
				time2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.time_bule)), 0, time2.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				TV_mTime.append(time1);
				TV_mTime.append(" ");
				TV_mTime.append(util);
				TV_mTime.append(" ");
				TV_mTime.append(time2);
			}
			// Only "yes" skips the form: the list screen opens with shop id and range but no
			// INTNET_R_VAL extra, and this form stays beneath it.
			if(isHome.equals("yes")){
				Intent intent = new Intent(ReportSellActivity.this,
						ReportSellListActivity.class);
				intent.putExtra("intent_r_sell_shopid", mShopId);
				intent.putExtra("intent_r_sell_starttime", mStartTime);
				intent.putExtra("intent_r_sell_endtime", mEndTime);

				startActivity(intent);
			}

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics session tracking; it is paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@SuppressLint("SimpleDateFormat")
	private void findViews() {
		// The type request starts before the views are bound. This is harmless because
		// onPostExecute runs on the main thread only after onCreate returns, by which time
		// mReportType is bound.
		mListTask = new GetReportSellType();
		mListTask.execute();
		// Entity model 1, or model 2 with shop info, uses the shop and fixes type to 2, so model 1
		// expects shop info to be present. Otherwise the organization supplies the id, name and
		// type.
		if (mApplication.getmEntityModel() == 1
				|| (mApplication.getmEntityModel() == 2 && mApplication
						.getmShopInfo() != null)) {
			mShopId =  mApplication.getmShopInfo().getShopId();
			type = 2;
			mShopName =  mApplication.getmShopInfo().getShopName();

		} else {
			mShopId =  mApplication.getmOrganizationInfo().getId();
			type =  mApplication.getmOrganizationInfo().getType();
			mShopName =  mApplication.getmOrganizationInfo().getName();
		}
		setTitleRes(R.string.report_sell_detail);
		showBackbtn();
		mStore = (TextView) findViewById(R.id.r_s_d_store);
		mArrow = (ImageView) findViewById(R.id.n_s_storearrow1);
		mSearch = (Button) findViewById(R.id.r_s_d_search_btn);
		mStoreRl = (RelativeLayout) findViewById(R.id.r_s_d_store_rl);
		mStoreLine = findViewById(R.id.r_s_d_store_line);

		TV_mTime = (TextView) findViewById(R.id.recharge_time);
		TV_mStartTime = (TextView) findViewById(R.id.start_time);
		TV_mEndTime = (TextView) findViewById(R.id.end_time);
		mStartTimeLine = findViewById(R.id.r_s_time_line);
		mEndTimeLine = findViewById(R.id.r_e_time_line);
		RL_mStartTime = (RelativeLayout) findViewById(R.id.r_s_time_rl);
		RL_mEndTime = (RelativeLayout) findViewById(R.id.r_e_time_rl);
		RL_mType = (RelativeLayout) findViewById(R.id.r_s_d_type_rl);
		mTypeLine = findViewById(R.id.r_s_d_type_line);
		mReportType = (TextView) findViewById(R.id.r_s_d_type);
		// The sales-type row is shown only when weChatStatus is not 0, 1 or 5.
		if(RetailApplication.weChatStatus != 0 && RetailApplication.weChatStatus != 1 && RetailApplication.weChatStatus !=5) {
			RL_mType.setVisibility(View.VISIBLE);
			mTypeLine.setVisibility(View.VISIBLE);
		} else {
			RL_mType.setVisibility(View.GONE);
			mTypeLine.setVisibility(View.GONE);
		}

		mStore = (TextView) findViewById(R.id.r_s_d_store);
		mHelp = (ImageView) findViewById(R.id.r_s_d_help);
		if (type == 0) {
			mArrow.setVisibility(View.VISIBLE);
		} else {
			mArrow.setVisibility(View.GONE);
		}

		// The store row stays visible only in entity model 2 with type 0, where it shows the
		// "please select" placeholder. The search handler treats that placeholder text as meaning
		// no store is chosen.
		if (mApplication.getmEntityModel() == 2) {
			mStoreRl.setVisibility(View.VISIBLE);
			mStoreLine.setVisibility(View.VISIBLE);
			if (type == 0) {
				mStore.setText(getString(R.string.please_select));
			} else {
				mStoreRl.setVisibility(View.GONE);
				mStoreLine.setVisibility(View.GONE);
			}
		} else {
			mStoreRl.setVisibility(View.GONE);
			mStoreLine.setVisibility(View.GONE);
		}

		// 初始化查询开始时间和结束时间
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		mEndTime = df.format(new Date());
		mStartTime = mEndTime;
		TV_mTime.setText("今天");

	}

	private void addListener() {

		mHelp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ReportSellActivity.this.startActivity(new Intent(
						ReportSellActivity.this, HelpInfoActivity.class).putExtra(
						"helps", "reportSellMsg").putExtra("title",
						getTitleText()));
			}
		});

		TV_mTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showRechargeDateDialog();

			}
		});
		TV_mStartTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showStartDateDialog();

			}
		});
		TV_mEndTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showEndDateDialog();

			}
		});
		mStore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonUtils.requestFocus(mStore);
				// Only type 0 may pick a store. Request code 111 is the one onActivityResult
				// matches.
				if (type == 0) {
					Intent intent = new Intent(ReportSellActivity.this,
							OrgOrShopSelectActivity.class);
					intent.putExtra("tmpDataFromId", mShopId);
					intent.putExtra("onlyShopFlag", true);
					startActivityForResult(intent, 111);
				}
			}
		});

		mSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Search proceeds for any preset or null label. For 自定义 it proceeds only when
				// checkDate passes, and checkDate shows its own error dialog when it fails.
				if (mTime == null || !mTime.equals("自定义")
						|| checkDate()) {
				
				// A preset label lets SpecialDate compute both bounds from mTime. For 自定义 or null,
				// the null label makes it work from the current bounds. mStartTime is reassigned
				// before getDateTo runs, so getDateTo receives the new start.
				if(mTime != null && !mTime.equals("自定义")){
					mStartTime = new SpecialDate(mTime).getDateFrm(mTime,mStartTime,mEndTime);
	               mEndTime = new SpecialDate(mTime).getDateTo(mTime,mStartTime,mEndTime);
					}else{
					mStartTime = new SpecialDate(mTime).getDateFrm(null, mStartTime, mEndTime);
		            mEndTime = new SpecialDate(mTime).getDateTo(null,mStartTime, mEndTime);
				}
				CommonUtils.requestFocus(mSearch);
				// Placeholder text means no store was picked. This blocks search unless val is 2,
				// the type that hides the store row.
				if (mStore.getText().toString()
						.equals(getString(R.string.please_select))
						&& (val == null || val != 2)) {
					new ErrDialog(ReportSellActivity.this,
							getString(R.string.please_select_shop), 1).show();
					return;
				}

				Intent intent = new Intent(ReportSellActivity.this,
						ReportSellListActivity.class);
				intent.putExtra("intent_r_sell_shopid", mShopId);
				intent.putExtra("intent_r_sell_starttime", mStartTime);
				intent.putExtra("intent_r_sell_endtime", mEndTime);
				// An Integer binds to the Serializable overload of putExtra, so a null val is
				// passed on as a null extra.
				intent.putExtra("INTNET_R_VAL", val);
				startActivity(intent);
				}
			}
		});

		mReportType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectTypeDialog();
			}
		});

	}

	/**
	 * Builds a new dialog on every call from dicNameList, preselecting the current label.
	 * Confirming maps the selected position back into dicVos to set val, and a negative position
	 * clears val. A val of 2 hides the store row, and 1 shows it only when type is 0. Any other
	 * value leaves the row's visibility as it was.
	 */
	private void SelectTypeDialog() {
		selectTypeDialog = new CommonSelectTypeDialog(ReportSellActivity.this,
				dicNameList);
		selectTypeDialog.show();
		selectTypeDialog.getTitle().setText("销售方式");
		selectTypeDialog.updateType(mReportType.getText().toString());
		selectTypeDialog.getConfirmButton().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mReportType.setText(selectTypeDialog
								.getCurrentData());
						if (selectTypeDialog
								.getCurrentPosition() >= 0) {
							val = dicVos.get(
									selectTypeDialog.getCurrentPosition())
									.getVal();
						} else {
							val = null;
						}
						if (val != null && val == 2) {
							mStoreRl.setVisibility(View.GONE);
							mStoreLine.setVisibility(View.GONE);
						} else if (val != null && val == 1
								&& type == 0) {
							mStoreRl.setVisibility(View.VISIBLE);
							mStoreLine.setVisibility(View.VISIBLE);
						}
						selectTypeDialog.dismiss();
					}
				});
		selectTypeDialog.getCancelButton().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectTypeDialog.dismiss();
					}
				});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the store picker's result (request 111, result 110) is applied. The returned name
		// replaces the placeholder, so search is no longer blocked for lack of a store.
		if (resultCode == 110
				&& requestCode == 111) {
			mShopName = data.getExtras().getString("organizationName");
			mShopId = data.getExtras().getString("organizationId");
			mStore.setText(mShopName);
		}
	}

	private void initViews() {

	}

	/**
	 * The dialog is built and wired once and then reused; later clicks only call show. On the
	 * first build it is seeded from the time label only when the start-date view has text, which
	 * it does not have until a custom range has been chosen.
	 */
	private void showRechargeDateDialog() {
		if (mRechargeDateDialog == null) {
			if (TV_mStartTime.getText().toString().equals("")) {
				mRechargeDateDialog = new RechargeDateDialog(this);
				mRechargeDateDialog.show();
			} else {
				mRechargeDateDialog = new RechargeDateDialog(this);
				mRechargeDateDialog.show();
				mRechargeDateDialog
						.updateTime(TV_mTime.getText().toString());
			}

			mRechargeDateDialog.getTitle().setText(
					getString(R.string.member_transaction_time));

			mRechargeDateDialog.getConfirmButton().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							mTime = mRechargeDateDialog.getCurrentData();
							TV_mTime.setText(mTime);
							// Choosing 自定义 reveals the date rows and resets both bounds to today.
							// Any other choice hides the rows and nulls the bounds, so the search
							// handler recomputes them from mTime.
							if (mTime != null && mTime.equals("自定义")) {
								RL_mStartTime.setVisibility(View.VISIBLE);
								RL_mEndTime.setVisibility(View.VISIBLE);
								mStartTimeLine.setVisibility(View.VISIBLE);
								mEndTimeLine.setVisibility(View.VISIBLE);
							//	初始化查询开始时间和结束时间
								String now = mFormatterDate.format(new Date());
					            mStartTime = mEndTime = now;
								TV_mStartTime.setText(mStartTime);

								TV_mEndTime.setText(mEndTime);
							} else {
								RL_mStartTime.setVisibility(View.GONE);
								RL_mEndTime.setVisibility(View.GONE);
								mStartTimeLine.setVisibility(View.GONE);
								mEndTimeLine.setVisibility(View.GONE);
								 mStartTime = mEndTime = null;
							}
							mRechargeDateDialog.dismiss();
						}
					});
			mRechargeDateDialog.getCancelButton().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mRechargeDateDialog.dismiss();
						}
					});
		} else {
			mRechargeDateDialog.show();
		}
	}

	/**
	 * Built lazily and reused. Confirming updates both mStartTime and the text view, and checkDate
	 * reads the text view.
	 */
	private void showStartDateDialog() {
		if (mStartDateDialog == null) {
			if (TV_mStartTime.getText().toString().equals("")) {
				mStartDateDialog = new DateDialog(this);
				mStartDateDialog.show();
			} else {
				mStartDateDialog = new DateDialog(this);
				mStartDateDialog.show();
				mStartDateDialog.updateDays(TV_mStartTime.getText()
						.toString());
			}
			mStartDateDialog.getConfirmButton().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mStartTime = mStartDateDialog.getCurrentData();
							TV_mStartTime.setText(mStartTime);
							mStartDateDialog.dismiss();
						}
					});
			mStartDateDialog.getTitle().setText(R.string.startdate);
			mStartDateDialog.getCancelButton().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mStartDateDialog.dismiss();
						}
					});
		} else {
			mStartDateDialog.show();
		}
	}

	/**
	 * Mirrors showStartDateDialog for the end bound, writing mEndTime and TV_mEndTime.
	 */
	private void showEndDateDialog() {
		if (mEndDateDialog == null) {
			if (TV_mEndTime.getText().toString().equals("")) {
				mEndDateDialog = new DateDialog(this);
				mEndDateDialog.show();
			} else {
				mEndDateDialog = new DateDialog(this);
				mEndDateDialog.show();
				mEndDateDialog.updateDays(TV_mEndTime.getText().toString());
			}
			mEndDateDialog.getConfirmButton().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mEndTime = mEndDateDialog.getCurrentData();
							TV_mEndTime.setText(mEndTime);
							mEndDateDialog.dismiss();
						}
					});
			mEndDateDialog.getTitle().setText(R.string.enddate);
			mEndDateDialog.getCancelButton().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mEndDateDialog.dismiss();
						}
					});
		} else {
			mEndDateDialog.show();
		}
	}
	/**
	 * Validates the text in the two date views rather than the fields. Both must be non-empty,
	 * CheckUtils.checkDate must accept the pair, and start must not be after end. Each failure
	 * shows its own dialog and returns false.
	 */
	protected boolean checkDate() {
		if (TV_mStartTime.getText().toString().equals("")) {
			new ErrDialog(this, getString(R.string.select_start_date), 1).show();
			return false;
		} else if (TV_mEndTime.getText().toString().equals("")) {
			new ErrDialog(this, getString(R.string.select_end_date), 1).show();
			return false;
		}
		if (!CheckUtils.checkDate(TV_mStartTime.getText().toString(), TV_mEndTime.getText().toString())) {
			new ErrDialog(this, getString(R.string.date_section), 1).show();
			return false;
		}
		// Removing the dashes turns yyyy-MM-dd into an eight-digit yyyyMMdd number, so numeric
		// order matches calendar order.
		if (Long.valueOf(TV_mStartTime.getText().toString().replaceAll("-", "")) > Long.valueOf(TV_mEndTime.getText().toString().replaceAll("-", ""))) {
			new ErrDialog(this, getString(R.string.start_below_end_date), 1).show();
			return false;
		}
		return true;
	}

	/**
	 * Fetches the sales-type dictionary. Arguments passed to execute are ignored, because
	 * doInBackground builds its own request from the session id.
	 */
	private class GetReportSellType extends
			AsyncTask<ReportSellTypeRequestData, Void, ReportSellListResult> {
		JSONAccessorHeader accessor = new JSONAccessorHeader(
				ReportSellActivity.this,
				1);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected ReportSellListResult doInBackground(
				ReportSellTypeRequestData... params) {
			ReportSellTypeRequestData param = new ReportSellTypeRequestData();
			param.setSessionId(mApplication.getmSessionId());
			param.generateSign();
			param.setDicCode("DIC_SALES_DETAIL_INQUIRY");
			ReportSellListResult result = accessor
					.execute("http://api.example/serviceCenter/api/microShop/selectDistributionStrategy",
							new Gson().toJson(param), Constants.HEADER,
							ReportSellListResult.class);
			return result;
		}

		@Override
		protected void onPostExecute(ReportSellListResult result) {
			super.onPostExecute(result);
			// Releases the accessor and clears mListTask before the result is handled. Cancelling
			// a task that is already delivering its result does not stop the code below, and
			// clearing the field leaves room for a retry task.
			stop();
			if (null != result) {

				if (result.getReturnCode().equals("success")) {
					if (result.getConfigList() != null) {
						// Entries are appended, not replaced, and each one also adds its name to
						// dicNameList at the same index. An entry with value 1 sets val and the
						// type label; if several have that value, the last one wins.
						dicVos.addAll(result.getConfigList());
						for (int i = 0; i < dicVos.size(); i++) {
							if (dicVos.get(i).getVal() == 1) {
								val = dicVos.get(i).getVal();
								mReportType.setText(dicVos.get(i).getName());
							}
							dicNameList.add(dicVos.get(i).getName());
						}
					}
				} else {
					if (result.getExceptionCode()
							.equals("CS_MSG_000019")) {
						// session expired: log in again, then retry
						new LoginAgainTask(ReportSellActivity.this,
								new LoginAgainTask.TokenResultListener() {
									@Override
									public void onSuccessDo() {
										// A new task is created because an AsyncTask instance can
										// execute only once.
										mListTask = new GetReportSellType();
										mListTask.execute();
									}
								}).execute();
					} else {
						// Any other failure shows the raw exception code in the error dialog.
						new ErrDialog(ReportSellActivity.this, result.getExceptionCode()).show();
					}
				}
			} else {
				// A null result is reported as a network error.
				new ErrDialog(ReportSellActivity.this,
						getString(R.string.net_error)).show();
			}

		}

		/**
		 * The null checks make this safe to call more than once. The second call finds both
		 * references already cleared.
		 */
		private void stop() {
			if (accessor != null) {
				accessor.stop();
				accessor = null;
			}
			if (mListTask != null) {
				mListTask.cancel(true);
				mListTask = null;
			}
		}
	}
}
