/*
 * Builds the add-goods form, fills it with empty defaults or with a goods copied from the intent
 * or a barcode lookup, and submits it. A submit runs checkBeforeSave, which has genGoods validate
 * the rows into the shared goods field, asks the server for a duplicate check, and then calls
 * save. save posts goods and, when the image flag is "1", starts the image upload at the same
 * time. The flag isclickWeixinView records which control started the submit and decides whether
 * success opens the weishop screen, resets the form, or closes it; closing after an upload is
 * coordinated through isFinish and isFinish2. Category, unit and brand pickers are fetched on
 * first use, and many rows and ids switch between shop and organisation behaviour by the
 * RetailApplication entity model.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditRadio;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemTextView;
import com.ralsalor.retail.app.common.item.SwitchRowItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.common.item.listener.IItemRadioChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemTextChangeListener;
import com.ralsalor.retail.app.fire.ImagePick.PhotoWallActivity;
import com.ralsalor.retail.app.fire.activity.weixin.goodsmanager.WeiShopGoodsDetail;
import com.ralsalor.retail.app.fire.result.GoodsBrandVoResult;
import com.ralsalor.retail.app.fire.utils.ApacheHttpClientJosonAccessorHeader;
import com.ralsalor.retail.app.fire.views.DisplayImageView;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.app.fire.views.PickPhotoDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.activity.shopchain.SearchResultTreeActivity;
import com.ralsalor.retail.app.manage.activity.shopchain.SelectOrgOrShopActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.AllShopVo;
import com.ralsalor.retail.app.manage.data.bo.GoodsSaveBo;
import com.ralsalor.retail.app.manage.data.bo.GoodsSearchBo;
import com.ralsalor.retail.app.manage.data.bo.GoodsVoBo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mining.app.zxing.MipcaActivityCapture;
import com.elnolin.retail.app.manage.R;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the item-row listener interfaces so the form rows report clicks, radio changes and
 * edits back here, and the uploader's UpLoadImages callback so upload completion can take part in
 * deciding when the screen closes.
 */
@SuppressLint("InflateParams")
public class GoodsDetailAddActivity extends GoodsManagerBaseActivity implements View.OnClickListener,
		IItemListListener, IItemRadioChangeListener, IItemIsChangeListener,
		IItemTextChangeListener, DisplayImageView.OnItemClickListener,
		ApacheHttpClientJosonAccessorHeader.UpLoadImages {

	/**
	 * Offers camera and album choices; its two buttons are wired in addListener, and each handler
	 * dismisses it once the chosen picker activity has been started.
	 */
	private PickPhotoDialog photoDialog;
	private LinearLayout imageLayout;
	private TextView weixinLableTv;
	private TextView mome;

	private ItemEditRadio goodStatusRadio;// 商品状态

	private ItemEditText baozhiqiEditTv;// 保质期
	private Button addBtn;
	private ImageButton helpBtn;
	private ItemEditText barCodeEditTv;// 扫码input
	private ItemTextView innerCodeTv;// 商品内码
	private ItemEditText goodsNameEditTv;// 商品名称input
	private ItemEditList sortEditList;// 商品分类input
	private ItemEditList pinpaiEditList;// 商品品牌input
	private ItemEditList danweiEditList;// 商品单位input
	private ItemTextView spellCodeTv;// 商品拼音码input
	private ItemEditText specificEditTv;// 商品规格input
	private ItemEditText originEditTv;// 商品产地input
	/**
	 * Initial unit cost; only shown together with the stock row, and genGoods requires it whenever
	 * a stock count is entered.
	 */
	private ItemEditText initKucunPriceEditTv; // input
	private ItemEditList priceWayEditList;// 按重input
	/**
	 * File name for the camera shot, generated when the camera button is pressed; it must survive
	 * until onActivityResult so the shot can be found again in the public DCIM directory.
	 */
	private String photoName;

	private ItemEditText imageTitleTv;// 商品图片input

	private ItemEditText tichengEditTv;// 提成input
	private ItemEditRadio jifenRadio;// 是否享受

	private ItemEditRadio youhuiRadio;// 是否享受

	private ItemEditText lingshoujiaEditTv;// 零售价input
	private ItemEditText jinhuojiaEditTv;// 进货价input
	private ItemEditText memberPriceEditTv;// 会员价input
	private ItemEditText mWholesalePriceEditTv;// 批发价input

	private ItemEditText kucunEditTv;// 初始库存input

	private ItemEditRadio bulkGoodsRadio; // 散装商品input

	/**
	 * Row showing the sync target shop by name only; the ids picked for it are kept in asyncShopId
	 * and asyncShopEntityId.
	 */
	private ItemEditList lingshoujiaEditList;// 同步各店铺input
	private ItemEditList weishopSetEditList;// 微店设置input
	private ItemEditText jianmaEditTv; // 简码

	/**
	 * Taken from the "shop" intent extra, or an empty AllShopVo when that extra is absent, so
	 * later reads of its name and id never dereference a null object.
	 */
	private AllShopVo currentOperatedShop;

	/**
	 * The record being built: genGoods writes the form into this same object and save serialises
	 * it; it is replaced after a scan lookup, a detail fetch or save-and-continue.
	 */
	private GoodsVo goods;
	private ArrayList<CategoryVo> categorys;
	private InfoSelectorDialog brandDialog;
	private InfoSelectorDialog sortDialog;
	private InfoSelectorDialog danweiDialog;
	private InfoSelectorDialog priceWayDialog;

	/**
	 * Request handles: asyncHttpPost fetches units, 2 categories, 4 the barcode search, 5 the save
	 * and both detail lookups (so it only holds the latest of those), 6 the duplicate check, 7
	 * brands; onStop cancels 2, 5, 6 and 7.
	 */
	private AsyncHttpPost asyncHttpPost;
	private AsyncHttpPost asyncHttpPost2;
	private AsyncHttpPost asyncHttpPost4;
	private AsyncHttpPost asyncHttpPost5;
	private AsyncHttpPost asyncHttpPost6;
	private AsyncHttpPost asyncHttpPost7;
	/**
	 * Shop id in shop mode, otherwise the organisation id; sent as shopId by save, search, the
	 * duplicate check and findIdByGoods, and compared with asyncShopId to decide the sync row
	 * label.
	 */
	private String id;// 经营主体编号
	private ArrayList<GoodsBrandVoResult.GoodsBrandVo> goodsBrands;
	private ArrayList<GoodsBrandVoResult.GoodsUnitVo> goodsUnits;
	/**
	 * Starts as the operated shop's id and is replaced by the shop picker result; genGoods writes
	 * it to goods as synShopId only in entity model 2 with an organisation present.
	 */
	private String asyncShopId; // 全部店铺id

	/**
	 * Set in onCreate from the shop or organisation, replaced by the picker result, and handed on
	 * to the weishop screen after a save started from the weishop row.
	 */
	private String asyncShopEntityId; // 同步店铺entityId

	/**
	 * Request code shared by both shop pickers started from the sync row.
	 */
	private final static int SELECTSHOPRECODE = 2;

	/**
	 * Choices for the pricing-way dialog; initViews and genGoods map the second entry to price
	 * type 2 and anything else to 1.
	 */
	private final String[] priceWay = { "计重", "计件" };
	/**
	 * Id of the goods this form was copied from (intent goods or a search hit); the copy's own id
	 * is nulled so saving creates a new record, while this id goes to the duplicate check and
	 * findGoodsById.
	 */
	private String goodsId;
	/**
	 * Last result code of the duplicate check, sent with the save as checkResult; by the time save
	 * runs it is 0 or 2.
	 */
	private Integer result = 0;
	/**
	 * Tokens for the save and the check: an MD5 of the shop or organisation id plus the current
	 * time, built only while empty and cleared only in the success callbacks, so a retry after a
	 * failed request resends the same token.
	 */
	private String token;
	private String token1;
	/**
	 * From the "searchStatus" extra (default -1) or the last barcode search; sent with the save,
	 * and initViews takes the category from goods only when it is 1 or 2.
	 */
	private int searchStatus;
	/**
	 * Which action started the submit: 1 the weishop row, 3 save-and-continue, 2 the reload after
	 * result 40000, 0 while only the title save has been used; save's success switches on it, and
	 * any non-zero value makes leaving return RESULT_OK with goods.
	 */
	private int isclickWeixinView = 0;
	/**
	 * isFinish is set by upLoadSuccess and isFinish2 by save's plain branch; each side checks the
	 * other's flag before calling finish.
	 */
	private boolean isFinish;
	private boolean isFinish2;

	/**
	 * Permission request code for the camera; onRequestPermissionsResult ignores results carrying
	 * any other code.
	 */
	public static final int CAMERA_REQUEST_CODE_CROP = 34;
	
	/**
	 * Random dash-free UUID made afresh in each initViews call; new images are named
	 * parentFileName/<uuid>.jpg.
	 */
	private String parentFileName;
	/**
	 * Holds the single image slot created by initViews; all image handlers work on index 0.
	 */
	private List<DisplayImageView> mDisPlayList = new ArrayList<>();
	private boolean isScan = false;
	private boolean notContinueFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_detail_add);
		setTitleText("添加商品");

		// 取得店铺ID
		if (RetailApplication.getEntityModel().intValue() == 1
				|| (RetailApplication.getEntityModel().intValue() == 2 && RetailApplication
						.getShopVo() != null)) {
			// Entity model 1, or model 2 with a shop VO, behaves as a shop; otherwise the
			// organisation supplies both ids. The same test recurs throughout this class to choose
			// shop or organisation behaviour.
			id = RetailApplication.getShopVo().getShopId();
			asyncShopEntityId = RetailApplication.getShopVo().getEntityId();
		} else {
			asyncShopEntityId = RetailApplication.getOrganizationVo().getEntityId();
			id = RetailApplication.getOrganizationVo().getId();
		}

		isScan = (Boolean) getIntent().getBooleanExtra("scan",false);
		
		if (null == currentOperatedShop) {
			currentOperatedShop = (AllShopVo) getIntent().getSerializableExtra(
					"shop");
			if (null == currentOperatedShop) {
				currentOperatedShop = new AllShopVo();
			}
		}
		
		notContinueFlag = getIntent().getBooleanExtra("notContinueFlag", false);

		// Must exist before addListener runs, because that method attaches the camera and album
		// handlers to this dialog's buttons.
		photoDialog = new PickPhotoDialog(this);
		// Order matters: title-bar listeners first, then findViews binds the rows, addListener
		// needs addBtn, helpBtn and photoDialog, and initViews fills the values last.
		switchToEditMode();
		findViews();
		addListener();
		initViews();
	}

	/**
	 * Binds the form rows and sets their labels, input types, length limits and listeners, then
	 * shows or hides rows by entity model and permission; values are left for initViews.
	 */
	private void findViews() {
		goodStatusRadio = (ItemEditRadio) findViewById(R.id.goods_status);
		goodStatusRadio.getLblHit()
				.setTextColor(getResources().getColor(R.color.standard_middle_gray));
		goodStatusRadio.getItemSpareLine().setVisibility(View.GONE);
		goodStatusRadio.setIsChangeListener(this);

		mome = (TextView) findViewById(R.id.goods_mome_text);

		barCodeEditTv = (ItemEditText) findViewById(R.id.tiaoma);
		barCodeEditTv.initLabel(getString(R.string.BAR_CODE),"未输入时系统默认生成以200开头的13位码", false, InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		barCodeEditTv.setMaxLength(18);

		// The extra icon opens the scanner; its result comes back under request code 10086 and is
		// passed to search.
		barCodeEditTv.getImg2().setVisibility(View.VISIBLE);
		barCodeEditTv.getImg2().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent openCameraIntent = new Intent(
						GoodsDetailAddActivity.this, MipcaActivityCapture.class);
				startActivityForResult(openCameraIntent, 10086);
			}

		});

		barCodeEditTv.setIsChangeListener(this);

		innerCodeTv = (ItemTextView) findViewById(R.id.daima);
		innerCodeTv.initLabel(getString(R.string.innerCode), "");
		goodsNameEditTv = (ItemEditText) findViewById(R.id.name);
		goodsNameEditTv.initLabel(getString(com.ralsalor.retail.member.R.string.goods_name), "", true,
				InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		goodsNameEditTv.setMaxLength(50);

		priceWayEditList = (ItemEditList) findViewById(R.id.price_way);
		priceWayEditList
				.initLabel(getString(R.string.PRICE_WAY), "", true, this);
		priceWayEditList.setIsChangeListener(this);
		priceWayEditList.setVisibility(View.GONE);

		sortEditList = (ItemEditList) findViewById(R.id.sort);
		sortEditList.initLabel(getString(R.string.category), "", this);
		sortEditList.setIsChangeListener(this);
		bulkGoodsRadio = (ItemEditRadio) findViewById(R.id.bulk_goods);
		bulkGoodsRadio.initLabel(getString(R.string.bulk_goods), "散称商品的条形码默认与简码相同", this);
		bulkGoodsRadio.setIsChangeListener(this);
		jinhuojiaEditTv = (ItemEditText) findViewById(R.id.jinhuojia);
		jinhuojiaEditTv.initLabel("参考进货价(元)", "", false,
				InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		jinhuojiaEditTv.setMaxLength(9);

		// The purchase price row is hidden when this permission check returns true.
		if (CommonUtils.getPermission("ACTION_REF_PURCHASE_PRICE")) {
			jinhuojiaEditTv.setVisibility(View.GONE);
		}

		// Default pricing way; the row stays hidden until bulk is switched on in
		// onItemRadioChange.
		priceWayEditList.initData("计重", "计重");
		Drawable drawableLeft = getResources().getDrawable(
				com.ralsalor.retail.member.R.drawable.ico_subhead);
		// setCompoundDrawables only draws a drawable whose bounds are set, here a 10 by 10 pixel
		// square.
		drawableLeft.setBounds(0, 0, 10, 10);
		priceWayEditList.getLblName().setCompoundDrawables(drawableLeft, null,
				null, null);
		priceWayEditList.getLblName().setCompoundDrawablePadding(20);

		lingshoujiaEditTv = (ItemEditText) findViewById(R.id.lingshoujia);
		lingshoujiaEditTv.initLabel(getString(R.string.GOODS_LINGSHOUJIA), "", true,
				InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		lingshoujiaEditTv.setMaxLength(9);
		// Its text-change callback copies the value into empty member and wholesale price rows.
		lingshoujiaEditTv.setTextChangeListener(this);
		lingshoujiaEditTv.setIsChangeListener(this);

		memberPriceEditTv = (ItemEditText) findViewById(R.id.member_price);
		memberPriceEditTv.initLabel(getString(R.string.member_price_yuan), "", false,
				InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		memberPriceEditTv.setMaxLength(9);
		memberPriceEditTv.setIsChangeListener(this);

		mWholesalePriceEditTv = (ItemEditText) findViewById(R.id.wholesale_price);
		mWholesalePriceEditTv.initLabel(getString(R.string.wholesale_Price_yuan), "", false,
				InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		mWholesalePriceEditTv.setMaxLength(9);
		mWholesalePriceEditTv.setIsChangeListener(this);

		// 初始库存栏位默认隐藏。其后将根据条件显示
		kucunEditTv = (ItemEditText) findViewById(R.id.kucun);
		kucunEditTv.initLabel("初始库存数", "", false, InputType.TYPE_CLASS_NUMBER);
		kucunEditTv.setMaxLength(6);
		kucunEditTv.setTextChangeListener(this);
		kucunEditTv.setIsChangeListener(this);

		initKucunPriceEditTv = (ItemEditText) findViewById(R.id.init_price);
		initKucunPriceEditTv.setMaxLength(10);
		initKucunPriceEditTv.setIsChangeListener(this);

		// Stock and initial cost rows appear only in shop mode with the cost-price permission;
		// genGoods likewise reads them only in shop mode.
		if ((RetailApplication.getEntityModel().intValue() == 1 || (RetailApplication
				.getEntityModel().intValue() == 2 && RetailApplication
				.getShopVo() != null))
				&& CommonUtils.getPermission("ACTION_STORE_COST_PRICE_SET")) {
			kucunEditTv.setVisibility(View.VISIBLE);
			initKucunPriceEditTv.setVisibility(View.VISIBLE);
		}

		lingshoujiaEditList = (ItemEditList) findViewById(R.id.tongbu);
		lingshoujiaEditList.initLabel(getString(R.string.GOODS_TONGBU), "", this);
		lingshoujiaEditList.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);
		lingshoujiaEditList.setIsChangeListener(this);

		// The sync row is only offered in organisation mode.
		if (RetailApplication.getEntityModel().intValue() == 1
				|| (RetailApplication.getEntityModel().intValue() == 2 && RetailApplication
						.getShopVo() != null)) {
			lingshoujiaEditList.setVisibility(View.GONE);
		}

		jianmaEditTv = (ItemEditText) findViewById(R.id.jianma);
		jianmaEditTv.initLabel(getString(R.string.GOODS_JIANMA), "", false, InputType.TYPE_CLASS_NUMBER);
		jianmaEditTv.setTextChangeListener(this);
		jianmaEditTv.setIsChangeListener(this);
		danweiEditList = (ItemEditList) findViewById(R.id.danwei);
		danweiEditList.initLabel(getString(R.string.GOODS_DANWEI), "", this);
		danweiEditList.setIsChangeListener(this);
		spellCodeTv = (ItemTextView) findViewById(R.id.pingyinma);
		spellCodeTv.initLabel(getString(R.string.GOODS_PINYIN), "");
		specificEditTv = (ItemEditText) findViewById(R.id.guige);
		specificEditTv.initLabel(getString(R.string.GOODS_GUIGE), "", false, InputType.TYPE_CLASS_TEXT);
		specificEditTv.setMaxLength(50);
		specificEditTv.setIsChangeListener(this);
		pinpaiEditList = (ItemEditList) findViewById(R.id.pinpai);
		pinpaiEditList.initLabel(getString(R.string.GOODS_PINGPAI), "", this);
		pinpaiEditList.setIsChangeListener(this);
		originEditTv = (ItemEditText) findViewById(R.id.chandi);
		originEditTv.initLabel(getString(R.string.GOODS_CHANDI), "", false, InputType.TYPE_CLASS_TEXT);
		originEditTv.setMaxLength(50);
		originEditTv.setIsChangeListener(this);
		baozhiqiEditTv = (ItemEditText) findViewById(R.id.baozhiqi);
		baozhiqiEditTv.initLabel(getString(R.string.GOODS_BAOZHIQI), "", false, InputType.TYPE_CLASS_NUMBER);
		baozhiqiEditTv.setMaxLength(6);
		baozhiqiEditTv.setIsChangeListener(this);

		// This row's value is a flag rather than text: "0" for no image change, "1" once an image
		// is picked or an existing one deleted; genGoods and save both read it.
		imageTitleTv = (ItemEditText)findViewById(com.ralsalor.http.R.id.image);
		imageTitleTv.initLabel("商品图片", "", false, InputType.TYPE_CLASS_NUMBER);
		imageTitleTv.getLblVal().setHint("");
		imageTitleTv.getLblVal().setVisibility(View.GONE);
		imageTitleTv.hindViewLine();
		imageTitleTv.setIsChangeListener(this);
		imageLayout = (LinearLayout)findViewById(R.id.image_layout);

		tichengEditTv = (ItemEditText) findViewById(R.id.ticheng);
		tichengEditTv.initLabel(getString(R.string.GOODS_TICHENG), "", true, InputType.TYPE_CLASS_NUMBER);
		tichengEditTv.setMaxLength(5);
		tichengEditTv.setIsChangeListener(this);
		jifenRadio = (ItemEditRadio) findViewById(R.id.jifen);
		jifenRadio.initLabel(getString(R.string.GOODS_JIFEN), "", this);
		jifenRadio.setIsChangeListener(this);
		youhuiRadio = (ItemEditRadio) findViewById(R.id.youhui);
		youhuiRadio.initLabel(getString(R.string.GOODS_YOUHUI), "", this);
		youhuiRadio.setIsChangeListener(this);

		weixinLableTv = (TextView) findViewById(R.id.weixin_lable);
		weishopSetEditList = (ItemEditList) findViewById(R.id.weishop_setting);
		weishopSetEditList.initLabel("微店价、图片、介绍等设置", "", this);
		weishopSetEditList.getLblVal().setHint("");
		weishopSetEditList.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);
		// The weishop row needs this permission and then either a top-level organisation (parent
		// id "0") in model 2, or shop or top-level mode together with an application status of 2.
		if (CommonUtils.getPermission("ACTION_WEISHOP_GOODS")) {
			if (RetailApplication.getEntityModel().intValue() == 2
					&& RetailApplication.getOrganizationVo() != null
					&& "0".equals(RetailApplication.getOrganizationVo()
							.getParentId())) {
				weixinLableTv.setVisibility(View.VISIBLE);
				weishopSetEditList.setVisibility(View.VISIBLE);
			}
			if ((RetailApplication.getEntityModel().intValue() == 1
					|| (RetailApplication.getEntityModel().intValue() == 2
							&& RetailApplication.getOrganizationVo() != null && "0"
								.equals(RetailApplication.getOrganizationVo()
										.getParentId())) || (RetailApplication
					.getEntityModel().intValue() == 2 && RetailApplication
					.getShopVo() != null))
					&& mApplication != null
					&& mApplication.getWeChatStatus() != null
					&& mApplication.getWeChatStatus().shortValue() == 2) {
				weixinLableTv.setVisibility(View.VISIBLE);
				weishopSetEditList.setVisibility(View.VISIBLE);
			}
		}

		addBtn = (Button) findViewById(R.id.action);
		addBtn.setBackgroundResource(R.drawable.goods_detail_green_btn);
		addBtn.setText("保存并继续添加");
		helpBtn = (ImageButton) findViewById(R.id.help);
		// The help button shows only for industry kind 102 in entity model 1.
		if (RetailApplication.getIndustryKind() != null
				&& RetailApplication.getIndustryKind().intValue() == 102
				&& RetailApplication.getEntityModel().intValue() == 1) {
			helpBtn.setVisibility(View.VISIBLE);
		} else {
			helpBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Resets every row to its empty default, then overlays values from goods; the first call takes
	 * goods from the intent, later calls reuse whatever search, a detail fetch or
	 * save-and-continue put there.
	 */
	private void initViews() {
		goodStatusRadio.initLabel(getString(R.string.goods_put), "", this);
		goodStatusRadio.initData("1");
		goodStatusRadio.getLblName().setTextColor(
				getResources().getColor(
						com.cyterel.lib.R.color.standard_blue));
		mome.setText(String.format(getString(R.string.GOODS_UPSTATUS_TIP), "商品"));

		barCodeEditTv.initData("");
		innerCodeTv.initData("", "");
		goodsNameEditTv.initData("");
		sortEditList.initData("", "");
		bulkGoodsRadio.initData("0");
		jinhuojiaEditTv.initData("");
		lingshoujiaEditTv.initData("");
		memberPriceEditTv.initData("");
		mWholesalePriceEditTv.initData("");
		kucunEditTv.initData("");
		initKucunPriceEditTv.initData("");
		initKucunPriceEditTv.initLabel("初始单位成本价", "", false,
				InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		jianmaEditTv.initData("");
		jianmaEditTv.initLabel(getString(R.string.GOODS_JIANMA), "", false, InputType.TYPE_CLASS_NUMBER);
		jianmaEditTv.setMaxLength(8);
		jianmaEditTv.setDigitsAndNum(true);
		specificEditTv.initData("");
		originEditTv.initData("");
		baozhiqiEditTv.initData("");
		imageTitleTv.initData("0");// 初始状态为不存在图片的
		tichengEditTv.initData("0.00");
		jifenRadio.initData("1");
		youhuiRadio.initData("1");

		// In organisation mode the sync row shows the all-shops label when the operated shop is
		// the organisation itself, and the shop's own name otherwise.
		String currentShop = currentOperatedShop.getShopName();
		asyncShopId = currentOperatedShop.getShopId();
		if (RetailApplication.getEntityModel().intValue() == 1
				|| (RetailApplication.getEntityModel().intValue() == 2 && RetailApplication
						.getShopVo() != null)) {
		} else {
			if (asyncShopId != null && asyncShopId.equals(id)) {
				currentShop = getString(R.string.ASYNC_ALL);
			}
		}
		lingshoujiaEditList.initData(currentShop, currentShop);

		// The category starts from the one saved by saveSort; a goods category replaces it below
		// only when searchStatus is 1 or 2.
		setSort();

		danweiEditList.initData(getString(R.string.please_select), getString(R.string.please_select));
		pinpaiEditList.initData(getString(R.string.please_select), getString(R.string.please_select));
		// Read from the intent only while goods is null, so the reset after save-and-continue does
		// not bring the original goods back.
		if (goods == null) {
			goods = (GoodsVo) getIntent().getSerializableExtra("goods");
            // The source id moves to goodsId and is cleared on the copy so saving creates a new
            // record rather than updating the source.
            if(goods!=null){
            goodsId=goods.getGoodsId();
            goods.setGoodsId(null);}
			searchStatus = getIntent().getIntExtra("searchStatus", -1);
		}
		if (goods == null) {
			goods = new GoodsVo();
		}
		
		// The row still holds its findViews default here, so priceType is 1 unless the row already
		// reads the second choice.
		if("计件".equals(priceWayEditList.getCurrVal())){
			goods.setPriceType((short)2);
		}else{
			goods.setPriceType((short)1);
		}

		barCodeEditTv
				.initData(goods.getBarCode() != null ? goods.getBarCode() : "");
		goodsNameEditTv
				.initData(goods.getGoodsName() != null ? goods.getGoodsName()
						: "");
		if (goods.getCategoryName() != null && goods.getCategoryId() != null) {
			if (searchStatus == 1 || searchStatus == 2) {
				sortEditList.initData(goods.getCategoryName(),
						goods.getCategoryName());
				sortEditList.setItemId(goods.getCategoryId());
			}

		}

		// Type 4 stands for bulk throughout, matching the mapping in genGoods.
		if (goods.getType() != null && goods.getType().intValue() == 4) {
			bulkGoodsRadio.initData("1");
		}
		if (goods.getBrandName() != null && goods.getBrandId() != null) {
			pinpaiEditList.initData(goods.getBrandName(), goods.getBrandName());
			pinpaiEditList.setItemId(goods.getBrandId());
		}
		if (goods.getUnitName() != null && goods.getUnitId() != null) {
			danweiEditList.initData(goods.getUnitName(), goods.getUnitName());
			danweiEditList.setItemId(goods.getUnitId());
		}
		specificEditTv
				.initData(goods.getSpecification() != null ? goods
						.getSpecification() : "");
		originEditTv.initData(goods.getOrigin() != null ? goods.getOrigin()
				: "");

		// A fresh folder name per form, and a new image slot that replaces any slot left by an
		// earlier call.
		parentFileName = UUID.randomUUID().toString().replace("-", "");
		imageLayout.removeAllViews();
		mDisPlayList.clear();
		DisplayImageView disPlayImageView = new DisplayImageView(
				GoodsDetailAddActivity.this, SystemClock.currentThreadTimeMillis());
		disPlayImageView.setOnItemClickListener(GoodsDetailAddActivity.this);
		imageLayout.addView(disPlayImageView.getView());
		mDisPlayList.add(disPlayImageView);
		// Reduces the stored path to the last folder plus the file name, e.g. "a/b/c/x.jpg" gives
		// "c/x.jpg"; a non-empty fileName marks the slot as showing a server image for
		// onDelImageClick.
		if (goods != null && goods.getFilePath() != null) {
			String filePathBig = goods.getFilePath();
			StringBuffer mBuffer = new StringBuffer();
			String bufferPath = filePathBig.substring(0,
					filePathBig.lastIndexOf("/"));
			String buffer = filePathBig
					.substring(filePathBig.lastIndexOf("/") + 1);
			mBuffer.append(bufferPath
					.substring(bufferPath.lastIndexOf("/") + 1));
			mBuffer.append("/");
			mBuffer.append(buffer);
			goods.setFileName(mBuffer.toString());
			disPlayImageView.setFileName(mBuffer.toString());
			 // The delete icon appears for model 1, or model 2 with a top-level organisation; &&
			 // binds tighter than || here.
			 if (RetailApplication.getEntityModel().intValue() == 1
			 || RetailApplication.getEntityModel().intValue() == 2
			 && RetailApplication.getOrganizationVo() != null
			 && RetailApplication.getOrganizationVo().getParentId()
			 .equals("0")) {
			 disPlayImageView.showDelImage();
			 }
			// Displays the large image URL, not filePath, in the slot.
			getImageLoader().displayImage(goods.getFilePathBig(), disPlayImageView.getmAddImage());
		}
	}

	// 添加监听器
	private void addListener() {
		// Save-and-continue: flag 3 makes save's success reset the form instead of closing the
		// screen.
		addBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isclickWeixinView = 3;// 点击保存并继续按钮
				checkBeforeSave();
			}

		});

		helpBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GoodsDetailAddActivity.this,
						HelpViewActivity.class);
				intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.goods_inf_detail));
				intent.putExtra("helpModule",
						getString(R.string.Goods_manager));
				startActivity(intent);
			}

		});

		// 拍照
		photoDialog.getPhotoTake().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The name is fixed before the permission check so the camera started after a
				// granted request writes to the same file.
				photoName = UUID.randomUUID().toString().replace("-", "")
						+ ".jpg";
				
				if (ContextCompat.checkSelfPermission(GoodsDetailAddActivity.this, Manifest.permission.CAMERA)
						!= PackageManager.PERMISSION_GRANTED) {
					// Permission is not granted
					ActivityCompat.requestPermissions(GoodsDetailAddActivity.this,
							new String[]{Manifest.permission.CAMERA},
							CAMERA_REQUEST_CODE_CROP);
				}
				else {
					try {
						Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
						intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
						intent.putExtra("android.intent.extra.videoQuality", 0);
						// Pre-creates the target in the public DCIM directory; creation errors are
						// swallowed and the camera is still started.
						File sdcardTempFile = new File(Environment.getExternalStoragePublicDirectory(
								Environment.DIRECTORY_DCIM), photoName);
						if (!sdcardTempFile.exists()) {
							try {
								sdcardTempFile.createNewFile();
							} catch (IOException e) {
							}
						}
						// Passes the file Uri as capture output; onActivityResult rebuilds the
						// same path from photoName.
						intent.putExtra("output", Uri.fromFile(sdcardTempFile));
						startActivityForResult(intent,  1001);
						photoDialog.dismiss();
					} catch (Exception e) {
					}
				}
			}

		});

		// 相册
		photoDialog.getAlbum().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Single-selection album limited to one image; the result returns under 1002 with
				// a "paths" list.
				Intent intent = new Intent(GoodsDetailAddActivity.this,
						PhotoWallActivity.class);
				intent.putExtra("isSingle", true);
				intent.putExtra("havenumber", 0);
				intent.putExtra("totalcount", 1);

				startActivityForResult(intent, 1002);
				photoDialog.dismiss();
			}

		});
	}

	/**
	 * Repeats the camera launch of the take-photo button once permission is granted; a denial does
	 * nothing further.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode != CAMERA_REQUEST_CODE_CROP) {
			return;
		}

		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			try {
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
				intent.putExtra("android.intent.extra.videoQuality", 0);
				File sdcardTempFile = new File(Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_DCIM), photoName);
				if (!sdcardTempFile.exists()) {
					try {
						sdcardTempFile.createNewFile();
					} catch (IOException e) {
					}
				}
				intent.putExtra("output", Uri.fromFile(sdcardTempFile));

				startActivityForResult(intent,  1001);
				photoDialog.dismiss();

			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (asyncHttpPost2 != null)
			asyncHttpPost2.cancel();
		if (asyncHttpPost5 != null)
			asyncHttpPost5.cancel();
		if (asyncHttpPost6 != null)
			asyncHttpPost6.cancel();
		if (asyncHttpPost7 != null)
			asyncHttpPost7.cancel();
	}

	/**
	 * Creates the dialog on first use and shows it before calling dismissRightTitle; later calls
	 * reuse it and mark the current choice. Confirming writes name and id into the row.
	 */
	private void showPriceWayDialog() {
		if (priceWayDialog == null) {
			priceWayDialog = new InfoSelectorDialog(this, priceWay,
					getString(R.string.PRICE_WAY), "计价方式", priceWayEditList.getCurrVal());
			priceWayDialog.show();

			priceWayDialog.dismissRightTitle();
			priceWayDialog
					.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
						@Override
						public void onComfirmBtnClick(String name, String id) {
							priceWayEditList.changeData(name, name);
							priceWayEditList.setItemId(id);
						}
					});
		} else {
			priceWayDialog.show();
			priceWayDialog.updateType(priceWayEditList.getCurrVal());
		}
	}

	/**
	 * Reads the category stored by saveSort under keys prefixed with the brand entity id, so each
	 * entity keeps its own default; an empty name falls back to the please-select label.
	 */
	private void setSort() {
		SharedPreferences preferences = getSharedPreferences(
				"RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
		String categoryName = preferences.getString(
				RetailApplication.getMBrandEntityId() + "categoryName",
				"");
		String categoryId = preferences.getString(
				RetailApplication.getMBrandEntityId() + "categoryId", "");
		if (categoryName.trim().length() == 0
				|| categoryName.trim().length() == 0) {
			sortEditList.initData(getString(R.string.please_select),
					getString(R.string.please_select));
		} else {
			sortEditList.initData(categoryName, categoryName);
			sortEditList.setItemId(categoryId);
		}
	}

	/**
	 * Runs after a successful save and skips writing only when both name and id are empty; commit
	 * writes synchronously before returning.
	 */
	private void saveSort() {
		String currVal = sortEditList.getCurrVal();
		String itemId = sortEditList.getItemId();
		if (StringUtils.isEmpty(currVal) && StringUtils.isEmpty(itemId)) {
			return;
		}
		SharedPreferences.Editor editor = getSharedPreferences("RETAIL_PREFERENCE_KEY",
				Context.MODE_PRIVATE).edit();
		editor.putString(RetailApplication.getMBrandEntityId()+"categoryId", itemId);
		editor.putString(RetailApplication.getMBrandEntityId()+"categoryName", currVal);
		editor.commit();
	}

	/**
	 * Back mode routes only the left title button to onClick; edit mode below routes both.
	 */
	@Override
	public void switchToBackMode() {
		super.switchToBackMode();
		mLeft.setOnClickListener(this);
	}

	@Override
	protected void switchToEditMode() {
		super.switchToEditMode();
		mRight.setOnClickListener(this);
		mLeft.setOnClickListener(this);
	}

	/**
	 * Fetches the leaf category list and, on the first success, builds and shows the picker; once
	 * sortDialog exists a later success does not rebuild it, which is why request 30000 nulls it
	 * first. Failures are ignored.
	 */
	private void getCategoryList() {
		RequestParameter params = new RequestParameter(true);
		params.setUrl(Constants.LAST_CATEGORY_LIST_URL);
		params.setParam("hasNoCategory", false);
		asyncHttpPost2 = new AsyncHttpPost(this, params, CategoryBo.class,
				false, new AsyncHttpPost.RequestCallback() {
					@Override
					public void onSuccess(Object response) {
						if (response == null) {
							return;
						}
						CategoryBo categoryBo = (CategoryBo) response;
						categorys = categoryBo.getCategoryList();
						if (categorys == null) {
							categorys = new ArrayList<CategoryVo>();
						}

						// Each entry joins name and id with a colon; the array is sized to the
						// list, so a missing list gives an empty picker.
						String[] values = new String[categorys.size()];
						for (int i = 0; i < categorys.size(); i++) {
							values[i] = categorys.get(i).getName()
									+ ":"
									+ categorys
											.get(i)
											.getCategoryId();
						}

						if (sortDialog == null) {
							sortDialog = new InfoSelectorDialog(
									GoodsDetailAddActivity.this, values,
									getString(R.string.category), "分类",
									sortEditList.getCurrVal());
							sortDialog.show();

							sortDialog
									.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
										@Override
										public void onComfirmBtnClick(
												String name, String id) {
											sortEditList.changeData(
													name, name);
											sortEditList.setItemId(id);
										}
									});
						}
					}

					@Override
					public void onFail(Exception e) {

					}
				});
		asyncHttpPost2.execute();
	}

	// 获得单位信息
	private void getUnitList() {
		RequestParameter params = new RequestParameter(true);
		params.setUrl(com.ralsalor.retail.app.manage.global.Constants.GOODSUNIT_LIST_URL);
		asyncHttpPost = new AsyncHttpPost(this, params,
				GoodsBrandVoResult.class, new AsyncHttpPost.RequestCallback() {
					@Override
					public void onSuccess(Object response) {
						if (response == null) {
							return;
						}
						GoodsBrandVoResult goodsUntResult = (GoodsBrandVoResult) response;
						goodsUnits = goodsUntResult.getGoodsUnitVoList();
						if (goodsUnits == null) {
							goodsUnits = new ArrayList<GoodsBrandVoResult.GoodsUnitVo>();
						}

						String[] values = new String[goodsUnits.size()];
						for (int i = 0; i < goodsUnits.size(); i++) {
							values[i] = goodsUnits.get(i)
									.getUnitName()
									+ ":"
									+ goodsUnits.get(i).getGoodsUnitId();
						}

						if (danweiDialog == null) {
							danweiDialog = new InfoSelectorDialog(
									GoodsDetailAddActivity.this, values,
									getString(R.string.GOODS_DANWEI),
									getString(R.string.GOODS_DANWEI),
									danweiEditList.getCurrVal());
							danweiDialog.show();
							danweiDialog
									.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

										@Override
										public void onComfirmBtnClick(
												String name, String id) {
											danweiEditList.changeData(
													name, name);
											danweiEditList.setItemId(id);
										}
									});
						}

					}

					@Override
					public void onFail(Exception e) {
					}
				});
		asyncHttpPost.execute();
	}

	/** 获取品牌信息 */
	private void getBrandList() {
		RequestParameter params = new RequestParameter(true);
		params.setUrl(com.ralsalor.retail.app.manage.global.Constants.BRAND_LIST_URL);
		asyncHttpPost7 = new AsyncHttpPost(this, params,
				GoodsBrandVoResult.class, false, new AsyncHttpPost.RequestCallback() {
					@Override
					public void onSuccess(Object response) {
						if (response == null) {
							return;
						}
						GoodsBrandVoResult goodsBrandResult = (GoodsBrandVoResult) response;
						goodsBrands = goodsBrandResult.getGoodsBrandList();
						if (goodsBrands == null) {
							goodsBrands = new ArrayList<GoodsBrandVoResult.GoodsBrandVo>();
						}

						String[] values = new String[goodsBrands.size()];
						for (int i = 0; i < goodsBrands.size(); i++) {
							values[i] = goodsBrands.get(i).getName()
									+ ":"
									+ goodsBrands.get(i).getGoodsBrandId();
						}

						if (brandDialog == null) {
							brandDialog = new InfoSelectorDialog(
									GoodsDetailAddActivity.this, values,
									getString(R.string.GOODS_PINGPAI),
									getString(R.string.GOODS_PINGPAI),
									pinpaiEditList.getCurrVal());
							brandDialog.show();
							brandDialog
									.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {

										@Override
										public void onComfirmBtnClick(
												String name, String id) {
											pinpaiEditList.changeData(
													name, name);
											pinpaiEditList.setItemId(id);
										}
									});
						}
					}

					@Override
					public void onFail(Exception e) {

					}
				});
		asyncHttpPost7.execute();
	}

	@Override
	public void onClick(View v) { // 监听事件

		switch (v.getId()) {
		case R.id.title_left:
			// Once a submit has been started (non-zero flag), the caller gets RESULT_OK with the
			// current goods.
			if(isclickWeixinView!=0)
				{
				Intent resultIntent = new Intent();
			    resultIntent.putExtra("result", 1);
			    resultIntent.putExtra("goods", goods);
			   setResult(Activity.RESULT_OK, resultIntent);
			}
			finish();
			break;
		case R.id.title_right:
			// The title save requires the edit permission; the add button and weishop row go
			// straight to checkBeforeSave.
			if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")) {
				new ErrDialog(GoodsDetailAddActivity.this,
						getString(com.ralsalor.retail.member.R.string.MC_MSG_000005)).show();
				return;
			}
			checkBeforeSave();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Dispatches on request code: 1001 camera, 1002 album, SELECTSHOPRECODE shop picker, 10086
	 * scanner, 10000/20000/30000 brand, unit or category reload, 40000 goods reload.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (1001 == requestCode && Activity.RESULT_OK == resultCode) {
			// The capture is used only while external storage is mounted; otherwise the result is
			// dropped.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				if(StringUtils.isEmpty(photoName)){
					photoName = UUID.randomUUID().toString().replace("-", "") + ".jpg";
				}
				File file = new File(Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_DCIM), photoName);

				DisplayImageView displayImageViewB = mDisPlayList.get(0);
				if(displayImageViewB != null){
					// Change flag "1" marks a new local file to upload; newFileName is the name it
					// is saved under and imagePath the local source.
					displayImageViewB.setIsPicChange("1");
					displayImageViewB.getmAddImage().setImageBitmap(null);
					displayImageViewB.setNewFileName(parentFileName + "/" + photoName);
					displayImageViewB.setImagePath(file.getPath());
					displayImageViewB.showDelImage();
					getImageLoader().displayImage("file://" + file.getPath(),
							displayImageViewB.getmAddImage());
				}
				imageTitleTv.changeData("1");// 修改状态，重新拍照/选择了图片
			}
		} else if (1002 == requestCode && Activity.RESULT_OK == resultCode) {
			ArrayList<String> pathArry = data.getStringArrayListExtra("paths");
			// Each path is written to slot 0, so with several paths the last one wins; the picker
			// is asked for one.
			for (int i = 0; i < pathArry.size(); i++) {
				String fileName = UUID.randomUUID().toString().replace("-", "")
						+ ".jpg";
				String path = parentFileName + "/" +fileName;
				DisplayImageView displayImageViewB = mDisPlayList.get(0);
				if(displayImageViewB != null){
					displayImageViewB.setIsPicChange("1");
					displayImageViewB.getmAddImage().setImageBitmap(null);
					displayImageViewB.setNewFileName(path);
					displayImageViewB.setImagePath(pathArry.get(i));
					displayImageViewB.showDelImage();
					getImageLoader().displayImage(
							"file://" + pathArry.get(i),
							displayImageViewB.getmAddImage());
				}
				imageTitleTv.changeData("1");// 修改状态，重新拍照/选择了图片
			}

		} else if (SELECTSHOPRECODE == requestCode && resultCode != RESULT_CANCELED) {
			asyncShopId = data.getStringExtra("organizationId");
			asyncShopEntityId = data.getStringExtra("shopEntityId");
			String asyncShopName = data.getStringExtra("organizationName");
			lingshoujiaEditList.changeData(asyncShopName, asyncShopName);
		} else if (10086 == requestCode && resultCode != RESULT_CANCELED) {
			search(data.getStringExtra("deviceCode"));
		} else if(10000 == requestCode){
			// Dropping a dialog makes the next fetch build a new one from fresh data; 20000 and
			// 30000 do the same for units and categories.
			brandDialog=null;
			getBrandList();
			
		} else if(20000 == requestCode){
			danweiDialog=null;
			getUnitList();
			
		} else if(30000 == requestCode){
			sortDialog=null;
			getCategoryList();
			
		} else if(40000 == requestCode){
			// Reloads the goods only while the title button reads the save label; images are
			// cleared because initViews adds a new slot, and flag 2 makes later back navigation
			// return RESULT_OK.
			if("保存".equals(mRight.getText().toString())){
				mDisPlayList.clear();
				imageLayout.removeAllViews();
				isclickWeixinView=2;
				findGoodsById();
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only asyncShopId changes here; the row label and asyncShopEntityId keep their values.
		asyncShopId = intent.getStringExtra("organizationId");
		String asyncShopName = intent.getStringExtra("organizationName");
	}

	// 保存
	private void save() {
		// serializeNulls keeps null fields as explicit JSON nulls inside goodsVo, e.g. a filePath
		// cleared after deleting the image.
		Gson gson = new GsonBuilder().serializeNulls().create();
		String jsonGoods = gson.toJson(goods);

		RequestParameter params = new RequestParameter(true);
		params.setParam("interface_version", 2);
		params.setParam("shopId", id);
		// If the Gson output cannot be parsed, save returns without a request or a message.
		try {
			params.setParam("goodsVo", new JSONObject(jsonGoods));
		} catch (JSONException e) {
			return;
		}
		params.setParam("searchStatus", searchStatus);
		params.setParam("checkResult", result);
		params.setParam("operateType", "add");
		params.setUrl(com.ralsalor.retail.app.manage.global.Constants.GOODS_SAVE_URL);
		token = StringUtils.isEmpty(token) ?com.ralsalor.retail.member.common.CommonUtils.MD5(RetailApplication.getEntityModel().intValue() == 2 && RetailApplication.getShopVo() == null ?
				RetailApplication.getOrganizationVo().getId() + String.valueOf(System.currentTimeMillis()) :RetailApplication.getShopVo().getShopId() + String.valueOf(System.currentTimeMillis())) :token;
		params.setParam("token", token);
		asyncHttpPost5 = new AsyncHttpPost(this, params, GoodsSaveBo.class,
				new AsyncHttpPost.RequestCallback() {
					@Override
					public void onSuccess(Object response) {
						GoodsSaveBo goodsSaveBo = (GoodsSaveBo) response;
						// The chosen category becomes the default for the next form.
						saveSort();
						// Weishop path: opens the weishop detail for the new goods id and closes
						// this screen.
						if (isclickWeixinView == 1) {

							Intent intent = new Intent(
									GoodsDetailAddActivity.this,
									WeiShopGoodsDetail.class);
							intent.putExtra("mode", "addgoods");
							intent.putExtra("GoodsId", goodsSaveBo.getGoodsId());
							intent.putExtra("upDownStatus",
									goods.getUpDownStatus());
							intent.putExtra("synShopName",
									lingshoujiaEditList.getCurrVal());
							intent.putExtra("synShopEntityId", asyncShopEntityId);
							startActivity(intent);
							finish();
						} else if (isclickWeixinView == 3) {
							goods = new GoodsVo();
							initViews();
							goodsNameEditTv.requestFocus();
						} else {
							// Plain save: returns the saved goods, with the server file path, to
							// the caller.
							if(goodsSaveBo!=null){
							goods.setFilePath(goodsSaveBo.getFilePath());
							}
							goods.addLastVer();
							Intent resultIntent = new Intent();
						    resultIntent.putExtra("result", 1);
						    resultIntent.putExtra("goods", goods);
						   setResult(Activity.RESULT_OK, resultIntent);
							isFinish2 = true;
							// With an upload pending, waits 500 ms on this thread and finishes if
							// upLoadSuccess has already run; finish() below runs either way.
							if("1".equals(imageTitleTv.getCurrVal())){
								try{
									Thread.currentThread();
									Thread.sleep(500);
								}catch (Exception e) {
								}
								if(isFinish)
									finish();
							}
							finish();
						}
						// Clearing the token lets the next save build a new one.
						token=null;
					}

					@Override
					public void onFail(Exception e) {
					}
				});
		asyncHttpPost5.execute();
		// The upload starts right after the save request without waiting for its response;
		// completion comes back through upLoadSuccess.
		if("1".equals(imageTitleTv.getCurrVal())){
			new ApacheHttpClientJosonAccessorHeader(this, this).uploadColorImages(mDisPlayList, "goods");
		}
	}

	// 处理扫码结果
	private void search(final String scanValue) {
		if (scanValue == null || scanValue.length() == 0) {
			return;
		}

		RequestParameter params = new RequestParameter(true);
		params.setParam("shopId", id);
		params.setParam("barCode", scanValue);
		params.setParam("currentPage", 1);
		params.setParam("searchType", 1);
		params.setUrl(com.ralsalor.retail.app.manage.global.Constants.GOODS_LIST_URL);
		asyncHttpPost4 = new AsyncHttpPost(this, params, GoodsSearchBo.class,
				new AsyncHttpPost.RequestCallback() {
					@Override
					public void onSuccess(Object response) {
						GoodsSearchBo goodsSearchBo = (GoodsSearchBo) response;
						ArrayList<GoodsVo> alGoods = goodsSearchBo
								.getGoodsVoList();
						// Stored before branching so the next save sends it and initViews can use
						// it.
						searchStatus = goodsSearchBo.getSearchStatus();
						if (alGoods == null || alGoods.size() == 0) {
							barCodeEditTv.changeData(scanValue);
						} else {
							if(goodsSearchBo.getSearchStatus()!=null&&goodsSearchBo.getSearchStatus()==1){
								findIdByGoods(alGoods.get(0).getGoodsId());
							}else{
							goods = alGoods.get(0);
							if(goods!=null){
							// As with intent goods, the hit's id is kept in goodsId and nulled on
							// the copy.
							goodsId=goods.getGoodsId();
							goods.setGoodsId(null);
							initViews();
							}
						}
						}
					}

					@Override
					public void onFail(Exception e) {
					}
				});
		asyncHttpPost4.execute();
	}

	/**
	 * Finishes at once if save's plain branch has already run; otherwise that branch sees isFinish
	 * when it runs.
	 */
	@Override
	public void upLoadSuccess() {
		isFinish = true;
		if (isFinish2) {
			finish();
		}
	}
	
	/**
	 * Validates via genGoods, then asks the server about bar code or name clashes: result 0 saves,
	 * 1 shows the same-name error, 2 asks for confirmation before saving, other values do nothing.
	 */
	private void checkBeforeSave() {

		// genGoods returns the goods field itself, so this local names the same object; null means
		// validation already showed an error.
		GoodsVo goods = genGoods();
		if (goods == null) {
			return;
		}

		RequestParameter params = new RequestParameter(true);
		params.setParam("shopId", id);
		params.setParam("goodsId", goodsId);
		// An absent bar code is sent as an empty string.
		params.setParam("barcode", goods.getBarCode() != null ? goods.getBarCode() : "");
		params.setParam("name", goods.getGoodsName());
		params.setParam("operateType", "add");
		params.setUrl(com.ralsalor.retail.app.manage.global.Constants.GOODS_CHECK_URL);
		token1 = StringUtils.isEmpty(token1) ? com.ralsalor.retail.member.common.CommonUtils
				.MD5(RetailApplication.getEntityModel().intValue() == 2 && RetailApplication.getShopVo()
						== null ?
						RetailApplication.getOrganizationVo().getId() + String.valueOf(System
								.currentTimeMillis()) :
						RetailApplication.getShopVo().getShopId() + String.valueOf(System
								.currentTimeMillis())) : token1;
		params.setParam("token", token1);
		asyncHttpPost6 = new AsyncHttpPost(this, params, GoodsSaveBo.class,
				false, new AsyncHttpPost.RequestCallback() {
					@Override
					public void onSuccess(Object response) {
						GoodsSaveBo goodsSaveBo = (GoodsSaveBo) response;
						// A missing result counts as 0 and goes straight to save.
						result = goodsSaveBo.getResult() != null ? goodsSaveBo
								.getResult() : 0;

						switch (result) {
						case 0:
							save();
							break;
						case 1:
							new ErrDialog(GoodsDetailAddActivity.this,
									getString(R.string.SAME_GOODS_NAME_EXISTS))
									.show();
							break;
						case 2:
							DialogUtils.showOpInfo(GoodsDetailAddActivity.this,
									getString(R.string.ADD_YIMADUOPING),
									getString(R.string.confirm),
									getString(R.string.cancel),
									new IDialogConfirmCallBack() {
										@Override
										public void dialogCallBack(
												String retrunValue,
												Object... objects) {
											save();
										}
									});
							break;
						default:
							break;
						}
						// Cleared on any successful response, including the error and confirmation
						// outcomes.
						token1=null;
					}

					@Override
					public void onFail(Exception e) {
					}
				});
		asyncHttpPost6.execute();
	}

	/**
	 * Copies the form into goods, stopping at the first invalid row with an error dialog, focus on
	 * that row and a null return; rows copied before the failure stay written to goods.
	 */
	private GoodsVo genGoods() {
		String goodsName = goodsNameEditTv.getCurrVal();

		if (goodsName == null || goodsName.trim().length() == 0) {
			new ErrDialog(this, getString(R.string.INPUT_GOODS_NAME)).show();
			goodsNameEditTv.requestFocus();
			return null;
		}
		String lingshoujia = lingshoujiaEditTv.getCurrVal();

		if (lingshoujia == null || lingshoujia.trim().length() == 0) {
			new ErrDialog(this, "零售价不能为空,请输入!").show();
			lingshoujiaEditTv.requestFocus();
			return null;
		}

		// Runs the retail price hook by hand so empty member and wholesale rows take the retail
		// price before they are read below.
		onItemEditTextChange(lingshoujiaEditTv, 1);

		goods.setGoodsName(goodsName);
		
		if("计件".equals(priceWayEditList.getCurrVal())){
			goods.setPriceType((short)2);
		}else{
			goods.setPriceType((short)1);
		}

		if (!CheckUtils.isPrice(lingshoujia)) {
			new ErrDialog(this, "零售价整数位不得超过6位或小数位不得超过2位,请重新输入!").show();
			lingshoujiaEditTv.requestFocus();
			return null;
		} else {
			goods.setPetailPrice(lingshoujia);
		}

		String barCode = barCodeEditTv.getCurrVal();
		
		// Prefix and format checks apply only to a code of 3 or more characters that differs from
		// one goods already holds; e.g. a scanned "6901234567890" edited to "2001234567890" is
		// refused, while a brand-new goods without a bar code skips both checks on its first
		// attempt.
		if (barCode.length() >= 3) {
			if (goods.getBarCode() != null
					&& !goods.getBarCode().equals(barCode)) {
				if ("200".equals(barCode.subSequence(0, 3))) {
					new ErrDialog(GoodsDetailAddActivity.this, getResources()
							.getString(com.ralsalor.retail.member.R.string.GM_MSG_000030)).show();
					barCodeEditTv.requestFocus();
					return null;
				} else if (CheckUtils.isBarcodeW(barCode)) {
					new ErrDialog(GoodsDetailAddActivity.this, getResources()
							.getString(R.string.barcode_message)).show();
					barCodeEditTv.requestFocus();
					return null;
				}
			}
		}
		// Stored even when empty; the duplicate check then sends it as it is.
		goods.setBarCode(barCode);

		String jinghuojia = jinhuojiaEditTv.getCurrVal();

		if (jinghuojia.trim().length() != 0) {// 进货价有输入值
			if (!CheckUtils.isPrice(jinghuojia)) {// 进货价大于999999.99? 提示
				new ErrDialog(this, "进货价整数位不得超过6位或小数位不得超过2位,请重新输入!").show();
				jinhuojiaEditTv.requestFocus();
				return null;
			} else {
				goods.setPurchasePrice(null);
			}
		} else {// 进货价没有值
			goods.setPurchasePrice(null);
		}

		String huiyuanjia = memberPriceEditTv.getCurrVal();

		// A blank member price is sent as "0", and a blank wholesale price below likewise.
		if (huiyuanjia.trim().length() != 0) {// 会员价有输入值
			if (!CheckUtils.isPrice(huiyuanjia)) { // 会员价大于999999.99? 提示
				new ErrDialog(this, "会员价整数位不得超过6位或小数位不得超过2位,请重新输入!").show();
				memberPriceEditTv.requestFocus();
				return null;
			} else {
				goods.setMemberPrice(huiyuanjia);
			}
		} else { // 会员价没有值
			goods.setMemberPrice("0");
		}

		// 保存批发价
		String pifajia = mWholesalePriceEditTv.getCurrVal();
		if (pifajia.trim().length() != 0) {
			if (!CheckUtils.isPrice(pifajia)) {
				new ErrDialog(this, "批发价整数位不得超过6位或小数位不得超过2位,请重新输入!").show();
				mWholesalePriceEditTv.requestFocus();
				return null;
			} else {
				goods.setWholesalePrice(pifajia);
			}
		} else {
			goods.setWholesalePrice("0");
		}

		// synShopId is set only in model 2 with an organisation VO.
		if (RetailApplication.getEntityModel().intValue() == 2
				&& RetailApplication.getOrganizationVo() != null) {
			goods.setSynShopId(asyncShopId);
		}

		// Bulk maps types null, 1 and 4 to 4; types 2, 3, 5 and 6 get the not-settable error with
		// their name, and any other type gets it with a null name.
		if ("1".equals(bulkGoodsRadio.getCurrVal())) { // 散称

			if (goods.getType() == null || goods.getType().intValue() == 1
					|| goods.getType().intValue() == 4) {
				goods.setType(4);
			} else {
				String typeName = null;
				if (goods.getType().intValue() == 2) {
					typeName = "拆分";
				} else if (goods.getType().intValue() == 3) {
					typeName = "组装";
				} else if (goods.getType().intValue() == 5) {
					typeName = "原料";
				} else if (goods.getType().intValue() == 6) {
					typeName = "加工";
				}
				new ErrDialog(this, String.format(
						getResources().getString(R.string.GOODS_NOT_SETTING),
						typeName)).show();
				return null;
			}

		} else { // 普通
			// Otherwise the type becomes 1, replacing any type the copied goods carried.
			goods.setType(1);
		}

		// 单店或连锁门店
		if (RetailApplication.getEntityModel().intValue() == 1
				|| (RetailApplication.getEntityModel().intValue() == 2 && RetailApplication
						.getShopVo() != null)) {
			// Shop mode only: stock must be an integer unless bulk, and must also pass isNumber;
			// e.g. "2.5" is refused for ordinary goods but accepted for bulk.
			String kucun = kucunEditTv.getCurrVal();
			if (kucun.trim().length() != 0) {
				if (!"1".equals(bulkGoodsRadio.getCurrVal()) && !CheckUtils.isInteger(kucun)) {
					new ErrDialog(this, "非散装秤重商品的库存数只能输入整数!").show();
					kucunEditTv.requestFocus();
					return null;
				}
				if (!CheckUtils.isNumber(kucun)) {
					new ErrDialog(this, "初始库存数整数位不能超过6位或小数位不能超过3位,请重新输入!")
							.show();
					kucunEditTv.requestFocus();
					return null;
				}
				goods.setNowStore(new BigDecimal(kucun));
			}

			String initPrice = initKucunPriceEditTv.getCurrVal();
			// A stock count makes the initial cost mandatory; a cost without stock is allowed and
			// still saved.
			if (kucun.trim().length() != 0
					&& initPrice.trim().length() == 0) {
				new ErrDialog(this, "初始单位成本价不能为空,请输入!").show();
				initKucunPriceEditTv.requestFocus();
				return null;
			}
			if (initPrice.trim().length() != 0) {
				if (!CheckUtils.isPrice(initPrice)) {
					new ErrDialog(this, "初始单位成本价整数位不得超过6位或小数位不得超过2位,请重新输入!")
							.show();
					initKucunPriceEditTv.requestFocus();
					return null;
				}
				goods.setPowerPrice(new BigDecimal(initPrice));
			}

		}

		String jianma = jianmaEditTv.getCurrVal();
		// Bulk goods need a short code of exactly 5 characters after trimming: "" fails the first
		// check, "1234" the second.
		if (goods.getType() == 4 && jianma.trim().length() == 0) {
			new ErrDialog(this, getResources().getString(
					R.string.INPUT_RIGHT_SHORTCHODE)).show();
			return null;
		}
		if(goods.getType() == 4 && jianma.trim().length() != 5){
			new ErrDialog(this, getResources().getString(R.string.SHORTCODE_CHECK)).show();
			return null;
		}
		goods.setShortCode(jianma);

		// 保存分类
		if (getString(R.string.please_select).equals(sortEditList.getCurrVal())) {
			goods.setCategoryId("");
			goods.setCategoryName("");
		} else {
			goods.setCategoryId(sortEditList.getItemId());
			goods.setCategoryName(sortEditList.getCurrVal());
		}
		// 规格
		String guige = specificEditTv.getCurrVal();
		goods.setSpecification(guige);

		// 品牌
		if (getString(R.string.please_select).equals(pinpaiEditList.getCurrVal())) {
			goods.setBrandId("");
			goods.setBrandName("");
		} else {
			goods.setBrandId(pinpaiEditList.getItemId());
			goods.setBrandName(pinpaiEditList.getCurrVal());
		}

		// 单位
		if (getString(R.string.please_select).equals(danweiEditList.getCurrVal())) {
			goods.setUnitId("");
			goods.setUnitName("");
		} else {
			goods.setUnitId(danweiEditList.getItemId());
			goods.setUnitName(danweiEditList.getCurrVal());
		}

		// 产地
		String chandi = originEditTv.getCurrVal();
		goods.setOrigin(chandi);// 保存产地

		// 保质期
		String baozhiqi = baozhiqiEditTv.getCurrVal();
		// A blank shelf life is stored as 0; the row is numeric with at most 6 characters, so
		// Integer.valueOf stays within int range.
		if (baozhiqi == null || baozhiqi.trim().length() == 0) {
			goods.setPeriod(0);
		} else {
			int period=Integer.valueOf(baozhiqi);
			goods.setPeriod(period);
		}

		// 商品图片
		
		if ("1".equals(imageTitleTv.getCurrVal())) {
			DisplayImageView displayImageView = mDisPlayList.get(0);
			goods.setFileName(displayImageView.getNewFileName());
			goods.setFileDeleteFlg(false);
			if("2".equals(displayImageView.getIsPicChange())){	
				goods.setFileDeleteFlg(true);
				goods.setFilePath(null);
			}

		}


		// 提成
		String ticheng = tichengEditTv.getCurrVal();
		if (ticheng == null || ticheng.trim().length() == 0) {
			new ErrDialog(this, getString(R.string.INPUT_TICHENG)).show();
			tichengEditTv.requestFocus();
			return null;
		} else {
			// The percentage must lie in 0..100 inclusive: "100" passes, "100.01" or "-1" fails.
			BigDecimal billOrd = new BigDecimal(ticheng);
			if (billOrd.compareTo(BigDecimal.ZERO) == -1
					|| billOrd.compareTo(new BigDecimal(100)) == 1) {
				new ErrDialog(this, getString(R.string.INPUT_RIGHT_TICHENG))
						.show();
				tichengEditTv.requestFocus();
				return null;
			}
			goods.setPercentage(ticheng); // 设置提成
		}

		// 积分
		goods.setHasDegree(Boolean.valueOf("1".equals(jifenRadio.getCurrVal())));
		goods.setIsSales("1".equals(youhuiRadio.getCurrVal()));// 是否享受优惠

		// Status radio "1" saves as up-down status 1, anything else as 2.
		if ("1".equals(goodStatusRadio.getCurrVal())) {
			goods.setUpDownStatus(Short.valueOf("1"));
		} else {
			goods.setUpDownStatus(Short.valueOf("2"));
		}
		return goods;
	}

	/**
	 * Picker rows fetch their list on the first click and reuse the dialog afterwards, marking the
	 * current value.
	 */
	@Override
	public void onItemListClick(ItemEditList itemEditList) {
		
		switch (itemEditList.getId()) {
		case R.id.price_way:
			showPriceWayDialog();
			break;
		case R.id.sort:
			if (sortDialog == null) {
				getCategoryList();
			} else {
				sortDialog.show();
				sortDialog.updateType(sortEditList
						.getCurrVal());
			}
			break;
		case R.id.danwei:

			if (danweiDialog == null) {
				getUnitList();
			} else {
				danweiDialog.show();
				danweiDialog
						.updateType(danweiEditList.getCurrVal());
			}
			break;
		case R.id.pinpai:
			if (brandDialog == null) {
				getBrandList();
			} else {
				brandDialog.show();
				brandDialog
						.updateType(pinpaiEditList.getCurrVal());
			}
			break;
		
		// In shop mode the sync row picks among shops only; in organisation mode it uses the org
		// tree with asynFlag. Both reply under SELECTSHOPRECODE.
		case R.id.tongbu:
			if(RetailApplication.getEntityModel().intValue() == 1 || (RetailApplication
					.getEntityModel().intValue() == 2 && RetailApplication
					.getShopVo() != null)){
				Intent asyncIntent = new Intent(GoodsDetailAddActivity.this, SelectOrgOrShopActivity.class);
				asyncIntent.putExtra("tmpDataFromId", asyncShopId);
				asyncIntent.putExtra("depFlag", false);
				asyncIntent.putExtra("shopFlag", true);
				asyncIntent.putExtra("mode", 1);
				asyncIntent.putExtra("class", getClassName());
				asyncIntent.putExtra("onlyShopFlag", true);
				startActivityForResult(asyncIntent, SELECTSHOPRECODE);
				
			} else{
				Intent asyncIntent = new Intent(GoodsDetailAddActivity.this, SearchResultTreeActivity.class);
				asyncIntent.putExtra("tmpDataFromId", asyncShopId);
				asyncIntent.putExtra("depFlag", false);
				asyncIntent.putExtra("shopFlag", true);
				asyncIntent.putExtra("mode", 1);
				asyncIntent.putExtra("class", getClassName());
				asyncIntent.putExtra("asynFlag", true);
				startActivityForResult(asyncIntent, SELECTSHOPRECODE);
			}
			
			break;
		case R.id.weishop_setting:

			// The weishop row saves first; save's success then opens the weishop detail.
			isclickWeixinView = 1;
			checkBeforeSave();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemRadioChange(ItemEditRadio itemEditRadio) {
		
		switch (itemEditRadio.getId()) {
		case R.id.bulk_goods:
			// Bulk on: short code becomes required, numeric and 5 long, stock takes digits and a
			// point up to 10 characters, and the pricing way appears; bulk off restores the
			// 8-character code and 6-digit stock. Both branches clear the stock row.
			if ("1".equals(itemEditRadio.getCurrVal())) {
				jianmaEditTv.initLabel(getString(R.string.GOODS_JIANMA), "", true, InputType.TYPE_CLASS_NUMBER);
				jianmaEditTv.setMaxLength(5);
				jianmaEditTv.getLblVal().setHint("必须输入5位数字");
				kucunEditTv.initLabel("初始库存数", "", false, InputType.TYPE_CLASS_NUMBER);
				kucunEditTv.initData("");
				kucunEditTv.setMaxLength(10);
				kucunEditTv.setNumAndPoint();
				priceWayEditList.setVisibility(View.VISIBLE);
			} else {
				jianmaEditTv.initLabel(getString(R.string.GOODS_JIANMA), "",false, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				jianmaEditTv.setMaxLength(8);
				jianmaEditTv.setDigitsAndNum(true);
				kucunEditTv.initLabel("初始库存数", "", false, InputType.TYPE_CLASS_NUMBER);
				kucunEditTv.initData("");
				kucunEditTv.setMaxLength(6);
				priceWayEditList.setVisibility(View.GONE);
			}
			break;
		// Only relabels and recolours the status row and memo; the value itself is read in
		// genGoods.
		case R.id.goods_status:
			if ("1".equals(itemEditRadio.getCurrVal())) {
				goodStatusRadio.initLabel("商品已上架", "", this);
				goodStatusRadio.getLblName().setTextColor(
						getResources().getColor(
								com.cyterel.lib.R.color.standard_blue));
				mome.setText(String.format(getString(R.string.GOODS_UPSTATUS_TIP), "商品"));
			} else {
				goodStatusRadio.initLabel("商品已下架", "", this);
				goodStatusRadio.getLblName().setTextColor(
						getResources().getColor(
								com.cyterel.lib.R.color.standard_red));
				mome.setText(String.format(getString(R.string.GOODS_DOWNSTATUS_TIP), "商品"));
			}
			break;
		}
	}

	// 点击拍照或从相册中选取图片的事件
	@Override
	public void onAddImageClick(long id) {
		// Any add-image click opens the camera or album dialog.
		photoDialog.show();
	}

	// 删除已经拍照或从相册中选取的图片
	@Override
	public void onDelImageClick(View view, long id) {
			DisplayImageView displayImageViewB = mDisPlayList.get(0);
			displayImageViewB.getmAddImage().setImageBitmap(null);
			displayImageViewB.dissmissDelImage();
			// A slot without fileName held only a new local image, so the flag returns to "0"; a
			// slot showing a server image gets change flag "2" so the save deletes it.
			if (displayImageViewB.getFileName() == null
					|| displayImageViewB.getFileName().length() == 0) {
				imageTitleTv.changeData( "0");
			} else {
				displayImageViewB.setIsPicChange("2");
				imageTitleTv.changeData("1");
			}
	}

	private boolean isMe() {
		String id = null;
		if (RetailApplication.getEntityModel().intValue() == 1
				|| (RetailApplication.getEntityModel().intValue() == 2 && RetailApplication
						.getShopVo() != null)) {
			id = RetailApplication.getShopVo().getShopId();
		} else {
			id = RetailApplication.getOrganizationVo().getId();
		}

		return id != null && id.equals(currentOperatedShop.getShopId());
	}

	/**
	 * Loads the full goods for a status-1 search hit, clears its id and redraws the form; the
	 * goodsId field is not updated here.
	 */
	private void findIdByGoods(String goodsId) {
		RequestParameter params = new RequestParameter(true);
		params.setParam("shopId", id);
		params.setParam("goodsId", goodsId);
		params.setUrl(com.ralsalor.retail.app.manage.global.Constants.GOODS_DETAIL_URL);
		asyncHttpPost5 = new AsyncHttpPost(this, params, GoodsVoBo.class,
				false, new AsyncHttpPost.RequestCallback() {
					@Override
					public void onSuccess(Object response) {
						GoodsVoBo goodsDetailBo = (GoodsVoBo) response;
						if (goodsDetailBo != null) {
							goods = goodsDetailBo.getGoods();
							if(goods!=null){
								goods.setGoodsId(null);
								initViews();
							}
						}

					}

					@Override
					public void onFail(Exception e) {
					}
				});
		asyncHttpPost5.execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	
		// Back returns the same result as the title-left button once a submit has started, then
		// the default handling closes the screen.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(isclickWeixinView!=0)
			{
			Intent resultIntent = new Intent();
		    resultIntent.putExtra("result", 1);
		    resultIntent.putExtra("goods", goods);
		   setResult(Activity.RESULT_OK, resultIntent);
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Reloads the source goods by goodsId alone and redraws the form; unlike findIdByGoods it
	 * keeps the goods id the server returns.
	 */
	private void findGoodsById() { // 查询商品
		RequestParameter params = new RequestParameter(true);
		params.setParam("goodsId", goodsId);
		params.setUrl(com.ralsalor.retail.app.manage.global.Constants.GOODS_DETAIL_URL);
		asyncHttpPost5 = new AsyncHttpPost(this, params, GoodsVoBo.class,
				true, new AsyncHttpPost.RequestCallback() {
					@Override
					public void onSuccess(Object response) {
						GoodsVoBo goodsDetailBo = (GoodsVoBo) response;
						if (goodsDetailBo != null) {
							goods = goodsDetailBo.getGoods();
							initViews();
						}

					}

					@Override
					public void onFail(Exception e) {
					}
				});
		asyncHttpPost5.execute();
	}

	
	@Override
	public void onItemEditTextChange(ItemEditText itemEditText, int flag) {
		// Retail price: fills the member and wholesale rows only while they are empty.
		if (itemEditText == lingshoujiaEditTv) {
			if (StringUtils.isEmpty(memberPriceEditTv.getCurrVal())) {
				memberPriceEditTv.initData(lingshoujiaEditTv.getCurrVal());
			}
			if (StringUtils.isEmpty(mWholesalePriceEditTv.getCurrVal())) {
				mWholesalePriceEditTv.initData(lingshoujiaEditTv
						.getCurrVal());
			}
		}else if(itemEditText == kucunEditTv){
			 // Stock: marks the initial cost row required exactly when stock is non-blank,
			 // matching the rule in genGoods.
			 if(kucunEditTv.getCurrVal() == null || kucunEditTv.getCurrVal().trim().length() == 0){
				 initKucunPriceEditTv.initLabel("初始单位成本价", "", false,
							InputType.TYPE_CLASS_NUMBER
									| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			 }else{
				 initKucunPriceEditTv.initLabel("初始单位成本价", "", true,
							InputType.TYPE_CLASS_NUMBER
									| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			 }
		}else if(itemEditText == jianmaEditTv){
			// In bulk mode a non-blank short code seeds the bar code row if that row is still
			// empty.
			if("1".equals(bulkGoodsRadio.getCurrVal())){
				if(jianmaEditTv.getCurrVal().trim().length() == 0)
					return;
				else{
					if(barCodeEditTv.getCurrVal().trim().length() == 0)
						barCodeEditTv.initData(jianmaEditTv.getCurrVal());
				}
			}
		}

	}

	@Override
	public void onItemEditTextChange(ItemEditText itemEditText) {

	}

	@Override
	public void onItemEditTextChange(SwitchRowItemEditText itemEditText) {

	}

	@Override
	public void onItemEditTextChange(ItemEditList itemEditList) {

	}

	@Override
	public void onItemIsChangeListener(View view) {

	}

	@Override
	public void upLoadFail() {

	}
}
