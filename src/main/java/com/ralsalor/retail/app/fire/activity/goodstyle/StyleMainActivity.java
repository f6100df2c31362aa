/*
 * Runs the style landing screen: on each resume it posts the current shop id to the style-count
 * URL and shows the count in mStyleCount. The search key, the search text and the filter panel
 * each reset the shared mSearchParams with setDefaultParam, write their own values and call
 * doRefreshTask. doRefreshTask posts those params to the style-list URL and, depending on the
 * result, opens CommonActivity with the params as Gson JSON, opens StyleDetailEditActivity for a
 * single match, or offers to add a style. mShopId is chosen in findview from RetailApplication's
 * shop or organization and can be replaced through the shop picker, so every request and started
 * screen uses whatever mShopId holds at that moment.
 */
package com.ralsalor.retail.app.fire.activity.goodstyle;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.activity.CommonActivity;
import com.ralsalor.retail.app.fire.result.StyleCountResult;
import com.ralsalor.retail.app.fire.result.StyleListResult;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.app.fire.views.StyleSelectView;
import com.ralsalor.retail.app.fire.views.StyleSelectView.FilterParam;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.shopchain.SearchResultTreeActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 款式主页面<br>
 * 1.主要涉及到添加款式功能、按款式查询、显示款式数量、查询按钮<br>
 * <br>
 * 款式大于1时，跳转到款式列表<br>
 * <br>
 * 等于1时，当商品标识输入框为空，直接跳转到查询结果页面，否则跳转后台查询商品Id，跳转到款式编辑页<br>
 * <br>
 * 等于0时，提示款式不存在,是否去添加<br>
 * <br>
 * <br>
 * 2.该界面产生了以下几种布局：<br>
 * 款式数量大于1 的款式列表布局 <br>
 * 等于1时的跳转到款式编辑页<br>
 * 等于0时，提示款式不存在<br>
 */
public class StyleMainActivity extends BaseTitleActivity {

	private EditText mSearchInput;
	private TextView mSearchText;
	private ImageButton mAddButton;
	private ImageButton mExportButton;
	private RelativeLayout mCountLayout;
	private ImageView mSearchInputClear;
	private TextView mStyleCount;
	private TextView mStoreText;
	/**
	 * Container that receives the StyleSelectView's view in onCreate; hiding or showing it opens
	 * and closes the filter panel.
	 */
	private LinearLayout mTopSelectDialog;
	private StyleSelectView mSelectView;
	/**
	 * Request code for the SearchResultTreeActivity picker; onActivityResult only accepts a result
	 * when it carries this code together with result code 100.
	 */
	private static final int SELECTSHOPRECODE = 2;
	/**
	 * Shop or organization id sent with the count request, the list request and every screen
	 * started from here; findview sets it and the picker results replace it.
	 */
	private String mShopId;
	private String mEntityId;
	private LinearLayout mShopLayout;
	@Override
	public int getBodyLayoutId() {
		return R.layout.activity_fire_style_main_layout;
	}

	@Override
	public void getIntentData() {

	}

	@Override
	public void initData() {

	}

	/**
	 * 搜索参数类
	 * 
	 */
	private class SearchParams implements Serializable {

		private static final long serialVersionUID = -4396321020571273947L;

		// 是否是搜索结果 是不是搜索结果还是普通款式列表
		public Integer searchType = 1;

		// 分页参数 如果要求分页，那么该字段必传
		public Integer currentPage = null;
		// 用户身份信息
		public String shopId;

		// 搜索关键字
		public String searchCode;

		// 款式类别Id
		public String categoryId;

		// 运用性别
		public Short applySex;

		// 季节值Id
		public String seasonValId;

		// 最小吊牌价格
		public BigDecimal minHangTagPrice;

		// 最大吊牌价格
		public BigDecimal maxHangTagPrice;

		// 上新日期
		public Long createTime;

		// 搜索code类型
		public Integer searchCodeType;

		/**
		 * The display names here (category, season, prototype, auxiliary) are not sent by
		 * setRequestParam; they only travel inside the JSON passed to CommonActivity, while year
		 * and the id fields are also sent as request parameters.
		 */
		public String categoryName;

		public String seasonName;

		public String year;

		public String prototypeValId;

		public String protoTypeName;

		public String auxiliaryValId;

		public String auxiliaryName;

	}

	/** 查询参数 */
	private SearchParams mSearchParams = new SearchParams();

	/** 获取款式列表的异步任务 */
	private ExAsyncHttpPost mGetStyleListTask;

	/**
	 * Kept in a field but only used to start the count request; a failed request leaves
	 * mStyleCount showing its previous text.
	 */
	private AsyncHttpPost mGetStyleCountTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mTopSelectDialog is already read here, so findview has to have run inside
		// super.onCreate; the select view is built only after that.
		mSelectView = new StyleSelectView(this, 1);
		// 加载筛选弹出框
		mTopSelectDialog.addView(mSelectView.getView());
		mTopSelectDialog.setVisibility(View.GONE);

		initTitleBar();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so after the shop picker returns or a new intent arrives (both
		// handled before onResume), the count is reloaded for the new mShopId.
		doLoadStyleCountTask();
	}

	private void doLoadStyleCountTask() {
		RequestParameter params = new RequestParameter(true);
		params.setUrl(Constants.STYLECOUNT);
		params.setParam("shopId", mShopId);
		mGetStyleCountTask = new AsyncHttpPost(this, params, StyleCountResult.class, new AsyncHttpPost.RequestCallback() {

			@Override
			public void onSuccess(Object result) {
				StyleCountResult countResult = (StyleCountResult) result;
				// The count is stored as text, and the count-area click handler decides what to do
				// by comparing this text with "0" and "1".
				mStyleCount.setText(countResult.getStyleCount() + "");

			}

			@Override
			public void onFail(Exception e) {
			}
		});

		mGetStyleCountTask.execute();
	}

	/**
	 * 
	 * 初始化头布局
	 */
	private void initTitleBar() {
		setTitleText("款式");
		setTitleLeft("返回", R.drawable.back_return);
		getTiTleLeft().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		setTitleRight("筛选", R.drawable.selector_png);
		getTitleRight().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only opens the panel; it is closed by the outside-touch handler in addListener
				// or through setSelectViewVisiable.
				mTopSelectDialog.setVisibility(View.VISIBLE);
			}
		});

	}

	/**
	 * 
	 * 控件初始化
	 */
	@Override
	public void findview() {
		mSearchInput = (EditText) findViewById(R.id.search_input);
		mSearchText = (TextView) findViewById(R.id.search);
		mStyleCount = (TextView) findViewById(R.id.style_count);
		mStoreText = (TextView) findViewById(R.id.store_text);

		mAddButton = (ImageButton) findViewById(R.id.activity_fire_common_add);
		mExportButton = (ImageButton) findViewById(R.id.activity_fire_common_export);
		mTopSelectDialog = (LinearLayout) findViewById(R.id.top_select_dialog);
		mCountLayout = (RelativeLayout) findViewById(R.id.activity_fire_common_top_layout_sen_layout);
		mSearchInputClear = (ImageView) findViewById(R.id.search_arrows);
		mShopLayout = (LinearLayout) findViewById(R.id.lay1);
		//门店和集团
		if(RetailApplication.getEntityModel() == 1||(RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)){
			// For model 1 this reads getShopVo() with no null check, unlike the model 2 case.
			mShopId = RetailApplication.getShopVo().getShopId();
			mEntityId = RetailApplication.getShopVo().getEntityId();
			mStoreText.setText(RetailApplication.getShopVo().getShopName());
			mStoreText.setOnClickListener(null);
			mShopLayout.setVisibility(View.GONE);
		}else {
			mShopLayout.setVisibility(View.VISIBLE);
			mShopId = RetailApplication.getOrganizationVo().getId();
			mEntityId = RetailApplication.getOrganizationVo().getEntityId();
			mStoreText.setText(RetailApplication.getOrganizationVo().getName());
			mStoreText.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(StyleMainActivity.this, SearchResultTreeActivity.class);
					// The picker is seeded with the current mShopId; the chosen id comes back as
					// "organizationId" in onActivityResult or onNewIntent.
					intent.putExtra("tmpDataFromId", mShopId);
					intent.putExtra("depFlag", false);// 不可以选择组织
					intent.putExtra("shopFlag", true); // 可以选择门店
					intent.putExtra("mode", 1); // 有多少页面调用同一个控件，传入不同的参数做出来不同的处理
					intent.putExtra("class", getClassName());
					startActivityForResult(intent, SELECTSHOPRECODE);
				}
			});
		}
		



	}

	/**
	 * 
	 * 添加监听
	 */
	@Override
	public void addListener() {
		mSearchInput.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME Done action starts a search; returning false lets the editor also
				// run its default handling of the action.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// Clearing filter before the request makes an empty result offer the add-style
					// dialog instead of opening the filtered list.
					filter = false;
					setDefaultParam();
					String searchCode = mSearchInput.getText().toString().trim();
					mSearchParams.searchCode = searchCode;
					doRefreshTask(true);
				}
				return false;
			}
		});

		mSearchInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear icon is shown by setting its width to WRAP_CONTENT and hidden by
				// setting it to 0; the width is changed only when it is currently 0, so typing
				// more text does not request a new layout each time.
				if (s.toString().length() > 0) {
					RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mSearchInputClear.getLayoutParams();
					if (param.width == 0) {
						param.width = LayoutParams.WRAP_CONTENT;
						mSearchInputClear.setLayoutParams(param);
					}
				} else {
					RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mSearchInputClear.getLayoutParams();
					param.width = 0;
					mSearchInputClear.setLayoutParams(param);
				}
			}
		});

		mSearchInputClear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mSearchInput.setText("");
				RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mSearchInputClear.getLayoutParams();
				param.width = 0;
				mSearchInputClear.setLayoutParams(param);
			}
		});

		mSearchInput.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Losing focus hides the clear icon even if text remains; typing again shows it.
				if (!hasFocus) {
					RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mSearchInputClear.getLayoutParams();
					param.width = 0;
					mSearchInputClear.setLayoutParams(param);
				}
			}
		});

		mTopSelectDialog.setOnTouchListener(new OnTouchListener() {
			int location[] = new int[2];

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				// A down touch does nothing visible; an up touch whose y lies above the select
				// view's top or below its bottom restores the panel's previous selection and hides
				// it.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mSelectView.getView().getLocationInWindow(location);
					break;
				// ACTION_MOVE has no break, so a move whose y is outside the select view also
				// restores and hides the panel, not only a release.
				case MotionEvent.ACTION_MOVE:
					mSelectView.getView().getLocationInWindow(location);
				case MotionEvent.ACTION_UP:
					if (y < mSelectView.getView().getTop() || y > mSelectView.getView().getBottom()) {
						mSelectView.resetToPreState();
						mTopSelectDialog.setVisibility(View.GONE);
					}

					break;
				}
				// Returning true consumes every touch on the overlay, so views behind it get none
				// while the panel is open.
				return true;
			}
		});

		mCountLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Text "0" shows an error, "1" runs a list request, and any other text (including
				// whatever the layout holds before the first count arrives) opens CommonActivity
				// for the whole shop.
				if (mStyleCount.getText().toString().trim().equals("0")) {
					ErrDialog dialog = new ErrDialog(StyleMainActivity.this, "未查找到款式!");
					dialog.show();
				} else if (mStyleCount.getText().toString().trim().equals("1")) {
					// setDefaultParam is not called here, so the other search fields and the
					// filter flag keep what the last search or filter left; an empty string is not
					// null, so a single result opens the edit page.
					mSearchParams.searchCode = "";
					doRefreshTask(true);
				} else {
					SharedPreferences pre = getSharedPreferences("settings", MODE_PRIVATE);
					Editor editor = pre.edit();
					// Sets the same preference key the list callbacks write; this branch sends no
					// "searchParam" extra.
					editor.putBoolean("commaonctivityNeedRefersh", true);
					editor.commit();
					Intent intent = new Intent(StyleMainActivity.this, CommonActivity.class);
					intent.putExtra("shopName", mStoreText.getText().toString());
					intent.putExtra("shopId", mShopId);
					startActivity(intent);
				}
			}
		});

		mSearchText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				filter = false;
				setDefaultParam();
				String searchCode = mSearchInput.getText().toString().trim();
				mSearchParams.searchCode = searchCode;
				doRefreshTask(true);
			}
		});

		mAddButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The add screen opens only with the style-add permission; the add-style dialog in
				// doRefreshTask reaches this check through performClick.
				if (CommonUtils.getPermission("ACTION_GOODS_STYLE_ADD")) {
					Intent intent = new Intent(StyleMainActivity.this, StyleDetailAddActivity.class);
					intent.putExtra("isAddStyle", true);
					intent.putExtra("shopId", mShopId);
					intent.putExtra("mEntityId", mEntityId);
					intent.putExtra("shopName", mStoreText.getText().toString());
					startActivity(intent);
				} else {
					ErrDialog errDialog = new ErrDialog(StyleMainActivity.this, "您没有操作该信息的权限!");
					errDialog.show();
				}

			}
		});

		mExportButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(StyleMainActivity.this, StyleExportActivity.class);
				intent.putExtra("shopId", mShopId);
				startActivity(intent);
			}
		});
	}

	/**
	 * Public hook that sets the filter panel's visibility from outside this class.
	 */
	public void setSelectViewVisiable(int visibilty) {

		mTopSelectDialog.setVisibility(visibilty);
	}

	/**
	 * True only after doFilterTask; read in doRefreshTask's callback when the response arrives, to
	 * choose what an empty (null) list does.
	 */
	private boolean filter = false;

	/**
	 * 进行筛选的设置
	 * 
	 * 
	 * @param arg
	 */
	public void doFilterTask(FilterParam arg) {

		// Clearing the input runs the text watcher, which hides the clear icon; the search code
		// itself is reset by setDefaultParam below.
		mSearchInput.setText("");
		setDefaultParam();
		// searchType 2 marks a filter request; setDefaultParam has just set 1, which the text
		// searches keep.
		mSearchParams.searchType = 2;
		mSearchParams.applySex = arg.applySex;
		mSearchParams.categoryId = arg.categoryId;
		mSearchParams.maxHangTagPrice = arg.maxHangTagPrice;
		mSearchParams.minHangTagPrice = arg.minHangTagPrice;
		mSearchParams.seasonValId = arg.seasonValId;

		mSearchParams.seasonName = arg.seasonName;
		mSearchParams.year = arg.year;
		mSearchParams.categoryName = arg.categoryName;

		mSearchParams.protoTypeName = arg.protoTypeName;
		mSearchParams.prototypeValId = arg.prototypeValId;
		mSearchParams.auxiliaryName = arg.auxiliaryName;
		mSearchParams.auxiliaryValId = arg.auxiliaryValId;
		filter = true;
		doRefreshTask(true);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Name and id come from the "organizationName" and "organizationId" extras; the count for
		// the new shop is reloaded by onResume, which follows.
		if (resultCode == 100 && requestCode == SELECTSHOPRECODE) {

			String mSubShopName = data.getStringExtra("organizationName");

			String organizationId = data.getStringExtra("organizationId");
			mStoreText.setText(mSubShopName);
			mShopId = organizationId;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 跳转刷新私有方法,主要用于跳转时设置查询的默认值
	 */
	private void setDefaultParam() {
		// The year, prototype and auxiliary fields are reset here too. doFilterTask overwrites
		// them from the filter on every call.
		mSearchParams.searchType = 1;
		// Every reset starts from page 1; searchCodeType -1 is set but setRequestParam never sends
		// it.
		mSearchParams.currentPage = 1;
		// With shopId null, setRequestParam leaves the "shopId" already set from mShopId in
		// doRefreshTask as it stands.
		mSearchParams.shopId = null;
		mSearchParams.searchCode = null;
		mSearchParams.categoryId = null;
		mSearchParams.applySex = null;
		mSearchParams.seasonValId = null;
		mSearchParams.minHangTagPrice = null;
		mSearchParams.maxHangTagPrice = null;
		mSearchParams.createTime = null;
		mSearchParams.searchCodeType = -1;
		mSearchParams.seasonName = null;
		mSearchParams.year = null;
		mSearchParams.prototypeValId = null;
		mSearchParams.auxiliaryValId = null;
	}

	/**
	 * 刷新函数
	 */
	protected void doRefreshTask(boolean isProgress) {
		// createTime is cleared before the request is built, so a createTime kept from an earlier
		// response is never sent by this method.
		mSearchParams.createTime = null;
		RequestParameter params = new RequestParameter(true);
		params.setUrl(Constants.STYLELIST);
		params.setParam("shopId", mShopId);
		mSearchParams.createTime = null;
		setRequestParam(params);
		mGetStyleListTask = new ExAsyncHttpPost(this, params, StyleListResult.class, isProgress, new ExAsyncHttpPost.RequestCallback() {

			@Override
			public void onError() {

			}

			@Override
			public void onSuccess(Object result) {
				StyleListResult tmpResult = (StyleListResult) result;
				// A null list with filter true opens CommonActivity with the filter JSON and the
				// "filter" preference set; with filter false, the user is asked whether to add the
				// style.
				if (tmpResult.getStyleVoList() == null) {
					if (filter) {
						SharedPreferences pre = getSharedPreferences("settings", MODE_PRIVATE);
						Editor editor = pre.edit();
						editor.putBoolean("commaonctivityNeedRefersh", false);
						editor.putBoolean("filter", true);
						editor.commit();
						Intent intent = new Intent(StyleMainActivity.this, CommonActivity.class);
						intent.putExtra("shopName", mStoreText.getText().toString());
						intent.putExtra("shopId", mShopId);
						Gson gson = new Gson();
						String param = gson.toJson(mSearchParams);
						intent.putExtra("searchParam", param);
						startActivity(intent);
					} else {
						final ComfirmDialog comfirDialog = new ComfirmDialog(StyleMainActivity.this, "您查询的款式不存在，是否添加该款式？");
						comfirDialog.show();
						comfirDialog.getComfirmBtn().setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								comfirDialog.dismiss();
								// Goes through the add button's handler, so the permission check
								// still applies.
								mAddButton.performClick();
							}
						});

					}

				} else {
					// An empty but non-null list opens no screen; only createTime is updated
					// below.
					if (tmpResult.getStyleVoList().size() != 0) {
						if (tmpResult.getStyleVoList().size() == 1) {
							SharedPreferences pre = getSharedPreferences("settings", MODE_PRIVATE);
							Editor editor = pre.edit();
							editor.putBoolean("commaonctivityNeedRefersh", true);
							editor.commit();
							// Only a filter leaves searchCode null (setDefaultParam), so a filter
							// with one match opens the list with "mNeedSkip" false, while a text
							// search or a count tap (searchCode "" or trimmed text) opens the edit
							// page for that one style.
							if (mSearchParams.searchCode == null) {
								Intent intent = new Intent(StyleMainActivity.this, CommonActivity.class);
								intent.putExtra("shopName", mStoreText.getText().toString());
								intent.putExtra("shopId", mShopId);
								intent.putExtra("mNeedSkip", false);
								Gson gson = new Gson();
								String param = gson.toJson(mSearchParams);
								intent.putExtra("searchParam", param);
								startActivity(intent);
							} else {
								Intent intent = new Intent(StyleMainActivity.this, StyleDetailEditActivity.class);
								intent.putExtra("styleId", tmpResult.getStyleVoList().get(0).getStyleId());
								intent.putExtra("isAddStyle", false);
								intent.putExtra("shopId", mShopId);
								intent.putExtra("shopName", mStoreText.getText().toString());
								startActivity(intent);
							}

						} else {
							SharedPreferences pre = getSharedPreferences("settings", MODE_PRIVATE);
							Editor editor = pre.edit();

							editor.putBoolean("commaonctivityNeedRefersh", true);
							editor.commit();

							Intent intent = new Intent(StyleMainActivity.this, CommonActivity.class);
							intent.putExtra("shopName", mStoreText.getText().toString());
							intent.putExtra("shopId", mShopId);
							Gson gson = new Gson();
							String param = gson.toJson(mSearchParams);
							intent.putExtra("searchParam", param);
							startActivity(intent);
						}

					}
					// Runs after the JSON extras above were built, so this createTime is not in
					// the params just passed on, and the next doRefreshTask clears it before
					// sending.
					if (tmpResult.getCreateTime() == null) {

						mSearchParams.createTime = null;
					} else {

						mSearchParams.createTime = tmpResult.getCreateTime();
					}

				}
			}

			@Override
			public void onFail(Exception ex) {

			}

		});
		mGetStyleListTask.execute();
	}

	protected void setRequestParam(RequestParameter requestParam) {

		// 是否是搜索结果还是普通款式列表
		Integer searchType = mSearchParams.searchType;
		// Unboxes searchType, so a null here would throw; setDefaultParam and doFilterTask only
		// ever store 1 or 2.
		if (-1 != searchType) {
			requestParam.setParam("searchType", searchType);
		}

		// 用户身份信息
		String shopId = mSearchParams.shopId;
		if (shopId != null) {
			requestParam.setParam("shopId", shopId);
		}

		// 搜索关键字
		String searchCode = mSearchParams.searchCode;
		if (searchCode != null) {
			requestParam.setParam("searchCode", searchCode);
		}

		// 款式类别Id
		String categoryId = mSearchParams.categoryId;
		if (categoryId != null) {
			requestParam.setParam("categoryId", categoryId);
		}

		// 运用性别
		Short applySexId = mSearchParams.applySex;
		if (applySexId != null) {
			// The short is sent as its decimal text, e.g. 1 becomes "1".
			requestParam.setParam("applySex", applySexId + "");
		}

		String year = mSearchParams.year;
		if (year != null) {
			requestParam.setParam("year", year);
		}

		// 季节值Id
		String seasonValId = mSearchParams.seasonValId;
		if (seasonValId != null) {
			requestParam.setParam("seasonValId", seasonValId);
		}

		// 最小吊牌价格
		BigDecimal minHangTagPrice = mSearchParams.minHangTagPrice;
		if (minHangTagPrice != null) {
			// toPlainString keeps prices free of exponent form, e.g. 1E+2 is sent as "100".
			requestParam.setParam("minHangTagPrice", minHangTagPrice.toPlainString());
		}

		// 最大吊牌价格
		BigDecimal maxHangTagPrice = mSearchParams.maxHangTagPrice;
		if (maxHangTagPrice != null) {
			requestParam.setParam("maxHangTagPrice", maxHangTagPrice.toPlainString());
		}

		// 上新日期
		Long createTime = mSearchParams.createTime;
		if (createTime != null) {
			requestParam.setParam("createTime", createTime + "");
		}
		// Unlike the fields above, these two are passed as they stand, with no null check.
		requestParam.setParam("prototypeValId", mSearchParams.prototypeValId);
		requestParam.setParam("auxiliaryValId", mSearchParams.auxiliaryValId);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Reads the same two extras as onActivityResult, so a shop picked and delivered as a new
		// intent also replaces the store text and mShopId; onResume then reloads the count.
		String mSubShopName = intent.getStringExtra("organizationName");
		String organizationId = intent.getStringExtra("organizationId");
		mStoreText.setText(mSubShopName);
		mShopId = organizationId;

	}

}
