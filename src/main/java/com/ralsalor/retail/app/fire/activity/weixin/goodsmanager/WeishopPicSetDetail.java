/*
 * Lets a user pick, crop and save one storefront image for a slot type (carousel, double-column or
 * single-column), optionally link goods to it, and save or delete it on the server. onCreate reads
 * the intent, resolves the shop identity and, in edit mode, loads the existing record, whose
 * linked goods pass through ShowImageDatail into getGoodsBatch and the list. Album or camera
 * images go through Crop (except slot type 3) into handleCrop or handleImage, which stage the
 * bitmap and a new file name in displayImage. Saving posts the record and uploads the image side
 * by side, and the activity finishes only after both callbacks have set their flags.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditRadio;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.fire.ImagePick.PhotoWallActivity;
import com.ralsalor.retail.app.fire.result.InfoImageVoListResult;
import com.ralsalor.retail.app.fire.utils.ApacheHttpClientJosonAccessorHeader;
import com.ralsalor.retail.app.fire.views.DisplayImageView;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.util.BitmapUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.app.manage.data.MicroShopHomepageDetailVo;
import com.ralsalor.retail.app.manage.data.MicroShopHomepageVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.util.Setting;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.soundcloud.android.crop.Crop;
import com.elnolin.retail.app.manage.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class WeishopPicSetDetail extends TitleActivity implements View.OnClickListener, IItemIsChangeListener, IItemListListener, RelevanceGoodsItem.Callback,
        ApacheHttpClientJosonAccessorHeader.UpLoadImages {
    private RelevanceGoodsItem mAdapter;
    private ItemEditRadio isRelevance;// 是否指定图片关联商品
    private ImageView goodsImageButton;// 轮播图片
    private PopupWindow getGoodsImageMethodChooser;
    private Button DeleButton;
    private TextView GoodsNum;
    private AsyncHttpPost asyncHttpPost;
    private AsyncHttpPost asyncHttpPost2, asyncHttpPost3;

    private String shopId;
    private Short type;
    private String name;
    /**
     * "Edit" turns on the detail query and the delete button, and "Add" makes the save carry
     * setType and sortCode; any other value follows the add path in findView but skips those
     * Add-only fields when saving.
     */
    private String AddOrEdit;
    /**
     * Sent only with the detail query; DeleteImage takes the id from MicroShopSaveVos instead.
     */
    private String homePageId;
    /**
     * Name for the image picked in this session, in the form parentFileName/32 hex chars.jpg; it
     * goes into the record only when isChanged is true.
     */
    private String photoName;
    /**
     * Folder prefix shared by new names (photoName) and the rebuilt old name (mFileName), chosen
     * in findView.
     */
    private String parentFileName;
    /**
     * Existing image name rebuilt under parentFileName from the server's filePath; it stays empty
     * until the edit query returns a path, and it tells the uploader which file to replace or
     * delete.
     */
    private String mFileName = "";
    /**
     * Must be non-null for SaveImageDetail to send anything.
     */
    private Bitmap goodsImage;// 图片
    private ListView mRelevancegoodsItem;// 关联商品列表
    private RelativeLayout mAddLayout;// 添加关联商品layout
    /**
     * Last batch returned by the goods selector; the merge itself goes into relevancegoodsVos.
     */
    private List<GoodsVo> goodsVos = new ArrayList<GoodsVo>();// 获得选中的商品list
    /**
     * Linked goods shown by mAdapter and turned into detail rows on save.
     */
    private List<GoodsVo> relevancegoodsVos = new ArrayList<GoodsVo>();// 选中的商品数list
    protected LoadingDialog mLoadingDialog;
    /**
     * Index 0 tracks the relevance radio and index 1 tracks the image; both are passed to
     * isHaveChange.
     */
    private boolean[] isChange = new boolean[2];// true表示改变过false表示没有改变
    private boolean isSaveMode = false;
    /**
     * Replaced by the server's record in edit mode, so save and delete work on that same object; a
     * fresh one is used in add mode.
     */
    private MicroShopHomepageVo MicroShopSaveVos = new MicroShopHomepageVo();
    private static final int IMAGE_REQUEST_CODE = 20;
    private static final int RESULT_REQUEST_CODE = 10;
    private static final int CAMERA_REQUEST_CODE = 30;
    /**
     * Used as the request code for the camera permission request, not for an activity result.
     */
    public static final int CAMERA_REQUEST_CODE_CROP = 34;
    /**
     * Mirrors the radio (1 link goods, 0 none) and decides whether detail rows are sent on save.
     */
    private Integer RelevanceFlg = 0;
    /**
     * setType defaults to 0 when the intent lacks it; sortCode is read only for types 2 and 3 and
     * stays null otherwise.
     */
    private Integer setType, sortCode;
    /**
     * Album pick converted to a Uri, used as the crop input.
     */
    private Uri Source;
    /**
     * Index in relevancegoodsVos of the row awaiting delete confirmation.
     */
    private int positionFlag;// 删除关联商品。记录删除商品顺序
    /**
     * True from the start in add mode, and in edit mode only after a new image is staged; it gates
     * setFileName and the 1000 ms pause in the save callback.
     */
    private boolean isChanged = false;
    private DisplayImageView imageView;
    /**
     * Carries the newly picked bitmap and its names to the uploader when saving.
     */
    private DisplayImageView displayImage;
    /**
     * Set by upLoadSuccess once the image upload is done.
     */
    private boolean isFinish = false;
    /**
     * Set by the save request's success callback; finish runs when the second of the two flags
     * arrives.
     */
    private boolean isFinish2 = false;
    private TextView mReminder;
    private ScrollView root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weishop_picdetail_setting);

        // Must run before findView and the setType checks below, since both read the intent fields
        // it sets and findView uses AddOrEdit.
        getIntentData();

        showBackbtn();
        findView();

        // Carousel slot: the preview takes the carousel width and height from Setting, and
        // sortCode stays null for this type.
        if (setType == 1) {// 轮播图

            setTitleText("轮播图设置");
            // 按照比例切图
            ViewGroup.LayoutParams lp;
            lp = goodsImageButton.getLayoutParams();
            lp.height = Setting.CAROUSEL_IMAGE_HEIGHT;
            lp.width = Setting.CAROUSEL_IMAGE_WIDTH;
            goodsImageButton.setLayoutParams(lp);
            mReminder.setText(getString(R.string.wechat_shop_carouse_reminder));

        } else if (setType == 2) {// 双列商品图
            sortCode = getIntent().getIntExtra("sortCode", 0);
            setTitleText("双列焦点图设置");
            goodsImageButton.setImageDrawable(this.getResources().getDrawable(R.drawable.double_row));
            // 按照比例切图
            ViewGroup.LayoutParams lp;
            lp = goodsImageButton.getLayoutParams();
            lp.height = Setting.SINGLEROW_IMAGE_HEIGHT;
            lp.width = Setting.DOUBLEROW_IMAGE_WIDTH;
            goodsImageButton.setLayoutParams(lp);
            mReminder.setText(getString(R.string.wechat_shop_double_reminder));
        } else if (setType == 3) {// 单列商品图
            sortCode = getIntent().getIntExtra("sortCode", 0);
            setTitleText("单列焦点图设置");
            goodsImageButton.setImageDrawable(this.getResources().getDrawable(R.drawable.single_row));
            // 按照比例切图
            ViewGroup.LayoutParams lp;
            lp = goodsImageButton.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = Setting.SINGLEROW_IMAGE_WIDTH;
            goodsImageButton.setLayoutParams(lp);
            mReminder.setText(getString(R.string.wechat_shop_single_reminder));
        } else {
            setTitleText("图片设置");
        }

    }

    /**
     * getIntentData:(获取Intent里面的内容). <br/>
     * 
     */
    private void getIntentData() {
        homePageId = getIntent().getStringExtra("homePageId");
        AddOrEdit = getIntent().getStringExtra("AddOrEdit");
        setType = getIntent().getIntExtra("setType", 0);
        // Created here so the staging object exists before any image is picked or saved.
        displayImage = new DisplayImageView(this, SystemClock.currentThreadTimeMillis());
    }

    /**
     * findView:(加载控件). <br/>
     * 
     */
    private void findView() {

        // A shop login (entity model 1, or 2 with a shop VO) uses the shop's id and name with type
        // 2; otherwise the organization's id, type and name are used.
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {// 如果登录用户为门店
            shopId = RetailApplication.getShopVo().getShopId();
            type = 2;
            name = RetailApplication.getShopVo().getShopName();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
            type = RetailApplication.getOrganizationVo().getType();
            name = RetailApplication.getOrganizationVo().getName();
        }
        goodsImageButton = (ImageView) findViewById(R.id.picdetail_carousel_image);// 轮播图片

        RelevanceGoods = (LinearLayout) findViewById(R.id.relevance_goods);// 关联商品layout
        isRelevance = (ItemEditRadio) findViewById(R.id.picdetail_relevance_bottom);
        isRelevance.initLabel("指定图片关联商品", "", null);
        isRelevance.setIsChangeListener(this);
        // The radio starts at "0" (not linked), matching RelevanceFlg's initial 0.
        isRelevance.initData("0");

        mAddLayout = (RelativeLayout) findViewById(R.id.picdetail_add_layout);// 添加关联商品
        mAddLayout.setOnClickListener(this);
        mRelevancegoodsItem = (ListView) findViewById(R.id.relevancegoods_Listview);
        mAdapter = new RelevanceGoodsItem(this, relevancegoodsVos, this);
        mRelevancegoodsItem.setAdapter(mAdapter);

        GoodsNum = (TextView) findViewById(R.id.picdetail_title_line);// 已选择关联商品

        root = (ScrollView) findViewById(R.id.picdetail_scrollview);
        DeleButton = (Button) findViewById(R.id.picdetail_delete);
        mReminder = (TextView) findViewById(R.id.picdetail_remind);
        if ("Edit".equals(AddOrEdit)) {
            DeleButton.setVisibility(View.VISIBLE);
            // The query's success callback reads parentFileName, which is assigned further down in
            // this method.
            getImageDetail();
        } else {
            DeleButton.setVisibility(View.GONE);
            // In add mode any image picked counts as new, so its photoName is always written on
            // save.
            isChanged = true;
        }

        // 分配店的时候用总店id为目录否则用自己门店id
        if (RetailApplication.getEntityModel() == 2 && null != RetailApplication.getMCompanionId()
                && -1 != RetailApplication.getMCompanionId()) {
            // Same condition as the shopId parameter in getImageDetail and SaveImageDetail, so the
            // image folder and the requested shop agree.
            parentFileName = RetailApplication.getMBistributionShopId();
        } else {
            parentFileName = shopId;
        }
        findViewById(R.id.help).setOnClickListener(this);
        // The help button is shown only for industry kind 102 with entity model 1.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 102
                && RetailApplication.getEntityModel() == 1) {
            findViewById(R.id.help).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.help).setVisibility(View.GONE);
        }
        findViewById(R.id.title_right).setOnClickListener(this);
        goodsImageButton.setEnabled(true);
        goodsImageButton.setOnClickListener(WeishopPicSetDetail.this);
        DeleButton.setOnClickListener(this);
    }

    @Override
    public void onItemIsChangeListener(View view) {

        if (view.getId() == R.id.picdetail_relevance_bottom) {// 是否指定图片关联商品
            // Only a change coming from the radio updates flag 0, but visibility and RelevanceFlg
            // are refreshed on every call.
            isChange[0] = isRelevance.getChangeStatus();
        }

        if ("1".equals(isRelevance.getCurrVal())) {// 1指定 0不指定
            RelevanceGoods.setVisibility(View.VISIBLE);
            RelevanceFlg = 1;
        } else {
            RelevanceGoods.setVisibility(View.GONE);
            RelevanceFlg = 0;
        }

        isSaveMode = isHaveChange(isChange);

        if (isSaveMode) {// 有变化
            change2saveMode();
        } else {// 返回没有变化
            change2saveFinishMode();
        }
    }

    @Override
    public void onItemListClick(ItemEditList item) {

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Opens the photo wall in single-select mode with 0 already chosen and 1 allowed; the
            // chosen path comes back in the "paths" extra.
            case R.id.from_ablum:
                try {
                    getGoodsImageMethodChooser.dismiss();
                    intent = new Intent(WeishopPicSetDetail.this, PhotoWallActivity.class);
                    intent.putExtra("isSingle", true);
                    intent.putExtra("havenumber", 0);
                    intent.putExtra("totalcount", 1);
                    startActivityForResult(intent, IMAGE_REQUEST_CODE);
                } catch (Exception e) {
                }

                break;
            case R.id.from_camera:

                // Without camera permission it asks first; onRequestPermissionsResult launches the
                // camera if granted, and on denial nothing happens and the popup stays open.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            CAMERA_REQUEST_CODE_CROP);
                } else {
                    try {

                        getGoodsImageMethodChooser.dismiss();
                        // 利用系统自带的相机应用:拍照
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                        // The photo goes to a fixed DCIM file that onActivityResult reads back by
                        // the same path, so each capture overwrites the last.
                        File outImage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                                "temporary_holder.jpg");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outImage));
                        startActivityForResult(intent, CAMERA_REQUEST_CODE);

                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.cancel:
                getGoodsImageMethodChooser.dismiss();
                break;
            case R.id.picdetail_carousel_image:// 选取轮播图片

                chooseImage();
                break;
            case R.id.picdetail_add_layout:// 添加关联商品

                // Industry kind 101 opens the style selector and other kinds open the goods
                // selector; both are expected to answer request 100 with result code 200.
                if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 101) {
                    Intent intent2 = new Intent(this, WeishopSelectStyleBatch.class);
                    intent2.putExtra("mShopId", shopId);
                    startActivityForResult(intent2, 100);
                } else {
                    Intent intent2 = new Intent(this, WeishopSelectGoodsBatch.class);
                    intent2.putExtra("mShopId", shopId);
                    startActivityForResult(intent2, 100);
                }

                break;
            case R.id.picdetail_delete:// 删除
                DeleteImage();
                break;
            case R.id.help:// 帮助
                Intent intent3 = new Intent(this, HelpViewActivity.class);
                intent3.putExtra("helpTitle", getString(R.string.wechat_home_page));
                intent3.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(intent3);
                break;
            // Save; SaveImageDetail detaches this listener while a save is pending.
            case R.id.title_right:
                SaveImageDetail();// 保存
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE_CROP){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 同意授权
                try {
                    Intent intent;
                    getGoodsImageMethodChooser.dismiss();
                    // 利用系统自带的相机应用:拍照
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    File outImage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                            "temporary_holder.jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outImage));
                    startActivityForResult(intent, CAMERA_REQUEST_CODE);
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 添加商品
        if (resultCode == 200 && requestCode == 100) {
            goodsVos = (ArrayList<GoodsVo>) data.getSerializableExtra("goodsListBatch");
            ArrayList<String> goodsIdList = (ArrayList<String>) data.getSerializableExtra("goodsIdListBatch");
            getGoodsBatch(goodsVos, goodsIdList, false);
        }

        // A camera result enters this block even when cancelled; the inner checks then skip
        // cancelled results.
        if ((resultCode != RESULT_CANCELED && requestCode == IMAGE_REQUEST_CODE) || requestCode == CAMERA_REQUEST_CODE) {// 拍照、相册

            // Type 3 skips cropping: an album path is compressed by BitmapUtils and the camera
            // file is decoded from its Uri, and both go to handleImage, which shows an error on a
            // null bitmap.
            if (setType == 3) {
                // 单列商品图不需要裁剪
                if (resultCode != RESULT_CANCELED && requestCode == IMAGE_REQUEST_CODE) {// 相册，单选
                    List<String> strarray = data.getStringArrayListExtra("paths");
                    handleImage(BitmapUtils.compressImageFromFile(strarray.get(0), true));
                }

                if (resultCode != RESULT_CANCELED && requestCode == CAMERA_REQUEST_CODE) {// 拍照
                    Uri outImage = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                            "temporary_holder.jpg"));
                    handleImage(ImageUtil.decodeUriAsBitmap(outImage, this));
                }

            } else {

                if (resultCode != RESULT_CANCELED && requestCode == IMAGE_REQUEST_CODE) {// 相册，单选

                    // A null result Intent shows an error asking for another picture instead of
                    // cropping.
                    if (data != null) {
                        List<String> strarray = data.getStringArrayListExtra("paths");
                        Source = ImageUtil.pathtoUri(strarray.get(0), this);
                        UUID uuid = UUID.randomUUID();
                        // The crop output goes to a new cache file named by a random UUID, so
                        // successive crops never share a file.
                        Uri uri = Uri.fromFile(new File(getCacheDir(), uuid.toString()));
                        try {
                            Thread.currentThread().sleep(500);
                        } catch (Exception e) {

                        }
                        // Carousel crops are 16:9 and double-column crops are 12:5; any other type
                        // starts no crop and stages nothing.
                        if (setType == 1) {
                            Crop.of(Source, uri).withAspect(16, 9).start(this);
                        } else if (setType == 2) {
                            Crop.of(Source, uri).withAspect(12, 5).start(this);
                        }
                    } else {
                        new ErrDialog(this, "您选择的图片不能剪裁，请更换！").show();
                    }
                }

                if (resultCode != RESULT_CANCELED && requestCode == CAMERA_REQUEST_CODE) {// 拍照

                    File outImage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                            "temporary_holder.jpg");
                    UUID uuid = UUID.randomUUID();
                    Uri uri = Uri.fromFile(new File(getCacheDir(), uuid.toString()));
                    if (setType == 1) {
                        Crop.of(Uri.fromFile(outImage), uri).withAspect(16, 9).start(this);
                    } else if (setType == 2) {
                        Crop.of(Uri.fromFile(outImage), uri).withAspect(12, 5).start(this);
                    }

                }
            }

        }
        // Crop answers with its own request code, and handleCrop receives every result code,
        // including cancel.
        if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, data);
        }

    }

    /**
     * On RESULT_OK it decodes the cropped file; if the file cannot be opened, bitmap stays null,
     * which clears the preview and goodsImage so a later save reports a missing image, yet the
     * change flags are still raised. Crop.RESULT_ERROR shows the crop error as a toast, and other
     * codes change nothing.
     */
    private void handleCrop(int resultCode, Intent result) {

        Bitmap bitmap = null;
        if (resultCode == RESULT_OK) {
            try {
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Crop.getOutput(result)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            goodsImage = bitmap;

            goodsImageButton.setImageBitmap(bitmap);
            if (bitmap != null) {
                // For example, parentFileName "shop01" gives "shop01/" followed by the 32 hex
                // digits left after removing the four dashes from a 36-character UUID, plus
                // ".jpg".
                photoName = parentFileName + "/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
                DisPlayImage(goodsImage, photoName);
            }
            isChanged = true;
            isChange[1] = true;
            change2saveMode();
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 选择轮播图图片
     */
    private void chooseImage() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        View menuView = LayoutInflater.from(this).inflate(R.layout.get_image, null);
        menuView.findViewById(R.id.from_ablum).setOnClickListener(this);
        menuView.findViewById(R.id.from_camera).setOnClickListener(this);
        menuView.findViewById(R.id.cancel).setOnClickListener(this);

        // The popup is built once and reused on later calls.
        if (null == getGoodsImageMethodChooser) {
            getGoodsImageMethodChooser = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
        }

        getGoodsImageMethodChooser.setAnimationStyle(R.style.anim_menu_bottombar);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        // 设置SelectPicPopupWindow弹出窗体的背景
        getGoodsImageMethodChooser.setFocusable(true);
        getGoodsImageMethodChooser.setTouchable(true);
        getGoodsImageMethodChooser.setOutsideTouchable(true);
        // A transparent background is set together with outside touch, so tapping outside closes
        // the popup and the dismiss listener restores full brightness.
        ColorDrawable dw = new ColorDrawable(0);
        getGoodsImageMethodChooser.setBackgroundDrawable(dw);

        getGoodsImageMethodChooser.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        getGoodsImageMethodChooser.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Handle image.
     */
    public void handleImage(Bitmap bitmap) {

        if (bitmap != null) {
            photoName = parentFileName + "/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
            DisPlayImage(bitmap, photoName);
            goodsImage = bitmap;
            goodsImageButton.setImageBitmap(bitmap);
            isChanged = true;

            isChange[1] = true;
            change2saveMode();

        } else {
            new ErrDialog(this, getString(R.string.choosepictureagain)).show();
        }
    }

    /**
     * 选择商品回调 getGoodsBatch: (选择关联商品回调).
     * 
     */

    public void getGoodsBatch(List<GoodsVo> goodsList, List<String> goodsIdList, boolean isSaveMoudle) {

        List<String> vos = new ArrayList<String>();
        // 去除掉数据库查询得到的已关联商品
        List<GoodsVo> list2 = new ArrayList<GoodsVo>();

        int vosSize = relevancegoodsVos.size();
        for (int i = 0; i < vosSize; i++) {

            GoodsVo temp = relevancegoodsVos.get(i);

            // Both branches keep the existing row; vos only records which linked ids the new batch
            // repeats.
            if (goodsIdList.contains(temp.getGoodsId())) {
                vos.add(temp.getGoodsId());
                list2.add(temp);
            } else {
                list2.add(temp);
            }
        }

        relevancegoodsVos.clear();
        relevancegoodsVos.addAll(list2);

        if (goodsList != null && goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {

                GoodsVo temp = goodsList.get(i);

                // 去除选择时候的重复商品
                if (goodsIdList.contains(temp.getGoodsId())) {

                    // The duplicate is removed from the caller's list, and i steps back so the row
                    // that moved into index i is not skipped; the loop bound re-reads the
                    // shrinking size.
                    if (vos.contains(temp.getGoodsId())) {
                        // 去除，有可能获取了同一个商品
                        goodsList.remove(i);
                        i--;
                    } else {
                        // Loading stored links passes true, so only goods the user adds switch the
                        // screen to save mode.
                        if (!isSaveMoudle) {
                            change2saveMode();
                        }
                        relevancegoodsVos.add(goodsList.get(i));
                    }
                }
            }

            // The adapter and count label refresh only when goodsList is non-empty.
            mAdapter.notifyDataSetChanged();
            GoodsNum.setText("已选择" + relevancegoodsVos.size() + "款关联商品");
        }
    }

    // 删除关联商品
    @Override
    public void click(View v) {
        if (null != v) {
            positionFlag = (Integer) v.getTag();
            DialogUtils.showOpInfo(this, this.getResources().getString(R.string.isdelete_MSG), getString(R.string.confirm),
                    getString(R.string.cancel), new IDialogConfirmCallBack() {
                        @Override
                        public void dialogCallBack(String confirmWord, Object... objects) {
                            relevancegoodsVos.remove(positionFlag);
                            GoodsNum.setText("已选择" + relevancegoodsVos.size() + "款关联商品");
                            WeishopPicSetDetail.this.change2saveMode();
                            mAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    // 获取微店图片
    private void getImageDetail() {

        RequestParameter requestParameter = new RequestParameter(true);

        requestParameter.setParam("interface_version", 2);
        requestParameter.setUrl(Constants.SELECT_HOMEPAGE_DETAIL);
        // 不同门店显示自己门店下的数据
        if (RetailApplication.getEntityModel() == 2 && null != RetailApplication.getMCompanionId()
                && -1 != RetailApplication.getMCompanionId()) {

            requestParameter.setParam("shopId", RetailApplication.getMBistributionShopId());

        } else {
            requestParameter.setParam("shopId", shopId);
        }

        // The default setType 0 is left out of the query.
        if (setType != 0) {
            requestParameter.setParam("setType", setType);
        }

        requestParameter.setParam("homePageId", homePageId);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter, InfoImageVoListResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object result) {

                        InfoImageVoListResult queryResult = (InfoImageVoListResult) result;
                        MicroShopHomepageVo microShopInfoVo = queryResult.getMicroShopHomepageVo();
                        // The response's record is stored even when null; SaveImageDetail then
                        // starts a fresh one.
                        MicroShopSaveVos = queryResult.getMicroShopHomepageVo();
                        if (null != microShopInfoVo) {
                            if (null != microShopInfoVo.getHasRelevance()) {
                                isRelevance.initData(microShopInfoVo.getHasRelevance().toString());
                                onItemIsChangeListener(isRelevance);
                            }

                            String filePath = microShopInfoVo.getFilePath();// 原图
                            if (null != filePath) {
                                // For example, filePath ".../img/abc.jpg" with parentFileName
                                // "shop01" gives mFileName "shop01/abc.jpg".
                                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                                mFileName = parentFileName + "/" + fileName;
                            }

                            byte[] imageBytes = microShopInfoVo.getFile();// 小图
                            // Thumbnail bytes are drawn directly; otherwise ImageLoader fetches
                            // filePath, and goodsImage is set only when that load completes with a
                            // bitmap.
                            if (imageBytes != null && imageBytes.length != 0) {
                                goodsImageButton.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0,
                                        imageBytes.length));
                            } else {
                                ImageLoader.getInstance().displayImage(microShopInfoVo.getFilePath(), goodsImageButton,
                                        new ImageLoadingListener() {
                                            @Override
                                            public void onLoadingStarted(String s, View view) {

                                            }

                                            @Override
                                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                                            }

                                            @Override
                                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                                                if (null != bitmap) {
                                                    goodsImage = bitmap;
                                                }
                                            }

                                            @Override
                                            public void onLoadingCancelled(String s, View view) {

                                            }
                                        });
                            }
                            ShowImageDatail(microShopInfoVo);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
        asyncHttpPost.execute();
    }

    /**
     * Converts each detail row into a GoodsVo (style code and name for industry kind 101, goods
     * barcode and name otherwise, relevanceId as the goods id) and merges them with isSaveMoudle
     * true. A null list is skipped, and an empty list adds nothing.
     */
    private void ShowImageDatail(MicroShopHomepageVo microShopInfoVo) {
        List<MicroShopHomepageDetailVo> list = microShopInfoVo.getMicroShopHomepageDetail();
        List<GoodsVo> goodsVos = new ArrayList<GoodsVo>();
        List<String> goodsIdList = new ArrayList<String>();
        if (null != list) {
            for (int i = 0; i < list.size(); i++) {

                MicroShopHomepageDetailVo detail = list.get(i);
                GoodsVo vo = new GoodsVo();
                if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 101) {
                    vo.setBarCode(detail.getStyleCode());
                    vo.setGoodsName(detail.getStyleName());
                } else {
                    vo.setBarCode(detail.getGoodsBarCode());
                    vo.setGoodsName(detail.getGoodsName());
                }

                vo.setGoodsId(detail.getRelevanceId());
                goodsVos.add(vo);
                goodsIdList.add(detail.getRelevanceId());

            }
            getGoodsBatch(goodsVos, goodsIdList, true);
        }
    }

    /**
     * 保存
     */
    private void SaveImageDetail() {

        RequestParameter requestParameter = new RequestParameter(true);
        Integer interfaceVersion = Integer.valueOf(2);
        requestParameter.setParam("interface_version", interfaceVersion);
        List<MicroShopHomepageDetailVo> detailList = new ArrayList<MicroShopHomepageDetailVo>();

        if (MicroShopSaveVos == null) {
            MicroShopSaveVos = new MicroShopHomepageVo();
        }

        if (RelevanceFlg == 1) {

            if (relevancegoodsVos.size() > 0) {
                for (int i = 0; i < relevancegoodsVos.size(); i++) {

                    GoodsVo vo = relevancegoodsVos.get(i);
                    MicroShopHomepageDetailVo detailVo = new MicroShopHomepageDetailVo();
                    if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 101) {
                        detailVo.setStyleName(vo.getGoodsName());
                        detailVo.setRelevanceId(vo.getGoodsId());
                        detailVo.setStyleCode(vo.getBarCode());
                        // Relevance type 2 marks style rows (industry kind 101) and 1 marks goods
                        // rows; the same kind check chooses the fields in ShowImageDatail.
                        detailVo.setRelevanceType(2);
                    } else {
                        detailVo.setGoodsName(vo.getGoodsName());
                        detailVo.setRelevanceId(vo.getGoodsId());
                        detailVo.setGoodsBarCode(vo.getBarCode());
                        detailVo.setRelevanceType(1);
                    }
                    detailList.add(detailVo);
                }
                MicroShopSaveVos.setMicroShopHomepageDetail(detailList);

            } else {
                new ErrDialog(this, getResources().getString(R.string.wechat_home_page_save_remind)).show();
                return;

            }
        }

        if (RelevanceFlg == 0) {

            MicroShopSaveVos.setMicroShopHomepageDetail(null);
        }
        // hasRelevance is always sent, and with 0 the detail list is cleared to null.
        MicroShopSaveVos.setHasRelevance(RelevanceFlg);

        if (goodsImage == null) {
            new ErrDialog(this, "请添加图片！").show();
            return;
        } else {
            // When no new image was staged in edit mode, the record keeps the file name it came
            // with from the server.
            if (isChanged) {
                MicroShopSaveVos.setFileName(photoName);
            }
            // Only new records carry setType, and sortCode is added for types 2 to 5.
            if ("Add".equals(AddOrEdit)) {
                MicroShopSaveVos.setSetType(setType);

                if (setType == 2 || setType == 3 || setType == 4 || setType == 5) {
                    MicroShopSaveVos.setSortCode(sortCode);
                }
            }

            if (RetailApplication.getEntityModel() == 2 && null != RetailApplication.getMCompanionId()
                    && -1 != RetailApplication.getMCompanionId()) {

                requestParameter.setParam("shopId", RetailApplication.getMBistributionShopId());

            } else {
                requestParameter.setParam("shopId", shopId);
            }

            // Taps on save are ignored until the request fails or the upload fails, and each of
            // those re-attaches the listener.
            findViewById(R.id.title_right).setOnClickListener(null);

            try {
                Gson gson = new Gson();
                String s = gson.toJson(MicroShopSaveVos);
                // The record is serialized with Gson and wrapped as a JSONObject; on JSONException
                // the parameter is left out and the request is still sent.
                requestParameter.setParam("microShopHomepageVo", new JSONObject(s));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            requestParameter.setUrl(Constants.MICROSHOP_HOMEPAGE_SAVE);
            asyncHttpPost2 = new AsyncHttpPost(this, requestParameter, InfoImageVoListResult.class, true,
                    new AsyncHttpPost.RequestCallback() {

                        @Override
                        public void onSuccess(Object result) {
                            // Returns result 1002 with "isDelete" = "edit" and sets isFinish2; it
                            // finishes only if the upload has already finished, and otherwise
                            // upLoadSuccess does.
                            Intent data = new Intent();
                            data.putExtra("isDelete", "edit");
                            setResult(1002, data);
                            isFinish2 = true;
                            if (isChanged) {
                                try {
                                    Thread.currentThread().sleep(1000);
                                } catch (Exception e1) {

                                }
                            }
                            if (isFinish) {
                                finish();
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            findViewById(R.id.title_right).setOnClickListener(WeishopPicSetDetail.this);
                        }
                    });
            asyncHttpPost2.execute();

            // The image upload starts right after the save request and runs alongside it, using
            // the staged displayImage.
            new ApacheHttpClientJosonAccessorHeader(this, this).uploadColorImages(displayImage, "shop");

        }

    }

    private void DisPlayImage(Bitmap bitmap, String fileName) {

        if ("Edit".equals(AddOrEdit)) {
            displayImage.setIsPicChange("1");
            displayImage.setSingleBitmap(bitmap, mFileName, fileName, null);
        } else {
            displayImage.setIsPicChange("1");
            displayImage.setSingleBitmap(bitmap, fileName, null);
        }
    }

    @Override
    public void upLoadSuccess() {
        isFinish = true;
        if (isFinish2) {
            finish();
        }
    }

    @Override
    public void upLoadFail() {
        // Re-enables save after the upload fails, as the save request's onFail does.
        findViewById(R.id.title_right).setOnClickListener(this);
    }

    private void DeleteImage() {

        DisplayImageView imageView = new DisplayImageView(this, SystemClock.currentThreadTimeMillis());
        imageView.setIsPicChange("2");
        imageView.setFileName(mFileName);
        new ApacheHttpClientJosonAccessorHeader(this, this).uploadColorImages(imageView, "shop");

        RequestParameter requestParameter = new RequestParameter(true);
        Integer interfaceVersion = Integer.valueOf(2);
        requestParameter.setParam("interface_version", interfaceVersion);
        requestParameter.setUrl(Constants.MICROSHOP_HOMEPAGE_DELETE);

        if (MicroShopSaveVos.getHomePageId() != null) {
            requestParameter.setParam("homePageId", MicroShopSaveVos.getHomePageId());
        }

        asyncHttpPost3 = new AsyncHttpPost(this, requestParameter, InfoImageVoListResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override

                    public void onSuccess(Object result) {
                        Intent data = new Intent();
                        data.putExtra("isDelete", "delete");
                        // "Sort" joins setType and sortCode, e.g. setType 2 and sortCode 3 give
                        // "2.3".
                        data.putExtra("Sort", String.valueOf(setType) + "." + String.valueOf(sortCode));
                        setResult(1002, data);
                        // A successful delete finishes at once; the upload's callback only sets
                        // isFinish here, since isFinish2 stays false.
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });

        asyncHttpPost3.execute();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
        if (asyncHttpPost2 != null) {
            asyncHttpPost2.cancel();
        }

        if (asyncHttpPost3 != null) {
            asyncHttpPost3.cancel();
        }

    }

    /**
     * Panel holding the linked-goods list; onItemIsChangeListener shows it when RelevanceFlg is 1
     * and hides it otherwise.
     */
    private LinearLayout RelevanceGoods;
}
