/*
 * Edits one image entry on a shop's micro-shop homepage: a single-goods carousel slide (setType
 * 5), a hot-category tile (setType 4) or a plain image, each optionally linked to goods, a style
 * or a category. onCreate reads the intent extras and calls findView, which binds the views, works
 * out the shop identity and, in Edit mode, calls getImageDetail to fill in the stored image and
 * link. The image comes from an album or camera popup into handleImage, and the link comes from a
 * picker activity or the category dialog. SaveImageDetail posts the entry and uploads the image at
 * the same time, and the screen closes only after both succeed.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditRadio;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.fire.ImagePick.PhotoWallActivity;
import com.ralsalor.retail.app.fire.result.InfoImageVoListResult;
import com.ralsalor.retail.app.fire.utils.ApacheHttpClientJosonAccessorHeader;
import com.ralsalor.retail.app.fire.utils.ApacheHttpForImage;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.util.BitmapUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectWeiShopCategorys;
import com.ralsalor.retail.app.manage.data.MicroShopHomepageDetailVo;
import com.ralsalor.retail.app.manage.data.MicroShopHomepageVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.util.Setting;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单列设置
 */
public class SingleGoodsSet extends TitleActivity implements View.OnClickListener, IItemIsChangeListener,
        IItemListListener, ApacheHttpClientJosonAccessorHeader.UpLoadImages {
    /**
     * Request code for the single-image album picker; the result handler decodes the first
     * returned path.
     */
    private static final int IMAGE_REQUEST_CODE = 20;

    /**
     * Request code for the camera capture, whose photo is read back from the fixed file
     * temporary_holder.jpg in the public DCIM folder.
     */
    private static final int CAMERA_REQUEST_CODE = 30;

    /**
     * Used as the request code for the runtime CAMERA permission, not as an activity result code.
     */
    public static final int CAMERA_REQUEST_CODE_CROP = 34;

    private static final int RESULT_REQUEST_CODE = 10;

    /**
     * Change flags passed to isHaveChange: index 0 is the relevance radio, index 1 is a newly
     * picked image and index 2 is the category selector.
     */
    private boolean[] isChange = new boolean[3];

    /**
     * Latest result of isHaveChange over isChange; it picks between change2saveMode and
     * change2saveFinishMode.
     */
    private boolean isSaveMode = false;

    /**
     * Bitmap that gets uploaded; when setType is 4 it holds the rounded version. SaveImageDetail
     * refuses to save while it is null.
     */
    private Bitmap goodsImage;

    private ImageView goodsImageButton;

    /**
     * Created on the first chooseImage call and reused after that; the album, camera and cancel
     * handlers dismiss it.
     */
    private PopupWindow getGoodsImageMethodChooser;

    private ItemEditRadio isRelevanceGoods;

    private ItemEditList hotClassifySort;

    private AsyncHttpPost asyncHttpPost;

    private AsyncHttpPost asyncHttpPost2;

    private TextView GoodsName;

    private TextView GoodsCode;

    private RelativeLayout RelevanceHint;

    /**
     * Filled from the detail response in Edit mode and reused as the save payload, so server
     * fields that this screen does not touch are sent back unchanged. The response can set it to
     * null, and SaveImageDetail then creates a new one.
     */
    private MicroShopHomepageVo MicroShopSaveVos = new MicroShopHomepageVo();

    private FrameLayout RelevanceGoods;

    /**
     * 1 when the relevance radio is "1", otherwise 0; it is saved as hasRelevance and decides
     * whether a detail row is sent.
     */
    private Integer RelevanceFlg = 0;

    private ScrollView root;

    private TextView SaveFlg;

    private Button DeleButton;

    private TextView mReminder;

    /**
     * "Add" or "Edit" from the intent; Edit loads existing data and shows the delete button.
     */
    private String AddOrEdit;

    /**
     * Relevance id loaded from the server; a later pick with the same id does not count as a
     * change.
     */
    private String goodId;

    /**
     * Category chosen for a hot-category tile; null means none, which blocks saving while
     * relevance is on.
     */
    private String categoryId;

    private String shopId;

    private Short type;

    private String name;

    /**
     * Folder prefix for image names: the distribution shop id in companion mode, otherwise shopId.
     */
    private String parentFileName;

    /**
     * Server-side name of the stored image, rebuilt as parentFileName plus "/" plus the last path
     * segment of the loaded file; it stays empty in Add mode.
     */
    private String mFileName = "";

    /**
     * New upload name made in handleImage; it is sent as fileName only when isChanged is true.
     */
    private String photoName;

    private Integer setType;

    private String homePageId;

    /**
     * Position of the entry, defaulting to 1; it is sent only when adding and is returned in the
     * delete result.
     */
    private Integer sortCode;

    private AsyncHttpPost asyncHttpPost3;

    /**
     * Goods or style picked or loaded; SaveImageDetail copies these three into the detail row.
     */
    private String mGoodId;

    private String mGoodCode;

    private String mGoodName;

    /**
     * True when the image must be uploaded under photoName: it starts true in Add mode and false
     * in Edit mode, and handleImage sets it after a new pick.
     */
    private boolean isChanged = false;

    private SelectWeiShopCategorys categoryTypeDialog;

    private ArrayList<CategoryVo> categorys = new ArrayList<CategoryVo>();

    /**
     * Set by upLoadSuccess; isFinish2 is set by the save request's success, and whichever callback
     * arrives second calls finish.
     */
    private boolean isFinish = false;
    private boolean isFinish2 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weishop_singlegoods_setting);
        homePageId = getIntent().getStringExtra("homePageId");
        AddOrEdit = getIntent().getStringExtra("AddOrEdit");
        // setType defaults to 0, which gives the generic "图片设置" layout; sortCode defaults to 1.
        setType = getIntent().getIntExtra("setType", 0);
        sortCode = getIntent().getIntExtra("sortCode", 1);
        showBackbtn();
        // Must run before the setType branches below, because it binds goodsImageButton,
        // isRelevanceGoods and mReminder.
        findView();
        if (setType == 5) {
            setTitleText("单列商品设置");
            ViewGroup.LayoutParams params = goodsImageButton.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The carousel image gets a fixed width and a wrapping height, while the category tile
            // below is a fixed square.
            params.width = Setting.CAROUSEL_IMAGE_WIDTH;
            goodsImageButton.setLayoutParams(params);
            isRelevanceGoods.initLabel("指定图片关联商品", "", null);
            mReminder.setText(getString(R.string.wechat_shop_carouse_reminder));
        } else if (setType == 4) {
            setTitleText("热门分类设置");
            ViewGroup.LayoutParams params = goodsImageButton.getLayoutParams();
            params.height = Setting.CLASSIFY_IMAGE_WH;
            params.width = Setting.CLASSIFY_IMAGE_WH;
            goodsImageButton.setLayoutParams(params);
            goodsImageButton.setImageResource(R.drawable.classify_image);
            // Industry kind 101 only changes the wording to "品类" instead of "分类"; the same check
            // appears throughout this class.
            if(RetailApplication.getIndustryKind()!=null && RetailApplication.getIndustryKind() == 101) {
                isRelevanceGoods.initLabel("指定图片关联品类", "", null);
            }else {
                isRelevanceGoods.initLabel("指定图片关联分类", "", null);
            }
            mReminder.setText(getString(R.string.wechat_shop_hotclass_reminder));
        } else {
            setTitleText("图片设置");
        }
    }

    private void findView() {
        // The shop VO is used when the entity model is 1, or when it is 2 and a shop VO exists;
        // any other case, such as model 2 with no shop VO, falls back to the organization.
        if (RetailApplication.getEntityModel() != 1
                && (RetailApplication.getEntityModel() != 2 || RetailApplication.getShopVo() == null)) {
            shopId = RetailApplication.getOrganizationVo().getId();
            type = RetailApplication.getOrganizationVo().getType();
            name = RetailApplication.getOrganizationVo().getName();
        } else {
            shopId = RetailApplication.getShopVo().getShopId();
            // The shop branch always reports type 2 instead of reading it from the VO.
            type = 2;
            name = RetailApplication.getShopVo().getShopName();
        }
        goodsImageButton = (ImageView) findViewById(R.id.single_goods_image);
        SaveFlg = (TextView) findViewById(R.id.sing_goods_saveTag);
        SaveFlg.setVisibility(View.GONE);
        RelevanceGoods = (FrameLayout) findViewById(R.id.single_goods_relevance);
        RelevanceHint = (RelativeLayout) findViewById(R.id.img_text_hint);
        GoodsName = (TextView) findViewById(com.ralsalor.retail.member.R.id.single_goods_name);
        GoodsCode = (TextView) findViewById(com.ralsalor.retail.member.R.id.single_goods_code);
        isRelevanceGoods = (ItemEditRadio) findViewById(R.id.single_goods_bottom);
        isRelevanceGoods.getItemSpareLine().setVisibility(View.GONE);
        // The radio starts at "0", so the goods picker and category selector stay hidden until it
        // is toggled or a loaded entry turns it on.
        isRelevanceGoods.initData("0");
        mReminder = (TextView) findViewById(R.id.single_goods_remind);
        root = (ScrollView) findViewById(R.id.single_goods_scrollview);
        DeleButton = (Button) findViewById(R.id.single_goods_delete);
        // Edit mode starts the detail request here; Add mode marks the image as changed so that
        // the first save uploads it.
        if ("Edit".equals(AddOrEdit)) {
            DeleButton.setVisibility(View.VISIBLE);
            getImageDetail();
            isChanged = false;
        } else {
            DeleButton.setVisibility(View.GONE);
            isChanged = true;
        }
        // Companion mode means entity model 2 with a companion id that is neither null nor -1; the
        // same test picks the shopId request parameter elsewhere.
        if (RetailApplication.getEntityModel() == 2
                && RetailApplication.getMCompanionId() != null && RetailApplication.getMCompanionId() != -1) {
            parentFileName = RetailApplication.getMBistributionShopId();
        } else {
            parentFileName = shopId;
        }
        hotClassifySort = (ItemEditList) findViewById(R.id.hot_classify_sort);
        hotClassifySort.hindViewLine();
        if(RetailApplication.getIndustryKind()!=null && RetailApplication.getIndustryKind() == 101) {
            hotClassifySort.initLabel("关联品类", "", true, this, 1);
        }else {
            hotClassifySort.initLabel("关联分类", "", true, this, 1);
        }
        hotClassifySort.initData("请选择", "请选择");
        hotClassifySort.setIsChangeListener(this);
        isRelevanceGoods.setIsChangeListener(this);
        findViewById(R.id.help).setOnClickListener(this);
        // Help is shown only when the industry kind is 102 and the entity model is 1; every other
        // combination hides it.
        if(RetailApplication.getIndustryKind()!=null && RetailApplication.getIndustryKind() == 102) {
            if(RetailApplication.getEntityModel() == 1) {
                findViewById(R.id.help).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.help).setVisibility(View.GONE);

            }
        }else {
            findViewById(R.id.help).setVisibility(View.GONE);

        }
        findViewById(R.id.title_right).setOnClickListener(this);

        hotClassifySort.setOnClickListener(this);
        goodsImageButton.setEnabled(true);
        goodsImageButton.setOnClickListener(this);
        DeleButton.setOnClickListener(this);
        RelevanceGoods.setOnClickListener(this);
    }

    @Override
    public void onItemIsChangeListener(View item) {
        // Records the change status of whichever item fired, toggles the views tied to relevance,
        // then recomputes save mode from all three flags. getImageDetail also calls this directly
        // after restoring hasRelevance, so the visibility matches the loaded data.
        switch (item.getId()) {
            case R.id.hot_classify_sort:
                isChange[2] = hotClassifySort.getChangeStatus();
                break;
            case R.id.single_goods_bottom:
                isChange[0] = isRelevanceGoods.getChangeStatus();
                // Relevance on shows the category selector for a hot-category tile (setType 4) and
                // the goods picker frame for any other setType.
                if ("1".equals(isRelevanceGoods.getCurrVal())) {
                    if (setType == 4) {
                        hotClassifySort.setVisibility(View.VISIBLE);
                    } else {
                        RelevanceGoods.setVisibility(View.VISIBLE);
                    }
                    isRelevanceGoods.getItemSpareLine().setVisibility(View.VISIBLE);
                    RelevanceFlg = 1;
                } else {
                    if (setType == 4) {
                        hotClassifySort.setVisibility(View.GONE);
                    } else {
                        RelevanceGoods.setVisibility(View.GONE);
                    }
                    isRelevanceGoods.getItemSpareLine().setVisibility(View.GONE);
                    RelevanceFlg = 0;
                }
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
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.help:
                intent = new Intent(this,HelpViewActivity.class);
                intent.putExtra("helpTitle",getString(R.string.wechat_home_page));
                intent.putExtra("helpModule",getString(R.string.wechat_manager));
                startActivity(intent);
                break;
            case R.id.title_right:
                // Save; SaveImageDetail itself removes this listener while the requests run.
                SaveImageDetail();
                break;
            case R.id.single_goods_image:
                chooseImage();
                break;
            case R.id.from_ablum:
                try {
                    getGoodsImageMethodChooser.dismiss();
                    intent = new Intent(this, PhotoWallActivity.class);
                    // Single-selection mode with nothing preselected and a limit of one image.
                    intent.putExtra("isSingle", true);
                    intent.putExtra("havenumber", 0);
                    intent.putExtra("totalcount", 1);
                    startActivityForResult(intent, IMAGE_REQUEST_CODE);
                } catch (Exception e) {
                }
                break;
            case R.id.from_camera:
                // Without the camera permission this only requests it; onRequestPermissionsResult
                // then opens the camera.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE_CROP);
                } else {
                    try {
                        getGoodsImageMethodChooser.dismiss();
                        intent = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);// 调用android的相机

                        intent.putExtra("outputFormat",
                                Bitmap.CompressFormat.JPEG.toString());
                        // The camera writes to the fixed DCIM file, and onActivityResult reads the
                        // photo back from there.
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                        File file = Environment
                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        Uri uri = Uri.fromFile(new File(file,
                                "temporary_holder.jpg"));
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, CAMERA_REQUEST_CODE);
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.cancel:
                getGoodsImageMethodChooser.dismiss();
                break;
            case R.id.single_goods_relevance:
                // Industry 101 links a style through WeishopSelectStyleBatch, and others link
                // goods through WeishopSelectGoodsBatch; both reply with result code 100 to
                // request 100.
                if(RetailApplication.getIndustryKind()!=null && RetailApplication.getIndustryKind() == 101){
                    intent = new Intent(this,
                            WeishopSelectStyleBatch.class);
                    intent.putExtra("mShopId", shopId);
                    intent.putExtra("isSingle", true);
                    startActivityForResult(intent, 100);
                }else{
                    intent = new Intent(this,
                            WeishopSelectGoodsBatch.class);
                    intent.putExtra("mShopId", shopId);
                    intent.putExtra("isSingle", true);
                    startActivityForResult(intent, 100);
                }

                break;
            case R.id.single_goods_delete:
                DeleteImage();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],  @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Continues only if the camera request was granted; an empty grantResults, as on an
        // interrupted request, does nothing.
        if (requestCode == CAMERA_REQUEST_CODE_CROP && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                getGoodsImageMethodChooser.dismiss();
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);// 调用android的相机

                intent.putExtra("outputFormat",
                        Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                File file = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                Uri uri = Uri.fromFile(new File(file,
                        "temporary_holder.jpg"));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, CAMERA_REQUEST_CODE);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Picker result. goodId is made "" when null so that equals can run; for example, with
        // loaded goodId "A", picking "A" again passes false and leaves save mode alone, while
        // picking "B" shows the save tag.
        if (resultCode == 100 && requestCode == 100) {
            mGoodName = intent.getExtras().getString("GoodName");
            if (goodId == null) {
                goodId = "";
            }
            boolean isEquals = goodId.equals(intent.getExtras().getString("GoodId"));
            mGoodId = intent.getExtras().getString("GoodId");
            mGoodCode = intent.getExtras().getString("GoodCode");
            initData(mGoodName, mGoodId, mGoodCode, !isEquals);
        }
        // 相册
        if (!(resultCode == RESULT_CANCELED) && requestCode == IMAGE_REQUEST_CODE) {
            ArrayList<String> paths = intent.getStringArrayListExtra("paths");
            Bitmap bitmap = BitmapUtils.compressImageFromFile(paths.get(0), true);
            handleImage(bitmap);
        }
        // 相机
        if (!(resultCode == RESULT_CANCELED) && requestCode == CAMERA_REQUEST_CODE) {
            File file = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            Uri uri = Uri.fromFile(new File(file, "temporary_holder.jpg"));
            Bitmap bitmap = ImageUtil.decodeUriAsBitmap(uri, this);

            handleImage(bitmap);

        }
    }

    /**
     * 弹出选择添加图片方式
     */
    private void chooseImage() {
        // Hides the soft keyboard first so the bottom popup is not covered.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.get_image, null);
        view.findViewById(R.id.from_ablum).setOnClickListener(this);
        view.findViewById(R.id.from_camera).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        if (getGoodsImageMethodChooser == null) {
            getGoodsImageMethodChooser = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
        }
        getGoodsImageMethodChooser.setAnimationStyle(R.style.anim_menu_bottombar);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to half opacity while the popup is open; the dismiss listener sets it
        // back to 1.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        getGoodsImageMethodChooser.setFocusable(true);
        getGoodsImageMethodChooser.setTouchable(true);
        getGoodsImageMethodChooser.setOutsideTouchable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0000000000);

        // 设置弹出窗体的背景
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
     * Takes a picked bitmap, rounds it for category tiles, gives it a fresh photoName, shows it
     * and turns on save mode. A null bitmap only shows the "choose again" error dialog.
     */
    public void handleImage(final Bitmap bitmap) {

        if (bitmap != null) {
            this.goodsImage = bitmap;
            if (setType == 4) {
                goodsImage = ImageUtil.toRoundBitmap(goodsImage);
                if (bitmap != null) {
                    // Name is the folder prefix plus a dashless UUID (32 hex characters), for
                    // example "shopId/3f2a…e9.jpg", so each pick gets a new server name.
                    photoName = parentFileName + "/"
                            + UUID.randomUUID().toString().replace("-", "") + ".jpg";
                }
            } else {
                if (bitmap != null) {
                    photoName = parentFileName + "/"
                            + UUID.randomUUID().toString().replace("-", "") + ".jpg";
                }
            }
            goodsImageButton.setImageBitmap(goodsImage);

            int width = goodsImage.getWidth();
            int height = goodsImage.getHeight();
            ViewGroup.LayoutParams para = goodsImageButton.getLayoutParams();
            // isChanged makes the save send photoName, and isChange[1] keeps save mode on even if
            // the other flags are false.
            isChanged = true;
            isChange[1] = true;
            change2saveMode();
        } else {
            new ErrDialog(this, getString(R.string.choosepictureagain)).show();
        }
    }

    /**
     * Encodes as JPEG at quality 80 and returns null for a null bitmap.
     */
    private byte[] bitmap2Bytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
        byte[] result = output.toByteArray();
        System.out.println(result.length);
        return result;
    }

    private void initData(String goodName, String mGoodId, String mGoodCode, boolean isChange) {
        // Does nothing without an id. Otherwise it swaps the hint for the name and code, with "款号"
        // (style number) for industry 101 and "条形码" (barcode) for others. Only a real change shows
        // the unsaved tag and save mode.
        if (mGoodId != null) {
            RelevanceHint.setVisibility(View.GONE);
            findViewById(R.id.img_text).setVisibility(View.VISIBLE);
            GoodsName.setText(goodName);
            if(RetailApplication.getIndustryKind()!=null && RetailApplication.getIndustryKind() == 101) {
                GoodsCode.setText("款号:" + mGoodCode);
            }else {
                GoodsCode.setText("条形码:" + mGoodCode);
            }
            if (isChange) {
                SaveFlg.setVisibility(View.VISIBLE);
                change2saveMode();
            }
        }
    }

    private void getImageDetail() {
        // Detail request for the entry homePageId; setType is sent only when it is non-zero.
        RequestParameter param = new RequestParameter(true);
        param.setUrl(Constants.SELECT_HOMEPAGE_DETAIL);
        if (RetailApplication.getEntityModel() == 2
                && RetailApplication.getMCompanionId() != null && RetailApplication.getMCompanionId() != -1) {
            param.setParam("shopId", RetailApplication.getMBistributionShopId());
        } else {
            param.setParam("shopId", shopId);
        }
        if (setType != 0) {
            param.setParam("setType", setType);
        }
        param.setParam("homePageId", homePageId);
        param.setParam("interface_version", 2);
        asyncHttpPost = new AsyncHttpPost(this, param, InfoImageVoListResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        InfoImageVoListResult result = (InfoImageVoListResult) data;
                        MicroShopHomepageVo homepageVo = result.getMicroShopHomepageVo();
                        MicroShopSaveVos = result.getMicroShopHomepageVo();
                        if (homepageVo != null) {
                            if (homepageVo.getHasRelevance() != null) {
                                // Restores the stored relevance flag, then calls the change
                                // listener by hand so the linked views become visible.
                                isRelevanceGoods.initData(homepageVo.getHasRelevance().toString());
                                onItemIsChangeListener(isRelevanceGoods);
                                isRelevanceGoods.getItemSpareLine().setVisibility(View.VISIBLE);
                            }
                            if (homepageVo.getFilePath() != null) {
                                // Keeps only the last path segment under the current prefix; for
                                // example, ".../a/b/x.jpg" with prefix "s1" gives mFileName
                                // "s1/x.jpg", the name later replaced or deleted.
                                String fileName = homepageVo.getFilePath()
                                        .substring(homepageVo.getFilePath().lastIndexOf("/") + 1);
                                mFileName = parentFileName + "/" + fileName;
                            }
                            byte[] fileBytes = homepageVo.getFile();
                            // Embedded bytes are decoded directly; otherwise the image is loaded
                            // from its path, and goodsImage is set only when that load completes.
                            if (fileBytes != null && fileBytes.length != 0) {
                                Bitmap imagebBitmap = BitmapFactory.decodeByteArray(fileBytes, 0, fileBytes.length);
                                if (setType == 4) {
                                    imagebBitmap = ImageUtil.toRoundBitmap(imagebBitmap);
                                }

                                goodsImage = imagebBitmap;
                                goodsImageButton.setImageBitmap(goodsImage);
                            } else {
                                setImageBitamp(homepageVo.getFilePath(), goodsImageButton);
                            }
                            // Fills the link fields from the detail list of the loaded entry.
                            ShowImageDatail(homepageVo);
                        }

                    }

                    @Override
                    public void onFail(Exception err) {
                    }
                });
        asyncHttpPost.execute();
    }

    private void ShowImageDatail(MicroShopHomepageVo shopImageList) {
        List<MicroShopHomepageDetailVo> goodsSet = shopImageList.getMicroShopHomepageDetail();
        if (goodsSet != null) {
            // Only the first detail row is read; an entry holds a single link.
            MicroShopHomepageDetailVo SetList = goodsSet.get(0);
            if (setType == 4) {
                String cateGoryName = SetList.getCateGoryName();
                // The category name is shown only when both the name and the id are present;
                // otherwise the selector resets to "请选择" and categoryId stays unset.
                if (cateGoryName != null && SetList.getRelevanceId() != null) {
                    categoryId = SetList.getRelevanceId();
                    hotClassifySort.initData(cateGoryName, cateGoryName);
                } else {
                    hotClassifySort.initData("请选择", "请选择");
                }
            } else {
                if(RetailApplication.getIndustryKind()!=null && RetailApplication.getIndustryKind() == 101) {
                    mGoodName = SetList.getStyleName();
                    mGoodCode = SetList.getStyleCode();
                } else {
                    mGoodName = SetList.getGoodsName();
                    mGoodCode = SetList.getGoodsBarCode();
                }
                mGoodId = SetList.getRelevanceId();
                goodId = SetList.getRelevanceId();
                // Passes false because loading saved data is not an edit.
                initData(mGoodName, mGoodId, mGoodCode, false);
            }
        }
    }

    /**
     * Builds the save payload and starts two requests: the entry save and the image upload.
     * Relevance type 3 is a category, 2 a style and 1 goods. Relevance off clears the detail list.
     * fileName goes out only after a new image, and setType and sortCode only when adding.
     */
    private void SaveImageDetail() {
        if (goodsImage == null) {
            new ErrDialog(SingleGoodsSet.this, "请添加图片！").show();
            return;
        } else {
            List<MicroShopHomepageDetailVo> detailList = new ArrayList<MicroShopHomepageDetailVo>();
            if (MicroShopSaveVos == null)
                MicroShopSaveVos = new MicroShopHomepageVo();
            if (RelevanceFlg == 1) {
                if (setType == 4) {
                    // With relevance on, a category tile needs a chosen category and other types
                    // need a picked goods or style id; otherwise an error dialog is shown and
                    // nothing is sent.
                    if (categoryId == null) {
                        new ErrDialog(SingleGoodsSet.this, "请先选择分类!").show();
                        return;
                    }
                    MicroShopHomepageDetailVo singleGoogd = new MicroShopHomepageDetailVo();
                    singleGoogd.setRelevanceId(categoryId);
                    singleGoogd.setRelevanceType(3);
                    detailList.add(singleGoogd);
                    MicroShopSaveVos.setMicroShopHomepageDetail(detailList);
                } else {
                    if (mGoodId == null) {
                        new ErrDialog(SingleGoodsSet.this, getResources().getString(R.string.wechat_home_page_save_remind)).show();
                        return;
                    }
                    MicroShopHomepageDetailVo singleGoogd = new MicroShopHomepageDetailVo();
                    if(RetailApplication.getIndustryKind()!=null && RetailApplication.getIndustryKind() == 101) {
                        singleGoogd.setStyleName(mGoodName);
                        singleGoogd.setRelevanceId(mGoodId);
                        singleGoogd.setStyleCode(mGoodCode);
                        singleGoogd.setRelevanceType(2);
                    } else {
                        singleGoogd.setGoodsName(mGoodName);
                        singleGoogd.setRelevanceId(mGoodId);
                        singleGoogd.setGoodsBarCode(mGoodCode);
                        singleGoogd.setRelevanceType(1);
                    }
                    detailList.add(singleGoogd);
                    MicroShopSaveVos.setMicroShopHomepageDetail(detailList);
                }
            }
            // Relevance off sends an explicitly null detail list instead of keeping any rows that
            // were loaded.
            if (RelevanceFlg == 0) {
                MicroShopSaveVos.setMicroShopHomepageDetail(null);
            }
            MicroShopSaveVos.setHasRelevance(RelevanceFlg);
            if (isChanged) {
                MicroShopSaveVos.setFileName(photoName);
            }
            if ("Add".equals(AddOrEdit)) {
                MicroShopSaveVos.setSetType(setType);
                MicroShopSaveVos.setSortCode(sortCode);
            }

            RequestParameter param = new RequestParameter(true);
            param.setParam("interface_version", 2);
            param.setUrl(Constants.MICROSHOP_HOMEPAGE_SAVE);
            if (RetailApplication.getEntityModel() == 2
                    && RetailApplication.getMCompanionId() != null && RetailApplication.getMCompanionId() != -1) {
                param.setParam("shopId", RetailApplication.getMBistributionShopId());
            } else {
                param.setParam("shopId", shopId);
            }
            // Removes the save listener so repeated taps cannot send a second save while requests
            // are in flight. upLoadFail and a failed save request put it back.
            findViewById(R.id.title_right).setOnClickListener(null);
            try {
                // The VO is converted to JSON with Gson and wrapped in a JSONObject; if parsing
                // fails, the request goes out without this parameter.
                param.setParam("microShopHomepageVo", new JSONObject(new Gson().toJson(MicroShopSaveVos)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncHttpPost2 = new AsyncHttpPost(this, param, InfoImageVoListResult.class, true,
                    new AsyncHttpPost.RequestCallback() {

                        @Override
                        public void onSuccess(Object data) {
                            // Result code 1002 with isDelete "edit" tells the caller the entry was
                            // saved; finishing waits for upLoadSuccess through isFinish.
                            Intent intent = new Intent();
                            intent.putExtra("isDelete", "edit");
                            setResult(1002, intent);
                            isFinish2 = true;
                            if (isChanged) {
                                try {
                                    Thread.currentThread().sleep(500);
                                } catch (Exception e) {
                                }
                            }
                            if (isFinish) {
                                finish();
                            }
                        }

                        @Override
                        public void onFail(Exception err) {
                            findViewById(R.id.title_right).setOnClickListener(SingleGoodsSet.this);
                        }
                    });
            asyncHttpPost2.execute();

            // The upload is told whether it adds or edits, and it gets both the old mFileName and
            // the new photoName (still null when an edited entry keeps its image).
            String actionSave = "Edit".equals(AddOrEdit) ? "edit" : "add";
            if (setType == 4 ) {
                ApacheHttpForImage apache = new ApacheHttpForImage(SingleGoodsSet.this, this);
                // Category tiles upload the rounded bitmap after passing it through
                // ImageUtil.uploapBitmap; other types upload goodsImage as it is.
                apache.editImageBitmap(ImageUtil.uploapBitmap(goodsImage), mFileName,
                        photoName, "shop", actionSave);
            } else {

                ApacheHttpForImage apache = new ApacheHttpForImage(SingleGoodsSet.this, this);
                apache.editImageBitmap(goodsImage, mFileName,
                        photoName, "shop", actionSave);
            }
        }
    }

    @Override
    public void upLoadSuccess() {
        // Upload half of the two-flag handshake: it finishes at once if the save request already
        // succeeded.
        isFinish = true;
        if (isFinish2) {
            finish();
        }
    }

    @Override
    public void upLoadFail() {
        // Puts the save listener back so the user can retry.
        findViewById(R.id.title_right).setOnClickListener(this);
    }

    private void DeleteImage() {
        // Deletes the stored server file mFileName and, separately, the entry. The homePageId from
        // the loaded VO is preferred over the one from the intent.
        ApacheHttpForImage apache = new ApacheHttpForImage(SingleGoodsSet.this, this);
        apache.deleImageBitmap(null, mFileName, "shop");
        RequestParameter param = new RequestParameter(true);
        param.setParam("interface_version", 2);
        param.setUrl(Constants.MICROSHOP_HOMEPAGE_DELETE);
        if (MicroShopSaveVos != null && MicroShopSaveVos.getHomePageId() != null) {
            param.setParam("homePageId", MicroShopSaveVos.getHomePageId());
        } else if (homePageId != null) {
            param.setParam("homePageId", homePageId);
        }
        asyncHttpPost3 = new AsyncHttpPost(this, param, InfoImageVoListResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        Intent intent = new Intent();
                        intent.putExtra("isDelete", "delete");
                        // Sort is "setType.sortCode"; for example, setType 5 and sortCode 2 give
                        // "5.2".
                        intent.putExtra("Sort", String.valueOf(setType) + "." + String.valueOf(sortCode));
                        setResult(1002, intent);
                        finish();
                    }

                    @Override
                    public void onFail(Exception err) {
                    }
                });
        asyncHttpPost3.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running so its callbacks do not touch a destroyed activity.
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

    @Override
    public void onItemListClick(ItemEditList item) {
        switch (item.getId()) {
            case R.id.hot_classify_sort:
                // The first click fetches the category list, which then builds the dialog; later
                // clicks reopen the existing dialog with categoryId preselected.
                if (categoryTypeDialog == null) {
                    getCategoryList();
                } else {
                    categoryTypeDialog.show();
                    categoryTypeDialog.updateType(categoryId);
                }
                break;
        }
    }

    private void initDialog() {
        if (categoryTypeDialog == null) {
            categoryTypeDialog = new SelectWeiShopCategorys(this, categorys);
            categoryTypeDialog.show();
            if(RetailApplication.getIndustryKind()!=null && RetailApplication.getIndustryKind() == 101) {
                categoryTypeDialog.getTitle().setText("关联品类");
            }else {
                categoryTypeDialog.getTitle().setText("关联分类");
            }

            categoryTypeDialog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The id "ListIsNull" resets the selector and clears categoryId; an
                            // empty id also becomes null, so neither case passes the save check.
                            if ("ListIsNull".equals(categoryTypeDialog.getCurrentKindCardId())) {
                                hotClassifySort.changeData("", "请选择");
                                categoryId = null;
                            } else {
                                String type = categoryTypeDialog.getCurrentData();
                                hotClassifySort.changeData(type, type);
                                categoryId = ""
                                        .equals(categoryTypeDialog.getCurrentKindCardId()) ? null
                                        : categoryTypeDialog.getCurrentKindCardId();
                            }
                            categoryTypeDialog.dismiss();
                        }
                    });
            categoryTypeDialog.getCancelButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            categoryTypeDialog.dismiss();
                        }
                    });
        } else {
            categoryTypeDialog.show();
            categoryTypeDialog.updateType(categoryId);
        }
    }

    private void getCategoryList() {
        RequestParameter params = new RequestParameter(true);
        if (RetailApplication.getIndustryKind() != null
                && RetailApplication.getIndustryKind() == 101) {
            // Both branches send the same parameter and URL; the last-level category list comes
            // from the member module's constants.
            params.setParam("hasNoCategory", false);
            params.setUrl(com.ralsalor.retail.member.global.Constants.LAST_CATEGORY_LIST_URL);
        } else {
            params.setParam("hasNoCategory", false);
            params.setUrl(com.ralsalor.retail.member.global.Constants.LAST_CATEGORY_LIST_URL);
        }
        // Stored in asyncHttpPost2 so that onDestroy cancels it.
        asyncHttpPost2 = new AsyncHttpPost(this, params, CategoryBo.class, false,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        CategoryBo bo = (CategoryBo) data;
                        categorys = bo.getCategoryList();
                        initDialog();
                    }

                    @Override
                    public void onFail(Exception err) {

                    }
                });
        asyncHttpPost2.execute();
    }

    private void setImageBitamp(String filePath, final ImageView image) {
        // Loads the image from its URL with Universal Image Loader; only a completed load sets
        // goodsImage, so after a failed load saving still asks for a picture.
        ImageLoader.getInstance().displayImage(filePath, image, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    if (setType == 4) {
                        goodsImage = ImageUtil.toRoundBitmap(loadedImage);
                    } else {
                        goodsImage = loadedImage;
                    }
                    image.setImageBitmap(goodsImage);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }
        });
    }

}
