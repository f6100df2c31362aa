/*
 * Shows the evaluation summary of a physical shop (IsEntity 1) or a micro shop (IsEntity 2). The
 * screen has an overall block with three rating bars, a level badge and a positive-review rate,
 * plus this month's counts and scores and a collapsible history panel for the two previous months
 * and a six-month total. initData picks the branch, sets up the shop selector row and, unless a
 * non-root organization must first pick a shop, requests the current report.
 * OrgOrShopSelectActivity returns a shop with result code 110, which sets mSelecter and requests
 * the report again for that shop; tapping the history header requests the current month and the
 * five before it. Responses reach the views through small helpers that map null to a blank, "0" or
 * zero stars, through SetArrow for trend arrows and SetLevelPic for the badge.
 */
package com.ralsalor.retail.app.fire.activity.evaluate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.GetEvaluateMicroshopResult;
import com.ralsalor.retail.app.fire.result.GetEvaluateShopHistoryResult;
import com.ralsalor.retail.app.fire.result.GetEvaluateshopResult;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.activity.OrgOrShopSelectActivity;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.ralsalor.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 店铺评价
 */
public class EvaluateShopCommonActivity extends BaseTitleActivity {
	// 实体 1 | 微店 2
	private int IsEntity;
	/**
	 * Header of the history panel: visible while the panel is collapsed, and a tap on it expands
	 * the panel and loads the history.
	 */
	private RelativeLayout mEvaluate_shop_lunch_lay;
	/**
	 * Collapse control of the history panel; every shown handler sets its visibility opposite to
	 * mEvaluate_shop_lunch_lay.
	 */
	private RelativeLayout mEvaluate_shop_lunch_lay_back;
	/**
	 * Body with the last-month, month-before-last and six-month rows; shown together with the
	 * collapse control and hidden again on every return from the shop selector.
	 */
	private LinearLayout mEvaluate_shop_lunch_detail_lay;

	/**
	 * Shop selector row; tapping it opens OrgOrShopSelectActivity, and initData hides it when the
	 * session is already bound to one shop.
	 */
	private RelativeLayout mEvaluate_shop_tv_lay;

	/**
	 * Block with the shop name, logo, badge and overall scores; hidden while a non-root
	 * organization has no shop selected, and shown again in onActivityResult once the selector
	 * label is no longer "请选择".
	 */
	private LinearLayout mEvaluate_shop_detail_lay;
	private ImageView mEvaluate_shop_icon;
	private ImageView mEvaluate_shop_level_img;

	private ImageView mEvaluate_shop_tv_img;

	/**
	 * Current-month trend arrows, driven by the *Compare flags of the current report through
	 * SetArrow.
	 */
	private ImageView mThis_mounth_goodcount_arrow;
	private ImageView mThis_mounth_mediumcount_arrow;
	private ImageView mThis_mounth_badcount_arrow;
	private ImageView mThis_mounth_serve_attitude_arrow;
	private ImageView mThis_mounth_shopping_condition_arrow;
	private ImageView mThis_mounth_after_service_arrow;

	/**
	 * Last-month and month-before-last arrows are set only by the history request and are never
	 * reset when a month is missing from its response.
	 */
	private ImageView mLast_mounth_goodcount_arrow;
	private ImageView mLast_mounth_mediumcount_arrow;
	private ImageView mLast_mounth_badcount_arrow;
	private ImageView mLast_mounth_serve_attitude_arrow;
	private ImageView mLast_mounth_shopping_condition_arrow;
	private ImageView mLast_mounth_after_service_arrow;

	private ImageView mBefore_last_mounth_goodcount_arrow;
	private ImageView mBefore_last_mounth_mediumcount_arrow;
	private ImageView mBefore_last_mounth_badcount_arrow;
	private ImageView mBefore_last_mounth_serve_attitude_arrow;
	private ImageView mBefore_last_mounth_shopping_condition_arrow;
	private ImageView mBefore_last_mounth_after_service_arrow;

	/**
	 * Overall stars: attitude, then shopping or description, then service or shipping depending on
	 * the shop kind, all taken from the total report.
	 */
	private RatingBar mRoom_ratingbar_one;

	private RatingBar mRoom_ratingbar_two;

	private RatingBar mRoom_ratingbar_three;

	private TextView mEvaluate_shop_tv_name;

	private TextView mEvaluate_shop_tv_way;

	private TextView mEvaluate_shop_detail_name;
	private TextView mEvaluate_shop_total_feedbackrate;

	private TextView mServe_attitude;

	private TextView mShopping_environment;

	private TextView mAfter_serve;
	private TextView mEvaluate_shop_grade_title_two;
	private TextView mEvaluate_shop_grade_title_three;

	private TextView mEvaluate_shop_last_mounth_title;
	private TextView mEvaluate_shop_before_last_mounth_title;

	/**
	 * Current-month labels and values; initData relabels the two middle rows for micro shops, and
	 * both report requests fill the values.
	 */
	private TextView mThis_mounth_shopping_condition_txt;
	private TextView mThis_mounth_after_service_txt;
	private TextView mThis_mounth_goodcount_count;
	private TextView mThis_mounth_mediumcount_count;
	private TextView mThis_mounth_badcount_count;
	private TextView mThis_mounth_serve_attitude_grade;
	private TextView mThis_mounth_shopping_condition_grade;
	private TextView mThis_mounth_after_service_grade;

	private TextView mLast_mounth_shopping_condition_txt;
	private TextView mLast_mounth_after_service_txt;
	private TextView mLast_mounth_goodcount_count;
	private TextView mLast_mounth_mediumcount_count;
	private TextView mLast_mounth_badcount_count;
	private TextView mLast_mounth_serve_attitude_grade;
	private TextView mLast_mounth_shopping_condition_grade;
	private TextView mLast_mounth_after_service_grade;

	private TextView mBefore_last_mounth_shopping_condition_txt;
	private TextView mBefore_last_mounth_after_service_txt;
	private TextView mBefore_last_mounth_goodcount_count;
	private TextView mBefore_last_mounth_mediumcount_count;
	private TextView mBefore_last_mounth_badcount_count;
	private TextView mBefore_last_mounth_serve_attitude_grade;
	private TextView mBefore_last_mounth_shopping_condition_grade;
	private TextView mBefore_last_mounth_after_service_grade;

	/**
	 * Six-month totals; unlike the monthly rows, this section has no trend arrows.
	 */
	private TextView mHalf_a_year_shopping_condition_txt;
	private TextView mHalf_a_year_after_service_txt;
	private TextView mHalf_a_year_goodcount_count;
	private TextView mHalf_a_year_mediumcount_count;
	private TextView mHalf_a_year_badcount_count;
	private TextView mHalf_a_year_serve_attitude_grade;
	private TextView mHalf_a_year_shopping_condition_grade;
	private TextView mHalf_a_year_after_service_grade;

	/**
	 * Chinese month numerals for the history titles; set only when the current month is March or
	 * later.
	 */
	private String lastmonthStr;
	private String beforemonthStr;
	/**
	 * Small view whose visibility SetLevelPic and the empty-report branches toggle along with the
	 * level badge.
	 */
	private View mLittle_view;

	private ImageView help;

	private String microShopId;
	private String isOpenMicroShop;
	/**
	 * Id of the shop whose report is shown. It comes from the selector result, or is filled by
	 * GetEvaluateMicroshop from the session's bound shop while still empty, and it is sent as
	 * empty when neither applies.
	 */
	private String mendianshopId;
	/**
	 * Entity id of the current shop or organization, set in initData for physical shops and
	 * replaced by the selector result.
	 */
	private String shopEntityId;
	/**
	 * Name chosen in the selector; it is handed back to the selector as the mendianname extra and
	 * defaults to "全部" (all) for a root organization.
	 */
	private String mendianname;
	/**
	 * Becomes true on the first shop selection and is never reset. It switches requests from an
	 * empty or default shop id to the selected one, and the modal parameter from default to
	 * search.
	 */
	private boolean mSelecter;
	/**
	 * Good count minus bad count from the last physical-shop total report, the input of
	 * SetLevelPic. The micro-shop path uses a local variable instead and leaves this field
	 * untouched.
	 */
	private Integer mGrade;
	private String modal;
	private String monthStr;
	private String shopId;
	/**
	 * Most recently started request; each request method overwrites it, so onDestroy can only
	 * cancel the latest one.
	 */
	private AsyncHttpPost asyncHttpPost;

	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	public void getIntentData() {
		// IsEntity stays -1 when the extra is missing. initData then enters neither branch and
		// makes no request; only the month titles are set.
		IsEntity = getIntent().getIntExtra("IsEntity", -1);
	}

	@Override
	public void findview() {
		// Binds every view field. initData, the listeners and all response callbacks dereference
		// these fields, so this has to run before them.
		mEvaluate_shop_lunch_lay = (RelativeLayout) findViewById(R.id.evaluate_shop_lunch_lay);
		mEvaluate_shop_lunch_lay_back = (RelativeLayout) findViewById(R.id.evaluate_shop_lunch_lay_back);
		mEvaluate_shop_lunch_detail_lay = (LinearLayout) findViewById(R.id.evaluate_shop_lunch_detail_lay);

		mEvaluate_shop_tv_lay = (RelativeLayout) findViewById(R.id.evaluate_shop_tv_lay);

		mEvaluate_shop_detail_lay = (LinearLayout) findViewById(R.id.evaluate_shop_detail_lay);
		mEvaluate_shop_icon = (ImageView) findViewById(R.id.evaluate_shop_icon);
		mEvaluate_shop_level_img = (ImageView) findViewById(R.id.evaluate_shop_level_img);

		mEvaluate_shop_tv_img = (ImageView) findViewById(R.id.evaluate_shop_tv_img);

		mThis_mounth_goodcount_arrow = (ImageView) findViewById(R.id.this_mounth_goodcount_arrow);
		mThis_mounth_mediumcount_arrow = (ImageView) findViewById(R.id.this_mounth_mediumcount_arrow);
		mThis_mounth_badcount_arrow = (ImageView) findViewById(R.id.this_mounth_badcount_arrow);
		mThis_mounth_serve_attitude_arrow = (ImageView) findViewById(R.id.this_mounth_serve_attitude_arrow);
		mThis_mounth_shopping_condition_arrow = (ImageView) findViewById(R.id.this_mounth_shopping_condition_arrow);
		mThis_mounth_after_service_arrow = (ImageView) findViewById(R.id.this_mounth_after_service_arrow);

		mLast_mounth_goodcount_arrow = (ImageView) findViewById(R.id.last_mounth_goodcount_arrow);
		mLast_mounth_mediumcount_arrow = (ImageView) findViewById(R.id.last_mounth_mediumcount_arrow);
		mLast_mounth_badcount_arrow = (ImageView) findViewById(R.id.last_mounth_badcount_arrow);
		mLast_mounth_serve_attitude_arrow = (ImageView) findViewById(R.id.last_mounth_serve_attitude_arrow);
		mLast_mounth_shopping_condition_arrow = (ImageView) findViewById(R.id.last_mounth_shopping_condition_arrow);
		mLast_mounth_after_service_arrow = (ImageView) findViewById(R.id.last_mounth_after_service_arrow);

		mBefore_last_mounth_goodcount_arrow = (ImageView) findViewById(R.id.before_last_mounth_goodcount_arrow);
		mBefore_last_mounth_mediumcount_arrow = (ImageView) findViewById(R.id.before_last_mounth_mediumcount_arrow);
		mBefore_last_mounth_badcount_arrow = (ImageView) findViewById(R.id.before_last_mounth_badcount_arrow);
		mBefore_last_mounth_serve_attitude_arrow = (ImageView) findViewById(R.id.before_last_mounth_serve_attitude_arrow);
		mBefore_last_mounth_shopping_condition_arrow = (ImageView) findViewById(R.id.before_last_mounth_shopping_condition_arrow);
		mBefore_last_mounth_after_service_arrow = (ImageView) findViewById(R.id.before_last_mounth_after_service_arrow);

		mRoom_ratingbar_one = (RatingBar) findViewById(R.id.room_ratingbar_one);
		mRoom_ratingbar_two = (RatingBar) findViewById(R.id.room_ratingbar_two);
		mRoom_ratingbar_three = (RatingBar) findViewById(R.id.room_ratingbar_three);

		mEvaluate_shop_tv_name = (TextView) findViewById(R.id.evaluate_shop_tv_name);
		mEvaluate_shop_tv_way = (TextView) findViewById(R.id.evaluate_shop_tv_way);
		mEvaluate_shop_detail_name = (TextView) findViewById(R.id.evaluate_shop_detail_name);
		mEvaluate_shop_total_feedbackrate = (TextView) findViewById(R.id.evaluate_shop_total_feedbackrate);
		mEvaluate_shop_grade_title_two = (TextView) findViewById(R.id.evaluate_shop_grade_title_two);
		mEvaluate_shop_grade_title_three = (TextView) findViewById(R.id.evaluate_shop_grade_title_three);
		mServe_attitude = (TextView) findViewById(R.id.serve_attitude);
		mShopping_environment = (TextView) findViewById(R.id.shopping_environment);
		mAfter_serve = (TextView) findViewById(R.id.after_serve);
		mEvaluate_shop_last_mounth_title = (TextView) findViewById(R.id.evaluate_shop_last_mounth_title);
		mEvaluate_shop_before_last_mounth_title = (TextView) findViewById(R.id.evaluate_shop_before_last_mounth_title);
		mThis_mounth_shopping_condition_txt = (TextView) findViewById(R.id.this_mounth_shopping_condition_txt);
		mThis_mounth_after_service_txt = (TextView) findViewById(R.id.this_mounth_after_service_txt);
		mThis_mounth_goodcount_count = (TextView) findViewById(R.id.this_mounth_goodcount_count);
		mThis_mounth_mediumcount_count = (TextView) findViewById(R.id.this_mounth_mediumcount_count);
		mThis_mounth_badcount_count = (TextView) findViewById(R.id.this_mounth_badcount_count);
		mThis_mounth_serve_attitude_grade = (TextView) findViewById(R.id.this_mounth_serve_attitude_grade);
		mThis_mounth_shopping_condition_grade = (TextView) findViewById(R.id.this_mounth_shopping_condition_grade);
		mThis_mounth_after_service_grade = (TextView) findViewById(R.id.this_mounth_after_service_grade);

		mLast_mounth_shopping_condition_txt = (TextView) findViewById(R.id.last_mounth_shopping_condition_txt);
		mLast_mounth_after_service_txt = (TextView) findViewById(R.id.last_mounth_after_service_txt);
		mLast_mounth_goodcount_count = (TextView) findViewById(R.id.last_mounth_goodcount_count);
		mLast_mounth_mediumcount_count = (TextView) findViewById(R.id.last_mounth_mediumcount_count);
		mLast_mounth_badcount_count = (TextView) findViewById(R.id.last_mounth_badcount_count);
		mLast_mounth_serve_attitude_grade = (TextView) findViewById(R.id.last_mounth_serve_attitude_grade);
		mLast_mounth_shopping_condition_grade = (TextView) findViewById(R.id.last_mounth_shopping_condition_grade);
		mLast_mounth_after_service_grade = (TextView) findViewById(R.id.last_mounth_after_service_grade);

		mBefore_last_mounth_shopping_condition_txt = (TextView) findViewById(R.id.before_last_mounth_shopping_condition_txt);
		mBefore_last_mounth_after_service_txt = (TextView) findViewById(R.id.before_last_mounth_after_service_txt);
		mBefore_last_mounth_goodcount_count = (TextView) findViewById(R.id.before_last_mounth_goodcount_count);
		mBefore_last_mounth_mediumcount_count = (TextView) findViewById(R.id.before_last_mounth_mediumcount_count);
		mBefore_last_mounth_badcount_count = (TextView) findViewById(R.id.before_last_mounth_badcount_count);
		mBefore_last_mounth_serve_attitude_grade = (TextView) findViewById(R.id.before_last_mounth_serve_attitude_grade);
		mBefore_last_mounth_shopping_condition_grade = (TextView) findViewById(R.id.before_last_mounth_shopping_condition_grade);
		mBefore_last_mounth_after_service_grade = (TextView) findViewById(R.id.before_last_mounth_after_service_grade);

		mHalf_a_year_shopping_condition_txt = (TextView) findViewById(R.id.half_a_year_shopping_condition_txt);
		mHalf_a_year_after_service_txt = (TextView) findViewById(R.id.half_a_year_after_service_txt);
		mHalf_a_year_goodcount_count = (TextView) findViewById(R.id.half_a_year_goodcount_count);
		mHalf_a_year_mediumcount_count = (TextView) findViewById(R.id.half_a_year_mediumcount_count);
		mHalf_a_year_badcount_count = (TextView) findViewById(R.id.half_a_year_badcount_count);
		mHalf_a_year_serve_attitude_grade = (TextView) findViewById(R.id.half_a_year_serve_attitude_grade);
		mHalf_a_year_shopping_condition_grade = (TextView) findViewById(R.id.half_a_year_shopping_condition_grade);
		mHalf_a_year_after_service_grade = (TextView) findViewById(R.id.half_a_year_after_service_grade);
		mLittle_view = findViewById(R.id.little_view);

		// getIndustryKind is checked for null first because the == 102 comparison unboxes it and
		// would throw on null; any other industry or entity model leaves help hidden.
		help = (ImageView) findViewById(R.id.help);

		// 帮助按钮仅在特定行业的单店模式下显示
		if (RetailApplication.getIndustryKind() != null &&
				RetailApplication.getIndustryKind() == 102 &&
				RetailApplication.getEntityModel() == 1 ) {
			help.setVisibility(View.VISIBLE);
		} else {
			help.setVisibility(View.GONE);
		}
	}

	@Override
	public void initData() {
		// Back in the title bar closes the screen; the right title item "等级说明" opens the level
		// explanation screen EvaluateLevelState.
		setTitleLeft("返回", R.drawable.ico_back);
		getTiTleLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setTitleRight("等级说明", 0);
		getTitleRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(EvaluateShopCommonActivity.this, EvaluateLevelState.class);
				startActivity(i);
			}
		});
		// Physical-shop branch. Entity model 1, or model 2 with a shop bound in the session, fixes
		// the report to that shop, so the selector row is hidden. Model 2 with only an
		// organization keeps the selector and takes the organization's entity id.
		if (IsEntity ==1) {
			setTitleText("店铺评价(实体)");
			mEvaluate_shop_tv_name.setText("门店");
			mEvaluate_shop_tv_img.setBackgroundResource(com.ralsalor.retail.member.R.drawable.arrow_right);

			if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
				mEvaluate_shop_tv_lay.setVisibility(View.GONE);
				shopEntityId = RetailApplication.getShopVo().getEntityId();
			} else if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null) {
				mEvaluate_shop_tv_lay.setVisibility(View.VISIBLE);
				shopEntityId = RetailApplication.getOrganizationVo().getEntityId();
			}

			// A root organization (parentId "0") starts with "全部" (all) and loads the aggregate
			// report at once. Every other case shows "请选择" (please select), and a model-2
			// organization also hides the detail block until a shop is picked.
			if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null && RetailApplication.getOrganizationVo().getParentId().equals("0") ) {
				mEvaluate_shop_tv_way.setText("全部");
			} else {
				mEvaluate_shop_tv_way.setText("请选择");
				if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null) {
					mEvaluate_shop_detail_lay.setVisibility(View.GONE);
				}
			}
			// Loads immediately unless the user is a model-2 organization that is not the root;
			// that user gets data only after onActivityResult receives a selection. Example: model
			// 2, organization with parentId "5", no shop, so no request is made here.
			if (RetailApplication.getEntityModel() != 2 || RetailApplication.getOrganizationVo() == null || RetailApplication.getOrganizationVo().getParentId().equals("0")) {
				GetEvaluateshop();
			}
		} else if(IsEntity ==2) {
			setTitleText("店铺评价(微店)");
			if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
				mEvaluate_shop_tv_lay.setVisibility(View.GONE);
			} else if (AccountTypeUtils.isChainBaseUser()) {
				mEvaluate_shop_tv_lay.setVisibility(View.VISIBLE);
				mEvaluate_shop_tv_way.setText("全部");
			} else if (AccountTypeUtils.isNotChainBaseOrganization()) {
				mEvaluate_shop_tv_way.setText("请选择");
				mEvaluate_shop_detail_lay.setVisibility(View.GONE);
			}
			mEvaluate_shop_tv_name.setText("门店");
			mEvaluate_shop_tv_img.setBackgroundResource(com.ralsalor.retail.member.R.drawable.arrow_right);
			// Micro shops rate description match and logistics service instead of shopping
			// environment and after-sales, so the second and third score titles are relabelled in
			// every section.
			mEvaluate_shop_grade_title_two.setText("描述相符");
			mEvaluate_shop_grade_title_three.setText("物流服务");
			mThis_mounth_shopping_condition_txt.setText("描述相符");
			mThis_mounth_after_service_txt.setText("物流服务");
			mLast_mounth_shopping_condition_txt.setText("描述相符");
			mLast_mounth_after_service_txt.setText("物流服务");
			mBefore_last_mounth_shopping_condition_txt.setText("描述相符");
			mBefore_last_mounth_after_service_txt.setText("物流服务");
			mHalf_a_year_shopping_condition_txt.setText("描述相符");
			mHalf_a_year_after_service_txt.setText("物流服务");
			GetEvaluateMicroshop();

		}
		// 获取当前月份，标题显示上月和上上月汇总
		int month = Calendar.getInstance().get(Calendar.MONTH);
		// Calendar.MONTH is zero-based, so month is the index of the current month and
		// monthNames[month - 1] names the previous month. January (0) and February (1) are handled
		// apart because the index would go below zero. For June, month is 5 and the titles read 五
		// (May) and 四 (April).
		String[] monthNames = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
		if (month == 0) {
			mEvaluate_shop_last_mounth_title.setText("十二月汇总");
			mEvaluate_shop_before_last_mounth_title.setText("十一月汇总");
		} else if (month == 1) {
			mEvaluate_shop_last_mounth_title.setText("一月汇总");
			mEvaluate_shop_before_last_mounth_title.setText("十二月汇总");
		} else {
			lastmonthStr = monthNames[month - 1];
			beforemonthStr = monthNames[month - 2];
			mEvaluate_shop_last_mounth_title.setText(lastmonthStr + "月汇总");
			mEvaluate_shop_before_last_mounth_title.setText(beforemonthStr + "月汇总");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any activity returning result code 110 counts as a shop selection, since requestCode is
		// not checked. The extras organizationId, shopEntityId and organizationName replace the
		// current shop id, entity id and name.
		if (resultCode == 110) {
			mendianshopId = data.getStringExtra("organizationId");
			shopEntityId = data.getStringExtra("shopEntityId");
			mendianname = data.getStringExtra("organizationName");
			mEvaluate_shop_tv_way.setText(mendianname);
			// The detail block hidden in initData is shown again once the label is something other
			// than "请选择".
			if (mEvaluate_shop_tv_way.getText().toString() != null && !"请选择".equals(mEvaluate_shop_tv_way.getText().toString())) {
				mEvaluate_shop_detail_lay.setVisibility(View.VISIBLE);
			}
			// From here on every request targets the selected shop, with the physical or micro
			// request chosen by IsEntity.
			mSelecter = true;
			if (IsEntity == 1){
				GetEvaluateshop();
			} else {
				GetEvaluateMicroshop();
			}

		}
		// Runs for every returning result, including one without code 110, and collapses the
		// history panel. History for an earlier shop stays hidden until the header is tapped and a
		// fresh history request is made.
		mEvaluate_shop_lunch_detail_lay.setVisibility(View.GONE);
		mEvaluate_shop_lunch_lay.setVisibility(View.VISIBLE);
		mEvaluate_shop_lunch_lay_back.setVisibility(View.GONE);
	}

	@Override
	public void addListener() {
		// Each expand issues a new history request; collapsing only changes visibility and keeps
		// the loaded values in the views.
		mEvaluate_shop_lunch_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mEvaluate_shop_lunch_detail_lay.setVisibility(View.VISIBLE);
				mEvaluate_shop_lunch_lay.setVisibility(View.GONE);
				mEvaluate_shop_lunch_lay_back.setVisibility(View.VISIBLE);
				GetEvaluateShopHistory();
			}
		});

		mEvaluate_shop_lunch_lay_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mEvaluate_shop_lunch_detail_lay.setVisibility(View.GONE);
				mEvaluate_shop_lunch_lay.setVisibility(View.VISIBLE);
				mEvaluate_shop_lunch_lay_back.setVisibility(View.GONE);
			}
		});

		// Opens the selector with the session organization's id and onlyShopFlag set; a root
		// organization also gets allFlag. The chosen shop comes back through onActivityResult.
		mEvaluate_shop_tv_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EvaluateShopCommonActivity.this, OrgOrShopSelectActivity.class);
				intent.putExtra("tmpDataFromId", RetailApplication.getOrganizationVo().getId());
				if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null && RetailApplication.getOrganizationVo().getParentId().equals("0") ){
					intent.putExtra("allFlag", true);
					// The name is defaulted only while still null, so a name chosen earlier is
					// passed back unchanged.
					if (mendianname == null){
						mendianname = "全部";
					}
				}
				intent.putExtra("mendianname", mendianname);
				intent.putExtra("onlyShopFlag", true);
				startActivityForResult(intent, 1);
			}
		});

		// Opens the help page with the evaluation title and the tools module name as extras.
		help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(EvaluateShopCommonActivity.this, HelpViewActivity.class);
				intent.putExtra("helpTitle", getString(R.string.evaluate));
				intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.others_tool));
				EvaluateShopCommonActivity.this.startActivity(intent);
			}
		});

	}


	/**
	 * 评价--实体--当月评价
	 */
	private void GetEvaluateshop() {
		// Physical-shop report request: shopId is the selected shop after a selection and empty
		// before it, and shopEntityId is always sent empty.
		final RequestParameter requestParameter = new RequestParameter(true);
		if (mSelecter) {
			requestParameter.setParam("shopId", mendianshopId);
		} else {
			requestParameter.setParam("shopId", "");
		}
		requestParameter.setParam("shopEntityId", "");
		requestParameter.setUrl(Constants.COMMENTREPORT_SHOP);
		// The result class given here is what the cast in onSuccess expects; the callback writes
		// straight into the view fields.
		asyncHttpPost = new AsyncHttpPost(this, requestParameter, GetEvaluateshopResult.class,
				true, new AsyncHttpPost.RequestCallback() {
			@Override
			public void onSuccess(Object result) {
				GetEvaluateshopResult mGetEvaluateshopResult = (GetEvaluateshopResult) result;
				if (mGetEvaluateshopResult != null) {
					// A null result leaves every view as it was.
					mEvaluate_shop_detail_name.setText(mGetEvaluateshopResult.getName());
					if (mGetEvaluateshopResult.getTotalReport() != null) {
						isEmptyFloatValue(0, mRoom_ratingbar_one, mGetEvaluateshopResult.getTotalReport().getAttitudeScore());
						isEmptyFloatValue(0, mRoom_ratingbar_two, mGetEvaluateshopResult.getTotalReport().getShoppingScore());
						isEmptyFloatValue(0, mRoom_ratingbar_three, mGetEvaluateshopResult.getTotalReport().getServiceScore());
						// A missing feedback rate shows the bare label "好评率" (positive rate) with
						// no number after it.
						if (mGetEvaluateshopResult.getTotalReport().getFeedbackRate() == null) {
							mEvaluate_shop_total_feedbackrate.setText("好评率");
						} else {
							mEvaluate_shop_total_feedbackrate.setText("好评率" + mGetEvaluateshopResult
									.getTotalReport().getFeedbackRate());
						}
						// The level score is good minus bad over the total report. For 50 good and
						// 5 bad it is 45, which SetLevelPic shows as three red stars (band 41 to
						// 90).
						mGrade = mGetEvaluateshopResult.getTotalReport().getGoodCount()
								- mGetEvaluateshopResult.getTotalReport().getBadCount();
						// The logo is loaded only when a total report is present; without one the
						// previous logo stays.
						GetPic(mGetEvaluateshopResult.getLogoPath());
						SetLevelPic(mGrade);
						isEmptyBigValue(mServe_attitude, mGetEvaluateshopResult.getTotalReport().getAttitudeScore());
						isEmptyBigValue(mShopping_environment, mGetEvaluateshopResult.getTotalReport().getShoppingScore());
						isEmptyBigValue(mAfter_serve, mGetEvaluateshopResult.getTotalReport().getServiceScore());
					} else {
						// No total report: the level is reset to 0, which hides the badge, and the
						// stars and score texts are cleared.
						mEvaluate_shop_total_feedbackrate.setText("好评率");
						mGrade = 0;
						SetLevelPic(mGrade);
						mLittle_view.setVisibility(View.GONE);
						mRoom_ratingbar_one.setRating((float) 0);
						mRoom_ratingbar_two.setRating((float) 0);
						mRoom_ratingbar_three.setRating((float) 0);
						mServe_attitude.setText("");
						mShopping_environment.setText("");
						mAfter_serve.setText("");
					}
					// Current-month counts and scores. When the month report is missing the texts
					// are cleared, but the arrows keep their previous state.
					if (mGetEvaluateshopResult.getThisMonthReport() != null) {
						isEmptyIntValue(mThis_mounth_goodcount_count, mGetEvaluateshopResult.getThisMonthReport().getGoodCount());
						isEmptyIntValue(mThis_mounth_mediumcount_count, mGetEvaluateshopResult.getThisMonthReport().getMediumCount());
						isEmptyIntValue(mThis_mounth_badcount_count, mGetEvaluateshopResult.getThisMonthReport().getBadCount());
						SetArrow(mThis_mounth_goodcount_arrow, mGetEvaluateshopResult.getThisMonthReport().getGoodCountCompare());
						SetArrow(mThis_mounth_mediumcount_arrow, mGetEvaluateshopResult.getThisMonthReport().getMediumCountCompare());
						SetArrow(mThis_mounth_badcount_arrow, mGetEvaluateshopResult.getThisMonthReport().getBadCountCompare());

						isEmptyBigValue(mThis_mounth_serve_attitude_grade, mGetEvaluateshopResult.getThisMonthReport().getAttitudeScore());
						isEmptyBigValue(mThis_mounth_shopping_condition_grade, mGetEvaluateshopResult.getThisMonthReport().getShoppingScore());
						isEmptyBigValue(mThis_mounth_after_service_grade, mGetEvaluateshopResult.getThisMonthReport().getServiceScore());
						SetArrow(mThis_mounth_serve_attitude_arrow, mGetEvaluateshopResult.getThisMonthReport().getAttitudeCompare());
						SetArrow(mThis_mounth_shopping_condition_arrow, mGetEvaluateshopResult.getThisMonthReport().getShoppingCompare());
						SetArrow(mThis_mounth_after_service_arrow, mGetEvaluateshopResult.getThisMonthReport().getServiceCompare());
					} else {
						mThis_mounth_goodcount_count.setText("");
						mThis_mounth_mediumcount_count.setText("");
						mThis_mounth_badcount_count.setText("");
						mThis_mounth_serve_attitude_grade.setText("");
						mThis_mounth_shopping_condition_grade.setText("");
						mThis_mounth_after_service_grade.setText("");
					}
				}
			}

			@Override
			public void onFail(Exception ex) {
				// Any failure shows the same fixed toast text and changes no view.
				Toast.makeText(EvaluateShopCommonActivity.this, "onFail()", Toast.LENGTH_LONG).show();
			}
		});
		asyncHttpPost.execute();

	}

	/**
	 * 评价--微店--当月评价
	 */
	private void GetEvaluateMicroshop() {
		final RequestParameter requestParameter = new RequestParameter(true);
		// With no shop chosen yet, a model-2 bound shop's id is used, otherwise an empty id; once
		// the field holds a shop id, later calls skip this lookup.
		if (StringUtils.isEmpty(mendianshopId)) {
			if (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null) {
				mendianshopId = RetailApplication.getShopVo().getShopId();
			} else {
				mendianshopId = "";
			}
		}
		requestParameter.setParam("shopId", mendianshopId);
		// modal switches from default to search after the first selection, the micro-shop
		// counterpart of sending the selected shop id.
		if (mSelecter) {
			requestParameter.setParam("modal", "search");
		} else {
			requestParameter.setParam("modal", "default");
		}
		requestParameter.setUrl(Constants.COMMENTREPORT_MICROSHOP);
		asyncHttpPost = new AsyncHttpPost(this, requestParameter, GetEvaluateMicroshopResult.class,
				true, new AsyncHttpPost.RequestCallback() {
			@Override
			public void onSuccess(Object result) {
				GetEvaluateMicroshopResult mGetEvaluateMicroshopResult = (GetEvaluateMicroshopResult) result;
				if (mGetEvaluateMicroshopResult != null) {
					// The detail name is written in up to four steps, and the last matching step
					// wins. First comes the name plus two spaces and the mobile, then the name
					// alone when it is non-empty. Otherwise a headquarters label or the root
					// organization's name is used. Last, a model-2 bound shop with an empty name
					// gets the companion name and mobile. A non-empty name therefore ends up shown
					// without the mobile.
					if (mGetEvaluateMicroshopResult.getMobile() == null) {
						mEvaluate_shop_detail_name.setText(mGetEvaluateMicroshopResult.getName());

					} else {
						mEvaluate_shop_detail_name.setText(mGetEvaluateMicroshopResult.getName()+"  "+mGetEvaluateMicroshopResult.getMobile());
					}

					if (StringUtils.isEmpty(mGetEvaluateMicroshopResult.getName())) {
						if ("总部微店".equals(mEvaluate_shop_tv_way.getText().toString())) {
							mEvaluate_shop_detail_name.setText("总部微店");
						}
						if ((RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null)) {
							if ("0".equals(RetailApplication.getOrganizationVo().getParentId())) {
								mEvaluate_shop_detail_name.setText(RetailApplication.getOrganizationVo().getName());
							}
						}
					} else {
						mEvaluate_shop_detail_name.setText(mGetEvaluateMicroshopResult.getName());
					}

					if (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null) {
						if (CommonUtils.isEmpty(mGetEvaluateMicroshopResult.getName())) {
							if (mGetEvaluateMicroshopResult.getMobile() == null) {
								mEvaluate_shop_detail_name.setText(RetailApplication.getMCompanionName()+"");
							} else {
								mEvaluate_shop_detail_name.setText(RetailApplication.getMCompanionName()
										+"  "+mGetEvaluateMicroshopResult.getMobile()+"");
							}
						}
					}

					// Unlike the physical path, the logo is requested whether or not a total
					// report is present.
					GetPic(mGetEvaluateMicroshopResult.getLogoPath());
					if (mGetEvaluateMicroshopResult.getTotalReport() != null) {
						if (mGetEvaluateMicroshopResult.getTotalReport().getFeedbackRate() != null) {
							mEvaluate_shop_total_feedbackrate.setText("好评率" + mGetEvaluateMicroshopResult
									.getTotalReport().getFeedbackRate());
						} else {
							mEvaluate_shop_total_feedbackrate.setText("好评率");
						}
						// Local variable, so this path does not update the mGrade field; micro
						// shops use description and shipping scores where physical shops use
						// shopping and service.
						Integer mGrade = mGetEvaluateMicroshopResult.getTotalReport().getGoodCount()
								- mGetEvaluateMicroshopResult.getTotalReport().getBadCount();
						SetLevelPic(mGrade);
						isEmptyFloatValue(0, mRoom_ratingbar_one, mGetEvaluateMicroshopResult.getTotalReport().getAttitudeScore());
						isEmptyFloatValue(0, mRoom_ratingbar_two, mGetEvaluateMicroshopResult.getTotalReport().getDescriptionScore());
						isEmptyFloatValue(0, mRoom_ratingbar_three, mGetEvaluateMicroshopResult.getTotalReport().getShippingScore());

						isEmptyBigValue(mServe_attitude, mGetEvaluateMicroshopResult.getTotalReport().getAttitudeScore());
						isEmptyBigValue(mShopping_environment, mGetEvaluateMicroshopResult.getTotalReport().getDescriptionScore());
						isEmptyBigValue(mAfter_serve, mGetEvaluateMicroshopResult.getTotalReport().getShippingScore());
					} else {
						// No total report: same reset as the physical path, with the level forced
						// to 0 so the badge is hidden.
						mEvaluate_shop_total_feedbackrate.setText("好评率");
						SetLevelPic(0);
						mLittle_view.setVisibility(View.GONE);
						mRoom_ratingbar_one.setRating((float) 0);
						mRoom_ratingbar_two.setRating((float) 0);
						mRoom_ratingbar_three.setRating((float) 0);
						mServe_attitude.setText("");
						mShopping_environment.setText("");
						mAfter_serve.setText("");
					}
					// Same current-month filling as the physical path, with description and
					// shipping scores and their compare flags in the two middle rows.
					if (mGetEvaluateMicroshopResult.getThisMonthReport() != null) {
						isEmptyIntValue(mThis_mounth_goodcount_count, mGetEvaluateMicroshopResult.getThisMonthReport().getGoodCount());
						isEmptyIntValue(mThis_mounth_mediumcount_count, mGetEvaluateMicroshopResult.getThisMonthReport().getMediumCount());
						isEmptyIntValue(mThis_mounth_badcount_count, mGetEvaluateMicroshopResult.getThisMonthReport().getBadCount());
						SetArrow(mThis_mounth_goodcount_arrow, mGetEvaluateMicroshopResult.getThisMonthReport().getGoodCountCompare());
						SetArrow(mThis_mounth_mediumcount_arrow, mGetEvaluateMicroshopResult.getThisMonthReport().getMediumCountCompare());
						SetArrow(mThis_mounth_badcount_arrow, mGetEvaluateMicroshopResult.getThisMonthReport().getBadCountCompare());

						isEmptyBigValue(mThis_mounth_serve_attitude_grade, mGetEvaluateMicroshopResult.getThisMonthReport().getAttitudeScore());
						isEmptyBigValue(mThis_mounth_shopping_condition_grade, mGetEvaluateMicroshopResult.getThisMonthReport().getDescriptionScore());
						isEmptyBigValue(mThis_mounth_after_service_grade, mGetEvaluateMicroshopResult.getThisMonthReport().getShippingScore());
						SetArrow(mThis_mounth_serve_attitude_arrow, mGetEvaluateMicroshopResult.getThisMonthReport().getAttitudeCompare());
						SetArrow(mThis_mounth_shopping_condition_arrow, mGetEvaluateMicroshopResult.getThisMonthReport().getDescriptionCompare());
						SetArrow(mThis_mounth_after_service_arrow, mGetEvaluateMicroshopResult.getThisMonthReport().getShippingCompare());
					} else {
						mThis_mounth_goodcount_count.setText("");
						mThis_mounth_mediumcount_count.setText("");
						mThis_mounth_badcount_count.setText("");
						mThis_mounth_serve_attitude_grade.setText("");
						mThis_mounth_shopping_condition_grade.setText("");
						mThis_mounth_after_service_grade.setText("");
					}
				}
			}

			@Override
			public void onFail(Exception ex) {
				Toast.makeText(EvaluateShopCommonActivity.this, "onFail()", Toast.LENGTH_LONG).show();
			}
		});
		asyncHttpPost.execute();
	}

	/**
	 * 评价--历史评价
	 */
	private void GetEvaluateShopHistory() {
		final RequestParameter requestParameter = new RequestParameter(true);
		// Physical shops send isMicroShop false and the same pairing as the other requests: the
		// selected shop with search, or an empty shop with default.
		if (IsEntity == 1) {
			requestParameter.setParam("isMicroShop", false);
			if (mSelecter) {
				requestParameter.setParam("shopId", mendianshopId);
				requestParameter.setParam("modal", "search");
			} else {
				requestParameter.setParam("shopId", "");
				requestParameter.setParam("modal", "default");
			}
		} else {
			// For micro shops the modal comes from the selector label: "总部微店" (headquarters micro
			// shop) gives default, and "全部" gives search with an empty companionId. Any other
			// label sends neither a modal nor a shop id.
			requestParameter.setParam("isMicroShop", true);
			if (mEvaluate_shop_tv_way.getText().toString().trim().equals("总部微店")) {
				requestParameter.setParam("modal", "default");
			} else if(mEvaluate_shop_tv_way.getText().toString().trim().equals("全部")){
				requestParameter.setParam("companionId", "");
				requestParameter.setParam("modal", "search");
			}
		}
		// 获取当前月份
		final SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
		// endDate is the current month as a six-digit yyyyMM number; this local monthStr hides the
		// field of the same name.
		final String monthStr = format.format(new Date());
		Calendar cal = Calendar.getInstance();
		// startDate lies five months back, so the range covers six months including the current
		// one. Calendar.MONTH is zero-based, hence the + 1, and months below 10 get a leading zero
		// to keep the yyyyMM shape. For a current month of March the start is October of the
		// previous year, the year followed by 10, and month 7 gives the year followed by 07.
		cal.add(Calendar.MONTH, -5);
		Integer firstyear = cal.get(Calendar.YEAR);
		Integer firstmonth = cal.get(Calendar.MONTH) + 1;
		Integer firstdate = null;
		if (firstmonth < 10) {
			firstdate = Integer.valueOf(firstyear + "0" + firstmonth);
		} else {
			firstdate = Integer.valueOf("" + firstyear + firstmonth + "");
		}
		requestParameter.setParam("startDate", firstdate);// 5个月前
		requestParameter.setParam("endDate", Integer.valueOf(monthStr));
		requestParameter.setUrl(Constants.COMMENTREPORT_SHOPHISTORY);
		asyncHttpPost = new AsyncHttpPost(this, requestParameter, GetEvaluateShopHistoryResult.class,
				true, new AsyncHttpPost.RequestCallback() {
			@Override
			public void onSuccess(Object result) {
				GetEvaluateShopHistoryResult mGetEvaluateShopHistoryResult = (GetEvaluateShopHistoryResult) result;
				// Last month: counts, scores and arrows, with physical shops reading shopping and
				// service values and micro shops description and shipping. A missing section
				// leaves whatever the views showed before.
				if (mGetEvaluateShopHistoryResult.getLastMonth() != null) {
					isEmptyIntValue(mLast_mounth_goodcount_count, mGetEvaluateShopHistoryResult.getLastMonth().getGoodCount());
					isEmptyIntValue(mLast_mounth_mediumcount_count, mGetEvaluateShopHistoryResult.getLastMonth().getMediumCount());
					isEmptyIntValue(mLast_mounth_badcount_count, mGetEvaluateShopHistoryResult.getLastMonth().getBadCount());
					if (IsEntity == 1) {
						isEmptyBigValue(mLast_mounth_serve_attitude_grade, mGetEvaluateShopHistoryResult.getLastMonth().getAttitudeScore());
						isEmptyBigValue(mLast_mounth_shopping_condition_grade, mGetEvaluateShopHistoryResult.getLastMonth().getShoppingScore());
						isEmptyBigValue(mLast_mounth_after_service_grade, mGetEvaluateShopHistoryResult.getLastMonth().getServiceScore());
						SetArrow(mLast_mounth_shopping_condition_arrow, mGetEvaluateShopHistoryResult.getLastMonth().getShoppingCompare());
						SetArrow(mLast_mounth_after_service_arrow, mGetEvaluateShopHistoryResult.getLastMonth().getServiceCompare());
					} else {
						isEmptyBigValue(mLast_mounth_serve_attitude_grade, mGetEvaluateShopHistoryResult.getLastMonth().getAttitudeScore());
						isEmptyBigValue(mLast_mounth_shopping_condition_grade, mGetEvaluateShopHistoryResult.getLastMonth().getDescriptionScore());
						isEmptyBigValue(mLast_mounth_after_service_grade, mGetEvaluateShopHistoryResult.getLastMonth().getShippingScore());
						SetArrow(mLast_mounth_shopping_condition_arrow, mGetEvaluateShopHistoryResult.getLastMonth().getDescriptionCompare());
						SetArrow(mLast_mounth_after_service_arrow, mGetEvaluateShopHistoryResult.getLastMonth().getShippingCompare());
					}
					// Good, medium, bad and attitude arrows are common to both shop kinds, so they
					// are set after the kind-specific rows.
					SetArrow(mLast_mounth_goodcount_arrow, mGetEvaluateShopHistoryResult.getLastMonth().getGoodCountCompare());
					SetArrow(mLast_mounth_mediumcount_arrow, mGetEvaluateShopHistoryResult.getLastMonth().getMediumCountCompare());
					SetArrow(mLast_mounth_badcount_arrow, mGetEvaluateShopHistoryResult.getLastMonth().getBadCountCompare());
					SetArrow(mLast_mounth_serve_attitude_arrow, mGetEvaluateShopHistoryResult.getLastMonth().getAttitudeCompare());

				}
				// Month before last, filled the same way as last month.
				if (mGetEvaluateShopHistoryResult.getLastlastMonth() != null) {
					isEmptyIntValue(mBefore_last_mounth_goodcount_count, mGetEvaluateShopHistoryResult.getLastlastMonth().getGoodCount());
					isEmptyIntValue(mBefore_last_mounth_mediumcount_count, mGetEvaluateShopHistoryResult.getLastlastMonth().getMediumCount());
					isEmptyIntValue(mBefore_last_mounth_badcount_count, mGetEvaluateShopHistoryResult.getLastlastMonth().getBadCount());
					if (IsEntity == 1) {
						isEmptyBigValue(mBefore_last_mounth_serve_attitude_grade, mGetEvaluateShopHistoryResult.getLastlastMonth().getAttitudeScore());
						isEmptyBigValue(mBefore_last_mounth_shopping_condition_grade, mGetEvaluateShopHistoryResult.getLastlastMonth().getShoppingScore());
						isEmptyBigValue(mBefore_last_mounth_after_service_grade, mGetEvaluateShopHistoryResult.getLastlastMonth().getServiceScore());
						SetArrow(mBefore_last_mounth_shopping_condition_arrow, mGetEvaluateShopHistoryResult.getLastlastMonth().getShoppingCompare());
						SetArrow(mBefore_last_mounth_after_service_arrow, mGetEvaluateShopHistoryResult.getLastlastMonth().getServiceCompare());
					} else {
						isEmptyBigValue(mBefore_last_mounth_serve_attitude_grade, mGetEvaluateShopHistoryResult.getLastlastMonth().getAttitudeScore());
						isEmptyBigValue(mBefore_last_mounth_shopping_condition_grade, mGetEvaluateShopHistoryResult.getLastlastMonth().getDescriptionScore());
						isEmptyBigValue(mBefore_last_mounth_after_service_grade, mGetEvaluateShopHistoryResult.getLastlastMonth().getShippingScore());
						SetArrow(mBefore_last_mounth_shopping_condition_arrow, mGetEvaluateShopHistoryResult.getLastlastMonth().getDescriptionCompare());
						SetArrow(mBefore_last_mounth_after_service_arrow, mGetEvaluateShopHistoryResult.getLastlastMonth().getShippingCompare());
					}
					SetArrow(mBefore_last_mounth_goodcount_arrow, mGetEvaluateShopHistoryResult.getLastlastMonth().getGoodCountCompare());
					SetArrow(mBefore_last_mounth_badcount_arrow, mGetEvaluateShopHistoryResult.getLastlastMonth().getBadCountCompare());
					SetArrow(mBefore_last_mounth_mediumcount_arrow, mGetEvaluateShopHistoryResult.getLastlastMonth().getMediumCountCompare());
					SetArrow(mBefore_last_mounth_serve_attitude_arrow, mGetEvaluateShopHistoryResult.getLastlastMonth().getAttitudeCompare());
				}
				// Six-month total: counts and scores only, no arrows.
				if (mGetEvaluateShopHistoryResult.getTotal() != null) {
					isEmptyIntValue(mHalf_a_year_goodcount_count, mGetEvaluateShopHistoryResult.getTotal().getGoodCount());
					isEmptyIntValue(mHalf_a_year_mediumcount_count, mGetEvaluateShopHistoryResult.getTotal().getMediumCount());
					isEmptyIntValue(mHalf_a_year_badcount_count, mGetEvaluateShopHistoryResult.getTotal().getBadCount());
					if (IsEntity == 1) {
						isEmptyBigValue(mHalf_a_year_serve_attitude_grade, mGetEvaluateShopHistoryResult.getTotal().getAttitudeScore());
						isEmptyBigValue(mHalf_a_year_shopping_condition_grade, mGetEvaluateShopHistoryResult.getTotal().getShoppingScore());
						isEmptyBigValue(mHalf_a_year_after_service_grade, mGetEvaluateShopHistoryResult.getTotal().getServiceScore());
					} else {
						isEmptyBigValue(mHalf_a_year_serve_attitude_grade, mGetEvaluateShopHistoryResult.getTotal().getAttitudeScore());
						isEmptyBigValue(mHalf_a_year_shopping_condition_grade, mGetEvaluateShopHistoryResult.getTotal().getDescriptionScore());
						isEmptyBigValue(mHalf_a_year_after_service_grade, mGetEvaluateShopHistoryResult.getTotal().getShippingScore());
					}
				}
			}

			@Override
			public void onFail(Exception ex) {
				Toast.makeText(EvaluateShopCommonActivity.this, "onFail()", Toast.LENGTH_LONG).show();
			}
		});
		asyncHttpPost.execute();
	}

	/**
	 * Writes an Integer as decimal text: 12 shows "12", and null shows an empty text.
	 */
	public void isEmptyIntValue(TextView name, Integer text) {
		if (text == null) {
			name.setText("");
		} else {
			name.setText(text+"");
		}
	}

	/**
	 * Writes a score. Null shows "0" rather than a blank, and toPlainString avoids exponent
	 * notation, so a value held as 1E+1 shows "10".
	 */
	public void isEmptyBigValue(TextView name, BigDecimal text) {
		if (text == null) {
			name.setText("0");
		} else {
			name.setText(text.toPlainString());
		}
	}

	/**
	 * Sets a rating bar from a score: null gives 0 stars, and 4.5 gives 4.5 stars.
	 */
	public void isEmptyFloatValue(float withnumber, RatingBar mRoom_ratingbar, BigDecimal text) {
		if (text == null) {
			mRoom_ratingbar.setRating(0);
		} else {
			mRoom_ratingbar.setRating(text.floatValue());
		}
	}

	/**
	 * Flag meaning: 1 rising, 2 falling, 0 and 3 hide the arrow. Any other value leaves the view
	 * unchanged. A rise or fall shows the arrow again after an earlier flag hid it.
	 */
	public void SetArrow(ImageView img, int flag) {
		if (flag == 1) {
			img.setBackgroundResource(R.drawable.rise_arrows);
			img.setVisibility(View.VISIBLE);
		} else if (flag == 2) {
			img.setBackgroundResource(R.drawable.decline_arrows);
			img.setVisibility(View.VISIBLE);
		} else if (flag == 3) {
			img.setVisibility(View.GONE);
		} else if (flag == 0) {
			img.setVisibility(View.GONE);
		}
	}

	/**
	 * A null path shows the no_pic placeholder as the background. Any other path, an empty one
	 * included, goes to the loader, and the loaded logo is set as image content drawn over the
	 * background.
	 */
	private void GetPic(String logoPath) {
		if (logoPath == null) {
			mEvaluate_shop_icon.setBackgroundResource(R.drawable.no_pic);
		} else {
			setImageBitamp(logoPath, mEvaluate_shop_icon);
		}
	}

	private void setImageBitamp(String url, final ImageView img) {
		// Loads the URL asynchronously through the shared ImageLoader and does nothing on start,
		// failure or cancel, so the view keeps its previous picture in those cases.
		ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String s, View view) {
			}

			@Override
			public void onLoadingFailed(String s, View view, FailReason failReason) {
			}

			@Override
			public void onLoadingComplete(String s, View view, Bitmap bitmap) {
				// A loaded bitmap is rescaled to a 61 by 61 dp square without filtering, so a
				// non-square logo is stretched and its aspect ratio is not kept.
				if (null != bitmap) {
					Bitmap scale_bitmap = Bitmap.createScaledBitmap(bitmap, DensityUtils.dp2px
							(EvaluateShopCommonActivity.this, 61), DensityUtils.dp2px(EvaluateShopCommonActivity.this,61), false);
					img.setImageBitmap(scale_bitmap);
				}
			}

			@Override
			public void onLoadingCancelled(String s, View view) {
			}
		});
	}

	/**
	 * Shows the level badge for a good-minus-bad score. The first block hides the badge for a root
	 * organization viewing "全部", but the range checks still run. For scores of 4 and above they
	 * set only the drawable and show mLittle_view, so in that case the badge stays hidden while
	 * the small view reappears.
	 */
	private void SetLevelPic(Integer mGrade) {
		// 总部选择全部门店时 等级隐藏
		if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null && RetailApplication.getOrganizationVo().getParentId().equals("0") && mEvaluate_shop_tv_way.getText().toString().trim().equals("全部")) {
			mEvaluate_shop_level_img.setVisibility(View.GONE);
			mLittle_view.setVisibility(View.GONE);
		} else {
			mEvaluate_shop_level_img.setVisibility(View.VISIBLE);
			mLittle_view.setVisibility(View.VISIBLE);
		}
		// Scores below 4, including negative ones with more bad than good reviews, hide the badge.
		// The bands are contiguous: red stars one to five up to 250, diamonds one to five up to
		// 10000, then crowns one to four up to 200000. For example, 300 gives diamond_one.
		if (mGrade < 4) {
			mEvaluate_shop_level_img.setVisibility(View.GONE);
			mLittle_view.setVisibility(View.GONE);
		} else if (mGrade >= 4 && mGrade <= 10) {
			mEvaluate_shop_level_img.setBackgroundResource(R.drawable.red_star_one);
			mLittle_view.setVisibility(View.VISIBLE);
		} else if (mGrade >= 11 && mGrade <= 40) {
			mEvaluate_shop_level_img.setBackgroundResource(R.drawable.red_star_two);
			mLittle_view.setVisibility(View.VISIBLE);
		} else if (mGrade >= 41 && mGrade <= 90) {
			mEvaluate_shop_level_img.setBackgroundResource(R.drawable.red_star_three);
			mLittle_view.setVisibility(View.VISIBLE);
		} else if (mGrade >= 91 && mGrade <= 150) {
			mEvaluate_shop_level_img.setBackgroundResource(R.drawable.red_star_four);
			mLittle_view.setVisibility(View.VISIBLE);
		} else if (mGrade >= 151 && mGrade <= 250) {
			mEvaluate_shop_level_img.setBackgroundResource(R.drawable.red_star_five);
			mLittle_view.setVisibility(View.VISIBLE);
		} else if (mGrade >= 251 && mGrade <= 500) {
			mEvaluate_shop_level_img.setBackgroundResource(R.drawable.diamond_one);
			mLittle_view.setVisibility(View.VISIBLE);
		} else if (mGrade >= 501 && mGrade <= 1000) {
			mEvaluate_shop_level_img.setBackgroundResource(R.drawable.diamond_two);
			mLittle_view.setVisibility(View.VISIBLE);
		} else if (mGrade >= 1001 && mGrade <= 2000) {
			mEvaluate_shop_level_img.setBackgroundResource(R.drawable.diamond_three);
			mLittle_view.setVisibility(View.VISIBLE);
		} else if (mGrade >= 2001 && mGrade <= 5000) {
			mEvaluate_shop_level_img.setBackgroundResource(R.drawable.diamond_four);
			mLittle_view.setVisibility(View.VISIBLE);
		} else if (mGrade >= 5001 && mGrade <= 10000) {
			mEvaluate_shop_level_img.setBackgroundResource(R.drawable.diamond_five);
			mLittle_view.setVisibility(View.VISIBLE);
		} else if (mGrade >= 10001 && mGrade <= 20000) {
			mEvaluate_shop_level_img.setBackgroundResource(R.drawable.crown_one);
			mLittle_view.setVisibility(View.VISIBLE);
		} else if (mGrade >= 20001 && mGrade <= 50000) {
			mEvaluate_shop_level_img.setBackgroundResource(R.drawable.crown_two);
			mLittle_view.setVisibility(View.VISIBLE);
		} else if (mGrade >= 50001 && mGrade <= 100000) {
			mEvaluate_shop_level_img.setBackgroundResource(R.drawable.crown_three);
			mLittle_view.setVisibility(View.VISIBLE);
		} else if (mGrade >= 100001 && mGrade <= 200000) {
			mEvaluate_shop_level_img.setBackgroundResource(R.drawable.crown_four);
			mLittle_view.setVisibility(View.VISIBLE);
		} else if (mGrade >= 200001) {
			mEvaluate_shop_level_img.setBackgroundResource(R.drawable.red_star_two);
			mLittle_view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels the most recently started request when the screen is destroyed; requests started
		// earlier were overwritten in the field and are not reached here.
		super.onDestroy();
		if (null != asyncHttpPost) {
			asyncHttpPost.cancel();
		}
	}

	@Override
	public int getBodyLayoutId() {
		// Layout that supplies all the view ids findview binds.
		return R.layout.evaluate_shop_detail;
	}
}
