/*
 * Shows one goods record from the launching intent as editable rows, tracks which rows differ from
 * their loaded values, and sends the edited record to the server. findViews builds the rows and
 * counts them. initViews fills them from the goods object and locks some of them by permission and
 * entity model. Each row reports changes through onItemIsChangeListener, which switches the title
 * bar between back and edit mode. Saving runs checkBeforeSave, which copies row values into the
 * shared goods object through genGoods and asks the server about duplicate names or barcodes, then
 * calls save; a changed image is uploaded at the same time. Category, unit and brand pickers are
 * fetched on first use, and the sync shop, barcode, camera, album and weishop screens hand their
 * results back through onActivityResult.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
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
import com.ralsalor.retail.app.fire.utils.ApacheHttpForImage;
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
import com.ralsalor.retail.app.manage.data.bo.GoodsVoBo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.data.BaseRemoteBo;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements every row listener so each row reports clicks, radio flips and value changes back
 * here, and the image-upload callback so a finished upload can close the screen.
 */
@SuppressLint("InflateParams")
public class GoodsDetailEditActivity extends GoodsManagerBaseActivity implements View.OnClickListener, IItemListListener,
        IItemRadioChangeListener, IItemIsChangeListener, IItemTextChangeListener, DisplayImageView.OnItemClickListener,
        ApacheHttpClientJosonAccessorHeader.UpLoadImages {

    /**
     * Id of the logged-in shop or organization, set in onCreate; sent as shopId by the check and
     * save requests, and compared with the operated shop's id when labelling the sync row.
     */
    private String id;
    /**
     * Fixed options for the pricing-way picker; genGoods turns the piece option into price type 2
     * and any other value into 1.
     */
    private final String[] priceWay                           = { "计重", "计件" };
    private ItemEditText   goodsNameEditTv;
    private ItemTextView   innerCodeTv;
    private ItemTextView   spellCodeTv;
    private ItemEditText   barCodeEditTv;
    private ItemEditText   lingshoujiaEditTv;
    private ItemEditText   memberPriceEditTv;
    private ItemEditText   mWholesalePriceEditTv;
    private ItemEditText   initKucunPriceEditTv;
    private ItemEditText   kucunEditTv;
    private ItemEditText   jinhuojiaEditTv;
    private ItemEditText   baozhiqiEditTv;
    private ItemEditText   originEditTv;
    private ItemEditText   specificEditTv;
    private ItemEditText   jianmaEditTv;
    private ItemEditText   tichengEditTv;
    private ItemEditText   imageTitleTv;
    private ItemEditRadio  goodStatusRadio;
    private ItemEditRadio  bulkGoodsRadio;

    /**
     * Shop the edit is synced to. initViews starts it at the operated shop, the shop picker result
     * replaces it, and genGoods copies it into the goods synShopId under entity model 2 with an
     * organization.
     */
    private String asyncShopId;
    private ItemEditList   priceWayEditList;
    private ItemEditList   sortEditList;
    private ItemEditList   pinpaiEditList;
    private ItemEditList   danweiEditList;
    private ItemEditList   lingshoujiaEditList;
    /**
     * Entity id that goes with the sync target; onCreate seeds it from the login context, the shop
     * picker replaces it, and it is passed to the weishop screen.
     */
    private String asyncShopEntityId;
    private ItemEditRadio  jifenRadio;
    private ItemEditRadio  youhuiRadio;
    private Button         deleteBtn;
    /**
     * Shop passed in the intent under "shop"; initViews and deleteGoods read its name and id
     * directly, so the launching screen has to supply it.
     */
    private AllShopVo      currentOperatedShop;
    /**
     * Single mutable goods record shared by the whole screen: initViews reads it, genGoods writes
     * the edits into it, save serializes it, and findGoodsById replaces it with a fresh copy.
     */
    private GoodsVo        goods;
    private ItemEditList   weishopSetEditList;
    /**
     * Two-decimal price text, for example a purchase price of "12.5" is shown as "12.50" and ".5"
     * as "0.50".
     */
    private DecimalFormat  formatPrice                        = new DecimalFormat("#0.00");
    /**
     * Last lists returned by the category, brand and unit requests, each replaced by an empty list
     * when the server sends none.
     */
    private ArrayList<CategoryVo>                          categorys;
    private ArrayList<GoodsBrandVoResult.GoodsBrandVo>     goodsBrands;
    private ArrayList<GoodsBrandVoResult.GoodsUnitVo>      goodsUnits;
    /**
     * Each request field keeps the last request of one kind so onStop can cancel it;
     * asyncHttpPost5 is shared by save and by the detail reload in findGoodsById.
     */
    private AsyncHttpPost                       asyncHttpPost, asyncHttpPost2, asyncHttpPost3, asyncHttpPost5,
            asyncHttpPost6, asyncHttpPost7;
    /**
     * Picker dialogs stay null until their first successful fetch; onActivityResult sets the
     * brand, unit or category one back to null to force a rebuild from a fresh list.
     */
    private InfoSelectorDialog                  priceWayDialog, sortDialog, brandDialog, danweiDialog;
    private PickPhotoDialog                     photoDialog;
    /**
     * Outcome of the last duplicate check (0, 1 or 2), sent back to the server as checkResult by
     * save.
     */
    private Integer                             result                                        = 0;
    /**
     * File name for the next camera shot; set before the permission check so the permission
     * callback and the camera result both use the same name.
     */
    private String                              photoName;
    /**
     * Barcode as loaded, captured in initViews before any edit, so the check callback can tell
     * whether the user changed it.
     */
    private String                              goodsBarCode, mFileName = "";
    private int                                 isTakeStock;
    /**
     * Folder part of uploaded image names: the goods id, or a 32-character random hex id when the
     * goods has no id yet.
     */
    private String                              parentFileName;

    private LinearLayout                        imageLayout;
    /**
     * Image slots; initViews adds one per load and every image handler works on index 0 only.
     */
    private List<DisplayImageView>              mDisPlayList                                  = new ArrayList<DisplayImageView>();
    private ImageButton                         helpBtn;
    /**
     * Request tokens for save and delete (token) and for the duplicate check (token1); each is
     * built lazily and cleared only after a successful reply.
     */
    private String                              token, token1;
    private TextView                            memoTv;
    private TextView                            weixinLableTv;

    /**
     * Weishop round-trip state: 0 none, 1 after the user asked for weishop settings while edits
     * were pending, 2 after returning and reloading. Any non-zero value makes back navigation
     * return the goods.
     */
    private int                                 isclickWeixinView                             = 0;
    private String                              goodsId;
    /**
     * Request code for the sync shop picker; onItemListClick starts both picker screens with the
     * literal 2, which must stay equal to this.
     */
    private final static int                    SELECTSHOPRECODE                              = 2;
    public static final int                     CAMERA_REQUEST_CODE_CROP                      = 0x22;
    private static final int                    BARCODESCAN                                   = 10086;
    /**
     * Number of rows that register a change listener in findViews; it sizes isChange, so a new
     * tracked row needs an increment there and its own slot in onItemIsChangeListener.
     */
    private int                                 changeCount;
    /**
     * One changed flag per tracked row; the title bar is in edit mode while any flag is true.
     */
    private boolean[]                           isChange;
    /**
     * Completion flags for the image upload (isFinish) and the goods save (isFinish2), so
     * whichever finishes second can close the screen.
     */
    private boolean                             isFinish, isFinish2;

    /**
     * Without a goods extra the method returns before any view is set up, leaving an empty layout
     * with no listeners. The order of the last calls matters: findViews must run before
     * addListener and initViews, which use the views it finds, and initViews needs the row count
     * that findViews builds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_edit);
        setTitleText(getString(R.string.goods_detail));
        goods = (GoodsVo) getIntent().getSerializableExtra("goods");
        isTakeStock = getIntent().getIntExtra("IS_TAKE_STOCK", 0);
        if (goods == null) {
            return;
        }
        // Entity model 1, or model 2 with a shop set, takes id and entity id from the shop; every
        // other case takes them from the organization.
        if (RetailApplication.getEntityModel() != 1
                && (RetailApplication.getEntityModel() != 2 || RetailApplication.getShopVo() == null)) {
            asyncShopEntityId = RetailApplication.getOrganizationVo().getEntityId();
            id = RetailApplication.getOrganizationVo().getId();
        } else {
            id = RetailApplication.getShopVo().getShopId();
            asyncShopEntityId = RetailApplication.getShopVo().getEntityId();
        }
        currentOperatedShop = (AllShopVo) getIntent().getSerializableExtra("shop");
        photoDialog = new PickPhotoDialog(this);
        // Puts the title bar in back mode and routes the left button to onClick before any row can
        // report a change.
        switchToBackMode();
        findViews();
        addListener();
        initViews();
    }

    /**
     * Looks up every row, sets its label, input type and length limit, and registers this activity
     * as its change listener. Each registration is followed by changeCount++, and initViews later
     * sizes isChange from that count.
     */
    private void findViews() {
        goodStatusRadio = (ItemEditRadio) findViewById(R.id.goods_status);
        goodStatusRadio.getLblHit().setTextColor(getResources().getColor(R.color.standard_middle_gray));
        goodStatusRadio.getItemSpareLine().setVisibility(View.GONE);
        goodStatusRadio.setIsChangeListener(this);
        changeCount++;
        memoTv = (TextView) findViewById(R.id.goods_mome_text);

        barCodeEditTv = (ItemEditText) findViewById(R.id.tiaoma);
        barCodeEditTv.initLabel(getString(R.string.BAR_CODE), "", true, InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Barcode input is limited to 18 characters.
        barCodeEditTv.setMaxLength(18);
        barCodeEditTv.setIsChangeListener(this);
        changeCount++;

        innerCodeTv = (ItemTextView) findViewById(R.id.daima);
        innerCodeTv.initLabel(getString(R.string.innerCode), "");

        goodsNameEditTv = (ItemEditText) findViewById(R.id.name);
        goodsNameEditTv.initLabel(getString(com.ralsalor.retail.member.R.string.goods_name), "", true,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        goodsNameEditTv.setMaxLength(50);
        goodsNameEditTv.setIsChangeListener(this);
        changeCount++;

        priceWayEditList = (ItemEditList) findViewById(R.id.price_way);
        priceWayEditList.initLabel(getString(R.string.PRICE_WAY), "", true, this);
        priceWayEditList.setIsChangeListener(this);
        changeCount++;
        // The pricing-way row is hidden until the goods is marked as bulk, either in initViews
        // (type 4) or by the bulk radio in onItemRadioChange.
        priceWayEditList.setVisibility(View.GONE);

        sortEditList = (ItemEditList) findViewById(R.id.sort);
        sortEditList.initLabel(getString(R.string.category), "", this);
        sortEditList.setIsChangeListener(this);
        changeCount++;

        bulkGoodsRadio = (ItemEditRadio) findViewById(R.id.bulk_goods);
        bulkGoodsRadio.initLabel(getString(R.string.bulk_goods), "", this);
        bulkGoodsRadio.setIsChangeListener(this);
        changeCount++;

        jinhuojiaEditTv = (ItemEditText) findViewById(R.id.jinhuojia);
        jinhuojiaEditTv.initLabel("参考进货价(元)", "", false, InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        jinhuojiaEditTv.setMaxLength(9);
        jinhuojiaEditTv.setIsChangeListener(this);
        changeCount++;

        lingshoujiaEditTv = (ItemEditText) findViewById(R.id.lingshoujia);
        lingshoujiaEditTv.initLabel(getString(R.string.GOODS_LINGSHOUJIA), "", true,
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        lingshoujiaEditTv.setMaxLength(9);
        // Only the retail price row also gets a text listener; onItemEditTextChange uses it to
        // prefill the member and wholesale prices.
        lingshoujiaEditTv.setTextChangeListener(this);
        lingshoujiaEditTv.setIsChangeListener(this);
        changeCount++;

        memberPriceEditTv = (ItemEditText) findViewById(R.id.member_price);
        memberPriceEditTv.initLabel(getString(R.string.member_price_yuan), "", false,
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        memberPriceEditTv.setMaxLength(9);
        memberPriceEditTv.setIsChangeListener(this);
        changeCount++;

        mWholesalePriceEditTv = (ItemEditText) findViewById(R.id.wholesale_price);
        mWholesalePriceEditTv.initLabel(getString(R.string.wholesale_Price_yuan), "", false,
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mWholesalePriceEditTv.setMaxLength(9);
        mWholesalePriceEditTv.setIsChangeListener(this);
        changeCount++;

        kucunEditTv = (ItemEditText) findViewById(R.id.kucun);
        kucunEditTv.initLabel("当前库存数", "", false, InputType.TYPE_CLASS_NUMBER);
        kucunEditTv.setMaxLength(10);
        kucunEditTv.setIsChangeListener(this);
        changeCount++;

        initKucunPriceEditTv = (ItemEditText) findViewById(R.id.init_price);
        initKucunPriceEditTv.initLabel("成本价(元)", "", false, InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        initKucunPriceEditTv.setMaxLength(10);
        initKucunPriceEditTv.setIsChangeListener(this);
        // The cost price row stays hidden unless initViews finds a shop context with the
        // cost-price permission, where it is shown read-only.
        initKucunPriceEditTv.setVisibility(View.GONE);
        changeCount++;

        lingshoujiaEditList = (ItemEditList) findViewById(R.id.tongbu);
        lingshoujiaEditList.initLabel(getString(R.string.GOODS_TONGBU), "", this);
        // The sync row opens a shop picker, so it shows a next arrow instead of a drop-down mark.
        lingshoujiaEditList.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);
        lingshoujiaEditList.setIsChangeListener(this);
        changeCount++;

        jianmaEditTv = (ItemEditText) findViewById(R.id.jianma);
        jianmaEditTv.initLabel(getString(R.string.GOODS_JIANMA), "", false, InputType.TYPE_CLASS_NUMBER);
        // Short code defaults to 8 characters with digits and letters; switching on bulk goods in
        // onItemRadioChange narrows it to 5 digits.
        jianmaEditTv.setMaxLength(8);
        jianmaEditTv.setDigitsAndNum(true);
        jianmaEditTv.setIsChangeListener(this);
        changeCount++;

        danweiEditList = (ItemEditList) findViewById(R.id.danwei);
        danweiEditList.initLabel(getString(R.string.GOODS_DANWEI), "", this);
        danweiEditList.setIsChangeListener(this);
        changeCount++;

        spellCodeTv = (ItemTextView) findViewById(R.id.pingyinma);
        spellCodeTv.initLabel(getString(R.string.GOODS_PINYIN), "");

        specificEditTv = (ItemEditText) findViewById(R.id.guige);
        specificEditTv.initLabel(getString(R.string.GOODS_GUIGE), "", false, InputType.TYPE_CLASS_TEXT);
        specificEditTv.setMaxLength(50);
        specificEditTv.setIsChangeListener(this);
        changeCount++;

        pinpaiEditList = (ItemEditList) findViewById(R.id.pinpai);
        pinpaiEditList.initLabel(getString(R.string.GOODS_PINGPAI), "", this);
        pinpaiEditList.setIsChangeListener(this);
        changeCount++;

        originEditTv = (ItemEditText) findViewById(R.id.chandi);
        originEditTv.initLabel(getString(R.string.GOODS_CHANDI), "", false, InputType.TYPE_CLASS_TEXT);
        originEditTv.setMaxLength(50);
        originEditTv.setIsChangeListener(this);
        changeCount++;

        baozhiqiEditTv = (ItemEditText) findViewById(R.id.baozhiqi);
        baozhiqiEditTv.initLabel(getString(R.string.GOODS_BAOZHIQI), "", false, InputType.TYPE_CLASS_NUMBER);
        baozhiqiEditTv.setMaxLength(6);
        baozhiqiEditTv.setIsChangeListener(this);
        changeCount++;

        // Hidden image row used as a flag rather than an input: "0" means no image change and "1"
        // means a new or deleted image must be saved. Its change listener makes an image pick
        // enable saving.
        imageTitleTv = (ItemEditText) findViewById(com.ralsalor.http.R.id.image);
        imageTitleTv.initLabel("商品图片", "", false, InputType.TYPE_CLASS_NUMBER);
        imageTitleTv.getLblVal().setHint("");
        imageTitleTv.initData("0");
        imageTitleTv.getLblVal().setVisibility(View.GONE);
        imageTitleTv.hindViewLine();
        imageTitleTv.setIsChangeListener(this);
        changeCount++;

        imageLayout = (LinearLayout) findViewById(R.id.image_layout);

        tichengEditTv = (ItemEditText) findViewById(R.id.ticheng);
        tichengEditTv.initLabel(getString(R.string.GOODS_TICHENG), "", true, InputType.TYPE_CLASS_NUMBER);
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

        // With the weishop permission, the weishop row appears for model 2 with an organization
        // whose parent id is "0", and also for model 1 or model 2 with such an organization or
        // with a shop whenever the application reports WeChat status 2.
        if (CommonUtils.getPermission("ACTION_WEISHOP_GOODS")) {
            if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null
                    && "0".equals(RetailApplication.getOrganizationVo().getParentId())) {
                weixinLableTv.setVisibility(View.VISIBLE);
                weishopSetEditList.setVisibility(View.VISIBLE);
            }
            if (RetailApplication.getEntityModel() == 1
                    || RetailApplication.getEntityModel() == 2
                            && RetailApplication.getOrganizationVo() != null
                            && "0".equals(RetailApplication.getOrganizationVo().getParentId())
                    || RetailApplication.getEntityModel() == 2
                            && RetailApplication.getShopVo() != null) {
                if (mApplication != null && mApplication.getWeChatStatus() != null
                        && mApplication.getWeChatStatus() == 2) {
                    weixinLableTv.setVisibility(View.VISIBLE);
                    weishopSetEditList.setVisibility(View.VISIBLE);
                }
            }
        }

        deleteBtn = (Button) findViewById(R.id.action);
        helpBtn = (ImageButton) findViewById(R.id.help);
        // This listener on the help button is replaced by the one set in addListener, which opens
        // the help screen.
        helpBtn.setOnClickListener(this);
        // The help button is shown only for industry kind 102 under entity model 1.
        if (RetailApplication.getIndustryKind() != null
                && RetailApplication.getIndustryKind() == 102
                && RetailApplication.getEntityModel() == 1) {
            helpBtn.setVisibility(View.VISIBLE);
        } else {
            helpBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the goods into every row and locks rows the user may not edit; findGoodsById calls it
     * again after a reload, so it must restart the change flags and add a fresh image slot each
     * time.
     */
    private void initViews() {
        // Resets every change flag, because initData on the rows below sets loaded values rather
        // than user edits.
        isChange = new boolean[changeCount];
        for (int i = 0; i < changeCount; i++) {
            isChange[i] = false;
        }
        // Up/down status 1 shows the blue on-shelf label and tip; null or any other value shows
        // the red off-shelf label.
        if (goods.getUpDownStatus() != null && goods.getUpDownStatus() == 1) {
            goodStatusRadio.initLabel(getString(R.string.goods_put), "", this);
            goodStatusRadio.initData("1");
            goodStatusRadio.getLblName().setTextColor(
                    getResources().getColor(com.cyterel.lib.R.color.standard_blue));
            memoTv.setText(String.format(getString(R.string.GOODS_UPSTATUS_TIP), "商品"));
        } else {
            goodStatusRadio.initLabel(getString(R.string.goods_down), "", this);
            goodStatusRadio.initData("0");
            goodStatusRadio.getLblName().setTextColor(
                    getResources().getColor(com.cyterel.lib.R.color.standard_red));
            memoTv.setText(String.format(getString(R.string.GOODS_DOWNSTATUS_TIP), "商品"));
        }
        if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")) {
            goodStatusRadio.setClickable(false);
        }

        goodsBarCode = goods.getBarCode();
        barCodeEditTv.initData(goods.getBarCode() != null ? goods.getBarCode() : "");
        // The scan icon next to the barcode is offered only with edit permission and when the
        // login is not model 2, or is model 2 with an organization whose parent id is "0";
        // otherwise the barcode text is disabled and greyed.
        if (CommonUtils.getPermission("ACTION_GOODS_EDIT")
                && (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() != 2 || (LoginInfoHelper
                        .getInstance().getLoginResult().getOrganization() != null && LoginInfoHelper.getInstance()
                        .getLoginResult().getOrganization().getParentId().equals("0")))) {

            barCodeEditTv.getImg2().setVisibility(View.VISIBLE);
            barCodeEditTv.getImg2().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 条形码扫描
                    Intent intent = new Intent(GoodsDetailEditActivity.this, MipcaActivityCapture.class);
                    startActivityForResult(intent, BARCODESCAN);
                }
            });
        } else {
            barCodeEditTv.getLblVal().setEnabled(false);
            barCodeEditTv.setTextColor(getResources().getColor(R.color.gray_medium));
        }

        innerCodeTv.initData(goods.getInnerCode() != null ? goods.getInnerCode() : "", "");

        goodsNameEditTv.initData(goods.getGoodsName() != null ? goods.getGoodsName() : "");

        // Same test as the barcode block, negated: without edit rights or outside those contexts,
        // the inner code and name are disabled and greyed.
        if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")
                || (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && (LoginInfoHelper
                        .getInstance().getLoginResult().getOrganization() == null || !LoginInfoHelper.getInstance()
                        .getLoginResult().getOrganization().getParentId().equals("0")))) {
            innerCodeTv.getLblVal().setEnabled(false);
            innerCodeTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));

            goodsNameEditTv.getLblVal().setEnabled(false);
            goodsNameEditTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
        }

        // A missing category shows the please-select text in both display and value, which
        // genGoods later turns into an empty category id and name.
        sortEditList.initData(goods.getCategoryName() != null ? goods.getCategoryName() : getString(R.string.please_select),
                goods.getCategoryName() != null ? goods.getCategoryName() : getString(R.string.please_select));
        sortEditList.setItemId(goods.getCategoryId());

        // Lock rule used for most rows below: no edit permission, or a login that is neither model
        // 1 nor model 2 with an organization whose parent id is "0". Locked list rows lose their
        // click callback and arrow.
        if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")
                || (RetailApplication.getEntityModel() != 1
                        && (RetailApplication.getEntityModel() != 2
                                || RetailApplication.getOrganizationVo() == null || !RetailApplication
                                .getOrganizationVo().getParentId().equals("0")))) {
            sortEditList.initLabel(getString(R.string.category), "", null);
            sortEditList.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            sortEditList.getImg().setVisibility(View.GONE);
            // A locked row still holding the please-select text is shown as not filled in, since
            // the user cannot pick a value.
            if (getString(R.string.please_select).equals(sortEditList.getCurrVal())) {
                sortEditList.initData(getString(R.string.UNWRITE), getString(R.string.UNWRITE));
            }
        }

        // Goods type 4 is the bulk type here: the radio is set on and the pricing-way row is
        // shown.
        if (goods.getType() != null && goods.getType() == 4) {
            bulkGoodsRadio.initData("1");
            priceWayEditList.setVisibility(View.VISIBLE);
            if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")
                    || (RetailApplication.getEntityModel() != 1
                            && (RetailApplication.getEntityModel() != 2
                                    || RetailApplication.getOrganizationVo() == null || !RetailApplication
                                    .getOrganizationVo().getParentId().equals("0")))) {
                priceWayEditList.initLabel(getString(R.string.PRICE_WAY), "", null);
                priceWayEditList.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
                priceWayEditList.getImg().setVisibility(View.GONE);
                if (getString(R.string.please_select).equals(danweiEditList.getCurrVal())) {
                    priceWayEditList.initData(getString(R.string.UNWRITE), getString(R.string.UNWRITE));
                }
            }

        } else {
            bulkGoodsRadio.initData("0");
            priceWayEditList.setVisibility(View.GONE);
        }

        // Locked logins cannot flip the bulk radio and its changes are no longer reported.
        if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")
                || (RetailApplication.getEntityModel() != 1
                        && (RetailApplication.getEntityModel() != 2
                                || RetailApplication.getOrganizationVo() == null || !RetailApplication
                                .getOrganizationVo().getParentId().equals("0")))) {
            bulkGoodsRadio.setClickable(false);
            bulkGoodsRadio.setIsChangeListener(null);
        }

        // Price type 2 maps to the piece option and any other value, including null, to the weight
        // option, matching the reverse mapping in genGoods.
        if (goods.getPriceType() != null && goods.getPriceType() == 2) {
            priceWayEditList.initData("计件", "计件");
        } else {
            priceWayEditList.initData("计重", "计重");
        }
        // 给选择下拉列表第一个字后面放一个点
        Drawable drawable = getResources().getDrawable(com.ralsalor.retail.member.R.drawable.ico_subhead);
        drawable.setBounds(0, 0, 10, 10);
        priceWayEditList.getLblName().setCompoundDrawables(drawable, null, null, null);
        this.priceWayEditList.getLblName().setCompoundDrawablePadding(20);

        // The purchase price string is parsed as a BigDecimal, so it must be numeric text when
        // present.
        jinhuojiaEditTv.initData(goods.getPurchasePrice() != null ? formatPrice.format(new BigDecimal(goods
                .getPurchasePrice())) : "");
        // Holders of the reference purchase price permission get this row hidden.
        if (CommonUtils.getPermission("ACTION_REF_PURCHASE_PRICE")) {
            jinhuojiaEditTv.setVisibility(View.GONE);
            if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")) {
                jinhuojiaEditTv.getLblVal().setEnabled(false);
                jinhuojiaEditTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            }
        }

        lingshoujiaEditTv.initData(goods.getPetailPrice() != null ? goods.getPetailPrice() : "");
        if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")) {
            lingshoujiaEditTv.getLblVal().setEnabled(false);
            lingshoujiaEditTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
        }

        memberPriceEditTv.initData(goods.getMemberPrice() != null ? goods.getMemberPrice() : "");
        if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")) {
            memberPriceEditTv.getLblVal().setEnabled(false);
            memberPriceEditTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
        }

        mWholesalePriceEditTv.initData(goods.getWholesalePrice() != null ? goods.getWholesalePrice() : "");
        if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")) {
            mWholesalePriceEditTv.getLblVal().setEnabled(false);
            mWholesalePriceEditTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
        }
        // Bulk goods show stock with three decimals and other goods without trailing zeros, for
        // example 2.5 becomes "2.500" for type 4 and "2.5" otherwise, and 12.3456 becomes
        // "12.346".
        if (goods.getNowStore() != null && goods.getType() == 4) {
            DecimalFormat df = new DecimalFormat("#0.000");
            kucunEditTv.initData(df.format(goods.getNowStore()));
        } else {
            DecimalFormat df = new DecimalFormat("#.###");
            kucunEditTv.initData(goods.getNowStore() != null ? df.format(goods.getNowStore()) : "");
        }

        // Stock is shown read-only in a shop context (model 1, or model 2 with a shop) and hidden
        // otherwise.
        if (RetailApplication.getEntityModel() == 1
                || RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null) {
            kucunEditTv.getLblVal().setEnabled(false);
            kucunEditTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
        } else {
            kucunEditTv.setVisibility(View.GONE);
        }

        // Cost price is shown read-only only in a shop context and with the cost-price permission;
        // the value below is filled either way.
        if ((RetailApplication.getEntityModel() == 1 || RetailApplication.getEntityModel() == 2
                && RetailApplication.getShopVo() != null)
                && CommonUtils.getPermission("ACTION_COST_PRICE_SEARCH")) {
            initKucunPriceEditTv.setVisibility(View.VISIBLE);
            initKucunPriceEditTv.getLblVal().setEnabled(false);
            initKucunPriceEditTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
        }
        if (goods.getPowerPrice() != null) {
            DecimalFormat df = new DecimalFormat("#0.00");
            initKucunPriceEditTv.initData(df.format(goods.getPowerPrice()));
        }

        // The sync row starts on the operated shop's name; in an organization context, when that
        // shop id equals the login's own id, it is labelled with the sync-all text instead.
        String synShop = currentOperatedShop.getShopName();
        asyncShopId = currentOperatedShop.getShopId();
        if (RetailApplication.getEntityModel() != 1
                && (RetailApplication.getEntityModel() != 2 || RetailApplication.getShopVo() == null)) {
            if (asyncShopId != null && asyncShopId.equals(id)) {
                synShop = getString(R.string.ASYNC_ALL);
            }
        }
        lingshoujiaEditList.initData(synShop, synShop);
        // In an organization context the row stays visible but is made unclickable without edit
        // rights; in a shop context it is hidden.
        if (RetailApplication.getEntityModel() != 1
                && (RetailApplication.getEntityModel() != 2 || RetailApplication.getShopVo() == null)) {
            if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")) {

                lingshoujiaEditList.setNotClickable(false);
                lingshoujiaEditList.getImg().setVisibility(View.GONE);
                lingshoujiaEditList.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            }
        } else {
            lingshoujiaEditList.setVisibility(View.GONE);
        }

        jianmaEditTv.initData(goods.getShortCode() != null ? goods.getShortCode() : "");
        if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")
                || (RetailApplication.getEntityModel() != 1
                        && (RetailApplication.getEntityModel() != 2
                                || RetailApplication.getOrganizationVo() == null || !RetailApplication
                                .getOrganizationVo().getParentId().equals("0")))) {
            jianmaEditTv.getLblVal().setEnabled(false);
            jianmaEditTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            // Locked text rows that are empty show the not-filled text; because initData is used,
            // this does not count as a user change.
            if (jianmaEditTv.getCurrVal().trim().length() == 0) {
                jianmaEditTv.initData(getString(R.string.UNWRITE));
            }
        }

        spellCodeTv.initData(goods.getSpell() != null ? goods.getSpell() : "", "");

        danweiEditList.initData(goods.getUnitName() != null ? goods.getUnitName() : getString(R.string.please_select),
                goods.getUnitName() != null ? goods.getUnitName() : getString(R.string.please_select));
        danweiEditList.setItemId(goods.getUnitId());
        if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")
                || (RetailApplication.getEntityModel() != 1
                        && (RetailApplication.getEntityModel() != 2
                                || RetailApplication.getOrganizationVo() == null || !RetailApplication
                                .getOrganizationVo().getParentId().equals("0")))) {
            danweiEditList.initLabel(getString(R.string.GOODS_DANWEI), "", null);
            danweiEditList.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            danweiEditList.getImg().setVisibility(View.GONE);
            if (getString(R.string.please_select).equals(danweiEditList.getCurrVal())) {
                danweiEditList.initData(getString(R.string.UNWRITE), getString(R.string.UNWRITE));
            }
        }

        specificEditTv.initData(goods.getSpecification() != null ? goods.getSpecification() : "");
        if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")
                || (RetailApplication.getEntityModel() != 1
                        && (RetailApplication.getEntityModel() != 2
                                || RetailApplication.getOrganizationVo() == null || !RetailApplication
                                .getOrganizationVo().getParentId().equals("0")))) {
            specificEditTv.getLblVal().setEnabled(false);
            specificEditTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            if (specificEditTv.getCurrVal().trim().length() == 0) {
                specificEditTv.initData(getString(R.string.UNWRITE));
            }
        }

        pinpaiEditList.initData(goods.getBrandName() != null ? goods.getBrandName() : getString(R.string.please_select),
                goods.getBrandName() != null ? goods.getBrandName() : getString(R.string.please_select));
        pinpaiEditList.setItemId(goods.getBrandId());
        if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")
                || (RetailApplication.getEntityModel() != 1
                        && (RetailApplication.getEntityModel() != 2
                                || RetailApplication.getOrganizationVo() == null || !RetailApplication
                                .getOrganizationVo().getParentId().equals("0")))) {
            pinpaiEditList.initLabel(getString(R.string.GOODS_PINGPAI), "", null);
            pinpaiEditList.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            pinpaiEditList.getImg().setVisibility(View.GONE);
            if (getString(R.string.please_select).equals(pinpaiEditList.getCurrVal())) {
                pinpaiEditList.initData(getString(R.string.UNWRITE), getString(R.string.UNWRITE));
            }
        }

        originEditTv.initData(goods.getOrigin() != null ? goods.getOrigin() : "");

        if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")
                || (RetailApplication.getEntityModel() != 1
                        && (RetailApplication.getEntityModel() != 2
                                || RetailApplication.getOrganizationVo() == null || !RetailApplication
                                .getOrganizationVo().getParentId().equals("0")))) {
            originEditTv.getLblVal().setEnabled(false);
            originEditTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            if (originEditTv.getCurrVal().trim().length() == 0) {
                originEditTv.initData(getString(R.string.UNWRITE));
            }
        }

        baozhiqiEditTv.initData(goods.getPeriod() != null ? goods.getPeriod().toString() : "");
        if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")
                || (RetailApplication.getEntityModel() != 1
                        && (RetailApplication.getEntityModel() != 2
                                || RetailApplication.getOrganizationVo() == null || !RetailApplication
                                .getOrganizationVo().getParentId().equals("0")))) {
            baozhiqiEditTv.getLblVal().setEnabled(false);
            baozhiqiEditTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            if (baozhiqiEditTv.getCurrVal().trim().length() == 0) {
                baozhiqiEditTv.initData(getString(R.string.UNWRITE));
            }
        }

        tichengEditTv.initData(goods.getPercentage() != null ? goods.getPercentage() : "");
        if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")
                || (RetailApplication.getEntityModel() != 1
                        && (RetailApplication.getEntityModel() != 2
                                || RetailApplication.getOrganizationVo() == null || !RetailApplication
                                .getOrganizationVo().getParentId().equals("0")))) {
            tichengEditTv.getLblVal().setEnabled(false);
            tichengEditTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            if (tichengEditTv.getCurrVal().trim().length() == 0) {
                tichengEditTv.initData(getString(R.string.UNWRITE));
            }
        }

        // The points and discount radios are driven by hasDegree and isSales, "1" meaning on.
        jifenRadio.initData(goods.hasDegree() ? "1" : "0");
        youhuiRadio.initData(goods.isSales() ? "1" : "0");
        if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")
                || (RetailApplication.getEntityModel() != 1
                        && (RetailApplication.getEntityModel() != 2
                                || RetailApplication.getOrganizationVo() == null || !RetailApplication
                                .getOrganizationVo().getParentId().equals("0")))) {
            jifenRadio.setClickable(false);
            bulkGoodsRadio.setIsChangeListener(null);
            youhuiRadio.setClickable(false);
            youhuiRadio.setIsChangeListener(null);
        }

        // New image names are placed under this folder, for example "<folder>/<photo>.jpg"; the
        // goods id keeps them grouped by goods.
        if (goods.getGoodsId() == null || goods.getGoodsId().trim().length() == 0) {
            parentFileName = UUID.randomUUID().toString().replace("-", "");
        } else {
            parentFileName = goods.getGoodsId();
        }

        // One image slot is created per load, keyed by the current thread time; the delete mark is
        // shown only for model 1 or an organization whose parent id is "0".
        DisplayImageView disPlayImageView = new DisplayImageView(this, SystemClock.currentThreadTimeMillis());
        disPlayImageView.setOnItemClickListener(this);
        StringBuffer buffer = new StringBuffer();
        String filePath = goods.getFilePath();
        if (filePath != null) {
            // Keeps the last folder and the file name from the full path, for example
            // "x/y/g1/p.jpg" gives "g1/p.jpg", which becomes the goods and slot file name; the
            // path needs at least one slash.
            String pathQue = filePath.substring(0, filePath.lastIndexOf("/"));
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            buffer.append(pathQue.substring(pathQue.lastIndexOf("/") + 1));
            buffer.append("/");
            buffer.append(fileName);
            goods.setFileName(buffer.toString());
            disPlayImageView.setFileName(buffer.toString());
            if (RetailApplication.getEntityModel() == 1
                    || RetailApplication.getEntityModel() == 2
                            && RetailApplication.getOrganizationVo() != null
                            && RetailApplication.getOrganizationVo().getParentId().equals("0")) {
                disPlayImageView.showDelImage();
            }
            // The existing image is loaded from its full path into the slot.
            getImageLoader().displayImage(filePath, disPlayImageView.getmAddImage());
        } else {
            // Without a stored path the file name is cleared, so onDelImageClick treats the slot
            // as having no existing image.
            goods.setFileName(null);
        }

        // Adds the slot to the layout and to mDisPlayList; the weishop reload clears both first so
        // only one slot exists.
        imageLayout.addView(disPlayImageView.getView());
        mDisPlayList.add(disPlayImageView);
    }

    /**
     * Wires the delete and help buttons and the two photo dialog options; runs after findViews and
     * after photoDialog is created in onCreate.
     */
    private void addListener() {
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete needs its own permission; without it an error dialog is shown and nothing
                // is sent.
                if (!CommonUtils.getPermission("ACTION_GOODS_DELETE")) {
                    new ErrDialog(GoodsDetailEditActivity.this, GoodsDetailEditActivity.this.getResources()
                            .getString(com.ralsalor.retail.member.R.string.MC_MSG_000005)).show();
                    return;
                }
                isDeleteGoods();
            }
        });
        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsDetailEditActivity.this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.goods_inf_detail));
                intent.putExtra("helpModule", getString(R.string.Goods_manager));
                startActivity(intent);
            }
        });
        photoDialog.getPhotoTake().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new random name is chosen for every shot so a retake never reuses an earlier
                // file.
                photoName = UUID.randomUUID().toString().replace("-", "") + ".jpg";

                // Without camera permission the method only asks for it;
                // onRequestPermissionsResult repeats the launch below with the same photoName.
                if (ContextCompat.checkSelfPermission(GoodsDetailEditActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(GoodsDetailEditActivity.this,
                            new String[] { Manifest.permission.CAMERA },
                            CAMERA_REQUEST_CODE_CROP);
                    return;
                }
                try {
                    final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    // An empty file is created in the public DCIM folder and its Uri passed as the
                    // output, so the camera writes the photo there and onActivityResult reads it
                    // back by photoName.
                    File sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    File file = new File(sdCardDir, photoName);
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            // 创建文件失败
                        }
                    }
                    Uri u = Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                    // Any failure while preparing the camera only closes the dialog.
                    startActivityForResult(intent, 0x03E9);
                    photoDialog.dismiss();
                } catch (Exception e) {
                    photoDialog.dismiss();
                }

            }
        });
        photoDialog.getAlbum().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the album picker in single mode with a total of one, returning under
                // request 0x03EA.
                Intent intent = new Intent(GoodsDetailEditActivity.this, PhotoWallActivity.class);
                intent.putExtra("isSingle", true);
                intent.putExtra("havenumber", 0);
                intent.putExtra("totalcount", 1);
                startActivityForResult(intent, 0x03EA);
                photoDialog.dismiss();
            }
        });
    }

    /**
     * Same camera launch as the photo dialog, run only when the first result of the camera request
     * is granted; a refusal does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE_CROP) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    File sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    File file = new File(sdCardDir, photoName);
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            // 创建文件失败
                        }
                    }
                    Uri u = Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                    startActivityForResult(intent, 0x03E9);
                    photoDialog.dismiss();
                } catch (Exception e) {
                    photoDialog.dismiss();
                }
            }
        }
    }

    /**
     * Cancels the pending category, delete, save or reload, check and brand requests when the
     * screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (asyncHttpPost2 != null) {
            asyncHttpPost2.cancel();
        }
        if (asyncHttpPost3 != null) {
            asyncHttpPost3.cancel();
        }
        if (asyncHttpPost5 != null) {
            asyncHttpPost5.cancel();
        }
        if (asyncHttpPost6 != null) {
            asyncHttpPost6.cancel();
        }
        if (asyncHttpPost7 != null) {
            asyncHttpPost7.cancel();
        }
    }

    /**
     * Back mode routes the left button to onClick, which closes the screen.
     */
    @Override
    public void switchToBackMode() {
        super.switchToBackMode();
        mLeft.setOnClickListener(this);
    }

    /**
     * Edit mode also routes the right button to onClick, which starts the save.
     */
    @Override
    protected void switchToEditMode() {
        super.switchToEditMode();
        mRight.setOnClickListener(this);
        mLeft.setOnClickListener(this);
    }

    /**
     * Builds the pricing-way dialog once, preselecting the current value, and writes the confirmed
     * value and id into the row; later calls reopen it and move the selection to the current
     * value.
     */
    private void showPriceWayDialog() {
        if (priceWayDialog == null) {
            priceWayDialog = new InfoSelectorDialog(this, priceWay, getString(R.string.PRICE_WAY), "计价方式",
                    priceWayEditList.getCurrVal());
            priceWayDialog.show();
            priceWayDialog.dismissRightTitle();
            priceWayDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                @Override
                public void onComfirmBtnClick(String value, String id) {
                    priceWayEditList.changeData(value, value);
                    priceWayEditList.setItemId(id);
                }
            });
        } else {
            priceWayDialog.show();
            priceWayDialog.updateType(priceWayEditList.getCurrVal());
        }
    }

    /**
     * Fetches the category list, turns it into dialog options and shows the picker; the dialog is
     * built only when none exists, so onActivityResult nulls it before calling this to force a
     * rebuild. Failures are ignored and leave no dialog.
     */
    private void getCategoryList() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.LAST_CATEGORY_LIST_URL);
        parameter.setParam("hasNoCategory", false);
        asyncHttpPost2 = new AsyncHttpPost(this, parameter, CategoryBo.class, false,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (obj == null) {
                            return;
                        }
                        CategoryBo bo = (CategoryBo) obj;
                        categorys = bo.getCategoryList();
                        if (categorys == null) {
                            categorys = new ArrayList<CategoryVo>();
                        }
                        // Each option is the name joined to its id with a colon, for example
                        // "Drinks:c01"; the confirm callback hands back a value and an id for the
                        // row.
                        String[] categoryNames = new String[categorys.size()];
                        for (int i = 0; i < categorys.size(); i++) {
                            categoryNames[i] = categorys.get(i).getName() + ":" + categorys.get(i).getCategoryId();
                        }
                        if (sortDialog == null) {
                            sortDialog = new InfoSelectorDialog(GoodsDetailEditActivity.this, categoryNames,
                                    getString(R.string.category), "分类", sortEditList.getCurrVal());
                            sortDialog.show();
                            sortDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                @Override
                                public void onComfirmBtnClick(String value, String id) {
                                    sortEditList.changeData(value, value);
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

    /**
     * Same pattern as getCategoryList for goods units, storing the picked name and id in the unit
     * row.
     */
    private void getUnitList() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.GOODSUNIT_LIST_URL);
        asyncHttpPost = new AsyncHttpPost(this, parameter, GoodsBrandVoResult.class,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        if (obj == null) {
                            return;
                        }
                        GoodsBrandVoResult result = (GoodsBrandVoResult) obj;
                        goodsUnits = result.getGoodsUnitVoList();
                        if (goodsUnits == null) {
                            goodsUnits = new ArrayList<GoodsBrandVoResult.GoodsUnitVo>();
                        }
                        String[] goodsUnitNames = new String[goodsUnits.size()];
                        for (int i = 0; i < goodsUnits.size(); i++) {
                            goodsUnitNames[i] = goodsUnits.get(i).getUnitName() + ":"
                                    + goodsUnits.get(i).getGoodsUnitId();
                        }
                        if (danweiDialog == null) {
                            danweiDialog = new InfoSelectorDialog(GoodsDetailEditActivity.this, goodsUnitNames,
                                    getString(R.string.GOODS_DANWEI), getString(R.string.GOODS_DANWEI),
                                    danweiEditList.getCurrVal());
                            danweiDialog.show();
                            danweiDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                @Override
                                public void onComfirmBtnClick(String value, String id) {
                                    danweiEditList.changeData(value, value);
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

    /**
     * Same pattern as getCategoryList for brands, storing the picked name and id in the brand row.
     */
    private void getBrandList() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.BRAND_LIST_URL);
        asyncHttpPost7 = new AsyncHttpPost(this, parameter, GoodsBrandVoResult.class, false,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        if (obj == null) {
                            return;
                        }
                        GoodsBrandVoResult result = (GoodsBrandVoResult) obj;
                        goodsBrands = result.getGoodsBrandList();
                        if (goodsBrands == null) {
                            goodsBrands = new ArrayList<GoodsBrandVoResult.GoodsBrandVo>();
                        }
                        String[] goodsBrandNames = new String[goodsBrands.size()];
                        for (int i = 0; i < goodsBrands.size(); i++) {
                            goodsBrandNames[i] = goodsBrands.get(i).getName() + ":"
                                    + goodsBrands.get(i).getGoodsBrandId();
                        }
                        if (brandDialog == null) {
                            brandDialog = new InfoSelectorDialog(GoodsDetailEditActivity.this, goodsBrandNames,
                                    getString(R.string.GOODS_PINGPAI), getString(R.string.GOODS_PINGPAI),
                                    pinpaiEditList.getCurrVal());
                            brandDialog.show();
                            brandDialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                                @Override
                                public void onComfirmBtnClick(String value, String id) {
                                    pinpaiEditList.changeData(value, value);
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
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_left:
            // After a weishop round trip the caller gets result 2 with the current goods even when
            // leaving without saving.
            if (isclickWeixinView != 0) {
                setResult(RESULT_OK, new Intent().putExtra("result", 2).putExtra("goods", goods));
            }
            finish();
            break;
        case R.id.title_right:
            // Saving needs the goods edit permission; without it an error dialog is shown and no
            // check is sent.
            if (!CommonUtils.getPermission("ACTION_GOODS_EDIT")) {
                new ErrDialog(GoodsDetailEditActivity.this,
                        getString(com.ralsalor.retail.member.R.string.MC_MSG_000005)).show();
                return;
            }
            checkBeforeSave();

            break;
        default:
            break;
        }

    }

    /**
     * Asks for confirmation, naming the goods (an empty name when it has none), and calls
     * deleteGoods only from the confirm callback.
     */
    private void isDeleteGoods() {
        String goodsName = goods.getGoodsName();
        if (goodsName == null) {
            goodsName = "";
        }
        DialogUtils.showOpInfo(GoodsDetailEditActivity.this, "确定删除[" + goodsName + "]吗?",
                getString(R.string.confirm), getString(R.string.cancel), new IDialogConfirmCallBack() {
                    @Override
                    public void dialogCallBack(String action, Object... args) {
                        deleteGoods();
                    }
                });
    }

    /**
     * Passes mFileName and the "goods" folder to deleImageBitmap, then posts the goods id as a
     * one-item JSON list for the operated shop. Success returns result 0 and closes the screen;
     * failures are ignored.
     */
    private void deleteGoods() {
        ApacheHttpForImage image = new ApacheHttpForImage(this, this);
        image.deleImageBitmap(null, mFileName, "goods");
        List<String> idList = new ArrayList<String>();
        idList.add(goods.getGoodsId());
        RequestParameter parameter = new RequestParameter(true);
        parameter.setParam("interface_version", 2);
        parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.DELETE_URL);
        parameter.setParam("shopId", currentOperatedShop.getShopId());
        try {
            // The id list is turned into JSON text by Gson and parsed back as a JSONArray; if
            // parsing fails the request is not sent.
            parameter.setParam("goodsIdList", new JSONArray(new Gson().toJson(idList)));
        } catch (JSONException e) {
            return;
        }
        // Token is the MD5 of the organization id (model 2 without a shop) or the shop id, plus
        // the current millisecond time, built only when empty; it is not cleared here, so a
        // repeated delete reuses it.
        token = StringUtils.isEmpty(token) ? com.ralsalor.retail.member.common.CommonUtils.MD5(new StringBuilder(
                RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null ? RetailApplication
                        .getOrganizationVo().getId()
                        : RetailApplication.getShopVo().getShopId()).append(String.valueOf(System
                .currentTimeMillis())).toString()) : token;
        parameter.setParam("token", token);
        asyncHttpPost3 = new AsyncHttpPost(this, parameter, BaseRemoteBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object obj1) {
                setResult(RESULT_OK, new Intent().putExtra("result", 0));
                finish();
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        asyncHttpPost3.execute();
    }

    /**
     * Any new intent delivered to this screen is handled as a successful sync shop pick.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onActivityResult(SELECTSHOPRECODE, RESULT_OK, intent);
    }

    /**
     * Dispatches on request code: camera and album fill the image slot, 2 sets the sync shop, the
     * barcode scan fills the barcode, 10000, 20000 and 30000 rebuild the brand, unit or category
     * picker, and 40000 reloads the goods after the weishop screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && 0x03E9 == requestCode) {// 执行摄像头拍照动作时，这个才有返回值
            // Without mounted external storage the photo cannot be read, so the result is dropped.
            if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                return;
            }
            File sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // If the name was lost, a new one is made, pointing at a file the camera did not
            // write.
            if (StringUtils.isEmpty(photoName)) {
                photoName = UUID.randomUUID().toString().replace("-", "") + ".jpg";
            }
            File file = new File(sdCardDir, photoName);
            // The photo replaces slot 0: it is marked as a new picture ("1"), given a name under
            // parentFileName, shown from the local file, and the image flag is set to "1" so save
            // uploads it.
            DisplayImageView disPlayImageView = mDisPlayList.get(0);
            if (disPlayImageView != null) {
                disPlayImageView.setIsPicChange("1");
                disPlayImageView.getmAddImage().setImageBitmap(null);
                disPlayImageView.setNewFileName(parentFileName + "/" + photoName);
                disPlayImageView.setImagePath(file.getPath());
                disPlayImageView.showDelImage();
                getImageLoader().displayImage("file://" + file.getPath(), disPlayImageView.getmAddImage());
            }
            imageTitleTv.changeData("1");
        } else if (RESULT_OK == resultCode && 0x03EA == requestCode) {
            // Each returned path overwrites slot 0 with a fresh random name, so with several paths
            // only the last is kept.
            ArrayList<String> paths = data.getStringArrayListExtra("paths");
            for (int i = 0; i < paths.size(); i++) {
                String filename = parentFileName + "/" + UUID.randomUUID().toString().replace("-", "")
                        + ".jpg";
                DisplayImageView disPlayImageView = mDisPlayList.get(0);
                if (disPlayImageView != null) {
                    disPlayImageView.setIsPicChange("1");
                    disPlayImageView.getmAddImage().setImageBitmap(null);
                    disPlayImageView.setNewFileName(filename);
                    disPlayImageView.setImagePath(paths.get(i));
                    disPlayImageView.showDelImage();
                    getImageLoader().displayImage("file://" + paths.get(i), disPlayImageView.getmAddImage());
                }
                imageTitleTv.changeData("1");
            }
        } else if (SELECTSHOPRECODE == requestCode && resultCode != RESULT_CANCELED) {
            asyncShopId = data.getStringExtra("organizationId");
            this.asyncShopEntityId = data.getStringExtra("shopEntityId");
            String orgName = data.getStringExtra("organizationName");
            lingshoujiaEditList.changeData(orgName, orgName);
        } else if (BARCODESCAN == requestCode && resultCode != RESULT_CANCELED) {
            barCodeEditTv.changeData(data.getStringExtra("deviceCode"));
        } else if (10000 == requestCode) {
            brandDialog = null;
            getBrandList();
        } else if (20000 == requestCode) {
            danweiDialog = null;
            getUnitList();
        } else if (30000 == requestCode) {
            sortDialog = null;
            getCategoryList();
        } else if (40000 == requestCode) {
            // The reload runs only while the right button still reads "保存"; the old slot and
            // layout are cleared first because initViews adds a new image slot.
            if ("保存".equals(mRight.getText().toString())) {
                mDisPlayList.clear();
                imageLayout.removeAllViews();
                isclickWeixinView = 2;

                findGoodsById();
            }
        }

    }

    /**
     * 保存
     */
    private void save() {
        // Serializes the whole goods object with nulls kept, so unset fields are sent as JSON
        // null; a JSON parse failure aborts the save without a request.
        String json = new GsonBuilder().serializeNulls().create().toJson(goods);
        RequestParameter parameter = new RequestParameter(true);
        parameter.setParam("interface_version", 2);
        parameter.setParam("shopId", id);
        try {
            parameter.setParam("goodsVo", new JSONObject(json));
        } catch (JSONException e) {

            return;
        }
        parameter.setParam("searchStatus", 0);
        // Sends the check outcome back, so a save confirmed after a same-barcode warning carries
        // result 2.
        parameter.setParam("checkResult", result);
        // 是新增还是编辑标识
        parameter.setParam("operateType", "edit");
        parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.GOODS_SAVE_URL);
        // Built the same way as the delete token and cleared at the end of a successful save, so a
        // save retried after a failure sends the same token.
        token = StringUtils.isEmpty(token) ? com.ralsalor.retail.member.common.CommonUtils.MD5(new StringBuilder(
                RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null ? RetailApplication
                        .getOrganizationVo().getId()
                        : RetailApplication.getShopVo().getShopId()).append(String.valueOf(System
                .currentTimeMillis())).toString()) : token;
        parameter.setParam("token", token);
        asyncHttpPost5 = new AsyncHttpPost(this, parameter, GoodsSaveBo.class, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object obj) {
                // On success the chosen category is remembered first, then the screen either
                // continues to weishop settings or returns the saved goods.
                saveSort();
                GoodsSaveBo goodsSaveBo = (GoodsSaveBo) obj;

                // When the save was triggered from the weishop row, the goods id is kept for the
                // reload and the weishop screen is opened with request 40000 instead of closing.
                if (isclickWeixinView == 1) {
                    goodsId = goods.getGoodsId();

                    Intent intent = new Intent(GoodsDetailEditActivity.this, WeiShopGoodsDetail.class);
                    intent.putExtra("mode", "edit");
                    intent.putExtra("GoodsId", goods.getGoodsId());
                    intent.putExtra("upDownStatus", goods.getUpDownStatus());
                    intent.putExtra("synShopName", lingshoujiaEditList.getCurrVal());
                    intent.putExtra("synShopEntityId", asyncShopEntityId);
                    startActivityForResult(intent, 40000);

                } else {
                    // The file path from the reply replaces the local one before the goods is
                    // returned with result 2.
                    if (goodsSaveBo != null) {
                        goods.setFilePath(goodsSaveBo.getFilePath());
                    }
                    goods.addLastVer();
                    GoodsDetailEditActivity.this.setResult(RESULT_OK, new Intent().putExtra("result", 2)
                            .putExtra("goods", goods));
                    isFinish2 = true;
                    // With a flagged image, waits half a second on this thread and finishes if the
                    // upload already succeeded; finish is then called in every case, so the screen
                    // closes after a successful save.
                    if ("1".equals(imageTitleTv.getCurrVal())) {
                        try {
                            Thread.currentThread().sleep(500);
                        } catch (Exception e) {

                        }
                        if (isFinish) {
                            finish();
                        }
                    }
                    finish();
                }

                token = null;
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        asyncHttpPost5.execute();

        // 图片上传
        if (RetailApplication.getEntityModel() == 1
                || RetailApplication.getEntityModel() == 2
                && RetailApplication.getOrganizationVo() != null
                && RetailApplication.getOrganizationVo().getParentId().equals("0")) {
            if ("1".equals(imageTitleTv.getCurrVal())) {
                ApacheHttpClientJosonAccessorHeader imageUpper = new ApacheHttpClientJosonAccessorHeader(this, this);
                imageUpper.uploadColorImages(mDisPlayList, "goods");
            }

        }
    }

    /**
     * The upload marks itself done and closes the screen only if the save already did; otherwise
     * the save callback closes it.
     */
    @Override
    public void upLoadSuccess() {
        isFinish = true;
        if (isFinish2) {
            finish();
        }
    }

    @Override
    public void upLoadFail() {

    }

    /**
     * 进行检查
     */
    private void checkBeforeSave() {
        // genGoods shows its own error and returns null on invalid input, so no request is sent
        // then.
        if (genGoods() == null) {
            return;
        }
        RequestParameter parameter = new RequestParameter(true);
        parameter.setParam("shopId", id);
        parameter.setParam("goodsId", goods.getGoodsId());
        parameter.setParam("barcode", goods.getBarCode() != null ? goods.getBarCode() : "");
        parameter.setParam("name", goods.getGoodsName());
        parameter.setParam("operateType", "edit");
        parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.GOODS_CHECK_URL);
        // Uses a separate token from save, built the same way; it is cleared only after a non-null
        // check reply.
        token1 = StringUtils.isEmpty(token1) ? com.ralsalor.retail.member.common.CommonUtils.MD5(new StringBuilder(
                RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() == null ? RetailApplication
                        .getOrganizationVo().getId()
                        : RetailApplication.getShopVo().getShopId()).append(String.valueOf(System
                .currentTimeMillis())).toString()) : token1;
        parameter.setParam("token", token1);
        asyncHttpPost6 = new AsyncHttpPost(this, parameter, GoodsSaveBo.class, false,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        if (obj == null) {
                            return;
                        }
                        GoodsSaveBo bo = (GoodsSaveBo) obj;
                        result = bo.getResult();
                        if (result == null) {
                            result = 0;
                        }
                        // A null result counts as 0 and saves at once; 1 blocks with a same-name
                        // error; other values do nothing.
                        switch (result) {
                        case 0: // 0-没事，直接保存
                            save();
                            break;
                        case 1: // 1-重名
                            new ErrDialog(GoodsDetailEditActivity.this, getString(R.string.SAME_GOODS_NAME_EXISTS))
                                    .show();
                            break;
                        case 2: // 2-同码
                            // Compares the barcode as loaded with the one genGoods just wrote: if
                            // unchanged or originally absent it saves at once, otherwise the user
                            // must confirm saving the same code on more than one goods.
                            if (goodsBarCode == null || goodsBarCode.equals(goods.getBarCode())) {
                                save();
                            } else {
                                DialogUtils.showOpInfo(GoodsDetailEditActivity.this,
                                        getString(R.string.ADD_YIMADUOPING), getString(R.string.confirm),
                                        getString(R.string.cancel), new IDialogConfirmCallBack() {
                                            @Override
                                            public void dialogCallBack(String action, Object... args) {
                                                save();
                                            }
                                        });
                            }
                            break;
                        default:
                            break;
                        }
                        token1 = null;
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
        asyncHttpPost6.execute();
    }

    /**
     * 生成商品的goods数据
     * 
     * @return
     */
    private GoodsVo genGoods() {
        // Copies edited rows into goods and validates them, returning null after showing an error
        // on the first invalid field. Rows are usually copied only when their change status is
        // set, so untouched rows keep the loaded values; goods is changed in place even when a
        // later check fails.
        if (barCodeEditTv.getChangeStatus()) {
            String barCode = barCodeEditTv.getCurrVal();
            if (barCode == null || barCode.trim().length() == 0) {
                new ErrDialog(GoodsDetailEditActivity.this, "条形码不能为空,请输入!").show();
                barCodeEditTv.requestFocus();
                return null;
            } else if (barCode.length() >= 3 && goods.getBarCode() != null && !goods.getBarCode().equals(barCode)) {
                if ("200".equals(barCode.subSequence(0, 3))) {
                    new ErrDialog(GoodsDetailEditActivity.this, getResources().getString(
                            com.ralsalor.retail.member.R.string.GM_MSG_000030)).show();
                    barCodeEditTv.requestFocus();
                    return null;
                } else if (CheckUtils.isBarcodeW(barCode)) {
                    new ErrDialog(GoodsDetailEditActivity.this, getResources().getString(R.string.barcode_message))
                            .show();
                    barCodeEditTv.requestFocus();
                    return null;
                }
            }
            goods.setBarCode(barCode);
        }

        // Price type is always rewritten from the pricing-way row, even while the row is hidden.
        if ("计件".equals(priceWayEditList.getCurrVal())) {
            goods.setPriceType((short) 2);
        } else {
            goods.setPriceType((short) 1);
        }

        if (goodsNameEditTv.getChangeStatus()) {
            String goodsName = goodsNameEditTv.getCurrVal();
            if (goodsName == null || goodsName.trim().length() == 0) {
                new ErrDialog(GoodsDetailEditActivity.this, getString(R.string.INPUT_GOODS_NAME)).show();
                goodsNameEditTv.requestFocus();
                return null;
            }
            goods.setGoodsName(goodsName);
        }

        if (lingshoujiaEditTv.getChangeStatus()) {
            String petailPrice = lingshoujiaEditTv.getCurrVal();
            if (petailPrice == null || petailPrice.trim().length() == 0) {
                new ErrDialog(GoodsDetailEditActivity.this, "零售价不能为空,请输入!").show();
                lingshoujiaEditTv.requestFocus();
                return null;
            } else if (!CheckUtils.isPrice(petailPrice)) {
                new ErrDialog(GoodsDetailEditActivity.this, "零售价整数位不得超过6位或小数位不得超过2位,请重新输入!").show();
                lingshoujiaEditTv.requestFocus();
                return null;
            }
            goods.setPetailPrice(petailPrice);
        }
        // Runs the prefill explicitly so an empty member or wholesale price takes the retail price
        // before the checks below, for example retail "9.90" with member blank saves member
        // "9.90"; they fall back to "0" only when retail is blank too.
        onItemEditTextChange(lingshoujiaEditTv, 1);

        if (jinhuojiaEditTv.getChangeStatus()) {
            String purchasePrice = jinhuojiaEditTv.getCurrVal();
            if (purchasePrice == null || purchasePrice.trim().length() == 0) {
                goods.setPurchasePrice("0");
            } else if (!CheckUtils.isPrice(purchasePrice)) {
                new ErrDialog(GoodsDetailEditActivity.this, "进货价整数位不得超过6位或小数位不得超过2位,请重新输入!").show();
                jinhuojiaEditTv.requestFocus();
                return null;
            } else {
                goods.setPurchasePrice(purchasePrice);
            }
        }

        // Member and wholesale prices are always validated and copied, whether or not their rows
        // changed.
        String memberPrice = memberPriceEditTv.getCurrVal();
        if (memberPrice == null || memberPrice.trim().length() == 0) {
            goods.setMemberPrice("0");
        } else if (!CheckUtils.isPrice(memberPrice)) {
            new ErrDialog(GoodsDetailEditActivity.this, "会员价整数位不得超过6位或小数位不得超过2位,请重新输入!").show();
            memberPriceEditTv.requestFocus();
            return null;
        } else {
            goods.setMemberPrice(memberPrice);
        }

        String wholesaleVal = mWholesalePriceEditTv.getCurrVal();
        if (wholesaleVal == null || wholesaleVal.trim().length() == 0) {
            goods.setWholesalePrice("0");
        } else if (!CheckUtils.isPrice(wholesaleVal)) {
            new ErrDialog(GoodsDetailEditActivity.this, "批发价整数位不得超过6位或小数位不得超过2位,请重新输入!").show();
            mWholesalePriceEditTv.requestFocus();
            return null;
        } else {
            goods.setWholesalePrice(wholesaleVal);
        }

        // The sync shop is attached only under entity model 2 with an organization.
        if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null) {
            goods.setSynShopId(asyncShopId);
        }
        // Turning bulk on is allowed from a null type, type 1 or type 4 and sets type 4; any other
        // type is refused with the matching type name in the message. Turning bulk off turns type
        // 4 back into 1.
        if (bulkGoodsRadio.getChangeStatus()) {
            if ("1".equals(bulkGoodsRadio.getCurrVal())) {
                if (goods.getType() != null && goods.getType() != 1 && goods.getType() != 4) {
                    String toast = null;
                    if (goods.getType() == 2) {
                        toast = "拆分";
                    } else if (goods.getType() == 3) {
                        toast = "组装";
                    } else if (goods.getType() == 5) {
                        toast = "原料";
                    } else if (goods.getType() == 6) {
                        toast = "加工";
                    }
                    new ErrDialog(GoodsDetailEditActivity.this,
                            String.format(getResources().getString(R.string.GOODS_NOT_SETTING), toast)).show();
                    return null;
                }
                goods.setType(4);
            } else {
                if (goods.getType() != null && goods.getType() == 4) {
                    goods.setType(1);
                }
            }
        }

        // 判断简码
        String shortCodeTv = jianmaEditTv.getCurrVal();
        // A bulk goods must have a short code of exactly five characters after trimming, for
        // example "1234" or a blank code is refused.
        if (goods.getType() == 4) {
            if (shortCodeTv.trim().length() == 0) {
                new ErrDialog(GoodsDetailEditActivity.this, getResources().getString(R.string.INPUT_RIGHT_SHORTCHODE))
                        .show();
                return null;
            } else if (shortCodeTv.trim().length() != 5) {
                new ErrDialog(GoodsDetailEditActivity.this, getResources().getString(R.string.SHORTCODE_CHECK)).show();
                return null;
            }
        }

        if (jianmaEditTv.getChangeStatus()) {
            goods.setShortCode(shortCodeTv);
        }

        // A list left on please-select is saved as an empty id and name rather than the
        // placeholder text; the brand and unit rows below follow the same rule.
        if (sortEditList.getChangeStatus()) {
            if (getString(R.string.please_select).equals(sortEditList.getCurrVal())) {
                goods.setCategoryId("");
                goods.setCategoryName("");
            } else {
                goods.setCategoryId(sortEditList.getItemId());
                goods.setCategoryName(sortEditList.getCurrVal());
            }
        }

        if (specificEditTv.getChangeStatus()) {
            String specification = specificEditTv.getCurrVal();

            goods.setSpecification(specification);
        }

        if (pinpaiEditList.getChangeStatus()) {
            if (getString(R.string.please_select).equals(pinpaiEditList.getCurrVal())) {
                goods.setBrandId("");
                goods.setBrandName("");
            } else {
                goods.setBrandId(pinpaiEditList.getItemId());
                goods.setBrandName(pinpaiEditList.getCurrVal());
            }
        }

        if (danweiEditList.getChangeStatus()) {
            if (getString(R.string.please_select).equals(danweiEditList.getCurrVal())) {
                goods.setUnitId("");
                goods.setUnitName("");
            } else {
                goods.setUnitId(danweiEditList.getItemId());
                goods.setUnitName(danweiEditList.getCurrVal());
            }
        }

        if (originEditTv.getChangeStatus()) {
            String origin = originEditTv.getCurrVal();

            goods.setOrigin(origin);
        }

        // A changed shelf life is saved as an integer, and a blank entry is saved as 0.
        if (baozhiqiEditTv.getChangeStatus()) {
            String period = baozhiqiEditTv.getCurrVal();
            if (period.trim().length() != 0) {
                int perTime = Integer.valueOf(period);
                goods.setPeriod(perTime);
            } else {
                goods.setPeriod(0);
            }
        }
        // The delete flag starts false each time and is raised only when the image slot is marked
        // as deleted ("2").
        goods.setFileDeleteFlg(false);
        // 判断相册中是否为空
        if (RetailApplication.getEntityModel() == 1
                || RetailApplication.getEntityModel() == 2
                && RetailApplication.getOrganizationVo() != null
                && RetailApplication.getOrganizationVo().getParentId().equals("0")) {
            if ("1".equals(imageTitleTv.getCurrVal())) {
                // With the image flag on, the slot's new file name is sent; for a deleted image
                // the path is also cleared so the server drops it.
                if (mDisPlayList != null && mDisPlayList.size() > 0) {
                    DisplayImageView disPlayImageView = mDisPlayList.get(0);
                    goods.setFileName(disPlayImageView.getNewFileName());
                    if ("2".equals(disPlayImageView.getIsPicChange())) {
                        goods.setFileDeleteFlg(true);
                        goods.setFilePath(null);
                    }
                }
            }
        }
        if (tichengEditTv.getChangeStatus()) {
            String percentage = tichengEditTv.getCurrVal();
            // A changed commission must be filled in and between 0 and 100 inclusive, for example
            // "100" passes and "100.5" or "-1" are refused.
            if (percentage.trim().length() == 0) {
                new ErrDialog(GoodsDetailEditActivity.this, getString(R.string.INPUT_TICHENG)).show();
                tichengEditTv.requestFocus();
                return null;
            } else {
                BigDecimal tichengBg = new BigDecimal(percentage);
                if (tichengBg.compareTo(BigDecimal.ZERO) == -1 || tichengBg.compareTo(new BigDecimal(100)) == 1) {
                    new ErrDialog(GoodsDetailEditActivity.this, getString(R.string.INPUT_RIGHT_TICHENG)).show();
                    tichengEditTv.requestFocus();
                    return null;
                }
            }
            goods.setPercentage(percentage);
        }

        goods.setHasDegree("1".equals(jifenRadio.getCurrVal()));

        goods.setIsSales("1".equals(youhuiRadio.getCurrVal()));

        // The radio's "1" saves up/down status 1, and any other value saves 2.
        if ("1".equals(goodStatusRadio.getCurrVal())) {
            goods.setUpDownStatus(Short.valueOf("1"));
        } else {
            goods.setUpDownStatus(Short.valueOf("2"));
        }

        return goods;
    }

    /**
     * Opens the picker for the clicked list row. Category, unit and brand fetch their lists on
     * first use and later reopen the cached dialog with the current value selected.
     */
    @Override
    public void onItemListClick(ItemEditList v) {

        switch (v.getId()) {
        case R.id.price_way:
            showPriceWayDialog();
            break;
        case R.id.sort:
            if (sortDialog == null) {
                getCategoryList();
            } else {
                sortDialog.show();
                sortDialog.updateType(sortEditList.getCurrVal());
            }
            break;
        case R.id.danwei:
            if (danweiDialog == null) {
                getUnitList();
            } else {
                danweiDialog.show();
                danweiDialog.updateType(danweiEditList.getCurrVal());
            }
            break;
        case R.id.pinpai:
            if (brandDialog == null) {
                getBrandList();
            } else {
                brandDialog.show();
                brandDialog.updateType(pinpaiEditList.getCurrVal());
            }
            break;
        // A shop context opens the shop-only picker and other contexts open the organization tree
        // in sync mode; both return under request 2 with the current sync shop preselected.
        case R.id.tongbu:
            Intent intent;
            if (RetailApplication.getEntityModel() == 1
                    || RetailApplication.getEntityModel() == 2
                    && RetailApplication.getShopVo() != null) {
                intent = new Intent(this, SelectOrgOrShopActivity.class);
                intent.putExtra("tmpDataFromId", asyncShopId);
                intent.putExtra("depFlag", false);
                intent.putExtra("shopFlag", true);
                intent.putExtra("mode", 1);
                intent.putExtra("class", getClassName());
                intent.putExtra("onlyShopFlag", true);
                startActivityForResult(intent, 2);
            } else {
                intent = new Intent(this, SearchResultTreeActivity.class);
                intent.putExtra("tmpDataFromId", asyncShopId);
                intent.putExtra("depFlag", false);
                intent.putExtra("shopFlag", true);
                intent.putExtra("mode", 1);
                intent.putExtra("class", getClassName());
                intent.putExtra("asynFlag", true);
                startActivityForResult(intent, 2);
            }
            break;
        case R.id.weishop_setting:

            // With unsaved edits the goods are checked and saved first and the save callback opens
            // the weishop screen; otherwise it opens at once under request 1002, whose result is
            // not handled.
            if ("保存".equals(mRight.getText().toString())) {
                isclickWeixinView = 1;
                checkBeforeSave();

            } else {
                Intent intent1 = new Intent(GoodsDetailEditActivity.this, WeiShopGoodsDetail.class);
                intent1.putExtra("mode", "edit");
                intent1.putExtra("GoodsId", goods.getGoodsId());
                intent1.putExtra("upDownStatus", goods.getUpDownStatus());
                intent1.putExtra("synShopName", lingshoujiaEditList.getCurrVal());
                intent1.putExtra("synShopEntityId", asyncShopEntityId);
                startActivityForResult(intent1, 1002);
            }

            break;
        default:
            break;
        }
    }

    /**
     * Keeps the on-shelf label, its colour and the tip in step with the status radio as the user
     * flips it.
     */
    @Override
    public void onItemRadioChange(ItemEditRadio childView) {

        switch (childView.getId()) {
        case R.id.goods_status:
            if ("1".equals(childView.getCurrVal())) {
                goodStatusRadio.initLabel("商品已上架", "", GoodsDetailEditActivity.this);
                goodStatusRadio.getLblName().setTextColor(
                        getResources().getColor(com.cyterel.lib.R.color.standard_blue));
                memoTv.setText(String.format(getString(R.string.GOODS_UPSTATUS_TIP), "商品"));
            } else {
                goodStatusRadio.initLabel("商品已下架", "", GoodsDetailEditActivity.this);
                goodStatusRadio.getLblName().setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                memoTv.setText(String.format(getString(R.string.GOODS_DOWNSTATUS_TIP), "商品"));
            }
            break;
        case R.id.bulk_goods:
            // Bulk on makes the short code required, five digits with a hint, and shows the
            // pricing-way row; bulk off restores the optional eight-character code and hides the
            // row.
            if ("1".equals(childView.getCurrVal())) {
                this.jianmaEditTv.initLabel(getString(R.string.GOODS_JIANMA), "", true, InputType.TYPE_CLASS_NUMBER);
                this.jianmaEditTv.setMaxLength(5);
                jianmaEditTv.getLblVal().setHint("必须输入5位数字");
                this.priceWayEditList.setVisibility(View.VISIBLE);
            } else {
                this.jianmaEditTv.initLabel(getString(R.string.GOODS_JIANMA), "", false, InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                this.jianmaEditTv.setMaxLength(8);
                jianmaEditTv.setDigitsAndNum(true);
                this.priceWayEditList.setVisibility(View.GONE);
            }
            break;
        default:
            break;
        }
    }

    /**
     * While the retail price is typed, an empty member or wholesale price takes the retail value;
     * once filled they are left alone, so typing "5" then "0" leaves the member price at "5".
     */
    @Override
    public void onItemEditTextChange(ItemEditText childView, int otherFlag) {
        if (childView == lingshoujiaEditTv) {
            if (StringUtils.isEmpty(memberPriceEditTv.getCurrVal())) {
                memberPriceEditTv.initData(lingshoujiaEditTv.getCurrVal());
            }
            if (StringUtils.isEmpty(mWholesalePriceEditTv.getCurrVal())) {
                mWholesalePriceEditTv.initData(lingshoujiaEditTv.getCurrVal());
            }
        }
    }

    /**
     * Records the changed state of the row that reported, then picks edit mode if any slot is set
     * and back mode otherwise, so undoing every edit disables saving again.
     */
    @Override
    public void onItemIsChangeListener(View view) {
        boolean isUpdate = false;
        switch (view.getId()) {
        case R.id.guige:
            isChange[14] = specificEditTv.getChangeStatus();
            break;
        case R.id.name:
            isChange[2] = goodsNameEditTv.getChangeStatus();
            break;
        case R.id.jinhuojia:
            isChange[5] = jinhuojiaEditTv.getChangeStatus();
            break;
        case R.id.member_price:
            isChange[7] = memberPriceEditTv.getChangeStatus();
            break;
        case R.id.wholesale_price:
            isChange[8] = mWholesalePriceEditTv.getChangeStatus();
            break;
        case R.id.lingshoujia:
            isChange[6] = lingshoujiaEditTv.getChangeStatus();
            break;
        case R.id.tiaoma:
            isChange[1] = barCodeEditTv.getChangeStatus();
            break;
        case R.id.sort:
            isChange[3] = sortEditList.getChangeStatus();
            break;
        case R.id.goods_status:
            isChange[0] = goodStatusRadio.getChangeStatus();
            break;
        case R.id.price_way:
            isChange[21] = priceWayEditList.getChangeStatus();
            break;
        case R.id.jianma:
            isChange[12] = jianmaEditTv.getChangeStatus();
            break;
        case R.id.pinpai:
            isChange[15] = pinpaiEditList.getChangeStatus();
            break;
        case R.id.chandi:
            isChange[16] = originEditTv.getChangeStatus();
            break;
        case R.id.baozhiqi:
            isChange[17] = baozhiqiEditTv.getChangeStatus();
            break;
        case R.id.bulk_goods:
            isChange[4] = bulkGoodsRadio.getChangeStatus();
            break;
        case R.id.danwei:
            isChange[13] = danweiEditList.getChangeStatus();
            break;
        case R.id.tongbu:
            isChange[11] = lingshoujiaEditList.getChangeStatus();
            break;
        case R.id.kucun:
            isChange[9] = kucunEditTv.getChangeStatus();
            break;
        case R.id.init_price:
            isChange[10] = initKucunPriceEditTv.getChangeStatus();
            break;
        case com.ralsalor.http.R.id.image:
            isChange[21] = imageTitleTv.getChangeStatus();
            break;
        case R.id.ticheng:
            isChange[18] = tichengEditTv.getChangeStatus();
            break;
        case R.id.jifen:
            isChange[19] = jifenRadio.getChangeStatus();
            break;
        case R.id.youhui:
            isChange[20] = youhuiRadio.getChangeStatus();
            break;
        default:
            break;
        }
        // Scans every slot, including ones no row writes, which stay false.
        for (int i = 0; i < isChange.length; i++) {
            if (isChange[i]) {
                isUpdate = true;
                break;
            }
        }
        if (isUpdate) {
            switchToEditMode();
        } else {
            switchToBackMode();
        }
    }

    /**
     * Only model 1 or an organization whose parent id is "0" can add an image; for others a tap
     * does nothing.
     */
    @Override
    public void onAddImageClick(long id) {
        if (RetailApplication.getEntityModel() == 1
                || RetailApplication.getEntityModel() == 2
                && RetailApplication.getOrganizationVo() != null
                && RetailApplication.getOrganizationVo().getParentId().equals("0")) {
            photoDialog.show();
        }
    }

    /**
     * Clears slot 0 and hides its delete mark. With no existing file the flag returns to "0" and
     * nothing is sent; with an existing file the slot is marked deleted ("2") and the flag set to
     * "1", so genGoods raises the delete flag.
     */
    @Override
    public void onDelImageClick(View view, long id) {
        DisplayImageView disPlayImageView = mDisPlayList.get(0);
        disPlayImageView.getmAddImage().setImageBitmap(null);
        disPlayImageView.dissmissDelImage();

        if (disPlayImageView.getFileName() == null || disPlayImageView.getFileName().length() == 0) {
            imageTitleTv.changeData("0");
        } else {
            disPlayImageView.setIsPicChange("2");
            imageTitleTv.changeData("1");
        }

    }

    /**
     * True only when the login's shop id (shop context) or organization id equals the operated
     * shop's id.
     */
    private boolean isMe() {
        String orgId;
        if (RetailApplication.getEntityModel() == 1
                || RetailApplication.getEntityModel() == 2
                && RetailApplication.getShopVo() != null) {
            orgId = RetailApplication.getShopVo().getShopId();
        } else {
            orgId = RetailApplication.getOrganizationVo().getId();
        }
        if (orgId == null || !orgId.equals(currentOperatedShop.getShopId())) {
            return false;
        }
        return true;
    }

    /**
     * Back key behaves like the left title button: after a weishop round trip the current goods is
     * returned with result 2 before normal back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isclickWeixinView != 0) {
                setResult(RESULT_OK, new Intent().putExtra("result", 2).putExtra("goods", goods));
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /** 查询商品 */
    private void findGoodsById() {
        // Reloads the goods by the id kept from the last save, replaces the shared goods object
        // and rebuilds every row; a null reply leaves the screen as it was.
        RequestParameter parameter = new RequestParameter(true);
        parameter.setParam("goodsId", goodsId);
        parameter.setUrl(com.ralsalor.retail.app.manage.global.Constants.GOODS_DETAIL_URL);
        asyncHttpPost5 = new AsyncHttpPost(this, parameter, GoodsVoBo.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        GoodsVoBo bo = (GoodsVoBo) obj;
                        if (bo != null) {
                            goods = bo.getGoods();
                            initViews();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
        asyncHttpPost5.execute();
    }

    /**
     * Stores the row's category name and id in private preferences when either is non-empty, keyed
     * by the brand entity id, for example entity "E1" gives keys "E1categoryId" and
     * "E1categoryName"; the please-select text counts as non-empty and is stored too.
     */
    private void saveSort() {
        String categoryName = sortEditList.getCurrVal();
        String categoryId = sortEditList.getItemId();
        if (!StringUtils.isEmpty(categoryName) || !StringUtils.isEmpty(categoryId)) {
            SharedPreferences sp = getSharedPreferences("RETAIL_PREFERENCE_KEY", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(RetailApplication.getMBrandEntityId() + "categoryId", categoryId);
            editor.putString(RetailApplication.getMBrandEntityId() + "categoryName",
                    categoryName);
            editor.commit();
        }
    }

    /**
     * The other text-change overloads required by the listener do nothing here.
     */
    @Override
    public void onItemEditTextChange(SwitchRowItemEditText childView) {

    }

    @Override
    public void onItemEditTextChange(ItemEditList childView) {

    }

    @Override
    public void onItemEditTextChange(ItemEditText childView) {

    }
}
