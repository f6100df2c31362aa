package com.ralsalor.retail.app.fire.activity.goodstyle;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditRadio;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.SwitchRowItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.common.item.listener.IItemRadioChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemTextChangeListener;
import com.ralsalor.retail.app.fire.ImagePick.PhotoWallActivity;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.activity.microshop.MicroStyleDetailActivity;
import com.ralsalor.retail.app.fire.result.AddNewStyleResult;
import com.ralsalor.retail.app.fire.result.AttributeValVoBean;
import com.ralsalor.retail.app.fire.result.AttributeValVoResult;
import com.ralsalor.retail.app.fire.result.CheckResult;
import com.ralsalor.retail.app.fire.result.GoodsBrandVoResult;
import com.ralsalor.retail.app.fire.result.StyleGoodsResult;
import com.ralsalor.retail.app.fire.result.StyleVo;
import com.ralsalor.retail.app.fire.utils.ApacheHttpClientJosonAccessorHeader;
import com.ralsalor.retail.app.fire.views.DisplayImageView;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.app.fire.views.PickPhotoDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.shopchain.SearchResultTreeActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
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
 * The activity is its own listener for title clicks, list rows, radios, text changes, image slot
 * clicks and image upload callbacks. Each callback therefore dispatches on the view id or on the
 * item instance it receives.
 */
@SuppressLint("InflateParams")
public class StyleDetailAddActivity extends BaseTitleActivity implements View.OnClickListener, IItemListListener, IItemRadioChangeListener, IItemIsChangeListener, IItemTextChangeListener, DisplayImageView.OnItemClickListener, ApacheHttpClientJosonAccessorHeader.UpLoadImages {
    /**
     * Request code passed to the runtime camera-permission request. onRequestPermissionsResult
     * matches it to launch the camera once access is granted.
     */
    public static final int CAMERA_REQUEST_CODE_CROP = 34;
    /**
     * Request code for the shop tree picker opened from the sync row. Its result replaces
     * asyncShopId, synShopEntityId and the row label.
     */
    private static final int SELECTSHOPRECODE = 2;
    /**
     * Holds the style number. genGoods copies it into styleCode, and its text changes trigger a
     * server uniqueness check without saving.
     */
    private ItemEditText barCodeEditTv;
    private ItemEditText goodsNameEditTv;
    private ItemEditList sortEditList;
    private ItemEditText jinhuojiaEditTv;
    private ItemEditText diaopaijiaEditTv;
    private ItemEditText lingshoujiaEditTv;
    private ItemEditText memberPriceEditTv;
    private ItemEditText mWholesalePriceEditTv;
    private ItemEditList tongbuEditList;
    private ItemEditList addEditGoodsList;
    private ItemEditList danweiEditList;
    private ItemEditList pinpaiEditList;
    private ItemEditList sexList;
    private ItemEditList mainKinds;
    private ItemEditList auxiliaryKinds;
    private ItemEditList serChoose;
    private ItemEditText yearEdit;
    private ItemEditText stageEdit;
    private ItemEditList seasonChoose;
    private ItemEditText tagEdit;
    private ItemEditList faceByEdit;
    private ItemEditList innerByEdit;
    private ItemEditText originEditTv;
    private ItemEditText imageTitleTv;
    private LinearLayout imageLayout;
    private ItemEditText tichengEditTv;
    private ItemEditRadio jifenRadio;
    private ItemEditRadio youhuiRadio;
    private TextView weixinLableTv;
    private ItemEditList weishopSetEditList;
    /**
     * One StyleVo is reused for every save attempt. genGoods overwrites its fields in place, so
     * values set by an earlier failed attempt stay on it until a later pass replaces them.
     */
    private StyleVo goods = new StyleVo();
    private int result = 0;
    private ItemEditRadio goodStatusRadio;
    private TextView memoTv;
    /**
     * Shared handle for the unit list, attribute lookups, the style-number check and the save
     * request. Each new request replaces the previous reference, so onDestroy cancels only the
     * most recent one.
     */
    private AsyncHttpPost asyncHttpPost;
    private AsyncHttpPost asyncHttpPost1;
    private ArrayList<CategoryVo> categorys;
    private ArrayList<GoodsBrandVoResult.GoodsBrandVo> goodsBrands;
    private ArrayList<GoodsBrandVoResult.GoodsUnitVo> goodsUnits;
    private List<AttributeValVoBean> goodsSer;
    private List<AttributeValVoBean> goodsSeason;
    private List<AttributeValVoBean> goodsMaterial;
    private List<AttributeValVoBean> goodsMainKinds;
    private List<AttributeValVoBean> goodsAuxiliaryKinds;
    private AsyncHttpPost asyncHttpPost2;
    /**
     * Selector dialogs stay null until their list has been fetched once. onItemListClick uses null
     * to decide between fetching the list and re-showing the existing dialog.
     */
    private InfoSelectorDialog sortDialog;
    private InfoSelectorDialog danweiDialog;
    private InfoSelectorDialog brandDialog;
    private InfoSelectorDialog mianliaoDialog;
    private InfoSelectorDialog liliaoDialog;
    private InfoSelectorDialog seasonDialog;
    private InfoSelectorDialog serDialog;
    private InfoSelectorDialog mainKindsDialog;
    private InfoSelectorDialog auxiliaryKindsDialog;
    private InfoSelectorDialog sexDialog;
    private String mFileName = "";
    /**
     * Image slots; initViews adds exactly one, and every image path reads or writes index 0.
     */
    private List<DisplayImageView> mDisPlayList = new ArrayList();
    /**
     * Counts the items that findview registers with the change listener; it is only ever
     * incremented.
     */
    private int changeCount;
    private AsyncHttpPost asyncHttpPost7;
    private boolean[] isChange;
    /**
     * Random file name created on each camera tap. The permission callback and the 1001 result
     * reuse it to find the same file in the DCIM folder.
     */
    private String photoName;
    private PickPhotoDialog photoDialog;
    /**
     * Chooses what a successful save does: 0 finishes the screen, 1 opens GoodsInfoActivity, and 2
     * opens MicroStyleDetailActivity.
     */
    private int isclickWeixinView = 0;
    /**
     * Random folder prefix, created once per screen, that is joined to every image file name sent
     * to the server.
     */
    private String parentFileName;
    private Long lastVer;

    /**
     * Target for the style information sync; it defaults to shopId for organization logins and is
     * replaced by the shop picker result.
     */
    private String asyncShopId;  //新添加的异步添加店铺id
    /**
     * 保存店铺Id
     */
    private String shopId;
    private String shopName;

    private String synShopEntityId;

    /**
     * id and entityId describe the current login: the shop's values for shop logins, otherwise the
     * organization's values.
     */
    private String id;

    private String entityId;

    private String token;

    /**
     * Token sent with the save request. It is created on first use and kept until a save succeeds,
     * so a retry after a failed save sends the same value.
     */
    private String token1;

    /**
     * 款号已存在提示
     */
    private ComfirmDialog styleNumberCheckDialog;
    /**
     * Starts from the intent extra, is sent with the style-number check, and is replaced by the id
     * the save response returns.
     */
    private String styleId = "";
    /**
     * upLoadSuccess sets isFinish and closes the screen only when isFinish2 is also true.
     */
    private boolean isFinish, isFinish2;

    @Override
    public void getIntentData() {
        // Reads the style id, shop id and shop name that the launching screen passes in; any of
        // them may be null.
        styleId = getIntent().getStringExtra("styleId");
        shopId = getIntent().getStringExtra("shopId");
        shopName = getIntent().getStringExtra("shopName");
        // Entity model 1, or model 2 with a shop selected, counts as a shop login; any other case
        // reads the organization. Example: model 2 with no shop uses getOrganizationVo().getId().
        if (RetailApplication.getEntityModel() == 1
                || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            id = RetailApplication.getShopVo().getShopId();
            entityId = RetailApplication.getShopVo().getEntityId();
        } else {
            id = RetailApplication.getOrganizationVo().getId();
            entityId = RetailApplication.getOrganizationVo().getEntityId();
        }
        // When no shop was passed in, the screen works on the logged-in shop or organization,
        // which also makes the sync row show the "all" label in initViews.
        if (shopId == null) {
            shopId = id;
        }
    }

    @Override
    public void findview() {
        // Binds every form item, sets its label, input type and length limit, and registers this
        // activity for changes. Only the style number and the retail price item get a text-change
        // listener, and onItemEditTextChange tells them apart by instance.
        setTitleText("添加款式");
        switchToEditMode();
        goodStatusRadio = (ItemEditRadio) findViewById(R.id.goods_status);
        goodStatusRadio.getLblHit().setTextColor(getResources().getColor(R.color.standard_middle_gray));
        goodStatusRadio.getItemSpareLine().setVisibility(View.GONE);
        goodStatusRadio.setIsChangeListener(this);
        changeCount++;
        memoTv = (TextView) findViewById(R.id.goods_mome_text);

        barCodeEditTv = (ItemEditText) findViewById(R.id.tiaoma);
        barCodeEditTv.initLabel("款号", "", true, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Caps the style number at 12 characters before the server check ever sees it.
        barCodeEditTv.setMaxLength(12);
        barCodeEditTv.setTextChangeListener(this);
        barCodeEditTv.setIsChangeListener(this);
        changeCount++;

        goodsNameEditTv = (ItemEditText) findViewById(R.id.name);
        goodsNameEditTv.initLabel("款式名称", "", true, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        goodsNameEditTv.setMaxLength(50);
        goodsNameEditTv.setIsChangeListener(this);
        changeCount++;
        sortEditList = (ItemEditList) findViewById(R.id.sort);
        sortEditList.initLabel("小品类", "", this);
        sortEditList.setIsChangeListener(this);
        changeCount++;
        jinhuojiaEditTv = (ItemEditText) findViewById(R.id.jinhuojia);
        // Decimal input with a 9-character cap; genGoods still runs CheckUtils.isPrice on the text
        // before it is parsed into a BigDecimal.
        jinhuojiaEditTv.initLabel("参考进货价(元)", "", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        jinhuojiaEditTv.setMaxLength(9);
        jinhuojiaEditTv.setIsChangeListener(this);
        changeCount++;

        diaopaijiaEditTv = (ItemEditText) findViewById(R.id.diaopaijia);
        diaopaijiaEditTv.initLabel("吊牌价(元)", "", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        diaopaijiaEditTv.setMaxLength(9);
        diaopaijiaEditTv.setIsChangeListener(this);
        changeCount++;

        lingshoujiaEditTv = (ItemEditText) findViewById(R.id.lingshoujia);
        // This is the field genGoods stores as the retail price. Its text-change listener copies
        // the value into an empty member or wholesale price field.
        lingshoujiaEditTv.initLabel(getString(R.string.GOODS_LINGSHOUJIA), "", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        lingshoujiaEditTv.setMaxLength(9);
        lingshoujiaEditTv.setTextChangeListener(this);
        lingshoujiaEditTv.setIsChangeListener(this);
        changeCount++;

        memberPriceEditTv = (ItemEditText) findViewById(R.id.member_price);
        memberPriceEditTv.initLabel(getString(R.string.member_price_yuan), "", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        memberPriceEditTv.setMaxLength(9);
        memberPriceEditTv.setIsChangeListener(this);
        changeCount++;

        mWholesalePriceEditTv = (ItemEditText) findViewById(R.id.wholesale_price);
        mWholesalePriceEditTv.initLabel(getString(R.string.wholesale_Price_yuan), "", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mWholesalePriceEditTv.setMaxLength(9);
        mWholesalePriceEditTv.setIsChangeListener(this);
        changeCount++;

        tongbuEditList = (ItemEditList) findViewById(R.id.tongbu);
        tongbuEditList.initLabel("款式信息同步", "", this);
        // The arrow icon marks rows that open another screen instead of a selector dialog.
        tongbuEditList.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);
        tongbuEditList.setIsChangeListener(this);
        changeCount++;

        addEditGoodsList = (ItemEditList) findViewById(R.id.add_edit_goods);
        addEditGoodsList.initLabel("添加、编辑商品信息", "管理款式关联颜色、尺码", this);
        // The value label is hidden so that only the caption and its hint line show on this
        // navigation row.
        addEditGoodsList.getLblVal().setVisibility(View.INVISIBLE);
        addEditGoodsList.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);
        addEditGoodsList.setIsChangeListener(this);
        changeCount++;

        danweiEditList = (ItemEditList) findViewById(R.id.danwei);
        danweiEditList.initLabel(getString(R.string.GOODS_DANWEI), "", this);
        danweiEditList.setIsChangeListener(this);
        changeCount++;
        pinpaiEditList = (ItemEditList) findViewById(R.id.pinpai);
        pinpaiEditList.initLabel(getString(R.string.GOODS_PINGPAI), "", this);
        pinpaiEditList.setIsChangeListener(this);
        changeCount++;

        sexList = (ItemEditList) findViewById(R.id.sex_list);
        sexList.initLabel("性别", "", this);
        sexList.setIsChangeListener(this);
        changeCount++;

        mainKinds = (ItemEditList) findViewById(R.id.main_kinds);
        mainKinds.initLabel("主型", "", this);
        mainKinds.setIsChangeListener(this);
        changeCount++;

        auxiliaryKinds = (ItemEditList) findViewById(R.id.auxiliary_kinds);
        auxiliaryKinds.initLabel("辅型", "", this);
        auxiliaryKinds.setIsChangeListener(this);
        changeCount++;

        serChoose = (ItemEditList) findViewById(R.id.ser_choose);
        serChoose.initLabel("系列", "", this);
        serChoose.setIsChangeListener(this);
        changeCount++;

        yearEdit = (ItemEditText) findViewById(R.id.year_edit);
        // Year accepts digits only and at most 4 characters; genGoods stores it without further
        // checks.
        yearEdit.initLabel("年份", "", false, InputType.TYPE_CLASS_NUMBER);
        yearEdit.setMaxLength(4);
        yearEdit.setIsChangeListener(this);
        changeCount++;

        stageEdit = (ItemEditText) findViewById(R.id.stage_edit);
        stageEdit.initLabel("阶段", "", false, InputType.TYPE_CLASS_TEXT);
        stageEdit.setMaxLength(50);
        stageEdit.setIsChangeListener(this);
        changeCount++;

        seasonChoose = (ItemEditList) findViewById(R.id.season_choose);
        seasonChoose.initLabel("季节", "", this);
        seasonChoose.setIsChangeListener(this);
        changeCount++;

        tagEdit = (ItemEditText) findViewById(R.id.tag_edit);
        // The hint tells users to separate several tags with spaces; the text is stored as typed
        // after an emoji check.
        tagEdit.initLabel("标签", "多个标签用空格隔开", false, InputType.TYPE_CLASS_TEXT);
        tagEdit.setMaxLength(50);
        tagEdit.setIsChangeListener(this);
        changeCount++;

        faceByEdit = (ItemEditList) findViewById(R.id.face_by);
        faceByEdit.initLabel("面料", "", this);
        faceByEdit.setIsChangeListener(this);
        changeCount++;

        innerByEdit = (ItemEditList) findViewById(R.id.inner_by);
        innerByEdit.initLabel("里料", "", this);
        innerByEdit.setIsChangeListener(this);
        changeCount++;

        originEditTv = (ItemEditText) findViewById(R.id.place_from);
        originEditTv.initLabel(getString(R.string.GOODS_CHANDI), "", false, InputType.TYPE_CLASS_TEXT);
        originEditTv.setMaxLength(50);
        originEditTv.setIsChangeListener(this);
        changeCount++;

        // This item's value works as an image flag: "0" means no picture and "1" means a picture
        // is chosen or marked for deletion. Its value label is hidden, and saveGoods and genGoods
        // read the flag to decide on upload and file fields.
        imageTitleTv = (ItemEditText) findViewById(com.ralsalor.http.R.id.image);
        imageTitleTv.initLabel("款式图片", "", false, InputType.TYPE_CLASS_NUMBER);
        imageTitleTv.getLblVal().setHint("");
        imageTitleTv.initData("0");
        imageTitleTv.getLblVal().setVisibility(View.GONE);
        imageTitleTv.hindViewLine();
        imageTitleTv.setIsChangeListener(this);
        changeCount++;

        imageLayout= (LinearLayout) findViewById(R.id.image_layout);

        tichengEditTv = (ItemEditText) findViewById(R.id.ticheng);
        tichengEditTv.initLabel(getString(R.string.GOODS_TICHENG), "", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Allows 6 characters, enough for "100.00", the top of the 0 to 100 range that genGoods
        // accepts.
        tichengEditTv.setMaxLength(6);
        tichengEditTv.setIsChangeListener(this);
        changeCount++;

        jifenRadio = (ItemEditRadio) findViewById(R.id.jifen);
        jifenRadio.initLabel(getString(R.string.GOODS_JIFEN), "", this);
        jifenRadio.setIsChangeListener(this);
        changeCount++;

        youhuiRadio = (ItemEditRadio) findViewById(R.id.youhui);
        youhuiRadio.initLabel(getString(R.string.GOODS_YOUHUI), "", this);
        youhuiRadio.setIsChangeListener(this);
        changeCount++;

        weixinLableTv = (TextView) findViewById(R.id.weixin_lable);

        weishopSetEditList = (ItemEditList) findViewById(R.id.weishop_setting);
        weishopSetEditList.initLabel("微店价、图片、介绍等设置", "", this);
        weishopSetEditList.getLblVal().setHint("");
        weishopSetEditList.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);
        // The micro-shop row is shown when the WeChat status is 2 and the user has
        // ACTION_WEISHOP_SET, or when the user name is ADMIN.
        if ((mApplication != null && mApplication.getWeChatStatus() == 2 && CommonUtils.getPermission("ACTION_WEISHOP_SET"))
                || "ADMIN".equals(RetailApplication.getMUserInfo().getUserName())) {
            weixinLableTv.setVisibility(View.VISIBLE);
            weishopSetEditList.setVisibility(View.VISIBLE);

        }
        // This check runs after the one above, so a missing ACTION_WEISHOP_GOODS permission hides
        // the row even for ADMIN.
        if (!CommonUtils.getPermission("ACTION_WEISHOP_GOODS")) {
            weixinLableTv.setVisibility(View.GONE);
            weishopSetEditList.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // The photo dialog is created here because addListener attaches its button handlers and
        // onAddImageClick shows it.
        photoDialog = new PickPhotoDialog(this);
        // Built once and reused each time the server reports a duplicate style number.
        styleNumberCheckDialog = new ComfirmDialog(this, "该款号已存在,请重新输入!", false);
        initViews();
    }

    /**
     * Puts defaults into every item. List items start at the please_select text, which genGoods
     * compares against to detect an empty choice.
     */
    private void initViews() {
        //增加默认值
        goodStatusRadio.initLabel(getString(R.string.style_put), "", this);
        memoTv.setText(String.format(getString(R.string.GOODS_UPSTATUS_TIP), "款式"));
        // New styles default to listed ("1"), which genGoods maps to up/down status 1.
        goodStatusRadio.initData("1");
        goodStatusRadio.getLblName().setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_blue));
        barCodeEditTv.initData("");
        goodsNameEditTv.initData("");
        // Restores the category picked during the last successful save for the same brand entity.
        setSort();
        // The purchase price field is hidden in both branches; with the permission it is also set
        // to empty text, which genGoods treats as zero.
        if (CommonUtils.getPermission("ACTION_REF_PURCHASE_PRICE")) {
            jinhuojiaEditTv.initData("");
            jinhuojiaEditTv.setVisibility(View.GONE);
        } else {
            jinhuojiaEditTv.setVisibility(View.GONE);
        }
        diaopaijiaEditTv.initData("");
        lingshoujiaEditTv.initData("");
        memberPriceEditTv.initData("");
        mWholesalePriceEditTv.initData("");
        // Shop logins have no sync target, so the row is hidden and asyncShopId stays null.
        if (RetailApplication.getEntityModel() == 1
                || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            tongbuEditList.setVisibility(View.GONE);
        } else {
            asyncShopId = shopId;
            // When the target is the organization itself, the row shows the "all" text and the
            // sync entity id becomes the organization's own entity id.
            if (asyncShopId != null && asyncShopId.equals(id)) {
                shopName = getString(R.string.ASYNC_ALL);
                synShopEntityId = entityId;
            }
            tongbuEditList.initData(shopName, shopName);
        }

        danweiEditList.initData(getString(R.string.please_select), getString(R.string.please_select));
        pinpaiEditList.initData(getString(R.string.please_select), getString(R.string.please_select));
        sexList.initData(getString(R.string.please_select), getString(R.string.please_select));
        mainKinds.initData(getString(R.string.please_select), getString(R.string.please_select));
        auxiliaryKinds.initData(getString(R.string.please_select), getString(R.string.please_select));
        serChoose.initData(getString(R.string.please_select), getString(R.string.please_select));
        yearEdit.initData("");
        stageEdit.initData("");
        seasonChoose.initData(getString(R.string.please_select), getString(R.string.please_select));
        tagEdit.initData("");
        faceByEdit.initData(getString(R.string.please_select), getString(R.string.please_select));
        innerByEdit.initData(getString(R.string.please_select), getString(R.string.please_select));
        originEditTv.initData("");
        // The commission starts at "0.00", which passes genGoods' 0 to 100 range check unchanged.
        tichengEditTv.initData("0.00");
        jifenRadio.initData("1");
        youhuiRadio.initData("1");
        DisplayImageView mAddDisplayImageView;
        // Created once here, so every picture chosen on this screen goes under the same folder
        // prefix.
        parentFileName = UUID.randomUUID().toString().replace("-", "");
        // The single image slot uses the current thread time as its id and this activity as its
        // click listener.
        mAddDisplayImageView = new DisplayImageView(StyleDetailAddActivity.this, SystemClock.currentThreadTimeMillis());
        mAddDisplayImageView.setOnItemClickListener(this);
        imageLayout.addView(mAddDisplayImageView.getView());
        mDisPlayList.add(mAddDisplayImageView);
    }

    @Override
    public void addListener() {
        //拍照
        photoDialog.getPhotoTake().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh name on each tap keeps a new photo from overwriting an earlier one in
                // DCIM.
                photoName = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                // Without camera access the code only asks for it; onRequestPermissionsResult
                // starts the camera if access is granted.
                if (ContextCompat.checkSelfPermission(StyleDetailAddActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(StyleDetailAddActivity.this,
                            new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE_CROP);
                } else {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("android.intent.extra.videoQuality", 0);
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    File file = new File(dir, photoName);
                    // The target file is created ahead of time so the camera can write to its URI.
                    // A creation failure is ignored and the camera is still launched.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }

                    }

                    intent.putExtra("output", Uri.fromFile(file));
                    // Request code 1001 sends the captured picture to onActivityResult, which
                    // reads it back through photoName.
                    startActivityForResult(intent, 1001);
                    photoDialog.dismiss();
                }

            }
        });

        photoDialog.getAlbum().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent resultIntent = new Intent(StyleDetailAddActivity.this, PhotoWallActivity.class);
                // Opens the in-app photo wall in single-select mode with a total of 1 and none
                // already chosen; the selected paths come back under request code 1002.
                resultIntent.putExtra("isSingle", true);
                resultIntent.putExtra("havenumber", 0);
                resultIntent.putExtra("totalcount", 1);
                startActivityForResult(resultIntent, 1002);
                photoDialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requires at least one grant result and checks only the first. Denial leaves the photo
        // dialog open and launches nothing.
        if (requestCode == CAMERA_REQUEST_CODE_CROP && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("android.intent.extra.videoQuality", 0);
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File file = new File(dir, photoName);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                }

            }

            intent.putExtra("output", Uri.fromFile(file));
            startActivityForResult(intent, 1001);
            photoDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the category and brand lookups are cancelled when the screen stops; the other
        // requests are cancelled in onDestroy.
        if (null != asyncHttpPost2) {
            asyncHttpPost2.cancel();
        }
        if (null != asyncHttpPost7) {
            asyncHttpPost7.cancel();
        }
      }

    /**
     * 显示为编辑界面
     */
    protected void switchToEditMode() {
        // Sets the left title text that onItemListClick compares with "取消" to choose its
        // save-first branches.
        setTitleLeft("取消", R.drawable.cancle_xx);
        setTitleRight("保存", R.drawable.comfrom_gougou);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    /**
     * 小品类查询
     */
    private void getCategoryList() {
        // Fetches the category list and builds entries as "name:id", the same form used by the
        // fixed sex options. Example: name "Shirts" with id "c1" becomes "Shirts:c1".
        RequestParameter params = new RequestParameter(
                true);
        params.setUrl(Constants.LAST_CATEGORY_LIST_URL);
        params.setParam("hasNoCategory", false);
        asyncHttpPost2 = new AsyncHttpPost(this, params,
                CategoryBo.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // A null result or a failure leaves the dialog null, so the next tap on the row
                // fetches again.
                if (result == null) {
                    return;
                }
                CategoryBo categoryBo = (CategoryBo) result;
                categorys = categoryBo.getCategoryList();
                // A missing list becomes empty, so the dialog opens with no entries.
                if (categorys == null) {
                    categorys = new ArrayList<CategoryVo>();
                }
                String[] infos = new String[categorys.size()];
                for (int i = 0; i < categorys.size(); i++) {
                    infos[i] = categorys.get(i).getName() + ":"
                            + categorys.get(i).getCategoryId();
                }
                // The dialog is built and shown only the first time. A later response does not
                // refresh an existing dialog, which is why onActivityResult sets it to null before
                // fetching again.
                if (sortDialog == null) {
                    sortDialog = new InfoSelectorDialog(
                            StyleDetailAddActivity.this, infos, "小品类", "品类",
                            sortEditList.getCurrVal());
                    sortDialog.show();
                    sortDialog
                            .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                public void onComfirmBtnClick(String curVal,
                                                              String itemId) {
                                    // Confirming writes both the shown and the current value plus
                                    // the item id; genGoods later reads the id into categoryId.
                                    sortEditList.changeData(curVal, curVal);
                                    sortEditList.setItemId(itemId);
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

    /**
     * 单位查询
     */
    private void getUnitList() {
        // Same lazy fetch-and-show flow as the category list, for units, whose ids genGoods sends
        // as unitId.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(com.ralsalor.retail.app.manage.global.Constants.GOODSUNIT_LIST_URL);
        asyncHttpPost = new AsyncHttpPost(this, params,
                GoodsBrandVoResult.class,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        if (result == null) {
                            return;
                        }
                        GoodsBrandVoResult goodsBrandVo = (GoodsBrandVoResult) result;
                        goodsUnits = goodsBrandVo.getGoodsUnitVoList();
                        if (goodsUnits == null) {
                            goodsUnits = new ArrayList<GoodsBrandVoResult.GoodsUnitVo>();
                        }
                        String[] infos = new String[goodsUnits.size()];
                        for (int i = 0; i < goodsUnits.size(); i++) {
                            infos[i] = goodsUnits.get(i).getUnitName()
                                    + ":"
                                    + goodsUnits.get(i).getGoodsUnitId();
                        }
                        if (danweiDialog == null) {
                            danweiDialog = new InfoSelectorDialog(
                                    StyleDetailAddActivity.this, infos,
                                    getString(R.string.GOODS_DANWEI),
                                    getString(R.string.GOODS_DANWEI),
                                    danweiEditList.getCurrVal());
                            danweiDialog.show();
                            danweiDialog
                                    .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                        public void onComfirmBtnClick(
                                                String curVal, String itemId) {
                                            danweiEditList.changeData(curVal,
                                                    curVal);
                                            danweiEditList.setItemId(itemId);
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


    /**
     * 品牌查询
     */
    private void getBrandList() {
        // Same lazy fetch-and-show flow for brands. It uses asyncHttpPost7 so onStop can cancel
        // it.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(com.ralsalor.retail.app.manage.global.Constants.BRAND_LIST_URL);
        asyncHttpPost7 = new AsyncHttpPost(this, params,
                GoodsBrandVoResult.class, false,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        if (result == null) {
                            return;
                        }
                        GoodsBrandVoResult goodsBrandVoResult = (GoodsBrandVoResult) result;
                        goodsBrands = goodsBrandVoResult.getGoodsBrandList();
                        if (goodsBrands == null) {
                            goodsBrands = new ArrayList<GoodsBrandVoResult.GoodsBrandVo>();
                        }
                        String[] infos = new String[goodsBrands.size()];
                        for (int i = 0; i < goodsBrands.size(); i++) {
                            infos[i] = goodsBrands.get(i).getName()
                                    + ":"
                                    + goodsBrands.get(i).getGoodsBrandId();
                        }
                        if (brandDialog == null) {

                            brandDialog = new InfoSelectorDialog(
                                    StyleDetailAddActivity.this, infos,
                                    getString(R.string.GOODS_PINGPAI),
                                    getString(R.string.GOODS_PINGPAI),
                                    pinpaiEditList.getCurrVal());
                            brandDialog.show();
                            brandDialog
                                    .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                        public void onComfirmBtnClick(
                                                String curVal, String itemId) {
                                            pinpaiEditList.changeData(curVal,
                                                    curVal);
                                            pinpaiEditList.setItemId(itemId);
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

    /**
     * 获取款式设置中属性值
     *
     * @param type 1.系列 2.季节 3.面料 4.里料 5.主型 6.辅型
     */
    private void getSeriesTask(final String type) {
        // One request serves six attribute lists, selected by the type string; each branch returns
        // after building its dialog, and a type outside "1" to "6" does nothing.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(com.ralsalor.retail.app.manage.global.Constants.BASEVAL_LIS_URL);
        params.setParam("baseAttributeType", type);
        asyncHttpPost = new AsyncHttpPost(this, params, AttributeValVoResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    return;
                }
                // Used only by types 3 and 4: it stays true unless the other material field's
                // current id appears in the new list.
                boolean change = true;
                AttributeValVoResult attributeValVoResult = (AttributeValVoResult) result;
                if (type.equals("1")) {

                    goodsSer = attributeValVoResult.getAttributeValList();
                    if (goodsSer == null) {
                        goodsSer = new ArrayList<AttributeValVoBean>();
                    }
                    String[] infos = new String[goodsSer.size()];
                    for (int i = 0; i < goodsSer.size(); i++) {
                        infos[i] = goodsSer.get(i)
                                .getAttributeVal()
                                + ":"
                                + goodsSer.get(i).getAttributeValId();
                    }
                    if (serDialog == null) {
                        serDialog = new InfoSelectorDialog(
                                StyleDetailAddActivity.this, infos, "系列", "系列",
                                serChoose.getCurrVal());
                        serDialog.show();
                        serDialog
                                .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                    public void onComfirmBtnClick(
                                            String curVal, String itemId) {
                                        serChoose.changeData(curVal, curVal);
                                        serChoose.setItemId(itemId);
                                    }
                                });
                    }
                    return;
                } else if (type.equals("2")) {

                    goodsSeason = attributeValVoResult
                            .getAttributeValList();
                    if (goodsSeason == null) {
                        goodsSeason = new ArrayList<AttributeValVoBean>();
                    }
                    String[] infos = new String[goodsSeason.size()];
                    for (int i = 0; i < goodsSeason.size(); i++) {
                        infos[i] = goodsSeason.get(i)
                                .getAttributeVal()
                                + ":"
                                + goodsSeason.get(i)
                                .getAttributeValId();
                    }
                    if (seasonDialog == null) {
                        seasonDialog = new InfoSelectorDialog(
                                StyleDetailAddActivity.this, infos,
                                "季节", "季节", seasonChoose.getCurrVal());
                        seasonDialog.show();
                        seasonDialog
                                .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                    public void onComfirmBtnClick(
                                            String curVal, String itemId) {
                                        seasonChoose.changeData(
                                                curVal, curVal);
                                        seasonChoose.setItemId(itemId);
                                    }
                                });
                    }
                    return;
                } else if (type.equals("3")) {
                    // Fabric and lining share goodsMaterial, so loading one list overwrites the
                    // other.
                    goodsMaterial = attributeValVoResult
                            .getAttributeValList();
                    if (goodsMaterial == null) {
                        goodsMaterial = new ArrayList<AttributeValVoBean>();
                    }
                    String[] infos = new String[goodsMaterial.size()];
                    for (int i = 0; i < goodsMaterial.size(); i++) {
                        infos[i] = goodsMaterial.get(i)
                                .getAttributeVal()
                                + ":"
                                + goodsMaterial
                                .get(i)
                                .getAttributeValId();
                        // Keeps the lining choice only if its id is in this list. Example: lining
                        // id "L7" with returned ids "A" and "B" leaves change true, and the lining
                        // is reset to please_select with a null id.
                        if (goodsMaterial.get(i).getAttributeValId() != null
                                && goodsMaterial.get(i).getAttributeValId()
                                .equals(innerByEdit.getItemId())) {
                            change = false;

                        }

                    }

                    if (change) {

                        innerByEdit.changeData(
                                getString(R.string.please_select),
                                getString(R.string.please_select));
                        innerByEdit.setItemId(null);
                    }
                    if (mianliaoDialog == null) {
                        mianliaoDialog = new InfoSelectorDialog(
                                StyleDetailAddActivity.this, infos,
                                "面料", "材质", faceByEdit.getCurrVal());
                        mianliaoDialog.show();
                        mianliaoDialog
                                .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                    public void onComfirmBtnClick(
                                            String curVal, String itemId) {
                                        faceByEdit.changeData(curVal,
                                                curVal);
                                        faceByEdit.setItemId(itemId);
                                    }

                                });
                    }

                    return;
                } else if (type.equals("4")) {
                    goodsMaterial = attributeValVoResult
                            .getAttributeValList();
                    if (goodsMaterial == null) {
                        goodsMaterial = new ArrayList<AttributeValVoBean>();
                    }
                    String[] infos = new String[goodsMaterial.size()];
                    for (int i = 0; i < goodsMaterial.size(); i++) {
                        infos[i] = goodsMaterial.get(i)
                                .getAttributeVal()
                                + ":"
                                + goodsMaterial
                                .get(i)
                                .getAttributeValId();
                        if (goodsMaterial.get(i).getAttributeValId() != null
                                && goodsMaterial.get(i).getAttributeValId()
                                .equals(faceByEdit.getItemId())) {

                            change = false;


                        }

                    }
                    if (change) {

                        // Mirror of the fabric branch: a fabric id missing from the lining list
                        // resets the fabric choice.
                        faceByEdit.changeData(
                                getString(R.string.please_select),
                                getString(R.string.please_select));
                        faceByEdit.setItemId(null);
                    }
                    if (liliaoDialog == null) {
                        liliaoDialog = new InfoSelectorDialog(
                                StyleDetailAddActivity.this, infos,
                                "里料", "材质", innerByEdit.getCurrVal());
                        liliaoDialog.show();
                        liliaoDialog
                                .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                    public void onComfirmBtnClick(
                                            String curVal, String itemId) {
                                        innerByEdit.changeData(curVal,
                                                curVal);
                                        innerByEdit.setItemId(itemId);
                                    }

                                });
                    }

                    return;
                } else if (type.equals("5")) {
                    goodsMainKinds = attributeValVoResult
                            .getAttributeValList();
                    if (goodsMainKinds == null) {
                        goodsMainKinds = new ArrayList<AttributeValVoBean>();
                    }
                    String[] infos = new String[goodsMainKinds.size()];
                    for (int i = 0; i < goodsMainKinds.size(); i++) {
                        infos[i] = goodsMainKinds.get(i)
                                .getAttributeVal()
                                + ":"
                                + goodsMainKinds
                                .get(i)
                                .getAttributeValId();
                    }
                    if (mainKindsDialog == null) {
                        mainKindsDialog = new InfoSelectorDialog(
                                StyleDetailAddActivity.this, infos,
                                "主型", "主型", mainKinds.getCurrVal());
                        mainKindsDialog.show();
                        mainKindsDialog
                                .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                    public void onComfirmBtnClick(
                                            String curVal, String itemId) {
                                        mainKinds.changeData(curVal,
                                                curVal);
                                        mainKinds.setItemId(itemId);
                                    }

                                });
                    }

                    return;
                } else if (type.equals("6")) {

                    goodsAuxiliaryKinds = attributeValVoResult
                            .getAttributeValList();
                    if (goodsAuxiliaryKinds == null) {
                        goodsAuxiliaryKinds = new ArrayList<AttributeValVoBean>();
                    }
                    String[] infos = new String[goodsAuxiliaryKinds
                            .size()];
                    for (int i = 0; i < goodsAuxiliaryKinds.size(); i++) {
                        infos[i] = goodsAuxiliaryKinds.get(i)
                                .getAttributeVal()
                                + ":"
                                + goodsAuxiliaryKinds
                                .get(i)
                                .getAttributeValId();
                    }
                    if (auxiliaryKindsDialog == null) {
                        auxiliaryKindsDialog = new InfoSelectorDialog(
                                StyleDetailAddActivity.this, infos,
                                "辅型", "辅型", auxiliaryKinds.getCurrVal());
                        auxiliaryKindsDialog.show();
                        auxiliaryKindsDialog
                                .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                    public void onComfirmBtnClick(
                                            String curVal, String itemId) {
                                        auxiliaryKinds.changeData(
                                                curVal, curVal);
                                        auxiliaryKinds.setItemId(itemId);
                                    }
                                });
                    }

                    return;
                }

            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_tv:
                // Cancelling writes false under the settings key "commaonctivityNeedRefersh"
                // before closing the screen.
                SharedPreferences preferences = getSharedPreferences("settings",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editors = preferences.edit();
                editors.putBoolean("commaonctivityNeedRefersh", false);
                editors.commit();
                finish();
                break;
            // Saving from the title bar uses mode 0, so a successful save simply finishes the
            // screen.
            case R.id.title_right_tv:
                // 判断款号是否存在
                isclickWeixinView = 0;
                checkStyleCode(true);
                break;
        }
    }

    /**
     * Returns true as soon as any of the five price items reports a changed status; a null status
     * counts as unchanged.
     */
    private boolean checkPrice() {
        if (jinhuojiaEditTv.getChangeStatus() != null && jinhuojiaEditTv.getChangeStatus()) {
            return true;
        }
        if (diaopaijiaEditTv.getChangeStatus() != null && diaopaijiaEditTv.getChangeStatus()) {
            return true;
        }
        if (lingshoujiaEditTv.getChangeStatus() != null && lingshoujiaEditTv.getChangeStatus()) {
            return true;
        }
        if (memberPriceEditTv.getChangeStatus() != null && memberPriceEditTv.getChangeStatus()) {
            return true;
        }
        if (mWholesalePriceEditTv.getChangeStatus() != null && mWholesalePriceEditTv.getChangeStatus()) {
            return true;
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: nothing happens unless external storage is mounted, because the photo is
        // read back from the public DCIM folder.
        if (1001 == requestCode && RESULT_OK == resultCode) {
            String sdStatus = Environment.getExternalStorageState();
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                return;
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File file = new File(dir, photoName);
            DisplayImageView mAddDisplayImageView = mDisPlayList.get(0);
            if (mAddDisplayImageView != null) {
                // Marks slot 0 as changed and names the upload parentFileName plus "/" plus
                // photoName. Example: prefix "ab12" and photo "x.jpg" give "ab12/x.jpg".
                mAddDisplayImageView.setIsPicChange("1");
                mAddDisplayImageView.getmAddImage().setImageBitmap(null);
                mAddDisplayImageView.setNewFileName(parentFileName + "/" + photoName);
                mAddDisplayImageView.setImagePath(file.getPath());
                mAddDisplayImageView.showDelImage();
                getImageLoader().displayImage("file://" + file.getPath(), mAddDisplayImageView.getmAddImage());
            }
            // Setting the flag to "1" makes saveGoods upload the slot and genGoods send its file
            // name.
            imageTitleTv.changeData("1");
        } else if (1002 == requestCode && RESULT_OK == resultCode) {
            // Every returned path is written into slot 0 under a new random name, so with several
            // paths the last one wins.
            List<String> paths = data.getStringArrayListExtra("paths");
            for (int i = 0; i < paths.size(); i++) {
                String fileName = parentFileName + "/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
                DisplayImageView mAddDisplayImageView = mDisPlayList.get(0);
                if (mAddDisplayImageView != null) {
                    mAddDisplayImageView.setIsPicChange("1");
                    mAddDisplayImageView.getmAddImage().setImageBitmap(null);
                    mAddDisplayImageView.setNewFileName(fileName);
                    mAddDisplayImageView.setImagePath(paths.get(i));
                    mAddDisplayImageView.showDelImage();
                    getImageLoader().displayImage("file://" + paths.get(i), mAddDisplayImageView.getmAddImage());
                }
                imageTitleTv.changeData("1");
            }
        } else if (SELECTSHOPRECODE == requestCode && resultCode != RESULT_CANCELED) {
            asyncShopId = data.getStringExtra("organizationId");
            synShopEntityId = data.getStringExtra("shopEntityId");
            String organizationName = data.getStringExtra("organizationName");
            tongbuEditList.changeData(organizationName, organizationName);
        } else if (10086 == requestCode && resultCode != RESULT_CANCELED) {
            // Request code 10086 returns a "deviceCode" extra, which becomes the style number.
            String barCode = data.getStringExtra("deviceCode");
            barCodeEditTv.changeData(barCode);
        } else if (10000 == requestCode) {
            brandDialog = null;
            getBrandList();
        } else if (20000 == requestCode) {
            danweiDialog = null;
            getUnitList();
        } else if (30000 == requestCode) {
            sortDialog = null;
            getCategoryList();
        } else if (30001 == requestCode) {
            serDialog = null;
            getSeriesTask("1");
        } else if (30002 == requestCode) {
            seasonDialog = null;
            getSeriesTask("2");
        } else if (30003 == requestCode) {
            // Both material dialogs are dropped for code 30003 and for 30004 because they share
            // the goodsMaterial list.
            mianliaoDialog = null;
            liliaoDialog = null;
            getSeriesTask("3");
        } else if (30004 == requestCode) {
            mianliaoDialog = null;
            liliaoDialog = null;
            getSeriesTask("4");
        } else if (30005 == requestCode) {
            mainKindsDialog = null;
            getSeriesTask("5");
        } else if (30006 == requestCode) {
            auxiliaryKindsDialog = null;
            getSeriesTask("6");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same update as a shop-picker result, taken from an intent delivered to this running
        // activity.
        String organizationName = intent.getStringExtra("organizationName");
        tongbuEditList.changeData(organizationName, organizationName);

        asyncShopId = intent.getStringExtra("organizationId");

        synShopEntityId = intent.getStringExtra("shopEntityId");
    }

    /**
     * 验证必填，及参数拼装
     *
     */
    private boolean checkBeforeSave() {
        // genGoods shows its own error dialog, and it fills goods as a side effect, so saveGoods
        // depends on this call coming first.
        return genGoods() != null;
    }

    /**
     * 保存商品信息
     */
    private void saveGoods(boolean synPrice) {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(com.ralsalor.retail.app.manage.global.Constants.STYLE_SAVE_URL);
        // Sends the screen's shopId, not the sync target; the sync target travels inside the
        // StyleVo as synShopId.
        params.setParam("shopId", shopId);

        params.setParam("interface_version", 2);

        JSONObject json = null;
        try {
            Gson mp = new Gson();
            // goods is serialized by Gson and parsed into a JSONObject. A parse failure ends the
            // save silently, with no request and no message.
            json = new JSONObject(mp.toJson(goods));
        } catch (JSONException e) {
            return;
        }
        params.setParam("styleVo", json);
        // 1 asks the server to sync prices and 0 does not; the only caller here passes false.
        params.setParam("synPriceFlg", synPrice ? (short) 1 : (short) 0);

        // Builds the token from MD5 of the organization id (model 2 with no shop) or the shop id,
        // plus the current milliseconds. Example: id "S1" at 123 ms hashes "S1123".
        token1 = StringUtils.isEmpty(token1) ? com.ralsalor.retail.member.common.CommonUtils.MD5(((RetailApplication.getEntityModel() == 2 &&
                RetailApplication.getShopVo() == null) ? RetailApplication.getOrganizationVo().getId() : RetailApplication.getShopVo().getShopId()) + String.valueOf(System.currentTimeMillis())) : token1;
        params.setParam("token", token1);
         asyncHttpPost = new AsyncHttpPost(this, params, AddNewStyleResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // The chosen category is remembered only after the server accepts the style, so
                // setSort restores it on the next add.
                saveSort();
                AddNewStyleResult addNewStyleResult = (AddNewStyleResult) result;
                lastVer = addNewStyleResult.getLastVer();
                styleId = addNewStyleResult.getStyleId();

                // Mode 1 hands the new style id and version to GoodsInfoActivity for adding
                // colours and sizes; mode 2 passes the saved prices and names to the micro-shop
                // screen.
                if (isclickWeixinView == 0) {
                    finish();
                } else if (isclickWeixinView == 1) {
                    Intent intent = new Intent(StyleDetailAddActivity.this, GoodsInfoActivity.class);
                    intent.putExtra("styleId", styleId);
                    intent.putExtra("lastVer", lastVer);
                    intent.putExtra("synShopId", asyncShopId);
                    intent.putExtra("isAddStyle", true);
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("shopName", shopName);
                    startActivity(intent);
                    finish();
                } else if (isclickWeixinView == 2) {
                    styleId = addNewStyleResult.getStyleId();
                    Intent intent = new Intent();
                    intent.setClass(StyleDetailAddActivity.this, MicroStyleDetailActivity.class);
                    intent.putExtra("styleId", styleId);
                    intent.putExtra("synShopEntityId", synShopEntityId);
                    intent.putExtra("styleName", goods.getStyleName());
                    intent.putExtra("styleCode", goods.getStyleCode());
                    intent.putExtra("styleBrand", goods.getBrandName());
                    intent.putExtra("tagPrice", goods.getHangTagPrice());
                    intent.putExtra("sellPrice", goods.getRetailPrice());
                    intent.putExtra("isAddStyle", true);
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("shopName", shopName);
                    intent.putExtra("mode", "addstyle");
                    startActivity(intent);
                    finish();
                }

                // Cleared only on success, so a later save creates a fresh token.
                token1 = null;
            }


            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();


        // The image upload starts right after the save request is queued and does not wait for its
        // result. It runs only for model 1, or model 2 when the organization's parent id is "0",
        // and only while the image flag is "1".
        if ((RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && (RetailApplication.getOrganizationVo() != null && RetailApplication.getOrganizationVo().getParentId().equals("0")))
        ) && "1".equals(imageTitleTv.getCurrVal())) {
                //上传图片
                new ApacheHttpClientJosonAccessorHeader(StyleDetailAddActivity.this, StyleDetailAddActivity.this).uploadColorImages(mDisPlayList, "style");
        }
    }

    //组装参数
    private StyleVo genGoods() {

        // Fields are checked in screen order. The first failure shows an error, focuses the field
        // and returns null, while fields set earlier stay on goods.
        String barCode = barCodeEditTv.getCurrVal();
        if (barCode == null || barCode.trim().length() == 0) {
            new ErrDialog(this, "款号不能为空,请输入!").show();
            barCodeEditTv.requestFocus();
            return null;
        }
        goods.setStyleCode(barCode);
        String goodsName = goodsNameEditTv.getCurrVal();
        if (goodsName == null || goodsName.trim().length() == 0) {
            new ErrDialog(this, "款式名称不能为空,请输入!").show();
            goodsNameEditTv.requestFocus();
            return null;
        }
        goods.setStyleName(goodsName);


        // An empty purchase price is stored as zero; a non-empty one must pass CheckUtils.isPrice
        // before it is parsed.
        String jinhuojia = jinhuojiaEditTv.getCurrVal();
        if (jinhuojia == null || jinhuojia.trim().length() == 0) {
            goods.setPurchasePrice(BigDecimal.ZERO);
        } else {
            if (!CheckUtils.isPrice(jinhuojia)) {
                new ErrDialog(this, "进货价整数位不得超过6位或小数位不得超过2位,请重新输入!").show();
                jinhuojiaEditTv.requestFocus();
                return null;
            }
            goods.setPurchasePrice(new BigDecimal(jinhuojia));
        }
        // Tag price and retail price are required, so empty text is an error rather than zero.
        String diaopaijia = diaopaijiaEditTv.getCurrVal();
        if (diaopaijia == null || diaopaijia.trim().length() == 0) {
            new ErrDialog(this, "吊牌价不能为空,请输入!").show();
            diaopaijiaEditTv.requestFocus();
            return null;
        } else {
            if (!CheckUtils.isPrice(diaopaijia)) {
                new ErrDialog(this, "吊牌价整数位不得超过6位或小数位不得超过2位,请重新输入!").show();
                diaopaijiaEditTv.requestFocus();
                return null;
            }
            goods.setHangTagPrice(new BigDecimal(diaopaijia));
        }
        String lingshoujia = lingshoujiaEditTv.getCurrVal();
        if (lingshoujia == null || lingshoujia.trim().length() == 0) {
            new ErrDialog(this, "零售价不能为空,请输入!").show();
            lingshoujiaEditTv.requestFocus();
            return null;
        } else {
            if (!CheckUtils.isPrice(lingshoujia)) {
                new ErrDialog(this, "零售价整数位不得超过6位或小数位不得超过2位,请重新输入!").show();
                lingshoujiaEditTv.requestFocus();
                return null;
            }
            goods.setRetailPrice(new BigDecimal(lingshoujia));
        }
        // Runs the price defaulting before member and wholesale are read. Example: retail "99"
        // with an empty member price makes the member price "99" instead of zero.
        onItemEditTextChange(lingshoujiaEditTv, 1);
        String memberPrice = memberPriceEditTv.getCurrVal();
        if (memberPrice == null || memberPrice.trim().length() == 0) {
            goods.setMemberPrice(BigDecimal.ZERO);
        } else {

            if (!CheckUtils.isPrice(memberPrice)) {
                new ErrDialog(this, "会员价整数位不得超过6位或小数位不得超过2位,请重新输入!").show();
                memberPriceEditTv.requestFocus();
                return null;
            }
            goods.setMemberPrice(new BigDecimal(memberPrice));
        }

        String mWholesalePrice = mWholesalePriceEditTv.getCurrVal();
        if (mWholesalePrice == null || mWholesalePrice.trim().length() == 0) {
            goods.setWholesalePrice(BigDecimal.ZERO);
        } else {

            if (!CheckUtils.isPrice(mWholesalePrice)) {
                new ErrDialog(this, "批发价整数位不得超过6位或小数位不得超过2位,请重新输入!").show();
                mWholesalePriceEditTv.requestFocus();
                return null;
            }
            goods.setWholesalePrice(new BigDecimal(mWholesalePrice));
        }

        // The sync target is set only for model 2 with an organization; for shop logins synShopId
        // keeps whatever goods already holds.
        if (RetailApplication.getEntityModel() == 2 && (RetailApplication.getOrganizationVo() != null)) {
            goods.setSynShopId(asyncShopId);
        }
        String sort = sortEditList.getCurrVal();
        // Each list item still showing please_select counts as no choice. Category, unit and brand
        // then get empty strings, and main and auxiliary types get null.
        if (getString(R.string.please_select).equals(sort)) {
            goods.setCategoryId("");
            goods.setCategoryName("");
        } else {
            goods.setCategoryId(sortEditList.getItemId());
            goods.setCategoryName(sortEditList.getCurrVal());
        }

        String unit = danweiEditList.getCurrVal();
        if (getString(R.string.please_select).equals(unit)) {
            goods.setUnitId("");
            goods.setUnitName("");
        } else {
            goods.setUnitId(danweiEditList.getItemId());
            goods.setUnitName(danweiEditList.getCurrVal());
        }

        String pinpai = pinpaiEditList.getCurrVal();
        if (getString(R.string.please_select).equals(pinpai)) {
            goods.setBrandId("");
            goods.setBrandName("");
        } else {
            goods.setBrandId(pinpaiEditList.getItemId());
            goods.setBrandName(pinpaiEditList.getCurrVal());
        }
        String sex = sexList.getCurrVal();
        // No sex choice becomes 0; otherwise the item id is parsed as a short. Example: item id
        // "2" becomes 2.
        if (getString(R.string.please_select).equals(sex)) {
            goods.setApplySex((short) 0);
        } else {
            goods.setApplySex(Short.valueOf(sexList.getItemId()));
        }
        String mainKind = mainKinds.getCurrVal();
        if (getString(R.string.please_select).equals(mainKind)) {
            goods.setPrototypeValId(null);
            goods.setPrototype(null);
        } else {
            goods.setPrototypeValId(mainKinds.getItemId());
            goods.setPrototype(mainKinds.getCurrVal());
        }
        String auxiliary = auxiliaryKinds.getCurrVal();
        if (getString(R.string.please_select).equals(auxiliary)) {
            goods.setAuxiliaryValId(null);
            goods.setAuxiliary(null);
        } else {
            goods.setAuxiliaryValId(auxiliaryKinds.getItemId());
            goods.setAuxiliary(auxiliaryKinds.getCurrVal());
        }
        String serial = serChoose.getCurrVal();
        // Series, season, fabric and lining send an empty id with a null name when nothing is
        // chosen.
        if (getString(R.string.please_select).equals(serial)) {
            goods.setSerialValId("");
            goods.setSerial(null);
        } else {
            goods.setSerialValId(serChoose.getItemId());
            goods.setSerial(serChoose.getCurrVal());
        }
        String years = yearEdit.getCurrVal();
        goods.setYear(years);
        String stage = stageEdit.getCurrVal();
        // Stage, tag and origin are rejected if they contain emoji. Unlike the price checks, these
        // errors do not move focus.
        if (CheckUtils.containsEmoji(stage)) {
            new ErrDialog(this, "阶段含有特殊字符,请重新输入!").show();
            return null;
        }
        goods.setStage(stage);
        String attachedCode = seasonChoose.getCurrVal();
        if (getString(R.string.please_select).equals(attachedCode)) {
            goods.setSeasonValId("");
            goods.setSeason(null);
        } else {
            goods.setSeasonValId(seasonChoose.getItemId());
            goods.setSeason(seasonChoose.getCurrVal());
        }
        String tag = tagEdit.getCurrVal();
        if (CheckUtils.containsEmoji(tag)) {
            new ErrDialog(this, "标签含有特殊字符,请重新输入!").show();
            return null;
        }
        goods.setTag(tag);
        String nianfen = faceByEdit.getCurrVal();
        if (getString(R.string.please_select).equals(nianfen)) {
            goods.setFabricValId("");
            goods.setFabric(null);
        } else {
            goods.setFabricValId(faceByEdit.getItemId());
            goods.setFabric(faceByEdit.getCurrVal());
        }

        String sizeCode = innerByEdit.getCurrVal();
        if (getString(R.string.please_select).equals(sizeCode)) {
            goods.setLiningValId("");
            goods.setLining(null);
        } else {
            goods.setLiningValId(innerByEdit.getItemId());
            goods.setLining(innerByEdit.getCurrVal());
        }
        String materaual = originEditTv.getCurrVal();
        if (CheckUtils.containsEmoji(materaual)) {
            new ErrDialog(this, "产地含有特殊字符,请重新输入!").show();
            return null;
        }
        goods.setOrigin(materaual);
        // The delete flag is reset on every pass, so it is 1 only when the current image state
        // asks for deletion.
        goods.setFileDeleteFlg((short) 0);
        if ((RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && (RetailApplication.getOrganizationVo() != null && RetailApplication.getOrganizationVo().getParentId().equals("0")))
        ) && "1".equals(imageTitleTv.getCurrVal())) {
            DisplayImageView mAddDisplayImageView = mDisPlayList.get(0);
            goods.setFileName(mAddDisplayImageView.getNewFileName());

            // Slot state "2" comes from onDelImageClick when the slot held a file name; it sends
            // delete flag 1 with a null path.
            if ("2".equals(mAddDisplayImageView.getIsPicChange())) {
                goods.setFileDeleteFlg((short) 1);
                goods.setFilePath(null);
            }
        }


        String ticheng = tichengEditTv.getCurrVal();
        // Unlike the other text fields, the commission value is not checked for null before trim.
        // It is parsed directly, and text that does not parse is reported as invalid.
        if (ticheng.trim().length() == 0) {
            new ErrDialog(this, getString(R.string.INPUT_TICHENG)).show();
            tichengEditTv.requestFocus();
            return null;
        } else {
            BigDecimal b;
            try {
                b = new BigDecimal(ticheng);
            } catch (NumberFormatException e) {
                new ErrDialog(this, getString(R.string.INPUT_RIGHT_TICHENG)).show();
                tichengEditTv.requestFocus();
                return null;
            }

            // The range is 0 to 100 inclusive. Example: "100.00" passes, while "100.01" and "-1"
            // are rejected.
            if (b.compareTo(BigDecimal.ZERO) == -1 || b.compareTo(new BigDecimal(100)) == 1) {
                new ErrDialog(this, getString(R.string.INPUT_RIGHT_TICHENG)).show();
                tichengEditTv.requestFocus();
                return null;
            }
            goods.setPercentage(new BigDecimal(ticheng));
        }
        // 获取checkbox的选中状态
        goods.setHasDegree("1".equals(jifenRadio.getCurrVal()) ? (short) 1 : (short) 0);
        // Each radio maps "1" to 1 and any other value to 0.
        goods.setIsSales("1".equals(youhuiRadio.getCurrVal()) ? (short) 1 : (short) 0);
        if ("1".equals(goodStatusRadio.getCurrVal())) {
            // Listed ("1") maps to status 1; any other radio value maps to 2.
            goods.setUpDownStatus(Short.valueOf("1"));
        } else {
            goods.setUpDownStatus(Short.valueOf("2"));
        }
        return goods;
    }

    @Override
    public void onItemListClick(ItemEditList itemEditList) {
        // For lookup rows, a null dialog means the list is fetched first, and the response creates
        // and shows the dialog; otherwise the dialog is shown again with the current value
        // preselected.
        switch (itemEditList.getId()) {
            case R.id.pinpai:
                if (brandDialog == null) {
                    getBrandList();
                } else {
                    brandDialog.show();
                    brandDialog.updateType(pinpaiEditList.getCurrVal());
                }
                break;
            case R.id.tongbu:
                // Opens the shop tree with the current target, shops only and sync mode on. It
                // passes this class name so the chosen shop comes back through SELECTSHOPRECODE or
                // onNewIntent.
                Intent intent = new Intent(this, SearchResultTreeActivity.class);
                String tmpDataFromId = asyncShopId;
                intent.putExtra("tmpDataFromId", tmpDataFromId);
                intent.putExtra("depFlag", false);
                intent.putExtra("shopFlag", true);
                intent.putExtra("mode", 1);
                intent.putExtra("class", this.getClassName());
                intent.putExtra("asynFlag", true);
                startActivityForResult(intent, SELECTSHOPRECODE);
                break;
            case R.id.danwei:
                if (danweiDialog == null) {
                    getUnitList();
                } else {
                    danweiDialog.show();
                    danweiDialog.updateType(danweiEditList.getCurrVal());
                }
                break;
            case R.id.sort:
                if (sortDialog == null) {
                    getCategoryList();
                } else {
                    sortDialog.show();
                    sortDialog.updateType(sortEditList.getCurrVal());
                }
                break;
            case R.id.ser_choose:
                if (serDialog == null) {
                    getSeriesTask("1");
                } else {
                    serDialog.show();
                    serDialog.updateType(serChoose.getCurrVal());
                }
                break;
            case R.id.sex_list:
                if (sexDialog == null) {
                    // Sex uses three fixed "label:id" options built locally, so it needs no
                    // request; its second caption is the clear option.
                    sexDialog = new InfoSelectorDialog(this, new String[]{"男:1", "女:2", "中性:3"}, "性别", "清空性别", sexList.getCurrVal());
                    sexDialog.show();
                    sexDialog
                            .setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                public void onComfirmBtnClick(
                                        String curVal, String itemId) {
                                    sexList.changeData(curVal, curVal);
                                    sexList.setItemId(itemId);
                                }
                            });

                } else {
                    sexDialog.show();
                    sexDialog.updateType(sexList.getCurrVal());
                }
                break;
            case R.id.season_choose:
                if (seasonDialog == null) {
                    getSeriesTask("2");
                } else {
                    seasonDialog.show();
                    seasonDialog.updateType(seasonChoose.getCurrVal());
                }
                break;
            case R.id.face_by:
                if (mianliaoDialog == null) {
                    getSeriesTask("3");
                } else {
                    mianliaoDialog.show();
                    mianliaoDialog.updateType(faceByEdit.getCurrVal());
                }
                break;
            case R.id.inner_by:
                if (liliaoDialog == null) {
                    getSeriesTask("4");
                } else {
                    liliaoDialog.show();
                    liliaoDialog.updateType(innerByEdit.getCurrVal());
                }
                break;
            case R.id.main_kinds:
                if (mainKindsDialog == null) {
                    getSeriesTask("5");
                } else {
                    mainKindsDialog.show();
                    mainKindsDialog.updateType(mainKinds.getCurrVal());
                }
                break;
            case R.id.auxiliary_kinds:
                if (auxiliaryKindsDialog == null) {
                    getSeriesTask("6");
                } else {
                    auxiliaryKindsDialog.show();
                    auxiliaryKindsDialog.updateType(auxiliaryKinds.getCurrVal());
                }
                break;
            case R.id.weishop_setting:
                // With "返回" as the left text, the screen opens the micro-shop page straight away
                // using the values already in goods, without saving.
                if ("返回".equals(getLeftText())) {
                    isclickWeixinView = 2;
                    Intent intent1 = new Intent(this, MicroStyleDetailActivity.class);
                    intent1.putExtra("styleId", styleId);
                    intent1.putExtra("synShopEntityId", synShopEntityId);
                    intent1.putExtra("styleName", goods.getStyleName());
                    intent1.putExtra("styleCode", goods.getStyleCode());
                    intent1.putExtra("styleBrand", goods.getBrandName());
                    intent1.putExtra("tagPrice", goods.getHangTagPrice());
                    intent1.putExtra("sellPrice", goods.getRetailPrice());
                    intent1.putExtra("shopId", shopId);
                    intent1.putExtra("shopName", shopName);
                    intent1.putExtra("mode", "addstyle");
                    startActivity(intent1);
                    finish();
                } else if ("取消".equals(getLeftText())) {
                    // 先校验款号，再保存并跳转到微店设置
                    isclickWeixinView = 2;
                    checkStyleCode(true);
                    break;
                }
                break;
            case R.id.add_edit_goods:
                // 直接跳到商品编辑页
                if ("返回".equals(getLeftText())) {
                    // With "返回" as the left text, the screen loads the style's goods list and then
                    // opens the goods screen without saving.
                    getGoodsListTask();
                } else if ("取消".equals(getLeftText())) {
                    // 先校验款号，再保存并跳转到商品编辑页
                    isclickWeixinView = 1;
                    checkStyleCode(true);
                }
                break;
        }

    }

    /**
     * The listener interfaces require these callbacks, but this screen takes no action for lists
     * or switch rows.
     */
    @Override
    public void onItemEditTextChange(ItemEditList itemEditList) {
    }

    @Override
    public void onItemEditTextChange(SwitchRowItemEditText switchRowItemEditText) {


    }

    @Override
    public void onItemRadioChange(ItemEditRadio itemEditRadio) {
        // Only the listing status radio reacts: "1" shows the listed label in blue with the listed
        // memo, and any other value shows the unlisted label in red.
        if (itemEditRadio.getId() == R.id.goods_status) {
            //为1上架，其它下架
            if ("1".equals(itemEditRadio.getCurrVal())) {
                goodStatusRadio.initLabel("款式已上架", "", this);
                goodStatusRadio.getLblName().setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_blue));
                memoTv.setText(String.format(getString(R.string.GOODS_UPSTATUS_TIP), "款式"));
            } else {
                goodStatusRadio.initLabel("款式已下架", "", this);
                goodStatusRadio.getLblName().setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                memoTv.setText(String.format(getString(R.string.GOODS_DOWNSTATUS_TIP), "款式"));
            }
        }

    }

    @Override
    public void onItemIsChangeListener(View view) {
    }

    @Override
    public void onItemEditTextChange(ItemEditText itemEditText) {

    }

    /**
     * Retail price edits fill member and wholesale price only while those fields are empty.
     * Example: retail "50" copies into an empty member price, but a member price of "45" is kept.
     * Style number edits run the duplicate check with saving off.
     */
    @Override
    public void onItemEditTextChange(ItemEditText itemEditText, int type) {

        if (itemEditText == lingshoujiaEditTv) {
            if (StringUtils.isEmpty(memberPriceEditTv.getCurrVal())) {
                memberPriceEditTv.initData(lingshoujiaEditTv.getCurrVal());
            }

            if (StringUtils.isEmpty(mWholesalePriceEditTv.getCurrVal())) {
                mWholesalePriceEditTv.initData(lingshoujiaEditTv.getCurrVal());
            }
        } else if (itemEditText == barCodeEditTv) {
            checkStyleCode(false);
        }

    }

    /**
     * 选择图片
     *
     * @param id
     */
    @Override
    public void onAddImageClick(long id) {
        // Opens the camera-or-album dialog. The slot id is ignored because the screen has a single
        // slot.
        photoDialog.show();
    }

    @Override
    public void onDelImageClick(View view, long id) {
        // Clears the picture shown in slot 0 and hides its delete icon.
        DisplayImageView mAddDisplayImageView = mDisPlayList.get(0);
        mAddDisplayImageView.getmAddImage().setImageBitmap(null);
        mAddDisplayImageView.dissmissDelImage();
        //移除图片
        if (mAddDisplayImageView.getFileName() == null || mAddDisplayImageView.getFileName().length() == 0) {
            imageTitleTv.changeData("0");
        } else {
            mAddDisplayImageView.setIsPicChange("2");
            imageTitleTv.changeData("1");
        }
    }

    @Override
    public void upLoadSuccess() {

        // Finishing waits until both flags are true.
        isFinish = true;
        if (isFinish2) {

            finish();
        }

    }

    @Override
    public void upLoadFail() {

    }

    /**
     * Derives the login id with the same shop-or-organization rule as getIntentData and returns
     * true only when it is non-null and equals shopId.
     */
    private boolean isMe() {
        String id = null;
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            id = RetailApplication.getShopVo().getShopId();
        } else {
            id = RetailApplication.getOrganizationVo().getId();
        }
        return id != null && id.equals(shopId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Keys are prefixed with the brand entity id, so each brand remembers its own category.
     * Example: entity "B9" reads "B9categoryName" and "B9categoryId".
     */
    private void setSort() {
        SharedPreferences preferences = getSharedPreferences("RETAIL_PREFERENCE_KEY",
                Context.MODE_PRIVATE);
        String name = preferences.getString(RetailApplication.getMBrandEntityId() + "categoryName", "");
        String id = preferences.getString(RetailApplication.getMBrandEntityId() + "categoryId", "");

        // A blank stored name falls back to please_select; otherwise the stored name and id are
        // restored together.
        if (name.trim().length() == 0 || name.trim().length() == 0) {
            sortEditList.initData(getString(R.string.please_select), getString(R.string.please_select));
        } else {
            sortEditList.initData(name, name);
            sortEditList.setItemId(id);
        }

    }

    private void saveSort() {
        String name = sortEditList.getCurrVal();
        String id = sortEditList.getItemId();
        // Skips writing only when both name and id are empty. An unpicked category still stores
        // the please_select text as its name, which restores as the same placeholder.
        if (StringUtils.isEmpty(name) && StringUtils.isEmpty(id)) {
            return;
        }
        SharedPreferences preferences = getSharedPreferences("RETAIL_PREFERENCE_KEY",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editors = preferences.edit();
        editors.putString(RetailApplication.getMBrandEntityId() + "categoryId", id);
        editors.putString(RetailApplication.getMBrandEntityId() + "categoryName",
                name);
        editors.commit();
    }

    /**
     * 获取款式对应商品列表
     */
    private void getGoodsListTask() {
        String currentShopId = null;
        // Picks the shop for the goods query with the shop-or-organization rule; any entity model
        // other than 1 or 2 leaves it null.
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            currentShopId = RetailApplication.getShopVo().getShopId();
        } else if (RetailApplication.getEntityModel() == 2) {
            currentShopId = RetailApplication.getOrganizationVo().getId();
        }
        RequestParameter params = new RequestParameter(true);
        params.setUrl(com.ralsalor.retail.app.manage.global.Constants.STYLE_STYLEGOODSDETAIL_URL);
        params.setParam("shopId", currentShopId);
        params.setParam("styleId", goods.getStyleId());
        asyncHttpPost1 = new AsyncHttpPost(this, params, StyleGoodsResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                StyleGoodsResult listResult = (StyleGoodsResult) result;
                List<StyleVo.StyleGoodsVo> styleGoodsListVoArr = new ArrayList<StyleVo.StyleGoodsVo>();
                // Only the list size is passed on, under the "StyleGoodsListVo" extra.
                styleGoodsListVoArr = listResult.getStyleGoodsVoList();
                isclickWeixinView = 1;
                Intent intent = new Intent(StyleDetailAddActivity.this, GoodsInfoActivity.class);
                intent.putExtra("styleId", goods.getStyleId());
                intent.putExtra("lastVer", lastVer);
                // A null listing status is sent as 0, and a null sync shop falls back to the
                // screen's shopId.
                intent.putExtra("isSaleOut", goods.getUpDownStatus() != null ? goods.getUpDownStatus().shortValue() : (short) 0);
                intent.putExtra("synShopId", goods.getSynShopId() != null ? goods.getSynShopId() : shopId);
                intent.putExtra("shopId", shopId);
                intent.putExtra("shopName", shopName);
                intent.putExtra("StyleGoodsListVo", styleGoodsListVoArr.size());
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost1.execute();
    }

    @Override
    protected void onDestroy() {
        // Cancels every request handle still referenced before the base class tears the activity
        // down.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
        if (asyncHttpPost2 != null) {
            asyncHttpPost2.cancel();
        }
        if (asyncHttpPost7 != null) {
            asyncHttpPost7.cancel();
        }
        super.onDestroy();
    }

    /**
     * 校验款号是否已存在，isSave 为 true 时校验通过后保存
     */
    private void checkStyleCode(final boolean isSave) {
        // An empty style number is reported at once, with no request.
        if (barCodeEditTv.getCurrVal().trim().length() == 0) {
            new ErrDialog(this, "款号不能为空,请输入!").show();
            return;
        } else {
            RequestParameter params = new RequestParameter(true);
            params.setUrl(com.ralsalor.retail.app.manage.global.Constants.STYLE_CHECKSTYLECODE);
            params.setParam("operateType", "add");
            // Sends operation "add" together with the current style id, the shop and the typed
            // number.
            params.setParam("styleId", styleId);
            params.setParam("shopId", shopId);
            params.setParam("styleCode", barCodeEditTv.getCurrVal());
            asyncHttpPost = new AsyncHttpPost(this, params,
                    CheckResult.class, false, new AsyncHttpPost.RequestCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            CheckResult checkResult = (CheckResult) result;
                            if (checkResult != null) {
                                // Result 1 means the number is taken: the dialog is shown if it is
                                // not already showing, and its button is bound again to close it
                                // and focus the field.
                                if (checkResult.getCheckResult() == 1) {
                                    //款号已存在
                                    if (!styleNumberCheckDialog.isShowing()) {
                                        styleNumberCheckDialog.show();
                                    }
                                    styleNumberCheckDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            styleNumberCheckDialog.dismiss();
                                            barCodeEditTv.requestFocus();
                                        }
                                    });
                                } else {
                                    // Saving continues only from save-intent calls and only when
                                    // genGoods succeeds; a null result or a failed request does
                                    // nothing.
                                    if (isSave) {
                                        if (checkBeforeSave()) {
                                            saveGoods(false);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {

                        }
                    });
            asyncHttpPost.execute();
        }
    }
    @Override
    public int getBodyLayoutId() {
        // Layout that holds every item findview looks up.
        return R.layout.activity_style_add_layout;
    }
}
