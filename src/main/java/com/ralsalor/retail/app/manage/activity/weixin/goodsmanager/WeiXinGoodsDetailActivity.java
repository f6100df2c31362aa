/*
 * Shows one goods item for the WeiXin shop and saves its sale settings: the name, barcode and
 * retail price are read-only; the user edits the sale and shelf switches, picks one of three
 * pricing options, enters a discount or price and details, and manages up to five images. initUI
 * builds the option list with getList, then initUIInEditMode fills every field from the "goods"
 * intent extra and fetches the stored images in the background. Picked images go into tempList
 * (new ones), attachmentIdList (stored ones, possibly replaced) and delId (ids to delete on the
 * server). The right title button runs save, which validates through genGoods and hands a cloned
 * MicroGoodsVo to AsyncSaveGoodsTask. That task uploads images, deletes attachments, posts the
 * goods as JSON and returns RESULT_OK. State also passes through RetailApplication.objMap under
 * "picList", "weixinPicList" and "delIdList", and through the static countWatcher.
 */
package com.ralsalor.retail.app.manage.activity.weixin.goodsmanager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.goodsmanager.OneColumnSpinner;
import com.ralsalor.util.BitmapUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.app.manage.data.MicroAttachmentVo;
import com.ralsalor.retail.app.manage.data.MicroGoodsVo;
import com.ralsalor.retail.app.manage.data.bo.MicroAttachmentBo;
import com.ralsalor.retail.app.manage.data.bo.WeiXinGoodsCountBo;
import com.ralsalor.retail.app.manage.data.bo.WeiXinGoodsSaveBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.http.Remote;
import com.ralsalor.retail.member.async.RequestParms;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.util.DateUtil;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles every clickable view registered here (title buttons, add-image button,
 * history view and the image-source popup), switching on the view id.
 */
public class WeiXinGoodsDetailActivity extends TitleActivity implements
        View.OnClickListener {

    /**
     * .选择图片，各种用到的常量
     */
    private static final int IMAGE_REQUEST_CODE = 20;
    /**
     * Result code of the system camera; onActivityResult then reads the photo from the DCIM file
     * named by pickName.
     */
    private static final int CAMERA_REQUEST_CODE = 30;
    /**
     * Used as the request code of the runtime CAMERA permission request and matched in
     * onRequestPermissionsResult, not as an activity result code.
     */
    public static final int CAMERA_REQUEST_CODE_CROP = 34;

    static final int GOODS_NOT_EXISTS = 0;
    static final int GOODS_NAME_DUPLICATE = 1;
    static final int GOODS_BAR_CODE_DUPLICATE = 2;

    /**
     * The values 1 to 3 equal the codes that checkFloat(String) returns: 1 for too many decimals,
     * 2 for nothing after the point, 3 for too many integer digits.
     */
    static final int noError = 0;
    static final int tooMany = 1;
    static final int tooLess = 2;
    static final int tooBig = 3;

    // 打开选择图片方式的pop
    private PopupWindow getGoodsImageMethodChooser;

    // 查询商品图片时的异步处理任务
    private AsyncHttpPost asyncHttpPost3;
    private AsyncHttpPost asyncHttpPost6;

    // 待上传的图片
    private ArrayList<ImageItem> tempList;
    /**
     * Key is the attachment id of an image already stored on the server. The value stays null
     * while that image is unchanged and holds the local ImageItem once the image is replaced. A
     * key is removed when its image is deleted.
     */
    private HashMap<String, ImageItem> attachmentIdList;
    /**
     * Attachment ids queued for server deletion at save time. An id is added when a stored image
     * is deleted or replaced. The save task calls deletePic for each one, but only when the goods
     * is set for sale.
     */
    private ArrayList<String> delId;
    /**
     * The running save task. onStop and onPause cancel it only while its status is RUNNING.
     */
    private AsyncSaveGoodsTask task;
    /**
     * File name created before the camera is launched. onActivityResult uses it to build the DCIM
     * path of the new photo, so it must not change between launch and result.
     */
    private String pickName;
    /**
     * Section made visible only while the sale checkbox is checked; initUIInEditMode and the
     * checkbox listener switch it.
     */
    private LinearLayout sysroot; // 列表
    private ScrollView root;
    /**
     * imageLin holds views of newly added local images, in the same order as tempList, so
     * indexOfChild of a view is its tempList index. imageLoad holds views of stored images, each
     * tagged with its attachment id.
     */
    private LinearLayout imageLin; // 图片列表容器
    private LinearLayout imageLoad;
    private ImageButton goodsImageBotton;
    private EditText barCodeEditView; // 条码录入
    private EditText goodsNameEditView; // 商品名称
    private String attachmentId; // 图片id

    /**
     * True when the intent carried no "goods" extra. The save task checks the 1000-item limit only
     * in this case.
     */
    private boolean isAdd; // 是否是新加模式
    private int index;
    /**
     * When true, camera and album results add new images; when false, a result replaces one image,
     * through handleImage or the else branch of the camera result. The add-image button sets it
     * back to true.
     */
    private boolean addFlg = true;
    // 商品
    private MicroGoodsVo goods;

    private OneColumnSpinner celueSpinner; // 销售策略选择器
    /**
     * The option picked from celues; its id "1", "2" or "3" decides which price inputs are shown
     * and validated and becomes salesStrategy on save.
     */
    private ListEntity celue; // 销售策略
    private ArrayList<ListEntity> celues; // 销售策略配置

    // 【微店商品】
    private WeiXinSpinnerLayout celueSpinnerView;   // 策略
    private EditText weixinzhekou;          // 折扣录入
    private EditText weixinshoujia;          // 价格录入

    /**
     * weixinGoodsLayout checked maps to isSale 2, unchecked to isSale 1. goodStatusLayout checked
     * maps to isShelves 1, unchecked to 2. See genGoods.
     */
    private WeiXinCheckBoxLayout weixinGoodsLayout;
    private WeiXinCheckBoxLayout goodStatusLayout;
    private EditText xiangxijieshao;    // 商品详细录入
    /**
     * Static so getCountWatcher can hand it out and setWatcher can install it on the layout
     * classes. The image add and delete handlers call add or minus on it.
     */
    private static WeiXinCountWatcher countWatcher;

    // 【原价】
    private EditText lingshoujia;

    /**
     * The watcher is created and installed before initUI builds any field layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_goods_detail);
        setTitleText(getString(R.string.weixin_goods_detail_title));

        countWatcher = new WeiXinCountWatcher(this);
        setWatcher(countWatcher);

        initUI();
    }

    /**
     * 初始化布局
     */
    private void initUI() {
        root = (ScrollView) findViewById(R.id.root);
        imageLin = (LinearLayout) findViewById(R.id.imageLin);
        imageLoad = (LinearLayout) findViewById(R.id.imageLoad);

        // The spinner writes its chosen label into this "second" TextView inside the celue row.
        TextView value = (TextView) findViewById(R.id.celue).findViewById(
                R.id.second);
        celueSpinner = new OneColumnSpinner(this, value,
                getString(R.string.clear_price_strategy)); // 销售策略初始化
        celueSpinner.setTitleText(getString(R.string.weixin_goods_price_strategy));

        // tempList and attachmentIdList are created before initUIInEditMode runs, because the
        // image request it starts fills attachmentIdList in its callback.
        sysroot=(LinearLayout) findViewById(R.id.sysroot);
        tempList = new ArrayList<ImageItem>();
        attachmentIdList = new HashMap<String, ImageItem>();
        // 删除商品的图片
        delId = new ArrayList<String>();

        findViewById(com.ralsalor.http.R.id.image).findViewById(R.id.second).setEnabled(false);

        // A missing extra means add mode. In edit mode the same object is later cloned by genGoods
        // and returned by the save task.
        goods = (MicroGoodsVo) getIntent().getSerializableExtra("goods");
        if (goods == null) { // 新加模式
            isAdd = true;
        } else { // 修改商品
            isAdd = false;
        }
        // Must run before initUIInEditMode, which loops over celues and reads celue.name when it
        // builds the spinner row.
        getList();
        initUIInEditMode();

        // Name, barcode and retail price are display-only here: disabled and drawn in the
        // not_necessary colour.
        goodsNameEditView.setEnabled(false);
        goodsNameEditView.setTextColor(getResources().getColor(R.color.not_necessary));

        barCodeEditView.setEnabled(false);
        barCodeEditView.setTextColor(getResources().getColor(R.color.not_necessary));

        lingshoujia.setEnabled(false);
        lingshoujia.setFocusable(false);
        lingshoujia.setFocusableInTouchMode(false);
        lingshoujia.setTextColor(getResources().getColor(R.color.not_necessary));

        // The help row is hidden, though its click listener is still set.
        findViewById(R.id.help).setVisibility(View.GONE);
        findViewById(R.id.help).setOnClickListener(this);
        findViewById(R.id.imageViewAdd).setOnClickListener(this);
        findViewById(R.id.history_view).setOnClickListener(this);
        findViewById(R.id.title_right).setOnClickListener(this);
        findViewById(R.id.title_left).setOnClickListener(this);
    }


    /**
     * 在停止的时候，关闭网络
     */
    @Override
    protected void onStop() {
        // Stops the image fetch and a running save when the screen leaves view. onPause has
        // already cancelled and cleared a running task, so here task is usually null.
        super.onStop();
        if (asyncHttpPost3 != null) {
            asyncHttpPost3.cancel();
        }
        if (asyncHttpPost6 != null) {
            asyncHttpPost6.cancel();
        }
        if (task != null) {
            if (task.getStatus() == AsyncTask.Status.RUNNING) {
                task.cancel(true);
            }
        }
    }

    /**
     * 初始化UI
     */
    private void initUIInEditMode() {
        // In add mode nothing is filled and no images are fetched.
        if (goods == null) { // 添加
            return;
        }
        RequestParameter params = new RequestParameter(true);
        params.setParam("entityId", goods.getEntityId());
        params.setParam("shopId", goods.getShopId());
        params.setParam("goodsId", goods.getGoodsId());
        params.setUrl(Constants.WEIXIN_GOODS_DETAI);
        // With the UNEDITABLE remind, setEditTextContent hides the whole row when the barcode is
        // null or empty. Length 13 matches neither 9 nor 5, so no digit-only listener is added.
        barCodeEditView = setEditTextContent(R.id.tiaoma,
                getString(R.string.BAR_CODE), goods.getBarcode(),
                getString(R.string.UNEDITABLE),
                InputType.TYPE_CLASS_NUMBER, 13);
        setText(barCodeEditView, goods.getBarcode());

        goodsNameEditView = setEditTextContent(R.id.name,
                getString(com.ralsalor.retail.member.R.string.goods_name), goods.getGoodsName(),
                getString(R.string.NECESSARY),
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, 50);
        ((WeiXinEditTextLayout) findViewById(R.id.name)).setNeedTowLine(true);

        setText(goodsNameEditView, goods.getGoodsName());

        // maxLength 9 makes setEditTextContent install an unsigned decimal DigitsKeyListener. The
        // extra setEnabled is repeated after initUI too.
        lingshoujia = setEditTextContent(R.id.lingshoujia,
                getString(R.string.GOODS_LINGSHOUJIA), goods.getRetailPrice(),
                getString(R.string.NECESSARY),
                InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL, 9);
        lingshoujia.setEnabled(false);
        setText(lingshoujia, goods.getRetailPrice());

        findViewById(com.ralsalor.http.R.id.image).findViewById(R.id.second).setEnabled(false);

        // The five-argument overload passes maxLength -1, so no key listener or length filter is
        // applied to the image row.
        EditText goodsImage = setEditTextContent(com.ralsalor.http.R.id.image,
                getString(R.string.GOODS_IMAGE),
                getString(R.string.EMPTY_STRING), getString(R.string.EMPTY_STRING),
                InputType.TYPE_CLASS_TEXT);
        goodsImage.setVisibility(View.GONE);
        setText(goodsImage, getString(R.string.EMPTY_STRING));

        // A null isSale means the goods has no shop sale settings yet. It defaults to 1 (not for
        // sale) with the shelf switch on, the sale switch off, option 1, hidden and empty discount
        // and price fields, and no stored images fetched.
        if (goods.getIsSale() == null) {
            goods.setIsSale(new Short("1"));
            sysroot.setVisibility(View.GONE);


            goodStatusLayout = setCheckBoxContent(
                    R.id.goodstatus, getString(R.string.goods_put), getString(R.string.weixin_goods_prompt),
                    true, true, getString(R.string.goods_put),
                    getString(R.string.goods_down), getString(R.string.weixin_goods_prompt),
                    getString(R.string.weixin_goods_prompt));
            // Across both layouts a checked state is drawn in blue (#0088cc) and an unchecked one
            // in red (#cc0000).
            goodStatusLayout.getLabel().setTextColor(Color.parseColor("#0088cc"));

            weixinGoodsLayout = setCheckBoxContent(
                    R.id.weixin_good, getString(R.string.weixin_goods_down), getString(R.string.weixin_goods_down_h2),
                    false, true, getString(R.string.weixin_goods_put),
                    getString(R.string.weixin_goods_down), getString(R.string.weixin_goods_put_h2),
                    getString(R.string.weixin_goods_down_h2));
            weixinGoodsLayout.getLabel().setTextColor(Color.parseColor("#cc0000"));


            // ids are compared as strings, so the entity with id "1" is chosen as the default
            // option.
            for (ListEntity aClue : celues) {
                if (String.valueOf(1).equals(aClue.id + "")) {
                    celue = aClue;
                    break;
                }
            }

            // A null strategy is written back as 1, so a later save sends a concrete value.
            if (goods.getSalesStrategy() == null) {
                Short isShelves = new Short("1");
                goods.setSalesStrategy(new Short("1"));
            }

            // On confirm, the spinner row shows whatever getCelue returns, and getCelue also
            // rebuilds the discount and price inputs for the chosen index.
            celueSpinnerView = setSpinerConetent(R.id.celue,
                    getString(R.string.weixin_goods_price_strategy), celue.name, celueSpinner,
                    new WeiXinSpinnerLayout.Listener() {
                        @Override
                        public String confirm(int index) {
                            return getCelue(index);
                        }

                        @Override
                        public void cancel() {
                        }
                    });

            weixinzhekou = setEditTextContent(R.id.weixin_zhekou,
                    getString(R.string.weixin_goods_zhekou), getString(R.string.EMPTY_STRING),
                    getString(R.string.NECESSARY),
                    InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL, 9);
            setText(weixinzhekou, getString(R.string.EMPTY_STRING));
            findViewById(R.id.weixin_zhekou).setVisibility(View.GONE);

            weixinshoujia = setEditTextContent(R.id.weixin_price,
                    getString(R.string.weixin_goods_price), getString(R.string.EMPTY_STRING),
                    getString(R.string.NECESSARY),
                    InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL, 9);
            setText(weixinshoujia, getString(R.string.EMPTY_STRING));
            findViewById(R.id.weixin_price).setVisibility(View.GONE);


            xiangxijieshao = setEditTextContent(R.id.xiangqing,
                    getString(R.string.weixin_goods_detail),
                    getString(R.string.EMPTY_STRING),
                    getString(R.string.NOT_NECESSARY),
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, 50);
            setText(xiangxijieshao, getString(R.string.EMPTY_STRING));
            ((WeiXinEditTextLayout) findViewById(R.id.xiangqing)).setNeedTowLine(true);

            imageLin.removeAllViews();
        } else {

            // isSale 1 shows the sale switch off and hides sysroot. Any other value, such as 2,
            // shows it on with sysroot visible.
            if (goods.getIsSale().shortValue() == 1) {
                sysroot.setVisibility(View.GONE);
                weixinGoodsLayout = setCheckBoxContent(
                        R.id.weixin_good, getString(R.string.weixin_goods_down), getString(R.string.weixin_goods_down_h2),
                        false, true, getString(R.string.weixin_goods_put),
                        getString(R.string.weixin_goods_down), getString(R.string.weixin_goods_put_h2),
                        getString(R.string.weixin_goods_down_h2));
                weixinGoodsLayout.getLabel().setTextColor(Color.parseColor("#cc0000"));
            } else {
                sysroot.setVisibility(View.VISIBLE);
                weixinGoodsLayout = setCheckBoxContent(
                        R.id.weixin_good, getString(R.string.weixin_goods_put), getString(R.string.weixin_goods_put_h2),
                        true, true, getString(R.string.weixin_goods_put),
                        getString(R.string.weixin_goods_down), getString(R.string.weixin_goods_put_h2),
                        getString(R.string.weixin_goods_down_h2));
                weixinGoodsLayout.getLabel().setTextColor(Color.parseColor("#0088cc"));
            }


            // Only isShelves 1 gives a checked shelf switch; null or any other value shows it
            // unchecked.
            if (goods.getIsShelves() != null && goods.getIsShelves().shortValue() == 1) {
                goodStatusLayout = setCheckBoxContent(
                        R.id.goodstatus, getString(R.string.goods_put), getString(R.string.weixin_goods_prompt),
                        true, true, getString(R.string.goods_put),
                        getString(R.string.goods_down), getString(R.string.weixin_goods_prompt),
                        getString(R.string.weixin_goods_prompt));
                goodStatusLayout.getLabel().setTextColor(Color.parseColor("#0088cc"));
            } else {
                goodStatusLayout = setCheckBoxContent(
                        R.id.goodstatus, getString(R.string.goods_down), getString(R.string.weixin_goods_prompt),
                        false, true, getString(R.string.goods_put),
                        getString(R.string.goods_down), getString(R.string.weixin_goods_prompt),
                        getString(R.string.weixin_goods_prompt));
                goodStatusLayout.getLabel().setTextColor(Color.parseColor("#cc0000"));
            }


            // The local copy is also set, because it drives the option match and the input layout
            // below.
            Short salesStrategy = goods.getSalesStrategy();
            if (salesStrategy == null) {
                salesStrategy = new Short("1");
                goods.setSalesStrategy(new Short("1"));
            }

            // Matched by string form: a stored Short 2 becomes "2" and selects the second entity
            // of getList.
            for (ListEntity aClue : celues) {
                if (String.valueOf(salesStrategy).equals(aClue.id + "")) {
                    celue = aClue;
                    break;
                }
            }


            celueSpinnerView = setSpinerConetent(R.id.celue,
                    getString(R.string.weixin_goods_price_strategy), celue.name, celueSpinner,
                    new WeiXinSpinnerLayout.Listener() {
                        @Override
                        public String confirm(int index) {
                            return getCelue(index);
                        }

                        @Override
                        public void cancel() {
                        }
                    });

            // Option 3 shows an editable price with the stored value and hides the discount.
            // Option 2 shows both, with the price read-only because the discount watcher computes
            // it. Any other value hides both.
            if (salesStrategy.shortValue() == 3) {
                weixinshoujia = setEditTextContent(R.id.weixin_price,
                        getString(R.string.weixin_goods_price), goods.getWeixinPrice(),
                        getString(R.string.NECESSARY),
                        InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL, 9);
                findViewById(R.id.weixin_price).setVisibility(View.VISIBLE);
                setText(weixinshoujia, goods.getWeixinPrice());
                findViewById(R.id.weixin_zhekou).setVisibility(View.GONE);
            } else if (salesStrategy.shortValue() == 2) {
                weixinzhekou = setEditTextContent(R.id.weixin_zhekou,
                        getString(R.string.weixin_goods_zhekou), goods.getWeixinDiscount(),
                        getString(R.string.NECESSARY),
                        InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL, 9);
                setText(weixinzhekou, goods.getWeixinDiscount());
                findViewById(R.id.weixin_zhekou).setVisibility(View.VISIBLE);

                weixinshoujia = setEditTextContent(R.id.weixin_price,
                        getString(R.string.weixin_goods_price), goods.getWeixinPrice(),
                        getString(R.string.NECESSARY),
                        InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL, 9);
                setText(weixinshoujia, goods.getWeixinPrice());
                findViewById(R.id.weixin_price).setVisibility(View.VISIBLE);

                weixinshoujia.setEnabled(false);
                weixinshoujia.setFocusable(false);
                weixinshoujia.setFocusableInTouchMode(false);
                weixinshoujia.setTextColor(getResources().getColor(R.color.not_necessary));
            } else {
                weixinshoujia = setEditTextContent(R.id.weixin_price,
                        getString(R.string.weixin_goods_price), getString(R.string.EMPTY_STRING),
                        getString(R.string.NECESSARY),
                        InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL, 9);
                findViewById(R.id.weixin_price).setVisibility(View.GONE);

                weixinzhekou = setEditTextContent(R.id.weixin_zhekou,
                        getString(R.string.weixin_goods_zhekou), getString(R.string.EMPTY_STRING),
                        getString(R.string.NECESSARY),
                        InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL, 9);
                findViewById(R.id.weixin_zhekou).setVisibility(View.GONE);
            }


            xiangxijieshao = setEditTextContent(R.id.xiangqing,
                    getString(R.string.weixin_goods_detail),
                    goods.getDetails(),
                    getString(R.string.NOT_NECESSARY),
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, 50);
            setText(xiangxijieshao, goods.getDetails());
            ((WeiXinEditTextLayout) findViewById(R.id.xiangqing)).setNeedTowLine(true);

            // Stored images are fetched with kind "3". On success each attachment gets a fresh
            // weixin_pic view, its id is recorded with a null value, and setPicView loads the
            // big-image URL. A failed request leaves the list empty.
            imageLin.removeAllViews();
            params = new RequestParameter(true);
            params.setParam("entityId", goods.getEntityId());
            params.setParam("shopId", goods.getShopId());
            params.setParam("goodsId", goods.getGoodsId());
            params.setParam("kind", "3");
            params.setUrl(Constants.WEIXIN_GOODS_PIC);
            asyncHttpPost3 = new AsyncHttpPost(this, params,
                    MicroAttachmentBo.class,
                    new AsyncHttpPost.RequestCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            List<MicroAttachmentVo> list = ((MicroAttachmentBo) o)
                                    .getAttachmentList();
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    MicroAttachmentVo attr = list.get(i);
                                    View v = getLayoutInflater().inflate(
                                            R.layout.weixin_pic, null);
                                    // Recorded before the image loads, so the id is known even if
                                    // the bitmap never arrives and the view is never added.
                                    attachmentIdList.put(attr.getAttachmentId(),
                                            null);
                                    setPicView(v, attr.getPathBig(),
                                            attr.getAttachmentId());
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                        }
                    });
            asyncHttpPost3.execute();
        }


        // The sale switch toggles sysroot. Turning it off calls change2saveFinishMode only when
        // the stored goods was not for sale (isSale null or 1).
        CheckBox check = (CheckBox) weixinGoodsLayout.findViewById(com.ralsalor.http.R.id.checkbox);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                weixinGoodsLayout.setcheckBoxChanged(isChecked, true);
                if (isChecked) {
                    sysroot.setVisibility(View.VISIBLE);
                } else {
                    sysroot.setVisibility(View.GONE);
                    if (goods.getIsSale() == null ||
                            goods.getIsSale().shortValue() == 1) {
                        change2saveFinishMode();
                    }
                }
            }
        });
    }

    /**
     * 选择销售策略后，切换价格/折扣录入项
     */
    private String getCelue(int index) {
        // With no options, a literal label is returned and celue is left unchanged.
        if (celues == null || celues.isEmpty()) {
            return "请选择";
        }
        // The spinner data comes from getList in the same order, so index 0, 1, 2 map to ids "1",
        // "2", "3".
        celue = celues.get(index);
        // Option 3 makes the price the editable input, prefilled with the stored price or an empty
        // string, and hides the discount.
        if ("3".equals(celue.id)) {
            String priceValue = goods.getWeixinPrice();
            if (StringUtils.isEmpty(priceValue)) {
                priceValue = getString(R.string.EMPTY_STRING);
            }
            weixinshoujia = setEditTextContent(R.id.weixin_price,
                    getString(R.string.weixin_goods_price), priceValue,
                    getString(R.string.NECESSARY), InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL, 9);
            findViewById(R.id.weixin_price).setVisibility(View.VISIBLE);
            findViewById(R.id.weixin_zhekou).setVisibility(View.GONE);
            weixinshoujia.setEnabled(true);
            weixinshoujia.setFocusable(true);
            weixinshoujia.setFocusableInTouchMode(true);
            weixinshoujia.setTextColor(getResources().getColor(R.color.setting_payway_create));
        } else if ("2".equals(celue.id)) {

            // Option 2 shows the price as a read-only result, starting at "0.00" when nothing is
            // stored. The discount field becomes the editable input, and its watcher rewrites the
            // price as it changes.
            String priceValue = goods.getWeixinPrice();
            if (StringUtils.isEmpty(priceValue)) {
                priceValue = "0.00";
            }
            weixinshoujia = setEditTextContent(R.id.weixin_price,
                    getString(R.string.weixin_goods_price),
                    priceValue,
                    getString(R.string.NOT_NECESSARY),
                    InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL, 9);
            findViewById(R.id.weixin_price).setVisibility(View.VISIBLE);

            weixinshoujia.setEnabled(false);
            weixinshoujia.setFocusable(false);
            weixinshoujia.setFocusableInTouchMode(false);
            weixinshoujia.setTextColor(getResources().getColor(R.color.not_necessary));


            String zhekouValue = goods.getWeixinDiscount();
            if (StringUtils.isEmpty(zhekouValue)) {
                zhekouValue = getString(R.string.EMPTY_STRING);
            }

            weixinzhekou = setEditTextContent(R.id.weixin_zhekou,
                    getString(R.string.weixin_goods_zhekou),
                    zhekouValue,
                    getString(R.string.NECESSARY),
                    InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL, 9);
            findViewById(R.id.weixin_zhekou).setVisibility(View.VISIBLE);

        } else {
            // Any other option (id "1") clears and hides both inputs; genGoods then saves no
            // discount or price for it.
            weixinshoujia = setEditTextContent(R.id.weixin_price,
                    getString(R.string.weixin_goods_price), getString(R.string.EMPTY_STRING),
                    getString(R.string.NECESSARY),
                    InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL, 9);
            findViewById(R.id.weixin_price).setVisibility(View.GONE);

            weixinzhekou = setEditTextContent(R.id.weixin_zhekou,
                    getString(R.string.weixin_goods_zhekou), getString(R.string.EMPTY_STRING),
                    getString(R.string.NECESSARY),
                    InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL, 9);
            findViewById(R.id.weixin_zhekou).setVisibility(View.GONE);
        }

        return celue.name;
    }

    /**
     * The attachment id goes into the view tag so the album result can later find this view with
     * findViewWithTag. The view is added to imageLoad, and the delete button wired, only after a
     * non-null bitmap has loaded; a failed load adds nothing.
     */
    private void setPicView(final View v, String url, final String attachment) {
        v.setTag(attachment);
        ImageButton b = (ImageButton) v.findViewById(R.id.imageView);
        final ImageButton deleteImageButtontemp = (ImageButton) v
                .findViewById(R.id.deleteImage);
        ImageLoader.getInstance().displayImage(url, b, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (bitmap != null) {
                    deleteImageButtontemp.setVisibility(View.VISIBLE);
                    deleteImageButtontemp
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View clicked) {
                                    // Deleting a stored image drops its key, queues the id for
                                    // server deletion and shows the add button again, since fewer
                                    // than five images remain.
                                    attachmentIdList.remove(attachment);
                                    noImage(false, v);
                                    imageLoad.removeView(v);

                                    delId.add(attachment);
                                    countWatcher.add();
                                    findViewById(R.id.imageViewAdd)
                                            .setVisibility(View.VISIBLE);
                                }
                            });

                    imageLoad.addView(v);
                    // Five images in this container are the limit, so the add button is hidden
                    // once the fifth loads.
                    if (imageLoad.getChildCount() >= 5) {
                        findViewById(R.id.imageViewAdd)
                                .setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.imageViewAdd)
                                .setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    /**
     * Only a true flag changes the view, turning it back into an add placeholder; every call in
     * this class passes false.
     */
    private void noImage(boolean yes, View v) {
        ImageButton b = (ImageButton) v.findViewById(R.id.imageView);
        ImageButton deleteImageButtontemp = (ImageButton) v
                .findViewById(R.id.deleteImage);
        if (yes) {
            b.setImageResource(R.drawable.goods_image_add);
            b.setOnClickListener(this);
            deleteImageButtontemp.setVisibility(View.GONE);
        }
    }

    /**
     * Builds celues and the spinner labels in parallel lists, so a spinner index is also a celues
     * index. The ids come from int + "", giving the strings "1", "2" and "3" that the rest of the
     * class compares against.
     */
    private void getList() {
        celues = new ArrayList<ListEntity>();
        List<String> list1 = new ArrayList<String>();
        ListEntity entity1 = new ListEntity();
        entity1.id = 1 + "";
        entity1.name = getString(R.string.same_retailprice);
        list1.add(getString(R.string.same_retailprice));
        celues.add(entity1);

        entity1 = new ListEntity();
        entity1.id = 2 + "";
        entity1.name = getString(R.string.retailprice_discount);
        list1.add(getString(R.string.retailprice_discount));
        celues.add(entity1);

        entity1 = new ListEntity();
        entity1.id = 3 + "";
        // The third label is a literal string, not a resource.
        entity1.name = "自定义价格";
        list1.add("自定义价格");
        celues.add(entity1);

        celueSpinner.setData(list1);
    }

    /**
     * Fills the layout with both label/remind pairs and the starting state, then calls
     * clearSaveFlag after create.
     */
    private WeiXinCheckBoxLayout setCheckBoxContent(int id, String hint, String remind,
                                                    boolean isCheck, boolean isOpen,
                                                    String redLable, String blueLable,
                                                    String redRemind, String buleRemind) {
        WeiXinCheckBoxLayout boxLayout = (WeiXinCheckBoxLayout) findViewById(id);
        boxLayout.create(hint, remind, isCheck, isOpen, redLable, blueLable, redRemind, buleRemind);
        boxLayout.clearSaveFlag();
        return boxLayout;
    }

    /**
     * init receives the label to show and the shared spinner; the listener is attached after
     * clearSaveFlag.
     */
    private WeiXinSpinnerLayout setSpinerConetent(int id, String hint, String text, OneColumnSpinner spinner,
                                                  WeiXinSpinnerLayout.Listener listener) {
        WeiXinSpinnerLayout root = (WeiXinSpinnerLayout) findViewById(id);
        root.init(hint, text, spinner);
        root.clearSaveFlag();
        root.setListener(listener);
        return root;
    }


    /**
     * @param id
     * @param title
     * @param content
     * @param type    输入类型
     * @return
     */
    private EditText setEditTextContent(int id, String title,
                                        String content, String remind, int type, int maxLength) {
        // Delegates with percent and price both false.
        return setEditTextContent(id, title, content, remind, type, false, false, maxLength);
    }

    private EditText setEditTextContent(int id, String title,
                                        String content, String remind, int type) {
        // Delegates with maxLength -1, which matches neither 9 nor 5, so no key listener or filter
        // is added.
        return setEditTextContent(id, title, content, remind, type, false, false);
    }

    private EditText setEditTextContent(int id, String title,
                                        String content, String remind, int type, boolean percent, boolean price) {
        return setEditTextContent(id, title, content, remind, type, percent, price, -1);
    }

    /**
     * @param id
     * @param title
     * @param content
     * @param type    输入类型
     * @return
     */
    private EditText setEditTextContent(int id, String title,
                                        String content, String remind, int type, boolean percent, boolean price, int maxLength) {
        // Most of the work lands here. maxLength 9 restricts input to unsigned decimals. maxLength
        // 5 does the same and caps the text at 6 characters, leaving room for the point. Every
        // path returns the layout's inner EditText.
        final WeiXinEditTextLayout root = (WeiXinEditTextLayout) findViewById(id);
        root.init(title, content, remind, type, maxLength);

        if (maxLength == 9) {
            root.getInputText().setKeyListener(new DigitsKeyListener(false, true));
        } else if (maxLength == 5) {
            root.getInputText().setKeyListener(new DigitsKeyListener(false, true));
            int i = 1;
            InputFilter[] filters = new InputFilter[i];
            filters[0] = new InputFilter.LengthFilter(maxLength + 1);
            root.getInputText().setFilters(filters);
        }

        // An UNEDITABLE row with null or empty content is hidden and returned early, skipping
        // setEditable and the percent and price flags.
        if (remind.equals(getString(R.string.UNEDITABLE))) {
            if (content == null || content.equals(getString(R.string.EMPTY_STRING))) {
                root.setVisibility(View.GONE);
                return root.getInputText();
            }
        }
        root.setVisibility(View.VISIBLE);
        root.setEditable(true);
        root.setPercent(percent);
        root.setPrice(price);

        // The discount row keeps the layout's own TextWatcher and chains it first, then
        // recalculates the price. The recalculation is retail price times discount divided by 100,
        // rounded with DateUtil.round and formatted to two decimals. Example: retail "88.00" and
        // discount "85" give 88 × 85 = 7480, then 74.8, shown as "74.80". Empty text on either
        // side counts as "0".
        if (id == R.id.weixin_zhekou) {
            // 折扣变化时按零售价重新计算微店价格
            final TextWatcher textWatcher = root.getTextWatcher();
            TextWatcher wxTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    textWatcher.beforeTextChanged(charSequence, i, i1, i2);
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    textWatcher.onTextChanged(charSequence, i, i1, i2);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    textWatcher.afterTextChanged(editable);
                    BigDecimal decimal1 = new BigDecimal(StringUtils.isEmpty(goods.getRetailPrice()) ? "0" : goods.getRetailPrice());
                    BigDecimal decimal2 = new BigDecimal(StringUtils.isEmpty(weixinzhekou.getText().toString()) ? "0" : weixinzhekou.getText().toString());
                    DecimalFormat df = new DecimalFormat("#0.00");
                    weixinshoujia.setText(df.format(DateUtil.round(decimal1.multiply(decimal2).doubleValue() / 100)));
                }
            };
            root.getInputText().addTextChangedListener(wxTextWatcher);
        }
        root.clearSaveFlag();
        return root.getInputText();
    }

    @Override
    public void onClick(View arg0) {
        int op = arg0.getId();
        Intent ne;
        switch (op) {
            // Without the CAMERA permission, the request is made and the chooser stays open;
            // onRequestPermissionsResult then does the launch. With the permission, the photo goes
            // to a new DCIM file named by a UUID with dashes removed (32 hex characters) plus
            // ".jpg".
            case R.id.from_camera:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            CAMERA_REQUEST_CODE_CROP);
                } else {
                    getGoodsImageMethodChooser.dismiss();
                    // 使用系统相机
                    Intent intent = new Intent(
                            "android.media.action.IMAGE_CAPTURE");
                    intent.putExtra("outputFormat",
                            Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra("android.intent.extra.videoQuality", 0);
                    File dir = Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    pickName = UUID.randomUUID().toString()
                            .replace("-", "") + ".jpg";
                    File file = new File(dir, pickName);
                    // The file is created before the camera starts so EXTRA_OUTPUT points at an
                    // existing file; a creation failure is ignored.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    startActivityForResult(intent, CAMERA_REQUEST_CODE);
                }
                break;
            case R.id.from_ablum:
                // The multi-select album gets the images already picked through objMap "picList":
                // replacements of stored images followed by tempList. "count" is the number of
                // stored images still shown unreplaced. Example: three views in imageLoad, one of
                // them replaced, give count 3 − 1 = 2.
                if (addFlg) {
                    getGoodsImageMethodChooser.dismiss();
                    ne = new Intent(this, AlbumFileActivity.class);

                    // 统计已替换的图片数量
                    Iterator iter = attachmentIdList.keySet().iterator();
                    int aa = 0;
                    ArrayList<ImageItem> pathList = new ArrayList<>();
                    while (iter.hasNext()) {
                        String a = (String) iter.next();
                        if (attachmentIdList.get(a) != null) {
                            aa++;
                            pathList.add(attachmentIdList.get(a));
                        }
                    }

                    pathList.addAll(tempList);
                    ne.putExtra("count", imageLoad.getChildCount() - aa);
                    // 【微店图片】标记
                    ne.putExtra("kind", "3");

                    RetailApplication.objMap.put("picList", pathList);
                    startActivityForResult(ne, IMAGE_REQUEST_CODE);
                } else {
                    // Single-image path: the system picker, with a temp file as EXTRA_OUTPUT; the
                    // result goes to handleImage.
                    getGoodsImageMethodChooser.dismiss();
                    Intent i = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    i.setType("image/*");
                    i.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    i.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
                    startActivityForResult(i, IMAGE_REQUEST_CODE);
                }
                break;
            case R.id.cancel:
                getGoodsImageMethodChooser.dismiss();
                break;
            case R.id.imageViewAdd:
                addFlg = true;
                chooseImage();
                break;
            case R.id.history_view:
                ne = new Intent(this, WeiXinGoodsPicActivity.class);
                ne.putExtra("shopId", goods.getShopId());
                ne.putExtra("entityId", goods.getEntityId());
                ne.putExtra("goodsId", goods.getGoodsId());
                startActivity(ne);
                break;
            case R.id.title_left:
                // Leaving discards the pending images and the objMap lists that the save task
                // would read, so they are not carried into a later save.
                tempList.clear();
                RetailApplication.objMap.remove("delIdList");
                RetailApplication.objMap.remove("weixinPicList");

                finish();
                break;
            case R.id.title_right:
                // save(false) calls genGoods(true); genGoods does not read that flag.
                save(false);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same camera launch as the from_camera branch, run only when the first grant result is
        // PERMISSION_GRANTED for this request code. A denial leaves the chooser open and does
        // nothing else.
        if (requestCode == CAMERA_REQUEST_CODE_CROP && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getGoodsImageMethodChooser.dismiss();
            // 使用系统相机
            Intent intent = new Intent(
                    "android.media.action.IMAGE_CAPTURE");
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("android.intent.extra.videoQuality", 0);
            File dir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            pickName = UUID.randomUUID().toString()
                    .replace("-", "") + ".jpg";
            File file = new File(dir, pickName);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                }
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        }
    }

    /**
     * getTempFile runs twice here, so the file is created or reused twice. Returns null when
     * external storage is not mounted.
     */
    private Uri getTempUri() {
        if (getTempFile() != null) {
            return Uri.fromFile(getTempFile());
        }
        return null;
    }

    /**
     * Always the same file, temporary_holder.jpg, in the external storage root. "mounted" is the
     * value of Environment.MEDIA_MOUNTED.
     */
    private File getTempFile() {
        String temporary_holder = "temporary_holder.jpg";
        String sdcardState = Environment.getExternalStorageState();
        if ("mounted".equals(sdcardState)) {
            File file = new File(Environment.getExternalStorageDirectory(),
                    temporary_holder);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return file;
        }
        return null;
    }

    /**
     * 弹出选择图片方式的窗口
     */
    private void chooseImage() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus can be null when no view has focus, so the keyboard is hidden only then.
        View focused = getCurrentFocus();
        if (focused != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The popup window is created once and reused; the window is dimmed to half alpha while it
        // shows and restored to full alpha when it is dismissed.
        View popView = LayoutInflater.from(this).inflate(R.layout.get_image, null);
        popView.findViewById(R.id.from_ablum).setOnClickListener(this);
        popView.findViewById(R.id.from_camera).setOnClickListener(this);
        popView.findViewById(R.id.cancel).setOnClickListener(this);
        if (getGoodsImageMethodChooser == null) {
            getGoodsImageMethodChooser = new PopupWindow(popView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        // 设置动画
        getGoodsImageMethodChooser.setAnimationStyle(R.style.anim_menu_bottombar);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5F;
        getWindow().setAttributes(params);
        getGoodsImageMethodChooser.setFocusable(true);
        getGoodsImageMethodChooser.setTouchable(true);
        getGoodsImageMethodChooser.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        getGoodsImageMethodChooser.setBackgroundDrawable(dw);
        getGoodsImageMethodChooser
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1.0F;
                        getWindow().setAttributes(params);
                    }
                });
        getGoodsImageMethodChooser.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Reads the _ID and DATA columns of the first row for the picked URI. With an attachmentId
     * set, the item replaces that stored image and the old id is queued for deletion. Otherwise it
     * overwrites the tempList slot at index. A 450×600 preview is then shown. The cursor is closed
     * in every case, including when a column is missing and getColumnIndexOrThrow throws.
     */
    public void handleImage(Uri uri) {
        // try to retrieve the image from the media store first
        // this will only work for images selected from gallery
        String[] filePathColumn = {MediaStore.Images.Media._ID,
                "bucket_id", "picasa_id", MediaStore.Images.Media.DATA,
                "_display_name", MediaStore.Images.Media.TITLE,
                "_size", "bucket_display_name"};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor == null) return;
            cursor.moveToFirst();
            int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int columnIndex = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            ImageItem imageItem = new ImageItem();

            imageItem.setImageId(cursor.getString(idx));
            imageItem.setImagePath(cursor.getString(columnIndex));
            if (!StringUtils.isEmpty(attachmentId)) {
                attachmentIdList.put(attachmentId, imageItem);
                delId.add(attachmentId);
                countWatcher.add();
            } else {
                tempList.set(index, imageItem);
            }
            Bitmap bm = BitmapUtils
                    .compressImageFromFile(cursor.getString(columnIndex), 450F,
                            600F);
            goodsImageBotton.setImageBitmap(bm);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_CANCELED is skipped, so any other result code is handled; super is still
        // called afterwards.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    // The photo path is rebuilt from DCIM and pickName, so it only makes sense
                    // while external storage is mounted.
                    if (!Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        return;
                    }
                    File ff = Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    ImageItem item = new ImageItem();
                    item.setImageId("");
                    item.setImagePath(ff.getPath() + "/" + pickName);
                    // 显示本地照片
                    if (addFlg) {
                        // A new photo gets a view in imageLin and is appended to tempList, which
                        // keeps view index and list index equal.
                        final View v = getLayoutInflater().inflate(
                                R.layout.weixin_pic, null);
                        ((ImageButton) v.findViewById(R.id.imageView))
                                .setImageBitmap(BitmapUtils
                                        .compressImageFromFile(ff.getPath()
                                                        + "/" + pickName, 450F,
                                                600F));
                        final ImageButton deleteImageButtontemp = (ImageButton) v
                                .findViewById(R.id.deleteImage);
                        deleteImageButtontemp.setVisibility(View.VISIBLE);
                        deleteImageButtontemp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v1) {
                                noImage(false, v);
                                // The index is taken before removeView; swapping the two lines
                                // would make indexOfChild return -1.
                                tempList.remove(imageLin.indexOfChild(v));
                                imageLin.removeView(v);
                                countWatcher.minus();
                                findViewById(R.id.imageViewAdd)
                                        .setVisibility(View.VISIBLE);
                            }
                        });

                        imageLin.addView(v);
                        countWatcher.add();
                        tempList.add(item);
                    } else {
                        if (!StringUtils.isEmpty(attachmentId)) {
                            attachmentIdList.put(attachmentId, item);
                            delId.add(attachmentId);
                            countWatcher.add();
                        } else {
                            tempList.set(index, item);
                        }
                        Bitmap bm = BitmapUtils
                                .compressImageFromFile(ff.getPath() + "/"
                                        + pickName, 450F, 600F);
                        goodsImageBotton.setImageBitmap(bm);
                    }
                    // The limit of five counts both containers. Example: three stored images plus
                    // two new photos hide the add button.
                    if (imageLin.getChildCount() + imageLoad.getChildCount() >= 5) {
                        findViewById(R.id.imageViewAdd).setVisibility(
                                View.GONE);
                    }
                    break;
                case IMAGE_REQUEST_CODE:
                    if (addFlg) {       // 相册导入采取多选

                        // put stores tempList under "picList" and returns the previous value,
                        // which is read here as the album's selection. Both lists then share the
                        // same object until remove runs.
                        ArrayList<ImageItem> list = (ArrayList<ImageItem>) RetailApplication.objMap.put("picList", tempList);
                        if (list.size() >= 0 && resultCode == Activity.RESULT_OK) {
                            // The selection replaces all new images: imageLin and tempList are
                            // rebuilt from it. Items that are already replacement values in
                            // attachmentIdList get no view of their own.
                            imageLin.removeAllViews();
                            tempList.clear();
                            tempList.addAll(list);
                            RetailApplication.objMap.remove("picList");

                            for (int i = 0; i < tempList.size(); i++) {
                                if (!attachmentIdList.containsValue(tempList.get(i))) {
                                    final View v = getLayoutInflater().inflate(R.layout.weixin_pic, null);
                                    ((ImageButton) v.findViewById(R.id.imageView))
                                            .setImageBitmap(BitmapUtils
                                                    .compressImageFromFile(tempList
                                                                    .get(i)
                                                                    .getImagePath(),
                                                            450F, 600F));
                                    final ImageButton deleteImageButtontemp = (ImageButton) v
                                            .findViewById(R.id.deleteImage);
                                    deleteImageButtontemp
                                            .setVisibility(View.VISIBLE);
                                    deleteImageButtontemp
                                            .setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View unused) {
                                                    noImage(false, v);
                                                    tempList.remove(imageLin
                                                            .indexOfChild(v));
                                                    imageLin.removeView(v);
                                                    countWatcher.minus();
                                                    findViewById(
                                                            R.id.imageViewAdd)
                                                            .setVisibility(
                                                                    View.VISIBLE);
                                                }
                                            });

                                    imageLin.addView(v);
                                    countWatcher.add();
                                }
                            }


                            if (imageLin.getChildCount()
                                    + imageLoad.getChildCount() >= 5) {
                                findViewById(R.id.imageViewAdd).setVisibility(
                                        View.GONE);
                            }

                            // 已替换的图片若不再选中则移除，已选中的不重复上传
                            Iterator iter = attachmentIdList.keySet().iterator();
                            ArrayList<String> list2 = new ArrayList<>();
                            for (int j = 0; j < tempList.size(); j++) {
                                list2.add(tempList.get(j).getImagePath());
                            }
                            // The view of a server image carries its attachment id as its tag
                            // (see setPicView), so the view removed is the one of that image.
                            while (iter.hasNext()) {
                                String a = (String) iter.next();
                                if (attachmentIdList.get(a) != null) {
                                    String path = attachmentIdList.get(a).getImagePath();
                                    if (!list2.contains(path)) {
                                        attachmentIdList.put(a, null);
                                        imageLoad.removeView(imageLoad.findViewWithTag(a));
                                    }
                                    if (list2.indexOf(path) >= 0) {
                                        tempList.remove(list2.indexOf(path));
                                        list2.remove(path);
                                    }
                                }
                            }
                        }
                    } else {    // 单张图片选择结果
                        // Single-select result; handleImage resolves the URI through the media
                        // store.
                        handleImage(data.getData());
                    }

                    break;
                default:
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // ------------------------保存部分------------------------------------//

    private void save(boolean cp) {
        // A null result means validation failed and genGoods has already shown a toast.
        final MicroGoodsVo good = genGoods(!cp);
        if (good == null) {
            return;
        }
        // Only goods set for sale are checked for a low price. Option 2 with a discount under 50,
        // or option 3 with price divided by retail price under 0.5, asks for confirmation first.
        // Example: retail 100 and price 40 give 0.4, so the dialog shows.
        if (good.getIsSale().shortValue() == 2) {
            if (("2".equals(celue.id) && Double.valueOf(good.getWeixinDiscount()) < 50) ||
                    ("3".equals(celue.id)) && (Double.valueOf(good.getWeixinPrice()) / Double.valueOf(good.getRetailPrice())) < 0.5) {

                DialogUtils.showOpInfo(WeiXinGoodsDetailActivity.this, getString(R.string.zhekou_di),
                        getString(R.string.confirm), getString(R.string.cancel),
                        new IDialogConfirmCallBack() {
                            @Override
                            public void dialogCallBack(String arg, Object... params) {
                                // Replacement images of ids queued for deletion are appended to
                                // tempList, so they upload together with the new images just
                                // before the old attachments are deleted.
                                for (int j = 0; j < delId.size(); j++) {
                                    if (attachmentIdList.containsKey(delId.get(j)) && attachmentIdList.get(delId.get(j)) != null) {
                                        tempList.add(attachmentIdList.get(delId.get(j)));
                                    }
                                }
                                task = new AsyncSaveGoodsTask();
                                task.execute(good);
                            }
                        }
                );
            } else {
                for (int j = 0; j < delId.size(); j++) {
                    if (attachmentIdList.containsKey(delId.get(j)) && attachmentIdList.get(delId.get(j)) != null) {
                        tempList.add(attachmentIdList.get(delId.get(j)));
                    }
                }
                task = new AsyncSaveGoodsTask();
                task.execute(good);
            }
        } else {
            // Goods not for sale are saved without merging replacement images; the task also skips
            // all image steps for them.
            task = new AsyncSaveGoodsTask();
            task.execute(good);
        }
    }

    /**
     * Runs the whole save off the UI thread and returns null on success or a message string on
     * failure. A loading dialog stays up from onPreExecute to onPostExecute.
     */
    private class AsyncSaveGoodsTask extends
            AsyncTask<MicroGoodsVo, Integer, Object> {
        final LoadingDialog dialog = new LoadingDialog(
                WeiXinGoodsDetailActivity.this, true);
        /**
         * Server error codes of this shape, for example "AB_CDE_123456", are looked up as string
         * resource names; any other code is shown as it is.
         */
        private final static String REMOTE_MSG_PATTERN = "[A-Z]{2}_[A-Z]{3,4}_[0-9]{6}";

        /**
         * Set false when any network step fails. deletePic reports a "fail" return code only
         * through this flag, which then stops the goods save with the image-failure message.
         */
        private boolean saveFlg= true;

        public void dismissDialog() {
            if (dialog != null && dialog.isShowing()) { // 如果 dialog 可用
                dialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        @Override
        protected Object doInBackground(MicroGoodsVo... param) {

            JSONAccessorHeader access = new JSONAccessorHeader(
                    WeiXinGoodsDetailActivity.this);

            // The count check, both uploads and the deletions run only for goods set for sale
            // (isSale 2). Otherwise the goods is posted directly.
            if (param[0].getIsSale().shortValue() == 2) {
                // 新加的商品验证微店中已设置的销售商品是否达到1000
                if (isAdd) {
                    WeiXinGoodsCountBo countBo;
                    RequestParameter parameter = new RequestParameter(true);
                    parameter.setUrl(Constants.WEIXIN_GOODS_COUNT);
                    parameter.setParam("entityId", goods.getEntityId());
                    parameter.setParam("shopId", goods.getShopId());
                    parameter.setParam("requestVersion", "1");
                    try {
                        // Any parse or network failure is mapped to a connection message. Reaching
                        // 1000 sale items refuses the save for new goods.
                        countBo = access.execute(parameter.getUrl(), parameter.getParams().toString(), com.ralsalor.retail.member.global.Constants.HEADER, WeiXinGoodsCountBo.class);
                        if (countBo.getSaleGoodsCount() >= 1000) {
                            return "微店销售商品满1000件，不能再设置了!";
                        }
                    } catch (IllegalArgumentException e) {
                        return "连接错误";
                    } catch (Exception e) {
                        return "网络连接出错，可能是未连接到网络";
                    }
                }

                // 上传图片
                if (tempList.size() > 0) {
                    RequestParms parms = new RequestParms();
                    // Entity model 2 uses the shop code, or the organization code when no shop is
                    // set; every other model uses the shop code.
                    String entityCode = RetailApplication.getEntityModel() == 2 ? (RetailApplication.getShopVo()==null ? RetailApplication.getOrganizationVo().getCode() : RetailApplication.getShopVo().getCode()) : RetailApplication.getShopVo().getCode();
                    parms.put("entityCode", entityCode);
                    parms.put("entityId", goods.getEntityId());
                    parms.put("goodsId", goods.getGoodsId());
                    parms.put("shopId", goods.getShopId());
                    parms.put("kind", 3);
                    parms.put("uploadPickb", 1);
                    parms.put("requestVersion", "1");
                    // Files are sent as "file0", "file1" and so on, each scaled to at most
                    // 1080×720. The upload name is a random UUID plus the original extension taken
                    // from the last ".", so the path needs an extension.
                    for (int i = 0; i < tempList.size(); i++) {
                        String path = tempList.get(i).getImagePath();
                        Bitmap bitmap = BitmapUtils.compressImageFromFile(
                                path, 1080F, 720F);
                        parms.put("file" + i,
                                BitmapUtils.compressBitmapToFile(bitmap),
                                UUID.randomUUID() + path.substring(path.lastIndexOf(".")));
                    }
                    try {
                        new Remote().performRequest(Constants.WEIXIN_GOODS_UPLOAD_PIC, parms);
                    } catch (IllegalArgumentException e){
                        saveFlg= false;
                        return "连接错误";
                    } catch (Exception e) {
                        saveFlg= false;
                        return "网络连接出错，可能是未连接到网络";
                    }
                }


                // 上传 weixinPicList 中的图片（kind 4）
                ArrayList<ImageItem> ad = (ArrayList<ImageItem>) RetailApplication.objMap.get("weixinPicList");
                ArrayList<String> delId = (ArrayList<String>) RetailApplication.objMap.get("delIdList");
                if (ad != null && ad.size() > 0) {
                    RequestParms parms = new RequestParms();
                    String entityCode = RetailApplication.getEntityModel() == 2 ? (RetailApplication.getShopVo()==null ? RetailApplication.getOrganizationVo().getCode() : RetailApplication.getShopVo().getCode()) : RetailApplication.getShopVo().getCode();
                    parms.put("entityCode", entityCode);
                    parms.put("entityId", goods.getEntityId());
                    parms.put("goodsId", goods.getGoodsId());
                    parms.put("shopId", goods.getShopId());
                    parms.put("kind", 4);
                    parms.put("uploadPickb", 1);
                    parms.put("requestVersion", "1");
                    for (int i = 0; i < ad.size(); i++) {
                        String path = ad.get(i).getImagePath();
                        Bitmap bitmap = BitmapUtils.compressImageFromFile(
                                path, 1080F, 720F);
                        parms.put("file" + i,
                                BitmapUtils.compressBitmapToFile(bitmap),
                                UUID.randomUUID().toString().replace("-", "")+ path.substring(path.lastIndexOf(".")));
                    }
                    try {
                        new Remote().performRequest(Constants.WEIXIN_GOODS_UPLOAD_PIC, parms);
                    }  catch (IllegalArgumentException e) {
                        saveFlg=false;
                        return "连接错误";
                    } catch (Exception e) {
                        saveFlg=false;
                        return "网络连接出错，可能是未连接到网络";
                    }
                }

                // 删除图片
                for (int i = 0; i < WeiXinGoodsDetailActivity.this.delId
                        .size(); i++) {
                    try{
                        deletePic(WeiXinGoodsDetailActivity.this.delId.get(i));
                    }catch (IllegalArgumentException e) {
                        saveFlg=false;
                        return "连接错误";
                    } catch (Exception e) {
                        saveFlg=false;
                        return "网络连接出错，可能是未连接到网络";
                    }
                }

                if(delId != null){
                    for (int i = 0; i < delId.size(); i++) {
                        try{
                            deletePic(delId.get(i));
                        } catch (IllegalArgumentException e){
                            saveFlg=false;
                            return "连接错误";
                        } catch (Exception e){
                            saveFlg=false;
                            return "网络连接出错，可能是未连接到网络";
                        }
                    }
                }
            }

            if(saveFlg){
                // serializeNulls sends unset fields as JSON null. The goods goes under
                // "microgoodsVo" with requestVersion "1".
                Gson gson = new GsonBuilder().serializeNulls().create();
                String contentVal2 = gson.toJson(param[0]);
                RequestParameter parameter = new RequestParameter(true);
                try {
                    parameter.setParam("microgoodsVo", new JSONObject(
                            contentVal2.toString()));
                } catch (JSONException e) {
                    return "保存失败";
                }
                parameter.setParam("requestVersion", "1");
                parameter.setUrl(Constants.MICROGOODSSAVE);
                WeiXinGoodsSaveBo saveBo;
                try {
                    saveBo = access.execute(parameter.getUrl(), parameter.getParams().toString(), com.ralsalor.retail.member.global.Constants.HEADER, WeiXinGoodsSaveBo.class);
                    if (saveBo == null) {
                        return "保存失败";
                    } else if (saveBo.isSuccess()) {
                        return null;
                    } else {
                        if (saveBo != null && !saveBo.isSuccess()) {
                            String err = saveBo.getExceptionCode();
                            // A null code is reported as a failed save; one that does not fit the
                            // pattern is returned as the message itself.
                            if (err == null || !err.matches(REMOTE_MSG_PATTERN)) {
                                return err == null ? "保存失败" : err;
                            }
                            // Turns a patterned code into the string resource of the same name.
                            // When no such resource exists, getIdentifier returns 0 and the raw
                            // code is shown.
                            int id = WeiXinGoodsDetailActivity.this.getResources().getIdentifier(err, "string", WeiXinGoodsDetailActivity.this.getPackageName());
                            if (id != 0) {
                                err = WeiXinGoodsDetailActivity.this.getResources().getString(id);
                            }
                            return err;
                        }
                    }
                } catch (IllegalArgumentException e) {
                    saveFlg=false;
                    return "连接错误";
                } catch (Exception e) {
                    saveFlg=false;
                    return "网络连接出错，可能是未连接到网络";
                }
            }else{
                return "图片上传失败！";
            }

            return "保存失败";
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // A non-null result is always a message string from doInBackground and is shown in an
            // error dialog. The dialog is dismissed first either way.
            if (result != null) {
                new ErrDialog(WeiXinGoodsDetailActivity.this, (String) result).show();
            } else {
                // On success the objMap lists are cleared. The result carries "result" = 2 and the
                // goods field as it was received.
                RetailApplication.objMap.remove("delIdList");
                RetailApplication.objMap.remove("weixinPicList");

                Intent intent = new Intent();
                intent.putExtra("result", 2);
                intent.putExtra("goods", goods);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

        /**
         * Deletes one attachment by id under the current entity, shop and goods. A null response
         * or a "fail" return code clears saveFlg; exceptions reach the caller, which maps them to
         * messages.
         */
        private void deletePic(String id) {
            RequestParameter parameter = new RequestParameter(true);
            parameter.setParam("entityId", goods.getEntityId());
            parameter.setParam("shopId", goods.getShopId());
            parameter.setParam("goodsId", goods.getGoodsId());
            parameter.setParam("attachmentId", id);
            parameter.setUrl(Constants.WEIXIN_GOODS_DELETE_PIC);

            JSONAccessorHeader access = new JSONAccessorHeader(
                    WeiXinGoodsDetailActivity.this);
            BaseResult res = access.execute(parameter.getUrl(),
                    parameter.getParams().toString(), com.ralsalor.retail.member.global.Constants.HEADER,
                    BaseResult.class);
            if (res == null || res.getReturnCode().equals("fail")) {
                saveFlg=false;
            }
        }
    }

    private MicroGoodsVo genGoods() {
        return genGoods(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A running save is cancelled and its dialog closed. task is cleared so onStop finds
        // nothing left to cancel.
        if (task != null) {
            if (task.getStatus() == AsyncTask.Status.RUNNING) {
                task.cancel(true);
                task.dismissDialog();
                task = null;
            }
        }
    }

    /**
     * Starts from a clone of goods so the field itself keeps its old values. The sale flag is
     * always set from the switch. Shelf state, option, discount, price and details are validated
     * and copied only when the switch is on; otherwise the clone keeps the stored values.
     */
    private MicroGoodsVo genGoods(boolean save) {
        MicroGoodsVo good;
        if (goods == null) {
            good = new MicroGoodsVo();
            good.setEntityId(goods.getEntityId());
            good.setShopId(goods.getShopId());
            good.setGoodsId(goods.getGoodsId());
        } else {
            try {
                good = (MicroGoodsVo) goods.clone();
            } catch (CloneNotSupportedException e) {
                ToastUtil.showShortToast(this, "保存失败");
                return null;
            }
        }

        if (weixinGoodsLayout.isChecked()) {
            good.setIsSale(new Short("2"));
        } else {
            good.setIsSale(new Short("1"));
        }

        if (good.getIsSale().shortValue() == 2) {
            if (goodStatusLayout.isChecked()) {
                good.setIsShelves(new Short("1"));
            } else {
                good.setIsShelves(new Short("2"));
            }

            // The option counts as missing when celue is null or the spinner still shows the
            // please_select label.
            if (celue == null || getString(R.string.please_select).equals(celueSpinnerView.getInputText().getText().toString())) {
                ToastUtil.showShortToast(this, getString(R.string.INPUT_WEIXIN_CLUE), getView(R.id.celue));
                return null;
            }

            good.setSalesStrategy(Short.valueOf(celue.id));
            if ("3".equals(celue.id)) {
                String value = getValueStringFromTextView(R.id.weixin_price, true, getString(R.string.INPUT_WEIXIN_PRICE));
                if (value == null || value.length() == 0) {
                    return null;
                }
                try {
                    // Option 3: the price must parse as a float, be non-negative, at most
                    // 1,000,000, and pass the digit checks of checkFloat.
                    float f = Float.valueOf(value);
                    if (!checkFloat(value, f, getString(R.string.WEIXIN_PRICE_ERROR), 1000000, getView(R.id.weixin_price))) {
                        return null;
                    }
                    good.setWeixinPrice(value);
                } catch (Exception e) {
                    ToastUtil.showShortToast(this, getString(R.string.INPUT_RIGHT_WEIXIN_PRICE), getView(R.id.weixin_price));
                    return null;
                }
            } else if ("2".equals(celue.id)) {
                String discountValue = getValueStringFromTextView(R.id.weixin_zhekou, true, getString(R.string.INPUT_WEIXIN_ZHEKOU));
                if (discountValue == null || discountValue.length() == 0) {
                    return null;
                }
                try {
                    float f = Float.valueOf(discountValue);
                    // Option 2: discounts over 200 are refused before the general checks. The
                    // price is then copied from the read-only field the discount watcher fills,
                    // and is null if that field is empty.
                    if (f > 200) {
                        ToastUtil.showShortToast(this, getString(R.string.INPUT_RLGHT_WEIXIN_ZHEKOU_ERROR), getView(R.id.weixin_zhekou));
                        return null;
                    }
                    if (!checkFloat(discountValue, f, getString(R.string.WEIXIN_ZHEKOU_ERROR), 1000000, getView(R.id.weixin_zhekou))) {
                        return null;
                    }
                    good.setWeixinDiscount(discountValue);

                    String priceValue = getValueStringFromTextView(R.id.weixin_price, true, getString(R.string.INPUT_WEIXIN_PRICE));
                    good.setWeixinPrice(priceValue);
                } catch (Exception e) {
                    ToastUtil.showShortToast(this, getString(R.string.INPUT_RIGHT_WEIXIN_ZHEKOU), getView(R.id.weixin_zhekou));
                    return null;
                }
            }

            // Empty details are stored as "" rather than null, and the retail price is always
            // taken from the stored goods.
            String s = getValueStringFromTextView(R.id.xiangqing, false, null);
            good.setDetails(s == null ? "" : s);
            good.setRetailPrice(goods.getRetailPrice());
        }
        return good;
    }

    private View getView(int id) {
        return findViewById(id);
    }

    /**
     * Reads the "second" TextView inside the given row. Empty text returns null, with a toast only
     * when the field is required.
     */
    private String getValueStringFromTextView(int layoutId, boolean required, String emptyReminder) {
        TextView v = ((TextView) findViewById(layoutId).findViewById(R.id.second));
        String s = v.getText().toString();
        if (s.length() == 0) {
            if (required) {
                ToastUtil.showShortToast(this, emptyReminder, v);
            }
            return null;
        } else {
            return s;
        }
    }

    /**
     * 通过 post 在界面线程中设置显示的值
     *
     * @param editText,值显示的控件
     * @param value，显示的值
     */
    private void setText(final EditText editText, final String value) {
        // Because the text is posted, it is applied after the current call finishes, so after
        // setEditTextContent and its clearSaveFlag have run.
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.setText(value);
            }
        });
    }

    /**
     * Checks run in order: negative, then above max (the message depends on whether max is 100),
     * then the digit layout from checkFloat(String). Example: "12.345" passes the range checks but
     * gets code 1, the too-many-decimals message.
     */
    protected boolean checkFloat(String fValue, float f, String errStart, float max, View errView) {
        if (f < 0) {
            ToastUtil.showShortToast(this, errStart + getString(R.string.XIAOSHU_NEGTIVE), errView);
            return false;
        }
        if (f > max) {
            if (max == 100) {
                ToastUtil.showShortToast(this, errStart + getString(R.string.ZHENGSHU_ERROR_TOO_LONG_3), errView);
            } else {
                ToastUtil.showShortToast(this, errStart + getString(R.string.ZHENGSHU_ERROR_TOO_LONG_6), errView);
            }

            return false;
        }
        int check = checkFloat(fValue);
        if (check != 0) {
            if (check == 2) {
                ToastUtil.showShortToast(this, errStart + getString(R.string.XIAOSHU_ERROR_TOO_SHORT), errView);
            } else if (check == 3) {
                ToastUtil.showShortToast(this, errStart + getString(R.string.ZHENGSHU_ERROR_TOO_LONG_6), errView);
            } else {
                ToastUtil.showShortToast(this, errStart + getString(R.string.XIAOSHU_ERROR_TOO_LONG), errView);
            }

            return false;
        }
        return true;
    }

    protected int checkFloat(String fValue) {
        // Returns 0 when valid. Without a point, more than six digits give 3. A point after index
        // 6 gives 3, a trailing point gives 2, and more than two decimals give 1. Example:
        // "123.456" has the point at 3 and length 7, and 7 − 3 = 4 > 3 gives 1; "123.45" gives 0.
        int postion = fValue.indexOf('.');
        if (postion == -1) {
            if (fValue.length() > 6) {
                return 3;
            }
            return 0;
        }
        if (postion > 6) {
            return 3;
        }
        if (fValue.length() - postion == 1) {
            return 2;
        }
        if (fValue.length() - postion > 3) {
            return 1;
        }

        return 0;
    }

    /**
     * Installs the same watcher through the static setters of all three layout classes, so every
     * field layout in the app shares it from now on.
     */
    public void setWatcher(WeiXinCountWatcher canSave) {
        WeiXinEditTextLayout.setWatcher(canSave);
        WeiXinSpinnerLayout.setWatcher(canSave);
        WeiXinCheckBoxLayout.setWatcher(canSave);
    }

    /**
     * Returns the watcher created by the latest onCreate, or null before any.
     */
    public static WeiXinCountWatcher getCountWatcher() {
        return countWatcher;
    }
}
