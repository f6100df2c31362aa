/*
 * Shows one style's micro-shop settings and saves them: the show/sell switch, price strategy, shop
 * price, per-color prices, sort priority, details text and up to five images. The "state" extra
 * picks the path. EDIT fetches the saved micro-shop record, while ADD fetches the base style and
 * seeds defaults; both end in an initViews overload that fills mMicroStyleParam and the widgets.
 * Each edit writes straight into mMicroStyleParam and turns the title bar into save mode. Saving
 * goes through mHandler to doSaveTask, which builds the request in setParam and starts both the
 * save post and the image upload; the screen closes only after both callbacks have set their flag.
 */
package com.ralsalor.retail.app.fire.activity.microshop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.util.DensityUtils;
import com.ralsalor.lib.widget.WidgetKeyBordView;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.fire.ImagePick.PhotoWallActivity;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.activity.goodstyle.StyleDetailEditActivity;
import com.ralsalor.retail.app.fire.data.AttributeValVo;
import com.ralsalor.retail.app.fire.data.MicroStyleImageVo;
import com.ralsalor.retail.app.fire.data.MicroStyleVo;
import com.ralsalor.retail.app.fire.result.MicroStyleVoResult;
import com.ralsalor.retail.app.fire.result.StyleVo;
import com.ralsalor.retail.app.fire.result.StyleVoResult;
import com.ralsalor.retail.app.fire.utils.ApacheHttpClientJosonAccessorHeader;
import com.ralsalor.retail.app.fire.utils.ApacheHttpClientJosonAccessorHeader.UpLoadImages;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost;
import com.ralsalor.retail.app.fire.utils.ExAsyncHttpPost.RequestCallback;
import com.ralsalor.retail.app.fire.views.ColorItemInputView;
import com.ralsalor.retail.app.fire.views.ColorItemInputView.ChangeTitle;
import com.ralsalor.retail.app.fire.views.DisplayImageView;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog.OnComfirmClickListener;
import com.ralsalor.retail.app.fire.views.PickPhotoDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微店详情页面
 */
public class MicroStyleDetailActivity extends BaseTitleActivity implements
		DisplayImageView.OnItemClickListener, IItemIsChangeListener,
		ChangeTitle, UpLoadImages,IWidgetCallBack {
	// 声明元素
	protected ImageView mDisPlayButton;

	protected TextView mStyleNameText;
	protected TextView mStyleNumberText;
	protected TextView mStyleBrandText;
	protected TextView mStyleBrPriText;
	protected TextView mStyleRetail;
	private ItemEditText mDegreeEdit;
	protected TextView mTacticsValue;
	protected TextView mMicroPrice;
	protected TextView mDisPlayFirText;
	protected TextView mDisPlaySenText;
	protected LinearLayout mContentLayout;
	protected LinearLayout mImageLayout;
	protected PickPhotoDialog photoDialog;
	protected InfoSelectorDialog mTacticsDialog;
	protected InfoSelectorDialog mMicroPriceDialog;
	protected RelativeLayout mSaleMicroLayout;

	protected RelativeLayout mTacticsLayout;
	protected RelativeLayout mMicroPriceLayout;

	protected RelativeLayout mSettingColor;
	protected RelativeLayout mSettingDetail;
	private ItemEditText mDisCountEdit;
	private ItemEditText mSaleMicroEdit;
	private ItemEditText mDetailEdit;

	protected String photoName;
	protected Long mLastSelectId;
	protected RelativeLayout mDiscountLayout;







	// 元素部分结束

	public static final int SCAN_MODE = 0;
	public static final int EDIT_MODE = 1;
	/**
	 * Holds the "state" extra. It is compared with ADD and EDIT below, not with SCAN_MODE or
	 * EDIT_MODE, even though the values are the same 0 and 1.
	 */
	private int mState = 0;
	/**
	 * When true, initViews ends by forcing SCAN_MODE whatever the sale status was.
	 */
	private boolean mStateInto = false;
	/**
	 * Picks the title bar setTitleBar builds: SCAN_MODE gives a back button, EDIT_MODE gives
	 * cancel and save. Most edit callbacks set EDIT_MODE and then call setTitleBar.
	 */
	protected int mMode = SCAN_MODE;
	protected String mStyleId;
	protected String mShopId;
	/**
	 * The record sent on save. initViews(MicroStyleVo, boolean) replaces it with the loaded
	 * object, so later edits mutate whichever object was loaded last.
	 */
	protected MicroStyleVo mMicroStyleParam;
	/**
	 * Built from the intent extras in getIntentData. It is shown at once in EDIT state and becomes
	 * mMicroStyleParam when the detail fetch returns no record.
	 */
	protected MicroStyleVo mDefaultVo;
	protected LinearLayout mColorLayout;
	/**
	 * Image frames keyed by slot id. A frame with neither a file name nor a new file name is a
	 * blank add frame. A deleted frame that came from the server stays here flagged "2" so that
	 * setParam can leave it out.
	 */
	protected Map<Long, DisplayImageView> disPlayMap = new HashMap();
	/**
	 * Pre-incremented before use, so the first frame id is 1 and ids grow in creation order;
	 * sortMapByKey relies on this.
	 */
	private long mSlotId;
	/**
	 * Color rows keyed by their list index as a string ("0", "1", ...). setColorEditable and
	 * setPrice walk every entry.
	 */
	protected Map<String, ColorItemInputView> mColorMap = new HashMap<>();
	/**
	 * Maps each color row to the AttributeValVo it edits. setMicroGoodPriceToList writes prices
	 * into these objects and setParam sends all of them.
	 */
	private Map<ColorItemInputView, AttributeValVo> goodsMap = new HashMap<>();
	/**
	 * Only read when the switch is turned on: false shows an error dialog, but the switch still
	 * turns on.
	 */
	protected boolean UpDownStatus = true;
	protected RelativeLayout mWeishopLayout;
	protected View microPriceLine;

	/**
	 * Values of the "state" extra. ADD loads the base style and EDIT loads the saved micro-shop
	 * record.
	 */
	private static final int ADD = 0;
	private static final int EDIT = 1;
	private boolean distribution;
	protected ExAsyncHttpPost mUpDownPost;
	protected ExAsyncHttpPost mDistributionShopIdPost;

	private LinearLayout linearLayout1;
	protected ExAsyncHttpPost mSavePost;
	/**
	 * Set by the upload callback, while isFinish2 is set by the save callback. Whichever callback
	 * runs second sees both flags and closes the screen.
	 */
	private boolean isFinish = false;
	private boolean isFinish2 = false;
	/**
	 * Two decimals with at least one integer digit, for example 5 gives "5.00" and 0.5 gives
	 * "0.50".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("#0.00");
	protected ExAsyncHttpPost mGetStyleDetailPost;
	protected ExAsyncHttpPost mGetDetailPost;
	private String mode;

	private String shopId;
	private String shopName;

	private static final int DECIMAL_DIGITS = 2;

	public static final int CAMERA_REQUEST_CODE_CROP = 0x22;

	/**
	 * Reused across save attempts until a save succeeds, so a retry after a failure sends the same
	 * token. It is cleared in the save onSuccess.
	 */
	private String token;
	private String synShopEntityId;

	private WidgetKeyBordView widgetKeyBordView ;
	/**
	 * While it is "1" (ADD state until a load finishes), setTitleBar changes nothing. Both
	 * initViews overloads clear it when they switch to SCAN_MODE.
	 */
	private String titleViewFlag ;
	/**
	 * Folder prefix for new image names. loadImage sets it once, from the style id or from a
	 * random hex string.
	 */
	private String parentFileName;

	private ImageView help;
	/**
	 * Runs on the main thread. It handles 100 for an album pick, 200 for a camera shot and 300 for
	 * a save; all three are posted with a 300 ms delay.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Iterator<Long> iter;
			switch (msg.what) {
				// Blank frames are removed first so that the picked images are appended in order,
				// followed by a single blank add frame at the end.
				case 100:
					iter = disPlayMap.keySet().iterator();
					while (iter.hasNext()) {
						Long key = iter.next();
						// 筛选没有路径的框
						DisplayImageView view = disPlayMap.get(key);
						if(view != null) {
							if (CommonUtils.isEmpty(view.getFileName()) && CommonUtils.isEmpty(view.getNewFileName())) {
								mImageLayout.removeView(disPlayMap.get(key).getView());
								iter.remove();
							}
						}
					}
					// Any exception, such as a missing "paths" list, skips the remaining images.
					// The progress dialog below is still dismissed.
					try {
						// 预览的照片路径
						ArrayList<String> paths = ((Intent) msg.obj).getStringArrayListExtra("paths");
						for (int i = 0; i < paths.size(); i++) {
							String photoPath = paths.get(i);
							// 模糊加载图片
							Long viewId = addDisPlayImage();
							DisplayImageView view = disPlayMap.get(viewId);
							view.setIsPicChange("1");
							// Each picked image gets parentFileName plus "/" plus 32 hex
							// characters plus ".jpg" as its upload name, while setImagePath keeps
							// the local file.
							view.setNewFileName(parentFileName + "/" + UUID.randomUUID().toString().replace("-", "") + ".jpg");
							view.setImagePath(photoPath);
							view.showDelImage();
							getImageLoader().displayImage("file://" + photoPath, view.getmAddImage());
						}
						// A trailing blank frame is added only while there are fewer than five
						// children, so with five images no add frame is left.
						if (mImageLayout != null && mImageLayout.getChildCount() < 5) {
							addDisPlayImage();
						}
						mMode = EDIT_MODE;
						setTitleBar();
					} catch (Exception ex) {
					}
					getProgressDialog().dismiss();
					break;
				case 200:
					// 将空框去除
					iter = disPlayMap.keySet().iterator();
					while (iter.hasNext()) {
						Long key = iter.next();
						// 筛选没有路径的框
						DisplayImageView view = disPlayMap.get(key);
						if(view != null) {
							if (CommonUtils.isEmpty(view.getFileName()) && CommonUtils.isEmpty(view.getNewFileName())) {
								mImageLayout.removeView(disPlayMap.get(key).getView());
								iter.remove();
							}
						}
					}

					// The camera wrote into the public DCIM folder under photoName, which was
					// chosen when the camera was launched, so that file can only be read when
					// storage is mounted.
					if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						return;
					} else {
						// 发送取图片信息
						try {
							File dirsFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
							File photo = new File(dirsFile, photoName);
							// 模糊加载图片
							Long viewId = addDisPlayImage();
							DisplayImageView view = disPlayMap.get(viewId);
							view.setIsPicChange("1");
							// Unlike album picks, a camera shot keeps photoName, with its ".png"
							// ending, as its upload name.
							view.setNewFileName(parentFileName + "/" + photoName);
							view.setImagePath(photo.getPath());
							view.showDelImage();
							getImageLoader().displayImage("file://" + photo.getPath(), view.getmAddImage());
							if (mImageLayout != null && mImageLayout.getChildCount() < 5) {
								addDisPlayImage();
							}
							mMode = EDIT_MODE;
							setTitleBar();
						} catch (Exception ex) {

						}
					}
					getProgressDialog().dismiss();
					break;
				case 300:
					// Runs the save on the main thread because doSaveTask reads widget values.
					doSaveTask();
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMicroStyleParam = new MicroStyleVo();
		setDefaultParams();
		setTitleBar();
		// In EDIT state the defaults from the intent are shown at once and are replaced when
		// doGetDetailTask returns. ADD blocks title changes until the base style has loaded.
		if (mState == EDIT){
			initViews(mDefaultVo, false);
		}else if (mState == ADD) {
			titleViewFlag = "1";
		}
		loadData();
	}

	@Override
	public int getBodyLayoutId() {
		return R.layout.activity_fire_microshop_style_detail;
	}

	@Override
	public void initData() {

	}

	protected void loadData() {
		if (mState == EDIT){
			doGetDetailTask();
		}else if (mState == ADD){
			// Starts with an empty goods list so the new record has a non-null list before any
			// load.
			mMicroStyleParam.setGoodsVoList(new ArrayList<>());
			doGetStyleDetailPost();
			// Runs the switch's click listener once, which flips its selected state, sets the sale
			// status and sets EDIT_MODE. The title bar stays as it is while titleViewFlag is "1".
			mDisPlayButton.performClick();
		}
	}

	protected void setTitleBar() {
		// Does nothing while titleViewFlag is "1".
		if (titleViewFlag == null || (titleViewFlag != null && !"1".equals(titleViewFlag))) {
			if (mMode == SCAN_MODE) {
				setTitleText("微店款式详情");
				setTitleLeft("返回",R.drawable.back_return);
				getTiTleLeft().setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						// When opened with mode "addstyle", back reopens the style edit screen for
						// the same style and shop before this one finishes.
						if ("addstyle".equals(mode)) {
							Intent intent = new Intent(MicroStyleDetailActivity.this, StyleDetailEditActivity.class);
							intent.putExtra("styleId", mStyleId);
							intent.putExtra("shopId", shopId);
							intent.putExtra("shopName", shopName);
							startActivity(intent);
						}
						finish();
					}});
				setTitleRight("", 0);
			} else if (mMode == EDIT_MODE) {
				getTiTleLeft().setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						// Cancel only switches the title bar back to scan mode. Values already
						// written into mMicroStyleParam stay.
						mMode = SCAN_MODE;
						setTitleBar();
					}});
				setTitleLeft("",R.drawable.cancel);
				setTitleRight("", R.drawable.save);
				getTitleRight().setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						// 保存
						getProgressDialog().show();
						// The worker thread only posts message 300 after 300 ms. The handler then
						// calls doSaveTask on the main thread while the progress dialog shows.
						new Thread(new Runnable() {
							@Override
							public void run() {
								Message msg =  new Message();
								msg.what = 300;
								mHandler.sendMessageDelayed(msg, 300);
							}
						}).start();
					}});
			}
		}
	}

	@Override
	public void getIntentData() {
		Intent intent = getIntent();
		mState = intent.getIntExtra("state", 0);
		mStateInto = intent.getBooleanExtra("styleInto",false);
		synShopEntityId = intent.getStringExtra("synShopEntityId");
		// Uses the current shop's id when the entity model is 1, or 2 with a shop set; otherwise
		// it uses the organization id. The same choice feeds the token in doSaveTask.
		if (RetailApplication.getEntityModel() == 1 ||  (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
			mShopId = RetailApplication.getShopVo().getShopId();
		} else {
			mShopId = RetailApplication.getOrganizationVo().getId();
		}
		mStyleId = intent.getStringExtra("styleId");
		String styleName = intent.getStringExtra("styleName");
		String styleCode = intent.getStringExtra("styleCode");
		String brand = intent.getStringExtra("styleBrand");
		String tagPrice = intent.getStringExtra("tagPrice");
		String retailPrice = intent.getStringExtra("sellPrice");
		mode = intent.getStringExtra("mode");
		shopId = intent.getStringExtra("shopId");
		shopName = intent.getStringExtra("shopName");
		mDefaultVo = new MicroStyleVo();
		mDefaultVo.setStyleId(mStyleId);
		mDefaultVo.setStyleName(styleName);
		mDefaultVo.setStyleCode(styleCode);
		mDefaultVo.setBrandName(brand);
		// The default strategy is 1, the same as the retail price.
		mDefaultVo.setSaleStrategy((short) 1);
		if (tagPrice != null){
			// Prices arrive as strings; a non-numeric string makes new BigDecimal throw
			// NumberFormatException.
			mDefaultVo.setHangTagPrice(new BigDecimal(tagPrice));
		}
		if (retailPrice != null){
			mDefaultVo.setRetailPrice(new BigDecimal(retailPrice));
		}
		distribution = intent.getBooleanExtra("distribution",false);
	}

	@Override
	public void findview() {
		linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
		mDisPlayButton = (ImageView) findViewById(R.id.display_button);
		mDisPlayFirText = (TextView) findViewById(R.id.display_fir_text);
		mDisPlaySenText = (TextView) findViewById(R.id.display_sen_text);
		mStyleNameText = (TextView) findViewById(R.id.style_name_text);
		mStyleNumberText = (TextView) findViewById(R.id.style_number_text);
		mStyleBrandText = (TextView) findViewById(R.id.style_brand_text);
		mStyleBrPriText = (TextView) findViewById(R.id.style_brand_price_text);
		mStyleRetail = (TextView) findViewById(R.id.style_retail_price_text);
		mDegreeEdit = (ItemEditText)findViewById(R.id.style_priority_edit);
		mTacticsValue = (TextView) findViewById(R.id.tactics_value);
		mMicroPrice = (TextView) findViewById(R.id.micro_price_value);
		mTacticsLayout =(RelativeLayout)findViewById(R.id.tactics_layout);
		mMicroPriceLayout = (RelativeLayout) findViewById(R.id.micro_price_layout);
		mSettingColor = (RelativeLayout) findViewById(R.id.setting_color_layout);
		mSettingDetail = (RelativeLayout) findViewById(R.id.setting_detail_layout);
		mWeishopLayout = (RelativeLayout) findViewById(R.id.weishop_sell_price);
		microPriceLine = findViewById(R.id.style_detail_divide_line6);
		mDisCountEdit = (ItemEditText) findViewById(R.id.style_discount_edit);
		mContentLayout = (LinearLayout) findViewById(com.ralsalor.retail.member.R.id.content);
		mImageLayout = (LinearLayout) findViewById(R.id.content_image_layout);
		mDisPlayButton.setSelected(true);
		photoDialog = new PickPhotoDialog(this);
		mSaleMicroEdit = (ItemEditText) findViewById(R.id.microprice_edit);
		mDetailEdit = (ItemEditText) findViewById(R.id.style_detail_edit);
		mDiscountLayout = (RelativeLayout) findViewById(R.id.style_discount_layout);
		mColorLayout = (LinearLayout) findViewById(R.id.color_view_layout);
		// The number after each colon matches the strategy codes 1 to 3 that setParam and
		// initViews test. The price dialog below uses the sale type codes 1 and 2.
		mTacticsDialog = new InfoSelectorDialog(this, new String[] { "与零售价相同:1",
				"按零售价打折:2","自定义价格:3" }, "微店售价策略", "", mTacticsValue.getText().toString());
		mMicroPriceDialog = new InfoSelectorDialog(this, new String[] { "按款式统一价格:1",
				"按颜色统一价格:2"}, "微店售价", "", mMicroPrice.getText()
				.toString());
		mSaleMicroLayout = (RelativeLayout) findViewById(R.id.style_microprice_layout);




		// At most two digits with a default of "99" allows priorities 0 to 99. A blank value saves
		// as 20 in setParam.
		mDegreeEdit.initLabel(Html.fromHtml(getString(R.string.microshop_style_detail_tag_str)), "", false,
				InputType.TYPE_CLASS_NUMBER, DensityUtils.dp2px(this, 15) * 3);
		mDegreeEdit.setMaxLength(2);
		mDegreeEdit.initData("99");
		mDisCountEdit.initLabel("▪ 折扣率(%)", "", true,
				InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		// Six characters allow values like "100.00".
		mDisCountEdit.setMaxLength(6);
		mSaleMicroEdit.initLabel("▪ 微店售价", "", true,
				InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		mSaleMicroEdit.setMaxLength(9);
		mDetailEdit.initLabel("详情介绍", "", false,
				InputType.TYPE_CLASS_TEXT);
		mDetailEdit.initData("");
		mDetailEdit.setMaxLength(50);
		help = (ImageView) findViewById(R.id.help);

		if(RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind().intValue() == 102 && RetailApplication.getEntityModel().intValue() == 1){
			help.setVisibility(View.VISIBLE);
		}else{
			help.setVisibility(View.GONE);
		}
		mDetailEdit.setIsChangeListener(this);
		mDegreeEdit.setIsChangeListener(this);
		mDisCountEdit.setIsChangeListener(this);
		// Not focusable, so the system keyboard never opens; a tap opens the number keyboard and
		// the value comes back in onItemCallBack.
		mSaleMicroEdit.getEditText().setFocusable(false);
		mSaleMicroEdit.getEditText().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showNumberKeyBord();
			}
		});
		// For accounts that are neither chain-base nor single-shop, the details and images are
		// read only. onAddImageClick and onDelImageClick return early for the same accounts.
		if (!AccountTypeUtils.isChainBaseUser()&& !AccountTypeUtils.isSingleShop()) {
			mDetailEdit.setEnabled(false);
			mDetailEdit.getEditText().setFocusable(false);
			mDetailEdit.getEditText().setTextColor(getResources().getColor(R.color.standard_middle_gray));
			mImageLayout.setEnabled(false);
			mImageLayout.setOnClickListener(null);
		}
	}

	@Override
	public void addListener() {
		mDisPlayButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Turning the switch off sets sale status "1" and hides the content; turning it on
				// sets "2" and shows it. Both go to EDIT_MODE.
				if (mDisPlayButton.isSelected()) {
					mDisPlayButton.setSelected(false);
					mDisPlayButton.setBackgroundResource(com.cyterel.lib.R.drawable.off);
					mContentLayout.setVisibility(View.GONE);
					mDisPlayFirText.setText("未在微店中显示");
					mDisPlayFirText.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
					mDisPlaySenText.setText("未在微店中销售");
					mDisPlaySenText.setTextColor(getResources().getColor(
							com.cyterel.lib.R.color.standard_red));
					mMicroStyleParam.setSaleStatus("1");
					mMode = EDIT_MODE;
					setTitleBar();
				} else {
					if (!UpDownStatus){
						new ErrDialog(MicroStyleDetailActivity.this, getString(com.ralsalor.retail.member.R.string.GM_MSG_000057)).show();
					}
					mDisPlayButton.setSelected(true);
					mDisPlayButton.setBackgroundResource(com.cyterel.lib.R.drawable.on);
					mContentLayout.setVisibility(View.VISIBLE);
					mDisPlayFirText.setText("在微店中显示");
					mDisPlayFirText.setTextColor(Color.parseColor("#0088CC"));
					mDisPlaySenText.setText("在微店中销售");
					mDisPlaySenText.setTextColor(Color.parseColor("#666666"));
					mMicroStyleParam.setSaleStatus("2");
					mMode = EDIT_MODE;
					setTitleBar();
				}
			}
		});
		mSettingColor.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MicroStyleDetailActivity.this,
						MicroSetColorActivity.class);
				intent.putExtra("styleId",mStyleId);
				startActivity(intent);
			}
		});
		mSettingDetail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 颜色换图和详情编辑
				Intent intent = new Intent(MicroStyleDetailActivity.this,
						MicroSetDetailActivity.class);
				intent.putExtra("styleId",mStyleId);
				startActivity(intent);
			}
		});
		photoDialog.getPhotoTake().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The name is chosen before the permission check so that
				// onRequestPermissionsResult launches the camera with the same file name.
				photoName = UUID.randomUUID().toString().replace("-", "")+".png";
				if (ContextCompat.checkSelfPermission(MicroStyleDetailActivity.this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(MicroStyleDetailActivity.this, new String[]{Manifest.permission.CAMERA},CAMERA_REQUEST_CODE_CROP);
				}else{
					Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					cameraIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
					// The shot goes to a pre-created file in DCIM through EXTRA_OUTPUT, and
					// request code 1001 leads to handler message 200.
					cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);

					File dirsFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
					File photo = new File(dirsFile, photoName);
					if(!photo.exists()){
						try {
							photo.createNewFile();
						} catch (IOException e) {
						}
					}
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(photo));
					startActivityForResult(cameraIntent, 1001);
					photoDialog.dismiss();
				}
			}
		});
		photoDialog.getAlbum().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MicroStyleDetailActivity.this, PhotoWallActivity.class);
				// One frame is the blank add frame, so it is left out of the count; for example, 3
				// images plus the blank frame sends 3, out of a total of 5.
				intent.putExtra("havenumber", mImageLayout.getChildCount() - 1);
				intent.putExtra("totalcount", 5);
				startActivityForResult(intent, 10023);
				photoDialog.dismiss();
			}
		});
		mTacticsDialog
				.setOnComfirmClickListener(new OnComfirmClickListener() {
					@Override
					public void onComfirmBtnClick(String retName, String retVal) {
						// Strategy 1 hides the discount, price and color rows and shows the retail
						// price. This branch matches the label from a string resource, while the
						// next one matches a literal.
						if (getString(R.string.same_retailprice).equals(retName.trim())){
							mSaleMicroEdit.setEnabled(true);
							mSaleMicroEdit.getEditText().setClickable(true);
							mSaleMicroEdit.getEditText().setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_blue2));
							mDiscountLayout.setVisibility(View.GONE);
							setWeiShopPriceLayoutVisible(View.GONE);
							mSaleMicroLayout.setVisibility(View.GONE);
							setColorEditable(false);
							if (null != mMicroStyleParam.getRetailPrice()){
								mSaleMicroEdit.initData(priceFormat.format(mMicroStyleParam.getRetailPrice()));
							}
						}else if("自定义价格".equals(retName.trim())){
							// A custom price starts from the retail price (taken from
							// mMicroStyleParam, or from mDefaultVo if it has none) and forces sale
							// type 1, one price for the style.
							if (mMicroStyleParam != null) {
								if (mMicroStyleParam.getRetailPrice() != null) {
									mSaleMicroEdit.getEditText().setText(priceFormat.format(mMicroStyleParam.getRetailPrice()));
									mMicroStyleParam.setMicroPrice(new BigDecimal(priceFormat.format(mMicroStyleParam.getRetailPrice())));
								} else if (mDefaultVo.getRetailPrice() != null) {
									mSaleMicroEdit.getEditText().setText(priceFormat.format(mDefaultVo.getRetailPrice()));
									mMicroStyleParam.setMicroPrice(new BigDecimal(priceFormat.format(mDefaultVo.getRetailPrice())));
								}
							}
							mSaleMicroEdit.getEditText().setEnabled(true);
							mSaleMicroEdit.getImgDown().setVisibility(View.VISIBLE);
							mSaleMicroEdit.getEditText().setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_blue2));
							mSaleMicroLayout.setVisibility(View.VISIBLE);
							setWeiShopPriceLayoutVisible(View.VISIBLE);
							mColorLayout.setVisibility(View.GONE);
							mDiscountLayout.setVisibility(View.GONE);
							mMicroPrice.setText("按款式统一价格");
							mMicroStyleParam.setSaleType((short) 1);
						}
						else {
							// The discount strategy clears the rate and shows 0.00 until a rate is
							// typed; the TextWatcher below then computes the price.
							mDisCountEdit.initData("");
							mSaleMicroEdit.initData(priceFormat.format(BigDecimal.ZERO));
							mSaleMicroEdit.getImg().setVisibility(View.GONE);
							mSaleMicroEdit.getImgDown().setVisibility(View.GONE);
							mSaleMicroEdit.getEditText().setEnabled(false);
							mSaleMicroEdit.getEditText().setTextColor(getResources().getColor(R.color.standard_middle_gray));
							mSaleMicroLayout.setVisibility(View.VISIBLE);
							setWeiShopPriceLayoutVisible(View.GONE);
							mColorLayout.setVisibility(View.GONE);
							mDiscountLayout.setVisibility(View.VISIBLE);
						}
						mTacticsValue.setText(retName);
						// The code after the colon becomes the strategy that setParam checks on
						// save.
						short str = Short.parseShort(retVal);
						if (mMicroStyleParam != null)
							mMicroStyleParam.setSaleStrategy(str);
						mMode = EDIT_MODE;
						setTitleBar();
					}
				});
		mMicroPriceDialog
				.setOnComfirmClickListener(new OnComfirmClickListener() {
					@Override
					public void onComfirmBtnClick(String retName, String retVal) {
						// One price for the style shows the single price row. A price per color
						// shows the color rows and makes them editable.
						if ("按款式统一价格".equals(retName)){
							mColorLayout.setVisibility(View.GONE);
							mSaleMicroLayout.setVisibility(View.VISIBLE);
						}else{
							mColorLayout.setVisibility(View.VISIBLE);
							mSaleMicroLayout.setVisibility(View.GONE);
							setColorEditable(true);
						}
						mMicroPrice.setText(retName);
						short str = Short.parseShort(retVal);
						if (mMicroStyleParam != null)
							mMicroStyleParam.setSaleType(str);
					}
				});
		mTacticsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTacticsDialog.show();
			}
		});
		mMicroPriceLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMicroPriceDialog.show();
			}
		});
		mDisCountEdit.getEditText().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Turns the percentage into a price, for example a rate of 85 on a retail price of
				// 200.00 gives 0.85 × 200 = 170.00. Text that is not a number throws
				// NumberFormatException and is ignored.
				String disCountRate = mDisCountEdit.getCurrVal();
				if (!CommonUtils.isEmpty(disCountRate)) {
					try {
						double rate = Double.parseDouble(disCountRate) / 100;
						String priceValue = String.format("%.2f", Double.parseDouble(mMicroStyleParam.getRetailPrice().toPlainString()) * rate);
						mSaleMicroEdit.initData(priceValue);
						BigDecimal bd = new BigDecimal(priceValue);
						mMicroStyleParam.setMicroDiscountRate(new BigDecimal(disCountRate));
						mMicroStyleParam.setMicroPrice(bd);
					} catch (NumberFormatException e) {
						//非法的字符串，过滤掉
					}
				}
			}
		});
		help.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent helpIntent = new Intent(MicroStyleDetailActivity.this, HelpViewActivity.class);
				helpIntent.putExtra("helpTitle", getString(R.string.wechat_shop_goods));
				helpIntent.putExtra("helpModule", getString(R.string.wechat_manager));
				startActivity(helpIntent);
			}});
	}


	public void showNumberKeyBord(){
		// Created once on first use; later calls only show it again with the current value. A max
		// of -1.0 with zero allowed is passed as configured.
		if(widgetKeyBordView == null) {
			widgetKeyBordView = new WidgetKeyBordView(this, getLayoutInflater(), content_view, this, true,
					9, mSaleMicroEdit.getCurrVal(), -1);
			widgetKeyBordView.setInputType(1);
			widgetKeyBordView.setMax(-1.0);
			widgetKeyBordView.setZeroAllow(true);
		}
		widgetKeyBordView.show("微店售价",mSaleMicroEdit.getCurrVal());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Does what the camera button does once permission is granted. If permission is denied,
		// nothing happens and the dialog stays open.
		if(requestCode == CAMERA_REQUEST_CODE_CROP && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);

			File dirsFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
			File photo = new File(dirsFile, photoName);
			if(!photo.exists()){
				try {
					photo.createNewFile();
				} catch (IOException e) {
				}
			}
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(photo));
			startActivityForResult(cameraIntent, 1001);
			photoDialog.dismiss();
		}
	}

	@Override
	public void onItemCallBack(INameItem iNameItem, String s) {
		// The chosen value is written to the field before it is checked. An invalid price leaves
		// the text but changes nothing in mMicroStyleParam.
		mSaleMicroEdit.getEditText().setText(iNameItem.getItemName());
		String saleMicroEditText = mSaleMicroEdit.getCurrVal();
		if (!CheckUtils.isPrice(saleMicroEditText)) {
			return;
		}
		String microPrice = saleMicroEditText;
		String price = mMicroStyleParam.getRetailPrice().toPlainString();
		// The rate is the shop price over the retail price as a percentage, for example 170 / 200
		// × 100 = "85.00".
		String discountRate = String.format("%.2f", Double.parseDouble(microPrice) / Double.parseDouble(price) *100);
		mMicroStyleParam.setMicroPrice(new BigDecimal(microPrice));
		mMicroStyleParam.setMicroDiscountRate(new BigDecimal(discountRate));
		mMode = EDIT_MODE;
		setTitleBar();
	}


	/**
	 * 判断是否有空框
	 * @return
	 */
	private boolean hasBlankArea(){
		 // A frame is blank when it has neither a server file name nor a new file name.
		 for( Long key : disPlayMap.keySet() ){
			// 筛选没有路径的框
			if (CommonUtils.isEmpty(disPlayMap.get(key).getFileName()) && CommonUtils.isEmpty(disPlayMap.get(key).getNewFileName())) {
				return true;
			}
	        }
		return false;
	}

	/**
	 * 添加图片按钮事件
	 */
	@Override
	public void onAddImageClick(long id) {
		if (!AccountTypeUtils.isChainBaseUser()&& !AccountTypeUtils.isSingleShop()) {
			return;
		}
		if (disPlayMap != null && disPlayMap.get(id) != null) {
			// 点击框中没有图片的空框时弹出拍照对话框
			if (CommonUtils.isEmpty(disPlayMap.get(id).getFileName()) && CommonUtils.isEmpty(disPlayMap.get(id).getNewFileName())) {
				mLastSelectId = id;
				// 如果总数不够五张显示选择对话框
				if (mImageLayout != null && mImageLayout.getChildCount() < 6) {
					photoDialog.show();
				} else {
					showToast("最多只能添加五张照片");
				}
			}
		}
	}

	/**
	 * 删除图片按钮事件
	 */
	@Override
	public void onDelImageClick(View childView, long id) {
		if (!AccountTypeUtils.isChainBaseUser()&& !AccountTypeUtils.isSingleShop()) {
			return;
		}
		mImageLayout.removeView(childView);
		DisplayImageView view = disPlayMap.get(id);
		// URL图片代表为之前库上图片，需要设置标志位
		if (view != null && !CommonUtils.isEmpty(view.getFileName())) {
			view.setIsPicChange("2");
		} else {
			disPlayMap.remove(id);
		}
		
		// Keeps exactly one add frame available after a delete.
		if(!hasBlankArea()){
			addDisPlayImage();
		}
		mMode = EDIT_MODE;
		setTitleBar();
	}


	/**
	 * 结果返回
	 * 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 当拍照完成
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1001 is the camera and 10023 is the album. Each posts its handler message after
		// 300 ms, and the album message carries the result intent.
		if (1001 == requestCode && Activity.RESULT_OK == resultCode) {
			getProgressDialog().show();
			new Thread(new Runnable() {
				@Override
				public void run() {
					Message msg =  new Message();
					msg.what = 200;
					mHandler.sendMessageDelayed(msg, 300);
				}
			}).start();
		}
		// 当选择完照片后
		if (requestCode == 10023 && Activity.RESULT_OK == resultCode) {
			getProgressDialog().show();
			new Thread(new Runnable() {
				@Override
				public void run() {
					Message msg =  new Message();
					msg.what = 100;
					msg.obj = data;
					mHandler.sendMessageDelayed(msg, 300);
				}
			}).start();
		}
	}

	/**
	 * 添加图片框
	 * 
	 * @return
	 */
	private Long addDisPlayImage() {
		// Adds a blank frame with the next slot id and registers it in disPlayMap. The returned id
		// lets callers fill that frame.
		DisplayImageView view = new DisplayImageView(this, ++mSlotId);
		view.setOnItemClickListener(this);
		// 将图片框加到布局中
		mImageLayout.addView(view.getView());

		disPlayMap.put(view.getId(), view);
		return view.getId();
	}

	/**
	 * 保存任务
	 */
	protected void doSaveTask() {
		// 组装参数
		RequestParameter params = new RequestParameter(true);
		params.setUrl(Constants.MICROSHOP_SAVE);
		params.setParam("shopId", mShopId);
		params.setParam("interface_version", 2);
		params.setParam("synShopEntityId", synShopEntityId);
		params.setParam("requestVersion", "1");
		// The token is the MD5 of the shop or organization id followed by the current
		// milliseconds, for example id "S1" at time 123 hashes "S1123". An existing token is
		// reused.
		token = StringUtils.isEmpty(token) ? CommonUtils
				.MD5(String
						.valueOf(RetailApplication.getEntityModel() == 2 && RetailApplication
								.getShopVo() == null ? RetailApplication
								.getOrganizationVo().getId() : RetailApplication
								.getShopVo().getShopId())
								+ String.valueOf(System.currentTimeMillis())) : token;
		params.setParam("token", token);
		// When setParam reports a validation error, neither the save nor the upload starts.
		if (setParam(params)) {
			mSavePost = new ExAsyncHttpPost(this,
					params, BaseRemoteBo.class, false,
					new RequestCallback() {
						@Override
						public void onSuccess(Object result) {
							// The screen closes here only if the upload has already reported
							// success; otherwise upLoadSuccess closes it.
							isFinish2 = true;
							if (isFinish) {
								getProgressDialog().dismiss();
								if ("addstyle".equals(mode)) {
									Intent intent = new Intent(MicroStyleDetailActivity.this,
											StyleDetailEditActivity.class);
									intent.putExtra("styleId", mStyleId);
									intent.putExtra("shopId", shopId);
									intent.putExtra("shopName", shopName);
									intent.putExtra("addstyle", mode);
									startActivity(intent);
								} else {
									Intent intent = new Intent();
									setResult(RESULT_OK, intent);
								}
								finish();
							}
							token = null;
						}
						@Override
						public void onFail(Exception e) {
							getProgressDialog().dismiss();
						}
						@Override
						public void onError() {
							getProgressDialog().dismiss();
						}
					});
			mSavePost.execute();
			// The upload starts right after the save post and runs alongside it. Its callbacks are
			// upLoadSuccess and upLoadFail.
			new ApacheHttpClientJosonAccessorHeader(this, this)
					.uploadColorImages(disPlayMap, "style");

		}
	}

	/**
	 * 获取参数
	 * 
	 * @param params
	 * @return
	 */
	private boolean setParam(RequestParameter params) {
		// 售价策略
		if (1 == mMicroStyleParam.getSaleStrategy()) { // 按照零售价
			mMicroStyleParam.setMicroDiscountRate(new BigDecimal(100));
			mMicroStyleParam.setSaleType((short) 1);
		} else if (2 == mMicroStyleParam.getSaleStrategy()) { // 按照零售价打折
			String str = mMicroStyleParam.getMicroDiscountRate() != null? mMicroStyleParam.getMicroDiscountRate().toPlainString() : "";
			if (StringUtils.isEmpty(str)) {
				new ErrDialog(MicroStyleDetailActivity.this, "折扣率不能为空").show();
				return false;
			}
			mMicroStyleParam.setSaleType((short) 1);
		} else if (3 == mMicroStyleParam.getSaleStrategy()) { // 自定义价格

			if (mMicroStyleParam.getSaleType() == 1) {
				// 按照款式微店售价
				String str = mMicroStyleParam.getMicroPrice() != null ? mMicroStyleParam.getMicroPrice().toPlainString() : "";
				if (str == null || "".equals(str)) {
					new ErrDialog(MicroStyleDetailActivity.this, "微店售价不能为空").show();
				    return false;
				}
			} else if (mMicroStyleParam.getSaleType() == 2) {
				// 按照颜色微店售价
			} else {
				mMicroStyleParam.setSaleType((short) 1);
			}
		}
		
		// 排序
        String degree =mDegreeEdit.getCurrVal().trim();
		// A blank priority saves as 20; otherwise the typed digits are parsed.
		if (degree == null || "".equals(degree)) {
			Integer priority = 20;
			mMicroStyleParam.setPriority(priority);
		} else {
			Integer priority = Integer.parseInt(degree);
			mMicroStyleParam.setPriority(priority);
		}
		
		// 详情
		String detail = mDetailEdit.getCurrVal().trim();
		if (detail == null || "".equals(detail)) {
			mMicroStyleParam.setDetails("");
		} else {
			mMicroStyleParam.setDetails(detail);
		}
		
		// 款式图片路径
		boolean isHasPrimaryPic = false;
		List<MicroStyleImageVo> styleImageVoList = new ArrayList<>();
		if (!disPlayMap.isEmpty()) {
			// Sorting by slot id keeps images in the order their frames were created, so the first
			// frame becomes the first entry in the list.
			disPlayMap = sortMapByKey(disPlayMap);
		}
		Iterator<Long> iter = disPlayMap.keySet().iterator();
		while (iter.hasNext()) {
			Long key = iter.next();
			DisplayImageView view = disPlayMap.get(key);
			MicroStyleImageVo vo = new MicroStyleImageVo();
			if (view != null) {
				// Frames flagged "2" (deleted server images) are skipped. A new file name wins
				// over the server file name, and blank frames with no name add nothing.
				if (CommonUtils.isEmpty(view.getIsPicChange()) || !"2".equals(view.getIsPicChange())) {
					String fileName = view.getNewFileName();
					if (CommonUtils.isEmpty(fileName)){
						fileName = view.getFileName();
					}
					if (fileName != null) {
						vo.setFileName(fileName);
						styleImageVoList.add(vo);
					}
				}
			}
			// The flag is set for every frame, including skipped ones, so the list is null only
			// when disPlayMap is empty and may otherwise be empty.
			isHasPrimaryPic = true;
		}
		if (isHasPrimaryPic) {
			mMicroStyleParam.setMainImageVoList(styleImageVoList);
		} else {
			mMicroStyleParam.setMainImageVoList(null);
		}

		// 颜色参数
		boolean isHasAttributeValVoList = false;
		List<AttributeValVo> goodsVoList = new ArrayList<AttributeValVo>();
		// Sends every color value in HashMap order. When there are no color rows, the record's
		// existing list is left as it is.
		Set<ColorItemInputView> set = goodsMap.keySet();
		if (set != null){
			for (Object aSet : set) {
				goodsVoList.add(goodsMap.get(aSet));
				isHasAttributeValVoList = true;
			}
		}
		if (isHasAttributeValVoList) {
			mMicroStyleParam.setAttributeValVoList(goodsVoList);
		}
		try {
			// The record is serialized with Gson and then parsed into a JSONObject. A
			// JSONException is only printed and the method still returns true, without the record.
			params.setParam("microStyleVo", new JSONObject(new Gson().toJson(mMicroStyleParam)));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return true;
	}

	/**
	 * 使用 Map按key进行排序
	 * 
	 * @param map
	 * @return
	 */
	public Map<Long, DisplayImageView> sortMapByKey(
			Map<Long, DisplayImageView> map) {
		// A TreeMap with MapKeyComparator orders the frames by ascending slot id.
		if (map != null && !map.isEmpty()) {
			// Frame ids count up as each frame is made. Sorting by key therefore puts images in
			// creation order, for example ids 2, 1 and 3 become 1, 2, 3. An empty or null map gives
			// null, not an empty map.
			Map<Long, DisplayImageView> sortMap = new TreeMap<Long, DisplayImageView>(
					new MapKeyComparator());
			sortMap.putAll(map);
			return sortMap;
		}
		return null;
	}

	private class MapKeyComparator implements Comparator<Long> {

		@Override
		public int compare(Long key1, Long key2) {

			// Compares by numeric value: the first check unboxes both keys, and the equality check
			// uses longValue, so equal ids return 0.
			if (key1 < key2) {
				return -1;
			} else if (key1.longValue() == key2.longValue()) {
				return 0;
			}else{
			return 1;
			}
		}
	}

	/**
	 * 调用查询详情后台接口
	 * 
	 */
	private void doGetDetailTask() {
		// 组装参数
		RequestParameter params = new RequestParameter(true);
		params.setUrl(Constants.MICROSHOP_STYLEDETAIL);
		params.setParam("shopId", mShopId);
		params.setParam("styleId", mStyleId);
		mGetDetailPost = new ExAsyncHttpPost(this,
				params, MicroStyleVoResult.class,true,
				new RequestCallback() {

					@Override
					public void onSuccess(Object result) {
						MicroStyleVoResult microStyleVoResult = (MicroStyleVoResult) result;
						// A saved record fills the screen and loads its images. With no record,
						// the defaults from the intent become the record that will be saved, and
						// the layout stays hidden. Failures and errors are ignored.
						if (microStyleVoResult.getMicroStyleVo() != null) {
							linearLayout1.setVisibility(View.VISIBLE);
							initViews(microStyleVoResult.getMicroStyleVo(),
									true);
						} else {
							mMicroStyleParam = mDefaultVo;
						}
					}

					@Override
					public void onFail(Exception error) {

					}

					@Override
					public void onError() {

					}
				});
		mGetDetailPost.execute();
	}

	/**
	 * 调用查询后台款式详情借口
	 */
	private void doGetStyleDetailPost() {
		RequestParameter params = new RequestParameter(true);
		params.setUrl(Constants.STYLE_STYLEDETAIL);
		params.setParam("shopId", mShopId);
		params.setParam("styleId", mStyleId);
		// Requests the base style with source id "2".
		params.setParam("sourceId", "2");
		mGetStyleDetailPost = new ExAsyncHttpPost(this,
				params, StyleVoResult.class, true,
				new RequestCallback() {

					@Override
					public void onSuccess(Object result) {
						linearLayout1.setVisibility(View.VISIBLE);
						StyleVoResult styleVoResult = (StyleVoResult) result;
						if (styleVoResult != null) {
							StyleVo styleVo = styleVoResult.getStyleVo();
							if (styleVo != null) {
								List<AttributeValVo> goodsVoList = styleVo.getAttributeValVoList();

								// 微店销售状态为2时按微店款式初始化
								if ("2".equals(styleVo.getMicroSaleStatus())) {
									MicroStyleVo microStyleVo = new MicroStyleVo();
									microStyleVo.setMicroPrice(styleVo.getWeixinPrice());
									microStyleVo.setSaleStatus(styleVo.getMicroSaleStatus());
									microStyleVo.setUpDownStatus(styleVo.getMicroShelveStatus());
									microStyleVo.setPriority(styleVo.getSortCode());
									microStyleVo.setSaleStrategy(styleVo.getSalesStrategy());
									microStyleVo.setRetailPrice(styleVo.getRetailPrice());
									microStyleVo.setMicroDiscountRate(styleVo.getWeixinDiscountRate());
									microStyleVo.setSaleType(styleVo.getSalesType());
									microStyleVo.setDetails(styleVo.getDetails());
									microStyleVo.setStyleName(styleVo.getStyleName());
									microStyleVo.setStyleCode(styleVo.getStyleCode());
									microStyleVo.setBrandName(styleVo.getBrandName());
									microStyleVo.setHangTagPrice(styleVo.getHangTagPrice());
									microStyleVo.setAttributeValVoList(goodsVoList);
									microStyleVo.setMainImageVoList(styleVo.getMainImageVoList());
									microStyleVo.setLastVer(styleVo.getLastVer());
									microStyleVo.setStyleId(styleVo.getStyleId());
									// style详情初始化
									initViews(microStyleVo, true);
								} else {
									initColorViewsByMicroStyle(goodsVoList);
									initViews(styleVo);
								}
							}
						}
					}

					@Override
					public void onError() {

					}

					@Override
					public void onFail(Exception error) {

					}
				});
		mGetStyleDetailPost.execute();
	}

	/**
	 * 款式详情初始化
	 *
	 * @param styleVo
	 */
	protected void initViews(StyleVo styleVo) {

		if (styleVo != null) {
			mStyleNameText.setText(styleVo.getStyleName());
			mStyleNumberText.setText(styleVo.getStyleCode());
			mStyleBrandText.setText(styleVo.getBrandName());
			if (styleVo.getHangTagPrice() != null){
				mStyleBrPriText.setText(styleVo.getHangTagPrice().toPlainString());
			}
			if (styleVo.getRetailPrice() != null){
				mStyleRetail.setText(styleVo.getRetailPrice().toPlainString());
			}
			// A style that is not yet in the micro shop starts at strategy 1, so every price row
			// except the retail label is hidden.
			mTacticsValue.setText(getString(R.string.same_retailprice));
			mDiscountLayout.setVisibility(View.GONE);
			mSaleMicroLayout.setVisibility(View.GONE);
			mColorLayout.setVisibility(View.GONE);
			setWeiShopPriceLayoutVisible(View.GONE);

			mDetailEdit.initData(styleVo.getDetails());
            // Shows the stored shop price if there is one, otherwise the retail price.
            if(styleVo.getWeixinPrice()!=null)
				mSaleMicroEdit.initData(styleVo.getWeixinPrice()+"");
			else
				mSaleMicroEdit.initData(styleVo.getRetailPrice()+"");
			// Defaults for a new entry: shown and on sale, priority 99, strategy 1, rate 100, shop
			// price equal to the retail price, and sale type 1.
			mMicroStyleParam.setSaleStatus("2");
			mMicroStyleParam.setUpDownStatus("1");
			mMicroStyleParam.setPriority(new Integer(99));
			mMicroStyleParam.setSaleStrategy(new Short("1"));
			mMicroStyleParam.setMicroDiscountRate(new BigDecimal(100));
			mMicroStyleParam.setMicroPrice(styleVo.getRetailPrice());
			mMicroStyleParam.setStyleId(styleVo.getStyleId());
			mMicroStyleParam.setStyleName(styleVo.getStyleName());
			mMicroStyleParam.setRetailPrice(styleVo.getRetailPrice());
			mMicroStyleParam.setHangTagPrice(styleVo.getHangTagPrice());
			mMicroStyleParam.setSaleType((short)1);
			mMicroStyleParam.setLastVer(styleVo.getLastVer());
			// 展示该款式的图片
			loadImage(styleVo.getStyleId());
			mMode = SCAN_MODE;
			// Clearing the flag re-enables setTitleBar, which draws the scan-mode title bar.
			titleViewFlag = null;
			setTitleBar();
		}
	}

	/**
	 * 根据款式款号的售价来初始化微店颜色售价列表
	 * @param goodsList 款号列表
	 */
	protected void initColorViewsByMicroStyle(List<AttributeValVo> goodsList) {
		if (goodsList != null) {
			for(int i = 0; i < goodsList.size(); i++) {
				// Each goods value gets a row keyed by its index. The same object is stored in
				// goodsMap, so edits to a row change the list that is sent on save.
				ColorItemInputView colorItemInputView = new ColorItemInputView(this, this);
				mColorMap.put(String.valueOf(i), colorItemInputView);
				AttributeValVo value = goodsList.get(i);
				goodsMap.put(colorItemInputView, value);
				colorItemInputView.setMicroStyleGoodsVo(value);
				if (value.getAttributeVal() != null) {
					colorItemInputView.setLableText(value.getAttributeVal());
				}
				if (value.getMicroGoodPrice() != null) {
					colorItemInputView.setPrice(priceFormat.format(value.getMicroGoodPrice()));
				} else {
					// A missing color price is set to 0 in the value itself, so save never sends a
					// null color price.
					value.setMicroGoodPrice(new BigDecimal(0.0));
				}
				mColorLayout.addView(colorItemInputView.getView());
			}
		}
	}

	/**
	 * 微店详情初始化
	 * 
	 * @param microStyleVo
	 */
	protected void initViews(MicroStyleVo microStyleVo, boolean isload) {

		// 设置详情
		mMicroStyleParam = microStyleVo;
		// The shop price field shows the stored shop price with two decimals, or the retail price
		// as plain text when there is none. A strategy branch below may overwrite it.
		if (mMicroStyleParam.getMicroPrice() != null) {
            mSaleMicroEdit.initData(priceFormat.format(mMicroStyleParam.getMicroPrice()));
		} else {
			mSaleMicroEdit.initData(mMicroStyleParam.getRetailPrice() + "");
		}

		initColorViewsByMicroStyle(mMicroStyleParam.getAttributeValVoList());
		
		// Status "1" shows the switch off and "2" shows it on. A null status shows it off and sets
		// "1", so save always sends a status.
		if (mMicroStyleParam.getSaleStatus() != null) {
			if("1".equals(mMicroStyleParam.getSaleStatus())){
				mDisPlayButton.setSelected(false);
				mContentLayout.setVisibility(View.GONE);
				mDisPlayButton.setBackgroundResource(com.cyterel.lib.R.drawable.off);
				mDisPlayFirText.setText("未在微店中显示");
				mDisPlayFirText.setTextColor(Color.RED);
				mDisPlaySenText.setText("未在微店中销售");
				mDisPlaySenText.setTextColor(Color.RED);
			}else if ("2".equals(mMicroStyleParam.getSaleStatus())) {
				mDisPlayButton.setSelected(true);
				mContentLayout.setVisibility(View.VISIBLE);
				mDisPlayButton.setBackgroundResource(com.cyterel.lib.R.drawable.on);
				mDisPlayFirText.setText("在微店中显示");
				mDisPlayFirText.setTextColor(Color.parseColor("#0088CC"));
				mDisPlaySenText.setText("在微店中销售");
				mDisPlaySenText.setTextColor(Color.parseColor("#666666"));
			}
		}else{
			mDisPlayButton.setSelected(false);
			mContentLayout.setVisibility(View.GONE);
			mDisPlayButton.setBackgroundResource(com.cyterel.lib.R.drawable.off);
			mDisPlayFirText.setText("未在微店中显示");
			mDisPlayFirText.setTextColor(Color.RED);
			mDisPlaySenText.setText("未在微店中销售");
			mDisPlaySenText.setTextColor(Color.RED);
			mMicroStyleParam.setSaleStatus("1");
		}
		if (mMicroStyleParam.getPriority() != null) {
			mDegreeEdit.initData(mMicroStyleParam.getPriority() +"");
		}


		Short saleStrategy = mMicroStyleParam.getSaleStrategy();
		if (saleStrategy != null){
			// 售价策略
			if (1 == saleStrategy) { // 按照零售价
				mTacticsValue.setText(getString(R.string.same_retailprice));
				mDiscountLayout.setVisibility(View.GONE);
				mSaleMicroEdit.setEnabled(false);
				setWeiShopPriceLayoutVisible(View.GONE);
				mColorLayout.setVisibility(View.GONE);
				mSaleMicroLayout.setVisibility(View.GONE);
				if(mMicroStyleParam.getRetailPrice() != null)
					mSaleMicroEdit.initData(priceFormat.format(mMicroStyleParam.getRetailPrice()));
			} else if (2 == saleStrategy) { // 按照零售价打折
				mTacticsValue.setText(getString(R.string.retailprice_discount));
				mDiscountLayout.setVisibility(View.VISIBLE);
				mSaleMicroEdit.setEnabled(false);
				mSaleMicroEdit.getEditText().setFocusable(false);
				mSaleMicroEdit.getEditText().setTextColor(getResources().getColor(R.color.standard_middle_gray));
				if (mMicroStyleParam.getMicroPrice() != null) {
					mSaleMicroEdit.initData(priceFormat.format(mMicroStyleParam.getMicroPrice()));
				}
				mSaleMicroLayout.setVisibility(View.VISIBLE);
				if(mMicroStyleParam.getMicroDiscountRate()!=null){
					// The stored rate is already a percentage and is shown as is. For example, 80
					// shows as 80.
					mDisCountEdit.initData(mMicroStyleParam.getMicroDiscountRate()
							.toPlainString());
				}else{
					mDisCountEdit.initData("");
				}
				setWeiShopPriceLayoutVisible(View.GONE);
				mColorLayout.setVisibility(View.GONE);
				setColorEditable(false);
			} else if (3 == saleStrategy) { // 自定义价格
				mTacticsValue.setText("自定义价格");
				mDiscountLayout.setVisibility(View.VISIBLE);
				mSaleMicroEdit.setEnabled(true);
				mSaleMicroEdit.getEditText().setFocusable(true);
				mSaleMicroEdit.getImgDown().setVisibility(View.VISIBLE);
				mSaleMicroEdit.getEditText().setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_blue2));
				setWeiShopPriceLayoutVisible(View.VISIBLE);
				if (mMicroStyleParam.getMicroPrice() != null) {
					mSaleMicroEdit.initData(priceFormat.format(mMicroStyleParam.getMicroPrice()));
				} else {
					mSaleMicroEdit.initData(mMicroStyleParam.getRetailPrice() + "");
				}
				Short saleType = mMicroStyleParam.getSaleType();
				if (saleType != null) {
					if (1 == saleType) { // 按照款式微店售价
						mMicroPrice.setText("按款式统一价格");
						mSaleMicroLayout.setVisibility(View.VISIBLE);
						mDiscountLayout.setVisibility(View.GONE);
						mColorLayout.setVisibility(View.GONE);
					} else if (2 == saleType) { // 按照颜色微店售价
						mMicroPrice.setText("按颜色统一价格");
						setColorEditable(true);
						mColorLayout.setVisibility(View.VISIBLE);
						mDiscountLayout.setVisibility(View.GONE);
					}
				} else {
					// A null sale type under a custom price is stored as 2, a price per color.
					saleType = 2;
					mMicroStyleParam.setSaleType(saleType);
				}
			}
		}else{ // 默认与零售价相同
			mDiscountLayout.setVisibility(View.GONE);
			// A null strategy is stored as 1 and the shop price field is disabled.
			saleStrategy = 1;
			mMicroStyleParam.setSaleStrategy(saleStrategy);
			mSaleMicroEdit.setEnabled(false);
		}

		
		if (mMicroStyleParam.getDetails() != null) {
			mDetailEdit.initData(mMicroStyleParam.getDetails());
		}
		
		if (mMicroStyleParam.getStyleName() != null) {
			mStyleNameText.setText(mMicroStyleParam.getStyleName());
		}
		if (mMicroStyleParam.getStyleCode() != null) {
			mStyleNumberText.setText(mMicroStyleParam.getStyleCode());
		}
		if (mMicroStyleParam.getBrandName() != null) {
			mStyleBrandText.setText(mMicroStyleParam.getBrandName());
		}
		if (mMicroStyleParam.getHangTagPrice() != null){
			mStyleBrPriText.setText(mMicroStyleParam.getHangTagPrice().toPlainString());
		}
		if (mMicroStyleParam.getRetailPrice() != null){
			mStyleRetail.setText(mMicroStyleParam.getRetailPrice().toPlainString());
		}

		// 获取后台提供该款式所有图片地址，并展示
		if(isload){
			loadImage(microStyleVo.getStyleId());
		}
		
		String saleStatus = mMicroStyleParam.getSaleStatus();
		// Only status "2" switches to scan mode and clears titleViewFlag here. Status "1" leaves
		// mode and flag as they are unless mStateInto is set.
		if (saleStatus != null && "2".equals(saleStatus)){
			mMode = SCAN_MODE;
			titleViewFlag = null;
			setTitleBar();
		}
		if(mStateInto){
			mMode = SCAN_MODE;
			setTitleBar();
		}
	}

	protected void loadImage(String styleId) {
		String styleParentId;
		// The folder is chosen once per screen, from the style id or, when that is empty, from 32
		// random hex characters.
		if (CommonUtils.isEmpty(parentFileName)) {
			parentFileName = styleId;
			if (CommonUtils.isEmpty(parentFileName)) {
				parentFileName = UUID.randomUUID().toString().replace("-", "");
			}
		}

		List<MicroStyleImageVo> imageVoList = mMicroStyleParam.getMainImageVoList();
		if (imageVoList != null && imageVoList.size() > 0) {
			for (MicroStyleImageVo image : imageVoList) {
				String filePath = image.getFilePath();
				if (filePath != null) {
					// Keeps only the last path segment of the server path, for example
					// ".../x/abc.jpg" with a folder of "S9" becomes "S9/abc.jpg". This name is
					// what setParam sends back for an unchanged image.
					styleParentId = filePath.substring(filePath
							.lastIndexOf("/") + 1);
					filePath = parentFileName + "/" + styleParentId;
				} else {
					filePath = "";
				}
				DisplayImageView view = new DisplayImageView(
						MicroStyleDetailActivity.this, ++mSlotId);
				view.setOnItemClickListener(MicroStyleDetailActivity.this);
				// 将图片框加到布局中
				mImageLayout.addView(view.getView());
				view.setFileName(filePath);
				disPlayMap.put(view.getId(), view);
				view.showDelImage();
				// Loads the preview from the server path with a fixed suffix appended.
				getImageLoader().displayImage(
						image.getFilePath()+"@1e_225w_300h_1c_0i_1o_90Q_1x.jpg",
						view.getmAddImage());
			}
			// With fewer than five images a blank add frame is appended. With no images, only the
			// add frame is shown.
			if (mMicroStyleParam.getMainImageVoList().size() < 5) {
				addDisPlayImage();
			}
		} else {
			addDisPlayImage();
		}
	}

	@Override
	public void onItemIsChangeListener(View v) {
		// The mode is reset to scan first. Only the three fields handled below can set EDIT_MODE
		// again, so a change from any other view leaves the title bar in scan mode.
		mMode = SCAN_MODE;
		setTitleBar();
		switch (v.getId()) {
		// 详情变化时调用此方法
		case R.id.style_detail_edit:
			mMode = EDIT_MODE;
			setTitleBar();
			break;
		case R.id.style_priority_edit: // 优先级
			onPriorityChanged();
			break;
		case R.id.style_discount_edit: // 折扣率
			onDiscountChanged();
			break;
		}
	}

	public void onPriorityChanged(){
		// A blank priority leaves the stored priority unchanged and the mode in scan.
		if (!"".equals(mDegreeEdit.getCurrVal().trim())) {
			Integer degree = new Integer(mDegreeEdit.getCurrVal().trim());
			mMicroStyleParam.setPriority(degree);
			mMode = EDIT_MODE;
			setTitleBar();
		}
	}
	private void onDiscountChanged() {
		// 折扣率变化时切换为编辑模式

		String disCountRate = mDisCountEdit.getCurrVal();
		// Stores the rate and fills every color row with the derived price, alongside the
		// TextWatcher that fills the single price field.
		if (CheckUtils.isPrice(disCountRate)) {
			BigDecimal discountRate = new BigDecimal(disCountRate);
			mMicroStyleParam.setMicroDiscountRate(discountRate);
			// 根据折扣率计算微店价
			double rate = Double.parseDouble(disCountRate) / 100;
			// The per-color price here comes from the retail price times the rate. For example,
			// a rate of 90 on 100.00 gives 90.00.
			String priceValue = String.format("%.2f",
					Double.parseDouble(mMicroStyleParam.getRetailPrice().toPlainString()) * rate);
			setPrice(priceValue);
			mMode = EDIT_MODE;
			setTitleBar();
		}
	}

	private void onMicroPriceChanged() {
		// The inverse of onDiscountChanged: it stores the typed price and a rate rounded to two
		// decimals.
		String microPrice = mSaleMicroEdit.getCurrVal().trim();
		if (CheckUtils.isPrice(microPrice)) {
			BigDecimal microPriceValue = new BigDecimal(microPrice);
			mMicroStyleParam.setMicroPrice(microPriceValue);
			double microPrice1 = microPriceValue.doubleValue();
			if (mMicroStyleParam.getRetailPrice() != null) {
				String discountRate = String.format("%.2f", microPrice1 / mMicroStyleParam.getRetailPrice().doubleValue());
				mMicroStyleParam.setMicroDiscountRate(new BigDecimal(discountRate));
			}
			mMode = EDIT_MODE;
			setTitleBar();
		}
	}

	/**
	 * 详情变化
	 */
	private void onStyleDetailChanged() {
		// 详情变化时切换为编辑模式
		if (!"".equals(mDegreeEdit.getCurrVal().trim())) {
			mMicroStyleParam.setDetails(mDegreeEdit.getCurrVal().trim());
			mMode = EDIT_MODE;
			setTitleBar();
		}
	}
	
	private void setWeiShopPriceLayoutVisible(int visibility) {
		// The shop price row and its divider line are always shown or hidden together.
		mWeishopLayout.setVisibility(visibility);
		microPriceLine.setVisibility(visibility);
	}
	
	private void setColorEditable(boolean enable) {
		Set<String> key = mColorMap.keySet();
		for (Iterator it = key.iterator(); it.hasNext();) {
			String s = (String) it.next();
			// Applies to every color row in mColorMap.
			mColorMap.get(s).setEnable(enable);
		}

	}
	
	private void setPrice(String priceValue) {
		Set<String> key = mColorMap.keySet();
		for (Iterator it = key.iterator(); it.hasNext();) {
			String s = (String) it.next();
			// Writes the same price text into every color row.
			mColorMap.get(s).setPrice(priceValue);
		}
	}

	@Override
	public void setMicroGoodPriceToList(ColorItemInputView view, String price) {
		// Called by a color row when its price changes. A blank price is stored as 0, and a row
		// missing from goodsMap is ignored.
		AttributeValVo vo = goodsMap.get(view);
		if (vo != null) {
			if (!StringUtils.isEmpty(price)) {
				vo.setMicroGoodPrice(new BigDecimal(price));
			} else {
				vo.setMicroGoodPrice(new BigDecimal(0.0));
			}
			mMode = EDIT_MODE;
			setTitleBar();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back also dismisses any progress dialog before the default handling closes the
			// screen.
			getProgressDialog().dismiss();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Cancels the distribution request only if one was created.
		if(mDistributionShopIdPost != null)
			mDistributionShopIdPost.cancel();
		super.onDestroy();
	}

	@Override
	public void upLoadSuccess() {
		// Mirrors the save onSuccess. The screen closes only when the save has already succeeded,
		// otherwise the save callback closes it later.
		isFinish = true;
		if (isFinish2) {
			getProgressDialog().dismiss();
			if ("addstyle".equals(mode)) {
				Intent intent = new Intent(MicroStyleDetailActivity.this,
						StyleDetailEditActivity.class);
				intent.putExtra("styleId", mStyleId);
				intent.putExtra("shopId", shopId);
				intent.putExtra("shopName", shopName);
				intent.putExtra("addstyle", mode);
				startActivity(intent);
			} else {
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
			}
			finish();
		}
	}

	@Override
	public void upLoadFail() {
		// Only hides the dialog. isFinish stays false, so a later save success does not close the
		// screen.
		getProgressDialog().dismiss();
	}

	private void setDefaultParams() {

	}
}
