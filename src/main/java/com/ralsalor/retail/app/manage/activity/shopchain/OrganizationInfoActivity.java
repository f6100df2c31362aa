/*
 * Shows one organization's details and lets the user edit and save them. onCreate picks the folder
 * prefix for logo files, binds and labels the row items, then requests the organization detail.
 * The success callback fills every field and only then attaches change listeners. Each change
 * updates one slot of isChange, and any true slot puts the title bar into save mode, whose right
 * button validates, copies the values into mOrganizationVo and calls the inherited
 * saveOrganizationInfo. Suppliers live in three lists: purchaseSupplyVoList drives the visible
 * rows, list carries per-supplier operate types for the server, and purchaselist keeps what the
 * server returned.
 */
package com.ralsalor.retail.app.manage.activity.shopchain;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.Log;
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
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.usermanager.EmployeeInfoActivity;
import com.ralsalor.retail.app.manage.adapter.PurchaseSupplyAdapter;
import com.ralsalor.retail.app.manage.common.AddImageDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.app.manage.common.SelectEreaDialog;
import com.ralsalor.retail.app.manage.data.OrganizationVo;
import com.ralsalor.retail.app.manage.data.ProvinceVo;
import com.ralsalor.retail.app.manage.data.PurchaseSupplyVo;
import com.ralsalor.retail.app.manage.data.bo.OrganizationDetailBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.app.manage.widget.spinner.AbstractSpinerAdapter;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.util.StringUtils;
import com.soundcloud.android.crop.Crop;
import com.elnolin.retail.app.manage.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The activity is the listener for its own row items: ItemEditList clicks, radio changes and
 * change notifications all report back here, and PurchaseSupplyAdapter.Callback sends supplier
 * delete taps to click().
 */
@SuppressLint({"SimpleDateFormat", "HandlerLeak"})
public class OrganizationInfoActivity extends ShopInfoBaseActivity implements OnClickListener,
        IItemListListener, AbstractSpinerAdapter.IOnItemSelectListener, IItemRadioChangeListener, IItemIsChangeListener, PurchaseSupplyAdapter.Callback {

    // Log tag, used only by onItemIsChangeListener.
    private static final String TAG = "OrganizationInfo";

    // Request code for the camera intent; its result starts a crop of the fixed external picture
    // file.
    private final static int CAPTURERETURNCODE = 1;

    // Request code for PhotoWallActivity; its result carries the chosen path in the "paths" extra.
    private final static int ALBUMRETURNCODE = 2;

    // Size of isChange. Indexes 0 to 11 are assigned to row items in onItemIsChangeListener, so
    // adding a tracked row means raising this count.
    private static final int EDITCOUNDT = 12;

    // Supplier entries sent on save when flag is 1, each with an operate type such as "add", "del"
    // or "null". It starts as the server's list and getGoodsBatch appends new selections to it, so
    // its first entries stay in the same order as purchaselist.
    private List<PurchaseSupplyVo> list = new ArrayList<>();

    // Supplier rows shown by the adapter; its size is the count in the totalsupply label.
    private List<PurchaseSupplyVo> purchaseSupplyVoList = new ArrayList<>();

    private LinearLayoutForListView mylistview;

    // Result of isHaveChange over isChange; true means at least one tracked row differs from its
    // loaded value.
    private boolean isSaveMode = false;

    // Organization types from the server, used to turn the numeric type into its display name.
    private List<DicVo> mOrgTypeList;

    private ItemEditRadio mER_JoinRadio;

    private ItemEditRadio mSupplyGoods;

    private ItemEditRadio mSupplyPurchase;

    private ItemEditList mED_RetailParent;

    private ItemEditList mED_RetailChildren;

    private ItemEditList mEL_RetailArea;

    private ItemEditText mED_RetailName;

    private ItemEditText mED_RetailPhone;

    private ItemEditText mED_RetailTel;

    private ItemEditText mED_RetailContacts;

    private ItemEditText mTX_RetailNO;

    private SwitchRowItemEditText mED_RetailAdress;

    private ItemEditList mED_RetailEmployeeInfo;

    private ItemEditList mEL_RetailType;

    private ItemPortraitImage mLogoImage;

    private SelectEreaDialog mSelectErea;

    private AddImageDialog addDialog;

    private AsyncHttpPost asyncHttpPost;

    // Folder prefix for a newly uploaded logo name, chosen in onCreate from the entity model.
    private String parentFileName;

    // Tail of the previous logo name, passed to saveOrganizationInfo when the logo changes.
    private String oldFileName;

    // One flag per tracked row, indexed as in onItemIsChangeListener.
    private boolean[] isChange;

    // Province tree from the server; feeds the area dialog and the id/name lookups.
    private List<ProvinceVo> mAdressList;

    // Area selection as names and ids. It is seeded from the server ids and updated by the area
    // dialog. On save the city and district ids are derived again from these names.
    private String tmpSelectCityName;

    private String tmpSelectDistictName;

    private Integer tmpSelectProvId;

    private Integer tmpSelectCityId;

    private Integer tmpSelectDistrictId;

    // Numeric organization type from the server, also used as the stored value of the type row.
    private Integer orgTypeVal;

    // Organization loaded by getRetialInfo and changed in place on save; it is null until the
    // request succeeds, and the row click handlers read it.
    private OrganizationVo mOrganizationVo;

    private SwitchRowItemEditText mWechatRemarks;

    private RelativeLayout rl_remark;

    // Radio value for "向指定公司采购": "1" shows the supplier section, "0" hides it.
    private String appointCompany = "0";

    private ImageView imgadd;

    private RelativeLayout add_layout;

    private Bitmap myBitmap;

    // Uri of the album picture that is handed to the cropper.
    private Uri Source;

    // Parent id of this organization, passed to SelectParentListActivity as "sonId".
    private String sonId;

    private PurchaseSupplyAdapter purchaseSupplyAdapter;

    private LinearLayout allowspurchase;

    // Radio value for "允许供货": "1" when the server's allowSupply is 1, otherwise "0".
    private String allowsupply;

    private TextView totalsupply;

    // Ids returned with the supplier selection and passed to getGoodsBatch.
    private ArrayList<String> supplyIds;
    // Organizations picked in SelectParentListActivity, before they are converted to
    // PurchaseSupplyVo.
    private ArrayList<OrganizationVo> mpurchaseSupplyVoList = new ArrayList<>();
    // Position of the supplier row waiting for delete confirmation. click() sets it from the row's
    // tag and deleteSupplyType reads it.
    private int positionFlag;
    private String supplyName;
    // Suppliers exactly as the server returned them. getGoodsBatch matches re-selected ids against
    // it to reset their operate type in list.
    private List<PurchaseSupplyVo> purchaselist = new ArrayList<>();
    // 1 when the server returned suppliers. On save this chooses list, with its operate types,
    // over the displayed rows.
    private int flag;
    private View allowview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before findView looks up the row items.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retail_organization_info);

        setTitleRes(R.string.organization_info);

        // Java already fills a new boolean array with false; the loop below sets the same values.
        isChange = new boolean[EDITCOUNDT];

        // 初始化isChange
        for (int i = 0; i < EDITCOUNDT; i++) {

            isChange[i] = false;

        }

        // Entity model 1, or model 2 with a current shop, uses the shop id; any other case uses
        // the logged-in organization id.
        String parentId;
        //门店编码
        if (RetailApplication.getEntityModel() == 1
                || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            parentId = RetailApplication.getShopVo().getShopId();

        } else {
            parentId = RetailApplication.getOrganizationVo().getId();
        }

        // In model 2 with a companion id that is set and not -1, logos go under the distribution
        // shop id instead of parentId.
        if (RetailApplication.getEntityModel() == 2 && RetailApplication.getMCompanionId() != null && RetailApplication.getMCompanionId() != -1) {
            parentFileName = RetailApplication.getMBistributionShopId();
        } else {
            parentFileName = parentId;
        }


        // Order matters: initView configures the views findView binds, and getRetialInfo comes
        // last because its callback writes into those configured views.
        showBackbtn();

        findView();

        initView();

        getRetialInfo();// 获取机构信息

    }

    private void findView() {
        allowview = findViewById(R.id.allowview);
        totalsupply = (TextView) findViewById(R.id.totalsupply);
        // The count reads zero until updateView or a supplier change replaces it.
        totalsupply.setText("合计0个供应商");
        imgadd = (ImageView) findViewById(R.id.imgadd);
        imgadd.setOnClickListener(this);
        allowspurchase = (LinearLayout) findViewById(R.id.allowspurchase);
        // 机构名称
        mED_RetailName = (ItemEditText) findViewById(R.id.retailName);

        // 机构编号
        mTX_RetailNO = (ItemEditText) findViewById(R.id.retailNo);

        mEL_RetailType = (ItemEditList) findViewById(R.id.retailOrganizationType);

        // 机构联系人
        mED_RetailContacts = (ItemEditText) findViewById(R.id.retailContacts);

        // 手机号码
        mED_RetailPhone = (ItemEditText) findViewById(R.id.retailPhone);

        // 联系电话
        mED_RetailTel = (ItemEditText) findViewById(R.id.retailTel);

        mED_RetailEmployeeInfo = (ItemEditList) findViewById(R.id.retailEmployeeInfo);

        mED_RetailParent = (ItemEditList) findViewById(R.id.retailParent);

        mED_RetailChildren = (ItemEditList) findViewById(R.id.retailChildren);

        mEL_RetailArea = (ItemEditList) findViewById(R.id.retailArea);

        mER_JoinRadio = (ItemEditRadio) findViewById(R.id.joinFlag);
        mylistview = (LinearLayoutForListView) findViewById(R.id.mylist);
        // The adapter shares purchaseSupplyVoList by reference, and passing this as Callback sends
        // its delete taps to click().
        purchaseSupplyAdapter = new PurchaseSupplyAdapter(this, purchaseSupplyVoList, this);
        mylistview.setAdapter(purchaseSupplyAdapter);
        mylistview.setDivider(null);
        add_layout = (RelativeLayout) findViewById(R.id.add_layout);
        // The supplier section stays hidden until updateView or the purchase radio shows it.
        allowspurchase.setVisibility(View.GONE);
        add_layout.setOnClickListener(this);
        // logo
        mLogoImage = (ItemPortraitImage) findViewById(R.id.retailLogoImage);

        // The logo row starts empty; GetImageThread fills it once the detail has loaded.
        mLogoImage.initData(null);
        mLogoImage.setIsChangeListener(getItemChangeListener());
        mLogoImage.initLabel("机构LOGO", "");
        // Tapping the portrait opens the album/camera choice dialog.
        mLogoImage.getPortImge().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddMenu();
            }
        });

        mED_RetailAdress = (SwitchRowItemEditText) findViewById(R.id.retailDetailAdress);
        mED_RetailAdress.setMaxLength(100);
        mED_RetailAdress.initLabel("详细地址", "可不填", false, InputType.TYPE_CLASS_TEXT);
        // Turning off single-line lets long addresses wrap within the 100-character limit.
        mED_RetailAdress.getLblVal().setSingleLine(false);

        rl_remark = (RelativeLayout) findViewById(R.id.rl_remark);
        mWechatRemarks = (SwitchRowItemEditText) findViewById(R.id.wechat_remarks);
        mWechatRemarks.setMaxLength(255);
        mWechatRemarks.initLabel("店铺介绍", "可不填", false, InputType.TYPE_CLASS_TEXT);
        mWechatRemarks.setIsChangeListener(getItemChangeListener());
        mWechatRemarks.getLblVal().setSingleLine(false);

        // Same condition as the parentId choice in onCreate: the shop introduction row only
        // appears when a shop is in context.
        if (RetailApplication.getEntityModel() == 1
                || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            rl_remark.setVisibility(View.VISIBLE);
        }

        mSupplyGoods = (ItemEditRadio) findViewById(R.id.retailallowsupply);
        mSupplyPurchase = (ItemEditRadio) findViewById(R.id.allowsupplypurchase);

        // In model 2 a top-level organization, one whose parentId is "0", gets no "purchase from a
        // set company" option.
        if (RetailApplication.getEntityModel() == 2 && RetailApplication.getOrganizationVo() != null
                && RetailApplication.getOrganizationVo().getParentId().equals("0")) {
            mSupplyPurchase.setVisibility(View.GONE);
        }
    }

    /**
     * 删除供应商
     */
    private void deleteSupplyType() {
        // Entries in list with no supplyOrgId get operate type "del".
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSupplyOrgId() == null) {
                    list.get(i).setOperateType("del");
                }
            }

        }
        // Removes the row whose delete was confirmed, then refreshes the count and the adapter.
        // For example, deleting position 1 of three rows leaves two and the label reads 合计2个供应商.
        purchaseSupplyVoList.remove(positionFlag);
        int size = purchaseSupplyVoList.size();
        totalsupply.setText("合计" + size + "个供应商");
        purchaseSupplyAdapter.initWithData(purchaseSupplyVoList);
        purchaseSupplyAdapter.notifyDataSetChanged();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the detail request from getRetialInfo if it was created.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();

        }
    }

    private void initView() {

        mED_RetailName.initLabel("机构名称", "", true, InputType.TYPE_CLASS_TEXT);
        mED_RetailName.setMaxLength(50);
        mTX_RetailNO.initLabel("机构编号", "", true, InputType.TYPE_CLASS_TEXT);
        mTX_RetailNO.setDigitsAndNum(true);
        mTX_RetailNO.setMaxLength(20);
        // 设置不可编辑
        mTX_RetailNO.getLblVal().setKeyListener(null);
        mTX_RetailNO.setTextColor(Color.parseColor("#666666"));
        mTX_RetailNO.getLblVal().setCursorVisible(false);
        mTX_RetailNO.getLblVal().setFocusable(false);
        mTX_RetailNO.getLblVal().setFocusableInTouchMode(false);
        // Type, employee, parent, children and area rows report their taps to onItemListClick.
        mEL_RetailType.initLabel("机构类型", "", true, this);

        mED_RetailContacts.initLabel("联系人", "", true, InputType.TYPE_CLASS_TEXT);

        mED_RetailPhone.initLabel("手机号码", "", true, InputType.TYPE_CLASS_TEXT);
        mED_RetailPhone.setMaxLength(11);
        mED_RetailTel.initLabel("联系电话", "", false, InputType.TYPE_CLASS_TEXT);
        mED_RetailTel.setMaxLength(13);
        mED_RetailEmployeeInfo.initLabel("员工信息", "", false, this);
        // 重置右侧图片
        mED_RetailEmployeeInfo.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);
        mED_RetailEmployeeInfo.getLblVal().setHint(null);

        mED_RetailParent.initLabel("上级机构", "", true, this);
        mED_RetailParent.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);
        mED_RetailChildren.initLabel("下属机构/门店", "", false, this);
        mED_RetailChildren.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);
        mED_RetailChildren.getLblVal().setHint(null);

        mEL_RetailArea.initLabel("所在地区", "", true, this);
        mEL_RetailArea.getLblVal().setHint(getResources().getString(R.string.edit_require));
        // An empty area shows the required hint in red.
        mEL_RetailArea.getLblVal().setHintTextColor(getResources().getColor(com.cyterel.lib.R.color.member_red));

        mER_JoinRadio.initLabel("加盟商", "", this);
        // These radio defaults stand until updateView replaces them with server values.
        mER_JoinRadio.initData("0");

        mSupplyGoods.initLabel("允许供货", "", this);
        mSupplyGoods.initData("1");
        mSupplyPurchase.initLabel("向指定公司采购", "", this);
        mSupplyPurchase.initData("0");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera writes to a fixed external file, which is then cropped.
        if (resultCode != RESULT_CANCELED && requestCode == CAPTURERETURNCODE) {
            // 相机
            File picture = new File(Environment.getExternalStorageDirectory() + "/mytest.jpg");

            Uri uri = Uri.fromFile(new File(this.getCacheDir(), UUID.randomUUID().toString()));
            Crop.of(Uri.fromFile(picture), uri).asSquare().withMaxSize(400, 400).start(this);
        } else if (resultCode != RESULT_CANCELED && requestCode == ALBUMRETURNCODE && data != null) {
            // 相册
            String uri = data.getStringArrayListExtra("paths").get(0);
            Source = ImageUtil.pathtoUri(uri, this);
            Uri uri2 = Uri.fromFile(new File(this.getCacheDir(), UUID.randomUUID().toString()));
            Crop.of(Source, uri2).asSquare().withMaxSize(400, 400).start(this);
        }
        // On success the cropped file is decoded. If it cannot be opened, bei stays null and the
        // logo row is set to no bitmap.
        if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                Bitmap bei = null;
                try {
                    bei = BitmapFactory.decodeStream(getContentResolver().openInputStream(Crop.getOutput(data)));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                setPicToView(bei);
            } else if (resultCode == Crop.RESULT_ERROR) {
                Toast.makeText(this, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // The supplier selector reports back with result code 201. Save mode is turned on directly
        // because supplier edits do not go through isChange. Each picked organization becomes a
        // PurchaseSupplyVo marked "add" before merging.
        if (resultCode == 201) {
            change2saveMode();
            mpurchaseSupplyVoList = (ArrayList<OrganizationVo>) data.getSerializableExtra("organizationVos");
            supplyIds = (ArrayList<String>) data.getSerializableExtra("supplyIds");
            List<PurchaseSupplyVo> list = new ArrayList<PurchaseSupplyVo>();
            for (int i = 0; i < mpurchaseSupplyVoList.size(); i++) {
                OrganizationVo organizationVo = mpurchaseSupplyVoList.get(i);
                PurchaseSupplyVo purchaseSupplyVo = new PurchaseSupplyVo();
                purchaseSupplyVo.setLinkMan(organizationVo.getLinkman());
                purchaseSupplyVo.setPhone(organizationVo.getMobile());
                purchaseSupplyVo.setSupplyName(organizationVo.getName());
                purchaseSupplyVo.setSupplyCode(organizationVo.getCode());
                purchaseSupplyVo.setSupplyOrgId(organizationVo.getId());
                purchaseSupplyVo.setOperateType("add");
                list.add(purchaseSupplyVo);
            }
            getGoodsBatch(list, supplyIds);
        }
    }

    private void setPicToView(Bitmap mBitmap) {
        // changeData, unlike initData, is the path that records the logo as edited.
        mLogoImage.changeData(mBitmap);
    }

    // 新增
    private void showAddMenu() {
        // The dialog is created once and reused, while its three button listeners are set again on
        // every call.
        if (addDialog == null) addDialog = new AddImageDialog(this);
        addDialog.show();
        // The logo row's image view is hidden when no portrait bitmap is set.
        if (mLogoImage.getBitmapPortrait() == null) {
            mLogoImage.getImg().setVisibility(View.INVISIBLE);
        } else {
            mLogoImage.getImg().setVisibility(View.VISIBLE);
        }

        addDialog.getAddFromAlbum().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(OrganizationInfoActivity.this, PhotoWallActivity.class);
                    // Extras ask PhotoWallActivity for one picture with none already chosen.
                    intent.putExtra("isSingle", true); // 为true时，选择一张即跳转至裁剪
                    intent.putExtra("havenumber", 0); // 已经有几张图片
                    intent.putExtra("totalcount", 1); // 一共可以选几张图片
                    startActivityForResult(intent, ALBUMRETURNCODE);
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
                // Without camera permission the capture waits for onRequestPermissionsResult,
                // which starts the same intent after the grant.
                if (ContextCompat.checkSelfPermission(OrganizationInfoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(OrganizationInfoActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE_CROP);
                } else {
                    try {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // EXTRA_OUTPUT points at the same mytest.jpg that onActivityResult reads
                        // for the crop.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "mytest.jpg")));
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

    // Request code for the camera permission, matched in onRequestPermissionsResult.
    public static final int CAMERA_REQUEST_CODE_CROP = 34;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE_CROP) {
            // Only one permission is requested, so checking the first result is enough; on denial
            // nothing happens and the dialog stays open.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "mytest.jpg")));
                    startActivityForResult(intent, CAPTURERETURNCODE);
                } catch (Exception e) {

                }
                if (addDialog != null) {
                    addDialog.dismiss();
                }
            }
        }
    }

    /**
     * 机构列表点击事件
     */
    @Override
    public void onItemListClick(ItemEditList v) {

        // Children passes the whole loaded organization to SearchResultActivity; the employee
        // screen gets mode 1 plus the organization id and name.
        if (v.getId() == R.id.retailChildren) {
            startActivity(new Intent(this, SearchResultActivity.class).putExtra("organization",
                    mOrganizationVo));
        } else if (v.getId() == R.id.retailEmployeeInfo) {

            startActivity(new Intent(this, EmployeeInfoActivity.class).putExtra("mode", 1)
                    .putExtra("organizationId", mOrganizationVo.getId())
                    .putExtra("organizationName", mOrganizationVo.getName()));

        } else if (v.getId() == R.id.retailArea) {

            selectErea();

        }

    }

    /**
     * 选择地区
     */
    public void selectErea() {
        // A new dialog is built on each call from mAdressList, so the area row only works after
        // the detail has loaded.
        mSelectErea = new SelectEreaDialog(this, mAdressList, 0, 0, 0);
        mSelectErea.show();
        // Preselects the area the organization already has, or the last confirmed choice.
        mSelectErea.updateType(tmpSelectProvId, tmpSelectCityId, tmpSelectDistrictId);
        mSelectErea.getConfirmButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 省份名称
                mSelectErea.getCurProvName();
                // 城市名称
                tmpSelectCityName = mSelectErea.getCurCityName();
                // 城区名称
                tmpSelectDistictName = mSelectErea.getCurDistrictName();
                // The province id comes straight from the dialog; city and district ids are
                // derived from the chosen names within the province tree.
                tmpSelectProvId = mSelectErea.getCurProvinceId();
                tmpSelectCityId = getCityID(tmpSelectProvId, tmpSelectCityName, mAdressList);
                tmpSelectDistrictId = getDistrictID(tmpSelectProvId, tmpSelectCityId, tmpSelectDistictName, mAdressList);

                // The same joined area text is stored as both display text and value, and
                // checkShopVo tests that value.
                mEL_RetailArea.changeData(mSelectErea.getSelectErea(), mSelectErea.getSelectErea());

                mSelectErea.dismiss();
            }
        });

        mSelectErea.getCancelButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectErea.dismiss();

            }
        });

    }

    @Override
    public void onClick(View v) {
        // The plus icon and the add row do the same thing. They open SelectParentListActivity with
        // request code 201, and its result is handled in the 201 branch of onActivityResult.
        switch (v.getId()) {
            case R.id.imgadd:
                Intent i = new Intent(this, SelectParentListActivity.class);
                i.putExtra("sonId", sonId);
                i.putExtra("isOrg", true);
                startActivityForResult(i, 201);
                break;
            case R.id.add_layout:
                Intent intent = new Intent(this, SelectParentListActivity.class);
                intent.putExtra("sonId", sonId);
                intent.putExtra("isOrg", true);
                startActivityForResult(intent, 201);
                break;
            default:
                break;
        }
    }

    // Required by the spinner interface; this screen does nothing on a spinner pick.
    @Override
    public void onItemClick(int pos) {

    }

    @Override
    public void click(View v) {
        // v的tag为供应商在列表中的位置
        if (v != null) {
            // The adapter stores each row's position as an Integer tag; the name fills the confirm
            // message.
            positionFlag = (Integer) v.getTag();
            supplyName = purchaseSupplyVoList.get(positionFlag).getSupplyName();
            DialogUtils.showOpInfo(this, String.format(getString(R.string.user_delete_MSG), supplyName), getString(R.string.confirm), getString(R.string.cancel),
                    new IDialogConfirmCallBack() {

                        @Override
                        public void dialogCallBack(String clickType, Object... objects) {
                            // The callback ignores clickType, deletes the row at positionFlag and
                            // turns save mode on.
                            deleteSupplyType();
                            change2saveMode();
                        }
                    });
        }

    }

    public void getGoodsBatch(List<PurchaseSupplyVo> list, List<String> supplyIds) {
        // Merges newly picked suppliers into both the displayed rows and list. purchase gathers
        // picked entries whose id is not displayed yet, or every entry when nothing is displayed.
        List<PurchaseSupplyVo> purchase = new ArrayList<>();
        List<String> oldid = new ArrayList<>();
        int size = purchaseSupplyVoList.size();
        for (int i = 0; i < size; i++) {
            oldid.add(purchaseSupplyVoList.get(i).getSupplyOrgId());
        }
        if (purchaseSupplyVoList != null && purchaseSupplyVoList.size() > 0) {
            for (int m = 0; m < list.size(); m++) {
                if (!oldid.contains(list.get(m).getSupplyOrgId())) {
                    purchase.add(list.get(m));
                }
            }
        } else {
            // An empty display list is replaced with a new instance, which is why the adapter is
            // rebuilt at the end instead of just refreshed.
            purchaseSupplyVoList = new ArrayList<>();
            purchase.addAll(list);
        }

        // operate holds the ids the server returned, in the same order as the first entries of
        // list.
        List<String> operate = new ArrayList<>();
        if (purchaselist != null && purchaselist.size() > 0) {
            for (int j = 0; j < purchaselist.size(); j++) {
                operate.add(purchaselist.get(j).getSupplyOrgId());
            }
        }

        // A picked id the server already had resets that entry's type in list to "null". Any other
        // id appends the missing picks to list and turns back to "add" any matching entry still
        // marked "del". For example, server [A] with picks [A, C]: A's entry becomes "null", C is
        // appended as "add", and the label shows 合计2个供应商.
        for (int i = 0; i < list.size(); i++) {
            String purchaseId = list.get(i).getSupplyOrgId();
            if (operate.contains(purchaseId)) {
                int loc = operate.indexOf(purchaseId);
                this.list.get(loc).setOperateType("null");
            } else {
                if (this.list != null && this.list.size() > 0) {
                    List<String> oldid2 = new ArrayList<>();
                    for (int j = 0; j < this.list.size(); j++) {
                        oldid2.add(this.list.get(j).getSupplyOrgId());
                    }
                    for (int k = 0; k < list.size(); k++) {
                        if (oldid2.contains(list.get(k).getSupplyOrgId())) {
                            int loc = oldid2.indexOf(list.get(k).getSupplyOrgId());
                            if (this.list.get(loc).getOperateType() != null && this.list.get(loc).getOperateType().equals("del")) {
                                this.list.get(loc).setOperateType("add");
                            }
                        } else {
                            this.list.add(list.get(k));
                        }
                    }

                } else {
                    // With no tracked entries yet, every pick becomes a tracked entry carrying its
                    // "add" type.
                    this.list = new ArrayList<>();
                    this.list.addAll(list);
                }
            }
        }
        if (purchaseSupplyVoList == null) {
            purchaseSupplyVoList = new ArrayList<>();
        }
        purchaseSupplyVoList.addAll(purchase);
        int size1 = purchaseSupplyVoList.size();
        totalsupply.setText("合计" + size1 + "个供应商");
        // A new adapter is bound because purchaseSupplyVoList may now be a different list instance
        // than the old adapter holds.
        purchaseSupplyAdapter = new PurchaseSupplyAdapter(OrganizationInfoActivity.this, purchaseSupplyVoList,
                OrganizationInfoActivity.this);
        mylistview.setAdapter(purchaseSupplyAdapter);
    }

    /**
     * 获取机构信息
     */
    private void getRetialInfo() {

        // Posts the logged-in organization's id to the init endpoint; the reply is parsed as
        // OrganizationDetailBo.
        RequestParameter param = new RequestParameter(true);
        param.setUrl(Constants.ORGANIZATIONINIT);

        param.setParam("organizationId", RetailApplication.getOrganizationVo().getId());
        Class<?> voClass = OrganizationDetailBo.class;
        asyncHttpPost = new AsyncHttpPost(this, param, voClass, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object vo) {

                        OrganizationDetailBo bo = (OrganizationDetailBo) vo;
                        mOrganizationVo = bo.getOrganization();
                        // The parent id later limits the supplier picker through the "sonId"
                        // extra.
                        sonId = mOrganizationVo.getParentId();
                        // The same server suppliers seed all three lists: display, tracked
                        // operations, and the original set.
                        if (mOrganizationVo.getPurchaseSupplyVoList() != null && mOrganizationVo.getPurchaseSupplyVoList().size() > 0) {
                            purchaseSupplyVoList.addAll(mOrganizationVo.getPurchaseSupplyVoList());
                            list.addAll(mOrganizationVo.getPurchaseSupplyVoList());
                            purchaselist.addAll(mOrganizationVo.getPurchaseSupplyVoList());
                        }
                        // flag records that the server returned suppliers, which makes save send
                        // list instead of the displayed rows.
                        if (list != null && list.size() > 0) {
                            flag = 1;
                        }

                        mAdressList = bo.getAddressList();
                        mOrgTypeList = bo.getShopTypeList();
                        // The address tree and type list are also kept on the application.
                        RetailApplication.setProvinceVo(mAdressList);
                        RetailApplication.setShopTypeList(mOrgTypeList);
                        // The stored ids seed the area label and the dialog's preselection.
                        tmpSelectCityId = mOrganizationVo.getCityId();
                        tmpSelectDistrictId = mOrganizationVo.getCountyId();

                        tmpSelectProvId = mOrganizationVo.getProvinceId();
                        updateView();

                    }

                    @Override
                    public void onFail(Exception e) {
                        // 请求失败
                        OrganizationInfoActivity.this.finish();
                    }
                });
        asyncHttpPost.execute();

    }

    public void updateView() {

        mED_RetailName.initData(mOrganizationVo.getName());
        mTX_RetailNO.initData(mOrganizationVo.getCode());

        // The type is shown greyed with no arrow, so it cannot be changed here.
        orgTypeVal = (int) mOrganizationVo.getType();

        String orgTypeName = getOrgTypeName(mOrgTypeList, orgTypeVal);
        mEL_RetailType.initData(orgTypeName, orgTypeVal.toString());

        mEL_RetailType.getImg().setVisibility(View.GONE);
        mEL_RetailType.getLblVal().setTextColor(Color.parseColor("#666666"));

        mED_RetailContacts.initData(mOrganizationVo.getLinkman());

        mED_RetailPhone.initData(mOrganizationVo.getMobile());

        mED_RetailTel.initData(mOrganizationVo.getTel());

        mED_RetailParent.initData(mOrganizationVo.getParentName(), mOrganizationVo.getParentId());
        mED_RetailParent.getLblVal().setTextColor(Color.parseColor("#666666"));
        mED_RetailParent.getImg().setVisibility(View.GONE);
        // joinMode 1 shows as radio "0" and any other mode as "1"; the save handler maps back "0"
        // to 1 and anything else to 2. The radio button is disabled, so this row is display-only.
        mER_JoinRadio.initData(mOrganizationVo.getJoinMode() == 1 ? "0" : "1");
        mER_JoinRadio.getBtn().setEnabled(false);

        // 如果为总部是否加盟商不显示，且上级机构也不显示
        if (mOrganizationVo.getParentId().equals("0")) {
            mED_RetailParent.setVisibility(View.GONE);
            mER_JoinRadio.setVisibility(View.GONE);
        } else {
            mLogoImage.setVisibility(View.GONE);
        }

        // 下属机构在门店中不显示
        if (mOrganizationVo.getType() == 1)
            mED_RetailChildren.setVisibility(View.GONE);
        // Builds the area text from names. The city name is skipped when it equals the text so
        // far, which is the province name. For example, province "X", city "X" and district "Y"
        // give "XY", not "XXY".
        String currVal = "";
        if (tmpSelectProvId != null) {
            currVal += getProvName(tmpSelectProvId, mAdressList);
        }
        if (tmpSelectCityId != null) {
            tmpSelectCityName = getCityName(tmpSelectProvId, tmpSelectCityId, mAdressList);
            if (!currVal.equals(tmpSelectCityName)) {
                currVal += tmpSelectCityName;
            }
        }
        if (tmpSelectDistrictId != null) {
            tmpSelectDistictName = getDistrictName(tmpSelectProvId, tmpSelectCityId, tmpSelectDistrictId, mAdressList);
            currVal += tmpSelectDistictName;
        }
        mEL_RetailArea.initData(currVal, currVal);

        mED_RetailAdress.initData(mOrganizationVo.getAddress());

        // The logo is downloaded on a worker thread; without a file name the row stays empty.
        if (!CommonUtils.isEmpty(mOrganizationVo.getFileName())) {// 当前加载图片

            new GetImageThread(mOrganizationVo.getFileName()).start();

        } else {

            mLogoImage.initData(null);
        }


        // allowSupply 1 becomes radio "1" and any other number becomes "0".
        if ((Integer.valueOf(mOrganizationVo.getAllowSupply())) == 1) {
            allowsupply = "1";
        } else {
            allowsupply = "0";
        }
        // appointCompany 1 turns on the radio, hides the placeholder view and shows the supplier
        // section; a null or other value leaves it off.
        if (mOrganizationVo.getAppointCompany() != null) {
            if (Integer.valueOf(mOrganizationVo.getAppointCompany()) == 1) {
                appointCompany = "1";
                allowview.setVisibility(View.GONE);
                allowspurchase.setVisibility(View.VISIBLE);
            } else {
                appointCompany = "0";
            }
        } else {
            appointCompany = "0";
        }
        // The count updates only when suppliers exist; otherwise it keeps 合计0个供应商 from findView.
        if (purchaseSupplyVoList != null && purchaseSupplyVoList.size() > 0) {

            int size = purchaseSupplyVoList.size();
            totalsupply.setText("合计" + size + "个供应商");
        }

        mSupplyGoods.initData(allowsupply);
        mSupplyPurchase.initData(appointCompany);

        // 设置监听
        mED_RetailName.setIsChangeListener(this);
        mTX_RetailNO.setIsChangeListener(this);
        mED_RetailContacts.setIsChangeListener(this);
        mED_RetailPhone.setIsChangeListener(this);
        mED_RetailTel.setIsChangeListener(this);
        mED_RetailParent.setIsChangeListener(this);
        mER_JoinRadio.setIsChangeListener(this);
        mEL_RetailArea.setIsChangeListener(this);

        mED_RetailAdress.setIsChangeListener(this);

        mLogoImage.setIsChangeListener(this);

        mSupplyGoods.setIsChangeListener(this);
        mSupplyPurchase.setIsChangeListener(this);
        add_layout.setOnClickListener(this);

    }

    // Returns the first failing rule's message, or null when all pass. A non-empty but badly
    // formed mobile number gets the format message before the emptiness check. The landline is
    // optional but must pass as either a phone or a mobile number. The area needs province and
    // city ids plus a label, and the district is optional.
    private String checkShopVo() {

        if (CommonUtils.isEmpty(mED_RetailName.getCurrVal())) {

            return "机构名称不能为空，请输入!";

        } else if (CommonUtils.isEmpty(mTX_RetailNO.getCurrVal())) {

            return "机构编号不能为空，请输入！";

        } else if (tmpSelectCityId == null || tmpSelectProvId == null || StringUtils.isEmpty(mEL_RetailArea.getCurrVal())) {

            return "所在地区不能为空，请输入!";

        } else if (CommonUtils.isEmpty(mEL_RetailType.getCurrVal())) {

            return "机构类型不能为空，请输入！";

        } else if (CommonUtils.isEmpty(mED_RetailContacts.getCurrVal())) {

            return "联系人不能为空，请输入！";

        } else if (!CommonUtils.isEmpty(mED_RetailPhone.getCurrVal()) && !CheckUtils.isMobileNO(mED_RetailPhone.getCurrVal())) {

            return getResources().getString(R.string.phone_kind_err_MSG);

        } else if (CommonUtils.isEmpty(mED_RetailPhone.getCurrVal())) {// 手机号码

            return "手机号码不能为空，请输入!";

        } else if (!CommonUtils.isEmpty(mED_RetailTel.getCurrVal()) && !CheckUtils.isPhone(mED_RetailTel.getCurrVal()) && !CheckUtils.isMobileNO(mED_RetailTel.getCurrVal())) {

            return getResources().getString(R.string.tel_err_MSG);
        }

        return null;

    }

    @Override
    public void onItemIsChangeListener(View v) {
        Log.i(TAG, "onItemIsChangeListener test");

        // Stores the row's current changed status in its slot, so undoing an edit clears it again.
        switch (v.getId()) {
            case R.id.retailName:
                isChange[0] = mED_RetailName.getChangeStatus();
                break;
            case R.id.retailNo:
                isChange[1] = mTX_RetailNO.getChangeStatus();
                break;
            case R.id.retailContacts:
                isChange[2] = mED_RetailContacts.getChangeStatus();
                break;
            case R.id.retailPhone:
                isChange[3] = mED_RetailPhone.getChangeStatus();
                break;
            case R.id.retailTel:
                isChange[4] = mED_RetailTel.getChangeStatus();
                break;
            case R.id.retailParent:
                isChange[5] = mED_RetailParent.getChangeStatus();
                break;
            case R.id.joinFlag:
                isChange[6] = mER_JoinRadio.getChangeStatus();
                break;
            case R.id.retailArea:
                isChange[7] = mEL_RetailArea.getChangeStatus();
                break;
            case R.id.retailDetailAdress:
                isChange[8] = mED_RetailAdress.getChangeStatus();
                break;
            case R.id.retailLogoImage:
                isChange[9] = mLogoImage.getChangeStatus();
                break;
            case R.id.retailallowsupply:
                isChange[10] = mSupplyGoods.getChangeStatus();
                break;
            case R.id.allowsupplypurchase:
                isChange[11] = mSupplyPurchase.getChangeStatus();
                break;
            default:
                break;
        }

        // For example, if only the name was edited and then restored, slot 0 returns to false and
        // the screen leaves save mode.
        isSaveMode = isHaveChange(isChange);

        if (isSaveMode) {
            change2saveMode();
        } else {
            change2saveFinishMode();
        }

    }

    @Override
    public ImageButton change2saveFinishMode() {
        return super.change2saveFinishMode();
    }

    @Override
    public ImageButton change2saveMode() {
        // After the base switches the title bar, this replaces the right button's action with
        // validate-and-save and the left one with a plain close.
        super.change2saveMode();
        mRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // checkShopVo runs a second time to get the message it just reported.
                if (checkShopVo() != null) {

                    ToastUtil.showLongToast(OrganizationInfoActivity.this, checkShopVo());

                } else {
                    // With purchasing from set companies on, at least one supplier row is
                    // required. When the server had suppliers (flag 1) and list is non-empty, list
                    // with its operate types is sent; otherwise the displayed rows are.
                    if (StringUtils.isEquals("1", mSupplyPurchase.getCurrVal())) {
                        if (purchaseSupplyVoList == null || purchaseSupplyVoList.equals("") || purchaseSupplyVoList.size() == 0) {
                            ToastUtil.showLongToast(OrganizationInfoActivity.this, getResources().getString(com.ralsalor.retail.member.R.string.guide_supply_purchase));
                            return;
                        } else if (list != null && list.size() > 0) {
                            if (flag == 0) {
                                mOrganizationVo.setPurchaseSupplyVoList(purchaseSupplyVoList);
                            } else {
                                mOrganizationVo.setPurchaseSupplyVoList(list);
                            }
                        } else {
                            mOrganizationVo.setPurchaseSupplyVoList(purchaseSupplyVoList);
                        }
                    }

                    allowsupply = mSupplyGoods.getCurrVal();
                    // Radio "1" is stored as "1" and "0" as "2" for both supply flags.
                    mOrganizationVo.setAllowSupply(allowsupply.equals("1") ? "1" : "2");
                    mOrganizationVo.setAppointCompany(mSupplyPurchase.getCurrVal().equals("1") ? "1" : "2");
                    // 机构名称
                    mOrganizationVo.setName(mED_RetailName.getCurrVal());
                    // 机构编号
                    mOrganizationVo.setCode(mTX_RetailNO.getCurrVal());
                    // 联系人
                    mOrganizationVo.setLinkman(mED_RetailContacts.getCurrVal());
                    // 手机号码
                    mOrganizationVo.setMobile(mED_RetailPhone.getCurrVal());
                    // 联系电话
                    mOrganizationVo.setTel(mED_RetailTel.getCurrVal());
                    // 加盟商
                    mOrganizationVo.setJoinMode(mER_JoinRadio.getCurrVal().equals("0") ? 1 : 2);
                    // 地址
                    mOrganizationVo.setAddress(mED_RetailAdress.getCurrVal());
                    // 省
                    mOrganizationVo.setProvinceId(tmpSelectProvId);
                    //城市
                    tmpSelectCityId = getCityID(tmpSelectProvId, tmpSelectCityName, mAdressList);
                    // City and district ids are looked up again from the chosen names before being
                    // stored.
                    mOrganizationVo.setCityId(tmpSelectCityId);
                    //县
                    tmpSelectDistrictId = getDistrictID(tmpSelectProvId, tmpSelectCityId, tmpSelectDistictName, mAdressList);
                    mOrganizationVo.setCountyId(tmpSelectDistrictId);
                    // Logo slot 9 is set only when the portrait was changed; otherwise the file
                    // fields are cleared of pending operations so save leaves the logo alone.
                    if (isChange[9]) {
                        if (!CommonUtils.isEmpty(mOrganizationVo.getFileName())) {
                            // Keeps the text from 65 characters before the last dot to the end.
                            // For example, a dot at index 100 gives the substring from index 35. A
                            // name with fewer than 65 characters before its dot throws
                            // StringIndexOutOfBoundsException.
                            oldFileName = mOrganizationVo.getFileName().substring(
                                    mOrganizationVo.getFileName().lastIndexOf(".") - 65);
                        }

                        if (mLogoImage.getBitmapPortrait() != null) {

                            // Operate 1 with a new name, parentFileName plus "/" plus 32 hex
                            // characters of a dashless UUID plus ".jpg", asks for an upload of the
                            // current bitmap.
                            mOrganizationVo.setFileOperate(Short.valueOf("1"));
                            mOrganizationVo.setFileName(parentFileName + "/"
                                    + UUID.randomUUID().toString().replace("-", "") + ".jpg");

                        } else {// 删除
                            // A cleared portrait is sent as operate 0 with no file name.
                            mOrganizationVo.setFile(null);
                            mOrganizationVo.setFileOperate(Short.valueOf("0"));
                            mOrganizationVo.setFileName(null);
                        }

                    } else {

                        mOrganizationVo.setFile(null);

                        mOrganizationVo.setFileOperate(null);
                    }

                    // saveOrganizationInfo is inherited; it gets the edit mode, the updated
                    // organization, the current bitmap and the old file name.
                    saveOrganizationInfo("edit", mOrganizationVo, null, null,
                            mLogoImage.getBitmapPortrait(), oldFileName);

                }
            }
        });

        mLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // Callers of this override get null rather than the button.
        return null;
    }

    @Override
    public void onItemRadioChange(ItemEditRadio v) {
        // Only the purchase radio changes the layout; other radios are tracked through
        // onItemIsChangeListener.
        if (!v.equals(mSupplyPurchase)) {
            return;
        }
        if (v.getCurrVal().equals("0")) {
            allowview.setVisibility(View.VISIBLE);
            allowspurchase.setVisibility(View.GONE);
            mSupplyPurchase.getItemSpareLine().setVisibility(View.INVISIBLE);
        } else {
            allowview.setVisibility(View.GONE);
            // When the organization was loaded with purchasing on and the displayed rows no longer
            // match list in size, switching back on also enters save mode.
            if (appointCompany.equals("1") && purchaseSupplyVoList.size() != list.size()) {
                change2saveMode();
            }
            allowspurchase.setVisibility(View.VISIBLE);
            mSupplyPurchase.getItemSpareLine().setVisibility(View.VISIBLE);
        }
    }

    // Downloads the logo off the main thread and hands the bytes to mHandler, which builds the
    // bitmap and fills the logo row.
    public class GetImageThread extends Thread {
        private String path;

        GetImageThread(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            super.run();

            Message message = new Message();
            message.what = 1;

            // bis stays null when getImage throws, and the null is still posted to the handler.
            byte[] bis = null; // 生成二进制数组

            try {
                bis = ShopInfoBaseActivity.getImage(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            message.obj = bis;
            mHandler.sendMessage(message);
        }

        /**
         * The handler is created along with the thread object, on the thread calling updateView,
         * so handleMessage runs on that thread's looper and not on this worker.
         */
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == 1) {
                    // The bitmap is kept in myBitmap and set with initData, so loading it does not
                    // count as a logo edit.
                    myBitmap = getPicFromBytes((byte[]) msg.obj, null);

                    mLogoImage.initData(myBitmap);
                }
            }
        };

    }

}
