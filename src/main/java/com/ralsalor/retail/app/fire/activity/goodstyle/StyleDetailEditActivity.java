/*
 * Shows one style's details from the server, lets the user edit them within permission rules, and
 * saves or deletes the style. findview builds every row and counts the change-tracked ones.
 * initData then fetches the style, and initViews fills the rows and sizes the isChange array.
 * After that, each row change flips the title between back mode and edit mode. Picker rows fetch
 * their option lists on the first click and cache the resulting InfoSelectorDialog. Saving runs
 * genGoods to validate and copy row values into the shared goods object, posts it, may upload the
 * picked image, and then routes by isclickWeixinView to finish, the goods list or the micro-shop
 * screen.
 */
package com.ralsalor.retail.app.fire.activity.goodstyle;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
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
import com.ralsalor.retail.app.fire.result.GoodsBrandVoResult;
import com.ralsalor.retail.app.fire.result.StyleGoodsResult;
import com.ralsalor.retail.app.fire.result.StyleVo;
import com.ralsalor.retail.app.fire.result.StyleVoResult;
import com.ralsalor.retail.app.fire.utils.ApacheHttpClientJosonAccessorHeader;
import com.ralsalor.retail.app.fire.views.DisplayImageView;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.app.fire.views.PickPhotoDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.shopchain.SearchResultTreeActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost.RequestCallback;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the listener for its own rows, its image slot and image-upload results, and
 * every callback works on the single goods object and the row widgets. Save, delete and navigation
 * handlers read goods directly, so they depend on getStyleDetailTask having filled it first. The
 * row listeners registered in findview write into isChange, which initViews only creates after the
 * detail request succeeds.
 */
@SuppressLint("InflateParams")
public class StyleDetailEditActivity extends BaseTitleActivity implements OnClickListener, IItemListListener,
        IItemRadioChangeListener, IItemIsChangeListener, IItemTextChangeListener,
        DisplayImageView.OnItemClickListener, ApacheHttpClientJosonAccessorHeader.UpLoadImages {
    /**
     * Holds the request built by getGoodsListTask; onStop does not cancel it.
     */
    private AsyncHttpPost asyncHttpPost1;

    /**
     * Switched to VISIBLE only inside the detail request's success callback, so the form appears
     * once the server has answered.
     */
    private ScrollView root;
    /************ 上架状态 ***********/
    private ItemEditRadio goodStatusRadio;
    /**
     * Tip under the status radio; its text is rebuilt from the up-status or down-status format
     * string each time initViews or onItemRadioChange sets the status.
     */
    private TextView memoTv;
    /************ 款号 ***********/
    private ItemEditText barCodeEditTv;
    /************ 款式名称 ***********/
    private ItemEditText goodsNameEditTv;
    /************ 所属分类 ***********/
    private ItemEditList sortEditList;
    /************ 进货价 ***********/
    private ItemEditText jinhuojiaEditTv;
    /************ 吊牌价 ***********/
    private ItemEditText diaopaijiaEditTv;
    /************ 零售价 ***********/
    private ItemEditText lingshoujiaEditTv;
    /************ 会员价 ***********/
    private ItemEditText memberPriceEditTv;
    /************ 批发价 ***********/
    private ItemEditText mWholesalePriceEditTv;
    /************ 同步信息 ***********/
    private ItemEditList tongbuEditList;
    /************
     * 修改商品信息
     ***********/
    private ItemEditList addEditGoodsList;
    /************ 计量单位 ***********/
    private ItemEditList danweiEditList;
    /************ 品牌 ***********/
    private ItemEditList pinpaiEditList;
    /************ 性别 ***********/
    private ItemEditList sexList;
    /************ 主型 ***********/
    private ItemEditList mainKinds;
    /************ 辅型 ***********/
    private ItemEditList auxiliaryKinds;
    /************ 系列 ***********/
    private ItemEditList serChoose;
    /************ 年份 ***********/
    private ItemEditText yearEdit;
    /************ 阶段 ***********/
    private ItemEditText stageEdit;
    /************ 季节 ***********/
    private ItemEditList seasonChoose;
    /************ 标签 ***********/
    private ItemEditText tagEdit;
    /************ 面料 ***********/
    private ItemEditList faceByEdit;
    /************ 里料 ***********/
    private ItemEditList innerByEdit;
    /************ 产地 ***********/
    private ItemEditText originEditTv;
    /************ 图片 ***********/
    private ItemEditText imageTitleTv;
    /************ 图片布局 ***********/
    private LinearLayout imageLayout;
    /************ 提成 ***********/
    private ItemEditText tichengEditTv;
    /************ 积分 ***********/
    private ItemEditRadio jifenRadio;
    /************ 优惠 ***********/
    private ItemEditRadio youhuiRadio;
    /************ 微店设置 ***********/
    private TextView weixinLableTv;
    /**
     * Shown when the login, WeChat status and ACTION_WEISHOP_SET checks pass or the user name is
     * ADMIN, and hidden again in findview when ACTION_WEISHOP_GOODS is missing.
     */
    private ItemEditList weishopSetEditList;
    /************ 删除款式 ************/
    private Button deleteBtn;

    /**
     * Each picker dialog below is created the first time its option list arrives and is then
     * reused. onActivityResult sets one back to null so the next fetch rebuilds it with fresh
     * options.
     */
    private InfoSelectorDialog danweiDialog;
    private InfoSelectorDialog sortDialog;
    private InfoSelectorDialog brandDialog;
    private InfoSelectorDialog sexDialog;
    private InfoSelectorDialog mainKindsDialog;
    private InfoSelectorDialog auxiliaryKindsDialog;
    private InfoSelectorDialog serDialog;
    private InfoSelectorDialog seasonDialog;
    /**
     * mianliaoDialog and liliaoDialog are reset together on codes 30003 and 30004, because a
     * response for either material type can clear the other row's selection.
     */
    private InfoSelectorDialog mianliaoDialog;
    private InfoSelectorDialog liliaoDialog;

    /**
     * Incremented once for every row that findview registers with setIsChangeListener, which makes
     * it 28 after findview. A new tracked row needs both an increment here and its own distinct
     * slot in onItemIsChangeListener below this count.
     */
    private int changeCount;
    /**
     * Changed flags per row, indexed by the switch in onItemIsChangeListener rather than by
     * findview order. initViews recreates the array all false, so a reload through code 40002
     * clears every flag.
     */
    private boolean[] isChange;

    /**
     * The style loaded from the server. genGoods writes edits into this same object and
     * checkBeforeSave serializes it, so it is both the displayed state and the submitted state.
     */
    private StyleVo goods;
    private ArrayList<CategoryVo> categorys;

    private ArrayList<GoodsBrandVoResult.GoodsUnitVo> goodsUnits;

    private ArrayList<GoodsBrandVoResult.GoodsBrandVo> goodsBrands;

    /**
     * Each list holds the last option list returned by getSeriesTask for one attribute type.
     * goodsMaterial is filled by both types 3 and 4, so whichever response arrives last overwrites
     * it.
     */
    private List<AttributeValVoBean> goodsSer;
    private List<AttributeValVoBean> goodsSeason;
    private List<AttributeValVoBean> goodsMaterial;
    private List<AttributeValVoBean> goodsMainKinds;
    private List<AttributeValVoBean> goodsAuxiliaryKinds;

    /**
     * Token for deleteGoods, built the first time from shopId plus the current time and reused for
     * later delete attempts in this activity.
     */
    private String token;
    /**
     * Token for saving, created when empty and cleared after a successful save. A failed save is
     * retried with the same token, and each successful save leads to a new one.
     */
    private String token1;

    /**
     * Organization targeted for sync, sent as synShopId by genGoods in organization mode.
     * initViews sets it from shopId, and the shop picker result or onNewIntent replaces it.
     */
    private String asyncShopId;
    /**
     * Entity id passed to MicroStyleDetailActivity; set to the own entityId when the sync target
     * is the current organization, or taken from the shop picker result.
     */
    private String synShopEntityId;
    /**
     * Label shown on the sync row; initViews replaces it with the ASYNC_ALL string when the target
     * is the user's own organization.
     */
    private String shopName;

    /**
     * Current shop or organization id, resolved in getIntentData; shopId falls back to it, and
     * initViews compares the two to pick the sync label.
     */
    private String id;
    private String entityId;
    private String shopId;

    /**
     * Request code for the SearchResultTreeActivity shop picker; its result sets asyncShopId,
     * synShopEntityId and the sync row text.
     */
    private static final int SELECTSHOPRECODE = 0x02;

    /**
     * Shared by the detail, unit, attribute, delete and save requests, so each new request
     * replaces the previous reference. onStop cancels only asyncHttpPost2 and asyncHttpPost7.
     */
    private AsyncHttpPost asyncHttpPost;
    private AsyncHttpPost asyncHttpPost2;
    private AsyncHttpPost asyncHttpPost7;
    private String mFileName = "";
    /**
     * Holds the single image slot: initViews adds one entry, and the camera, album, delete and
     * genGoods paths all use index 0, so they rely on initViews having run.
     */
    private List<DisplayImageView> mDisPlayList = new ArrayList<DisplayImageView>();

    /**
     * Copied from the addstyle intent extra; the value "addstyle" makes the left title button ask
     * the previous screen to refresh.
     */
    private String mode;

    /**
     * upLoadSuccess sets isFinish and closes the activity only when isFinish2 is also true.
     */
    private boolean isFinish2;
    private boolean isFinish;

    private String goodsId;
    /**
     * Version of the style as the server returned it; refreshed after each successful save and
     * passed to GoodsInfoActivity.
     */
    private Long lastVer;
    private PickPhotoDialog photoDialog;
    /**
     * Folder prefix for new image names: the style id, or a 32-character dashless UUID when the
     * style has no id. A camera photo becomes parentFileName + "/" + photoName.
     */
    private String parentFileName;
    private String goodsBarCode;
    /**
     * Tells the save callback where to go next: 0 closes with a refresh flag, 1 opens the goods
     * list, 2 opens the micro-shop screen. The 40002 reload sets it to 4, which none of these
     * branches handle.
     */
    private int isclickWeixinView;
    private String styleId = "";
    private String iscan;
    /**
     * Picked before the camera permission check, so that onRequestPermissionsResult and
     * onActivityResult locate the same file in DCIM.
     */
    private String photoName;
    /**
     * Used only as the request code of the camera permission prompt; the capture itself returns
     * with request code 1001.
     */
    public static final int CAMERA_REQUEST_CODE_CROP = 34;//回调的请求码

    /**
     * Reads the extras that select the style and shop, then resolves the current shop or
     * organization into id and entityId.
     */
    @Override
    public void getIntentData() {
        styleId = this.getIntent().getStringExtra("styleId");
        shopId = this.getIntent().getStringExtra("shopId");
        shopName = this.getIntent().getStringExtra("shopName");
        mode = this.getIntent().getStringExtra("addstyle");
        // Java binds && tighter than ||, so this is true for entity model 1, or for model 2 when a
        // shop is set; otherwise the organization supplies the ids.
        if (RetailApplication.getEntityModel() == 1 || RetailApplication.getEntityModel() == 2
                && RetailApplication.getShopVo() != null) {
            id = RetailApplication.getShopVo().getShopId();
            entityId = RetailApplication.getShopVo().getEntityId();
        } else {
            id = RetailApplication.getOrganizationVo().getId();
            entityId = RetailApplication.getOrganizationVo().getEntityId();
        }
        // With no shopId extra, the style is read and saved against the user's own shop or
        // organization.
        if (shopId == null) {
            shopId = id;
        }
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_style_edit_layout;
    }

    /**
     * Wires every row and registers this activity as its change listener, counting each
     * registration in changeCount. The order of these increments does not need to match the
     * isChange indexes; only the total count matters.
     */
    @Override
    public void findview() {
        setTitleText(StyleDetailEditActivity.this.getString(R.string.goods_detail));
        switchToBackMode();
        root = (ScrollView) findViewById(R.id.root);
        // 上架状态
        goodStatusRadio = (ItemEditRadio) findViewById(R.id.goods_status);
        goodStatusRadio.getLblHit().setTextColor(getResources().getColor(R.color.standard_middle_gray));
        goodStatusRadio.getItemSpareLine().setVisibility(View.GONE);
        goodStatusRadio.setIsChangeListener(this);
        // Every setIsChangeListener call below is paired with an increment, which keeps the
        // isChange array large enough for each index that onItemIsChangeListener writes.
        changeCount++;

        memoTv = (TextView) findViewById(R.id.goods_mome_text);
        // 款号
        barCodeEditTv = (ItemEditText) findViewById(R.id.tiaoma);
        barCodeEditTv.initLabel("款号", "", Boolean.TRUE, InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The style code row is disabled again in initViews, so this limit only matters if that
        // row is made editable.
        barCodeEditTv.setMaxLength(12);
        barCodeEditTv.setIsChangeListener(this);
        changeCount++;
        // 款式名称
        goodsNameEditTv = (ItemEditText) findViewById(R.id.name);
        goodsNameEditTv.initLabel("款式名称", "", Boolean.TRUE, InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        goodsNameEditTv.setMaxLength(50);
        goodsNameEditTv.setIsChangeListener(this);
        changeCount++;
        // 所属分类
        sortEditList = (ItemEditList) findViewById(R.id.sort);
        sortEditList.initLabel("小品类", "", this);
        sortEditList.setIsChangeListener(this);
        changeCount++;
        // 进货价
        jinhuojiaEditTv = (ItemEditText) findViewById(R.id.jinhuojia);
        // All price rows accept decimal numbers up to 9 characters. genGoods further limits them
        // through CheckUtils.isPrice, as its messages state: at most 6 integer and 2 decimal
        // digits.
        jinhuojiaEditTv.initLabel("参考进货价(元)", "", Boolean.FALSE, InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        jinhuojiaEditTv.setMaxLength(9);
        jinhuojiaEditTv.setIsChangeListener(this);
        changeCount++;
        // 吊牌价
        diaopaijiaEditTv = (ItemEditText) findViewById(R.id.diaopaijia);
        diaopaijiaEditTv.initLabel("吊牌价(元)", "", Boolean.TRUE, InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        diaopaijiaEditTv.setMaxLength(9);
        diaopaijiaEditTv.setIsChangeListener(this);
        changeCount++;
        // 零售价
        lingshoujiaEditTv = (ItemEditText) findViewById(R.id.lingshoujia);
        lingshoujiaEditTv.initLabel(getString(R.string.GOODS_LINGSHOUJIA), "", Boolean.TRUE, InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        lingshoujiaEditTv.setMaxLength(9);
        // The retail row is the only one with a text-change listener. Its edits fill empty member
        // and wholesale prices through onItemEditTextChange.
        lingshoujiaEditTv.setTextChangeListener(this);
        lingshoujiaEditTv.setIsChangeListener(this);
        changeCount++;
        // 会员价
        memberPriceEditTv = (ItemEditText) findViewById(R.id.member_price);
        memberPriceEditTv.initLabel(getString(R.string.member_price_yuan), "", Boolean.FALSE, InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        memberPriceEditTv.setMaxLength(9);
        memberPriceEditTv.setIsChangeListener(this);
        changeCount++;
        // 批发价
        mWholesalePriceEditTv = (ItemEditText) findViewById(R.id.wholesale_price);
        mWholesalePriceEditTv.initLabel(getString(R.string.wholesale_Price_yuan), "", Boolean.FALSE,
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mWholesalePriceEditTv.setMaxLength(9);
        mWholesalePriceEditTv.setIsChangeListener(this);
        changeCount++;
        // 同步信息
        tongbuEditList = (ItemEditList) findViewById(R.id.tongbu);
        tongbuEditList.initLabel("款式信息同步", "", this);
        // The sync row opens the shop picker instead of a dialog, so it shows a next arrow.
        tongbuEditList.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);
        tongbuEditList.setIsChangeListener(this);
        changeCount++;
        // 修改商品信息
        addEditGoodsList = (ItemEditList) findViewById(R.id.add_edit_goods);
        addEditGoodsList.initLabel("添加、编辑商品信息", "管理款式关联颜色、尺码", this);
        // This row only navigates to the goods list, so its value label is hidden; it still counts
        // as a tracked row.
        addEditGoodsList.getLblVal().setVisibility(View.INVISIBLE);
        addEditGoodsList.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);
        addEditGoodsList.setIsChangeListener(this);
        changeCount++;
        // 计量单位
        danweiEditList = (ItemEditList) findViewById(R.id.danwei);
        danweiEditList.initLabel(getString(R.string.GOODS_DANWEI), "", this);
        danweiEditList.setIsChangeListener(this);
        changeCount++;
        // 品牌
        pinpaiEditList = (ItemEditList) findViewById(R.id.pinpai);
        pinpaiEditList.initLabel(getString(R.string.GOODS_PINGPAI), "", this);
        pinpaiEditList.setIsChangeListener(this);
        changeCount++;
        // 性别
        sexList = (ItemEditList) findViewById(R.id.sex_list);
        sexList.initLabel("性别", "", this);
        sexList.setIsChangeListener(this);
        changeCount++;
        // 主型
        mainKinds = (ItemEditList) findViewById(R.id.main_kinds);
        mainKinds.initLabel("主型", "", this);
        mainKinds.setIsChangeListener(this);
        changeCount++;
        // 辅型
        auxiliaryKinds = (ItemEditList) findViewById(R.id.auxiliary_kinds);
        auxiliaryKinds.initLabel("辅型", "", this);
        auxiliaryKinds.setIsChangeListener(this);
        changeCount++;
        // 系列
        serChoose = (ItemEditList) findViewById(R.id.ser_choose);
        serChoose.initLabel("系列", "", this);
        serChoose.setIsChangeListener(this);
        changeCount++;
        // 年份
        yearEdit = (ItemEditText) findViewById(R.id.year_edit);
        yearEdit.initLabel("年份", "", Boolean.FALSE, InputType.TYPE_CLASS_NUMBER);
        // Numeric input limited to four characters; genGoods stores it without further checks.
        yearEdit.setMaxLength(4);
        yearEdit.setIsChangeListener(this);
        changeCount++;
        // 阶段
        stageEdit = (ItemEditText) findViewById(R.id.stage_edit);
        stageEdit.initLabel("阶段", "", Boolean.FALSE, InputType.TYPE_CLASS_TEXT);
        stageEdit.setMaxLength(50);
        stageEdit.setIsChangeListener(this);
        changeCount++;
        // 季节
        seasonChoose = (ItemEditList) findViewById(R.id.season_choose);
        seasonChoose.initLabel("季节", "", this);
        seasonChoose.setIsChangeListener(this);
        changeCount++;
        // 标签
        tagEdit = (ItemEditText) findViewById(R.id.tag_edit);
        // The tag row's hint says several tags are separated by spaces; the text is saved as typed
        // after an emoji check.
        tagEdit.initLabel("标签", "多个标签用空格隔开", Boolean.FALSE, InputType.TYPE_CLASS_TEXT);
        tagEdit.setMaxLength(50);
        tagEdit.setIsChangeListener(this);
        changeCount++;
        // 面料
        faceByEdit = (ItemEditList) findViewById(R.id.face_by);
        faceByEdit.initLabel("面料", "", this);
        faceByEdit.setIsChangeListener(this);
        changeCount++;
        // 里料
        innerByEdit = (ItemEditList) findViewById(R.id.inner_by);
        innerByEdit.initLabel("里料", "", this);
        innerByEdit.setIsChangeListener(this);
        changeCount++;
        // 产地
        originEditTv = (ItemEditText) findViewById(R.id.place_from);
        originEditTv.initLabel(getString(R.string.GOODS_CHANDI), "", Boolean.FALSE, InputType.TYPE_CLASS_TEXT);
        originEditTv.setMaxLength(50);
        originEditTv.setIsChangeListener(this);
        changeCount++;
        // 款式图片
        imageTitleTv = (ItemEditText) findViewById(com.ralsalor.http.R.id.image);
        // A hidden row that acts as a flag: "0" means no image change is pending, and "1" makes
        // genGoods send the image name and checkBeforeSave upload the image.
        imageTitleTv.initLabel("款式图片", "", Boolean.FALSE, InputType.TYPE_CLASS_NUMBER);
        imageTitleTv.getLblVal().setHint("");
        imageTitleTv.initData("0");
        imageTitleTv.getLblVal().setVisibility(View.GONE);
        imageTitleTv.hindViewLine();
        imageTitleTv.setIsChangeListener(this);
        changeCount++;
        // 图片布局
        imageLayout = (LinearLayout) findViewById(R.id.image_layout);
        // 提成
        tichengEditTv = (ItemEditText) findViewById(R.id.ticheng);
        tichengEditTv.initLabel(getString(R.string.GOODS_TICHENG), "", Boolean.TRUE, InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        tichengEditTv.setMaxLength(6);
        tichengEditTv.setIsChangeListener(this);
        changeCount++;
        // 积分
        jifenRadio = (ItemEditRadio) findViewById(R.id.jifen);
        jifenRadio.initLabel(getString(R.string.GOODS_JIFEN), "", this);
        jifenRadio.setIsChangeListener(this);
        changeCount++;
        // 优惠
        youhuiRadio = (ItemEditRadio) findViewById(R.id.youhui);
        youhuiRadio.initLabel(getString(R.string.GOODS_YOUHUI), "", this);
        youhuiRadio.setIsChangeListener(this);
        changeCount++;
        // 微店设置
        weixinLableTv = (TextView) findViewById(R.id.weixin_lable);
        weishopSetEditList = (ItemEditList) findViewById(R.id.weishop_setting);
        weishopSetEditList.initLabel("微店价、图片、介绍等设置", "", this);
        weishopSetEditList.getLblVal().setHint("");
        weishopSetEditList.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);
        // && binds tighter than ||, so the row is shown when the login result exists, WeChat
        // status is 2 and ACTION_WEISHOP_SET is granted, or whenever the user name is ADMIN.
        if (null != LoginInfoHelper.getInstance().getLoginResult()
                && mApplication.getWeChatStatus() == 2
                && CommonUtils.getPermission("ACTION_WEISHOP_SET")
                || "ADMIN".equals(RetailApplication.getMUserInfo().getUserName())) {
            weixinLableTv.setVisibility(View.VISIBLE);
            weishopSetEditList.setVisibility(View.VISIBLE);
        }
        // Checked after the show rule, so a missing ACTION_WEISHOP_GOODS hides the row even for
        // ADMIN.
        if (!CommonUtils.getPermission("ACTION_WEISHOP_GOODS")) {
            weixinLableTv.setVisibility(View.GONE);
            weishopSetEditList.setVisibility(View.GONE);
        }
        //删除款式
        deleteBtn = (Button) findViewById(R.id.action);
    }

    /**
     * The photo dialog must exist before addListener attaches its button handlers; the detail
     * fetch then fills the form asynchronously.
     */
    @Override
    public void initData() {
        photoDialog = new PickPhotoDialog(this);
        getStyleDetailTask();

    }

    /**
     * Loads the style for shopId and styleId. On success it stores goods and lastVer and calls
     * initViews; a null result or failure leaves the form unfilled.
     */
    private void getStyleDetailTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.STYLE_STYLEDETAIL);
        parameter.setParam("shopId", shopId);
        parameter.setParam("styleId", styleId);
        parameter.setParam("sourceId", "1");
        asyncHttpPost = new AsyncHttpPost(this, parameter, StyleVoResult.class, true,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // The form is shown even when the response holds no style; initViews is
                        // skipped in that case.
                        root.setVisibility(View.VISIBLE);
                        StyleVoResult result = (StyleVoResult) response;
                        if (result != null) {
                            goods = result.getStyleVo();
                        }
                        if (null != goods) {
                            //获取款式最后版本号，要传回去
                            lastVer = goods.getLastVer() != null ? goods.getLastVer() : null;
                            initViews();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * Fills every row from goods and applies the permission and organization rules that turn rows
     * read-only. It also creates the change-flag array and the image slot, so it must run once per
     * load, and callers that reload first clear the image layout.
     */
    private void initViews() {
        // Sized from the count findview built; Java already initializes booleans to false, so the
        // loop only makes the reset explicit.
        isChange = new boolean[changeCount];
        for (int i = 0; i < changeCount; i++) {
            isChange[i] = false;
        }
        // 是否上架
        if (null != goods.getUpDownStatus() && goods.getUpDownStatus() == 1) {
            goodStatusRadio.initLabel(getString(R.string.style_put), "", this);
            goodStatusRadio.initData("1");
            goodStatusRadio.getLblName().setTextColor(
                    getResources().getColor(com.cyterel.lib.R.color.standard_blue));
            memoTv.setText(String.format(getString(R.string.GOODS_UPSTATUS_TIP), "款式"));
        } else {
            goodStatusRadio.initLabel(getString(R.string.style_down), "", this);
            goodStatusRadio.initData("0");
            goodStatusRadio.getLblName().setTextColor(
                    getResources().getColor(com.cyterel.lib.R.color.standard_red));
            memoTv.setText(String.format(getString(R.string.GOODS_DOWNSTATUS_TIP), "款式"));
        }
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")) {
            goodStatusRadio.setClickable(false);
        }
        // 款号
        goodsBarCode = goods.getStyleCode();
        barCodeEditTv.initData(goods.getStyleCode() != null ? goods.getStyleCode() : "");
        barCodeEditTv.getLblVal().setEnabled(false);
        barCodeEditTv.setTextColor(getResources().getColor(R.color.gray_medium));
        // 款式名称
        goodsNameEditTv.initData(goods.getStyleName() != null ? goods.getStyleName() : "");
        // A row is read-only without ACTION_GOODS_STYLE_EDIT, or in entity model 2 when the login
        // has no organization or its parentId is not "0"; && binds tighter than ||. The same test
        // guards most rows below.
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")
                || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && (null == LoginInfoHelper.getInstance().getLoginResult().getOrganization() || !LoginInfoHelper
                .getInstance().getLoginResult().getOrganization().getParentId().equals("0"))) {
            goodsNameEditTv.getLblVal().setEnabled(false);
            goodsNameEditTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
        }
        // 所属品类
        sortEditList.initData(
                goods.getCategoryName() != null ? goods.getCategoryName() : this.getString(R.string.please_select),
                goods.getCategoryName() != null ? goods.getCategoryName() : this.getString(R.string.please_select));
        sortEditList.setItemId(goods.getCategoryId());
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")
                || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && (null == LoginInfoHelper.getInstance().getLoginResult().getOrganization() || !LoginInfoHelper
                .getInstance().getLoginResult().getOrganization().getParentId().equals("0"))) {
            // Read-only picker rows are relabelled with no list listener, grayed and stripped of
            // their arrow. A lingering please-select placeholder is replaced by the UNWRITE text.
            sortEditList.initLabel(getString(R.string.category), "", null);
            sortEditList.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            sortEditList.getImg().setVisibility(View.GONE);
            if (this.getString(R.string.please_select).equals(sortEditList.getCurrVal())) {
                sortEditList.initData(getString(R.string.UNWRITE), getString(R.string.UNWRITE));
            }
        }
        // 进货价
        jinhuojiaEditTv.initData(goods.getPurchasePrice() != null ? goods.getPurchasePrice() + "" : "");
        // Holding ACTION_REF_PURCHASE_PRICE hides the purchase price row; the nested edit check
        // then only greys the hidden row.
        if (CommonUtils.getPermission("ACTION_REF_PURCHASE_PRICE")) {
            jinhuojiaEditTv.setVisibility(View.GONE);
            if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")) {
                jinhuojiaEditTv.getLblVal().setEnabled(false);
                jinhuojiaEditTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            }
        }
        // 吊牌价
        diaopaijiaEditTv.initData(goods.getHangTagPrice() != null ? goods.getHangTagPrice() + "" : "");
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")
                || (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && (null == LoginInfoHelper.getInstance().getLoginResult().getOrganization() ||
                !"0".equals(LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId())))) {
            diaopaijiaEditTv.getLblVal().setEnabled(false);
            diaopaijiaEditTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
        }
        // 零售价
        lingshoujiaEditTv.initData(goods.getRetailPrice() != null ? goods.getRetailPrice() + "" : "");
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")) {
            lingshoujiaEditTv.getLblVal().setEnabled(false);
            lingshoujiaEditTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
        }
        // 会员价
        memberPriceEditTv.initData(goods.getMemberPrice() != null ? goods.getMemberPrice() + "" : "");
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")) {
            memberPriceEditTv.getLblVal().setEnabled(false);
            memberPriceEditTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
        }
        // 批发价
        mWholesalePriceEditTv.initData(goods.getWholesalePrice() != null ? goods.getWholesalePrice() + "" : "");
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")) {
            mWholesalePriceEditTv.getLblVal().setEnabled(false);
            mWholesalePriceEditTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
        }
        // For shop users, or model 2 users with a shop set, the sync row is hidden and asyncShopId
        // stays null.
        if (RetailApplication.getEntityModel() == 1 || RetailApplication.getEntityModel() == 2
                && RetailApplication.getShopVo() != null) {
            tongbuEditList.setVisibility(View.GONE);
        } else {
            asyncShopId = shopId;
            // When the style's shop is the user's own organization, the sync target is labelled
            // with the ASYNC_ALL string and its entity id becomes the own entityId.
            if (asyncShopId != null && asyncShopId.equals(id)) {
                shopName = getString(R.string.ASYNC_ALL);
                synShopEntityId = entityId;
            }
            tongbuEditList.initData(shopName, shopName);
            if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")) {
                tongbuEditList.setClickable(false);
                tongbuEditList.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            }
        }
        // 计量单位
        danweiEditList.initData(
                goods.getUnitName() != null ? goods.getUnitName() : this.getString(R.string.please_select),
                goods.getUnitName() != null ? goods.getUnitName() : this.getString(R.string.please_select));
        danweiEditList.setItemId(goods.getUnitId());
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")
                || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && (null == LoginInfoHelper.getInstance().getLoginResult().getOrganization() || !LoginInfoHelper
                .getInstance().getLoginResult().getOrganization().getParentId().equals("0"))) {
            danweiEditList.initLabel(getString(R.string.GOODS_DANWEI), "", null);
            danweiEditList.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            danweiEditList.getImg().setVisibility(View.GONE);
            if (getString(R.string.please_select).equals(danweiEditList.getCurrVal())) {
                danweiEditList.initData(getString(R.string.UNWRITE), getString(R.string.UNWRITE));
            }
        }
        // 品牌
        pinpaiEditList.initData(
                goods.getBrandName() != null ? goods.getBrandName() : this.getString(R.string.please_select),
                goods.getBrandName() != null ? goods.getBrandName() : this.getString(R.string.please_select));
        pinpaiEditList.setItemId(goods.getBrandId());
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")
                || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && (null == LoginInfoHelper.getInstance().getLoginResult().getOrganization() || !LoginInfoHelper
                .getInstance().getLoginResult().getOrganization().getParentId().equals("0"))) {
            pinpaiEditList.initLabel(getString(R.string.GOODS_PINGPAI), "", null);
            pinpaiEditList.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            pinpaiEditList.getImg().setVisibility(View.GONE);
            if (getString(R.string.please_select).equals(pinpaiEditList.getCurrVal())) {
                pinpaiEditList.initData(getString(R.string.UNWRITE), getString(R.string.UNWRITE));
            }
        }
        // 性别
        sexList.initData(goods.getApplySex() != null ? getSex(goods.getApplySex()) : this
                        .getString(R.string.please_select),
                goods.getApplySex() != null ? getSex(goods.getApplySex()) : this.getString(R.string.please_select));
        // A missing sex is kept as item id "0"; genGoods sends 0 when the row is changed back to
        // please-select.
        sexList.setItemId(goods.getApplySex() != null ? goods.getApplySex() + "" : "0");
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")
                || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && (null == LoginInfoHelper.getInstance().getLoginResult().getOrganization() || !LoginInfoHelper
                .getInstance().getLoginResult().getOrganization().getParentId().equals("0"))) {
            sexList.initLabel("性别", "", null);
            sexList.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            sexList.getImg().setVisibility(View.GONE);
            if (getString(R.string.please_select).equals(sexList.getCurrVal())) {
                sexList.initData(getString(R.string.UNWRITE), getString(R.string.UNWRITE));
            }
        }
        // 主型
        mainKinds.initData(
                goods.getPrototype() != null ? goods.getPrototype() : this.getString(R.string.please_select),
                goods.getPrototype() != null ? goods.getPrototype() : this.getString(R.string.please_select));
        mainKinds.setItemId(goods.getPrototypeValId());
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")
                || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && (null == LoginInfoHelper.getInstance().getLoginResult().getOrganization() || !LoginInfoHelper
                .getInstance().getLoginResult().getOrganization().getParentId().equals("0"))) {
            mainKinds.initLabel("主型", "", null);
            mainKinds.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            mainKinds.getImg().setVisibility(View.GONE);
            if (getString(R.string.please_select).equals(mainKinds.getCurrVal())) {
                mainKinds.initData(getString(R.string.UNWRITE), getString(R.string.UNWRITE));
            }
        }
        // 辅型
        auxiliaryKinds.initData(
                goods.getAuxiliary() != null ? goods.getAuxiliary() : this.getString(R.string.please_select),
                goods.getAuxiliary() != null ? goods.getAuxiliary() : this.getString(R.string.please_select));
        auxiliaryKinds.setItemId(goods.getAuxiliaryValId());
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")
                || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && (null == LoginInfoHelper.getInstance().getLoginResult().getOrganization() || !LoginInfoHelper
                .getInstance().getLoginResult().getOrganization().getParentId().equals("0"))) {
            auxiliaryKinds.initLabel("辅型", "", null);
            auxiliaryKinds.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            auxiliaryKinds.getImg().setVisibility(View.GONE);
            if (getString(R.string.please_select).equals(auxiliaryKinds.getCurrVal())) {
                auxiliaryKinds.initData(getString(R.string.UNWRITE), getString(R.string.UNWRITE));
            }
        }
        // 系列
        serChoose.initData(
                goods.getSerial() != null ? goods.getSerial() : this.getString(R.string.please_select),
                goods.getSerial() != null ? goods.getSerial() : this.getString(R.string.please_select));
        serChoose.setItemId(goods.getSerialValId());
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")
                || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && (null == LoginInfoHelper.getInstance().getLoginResult().getOrganization() || !LoginInfoHelper
                .getInstance().getLoginResult().getOrganization().getParentId().equals("0"))) {
            serChoose.initLabel("系列", "", null);
            serChoose.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            serChoose.getImg().setVisibility(View.GONE);
            if (getString(R.string.please_select).equals(serChoose.getCurrVal())) {
                serChoose.initData(getString(R.string.UNWRITE), getString(R.string.UNWRITE));
            }
        }
        // 年份
        yearEdit.initData(goods.getYear() != null ? goods.getYear() : "");
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")
                || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && (null == LoginInfoHelper.getInstance().getLoginResult().getOrganization() || !LoginInfoHelper
                .getInstance().getLoginResult().getOrganization().getParentId().equals("0"))) {
            yearEdit.getLblVal().setEnabled(false);
            yearEdit.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            if (yearEdit.getCurrVal().trim().length() == 0) {
                yearEdit.initData(getString(R.string.UNWRITE));
            }
        }
        // 阶段
        stageEdit.initData(goods.getStage() != null ? goods.getStage() : "");
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")
                || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && (null == LoginInfoHelper.getInstance().getLoginResult().getOrganization() || !LoginInfoHelper
                .getInstance().getLoginResult().getOrganization().getParentId().equals("0"))) {
            stageEdit.getLblVal().setEnabled(false);
            stageEdit.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            if (stageEdit.getCurrVal().trim().length() == 0) {
                stageEdit.initData(getString(R.string.UNWRITE));
            }
        }
        // 季节
        seasonChoose.initData(
                goods.getSeason() != null ? goods.getSeason() : this.getString(R.string.please_select),
                goods.getSeason() != null ? goods.getSeason() : this.getString(R.string.please_select));
        seasonChoose.setItemId(goods.getSeasonValId());
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")
                || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && (null == LoginInfoHelper.getInstance().getLoginResult().getOrganization() || !LoginInfoHelper
                .getInstance().getLoginResult().getOrganization().getParentId().equals("0"))) {
            seasonChoose.initLabel("季节", "", null);
            seasonChoose.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            seasonChoose.getImg().setVisibility(View.GONE);
            if (getString(R.string.please_select).equals(seasonChoose.getCurrVal())) {
                seasonChoose.initData(getString(R.string.UNWRITE), getString(R.string.UNWRITE));
            }
        }
        // 标签
        tagEdit.initData(goods.getTag() != null ? goods.getTag() : "");
        // Tag, origin, commission and the two radios use the RetailApplication state instead: they
        // stay editable only for entity model 1, or model 2 with an organization whose parentId is
        // "0".
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")
                || !(RetailApplication.getEntityModel() == 1 || RetailApplication.getEntityModel() == 2
                && RetailApplication.getOrganizationVo() != null && RetailApplication.getOrganizationVo()
                .getParentId().equals("0"))) {
            tagEdit.getLblVal().setEnabled(false);
            tagEdit.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            if (tagEdit.getCurrVal().trim().length() == 0) {
                tagEdit.initData(getString(R.string.UNWRITE));
            }
        }
        // 面料
        faceByEdit.initData(
                goods.getFabric() != null ? goods.getFabric() : this.getString(R.string.please_select),
                goods.getFabric() != null ? goods.getFabric() : this.getString(R.string.please_select));
        faceByEdit.setItemId(goods.getFabricValId());
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")
                || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && (null == LoginInfoHelper.getInstance().getLoginResult().getOrganization() || !LoginInfoHelper
                .getInstance().getLoginResult().getOrganization().getParentId().equals("0"))) {
            faceByEdit.initLabel("面料", "", null);
            faceByEdit.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            faceByEdit.getImg().setVisibility(View.GONE);
            if (getString(R.string.please_select).equals(faceByEdit.getCurrVal())) {
                faceByEdit.initData(getString(R.string.UNWRITE), getString(R.string.UNWRITE));
            }
        }
        // 里料
        innerByEdit.initData(
                goods.getLining() != null ? goods.getLining() : this.getString(R.string.please_select),
                goods.getLining() != null ? goods.getLining() : this.getString(R.string.please_select));
        innerByEdit.setItemId(goods.getLiningValId());
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")
                || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && (null == LoginInfoHelper.getInstance().getLoginResult().getOrganization() || !LoginInfoHelper
                .getInstance().getLoginResult().getOrganization().getParentId().equals("0"))) {
            innerByEdit.initLabel("里料", "", null);
            innerByEdit.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            innerByEdit.getImg().setVisibility(View.GONE);
            if (getString(R.string.please_select).equals(innerByEdit.getCurrVal())) {
                innerByEdit.initData(getString(R.string.UNWRITE), getString(R.string.UNWRITE));
            }
        }
        // 产地
        originEditTv.initData(goods.getOrigin() != null ? goods.getOrigin() : "");
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")
                || !(RetailApplication.getEntityModel() == 1 || RetailApplication.getEntityModel() == 2
                && RetailApplication.getOrganizationVo() != null && RetailApplication.getOrganizationVo()
                .getParentId().equals("0"))) {
            originEditTv.getLblVal().setEnabled(false);
            originEditTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            if (originEditTv.getCurrVal().trim().length() == 0) {
                originEditTv.initData(getString(R.string.UNWRITE));
            }
        }

        // 提成
        tichengEditTv.initData(goods.getPercentage() != null ? goods.getPercentage() + "" : "");
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")
                || !(RetailApplication.getEntityModel() == 1 || RetailApplication.getEntityModel() == 2
                && RetailApplication.getOrganizationVo() != null && RetailApplication.getOrganizationVo()
                .getParentId().equals("0"))) {
            tichengEditTv.getLblVal().setEnabled(false);
            tichengEditTv.getLblVal().setTextColor(getResources().getColor(R.color.gray_medium));
            if (tichengEditTv.getCurrVal().trim().length() == 0) {
                tichengEditTv.initData(getString(R.string.UNWRITE));
            }
        }
        // 积分
        jifenRadio.initData(goods.getHasDegree() != null ? goods.getHasDegree() + "" : "1");
        // 优惠
        youhuiRadio.initData(goods.getIsSales() != null ? goods.getIsSales() + "" : "1");
        if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")
                || !(RetailApplication.getEntityModel() == 1 || RetailApplication.getEntityModel() == 2
                && RetailApplication.getOrganizationVo() != null && RetailApplication.getOrganizationVo()
                .getParentId().equals("0"))) {
            // Only the discount radio also loses its change listener, so it can no longer switch
            // the title into edit mode.
            jifenRadio.setClickable(false);
            youhuiRadio.setClickable(false);
            youhuiRadio.setIsChangeListener(null);
        }
        // 款式图片
        if (goods.getStyleId() == null || goods.getStyleId().trim().length() == 0) {
            parentFileName = UUID.randomUUID().toString().replace("-", "");
        } else {
            parentFileName = goods.getStyleId();
        }
        // The single image slot; its click callbacks come back to onAddImageClick and
        // onDelImageClick.
        DisplayImageView imageView = new DisplayImageView(this, SystemClock.currentThreadTimeMillis());
        imageView.setOnItemClickListener(this);
        // The stored file name keeps only the last folder and the file. For example,
        // x/y/dir/pic.jpg trims to x/y/dir, then to dir, which gives dir/pic.jpg. The parsing
        // relies on the path containing a '/'.
        if (goods.getFileRealPath() != null) {

            // 文件名取路径的最后一级目录加文件名
            String url = goods.getFileRealPath();
            url = url.substring(0, url.lastIndexOf("/"));
            String fileName = goods.getFileRealPath().substring(goods.getFileRealPath().lastIndexOf("/") + 1);
            StringBuffer sbf = new StringBuffer();
            url = url.substring(url.lastIndexOf("/") + 1);
            sbf.append(url);
            sbf.append("/");
            sbf.append(fileName);
            goods.setFileName(sbf.toString());
            imageView.setFileName(sbf.toString());

            // Only model 1 users, or model 2 users at a top-level organization (parentId "0"), see
            // the delete icon. The same rule gates adding images and sending image changes.
            if (RetailApplication.getEntityModel() == 1 || RetailApplication.getEntityModel() == 2
                    && RetailApplication.getOrganizationVo() != null
                    && RetailApplication.getOrganizationVo().getParentId().equals("0")) {
                imageView.showDelImage();
            }
            getImageLoader().displayImage(goods.getFileRealPath(), imageView.getmAddImage());
        } else {
            // No stored image, so the file name is cleared and onDelImageClick will treat a delete
            // as "nothing to remove".
            goods.setFileName(null);
        }
        // The view and the list entry are added together; onActivityResult code 40002 clears both
        // before reloading so index 0 stays the current slot.
        imageLayout.addView(imageView.getView());
        mDisPlayList.add(imageView);
    }


    /**
     * Attaches the delete button and the two photo-source buttons; it relies on initData having
     * created photoDialog.
     */
    @Override
    public void addListener() {
        deleteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete permission is checked at click time, so the button stays visible but
                // refuses without ACTION_GOODS_STYLE_DELETE.
                if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_DELETE")) {
                    ErrDialog errDialog = new ErrDialog(StyleDetailEditActivity.this, "您没有删除款式的权限!");
                    errDialog.show();
                    return;
                }
                isDeleteGoods();
            }
        });
        photoDialog.getPhotoTake().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A fresh name for each tap, so every capture writes a new file in DCIM instead of
                // overwriting the last one.
                photoName = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                //这里一定要检测权限
                if (ContextCompat.checkSelfPermission(StyleDetailEditActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(StyleDetailEditActivity.this,
                            new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE_CROP);
                } else {
                    //调用相机拍照
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra("outputFormat",
                            Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    File Pictures = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM);
                    File file1 = new File(Pictures, photoName);
                    // Creates the empty target file before the camera app writes into it; an
                    // IOException is ignored and the capture still starts.
                    if (!file1.exists()) {
                        try {
                            file1.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    Uri imageUri = Uri.fromFile(file1);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    // Code 1001 is read by onActivityResult, which rebuilds the same DCIM path
                    // from photoName.
                    startActivityForResult(intent, 1001);
                    photoDialog.dismiss();
                }
            }
        });
        // Opens the in-app gallery for one image (isSingle, totalcount 1, havenumber 0); the
        // chosen paths come back under code 1002.
        photoDialog.getAlbum().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StyleDetailEditActivity.this, PhotoWallActivity.class);
                intent.putExtra("isSingle", true);
                intent.putExtra("havenumber", 0);
                intent.putExtra("totalcount", 1);
                startActivityForResult(intent, 1002);
                photoDialog.dismiss();
            }
        });
    }

    /**
     * Starts the same camera capture as the photo dialog's take button once the camera permission
     * is granted; a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE_CROP && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //调用相机拍照
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            File Pictures = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM);
            // photoName was set before the permission prompt, so the capture writes to the name
            // chosen at the tap.
            File file = new File(Pictures, photoName);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                }
            }
            Uri imageUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 1001);
            photoDialog.dismiss();
        }
    }


    /**
     * Cancels only the category and brand requests; the detail, unit, attribute, save, delete and
     * goods-list requests keep running after the activity stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (asyncHttpPost2 != null) {
            asyncHttpPost2.cancel();
        }
        if (asyncHttpPost7 != null) {
            asyncHttpPost7.cancel();
        }
    }

    /**
     * Back mode: the left button only closes. onItemIsChangeListener returns here once no flag is
     * set.
     */
    public void switchToBackMode() {
        setBackTitle("款式详情");
        left.setOnClickListener(this);
    }

    /**
     * Edit mode: the left button reads 取消 and a right save button appears. onItemListClick tests
     * for that left text to know edits are pending.
     */
    protected void switchToEditMode() {
        setTitleLeft("取消", R.drawable.cancle_xx);
        setTitleRight("保存", R.drawable.comfrom_gougou);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    /**
     * Fetches the category list and, on the first response, builds and shows the category picker.
     * Later clicks reuse the dialog until code 30000 sets it back to null.
     */
    private void getCategoryList() {

        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(com.ralsalor.retail.member.global.Constants.LAST_CATEGORY_LIST_URL);
        parameter.setParam("hasNoCategory", false);
        asyncHttpPost2 = new AsyncHttpPost(this, parameter, CategoryBo.class, false, new RequestCallback() {

            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    return;
                }
                CategoryBo bo = (CategoryBo) response;
                categorys = bo.getCategoryList();
                if (null == categorys) {
                    categorys = new ArrayList<CategoryVo>();
                }
                // Each entry is name + ":" + id, for example "Shirts:12", the same form as the
                // fixed sex options; the confirm callback hands back the name and id separately.
                String[] category = new String[categorys.size()];
                for (int i = 0; i < categorys.size(); i++) {
                    category[i] = categorys.get(i).getName() + ":" + categorys.get(i).getCategoryId();
                }
                // When the dialog already exists, a response only refreshes the categorys field
                // and shows nothing.
                if (sortDialog == null) {
                    sortDialog = new InfoSelectorDialog(StyleDetailEditActivity.this, category, "小品类", "品类",
                            sortEditList.getCurrVal());
                    sortDialog.show();
                    sortDialog.setOnComfirmClickListener(new com.ralsalor.retail.app.fire.views.InfoSelectorDialog.OnComfirmClickListener() {

                        @Override
                        public void onComfirmBtnClick(String name, String val) {
                            sortEditList.changeData(name, name);
                            sortEditList.setItemId(val);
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
     * Same flow as getCategoryList for units: first response builds and shows the unit picker, and
     * picking stores the unit name and id on the row.
     */
    private void getUnitList() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.GOODSUNIT_LIST_URL);
        asyncHttpPost = new AsyncHttpPost(this, parameter, GoodsBrandVoResult.class, new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    return;
                }
                GoodsBrandVoResult result = (GoodsBrandVoResult) response;
                goodsUnits = result.getGoodsUnitVoList();
                if (null == goodsUnits) {
                    goodsUnits = new ArrayList<GoodsBrandVoResult.GoodsUnitVo>();
                }
                String[] category = new String[goodsUnits.size()];
                for (int i = 0; i < goodsUnits.size(); i++) {
                    category[i] = goodsUnits.get(i).getUnitName() + ":" + goodsUnits.get(i).getGoodsUnitId();
                }
                if (danweiDialog == null) {
                    danweiDialog = new InfoSelectorDialog(StyleDetailEditActivity.this, category,
                            getString(R.string.GOODS_DANWEI), getString(R.string.GOODS_DANWEI),
                            danweiEditList.getCurrVal());
                    danweiDialog.show();
                    danweiDialog.setOnComfirmClickListener(new com.ralsalor.retail.app.fire.views.InfoSelectorDialog.OnComfirmClickListener() {

                        @Override
                        public void onComfirmBtnClick(String name, String val) {
                            danweiEditList.changeData(name, name);
                            danweiEditList.setItemId(val);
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
     * Same flow for brands; runs on asyncHttpPost7 so onStop can cancel it, and code 10000 forces
     * a rebuild.
     */
    private void getBrandList() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.BRAND_LIST_URL);
        asyncHttpPost7 = new AsyncHttpPost(this, parameter, GoodsBrandVoResult.class, false, new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    return;
                }
                GoodsBrandVoResult result = (GoodsBrandVoResult) response;
                goodsBrands = result.getGoodsBrandList();
                if (null == goodsBrands) {
                    goodsBrands = new ArrayList<GoodsBrandVoResult.GoodsBrandVo>();
                }
                String[] category = new String[goodsBrands.size()];
                for (int i = 0; i < goodsBrands.size(); i++) {
                    category[i] = goodsBrands.get(i).getName() + ":" + goodsBrands.get(i).getGoodsBrandId();
                }
                if (brandDialog == null) {
                    brandDialog = new InfoSelectorDialog(StyleDetailEditActivity.this, category,
                            getString(R.string.GOODS_PINGPAI), getString(R.string.GOODS_PINGPAI),
                            pinpaiEditList.getCurrVal());
                    brandDialog.show();
                    brandDialog.setOnComfirmClickListener(new com.ralsalor.retail.app.fire.views.InfoSelectorDialog.OnComfirmClickListener() {

                        @Override
                        public void onComfirmBtnClick(String name, String val) {
                            pinpaiEditList.changeData(name, name);
                            pinpaiEditList.setItemId(val);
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
     * Fetches attribute values of one type and builds that type's picker: "1" series, "2" season,
     * "3" fabric row, "4" lining row, "5" main type, "6" auxiliary type. An unknown type ignores
     * the response.
     */
    private void getSeriesTask(final String type) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.BASEVAL_LIS_URL);
        parameter.setParam("baseAttributeType", type);
        asyncHttpPost = new AsyncHttpPost(this, parameter, AttributeValVoResult.class, true, new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    return;
                }
                AttributeValVoResult result = (AttributeValVoResult) response;
                if (type.equals("1")) {
                    goodsSer = result.getAttributeValList();
                    if (null == goodsSer) {
                        goodsSer = new ArrayList<AttributeValVoBean>();
                    }
                    String[] category = new String[goodsSer.size()];
                    for (int i = 0; i < goodsSer.size(); i++) {
                        category[i] = goodsSer.get(i).getAttributeVal() + ":" + goodsSer.get(i).getAttributeValId();
                    }
                    if (serDialog == null) {
                        serDialog = new InfoSelectorDialog(StyleDetailEditActivity.this, category, "系列", "系列",
                                serChoose.getCurrVal());
                        serDialog.show();
                        serDialog.setOnComfirmClickListener(new com.ralsalor.retail.app.fire.views.InfoSelectorDialog.OnComfirmClickListener() {

                            @Override
                            public void onComfirmBtnClick(String name, String val) {
                                serChoose.changeData(name, name);
                                serChoose.setItemId(val);
                            }
                        });
                    }
                } else if (type.equals("2")) {
                    goodsSeason = result.getAttributeValList();
                    if (null == goodsSeason) {
                        goodsSeason = new ArrayList<AttributeValVoBean>();
                    }
                    String[] category = new String[goodsSeason.size()];
                    for (int i = 0; i < goodsSeason.size(); i++) {
                        category[i] = goodsSeason.get(i).getAttributeVal() + ":"
                                + goodsSeason.get(i).getAttributeValId();
                    }
                    if (seasonDialog == null) {
                        seasonDialog = new InfoSelectorDialog(StyleDetailEditActivity.this, category, "季节", "季节",
                                seasonChoose.getCurrVal());
                        seasonDialog.show();
                        seasonDialog.setOnComfirmClickListener(new com.ralsalor.retail.app.fire.views.InfoSelectorDialog.OnComfirmClickListener() {

                            @Override
                            public void onComfirmBtnClick(String name, String val) {
                                seasonChoose.changeData(name, name);
                                seasonChoose.setItemId(val);
                            }
                        });
                    }
                } else if (type.equals("3")) {
                    goodsMaterial = result.getAttributeValList();
                    if (null == goodsMaterial) {
                        goodsMaterial = new ArrayList<AttributeValVoBean>();
                    }
                    String[] category = new String[goodsMaterial.size()];
                    // The fabric list is also checked against the lining row's id, because both
                    // rows draw from the same material values.
                    boolean isUnselected = true;
                    for (int i = 0; i < goodsMaterial.size(); i++) {
                        category[i] = goodsMaterial.get(i).getAttributeVal() + ":"
                                + goodsMaterial.get(i).getAttributeValId();
                        if (goodsMaterial.get(i).getAttributeValId() != null
                                && goodsMaterial.get(i).getAttributeValId().equals(innerByEdit.getItemId())) {
                            isUnselected = false;
                        }
                    }
                    // If the lining row's id is not among the returned values, for example after
                    // the value was removed, the lining row resets to please-select with no id.
                    if (isUnselected) {
                        innerByEdit.changeData(getString(R.string.please_select),
                                getString(R.string.please_select));
                        innerByEdit.setItemId(null);
                    }
                    if (mianliaoDialog == null) {
                        mianliaoDialog = new InfoSelectorDialog(StyleDetailEditActivity.this, category, "面料", "材质",
                                faceByEdit.getCurrVal());
                        mianliaoDialog.show();
                        mianliaoDialog.setOnComfirmClickListener(new com.ralsalor.retail.app.fire.views.InfoSelectorDialog.OnComfirmClickListener() {

                            @Override
                            public void onComfirmBtnClick(String name, String val) {
                                faceByEdit.changeData(name, name);
                                faceByEdit.setItemId(val);
                            }
                        });
                    }
                } else if (type.equals("4")) {
                    goodsMaterial = result.getAttributeValList();
                    if (null == goodsMaterial) {
                        goodsMaterial = new ArrayList<AttributeValVoBean>();
                    }
                    String[] category = new String[goodsMaterial.size()];
                    // Mirror of the type 3 check: a fabric selection missing from the returned
                    // list is reset.
                    boolean isUnselected = true;
                    for (int i = 0; i < goodsMaterial.size(); i++) {
                        category[i] = goodsMaterial.get(i).getAttributeVal() + ":"
                                + goodsMaterial.get(i).getAttributeValId();
                        if (goodsMaterial.get(i).getAttributeValId() != null
                                && goodsMaterial.get(i).getAttributeValId().equals(faceByEdit.getItemId())) {
                            isUnselected = false;
                        }
                    }
                    if (isUnselected) {
                        faceByEdit.changeData(getString(R.string.please_select),
                                getString(R.string.please_select));
                        faceByEdit.setItemId(null);
                    }
                    if (liliaoDialog == null) {
                        liliaoDialog = new InfoSelectorDialog(StyleDetailEditActivity.this, category, "里料", "材质",
                                innerByEdit.getCurrVal());
                        liliaoDialog.show();
                        liliaoDialog.setOnComfirmClickListener(new com.ralsalor.retail.app.fire.views.InfoSelectorDialog.OnComfirmClickListener() {

                            @Override
                            public void onComfirmBtnClick(String name, String val) {
                                innerByEdit.changeData(name, name);
                                innerByEdit.setItemId(val);
                            }
                        });
                    }
                } else if (type.equals("5")) {
                    goodsMainKinds = result.getAttributeValList();
                    if (null == goodsMainKinds) {
                        goodsMainKinds = new ArrayList<AttributeValVoBean>();
                    }
                    String[] category = new String[goodsMainKinds.size()];
                    for (int i = 0; i < goodsMainKinds.size(); i++) {
                        category[i] = goodsMainKinds.get(i).getAttributeVal() + ":"
                                + goodsMainKinds.get(i).getAttributeValId();
                    }
                    if (mainKindsDialog == null) {
                        mainKindsDialog = new InfoSelectorDialog(StyleDetailEditActivity.this, category, "主型", "主型",
                                mainKinds.getCurrVal());
                        mainKindsDialog.show();
                        mainKindsDialog.setOnComfirmClickListener(new com.ralsalor.retail.app.fire.views.InfoSelectorDialog.OnComfirmClickListener() {

                            @Override
                            public void onComfirmBtnClick(String name, String val) {
                                mainKinds.changeData(name, name);
                                mainKinds.setItemId(val);
                            }
                        });
                    }
                } else if (type.equals("6")) {
                    goodsAuxiliaryKinds = result.getAttributeValList();
                    if (null == goodsAuxiliaryKinds) {
                        goodsAuxiliaryKinds = new ArrayList<AttributeValVoBean>();
                    }
                    String[] category = new String[goodsAuxiliaryKinds.size()];
                    for (int i = 0; i < goodsAuxiliaryKinds.size(); i++) {
                        category[i] = goodsAuxiliaryKinds.get(i).getAttributeVal() + ":"
                                + goodsAuxiliaryKinds.get(i).getAttributeValId();
                    }
                    if (auxiliaryKindsDialog == null) {
                        auxiliaryKindsDialog = new InfoSelectorDialog(StyleDetailEditActivity.this, category, "辅型",
                                "辅型", auxiliaryKinds.getCurrVal());
                        auxiliaryKindsDialog.show();
                        auxiliaryKindsDialog
                                .setOnComfirmClickListener(new com.ralsalor.retail.app.fire.views.InfoSelectorDialog.OnComfirmClickListener() {

                                    @Override
                                    public void onComfirmBtnClick(String name, String val) {
                                        auxiliaryKinds.changeData(name, name);
                                        auxiliaryKinds.setItemId(val);
                                    }
                                });
                    }
                }
            }

            @Override
            public void onFail(Exception e) {

            }

        });
        asyncHttpPost.execute();
    }

    /**
     * Only the two title buttons are handled here; the same handler serves both back and edit
     * mode.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right_tv:
                // The save button refuses without ACTION_GOODS_STYLE_EDIT even if rows were
                // edited.
                if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")) {
                    new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.MC_MSG_000005)).show();
                    return;
                }
                // When any price row changed, the user chooses whether prices also sync to the
                // style's goods; both answers save with isclickWeixinView 0, which closes after
                // success.
                if (checkPrice()) {
                    final ComfirmDialog dialog = new ComfirmDialog(StyleDetailEditActivity.this, "款式价格发生变化,是否将修改后的价格同步到款式下的商品中?");
                    dialog.show();
                    dialog.getComfirmBtn().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            isclickWeixinView = 0;
                            checkBeforeSave(true);
                        }
                    });
                    dialog.getCancleBtn().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            isclickWeixinView = 0;
                            checkBeforeSave(false);
                        }
                    });
                } else {
                    isclickWeixinView = 0;
                    checkBeforeSave(false);
                }
                break;
            // The left button lands here in both modes. In edit mode it drops unsaved edits, and
            // the refresh flag is true only when the screen was opened from the add flow.
            case R.id.title_left_tv:
                SharedPreferences preferences = StyleDetailEditActivity.this.getSharedPreferences(
                        "settings",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                if ("addstyle".equals(mode)) {
                    editor.putBoolean("commaonctivityNeedRefersh", true);
                } else {
                    editor.putBoolean("commaonctivityNeedRefersh", false);
                }
                // commit writes synchronously, so the flag is stored before finish hands control
                // back.
                editor.commit();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation showing the style name in brackets; a null name shows as "[]".
     * Confirming calls deleteGoods.
     */
    private void isDeleteGoods() {
        String styleName = goods.getStyleName();
        DialogUtils.showOpInfo(StyleDetailEditActivity.this, "确定删除["
                        + (styleName == null ? "" : styleName) + "]吗?", StyleDetailEditActivity.this.getString(R.string.confirm),
                StyleDetailEditActivity.this.getString(R.string.cancel), new IDialogConfirmCallBack() {

                    @Override
                    public void dialogCallBack(String value, Object... args) {
                        deleteGoods();
                    }
                });
    }

    /**
     * True when any of the five price rows reports a change; a null status counts as unchanged. It
     * decides whether to offer price sync.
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

    /**
     * Deletes the current style by id and closes the activity on success; failure is silent.
     */
    private void deleteGoods() {
        List<String> styleList = new ArrayList<String>();
        styleList.add(styleId);
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.STYLE_DELETE_URL);
        parameter.setParam("shopId", shopId);
        try {
            // The list serializes to a one-element JSON array such as ["s1"]; if that parse fails
            // the delete is not sent.
            parameter.setParam("styleIdList", new JSONArray(new Gson().toJson(styleList)));
        } catch (JSONException e) {
            return;
        }
        // The token is built once as the MD5 of shopId plus the current milliseconds and reused
        // for repeated deletes.
        if (StringUtils.isEmpty(token)) {
            token = com.ralsalor.retail.member.common.CommonUtils.MD5(shopId + String.valueOf(System.currentTimeMillis()));
        }
        parameter.setParam("token", token);
        asyncHttpPost = new AsyncHttpPost(this, parameter, BaseRemoteBo.class, true, new RequestCallback() {

            @Override
            public void onSuccess(Object result) {

                finish();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Dispatches returns from the camera, gallery, shop picker, code scanner, option-maintenance
     * screens and the goods or micro-shop screens. Codes 10000 to 30006 and 40002 reload
     * regardless of the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1001 == requestCode && Activity.RESULT_OK == resultCode) {
            // If external storage is not mounted, the photo is ignored and the image flag stays as
            // it was.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return;
            }
            File Pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File file1 = new File(Pictures, photoName);
            // The slot switches to the new photo: isPicChange "1" marks a new file, the upload
            // path is the DCIM file, and the new name is the folder plus photoName.
            DisplayImageView imageview = mDisPlayList.get(0);
            if (imageview != null) {
                imageview.setIsPicChange("1");
                imageview.getmAddImage().setImageBitmap(null);
                imageview.setNewFileName(parentFileName + "/" + photoName);
                imageview.setImagePath(file1.getPath());
                imageview.showDelImage();
                getImageLoader().displayImage("file://" + file1.getPath(), imageview.getmAddImage());
            }
            // Marks an image change so genGoods sends the new file name and checkBeforeSave
            // uploads it.
            imageTitleTv.changeData("1");
        } else if (1002 == requestCode && Activity.RESULT_OK == resultCode) {
            // The gallery allows one image; if several paths came back, each would overwrite slot
            // 0 and the last one would win. Each gets a fresh UUID name under parentFileName.
            ArrayList<String> stringArrayExtra = data.getStringArrayListExtra("paths");
            for (int i = 0; i < stringArrayExtra.size(); i++) {
                String newfileName = parentFileName + "/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
                DisplayImageView imageview = mDisPlayList.get(0);
                if (imageview != null) {
                    imageview.setIsPicChange("1");
                    imageview.getmAddImage().setImageBitmap(null);
                    imageview.setNewFileName(newfileName);
                    imageview.setImagePath(stringArrayExtra.get(i));
                    imageview.showDelImage();
                    getImageLoader().displayImage("file://" + stringArrayExtra.get(i), imageview.getmAddImage());
                }
                imageTitleTv.changeData("1");
            }
        } else {
            // The shop picker's result replaces the sync target; a cancelled pick keeps the
            // current one.
            if (SELECTSHOPRECODE == requestCode && resultCode != Activity.RESULT_CANCELED) {
                asyncShopId = data.getStringExtra("organizationId");
                synShopEntityId = data.getStringExtra("shopEntityId");
                String organizationName = data.getStringExtra("organizationName");
                tongbuEditList.changeData(organizationName, organizationName);
            } else if (10086 == requestCode && resultCode != Activity.RESULT_CANCELED) {
                // A non-cancelled return with code 10086 puts the deviceCode extra into the style
                // code row.
                String deviceCode = data.getStringExtra("deviceCode");
                barCodeEditTv.changeData(deviceCode);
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
            } else if (40002 == requestCode) {
                mDisPlayList.clear();
                imageLayout.removeAllViews();
                isclickWeixinView = 4;
                getStyleDetailTask();
            }
        }
    }

    /**
     * Handles a shop choice that arrives as a new intent instead of a result, updating the sync
     * row and target the same way as code SELECTSHOPRECODE.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String organizationName = intent.getStringExtra("organizationName");
        tongbuEditList.changeData(organizationName, organizationName);
        asyncShopId = intent.getStringExtra("organizationId");
        synShopEntityId = intent.getStringExtra("shopEntityId");
    }

    /**
     * Picker rows fetch their options on the first tap and afterwards reopen the cached dialog,
     * preselecting the row's current text through updateType.
     */
    @Override
    public void onItemListClick(ItemEditList view) {
        switch (view.getId()) {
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
            case R.id.pinpai:
                if (brandDialog == null) {
                    getBrandList();
                } else {
                    brandDialog.show();
                    brandDialog.updateType(pinpaiEditList.getCurrVal());
                }
                break;
            case R.id.sex_list:
                // Sex options are fixed, 1, 2 and 3, so this picker is built locally without a
                // request.
                if (sexDialog == null) {
                    sexDialog = new InfoSelectorDialog(StyleDetailEditActivity.this,
                            new String[]{"男:1", "女:2", "中性:3"}, "性别", "清空性别",
                            sexList.getCurrVal());
                    sexDialog.show();
                    sexDialog.setOnComfirmClickListener(new com.ralsalor.retail.app.fire.views.InfoSelectorDialog.OnComfirmClickListener() {

                        @Override
                        public void onComfirmBtnClick(String name, String val) {
                            sexList.changeData(name, name);
                            sexList.setItemId(val);
                        }
                    });
                } else {
                    sexDialog.show();
                    sexDialog.updateType(sexList.getCurrVal());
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
            case R.id.ser_choose:
                if (serDialog == null) {
                    getSeriesTask("1");
                } else {
                    serDialog.show();
                    serDialog.updateType(serChoose.getCurrVal());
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
            // Opens the shop tree for choosing a sync target, preselecting asyncShopId; the result
            // arrives through code SELECTSHOPRECODE or onNewIntent.
            case R.id.tongbu:
                Intent intent = new Intent(this, SearchResultTreeActivity.class);
                intent.putExtra("tmpDataFromId", asyncShopId);
                intent.putExtra("depFlag", false);
                intent.putExtra("shopFlag", true);
                intent.putExtra("mode", 1);
                intent.putExtra("class", getClassName());
                intent.putExtra("asynFlag", true);
                startActivityForResult(intent, SELECTSHOPRECODE);
                break;
            case R.id.add_edit_goods:
                // 未修改时直接进入商品列表，有修改时先保存
                if ("返回".equals(getLeftText())) {
                    getGoodsListTask();
                } else if ("取消".equals(getLeftText())) {
                    if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")) {
                        new ErrDialog(this, "您没有修改款式的权限!").show();
                        return;
                    }
                    if (checkPrice()) {
                        final ComfirmDialog dialog = new ComfirmDialog(StyleDetailEditActivity.this, "款式价格发生变化,是否将修改后的价格同步到款式下的商品中?");
                        dialog.show();
                        dialog.getComfirmBtn().setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                isclickWeixinView = 1;
                                checkBeforeSave(true);
                            }
                        });
                        dialog.getCancleBtn().setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                isclickWeixinView = 1;
                                checkBeforeSave(false);
                            }
                        });
                    } else {
                        isclickWeixinView = 1;
                        checkBeforeSave(false);
                    }

                }
                break;
            // Without pending edits the micro-shop screen opens directly with the loaded values;
            // with edits the style is saved first and the save callback opens it using the
            // returned style id.
            case R.id.weishop_setting:
                if ("返回".equals(getLeftText())) {
                    isclickWeixinView = 2;
                    Intent shopSaleStyle = new Intent(this, MicroStyleDetailActivity.class);
                    shopSaleStyle.putExtra("styleId", styleId);
                    shopSaleStyle.putExtra("synShopEntityId", synShopEntityId);
                    shopSaleStyle.putExtra("styleName", goods.getStyleName());
                    shopSaleStyle.putExtra("styleCode", goods.getStyleCode());
                    shopSaleStyle.putExtra("styleBrand", goods.getBrandName());
                    shopSaleStyle.putExtra("tagPrice", goods.getHangTagPrice());
                    shopSaleStyle.putExtra("sellPrice", goods.getRetailPrice());
                    shopSaleStyle.putExtra("state", 1);
                    shopSaleStyle.putExtra("styleInto", true);
                    startActivityForResult(shopSaleStyle, 40002);
                } else if ("取消".equals(getLeftText())) {
                    if (!CommonUtils.getPermission("ACTION_GOODS_STYLE_EDIT")) {
                        new ErrDialog(this, "您没有修改款式的权限!").show();
                        return;
                    }
                    if (checkPrice()) {
                        final ComfirmDialog dialog = new ComfirmDialog(StyleDetailEditActivity.this, "款式价格发生变化,是否将修改后的价格同步到款式下的商品中?");
                        dialog.show();
                        dialog.getComfirmBtn().setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                isclickWeixinView = 2;
                                checkBeforeSave(true);
                            }
                        });
                        dialog.getCancleBtn().setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                isclickWeixinView = 2;
                                checkBeforeSave(false);
                            }
                        });
                    } else {
                        isclickWeixinView = 2;
                        checkBeforeSave(false);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Only the status radio changes its own label, color and tip; the other radios have no visual
     * follow-up here.
     */
    @Override
    public void onItemRadioChange(ItemEditRadio view) {
        if (view.getId() == R.id.goods_status) {
            if ("1".equals(view.getCurrVal())) {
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

    /**
     * Stores the reporting row's change status in its fixed slot, then switches to edit mode if
     * any slot is set and back mode if none is. Slots are distinct and below 28, not in findview
     * order.
     */
    @Override
    public void onItemIsChangeListener(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.goods_status:
                isChange[0] = goodStatusRadio.getChangeStatus();
                break;
            case R.id.tiaoma:
                isChange[1] = barCodeEditTv.getChangeStatus();
                break;
            case R.id.name:
                isChange[2] = goodsNameEditTv.getChangeStatus();
                break;
            case R.id.sort:
                isChange[3] = sortEditList.getChangeStatus();
                break;
            case R.id.jinhuojia:
                isChange[4] = jinhuojiaEditTv.getChangeStatus();
                break;
            case R.id.diaopaijia:
                isChange[5] = diaopaijiaEditTv.getChangeStatus();
                break;
            case R.id.lingshoujia:
                isChange[6] = lingshoujiaEditTv.getChangeStatus();
                break;
            case R.id.member_price:
                isChange[7] = memberPriceEditTv.getChangeStatus();
                break;
            case R.id.wholesale_price:
                isChange[8] = mWholesalePriceEditTv.getChangeStatus();
                break;
            case R.id.danwei:
                isChange[11] = danweiEditList.getChangeStatus();
                break;
            case R.id.pinpai:
                isChange[12] = pinpaiEditList.getChangeStatus();
                break;
            case R.id.sex_list:
                isChange[13] = sexList.getChangeStatus();
                break;
            case R.id.main_kinds:
                isChange[14] = mainKinds.getChangeStatus();
                break;
            case R.id.auxiliary_kinds:
                isChange[15] = auxiliaryKinds.getChangeStatus();
                break;
            case R.id.ser_choose:
                isChange[18] = serChoose.getChangeStatus();
                break;
            case R.id.year_edit:
                isChange[16] = yearEdit.getChangeStatus();
                break;
            case R.id.stage_edit:
                isChange[17] = stageEdit.getChangeStatus();
                break;
            case R.id.season_choose:
                isChange[26] = seasonChoose.getChangeStatus();
                break;
            case R.id.tag_edit:
                isChange[19] = tagEdit.getChangeStatus();
                break;
            case R.id.face_by:
                isChange[20] = faceByEdit.getChangeStatus();
                break;
            case R.id.inner_by:
                isChange[21] = innerByEdit.getChangeStatus();
                break;
            case R.id.place_from:
                isChange[27] = originEditTv.getChangeStatus();
                break;
            case com.ralsalor.http.R.id.image:
                isChange[25] = imageTitleTv.getChangeStatus();
                break;
            case R.id.ticheng:
                isChange[22] = tichengEditTv.getChangeStatus();
                break;
            case R.id.jifen:
                isChange[23] = jifenRadio.getChangeStatus();
                break;
            case R.id.youhui:
                isChange[24] = youhuiRadio.getChangeStatus();
                break;
            case R.id.tongbu:
                isChange[9] = tongbuEditList.getChangeStatus();
                break;
            case R.id.add_edit_goods:
                isChange[10] = addEditGoodsList.getChangeStatus();
                break;
            default:
                break;
        }
        // One changed row is enough for edit mode; undoing that row's edit clears its slot and can
        // return the title to back mode.
        boolean flg = false;
        for (int i = 0; i < isChange.length; i++) {
            if (isChange[i]) {
                flg = true;
                break;
            }
        }
        if (flg) {
            switchToEditMode();
        } else {
            switchToBackMode();
        }
    }

    @Override
    public void onItemEditTextChange(ItemEditList view) {

    }

    @Override
    public void onItemEditTextChange(ItemEditText view) {

    }

    /**
     * Only the retail row reaches this. Its value fills member and wholesale prices that are
     * empty, for example retail "99.00" with an empty member price makes the member price "99.00";
     * filled prices are left alone.
     */
    @Override
    public void onItemEditTextChange(ItemEditText view, int status) {
        if (view == lingshoujiaEditTv) {
            if (StringUtils.isEmpty(memberPriceEditTv.getCurrVal())) {
                memberPriceEditTv.initData(lingshoujiaEditTv.getCurrVal());
            }
            if (StringUtils.isEmpty(mWholesalePriceEditTv.getCurrVal())) {
                mWholesalePriceEditTv.initData(lingshoujiaEditTv.getCurrVal());
            }
        }
    }

    @Override
    public void onItemEditTextChange(SwitchRowItemEditText view) {

    }

    /**
     * Only model 1 users, or model 2 users at an organization with parentId "0", can open the
     * photo dialog; for others the tap does nothing.
     */
    @Override
    public void onAddImageClick(long id) {
        if (RetailApplication.getEntityModel() == 1 || RetailApplication.getEntityModel() == 2
                && RetailApplication.getOrganizationVo() != null
                && RetailApplication.getOrganizationVo().getParentId().equals("0")) {
            photoDialog.show();
        }
    }

    /**
     * Clears the slot. When the slot held a stored server file, isPicChange "2" and flag "1" make
     * genGoods send the delete flag; otherwise flag "0" means nothing to send or upload.
     */
    @Override
    public void onDelImageClick(View view, long count) {
        DisplayImageView imageview = mDisPlayList.get(0);
        imageview.getmAddImage().setImageBitmap(null);
        imageview.dissmissDelImage();
        if (imageview.getFileName() != null && imageview.getFileName().length() != 0) {
            imageview.setIsPicChange("2");
            imageTitleTv.changeData("1");
        } else {
            imageTitleTv.changeData("0");
        }
    }

    /**
     * True when the current shop or organization id equals shopId, using the same model test as
     * getIntentData.
     */
    private boolean isMe() {
        String curOid;
        if (RetailApplication.getEntityModel() == 1 || RetailApplication.getEntityModel() == 2
                && RetailApplication.getShopVo() != null) {
            curOid = RetailApplication.getShopVo().getShopId();
        } else {
            curOid = RetailApplication.getOrganizationVo().getId();
        }
        return curOid != null && curOid.equals(shopId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs after the image upload succeeds; it closes only when isFinish2 is also set.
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
     * Remembers the saved category as the default for this brand entity, for example keys
     * "E1categoryId" and "E1categoryName" for entity E1. It skips only when both name and id are
     * empty.
     */
    private void saveSort() {
        String name = sortEditList.getCurrVal();
        String id = sortEditList.getItemId();
        if (StringUtils.isEmpty(name) && StringUtils.isEmpty(id)) {
            return;
        }
        SharedPreferences preferences = getSharedPreferences("RETAIL_PREFERENCE_KEY",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(RetailApplication.getMBrandEntityId() + "categoryId", id);
        editor.putString(RetailApplication.getMBrandEntityId() + "categoryName", name);
        editor.commit();
    }

    /**
     * 1 maps to 男 and 2 to 女; any other value, such as 0 or 3, shows as 中性.
     */
    private String getSex(Short sexId) {
        return sexId == 1 ? "男" : (sexId == 2 ? "女" : "中性");
    }

    /**
     * Fetches the style's goods and opens GoodsInfoActivity with the style id, version, listing
     * status, sync shop and goods count; returning uses code 40002, which reloads this screen.
     */
    private void getGoodsListTask() {
        String organizationId = null;
        // Shop users send their shop id and organization users their organization id; anyone else
        // sends a null shopId.
        if (RetailApplication.getEntityModel() == 1 || RetailApplication.getEntityModel() == 2
                && RetailApplication.getShopVo() != null) {
            organizationId = RetailApplication.getShopVo().getShopId();
        } else if (RetailApplication.getEntityModel() == 2) {
            organizationId = RetailApplication.getOrganizationVo().getId();
        }
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.STYLE_STYLEGOODSDETAIL_URL);
        parameter.setParam("shopId", organizationId);
        parameter.setParam("styleId", goods.getStyleId());
        asyncHttpPost1 = new AsyncHttpPost(this, parameter, StyleGoodsResult.class, true,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        StyleGoodsResult result = (StyleGoodsResult) response;
                        List<StyleVo.StyleGoodsVo> list = result.getStyleGoodsVoList();
                        isclickWeixinView = 1;
                        Intent intent = new Intent(StyleDetailEditActivity.this, GoodsInfoActivity.class);
                        intent.putExtra("styleId", goods.getStyleId());
                        intent.putExtra("lastVer", lastVer);
                        // Unknown listing status is passed as 0, and a missing sync shop falls
                        // back to shopId.
                        intent.putExtra("isSaleOut", goods.getUpDownStatus() != null
                                ? goods.getUpDownStatus().shortValue() : (short) 0);
                        intent.putExtra("synShopId", goods.getSynShopId() != null ? goods.getSynShopId() : shopId);
                        intent.putExtra("StyleGoodsListVo", list.size());
                        startActivityForResult(intent, 40002);
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
        asyncHttpPost1.execute();
    }

    /**
     * 用户保存款式
     *
     * @param synPrice 是否将价格同步到款式下的商品
     */
    private void checkBeforeSave(boolean synPrice) {
        // genGoods returns null after showing its own error, which aborts the save before any
        // request is built.
        StyleVo style = genGoods();
        if (style == null) {
            return;
        }
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.STYLE_SAVE_URL);
        parameter.setParam("shopId", shopId);
        parameter.setParam("interface_version", 2);
        try {
            // goods, not the returned style, is serialized; they are the same object. A JSON error
            // is only printed and the request goes out without styleVo.
            parameter.setParam("styleVo", new JSONObject(new Gson().toJson(goods)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        parameter.setParam("synPriceFlg", synPrice ? (short) 1 : (short) 0);
        // Built from the organization id for model 2 users without a shop, otherwise from the shop
        // id, plus the current milliseconds, then hashed with MD5.
        if (StringUtils.isEmpty(token1)) {
            token1 = com.ralsalor.retail.member.common.CommonUtils.MD5(String.valueOf(RetailApplication.getEntityModel() == 2
                    && RetailApplication.getShopVo() == null ? RetailApplication.getOrganizationVo().getId()
                    : RetailApplication.getShopVo().getShopId())
                    + String.valueOf(System.currentTimeMillis()));
        }
        parameter.setParam("token", token1);
        asyncHttpPost = new AsyncHttpPost(this, parameter, AddNewStyleResult.class, true,
                new RequestCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        // The category is remembered only after the server accepts the save.
                        saveSort();
                        AddNewStyleResult result = (AddNewStyleResult) response;
                        lastVer = result.getLastVer();
                        // The route stored before saving decides the next screen; closing also
                        // sets the refresh flag so the previous list reloads.
                        if (isclickWeixinView == 0) {
                            SharedPreferences preferences = StyleDetailEditActivity.this.getSharedPreferences(
                                    "settings",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("commaonctivityNeedRefersh", true);
                            editor.commit();
                            finish();
                        } else if (isclickWeixinView == 1) {
                            getGoodsListTask();
                        } else if (isclickWeixinView == 2) {
                            // The returned style id becomes current, which matters when the style
                            // had no id before this save.
                            styleId = result.getStyleId();
                            Intent shopSaleStyle = new Intent(StyleDetailEditActivity.this, MicroStyleDetailActivity.class);
                            shopSaleStyle.putExtra("styleId", result.getStyleId());
                            shopSaleStyle.putExtra("synShopEntityId", synShopEntityId);
                            shopSaleStyle.putExtra("styleName", goods.getStyleName());
                            shopSaleStyle.putExtra("styleCode", goods.getStyleCode());
                            shopSaleStyle.putExtra("styleBrand", goods.getBrandName());
                            shopSaleStyle.putExtra("tagPrice", goods.getHangTagPrice());
                            shopSaleStyle.putExtra("sellPrice", goods.getRetailPrice());
                            startActivityForResult(shopSaleStyle, 40002);
                        }

                        // Cleared only on success, so the next save produces a new token.
                        token1 = null;
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
        asyncHttpPost.execute();
        // The image upload starts right after the save request is queued, not after it succeeds,
        // and only when the image flag is "1" for users allowed to change images.
        if (RetailApplication.getEntityModel() == 1 || RetailApplication.getEntityModel() == 2
                && RetailApplication.getOrganizationVo() != null
                && RetailApplication.getOrganizationVo().getParentId().equals("0")) {
            if ("1".equals(imageTitleTv.getCurrVal())) {
                new ApacheHttpClientJosonAccessorHeader(this, this).uploadColorImages(mDisPlayList, "style");
            }
        }

    }

    /**
     * Validates rows and copies them into goods, then returns goods; the first failing check shows
     * an ErrDialog, focuses the row and returns null. Fields set before that check stay changed on
     * goods, and most rows are copied only when their change status is true.
     */
    private StyleVo genGoods() {
        if (barCodeEditTv.getChangeStatus()) {
            String barCode = barCodeEditTv.getCurrVal();
            if (barCode == null || barCode.trim().length() == 0) {
                ErrDialog errDialog = new ErrDialog(this, "款号不能为空,请输入!");
                errDialog.show();
                barCodeEditTv.requestFocus();
                return null;
            }
            goods.setStyleCode(barCode);
        }
        if (goodsNameEditTv.getChangeStatus()) {
            String name = goodsNameEditTv.getCurrVal();
            if (name == null || name.trim().length() == 0) {
                ErrDialog errDialog = new ErrDialog(StyleDetailEditActivity.this, "款式名称不能为空,请输入!");
                errDialog.show();
                goodsNameEditTv.requestFocus();
                return null;
            }
            goods.setStyleName(name);
        }

        // An emptied purchase price is saved as zero; a non-empty one must pass
        // CheckUtils.isPrice.
        if (jinhuojiaEditTv.getChangeStatus()) {
            String inputPrice = jinhuojiaEditTv.getCurrVal();
            if (inputPrice != null && inputPrice.trim().length() != 0) {
                if (!CheckUtils.isPrice(inputPrice)) {
                    ErrDialog errDialog = new ErrDialog(this, "进货价整数位不得超过6位或小数位不得超过2位,请重新输入!");
                    errDialog.show();
                    jinhuojiaEditTv.requestFocus();
                    return null;
                }
                goods.setPurchasePrice(new BigDecimal(inputPrice));
            } else {
                goods.setPurchasePrice(BigDecimal.ZERO);
            }
        }

        // Tag and retail prices are required once edited: an empty value is rejected before the
        // format check.
        if (diaopaijiaEditTv.getChangeStatus()) {
            String deviceCode = diaopaijiaEditTv.getCurrVal();
            if (deviceCode == null || deviceCode.trim().length() == 0) {
                ErrDialog errDialog = new ErrDialog(this, "吊牌价不能为空,请输入!");
                errDialog.show();
                diaopaijiaEditTv.requestFocus();
                return null;
            }
            if (!CheckUtils.isPrice(deviceCode)) {
                ErrDialog errDialog = new ErrDialog(this, "吊牌价整数位不得超过6位或小数位不得超过2位,请重新输入!");
                errDialog.show();
                diaopaijiaEditTv.requestFocus();
                return null;
            }
            goods.setHangTagPrice(new BigDecimal(deviceCode));
        }

        if (lingshoujiaEditTv.getChangeStatus()) {
            String retailPrice = lingshoujiaEditTv.getCurrVal();
            if (retailPrice == null || retailPrice.trim().length() == 0) {
                ErrDialog errDialog = new ErrDialog(this, "零售价不能为空,请输入!");
                errDialog.show();
                lingshoujiaEditTv.requestFocus();
                return null;
            }
            if (!CheckUtils.isPrice(retailPrice)) {
                ErrDialog errDialog = new ErrDialog(this, "零售价整数位不得超过6位或小数位不得超过2位,请重新输入!");
                errDialog.show();
                lingshoujiaEditTv.requestFocus();
                return null;
            }
            goods.setRetailPrice(new BigDecimal(retailPrice));
        }
        // Fills empty member and wholesale prices from retail before reading them, so leaving them
        // blank saves the retail price; if retail is also empty they save as zero.
        onItemEditTextChange(lingshoujiaEditTv, 1);
        // Member and wholesale prices are read on every save, changed or not.
        String memberPrice = memberPriceEditTv.getCurrVal();
        if (memberPrice == null || memberPrice.trim().length() == 0) {
            goods.setMemberPrice(BigDecimal.ZERO);
        } else {
            if (!CheckUtils.isPrice(memberPrice)) {
                ErrDialog errDialog = new ErrDialog(this, "会员价整数位不得超过6位或小数位不得超过2位,请重新输入!");
                errDialog.show();
                memberPriceEditTv.requestFocus();
                return null;
            }
            goods.setMemberPrice(new BigDecimal(memberPrice));
        }
        String wholesalePrice = mWholesalePriceEditTv.getCurrVal();
        if (wholesalePrice == null || wholesalePrice.trim().length() == 0) {
            goods.setWholesalePrice(BigDecimal.ZERO);
        } else {
            if (!CheckUtils.isPrice(wholesalePrice)) {
                ErrDialog errDialog = new ErrDialog(this, "批发价整数位不得超过6位或小数位不得超过2位,请重新输入!");
                errDialog.show();
                mWholesalePriceEditTv.requestFocus();
                return null;
            }
            goods.setWholesalePrice(new BigDecimal(wholesalePrice));
        }
        // Only organization-mode users send the sync target; for shop users synShopId stays as
        // loaded.
        if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null) {
            goods.setSynShopId(asyncShopId);
        }
        // A picker row set back to please-select clears the field with empty strings, otherwise
        // the row's id and name are stored.
        if (sortEditList.getChangeStatus()) {
            if (getString(R.string.please_select).equals(sortEditList.getCurrVal())) {
                goods.setCategoryId("");
                goods.setCategoryName("");
            } else {
                goods.setCategoryId(sortEditList.getItemId());
                goods.setCategoryName(sortEditList.getCurrVal());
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
        if (pinpaiEditList.getChangeStatus()) {
            if (getString(R.string.please_select).equals(pinpaiEditList.getCurrVal())) {
                goods.setBrandId("");
                goods.setBrandName("");
            } else {
                goods.setBrandId(pinpaiEditList.getItemId());
                goods.setBrandName(pinpaiEditList.getCurrVal());
            }
        }
        // Please-select saves sex 0; otherwise the row's id, for example "2", is parsed as a
        // Short.
        if (sexList.getChangeStatus()) {
            if (getString(R.string.please_select).equals(sexList.getCurrVal())) {
                goods.setApplySex((short) 0);
            } else {
                goods.setApplySex(Short.valueOf(sexList.getItemId()));
            }

        }
        // The two type rows clear both id and name to null, unlike category, unit and brand, which
        // use empty strings.
        if (mainKinds.getChangeStatus()) {
            if (getString(R.string.please_select).equals(mainKinds.getCurrVal())) {
                goods.setPrototypeValId(null);
                goods.setPrototype(null);
            } else {
                goods.setPrototypeValId(mainKinds.getItemId());
                goods.setPrototype(mainKinds.getCurrVal());
            }
        }
        if (auxiliaryKinds.getChangeStatus()) {
            if (getString(R.string.please_select).equals(auxiliaryKinds.getCurrVal())) {
                goods.setAuxiliaryValId(null);
                goods.setAuxiliary(null);
            } else {
                goods.setAuxiliaryValId(auxiliaryKinds.getItemId());
                goods.setAuxiliary(auxiliaryKinds.getCurrVal());
            }
        }
        if (serChoose.getChangeStatus()) {
            if (getString(R.string.please_select).equals(serChoose.getCurrVal())) {
                goods.setSerialValId("");
                // The series row writes its display name through setSerial.
                goods.setSerial(null);
            } else {
                goods.setSerialValId(serChoose.getItemId());
                goods.setSerial(serChoose.getCurrVal());
            }
        }
        if (yearEdit.getChangeStatus()) {
            String year = yearEdit.getCurrVal();
            goods.setYear(year);
        }
        if (stageEdit.getChangeStatus()) {
            String stage = stageEdit.getCurrVal();
            // Stage, tag and origin are rejected when CheckUtils.containsEmoji finds emoji; unlike
            // the other checks, these do not move focus.
            if (CheckUtils.containsEmoji(stage)) {
                ErrDialog errDialog = new ErrDialog(this, "阶段含有特殊字符,请重新输入!");
                errDialog.show();
                return null;
            }
            goods.setStage(stage);
        }
        if (seasonChoose.getChangeStatus()) {
            if (getString(R.string.please_select).equals(seasonChoose.getCurrVal())) {
                goods.setSeasonValId("");
                goods.setSeason(null);
            } else {
                goods.setSeasonValId(seasonChoose.getItemId());
                goods.setSeason(seasonChoose.getCurrVal());
            }
        }
        if (tagEdit.getChangeStatus()) {
            String tag = tagEdit.getCurrVal();
            if (CheckUtils.containsEmoji(tag)) {
                ErrDialog errDialog = new ErrDialog(this, "标签含有特殊字符,请重新输入!");
                errDialog.show();
                return null;
            }
            goods.setTag(tag);
        }

        if (faceByEdit.getChangeStatus()) {
            if (getString(R.string.please_select).equals(faceByEdit.getCurrVal())) {
                goods.setFabricValId("");
                goods.setFabric(null);
            } else {
                goods.setFabricValId(faceByEdit.getItemId());
                goods.setFabric(faceByEdit.getCurrVal());
            }
        }
        if (innerByEdit.getChangeStatus()) {
            if (getString(R.string.please_select).equals(innerByEdit.getCurrVal())) {
                goods.setLiningValId("");
                goods.setLining(null);
            } else {
                goods.setLiningValId(innerByEdit.getItemId());
                goods.setLining(innerByEdit.getCurrVal());
            }
        }

        if (originEditTv.getChangeStatus()) {
            String origin = originEditTv.getCurrVal();
            if (CheckUtils.containsEmoji(origin)) {
                ErrDialog errDialog = new ErrDialog(this, "产地含有特殊字符,请重新输入!");
                errDialog.show();
                return null;
            }
            goods.setOrigin(origin);
        }

        // The delete flag starts at 0 on every save and becomes 1 only when the stored image was
        // removed.
        goods.setFileDeleteFlg((short) 0);
        if (RetailApplication.getEntityModel() == 1 || RetailApplication.getEntityModel() == 2
                && RetailApplication.getOrganizationVo() != null
                && RetailApplication.getOrganizationVo().getParentId().equals("0")) {
            // With an image change pending, the new file name is sent; a removal also sets the
            // delete flag and clears the file path.
            if ("1".equals(imageTitleTv.getCurrVal())) {
                DisplayImageView imageView = mDisPlayList.get(0);
                goods.setFileName(imageView.getNewFileName());
                if ("2".equals(imageView.getIsPicChange())) {
                    goods.setFileDeleteFlg((short) 1);
                    goods.setFilePath(null);
                }
            }
        }

        // Commission must be non-empty, numeric and within 0 to 100 inclusive; for example "100"
        // passes, while "100.5" and "-1" fail.
        if (tichengEditTv.getChangeStatus()) {
            String tiCheng = tichengEditTv.getCurrVal();
            if (tiCheng.trim().length() == 0) {
                ErrDialog errDialog = new ErrDialog(this, StyleDetailEditActivity.this.getString(R.string.INPUT_TICHENG));
                errDialog.show();
                tichengEditTv.requestFocus();
                return null;
            }
            BigDecimal tc;
            try {
                tc = new BigDecimal(tiCheng);
            } catch (NumberFormatException e) {
                ErrDialog errDialog = new ErrDialog(this, StyleDetailEditActivity.this.getString(R.string.INPUT_RIGHT_TICHENG));
                errDialog.show();
                tichengEditTv.requestFocus();
                return null;
            }
            // BigDecimal.compareTo returns -1, 0 or 1, so these equality tests mean below zero or
            // above 100.
            if (tc.compareTo(BigDecimal.ZERO) == -1 || tc.compareTo(new BigDecimal(100)) == 1) {
                ErrDialog errDialog = new ErrDialog(this, StyleDetailEditActivity.this.getString(R.string.INPUT_RIGHT_TICHENG));
                errDialog.show();
                tichengEditTv.requestFocus();
                return null;
            }
            goods.setPercentage(new BigDecimal(tiCheng));
        }
        // Both radios are sent on every save: "1" becomes 1 and anything else 0.
        goods.setHasDegree("1".equals(jifenRadio.getCurrVal()) ? (short) 1 : (short) 0);
        goods.setIsSales("1".equals(youhuiRadio.getCurrVal()) ? (short) 1 : (short) 0);
        // Listed is sent as 1 and unlisted as 2; initViews shows any status other than 1 as
        // unlisted.
        if ("1".equals(goodStatusRadio.getCurrVal())) {
            goods.setUpDownStatus((short) 1);
        } else {
            goods.setUpDownStatus((short) 2);
        }
        return goods;
    }
}
