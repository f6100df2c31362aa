/*
 * Shows one style's basic details and its main pictures, and lets the user add pictures from the
 * camera or an album, remove them, and send the resulting set to the server. The style id comes
 * from the launching intent. initData hides the unrelated rows and requests the style, and a
 * successful reply fills the text fields and gives each server image its own slot, whose bitmap
 * loads asynchronously. Each slot is a DisplayImageView kept in disPlayMap under an id from the
 * rising counter mSlotId. Tapping a slot's add button records that id in mLastSelectId and opens
 * the pick dialog; the camera or album result fills that slot and appends a new empty one. Any add
 * or delete switches the title bar to edit mode, whose save button posts the style with the slots
 * that hold file data and closes the screen on success.
 */
package com.ralsalor.retail.app.fire.activity.goodsmanager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.retail.app.fire.ImagePick.PhotoWallActivity;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.activity.microshop.MicroSetColorActivity;
import com.ralsalor.retail.app.fire.activity.microshop.MicroSetDetailActivity;
import com.ralsalor.retail.app.fire.data.MicroStyleImageVo;
import com.ralsalor.retail.app.fire.data.MicroStyleVo;
import com.ralsalor.retail.app.fire.result.MicroStyleVoResult;
import com.ralsalor.retail.app.fire.views.DisplayImageView;
import com.ralsalor.retail.app.fire.views.PickPhotoDialog;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.util.BitmapUtils;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.util.ImageUtil;
import com.ralsalor.util.Setting;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the slot click callbacks so each DisplayImageView reports add and delete taps, with
 * its slot id, back to this activity.
 */
public class ThemepackStylePicDetail extends BaseTitleActivity implements DisplayImageView.OnItemClickListener{

    /**
     * SCAN_MODE shows a back button only; EDIT_MODE shows cancel and save. Add and delete actions
     * switch to edit mode, and cancel switches back by redrawing the title only.
     */
    private int mMode                      = SCAN_MODE;
    public  static final int SCAN_MODE     = 0;
    public  static final int EDIT_MODE     = 1;
    /**
     * Request code for the camera permission prompt, matched again in onRequestPermissionsResult.
     */
    public  static final int CAMERA_REQUEST_CODE_CROP = 34;
    private TextView mStyle_name_lable;
    private RelativeLayout mWeishop_show;
    private RelativeLayout mStyle_priority;
    private RelativeLayout mWeishop_price_tactics;
    private RelativeLayout mWeishop_detail_intruduction;
    private RelativeLayout mWeishop_sell_price;
    private RelativeLayout mDiscountLayout;
    private RelativeLayout mSaleMicroLayout;
    private RelativeLayout mSettingColor;
    private RelativeLayout mSettingDetail;
    private LinearLayout mImageLayout;
    private View goods_detail_divide_line0;
    private View style_detail_divide_line3;
    private View style_detail_divide_line4;
    private View style_detail_divide_line5;
    private View style_detail_divide_line6;
    private TextView mStyleNameText;
    private TextView mStyleNumberText;
    private TextView mStyleBrandText;
    private TextView mStyleBrPriText;
    private TextView mStyleRetail;
    private String mStyleId;
    private AsyncHttpPost asyncHttpPost;
    private MicroStyleVo mMicroStyleParam;
    private PickPhotoDialog  photoDialog;
    /**
     * Slot id to slot view; iterated when saving, so only slots still in this map are sent.
     */
    private Map<Long, DisplayImageView> disPlayMap = new HashMap<>();
    /**
     * Id of the slot whose add button was tapped last; onActivityResult puts the picked picture
     * into this slot.
     */
    private Long mLastSelectId;
    /**
     * Counter for slot ids, pre-incremented, so the first slot gets 1. Example: the empty slot
     * added in onCreate takes 1, and two server images loaded later take 2 and 3.
     */
    private long mSlotId;
    /**
     * Random file name for the camera output in Setting.TEMP_PATH, kept across recreation so the
     * capture result can still find its file.
     */
    private String    photoName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs mImageLayout to be set already, since the slot view is added to it; this empty
        // slot comes before any server images in the layout.
        addDisPlayImage();
        if (savedInstanceState != null) {
            photoName = savedInstanceState.getString("photoName");
            // Slots are rebuilt on recreation, so a pending pick goes into the new empty slot.
            mLastSelectId = mSlotId;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoName", photoName);
    }


    @Override
    public void findview() {
        mWeishop_show               = (RelativeLayout) findViewById(R.id.weishop_show);
        mStyle_priority             = (RelativeLayout) findViewById(R.id.style_priority);
        mWeishop_price_tactics      = (RelativeLayout) findViewById(R.id.weishop_price_tactics);
        mWeishop_detail_intruduction= (RelativeLayout) findViewById(R.id.weishop_detail_intruduction);
        mWeishop_sell_price         = (RelativeLayout) findViewById(R.id.weishop_sell_price);
        mDiscountLayout             = (RelativeLayout) findViewById(R.id.style_discount_layout);
        mSaleMicroLayout            = (RelativeLayout) findViewById(R.id.style_microprice_layout);
        mSettingColor               = (RelativeLayout) findViewById(R.id.setting_color_layout);
        mImageLayout                = (LinearLayout) findViewById(R.id.content_image_layout);
        mSettingDetail              = (RelativeLayout) findViewById(R.id.setting_detail_layout);
        mStyleNameText              = (TextView) findViewById(R.id.style_name_text);
        mStyleNumberText            = (TextView) findViewById(R.id.style_number_text);
        mStyleBrandText             = (TextView) findViewById(R.id.style_brand_text);
        mStyleBrPriText             = (TextView) findViewById(R.id.style_brand_price_text);
        mStyleRetail                = (TextView) findViewById(R.id.style_retail_price_text);
        mStyle_name_lable           = (TextView) findViewById(R.id.style_name_lable);
        goods_detail_divide_line0   = findViewById(R.id.goods_detail_divide_line0);
        style_detail_divide_line3   = findViewById(R.id.style_detail_divide_line3);
        style_detail_divide_line4   = findViewById(R.id.style_detail_divide_line4);
        style_detail_divide_line5   = findViewById(R.id.style_detail_divide_line5);
        style_detail_divide_line6   = findViewById(R.id.style_detail_divide_line6);
        photoDialog                 = new PickPhotoDialog(this);
    }

    /**
     * Redraws the title bar from mMode. In edit mode no title text is set, so the text set earlier
     * in scan mode stays.
     */
    protected void setTitleBar() {
        if (mMode == SCAN_MODE) {
            this.setTitleText("款式图片信息");
            this.setTitleLeft("返回", R.drawable.back_return);
            this.getTiTleLeft().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }

            });
            this.setTitleRight("", 0);
        } else if (mMode == EDIT_MODE) {
            // Cancel only returns to scan mode; removed or added slots stay as they are on screen.
            this.setTitleLeft("", R.drawable.cancel);
            this.getTiTleLeft().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mMode = SCAN_MODE;
                    setTitleBar();
                }

            });
            this.setTitleRight("", R.drawable.save);
            this.getTitleRight().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SaveMainImageList();
                }
            });
        }
    }

    @Override
    public void initData() {
        setTitleBar();
        mWeishop_show.setVisibility(View.GONE);
        mStyle_priority.setVisibility(View.GONE);
        mWeishop_price_tactics.setVisibility(View.GONE);
        mDiscountLayout.setVisibility(View.GONE);
        mSaleMicroLayout.setVisibility(View.GONE);
        mWeishop_detail_intruduction.setVisibility(View.GONE);
        mWeishop_sell_price.setVisibility(View.GONE);
        goods_detail_divide_line0.setVisibility(View.GONE);
        style_detail_divide_line3.setVisibility(View.GONE);
        style_detail_divide_line4.setVisibility(View.GONE);
        style_detail_divide_line5.setVisibility(View.GONE);
        style_detail_divide_line6.setVisibility(View.GONE);
        mStyle_name_lable.setTextColor(Color.parseColor("#333333"));
        StyleImageInfo();

    }

    @Override
    public void onAddImageClick(long id) {
        mLastSelectId = id;
        photoDialog.show();
    }

    @Override
    public void onDelImageClick(View view, long id) {
        mImageLayout.removeView(view);
        disPlayMap.remove(id);
        mMode = EDIT_MODE;
        setTitleBar();
    }

    //保存压缩过的bitmap到指定文件
    public boolean saveBitmapToFile(Bitmap srcBitmap, File destFile){
        //保存到临时文件
        BufferedOutputStream os = null;
        // Writes to a fresh random temp file first and then renames it onto destFile. The result
        // is the rename's outcome, and false if an IOException occurs.
        try {
            File temFile = new File(Setting.TEMP_PATH, UUID.randomUUID()+".jpg");
            temFile.delete();
            // The target is deleted first so the rename does not meet an existing file.
            destFile.delete();
            temFile.getParentFile().mkdirs();
            temFile.createNewFile();
            os = new BufferedOutputStream(new FileOutputStream(temFile));
            // JPEG at quality 100, so the only loss is the JPEG encoding itself.
            srcBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
            // Cleared after the normal close so the finally block does not close the stream a
            // second time.
            os = null;
            return temFile.renameTo(destFile);
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(os != null){
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * Adds one slot per main image returned by the server, in list order, each with a new id. The
     * file name is set at once, and the bitmap arrives later through the image loader.
     */
    protected void loadImage(){
        if(mMicroStyleParam.getMainImageVoList()!=null){
            for(int i=0;i<mMicroStyleParam.getMainImageVoList().size();i++){
                DisplayImageView dis = new DisplayImageView(this,++mSlotId);
                dis.setOnItemClickListener(this);
                mImageLayout.addView(dis.getView());
                dis.setFileName(mMicroStyleParam.getMainImageVoList().get(i).getFileName());
                disPlayMap.put(dis.getId(),dis);
                setImageBitamp(mMicroStyleParam.getMainImageVoList().get(i).getFilePath(),dis);
            }
        }

    }

    /**
     * Appends one empty slot with the next id. It is called at start-up and after every successful
     * pick, so an empty slot stays available for the next add.
     */
    private void addDisPlayImage() {
        DisplayImageView dis = new DisplayImageView(this,++mSlotId);
        dis.setOnItemClickListener(this);
        mImageLayout.addView(dis.getView());
        disPlayMap.put(dis.getId(),dis);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001: camera capture result
        if (1001 == requestCode && RESULT_OK == resultCode) {
            // The capture intent asked the camera to write to this file. When the file exists, it
            // is read and compressed from disk.
            File photo = new File(Setting.TEMP_PATH, photoName);
            Bitmap pic = null;
            if (photo.exists()) {
                pic = BitmapUtils.compressImageFromFile(photo.getPath());
            } else if (data != null && data.hasExtra("data")) {
                pic = (Bitmap) data.getParcelableExtra("data");
                saveBitmapToFile(pic, photo);
            } else {
                Toast.makeText(this, "照片拍摄失败", Toast.LENGTH_LONG).show();
            }
            // Whichever branch ran above, the picture (null in the failure branch) goes into the
            // chosen slot under photoName, and a new empty slot is appended.
            mMode = EDIT_MODE;
            this.setTitleBar();
            disPlayMap.get(mLastSelectId).setImageBitmap(pic,photoName);
            addDisPlayImage();

        }
        // 1002: album pick result
        if (1002 == requestCode && RESULT_OK == resultCode) {
            // Only the first returned path is used.
            List<String> piclist = data.getStringArrayListExtra("paths");
            String filename = piclist.get(0);
            if (filename.length() > 0)  {
                // The stored name is the text after the last slash. Example: "/sdcard/DCIM/a.jpg"
                // gives "a.jpg"; with no slash, lastIndexOf returns -1, so the whole string is
                // kept.
                disPlayMap.get(mLastSelectId).setImageBitmap(BitmapUtils.compressImageFromFile(filename),filename.substring(filename.lastIndexOf("/")+1));
                mMode = EDIT_MODE;
                this.setTitleBar();
                addDisPlayImage();
            } else {
                Toast.makeText(this, "照片选取失败", Toast.LENGTH_LONG).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Loads the URL through the shared Universal Image Loader instance and puts the result into
     * the slot with corners rounded by radius 5. A failed or cancelled load leaves the slot
     * unchanged.
     */
    private void setImageBitamp(final String imagePath,final DisplayImageView disPlayImage){
        ImageLoader.getInstance().loadImage(imagePath, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(final String s, final View view, final Bitmap bitmap) {
                if(bitmap != null) {
                    Bitmap round = ImageUtil.getRoundedCornerBitmap(bitmap,5);
                    disPlayImage.setImageBitmap(round);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    private void StyleImageInfo() {
        // shopId is the organization id unless the entity model is 1, or is 2 with a shop set, in
        // which case it is the shop id. Example: model 2 with no shop gives the organization id;
        // model 3 gives the organization id.
        RequestParameter params = new RequestParameter(true);
        params.setParam("shopId", (RetailApplication.getEntityModel()!= 1 &&
                (RetailApplication.getEntityModel() != 2||
                        RetailApplication.getShopVo()==null))
                ?RetailApplication.getOrganizationVo().getId():RetailApplication.getShopVo().getShopId());
        params.setParam("styleId", mStyleId);
        params.setUrl(Constants.MICROSTYLE_STYLEIMAGEINFO);
        asyncHttpPost = new AsyncHttpPost(this, params,
                MicroStyleVoResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        Toast.makeText(ThemepackStylePicDetail.this, "onSuccess()",
                                Toast.LENGTH_LONG).show();
                        MicroStyleVoResult msResult = (MicroStyleVoResult) result;
                        // A null style in the reply leaves mMicroStyleParam null, and
                        // SaveMainImageList then does nothing.
                        if (msResult.getMicroStyleVo() != null) {
                            // Kept as the base object that SaveMainImageList later edits and sends
                            // back.
                            mMicroStyleParam = msResult.getMicroStyleVo();
                            mStyleNameText.setText(msResult.getMicroStyleVo().getStyleName());
                            mStyleNumberText.setText(msResult.getMicroStyleVo().getStyleCode());
                            mStyleBrandText.setText(msResult.getMicroStyleVo().getBrandName());
                            mStyleBrPriText.setText(msResult.getMicroStyleVo().getHangTagPrice() + "");
                            mStyleRetail.setText(msResult.getMicroStyleVo().getRetailPrice() + "");
                            loadImage();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        Toast.makeText(ThemepackStylePicDetail.this, "onFail()",
                                Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost.execute();
    }


    /**
     * Replaces the style's main image list with the slots that hold file data and posts the whole
     * style. It returns at once when no style has loaded yet.
     */
    private void SaveMainImageList(){
        if (mMicroStyleParam == null) {
            return;
        }
        RequestParameter params = new RequestParameter(true);
        // Same shopId choice as in StyleImageInfo.
        params.setParam("shopId", (RetailApplication.getEntityModel() != 1 &&
                (RetailApplication.getEntityModel() != 2||
                        RetailApplication.getShopVo()==null))
                ?RetailApplication.getOrganizationVo().getId():RetailApplication.getShopVo().getShopId());
        List<MicroStyleImageVo> mList = new ArrayList<>();
        boolean flag = false;
        // Follows HashMap key order, so the order of the sent list is not tied to the order of
        // slots on screen.
        for(Long key: disPlayMap.keySet()){
            DisplayImageView view = disPlayMap.get(key);
            if(view.getFileData()!=null) {
                MicroStyleImageVo vo = new MicroStyleImageVo();
                vo.setFileName(view.getFileName());
                vo.setFile(view.getFileData());
                mList.add(vo);
                flag = true;
            }
        }
        if(flag){
            mMicroStyleParam.setMainImageVoList(mList);
        }else{
            // With no slot holding file data, the list is set to null rather than left empty.
            mMicroStyleParam.setMainImageVoList(null);
        }
        try {
            // Gson turns the style into a JSON string, and JSONObject parses it so it is sent as a
            // nested object.
            params.setParam("microStyleVo",new JSONObject(new Gson().toJson(mMicroStyleParam)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setUrl(Constants.MICROSTYLE_SAVEMAINIMAGELIST);
        asyncHttpPost = new AsyncHttpPost(this, params,
                BaseRemoteBo.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Closes the screen only when the save succeeds; a failure shows a toast
                        // and keeps the edits.
                        ThemepackStylePicDetail.this.finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        Toast.makeText(ThemepackStylePicDetail.this, "onFail()",
                                Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost.execute();
    }

    @Override
    public void getIntentData() {
        // Used both for loading and for the colour and detail screens this activity opens.
        mStyleId = getIntent().getStringExtra("styleId");
    }


    @Override
    public void addListener() {
        mSettingColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ThemepackStylePicDetail.this, MicroSetColorActivity.class);
                intent.putExtra("styleId", mStyleId);
                startActivity(intent);
            }
        });
        mSettingDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ThemepackStylePicDetail.this, MicroSetDetailActivity.class);
                intent.putExtra("styleId", mStyleId);
                startActivity(intent);
            }
        });
        // A new random photo name is made on every tap, before the permission check, so the
        // capture started from onRequestPermissionsResult uses the same name.
        photoDialog.getPhotoTake().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoName = UUID.randomUUID() + ".jpg";
                // Without the camera permission, a prompt is shown and the dialog stays open; the
                // capture starts from onRequestPermissionsResult once access is granted.
                if (ContextCompat.checkSelfPermission(ThemepackStylePicDetail.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ThemepackStylePicDetail.this,
                            new String[]{Manifest.permission.CAMERA},
                            CAMERA_REQUEST_CODE_CROP);
                } else {
                    File photo = new File(Setting.TEMP_PATH, photoName);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra("android.intent.extra.videoQuality", 1);
                    // EXTRA_OUTPUT asks the camera app to write the full picture to this file,
                    // which onActivityResult checks first.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                    startActivityForResult(intent, 1001);
                    photoDialog.dismiss();
                }

            }
        });
        photoDialog.getAlbum().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The album screen reads these extras, and its result comes back as a "paths"
                // string list under request code 1002.
                Intent intent = new Intent(ThemepackStylePicDetail.this, PhotoWallActivity.class);
                intent.putExtra("isSingle", true);
                intent.putExtra("havenumber", 0);
                intent.putExtra("totalcount", 1);
                startActivityForResult(intent, 1002);
                photoDialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This repeats the capture steps from the take-photo button, with the photoName that
        // button set; a refusal leaves the dialog open and does nothing more.
        if (requestCode == CAMERA_REQUEST_CODE_CROP) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                File photo = new File(Setting.TEMP_PATH, photoName);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra("android.intent.extra.videoQuality", 1);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                startActivityForResult(intent, 1001);
                photoDialog.dismiss();

            }
        }
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_fire_microshop_style_detail;
    }
}
