/*
 * Edits the picture list of one goods item, covering both attachments already on the server and
 * pictures picked on the device. A request with kind "4" fetches the server attachments, and each
 * one becomes a row in imageLoad tagged with its id. Local pictures, whether carried over from an
 * earlier visit, picked in AlbumFileActivity or taken with the camera, appear in imageLin and are
 * mirrored by tempList in the same order. State is passed through RetailApplication.objMap under
 * "weixinPicList", "delIdList" and "picList", and changes are counted on countWatcher and on the
 * watcher from WeiXinGoodsDetailActivity. The source popup must be built by chooseImage before any
 * handler dismisses it.
 */
package com.ralsalor.retail.app.manage.activity.weixin.goodsmanager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.util.BitmapUtils;
import com.ralsalor.retail.app.manage.data.MicroAttachmentVo;
import com.ralsalor.retail.app.manage.data.bo.MicroAttachmentBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.activity.HelpInfoActivity;
import com.ralsalor.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnolin.retail.app.manage.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

@SuppressLint("InflateParams")
public class WeiXinGoodsPicActivity extends TitleActivity implements OnClickListener {

    /**
     * Preview bounds passed to BitmapUtils.compressImageFromFile for every thumbnail; they are
     * static and not final, so all instances share them.
     */
    private static float  IMG_SHOW_WIDTH  = 450;
    private static float  IMG_SHOW_HEIGHT = 600;
    private static final int    IMAGE_REQUEST_CODE  = 20;
    private static final int                     CAMERA_REQUEST_CODE = 30;
    /**
     * Used as the permission request code for the camera, not as an activity result code.
     */
    public static final int     CAMERA_REQUEST_CODE_CROP = 34;
    /**
     * When true, album results are appended to imageLin. When false, a result replaces the single
     * picture chosen by index or attachmentId, and the system picker is used instead of the album
     * screen.
     */
    private boolean addFlg = true;
    /**
     * goodsImageBotton receives the preview in replace mode; add opens the source chooser.
     */
    private ImageButton                          goodsImageBotton, add;
    /**
     * Created once in chooseImage and reused; cancel, album and camera dismiss it.
     */
    private PopupWindow getGoodsImageMethodChooser;
    /**
     * Random file name of the pending camera capture. It is set before the camera starts and read
     * in onActivityResult to rebuild the same DCIM path.
     */
    private String                               pickName;
    private ScrollView                           root;
    /**
     * imageLin holds local pictures, and its child i matches tempList element i. imageLoad holds
     * server attachment rows, found later with findViewWithTag.
     */
    private LinearLayout imageLin, imageLoad;
    private String                               asyncShopId;
    private String                               entityId;
    private String                               goodsId;
    private AsyncHttpPost asyncHttpPost3;
    /**
     * Ids of server attachments that were deleted or replaced; returned to the caller under
     * "delIdList".
     */
    private ArrayList<String> delId;
    /**
     * Local pictures in display order. The delete handlers remove by imageLin.indexOfChild, so
     * this list must stay in step with the views.
     */
    private ArrayList<ImageItem> tempList;
    /**
     * Maps each server attachment id to null while it is unchanged, or to the ImageItem that
     * replaces it.
     */
    private HashMap<String, ImageItem> attachmentIdList;
    /**
     * index and attachmentId select the target of a replace-mode result: a non-empty id means a
     * server attachment, otherwise tempList at index.
     */
    private int index;
    private String attachmentId;
    private WeiXinCountWatcher countWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_goods_pic);
        setTitleText(getString(R.string.weixin_goods_pic));
        // Created before initUI because the click handlers installed there call it.
        countWatcher = new WeiXinCountWatcher(this);

        initUI();
    }

    private void initUI() {
        imageLoad = (LinearLayout) findViewById(R.id.imageLoad);
        imageLin = (LinearLayout) findViewById(R.id.imageLin);
        // These extras become request parameters; a missing extra yields null.
        asyncShopId  = getIntent().getStringExtra("shopId");
        entityId = getIntent().getStringExtra("entityId");
        goodsId = getIntent().getStringExtra("goodsId");
        add = (ImageButton) findViewById(com.ralsalor.http.R.id.add);
        root = (ScrollView) findViewById(R.id.root);
        delId = new ArrayList<>();
        tempList = new ArrayList<>();
        attachmentIdList = new HashMap<>();
        add.setOnClickListener(this);
        // On confirm, every deleted id that still maps to a replacement ImageItem adds that item
        // to tempList, so the replacement leaves as a new picture. Example: delId ["a","b"] with
        // a→item1 and b missing from the map gives one extra entry, item1.
        mRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i = 0;i<delId.size();i++){
                    if(attachmentIdList.containsKey(delId.get(i))) {
                        if(attachmentIdList.get(delId.get(i)) != null) {
                            tempList.add(attachmentIdList.get(delId.get(i)));
                        }
                    }
                }
                // Both lists are stored, not copied, and are read back by initUIInEditMode on the
                // next visit.
                RetailApplication.objMap.put("delIdList", delId);
                RetailApplication.objMap.put("weixinPicList", tempList);
                WeiXinGoodsDetailActivity.getCountWatcher().add();
                WeiXinGoodsPicActivity.this.finish();

            }
        });
        // Runs last because it fills delId, tempList and attachmentIdList, which are created
        // above.
        initUIInEditMode();
    }

    private void initUIInEditMode() {
        // Null on a first visit; otherwise these are the lists the confirm handler stored.
        final ArrayList<ImageItem> tempAtList = (ArrayList<ImageItem>) RetailApplication.objMap.get("weixinPicList");
        final ArrayList<String> delAtId = (ArrayList<String>) RetailApplication.objMap.get("delIdList");
        // Entering with saved pictures subtracts one from the detail counter and leaving by back
        // adds it again, so going back leaves that counter as it was.
        if(tempAtList != null && tempAtList.size()>0) {
            WeiXinGoodsDetailActivity.getCountWatcher().minus();
        }
        // Shared by mBack and mLeft so both exits restore the count the same way.
        OnClickListener backListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tempAtList != null && tempAtList.size()>0) {
                    WeiXinGoodsDetailActivity.getCountWatcher().add();
                }
                finish();
            }
        };

        mBack.setOnClickListener(backListener);
        mLeft.setOnClickListener(backListener);
        RequestParameter parameter = new RequestParameter(true);
        parameter.setParam("entityId", entityId);
        parameter.setParam("shopId", asyncShopId);
        parameter.setParam("goodsId", goodsId);
        parameter.setParam("kind", "4");
        parameter.setUrl(Constants.WEIXIN_GOODS_PIC);
        // Runs asynchronously. Each attachment not in the saved delete list gets a row and a null
        // map entry, meaning unchanged.
        asyncHttpPost3 = new AsyncHttpPost(this, parameter, MicroAttachmentBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object info) {
                MicroAttachmentBo microAttachmentBo = (MicroAttachmentBo)info;
                List<MicroAttachmentVo> microAttachmentVoList = microAttachmentBo.getAttachmentList();
                if(microAttachmentVoList != null && microAttachmentVoList.size()>0) {
                    for (int i = 0; i < microAttachmentVoList.size(); i++) {
                        MicroAttachmentVo microAttachmentVo = microAttachmentVoList.get(i);
                        // Example: the server returns x, y and z, and delAtId is [y]; only x and z
                        // get rows. With no saved list, all three are shown.
                        if (delAtId == null || delAtId.indexOf(microAttachmentVo.getAttachmentId()) < 0) {
                            View view = getLayoutInflater().inflate(R.layout.weixin_pic, null);
                            attachmentIdList.put(microAttachmentVo.getAttachmentId(), null);
                            setPicView(view, microAttachmentVo.getPathBig(), microAttachmentVo.getAttachmentId());
                        }
                    }
                    // Resetting and then refilling after the loop makes delId equal the saved
                    // list. This only happens when the server returned at least one attachment.
                    delId.clear();
                    if(delAtId != null) {
                        delId.addAll(delAtId);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                // On failure the saved deletions are still kept, so confirming does not lose them.
                if(delAtId != null) {
                    delId.addAll(delAtId);
                }
            }
        });

        // Does not block, so the local pictures below are drawn before the server rows arrive.
        asyncHttpPost3.execute();
        if(tempAtList != null) {
            for (int i = 0; i < tempAtList.size(); i++) {
                final ImageItem item = tempAtList.get(i);

                final View v = getLayoutInflater().inflate(R.layout.weixin_pic, null);
                ImageButton localimageView = (ImageButton) v.findViewById(R.id.imageView);

                // Previews are decoded from the stored file path and scaled to the display bounds.
                localimageView.setImageBitmap(BitmapUtils.compressImageFromFile(item.getImagePath(), IMG_SHOW_WIDTH, IMG_SHOW_HEIGHT));

                ImageButton deleteImage = (ImageButton) v.findViewById(R.id.deleteImage);
                deleteImage.setVisibility(View.VISIBLE);
                deleteImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removing a carried-over picture counts as a change. The element at the
                        // view's current child index is removed before the view, while the two
                        // still line up.
                        countWatcher.add();
                        tempList.remove(imageLin.indexOfChild(v));
                        imageLin.removeView(v);
                    }
                });
                imageLin.addView(v);
            }
            // tempList is filled only after the loop, so it holds the carried-over items in the
            // same order as the views just added.
            tempList.clear();
            tempList.addAll(tempAtList);
        }

    }

    /**
     * Tags the row with the attachment id so onActivityResult can later find it with
     * findViewWithTag.
     */
    private void setPicView(final View itemView, final String path,final  String id){
        ImageButton deleteImageButtontemp;
        ImageButton imageView;
        final ImageLoader imageLoader = ImageLoader.getInstance();
        itemView.setTag(id);
        imageView = (ImageButton)itemView.findViewById(R.id.imageView);
        deleteImageButtontemp = (ImageButton)itemView.findViewById(R.id.deleteImage);
        final ImageButton deleteImageButton = deleteImageButtontemp;
        imageLoader.displayImage(path, imageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The row joins imageLoad only when loading starts, not when it is inflated.
                imageLoad.addView(itemView);

            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri,
                                          View view, Bitmap loadedImage) {

                // The delete button is shown and wired only after a bitmap has actually loaded.
                if (null != loadedImage) {
                    deleteImageButton.setVisibility(View.VISIBLE);
                    deleteImageButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dropping the map key keeps the confirm handler from re-adding a
                            // replacement for this id, while delId records the deletion.
                            attachmentIdList.remove(id);
                            imageLoad.removeView(itemView);
                            delId.add(id);
                            countWatcher.add();
                        }
                    });
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.help) {
            // The null check comes before the comparison with 1, which unboxes the value; model 1
            // selects the first help key.
            if (RetailApplication.getEntityModel() != null && RetailApplication.getEntityModel() == 1) {
                startActivity(new Intent(WeiXinGoodsPicActivity.this, HelpInfoActivity.class).putExtra("helps", "goodsDetailMsg_01").putExtra("title", getTitleText()));
            } else {
                startActivity(new Intent(WeiXinGoodsPicActivity.this, HelpInfoActivity.class).putExtra("helps", "goodsDetailMsg_02").putExtra("title", getTitleText()));
            }
        } else if (i == R.id.cancel) {
            // The cancel button lives inside the popup, so the popup already exists when this
            // runs.
            getGoodsImageMethodChooser.dismiss();
        } else if (i == com.ralsalor.http.R.id.add) {
            addFlg = true;
            chooseImage();

        } else if (i == R.id.from_ablum) {
            if (addFlg) {
                getGoodsImageMethodChooser.dismiss();
                Intent intentt = new Intent(WeiXinGoodsPicActivity.this, AlbumFileActivity.class);
                // Collects replacement items from the map, then the local pictures, as the album's
                // current selection. Example: three server rows, one of them replaced, gives a
                // count of 3 − 1 = 2, and clist holds the replacement followed by tempList.
                Iterator<String> iterator = attachmentIdList.keySet().iterator();

                ArrayList<ImageItem> clist = new ArrayList<>();
                int hasNull = 0;
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (attachmentIdList.get(key) != null) {
                        hasNull++;
                        clist.add(attachmentIdList.get(key));
                    }
                }
                clist.addAll(tempList);
                intentt.putExtra("count", imageLoad.getChildCount() - hasNull);
                intentt.putExtra("kind", "4");
                // The album screen reads this list and leaves its result under the same key for
                // onActivityResult.
                RetailApplication.objMap.put("picList", clist);
                startActivityForResult(intentt, IMAGE_REQUEST_CODE);
            } else {
                getGoodsImageMethodChooser.dismiss();
                Intent intenta = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intenta.setType("image/*");
                intenta.putExtra("outputFormat", CompressFormat.JPEG.toString());
                // Asks the picker to write into the fixed temporary file; this is null when
                // external storage is not mounted.
                intenta.putExtra("output", getTempUri());
                startActivityForResult(intenta, IMAGE_REQUEST_CODE);
            }

        } else if (i == R.id.from_camera) {
            // Without camera permission the popup stays open, and onRequestPermissionsResult
            // starts the camera once permission is granted.
            if (ContextCompat.checkSelfPermission(WeiXinGoodsPicActivity.this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.CAMERA},
                        CAMERA_REQUEST_CODE_CROP);

            } else {
                getGoodsImageMethodChooser.dismiss();
                Intent intentb = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentb.putExtra("outputFormat", CompressFormat.JPEG.toString());
                intentb.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                // A random UUID with its hyphens removed keeps each capture in its own DCIM file.
                pickName = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                File file = new File(path, pickName);
                // An empty file is created before the camera runs; an IOException is ignored and
                // the camera still starts.
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        ;
                    }
                }
                // A file URI of that same file, so the result handler can find the photo by
                // pickName.
                intentb.putExtra("output", Uri.fromFile(file));
                startActivityForResult(intentb, CAMERA_REQUEST_CODE);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. On denial nothing happens and the popup stays
        // visible.
        if (requestCode == CAMERA_REQUEST_CODE_CROP) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getGoodsImageMethodChooser.dismiss();
                Intent intentb = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentb.putExtra("outputFormat", CompressFormat.JPEG.toString());
                intentb.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                pickName = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                File file = new File(path, pickName);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        ;
                    }
                }

                intentb.putExtra("output", Uri.fromFile(file));
                startActivityForResult(intentb, CAMERA_REQUEST_CODE);
            }
        }
    }
    /**
     * Hides the keyboard, then shows the source chooser anchored to the bottom of root.
     */
    private void chooseImage() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        View localView = LayoutInflater.from(this).inflate(R.layout.get_image,
                null);
        localView.findViewById(R.id.from_ablum).setOnClickListener(this);
        localView.findViewById(R.id.from_camera).setOnClickListener(this);
        localView.findViewById(R.id.cancel).setOnClickListener(this);
        // Only the first call builds the popup, which keeps the view inflated at that time.
        if (getGoodsImageMethodChooser == null) {
            getGoodsImageMethodChooser = new PopupWindow(localView,
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
            getGoodsImageMethodChooser
                    .setAnimationStyle(R.style.anim_menu_bottombar);
            getGoodsImageMethodChooser.setFocusable(true);
            getGoodsImageMethodChooser.setTouchable(true);
            getGoodsImageMethodChooser.setOutsideTouchable(true);
            // A background drawable is set so that touching outside can dismiss the popup; colour
            // 0 keeps it transparent.
            ColorDrawable localColorDrawable = new ColorDrawable(0);
            getGoodsImageMethodChooser.setBackgroundDrawable(localColorDrawable);
            // Restores full opacity on any dismissal, undoing the dimming applied below.
            getGoodsImageMethodChooser
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = getWindow()
                                    .getAttributes();
                            lp.alpha = 1.0f;
                            getWindow().setAttributes(lp);
                        }
                    });

        }

        // Dims the window to half opacity while the chooser is open.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        getGoodsImageMethodChooser.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Resolves a picked content URI through MediaStore, reading _id and _data from the first row,
     * and stores the result as the replacement for the current target.
     */
    public void handleImage(Uri localUri) {
        Cursor localCursor = null;
        String[] arrayOfString = new String[] { MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.PICASA_ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.TITLE, MediaStore.Images.ImageColumns.SIZE,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME };
        try {
            localCursor = getContentResolver().query(localUri, arrayOfString, null, null, null);
            if (null == localCursor) {
                return;
            }

            localCursor.moveToFirst();
            int i = localCursor.getColumnIndexOrThrow("_id");
            int j = localCursor.getColumnIndexOrThrow("_data");

            ImageItem item = new ImageItem();
            item.setImageId(localCursor.getString(i));
            item.setImagePath(localCursor.getString(j));

            // A non-empty attachmentId replaces a server attachment: the map gets the item and
            // delId records the old id. When the id is not of that kind, an id equal to ""
            // overwrites tempList at index and counts the change, and any other value overwrites
            // without counting.
            if(!StringUtils.isEmpty(attachmentId)) {
                attachmentIdList.put(attachmentId,item);
                delId.add(attachmentId);
                countWatcher.add();
            } else if("".equals(attachmentId)){
                countWatcher.add();
                tempList.set(index,item);
            }else{
                tempList.set(index,item);
            }
            Bitmap bitmap = BitmapUtils.compressImageFromFile(localCursor.getString(j), IMG_SHOW_WIDTH, IMG_SHOW_HEIGHT);
            goodsImageBotton.setImageBitmap(bitmap);
        } finally {
            // Errors while closing the cursor are swallowed so they cannot mask an earlier result.
            if (null != localCursor) {
                try {
                    localCursor.close();
                } catch (Exception localException2) {
                    ;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent paramIntent) {
        // A cancelled result changes no state and goes straight to the superclass.
        if (resultCode == RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, paramIntent);
            return;
        }

        switch (requestCode) {


            case IMAGE_REQUEST_CODE:
                if (addFlg) {
                    // put returns the previous value, which is the list the album screen left
                    // under "picList", and puts tempList in its place until the key is removed
                    // below.
                    ArrayList<ImageItem> idList = (ArrayList<ImageItem>) RetailApplication.objMap.put("picList", tempList);
                    if(idList.size() >=0 && resultCode == RESULT_OK) {
                        // The local view list and tempList are rebuilt from scratch from the album
                        // selection.
                        imageLin.removeAllViews();
                        tempList.clear();
                        tempList.addAll(idList);
                        RetailApplication.objMap.remove("picList");
                        for (int i = 0; i < tempList.size(); i++) {
                            // An item that is already a value in attachmentIdList is shown as a
                            // replacement, so it gets no local view.
                            if (!attachmentIdList.containsValue(tempList.get(i))) {
                                final View v = getLayoutInflater().inflate(R.layout.weixin_pic, null);
                                ImageButton imageView = (ImageButton) v.findViewById(R.id.imageView);
                                imageView.setImageBitmap(BitmapUtils.compressImageFromFile(tempList.get(i).getImagePath(), IMG_SHOW_WIDTH, IMG_SHOW_HEIGHT));
                                ImageButton deleteImage = (ImageButton) v.findViewById(R.id.deleteImage);
                                deleteImage.setVisibility(View.VISIBLE);
                                deleteImage.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tempList.remove(imageLin.indexOfChild(v));
                                        imageLin.removeView(v);
                                        countWatcher.minus();
                                    }
                                });
                                imageLin.addView(v);
                                // Each newly drawn picture counts as one change; deleting it later
                                // subtracts one.
                                countWatcher.add();
                            }
                        }
                        // Replaced attachments that are no longer selected are dropped; those still selected leave tempList
                        ArrayList<String> tempAttachmentList = new ArrayList<>();
                        for(int i = 0; i < tempList.size(); i++){
                            tempAttachmentList.add(tempList.get(i).getImagePath());
                        }
                        // childIndex advances for every key, replaced or not. The row of a dropped
                        // attachment is found in imageLoad by its id tag.
                        int childIndex = 0;
                        for (String key : attachmentIdList.keySet()) {
                            if(attachmentIdList.get(key) != null) {
                                String path = attachmentIdList.get(key).getImagePath();
                                if (!tempAttachmentList.contains(path)) {
                                    // Setting an existing key is not a structural change, so
                                    // iterating over keySet can continue.
                                    attachmentIdList.put(key, null);
                                    imageLoad.removeView(imageLoad.findViewWithTag(key));
                                }
                                if (tempAttachmentList.indexOf(path) >= 0) {
                                    // Removing at the same index from both lists keeps them
                                    // aligned. Example: a→item at path P with the selection [P, Q]
                                    // gives tempList [Q], matching the one view drawn for Q.
                                    tempList.remove(tempAttachmentList.indexOf(path));
                                    tempAttachmentList.remove(path);

                                }

                            }
                            childIndex++;
                        }
                    }
                } else {
                    // In replace mode the picked URI arrives as the intent data.
                    Uri localUri = paramIntent.getData();
                    handleImage(localUri);
                }


                break;
            case CAMERA_REQUEST_CODE:
                // If external storage is not mounted, the method returns here without calling
                // super.onActivityResult.
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    return;
                } else {

                    File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    ImageItem item = new ImageItem();
                    // An empty image id marks a camera capture; only its path is meaningful.
                    item.setImageId("");
                    item.setImagePath(path.getPath() + "/" + pickName);
                    // Replace mode stores the capture against the current target; the else branch
                    // appends it as a new local picture.
                    if(!addFlg) {
                        if (!StringUtils.isEmpty(attachmentId)) {
                            attachmentIdList.put(attachmentId, item);
                            delId.add(attachmentId);
                            countWatcher.add();
                        }else{
                            tempList.set(index,item);
                        }
                        Bitmap bitmap = BitmapUtils.compressImageFromFile(path.getPath() + "/" + pickName, IMG_SHOW_WIDTH, IMG_SHOW_HEIGHT);
                        goodsImageBotton.setImageBitmap(bitmap);

                    }else {

                        final View v = getLayoutInflater().inflate(R.layout.weixin_pic, null);

                        ImageButton imageView = (ImageButton) v.findViewById(R.id.imageView);
                        imageView.setImageBitmap(BitmapUtils.compressImageFromFile(path.getPath() + "/" + pickName, IMG_SHOW_WIDTH, IMG_SHOW_HEIGHT));
                        ImageButton deleteImage = (ImageButton) v.findViewById(R.id.deleteImage);
                        deleteImage.setVisibility(View.VISIBLE);
                        deleteImage.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tempList.remove(imageLin.indexOfChild(v));
                                imageLin.removeView(v);
                                countWatcher.minus();
                            }
                        });
                        imageLin.addView(v);
                        countWatcher.add();
                        // Appended after its view so that tempList index and imageLin child index
                        // stay equal.
                        tempList.add(item);
                    }
                }
                break;

            default:
                break;
        }
        // Handled results still reach the superclass after local processing.
        super.onActivityResult(requestCode, resultCode, paramIntent);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Opening the album or camera screen also stops this activity, so a fetch still running
        // then is cancelled.
        if(asyncHttpPost3 != null) {
            asyncHttpPost3.cancel();
        }
    }
    private Uri getTempUri() {

        // Each call to getTempFile may create the file, and this returns null when storage is not
        // mounted.
        if (getTempFile() != null)
            return Uri.fromFile(getTempFile());
        else
            return null;
    }
    private File getTempFile() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // A fixed name at the external storage root, so every pick reuses the same file;
            // createNewFile leaves an existing file as it is.
            File file = new File(Environment.getExternalStorageDirectory(),
                    "temporary_holder.jpg");
            try {
                file.createNewFile();
            } catch (IOException e) {
                // A failure is only logged, and the file object is still returned.
                e.printStackTrace();
            }
            return file;
        } else {
            return null;
        }

    }
}
