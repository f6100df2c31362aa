/*
 * Loads one shop's details from the server, shows them in an editable form, and sends the edited
 * record back through the base class's saveShopInfo. onCreate runs findView, initView, addListener
 * and then getRetialInfo in that order: the views must exist before they are configured, and the
 * picture dialog must be created before its buttons get listeners. Field edits report to
 * onItemIsChangeListener, which keeps a 15-slot change array and switches the header between save
 * mode and finished mode. The screen also manages a logo (camera or album, then a square crop), up
 * to five shop pictures held in disPlayMap, and a supplier list whose additions and deletions are
 * tracked for the save request.
 */
package com.ralsalor.retail.app.manage.activity.shopchain;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditRadio;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemPortraitImage;
import com.ralsalor.retail.app.common.item.SwitchRowItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.common.item.listener.IItemRadioChangeListener;
import com.ralsalor.retail.app.common.view.LinearLayoutForListView;
import com.ralsalor.retail.app.fire.ImagePick.PhotoWallActivity;
import com.ralsalor.retail.app.fire.views.DisplayImageView;
import com.ralsalor.retail.app.fire.views.PickPhotoDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.adapter.PurchaseSupplyAdapter;
import com.ralsalor.retail.app.manage.common.AddImageDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.app.manage.common.SelectCategoryTypeDialog;
import com.ralsalor.retail.app.manage.common.SelectEreaDialog;
import com.ralsalor.retail.app.manage.common.SelectTimeDialog;
import com.ralsalor.retail.app.manage.data.MicroGoodsImageVo;
import com.ralsalor.retail.app.manage.data.OrganizationVo;
import com.ralsalor.retail.app.manage.data.ProvinceVo;
import com.ralsalor.retail.app.manage.data.PurchaseSupplyVo;
import com.ralsalor.retail.member.data.ShopVo;
import com.ralsalor.retail.app.manage.data.bo.ShopInitBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.app.manage.widget.spinner.AbstractSpinerAdapter;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.data.ProfessionVo;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.util.StringUtils;
import com.soundcloud.android.crop.Crop;
import com.elnolin.retail.app.manage.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressLint({"SimpleDateFormat", "HandlerLeak"})
public class ShopInfoActivity extends ShopInfoBaseActivity implements View.OnClickListener, IItemListListener,
        AbstractSpinerAdapter.IOnItemSelectListener, IItemIsChangeListener, IItemRadioChangeListener, PurchaseSupplyAdapter.Callback, DisplayImageView.OnItemClickListener {

    // Shop record from the detail request. It is null until onSuccess runs. Every save writes the
    // form values into it before passing it to saveShopInfo.
    private ShopVo mShopVo;

    private ItemEditText mED_RetailName;

    private ItemEditText mED_RetailSize;

    private ItemEditList mEL_RetailParent;

    private ItemEditList mEL_RetailArea;

    private ItemEditList mEL_RetailIndustry;

    private ItemPortraitImage mLogoImage;

    private ItemEditList mEL_RetailStartTime;

    private ItemEditList mEL_RetailEndTime;

    private ItemEditText mED_RetailContacts;

    private ItemEditText mED_RetailPhone;

    private ItemEditText mED_RetailTel;

    private SwitchRowItemEditText mED_RetailAdress;

    private RelativeLayout rl_remark;

    private SwitchRowItemEditText mWechatRemarks;

    private ItemEditText mTX_RetailNO;

    private SelectEreaDialog mSelectErea;

    private SelectTimeDialog mStartTime;

    private SelectTimeDialog mEndTime;

    private SelectCategoryTypeDialog mProfessionDialog;

    private List<DicVo> dicVos = new ArrayList<>();

    private List<ProfessionVo> mProfessionVoList;

    // Seeded from the loaded shop's profession and replaced when the industry dialog is confirmed.
    // Save writes it back into mShopVo.
    private int professionCode;

    // Province, city and district selection. The ids are seeded from the loaded shop and replaced
    // by the area dialog. On save the city and district ids are worked out again from the stored
    // names.
    private Integer tmpSelectProvId;

    private Integer tmpSelectCityId;

    private Integer tmpSelectDistrictId;

    private String tmpSelectCityName;

    private String tmpSelectDistictName;

    // Province tree returned with the shop. selectErea refuses to open while it is null.
    private List<ProvinceVo> mAdressList;

    // Set to 1 when the loaded shop already had suppliers. Save then sends the change set in list
    // instead of the displayed rows.
    private int flag;

    private ItemEditRadio mSupplyPurchase;

    private LinearLayout allowspurchase;

    private LinearLayoutForListView mylistview;

    private PurchaseSupplyAdapter purchaseSupplyAdapter;

    private TextView totalsupply;

    private ImageView imgadd;

    // Supplier rows shown on screen and backing the adapter. Row tags index into this list.
    private List<PurchaseSupplyVo> purchaseSupplyVoList = new ArrayList<>();

    private RelativeLayout add_layout;

    private View allowview;

    private String supplyName;

    private String supplyOrgId;

    private AddImageDialog addDialog;

    private PickPhotoDialog photoDialog;

    // Last confirmed opening time, passed to the dialog's updateDays so the dialog reopens at that
    // value.
    private String startSelectTime;

    private String endSelectTime;

    private ItemEditText imageTitleTv;

    private LinearLayout imageLayout;

    private Bitmap myBitmap;

    // Request code for the logo camera capture, whose result is then cropped.
    private static final int CAPTURERETURNCODE = 1;

    // Request code for the single-image album pick for the logo, whose result is then cropped.
    private static final int ALBUMRETURNCODE = 2;

    // Divided by 3 this gives 5, the picture limit used for the album extra, for re-adding the
    // empty slot, and for the maximum-pictures check.
    private static final int EDITCOUNDT = 15;

    // Request code for the camera permission. Both camera buttons share it, and fromFlag tells the
    // result handler which one asked.
    public static final int CAMERA_REQUEST_CODE_CROP = 34;

    // Index of the supplier row whose delete was tapped. deleteSupplyType reads it after the user
    // confirms.
    private int positionFlag;

    private AsyncHttpPost asyncHttpPost;

    // Generated name of the last shop-picture capture in the public DCIM folder. Handler case 200
    // rebuilds the file path from it.
    private String photoName;

    // Trailing part of the previous logo file name, passed to saveShopInfo when the logo changed.
    private String oldFileName;

    // Folder prefix for a new logo file name, chosen in onCreate from the entity model.
    private String parentFileName;

    // Organisation id of the loaded shop, passed to the supplier selection screen.
    private String sonId;

    private ArrayList<String> supplyIds;

    private Uri Source;

    // Picture slot views keyed by id. An empty slot has neither a file name nor a new file name.
    // Loaded pictures that were deleted stay here, marked "2", after leaving the layout.
    private Map<Long, DisplayImageView> disPlayMap = new HashMap<Long, DisplayImageView>();

    // Seeded from the thread's CPU time and pre-incremented for each new view, so keys do not
    // repeat within this activity.
    private long displayImageIdSeed = SystemClock.currentThreadTimeMillis();

    // One flag per tracked field, at the fixed slots assigned in onItemIsChangeListener.
    private boolean[] isChange;

    private boolean isSaveMode = false;

    // "1" only when the loaded shop's appoint-company value parses to 1; otherwise "0".
    private String appointCompany = "0";

    // Supplier change set sent on save when flag is 1. Each entry carries an operate type of
    // "add", "del" or "null".
    private List<PurchaseSupplyVo> list = new ArrayList<>();

    private ArrayList<OrganizationVo> mpurchaseSupplyVoList = new ArrayList<OrganizationVo>();

    // Suppliers as they were loaded. It lets getGoodsBatch tell a re-added original supplier apart
    // from a new one.
    private List<PurchaseSupplyVo> purchaselist = new ArrayList<>();

    private List<DicVo> mShopTypeList;

    // Application-wide map. A save puts the chosen region names and ids into it when the area
    // dialog was used.
    private HashMap<String, Object> objMap = RetailApplication.objMap;

    // 1024 marks the shop-picture camera and 512 the logo camera, so the permission result can
    // repeat the right action.
    private int fromFlag = 1;

    // Runs on the main thread and finishes picture picks after a short delay. Message 100 carries
    // an album result intent; message 200 means the camera photo named by photoName is ready.
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Long _imageid;
            DisplayImageView displayImageView;
            Iterator iterator;
            switch (msg.what) {
                // Empty slots are removed first, so that the new pictures are appended in order
                // and only one fresh empty slot ends the row.
                case 100:
                    iterator = disPlayMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        Long key = (Long) iterator.next();
                        DisplayImageView view = disPlayMap.get(key);
                        if (view != null && CommonUtils.isEmpty(view.getFileName())
                                && CommonUtils.isEmpty(view.getNewFileName())) {
                            imageLayout.removeView(disPlayMap.get(key).getView());
                            iterator.remove();
                        }
                    }

                    try {
                        // Paths come from PhotoWallActivity under "paths". Any exception in this
                        // block is swallowed, and the progress dialog is still dismissed below.
                        List<String> _uriStrs = ((Intent) msg.obj).getStringArrayListExtra("paths");
                        for (int i = 0; i < _uriStrs.size(); i++) {
                            String _str = _uriStrs.get(i);
                            _imageid = addDisPlayImage();
                            displayImageView = disPlayMap.get(_imageid);
                            // "1" marks a new picture. Its upload name is the shop entity id, a
                            // slash and a UUID with its dashes removed (32 hex characters), plus
                            // ".png".
                            displayImageView.setIsPicChange("1");
                            displayImageView.setNewFileName(mShopVo.getShopEntityId() + "/"
                                    + UUID.randomUUID().toString().replace("-", "") + ".png");
                            displayImageView.setImagePath(_str);
                            displayImageView.showDelImage();
                            getImageLoader().displayImage("file://" + _str, displayImageView.getmAddImage());
                        }
                        // The empty slot comes back only while the row has fewer than five
                        // children. For example, 3 kept pictures plus 2 picked make 5, so no slot
                        // is added.
                        if (imageLayout != null && imageLayout.getChildCount() < 5) {
                            addDisPlayImage();
                        }
                    } catch (Exception e) {
                    }
                    getProgressDialog().dismiss();
                    // Refreshes the required-picture hint and the changed value that feeds slot 14
                    // of isChange.
                    checkImageTitleTv();
                    break;
                case 200:
                    iterator = disPlayMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        Long key = (Long) iterator.next();
                        DisplayImageView view = disPlayMap.get(key);
                        if (view != null && CommonUtils.isEmpty(view.getFileName())
                                && CommonUtils.isEmpty(view.getNewFileName())) {
                            imageLayout.removeView(disPlayMap.get(key).getView());
                            iterator.remove();
                        }
                    }

                    // Returns early when external storage is not mounted, because the photo is
                    // read from the public DCIM folder.
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        return;
                    }
                    try {
                        // Same DCIM path that the capture intent was given as EXTRA_OUTPUT.
                        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        file = new File(file, photoName);
                        _imageid = addDisPlayImage();
                        displayImageView = disPlayMap.get(_imageid);
                        displayImageView.setIsPicChange("1");
                        displayImageView.setNewFileName(mShopVo.getShopEntityId() + "/" + photoName);
                        displayImageView.setImagePath(file.getPath());
                        displayImageView.showDelImage();
                        getImageLoader().displayImage("file://" + file.getPath(), displayImageView.getmAddImage());
                        if (imageLayout != null && imageLayout.getChildCount() < 5) {
                            addDisPlayImage();
                        }
                    } catch (Exception e) {

                    }
                    getProgressDialog().dismiss();
                    checkImageTitleTv();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retail_info);

        // Entity model 1 uses the shop title; any other model uses the store title.
        if (RetailApplication.getEntityModel() == 1) {
            setTitleRes(R.string.shop_info);
        } else {
            setTitleRes(com.ralsalor.retail.member.R.string.store_info);
        }
        // All 15 change slots start false, so the screen opens in finished mode until a field
        // differs.
        isChange = new boolean[15];
        for (int i = 0; i < 15; i++) {
            isChange[i] = false;
        }

        String parentId;
        // The parent id is the current shop's id for model 1, or for model 2 when a shop is set;
        // otherwise it is the organisation id.
        if (RetailApplication.getEntityModel() == 1|| (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            parentId = RetailApplication.getShopVo().getShopId();
        } else {
            parentId= RetailApplication.getOrganizationVo().getId();
        }

        // For model 2 with a companion id that is set and not -1, new logo names go under the
        // distribution shop id instead.
        if (RetailApplication.getEntityModel() == 2 && (RetailApplication.getMCompanionId() != null) && (RetailApplication.getMCompanionId() != -1)) {
            parentFileName = RetailApplication.getMBistributionShopId();

        } else {

            parentFileName = parentId;
        }
        showBackbtn();
        findView();
        initView();
        addListener();
        getRetialInfo();

    }

    private void addListener() {

        // Camera button of the shop-picture dialog. fromFlag 1024 lets the permission result
        // repeat this capture once access is granted.
        photoDialog.getPhotoTake().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                fromFlag = 1024;
                if (ContextCompat
                        .checkSelfPermission(ShopInfoActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ShopInfoActivity.this, new String[]{Manifest.permission.CAMERA},
                            CAMERA_REQUEST_CODE_CROP);

                } else {
                    // The target file is created in DCIM ahead of time and handed over as
                    // EXTRA_OUTPUT, so the camera writes there. Request 1001 then routes to
                    // handler case 200.
                    photoName = UUID.randomUUID().toString().replace("-", "") + ".png";
                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    camera.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    camera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    file = new File(file, photoName);
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    Uri uri = Uri.fromFile(file);
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    ShopInfoActivity.this.startActivityForResult(camera, 1001);
                    photoDialog.dismiss();
                }

            }
        });

        photoDialog.getAlbum().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // "havenumber" is the child count minus the empty slot. With "totalcount" 5, the
                // picker can limit how many more pictures are chosen.
                Intent albumImage = new Intent(ShopInfoActivity.this, PhotoWallActivity.class);
                albumImage.putExtra("havenumber", imageLayout.getChildCount() - 1);
                albumImage.putExtra("totalcount", EDITCOUNDT / 3);
                startActivityForResult(albumImage, 1002);
                photoDialog.dismiss();
            }
        });
    }

    private void findView() {

        allowview =  findViewById(R.id.allowview);
        mSupplyPurchase = (ItemEditRadio) findViewById(R.id.allowsupplypurchase);
        totalsupply = (TextView)findViewById(R.id.totalsupply);
        // Shows a zero count until suppliers load or are picked.
        totalsupply.setText("合计0个供应商");
        imgadd = (ImageView)findViewById(R.id.imgadd);
        imgadd.setOnClickListener(this);
        allowspurchase = (LinearLayout)findViewById(R.id.allowspurchase);
        // The supplier panel stays hidden until the loaded shop has appoint-company 1 or the radio
        // switches on.
        allowspurchase.setVisibility(View.GONE);
        mLogoImage = (ItemPortraitImage) findViewById(R.id.retailLogoImage);
        // The logo starts empty. Tapping the portrait opens the add menu for camera, album or
        // cancel.
        mLogoImage.initData(null);
        mLogoImage.setIsChangeListener(getItemChangeListener());
        mLogoImage.getPortImge().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showAddMenu();
            }
        });
        mLogoImage.setOnClickListener(this);

        mEL_RetailParent = (ItemEditList) findViewById(R.id.retailParent);
        mEL_RetailParent.setOnClickListener(this);

        mEL_RetailArea = (ItemEditList) findViewById(R.id.retailArea);
        mEL_RetailArea.setOnClickListener(this);

        mEL_RetailIndustry = (ItemEditList) findViewById(R.id.retailIndustry);

        mEL_RetailStartTime = (ItemEditList) findViewById(R.id.retailStartTime);
        mEL_RetailStartTime.setOnClickListener(this);

        mEL_RetailEndTime = (ItemEditList) findViewById(R.id.retailEndTime);
        mEL_RetailEndTime.setOnClickListener(this);
        mED_RetailContacts = (ItemEditText) findViewById(R.id.retailContacts);

        mED_RetailName = (ItemEditText) findViewById(R.id.retailName);

        mED_RetailSize = (ItemEditText) findViewById(R.id.retailSize);
        mED_RetailPhone = (ItemEditText) findViewById(R.id.retailPhone);

        mED_RetailTel = (ItemEditText) findViewById(R.id.retailTel);
        mTX_RetailNO = (ItemEditText) findViewById(R.id.retailNo);
        // The shop number is shown read-only: no key listener, no cursor, no focus, and grey text.
        mTX_RetailNO.setDigitsAndNum(true);
        mTX_RetailNO.setMaxLength(20);

        mTX_RetailNO.getLblVal().setKeyListener(null);
        mTX_RetailNO.setTextColor(Color.parseColor("#666666"));
        mTX_RetailNO.getLblVal().setCursorVisible(false);
        mTX_RetailNO.getLblVal().setFocusable(false);
        mTX_RetailNO.getLblVal().setFocusableInTouchMode(false);

        // Model 1 has no parent organisation row and no appoint-company radio.
        if (RetailApplication.getEntityModel() == 1) {
            mEL_RetailParent.setVisibility(View.GONE);
            mSupplyPurchase.setVisibility(View.GONE);
        }
        mED_RetailAdress = (SwitchRowItemEditText) findViewById(R.id.retailDetailAdress);
        mED_RetailAdress.setMaxLength(100);
        mED_RetailAdress.initLabel("详细地址", "必填", true, InputType.TYPE_CLASS_TEXT);
        mED_RetailAdress.getLblVal().setSingleLine(false);

        rl_remark = (RelativeLayout)findViewById(R.id.rl_remark);

        mWechatRemarks = (SwitchRowItemEditText) findViewById(R.id.wechat_remarks);
        mWechatRemarks.setMaxLength(255);

        mWechatRemarks.initLabel("店铺介绍", "可不填", false, InputType.TYPE_CLASS_TEXT);
        mWechatRemarks.getLblVal().setSingleLine(false);

        // The introduction row appears for model 1, or for model 2 when a shop is set.
        if (RetailApplication.getEntityModel() == 1) {
            rl_remark.setVisibility(View.VISIBLE);
        } else {
            if (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null){
                rl_remark.setVisibility(View.VISIBLE);
            }
        }
        add_layout = (RelativeLayout)findViewById(R.id.add_layout);
        add_layout.setOnClickListener(this);

        // Carries "1" or "0" for whether the pictures changed. It shows a red required hint and
        // reports to this activity through its change listener.
        imageTitleTv = (ItemEditText) findViewById(com.ralsalor.http.R.id.image);

        imageTitleTv.initLabel("店家图片", "", false, InputType.TYPE_CLASS_TEXT);
        imageTitleTv.initData("0");
        imageTitleTv.getLblVal().setVisibility(View.GONE);
        imageTitleTv.hindViewLine();
        imageTitleTv.getLblValContentTv().setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
        imageTitleTv.getLblValContentTv().setText("至少一张(必填)");
        imageTitleTv.getLblValContentTv().setVisibility(View.VISIBLE);
        imageTitleTv.setIsChangeListener(this);
        imageTitleTv.setVisibility(View.GONE);

        // Kept hidden; checkShopVo checks pictures only while this layout is visible.
        imageLayout = (LinearLayout) findViewById(R.id.image_layout);
        imageLayout.setVisibility(View.GONE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Once the camera permission is granted, repeats the capture that asked for it. A denial
        // does nothing.
        switch (requestCode) {
            case CAMERA_REQUEST_CODE_CROP:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Shop-picture capture, built the same way as in addListener.
                    if (fromFlag == 1024) {
                        photoName = UUID.randomUUID().toString().replace("-", "") + ".png";
                        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        camera.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        camera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        file = new File(file, photoName);
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                            }
                        }
                        Uri uri = Uri.fromFile(file);
                        camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(camera, 1001);
                        photoDialog.dismiss();
                    } else {
                        // Logo capture to a fixed external file, read back under CAPTURERETURNCODE
                        // and cropped.
                        try {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(
                                    MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(new File(Environment
                                            .getExternalStorageDirectory(), "mytest.jpg")));
                            startActivityForResult(intent, CAPTURERETURNCODE);
                        } catch (Exception e) {
                        }

                        if (addDialog != null) {
                            addDialog.dismiss();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the detail request so its callback does not fill views after the screen is gone.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

    private void initView() {

        // Dialogs are created here, before addListener attaches handlers to the picture dialog's
        // buttons.
        photoDialog = new PickPhotoDialog(this);
        mStartTime = new SelectTimeDialog(this, false);
        mEndTime = new SelectTimeDialog(this, false);

        mED_RetailName.setMaxLength(50);

        // Passing this as the list listener routes taps to onItemListClick.
        mEL_RetailParent.initLabel("上级机构", "", true, this);
        mEL_RetailParent.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);

        mEL_RetailIndustry.initLabel("所属行业", "", true, this);
        mEL_RetailIndustry.getLblVal().setHint(this.getResources().getString(R.string.edit_require));
        mEL_RetailIndustry.getLblVal().setHintTextColor(this.getResources().getColor(com.cyterel.lib.R.color.member_red));

        mEL_RetailArea.initLabel("所在地区", "", true, this);
        mEL_RetailArea.getLblVal().setHint(this.getResources().getString(R.string.edit_require));
        mEL_RetailArea.getLblVal().setHintTextColor(this.getResources().getColor(com.cyterel.lib.R.color.member_red));

        mED_RetailContacts.initLabel("联系人", "", true, InputType.TYPE_CLASS_TEXT);
        mED_RetailContacts.setMaxLength(50);
        mED_RetailPhone.initLabel("手机号码", "", true, InputType.TYPE_CLASS_TEXT);
        mED_RetailPhone.setMaxLength(11);
        mED_RetailTel.initLabel("联系电话", "", false, InputType.TYPE_CLASS_TEXT);
        mED_RetailTel.setMaxLength(13);
        mEL_RetailStartTime.initLabel("营业开始时间", "", true, this);
        mEL_RetailEndTime.initLabel("营业结束时间", "", true, this);
        if (RetailApplication.getEntityModel() == 1) {
            mED_RetailName.initLabel("店家名称", "", true, InputType.TYPE_CLASS_TEXT);
            mTX_RetailNO.initLabel("店家编号", "", true, InputType.TYPE_CLASS_TEXT);
            mLogoImage.initLabel("店家LOGO", "");
            // The area label and the later validation message both depend on the entity model.
            mED_RetailSize.initLabel("店铺面积(m²)", "", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            mED_RetailName.initLabel("门店名称", "", true, InputType.TYPE_CLASS_TEXT);
            mTX_RetailNO.initLabel("门店编号", "", true, InputType.TYPE_CLASS_TEXT);
            mLogoImage.initLabel("门店LOGO", "");
            mED_RetailSize.initLabel("门店面积(m²)", "", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        mED_RetailSize.setMaxLength(11);
        // Unsigned input with a decimal point allowed.
        mED_RetailSize.getLblVal().setKeyListener(new DigitsKeyListener(false, true));
        mSupplyPurchase.initLabel("向指定公司采购", "", this);
        // The radio starts at "0"; updateView later seeds the loaded value.
        mSupplyPurchase.initData("0");

        mylistview = (LinearLayoutForListView) findViewById(R.id.mylist);
        // The adapter wraps purchaseSupplyVoList and calls back into click for row deletes.
        purchaseSupplyAdapter = new PurchaseSupplyAdapter(this, purchaseSupplyVoList, this);
        mylistview.setAdapter(purchaseSupplyAdapter);
        mylistview.setDivider(null);
    }

    // Turns professions into name/code pairs for the industry dialog, appending to dicVos. When
    // the list is null, dicVos stays empty and the dialog shows a toast instead.
    private void convertProfessionData() {
        if (mProfessionVoList == null) {
            return;
        }

        for (ProfessionVo vo : mProfessionVoList) {
            DicVo dicVo = new DicVo();

            dicVo.setName(vo.getName());
            dicVo.setVal(vo.getCode());

            dicVos.add(dicVo);
        }
    }

    // Finds the name whose code matches the loaded shop's profession. It returns null when nothing
    // matches or the shop is not loaded.
    private String getProfessionValue() {
        if (mProfessionVoList == null) {
            return null;
        }

        for (ProfessionVo vo : mProfessionVoList) {
            if (null != mShopVo && mShopVo.getProfession() == vo.getCode()) {
                return vo.getName();
            }
        }

        return null;
    }

    // A supplier in the change set is marked "del" rather than removed, so the save can report the
    // deletion; only the displayed row is removed. For example, with list [A, B], deleting B marks
    // B "del" and leaves one row on screen.
    private void deleteSupplyType() {

        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSupplyOrgId().equals(supplyOrgId)) {
                    list.get(i).setOperateType("del");
                }
            }
        }

        purchaseSupplyVoList.remove(positionFlag);
        int totalCount = purchaseSupplyVoList.size();
        totalsupply.setText("合计" + totalCount + "个供应商");
        purchaseSupplyAdapter.initWithData(purchaseSupplyVoList);
        purchaseSupplyAdapter.notifyDataSetChanged();
    }

    // Merges suppliers picked on the selection screen. Picks already on screen are not shown
    // twice, and the change set is reconciled so the save reports only real changes.
    public void getGoodsBatch(List<PurchaseSupplyVo> pList, List<String> supplyIds2) {

        List<String> mlist = new ArrayList<String>();
        List<PurchaseSupplyVo> entitiesTemp = new ArrayList<PurchaseSupplyVo>();
        int sizetemp = purchaseSupplyVoList.size();
        for (int i = 0; i < sizetemp; i++) {
            mlist.add(purchaseSupplyVoList.get(i).getSupplyOrgId());
        }
        // With no rows on screen, every pick is new; otherwise only picks whose organisation id is
        // not already shown are added.
        if (null == purchaseSupplyVoList || (null != purchaseSupplyVoList && purchaseSupplyVoList.size() <= 0)) {
            purchaseSupplyVoList = new ArrayList<PurchaseSupplyVo>();
            entitiesTemp.addAll(pList);
        } else {
            for (int j = 0; j < pList.size(); j++) {

                if (!mlist.contains(pList.get(j).getSupplyOrgId())) {
                    entitiesTemp.add(pList.get(j));
                }
            }
        }

        // 合并pList和list
        List<String> listtemp = new ArrayList<String>();
        if (null != purchaselist && purchaselist.size() > 0) {
            for (int i = 0; i < purchaselist.size(); i++) {
                listtemp.add(purchaselist.get(i).getSupplyOrgId());
            }
        }
        // A pick that was in the loaded list gets "null", meaning unchanged. A pick that is
        // already in the change set as "del" returns to "add", and any other pick is appended. For
        // example, with A loaded and picks [A, C]: A becomes "null", C is appended, and the screen
        // shows two rows.
        for (int i = 0; i < pList.size(); i++) {
            PurchaseSupplyVo tempvo = pList.get(i);
            if (listtemp.contains(tempvo.getSupplyOrgId())) {
                int index = listtemp.indexOf(tempvo.getSupplyOrgId());
                list.get(index).setOperateType("null");
            } else {
                if (null == list || (null != list && list.size() <= 0)) {
                    list = new ArrayList<>();
                    list.addAll(pList);
                } else {
                    List<String> listtemp2 = new ArrayList<String>();
                    for (int j = 0; j < list.size(); j++) {
                        listtemp2.add(list.get(j).getSupplyOrgId());
                    }
                    for (int j = 0; j < pList.size(); j++) {
                        PurchaseSupplyVo t = pList.get(j);
                        if (listtemp2.contains(t.getSupplyOrgId())) {
                            int in = listtemp2.indexOf(t.getSupplyOrgId());
                            if (null != list.get(in).getOperateType() && list.get(in).getOperateType().equals("del")) {
                                list.get(in).setOperateType("add");
                            }
                        } else {
                            list.add(pList.get(j));
                        }
                    }
                }
            }
        }

        if (purchaseSupplyVoList == null) {
            purchaseSupplyVoList = new ArrayList<PurchaseSupplyVo>();
        }
        purchaseSupplyVoList.addAll(entitiesTemp);
        int totalCount = purchaseSupplyVoList.size();
        totalsupply.setText("合计" + totalCount + "个供应商");
        // A new adapter is built over the merged list instead of refreshing the old one.
        purchaseSupplyAdapter = new PurchaseSupplyAdapter(this, purchaseSupplyVoList, this);
        mylistview.setAdapter(purchaseSupplyAdapter);
    }

    @Override
    public void click(View v) {
        if (v != null) {
            // The row's tag holds its index in the displayed list.
            positionFlag = (Integer) v.getTag();
            supplyName = purchaseSupplyVoList.get(positionFlag).getSupplyName();
            supplyOrgId = purchaseSupplyVoList.get(positionFlag).getSupplyOrgId();
            DialogUtils.showOpInfo(this, String.format(getString(R.string.user_delete_MSG), supplyName),
                    getString(R.string.confirm), getString(R.string.cancel), new IDialogConfirmCallBack() {
                        @Override
                        public void dialogCallBack(String param, Object... obj) {
                            // Only after the user confirms does the row go and the header switch
                            // to save mode.
                            deleteSupplyType();
                            change2saveMode();
                        }
                    });
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The logo camera and album results are used only when not cancelled. Both go through a
        // square crop of at most 400 by 400 into a randomly named cache file.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == CAPTURERETURNCODE) {

                File tempFile = new File(Environment.getExternalStorageDirectory() + "/mytest.jpg");

                Uri destination = Uri.fromFile(new File(getCacheDir(), UUID.randomUUID().toString()));
                Crop.of(Uri.fromFile(tempFile), destination).asSquare().withMaxSize(400, 400).start(this);

            } else if (requestCode == ALBUMRETURNCODE) {
                if (data != null) {
                    List<String> uriStrs = data.getStringArrayListExtra("paths");
                    // Only the first path is used, since the album was opened in single mode.
                    Source = ImageUtil.pathtoUri(uriStrs.get(0), this);
                    Uri destination = Uri.fromFile(new File(getCacheDir(), UUID.randomUUID().toString()));
                    Crop.of(Source, destination).asSquare().withMaxSize(400, 400).start(this);
                }
            }

        }

        // The cropped image is decoded into a bitmap. If the stream cannot be opened, the error is
        // logged and a null bitmap is passed on.
        if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Crop.getOutput(data)));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                setPicToView(bitmap);

            } else if (resultCode == Crop.RESULT_ERROR) {
                Toast.makeText(this, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        // Result code 201 comes from the supplier selection screen, whatever the request code.
        // Each organisation becomes a supplier entry marked "add".
        if (resultCode == 201) {
            change2saveMode();
            mpurchaseSupplyVoList = (ArrayList<OrganizationVo>) data.getSerializableExtra("organizationVos");
            supplyIds = (ArrayList<String>) data.getSerializableExtra("supplyIds");
            List<PurchaseSupplyVo> pList = new ArrayList<PurchaseSupplyVo>();

            for (int i = 0; i < mpurchaseSupplyVoList.size(); i++) {

                OrganizationVo t = mpurchaseSupplyVoList.get(i);
                PurchaseSupplyVo sv = new PurchaseSupplyVo();
                sv.setLinkMan(t.getLinkman());
                sv.setPhone(t.getMobile());
                sv.setSupplyName(t.getName());
                sv.setSupplyCode(t.getCode());
                sv.setSupplyOrgId(t.getId());
                sv.setOperateType("add");
                pList.add(sv);

            }
            getGoodsBatch(pList, supplyIds);
        }
        // The work is posted 300 ms later through the main Handler,
        // which also does the view updates on the UI thread.
        if (requestCode == 1001 && RESULT_OK == resultCode) {
            getProgressDialog().show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message m = new Message();
                    m.what = 200;
                    mHandler.sendMessageDelayed(m, 300);
                }
            }).start();
        } else if (requestCode == 1002 && RESULT_OK == resultCode) {
            getProgressDialog().show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message m = new Message();
                    m.what = 100;
                    // The intent itself is the message object; handler case 100 reads its "paths"
                    // list.
                    m.obj = data;
                    mHandler.sendMessageDelayed(m, 300);
                }
            }).start();

        }

    }

    // Uses changeData, the call the form's pickers use for user edits, rather than the initData
    // calls that seed loaded values.
    private void setPicToView(Bitmap bitmap) {
        mLogoImage.changeData(bitmap);
    }

    private void showAddMenu() {
        // The dialog is created once and reused, but its button listeners are set again on every
        // show.
        if (addDialog == null) {
            addDialog = new AddImageDialog(this);
        }
        addDialog.show();

        // The dialog's image is shown only when a logo bitmap exists.
        if (mLogoImage.getBitmapPortrait() == null) {
            mLogoImage.getImg().setVisibility(View.INVISIBLE);
        } else {
            mLogoImage.getImg().setVisibility(View.VISIBLE);
        }

        addDialog.getAddFromAlbum().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent albumImage = new Intent(ShopInfoActivity.this, PhotoWallActivity.class);
                    // Single pick with none already chosen and a total of one; the result arrives
                    // under ALBUMRETURNCODE.
                    albumImage.putExtra("isSingle", true);
                    albumImage.putExtra("havenumber", 0);
                    albumImage.putExtra("totalcount", 1);
                    startActivityForResult(albumImage, ALBUMRETURNCODE);
                } catch (Exception e) {
                }

                if (addDialog != null) {
                    addDialog.dismiss();
                }

            }

        });

        addDialog.getAddFromCapture().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // fromFlag 512 tells the permission result to repeat the logo capture.
                fromFlag = 512;
                if (ContextCompat.checkSelfPermission(ShopInfoActivity.this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ShopInfoActivity.this, new String[]{Manifest.permission.CAMERA},
                            CAMERA_REQUEST_CODE_CROP);
                } else {
                    try {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "mytest.jpg")));
                        startActivityForResult(intent, CAPTURERETURNCODE);
                    } catch (Exception e) {
                    }

                    if (addDialog != null) {
                        addDialog.dismiss();
                    }
                }

            }

        });

        addDialog.getCancelButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });

    }

    @Override
    public void onItemListClick(ItemEditList v) {
        // Routes list-item taps by view id. Industry is chosen only through this path.
        if (v.getId() == R.id.retailEndTime) {
            pushEndTime();
        } else if (v.getId() == R.id.retailStartTime) {
            pushStartTime();
        } else if (v.getId() == R.id.retailArea) {
            selectErea();
        } else if (v.getId() == R.id.retailIndustry) {
            selectIndustryDialog();
        }

    }

    @Override
    public void onClick(View v) {
        // Time and area taps are also handled here, the same way as in onItemListClick.
        if (v.getId() == R.id.retailEndTime) {
            pushEndTime();
        } else if (v.getId() == R.id.retailStartTime) {
            pushStartTime();
        } else if (v.getId() == R.id.retailArea) {
            selectErea();
        }
        switch (v.getId()) {
            // Both add buttons open the same organisation picker; its result returns with result
            // code 201.
            case R.id.imgadd:
                Intent intent = new Intent(this, SelectParentListActivity.class);
                intent.putExtra("sonId", sonId);
                intent.putExtra("isOrg", true);
                startActivityForResult(intent, 201);
                break;
            case R.id.add_layout:
                Intent intent1 = new Intent(this, SelectParentListActivity.class);
                intent1.putExtra("sonId", sonId);
                intent1.putExtra("isOrg", true);
                startActivityForResult(intent1, 201);
                break;
            default:
                break;
        }
    }

    private void selectIndustryDialog() {
        // With no professions loaded, a toast is shown instead of the dialog.
        if ((null != dicVos) && (dicVos.size() != 0)) {
            if (mProfessionDialog == null) {
                mProfessionDialog = new SelectCategoryTypeDialog(this, dicVos, true, true);
            }
            mProfessionDialog.show();
            mProfessionDialog.getTitle().setText("所属行业");
            mProfessionDialog.getmManagerText().setVisibility(View.GONE);
            mProfessionDialog.getConfirmButton().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String nowData = mProfessionDialog.getCurrentData();
                    if (mProfessionDialog.getCurrentKindCardId() != null) {
                        // The code stays at its previous value when the dialog has no current card
                        // id.
                        professionCode = Integer.valueOf(mProfessionDialog.getCurrentKindCardId());
                    }
                    // The row is updated only when a non-empty name was chosen.
                    if (!StringUtils.isEmpty(nowData)) {
                        mEL_RetailIndustry.changeData(nowData, nowData);
                    }

                    mProfessionDialog.dismiss();
                }
            });

            mProfessionDialog.getCancelButton().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mProfessionDialog.dismiss();
                }
            });
        } else {
            ToastUtil.showLongToast(this, "所属行业信息为空，无法选择！");
        }
    }

    // Opens preset to the last confirmed time. Confirm stores the new time and pushes it to the
    // row through changeData.
    private void pushStartTime() {
        mStartTime.show();
        mStartTime.getTitle().setText(this.getResources().getString(com.ralsalor.retail.member.R.string.shopstarttime));
        mStartTime.getTitle().setGravity(Gravity.CENTER);
        mStartTime.updateDays(startSelectTime);
        mStartTime.getConfirmButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mStartTime.dismiss();
                startSelectTime = mStartTime.getCurrentTime();
                mEL_RetailStartTime.changeData(startSelectTime, startSelectTime);
            }
        });

        mStartTime.getCancelButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mStartTime.dismiss();
                mStartTime.closeOptionsMenu();
            }
        });
    }

    private void pushEndTime() {
        mEndTime.show();
        mEndTime.getTitle().setText(this.getResources().getString(com.ralsalor.retail.member.R.string.shopendtime));
        mEndTime.getTitle().setGravity(Gravity.CENTER);

        mEndTime.updateDays(endSelectTime);
        mEndTime.getConfirmButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mEndTime.dismiss();
                endSelectTime = mEndTime.getCurrentTime();

                mEL_RetailEndTime.changeData(endSelectTime, endSelectTime);

            }
        });

        mEndTime.getCancelButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mEndTime.dismiss();
                mEndTime.closeOptionsMenu();
            }
        });
    }

    // Requests the shop detail by shop id and entity id. On success it fills all screen state and
    // then calls updateView; on failure the screen finishes.
    private void getRetialInfo() {

        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SHOPDETAILBYID);
        parameter.setParam("shopId", RetailApplication.getShopVo().getShopId());
        parameter.setParam("shopEntityId", RetailApplication.getShopVo().getEntityId());
        asyncHttpPost = new AsyncHttpPost(this, parameter, ShopInitBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                ShopInitBo shopInitBo = (ShopInitBo) o;
                mShopVo = shopInitBo.getShop();
                professionCode = mShopVo.getProfession();
                mAdressList = shopInitBo.getAddressList();
                mShopTypeList = shopInitBo.getShopTypeList();
                mProfessionVoList = shopInitBo.getProfessionList();

                // Professions are converted before updateView so the industry dialog has entries.
                convertProfessionData();

                RetailApplication.setProvinceVo(mAdressList);
                RetailApplication.setShopTypeList(mShopTypeList);
                tmpSelectCityId = mShopVo.getCityId();
                tmpSelectDistrictId = mShopVo.getCountyId();
                tmpSelectProvId = mShopVo.getProvinceId();
                sonId = mShopVo.getOrgId();

                // Loaded suppliers are copied into three lists: the displayed rows, the change set
                // and the loaded snapshot.
                if (null != mShopVo.getPurchaseSupplyVoList() && mShopVo.getPurchaseSupplyVoList().size() > 0) {
                    purchaseSupplyVoList.addAll(mShopVo.getPurchaseSupplyVoList());
                    list.addAll(mShopVo.getPurchaseSupplyVoList());
                    purchaselist.addAll(mShopVo.getPurchaseSupplyVoList());
                }

                if (null != list && list.size() > 0) {
                    flag = 1;
                }
                updateView();
            }

            @Override
            public void onFail(Exception e) {
                finish();
            }
        });

        asyncHttpPost.execute();
    }

    public void updateView() {

        // Only a parsed value of 1 turns on appoint-company and shows the supplier panel.
        if (null != mShopVo.getAppointCompany()) {
            if (Integer.parseInt(mShopVo.getAppointCompany()) == 1) {
                appointCompany = "1";
                allowspurchase.setVisibility(View.VISIBLE);
            } else {
                appointCompany = "0";
            }
        } else {
            appointCompany = "0";
        }
        if (null != purchaseSupplyVoList && purchaseSupplyVoList.size() > 0) {
            int totalCount = purchaseSupplyVoList.size();
            totalsupply.setText("合计" + totalCount + "个供应商");
        }

        mSupplyPurchase.initData(appointCompany);

        mED_RetailName.initData(mShopVo.getShopName());

        mTX_RetailNO.initData(mShopVo.getCode());

        String allAdress = "";

        // Builds the area text as province, city and district. The city is skipped when it equals
        // the text built so far; for example, province "A" and city "A" with district "B" give
        // "AB".
        if (null != tmpSelectProvId) {
            allAdress = allAdress + getProvName(tmpSelectProvId, mAdressList);

        }
        if (null != tmpSelectCityId) {
            tmpSelectCityName = getCityName(tmpSelectProvId, tmpSelectCityId, mAdressList);
            if (!allAdress.equals(tmpSelectCityName)) {
                allAdress = allAdress + tmpSelectCityName;
            }
        }
        if (null != tmpSelectDistrictId) {
            tmpSelectDistictName = getDistrictName(tmpSelectProvId, tmpSelectCityId, tmpSelectDistrictId, mAdressList);
            allAdress = allAdress + tmpSelectDistictName;
        }

        // The parent organisation is shown read-only: no arrow and grey text.
        mEL_RetailParent.initData(mShopVo.getOrgName(), mShopVo.getOrgId());

        mEL_RetailParent.getImg().setVisibility(View.GONE);
        mEL_RetailParent.getLblVal().setTextColor(Color.parseColor("#666666"));

        mEL_RetailArea.initData(allAdress, allAdress);
        mEL_RetailIndustry.initData(getProfessionValue(), getProfessionValue());
        mWechatRemarks.initData(mShopVo.getIntroduce());
        mED_RetailAdress.initData(mShopVo.getAddress());

        // The area is formatted with two decimals, so 12.5 shows as "12.50".
        mED_RetailSize.initData(
                mShopVo.getArea() != null ? String.format("%.2f", mShopVo.getArea()) : null);

        // The radio value "1" maps to "1"; any other value maps to "2".
        mShopVo.setAppointCompany(mSupplyPurchase.getCurrVal().equals("1") ? "1" : "2");
        mED_RetailContacts.initData(mShopVo.getLinkman());
        mED_RetailPhone.initData(mShopVo.getPhone1());

        mED_RetailTel.initData(mShopVo.getPhone2());
        mEL_RetailStartTime.initData(mShopVo.getStartTime(), mShopVo.getStartTime());
        startSelectTime = mShopVo.getStartTime();
        mEL_RetailEndTime.initData(mShopVo.getEndTime(), mShopVo.getEndTime());

        endSelectTime = mShopVo.getEndTime();

        // A logo stored on the server is fetched on a separate thread; otherwise the logo is
        // cleared.
        if (!CommonUtils.isEmpty(mShopVo.getFileName())) {
            new GetImageThread(mShopVo.getFileName()).start();
        } else {
            mLogoImage.initData(null);
        }
        // Picture slots are rebuilt from the loaded list. Each stored name is the shop entity id,
        // a slash and the last path segment of the URL; a null URL gives an empty name.
        imageLayout.removeAllViews();
        DisplayImageView displayImageView;
        List<MicroGoodsImageVo> list = mShopVo.getMainImageVoList();
        if (list != null && list.size() > 0) {

            for (MicroGoodsImageVo vo : list) {
                String url = vo.getFilePath();
                String fileName = "";
                if (null != url) {
                    fileName = url.substring(url.lastIndexOf("/") + 1);
                    fileName = mShopVo.getShopEntityId() + "/" + fileName;
                }
                // Each view takes the next value of displayImageIdSeed, so every view gets its own
                // key in disPlayMap.
                displayImageView = new DisplayImageView(this, ++displayImageIdSeed);
                displayImageView.setOnItemClickListener(this);
                imageLayout.addView(displayImageView.getView());

                displayImageView.setFileName(fileName);
                displayImageView.showDelImage();
                disPlayMap.put(displayImageView.getId(), displayImageView);

                getImageLoader().displayImage(url, displayImageView.getmAddImage());
            }
            // An empty slot follows the loaded pictures only while there are fewer than five.
            if (list.size() < EDITCOUNDT / 3) {
                addDisPlayImage();
            }
            // The required hint is hidden once any loaded picture exists.
            imageTitleTv.getLblValContentTv().setVisibility(View.GONE);
        } else {
            addDisPlayImage();
        }

        // Change listeners are attached last, after every item has been seeded. The introduction
        // row reports to the base class's listener, so it has no slot in isChange.
        mED_RetailAdress.setIsChangeListener(this);
        mED_RetailName.setIsChangeListener(this);
        mED_RetailContacts.setIsChangeListener(this);
        mED_RetailPhone.setIsChangeListener(this);
        mED_RetailTel.setIsChangeListener(this);
        mEL_RetailIndustry.setIsChangeListener(this);
        mEL_RetailArea.setIsChangeListener(this);
        mEL_RetailStartTime.setIsChangeListener(this);
        mEL_RetailEndTime.setIsChangeListener(this);
        mLogoImage.setIsChangeListener(this);
        mTX_RetailNO.setIsChangeListener(this);
        mED_RetailSize.setIsChangeListener(this);
        mSupplyPurchase.setIsChangeListener(this);
        mWechatRemarks.setIsChangeListener(getItemChangeListener());
    }

    // Appends an empty slot view to the row and the map and returns its key.
    private Long addDisPlayImage() {
        DisplayImageView iv = new DisplayImageView(this, ++displayImageIdSeed);
        iv.setOnItemClickListener(this);
        imageLayout.addView(iv.getView());
        disPlayMap.put(iv.getId(), iv);
        return iv.getId();
    }

    public void selectErea() {
        if (mAdressList == null) {
            ToastUtil.showLongToast(this, "地址信息为空，无法选择！");
            return;
        }
        // A new dialog is built on each open, preset to the current province, city and district.
        mSelectErea = new SelectEreaDialog(this, mAdressList, 0, 0, 0);
        mSelectErea.show();
        mSelectErea.updateType(tmpSelectProvId, tmpSelectCityId, tmpSelectDistrictId);
        mSelectErea.getConfirmButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                tmpSelectCityName = mSelectErea.getCurCityName();
                tmpSelectDistictName = mSelectErea.getCurDistrictName();
                // The province id is read directly. The city and district ids are looked up again
                // by name in the address tree.
                tmpSelectProvId = mSelectErea.getCurProvinceId();

                tmpSelectCityId = getCityID(tmpSelectProvId, tmpSelectCityName, mAdressList);

                tmpSelectDistrictId = getDistrictID(tmpSelectProvId, tmpSelectCityId, tmpSelectDistictName, mAdressList);

                mEL_RetailArea.changeData(mSelectErea.getSelectErea(), mSelectErea.getSelectErea());
                mSelectErea.dismiss();
            }
        });

        mSelectErea.getCancelButton().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mSelectErea.dismiss();
            }
        });
    }

    // Returns the first failing rule's message, or null when all pass. The order of the checks
    // decides which message the user sees.
    private String checkShopVo() {

        String text;
        String strAresType;

        if (RetailApplication.getEntityModel() == 1) {
            strAresType = "店铺面积(m²)";
        } else {
            strAresType = "门店面积(m²)";
        }
        if (CommonUtils.isEmpty(mED_RetailName.getCurrVal())) {
            return "店家名称不能为空，请输入!";
        }

        if (CommonUtils.isEmpty(mTX_RetailNO.getCurrVal())) {
            return "店家编号不能为空，请输入！";
        }

        if (CommonUtils.isEmpty(mEL_RetailIndustry.getCurrVal())) {
            return "所属行业不能为空，请输入！";
        }

        if (tmpSelectCityId == null || tmpSelectProvId == null || StringUtils.isEmpty(mEL_RetailArea.getCurrVal())) {
            return "所在地区不能为空，请输入!";
        }

        // A non-empty area must pass checkFloat with a limit of 1E08 and then must not parse to
        // zero; for example, "0.00" fails the second check.
        if (!CommonUtils.isEmpty(mED_RetailSize.getCurrVal())) {
            text = checkFloat(mED_RetailSize.getLblVal().getText().toString().trim(), strAresType, 1E08F);
            if (text != null) {
                return text;
            }
        }
        if (!CommonUtils.isEmpty(mED_RetailSize.getCurrVal()) && Float.parseFloat(mED_RetailSize.getLblVal().getText().toString().trim()) == 0) {
            return strAresType + "需大于0!";
        }

        if (CommonUtils.isEmpty(mED_RetailAdress.getCurrVal())) {
            return "详细地址不能为空，请输入！";
        }

        if (CommonUtils.isEmpty(mED_RetailContacts.getCurrVal())) {
            return "联系人不能为空，请输入!";
        }

        // A mobile number is checked for format before the empty check; either failure blocks the
        // save.
        if (!CommonUtils.isEmpty(mED_RetailPhone.getCurrVal()) && !CheckUtils.isMobileNO(mED_RetailPhone.getCurrVal())) {
            return getResources().getString(R.string.phone_kind_err_MSG);
        }

        if (CommonUtils.isEmpty(mED_RetailPhone.getCurrVal())) {
            return "手机号码不能为空，请输入!";
        }

        // The landline field accepts either a landline or a mobile format.
        if (!CommonUtils.isEmpty(mED_RetailTel.getCurrVal()) && !CheckUtils.isPhone(mED_RetailTel.getCurrVal()) && !CheckUtils.isMobileNO(mED_RetailTel.getCurrVal())) {
            return getResources().getString(R.string.tel_err_MSG);
        }
        if (imageLayout.getVisibility() == View.VISIBLE) {
            if (!checkImages()) {
                return "请至少添加一张店家图片！";
            }
        }

        return null;
    }

    // Toggles the required hint, and sets the image item to "1" or "0" so its change slot and the
    // save's changePics flag follow.
    private void checkImageTitleTv() {

        if (!checkImages()) {
            imageTitleTv.getLblValContentTv().setVisibility(View.VISIBLE);
        } else {
            imageTitleTv.getLblValContentTv().setVisibility(View.GONE);
        }

        if (checkImagesChange()) {
            imageTitleTv.changeData("1");
        } else {
            imageTitleTv.changeData("0");
        }
    }

    // Slots marked "2" are not counted, and the rest must number more than one. So one empty slot
    // alone fails, while one empty slot plus one picture passes.
    private boolean checkImages() {
        int displayNum = disPlayMap.keySet().size();
        for (Long key : disPlayMap.keySet()) {
            DisplayImageView view = disPlayMap.get(key);
            if ((view.getIsPicChange() != null) && (view.getIsPicChange().equals("2"))) {
                displayNum--;
            }
        }
        if (displayNum > 1) {
            return true;
        } else {
            return false;
        }
    }

    // Pictures count as changed when the number of map entries differs from the loaded count, or
    // when any slot has a local image path, which only new picks set.
    private boolean checkImagesChange() {
        if (mShopVo.getMainImageVoList() != null) {
            if (disPlayMap.keySet().size() != mShopVo.getMainImageVoList().size()) {
                return true;
            }
        }
        for (Long key : disPlayMap.keySet()) {
            DisplayImageView view = disPlayMap.get(key);
            if (view.getImagePath() != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemIsChangeListener(View v) {
        // Each field owns a fixed slot in isChange; slot 14 is the picture title item.
        switch (v.getId()) {
            case R.id.allowsupplypurchase:
                isChange[12] = mSupplyPurchase.getChangeStatus();
                break;
            case R.id.retailName:
                isChange[3] = mED_RetailName.getChangeStatus();
                break;
            case R.id.retailArea:
                isChange[0] = mEL_RetailArea.getChangeStatus();
                break;
            case R.id.retailIndustry:
                isChange[13] = mEL_RetailIndustry.getChangeStatus();
                break;
            case R.id.retailStartTime:
                isChange[1] = mEL_RetailStartTime.getChangeStatus();
                break;
            case R.id.retailEndTime:
                isChange[2] = mEL_RetailEndTime.getChangeStatus();
                break;
            case R.id.retailLogoImage:
                isChange[6] = mLogoImage.getChangeStatus();
                break;
            case R.id.retailContacts:
                isChange[9] = mED_RetailContacts.getChangeStatus();
                break;
            case R.id.retailPhone:
                isChange[5] = mED_RetailPhone.getChangeStatus();
                break;
            case R.id.retailTel:
                isChange[10] = mED_RetailTel.getChangeStatus();
                break;
            case R.id.retailDetailAdress:
                isChange[4] = mED_RetailAdress.getChangeStatus();
                break;
            case R.id.retailSize:
                isChange[11] = mED_RetailSize.getChangeStatus();
                break;
            case R.id.retailNo:
                isChange[7] = mTX_RetailNO.getChangeStatus();
                break;
            case R.id.retailParent:
                isChange[8] = mEL_RetailParent.getChangeStatus();
                break;
            case com.ralsalor.http.R.id.image:
                isChange[14] = imageTitleTv.getChangeStatus();
                break;

            default:
                break;
        }
        // Save mode stays on while any slot is true and is turned off otherwise.
        isSaveMode = isHaveChange(isChange);
        if (isSaveMode) {
            change2saveMode();
        } else {
            change2saveFinishMode();
        }
    }

    @Override
    public void onItemRadioChange(ItemEditRadio v) {
        if (v.equals(mSupplyPurchase)) {
            // "0" hides the supplier panel and shows the spacer.
            if (v.getCurrVal().equals("0")) {
                allowview.setVisibility(View.VISIBLE);
                allowspurchase.setVisibility(View.GONE);
                mSupplyPurchase.getItemSpareLine().setVisibility(View.INVISIBLE);
            } else {
                allowview.setVisibility(View.GONE);
                // When the loaded shop already appointed companies and the row count differs from
                // the change set, the screen enters save mode.
                if (appointCompany.equals("1") && purchaseSupplyVoList.size() != list.size()) {
                    change2saveMode();
                }

                allowspurchase.setVisibility(View.VISIBLE);
                mSupplyPurchase.getItemSpareLine().setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public ImageButton change2saveFinishMode() {
        return super.change2saveFinishMode();
    }

    @Override
    public ImageButton change2saveMode() {
        // The base class switches the header first; here the right button gets the save action and
        // the left one closes the screen.
        super.change2saveMode();
        mRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Validation stops the save and shows the first message.
                if (checkShopVo() != null) {
                    ToastUtil.showLongToast(ShopInfoActivity.this, checkShopVo());
                    return;
                }

                if (StringUtils.isEquals("1", mSupplyPurchase.getCurrVal())) {

                    // With appoint-company on, at least one supplier row is required.
                    if (purchaseSupplyVoList == null || purchaseSupplyVoList.equals("") || purchaseSupplyVoList.size() == 0) {
                        ToastUtil.showLongToast(ShopInfoActivity.this, getResources().getString(com.ralsalor.retail.member.R.string.guide_supply_purchase));
                        return;
                    }
                    // When the shop was loaded with suppliers (flag 1), the change set with its
                    // operate types is sent; otherwise the displayed rows are sent.
                    if (null != list && list.size() > 0) {
                        if (flag == 0) {
                            mShopVo.setPurchaseSupplyVoList(purchaseSupplyVoList);
                        } else {
                            mShopVo.setPurchaseSupplyVoList(list);
                        }

                    } else {
                        mShopVo.setPurchaseSupplyVoList(purchaseSupplyVoList);
                    }

                }

                // The area goes through BigDecimal into a double; an empty field clears it.
                mShopVo.setArea(!CommonUtils.isEmpty(mED_RetailSize.getCurrVal()) ? new BigDecimal(mED_RetailSize.getCurrVal()).doubleValue() : null);
                mShopVo.setAppointCompany(mSupplyPurchase.getCurrVal().equals("1") ? "1" : "2");
                mShopVo.setAddress(mED_RetailAdress.getCurrVal());
                mShopVo.setShopName(mED_RetailName.getCurrVal());
                mShopVo.setLinkman(mED_RetailContacts.getCurrVal());
                mShopVo.setPhone1(mED_RetailPhone.getCurrVal());
                mShopVo.setPhone2(mED_RetailTel.getCurrVal());
                mShopVo.setStartTime(mEL_RetailStartTime.getCurrVal());
                mShopVo.setEndTime(mEL_RetailEndTime.getCurrVal());
                mShopVo.setBusinessTime(null);
                mShopVo.setProvinceId(tmpSelectProvId);
                mShopVo.setProfession(professionCode);
                mShopVo.setIntroduce(mWechatRemarks.getCurrVal());
                // City and district ids are looked up again from the names chosen last.
                tmpSelectCityId = getCityID(tmpSelectProvId, tmpSelectCityName, mAdressList);
                mShopVo.setCityId(tmpSelectCityId);
                tmpSelectDistrictId = getDistrictID(tmpSelectProvId, tmpSelectCityId, tmpSelectDistictName, mAdressList);
                mShopVo.setCountyId(tmpSelectDistrictId);
                mShopVo.setCode(mTX_RetailNO.getCurrVal());

                if (CommonUtils.isEmpty(mShopVo.getCopyFlag())) {
                    mShopVo.setCopyFlag("0");
                }
                // Logo slot 6 decides the file operation: 1 with a fresh UUID name under
                // parentFileName when a bitmap exists, 0 with a cleared name when it was removed,
                // and null when untouched.
                if (isChange[6]) {

                    if (!CommonUtils.isEmpty(mShopVo.getFileName())) {
                        // Keeps the part that starts 65 characters before the last dot; for
                        // example, with the dot at index 100 it starts at index 35.
                        oldFileName = mShopVo.getFileName().substring(
                                mShopVo.getFileName().lastIndexOf(".") - (32 * 2 + 1));
                    }

                    if (mLogoImage.getBitmapPortrait() != null) {
                        mShopVo.setFileOperate(Short.valueOf("1"));
                        mShopVo.setFileName(parentFileName + "/" + UUID.randomUUID().toString().replace("-", "") + ".jpg");
                    } else {
                        mShopVo.setFile(null);
                        mShopVo.setFileOperate(Short.valueOf("0"));
                        mShopVo.setFileName(null);
                    }
                } else {
                    mShopVo.setFile(null);
                    mShopVo.setFileOperate(null);
                    mShopVo.setFileName(null);
                }
                // Pictures are flagged only when the title item holds "1".
                if ("1".equals(imageTitleTv.getCurrVal())) {
                    mShopVo.setChangePics(true);
                }

                // Region names and ids go into the shared map only when the area dialog was
                // opened.
                if (mSelectErea != null) {
                    objMap.put("target", "ShopInfoActivity");
                    objMap.put("provinceName", mSelectErea.getCurProvName());
                    objMap.put("proviceId", mSelectErea.getCurProvinceId());
                    objMap.put("cityName", mSelectErea.getCurCityName());
                    objMap.put("cityId", mSelectErea.getCurCityId());
                    objMap.put("districtName", mSelectErea.getCurDistrictName());
                    objMap.put("districtId", mSelectErea.getCurDistrictId());
                    objMap.put("detailAdd", mED_RetailAdress.getStrVal());
                }
                saveShopInfo("edit", mShopVo, null, mLogoImage.getBitmapPortrait(), oldFileName, disPlayMap);
            }
        });

        mLeft.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returns null rather than the base class's button.
        return null;
    }

    @Override
    public void onAddImageClick(long id) {
        // Only an empty slot opens the picker. Five pictures plus the empty slot make six
        // children, and 6 - 1 >= 5 shows the limit error.
        if (CommonUtils.isEmpty(disPlayMap.get(id).getFileName())
                && CommonUtils.isEmpty(disPlayMap.get(id).getNewFileName())) {
            if (imageLayout != null && imageLayout.getChildCount() - 1 >= (EDITCOUNDT / 3)) {
                ErrDialog pDialog = new ErrDialog(this, "最多只能添加五张照片!", 1);
                pDialog.show();
            } else {
                photoDialog.show();
            }
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onDelImageClick(View v, long id) {

        // The view leaves the row at once. A loaded picture, which has a file name, stays in the
        // map marked "2" so the save can report it; a new pick is dropped from the map.
        imageLayout.removeView(v);
        DisplayImageView view = disPlayMap.get(id);
        if (view != null && !CommonUtils.isEmpty(view.getFileName())) {
            view.setIsPicChange("2");
        } else {
            disPlayMap.remove(id);
        }
        // An empty slot is added back when none is left, including after a delete from a full row.
        if (!hasBlankArea()) {
            addDisPlayImage();
        }
        checkImageTitleTv();
    }

    // True as soon as one slot has neither a file name nor a new file name. Deleted loaded
    // pictures keep their names, so they never count as blank.
    private boolean hasBlankArea() {
        boolean hasBlank = false;
        for (Long key : disPlayMap.keySet()) {
            if (CommonUtils.isEmpty(disPlayMap.get(key).getFileName())
                    && CommonUtils.isEmpty(disPlayMap.get(key).getNewFileName())) {
                hasBlank = true;
                break;
            }
        }
        return hasBlank;
    }

    // Fetches the stored logo bytes off the main thread and hands them to its own handler to
    // decode and show.
    public class GetImageThread extends Thread {
        private String path;

        GetImageThread(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            super.run();
            Message msg = new Message();
            msg.what = 1; // 标志是哪个线程传数据
            byte[] bytes = null;
            try {
                // On an IOException the error is logged and null bytes are still posted.
                bytes = getImage(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            msg.obj = bytes;
            mHandler.sendMessage(msg);
        }

        /**
         * Created as a field during construction, so it is tied to the looper of the thread that
         * built this object, not to the worker thread.
         */
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.i("kyolee", "set bitmap");
                if (msg.what == 1) {
                    byte[] bytes = (byte[]) msg.obj;
                    // Decodes the bytes and seeds the logo with initData, so it counts as loaded
                    // rather than edited.
                    myBitmap = getPicFromBytes(bytes, null);
                    mLogoImage.initData(myBitmap);
                }

            }
        };
    }

}
