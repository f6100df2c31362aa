/*
 * Drives one screen that either creates a child organization or edits an existing one, picked by
 * the "mode" intent extra ("add" or "edit"). onCreate reads the extras and lookup lists, builds
 * the widgets through findView and initView, and in edit mode calls getRetialInfo, whose success
 * callback fills the form through updateView. Field edits reach onItemIsChangeListener, which
 * records per-field flags in isChange and switches between save and finished modes. The title-bar
 * right button validates with checkShopVo, copies the form into mOrganizationVo and hands it to
 * saveOrganizationInfo. Supplier picks come back through onActivityResult into getGoodsBatch, and
 * logo images from camera or album pass through Crop into mLogoImage.
 */
package com.ralsalor.retail.app.manage.activity.shopchain;

import android.Manifest;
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
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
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
import java.util.regex.Pattern;

/**
 * The activity is itself the listener for its list rows, radios, change events and supplier-row
 * delete taps, so most user actions come back into the overridden callbacks below.
 */
public class AddChildOrganizationActivity extends ShopInfoBaseActivity implements OnClickListener, IItemListListener,
        AbstractSpinerAdapter.IOnItemSelectListener, IItemRadioChangeListener, IItemIsChangeListener,PurchaseSupplyAdapter.Callback {
    
    /**
     * Size of isChange; onItemIsChangeListener writes slots 0 to 12 only, so slot 13 stays false.
     */
    private static final int EDITCOUNDT = 14;
    
    /**
     * Request code for the camera capture; its result is then sent to Crop rather than used
     * directly.
     */
    private static final int CAPTURERETURNCODE = 1;
    
    /**
     * Request code for the album picker; the first returned path is the one cropped.
     */
    private static final int ALBUMRETURNCODE = 2;
    
    /**
     * Request code for the parent-organization tree picker, whose successful result must carry
     * result code 100.
     */
    private static final int SELECTPARENTID = 4;
    
    private static final int SELECTCONTACT = 5;

    /**
     * Set to 1 by getRetialInfo when the server returned suppliers; the edit save then sends the
     * tagged list instead of the displayed one.
     */
    private int flag;

    private ItemEditList mEL_ChildRetailParent; // 上级机构

    private OrganizationVo mOrganizationVo;

    private ItemEditText mED_ChildRetailName, mTX_ChildRetailNO, mED_ChildRetailPhone,
            mED_ChildRetailTel,mEL_ChildRetailContacts; // 机构名称

    private ItemEditRadio mER_JoinRadio,mSupplyGoods,mSupplyPurchase;

    private SelectEreaDialog mSelectErea;

    private CommonSelectTypeDialog mSelectShopType;

    /**
     * Row index of the supplier whose delete was tapped, set in click and consumed by
     * deleteSupplyType after confirmation.
     */
    private int positionFlag;

    /**
     * parentId and parentName start from the incoming organization and are replaced by
     * parent-picker results; hierarchyCode only comes from the picker and is checked in
     * checkShopVo.
     */
    public String shopType, parentId, organizationId, parentName, userId, userName,
            hierarchyCode;

    /**
     * Only "add" and "edit" change behaviour; any other value leaves the title unset and loads
     * nothing.
     */
    private String mode;

    private ItemEditList mED_ChildRetailChildren,mEL_RetailArea,
            mEL_ChildRetailType,mED_ChildRetailEmployeeInfo;

    private SwitchRowItemEditText mED_RetailAdress;

    /**
     * The province id comes straight from the area dialog, while the city and district ids are
     * recomputed from the stored names on every dialog confirm and again at save.
     */
    private Integer tmpSelectProvId, tmpSelectCityId, tmpSelectDistrictId;

    private String tmpSelectCityName, tmpSelectDistictName;

    /**
     * One flag per tracked widget in edit mode; isHaveChange over this array decides whether the
     * save button is shown.
     */
    private boolean[] isChange;

    private boolean isSaveMode = false;

    /**
     * Organization type loaded from the server; it is unboxed when compared with 0 and 1, so the
     * loaded organization must carry a type.
     */
    private Short type;

    private ArrayList<String> mOrgTypeNameList = new ArrayList<>();

    /**
     * Selected organization type value; -1 means nothing chosen yet, which keeps the join radio
     * enabled under the locking rule.
     */
    private Integer orgTypeVal = -1;

    /**
     * Join mode of the chosen parent, defaulting to 1 when the picker supplies none; value 0
     * together with type 0 locks the join radio.
     */
    private int joinMode = 1;

    private AddImageDialog addDialog;

    private AsyncHttpPost asyncHttpPost;

    private List<ProvinceVo> mAdressList;

    private List<DicVo> mOrgTypeList;

    private LinearLayout deleteLine,allowspurchase;

    public Button mchildShopDelete;

    private ItemPortraitImage mLogoImage; // 机构图片

    /**
     * parentFileName is the folder prefix for new logo file names; oldFileName holds the previous
     * logo name during an edit save so it can be replaced.
     */
    private String parentFileName,oldFileName = null;

    private Uri Source;

    /**
     * Suppliers currently shown in the list and counted in the total label.
     */
    private List<PurchaseSupplyVo> purchaseSupplyVoList = new ArrayList<>();

    /**
     * Change log for edit mode: the same suppliers tagged with operateType "add", "del" or "null",
     * so removals still reach the server.
     */
    private List<PurchaseSupplyVo> list = new ArrayList<>();
    /**
     * Snapshot of the suppliers loaded from the server, used to recognise a supplier that was
     * removed and then picked again.
     */
    private List<PurchaseSupplyVo> purchaselist = new ArrayList<>();

    /**
     * Parent id of the loaded organization; the value "0" hides the purchase radio.
     */
    private String mparentId;
    private PurchaseSupplyAdapter purchaseSupplyAdapter;

    /**
     * Raw organizations returned by the supplier picker before they are turned into
     * PurchaseSupplyVo rows.
     */
    private ArrayList<OrganizationVo> mpurchaseSupplyVoList = new ArrayList<>();
    /**
     * Organization id sent to the supplier picker as "sonId": first the incoming organization,
     * then the chosen parent in add mode or the loaded parent in edit mode.
     */
    private String sonId;
    private RelativeLayout add_layout;
    private FrameLayout framelayout;
    private View frameview,allowview;
    private LinearLayoutForListView mylistview;
    /**
     * Extras must be read before findView, because findView branches on mode, and setContentView
     * must precede any findViewById call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.mOrganizationVo = (OrganizationVo)getIntent().getSerializableExtra("organization");
        if(mOrganizationVo != null){
            parentName = mOrganizationVo.getName();
            parentId = mOrganizationVo.getId();
            sonId = parentId;
        }
        this.shopType = intent.getStringExtra("shopType");
        this.organizationId = intent.getStringExtra("organizationId");
        this.mode = intent.getStringExtra("mode");

        mAdressList = RetailApplication.getProvinceVo();
        mOrgTypeList = RetailApplication.getShopTypeList();
        // mOrgTypeList must not be null here; the names keep its order so a dialog position can
        // index back into mOrgTypeList.
        for (int i = 0; i < mOrgTypeList.size(); i++) {
            mOrgTypeNameList.add(mOrgTypeList.get(i).getName());
        }
        this.setContentView(R.layout.activity_child_organization_info);

        isChange = new boolean[EDITCOUNDT];
        for (int i = 0; i < isChange.length; i++) {
            isChange[i] = false;
        }
        String chisID;
        // Shop id is used when the entity model is 1, or is 2 with a shop present; otherwise the
        // organization id is used. For example, model 2 with no shop gives the organization id,
        // and model 3 also gives the organization id.
        if (RetailApplication.getEntityModel().intValue() != 1 && (RetailApplication.getEntityModel().intValue() != 2||RetailApplication.getShopVo()==null) ){
            chisID = RetailApplication.getOrganizationVo().getId();
        } else {
            chisID = RetailApplication.getShopVo().getShopId();
        }
        // With model 2 and a companion id other than -1, logos go under the distribution shop id
        // instead of chisID.
        if (RetailApplication.getEntityModel().intValue() == 2&&RetailApplication.getMCompanionId()!=null&&RetailApplication.getMCompanionId().intValue()!=-1){
            parentFileName = RetailApplication.getMBistributionShopId() ;
        }else {
            parentFileName = chisID;
        }
        findView();
        initView();
        
        // Add mode starts in save mode at once and pre-fills the parent from the incoming
        // organization; edit mode waits for the network load before filling anything.
        if ("add".equals(mode)) {
            setTitleText("添加机构");
            change2saveMode();
            mEL_ChildRetailParent.initData(parentName,parentId);
        } else if ("edit".equals(mode)) {
            setTitleRes(R.string.organization_info);
            change2AddSaveMode();
            getRetialInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Finds every widget and wires the click and change listeners; it relies on mode already being
     * set.
     */
    protected void findView(){
        framelayout = (FrameLayout)findViewById(R.id.framelayout);
        frameview = findViewById(R.id.frameview);
        allowview = findViewById(R.id.allowview);
        imgadd = (ImageView)findViewById(R.id.imgadd);
        imgadd.setOnClickListener(this);
        supplyIds = new ArrayList<>();
        totalsupply = (TextView)findViewById(R.id.totalsupply);
        // The count label starts at zero and is rewritten each time the displayed supplier list
        // changes size.
        totalsupply.setText("合计"+0+"个供应商");
        mylistview = (LinearLayoutForListView) findViewById(R.id.mylist);
        allowspurchase = (LinearLayout)findViewById(R.id.allowspurchase);
        mSupplyPurchase = (ItemEditRadio)findViewById(R.id.allowsupplypurchase);
        add_layout = (RelativeLayout)findViewById(R.id.add_layout);
        add_layout.setOnClickListener(this);

        // The supplier section stays hidden until the purchase radio is switched to "1" or loaded
        // as "1".
        allowspurchase.setVisibility(View.GONE);
        mEL_RetailArea = (ItemEditList)findViewById(R.id.retailArea);
        mED_RetailAdress = (SwitchRowItemEditText)findViewById(R.id.retailDetailAdress);
        mER_JoinRadio = (ItemEditRadio)findViewById(R.id.joinFlag);
        deleteLine = (LinearLayout)findViewById(R.id.shopDeleteLine);
        mchildShopDelete = (Button)findViewById(R.id.childShopDelete);
        mchildShopDelete.setOnClickListener(this);

        mED_ChildRetailName = (ItemEditText)findViewById(R.id.childOrganizationName);
        mTX_ChildRetailNO = (ItemEditText)findViewById(R.id.childOrganizationCode);
        mEL_ChildRetailType = (ItemEditList)findViewById(R.id.childOrganizationType);
        mEL_ChildRetailContacts = (ItemEditText)findViewById(R.id.childOrganizationContact);
        mED_ChildRetailPhone = (ItemEditText)findViewById(R.id.childOrganizationPhone);
        mED_ChildRetailTel = (ItemEditText)findViewById(R.id.childOrganizationTel);
        mEL_ChildRetailParent = (ItemEditList)findViewById(R.id.childOrganizationParent);
        mED_ChildRetailChildren = (ItemEditList)findViewById(R.id.childOrganizationChildren);
        mED_ChildRetailEmployeeInfo = (ItemEditList)findViewById(R.id.childEmployeeInfo);
        mLogoImage = (ItemPortraitImage) findViewById(R.id.childLogoImage);
        mLogoImage.initData(null);
        mLogoImage.setIsChangeListener(getItemChangeListener());
        mLogoImage.initLabel("机构LOGO", "");

        // Tapping the logo opens the album/camera menu; the chosen image reaches mLogoImage only
        // after cropping.
        mLogoImage.getPortImge().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddMenu();
            }
        });

        // In edit mode the parent arrow is hidden because onItemListClick opens the parent picker
        // only in add mode.
        if ("add".equals(mode)) {
            mED_ChildRetailChildren.setVisibility(View.GONE);
            mED_ChildRetailEmployeeInfo.setVisibility(View.GONE);
            allowview.setVisibility(View.VISIBLE);
        } else {
            allowview.setVisibility(View.VISIBLE);
            mEL_ChildRetailParent.getImg().setVisibility(View.GONE);
        }
        mSupplyGoods = (ItemEditRadio)findViewById(R.id.retailallowsupply);

        // Only these text fields and the parent get change listeners here; updateView adds the
        // radios, area, address and logo in edit mode.
        mED_ChildRetailName.setIsChangeListener(this);
        mTX_ChildRetailNO.setIsChangeListener(this);
        mEL_ChildRetailContacts.setIsChangeListener(this);
        mED_ChildRetailPhone.setIsChangeListener(this);
        mED_ChildRetailTel.setIsChangeListener(this);
        mEL_ChildRetailParent.setIsChangeListener(this);
    }

    private ArrayList<String> supplyIds;
    private String supplyName,supplyOrgId;

    private TextView totalsupply;
    private ImageView imgadd;
    /**
     * Installs the save handler on the title-bar right button, then sets labels, length limits and
     * default radio values.
     */
    public void initView(){


        mRight.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View view) {
            	// Validation runs first, and any non-null message stops the save before the
            	// organization object is touched.
            	String errMsg = checkShopVo();
                if (errMsg != null) {
                    ToastUtil.showLongToast(AddChildOrganizationActivity.this,errMsg);
                    return;
                }
            	if ("add".equals(mode)) {
                    // Add mode builds a new object, so the one from the intent matters only for
                    // the parent fields already copied out in onCreate.
                    mOrganizationVo = new OrganizationVo();
                    // When purchasing from named companies is on ("1"), at least one supplier is
                    // required or the save is refused with a toast.
                    if(StringUtils.isEquals("1",mSupplyPurchase.getCurrVal())){
                        if(purchaseSupplyVoList==null||purchaseSupplyVoList.equals("")||purchaseSupplyVoList.size()==0){
                            ToastUtil.showLongToast(AddChildOrganizationActivity.this,getResources().
                                    getString(com.ralsalor.retail.member.R.string.guide_supply_purchase));
                            return;
                        }else{
                            mOrganizationVo.setPurchaseSupplyVoList(purchaseSupplyVoList);
                        }


                    }
                    mOrganizationVo.setBrandId(RetailApplication.getOrganizationVo().getBrandId());
            		mOrganizationVo.setName(mED_ChildRetailName.getCurrVal());
            		mOrganizationVo.setCode(mTX_ChildRetailNO.getCurrVal());
                    // The type widget's value is always orgTypeVal.toString(), for example "0",
                    // and checkShopVo has already rejected an empty one, so it parses as a short.
                    mOrganizationVo.setType(Short.parseShort(mEL_ChildRetailType.getCurrVal()));
            		mOrganizationVo.setLinkman(mEL_ChildRetailContacts.getCurrVal());
            		mOrganizationVo.setMobile(mED_ChildRetailPhone.getCurrVal());
            		mOrganizationVo.setTel(mED_ChildRetailTel.getCurrVal());
                    mOrganizationVo.setParentId(mEL_ChildRetailParent.getCurrVal());
            		// The radio uses the opposite encoding from the stored joinMode: radio "0"
            		// saves joinMode 1 and radio "1" saves 0; updateView maps back the same way.
            		mOrganizationVo.setJoinMode(mER_JoinRadio.getCurrVal().equals("0")?1:0); // 0 自营，1 加盟
                    // Allow-supply is stored as "1" or "2", while updateView turns anything but
                    // "1" into radio value "0".
                    mOrganizationVo.setAllowSupply(mSupplyGoods.getCurrVal().equals("1")?"1":"2"); // 0 不允许，1 允许
                    mOrganizationVo.setAppointCompany(mSupplyPurchase.getCurrVal().equals("1")?"1":"0");//指定公司采购 0：未指定，1：指定
            		mOrganizationVo.setAddress(mED_RetailAdress.getCurrVal());
                    mOrganizationVo.setProvinceId(tmpSelectProvId);
                    // Ids are derived from names through the inherited lookups, so the names last
                    // chosen in the area dialog decide the city and district ids sent.
                    tmpSelectCityId = getCityID(tmpSelectProvId,tmpSelectCityName,mAdressList);
                    mOrganizationVo.setCityId(tmpSelectCityId);               
                    tmpSelectDistrictId = getDistrictID(tmpSelectProvId,tmpSelectCityId,tmpSelectDistictName,mAdressList);
                    mOrganizationVo.setCountyId(tmpSelectDistrictId);
                    // With a bitmap, the new name is parentFileName, a slash, the 32 hex digits of
                    // a dash-free random UUID and ".jpg", for example "<folder>/3f2a...9c.jpg".
                    if (mLogoImage.getBitmapPortrait() != null) {
                        mOrganizationVo.setFileOperate((short) 1);
                        mOrganizationVo.setFileName(parentFileName + "/"+UUID.randomUUID().toString().replace("-","")+".jpg");
                    }
                    // Nothing is being replaced in add mode, so no old file name is passed.
                    saveOrganizationInfo("add",mOrganizationVo,null,null,mLogoImage.getBitmapPortrait(),null);
            	} else {
                    // Edit mode: if the server supplied suppliers (flag 1) and the change log is
                    // non-empty, the tagged list is sent so deletions are included; otherwise the
                    // displayed list is sent.
                    if(StringUtils.isEquals("1",mSupplyPurchase.getCurrVal())){
                        if(purchaseSupplyVoList==null||purchaseSupplyVoList.equals("")||purchaseSupplyVoList.size()==0){
                            ToastUtil.showLongToast(AddChildOrganizationActivity.this,getResources().
                                    getString(com.ralsalor.retail.member.R.string.guide_supply_purchase));
                            return;
                        }else{
                            if(list!=null&&list.size()>0){
                                if(flag==0){
                                    mOrganizationVo.setPurchaseSupplyVoList(purchaseSupplyVoList);
                                }else{
                                    mOrganizationVo.setPurchaseSupplyVoList(list);
                                }

                            }else{
                                mOrganizationVo.setPurchaseSupplyVoList(purchaseSupplyVoList);
                            }

                        }
                    }
                    // The appointCompany field is kept in step with the saved value because the
                    // type dialog uses it to choose which supplier view to show.
                    mOrganizationVo.setAppointCompany(mSupplyPurchase.getCurrVal().equals("1")?"1":"0");//指定公司采购 0：未指定，1：指定
                    if (mOrganizationVo.getAppointCompany() != null) {
                        if (Integer.valueOf(mOrganizationVo.getAppointCompany()) == 1) {
                            appointCompany = "1";
                            allowspurchase.setVisibility(View.VISIBLE);
                        } else {
                            appointCompany = "0";
                        }
                    } else {
                        appointCompany = "0";
                    }
                    mOrganizationVo.setName(mED_ChildRetailName.getCurrVal());
                    mOrganizationVo.setCode(mTX_ChildRetailNO.getCurrVal());
                    mOrganizationVo.setLinkman(mEL_ChildRetailContacts.getCurrVal());
                    mOrganizationVo.setMobile(mED_ChildRetailPhone.getCurrVal());
                    mOrganizationVo.setTel(mED_ChildRetailTel.getCurrVal());
                    mOrganizationVo.setJoinMode(mER_JoinRadio.getCurrVal().equals("0")?1:0); // 0 自营，1 加盟
                    mOrganizationVo.setAllowSupply(mSupplyGoods.getCurrVal().equals("1")?"1":"2"); // 0 不允许，1 允许
                    mOrganizationVo.setAddress(mED_RetailAdress.getCurrVal());
                    mOrganizationVo.setProvinceId(tmpSelectProvId);
                    tmpSelectCityId = getCityID(tmpSelectProvId,tmpSelectCityName,mAdressList);
                    mOrganizationVo.setCityId(tmpSelectCityId);
                    tmpSelectDistrictId = getDistrictID(tmpSelectProvId,tmpSelectCityId,tmpSelectDistictName,mAdressList);
                    mOrganizationVo.setCountyId(tmpSelectDistrictId);
                    // Slot 10 is the logo's change flag: a changed logo is either re-uploaded
                    // under a new name (operation 1) or cleared (operation 0), and an unchanged
                    // one sends no file operation.
                    if (isChange[10]) {
                        // 图片有变化，先删除，后上传
                        if (!CommonUtils.isEmpty(mOrganizationVo.getFileName())) {
                            oldFileName = mOrganizationVo.getFileName().substring(mOrganizationVo.getFileName().lastIndexOf(".")-65);
                        }
                        if (mLogoImage.getBitmapPortrait() != null) {
                            mOrganizationVo.setFileOperate((short) 1);
                            mOrganizationVo.setFileName(parentFileName + "/"+UUID.randomUUID().toString().replace("-","")+".jpg");
                        } else {
                            mOrganizationVo.setFile(null);
                            mOrganizationVo.setFileOperate((short) 0);
                            mOrganizationVo.setFileName(null);
                        }
                    } else {
                        mOrganizationVo.setFile(null);
                        mOrganizationVo.setFileOperate(null);
                    }
                    // The old name, when set, goes along so the base save can deal with the
                    // replaced logo.
                    saveOrganizationInfo("edit",mOrganizationVo,null,null,mLogoImage.getBitmapPortrait(),oldFileName);
            	}
            }
        });
        mED_ChildRetailName.initLabel("机构名称", "", true, InputType.TYPE_CLASS_TEXT);
        mED_ChildRetailName.setMaxLength(50);
        mTX_ChildRetailNO.initLabel("机构编号", "", true, InputType.TYPE_CLASS_TEXT);
        mTX_ChildRetailNO.setMaxLength(16);
        // Limits the code field to the characters listed in the R.string.chars resource while
        // keeping a text input type.
        mTX_ChildRetailNO.getLblVal().setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = getResources().getString(R.string.chars).toCharArray();
                return numberChars;
            }

            @Override
            public int getInputType() {
                return android.text.InputType.TYPE_CLASS_TEXT;
            }
        });
        // Passing this as listener routes taps on the list-style rows to onItemListClick.
        mEL_ChildRetailType.initLabel("机构类型", "",true,this);
        mEL_ChildRetailContacts.initLabel("联系人",  "",true,InputType.TYPE_CLASS_TEXT);
        mED_ChildRetailPhone.initLabel("手机号码",  "",true,InputType.TYPE_CLASS_TEXT);
        mED_ChildRetailPhone.setMaxLength(11);
        mED_ChildRetailTel.initLabel("联系电话",  "",false,InputType.TYPE_CLASS_TEXT);
        mED_ChildRetailTel.setMaxLength(13);
        mEL_ChildRetailParent.initLabel("上级机构",  "",true,this);
        mEL_ChildRetailParent.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);
        mED_ChildRetailChildren.initLabel("下属机构/门店",  "",false,this);
        mED_ChildRetailChildren.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);
        mED_ChildRetailChildren.getLblVal().setHint(null);
        mED_ChildRetailEmployeeInfo.initLabel("员工信息",  "",false,this);
        mED_ChildRetailEmployeeInfo.getImg().setImageResource(com.ralsalor.retail.member.R.drawable.ico_next);
        mED_ChildRetailEmployeeInfo.getLblVal().setHint(null);
        mEL_RetailArea.initLabel("所在地区",  "",true,this);
        // The area row shows its required hint in red until an area is chosen.
        mEL_RetailArea.getLblVal().setHint(getResources().getString(R.string.edit_require));
        mEL_RetailArea.getLblVal().setHintTextColor(getResources().getColor(com.cyterel.lib.R.color.member_red));
        // Looks up the same address view again that findView already assigned.
        mED_RetailAdress = (SwitchRowItemEditText)findViewById(R.id.retailDetailAdress);
        mED_RetailAdress.setMaxLength(100);
        mED_RetailAdress.initLabel("详细地址", "可不填",false,InputType.TYPE_CLASS_TEXT);
        mED_RetailAdress.getLblVal().setSingleLine(false);
        mER_JoinRadio.initLabel("加盟商",  "",this);
        // Join radio default "0" saves as joinMode 1; supply is allowed ("1") and named-company
        // purchasing is off ("0") by default.
        mER_JoinRadio.initData("0");
        mSupplyGoods.initLabel("允许供货",  "",this);
        mSupplyGoods.initData("1");
        mSupplyPurchase.initLabel("向指定公司采购",  "",this);
        mSupplyPurchase.getItemSpareLine().setVisibility(View.INVISIBLE);
        mSupplyPurchase.initData("0");
       
    }

    /**
     * Rebuilds the name list, opens the type dialog preselected on the current label, and on
     * confirm maps the dialog position back to the type value.
     */
    private void initOrganizationTypePopupWidnow(TextView anchor) {
        if (mOrgTypeList != null) {
            mOrgTypeNameList.clear();
            for (int i = 0; i < mOrgTypeList.size(); i++) {
                mOrgTypeNameList.add(mOrgTypeList.get(i).getName());
            }
        }
        mSelectShopType = new CommonSelectTypeDialog(this, mOrgTypeNameList);
        mSelectShopType.show();
        mSelectShopType.updateType(mEL_ChildRetailType.getLblVal().getText().toString());
        mSelectShopType.getTitle().setText(getResources().getString(R.string.org_type));
        mSelectShopType.getConfirmButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                orgTypeVal = mOrgTypeList.get(mSelectShopType.getCurrentPosition()).getVal();
                // The join radio is locked when the type is 1, or the type is 0 and the parent's
                // joinMode is 0. For example, type 1 with joinMode 1 forces "0", type 0 with
                // joinMode 0 forces "1", and type 0 with joinMode 1 stays editable.
                if(orgTypeVal != 1 && (orgTypeVal != 0 || joinMode != 0)){
                    mER_JoinRadio.getBtn().setEnabled(true);
                }else{
                    mER_JoinRadio.changeData(joinMode == 0 ? "1" :"0");
                    mER_JoinRadio.getBtn().setEnabled(false);
                }
                mEL_ChildRetailType.changeData(mSelectShopType.getCurrentData(),orgTypeVal.toString());
                mSelectShopType.dismiss();
                // Type 1 hides every supplier control; type 0 shows them and picks the list or the
                // placeholder from appointCompany; other types leave visibility as it was.
                if (orgTypeVal == 1) {
                    mSupplyPurchase.setVisibility(View.GONE);
                    mSupplyGoods.setVisibility(View.GONE);
                    framelayout.setVisibility(View.GONE);
                    frameview.setVisibility(View.GONE);
                    allowspurchase.setVisibility(View.GONE);
                    allowview.setVisibility(View.GONE);
                }else if(orgTypeVal ==0){
                    mSupplyPurchase.setVisibility(View.VISIBLE);
                    if (appointCompany.equals("0")) {
                        allowspurchase.setVisibility(View.GONE);
                        allowview.setVisibility(View.VISIBLE);
                    } else {
                        allowspurchase.setVisibility(View.VISIBLE);
                        allowview.setVisibility(View.GONE);
                    }

                    mSupplyGoods.setVisibility(View.VISIBLE);
                    framelayout.setVisibility(View.VISIBLE);
                    frameview.setVisibility(View.VISIBLE);
                }
            }
        });
        mSelectShopType.getCancelButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectShopType.dismiss();
            }
        });
    }

    /**
     * Marks every change-log entry for the chosen supplier as "del" before removing that row from
     * the displayed list, so an edit save can still report the removal.
     */
    private void deleteSupplyType(){
        if(list!=null&&list.size()>0){
            for(int i = 0;i<list.size();i++){
                if(list.get(i).getSupplyOrgId().equals(supplyOrgId)){
                    list.get(i).setOperateType("del");
                }
            }

        }
        // Removes by the row index saved in click, which must still match the adapter's data.
        purchaseSupplyVoList.remove(positionFlag);
        int size = purchaseSupplyVoList.size();
        totalsupply.setText("合计"+size+"个供应商");
        purchaseSupplyAdapter.initWithData(purchaseSupplyVoList);
        purchaseSupplyAdapter.notifyDataSetChanged();
    }
    /**
     * Adapter callback for a row's delete control; the view's tag holds the row index. Confirming
     * deletes the row and turns on save mode.
     */
    @Override
    public void click(View v) {
        if(v==null){
           return;
        }
        positionFlag = (Integer) v.getTag();
        supplyName = purchaseSupplyVoList.get(positionFlag).getSupplyName();
        supplyOrgId = purchaseSupplyVoList.get(positionFlag).getSupplyOrgId();
        DialogUtils.showOpInfo(this, String.format(getString(R.string.user_delete_MSG), supplyName),
                getString(R.string.confirm), getString(R.string.cancel), new IDialogConfirmCallBack() {

                    @Override
                    public void dialogCallBack(String msg, Object... objs) {
                        deleteSupplyType();
                        change2saveMode();
                    }
                });

    }


    /**
     * Add mode ignores changes since save is already on. In edit mode each widget id maps to one
     * isChange slot, so typing a name back to its loaded value clears slot 0 and, if all slots are
     * then false, returns to finished mode.
     */
    @Override
    public void onItemIsChangeListener(View view) {
        if ("add".equals(mode)) {
            return;
        }
        int Id = view.getId();
        switch (Id) {
            case R.id.childOrganizationName:
                isChange[0] = mED_ChildRetailName.getChangeStatus();
                break;
            case R.id.childOrganizationCode:
                isChange[1] = mTX_ChildRetailNO.getChangeStatus();
                break;
            case R.id.childOrganizationContact:
                isChange[2] = mEL_ChildRetailContacts.getChangeStatus();
                break;
            case R.id.childOrganizationPhone:
                isChange[3] = mED_ChildRetailPhone.getChangeStatus();
                break;
            case R.id.childOrganizationTel:
                isChange[4] = mED_ChildRetailTel.getChangeStatus();
                break;
            case R.id.childOrganizationParent:
                isChange[5] = mEL_ChildRetailParent.getChangeStatus();
                break;
            case R.id.childOrganizationType:
                isChange[6] = mEL_ChildRetailType.getChangeStatus();
                break;
            case R.id.joinFlag:
                isChange[7] = mER_JoinRadio.getChangeStatus();
                break;
            case R.id.retailArea:
                isChange[8] = mEL_RetailArea.getChangeStatus();
                break;
            case R.id.retailDetailAdress:
                isChange[9] = mED_RetailAdress.getChangeStatus();
                break;
            case R.id.childLogoImage:
                isChange[10] = mLogoImage.getChangeStatus();
                break;
            case R.id.retailallowsupply:
                isChange[11] = mSupplyGoods.getChangeStatus();
                break;
            case R.id.allowsupplypurchase:
                isChange[12] = mSupplyPurchase.getChangeStatus();
                break;
        }
        isSaveMode = isHaveChange(isChange);
        if (isSaveMode) {
            change2saveMode();
        } else {
            change2saveFinishMode();
        }
    }

    @Override
    public void onItemClick(int position) {
        
    }
    
    /**
     * Parent and type can only be picked in add mode; the children and employee rows open other
     * screens for the organization held in mOrganizationVo.
     */
    @Override
    public void onItemListClick(ItemEditList list) {
        if (list.getId() == R.id.childOrganizationParent) {
            if("add".equals(mode)){
                Intent intent = new Intent(this, SearchResultTreeActivity.class);
                intent.putExtra("mode", 1);
                intent.putExtra("tmpDataFromId", mEL_ChildRetailParent.getCurrVal());
                intent.putExtra("depFlag", false);
                intent.putExtra("shopFlag", false);
                /* 设置标记 */
                intent.putExtra("class", getClassName());
                startActivityForResult(intent, SELECTPARENTID);
            }
        } else if (list.getId() == R.id.childOrganizationType) {
            if("add".equals(mode)){
                initOrganizationTypePopupWidnow(list.getLblVal());
            }
        } else if (list.getId() == R.id.childOrganizationContact) {
            Intent intent = new Intent(this,EmployeeInfoActivity.class);
            intent.putExtra("mode", 0);
            intent.putExtra("organizationId", mOrganizationVo.getId());
            intent.putExtra("organizationName", mOrganizationVo.getName());
            startActivityForResult(intent, SELECTCONTACT);
        } else if (list.getId() == R.id.childOrganizationChildren) {
            startActivity(new Intent(this,SearchResultActivity.class).putExtra("mode", 1).putExtra("organization", mOrganizationVo));
        } else if (list.getId() == R.id.childEmployeeInfo) {
            startActivity(new Intent(this,EmployeeInfoActivity.class).putExtra("mode", 1).putExtra("organizationId", mOrganizationVo.getId()).putExtra("organizationName", mOrganizationVo.getName()));
        } else if (list.getId() == R.id.retailArea) {
            selectErea();
        }
    }

    /**
     * Applies a parent delivered as a new intent with the same join-radio rule as the picker
     * result, but unlike onActivityResult it neither updates sonId nor clears chosen suppliers.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parentId = intent.getStringExtra("organizationId");
        parentName = intent.getStringExtra("organizationName");
        hierarchyCode = intent.getStringExtra("hierarchyCode");
        joinMode = intent.getIntExtra("joinMode",1);
        if(orgTypeVal != 1 && (orgTypeVal != 0 || joinMode != 0)){
            mER_JoinRadio.getBtn().setEnabled(true);
        }else{
            mER_JoinRadio.changeData(joinMode == 0 ? "1" :"0");
            mER_JoinRadio.getBtn().setEnabled(false);
        }
        if(parentId != null){
            mEL_ChildRetailParent.initData(parentName,parentId);
        }
    }
    
    /**
     * Opens the area dialog at the current ids, which are still null in add mode until a first
     * choice.
     */
    public void selectErea() {
        mSelectErea = new SelectEreaDialog(this,mAdressList,0,0,0);
        mSelectErea.show();
        mSelectErea.updateType(tmpSelectProvId, tmpSelectCityId, tmpSelectDistrictId);
        mSelectErea.getConfirmButton().setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mSelectErea.getCurProvName();
                tmpSelectCityName = mSelectErea.getCurCityName();
                tmpSelectDistictName = mSelectErea.getCurDistrictName();
                tmpSelectProvId = mSelectErea.getCurProvinceId();
                tmpSelectCityId = getCityID(tmpSelectProvId,tmpSelectCityName,mAdressList);
                tmpSelectDistrictId = getDistrictID(tmpSelectProvId,tmpSelectCityId,tmpSelectDistictName,mAdressList);
                // The same area text is both shown and stored as the value, so checkShopVo only
                // checks that it is non-empty.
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
    
    /**
     * The delete button is handled before the switch; the add row and the plus icon both open the
     * supplier picker, which answers with result code 201.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.childShopDelete) {
            dialog();

        }
        switch (v.getId()){
            case R.id.add_layout: {
                Intent intent =new Intent(AddChildOrganizationActivity.this, SelectParentListActivity.class);
                intent.putExtra("sonId",sonId);
                intent.putExtra("isOrg", true);
                // Request 201 is answered in onActivityResult by result code 201, which is what it
                // checks.
                startActivityForResult(intent, 201);
                break;
            }
            case R.id.imgadd: {
                Intent intent =new Intent(AddChildOrganizationActivity.this, SelectParentListActivity.class);
                intent.putExtra("sonId",sonId);
                intent.putExtra("isOrg", true);
                startActivityForResult(intent, 201);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Confirming deletes the organization whose id is held in mOrganizationVo through the
     * inherited deleteOrgInfo.
     */
    protected void dialog() {
        DialogUtils.showOpInfo(AddChildOrganizationActivity.this, String.format(getResources().getString(R.string.user_delete_MSG), mOrganizationVo.getName()),
                getString(R.string.confirm), getString(R.string.cancel), new IDialogConfirmCallBack() {

                    @Override
                    public void dialogCallBack(String msg, Object... objs) {
                        deleteOrgInfo(mOrganizationVo.getId());
                    }
                });

    }

    /**
     * Merges picked suppliers: ones already displayed are skipped and the rest are appended, so
     * displayed [A, B] plus picks [B, C] gives [A, B, C]. The change log is updated in the same
     * pass.
     */
    public void getGoodsBatch(List<PurchaseSupplyVo> goodsList_A,List<String> supplyIds){
        //历史供应商id
        List<String> supplyOrgIds = new ArrayList<>();
        int size = purchaseSupplyVoList.size();
        for (int i = 0; i < size; i++) {
            supplyOrgIds.add(purchaseSupplyVoList.get(i).getSupplyOrgId());
        }

        List<PurchaseSupplyVo> purchaseSupplyVoList2 = new ArrayList<>();
        // With nothing displayed yet, every pick is new.
        if(purchaseSupplyVoList!=null&&purchaseSupplyVoList.size()>0){
            for(int i = 0;i<goodsList_A.size();i++){
                if(!supplyOrgIds.contains(goodsList_A.get(i).getSupplyOrgId())){
                    purchaseSupplyVoList2.add(goodsList_A.get(i));
                }
            }
        }else{
            purchaseSupplyVoList = new ArrayList<>();
            purchaseSupplyVoList2.addAll(goodsList_A);
        }
        List<String> supplyOrgIds2 = new ArrayList<>();

        // Ids from the server snapshot; a pick found here was a loaded supplier and only needs its
        // tag reset.
        if((purchaselist!=null)&&(purchaselist.size()>0)){

            for (int i = 0; i < purchaselist.size(); i++) {
                supplyOrgIds2.add(purchaselist.get(i).getSupplyOrgId());
            }
        }
        for(int i = 0;i<goodsList_A.size();i++){
            PurchaseSupplyVo purchaseSupplyVo = goodsList_A.get(i);
            if(supplyOrgIds2.contains(purchaseSupplyVo.getSupplyOrgId())){
                int index = supplyOrgIds2.indexOf(purchaseSupplyVo.getSupplyOrgId());

                // The snapshot index is used on list because both were filled from the same server
                // list in the same order and list only grows by appending, so the positions match.
                list.get(index).setOperateType("null");

            }else {
                // A pick not in the snapshot re-tags any "del" entries in the log back to "add"
                // and appends picks the log lacks; the id list is rebuilt per outer pass, so a
                // pick is appended once.
                if(list!=null&&list.size()>0){
                    List<String> supplyOrgIds3 = new ArrayList<>();
                    for (int k = 0; k < list.size(); k++) {
                        supplyOrgIds3.add(list.get(k).getSupplyOrgId());
                    }

                    for (int j = 0; j<goodsList_A.size(); j++) {
                        PurchaseSupplyVo purchaseSupplyVo2 = goodsList_A.get(j);
                        if(supplyOrgIds3.contains(purchaseSupplyVo2.getSupplyOrgId())){
                            int index = supplyOrgIds3.indexOf(purchaseSupplyVo2.getSupplyOrgId());
                            if(list.get(index).getOperateType()!=null){
                                if(list.get(index).getOperateType().equals("del")){
                                    list.get(index).setOperateType("add");
                                }
                            }

                        }else {
                            list.add(goodsList_A.get(j));
                        }

                    }
                }else {
                    // With an empty log, the log simply becomes all the picks.
                    list = new ArrayList<>();
                    list.addAll(goodsList_A);
                }

            }
        }
        if(purchaseSupplyVoList==null){
            purchaseSupplyVoList = new ArrayList<>();
        }
        purchaseSupplyVoList.addAll(purchaseSupplyVoList2);
        int size2 = purchaseSupplyVoList.size();
        totalsupply.setText("合计"+size2+"个供应商");
        // A new adapter is built each time over the merged list, so later deletes and the parent
        // reset go through this instance.
        purchaseSupplyAdapter =new PurchaseSupplyAdapter(this,purchaseSupplyVoList,this);
        mylistview.setAdapter(purchaseSupplyAdapter);

    }

    /**
     * Handles parent-picker, camera, album, crop and supplier-picker results, checked in that
     * order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100 && data != null && requestCode == SELECTPARENTID) {
            parentId = data.getStringExtra("organizationId");
            parentName = data.getStringExtra("organizationName");
            hierarchyCode = data.getStringExtra("hierarchyCode");
            joinMode = data.getIntExtra("joinMode",1);
            if(orgTypeVal != 1 && (orgTypeVal != 0 || joinMode != 0)){
                mER_JoinRadio.getBtn().setEnabled(true);
            }else{
                mER_JoinRadio.changeData(joinMode == 0 ? "1" :"0");
                mER_JoinRadio.getBtn().setEnabled(false);
            }
            // A new parent becomes sonId for the supplier picker, and suppliers already shown are
            // cleared with the count reset to zero.
            if (parentId != null){
                sonId = parentId;
                if(purchaseSupplyVoList!=null&&purchaseSupplyVoList.size()>0){
                    totalsupply.setText("合计"+0+"个供应商");
                    purchaseSupplyVoList.clear();
                    // The adapter exists here because the displayed list is only non-empty after
                    // getGoodsBatch or updateView created one.
                    purchaseSupplyAdapter.notifyDataSetChanged();
                }
                mEL_ChildRetailParent.initData(parentName,parentId);
            }
        } else if (resultCode != RESULT_CANCELED && requestCode == CAPTURERETURNCODE) {
            //设置图片
            File picture = new File(Environment.getExternalStorageDirectory() + "/mytest.jpg");
            Uri outputUri =Uri.fromFile(new File(getCacheDir(), UUID.randomUUID().toString()));
            Crop.of(Uri.fromFile(picture), outputUri).asSquare().withMaxSize(400,400).start(AddChildOrganizationActivity.this);
        }else if(resultCode != RESULT_CANCELED && requestCode==ALBUMRETURNCODE && data != null){
            // Only the first returned path is cropped, since the picker is opened in single-image
            // mode.
            List<String> selectedImages = data.getStringArrayListExtra("paths");
            Source =ImageUtil.pathtoUri(selectedImages.get(0),this);
            Uri outputUri =Uri.fromFile(new File(getCacheDir(), UUID.randomUUID().toString()));
            Crop.of(Source, outputUri).asSquare().withMaxSize(400,400).start(AddChildOrganizationActivity.this);
        }
        if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                try {
                    // If the cropped file cannot be opened, the trace is printed and a null bitmap
                    // is still passed on.
                    bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Crop.getOutput(data)));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                setPicToView(bitmap);
            }else if (resultCode == Crop.RESULT_ERROR) {
                Toast.makeText(this, Crop.getError(data).getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        // Any result code 201 is treated as a supplier pick and needs data; each picked
        // organization becomes a row tagged "add" before merging.
        if(resultCode == 201){
            change2saveMode();

            mpurchaseSupplyVoList = (ArrayList)data.getSerializableExtra("organizationVos");
            supplyIds =(ArrayList<String>) data.getSerializableExtra("supplyIds");
            // This local list hides the change-log field of the same name within this block.
            List<PurchaseSupplyVo> list = new ArrayList<>();
            for(int i=0;i<mpurchaseSupplyVoList.size();i++){
                OrganizationVo organizationVo = mpurchaseSupplyVoList.get(i);
                PurchaseSupplyVo goodsDetail = new PurchaseSupplyVo();
                goodsDetail.setLinkMan(organizationVo.getLinkman());
                goodsDetail.setPhone(organizationVo.getMobile());
                goodsDetail.setSupplyName(organizationVo.getName());
                goodsDetail.setSupplyCode(organizationVo.getCode());
                goodsDetail.setSupplyOrgId(organizationVo.getId());
                goodsDetail.setOperateType("add");
                list.add(goodsDetail);
            }
            getGoodsBatch(list,supplyIds);

        }
    
    }
    
    /**
     * 保存图片操作
     * 
     * @param picture
     */
    private void setPicToView(Bitmap picture) {
        // changeData, rather than initData, is used so the widget can report the new logo as a
        // change.
        mLogoImage.changeData(picture);
    }
    
    /**
     * @Description: 上传图片方式
     */
    private void showAddMenu() {
        // The menu dialog is created once and reused; the small image overlay is shown only while
        // a logo exists.
        if (addDialog == null) {
            addDialog = new AddImageDialog(this);
        }
        addDialog.show();
        if (mLogoImage.getBitmapPortrait() == null) {
            mLogoImage.getImg().setVisibility(View.INVISIBLE);
        } else {
            mLogoImage.getImg().setVisibility(View.VISIBLE);
        }
        addDialog.getAddFromAlbum().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent intent = new Intent(AddChildOrganizationActivity.this,
                            PhotoWallActivity.class);
                    intent.putExtra("isSingle", true);
                    intent.putExtra("havenumber", 0);
                    intent.putExtra("totalcount",1);

                    startActivityForResult(intent, ALBUMRETURNCODE);

                } catch (Exception e) {

                } finally {
                    if (addDialog != null) {
                        addDialog.dismiss();
                    }
                }
            }
        });
        addDialog.getAddFromCapture().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(AddChildOrganizationActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Without camera permission, the request is made and capture waits for
                    // onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(AddChildOrganizationActivity.this, new String[] {Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE_CROP);
                } else {
                    try {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The capture is written to the same external file that onActivityResult
                        // reads for cropping.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "mytest.jpg")));
                        startActivityForResult(intent, CAPTURERETURNCODE);
                    } catch (Exception exception) {

                    } finally {
                        if (addDialog != null) {
                            addDialog.dismiss();
                        }
                    }

                }

            }
        });
        addDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });

    }
    /**
     * Request code for the camera permission, matched in onRequestPermissionsResult.
     */
    public static final int CAMERA_REQUEST_CODE_CROP = 34;
    /**
     * On the camera permission request code, starts the same capture intent as the menu and closes
     * the menu.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE_CROP) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "mytest.jpg")));
                startActivityForResult(intent, CAPTURERETURNCODE);
            } catch (Exception exception) {

            } finally {
                if (addDialog != null) {
                    addDialog.dismiss();
                }
            }
        }
    }

    /**
     * Decoded logo bitmap from the background download, handed to mLogoImage on the main thread.
     */
    private Bitmap myBitmap;
    /**
     * "1" when purchasing from named companies is on, else "0"; it decides which supplier view the
     * type dialog shows.
     */
    private String appointCompany="0";

    /**
     * Downloads logo bytes off the main thread through the inherited getImage and posts them to a
     * Handler that decodes them and sets the logo.
     */
    public class GetImageThread extends Thread {
        private String path;

        GetImageThread(String path) {
            this.path = path;
        }

        /**
         * A no-argument Handler binds to the looper of the thread constructing it; updateView
         * creates this thread on the main thread, so handleMessage runs there.
         */
        Handler mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.i("devlog", "set bitmap");
                if (msg.what == 1) {
                    myBitmap = getPicFromBytes((byte[]) msg.obj, null);
                    mLogoImage.initData(myBitmap);
                }
            }
        };
        
        public void run() {
            byte[] picByte = null;
            super.run();
            Message message = new Message();
            message.what = 1;
            try {
                // On an IOException the bytes stay null and the message is still sent.
                picByte = getImage(this.path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            message.obj = picByte;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Only the named-company purchase radio is handled: "0" shows the placeholder, "1" shows the
     * supplier list and turns on save mode when the displayed count differs from the change-log
     * count.
     */
    @Override
    public void onItemRadioChange(ItemEditRadio item) {
        if(item.equals(mSupplyPurchase)){
            if (item.getCurrVal().equals("0")) {
                appointCompany = "0";
                allowview.setVisibility(View.VISIBLE);
                allowspurchase.setVisibility(View.GONE);
                mSupplyPurchase.getItemSpareLine().setVisibility(View.INVISIBLE);
            } else {
                appointCompany = "1";
                allowview.setVisibility(View.GONE);
                if(appointCompany.equals("1")&&(purchaseSupplyVoList.size()!=list.size())){
                    change2saveMode();
                }
                allowspurchase.setVisibility(View.VISIBLE);
                mSupplyPurchase.getItemSpareLine().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        
    }

    /**
     * 校验编辑内容合法性
     *
     * @return
     */
    private String checkShopVo() {
        String idIsOk = mTX_ChildRetailNO.getCurrVal();
        // The code needs at least one letter in add mode only: "A001" passes, "1001" fails.
        Pattern chaPat = Pattern.compile(".*[a-zA-Z]+.*");
        if (CommonUtils.isEmpty(idIsOk)) {
            return "机构编号不能为空，请输入!";
        } else if (!chaPat.matcher(idIsOk).matches() && "add".equals(mode)) {
            return "机构编号必须包含字母，请重新输入!";
        } else if (CommonUtils.isEmpty(mED_ChildRetailName.getCurrVal())) {
            return "机构名称不能为空，请输入!";
        } else if (CommonUtils.isEmpty(mEL_ChildRetailType.getCurrVal())) {
            return "机构类型不能为空，请选择!";
        } else if (CommonUtils.isEmpty(mEL_RetailArea.getCurrVal())) {
            return "所在地区为空，请选择!";
        } else if (CommonUtils.isEmpty(mEL_ChildRetailContacts.getCurrVal())) {
            return "联系人不能为空，请选择!";
        } else if (!CommonUtils.isEmpty(mED_ChildRetailPhone.getCurrVal()) && !CheckUtils.isMobileNO(mED_ChildRetailPhone.getCurrVal())) {
            return getResources().getString(R.string.phone_kind_err_MSG);
        } else if (CommonUtils.isEmpty(mED_ChildRetailPhone.getCurrVal())) {
            return "手机号码不能为空，请输入!";
        } else if (!CommonUtils.isEmpty(mED_ChildRetailTel.getCurrVal()) && !CheckUtils.isPhone(mED_ChildRetailTel.getCurrVal()) && !CheckUtils.isMobileNO(mED_ChildRetailTel.getCurrVal())) {
            return getResources().getString(R.string.tel_err_MSG);
        } else if (CommonUtils.isEmpty(mEL_ChildRetailParent.getCurrVal())) {
            return "上级机构不能为空，请选择!";

        } else if (!CommonUtils.isEmpty(hierarchyCode) && hierarchyCode.length() == 12) {
            return "该上级机构为四级机构，不能添加下属机构！";
        }
        return null;
    }
    
    /**
     * Fetches the organization by organizationId; success stores its area ids and supplier lists
     * and calls updateView, while failure closes the screen.
     */
    private void getRetialInfo() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.ORGANIZATIONINIT);
        params.setParam("organizationId", organizationId);
        asyncHttpPost = new AsyncHttpPost(AddChildOrganizationActivity.this, params, OrganizationDetailBo.class,
                true, new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        OrganizationDetailBo mOrgInfoBo = (OrganizationDetailBo)data;
                        mOrganizationVo = mOrgInfoBo.getOrganization();
                        tmpSelectCityId = mOrganizationVo.getCityId();
                        tmpSelectDistrictId = mOrganizationVo.getCountyId();
                        tmpSelectProvId = mOrganizationVo.getProvinceId();
                        type = mOrganizationVo.getType();
                        mparentId = mOrganizationVo.getParentId();
                        if(mparentId.equals("0")){
                            mSupplyPurchase.setVisibility(View.GONE);
                        }
                        // Any type other than 0 hides the supply controls, and type 1 also hides
                        // the purchase radio.
                        if(type!=0){
                            mSupplyGoods.setVisibility(View.GONE);
                            framelayout.setVisibility(View.GONE);
                            frameview.setVisibility(View.GONE);
                        }
                        if(type==1){
                            mSupplyPurchase.setVisibility(View.GONE);
                        }
                        // The same server list seeds the displayed list, the change log and the
                        // snapshot, which keeps their orders aligned for getGoodsBatch.
                        if(mOrganizationVo.getPurchaseSupplyVoList()!=null&&mOrganizationVo.getPurchaseSupplyVoList().size()>0){
                            purchaseSupplyVoList.addAll(mOrganizationVo.getPurchaseSupplyVoList());
                            list.addAll(mOrganizationVo.getPurchaseSupplyVoList());
                            purchaselist.addAll(mOrganizationVo.getPurchaseSupplyVoList());

                        }
                        if(list!=null&&list.size()>0){
                            flag =1;
                        }
                        sonId = mOrganizationVo.getParentId();
                        updateView();
                    }

                    @Override
                    public void onFail(Exception e) {
                        finish();
                    }
                });
        asyncHttpPost.execute();
    }
    
    /**
     * Fills every widget from mOrganizationVo, locks code, type and parent, then attaches the
     * edit-mode change listeners.
     */
    public void updateView(){

        mylistview = (LinearLayoutForListView) findViewById(R.id.mylist);
        // A non-null value other than 1 leaves appointCompany unchanged, which is "0" unless set
        // earlier.
        if (mOrganizationVo.getAppointCompany() != null) {
            if (Integer.valueOf(mOrganizationVo.getAppointCompany()) == 1) {
                appointCompany = "1";
                allowspurchase.setVisibility(View.VISIBLE);
            }
        } else {
            appointCompany = "0";
        }
        if(purchaseSupplyVoList!=null&&purchaseSupplyVoList.size()>0){
            int size = purchaseSupplyVoList.size();

            totalsupply.setText("合计"+size+"个供应商");
            purchaseSupplyAdapter = new PurchaseSupplyAdapter(this,purchaseSupplyVoList,this);
            mylistview.setAdapter(purchaseSupplyAdapter);
        }

        // The organization matching the logged-in organization hides its parent, delete and join
        // rows; otherwise a type 0 with children cannot be deleted.
        if (mOrganizationVo.getId().equals(RetailApplication.getOrganizationVo().getId())) {
            mEL_ChildRetailParent.setVisibility(View.GONE);
            deleteLine.setVisibility(View.GONE);
            mER_JoinRadio.setVisibility(View.GONE);
            mLogoImage.setVisibility(View.VISIBLE);
        } else {
            if(mOrganizationVo.getType() == 0&& mOrganizationVo.getSonCount() >0 ){
                deleteLine.setVisibility(View.GONE);
            }else{
                deleteLine.setVisibility(View.VISIBLE);
                if(mOrganizationVo.getType() == 1){
                    mED_ChildRetailChildren.setVisibility(View.GONE);
                }
            }
        }
        mSupplyPurchase.initData(appointCompany);
        mED_ChildRetailName.initData(mOrganizationVo.getName());
        mTX_ChildRetailNO.initData(mOrganizationVo.getCode());
        mTX_ChildRetailNO.getImg().setVisibility(View.GONE);
        mTX_ChildRetailNO.getLblVal().setTextColor(Color.parseColor("#666666"));
        mTX_ChildRetailNO.getLblVal().setKeyListener(null);
        mTX_ChildRetailNO.getLblVal().setCursorVisible(false);
        mTX_ChildRetailNO.getLblVal().setFocusable(false);
        mTX_ChildRetailNO.getLblVal().setFocusableInTouchMode(false);
        orgTypeVal = mOrganizationVo.getType().intValue();
        String orgType = getOrgTypeName(mOrgTypeList, orgTypeVal);
        mEL_ChildRetailType.initData(orgType, orgTypeVal.toString());
        mEL_ChildRetailType.getImg().setVisibility(View.GONE);
        mEL_ChildRetailType.getLblVal().setTextColor(Color.parseColor("#666666"));
        mEL_ChildRetailContacts.initData(mOrganizationVo.getLinkman());
        mED_ChildRetailPhone.initData(mOrganizationVo.getMobile());
        mED_ChildRetailTel.initData(mOrganizationVo.getTel());
        mEL_ChildRetailParent.initData(mOrganizationVo.getParentName(),mOrganizationVo.getParentId());
        mEL_ChildRetailParent.getImg().setVisibility(View.GONE);
        mEL_ChildRetailParent.getLblVal().setTextColor(Color.parseColor("#666666"));
        // Reverses the save encoding: stored joinMode 1 shows radio "0" and anything else shows
        // "1".
        mER_JoinRadio.initData(mOrganizationVo.getJoinMode() == 1 ? "0" :"1");
        mER_JoinRadio.getBtn().setEnabled(false);
        mSupplyGoods.initData(mOrganizationVo.getAllowSupply().equals("1")?"1":"0");
        // Builds the area text as province, city and district names; the city is skipped when it
        // equals the text so far, so province "X" with city "X" gives "X".
        String address = "";
        if(tmpSelectProvId != null){
            address+=getProvName(tmpSelectProvId,mAdressList);
        }
        if(tmpSelectCityId != null){
            tmpSelectCityName = getCityName(tmpSelectProvId,tmpSelectCityId,mAdressList);
            if(!address.equals(tmpSelectCityName)){
                address+=tmpSelectCityName;
            }
        }
        if(tmpSelectDistrictId != null){
            tmpSelectDistictName = getDistrictName(tmpSelectProvId,tmpSelectCityId,tmpSelectDistrictId,mAdressList);
            address+=tmpSelectDistictName;
        }
        // A stored logo name is loaded in the background; without one the logo widget is cleared.
        if(!CommonUtils.isEmpty(mOrganizationVo.getFileName())){
            GetImageThread imageThread = new GetImageThread(mOrganizationVo.getFileName());
            imageThread.start();
        } else {
            mLogoImage.initData(null);
        }
        mEL_RetailArea.initData(address,address);
        mED_RetailAdress.initData(mOrganizationVo.getAddress());
        mED_ChildRetailName.setIsChangeListener(this);
        mTX_ChildRetailNO.setIsChangeListener(this);
        mEL_ChildRetailContacts.setIsChangeListener(this);
        mED_ChildRetailPhone.setIsChangeListener(this);
        mED_ChildRetailTel.setIsChangeListener(this);
        mEL_ChildRetailParent.setIsChangeListener(this);
        mER_JoinRadio.setIsChangeListener(this);
        mEL_RetailArea.setIsChangeListener(this);
        mED_RetailAdress.setIsChangeListener(this);
        mLogoImage.setIsChangeListener(this);
        mSupplyGoods.setIsChangeListener(this);
        mSupplyPurchase.setIsChangeListener(this);
        add_layout.setOnClickListener(this);
    }
}
